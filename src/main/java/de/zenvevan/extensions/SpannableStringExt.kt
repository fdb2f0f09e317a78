package de.zenvevan.extensions

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import de.zenvevan.R
import de.zenvevan.utils.customFont.FontLoader

fun SpannableString.setSpanOfCustomFont(context: Context) {
    // The font key comes from string resources.
    val typefaceMontserratMedium =
        FontLoader.getTypefaceUsingFontKey(
            context.getString(R.string.font_default),
            Typeface.NORMAL
        )
    // If the font cannot be loaded, the string stays unstyled.
    typefaceMontserratMedium?.let {
        this.setSpan(
            typefaceMontserratMedium,
            0,
            this.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
    }
}
