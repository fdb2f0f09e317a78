/*
 * Shows a multi-select field as a label above a checkbox list that is always visible, with
 * dividers between rows and an error line below. init inflates the layout and prepares the
 * RecyclerView once. update loads the field's options into the single adapter and attaches it. The
 * adapter calls back into onStatusChange, which hands the option straight back to it.
 * getMultipleTypedValues reads the adapter's current selection as option ids, with no confirm step
 * between a tick and the value.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import de.zenvevan.R
import de.zenvevan.data.booking.Field
import de.zenvevan.data.booking.FieldOption
import de.zenvevan.presentation.components.adapters.MultiSelectOptionsAdapter
import de.zenvevan.presentation.components.adapters.StatusChangedListener
import de.zenvevan.presentation.components.views.CustomFontTextView

class FieldCheckBoxListView : FrameLayout, FieldViewCreator.FieldView, StatusChangedListener {
    private lateinit var label: CustomFontTextView
    private lateinit var checkboxRecyclerView: RecyclerView
    private lateinit var errorTextView: CustomFontTextView
    /**
     * The adapter is created with this view as its StatusChangedListener, so each checkbox change
     * returns through onStatusChange.
     */
    private var optionsAdapter = MultiSelectOptionsAdapter(this)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(context: Context, field: Field) : super(context) {
        init()
        update(field)
    }

    fun init() {
        DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(context),
                R.layout.field_inline_options,
                this,
                true)

        checkboxRecyclerView = findViewById(R.id.select_recyclerview)
        errorTextView = findViewById(R.id.error_text_view)
        label = findViewById(R.id.options_label)
        // The divider takes its orientation from this layout manager, which is vertical by
        // default, so the lines run between stacked rows.
        val layoutManager = LinearLayoutManager(context)
        checkboxRecyclerView.layoutManager = layoutManager
        //add divider between items
        val dividerItemDecoration = DividerItemDecoration(context,
                layoutManager.orientation)
        checkboxRecyclerView.addItemDecoration(dividerItemDecoration)

    }

    override fun update(field: Field) {
        label.text = field.label
        optionsAdapter.updateDataSet(field.options)
        // This is the only place the adapter is attached, so the list stays empty until update has
        // run at least once.
        checkboxRecyclerView.adapter = optionsAdapter

        setErrors(field.errors ?: ArrayList())
    }

    private fun setErrors(errors: ArrayList<String>) {
        if (errors.isEmpty()) {
            errorTextView.visibility = View.GONE
        } else {
            errorTextView.visibility = View.VISIBLE
            // Errors are joined with a bare comma, so ["Required", "Pick one"] shows as
            // "Required,Pick one".
            errorTextView.text = TextUtils.join(",", errors)
        }
    }

    private fun getFieldOptionIDs(): ArrayList<String> {
        // The ids follow the adapter's current selection in the adapter's order; with nothing
        // selected, an empty list is returned.
        val options = optionsAdapter.getSelectedOptions()
        val fieldOptionIDs = ArrayList<String>()
        options.let {
            for (option in options) {
                fieldOptionIDs.add(option.id)
            }
        }
        return fieldOptionIDs
    }

    override fun getTypedValue(): String {
        // This is always empty; the selection is sent as option ids through
        // getMultipleTypedValues.
        return ""
    }

    override fun getMultipleTypedValues(): ArrayList<String> {
        return getFieldOptionIDs()
    }

    override fun getView(): View {
        return this
    }

    override fun getOnValueUpdatedListener(): FieldValueUpdatedListener? {
        return null
    }

    override fun onStatusChange(fieldOption: FieldOption) {
        optionsAdapter.changeOptionStatus(fieldOption)
    }

    override fun updateOnlyOptions(field: Field) {
        //DO NOTHING
    }
}
