/*
 * Wraps the dialog_signin layout and exposes five views: the email and password fields, a message
 * text view, a privacy link view and a progress bar. Both inflate overloads create the view tree
 * and call bind. bind resolves each view by ID in a fixed order and builds the instance only when
 * all five exist.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.zenvevan.R;
import de.zenvevan.presentation.components.views.CustomFontTextView;
import de.zenvevan.presentation.components.views.PrivacyInfoLinkView;

public final class DialogSigninBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final CustomFontTextView messageTextView;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final PrivacyInfoLinkView privacyView;

  @NonNull
  public final ProgressBar progressBar;

  private DialogSigninBinding(@NonNull LinearLayout rootView, @NonNull EditText emailEditText,
      @NonNull CustomFontTextView messageTextView, @NonNull EditText passwordEditText,
      @NonNull PrivacyInfoLinkView privacyView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.emailEditText = emailEditText;
    this.messageTextView = messageTextView;
    this.passwordEditText = passwordEditText;
    this.privacyView = privacyView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSigninBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSigninBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so when a lookup fails and the code breaks out of
    // the labeled block, it is the ID of the first missing view.
    int id;
    // Each null result breaks out of this block and skips the remaining lookups; the block returns
    // only when all five are found. Example: if emailEditText exists but messageTextView does not,
    // id is R.id.messageTextView at the break and the exception names that view, while
    // passwordEditText and the views after it are never searched.
    missingId: {
      id = R.id.emailEditText;
      EditText emailEditText = rootView.findViewById(R.id.emailEditText);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      CustomFontTextView messageTextView = rootView.findViewById(R.id.messageTextView);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      EditText passwordEditText = rootView.findViewById(R.id.passwordEditText);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.privacyView;
      PrivacyInfoLinkView privacyView = rootView.findViewById(R.id.privacyView);
      if (privacyView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      return new DialogSigninBinding((LinearLayout) rootView, emailEditText, messageTextView,
          passwordEditText, privacyView, progressBar);
    }
    // Reached only after a break; getResourceName turns the numeric ID into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
