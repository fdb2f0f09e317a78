/*
 * Drives the shopping cart catalog screen for a fragment hosted in a ShoppingCartActivity, whose
 * bookingFormModel, lineItemsList and fieldViews it reads and writes as shared state. On view
 * creation it requests the catalog and, if the activity already holds line items, posts a review
 * of them. The replies reach two inner handlers that fill texts and fields, replace the product
 * list and set the order button's label and enabled state. Deleting a product posts a fresh
 * review, and orderButtonPressed posts the final order, which leads either to a confirmation
 * screen or to the form being rebuilt from the error reply.
 */
package de.zenvevan.presenters

import android.view.ViewGroup

import de.zenvevan.data.booking.Field
import de.zenvevan.data.shoppingCart.ShoppingCartTexts
import de.zenvevan.managers.ShoppingCartManager
import de.zenvevan.presentation.ShoppingCartActivity
import de.zenvevan.presentation.components.views.bookings.editableFields.FieldShoppingCart
import de.zenvevan.presentation.components.views.bookings.editableFields.FieldViewCreator
import de.zenvevan.presentation.fragments.ShoppingCartCatalogFragment
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.webservice.response.ShoppingCartCatalogRestResponse
import de.zenvevan.services.webservice.response.ShoppingCartCreateOrderRestResponse
import de.zenvevan.utils.localNotifications.custom.BookingsLocalNotificationsManager

class ShoppingCartCatalogPresenter(view: ShoppingCartCatalogFragment?) : BasePresenter() {
    private var view: ShoppingCartCatalogFragment? = view
    private val shoppingCartManager = ShoppingCartManager()
    /**
     * Read once at construction, so if the fragment has no activity then, this stays null and most
     * methods here do nothing.
     */
    val activity = view?.lifecycleActivity as? ShoppingCartActivity
    /**
     * Set from the catalog reply, but it only takes effect while the cart is empty (see
     * setOrderButtonState).
     */
    private var orderButtonDisabled = false
    /**
     * Filled from the review reply and shown when the cart has items, while bookingButtonLabel
     * comes from the catalog texts and is shown when it is empty.
     */
    private var orderButtonLabel = ""
    private var bookingButtonLabel = ""

    fun onViewCreated() {
        this.view?.showLoadingDialog()
        this.view?.setupPrivacyView()

        shoppingCartManager.clearCache()

        activity?.let { activity ->
            val model = activity.bookingFormModel
            shoppingCartManager
                .getShoppingCartCatalog(model, ShoppingCartCatalogResponseHandler(CallbackType.SHOPPING_CART_GET_CATALOG))

            // The review is posted only when there are line items and the model has a catalog id;
            // the catalog request above is sent regardless.
            val postObject = activity.createLineItemsObjects()
            if (postObject.isNotEmpty()) {
                model.shoppingCartCatalogId?.let { catalogId ->
                    shoppingCartManager.postShoppingCartReviewOrder(catalogId, postObject,
                        ShoppingCartOrderResponseHandler(CallbackType.SHOPPING_CART_POST_REVIEW))
                }
            }
        }
    }

    fun closeButtonClicked() {
        this.view?.showQuitDialog()
    }

    /**
     * Stored views are keyed by fieldId and detached from their old parent before being added
     * again, because an Android view with a parent cannot be added to another one; fields with no
     * stored view are built fresh.
     */
    private fun setFields(fields: ArrayList<Field>) {
        view?.clearFields()
        activity?.let { activity ->
            fields.forEach { field ->
                val fieldView = activity.fieldViews[field.fieldId]
                if (fieldView != null) {
                    (fieldView.getView().parent as? ViewGroup)?.removeView(fieldView.getView())
                    view?.addFieldView(fieldView)
                } else {
                    view?.addField(field)
                }
            }
            // The loading dialog is hidden only when the activity is present.
            this.view?.hideLoadingDialog()
        }
    }

    private fun setTextsOnScreen(texts: ShoppingCartTexts?) {
        texts?.let {
            this.view?.setScreenName(it.title ?: "")
            this.view?.setCommentHint(it.lineItemCommentHint ?: "")
            this.bookingButtonLabel = it.orderButtonLabel ?: ""
            setOrderButtonText()
        }
    }

    /**
     * For example, an empty lineItemsList shows the catalog's booking label, and a cart with one
     * item shows the label from the last review.
     */
    private fun setOrderButtonText() {
        if (activity?.lineItemsList.isNullOrEmpty()) {
            this.view?.setOrderButtonText(this.bookingButtonLabel)
        } else
            this.view?.setOrderButtonText(this.orderButtonLabel)
    }

    /**
     * The button is disabled only when the server flag is set and the cart is empty;
     * buttonDisabled=true with two items still leaves it enabled.
     */
    private fun setOrderButtonState() {
        if (this.orderButtonDisabled && activity?.lineItemsList.isNullOrEmpty())
            this.view?.setOrderButtonDisabled()
        else this.view?.setOrderButtonEnabled()
    }

    /**
     * Stored views are what setFields reuses and where displayProducts looks for the cart field.
     */
    fun fieldAddedToLayout(field: Field, fieldView: FieldViewCreator.FieldView) {
        activity?.fieldViews?.put(field.fieldId, fieldView)
    }

    /**
     * With an empty map, the next setFields call finds no stored views and creates every field
     * again.
     */
    private fun resetActivityFields() {
        activity?.fieldViews = HashMap()
    }

    private inner class ShoppingCartCatalogResponseHandler(requestType: CallbackType) :
        BaseResponseHandler<ShoppingCartCatalogRestResponse>(requestType, this@ShoppingCartCatalogPresenter.view) {
        override fun handleSuccess(response: ShoppingCartCatalogRestResponse): Boolean {
            // The status must equal "success" exactly; either way true is returned.
            if (response.status == "success")
                handleCatalogSuccessWSResponse(response)
            else this@ShoppingCartCatalogPresenter.view?.showError(response.message)
            return true
        }
    }

    private fun handleCatalogSuccessWSResponse(response: ShoppingCartCatalogRestResponse) {
        setTextsOnScreen(response.texts)
        setFields(response.fields)
        orderButtonDisabled = response.buttonDisabled
        setOrderButtonState()
    }

    fun shoppingCartButtonPressed() {
        view?.clearFields()
        this.view?.navigateToTaxonomies()
    }

    /**
     * position must be a valid index into lineItemsList. A row with a null productId is not
     * removed, and the list is only redrawn.
     */
    fun deleteProduct(position: Int) {
        activity?.let { activity ->
            val shoppingCart = activity.lineItemsList

            val shoppingProduct = shoppingCart[position]

            if (shoppingProduct.productId == null) {
                displayProducts()
                return
            }

            shoppingCart.remove(shoppingProduct)

            // For example, deleting index 0 from [A(id 1), B(no id)] leaves [B], which has no
            // product ids, so the list is emptied.
            if (shoppingCart.none { it.productId != null }) {
                shoppingCart.clear()
                setOrderButtonState()
            }

            val postObject = activity.createLineItemsObjects()

            // An empty post object sends no request and just switches the button to the booking
            // label; otherwise the review reply later replaces lineItemsList.
            if (postObject.isNotEmpty()) {
                this.view?.showLoadingDialog()
                activity.bookingFormModel.shoppingCartCatalogId?.let { catalogId ->
                    val mCatalogId = catalogId.toLong()
                    shoppingCartManager.postShoppingCartReviewOrder(catalogId, postObject,
                        ShoppingCartOrderResponseHandler(CallbackType.SHOPPING_CART_POST_REVIEW))
                }
            } else
                this.view?.setOrderButtonText(this.bookingButtonLabel)

            // This redraws from the local list at once, before any review reply arrives.
            displayProducts()
        }
    }

    private fun displayProducts() {
        activity?.let {
            val orderProducts = it.lineItemsList
            // Entries are copied into a HashSet, so if several views are FieldShoppingCart, which
            // one is picked is not fixed.
            val map = HashSet(it.fieldViews.entries)

            val shoppingCartField = map.firstOrNull { it.value is FieldShoppingCart }?.value as? FieldShoppingCart
            shoppingCartField?.setOrderProducts(orderProducts)
        }
    }

    /**
     * The order is posted only when both catalogId and availabilityId are set; otherwise nothing
     * happens and the user sees no message.
     */
    fun orderButtonPressed() {
        activity?.let { activity ->
            activity.bookingFormModel.shoppingCartCatalogId?.let { catalogId ->
                activity.bookingFormModel.availabilityId?.let { availabilityId ->
                    val postObject = activity.createLineItemsObjects()
                    val params = HashMap<String, String>()
                    val arrayParams = HashMap<String, ArrayList<String>>()
                    // createFieldsParams fills both maps, which are then sent with the line items.
                    activity.createFieldsParams(params, arrayParams)
                    shoppingCartManager.postShoppingCartOrder(availabilityId, catalogId, params,
                        arrayParams, postObject, ShoppingCartOrderResponseHandler(CallbackType.SHOPPING_CART_POST_ORDER))
                }
            }
        }
    }

    private inner class ShoppingCartOrderResponseHandler(requestType: CallbackType) :
        BaseResponseHandler<ShoppingCartCreateOrderRestResponse>(requestType, this@ShoppingCartCatalogPresenter.view) {
        override fun handleSuccess(response: ShoppingCartCreateOrderRestResponse): Boolean {
            if (response.status == "success") {
                // One handler class serves both review and order calls, so callbackType picks the
                // branch; a success for any other type does nothing.
                if (callbackType == CallbackType.SHOPPING_CART_POST_REVIEW)
                    handleReviewSuccessWSResponse(response)
                else if (callbackType == CallbackType.SHOPPING_CART_POST_ORDER)
                    handleOrderSuccessWSResponse(response)
            } else this@ShoppingCartCatalogPresenter.view?.showError(response.message)
            return true
        }

        /**
         * Only order failures rebuild the form; review failures fall back to the base handling.
         */
        override fun onError(response: ShoppingCartCreateOrderRestResponse, customErrorType: ResponseCallback.CustomErrorType) {
            if (callbackType == CallbackType.SHOPPING_CART_POST_ORDER)
                handleOrderErrorWSResponse(response)
            else super.onError(response, customErrorType)
        }
    }

    private fun handleReviewSuccessWSResponse(response: ShoppingCartCreateOrderRestResponse) {

        this.orderButtonLabel = response.texts?.orderButton ?: ""
        setOrderButtonText()

        // The server's line items replace the activity's list, and a null list becomes an empty
        // one.
        val orderProducts = response.order.lineItems ?: ArrayList()
        activity?.lineItemsList = orderProducts

        displayProducts()

        this.view?.hideLoadingDialog()
    }

    private fun handleOrderSuccessWSResponse(response: ShoppingCartCreateOrderRestResponse) {
        this.view?.hideLoadingDialog()

        val text = response.texts?.text ?: ""

        // A notification is scheduled only when the reply carries a booking.
        response.booking?.let {
            BookingsLocalNotificationsManager.scheduleNotification(it)
        }

        this.view?.navigateToConfirmOrder(text)
    }

    /**
     * A null fields list becomes empty, and because fieldViews is cleared first, every field view
     * is created anew from the error reply.
     */
    private fun handleOrderErrorWSResponse(response: ShoppingCartCreateOrderRestResponse) = (response.fields ?: ArrayList()).let {
        resetActivityFields()
        setFields(it)
        displayProducts()
    }
}
