/*
 * Sets text input with the multi-line flag, so pressing enter can add new lines to the field.
 */
package de.zenvevan.presentation.components.views.bookings.editableFields.editTextConfigurator

import android.text.InputType
import android.widget.EditText

/**
 * Multi-line free text.
 */
class EditTextConfiguratorText : OnEditTextConfigurator {
    override fun setup(editText: EditText) {
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
    }
}
