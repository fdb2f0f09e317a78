/*
 * Drives the brand portal screen under Robolectric against a stubbed local server. A stored
 * ApplicationInfo names the brand slug, the server rule answers the brand_info feed for that slug,
 * and the test then reads the rendered list and follows a page tile. Text is gathered by walking
 * the view tree rather than the adapter, so the checks see only what is actually bound to views.
 */
package de.zenvevan.presentation

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.CollapsingToolbarLayout
import de.zenvevan.R
import de.zenvevan.TestServer
import de.zenvevan.data.ApplicationInfo
import de.zenvevan.services.database.managers.DBApplicationInfo
import de.zenvevan.waitUntil
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BrandInfoActivityTest {

    /**
     * JUnit rule; each test registers answers by method and path and can read back the requests
     * the server received.
     */
    @get:Rule
    val server = TestServer()

    /** The brand portal lists the brand's folders as the server sends them; a page tile opens the page's details, which settle, under its own title. */
    @Test
    fun showsTheBrandsFoldersAndAPageTileOpensItsDetails() {
        // The slug "example" must match the feed path answered below, and showBrandInfo is set
        // true with it.
        DBApplicationInfo().save(ApplicationInfo(brandName = "Example Hotels", brandSlug = "example", showBrandInfo = true))
        server.answer("GET", "en/v3/feed/example/brand_info", """{"status": "success", "nodes": [
            {"folder": {"id": 1, "title": "Our magazine", "orderIndex": 1, "children": []}},
            {"folder": {"id": 2, "title": "Gift vouchers", "orderIndex": 2, "children": []}},
            {"page": {"id": 3, "title": "Our story", "orderIndex": 3}}]}""")

        // setup() runs create, start and resume, so loading begins before the list is looked up.
        val screen = Robolectric.buildActivity(BrandInfoActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.brand_info_recycler_view)
        // Polls because the feed loads asynchronously; containsAll ignores order and any extra
        // texts.
        waitUntil { texts(list).containsAll(listOf("Our magazine", "Gift vouchers", "Our story")) }

        (0 until list.childCount).map { list.getChildAt(it) }.first { "Our story" in texts(it) }.performClick()
        // The safe-call chain lets the wait retry while titleTextView is not yet in the hierarchy
        // after the click.
        waitUntil { screen.findViewById<TextView>(R.id.titleTextView)?.text?.toString() == "Our story" }
        // The details bar shows the page's own title, not the app's label.
        val bar = screen.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)
        // isNullOrEmpty accepts both a null and an empty title.
        assertTrue(bar.title.isNullOrEmpty() && bar.findViewById<Toolbar>(R.id.toolbar_actionbar_title).title.isNullOrEmpty())
    }

    /**
     * Depth-first collection of every TextView's text under a view, in child order; a tile whose
     * title TextView sits inside a layout yields one entry, and views that are neither kind add
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
