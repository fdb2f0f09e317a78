package de.zenvevan.managers

import de.zenvevan.services.database.managers.DBBuffet
import de.zenvevan.services.webservice.response.BuffetConfigRestResponse
import de.zenvevan.services.webservice.volley.GsonVolleyRequest

/**
 * Stores the buffet voting config of the answer, replacing the previous one.
 */
class VotingConfigRequestProcessor : GsonVolleyRequest.RequestProcessor<BuffetConfigRestResponse> {

    override fun processData(response: BuffetConfigRestResponse) {
        DBBuffet().saveConfig(response.config)
    }
}
