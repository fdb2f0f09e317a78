/*
 * Wraps the imprint_view layout, whose LinearLayout root contains one CustomFontTextView found by
 * id. Both inflate overloads funnel into bind, so the same lookup and error handling apply whether
 * the view is newly inflated or supplied by a caller.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.zenvevan.R;
import de.zenvevan.presentation.components.views.CustomFontTextView;

public final class ImprintViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontTextView permissionDescription;

  private ImprintViewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView permissionDescription) {
    this.rootView = rootView;
    this.permissionDescription = permissionDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImprintViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImprintViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the branch below so that the inflated root, not the parent, reaches
    // bind.
    View root = inflater.inflate(R.layout.imprint_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImprintViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.permission_description;
      CustomFontTextView permissionDescription = rootView.findViewById(id);
      if (permissionDescription == null) {
        break missingId;
      }

      return new ImprintViewBinding((LinearLayout) rootView, permissionDescription);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // message. It throws Resources.NotFoundException itself if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
