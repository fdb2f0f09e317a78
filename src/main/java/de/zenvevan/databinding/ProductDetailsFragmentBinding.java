/*
 * Holds final references to the eleven views of the product details layout, together with static
 * factories that either inflate that layout or attach to a view that already holds it. Each
 * overload without a component argument passes DataBindingUtil's default component to its
 * deprecated twin. That twin hands the layout resource id to the data binding runtime, which picks
 * the concrete subclass for the layout. The subclass locates the views and passes them to the
 * protected constructor, so every field is set once and can be read as soon as a factory returns.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.R;
import de.zenvevan.presentation.components.views.CustomFontTextView;

public abstract class ProductDetailsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addQuantityButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final EditText commentEditTextView;

  @NonNull
  public final Button orderButton;

  @NonNull
  public final CustomFontTextView productCaption;

  @NonNull
  public final CustomFontTextView productDetails;

  @NonNull
  public final CustomFontTextView productName;

  @NonNull
  public final CustomFontTextView productQuantityTextView;

  @NonNull
  public final LinearLayout quantityLayout;

  @NonNull
  public final ImageView removeQuantityButton;

  @NonNull
  public final CustomFontTextView screenNameTextView;

  /**
   * Called only by a concrete subclass with views it has already located in the inflated tree.
   * _localFieldCount goes to ViewDataBinding, which uses it to size its tracking of observable
   * fields.
   */
  protected ProductDetailsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addQuantityButton, ImageView closeButton, EditText commentEditTextView,
      Button orderButton, CustomFontTextView productCaption, CustomFontTextView productDetails,
      CustomFontTextView productName, CustomFontTextView productQuantityTextView,
      LinearLayout quantityLayout, ImageView removeQuantityButton,
      CustomFontTextView screenNameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addQuantityButton = addQuantityButton;
    this.closeButton = closeButton;
    this.commentEditTextView = commentEditTextView;
    this.orderButton = orderButton;
    this.productCaption = productCaption;
    this.productDetails = productDetails;
    this.productName = productName;
    this.productQuantityTextView = productQuantityTextView;
    this.quantityLayout = quantityLayout;
    this.removeQuantityButton = removeQuantityButton;
    this.screenNameTextView = screenNameTextView;
  }

  /**
   * As with LayoutInflater, attachToRoot true adds the inflated tree to root. With false, root
   * only supplies layout parameters and the caller adds the view later.
   */
  @NonNull
  public static ProductDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ProductDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed as Object and passed through to the runtime, which may receive null.
    return ViewDataBinding.<ProductDetailsFragmentBinding>inflateInternal(inflater, R.layout.product_details_fragment, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root gets no layout parameters until some container adds it.
   */
  @NonNull
  public static ProductDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ProductDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProductDetailsFragmentBinding>inflateInternal(inflater, R.layout.product_details_fragment, null, false, component);
  }

  /**
   * Used when the view already holds this layout, for example after it was inflated elsewhere.
   */
  public static ProductDetailsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ProductDetailsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the runtime returning the binding mapped to
    // R.layout.product_details_fragment, so the view must be that layout's root.
    return (ProductDetailsFragmentBinding)bind(component, view, R.layout.product_details_fragment);
  }
}
