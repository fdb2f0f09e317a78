/*
 * Inflates its layout into itself when constructed; update then sets the row's title text and its
 * icon from a drawable resource.
 */
package de.zenvevan.presentation.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import de.zenvevan.R

/**
 * A tappable row of the account profile: an icon and a title.
 */
class AccountInfoView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.account_info_view, this, true)
    }

    /**
     * Can be called again to change the row; each call looks up both views anew.
     */
    fun update(title: String, @DrawableRes icon: Int) {
        findViewById<CustomFontTextView>(R.id.account_info_text_view).text = title
        findViewById<ImageView>(R.id.account_info_icon).setImageResource(icon)
    }
}
