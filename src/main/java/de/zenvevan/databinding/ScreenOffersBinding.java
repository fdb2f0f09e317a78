/*
 * Holds the offers screen's app bar, coordinator layout, no-content view and expandable list as
 * final public fields, so code reaches them without view lookups. Its constructor takes the four
 * views from a subclass and stores each unchanged after calling the ViewDataBinding constructor.
 */
package de.zenvevan.databinding;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.AppBarLayout;

import de.zenvevan.presentation.components.views.NoContentView;

/**
 * Data-binding base for screen_offers.
 */
public abstract class ScreenOffersBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final NoContentView noContentView;

  @NonNull
  public final ExpandableListView offersExpandableListView;

  /**
   * Views arrive in the same order as the fields are declared: appBar, mainContent, noContentView,
   * offersExpandableListView.
   */
  protected ScreenOffersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CoordinatorLayout mainContent, NoContentView noContentView,
      ExpandableListView offersExpandableListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.mainContent = mainContent;
    this.noContentView = noContentView;
    this.offersExpandableListView = offersExpandableListView;
  }
}
