/*
 * Binds one Link to a row: its label goes into account_info_text_view, and a tap on the row opens
 * the link's url through Utils.browseWebPage.
 */
package de.zenvevan.presentation.components.adapters

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import de.zenvevan.data.user.Link
import de.zenvevan.presentation.components.views.CustomFontTextView
import de.promptus.mssngr.berghotel_hammersbach.R

import de.zenvevan.utils.Utils

class AccountLinksViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(link: Link, context: Context) = with(itemView) {
        val linkTextView = itemView.findViewById<CustomFontTextView>(R.id.account_info_text_view)

        linkTextView.text = link.label
        itemView.setOnClickListener {
            // The context is cast to Activity here, so the adapter must be given an Activity.
            Utils.browseWebPage(context as Activity, link.url)
        }
    }
}
