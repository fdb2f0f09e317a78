/*
 * Builds ViewPager pages from a list of nullable PageItem values: an ImagePageView for image
 * items, a VideoPageView for video items and a plain empty View for anything else, null included.
 * instantiateItem adds each page to the container and returns the view itself as the page key.
 * isViewFromObject matches that key by identity, and destroyItem removes the same view. Taps on
 * any page, video pages included, go to the listener set through setOnImageClickListener.
 */
package de.zenvevan.presentation.components.adapters

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import de.zenvevan.presentation.components.views.gallery.ImagePageView
import de.zenvevan.presentation.components.views.gallery.VideoPageView
import de.zenvevan.presentation.components.views.gallery.models.PageItemGalleryImage
import de.zenvevan.presentation.components.views.gallery.models.PageItemGalleryVideo

/**
 * One page per item: an image or a video.
 */
class GalleryPageAdapter(private val items: ArrayList<PageItem?>) : PagerAdapter() {

    interface OnGalleryPageClickListener {
        fun onGalleryPageClicked(pageItem: PageItem)
    }

    private var clickListener: OnGalleryPageClickListener? = null

    fun setOnImageClickListener(listener: OnGalleryPageClickListener) {
        clickListener = listener
    }

    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = items[position]
        val page = when (item) {
            is PageItemGalleryImage -> ImagePageView(container.context, item.imageEntity)
            is PageItemGalleryVideo -> VideoPageView(container.context, item.videoEntity)
            else -> View(container.context)
        }
        // The listener is set even for a null item, but then it does nothing. With no listener
        // set, taps are ignored.
        page.setOnClickListener { item?.let { clickListener?.onGalleryPageClicked(it) } }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
