/*
 * Switches the status bar between translucent and normal on phones, and both public methods return
 * at once when the is_tablet resource is true. Setup makes the bar translucent, hides the logo
 * toolbar, pads the navigation header by the status bar height and attaches a drawer toggle to the
 * title toolbar. Revert undoes these steps and sets the logo toolbar as the support action bar.
 * Revert must follow a setup on this same instance, because it reads the lateinit drawer fields.
 */
package de.zenvevan.presentation.components.model

import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout

import com.github.johnpersano.supertoasts.SuperActivityToast

import de.zenvevan.R
import de.zenvevan.utils.ActionBarConfigurator
import de.zenvevan.utils.UtilsGUI

class TranslucentActionBarConfigurator constructor(var mActivity: Activity, var mActionBarConfigurator: ActionBarConfigurator) {

    private lateinit var mDrawerToggle: ActionBarDrawerToggle
    private lateinit var mDrawerLayout: DrawerLayout

    fun revertTranslucentTitleBarOnPhone() {
        if (mActivity.resources.getBoolean(R.bool.is_tablet))
            return
        mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        val logoToolbar = mActionBarConfigurator.getLogoToolbar()
        logoToolbar.visibility = View.VISIBLE
        (mActivity as AppCompatActivity).setSupportActionBar(logoToolbar)

        val accountHeaderView = mActivity.findViewById<LinearLayout>(R.id.navigation_account_header_view)
        accountHeaderView?.setPadding(0, 0, 0, 0)

        // Removes the toggle that createDrawerToggle added to the drawer's listeners.
        mDrawerLayout.removeDrawerListener(mDrawerToggle)
        val window = mActivity.window
        // Asks the window to dispatch insets again, so views pick up the changed status bar flag.
        window.decorView.requestApplyInsets()
    }

    fun setupTranslucentTitleBarOnPhone() {
        if (mActivity.resources.getBoolean(R.bool.is_tablet))
            return

        mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        val logoToolbar = mActionBarConfigurator.getLogoToolbar()
        logoToolbar.visibility = View.GONE

        val accountHeaderView = mActivity.findViewById<LinearLayout>(R.id.navigation_account_header_view)
        // The null-safe call skips padding when the layout has no header view.
        accountHeaderView?.setPadding(0, UtilsGUI.getStatusBarHeight(), 0, 0)

        val drawerLayout: DrawerLayout = mActivity.findViewById(R.id.drawer_layout)
        this.mDrawerLayout = drawerLayout
        val titleToolbar = mActionBarConfigurator.getTitleToolbar()
        this.mDrawerToggle = createDrawerToggle(drawerLayout, titleToolbar)

        val window = mActivity.window
        window.decorView.requestApplyInsets()
    }

    private fun createDrawerToggle(drawer: DrawerLayout, toolbar: Toolbar): ActionBarDrawerToggle {
        val drawerToggle = object : ActionBarDrawerToggle(mActivity, drawer, toolbar, R.string.drawer_open, R.string.drawer_close) {
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                // Opening the drawer cancels all SuperActivityToasts.
                SuperActivityToast.cancelAllSuperActivityToasts()
            }
        }

        drawer.addDrawerListener(drawerToggle)
        // Through post, syncState runs after the drawer has been laid out, so the indicator
        // matches the drawer's current open state.
        drawer.post { drawerToggle.syncState() }

        return drawerToggle
    }
}
