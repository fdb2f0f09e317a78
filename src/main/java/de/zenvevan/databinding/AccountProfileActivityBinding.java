/*
 * Abstract binding type for the profile activity layout. It declares no view fields of its own.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for account_profile_activity.
 */
public abstract class AccountProfileActivityBinding extends ViewDataBinding {
  /**
   * Hands every argument to ViewDataBinding unchanged.
   */
  protected AccountProfileActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
