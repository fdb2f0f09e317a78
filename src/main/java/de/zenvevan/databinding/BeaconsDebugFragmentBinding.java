/*
 * Abstract binding type for the beacons debug fragment layout. It declares no view fields or
 * variables.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for beacons_debug_fragment.
 */
public abstract class BeaconsDebugFragmentBinding extends ViewDataBinding {
  /**
   * Forwards its arguments to ViewDataBinding unchanged.
   */
  protected BeaconsDebugFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
