/*
 * Drives the directory screen under Robolectric, with the TestServer rule answering the navigation
 * and nodes requests for one guest token. BaseNavigationActivity shows a DirectoryFragment in
 * content_frame, and the titles helper reads that fragment's ListView adapter, skipping
 * non-content rows. The token and answers are set before the activity is built, so the requests it
 * makes find their answers. The fragment and its list are read through lambdas on every check,
 * because opening a folder puts a new DirectoryFragment into content_frame.
 */
package de.zenvevan.presentation.fragments

import android.view.View
import android.widget.ListView
import android.widget.TextView
import de.zenvevan.R
import de.zenvevan.TestServer
import de.zenvevan.data.directory.BaseDirectoryContent
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.presentation.BaseNavigationActivity
import de.zenvevan.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DirectoryFragmentTest {

    /**
     * Each answer pairs a method and a path with a JSON body, and requests() is searched later for
     * the paths the app asked for.
     */
    @get:Rule
    val server = TestServer()

    /** Titles of the entries the shown directory list holds (the footer is no entry). */
    private fun titles(list: ListView) = (0 until list.adapter.count).mapNotNull { (list.adapter.getItem(it) as? BaseDirectoryContent)?.title }

    /** The directory menu entry opens the served tree; a folder opens its entries; favourites alone show the empty view. */
    @Test
    fun servedDirectoryListsItsEntriesOpensFoldersAndShowsNoFavourites() {
        // The token is the last path segment of both answers below, so the two must match.
        PreferencesManager.instance().userToken = "guest-14"
        // An empty homePage and a single directory entry in appMenu make the directory the screen
        // the test waits for.
        server.answer("GET", "en/v3/navigations/guest-14", """{"status": "success", "navigations": {"homePage": [], "appMenu": [
            {"id": 14, "type": "directory", "title": "Directory"}]}}""")
        // Spa is a folder with one child page and Opening hours is a top-level page, and
        // orderIndex 1 and 2 give the expected order.
        server.answer("GET", "en/v3/users/guest-14/nodes", """{"status": "success", "nodes": [
            {"folder": {"id": 1401, "title": "Spa", "orderIndex": 1, "children": [{"page": {"id": 1402, "title": "Sauna"}}]}},
            {"page": {"id": 1403, "title": "Opening hours", "orderIndex": 2}}]}""")

        val screen = Robolectric.buildActivity(BaseNavigationActivity::class.java).setup().visible().get()
        // The as? cast gives null while no DirectoryFragment is in content_frame.
        val shown = { screen.supportFragmentManager.findFragmentById(R.id.content_frame) as? DirectoryFragment }
        val list = { shown()!!.requireView().findViewById<ListView>(R.id.listView) }
        // The view check runs first, so requireView inside list() is only reached once the
        // fragment has a view.
        waitUntil { shown()?.view != null && titles(list()) == listOf("Spa", "Opening hours") }
        assertTrue(server.requests().any { "v3/users/guest-14/nodes" in it })

        // The first toggle of the favourite action shows favourites only, and none are stored, so
        // the list empties.
        shown()!!.mActionBarConfigurator.titleToolbar.menu.performIdentifierAction(R.id.action_list_favorite, 0)
        waitUntil { titles(list()).isEmpty() }
        val empty = shown()!!.requireView().findViewById<View>(R.id.no_content_view)
        assertEquals(View.VISIBLE, empty.visibility)
        // It says why, as the offers do.
        assertEquals(screen.getString(R.string.no_favorites), empty.findViewById<TextView>(R.id.no_content_text_view).text.toString())
        // A second toggle returns to the full list, so the action works as an on/off switch.
        shown()!!.mActionBarConfigurator.titleToolbar.menu.performIdentifierAction(R.id.action_list_favorite, 0)
        waitUntil { titles(list()) == listOf("Spa", "Opening hours") }

        // Kept so the folder's fragment can be told from the root by identity.
        val root = shown()
        // Position 0 is the Spa folder.
        list().performItemClick(null, 0, 0)
        // Waits for a different fragment instance with a view, whose list then holds the folder's
        // single child.
        waitUntil { shown() !== root && shown()?.view != null }
        assertEquals(listOf("Sauna"), titles(list()))
    }
}
