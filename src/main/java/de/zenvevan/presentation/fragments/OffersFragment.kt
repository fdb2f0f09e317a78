/*
 * Shows a tree of offers in an expandable list and lets the user walk down it: the root instance
 * loads the root folder through OfferManager on every resume, while each tapped subfolder opens a
 * new instance of this fragment that only displays the folder handed to it. Taps are routed by
 * object type to offer details in the right pane, a nested folder screen or a website screen. A
 * favorites toggle swaps the shown folder between OfferManager.favoriteOffers and
 * OfferManager.rootOfferFolder. updateUI is the single place that chooses between list, empty view
 * and loading indicator, using emptiness, the OFFERS_GET cache and favorite state.
 */
package de.zenvevan.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView

import androidx.appcompat.widget.Toolbar

import com.google.android.material.appbar.AppBarLayout

import de.zenvevan.R
import de.zenvevan.data.BaseObjects
import de.zenvevan.data.offer.BaseOfferContent
import de.zenvevan.data.offer.Offer
import de.zenvevan.data.offer.OfferFolder
import de.zenvevan.data.offer.OfferWebsite
import de.zenvevan.managers.OfferManager
import de.zenvevan.presentation.BaseNavigationActivity
import de.zenvevan.presentation.SlidingPaneActivity
import de.zenvevan.presentation.components.adapters.CustomSectionedGridAdapter
import de.zenvevan.presentation.components.adapters.OffersAdapter
import de.zenvevan.presentation.components.interfaces.FragmentBackHandlerInterface
import de.zenvevan.presentation.components.views.NoContentView
import de.zenvevan.presentation.search.GlobalSearch
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.webservice.response.OfferResponse
import de.zenvevan.services.webservice.volley.VolleyManager
import de.zenvevan.utils.GAUtils
import de.zenvevan.utils.Utils
import de.zenvevan.utils.UtilsGUI

import java.util.ArrayList

class OffersFragment : DeepLinkingFragment<BaseOfferContent>(),
        BaseFragment.BaseFragmentDetailsFavoriteStateListener,
        Toolbar.OnMenuItemClickListener,
        FragmentBackHandlerInterface {

    private lateinit var offersAdapter: OffersAdapter
    /**
     * Folder currently displayed; it is replaced by the network response, by the favorites toggle,
     * or set by the parent fragment before a nested instance is shown.
     */
    private var rootOfferFolder: OfferFolder? = null
    /**
     * Only set on nested instances; while null or empty the action bar keeps the tab title.
     */
    private var parentFolderTitle: String? = null
    private lateinit var offersExpandableListView: ExpandableListView
    private lateinit var noContentView: NoContentView
    private var isFavoriteSelected: Boolean = false
    /**
     * True only for instances created by showOfferFolderContent; it suppresses the fetch, removes
     * the favorite button and changes back handling.
     */
    private var hasChildrenOffers: Boolean = false
    /**
     * Stays null when the favorite item is removed from the menu.
     */
    private var favoriteMenuItem: MenuItem? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Inflate the layout for this fragment
        val viewRoot = super.createFragmentView(R.layout.screen_offers, inflater, container)
        // Retaining the instance keeps these fields, including a nested folder and its title,
        // across configuration changes.
        retainInstance = true

        GAUtils.trackScreenName("Offer List Screen", activity)
        offersExpandableListView = viewRoot.findViewById(R.id.offers_expandable_list_view)
        noContentView = viewRoot.findViewById(R.id.no_content_view)

        mActionBarConfigurator.setActionBarTitle(R.string.tab_offers_key)
        mActionBarConfigurator.addMenuOnTitleBar(R.menu.offers_menu, this)
        val menu = mActionBarConfigurator.getTitleToolbar().menu
        // Must run after the menu is inflated; it reads hasChildrenOffers, which a parent sets
        // before this fragment is shown.
        configureButtonsMenu(menu)

        val nestedScrollView = viewRoot.findViewById<AppBarLayout>(R.id.appBar)
        UtilsGUI.adjustNestedScrollContentOnPreLollipopDevices(offersExpandableListView, nestedScrollView)

        offersAdapter = OffersAdapter(activity)
        offersExpandableListView.setAdapter(offersAdapter)
        offersAdapter.setItemDelegate(object : CustomSectionedGridAdapter.ItemDelegate<BaseOfferContent> {
            override fun onItemClicked(selectedItem: BaseOfferContent) {
                showDetailsScreen(selectedItem)
            }
        })

        return viewRoot
    }

    private fun showDetailsScreen(offerContent: BaseOfferContent) {
        val offerObjectType = offerContent.objectType

        // Content whose type matches none of the three branches is ignored on tap.
        if (offerObjectType === BaseObjects.OBJECT_TYPE.OFFER) {
            showOfferDetailsScreen(offerContent as Offer)
        } else if (offerObjectType === BaseObjects.OBJECT_TYPE.OFFER_FOLDER) {
            showOfferFolderContent(offerContent as OfferFolder)
        } else if (offerObjectType === BaseObjects.OBJECT_TYPE.OFFER_WEBSITE) {
            showOfferWebsiteDetailsScreen(offerContent as OfferWebsite)
        }
    }

    private fun showOfferFolderContent(offerContent: OfferFolder) {
        val nextOffersFragment = OffersFragment()
        // Fields are assigned directly on the new instance before it is shown, so it never fetches
        // and starts from this folder.
        nextOffersFragment.hasChildrenOffers = true
        nextOffersFragment.parentFolderTitle = offerContent.title
        nextOffersFragment.rootOfferFolder = offerContent

        val baseNavigationActivity = activity as BaseNavigationActivity
        baseNavigationActivity.changeScreenContent(nextOffersFragment, true)
    }

    private fun showOfferDetailsScreen(offerContent: Offer) {
        // The selection is handed over through OfferManager; registering this fragment as listener
        // lets favorite changes on the details screen refresh this list.
        OfferManager.selectedOffer = offerContent

        val detailsFragment = OfferDetailsFragment()
        detailsFragment.setGoogleAnalyticsCategoryPrefix("Offers")
        detailsFragment.setFavoriteStateListener(this)

        val baseActivity = activity as SlidingPaneActivity
        baseActivity.changeRightContentIfExists(detailsFragment, true)
    }

    private fun showOfferWebsiteDetailsScreen(offerWebsite: OfferWebsite) {
        Utils.showOfferWebsiteDetailsScreen(offerWebsite.id, activity, this)
    }

    override fun onResume() {
        super.onResume()
        loadOffers()
    }

    private fun loadOffers() {
        // Whatever folder is already held is drawn first, so retained or nested content appears
        // without waiting for the request.
        updateUI(rootOfferFolder)

        // Nested folders and the favorites view skip the request, so a response can never
        // overwrite them with the root folder.
        if (!hasChildrenOffers && !isFavoriteSelected) {
            showLoadingProgressBar()
            OfferManager.requestOffers(OffersResponseHandler(CallbackType.OFFERS_GET))
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == R.id.action_list_favorite) {
            favoriteButtonClicked()
            return true
        } else if (id == R.id.action_search) {
            val extras = Bundle()
            extras.putString("search_scope_extra", "offer_search_scope")
            Utils.startClassActivityWithExtra(activity, GlobalSearch::class.java, extras, true)
            return true
        }

        return false
    }

    private fun configureButtonsMenu(menu: Menu) {
        // The button is removed for nested folders or when the resource flag disables favorites.
        if (hasChildrenOffers || resources.getBoolean(R.bool.disable_favorite_functionality)) {
            menu.removeItem(R.id.action_list_favorite)
        } else {
            favoriteMenuItem = menu.findItem(R.id.action_list_favorite)
            UtilsGUI.changeFavoriteButtonIcon(favoriteMenuItem, isFavoriteSelected)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == R.id.action_list_favorite) {
            favoriteButtonClicked()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    private fun favoriteButtonClicked() {
        // Example: toggling from false to true swaps in OfferManager.favoriteOffers and redraws;
        // toggling back restores OfferManager.rootOfferFolder.
        isFavoriteSelected = !isFavoriteSelected
        rootOfferFolder = updateFavoriteObjects()
        updateUI(rootOfferFolder)

        UtilsGUI.changeFavoriteButtonIcon(favoriteMenuItem, isFavoriteSelected)
    }

    private fun updateFavoriteObjects(): OfferFolder? {
        return if (isFavoriteSelected) OfferManager.favoriteOffers else OfferManager.rootOfferFolder
    }

    override fun didChangeFavoriteStateOnDetailsScreen() {
        // A nested folder keeps its own content and only redraws; the root re-reads from
        // OfferManager because the favorites set may have changed.
        if (hasChildrenOffers) {
            updateUI(rootOfferFolder)
        } else {
            rootOfferFolder = updateFavoriteObjects()
            updateUI(rootOfferFolder)
        }
    }

    protected inner class OffersResponseHandler(requestType: CallbackType) : BaseFragment.BaseResponseHandler<OfferResponse>(requestType) {

        override fun handleSuccess(response: OfferResponse): Boolean {
            // Only OFFERS_GET is handled here; returning false for any other type leaves it
            // unhandled.
            if (callbackType === CallbackType.OFFERS_GET) {
                rootOfferFolder = response.rootOfferFolder
                updateUI(rootOfferFolder)
                return true
            }

            return false
        }
    }

    override fun onRetryButtonTapped() {
        super.onRetryButtonTapped()
        loadOffers()
    }

    /**
     * Example: no cache, favorites off and empty content hide the empty view, keep the loading
     * view and return. Once a cache exists, the same empty content shows no results and dismisses
     * loading.
     */
    fun updateUI(rootOfferFolder: OfferFolder?) {
        val hasOfferCache = VolleyManager.instance().hasCacheForCallbackType(CallbackType.OFFERS_GET)
        val hasEmptyContent = hasEmptyOffers(rootOfferFolder)

        // The empty view only appears when the content is empty and OFFERS_GET has a cache or
        // favorites are shown, so an empty first load keeps the loading view instead of "no results".
        displayEmptyInfoMessage(hasEmptyContent)

        if (hasOfferCache || isFavoriteSelected || !hasEmptyContent) {
            // Keep the loading view only while offers are still fetched without cached content.
            dismissAllLoadingDialogs()
        }

        // Returning early leaves the adapter with its previous data and skips deep linking.
        if (hasEmptyContent) {
            return
        }

        updateActionBarWithParentOfferFolder(parentFolderTitle)
        offersAdapter.updateDataSet(rootOfferFolder)
        UtilsGUI.expandAllItemsOnExpendableListView(offersExpandableListView, offersAdapter)
        // Deep linking runs only after the adapter holds the folder, so its lookup sees the
        // current children.
        handleDeepLinking(CallbackType.OFFERS_GET)
    }

    private fun hasEmptyOffers(offerFolder: OfferFolder?): Boolean {
        return offerFolder == null || offerFolder.children.isEmpty()
    }

    private fun displayEmptyInfoMessage(emptyOffers: Boolean) {
        // The cache check is repeated here so this method also works on its own.
        val hasOfferCache = VolleyManager.instance().hasCacheForCallbackType(CallbackType.OFFERS_GET)
        // Favorites show the empty view without waiting for the OFFERS_GET cache.
        val shouldDisplayEmptyView = (hasOfferCache || isFavoriteSelected) && emptyOffers

        // Favorites show the default view, while the plain list shows only the no results text.
        if (isFavoriteSelected) {
            noContentView.loadDefaultView()
        } else {
            noContentView.loadViewOnlyWithText(getString(R.string.no_results))
        }

        noContentView.setVisibility(if (shouldDisplayEmptyView) View.VISIBLE else View.GONE)
        offersExpandableListView.setVisibility(if (shouldDisplayEmptyView) View.GONE else View.VISIBLE)
    }

    private fun updateActionBarWithParentOfferFolder(parentFolderTitle: String?) {
        if (!Utils.isNullOrEmpty(parentFolderTitle)) {
            mActionBarConfigurator.setActionBarTitle(parentFolderTitle)
        }
    }

    override fun deepLinkingOnDetailsScreen(deepLinkObject: BaseOfferContent) {
        // Nothing happens until a folder with children is loaded.
        val offersList = rootOfferFolder?.children

        offersList?.let {
            val finalPath = ArrayList<BaseOfferContent>()
            // The children are wrapped in a temporary folder so that findOfferPath searches from
            // this level.
            val offerLinkFolder = OfferFolder()
            offerLinkFolder.children = it

            if (OfferManager.findOfferPath(finalPath, deepLinkObject, offerLinkFolder)) {
                // Each element on the found path is opened in order, so folders on the way are
                // pushed before the target item.
                for (offerData in finalPath) {
                    showDetailsScreen(offerData)
                }
            }
        }
    }

    override fun searchDeepLinkedObject(objectId: String, objectClassName: String): BaseOfferContent? {
        // Class names match case-insensitively, and any class other than Offer or OfferWebsite is
        // looked up as a folder.
        val id = Utils.convertStringToLong(objectId)

        return when
        {
            objectClassName.equals(Offer::class.java.canonicalName, ignoreCase = true)-> OfferManager.getOfferDetails(id)
            objectClassName.equals(OfferWebsite::class.java.canonicalName, ignoreCase = true)-> OfferManager.getOfferWebsite(id)
            else-> OfferManager.getOfferFolder(id)
        }
    }

    // FragmentBackHandlerInterface
    override fun couldHandleOnBackPressed(): Boolean {
        // The root instance passes back presses to the activity and reports them handled; nested
        // instances return false so the caller handles them.
        if (!hasChildrenOffers) {
            val baseNavigationActivity = activity as BaseNavigationActivity
            baseNavigationActivity.backPressedFromFragment()
            return true
        }

        return false
    }
}
