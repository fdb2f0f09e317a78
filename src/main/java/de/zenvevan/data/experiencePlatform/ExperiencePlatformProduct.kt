/*
 * Serializable holder for a product card's texts, image URL, button label and link.
 */
package de.zenvevan.data.experiencePlatform

import java.io.Serializable

class ExperiencePlatformProduct(
    var title: String? = null,
    var description: String? = null,
    var subtitle: String? = null,
    var imageUrl: String? = null,
    var buttonText: String? = null,
    var url: String? = null) : Serializable {

}
