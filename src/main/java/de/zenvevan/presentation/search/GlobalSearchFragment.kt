/*
 * Runs a search screen: text typed into the action-bar SearchView goes to a GlobalSearchPresenter,
 * and the sectioned results it returns fill an expandable list. onCreateView builds the list and
 * its adapter. onViewCreated then creates the presenter and asks it to load default values; when
 * they arrive, the current query is searched again. Each query change stores lastSearch and calls
 * performSearch, whose callback hands the sections to updateUI. Tapping a result opens its details
 * in the right pane of the host sliding-pane activity, and collapsing the search item finishes the
 * activity.
 */
package de.zenvevan.presentation.search

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import de.zenvevan.R
import de.zenvevan.data.BaseObjects
import de.zenvevan.data.offer.Offer
import de.zenvevan.managers.GlobalSearchPresenter
import de.zenvevan.managers.OfferManager
import de.zenvevan.presentation.SlidingPaneActivity
import de.zenvevan.presentation.components.adapters.GlobalSearchListAdapter
import de.zenvevan.presentation.components.model.SearchResultsSection
import de.zenvevan.presentation.fragments.ActivityDetailsFragment
import de.zenvevan.presentation.fragments.BaseFragment
import de.zenvevan.presentation.fragments.OfferDetailsFragment
import de.zenvevan.utils.Utils
import de.zenvevan.utils.UtilsGUI

class GlobalSearchFragment: BaseFragment(), BaseFragment.BaseFragmentDetailsFavoriteStateListener, MenuItem.OnActionExpandListener, ExpandableListView.OnChildClickListener {


    /**
     * Latest query text, null until the first change; it is passed to the presenter unchanged and
     * kept across configuration changes by the retained instance.
     */
    private var lastSearch: String? = null
    private lateinit var searchView: SearchView
    private lateinit var listView: ExpandableListView
    private lateinit var listAdapter: GlobalSearchListAdapter
    private lateinit var emptyTextView: TextView
    private lateinit var searchPresenter: GlobalSearchPresenter
    private lateinit var searchDefaultValuesListener: GlobalSearchPresenter.SearchDefaultValuesListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val mainView = super.createFragmentView(R.layout.screen_global_search, inflater, container)

        setHasOptionsMenu(true)
        // Retaining the instance keeps lastSearch and the presenter across rotation, and
        // onCreateOptionsMenu puts the kept query back into the new SearchView.
        setRetainInstance(true)


        listView = mainView.findViewById<View>(R.id.listView) as ExpandableListView
        emptyTextView = mainView.findViewById<View>(R.id.emptyTextView) as TextView

        context?.let {
            // The adapter starts with no sections; updateUI replaces its data set with each search
            // result.
            listAdapter = GlobalSearchListAdapter(it, ArrayList<SearchResultsSection<out BaseObjects>>())
            listView.setAdapter(listAdapter)
            listView.setOnChildClickListener(this)
        }


        return mainView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is created here, after the list and adapter exist, because its callbacks
        // refresh the progress bar and the list.
        searchPresenter = createSearchPresenter()
        searchPresenter.loadDefaultValues()
    }

    private fun createSearchPresenter(): GlobalSearchPresenter {
        searchDefaultValuesListener = object : GlobalSearchPresenter.SearchDefaultValuesListener {

            override fun onUpdateDefaultValues(defaultValues: ArrayList<SearchResultsSection<out BaseObjects>>?) {
                // The loaded defaults are not used directly; the current query is searched again
                // so the results reflect them.
                performSearch(lastSearch)
            }

            override fun onLoadingDefaultValuesStarted() {
                showLoadingProgressBar()
            }

            override fun onLoadingDefaultValuesFinished() {
                hideLoadingProgressBar()
            }
        }

        // The search scope comes from the host activity's intent extra and is null when that extra
        // is absent.
        return GlobalSearchPresenter(lifecycleActivity?.intent?.getStringExtra("search_scope_extra"), searchDefaultValuesListener)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.global_search_menu, menu)
        val localSearchMenuItem = menu.findItem(R.id.action_local_search)
        localSearchMenuItem.setOnActionExpandListener(this)
        // The search field opens as soon as the menu is built, and the expand listener registered
        // just above is notified.
        localSearchMenuItem.expandActionView()

        val actionView= localSearchMenuItem.actionView
        searchView = (actionView as SearchView)
        searchView.let {

            it.setQueryHint(getString(R.string.search))
            it.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    // Submitting only hides the keyboard, since a search already runs on every
                    // text change.
                    searchView.clearFocus()

                    return true
                }

                override fun onQueryTextChange(query: String): Boolean {
                    lastSearch = query
                    performSearch(query)

                    //clean the right side if there is already selected one
                    if (TextUtils.isEmpty(lastSearch)) {
                        val globalSearchActivity = lifecycleActivity as GlobalSearch?
                        globalSearchActivity?.removeRightFragment()
                    }

                    return true
                }
            })

            // setQuery with submit true fires onQueryTextChange, so the kept query is searched
            // again and stored again.
            if (localSearchMenuItem.isActionViewExpanded) {
                it.setQuery( lastSearch, true)
            }
            UtilsGUI.setupCustomFontOnSearchView(it, getString(R.string.font_default))
        }
    }

    override fun onChildClick(parent: ExpandableListView?, v: View?, groupPosition: Int, childPosition: Int, id: Long): Boolean {
        val selectedObject = listAdapter.getChild(groupPosition, childPosition)

        if (selectedObject is BaseObjects) {

            searchView.clearFocus()
            // After a result is picked, text changes no longer trigger searches until
            // onCreateOptionsMenu attaches a new listener.
            searchView.setOnQueryTextListener(null)
            //show the object content to right side
            if (selectedObject.objectType != null) {
                // Website offers, offers and activities open their own details and return; any
                // other type, or a null type, falls through to the directory node details below.
                when (selectedObject.objectType) {
                    BaseObjects.OBJECT_TYPE.OFFER_WEBSITE -> {
                        Utils.showOfferWebsiteDetailsScreen(selectedObject.id, lifecycleActivity, this)
                        return false
                    }
                    BaseObjects.OBJECT_TYPE.OFFER -> {
                        showOfferContent(selectedObject as Offer)
                        return false
                    }
                    BaseObjects.OBJECT_TYPE.ACTIVITY -> {
                        val detailsFragment = ActivityDetailsFragment.newInstance(selectedObject.id).apply {
                            // The details fragment gets an analytics category prefix and reports
                            // favorite changes back to didChangeFavoriteStateOnDetailsScreen.
                            setGoogleAnalyticsCategoryPrefix("Activities")
                            setFavoriteStateListener(this@GlobalSearchFragment)
                        }

                        val slidingLayout = lifecycleActivity as SlidingPaneActivity?
                        slidingLayout?.changeRightContent(detailsFragment, true)
                        return false
                    }
                    else -> { //show the directory content
                    }
                }
            }
            Utils.showDirectoryNodeDetails(lifecycleActivity as SlidingPaneActivity?, selectedObject, this, "Directory", context)
        }
        // Every path returns false.
        return false
    }

    private fun performSearch(lastSearch: String?) {
        searchPresenter.searchFor(lastSearch) {
            updateUI(it)
        }
    }

    fun updateUI(arrayLists: ArrayList<SearchResultsSection<out BaseObjects>>?) {
        // A null or empty result shows the empty text, and the list is still updated with that
        // same value.
        emptyTextView.visibility = if (arrayLists.isNullOrEmpty()) View.VISIBLE else View.GONE

        listAdapter.setAdapterDataSet(arrayLists)
        UtilsGUI.expandAllItemsOnExpendableListView(listView, listAdapter)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // A click on the search item is consumed here so the superclass does not handle it.
        return if (item.itemId == R.id.action_local_search)
            true else super.onOptionsItemSelected(item)

    }

    private fun showOfferContent(selectedObject: Offer) {
        // OfferDetailsFragment gets no arguments; the chosen offer is handed over through
        // OfferManager.selectedOffer, which is set before the fragment is created.
        OfferManager.selectedOffer = selectedObject
        val content = OfferDetailsFragment().apply {
            setFavoriteStateListener(this@GlobalSearchFragment)
        }
        val slidingLayout = lifecycleActivity as SlidingPaneActivity?
        slidingLayout?.changeRightContent(content, true)
    }

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        // Only the search item is allowed to expand.
        return item.itemId == R.id.action_local_search
    }

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        // Closing the search field closes the whole screen.
        lifecycleActivity?.finish()
        return false
    }

    override fun didChangeFavoriteStateOnDetailsScreen() {
        // Rebinds the list rows after a details screen opened from here reports a favorite change.
        listAdapter.notifyDataSetChanged()
    }
}
