/*
 * Response model carrying Availability entries, which stay null when none are provided.
 */
package de.zenvevan.services.webservice.response

import de.zenvevan.data.booking.Availability

class AvailabilityRestResponse (
    var activityAvailabilities: ArrayList<Availability>? = null
) : BaseRestResponse()
