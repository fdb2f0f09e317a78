/*
 * Issues the kids club requests: reads, creates, updates and deletes for kids and guardians, plus
 * stays and consent, each on a v3/kids_club/<resource>/<token> path. Every call hands its URL,
 * optional params, response type and the caller's callback to the inherited GET, POST, PUT or
 * DELETE. The token is read from preferences once, when the instance is built. All methods that
 * take a params map write api_key into that same map before sending it. The methods keep no other
 * state, so they can be called in any order.
 */
package de.zenvevan.services.webservice.managers

import de.zenvevan.managers.PreferencesManager
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.webservice.response.BaseRestResponse
import de.zenvevan.services.webservice.response.KidsConsentRestResponse
import de.zenvevan.services.webservice.response.RegistrationFormRestResponse
import de.zenvevan.services.webservice.volley.VolleyParams
import de.zenvevan.utils.brandConfig.BrandsConfig

class WSRegistrationForm : WSBaseManager() {

    val userToken = PreferencesManager.instance().userToken

    fun getKidsRegistrationForm(params: HashMap<String, String>, restCallback: RestCallback<*>) {

        val url = String.format("%s/%s/%s/%s", "v3", "kids_club", "kids", userToken)

        // The key goes into the caller's own map, so that map still holds api_key after the call.
        // Any entry the caller already had under api_key is overwritten.
        params["api_key"] = BrandsConfig.API_KEY

        GET(url, VolleyParams(params), RegistrationFormRestResponse::class.java, restCallback)
    }

    /**
     * No params are sent here, so unlike the kids and guardians form reads, this GET carries no
     * api_key.
     */
    fun getStaysForm(restCallback: RestCallback<*>) {
        val url = String.format("%s/%s/%s/%s", "v3", "kids_club", "stays", userToken)
        GET(url, null, RegistrationFormRestResponse::class.java, restCallback)
    }

    fun getConsent(restCallback: RestCallback<*>) {
        val url = String.format("%s/%s/%s/%s", "v3", "kids_club", "consent", userToken)
        GET(url, null, KidsConsentRestResponse::class.java, restCallback)
    }

    fun getGuardiansRegistrationForm(params: HashMap<String, String>, restCallback: RestCallback<*>) {

        val url = String.format("%s/%s/%s/%s", "v3", "kids_club", "guardians", userToken)
        params["api_key"] = BrandsConfig.API_KEY
        GET(url, VolleyParams(params), RegistrationFormRestResponse::class.java, restCallback)
    }

    /**
     * Uses the same stays path as getStaysForm. The single values and the list values travel
     * together in one VolleyParams.
     */
    fun postStayDetails(fieldValues: HashMap<String, String>, arrayParams: HashMap<String, ArrayList<String>>, restCallback: RestCallback<*>) {

        val url = String.format("%s/%s/%s/%s", "v3", "kids_club", "stays", userToken)

        fieldValues["api_key"] = BrandsConfig.API_KEY

        POST(url, VolleyParams(fieldValues, arrayParams), RegistrationFormRestResponse::class.java, restCallback)
    }

    /**
     * Consent posts take only single values, with no list params.
     */
    fun postConsent(fieldValues: HashMap<String, String>, restCallback: RestCallback<*>) {
        val url = String.format("%s/%s/%s/%s", "v3", "kids_club", "consent", userToken)
        fieldValues["api_key"] = BrandsConfig.API_KEY
        POST(url, VolleyParams(fieldValues), KidsConsentRestResponse::class.java, restCallback)
    }

    fun postGuardianData(params: HashMap<String, String>, arrayParams: HashMap<String, ArrayList<String>>, restCallback: RestCallback<*>) {

        val url = String.format("%s/%s/%s/%s", "v3", "kids_club", "guardians", userToken)

        params["api_key"] = BrandsConfig.API_KEY

        POST(url, VolleyParams(params, arrayParams), RegistrationFormRestResponse::class.java, restCallback)
    }

    /**
     * The id becomes a fifth path segment, so guardianId 12 gives
     * v3/kids_club/guardians/<token>/12. The reply type is the same as for the matching POST.
     */
    fun putGuardianData(guardianId: Int, params: HashMap<String, String>, arrayParams: HashMap<String, ArrayList<String>>, restCallback: RestCallback<*>) {

        val url = String.format("%s/%s/%s/%s/%s", "v3", "kids_club", "guardians", userToken, guardianId)

        params["api_key"] = BrandsConfig.API_KEY

        PUT(url, VolleyParams(params, arrayParams), RegistrationFormRestResponse::class.java, restCallback)
    }

    fun postChildData(params: HashMap<String, String>, arrayParams: HashMap<String, ArrayList<String>>, restCallback: RestCallback<*>) {

        val url = String.format("%s/%s/%s/%s", "v3", "kids_club", "kids", userToken)

        params["api_key"] = BrandsConfig.API_KEY

        POST(url, VolleyParams(params, arrayParams), RegistrationFormRestResponse::class.java, restCallback)
    }

    /**
     * Uses the same path scheme as putGuardianData, on the kids resource instead, with the Int
     * childId as the last segment.
     */
    fun putChildData(childId: Int, params: HashMap<String, String>, arrayParams: HashMap<String, ArrayList<String>>, restCallback: RestCallback<*>) {

        val url = String.format("%s/%s/%s/%s/%s", "v3", "kids_club", "kids", userToken, childId)

        params["api_key"] = BrandsConfig.API_KEY

        PUT(url, VolleyParams(params, arrayParams), RegistrationFormRestResponse::class.java, restCallback)
    }

    /**
     * The id is taken as a String here, while putChildData takes an Int. No params are sent, so no
     * api_key goes out, and the reply is read only as BaseRestResponse.
     */
    fun deleteChildData(id: String, restCallback: RestCallback<*>) {

        val url = String.format("%s/%s/%s/%s/%s", "v3", "kids_club", "kids", userToken, id)

        DELETE(url, null, BaseRestResponse::class.java, restCallback)
    }

    fun deleteGuardianData(id: String, restCallback: RestCallback<*>) {

        val url = String.format("%s/%s/%s/%s/%s", "v3", "kids_club", "guardians", userToken, id)

        DELETE(url, null, BaseRestResponse::class.java, restCallback)
    }

    /**
     * This is the third verb on the consent path, beside getConsent and postConsent, and it sends
     * no params.
     */
    fun deleteConsent(restCallback: RestCallback<*>) {

        val url = String.format("%s/%s/%s/%s", "v3", "kids_club", "consent", userToken)

        DELETE(url, null, BaseRestResponse::class.java, restCallback)

        }
}
