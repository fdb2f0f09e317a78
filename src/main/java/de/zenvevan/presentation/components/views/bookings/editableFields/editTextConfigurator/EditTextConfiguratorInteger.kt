/*
 * Sets the plain number input class; without sign or decimal flags, only digits are offered.
 */
package de.zenvevan.presentation.components.views.bookings.editableFields.editTextConfigurator

import android.text.InputType
import android.widget.EditText

/**
 * Whole numbers only.
 */
class EditTextConfiguratorInteger : OnEditTextConfigurator {
    override fun setup(editText: EditText) {
        editText.inputType = InputType.TYPE_CLASS_NUMBER
    }
}
