/*
 * Abstract binding base without view fields of its own; the constructor simply forwards the
 * component, root and local field count to ViewDataBinding.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for field_detail_options.
 */
public abstract class FieldDetailOptionsBinding extends ViewDataBinding {
  protected FieldDetailOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
