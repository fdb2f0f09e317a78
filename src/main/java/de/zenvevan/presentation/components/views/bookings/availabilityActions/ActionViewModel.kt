/*
 * Mutable label, optional drawable id and optional context action, used by ActionView.
 */
package de.zenvevan.presentation.components.views.bookings.availabilityActions

import android.content.Context

class ActionViewModel(var label: String = "", var icon: Int? = null, var action: ((Context) -> Unit)? = null)
