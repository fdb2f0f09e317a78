package de.zenvevan.presentation.search.model

import de.zenvevan.data.BaseObjects
import de.zenvevan.extensions.containsTextExcludingDiacritics
import de.zenvevan.presentation.components.model.SearchResultsSection
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.ResponseCallbackSimpleImpl

/**
 * One kind of searchable content (activities, directory, offers), read from the local cache.
 * [loadDefaultContent] reads it and tells the listener; [getFilteredValues] then gives the sections
 * whose titles contain the query (ignoring case and diacritics), or all of it for no query.
 */
abstract class SearchContent(protected val defaultValuesFetchListener: DefaultValuesFetchListener) {

    interface DefaultValuesFetchListener {
        fun onDefaultValuesFetched()
    }

    abstract fun loadDefaultContent()

    abstract fun getFilteredValues(query: String?): Collection<SearchResultsSection<out BaseObjects>>

    protected fun <T : BaseObjects> filterByTitle(contents: List<T>, query: String?): ArrayList<T> {
        if (query.isNullOrEmpty()) return ArrayList(contents)
        return ArrayList(contents.filter { it.title?.containsTextExcludingDiacritics(query) == true })
    }

    /**
     * Tells the listener on the main thread once the cached content has been read.
     */
    protected open inner class DefaultValuesCallback<T>(callbackType: CallbackType) : ResponseCallbackSimpleImpl<T>(callbackType) {
        override fun onSuccess(response: T) {
            defaultValuesFetchListener.onDefaultValuesFetched()
        }
    }
}
