/*
 * Builds the shopping cart requests: a catalog read, that catalog's products, an order review and
 * an order creation, all under v3/shopping_cart with the catalog id in the path. Each method reads
 * the user token from preferences at call time, so a newly saved token is used on the next call.
 * It then passes the request, response type and callback to the inherited GET or POST. The order
 * calls can send three kinds of input: single values, list values and PostObject entries, all
 * wrapped together in VolleyParams.
 */
package de.zenvevan.services.webservice.managers

import de.zenvevan.managers.PreferencesManager
import de.zenvevan.presentation.components.model.BookingFormModel
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.webservice.response.ShoppingCartCatalogRestResponse
import de.zenvevan.services.webservice.response.ShoppingCartCreateOrderRestResponse
import de.zenvevan.services.webservice.response.ShoppingCartProductsRestResponse
import de.zenvevan.services.webservice.volley.PostObject
import de.zenvevan.services.webservice.volley.VolleyParams
import de.zenvevan.utils.brandConfig.BrandsConfig

class WSShoppingCart: WSBaseManager() {

    fun getShoppingCartCatalog(bookingFormModel: BookingFormModel, restCallback: RestCallback<*>) {

        val userToken = PreferencesManager.instance().userToken

        val url = String.format("%s/%s/%s/%s/%s", "v3", "shopping_cart", "catalogs", userToken, bookingFormModel.shoppingCartCatalogId)

        val volleyParams: HashMap<String, String> = HashMap()

        volleyParams["api_key"] = BrandsConfig.API_KEY

        // The availability id is always sent, even when no start date or order field is set.
        volleyParams["availability[id]"] = bookingFormModel.availabilityId.toString()

        // Starts_at is sent only when the model has a start date, in its toString form.
        bookingFormModel.startDate?.let { startDate ->
            volleyParams["order[fields][starts_at]"] = startDate.toString()
        }

        // One extra order field is sent only when both its id and its value are present. Its key
        // is built from the id, so fieldId room gives order[fields][room].
        if(bookingFormModel.fieldId != null && bookingFormModel.fieldValue != null) {
            volleyParams[String.format("order[fields][%s]", bookingFormModel.fieldId)] = bookingFormModel.fieldValue!!
        }

        GET(url, VolleyParams(volleyParams), ShoppingCartCatalogRestResponse::class.java, restCallback)
    }

    fun getShoppingCartProducts(catalogId: Long, restCallback: RestCallback<*>) {

        val userToken = PreferencesManager.instance().userToken

        // Products hang under the catalog, as
        // v3/shopping_cart/catalogs/<token>/<catalogId>/products.
        val url = String.format("%s/%s/%s/%s/%s/%s", "v3", "shopping_cart", "catalogs", userToken, catalogId, "products")

        GET(url, null, ShoppingCartProductsRestResponse::class.java, restCallback)
    }

    fun postShoppingCartReviewOrder(catalogId: Long, postObjects: ArrayList<PostObject>, restCallback: RestCallback<*>) {

        val userToken = PreferencesManager.instance().userToken

        val url = String.format("%s/%s/%s/%s/%s/%s", "v3", "shopping_cart", "orders", userToken, catalogId, "review")

        val volleyParams: HashMap<String, String> = HashMap()

        volleyParams["api_key"] = BrandsConfig.API_KEY

        // The review sends only api_key as plain params, null for list params, and the order lines
        // as postObjects.
        POST(url, VolleyParams(volleyParams, null, postObjects), ShoppingCartCreateOrderRestResponse::class.java, restCallback)
    }

    fun postShoppingCartOrder(availabilityId: Long, catalogId: Long, params: HashMap<String, String>,
                              arrayParams: HashMap<String, ArrayList<String>>, postObjects: ArrayList<PostObject>, restCallback: RestCallback<*>) {

        val userToken = PreferencesManager.instance().userToken

        // This is the same orders path as the review, without the trailing review segment.
        val url = String.format("%s/%s/%s/%s/%s", "v3", "shopping_cart", "orders", userToken, catalogId)

        params["api_key"] = BrandsConfig.API_KEY

        // Written into the caller's map next to api_key, so both keys remain there after the call.
        params["availability[id]"] = availabilityId.toString()

        POST(url, VolleyParams(params, arrayParams, postObjects), ShoppingCartCreateOrderRestResponse::class.java, restCallback)
    }
}
