package de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour

import android.content.Context

import de.zenvevan.R
import de.zenvevan.data.user.LoginProvider
import de.zenvevan.data.user.User
import de.zenvevan.extensions.models.toMandatoryProviders
import de.zenvevan.presentation.account.login.validator.AccountLoginViewModel

/**
 * The login offered at start-up: the providers of `startupShowsLoginWith`, which the user may skip
 * but not cancel. Once validated (or skipped) the start-up flow carries on through the listener.
 */
class ContextualLoginBehaviourForStartup(val listener: ContextualLoginBehaviourForStartupListener) : ContextualLoginBehaviour {

    interface ContextualLoginBehaviourForStartupListener {
        fun onContextualLoginBehaviourForStartupValidated()
    }

    override fun performNavigationAfterLoginWasValidated(context: Context, user: User) {
        listener.onContextualLoginBehaviourForStartupValidated()
    }

    override fun toAccountLoginViewModel(user: User): AccountLoginViewModel {
        val loginConfiguration = user.loginConfiguration
        val loginProviders = loginConfiguration?.toMandatoryProviders(loginConfiguration.startupShowsLoginWith)
                ?: ArrayList<LoginProvider>()

        return AccountLoginViewModel(loginProviders = loginProviders, showCancelButton = false, menuResId = R.menu.skip_menu)
    }
}
