/*
 * Checks the caddie login dialog shown on launch. A malformed email keeps the dialog open with an
 * error and sends nothing; a corrected email posts the credentials, and the activity stores the
 * returned token with the email and then finishes. The stub answers for user token u1 only.
 */
package de.zenvevan.presentation

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.EditText
import de.zenvevan.R
import de.zenvevan.TestServer
import de.zenvevan.managers.PreferencesManager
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
class CaddieRegistrationActivityTest {

    @get:Rule
    val server = TestServer()

    @Test
    fun anInvalidEmailIsRefusedAndAValidLoginIsSentAndStored() {
        PreferencesManager.instance().userToken = "u1"
        // The token "t1" in this answer is what must end up in preferences.
        server.answer("POST", "en/users/u1/pc_caddie_login", """{"status": "success", "initVector": "iv1", "token": "t1"}""")
        val screen = Robolectric.buildActivity(CaddieRegistrationActivity::class.java).setup().get()
        // The form is an AlertDialog the activity opens itself, so its fields are reached through
        // the latest shown dialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val email = dialog.findViewById<EditText>(R.id.emailEditText)
        val password = dialog.findViewById<EditText>(R.id.passwordEditText)
        val register = dialog.getButton(DialogInterface.BUTTON_POSITIVE)

        // "golfer@example" has no top-level domain and is expected to be refused.
        email.setText("golfer@example")
        password.setText("secret")
        register.performClick()
        assertEquals(screen.getString(R.string.error_invalid_email), email.error)
        assertTrue(dialog.isShowing)

        email.setText("golfer@example.com")
        register.performClick()
        // Finishing marks the end of the login round trip.
        waitUntil { screen.isFinishing }
        // single() also proves the refused attempt sent no request.
        val login = server.requests().single()
        // The credentials go in the body, none in the URL.
        assertTrue(login, login.startsWith("POST /en/users/u1/pc_caddie_login {"))
        assertTrue(login, "email=golfer@example.com" in login && "password=secret" in login)
        assertEquals("golfer@example.com", PreferencesManager.instance().pcCaddieUserEmail)
        assertEquals("t1", PreferencesManager.instance().pcCaddieLoginToken)
    }
}
