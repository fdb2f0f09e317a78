/*
 * Starts two paths at once for beacon zones: a background thread reading stored zones and a web
 * request whose answer is saved through DBBeacons. Marking a beacon as last seen also runs on its
 * own thread.
 */
package de.zenvevan.managers

import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.database.managers.DBBeacons
import de.zenvevan.services.webservice.managers.WSBeacons
import de.zenvevan.services.webservice.response.BaseRestResponse
import de.zenvevan.services.webservice.response.BeaconZonesRestResponse
import de.zenvevan.services.webservice.volley.GsonVolleyRequest
import kotlin.concurrent.thread

/**
 * Beacon zones of the checked hotel: stored zones first, then the server's, which replace them.
 */
class BeaconDataManager : BaseManager() {

    fun getBeaconZones(responseCallback: ResponseCallback<*>) {
        // Widened unchecked so the database action and the status listener, which take a
        // BaseRestResponse callback, can share one callback.
        @Suppress("UNCHECKED_CAST")
        val callback = responseCallback as ResponseCallback<BaseRestResponse>
        // The thread is started before the request is sent, but nothing orders its answer relative
        // to the server's.
        thread(block = BeaconZonesFromDbAction(callback))

        val wsBeacons = WSBeacons()
        wsBeacons.requestStatusListener = BeaconZonesWsStatusListener(callback)
        wsBeacons.requestProcessor = GsonVolleyRequest.RequestProcessor<BeaconZonesRestResponse> { response ->
            DBBeacons().saveBeaconZones(response.beacons)
        }
        wsBeacons.getBeaconZones(RestCallback(responseCallback))
    }

    fun updateBeaconLastSeen(beaconId: Long?) {
        // Each call starts its own thread; a null id is passed to DBBeacons unchanged.
        thread { DBBeacons().updateBeaconLastSeen(beaconId) }
    }
}
