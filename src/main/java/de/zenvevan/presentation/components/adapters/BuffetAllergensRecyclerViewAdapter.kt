/*
 * Shows buffet traits as icons, one buffet_trait_icon row per BuffetTrait, each bound by
 * AllergenViewHolder.
 */
package de.zenvevan.presentation.components.adapters

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.zenvevan.R
import de.zenvevan.data.buffet.BuffetTrait
import de.zenvevan.extensions.inflate

import java.util.ArrayList

/**
 * traits is public and mutable, but the adapter never notifies on its own. After changing it, the
 * caller must call a notify method for the rows to update.
 */
class BuffetAllergensRecyclerViewAdapter(
    val context: Context?,
    var traits: ArrayList<BuffetTrait>
) : RecyclerView.Adapter<AllergenViewHolder>() {

    override fun getItemCount(): Int = traits.size


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllergenViewHolder =
        AllergenViewHolder(parent.inflate(R.layout.buffet_trait_icon))

    override fun onBindViewHolder(holder: AllergenViewHolder, position: Int) =
        holder.bind(traits[position])
}
