/*
 * Holds the views of the weather details screen: a RelativeLayout root with a background image, a
 * toolbar with a custom-font title, a scroll view and several linear containers, among them an
 * hourly weather list from a separate weather widgets package. inflate creates the layout,
 * optionally attaches it, and passes the root to bind. bind looks up all eight children in field
 * order and builds the binding only if every one is found. Callers reach each view through its
 * public final field and the root through getRoot.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import de.zenvevan.R;
import de.zenvevan.presentation.components.views.CustomFontTextView;

import ro.dralato.weather.widgets.details.hourlyWeatherWidgets.HourlyWeatherRecyclerView;

/**
 * Every field is set once in the private constructor, which only bind calls.
 */
public final class WeatherActivityDetailsBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout activityWeatherDetails;

    @NonNull
    public final ImageView backgroundImageView;

    @NonNull
    public final CustomFontTextView customTitleToolBar;

    @NonNull
    public final HourlyWeatherRecyclerView hourlyWeatherList;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final LinearLayout weatherDayContainerLayout;

    @NonNull
    public final LinearLayout weatherDetailsListLayout;

    @NonNull
    public final Toolbar weatherDetailsToolbarActionbarTitle;

    private WeatherActivityDetailsBinding(@NonNull RelativeLayout rootView,
                                          @NonNull LinearLayout activityWeatherDetails,
                                          @NonNull ImageView backgroundImageView,
                                          @NonNull CustomFontTextView customTitleToolBar,
                                          @NonNull HourlyWeatherRecyclerView hourlyWeatherList,
                                          @NonNull ScrollView scrollView,
                                          @NonNull LinearLayout weatherDayContainerLayout,
                                          @NonNull LinearLayout weatherDetailsListLayout,
                                          @NonNull Toolbar weatherDetailsToolbarActionbarTitle) {
        this.rootView = rootView;
        this.activityWeatherDetails = activityWeatherDetails;
        this.backgroundImageView = backgroundImageView;
        this.customTitleToolBar = customTitleToolBar;
        this.hourlyWeatherList = hourlyWeatherList;
        this.scrollView = scrollView;
        this.weatherDayContainerLayout = weatherDayContainerLayout;
        this.weatherDetailsListLayout = weatherDetailsListLayout;
        this.weatherDetailsToolbarActionbarTitle = weatherDetailsToolbarActionbarTitle;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeatherActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no layout params from one and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WeatherActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Passing parent with false lets the inflater size the root from the parent's params
        // without adding it; attachToParent true then adds it explicitly, so that case needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.weather_activity_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WeatherActivityDetailsBinding bind(@NonNull View rootView) {
        // id always names the view being looked up; the first null result breaks out of the
        // labeled block with id still set, so only the first missing view in this order is
        // reported even if more are absent.
        int id;
        missingId:
        {
            id = R.id.activity_weather_details;
            LinearLayout activityWeatherDetails = rootView.findViewById(id);
            if (activityWeatherDetails == null) {
                break missingId;
            }

            id = R.id.background_image_view;
            ImageView backgroundImageView = rootView.findViewById(id);
            if (backgroundImageView == null) {
                break missingId;
            }

            // This one ID comes from an R class of another package, unlike the other seven.
            id = de.promptus.mssngr.berghotel_hammersbach.R.id.customTitleToolBar;
            CustomFontTextView customTitleToolBar = rootView.findViewById(id);
            if (customTitleToolBar == null) {
                break missingId;
            }

            id = R.id.hourly_weather_list;
            // findViewById is generic, so the result is cast to HourlyWeatherRecyclerView; a view
            // of another type under this ID throws ClassCastException.
            HourlyWeatherRecyclerView hourlyWeatherList = rootView.findViewById(id);
            if (hourlyWeatherList == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.weather_day_container_layout;
            LinearLayout weatherDayContainerLayout = rootView.findViewById(id);
            if (weatherDayContainerLayout == null) {
                break missingId;
            }

            id = R.id.weather_details_list_layout;
            LinearLayout weatherDetailsListLayout = rootView.findViewById(id);
            if (weatherDetailsListLayout == null) {
                break missingId;
            }

            id = R.id.weather_details_toolbar_actionbar_title;
            Toolbar weatherDetailsToolbarActionbarTitle = rootView.findViewById(id);
            if (weatherDetailsToolbarActionbarTitle == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed; the root must be a RelativeLayout or
            // the cast throws.
            return new WeatherActivityDetailsBinding((RelativeLayout) rootView,
                    activityWeatherDetails, backgroundImageView, customTitleToolBar,
                    hourlyWeatherList, scrollView, weatherDayContainerLayout, weatherDetailsListLayout,
                    weatherDetailsToolbarActionbarTitle);
        }
        // Example: if scroll_view is absent, the first four lookups pass, id holds the scroll_view
        // ID, and the NullPointerException message ends with that ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
