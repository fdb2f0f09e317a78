/*
 * Binds the details_screen_button layout to typed view references: the root LinearLayout, two text
 * views and two images. Callers get an instance in one of two ways: one of the static inflate
 * overloads inflates the layout, or bind wraps a view already inflated from it. Each path hands
 * the work to the data binding runtime, which builds the concrete subclass and fills the five
 * final fields through the protected constructor. Overloads without a component argument pass the
 * default data binding component, and the deprecated ones take it explicitly.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.R;
import de.zenvevan.presentation.components.views.CustomFontTextView;

public abstract class DetailsScreenButtonBinding extends ViewDataBinding {
  @NonNull
  public final CustomFontTextView additionalDetailsTextView;

  @NonNull
  public final ImageView detailsImage;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final CustomFontTextView detailsTextView;

  @NonNull
  public final ImageView directionsImage;

  /**
   * Called by the concrete subclass once the runtime has located the views. _localFieldCount is
   * the number of observable fields the subclass tracks and goes to the base class unchanged.
   */
  protected DetailsScreenButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontTextView additionalDetailsTextView, ImageView detailsImage,
      LinearLayout detailsLayout, CustomFontTextView detailsTextView, ImageView directionsImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalDetailsTextView = additionalDetailsTextView;
    this.detailsImage = detailsImage;
    this.detailsLayout = detailsLayout;
    this.detailsTextView = detailsTextView;
    this.directionsImage = directionsImage;
  }

  @NonNull
  public static DetailsScreenButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload so both share one inflation path; when attachToRoot
    // is true the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailsScreenButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DetailsScreenButtonBinding>inflateInternal(inflater, R.layout.details_screen_button, root, attachToRoot, component);
  }

  @NonNull
  public static DetailsScreenButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailsScreenButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DetailsScreenButtonBinding>inflateInternal(inflater, R.layout.details_screen_button, null, false, component);
  }

  public static DetailsScreenButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailsScreenButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime looks up or creates the binding for details_screen_button on this view, and the
    // cast assumes the view was inflated from that layout.
    return (DetailsScreenButtonBinding)bind(component, view, R.layout.details_screen_button);
  }
}
