/*
 * Holds the state of a shopping-cart flow whose screens live in a navigation host, and turns that
 * state into form-style POST parameters. The booking form model arrives as a serializable intent
 * extra built by newIntent. The cart lines and field views are public mutable collections filled
 * from outside this class, and the create methods read them to build PostObject lists or to fill
 * the caller's parameter maps.
 */
package de.zenvevan.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.navigation.findNavController

import de.zenvevan.R
import de.zenvevan.data.shoppingCart.ShoppingCartLineItem
import de.zenvevan.presentation.components.model.BookingFormModel
import de.zenvevan.presentation.components.views.bookings.editableFields.FieldViewCreator
import de.zenvevan.services.webservice.volley.PostObject
import de.zenvevan.utils.Utils

class ShoppingCartActivity : BaseActivity() {

    var lineItemsList = arrayListOf<ShoppingCartLineItem>()
    var fieldViews = hashMapOf<String, FieldViewCreator.FieldView>()
    var fields = hashMapOf<String, String>()

    lateinit var bookingFormModel: BookingFormModel
    var screenTitle = ""
    var commentHint = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_shopping_cart)
        bookingFormModel = intent?.getSerializableExtra(EXTRA_BOOKING_FORM_MODEL) as BookingFormModel
    }

    override fun onSupportNavigateUp(): Boolean =
            findNavController(R.id.shopping_cart_fragment).navigateUp()

    /**
     * Emits three entries per line item in a fixed order (product id, quantity, comment), all
     * under the same repeated array key, so two items give six entries.
     */
    fun createLineItemsObjects(): ArrayList<PostObject> {
        return ArrayList<PostObject>().apply {
            lineItemsList.forEach { lineItem ->
                add(PostObject(LINE_ITEM_KEY, PRODUCT_ID_KEY, lineItem.productId.toString()))
                add(PostObject(LINE_ITEM_KEY, QUANTITY_KEY, lineItem.quantity.toString()))
                add(PostObject(LINE_ITEM_KEY, COMMENT_KEY, lineItem.comment.toString()))
            }
        }
    }

    fun createLineItemsForProduct(lineItem: ShoppingCartLineItem): ArrayList<PostObject> {
        return ArrayList<PostObject>().apply {
            add(PostObject(LINE_ITEM_KEY, PRODUCT_ID_KEY, lineItem.productId.toString()))
            add(PostObject(LINE_ITEM_KEY, QUANTITY_KEY, lineItem.quantity.toString()))
            add(PostObject(LINE_ITEM_KEY, COMMENT_KEY, lineItem.comment.toString()))
        }
    }

    /**
     * Fills the two maps the caller supplies instead of returning a result, so entries already
     * there under other keys are kept. A field with several values goes into arrayFieldValues
     * under FIELD_OPTIONS_KEY, so key size becomes order[fields][size][]. A non-empty single value
     * goes into fieldValues as order[fields][size], except for the headline field. One field can
     * land in both maps.
     */
    fun createFieldsParams(
            fieldValues: HashMap<String, String>,
            arrayFieldValues: HashMap<String, ArrayList<String>>
    ) {
        // Iterates over a copy of the entries rather than the live map.
        HashSet(fieldViews.entries).forEach {
            val key = it.key
            it.value.let { fieldView ->
                val typedValue = fieldView.getTypedValue()
                val multipleTypedValues = fieldView.getMultipleTypedValues()

                if (multipleTypedValues.isNotEmpty()) {
                    arrayFieldValues[String.format(FIELD_OPTIONS_KEY, key)] = multipleTypedValues
                }

                if (!Utils.isNullOrEmpty(typedValue) && key != ShoppingCartActivity.SHOPPING_CART_HEADLINE) {
                    fieldValues["order[fields][$key]"] = typedValue
                }
            }
        }
    }

    companion object {

        private const val EXTRA_BOOKING_FORM_MODEL = "booking.form.model.extra"

        const val LINE_ITEM_KEY = "order[line_items][]"
        const val SHOPPING_CART_HEADLINE = "shopping_cart_headline"
        const val PRODUCT_ID_KEY = "[product_id]"
        const val QUANTITY_KEY = "[quantity]"
        const val COMMENT_KEY = "[comment]"
        const val FIELD_OPTIONS_KEY = "order[fields][%s][]"

        fun newIntent(context: Context, bookingFormModel: BookingFormModel): Intent = Intent(
            context,
            ShoppingCartActivity::class.java
        ).apply {
            putExtra(EXTRA_BOOKING_FORM_MODEL, bookingFormModel)
        }
    }
}
