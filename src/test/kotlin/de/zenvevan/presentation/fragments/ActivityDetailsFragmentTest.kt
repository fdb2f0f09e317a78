/*
 * Drives the activity details screen end to end under Robolectric, with TestServer answering every
 * request the app makes. The open helper stores token u1, registers canned answers for the menu,
 * the programme, interests and activity 7, then walks from the drawer's Programme item to the
 * activity's row. It waits until the details and their button rows are built. Each test then acts
 * on one button row: Register opens the external tee-time page in the in-app browser, Book leads
 * to the booking form, and Favourite marks the activity so the favourites filter and the reminder
 * switch can be checked.
 */
package de.zenvevan.presentation.fragments

import android.widget.LinearLayout
import android.widget.TextView
import de.zenvevan.R
import de.zenvevan.TestServer
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.presentation.BaseNavigationActivity
import de.zenvevan.presentation.BookingEditFormActivity
import de.zenvevan.presentation.WebBrowserActivity
import de.zenvevan.presentation.components.adapters.ActivitiesListAdapter
import de.zenvevan.waitUntil
import com.google.android.material.navigation.NavigationView
import android.widget.ExpandableListView
import android.widget.Switch
import androidx.appcompat.widget.Toolbar
import androidx.work.WorkInfo
import androidx.work.WorkManager
import de.zenvevan.data.notifications.LocalScheduledNotification
import de.zenvevan.data.notifications.NotificationPayload
import de.zenvevan.utils.notification.NotificationUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityDetailsFragmentTest {

    /**
     * As a JUnit rule on a per-test instance, a fresh TestServer surrounds each test, so answers
     * registered in one test do not carry into the next.
     */
    @get:Rule
    val server = TestServer()

    /** Opens activity 7 (served with [fields]) as a phone user does: drawer → Programme → its row; returns the screen and its button rows. */
    private fun open(fields: String): Pair<BaseNavigationActivity, () -> List<LinearLayout>> {
        // Every path below carries this token, so it has to be stored before the screen starts
        // loading.
        PreferencesManager.instance().userToken = "u1"
        // fields is spliced in right after end and before the closing brace, so callers pass it
        // with a leading comma: ","externalId":"golf-7"" turns the object into one ending in
        // "end":"...","externalId":"golf-7"}. Passing nothing extra leaves just the five base
        // keys.
        val golf = """{"id":7,"title":"Golf lesson","type":"activity","start":"2030-07-01T12:00:00+00:00","end":"2030-07-01T13:00:00+00:00"$fields}"""
        // The wait below expects exactly these two menu items; the drawer is later driven with
        // identifier 4, the same number as Programme's id here.
        server.answer("GET", "en/v3/navigations/u1", """{"status":"success","navigations":{"homePage":[],"appMenu":[
            {"id":15,"type":"contact","title":"Contact"},{"id":4,"type":"activities","title":"Programme"}]}}""")
        // The programme list and the details request are served the same golf JSON, so both show
        // the title the final wait checks.
        server.answer("GET", "en/v3/users/u1/activities", """{"status":"success","activities":[{"activity":$golf}]}""")
        server.answer("GET", "en/v3/users/u1/interests", """{"status":"success","interests":[]}""")
        server.answer("GET", "en/v3/users/u1/activity/7", """{"status":"success","activity":$golf}""")
        // visible() follows setup() so the views sit in a visible window before anything is
        // clicked.
        val screen = Robolectric.buildActivity(BaseNavigationActivity::class.java).setup().visible().get()
        val menu = screen.findViewById<NavigationView>(R.id.nav_view).menu
        // Selecting the item before the navigation answer arrives would act on an empty menu.
        waitUntil { menu.size() == 2 }
        menu.performIdentifierAction(4, 0)
        // A lambda rather than a value: the list view is looked up again on every call, because it
        // only exists once the programme fragment is on screen.
        val list = { screen.findViewById<ExpandableListView>(R.id.activities_expandable_list_view) }
        waitUntil { (list()?.expandableListAdapter?.groupCount ?: 0) > 0 }
        // Flat position 1 is clicked because position 0 belongs to the first group's header.
        list().performItemClick(null, 1, 0)
        // Each button row is a LinearLayout child of detailsButtonsLinearLayout inside
        // details_buttons_view; while either container is missing the lambda returns an empty list
        // instead of throwing, so it can be polled.
        val rows = {
            val buttons = screen.findViewById<LinearLayout>(R.id.details_buttons_view)?.findViewById<LinearLayout>(R.id.detailsButtonsLinearLayout)
            buttons?.let { l -> (0 until l.childCount).map { l.getChildAt(it) as LinearLayout } } ?: emptyList()
        }
        // Both conditions are awaited, since the tests read titles and click rows straight after
        // open returns.
        waitUntil { screen.findViewById<TextView>(R.id.titleTextView)?.text == "Golf lesson" && rows().isNotEmpty() }
        return screen to rows
    }

    /**
     * Tests match button rows by this label, so it must equal the visible text such as Register,
     * Book or Favourite.
     */
    private fun title(row: LinearLayout) = row.findViewById<TextView>(R.id.details_text_view).text.toString()

    /** Without availability there is no book button; Register asks the server for the tee-time page and opens it. */
    @Test
    fun registerOpensThePcCaddiePageForTheActivitysExternalId() {
        // Credentials are saved before open so they are in place when the Register row is built
        // and clicked.
        PreferencesManager.instance().savePCCaddieCredentials("iv1", "t1")
        // The browser is expected to receive exactly this externalUrl as its url.key extra.
        server.answer("GET", "en/users/u1/external_url", """{"status":"success","externalUrl":"https://teetimes.example.com/7"}""")
        // externalId golf-7 is what the request later carries as ext_id=golf-7.
        val (screen, rows) = open(""","externalId":"golf-7"""")
        val titles = rows().map(::title)
        // The titles as the message print the actual row labels on failure; with no availability
        // in the JSON no Booking row may appear.
        assertTrue(titles.toString(), "Register" in titles && "Booking" !in titles)

        // Clicks go to detailsLayout inside the row, here and in the other tests.
        rows().first { title(it) == "Register" }.findViewById<LinearLayout>(R.id.detailsLayout).performClick()
        // peekNextStartedActivity only looks, leaving the intent for nextStartedActivity to take
        // on the next line.
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val browser = shadowOf(screen).nextStartedActivity
        assertEquals(WebBrowserActivity::class.java.name, browser.component!!.className)
        assertEquals("https://teetimes.example.com/7", browser.getStringExtra("url.key"))
        // any makes the order of recorded requests irrelevant; the message lists them all if none
        // matches.
        assertTrue(server.requests().toString(), server.requests().any { "external_url" in it && "ext_id=golf-7" in it })
    }

    /** Book passes the login gate (a user whom booking asks no login of) and opens the booking form for the served availability. */
    @Test
    fun bookPassesTheLoginGateToTheBookingForm() {
        // A user with an empty loginProviders list, registered before open so the answer is in
        // place from the first request.
        server.answer("GET", "en/v3/users/u1/show", """{"status":"success","user":{"token":"u1","loginProviders":[]}}""")
        // The availability object is what this activity has and the Register test's activity
        // lacks.
        val (screen, rows) = open(""","availability":{"id":9,"textsForDisplay":{"bookButton":"Book"}}""")
        rows().first { title(it) == "Book" }.findViewById<LinearLayout>(R.id.detailsLayout).performClick()
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(BookingEditFormActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    /** The star stores the activity as a favourite, and the programme's favourites-only list then shows just that one, also after a reload. */
    @Test
    fun starredActivityIsWhatTheFavouritesListShows() {
        // No extra fields: the activity has neither externalId nor availability.
        val (screen, rows) = open("")
        // Fetched through a lambda so each use reads the current view tree.
        val star = { rows().first { title(it) == "Favourite" } }
        star().findViewById<LinearLayout>(R.id.detailsLayout).performClick()
        // The selected state of details_image is how the star shows it is set.
        assertTrue(star().findViewById<android.view.View>(R.id.details_image).isSelected)

        // A second activity, Tennis, is added so the favourites filter has one to hide; the waits
        // below expect this newer answer to be served.
        server.answer("GET", "en/v3/users/u1/activities", """{"status":"success","activities":[
            {"activity":{"id":7,"title":"Golf lesson","type":"activity","start":"2030-07-01T12:00:00+00:00","end":"2030-07-01T13:00:00+00:00"}},
            {"activity":{"id":8,"title":"Tennis","type":"activity","start":"2030-07-01T14:00:00+00:00","end":"2030-07-01T15:00:00+00:00"}}]}""")
        server.answer("GET", "en/v3/users/u1/interests", """{"status":"success","interests":[]}""")
        // A new ActivitiesFragment loads the programme again from these answers.
        screen.changeScreenContent(ActivitiesFragment(), false)
        // The nullable cast lets the lambda return null while the list view is missing.
        val adapter = { screen.findViewById<ExpandableListView>(R.id.activities_expandable_list_view)?.expandableListAdapter as ActivitiesListAdapter? }
        // flatten joins the groups that shown returns into one list, so the checks ignore how
        // activities are grouped.
        val titles = { adapter()?.let(::shown)?.flatten() }
        waitUntil { titles() == listOf("Golf lesson", "Tennis") }
        // action_list_favorite is sent through the toolbar menu; a new fragment shows all
        // activities again, so it is sent once per fragment.
        val favouritesOnly = { screen.findViewById<Toolbar>(R.id.toolbar_actionbar_title).menu.performIdentifierAction(R.id.action_list_favorite, 0) }
        favouritesOnly()
        // Only activity 7 was starred, so Tennis must drop out.
        waitUntil { titles() == listOf("Golf lesson") }

        // A new programme screen loads the activities again; the favourite stays.
        screen.changeScreenContent(ActivitiesFragment(), false)
        waitUntil { titles() == listOf("Golf lesson", "Tennis") }
        favouritesOnly()
        waitUntil { titles() == listOf("Golf lesson") }

        // Favourite reminders are on by default; switched off, the favourite's reminder goes, switched on again, it is queued again.
        val tag = LocalScheduledNotification(null, NotificationPayload("7", null, null), NotificationUtils.Category.FAVOURITE_ACTIVITIES_LOCAL_NOTIFICATION).objectId.toString()
        // The tag is the objectId of a favourites notification for payload 7, the starred
        // activity's id; counting only ENQUEUED work under it tells whether its reminder is
        // queued.
        val queued = { WorkManager.getInstance(screen).getWorkInfosByTag(tag).get().count { it.state == WorkInfo.State.ENQUEUED } }
        val switch = screen.findViewById<Switch>(R.id.switchViewSwitch)
        switch.performClick()
        waitUntil { queued() == 0 }
        switch.performClick()
        // Exactly one, so switching back on leaves no duplicate work under the tag.
        waitUntil { queued() == 1 }
    }
}
