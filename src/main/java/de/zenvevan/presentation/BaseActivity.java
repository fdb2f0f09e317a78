package de.zenvevan.presentation;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.johnpersano.supertoasts.SuperActivityToast;
import com.github.johnpersano.supertoasts.util.OnClickWrapper;

import de.zenvevan.R;
import de.zenvevan.presenters.BaseViewPresented;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.callbacks.ResponseCallback;
import de.zenvevan.services.webservice.response.BaseRestResponse;
import de.zenvevan.utils.ActionBarConfigurator;
import de.zenvevan.utils.PermissionsRequester;
import de.zenvevan.utils.Utils;
import de.zenvevan.utils.UtilsGUI;

import timber.log.Timber;

/**
 * Base for the app's screens: finds their app bars once the content is set, reports request
 * failures with a retry toast, and asks for runtime permissions. Service callbacks are muted while
 * the screen is paused.
 */
public class BaseActivity extends AppCompatActivity implements BaseViewPresented {

    /**
     * Set up again each time the content view is set, so it is ready right after setContentView.
     */
    protected ActionBarConfigurator mActionBarConfigurator = new ActionBarConfigurator();
    /**
     * Only the most recently constructed handler is kept, so pause and resume toggle just that one.
     */
    protected BaseResponseHandler<?> mBaseResponseHandler;
    private final PermissionsRequester permissionsRequester = new PermissionsRequester(this);

    @NonNull
    public PermissionsRequester getPermissionsRequester() {
        return permissionsRequester;
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Screens show their titles in their own title views; a toolbar made the action bar takes the window title (the app label).
        setTitle(null);
        mActionBarConfigurator.setupActionBarLogoToolbar(this);
        mActionBarConfigurator.setupTitleToolbar(findViewById(android.R.id.content));
    }

    @Override
    protected void onPause() {
        super.onPause();
        SuperActivityToast.cancelAllSuperActivityToasts();
        Utils.hideLoadingDialog();
        enableServiceCallbacks(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        enableServiceCallbacks(true);
    }

    private void enableServiceCallbacks(boolean shouldNotify) {
        if (mBaseResponseHandler != null) {
            mBaseResponseHandler.setShouldNotify(shouldNotify);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (!permissionsRequester.handlePermissionResult(requestCode, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Shows the back arrow: on the action bar when the screen has one, else on its title toolbar.
     */
    public void shouldEnableUpNavigation() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            return;
        }
        Toolbar titleToolbar = mActionBarConfigurator.getTitleToolbar();
        if (titleToolbar != null) {
            titleToolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24px);
            titleToolbar.setNavigationOnClickListener(view -> onBackPressed());
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean isValidForUpdate() {
        return !isFinishing() && !isDestroyed();
    }

    @Override
    public void dismissAllLoadingDialogs() {
        Utils.hideLoadingDialog();
    }

    @Override
    public boolean shouldDisplayNetworkErrorRetryView() {
        return true;
    }

    @Override
    public void showNetworkErrorRetryView(String message, CallbackType callbackType) {
        dismissAllLoadingDialogs();
        // The toast's click wrapper is tagged with the callback type name and triggers
        // onRetryButtonTapped.
        UtilsGUI.createCustomRetryToast(this, message, new OnClickWrapper(callbackType.name(), (view, token) -> onRetryButtonTapped()));
    }

    @Override
    public void showNetworkErrorView(String message) {
        dismissAllLoadingDialogs();
        UtilsGUI.createCustomDefaultToast(this, message);
    }

    /**
     * Called when the retry button of the network error toast is tapped. Override it to start the
     * failed request again.
     */
    protected void onRetryButtonTapped() {

    }

    /**
     * Every response is dropped once the screen is finishing: it can no longer show anything.
     */
    protected abstract class BaseResponseHandler<T extends BaseRestResponse> extends ResponseCallback<T> {

        public BaseResponseHandler(CallbackType callbackType) {
            super(callbackType);
            // Registers this handler so onPause and onResume can mute and unmute it.
            mBaseResponseHandler = this;
        }

        /**
         * @return true when the subclass keeps the loading UI and dismisses it itself.
         */
        public abstract boolean handleSuccess(T response);

        @Override
        public void onSuccess(T response) {
            if (!isValidForUpdate()) {
                Timber.e("onSuccess: Ignoring " + callbackType.name() + " Callback (Activity finishing).");
                return;
            }
            if (handleSuccess(response)) {
                return;
            }
            dismissAllLoadingDialogs();
        }

        @Override
        public void onError(T response, CustomErrorType customErrorType) {
            if (!isValidForUpdate()) {
                Timber.e("onError: Ignoring " + callbackType.name() + " Callback (Activity finishing).");
                return;
            }
            dismissAllLoadingDialogs();
            switch (customErrorType) {
                case ErrorMessage:
                    Utils.showOkAlertDialog(BaseActivity.this, getString(R.string.error), response.getMessage(), null);
                    break;
                // An invalid user resets the whole application. Other error types only dismiss the
                // loading UI.
                case ErrorInvalidUser:
                    Utils.resetApplication(BaseActivity.this);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailure(String message) {
            if (!isValidForUpdate()) {
                Timber.e("onFailure: Ignoring " + callbackType.name() + " Callback (Activity finishing).");
                return;
            }
            dismissAllLoadingDialogs();
            if (shouldDisplayNetworkErrorRetryView()) {
                showNetworkErrorRetryView(message, callbackType);
            } else {
                showNetworkErrorView(message);
            }
        }
    }
}
