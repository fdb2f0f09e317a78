/*
 * Loads the brand's info directory tree from the local database and the web service at the same
 * time, keeping whichever result arrived last in directoryBrandInfo. A fresh web result is also
 * written back to the database on a background thread, so later database loads return it. The
 * caller's callback is wrapped for both sources and may be called once for each. clearCache drops
 * the Volley cache entry and the held folder.
 */
package de.zenvevan.managers

import de.zenvevan.data.directory.DirectoryFolder
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.DataBaseCallback
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.database.managers.DBDirectoryFolder
import de.zenvevan.services.webservice.managers.WSBrand
import de.zenvevan.services.webservice.response.DirectoryRestResponse
import de.zenvevan.services.webservice.volley.GsonVolleyRequest
import de.zenvevan.services.webservice.volley.VolleyManager
import timber.log.Timber
import kotlin.concurrent.thread

object BrandManager : BaseManager() {
    /**
     * Readable from outside but set only by the database callback, the web service processor and
     * clearCache.
     */
    var directoryBrandInfo: DirectoryFolder? = null
        private set

    fun requestDirectoryBrandInfo(responseCallback: ResponseCallback<*>) {
        // Root folder type of the brand info directory
        val rootFolderId = -2
        // The database load starts first, but both loads run at the same time, so the older
        // database copy can arrive after the web result and overwrite it.
        loadDirectoryBrandInfoFromDB(rootFolderId, responseCallback)
        loadDirectoryBrandInfoFromWS(rootFolderId, responseCallback)
    }

    private fun loadDirectoryBrandInfoFromWS(type: Int, responseCallback: ResponseCallback<*>) {
        val requester = WSBrand()
        requester.requestProcessor = GsonVolleyRequest.RequestProcessor<DirectoryRestResponse> { response: DirectoryRestResponse ->
            directoryBrandInfo = response.directoryFolder
            // Saving is done off the calling thread, keyed by the same root folder type used for
            // loading.
            thread {
                val db = DBDirectoryFolder()
                db.saveDirectoryRootFolder(type, response.directoryFolder)
            }
        }
        requester.requestBrandInfoNodes(RestCallback(responseCallback))
    }

    private fun loadDirectoryBrandInfoFromDB(type: Int, responseCallback: ResponseCallback<*>) {
        DBDirectoryFolder.loadDirectoryRootFolderAsync(type, createDatabaseCallbackForDirectoryBrandInfo(responseCallback))
    }

    private fun createDatabaseCallbackForDirectoryBrandInfo(responseCallback: ResponseCallback<*>): DataBaseCallback<DirectoryRestResponse> {
        return object : DataBaseCallback<DirectoryRestResponse>(responseCallback) {
            override fun processData(baseRestResponse: DirectoryRestResponse) {
                // Logs how many children the loaded root folder has.
                Timber.e("DB FINISHED" + baseRestResponse.directoryFolder.childrenCount)
                directoryBrandInfo = baseRestResponse.directoryFolder
            }
        }
    }

    private fun clearVolleyRequestsCache() {
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.BRAND_DIRECTORY_INFO)
    }

    fun clearCache() {
        clearVolleyRequestsCache()
        directoryBrandInfo = null
    }
}
