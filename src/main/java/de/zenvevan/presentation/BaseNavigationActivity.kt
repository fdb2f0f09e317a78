/*
 * Runs the app's main navigation screen. It loads the app menu through a shared view model,
 * refreshes the user and checked hotel, and requests a location when permission exists but no
 * coordinates are known. View model observers pass menu items to applicationNavigation, drive the
 * loading, retry and offline views, and check the launching intent for a deep link after each menu
 * update. Menu clicks either swap in a fragment built from the item's config or run the item's
 * action. Deep link state travels in intent extras under the companion keys and is removed once
 * used, so that returning here falls back to default navigation.
 */
package de.zenvevan.presentation

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import de.zenvevan.R
import de.zenvevan.databinding.MainNavigationBinding
import de.zenvevan.extensions.instantiate
import de.zenvevan.extensions.models.findElement
import de.zenvevan.extensions.models.getCurrentStayForHotel
import de.zenvevan.extensions.models.isAccountLogged
import de.zenvevan.managers.DeepLinksManager
import de.zenvevan.managers.HotelManager
import de.zenvevan.managers.LocationProvider
import de.zenvevan.managers.UserManager
import de.zenvevan.presentation.account.login.validator.AccountLoginValidator
import de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour.ContextualLoginBehaviourForBooking
import de.zenvevan.presentation.components.model.BookingFormModel
import de.zenvevan.presentation.components.model.eventLiveData.observeEvent
import de.zenvevan.presentation.components.views.navigation.ApplicationNavigationImpl
import de.zenvevan.presentation.components.views.navigation.actions.ActionableNavigationItem
import de.zenvevan.presentation.components.views.navigation.livedata.NavigationGroupsSharedViewModel
import de.zenvevan.presentation.components.views.navigation.model.NavigationItem
import de.zenvevan.presentation.components.views.navigation.model.NavigationItemType
import de.zenvevan.presenters.beacons.BeaconPresenter
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.notifications.FCMRegistrationToken
import de.zenvevan.services.webservice.response.BaseRestResponse
import de.zenvevan.services.webservice.response.DeeplinkRestResponse
import de.zenvevan.services.webservice.volley.VolleyManager
import de.zenvevan.utils.ActivityIntentUtils
import de.zenvevan.utils.ApplicationProvider
import de.zenvevan.utils.BaseApplicationStateListener
import de.zenvevan.utils.Utils
import de.zenvevan.utils.deepLinks.DeepLinkValidatorSpecificPathFormat
import timber.log.Timber

/**
 * Registers itself as back stack listener, sliding pane listener, navigation callback target and
 * location receiver, so these callbacks all arrive on this activity.
 */
class BaseNavigationActivity : SlidingPaneActivity(),
    FragmentManager.OnBackStackChangedListener,
    SlidingPaneActivity.OnDetailsSlidingListener,
    ApplicationNavigationImpl.NavigationCallbacks,
    LocationProvider.OnLocationFound {

    internal lateinit var binding: MainNavigationBinding
    val applicationNavigation: ApplicationNavigationImpl

    private var beaconPresenter: BeaconPresenter? = null

    /**
     * Scoped to this activity through ViewModelProvider, so it outlives configuration changes;
     * onCreate relies on this to skip reloading when a restored instance still holds its menu.
     */
    internal val navigationGroupsSharedViewModel: NavigationGroupsSharedViewModel by lazy {
        ViewModelProvider(this)[NavigationGroupsSharedViewModel::class.java]
    }

    init {
        // Built before onCreate with only the activity reference; it must not touch views until
        // setUp runs after setContentView.
        applicationNavigation = ApplicationNavigationImpl(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MainNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Needs the toolbar from mActionBarConfigurator, so it has to follow setContentView.
        applicationNavigation.setUp(mActionBarConfigurator.logoToolbar, this)

        setupSlidingPaneLayout(R.id.sliding_pane_layout, savedInstanceState)
        setOnDetailsSlidingListener(this)

        configureObserversForNavigationsGroupsSharedViewModel()

        // A fresh launch has a null bundle and always loads. After a restore, loading runs again
        // only if the view model reports an empty menu, as when a new view model was created. A
        // plain rotation keeps the menu, so no reload happens.
        if (savedInstanceState == null || navigationGroupsSharedViewModel.hasEmptyAppMenuAfterSavedState()) {
            applicationBecomeActive()
        }

        // Registered after the first setup, so onBackStackChanged only fires for later fragment
        // transactions.
        supportFragmentManager.addOnBackStackChangedListener(this)

        registerOnFirebaseCloudMessage()

        setupBeacons()
    }

    override fun onResume() {
        super.onResume()

        updateFragmentActionBar()
        applicationNavigation.updateHeaderView()
        // Global flag read outside this class; it is cleared on every resume.
        ApplicationProvider.isAppInBackground = false
    }

    override fun onRestart() {
        super.onRestart()

        // Each restart registers another anonymous listener. Its foreground callback reruns the
        // full activation: menu, user, hotel and location.
        ApplicationProvider.addApplicationStateChangeListener(object : BaseApplicationStateListener() {

            override fun onApplicationWillEnterForeground() {
                applicationBecomeActive()
            }
        })
    }

    override fun onDestroy() {
        // The beacon presenter is released before the superclass tears the activity down.
        beaconPresenter?.onDestroy()

        super.onDestroy()
    }

    private fun setupBeacons() {
        beaconPresenter = BeaconPresenter.create(this)
        beaconPresenter?.onCreate()
    }

    //////// Navigation ShareViewModel data ////////////////

    private fun configureObserversForNavigationsGroupsSharedViewModel() {

        // Each menu emission replaces the drawer items and then rescans the intent for a deep
        // link. Deep links are therefore only handled once menu data exists, which the kids club
        // lookup in currentNavigationGroups needs.
        navigationGroupsSharedViewModel.navigationsAppMenu.observe(this) {
            applicationNavigation.updateNavigationItems(it)
            handleDeeplink()
            Timber.e("navigationsAppMenu")
        }

        navigationGroupsSharedViewModel.customNavigationTypeAppMenu.observeEvent(this) { navigationItemType ->
            applicationNavigation.navigateToItemByType(navigationItemType)
            Timber.e("------->>> customNavigationTypeAppMenu")
        }

        navigationGroupsSharedViewModel.customNavigationTypeInvalid.observeEvent(this) {
            // An unknown custom navigation type shows a dialog whose OK button restarts at
            // StartScreen.
            displayAlertDialogNotFoundCustomNavigationFromDeepLinkAndRestartApp()
            Timber.e("------->>> customNavigationTypeInvalid")
        }

        navigationGroupsSharedViewModel.dataLoading.observeEvent(this) { isLoading ->
            if (isLoading) {
                // Shows the shared loading dialog while the view model loads and hides it when
                // loading ends.
                Utils.showLoadingDialog(this)
            } else {
                Utils.hideLoadingDialog()
            }
        }

        navigationGroupsSharedViewModel.dataErrorMessage.observeEvent(this) { errorMessage ->
            val visibleAction = if (errorMessage.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding.retryLayout.retryView.visibility = visibleAction
            binding.retryLayout.retryTextView.text = errorMessage
            binding.retryLayout.retryButton.setOnClickListener {
                // This retry only restarts menu loading, unlike onRetryButtonTapped, which also
                // refreshes the user, the hotel and the location.
                navigationGroupsSharedViewModel.startLoading()
            }
        }

        navigationGroupsSharedViewModel.dataLoadedInOfflineMode.observeEvent(this) {
            // The offline flag is passed on with CallbackType.NAVIGATIONS to the inherited network
            // error retry view.
            showNetworkErrorRetryView(it, CallbackType.NAVIGATIONS)
        }
    }

    override fun onRetryButtonTapped() {
        // A retry here reruns the whole activation sequence, not just the menu load.
        applicationBecomeActive()
    }

    ////// Firebase cloud messages and application becoming active ///////////////

    private fun registerOnFirebaseCloudMessage() {
        // The callback is empty, so the registration result is not used here.
        FCMRegistrationToken().registerOnCloudMessage { }
    }

    private fun applicationBecomeActive() {
        Timber.e("APP become active android")

        navigationGroupsSharedViewModel.startLoading()

        updateCurrentUserAndCheckedHotel()

        // A location is requested only when permission is granted and no coordinates are cached.
        // For example, granted with no coordinates triggers loadLocation, while granted with
        // coordinates does nothing. The result arrives in onLocationFound.
        val hasNoCoordinates = !LocationProvider.instance().haveCoordinates()
        if (LocationProvider.instance().hasLocationPermissions() && hasNoCoordinates) {
            locationPermissionWasGranted()
        }
    }

    private fun locationPermissionWasGranted() {
        LocationProvider.instance().loadLocation(this)
    }

    override fun onLocationFound(location: Location) {
        // Pending activate requests are cancelled before a new one is sent, so only the request
        // made after the latest location fix stays queued.
        VolleyManager.instance().cancelPendingRequests(CallbackType.USER_ACTIVATE)
        UserManager.requestActivateUser()
    }

    /**
     * A location failure is ignored, and the user is not activated from this path.
     */
    override fun onLocationNotFoundError(message: String) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 111 with RESULT_OK starts a location load. Any other result is left to
        // the superclass.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            locationPermissionWasGranted()
        }
    }

    /////// Update user and checked hotel ///////////////////

    private fun updateCurrentUserAndCheckedHotel() {
        // Both requests report through BaseNavigationResponseHandler. Only a USER_SHOW success has
        // an effect here: it updates the header and may open the add-stay page. A HOTEL_CHECKED
        // success changes nothing in this class.
        UserManager.showUser(BaseNavigationResponseHandler(CallbackType.USER_SHOW))
        UserManager.requestActivateUserIfNecessary()
        HotelManager.loadCheckedHotelFromWebService(
            BaseNavigationResponseHandler(
                CallbackType.HOTEL_CHECKED
            )
        )
    }

    private fun showAddStayIfNecessary() {
        // If no user is loaded yet, nothing happens.
        val user = UserManager.user ?: return
        val checkedHotel = HotelManager.checkedHotel

        // The add_stay link opens in a browser only for a logged account without a current stay at
        // the checked hotel. If that link is missing, nothing opens.
        if (user.isAccountLogged() && user.getCurrentStayForHotel(checkedHotel) == null) {
            val addStayUserLink = UserManager.getUserLinkForKey("add_stay")
            if (addStayUserLink != null) {
                Utils.browseWebPage(this, addStayUserLink.url)
            }
        }
    }

    private fun displayAlertDialogNotFoundCustomNavigationFromDeepLinkAndRestartApp() {
        Utils.showOkAlertDialog(
            this,
            getString(R.string.not_found),
            getString(R.string.page_not_found)
        ) { _, _ ->
            startActivity(Intent(this, StartScreen::class.java))
            // Finishing this activity after starting StartScreen keeps it from staying under the
            // new screen.
            finish()
        }
    }

    /////// Handling navigation and actionbar /////////////////////

    fun backPressedFromFragment() {
        applicationNavigation.navigateToStartIfPossible()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // ActionBarDrawerToggle native selected.
        if (applicationNavigation.onHomeMenuSelected(item)) {
            // A toggle click consumed by the drawer stops here. Other items close the drawer and
            // fall through to the default handling.
            return true
        }

        // To avoid conflict between home up indicator and this button we add closeDrawer.
        applicationNavigation.closeDrawer()

        return super.onOptionsItemSelected(item)
    }

    /////// Open new fragments //////////////////////

    override fun changeRightContentIfExists(fragmentToDisplay: Fragment, addToBackStack: Boolean) {
        // Layouts without right_frame have a single pane, so the fragment replaces the main
        // content instead.
        if (findViewById<View>(R.id.right_frame) == null) {
            changeScreenContent(fragmentToDisplay, addToBackStack)
        } else {
            changeRightContent(fragmentToDisplay, addToBackStack)
        }
    }

    fun closeMenu() {
        applicationNavigation.closeDrawer()
    }

    /////////// Handling fragments on ActionBar /////////////////

    private fun updateFragmentActionBar() {

        // The up indicator depends on the inherited back stack check.
        val shouldDisplayHomeUp = validateBackStackForUpNavigation()

        val actionBar = supportActionBar

        if (actionBar != null) {
            applicationNavigation.displayHomeUp(actionBar, shouldDisplayHomeUp)
        }

        val fragment = supportFragmentManager.findFragmentById(R.id.content_frame)
        // The content fragment can be null before the first navigation; its options menu is
        // re-enabled on each resume and back stack change.
        enableFragmentOptionsMenu(fragment, true)
    }

    override fun onBackStackChanged() {
        updateFragmentActionBar()
    }

    override fun onSupportNavigateUp(): Boolean {
        // This method is called when the up button is pressed. Just pop the back stack.
        supportFragmentManager.popBackStack()
        return true
    }

    //////// Handling deeplinks and responses ////////////////////

    fun removeIntentExtras() {
        // Five keys are removed. CHILD_ACTION_KEY, CHILD_PARENT_ID_KEY and CHILD_BASE_ID_KEY stay
        // in the intent.
        intent.removeExtra(CHILD_ID_KEY)
        intent.removeExtra(TAB_KEY)
        intent.removeExtra(CHILD_NAME_KEY)
        intent.removeExtra(CHILD_FILTER_KEY)
        intent.removeExtra(CHILD_URL_KEY)
    }

    /////// Handle clicks item navigation  ///////////////////

    override fun onNavigationItemSelected(navigationItem: NavigationItem) {

        Timber.e("NAVIGATION CLICK $navigationItem")

        // Items without a menu config are ignored entirely.
        navigationItem.appMenuNavigationConfig()?.let { navigationConfig ->

            val fragmentClass = navigationConfig.fragmentClass

            // Items with a fragment class replace the visible fragments without adding to the back
            // stack, close the drawer, open the pane and adapt the frames. The return skips
            // performAction.
            if (fragmentClass != null) {
                removeVisibleFragments()
                val fragment =
                    supportFragmentManager.instantiate(fragmentClass.name, navigationConfig.navigationBundleArguments)
                changeScreenContent(fragment, false)
                applicationNavigation.closeDrawer()
                openSlidingPaneLayoutWithDelay(true)
                adaptSlidingPaneFrames(navigationConfig.isWithoutSplitViewOnTablet)
                return
            }

            // Items without a fragment run their own action, which may open another screen. Any
            // pending deep link is then cleared.
            navigationItem.performAction(this)
            defaultHandlingCustomNavigationForDeepLinkShownInOtherActivity()
        }
    }

    private fun defaultHandlingCustomNavigationForDeepLinkShownInOtherActivity() {
        // In this case, the deeplink is shown in an activity other than this one.
        // We need to remove the data of the deeplink so that when returning to the activity the default navigation
        // is executed based on the Navigation Type section of the app menu.

        if (intent.getStringExtra(TAB_KEY) != null) {
            // TAB_KEY marks a deep link that is still pending. Clearing it and going to the first
            // item means that a return here shows the default section rather than replaying the
            // link.
            removeIntentExtras()
            applicationNavigation.navigateToFirstItem()
        }
    }

    fun navigateToItemByType(navigationItemType: NavigationItemType) {
        applicationNavigation.navigateToItemByType(navigationItemType)
    }

    /////// SlidingPaneLayout events /////////////////

    override fun onDetailsSlidingStateChanged(isDetailsPaneOpened: Boolean) {
        // This applies only outside tablet landscape, when the details pane closes while a right
        // fragment exists. With 1 back stack entry the hamburger shows; with 2 or more the up
        // arrow shows.
        if (!resources.getBoolean(R.bool.is_tablet_landscape) && !isDetailsPaneOpened && isRightFragmentAvailable) {
            // When return to landscape into a phone, validate the back stack to update the hamburger and arrow up button.
            val shouldDisplayHomeUp = supportFragmentManager.backStackEntryCount >= 2
            val actionBar = supportActionBar

            if (actionBar != null) {
                applicationNavigation.displayHomeUp(actionBar, shouldDisplayHomeUp)
            }
        }
    }

    /////// Handling Deeplinks ///////////////////

    private fun handleDeeplink() {
        // The callback receives the URL and the deep link type as an enum name, which
        // handleSpecificFormatDeeplink compares against SPECIFIC_PATHS names.
        ActivityIntentUtils.searchForSpecificFormatDeeplink(intent) { url, deeplinkType ->
            handleSpecificFormatDeeplink(
                url,
                deeplinkType
            )
        }
    }

    private fun handleSpecificFormatDeeplink(url: String, deeplinkType: String) {
        // Walk-in and booking links need a server resolve, while kids club links navigate locally.
        // Any other type is ignored.
        if (deeplinkType == DeepLinkValidatorSpecificPathFormat.SPECIFIC_PATHS.WALKIN_REGISTRATION.name ||
            deeplinkType == DeepLinkValidatorSpecificPathFormat.SPECIFIC_PATHS.BOOK.name
        ) {
            handleDeeplinkResolve(url)
        } else if (deeplinkType == DeepLinkValidatorSpecificPathFormat.SPECIFIC_PATHS.KIDS_CLUB_REGISTRATION.name) {
            navigateToKidsClubRegistration()
        }
    }

    private fun handleDeeplinkResolve(url: String) {
        // The extras are removed before the asynchronous request. Later menu emissions call
        // handleDeeplink again and so cannot start a second resolve.
        removeIntentExtras()

        DeepLinksManager.getResolvedDeeplink(
            url,
            DeeplinkResolveResponseHandler(CallbackType.DEEPLINK_RESOLVE)
        )
    }

    private fun decideSpecificDeeplinkNavigation(response: DeeplinkRestResponse?) {

        // Without an availability id, neither booking flow can start, so nothing opens.
        if (response == null || response.availabilityId == null) return

        val deeplinkType = response.deeplinkType

        // The resolved response carries a path segment, not the enum name that the intent scan
        // produced.
        if (deeplinkType == DeepLinkValidatorSpecificPathFormat.SPECIFIC_PATHS.WALKIN_REGISTRATION.pathSegment) {
            navigateToWalkinBooking(response)
        } else if (deeplinkType == DeepLinkValidatorSpecificPathFormat.SPECIFIC_PATHS.BOOK.pathSegment) {
            navigateToBooking(response)
        }
    }

    private fun navigateToWalkinBooking(response: DeeplinkRestResponse) {
        val bookingFormModel = BookingFormModel(response.availabilityId, null, null, true)
        startActivity(BookingEditFormActivity.newIntent(this, bookingFormModel))
    }

    private fun navigateToBooking(response: DeeplinkRestResponse) {
        val bookingFormModel = BookingFormModel(response)
        val contextualBehaviour = ContextualLoginBehaviourForBooking(bookingFormModel)
        // A booking first goes through account login, and the behaviour object carries the booking
        // model into the step after login.
        AccountLoginValidator().initiateUserLogin(this, contextualBehaviour)
    }

    private fun navigateToKidsClubRegistration() {
        removeIntentExtras()

        // The extras were already cleared above. If "kids_club" is absent from the loaded groups,
        // or no actionable item can be built from it, nothing happens.
        navigationGroupsSharedViewModel.currentNavigationGroups.findElement("kids_club")?.let { kidsClubNavigation ->
            ActionableNavigationItem.create(kidsClubNavigation)?.performAction(this)
        }
    }

    /**
     * Dispatches on the callback type given at construction. One class serves both the user and
     * the hotel requests.
     */
    private inner class BaseNavigationResponseHandler(requestType: CallbackType) :
        BaseResponseHandler<BaseRestResponse>(requestType) {

        override fun handleSuccess(response: BaseRestResponse): Boolean {
            when (callbackType) {
                CallbackType.USER_SHOW -> {
                    applicationNavigation.updateHeaderView()
                    showAddStayIfNecessary()
                }

                else -> {
                }
            }
            // Returns false in every case, whatever the callback type.
            return false
        }

        /**
         * Failures of the user and hotel requests are ignored.
         */
        override fun onFailure(messageError: String) {}
    }

    private inner class DeeplinkResolveResponseHandler(requestType: CallbackType) :
        BaseResponseHandler<DeeplinkRestResponse>(requestType) {

        /**
         * The response may be null; decideSpecificDeeplinkNavigation returns early in that case.
         */
        override fun handleSuccess(response: DeeplinkRestResponse?): Boolean {
            when (callbackType) {
                CallbackType.DEEPLINK_RESOLVE -> {
                    decideSpecificDeeplinkNavigation(response)
                }

                else -> {
                }
            }
            return false
        }
    }

    /**
     * Intent extra keys for deep link and child navigation data. Some of them are cleared by
     * removeIntentExtras once the data is used.
     */
    companion object {

        const val TAB_KEY = "tab.key"
        const val CHILD_NAME_KEY = "child.key"
        const val CHILD_FILTER_KEY = "child.filter"
        const val CHILD_ACTION_KEY = "child.action"
        const val CHILD_URL_KEY = "child.url"
        const val CHILD_ID_KEY = "child.id"
        const val CHILD_PARENT_ID_KEY = "child.parent.id"
        const val CHILD_BASE_ID_KEY = "child.base.id"
    }
}
