/*
 * Singleton for interests: it downloads the interests list and saves it to the database, clears
 * the two interests request cache keys, and reads or changes which interests group is selected.
 * Every database access creates a new DBInterests.
 */
package de.zenvevan.managers

import de.zenvevan.data.InterestsGroup
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.database.managers.DBInterests
import de.zenvevan.services.webservice.managers.WSInterests
import de.zenvevan.services.webservice.response.InterestResponse
import de.zenvevan.services.webservice.volley.GsonVolleyRequest
import de.zenvevan.services.webservice.volley.VolleyManager

object InterestsManager : BaseManager() {

    public fun downloadAllInterests(responseCallback: ResponseCallback<*>?) {
        val wsInterests = WSInterests()
        wsInterests.setRequestProcessor(object : GsonVolleyRequest.RequestProcessor<InterestResponse> {
            override fun processData(response: InterestResponse) {
                // A null interests list leaves the database untouched.
                response.interests?.let {
                    DBInterests().saveInterestsList(it)
                }
            }
        })
        wsInterests.getInterestsList(RestCallback(responseCallback))
    }

    public fun clearVolleyRequestsCache() {
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.INTERESTS_GET_ALL)
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.INTERESTS_USER_GET)
    }

    public fun hasActiveInterestsGroup(): Boolean {
        return DBInterests().loadActiveInterestsGroup() != null
    }

    public fun loadNonEmptyInterestGroups(): ArrayList<InterestsGroup> {
        return DBInterests().loadNonEmptyInterestsGroups()
    }

    public fun updateInterestsSelection(interestsGroup: InterestsGroup) {
        // Active groups are deselected first; if the returned value equals this group's id, the
        // method returns without selecting it again, so choosing the active group leaves none
        // selected. A null result continues to the selection.
        DBInterests().deselectActiveInterestsGroups()?.let {
            if (it == interestsGroup.id) return
        }
        DBInterests().markInterestsGroupSelected(interestsGroup)
    }
}
