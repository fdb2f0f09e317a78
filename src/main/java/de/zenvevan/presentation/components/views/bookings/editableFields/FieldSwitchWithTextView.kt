/*
 * Shows a Field as a switch paired with a free-text box: the switch is on when the field has a
 * value, and the box holding that value is visible only while the switch is on. init inflates the
 * layout and caches five child views; update then sets label, hint, placeholder, switch state with
 * its listener, and errors. getTypedValue reads the box's current text when the switch is on. The
 * checked-change listener only toggles visibility, so text typed before the switch is turned off
 * is kept and appears again when it is turned back on.
 */
package de.zenvevan.presentation.components.views.bookings.editableFields

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Switch
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import de.zenvevan.R
import de.zenvevan.data.booking.Field
import de.zenvevan.presentation.components.views.CustomFontTextView

class FieldSwitchWithTextView : FrameLayout, FieldViewCreator.FieldView {
    private lateinit var switch_: Switch
    private lateinit var switchTextView: TextView
    private lateinit var hintTextView: CustomFontTextView
    private lateinit var errorTextView: CustomFontTextView
    private lateinit var editTextView: EditText

    override fun getTypedValue(): String {
        return getInputValue()
    }

    override fun getView(): View {
        return this
    }

    override fun getOnValueUpdatedListener(): FieldValueUpdatedListener? {
        return null
    }


    override fun update(field: Field) {
        switchTextView.text = field.label
        setHint(field)
        setPlaceholder(field)
        setupView(field)
        setErrors(field.errors ?: ArrayList())
    }

    override fun updateOnlyOptions(field: Field) {

    }

    /**
     * init must run first, since update and setupView use the views it caches.
     */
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

    private fun init() {
        DataBindingUtil.inflate<ViewDataBinding?>(
            LayoutInflater.from(context),
            R.layout.field_switch_with_text_view,
            this,
            true
        )
        switch_ = findViewById(R.id.switch_view)
        switchTextView = findViewById(R.id.switch_text_view)
        hintTextView = findViewById(R.id.switch_hint_text_view)
        errorTextView = findViewById(R.id.switch_error_text_view)
        editTextView = findViewById(R.id.details_edit_text_view)
    }

    private fun setHint(field: Field) {
        if (!field.hint.isNullOrEmpty()) {
            this.hintTextView.visibility = View.VISIBLE
            this.hintTextView.text = field.hint
        } else {
            this.hintTextView.visibility = View.GONE
        }
    }

    private fun setPlaceholder(field: Field) {
        if (!field.placeholder.isNullOrEmpty()) {
            // The placeholder is only ever set, never cleared, so if a later update has no
            // placeholder, the earlier one stays on the EditText.
            this.editTextView.hint = field.placeholder
        }
    }

    private fun setErrors(errors: ArrayList<String>) {
        if (errors.isEmpty()) {
            this.errorTextView.visibility = View.GONE
            return
        }
        this.errorTextView.visibility = View.VISIBLE
        this.errorTextView.text = TextUtils.join(",", errors)
    }

    private fun setupView(field: Field) {
        // Any non-null value turns the switch on, even an empty string, which shows an empty
        // visible text box.
        switch_.isChecked = field.value != null
        if (switch_.isChecked) {
            editTextView.visibility = View.VISIBLE
            // toString renders whatever type the value holds, so a number such as 12 appears as
            // the text "12".
            editTextView.setText(field.value.toString())
        } else {
            editTextView.visibility = View.GONE
        }

        // A Switch holds a single listener, so each update replaces the previous one instead of
        // adding another.
        this.switch_.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                editTextView.visibility = View.VISIBLE
            } else {
                editTextView.visibility = View.GONE
            }
        }
    }

    // An unchecked switch reports the literal string "null"
    private fun getInputValue(): String {
        // When checked, the text is returned as typed, so an empty box yields an empty string
        // rather than "null".
        return if (switch_.isChecked) editTextView.text.toString() else "null"
    }

}
