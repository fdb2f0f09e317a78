/*
 * Tests the pinboard profile screen against the TestServer. The profile loads from the show
 * answer; saving with an empty name shows a dialog and sends nothing; saving with a name PUTs the
 * name and email, and the screen closes. On a new screen, confirming cancel sends the DELETE of
 * all posts. The token "t1" and UserManager.user must be set before the activity is built.
 */
package de.zenvevan.presentation

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import de.zenvevan.R
import de.zenvevan.TestServer
import de.zenvevan.data.user.PinboardProfile
import de.zenvevan.data.user.User
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.managers.UserManager
import de.zenvevan.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PinboardProfileActivityTest {

    @get:Rule
    val server = TestServer()

    @Test
    fun savingSendsNameAndEmailAMissingNameIsRefusedAndDeleteCallsTheServer() {
        PreferencesManager.instance().userToken = "t1"
        // A registered profile is set as the current user before launch.
        UserManager.user = User(token = "t1", pinboardProfile = PinboardProfile(name = "Alex", email = "alex@example.com", isRegistered = true))
        server.answer("GET", "en/v3/users/t1/show", """{"status": "success", "user": {"token": "t1",
            "pinboardProfile": {"name": "Alex", "email": "alex@example.com", "isRegistered": true}}}""")
        server.answer("PUT", "en/users/t1/update", """{"status": "success", "pinboardProfile": {"name": "Alexa", "email": "alexa@example.com", "isRegistered": true}}""")
        server.answer("DELETE", "en/v3/posts/t1/all", """{"status": "success"}""")

        val screen = Robolectric.buildActivity(PinboardProfileActivity::class.java).setup().get()
        val menu = screen.findViewById<Toolbar>(R.id.toolbar_actionbar_title).menu
        val name = screen.findViewById<EditText>(R.id.profile_name_text)
        // The test waits for both the show request and the loaded name, so the edits below are not
        // overwritten by the load.
        waitUntil { server.requests().isNotEmpty() && name.text.toString() == "Alex" }

        // An empty name makes saving refused.
        name.setText("")
        menu.performIdentifierAction(R.id.action_done, 0)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Only the show request has been sent, so the refused save made no call.
        assertEquals(1, server.requests().size)

        name.setText("Alexa")
        screen.findViewById<EditText>(R.id.profile_email_text).setText("alexa@example.com")
        menu.performIdentifierAction(R.id.action_done, 0)
        // Request strings begin with "METHOD /path", so startsWith picks out the update.
        waitUntil { server.requests().any { it.startsWith("PUT /en/users/t1/update") } }
        val update = server.requests().first { it.startsWith("PUT /en/users/t1/update") }
        // The body is form-encoded, with user[name] and user[email]. The message argument prints
        // the request if the check fails.
        assertTrue(update, update.contains("user[name]=Alexa") && update.contains("user[email]=alexa@example.com"))

        // A saved profile closes the screen once the answer arrives (logged before it is sent); deleting starts from a new one.
        waitUntil { screen.isFinishing }
        // A new activity is needed because the first one is finishing.
        val again = Robolectric.buildActivity(PinboardProfileActivity::class.java).setup().get()
        // Cancel opens a confirmation dialog; its positive button sends the DELETE of the user's
        // posts.
        again.findViewById<Toolbar>(R.id.toolbar_actionbar_title).menu.performIdentifierAction(R.id.action_cancel, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { server.requests().any { it.startsWith("DELETE /en/v3/posts/t1/all") } }
    }
}
