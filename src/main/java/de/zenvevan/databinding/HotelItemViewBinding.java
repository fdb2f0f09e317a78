/*
 * Abstract binding type for the hotel item layout; it holds no view fields and just passes
 * constructor arguments to ViewDataBinding.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for hotel_item_view.
 */
public abstract class HotelItemViewBinding extends ViewDataBinding {
  protected HotelItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
