/*
 * Wraps a video entity as one page item for the gallery.
 */
package de.zenvevan.presentation.components.views.gallery.models

import de.zenvevan.presentation.components.adapters.PageItem

class PageItemGalleryVideo(val videoEntity: GalleryVideoEntity) : PageItem
