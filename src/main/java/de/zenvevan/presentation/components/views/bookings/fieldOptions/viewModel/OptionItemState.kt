/*
 * Availability of an option item. The converter maps only the exact text "unavailable" to
 * UNAVAILABLE and any other text to AVAILABLE.
 */
package de.zenvevan.presentation.components.views.bookings.fieldOptions.viewModel

enum class OptionItemState {
    AVAILABLE,
    UNAVAILABLE;

    companion object {

        fun convertFieldAlternativeState(fieldState:String): OptionItemState {
            return when(fieldState){
                "unavailable" -> UNAVAILABLE
                else ->  AVAILABLE
            }
        }

    }
}
