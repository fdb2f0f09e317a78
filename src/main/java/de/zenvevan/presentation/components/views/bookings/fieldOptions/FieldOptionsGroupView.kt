/*
 * Shows a titled, horizontally scrolling row of FieldOptionItemView items for one OptionItemsGroup
 * and keeps at most one of them activated. update stores the listener and rebuilds the items, with
 * this view as each item's listener. Taps and highlighted items come back through
 * onOptionItemSelected, which toggles the selection and forwards the chosen OptionItem, or null
 * once the selection is cleared. After the rebuild, the row scrolls toward the selected item.
 * resetPreviousSelectedStateOfSuggestionItemView clears the selection without notifying the
 * listener.
 */
package de.zenvevan.presentation.components.views.bookings.fieldOptions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import de.zenvevan.R
import de.zenvevan.presentation.components.views.bookings.fieldOptions.viewModel.OptionItem
import de.zenvevan.presentation.components.views.bookings.fieldOptions.viewModel.OptionItemsGroup

class FieldOptionsGroupView : LinearLayout, FieldOptionItemView.OnOptionSelectionListener {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init()
    }

    interface OnFieldOptionSelectedListener {
        fun onSelectedFieldOption(option: OptionItem?)
    }

    private lateinit var mTitleTextView: TextView
    private lateinit var mContentLinearLayout: LinearLayout
    private lateinit var mScrollView: HorizontalScrollView

    /**
     * This is the item view that is currently activated, or null when nothing is selected.
     */
    private var mSelectedSuggestionItemView: FieldOptionItemView? = null
    private var mOnFieldOptionSelectedListener: OnFieldOptionSelectedListener? = null

    private fun init() {
        DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.field_options_view, this, true
        )
        mScrollView = findViewById(R.id.suggestionsScrollView)
        mContentLinearLayout = findViewById(R.id.contentLinearLayout)
        mTitleTextView = findViewById(R.id.titleTextView)
    }

    fun update(
        optionItemsGroup: OptionItemsGroup,
        onSuggestionSelected: OnFieldOptionSelectedListener
    ) {
        // Assigned before the items are built, so selections reported by highlighted items during
        // construction reach this update's listener.
        mOnFieldOptionSelectedListener = onSuggestionSelected
        mContentLinearLayout.removeAllViews()
        // A highlighted item calls onOptionItemSelected from its constructor, before addView runs.
        // With highlighted items A then B, A is selected first and B then replaces it, so the
        // listener hears A and then B.
        optionItemsGroup.options.map {
            mContentLinearLayout.addView(FieldOptionItemView(context, it, this))
        }
        mTitleTextView.text = optionItemsGroup.title
        // Only a selection that already exists here, such as one made by a highlighted item during
        // the loop, triggers scrolling.
        mSelectedSuggestionItemView?.let {
            scrollAtItem(it)
        }
    }

    fun resetPreviousSelectedStateOfSuggestionItemView() {
        mSelectedSuggestionItemView?.setActivatedState(false)
        mSelectedSuggestionItemView = null
    }

    // Selecting the already selected item deselects it
    private fun configureSelectedItem(suggestionItemView: FieldOptionItemView?): FieldOptionItemView? {
        mSelectedSuggestionItemView?.setActivatedState(false)
        // Example: with A selected, tapping A deactivates it and leaves null, while tapping B
        // deactivates A and activates B.
        mSelectedSuggestionItemView = if (mSelectedSuggestionItemView == suggestionItemView) {
            null
        } else {
            suggestionItemView
        }
        mSelectedSuggestionItemView?.setActivatedState(true)
        return mSelectedSuggestionItemView
    }

    private fun scrollAtItem(selectedView: FieldOptionItemView?) {
        selectedView?.let {
            // post defers the check until after layout, so left and width are measured. With a
            // width of 1000, an item at left 600 scrolls into view, but one at left 300 does not.
            mScrollView.post {
                if (it.left > mScrollView.width / 2) {
                    mScrollView.smoothScrollTo(it.left, 0)
                }
            }
        }
    }

    override fun onOptionItemSelected(
        fieldOptionItemView: FieldOptionItemView,
        optionItem: OptionItem
    ) {
        mSelectedSuggestionItemView = configureSelectedItem(fieldOptionItemView)
        // After a toggle that deselects, the listener receives null instead of the tapped item.
        mOnFieldOptionSelectedListener?.onSelectedFieldOption(if (mSelectedSuggestionItemView != null) optionItem else null)
    }
}
