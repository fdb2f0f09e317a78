/*
 * Gson reads the JSON key "conventions" into conventionsArray; setConventionsList only replaces
 * that list and accepts null.
 */
package de.zenvevan.services.webservice.response

import com.google.gson.annotations.SerializedName
import de.zenvevan.data.Convention

class ConventionRestResponse(
    @SerializedName("conventions")
    var conventionsArray: ArrayList<Convention>? = null
) : BaseRestResponse() {

    fun setConventionsList(conventions: ArrayList<Convention>?) {
        conventionsArray = conventions
    }
}
