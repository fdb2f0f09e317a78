/*
 * Manages interests groups in Realm, where the group whose checked flag is set is treated as
 * active. The whole list is replaced at once, and reads return detached InterestsGroup objects.
 * Switching the selection takes deselectActiveInterestsGroups followed by
 * markInterestsGroupSelected, because marking alone leaves an earlier choice checked.
 */
package de.zenvevan.services.database.managers

import de.zenvevan.data.InterestsGroup
import de.zenvevan.services.database.DBFind
import de.zenvevan.services.database.extensions.convertToRealmList
import de.zenvevan.services.database.extensions.detachRealmList
import de.zenvevan.services.database.extensions.useTransaction
import de.zenvevan.services.database.models.InterestsGroupRealm
import io.realm.Realm
import io.realm.RealmList

class DBInterests(val realm: Realm = Realm.getDefaultInstance()) {

    /**
     * Returns every stored group with no filter, copied out of Realm and mapped to InterestsGroup.
     * An empty table gives an empty list.
     */
    fun loadNonEmptyInterestsGroups(): ArrayList<InterestsGroup> {
        realm.use { realm ->
            val query = realm.where(InterestsGroupRealm::class.java)
            val results = query.findAll()
            val list = RealmList<InterestsGroupRealm>()
            list.addAll(realm.copyFromRealm(results))
            return list.detachRealmList()
        }
    }

    fun loadActiveInterestsGroup(): InterestsGroup? {
        realm.use { realm ->
            val query = realm.where(InterestsGroupRealm::class.java)
            return query.equalTo("checked", true).findFirst()?.detachRealmInstance()
        }
    }

    fun saveInterestsList(interestsGroups: ArrayList<InterestsGroup>) {
        realm.useTransaction {
            // Deleting and inserting inside one transaction replaces the whole set at once. An
            // empty input list leaves no groups, and the old checked state survives only if the
            // new objects carry it.
            it.delete(InterestsGroupRealm::class.java)
            it.insertOrUpdate(interestsGroups.convertToRealmList<InterestsGroup, InterestsGroupRealm>(InterestsGroupRealm::class.java))
        }

    }

    /**
     * Clears only the first checked group found and returns its id. Returns null when no group was
     * checked.
     */
    fun deselectActiveInterestsGroups(): Long? {
        var selectedGroupId: Long? = null
        realm.useTransaction {
            val query = it.where(InterestsGroupRealm::class.java)
            val activeGroupRealm = query.equalTo("checked", true).findFirst()
            if (activeGroupRealm != null) {
                activeGroupRealm.checked = false
                it.insertOrUpdate(activeGroupRealm)
                selectedGroupId = activeGroupRealm.id
            }
        }
        return selectedGroupId
    }

    fun markInterestsGroupSelected(interestsGroup: InterestsGroup) {
        realm.useTransaction {
            // An id with no stored group is ignored without error.
            val interestsGroupRealm = DBFind.byPrimaryKey<InterestsGroupRealm>(it, InterestsGroupRealm::class.java, interestsGroup.id)
            if (interestsGroupRealm != null) {
                interestsGroupRealm.checked = true
                it.insertOrUpdate(interestsGroupRealm)
            }
        }
    }

    companion object {
        /**
         * Runs the same query as loadActiveInterestsGroup but does not close the caller's Realm.
         */
        fun loadActiveInterestsGroupWithoutTransaction(realm: Realm): InterestsGroup? {
            val query = realm.where(InterestsGroupRealm::class.java)
            return query.equalTo("checked", true).findFirst()?.detachRealmInstance()
        }

        fun deleteInterestsWithoutTransaction(realm: Realm) {
            // Needs a write transaction already open on the given Realm.
            realm.delete(InterestsGroupRealm::class.java)
        }
    }

}
