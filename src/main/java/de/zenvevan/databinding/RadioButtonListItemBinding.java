/*
 * Holds a selectable list row made of a radio button and a text label under a LinearLayout root.
 * inflate creates the row without attaching it, optionally adds it to the parent, and passes it to
 * bind. bind finds both views by id and fails at the first missing one, naming its resource.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.zenvevan.R;
import de.zenvevan.presentation.components.views.CustomFontTextView;

public final class RadioButtonListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton optionRadioButton;

  @NonNull
  public final CustomFontTextView optionTextView;

  private RadioButtonListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton optionRadioButton, @NonNull CustomFontTextView optionTextView) {
    this.rootView = rootView;
    this.optionRadioButton = optionRadioButton;
    this.optionTextView = optionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioButtonListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioButtonListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters. Attaching happens in the next step, so bind
    // receives the row root rather than the parent. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.radio_button_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioButtonListItemBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // The radio button is looked up first, so if both views are absent the message names
    // option_radio_button.
    missingId: {
      id = R.id.option_radio_button;
      RadioButton optionRadioButton = rootView.findViewById(id);
      if (optionRadioButton == null) {
        break missingId;
      }

      id = R.id.option_text_view;
      CustomFontTextView optionTextView = rootView.findViewById(id);
      if (optionTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new RadioButtonListItemBinding((LinearLayout) rootView, optionRadioButton,
          optionTextView);
    }
    // The id still holds the lookup that failed, and is converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
