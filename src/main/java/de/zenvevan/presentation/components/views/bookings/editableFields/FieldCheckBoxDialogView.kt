/*
 * Shows a multi-select field as a label and a one-line summary of the chosen options. Tapping the
 * row opens a dialog that lists the options with checkboxes. One MultiSelectOptionsAdapter lives
 * as long as the view: it backs the dialog list and supplies the summary text, and this view
 * passes the adapter's status callbacks back to it. OK calls setSelectedToTypedOptions and
 * refreshes the summary, while Cancel and dismissal call setTypedOptionsToSelected instead. The
 * option ids are read through getMultipleTypedValues, and getTypedValue always returns an empty
 * string.
 */
package de.zenvevan.presentation.components.views.bookings.editableFields

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import de.zenvevan.R
import de.zenvevan.data.booking.Field
import de.zenvevan.data.booking.FieldOption
import de.zenvevan.presentation.components.adapters.MultiSelectOptionsAdapter
import de.zenvevan.presentation.components.adapters.StatusChangedListener
import de.zenvevan.presentation.components.views.CustomFontTextView

class FieldCheckBoxDialogView : FrameLayout, FieldViewCreator.FieldView, StatusChangedListener {
    private lateinit var fieldLabel: CustomFontTextView
    private lateinit var selectedOptionsLabel: CustomFontTextView
    private lateinit var fieldDetailsLayout: LinearLayout
    private lateinit var checkboxRecyclerView: RecyclerView
    private lateinit var errorTextView: CustomFontTextView
    /**
     * The adapter is created with this view as its StatusChangedListener, so checkbox changes come
     * back through onStatusChange.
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

    /**
     * This only looks up the widgets of the row. The checkbox list is looked up later, each time a
     * dialog is built.
     */
    fun init() {
        DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(context),
                R.layout.field_detail_options,
                this,
                true)

        fieldLabel = findViewById(R.id.field_label)
        selectedOptionsLabel = findViewById(R.id.selected_options_label)
        fieldDetailsLayout = findViewById(R.id.field_details_layout)
        errorTextView = findViewById(R.id.error_text_view)

    }

    override fun update(field: Field) {
        // The adapter is loaded and synced before displaySelectedOptions runs, because the summary
        // text is read from the adapter's selection.
        optionsAdapter.updateDataSet(field.options)
        optionsAdapter.setSelectedToTypedOptions()

        fieldLabel.text = field.label
        displaySelectedOptions(field)

        // The listener captures the field passed to this call, and each update replaces the
        // listener, so the dialog title and placeholder follow the latest field.
        fieldDetailsLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                showOptionsDialog(field)
            }
        })

        setErrors(field.errors ?: ArrayList())
    }

    private fun showOptionsDialog(field: Field) {
        // Initialize a new instance of alert dialog builder object
        val builder = AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle)
        builder.setTitle(field.label)

        //positive button click listener
        builder.setPositiveButton(R.string.details_ok, object : DialogInterface.OnClickListener {
            override fun onClick(p0: DialogInterface?, p1: Int) {
                updateTypedOptions(field)
            }
        })

        //negative button click listener
        builder.setNegativeButton(R.string.cancel, object : DialogInterface.OnClickListener {
            override fun onClick(p0: DialogInterface?, p1: Int) {
                optionsAdapter.setTypedOptionsToSelected()
            }
        })

        // Closing with back or a tap outside drops the ticks the same way as Cancel.
        builder.setOnCancelListener(object : DialogInterface.OnCancelListener {
            override fun onCancel(p0: DialogInterface?) {
                optionsAdapter.setTypedOptionsToSelected()
            }
        })


        //only for options recyclerview
        val view: View = LayoutInflater
                .from(context)
                .inflate(R.layout.dialog_detail_options, null)
        // The content view is inflated without a parent because the dialog places it itself. A new
        // list view is built for each opening, and the same adapter is attached to it.
        builder.setView(view)
        // checkboxRecyclerView is reassigned on every opening and stays unset until the first
        // dialog is shown.
        checkboxRecyclerView = view.findViewById(R.id.options_recyclerview)
        checkboxRecyclerView.layoutManager = LinearLayoutManager(context)
        checkboxRecyclerView.adapter = optionsAdapter

        val dialog = builder.create()
        dialog.show()
    }

    private fun updateTypedOptions(field: Field) {
        optionsAdapter.setSelectedToTypedOptions()
        displaySelectedOptions(field)

    }

    private fun displaySelectedOptions(field: Field) {
        val labelText: String
        val selectedLabels = getTypedValuesFormatted()
        // With no selection the placeholder shows, or an empty text if the field has no
        // placeholder.
        labelText = if (selectedLabels.isEmpty()) {
            field.placeholder ?: ""
        } else {
            selectedLabels
        }

        selectedOptionsLabel.text = labelText
    }

    /**
     * Joins the labels of the selected options with ", "; labels Small, Medium and Large give
     * "Small, Medium, Large", and no options give "". A separator follows each option whose
     * indexOf position is below the last index.
     */
    private fun getTypedValuesFormatted(): String {
        var formateLabel = ""
        val options = optionsAdapter.getSelectedOptions()
        options.let {
            for (option in options) {
                formateLabel += option.label
                if (options.indexOf(option) < options.size - 1) {
                    formateLabel += ", "
                }
            }
        }
        return formateLabel
    }

    private fun getFieldOptionIDs(): ArrayList<String> {
        // The ids come from the adapter's getTypedValues, whereas the summary reads
        // getSelectedOptions.
        val options = optionsAdapter.getTypedValues()
        val fieldOptionIDs = ArrayList<String>()
        options.let {
            for (option in options) {
                fieldOptionIDs.add(option.id)
            }
        }
        return fieldOptionIDs
    }

    private fun setErrors(errors: ArrayList<String>) {
        if (errors.isEmpty()) {
            errorTextView.visibility = View.GONE
        } else {
            errorTextView.visibility = View.VISIBLE
            // Errors are joined with a bare comma and no space, for example "Required,Invalid".
            errorTextView.text = TextUtils.join(",", errors)
        }
    }

    override fun getTypedValue(): String {
        // This is always empty; the value of this field travels as a list of option ids through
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
        // The option goes straight back into the adapter, which then applies the change of status
        // itself.
        optionsAdapter.changeOptionStatus(fieldOption)
    }

    override fun updateOnlyOptions(field: Field) {
        //DO NOTHING
    }
}
