/*
 * Exposes the nine views of the activities list screen and static factories that inflate that
 * layout or bind to an existing instance of it. The short inflate and bind overloads add
 * DataBindingUtil's default component and defer to deprecated versions taking it as Object. Those
 * versions give the runtime R.layout.screen_activities_list, and the runtime builds the matching
 * subclass. That subclass finds the views, including an app bar that wraps an included title
 * layout, and stores them through the protected constructor. After construction the fields never
 * change.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import de.zenvevan.R;
import de.zenvevan.presentation.components.views.CustomSwitchView;
import de.zenvevan.presentation.components.views.NoContentView;

import ro.dralato.weather.widgets.SmallWeatherView;

public abstract class ScreenActivitiesListBinding extends ViewDataBinding {
  @NonNull
  public final ExpandableListView activitiesExpandableListView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView datePickerRecyclerView;

  @NonNull
  public final RecyclerView filtersRecyclerView;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final NoContentView noContentView;

  @NonNull
  public final CustomSwitchView notificationSwitchView;

  @NonNull
  public final LinearLayout permissionCardView;

  @NonNull
  public final SmallWeatherView smallWeatherView;

  /**
   * Subclasses call this with views already found in the inflated tree. _localFieldCount is
   * forwarded to ViewDataBinding, which uses it to size its tracking of observable fields.
   */
  protected ScreenActivitiesListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableListView activitiesExpandableListView, AppBarLayout appBar,
      RecyclerView datePickerRecyclerView, RecyclerView filtersRecyclerView,
      CoordinatorLayout mainContent, NoContentView noContentView,
      CustomSwitchView notificationSwitchView, LinearLayout permissionCardView,
      SmallWeatherView smallWeatherView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activitiesExpandableListView = activitiesExpandableListView;
    this.appBar = appBar;
    this.datePickerRecyclerView = datePickerRecyclerView;
    this.filtersRecyclerView = filtersRecyclerView;
    this.mainContent = mainContent;
    this.noContentView = noContentView;
    this.notificationSwitchView = notificationSwitchView;
    this.permissionCardView = permissionCardView;
    this.smallWeatherView = smallWeatherView;
  }

  /**
   * With attachToRoot false, root only lends layout parameters. With true, the new tree becomes
   * root's child.
   */
  @NonNull
  public static ScreenActivitiesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ScreenActivitiesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component travels as Object and may be null. The runtime receives it together with the
    // layout id.
    return ViewDataBinding.<ScreenActivitiesListBinding>inflateInternal(inflater, R.layout.screen_activities_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the root to a container.
   */
  @NonNull
  public static ScreenActivitiesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ScreenActivitiesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ScreenActivitiesListBinding>inflateInternal(inflater, R.layout.screen_activities_list, null, false, component);
  }

  /**
   * Wraps a view that already contains this layout, using the default component.
   */
  public static ScreenActivitiesListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ScreenActivitiesListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must be the root of
    // R.layout.screen_activities_list.
    return (ScreenActivitiesListBinding)bind(component, view, R.layout.screen_activities_list);
  }
}
