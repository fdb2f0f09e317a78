/*
 * Handles a login that a booking required. toAccountLoginViewModel builds the login screen's model
 * from the user's login configuration and the booking form. After the login is validated,
 * performNavigationAfterLoginWasValidated opens either the shopping cart or the booking edit form,
 * and both receive the same BookingFormModel.
 */
package de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour

import android.content.Context

import de.zenvevan.R
import de.zenvevan.data.user.LoginConfiguration
import de.zenvevan.data.user.LoginProvider
import de.zenvevan.data.user.User
import de.zenvevan.extensions.models.toMandatoryProviders
import de.zenvevan.presentation.BookingEditFormActivity
import de.zenvevan.presentation.ShoppingCartActivity
import de.zenvevan.presentation.account.login.validator.AccountLoginViewModel
import de.zenvevan.presentation.components.model.BookingFormModel

class ContextualLoginBehaviourForBooking(val bookingFormModel: BookingFormModel) : ContextualLoginBehaviour {

    //region ContextualLoginBehaviour

    override fun performNavigationAfterLoginWasValidated(context: Context, user: User) {
        // Only the presence of a shopping cart catalog id picks the target screen; the user
        // argument is not read here.
        if (bookingFormModel.shoppingCartCatalogId != null) {
            displayShoppingCartActivity(context)
        } else {
            displayBookingActivity(context)
        }
    }

    override fun toAccountLoginViewModel(user: User): AccountLoginViewModel {
        val loginConfiguration: LoginConfiguration? = user.loginConfiguration
        // With no login configuration the list starts empty; otherwise it holds the providers that
        // bookingRequiresLoginWith makes mandatory.
        var loginProviders = loginConfiguration?.let {
            loginConfiguration.toMandatoryProviders(loginConfiguration.bookingRequiresLoginWith)
        } ?: ArrayList<LoginProvider>()

        val kidsClubEnabled = bookingFormModel.kidsClubEnabled == true

        // The kids club flag only widens the list when nothing is mandatory. With no mandatory
        // providers, kidsClubEnabled true and two user providers, both are offered; with one
        // mandatory provider, only that one stays. A null kidsClubEnabled counts as false.
        if (loginProviders.isEmpty() && kidsClubEnabled) {
            loginProviders.addAll(user.loginProviders)
        }
        return AccountLoginViewModel(loginProviders = loginProviders,
                titleResId = R.string.login_title_context_of_booking)
    }

    //endregion

    //region Navigation actions

    private fun displayShoppingCartActivity(activityContext: Context) {
        val intent = ShoppingCartActivity.newIntent(activityContext, bookingFormModel)
        activityContext.startActivity(intent)
    }

    private fun displayBookingActivity(activityContext: Context) {
        val intent = BookingEditFormActivity.newIntent(activityContext, bookingFormModel)
        activityContext.startActivity(intent)
    }

    //endregion
}
