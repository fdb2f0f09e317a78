/*
 * Tests GlobalSearch over content loaded the way the app loads it. Activities, directory nodes and
 * offers are served, the three managers are asked to load them, and the test waits until the local
 * stores hold every item. The screen is then opened with or without a search_scope_extra. Its
 * SearchView is found by walking the view tree, and the result rows are read back from the views
 * the adapter draws. Queries are set without submitting, and the shown titles are compared section
 * after section.
 */
package de.zenvevan.presentation.search

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import de.zenvevan.R
import de.zenvevan.TestServer
import de.zenvevan.data.directory.BaseDirectoryContent
import de.zenvevan.managers.ActivitiesManager
import de.zenvevan.managers.DirectoryManager
import de.zenvevan.managers.OfferManager
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.database.managers.DBActivities
import de.zenvevan.services.database.managers.DBDirectoryFolder
import de.zenvevan.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GlobalSearchTest {

    @get:Rule
    val server = TestServer()

    /**
     * The day is appended after a fixed 0, so it must be a single digit, and 1 and 2 give two
     * different days.
     */
    private fun activity(id: Int, title: String, day: Int) =
        """{"activity":{"id":$id,"title":"$title","type":"activity","start":"2030-07-0${day}T12:00:00+00:00","end":"2030-07-0${day}T13:00:00+00:00"}}"""

    /** The search screen as a menu opens it, with the search field the screen shows. */
    private fun open(scope: String?): Pair<ExpandableListView, SearchView> {
        // A null scope leaves the extra unset, which opens the unscoped search.
        val intent = Intent().apply { scope?.let { putExtra("search_scope_extra", it) } }
        val screen = Robolectric.buildActivity(GlobalSearch::class.java, intent).setup().visible().get()
        // The search field is not looked up by id, so the decor view is searched until both it and
        // the list exist.
        waitUntil { field(screen.window.decorView) != null && screen.findViewById<View>(R.id.listView) != null }
        return screen.findViewById<ExpandableListView>(R.id.listView)!! to field(screen.window.decorView)!!
    }

    /**
     * Depth first, returning the first SearchView found, or null when the tree has none.
     */
    private fun field(view: View): SearchView? =
        view as? SearchView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { field(g.getChildAt(it)) } }

    /** The titles of the result rows as the list draws them, section after section. */
    private fun shown(list: ExpandableListView): List<String> {
        val adapter = list.expandableListAdapter
        return (0 until adapter.groupCount).flatMap { g ->
            (0 until adapter.getChildrenCount(g)).map {
                // Each row is drawn with no convertView, and its nameTxt gives the text the user
                // sees. The !! fails if a row lacks that view.
                adapter.getChildView(g, it, false, null, list).findViewById<TextView>(R.id.nameTxt)!!.text.toString()
            }
        }
    }

    /** Served content, loaded as the app loads it, is found by a query, kept to a scope, and an empty query shows it all. */
    @Test
    fun aQueryFindsServedContentAScopeKeepsToItAndAnEmptyQueryShowsTheDefaults() {
        PreferencesManager.instance().userToken = "u1"
        server.answer("GET", "en/v3/users/u1/activities", """{"status":"success","activities":[
            ${activity(1, "Sunrise yoga", 1)}, ${activity(2, "Spa walk", 2)}]}""")
        // Spa menu sits inside the Wellness folder, so results show it with the folder name in
        // front.
        server.answer("GET", "en/v3/users/u1/nodes", """{"status": "success", "nodes": [
            {"folder": {"id": 11, "title": "Wellness", "orderIndex": 1, "children": [{"page": {"id": 12, "title": "Spa menu"}}]}},
            {"page": {"id": 13, "title": "Opening hours", "orderIndex": 2}}]}""")
        server.answer("GET", "en/v3/users/u1/offers", """{"status": "success", "offers": [
            {"offer": {"id": 21, "title": "Spa day", "orderIndex": 1}},
            {"offer": {"id": 22, "title": "Breakfast in your room", "orderIndex": 2}}]}""")
        // The callbacks are only tagged with a type, and the wait below checks the stores rather
        // than these callbacks.
        ActivitiesManager.loadActivities(ResponseCallback<Any>(CallbackType.ACTIVITIES_GET))
        DirectoryManager.loadDirectoryList(BaseDirectoryContent.DIRECTORY_DEFAULT, ResponseCallback<Any>(CallbackType.DIRECTORY_GET))
        OfferManager.requestOffers(ResponseCallback<Any>(CallbackType.OFFERS_GET))
        // Two activities, page 13 and offer 22 are the last item of each served list, so all three
        // loads have landed.
        waitUntil { DBActivities().loadActivitiesFiltered().size == 2 && DBDirectoryFolder().getPage(13) != null && OfferManager.getOfferDetails(22) != null }

        // With an empty query the order is activities, then directory pages, then offers.
        val everything = listOf("Sunrise yoga", "Spa walk", "Wellness ▸ Spa menu", "Opening hours", "Spa day", "Breakfast in your room")
        val (list, field) = open(null)
        waitUntil { shown(list) == everything }
        // The lowercase spa finds Spa walk, Spa menu and Spa day, but neither Sunrise yoga nor
        // Opening hours.
        field.setQuery("spa", false)
        waitUntil { shown(list) == listOf("Spa walk", "Wellness ▸ Spa menu", "Spa day") }
        // Clearing the query brings back the full default list.
        field.setQuery("", false)
        waitUntil { shown(list) == everything }

        // The directory scope keeps only directory pages, even with an empty query.
        val (directoryList, directoryField) = open("directory_search_scope")
        waitUntil { shown(directoryList) == listOf("Wellness ▸ Spa menu", "Opening hours") }
        directoryField.setQuery("spa", false)
        // Within that scope the query drops Opening hours.
        waitUntil { shown(directoryList) == listOf("Wellness ▸ Spa menu") }
    }
}
