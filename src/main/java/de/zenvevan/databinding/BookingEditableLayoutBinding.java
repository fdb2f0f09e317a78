/*
 * Abstract binding type for the editable booking layout, exposing seven views as public final
 * fields. They are a title, an expandable details view, the form and availability containers, an
 * availability error text, a privacy link view and the request button. The subclass supplies them
 * already cast, and they are never reassigned.
 */
package de.zenvevan.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.presentation.components.views.CustomFontTextView;
import de.zenvevan.presentation.components.views.ExpandableTextView;
import de.zenvevan.presentation.components.views.PrivacyInfoLinkView;

/**
 * Data-binding base for booking_editable_layout.
 */
public abstract class BookingEditableLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout availabilityActionsLayoutContent;

  @NonNull
  public final CustomFontTextView availabilityErrorTextView;

  @NonNull
  public final PrivacyInfoLinkView bookingPrivacyView;

  @NonNull
  public final LinearLayout editableFormLinearLayoutContent;

  @NonNull
  public final ExpandableTextView expandableDetailsView;

  @NonNull
  public final Button requestButton;

  @NonNull
  public final CustomFontTextView titleTextView;

  /**
   * Parameters follow the alphabetical order of the field names rather than the layout order, so
   * the subclass passes its slots out of sequence.
   */
  protected BookingEditableLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout availabilityActionsLayoutContent,
      CustomFontTextView availabilityErrorTextView, PrivacyInfoLinkView bookingPrivacyView,
      LinearLayout editableFormLinearLayoutContent, ExpandableTextView expandableDetailsView,
      Button requestButton, CustomFontTextView titleTextView) {
    // The fields are assigned only after ViewDataBinding has been set up by super.
    super(_bindingComponent, _root, _localFieldCount);
    this.availabilityActionsLayoutContent = availabilityActionsLayoutContent;
    this.availabilityErrorTextView = availabilityErrorTextView;
    this.bookingPrivacyView = bookingPrivacyView;
    this.editableFormLinearLayoutContent = editableFormLinearLayoutContent;
    this.expandableDetailsView = expandableDetailsView;
    this.requestButton = requestButton;
    this.titleTextView = titleTextView;
  }
}
