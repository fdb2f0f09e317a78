/*
 * Abstract binding type for the switch-with-text layout; it exposes no views or variables and
 * simply passes its constructor arguments to ViewDataBinding.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for field_switch_with_text_view.
 */
public abstract class FieldSwitchWithTextViewBinding extends ViewDataBinding {
  protected FieldSwitchWithTextViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
