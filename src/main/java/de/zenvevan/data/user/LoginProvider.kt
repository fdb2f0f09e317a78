/*
 * Describes one login option: its slug, display name, login URL, logged-in flag, and extra data
 * read from the JSON key extras.
 */
package de.zenvevan.data.user

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LoginProvider(var slug: String? = null,
                         var name: String? = null,
                         var loginUrl: String? = null,
                         var loggedIn: Boolean = false,
                         @SerializedName(value = "extras")
                         var loginProviderExtras: LoginProviderExtras? = null) : Serializable {

    /**
     * Returns an empty string in place of a null name, so the text null never appears.
     */
    override fun toString(): String {
        return name ?: ""
    }
}
