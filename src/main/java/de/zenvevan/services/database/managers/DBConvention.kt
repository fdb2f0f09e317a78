/*
 * Keeps the user's conventions in Realm: the list is saved as a whole, single entries are removed
 * by their code, and loading returns unmanaged copies taken with copyFromRealm.
 */
package de.zenvevan.services.database.managers

import de.zenvevan.data.Convention
import de.zenvevan.services.database.DBFind
import de.zenvevan.services.database.extensions.convertToRealmList
import de.zenvevan.services.database.extensions.detachRealmList
import de.zenvevan.services.database.extensions.useTransaction
import de.zenvevan.services.database.models.ConventionRealm
import io.realm.Realm
import io.realm.RealmList

class DBConvention(val realm: Realm = Realm.getDefaultInstance()) {

    fun loadUserConventions() =
        realm.use { realm ->
            RealmList<ConventionRealm>()
                .apply {
                    addAll(realm.copyFromRealm(realm.where(ConventionRealm::class.java).findAll()))
                }
                .detachRealmList()
        }

    fun saveConventionsList(conventions: ArrayList<Convention>){
        // Deleting before inserting makes the saved list replace every stored convention, and an
        // empty list leaves none stored.
        realm.useTransaction { realm ->
            realm.delete(ConventionRealm::class.java)
            realm.insertOrUpdate(conventions.convertToRealmList(ConventionRealm::class.java))
        }
    }

    fun removeConvention(conventionCode: String){
        // When the primary-key lookup returns null, the safe call skips deleteFromRealm and
        // nothing changes.
        realm.useTransaction { realm ->
            DBFind.byPrimaryKey(realm, ConventionRealm::class.java, conventionCode)?.deleteFromRealm()
        }
    }

    companion object {
        /**
         * Runs no transaction of its own, so the caller must already hold a Realm write
         * transaction.
         */
        fun deleteConventionsWithoutTransaction(realm: Realm) {
            realm.delete(ConventionRealm::class.java)
        }
    }
}
