/*
 * Abstract binding type for button_red with no members of its own; its constructor hands the
 * component, root and field count to ViewDataBinding.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for button_red.
 */
public abstract class ButtonRedBinding extends ViewDataBinding {
  protected ButtonRedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
