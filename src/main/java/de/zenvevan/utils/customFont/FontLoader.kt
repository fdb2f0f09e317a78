/*
 * Keeps one Typeface per font key in a map, loading it from assets on first request. Styled
 * variants are derived on each call from the cached plain face. FontBinding and
 * getTypefaceUsingFontKey both go through getTypeface.
 */
package de.zenvevan.utils.customFont

import android.content.Context
import android.graphics.Typeface
import de.zenvevan.utils.ApplicationProvider
import timber.log.Timber

/**
 * Loads the app's fonts from assets/fonts/<key>.ttf, once per key.
 */
object FontLoader {

    private val typefaces = HashMap<String, Typeface?>()

    /**
     * Null when no font file has that key.
     */
    @JvmStatic
    fun getTypefaceUsingFontKey(fontKey: String, style: Int): Typeface? =
        getTypeface(ApplicationProvider.context(), fontKey, style)

    internal fun getTypeface(context: Context, fontKey: String, style: Int): Typeface? {
        // The lock on the map lets views on different threads ask at once without both loading and
        // storing the same key.
        val typeface = synchronized(typefaces) {
            typefaces.getOrPut(fontKey) { loadTypeface(context, fontKey) }
        } ?: return null
        // For NORMAL the cached face is returned as is. For BOLD or ITALIC a derived face is
        // created on every call and is not cached.
        return if (style == Typeface.NORMAL) typeface else Typeface.create(typeface, style)
    }

    private fun loadTypeface(context: Context, fontKey: String): Typeface? =
        try {
            // createFromAsset throws a RuntimeException when the asset is missing. The exception
            // is logged here and turned into null.
            Typeface.createFromAsset(context.assets, "fonts/$fontKey.ttf")
        } catch (e: RuntimeException) {
            Timber.e(e, "Font $fontKey not found")
            null
        }
}
