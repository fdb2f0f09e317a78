/*
 * Remembers the latest scroll state. onScroll calls that arrive while the list is idle, such as
 * those after a layout pass, are not forwarded. Every return to idle fires the idle listener.
 */
package de.zenvevan.presentation.components.views.breadcrumbsHeaderView

import android.widget.AbsListView

/**
 * Reports every scroll of the list, and the moment it comes to rest (to load what is then visible).
 */
class ActivitiesScrollListener(
    private val idleListener: ListViewIdleListener,
    private val scrollListener: OnScrollListener
) : AbsListView.OnScrollListener {

    interface ListViewIdleListener {
        fun onListViewIdle()
    }

    interface OnScrollListener {
        fun onScroll()
    }

    /**
     * Starts idle, so onScroll calls made before any scrolling are ignored.
     */
    private var scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE

    override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
        this.scrollState = scrollState
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            idleListener.onListViewIdle()
        }
    }

    override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            scrollListener.onScroll()
        }
    }
}
