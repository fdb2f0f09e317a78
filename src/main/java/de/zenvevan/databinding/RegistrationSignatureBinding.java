/*
 * Abstract type for the registration signature binding with no view fields; its constructor only
 * forwards its arguments to ViewDataBinding.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for registration_signature.
 */
public abstract class RegistrationSignatureBinding extends ViewDataBinding {
  protected RegistrationSignatureBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
