/*
 * Optional extra data for a provider: a cookie value and a slug.
 */
package de.zenvevan.data.user

import java.io.Serializable

class LoginProviderExtras(var tuiBlueCookie: String? = null,
                          var slug: String? = null) : Serializable
