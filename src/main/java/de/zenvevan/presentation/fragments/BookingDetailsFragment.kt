/*
 * Shows one booking's details in a ListView built from three parts: a header with the title, text,
 * image gallery, place and a confirm/cancel panel; expandable detail rows; and a footer cancel
 * button. The booking arrives through the newInstance arguments and is read in onCreate.
 * onCreateView may replace it from saved state, and onSaveInstanceState stores it again. Confirm
 * and cancel each show a loading dialog and send a request through BookingsManager;
 * BookingDetailsResponseHandler then takes the booking from the response and refreshes the rows
 * and buttons. The header must exist before the footer is set up, because the footer button's
 * visibility depends on the header's confirmation panel.
 */
package de.zenvevan.presentation.fragments

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ListView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import de.zenvevan.R
import de.zenvevan.data.booking.BookableContent
import de.zenvevan.data.booking.Booking
import de.zenvevan.databinding.BookingDetailsHeaderViewBinding
import de.zenvevan.managers.BookingsManager
import de.zenvevan.presentation.BaseNavigationActivity
import de.zenvevan.presentation.components.adapters.ExpandableDetailsAdapter
import de.zenvevan.presentation.components.model.ExpandableItemList
import de.zenvevan.presentation.components.views.BookingDetailsHeaderView
import de.zenvevan.presentation.components.views.DetailsScreenInfoView
import de.zenvevan.presentation.components.views.gallery.GalleryPageView
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.webservice.response.BookingResponse
import de.zenvevan.utils.BookingFormatter
import de.zenvevan.utils.GAUtils
import de.zenvevan.utils.StringUtils
import de.zenvevan.utils.Utils
import de.zenvevan.utils.UtilsDate
import de.zenvevan.utils.localNotifications.custom.BookingsLocalNotificationsManager

/**
 * Also receives row clicks itself, so that tapping a detail row expands or collapses it.
 */
class BookingDetailsFragment : BaseFragment(), AdapterView.OnItemClickListener {
    private lateinit var listView: ListView
    /**
     * The booking currently displayed. After a successful confirm or cancel it is replaced by the
     * server's version, and that version is what onSaveInstanceState stores.
     */
    private lateinit var booking: Booking<BookableContent>
    /**
     * Optional, and only notified from updateUI on a tablet in landscape.
     */
    private var onBookingDetailsChangesListener: OnBookingDetailsChangesListener? = null
    private lateinit var detailsHeaderView: BookingDetailsHeaderView
    private lateinit var detailsHeaderViewBinding: BookingDetailsHeaderViewBinding
    private lateinit var detailsScreenInfoView: DetailsScreenInfoView
    private lateinit var expandableDetailsAdapter: ExpandableDetailsAdapter
    private lateinit var cancelButton: AppCompatButton


    fun setBookingDetailsChangesListener(listener: OnBookingDetailsChangesListener?) {
        this.onBookingDetailsChangesListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = super.createFragmentView(R.layout.bookings_details_fragment, inflater, container)


        // A saved booking takes precedence over the one from the arguments, so a booking changed
        // by a confirm or cancel survives recreation. When no booking was saved, the one set in
        // onCreate stays.
        if (savedInstanceState != null) {
            booking = if (savedInstanceState.getSerializable(EXTRA_BOOKING) != null) (savedInstanceState
                .getSerializable(EXTRA_BOOKING) as Booking<BookableContent>) else booking
        }


        listView = v!!.findViewById(R.id.bookingListView)

        // Order matters here: setupHeaderView creates detailsHeaderView, which setupFooterView
        // uses through setupCancelButton and setupConfirmationLayout.
        setupHeaderView(booking.bookable)

        setupContentView()

        setupFooterView(inflater)

        defaultGoogleAnalyticsTracking(booking)

        // Runs after all views are set up, so a confirm or cancel triggered by the launching
        // intent can update views that already exist.
        handleAutomaticConfirmation()

        return v
    }

    private fun setupContentView() {
        context?.let {
            // BookingFormatter builds the rows from the current booking. Later, updateUI replaces
            // them through updateDataSet rather than creating a new adapter.
            expandableDetailsAdapter = ExpandableDetailsAdapter(it, BookingFormatter.createDetails(it, booking))
        }

        listView.adapter = expandableDetailsAdapter
        listView.onItemClickListener = this
    }

    private fun setupFooterView(inflater: LayoutInflater) {
        val buttonRedBinding: ViewDataBinding = DataBindingUtil.inflate(inflater, R.layout.button_red, listView, false)
        val footerView = buttonRedBinding.root

        cancelButton = footerView.findViewById(R.id.actionButton)

        // Added with no data object and marked non-selectable, so taps on the footer never arrive
        // at onItemClick as a row.
        listView.addFooterView(footerView, null, false)

        setupCancelButton(booking)
    }


    private fun setupHeaderView(bookableContent: BookableContent) {
        detailsHeaderView = BookingDetailsHeaderView(lifecycleActivity as BaseNavigationActivity)
        detailsHeaderViewBinding = detailsHeaderView.binding

        // The header is also non-selectable, so item clicks are only delivered for the adapter's
        // rows.
        listView.addHeaderView(detailsHeaderView, listView, false)

        detailsHeaderView.setup(
            title = bookableContent.title,
            text = bookableContent.text,
            images = bookableContent.images
        )



        detailsScreenInfoView = detailsHeaderViewBinding.detailsInfoScreen

        // The info view is hidden entirely when the bookable has no place name.
        setPlaceText(bookableContent)

        setImageGalleryViewParallaxEffectOnListViewScrolling(listView, detailsHeaderViewBinding.detailsImagesGallery)
    }

    private fun setPlaceText(bookableContent: BookableContent) {
        if (bookableContent.placeName == null) {
            detailsScreenInfoView.visibility = View.GONE
        } else {
            detailsScreenInfoView.visibility = View.VISIBLE
            detailsScreenInfoView.setPlaceText(StringUtils.formatPlaceNameString(null, bookableContent.placeName))
        }
    }

    private fun defaultGoogleAnalyticsTracking(booking: Booking<BookableContent>) {
        val bookableContent = booking.bookable
        // The screen name joins two class names, for example "Booking " followed by the bookable's
        // simple class name.
        GAUtils.trackDetailsScreen(
            Booking::class.java.simpleName + " " + bookableContent.javaClass.simpleName,
            bookableContent.title, lifecycleActivity
        )

        // Passes the category built from mGoogleAnalyticsCategoryPrefix, the event text, the
        // booking code and 0L.
        GAUtils.trackObjectEvent(
            bookableContent,
            "$mGoogleAnalyticsCategoryPrefix Booking",
            "Detail screen opened",
            this.booking.code,
            0L
        )
    }

    private fun setImageGalleryViewParallaxEffectOnListViewScrolling(
        listView: ListView,
        imageGalleryView: GalleryPageView
    ) {
        this.listView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {}

            override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                // Moves the header gallery at a fraction of the list's scroll speed
                if (firstVisibleItem == 0) {
                    val firstChild = listView.getChildAt(0) ?: return
                    // Example: once the header's top has scrolled to -200 px, translationY becomes
                    // 100, so the gallery rises on screen by only 100 px. The listener does
                    // nothing while a later item is first.
                    imageGalleryView.translationY = firstChild.top * PARALAX_FACTOR
                }
            }
        })
    }

    private fun setupCancelButton(booking: Booking<BookableContent>) {
        context?.let { cancelButton.supportBackgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(it, R.color.red_light)) }

        // While the confirmation layout is shown, its own cancel button replaces this one until
        // updateUI shows it. A booking that is not cancellable gets no button at all.
        cancelButton.visibility = if (setupConfirmationLayout(booking) || !booking.cancellable) View.GONE else View.VISIBLE
        // Tapping the button first shows an OK/Cancel dialog. Only OK calls cancelBooking; the
        // dialog's cancel listener is null.
        cancelButton.text = getString(R.string.cancel_booking)
        cancelButton.setOnClickListener {
            Utils.showOkCancelAlertDialog(
                lifecycleActivity,
                resources.getString(R.string.dialog_title_warning),
                resources.getString(R.string.booking_cancel_confirmation),
                DialogInterface.OnClickListener { _, _ -> cancelBooking(booking) },
                null
            )
        }
    }

    private fun setupConfirmationLayout(booking: Booking<BookableContent>): Boolean {
        // The panel appears when the booking is cancellable and its askForConfirmationAt time has
        // passed. Its two buttons call cancelBooking and confirmBooking directly, without the
        // warning dialog. Returning true hides the footer button.
        if (booking.cancellable && UtilsDate.eventPassed(booking.askForConfirmationAt)) {
            detailsHeaderView.setConfirmLayoutVisibility(View.VISIBLE)
            detailsHeaderViewBinding.reservationCancelButton.setOnClickListener { cancelBooking(booking) }
            detailsHeaderViewBinding.reservationConfirmButton.setOnClickListener { confirmBooking(booking) }
            return true
        }

        detailsHeaderView.setConfirmLayoutVisibility(View.GONE)
        return false
    }

    private fun setupConfirmationText(confirmationText: String) {
        detailsHeaderView.setConfirmationText(confirmationText)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // onCreate runs before onCreateView, so booking is set from the newInstance arguments
        // before any view code reads it.
        booking = arguments?.getSerializable(EXTRA_BOOKING) as Booking<BookableContent>
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // The ListView's getItemAtPosition counts the header, so position maps to the correct
        // adapter row.
        val item = parent.getItemAtPosition(position) as ExpandableItemList
        item.setIsExpanded(!item.isExpanded())

        // Redraws the list so the toggled row shows its new expanded or collapsed state.
        expandableDetailsAdapter.notifyDataSetChanged()

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(EXTRA_BOOKING, booking)
    }


    private fun updateUI(booking: Booking<BookableContent>) {
        context?.let {
            // After an action, both panel buttons are hidden for good. The footer button now
            // follows the updated cancellable flag, undoing the hiding done in setupCancelButton.
            cancelButton.visibility = if (booking.cancellable) View.VISIBLE else View.GONE
            detailsHeaderViewBinding.reservationConfirmButton.visibility = View.GONE
            detailsHeaderViewBinding.reservationCancelButton.visibility = View.GONE

            expandableDetailsAdapter.updateDataSet(BookingFormatter.createDetails(it, booking))

            val isTablet = resources.getBoolean(R.bool.is_tablet)
            val isLandscape = resources.getBoolean(R.bool.is_landscape)

            // The listener hears of a change only when the device is a tablet in landscape. In
            // every other configuration no notification is sent.
            if (onBookingDetailsChangesListener != null && isTablet && isLandscape) onBookingDetailsChangesListener!!.onBookingDetailsChanged()
        }
    }


    private fun confirmBooking(booking: Booking<BookableContent>) {
        Utils.showLoadingDialog(lifecycleActivity, R.style.ProgressDialogTransparentBackgroundTheme)
        BookingsManager.requestConfirmBooking(
            booking,
            this.BookingDetailsResponseHandler(CallbackType.BOOKING_CONFIRM)
        )
    }

    internal fun cancelBooking(booking: Booking<BookableContent>) {
        Utils.showLoadingDialog(lifecycleActivity, R.style.ProgressDialogTransparentBackgroundTheme)
        BookingsManager.requestCancelBooking(
            booking,
            this.BookingDetailsResponseHandler(CallbackType.BOOKING_CANCEL)
        )
    }

    private fun updateUIOnActionTaken(booking: Booking<BookableContent>, confirmationText: String) {
        updateUI(booking)
        setupConfirmationText(confirmationText)
    }

    private fun handleBookingCancelResponse(responseBooking: Booking<BookableContent>?) {
        if (responseBooking != null) {
            this.booking = responseBooking
            // Before the views are refreshed, the local notification for the cancelled booking is
            // removed.
            BookingsLocalNotificationsManager.cancelNotification(this.booking)

            val confirmationText = resources.getString(R.string.booking_confirm_reservation_cancelled_text)

            updateUIOnActionTaken(booking, confirmationText)
        }
    }

    private fun handleBookingConfirmResponse(responseBooking: Booking<BookableContent>?) {
        // A response without a booking leaves the stored booking and the views unchanged.
        if (responseBooking != null) {
            booking = responseBooking

            val confirmationText = resources.getString(R.string.booking_confirm_reservation_confirmed_text)

            updateUIOnActionTaken(responseBooking, confirmationText)
        }
    }


    private inner class BookingDetailsResponseHandler(requestType: CallbackType) :
        BaseFragment.BaseResponseHandler<BookingResponse>(requestType) {
        override fun handleSuccess(response: BookingResponse): Boolean {
            // Only the two booking callback types are handled; any other type passes through the
            // when without action.
            when (callbackType) {
                CallbackType.BOOKING_CANCEL -> handleBookingCancelResponse(response.booking)
                CallbackType.BOOKING_CONFIRM -> handleBookingConfirmResponse(response.booking)
            }

            return false
        }


    }

    private fun handleAutomaticConfirmation() {
        lifecycleActivity?.let {
            val intent = it.intent

            if (intent != null) {
                // Reads an action from the hosting activity's intent. The two known values start a
                // confirm or cancel request straight away.
                val action = intent.getStringExtra("child.action")
                if (action != null) {
                    when (action) {
                        "booking_reservation_confirm" -> confirmBooking(booking)
                        "booking_reservation_cancel" -> cancelBooking(booking)
                    }

                    // The extra is removed once read, whether its value is known or not, so a
                    // later onCreateView on the same intent does not send the request again.
                    intent.removeExtra("child.action")
                }
            }
        }
    }

    interface OnBookingDetailsChangesListener {
        fun onBookingDetailsChanged()
    }

    companion object {
        /**
         * The same key is used for the fragment arguments and for saved state.
         */
        private val EXTRA_BOOKING = "extra.booking"
        /**
         * The negative factor moves the gallery opposite to the header's top offset, at half its
         * size.
         */
        private const val PARALAX_FACTOR = -0.5f
        fun newInstance(booking: Booking<*>): BookingDetailsFragment {
            val args = Bundle()
            args.putSerializable(EXTRA_BOOKING, booking)
            val fragment = BookingDetailsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
