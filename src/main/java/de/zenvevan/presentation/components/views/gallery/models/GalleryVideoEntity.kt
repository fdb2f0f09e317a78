/*
 * A video URL plus the string resource of its HTML page.
 */
package de.zenvevan.presentation.components.views.gallery.models

import androidx.annotation.StringRes
import de.zenvevan.R

class GalleryVideoEntity(
    var url: String? = null,
    @StringRes var htmlPageId: Int = R.string.gallery_video_html_page
)
