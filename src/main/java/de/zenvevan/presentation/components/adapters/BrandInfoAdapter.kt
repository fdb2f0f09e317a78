/*
 * Gives the generic adapter BrandInfoItem's view types, and passes the items and optional click
 * listener straight to it.
 */
package de.zenvevan.presentation.components.adapters

class BrandInfoAdapter(
    items: List<BrandInfoItem> = listOf(),
    clickListener: ((BrandInfoItem) -> Unit)?
) :
    RecyclerViewAdapterGeneric<BrandInfoItem, GenericViewHolder<BrandInfoItem>>(
        items,
        clickListener
    ) {

    override fun getEnumViewTypes() = BrandInfoItem.ViewHolderType.values() as Array<GenericViewType<*>>
}
