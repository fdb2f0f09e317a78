/*
 * Renders one daily home entry from a HomeItemDailyViewModel into an inflated layout whose child
 * views are reached through synthetic accessors. update sets the title and shows or hides the
 * place and time rows. It tints those rows gray and takes the type label, icon and tint from the
 * view model's type. Calling update again for another item overwrites every field it touches.
 */
package de.zenvevan.presentation.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import de.zenvevan.R
import kotlinx.android.synthetic.main.welcome_home_daily_view.view.*

class HomeItemDailyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    init {
        LayoutInflater.from(context).inflate(R.layout.welcome_home_daily_view, this, true)
    }

    fun update(viewModel: HomeItemDailyViewModel) {

        dailyTitleTextView.text = viewModel.title

        val place = viewModel.placeName
        setTextOrHide(place, dailyPlaceNameTextView, dailyPlaceNameLayout)

        val time = viewModel.startDateFormatted
        setTextOrHide(time, dailyTimeTextView, dailyTimeLayout)

        applyColor(R.color.font_gray_light, dailyPlaceNameTextView, dailyPlaceNameImageView)
        applyColor(R.color.font_gray_light, dailyTimeTextView, dailyTimeImageView)

        val itemType = viewModel.type
        dailyTypeTextView.text = resources.getString(itemType.textResId)
        dailyTypeImageView.setImageDrawable(ContextCompat.getDrawable(context, itemType.iconResId))
        applyColor(itemType.colorResId, dailyTypeTextView, dailyTypeImageView)
        conventionTypeImageView.visibility = if (viewModel.hasConventionCode) View.VISIBLE else View.GONE
    }

    // Applies the same resolved color to the text and as a color filter over the icon.
    private fun applyColor(@ColorRes colorResId: Int, textView: TextView, imageView: ImageView) {
        val color: Int = ContextCompat.getColor(context, colorResId)
        textView.setTextColor(color)
        imageView.setColorFilter(color)
    }

    // An empty string hides the whole row, and a later non-empty value makes it visible again.
    private fun setTextOrHide(text: String, textView: TextView, parentView: ViewGroup) {
        parentView.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        textView.text = text
    }
}
