/*
 * Response carrying registration form fields, empty by default, and a nullable consentedAt string.
 */
package de.zenvevan.services.webservice.response

import de.zenvevan.data.booking.Field

class RegistrationFormRestResponse(var fields: List<Field> = emptyList(),
                                   var consentedAt: String?) : BaseRestResponse()
