/*
 * Describes one login screen: which providers to offer, an optional URL, the title and menu
 * resources, and whether a cancel button appears. It is Serializable, so it can be placed in an
 * Intent.
 */
package de.zenvevan.presentation.account.login.validator

import de.zenvevan.R
import de.zenvevan.data.user.LoginProvider

import java.io.Serializable

class AccountLoginViewModel(
    var loginProviders    : ArrayList<LoginProvider> = ArrayList(),
    var url               : String? = null,
    var titleResId        : Int     = R.string.login_title_general_context,
    var showCancelButton  : Boolean = true,
    var menuResId         : Int?    = null
) : Serializable
