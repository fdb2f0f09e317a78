package de.zenvevan.data.buffet

/**
 * A trait of a buffet item, e.g. an allergen, with its icon.
 */
class BuffetTrait(
    var image: String? = null,
    var title: String? = null
)
