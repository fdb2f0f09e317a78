/*
 * Handles incoming Firebase Cloud Messaging messages by turning those whose data map holds a
 * "payload" entry into a local notification. The entry's JSON is parsed with Gson into a
 * NotificationPayload, the "alert" entry becomes its title, and NotificationUtils displays it.
 * Every other message is only logged.
 */
package de.zenvevan.services.notifications

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import de.zenvevan.data.notifications.NotificationPayload
import de.zenvevan.utils.notification.NotificationUtils
import timber.log.Timber

class ApplicationFcmListenerService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {

        val from = message.from
        val data = message.data
        Timber.e("From: $from")
        Timber.e("Message: $data")

        if (data.containsKey("payload")) {
            val strNotificationPayload = (data["payload"])
            val notificationPayload = Gson().fromJson(strNotificationPayload, NotificationPayload::class.java)
            // Set after parsing, so the "alert" entry overrides any alertTitle found in the
            // payload JSON.
            notificationPayload.alertTitle = data["alert"]
            NotificationUtils.sendUniqueNotification(this, notificationPayload, NotificationUtils.Category.REMOTE_NOTIFICATION, null)
        }
    }

}
