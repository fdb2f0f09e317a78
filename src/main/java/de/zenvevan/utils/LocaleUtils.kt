/*
 * Applies a language override to Android Contexts and derives flag-style strings and localized
 * resources from Locales. updateContextLocaleIfNecessary reads the stored language identifier and,
 * when there is one, goes through setupCustomLocale, which also changes the JVM-wide default
 * Locale. localeToEmoji maps a language code to a country code through the available locales, then
 * to a two-code-point string.
 */
package de.zenvevan.utils

import android.content.Context
import android.content.res.Configuration
import de.zenvevan.managers.PreferencesManager
import java.util.Locale

object LocaleUtils {

    /**
     * Returns a new Context; the one passed in keeps its configuration, so callers must use the
     * result.
     */
    fun setupCustomLocale(context: Context, languageIdentifier: String): Context {
        val locale = Locale(languageIdentifier)
        // This is a process-wide side effect: later Locale.getDefault() calls, including the
        // uppercasing in findCountryIdentifierFromLocaleIdentifier, use this locale.
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }

    /**
     * If there is a custom locale preference this locale will be set as active configuration locale for the provided context
     * @param context to apply the provided locale iff found in the PreferencesManager
     */
    fun updateContextLocaleIfNecessary(context: Context): Context {
        // Falls back to the unchanged context when no identifier is stored.
        return PreferencesManager.instance().preferenceCustomLanguageIdentifier?.let {
            setupCustomLocale(context, it)
        } ?: context
    }

    fun localeToEmoji(locale: Locale): String {
        val language = locale.language
        val country: String = findCountryIdentifierFromLocaleIdentifier(language)
        return countryToEmoji(country)
    }

    fun countryToEmoji(country: String?): String {
        if (country == null) return ""
        if (country.length < 2) return ""

        // Only the first two characters are read and no case folding happens; each is shifted by
        // the same fixed offset into a separate code point.
        val firstLetter = Character.codePointAt(country, 0) - 0x41 + 0x1F1E6
        val secondLetter = Character.codePointAt(country, 1) - 0x41 + 0x1F1E6
        return (String(Character.toChars(firstLetter)) +
                String(Character.toChars(secondLetter)))
    }

    /**
     * Returns the country of the first available locale whose language and country, uppercased,
     * both start with the identifier. For example, "de" matches de_DE, while "en" finds no country
     * EN and yields an empty string, which countryToEmoji turns into an empty result.
     */
    private fun findCountryIdentifierFromLocaleIdentifier(localeIdentifier: String): String {
        val identifier = localeIdentifier.uppercase(Locale.getDefault())
        return Locale.getAvailableLocales().find { locale ->
            locale.country.uppercase(Locale.getDefault()).startsWith(identifier) &&
                    locale.language.uppercase(Locale.getDefault()).startsWith(identifier)
        }?.country ?: ""
    }

    /**
     * Unlike setupCustomLocale, this leaves the default Locale alone and uses a throwaway
     * configuration context to resolve the single string id.
     */
    fun getStringByLocal(context: Context, id: Int, locale: Locale): String {
        val config = Configuration(context.getResources().getConfiguration())
        config.setLocale(locale)
        return context.createConfigurationContext(config)
                .getResources()
                .getString(id);
    }

}
