package de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour.PinboardValidatedUserActions

import android.content.Context

/**
 * What a pinboard action does once the user's login is validated.
 */
interface PinboardValidatedUserActionContext {

    fun navigateToEndPoint(context: Context)
}
