/*
 * Sets up the default directory screen: the list design, the default directory type, the directory
 * fetch callback, and its title and analytics screen name.
 */
package de.zenvevan.presentation.components.model.directory

import de.zenvevan.R
import de.zenvevan.data.directory.BaseDirectoryContent
import de.zenvevan.data.directory.DirectoryFolder
import de.zenvevan.services.callbacks.CallbackType

/**
 * The hotel's directory, as the navigation opens it.
 */
class DirectoryItemDefault : DirectoryItem {
    override val design = DirectoryItem.Design.LIST
    override val directoryType = BaseDirectoryContent.DIRECTORY_DEFAULT
    override val directoryItemCallbackType = CallbackType.DIRECTORY_GET
    override val directoryItemTitleResourceId = R.string.search_section_directory
    override val directoryItemGoogleAnalyticsScreenName = "Directory Screen"

    /**
     * The app bar menu is shown, and the default separator line is kept.
     */
    override fun showAppBarMenu() = true
    override fun shouldHideDefaultSeparatorLine() = false
    /**
     * Applies no filtering: the folder, or null, is returned unchanged.
     */
    override fun specialFilteringFlavourAppIfNecessary(directoryFolder: DirectoryFolder?) = directoryFolder
}
