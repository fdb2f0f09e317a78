/*
 * Turns a booking field's suggestions or alternatives into a titled group of option items for
 * display. Both public builders pass their list and a per-item lambda to the shared generic
 * builder. That builder returns null for a missing or empty list and otherwise maps every entry,
 * in order, to an OptionItem. Each entry is formatted by createOptionItemFormatted according to
 * the field's type string; alternatives also carry over their availability state.
 */
package de.zenvevan.presentation.components.views.bookings.fieldOptions.viewModel

import android.content.Context
import de.zenvevan.R
import de.zenvevan.data.booking.Field
import de.zenvevan.data.booking.FieldAlternative
import de.zenvevan.utils.UtilsDate
import org.joda.time.format.DateTimeFormat

object FieldOptionItemsGroupFormatter {

    fun createOptionsGroupOfSuggestions(context: Context, field: Field): OptionItemsGroup? {
        // Each suggestion is a plain string, so it is formatted directly with the field's type.
        val createOptionItem = { suggestion: String ->
            createOptionItemFormatted(field.type, suggestion)
        }
        val options = field.suggestions
        val name = context.getString(R.string.alternative_times)
        return createOptionsGroup(options, name, createOptionItem)
    }

    /**
     * The group is null when the field has no alternatives, so callers must handle a missing
     * group.
     */
    fun createOptionsGroupOfAlternatives(context: Context, field: Field): OptionItemsGroup? {
        val createOptionItem = { alternative: FieldAlternative ->
            val item = createOptionItemFormatted(field.type, alternative.value)
            item.state = OptionItemState.convertFieldAlternativeState(alternative.state)
            item
        }
        val options = field.alternatives
        val name = context.getString(R.string.start_time)
        return createOptionsGroup<FieldAlternative>(options, name, createOptionItem)
    }

    private fun <T> createOptionsGroup(options: ArrayList<T>?, title: String, formatBlock: (option:T) -> OptionItem): OptionItemsGroup? {
        // Returning null, not an empty group, lets callers skip the whole group when there is
        // nothing to offer.
        if(options == null || options.isEmpty()) {
            return null
        }

        val optionItems = mutableListOf<OptionItem>()
        options.forEach { option ->
            val item = formatBlock(option)
            optionItems.add(item)
        }

        return OptionItemsGroup(title, optionItems)
    }

    internal fun createOptionItemFormatted(fieldValueType: String, option: String): OptionItem {
        // Until a known type changes them, both details and option hold the raw value and the
        // title stays empty. Option is never changed below, so it keeps the unformatted value for
        // every type.
        val item = OptionItem(details = option, option = option)
        when (fieldValueType) {
            "date" -> {
                val date = UtilsDate.stringToDateTime(option)
                // The pattern gives an abbreviated weekday, then the two-digit day and month
                // separated by a slash.
                val dateString = date.toString(DateTimeFormat.forPattern("EEE dd/MM"))
                item.title = dateString
            }
            "datetime" -> {
                val date = UtilsDate.stringToDateTime(option)
                val dateString = date.toString(DateTimeFormat.forPattern("EEE dd/MM"))
                item.title = dateString
                // A datetime splits into two parts: the day goes in the title and the 24-hour time
                // replaces the raw value in details.
                item.details = UtilsDate.getTimeFormatted(date, "HH:mm")
            }
        }
        return item
    }

}
