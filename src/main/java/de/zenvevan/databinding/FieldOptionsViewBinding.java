/*
 * Abstract binding type for the options layout; it declares no views or variables and just
 * forwards constructor arguments to ViewDataBinding.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for field_options_view.
 */
public abstract class FieldOptionsViewBinding extends ViewDataBinding {
  protected FieldOptionsViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
