/*
 * Wraps the inflated weather details screen layout, holding typed references to its FrameLayout
 * root and to seven views found inside it by id. Callers get an instance in one of two ways:
 * through one of the two inflate methods, both of which end in bind, or by calling bind on a view
 * tree they already have. bind resolves every required id and throws if any view is absent, so a
 * returned instance always has all fields set. An instance holds nothing beyond these final
 * references.
 */
package ro.dralato.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import ro.dralato.weather.R;
import ro.dralato.weather.widgets.details.hourlyWeatherWidgets.HourlyWeatherRecyclerView;

public final class WeatherActivityDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout activityWeatherDetails;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final HourlyWeatherRecyclerView hourlyWeatherList;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout weatherDayContainerLayout;

  @NonNull
  public final LinearLayout weatherDetailsListLayout;

  @NonNull
  public final Toolbar weatherDetailsToolbarActionbarTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private WeatherActivityDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout activityWeatherDetails, @NonNull ImageView backgroundImageView,
      @NonNull HourlyWeatherRecyclerView hourlyWeatherList, @NonNull ScrollView scrollView,
      @NonNull LinearLayout weatherDayContainerLayout, @NonNull LinearLayout weatherDetailsListLayout,
      @NonNull Toolbar weatherDetailsToolbarActionbarTitle) {
    this.rootView = rootView;
    this.activityWeatherDetails = activityWeatherDetails;
    this.backgroundImageView = backgroundImageView;
    this.hourlyWeatherList = hourlyWeatherList;
    this.scrollView = scrollView;
    this.weatherDayContainerLayout = weatherDayContainerLayout;
    this.weatherDetailsListLayout = weatherDetailsListLayout;
    this.weatherDetailsToolbarActionbarTitle = weatherDetailsToolbarActionbarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always using false lets the inflater derive layout params from parent
    // without attaching. Attachment happens only in the next step, so a true attachToParent needs
    // a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.weather_activity_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherActivityDetailsBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so after a break it still names the view that failed.
    int id;
    // Each lookup either falls through or breaks out of this labeled block, in field order. If
    // both scroll_view and the toolbar id were absent, the block stops at scroll_view and only
    // that one is reported.
    missingId: {
      id = R.id.activity_weather_details;
      LinearLayout activityWeatherDetails = rootView.findViewById(id);
      if (activityWeatherDetails == null) {
        break missingId;
      }

      id = R.id.background_image_view;
      ImageView backgroundImageView = rootView.findViewById(id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.hourly_weather_list;
      HourlyWeatherRecyclerView hourlyWeatherList = rootView.findViewById(id);
      if (hourlyWeatherList == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.weather_day_container_layout;
      LinearLayout weatherDayContainerLayout = rootView.findViewById(id);
      if (weatherDayContainerLayout == null) {
        break missingId;
      }

      id = R.id.weather_details_list_layout;
      LinearLayout weatherDetailsListLayout = rootView.findViewById(id);
      if (weatherDetailsListLayout == null) {
        break missingId;
      }

      id = R.id.weather_details_toolbar_actionbar_title;
      Toolbar weatherDetailsToolbarActionbarTitle = rootView.findViewById(id);
      if (weatherDetailsToolbarActionbarTitle == null) {
        break missingId;
      }

      // The cast expects the root to be a FrameLayout; any other root type fails here with a
      // ClassCastException.
      return new WeatherActivityDetailsBinding((FrameLayout) rootView, activityWeatherDetails,
          backgroundImageView, hourlyWeatherList, scrollView, weatherDayContainerLayout,
          weatherDetailsListLayout, weatherDetailsToolbarActionbarTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
