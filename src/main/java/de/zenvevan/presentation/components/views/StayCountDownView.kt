/*
 * Compound view that inflates stay_count_down_view into itself and shows a stay's days-left text
 * and hotel name from a StayCountDownViewModel. Every constructor inflates the layout first, so
 * the synthetic accessors stayDaysTextView and stayHotelNameTextView resolve to real children
 * before update is called.
 */
package de.zenvevan.presentation.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import de.zenvevan.R
import kotlinx.android.synthetic.main.stay_count_down_view.view.*

class StayCountDownView : LinearLayout {
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.stay_count_down_view, this, true)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.stay_count_down_view, this, true)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.stay_count_down_view, this, true)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        LayoutInflater.from(context).inflate(R.layout.stay_count_down_view, this, true)
    }

    // Copies both strings as they are, and calling it again replaces the shown values.
    fun update(viewModel: StayCountDownViewModel) {
        stayDaysTextView.text = viewModel.daysLeftText
        stayHotelNameTextView.text = viewModel.hotelName
    }
}
