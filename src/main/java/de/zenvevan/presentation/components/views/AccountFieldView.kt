/*
 * Inflates its layout into itself when constructed; update then writes a label and a value into
 * the two text views, and a null value leaves the value empty.
 */
package de.zenvevan.presentation.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import de.zenvevan.R

/**
 * One account field of the profile: its label above its value.
 */
class AccountFieldView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.account_field_view, this, true)
    }

    fun update(label: String, value: String?) {
        findViewById<CustomFontTextView>(R.id.account_field_label).text = label
        findViewById<CustomFontTextView>(R.id.account_field_value).text = value
    }
}
