/*
 * Shows activities grouped by date in an expandable list, with a horizontal date picker and a row
 * of interest filter bubbles above it. Data flows from activitiesArray through
 * ActivitiesManager.groupActivitiesByDate into activitiesGroups, which feeds both the list adapter
 * and the date picker adapter, so every change regroups and pushes to both. Response handlers
 * deliver loaded activities, availabilities and interests into updateUI, updateAvailabilities and
 * updateInterestsLayout. When scrolling stops, the ids of visible bookable activities are sent off
 * for availabilities, which are then attached to those activities. Tapping a row or following a
 * deep link opens a details fragment in the host's right pane, and a favorite change there reloads
 * the list through the listener callback.
 */
package de.zenvevan.presentation.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ExpandableListView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import de.zenvevan.R
import de.zenvevan.data.InterestsGroup
import de.zenvevan.data.activity.ActivitiesGroup
import de.zenvevan.data.activity.Activity
import de.zenvevan.data.booking.Availability
import de.zenvevan.managers.ActivitiesManager
import de.zenvevan.managers.InterestsManager
import de.zenvevan.presentation.BaseNavigationActivity
import de.zenvevan.presentation.SlidingPaneActivity
import de.zenvevan.presentation.components.adapters.ActivitiesListAdapter
import de.zenvevan.presentation.components.adapters.DatePickerRecyclerViewAdapter
import de.zenvevan.presentation.components.adapters.InterestsRecyclerViewAdapter
import de.zenvevan.presentation.components.interfaces.FragmentBackHandlerInterface
import de.zenvevan.presentation.components.views.BubbleFiltersDivider
import de.zenvevan.presentation.components.views.CustomSwitchView
import de.zenvevan.presentation.components.views.NoContentView
import de.zenvevan.presentation.components.views.RecyclerViewHalfItemEndConfigurator
import de.zenvevan.presentation.components.views.breadcrumbsHeaderView.ActivitiesScrollListener
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.webservice.response.ActivityRestResponse
import de.zenvevan.services.webservice.response.AvailabilityRestResponse
import de.zenvevan.services.webservice.response.InterestResponse
import de.zenvevan.utils.Utils
import de.zenvevan.utils.UtilsGUI
import ro.dralato.weather.widgets.SmallWeatherView

open class BaseActivitiesFragment : DeepLinkingFragment<Activity>(),
    BaseFragment.BaseFragmentDetailsFavoriteStateListener, FragmentBackHandlerInterface,
    ActivitiesScrollListener.ListViewIdleListener, ActivitiesScrollListener.OnScrollListener {

    /**
     * When true, activity responses for ACTIVITIES_GET do not replace the list and only dismiss
     * dialogs, the empty view shows its default content, and updateFavoriteObjects reads
     * favorites.
     */
    protected var isFavorite: Boolean = false
    /**
     * Source list for every regrouping; null and empty both count as empty in hasEmptyActivities,
     * and updateAvailabilities writes availabilities onto its elements.
     */
    protected var activitiesArray: ArrayList<Activity>? = null
    /**
     * Rebuilt from activitiesArray on each update; its order defines the group positions used by
     * the list, the date picker and scrollToGroup, and at most one element carries isSelected.
     */
    private lateinit var activitiesGroups: ArrayList<ActivitiesGroup>
    private var interestsArray: ArrayList<InterestsGroup> = ArrayList()
    private var activitiesScrollListener: ActivitiesScrollListener? = null
    private lateinit var noContentView: NoContentView
    protected lateinit var loadingActivitiesProgress: ProgressBar
    protected lateinit var emptyFooterView: View
    private lateinit var datePickerRecyclerView: RecyclerView
    protected lateinit var smallWeatherView: SmallWeatherView
    protected lateinit var favoriteNotificationsSwitchView: CustomSwitchView
    protected lateinit var interestsRecyclerView: RecyclerView
    private lateinit var datePickerRecyclerViewAdapter: DatePickerRecyclerViewAdapter
    private lateinit var interestsRecyclerViewAdapter: InterestsRecyclerViewAdapter

    private lateinit var expandableListView: ExpandableListView
    protected lateinit var listAdapter: ActivitiesListAdapter


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Keeps the fragment instance, and thus activitiesArray, across configuration changes, so
        // onViewCreated can regroup data that is already loaded.
        retainInstance = true
        return super.createFragmentView(R.layout.screen_activities_list, inflater, container)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        noContentView = view.findViewById(de.promptus.mssngr.berghotel_hammersbach.R.id.no_content_view)
        expandableListView = view.findViewById(R.id.activities_expandable_list_view)
        smallWeatherView = view.findViewById(de.promptus.mssngr.berghotel_hammersbach.R.id.small_weather_view)
        favoriteNotificationsSwitchView = view.findViewById(R.id.notification_switch_view)
        interestsRecyclerView = view.findViewById(de.promptus.mssngr.berghotel_hammersbach.R.id.filters_recycler_view)
        datePickerRecyclerView = view.findViewById(R.id.date_picker_recycler_view)

        UtilsGUI.adjustNestedScrollContentOnPreLollipopDevices(
            expandableListView,
            requireView().findViewById<AppBarLayout>(R.id.appBar)
        )

        with(LayoutInflater.from(lifecycleActivity)) {

            // Inflated against the list for layout params but not attached; it is added as a
            // non-selectable footer with no data, and its empty view and progress bar are exposed
            // to subclasses.
            val footer = inflate(R.layout.activities_footer_view, expandableListView, false)
            emptyFooterView = footer.findViewById(R.id.empty_footer)
            loadingActivitiesProgress = footer.findViewById(R.id.loading_activities_progress)
            expandableListView.addFooterView(footer, null, false)
        }
        // activitiesArray may still be null here on first creation; the adapter is built anyway
        // and refilled later through setDataSet.
        activitiesGroups = ActivitiesManager.groupActivitiesByDate(activitiesArray)
        listAdapter = ActivitiesListAdapter(lifecycleActivity, activitiesGroups)

        expandableListView.setAdapter(listAdapter)
        smallWeatherView.visibility = View.GONE

        // Returning true consumes header taps, so groups never collapse and stay expanded after
        // expandAllItemsOnExpendableListView.
        expandableListView.setOnGroupClickListener { parent, v, groupPosition, id -> true }

        expandableListView.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
            selectItemOnList(groupPosition, childPosition)
            // Returning false leaves the list's default child click handling in place after the
            // details screen is opened.
            false
        }

        // The fragment acts as both the idle listener, which fetches availabilities, and the
        // scroll listener, which syncs the date picker.
        activitiesScrollListener = ActivitiesScrollListener(this, this)
        expandableListView.setOnScrollListener(activitiesScrollListener)
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so cached activities are rendered again before loadActivities is
        // asked for fresh data.
        initFragment()
    }

    override fun couldHandleOnBackPressed(): Boolean {
        (lifecycleActivity as BaseNavigationActivity).backPressedFromFragment()
        // The back press is always handed to the host activity and reported as handled.
        return true
    }

    private fun initFragment() {
        if (!hasEmptyActivities()) {
            activitiesGroups = ActivitiesManager.groupActivitiesByDate(activitiesArray)
            listAdapter.setDataSet(activitiesGroups)
            updateDatePickerLayout()
            UtilsGUI.expandAllItemsOnExpendableListView(expandableListView, listAdapter)
        }
        loadActivities()
    }

    /**
     * In this class it only shows the progress bar when nothing is cached; being open, a subclass
     * can add the actual request.
     */
    protected open fun loadActivities() {
        if (hasEmptyActivities()) {
            showLoadingProgressBar()
        }
    }

    protected inner class InterestsResponseHandler(requestType: CallbackType) :
        BaseFragment.BaseResponseHandler<InterestResponse>(requestType) {
        /**
         * The response body is not read; for INTERESTS_GET_ALL the bubbles are rebuilt from
         * InterestsManager and true marks the response handled, while any other type returns
         * false.
         */
        override fun handleSuccess(response: InterestResponse): Boolean {
            when (callbackType) {
                CallbackType.INTERESTS_GET_ALL -> {
                    updateInterestsLayout()
                    return true
                }
                else -> {}
            }
            return false
        }
    }

    protected inner class AvailabilityResponseHandler(requestType: CallbackType) :
        BaseFragment.BaseResponseHandler<AvailabilityRestResponse?>(requestType) {
        /**
         * A null response passes null availabilities on, which makes updateAvailabilities return
         * without changes.
         */
        override fun handleSuccess(response: AvailabilityRestResponse?): Boolean {
            if (callbackType === CallbackType.AVAILABILITIES_GET) {
                updateAvailabilities(response?.activityAvailabilities)
                return true
            }
            return false
        }
    }

    /**
     * Flat visible positions are mapped to packed positions; headers and the footer yield child -1
     * and are skipped. Example: visible rows 3..7, with row 3 a header and rows 4..7 children,
     * give up to four ids, and only bookable ones are kept.
     */
    override fun onListViewIdle() {
        val firstGroupPosition: Int = expandableListView.firstVisiblePosition
        val lastGroupPosition: Int = expandableListView.lastVisiblePosition
        val searchedIds = ArrayList<String>()

        for (i in firstGroupPosition..lastGroupPosition) {
            val childPosition =
                ExpandableListView.getPackedPositionChild(expandableListView.getExpandableListPosition(i))
            if (childPosition != -1) {
                val groupPosition =
                    ExpandableListView.getPackedPositionGroup(expandableListView.getExpandableListPosition(i))
                val activity = listAdapter.getChild(groupPosition, childPosition)
                if (activity.bookable) {
                    searchedIds.add(activity.id.toString())
                }
            }
        }
        // Fetch availabilities
        if (searchedIds.isNotEmpty()) {
            // All collected ids go out in one request, and the result comes back through
            // AvailabilityResponseHandler.
            ActivitiesManager.getAvailabilities(
                searchedIds,
                AvailabilityResponseHandler(CallbackType.AVAILABILITIES_GET)
            )
        }
    }

    /**
     * Selects in the date picker the group of the first visible row, so a list showing children of
     * group 2 at its top highlights date 2.
     */
    override fun onScroll() {
        val firstItem: Int = expandableListView.firstVisiblePosition
        val firstItemPositionGroup =
            ExpandableListView.getPackedPositionGroup(expandableListView.getExpandableListPosition(firstItem))
        if (activitiesGroups.isNotEmpty()) {
            changeDatePickerSelection(activitiesGroups[firstItemPositionGroup])
        }
    }

    /**
     * Scrolls to and marks the tapped child first, then resolves the same child from the adapter
     * to open its details.
     */
    private fun selectItemOnList(groupPosition: Int, childPosition: Int) {
        UtilsGUI.selectAndScrollAtChildOnExpandableListView(
            expandableListView,
            groupPosition,
            childPosition,
            false
        )
        val activity = listAdapter.getChild(groupPosition, childPosition)

        // open details screen or update right content when available
        showActivityDetailsScreen(activity)
    }

    /**
     * A new details fragment is built for each selection, with this fragment as favorite listener
     * so that didChangeFavoriteStateOnDetailsScreen can reload the list.
     */
    private fun showActivityDetailsScreen(activity: Activity) {
        val fragment: ActivityDetailsFragment = ActivityDetailsFragment.newInstance(activity.id)
        fragment.setGoogleAnalyticsCategoryPrefix("Activities")
        fragment.setFavoriteStateListener(this)
        (lifecycleActivity as SlidingPaneActivity).changeRightContentIfExists(
            fragment,
            true
        )
    }

    /**
     * Order matters: regroup, refresh the adapter, expand all groups before choosing a first item,
     * then rebuild the date picker over the new groups.
     */
    protected open fun updateUI(activities: ArrayList<Activity>?) {
        activitiesGroups = ActivitiesManager.groupActivitiesByDate(activities)
        listAdapter.setDataSet(activitiesGroups)
        UtilsGUI.expandAllItemsOnExpendableListView(expandableListView, listAdapter)
        preselectFirstItemOnTablet()
        updateDatePickerLayout()
        // The interest bubbles are built only once, while the recycler has no adapter yet.
        if (interestsRecyclerView.adapter == null) {
            updateInterestsLayout()
            scrollToSelectedBubble()
        }
        // Posted to the main looper so the idle scan runs after the list has laid out the new rows
        // and the visible positions match the new data.
        if (activities != null && activities.isNotEmpty()) Handler(Looper.getMainLooper()).post(Runnable { onListViewIdle() })
    }

    private fun updateDatePickerLayout() {
        // A new adapter is created on every call over the current activitiesGroups; tapping a date
        // selects it and jumps the list to that group.
        datePickerRecyclerViewAdapter = DatePickerRecyclerViewAdapter(
            this.context,
            activitiesGroups
        ) { activitiesGroup: ActivitiesGroup ->
            changeDatePickerSelection(
                activitiesGroup
            )
            scrollToGroup(activitiesGroup)
        }
        datePickerRecyclerView.adapter = datePickerRecyclerViewAdapter
        datePickerRecyclerView.visibility = View.VISIBLE
    }

    /** Select the given group and unselect the previously selected one **/
    private fun changeDatePickerSelection(activitiesGroup: ActivitiesGroup) {
        // Clearing the first selected group before setting the new one keeps a single selected
        // date.
        val selectedGroup = activitiesGroups.firstOrNull { x -> x.isSelected }
        selectedGroup?.isSelected = false
        activitiesGroup.isSelected = true
        datePickerRecyclerViewAdapter.notifyDataSetChanged()
        datePickerRecyclerView.scrollToPosition(activitiesGroups.indexOf(activitiesGroup))
    }

    /** Scroll the list to the first element of the selected group **/
    private fun scrollToGroup(activitiesGroup: ActivitiesGroup) {
        // computeSectionPositions gives the flat position of each group header, and +1 lands on
        // its first child. Example: positions [0, 4, 9] and group 1 give setSelection(5).
        val groupPosition = activitiesGroups.indexOf(activitiesGroup)
        val positions = listAdapter.computeSectionPositions()
        expandableListView.setSelection(positions[groupPosition] + 1)
        // Posted so that availabilities for rows brought into view by the jump are requested once
        // the list has moved.
        Handler(Looper.getMainLooper()).post(Runnable { onListViewIdle() })
    }
    /**
     * The adapter is set immediately and once more after the next layout pass; the listener
     * removes itself, so each call recalculates only once, using the recycler's measured size.
     */
    protected open fun updateInterestsLayout() {
        interestsRecyclerView.visibility = View.VISIBLE
        interestsArray = InterestsManager.loadNonEmptyInterestGroups()
        setRecyclerViewAdapterAndProperties()
        interestsRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                interestsRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // recalculate the cells once the recycler view has been laid out
                setRecyclerViewAdapterAndProperties()
            }
        })
    }

    private fun setRecyclerViewAdapterAndProperties() {
        // Skipped while the fragment has no host activity, because the adapter needs that
        // activity.
        if (lifecycleActivity != null) {
            val interestCellDimension =
                resources.getDimension(R.dimen.bubble_filter_item_width)
            val interestCellRightPadding =
                resources.getDimension(R.dimen.bubble_filter_recycler_view_padding).toInt()
            // Built from the nominal bubble width and padding; its calculated cell sizes and
            // padding drive the divider decoration.
            val layoutManagerConfigurator = RecyclerViewHalfItemEndConfigurator(
                interestsRecyclerView,
                interestCellDimension,
                interestCellRightPadding
            )

            //calculate cell dimensions and horizontal padding
            val cellDimensionsAndPadding = layoutManagerConfigurator.calculateCellDimensionsAndPadding()
            val dividerItemDecoration =
                BubbleFiltersDivider(cellDimensionsAndPadding)
            interestsRecyclerViewAdapter = InterestsRecyclerViewAdapter(
                lifecycleActivity, interestsArray
            ) { interestsGroup: InterestsGroup ->
                changeInterestsAfterSelection(interestsGroup)
            }
            interestsRecyclerView.adapter = interestsRecyclerViewAdapter
            // Old decorations are removed first so that repeated calls do not stack dividers.
            UtilsGUI.removeRecyclerViewItemDecorations(interestsRecyclerView)
            interestsRecyclerView.addItemDecoration(dividerItemDecoration)

            layoutManagerConfigurator.addLeftPaddingIfNecessary()
        }
    }

    /**
     * Scrolls for each checked group in turn, so the last checked one wins. Example: with groups 2
     * and 5 checked, the row ends at position 5.
     */
    private fun scrollToSelectedBubble() {
        var i = 0
        for (group in interestsArray) {
            if (group.checked) {
                interestsRecyclerView.scrollToPosition(i)
            }
            i++
        }
    }

    private fun changeInterestsAfterSelection(interestsGroup: InterestsGroup) {
        // Runs off the UI thread: saves the selection, reloads non-empty groups, hands them to the
        // adapter on the UI thread, then reloads activities from the database, whose result
        // reaches handleSuccessfulResponseOfActivities.
        Thread {
            InterestsManager.updateInterestsSelection(interestsGroup)
            interestsArray = InterestsManager.loadNonEmptyInterestGroups()
            Utils.runOnUIThread(Runnable { interestsRecyclerViewAdapter.updateDataset(interestsArray) })
            ActivitiesManager.loadActivitiesFromDBAsync(
                ActivitiesResponseHandler(
                    CallbackType.ACTIVITIES_GET
                )
            )
        }.start()
    }

    /**
     * The date picker is always hidden; the flag only decides whether the list or the empty view
     * is visible.
     */
    protected fun displayEmptyInfoMessage(showEmptyMessages: Boolean) {
        datePickerRecyclerView.visibility = View.GONE

        if (isFavorite) {
            noContentView.loadDefaultView()
        } else {
            noContentView.loadViewOnlyWithText(getString(R.string.no_items))
        }

        expandableListView.visibility = if (showEmptyMessages) View.GONE else View.VISIBLE
        noContentView.visibility = if (showEmptyMessages) View.VISIBLE else View.GONE
    }

    /**
     * Opens the first activity only when group 0 has a child, the host has no right fragment yet
     * and the tablet-landscape resource is true.
     */
    private fun preselectFirstItemOnTablet() {
        if (listAdapter.groupCount > 0) {
            if (listAdapter.getChildrenCount(0) > 0) {
                val isRightFragmentAvailable =
                    (lifecycleActivity as SlidingPaneActivity).isRightFragmentAvailable
                if (!isRightFragmentAvailable && resources.getBoolean(R.bool.is_tablet_landscape)) {
                    selectItemOnList(0, 0)
                }
            }
        }
    }

    /**
     * Treats both a null list and an empty list as no activities.
     */
    fun hasEmptyActivities(): Boolean {
        return activitiesArray == null || activitiesArray!!.isEmpty()
    }


    /**
     * The lookup returns a pair of group and child positions; scrolling happens only for a
     * non-negative group, but details are opened either way.
     */
    override fun deepLinkingOnDetailsScreen(deepLinkObject: Activity) {
        // Find the index of the deep linked activity in group list
        val positions = ActivitiesManager.findActivityByIdFromGroup(
            listAdapter.activitiesGroups,
            (deepLinkObject.id)
        )

        selectAndScrollAtItemPosition(positions[0], positions[1])

        showActivityDetailsScreen(deepLinkObject)
    }

    /**
     * When objectBaseId is set, the recurrent activity is resolved from the id and that base id;
     * otherwise the result is the first activity in ActivitiesManager.activitiesList with the id,
     * or null.
     */
    override fun searchDeepLinkedObject(objectId: String, objectClassName: String): Activity? {
        // check for recurrent activity
        val id = Utils.convertStringToLong(objectId)
        // Recurrent activities are resolved through their base id; otherwise the activity is
        // looked up by its id in the loaded activities.
        val baseId = objectBaseId
        if (baseId != null) {
            return ActivitiesManager.getRecurrentActivity(id, baseId)
        }

        return ActivitiesManager.activitiesList?.firstOrNull { it.id == id }
    }


    private fun selectAndScrollAtItemPosition(
        selectedGroupPosition: Int,
        selectedChildPosition: Int
    ) {
        // Clears the list's selected state before scrolling to the new child.
        expandableListView.isSelected = false

        if (selectedGroupPosition >= 0) {
            UtilsGUI.selectAndScrollAtChildOnExpandableListView(
                expandableListView,
                selectedGroupPosition,
                selectedChildPosition,
                true
            )
        }
    }

    /**
     * In favorite mode the loaded list is dropped and only the dialogs are closed; otherwise it
     * becomes activitiesArray and is rendered.
     */
    fun handleSuccessfulResponseOfActivities(messages: ArrayList<Activity>?) {
        if (isFavorite) {

            dismissAllLoadingDialogs()
        } else {
            activitiesArray = messages
            updateUI(messages)
        }
    }


    /**
     * Reloads favorites or the full list, depending on isFavorite, and re-renders it through
     * updateUI.
     */
    override fun didChangeFavoriteStateOnDetailsScreen() {
        // reload the data set of the adapter after a favorite state change
        activitiesArray = updateFavoriteObjects()
        updateUI(activitiesArray)
    }

    fun updateFavoriteObjects(): ArrayList<Activity>? {
        return if (isFavorite) ActivitiesManager.getFavoriteActivities() else ActivitiesManager.activitiesList
    }

    /**
     * Each availability is written onto the first activity whose id equals its messageId, so the
     * cost grows with availabilities times activities. The list is then regrouped and the date
     * picker rebuilt, without expandAllItemsOnExpendableListView.
     */
    open fun updateAvailabilities(availabilities: ArrayList<Availability>?) {
        if (availabilities == null || activitiesArray == null) return

        availabilities.forEach { availability: Availability ->
            for (activity in activitiesArray!!) {
                if (availability.messageId == activity.id) {
                    activity.availability = availability
                    break
                }
            }
        }
        activitiesGroups = ActivitiesManager.groupActivitiesByDate(activitiesArray)
        listAdapter.setDataSet(activitiesGroups)
        updateDatePickerLayout()
    }


    protected inner class ActivitiesResponseHandler(requestType: CallbackType) :
        BaseFragment.BaseResponseHandler<ActivityRestResponse>(requestType) {
        override fun handleSuccess(response: ActivityRestResponse): Boolean {
            // ACTIVITIES_GET takes filteredActivities through the favorite-aware path;
            // CONVENTION_ACTIVITIES takes activitiesArray and renders it regardless of isFavorite;
            // any other type returns false.
            when (callbackType) {
                CallbackType.ACTIVITIES_GET -> {
                    handleSuccessfulResponseOfActivities(response.filteredActivities)
                    return true
                }
                CallbackType.CONVENTION_ACTIVITIES -> {
                    activitiesArray = response.activitiesArray
                    updateUI(activitiesArray)
                    return true
                }
                else -> {}
            }
            return false
        }
    }

}
