/*
 * Fetches application info from the web service and reads the stored copy from the database.
 * getApplicationInfo sets a status listener and a request processor on a fresh WSApplicationInfo
 * before it starts the request, so both must be in place before the call on the last line. The
 * other two functions only read the database.
 */
package de.zenvevan.managers

import de.zenvevan.data.ApplicationInfo
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.database.managers.DBApplicationInfo
import de.zenvevan.services.webservice.managers.WSApplicationInfo
import de.zenvevan.services.webservice.response.ApplicationInfoRestResponse
import de.zenvevan.services.webservice.response.BaseRestResponse
import de.zenvevan.services.webservice.volley.GsonVolleyRequest
import de.zenvevan.utils.Utils

object ApplicationInfoManager : BaseManager() {

    fun getApplicationInfo(responseCallback: ResponseCallback<BaseRestResponse>) {
        val wsApplicationInfo = WSApplicationInfo()
        wsApplicationInfo.setRequestStatusListener(object : GsonVolleyRequest.RequestStatusListener<ApplicationInfoRestResponse> {
            // When the server reports not-modified, the caller still gets onSuccess, with an empty
            // BaseRestResponse posted to the UI thread.
            override fun notModifiedStatus() {
                Utils.runOnUIThread(Runnable{ responseCallback.onSuccess(BaseRestResponse()) })
            }
        })
        wsApplicationInfo.requestProcessor = ApplicationInfoRequestProcessor()
        wsApplicationInfo.getApplicationInfo(RestCallback(responseCallback))
    }

    fun loadApplicationInfo(): ApplicationInfo? {
        return DBApplicationInfo().loadApplicationInfo()
    }

    /**
     * Returns false both when no info is stored and when showConventionLoginAtStartup is null.
     */
    fun isConventionApplication() = loadApplicationInfo()?.showConventionLoginAtStartup ?: false
}
