/*
 * Shows a switch with a label, a hint and an error line for a terms-acceptance field, and reports
 * its state as "true" or "false". init() inflates field_switch_view and looks up the four child
 * views. update(field) then fills the label and makes it open the URL held in the placeholder. It
 * also shows or hides the hint, sets the checked state from the field value and shows any errors.
 * The Field-taking constructor runs init() then update(). The attribute constructors only run
 * init(), so update() must be called before the views show data.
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
import com.google.android.material.switchmaterial.SwitchMaterial
import de.zenvevan.R
import de.zenvevan.data.booking.Field
import de.zenvevan.extensions.getActivity
import de.zenvevan.presentation.components.views.CustomFontTextView
import de.zenvevan.utils.Utils

class FieldSwitchWithURL : FrameLayout, FieldViewCreator.FieldView {
    override fun getView(): View {
        return this
    }

    /**
     * Gives "true" or "false", the same spellings update() accepts back.
     */
    override fun getTypedValue(): String {
        return switchView.isChecked.toString()
    }

    override fun getMultipleTypedValues(): ArrayList<String> {
        return ArrayList()
    }

    override fun getOnValueUpdatedListener(): FieldValueUpdatedListener? {
        return null
    }

    override fun updateOnlyOptions(field: Field) {

    }

    override fun update(field: Field) {
        switchTextView.text = field.label
        // The placeholder carries the URL of the terms to open on click
        val termsURL = field.placeholder
        if (!termsURL.isNullOrEmpty()) {
            switchTextView.setOnClickListener {
                Utils.browseWebPage(getActivity(), termsURL)
            }
        } else {
            // Clearing the listener matters when update() is called again with an empty URL;
            // otherwise the earlier field's link would stay active.
            switchTextView.setOnClickListener(null)
        }

        setHint(field)

        field.value.let {
            // Only a value whose text is "true" in any case, or exactly "1", checks the switch.
            // For example "TRUE" and "1" check it, while "0", "yes" or "null" leave it unchecked.
            switchView.isChecked = it.toString().toBoolean() || it.toString() == "1"
        }
        // A null error list counts as empty, so the error line is hidden.
        setErrors(field.errors ?: ArrayList())
    }

    /**
     * These are assigned in init(), which every constructor runs first; reading them earlier
     * throws.
     */
    private lateinit var switchView: SwitchMaterial
    private lateinit var switchTextView: TextView
    private lateinit var hintTextView: CustomFontTextView
    private lateinit var errorTextView: CustomFontTextView

    constructor(context: Context, field: Field) : super(context) {
        init()
        update(field)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.field_switch_view, this, true)
        switchView = findViewById(R.id.switch_view)
        switchTextView = findViewById(R.id.switch_text_view)
        hintTextView = findViewById(R.id.switch_hint_text_view)
        errorTextView = findViewById(R.id.switch_error_text_view)
    }

    private fun setHint(field: Field) {
        if (!field.hint.isNullOrEmpty()) {
            hintTextView.visibility = View.VISIBLE
            hintTextView.text = field.hint
        } else {
            hintTextView.visibility = View.GONE
        }
    }

    private fun setErrors(errors: ArrayList<String>) {
        if (errors.isEmpty()) {
            errorTextView.visibility = View.GONE
        } else {
            errorTextView.visibility = View.VISIBLE
            // Messages are joined with a bare comma, so ["Required", "Too short"] shows
            // "Required,Too short".
            errorTextView.text = TextUtils.join(",", errors)
        }
    }
}
