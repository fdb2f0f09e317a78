/*
 * Callback that receives the field option whose selection changed.
 */
package de.zenvevan.presentation.components.adapters

import de.zenvevan.data.booking.FieldOption

interface SelectionChangedListener {
    fun onSelectionChange(fieldOption: FieldOption)
}
