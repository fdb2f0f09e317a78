/*
 * A serializable list of images with a gallery name and a selected index.
 */
package de.zenvevan.presentation.components.model

import java.io.Serializable

class ImageGallery(
    var images: ArrayList<ImageWrapper>,
    var galleryName: String?,
    var selectedImage: Int
) : Serializable
