/*
 * Shows a list of account links in a RecyclerView, one account_info_view row per Link, with
 * binding left to AccountLinksViewHolder and the adapter's context. The list starts empty, and
 * updateDataSet replaces it whole.
 */
package de.zenvevan.presentation.components.adapters

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.zenvevan.R
import de.zenvevan.data.user.Link
import de.zenvevan.extensions.inflate

import java.util.ArrayList

class AccountLinksAdapter(val context: Context) : RecyclerView.Adapter<AccountLinksViewHolder>() {

    private var links: ArrayList<Link> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountLinksViewHolder =
        AccountLinksViewHolder(parent.inflate(R.layout.account_info_view))

    override fun getItemCount(): Int {
        return links.size
    }

    override fun onBindViewHolder(holder: AccountLinksViewHolder, position: Int) {
        holder.bind(links[position], context)
    }

    /**
     * Keeps the caller's list itself, not a copy, and redraws every row rather than animating the
     * changes.
     */
    fun updateDataSet(newLinks: ArrayList<Link>) {
        this.links = newLinks
        notifyDataSetChanged()
    }
}
