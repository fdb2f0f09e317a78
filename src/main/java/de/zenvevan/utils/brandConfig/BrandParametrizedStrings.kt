/*
 * Builds the recommendation message and subject by formatting each string resource with the app
 * name as its argument. Both are read through ApplicationProvider's context on every call, so they
 * follow that context's current language.
 */
package de.zenvevan.utils.brandConfig

import de.zenvevan.R
import de.zenvevan.utils.ApplicationProvider

/**
 * Texts that name the brand's app.
 */
object BrandParametrizedStrings {

    fun recommendMessageTranslation(): String {
        val context = ApplicationProvider.context()
        return context.getString(R.string.recommend_message, context.getString(R.string.app_name))
    }

    fun recommendSubjectTranslation(): String {
        val context = ApplicationProvider.context()
        return context.getString(R.string.recommend_subject, context.getString(R.string.app_name))
    }
}
