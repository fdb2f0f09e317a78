/*
 * Builds the hotel home screen as a grid of items (header, permission card, daily list, navigation
 * tiles, imprint) and shows an optional bottom call-to-action card. Data comes from the
 * activity-scoped navigation groups view model, a fragment-scoped daily list view model, the user
 * loaded from the web service and radio events from EventBus, and each of these triggers
 * updateAllItems, which rebuilds the whole list and hands it to the adapter. Item clicks are
 * routed by item type to in-app navigation, detail screens or the browser. The action bar is
 * replaced with a logo and title toolbar pair, made translucent once the view is posted, and
 * reverted in onDestroyView.
 */
package de.zenvevan.presentation.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import de.zenvevan.R
import de.zenvevan.data.activity.Activity
import de.zenvevan.data.booking.Booking
import de.zenvevan.data.navigation.Navigation
import de.zenvevan.data.navigation.NavigationGroupsExtras
import de.zenvevan.databinding.WelcomeHomeHotelFragmentBinding
import de.zenvevan.extensions.models.findElement
import de.zenvevan.managers.HotelManager
import de.zenvevan.managers.UserManager
import de.zenvevan.presentation.BaseNavigationActivity
import de.zenvevan.presentation.components.adapters.HomeItem
import de.zenvevan.presentation.components.adapters.HomeWelcomeTabsAdapter
import de.zenvevan.presentation.components.model.TranslucentActionBarConfigurator
import de.zenvevan.presentation.components.model.homeWelcome.HomeItemFactory
import de.zenvevan.presentation.components.model.homeWelcome.HomeItemsBuilder
import de.zenvevan.presentation.components.model.homeWelcome.items.HomeItemDailyList
import de.zenvevan.presentation.components.model.homeWelcome.items.HomeItemDailyListViewModel
import de.zenvevan.presentation.components.model.homeWelcome.items.HomeItemImprint
import de.zenvevan.presentation.components.model.homeWelcome.items.tiles.HomeItemImageTileNavigationAction
import de.zenvevan.presentation.components.model.homeWelcome.items.tiles.HomeItemTileNavigationAction
import de.zenvevan.presentation.components.model.homeWelcome.lifecycleViewModels.DailyListLifecycleViewModel
import de.zenvevan.presentation.components.views.EqualSpaceItemDecoration
import de.zenvevan.presentation.components.views.HomeItemDailyViewModel
import de.zenvevan.presentation.components.views.RecyclerViewScrollListenerTranslucentNavigationTransition
import de.zenvevan.presentation.components.views.navigation.actions.ActionNavigationItemRadio
import de.zenvevan.presentation.components.views.navigation.actions.ActionableNavigationItem
import de.zenvevan.presentation.components.views.navigation.livedata.NavigationGroupsSharedViewModel
import de.zenvevan.presentation.search.GlobalSearch
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.webservice.response.BaseRestResponse
import de.zenvevan.utils.ActionBarConfigurator
import de.zenvevan.utils.BuffetWinnersCallHandler
import de.zenvevan.utils.GAUtils
import de.zenvevan.utils.Utils
import de.zenvevan.utils.UtilsGUI
import de.zenvevan.utils.mediaServices.RadioServiceMessageEventBus
import de.zenvevan.utils.permissionCard.PermissionRequestUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HomeWelcomeHotelFragment : BaseFragment(), Toolbar.OnMenuItemClickListener {

    /**
     * Replaced in setupRecycleView by an adapter that carries the click listener; the scroll
     * listener and span lookup read this field at call time, so they see the replacement.
     */
    var tabsAdapter = HomeWelcomeTabsAdapter()
    /**
     * Serves as both the grid span count and the item decoration's column count; it is lazy
     * because resources need an attached fragment.
     */
    private val numberOfRows by lazy {
        resources.getInteger(R.integer.home_welcome_tabs_number_of_rows)
    }
    private lateinit var binding: WelcomeHomeHotelFragmentBinding
    private val permissionRequestUtils by lazy { PermissionRequestUtils(context) }
    private val homeItemsBuilder = HomeItemsBuilder()
    private val dailyListLifecycleViewModel: DailyListLifecycleViewModel by viewModels()
    private val navigationGroupsSharedViewModel: NavigationGroupsSharedViewModel by activityViewModels()
    /**
     * Stays null until the posted setup in setupTranslucentActionBar runs, so onDestroyView must
     * use a safe call.
     */
    private var translucentActionBarConfigurator: TranslucentActionBarConfigurator? = null
    private val recyclerViewScrollListener by lazy {
        object : RecyclerViewScrollListenerTranslucentNavigationTransition() {
            /**
             * Ties the toolbar transition to the header image row by comparing the adapter's view
             * type at the position with HEADER_IMAGE's ordinal, so the adapter's view types must
             * be those ordinals.
             */
            override fun validationRuleToPerformTransitionWileScrolling(itemPosition: Int) = tabsAdapter.getItemViewType(itemPosition) == HomeItem.ViewHolderType.HEADER_IMAGE.ordinal

            override fun startTransitionAfterItemPosition() = 0
        }
    }

    /**
     * Both tile variants go through the same navigation handler; any other item type, such as the
     * header or the permission card, ignores clicks.
     */
    private val itemClickListener: (HomeItem) -> Unit = {
        when (it) {
            is HomeItemTileNavigationAction -> handleSelectionNavigationTileItem(it.navigationAction)
            is HomeItemImageTileNavigationAction -> handleSelectionNavigationTileItem(it.navigationAction)
            is HomeItemDailyList -> handleSelectionDailyListItem(it)
            is HomeItemImprint -> handleSelectionImprintItem(it.url)

            else -> {}
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must exist before configureActionBar, because setupTitleToolbar takes
        // binding.root.
        binding = WelcomeHomeHotelFragmentBinding.inflate(inflater, container, false)
        configureActionBar()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTranslucentActionBar(view)
        setupRecycleView()
        registerLifecycleObservers()
        // Loads only on first creation; after a restore, the observers registered just above
        // receive the latest LiveData values held by the view models.
        if (savedInstanceState == null) reloadData()
    }


    override fun onResume() {
        super.onResume()
        // Paired with the unregister in onPause, so radio events arrive only while resumed;
        // EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this)
        GAUtils.trackScreenName("Start Screen", lifecycleActivity)
        // Rebuilds on every resume so hotel, user and permission state read by the factory is
        // current.
        updateAllItems()
        navigationVotingSyncIfNecessary()
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        translucentActionBarConfigurator?.revertTranslucentTitleBarOnPhone()
    }

    private fun configureActionBar() {
        //override the default one
        mActionBarConfigurator = ActionBarConfigurator()
        mActionBarConfigurator.setupActionBarLogoToolbar(lifecycleActivity as AppCompatActivity?)
        mActionBarConfigurator.setupTitleToolbar(binding.root)
    }

    private fun navigationVotingSyncIfNecessary() {
        // Looks up the navigation element with the key "voting"; only when it exists and has a
        // payload id are the current matches stored for that id.
        val idVoting = navigationGroupsSharedViewModel.currentNavigationGroups.findElement("voting")?.payload?.id
        idVoting?.let {
            BuffetWinnersCallHandler().saveCurrentMatchesIfValid(it)
        }
    }

    private fun reloadData() {
        // The user request's handler calls updateAllItems on success, so the header is refreshed
        // once the user arrives.
        navigationGroupsSharedViewModel.startLoading()
        loadDailyList()
        UserManager.loadUserFromWS(HomeWelcomeHotelFragmentResponseHandler(CallbackType.USER_SHOW), null)
    }

    private fun loadDailyList() {
        // The enabled flags for activities and bookings decide what the daily list view model
        // loads.
        navigationGroupsSharedViewModel.currentNavigationEnabledTypes.apply {
            dailyListLifecycleViewModel.updateDailyList(activitiesEnabled, bookingsEnabled)
        }
    }

    private fun registerLifecycleObservers() {
        navigationGroupsSharedViewModel.navigationsHomePage.observe(viewLifecycleOwner, Observer {
            // The radio item is invalidated before the rebuild so the tiles reflect the new
            // navigation; this step is skipped when the fragment has no context.
            context?.run { ActionNavigationItemRadio.invalidateRadio(this) }
            updateAllItems()
        })

        // Extras only affect the bottom call-to-action, so only that part is refreshed here.
        navigationGroupsSharedViewModel.navigationExtras.observe(viewLifecycleOwner, Observer {
            updateExtras(it)
        })

        dailyListLifecycleViewModel.dailyListData.observe(viewLifecycleOwner, Observer {
            updateAllItems()
        })
    }

    private fun actionOfDailyList(homeItemDailyListViewModel: HomeItemDailyListViewModel) {
        (lifecycleActivity as BaseNavigationActivity).navigateToItemByType(homeItemDailyListViewModel.navigationType)
    }

    private fun updateAllItems() {
        homeItemsBuilder.run {
            // A new factory is used for each section, and rebuildItems assembles the sections into
            // the list the adapter displays.
            setHeaderItem(HomeItemFactory().createHeaderItem(HotelManager.checkedHotel, UserManager.user))
            setPermissionItem(HomeItemFactory().createPermissionItem(permissionRequestUtils))
            setDailyListItem(HomeItemFactory().createDailyListItem(dailyListLifecycleViewModel.dailyListData.value, ::actionOfDailyList))
            setHomePageTilesItems(HomeItemFactory().createHomeItemsTiles((navigationGroupsSharedViewModel.currentHomePageItems)))
            setImprintItem(HomeItemFactory().createImprintItem())
            rebuildItems().let {
                tabsAdapter.updateDataSet(it)
            }
        }
        // Extras are reapplied after every rebuild, so the bottom card follows the shared view
        // model's current value.
        updateExtras(navigationGroupsSharedViewModel.currentExtras)
    }

    private fun updateExtras(navigationExtras: NavigationGroupsExtras?) {
        updateCTABottomLayout(navigationExtras?.homeBottomCTA)
    }

    /**
     * A null CTA or a missing fragment context falls through to hide the card; only a fully
     * configured card returns early.
     */
    private fun updateCTABottomLayout(ctaBottomNavigation: Navigation?) {
        ctaBottomNavigation?.let {
            binding.ctaBottomLayout.ctaLayout.apply {
                visibility = View.VISIBLE
                val navigationItem = ActionableNavigationItem.create(it)
                // Hex strings such as "#1A73E8" are parsed with Color.parseColor, which throws
                // IllegalArgumentException on an unknown format; a missing color leaves the card's
                // current color.
                val bottomCTACardViewColor = it.payload?.tertiaryColor?.let { color -> Color.parseColor(color) }
                val bottomCTACardViewTextColor = it.payload?.onTertiaryColor?.let { color -> Color.parseColor(color) }

                bottomCTACardViewColor?.let { color -> binding.ctaBottomLayout.bottomCtaCardView.setCardBackgroundColor(color) }
                bottomCTACardViewTextColor?.let { color -> binding.ctaBottomLayout.bottomCtaCardViewText.setTextColor(color) }

                binding.ctaBottomLayout.bottomCtaCardViewText.text = it.title

                val fragmentContext = this@HomeWelcomeHotelFragment.context
                if (fragmentContext != null) {
                    binding.ctaBottomLayout.ctaLayout.setOnClickListener { view ->
                        run {
                            // When ActionableNavigationItem.create returned null, the click does
                            // nothing.
                            navigationItem?.performAction(fragmentContext)
                        }
                    }
                    // Returning here skips the hiding below, which therefore runs only when no
                    // card was configured.
                    return
                }
            }
        }
        binding.ctaBottomLayout.apply {
            ctaLayout.visibility = View.GONE
        }
    }

    private fun setupRecycleView() {
        // The adapter starts empty and is filled by updateAllItems.
        tabsAdapter = HomeWelcomeTabsAdapter(emptyList(), itemClickListener)
        val layoutManager = GridLayoutManager(context, numberOfRows).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Span sizes come from the adapter's current items, so the grid's span count
                    // and the adapter's list must come from the same numberOfRows and dataset.
                    return tabsAdapter.items[position].viewHolderType.computeSpanSize(numberOfRows)
                }
            }
        }
        binding.welcomeRecyclerView.apply {
            // Adapter content changes do not resize the RecyclerView itself, so it skips a layout
            // pass for its own size.
            setHasFixedSize(true)
            this.layoutManager = layoutManager
            adapter = tabsAdapter
            addItemDecoration(EqualSpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.home_tabs_items_padding), numberOfRows))
        }
    }


    private fun setupTranslucentActionBar(view: View) {
        /*
        * Waiting until the fragment is completely rendered, then do the changes to the actionbar
        * */
        view.post {
            // The posted runnable can run after the activity is gone or finishing, so it bails out
            // in those cases.
            val activity = lifecycleActivity ?: return@post
            if (activity.isFinishing) return@post
            // The search menu is added to both bars with this fragment as listener, so its clicks
            // reach onMenuItemClick.
            mActionBarConfigurator.addMenuOnLogoBar(R.menu.search_menu, this@HomeWelcomeHotelFragment)
            mActionBarConfigurator.addMenuOnTitleBar(R.menu.search_menu, this@HomeWelcomeHotelFragment)
            translucentActionBarConfigurator = TranslucentActionBarConfigurator(activity, mActionBarConfigurator)
            translucentActionBarConfigurator?.setupTranslucentTitleBarOnPhone()
            // The scroll transition and zero elevation apply only when a title toolbar exists.
            mActionBarConfigurator?.titleToolbar?.also { toolbar ->
                recyclerViewScrollListener.setup(toolbar, binding.welcomeRecyclerView)
                toolbar.elevation = 0f
                UtilsGUI.configureWeatherDetailsBlurListener(activity)
            }
        }
    }

    private fun displayNavigationOfDailyItem(homeItemDailyViewModel: HomeItemDailyViewModel) {
        // The type of the daily entry's underlying object picks the detail screen: an Activity by
        // its id, a Booking passed whole; any other type opens nothing.
        val fragment: BaseFragment? = when (val viewModel = homeItemDailyViewModel.viewModelObject) {
            is Activity -> ActivityDetailsFragment.newInstance(viewModel.id)
            is Booking<*> -> BookingDetailsFragment.newInstance(viewModel)
            else -> null
        }
        fragment?.let {
            // The prefix attributes the detail screen's tracking to the start screen.
            it.setGoogleAnalyticsCategoryPrefix("Start")
            (lifecycleActivity as BaseNavigationActivity).changeScreenContent(it, true)
        }
    }

    /**
     * Each radio service message rebuilds the items so radio tiles show the new state, then closes
     * the loading dialog.
     */
    @Subscribe
    fun onEvent(event: RadioServiceMessageEventBus) {
        updateAllItems()
        Utils.hideLoadingDialog()
    }


    private fun handleSelectionNavigationTileItem(navigationAction: ActionableNavigationItem) {
        // Tiles with an app menu config navigate inside the host activity by menu item type;
        // others perform their own action with the activity as context, or do nothing if it is
        // detached.
        if (navigationAction.appMenuNavigationConfig != null) {
            (lifecycleActivity as? BaseNavigationActivity)?.navigateToItemByType(navigationAction.appMenuNavigationConfig!!.navigationAppMenuItemType!!)
        } else {
            lifecycleActivity?.let {
                navigationAction.performAction(it)
            }
        }
    }

    private fun handleSelectionDailyListItem(homeItem: HomeItemDailyList) {
        // A null selection becomes -1, for which getOrNull returns null, so nothing opens; an
        // out-of-range index behaves the same way.
        val indexSelected = homeItem.selectedIndex ?: -1
        homeItem.viewModel.dailyList.getOrNull(indexSelected)?.let {
            displayNavigationOfDailyItem(it)
        }
    }

    private fun handleSelectionImprintItem(imprintUrl: String?) {
        Utils.browseWebPage(lifecycleActivity as BaseNavigationActivity, imprintUrl)
    }

    private inner class HomeWelcomeHotelFragmentResponseHandler(requestType: CallbackType) : BaseResponseHandler<BaseRestResponse>(requestType) {
        /**
         * Failures are ignored, and the list keeps its previous content.
         */
        override fun onFailure(messageError: String?) {
        }

        override fun handleSuccess(response: BaseRestResponse): Boolean {
            // Only the USER_SHOW request is issued by this fragment, so the other branch never
            // runs here.
            when (callbackType) {
                CallbackType.USER_SHOW -> updateAllItems()
                else -> {}
            }
            return false
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Every menu item is reported as handled, but only the search action starts GlobalSearch.
        if (item?.itemId == R.id.action_search) Utils.startClassActivity(lifecycleActivity, GlobalSearch::class.java, true)
        return true
    }

}
