/*
 * Abstract binding type for the bookings details fragment layout. It declares no view fields or
 * variables.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for bookings_details_fragment.
 */
public abstract class BookingsDetailsFragmentBinding extends ViewDataBinding {
  /**
   * Passes its arguments to ViewDataBinding unchanged.
   */
  protected BookingsDetailsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
