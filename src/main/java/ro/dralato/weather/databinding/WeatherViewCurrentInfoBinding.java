/*
 * Wraps the current-info layout, a LinearLayout root with one image view and one temperature text
 * view. Both inflate methods inflate the layout and pass the root to bind, which finds the two
 * children by id and throws an exception naming whichever is missing first.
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

public final class WeatherViewCurrentInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView weatherImageView;

  @NonNull
  public final TextView weatherTempTextView;

  /**
   * Private; bind calls it only after both lookups succeed.
   */
  private WeatherViewCurrentInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView weatherImageView, @NonNull TextView weatherTempTextView) {
    this.rootView = rootView;
    this.weatherImageView = weatherImageView;
    this.weatherTempTextView = weatherTempTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherViewCurrentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherViewCurrentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is then called on it. Otherwise
    // parent only shapes the layout params.
    View root = inflater.inflate(R.layout.weather_view_current_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherViewCurrentInfoBinding bind(@NonNull View rootView) {
    int id;
    // The image is checked before the text, so if both are absent only the image id is reported.
    missingId: {
      id = R.id.weather_image_view;
      ImageView weatherImageView = rootView.findViewById(id);
      if (weatherImageView == null) {
        break missingId;
      }

      id = R.id.weather_temp_text_view;
      TextView weatherTempTextView = rootView.findViewById(id);
      if (weatherTempTextView == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root passed to bind is not a LinearLayout.
      return new WeatherViewCurrentInfoBinding((LinearLayout) rootView, weatherImageView,
          weatherTempTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
