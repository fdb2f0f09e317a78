/*
 * Loads one activity by id and renders it as a details screen with info text, HTML body, media
 * gallery and a row of action buttons. On every resume or retry, loadActivityDetails asks
 * ActivitiesManager for the activity, and ActivityDetailsResponseHandler stores the result in the
 * fragment-scoped view model before calling updateUI to rebuild the views. The favorite button
 * writes the activity and a favorite marker to Realm on a background executor, then delegates the
 * change and schedules a local notification. The register button makes sure PC Caddie is
 * configured, requests an external URL and opens it in WebBrowserActivity, while sharing gains a
 * calendar option when start and end are known.
 */
package de.zenvevan.presentation.fragments

import android.os.Bundle
import androidx.annotation.ColorInt
import androidx.lifecycle.ViewModelProvider
import de.zenvevan.R
import de.zenvevan.data.BaseObjects
import de.zenvevan.data.activity.Activity
import de.zenvevan.data.booking.BookableContent
import de.zenvevan.data.favorite.FavoriteContent
import de.zenvevan.data.hotel.PhoneNumber
import de.zenvevan.extensions.models.getBookingStateTextAndColor
import de.zenvevan.managers.ActivitiesManager
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.managers.UserManager
import de.zenvevan.presentation.WebBrowserActivity
import de.zenvevan.presentation.components.adapters.ShareHelper
import de.zenvevan.presentation.components.model.ActivityDetailsLifecycleViewModel
import de.zenvevan.presentation.components.views.detailsButtons.DetailButtonView
import de.zenvevan.presentation.components.views.detailsButtons.DetailsButton
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonBooking
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonCall
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonEmail
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonFavorite
import de.zenvevan.presentation.components.views.detailsButtons.buttonsFactory.DetailsButtonWebsiteFactory
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.database.DBFind
import de.zenvevan.services.database.extensions.convertToRealm
import de.zenvevan.services.database.extensions.useTransaction
import de.zenvevan.services.database.managers.DBFavoriteManager
import de.zenvevan.services.database.models.RealmPersistable
import de.zenvevan.services.database.models.activity.ActivityRealm
import de.zenvevan.services.database.models.favorite.FavoriteActivityRealm
import de.zenvevan.services.webservice.response.ActivityDetailsRestResponse
import de.zenvevan.services.webservice.response.PCCaddieUserResponse
import de.zenvevan.utils.StringUtils
import de.zenvevan.utils.Utils
import de.zenvevan.utils.UtilsDate
import de.zenvevan.utils.localNotifications.custom.FavoriteLocalNotificationsManager
import io.realm.Realm
import io.realm.RealmModel
import io.realm.kotlin.deleteFromRealm

/**
 * Fragment for displaying details of a single activity.
 */
class ActivityDetailsFragment : BaseDetailsFragment<Activity>() {

    /**
     * LifecycleViewModel for ActivityDetailsFragment.
     */
    private val activityDetailsLifecycleViewModel: ActivityDetailsLifecycleViewModel by lazy {
        // Scoped to this fragment, so the stored activity outlives view recreation such as
        // rotation for as long as the fragment's ViewModel scope lives.
        ViewModelProvider(this).get(ActivityDetailsLifecycleViewModel::class.java)
    }

    /**
     * Stays null until the first successful ACTIVITY_GET response stores an activity; the
     * register, URL request and share paths all check for that null.
     */
    override fun getSelectedObject(): Activity? {
        return activityDetailsLifecycleViewModel.activity
    }

    /**
     * Refetches on every resume, for example after returning from the web browser, so the screen
     * reflects the latest server state.
     */
    override fun onResume() {
        super.onResume()
        loadActivityDetails()
    }

    /**
     * Retry request of current activity.
     */
    override fun onRetryButtonTapped() {
        super.onRetryButtonTapped()
        loadActivityDetails()
    }

    /**
     * Get activity details.
     */
    private fun loadActivityDetails() {
        // The progress indicator is dismissed in ActivityDetailsResponseHandler.handleSuccess
        // through dismissAllLoadingDialogs.
        showLoadingProgressBar()
        ActivitiesManager.getActivity(
            activityDetailsLifecycleViewModel.activityId,
            ActivityDetailsResponseHandler(CallbackType.ACTIVITY_GET)
        )
    }

    /**
     * Update UI Views for current activity.
     */
    override fun updateUI(selectedObject: Activity?) {
        // A null activity leaves the previously rendered views untouched.
        if (selectedObject == null) return

        // Both containers are cleared first because updateUI runs after every resume; without this
        // the info rows and buttons would be appended again each time.
        mDetailsButtonsView.removeAllViews()
        mDetailsScreenInfoView.removeAllViews()
        setTitle(selectedObject.title)
        setMediaOnGalleryView(selectedObject.images, selectedObject.videos, selectedObject.title)
        // The same activity object doubles as BookableContent, feeding both the booking state text
        // and the booking button.
        val bookable = selectedObject as BookableContent
        // The first value is the state label, which may be null; the second is a packed color int
        // used to tint that label.
        val bookingStateTextAndColor: Pair<String?, Int> = bookable.getBookingStateTextAndColor()
        val bookingStateText = bookingStateTextAndColor.first
        @ColorInt val bookingStateColor = bookingStateTextAndColor.second
        val dateAndTimeText = UtilsDate.formatActivityDateAndTime(selectedObject, context)
        mDetailsScreenInfoView.setTimeText(
            dateAndTimeText,
            bookingStateText,
            bookingStateColor
        )
        loadDetailsHtmlTextOnWebView(selectedObject.text)
        // Add booking button.
        val bookingButton = DetailsButtonBooking(bookable)
        // The floating booking action is configured from the same validity check as the booking
        // button, so both agree on whether booking is possible.
        setupBookingFloatingActionButton(bookingButton.isValid, bookable)
        // The map button gets the coordinates plus a label merged from place and placeName by
        // StringUtils.
        mDetailsButtonsView.addButtonMap(
            selectedObject.latitude,
            selectedObject.longitude,
            StringUtils.formatPlaceNameString(selectedObject.place, selectedObject.placeName)
        )
        mDetailsButtonsView.addButton(bookingButton)
        mDetailsButtonsView.addButton(DetailsButtonCall(PhoneNumber(selectedObject.title, selectedObject.phone)))
        mDetailsButtonsView.addButton(DetailsButtonEmail(selectedObject.email))
        mDetailsButtonsView.addButton(DetailsButtonWebsiteFactory.create(selectedObject.website))
        mDetailsButtonsView.addButton(
            DetailsButtonFavorite(
                selectedObject as FavoriteContent,
                object : DetailsButtonFavorite.FavoriteButtonActionListener {
                    // Invoked by the favorite button with the new state: true to mark as favorite,
                    // false to unmark.
                    override fun updateObjectForFavoriteState(favorite: Boolean) {
                        val favoriteContent = selectedObject as FavoriteContent
                        // Persist the activity and its favorite state off the main thread.
                        DBFavoriteManager.writeExecutor.execute {
                            // The activity itself is upserted in both branches, so a favorite
                            // marker refers to a stored activity and an unfavorited one stays
                            // cached.
                            DBFavoriteManager().realm.useTransaction(Realm.Transaction {
                                val persistable: RealmPersistable<*, *>? =
                                    (favoriteContent as Activity).convertToRealm(ActivityRealm::class.java)
                                it.insertOrUpdate(persistable as RealmModel)
                                val id = favoriteContent.id
                                if (favorite) {
                                    // The marker carries only the activity id, which is its
                                    // primary key, so favoriting the same activity twice
                                    // overwrites one row instead of adding a second.
                                    val favoriteRealm = FavoriteActivityRealm::class.java.newInstance()
                                    favoriteRealm.id = id
                                    it.insertOrUpdate(favoriteRealm)
                                } else {
                                    // If no marker exists for this id, the lookup yields null and
                                    // nothing is deleted.
                                    DBFind.byPrimaryKey(it, FavoriteActivityRealm::class.java, id)
                                        ?.deleteFromRealm()
                                }
                            })
                        }
                        shouldDelegateFavoriteChanges(favorite, selectedObject as BaseObjects)
                        FavoriteLocalNotificationsManager.scheduleFavoriteActivityNotificationIfNecessary(
                            selectedObject,
                            favorite
                        )
                    }
                })
        )
        // The register button targets the activity's externalId and counts as valid only when that
        // id is neither null nor empty.
        mDetailsButtonsView.addButton(
            object : DetailsButton<String>(
                selectedObject.externalId,
                getString(R.string.register),
                R.drawable.icon_enroll
            ) {
                override fun isValid(): Boolean {
                    return !Utils.isNullOrEmpty(targetObject)
                }

                override fun performClickAction(v: DetailButtonView) {
                    registerButtonClicked()
                }
            }
        )
    }

    /**
     * Returns without acting before an activity has loaded. When PC Caddie is not configured yet,
     * the URL request waits until the registration dialog reports it finished; cancelling does
     * nothing.
     */
    internal fun registerButtonClicked() {
        if (getSelectedObject() == null) return
        if (!PreferencesManager.instance().isPCCaddieConfigured) {
            val caddieDialog = CaddieRegistrationDialogFragment()
            caddieDialog.show(childFragmentManager, CaddieRegistrationDialogFragment::class.java.name)
            caddieDialog.setCaddieRegistrationDialogListener(object :
                CaddieRegistrationDialogFragment.CaddieRegistrationDialogListener {
                override fun onCaddieRegistrationFinished() {
                    requestPCCaddieExternalUrl()
                }

                override fun onCaddieRegistrationCanceled() {}
            })
        } else {
            requestPCCaddieExternalUrl()
        }
    }

    /**
     * Call [UserManager.requestExternalUrlForUser] to request external PC Caddie URL for the activity externalId.
     */
    private fun requestPCCaddieExternalUrl() {
        // Example: with externalId set, the request goes out and PCCaddieResponseHandler later
        // opens the returned URL in the browser.
        showLoadingProgressBar()
        val selectedObject = getSelectedObject()
        if (selectedObject != null) {
            UserManager.requestExternalUrlForUser(
                selectedObject.externalId,
                PCCaddieResponseHandler(CallbackType.USER_PC_CADDIE_EXTERNAL_URL)
            )
        }
    }

    /**
     * The calendar entry is offered only when both start and end are present, and is passed their
     * millisecond values.
     */
    override fun customizeShareActionsIfNecessary(shareHelper: ShareHelper) {
        super.customizeShareActionsIfNecessary(shareHelper)
        val selectedObject = getSelectedObject()
        if (selectedObject != null) {
            val start = selectedObject.start
            val end = selectedObject.end
            if (start != null && end != null) {
                shareHelper.addCalendarOption(start.millis, end.millis)
            }
        }
    }

    /**
     * Callback for HTTP requester type [CallbackType.USER_PC_CADDIE_EXTERNAL_URL]
     */
    private inner class PCCaddieResponseHandler(requestType: CallbackType) :
        BaseFragment.BaseResponseHandler<PCCaddieUserResponse>(requestType) {
        /**
         * Opens the returned externalUrl in WebBrowserActivity, passed in the bundle under the key
         * "url.key"; the callbackType check keeps other request types from triggering navigation.
         */
        override fun handleSuccess(response: PCCaddieUserResponse): Boolean {
            if (callbackType === CallbackType.USER_PC_CADDIE_EXTERNAL_URL) {
                val bundle = Bundle()
                bundle.putString("url.key", response.externalUrl)
                Utils.startClassActivityWithExtra(
                    lifecycleActivity,
                    WebBrowserActivity::class.java,
                    bundle,
                    false
                )
            }
            return false
        }
    }

    /**
     * Callback for HTTP requester type [CallbackType.ACTIVITY_GET]
     */
    private inner class ActivityDetailsResponseHandler(requestType: CallbackType) :
        BaseFragment.BaseResponseHandler<ActivityDetailsRestResponse>(requestType) {
        /**
         * The view model is updated before updateUI so getSelectedObject returns the fresh
         * activity; a response without an activity keeps the old state but still dismisses the
         * loading dialogs.
         */
        override fun handleSuccess(response: ActivityDetailsRestResponse): Boolean {
            val activity = response.activity
            if (activity != null) {
                activityDetailsLifecycleViewModel.activity = activity
                updateUI(activity)
            }
            dismissAllLoadingDialogs()
            return false
        }
    }

    companion object {

        /**
         * Use this factory method to create a new instance of this fragment
         * using the provided parameters.
         *
         * @param activityId Activity identifier
         *
         * @return A new instance of fragment ActivityDetailsFragment.
         */
        @JvmStatic
        fun newInstance(activityId: Long): ActivityDetailsFragment {
            // The id travels in the fragment arguments under "extra.activity.id", so it survives
            // fragment recreation by the system.
            val bundle = Bundle().apply {
                putLong("extra.activity.id", activityId)
            }
            return ActivityDetailsFragment().apply {
                arguments = bundle
            }
        }

    }

}
