/*
 * Shows a Field's label as a fixed section heading. The view has no editable value of its own.
 * init inflates the header layout and binds the label, and update only copies the field's label
 * into it.
 */
package de.zenvevan.presentation.components.views.bookings.editableFields

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import de.zenvevan.R
import de.zenvevan.data.booking.Field

class FieldSectionHeadingView : FrameLayout, FieldViewCreator.FieldView {
    private lateinit var label: TextView
    override fun getOnValueUpdatedListener(): FieldValueUpdatedListener? {
        return null
    }

    override fun updateOnlyOptions(field: Field) {

    }

    override fun getView(): View {
        return this
    }

    override fun getTypedValue(): String {
        // The value reported for a heading is the displayed label text, not anything the user
        // entered.
        return label.text.toString()
    }

    override fun update(field: Field) {
        label.text = field.label
    }

    constructor(context: Context, field: Field) : super(context) {
        init()
        update(field)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }


    /**
     * Every constructor calls this before anything else, because update writes to the lateinit
     * label bound here.
     */
    private fun init() {
        DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.field_header_view, this, true
        )
        label = findViewById(R.id.header_label_text_view)
    }
}
