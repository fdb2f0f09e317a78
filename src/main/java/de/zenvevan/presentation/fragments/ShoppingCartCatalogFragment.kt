/*
 * Shows the shopping cart screen, driven by ShoppingCartCatalogPresenter. The screen holds a
 * title, a column of field views built from Field data, a privacy hint and an order button.
 * onViewCreated finds the views, sends the close button, back press and order button to the
 * presenter, and then calls presenter.onViewCreated. The public view methods below set the title,
 * the fields and the button state. Field edits and swiped-away cart items come back through the
 * two listener interfaces and go on to the presenter. The screen is left by navigating to
 * taxonomies or to order confirmation, or by finishing the host activity after the quit dialog is
 * confirmed.
 */
package de.zenvevan.presentation.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController

import de.zenvevan.R
import de.zenvevan.data.booking.Field
import de.zenvevan.presentation.ShoppingCartActivity
import de.zenvevan.presentation.components.views.CustomFontTextView
import de.zenvevan.presentation.components.views.PrivacyInfoLinkView
import de.zenvevan.presentation.components.views.PrivacyInfoLinkViewModel
import de.zenvevan.presentation.components.views.bookings.editableFields.FieldShoppingCart
import de.zenvevan.presentation.components.views.bookings.editableFields.FieldValueUpdatedListener
import de.zenvevan.presentation.components.views.bookings.editableFields.FieldViewCreator
import de.zenvevan.presenters.ShoppingCartCatalogPresenter
import de.zenvevan.utils.ItemSwipeController
import de.zenvevan.utils.PrivacyStatementUtils
import de.zenvevan.utils.Utils

/**
 * onUpdatedFieldValue compares Field.type against this value, and only a field of this exact type
 * triggers the presenter's cart button handling.
 */
private const val SHOPPING_CART_ID = "shopping_cart"

class ShoppingCartCatalogFragment : BaseFragment(), FieldValueUpdatedListener,
    ItemSwipeController.ItemTouchHelperListener {

    private lateinit var presenter: ShoppingCartCatalogPresenter
    private lateinit var screenNameTextView: CustomFontTextView
    private lateinit var contentLayout: LinearLayout
    private lateinit var privacyInfoLinkView: PrivacyInfoLinkView
    private lateinit var orderButton: Button
    private lateinit var closeButton: ImageView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.createFragmentView(R.layout.catalog_fragment, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new presenter is made each time the view is created, and it gets this fragment. It
        // must exist before the listeners below can fire and before presenter.onViewCreated at the
        // end.
        presenter = ShoppingCartCatalogPresenter(this)
        orderButton = view.findViewById(R.id.order_button)
        closeButton = view.findViewById(R.id.closeButton)
        closeButton.setOnClickListener { presenter.closeButtonClicked() }
        screenNameTextView = view.findViewById(R.id.screen_name_text_view)
        contentLayout = view.findViewById(R.id.catalog_content_view)
        privacyInfoLinkView = view.findViewById(R.id.booking_privacy_view)
        orderButton.setOnClickListener { presenter.orderButtonPressed() }

        //Catch onBackPressed -> call same logic as closeButtonClicked
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            // Back press runs the same logic as the close button. While this callback is enabled,
            // the default back navigation does not run.
            override fun handleOnBackPressed() = presenter.closeButtonClicked()
        }
        // Binding the callback to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not stack a second callback on the dispatcher.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )

        // This runs last, so every view and listener set up above exists when the presenter
        // starts.
        presenter.onViewCreated()
    }

    /**
     * Fills the privacy hint using the link built for the booking anchor. It uses view!!, so
     * calling it while the fragment has no view throws.
     */
    fun setupPrivacyView() {
        val htmlPrivacyPolicyLink =
            PrivacyStatementUtils.createPrivacyFormattedLink(PrivacyStatementUtils.PrivacyAnchor.BOOKING)

        view!!.findViewById<PrivacyInfoLinkView>(R.id.booking_privacy_view)
            .update(
                PrivacyInfoLinkViewModel(
                    R.string.privacy_booking_hint,
                    R.string.privacy_statement_link,
                    htmlPrivacyPolicyLink
                )
            )
    }

    //----------VIEW--------------

    fun setScreenName(name: String) {
        // The title is also stored on ShoppingCartActivity, where the order-complete screen reads
        // it back. Other host activities are skipped by the safe cast.
        screenNameTextView.text = name
        (lifecycleActivity as? ShoppingCartActivity)?.screenTitle = name
    }

    /**
     * The hint is stored only when the host is ShoppingCartActivity; otherwise the call does
     * nothing.
     */
    fun setCommentHint(hint: String) {
        (lifecycleActivity as? ShoppingCartActivity)?.let { activity ->
            activity.commentHint = hint
        }
    }

    fun setOrderButtonText(text: String) {
        orderButton.text = text
    }

    /**
     * isEnabled is set even when detached, but the colors are applied only while a context is
     * available.
     */
    fun setOrderButtonEnabled() {
        orderButton.isEnabled = true
        context?.let {
            orderButton.setTextColor(ContextCompat.getColor(it, R.color.app_action_bar_text))
            orderButton.setBackgroundColor(ContextCompat.getColor(it, R.color.app_primary_color))
        }
    }

    /**
     * Mirrors setOrderButtonEnabled: the flag is set always, and the gray colors only while
     * attached.
     */
    fun setOrderButtonDisabled() {
        orderButton.isEnabled = false
        context?.let {
            orderButton.setTextColor(ContextCompat.getColor(it, R.color.gray))
            orderButton.setBackgroundColor(ContextCompat.getColor(it, R.color.light_gray))
        }
    }

    fun clearFields() {
        // Removes every field view, so fields added after this start from an empty layout.
        contentLayout.removeAllViews()
    }

    fun addField(field: Field) {
        // Nothing is added and the presenter is not told when there is no context or when
        // FieldViewCreator.with returns null.
        context?.let { FieldViewCreator.with(it, field, this) }?.let { fieldView ->
            //Shopping cart items can be removed by swiping
            if (fieldView is FieldShoppingCart) {
                fieldView.itemSwipeListener = this
                fieldView.attachSwipeListenerToRecyclerView()
            }

            //Attach the view to our contentLayout
            contentLayout.addView(fieldView.getView())

            // The presenter is told only after the view is in the layout.
            presenter.fieldAddedToLayout(field, fieldView)
        }
    }

    /**
     * Adds an already-built view as is: no swipe wiring and no presenter notification, unlike
     * addField.
     */
    fun addFieldView(fieldView: FieldViewCreator.FieldView) {
        contentLayout.addView(fieldView.getView())
    }

    fun navigateToTaxonomies() {
        // Navigation goes through the host activity's nav host, found by the
        // shopping_cart_fragment id, and does nothing when detached.
        lifecycleActivity?.findNavController(R.id.shopping_cart_fragment)?.navigate(R.id.action_catalogFragment_to_taxonomiesFragment)
    }

    fun navigateToConfirmOrder(screenContent: String) {
        // The text travels as the "screen_content" argument, and the order-complete screen shows
        // it as HTML.
        val action = ShoppingCartCatalogFragmentDirections.actionCatalogFragmentToOrderConfirmedFragment(screenContent)
        lifecycleActivity?.findNavController(R.id.shopping_cart_fragment)?.navigate(action)
    }

    fun showError(message: String){
        Utils.showOkAlertDialog(context,null, message,null)
    }

    private fun closeActivity() {
        lifecycleActivity?.finish()
    }

    /**
     * OK finishes the whole activity. Cancel has no listener, so it only closes the dialog.
     */
    fun showQuitDialog() {
        Utils.showOkCancelAlertDialog(
            context,
            getString(R.string.dialog_title_warning),
            getString(R.string.discard_shopping_basket),
            DialogInterface.OnClickListener { _, _ -> closeActivity() },
            getString(R.string.details_ok),
            null,
            getString(R.string.cancel)
        )
    }

    /**
     * Value updates from fields of any other type are ignored here.
     */
    override fun onUpdatedFieldValue(field: Field, fieldView: FieldViewCreator.FieldView) {
        if (field.type == SHOPPING_CART_ID) {
            presenter.shoppingCartButtonPressed()
        }
    }

    /**
     * The swiped item's position goes straight to the presenter, which must map it to the right
     * product.
     */
    override fun onItemRemoved(position: Int) {
        presenter.deleteProduct(position)
    }
}
