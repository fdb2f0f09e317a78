/*
 * Wraps one forecast row: a LinearLayout root with highest and lowest temperature texts, a title
 * text and a weather image. bind looks up the four children by ID but takes
 * weatherDetailsListItemLayout straight from the root, so that field and getRoot return the same
 * view. A missing child stops bind with a NullPointerException naming the first missing ID in the
 * order highest, lowest, title, image.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.zenvevan.R;
import de.zenvevan.presentation.components.views.CustomFontTextView;

public final class WeatherDetailsListItemForecastBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomFontTextView weatherDetailsListItemHighestTemperatureTxt;

    /**
     * Same object as rootView; set from the root in bind rather than found by ID.
     */
    @NonNull
    public final LinearLayout weatherDetailsListItemLayout;

    @NonNull
    public final CustomFontTextView weatherDetailsListItemLowestTemperatureTxt;

    @NonNull
    public final CustomFontTextView weatherDetailsListItemTitleTxt;

    @NonNull
    public final ImageView weatherDetailsListItemWeatherImg;

    /**
     * Expects weatherDetailsListItemLayout to be the root itself; bind passes the same view twice.
     */
    private WeatherDetailsListItemForecastBinding(@NonNull LinearLayout rootView,
                                                  @NonNull CustomFontTextView weatherDetailsListItemHighestTemperatureTxt,
                                                  @NonNull LinearLayout weatherDetailsListItemLayout,
                                                  @NonNull CustomFontTextView weatherDetailsListItemLowestTemperatureTxt,
                                                  @NonNull CustomFontTextView weatherDetailsListItemTitleTxt,
                                                  @NonNull ImageView weatherDetailsListItemWeatherImg) {
        this.rootView = rootView;
        this.weatherDetailsListItemHighestTemperatureTxt = weatherDetailsListItemHighestTemperatureTxt;
        this.weatherDetailsListItemLayout = weatherDetailsListItemLayout;
        this.weatherDetailsListItemLowestTemperatureTxt = weatherDetailsListItemLowestTemperatureTxt;
        this.weatherDetailsListItemTitleTxt = weatherDetailsListItemTitleTxt;
        this.weatherDetailsListItemWeatherImg = weatherDetailsListItemWeatherImg;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeatherDetailsListItemForecastBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent: no parent params and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WeatherDetailsListItemForecastBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent,
                                                                boolean attachToParent) {
        // Attaching is left to the next step, so attachToParent true requires a non-null parent
        // for addView.
        View root = inflater.inflate(R.layout.weather_details_list_item_forecast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WeatherDetailsListItemForecastBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup so that the error after the labeled block names the
        // missing view.
        int id;
        missingId:
        {
            id = R.id.weather_details_list_item_highestTemperatureTxt;
            CustomFontTextView weatherDetailsListItemHighestTemperatureTxt = rootView.findViewById(
                    id);
            if (weatherDetailsListItemHighestTemperatureTxt == null) {
                break missingId;
            }

            // Taken from the root without a lookup, so id is left unchanged; a root of another
            // type throws ClassCastException here, before the lowest-temperature lookup.
            LinearLayout weatherDetailsListItemLayout = (LinearLayout) rootView;

            id = R.id.weather_details_list_item_lowestTemperatureTxt;
            CustomFontTextView weatherDetailsListItemLowestTemperatureTxt = rootView.findViewById(
                    id);
            if (weatherDetailsListItemLowestTemperatureTxt == null) {
                break missingId;
            }

            id = R.id.weather_details_list_item_titleTxt;
            CustomFontTextView weatherDetailsListItemTitleTxt = rootView.findViewById(id);
            if (weatherDetailsListItemTitleTxt == null) {
                break missingId;
            }

            // Last lookup; if it fails, id holds the image ID.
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
        // Example: if only the title text is missing, the highest and lowest lookups succeed, id
        // holds the title ID, and the message ends with that ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
