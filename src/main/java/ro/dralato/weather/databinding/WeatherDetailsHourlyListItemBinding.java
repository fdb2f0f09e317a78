/*
 * Wraps one row layout of the hourly list: a LinearLayout root with three text views and one image
 * view. Code either inflates the layout through inflate or calls bind on an existing row view;
 * both paths end in bind, which resolves all four ids and throws on the first missing one. The
 * fields are final, so an instance stays tied to the one view tree it was bound from.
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

public final class WeatherDetailsHourlyListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView weatherHourlyListItemDegreesTextView;

  @NonNull
  public final TextView weatherHourlyListItemHourTextView;

  @NonNull
  public final ImageView weatherHourlyListItemImageView;

  @NonNull
  public final TextView weatherHourlyListItemPrecipTextView;

  /**
   * Private; only bind calls it, after every lookup has returned a non-null view.
   */
  private WeatherDetailsHourlyListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView weatherHourlyListItemDegreesTextView,
      @NonNull TextView weatherHourlyListItemHourTextView,
      @NonNull ImageView weatherHourlyListItemImageView,
      @NonNull TextView weatherHourlyListItemPrecipTextView) {
    this.rootView = rootView;
    this.weatherHourlyListItemDegreesTextView = weatherHourlyListItemDegreesTextView;
    this.weatherHourlyListItemHourTextView = weatherHourlyListItemHourTextView;
    this.weatherHourlyListItemImageView = weatherHourlyListItemImageView;
    this.weatherHourlyListItemPrecipTextView = weatherHourlyListItemPrecipTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherDetailsHourlyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherDetailsHourlyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params. The row is attached only when attachToParent is
    // true, and in that case parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.weather_details_hourly_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherDetailsHourlyListItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups go degrees, hour, image, precip. id always holds the one in progress, so the
    // first absent view is the one reported, even if later ones are also absent.
    missingId: {
      id = R.id.weather_hourly_list_item_degrees_text_view;
      TextView weatherHourlyListItemDegreesTextView = rootView.findViewById(id);
      if (weatherHourlyListItemDegreesTextView == null) {
        break missingId;
      }

      id = R.id.weather_hourly_list_item_hour_text_view;
      TextView weatherHourlyListItemHourTextView = rootView.findViewById(id);
      if (weatherHourlyListItemHourTextView == null) {
        break missingId;
      }

      id = R.id.weather_hourly_list_item_image_view;
      ImageView weatherHourlyListItemImageView = rootView.findViewById(id);
      if (weatherHourlyListItemImageView == null) {
        break missingId;
      }

      id = R.id.weather_hourly_list_item_precip_text_view;
      TextView weatherHourlyListItemPrecipTextView = rootView.findViewById(id);
      if (weatherHourlyListItemPrecipTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws a ClassCastException.
      return new WeatherDetailsHourlyListItemBinding((LinearLayout) rootView,
          weatherHourlyListItemDegreesTextView, weatherHourlyListItemHourTextView,
          weatherHourlyListItemImageView, weatherHourlyListItemPrecipTextView);
    }
    // Reached only by a break; the numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
