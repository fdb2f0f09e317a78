/*
 * View binding for one share dialog row: a LinearLayout holding an ImageView icon and a
 * CustomFontTextView label. The children use the platform IDs android.R.id.icon and
 * android.R.id.text1 rather than app IDs, and bind looks them up in that order before building the
 * binding.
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

public final class ShareDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CustomFontTextView text1;

  private ShareDialogItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull CustomFontTextView text1) {
    this.rootView = rootView;
    this.icon = icon;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDialogItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These IDs come from android.R, so in the error path getResourceName reports them under the
      // android package.
      id = android.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = android.R.id.text1;
      // The view found under text1 is assigned to a CustomFontTextView. A plain TextView with that
      // ID would fail here with ClassCastException.
      CustomFontTextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      return new ShareDialogItemBinding((LinearLayout) rootView, icon, text1);
    }
    // If the icon is missing, the lookup for text1 never runs and the message names icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
