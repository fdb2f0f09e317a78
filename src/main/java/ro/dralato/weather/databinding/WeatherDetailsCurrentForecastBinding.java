/*
 * Wraps the inflated current-forecast layout, whose root is a LinearLayout, with typed references
 * to two text views and one image view. Both inflate methods inflate that layout and hand the
 * result to bind. bind can also be called directly on an existing tree; it resolves each id under
 * the root and throws an exception naming the first id it cannot find.
 */
package ro.dralato.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ro.dralato.weather.R;

public final class WeatherDetailsCurrentForecastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentSummaryTextView;

  @NonNull
  public final ImageView currentTempImageView;

  @NonNull
  public final TextView currentTempTextView;

  /**
   * Reachable only from bind, after all three lookups have succeeded.
   */
  private WeatherDetailsCurrentForecastBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentSummaryTextView, @NonNull ImageView currentTempImageView,
      @NonNull TextView currentTempTextView) {
    this.rootView = rootView;
    this.currentSummaryTextView = currentSummaryTextView;
    this.currentTempImageView = currentTempImageView;
    this.currentTempTextView = currentTempTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherDetailsCurrentForecastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherDetailsCurrentForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. The view is added to it afterwards only when
    // attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.weather_details_current_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherDetailsCurrentForecastBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order summary, image, temperature. A break leaves id on the failed
    // lookup so the message below names it.
    missingId: {
      id = R.id.current_summary_text_view;
      TextView currentSummaryTextView = rootView.findViewById(id);
      if (currentSummaryTextView == null) {
        break missingId;
      }

      id = R.id.current_temp_image_view;
      ImageView currentTempImageView = rootView.findViewById(id);
      if (currentTempImageView == null) {
        break missingId;
      }

      id = R.id.current_temp_text_view;
      TextView currentTempTextView = rootView.findViewById(id);
      if (currentTempTextView == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root passed to bind is not a LinearLayout.
      return new WeatherDetailsCurrentForecastBinding((LinearLayout) rootView, currentSummaryTextView,
          currentTempImageView, currentTempTextView);
    }
    // Only a break reaches this line, so a successful bind never builds this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
