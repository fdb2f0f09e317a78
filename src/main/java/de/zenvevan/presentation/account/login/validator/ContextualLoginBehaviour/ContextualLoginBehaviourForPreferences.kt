package de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour

import android.content.Context

import de.zenvevan.data.user.User
import de.zenvevan.presentation.account.login.validator.AccountLoginViewModel
import de.zenvevan.presentation.account.profile.AccountProfileActivity

/**
 * The account button (drawer header, brand info): every provider of the user is offered, and a
 * validated login leads to the account profile.
 */
class ContextualLoginBehaviourForPreferences : ContextualLoginBehaviour {

    override fun performNavigationAfterLoginWasValidated(context: Context, user: User) {
        context.startActivity(AccountProfileActivity.newIntent(context, user))
    }

    override fun toAccountLoginViewModel(user: User): AccountLoginViewModel {
        return AccountLoginViewModel(loginProviders = ArrayList(user.loginProviders))
    }
}
