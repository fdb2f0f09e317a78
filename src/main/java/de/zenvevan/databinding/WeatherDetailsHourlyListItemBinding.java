/*
 * Wraps one row of an hourly weather list: a LinearLayout root holding an hour text, a weather
 * image, a degrees text and a precipitation text. inflate creates the row and bind resolves the
 * four children by ID into public final fields. A row missing any of them fails with a
 * NullPointerException naming the first missing ID in bind's lookup order, which is degrees, hour,
 * image, precipitation.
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

public final class WeatherDetailsHourlyListItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomFontTextView weatherHourlyListItemDegreesTextView;

    @NonNull
    public final CustomFontTextView weatherHourlyListItemHourTextView;

    @NonNull
    public final ImageView weatherHourlyListItemImageView;

    @NonNull
    public final CustomFontTextView weatherHourlyListItemPrecipTextView;

    private WeatherDetailsHourlyListItemBinding(@NonNull LinearLayout rootView,
                                                @NonNull CustomFontTextView weatherHourlyListItemDegreesTextView,
                                                @NonNull CustomFontTextView weatherHourlyListItemHourTextView,
                                                @NonNull ImageView weatherHourlyListItemImageView,
                                                @NonNull CustomFontTextView weatherHourlyListItemPrecipTextView) {
        this.rootView = rootView;
        this.weatherHourlyListItemDegreesTextView = weatherHourlyListItemDegreesTextView;
        this.weatherHourlyListItemHourTextView = weatherHourlyListItemHourTextView;
        this.weatherHourlyListItemImageView = weatherHourlyListItemImageView;
        this.weatherHourlyListItemPrecipTextView = weatherHourlyListItemPrecipTextView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeatherDetailsHourlyListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the row gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WeatherDetailsHourlyListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        // attachToParent true with a null parent reaches parent.addView and throws.
        View root = inflater.inflate(R.layout.weather_details_hourly_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WeatherDetailsHourlyListItemBinding bind(@NonNull View rootView) {
        // id carries the ID of the lookup in progress; breaking out of missingId leaves it on the
        // failed one.
        int id;
        missingId:
        {
            id = R.id.weather_hourly_list_item_degrees_text_view;
            CustomFontTextView weatherHourlyListItemDegreesTextView = rootView.findViewById(id);
            if (weatherHourlyListItemDegreesTextView == null) {
                break missingId;
            }

            id = R.id.weather_hourly_list_item_hour_text_view;
            CustomFontTextView weatherHourlyListItemHourTextView = rootView.findViewById(id);
            if (weatherHourlyListItemHourTextView == null) {
                break missingId;
            }

            id = R.id.weather_hourly_list_item_image_view;
            ImageView weatherHourlyListItemImageView = rootView.findViewById(id);
            if (weatherHourlyListItemImageView == null) {
                break missingId;
            }

            // Last check: reaching the return below means all four views were found.
            id = R.id.weather_hourly_list_item_precip_text_view;
            CustomFontTextView weatherHourlyListItemPrecipTextView = rootView.findViewById(id);
            if (weatherHourlyListItemPrecipTextView == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new WeatherDetailsHourlyListItemBinding((LinearLayout) rootView,
                    weatherHourlyListItemDegreesTextView, weatherHourlyListItemHourTextView,
                    weatherHourlyListItemImageView, weatherHourlyListItemPrecipTextView);
        }
        // Example: a row lacking only the hour text breaks after the second lookup, so id holds
        // the hour ID and getResourceName turns it into the resource name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
