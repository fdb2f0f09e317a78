package de.zenvevan.presentation.components.views

import android.graphics.drawable.TransitionDrawable
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import de.zenvevan.R

/**
 * Scroll listener for recyclerviews that handles and animates hide/show behavior for the translucent navigationbar
 * before scrolling reaches the given threshold (startTransitionAfterItemPosition) and it header is at the top of the list view
 *
 * <ul>
 *
 * <li>The transitions are handled by a TransitionDrawable, and the transition itself is carried out by two
 * different colored drawables.</li>
 *
 * <li>Trigger point for transitions direction is done when the scroll reaches the given item position (threshold)</li>
 *
 * <li>When the scroll is near the top of the list the Toolbar's background becomes completely transparent (startTransition(0))</li>
 *
 * <li>When transitioning from the transparent to the opaque state a threshold for the "current scroll position is computed</li>
 *
 * <li>Case the recyclerview is scrolled from the transparent to the opaque state the threshold for the transitions is computed
 * ( headerHeight + toolBarHeight) </li>
 *
 * </ul>
 */
abstract class RecyclerViewScrollListenerTranslucentNavigationTransition : RecyclerView.OnScrollListener() {

    private var headerOffset: Int = 0
    private var scrollYOffset: Int = 0
    private lateinit var toolBar: Toolbar
    private var toolbarTranslucent = true
    private var isReachingHeaderFirstTimeToComputeCurrentScrollOffsetForAllOrientations = true
    abstract fun startTransitionAfterItemPosition(): Int

    /**
     * Created on first access, which is setup(), where it becomes the toolbar background.
     */
    private val transitionDrawable: TransitionDrawable by lazy { transitionDrawableInitializer() }

    /**
     * Attaches this listener to a given [RecyclerView].
     */
    fun setup(toolbar: Toolbar, recyclerView: RecyclerView) {
        this.toolBar = toolbar
        this.toolBar.background = transitionDrawable
        recyclerView.addOnScrollListener(this)
    }

    private fun transitionDrawableInitializer() =
        (ContextCompat.getDrawable(toolBar.context, R.drawable.action_bar_cross_fade) as TransitionDrawable).apply {
            isCrossFadeEnabled = true
            startTransition(0)
        }

    abstract fun validationRuleToPerformTransitionWileScrolling(itemPosition: Int): Boolean

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val startTransitionAfterItemPosition = startTransitionAfterItemPosition()

        // When the subclass rule rejects the threshold position, the toolbar state is left as it
        // is.
        if (!validationRuleToPerformTransitionWileScrolling(startTransitionAfterItemPosition)) return

        /**
         * Used to know the current state of the toolbar [View]
         */
        val firstView = recyclerView.getChildAt(0)
        val firstViewPosition = recyclerView.getChildAdapterPosition(firstView)
        if (firstViewPosition == startTransitionAfterItemPosition) {
            // The toolbar stays translucent while scrollYOffset is below this. Example: header
            // 600, toolbar 100 gives 500.
            headerOffset = firstView.height - toolBar.height

            // The flag starts true, so the first time the header is seen scrollYOffset keeps its
            // initial 0 and the toolbar is translucent. Coming back later resets the offset to the
            // header height, which is at or above headerOffset. It then becomes translucent only
            // after scrolling up by more than the toolbar height.
            if (!isReachingHeaderFirstTimeToComputeCurrentScrollOffsetForAllOrientations) {
                isReachingHeaderFirstTimeToComputeCurrentScrollOffsetForAllOrientations = true
                scrollYOffset = firstView.height - toolBar.height + toolBar.height
            }

            scrollYOffset += dy
        } else {
            // Any other first item forces the opaque state, since no offset is below
            // Int.MAX_VALUE.
            isReachingHeaderFirstTimeToComputeCurrentScrollOffsetForAllOrientations = false
            scrollYOffset = Int.MAX_VALUE
        }

        val shouldBeTranslucent = scrollYOffset < headerOffset
        // The drawable is touched only when the state flips. Becoming translucent is instant
        // (duration 0), and becoming opaque animates over 400 ms.
        if (toolbarTranslucent != shouldBeTranslucent) {
            toolbarTranslucent = shouldBeTranslucent
            if (shouldBeTranslucent) {
                transitionDrawable.startTransition(0)
            } else {
                transitionDrawable.reverseTransition(400)
            }
        }
    }

}
