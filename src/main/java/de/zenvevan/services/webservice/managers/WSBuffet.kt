/*
 * Calls the rolling knockout voting endpoints under
 * v3/votings/rolling_knockout/<userToken>/config/<votingConfigId>. The token is read from
 * PreferencesManager on every call. The config and statistics requests are plain GETs without
 * parameters. Current matches are fetched with a POST that carries api_key in the URL and has no
 * body. Submitted matches go out as a PUT whose VolleyParams hold api_key and the PostObject list.
 * No method depends on another having run first.
 */
package de.zenvevan.services.webservice.managers

import de.zenvevan.managers.PreferencesManager
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.webservice.WSConstants
import de.zenvevan.services.webservice.response.BaseRestResponse
import de.zenvevan.services.webservice.response.BuffetConfigRestResponse
import de.zenvevan.services.webservice.response.BuffetMatchesRestResponse
import de.zenvevan.services.webservice.response.BuffetStatisticsRestResponse
import de.zenvevan.services.webservice.volley.PostObject
import de.zenvevan.services.webservice.volley.VolleyParams
import de.zenvevan.utils.Utils
import de.zenvevan.utils.brandConfig.BrandsConfig

class WSBuffet : WSBaseManager() {

    /**
     * Note the parameter order: callback first and config id last. putCurrentMatches puts the
     * match list first.
     */
    fun getVotingConfig(restCallback: RestCallback<*>, votingConfigId: String) {
        val token = PreferencesManager.instance().userToken
        val wsPath = String.format(
           "%s/%s/%s/%s/%s/%s",
            WSConstants.API_V3,
            WSConstants.API_VOTINGS,
            WSConstants.API_ROLLING_KNOCKOUT,
            token,
            WSConstants.API_CONFIG,
            votingConfigId
        )
        GET(wsPath, null, BuffetConfigRestResponse::class.java, restCallback)
    }

    fun getCurrentMatches(restCallback: RestCallback<*>, votingConfigId: String) {
        val token = PreferencesManager.instance().userToken
        val wsPath = String.format(
           "%s/%s/%s/%s/%s/%s/%s",
            WSConstants.API_V3,
            WSConstants.API_VOTINGS,
            WSConstants.API_ROLLING_KNOCKOUT,
            token,
            WSConstants.API_CONFIG,
            votingConfigId,
            WSConstants.API_MATCHES
        )
        val params: MutableMap<String, String> = HashMap()
        val key = BrandsConfig.API_KEY
        params[WSConstants.API_KEY] = key
        // api_key is built into the URL by Utils.createUrlWithParams instead of being passed as
        // request params, so the POST has a null params argument.
        POST(
            Utils.createUrlWithParams(wsPath, params),
            null,
            BuffetMatchesRestResponse::class.java,
            restCallback
        )
    }

    fun putCurrentMatches(matches: ArrayList<PostObject>, restCallback: RestCallback<*>, votingConfigId: String) {
        val token = PreferencesManager.instance().userToken
        val wsPath = String.format(
           "%s/%s/%s/%s/%s/%s/%s",
            WSConstants.API_V3,
            WSConstants.API_VOTINGS,
            WSConstants.API_ROLLING_KNOCKOUT,
            token,
            WSConstants.API_CONFIG,
            votingConfigId,
            WSConstants.API_MATCHES
        )
        val params: MutableMap<String, String> = HashMap()
        val key = BrandsConfig.API_KEY
        params[WSConstants.API_KEY] = key
        // The array-parameter map is null, and the matches travel as the third VolleyParams
        // argument. The response is parsed only as BaseRestResponse.
        PUT(wsPath, VolleyParams(params, null, matches), BaseRestResponse::class.java, restCallback)
    }

    fun getVotingStatistics(statisticsType: String, restCallback: RestCallback<*>, votingConfigId: String) {
        val token = PreferencesManager.instance().userToken
        // statisticsType becomes the final segment, giving
        // .../config/<votingConfigId>/statistics/<statisticsType>.
        val wsPath = String.format(
           "%s/%s/%s/%s/%s/%s/%s/%s",
            WSConstants.API_V3,
            WSConstants.API_VOTINGS,
            WSConstants.API_ROLLING_KNOCKOUT,
            token,
            WSConstants.API_CONFIG,
            votingConfigId,
            WSConstants.API_STATISTICS,
            statisticsType
        )
        GET(wsPath, null, BuffetStatisticsRestResponse::class.java, restCallback)
    }

}
