/*
 * Keeps the field's value as a raw string and leaves the picker, display format and sent format to
 * the configurator. A tap on the value opens the picker. A picked date or a chosen option goes
 * through setValue, which redraws the text and notifies the listener with this view. update
 * replaces the whole state from a new Field, while updateOnlyOptions refreshes only the options
 * list.
 */
package de.zenvevan.presentation.components.views.bookings.editableFields

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import de.zenvevan.R
import de.zenvevan.data.booking.Field
import de.zenvevan.presentation.components.views.CustomFontTextView
import de.zenvevan.presentation.components.views.bookings.editableFields.dateTimeConfigurator.OnDateTimeConfigurator
import de.zenvevan.presentation.components.views.bookings.fieldOptions.FieldOptionsContainerView
import de.zenvevan.presentation.components.views.bookings.fieldOptions.FieldOptionsGroupView
import de.zenvevan.presentation.components.views.bookings.fieldOptions.viewModel.OptionItem
import de.zenvevan.utils.UtilsDate
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

/**
 * A date or date-time field: the value opens a picker, and the server's suggestions and
 * alternatives are offered below it. Each new value goes to the listener, which asks the server
 * for fresh options.
 */
class FieldDateTimeView(
    context: Context,
    private var field: Field,
    private val listener: FieldValueUpdatedListener,
    private val configurator: OnDateTimeConfigurator
) : FrameLayout(context), FieldViewCreator.FieldView, FieldOptionsGroupView.OnFieldOptionSelectedListener {

    private val labelTextView: CustomFontTextView
    private val valueTextView: CustomFontTextView
    private val optionsView: FieldOptionsContainerView
    private val errorTextView: CustomFontTextView
    /**
     * Raw value as sent; it is parsed to a DateTime only for display and as the picker's starting
     * point.
     */
    private var value: String? = null

    init {
        DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.field_date_time_view, this, true)
        labelTextView = findViewById(R.id.date_time_label)
        valueTextView = findViewById(R.id.date_time_value)
        optionsView = findViewById(R.id.date_time_options)
        errorTextView = findViewById(R.id.date_time_error)
        valueTextView.setOnClickListener {
            // With no value, or an empty one, the picker starts at the current time in the hotel
            // time zone.
            configurator.pick(context, parse(value) ?: UtilsDate.nowDateInHotelTimeZone) { setValue(configurator.value(it)) }
        }
        // Runs last, after all the views above are found, because update writes to them.
        update(field)
    }

    override fun getTypedValue(): String = value ?: ""

    override fun getOnValueUpdatedListener(): FieldValueUpdatedListener? = listener

    override fun getView(): View = this

    override fun update(field: Field) {
        this.field = field
        labelTextView.text = field.label
        // A value that is not a String is treated as no value.
        value = field.value as? String
        showValue()
        updateOnlyOptions(field)
        val errors = field.errors
        errorTextView.visibility = if (errors.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Errors are joined with commas and no spaces. With no errors the text is cleared and the
        // view hidden.
        errorTextView.text = TextUtils.join(",", errors ?: arrayListOf<String>())
    }

    override fun updateOnlyOptions(field: Field) {
        optionsView.update(field, this)
    }

    override fun onSelectedFieldOption(option: OptionItem?) {
        // A null option is ignored and the listener is not told.
        option?.let { setValue(it.option) }
    }

    private fun setValue(newValue: String) {
        value = newValue
        showValue()
        // Passes this view so the listener can read the new value through getTypedValue.
        listener.onUpdatedFieldValue(field, this)
    }

    private fun showValue() {
        // When the value is missing or empty, shows the placeholder, or the hint if there is no
        // placeholder.
        valueTextView.text = parse(value)?.let { configurator.displayText(it) } ?: field.placeholder ?: field.hint
    }

    /**
     * Accepts a date with an optional time and keeps the parsed offset instead of converting to
     * the default zone. Text that does not parse makes Joda throw.
     */
    private fun parse(text: String?): DateTime? =
        text?.takeIf { it.isNotEmpty() }?.let { ISODateTimeFormat.dateOptionalTimeParser().withOffsetParsed().parseDateTime(it) }
}
