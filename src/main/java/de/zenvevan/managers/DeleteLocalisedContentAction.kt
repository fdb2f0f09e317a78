/*
 * Deletes localized content from the database, then drops the Volley request caches held by the
 * objects, interests, checked hotel, buffet and navigation managers, and finally passes the
 * optional completion callback to Utils.runOnUIThread.
 */
package de.zenvevan.managers

import de.zenvevan.services.database.managers.DBRealm
import de.zenvevan.utils.Utils

internal class DeleteLocalisedContentAction
internal constructor(private val completionCallbackOnMainThread: (() -> Unit)?) : () -> Unit {

    override fun invoke() {
        DBRealm().deleteLocalizedContent()

        ObjectsManager.clearVolleyCacheForObjectsWithCustomNavigationSupport()
        InterestsManager.clearVolleyRequestsCache()
        HotelManager.clearVolleyRequestsCacheOfCheckedHotel()
        BuffetManager().clearVolleyRequestsCache()
        NavigationsManager().clearVolleyRequestCache()

        // Run the completion callback on the main thread
        Utils.runOnUIThread(completionCallbackOnMainThread?.let { Runnable { it() } })
    }
}
