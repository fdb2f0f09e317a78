/*
 * Checks that the FCM service posts a notification only for a message that carries a payload.
 * Tapping that notification opens BaseNavigationActivity with the payload's id and the class name
 * of its content type as string extras. A message with only an alert posts nothing.
 */
package de.zenvevan.services.notifications

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ApplicationFcmListenerServiceTest {

    @Test
    fun aPayloadMessageGivesANotificationOpeningTheMainNavigationAtItsObject() {
        val service = Robolectric.setupService(ApplicationFcmListenerService::class.java)
        val notifications = shadowOf(service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        // RemoteMessage is built from a sender and a data map; with no payload key the
        // notification count stays at 0.
        service.onMessageReceived(RemoteMessage("sender", mapOf("alert" to "Only logged")))
        assertEquals(0, notifications.allNotifications.size)

        // Section pinboard with type post maps to the class name de.zenvevan.data.Post under
        // child.key, and id 42 travels as a string under child.id.
        service.onMessageReceived(RemoteMessage("sender", mapOf(
            "alert" to "New answer",
            "payload" to """{"section": "pinboard", "type": "post", "id": "42"}""")))
        val notification = notifications.allNotifications.single()
        assertEquals("New answer", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals("de.zenvevan.presentation.BaseNavigationActivity", intent.component?.className)
        assertEquals("42", intent.getStringExtra("child.id"))
        assertEquals("de.zenvevan.data.Post", intent.getStringExtra("child.key"))
    }
}
