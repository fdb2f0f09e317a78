package de.zenvevan.extensions

import android.text.TextUtils
import android.view.View
import android.widget.TextView

/**
 * Sets the text, or hides the TextView with the given visibility if the text is empty
 * @param visibilityWhenEmpty Possible visibility values would be: [View.INVISIBLE] or [View.GONE]
 */
fun TextView.setTextOrHide(textToSet: CharSequence?, visibilityWhenEmpty: Int = View.GONE) {
    // Null and empty text are both treated as empty.
    if (TextUtils.isEmpty(textToSet)) {
        visibility = visibilityWhenEmpty
        // Text is cleared so the hidden view keeps no stale content.
        text = null
    } else {
        visibility = View.VISIBLE
        text = textToSet
    }
}
