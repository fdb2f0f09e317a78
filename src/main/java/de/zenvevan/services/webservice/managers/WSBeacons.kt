/*
 * Requests beacon zones with one GET to v3/estimote/beacons/<slug>, parsed into
 * BeaconZonesRestResponse. The slug comes from HotelManager.checkedHotel at call time.
 */
package de.zenvevan.services.webservice.managers

import de.zenvevan.managers.HotelManager
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.webservice.WSConstants
import de.zenvevan.services.webservice.response.BeaconZonesRestResponse

/**
 * Manager for beacons. It requests the beacon zones of the checked hotel.
 */
class WSBeacons : WSBaseManager() {

    fun getBeaconZones(restCallback: RestCallback<*>) {
        // If no hotel is checked, slug is null. String.format then writes the text null as the
        // last path segment.
        val slug = HotelManager.checkedHotel?.slug
        val path = String.format("%s/%s/%s/%s", WSConstants.API_V3, WSConstants.API_ESTIMOTE, WSConstants.API_BEACONS, slug)
        GET(path, null, BeaconZonesRestResponse::class.java, restCallback)
    }

}
