/*
 * Creates a MapView in code below the logo toolbar, with its camera already set to the coordinates
 * from the extras, and adds a marker once the map is ready. Each lifecycle event is forwarded to
 * the MapView, as that view requires: starting calls go after super, stopping calls before it.
 */
package de.zenvevan.presentation

import android.os.Bundle
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import de.zenvevan.R
import de.zenvevan.databinding.ScreenSimpleMapBinding
import de.zenvevan.utils.GAUtils

/**
 * Shows one place, given by the LATITUDE_KEY and LONGITUDE_KEY extras, with a marker on a map that
 * opens centred on it.
 */
class SimpleMapActivity : BaseActivity(), OnMapReadyCallback {

    lateinit var location: LatLng
        private set
    private lateinit var mapView: MapView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ScreenSimpleMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        shouldEnableUpNavigation()
        mActionBarConfigurator.setActionBarTitle(R.string.map)
        GAUtils.trackScreenName("Map Screen", this)

        // A missing extra reads as 0.0, so a launch without coordinates centres the map on
        // latitude 0, longitude 0.
        location = LatLng(intent.getDoubleExtra(LATITUDE_KEY, 0.0), intent.getDoubleExtra(LONGITUDE_KEY, 0.0))
        val options = GoogleMapOptions().camera(CameraPosition.fromLatLngZoom(location, MAP_ZOOM))
        mapView = MapView(this, options)
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Keeps the logo toolbar visible by laying the map out under it rather than over it.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.toolbar_actionbar_logo)
        binding.root.addView(mapView, layoutParams)
        // Must run in onCreate with the saved state, so the map can restore itself after
        // recreation.
        mapView.onCreate(savedInstanceState)
        mapView.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Called asynchronously after getMapAsync; location is already set then, because it is
        // assigned before the map is requested.
        googleMap.addMarker(MarkerOptions().position(location))
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        mapView.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapView.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        mapView.onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    /**
     * Passing the same bundle lets the MapView save its own state, which onCreate hands back to it
     * on recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    companion object {
        const val LATITUDE_KEY = "simple.map.activity.latitude"
        const val LONGITUDE_KEY = "simple.map.activity.longitude"
        private const val MAP_ZOOM = 15f
    }
}
