/*
 * Holds typed references to the dialog_detail_options layout: its LinearLayout root and the
 * RecyclerView inside it. inflate creates the views and then runs bind, which looks up the
 * RecyclerView by ID and throws at once if it is absent, so every constructed instance has both
 * views.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.zenvevan.R;

public final class DialogDetailOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView optionsRecyclerview;

  private DialogDetailOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView optionsRecyclerview) {
    this.rootView = rootView;
    this.optionsRecyclerview = optionsRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDetailOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDetailOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards still lets parent supply
    // layout parameters. parent must be non-null whenever attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.dialog_detail_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDetailOptionsBinding bind(@NonNull View rootView) {
    RecyclerView optionsRecyclerview = rootView.findViewById(R.id.options_recyclerview);
    if (optionsRecyclerview == null) {
      String missingId = rootView.getResources().getResourceName(R.id.options_recyclerview);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a LinearLayout.
    return new DialogDetailOptionsBinding((LinearLayout) rootView, optionsRecyclerview);
  }
}
