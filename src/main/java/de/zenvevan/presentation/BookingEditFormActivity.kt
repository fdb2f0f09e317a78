/*
 * Shows an editable booking form for one availability and submits it as a booking. onCreate reads
 * a BookingFormModel from the intent and asks BookingsManager for a new booking; the response
 * builds one field view per field, keyed by fieldId. When a field reports a changed value, the
 * activity sends the request again with that field and refreshes only the options of the existing
 * views. The request button may go through the kids registration screen first, then sends every
 * field view's value as a create request. One inner response handler handles all three request
 * kinds by switching on their callback type.
 */
package de.zenvevan.presentation

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebView

import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil

import de.zenvevan.R
import de.zenvevan.data.booking.Availability
import de.zenvevan.data.booking.AvailabilityTextsForDisplay
import de.zenvevan.data.booking.BookableContent
import de.zenvevan.data.booking.Booking
import de.zenvevan.data.booking.Field
import de.zenvevan.databinding.BookingEditableLayoutBinding
import de.zenvevan.extensions.models.getStayForHotel
import de.zenvevan.managers.BookingsManager
import de.zenvevan.managers.HotelManager
import de.zenvevan.managers.UserManager
import de.zenvevan.presentation.components.model.BookingFormModel
import de.zenvevan.presentation.components.views.PrivacyInfoLinkViewModel
import de.zenvevan.presentation.components.views.bookings.availabilityActions.ActionView
import de.zenvevan.presentation.components.views.bookings.availabilityActions.AvailabilityActionFormatter
import de.zenvevan.presentation.components.views.bookings.editableFields.FieldValueUpdatedListener
import de.zenvevan.presentation.components.views.bookings.editableFields.FieldViewCreator
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.webservice.response.BookingResponse
import de.zenvevan.utils.PrivacyStatementUtils
import de.zenvevan.utils.Utils
import de.zenvevan.utils.UtilsGUI
import de.zenvevan.utils.localNotifications.custom.BookingsLocalNotificationsManager

class BookingEditFormActivity : BaseActivity(), FieldValueUpdatedListener {

    /**
     * Latest bookable returned by the server, overwritten by each successful response; its
     * availability id is what requestBooking submits.
     */
    private var bookableContent: BookableContent? = null
    /**
     * Filled only by createFieldsViews and read by requestBooking, so nothing is submitted until
     * the initial BOOKING_NEW response has built the views.
     */
    private val fieldViews = HashMap<String, FieldViewCreator.FieldView>()
    lateinit var bookingFormModel: BookingFormModel

    private lateinit var binding: BookingEditableLayoutBinding
    lateinit var bookingScrollView: NestedScrollView
    lateinit var successWebView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.booking_editable_layout)
        shouldEnableUpNavigation()

        bookingScrollView = binding.root.findViewById(R.id.booking_scroll_view)
        successWebView = binding.root.findViewById(R.id.success_web_view)

        binding.requestButton.setOnClickListener { requestButtonClicked() }
        updatePrivacyUI()

        // Must be assigned before fetchBookingAvailabilityInfo, which reads availabilityId; the
        // activity is expected to be started through newIntent so this extra is present.
        bookingFormModel = intent.getSerializableExtra(EXTRA_BOOKING_FORM_MODEL) as BookingFormModel

        fetchBookingAvailabilityInfo()
    }

    private fun updatePrivacyUI() {
        val privacyLink = PrivacyStatementUtils.createPrivacyFormattedLink(PrivacyStatementUtils.PrivacyAnchor.BOOKING)
        binding.bookingPrivacyView.update(
            PrivacyInfoLinkViewModel(
                R.string.privacy_booking_hint,
                R.string.privacy_statement_link,
                privacyLink
            )
        )
    }

    // <editor-fold desc="Valid Field Changed">
    override fun onUpdatedFieldValue(field: Field, fieldView: FieldViewCreator.FieldView) {
        // Without an availabilityId the change is ignored and no loading dialog is shown.
        bookingFormModel.availabilityId?.let {
            Utils.showLoadingDialog(this)
            // The typed value is written into the field first so that the request carries the
            // changed value.
            field.value = fieldView.getTypedValue()
            // This callback type makes the handler refresh only field options instead of
            // rebuilding views, so the user's current inputs stay in place.
            requestNewBooking(bookingFormModel, field, CallbackType.BOOKING_NEW_UPDATE_ONLY_FIELD_OPTIONS)
        }
    }

    private fun requestNewBooking(
        bookingFormModel: BookingFormModel,
        field: Field?,
        type: CallbackType
    ) {
        BookingsManager.requestNewBooking(
            bookingFormModel,
            field,
            BookingEditFormResponseHandler(type)
        )
    }

    /**
     * Inner so it can reach the activity's views and state; the callback type chosen at
     * construction decides how a success is applied.
     */
    private inner class BookingEditFormResponseHandler(callbackType: CallbackType) :
        BaseResponseHandler<BookingResponse>(callbackType) {

        override fun handleSuccess(bookingResponse: BookingResponse): Boolean {
            when (callbackType) {
                CallbackType.BOOKING_CREATE -> handleBookingCreateSuccessResponse(
                    bookingResponse
                )
                CallbackType.BOOKING_NEW -> onSuccessBookingInfoReceived(bookingResponse)
                CallbackType.BOOKING_NEW_UPDATE_ONLY_FIELD_OPTIONS ->
                    bookableContent = bookingResponse.booking.bookable?.apply {
                        availability?.fields?.let {
                            updateFieldViewOptions(
                                it
                            )
                        }
                    }
                else -> {
                }
            }
            return false
        }

        override fun onError(response: BookingResponse, customErrorType: ResponseCallback.CustomErrorType) {
            // A failed create that still carries a booking is shown through update (errors,
            // actions, field values) instead of the base error handling.
            if (callbackType === CallbackType.BOOKING_CREATE && response.booking != null) {
                update(response.booking)
            } else {
                super.onError(response, customErrorType)
            }
        }
    }

    /**
     * Only a successful result for the kids registration request code resumes submission; a
     * cancelled registration leaves the form untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            if (requestCode == KIDS_REGISTRATION_COMPLETED) {
                requestBooking()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun fetchBookingAvailabilityInfo() {
        bookingFormModel.availabilityId?.let {
            Utils.showLoadingDialog(this)

            requestNewBooking(
                bookingFormModel,
                null,
                CallbackType.BOOKING_NEW
            )
        }
    }

    private fun onSuccessBookingInfoReceived(
        bookingResponse: BookingResponse
    ) {
        // A full rebuild, unlike the options-only path used after single field changes.
        bookableContent = bookingResponse.booking.bookable
        createFieldsViews(bookableContent?.availability)
        updateTexts(bookableContent?.availability?.textsForDisplay)
    }

    private fun createFieldsViews(availability: Availability?) {
        // Both the layout and the map are cleared so a repeated fetch, such as after retry, does
        // not duplicate views or keep stale entries.
        binding.editableFormLinearLayoutContent.removeAllViews()
        fieldViews.clear()
        availability?.fields?.forEach { field ->
            val view = FieldViewCreator.with(this, field, this)
            binding.editableFormLinearLayoutContent.addView(view.getView())

            fieldViews[field.fieldId] = view
        }
    }

    private fun updateFieldsValues(availability: Availability) {
        availability.apply {
            fields?.forEach { field ->
                updateFieldView(field)
                // Each server-returned field value is also handed to
                // BookingsManager.saveFieldDefaultValue.
                BookingsManager.saveFieldDefaultValue(field)
            }
        }
    }

    private fun updateFieldView(field: Field) {
        fieldViews[field.fieldId]?.update(field)
    }

    /**
     * Fields with no existing view are skipped; this never creates new views.
     */
    private fun updateFieldViewOptions(fields: ArrayList<Field>) {
        fields.forEach { field ->
            fieldViews[field.fieldId]
                    ?.updateOnlyOptions(field)
        }
    }

    private fun updateTexts(textsForDisplay: AvailabilityTextsForDisplay?) {
        // Falls back to an empty title when textsForDisplay or its bookButton is null; the same
        // text labels the action bar and the request button.
        var actionBarTitle = ""
        if (textsForDisplay != null) {
            val title = textsForDisplay.bookButton
            if (title != null) {
                actionBarTitle = title
            }
        }
        mActionBarConfigurator.setActionBarTitle(actionBarTitle)
        binding.requestButton.text = actionBarTitle
        binding.titleTextView.text = bookableContent?.title
        binding.expandableDetailsView.update(bookableContent?.text)
    }

    private fun displayAvailabilityErrors(availability: Availability) {
        val errors = availability.errors
        // Availability-level errors appear only when no field has errors of its own; for example
        // errors ["A","B"] with no field errors shows "A" and "B" on two lines, while any field
        // error hides the text view.
        if (!errors.isNullOrEmpty()) {
            val errorField = availability.fields?.find { it.errors != null && it.errors!!.isNotEmpty() }
            if (errorField == null) {
                binding.availabilityErrorTextView.apply {
                    text = TextUtils.join("\n", errors)
                    visibility = View.VISIBLE
                }
            } else {
                binding.availabilityErrorTextView.visibility = View.GONE
            }
        } else {
            binding.availabilityErrorTextView.visibility = View.GONE
        }
    }

    private fun displayAvailabilityActions(availability: Availability) {
        // Cleared on each call so actions from earlier responses do not pile up.
        binding.availabilityActionsLayoutContent.removeAllViews()
        val availabilityActions = availability.actions

        if (availabilityActions != null && !availabilityActions.isEmpty()) {
            availabilityActions.forEach { availabilityAction ->
                val actionViewModel = AvailabilityActionFormatter.createViewModel(availabilityAction, bookableContent)

                binding.availabilityActionsLayoutContent.addView(ActionView(binding.availabilityActionsLayoutContent.context, actionViewModel))
            }
        }
    }
    // </editor-fold>

    // <editor-fold desc="Request Booking">
    private fun update(booking: Booking<BookableContent>) {
        // Used by both the create success path and the create error path, and it hides the loading
        // dialog shown before the request.
        val bookable = booking.bookable
        binding.titleTextView.text = bookable.title
        binding.expandableDetailsView.update(bookable.text)

        bookable.availability?.apply {
            displayAvailabilityErrors(this)
            displayAvailabilityActions(this)
            updateFieldsValues(this)
        }
        bookableContent = bookable

        Utils.hideLoadingDialog()
    }

    private fun requestButtonClicked() {
        // Missing data counts as false: with no user or no stay for the checked hotel, both
        // currentStay and the consent flag are false.
        val checkedHotel = HotelManager.checkedHotel
        val user = UserManager.user

        val userStay = user?.getStayForHotel(checkedHotel)
        val kidsClubEnabled = bookableContent?.availability?.kidsClubEnabled ?: false
        val currentStay = userStay?.currentStay ?: false
        val gdprKidsConsentedAt = userStay?.kidsClubGdprKidsConsentedAt != null

        // Kids club bookings need a registration first unless this is a walk-in registration
        val shouldShowKidsRegistration = kidsClubEnabled && (!currentStay || !gdprKidsConsentedAt) &&
                !bookingFormModel.walkinRegistration

        // Example: kids club enabled, current stay, consent date set, not walk-in, so the booking
        // is requested directly; with no consent date the registration screen opens first.
        if (shouldShowKidsRegistration) {
            startKidsRegistrationActivity()
        } else {
            requestBooking()
        }
    }

    private fun startKidsRegistrationActivity() {
        val intent = Intent(this, KidsRegistrationActivity::class.java)
        // The result comes back in onActivityResult under this same request code.
        startActivityForResult(intent, KIDS_REGISTRATION_COMPLETED)
    }

    private fun requestBooking() {
        val params = HashMap<String, String>()
        val multipleValuesParams = HashMap<String, ArrayList<String>>()

        // A field can add both a single value under its fieldId, when non-empty, and a list under
        // "availability[fields][<id>][]"; for fieldId 12 with values a and b the list key is
        // availability[fields][12][] holding [a, b].
        fieldViews.entries.forEach { (fieldId, fieldView) ->
            val typedValue = fieldView.getTypedValue()
            if (fieldView.getMultipleTypedValues().isNotEmpty()) {
                multipleValuesParams[String.format("availability[fields][%s][]", fieldId)] =
                    fieldView.getMultipleTypedValues()
            }
            if (!Utils.isNullOrEmpty(typedValue)) {
                params[fieldId] = typedValue
            }
        }

        Utils.showLoadingDialog(this, R.style.ProgressDialogBlackBackgroundTheme)
        // Sends 0 as the availability id when no bookable content has been loaded.
        BookingsManager.requestCreateBooking(
            bookableContent?.availability?.id ?: 0L,
            bookingFormModel.walkinRegistration,
            params,
            multipleValuesParams,
            BookingEditFormResponseHandler(CallbackType.BOOKING_CREATE)
        )
    }

    override fun onRetryButtonTapped() {
        super.onRetryButtonTapped()
        // Retrying repeats the initial fetch, which rebuilds the form from scratch.
        fetchBookingAvailabilityInfo()
    }

    private fun handleBookingCreateSuccessResponse(bookingResponse: BookingResponse) {
        val booking = bookingResponse.booking
        // The form is updated and the loading dialog hidden before the notification is scheduled
        // and the success screen is chosen.
        update(booking)

        BookingsLocalNotificationsManager.scheduleNotification(booking)

        decideSuccessScreenDisplay(bookingResponse.texts.text, booking)
    }

    private fun decideSuccessScreenDisplay(text: String?, booking: Booking<BookableContent>) {
        // A null or empty server text falls back to the native alert; any text is rendered as HTML
        // instead.
        if (text.isNullOrEmpty()) {
            displayBookingAlertDialog(booking)
        } else {
            displaySuccessWebView(text)
        }
    }

    private fun displayBookingAlertDialog(booking: Booking<BookableContent>) {
        var title = getString(R.string.created_booking_alert_title)
        var message = getString(R.string.created_booking_alert_message)

        // Only the exact state "confirmed" switches to the confirmed texts; every other state uses
        // the created texts.
        if (booking.state == "confirmed") {
            title = getString(R.string.confirmed_booking_alert_title)
            message = getString(R.string.confirmed_booking_alert_message)
        }

        Utils.showOkAlertDialog(
            this,
            title,
            message,
            DialogInterface.OnClickListener { _, _ -> finish() })
    }


    private fun displaySuccessWebView(html: String) {
        // The form is hidden and replaced by the web view, so the user can no longer edit or
        // resubmit from this screen.
        bookingScrollView.visibility = View.GONE
        successWebView.visibility = View.VISIBLE

        UtilsGUI.loadHtmlTextOnWebViewUsingDefaultCssStyles(successWebView, html)
    }

    companion object {

        /**
         * Shared by newIntent and onCreate so the model written and the model read use the same
         * key.
         */
        private const val EXTRA_BOOKING_FORM_MODEL = "booking.form.model.extra"

        fun newIntent(context: Context, bookingFormModel: BookingFormModel): Intent {
            val intent = Intent(context, BookingEditFormActivity::class.java)
            intent.putExtra(EXTRA_BOOKING_FORM_MODEL, bookingFormModel)
            return intent
        }

        /**
         * Request code for the kids registration screen, matched in onActivityResult.
         */
        const val KIDS_REGISTRATION_COMPLETED = 1
    }
}
