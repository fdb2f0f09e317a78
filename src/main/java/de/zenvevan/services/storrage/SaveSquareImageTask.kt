package de.zenvevan.services.storrage

import com.squareup.picasso.Picasso
import de.zenvevan.data.ImageSet

/**
 * Loads the square (1:1) image of the set into Picasso's cache, so lists show it at once and
 * offline. Starts on construction; FileManager cancels the loads by their tag.
 */
class SaveSquareImageTask(imageSet: ImageSet) {

    init {
        imageSet.oneToOne_M?.takeIf { it.isNotEmpty() }?.let { url ->
            Picasso.get().load(url).tag(PRE_DOWNLOAD_TAG).fetch()
        }
    }

    companion object {
        const val PRE_DOWNLOAD_TAG = "pre_download_tag"
    }
}
