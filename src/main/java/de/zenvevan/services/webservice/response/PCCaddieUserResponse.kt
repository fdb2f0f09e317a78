/*
 * Server answer that adds an external URL and the values of the JSON keys "iv" and "token" to the
 * base status and message.
 */
package de.zenvevan.services.webservice.response

import com.google.gson.annotations.SerializedName

class PCCaddieUserResponse(
    var externalUrl: String? = null,
    @SerializedName("iv")
    var initVector: String = "",
    var token: String = ""
) : BaseRestResponse()
