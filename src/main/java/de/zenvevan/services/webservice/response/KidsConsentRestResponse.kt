package de.zenvevan.services.webservice.response

import de.zenvevan.data.kidsClub.KidsClub

/**
 * Response model for a kids-club consent, with the club, a consent time string and messages, all
 * nullable.
 */
class KidsConsentRestResponse (
    var kidsClub: KidsClub? = null,
    var consentedAt: String? = null,
    var messages: ArrayList<String>? = null
) : BaseRestResponse()
