/*
 * Three nullable lists of strings that set the login needs for booking, the pinboard and startup;
 * null is kept apart from an empty list.
 */
package de.zenvevan.data.user

import java.io.Serializable

data class LoginConfiguration(var bookingRequiresLoginWith: ArrayList<String>? = null,
                              var pinboardRequiresLoginWith: ArrayList<String>? = null,
                              var startupShowsLoginWith: ArrayList<String>? = null) : Serializable
