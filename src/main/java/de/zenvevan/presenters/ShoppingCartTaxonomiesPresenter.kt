/*
 * Runs the shopping cart's taxonomy screen. It loads the catalog's products grouped into
 * taxonomies and shows one tab per taxonomy, filling the list with the selected taxonomy's
 * products. When the host activity already holds line items, it also requests an order review,
 * whose response only sets the order button label. Both requests need the activity's catalog id
 * and run on their own. Either handler's success hides the loading dialog.
 */
package de.zenvevan.presenters

import de.zenvevan.data.shoppingCart.ShoppingCartProduct
import de.zenvevan.data.shoppingCart.ShoppingCartTaxonomy
import de.zenvevan.managers.ShoppingCartManager
import de.zenvevan.presentation.ShoppingCartActivity
import de.zenvevan.presentation.fragments.ShoppingCartTaxonomiesFragment
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.webservice.response.ShoppingCartCreateOrderRestResponse
import de.zenvevan.services.webservice.response.ShoppingCartProductsRestResponse

class ShoppingCartTaxonomiesPresenter(
        private var view: ShoppingCartTaxonomiesFragment?
) : BasePresenter() {

    private val shoppingCartManager = ShoppingCartManager()

    /**
     * Replaced by each successful products response; tab positions passed to tabSelected index
     * into it.
     */
    var taxonomies = ArrayList<ShoppingCartTaxonomy>()

    fun onViewCreated() {

        view?.showLoadingDialog()
        val shoppingCartActivity = view?.lifecycleActivity as? ShoppingCartActivity

        if(shoppingCartActivity != null) {
            val shoppingCartCatalogId = shoppingCartActivity.bookingFormModel.shoppingCartCatalogId
            shoppingCartManager.clearCache()
            if (shoppingCartCatalogId != null) {
                shoppingCartManager.getShoppingCartProducts(shoppingCartCatalogId, ShoppingCartResponseHandler(CallbackType.SHOPPING_CART_GET_PRODUCTS))
            }

            // The review is skipped when the cart is empty, so the button label is left unchanged.
            val lineItems = shoppingCartActivity.createLineItemsObjects()
            if (lineItems.isNotEmpty() && shoppingCartCatalogId != null) {
                shoppingCartManager.postShoppingCartReviewOrder(shoppingCartCatalogId, lineItems, ShoppingCartReviewResponseHandler(CallbackType.SHOPPING_CART_POST_REVIEW))
            }

            view?.setContentFromExtras()

        }
    }

    fun tabSelected(position: Int) {
        // A taxonomy with null products shows an empty list.
        val selectedListContent = taxonomies[position].products ?: ArrayList()
        view?.setRecyclerViewContent(selectedListContent)
    }

    fun itemSelected(product: ShoppingCartProduct) {
        view?.navigateToProductDetails(product)
    }

    fun setTabs() {
        // Tabs are added in list order, so tab position n matches taxonomies[n], and the first tab
        // is then shown.
        for (taxonomy in taxonomies) {
            view?.addTab(taxonomy.name ?: "")
        }
        if (taxonomies.isNotEmpty()) {
            tabSelected(0)
        }
    }

    /**
     * Close and order both return to the catalog; the order action adds nothing to the cart here.
     */
    fun closeButtonPressed() {
        view?.navigateToCatalog()
    }

    fun orderButtonPressed() {
        view?.navigateToCatalog()
    }

    fun setButtonText(text: String) {
        view?.setOrderButtonText(text)
    }

    private inner class ShoppingCartResponseHandler(requestType: CallbackType) : BaseResponseHandler<ShoppingCartProductsRestResponse>(requestType, view) {

        override fun handleSuccess(response: ShoppingCartProductsRestResponse): Boolean {

            if (response.status == "success") {
                // A null taxonomy list becomes empty, giving no tabs and no initial selection.
                taxonomies = response.taxonomies ?: ArrayList()
                setTabs()
                view?.hideLoadingDialog()
            } else {
                view?.showError(response.message)
            }

            return true
        }
    }

    private inner class ShoppingCartReviewResponseHandler(requestType: CallbackType) : BaseResponseHandler<ShoppingCartCreateOrderRestResponse>(requestType, view) {

        override fun handleSuccess(response: ShoppingCartCreateOrderRestResponse): Boolean {

            if (response.status == "success") {
                // Uses the go-to-cart label, whereas the details screen uses the add-to-cart
                // label.
                val buttonText = response.texts?.goToCartButton ?: ""
                setButtonText(buttonText)
                view?.hideLoadingDialog()
            } else {
                view?.showError(response.message)
            }

            return true
        }
    }
}
