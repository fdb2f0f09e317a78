/*
 * Declares the data-binding holder for the screen_main_details layout and exposes eleven views.
 * These are a collapsing app bar with its toolbar, two CustomFontTextViews, a gallery, a nested
 * scroll view, a web view, an info view, a buttons view and a floating action button. The fields
 * are final and set once from the constructor's arguments, which the concrete
 * ScreenMainDetailsBindingImpl supplies from its mapped view array. The overloads without a
 * component use DataBindingUtil's default component and forward to the deprecated overloads that
 * take one. Those overloads pass layout id screen_main_details to ViewDataBinding.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.zenvevan.R;
import de.zenvevan.presentation.components.views.CustomFontTextView;
import de.zenvevan.presentation.components.views.DetailsScreenButtonsView;
import de.zenvevan.presentation.components.views.DetailsScreenInfoView;
import de.zenvevan.presentation.components.views.gallery.GalleryPageView;

public abstract class ScreenMainDetailsBinding extends ViewDataBinding {
  @NonNull
  public final WebView activityDescription;

  @NonNull
  public final GalleryPageView activityImagesGallery;

  @NonNull
  public final AppBarLayout appBarLayoutDetailsScreen;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CustomFontTextView customTitleToolBar;

  @NonNull
  public final DetailsScreenButtonsView detailsButtonsView;

  @NonNull
  public final DetailsScreenInfoView detailsInfoScreen;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final FloatingActionButton shoppingCartFab;

  @NonNull
  public final CustomFontTextView titleTextView;

  @NonNull
  public final Toolbar toolbarActionbarTitle;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observable fields to track.
   * The concrete subclass passes 0.
   */
  protected ScreenMainDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView activityDescription, GalleryPageView activityImagesGallery,
      AppBarLayout appBarLayoutDetailsScreen, CollapsingToolbarLayout collapsingToolbar,
      CustomFontTextView customTitleToolBar, DetailsScreenButtonsView detailsButtonsView,
      DetailsScreenInfoView detailsInfoScreen, NestedScrollView nestedScrollView,
      FloatingActionButton shoppingCartFab, CustomFontTextView titleTextView,
      Toolbar toolbarActionbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityDescription = activityDescription;
    this.activityImagesGallery = activityImagesGallery;
    this.appBarLayoutDetailsScreen = appBarLayoutDetailsScreen;
    this.collapsingToolbar = collapsingToolbar;
    this.customTitleToolBar = customTitleToolBar;
    this.detailsButtonsView = detailsButtonsView;
    this.detailsInfoScreen = detailsInfoScreen;
    this.nestedScrollView = nestedScrollView;
    this.shoppingCartFab = shoppingCartFab;
    this.titleTextView = titleTextView;
    this.toolbarActionbarTitle = toolbarActionbarTitle;
  }

  @NonNull
  public static ScreenMainDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns the globally set binding component, or null if
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScreenMainDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and only when attachToRoot is true is the inflated view added
    // to it.
    return ViewDataBinding.<ScreenMainDetailsBinding>inflateInternal(inflater, R.layout.screen_main_details, root, attachToRoot, component);
  }

  @NonNull
  public static ScreenMainDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScreenMainDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view is neither attached nor given layout params from
    // a container.
    return ViewDataBinding.<ScreenMainDetailsBinding>inflateInternal(inflater, R.layout.screen_main_details, null, false, component);
  }

  public static ScreenMainDetailsBinding bind(@NonNull View view) {
    // Use this on a view already inflated from screen_main_details, since the library picks the
    // binding by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScreenMainDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding the library returns for screen_main_details is a
    // ScreenMainDetailsBinding.
    return (ScreenMainDetailsBinding)bind(component, view, R.layout.screen_main_details);
  }
}
