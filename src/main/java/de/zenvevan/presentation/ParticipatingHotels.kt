/*
 * Shows the participating hotels, grouped in an expandable list, and lets the user search them and
 * pick one. Screen type and title come from intent extras. The type picks the layout and what a
 * tap does: open details in a side pane, or check the user in. The cached hotel list is shown
 * first and a network load follows. If no coordinates are known, location is requested through a
 * permission card or directly. A found location cancels the pending load and loads again. A
 * hotel-group response refills the list, and a successful check-in closes this screen and opens
 * the main navigation.
 */
package de.zenvevan.presentation

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.appbar.AppBarLayout
import de.zenvevan.R
import de.zenvevan.data.hotel.Hotel
import de.zenvevan.data.hotel.HotelsGroup
import de.zenvevan.managers.HotelManager
import de.zenvevan.managers.LocationProvider
import de.zenvevan.presentation.components.adapters.CustomSectionedGridAdapter
import de.zenvevan.presentation.components.adapters.HotelListAdapter
import de.zenvevan.presentation.fragments.HotelDetailsFragment
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.webservice.response.HotelRestResponse
import de.zenvevan.services.webservice.volley.VolleyManager
import de.zenvevan.utils.ApplicationProvider
import de.zenvevan.utils.GAUtils
import de.zenvevan.utils.Utils
import de.zenvevan.utils.UtilsGUI
import de.zenvevan.utils.permissionCard.PermissionRequestUtils

class ParticipatingHotels : SlidingPaneActivity() {

    /**
     * ALL_HOTELS is the default. UP_NAVIGATION adds an up arrow and a slide-back animation.
     * GO_DETAILS uses the dual-pane layout and opens details instead of checking in.
     */
    enum class SCREEN_TYPE {
        ALL_HOTELS,
        ALL_HOTELS_UP_NAVIGATION,
        ALL_HOTELS_GO_DETAILS
    }

    private var mHotelsAdapter: HotelListAdapter? = null
    private var mListViewHotels: ExpandableListView? = null
    /**
     * Assigned only in setParticipatingHotelsScreen, so any permission-card update must come after
     * that setup.
     */
    private lateinit var permissionCardView: LinearLayout

    private var mScreenTitle: String = ApplicationProvider.context().getString(R.string.participating_hotels_key)
    private val permissionRequestUtils = PermissionRequestUtils(this)

    /**
     * Filled first from HotelManager's cached groups, then replaced by each hotel-group response.
     */
    private var mHotelsList: ArrayList<HotelsGroup> = ArrayList()
    private var mScreenType: SCREEN_TYPE = SCREEN_TYPE.ALL_HOTELS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type = intent.getStringExtra(SCREEN_TYPE_KEY)
        val title = intent.getStringExtra(SCREEN_TITLE_KEY)
        if (type != null) {
            // The extra must match an enum constant name exactly, because valueOf throws for any
            // other string.
            mScreenType = SCREEN_TYPE.valueOf(type)
        }
        if (title != null) {
            mScreenTitle = title
        }
        // Setup must come before loading: the response handler calls updateUI, which needs the
        // adapter, and the permission card code needs permissionCardView.
        setParticipatingHotelsScreen(savedInstanceState)
        loadHotelsGroupsAccordingToUserLocation()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed so the slide animation applies to the closing transition.
        customAnimationsNavigationTransition(mScreenType)
    }

    /*
  Custom animation when this screen has an UP navigation.
   */
    private fun customAnimationsNavigationTransition(screenType: SCREEN_TYPE) {
        if (screenType == SCREEN_TYPE.ALL_HOTELS_UP_NAVIGATION) overridePendingTransition(
            R.anim.slide_in_left,
            R.anim.slide_out_right
        )
    }

    /**
     * Hotels are loaded at once, without waiting for location. A location found later triggers a
     * second load.
     */
    private fun loadHotelsGroupsAccordingToUserLocation() {
        loadHotels()
        if (!LocationProvider.instance().haveCoordinates()) {
            requestLocationUpdates()
        }
    }

    private fun loadHotels() {
        Utils.showLoadingDialog(this)
        HotelManager.getParticipatingHotelsList(HotelResponseHandler(CallbackType.HOTELS_GROUP))
    }

    private fun requestLocationUpdates() {
        if (LocationProvider.instance().hasLocationPermissions()) {
            locationPermissionWasGranted()
        } else {
            // With no location permission, a card asking for it is queued and shown instead of
            // requesting location.
            permissionRequestUtils.addPermissionCardView("location")
            updatePermissionsLayout()
        }
    }

    /**
     * At most one card is shown: the container is cleared, then the next queued card is added if
     * there is one.
     */
    private fun updatePermissionsLayout() {
        permissionCardView.removeAllViews()

        permissionRequestUtils.getNextPermissionCardView()?.let { cardView ->
            permissionCardView.addView(cardView)
        }
    }

    private fun locationPermissionWasGranted() {
        // Refreshes the card area first, so a card removed after the grant disappears before
        // location loading starts.
        updatePermissionsLayout()
        LocationProvider.instance().loadLocation(object : LocationProvider.OnLocationFound {
            override fun onLocationFound(location: Location) {
                // The in-flight group request is cancelled and its cached response cleared, so the
                // reload fetches fresh data for the new location.
                VolleyManager.instance().cancelPendingRequests(CallbackType.HOTELS_GROUP)
                VolleyManager.instance().clearRequestCacheForKey(CallbackType.HOTELS_GROUP)
                loadHotels()
            }

            override fun onLocationNotFoundError(message: String) {
                UtilsGUI.displayLocationServicesDisabledAlertDialog(
                    this@ParticipatingHotels, 222
                )
                // Even without a location the list is still loaded.
                loadHotels()
            }
        })
    }

    override fun onPause() {
        super.onPause()
        if ((mBaseResponseHandler != null) && !hasWindowFocus()) {
            mBaseResponseHandler?.setShouldNotify(true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful result for this request code drops the current permission card and
        // continues as if permission had been granted, which reloads location and then hotels.
        if (	(requestCode == 111
                    && resultCode == Activity.RESULT_OK)) {
            permissionRequestUtils.removeCurrentPermissionCardView()
            locationPermissionWasGranted()
        }
    }

    private fun setParticipatingHotelsScreen(savedInstanceState: Bundle?) {

        GAUtils.trackScreenName("Property List Screen", this)

        // Stays true for the dual-pane layout. In single-pane it is false on tablet landscape, and
        // the value is handed to the list adapter.
        var isActionBarDisplayed = true

        if (mScreenType == SCREEN_TYPE.ALL_HOTELS_GO_DETAILS) {
            DataBindingUtil.setContentView<ViewDataBinding>(
                this,
                R.layout.screen_participating_hotels_dual_pane_display
            )
            setupSlidingPaneLayout(R.id.sliding_pane_layout, savedInstanceState)

        } else {
            DataBindingUtil.setContentView<ViewDataBinding>(
                this,
                R.layout.screen_participating_hotels_single_pane_display
            )
            isActionBarDisplayed = !resources.getBoolean(R.bool.is_tablet_landscape)
            val actionBar = supportActionBar
            actionBar?.setDisplayHomeAsUpEnabled(mScreenType == SCREEN_TYPE.ALL_HOTELS_UP_NAVIGATION)
        }

        // set action bar
        mActionBarConfigurator.setActionBarTitle(mScreenTitle)
        mActionBarConfigurator.addMenuOnTitleBar(R.menu.participating_hotels_menu, null)
        val toolbar = mActionBarConfigurator.titleToolbar
        val searchMenuItem = toolbar.menu.findItem(R.id.action_local_search)
        val searchView = searchMenuItem.actionView as SearchView
        permissionCardView = findViewById(R.id.permission_card_view)
        configureSearchView(searchView)
        mListViewHotels = findViewById(R.id.hotels_list)
        mHotelsAdapter = HotelListAdapter(this, isActionBarDisplayed)
        mListViewHotels?.setAdapter(mHotelsAdapter)
        UtilsGUI.adjustNestedScrollContentOnPreLollipopDevices(mListViewHotels, findViewById<AppBarLayout>(R.id.appBar))
        // Shows whatever groups HotelManager already holds before the network response arrives.
        mHotelsList = HotelManager.hotelsGroupsList
        updateUI(mHotelsList)
    }

    fun updateUI(hotelsGroups: ArrayList<HotelsGroup>) {
        // An empty list clears the adapter's previous rows and hides any loading dialog. A
        // search with no matches therefore shows an empty list.
        mHotelsAdapter?.updateDataSet(hotelsGroups)
        if (hotelsGroups.isEmpty()) {
            Utils.hideLoadingDialog()
            return
        }
        // The click delegate is set again on every update, including updates after search
        // filtering.
        UtilsGUI.expandAllItemsOnExpendableListView(mListViewHotels, mHotelsAdapter)
        mHotelsAdapter?.setItemDelegate(object : CustomSectionedGridAdapter.ItemDelegate<Hotel> {
            override fun onItemClicked(selectedHotel: Hotel) {
                // A hotel whose custom options mark the venue closed only shows a toast. Missing
                // custom options count as open.
                if (selectedHotel.customOptions?.venueClosed == true) {
                    Toast.makeText(
                        this@ParticipatingHotels,
                        resources.getString(R.string.closed_venue),
                        Toast.LENGTH_LONG
                    ).show()
                    return
                }
                // In the dual-pane type the hotel is stored in HotelManager and shown in the right
                // pane. Otherwise a check-in request is sent with the hotel id as a string, and
                // its success comes back through HOTEL_CHECK_IN.
                if (mScreenType == SCREEN_TYPE.ALL_HOTELS_GO_DETAILS) {
                    HotelManager.selectedHotel = selectedHotel
                    changeRightContent(HotelDetailsFragment(), true)
                } else {
                    Utils.showLoadingDialog(this@ParticipatingHotels)
                    HotelManager.checkInUser(
                        selectedHotel.id.toString(),
                        HotelResponseHandler(CallbackType.HOTEL_CHECK_IN)
                    )
                }
            }
        })
        Utils.hideLoadingDialog()
    }

    /**
     * Opens the main navigation, closes the cached activity and finishes this one, so back does
     * not return to the hotel list.
     */
    fun successfulCheckInPerformed() {
        Utils.startClassActivity(this, BaseNavigationActivity::class.java, true)
        Utils.closeCachedActivity()
        finish()
    }

    override fun onRetryButtonTapped() {
        super.onRetryButtonTapped()
        // Retry repeats the whole load, including the location check and any permission card.
        loadHotelsGroupsAccordingToUserLocation()
    }

    private fun configureSearchView(searchView: SearchView) {
        // Filtering runs on every keystroke as well as on submit. Returning false leaves the
        // search view's default handling in place.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                updateHotelListWithFilteredResults(query)
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                updateHotelListWithFilteredResults(newText)
                return false
            }
        })
    }

    /**
     * The filtered groups go straight to updateUI, so a query with no matches shows an empty list.
     */
    private fun updateHotelListWithFilteredResults(query: String) {
        val filteredResults: ArrayList<HotelsGroup> = HotelManager.filterHotelList(query)
        updateUI(filteredResults)
    }

    //----------- Handlers -----------------------------------------
    private inner class HotelResponseHandler : BaseActivity.BaseResponseHandler<HotelRestResponse> {
        constructor(requestType: CallbackType) : super(requestType)
        /**
         * Returns true only for a hotel-group response. A check-in success and any other callback
         * type fall through to false.
         */
        override fun handleSuccess(response: HotelRestResponse): Boolean {
            when (callbackType) {
                CallbackType.HOTELS_GROUP -> {
                    // - Populate list with hotels ...
                    mHotelsList = response.hotelsGroups
                    updateUI(mHotelsList)
                    return true
                }

                CallbackType.HOTEL_CHECK_IN -> {
                    successfulCheckInPerformed()
                }

                else -> {}
            }
            return false
        }

        override fun onFailure(messageError: String) {
            // A failed hotel-group load shows a retry view, which leads back to
            // onRetryButtonTapped. A failed check-in shows a plain error view.
            if (callbackType == CallbackType.HOTELS_GROUP) showNetworkErrorRetryView(messageError, callbackType)
            else showNetworkErrorView(messageError)
        }
    }

    //----------- end Handlers -------------------------------------------
    companion object {
        /**
         * Intent extra keys read in onCreate. The type value must be the name of a SCREEN_TYPE
         * constant.
         */
        const val SCREEN_TITLE_KEY = "screen.title.key"
        const val SCREEN_TYPE_KEY = "screen.type.key"
    }
}
