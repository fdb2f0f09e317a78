/*
 * Inflates the post form layout into itself and exposes what is typed in its edit text.
 */
package de.zenvevan.presentation.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import de.zenvevan.R

/**
 * The text field of a new pinboard answer.
 */
class FormPostItemList(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.post_form_item_list, this, true)
    }

    /**
     * The view is looked up on every read, so this always returns the current typed content.
     */
    val text: String
        get() = findViewById<EditText>(R.id.post_form_edit_text).text.toString()
}
