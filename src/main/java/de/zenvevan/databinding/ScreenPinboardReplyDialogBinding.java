/*
 * Wraps the screen_pinboard_reply_dialog layout in a view binding with a LinearLayout root holding
 * a FormPostItemList and a NormalPostItemList. The inflate overloads inflate the layout, attach it
 * to the parent only on request, and pass it to bind. bind finds both lists or throws, naming the
 * first missing id.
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
import de.zenvevan.presentation.components.views.FormPostItemList;
import de.zenvevan.presentation.components.views.NormalPostItemList;

public final class ScreenPinboardReplyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FormPostItemList postFormView;

  @NonNull
  public final NormalPostItemList postNormalView;

  private ScreenPinboardReplyDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FormPostItemList postFormView, @NonNull NormalPostItemList postNormalView) {
    this.rootView = rootView;
    this.postFormView = postFormView;
    this.postNormalView = postNormalView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenPinboardReplyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenPinboardReplyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. attachToParent true needs a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(R.layout.screen_pinboard_reply_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenPinboardReplyDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The form list is checked first, so if both lists are missing the exception names
      // post_form_view.
      id = R.id.post_form_view;
      FormPostItemList postFormView = rootView.findViewById(id);
      if (postFormView == null) {
        break missingId;
      }

      id = R.id.post_normal_view;
      NormalPostItemList postNormalView = rootView.findViewById(id);
      if (postNormalView == null) {
        break missingId;
      }

      // Both children come from findViewById on the root, so each may be nested at any depth. The
      // root itself must be a LinearLayout or the cast throws.
      return new ScreenPinboardReplyDialogBinding((LinearLayout) rootView, postFormView,
          postNormalView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
