/*
 * A typed, titled group of buffet info content, which starts empty.
 */
package de.zenvevan.data.buffet

class BuffetInfoSection(
    var type: String? = null,
    var title: String? = null,
    var content: ArrayList<BuffetInfoContent> = ArrayList()
)
