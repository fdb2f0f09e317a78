/*
 * Gives typed access to the kids registration layout, whose FrameLayout root holds a single
 * fragment container. inflate builds the layout and passes its root to bind. bind finds the
 * container by ID and fails with a NullPointerException naming the ID when it is absent.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import de.zenvevan.R;

public final class ActivityKidsRegistrationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView registrationFragment;

  private ActivityKidsRegistrationBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView registrationFragment) {
    this.rootView = rootView;
    this.registrationFragment = registrationFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKidsRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKidsRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the layout root; when attachToParent is
    // true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_kids_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKidsRegistrationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // With one lookup in the block, a break can only mean registration_fragment is absent.
    missingId: {
      id = R.id.registration_fragment;
      FragmentContainerView registrationFragment = rootView.findViewById(id);
      if (registrationFragment == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; binding a view of another type throws
      // ClassCastException.
      return new ActivityKidsRegistrationBinding((FrameLayout) rootView, registrationFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
