/*
 * Drives HotelManager against TestServer, which serves canned JSON and status codes per method and
 * path and logs each request. Before each test the Volley cache is cleared and a guest token is
 * set; that token forms part of the check-in path. Recorder collects callback outcomes as strings,
 * and waitUntil pumps the main looper until one arrives. The tests cover loading and caching hotel
 * groups and a 304 served from the cache. They also cover a check-in POST that stores the hotel in
 * memory and the database, and the split between onError and onFailure.
 */
package de.zenvevan.managers

import de.zenvevan.TestServer
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.database.managers.DBHotels
import de.zenvevan.services.webservice.response.HotelRestResponse
import de.zenvevan.services.webservice.volley.VolleyManager
import de.zenvevan.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The web-service layer as the hotel jobs use it: requests, parsing, storing, the cache and the error paths. */
@RunWith(RobolectricTestRunner::class)
class HotelManagerWebServiceTest {

    /**
     * The rule starts a fresh server for each test and points brand.base_url at its port.
     */
    @get:Rule
    val server = TestServer()

    /**
     * The body has two hotels in one group; the tests check their titles, their order and the
     * count 2 against it.
     */
    private val hotels = """{"status": "success", "hotelsGroups": [{"name": "Example Hotels", "hotels": [
        {"id": 101, "title": "Seaside Resort", "slug": "seaside"}, {"id": 102, "title": "Mountain Lodge", "slug": "lodge"}]}]}"""

    /**
     * Each callback is recorded as a string in call order, so a test can assert exactly one
     * outcome, e.g. ["success"]. onError appends the CustomErrorType name, e.g. "error
     * ErrorMessage".
     */
    private class Recorder(type: CallbackType) : ResponseCallback<HotelRestResponse>(type) {
        val results = mutableListOf<String>()
        var response: HotelRestResponse? = null
        override fun onSuccess(response: HotelRestResponse) { this.response = response; results += "success" }
        override fun onError(response: HotelRestResponse, customErrorType: CustomErrorType) { results += "error $customErrorType" }
        override fun onFailure(messageError: String) { results += "failure $messageError" }
    }

    @Before
    fun setUp() {
        // Clearing the cache makes the 500 case find no hotel-group entry, and the first load in
        // each test fetch fresh from the server.
        VolleyManager.instance().clearCache()
        // The check-in path contains this token, as in users/guest-token/checkin.
        PreferencesManager.instance().userToken = "guest-token"
    }

    private fun loadHotels(): Recorder {
        val callback = Recorder(CallbackType.HOTELS_GROUP)
        HotelManager.getParticipatingHotelsList(callback)
        // Answers arrive on another thread, so waitUntil idles the main looper until a result
        // lands, failing after 30 s.
        waitUntil { callback.results.isNotEmpty() }
        return callback
    }

    @Test
    fun participatingHotelsAreStoredCachedByTypeAndServedFromTheCacheWhenNotModified() {
        server.answer("GET", "en/v3/venues", hotels)
        assertEquals(listOf("success"), loadHotels().results)
        assertEquals(listOf("Seaside Resort", "Mountain Lodge"), HotelManager.hotelsGroupsList[0].hotels.map { it.title })
        // A query string follows the path, so only the prefix of the logged line is checked.
        assertTrue(server.requests().last().startsWith("GET /en/v3/venues?"))
        // The successful answer was stored under its CallbackType key and can be parsed back into
        // HotelRestResponse.
        val cached = VolleyManager.instance().getCache(CallbackType.HOTELS_GROUP, HotelRestResponse::class.java)
        assertEquals(2, cached.hotelsGroups[0].hotels.size)

        // A 304 with no body still ends in onSuccess with the cached body, which is why the second
        // hotel's title is still there.
        server.answer("GET", "en/v3/venues", status = 304)
        val notModified = loadHotels()
        assertEquals(listOf("success"), notModified.results)
        assertEquals("Mountain Lodge", notModified.response!!.hotelsGroups[0].hotels[1].title)

        // Removing the entry for the key leaves no cache for that callback type.
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.HOTELS_GROUP)
        assertTrue(!VolleyManager.instance().hasCacheForCallbackType(CallbackType.HOTELS_GROUP))
    }

    @Test
    fun checkInPostsThePropertyAndStoresTheCheckedHotel() {
        // The answer's hotel must become the checked hotel, both in HotelManager and in the
        // database.
        server.answer("POST", "en/v3/users/guest-token/checkin", """{"status": "success", "hotel": {"id": 102, "title": "Mountain Lodge", "slug": "lodge"}}""")
        val callback = Recorder(CallbackType.HOTEL_CHECK_IN)
        HotelManager.checkInUser("102", callback)
        waitUntil { callback.results.isNotEmpty() }

        assertEquals(listOf("success"), callback.results)
        // The logged request line must contain property_id=102; that line is also the assertion's
        // failure message.
        assertTrue(server.requests().last(), server.requests().last().contains("property_id=102"))
        assertEquals("Mountain Lodge", HotelManager.checkedHotel?.title)
        // The hotel is also persisted and read back through DBHotels.
        assertEquals(102L, DBHotels().checkedHotel?.id)
    }

    @Test
    fun serverErrorsReachOnErrorAndTransportErrorsOnFailure() {
        // A 422 whose body has status error goes to onError with the ErrorMessage type.
        server.answer("POST", "en/v3/users/guest-token/checkin", """{"status": "error", "message": "Hotel closed"}""", 422)
        val refused = Recorder(CallbackType.HOTEL_CHECK_IN)
        HotelManager.checkInUser("101", refused)
        waitUntil { refused.results.isNotEmpty() }
        assertEquals(listOf("error ErrorMessage"), refused.results)

        // A 500 ends in onFailure with "HTTP 500", and leaves no cache entry for hotel groups.
        server.answer("GET", "en/v3/venues", """{"message": "Service unavailable"}""", 500)
        assertEquals(listOf("failure HTTP 500"), loadHotels().results)
        assertNull(VolleyManager.instance().getCache(CallbackType.HOTELS_GROUP, HotelRestResponse::class.java))
    }
}
