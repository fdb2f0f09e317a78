/*
 * Abstract type for the preferences list item binding that declares no views; its constructor
 * hands component, root and local field count to ViewDataBinding.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for preferences_list_item.
 */
public abstract class PreferencesListItemBinding extends ViewDataBinding {
  protected PreferencesListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
