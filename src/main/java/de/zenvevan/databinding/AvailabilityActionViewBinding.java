/*
 * Binds a small availability action view: a LinearLayout root with an icon and a custom font
 * label. inflate creates the view from its layout and passes it to bind. bind looks up the icon,
 * then the label, and returns a binding holding both, or throws a NullPointerException with the
 * resource name of the first one not found. Because bind accepts any root, it can also wrap a view
 * inflated elsewhere, provided that root is a LinearLayout with both IDs.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.zenvevan.R;
import de.zenvevan.presentation.components.views.CustomFontTextView;

public final class AvailabilityActionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final CustomFontTextView actionLabel;

  private AvailabilityActionViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionIcon, @NonNull CustomFontTextView actionLabel) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.actionLabel = actionLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailabilityActionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailabilityActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, and adds the root to parent afterwards only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.availability_action_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailabilityActionViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Icon before label: with the icon present and the label absent, id holds the label's ID when
    // the block is left, and the message names it.
    missingId: {
      id = de.promptus.mssngr.berghotel_hammersbach.R.id.action_icon;
      ImageView actionIcon = rootView.findViewById(id);
      if (actionIcon == null) {
        break missingId;
      }

      id = de.promptus.mssngr.berghotel_hammersbach.R.id.action_label;
      CustomFontTextView actionLabel = rootView.findViewById(id);
      if (actionLabel == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new AvailabilityActionViewBinding((LinearLayout) rootView, actionIcon, actionLabel);
    }
    // The name lookup goes through the root's own Resources, the same ones used to inflate it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
