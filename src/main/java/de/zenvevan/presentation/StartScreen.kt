/*
 * Runs the startup sequence behind a splash delay. It fetches application info, and if the stored
 * token is invalid it creates a user and logs in. It then opens main navigation when a hotel is
 * already checked in, auto checks in at a configured venue, or routes to brand info or the default
 * pre-check-in screens. Each network step is answered through a StartScreenResponseHandler tagged
 * with its CallbackType, which dispatches to the next step. The analytics consent screen is put in
 * front once, tracked by a flag kept across instance-state saves.
 */
package de.zenvevan.presentation

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import de.zenvevan.R
import de.zenvevan.managers.ApplicationInfoManager
import de.zenvevan.managers.HotelManager
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.managers.UserManager
import de.zenvevan.presentation.account.login.validator.AccountLoginValidator
import de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour.ContextualLoginBehaviourForStartup
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.webservice.response.BaseRestResponse
import de.zenvevan.utils.GAUtils
import de.zenvevan.utils.Utils
import de.zenvevan.utils.UtilsGUI

//We use this activity to check at loading if the app was ever initialized and to select the initial screen
open class StartScreen : BaseActivity(), ContextualLoginBehaviourForStartup.ContextualLoginBehaviourForStartupListener {

    /**
     * Set once the analytics permission screen has been launched. It is saved in
     * onSaveInstanceState and restored in onCreate, so a recreated activity does not launch that
     * screen again.
     */
    private var wasAnalyticsScreenShown: Boolean = false

    private var accountValidator: AccountLoginValidator = AccountLoginValidator(ContextualLoginBehaviourForStartup(this))

    private val startupHandler = Handler(Looper.getMainLooper())

    private val startupRunnable = Runnable { navigationStartup() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_start)

        UtilsGUI.hideSystemUI(this)

        GAUtils.trackScreenName("App Start", this)

        // Restoring the Analytics screen shown flag.
        savedInstanceState?.also {
            wasAnalyticsScreenShown = savedInstanceState.getBoolean(ANALYTICS_SCREEN_SHOWN_KEY)
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(ANALYTICS_SCREEN_SHOWN_KEY, wasAnalyticsScreenShown)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()

        // Posted on every resume, so returning from the analytics screen restarts the flow after
        // the delay, and the flag then lets it continue past that screen.
        startupHandler.postDelayed(startupRunnable, splashScreenPresentationTime())
    }

    override fun onPause() {
        // Removing the pending runnable keeps startup from navigating while this activity is not
        // in the foreground.
        startupHandler.removeCallbacks(startupRunnable)
        super.onPause()
    }

    override fun onRetryButtonTapped() {
        super.onRetryButtonTapped()

        // we start only after the user has pressed the "try again button"
        navigationStartup()
    }

    /**
     * Requests the application info to start the startup flow
     */
    private fun navigationStartup() {
        ApplicationInfoManager.getApplicationInfo(StartScreenResponseHandler(CallbackType.APPLICATION_INFO_GET))
    }

    /**
     * Creates a new user if the stored user token is invalid, otherwise chooses the main screen
     */
    private fun handleApplicationInfoResponseAtStartup() {
        if (PreferencesManager.instance().hasInvalidUserToken()) {
            UserManager.createUser(StartScreenResponseHandler(CallbackType.USER_CREATE))
        } else {
            chooseMainScreen()
        }
    }

    private fun chooseMainScreen() {
        // A checked-in hotel skips check-in routing and goes straight to main navigation.
        if (HotelManager.checkedHotel == null) {
            chooseNextScreenBeforeHotelCheckin()
        } else {
            showMainNavigationScreen()
        }
    }

    private fun chooseNextScreenBeforeHotelCheckin() {
        val applicationInfo = ApplicationInfoManager.loadApplicationInfo()
        // An empty or missing autocheckin value falls through the Elvis operator to the brand info
        // or default screen.
        applicationInfo?.autocheckin?.takeIf { it.isNotEmpty() }?.let {
            automaticallyCheckInAtHotel(it)
        } ?: displayBrandInfoScreenOrDefaultStartup()
    }

    private fun automaticallyCheckInAtHotel(autoCheckinVenueId: String) {
        Utils.showLoadingDialog(this)
        HotelManager.checkInUser(autoCheckinVenueId, StartScreenResponseHandler(CallbackType.HOTEL_CHECK_IN))
    }

    private fun displayBrandInfoScreenOrDefaultStartup() {
        // Returns early because the analytics screen was just started. This activity stays open,
        // and the flow is entered again on the next resume.
        if (shouldDisplayAnalyticsScreen()) {
            return
        }

        val applicationInfo = ApplicationInfoManager.loadApplicationInfo()

        if (applicationInfo?.showBrandInfo == true) {
            Utils.startClassActivity(this, BrandInfoActivity::class.java, false)
            finish()
        } else {
            Utils.defaultStartupBeforeHotelCheckin(this, ParticipatingHotels.SCREEN_TYPE.ALL_HOTELS, ConventionEmpty.SCREEN_TYPE.CONVENTION_LOGIN, null)
            finish()
        }
    }

    open fun showMainNavigationScreen() {
        if (shouldDisplayAnalyticsScreen()) {
            return
        }

        Utils.startClassActivity(this, BaseNavigationActivity::class.java, false)
        finish()
    }

    /**
     * True only when tracking is not confirmed and the screen has not been shown yet, and in that
     * case it also launches the screen. On a first run without consent it returns true. After
     * resuming, the flag makes it return false, so navigation goes ahead.
     */
    private fun shouldDisplayAnalyticsScreen(): Boolean {
        val shouldDisplayAnalyticsScreen = !PreferencesManager.instance().isGATrackingConfirmed
                && !wasAnalyticsScreenShown

        if (shouldDisplayAnalyticsScreen) {
            startActivity(Intent(this, AnalyticsPermissionActivity::class.java))

            // Marking the analytics screen as shown, so we won't hit this condition again.
            wasAnalyticsScreenShown = true
        }

        return shouldDisplayAnalyticsScreen
    }

    /**
     * Call back from the create user request
     */
    private fun createNewUserRequestSucceeded() {
        accountValidator.initiateUserLogin(this)
    }

    /**
     * Call back from the application info network request failure
     */
    private fun handleApplicationInfoNetworkError() {
        // On failure, cached application info, if present, lets startup continue as if the request
        // had succeeded. With nothing cached, this path does nothing further.
        ApplicationInfoManager.loadApplicationInfo()?.let {
            handleApplicationInfoResponseAtStartup()
        }
    }

    override fun onContextualLoginBehaviourForStartupValidated() {
        chooseNextScreenBeforeHotelCheckin()
    }

    /**
     * @return Amount of time the splash screen is presented.
     */
    open fun splashScreenPresentationTime(): Long {
        // Defaults to SPLASH_SCREEN_TIME, one thousand milliseconds, which onResume uses as the
        // postDelayed delay before navigationStartup runs.
        return SPLASH_SCREEN_TIME
    }

    /**
     * The [BaseResponseHandler] for the callbacks of this class. All the network request are handled separately,
     * depending on their CallbackType
     */
    protected inner class StartScreenResponseHandler(requestType: CallbackType) : BaseResponseHandler<BaseRestResponse>(requestType) {
        /**
         * Dispatches on the request type given at construction. Application info continues
         * startup, user creation starts the login, and hotel check-in opens main navigation, while
         * other types are ignored.
         */
        override fun handleSuccess(response: BaseRestResponse): Boolean {
            callbackType?.let {
                when (it) {
                    CallbackType.APPLICATION_INFO_GET -> handleApplicationInfoResponseAtStartup()

                    CallbackType.USER_CREATE -> createNewUserRequestSucceeded()

                    CallbackType.HOTEL_CHECK_IN -> showMainNavigationScreen()

                    else -> {
                    }
                }
            }
            return false
        }

        override fun onFailure(messageError: String?) {
            super.onFailure(messageError)

            callbackType?.let {
                when (it) {
                    CallbackType.APPLICATION_INFO_GET -> handleApplicationInfoNetworkError()

                    else -> {
                    }
                }

            }
        }
    }

    companion object {
        const val SPLASH_SCREEN_TIME: Long = 1000
        const val ANALYTICS_SCREEN_SHOWN_KEY = "analytics_screen_shown_key"
    }
}
