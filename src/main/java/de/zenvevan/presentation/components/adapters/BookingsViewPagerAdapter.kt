/*
 * Pages fragments in the order they were added. Fragments and titles are kept in two parallel
 * lists that addFragment always fills together, so one page index selects both. Because of
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the fragment on screen is resumed.
 */
package de.zenvevan.presentation.components.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * One page per added fragment, titled for the tabs.
 */
class BookingsViewPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
