/*
 * Abstract binding type for the list screen layout, with no fields of its own and a constructor
 * that only forwards to ViewDataBinding.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for list_screen.
 */
public abstract class ListScreenBinding extends ViewDataBinding {
  protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
