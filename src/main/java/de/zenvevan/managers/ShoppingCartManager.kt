/*
 * Forwards shopping cart requests to WSShoppingCart. Each method makes a new service object,
 * attaches an empty Gson processor typed to the expected response, and passes the caller's
 * ResponseCallback wrapped in a RestCallback. clearCache drops the cached Volley entries under all
 * four shopping cart keys.
 */
package de.zenvevan.managers

import de.zenvevan.presentation.components.model.BookingFormModel
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.webservice.managers.WSShoppingCart
import de.zenvevan.services.webservice.response.ShoppingCartCatalogRestResponse
import de.zenvevan.services.webservice.response.ShoppingCartCreateOrderRestResponse
import de.zenvevan.services.webservice.response.ShoppingCartProductsRestResponse
import de.zenvevan.services.webservice.volley.GsonVolleyRequest
import de.zenvevan.services.webservice.volley.PostObject
import de.zenvevan.services.webservice.volley.VolleyManager

/**
 * Declared open so it can be subclassed, and it keeps no state between calls.
 */
open class ShoppingCartManager : BaseManager() {

    /**
     * The whole BookingFormModel is handed to the service, which builds the catalog request from
     * it.
     */
    fun getShoppingCartCatalog(bookingFormModel: BookingFormModel, responseCallback: ResponseCallback<*>) {
        val wsShoppingCart = WSShoppingCart().apply {
            setRequestProcessor(object : GsonVolleyRequest.RequestProcessor<ShoppingCartCatalogRestResponse> {
                override fun processData(response: ShoppingCartCatalogRestResponse) {
                }
            })
        }

        wsShoppingCart.getShoppingCartCatalog(bookingFormModel, RestCallback<ShoppingCartCatalogRestResponse>(responseCallback))
    }

    /**
     * catalogId selects which catalog's products are requested.
     */
    fun getShoppingCartProducts(catalogId: Long, responseCallback: ResponseCallback<*>) {
        val wsShoppingCart = WSShoppingCart().apply {
            setRequestProcessor(object : GsonVolleyRequest.RequestProcessor<ShoppingCartProductsRestResponse> {
                override fun processData(response: ShoppingCartProductsRestResponse) {

                }
            })
        }
        wsShoppingCart.getShoppingCartProducts(catalogId, RestCallback<ShoppingCartProductsRestResponse>(responseCallback))
    }

    /**
     * Shares ShoppingCartCreateOrderRestResponse with postShoppingCartOrder, so a review and an
     * order come back in the same shape.
     */
    fun postShoppingCartReviewOrder(catalogId: Long, postObjects: ArrayList<PostObject>, responseCallback: ResponseCallback<*>) {
        val wsShoppingCart = WSShoppingCart().apply {
            setRequestProcessor(object : GsonVolleyRequest.RequestProcessor<ShoppingCartCreateOrderRestResponse> {
                override fun processData(response: ShoppingCartCreateOrderRestResponse) {
                }
            })
        }

        wsShoppingCart.postShoppingCartReviewOrder(catalogId, postObjects, RestCallback<ShoppingCartCreateOrderRestResponse>(responseCallback))
    }

    /**
     * availabilityId and catalogId go to the service next to single-valued params, multi-valued
     * arrayParams and the postObjects items, all in one call.
     */
    fun postShoppingCartOrder(availabilityId: Long, catalogId: Long, params: HashMap<String, String>, arrayParams: HashMap<String, ArrayList<String>>, postObjects: ArrayList<PostObject>, responseCallback: ResponseCallback<*>) {
        val wsShoppingCart = WSShoppingCart().apply {
            setRequestProcessor(object : GsonVolleyRequest.RequestProcessor<ShoppingCartCreateOrderRestResponse> {
                override fun processData(response: ShoppingCartCreateOrderRestResponse) {
                }
            })
        }

        wsShoppingCart.postShoppingCartOrder(availabilityId, catalogId, params, arrayParams, postObjects, RestCallback<ShoppingCartCreateOrderRestResponse>(responseCallback))
    }

    /**
     * Covers the get and post keys together, so after this call no cached entry remains under any
     * of the four shopping cart keys.
     */
    fun clearCache() {
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.SHOPPING_CART_GET_CATALOG)
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.SHOPPING_CART_GET_PRODUCTS)
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.SHOPPING_CART_POST_ORDER)
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.SHOPPING_CART_POST_REVIEW)
    }
}
