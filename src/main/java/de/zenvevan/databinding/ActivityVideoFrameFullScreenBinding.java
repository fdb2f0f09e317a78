/*
 * Binds the full-screen video layout: a LinearLayout root containing one FrameLayout looked up as
 * video_full_screen_layout. The inflate methods build the tree and hand it to bind. bind finds
 * that FrameLayout by ID and stores it, or throws a NullPointerException naming the missing
 * resource.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.zenvevan.R;

public final class ActivityVideoFrameFullScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout videoFullScreenLayout;

  private ActivityVideoFrameFullScreenBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout videoFullScreenLayout) {
    this.rootView = rootView;
    this.videoFullScreenLayout = videoFullScreenLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoFrameFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoFrameFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView after inflation, so the binding's root is always the
    // inflated layout itself and never the parent.
    View root = inflater.inflate(R.layout.activity_video_frame_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoFrameFullScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = de.promptus.mssngr.berghotel_hammersbach.R.id.video_full_screen_layout;
      FrameLayout videoFullScreenLayout = rootView.findViewById(id);
      if (videoFullScreenLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of any other type throws ClassCastException
      // before the binding is built.
      return new ActivityVideoFrameFullScreenBinding((LinearLayout) rootView, videoFullScreenLayout);
    }
    // Reached only after a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
