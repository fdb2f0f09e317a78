/*
 * Abstract binding type for the preferences layout, with no views or variables of its own.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for screen_preferences.
 */
public abstract class ScreenPreferencesBinding extends ViewDataBinding {
  protected ScreenPreferencesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
