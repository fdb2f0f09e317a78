/*
 * Shows a Field as a shopping-cart section, with a label, an error line and a RecyclerView of
 * order line items. Only the constructor that takes a Field and a listener inflates the layout and
 * calls update. The attribute-set constructors only call the superclass. Tapping the whole view
 * reports the field to the listener. update builds a new adapter each time, setOrderProducts fills
 * the current adapter, and attachSwipeListenerToRecyclerView adds swipe handling using
 * itemSwipeListener.
 */
package de.zenvevan.presentation.components.views.bookings.editableFields

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import de.zenvevan.R
import de.zenvevan.data.booking.Field
import de.zenvevan.data.shoppingCart.ShoppingCartLineItem
import de.zenvevan.presentation.components.adapters.ShoppingCartOrderRecyclerViewAdapter
import de.zenvevan.presentation.components.views.CustomFontTextView
import de.zenvevan.utils.ItemSwipeController

class FieldShoppingCart : FrameLayout, FieldViewCreator.FieldView {
    override fun updateOnlyOptions(field: Field) {
    }

    /**
     * Returns null even though a listener is held. The held listener is used only by the click
     * handler set up in init.
     */
    override fun getOnValueUpdatedListener(): FieldValueUpdatedListener? {
        return null
    }

    private lateinit var listener: FieldValueUpdatedListener
    private lateinit var field: Field

    private lateinit var textView: CustomFontTextView
    private lateinit var errorTextView: CustomFontTextView
    private lateinit var orderRecyclerView: RecyclerView
    private lateinit var orderAdapter: ShoppingCartOrderRecyclerViewAdapter
    /**
     * Assign this before calling attachSwipeListenerToRecyclerView. The controller receives the
     * value as it is at that call, so a later assignment does not reach it.
     */
    var itemSwipeListener: ItemSwipeController.ItemTouchHelperListener? = null


    override fun getTypedValue(): String {
        // The cart does not produce a typed value, so this always returns an empty string.
        return ""
    }

    override fun getView(): View {
        return this
    }

    constructor(context: Context, field: Field, listener: FieldValueUpdatedListener) : super(
        context
    ) {
        this.listener = listener
        this.field = field
        init()
        update(field)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    fun init() {
        DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.field_shopping_cart, this, true
        )

        textView = findViewById(R.id.shopping_cart_text_view)
        errorTextView = findViewById(R.id.binary_error_text_view)
        orderRecyclerView = findViewById(R.id.order_recycler_view)

        // The click reports the field stored by the constructor. Later update calls do not replace
        // that stored field, so the click always reports the original one.
        getView().setOnClickListener { v: View? -> listener.onUpdatedFieldValue(field, this) }
    }

    override fun update(field: Field) {
        textView.text = field.label
        val errorStrings: ArrayList<String> =
            field.errors ?: arrayListOf()
        setErrors(errorStrings)
        // A fresh adapter replaces the previous one. Any products given earlier to
        // setOrderProducts went to the replaced adapter, so call setOrderProducts after update.
        setupRecyclerView()
    }

    private fun setErrors(errors: ArrayList<String>) {
        if (errors.isEmpty()) {
            errorTextView.visibility = GONE
            return
        }
        errorTextView.visibility = VISIBLE
        errorTextView.text = TextUtils.join(",", errors)
    }

    private fun setupRecyclerView() {
        orderRecyclerView.layoutManager = LinearLayoutManager(context)
        // The count check stops repeated update calls from stacking more than one divider.
        if (orderRecyclerView.itemDecorationCount == 0) orderRecyclerView.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )

        orderAdapter = ShoppingCartOrderRecyclerViewAdapter(
            context,
            listener = { shoppingCartLineItem -> })
        orderRecyclerView.adapter = orderAdapter
    }

    /**
     * Each call attaches a new ItemTouchHelper to the order list, which init must already have
     * bound. The helper uses the current itemSwipeListener, and ItemTouchHelper.LEFT is passed
     * through to the controller.
     */
    fun attachSwipeListenerToRecyclerView() {
        val deleteText = resources.getString(R.string.delete)
        val itemTouchCallback: ItemTouchHelper.Callback =
            ItemSwipeController(
                context, deleteText,
                itemSwipeListener, 0, ItemTouchHelper.LEFT
            )

        val itemTouchHelper = ItemTouchHelper(itemTouchCallback)
        itemTouchHelper.attachToRecyclerView(orderRecyclerView)
    }

    fun setOrderProducts(products: ArrayList<ShoppingCartLineItem>) {
        // This needs the adapter created in update. Calling it first throws
        // UninitializedPropertyAccessException, because orderAdapter is lateinit.
        orderAdapter.updateDataset(products)
    }
}
