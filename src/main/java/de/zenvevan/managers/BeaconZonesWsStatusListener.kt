/*
 * On a not-modified reply to the beacon-zones request, loads the stored zones from the database on
 * the calling thread. It wraps them in a BeaconZonesRestResponse marked "not_modified" and
 * delivers it through onSuccess on the UI thread, so callers receive the cached zones as a normal
 * success.
 */
package de.zenvevan.managers

import de.zenvevan.data.beacons.BeaconZone
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.database.managers.DBBeacons
import de.zenvevan.services.webservice.response.BaseRestResponse
import de.zenvevan.services.webservice.response.BeaconZonesRestResponse
import de.zenvevan.services.webservice.volley.GsonVolleyRequest
import de.zenvevan.utils.Utils

class BeaconZonesWsStatusListener(private val responseCallback: ResponseCallback<BaseRestResponse>) : GsonVolleyRequest.RequestStatusListener<BeaconZonesRestResponse> {

    override fun notModifiedStatus() {
        val zones: ArrayList<BeaconZone> = DBBeacons().loadBeaconZones()

        val beaconZonesRestResponse = BeaconZonesRestResponse(zones)
        beaconZonesRestResponse.setStatus("not_modified")
        Utils.runOnUIThread(Runnable { responseCallback.onSuccess(beaconZonesRestResponse) })
    }
}
