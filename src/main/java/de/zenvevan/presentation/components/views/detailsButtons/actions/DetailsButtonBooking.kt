/*
 * A details button that starts a booking for bookable content. Its title and image come from the
 * content's availability display texts. It counts as valid only when availability is present. A
 * click wraps the content in a booking form model and puts that form inside a booking-specific
 * login behaviour. It then passes the behaviour to the login validator, so the login step comes
 * before the booking form.
 */
package de.zenvevan.presentation.components.views.detailsButtons.actions

import de.zenvevan.R
import de.zenvevan.data.booking.BookableContent
import de.zenvevan.presentation.account.login.validator.AccountLoginValidator
import de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour.ContextualLoginBehaviourForBooking
import de.zenvevan.presentation.components.model.BookingFormModel
import de.zenvevan.presentation.components.views.detailsButtons.DetailButtonView
import de.zenvevan.presentation.components.views.detailsButtons.DetailsButton

class DetailsButtonBooking(
    targetObject: BookableContent,
    ) : DetailsButton<BookableContent>(
    targetObject,
    null,
    R.drawable.ic_book
) {

    private val accountLoginValidationHandler = AccountLoginValidator()

    init {
        // If availability or its display texts are missing, the title falls back to empty and the
        // image URL is null.
        title = targetObject.availability?.textsForDisplay?.bookButton?:""
        setImageUrl(targetObject.availability?.textsForDisplay?.bookButtonIcon)
    }

    // -- DetailsButton
    override fun isValid(): Boolean {
        val templatePropertiesMissing = targetObject.availability == null
        return !templatePropertiesMissing
    }

    override fun performClickAction(view: DetailButtonView) {
        val bookableContent = targetObject
        val bookingForm = BookingFormModel(bookableContent)
        val behaviourLogin = ContextualLoginBehaviourForBooking(bookingForm)
        // The form reaches the login flow only through the behaviour object.
        accountLoginValidationHandler.initiateUserLogin(view.context, behaviourLogin)
    }

}
