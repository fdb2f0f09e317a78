package de.zenvevan.data.booking

import java.io.Serializable

data class FieldOption(
    var id: String = "",
    var label: String? = null,
    var selected: Boolean = false
) : Serializable
