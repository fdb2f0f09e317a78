/*
 * Wraps the welcome header layout in an object with typed fields: a RelativeLayout root with a
 * current-weather view, a header image, and title and stay text views. The inflate overloads
 * create the tree and call bind. bind finds the four children in order and throws if any is
 * missing, so a returned binding always has every field set. The child ids are read from a second
 * resource class, while the layout id is read from de.zenvevan.R.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.zenvevan.R;
import de.zenvevan.presentation.components.views.CustomFontTextView;

import ro.dralato.weather.widgets.InfoCurrentWeatherView;

public final class WelcomeHomeHeaderHotelImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final InfoCurrentWeatherView welcomeCurrentWeatherView;

  @NonNull
  public final ImageView welcomeHeaderImage;

  @NonNull
  public final CustomFontTextView welcomeHeaderStay;

  @NonNull
  public final CustomFontTextView welcomeHeaderTitle;

  /**
   * Private; only bind builds instances, after confirming that each view exists.
   */
  private WelcomeHomeHeaderHotelImageBinding(@NonNull RelativeLayout rootView,
      @NonNull InfoCurrentWeatherView welcomeCurrentWeatherView,
      @NonNull ImageView welcomeHeaderImage, @NonNull CustomFontTextView welcomeHeaderStay,
      @NonNull CustomFontTextView welcomeHeaderTitle) {
    this.rootView = rootView;
    this.welcomeCurrentWeatherView = welcomeCurrentWeatherView;
    this.welcomeHeaderImage = welcomeHeaderImage;
    this.welcomeHeaderStay = welcomeHeaderStay;
    this.welcomeHeaderTitle = welcomeHeaderTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeHomeHeaderHotelImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeHomeHeaderHotelImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root layout params from parent
    // without attaching it yet. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.welcome_home_header_hotel_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeHomeHeaderHotelImageBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every failed lookup one exit. Because id is set right before each
    // search, the break carries out the id of the first missing view.
    missingId: {
      // The ids come from the other resource class, so their values must match the ids present in
      // the inflated welcome_home_header_hotel_image layout.
      id = de.promptus.mssngr.berghotel_hammersbach.R.id.welcome_current_weather_view;
      InfoCurrentWeatherView welcomeCurrentWeatherView = rootView.findViewById(id);
      if (welcomeCurrentWeatherView == null) {
        break missingId;
      }

      id = de.promptus.mssngr.berghotel_hammersbach.R.id.welcome_header_image;
      ImageView welcomeHeaderImage = rootView.findViewById(id);
      if (welcomeHeaderImage == null) {
        break missingId;
      }

      id = de.promptus.mssngr.berghotel_hammersbach.R.id.welcome_header_stay;
      CustomFontTextView welcomeHeaderStay = rootView.findViewById(id);
      if (welcomeHeaderStay == null) {
        break missingId;
      }

      id = de.promptus.mssngr.berghotel_hammersbach.R.id.welcome_header_title;
      CustomFontTextView welcomeHeaderTitle = rootView.findViewById(id);
      if (welcomeHeaderTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new WelcomeHomeHeaderHotelImageBinding((RelativeLayout) rootView,
          welcomeCurrentWeatherView, welcomeHeaderImage, welcomeHeaderStay, welcomeHeaderTitle);
    }
    // Reached only when a lookup returned null. The resource name shows which header child the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
