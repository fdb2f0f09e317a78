package de.zenvevan.presentation.components.model.directory

import androidx.annotation.StringRes
import de.zenvevan.data.directory.DirectoryFolder
import de.zenvevan.services.callbacks.CallbackType
import java.io.Serializable

/**
 * What a directory screen shows: which stored directory type, its request's cache key, title and look.
 */
interface DirectoryItem : Serializable {
    val design: Design
    val directoryType: Int
    val directoryItemCallbackType: CallbackType
    @get:StringRes val directoryItemTitleResourceId: Int
    val directoryItemGoogleAnalyticsScreenName: String

    fun showAppBarMenu(): Boolean
    fun shouldHideDefaultSeparatorLine(): Boolean
    fun specialFilteringFlavourAppIfNecessary(directoryFolder: DirectoryFolder?): DirectoryFolder?

    enum class Design { LIST }
}
