package de.zenvevan.managers

import de.zenvevan.services.database.managers.DBBuffet
import de.zenvevan.services.webservice.response.BuffetMatchesRestResponse
import de.zenvevan.services.webservice.volley.GsonVolleyRequest

/**
 * Stores the matches of the current buffet voting, which the voting screens read.
 */
class CurrentMatchesRequestProcessor : GsonVolleyRequest.RequestProcessor<BuffetMatchesRestResponse> {

    override fun processData(response: BuffetMatchesRestResponse) {
        DBBuffet().saveAllMatches(response.matches)
    }
}
