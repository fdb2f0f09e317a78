/*
 * Wraps one forecast row layout: a LinearLayout root holding a title text, a weather image, and
 * highest and lowest temperature texts. The root is exposed twice, through getRoot and as
 * weatherDetailsListItemLayout. inflate builds the layout and calls bind, which resolves the four
 * child ids in turn and throws an exception naming the first one it cannot find. The fields are
 * final and every one is non-null in any returned instance.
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

public final class WeatherDetailsListItemForecastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView weatherDetailsListItemHighestTemperatureTxt;

  /**
   * Always the same object as rootView; bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final LinearLayout weatherDetailsListItemLayout;

  @NonNull
  public final TextView weatherDetailsListItemLowestTemperatureTxt;

  @NonNull
  public final TextView weatherDetailsListItemTitleTxt;

  @NonNull
  public final ImageView weatherDetailsListItemWeatherImg;

  /**
   * Private, so bind is the only way to create an instance and every field has passed its null
   * check.
   */
  private WeatherDetailsListItemForecastBinding(@NonNull LinearLayout rootView,
      @NonNull TextView weatherDetailsListItemHighestTemperatureTxt,
      @NonNull LinearLayout weatherDetailsListItemLayout,
      @NonNull TextView weatherDetailsListItemLowestTemperatureTxt,
      @NonNull TextView weatherDetailsListItemTitleTxt,
      @NonNull ImageView weatherDetailsListItemWeatherImg) {
    this.rootView = rootView;
    this.weatherDetailsListItemHighestTemperatureTxt = weatherDetailsListItemHighestTemperatureTxt;
    this.weatherDetailsListItemLayout = weatherDetailsListItemLayout;
    this.weatherDetailsListItemLowestTemperatureTxt = weatherDetailsListItemLowestTemperatureTxt;
    this.weatherDetailsListItemTitleTxt = weatherDetailsListItemTitleTxt;
    this.weatherDetailsListItemWeatherImg = weatherDetailsListItemWeatherImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherDetailsListItemForecastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherDetailsListItemForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. If attachToParent is true, parent must be non-null,
    // or the addView below throws.
    View root = inflater.inflate(R.layout.weather_details_list_item_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherDetailsListItemForecastBinding bind(@NonNull View rootView) {
    int id;
    // The order is highest, then the root layout, then lowest, title and image. The first absent
    // view ends the block and becomes the one reported.
    missingId: {
      id = R.id.weather_details_list_item_highestTemperatureTxt;
      TextView weatherDetailsListItemHighestTemperatureTxt = rootView.findViewById(id);
      if (weatherDetailsListItemHighestTemperatureTxt == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds the highest-temperature id; that is harmless,
      // because this step cannot break. A root that is not a LinearLayout throws a
      // ClassCastException on this cast.
      LinearLayout weatherDetailsListItemLayout = (LinearLayout) rootView;

      id = R.id.weather_details_list_item_lowestTemperatureTxt;
      TextView weatherDetailsListItemLowestTemperatureTxt = rootView.findViewById(id);
      if (weatherDetailsListItemLowestTemperatureTxt == null) {
        break missingId;
      }

      id = R.id.weather_details_list_item_titleTxt;
      TextView weatherDetailsListItemTitleTxt = rootView.findViewById(id);
      if (weatherDetailsListItemTitleTxt == null) {
        break missingId;
      }

      id = R.id.weather_details_list_item_weatherImg;
      ImageView weatherDetailsListItemWeatherImg = rootView.findViewById(id);
      if (weatherDetailsListItemWeatherImg == null) {
        break missingId;
      }

      return new WeatherDetailsListItemForecastBinding((LinearLayout) rootView,
          weatherDetailsListItemHighestTemperatureTxt, weatherDetailsListItemLayout,
          weatherDetailsListItemLowestTemperatureTxt, weatherDetailsListItemTitleTxt,
          weatherDetailsListItemWeatherImg);
    }
    // Reached only by a break, so id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
