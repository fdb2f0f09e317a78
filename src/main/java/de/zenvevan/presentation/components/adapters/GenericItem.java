package de.zenvevan.presentation.components.adapters;

/**
 * A row of a {@link RecyclerViewAdapterGeneric}; its view type builds the row's view holder.
 */
public abstract class GenericItem {

    public abstract GenericViewType<?> getViewHolderType();
}
