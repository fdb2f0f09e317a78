/*
 * View binding for the screen saver layout: a RelativeLayout root that contains a SlideShowView
 * from the marvinlabs slideshow library. Both inflate and bind return a binding whose slideshow
 * field is non-null, because bind throws when that view cannot be found.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.marvinlabs.widget.slideshow.SlideShowView;

import de.zenvevan.R;

public final class ScreenSaverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SlideShowView slideshow;

  private ScreenSaverBinding(@NonNull RelativeLayout rootView, @NonNull SlideShowView slideshow) {
    this.rootView = rootView;
    this.slideshow = slideshow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenSaverBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenSaverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_saver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenSaverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.slideshow;
      SlideShowView slideshow = rootView.findViewById(id);
      if (slideshow == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Binding a view of any other type throws
      // ClassCastException rather than the missing-ID error below.
      return new ScreenSaverBinding((RelativeLayout) rootView, slideshow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
