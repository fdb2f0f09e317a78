/*
 * Declares the data-binding holder for the screen_directory layout. It exposes an app bar, a list,
 * coordinator content, a no-content view, a permission card and a weather view as final fields
 * that the constructor sets once. The overloads without a component fill in DataBindingUtil's
 * default component and forward to the deprecated overloads that take one. Those overloads pass
 * layout id screen_directory to ViewDataBinding, and the concrete ScreenDirectoryBindingImpl
 * supplies the views.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import de.zenvevan.R;
import de.zenvevan.presentation.components.views.NoContentView;

import ro.dralato.weather.widgets.SmallWeatherView;

public abstract class ScreenDirectoryBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ListView listView;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final NoContentView noContentView;

  @NonNull
  public final LinearLayout permissionCardView;

  @NonNull
  public final SmallWeatherView weatherView;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observable fields the
   * binding tracks.
   */
  protected ScreenDirectoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ListView listView, CoordinatorLayout mainContent,
      NoContentView noContentView, LinearLayout permissionCardView, SmallWeatherView weatherView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.listView = listView;
    this.mainContent = mainContent;
    this.noContentView = noContentView;
    this.permissionCardView = permissionCardView;
    this.weatherView = weatherView;
  }

  @NonNull
  public static ScreenDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScreenDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding mapped to this layout id. The explicit type argument fixes the
    // return type.
    return ViewDataBinding.<ScreenDirectoryBinding>inflateInternal(inflater, R.layout.screen_directory, root, attachToRoot, component);
  }

  @NonNull
  public static ScreenDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScreenDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root view gets no layout params from a container and is never
    // attached.
    return ViewDataBinding.<ScreenDirectoryBinding>inflateInternal(inflater, R.layout.screen_directory, null, false, component);
  }

  public static ScreenDirectoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScreenDirectoryBinding bind(@NonNull View view, @Nullable Object component) {
    // This is the library's static bind, which takes the component first. The cast assumes the
    // binding registered for screen_directory is a ScreenDirectoryBinding.
    return (ScreenDirectoryBinding)bind(component, view, R.layout.screen_directory);
  }
}
