/*
 * Holds an optional banner text with start and end colour strings.
 */
package de.zenvevan.data.offer

data class Banderole(
    var text: String? = null,
    var startColor: String? = null,
    var endColor: String? = null
)
