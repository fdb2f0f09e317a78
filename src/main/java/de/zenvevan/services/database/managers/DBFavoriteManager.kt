/*
 * Keeps favorite marks for content objects in Realm. Each mark is a separate FavRealm record whose
 * id matches the content object's id, and the content itself is stored as RealmType.
 * updateFavorite writes the content and adds or removes the mark in one transaction, and
 * isFavorite checks whether a mark exists. The companion queries filter content rows by a boolean
 * column the caller names and detach the results into plain objects. Instance methods work on the
 * Realm given to the constructor, while the companion queries take a Realm from the caller and
 * never close it.
 */
package de.zenvevan.services.database.managers

import de.zenvevan.data.favorite.BaseFavorite
import de.zenvevan.data.favorite.FavoriteContent
import de.zenvevan.services.database.DBFind
import de.zenvevan.services.database.extensions.convertToRealm
import de.zenvevan.services.database.extensions.detachRealmList
import de.zenvevan.services.database.extensions.useTransaction
import de.zenvevan.services.database.models.RealmPersistable
import de.zenvevan.services.database.models.favorite.FavoriteContentRealm
import de.zenvevan.utils.UtilsDate
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmModel
import io.realm.kotlin.deleteFromRealm
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class DBFavoriteManager(var realm: Realm = Realm.getDefaultInstance()) {

    /**
     * The content is saved or refreshed first, even when unmarking. The mark is then either
     * created as a fresh FavRealm with only its id set, or the existing one with that id is
     * deleted. A missing mark is ignored.
     */
    inline fun <AnyBaseFavorite, PojoType, reified RealmType, reified FavRealm> updateFavorite(isFavorite: Boolean, pojoObject: PojoType,
                                                                        baseFavorite: AnyBaseFavorite)
            where AnyBaseFavorite : BaseFavorite<PojoType, RealmType, FavRealm>, PojoType : FavoriteContent, RealmType : RealmPersistable<PojoType, RealmType>, FavRealm : RealmModel, FavRealm : FavoriteContentRealm {
        realm.useTransaction {
            val realmObject = pojoObject.convertToRealm(RealmType::class.java) as RealmModel
            it.insertOrUpdate(realmObject)
            val objectId = pojoObject.id
            if (isFavorite) {
                // Creating the object through newInstance needs FavRealm to have an accessible
                // no-argument constructor.
                val favoriteObject = FavRealm::class.java.newInstance()
                favoriteObject.id = objectId
                it.insertOrUpdate(favoriteObject)
            } else {
                val existingObject = DBFind.byPrimaryKey(it, FavRealm::class.java, objectId)
                existingObject?.deleteFromRealm()
            }
        }
    }

    inline fun <reified FavRealm> isFavorite(baseFavorite: BaseFavorite<*, *, FavRealm>, objectID: Long): Boolean
            where FavRealm : RealmModel, FavRealm : FavoriteContentRealm {
        // use closes the Realm held in the realm field when the block ends, including on the early
        // return.
        realm.use {
            val result = DBFind.byPrimaryKey(it, FavRealm::class.java, objectID)
            return result != null
        }
    }

    companion object {
        // Favorite writes run one at a time, in the order they were requested.
        val writeExecutor: ExecutorService = Executors.newSingleThreadExecutor()

        inline fun <PojoType, reified RealmType> getFavoriteObjects(realm: Realm, baseFavorite: BaseFavorite<PojoType,RealmType,*>, favoriteColumnIdentifier: String):
                ArrayList<PojoType> where RealmType: RealmPersistable<PojoType, RealmType>, RealmType : RealmModel {
            val sqlResultSet = realm.where(RealmType::class.java).equalTo(favoriteColumnIdentifier, true).findAll()
            val resultList = RealmList<RealmType>()
            // copyFromRealm makes unmanaged copies before detachRealmList maps them to PojoType,
            // so the copies stay usable after the Realm closes.
            resultList.addAll(realm.copyFromRealm(sqlResultSet))
            return resultList.detachRealmList()
        }

        inline fun <PojoType, reified RealmType> getTodayFavoriteObjects(realm: Realm, baseFavorite: BaseFavorite<PojoType,RealmType,*>, favoriteColumnIdentifier: String, startDateColumnIdentifier: String, endDateColumnIdentifier: String):
                ArrayList<PojoType> where RealmType: RealmPersistable<PojoType, RealmType>, RealmType : RealmModel {
            // Only entries that start at or after now and end by the end of today are kept, sorted
            // by earliest start. If now is 10:00, an entry running from 09:00 to 11:00 is left out
            // because it began earlier.
            val now = UtilsDate.nowDateInHotelTimeZone
            val endOfDay = UtilsDate.getEndOfDay(now)
            val sqlResultSet = realm.where(RealmType::class.java)
                    .beginGroup().equalTo(favoriteColumnIdentifier, true)
                    .and().greaterThanOrEqualTo(startDateColumnIdentifier, now.millis)
                    .and().lessThanOrEqualTo(endDateColumnIdentifier, endOfDay.millis).endGroup()
                    .sort(startDateColumnIdentifier).findAll()
            val resultList = RealmList<RealmType>()
            resultList.addAll(realm.copyFromRealm(sqlResultSet))
            return resultList.detachRealmList()
        }
    }
}
