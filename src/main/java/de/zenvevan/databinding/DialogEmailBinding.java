/*
 * Wraps the dialog_email layout, exposing its LinearLayout root and its single email EditText.
 * Both inflate overloads create the view tree and then delegate to bind, so both paths share the
 * same lookup and check.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.zenvevan.R;

public final class DialogEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText emailEditText;

  private DialogEmailBinding(@NonNull LinearLayout rootView, @NonNull EditText emailEditText) {
    this.rootView = rootView;
    this.emailEditText = emailEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmailBinding bind(@NonNull View rootView) {
    // A layout without this view fails here with a NullPointerException naming the ID's resource,
    // rather than leaving a null field to fail later.
    EditText emailEditText = rootView.findViewById(R.id.emailEditText);
    if (emailEditText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.emailEditText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new DialogEmailBinding((LinearLayout) rootView, emailEditText);
  }
}
