/*
 * Requests beacon zones from the web service on create and hands the returned beacons to a
 * BeaconManager, with the activity as Context, to start them. onDestroy stops proximity
 * observation. create returns null when there is no checked hotel or it has no estimote
 * configuration.
 */
package de.zenvevan.presenters.beacons

import android.content.Context
import de.zenvevan.data.beacons.BeaconZone
import de.zenvevan.managers.BeaconDataManager
import de.zenvevan.managers.BeaconManager
import de.zenvevan.managers.HotelManager
import de.zenvevan.presentation.BaseNavigationActivity
import de.zenvevan.presenters.BasePresenter
import de.zenvevan.presenters.BaseViewPresented
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.webservice.response.BeaconZonesRestResponse

class BeaconPresenter(private val view: BaseNavigationActivity,
                      private val beaconManager: BeaconManager) : BasePresenter() {

    fun onCreate() =
            BeaconDataManager().getBeaconZones(BeaconResponseHandler(CallbackType.BEACONS_GET_ZONES))

    fun onDestroy() = beaconManager.stopProximityObservation()

    fun startBeacons(beacons: ArrayList<BeaconZone>) = beaconManager.startBeacons(beacons, view as Context)


    private inner class BeaconResponseHandler internal constructor(requestType: CallbackType) : BasePresenter.BaseResponseHandler<BeaconZonesRestResponse>(requestType, view as BaseViewPresented) {

        override fun handleSuccess(response: BeaconZonesRestResponse): Boolean {
            // Beacons start only when the status is exactly "success", but true is returned either
            // way.
            if (response.status == "success") {
                startBeacons(response.beacons)
            }
            return true
        }
    }

    companion object {

        /**
         * Each let short-circuits on null, so a missing hotel or estimote config yields null
         * instead of a presenter.
         */
        fun create(view: BaseNavigationActivity): BeaconPresenter? =
                HotelManager.checkedHotel?.estimote?.let { config -> BeaconManager(config) }?.let { manager -> BeaconPresenter(view, manager) }
    }
}
