/*
 * Checks the Gson from GsonVolleyRequest on directory and interest JSON. Each directory node
 * wrapped under folder, page, website or document becomes that content class. Nodes tagged
 * hide_on_app or with an unknown key are dropped. A page's favourite flag is filled from
 * DBFavoriteManager each time the list is read. load parses the shared JSON afresh on every call.
 */
package de.zenvevan.services.webservice.response.adapters

import de.zenvevan.data.InterestsGroup
import de.zenvevan.data.directory.DirectoryFolder
import de.zenvevan.data.directory.Document
import de.zenvevan.data.directory.Page
import de.zenvevan.data.directory.Website
import de.zenvevan.data.favorite.FavoriteDirectoryPage
import de.zenvevan.services.database.managers.DBFavoriteManager
import de.zenvevan.services.webservice.response.DirectoryRestResponse
import de.zenvevan.services.webservice.volley.GsonVolleyRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContentTypeAdaptersTest {

    /**
     * Six nodes: the four known kinds, one page tagged hide_on_app and one unknown key; four are
     * expected to survive, in order.
     */
    private val directory = """{"status": "success", "nodes": [
        {"folder": {"id": 1, "title": "Spa", "nodes": []}},
        {"page": {"id": 2, "title": "Opening hours"}},
        {"website": {"id": 3, "title": "Golf club", "url": "https://example.com"}},
        {"document": {"id": 4, "title": "Menu"}},
        {"page": {"id": 5, "title": "Staff only", "tags": ["hide_on_app"]}},
        {"unknown": {"id": 6}}]}"""

    private fun load() = GsonVolleyRequest.gson().fromJson(directory, DirectoryRestResponse::class.java).nodes

    @Test
    fun directoryEntriesBecomeTheirContentClassAndHiddenOrUnknownOnesAreDropped() {
        assertEquals(listOf(DirectoryFolder::class.java, Page::class.java, Website::class.java, Document::class.java), load().map { it.javaClass })
    }

    @Test
    fun aFavouritePageStaysFavouriteWhenTheDirectoryIsLoadedAgain() {
        // Index 1 is the page with id 2; the dropped nodes all come after it, so they do not shift
        // it.
        val page = load()[1] as Page
        assertFalse(page.isFavorite)
        // Only the database changes here, yet the next read is expected to mark page 2 as
        // favourite and leave website 3 unmarked.
        DBFavoriteManager().updateFavorite(true, page, FavoriteDirectoryPage())

        val reloaded = load()
        assertTrue((reloaded[1] as Page).isFavorite)
        assertFalse((reloaded[2] as Website).isFavorite)
        // Clearing the stored favourite makes the next read report the page as not favourite.
        DBFavoriteManager().updateFavorite(false, page, FavoriteDirectoryPage())
        assertFalse((load()[1] as Page).isFavorite)
    }

    @Test
    fun anInterestGroupWithoutIconUrlIsRead() {
        // The group is wrapped under a group key and has no icon URL field; reading it must still
        // succeed.
        val group = GsonVolleyRequest.gson().fromJson("""{"group": {"id": 2, "name": "Outdoors"}}""", InterestsGroup::class.java)
        assertEquals("Outdoors", group.name)
    }
}
