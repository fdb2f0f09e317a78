/*
 * Reads, writes and clears cached offer data in Realm: a root offer folder, offers and offer
 * websites, looked up by primary key and returned in the form detachRealmInstance or
 * detachRealmList gives. Read methods run inside realm.use, which closes the instance held in the
 * realm field when the block ends. Writes go through useTransaction. Callback variants wrap
 * results in response objects and hand them to DataBaseCallback, and getOfferWebsiteAsync does its
 * lookup on a new thread with its own DBOffers.
 */
package de.zenvevan.services.database.managers

import de.zenvevan.data.offer.BaseOfferContent
import de.zenvevan.data.offer.Offer
import de.zenvevan.data.offer.OfferFolder
import de.zenvevan.data.offer.OfferWebsite
import de.zenvevan.services.callbacks.DataBaseCallback
import de.zenvevan.services.database.DBFind
import de.zenvevan.services.database.extensions.detachRealmList
import de.zenvevan.services.database.extensions.useTransaction
import de.zenvevan.services.database.models.offer.OfferFolderRealm
import de.zenvevan.services.database.models.offer.OfferRealm
import de.zenvevan.services.database.models.offer.OfferWebsiteRealm
import de.zenvevan.services.webservice.response.OfferResponse
import de.zenvevan.services.webservice.response.OfferWebsiteResponse
import io.realm.Realm
import io.realm.RealmList
import kotlin.concurrent.thread

/**
 * The Realm defaults to Realm.getDefaultInstance(), fetched when the object is built, so a
 * DBOffers belongs to the thread that created it.
 */
class DBOffers(var realm: Realm = Realm.getDefaultInstance()) {

    /**
     * Mutates the caller's folder: its id becomes -1 before conversion, which is the key
     * getRootOfferFolder later looks up.
     */
    fun saveRootOfferFolder(offerFolder: OfferFolder) {
        realm.useTransaction {
            // The root folder is always stored under the fixed id -1
            offerFolder.id = -1
            it.insertOrUpdate(OfferFolderRealm().createRealmInstance(offerFolder))
        }
    }

    /**
     * Reads synchronously on the calling thread, then passes an OfferResponse with the root folder
     * to the callback; the folder is never null, since a missing root becomes an empty
     * OfferFolder.
     */
    fun loadOfferGroups(dataBaseCallback: DataBaseCallback<OfferResponse>) {
        val rootOfferFolder = getRootOfferFolder()
        OfferResponse().let { response ->
            response.rootOfferFolder = rootOfferFolder
            dataBaseCallback.deliverResponseOnMainThread(response)
        }
    }

    /**
     * Looks up primary key -1L, the id saveRootOfferFolder assigns; with no stored root it returns
     * a new OfferFolder() instead of null.
     */
    private fun getRootOfferFolder() = realm.use {
        DBFind.byPrimaryKey(it, OfferFolderRealm::class.java, -1L)?.detachRealmInstance()
            ?: OfferFolder()
    }

    /**
     * Clears folders, websites and offers in one transaction; DBRealm reaches the same three
     * deletes through deleteOfferGroupsWithoutTransaction.
     */
    fun deleteOfferGroups() {
        realm.useTransaction {
            it.delete(OfferFolderRealm::class.java)
            it.delete(OfferWebsiteRealm::class.java)
            it.delete(OfferRealm::class.java)
        }
    }

    /**
     * Returns null when no OfferRealm has the given key, for example after deleteOfferGroups has
     * run.
     */
    fun getOfferById(offerID: Long): Offer? = realm.use {
        DBFind.byPrimaryKey(it, OfferRealm::class.java, offerID)?.detachRealmInstance()
    }

    fun getOfferFolderById(offerFolderID: Long): OfferFolder? = realm.use {
        DBFind.byPrimaryKey(it, OfferFolderRealm::class.java, offerFolderID)?.detachRealmInstance()
    }

    fun getOfferWebsiteById(objectId: Long): OfferWebsite? = realm.use {
        DBFind.byPrimaryKey(it, OfferWebsiteRealm::class.java, objectId)?.detachRealmInstance()
    }


    companion object {
        /**
         * Dotted field path: the favorite flag is read through the offer_content link, and the
         * same path is queried on both OfferRealm and OfferWebsiteRealm.
         */
        const val COLUMN_OFFER_CONTENT_FAVORITE = "offer_content.favorite"

        /**
         * Builds a fresh DBOffers inside the worker thread so its Realm instance is opened on that
         * thread; status is set to success even when no website matches and the response holds
         * null.
         */
        fun getOfferWebsiteAsync(objectId: Long, dataBaseCallback: DataBaseCallback<OfferWebsiteResponse>) {
            thread {
                val offerById = DBOffers().getOfferWebsiteById(objectId)
                val offerResponse = OfferWebsiteResponse(offerById).also {
                    it.status = "success"
                }
                dataBaseCallback.deliverResponseOnMainThread(offerResponse)
            }
        }

        /**
         * Issues the three deletes directly on the given Realm, so the caller must already be
         * inside a write transaction, as DBRealm.deleteLocalizedContentWithoutTransaction is.
         */
        fun deleteOfferGroupsWithoutTransaction(realm: Realm) {
            realm.delete(OfferFolderRealm::class.java)
            realm.delete(OfferWebsiteRealm::class.java)
            realm.delete(OfferRealm::class.java)
        }
    }

    /**
     * Returns a synthetic folder whose children are all favorite offers followed by all favorite
     * websites; with no favorites the children list is empty.
     */
    fun getFavoriteOffers(): OfferFolder {
        realm.use {
            val favoriteOffers = arrayListOf<BaseOfferContent>()

            //FavoriteOfferList
            val allDetachedOffers = (
                    RealmList<OfferRealm>().apply {
                        // copyFromRealm turns the query results into unmanaged objects before
                        // detachRealmList converts them, so the returned children do not depend on
                        // the Realm that use closes on return.
                        addAll(it.copyFromRealm(
                                it.where(OfferRealm::class.java)
                                        .equalTo(COLUMN_OFFER_CONTENT_FAVORITE, true)
                                        .findAll()))
                    }
            ).detachRealmList()
            favoriteOffers.addAll(allDetachedOffers)

            //FavoriteWebsiteList
            val allDetachedOfferWebsites = (
                    RealmList<OfferWebsiteRealm>().apply {
                        addAll(it.copyFromRealm(
                                it.where(OfferWebsiteRealm::class.java)
                                        .equalTo(COLUMN_OFFER_CONTENT_FAVORITE, true)
                                        .findAll()))
                    }
            ).detachRealmList()
            favoriteOffers.addAll(allDetachedOfferWebsites)

            return OfferFolder().apply {
                children = favoriteOffers
            }
        }

    }

}
