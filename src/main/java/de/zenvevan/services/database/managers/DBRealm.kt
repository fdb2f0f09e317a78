/*
 * Wipes cached content across the database managers by calling each one's WithoutTransaction
 * delete helper inside a single useTransaction block. deleteLocalizedContent clears content such
 * as activities, interests, offers and navigation data. deleteAllDBCache clears that content and
 * also hotels, field default values and beacon data.
 */
package de.zenvevan.services.database.managers

import de.zenvevan.services.database.extensions.useTransaction
import io.realm.Realm

open class DBRealm(val realm: Realm = Realm.getDefaultInstance()){


    fun deleteLocalizedContent() {
        realm.useTransaction {
            deleteLocalizedContentWithoutTransaction(it)
        }
    }

    fun deleteAllDBCache() {
        realm.useTransaction { instance ->
            deleteLocalizedContentWithoutTransaction(instance)
            DBHotels.deleteHotelsWithoutTransaction(instance)
            DBFieldDefaultValue.deleteFieldDefaultValuesWithoutTransaction(instance)
            DBBeacons.clearAllBeaconDataWithoutTransaction(instance)
        }
    }

    /**
     * Opens no transaction itself; it relies on being called from within a useTransaction block,
     * as both public methods do.
     */
    private fun deleteLocalizedContentWithoutTransaction(it: Realm) {
        DBActivities.deleteAllActivitiesWithoutTransaction(it)
        DBInterests.deleteInterestsWithoutTransaction(it)
        DBConvention.deleteConventionsWithoutTransaction(it)
        DBDirectoryFolder.deleteAllDirectoriesWithoutTransaction(it)
        DBOffers.deleteOfferGroupsWithoutTransaction(it)
        DBBuffet.deleteBuffetDataWithoutTransaction(it)
        DBNavigationEnabledTypes.deleteNavigationEnabledTypesWithoutTransaction(it)
        DBNavigationGroups.deleteNavigationGroupsWithoutTransaction(it)
    }
}
