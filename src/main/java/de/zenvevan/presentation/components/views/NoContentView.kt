/*
 * Switches one inflated layout between two states: icon plus favourites message, or text only with
 * the icon hidden.
 */
package de.zenvevan.presentation.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import de.zenvevan.R
import de.zenvevan.databinding.NoContentViewBinding

/**
 * The message shown in place of an empty list: the favourites hint with its icon, or a plain text.
 */
class NoContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Initialised before the init block below runs, because property initialisers and init blocks
     * run in declaration order.
     */
    private val binding = NoContentViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        loadDefaultView()
    }

    fun loadDefaultView() {
        binding.noContentImageView.setImageResource(R.drawable.favorite_icon_details_screen)
        binding.noContentImageView.visibility = View.VISIBLE
        binding.noContentTextView.setText(R.string.no_favorites)
    }

    /**
     * A later loadDefaultView call makes the icon visible again, so callers can switch between the
     * two states freely.
     */
    fun loadViewOnlyWithText(text: String) {
        binding.noContentImageView.visibility = View.GONE
        binding.noContentTextView.text = text
    }
}
