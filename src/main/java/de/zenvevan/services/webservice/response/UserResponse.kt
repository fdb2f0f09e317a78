/*
 * Answer carrying the user, which stays null when the JSON lacks it.
 */
package de.zenvevan.services.webservice.response

import de.zenvevan.data.user.User

class UserResponse(
    var user: User? = null
) : BaseRestResponse()
