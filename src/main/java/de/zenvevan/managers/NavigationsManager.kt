/*
 * Fetches the navigation groups and enabled navigation types for the checked hotel from the web
 * service, stores them, and can serve them again from the database. When the server reports no
 * change, the status listener builds a response from the stored groups and enabled types and
 * delivers it on the UI thread. When fresh data arrives, the request processor saves both to the
 * database. loadNavigationsFromDBAsync reads the same stored data on a background thread as a
 * fallback. Both clear methods drop the Volley cache entry keyed by CallbackType.NAVIGATIONS, and
 * clearCache also deletes both stored tables.
 */
package de.zenvevan.managers

import de.zenvevan.data.navigation.NavigationEnabledTypes
import de.zenvevan.presentation.components.model.directory.DirectoryItemDefault
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.DataBaseCallback
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.database.managers.DBNavigationEnabledTypes
import de.zenvevan.services.database.managers.DBNavigationGroups
import de.zenvevan.services.webservice.managers.WSNavigations
import de.zenvevan.services.webservice.response.NavigationsRestResponse
import de.zenvevan.services.webservice.volley.GsonVolleyRequest
import de.zenvevan.services.webservice.volley.VolleyManager
import de.zenvevan.utils.Utils

class NavigationsManager : BaseManager() {

    /**
     * The status listener and the request processor are attached to the request object before
     * requestUserNavigationForCheckedHotel sends it, so both are in place before any answer can
     * arrive.
     */
    fun loadNavigations(responseCallback: ResponseCallback<NavigationsRestResponse>) {
        val request = WSNavigations()
        request.setRequestStatusListener(object : GsonVolleyRequest.RequestStatusListener<NavigationsRestResponse> {
            override fun notModifiedStatus() {
                // Nothing changed on the server, so answer with the stored navigation data
                val restResponse = NavigationsRestResponse()
                restResponse.navigations = DBNavigationGroups().loadNavigationGroups()
                restResponse.navigationEnabledTypes = DBNavigationEnabledTypes().loadNavigationEnabledTypes()
                Utils.runOnUIThread { responseCallback.onSuccess(restResponse) }
            }
        })
        // Persisting both parts here is what lets notModifiedStatus and loadNavigationsFromDBAsync
        // later rebuild a full response from the database.
        request.requestProcessor = GsonVolleyRequest.RequestProcessor<NavigationsRestResponse> { restResponse ->
            DBNavigationGroups().saveNavigationGroups(restResponse.navigations)
            DBNavigationEnabledTypes().saveNavigationEnabledTypesFromNavigationGroups(restResponse.navigationEnabledTypes)
        }
        request.requestUserNavigationForCheckedHotel(RestCallback(responseCallback))
    }

    /**
     * Runs on a new thread, and DataBaseCallback is used only to deliver results on the main
     * thread, which is why processData is empty. An empty appMenu counts as no stored navigation,
     * so the caller then gets an error response carrying previousErrorMessage instead of an empty
     * success.
     */
    fun loadNavigationsFromDBAsync(previousErrorMessage: String, responseCallback: ResponseCallback<NavigationsRestResponse>) {
        Thread {
            object : DataBaseCallback<NavigationsRestResponse>(responseCallback) {
                override fun processData(baseRestResponse: NavigationsRestResponse) {}
            }.also { dataBaseCallback ->
                DBNavigationGroups().loadNavigationGroups().also { navigationGroups ->
                    if (navigationGroups.appMenu.isNotEmpty()) {
                        dataBaseCallback.deliverResponseOnMainThread(NavigationsRestResponse().apply {
                            navigations = navigationGroups
                            navigationEnabledTypes = DBNavigationEnabledTypes().loadNavigationEnabledTypes()
                        })
                    } else {
                        dataBaseCallback.deliverResponseErrorOnMainThread(NavigationsRestResponse().apply {
                            message = previousErrorMessage
                        })
                    }
                }
            }
        }.start()
    }

    /**
     * After we fetch all enabled/disabled navigation states, we should clean up cached data for those, which are
     * disabled at the moment. For example, it is reasonable to wipe out cached offer data for the hotel
     * once it gets offers-disabled after the navigation fetch.
     */
    fun invalidateLocalCacheWhenNavigationIsChanged(navigationEnabledTypes: NavigationEnabledTypes) {
        // Each disabled flag is checked on its own, so several managers can be cleared in one
        // call, while enabled features keep their caches.
        if (!navigationEnabledTypes.activitiesEnabled) {
            ActivitiesManager.clearCache()
        }
        if (!navigationEnabledTypes.directoriesEnabled) {
            DirectoryManager.clearCache(DirectoryItemDefault())
        }
        if (!navigationEnabledTypes.offersEnabled) {
            OfferManager.clearCache()
        }
        if (!navigationEnabledTypes.bookingsEnabled) {
            BookingsManager.clearCache()
        }
    }

    fun clearCache() {
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.NAVIGATIONS)
        DBNavigationGroups().deleteNavigationGroups()
        DBNavigationEnabledTypes().deleteNavigationEnabledTypes()
    }

    /**
     * Unlike clearCache, this leaves the stored navigation groups and enabled types in the
     * database.
     */
    fun clearVolleyRequestCache() {
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.NAVIGATIONS)
    }
}
