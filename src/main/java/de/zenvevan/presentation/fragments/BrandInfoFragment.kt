/*
 * Shows a brand directory as a grid of tiles inside a sliding-pane screen. The grid holds either
 * the root folder, fetched from the web service, or a subfolder handed over by a parent instance.
 * The root instance requests the directory and the user on resume, when the details pane closes
 * and on retry. Each response rebuilds the adapter's items from displayedFolder through
 * BrandInfoItemFactory. Tapping a tile opens the venue flow, pushes a new instance for a
 * subfolder, shows node details, checks the user into a hotel or opens the imprint page.
 */
package de.zenvevan.presentation.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.zenvevan.R
import de.zenvevan.data.BaseObjects
import de.zenvevan.data.directory.DirectoryFolder
import de.zenvevan.data.directory.VenuesFolderNode
import de.zenvevan.managers.ApplicationInfoManager
import de.zenvevan.managers.BrandManager
import de.zenvevan.managers.HotelManager
import de.zenvevan.managers.UserManager
import de.zenvevan.presentation.BaseNavigationActivity
import de.zenvevan.presentation.BrandInfoActivity
import de.zenvevan.presentation.ConventionEmpty
import de.zenvevan.presentation.ParticipatingHotels
import de.zenvevan.presentation.SlidingPaneActivity
import de.zenvevan.presentation.components.adapters.BrandInfoAdapter
import de.zenvevan.presentation.components.adapters.BrandInfoItem
import de.zenvevan.presentation.components.interfaces.SlidingPaneFragmentInterface
import de.zenvevan.presentation.components.model.brandInfo.BrandInfoImprint
import de.zenvevan.presentation.components.model.brandInfo.BrandInfoItemFactory
import de.zenvevan.presentation.components.model.brandInfo.BrandInfoItemNode
import de.zenvevan.presentation.components.model.brandInfo.BrandInfoItemStayCountDown
import de.zenvevan.presentation.components.views.EqualSpaceItemDecoration
import de.zenvevan.presentation.components.views.RecyclerViewScrollListenerTranslucentNavigationTransition
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.webservice.response.BaseRestResponse
import de.zenvevan.services.webservice.response.DirectoryRestResponse
import de.zenvevan.utils.GAUtils
import de.zenvevan.utils.Utils

class BrandInfoFragment : BaseFragment(), SlidingPaneFragmentInterface {

    /**
     * Folder being rendered. A parent instance sets it before showing a subfolder; on the root
     * instance it is replaced by each BRAND_DIRECTORY_INFO response. While it is null, nothing is
     * rendered.
     */
    var displayedFolder: DirectoryFolder? = null
    /**
     * True only on instances created by the click listener for a subfolder. It decides the factory
     * method, whether data is fetched, the up button and which toolbar is shown.
     */
    private var hasChildren = false

    /**
     * Dispatches on the tapped item's type; a node is further dispatched on the type of its
     * content.
     */
    private val itemClickListener: (BrandInfoItem) -> Unit = { baseBrandItem ->
        when (baseBrandItem) {
            is BrandInfoItemNode -> {
                when (baseBrandItem.content) {
                    is VenuesFolderNode -> {
                        Utils.defaultStartupBeforeHotelCheckin(
                                lifecycleActivity as Activity,
                                ParticipatingHotels.SCREEN_TYPE.ALL_HOTELS_UP_NAVIGATION,
                                ConventionEmpty.SCREEN_TYPE.CONVENTION_LOGIN_UP_NAVIGATION, baseBrandItem.title
                        )
                        // Only the venue branch plays the slide-in animation after starting the
                        // flow.
                        lifecycleActivity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    }
                    is DirectoryFolder -> {
                        GAUtils.trackScreenName("Brand Directory Screen", lifecycleActivity as Activity)
                        val fragmentToAdd = BrandInfoFragment()
                        // Both fields must be set before changeScreenContent, because the new
                        // instance reads them in onViewCreated.
                        fragmentToAdd.displayedFolder = baseBrandItem.content as DirectoryFolder
                        fragmentToAdd.hasChildren = true
                        (lifecycleActivity as SlidingPaneActivity).changeScreenContent(
                                fragmentToAdd,
                                true
                        )
                    }
                    else -> {
                        // Any other node content is shown in the details pane. This assumes the
                        // content is a BaseObjects.
                        Utils.showDirectoryNodeDetails(
                                lifecycleActivity as SlidingPaneActivity,
                                baseBrandItem.content as BaseObjects, null, "Brand Directory", context
                        )
                    }
                }
            }
            is BrandInfoItemStayCountDown -> {
                // The progress bar stays up until the HOTEL_CHECK_IN response arrives; on success
                // that response leaves this activity.
                showLoadingProgressBar()
                HotelManager.checkInUser(baseBrandItem.stayCountDownViewModel.hotelId.toString(), BrandInfoFragmentResponseHandler(
                        CallbackType.HOTEL_CHECK_IN
                ))
            }
            is BrandInfoImprint -> {
                openImprintUrl()
            }
        }
    }

    /**
     * Lazy, because resources are only reachable once the fragment is attached. It is used as the
     * grid's span count and passed to the spacing decoration.
     */
    private val numberOfRows by lazy { resources.getInteger(R.integer.home_welcome_tabs_number_of_rows) }

    private val recyclerViewScrollListener: RecyclerViewScrollListenerTranslucentNavigationTransition by lazy {
        object : RecyclerViewScrollListenerTranslucentNavigationTransition() {


            /**
             * The translucent transition is allowed only while the item at this position is the
             * header image. For any other item, the title is forced visible and the logo toolbar
             * gets the primary color.
             */
            override fun validationRuleToPerformTransitionWileScrolling(itemPosition: Int): Boolean {
                val imageHeaderIndex = brandInfoAdapter.getItemViewType(itemPosition)
                val validated = imageHeaderIndex == BrandInfoItem.ViewHolderType.HEADER_IMAGE.ordinal
                if (!validated) {
                    mActionBarConfigurator.titleToolbar.visibility = View.VISIBLE
                    context?.let { mActionBarConfigurator.logoToolbar.setBackgroundColor(ContextCompat.getColor(it, R.color.app_primary_color)) }
                }
                return validated
            }

            /**
             * Transition checks start from the first adapter position.
             */
            override fun startTransitionAfterItemPosition(): Int {
                return 0
            }
        }
    }

    /**
     * Initialized at construction. This works because itemClickListener is declared above it and
     * Kotlin initializes properties in declaration order.
     */
    internal val brandInfoAdapter: BrandInfoAdapter = BrandInfoAdapter(clickListener = itemClickListener)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Retains the instance across configuration changes, so displayedFolder and hasChildren
        // keep their values.
        retainInstance = true
        return super.createFragmentView(R.layout.brand_info_fragment, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (lifecycleActivity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(hasChildren)

        configureRecycleView()
        // Renders the folder already held. On a first root load it is still null, so the grid
        // fills when the response arrives.
        updateDirectoryBrandInfoNodes(displayedFolder)
    }

    override fun onResume() {
        super.onResume()
        requestUpdatesAtStartup()
    }

    override fun detailsPaneClosed() {
        requestUpdatesAtStartup()
    }

    override fun onRetryButtonTapped() {
        super.onRetryButtonTapped()
        requestUpdatesAtStartup()
    }

    /**
     * Runs on resume, when the details pane closes and on retry. For a subfolder, only the styling
     * step has an effect.
     */
    private fun requestUpdatesAtStartup() {
        requestDataForRootFolder()
        styleActionBar()
    }

    private fun styleActionBar() {
        // The root shows the app logo and hides the title; a subfolder does the reverse.
        val visibleAppLogo = !hasChildren
        mActionBarConfigurator.titleToolbar.visibility = if (visibleAppLogo) View.GONE else View.VISIBLE
        mActionBarConfigurator.setTitleOnLogoAppBar(displayedFolder?.title)
        mActionBarConfigurator.logoToolbar.findViewById<ImageView>(R.id.customLogoImageViewToolBar).visibility = if (visibleAppLogo) View.VISIBLE else View.GONE
        if (visibleAppLogo) {
            // Only the root attaches the scroll-driven toolbar transition. requireView is fine
            // here because every caller runs after the view exists.
            recyclerViewScrollListener.setup(mActionBarConfigurator.logoToolbar, requireView().findViewById(R.id.brand_info_recycler_view))
        }
    }

    private fun requestDataForRootFolder() {
        // Subfolders only render the folder passed in and never fetch.
        if (hasChildren) return
        showLoadingProgressBar()
        // Both requests share one handler type. Either response re-renders, so they may arrive in
        // any order; if the user arrives first while displayedFolder is null, that render is a
        // no-op.
        BrandManager.requestDirectoryBrandInfo(BrandInfoFragmentResponseHandler(CallbackType.BRAND_DIRECTORY_INFO))
        UserManager.loadUserFromWS(BrandInfoFragmentResponseHandler(CallbackType.USER_SHOW), null)
    }

    private fun configureRecycleView() {
        val layoutManager = GridLayoutManager(context, numberOfRows)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Each item's width in spans comes from its view holder type, relative to
                // numberOfRows.
                val item = brandInfoAdapter.items[position]

                return item.viewHolderType.computeSpanSize(numberOfRows)
            }
        }
        val discoverRecyclerView: RecyclerView = requireView().findViewById(R.id.brand_info_recycler_view)
        discoverRecyclerView.adapter = brandInfoAdapter
        discoverRecyclerView.layoutManager = layoutManager
        discoverRecyclerView.addItemDecoration(EqualSpaceItemDecoration(discoverRecyclerView.resources.getDimensionPixelSize(R.dimen.home_tabs_items_padding), numberOfRows))
    }

    /**
     * The parameter shadows the property of the same name; callers pass the property itself.
     */
    private fun updateDirectoryBrandInfoNodes(displayedFolder: DirectoryFolder?) {
        displayedFolder?.let {
            val items = ArrayList<BrandInfoItem>()
            if (hasChildren) {
                items.addAll(BrandInfoItemFactory().create(displayedFolder))
            } else {
                // The root folder also gets the application info and the current user, so the
                // factory can add root-only tiles.
                val applicationInfo = ApplicationInfoManager.loadApplicationInfo()
                items.addAll(BrandInfoItemFactory().createRootBrandFolder(displayedFolder, applicationInfo, UserManager.user))
            }

            // The adapter orders items by view type, so the order in which the factory adds them
            // does not decide their positions.
            brandInfoAdapter.updateDataSetAndSortByViewType(items)
        }
    }

    /**
     * Does nothing when there is no application info or no imprint URL. It assumes the host is a
     * BrandInfoActivity.
     */
    private fun openImprintUrl() {
        val applicationInfo = ApplicationInfoManager.loadApplicationInfo()
        applicationInfo?.imprintUrl?.let {
            Utils.browseWebPage(lifecycleActivity as BrandInfoActivity, it)
        }
    }

    /**
     * Inner, so that handlers can update displayedFolder and the adapter of this instance.
     */
    private inner class BrandInfoFragmentResponseHandler constructor(requestType: CallbackType) : BaseResponseHandler<BaseRestResponse>(requestType) {
        override fun handleSuccess(response: BaseRestResponse): Boolean {
            callbackType?.let {
                when (it) {
                    CallbackType.BRAND_DIRECTORY_INFO -> {
                        // A BRAND_DIRECTORY_INFO success is expected to carry a
                        // DirectoryRestResponse.
                        val directoryRestResponse = response as DirectoryRestResponse
                        displayedFolder = directoryRestResponse.directoryFolder
                        updateDirectoryBrandInfoNodes(displayedFolder)
                    }
                    CallbackType.USER_SHOW -> {
                        // The folder is unchanged; re-rendering picks up the user that was just
                        // loaded.
                        updateDirectoryBrandInfoNodes(displayedFolder)
                    }
                    CallbackType.HOTEL_CHECK_IN -> {
                        // Start base navigation activity and finish the current one.
                        Utils.startClassActivity(lifecycleActivity as Activity, BaseNavigationActivity::class.java, false)
                        lifecycleActivity?.finish()
                    }
                    else -> {
                    }
                }
            }

            return false
        }
    }
}
