/*
 * Callback that receives the field option whose status changed.
 */
package de.zenvevan.presentation.components.adapters

import de.zenvevan.data.booking.FieldOption

interface StatusChangedListener {
    fun onStatusChange(fieldOption: FieldOption)
}
