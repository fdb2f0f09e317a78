/*
 * Shows a single-choice booking field as its label plus the chosen option's label. Tapping the
 * details row opens a dialog that lists all options in a RecyclerView. One
 * SingleSelectOptionsAdapter, created with this view as its selection listener, tracks a selected
 * option and a typed option across every dialog opening. Taps in the list come back through
 * onSelectionChange to the adapter. OK commits the typed choice and refreshes the shown label,
 * while Cancel or dismissal revert it. getTypedValue reads the typed option's ID.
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
import de.zenvevan.presentation.components.adapters.SelectionChangedListener
import de.zenvevan.presentation.components.adapters.SingleSelectOptionsAdapter
import de.zenvevan.presentation.components.views.CustomFontTextView
import de.zenvevan.presentation.components.views.bookings.editableFields.FieldViewCreator.FieldView

class FieldRadioButtonDialogView : FieldView, FrameLayout,
    SelectionChangedListener {

    private lateinit var  fieldLabel: CustomFontTextView
    private lateinit var errorTextView: CustomFontTextView
    /**
     * Created once per view and reused by every dialog, so list state survives between openings.
     * Passing this makes onSelectionChange the adapter's callback.
     */
    private var optionsAdapter: SingleSelectOptionsAdapter = SingleSelectOptionsAdapter(this)
    private lateinit var  selectedOptionsLabel: CustomFontTextView
    private lateinit var radioButtonRecyclerView: RecyclerView
    private lateinit var fieldDetailsLayout: LinearLayout

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle) {
        init()
    }

    constructor(context: Context, field: Field): super(context) {
        init()
        update(field)
    }

    override fun getTypedValue(): String {
        // Returns an empty string when the adapter reports no typed option.
        return optionsAdapter.getTypedValueItem()?.id ?: ""
    }

    override fun getMultipleTypedValues(): ArrayList<String> {
        // Uses FieldView's default implementation, since this view reports its choice through
        // getTypedValue.
        return super<FieldView>.getMultipleTypedValues()
    }

    override fun getView(): View {
        return this
    }

    fun init() {
        DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.field_detail_options, this, true)

        fieldLabel = findViewById(R.id.field_label)
        selectedOptionsLabel = findViewById(R.id.selected_options_label)
        fieldDetailsLayout = findViewById(R.id.field_details_layout)
        errorTextView = findViewById(R.id.error_text_view)
    }

    override fun update(field: Field) {

        var options = field.options ?: arrayListOf()

        // The flags set below change the field's own FieldOption objects.
        var option = options.firstOrNull { it.selected }

        // Example: options [A, B] with none selected end with A selected and A shown. An empty
        // list leaves option null and the label blank.
        if(options.isNotEmpty() && option == null){ // Now select the first option as selected
            options[0].selected = true
            option = options[0]
        }

        // Marking the committed option as typed makes the typed choice start equal to it, so
        // getTypedValue has a value before any dialog opens.
        option?.typedOption = true

        optionsAdapter.updateDataSet(field.options)

        fieldLabel.text = field.label

        val selectedOptionsString = option?.label ?: ""

        selectedOptionsLabel.text = selectedOptionsString

        // Each update replaces the listener, so the dialog always uses the latest field's label.
        fieldDetailsLayout.setOnClickListener {
            showOptionsDialog(field)
        }

        setErrors(field.errors ?: ArrayList())
    }

    private fun showOptionsDialog(field: Field) {
        val dialogBuilder = AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle)

        dialogBuilder.setTitle(field.label)
        dialogBuilder.setPositiveButton(R.string.details_ok, DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
            updateSelectedOptions()
        })

        // Cancel restores the pending choice to the committed one. Dismissing without a button
        // does the same.
        dialogBuilder.setNegativeButton(R.string.cancel, DialogInterface.OnClickListener{ dialog: DialogInterface, which: Int ->
            optionsAdapter.setTypedOptionToSelected()
        })
        dialogBuilder.setOnCancelListener {
            optionsAdapter.setTypedOptionToSelected()
        }

        // A new layout is inflated for each dialog but given the same adapter, which is why
        // radioButtonRecyclerView is reassigned every time.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_detail_options, null)
        dialogBuilder.setView(view)

        radioButtonRecyclerView = view.findViewById(R.id.options_recyclerview)
        radioButtonRecyclerView.layoutManager = LinearLayoutManager(context)
        radioButtonRecyclerView.adapter = optionsAdapter

        val dialog = dialogBuilder.create()
        dialog.show()
    }


    // This method is called only when (OK) Button is Pressed
    private fun updateSelectedOptions() {

        // Commits the typed option, then shows its label. A null item leaves the summary empty,
        // since TextView shows null as empty text.
        optionsAdapter.setSelectedToTypedOption()

        val label = optionsAdapter.getTypedValueItem()?.label

        selectedOptionsLabel.text = label
    }

    private fun setErrors(errors: ArrayList<String>) {
        if(errors.isEmpty()) {
            errorTextView.visibility = View.GONE
        } else {
            errorTextView.visibility = View.VISIBLE
            // Messages are joined by a bare comma, for example "a,b".
            errorTextView.text = TextUtils.join(",", errors)
        }
    }

    /**
     * Called by the adapter when an option in the dialog list is tapped, and passed straight back
     * to it. The summary label is not changed here.
     */
    override fun onSelectionChange(fieldOption: FieldOption) {
        optionsAdapter.changeSelectedOption(fieldOption)
    }

    override fun getOnValueUpdatedListener(): FieldValueUpdatedListener? {
        return null
    }

    override fun updateOnlyOptions(field: Field) {}

}
