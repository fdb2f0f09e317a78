/*
 * Shows a list of non-clickable info rows, such as a time and a place, inside a data-bound layout.
 * Every constructor runs init, which inflates the layout and attaches it to this view, so the
 * binding exists before any setter runs. Each setter wraps its text in an InfoDetailsButton and
 * passes it to addInfoButton. That method drops invalid rows and appends a DetailButtonView to
 * infoButtonsLayout, and removeAllViews clears only those rows.
 */
package de.zenvevan.presentation.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil
import de.zenvevan.R
import de.zenvevan.databinding.DetailsScreenInfoBinding
import de.zenvevan.presentation.components.views.detailsButtons.DetailButtonView
import de.zenvevan.presentation.components.views.detailsButtons.DetailsButton
import de.zenvevan.utils.Utils

class DetailsScreenInfoView : RelativeLayout {

    lateinit private var mViewBinding: DetailsScreenInfoBinding

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }

    fun init() {
        mViewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.details_screen_info,
            this,
            true
        );
    }

    /**
     * Each call appends a new row rather than replacing one, so callers clear with removeAllViews
     * before setting the text again.
     */
    fun setTimeText(timeText: String?, detailsText: String? = null, detailsTextColor: Int = 0) {
        addInfoButton(InfoDetailsButton(timeText, R.drawable.icon_clock, detailsText, detailsTextColor))
    }

    fun setPlaceText(text: String?) {
        addInfoButton(InfoDetailsButton(text, R.drawable.icon_pin))
    }

    private fun addInfoButton(viewModel: DetailsButton<*>) {
        if (!viewModel.isValid())
            return;

        val buttonView = DetailButtonView(context, viewModel)
        mViewBinding.infoButtonsLayout.addView(buttonView)
    }

    /**
     * Leaves the inflated layout in place and removes only the appended rows, so the setters keep
     * working afterwards.
     */
    override fun removeAllViews() {
        mViewBinding.infoButtonsLayout.removeAllViews()
    }

    private inner class InfoDetailsButton internal constructor(
        title: String?,
        @DrawableRes imageResourceId: Int,
        details: String? = null,
        @ColorInt detailsColor: Int = 0
    ) : DetailsButton<String>(title, title, imageResourceId, details, detailsColor) {

        /**
         * When Utils.isNullOrEmpty reports the title as empty, addInfoButton skips the row
         * entirely.
         */
        override fun isValid(): Boolean {
            return !Utils.isNullOrEmpty(targetObject)
        }

        override fun performClickAction(view: DetailButtonView) {}

        override fun isClickable(): Boolean {
            return false
        }
    }
}
