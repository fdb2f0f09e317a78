/*
 * Holds the name parts and related links of a user account.
 */
package de.zenvevan.data.user

import java.io.Serializable

data class Account(var firstName: String? = null,
                   var lastName: String? = null,
                   var links: ArrayList<Link> = ArrayList()): Serializable {

    /**
     * A null part prints as the word null, so a first name of Max with no last name gives "Max
     * null".
     */
    fun formattedName() = firstName + " " + lastName
}
