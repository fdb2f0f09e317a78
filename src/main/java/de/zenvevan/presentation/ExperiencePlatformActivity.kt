/*
 * Shows experience-platform products in a grid with category filter chips and a search field in
 * the toolbar. The activity renders data from ExperiencePlatformViewModel and reports user actions
 * back to it. Category and product lists arrive through LiveData observers and rebuild the chip
 * group and the adapter. Loading, search, empty-list and error states arrive as events and toggle
 * the loading dialog and the visibility of views. Search expansion and query text are forwarded to
 * the view model. The retry button collapses any open search before it asks the view model to load
 * again.
 */
package de.zenvevan.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.chip.Chip
import de.zenvevan.R
import de.zenvevan.data.experiencePlatform.ExperiencePlatformCategory
import de.zenvevan.data.experiencePlatform.ExperiencePlatformProduct
import de.zenvevan.databinding.ActivityExperiencePlatformBinding
import de.zenvevan.extensions.updateVisibility
import de.zenvevan.presentation.components.adapters.ExperiencePlatformProductsAdapter
import de.zenvevan.presentation.components.model.eventLiveData.observeEvent
import de.zenvevan.presentation.components.views.navigation.livedata.ExperiencePlatformViewModel
import de.zenvevan.utils.Utils
import de.zenvevan.utils.UtilsGUI

class ExperiencePlatformActivity : BaseActivity() {

    // region Constants
    companion object {

        private const val ACTIVITY_TITLE_EXTRA = "activity.title.extra"

        /**
         * Builds the only intent this activity reads: the title goes into the extra that
         * configureToolbar later puts on the logo app bar.
         */
        fun newIntent(context: Context, title: String): Intent {
            return Intent(context, ExperiencePlatformActivity::class.java).apply {
                putExtra(
                    ACTIVITY_TITLE_EXTRA,
                    title
                )
            }
        }
    }
    // endregion

    // region Variables
    private lateinit var binding: ActivityExperiencePlatformBinding

    /**
     * Read lazily from resources on first use in configureRecyclerView and passed to
     * GridLayoutManager as its span count.
     */
    private val numberOfRows by lazy { resources.getInteger(R.integer.experience_platform_number_of_rows) }

    private lateinit var productsAdapter: ExperiencePlatformProductsAdapter

    /**
     * Created lazily after the activity is attached. Because it comes from ViewModelProvider, it
     * keeps its data across configuration changes, which the reload check in onCreate depends on.
     */
    private val experiencePlatformViewModel: ExperiencePlatformViewModel by lazy {
        ViewModelProvider(this).get(
            ExperiencePlatformViewModel::class.java
        )
    }

    /**
     * Stays null until onCreateOptionsMenu runs. The retry handler keeps a reference to it so it
     * can collapse the search view.
     */
    private var searchItem: MenuItem? = null
    // endregion

    // region Activity lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityExperiencePlatformBinding.inflate(layoutInflater)
        setContentView(binding.root)

        configureToolbar()
        configureRecyclerView()
        configureObserversForExperiencePlatformViewModel()

        // Loads on a fresh start. On a restore it loads only if the view model reports empty data,
        // so a recreated activity does not fetch again when the view model still holds results.
        if (savedInstanceState == null || experiencePlatformViewModel.hasEmptyDataAfterSavedState())
            experiencePlatformViewModel.startLoading()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_view_menu, menu)
        setupSearchView(menu)
        return true
    }
    // endregion

    private fun setupSearchView(menu: Menu?) {

        searchItem = menu?.findItem(R.id.search_item)

        val searchView = searchItem?.actionView as? SearchView

        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            // Both submit and text change forward the query, so filtering follows every keystroke.
            // Returning false here lets SearchView also perform its default submit action.
            override fun onQueryTextSubmit(query: String): Boolean {
                experiencePlatformViewModel.searchQueryChanged(query)
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                experiencePlatformViewModel.searchQueryChanged(newText)
                return true
            }
        })

        searchItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {

            // Returning true allows the expansion to proceed. searchStarted lets the view model
            // emit the search event that hides the category chips.
            override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
                UtilsGUI.animateSearchToolbar(
                    mActionBarConfigurator.logoToolbar,
                    1,
                    false,
                    true,
                    resources
                )
                experiencePlatformViewModel.searchStarted()
                return true
            }

            // Mirrors the expand animation and ends the search in the view model. It also runs
            // when the retry button collapses the view.
            override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                UtilsGUI.animateSearchToolbar(
                    mActionBarConfigurator.logoToolbar,
                    1,
                    true,
                    false,
                    resources
                )
                experiencePlatformViewModel.searchEnded()
                return true
            }
        })
    }

    // region Initial data setup
    private fun configureToolbar() {

        // Null when the activity was started without the extra set by newIntent.
        val activityTitle = intent.getStringExtra(ACTIVITY_TITLE_EXTRA)

        mActionBarConfigurator.setTitleOnLogoAppBar(activityTitle)
    }

    private fun configureRecyclerView() {
        // Tapping a product opens its URL in an external browser; products without a URL do
        // nothing.
        productsAdapter = ExperiencePlatformProductsAdapter(this) { product ->
            product.url?.let { Utils.browseWebPageInExternalBrowser(this, it) }
        }
        binding.productsRecyclerview.adapter = productsAdapter
        binding.productsRecyclerview.layoutManager = GridLayoutManager(this, numberOfRows)
    }

    private fun configureObserversForExperiencePlatformViewModel() {
        experiencePlatformViewModel.categories.observe(
            this,
            object : Observer<ArrayList<ExperiencePlatformCategory>?> {
                override fun onChanged(t: ArrayList<ExperiencePlatformCategory>?) {
                    // Each emission rebuilds every chip from the full list.
                    updateCategoriesLayout(t!!)
                }
            })

        experiencePlatformViewModel.products.observe(
            this,
            object : Observer<ArrayList<ExperiencePlatformProduct>?> {
                override fun onChanged(t: ArrayList<ExperiencePlatformProduct>?) {
                    updateProductsLayout(t!!)
                }
            })

        experiencePlatformViewModel.dataLoading.observeEvent(this) { isDataLoading ->
            if (isDataLoading) {
                Utils.showLoadingDialog(this)
            } else {
                Utils.hideLoadingDialog()
            }
        }

        experiencePlatformViewModel.searchEnabled.observeEvent(this) { isSearchEnabled ->
            binding.categoriesChipGroup.updateVisibility(!isSearchEnabled)
        }

        experiencePlatformViewModel.productsListEmpty.observeEvent(this) { isProductsListEmpty ->
            binding.emptyTextView.updateVisibility(isProductsListEmpty)
        }

        // An empty message shows the content and hides the retry view. Any non-empty text, for
        // example a network error string, does the reverse and appears on the retry screen.
        experiencePlatformViewModel.dataErrorMessage.observeEvent(this) { errorMessage ->
            binding.experiencePlatformContent.updateVisibility(errorMessage.isEmpty())

            binding.retryLayout.retryView.updateVisibility(
                errorMessage.isNotEmpty()
            )
            binding.retryLayout.retryTextView.text = errorMessage
            // The listener is replaced on every error event. Collapsing first triggers
            // onMenuItemActionCollapse, so searchEnded runs before startLoading.
            binding.retryLayout.retryButton.setOnClickListener {
                if (searchItem?.isActionViewExpanded == true) {
                    searchItem?.collapseActionView()
                }
                experiencePlatformViewModel.startLoading()
            }
        }
    }

    private fun updateCategoriesLayout(categories: ArrayList<ExperiencePlatformCategory>) {
        // Clears the old chips so that repeated emissions do not pile up duplicates.
        binding.categoriesChipGroup.removeAllViews()
        for (category in categories) {
            val chip = layoutInflater.inflate(
                R.layout.experience_platform_category_chip,
                binding.categoriesChipGroup,
                false
            ) as Chip
            chip.text = category.name
            // The chip id is derived from the category id (0 when it has none)
            chip.id = category.id.hashCode()
            chip.isChecked = category.selected
            chip.setOnClickListener {
                // Sends the chip id, which is the category id's hashCode, so the view model must
                // match categories by that same hash.
                experiencePlatformViewModel.categoriesSelectionChanged(it.id)
            }
            binding.categoriesChipGroup.addView(chip)
        }
    }

    private fun updateProductsLayout(products: ArrayList<ExperiencePlatformProduct>) {
        productsAdapter.updateDataSet(products)
    }
    // endregion
}
