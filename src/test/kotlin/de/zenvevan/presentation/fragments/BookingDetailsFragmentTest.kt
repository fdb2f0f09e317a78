/*
 * Checks the booking details screen against canned server answers: it opens My bookings from the
 * drawer, picks the one booking in the list, confirms it and then cancels it through the footer
 * button and its dialog. The booking helper builds the booking JSON for a given state, and the
 * confirm and cancel answers reuse it, so the screen redraws from whatever each PUT returns. Each
 * step waits on a visible change, such as the cancel button's visibility, and then checks that the
 * matching PUT was sent.
 */
package de.zenvevan.presentation.fragments

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import de.zenvevan.R
import de.zenvevan.TestServer
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.presentation.BaseNavigationActivity
import de.zenvevan.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BookingDetailsFragmentTest {

    @get:Rule
    val server = TestServer()

    /**
     * state fills both state and stateForDisplay, so the shown state text equals the raw one;
     * cancellable is inserted unquoted as a JSON boolean.
     */
    private fun booking(state: String, cancellable: Boolean) = """{"bookable": {"activity": {"id": 7, "title": "Sunrise yoga", "placeName": "Beach"}},
        "code": "BK-7", "state": "$state", "cancellable": $cancellable, "stateForDisplay": "$state", "askForConfirmationAt": "2020-07-01T07:00:00+00:00"}"""

    /** A booking that asks for confirmation is confirmed, then the footer's button cancels it. */
    @Test
    fun aBookingOpenedFromTheListIsConfirmedThenCancelledAfterTheUserConfirms() {
        PreferencesManager.instance().userToken = "u1"
        server.answer("GET", "en/v3/navigations/u1", """{"status": "success", "navigations": {"homePage": [],
            "appMenu": [{"id": 4, "type": "bookings", "title": "My bookings"}]}}""")
        server.answer("GET", "en/v3/users/u1/bookings", """{"status": "success", "bookings": [{"date": "2030-07-01T00:00:00+00:00",
            "bookings": [${booking("confirmed", true)}]}]}""")
        // The confirm answer keeps cancellable true; the cancel answer has state cancelled and
        // cancellable false, and the final waits expect the cancel button hidden after it.
        server.answer("PUT", "en/v3/users/u1/bookings/BK-7/confirm", """{"status": "success", "booking": ${booking("confirmed", true)}}""")
        server.answer("PUT", "en/v3/users/u1/bookings/BK-7/cancel", """{"status": "success", "booking": ${booking("cancelled", false)}}""")

        val host = Robolectric.buildActivity(BaseNavigationActivity::class.java).setup().get()
        val shown = { host.supportFragmentManager.findFragmentById(R.id.content_frame) }
        // Advancing the main looper by 50 ms per check lets posted and delayed work run between
        // polls.
        val later = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        // Reaches the first tab's BookingsListFragment through the pager adapter; each step is
        // null-safe so the lambda can be polled before anything is built.
        val list = { ((shown() as? BookingsFragment)?.adapter?.getItem(0) as? BookingsListFragment)?.view?.findViewById<ExpandableListView>(R.id.bookingsExpandableListView) }
        waitUntil { later(); list()?.expandableListAdapter?.groupCount == 2 }
        val rows = list()!!
        // Child 0 of group 1, converted to its flat position, plus a freshly built row view for
        // it, are what the click handler receives.
        rows.performItemClick(rows.expandableListAdapter.getChildView(1, 0, true, null, rows),
            rows.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)), 0)
        waitUntil { shown() is BookingDetailsFragment }

        val details = shown()!!.requireView()
        val cancel = details.findViewById<Button>(R.id.actionButton)
        // Before confirmation the cancel button is hidden even though the booking is cancellable.
        assertEquals(View.GONE, cancel.visibility)
        details.findViewById<Button>(R.id.reservation_confirm_button).performClick()
        waitUntil { cancel.visibility == View.VISIBLE }
        // Requests are recorded as method, path and a space, so this prefix pins the exact path.
        assertEquals(true, server.requests().any { it.startsWith("PUT /en/v3/users/u1/bookings/BK-7/confirm ") })
        assertEquals("Cancel booking", cancel.text.toString())
        cancel.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Do you really want to cancel this booking?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The positive button goes on with the cancellation; the cancel PUT is only expected after
        // it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitUntil { cancel.visibility == View.GONE }
        assertEquals(true, server.requests().any { it.startsWith("PUT /en/v3/users/u1/bookings/BK-7/cancel ") })
        assertEquals("Your reservation has been cancelled.", details.findViewById<TextView>(R.id.reservation_confirmation_text).text.toString())
    }
}
