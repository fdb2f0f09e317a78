/*
 * Shows a field whose value is a base64 image: a button labelled with the field's label, an
 * optional hint, the decoded image and an error line. The constructor that takes a Field stores
 * the field and the listener, inflates the layout through init, then fills the widgets through
 * update. update can be called again with newer field data. A button tap hands the stored field
 * and this view to the listener, and getTypedValue returns the raw value as a string.
 */
package de.zenvevan.presentation.components.views.bookings.editableFields

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import de.zenvevan.R
import de.zenvevan.data.booking.Field
import de.zenvevan.presentation.components.views.CustomFontTextView
import de.zenvevan.utils.ImageEncodeUtils

class FieldBase64View : FrameLayout, FieldViewCreator.FieldView {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)


    private lateinit var listener: FieldValueUpdatedListener
    private lateinit var button: Button
    private lateinit var imageView: ImageView
    private lateinit var hintTextView: CustomFontTextView
    private lateinit var errorTextView: CustomFontTextView
    private lateinit var field: Field

    constructor(context: Context, field: Field, listener: FieldValueUpdatedListener) : super(context) {
        this.listener = listener
        this.field = field
        // init must run before update, because update writes into the widgets that init looks up.
        init()
        update(field)
    }

    override fun update(field: Field) {
        button.text = field.label
        setHint(field)
        setImage(field)
        setErrors(field.errors ?: ArrayList())
    }

    private fun init() {
        DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(context),
                R.layout.field_base64_view,
                this,
                true)


        // These lookups work only because the inflate call above attaches the layout to this view.
        button = findViewById(R.id.binary_button)
        imageView = findViewById(R.id.binary_image)
        hintTextView = findViewById(R.id.hint_text_view)
        errorTextView = findViewById(R.id.binary_error_text_view)

        button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // This passes the Field stored by the constructor; update does not replace it, so
                // field data given later to update is not what the listener receives.
                listener.onUpdatedFieldValue(field, this@FieldBase64View)
            }
        })

    }

    private fun setHint(field: Field) {
        if (!field.hint.isNullOrEmpty()) {
            hintTextView.visibility = View.VISIBLE
            hintTextView.text = field.hint
        } else {
            hintTextView.visibility = View.GONE
        }
    }

    private fun setImage(field: Field) {
        val value = field.value?.toString()
        // When the value is null, or the decode returns null, the bitmap already in imageView
        // stays as it was.
        value?.let {
            val imageBitmap = ImageEncodeUtils.getBase64DecodedImageWithPrefix(it, "data:image/jpg;base64")
            if (imageBitmap != null) {
                imageView.setImageBitmap(imageBitmap)
            }
        }
    }

    private fun setErrors(errors: ArrayList<String>) {
        if (errors.isEmpty()) {
            errorTextView.visibility = View.GONE
        } else {
            errorTextView.visibility = View.VISIBLE
            // Errors are joined with a bare comma, so ["Required", "Too short"] shows as
            // "Required,Too short".
            errorTextView.text = TextUtils.join(",", errors)
        }
    }

    override fun getView(): View {
        return this
    }

    override fun getTypedValue(): String {
        // A null value yields an empty string rather than null.
        return field.value?.toString() ?: ""
    }

    override fun getOnValueUpdatedListener(): FieldValueUpdatedListener? {
        return null
    }

    override fun updateOnlyOptions(field: Field) {
        //DO NOTHING
    }
}
