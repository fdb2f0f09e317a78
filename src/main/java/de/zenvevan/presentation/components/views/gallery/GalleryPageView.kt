/*
 * Shows a pager of page items with a row of dot indicators that follow the selected page.
 * loadPageItems hides the view for an empty list; otherwise it builds a new adapter, rebuilds the
 * dots and returns to page 0. The view listens to its own pager, so onPageSelected moves the
 * enabled dot. displayImagesFullScreenDetailsOnClick puts a click handler on the adapter that
 * exists at that moment, so loadPageItems must first run with a non-empty list. A later load
 * creates an adapter to which this code gives no handler.
 */
package de.zenvevan.presentation.components.views.gallery

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import de.zenvevan.R
import de.zenvevan.presentation.ImageGalleryDetailsActivity
import de.zenvevan.presentation.components.adapters.GalleryPageAdapter
import de.zenvevan.presentation.components.adapters.PageItem
import de.zenvevan.presentation.components.model.ImageGallery
import de.zenvevan.presentation.components.model.ImageWrapper
import de.zenvevan.presentation.components.views.CustomViewPager
import de.zenvevan.presentation.components.views.gallery.models.PageItemGalleryImage
import java.util.ArrayList

class GalleryPageView : RelativeLayout, ViewPager.OnPageChangeListener {

    private lateinit var viewPager: CustomViewPager
    private lateinit var galleryPageAdapter: GalleryPageAdapter
    private lateinit var indicatorsLayout: LinearLayout
    /**
     * Item count from the last non-empty load; dots are built only when it is above 1.
     */
    private var indicatorsCount: Int = 0

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    var currentPage: Int
        get() = viewPager.currentItem
        set(position) { viewPager.currentItem = position }

    /**
     * Every constructor calls this. Inflating with this view as the root lets the findViewById
     * calls below find the pager and the dot row.
     */
    fun init() {
        LayoutInflater.from(context).inflate(R.layout.gallery_page_view, this, true)

        viewPager = findViewById(R.id.gallery_view_pager)
        indicatorsLayout = findViewById(R.id.pager_indicator_layout)
        viewPager.addOnPageChangeListener(this)
    }

    fun loadPageItems(items: ArrayList<PageItem?>) {
        // An empty list only hides the view, so the previous adapter and dots stay in place.
        if (items.isEmpty()) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE
        setupGalleryPages(items)
    }

    fun displayImagesFullScreenDetailsOnClick(activity: Activity, images: ArrayList<ImageWrapper>, galleryName: String?) {
        if (images.isEmpty()){
            return
        }

        setOnImageClickDelegate(object: GalleryPageAdapter.OnGalleryPageClickListener{
            override fun onGalleryPageClicked(pageItem: PageItem) {
                // Only image pages open the details screen; taps on other page kinds are ignored.
                val itemImage = pageItem as? PageItemGalleryImage
                itemImage?.let { galleryImage ->
                    images.first { it1 -> it1.imageUrl?.contentEquals(galleryImage.imageEntity.url) == true }.let {
                        val selectedImage = images.indexOf(it)

                        val imageGallery = ImageGallery(
                            images, galleryName, selectedImage
                        )
                        val extras = Bundle().apply {
                            putSerializable("gallery.object.image", imageGallery)
                        }

                        ImageGalleryDetailsActivity.launch(activity, this@GalleryPageView, extras)
                    }
                }
            }
        })
    }

    /**
     * Assigning the params back makes the new rule take effect. Nothing happens if the params are
     * not RelativeLayout params.
     */
    fun alignBottomGalleryIndicators() {
        (indicatorsLayout.layoutParams as? LayoutParams)?.let {
            it.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            indicatorsLayout.layoutParams = it
        }
    }

    fun setPageTransformer(transformer: ViewPager.PageTransformer) {
        // The true argument reverses the pager's drawing order of pages.
        viewPager.setPageTransformer(true, transformer)
    }

    fun setPageMargin(marginPixels: Int) {
        viewPager.pageMargin = marginPixels
    }

    private fun setOnImageClickDelegate(imageClickDelegate: GalleryPageAdapter.OnGalleryPageClickListener) {
        galleryPageAdapter.setOnImageClickListener(imageClickDelegate)
    }

    private fun setupGalleryPages(items: ArrayList<PageItem?>) {
        indicatorsCount = items.size

        // Clearing here means a reload with a single item leaves no dots from an earlier load.
        indicatorsLayout.removeAllViews()
        if (indicatorsCount > 1) {
            createPagerIndicator()
        }

        galleryPageAdapter = GalleryPageAdapter(items)
        viewPager.adapter = galleryPageAdapter
        // This matches the first dot, which createPagerIndicator enables.
        viewPager.currentItem = 0
    }

    private fun createPagerIndicator() {
        indicatorsLayout.removeAllViews()

        for (i in 0 until indicatorsCount) {
            // attachToRoot is false, so the cast applies to the button itself, which is then added
            // by hand. Dots start disabled, and only the dot for the current page is enabled.
            val imageView = LayoutInflater.from(context).inflate(R.layout.image_page_indicator, indicatorsLayout, false) as ImageButton
            imageView.isEnabled = false
            indicatorsLayout.addView(imageView)
        }
        indicatorsLayout.getChildAt(0)?.isEnabled = true
    }

    private fun updatePageIndicators(position: Int) {
        for (i in 0 until indicatorsLayout.childCount) {
            indicatorsLayout.getChildAt(i).isEnabled = false
        }

        // getChildAt returns null when no dots exist, for example with one item, so the safe call
        // skips it.
        indicatorsLayout.getChildAt(position)?.isEnabled = true
    }

    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageSelected(position: Int) {
        updatePageIndicators(position)
    }
}
