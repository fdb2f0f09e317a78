/*
 * Abstract binding base that exposes twelve views as public final fields: two EditTexts, three
 * AppCompatButtons, an AppCompatImageView, two CustomFontTextViews, three LinearLayouts and a
 * ConstraintLayout. Subclasses look each view up in the inflated tree and pass it to the
 * constructor, which stores it once. The base ViewDataBinding receives only the component, the
 * root and the local field count.
 */
package de.zenvevan.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.presentation.components.views.CustomFontTextView;

/**
 * Data-binding base for door_lock_registration.
 */
public abstract class DoorLockRegistrationBinding extends ViewDataBinding {
  @NonNull
  public final CustomFontTextView doorKeyHintTextView;

  @NonNull
  public final AppCompatImageView doorKeyImageView;

  @NonNull
  public final EditText doorLockActivationCodeEditText;

  @NonNull
  public final AppCompatButton doorLockCheckReservationButton;

  @NonNull
  public final LinearLayout doorLockLoadingLayout;

  @NonNull
  public final LinearLayout doorLockNoKeysLayout;

  @NonNull
  public final AppCompatButton doorLockRefreshButton;

  @NonNull
  public final AppCompatButton doorLockRemoveButton;

  @NonNull
  public final ConstraintLayout doorLockRemoveLayout;

  @NonNull
  public final LinearLayout doorLockReservationCheck;

  @NonNull
  public final EditText doorLockReservationNumberEditText;

  @NonNull
  public final CustomFontTextView unregisterDeviceTextView;

  /**
   * Parameters follow the fields' alphabetical order. A subclass must pass views in exactly this
   * order, because several share a type and a swapped pair would still compile.
   */
  protected DoorLockRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontTextView doorKeyHintTextView, AppCompatImageView doorKeyImageView,
      EditText doorLockActivationCodeEditText, AppCompatButton doorLockCheckReservationButton,
      LinearLayout doorLockLoadingLayout, LinearLayout doorLockNoKeysLayout,
      AppCompatButton doorLockRefreshButton, AppCompatButton doorLockRemoveButton,
      ConstraintLayout doorLockRemoveLayout, LinearLayout doorLockReservationCheck,
      EditText doorLockReservationNumberEditText, CustomFontTextView unregisterDeviceTextView) {
    // Only these three values reach the base class; the twelve view references are kept solely in
    // this class's own fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.doorKeyHintTextView = doorKeyHintTextView;
    this.doorKeyImageView = doorKeyImageView;
    this.doorLockActivationCodeEditText = doorLockActivationCodeEditText;
    this.doorLockCheckReservationButton = doorLockCheckReservationButton;
    this.doorLockLoadingLayout = doorLockLoadingLayout;
    this.doorLockNoKeysLayout = doorLockNoKeysLayout;
    this.doorLockRefreshButton = doorLockRefreshButton;
    this.doorLockRemoveButton = doorLockRemoveButton;
    this.doorLockRemoveLayout = doorLockRemoveLayout;
    this.doorLockReservationCheck = doorLockReservationCheck;
    this.doorLockReservationNumberEditText = doorLockReservationNumberEditText;
    this.unregisterDeviceTextView = unregisterDeviceTextView;
  }
}
