package de.zenvevan.presentation.components.model

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import de.zenvevan.data.offer.OfferWebsite

/**
 * Keeps the shown offer website across configuration changes; its id comes from the fragment's
 * arguments ("extra.offer.website.id").
 */
class OfferWebsiteDetailsLifecycleViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    val offerWebsiteId: Long = savedStateHandle.get<Long>("extra.offer.website.id") ?: 0L
    var offerWebsite: OfferWebsite? = null
}
