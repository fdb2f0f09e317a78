/*
 * Sends one GET without params to v3/users/<token>/<nodes segment>, with the token read from the
 * preferences at call time, and has the answer parsed as a DirectoryRestResponse.
 */
package de.zenvevan.services.webservice.managers

import de.zenvevan.managers.PreferencesManager
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.webservice.WSConstants
import de.zenvevan.services.webservice.response.DirectoryRestResponse

/**
 * Manager for the directory of the checked hotel.
 */
class WSDirectory : WSBaseManager() {

    fun getDirectory(restCallback: RestCallback<*>) {
        val token = PreferencesManager.instance().userToken
        val path = String.format("%s/%s/%s/%s", WSConstants.API_V3, WSConstants.API_USERS, token, WSConstants.API_NODES)
        GET(path, null, DirectoryRestResponse::class.java, restCallback)
    }
}
