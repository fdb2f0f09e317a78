/*
 * Runs a booking end to end under Robolectric. BookingEditFormActivity loads a new booking, the
 * book button posts it, and the confirmed answer shows a dialog and enqueues a
 * LocalNotificationWorker reminder. Running that work posts a notification naming the activity.
 * The test server rule answers both booking requests. Each step waits with waitUntil because
 * loading, posting and scheduling run asynchronously.
 */
package de.zenvevan.utils.localNotifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import de.zenvevan.R
import de.zenvevan.TestServer
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.presentation.BookingEditFormActivity
import de.zenvevan.presentation.components.model.BookingFormModel
import de.zenvevan.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LocalNotificationWorkerTest {

    @get:Rule
    val server = TestServer()

    /** A confirmed booking gets a reminder 15 minutes before it starts; when it fires it names the booking. */
    @Test
    fun bookingASlotSchedulesAReminderWithTheBookingsTitle() {
        val app = RuntimeEnvironment.getApplication()
        // The user token forms part of both request paths answered next.
        PreferencesManager.instance().userToken = "guest"
        // GET answers the form's load of a new booking, and POST answers the booking itself.
        server.answer("GET", "en/v3/users/guest/bookings/new", booking("created"))
        server.answer("POST", "en/v3/users/guest/bookings", booking("confirmed"))

        val intent = BookingEditFormActivity.newIntent(app, BookingFormModel(availabilityId = 7))
        val screen = Robolectric.buildActivity(BookingEditFormActivity::class.java, intent).setup().get()
        val book = screen.findViewById<Button>(R.id.request_button)
        // The button text comes from the served availability's bookButton text, so it appears only
        // once the new booking has loaded.
        waitUntil { book.text == "Book now" }
        book.performClick()
        // A confirmed booking is announced as confirmed (a created one only as sent).
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        assertEquals("Your booking has been confirmed.", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text)

        val workManager = WorkManager.getInstance(app)
        var reminder: WorkInfo? = null
        waitUntil {
            // The reminder's work is tagged with the worker's class name; the first match is
            // taken.
            reminder = workManager.getWorkInfosByTag(LocalNotificationWorker::class.java.name).get().firstOrNull()
            reminder != null
        }
        // ENQUEUED means the reminder is still waiting; the served booking starts in 2030.
        assertEquals(WorkInfo.State.ENQUEUED, reminder!!.state)

        // The reminder's time has come.
        WorkManagerImpl.getInstance(app).startWork(reminder!!.id.toString())
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        waitUntil { notifications.allNotifications.isNotEmpty() }
        val text = notifications.allNotifications[0].extras.getString(Notification.EXTRA_TEXT)!!
        // The served start at 07:00 is expected as 7:00 AM, and the text must end with the
        // activity title; the text itself is the failure message.
        assertTrue(text, text.startsWith("At 7:00 AM") && text.endsWith("Sunrise yoga"))
    }

    /**
     * Both answers share this body and differ only in state; availability 7 matches the form
     * model, and start and timeForDisplay fall at 07:00.
     */
    private fun booking(state: String) = """{"status": "success", "booking": {"code": "BK-9", "state": "$state",
        "timeForDisplay": "2030-07-01T07:00:00", "bookable": {"activity": {"id": 3001, "title": "Sunrise yoga", "type": "activity",
        "start": "2030-07-01T07:00:00", "availability": {"id": 7, "textsForDisplay": {"bookButton": "Book now"}, "fields": []}}}}, "texts": {}}"""
}
