/*
 * Describes one input field of a booking form, read from JSON with Gson. It holds the field's
 * value, options, alternatives and errors, plus an optional nested Availability.
 */
package de.zenvevan.data.booking

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Field : Serializable {
    /**
     * Gson maps the JSON key id onto fieldId.
     */
    @SerializedName("id")
    lateinit var fieldId: String
    lateinit var type: String
    var label: String? = null
    var value: Any? = null
    var isMandatory = false
    var hint: String? = null
    var availability: Availability? = null
    var placeholder: String? = null
    var suggestions: ArrayList<String>? = ArrayList()
    var alternatives: ArrayList<FieldAlternative> ? = ArrayList()
    var errors : ArrayList<String>? = ArrayList()
    var options : ArrayList<FieldOption>? = ArrayList()

    @FieldSemanticTypeConstants.FieldSemanticType
    var semanticType: String? = null

    /**
     * Returns false when the errors list is null as well as when it is empty.
     */
    fun hasErrors() = errors != null && !errors!!.isEmpty()
}
