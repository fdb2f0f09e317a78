/*
 * Shows a booking Field as a labelled single-choice list of options in a RecyclerView, with a line
 * for validation errors underneath. Every constructor calls init to inflate the layout and bind
 * the child views, and the Field constructor then calls update. update marks the first option as
 * selected when none is, hands the options to the adapter and shows or hides the errors. The
 * adapter reports selection changes back through onSelectionChange, and getTypedValue reads the
 * selected option's id from the adapter.
 */
package de.zenvevan.presentation.components.views.bookings.editableFields

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import de.zenvevan.R
import de.zenvevan.data.booking.Field
import de.zenvevan.data.booking.FieldOption
import de.zenvevan.presentation.components.adapters.SelectionChangedListener
import de.zenvevan.presentation.components.adapters.SingleSelectOptionsAdapter
import de.zenvevan.presentation.components.views.CustomFontTextView

class FieldRadioButtonListView : FrameLayout, FieldViewCreator.FieldView,
    SelectionChangedListener {
    private lateinit var radioButtonRecyclerView: RecyclerView
    /**
     * The adapter gets this view as its SelectionChangedListener, so taps on options come back
     * into onSelectionChange.
     */
    private val optionsAdapter = SingleSelectOptionsAdapter(this)
    private lateinit var errorTextView: TextView
    private lateinit var label: CustomFontTextView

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

    constructor(context: Context, field: Field) : super(context) {
        init()
        update(field)
    }


    /**
     * This must run before update, because update writes to the lateinit views bound here. The
     * layout is attached to this FrameLayout, which is why findViewById on this view finds its
     * children.
     */
    fun init() {
        DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.field_inline_options, this, true
        )

        radioButtonRecyclerView = findViewById(R.id.select_recyclerview)
        errorTextView = findViewById(R.id.error_text_view)
        label = findViewById(R.id.options_label)
        val layoutManager = LinearLayoutManager(context)
        radioButtonRecyclerView.layoutManager = layoutManager
        val dividerItemDecoration =
            DividerItemDecoration(context, layoutManager.orientation)
        radioButtonRecyclerView.addItemDecoration(dividerItemDecoration)
    }

    /**
     * No value-update listener is exposed here; the chosen value is read through getTypedValue
     * instead.
     */
    override fun getOnValueUpdatedListener(): FieldValueUpdatedListener? {
        return null
    }

    override fun updateOnlyOptions(field: Field) {
    }

    override fun getView(): View {
        return this
    }

    override fun getTypedValue(): String {
        // Returns an empty string when the adapter has no selected item, for example when the
        // field has no options.
        return optionsAdapter.getSelectedItem()?.id ?: ""
    }

    override fun update(field: Field) {
        label.text = field.label
        // Null options become an empty list, so nothing is preselected and the adapter receives an
        // empty data set.
        val options = field.options ?: arrayListOf()

        // Preselect the first option when none is selected
        if (options.isNotEmpty()) {
            if (options.none { fieldOption: FieldOption -> fieldOption.selected }) {
                // This changes the FieldOption inside the field's own list when that list is not
                // null. For example, if options A, B and C are all unselected, A becomes selected
                // and getTypedValue returns A's id.
                options.get(0).selected = true
            }
        }

        optionsAdapter.updateDataSet(options)
        radioButtonRecyclerView.adapter = optionsAdapter

        val errorStrings = field.errors ?: arrayListOf()
        setErrors(errorStrings)


    }

    /**
     * Errors are joined with a bare comma, so "Required" and "Too short" display as "Required,Too
     * short".
     */
    private fun setErrors(errors: ArrayList<String>) {
        if (errors.isEmpty()) {
            errorTextView.visibility = View.GONE
            return
        }
        errorTextView.visibility = View.VISIBLE
        errorTextView.text = TextUtils.join(",", errors)
    }

    override fun onSelectionChange(fieldOption: FieldOption) {
        optionsAdapter.changeSelectedOption(fieldOption)
    }
}
