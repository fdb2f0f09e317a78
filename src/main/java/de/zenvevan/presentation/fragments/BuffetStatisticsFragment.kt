/*
 * Shows buffet winner statistics in two tabs, current and upcoming, each backed by a list fragment
 * in a pager. Selecting a tab clears the manager's statistics request cache, records the tab index
 * and schedules a load for that page. The active index is saved to the instance state and restored
 * when the view is recreated. Pausing also clears the cache, and the close button goes back to the
 * intro screen.
 */
package de.zenvevan.presentation.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.findNavController

import com.google.android.material.tabs.TabLayout

import de.zenvevan.R
import de.zenvevan.managers.BuffetManager
import de.zenvevan.presentation.components.adapters.BuffetWInnerListPagerAdapter
import de.zenvevan.services.callbacks.CallbackType

import kotlinx.android.synthetic.main.buffet_statistics_tab_layout.*

class BuffetStatisticsFragment : BaseFragment() {

    // Built once per fragment instance and reused when only the view is recreated, so the two
    // pages are not added a second time.
    var adapter: BuffetWInnerListPagerAdapter? = null
    // Index into the adapter's pages in the order they were added: 0 is current and 1 is upcoming.
    var activeTabIndex = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.createFragmentView(R.layout.buffet_statistics_tab_layout, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores the last tab and otherwise keeps the field's value, which is 0 on a fresh
        // instance.
        if (savedInstanceState != null) {
            activeTabIndex = savedInstanceState.getInt(BUFFET_ACTIVE_TAB)
        }
        if (adapter == null) {
            adapter = BuffetWInnerListPagerAdapter(childFragmentManager)

            adapter?.addFragment(
                BuffetStatisticsListFragment.newInstance(
                    CallbackType.BUFFET_GET_STATISTICS,
                    BUFFET_CURRENT
                ),
                resources.getString(R.string.buffet_app_current_winner_list)
            )
            adapter?.addFragment(
                BuffetStatisticsListFragment.newInstance(CallbackType.BUFFET_GET_STATISTICS,
                    BUFFET_UPCOMING),
                resources.getString(R.string.buffet_app_upcoming_winner_list)
            )
        }
        buffetViewPager.adapter = adapter
        buffetTabs.setupWithViewPager(view.findViewById(R.id.buffetViewPager))

        // Moves the tab indicator along while the user swipes between pages.
        buffetViewPager.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(buffetTabs)
        )
        buffetTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Runs on each new selection but not on reselection, which is left empty.
                BuffetManager().clearStatisticsRequestsCache()
                activeTabIndex = tab.position
                loadDataForTab()
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
        })
        // Initial load for the restored or default tab, since no selection event fires at startup.
        loadDataForTab()
        screenNameTextView.text = resources.getString(R.string.buffet_app_start_screen_winner_button)
        setNavigationItems()
    }

    @SuppressLint("CommitTransaction")
    override fun onSaveInstanceState(outState: Bundle) {
        // Before saving, removes any child fragments of type BookingsListFragment in one
        // transaction. It is committed allowing state loss because this runs while state is being
        // saved.
        val transaction = childFragmentManager.beginTransaction()
        for (fragment in childFragmentManager.fragments) {
            if (fragment is BookingsListFragment) {
                transaction.remove(fragment)
            }
        }
        transaction.commitAllowingStateLoss()

        // Read back in onViewCreated under the same key.
        outState.putInt(BUFFET_ACTIVE_TAB, activeTabIndex)
        super.onSaveInstanceState(outState)
    }

    override fun onPause() {
        super.onPause()
        BuffetManager().clearStatisticsRequestsCache()
    }

    private fun setNavigationItems() {
        // Disables itself on the first tap so a quick second tap cannot navigate again.
        closeButton.setOnClickListener { view ->
            closeButton.isEnabled = false
            view.findNavController().navigate(
                R.id.action_winnersFragment_to_introFragment
            )
        }
    }

    private fun loadDataForTab() {
        // Posts to the main thread and, 50 ms later, asks the page at activeTabIndex to load its
        // statistics. A tab change within that time makes the posted task use the newer index.
        Handler(Looper.getMainLooper()).postDelayed({
            (adapter?.getItem(activeTabIndex) as BuffetStatisticsListFragment).loadStatistics()
        }, 50)
    }

    companion object {
        /**
         * Bundle key for the active tab index.
         */
        const val BUFFET_ACTIVE_TAB = "buffet.active.tab"
        /**
         * List identifiers handed to each statistics list fragment along with the callback type.
         */
        const val BUFFET_CURRENT = "current"
        const val BUFFET_UPCOMING = "upcoming"
    }
}
