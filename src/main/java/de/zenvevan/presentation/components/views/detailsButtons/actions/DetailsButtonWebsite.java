/*
 * Website button whose target is a URL string. A tap opens that page through Utils.browseWebPage
 * from the hosting Activity.
 */
package de.zenvevan.presentation.components.views.detailsButtons.actions;

import android.app.Activity;

import de.zenvevan.R;
import de.zenvevan.presentation.components.views.detailsButtons.DetailButtonView;
import de.zenvevan.presentation.components.views.detailsButtons.DetailsButton;
import de.zenvevan.utils.ApplicationProvider;
import de.zenvevan.utils.Utils;

public class DetailsButtonWebsite extends DetailsButton<String> {

  public DetailsButtonWebsite(String pWebsiteUrl) {
    super(pWebsiteUrl,
        ApplicationProvider.context().getString(R.string.website),
        R.drawable.icon_www);
  }

  /**
   * Lets callers reuse the website action with their own title and icon.
   */
  public DetailsButtonWebsite(String pWebsiteUrl, String title, int drawableResId) {
    super(pWebsiteUrl, title, drawableResId);
  }


  public boolean isValid() {
    // Only null or empty URLs are rejected; the URL format is not checked here.
    return !Utils.isNullOrEmpty(targetObject);
  }

  public void performClickAction(final DetailButtonView detailButtonView) {
    // The view's context must be an Activity for this cast to succeed.
    Utils.browseWebPage((Activity)detailButtonView.getContext(), targetObject);
  }

  public String defaultGATracking() {
    return "Website button clicked";
  }
}
