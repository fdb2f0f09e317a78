/*
 * Abstract binding base with no view fields; its constructor only forwards the component, root and
 * local field count to ViewDataBinding.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for field_base64_view.
 */
public abstract class FieldBase64ViewBinding extends ViewDataBinding {
  protected FieldBase64ViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
