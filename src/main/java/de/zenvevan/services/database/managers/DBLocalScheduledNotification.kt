/*
 * Stores, removes and reads LocalScheduledNotification records in a Realm database by converting
 * them to and from LocalScheduledNotificationRealm objects. Writes run through useTransaction.
 * Both load methods run inside use, which closes the Realm given to the constructor, so a load
 * should be the last call made on an instance.
 */
package de.zenvevan.services.database.managers

import de.zenvevan.data.notifications.LocalScheduledNotification
import de.zenvevan.services.database.DBFind
import de.zenvevan.services.database.extensions.detachRealmList
import de.zenvevan.services.database.extensions.useTransaction
import de.zenvevan.services.database.models.LocalScheduledNotificationRealm
import de.zenvevan.utils.notification.NotificationUtils
import io.realm.Realm
import io.realm.RealmList

class DBLocalScheduledNotification(val realm: Realm = Realm.getDefaultInstance()) {

    /*
     * Save/Delete/Load ScheduledNotification
     */

    fun save(localScheduledNotification: LocalScheduledNotification) {
        realm.useTransaction {
            val localScheduledNotificationRealm = LocalScheduledNotificationRealm().createRealmInstance(localScheduledNotification)
            // insertOrUpdate replaces any stored row with the same primary key, so saving the same
            // notification again overwrites it rather than adding a duplicate.
            it.insertOrUpdate(localScheduledNotificationRealm)
        }
    }

    fun delete(scheduledNotification: LocalScheduledNotification) {
        realm.useTransaction {
            // The primary key is objectId converted to Long; when no row matches, the safe call
            // skips the deletion without an error.
            DBFind.byPrimaryKey(it, LocalScheduledNotificationRealm::class.java, scheduledNotification.objectId.toLong())?.deleteFromRealm()
        }
    }

    fun loadAllSchedules(ofCategory: NotificationUtils.Category): List<LocalScheduledNotification> {
        return realm.use {
            val query = it.where(LocalScheduledNotificationRealm::class.java)
            // The stored category is compared against the enum constant's name, so saved values
            // must match that name exactly.
            val results = query.equalTo("category", ofCategory.name).findAll()
            // copyFromRealm makes unmanaged copies that stay readable after use closes the Realm,
            // whereas managed results would become invalid at that point.
            val detachedRealms = RealmList<LocalScheduledNotificationRealm>().apply { addAll(realm.copyFromRealm(results)) }
            return@use detachedRealms.detachRealmList()
        }
    }

    fun loadAllSchedules(): List<LocalScheduledNotification> {
        return realm.use {
            val query = it.where(LocalScheduledNotificationRealm::class.java)
            val results = query.findAll()
            // This works like the category version but without a filter, so every stored schedule
            // is copied out.
            val detachedRealms = RealmList<LocalScheduledNotificationRealm>().apply { addAll(realm.copyFromRealm(results)) }
            return@use detachedRealms.detachRealmList()
        }
    }

}
