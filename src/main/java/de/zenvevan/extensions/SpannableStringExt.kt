/*
 * Applies the font named by the font_default string resource to a whole SpannableString, using a
 * span that sets the typeface when the text is measured and drawn.
 */
package de.zenvevan.extensions

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import de.zenvevan.R
import de.zenvevan.utils.customFont.FontLoader

fun SpannableString.setSpanOfCustomFont(context: Context) {
    val typefaceMontserratMedium =
        FontLoader.getTypefaceUsingFontKey(
            context.getString(R.string.font_default),
            Typeface.NORMAL
        )
    // If FontLoader returns no typeface, the string keeps no span and shows in the view's own
    // font.
    typefaceMontserratMedium?.let {
        // A span that sets the typeface on the paint; TypefaceSpan takes a Typeface only from API 28.
        this.setSpan(
            object : MetricAffectingSpan() {
                override fun updateDrawState(paint: TextPaint) { paint.typeface = it }
                // Measuring must use the same typeface as drawing, or the text's size would be
                // computed with the old font.
                override fun updateMeasureState(paint: TextPaint) { paint.typeface = it }
            },
            0,
            this.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
    }
}
