/*
 * Screen for creating a pinboard post. The base class inflates the layout and sets up the toolbar,
 * and this fragment then adds a done menu item and shows the user's pinboard profile image.
 * Tapping done checks that both fields are filled, shows the overlay progress bar and sends the
 * post through PinboardManager with a PinboardResponseHandler. On success the handler shows a
 * toast and pops the back stack. Network failures show a plain error toast with no retry, because
 * shouldDisplayNetworkErrorRetryView returns false.
 */
package de.zenvevan.presentation.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.squareup.picasso.Picasso;

import de.zenvevan.R;
import de.zenvevan.data.user.PinboardProfile;
import de.zenvevan.managers.PinboardManager;
import de.zenvevan.managers.UserManager;
import de.zenvevan.presentation.components.views.CircleImageView;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.webservice.response.PostRestResponse;
import de.zenvevan.utils.Utils;

public class AddPostFragment extends BaseFragment {

    private EditText mSubjectTxt;
    private CircleImageView mImageView;
    private EditText mDescriptionTxt;

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        View fragmentView = super.createFragmentView(R.layout.pinboard_add_post, inflater, container);

        // Resize is set on the activity's window, so the form stays visible above the keyboard;
        // this fragment never restores the previous mode, so it stays in effect for the host
        // activity.
        getLifecycleActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mActionBarConfigurator.setActionBarTitle(R.string.add_post_title);
        // The listener returns true only for action_done, so any other item is left for other
        // handlers to consume.
        mActionBarConfigurator.addMenuOnTitleBar(R.menu.done, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                //noinspection SimplifiableIfStatement
                if (id == R.id.action_done) {
                    doneButtonClicked();
                    return true;
                }
                return false;
            }
        });

        mSubjectTxt = (EditText) fragmentView.findViewById(R.id.post_subject_edit_text);
        mDescriptionTxt = (EditText) fragmentView.findViewById(R.id.post_description_edit_text);

        mImageView = (CircleImageView) fragmentView.findViewById(R.id.post_image);
        // Requires a logged-in user with a pinboard profile, since both are dereferenced here
        // without a null check.
        PinboardProfile pinboardProfile = UserManager.INSTANCE.getUser().getPinboardProfile();
        // The image is loaded only for a non-empty URL; otherwise the view keeps whatever its
        // layout defines.
        if(!Utils.isNullOrEmpty(pinboardProfile.getImageUrl())) {
            Picasso.get().load(pinboardProfile.getImageUrl()).into(mImageView);
        }
        return fragmentView;
    }

    public void doneButtonClicked() {

        String subject = mSubjectTxt.getText().toString();
        String description = mDescriptionTxt.getText().toString();

        // Both fields must be non-empty, but nothing is trimmed, so a subject of a single space
        // passes this check and is sent.
        if ((description.length() != 0) &&  (subject.length() != 0) ) {

            showLoadingProgressBar();
            // Constructing the handler registers it as the base class's tracked handler, so
            // onPause and onResume toggle its notification flag.
            PinboardManager.INSTANCE.newPost(subject, description, new PinboardResponseHandler(CallbackType.PINBOARD_NEW_POST));

        } else {

            Utils.showOkAlertDialog(getLifecycleActivity(), getString(R.string.error), getString(R.string.error_fill_all_fields), null);
        }

        // The keyboard is hidden in both branches, including after the error dialog is shown.
        InputMethodManager imm = (InputMethodManager) getLifecycleActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mDescriptionTxt.getApplicationWindowToken(), 0);
    }

    @Override
    public boolean shouldDisplayNetworkErrorRetryView() {

        // False makes the base onFailure show a plain toast instead of a retry toast, since this
        // fragment does not override onRetryButtonTapped.
        return false;
    }

    /**
     * Success handler for the post request; errors and failures fall back to the base handler.
     */
    private class PinboardResponseHandler extends BaseResponseHandler<PostRestResponse> {
        public <T> PinboardResponseHandler(CallbackType callbackType) {

            super(callbackType);
        }

        @Override
        public boolean handleSuccess(PostRestResponse response) {

            switch (callbackType) {

                // This case has no break and falls into default, which only breaks, so it has no
                // further effect.
                case PINBOARD_NEW_POST: {

                    Toast.makeText(getLifecycleActivity(), R.string.post_created_successfully, Toast.LENGTH_SHORT).show();
                    // Leaves the form by returning to the previous back-stack entry.
                    getLifecycleActivity().getSupportFragmentManager().popBackStack();

                }
                default: {

                    break;
                }
            }

            // Returning false makes the base onSuccess call dismissAllLoadingDialogs, which hides
            // the progress bar shown before the request.
            return false;
        }

    }

}
