/*
 * Sends one GET without params to v3/users/<token>/<offers segment>, with the token read at call
 * time, and has the answer parsed as an OfferResponse.
 */
package de.zenvevan.services.webservice.managers

import de.zenvevan.managers.PreferencesManager
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.webservice.WSConstants
import de.zenvevan.services.webservice.response.OfferResponse

/**
 * Manager for the offers of the checked hotel.
 */
class WSOffers : WSBaseManager() {

    fun getHotelOffers(restCallback: RestCallback<*>) {
        val token = PreferencesManager.instance().userToken
        val path = String.format("%s/%s/%s/%s", WSConstants.API_V3, WSConstants.API_USERS, token, WSConstants.API_OFFERS)
        GET(path, null, OfferResponse::class.java, restCallback)
    }
}
