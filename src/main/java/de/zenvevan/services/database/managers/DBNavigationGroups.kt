/*
 * Persists NavigationGroups in Realm as NavigationGroupsRealm rows. Writes run in useTransaction,
 * and the load detaches the first row inside use, which closes the Realm passed to the
 * constructor.
 */
package de.zenvevan.services.database.managers

import de.zenvevan.data.navigation.NavigationGroups
import de.zenvevan.services.database.extensions.useTransaction
import de.zenvevan.services.database.models.navigation.NavigationGroupsRealm
import io.realm.Realm

class DBNavigationGroups(val realm: Realm = Realm.getDefaultInstance()) {

    /*
     * Save/Delete/Load NavigationGroups
     */

    fun saveNavigationGroups(navigationGroups: NavigationGroups) {
        realm.useTransaction {
            val navigationGroupRealm = NavigationGroupsRealm().createRealmInstance(navigationGroups)
            // insertOrUpdate overwrites a row with the same primary key rather than adding another
            // one.
            it.insertOrUpdate(navigationGroupRealm)
        }
    }

    fun deleteNavigationGroups() {
        realm.useTransaction {
            // Removes every NavigationGroupsRealm row, so a later load falls back to a default
            // NavigationGroups().
            it.delete(NavigationGroupsRealm::class.java)
        }
    }

    fun loadNavigationGroups(): NavigationGroups {
        return realm.use {
            it.where(NavigationGroupsRealm::class.java).findFirst()?.detachRealmInstance() ?: NavigationGroups()
        }
    }

    companion object {
        /**
         * The caller must already hold a write transaction, since Realm throws on writes made
         * outside one; this Realm is also left open.
         */
        fun deleteNavigationGroupsWithoutTransaction(realm: Realm) {
            realm.delete(NavigationGroupsRealm::class.java)
        }
    }

}
