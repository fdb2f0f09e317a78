/*
 * Holds an image URL, which is null when none is set.
 */
package de.zenvevan.presentation.components.views.gallery.models

class GalleryImageEntity(var url: String? = null)
