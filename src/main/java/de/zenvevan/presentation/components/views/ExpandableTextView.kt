/*
 * Inflates two text views that hold the same HTML-rendered text and shows exactly one of them. The
 * view's own click listener flips between them, based on whether the expanded view is currently
 * visible.
 */
package de.zenvevan.presentation.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import de.zenvevan.R
import de.zenvevan.databinding.ExpandableTextViewBinding

/**
 * A text that shows its first lines and expands to the full text when tapped (tapping again
 * collapses it). Hidden while the text is empty.
 */
class ExpandableTextView : LinearLayout {

    private lateinit var binding: ExpandableTextViewBinding

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    private fun init() {
        orientation = VERTICAL
        // Attaching to this LinearLayout places the layout's views inside it, so the vertical
        // orientation set above applies to them.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.expandable_text_view, this, true)
        setOnClickListener { setExpanded(binding.expandedTextView.visibility != View.VISIBLE) }
    }

    fun update(text: String?) {
        // A null or empty text hides the whole view. The text views are still set, to an empty
        // rendered string.
        visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        val html = HtmlCompat.fromHtml(text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.collapsedTextView.text = html
        binding.expandedTextView.text = html
        // Each new text starts collapsed, even if the previous one had been expanded.
        setExpanded(false)
    }

    private fun setExpanded(expanded: Boolean) {
        binding.expandedTextView.visibility = if (expanded) View.VISIBLE else View.GONE
        binding.collapsedTextView.visibility = if (expanded) View.GONE else View.VISIBLE
    }
}
