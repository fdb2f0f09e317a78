package de.zenvevan.presentation.components.adapters

/**
 * The buffet statistics' tabs page their fragments as the bookings' tabs do.
 */
typealias BuffetWInnerListPagerAdapter = BookingsViewPagerAdapter
