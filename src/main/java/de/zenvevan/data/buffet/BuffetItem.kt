/*
 * One buffet entry with text, traits and optional images; the id defaults to zero.
 */
package de.zenvevan.data.buffet

import de.zenvevan.data.ImageSet

class BuffetItem(
    var id: Long = 0L,
    var title: String? = null,
    var description: String? = null,
    var traits: ArrayList<BuffetTrait> = ArrayList(),
    var images: ArrayList<ImageSet>? = null
)
