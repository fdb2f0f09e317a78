package de.zenvevan.managers

import de.zenvevan.services.webservice.response.DeeplinkRestResponse
import de.zenvevan.services.webservice.volley.GsonVolleyRequest

/**
 * A resolved deep link is not stored: the answer goes to the caller and stays in the request
 * cache, which serves a not-modified answer.
 */
class ResolvedDeeplinkRequestProcessor : GsonVolleyRequest.RequestProcessor<DeeplinkRestResponse> {

    override fun processData(response: DeeplinkRestResponse) {}
}
