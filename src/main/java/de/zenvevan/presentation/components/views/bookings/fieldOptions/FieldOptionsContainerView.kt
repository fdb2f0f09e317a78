/*
 * Rebuilds a vertical stack of option groups for a booking Field. Each update clears all children,
 * then asks FieldOptionItemsGroupFormatter for a suggestions group and then an alternatives group.
 * It adds one FieldOptionsGroupView for each group that is not null, so zero, one or two groups
 * are shown. The created group views are kept so that clearSelections can reset the selection in
 * each of them. Selecting an item in one group does not touch the other group unless the caller
 * clears them.
 */
package de.zenvevan.presentation.components.views.bookings.fieldOptions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import de.zenvevan.R
import de.zenvevan.data.booking.Field
import de.zenvevan.presentation.components.views.bookings.fieldOptions.viewModel.FieldOptionItemsGroupFormatter
import de.zenvevan.presentation.components.views.bookings.fieldOptions.viewModel.OptionItemsGroup

class FieldOptionsContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private var optionsSubviews = arrayListOf<FieldOptionsGroupView>()

    init {
        // Whatever this layout adds is removed by the first update, because update clears all
        // children.
        LayoutInflater.from(context).inflate(R.layout.field_options_container_view, this, true)
    }

    fun update(field: Field, listener: FieldOptionsGroupView.OnFieldOptionSelectedListener) {
        removeAllViews()
        // A new list replaces the old one, so clearSelections only reaches the groups from the
        // latest update.
        optionsSubviews = arrayListOf()

        val suggestionGroup =
            FieldOptionItemsGroupFormatter.createOptionsGroupOfSuggestions(context, field)
        addFieldOptionsGroupView(suggestionGroup, listener)

        val alternativesGroup =
            FieldOptionItemsGroupFormatter.createOptionsGroupOfAlternatives(context, field)
        addFieldOptionsGroupView(alternativesGroup, listener)
    }

    fun clearSelections() {
        // map is used only for its side effect, and the resulting list is thrown away.
        optionsSubviews.map { it.resetPreviousSelectedStateOfSuggestionItemView() }
    }

    private fun addFieldOptionsGroupView(suggestionGroup: OptionItemsGroup?, listener: FieldOptionsGroupView.OnFieldOptionSelectedListener) {
        if (suggestionGroup == null) {
            return
        }
        val fieldOptionsGroupView = FieldOptionsGroupView(context)
        // The group is attached and tracked before its items are built, so a selection reported by
        // a highlighted item during update happens on a group that is already registered.
        addView(fieldOptionsGroupView)
        optionsSubviews.add(fieldOptionsGroupView)
        fieldOptionsGroupView.update(suggestionGroup, listener)
    }
}
