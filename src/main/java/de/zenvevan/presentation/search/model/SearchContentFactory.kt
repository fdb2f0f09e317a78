package de.zenvevan.presentation.search.model

/**
 * The contents a search covers: only the directory or only the offers when the search was opened
 * from there, otherwise activities, directory and offers.
 */
class SearchContentFactory {

    fun createSearchContentArray(scope: String?, listener: SearchContent.DefaultValuesFetchListener): ArrayList<SearchContent> {
        return when (scope) {
            DIRECTORY_SEARCH_SCOPE -> arrayListOf(SearchContentDirectory(listener))
            OFFER_SEARCH_SCOPE -> arrayListOf(SearchContentOffers(listener))
            else -> arrayListOf(SearchContentActivities(listener), SearchContentDirectory(listener), SearchContentOffers(listener))
        }
    }

    companion object {
        const val DIRECTORY_SEARCH_SCOPE = "directory_search_scope"
        const val OFFER_SEARCH_SCOPE = "offer_search_scope"
    }
}
