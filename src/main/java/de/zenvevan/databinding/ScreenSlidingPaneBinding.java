/*
 * View binding for a layout whose root is itself a CustomSlidingPaneLayout holding a content frame
 * and a right frame. bind requires both frames and then reuses the root as slidingPaneLayout, so
 * rootView and slidingPaneLayout always refer to the same object. The inflate overloads load the
 * layout, optionally attach it to a parent, and pass it to bind.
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

public final class ScreenSlidingPaneBinding implements ViewBinding {
  @NonNull
  private final CustomSlidingPaneLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout rightFrame;

  /**
   * This is the same instance as rootView, also exposed as a public field.
   */
  @NonNull
  public final CustomSlidingPaneLayout slidingPaneLayout;

  private ScreenSlidingPaneBinding(@NonNull CustomSlidingPaneLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull FrameLayout rightFrame,
      @NonNull CustomSlidingPaneLayout slidingPaneLayout) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.rightFrame = rightFrame;
    this.slidingPaneLayout = slidingPaneLayout;
  }

  @Override
  @NonNull
  public CustomSlidingPaneLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenSlidingPaneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenSlidingPaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_sliding_pane, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenSlidingPaneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The frames are checked in this order, so if both are missing, the error names
      // content_frame.
      id = R.id.content_frame;
      FrameLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.right_frame;
      FrameLayout rightFrame = rootView.findViewById(id);
      if (rightFrame == null) {
        break missingId;
      }

      // The root needs no lookup because it is the sliding pane itself. A root of another type
      // fails this cast with ClassCastException.
      CustomSlidingPaneLayout slidingPaneLayout = (CustomSlidingPaneLayout) rootView;

      return new ScreenSlidingPaneBinding((CustomSlidingPaneLayout) rootView, contentFrame,
          rightFrame, slidingPaneLayout);
    }
    // id holds whichever frame ID was being searched when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
