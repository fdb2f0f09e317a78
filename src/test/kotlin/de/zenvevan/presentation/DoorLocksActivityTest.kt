/*
 * Checks the mobile door key form: the labels of its fields and buttons, that the reservation
 * check sends nothing without a reservation number, and that with both values filled it registers
 * and then creates a key. Afterwards the remove section is shown and the keys SDK lists one key.
 * The user comes from UserManager, and its token u1 appears in both endpoint paths.
 */
package de.zenvevan.presentation

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.assaabloy.mobilekeys.api.MobileKeysApi
import de.zenvevan.R
import de.zenvevan.TestServer
import de.zenvevan.data.user.User
import de.zenvevan.managers.UserManager
import de.zenvevan.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DoorLocksActivityTest {

    @get:Rule
    val server = TestServer()

    @Test
    fun registeringSendsCodeAndReservationAndEndsWithAKey() {
        UserManager.user = User(token = "u1")
        server.answer("POST", "en/v3/mobile_keys/u1/register", """{"status": "success", "invitation_code": "INV-1"}""")
        server.answer("POST", "en/v3/mobile_keys/u1/create_key", """{"status": "success"}""")
        val screen = Robolectric.buildActivity(DoorLocksActivity::class.java).setup().get()
        // Runs pending main-looper tasks so the form is in place before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The form says what each field and button is for.
        val words = listOf(R.id.doorLockReservationNumberEditText, R.id.doorLockActivationCodeEditText, R.id.doorLockCheckReservationButton,
            R.id.doorLockRefreshButton, R.id.doorLockRemoveButton, R.id.unregisterDeviceTextView).map { screen.findViewById<TextView>(it).run { hint ?: text }.toString() }
        // Each view's hint is used when it is set, otherwise its visible text.
        assertEquals(listOf("Reservation number", "Activation code", "Get door key", "Refresh", "Remove door key", "Unregister this device"), words)

        screen.findViewById<EditText>(R.id.doorLockActivationCodeEditText).setText("CODE7")
        screen.findViewById<View>(R.id.doorLockCheckReservationButton).performClick()
        // Only the activation code is filled, so no request is sent.
        assertEquals(emptyList<String>(), server.requests())

        screen.findViewById<EditText>(R.id.doorLockReservationNumberEditText).setText("R-100")
        screen.findViewById<View>(R.id.doorLockCheckReservationButton).performClick()
        waitUntil { screen.findViewById<View>(R.id.doorLockRemoveLayout).visibility == View.VISIBLE }
        // The first request registers, sending the activation code as utoken and the reservation
        // number as a query parameter; the second creates the key.
        assertTrue(server.requests()[0].startsWith("POST /en/v3/mobile_keys/u1/register?"))
        assertTrue(server.requests()[0].contains("utoken=CODE7") && server.requests()[0].contains("reservation_number=R-100"))
        assertTrue(server.requests()[1].startsWith("POST /en/v3/mobile_keys/u1/create_key?"))
        // The key is read back from the SDK singleton rather than from the screen.
        assertEquals(1, MobileKeysApi.getInstance().mobileKeys.listMobileKeys().size)
    }
}
