/*
 * Abstract binding type for the booking list item layout. It declares no view fields or variables.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for booking_list_item_view.
 */
public abstract class BookingListItemViewBinding extends ViewDataBinding {
  /**
   * Hands all of its arguments to ViewDataBinding.
   */
  protected BookingListItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
