package de.zenvevan.data

import java.io.Serializable

/**
 * Image URLs per aspect ratio (1:1, 2:1, 3:1) and size (S, M, L, XXL).
 */
class ImageSet(
    var oneToOne_S: String? = null,
    var oneToOne_M: String? = null,
    var oneToOne_L: String? = null,
    var oneToOne_XXL: String? = null,
    var twoToOne_S: String? = null,
    var twoToOne_M: String? = null,
    var twoToOne_L: String? = null,
    var twoToOne_XXL: String? = null,
    var threeToOne_S: String? = null,
    var threeToOne_M: String? = null,
    var threeToOne_L: String? = null,
    var threeToOne_XXL: String? = null
) : Serializable
