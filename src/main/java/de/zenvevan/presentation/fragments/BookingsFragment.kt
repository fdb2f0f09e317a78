/*
 * Hosts three booking lists (upcoming, cancelled, past) in a ViewPager linked to a TabLayout. Each
 * list is a BookingsListFragment built from a callback type and a filter key. The active tab index
 * is written into the host activity's intent on pause and read back on resume. On resume, updateUI
 * rebuilds the pager wiring and handleDeepLinking may then change the tab. Selecting a tab clears
 * the BookingsManager cache and asks that tab's list to load after a short delay on the main
 * thread.
 */
package de.zenvevan.presentation.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import de.zenvevan.R
import de.zenvevan.managers.BookingsManager
import de.zenvevan.presentation.BaseNavigationActivity
import de.zenvevan.presentation.components.adapters.BookingsViewPagerAdapter
import de.zenvevan.presentation.components.interfaces.FragmentBackHandlerInterface
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.utils.GAUtils

class BookingsFragment : GenericDeepLinkingFragment(), FragmentBackHandlerInterface {

    var adapter: BookingsViewPagerAdapter? = null
    /**
     * Index into the adapter's pages: 0 upcoming, 1 cancelled, 2 past, matching the order in which
     * updateUI adds them.
     */
    var activeTabIndex = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.createFragmentView(R.layout.bookings_fragment, inflater, container)
    }

    private fun updateUI(activeTab: Int) {
        // The adapter and its three list fragments are built once and reused on every later
        // resume.
        if (adapter == null) {
            adapter = BookingsViewPagerAdapter(childFragmentManager)
            adapter?.addFragment(BookingsListFragment.newInstance(CallbackType.BOOKINGS_GET_UPCOMING, BOOKING_FUTURE), getString(R.string.upcoming_bookings))
            adapter?.addFragment(BookingsListFragment.newInstance(CallbackType.BOOKINGS_GET_CANCELLED, BOOKING_CANCELLED), getString(R.string.cancelled_bookings))
            adapter?.addFragment(BookingsListFragment.newInstance(CallbackType.BOOKINGS_GET_PAST, BOOKING_PAST), getString(R.string.past_bookings))
        }
        requireView().findViewById<ViewPager>(R.id.bookingsViewPager).adapter = adapter

        // Old listeners are cleared first because onResume calls this each time. Without this,
        // every resume would add another tab listener, and each selection would clear the cache
        // and load more than once.
        requireView().findViewById<ViewPager>(R.id.bookingsViewPager).clearOnPageChangeListeners()
        requireView().findViewById<TabLayout>(R.id.bookingsTabs).clearOnTabSelectedListeners()
        requireView().findViewById<TabLayout>(R.id.bookingsTabs).setupWithViewPager(requireView().findViewById(R.id.bookingsViewPager))
        requireView().findViewById<ViewPager>(R.id.bookingsViewPager).addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(requireView().findViewById(R.id.bookingsTabs)))
        requireView().findViewById<TabLayout>(R.id.bookingsTabs).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                //Reset the cache.
                BookingsManager.clearCache()
                activeTabIndex = tab.position
                loadDataForTab()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        requireView().findViewById<ViewPager>(R.id.bookingsViewPager).setCurrentItem(activeTab, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        //Remove the list fragments before the state is saved.
        val fragmentTransaction = childFragmentManager.beginTransaction()
        // Removing every BookingsListFragment keeps them out of the saved child state.
        // commitAllowingStateLoss is used because the commit happens while state is being saved.
        for (fragment in childFragmentManager.fragments) {
            if (fragment is BookingsListFragment) {
                fragmentTransaction.remove(fragment)
            }
        }
        fragmentTransaction.commitAllowingStateLoss()
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GAUtils.trackScreenName("Bookings List Screen", lifecycleActivity)
    }

    override fun onPause() {
        super.onPause()
        //Reset the cache.
        BookingsManager.clearCache()
        // Storing the index in the activity's intent lets the next onResume return to the same
        // tab.
        lifecycleActivity?.intent?.putExtra(ACTIVE_BOOKING_TAB, activeTabIndex)
    }

    override fun onResume() {
        super.onResume()
        val intent = lifecycleActivity?.intent
        // getInt yields 0 when the key is absent, so a fresh screen opens on upcoming.
        activeTabIndex = intent?.extras?.getInt(ACTIVE_BOOKING_TAB) ?: 0
        updateUI(activeTabIndex)
        handleDeepLinking()
    }

    override fun onDestroy() {
        removeExtras()
        super.onDestroy()
    }

    override fun performDeepLinkAction() {
        if (filter != null) {
            // Maps the deep-link filter to a tab: for example, "cancelled" gives 1 and an unknown
            // value gives 0. A null filter keeps the tab restored in onResume.
            activeTabIndex = when (filter) {
                BOOKING_FUTURE -> 0
                BOOKING_CANCELLED -> 1
                BOOKING_PAST -> 2
                else -> 0
            }
        }
        requireView().findViewById<ViewPager>(R.id.bookingsViewPager).setCurrentItem(activeTabIndex, true)
        loadDataForTab()
    }

    override fun couldHandleOnBackPressed(): Boolean {
        (lifecycleActivity as BaseNavigationActivity).backPressedFromFragment()
        // Back is always reported as handled, after the activity's backPressedFromFragment has
        // run.
        return true
    }

    /** Triggers the loading of the data for the active tab after a short delay.  **/
    private fun loadDataForTab() {
        // The cast holds because every page added in updateUI is a BookingsListFragment.
        // activeTabIndex is read when the runnable runs, not when it is posted.
        Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
            public override fun run() {
                (adapter?.getItem(activeTabIndex) as BookingsListFragment).loadBookings()
            }
        }, 50)
    }

    companion object {
        const val ACTIVE_BOOKING_TAB = "active.booking.tab"
        /**
         * Filter keys passed to the list fragments and matched against the deep-link filter in
         * performDeepLinkAction.
         */
        const val BOOKING_FUTURE = "future"
        const val BOOKING_CANCELLED = "cancelled"
        const val BOOKING_PAST = "past"
    }
}
