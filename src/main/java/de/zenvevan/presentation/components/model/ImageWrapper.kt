/*
 * A serializable holder of one image URL, which may be null.
 */
package de.zenvevan.presentation.components.model

import java.io.Serializable

class ImageWrapper(var imageUrl: String?) : Serializable
