/*
 * Books, confirms, cancels and lists bookings through the web service, keeping the last fetched
 * booking groups in memory and remembering default values for form fields in a local database.
 * Each request builds a new WSBookings and wraps the caller's callback in a RestCallback. The list
 * requests share bookingsGroups with a not-modified handler and a cache-delivery step. Fresh list
 * responses replace the groups and reschedule local notifications. clearCache drops both the
 * in-memory groups and the Volley caches, so the next list request falls back to the network.
 */
package de.zenvevan.managers

import de.zenvevan.data.booking.BookableContent
import de.zenvevan.data.booking.Booking
import de.zenvevan.data.booking.BookingsGroup
import de.zenvevan.data.booking.Field
import de.zenvevan.presentation.components.model.BookingFormModel
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.database.managers.DBFieldDefaultValue
import de.zenvevan.services.webservice.managers.WSBookings
import de.zenvevan.services.webservice.response.BookingResponse
import de.zenvevan.services.webservice.response.BookingsListResponse
import de.zenvevan.services.webservice.volley.GsonVolleyRequest
import de.zenvevan.services.webservice.volley.VolleyManager
import de.zenvevan.utils.Utils
import de.zenvevan.utils.localNotifications.custom.BookingsLocalNotificationsManager
import kotlin.concurrent.thread

object BookingsManager {
    /**
     * Last booking groups from a list response, or null until one arrives or after clearCache;
     * null is how the helpers below tell "nothing in memory" apart.
     */
    private var bookingsGroups: ArrayList<BookingsGroup>? = null

    fun requestCancelBooking(booking: Booking<BookableContent>, responseCallback: ResponseCallback<BookingResponse>) {
        // The processor does nothing, so the only effect of a cancel is what the wrapped callback
        // does with the response; the booking is found by its code.
        val requestProcessor = GsonVolleyRequest.RequestProcessor { _: BookingResponse? -> }
        val requester = WSBookings()
        requester.requestProcessor = requestProcessor
        requester.requestCancelBooking(booking.code, RestCallback(responseCallback))
    }

    fun requestCreateBooking(
        availabilityId: Long,
        isWalkinRegistration: Boolean,
        fieldsValues: HashMap<String, String>,
        arrayFieldValues: HashMap<String, ArrayList<String>>,
        responseCallback: ResponseCallback<BookingResponse>
    ) {
        // Creation leaves bookingsGroups as it is, so the list stays stale until the next list
        // request or clearCache.
        val requestProcessor = GsonVolleyRequest.RequestProcessor { _: BookingResponse -> }
        val requester = WSBookings()
        requester.requestProcessor = requestProcessor
        requester.requestCreateBooking(
            availabilityId,
            isWalkinRegistration,
            fieldsValues,
            arrayFieldValues,
            RestCallback(
                responseCallback
            )
        )
    }

    fun requestConfirmBooking(booking: Booking<BookableContent>, responseCallback: ResponseCallback<BookingResponse>) {
        val requestProcessor = GsonVolleyRequest.RequestProcessor { _: BookingResponse -> }
        val requester = WSBookings()
        requester.requestProcessor = requestProcessor
        requester.requestConfirmBooking(booking.code, RestCallback(responseCallback))
    }

    fun requestNewBooking(bookingFormModel: BookingFormModel?, selectedField: Field?, responseCallback: ResponseCallback<BookingResponse>) {
        val requester = WSBookings()
        // A not-modified status brings no body, so the earlier BookingResponse is read back from
        // the Volley cache under the callback's type and handed over on the UI thread.
        requester.requestStatusListener = object : GsonVolleyRequest.RequestStatusListener<Any?> {
            override fun notModifiedStatus() {
                val response = VolleyManager.instance().getCache(responseCallback.callbackType, BookingResponse::class.java)
                Utils.runOnUIThread { responseCallback.onSuccess(response) }
            }
        }
        requester.requestNewBooking(bookingFormModel, selectedField, RestCallback(responseCallback))
    }

    fun requestAllBookings(responseCallback: ResponseCallback<BookingsListResponse>) {
        val requester = WSBookings()
        // On not-modified, the cached list is used only when nothing is held in memory yet;
        // otherwise the call to deliverBookingsResponseIfExists below has already served the
        // caller.
        requester.requestStatusListener = GsonVolleyRequest.RequestStatusListener<Any> { handleBookingsRequestNotModified(responseCallback) }
        requester.requestProcessor =
            GsonVolleyRequest.RequestProcessor { bookingsListResponse: BookingsListResponse ->
                bookingsGroups = bookingsListResponse.getBookingsGroups()
                // A fresh list replaces the in-memory groups before local notifications are
                // rescheduled from them.
                BookingsLocalNotificationsManager.scheduleBookingsNotifications(bookingsGroups)
            }
        requester.requestAllBookings(RestCallback(responseCallback))
        // Runs right after the request is issued, so a caller with groups already in memory gets
        // them at once on its own thread and may be called a second time when the fresh response
        // arrives.
        deliverBookingsResponseIfExists(responseCallback)
    }

    fun requestBookingsForPeriod(responseCallback: ResponseCallback<BookingsListResponse>, bookingsPeriod: String?) {
        val requester = WSBookings()
        // Same not-modified and processing path as requestAllBookings; only the request sent
        // differs, with bookingsPeriod passed through as given.
        requester.requestStatusListener = GsonVolleyRequest.RequestStatusListener<Any> { handleBookingsRequestNotModified(responseCallback) }
        requester.requestProcessor =
            GsonVolleyRequest.RequestProcessor { bookingsListResponse: BookingsListResponse ->
                bookingsGroups = bookingsListResponse.getBookingsGroups()
                BookingsLocalNotificationsManager.scheduleBookingsNotifications(bookingsGroups)
            }
        requester.requestPeriodBookings(RestCallback(responseCallback), bookingsPeriod)
        deliverBookingsResponseIfExists(responseCallback)
    }

    private fun handleBookingsRequestNotModified(responseCallback: ResponseCallback<BookingsListResponse>) {
        // With groups already held, nothing is delivered here, so the caller sees at most one
        // result from memory for a not-modified reply.
        if (bookingsGroups == null) {
            val bookingListResponse = VolleyManager.instance()
                .getCache(responseCallback.callbackType, BookingsListResponse::class.java) as BookingsListResponse
            // Unlike a fresh response, taking groups from the Volley cache does not reschedule
            // notifications.
            bookingsGroups = bookingListResponse.bookingsGroups
            Utils.runOnUIThread { responseCallback.onSuccess(bookingListResponse) }
        }
    }

    private fun deliverBookingsResponseIfExists(responseCallback: ResponseCallback<BookingsListResponse>) {
        if (bookingsGroups == null) return
        // Wraps the held groups in a new response so the callback gets the same type it gets from
        // the network.
        val listResponse = BookingsListResponse()
        listResponse.setBookings(bookingsGroups)
        responseCallback.onSuccess(listResponse)
    }

    fun clearCache() {
        bookingsGroups = null
        clearVolleyRequestsCache()
    }

    fun clearVolleyRequestsCache() {
        // Clears every bookings list key and the new-booking key, so cached-response fallbacks for
        // these requests stop working until they are fetched again.
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.BOOKINGS_GET_ALL)
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.BOOKINGS_GET_PAST)
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.BOOKINGS_GET_UPCOMING)
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.BOOKINGS_GET_CANCELLED)
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.BOOKING_NEW)
    }

    /* ===============
   *    DB SECTION
   * =============== */
    fun saveFieldDefaultValue(field: Field) {
        val type = field.type
        // Only "string" and "integer" fields get a default stored; any other type is ignored
        // without a message.
        if ("string" == type || "integer" == type) {
            // The database write runs on a new background thread, so a read right after this call
            // may not see the value yet.
            thread { DBFieldDefaultValue().saveFieldDefaultValue(field) }
        }
    }

    fun getFiledDefaultValue(field: Field): String? {
        // Unlike the save, this read runs on the caller's thread.
        val database = DBFieldDefaultValue()
        return database.getDefaultValue(field)
    }
}
