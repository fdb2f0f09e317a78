/*
 * Resolves provider slugs to login providers through UserManager, and picks the first logged-in
 * provider from a list.
 */
package de.zenvevan.extensions.models

import de.zenvevan.data.user.LoginConfiguration
import de.zenvevan.data.user.LoginProvider
import de.zenvevan.managers.UserManager

/**
 * Slugs that UserManager cannot resolve are skipped. A null list gives an empty result, and the
 * order follows the slugs.
 */
fun LoginConfiguration.toMandatoryProviders(slugsStrings: List<String>?) : ArrayList<LoginProvider> {
    return arrayListOf<LoginProvider>().apply {
        slugsStrings?.forEach {
            appendValidLoginProvider(it, this)
        }
    }
}

private fun appendValidLoginProvider(slug: String, loginProviders: ArrayList<LoginProvider>) {
    UserManager.getLoginProviderBySlug(slug)?.let { loginProvider ->
        loginProviders.add(loginProvider)
    }
}

fun ArrayList<LoginProvider>.firstLoggedProvider() : LoginProvider? {
    return this.firstOrNull { it.loggedIn }
}
