/*
 * Shows one option as a row with an uppercase title and details text, inflated into this view when
 * it is constructed. The constructor fills in the texts. If the item is highlighted, it reports
 * itself to the listener right away, during construction. If the item is unavailable, both texts
 * are struck through in gray and the row stops taking clicks. Taps on the row pass this view and
 * its item to the listener, while the selected look is set only from outside through
 * setActivatedState.
 */
package de.zenvevan.presentation.components.views.bookings.fieldOptions

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import de.zenvevan.R
import de.zenvevan.presentation.components.views.CustomFontTextView
import de.zenvevan.presentation.components.views.bookings.fieldOptions.viewModel.OptionItem
import de.zenvevan.presentation.components.views.bookings.fieldOptions.viewModel.OptionItemState

class FieldOptionItemView(context: Context,
                          private val optionItem: OptionItem,
                          private val onOptionSelectionListener: OnOptionSelectionListener? = null)
    : LinearLayout(context), View.OnClickListener {

    interface OnOptionSelectionListener {
        fun onOptionItemSelected(fieldOptionItemView: FieldOptionItemView, optionItem: OptionItem)
    }

    init {
        init()
    }

    private fun init() {
        DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.field_option_item_view, this, true
        )
        // Clicks are caught on the inner row rather than on this view, so changing that row's
        // clickability later controls whether taps reach onClick.
        findViewById<LinearLayout>(R.id.fieldOptionItemLinearLayout).setOnClickListener(this)
        updateUI(optionItem)
    }

    private fun updateUI(suggestionItem: OptionItem) {
        findViewById<CustomFontTextView>(R.id.fieldOptionTitleTextView).text =
            suggestionItem.title.toUpperCase()
        findViewById<CustomFontTextView>(R.id.fieldOptionDetailsTextView).text =
            suggestionItem.details

        // Highlighted items are reported as selected right away
        val listener = onOptionSelectionListener
        // This check runs before the availability check, so a highlighted item is reported even
        // when its state is UNAVAILABLE.
        if(suggestionItem.isHighlighted && listener != null) {
            listener.onOptionItemSelected(this, suggestionItem)
        }
        if(suggestionItem.state == OptionItemState.UNAVAILABLE) {
            strikeText(
                findViewById<CustomFontTextView>(R.id.fieldOptionTitleTextView),
                R.color.gray
            )
            strikeText(
                findViewById<CustomFontTextView>(R.id.fieldOptionDetailsTextView),
                R.color.gray
            )
            // This must come after setOnClickListener above, which makes the row clickable again,
            // so this order keeps unavailable rows from reacting to taps.
            findViewById<LinearLayout>(R.id.fieldOptionItemLinearLayout).isClickable = false
        }
    }

    private fun strikeText(textView: TextView, textColor: Int) {
        // The flag is ORed into the existing paint flags, so flags that are already set stay on.
        textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // textColor is a color resource id and is resolved against this view's context.
        textView.setTextColor(ContextCompat.getColor(context, textColor))
    }

    override fun onClick(v: View) {
        onOptionSelectionListener?.onOptionItemSelected(this, optionItem)
    }

    /**
     * This only sets the row's activated state for styling and does not notify the listener.
     */
    fun setActivatedState(isActive: Boolean) {
        findViewById<LinearLayout>(R.id.fieldOptionItemLinearLayout).isActivated = isActive
    }
}
