/*
 * Binds HomeItem lists through the generic adapter and supplies every HomeItem.ViewHolderType
 * constant as its set of view types.
 */
package de.zenvevan.presentation.components.adapters

class HomeWelcomeTabsAdapter(
        items: List<HomeItem> = emptyList(),
        clickListener: ((HomeItem) -> Unit)? = null
) : RecyclerViewAdapterGeneric<HomeItem, GenericViewHolder<HomeItem>>(items, clickListener) {

    override fun getEnumViewTypes(): Array<GenericViewType<*>> = HomeItem.ViewHolderType.values() as Array<GenericViewType<*>>

}
