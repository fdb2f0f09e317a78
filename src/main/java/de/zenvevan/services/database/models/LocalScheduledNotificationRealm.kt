/*
 * Persists a locally scheduled notification by turning its fields into types Realm can store. The
 * fire date becomes epoch milliseconds, the category enum becomes its name, and the payload
 * becomes a nested NotificationPayloadRealm. Detaching reverses each step and rebuilds the
 * DateTime in the display time zone from TimeZoneManager.
 */
package de.zenvevan.services.database.models

import de.zenvevan.data.notifications.LocalScheduledNotification
import de.zenvevan.utils.TimeZoneManager
import de.zenvevan.utils.notification.NotificationUtils

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.RealmField

import org.joda.time.DateTime

/**
 * objectId is the primary key, so saving a notification again replaces its row.
 */
@RealmClass
open class LocalScheduledNotificationRealm (
        @PrimaryKey open var objectId: Int = 0,
        open var fireDate: Long? = null,
        open var notificationPayload: NotificationPayloadRealm? = null,
        open var notificationPayloadDescription: String? = null,
        @RealmField("category") open var category: String? = null) : RealmObject(), RealmPersistable<LocalScheduledNotification, LocalScheduledNotificationRealm> {

    override fun createRealmInstance(referenceObject: LocalScheduledNotification): LocalScheduledNotificationRealm {
        objectId = referenceObject.objectId
        // Only the instant is kept and the zone is dropped: 10:00 at UTC+1 and 09:00 UTC store the
        // same millis.
        fireDate = referenceObject.fireDate?.millis
        notificationPayload = referenceObject.notificationPayload?.let { NotificationPayloadRealm().createRealmInstance(it) }
        // The enum's name is stored, so a Category constant's name must still exist for valueOf to
        // read older rows back.
        category = referenceObject.category.name
        notificationPayloadDescription = referenceObject.notificationPayloadDescription
        return this
    }

    override fun detachRealmInstance(): LocalScheduledNotification {
        return LocalScheduledNotification().also {
            it.objectId = objectId
            // The stored instant is shown in the display zone current at detach time, so a change
            // of zone moves the clock fields but not the instant.
            it.fireDate = DateTime(fireDate, TimeZoneManager.getDisplayTimeZone())
            it.notificationPayload = notificationPayload?.detachRealmInstance()
            // A null category maps to UNDEFINED, and a name that matches no constant makes valueOf
            // throw IllegalArgumentException.
            it.category = category?.let { NotificationUtils.Category.valueOf(it) } ?: NotificationUtils.Category.UNDEFINED
            it.notificationPayloadDescription = notificationPayloadDescription
        }
    }

}
