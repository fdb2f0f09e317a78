/*
 * Runs the product-details screen of the shopping cart. It builds a one-unit line item for the
 * product and asks the server to review an order that contains it. The user can then change the
 * quantity and comment. Each quantity change restarts a java.util.Timer, so the review request
 * goes out only once the user pauses. Each review response replaces the held line item and sets
 * the button label. Ordering appends the line item to the activity's shared list and returns to
 * the taxonomy screen.
 */
package de.zenvevan.presenters

import de.zenvevan.data.shoppingCart.ShoppingCartLineItem
import de.zenvevan.data.shoppingCart.ShoppingCartProduct
import de.zenvevan.managers.ShoppingCartManager
import de.zenvevan.presentation.ShoppingCartActivity
import de.zenvevan.presentation.fragments.ShoppingCartProductDetailsFragment
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.webservice.response.ShoppingCartCreateOrderRestResponse
import de.zenvevan.utils.Utils
import java.util.Timer
import java.util.TimerTask

class ShoppingCartProductDetailsPresenter(
        private var view: ShoppingCartProductDetailsFragment?,
        var product: ShoppingCartProduct
) : BasePresenter() {

    private val shoppingCartManager = ShoppingCartManager()
    /**
     * Set by createLineItem and later replaced by each successful review; onViewCreated creates it
     * first because reading it earlier throws.
     */
    lateinit var lineItem: ShoppingCartLineItem
    /**
     * Replaced on every restart because a cancelled java.util.Timer cannot schedule new tasks.
     */
    private var timer = Timer()


    fun onViewCreated() {

        view?.showLoadingDialog()
        view?.setContentFromExtras()
        createLineItem()
        reviewOrder()
        view?.setQuantityText(lineItem.quantity.toString())
    }

    private fun reviewOrder() {

        // When the timer triggers it, this method runs on the Timer's own thread, so the dialog
        // call goes through Utils.runOnUIThread.
        Utils.runOnUIThread {
            view?.showLoadingDialog()
        }

        shoppingCartManager.clearCache()
        val shoppingCartActivity = view?.lifecycleActivity as? ShoppingCartActivity
        if (shoppingCartActivity != null) {
            val lineItems = shoppingCartActivity.createLineItemsForProduct(lineItem)
            val shoppingCartCatalogId = shoppingCartActivity.bookingFormModel.shoppingCartCatalogId
            if (shoppingCartCatalogId != null) {
                shoppingCartManager.postShoppingCartReviewOrder(shoppingCartCatalogId, lineItems, ShoppingCartReviewResponseHandler(CallbackType.SHOPPING_CART_POST_REVIEW))
            }
        }
    }

    private fun createLineItem() {
        lineItem = ShoppingCartLineItem(product.id)
        lineItem.quantity = 1
        lineItem.comment = ""
    }

    fun closeButtonPressed() {
        // Cancelling keeps a pending review from firing after the screen is left.
        timer.cancel()
        view?.hideKeyboard()
        view?.navigateToTaxonomies()
    }

    fun setButtonText(text: String) {
        view?.setButtonText(text)
    }

    fun orderButtonPressed() {
        val shoppingCartActivity = view?.lifecycleActivity as? ShoppingCartActivity
        if (shoppingCartActivity != null) {
            timer.cancel()
            val lineItemsList = shoppingCartActivity.lineItemsList
            lineItem.name = product.name
            // Adds the same object the presenter holds, not a copy.
            lineItemsList.add(lineItem)
            view?.hideKeyboard()
            view?.showAddedToCartToast()
            view?.navigateToTaxonomies()
        }
    }

    fun addButtonPressed() {
        // From 99 a press gives 100; at LINE_ITEM_MAX_LIMIT presses are ignored and no review is
        // scheduled.
        if (lineItem.quantity < LINE_ITEM_MAX_LIMIT) {
            view?.disableButton()
            lineItem.quantity = lineItem.quantity + 1
            startTimer()
            view?.setQuantityText(lineItem.quantity.toString())
        }
    }

    fun removeButtonPressed() {
        // From 2 a press gives 1; at 1 nothing happens.
        if (lineItem.quantity > LINE_ITEM_MIN_LIMIT) {
            view?.disableButton()
            lineItem.quantity = lineItem.quantity - 1
            startTimer()
            view?.setQuantityText(lineItem.quantity.toString())
        }
    }

    fun commentTextChanged(text: String) {
        lineItem.comment = text
    }

    // Restarts the delay so the order is only reviewed once quantity changes settle
    private fun startTimer() {
        // Three presses 500 ms apart cancel two pending tasks, so a single review fires 2000 ms
        // after the last press.
        timer.cancel()
        timer = Timer()

        timer.schedule(object : TimerTask() {
            override fun run() {
                reviewOrder()
            }
        }, WAIT_UNTIL_CALL_TIME)
    }

    private inner class ShoppingCartReviewResponseHandler(requestType: CallbackType) : BaseResponseHandler<ShoppingCartCreateOrderRestResponse>(requestType, view) {

        override fun handleSuccess(response: ShoppingCartCreateOrderRestResponse): Boolean {

            // Any status other than the literal "success" shows the server's message instead.
            if (response.status == "success") {
                val buttonText = response.texts?.addToCartButton ?: ""
                setButtonText(buttonText)
                // The server's first line item becomes the presenter's item, so later quantity
                // changes and ordering work on its values.
                val lineItem = response.order.lineItems?.first()
                if(lineItem != null) {
                    this@ShoppingCartProductDetailsPresenter.lineItem = lineItem
                }
                view?.hideLoadingDialog()
            } else {
                view?.showError(response.message)
            }

            return true
        }
    }
}
