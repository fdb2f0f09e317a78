/*
 * Abstract binding base holding no views; its constructor only relays the component, root and
 * local field count to ViewDataBinding.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for field_edit_text_view.
 */
public abstract class FieldEditTextViewBinding extends ViewDataBinding {
  protected FieldEditTextViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
