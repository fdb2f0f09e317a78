/*
 * A titled, mutable list of option items shown together.
 */
package de.zenvevan.presentation.components.views.bookings.fieldOptions.viewModel

class OptionItemsGroup(
        var title: String,
        var options: MutableList<OptionItem>
)
