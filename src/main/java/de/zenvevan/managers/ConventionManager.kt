/*
 * Keeps the user's conventions and the selected convention in memory, and calls the convention web
 * service and database for sign-in, sign-out and loading. Loading takes one of two paths. A fresh
 * server response replaces the in-memory list and saves it to the database. A not-modified status
 * answers the caller from the database alone and leaves the in-memory list as it was. Sign-out
 * removes the convention from the database only when the server's response is processed.
 */
package de.zenvevan.managers

import de.zenvevan.data.Convention
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.database.managers.DBConvention
import de.zenvevan.services.webservice.managers.WSConvention
import de.zenvevan.services.webservice.response.ConventionRestResponse
import de.zenvevan.services.webservice.volley.GsonVolleyRequest
import de.zenvevan.services.webservice.volley.VolleyManager

/**
 * As an object this has a single instance, so every caller shares the same fields.
 */
object ConventionManager : BaseManager() {

    /**
     * Holds a local cache of user conventions
     */
    private var conventions: ArrayList<Convention>? = null

    /**
     * Changed only through setSelectedConvention; nothing here sets it from a server response.
     */
    private var selectedConvention: Convention? = null

    fun getSelectedConvention(): Convention? {
        return selectedConvention
    }

    fun setSelectedConvention(selectedConvention: Convention?) {
        this.selectedConvention = selectedConvention
    }

    fun getConventions(): ArrayList<Convention>? {
        return conventions
    }

    fun setConventions(conventions: ArrayList<Convention>?) {
        this.conventions = conventions
    }

    fun signInToConvention(conventionCode: String, responseCallback: ResponseCallback<*>?) {
        val wsConvention = WSConvention()
        // No request processor is set, so nothing is stored locally on sign-in.
        wsConvention.signInToConvention(conventionCode, RestCallback(responseCallback))
    }

    fun signOutConvention(conventionCode: String?, responseCallback: ResponseCallback<*>?) {
        val wsConvention = WSConvention()

        wsConvention.requestProcessor = object : GsonVolleyRequest.RequestProcessor<ConventionRestResponse> {
            override fun processData(response: ConventionRestResponse) {
                // A null code still sends the sign-out request, but nothing is removed locally.
                if (conventionCode != null) {
                    val dbConvention = DBConvention()
                    dbConvention.removeConvention(conventionCode)
                }
            }
        }
        wsConvention.signOutConvention(conventionCode, RestCallback(responseCallback))
    }

    fun loadUserConventions(responseCallback: ResponseCallback<ConventionRestResponse>) {
        val wsConventions = WSConvention()
        wsConventions.requestProcessor = object : GsonVolleyRequest.RequestProcessor<ConventionRestResponse> {
            override fun processData(response: ConventionRestResponse) {
                // Clearing the activities cache whenever a new convention list arrives keeps a
                // later activities request from being answered with cached data tied to the
                // previous list.
                VolleyManager.instance().clearRequestCacheForKey(CallbackType.CONVENTION_ACTIVITIES)
                conventions = response.conventionsArray

                if (conventions != null) {
                    // The !! is needed because Kotlin cannot smart-cast a mutable property after a
                    // null check.
                    DBConvention().saveConventionsList(conventions!!)
                }
            }
        }
        wsConventions.requestStatusListener = object : GsonVolleyRequest.RequestStatusListener<Any> {
            override fun notModifiedStatus() {
                val list = DBConvention().loadUserConventions()

                // A null or empty stored list is reported as an error carrying an empty
                // ConventionRestResponse, since a not-modified answer with nothing saved leaves no
                // data to return.
                if (list == null || list.isEmpty()) {
                    responseCallback.onError(ConventionRestResponse(), ResponseCallback.CustomErrorType.ErrorMessage)
                } else {
                    val response = ConventionRestResponse()
                    response.setConventionsList(list)
                    responseCallback.onSuccess(response)
                }
            }
        }
        wsConventions.getUserConventions(RestCallback(responseCallback))
    }

    /**
     * Clears the cached Volley requests for user conventions and convention activities.
     */
    fun clearVolleyRequestsCache() {
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.CONVENTION_USER)
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.CONVENTION_ACTIVITIES)
    }
}
