/*
 * Checks the kids club consent screen for a user whose stay at the checked hotel is valid for the
 * club. openWithValidStay sets the token, the checked hotel and a user with a matching stay, then
 * launches the activity, which loads the consent overview. The first test reads the guardians,
 * kids and texts, saves consent flags, and withdraws consent on a second launch. The second test
 * opens the guardian form built from served fields, fills a text field, draws a signature in the
 * pad activity, passes its result back by hand, posts the guardian and checks the per-field error
 * the server returns.
 */
package de.zenvevan.presentation

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import de.zenvevan.R
import de.zenvevan.TestServer
import de.zenvevan.data.hotel.Hotel
import de.zenvevan.data.user.User
import de.zenvevan.data.user.UserHotelStay
import de.zenvevan.data.user.UserStay
import de.zenvevan.managers.HotelManager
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KidsRegistrationActivityTest {

    @get:Rule
    val server = TestServer()

    /**
     * The stay slug "seaside" equals the checked hotel's slug, and kidsClubStayValid is set true.
     */
    private fun openWithValidStay(): KidsRegistrationActivity {
        PreferencesManager.instance().userToken = "tok"
        HotelManager.checkedHotel = Hotel(id = 1, slug = "seaside")
        UserManager.user = User(token = "tok", stays = arrayListOf(
            UserStay(hotelStay = UserHotelStay(slug = "seaside"), kidsClubStayValid = true)))
        return Robolectric.buildActivity(KidsRegistrationActivity::class.java).setup().get()
    }

    /**
     * Items are bound only after a layout pass. Measuring and laying out a 1000 by 1000 area first
     * lets findViewHolderForAdapterPosition return the holder, whose name text is then read.
     */
    private fun RecyclerView.nameAt(position: Int): String {
        measure(0, 0)
        layout(0, 0, 1000, 1000)
        return findViewHolderForAdapterPosition(position)!!.itemView
            .findViewById<TextView>(R.id.name_text_view).text.toString()
    }

    @Test
    fun overviewShowsTheFamilyAndSavingSendsTheConsentFlags() {
        server.answer("GET", "en/v3/kids_club/consent/tok", """{"status": "success", "kidsClub": {
            "kids": [{"id": 3, "name": "Sam"}], "guardians": [{"id": 4, "name": "Alex"}],
            "texts": {"headline": "Kids club", "addGuardian": "Add a guardian"}}}""")
        // POST saves consent, DELETE withdraws it, and the show stub answers the user reload.
        server.answer("POST", "en/v3/kids_club/consent/tok", """{"status": "success"}""")
        server.answer("DELETE", "en/v3/kids_club/consent/tok", """{"status": "success"}""")
        server.answer("GET", "en/v3/users/tok/show", """{"status": "success", "user": {"token": "tok"}}""")
        val screen = openWithValidStay()
        val guardians = screen.findViewById<RecyclerView>(R.id.guardians_recycler_view)
        // Guardians arrive with the consent answer, so one served guardian means loading is done.
        waitUntil { guardians.adapter?.itemCount == 1 }

        assertEquals("Alex", guardians.nameAt(0))
        assertEquals("Sam", screen.findViewById<RecyclerView>(R.id.kids_recycler_view).nameAt(0))
        // The button label comes from the served texts.
        assertEquals("Add a guardian", screen.findViewById<Button>(R.id.add_guardian_button).text.toString())

        // Only two switches are turned on; gdpr stays off.
        screen.findViewById<Switch>(R.id.responsibilities_switch).isChecked = true
        screen.findViewById<Switch>(R.id.gdpr_kids_switch).isChecked = true
        screen.findViewById<Button>(R.id.save_button).performClick()
        waitUntil { server.requests().any { it.startsWith("POST /en/v3/kids_club/consent/tok") } }
        val sent = server.requests().first { it.startsWith("POST /en/v3/kids_club/consent/tok") }
        // Each switch is sent as 1 or 0, so the untouched gdpr switch appears as gdpr=0.
        listOf("responsibilities=1", "gdpr=0", "gdpr_kids=1").forEach { assertTrue(sent, sent.contains(it)) }
        // Saving reloads the user, then closes; so does withdrawing, its reload answered 304 from the app's cache.
        waitUntil { screen.isFinishing }
        // A second launch loads the same stubbed overview.
        val again = openWithValidStay()
        waitUntil { again.findViewById<RecyclerView>(R.id.guardians_recycler_view).adapter?.itemCount == 1 }
        again.findViewById<View>(R.id.delete_consent_button).performClick()
        waitUntil { again.isFinishing }
        // The withdrawal ends with RESULT_OK set on the activity.
        assertEquals(Activity.RESULT_OK, shadowOf(again).resultCode)
    }

    @Test
    fun guardianFormSendsTheFieldsAndTheDrawnSignatureAndShowsTheServerError() {
        // With only an empty texts object, the overview still loads; the guardian list gets an
        // adapter but no entries.
        server.answer("GET", "en/v3/kids_club/consent/tok", """{"status": "success", "kidsClub": {"texts": {}}}""")
        // Two fields are served: a plain string and a base64-image, which the form shows as a
        // button to the signature pad.
        server.answer("GET", "en/v3/kids_club/guardians/tok", """{"status": "success", "fields": [
            {"id": "name", "type": "string", "label": "Name"}, {"id": "signature", "type": "base64-image", "label": "Sign"}]}""")
        // The error answer lists errors per field.
        server.answer("POST", "en/v3/kids_club/guardians/tok", """{"status": "error", "fields": [
            {"id": "name", "type": "string", "label": "Name", "errors": ["Name is taken"]}]}""")
        val screen = openWithValidStay()
        waitUntil { screen.findViewById<RecyclerView>(R.id.guardians_recycler_view).adapter != null }
        screen.findViewById<Button>(R.id.add_guardian_button).performClick()
        // The form builds one row per served field.
        waitUntil { screen.findViewById<LinearLayout>(R.id.fields_layout)?.childCount == 2 }
        val fields = screen.findViewById<LinearLayout>(R.id.fields_layout)
        fields.getChildAt(0).findViewById<EditText>(R.id.editText).setText("Alex")

        // The signature pad opens for a result; what is drawn there comes back as base64.
        fields.getChildAt(1).findViewById<Button>(R.id.binary_button).performClick()
        // The recorded start for result is rebuilt as a real activity so the pad can be drawn on.
        val padIntent = shadowOf(screen).nextStartedActivityForResult
        val pad = Robolectric.buildActivity(RegistrationSignatureActivity::class.java, padIntent.intent).setup().get()
        val paint = pad.findViewById<View>(R.id.finger_paint_view)
        // The view needs bounds before touches land on it.
        paint.layout(0, 0, 200, 100)
        // Three touches at y 50: down at x 20, move to 60, up at 100, giving a short horizontal
        // stroke.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEachIndexed { i, action ->
            paint.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 20f + 40 * i, 50f, 0))
        }
        pad.findViewById<Button>(R.id.save_button).performClick()
        // The saved drawing comes back in the result intent under SIGNATURE_BASE64 as a data URL.
        val signature = shadowOf(pad).resultIntent
        assertTrue(signature.getStringExtra("SIGNATURE_BASE64")!!.startsWith("data:image/jpg;base64"))
        // receiveResult delivers the result to the form as if the pad had finished.
        shadowOf(screen).receiveResult(padIntent.intent, Activity.RESULT_OK, signature)

        screen.findViewById<Button>(R.id.save_button).performClick()
        waitUntil { server.requests().any { it.startsWith("POST /en/v3/kids_club/guardians/tok") } }
        val sent = server.requests().first { it.startsWith("POST /en/v3/kids_club/guardians/tok") }
        // Each field is sent as guardian[id]=value; the signature keeps its data URL prefix.
        assertTrue(sent, sent.contains("guardian[name]=Alex") && sent.contains("guardian[signature]=data:image/jpg;base64"))
        val name = fields.getChildAt(0).findViewById<TextInputLayout>(R.id.textInputLayout)
        // The error from the POST answer appears on the name field's TextInputLayout.
        waitUntil { name.error == "Name is taken" }
    }
}
