/*
 * Lets each kind of field set up how its EditText takes input.
 */
package de.zenvevan.presentation.components.views.bookings.editableFields.editTextConfigurator

import android.widget.EditText

interface OnEditTextConfigurator {
    fun setup(editText: EditText)
}
