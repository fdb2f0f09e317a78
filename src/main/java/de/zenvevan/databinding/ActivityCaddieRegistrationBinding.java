/*
 * Abstract binding type for the caddie registration layout. It declares no view fields or
 * variables.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for activity_caddie_registration.
 */
public abstract class ActivityCaddieRegistrationBinding extends ViewDataBinding {
  /**
   * Forwards the arguments to ViewDataBinding unchanged.
   */
  protected ActivityCaddieRegistrationBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
