/*
 * Supplies the directory section of search results. loadDefaultContent starts a background thread
 * that asks the database for the cached directory root and stores a flat list of its entries.
 * getFilteredValues then matches each query against that list. Until the read delivers, the list
 * is empty and every query finds nothing.
 */
package de.zenvevan.presentation.search.model

import de.zenvevan.R
import de.zenvevan.data.BaseObjects
import de.zenvevan.data.directory.BaseDirectoryContent
import de.zenvevan.data.directory.DirectoryFolder
import de.zenvevan.presentation.components.model.SearchResultsSection
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.DataBaseCallback
import de.zenvevan.services.database.managers.DBDirectoryFolder
import de.zenvevan.services.webservice.response.DirectoryRestResponse
import de.zenvevan.utils.ApplicationProvider
import kotlin.concurrent.thread

/**
 * The cached hotel directory: every page, document, recipe and website, titled with its folder.
 */
class SearchContentDirectory(listener: DefaultValuesFetchListener) : SearchContent(listener) {
    /**
     * Written from the database callback and read by getFilteredValues, possibly on different
     * threads; volatile so each read sees the latest list.
     */
    @Volatile
    private var contents: List<BaseDirectoryContent> = emptyList()

    override fun loadDefaultContent() {
        thread {
            DBDirectoryFolder.loadDirectoryRootFolderAsync(
                BaseDirectoryContent.DIRECTORY_DEFAULT,
                object : DataBaseCallback<DirectoryRestResponse>(DefaultValuesCallback<DirectoryRestResponse>(CallbackType.DIRECTORY_GET)) {
                    override fun processData(baseRestResponse: DirectoryRestResponse) {
                        // processData runs before the wrapped callback is posted to the main
                        // thread, so the list is in place when the listener hears of it. A null
                        // result becomes an empty list.
                        contents = DirectoryFolder.getFlattenedChildrenWithParentName(baseRestResponse.nodes, null) ?: emptyList()
                    }
                })
        }
    }

    override fun getFilteredValues(query: String?): Collection<SearchResultsSection<out BaseObjects>> {
        val found = filterByTitle(contents, query)
        // No match yields no section at all rather than an empty one.
        if (found.isEmpty()) return emptyList()
        val sectionName = ApplicationProvider.context().getString(R.string.search_section_directory)
        return listOf(SearchResultsSection(sectionName, SearchResultsSection.TYPE.DIRECTORY, found))
    }
}
