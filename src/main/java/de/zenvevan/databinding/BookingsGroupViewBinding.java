/*
 * Abstract binding type for bookings_group_view with no members of its own; its constructor hands
 * the component, root and field count to ViewDataBinding.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for bookings_group_view.
 */
public abstract class BookingsGroupViewBinding extends ViewDataBinding {
  protected BookingsGroupViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
