/*
 * Runs the pinboard's login gate. toAccountLoginViewModel chooses which providers the login screen
 * lists, and performNavigationAfterLoginWasValidated decides where the user goes after a
 * successful login. The optional action context given at construction decides between running that
 * action and opening PinboardProfileActivity.
 */
package de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour

import android.app.Activity
import android.content.Context

import de.zenvevan.data.user.LoginProvider
import de.zenvevan.data.user.User
import de.zenvevan.extensions.models.toMandatoryProviders
import de.zenvevan.presentation.PinboardProfileActivity
import de.zenvevan.presentation.account.login.validator.AccountLoginViewModel
import de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour.PinboardValidatedUserActions.PinboardValidatedUserActionContext
import de.zenvevan.utils.Utils

/**
 * The pinboard asks for the providers of `pinboardRequiresLoginWith`. Once validated, the pending
 * action (e.g. a reply) runs; without one the pinboard profile opens.
 */
class ContextualLoginBehaviourForPinboard(val actionContext: PinboardValidatedUserActionContext?) : ContextualLoginBehaviour {

    /**
     * The fallback runs only when actionContext is null, because navigateToEndPoint returns Unit,
     * which is never null. A context that is not an Activity reaches startClassActivity as null.
     */
    override fun performNavigationAfterLoginWasValidated(context: Context, user: User) {
        actionContext?.navigateToEndPoint(context)
                ?: Utils.startClassActivity(context as? Activity, PinboardProfileActivity::class.java, true)
    }

    override fun toAccountLoginViewModel(user: User): AccountLoginViewModel {
        val loginConfiguration = user.loginConfiguration
        // Without a login configuration the view model gets an empty provider list.
        val loginProviders = loginConfiguration?.toMandatoryProviders(loginConfiguration.pinboardRequiresLoginWith)
                ?: ArrayList<LoginProvider>()

        return AccountLoginViewModel(loginProviders = loginProviders)
    }
}
