package de.zenvevan.presentation.components.adapters

/** One page of a gallery pager. */
interface PageItem
