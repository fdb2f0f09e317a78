package de.zenvevan.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import de.zenvevan.R
import de.zenvevan.data.BaseObjects
import de.zenvevan.data.directory.BaseDirectoryContent
import de.zenvevan.data.directory.DirectoryFolder
import de.zenvevan.databinding.ScreenDirectoryBinding
import de.zenvevan.managers.DirectoryManager
import de.zenvevan.presentation.BaseNavigationActivity
import de.zenvevan.presentation.SlidingPaneActivity
import de.zenvevan.presentation.components.adapters.DirectoryListAdapter
import de.zenvevan.presentation.components.interfaces.FragmentBackHandlerInterface
import de.zenvevan.presentation.components.model.directory.DirectoryItem
import de.zenvevan.presentation.components.model.directory.DirectoryItemDefault
import de.zenvevan.presentation.search.GlobalSearch
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.webservice.response.DirectoryRestResponse
import de.zenvevan.services.webservice.volley.VolleyManager
import de.zenvevan.utils.GAUtils
import de.zenvevan.utils.Utils
import de.zenvevan.utils.UtilsGUI
import de.zenvevan.utils.permissionCard.PermissionCardConfigurator
import de.zenvevan.utils.permissionCard.PermissionRequestUtils
import java.util.ArrayList

/**
 * Fragment to display directories
 *
 */
class DirectoryFragment : DeepLinkingFragment<BaseDirectoryContent>(), BaseFragment.BaseFragmentDetailsFavoriteStateListener, Toolbar.OnMenuItemClickListener, FragmentBackHandlerInterface {

    /**
     * Indicates if the favorite selection button is active
     */
    private var isFavoriteSelected = false

    /**
     * Indicates whether the content we show has children(folders) or not
     */
    private var hasChildren = false

    /** Manager to handle permission requesting */
    private lateinit var permissionRequestUtils: PermissionRequestUtils

    /**
     * Indicates the listView footer
     */
    private lateinit var emptyFooterView: View

    /**
     * Favorite menu item
     */
    private lateinit var favoriteMenuItem: MenuItem

    /**
     * Indicates what the fragment should display
     */
    private var directoryItem: DirectoryItem = DirectoryItemDefault()

    /**
     * Stores the folder shown on the list
     */
    private var directoryOnList: DirectoryFolder? = null

    /**
     * Stores the selected index during a deep linking, the correct one
     * has to be search by index
     */
    private var deepLinkSelectedIndex = -1

    /**
     * Adapter for the ListView
     */
    private lateinit var listAdapter: DirectoryListAdapter

    private lateinit var binding: ScreenDirectoryBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ScreenDirectoryBinding.inflate(inflater, container, false)
        val screenDirectory = binding

        actionBarSetup(screenDirectory.root)

        arguments?.apply {
            if (containsKey(DIRECTORY_ITEM_TYPE_KEY)) {
                // A stored value that is not a DirectoryItem falls back to the default item.
                val directoryType = getSerializable(DIRECTORY_ITEM_TYPE_KEY) as? DirectoryItem
                this@DirectoryFragment.directoryItem = directoryType ?: DirectoryItemDefault()
            }
        }

        // hasChildren, directoryOnList and deepLinkSelectedIndex are set directly on the instance,
        // not through the arguments bundle. Retaining the instance is what keeps them across
        // configuration changes.
        retainInstance = true

        emptyFooterView = inflater.inflate(R.layout.header_linear_layout_empty, binding.listView, false)

        // The footer is added as not selectable, after the items. This keeps list positions equal
        // to adapter indexes for couldPreselectNextItem.
        binding.listView.addFooterView(emptyFooterView, null, false)

        listAdapter = DirectoryListAdapter(lifecycleActivity, directoryItem.design)
        binding.listView.adapter = listAdapter

        binding.listView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Every list item is expected to be a BaseObjects. The non-selectable footer does
                // not deliver clicks here.
                val objects = adapterView.getItemAtPosition(position) as BaseObjects
                showDetailsScreen(objects)
            }
        }

        val appBar = binding.appBar
        if (directoryItem.showAppBarMenu()) {
            mActionBarConfigurator.addMenuOnTitleBar(R.menu.main_menu, this)
            configureMenuButtons(mActionBarConfigurator.titleToolbar.menu)
            mActionBarConfigurator.setActionBarTitle(directoryItem.directoryItemTitleResourceId)

            UtilsGUI.adjustNestedScrollContentOnPreLollipopDevices(binding.listView, appBar)
        } else {
            mActionBarConfigurator.setTitleOnLogoAppBar(null)
            appBar.visibility = View.GONE
        }

        context?.let {
            screenDirectory.root.setBackgroundColor(ContextCompat.getColor(it, R.color.list_background))
            permissionRequestUtils = PermissionRequestUtils(it)
        }

        if (directoryItem.shouldHideDefaultSeparatorLine()) {
            binding.listView.dividerHeight = 0
        }

        return binding.root
    }

    public override fun onStart() {
        super.onStart()
        GAUtils.trackScreenName(directoryItem.directoryItemGoogleAnalyticsScreenName, lifecycleActivity)
    }

    override fun onResume() {
        super.onResume()

        // Every resume redraws the list and refreshes the permission card. At the root it also
        // requests fresh data.
        UtilsGUI.couldDisplayWeatherViewIfNecessary(binding.weatherView, emptyFooterView)
        loadDirectories()
        updatePermissionsLayout()
    }

    /**
     * Shows the current folder, then on the root level makes a request to the webservices for updating the list
     */
    private fun loadDirectories() {
        // Both branches show the folder held in directoryOnList. Only the root level, where
        // hasChildren is false, also fetches from the web service. On the first root load the
        // folder is still null, so updateUI returns early and the list fills when the response
        // arrives.
        if (hasChildren) {
            updateUI(directoryOnList)
        } else {
            updateUI(directoryOnList)
            fetchDirectoryNodesFromWS()
        }
    }

    /**
     * Configure the Menu Items on Main Menu
     */
    private fun configureMenuButtons(menu: Menu) {
        // Sub-folder levels drop the favorite button. favoriteMenuItem is therefore only
        // initialized at the root, and favoriteButtonClicked is only reachable from that item.
        if (hasChildren) {
            menu.removeItem(R.id.action_list_favorite)
        } else {
            favoriteMenuItem = menu.findItem(R.id.action_list_favorite)
            UtilsGUI.changeFavoriteButtonIcon(favoriteMenuItem, isFavoriteSelected)
            UtilsGUI.specialConfigurationOfMainMenu(context, menu)
        }
    }

    /**
     * Send a webservice request to fetch the directory nodes for the given directory type.
     */
    private fun fetchDirectoryNodesFromWS() {
        showLoadingProgressBar()
        DirectoryManager.loadDirectoryList(directoryItem.directoryType, DirectoryResponseHandler(directoryItem.directoryItemCallbackType))
    }

    /**
     * Updates the UI to show the loaded [directory]
     */
    fun updateUI(directory: DirectoryFolder?) {
        if (directory == null) {
            return
        }

        // Loading dialogs are dismissed here only when a cached response exists or favorites are
        // shown. Otherwise they stay until the web service response arrives.
        if (VolleyManager.instance().hasCacheForCallbackType(directoryItem.directoryItemCallbackType) or isFavoriteSelected) {
            dismissAllLoadingDialogs()
        }

        if (directory.title != null) {
            setupTitleOnUpperToolbarMenu(directory.title)
        }

        listAdapter.setDataSet(directory)
        handleDeepLinking(directoryItem.directoryItemCallbackType)
        // A pending deep-link selection takes precedence over selecting the first item.
        if (!shouldPreselectDeepLinkItemOnList()) {
            preSelectFirstItemOnTabletLandscape()
        }

        // The no-content view appears only for an empty favorites result. An empty unfiltered
        // folder shows an empty list instead.
        val shouldDisplayNoContentView = isFavoriteSelected and directory.children.isEmpty()
        binding.noContentView.visibility = if (shouldDisplayNoContentView) View.VISIBLE else View.GONE
    }

    /**
     * Set the current title on top. Some apps display it on logo other on the action bar itself.
     */
    private fun setupTitleOnUpperToolbarMenu(title: String) {
        if (directoryItem.showAppBarMenu()) {
            mActionBarConfigurator.setActionBarTitle(title)
        } else {
            mActionBarConfigurator.setTitleOnLogoAppBar(title)
        }
    }

    /**
     * Triggers when the Favorite Button is pressed.
     */
    private fun favoriteButtonClicked() {
        isFavoriteSelected = isFavoriteSelected.not()
        directoryOnList = updateFavoriteObjects()
        updateUI(directoryOnList)
        UtilsGUI.changeFavoriteButtonIcon(favoriteMenuItem, isFavoriteSelected)
    }

    /**
     * Returns the folder with the favorite children when the favorite filter is active,
     * otherwise the visible root folder
     */
    private fun updateFavoriteObjects(): DirectoryFolder? {
        return if (isFavoriteSelected) {
            DirectoryManager.getDirectoryFolderWithFavoritesChildren(directoryItem.directoryType)
        } else {
            DirectoryManager.visibleRootDirectoryFolder
        }
    }

    /**
     * Updates permissions if necessary.
     */
    private fun updatePermissionsLayout() {
        // Views are cleared first so repeated resumes never stack permission cards.
        binding.permissionCardView.removeAllViews()

        val permissionCardView = PermissionCardConfigurator(permissionRequestUtils).createPermissionsLayout()
        if (permissionCardView != null) {
            binding.permissionCardView.addView(permissionCardView)
        }
    }

    /**
     * Customized response handler for the [CallbackType.DIRECTORY_GET] request
     */
    private inner class DirectoryResponseHandler(requestType: CallbackType) : BaseFragment.BaseResponseHandler<DirectoryRestResponse>(requestType) {

        override fun handleSuccess(response: DirectoryRestResponse): Boolean {
            // This handler only consumes DIRECTORY_GET. Any other callback type returns false as
            // not handled.
            when (callbackType) {
                CallbackType.DIRECTORY_GET -> {
                    handleSuccessfulResponseOfDirectories(response.directoryFolder)
                    return true
                }
                else -> {
                    return false
                }
            }
        }
    }

    /**
     * Called after a successful web service call in which [directoryFolder] contains the directories
     * for the current [DirectoryItem]. If the favorite filter is active, only the loading dialogs are dismissed.
     */
    private fun handleSuccessfulResponseOfDirectories(directoryFolder: DirectoryFolder?) {
        // While the favorites filter is active, the fetched folder is not shown and
        // directoryOnList keeps the favorites. Turning the filter off later reads
        // DirectoryManager.visibleRootDirectoryFolder.
        if (isFavoriteSelected) {
            dismissAllLoadingDialogs()
        } else {
            directoryOnList = directoryItem.specialFilteringFlavourAppIfNecessary(directoryFolder)
            updateUI(directoryOnList)
        }
    }

    /**
     * Refreshes the list when the favorite state changed on the details screen.
     */
    override fun didChangeFavoriteStateOnDetailsScreen() {
        // Below the root, the same folder is redrawn. At the root, the folder is rebuilt so a
        // favorite change made on the details screen shows up in the filtered list.
        if (hasChildren)
            updateUI(directoryOnList)
        else {
            directoryOnList = updateFavoriteObjects()
            updateUI(directoryOnList)
        }
    }

    override fun onRetryButtonTapped() {
        super.onRetryButtonTapped()
        loadDirectories()
    }

    /**
     * Handle the case of selecting tree structure folder to another hierarchy level,
     * otherwise show the details of the selected node.
     */
    private fun showDetailsScreen(selectedItem: BaseObjects) {
        if (selectedItem.objectType == BaseObjects.OBJECT_TYPE.FOLDER) {
            val directoryFragment = newInstance(directoryItem)

            (selectedItem as DirectoryFolder).let {
                directoryFragment.directoryOnList = it
            }

            // A child fragment shows the folder handed to it. With hasChildren set, it never
            // fetches from the web service and has no favorite button.
            directoryFragment.hasChildren = true
            directoryFragment.deepLinkSelectedIndex = deepLinkSelectedIndex
            (lifecycleActivity as? SlidingPaneActivity)?.changeScreenContent(directoryFragment, true)
        } else {
            Utils.showDirectoryNodeDetails(lifecycleActivity as? SlidingPaneActivity, selectedItem, this, "Directory", context)
        }

    }

    override fun deepLinkingOnDetailsScreen(deepLinkObject: BaseDirectoryContent) {

    }

    override fun searchDeepLinkedObject(objectId: String, objectClassName: String): BaseDirectoryContent? {
        val id = Utils.convertStringToLong(objectId)
        val genericObject = Utils.createObject(objectClassName)
        var searchObject: BaseDirectoryContent? = null

        if (genericObject is BaseObjects) {
            (genericObject as? BaseObjects)?.id = id

            val path = ArrayList<BaseDirectoryContent>()
            // The search starts from a fresh folder that holds only the children shown in the
            // list. When no folder is shown yet, the search runs on an empty list and returns
            // null.
            val searchBaseObject = DirectoryFolder()
            searchBaseObject.children = directoryOnList?.children ?: ArrayList()
            if (DirectoryManager.findNodePath(path, genericObject, searchBaseObject)) {
                // The last node of the found path is the deep-link target. Each node is opened in
                // order, and before a node is opened the index of the node after it is stored. A
                // folder fragment pushed by showDetailsScreen copies that index, so each level
                // preselects the next step of the path. For a path of folder A, folder B and entry
                // C, A's fragment gets B.orderIndex and B's fragment gets C.orderIndex.
                searchObject = path[path.size - 1] // means the last element is the object for which we need to open details
                path.forEachIndexed { index, element ->
                    if (index + 1 < path.size) {
                        deepLinkSelectedIndex = path[index + 1].orderIndex
                    }
                    showDetailsScreen(element)
                }

                // after showing the details, deepLinkSelectedIndex is set to the index of the first object in the path
                deepLinkSelectedIndex = path[0].orderIndex
            }
        }
        return searchObject
    }

    /**
     * Update preselection algorithm to search for saved deep link index.
     */
    override fun shouldPreselectDeepLinkItemOnList(): Boolean {
        // The deep-link index applies once. Resetting it to -1 makes later updateUI calls fall
        // back to the tablet first-item preselection.
        return if (deepLinkSelectedIndex != -1) {
            activateSelectionOnListAtPosition(deepLinkSelectedIndex)
            deepLinkSelectedIndex = -1 // reset
            true
        } else {
            super.shouldPreselectDeepLinkItemOnList()
        }
    }

    /**
     * Find the next item on list and preselect.
     */
    fun couldPreselectNextItem(): Boolean {
        if (listAdapter.count <= 0) {
            return false
        } else {
            // With nothing checked, checkedItemPosition is -1, so nextIndex is 0 and the first
            // item opens. At the last item, nextIndex equals count and false is returned.
            val nextIndex = binding.listView.checkedItemPosition + 1
            if (nextIndex < listAdapter.count) {
                showDetailsScreen(listAdapter.getItem(nextIndex))
                activateSelectionOnListAtPosition(nextIndex)
                return true
            } else {
                return false
            }

        }
    }

    /**
     * Preselect the first item on list.
     */
    private fun preselectFirstItem() {
        if (listAdapter.count <= 0) {
            return
        } else {
            val selectedObject = listAdapter.getItem(0)

            // Nothing is preselected when an item is already checked. A folder is skipped because
            // opening it would push a new list level instead of showing details.
            if (binding.listView.checkedItemPosition < 0 && selectedObject.objectType != BaseObjects.OBJECT_TYPE.FOLDER) {
                showDetailsScreen(selectedObject)
                activateSelectionOnListAtPosition(0)
            }
        }
    }

    /**
     * If we are on landscape on tablet, preselect the first item on list.
     */
    protected fun preSelectFirstItemOnTabletLandscape() {
        val lifecycleActivity = lifecycleActivity as? SlidingPaneActivity

        // The first item is preselected only when the activity has no right-pane fragment or is
        // not a SlidingPaneActivity.
        if (lifecycleActivity == null || lifecycleActivity.isRightFragmentAvailable().not()) {
            // On landscape on tablet, we automatically preselect the first item on the list
            val isTabletLandscape = resources.getBoolean(R.bool.is_tablet_landscape)
            if (isTabletLandscape) {
                preselectFirstItem()
            }
        }
    }

    /**
     * Preselect an item on list with [position].
     */
    protected fun activateSelectionOnListAtPosition(position: Int) {
        // setItemChecked marks the row as checked, and setSelection scrolls to it.
        binding.listView.setItemChecked(position, true)
        binding.listView.setSelection(position)
    }

    /** allows the activity to intercept the back press event */
    override fun couldHandleOnBackPressed(): Boolean {
        // At the root, the activity handles back, and true is returned only when such an activity
        // exists. Sub-levels return false so the caller handles back.
        return if (hasChildren.not()) {
            val activity = lifecycleActivity as? BaseNavigationActivity
            activity?.backPressedFromFragment()
            (activity != null)
        } else {
            false
        }
    }

    /** handled the menu item selection */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_list_favorite -> {
                favoriteButtonClicked()
                return true
            }
            R.id.action_search -> {
                val extras = Bundle()
                extras.putString("search_scope_extra", "directory_search_scope")
                Utils.startClassActivityWithExtra(lifecycleActivity, GlobalSearch::class.java, extras, true)
                return true
            }
        }
        // all the rest items we don't handle here
        return false
    }

    companion object {
        /**
         * Argument key for the [DirectoryItem]
         */
        private const val DIRECTORY_ITEM_TYPE_KEY = "directory.item.type.key"

        /**
         * The [DirectoryItem] argument indicates the type of the directory content
         */
        @JvmStatic
        fun newInstance(directoryItem: DirectoryItem): DirectoryFragment {
            val directoryFragment = DirectoryFragment()
            directoryFragment.arguments = createBundle(directoryItem)
            return directoryFragment
        }

        /**
         * Sets and returns the bundle for the instantiate of the fragment.
         *
         * @param directoryItem the type of the directory content
         */
        fun createBundle(directoryItem: DirectoryItem): Bundle {
            val args = Bundle()
            args.putSerializable(DIRECTORY_ITEM_TYPE_KEY, directoryItem)
            return args
        }
    }
}
