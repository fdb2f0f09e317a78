/*
 * Abstract type for the check-box list item binding that adds no view fields; its constructor only
 * calls the ViewDataBinding constructor.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for preferences_list_item_check_box.
 */
public abstract class PreferencesListItemCheckBoxBinding extends ViewDataBinding {
  protected PreferencesListItemCheckBoxBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
