/*
 * Binds a buffet trait to a row by loading the trait's image into the traitIcon view with the
 * loadSvgImage extension.
 */
package de.zenvevan.presentation.components.adapters

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import de.zenvevan.R
import de.zenvevan.data.buffet.BuffetTrait
import de.zenvevan.extensions.loadSvgImage

class AllergenViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(trait: BuffetTrait) = with(itemView) {
        val ivTrait = itemView.findViewById<ImageView>(R.id.traitIcon)
        ivTrait.loadSvgImage(trait.image)
    }
}
