/*
 * Holds typed references to the order-complete screen's close button, screen-name text view and
 * web view. A subclass constructor supplies them, and ViewDataBinding keeps the binding component,
 * the root view and the count of observed fields.
 */
package de.zenvevan.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.presentation.components.views.CustomFontTextView;
import de.zenvevan.presentation.components.views.CustomWebView;

/**
 * Data-binding base for order_complete_fragment.
 */
public abstract class OrderCompleteFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final CustomFontTextView screenNameTextView;

  @NonNull
  public final CustomWebView successWebView;

  protected OrderCompleteFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeButton, CustomFontTextView screenNameTextView,
      CustomWebView successWebView) {
    // The superclass must be set up first; the three view fields are final, so they are assigned
    // once here and never replaced.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.screenNameTextView = screenNameTextView;
    this.successWebView = successWebView;
  }
}
