package de.zenvevan.presentation.components.views.gallery.models

import de.zenvevan.data.ImageSet
import de.zenvevan.data.VideoStream
import de.zenvevan.presentation.components.adapters.PageItem

/**
 * Gallery pages of a details screen: the videos first, then the images (the wide size, as in the
 * details header).
 */
class DetailsGalleryPageItemsFormatter {

    fun create(images: ArrayList<ImageSet>?, videos: ArrayList<VideoStream>?): ArrayList<PageItem?> {
        val items = ArrayList<PageItem?>()
        videos?.forEach { video ->
            video.url?.let { items.add(PageItemGalleryVideo(GalleryVideoEntity(it))) }
        }
        images?.forEach { imageSet ->
            imageSet.twoToOne_L?.let { items.add(PageItemGalleryImage(GalleryImageEntity(it))) }
        }
        return items
    }
}
