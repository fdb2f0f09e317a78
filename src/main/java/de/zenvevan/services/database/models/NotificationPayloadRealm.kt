/*
 * Converts a NotificationPayload to and from an embedded Realm object holding nine nullable
 * strings and an integer id. createRealmInstance copies the values into this instance and returns
 * it. detachRealmInstance copies them into a new payload.
 */
package de.zenvevan.services.database.models

import de.zenvevan.data.notifications.NotificationPayload
import io.realm.RealmObject
import io.realm.annotations.RealmClass

/**
 * Embedded, so it has no primary key and lives only inside its owning object.
 */
@RealmClass(embedded = true)
open class NotificationPayloadRealm(
    var action: String? = null,
    var alertText: String? = null,
    var filter: String? = null,
    var notificationId: Int = 0,
    var parentId: String? = null,
    var objectType: String? = null,
    var section: String? = null,
    var objectId: String? = null,
    var baseId: String? = null,
    var alertTitle: String? = null
) : RealmObject(), RealmPersistable<NotificationPayload, NotificationPayloadRealm> {

    override fun createRealmInstance(referenceObject: NotificationPayload): NotificationPayloadRealm {
        action = referenceObject.action
        alertText = referenceObject.alertText
        filter = referenceObject.filter
        // Stored as a non-null Int; an instance that was never filled holds 0.
        notificationId = referenceObject.notificationId
        parentId = referenceObject.parentId
        objectType = referenceObject.objectType
        section = referenceObject.section
        objectId = referenceObject.objectId
        baseId = referenceObject.baseId
        alertTitle = referenceObject.alertTitle
        return this
    }

    override fun detachRealmInstance(): NotificationPayload {
        // Inside apply, plain names resolve to the new payload's properties, so each source is
        // qualified with this@NotificationPayloadRealm. Without that qualifier, every line would
        // assign a field to itself and the payload would keep its defaults.
        return NotificationPayload().apply {
            action = this@NotificationPayloadRealm.action
            alertText = this@NotificationPayloadRealm.alertText
            filter = this@NotificationPayloadRealm.filter
            notificationId = this@NotificationPayloadRealm.notificationId
            parentId = this@NotificationPayloadRealm.parentId
            objectType = this@NotificationPayloadRealm.objectType
            section = this@NotificationPayloadRealm.section
            objectId = this@NotificationPayloadRealm.objectId
            baseId = this@NotificationPayloadRealm.baseId
            alertTitle = this@NotificationPayloadRealm.alertTitle
        }
    }
}
