/*
 * Answers a not-modified result of the experience platform categories request by reading that
 * response from the Volley cache, keyed by the callback's callbackType, and handing it to the
 * callback's default not-modified handling.
 */
package de.zenvevan.managers

import de.zenvevan.extensions.defaultNotModifiedHandling
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.webservice.response.ExperiencePlatformCategoriesRestResponse
import de.zenvevan.services.webservice.volley.GsonVolleyRequest
import de.zenvevan.services.webservice.volley.VolleyManager

class ExperiencePlatformCategoriesStatusListener(private val responseCallback: ResponseCallback<ExperiencePlatformCategoriesRestResponse>) : GsonVolleyRequest.RequestStatusListener<ExperiencePlatformCategoriesRestResponse> {
    override fun notModifiedStatus() {
        val cache = VolleyManager.instance().getCache(responseCallback.callbackType, ExperiencePlatformCategoriesRestResponse::class.java)
        responseCallback.defaultNotModifiedHandling(cache)
    }
}
