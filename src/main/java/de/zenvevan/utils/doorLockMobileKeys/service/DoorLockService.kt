/*
 * Sends the mobile-key register and create-key calls for a reservation as Volley POST requests.
 * Each method puts the language and user token in the path and adds the api key, utoken and
 * reservation number as query parameters. It then queues the request on the shared VolleyManager
 * queue. Responses are parsed into a response object by one lazily created Gson instance. The
 * completion handler then gets either the parsed object or the server's message and error code;
 * transport errors pass Volley's message and the HTTP status instead.
 */
package de.zenvevan.utils.doorLockMobileKeys.service

import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.Gson
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.managers.UserManager
import de.zenvevan.services.webservice.volley.VolleyManager
import de.zenvevan.utils.Utils
import de.zenvevan.utils.brandConfig.BrandsConfig
import org.json.JSONObject
import timber.log.Timber
import java.util.HashMap

class DoorLockService {

    /**
     * Built on first use, then reused by the listeners of both request methods.
     */
    private val gson by lazy { Gson() }

    fun register(uToken: String, reservationNumber: String, completionHandler: DoorLockServiceCompletionHandler<MobileKeyRegisterResponse>) {
        // Without a logged-in user token the method returns at once: nothing is queued and the
        // completion handler is never called.
        val token = UserManager.user?.token ?: return
        val lang = PreferencesManager.instance().userLanguage
        val apiKey = BrandsConfig.API_KEY
        val baseLink = BrandsConfig.BASE_URL + "/$lang/v3/mobile_keys/$token/register"

        val map = HashMap<String, String?>()
        map["api_key"] = apiKey
        map["utoken"] = uToken
        map["reservation_number"] = reservationNumber

        val url = Utils.createUrlWithParams(baseLink, map)
        // The URL carries the api key and tokens, so it is kept out of the logs
        val request: JsonObjectRequest = object : JsonObjectRequest(Method.POST, Utils.encodeUrl(url), null, Response.Listener { response: JSONObject ->
            Timber.e("REQUEST -> register \n RESPONSE -> $response")
            // The JSON object is turned back into a string so Gson can map it onto the response
            // class's fields.
            val data = gson.fromJson(response.toString(), MobileKeyRegisterResponse::class.java)
            // Only a status of exactly "success" counts as success; any other status, even on an
            // HTTP 200 reply, goes to requestFailed with the body's message and errorCode.
            if (data.status == "success") completionHandler.requestSucceeded(data)
            else completionHandler.requestFailed(data.message, data.errorCode)
        }, Response.ErrorListener { error: VolleyError ->
            completionHandler.requestFailed(error.localizedMessage, error.networkResponse?.statusCode)
            Timber.e("REQUEST register -> $error")
        }) {}

        // Adding to the queue sends the request asynchronously; the handler is called later from
        // the listeners above.
        VolleyManager.instance().requestQueue.add(request)
    }

    fun createKey(uToken: String, reservationNumber: String, completionHandler: DoorLockServiceCompletionHandler<MobileKeyBaseResponse>) {
        val token = UserManager.user?.token ?: return
        val lang = PreferencesManager.instance().userLanguage
        val apiKey = BrandsConfig.API_KEY
        val baseLink = BrandsConfig.BASE_URL + "/$lang/v3/mobile_keys/$token/create_key"

        val map = HashMap<String, String?>()
        map["api_key"] = apiKey
        map["utoken"] = uToken
        map["reservation_number"] = reservationNumber

        val url = Utils.createUrlWithParams(baseLink, map)
        // The URL carries the api key and tokens, so it is kept out of the logs
        val request: JsonObjectRequest = object : JsonObjectRequest(Method.POST, Utils.encodeUrl(url), null, Response.Listener { response: JSONObject ->
            Timber.e("REQUEST -> create_key \n RESPONSE -> $response")
            // Same success rule as register, but the body is parsed into the base response type.
            val data = gson.fromJson(response.toString(), MobileKeyBaseResponse::class.java)
            if (data.status == "success") completionHandler.requestSucceeded(data)
            else completionHandler.requestFailed(data.message, data.errorCode)
        }, Response.ErrorListener { error: VolleyError ->
            completionHandler.requestFailed(error.localizedMessage, error.networkResponse?.statusCode)
            Timber.e("REQUEST create_key -> $error")
        }) {}

        VolleyManager.instance().requestQueue.add(request)
    }
}
