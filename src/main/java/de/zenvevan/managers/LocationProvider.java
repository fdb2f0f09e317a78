/*
 * Tells whether a user position is known, reads it through PreferencesManager, and refreshes it
 * from the platform LocationManager when location permission is granted. loadLocation prefers a
 * cached fix from GPS, then from network; failing that, it asks the first enabled provider for one
 * update on the main looper. Each fix found goes through locationFound, which saves it before
 * telling the listener, so getLatitude already returns the new value inside the callback.
 */
package de.zenvevan.managers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import de.zenvevan.utils.ApplicationProvider;

/**
 * The user's last known position, kept in the preferences so it survives restarts. 0/0 means
 * unknown.
 */
public class LocationProvider {

    /**
     * Each loadLocation call ends in exactly one of these two methods, unless a requested single
     * update never arrives.
     */
    public interface OnLocationFound {
        void onLocationFound(Location location);

        void onLocationNotFoundError(String message);
    }

    private static LocationProvider instance;

    /**
     * Synchronized so two threads calling at once cannot create two instances.
     */
    public static synchronized LocationProvider instance() {
        if (instance == null) {
            instance = new LocationProvider();
        }
        return instance;
    }

    public double getLatitude() {
        return PreferencesManager.Companion.instance().getPreferenceUserLocation().getLatitude();
    }

    public double getLongitude() {
        return PreferencesManager.Companion.instance().getPreferenceUserLocation().getLongitude();
    }

    /**
     * Either coordinate being non-zero counts as known: latitude 0.0 with longitude 13.4 returns
     * true, and only exactly 0/0 returns false.
     */
    public boolean haveCoordinates() {
        return getLatitude() != 0.0 || getLongitude() != 0.0;
    }

    public boolean hasLocationPermissions() {
        Context context = ApplicationProvider.context();
        // Coarse permission alone is enough to pass this check.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Takes the last known position, or waits for one fix, stores it and reports it on the main
     * thread.
     */
    @SuppressLint("MissingPermission")
    @SuppressWarnings("deprecation")
    public void loadLocation(OnLocationFound listener) {
        if (!hasLocationPermissions()) {
            listener.onLocationNotFoundError("Location permission not granted");
            return;
        }
        LocationManager locationManager = (LocationManager) ApplicationProvider.context().getSystemService(Context.LOCATION_SERVICE);
        String provider = null;
        // GPS is tried before network; the first provider with a cached fix wins at once.
        for (String candidate : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(candidate)) {
                Location lastKnown = locationManager.getLastKnownLocation(candidate);
                if (lastKnown != null) {
                    locationFound(lastKnown, listener);
                    return;
                }
                // Keeps the first enabled provider, so the single update goes to GPS whenever it
                // is on, even without a cached fix.
                if (provider == null) {
                    provider = candidate;
                }
            }
        }
        if (provider == null) {
            listener.onLocationNotFoundError("Location services are disabled");
            return;
        }
        // Asks the chosen provider for one fix, delivered on the main looper; the platform drops
        // the request after that fix.
        locationManager.requestSingleUpdate(provider, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                locationFound(location, listener);
            }
        }, Looper.getMainLooper());
    }

    private void locationFound(Location location, OnLocationFound listener) {
        // Stored first, so the listener and later readers see the same position.
        PreferencesManager.Companion.instance().savePreferenceUserLocation(location);
        listener.onLocationFound(location);
    }
}
