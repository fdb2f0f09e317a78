/*
 * Fetches the user's navigation data with one GET on v3/navigations/<token>, using the token read
 * from preferences when the instance was constructed.
 */
package de.zenvevan.services.webservice.managers

import de.zenvevan.managers.PreferencesManager
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.webservice.response.NavigationsRestResponse

class WSNavigations: WSBaseManager() {

    val userToken = PreferencesManager.instance().userToken

    fun requestUserNavigationForCheckedHotel (restCallback: RestCallback<*>) {

        val url = String.format("%s/%s/%s", "v3", "navigations", userToken)

        GET(url, null, NavigationsRestResponse::class.java, restCallback)
    }

}
