/*
 * Abstract binding for the pinboard fragment layout; it adds no view fields and only forwards its
 * constructor arguments to ViewDataBinding.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for pinboard_fragment.
 */
public abstract class PinboardFragmentBinding extends ViewDataBinding {
  protected PinboardFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
