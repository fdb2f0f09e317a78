/*
 * Abstract data binding for the hotel welcome fragment. It exposes the bottom call-to-action
 * include, an optional toolbar include and a RecyclerView. Static inflate and bind methods
 * delegate to ViewDataBinding, which builds the concrete subclass that matches the inflated layout
 * variant. The overloads without a component argument fill in DataBindingUtil's default component.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.zenvevan.R;

public abstract class WelcomeHomeHotelFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CtaBottomLayoutBinding ctaBottomLayout;

  /**
   * Nullable because some layout variants have no toolbar view. The Sw600dp subclass always passes
   * null here, so callers must check before use.
   */
  @Nullable
  public final AppBarTranslucentLogoBinding toolbarActionbarTitle;

  @NonNull
  public final RecyclerView welcomeRecyclerView;

  /**
   * _localFieldCount is the number of observable fields tracked for change callbacks. Both
   * subclasses shown pass 0.
   */
  protected WelcomeHomeHotelFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CtaBottomLayoutBinding ctaBottomLayout, AppBarTranslucentLogoBinding toolbarActionbarTitle,
      RecyclerView welcomeRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctaBottomLayout = ctaBottomLayout;
    this.toolbarActionbarTitle = toolbarActionbarTitle;
    this.welcomeRecyclerView = welcomeRecyclerView;
  }

  @NonNull
  public static WelcomeHomeHotelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WelcomeHomeHotelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates welcome_home_hotel_fragment and returns the binding built for
    // whichever variant of that layout was chosen; with attachToRoot true, root must be non-null.
    return ViewDataBinding.<WelcomeHomeHotelFragmentBinding>inflateInternal(inflater, R.layout.welcome_home_hotel_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static WelcomeHomeHotelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WelcomeHomeHotelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the inflated root gets no layout params from a
    // parent.
    return ViewDataBinding.<WelcomeHomeHotelFragmentBinding>inflateInternal(inflater, R.layout.welcome_home_hotel_fragment, null, false, component);
  }

  @NonNull
  public static WelcomeHomeHotelFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WelcomeHomeHotelFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed so that bind can verify the view belongs to this layout before
    // casting the result.
    return (WelcomeHomeHotelFragmentBinding)bind(component, view, R.layout.welcome_home_hotel_fragment);
  }
}
