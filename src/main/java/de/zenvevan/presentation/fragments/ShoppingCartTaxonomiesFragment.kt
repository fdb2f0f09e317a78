/*
 * Shows shopping cart products grouped under tabs and passes every user action (tab change, item
 * tap, close, order, back) to a ShoppingCartTaxonomiesPresenter, which calls back into this
 * fragment's public setters and navigation methods. All views, the adapter and the listeners are
 * bound in onViewCreated before presenter.onViewCreated() runs, so the presenter may fill tabs,
 * list and button only from that point on. Any earlier call to addTab or setRecyclerViewContent
 * would touch uninitialized lateinit fields. Both navigation methods use the nav controller of the
 * shopping_cart_fragment host, reached through the activity.
 */
package de.zenvevan.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import de.zenvevan.R
import de.zenvevan.data.shoppingCart.ShoppingCartProduct
import de.zenvevan.presentation.ShoppingCartActivity
import de.zenvevan.presentation.components.adapters.ShoppingCartProductsRecyclerViewAdapter
import de.zenvevan.presentation.components.views.CustomFontTextView
import de.zenvevan.presenters.ShoppingCartTaxonomiesPresenter
import de.zenvevan.utils.Utils

class ShoppingCartTaxonomiesFragment : BaseFragment() {
    lateinit var presenter: ShoppingCartTaxonomiesPresenter
    lateinit var screenNameTextView: CustomFontTextView
    lateinit var closeButton: ImageView

    private lateinit var productsTabLayout: TabLayout
    private lateinit var productsRecyclerView: RecyclerView
    private lateinit var orderButton: Button
    private lateinit var productsAdapter: ShoppingCartProductsRecyclerViewAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.createFragmentView(R.layout.taxonomies_fragment, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new presenter is built each time the view is created, so it is tied to this view and
        // not to the fragment instance.
        presenter = ShoppingCartTaxonomiesPresenter(this)
        screenNameTextView = view.findViewById(R.id.screen_name_text_view)
        // The close button id lives in the app module's resources
        closeButton = view.findViewById(de.promptus.mssngr.berghotel_hammersbach.R.id.closeButton)
        productsTabLayout = view.findViewById(R.id.products_tab_layout)
        orderButton = view.findViewById(R.id.order_button)

        // PRODUCTS RECYCLER VIEW
        productsRecyclerView = view.findViewById(R.id.products_recyclerview)
        // The click lambda hands the tapped product straight to the presenter, which decides
        // whether to open details.
        productsAdapter = ShoppingCartProductsRecyclerViewAdapter(context) {
            presenter.itemSelected(it)
        }
        productsRecyclerView.layoutManager = LinearLayoutManager(context)
        productsRecyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        productsRecyclerView.adapter = productsAdapter

        // PRODUCTS TAB LAYOUT
        productsTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                presenter.tabSelected(tab.position)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            // Reselecting the current tab is ignored, so the list is not reloaded.
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        closeButton.setOnClickListener {
            presenter.closeButtonPressed()
        }

        orderButton.setOnClickListener {
            presenter.orderButtonPressed()
        }

        // BACK PRESSED
        val backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                presenter.closeButtonPressed()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        // Must stay last, after every view and listener is ready.
        presenter.onViewCreated()
    }

    fun addTab(tabTitle: String) {
        // The new tab is appended at the end and then fetched by index tabCount - 1. For example,
        // with two tabs present the third lands at index 2 and gets the title.
        productsTabLayout.addTab(productsTabLayout.newTab())
        productsTabLayout.getTabAt(productsTabLayout.tabCount - 1)?.setText(tabTitle)
    }

    fun setRecyclerViewContent(products: ArrayList<ShoppingCartProduct>) {
        productsAdapter.updateDataset(products)
    }

    fun setContentFromExtras() {
        setScreenName()
    }

    private fun setScreenName() {
        // The safe cast yields null when there is no activity or it is not a ShoppingCartActivity,
        // and the text is then cleared.
        screenNameTextView.text = (getLifecycleActivity() as? ShoppingCartActivity)?.screenTitle
    }

    fun setOrderButtonText(text: String) {
        // An empty text hides the button with GONE, so it takes no layout space; any other text is
        // shown and makes the button visible again.
        if (text.isNotEmpty()) {
            orderButton.text = text
            orderButton.visibility = View.VISIBLE
        }
        else {
            orderButton.visibility = View.GONE
        }
    }

    fun navigateToCatalog() {
        // Does nothing when no activity is available, so late calls after detaching are dropped.
        getLifecycleActivity()?.let {
            val navController = it.findNavController(R.id.shopping_cart_fragment)
            navController.navigate(R.id.action_taxonomiesFragment_to_catalogFragment)
        }
    }

    fun navigateToProductDetails(product: ShoppingCartProduct) {
        // The product travels as a navigation argument and is packed into the Bundle by the
        // directions class.
        val action = ShoppingCartTaxonomiesFragmentDirections
            .actionTaxonomiesFragmentToItemDetailsFragment(product)
        getLifecycleActivity()?.let {
            val navController = it.findNavController(R.id.shopping_cart_fragment)
            navController.navigate(action)
        }
    }

    fun showError(message: String) {
        Utils.showOkAlertDialog(context, null, message, null)
    }
}
