/*
 * Base holder that inflates its own item view from a layout id, not attached to the parent.
 * Subclasses show one item of type T through bind.
 */
package de.zenvevan.presentation.components.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import de.zenvevan.extensions.inflate

// Falls back to plain inflation when the layout has no data binding
abstract class GenericViewHolder<T : Any>(parent: ViewGroup, layoutResId: Int) : RecyclerView.ViewHolder(
        DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), layoutResId, parent, false)?.root
                ?: parent.inflate(layoutResId)) {

    /**
     * Subclasses fill the inflated view from item; clickListener is nullable, so a caller can bind
     * without click handling.
     */
    abstract fun bind(item: T, clickListener: ((T) -> Unit)?)
}
