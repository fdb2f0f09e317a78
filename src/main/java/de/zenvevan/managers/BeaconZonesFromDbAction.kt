package de.zenvevan.managers

import de.zenvevan.services.callbacks.DataBaseCallback
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.database.managers.DBBeacons
import de.zenvevan.services.webservice.response.BaseRestResponse
import de.zenvevan.services.webservice.response.BeaconZonesRestResponse

// Loads the beacon zones from the database through a DataBaseCallback.
internal class BeaconZonesFromDbAction(private val responseCallback: ResponseCallback<BaseRestResponse>) : () -> Unit {
    /**
     * Lets this action be used wherever a () -> Unit is expected; each call reads the database
     * again.
     */
    override fun invoke() {
        loadZones()
    }



    /**
     * Loads the beacon zones from the database and hands them to the response callback.
     */
    private fun loadZones() {
        // Results and errors reach responseCallback through DataBaseCallback.
        DBBeacons().loadBeaconZones(object : DataBaseCallback<BeaconZonesRestResponse>(responseCallback) {
            override fun processData(baseRestResponse: BeaconZonesRestResponse) {

            }
        })
    }
}
