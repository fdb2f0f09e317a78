/*
 * Inflates a layout with an inner linear container and appends one DetailButtonView per valid
 * button to it. Each button view reports its clicks back to this view. The tracking object and
 * category prefix are stored separately by configureGATracking and only read when a click arrives.
 * That means they can be set before or after the buttons are added.
 */
package de.zenvevan.presentation.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.google.android.gms.maps.model.LatLng
import de.zenvevan.R
import de.zenvevan.data.BaseObjects
import de.zenvevan.databinding.DetailsScreenListButtonsViewBinding
import de.zenvevan.presentation.components.views.detailsButtons.DetailButtonView
import de.zenvevan.presentation.components.views.detailsButtons.DetailsButton
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonMap
import de.zenvevan.utils.GAUtils

/**
 * The action buttons of a details screen (map, booking, call, e-mail, website, ...). A button
 * whose target cannot do its action is left out; taps are tracked for the object the screen shows.
 */
class DetailsScreenButtonsView : LinearLayout, DetailButtonView.OnButtonClickedListener {

    private lateinit var viewBinding: DetailsScreenListButtonsViewBinding
    /**
     * Both tracking fields stay null until configureGATracking runs. Clicks before then pass nulls
     * to GAUtils.
     */
    private var trackedObject: BaseObjects? = null
    private var trackingCategoryPrefix: String? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    /**
     * Every constructor calls this, so viewBinding is set before any public method can use it.
     */
    private fun init() {
        viewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.details_screen_list_buttons_view, this, true)
    }

    fun addButton(button: DetailsButton<*>) {
        // Invalid buttons are dropped silently, so the view may hold fewer buttons than were
        // passed in.
        if (!button.isValid) return

        val buttonView = DetailButtonView(context, button)
        buttonView.setClickedListener(this)
        // Buttons go into the inner container rather than this view directly, which is why
        // removeAllViews clears that container.
        viewBinding.detailsButtonsLinearLayout.addView(buttonView)
    }

    fun addButtonMap(latitude: Double, longitude: Double, address: String?) {
        addButton(DetailsButtonMap(LatLng(latitude, longitude), address))
    }

    fun configureGATracking(baseObject: BaseObjects, categoryPrefix: String?) {
        trackedObject = baseObject
        trackingCategoryPrefix = categoryPrefix
    }

    /**
     * Clears only the added buttons; the inflated layout stays, so buttons can be added again.
     */
    override fun removeAllViews() {
        viewBinding.detailsButtonsLinearLayout.removeAllViews()
    }

    override fun onDetailButtonClicked(pButton: DetailsButton<*>) {
        // Buttons without a default tracking action are not reported at all.
        val action = pButton.defaultGATracking() ?: return
        GAUtils.trackObjectEvent(trackedObject, trackingCategoryPrefix, action, trackedObject?.title, 0L)
    }
}
