/*
 * Singleton that holds hotel state: the grouped list of participating hotels, the hotel the user
 * is checked into (read from the database when the object is initialised) and a selected hotel.
 * Each web call creates a fresh WSHotels, attaches a processor that updates this object's state
 * from the response, and wraps the caller's callback in a RestCallback. Check-in and reloading the
 * checked hotel store it in the database and apply its time zone and analytics dimension.
 * Check-out clears that state together with object caches and weather data. Filtering runs in
 * memory over the last loaded group list.
 */
package de.zenvevan.managers

import de.zenvevan.data.hotel.Hotel
import de.zenvevan.data.hotel.HotelsGroup
import de.zenvevan.extensions.containsTextExcludingDiacritics
import de.zenvevan.extensions.defaultNotModifiedHandling
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.database.managers.DBHotels
import de.zenvevan.services.webservice.managers.WSHotels
import de.zenvevan.services.webservice.response.HotelRestResponse
import de.zenvevan.services.webservice.volley.GsonVolleyRequest
import de.zenvevan.services.webservice.volley.VolleyManager
import de.zenvevan.utils.GAUtils
import de.zenvevan.utils.TimeZoneManager
import de.zenvevan.utils.localNotifications.LocalNotificationsManager
import ro.dralato.weather.managers.WeatherManager

public object HotelManager : BaseManager() {

    /**
     * Replaced as a whole by each participating-hotels response, whether fresh or read back from
     * the cache on a not-modified answer; filterHotelList reads from it.
     */
    public var hotelsGroupsList: ArrayList<HotelsGroup> = ArrayList()
        private set

    public var checkedHotel: Hotel? = DBHotels().checkedHotel
    public var selectedHotel: Hotel? = null

    public fun getParticipatingHotelsList(responseCallback: ResponseCallback<HotelRestResponse>) {
        val hotelsService = WSHotels()
        hotelsService.setRequestStatusListener(object : GsonVolleyRequest.RequestStatusListener<Any> {
            override fun notModifiedStatus() {
                // On a not-modified answer the response is read from the Volley cache under the
                // callback's type, so the list still gets refreshed.
                val response = VolleyManager.instance().getCache(responseCallback.getCallbackType(), HotelRestResponse::class.java) as HotelRestResponse
                hotelsGroupsList = response.hotelsGroups
                responseCallback.defaultNotModifiedHandling(response)
            }
        })
        hotelsService.setRequestProcessor(object : GsonVolleyRequest.RequestProcessor<HotelRestResponse> {
            override fun processData(response: HotelRestResponse) {
                hotelsGroupsList = response.hotelsGroups
            }
        })
        // The request carries the current coordinates from LocationProvider.
        hotelsService.getParticipatingHotelsGroup(LocationProvider.instance().latitude, LocationProvider.instance().longitude, RestCallback(responseCallback))
    }

    public fun getWeatherUrl(): String? {
        // Both slugs are required; if either is missing no URL is built and null is returned.
        if (checkedHotel?.brandSlug == null || checkedHotel?.slug == null) return null
        return WSHotels().createWeatherURL(checkedHotel?.brandSlug, checkedHotel?.slug)
    }

    public fun checkInUser(propertyId: String?, restCallback: ResponseCallback<*>?) {
        val hotelsService = WSHotels()
        hotelsService.setRequestProcessor(object : GsonVolleyRequest.RequestProcessor<HotelRestResponse> {
            override fun processData(response: HotelRestResponse) {
                // Every cached response is dropped on check-in, so later not-modified handling
                // cannot hand back data cached before it.
                VolleyManager.instance().clearCache()
                checkedHotel = response.hotel
                defaultProcessingOfCheckedHotel(response.hotel)
                DBHotels().updateOrInsertCheckedHotel(response.hotel)
                // Each successful check-in cancels all scheduled local notifications.
                LocalNotificationsManager().cancelAllScheduledNotifications()
            }
        })
        hotelsService.checkInUserToHotel(propertyId, RestCallback(restCallback))
    }

    private fun defaultProcessingOfCheckedHotel(hotel: Hotel?) {
        TimeZoneManager.updateDisplayTimeZoneFromHotel(hotel)
        // The id is converted with toString on a nullable value, so a null hotel or id yields the
        // text "null" rather than an exception.
        GAUtils.setCustomDimension(hotel?.title, hotel?.id.toString())
    }

    public fun checkOutUserFromHotel(responseCallback: ResponseCallback<*>?) {
        // Pending requests are cancelled before the check-out request is created and sent.
        VolleyManager.instance().cancelPendingRequests()
        val hotelsService = WSHotels()
        hotelsService.setRequestProcessor(object : GsonVolleyRequest.RequestProcessor<Any> {
            override fun processData(response: Any?) {
                // Checked-hotel state is cleared only once the check-out response is processed.
                clearCheckedHotelData()
            }
        })
        hotelsService.checkOutUserFromHotel(RestCallback(responseCallback))
    }

    private fun clearCheckedHotelData() {
        TimeZoneManager.updateDisplayTimeZoneFromHotel(null)
        ObjectsManager.clearAllCache()
        // Empty strings blank both analytics dimension values.
        GAUtils.setCustomDimension("", "")
        WeatherManager.instance().resetWeatherData()
        checkedHotel = null
    }

    public fun loadCheckedHotelFromWebService(responseCallback: ResponseCallback<*>?) {
        val hotelsService = WSHotels()
        hotelsService.setRequestProcessor(object : GsonVolleyRequest.RequestProcessor<HotelRestResponse> {
            override fun processData(response: HotelRestResponse) {
                checkedHotel = response.hotel
                defaultProcessingOfCheckedHotel(response.hotel)
                DBHotels().updateOrInsertCheckedHotel(response.hotel)
            }
        })
        hotelsService.getUserCheckedHotel(RestCallback(responseCallback))
    }

    public fun filterHotelList(text: String?): ArrayList<HotelsGroup> {
        // Null or empty text returns the same list object that backs hotelsGroupsList, not a copy.
        if (text.isNullOrEmpty()) {
            return hotelsGroupsList
        }
        val result = ArrayList<HotelsGroup>()
        hotelsGroupsList.forEach {
            val (brandName, hotelsArray) = it
            val filteredArray = ArrayList<Hotel>()
            // text is known to be non-null here because null and empty were handled above.
            hotelsArray.forEach { if (foundMatchForHotel(it, text!!)) filteredArray.add(it) }
            // Groups without a matching hotel are dropped; a group of three hotels with one match
            // becomes a new group with the same brand name and one hotel.
            if (!filteredArray.isEmpty()) result.add(HotelsGroup(brandName, filteredArray))
        }
        return result
    }

    public fun clearVolleyRequestsCacheOfCheckedHotel() {
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.HOTEL_CHECKED)
    }

    private fun foundMatchForHotel(hotel: Hotel, byText: String): Boolean {
        // A null title or locality counts as no match; the hotel is kept if either field matches.
        val matchByTitle = hotel.title?.containsTextExcludingDiacritics(byText) ?: false
        val matchByLocation = hotel.locality?.containsTextExcludingDiacritics(byText) ?: false
        return matchByTitle || matchByLocation
    }

    public fun flavourAppAdaptHotelPropertiesIfNecessary(hotel: Hotel) {
        // Weather is only ever switched off here; the database write and the checkedHotel
        // assignment happen only when the flag was set.
        if (hotel.isShowWeather) {
            hotel.isShowWeather = false
            DBHotels().updateOrInsertCheckedHotel(hotel)
            checkedHotel = hotel
        }
    }
}
