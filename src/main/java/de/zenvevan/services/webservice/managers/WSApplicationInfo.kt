/*
 * Fetches application info with a single GET to v3/apps, without parameters, and parses the result
 * into ApplicationInfoRestResponse.
 */
package de.zenvevan.services.webservice.managers

import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.webservice.WSConstants
import de.zenvevan.services.webservice.response.ApplicationInfoRestResponse

/**
 * Manager for application information.
 */
class WSApplicationInfo : WSBaseManager() {

    fun getApplicationInfo(restCallback: RestCallback<*>) {
        val path = String.format("%s/%s", WSConstants.API_V3, WSConstants.API_APPS)
        GET(path, null, ApplicationInfoRestResponse::class.java, restCallback)
    }

}
