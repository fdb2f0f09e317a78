/*
 * Builds the hotel requests. There is a venues search by position that carries no user token;
 * three calls under v3/users/<token> check in, check out or read the checked hotel; and a URL
 * builder for the weather feed sends nothing itself. Every request expects a HotelRestResponse,
 * and the token is read from the preferences on each call.
 */
package de.zenvevan.services.webservice.managers

import de.zenvevan.managers.PreferencesManager
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.webservice.WSConstants
import de.zenvevan.services.webservice.response.HotelRestResponse
import de.zenvevan.services.webservice.volley.VolleyParams

/**
 * Manager for hotels: the participating hotels, check-in, check-out and the checked hotel.
 */
class WSHotels : WSBaseManager() {

    /**
     * v3/venues?lat=<latitude>&lng=<longitude>; the server sorts the hotels by distance.
     */
    fun getParticipatingHotelsGroup(latitude: Double, longitude: Double, restCallback: RestCallback<*>) {
        val params = VolleyParams().apply {
            // Coordinates are sent as Kotlin's Double.toString text, e.g. 48.1374 stays 48.1374;
            // GET puts them in the query string.
            put(WSConstants.API_LATITUDE, latitude.toString())
            put(WSConstants.API_LONGITUDE, longitude.toString())
        }
        val path = String.format("%s/%s", WSConstants.API_V3, WSConstants.API_VENUES)
        GET(path, params, HotelRestResponse::class.java, restCallback)
    }

    /**
     * The weather feed of a hotel, read by the weather module: v3/feed/<brandSlug>/<slug>/weather.
     */
    fun createWeatherURL(brandSlug: String?, slug: String?): String? {
        // Returns null without building a URL when either slug is missing, so callers get a
        // nullable URL.
        if (brandSlug == null || slug == null) return null
        return createUrl(String.format("%s/%s/%s/%s/%s", WSConstants.API_V3, WSConstants.API_FEED, brandSlug, slug, WSConstants.API_WEATHER))
    }

    fun checkInUserToHotel(propertyId: String?, restCallback: RestCallback<*>) {
        val token = PreferencesManager.instance().userToken
        val params = VolleyParams().apply {
            // Sent with POST, so the property id goes in the form body; a null id is handed to
            // VolleyParams as it is.
            put(WSConstants.API_PROPERTY_ID, propertyId)
        }
        val path = String.format("%s/%s/%s/%s", WSConstants.API_V3, WSConstants.API_USERS, token, WSConstants.API_CHECK_IN)
        POST(path, params, HotelRestResponse::class.java, restCallback)
    }

    fun checkOutUserFromHotel(restCallback: RestCallback<*>) {
        val token = PreferencesManager.instance().userToken
        val path = String.format("%s/%s/%s/%s", WSConstants.API_V3, WSConstants.API_USERS, token, WSConstants.API_CHECK_OUT)
        POST(path, null, HotelRestResponse::class.java, restCallback)
    }

    fun getUserCheckedHotel(restCallback: RestCallback<*>) {
        val token = PreferencesManager.instance().userToken
        val path = String.format("%s/%s/%s/%s", WSConstants.API_V3, WSConstants.API_USERS, token, WSConstants.API_VENUE)
        GET(path, null, HotelRestResponse::class.java, restCallback)
    }
}
