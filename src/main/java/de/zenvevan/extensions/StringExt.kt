/*
 * String helpers for accent-insensitive matching, filtering characters, capitalization and URL
 * encoding.
 */
package de.zenvevan.extensions

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.text.Normalizer
import java.util.regex.Pattern
import timber.log.Timber

/**
 * Both sides are stripped of accents and lowercased, so
 * "Café".containsTextExcludingDiacritics("cafe") is true.
 */
fun String.containsTextExcludingDiacritics(query: String): Boolean =
    this.excludeDiacritics().toLowerCase().contains(query.excludeDiacritics().toLowerCase())

fun String.excludeDiacritics(): String =
    Normalizer.normalize(
        this,
        Normalizer.Form.NFD
    ).replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "")

fun String.getOnlyStrings(): String =
    Pattern.compile("[^a-z A-Z]").matcher(this).replaceAll("")

fun String.getOnlyAscii(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD).replace("[^\\p{ASCII}]".toRegex(), "")

fun String.formatStringWithTitleCaseFormat(): String =
    this.toLowerCase().capitalize()

fun String.capitalizeWords(): String =
    this.split(" ").joinToString(" ") { it.capitalize() }

fun String.formatStringWithCapitalizedWords(): String =
    this.toLowerCase().capitalizeWords()

fun String.encodeUTF8(): String {
    try {
        // Form encoding, so a space becomes "+"; on failure the error is logged and the fallback
        // below is returned.
        return URLEncoder.encode(this, "UTF-8")
    } catch (ex: UnsupportedEncodingException) {
        Timber.e("UTF8 encoding failed:$ex")
    }
    return ""
}
