/*
 * Connects the activity's drawer layout, navigation view and toolbar toggle, and maps menu clicks
 * back to NavigationItem objects. setUp must run before the other methods, because it fills the
 * lateinit views. updateNavigationItems rebuilds the menu from the list it keeps. Menu taps and
 * the navigateTo methods all funnel through itemSelected, which records the checked item, notifies
 * the listener and marks the entry checked.
 */
package de.zenvevan.presentation.components.views.navigation

import android.app.Activity
import android.view.Gravity
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.github.johnpersano.supertoasts.SuperActivityToast
import com.google.android.material.navigation.NavigationView

import de.zenvevan.R
import de.zenvevan.extensions.models.getFirstItemEnabled
import de.zenvevan.extensions.models.getNavigationItemById
import de.zenvevan.extensions.models.getNavigationItemByNavigationType
import de.zenvevan.presentation.components.views.navigation.model.NavigationItem
import de.zenvevan.presentation.components.views.navigation.model.NavigationItemType

class ApplicationNavigationImpl(var listener: NavigationCallbacks) : ApplicationNavigation, NavigationView.OnNavigationItemSelectedListener {
    private var mNavigationItems: ArrayList<NavigationItem> = ArrayList()
    private var mCheckedNavigationItem: NavigationItem? = null

    private lateinit var mDrawerLayout: DrawerLayout
    private lateinit var mDrawerToggle: ActionBarDrawerToggle
    private lateinit var mNavigationView: NavigationView
    private lateinit var mNavigationHeaderAccount: NavigationAccountHeaderView

    fun setUp(toolbar: Toolbar, activity: Activity) {
        mDrawerLayout = activity.findViewById(R.id.drawer_layout) as DrawerLayout
        mNavigationView = activity.findViewById(R.id.nav_view) as NavigationView
        // Header index 0 must be a NavigationAccountHeaderView, or this cast throws.
        mNavigationHeaderAccount = mNavigationView.getHeaderView(0) as NavigationAccountHeaderView
        // Clearing the tint and text color lets item icons and labels keep their own colors.
        mNavigationView.itemIconTintList = null
        mNavigationView.setItemTextColor(null)
        mDrawerToggle = object : ActionBarDrawerToggle(activity, mDrawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                SuperActivityToast.cancelAllSuperActivityToasts()
            }
        }


        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START)
        mDrawerLayout.addDrawerListener(mDrawerToggle)
        // Posted, so the indicator syncs after work already queued on the drawer's message queue.
        mDrawerLayout.post({ mDrawerToggle.syncState() })

        mNavigationView.setNavigationItemSelectedListener(this)
    }

    fun closeDrawer() {
        // Both drawer moves wait DELAY_DRAWER, 100 ms, on the drawer's queue, so a close and an
        // open posted back to back run in posting order.
        mDrawerLayout.postDelayed({ mDrawerLayout.closeDrawer(GravityCompat.START) }, DELAY_DRAWER.toLong())
    }

    fun openDrawer() {
        mDrawerLayout.postDelayed({ mDrawerLayout.openDrawer(GravityCompat.START) }, DELAY_DRAWER.toLong())
    }

    fun onHomeMenuSelected(item: MenuItem): Boolean {
        return mDrawerToggle.onOptionsItemSelected(item)
    }

    fun displayHomeUp(actionBar: ActionBar, enableUpButton: Boolean) {
        actionBar.setHomeButtonEnabled(true)
        actionBar.setDisplayHomeAsUpEnabled(enableUpButton)
        // The drawer indicator and the Up arrow exclude each other: enabling Up turns the
        // indicator off, and syncState redraws the toggle.
        mDrawerToggle.setDrawerIndicatorEnabled(!enableUpButton)
        mDrawerToggle.syncState()
    }

    override fun updateNavigationItems(items: ArrayList<NavigationItem>) {
        // The lookups by id and by type search this list, so it must match the menu built below.
        mNavigationItems = items
        val menu = mNavigationView.menu
        val context = mNavigationView.context
        // Clearing first keeps repeated calls from duplicating entries.
        menu.clear()
        for (item in mNavigationItems) {
            item.addMenuItem(context, menu)
        }
    }

    override fun itemSelected(navigationItem: NavigationItem) {
        mCheckedNavigationItem = navigationItem
        // The listener runs before setCheckedItem, so the menu still shows the previous check
        // while it runs.
        listener.onNavigationItemSelected(navigationItem)
        mNavigationView.setCheckedItem(navigationItem.id)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // For an id not in the list it returns false, so NavigationView does not show that entry
        // as selected.
        val navigationItem = mNavigationItems.getNavigationItemById(itemId)
        if (navigationItem != null) {
            itemSelected(navigationItem)
            return true
        }
        return false
    }

    fun navigateToFirstItem() {
        val firstItemEnabled = mNavigationItems.getFirstItemEnabled()
        if (firstItemEnabled != null) {
            itemSelected(firstItemEnabled)
        }
    }

    /**
     * Unlike navigateToFirstItem, this selects only when the first enabled item is of type HOME;
     * otherwise it does nothing.
     */
    fun navigateToStartIfPossible() {
        val firstItemEnabled = mNavigationItems.getFirstItemEnabled()
        if (firstItemEnabled != null && firstItemEnabled.navigationItemType == NavigationItemType.HOME) {
            itemSelected(firstItemEnabled)
        }
    }

    fun navigateToItemByType(navigationItemType: NavigationItemType) {
        val navigationItem = mNavigationItems.getNavigationItemByNavigationType(navigationItemType)
        if (navigationItem != null) {
            itemSelected(navigationItem)
        }
    }

    fun updateHeaderView() {
        mNavigationHeaderAccount.updateUI()
    }

    interface NavigationCallbacks {
        fun onNavigationItemSelected(navigationItem: NavigationItem)
    }

    companion object {
        private const val DELAY_DRAWER = 100
    }
}
