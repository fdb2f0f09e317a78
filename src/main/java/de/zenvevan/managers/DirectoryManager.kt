/*
 * Loads directory trees of one type by first reading the locally stored root folder and then
 * asking the web service, whose answer is saved to the database and read back on a background
 * thread. The same responseCallback is wrapped for both the database read and the web request. The
 * shared visibleRootDirectoryFolder is written by each of these results, and the clear methods
 * reset it. After a web answer, recipe CSS files are downloaded and their local paths written back
 * through updateRecipe. It also searches a folder tree for one object's path and stores favorite
 * flags for directory content in Realm.
 */
package de.zenvevan.managers

import de.zenvevan.data.BaseObjects
import de.zenvevan.data.directory.BaseDirectoryContent
import de.zenvevan.data.directory.DirectoryFolder
import de.zenvevan.data.directory.Recipe
import de.zenvevan.data.favorite.BaseFavorite
import de.zenvevan.data.favorite.FavoriteContent
import de.zenvevan.presentation.components.model.directory.DirectoryItem
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.DataBaseCallback
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.database.DBFind
import de.zenvevan.services.database.extensions.convertToRealm
import de.zenvevan.services.database.extensions.useTransaction
import de.zenvevan.services.database.managers.DBDirectoryFolder
import de.zenvevan.services.database.managers.DBFavoriteManager
import de.zenvevan.services.database.models.RealmPersistable
import de.zenvevan.services.database.models.favorite.FavoriteContentRealm
import de.zenvevan.services.storrage.FileManager
import de.zenvevan.services.webservice.managers.WSDirectory
import de.zenvevan.services.webservice.response.DirectoryRestResponse
import de.zenvevan.services.webservice.volley.GsonVolleyRequest
import de.zenvevan.services.webservice.volley.VolleyManager

import io.realm.RealmModel
import io.realm.kotlin.deleteFromRealm

import timber.log.Timber

import java.io.Serializable

import kotlin.concurrent.thread

/**
 * Responsible for managing the loading of all directories
 */
object DirectoryManager : BaseManager(), Serializable {
    /**
     * Holds whichever root folder was assigned last, from the web processor or a database
     * callback; null again after either clearCache.
     */
    var visibleRootDirectoryFolder: DirectoryFolder? = null
        private set
    /**
     * Only read and written from outside, apart from being reset to null by both clearCache
     * overloads.
     */
    var selectedBaseContent: BaseObjects? = null

    fun loadDirectoryList(directoryType: Int, responseCallback: ResponseCallback<*>) {
        // The database read is started before the web request, so stored data can reach the
        // callback without waiting for the network.
        DBDirectoryFolder.loadDirectoryRootFolderAsync(directoryType, createDatabaseCallbackForDirectories(responseCallback))
        loadDirectoriesFromWS(directoryType, responseCallback, null)
    }

    /**
     * requestStatusListener is null when called from loadDirectoryList, so no extra status
     * handling is attached there.
     */
    private fun loadDirectoriesFromWS(directoryType: Int, responseCallback: ResponseCallback<*>, requestStatusListener: GsonVolleyRequest.RequestStatusListener<*>?) {
        val directory = WSDirectory()
        directory.requestProcessor = object : GsonVolleyRequest.RequestProcessor<DirectoryRestResponse> {
            override fun processData(response: DirectoryRestResponse) {
                val directoryFolder = response.directoryFolder
                // Saving before the reload in processDirectoryResponseAsync lets that read see the
                // new tree rather than the old one.
                DBDirectoryFolder().saveDirectoryRootFolder(directoryType, directoryFolder)
                // Set at once so the fresh tree is visible before the database reload finishes,
                // which then overwrites it again.
                visibleRootDirectoryFolder = directoryFolder
                processDirectoryResponseAsync(directoryType, createDatabaseCallbackForDirectories(responseCallback))
            }
        }
        directory.requestStatusListener = requestStatusListener
        directory.getDirectory(RestCallback(responseCallback))
    }

    private fun processDirectoryResponseAsync(directoryType: Int, dataBaseCallback: DataBaseCallback<DirectoryRestResponse>) {
        // A new thread keeps the recipe query, the download starts and the database read off the
        // thread that delivered the web response.
        thread {
            // Runs before the reload, but each download finishes in its own callback, so the
            // reloaded tree may not yet carry the CSS paths.
            downloadRecipeCssFiles()
            DBDirectoryFolder.loadDirectoryRootFolderAsync(directoryType, dataBaseCallback)
        }
    }

    private fun createDatabaseCallbackForDirectories(responseCallback: ResponseCallback<*>): DataBaseCallback<DirectoryRestResponse> {
        return object : DataBaseCallback<DirectoryRestResponse>(responseCallback) {
            override fun processData(baseRestResponse: DirectoryRestResponse) {
                // Logged at error level with the child count of the loaded root folder.
                Timber.e("DB FINISHED" + baseRestResponse.directoryFolder.childrenCount)
                visibleRootDirectoryFolder = baseRestResponse.directoryFolder
            }
        }
    }

    /**
     * Removes stored directories of every type and the web cache for directory requests, unlike
     * the overload below, which clears only one item's type and callback type.
     */
    fun clearCache() {
        DBDirectoryFolder().deleteAllDirectories()
        clearVolleyRequestsCache()
        selectedBaseContent = null
        visibleRootDirectoryFolder = null
    }

    fun clearVolleyRequestsCache() {
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.DIRECTORY_GET)
    }

    fun clearCache(directoryItem: DirectoryItem) {
        DBDirectoryFolder().deleteAllDirectoriesForType(directoryItem.directoryType)
        VolleyManager.instance().clearRequestCacheForKey(directoryItem.directoryItemCallbackType)
        selectedBaseContent = null
        visibleRootDirectoryFolder = null
    }

    fun updateRecipe(recipe: Recipe) {
        // Each call starts its own thread, so updates for several recipes may run in any order.
        thread {
            DBDirectoryFolder().updateRecipe(recipe)
        }
    }


    private fun downloadRecipeCssFiles() {
        val allRecipes = DBDirectoryFolder().getAllRecipes()

        if (allRecipes.isEmpty())
            return

        for(recipe in allRecipes) {
            // Recipes without a cssUrl are skipped; for the others, the downloaded file's path is
            // stored in cssFileCache and persisted.
            recipe.cssUrl?.run {
                FileManager.downloadFileInternalStorage(this, null) { file ->
                    recipe.cssFileCache = file.path
                    updateRecipe(recipe)
                }
            }
        }
    }

    /**
     * Builds the path of [BaseDirectoryContent] nodes leading from [treeFolder] to [searchedObject]
     * @return true if [searchedObject] was found below or at [treeFolder]
     */
    fun findNodePath(nodePath: ArrayList<BaseDirectoryContent>, searchedObject: BaseObjects, treeFolder: BaseDirectoryContent): Boolean {
        // Type and id must both match, so objects of different types that share an id are not
        // confused.
        if (treeFolder.objectType == searchedObject.objectType && treeFolder.id == searchedObject.id) {
            return true
        }
        if (treeFolder.objectType === BaseObjects.OBJECT_TYPE.FOLDER) {
            // Any content of type FOLDER is expected to be a DirectoryFolder, or this cast throws.
            val folder = treeFolder as DirectoryFolder
            for (dTree in folder.children) {
                // For a root R with child folder A holding B, a search for B adds A, recurses,
                // adds B and matches, leaving [A, B]; R itself is never added.
                nodePath.add(dTree)
                if (findNodePath(nodePath, searchedObject, dTree)) {
                    return true
                }
                // Removes the child again when its subtree has no match, so only the successful
                // branch stays in nodePath.
                nodePath.removeAt(nodePath.size - 1)
            }
        }
        return false
    }



    /**
     * Saves [directoryContent] to realm. If [isFavorite] is true a [FavRealm] entry with its id is added,
     * otherwise the [FavRealm] entry with that id is deleted
     */
    inline fun <AnyBaseFavorite : BaseFavorite<PojoType, RealmType, FavRealm>, PojoType : FavoriteContent, reified RealmType : RealmPersistable<PojoType, RealmType>, reified FavRealm> updateFavoriteStateForDirectoryContent(isFavorite: Boolean, directoryContent: PojoType, baseFavorite: AnyBaseFavorite) where FavRealm : RealmModel, FavRealm : FavoriteContentRealm {
        // Runs on its own thread with one transaction, so the content write and the favorite
        // change are committed together.
        thread {
            val manager = DBFavoriteManager()
            manager.realm.useTransaction { realm ->
                val anyDirectoryFolderContent = directoryContent.convertToRealm(RealmType::class.java)
                // The content is written whether it is being marked as a favorite or not.
                realm.insertOrUpdate(anyDirectoryFolderContent as RealmModel)

                val itemId = directoryContent.id

                if (isFavorite) {
                    // Needs FavRealm to have a no-argument constructor, which is why the type is
                    // reified.
                    val anyFavorite = FavRealm::class.java.newInstance()
                    anyFavorite.id = itemId
                    realm.insertOrUpdate(anyFavorite)
                } else {
                    // If no favorite entry with that id exists, the lookup yields null and nothing
                    // is deleted.
                    val anyFavorite = DBFind.byPrimaryKey(realm, FavRealm::class.java, itemId)
                    anyFavorite?.deleteFromRealm()
                }
            }
        }
    }

    fun getDirectoryFolderWithFavoritesChildren(directoryType: Int): DirectoryFolder {
        return DBDirectoryFolder().getAllFavoritesChildren(directoryType)
    }
}
