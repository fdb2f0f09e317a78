/*
 * Binds the interest_bubble_filter layout: a LinearLayout root holding an icon ImageView and a
 * TextView label. inflate builds the view tree, and bind resolves the two children in order, icon
 * first. So when both are missing, the error names the icon's id.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.zenvevan.R;

public final class InterestBubbleFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView interestIcon;

  @NonNull
  public final TextView interestTextView;

  private InterestBubbleFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView interestIcon, @NonNull TextView interestTextView) {
    this.rootView = rootView;
    this.interestIcon = interestIcon;
    this.interestTextView = interestTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterestBubbleFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the root in XML are not applied, and the caller
    // must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterestBubbleFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value the inflated root; attaching happens below only on
    // request.
    View root = inflater.inflate(R.layout.interest_bubble_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterestBubbleFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = de.promptus.mssngr.berghotel_hammersbach.R.id.interest_icon;
      ImageView interestIcon = rootView.findViewById(id);
      if (interestIcon == null) {
        break missingId;
      }

      id = de.promptus.mssngr.berghotel_hammersbach.R.id.interest_text_view;
      TextView interestTextView = rootView.findViewById(id);
      if (interestTextView == null) {
        break missingId;
      }

      // Both children must exist; the root itself is cast to LinearLayout and throws
      // ClassCastException for any other root type.
      return new InterestBubbleFilterBinding((LinearLayout) rootView, interestIcon,
          interestTextView);
    }
    // id still holds whichever lookup failed, for example interest_text_view when only the label
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
