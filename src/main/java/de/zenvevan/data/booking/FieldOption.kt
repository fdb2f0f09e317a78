package de.zenvevan.data.booking

import java.io.Serializable

data class FieldOption(
    var id: String = "",
    var label: String? = null,
    var selected: Boolean = false
) : Serializable {
    /**
     * The option the user confirmed, as opposed to `selected`, which a dialog changes before OK.
     */
    var typedOption = false
}
