/*
 * Gives typed access to the introduction layout's root LinearLayout, close button and get-started
 * button through plain view binding. inflate builds the view tree and hands the root to bind,
 * which looks up each required view by id and throws if one is absent, so an instance is created
 * only when both buttons exist.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.zenvevan.R;

/**
 * View binding for pinboard_introduction_layout.
 */
public final class PinboardIntroductionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button getStartedButton;

  private PinboardIntroductionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton, @NonNull Button getStartedButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.getStartedButton = getStartedButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinboardIntroductionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinboardIntroductionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself rather than the parent, which bind
    // needs for its LinearLayout cast; attaching, when requested, happens afterwards with addView.
    View root = inflater.inflate(R.layout.pinboard_introduction_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinboardIntroductionLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so after a break it names the view that was not found.
    int id;
    // Each missing view breaks out of this labelled block, which skips the constructor and falls
    // through to the error.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.get_started_button;
      Button getStartedButton = rootView.findViewById(id);
      if (getStartedButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new PinboardIntroductionLayoutBinding((LinearLayout) rootView,
          closeButton,
          getStartedButton);
    }
    // Example: if close_button is absent, id still equals R.id.close_button, and the exception
    // message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
