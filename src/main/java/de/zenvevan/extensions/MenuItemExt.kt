/*
 * Loads an image from a URL as a bitmap, tints it with one color and sets it as a menu item's
 * icon, so menu icons can match a theme color.
 */
package de.zenvevan.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.MenuItem
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.net.toUri
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import de.zenvevan.utils.GlideApp

fun MenuItem.loadSvgImage(
    context: Context,
    stringUrl: String?,
    color: Int,
    width: Int,
    height: Int
) {
    // With a null URL the method does nothing and the item keeps its current icon.
    if (stringUrl != null) {
        val imgUri: Uri? = stringUrl.toUri()
        if (imgUri != null) {
            GlideApp.with(context)
                .`as`(Bitmap::class.java)
                .load(imgUri)
                .into(object : CustomTarget<Bitmap>(width, height) {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        val bitmapDrawable: BitmapDrawable = BitmapDrawable(context.resources, resource)
                        // SRC_ATOP paints the color only where the bitmap is opaque, so the icon's
                        // shape is kept while every visible pixel takes the color.
                        val normalColorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                            color,
                            BlendModeCompat.SRC_ATOP
                        )
                        bitmapDrawable.colorFilter = normalColorFilter
                        // Assigned inside the callback because the bitmap arrives asynchronously,
                        // after this method has returned.
                        icon = bitmapDrawable
                    }

                    // Left empty, so clearing the load keeps the last icon shown on the item.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }
}
