/*
 * Applies a chosen locale to the process default and to a derived Context, and reads the locale a
 * Context's resources currently use, choosing the configuration field by API level.
 */
package ro.dralato.weather.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import java.util.Locale

@Suppress("DEPRECATION")
fun setupCustomLocale(
    context: Context,
    locale: Locale
): Context {
    Locale.setDefault(locale)
    val newConfiguration =
        Configuration(context.resources.configuration)
    newConfiguration.setLocale(locale)
    // Only the returned Context carries the new locale in its resources; the passed one keeps its
    // old configuration.
    return context.createConfigurationContext(newConfiguration)
}

@Suppress("DEPRECATION")
fun currentLanguageOfApplicationContext(context: Context):
        Locale {
    val resources = context.resources
    val configuration = resources.configuration
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        configuration.locales[0]
    } else {
        configuration.locale
    }
}
