/*
 * A serializable buffet statistics entry whose images list starts empty rather than null.
 */
package de.zenvevan.data.buffet

import de.zenvevan.data.ImageSet
import java.io.Serializable

class BuffetStatisticsItem(
    var title: String? = null,
    var description: String? = null,
    var images: ArrayList<ImageSet> = ArrayList()
) : Serializable
