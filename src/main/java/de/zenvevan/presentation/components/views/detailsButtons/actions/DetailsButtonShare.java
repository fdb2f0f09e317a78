/*
 * Share button for a BaseObjects item. Each constructor builds a ShareHelper from the item's
 * title, text and deeplink, and the variants add either a calendar entry or a PDF file. A tap
 * opens the share menu.
 */
package de.zenvevan.presentation.components.views.detailsButtons.actions;

import de.zenvevan.R;
import de.zenvevan.data.BaseObjects;
import de.zenvevan.presentation.components.adapters.ShareHelper;
import de.zenvevan.presentation.components.views.detailsButtons.DetailButtonView;
import de.zenvevan.presentation.components.views.detailsButtons.DetailsButton;
import de.zenvevan.utils.ApplicationProvider;

import java.io.File;

import org.joda.time.DateTime;

public class DetailsButtonShare extends DetailsButton<BaseObjects> {

  ShareHelper shareHelper;

  public DetailsButtonShare(BaseObjects baseObject) {
    super(baseObject,
        ApplicationProvider.context().getString(R.string.share),
        R.drawable.icon_share);

    shareHelper = new ShareHelper(
        baseObject.getTitle(),
        baseObject.getText(),
        baseObject.getDeeplink());
  }

  public DetailsButtonShare(BaseObjects baseObject, DateTime startTime, DateTime endTime) {
    // Chaining to the one-argument constructor ensures shareHelper exists before an option is
    // added to it.
    this(baseObject);
    // Both times are passed as epoch milliseconds, so start and end must be non-null.
    shareHelper.addCalendarOption(startTime.getMillis(), endTime.getMillis());
  }

  public DetailsButtonShare(BaseObjects baseObject, File pdfFile) {
    this(baseObject);
    shareHelper.addPdfOption(pdfFile);
  }

  public boolean isValid() {
    // Offered unless the disable_share_functionality resource flag is set.
    return !ApplicationProvider.context().getResources().getBoolean(R.bool.disable_share_functionality);
  }

  public void performClickAction(final DetailButtonView detailButtonView) {
    shareHelper.displayShareMenuPane(detailButtonView.getContext());
  }

  public String defaultGATracking() {
    return "Share button clicked";
  }

}
