package de.zenvevan.presentation.components.adapters;

import android.view.ViewGroup;

/**
 * A row type, implemented by enums: it creates the row's view holder and tells how many grid spans
 * the row takes. The ordinal is the adapter's view type.
 */
public interface GenericViewType<T> {

    GenericViewHolder<?> createViewHolder(ViewGroup parent);

    int computeSpanSize(int totalNumberOfRows);

    default int getOrdinal() {
        return ((Enum<?>) this).ordinal();
    }
}
