/*
 * Wraps a small current-forecast layout: a LinearLayout root holding a summary text, a temperature
 * image and a temperature text. bind checks the three children in that order and throws on the
 * first missing one; inflate builds the layout and delegates to bind.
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

public final class WeatherDetailsCurrentForecastBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomFontTextView currentSummaryTextView;

    @NonNull
    public final ImageView currentTempImageView;

    @NonNull
    public final CustomFontTextView currentTempTextView;

    /**
     * Private so that every instance comes from bind, after all three views were found.
     */
    private WeatherDetailsCurrentForecastBinding(@NonNull LinearLayout rootView,
                                                 @NonNull CustomFontTextView currentSummaryTextView,
                                                 @NonNull ImageView currentTempImageView,
                                                 @NonNull CustomFontTextView currentTempTextView) {
        this.rootView = rootView;
        this.currentSummaryTextView = currentSummaryTextView;
        this.currentTempImageView = currentTempImageView;
        this.currentTempTextView = currentTempTextView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeatherDetailsCurrentForecastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WeatherDetailsCurrentForecastBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        // The inflater does not attach the root; it is added to parent only when attachToParent is
        // true, which then needs parent to be non-null.
        View root = inflater.inflate(R.layout.weather_details_current_forecast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WeatherDetailsCurrentForecastBinding bind(@NonNull View rootView) {
        // Set before each lookup so the error path can name the view that was not found.
        int id;
        missingId:
        {
            id = R.id.current_summary_text_view;
            CustomFontTextView currentSummaryTextView = rootView.findViewById(id);
            if (currentSummaryTextView == null) {
                break missingId;
            }

            // Example: if current_temp_image_view is missing, the summary lookup succeeded, id now
            // holds the image ID, and the exception names it rather than current_temp_text_view
            // even if that is also absent.
            id = R.id.current_temp_image_view;
            ImageView currentTempImageView = rootView.findViewById(id);
            if (currentTempImageView == null) {
                break missingId;
            }

            id = R.id.current_temp_text_view;
            CustomFontTextView currentTempTextView = rootView.findViewById(id);
            if (currentTempTextView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new WeatherDetailsCurrentForecastBinding((LinearLayout) rootView,
                    currentSummaryTextView, currentTempImageView, currentTempTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
