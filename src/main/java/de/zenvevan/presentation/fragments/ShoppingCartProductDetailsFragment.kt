/*
 * Shows one shopping cart product received as a navigation argument and forwards every user action
 * to a ShoppingCartProductDetailsPresenter. onViewCreated binds the views, builds the presenter
 * from the product, wires the listeners and only then calls presenter.onViewCreated. The public
 * methods below only touch views bound there, so none of them may run before onViewCreated. Apart
 * from the product, the fragment keeps no cart state: comment edits and button presses all go to
 * the presenter.
 */
package de.zenvevan.presentation.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import de.zenvevan.R
import de.zenvevan.data.shoppingCart.ShoppingCartProduct
import de.zenvevan.extensions.setTextOrHide
import de.zenvevan.presentation.ShoppingCartActivity
import de.zenvevan.presentation.components.views.CustomFontTextView
import de.zenvevan.presenters.ShoppingCartProductDetailsPresenter
import de.zenvevan.utils.Utils
import de.zenvevan.utils.UtilsGUI

class ShoppingCartProductDetailsFragment : BaseFragment()
{
	private val args: ShoppingCartProductDetailsFragmentArgs by navArgs()
	/**
	 * Both lateinit fields are set in onViewCreated, and reading either one earlier throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var presenter : ShoppingCartProductDetailsPresenter
	private lateinit var product: ShoppingCartProduct
	// Views
	private lateinit var screenNameTextView: CustomFontTextView
	private lateinit var closeButton : ImageView
	private lateinit var orderButton : Button
	private lateinit var nameTextView : CustomFontTextView
	private lateinit var captionTextView : CustomFontTextView
	private lateinit var detailsTextView : CustomFontTextView
	private lateinit var commentEditText : EditText
	private lateinit var quantityTextView : CustomFontTextView
	private lateinit var addButton : ImageView
	private lateinit var removeButton : ImageView

	// **********************************************************************************************
	// * FRAGMENT
	// **********************************************************************************************
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		return super.createFragmentView(R.layout.product_details_fragment, inflater, container)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		screenNameTextView = view.findViewById(R.id.screen_name_text_view)
		closeButton = view.findViewById(de.promptus.mssngr.berghotel_hammersbach.R.id.closeButton)
		orderButton = view.findViewById(R.id.order_button)
		nameTextView = view.findViewById(R.id.product_name)
		captionTextView = view.findViewById(R.id.product_caption)
		detailsTextView = view.findViewById(R.id.product_details)
		commentEditText = view.findViewById(R.id.comment_edit_text_view)
		quantityTextView = view.findViewById(R.id.product_quantity_text_view)
		addButton = view.findViewById(R.id.add_quantity_button)
		removeButton = view.findViewById(R.id.remove_quantity_button)
		// navArgs reads the fragment's arguments through
		// ShoppingCartProductDetailsFragmentArgs.fromBundle, which throws if the product is
		// missing or null.
		product = args.product
		// The presenter is created after every view is found and before setListeners, because each
		// listener calls into it.
		presenter = ShoppingCartProductDetailsPresenter(this, product)
		setListeners()
		// Called last, so views are bound and listeners are in place when the presenter starts.
		presenter.onViewCreated()
	}
	private fun setListeners() {
		commentEditText.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(text: CharSequence?, start: Int,
									   before: Int, count: Int
			) {}
			// Only afterTextChanged reports, and it sends the whole current text on each edit
			// rather than the changed range.
			override fun afterTextChanged(s: Editable?) {
				presenter.commentTextChanged(commentEditText.text.toString())
			}
		})
		closeButton.setOnClickListener {
			presenter.closeButtonPressed()
		}
		orderButton.setOnClickListener {
			presenter.orderButtonPressed()
		}
		addButton.setOnClickListener {
			presenter.addButtonPressed()
		}
		removeButton.setOnClickListener {
			presenter.removeButtonPressed()
		}
		(
				object : OnBackPressedCallback(true) {
					// A system back press takes the same path as the close button.
					override fun handleOnBackPressed() {
						presenter.closeButtonPressed()
					}
				}
				).also {
				// Tying the callback to viewLifecycleOwner removes it when the view is destroyed.
				// Because it is created enabled, it takes over back presses while the view exists.
				requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, it)
			}
	}

	fun setContentFromExtras() {
		nameTextView.setTextOrHide(product.name)
		captionTextView.setTextOrHide(product.caption)
		detailsTextView.setTextOrHide(product.description)
		(
			lifecycleActivity as? ShoppingCartActivity)?.let {
			// The hint and title come from the hosting ShoppingCartActivity. Under any other host
			// the safe cast yields null, and both views keep their layout values.
			commentEditText.hint = it.commentHint
			screenNameTextView.text = it.screenTitle
		}
	}
	/**
	 * Setting the text also makes the button clickable again, which undoes disableButton.
	 */
	fun setButtonText(text : String) {
		orderButton.text = text
		orderButton.isClickable = true
	}
	/**
	 * Only clickability changes here, and the button's text stays as it was.
	 */
	fun disableButton() {
		orderButton.isClickable = false
	}
	fun hideKeyboard() {
		UtilsGUI.hideKeyboard(context, commentEditText)
	}
	/**
	 * Navigation goes through the NavController of the shopping_cart_fragment host. If
	 * lifecycleActivity is null, nothing happens.
	 */
	fun navigateToTaxonomies() {
		lifecycleActivity?.findNavController(
			R.id.shopping_cart_fragment)
			?.navigate(
				R.id.action_itemDetailsFragment_to_taxonomiesFragment
			)
	}
	fun showAddedToCartToast() {
		Toast.makeText(context, getString(R.string.item_added), Toast.LENGTH_LONG).show()
	}
	fun showError(message : String) {
		Utils.showOkAlertDialog(context, null, message, null)
	}
	/**
	 * The quantity arrives already formatted as text, so the presenter decides how it is shown.
	 */
	fun setQuantityText(quantity : String) {
		quantityTextView.text = quantity
	}
}
