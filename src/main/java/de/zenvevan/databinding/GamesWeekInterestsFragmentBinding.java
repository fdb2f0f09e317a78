/*
 * Abstract binding type for the games week interests fragment layout, adding no fields and only
 * forwarding its constructor arguments to ViewDataBinding.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for games_week_interests_fragment.
 */
public abstract class GamesWeekInterestsFragmentBinding extends ViewDataBinding {
  protected GamesWeekInterestsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
