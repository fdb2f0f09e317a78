/*
 * Builds the pinboard screen. Two PinboardPostsListFragment pages sit in a ViewPager tied to tabs.
 * One search field is handed to whichever page is selected. A button opens AddPostFragment in the
 * right pane. An introduction dialog is shown while a preference flag is unset.
 */
package de.zenvevan.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import de.zenvevan.R
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.presentation.BaseNavigationActivity
import de.zenvevan.presentation.fragments.dialogs.PinboardIntroductionDialog
import de.zenvevan.utils.GAUtils

/**
 * The pinboard: all posts and my posts as tabs sharing one search field, and the add-post button.
 */
class PinboardFragment : BaseFragment() {

    interface OnSearchConfigurator {
        fun setupSearchView(searchView: SearchView)
    }

    private var searchView: SearchView? = null

    /**
     * Null until the view has been created; after that, the text currently in the search field.
     */
    val currentSearchQuery: String?
        get() = searchView?.query?.toString()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.createFragmentView(R.layout.pinboard_fragment, inflater, container)
        mActionBarConfigurator.setActionBarTitle(R.string.tab_pinboard)
        GAUtils.trackScreenName("Pinboard Screen", lifecycleActivity)

        // The order of this list fixes page positions 0 and 1, and it also supplies the tab titles
        // through getPageTitle.
        val tabs = listOf(PinboardPostsListFragment.Tab.ALL to getString(R.string.pinboard_all_posts),
                PinboardPostsListFragment.Tab.MINE to getString(R.string.pinboard_my_posts))
        // The pager adapter reuses the pages the child fragment manager already holds (tagged by it).
        val pages = tabs.mapIndexed { position, (tab, _) ->
            childFragmentManager.findFragmentByTag("android:switcher:${R.id.pinboardViewPager}:$position") as? PinboardPostsListFragment
                ?: PinboardPostsListFragment().apply { arguments = Bundle().apply { putInt(PinboardPostsListFragment.TAB_KEY, tab.ordinal) } }
        }
        val viewPager = view.findViewById<ViewPager>(R.id.pinboardViewPager)
        // FragmentPagerAdapter adds its pages to childFragmentManager, the same manager searched
        // above. This is what lets a recreated view find its existing pages.
        viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount() = pages.size
            override fun getItem(position: Int): Fragment = pages[position]
            override fun getPageTitle(position: Int) = tabs[position].second
        }
        // The tabs take their titles and their count from the adapter.
        view.findViewById<TabLayout>(R.id.pinboardTabs).setupWithViewPager(viewPager)

        searchView = view.findViewById(R.id.pinboardSearchView)
        // Every page switch hands the shared search field to the newly selected page.
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                searchView?.let { pages[position].setupSearchView(it) }
            }
        })
        // Page 0 is set up directly, because onPageSelected does not fire for the page shown
        // first.
        searchView?.let { pages[0].setupSearchView(it) }

        // The host must be a BaseNavigationActivity; any other activity makes this cast throw when
        // the button is clicked.
        view.findViewById<View>(R.id.addPostButton).setOnClickListener {
            (lifecycleActivity as BaseNavigationActivity).changeRightContentIfExists(AddPostFragment(), true)
        }

        // Checked on every view creation. The flag is not set here, so the dialog appears each
        // time until something else sets it.
        if (!PreferencesManager.instance().wasPinboardIntroductionDisplayed) {
            PinboardIntroductionDialog().show(childFragmentManager, PinboardIntroductionDialog::class.java.name)
        }
        return view
    }
}
