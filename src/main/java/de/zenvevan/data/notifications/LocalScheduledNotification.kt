/*
 * Describes one local notification to schedule: fire time, payload and category. Construction
 * replaces any given objectId with a hash-based id, copies it into the payload, and snapshots the
 * payload text for toString.
 */
package de.zenvevan.data.notifications

import de.zenvevan.utils.notification.NotificationUtils
import org.joda.time.DateTime

data class LocalScheduledNotification(
    var fireDate: DateTime? = null,
    var notificationPayload: NotificationPayload? = null,
    var category: NotificationUtils.Category = NotificationUtils.Category.UNDEFINED,
    var objectId: Int = 0,
    var notificationPayloadDescription: String? = null
) {

    init {
        // The id is derived from the category and the payload's object id, overriding the passed objectId
        val notificationId = category.name.hashCode() + (notificationPayload?.objectId?.hashCode() ?: 0)
        notificationPayload?.notificationId = notificationId
        objectId = notificationId
        // Taken once, so later payload changes are not reflected; a null payload is recorded as
        // the text "null".
        notificationPayloadDescription = notificationPayload.toString()
    }

    override fun toString(): String {
        return "[id=$objectId, category=${category.name}, fireDate=$fireDate, payloadDescription=$notificationPayloadDescription ]"
    }


}
