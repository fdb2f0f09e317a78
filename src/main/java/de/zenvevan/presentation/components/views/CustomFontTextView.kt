package de.zenvevan.presentation.components.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import de.zenvevan.R
import de.zenvevan.utils.customFont.FontLoader

/**
 * A TextView in the app's default font, keeping the text style set in the layout.
 */
class CustomFontTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        if (!isInEditMode) {
            FontLoader.getTypeface(context, context.getString(R.string.font_default), typeface?.style ?: Typeface.NORMAL)?.let {
                typeface = it
            }
        }
    }
}
