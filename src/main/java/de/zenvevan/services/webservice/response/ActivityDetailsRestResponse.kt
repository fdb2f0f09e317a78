/*
 * Response model wrapping one Activity, left null when none is given.
 */
package de.zenvevan.services.webservice.response

import de.zenvevan.data.activity.Activity

class ActivityDetailsRestResponse (
    var activity: Activity? = null
) : BaseRestResponse()
