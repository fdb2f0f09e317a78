/*
 * Holds references to the profile screen's views: a ScrollView, two EditTexts, a
 * CustomFontTextView, a PrivacyInfoLinkView and a PinboardProfileView, each public final and set
 * once. It declares no inflate helpers and no bindable variables, so a concrete binding must take
 * the views from the inflated layout and pass them to the constructor.
 */
package de.zenvevan.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.presentation.components.views.CustomFontTextView;
import de.zenvevan.presentation.components.views.PinboardProfileView;
import de.zenvevan.presentation.components.views.PrivacyInfoLinkView;

/**
 * Data-binding base for screen_profile.
 */
public abstract class ScreenProfileBinding extends ViewDataBinding {
  @NonNull
  public final CustomFontTextView pinboardInfoTextView;

  @NonNull
  public final EditText profileEmailText;

  @NonNull
  public final EditText profileNameText;

  @NonNull
  public final PrivacyInfoLinkView profilePrivacyInfoView;

  @NonNull
  public final PinboardProfileView profileView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Parameters follow the field order, alphabetical by name, so callers must match them position
   * by position.
   */
  protected ScreenProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontTextView pinboardInfoTextView, EditText profileEmailText, EditText profileNameText,
      PrivacyInfoLinkView profilePrivacyInfoView, PinboardProfileView profileView,
      ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pinboardInfoTextView = pinboardInfoTextView;
    this.profileEmailText = profileEmailText;
    this.profileNameText = profileNameText;
    this.profilePrivacyInfoView = profilePrivacyInfoView;
    this.profileView = profileView;
    this.scrollView = scrollView;
  }
}
