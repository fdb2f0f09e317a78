/*
 * Keeps the hotel's offer tree in memory and backs it with the database. requestOffers starts a
 * web request whose processor saves the returned root folder on a background thread and keeps it
 * in rootOfferFolder. Right after that, it starts a database load, so both the web answer and the
 * stored data reach the same callback. Lookups by id, favorite offers and website content go
 * straight to DBOffers, while findOfferPath walks a tree handed to it. clearCache wipes the stored
 * offer groups, the Volley cache entry and both in-memory fields together.
 */
package de.zenvevan.managers

import de.zenvevan.data.BaseObjects
import de.zenvevan.data.favorite.BaseFavorite
import de.zenvevan.data.favorite.FavoriteContent
import de.zenvevan.data.offer.BaseOfferContent
import de.zenvevan.data.offer.Offer
import de.zenvevan.data.offer.OfferFolder
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.DataBaseCallback
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.database.DBFind
import de.zenvevan.services.database.extensions.convertToRealm
import de.zenvevan.services.database.extensions.useTransaction
import de.zenvevan.services.database.managers.DBFavoriteManager
import de.zenvevan.services.database.managers.DBOffers
import de.zenvevan.services.database.models.RealmPersistable
import de.zenvevan.services.database.models.favorite.FavoriteContentRealm
import de.zenvevan.services.webservice.managers.WSOffers
import de.zenvevan.services.webservice.response.OfferResponse
import de.zenvevan.services.webservice.response.OfferWebsiteResponse
import de.zenvevan.services.webservice.volley.GsonVolleyRequest
import de.zenvevan.services.webservice.volley.VolleyManager
import io.realm.RealmModel
import io.realm.kotlin.deleteFromRealm
import kotlin.concurrent.thread

/**
 * Manager for dealing with the offers functionality, represents the facade for the offers presentation logic.
 */
object OfferManager {
    /**
     * Written only inside this object, by the web processor or the database load; whichever of the
     * two runs last decides the value, and clearCache resets it to null.
     */
    var rootOfferFolder: OfferFolder? = null
        private set
    /**
     * Publicly settable, and otherwise only written here by clearCache, which sets it to null.
     */
    var selectedOffer: Offer? = null

    /**
     * Load and process offers from websesrvice.
     *
     * @param responseCallback Callback to be triggered when the web response comes or when the saved data is loaded from
     * the persitence storage.
     */
    fun requestOffers(responseCallback: ResponseCallback<*>?) {
        val request = WSOffers()
        request.setRequestProcessor(object : GsonVolleyRequest.RequestProcessor<OfferResponse> {
            override fun processData(restResponse: OfferResponse) {
                val offerFolder = restResponse.rootOfferFolder
                // The save runs on its own thread, so rootOfferFolder is assigned without waiting
                // for the database write to finish.
                processOffersResponseAsync(offerFolder)
                rootOfferFolder = restResponse.rootOfferFolder
            }
        })
        request.getHotelOffers(RestCallback(responseCallback))

//        Load offers data from storage:
        DBOffers().loadOfferGroups(object : DataBaseCallback<OfferResponse>(responseCallback) {
            override fun processData(baseRestResponse: OfferResponse) {
                rootOfferFolder = baseRestResponse.rootOfferFolder
            }
        })
    }

    /**
     * Load offer website from the db by id
     *
     * @param objectId
     * @param responseCallback Callback to be triggered with the offer object.
     */
    fun loadOfferWebsiteFromDB(objectId: Long, responseCallback: ResponseCallback<*>?) {
        // processData is empty, so loading a website changes no state in this object.
        DBOffers.getOfferWebsiteAsync(objectId, object : DataBaseCallback<OfferWebsiteResponse>(responseCallback) {
            override fun processData(baseRestResponse: OfferWebsiteResponse) {}
        })
    }

    /**
     * The caller is not told when or whether the save finishes.
     */
    private fun processOffersResponseAsync(offerFolder: OfferFolder) {
        thread {
            DBOffers().saveRootOfferFolder(offerFolder)
        }
    }

    fun clearCache() {
        DBOffers().deleteOfferGroups()
        clearVolleyRequestsCache()
        selectedOffer = null
        rootOfferFolder = null
    }

    fun clearVolleyRequestsCache() {
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.OFFERS_GET)
    }

    /**
     * Each of these lookups reads the database through a new DBOffers rather than searching
     * rootOfferFolder, and the result is nullable.
     */
    fun getOfferDetails(objectId: Long): BaseOfferContent? {
        return DBOffers().getOfferById(objectId)
    }

    fun getOfferFolder(objectId: Long): BaseOfferContent? {
        return DBOffers().getOfferFolderById(objectId)
    }

    fun getOfferWebsite(objectId: Long): BaseOfferContent? {
        return DBOffers().getOfferWebsiteById(objectId)
    }

    /**
     * Depth-first search that returns true when searchedObject, matched by both object type and
     * id, is treeFolder itself or lies beneath it. Each child is appended to nodePath before it is
     * visited and removed again on a dead end. On success, nodePath ends with the chain of
     * children from below treeFolder down to the match; on failure, it is left as it was. Example:
     * for root, then folder A, then offer X, searching X from root yields [A, X], while searching
     * root itself returns true and adds nothing.
     */
    fun findOfferPath(nodePath: java.util.ArrayList<BaseOfferContent>, searchedObject: BaseOfferContent, treeFolder: BaseOfferContent): Boolean {
        if (treeFolder.objectType == searchedObject.objectType && treeFolder.id == searchedObject.id) {
            return true
        }
        if (treeFolder.objectType === BaseObjects.OBJECT_TYPE.OFFER_FOLDER) {
            for (child in (treeFolder as OfferFolder).children) {
                nodePath.add(child)
                if (findOfferPath(nodePath, searchedObject, child)) {
                    return true
                }
                nodePath.removeAt(nodePath.size - 1)
            }
        }
        return false
    }

    /**
     * Runs on a new thread inside one transaction. It first stores offerContent converted to
     * RealmType, then either inserts a FavRealm row with the offer's id or deletes the FavRealm
     * row with that primary key. The reified types let the Realm classes be named at runtime for
     * conversion, newInstance and lookup, so FavRealm needs a no-argument constructor.
     */
    inline fun <
            AnyBaseFavorite,
            PojoType : FavoriteContent,
            reified  RealmType : RealmPersistable<PojoType, RealmType>,
            reified  FavRealm>
            updateFavoriteStateForOfferContent(isFavorite: Boolean,
                                               offerContent: PojoType,
                                               baseFavorite: AnyBaseFavorite)
    where AnyBaseFavorite : BaseFavorite<PojoType, RealmType, FavRealm>,
          FavRealm : RealmModel, FavRealm : FavoriteContentRealm {

        thread {
            val realm = DBFavoriteManager().realm
            realm.useTransaction { tempRealm ->
                // Insert or update offer content
                offerContent
                        .convertToRealm(RealmType::class.java)
                        .also { realmOfferEvent -> tempRealm.insertOrUpdate(realmOfferEvent as RealmModel) }
                // Insert or delete favorite object
                offerContent.id.also { objectID ->
                    if (isFavorite) {
                        // Should become a favorite item
                        FavRealm::class.java.newInstance().apply {
                            id = objectID
                        }.also { favorite ->
                            tempRealm.insertOrUpdate(favorite)
                        }
                    } else {
                        // Should be deleted from favorites
                        DBFind.byPrimaryKey(tempRealm, FavRealm::class.java, objectID)?.deleteFromRealm()
                    }
                }
            }
        }
    }

    /**
     * Read from the database on every access; the result is not kept in this object.
     */
    val favoriteOffers: OfferFolder?
        get() = DBOffers().getFavoriteOffers()
}
