/*
 * Wraps the current-weather info layout, a LinearLayout root holding a weather image and a
 * temperature text view, in an object with typed fields. Both inflate overloads build the view
 * tree and pass it to bind, which looks up each child by id and either returns a fully filled
 * binding or throws, naming the first id it could not find.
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

public final class WeatherViewCurrentInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView weatherImageView;

  @NonNull
  public final CustomFontTextView weatherTempTextView;

  /**
   * Private, so instances only come from bind, after every child has been found to be non-null.
   */
  private WeatherViewCurrentInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView weatherImageView, @NonNull CustomFontTextView weatherTempTextView) {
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
    // Passing parent with attachToRoot false lets the parent supply layout params while attaching
    // stays a separate step. attachToParent true needs a non-null parent, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.weather_view_current_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherViewCurrentInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is a single failure exit. Each lookup stores its id before searching, so
    // a break leaves id set to the view that was absent.
    missingId: {
      id = R.id.weather_image_view;
      ImageView weatherImageView = rootView.findViewById(id);
      if (weatherImageView == null) {
        break missingId;
      }

      id = R.id.weather_temp_text_view;
      CustomFontTextView weatherTempTextView = rootView.findViewById(id);
      if (weatherTempTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new WeatherViewCurrentInfoBinding((LinearLayout) rootView, weatherImageView,
          weatherTempTextView);
    }
    // getResourceName turns the numeric id into a readable name, so the message shows which child
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
