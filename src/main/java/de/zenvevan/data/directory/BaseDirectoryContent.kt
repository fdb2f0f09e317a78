/*
 * Directory entry model on top of BaseObjects, with tags, an order index, a favorite flag and a
 * directory type limited by lint to the two listed constants.
 */
package de.zenvevan.data.directory

import androidx.annotation.IntDef
import de.zenvevan.data.BaseObjects
import de.zenvevan.data.favorite.FavoriteContent
import de.zenvevan.data.tags.Tags

open class BaseDirectoryContent : BaseObjects(), FavoriteContent {
    var tags: Tags? = null
    var orderIndex: Int = 0
    @Type
    var directoryType: Int = DIRECTORY_DEFAULT
    override var isFavorite: Boolean = false
    var parentFolderName: String? = null

    override fun formatTitleForSearch(): String? {
        // With a parent name such as "Spa" and title "Sauna", the search title becomes "Spa ▸
        // Sauna"; otherwise the base formatting applies.
        return if (parentFolderName == null) {
            super.formatTitleForSearch()
        } else "$parentFolderName ▸ $title"
    }

    companion object {
        const val DIRECTORY_DEFAULT = -1
        const val DIRECTORY_BRAND_INFO = -2

        @IntDef(
            DIRECTORY_DEFAULT,
            DIRECTORY_BRAND_INFO
        )
        @Retention(AnnotationRetention.SOURCE)
        annotation class Type
    }
}
