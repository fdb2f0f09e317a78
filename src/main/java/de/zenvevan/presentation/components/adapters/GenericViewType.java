package de.zenvevan.presentation.components.adapters;

import android.view.ViewGroup;

/**
 * Implemented by the enums of view types; the constant's ordinal is the adapter's view type id.
 */
public interface GenericViewType<T> {

    GenericViewHolder<?> createViewHolder(ViewGroup parent);

    int computeSpanSize(int totalNumberOfRows);

    default int getOrdinal() {
        return ((Enum<?>) this).ordinal();
    }
}
