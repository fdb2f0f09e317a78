/*
 * Abstract binding type for the single-pane participating-hotels layout; it declares no views or
 * variables and just forwards construction to ViewDataBinding.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for screen_participating_hotels_single_pane_display.
 */
public abstract class ScreenParticipatingHotelsSinglePaneDisplayBinding extends ViewDataBinding {
  protected ScreenParticipatingHotelsSinglePaneDisplayBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
