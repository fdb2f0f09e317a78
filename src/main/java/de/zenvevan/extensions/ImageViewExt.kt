/*
 * Loads images into ImageViews from a URL or resource, optionally with an Authorization header
 * sent on the request.
 */
package de.zenvevan.extensions

import android.net.Uri
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import de.zenvevan.utils.GlideApp

fun ImageView.loadSvgImage(stringUrl: String?) {
    // A null string gives a null Uri, so Glide receives a null model.
    val imgUri: Uri? = stringUrl?.toUri()
    GlideApp.with(this.context)
        .load(imgUri)
        .into(this)
}

fun ImageView.loadDrawableImage(resId: Int) {
    this.setImageDrawable(ContextCompat.getDrawable(this.context, resId))
}

fun ImageView.loadUrlWithAuthorization(url: String?, authorizationKey: String) {
    // Null or empty URLs go through loadSvgImage with null rather than making a request for an
    // empty address.
    if (url.isNullOrEmpty())
        this.loadSvgImage(null)
    else {
        val glideUrl = GlideUrl(
            url, LazyHeaders.Builder()
                .addHeader("Authorization", authorizationKey)
                .build()
        )
        Glide.with(this)
            .load(glideUrl)
            .into(this)
    }
}
