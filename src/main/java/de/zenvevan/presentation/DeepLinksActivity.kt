/*
 * Handles a link or beacon intent at start-up and routes to a hotel, a tab, account registration
 * or the start screen. onCreate logs beacon and link data and loads application info; its success
 * callback runs chooseNextScreen. With no user token it clears caches and creates a user, then
 * runs login, whose validated callback reloads application info. If GA tracking is unconfirmed it
 * shows the analytics screen once, and that screen's result reloads application info again.
 * Otherwise the link is parsed into deepLinkEntity, a hotel check-in runs if needed, and
 * DeepLinksManager routes back through goToBaseTab or goToBaseTabDetails.
 */
package de.zenvevan.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.google.firebase.crashlytics.FirebaseCrashlytics

import de.zenvevan.R
import de.zenvevan.managers.ApplicationInfoManager
import de.zenvevan.managers.BeaconDataManager
import de.zenvevan.managers.DeepLinksManager
import de.zenvevan.managers.HotelManager
import de.zenvevan.managers.ObjectsManager
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.managers.UserManager
import de.zenvevan.presentation.account.login.validator.AccountLoginRegistrationValidator
import de.zenvevan.presentation.account.login.validator.AccountLoginValidator
import de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour.ContextualLoginBehaviourForStartup
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.webservice.response.BaseRestResponse
import de.zenvevan.utils.GAUtils
import de.zenvevan.utils.LogPrinter
import de.zenvevan.utils.MainMenuUtility
import de.zenvevan.utils.deepLinks.DeepLinkEntity
import de.zenvevan.utils.deepLinks.DeepLinkValidatorSlugFormat
import de.zenvevan.utils.deepLinks.DeepLinkValidatorSpecificPathFormat

class DeepLinksActivity : BaseActivity(), DeepLinksManager.LinksDelegate, ContextualLoginBehaviourForStartup.ContextualLoginBehaviourForStartupListener {

    /**
     * Set while the link is parsed, and read again in the HOTEL_CHECK_IN success callback once the
     * asynchronous check-in finishes.
     */
    private var deepLinkEntity: DeepLinkEntity? = null
    private var deepLinkUri: Uri? = null
    /**
     * Limits the analytics screen to once per activity instance, so the reload after its result
     * goes on to the link instead of showing the screen again.
     */
    private var wasAnalyticsScreenShown = false

    /**
     * Lazy because the startup behaviour takes this activity as its listener.
     */
    private val accountLoginValidator: AccountLoginValidator by lazy { AccountLoginValidator(ContextualLoginBehaviourForStartup(this)) }

    private val accountRegistrationValidator: AccountLoginRegistrationValidator by lazy { AccountLoginRegistrationValidator() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_start)

        loadApplicationInfo()

        deepLinkUri = intent.data

        logBeaconData()
        logDeepLinkData()
    }

    private fun logBeaconData() {
        // -1 marks a missing beacon id; the last-seen time is updated for any id, but the event is
        // tracked only if a resource name is present too.
        val beaconId = intent.getLongExtra("BEACON_ID", -1L)
        val beaconResource = intent.getStringExtra("BEACON_RESOURCE")

        if (beaconId != -1L) {
            BeaconDataManager().updateBeaconLastSeen(beaconId)

            if (beaconResource != null) {
                GAUtils.trackEvent(
                        "Beacon",
                        "tapped",
                        beaconResource,
                        beaconId
                )
            }
        }
    }

    private fun logDeepLinkData() {
        // A null URI is tracked and logged as the empty string.
        val link = deepLinkUri?.toString() ?: ""

        // links carrying user tokens or door lock data are kept out of tracking and logs
        if (!link.contains("utoken", ignoreCase = true) && !link.contains("doorlocks", ignoreCase = true)) {
            GAUtils.trackEvent(
                    "Deep Link",
                    "opened",
                    link,
                    0
            )

            FirebaseCrashlytics.getInstance().setCustomKey("Deep Link", link)

            LogPrinter.print("DEEP LINK ", link)
        }
    }

    private fun loadApplicationInfo() {
        ApplicationInfoManager.getApplicationInfo(DeepLinkResponseHandler(CallbackType.APPLICATION_INFO_GET))
    }

    private fun chooseNextScreen() {
        // The checks run in this order: create a user when there is no token, then the analytics
        // consent screen, and only then the link itself.
        if (PreferencesManager.instance().userToken == null) {
            ObjectsManager.clearAllCacheAsync {
                UserManager.createUser(DeepLinkResponseHandler(CallbackType.USER_CREATE))
            }
        } else if (PreferencesManager.instance().isGATrackingConfirmed.not() && !wasAnalyticsScreenShown) {
            wasAnalyticsScreenShown = true
            startActivityForResult(Intent(this, AnalyticsPermissionActivity::class.java), AnalyticsPermissionActivity.ANALYTICS_SHOW_REQUEST_CODE)
        } else {
            handleDeepLink(deepLinkUri)
        }
    }

    private fun handleDeepLink(uri: Uri?) {
        // Any link that cannot be handled, including a null one, falls back to StartScreen.
        if (!couldValidateHandlingOfDeepLink(uri)) {
            startMainActivity(StartScreen::class.java, null)
        }
    }

    /**
     * The specific-path format is tried first, then the account registration path, then the slug
     * format; true means the link was handed on, even if the work is still pending.
     */
    private fun couldValidateHandlingOfDeepLink(uri: Uri?): Boolean {
        uri?.run {
            val deepLink = this.toString()

            val validatorSpecificPathFormat = DeepLinkValidatorSpecificPathFormat(this)
            if (validatorSpecificPathFormat.isUriValid) {
                deepLinkEntity = validatorSpecificPathFormat.parsedDeepLink
            } else {
                if (deepLink.contains(DEEP_LINK_PATH.ACCOUNT_REGISTRATION.path)) {
                    return performDeepLinkingOfAccountRegistrationIfPossible(deepLink)
                } else if (DeepLinkValidatorSlugFormat.isUriValid(this)) {
                    val validatorForKeyedValuesFormat = DeepLinkValidatorSlugFormat(this)

                    deepLinkEntity = validatorForKeyedValuesFormat.parsedDeepLink
                } else {
                    return false
                }
            }

            // If the parser gave no entity, control falls through to the final false and the start
            // screen opens.
            deepLinkEntity?.run {
                return performDeepLinkingOfHotelIfPossible(this)
            }
        }

        return false
    }


    private fun performDeepLinkingOfHotelIfPossible(deepLinkEntity: DeepLinkEntity): Boolean {
        val id = deepLinkEntity.getVenueId()
        val slug = deepLinkEntity.getVenueSlug()

        val loadedHotel = HotelManager.checkedHotel

        // fetch hotel only if isn't already fetched
        if (loadedHotel == null || loadedHotel.id != id && loadedHotel.slug != slug) {
            ObjectsManager.clearAllCacheAsync {
                // Use either hotel slug or hotel id as parameter
                val hotelIdentifier =
                        slug ?: id.toString()

                checkInHotel(hotelIdentifier)
            }
        } else {
            DeepLinksManager.selectLinkDelegate(deepLinkEntity, this)
        }

        // Returns true before the asynchronous check-in ends; its outcome is handled in
        // DeepLinkResponseHandler.
        return true
    }

    private fun performDeepLinkingOfAccountRegistrationIfPossible(deepLinkString: String): Boolean {
        // A link without a host returns false, which leads to StartScreen; otherwise the first
        // occurrence of the host text is replaced with the registration host.
        val host = Uri.parse(deepLinkString).host ?: return false
        val deepLinkHostReplaced = deepLinkString.replaceFirst(host, "${AccountLoginRegistrationValidator.ACCOUNT_REGISTRATION_HOST}")

        // Runs after the registration confirmation to continue to the start screen.
        val callbackAction = {
            startMainActivity(StartScreen::class.java,null)
        }

        accountRegistrationValidator.displayRegistrationLinkConfirmation(this, deepLinkHostReplaced, callbackAction)

        return true
    }

    private fun checkInHotel(hotelId: String) {
        HotelManager.checkInUser(hotelId, DeepLinkResponseHandler(CallbackType.HOTEL_CHECK_IN))
    }

    override fun goToBaseTab(deepLinkEntity: DeepLinkEntity) {
        startMainActivity(BaseNavigationActivity::class.java, MainMenuUtility.getBundleForTabType(deepLinkEntity.getNavigationTab()))
    }

    override fun goToBaseTabDetails(deepLinkEntity: DeepLinkEntity) {
        val data = MainMenuUtility.getBundleForTabType(deepLinkEntity.getNavigationTab())
        // The child.* extras carry the target class's canonical name, object id, base id and URL
        // for the tab to open.
        data.putString("child.key", deepLinkEntity.getNavigationDetails().getObjectClass()?.canonicalName)
        data.putString("child.id", deepLinkEntity.getObjectId())
        data.putString("child.base.id", deepLinkEntity.getBaseId())
        data.putString("child.url", deepLinkEntity.getUrl())

        startMainActivity(BaseNavigationActivity::class.java, data)
    }

    private fun startMainActivity(startActivity: Class<out Any>, args: Bundle?) {
        val intent = Intent(this, startActivity)
                .apply {
                    // Clearing the task makes the target the root, so Back cannot return to this
                    // routing activity, which also finishes itself.
                    val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    addFlags(flags)
                }

        val hasExtras = args != null
        if (hasExtras) {
            intent.putExtras(args!!)
        }

        // Together with FLAG_ACTIVITY_NO_ANIMATION, this suppresses the transition animation.
        overridePendingTransition(0, 0)
        startActivity(intent)
        finish()
    }

    private inner class DeepLinkResponseHandler(requestType: CallbackType) : BaseResponseHandler<BaseRestResponse>(requestType) {

        override fun handleSuccess(response: BaseRestResponse): Boolean {
            when (callbackType) {
                CallbackType.USER_CREATE -> createNewUserRequestSucceeded()
                CallbackType.APPLICATION_INFO_GET -> chooseNextScreen()
                CallbackType.HOTEL_CHECK_IN -> {
                    // After a successful check-in the stored entity is routed, and this activity
                    // finishes whether or not an entity exists.
                    deepLinkEntity?.run {
                        DeepLinksManager.selectLinkDelegate(this, this@DeepLinksActivity)
                    }

                    finish()
                }
            }

            return false
        }

        override fun onError(response: BaseRestResponse?, customErrorType: ResponseCallback.CustomErrorType?) {
            when (callbackType) {
                // A failed check-in goes to the start screen; every other error uses the default
                // handling.
                CallbackType.HOTEL_CHECK_IN -> {
                    startMainActivity(StartScreen::class.java, null)
                }
                else -> super.onError(response, customErrorType)
            }

        }
    }

    private fun createNewUserRequestSucceeded() {
        // The login flow ends in onContextualLoginBehaviourForStartupValidated, which reloads
        // application info so chooseNextScreen runs again, this time with a token.
        accountLoginValidator.initiateUserLogin(this)
    }

    override fun onContextualLoginBehaviourForStartupValidated() {
        loadApplicationInfo()
    }

    override fun onRetryButtonTapped() {
        super.onRetryButtonTapped()

        // A retry restarts the whole sequence from loading application info.
        loadApplicationInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The analytics screen's result re-runs the flow through chooseNextScreen.
        if (requestCode == AnalyticsPermissionActivity.ANALYTICS_SHOW_REQUEST_CODE) {
            loadApplicationInfo()
        }
    }
}
