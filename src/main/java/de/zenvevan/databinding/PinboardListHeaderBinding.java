/*
 * Abstract binding for the pinboard list header that exposes one custom-font text view as
 * headerTitle; a subclass passes the view in together with the component, root and observed-field
 * count.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.presentation.components.views.CustomFontTextView;

/**
 * Data-binding base for pinboard_list_header.
 */
public abstract class PinboardListHeaderBinding extends ViewDataBinding {
  @NonNull
  public final CustomFontTextView headerTitle;

  protected PinboardListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontTextView headerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerTitle = headerTitle;
  }
}
