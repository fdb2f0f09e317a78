/*
 * A website button that opens its address in a dedicated in-app login browser activity instead of
 * using the base click handling. The secondary constructor supplies the generic website title and
 * web icon from resources. A click starts the activity only when the view's context is an
 * Activity. With any other context nothing happens.
 */
package de.zenvevan.presentation.components.views.detailsButtons.actions.brandSpecific

import android.app.Activity
import androidx.annotation.DrawableRes
import de.zenvevan.R
import de.zenvevan.presentation.WebBrowserTuiBlueAccountLoginActivity
import de.zenvevan.presentation.components.views.detailsButtons.DetailButtonView
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonWebsite
import de.zenvevan.utils.ApplicationProvider

/**
 * Specific button to open the tui blue booking website.
 */
class DetailsButtonWebsiteTuiBlueBooking(
    targetObject: String,
    title: String,
    @DrawableRes imageResourceId: Int
) : DetailsButtonWebsite(
    targetObject,
    title,
    imageResourceId) {


    constructor(targetObject: String) : this(
        targetObject,
        ApplicationProvider.context().getString(R.string.website),//No specific name for default
        R.drawable.icon_www) {//WWW as default icon
    }

    override fun performClickAction(view: DetailButtonView) {
        val intent = WebBrowserTuiBlueAccountLoginActivity.newIntent(view.context, targetObject)
        (view.context as? Activity)?.startActivity(intent)
    }

}
