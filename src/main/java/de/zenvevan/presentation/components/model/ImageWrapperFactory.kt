package de.zenvevan.presentation.components.model

import de.zenvevan.data.ImageSet

class ImageWrapperFactory {

    /** The same size as the gallery pages (DetailsGalleryPageItemsFormatter), so a tapped page is found here. */
    fun createFromImageSets(imageSets: ArrayList<ImageSet>?): ArrayList<ImageWrapper> {
        val images = ArrayList<ImageWrapper>()
        imageSets?.forEach { imageSet ->
            imageSet.twoToOne_L?.let { images.add(ImageWrapper(it)) }
        }
        return images
    }
}
