/*
 * View binding for a row that pairs a title, a subtitle and a platform Switch inside a
 * LinearLayout. bind looks up all three children by ID and returns a binding only when every one
 * is found. Otherwise it throws a NullPointerException that names the first missing ID in the
 * order subtitle, switch, title. The inflate overloads load switch_text_layout and delegate to
 * bind.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.zenvevan.R;
import de.zenvevan.presentation.components.views.CustomFontTextView;

public final class SwitchTextLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontTextView switchViewSubtitleTextView;

  /**
   * This field's type is android.widget.Switch, so the layout's view with this ID must be a Switch
   * or a subclass of it.
   */
  @NonNull
  public final Switch switchViewSwitch;

  @NonNull
  public final CustomFontTextView switchViewTitleTextView;

  private SwitchTextLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView switchViewSubtitleTextView, @NonNull Switch switchViewSwitch,
      @NonNull CustomFontTextView switchViewTitleTextView) {
    this.rootView = rootView;
    this.switchViewSubtitleTextView = switchViewSubtitleTextView;
    this.switchViewSwitch = switchViewSwitch;
    this.switchViewTitleTextView = switchViewTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the layout params. The view is attached only through the addView call that
    // follows, which requires a non-null parent.
    View root = inflater.inflate(R.layout.switch_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchTextLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup so that the error path can name the view that failed.
      id = R.id.switchViewSubtitleTextView;
      CustomFontTextView switchViewSubtitleTextView = rootView.findViewById(id);
      if (switchViewSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.switchViewSwitch;
      // A view with this ID whose class is not a Switch or a subclass of it fails the cast with
      // ClassCastException rather than reaching the missing-ID path.
      Switch switchViewSwitch = rootView.findViewById(id);
      if (switchViewSwitch == null) {
        break missingId;
      }

      id = R.id.switchViewTitleTextView;
      CustomFontTextView switchViewTitleTextView = rootView.findViewById(id);
      if (switchViewTitleTextView == null) {
        break missingId;
      }

      return new SwitchTextLayoutBinding((LinearLayout) rootView, switchViewSubtitleTextView,
          switchViewSwitch, switchViewTitleTextView);
    }
    // Example: if only the title is missing, the first two lookups succeed and id is
    // R.id.switchViewTitleTextView when the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
