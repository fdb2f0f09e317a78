/*
 * Fills one product card through view binding: image, title, subtitle, HTML description and
 * booking button text. Only the button's click passes the product to the listener.
 */
package de.zenvevan.presentation.components.adapters

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import de.zenvevan.data.experiencePlatform.ExperiencePlatformProduct
import de.zenvevan.databinding.ExperiencePlatformProductItemBinding
import de.zenvevan.extensions.loadSvgImage

class ExperiencePlatformProductViewHolder(val binding: ExperiencePlatformProductItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(product: ExperiencePlatformProduct, listener: (ExperiencePlatformProduct) -> Unit) {

        // Turns a null or empty description into an empty string, so the !! below cannot throw.
        val description = if (product.description.isNullOrEmpty()) "" else product.description

        binding.productImage.loadSvgImage(product.imageUrl)
        binding.productTitle.text = product.title
        binding.productSubtitle.text = product.subtitle
        // Legacy mode renders the description's HTML markup as styled text, not as raw tags.
        binding.productDescription.text = HtmlCompat.fromHtml(description!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.productBookButton.text = product.buttonText

        // Only the book button passes the product to the listener; the rest of the card has no
        // click handler here.
        binding.productBookButton.setOnClickListener { listener(product) }
    }
}
