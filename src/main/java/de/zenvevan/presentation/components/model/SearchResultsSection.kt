package de.zenvevan.presentation.components.model

import de.zenvevan.data.BaseObjects

/**
 * One group of search results under a header.
 */
class SearchResultsSection<T : BaseObjects>(
    val sectionName: String?,
    val sectionType: TYPE,
    val searchResultsArray: ArrayList<T>
) {
    enum class TYPE {
        ACTIVITIES,
        DIRECTORY,
        OFFERS
    }
}
