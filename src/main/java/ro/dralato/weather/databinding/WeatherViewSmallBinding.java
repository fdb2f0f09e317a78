/*
 * Wraps the small weather view layout: a RelativeLayout root with five views, namely an
 * InfoCurrentWeatherView, a progress bar, a details button, a summary text and a LinearLayout.
 * inflate builds the layout and calls bind. bind can also wrap an existing tree; it looks up each
 * id in field order and throws on the first one not found. A returned instance therefore always
 * has every field set, and each field keeps pointing at the same view for the instance's lifetime.
 */
package ro.dralato.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ro.dralato.weather.R;
import ro.dralato.weather.widgets.InfoCurrentWeatherView;

public final class WeatherViewSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * findViewById infers this custom type from the assignment, so a view of another class under
   * this id fails with a ClassCastException during bind.
   */
  @NonNull
  public final InfoCurrentWeatherView infoCurrentWeatherView;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final ImageButton weatherDetailsButton;

  @NonNull
  public final TextView weatherSummaryTextView;

  @NonNull
  public final LinearLayout weatherView;

  private WeatherViewSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull InfoCurrentWeatherView infoCurrentWeatherView, @NonNull ProgressBar progressView,
      @NonNull ImageButton weatherDetailsButton, @NonNull TextView weatherSummaryTextView,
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
    // parent is used only for layout params unless attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.weather_view_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherViewSmallBinding bind(@NonNull View rootView) {
    int id;
    // The lookups follow field order, from the info view to the weather view. id keeps the current
    // id so that a break reports the first absent view.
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
      TextView weatherSummaryTextView = rootView.findViewById(id);
      if (weatherSummaryTextView == null) {
        break missingId;
      }

      id = R.id.weather_view;
      LinearLayout weatherView = rootView.findViewById(id);
      if (weatherView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new WeatherViewSmallBinding((RelativeLayout) rootView, infoCurrentWeatherView,
          progressView, weatherDetailsButton, weatherSummaryTextView, weatherView);
    }
    // Only a break reaches here; getResourceName gives the readable name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
