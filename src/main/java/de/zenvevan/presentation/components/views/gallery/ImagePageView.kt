/*
 * Shows one gallery image. Every constructor inflates the layout. Only the constructor that takes
 * a GalleryImageEntity stores it and has Picasso load its url into the layout's image view, so
 * views built the other ways keep a default entity and load nothing.
 */
package de.zenvevan.presentation.components.views.gallery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.squareup.picasso.Picasso
import de.zenvevan.R
import de.zenvevan.presentation.components.views.gallery.models.GalleryImageEntity

class ImagePageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private var imageEntity: GalleryImageEntity = GalleryImageEntity()

    init {
        LayoutInflater.from(context).inflate(R.layout.image_page_view, this, true)
    }

    constructor(context: Context, imageEntity: GalleryImageEntity) : this(context) {
        this.imageEntity = imageEntity

        update()
    }

    private fun update() {
        Picasso.get()
            .load(imageEntity.url)
            .into(findViewById<ImageView>(R.id.image_view))
    }
}
