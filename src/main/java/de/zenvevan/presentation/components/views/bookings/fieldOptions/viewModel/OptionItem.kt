/*
 * Holds one selectable option's display text, raw value, highlight flag and availability, all
 * mutable.
 */
package de.zenvevan.presentation.components.views.bookings.fieldOptions.viewModel

class OptionItem(
        var title: String = "",
        var details: String = "",
        var option: String = ""
) {
    var isHighlighted = false
    var state = OptionItemState.AVAILABLE
}
