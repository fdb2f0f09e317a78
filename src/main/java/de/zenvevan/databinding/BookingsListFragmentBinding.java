/*
 * Abstract binding type for bookings_list_fragment with no members of its own; its constructor
 * hands the component, root and field count to ViewDataBinding.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for bookings_list_fragment.
 */
public abstract class BookingsListFragmentBinding extends ViewDataBinding {
  protected BookingsListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
