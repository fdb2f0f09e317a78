/*
 * Wraps the small weather layout in an object with typed fields: a RelativeLayout root holding the
 * current-weather info view, a progress bar, a details button, a summary text view and a
 * LinearLayout container. The inflate overloads create the tree and delegate to bind. bind checks
 * the five children in a fixed order and throws on the first one missing, so a binding object
 * always has every field set.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.zenvevan.R;
import de.zenvevan.presentation.components.views.CustomFontTextView;

import ro.dralato.weather.widgets.InfoCurrentWeatherView;

public final class WeatherViewSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final InfoCurrentWeatherView infoCurrentWeatherView;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final ImageButton weatherDetailsButton;

  @NonNull
  public final CustomFontTextView weatherSummaryTextView;

  @NonNull
  public final LinearLayout weatherView;

  /**
   * Private; bind is the only caller, and it passes non-null views only.
   */
  private WeatherViewSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull InfoCurrentWeatherView infoCurrentWeatherView, @NonNull ProgressBar progressView,
      @NonNull ImageButton weatherDetailsButton, @NonNull CustomFontTextView weatherSummaryTextView,
      @NonNull LinearLayout weatherView) {
    this.rootView = rootView;
    this.infoCurrentWeatherView = infoCurrentWeatherView;
    this.progressView = progressView;
    this.weatherDetailsButton = weatherDetailsButton;
    this.weatherSummaryTextView = weatherSummaryTextView;
    this.weatherView = weatherView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherViewSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherViewSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to provide layout params; attachToRoot stays false so that
    // attaching can happen in one place, the addView below.
    View root = inflater.inflate(R.layout.weather_view_small, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherViewSmallBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it holds the failing view's id. If
    // progress_view is absent, for example, the info view check has passed, id equals
    // R.id.progress_view, and the remaining three lookups never run.
    missingId: {
      id = R.id.info_current_weather_view;
      InfoCurrentWeatherView infoCurrentWeatherView = rootView.findViewById(id);
      if (infoCurrentWeatherView == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.weather_details_button;
      ImageButton weatherDetailsButton = rootView.findViewById(id);
      if (weatherDetailsButton == null) {
        break missingId;
      }

      id = R.id.weather_summary_text_view;
      CustomFontTextView weatherSummaryTextView = rootView.findViewById(id);
      if (weatherSummaryTextView == null) {
        break missingId;
      }

      id = R.id.weather_view;
      LinearLayout weatherView = rootView.findViewById(id);
      if (weatherView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's top element must be a RelativeLayout
      // or this line throws ClassCastException.
      return new WeatherViewSmallBinding((RelativeLayout) rootView, infoCurrentWeatherView,
          progressView, weatherDetailsButton, weatherSummaryTextView, weatherView);
    }
    // Reached only through a break. The resource name makes the thrown message identify the
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
