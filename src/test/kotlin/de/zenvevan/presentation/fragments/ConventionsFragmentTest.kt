/*
 * Tests the conventions screen: joining a convention by code, leaving conventions, and opening a
 * convention's own programme and one of its activities. The conventions helper turns codes into
 * the server's list JSON, and each step swaps the GET answer so the reload after a change shows
 * the new list. Leaving goes through signOut, which long-presses a row and then dispatches the
 * check-out action to the ConventionsFragment. The second test follows a convention into its
 * activities and details and checks that back slides the pane open again.
 */
package de.zenvevan.presentation.fragments

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.ListView
import android.widget.TextView
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import de.zenvevan.R
import de.zenvevan.TestServer
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.presentation.ConventionWithConventions
import de.zenvevan.presentation.components.adapters.ActivitiesListAdapter
import de.zenvevan.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ConventionsFragmentTest {

    @get:Rule
    val server = TestServer()

    /**
     * Each code becomes an entry with its hashCode as id and "Summit " plus the code as title;
     * with no codes the array is empty.
     */
    private fun conventions(vararg codes: String) = """{"status":"success","conventions":[${
        codes.joinToString(",") { """{"id":${it.hashCode()},"title":"Summit $it","code":"$it"}""" }}]}"""

    @Test
    fun aCodeSignsInAndListsTheConventionsAndSigningOutOfTheLastClosesTheScreen() {
        PreferencesManager.instance().userToken = "u1"
        server.answer("GET", "en/v3/users/u1/conventions", conventions("SEA"))
        val screen = Robolectric.buildActivity(ConventionWithConventions::class.java).setup().visible().get()
        val list = screen.findViewById<ListView>(R.id.listView)
        // In every wait here the adapter count is one more than the conventions served, so 2 means
        // one convention.
        waitUntil { list.adapter.count == 2 }

        // An empty code is refused before any request.
        val requests = server.requests().size
        screen.findViewById<Button>(R.id.loginBtn).performClick()
        assertEquals(screen.getString(R.string.error_empty_field), screen.findViewById<EditText>(R.id.conventionCode).error)
        assertEquals(requests, server.requests().size)

        // Both answers change before the code is sent: the POST result and the list reloaded after
        // it each include LAKE.
        server.answer("POST", "en/users/u1/conventions", conventions("SEA", "LAKE"))
        server.answer("GET", "en/v3/users/u1/conventions", conventions("SEA", "LAKE"))
        screen.findViewById<EditText>(R.id.conventionCode).setText("LAKE")
        screen.findViewById<Button>(R.id.loginBtn).performClick()
        waitUntil { list.adapter.count == 3 }
        // The form body appears in the recorded request as {convention_code=LAKE}.
        assertTrue(server.requests().any { it.startsWith("POST /en/users/u1/conventions {convention_code=LAKE}") })

        // Signing out of one of two reloads the list; out of the last one closes the screen.
        server.answer("DELETE", "en/users/u1/conventions/LAKE", conventions("SEA"))
        server.answer("GET", "en/v3/users/u1/conventions", conventions("SEA"))
        // Position 0 holds the extra entry, so 2 is LAKE and 1 is SEA.
        signOut(screen, list, 2)
        waitUntil { list.adapter.count == 2 }
        // No GET answer is swapped this time; after the last convention is left the screen is
        // expected to finish.
        server.answer("DELETE", "en/users/u1/conventions/SEA", conventions())
        signOut(screen, list, 1)
        waitUntil { screen.isFinishing }
    }

    /** A convention in the list opens its own activities; one of them opens its details, and back returns to the programme. */
    @Test
    fun aConventionOpensItsOwnProgrammeWhoseActivityOpensItsDetails() {
        PreferencesManager.instance().userToken = "u1"
        val keynote = """{"id":5,"title":"Keynote","type":"activity","start":"2030-07-01T09:00:00+00:00","end":"2030-07-01T10:00:00+00:00"}"""
        server.answer("GET", "en/v3/users/u1/conventions", conventions("LAKE"))
        server.answer("GET", "en/v3/users/u1/conventions/LAKE/activities", """{"status":"success","activities":[{"activity":$keynote}]}""")
        server.answer("GET", "en/v3/users/u1/activity/5", """{"status":"success","activity":$keynote}""")
        val screen = Robolectric.buildActivity(ConventionWithConventions::class.java).setup().visible().get()
        val list = screen.findViewById<ListView>(R.id.listView)
        waitUntil { list.adapter.count == 2 }
        // Position 1 is the first convention, LAKE.
        list.performItemClick(null, 1, 0)
        val programme = { screen.findViewById<ExpandableListView>(R.id.activities_expandable_list_view)?.expandableListAdapter as ActivitiesListAdapter? }
        // One group holding just Keynote, read through shown.
        waitUntil { programme()?.let(::shown) == listOf(listOf("Keynote")) }

        screen.findViewById<ExpandableListView>(R.id.activities_expandable_list_view).performItemClick(null, 1, 0)
        waitUntil { screen.findViewById<TextView>(R.id.titleTextView)?.text?.toString() == "Keynote" }
        // Back slides the programme in again; once the pane settles the details close (computeScroll stands in for the frames Robolectric does not draw).
        val pane = screen.findViewById<SlidingPaneLayout>(R.id.sliding_pane_layout)
        screen.onBackPressed()
        // Each poll advances the looper and settles the pane until the details fragment is gone.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); pane.computeScroll(); !screen.isRightFragmentAvailable }
        assertTrue(pane.isOpen && programme()?.let(::shown) == listOf(listOf("Keynote")))
    }

    /**
     * The long press selects the row first; then an action mode is started with the fragment as
     * its callback, and the check-out item is fed to onActionItemClicked as if tapped.
     */
    private fun signOut(screen: ConventionWithConventions, list: ListView, position: Int) {
        list.onItemLongClickListener.onItemLongClick(list, null, position, 0)
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.content_frame) as ConventionsFragment
        fragment.onActionItemClicked(screen.startSupportActionMode(fragment)!!, RoboMenuItem(R.id.action_check_out))
    }
}
