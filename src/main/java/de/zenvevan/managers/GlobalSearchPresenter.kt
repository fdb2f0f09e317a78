/*
 * Collects search results from a lazily built list of SearchContent sources and reports default
 * (unfiltered) results to a SearchDefaultValuesListener. loadDefaultValues signals the start and
 * asks every source to load its default content. When a source calls back onDefaultValuesFetched,
 * the presenter rebuilds the defaults from all sources with a null filter, caches them and
 * notifies the listener. searchFor answers empty queries at once with the cached defaults. Other
 * queries are filtered on a new thread and delivered on the UI thread.
 */
package de.zenvevan.managers

import de.zenvevan.data.BaseObjects
import de.zenvevan.presentation.components.model.SearchResultsSection
import de.zenvevan.presentation.search.model.SearchContent
import de.zenvevan.presentation.search.model.SearchContentFactory
import de.zenvevan.utils.Utils

public class GlobalSearchPresenter(private val searchScope: String?, private val searchDefaultValuesListener: SearchDefaultValuesListener) : SearchContent.DefaultValuesFetchListener {
    /**
     * Built on first access; the presenter passes itself so sources can call back
     * onDefaultValuesFetched.
     */
    private val searchContentArray: ArrayList<SearchContent> by lazy {
        SearchContentFactory().createSearchContentArray(searchScope, this)
    }
    /**
     * Stays null until a default load yields a non-empty result, so empty queries before that
     * receive null.
     */
    private var defaultSearchResultsSections: ArrayList<SearchResultsSection<out BaseObjects>>? = null

    public interface SearchDefaultValuesListener {
        fun onLoadingDefaultValuesStarted()
        fun onUpdateDefaultValues(defaultValues: ArrayList<SearchResultsSection<out BaseObjects>>?)
        fun onLoadingDefaultValuesFinished()
    }


    public fun loadDefaultValues() {
        searchDefaultValuesListener.onLoadingDefaultValuesStarted()

        // No results are collected here; defaults are assembled in createDefaultValues when
        // onDefaultValuesFetched is called.
        searchContentArray.forEach { it.loadDefaultContent() }
    }

    public fun searchFor(stringToSearch: String?, completionBlock: (ArrayList<SearchResultsSection<out BaseObjects>>?) -> Unit) {
        if (stringToSearch.isNullOrEmpty()) {
            completionBlock(defaultSearchResultsSections)
        } else {
            // Filtering runs off the calling thread, and the completion block is posted back to
            // the UI thread.
            Thread(Runnable {
                val searchResults = createFilteredSearchResults(stringToSearch, searchContentArray)
                Utils.runOnUIThread(Runnable { completionBlock(searchResults) })
            }).start()
        }
    }

    private fun createDefaultValues() {
        val defaultResult: ArrayList<SearchResultsSection<out BaseObjects>> = createFilteredSearchResults(null, searchContentArray)
        // An empty result keeps the earlier defaults and only tells the listener that loading
        // has finished.
        if (defaultResult.isEmpty()) {
            searchDefaultValuesListener.onLoadingDefaultValuesFinished()
            return
        }
        defaultSearchResultsSections = defaultResult
        searchDefaultValuesListener.onUpdateDefaultValues(defaultResult)
        searchDefaultValuesListener.onLoadingDefaultValuesFinished()
    }

    override fun onDefaultValuesFetched() {
        createDefaultValues()
    }

    /**
     * Concatenates each source's sections in list order; a null stringToSearch is passed through
     * unchanged, which is how the default sections are requested.
     */
    private fun createFilteredSearchResults(stringToSearch: String?, searchContents: ArrayList<SearchContent>): ArrayList<SearchResultsSection<out BaseObjects>> {
        val result: ArrayList<SearchResultsSection<out BaseObjects>> = ArrayList<SearchResultsSection<out BaseObjects>>()
        searchContents.forEach {
            result.addAll(it.getFilteredValues(stringToSearch))
        }
        return result
    }
}
