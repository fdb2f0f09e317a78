/*
 * Map button whose title is the address text and whose target is a coordinate pair. A tap opens
 * SimpleMapActivity with the latitude and longitude as extras.
 */
package de.zenvevan.presentation.components.views.detailsButtons.actions;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;

import de.zenvevan.R;
import de.zenvevan.presentation.SimpleMapActivity;
import de.zenvevan.presentation.components.views.detailsButtons.DetailButtonView;
import de.zenvevan.presentation.components.views.detailsButtons.DetailsButton;
import de.zenvevan.utils.Utils;

public class DetailsButtonMap extends DetailsButton<LatLng> {

  public DetailsButtonMap(LatLng latLng, String address) {
    super(latLng,
        address,
        R.drawable.icon_pin);
  }

  public boolean isValid() {
    // Validity checks only the address title. A button with zero coordinates can still be shown,
    // but tapping it does nothing.
    return title != null && !title.isEmpty();
  }

  public void performClickAction(final DetailButtonView detailButtonView) {
    if ((targetObject.longitude != 0) && (targetObject.latitude != 0)) {
      Bundle bundle = new Bundle();
      bundle.putDouble("simple.map.activity.latitude", targetObject.latitude);
      bundle.putDouble("simple.map.activity.longitude", targetObject.longitude);

      // The view's context must be an Activity, or this cast fails.
      Utils.startClassActivityWithExtra((Activity)detailButtonView.getContext(), SimpleMapActivity.class, bundle, false);
    }
  }

  public String defaultGATracking() {
    return "Map button clicked";
  }
}
