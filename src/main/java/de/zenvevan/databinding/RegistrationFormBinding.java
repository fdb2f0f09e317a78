/*
 * Abstract type for the registration form binding with no view fields; its constructor only
 * forwards its arguments to ViewDataBinding.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for registration_form.
 */
public abstract class RegistrationFormBinding extends ViewDataBinding {
  protected RegistrationFormBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
