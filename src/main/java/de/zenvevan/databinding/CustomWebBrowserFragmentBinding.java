/*
 * Abstract binding base with no view fields of its own; its constructor only hands the component,
 * root view and local field count to ViewDataBinding.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for custom_web_browser_fragment.
 */
public abstract class CustomWebBrowserFragmentBinding extends ViewDataBinding {
  protected CustomWebBrowserFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
