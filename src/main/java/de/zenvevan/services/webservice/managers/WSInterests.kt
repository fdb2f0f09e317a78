/*
 * Sends one GET without params to v3/users/<token>/<interests segment>, with the token read from
 * the preferences at call time, and has the answer parsed as an InterestResponse.
 */
package de.zenvevan.services.webservice.managers

import de.zenvevan.managers.PreferencesManager
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.webservice.WSConstants
import de.zenvevan.services.webservice.response.InterestResponse

/**
 * Manager for the interest groups that filter activities.
 */
class WSInterests : WSBaseManager() {

    fun getInterestsList(restCallback: RestCallback<*>) {
        val token = PreferencesManager.instance().userToken
        val path = String.format("%s/%s/%s/%s", WSConstants.API_V3, WSConstants.API_USERS, token, WSConstants.API_INTERESTS)
        GET(path, null, InterestResponse::class.java, restCallback)
    }
}
