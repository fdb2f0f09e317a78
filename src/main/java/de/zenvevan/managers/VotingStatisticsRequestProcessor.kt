package de.zenvevan.managers

import de.zenvevan.services.webservice.response.BuffetStatisticsRestResponse
import de.zenvevan.services.webservice.volley.GsonVolleyRequest

/**
 * Statistics are not stored: the answer goes to the caller and stays in the request cache.
 */
class VotingStatisticsRequestProcessor : GsonVolleyRequest.RequestProcessor<BuffetStatisticsRestResponse> {

    override fun processData(response: BuffetStatisticsRestResponse) {}
}
