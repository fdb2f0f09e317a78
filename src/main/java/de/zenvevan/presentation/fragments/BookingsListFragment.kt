/*
 * Shows the user's bookings for one period as an expandable list of groups, one group per date in
 * the adapter's data. loadBookings asks BookingsManager for that period's bookings. The inner
 * handler passes a matching response to updateUI, which toggles the empty message, inserts a blank
 * group, feeds the adapter, expands every group and resolves any pending deep link. Tapping a
 * booking, or reaching one through a deep link, opens BookingDetailsFragment in the right-hand
 * content area. Changes reported from that fragment trigger a reload. Requests only start after
 * onCreate has read the arguments.
 */
package de.zenvevan.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import de.zenvevan.R
import de.zenvevan.data.booking.BookableContent
import de.zenvevan.data.booking.Booking
import de.zenvevan.data.booking.BookingsGroup
import de.zenvevan.managers.BookingsManager
import de.zenvevan.presentation.BaseNavigationActivity
import de.zenvevan.presentation.components.adapters.BookingsListAdapter
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.webservice.response.BookingsListResponse
import de.zenvevan.utils.UtilsGUI

class BookingsListFragment : DeepLinkingFragment<Booking<BookableContent>>(), ExpandableListView.OnChildClickListener,
        BookingDetailsFragment.OnBookingDetailsChangesListener {


    /**
     * Holds the groups from the latest accepted response; it is replaced on each success and is
     * the same list updateUI then adds the blank group to.
     */
    internal var bookingsGroups = ArrayList<BookingsGroup>()
    /**
     * Defaults used when the fragment has no arguments; newInstance always supplies both keys.
     */
    private var bookingsCallbackType = CallbackType.BOOKINGS_GET_UPCOMING
    private var bookingsPeriod = "future"
    private lateinit var expandableListView: ExpandableListView
    private lateinit var emptyBookingsTextView: TextView
    private lateinit var bookingsListAdapter: BookingsListAdapter
    /**
     * Set only at the end of onCreate, so a loadBookings call made earlier does nothing rather
     * than sending a request with default values.
     */
    private var isFragmentInitialized: Boolean = false


    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                                     savedInstanceState: Bundle?): View? {
        val view = createFragmentView(R.layout.bookings_list_fragment, inflater, container)
        expandableListView = view!!.findViewById(R.id.bookingsExpandableListView)
        emptyBookingsTextView = view.findViewById(R.id.emptyBookingsTextView)
        bookingsListAdapter = BookingsListAdapter(lifecycleActivity)
        expandableListView.setAdapter(bookingsListAdapter)
        expandableListView.setOnChildClickListener(this)
        return view
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            // The cast is to a non-null type, so arguments that lack this key make the cast throw.
            bookingsCallbackType = arguments.getSerializable(EXTRA_BOOKING_CALLBACK_TYPE_KEY) as CallbackType
            // A missing period string falls back to "future", the same value as the field default.
            bookingsPeriod = arguments.getString(EXTRA_BOOKING_PERIOD_KEY) ?: "future"
        }
        isFragmentInitialized = true
    }


    fun loadBookings() {
        if (isFragmentInitialized) {
            showLoadingProgressBar()
            BookingsManager.requestBookingsForPeriod(BookingsResponseHandler(bookingsCallbackType), bookingsPeriod)
        }
    }


    private fun showEmptyBookingsInfoMessage(showEmptyMessage: Boolean) {
        emptyBookingsTextView.visibility = if (showEmptyMessage) View.VISIBLE else View.GONE
        expandableListView.visibility = if (showEmptyMessage) View.GONE else View.VISIBLE
    }


    private fun updateUI(bookingsGroups: ArrayList<BookingsGroup>?) {
        if (bookingsGroups == null || bookingsGroups.isEmpty()) {
            showEmptyBookingsInfoMessage(true)
        } else {
            showEmptyBookingsInfoMessage(false)
            // Empty group goes first, or right after a leading undated group
            bookingsGroups.add(if (bookingsGroups[0].date != null) 0 else 1, BookingsGroup())
            bookingsListAdapter.updateDataSet(bookingsGroups)
            UtilsGUI.expandAllItemsOnExpendableListView(expandableListView, bookingsListAdapter)
            // Runs after the adapter has the new data, so a deep-link search can find the freshly
            // loaded bookings.
            handleDeepLinking(bookingsCallbackType)
        }
    }


    override fun onChildClick(parent: ExpandableListView, v: View, groupPosition: Int, childPosition: Int,
                              id: Long): Boolean {
        val booking = bookingsListAdapter.getChild(groupPosition, childPosition)
        showBookingDetails(booking)
        // Returning false reports the click as not consumed by this listener.
        return false
    }


    private fun showBookingDetails(booking: Booking<BookableContent>) {
        val bookingDetailsFragment = BookingDetailsFragment.newInstance(booking)
        bookingDetailsFragment.setGoogleAnalyticsCategoryPrefix("Bookings")
        bookingDetailsFragment.setBookingDetailsChangesListener(this)
        val activity = lifecycleActivity
        (activity as BaseNavigationActivity).changeRightContentIfExists(bookingDetailsFragment, true)
    }


    public override fun onBookingDetailsChanged() {
        loadBookings()
    }


    public override fun deepLinkingOnDetailsScreen(deepLinkObject: Booking<BookableContent>) {
        showBookingDetails(deepLinkObject)
    }


    public override fun searchDeepLinkedObject(objectId: String, objectClassName: String): Booking<BookableContent>? {
        var groupPosition = -1
        // Walks the adapter's groups, which include the inserted blank group, so positions match
        // the rows shown. If the first group is dated, the blank group is group 0 and the first
        // real group is group 1.
        for (bookingsGroup in bookingsListAdapter.bookingsGroups) {
            // Both counters start at -1 and are raised before use, so the first item found is
            // position 0.
            groupPosition++
            var childPosition = -1
            for (booking in bookingsGroup.bookings) {
                childPosition++
                if (booking.code.equals(objectId, ignoreCase = true)) {
                    UtilsGUI.selectAndScrollAtChildOnExpandableListView(expandableListView, groupPosition, childPosition, true)
                    return booking
                }
            }
        }
        return null
    }


    private inner class BookingsResponseHandler(requestType: CallbackType) : BaseFragment.BaseResponseHandler<BookingsListResponse>(requestType) {

        public override fun handleSuccess(response: BookingsListResponse): Boolean {
            // Drops responses whose request type differs from the type this fragment was built
            // for.
            if (callbackType == bookingsCallbackType) {
                bookingsGroups = response.bookingsGroups
                updateUI(bookingsGroups)
            }
            return false
        }
    }


    companion object {

        private const val EXTRA_BOOKING_CALLBACK_TYPE_KEY = "extra.booking.callback.type.key"
        private const val EXTRA_BOOKING_PERIOD_KEY = "extra.booking.period.key"


        /**
         * Stores the type and period as arguments so onCreate can read them back, including after
         * the system recreates the fragment.
         */
        fun newInstance(bookingCallbackType: CallbackType, bookingPeriod: String): BookingsListFragment {
            val bookingsListFragment = BookingsListFragment()
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_BOOKING_CALLBACK_TYPE_KEY, bookingCallbackType)
            bundle.putString(EXTRA_BOOKING_PERIOD_KEY, bookingPeriod)
            bookingsListFragment.arguments = bundle
            return bookingsListFragment
        }
    }
}
