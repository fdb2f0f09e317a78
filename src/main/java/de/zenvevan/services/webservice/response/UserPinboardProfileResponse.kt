/*
 * Answer carrying a pinboardProfile, which defaults to a new PinboardProfile.
 */
package de.zenvevan.services.webservice.response

import de.zenvevan.data.user.PinboardProfile

class UserPinboardProfileResponse(
    var pinboardProfile: PinboardProfile = PinboardProfile()
) : BaseRestResponse()
