package de.zenvevan.presentation.components.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.slidingpanelayout.widget.SlidingPaneLayout

/**
 * The list pane and the details pane of a SlidingPaneActivity. The details pane slides over the
 * list only when both do not fit side by side; the list is never dimmed.
 */
class CustomSlidingPaneLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SlidingPaneLayout(context, attrs, defStyle) {

    init {
        sliderFadeColor = Color.TRANSPARENT
    }
}
