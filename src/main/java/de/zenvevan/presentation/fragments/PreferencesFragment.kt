/*
 * Shows the settings screen as an expandable list whose entries are built from the navigation
 * groups and enabled types in an activity-scoped shared view model, and turns taps on entries into
 * navigation, activity launches, an e-mail, an app-store rating or a hidden info dialog. The list
 * is filled on every resume and again when the checked-hotel web request started in onCreateView
 * succeeds, through an inner response handler. Group clicks are swallowed and all groups are
 * expanded after each refill, so sections stay open. A tap counter on the version entry is kept as
 * fragment state.
 */
package de.zenvevan.presentation.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import androidx.fragment.app.activityViewModels
import com.google.android.material.appbar.AppBarLayout
import de.zenvevan.R
import de.zenvevan.managers.HotelManager
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.presentation.BaseNavigationActivity
import de.zenvevan.presentation.CaddieRegistrationActivity
import de.zenvevan.presentation.LanguageSwitchActivity
import de.zenvevan.presentation.PinboardProfileActivity
import de.zenvevan.presentation.components.adapters.PreferencesListAdapter
import de.zenvevan.presentation.components.interfaces.FragmentBackHandlerInterface
import de.zenvevan.presentation.components.model.preferences.PreferenceItemsFactory
import de.zenvevan.presentation.components.model.preferences.model.PreferenceActionType
import de.zenvevan.presentation.components.views.navigation.livedata.NavigationGroupsSharedViewModel
import de.zenvevan.presentation.components.views.navigation.model.NavigationItemType
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.webservice.response.BaseRestResponse
import de.zenvevan.utils.GAUtils
import de.zenvevan.utils.PrivacyStatementUtils
import de.zenvevan.utils.Utils
import de.zenvevan.utils.UtilsGUI
import de.zenvevan.utils.brandConfig.BrandParametrizedStrings

class PreferencesFragment : BaseFragment(), ExpandableListView.OnChildClickListener, FragmentBackHandlerInterface {
    /**
     * Scoped to the host activity, so this fragment reads the same navigation groups as the
     * activity and its other fragments.
     */
    private val navigationGroupsSharedViewModel: NavigationGroupsSharedViewModel by activityViewModels()
    private lateinit var mPreferencesListAdapter: PreferencesListAdapter
    /**
     * Counts taps on the version entry; it returns to 0 only when it reaches the threshold,
     * otherwise it keeps counting for the life of this fragment instance.
     */
    private var numberOfClicksToEnableHiddenAlertOfUserInfo = 0
    private lateinit var preferencesExpandableListView: ExpandableListView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.createFragmentView(R.layout.screen_preferences, inflater, container)
        mActionBarConfigurator.setActionBarTitle(R.string.tab_preferences)
        GAUtils.trackScreenName("Preferences Screen", lifecycleActivity)
        // The cast throws if the view with this id is not an ExpandableListView.
        preferencesExpandableListView = view.findViewById<View>(R.id.expandableListView) as ExpandableListView
        mPreferencesListAdapter = PreferencesListAdapter(view.context)
        preferencesExpandableListView.setAdapter(mPreferencesListAdapter)
        UtilsGUI.adjustNestedScrollContentOnPreLollipopDevices(
            preferencesExpandableListView,
            view.findViewById<View>(de.promptus.mssngr.berghotel_hammersbach.R.id.appBar) as AppBarLayout
        )
        // Consume group clicks so the sections stay expanded
        preferencesExpandableListView.setOnGroupClickListener { _, _, _, _ -> true }
        preferencesExpandableListView.setOnChildClickListener(this)
        // On success the handler calls updatePreferencesItems, so the list can be rebuilt a second
        // time after the one done in onResume.
        HotelManager.loadCheckedHotelFromWebService(PreferencesFragmentResponseHandler(CallbackType.HOTEL_CHECKED))
        return view
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding here picks up navigation changes made while another screen was in front.
        updatePreferencesItems()
    }

    override fun onChildClick(parent: ExpandableListView?, view: View?, groupPosition: Int, childPosition: Int, id: Long): Boolean {
        val preferenceKeySchematic = mPreferencesListAdapter.getChild(groupPosition, childPosition)
        val actionType = preferenceKeySchematic.actionType
        // Entries without an action type do nothing when tapped.
        if (actionType != null) {
            when (actionType) {
                // This cast and the one for CONVENTIONS throw if the host activity is not a
                // BaseNavigationActivity.
                PreferenceActionType.CHECKOUT -> {
                    (lifecycleActivity as BaseNavigationActivity).navigateToItemByType(NavigationItemType.CHECK_OUT)
                }

                PreferenceActionType.PINBOARD -> choosePinboardProfileScreen()
                PreferenceActionType.CONVENTIONS -> {
                    (lifecycleActivity as BaseNavigationActivity).navigateToItemByType(NavigationItemType.CONVENTION)
                }

                PreferenceActionType.PC_CADDIE -> Utils.startClassActivity(
                    lifecycleActivity,
                    CaddieRegistrationActivity::class.java,
                    false
                )
                PreferenceActionType.LANGUAGE_SWITCH -> {
                    Utils.setActivityToClearLatter(lifecycleActivity)
                    Utils.startClassActivity(
                        lifecycleActivity,
                        LanguageSwitchActivity::class.java,
                        false
                    )
                }
                PreferenceActionType.RATE_APP -> Utils.rateAppOnGooglePlay(lifecycleActivity)
                PreferenceActionType.RECOMMEND_APP -> recommendButtonClicked()
                PreferenceActionType.PRIVACY_STATEMENT -> PrivacyStatementUtils.displayPrivacyScreen(
                    lifecycleActivity as Activity,
                    PrivacyStatementUtils.PrivacyAnchor.APP_GENERAL
                )
                PreferenceActionType.VERSION -> enableAlertDialogOfUserInformation()
                else -> {
                }
            }
        }
        // Returning false tells ExpandableListView the click was not consumed.
        return false
    }

    /**
     * Always reports the back press as handled, after the activity's own backPressedFromFragment
     * has run.
     */
    override fun couldHandleOnBackPressed(): Boolean {
        (lifecycleActivity as BaseNavigationActivity).backPressedFromFragment()
        return true
    }

    private fun updatePreferencesItems() {
        // A new factory is made per call, and the keys come from whatever groups and enabled types
        // the view model holds at that moment.
        val preferenceItemsFactory = PreferenceItemsFactory()
        val preferenceSectionKeys = preferenceItemsFactory.buildPreferenceKeys(
            navigationGroupsSharedViewModel.getCurrentNavigationGroups(),
            navigationGroupsSharedViewModel.getCurrentNavigationEnabledTypes()
        )
        mPreferencesListAdapter.updateDataSet(preferenceSectionKeys)
        // Expansion must follow updateDataSet, because the new data set is shown collapsed
        // otherwise; with the consumed group clicks this keeps every section open.
        UtilsGUI.expandAllItemsOnExpendableListView(preferencesExpandableListView, mPreferencesListAdapter)
    }

    // Repeated clicks on the version entry reveal the user token and push registration id
    private fun enableAlertDialogOfUserInformation() {
        // With the threshold of 5, taps one to four only count, the fifth shows the dialog and
        // resets to 0, and the tenth shows it again.
        numberOfClicksToEnableHiddenAlertOfUserInfo++
        if (numberOfClicksToEnableHiddenAlertOfUserInfo == MIN_NUMBER_OF_CLICKS_TO_ENABLE_SECRET_ALERT_DIALOG) {
            numberOfClicksToEnableHiddenAlertOfUserInfo = 0
            val secretInfoString = "User:  " + PreferencesManager.instance().userToken + "\n\nPush:  " + PreferencesManager.instance().preferenceCloudMessageRegistrationId
            Utils.showOkAlertDialog(context, "User information", secretInfoString, null)
        }
    }

    private fun recommendButtonClicked() {
        // The event is logged as sent at tap time, before sendEmail is called.
        GAUtils.trackEvent("Recommendation Mail", "Sent", "", 0)
        val recommendBody = BrandParametrizedStrings.recommendMessageTranslation()
        val recommendSubject = BrandParametrizedStrings.recommendSubjectTranslation()
        // No recipient is passed, only subject and body.
        Utils.sendEmail(lifecycleActivity, null, recommendSubject, recommendBody)
    }

    private fun choosePinboardProfileScreen() {
        Utils.startClassActivity(lifecycleActivity, PinboardProfileActivity::class.java, true)
    }

    /**
     * Declared inner so handleSuccess can call updatePreferencesItems on this fragment.
     */
    private inner class PreferencesFragmentResponseHandler(requestType: CallbackType) : BaseResponseHandler<BaseRestResponse>(requestType) {
        override fun handleSuccess(response: BaseRestResponse): Boolean {
            // callbackType holds the type given to the constructor; only HOTEL_CHECKED leads to a
            // rebuild.
            val type = callbackType
            if (type != null) {
                when (type) {
                    CallbackType.HOTEL_CHECKED -> updatePreferencesItems()
                    else -> {
                    }
                }
            }
            return false
        }
    }

    companion object {
        /**
         * Number of taps on the version entry needed to show the user token and push registration
         * id.
         */
        const val MIN_NUMBER_OF_CLICKS_TO_ENABLE_SECRET_ALERT_DIALOG = 5
    }
}
