/*
 * Applies back-press and sliding-pane checks across a list of fragments, acting only on those
 * implementing the matching interface.
 */
package de.zenvevan.extensions

import androidx.fragment.app.Fragment
import de.zenvevan.presentation.components.interfaces.FragmentBackHandlerInterface
import de.zenvevan.presentation.components.interfaces.SlidingPaneFragmentInterface

/**
 * True as soon as at least one back-handler fragment reports it could handle the press; fragments
 * without the interface are ignored.
 */
fun List<Fragment>.shouldHandleOnBackPressedInternally() =
    this.filterIsInstance<FragmentBackHandlerInterface>().filter { it.couldHandleOnBackPressed() }.isNotEmpty()

/**
 * Every sliding-pane fragment in the list is told the details pane closed.
 */
fun List<Fragment>.delegateClosedStateOfDetailsPaneInSlidingLayout() =
    filterIsInstance<SlidingPaneFragmentInterface>().forEach { fragment -> fragment.detailsPaneClosed() }
