package de.zenvevan.utils.customFont

import android.graphics.Typeface
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout

/**
 * Applies a font of [FontLoader] to views of data-binding layouts, keeping their text style.
 */
object FontBinding {

    @JvmStatic
    fun bindCustomFont(view: TextView, fontKey: String) {
        FontLoader.getTypeface(view.context, fontKey, view.typeface?.style ?: Typeface.NORMAL)?.let {
            view.typeface = it
        }
    }

    @JvmStatic
    fun bindCustomHintFont(layout: TextInputLayout, fontKey: String) {
        FontLoader.getTypeface(layout.context, fontKey, Typeface.NORMAL)?.let {
            layout.typeface = it
        }
    }
}
