/*
 * Email button whose target is the address string. It is offered only for addresses that pass
 * Utils.isEmailAddressValid, and a tap opens an email to that single recipient.
 */
package de.zenvevan.presentation.components.views.detailsButtons.actions;

import de.zenvevan.R;
import de.zenvevan.presentation.components.views.detailsButtons.DetailButtonView;
import de.zenvevan.presentation.components.views.detailsButtons.DetailsButton;
import de.zenvevan.utils.ApplicationProvider;
import de.zenvevan.utils.Utils;

public class DetailsButtonEmail extends DetailsButton<String> {

  public DetailsButtonEmail(String pEmail) {
    super(pEmail,
        ApplicationProvider.context().getString(R.string.email),
        R.drawable.icon_email);
  }

  public boolean isValid() {
    return targetObject != null && Utils.isEmailAddressValid(targetObject);
  }

  public void performClickAction(final DetailButtonView detailButtonView) {
    // The address is passed as a one-element recipient array, and both trailing text arguments are
    // empty.
    Utils.sendEmail(detailButtonView.getContext(), new String[] {targetObject}, "","");
  }

  public String defaultGATracking() {
    return "Email button clicked";
  }
}
