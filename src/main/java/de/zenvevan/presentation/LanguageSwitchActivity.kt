/*
 * Lets the user pick the app language from the locales the checked-in hotel enables, and applies
 * the choice app-wide. onCreate builds a list row for each enabled locale and marks the row
 * matching the stored user language. A tap first checks the network. If online, it saves the
 * choice, rebuilds the localized application context and resets weather data. It then deletes the
 * localized content in the background and, once that finishes, restarts main navigation on the
 * preferences tab. The tapped row is checked at once, without waiting for that restart.
 */
package de.zenvevan.presentation

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView
import de.zenvevan.R
import de.zenvevan.managers.HotelManager
import de.zenvevan.managers.ObjectsManager
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.presentation.components.adapters.LanguagesSwitchAdapter
import de.zenvevan.presentation.components.model.LanguageItemList
import de.zenvevan.presentation.components.views.navigation.model.NavigationItemType
import de.zenvevan.utils.ApplicationProvider
import de.zenvevan.utils.LocaleUtils
import de.zenvevan.utils.Utils
import ro.dralato.weather.managers.WeatherManager
import java.util.ArrayList
import java.util.Locale

class LanguageSwitchActivity : BaseActivity() {
    var languagesSwitchAdapter: LanguagesSwitchAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language_switch)
        val languagesSwitchListView = findViewById<ListView>(R.id.languages_list_view)
        val mainListHeaderView = layoutInflater.inflate(R.layout.main_list_header, languagesSwitchListView, false)
        // The header is added as non-selectable, so it shifts list positions by one while the
        // adapter's rows still start at zero.
        languagesSwitchListView.addHeaderView(mainListHeaderView, null, false)
        val headerTitle = mainListHeaderView.findViewById<TextView>(R.id.header_title)
        headerTitle.text = getString(R.string.change_language)
        val checkedHotel = HotelManager.checkedHotel
        languagesSwitchAdapter = createLanguagesSwitchAdapter(checkedHotel?.enabledLocales)
        languagesSwitchListView.adapter = languagesSwitchAdapter
        languagesSwitchListView.onItemClickListener =
                AdapterView.OnItemClickListener { parent: AdapterView<*>, _: View?, position: Int, _: Long ->
                    val item = parent.getItemAtPosition(position) as LanguageItemList
                    if (couldChangeLanguage(item)) {
                        // The header offset is removed to get the adapter row, e.g. tapping list
                        // position 3 with one header checks adapter row 2.
                        languagesSwitchAdapter?.updateCheckedItemPosition(position - languagesSwitchListView.headerViewsCount)
                    }
                }
    }

    /**
     * Returns false and shows an alert when offline, so the checked row stays as it was. Otherwise
     * it returns true right away while the content deletion runs in the background.
     */
    private fun couldChangeLanguage(selectedLanguage: LanguageItemList): Boolean {
        if (!Utils.isNetworkConnected()) {
            Utils.showOkAlertDialog(
                    this,
                    getString(R.string.error),
                    getString(R.string.no_connectivity_error_message),
                    null
            )
            return false
        }
        val userPreferredLanguageIdentifier = selectedLanguage.languageIdentifier
        // The choice is saved before the localized context is built, so the new language is
        // already stored when the app restarts into navigation.
        PreferencesManager.instance().preferenceCustomLanguageIdentifier = userPreferredLanguageIdentifier
        val application = ApplicationProvider.context()
        val localizedContext = LocaleUtils.setupCustomLocale(application, userPreferredLanguageIdentifier)
        ApplicationProvider.setUpdatedLocaleContext(localizedContext)
        WeatherManager.instance().initWeatherManagerWithApplicationContext(localizedContext)
        WeatherManager.instance().resetWeatherData()
        // The activity switch waits for the deletion callback, so the restarted navigation never
        // shows content in the old language.
        ObjectsManager.deleteCurrentLocalisedContentAsync {
            val intentStartMainNavigation = Utils.createIntentToStartMainNavigationOnTab(
                    NavigationItemType.PREFERENCES,
                    null,
                    null
            )
            startActivity(intentStartMainNavigation)
            Utils.closeCachedActivity()
            finish()
        }
        return true
    }

    /**
     * Builds one row per identifier, in order, labelled with the language's display name followed
     * by a flag emoji. The initial checked position is the index whose identifier equals the
     * stored user language, ignoring case. It stays -1 when nothing matches. Example: identifiers
     * "de", "en" with a stored language of "EN" give position 1.
     */
    private fun createLanguagesSwitchAdapter(languagesIdentifiers: List<String>?): LanguagesSwitchAdapter {
        val languagesBrowserIdentifier = PreferencesManager.instance().userLanguage
        val languagesList: ArrayList<LanguageItemList> = ArrayList<LanguageItemList>()
        var initialSelectedPosition = -1
        var indexIterator = 0
        for (languageIdentifier in languagesIdentifiers!!) {
            // The identifier is used as both the language and the country code of the locale the
            // flag is taken from.
            val languageLocale = Locale(languageIdentifier, languageIdentifier)
            val languageDisplayName = languageLocale.displayLanguage
            var languageVisibleDescription: String
            // An identifier contained in the UK locale's language code, such as "en", gets the
            // flag of the UK country instead of one derived from its own locale.
            languageVisibleDescription = if (Locale.UK.language.contains(languageIdentifier)) {
                LocaleUtils.countryToEmoji(Locale.UK.country)
            } else {
                LocaleUtils.localeToEmoji(languageLocale)
            }
            languageVisibleDescription = "$languageDisplayName $languageVisibleDescription"
            languagesList.add(LanguageItemList(languageIdentifier, languageVisibleDescription))
            if (languageIdentifier.equals(languagesBrowserIdentifier, ignoreCase = true)) {
                initialSelectedPosition = indexIterator
            }
            indexIterator++
        }
        return LanguagesSwitchAdapter(this, languagesList, initialSelectedPosition)
    }
}
