/*
 * Walks the shopping cart flow for catalog 7 against the TestServer: the catalog form, the product
 * tabs, product details with quantity buttons, the cart review and the final order. The activity
 * hosts a fragment whose child navigation changes the current screen, so the helpers resolve views
 * through screen() on each call instead of keeping references across navigations. review()
 * replaces the review answer before each step that needs a different cart, so each review reflects
 * the products in the cart at that point.
 */
package de.zenvevan.presentation

import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import de.zenvevan.R
import de.zenvevan.TestServer
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.presentation.components.model.BookingFormModel
import de.zenvevan.presentation.fragments.ShoppingCartCatalogFragment
import de.zenvevan.presentation.fragments.ShoppingCartOrderCompleteFragment
import de.zenvevan.presentation.fragments.ShoppingCartProductDetailsFragment
import de.zenvevan.presentation.fragments.ShoppingCartTaxonomiesFragment
import de.zenvevan.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShoppingCartActivityTest {

    @get:Rule
    val server = TestServer()

    /**
     * Both paths contain the token u1 and catalog id 7, which match the token set in the test and
     * shoppingCartCatalogId = 7.
     */
    private val catalog = "en/v3/shopping_cart/catalogs/u1/7"
    private val orders = "en/v3/shopping_cart/orders/u1/7"

    /**
     * Builds the review answer with one line item per pair, each with quantity 1. For example, two
     * pairs give the button text "Order 2" and two line items.
     */
    private fun review(vararg products: Pair<Long, String>) = server.answer("POST", "$orders/review", """{"status": "success",
        "texts": {"orderButton": "Order ${products.size}", "addToCartButton": "Add", "goToCartButton": "To the cart"},
        "order": {"lineItems": [${products.joinToString(",") { """{"productId": ${it.first}, "name": "${it.second}", "quantity": 1, "comment": ""}""" }}]}}""")

    /**
     * Set in the test before any helper runs; the helpers throw if it is read earlier.
     */
    private lateinit var cart: ShoppingCartActivity

    /**
     * The current screen is the primary navigation fragment of the container fragment's child
     * manager. The !! fails fast if the host or the navigation is not ready.
     */
    private fun screen(): Fragment =
        cart.supportFragmentManager.findFragmentById(R.id.shopping_cart_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * Looks only inside the current screen's view, so the same id on another screen is not
     * matched.
     */
    private fun <T : View> find(id: Int): T = screen().requireView().findViewById(id)

    /**
     * Waits for the taxonomy screen with both tabs (Oils and Towels), selects the tab, taps the
     * row and waits until the details screen replaces the list.
     */
    private fun openProduct(tab: Int, row: Int) {
        waitUntil { screen() is ShoppingCartTaxonomiesFragment && find<TabLayout>(R.id.products_tab_layout).tabCount == 2 }
        find<TabLayout>(R.id.products_tab_layout).getTabAt(tab)!!.select()
        val products = find<RecyclerView>(R.id.products_recyclerview)
        // The RecyclerView is measured and laid out at fixed bounds so view holders exist. Without
        // layout, findViewHolderForAdapterPosition returns null.
        products.measure(0, 0); products.layout(0, 0, 1000, 2000)
        products.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        waitUntil { screen() is ShoppingCartProductDetailsFragment }
    }

    /**
     * The first catalog child is the cart field, whose order_recycler_view holds the line items.
     * The helper returns null when that list is not present, and lays the list out so adapter
     * positions have holders.
     */
    private fun lineItems(): RecyclerView? =
        find<LinearLayout>(R.id.catalog_content_view).getChildAt(0)?.findViewById<RecyclerView>(R.id.order_recycler_view)
            ?.also { it.measure(0, 0); it.layout(0, 0, 1000, 2000) }

    @Test
    fun productsGoInTheCartWithinTheLimitsAndTheOrderIsSent() {
        PreferencesManager.instance().userToken = "u1"
        // Two fields are served: the cart becomes the first child of the form and "Name" the
        // second.
        server.answer("GET", catalog, """{"status": "success", "buttonDisabled": false, "texts": {"title": "Spa shop", "orderButtonLabel": "Book"},
            "fields": [{"id": "cart", "type": "shopping_cart", "label": "Your products"}, {"id": "name", "type": "string", "label": "Name"}]}""")
        server.answer("GET", "$catalog/products", """{"status": "success", "taxonomies": [
            {"id": 1, "name": "Oils", "products": [{"id": 11, "name": "Lavender oil"}]},
            {"id": 2, "name": "Towels", "products": [{"id": 12, "name": "Bath towel"}]}]}""")
        review(11L to "Lavender oil")
        // availabilityId 3 comes back as availability[id]=3 in the final order.
        val intent = ShoppingCartActivity.newIntent(RuntimeEnvironment.getApplication(), BookingFormModel(availabilityId = 3, shoppingCartCatalogId = 7))
        val controller = Robolectric.buildActivity(ShoppingCartActivity::class.java, intent).setup()
        cart = controller.get()

        // Two children, one view per served field.
        waitUntil { screen() is ShoppingCartCatalogFragment && find<LinearLayout>(R.id.catalog_content_view).childCount == 2 }
        assertEquals("Spa shop", find<TextView>(R.id.screen_name_text_view).text)
        // Tapping the cart field opens the product taxonomies.
        find<LinearLayout>(R.id.catalog_content_view).getChildAt(0).performClick()

        openProduct(0, 0)
        val quantity = find<TextView>(R.id.product_quantity_text_view)
        // Pressing remove at quantity 1 leaves 1, so the quantity does not drop below 1.
        find<View>(R.id.remove_quantity_button).performClick()
        assertEquals("1", quantity.text)
        // Starting from 1, one hundred taps would give 101. The display stops at 100, which is the
        // upper limit.
        repeat(100) { find<View>(R.id.add_quantity_button).performClick() }
        assertEquals("100", quantity.text)
        // The quantity change is sent to the server as [quantity]=100 in a request.
        waitUntil { server.requests().any { "[quantity]=100" in it } }
        // The order button adds the product to the cart.
        find<Button>(R.id.order_button).performClick()

        openProduct(1, 0)
        find<Button>(R.id.order_button).performClick()
        // After the second product is added, the flow returns to the taxonomies.
        waitUntil { screen() is ShoppingCartTaxonomiesFragment }
        // The answer is switched to both products before the cart is opened.
        review(11L to "Lavender oil", 12L to "Bath towel")
        find<Button>(R.id.order_button).performClick()
        // The cart list shows one line item per product: 2.
        waitUntil { screen() is ShoppingCartCatalogFragment && lineItems()?.adapter?.itemCount == 2 }

        // The answer for the remaining product is set before the removal, so the review that
        // follows returns only that product.
        review(12L to "Bath towel")
        (screen() as ShoppingCartCatalogFragment).onItemRemoved(0)
        waitUntil { lineItems()?.adapter?.itemCount == 1 }
        // The remaining row is the bath towel.
        assertEquals("Bath towel", lineItems()!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.product_name).text)
        // The review after the removal sends only the remaining product.
        waitUntil { server.requests().last().let { it.startsWith("POST /$orders/review ") && "order[line_items][][product_id]=12" in it } }

        // The order answer carries HTML text that the completion screen shows.
        server.answer("POST", orders, """{"status": "success", "texts": {"text": "<p>Thank you</p>"}, "order": {}}""")
        (find<LinearLayout>(R.id.catalog_content_view).getChildAt(1) as View).findViewById<EditText>(R.id.editText).setText("Anna")
        // The Name field was filled with "Anna" before the order is posted.
        find<Button>(R.id.order_button).performClick()
        waitUntil { screen() is ShoppingCartOrderCompleteFragment }
        // The completion WebView receives the HTML through loadDataWithBaseURL.
        assertTrue("Thank you" in shadowOf(find<WebView>(R.id.success_web_view)).lastLoadDataWithBaseURL.data)
        val order = server.requests().last()
        // The final order carries the availability id, the filled field and the one remaining
        // product.
        assertTrue(order, order.startsWith("POST /$orders ") && "availability[id]=3" in order &&
            "order[fields][name]=Anna" in order && "order[line_items][][product_id]=12" in order)
        // Takes the activity through pause, stop and destroy so it is torn down at the end of the
        // test.
        controller.pause().stop().destroy()
    }
}
