/*
 * Reads an ImageGallery from the intent extras, titles the screen with its name when it has one,
 * and pages through its images with a ViewPager whose adapter builds one ZoomableImagePageView per
 * position. launch starts the screen with a shared-element transition from the tapped view.
 */
package de.zenvevan.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import de.zenvevan.R
import de.zenvevan.presentation.components.model.ImageGallery
import de.zenvevan.presentation.components.views.gallery.ZoomableImagePageView
import de.zenvevan.presentation.components.views.gallery.models.GalleryImageEntity

/**
 * The images of a gallery full screen and zoomable, starting at the tapped one.
 */
class ImageGalleryDetailsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_image_gallery)
        shouldEnableUpNavigation()

        // Without a gallery extra the screen closes at once instead of showing an empty pager.
        val gallery = intent.getSerializableExtra(GALLERY_EXTRA) as? ImageGallery ?: return finish()
        gallery.galleryName?.let { mActionBarConfigurator.setActionBarTitle(it) }

        val viewPager = findViewById<ViewPager>(R.id.image_gallery_view_pager)
        viewPager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = gallery.images.size

            // Each page view is itself the key object returned by instantiateItem, so an identity
            // check is enough.
            override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // Pages are built on demand and removed again in destroyItem, so the pager keeps
                // only those near the current one.
                val page = ZoomableImagePageView(container.context, GalleryImageEntity(gallery.images[position].imageUrl))
                container.addView(page)
                return page
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }
        }
        // selectedImage is the start index; ViewPager clamps a value outside 0 until the image
        // count to the first or last page.
        viewPager.currentItem = gallery.selectedImage
    }

    companion object {
        private const val GALLERY_EXTRA = "gallery.object.image"
        private const val SHARED_VIEW_NAME = "gallery"

        /**
         * The extras are copied into the intent as given, and the shared view is animated into the
         * new screen under the transition name gallery.
         */
        fun launch(activity: Activity, sharedView: View, extras: Bundle) {
            val intent = Intent(activity, ImageGalleryDetailsActivity::class.java).putExtras(extras)
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedView, SHARED_VIEW_NAME)
            activity.startActivity(intent, options.toBundle())
        }
    }
}
