/*
 * Response model listing BuffetMatch entries, which default to an empty list instead of null.
 */
package de.zenvevan.services.webservice.response

import de.zenvevan.data.buffet.BuffetMatch

class BuffetMatchesRestResponse (
    var matches: List<BuffetMatch> = emptyList()
) : BaseRestResponse()
