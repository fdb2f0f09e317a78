/*
 * Abstract binding type for brand_info_fragment with no members of its own; its constructor hands
 * the component, root and field count to ViewDataBinding.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for brand_info_fragment.
 */
public abstract class BrandInfoFragmentBinding extends ViewDataBinding {
  protected BrandInfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
