/*
 * Inflates the profile layout into itself and fills its photo, name and date views through
 * setters.
 */
package de.zenvevan.presentation.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.squareup.picasso.Picasso
import de.zenvevan.R

/**
 * Preview of how the user's posts are signed: photo, name and date, with the photo select button.
 */
class PinboardProfileView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.pinboard_profile_layout, this, true)
    }

    /**
     * The view is looked up on each access, and it is public so callers can reach the image view
     * directly.
     */
    val profileImageView: ImageView
        get() = findViewById(R.id.profile_image_view)

    fun setProfileImageUrl(imageUrl: String?) {
        // A null or empty URL leaves whatever image the view already shows.
        if (!imageUrl.isNullOrEmpty()) {
            Picasso.get().load(imageUrl).into(profileImageView)
        }
    }

    fun setAuthorName(name: String?) {
        findViewById<CustomFontTextView>(R.id.profile_author_name_text_view).text = name
    }

    fun setDateText(date: String) {
        findViewById<CustomFontTextView>(R.id.profile_date_text_view).text = date
    }
}
