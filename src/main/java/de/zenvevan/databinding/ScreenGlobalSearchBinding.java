/*
 * Abstract type for the global search screen binding; it adds no fields, and its constructor just
 * forwards its arguments to ViewDataBinding.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for screen_global_search.
 */
public abstract class ScreenGlobalSearchBinding extends ViewDataBinding {
  protected ScreenGlobalSearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
