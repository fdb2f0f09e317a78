/*
 * Binds the list_item_checked layout, a LinearLayout row holding one AppCompatCheckedTextView
 * found by id. inflate and bind follow one contract: creation never attaches through the inflater,
 * and bind throws if the checked text view is absent.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

import de.zenvevan.R;

public final class ListItemCheckedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckedTextView checkedTextView;

  private ListItemCheckedBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckedTextView checkedTextView) {
    this.rootView = rootView;
    this.checkedTextView = checkedTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCheckedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCheckedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the return value the row itself, so bind gets the LinearLayout
    // rather than the list parent.
    View root = inflater.inflate(R.layout.list_item_checked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCheckedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.checkedTextView;
      AppCompatCheckedTextView checkedTextView = rootView.findViewById(id);
      if (checkedTextView == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException, even
      // when the child is found.
      return new ListItemCheckedBinding((LinearLayout) rootView, checkedTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
