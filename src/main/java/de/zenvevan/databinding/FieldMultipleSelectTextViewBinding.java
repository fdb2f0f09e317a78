/*
 * Abstract binding base with no view fields; its constructor only hands the component, root view
 * and local field count to ViewDataBinding.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for field_multiple_select_text_view.
 */
public abstract class FieldMultipleSelectTextViewBinding extends ViewDataBinding {
  protected FieldMultipleSelectTextViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
