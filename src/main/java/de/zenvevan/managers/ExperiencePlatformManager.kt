/*
 * Sends experience-platform requests for categories or for products, the products unfiltered,
 * filtered by categories, or filtered by a search query. Every product variant goes through
 * requestProducts. Each call builds a fresh WSExperiencePlatform with its own status listener and
 * wraps the caller's callback in a RestCallback.
 */
package de.zenvevan.managers

import de.zenvevan.data.experiencePlatform.ExperiencePlatformCategory
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.webservice.managers.WSExperiencePlatform
import de.zenvevan.services.webservice.response.ExperiencePlatformCategoriesRestResponse
import de.zenvevan.services.webservice.response.ExperiencePlatformProductsRestResponse

/**
 * Categories and products of the experience platform; a not-modified answer is served from the
 * cached one.
 */
class ExperiencePlatformManager : BaseManager() {

    fun loadCategories(responseCallback: ResponseCallback<ExperiencePlatformCategoriesRestResponse>) {
        val request = WSExperiencePlatform()
        // A new request object per call keeps the listeners of concurrent loads apart.
        request.requestStatusListener = ExperiencePlatformCategoriesStatusListener(responseCallback)
        request.requestCategories(RestCallback(responseCallback))
    }

    fun loadProducts(responseCallback: ResponseCallback<ExperiencePlatformProductsRestResponse>) {
        // Passes neither filter.
        requestProducts(null, null, responseCallback)
    }

    fun loadProductsFiltered(categories: ArrayList<ExperiencePlatformCategory>, responseCallback: ResponseCallback<ExperiencePlatformProductsRestResponse>) {
        requestProducts(categories, null, responseCallback)
    }

    fun loadProductsFiltered(query: String, responseCallback: ResponseCallback<ExperiencePlatformProductsRestResponse>) {
        requestProducts(null, query, responseCallback)
    }

    /**
     * Each public method sets at most one of categories and query; they are never combined.
     */
    private fun requestProducts(categories: ArrayList<ExperiencePlatformCategory>?, query: String?, responseCallback: ResponseCallback<ExperiencePlatformProductsRestResponse>) {
        val request = WSExperiencePlatform()
        request.requestStatusListener = ExperiencePlatformProductsStatusListener(responseCallback)
        request.requestProducts(categories, query, RestCallback(responseCallback))
    }
}
