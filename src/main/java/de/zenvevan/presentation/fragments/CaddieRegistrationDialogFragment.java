/*
 * Dialog that collects an email address and password for the login sent by
 * requestUserPcCaddieLogin. Input is validated field by field; valid input shows a progress bar
 * and sends the request. On success the credentials that were sent are saved to preferences, the
 * dialog closes and the listener is notified. On error or failure the progress bar is hidden and
 * the message is shown inside the dialog, which stays open so the user can correct the input and
 * retry. The positive button is rewired in onStart so that invalid input does not close the
 * dialog.
 */
package de.zenvevan.presentation.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import de.zenvevan.R;
import de.zenvevan.managers.PreferencesManager;
import de.zenvevan.managers.UserManager;
import de.zenvevan.presentation.components.views.PrivacyInfoLinkView;
import de.zenvevan.presentation.components.views.PrivacyInfoLinkViewModel;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.callbacks.ResponseCallback;
import de.zenvevan.services.webservice.response.BaseRestResponse;
import de.zenvevan.utils.PrivacyStatementUtils;
import de.zenvevan.utils.Utils;

public class CaddieRegistrationDialogFragment extends DialogFragment {

	/**
	 * Finished is called after a successful login and canceled after the negative button; both are
	 * skipped when no listener is set.
	 */
	public interface CaddieRegistrationDialogListener {

		void onCaddieRegistrationFinished();
		void onCaddieRegistrationCanceled();
	}

	private EditText mEmailEditText;
	private EditText mPasswordEditText;
	private TextView mMessageTextView;
	private ProgressBar mProgressBar;

	private CaddieRegistrationDialogListener mCaddieRegistrationDialogListener;

	/**
	 * Snapshot of the values sent with the request, saved on success even if the fields were
	 * edited while waiting.
	 */
	private String mRequestedEmail;
	private String mRequestedPassword;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getString(R.string.pc_caddie_login));

		// Get the layout inflater
		LayoutInflater inflater = getActivity().getLayoutInflater();

		// Inflate and set the layout for the dialog
		// Pass null as the parent view because its going in the dialog layout
		View dialogView = inflater.inflate(R.layout.dialog_signin, null);

		mEmailEditText = (EditText) dialogView.findViewById(R.id.emailEditText);
		mPasswordEditText = (EditText) dialogView.findViewById(R.id.passwordEditText);
		mMessageTextView = (TextView) dialogView.findViewById(R.id.messageTextView);
		mProgressBar = (ProgressBar) dialogView.findViewById(R.id.progressBar);

		PrivacyInfoLinkView privacyView = (PrivacyInfoLinkView) dialogView.findViewById(R.id.privacyView);
		String privacyUrl = PrivacyStatementUtils.INSTANCE.createPrivacyFormattedLink(PrivacyStatementUtils.PrivacyAnchor.PCCADDIE);
		PrivacyInfoLinkViewModel viewModel = new PrivacyInfoLinkViewModel(R.string.privacy_pccaddie_hint, R.string.privacy_statement_link, privacyUrl);
		privacyView.update(viewModel);

		// This editor action submits the form the same way the positive button does; any other
		// action returns false and keeps its default handling.
		mPasswordEditText.setOnEditorActionListener((v, actionId, event) -> {
			if (6 == actionId) {
				saveUserCredentialsForPcCaddie();
				return true;
			}
			return false;
		});

		// An AlertDialog button closes the dialog on click by default, so the positive listener
		// stays empty here and onStart replaces the click handling.
		builder.setView(dialogView)
				// --> Click handling of the positive button is set in onStart()
				.setPositiveButton(R.string.register, (dialog, id) -> {
				})
				.setNegativeButton(R.string.cancel, (dialog, id) -> {
					// Cancels the dialog first, then notifies the listener.
					getDialog().cancel();
					if (mCaddieRegistrationDialogListener != null)
						mCaddieRegistrationDialogListener.onCaddieRegistrationCanceled();
				});
		return builder.create();
	}

	@Override
	public void onStart() {
		super.onStart();

		// The positive button exists only once the dialog is shown, which super.onStart does; a
		// null dialog is skipped.
		AlertDialog dialog = (AlertDialog) getDialog();
		if (dialog != null) {
			Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
			positiveButton.setOnClickListener(v -> saveUserCredentialsForPcCaddie());
		}
	}

	/**
	 * Both fields are checked before returning, so all errors appear at once; for example, an
	 * empty email and an empty password flag both fields and send nothing. The email format is
	 * checked only when the email is not empty.
	 */
	private void saveUserCredentialsForPcCaddie() {
		String email = mEmailEditText.getText().toString();
		String password = mPasswordEditText.getText().toString();

		boolean validInput = true;
		if (email.isEmpty()) {
			mEmailEditText.setError(getString(R.string.error_empty_field));
			validInput = false;
		} else if (!Utils.isEmailAddressValid(email)) {
			mEmailEditText.setError(getString(R.string.error_invalid_email));
			validInput = false;
		}

		if (password.isEmpty()) {
			mPasswordEditText.setError(getString(R.string.error_empty_field));
			validInput = false;
		}

		if (!validInput) {
			return;
		}

		// The progress bar is hidden only on error or failure; on success the dialog closes
		// instead.
		mProgressBar.setVisibility(View.VISIBLE);
		mRequestedEmail = email;
		mRequestedPassword = password;
		UserManager.INSTANCE.requestUserPcCaddieLogin(email, password, new CaddieRegistrationDialogResponseHandler(CallbackType.USER_PC_CADDIE_LOGIN));
	}

	public void setCaddieRegistrationDialogListener(CaddieRegistrationDialogListener caddieRegistrationDialogListener) {

		mCaddieRegistrationDialogListener = caddieRegistrationDialogListener;
	}

	private void registrationOnPCCaddieSucceeded() {

		// Clears any error message left over from an earlier failed attempt.
		mMessageTextView.setVisibility(View.GONE);

		// The values are the ones sent with the request, not the current field contents.
		PreferencesManager.Companion.instance().setPcCaddieUserEmail(mRequestedEmail);
		PreferencesManager.Companion.instance().setPcCaddiePassword(mRequestedPassword);

		Dialog dialog = getDialog();
		if (dialog != null)
			dialog.cancel();
		if (mCaddieRegistrationDialogListener != null)
			mCaddieRegistrationDialogListener.onCaddieRegistrationFinished();
	}

	private void displayErrorMessage(String errorMessage) {

		// The dialog stays open, so the user can fix the input and submit again.
		mProgressBar.setVisibility(View.GONE);
		mMessageTextView.setText(errorMessage);
		mMessageTextView.setVisibility(View.VISIBLE);
	}

	private class CaddieRegistrationDialogResponseHandler extends ResponseCallback<BaseRestResponse> {

		CaddieRegistrationDialogResponseHandler(CallbackType callbackType) {

			super(callbackType);
		}

		@Override
		public void onError(BaseRestResponse response, CustomErrorType customErrorType) {

			// Errors are shown only for the login callback type, which is the only type this
			// dialog requests.
			if (callbackType == CallbackType.USER_PC_CADDIE_LOGIN) {

				displayErrorMessage(response.getMessage());
			}
		}

		@Override
		public void onFailure(String errorMessage) {

			// Failures show their message whatever the callback type.
			displayErrorMessage(errorMessage);
		}

		@Override
		public void onSuccess(BaseRestResponse response) {

			if (callbackType == CallbackType.USER_PC_CADDIE_LOGIN) {

				registrationOnPCCaddieSucceeded();
			}
		}
	}
}
