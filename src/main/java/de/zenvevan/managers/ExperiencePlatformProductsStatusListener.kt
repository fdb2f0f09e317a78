/*
 * Answers a not-modified result of the experience platform products request by reading that
 * response from the Volley cache and reporting it on the UI thread. The status decides which
 * method runs: "success" calls onSuccess, "error" calls onError with ErrorMessage.
 */
package de.zenvevan.managers

import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.webservice.response.ExperiencePlatformProductsRestResponse
import de.zenvevan.services.webservice.volley.GsonVolleyRequest
import de.zenvevan.services.webservice.volley.VolleyManager
import de.zenvevan.utils.Utils

class ExperiencePlatformProductsStatusListener(private val responseCallback: ResponseCallback<ExperiencePlatformProductsRestResponse>) : GsonVolleyRequest.RequestStatusListener<ExperiencePlatformProductsRestResponse> {
    override fun notModifiedStatus() {
        val response = VolleyManager.instance().getCache(responseCallback.callbackType, ExperiencePlatformProductsRestResponse::class.java)
        // Any other status value calls neither method, so the callback then gets no answer.
        when (response.status) {
            "success" -> Utils.runOnUIThread {
                responseCallback.onSuccess(response)
            }
            "error" -> Utils.runOnUIThread {
                responseCallback.onError(response, ResponseCallback.CustomErrorType.ErrorMessage)
            }
        }
    }
}
