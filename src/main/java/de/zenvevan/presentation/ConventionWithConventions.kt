/*
 * Builds on SlidingPaneActivity: it sets up the pane layout, puts ConventionsFragment in the list
 * pane on first creation and keeps the up arrow shown as the back stack changes. When the details
 * pane slides away, the details stacked since the last list change are popped and the shown
 * fragments are told the pane closed.
 */
package de.zenvevan.presentation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import de.zenvevan.R
import de.zenvevan.extensions.delegateClosedStateOfDetailsPaneInSlidingLayout
import de.zenvevan.presentation.fragments.ConventionsFragment
import de.zenvevan.utils.GAUtils

/**
 * The user's conventions on the left (then a convention's programme), an activity or the
 * convention's details on the right.
 */
class ConventionWithConventions : SlidingPaneActivity(), SlidingPaneActivity.OnDetailsSlidingListener,
    FragmentManager.OnBackStackChangedListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_conventions_sliding)

        setupSlidingPaneLayout(R.id.sliding_pane_layout, savedInstanceState)
        setOnDetailsSlidingListener(this)
        supportFragmentManager.addOnBackStackChangedListener(this)

        // A recreated activity gets its fragments back from the fragment manager, so adding the
        // list again would duplicate it.
        if (savedInstanceState == null) {
            addLeftContent(ConventionsFragment(), false)
        }
        GAUtils.trackScreenName("Conventions Screen", this)
    }

    override fun onResume() {
        super.onResume()
        // Applied on resume and on every back-stack change, so the arrow is set again whenever the
        // screen's state may have changed.
        shouldEnableUpNavigation()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onDetailsSlidingStateChanged(isDetailsPaneVisible: Boolean) {
        // Only a closing details pane needs cleanup; opening it does nothing here.
        if (!isDetailsPaneVisible) {
            clearRightFragmentBackStack()
            supportFragmentManager.fragments.delegateClosedStateOfDetailsPaneInSlidingLayout()
        }
    }

    override fun onBackStackChanged() {
        shouldEnableUpNavigation()
    }

    fun changeLeftContent(fragment: Fragment, addToBackStack: Boolean) {
        changeScreenContent(fragment, addToBackStack)
    }

    fun removeRightFragment() {
        supportFragmentManager.findFragmentById(R.id.right_frame)?.let {
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
    }
}
