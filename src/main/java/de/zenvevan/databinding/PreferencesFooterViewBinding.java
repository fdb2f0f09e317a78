/*
 * Abstract type for the preferences footer binding that declares no views; its constructor
 * forwards component, root and local field count to ViewDataBinding.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for preferences_footer_view.
 */
public abstract class PreferencesFooterViewBinding extends ViewDataBinding {
  protected PreferencesFooterViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
