/*
 * Carries the data of one navigation entry, with equality and hashing using six of its eight
 * fields.
 */
package de.zenvevan.data.navigation

data class NavigationPayload(
    var id: String? = null,
    var url: String? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var selectedIcon: String? = null,
    var imageUrl: String? = null,
    var tertiaryColor: String? = null,
    var onTertiaryColor: String? = null
) {

    // selectedIcon and imageUrl are not part of equality
    override fun equals(other: Any?): Boolean {
        // Two payloads that differ only in selectedIcon or imageUrl compare equal.
        return other is NavigationPayload
                && other.id == id
                && other.url == url
                && other.title == title
                && other.subtitle == subtitle
                && other.tertiaryColor == tertiaryColor
                && other.onTertiaryColor == onTertiaryColor
    }

    override fun hashCode(): Int {
        // Uses the same six fields as equals, so equal payloads get the same hash, and null fields
        // add 0; with only id "a" set, the result is 97 multiplied by 31 five times, wrapping on
        // Int overflow.
        var result = id?.hashCode() ?: 0
        result = result * 31 + (url?.hashCode() ?: 0)
        result = result * 31 + (title?.hashCode() ?: 0)
        result = result * 31 + (subtitle?.hashCode() ?: 0)
        result = result * 31 + (tertiaryColor?.hashCode() ?: 0)
        result = result * 31 + (onTertiaryColor?.hashCode() ?: 0)
        return result
    }
}
