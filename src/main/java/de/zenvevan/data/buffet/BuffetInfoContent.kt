/*
 * Buffet information: an image reference and text, both nullable.
 */
package de.zenvevan.data.buffet

class BuffetInfoContent(
    var image: String? = null,
    var text: String? = null
)
