/*
 * Tests ActivitiesFragment hosted in a SlidingPaneActivity. Served activities are grouped by day,
 * the date picker marks the chosen day, and an interest bubble narrows the list; repeated
 * downloads that return 304 trigger no further reloads. The second test checks that only bookable
 * activities are asked for availability and that the served state shows with its color. The shared
 * shown helper turns the adapter into a list of titles per day.
 */
package de.zenvevan.presentation.fragments

import android.os.Looper
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.zenvevan.R
import de.zenvevan.TestServer
import de.zenvevan.data.activity.Activity
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.services.webservice.volley.VolleyManager
import de.zenvevan.presentation.SlidingPaneActivity
import de.zenvevan.presentation.components.adapters.ActivitiesListAdapter
import de.zenvevan.presentation.components.adapters.InterestsRecyclerViewAdapter
import de.zenvevan.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An activities list as the user sees it: day by day, each day's titles. */
internal fun shown(adapter: ActivitiesListAdapter) = (0 until adapter.groupCount).map { g ->
    (0 until adapter.getChildrenCount(g)).map { (adapter.getChild(g, it) as Activity).title }
}

@RunWith(RobolectricTestRunner::class)
class ActivitiesFragmentTest {

    @get:Rule
    val server = TestServer()

    /**
     * The day digit is appended after "0", so it must be a single digit; for example, day 1 gives
     * 2030-07-01 from 12:00 to 13:00 UTC. The interest id goes into interestGroupIds.
     */
    private fun activity(id: Int, title: String, day: Int, interest: Int) =
        """{"activity":{"id":$id,"title":"$title","type":"activity","interestGroupIds":[$interest],
            "start":"2030-07-0${day}T12:00:00+00:00","end":"2030-07-0${day}T13:00:00+00:00"}}"""

    @Test
    fun showsTheServedDaysThePickedDayAndNarrowsToAnInterest() {
        PreferencesManager.instance().userToken = "u1"
        // The Volley cache is cleared, so a body cached by an earlier test is not used.
        VolleyManager.instance().clearCache()
        // Yoga and Hike fall on day 1 and Kayak on day 2. Yoga is in interest 1, the others in
        // interest 2.
        server.answer("GET", "en/v3/users/u1/activities", """{"status":"success","activities":[
            ${activity(1, "Yoga", 1, 1)}, ${activity(2, "Hike", 1, 2)}, ${activity(3, "Kayak", 2, 2)}]}""")
        server.answer("GET", "en/v3/users/u1/interests", """{"status":"success","interests":[
            {"group":{"id":1,"name":"Wellness","icon_url":null}},{"group":{"id":2,"name":"Outdoors","icon_url":null}}]}""")
        // Hosted as the navigation screen hosts its list fragments.
        val screen = Robolectric.buildActivity(SlidingPaneActivity::class.java).setup().visible().get()
        // The sliding pane layout is set after setup, and the fragment is then placed in it.
        screen.setContentView(R.layout.screen_sliding_pane)
        screen.changeScreenContent(ActivitiesFragment(), false)
        // These lambdas look the views up again on each call, so they follow the views the
        // fragment currently has.
        val list = { screen.findViewById<ExpandableListView>(R.id.activities_expandable_list_view) }
        val adapter = { list().expandableListAdapter as ActivitiesListAdapter }
        // One group per served day: 2.
        waitUntil { list() != null && adapter().groupCount == 2 }
        assertEquals(listOf(listOf("Yoga", "Hike"), listOf("Kayak")), shown(adapter()))

        val picker = screen.findViewById<RecyclerView>(R.id.date_picker_recycler_view)
        // Layout creates the picker's holders. It is repeated after the click so the rebound views
        // show the new selection.
        picker.measure(0, 0); picker.layout(0, 0, 1000, 200)
        picker.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val day = { i: Int -> picker.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.date_picker_text_view) }
        picker.measure(0, 0); picker.layout(0, 0, 1000, 200)
        // Only the second day is selected.
        assertTrue(day(1).isSelected && !day(0).isSelected)

        val bubbles = screen.findViewById<RecyclerView>(R.id.filters_recycler_view)
        // The interests load separately, so the test waits for both bubbles.
        waitUntil { bubbles.adapter?.itemCount == 2 }
        bubbles.measure(0, 0); bubbles.layout(0, 0, 1000, 200)
        // The first bubble is Wellness, id 1, so only Yoga on day 1 remains.
        bubbles.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { adapter().groupCount == 1 }
        assertEquals(listOf(listOf("Yoga")), shown(adapter()))
        // The repeated downloads get 304 (nothing changed), so the screen stops reloading and the pick holds.
        val asked = server.requests().size
        // A real half-second pause plus an idle main looper gives any reload time to be sent; the
        // request count must stay the same.
        Thread.sleep(500); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(asked, server.requests().size)
        // The first interest stays checked after the repeated downloads.
        assertTrue((bubbles.adapter as InterestsRecyclerViewAdapter).interests[0].checked)
        assertEquals(listOf(listOf("Yoga")), shown(adapter()))
    }

    /** The shown bookable activities ask for their live availability, and each row shows its served state. */
    @Test
    fun shownBookableActivitiesShowTheirServedAvailability() {
        PreferencesManager.instance().userToken = "u1"
        // Yoga is bookable and Hike is not; both fall on day 1, so there is one group.
        server.answer("GET", "en/v3/users/u1/activities", """{"status":"success","activities":[
            {"activity":{"id":1,"title":"Yoga","type":"activity","bookable":true,"start":"2030-07-01T12:00:00+00:00","end":"2030-07-01T13:00:00+00:00"}},
            {"activity":{"id":2,"title":"Hike","type":"activity","bookable":false,"start":"2030-07-01T14:00:00+00:00","end":"2030-07-01T15:00:00+00:00"}}]}""")
        server.answer("GET", "en/v3/users/u1/interests", """{"status":"success","interests":[]}""")
        // The single availability has messageId 1, the Yoga id in this data, and the state
        // few_places_left.
        server.answer("GET", "en/v3/users/u1/activity_availabilities", """{"status":"success","activityAvailabilities":[
            {"id":9,"messageId":1,"availabilityState":"few_places_left","textsForDisplay":{"availabilityState":"3 places left"}}]}""")
        val screen = Robolectric.buildActivity(SlidingPaneActivity::class.java).setup().visible().get()
        screen.setContentView(R.layout.screen_sliding_pane)
        screen.changeScreenContent(ActivitiesFragment(), false)
        val list = { screen.findViewById<ExpandableListView>(R.id.activities_expandable_list_view) }
        val adapter = { list()?.expandableListAdapter as ActivitiesListAdapter? }
        // The test waits until the day group exists and the first activity has its availability
        // attached.
        waitUntil { adapter()?.groupCount == 1 && (adapter()!!.getChild(0, 0) as Activity).availability != null }

        // The row view is built fresh on each call, so it shows the current data.
        val state = { child: Int -> adapter()!!.getChildView(0, child, false, null, list()).findViewById<TextView>(R.id.bookable_state_text_view) }
        assertEquals("3 places left", state(0).text.toString())
        // The text color comes from booking_state_few_places_left.
        assertEquals(screen.getColor(R.color.booking_state_few_places_left), state(0).currentTextColor)
        // The non-bookable row hides its state view.
        assertEquals(View.GONE, state(1).visibility)
        // Only the bookable one is asked for.
        val asked = server.requests().filter { "activity_availabilities" in it }
        // virtual_ids%5B%5D is the URL-encoded virtual_ids[] parameter. Every availability request
        // names id 1 and never id 2.
        assertTrue(asked.toString(), asked.isNotEmpty() && asked.all { "virtual_ids%5B%5D=1" in it && "virtual_ids%5B%5D=2" !in it })
    }
}
