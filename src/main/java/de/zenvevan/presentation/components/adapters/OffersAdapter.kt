/*
 * Shows the children of one offer folder as a single headerless, one-column section of the
 * sectioned grid adapter. updateDataSet replaces that section, and each row is a MainListItemView
 * filled according to the kind of content.
 */
package de.zenvevan.presentation.components.adapters

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import de.zenvevan.R
import de.zenvevan.data.offer.BaseOfferContent
import de.zenvevan.data.offer.Offer
import de.zenvevan.data.offer.OfferFolder
import de.zenvevan.data.offer.OfferWebsite
import de.zenvevan.presentation.components.views.MainListItemView

/**
 * The contents of one offer folder: offers, offer websites and sub-folders.
 */
class OffersAdapter(activity: Activity?) : CustomSectionedGridAdapter<BaseOfferContent>(activity) {

    override val numberOfColumns: Int = 1

    fun updateDataSet(offerFolder: OfferFolder?) {
        // A null folder or null children gives one empty section rather than no section.
        setSections(listOf(Section(null, offerFolder?.children.orEmpty())))
    }

    override fun createItemView(parent: ViewGroup): View = MainListItemView(parent.context)

    override fun bindItemView(itemView: View, item: BaseOfferContent) {
        val view = itemView as MainListItemView
        when (item) {
            is Offer -> view.updateItemWithOffer(item)
            is OfferWebsite -> view.updateItemWithOfferWebsite(item)
            else -> {
                view.findViewById<TextView>(R.id.nameTxt).text = item.title
                view.loadImageSet(item.icon)
            }
        }
    }
}
