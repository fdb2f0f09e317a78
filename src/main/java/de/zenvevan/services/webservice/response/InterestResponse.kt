package de.zenvevan.services.webservice.response

import de.zenvevan.data.InterestsGroup

/**
 * JSON: "interests", a list of {"group": {...}} read by InterestGroupTypeAdapter.
 */
class InterestResponse(
    var interests: ArrayList<InterestsGroup>? = null
) : BaseRestResponse()
