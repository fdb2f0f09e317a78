/*
 * Row showing an ActionViewModel's label and an optional icon. Tapping the icon runs the model's
 * action with this view's context. The icon is hidden when the model has no icon, and then nothing
 * in the row reacts to taps.
 */
package de.zenvevan.presentation.components.views.bookings.availabilityActions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import de.zenvevan.R
import android.widget.LinearLayout
import kotlinx.android.synthetic.main.availability_action_view.view.*

class ActionView : LinearLayout, View.OnClickListener {

    var actionViewModel: ActionViewModel = ActionViewModel()

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.availability_action_view, this, true)
    }

    // Delegates to the overloaded constructor so the layout is inflated before update touches
    // action_label and action_icon.
    constructor(context: Context, viewModel: ActionViewModel) : this(context) {
        this.actionViewModel = viewModel
        update()
    }

    fun update() {
        action_label.text = actionViewModel.label
        actionViewModel.icon?.let {
            action_icon.setImageDrawable(ContextCompat.getDrawable(context, it))
            // The listener is registered only when an icon exists, and only on the icon, not on
            // the label.
            action_icon.setOnClickListener(this)
            action_icon.visibility = View.VISIBLE
        } ?: run {
            action_icon.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        // A null action makes the tap a no-op.
        actionViewModel.action?.invoke(context)
    }
}
