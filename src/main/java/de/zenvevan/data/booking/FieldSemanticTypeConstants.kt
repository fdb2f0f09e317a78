/*
 * Lists the semantic meanings a Field can declare, such as first and last name or start and end
 * time. Field.semanticType defaults to null rather than to UNKNOWN.
 */
package de.zenvevan.data.booking

import androidx.annotation.StringDef

class FieldSemanticTypeConstants {

    @Retention(AnnotationRetention.SOURCE)
    @StringDef(
        ROOM_NUMBER,
        FIRST_NAME,
        LAST_NAME,
        STARTS_AT,
        ENDS_AT,
        PAX,
        UNKNOWN
    )
    annotation class FieldSemanticType

    companion object {
        const val ROOM_NUMBER = "room_number"
        const val FIRST_NAME = "first_name"
        const val LAST_NAME = "last_name"
        const val STARTS_AT = "starts_at"
        const val ENDS_AT = "ends_at"
        const val PAX = "pax"
        const val UNKNOWN = "unknown"
    }
}
