/*
 * Keeps a single NavigationEnabledTypes record in Realm. The record is saved or replaced with
 * insertOrUpdate, deleted as a whole table, and read back as a detached copy. The load runs inside
 * use, which closes the constructor's Realm afterward.
 */
package de.zenvevan.services.database.managers

import de.zenvevan.data.navigation.NavigationEnabledTypes
import de.zenvevan.services.database.extensions.useTransaction
import de.zenvevan.services.database.models.navigation.NavigationEnabledTypesRealm
import io.realm.Realm

class DBNavigationEnabledTypes(val realm: Realm = Realm.getDefaultInstance()) {

    /*
     * Save/Delete/Load NavigationEnabledTypes
     */

    fun saveNavigationEnabledTypesFromNavigationGroups(navigationEnabledTypes: NavigationEnabledTypes) {
        realm.useTransaction {
            it.insertOrUpdate(NavigationEnabledTypesRealm().createRealmInstance(navigationEnabledTypes))
        }
    }

    fun deleteNavigationEnabledTypes() {
        realm.useTransaction {
            it.delete(NavigationEnabledTypesRealm::class.java)
        }
    }

    fun loadNavigationEnabledTypes(): NavigationEnabledTypes {
        return realm.use {
            // Only the first row is read, and it is detached before use closes the Realm. When the
            // table is empty, a default NavigationEnabledTypes() is returned instead of null.
            it.where(NavigationEnabledTypesRealm::class.java).findFirst()?.detachRealmInstance() ?: NavigationEnabledTypes()
        }
    }

    companion object {
        /**
         * Deletes all rows without opening a transaction or closing the Realm, so the caller must
         * already be inside a write transaction, because Realm rejects writes made outside one.
         */
        fun deleteNavigationEnabledTypesWithoutTransaction(realm: Realm) {
            realm.delete(NavigationEnabledTypesRealm::class.java)
        }
    }

}
