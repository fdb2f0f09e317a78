/*
 * Shows a booking field as a chip input whose suggestions are the field's options, and turns the
 * chips back into option IDs. update stores the options, fills the suggestion adapter, turns the
 * field's stored ID list into option labels for the chips, and sets hint, label and errors. update
 * must run before getMultipleTypedValues, because fieldOptions is only assigned there and the
 * attribute-set constructors never call it. IDs and labels are matched ignoring case in both
 * directions.
 */
package de.zenvevan.presentation.components.views.bookings.editableFields

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.hootsuite.nachos.NachoTextView
import com.hootsuite.nachos.chip.Chip
import de.zenvevan.R
import de.zenvevan.data.booking.Field
import de.zenvevan.data.booking.FieldOption
import de.zenvevan.presentation.components.views.CustomFontTextView
import de.zenvevan.presentation.components.views.bookings.editableFields.FieldViewCreator.FieldView

class FieldMultipleSelectView : FieldView, FrameLayout {

    private lateinit var  nachoTextView : NachoTextView
    private lateinit var  hintTextView : CustomFontTextView
    private lateinit var  errorTextView : CustomFontTextView
    private lateinit var labelTextView : CustomFontTextView
    /**
     * Options of the latest field passed to update; chips are mapped back to IDs against this
     * list.
     */
    private lateinit var fieldOptions : ArrayList<FieldOption>

    constructor(context: Context, field: Field): super(context) {
        init()
        update(field)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle) {
        init()
    }

    override fun update(field: Field) {

        // A field without options yields an empty list, so every chip later maps to no ID.
        fieldOptions = field.options ?: ArrayList()

        setTextViewAdapter(field)
        setHint(field)
        setLabel(field)
        setErrors(field.errors ?: ArrayList())
    }

    override fun getOnValueUpdatedListener(): FieldValueUpdatedListener? {
        return null
    }

    /**
     * This view has no single value; its selection is read as a list of option IDs through
     * getMultipleTypedValues.
     */
    override fun getTypedValue(): String {
        return ""
    }

    override fun getMultipleTypedValues(): ArrayList<String> {
        return getInputIDs()
    }

    override fun getView(): View {
        return this
    }

    override fun updateOnlyOptions(field: Field) {
    }

    private fun init()  {
        DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.field_multiple_select_text_view, this, true)

        nachoTextView = findViewById(R.id.nacho_text_view)
        hintTextView = findViewById(R.id.multiple_select_hint_text_view)
        errorTextView = findViewById(R.id.multiple_select_error_text_view)
        labelTextView = findViewById(R.id.label_text_view)
    }

    private fun setTextViewAdapter(field: Field) {

        // ArrayAdapter shows each FieldOption in the suggestion dropdown through its toString().
        val adapter = ArrayAdapter(context, R.layout.field_spinner_item, fieldOptions)
        nachoTextView.setAdapter(adapter)
        val values = getValuesFromOptions(field)

        nachoTextView.setText(values)
        // A new line turns the typed text into a chip
        nachoTextView.addChipTerminator('\n', 2)
    }

    private fun setHint(field: Field) {

        val hint = field.hint

        if((hint == null) || hint.isEmpty()) {
            hintTextView.visibility = GONE
        } else {
            hintTextView.visibility = VISIBLE
            hintTextView.text = field.hint
        }
    }

    private fun setErrors(errors: ArrayList<String>) {
        if(errors.isEmpty()) {
            errorTextView.visibility = GONE
        } else {
            errorTextView.visibility = VISIBLE
            // Errors are joined by a bare comma, so ["Required", "Too many"] shows as
            // "Required,Too many".
            errorTextView.text = TextUtils.join(",", errors)
        }
    }

    private fun setLabel(field: Field) {
        val label = field.label
        // An empty or missing label leaves whatever text the label view already had.
        if(label == null || label.isEmpty()) return

        labelTextView.text = field.label
    }

    private fun getInputIDs() : ArrayList<String> {
        val usernames: List<Chip> = nachoTextView.allChips

        val objectIDs = arrayListOf<String>()
        // Chips whose text matches no option label are skipped, so the result can be shorter than
        // the chip count. Two chips with the same label give the same ID twice.
        for (i in usernames.indices) {
            appendSelectedOptionId(fieldOptions, usernames[i], objectIDs)
        }

        return objectIDs
    }

    private fun appendSelectedOptionId(options: ArrayList<FieldOption>, chip: Chip, objectIDs: ArrayList<String>) {
        // If several options share a label (ignoring case), the first one's ID is used.
        val option = options.firstOrNull { it.label.equals(chip.text.toString(), ignoreCase = true) } ?: return
        objectIDs.add(option.id)
    }

    private fun getValuesFromOptions(field: Field): ArrayList<String> {

        val fieldOptions = field.options ?: return arrayListOf()
        // Any value that is not an ArrayList yields no chips; this cast does not check the element
        // type.
        val selectedIDs = field.value as? ArrayList<String> ?: return arrayListOf()
        val labels = arrayListOf<String>()

        for(i in selectedIDs.indices) {

            val  currentID = selectedIDs[i]

            // Example: options [{id "a1", label "Red"}] and value ["A1", "x9"] give ["Red"]. IDs
            // match ignoring case, unknown IDs are dropped, and so are options with an empty
            // label.
            val currentOption = fieldOptions.firstOrNull(){ fieldOption -> fieldOption.id.equals(currentID, ignoreCase = true ) }

            val label = currentOption?.label

            if(!label.isNullOrEmpty()) {
                labels.add(label)
            }
        }

        return labels

    }
}
