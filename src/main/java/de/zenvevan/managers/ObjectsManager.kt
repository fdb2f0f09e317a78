package de.zenvevan.managers

import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.database.managers.DBRealm
import de.zenvevan.services.storrage.FileManager
import de.zenvevan.services.webservice.volley.VolleyManager
import kotlin.concurrent.thread

/**
 * Clears what the app keeps of the server's content: stored objects, cached answers, managers'
 * in-memory state and downloaded files.
 */
object ObjectsManager {

    fun clearAllCache() {
        ActivitiesManager.clearCache()
        BookingsManager.clearCache()
        BrandManager.clearCache()
        DirectoryManager.clearCache()
        OfferManager.clearCache()
        ConventionManager.setConventions(null)
        ConventionManager.setSelectedConvention(null)
        DBRealm().deleteAllDBCache()
        VolleyManager.instance().clearCache()
        FileManager.deleteApplicationDownloadedFilesFolder()
    }

    /**
     * Clears on a background thread; the completion runs there afterwards.
     */
    fun clearAllCacheAsync(completion: () -> Unit) {
        thread(block = ClearAllCacheAction(completion))
    }

    /**
     * Drops the cached answers of the content reachable from the navigation (also through deep
     * links), so it is loaded again in the current language.
     */
    fun clearVolleyCacheForObjectsWithCustomNavigationSupport() {
        ActivitiesManager.clearVolleyRequestsCache()
        BookingsManager.clearVolleyRequestsCache()
        BrandManager.clearCache()
        ConventionManager.clearVolleyRequestsCache()
        DirectoryManager.clearVolleyRequestsCache()
        OfferManager.clearVolleyRequestsCache()
        PinboardManager.clearCache()
        ShoppingCartManager().clearCache()
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.OFFER_WEBSITE_GET)
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.EXPERIENCE_PLATFORM_CATEGORIES_GET)
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.EXPERIENCE_PLATFORM_PRODUCTS_GET)
    }

    /**
     * Deletes the content stored in the previous language on a background thread; the completion
     * runs on the main thread afterwards.
     */
    fun deleteCurrentLocalisedContentAsync(completion: (() -> Unit)?) {
        thread(block = DeleteLocalisedContentAction(completion))
    }
}
