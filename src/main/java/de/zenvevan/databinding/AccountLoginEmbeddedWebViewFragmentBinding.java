/*
 * Abstract binding type for a layout that declares no view fields or variables, so only its root
 * is reachable.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for account_login_embedded_web_view_fragment.
 */
public abstract class AccountLoginEmbeddedWebViewFragmentBinding extends ViewDataBinding {
  /**
   * Passes the component, the root and the observable field count straight to ViewDataBinding.
   */
  protected AccountLoginEmbeddedWebViewFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
