/*
 * Gives typed access to the seven views of the contact screen: a collapsing app bar with an image,
 * a title, a button row and a column of detail cells inside a nested scroll view. The overloads
 * that omit a component supply DataBindingUtil's default one and delegate to deprecated versions.
 * These pass R.layout.screen_contact to the data binding runtime, which selects the concrete
 * subclass. The subclass locates the views and passes them to the protected constructor, which
 * assigns each final field exactly once.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.zenvevan.R;
import de.zenvevan.presentation.components.views.CustomFontTextView;
import de.zenvevan.presentation.components.views.DetailsScreenButtonsView;

public abstract class ScreenContactBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayoutDetailsScreen;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final DetailsScreenButtonsView detailsButtonsView;

  @NonNull
  public final LinearLayout detailsCellsView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final CustomFontTextView titleTextView;

  @NonNull
  public final ImageView venueImage;

  /**
   * Only subclasses call this, after locating every view. _localFieldCount goes to
   * ViewDataBinding, which sizes its tracking of observable fields from it.
   */
  protected ScreenContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayoutDetailsScreen, CollapsingToolbarLayout collapsingToolbar,
      DetailsScreenButtonsView detailsButtonsView, LinearLayout detailsCellsView,
      NestedScrollView nestedScrollView, CustomFontTextView titleTextView, ImageView venueImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayoutDetailsScreen = appBarLayoutDetailsScreen;
    this.collapsingToolbar = collapsingToolbar;
    this.detailsButtonsView = detailsButtonsView;
    this.detailsCellsView = detailsCellsView;
    this.nestedScrollView = nestedScrollView;
    this.titleTextView = titleTextView;
    this.venueImage = venueImage;
  }

  /**
   * attachToRoot decides whether the inflated tree joins root. Otherwise root only provides layout
   * parameters.
   */
  @NonNull
  public static ScreenContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ScreenContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed as Object, may be null, and is handed to the runtime unchanged.
    return ViewDataBinding.<ScreenContactBinding>inflateInternal(inflater, R.layout.screen_contact, root, attachToRoot, component);
  }

  /**
   * Without a parent the root has no layout parameters until a container adds it.
   */
  @NonNull
  public static ScreenContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ScreenContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ScreenContactBinding>inflateInternal(inflater, R.layout.screen_contact, null, false, component);
  }

  /**
   * For a view that already holds the contact layout, bound with the default component.
   */
  public static ScreenContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ScreenContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of R.layout.screen_contact.
    return (ScreenContactBinding)bind(component, view, R.layout.screen_contact);
  }
}
