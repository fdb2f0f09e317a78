/*
 * Wraps the screen_participating_hotels layout in a view binding with a CoordinatorLayout root
 * holding an AppBarLayout, an ExpandableListView and a LinearLayout. Both inflate overloads
 * inflate the layout without attaching it, add it to the parent on request and hand the result to
 * bind. bind looks up the three children in a fixed order. It either returns the holder or throws
 * for the first child it cannot find.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import de.zenvevan.R;

public final class ScreenParticipatingHotelsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ExpandableListView hotelsList;

  @NonNull
  public final LinearLayout permissionCardView;

  private ScreenParticipatingHotelsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ExpandableListView hotelsList,
      @NonNull LinearLayout permissionCardView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.hotelsList = hotelsList;
    this.permissionCardView = permissionCardView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenParticipatingHotelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenParticipatingHotelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from the parent.
    // addView below then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.screen_participating_hotels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenParticipatingHotelsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This id is read from a different R class than the other two.
      id = de.promptus.mssngr.berghotel_hammersbach.R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // id is reassigned before each lookup so that, after a break, it names the view that failed.
      // For example, if appBar is found but hotels_list is not, the message names hotels_list and
      // permission_card_view is never looked up.
      id = R.id.hotels_list;
      ExpandableListView hotelsList = rootView.findViewById(id);
      if (hotelsList == null) {
        break missingId;
      }

      id = R.id.permission_card_view;
      LinearLayout permissionCardView = rootView.findViewById(id);
      if (permissionCardView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a CoordinatorLayout.
      return new ScreenParticipatingHotelsBinding((CoordinatorLayout) rootView, appBar, hotelsList,
          permissionCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
