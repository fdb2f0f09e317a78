package de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour

import android.content.Context

import de.zenvevan.data.user.User
import de.zenvevan.presentation.account.login.validator.AccountLoginViewModel

/**
 * What a login gate offers in its context, and where the user goes once the login is validated.
 */
interface ContextualLoginBehaviour {

    fun performNavigationAfterLoginWasValidated(context: Context, user: User)

    fun toAccountLoginViewModel(user: User): AccountLoginViewModel
}
