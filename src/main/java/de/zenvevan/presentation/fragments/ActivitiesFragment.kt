/*
 * Shows the activities list with a toolbar that toggles between all and favorite activities, opens
 * global search, and hosts a permission card and a switch for favorite-activity notifications.
 * onViewCreated wires the menu and permission helper, onResume registers on the EventBus and
 * refreshes the switch, footer and permission card, and onPause unregisters again. loadActivities
 * starts the activities and interests downloads, and updateUI uses whether a cached ACTIVITIES_GET
 * response exists and whether the list is empty to pick the empty message and loading indicators
 * before delegating to the base class. An ActivitiesSavedEvent triggers a reload.
 */
package de.zenvevan.presentation.fragments

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar

import de.zenvevan.R
import de.zenvevan.data.activity.Activity
import de.zenvevan.managers.ActivitiesManager
import de.zenvevan.managers.InterestsManager
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.presentation.components.views.CustomSwitchView
import de.zenvevan.presentation.search.GlobalSearch
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.webservice.volley.VolleyManager
import de.zenvevan.utils.GAUtils
import de.zenvevan.utils.Utils
import de.zenvevan.utils.UtilsGUI
import de.zenvevan.utils.events.ActivitiesSavedEvent
import de.zenvevan.utils.localNotifications.custom.FavoriteLocalNotificationsManager
import de.zenvevan.utils.permissionCard.PermissionCardConfigurator
import de.zenvevan.utils.permissionCard.PermissionRequestUtils

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import ro.dralato.weather.widgets.SmallWeatherView

class ActivitiesFragment : BaseActivitiesFragment(), Toolbar.OnMenuItemClickListener,
    CustomSwitchView.CheckedListener {

    /**
     * Assigned in onViewCreated and read in updatePermissionsLayout, which onResume calls after
     * the view exists.
     */
    private lateinit var permissionCardView: LinearLayout
    private var favoriteMenuItem: MenuItem? = null
    /**
     * Assigned only when a context is available during onViewCreated.
     */
    private lateinit var permissionRequestUtils: PermissionRequestUtils

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mActionBarConfigurator.setActionBarTitle(R.string.tab_activities_key)
        mActionBarConfigurator.addMenuOnTitleBar(R.menu.main_menu, this)
        val titleToolbar = mActionBarConfigurator.titleToolbar
        val menu = titleToolbar.menu

        favoriteMenuItem = menu.findItem(R.id.action_list_favorite)
        // The icon starts out matching the current isFavorite state.
        UtilsGUI.changeFavoriteButtonIcon(favoriteMenuItem, isFavorite)
        UtilsGUI.specialConfigurationOfMainMenu(context, menu)
        permissionCardView = view.findViewById(R.id.permission_card_view)
        context?.let { permissionRequestUtils = PermissionRequestUtils(it) }

    }

    override fun onResume() {
        super.onResume()
        // Registering here and unregistering in onPause means onEvent only runs while the fragment
        // is resumed and each register has one matching unregister.
        EventBus.getDefault().register(this)
        GAUtils.trackScreenName("Activity List Screen", lifecycleActivity)
        loadSwitchView()
        updateVisibilityForFavoriteState(isFavorite)
        updatePermissionsLayout()

    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    private fun updatePermissionsLayout() {
        // Old content is cleared first so repeated onResume calls do not stack cards; if the
        // configurator returns null the card area stays empty.
        permissionCardView.removeAllViews()
        PermissionCardConfigurator(permissionRequestUtils).createPermissionsLayout()?.let {
            permissionCardView.addView(it)
        }

    }

    private fun favoriteButtonClicked() {
        showLoadingProgressBar()
        // The flag is flipped first because updateFavoriteObjects, the UI refresh, the footer and
        // the icon all read the new mode.
        isFavorite = !isFavorite
        activitiesArray = updateFavoriteObjects()
        updateUI(activitiesArray)

        updateVisibilityForFavoriteState(isFavorite)

        UtilsGUI.changeFavoriteButtonIcon(favoriteMenuItem, isFavorite)
    }

    override fun updateUI(activities: ArrayList<Activity>?) {
        // True once VolleyManager holds a cached ACTIVITIES_GET response. For example, with no
        // cache and an empty list no empty message is shown and the spinner stays visible.
        val calledOnce = VolleyManager.instance().hasCacheForCallbackType(CallbackType.ACTIVITIES_GET)

        val displayMessage = hasEmptyActivities()
        displayEmptyInfoMessage(
            calledOnce && displayMessage
        )

        if (calledOnce) {
            loadingActivitiesProgress.visibility = View.GONE
        }

        // Dialogs close when a response is cached, in favorites mode, or when the list already has
        // entries.
        if (calledOnce || isFavorite || !displayMessage) {
            dismissAllLoadingDialogs()
        }

        // An empty list with no active interests group stops here, so the base refresh and deep
        // link handling are skipped.
        if(displayMessage && !InterestsManager.hasActiveInterestsGroup()){
            return
        }

        super.updateUI(activities)

        //Deep linking part
        handleDeepLinking(CallbackType.ACTIVITIES_GET)
    }

    override fun loadActivities() {
        val displayMessage = hasEmptyActivities()

        // Only favorites mode shows the empty message right away, from the data already present.
        if (isFavorite) {
            displayEmptyInfoMessage(displayMessage)
        }

        ActivitiesManager.loadActivities(ActivitiesResponseHandler(CallbackType.ACTIVITIES_GET))
        InterestsManager.downloadAllInterests(InterestsResponseHandler(CallbackType.INTERESTS_GET_ALL))

        // The base load runs after both downloads have been started.
        super.loadActivities()
    }

    override fun onRetryButtonTapped() {
        super.onRetryButtonTapped()
        loadActivities()
    }

    /**
     * Returns true only for the favorite and search items, so other items stay unhandled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val result: Boolean

        when (item.itemId) {
            R.id.action_list_favorite -> {
                favoriteButtonClicked()
                result = true
            }
            R.id.action_search -> {
                Utils.startClassActivity(lifecycleActivity, GlobalSearch::class.java, true)
                result = true
            }
            else -> result = false
        }

        return result
    }

    override fun onSwitchCheckedChanged(value: Boolean) {
        // The preference is saved before notifications are scheduled or cancelled with the same
        // flag.
        PreferencesManager.instance()
            .isScheduleFavoriteActivitiesEnabled = value
        FavoriteLocalNotificationsManager.scheduleFavoriteActivitiesNotifications(value)
    }

    private fun updateVisibilityForFavoriteState(isFavorite: Boolean) {
        if (isFavorite) {
            displayFavoriteNotificationsSwitchView()
        } else {
            // Outside favorites mode, a weather view that can be shown keeps its space and only
            // the switch is hidden; otherwise weather, switch and footer height are all reset.
            val displayWeatherView = UtilsGUI.couldDisplayWeatherViewIfNecessary(
                requireView().findViewById<SmallWeatherView>(R.id.small_weather_view), emptyFooterView
            )

            if (displayWeatherView) {
                favoriteNotificationsSwitchView.visibility = View.GONE
            } else {
                hideFavoriteNotificationsSwitchView()
            }
        }
    }

    private fun hideFavoriteNotificationsSwitchView() {
        smallWeatherView.visibility = View.GONE
        favoriteNotificationsSwitchView.visibility = View.GONE
        emptyFooterView.minimumHeight = 0
    }

    private fun displayFavoriteNotificationsSwitchView() {
        smallWeatherView.visibility = View.GONE
        favoriteNotificationsSwitchView.visibility = View.VISIBLE
        // The footer gets at least the switch height so the switch has room.
        emptyFooterView.setMinimumHeight(
            resources.getDimensionPixelSize(
                R.dimen.custom_switch_view_height
            )
        )
    }

    private fun loadSwitchView() {
        val title = getString(R.string.favorites_notification_reminder)
        val subtitle = getString(R.string.favorites_notification_reminder_subtitle)
        // Read on every onResume, so the switch reflects changes made elsewhere.
        val initialValue = PreferencesManager.instance().isScheduleFavoriteActivitiesEnabled
        favoriteNotificationsSwitchView.loadView(title, subtitle, initialValue, this)
    }

    /**
     * Reloads whenever activities are saved while the fragment is registered.
     */
    @Subscribe
    fun onEvent(event: ActivitiesSavedEvent) {
        loadActivities()
    }
}
