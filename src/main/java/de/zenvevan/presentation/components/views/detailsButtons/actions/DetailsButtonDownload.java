/*
 * Download button for a Document. It hands the actual download to a DownloadDocumentPresenter
 * supplied by the caller, passing the view's context and the document.
 */
package de.zenvevan.presentation.components.views.detailsButtons.actions;

import de.zenvevan.R;
import de.zenvevan.data.directory.Document;
import de.zenvevan.presentation.components.views.detailsButtons.DetailButtonView;
import de.zenvevan.presentation.components.views.detailsButtons.DetailsButton;
import de.zenvevan.utils.ApplicationProvider;
import de.zenvevan.utils.DownloadDocumentPresenter;
import de.zenvevan.utils.Utils;

public class DetailsButtonDownload extends DetailsButton<Document> {

  DownloadDocumentPresenter mDocumentPresenter;

  public DetailsButtonDownload(Document document, DownloadDocumentPresenter documentPresenter) {
    super(document,
        ApplicationProvider.context().getString(R.string.download),
        R.drawable.icon_document);

    // Kept for click handling. performClickAction calls it without a null check, so it must be
    // non-null by the time the button is tapped.
    mDocumentPresenter = documentPresenter;
  }

  public boolean isValid() {
    // Valid only when the document exists and has a non-empty data URL.
    return targetObject != null && !Utils.isNullOrEmpty(targetObject.getDataUrl());
  }

  public void performClickAction(final DetailButtonView detailButtonView) {
    mDocumentPresenter.downloadButtonClicked(detailButtonView.getContext(), targetObject);
  }

  public String defaultGATracking() {
    return "Download button clicked";
  }
}
