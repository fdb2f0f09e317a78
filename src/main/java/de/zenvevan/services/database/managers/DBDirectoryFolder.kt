/*
 * Stores and reads directory trees and their content items (pages, recipes, websites, documents
 * and others) in Realm. A root folder is stored under its directory type as primary key, and
 * loadDirectoryRootFolder looks it up by that same key, so saveDirectoryRootFolder must have run
 * for a type before its tree can be loaded. Reads run inside realm.use and return detached copies,
 * writes go through useTransaction, and filters go through the nested directory_content fields
 * named in the companion constants.
 */
package de.zenvevan.services.database.managers

import de.zenvevan.data.directory.BaseDirectoryContent
import de.zenvevan.data.directory.DirectoryFolder
import de.zenvevan.data.directory.Page
import de.zenvevan.data.directory.Recipe
import de.zenvevan.data.directory.Document
import de.zenvevan.data.directory.Website
import de.zenvevan.data.favorite.BaseFavorite
import de.zenvevan.data.favorite.FavoriteDirectoryDocument
import de.zenvevan.data.favorite.FavoriteDirectoryPage
import de.zenvevan.data.favorite.FavoriteDirectoryRecipe
import de.zenvevan.data.favorite.FavoriteDirectoryWebsite
import de.zenvevan.services.callbacks.DataBaseCallback
import de.zenvevan.services.database.DBFind
import de.zenvevan.services.database.extensions.detachRealmList
import de.zenvevan.services.database.extensions.useTransaction
import de.zenvevan.services.database.models.RealmPersistable
import de.zenvevan.services.database.models.directory.DirectoryFolderRealm
import de.zenvevan.services.database.models.directory.DocumentRealm
import de.zenvevan.services.database.models.directory.PageRealm
import de.zenvevan.services.database.models.directory.PcCaddiePageRealm
import de.zenvevan.services.database.models.directory.RecipeRealm
import de.zenvevan.services.database.models.directory.VenuesFolderNodeRealm
import de.zenvevan.services.database.models.directory.WebsiteRealm
import de.zenvevan.services.database.models.favorite.FavoriteDirectoryDocumentRealm
import de.zenvevan.services.database.models.favorite.FavoriteDirectoryPageRealm
import de.zenvevan.services.database.models.favorite.FavoriteDirectoryRecipeRealm
import de.zenvevan.services.database.models.favorite.FavoriteDirectoryWebsiteRealm
import de.zenvevan.services.webservice.response.DirectoryRestResponse

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmModel

open class DBDirectoryFolder @JvmOverloads constructor(var realm: Realm = Realm.getDefaultInstance()) {

    fun saveDirectoryRootFolder(directoryType: Int, directory: DirectoryFolder) {
        realm.useTransaction {
                // The root's id is overwritten with the type, e.g. type 3 is stored under primary
                // key 3L, which is the key loadDirectoryRootFolder queries; the passed object
                // itself is changed.
                directory.id = directoryType.toLong()
                directory.directoryType = directoryType
                it.insertOrUpdate(DirectoryFolderRealm().createRealmInstance(directory))
        }
    }

    fun deleteAllDirectories() {
        realm.useTransaction {
            // Every content table is cleared, not only folders;
            // deleteAllDirectoriesWithoutTransaction lists the same seven classes, so both lists
            // must change together.
            it.delete(DirectoryFolderRealm::class.java)
            it.delete(PageRealm::class.java)
            it.delete(RecipeRealm::class.java)
            it.delete(WebsiteRealm::class.java)
            it.delete(PcCaddiePageRealm::class.java)
            it.delete(DocumentRealm::class.java)
            it.delete(VenuesFolderNodeRealm::class.java)
        }
    }

    fun deleteAllDirectoriesForType(directoryType: Int) {
        realm.useTransaction {
            // Each table is filtered on the nested directory_type field and only matching rows are
            // removed, so other types stay untouched.
            DBFind.byKey(it, DirectoryFolderRealm::class.java, COLUMN_DIRECTORY_CONTENT_TYPE, directoryType.toLong())
                .deleteAllFromRealm()
            DBFind.byKey(it, PageRealm::class.java, COLUMN_DIRECTORY_CONTENT_TYPE, directoryType.toLong())
                .deleteAllFromRealm()
            DBFind.byKey(it, RecipeRealm::class.java, COLUMN_DIRECTORY_CONTENT_TYPE, directoryType.toLong())
                .deleteAllFromRealm()
            DBFind.byKey(it, WebsiteRealm::class.java, COLUMN_DIRECTORY_CONTENT_TYPE, directoryType.toLong())
                .deleteAllFromRealm()
            DBFind.byKey(it, PcCaddiePageRealm::class.java, COLUMN_DIRECTORY_CONTENT_TYPE, directoryType.toLong())
                .deleteAllFromRealm()
            DBFind.byKey(it, DocumentRealm::class.java, COLUMN_DIRECTORY_CONTENT_TYPE, directoryType.toLong())
                .deleteAllFromRealm()
            DBFind.byKey(it, VenuesFolderNodeRealm::class.java, COLUMN_DIRECTORY_CONTENT_TYPE, directoryType.toLong())
                .deleteAllFromRealm()
        }
    }

    fun getAllFavoritesChildren(directoryType: Int): DirectoryFolder {
        // use closes the realm held by this object when the block returns, also on the early
        // return below.
        realm.use {
            val favoriteChildren = ArrayList<BaseDirectoryContent>()
            // Results are appended in a fixed order: pages, then documents, websites and recipes;
            // that order is the order of children in the returned folder.
            val pageFavorite: BaseFavorite<Page, PageRealm, FavoriteDirectoryPageRealm> = FavoriteDirectoryPage()
            favoriteChildren.addAll(getFavoriteObjectsByDirectoryType(it, pageFavorite, directoryType))

            val documentFavorite: BaseFavorite<Document, DocumentRealm, FavoriteDirectoryDocumentRealm> = FavoriteDirectoryDocument()
            favoriteChildren.addAll(getFavoriteObjectsByDirectoryType(it, documentFavorite, directoryType))

            val websiteFavorite: BaseFavorite<Website, WebsiteRealm, FavoriteDirectoryWebsiteRealm> = FavoriteDirectoryWebsite()
            favoriteChildren.addAll(getFavoriteObjectsByDirectoryType(it, websiteFavorite, directoryType))

            val recipeFavorite: BaseFavorite<Recipe, RecipeRealm, FavoriteDirectoryRecipeRealm> = FavoriteDirectoryRecipe()
            favoriteChildren.addAll(getFavoriteObjectsByDirectoryType(it, recipeFavorite, directoryType))

            // The folder is a fresh object holding only the collected children; its other fields
            // keep their defaults.
            val directoryFolder = DirectoryFolder()
            directoryFolder.children = favoriteChildren
            return directoryFolder
        }
    }

    fun getAllRecipes(): ArrayList<Recipe> {
        realm.use {
            val realmObjects = it.where(RecipeRealm::class.java).findAll()
            // copyFromRealm gives unmanaged copies that stay readable after use closes the realm;
            // detachRealmList turns them into the returned ArrayList<Recipe>. An empty table
            // yields an empty list.
            return RealmList<RecipeRealm>().also { list -> list.addAll(it.copyFromRealm(realmObjects)) }.detachRealmList()
        }
    }

    fun updateRecipe(recipe: Recipe) {
        realm.useTransaction {
            // insertOrUpdate replaces an existing row with the same primary key instead of failing
            // on a duplicate.
            it.insertOrUpdate(RecipeRealm().createRealmInstance(recipe))
        }
    }

    fun getPage(byId: Long): Page? {
        realm.use {
            val pageRealm = DBFind.byPrimaryKey(it, PageRealm::class.java, byId)
            // Returns null when no page has that primary key.
            return pageRealm?.detachRealmInstance()
        }
    }

    private fun loadDirectoryRootFolder(directoryType: Int): DirectoryFolder {
        realm.use {
            val realmInstance = DBFind.byPrimaryKey(it, DirectoryFolderRealm::class.java, directoryType.toLong())
            // When no root folder was saved for the type, an empty DirectoryFolder is returned
            // instead of null, so callers get its default children.
            return realmInstance?.detachRealmInstance() ?: DirectoryFolder()
        }
    }

    // The favorite only selects the realm type; the query runs on that type's table
    private inline fun <PojoType, reified RealmType> getFavoriteObjectsByDirectoryType(realm: Realm, baseFavorite : BaseFavorite<PojoType, RealmType, *>, directoryType: Int) : ArrayList<PojoType> where
            /**
             * Both bounds are needed: RealmModel lets where() accept the class, and
             * RealmPersistable ties each realm type to the pojo type that detachRealmList returns.
             */
            RealmType : RealmPersistable<PojoType, RealmType>,
            RealmType : RealmModel {

        // Both conditions must hold: only rows marked favorite and belonging to the given
        // directory type are returned.
        val realmObjects = realm.where(RealmType::class.java).equalTo(COLUMN_DIRECTORY_CONTENT_FAVORITE, true).and()
                .equalTo(COLUMN_DIRECTORY_CONTENT_TYPE, directoryType).findAll()
        return RealmList<RealmType>().also { list -> list.addAll(realm.copyFromRealm(realmObjects)) }.detachRealmList()
    }

    companion object {
        /**
         * Dotted names are link paths: the query follows the directory_content field and filters
         * on its favorite or directory_type field.
         */
        const val COLUMN_DIRECTORY_CONTENT_FAVORITE = "directory_content.favorite"
        const val COLUMN_DIRECTORY_CONTENT_TYPE = "directory_content.directory_type"

        fun loadDirectoryRootFolderAsync(type: Int, dataBaseCallback: DataBaseCallback<DirectoryRestResponse>) {
            // The lookup runs on the calling thread through a new DBDirectoryFolder with the
            // default Realm; only the delivery goes through deliverResponseOnMainThread.
            val directory = DBDirectoryFolder().loadDirectoryRootFolder(type)
            val directoryRestResponse = DirectoryRestResponse()
            // Only the root's children reach the response; for an unsaved type these are the
            // defaults of an empty folder.
            directoryRestResponse.nodes = directory.children
            dataBaseCallback.deliverResponseOnMainThread(directoryRestResponse)
        }

        /**
         * Realm.delete needs an open write transaction, so the caller must already be inside one
         * on this realm.
         */
        fun deleteAllDirectoriesWithoutTransaction(realm: Realm) {
            realm.let {
                it.delete(DirectoryFolderRealm::class.java)
                it.delete(PageRealm::class.java)
                it.delete(RecipeRealm::class.java)
                it.delete(WebsiteRealm::class.java)
                it.delete(PcCaddiePageRealm::class.java)
                it.delete(DocumentRealm::class.java)
                it.delete(VenuesFolderNodeRealm::class.java)
            }
        }
    }
}
