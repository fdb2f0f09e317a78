/*
 * Wraps the hourly list layout: a FrameLayout root holding a RecyclerView. inflate builds the
 * layout and defers to bind, which finds the RecyclerView by id and throws if it is absent. The
 * root is exposed both through getRoot and as hourlyWeatherView.
 */
package ro.dralato.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ro.dralato.weather.R;

public final class WeatherDetailsHourlyListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView hourlyWeatherRecyclerView;

  /**
   * Always the same object as rootView, because bind assigns it from the root without a lookup.
   */
  @NonNull
  public final FrameLayout hourlyWeatherView;

  private WeatherDetailsHourlyListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView hourlyWeatherRecyclerView, @NonNull FrameLayout hourlyWeatherView) {
    this.rootView = rootView;
    this.hourlyWeatherRecyclerView = hourlyWeatherRecyclerView;
    this.hourlyWeatherView = hourlyWeatherView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherDetailsHourlyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherDetailsHourlyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.weather_details_hourly_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherDetailsHourlyListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hourly_weather_recycler_view;
      RecyclerView hourlyWeatherRecyclerView = rootView.findViewById(id);
      if (hourlyWeatherRecyclerView == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root itself is used. A root that is not a
      // FrameLayout fails this cast with a ClassCastException.
      FrameLayout hourlyWeatherView = (FrameLayout) rootView;

      return new WeatherDetailsHourlyListBinding((FrameLayout) rootView, hourlyWeatherRecyclerView,
          hourlyWeatherView);
    }
    // Only the RecyclerView lookup can break, so this message always names its id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
