/*
 * Phone button for a PhoneNumber. It is offered only when the number text is non-empty, and a tap
 * opens a dialog whose click listener places the call.
 */
package de.zenvevan.presentation.components.views.detailsButtons.actions;

import android.content.Context;
import android.content.DialogInterface;

import de.zenvevan.R;
import de.zenvevan.data.hotel.PhoneNumber;
import de.zenvevan.presentation.components.views.detailsButtons.DetailButtonView;
import de.zenvevan.presentation.components.views.detailsButtons.DetailsButton;
import de.zenvevan.utils.ApplicationProvider;
import de.zenvevan.utils.Utils;

public class DetailsButtonCall extends DetailsButton<PhoneNumber> {

  public DetailsButtonCall(PhoneNumber number) {
    super(number,
        ApplicationProvider.context().getResources().getString(R.string.call),
        R.drawable.icon_call);
  }

  public boolean isValid() {
    // Valid only when a PhoneNumber object exists and its number string is neither null nor empty.
    return targetObject != null && !Utils.isNullOrEmpty(targetObject.getNumber());
  }

  public void performClickAction(final DetailButtonView detailButtonView) {
    final Context context = detailButtonView.getContext();

    Utils.showDialogCallNumber(context, targetObject,
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            // Dialling happens only inside this dialog listener, so a tap on the button alone does
            // not place a call.
            Utils.callNumber(context, targetObject);
          }
        });
  }

  public String defaultGATracking() {
    return "Phone button clicked";
  }
}
