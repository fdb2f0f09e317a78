/*
 * Sends the booking requests of the signed-in user through WSBaseManager. bookingsPath reads the
 * user token on each call and appends the given segments, and each call picks a verb, its params
 * and the response class. The cancel, confirm and new-booking calls start from apiKeyParams, while
 * requestCreateBooking builds its map by hand with the same key.
 */
package de.zenvevan.services.webservice.managers

import de.zenvevan.data.booking.Field
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.presentation.components.model.BookingFormModel
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.webservice.WSConstants
import de.zenvevan.services.webservice.response.BookingResponse
import de.zenvevan.services.webservice.response.BookingsListResponse
import de.zenvevan.services.webservice.volley.VolleyParams
import de.zenvevan.utils.brandConfig.BrandsConfig

/**
 * Manager for bookings. All paths start with v3/users/<token>/bookings.
 */
class WSBookings : WSBaseManager() {

    fun requestAllBookings(restCallback: RestCallback<*>) {
        GET(bookingsPath(), null, BookingsListResponse::class.java, restCallback)
    }

    /**
     * period is "future", "past" or "cancelled", sent as the filter param.
     */
    fun requestPeriodBookings(restCallback: RestCallback<*>, period: String?) {
        val params = VolleyParams().apply {
            put(WSConstants.API_FILTER, period)
        }
        // Sent with GET, so the filter goes into the query string.
        GET(bookingsPath(), params, BookingsListResponse::class.java, restCallback)
    }

    fun requestCancelBooking(code: String?, restCallback: RestCallback<*>) {
        // Sent with PUT, so the API key goes in the form body, not the query; the path ends in
        // <code>/<cancel segment>.
        PUT(bookingsPath(code, WSConstants.API_CANCEL), apiKeyParams(), BookingResponse::class.java, restCallback)
    }

    fun requestConfirmBooking(code: String?, restCallback: RestCallback<*>) {
        PUT(bookingsPath(code, WSConstants.API_CONFIRM), apiKeyParams(), BookingResponse::class.java, restCallback)
    }

    /**
     * Asks for the booking form of an availability: its fields, options and alternatives for the
     * values chosen so far (the model's start and preset field, and the field just changed).
     */
    fun requestNewBooking(bookingFormModel: BookingFormModel?, field: Field?, restCallback: RestCallback<*>) {
        val params = apiKeyParams().apply {
            // The ?. call before toString keeps a missing model or value null rather than turning
            // it into the text "null".
            put(WSConstants.API_AVAILABILITY_ID, bookingFormModel?.availabilityId?.toString())
            put(WSConstants.API_AVAILABILITY_FIELDS_ID_STARTS_AT, bookingFormModel?.startDate?.toString())
            // The preset field is put before the changed field. Both keys come from the same
            // format, so equal ids give the same key.
            bookingFormModel?.fieldId?.let { fieldId ->
                put(String.format(WSConstants.API_AVAILABILITY_FIELDS_ID, fieldId), bookingFormModel.fieldValue)
            }
            field?.let {
                put(String.format(WSConstants.API_AVAILABILITY_FIELDS_ID, it.fieldId), it.value?.toString())
            }
        }
        // Sent with GET, so every param, the API key included, goes into the query string.
        GET(bookingsPath(WSConstants.API_NEW), params, BookingResponse::class.java, restCallback)
    }

    /**
     * fieldsValues are keyed by field id; arrayFieldValues already carry their full
     * "availability[fields][<id>][]" keys.
     */
    fun requestCreateBooking(
        availabilityId: Long,
        isWalkinRegistration: Boolean,
        fieldsValues: HashMap<String, String>,
        arrayFieldValues: HashMap<String, ArrayList<String>>,
        restCallback: RestCallback<*>
    ) {
        val params = HashMap<String, String>()
        params[WSConstants.API_KEY] = BrandsConfig.API_KEY
        params[WSConstants.API_AVAILABILITY_ID] = availabilityId.toString()
        params[WSConstants.API_WALKIN_REGISTRATION] = isWalkinRegistration.toString()
        // Each field id is turned into its full key here; the array values are passed on as they
        // are.
        fieldsValues.forEach { (fieldId, value) ->
            params[String.format(WSConstants.API_AVAILABILITY_FIELDS_ID, fieldId)] = value
        }
        POST(bookingsPath(), VolleyParams(params, arrayFieldValues), BookingResponse::class.java, restCallback)
    }

    private fun apiKeyParams() = VolleyParams().apply {
        put(WSConstants.API_KEY, BrandsConfig.API_KEY)
    }

    /**
     * Example: segments (42, cancel segment) give v3/users/<token>/bookings/42/<cancel segment>,
     * and no segments give the base path alone. A null token or null segment is written as the
     * text "null", as String.format and joinToString do.
     */
    private fun bookingsPath(vararg segments: String?): String {
        val token = PreferencesManager.instance().userToken
        val path = String.format("%s/%s/%s/%s", WSConstants.API_V3, WSConstants.API_USERS, token, WSConstants.API_BOOKINGS)
        return (listOf(path) + segments).joinToString("/")
    }
}
