/*
 * Lists experience platform products in a RecyclerView, one ExperiencePlatformProductViewHolder
 * per item. The list starts empty until updateDataSet supplies products and redraws all rows. Each
 * bound card gets the single listener given to the adapter.
 */
package de.zenvevan.presentation.components.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.zenvevan.data.experiencePlatform.ExperiencePlatformProduct
import de.zenvevan.databinding.ExperiencePlatformProductItemBinding

import java.util.ArrayList

class ExperiencePlatformProductsAdapter(val context: Context, val listener: ((ExperiencePlatformProduct) -> Unit)) : RecyclerView.Adapter<ExperiencePlatformProductViewHolder>() {

    /**
     * Starts empty, so the list shows no rows before the first updateDataSet call.
     */
    private var products: ArrayList<ExperiencePlatformProduct> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExperiencePlatformProductViewHolder {
        // The item binding is inflated without a parent, so the layout_ attributes on the item's
        // root view are not applied.
        return ExperiencePlatformProductViewHolder(ExperiencePlatformProductItemBinding.inflate(LayoutInflater.from(parent.context)))
    }

    override fun onBindViewHolder(holder: ExperiencePlatformProductViewHolder, position: Int) {
        holder.bind(products[position], listener)
    }

    override fun getItemCount(): Int {
        return products.size
    }

    fun updateDataSet(products: ArrayList<ExperiencePlatformProduct>) {
        // Keeps the caller's list itself, not a copy, then rebinds every visible row.
        this.products = products
        notifyDataSetChanged()
    }
}
