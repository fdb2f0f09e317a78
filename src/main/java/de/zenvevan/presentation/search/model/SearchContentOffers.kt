/*
 * Supplies the offers section of search results. A background thread loads the cached offer
 * groups, and the root folder's children are flattened into one list. getFilteredValues matches
 * queries against that list and returns nothing until the load has delivered.
 */
package de.zenvevan.presentation.search.model

import de.zenvevan.R
import de.zenvevan.data.BaseObjects
import de.zenvevan.data.offer.BaseOfferContent
import de.zenvevan.data.offer.OfferFolder
import de.zenvevan.presentation.components.model.SearchResultsSection
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.DataBaseCallback
import de.zenvevan.services.database.managers.DBOffers
import de.zenvevan.services.webservice.response.OfferResponse
import de.zenvevan.utils.ApplicationProvider
import kotlin.concurrent.thread

/**
 * The cached offers and offer websites of every offer folder.
 */
class SearchContentOffers(listener: DefaultValuesFetchListener) : SearchContent(listener) {
    /**
     * Only ever replaced as a whole, by the callback; volatile so the searching thread sees the
     * new list.
     */
    @Volatile
    private var contents: List<BaseOfferContent> = emptyList()

    override fun loadDefaultContent() {
        thread {
            DBOffers().loadOfferGroups(
                object : DataBaseCallback<OfferResponse>(DefaultValuesCallback<OfferResponse>(CallbackType.OFFERS_GET)) {
                    override fun processData(baseRestResponse: OfferResponse) {
                        // Only the root's children are passed in, not the root folder itself. A
                        // null result becomes an empty list.
                        contents = OfferFolder.getFlattenedChildren(baseRestResponse.rootOfferFolder.children) ?: emptyList()
                    }
                })
        }
    }

    override fun getFilteredValues(query: String?): Collection<SearchResultsSection<out BaseObjects>> {
        val found = filterByTitle(contents, query)
        // No match gives no section, so the offers heading is never shown empty.
        if (found.isEmpty()) return emptyList()
        val sectionName = ApplicationProvider.context().getString(R.string.tab_offers_key)
        return listOf(SearchResultsSection(sectionName, SearchResultsSection.TYPE.OFFERS, found))
    }
}
