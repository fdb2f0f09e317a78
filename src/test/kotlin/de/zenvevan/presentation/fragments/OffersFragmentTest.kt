/*
 * Exercises the offers screen that a single offers menu entry opens. Served offers, folders and
 * websites become cards in an ExpandableListView whose OffersAdapter keeps every row in group 0,
 * each row being a list of BaseOfferContent. The helpers read titles from that adapter and tap a
 * row through the view the adapter draws, so the tap goes through the row's own click handling.
 * The test moves from the root list into the Packages folder, checks how a reused card is drawn,
 * and then opens an offer's details.
 */
package de.zenvevan.presentation.fragments

import android.view.View
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.TextView
import de.zenvevan.R
import de.zenvevan.TestServer
import de.zenvevan.data.offer.BaseOfferContent
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.presentation.BaseNavigationActivity
import de.zenvevan.presentation.components.adapters.OffersAdapter
import de.zenvevan.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OffersFragmentTest {

    @get:Rule
    val server = TestServer()

    /**
     * Looked up afresh on each call, because the shown OffersFragment changes when a folder opens.
     */
    private fun adapter(fragment: OffersFragment) =
        fragment.requireView().findViewById<ExpandableListView>(R.id.offers_expandable_list_view).expandableListAdapter as OffersAdapter

    /**
     * Reads group 0 only, and an empty adapter gives no rows. Each row's list of offers is mapped
     * to titles and flattened in row order, so the served root gives Breakfast in your room, then
     * Packages.
     */
    private fun titles(adapter: OffersAdapter) = (0 until if (adapter.groupCount == 0) 0 else adapter.getChildrenCount(0)).map { (adapter.getChild(0, it) as List<*>).map { (it as BaseOfferContent).title } }.flatten()

    /** Taps the [row]th card as the user does, through the row view the list draws. */
    private fun tap(fragment: OffersFragment, row: Int) {
        // Passing the real list as parent draws the row as it appears on screen, and the first
        // child of the LinearLayout row is the card that takes the click.
        val list = fragment.requireView().findViewById<ExpandableListView>(R.id.offers_expandable_list_view)
        (adapter(fragment).getChildView(0, row, false, null, list) as LinearLayout).getChildAt(0).performClick()
    }

    /** The offers menu entry lists the served offers; a folder opens its offers and an offer opens its details. */
    @Test
    fun servedOffersAreListedAndAnOfferInAFolderOpensItsDetails() {
        PreferencesManager.instance().userToken = "guest-16"
        server.answer("GET", "en/v3/navigations/guest-16", """{"status": "success", "navigations": {"homePage": [], "appMenu": [
            {"id": 16, "type": "offers", "title": "Offers"}]}}""")
        // At the root, an offer has orderIndex 1 and a folder has 2. The folder holds an offer
        // with a placeName and a website without one, which the reuse check relies on.
        server.answer("GET", "en/v3/users/guest-16/offers", """{"status": "success", "offers": [
            {"offer": {"id": 1601, "title": "Breakfast in your room", "text": "<p>From 7:00</p>", "orderIndex": 1, "phone": "+44 20 7946 0125"}},
            {"folder": {"id": 1602, "title": "Packages", "orderIndex": 2, "children": [
                {"offer": {"id": 1603, "title": "Two-night spa escape", "text": "<p>Two nights</p>", "orderIndex": 1, "placeName": "Spa"}},
                {"website": {"id": 1604, "title": "Spa menu", "orderIndex": 2, "url": "https://spa.example.com"}}]}}]}""")

        val screen = Robolectric.buildActivity(BaseNavigationActivity::class.java).setup().visible().get()
        val shown = { screen.supportFragmentManager.findFragmentById(R.id.content_frame) }
        // The view check comes first, so requireView in adapter() is only reached on a created
        // view.
        waitUntil { (shown() as? OffersFragment)?.view != null && titles(adapter(shown() as OffersFragment)) == listOf("Breakfast in your room", "Packages") }

        val root = shown() as OffersFragment
        // Row 1 at the root is the Packages folder.
        tap(root, 1)
        // A new OffersFragment instance replaces the root in content_frame.
        waitUntil { shown() !== root && (shown() as? OffersFragment)?.view != null }
        assertEquals(listOf("Two-night spa escape", "Spa menu"), titles(adapter(shown() as OffersFragment)))

        // The website's card, drawn into the spa offer's reused card, no longer shows the offer's place.
        val folder = adapter(shown() as OffersFragment)
        // Row 0 drawn fresh is the spa offer, which has a place, so its place view is visible.
        val card = folder.getChildView(0, 0, false, null, null)
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.place).visibility)
        // The same view is passed back as convertView for row 1, and the website has no place, so
        // the view shown for the offer must now be gone.
        assertEquals(View.GONE, folder.getChildView(0, 1, false, card, null).findViewById<View>(R.id.place).visibility)

        // Row 0 in the folder is the spa escape offer.
        tap(shown() as OffersFragment, 0)
        // Searches all fragments rather than only content_frame for a details fragment with a
        // view.
        waitUntil { screen.supportFragmentManager.fragments.any { it is OfferDetailsFragment && it.view != null } }
        val details = screen.supportFragmentManager.fragments.first { it is OfferDetailsFragment }.requireView()
        assertEquals("Two-night spa escape", details.findViewById<TextView>(R.id.titleTextView).text.toString())
    }
}
