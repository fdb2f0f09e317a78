/*
 * Wraps the screen_conventions_sliding layout in a view binding whose root is a
 * CustomSlidingPaneLayout holding a FrameLayout with id right_frame. Each inflate overload ends in
 * bind. Callers can also call bind directly on a view they already have, which checks the required
 * child and builds the holder.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.zenvevan.R;
import de.zenvevan.presentation.components.views.CustomSlidingPaneLayout;

public final class ScreenConventionsSlidingBinding implements ViewBinding {
  @NonNull
  private final CustomSlidingPaneLayout rootView;

  @NonNull
  public final FrameLayout rightFrame;

  @NonNull
  public final CustomSlidingPaneLayout slidingPaneLayout;

  private ScreenConventionsSlidingBinding(@NonNull CustomSlidingPaneLayout rootView,
      @NonNull FrameLayout rightFrame, @NonNull CustomSlidingPaneLayout slidingPaneLayout) {
    this.rootView = rootView;
    this.rightFrame = rightFrame;
    this.slidingPaneLayout = slidingPaneLayout;
  }

  @Override
  @NonNull
  public CustomSlidingPaneLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenConventionsSlidingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenConventionsSlidingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching is done separately below, so when attachToParent is true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.screen_conventions_sliding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenConventionsSlidingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.right_frame;
      FrameLayout rightFrame = rootView.findViewById(id);
      if (rightFrame == null) {
        break missingId;
      }

      // The sliding pane field is the root view itself, so rootView and slidingPaneLayout refer to
      // the same object. The cast throws ClassCastException if the view passed to bind is not a
      // CustomSlidingPaneLayout.
      CustomSlidingPaneLayout slidingPaneLayout = (CustomSlidingPaneLayout) rootView;

      return new ScreenConventionsSlidingBinding((CustomSlidingPaneLayout) rootView, rightFrame,
          slidingPaneLayout);
    }
    // getResourceName turns the int id into its resource name, so the exception text names
    // right_frame rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
