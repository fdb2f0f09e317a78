/*
 * Signs the user in to or out of a convention and lists the user's conventions, using the stored
 * user token read on each call. Sign-in POSTs convention_code to users/<token>/conventions.
 * Sign-out DELETEs users/<token>/conventions/<code>. Both paths lack the v3 prefix that
 * getUserConventions uses. All three requests parse into ConventionRestResponse.
 */
package de.zenvevan.services.webservice.managers

import de.zenvevan.managers.PreferencesManager
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.webservice.WSConstants
import de.zenvevan.services.webservice.response.ConventionRestResponse
import de.zenvevan.services.webservice.volley.VolleyParams

/**
 * Manager for Convention. It coordinates convention related requests.
 */
class WSConvention : WSBaseManager() {

    fun signInToConvention(conventionCode: String, restCallback: RestCallback<*>?) {
        val path = String.format(
            "%s/%s/%s",
            WSConstants.API_USERS, PreferencesManager.instance().userToken, WSConstants.API_CONVENTIONS
        )
        val params: MutableMap<String, String> = HashMap()
        params[WSConstants.API_CONVENTION_CODE] = conventionCode
        POST(path, VolleyParams(params), ConventionRestResponse::class.java, restCallback)
    }

    /**
     * A null conventionCode is formatted as the text null in the last path segment.
     */
    fun signOutConvention(conventionCode: String?, restCallback: RestCallback<*>?) {
        val path = String.format(
            "%s/%s/%s/%s",
            WSConstants.API_USERS, PreferencesManager.instance().userToken, WSConstants.API_CONVENTIONS, conventionCode
        )
        DELETE(path, null, ConventionRestResponse::class.java, restCallback)

    }

    fun getUserConventions(restCallback: RestCallback<*>?) {
        val path = String.format("%s/%s/%s/%s", WSConstants.API_V3, WSConstants.API_USERS, PreferencesManager.instance().userToken, WSConstants.API_CONVENTIONS)
        GET(path, null, ConventionRestResponse::class.java, restCallback)
    }
}
