/*
 * Abstract binding type for the navigation layout that exposes the binding of its included retry
 * layout and offers static inflate helpers.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.R;

/**
 * Data-binding base for main_navigation.
 */
public abstract class MainNavigationBinding extends ViewDataBinding {
  @NonNull
  public final RetryLayoutBinding retryLayout;

  protected MainNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RetryLayoutBinding retryLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retryLayout = retryLayout;
  }

  @NonNull
  public static MainNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, then delegates to the overload that takes a component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the root of the
    // returned binding to a view hierarchy.
    return ViewDataBinding.<MainNavigationBinding>inflateInternal(inflater, R.layout.main_navigation, null, false, component);
  }
}
