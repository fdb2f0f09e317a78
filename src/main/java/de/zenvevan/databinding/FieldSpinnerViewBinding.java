/*
 * Abstract binding type for the spinner layout; it holds no view fields and passes its three
 * constructor arguments straight to ViewDataBinding.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for field_spinner_view.
 */
public abstract class FieldSpinnerViewBinding extends ViewDataBinding {
  protected FieldSpinnerViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
