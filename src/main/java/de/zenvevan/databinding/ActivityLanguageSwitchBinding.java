/*
 * Binds the language switch layout, a LinearLayout root holding one ListView of languages. Both
 * inflate methods end in bind, which resolves the list by ID once and keeps it in a final field.
 * If the list is absent, bind throws a NullPointerException carrying the missing ID's resource
 * name.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.zenvevan.R;

public final class ActivityLanguageSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView languagesListView;

  private ActivityLanguageSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull ListView languagesListView) {
    this.rootView = rootView;
    this.languagesListView = languagesListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_language_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageSwitchBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // There is one lookup, so the throw below can only be reached through a missing
    // languages_list_view, and the message always names that ID.
    missingId: {
      id = R.id.languages_list_view;
      ListView languagesListView = rootView.findViewById(id);
      if (languagesListView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if bind is given a view of
      // another type.
      return new ActivityLanguageSwitchBinding((LinearLayout) rootView, languagesListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
