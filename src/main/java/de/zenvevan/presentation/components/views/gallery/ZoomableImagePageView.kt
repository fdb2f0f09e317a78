/*
 * Shows one gallery image in a zoomable view. The constructor that takes an entity stores it and
 * calls update, which asks Picasso to load the entity's url into a custom Target. That Target
 * hands the bitmap to the SubsamplingScaleImageView inflated in init.
 */
package de.zenvevan.presentation.components.views.gallery

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import de.zenvevan.R
import de.zenvevan.presentation.components.views.gallery.models.GalleryImageEntity

import kotlinx.android.synthetic.main.zoomable_image_page_view.view.*

class ZoomableImagePageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {
    // Placeholder entity. Only the GalleryImageEntity constructor replaces it, so views built
    // through the other constructors keep this default and start no load.
    private var imageEntity: GalleryImageEntity = GalleryImageEntity()

    init {
        // Attaching the layout to this view here makes scale_image_view available to update, which
        // runs later from the secondary constructor.
        LayoutInflater.from(context).inflate(R.layout.zoomable_image_page_view, this, true)
    }

    constructor(context: Context, imageEntity: GalleryImageEntity) : this(context) {
        this.imageEntity = imageEntity
        update()
    }

    private fun update() {
        val picasso = Picasso.get()

        // The target is also the request tag. Its equals and hashCode go by the wrapped view, so
        // any target made for the same scale_image_view counts as the same tag.
        val target = ScaleImageViewCustomTarget(scale_image_view)
        picasso.load(imageEntity.url).tag(target).into(target)

        scale_image_view.setMinimumDpi(10)
    }

    private inner class ScaleImageViewCustomTarget(private val mImageView: SubsamplingScaleImageView) : Target {
        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            mImageView.setImage(ImageSource.bitmap(bitmap))
        }

        /**
         * A failed load leaves the scale view empty.
         */
        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        }

        override fun equals(other: Any?): Boolean {
            return other is ScaleImageViewCustomTarget && mImageView == other.mImageView
        }

        override fun hashCode(): Int {
            return mImageView.hashCode()
        }
    }
}
