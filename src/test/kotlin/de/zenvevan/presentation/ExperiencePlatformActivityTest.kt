/*
 * Checks the experience platform screen: it loads categories and products for user u1, a category
 * chip reloads the products filtered by that id, and a search query reloads them by text. The
 * products stub is registered again before each action, so a changed item count proves the new
 * answer was shown. The last request's path and query confirm what was asked for.
 */
package de.zenvevan.presentation

import android.widget.Button
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import de.zenvevan.R
import de.zenvevan.TestServer
import de.zenvevan.managers.PreferencesManager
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExperiencePlatformActivityTest {

    @get:Rule
    val server = TestServer()

    /**
     * Builds a products answer whose items carry only a title; products("A", "B") yields two items
     * with no URL.
     */
    private fun products(vararg titles: String) =
        """{"status":"success","products":[${titles.joinToString(",") { """{"title":"$it"}""" }}]}"""

    @Test
    fun showsServedCategoriesAndProductsAndFiltersThem() {
        PreferencesManager.instance().userToken = "u1"
        val path = "en/v3/experience_platform/u1"
        server.answer("GET", "$path/categories", """{"status":"success","categories":[{"id":"4","name":"Tours"},{"id":"7","name":"Food"}]}""")
        server.answer("GET", "$path/products", products("Boat trip", "Wine tasting"))
        val intent = ExperiencePlatformActivity.newIntent(RuntimeEnvironment.getApplication(), "Experiences")
        val screen = Robolectric.buildActivity(ExperiencePlatformActivity::class.java, intent).setup().visible().get()
        val chips = screen.findViewById<ChipGroup>(R.id.categories_chip_group)
        val list = screen.findViewById<RecyclerView>(R.id.products_recyclerview)
        // Both lists load asynchronously, with one chip created per served category.
        waitUntil { chips.childCount == 2 && list.adapter?.itemCount == 2 }
        // Index 1 is Food, id 7, in served order.
        assertEquals("Food", (chips.getChildAt(1) as Chip).text)

        server.answer("GET", "$path/products", products("Wine tasting"))
        chips.getChildAt(1).performClick()
        waitUntil { list.adapter?.itemCount == 1 }
        // The trailing space ends the request target, so no other parameter follows the category.
        assertTrue(server.requests().last().startsWith("GET /$path/products?category_ids=7 "))

        server.answer("GET", "$path/products", products("Boat trip", "Lake tour", "Cooking class"))
        val searchItem = screen.findViewById<Toolbar>(R.id.toolbar_actionbar_logo).menu.findItem(R.id.search_item)
        searchItem.expandActionView()
        val search = searchItem.actionView as SearchView
        // With false nothing is submitted; the screen reacts to the query text changing.
        search.setQuery("lake", false)
        waitUntil { list.adapter?.itemCount == 3 }
        assertTrue(server.requests().last().startsWith("GET /$path/products?query=lake "))

        // A product without a URL opens nothing.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Measuring and laying out the list by hand first gives position 0 a bound view holder.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<Button>(R.id.product_book_button).performClick()
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
