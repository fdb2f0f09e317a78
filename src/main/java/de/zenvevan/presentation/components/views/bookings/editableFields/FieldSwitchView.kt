/*
 * Shows a Field as a labelled material switch with an optional hint and error text, and reports
 * the checked state as text. init inflates the layout and caches the four child views, and update
 * re-reads label, hint, value and errors from the Field each time, so the same view can be
 * refreshed in place. The stored value may arrive in more than one form, but the reported value is
 * always "true" or "false".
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
import de.zenvevan.presentation.components.views.CustomFontTextView

class FieldSwitchView : FrameLayout, FieldViewCreator.FieldView {
    private lateinit var switch_: SwitchMaterial
    private lateinit var switchTextView: TextView
    private lateinit var hintTextView: CustomFontTextView
    private lateinit var errorTextView: CustomFontTextView

    override fun getTypedValue(): String {
        // Boolean.toString gives only "true" or "false", so a field loaded with "1" is reported
        // back as "true".
        return this.switch_.isChecked.toString()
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
        // Accepts both "true" and "1" as a checked value
        switch_.isChecked =
            field.value?.toString()?.toBoolean() == true || field.value?.toString() == "1"
        setErrors(field.errors ?: ArrayList())
    }

    override fun updateOnlyOptions(field: Field) {

    }

    /**
     * update must follow init, because it writes into views that init looks up.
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
            R.layout.field_switch_view,
            this,
            true
        )
        switch_ = findViewById(R.id.switch_view)
        switchTextView = findViewById(R.id.switch_text_view)
        hintTextView = findViewById(R.id.switch_hint_text_view)
        errorTextView = findViewById(R.id.switch_error_text_view)
    }

    private fun setHint(field: Field) {
        // isNullOrEmpty hides the hint for null and "", but a hint of only spaces is still shown.
        if (!field.hint.isNullOrEmpty()) {
            this.hintTextView.visibility = View.VISIBLE
            this.hintTextView.text = field.hint
        } else {
            this.hintTextView.visibility = View.GONE
        }
    }

    private fun setErrors(errors: ArrayList<String>) {
        // Hiding with GONE also removes the view's space, so a field without errors takes no extra
        // height.
        if (errors.isEmpty()) {
            this.errorTextView.visibility = View.GONE
            return
        }
        this.errorTextView.visibility = View.VISIBLE
        this.errorTextView.text = TextUtils.join(",", errors)
    }
}
