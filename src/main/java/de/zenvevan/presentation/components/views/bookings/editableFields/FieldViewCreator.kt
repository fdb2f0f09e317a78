/*
 * Turns a Field's type string into a matching FieldView. with() builds a short-lived creator
 * holding field.type, and createView() picks the view class and, for text and date views, a
 * configurator. Type strings are matched exactly, so any unknown type falls back to a plain string
 * text input instead of failing. Callers then work only through the FieldView interface to read
 * values and refresh the view from a new Field. The constants list the recognised type strings,
 * and FieldType lets lint check values passed to the constructor.
 */
package de.zenvevan.presentation.components.views.bookings.editableFields

import android.content.Context
import android.view.View
import androidx.annotation.StringDef
import de.zenvevan.data.booking.Field
import de.zenvevan.presentation.components.views.bookings.editableFields.dateTimeConfigurator.DateConfigurator
import de.zenvevan.presentation.components.views.bookings.editableFields.dateTimeConfigurator.DateTimeConfigurator
import de.zenvevan.presentation.components.views.bookings.editableFields.editTextConfigurator.EditTextConfiguratorInteger
import de.zenvevan.presentation.components.views.bookings.editableFields.editTextConfigurator.EditTextConfiguratorString
import de.zenvevan.presentation.components.views.bookings.editableFields.editTextConfigurator.EditTextConfiguratorText

/**
 * The constructor is private, so instances come only from with().
 */
class FieldViewCreator private constructor(@FieldType var fieldType: String) {

    /**
     * The listener is forwarded only to the date, datetime, base64 image and shopping cart views;
     * every other branch drops it.
     */
    private fun createView(
        context: Context,
        field: Field,
        fieldValueUpdatedListener: FieldValueUpdatedListener
    ): FieldView {
        return when (fieldType) {
            TEXT_TYPE -> FieldEditTextView(
                context,
                field,
                EditTextConfiguratorText()
            )
            STRING_TYPE -> FieldEditTextView(
                context,
                field,
                EditTextConfiguratorString()
            )
            DATE_TIME_TYPE -> FieldDateTimeView(
                    context,
                    field,
                    fieldValueUpdatedListener,
                    DateTimeConfigurator()
            )
            DATE_TYPE -> FieldDateTimeView(
                    context,
                    field,
                    fieldValueUpdatedListener,
                    DateConfigurator()
            )
            INTEGER_TYPE -> FieldEditTextView(
                context,
                field,
                EditTextConfiguratorInteger()
            )
            // table_select, select and single_select all produce the same dialog-based single
            // choice view, as does area_select below.
            TABLE_SELECT_TYPE -> FieldRadioButtonDialogView(context, field)
            SELECT_TYPE -> FieldRadioButtonDialogView(context, field)
            SINGLE_SELECT_TYPE -> FieldRadioButtonDialogView(context, field)
            // The inline variant lists the options directly rather than in a dialog.
            SINGLE_SELECT_INLINE_TYPE -> FieldRadioButtonListView(context, field)
            TOGGLE_TYPE -> FieldSwitchView(context, field)
            TOGGLE_WITH_STRING_TYPE -> FieldSwitchWithTextView(context, field)
            // accept_terms builds FieldSwitchWithURL, which reads its link from the field's
            // placeholder.
            ACCEPT_TERMS_TYPE -> FieldSwitchWithURL(context, field)
            MULTI_SELECT_TYPE -> FieldCheckBoxDialogView(context, field)
            MULTI_SELECT_INLINE_TYPE -> FieldCheckBoxListView(context, field)
            SECTION_HEADING_TYPE -> FieldSectionHeadingView(context, field)
            BASE64_TYPE -> FieldBase64View(context, field, fieldValueUpdatedListener)
            SHOPPING_CART_TYPE -> FieldShoppingCart(context, field, fieldValueUpdatedListener)
            AREA_SELECT_TYPE -> FieldRadioButtonDialogView(context, field)
            else -> FieldEditTextView(
                context,
                field,
                EditTextConfiguratorString()
            ) // default value
        }
    }

    interface FieldView {
        fun getTypedValue(): String
        /**
         * Views holding a single value can keep this default empty list and only implement
         * getTypedValue().
         */
        fun getMultipleTypedValues(): ArrayList<String> {
            return ArrayList()
        }
        /**
         * May be null, as in FieldSwitchWithURL, when the view does not report edits through a
         * listener.
         */
        fun getOnValueUpdatedListener(): FieldValueUpdatedListener?
        fun updateOnlyOptions(field: Field)
        fun update(field: Field)
        /**
         * Returns the Android view to add to a layout; the field views shown return themselves.
         */
        fun getView(): View
    }

    companion object {
        const val STRING_TYPE = "string"
        const val INTEGER_TYPE = "integer"
        const val SHOPPING_CART_TYPE = "shopping_cart"
        const val TEXT_TYPE = "text"
        const val TABLE_SELECT_TYPE = "table_select"
        const val SELECT_TYPE = "select"
        const val SINGLE_SELECT_INLINE_TYPE = "single_select_inline"
        const val SINGLE_SELECT_TYPE = "single_select"
        const val MULTI_SELECT_TYPE = "multi_select"
        const val MULTI_SELECT_INLINE_TYPE = "multi_select_inline"
        const val TOGGLE_TYPE = "toggle"
        const val TOGGLE_WITH_STRING_TYPE = "toggle_with_string"
        const val ACCEPT_TERMS_TYPE = "accept_terms"
        const val SECTION_HEADING_TYPE = "section_heading"
        /**
         * Uses a hyphen, unlike the other underscore names, and must match field.type character
         * for character.
         */
        const val BASE64_TYPE = "base64-image"
        const val AREA_SELECT_TYPE = "area_select"
        const val DATE_TIME_TYPE = "datetime"
        const val DATE_TYPE = "date"

        /**
         * Entry point for building a field view: it reads the type from the Field itself, so
         * callers pass only the field and context.
         */
        fun with(
            context: Context,
            field: Field,
            fieldValueUpdatedListener: FieldValueUpdatedListener
        ): FieldView {
            return FieldViewCreator(field.type)
                .createView(context, field, fieldValueUpdatedListener)
        }
    }

    /**
     * SOURCE retention means the annotation exists only for compile-time checks and has no runtime
     * effect. Its list must be kept in step with the constants above for lint to accept them.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(
        TEXT_TYPE,
        STRING_TYPE,
        INTEGER_TYPE,
        TABLE_SELECT_TYPE,
        SELECT_TYPE,
        SINGLE_SELECT_INLINE_TYPE,
        SINGLE_SELECT_TYPE,
        MULTI_SELECT_TYPE,
        MULTI_SELECT_INLINE_TYPE,
        TOGGLE_TYPE,
        TOGGLE_WITH_STRING_TYPE,
        ACCEPT_TERMS_TYPE,
        SECTION_HEADING_TYPE,
        BASE64_TYPE,
        DATE_TIME_TYPE,
        SHOPPING_CART_TYPE,
        AREA_SELECT_TYPE,
        DATE_TYPE,
    )
    annotation class FieldType
}
