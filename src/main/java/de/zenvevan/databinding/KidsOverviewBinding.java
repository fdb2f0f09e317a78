/*
 * Declares the typed view fields for the kids_overview screen as a data-binding class: 25 views,
 * including two lists, three switches and save and cancel buttons. The class is abstract. The
 * static inflate and bind methods go through ViewDataBinding, which resolves
 * R.layout.kids_overview to the concrete subclass, and that subclass fills every field through the
 * protected constructor. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so every entry point ends in either inflateInternal or
 * the three-argument static bind.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.zenvevan.R;
import de.zenvevan.presentation.components.views.CustomFontTextView;

public abstract class KidsOverviewBinding extends ViewDataBinding {
  @NonNull
  public final Button addChildButton;

  @NonNull
  public final Button addGuardianButton;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final LinearLayout consentLayout;

  @NonNull
  public final Button deleteConsentButton;

  @NonNull
  public final LinearLayout deleteConsentLayout;

  @NonNull
  public final CustomFontTextView deleteConsentTextView;

  @NonNull
  public final CustomFontTextView errorsTextView;

  @NonNull
  public final Switch gdprKidsSwitch;

  @NonNull
  public final CustomFontTextView gdprKidsTextView;

  @NonNull
  public final Switch gdprSwitch;

  @NonNull
  public final CustomFontTextView gdprTextView;

  @NonNull
  public final CustomFontTextView guardiansHeader;

  @NonNull
  public final RecyclerView guardiansRecyclerView;

  @NonNull
  public final CustomFontTextView headlineTextView;

  @NonNull
  public final LinearLayout holidayDetailsButton;

  @NonNull
  public final CustomFontTextView holidayDetailsButtonText;

  @NonNull
  public final CustomFontTextView holidayIntervalButtonText;

  @NonNull
  public final CustomFontTextView kidsHeader;

  @NonNull
  public final RecyclerView kidsRecyclerView;

  @NonNull
  public final CustomFontTextView privacyTextView;

  @NonNull
  public final Switch responsibilitiesSwitch;

  @NonNull
  public final CustomFontTextView responsibilitiesTextView;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final CustomFontTextView screenNameTextView;

  /**
   * A subclass must pass each view in this parameter order, since the fields are assigned
   * positionally. _localFieldCount is the number of observable fields the binding tracks, and
   * KidsOverviewBindingImpl passes 0.
   */
  protected KidsOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addChildButton, Button addGuardianButton, AppCompatButton cancelButton,
      LinearLayout consentLayout, Button deleteConsentButton, LinearLayout deleteConsentLayout,
      CustomFontTextView deleteConsentTextView, CustomFontTextView errorsTextView,
      Switch gdprKidsSwitch, CustomFontTextView gdprKidsTextView, Switch gdprSwitch,
      CustomFontTextView gdprTextView, CustomFontTextView guardiansHeader,
      RecyclerView guardiansRecyclerView, CustomFontTextView headlineTextView,
      LinearLayout holidayDetailsButton, CustomFontTextView holidayDetailsButtonText,
      CustomFontTextView holidayIntervalButtonText, CustomFontTextView kidsHeader,
      RecyclerView kidsRecyclerView, CustomFontTextView privacyTextView,
      Switch responsibilitiesSwitch, CustomFontTextView responsibilitiesTextView,
      AppCompatButton saveButton, CustomFontTextView screenNameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addChildButton = addChildButton;
    this.addGuardianButton = addGuardianButton;
    this.cancelButton = cancelButton;
    this.consentLayout = consentLayout;
    this.deleteConsentButton = deleteConsentButton;
    this.deleteConsentLayout = deleteConsentLayout;
    this.deleteConsentTextView = deleteConsentTextView;
    this.errorsTextView = errorsTextView;
    this.gdprKidsSwitch = gdprKidsSwitch;
    this.gdprKidsTextView = gdprKidsTextView;
    this.gdprSwitch = gdprSwitch;
    this.gdprTextView = gdprTextView;
    this.guardiansHeader = guardiansHeader;
    this.guardiansRecyclerView = guardiansRecyclerView;
    this.headlineTextView = headlineTextView;
    this.holidayDetailsButton = holidayDetailsButton;
    this.holidayDetailsButtonText = holidayDetailsButtonText;
    this.holidayIntervalButtonText = holidayIntervalButtonText;
    this.kidsHeader = kidsHeader;
    this.kidsRecyclerView = kidsRecyclerView;
    this.privacyTextView = privacyTextView;
    this.responsibilitiesSwitch = responsibilitiesSwitch;
    this.responsibilitiesTextView = responsibilitiesTextView;
    this.saveButton = saveButton;
    this.screenNameTextView = screenNameTextView;
  }

  @NonNull
  public static KidsOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless
    // DataBindingUtil.setDefaultComponent has been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KidsOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it in one step, forwarding attachToRoot
    // unchanged to the inflater rather than adding the view by hand.
    return ViewDataBinding.<KidsOverviewBinding>inflateInternal(inflater, R.layout.kids_overview, root, attachToRoot, component);
  }

  @NonNull
  public static KidsOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KidsOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false here match the two-argument form: no parent, no attachment.
    return ViewDataBinding.<KidsOverviewBinding>inflateInternal(inflater, R.layout.kids_overview, null, false, component);
  }

  @NonNull
  public static KidsOverviewBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from kids_overview, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KidsOverviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind returns the general binding type, hence the cast; the layout
    // id selects which subclass is built.
    return (KidsOverviewBinding)bind(component, view, R.layout.kids_overview);
  }
}
