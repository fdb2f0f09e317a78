/*
 * Resolves a deeplink with a GET to v3/deeplinks/resolve, passing the link as the deeplink
 * parameter rather than in the path. Its callback is typed to DeeplinkRestResponse, unlike the
 * wildcard callbacks of the other managers.
 */
package de.zenvevan.services.webservice.managers

import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.webservice.WSConstants
import de.zenvevan.services.webservice.response.DeeplinkRestResponse
import de.zenvevan.services.webservice.volley.VolleyParams

class WSDeeplinks : WSBaseManager() {

    fun getResolvedDeeplink(deeplink: String, restCallback: RestCallback<DeeplinkRestResponse>) {
        val path = String.format("%s/%s/%s", WSConstants.API_V3, WSConstants.DEEPLINKS, WSConstants.RESOLVE)
        val params: MutableMap<String, String> = HashMap()
        params[WSConstants.DEEPLINK] = deeplink
        GET(path, VolleyParams(params), DeeplinkRestResponse::class.java, restCallback)
    }

}
