package de.zenvevan.utils

object StringUtils {

    /**
     * Joins the place and its name with a comma, skipping empty parts; null when both are empty.
     */
    @JvmStatic
    fun formatPlaceNameString(place: String?, placeName: String?): String? =
        listOfNotNull(place, placeName)
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
            .joinToString(", ")
            .ifEmpty { null }
}
