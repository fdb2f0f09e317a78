/*
 * Sets the plain text input class, without the multi-line flag that EditTextConfiguratorText adds.
 */
package de.zenvevan.presentation.components.views.bookings.editableFields.editTextConfigurator

import android.text.InputType
import android.widget.EditText

/**
 * A single line of text.
 */
class EditTextConfiguratorString : OnEditTextConfigurator {
    override fun setup(editText: EditText) {
        editText.inputType = InputType.TYPE_CLASS_TEXT
    }
}
