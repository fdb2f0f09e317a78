/*
 * Coordinates activity data between a web-service endpoint (WSActivities) and the local Realm
 * database (DBActivities), and reports results to the caller's ResponseCallback. Several loaders
 * start a background database read and a network request for the same data, so one callback can be
 * answered from both sources. The processors attached to each endpoint write network results into
 * the database. The shared activitiesList is overwritten by whichever of those paths sets it last.
 * The object also sorts activities into day groups, where short early-morning activities count
 * toward the previous day, and it clears stored activities and cached requests.
 */
package de.zenvevan.managers

import de.zenvevan.data.activity.ActivitiesGroup
import de.zenvevan.data.activity.Activity
import de.zenvevan.data.favorite.BaseFavorite
import de.zenvevan.data.favorite.FavoriteContent
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.DataBaseCallback
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.database.DBFind
import de.zenvevan.services.database.extensions.convertToRealm
import de.zenvevan.services.database.extensions.useTransaction
import de.zenvevan.services.database.managers.DBActivities
import de.zenvevan.services.database.managers.DBActivitiesNextRecurrence
import de.zenvevan.services.database.managers.DBFavoriteManager
import de.zenvevan.services.database.models.RealmPersistable
import de.zenvevan.services.database.models.favorite.FavoriteContentRealm
import de.zenvevan.services.webservice.managers.WSActivities
import de.zenvevan.services.webservice.response.ActivityDetailsRestResponse
import de.zenvevan.services.webservice.response.ActivityRestResponse
import de.zenvevan.services.webservice.response.AvailabilityRestResponse
import de.zenvevan.services.webservice.volley.GsonVolleyRequest
import de.zenvevan.services.webservice.volley.VolleyManager
import de.zenvevan.utils.Utils
import de.zenvevan.utils.UtilsDate
import de.zenvevan.utils.comparators.ActivityDateComparator
import de.zenvevan.utils.localNotifications.custom.FavoriteLocalNotificationsManager
import io.realm.Realm
import io.realm.RealmModel
import io.realm.kotlin.deleteFromRealm
import org.joda.time.DateTime
import timber.log.Timber
import java.util.Collections
import java.util.TreeMap
import kotlin.concurrent.thread

object ActivitiesManager : BaseManager() {

    /**
     * Hours after the start of a day during which an activity that starts and ends counts toward
     * the previous day; the grouping code adds one second to it.
     */
    private val MIDNIGHT_HOUR_AMOUNT = 4
    /**
     * Last filtered list set by a database callback or by web-service processing; it can only be
     * changed inside this object and is null after clearCache until a load sets it again.
     */
    var activitiesList: ArrayList<Activity>? = null
        private set

    // --------------------------------------------
    // Today Favorites Activities
    // --------------------------------------------
    fun loadTodayFavoriteActivities(responseCallback: ResponseCallback<*>) {
        val activityEndpoint = WSActivities()
        // The processor does nothing, so the one-day network result is not saved to the database
        // here and only reaches the caller through RestCallback.
        activityEndpoint.requestProcessor = object : GsonVolleyRequest.RequestProcessor<ActivityRestResponse> {
            override fun processData(response: ActivityRestResponse) {
            }
        }

        activityEndpoint.getActivitiesByDays(RestCallback(responseCallback), 1)

        // The local read of today's favorites runs on its own thread, alongside the network
        // request, and reports to the same responseCallback.
        thread {
            DBActivities().loadTodayFavoriteActivitiesFilteredAsync(object : DataBaseCallback<ActivityRestResponse>(responseCallback) {
                override fun processData(baseRestResponse: ActivityRestResponse) {
                }
            })
        }
    }

    // --------------------------------------------
    // All Activities
    // --------------------------------------------
    fun loadActivities(responseCallback: ResponseCallback<*>) {
        // The database read is started first and the network request second, and both report to
        // the same callback, so local data can arrive before fresh data.
        loadActivitiesFromDBAsync(responseCallback)
        loadActivitiesFromWS(responseCallback)
    }

    fun loadActivitiesFromDBAsync(responseCallback: ResponseCallback<*>) {
        thread {
            DBActivities().loadActivitiesFilteredAsync(createDatabaseCallback(responseCallback, "DB finished"))
        }
    }

    private fun loadActivitiesFromWS(responseCallback: ResponseCallback<*>) {

        val activityEndpoint = WSActivities()
        activityEndpoint.requestProcessor = object : GsonVolleyRequest.RequestProcessor<ActivityRestResponse> {
            override fun processData(response: ActivityRestResponse) {
                // Stores the result first so that the favorite notification schedules below are
                // rebuilt from updated activities.
                defaultWSResponseProcessorHandling(response)
                FavoriteLocalNotificationsManager.updateFavoriteActivitiesNotificationsSchedules()
            }
        }
        activityEndpoint.getActivities(RestCallback(responseCallback))
    }

    internal fun defaultWSResponseProcessorHandling(response: ActivityRestResponse) {

        val wsActivities = response.activitiesArray

        // If the response has no activities array, nothing is saved, activitiesList keeps its old
        // value and the log shows 0.
        if (wsActivities != null) {
            DBActivities().saveActivities(wsActivities)
            // The list is read back from the database rather than taken from wsActivities, so the
            // caller and activitiesList get the filtered stored set, not the raw response.
            val filteredActivities = DBActivities().loadActivitiesFiltered()
            ActivitiesManager.activitiesList = filteredActivities
            response.setFilteredActivities(filteredActivities)
        }
        Timber.e("WS finished" + if (wsActivities != null && !wsActivities.isEmpty()) wsActivities.size else 0)
    }

    internal fun createDatabaseCallback(responseCallback: ResponseCallback<*>, flag: String): DataBaseCallback<ActivityRestResponse> {
        return object : DataBaseCallback<ActivityRestResponse>(responseCallback) {
            override fun processData(baseRestResponse: ActivityRestResponse) {
                // Logs the flag followed by the count; a null or empty list logs 0. Then it
                // replaces activitiesList with that list, which can be null.
                Timber.e(flag + if (baseRestResponse.filteredActivities != null && !baseRestResponse.filteredActivities.isEmpty()) baseRestResponse.filteredActivities.size else 0)
                ActivitiesManager.activitiesList = baseRestResponse.filteredActivities
            }
        }
    }

    fun getFavoriteActivities(): ArrayList<Activity> {
        return DBActivities().getFavoriteActivities()
    }


    // --------------------------------------------
    // Convention Activities
    // --------------------------------------------
    fun loadConventionActivities(conventionCode: String?, responseCallback: ResponseCallback<ActivityRestResponse>) {
        val activityEndpoint = WSActivities()
        activityEndpoint.requestProcessor = object : GsonVolleyRequest.RequestProcessor<ActivityRestResponse> {
            override fun processData(response: ActivityRestResponse) {
            }
        }
        // On a not-modified status, the response is rebuilt from the Volley cache entry for the
        // callback's type and delivered on the UI thread.
        activityEndpoint.requestStatusListener = object : GsonVolleyRequest.RequestStatusListener<Any> {
            override fun notModifiedStatus() {
                val response = VolleyManager.instance().getCache(responseCallback.callbackType, ActivityRestResponse::class.java)

                Utils.runOnUIThread { responseCallback.onSuccess(response) }

            }
        }
        // A null conventionCode throws here, before any request is sent.
        activityEndpoint.getConventionActivities(conventionCode!!, RestCallback(responseCallback))
    }

    // ------------------------------------------------------
    // Favorites Activities
    // ------------------------------------------------------

    inline fun <AnyBaseFavorite : BaseFavorite<PojoType, RealmType, FavRealm>,
            PojoType : FavoriteContent,
            reified RealmType : RealmPersistable<PojoType, RealmType>,
            reified FavRealm> updateFavoriteStateForActivity(isFavorite: Boolean, activity: PojoType, baseFavorite: AnyBaseFavorite)
            where FavRealm : RealmModel, FavRealm : FavoriteContentRealm {

        // Runs on a new thread, and both writes share one transaction, so the activity row and its
        // favorite marker are committed together.
        thread {
            val dbFavoriteManager = DBFavoriteManager()
            val realm = dbFavoriteManager.realm

            realm.useTransaction(Realm.Transaction { realm ->

                val realmObject = activity.convertToRealm(RealmType::class.java)

                // The activity itself is stored or updated whether it is being marked or unmarked
                // as a favorite.
                realm.insertOrUpdate(realmObject as RealmModel)

                val activityId = activity.id
                if (isFavorite) {
                    // Reflection creates the marker, so FavRealm needs a public no-argument
                    // constructor; the reified type parameters make FavRealm::class.java
                    // available.
                    val favoriteActivity = FavRealm::class.java.newInstance()

                    favoriteActivity.id = activityId
                    realm.insertOrUpdate(favoriteActivity)
                } else {
                    // Unfavoriting an activity that has no marker finds nothing and deletes
                    // nothing.
                    val favoriteToDelete = DBFind.byPrimaryKey<FavRealm>(realm, FavRealm::class.java, activityId)
                    favoriteToDelete?.deleteFromRealm()
                }
            })
        }
    }

    // --------------------------------------------
    // Clear Cache
    // --------------------------------------------
    fun clearCache() {
        // Drops stored activities, the cached responses and the in-memory list, so the next load
        // starts empty.
        DBActivities().deleteAllActivities()
        clearVolleyRequestsCache()
        activitiesList = null
    }

    private fun clearAvailabilitiesCache() {
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.AVAILABILITIES_GET)
    }

    fun clearVolleyRequestsCache() {
        // Also clears the availability cache, so clearCache covers every request type this object
        // issues.
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.ACTIVITIES_GET)
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.ACTIVITIES_GET_BY_DAYS)
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.ACTIVITY_GET)

        VolleyManager.instance().clearRequestCacheForKey(CallbackType.CONVENTION_ACTIVITIES)
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.AVAILABILITIES_GET)

    }

    // --------------------------------------------
    // Utils
    // --------------------------------------------
    fun findActivityByIdFromGroup(groupedActivities: ArrayList<ActivitiesGroup>, activityId: Long): IntArray {

        // Returns [group index, index within group] for the first match. For example, groups [[a,
        // b], [c]] searched for c's id give [1, 0]. If nothing matches, it returns [-1, -1].
        var outerIndex = -1
        var innerIndex = 0
        for (i in groupedActivities.indices) {
            // The inner position restarts for each group, so it counts within the current group
            // only.
            innerIndex = 0
            val activities = groupedActivities[i].activities

            for (activity in activities) {
                if (activity.id == activityId) {
                    outerIndex = i
                    return intArrayOf(outerIndex, innerIndex)
                }
                ++innerIndex
            }
        }

        return intArrayOf(-1, -1)
    }

    fun groupActivitiesByDate(activities: ArrayList<Activity>?): ArrayList<ActivitiesGroup> {

        // A null or empty input returns a new empty list and does not reach the sorting step.
        if (activities == null || activities.isEmpty()) {
            return ArrayList<ActivitiesGroup>()
        }

        return groupActivitiesByDateIncludingMidnightValidation(activities)
    }

    private fun groupActivitiesByDateIncludingMidnightValidation(activities: ArrayList<Activity>): ArrayList<ActivitiesGroup> {

        // Sorts the caller's list in place. Because activities are added in this order, each group
        // keeps comparator order.
        Collections.sort(activities, ActivityDateComparator())

        // The TreeMap keys are ordered by instant, so groups come out in ascending date order, and
        // activities with the same computed day share one group.
        val activitiesGroupingMap = TreeMap<DateTime, ActivitiesGroup>()
        for (activity in activities) {

            // A missing start or end is replaced with the current time in the hotel time zone, so
            // an activity with neither date lands in today's group.
            val start = if (activity.start != null) activity.start else UtilsDate.nowDateInHotelTimeZone
            val end = if (activity.end != null) activity.end else UtilsDate.nowDateInHotelTimeZone

            // The window runs from the start of the activity's start day to four hours and one
            // second later.
            var endOfPreviousDay = UtilsDate.getStartOfDay(start)
            endOfPreviousDay = endOfPreviousDay.plusHours(MIDNIGHT_HOUR_AMOUNT).plusSeconds(1)

            val holdAfter = UtilsDate.isDateBetweenInterval(start, UtilsDate.getStartOfDay(start), endOfPreviousDay)
            val either = UtilsDate.isDateBetweenInterval(end, UtilsDate.getStartOfDay(start), endOfPreviousDay)

            // The activity moves to the previous day only if both start and end fall inside the
            // window. For example, 01:00 to 03:00 on the 12th is grouped under the 11th, but 01:00
            // to 05:00 stays on the 12th.
            val dateToApply = if (either && holdAfter) UtilsDate.getStartOfDay(start).minusDays(1) else UtilsDate.getStartOfDay(start)

            val group = activitiesGroupingMap.get(dateToApply)
            if (group == null) {
                activitiesGroupingMap.put(dateToApply, ActivitiesGroup(dateToApply, ArrayList(listOf(activity))))
            } else {
                group.addActivity(activity)
                activitiesGroupingMap.put(dateToApply, group)
            }
        }

        // Copies the map values into a new list, in ascending key order.
        return ArrayList<ActivitiesGroup>(activitiesGroupingMap.values)
    }

    fun getAvailabilities(activityIds: ArrayList<String>, responseCallback: ResponseCallback<*>) {
        val activityEndpoint = WSActivities()

        // Removes any cached availability response before the request is built, so this request is
        // not answered from an old cache entry.
        clearAvailabilitiesCache()

        activityEndpoint.requestProcessor = object : GsonVolleyRequest.RequestProcessor<AvailabilityRestResponse> {
            override fun processData(response: AvailabilityRestResponse?) {
                // A null response, or one without availabilities, leaves the stored availabilities
                // unchanged.
                if (response != null) {
                    if (response.activityAvailabilities != null) {
                        DBActivities().saveAvailabilities(response.activityAvailabilities!!)
                    }
                }
            }
        }

        activityEndpoint.getAvailabilityForActivityIds(activityIds, RestCallback(responseCallback))
    }

    // --------------------------------------------
    // Activity details
    // --------------------------------------------
    fun getActivity(activityId: Long, responseCallback: ResponseCallback<ActivityDetailsRestResponse>) {

        // The local lookup runs on a separate thread while the network request below is sent, and
        // both report to the same responseCallback.
        val thread = Thread(Runnable {
            DBActivities().loadActivityByIdAsync(activityId, object : DataBaseCallback<ActivityDetailsRestResponse>(responseCallback) {
                override fun processData(baseRestResponse: ActivityDetailsRestResponse) {
                    // No-Op
                }
            }
            )
        })
        thread.start()

        val activityEndpoint = WSActivities()
        activityEndpoint.requestProcessor = object : GsonVolleyRequest.RequestProcessor<ActivityDetailsRestResponse> {
            override fun processData(response: ActivityDetailsRestResponse) {

                // A response without an activity leaves the stored record as it was; otherwise the
                // stored record is updated with the fetched details.
                if (response.activity != null) {
                    DBActivities().updateActivity(response.activity!!)
                }
            }
        }

        activityEndpoint.getActivityById(activityId, RestCallback<ActivityDetailsRestResponse>(responseCallback))
    }

    fun getRecurrentActivity(activityId: Long, objectBaseId: String): Activity? {
        // Passes the activity id and objectBaseId to the recurrence database manager and returns
        // its result, which may be null.
        return DBActivitiesNextRecurrence().getRecurrentActivityIfNecessary(activityId, objectBaseId)
    }

}
