/*
 * Tests BookingEditFormActivity on served booking forms. booking() wraps a fields array in a
 * booking answer for the activity Sunrise yoga with availability id 7; it is used both for the GET
 * of the new-booking form and for the POST reply. The first test fills a text field and picks the
 * suggested day, which triggers a new GET with that day. It then sends the form and checks the
 * posted values, and that a server error on the name field shows there until the user types. The
 * second test checks that digit text keeps its leading zero, that an empty date shows its
 * placeholder, and that a select without options is left out of the POST.
 */
package de.zenvevan.presentation

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import de.zenvevan.R
import de.zenvevan.TestServer
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.presentation.components.model.BookingFormModel
import de.zenvevan.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BookingEditFormActivityTest {

    @get:Rule
    val server = TestServer()

    /** The form holds a text, a date (with a suggested day) and an option field; errors come per field. */
    @Test
    fun servedFormIsFilledAndSentAndAFieldErrorShowsOnItsField() {
        // The token becomes the users/guest/ segment of both paths.
        PreferencesManager.instance().userToken = "guest"
        // The three fields come in this order: a string, a date with a value and one suggestion,
        // and a select with Large preselected.
        server.answer("GET", "en/v3/users/guest/bookings/new", booking("""[
            {"id": "name", "type": "string", "label": "Name"},
            {"id": "day", "type": "date", "label": "Day", "value": "2030-07-01", "suggestions": ["2030-07-02"]},
            {"id": "size", "type": "select", "label": "Group", "options": [{"id": "s", "label": "Small"}, {"id": "l", "label": "Large", "selected": true}]}]"""))
        // The POST answer has status error and carries an error on the name field only.
        server.answer("POST", "en/v3/users/guest/bookings", booking("""[
            {"id": "name", "type": "string", "label": "Name", "errors": ["Name is too short"]}]""", "error"))

        // availabilityId 7 is expected back as availability[id]=7 in the POST.
        val intent = BookingEditFormActivity.newIntent(RuntimeEnvironment.getApplication(), BookingFormModel(availabilityId = 7))
        val screen = Robolectric.buildActivity(BookingEditFormActivity::class.java, intent).setup().get()
        val form = screen.findViewById<LinearLayout>(R.id.editable_form_linear_layout_content)
        // There is one child per served field once the GET answer has been rendered.
        waitUntil { form.childCount == 3 }
        // The title comes from the bookable activity in booking().
        assertEquals("Sunrise yoga", screen.findViewById<TextView>(R.id.titleTextView).text)
        // The description comes as HTML and shows as its text.
        assertEquals("Gentle yoga", screen.findViewById<TextView>(R.id.collapsed_text_view).text.toString().trim())

        // Two letters, which the served error reports as too short.
        form.getChildAt(0).findViewById<EditText>(R.id.editText).setText("Al")
        // Choosing the suggested day asks the server for the options that fit it.
        form.getChildAt(1).findViewById<LinearLayout>(R.id.fieldOptionItemLinearLayout).performClick()
        // The new GET carries the chosen day in its query string.
        waitUntil { server.requests().any { "bookings/new?" in it && "2030-07-02" in it } }
        screen.findViewById<TextView>(R.id.request_button).performClick()

        waitUntil { server.requests().any { it.startsWith("POST") } }
        val sent = server.requests().last { it.startsWith("POST") }
        // Each field's id is nested under availability[fields], and the select sends its option's
        // id, l, not the label Large.
        assertTrue(sent, "availability[fields][name]=Al" in sent)
        // The posted day is the picked suggestion, not the served value 2030-07-01.
        assertTrue(sent, "availability[fields][day]=2030-07-02" in sent)
        assertTrue(sent, "availability[fields][size]=l" in sent)
        assertTrue(sent, "availability[id]=7" in sent)

        val name = form.getChildAt(0).findViewById<TextInputLayout>(R.id.textInputLayout)
        // The error appears on the field with id name only after the POST answer has been parsed.
        waitUntil { name.error?.toString() == "Name is too short" }
        // Typing clears the server's error.
        name.findViewById<EditText>(R.id.editText).setText("Alice")
        assertNull(name.error)
    }

    /** Numeric text keeps its digits, an empty date shows its placeholder, a select without options sends nothing. */
    @Test
    fun plainValuesAreKeptAndAnEmptySelectDoesNotStopTheBooking() {
        PreferencesManager.instance().userToken = "guest"
        // The fields are a phone value with a leading zero, an empty date with a placeholder, and
        // a table_select with no options.
        server.answer("GET", "en/v3/users/guest/bookings/new", booking("""[
            {"id": "phone", "type": "string", "label": "Phone", "value": "0170123456"},
            {"id": "day", "type": "date", "label": "Day", "value": "", "placeholder": "Pick a day"},
            {"id": "table", "type": "table_select", "label": "Table"}]"""))
        // The POST answer has an error status and no fields; this test looks only at the request
        // sent.
        server.answer("POST", "en/v3/users/guest/bookings", booking("[]", "error"))

        val intent = BookingEditFormActivity.newIntent(RuntimeEnvironment.getApplication(), BookingFormModel(availabilityId = 7))
        val screen = Robolectric.buildActivity(BookingEditFormActivity::class.java, intent).setup().get()
        val form = screen.findViewById<LinearLayout>(R.id.editable_form_linear_layout_content)
        waitUntil { form.childCount == 3 }
        // The leading zero survives, so the value stays text rather than becoming a number.
        assertEquals("0170123456", form.getChildAt(0).findViewById<EditText>(R.id.editText).text.toString())
        // An empty date value makes date_time_value show the placeholder.
        assertEquals("Pick a day", form.getChildAt(1).findViewById<TextView>(R.id.date_time_value).text)
        screen.findViewById<TextView>(R.id.request_button).performClick()

        waitUntil { server.requests().any { it.startsWith("POST") } }
        val sent = server.requests().last { it.startsWith("POST") }
        assertTrue(sent, "availability[fields][phone]=0170123456" in sent)
        // With no option chosen, the table key is missing from the POST entirely, yet the request
        // is still sent.
        assertTrue(sent, "availability[fields][table]" !in sent)
    }

    /**
     * Wraps the given fields in a booking answer whose status defaults to success. The activity
     * text is HTML, which the screen shows as plain text.
     */
    private fun booking(fields: String, status: String = "success") = """{"status": "$status", "booking": {"code": "BK-1", "state": "created",
        "bookable": {"activity": {"id": 3001, "title": "Sunrise yoga", "text": "<p>Gentle yoga</p>", "type": "activity", "start": "2030-07-01T07:00:00+01:00",
        "availability": {"id": 7, "textsForDisplay": {"bookButton": "Book now"}, "fields": $fields}}}}}"""
}
