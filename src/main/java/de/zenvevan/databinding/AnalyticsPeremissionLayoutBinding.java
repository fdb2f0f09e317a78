/*
 * Binds the analytics permission prompt layout: a LinearLayout root holding a title, a
 * description, an icon and three buttons named disable, enable and skip. Callers inflate it or
 * pass an existing root to bind. bind resolves the six child views in a fixed order and stores
 * each in a final field. The first child not found stops binding with a NullPointerException
 * naming its ID, and the later ones are not looked up.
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
import de.zenvevan.presentation.components.views.CustomFontTextView;

public final class AnalyticsPeremissionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button disableButton;

  @NonNull
  public final Button enableButton;

  @NonNull
  public final CustomFontTextView permissionDescription;

  @NonNull
  public final ImageView permissionIcon;

  @NonNull
  public final CustomFontTextView permissionTitle;

  @NonNull
  public final Button skipButton;

  /**
   * Parameters follow the alphabetical order of the field names, which is also the lookup order in
   * bind.
   */
  private AnalyticsPeremissionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button disableButton, @NonNull Button enableButton,
      @NonNull CustomFontTextView permissionDescription, @NonNull ImageView permissionIcon,
      @NonNull CustomFontTextView permissionTitle, @NonNull Button skipButton) {
    this.rootView = rootView;
    this.disableButton = disableButton;
    this.enableButton = enableButton;
    this.permissionDescription = permissionDescription;
    this.permissionIcon = permissionIcon;
    this.permissionTitle = permissionTitle;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyticsPeremissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyticsPeremissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never lets the inflater attach; attachment, if
    // asked for, goes through addView so that root is still the layout root.
    View root = inflater.inflate(R.layout.analytics_peremission_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyticsPeremissionLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups go disable, enable, description, icon, title, skip; for example, if both the icon
    // and the skip button are absent, id ends as R.id.permission_icon and that name appears in the
    // message.
    missingId: {
      id = R.id.disable_button;
      Button disableButton = rootView.findViewById(id);
      if (disableButton == null) {
        break missingId;
      }

      id = R.id.enable_button;
      Button enableButton = rootView.findViewById(id);
      if (enableButton == null) {
        break missingId;
      }

      id = R.id.permission_description;
      CustomFontTextView permissionDescription = rootView.findViewById(id);
      if (permissionDescription == null) {
        break missingId;
      }

      id = R.id.permission_icon;
      ImageView permissionIcon = rootView.findViewById(id);
      if (permissionIcon == null) {
        break missingId;
      }

      id = R.id.permission_title;
      CustomFontTextView permissionTitle = rootView.findViewById(id);
      if (permissionTitle == null) {
        break missingId;
      }

      id = R.id.skip_button;
      Button skipButton = rootView.findViewById(id);
      if (skipButton == null) {
        break missingId;
      }

      // All six views must have been found to get here; the root is cast to LinearLayout, which
      // throws ClassCastException for any other root type.
      return new AnalyticsPeremissionLayoutBinding((LinearLayout) rootView, disableButton,
          enableButton, permissionDescription, permissionIcon, permissionTitle, skipButton);
    }
    // getResourceName throws Resources.NotFoundException instead if the ID is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
