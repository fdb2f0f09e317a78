/*
 * Shows a Field as a labelled drop-down of its options, preselects the first option flagged as
 * selected, and reports the id of the chosen option as its value. A constructor calls init, which
 * inflates the layout and caches the child views; update then fills the label, rebuilds the
 * adapter and shows or hides the error text, so init must run before any update. getTypedValue
 * reads the spinner's live selection, so it reflects user changes without any listener.
 */
package de.zenvevan.presentation.components.views.bookings.editableFields

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import de.zenvevan.R
import de.zenvevan.data.booking.Field
import de.zenvevan.data.booking.FieldOption

class FieldSpinnerView : FrameLayout, FieldViewCreator.FieldView {
    private lateinit var spinner: Spinner
    private lateinit var label: TextView
    private lateinit var errorTextView: TextView
    lateinit var field: Field

    override fun getTypedValue(): String {
        // When nothing is selected, for example with an empty options list, selectedItem is null,
        // the safe cast yields null and an empty string is returned.
        val option = spinner.selectedItem as? FieldOption ?: return ""
        return option.id
    }

    override fun getView(): View {
        return this
    }

    override fun getOnValueUpdatedListener(): FieldValueUpdatedListener? {
        return null
    }


    override fun update(field: Field) {
        label.text = field.label
        setupSpinner(field)
        setErrors(field.errors ?: ArrayList())
    }

    override fun updateOnlyOptions(field: Field) {

    }

    /**
     * Only this constructor binds a Field; the attribute constructors leave label, options and
     * errors empty until update is called.
     */
    constructor(context: Context, field: Field) : super(context) {
        init()
        this.update(field)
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

    private fun setupSpinner(field: Field) {
        val options = field.options ?: ArrayList()
        // find stops at the first match, so with options [A, B(selected), C(selected)] the index
        // is 1; a null selected flag counts as not selected.
        val selectedIndex = options.withIndex().find { it.value.selected == true }?.index
        val adapter = ArrayAdapter(context, R.layout.field_spinner_item, options)
        spinner.adapter = adapter
        // With no flagged option, setSelection is skipped and the Spinner keeps its default first
        // item.
        selectedIndex?.let {
            spinner.setSelection(it)
        }
    }

    private fun init() {
        DataBindingUtil.inflate<ViewDataBinding?>(
            LayoutInflater.from(context),
            R.layout.field_spinner_view,
            this,
            true
        )
        spinner = findViewById(R.id.spinner)
        label = findViewById(R.id.spinnerLabelTextView)
        errorTextView = findViewById(R.id.spinnerErrorTextView)
    }

    private fun setErrors(errors: ArrayList<String>) {
        if (errors.isEmpty()) {
            this.errorTextView.visibility = View.GONE
            return
        }
        this.errorTextView.visibility = View.VISIBLE
        // Errors are joined with a bare comma, so ["Required", "Too long"] shows as "Required,Too
        // long".
        this.errorTextView.text = TextUtils.join(",", errors)
    }
}
