/*
 * Represents one alternative value offered for a Field. It has a selection flag and a state string
 * that lint checks against the StateType constants.
 */
package de.zenvevan.data.booking

import androidx.annotation.StringDef
import java.io.Serializable

data class FieldAlternative(
    var value : String = "",
    var selected : Boolean = false,
    @StateType var state: String = "") : Serializable {

    @Retention(AnnotationRetention.SOURCE)
    @StringDef(
        AVAILABLE_TYPE,
        UNAVAILABLE_TYPE,
        UNKNOWN_TYPE
    )
    annotation class StateType

    companion object {
        const val AVAILABLE_TYPE = "available"
        const val UNAVAILABLE_TYPE = "unavailable"
        const val UNKNOWN_TYPE = ""
    }
}
