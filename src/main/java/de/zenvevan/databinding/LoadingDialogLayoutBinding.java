/*
 * Binds the loading_dialog_layout, whose LinearLayout root holds a ProgressBar. Only the progress
 * bar is looked up by id. The second field, progressDialogLayout, is the root itself, so it and
 * getRoot() return the same object.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.zenvevan.R;

public final class LoadingDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressDialog;

  /**
   * Same instance as rootView, not a separate child, so changes made through one show through the
   * other.
   */
  @NonNull
  public final LinearLayout progressDialogLayout;

  private LoadingDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressDialog, @NonNull LinearLayout progressDialogLayout) {
    this.rootView = rootView;
    this.progressDialog = progressDialog;
    this.progressDialogLayout = progressDialogLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add the root to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attachment returns the layout's own root, which bind then treats as
    // progressDialogLayout.
    View root = inflater.inflate(R.layout.loading_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.progressDialog;
      ProgressBar progressDialog = rootView.findViewById(id);
      if (progressDialog == null) {
        break missingId;
      }

      // No lookup is needed because the layout view is the root. Only progressDialog can be
      // missing, so id at the throw always names progressDialog.
      LinearLayout progressDialogLayout = (LinearLayout) rootView;

      return new LoadingDialogLayoutBinding((LinearLayout) rootView, progressDialog,
          progressDialogLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
