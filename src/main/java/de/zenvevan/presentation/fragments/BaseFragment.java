/*
 * Common base for the app's fragments. It inflates data-binding layouts and configures the
 * toolbar, and manages a loading overlay that it adds to the parent container of the fragment's
 * root view. It shows network error toasts, with a retry that calls onRetryButtonTapped. It wraps
 * service callbacks in BaseResponseHandler, which drops results once the fragment is no longer
 * added and turns errors into dialogs or toasts. onPause hides every kind of loading UI and
 * disables notification on the most recently created handler, and onResume enables it again.
 */
package de.zenvevan.presentation.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.johnpersano.supertoasts.SuperActivityToast;
import com.github.johnpersano.supertoasts.util.OnClickWrapper;

import de.zenvevan.R;
import de.zenvevan.data.BaseObjects;
import de.zenvevan.presenters.BaseViewPresented;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.callbacks.ResponseCallback;
import de.zenvevan.services.webservice.response.BaseRestResponse;
import de.zenvevan.utils.ActionBarConfigurator;
import de.zenvevan.utils.GAUtils;
import de.zenvevan.utils.Utils;
import de.zenvevan.utils.UtilsGUI;

import timber.log.Timber;

public class BaseFragment extends Fragment implements BaseViewPresented {

    /**
     * Lets the owner of a details screen learn that the favorite state was toggled there.
     */
    public interface BaseFragmentDetailsFavoriteStateListener {
        /**
         * Delegate Method to inform about clicked changes on details fragment.
         */
        void didChangeFavoriteStateOnDetailsScreen();
    }

    /**
     * Recreated on every actionBarSetup call; it is null until createFragmentView has run, so
     * subclasses use it only after that.
     */
    protected ActionBarConfigurator mActionBarConfigurator;
    /**
     * Category prefix passed to analytics events; it stays null unless set by the owner or by push
     * notification handling.
     */
    protected String mGoogleAnalyticsCategoryPrefix;
    /**
     * Holds only the most recently constructed handler, assigned in the BaseResponseHandler
     * constructor, so earlier handlers no longer get their notify flag toggled.
     */
    private BaseResponseHandler mBaseResponseHandler;
    private BaseFragmentDetailsFavoriteStateListener mFavoriteStateListener;

    /**
     * Inflates without attaching to the container, as the fragment framework expects; the resource
     * must be a data-binding layout, because getRoot is called on the returned binding.
     */
    public View createFragmentView(@LayoutRes int resource, LayoutInflater inflater, ViewGroup container) {
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(inflater, resource, container, false);
        View fragmentView = viewDataBinding.getRoot();

        actionBarSetup(fragmentView);
        return fragmentView;
    }

    public void actionBarSetup(View fragmentView) {

        mActionBarConfigurator = new ActionBarConfigurator();
        // The host activity must be an AppCompatActivity because of this cast.
        mActionBarConfigurator.setupActionBarLogoToolbar((AppCompatActivity) getLifecycleActivity());
        mActionBarConfigurator.setupTitleToolbar(fragmentView);
    }

    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    public void setFavoriteStateListener(BaseFragmentDetailsFavoriteStateListener updateFavoriteListener) {
        mFavoriteStateListener = updateFavoriteListener;
    }

    @Override
    public boolean isValidForUpdate() {

        return isAdded();
    }

    /**
     * The listener is told only while the fragment is added, but the analytics event is always
     * sent. selectedObject must be non-null because getTitle is called on it; for example,
     * isFavorite true gives the action "Favorite button enabled".
     */
    protected void shouldDelegateFavoriteChanges(boolean isFavorite, BaseObjects selectedObject) {
        if (isAdded() && mFavoriteStateListener != null) {
            mFavoriteStateListener.didChangeFavoriteStateOnDetailsScreen();
        }

        String favoriteStatus = isFavorite ? "enabled" : "disabled";
        GAUtils.trackObjectEvent(selectedObject, mGoogleAnalyticsCategoryPrefix, String.format("Favorite button %s", favoriteStatus), selectedObject.getTitle(), 0L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every loading indicator and toast is cleared so none stays on screen while paused. The
        // tracked handler's notification is then turned off until onResume.
        hideLoadingProgressBar();
        SuperActivityToast.cancelAllSuperActivityToasts();
        UtilsGUI.hideProgressDialog();
        Utils.hideLoadingDialog();
        Utils.hideDialogs();
        enableServiceCallbacks(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        enableServiceCallbacks(true);
    }

    private void enableServiceCallbacks(boolean shouldNotify) {
        if (mBaseResponseHandler == null) {
            return;
        }

        mBaseResponseHandler.setShouldNotify(shouldNotify);
    }

    /**
     * Looks up the overlay by id in the parent of the fragment's root view and reuses it on later
     * calls. When it is absent it is inflated, but it is attached only if the parent is a
     * FrameLayout. The work is posted to the UI thread so this can be called from callbacks on any
     * thread.
     */
    public void showLoadingProgressBar() {

        final ViewGroup parentViewGroup = getParentViewIfPossible();
        if (parentViewGroup == null) {
            return;
        }

        getLifecycleActivity().runOnUiThread(() -> {
            View progressLayout = parentViewGroup.findViewById(R.id.progressDialogLayout);
            if (progressLayout == null) {
                progressLayout = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.loading_dialog_layout, parentViewGroup, false);
                if (parentViewGroup instanceof FrameLayout) {
                    parentViewGroup.addView(progressLayout);
                }
            }

            progressLayout.bringToFront();
            progressLayout.setVisibility(View.VISIBLE);
        });
    }

    public void showLoadingDialog() {
        Utils.showLoadingDialog(getContext());
    }

    public void hideLoadingDialog() {
        Utils.hideLoadingDialog();
    }

    /**
     * Returns null before the view exists or after the activity is gone; the cast assumes the
     * root's parent is a ViewGroup.
     */
    private ViewGroup getParentViewIfPossible() {
        if (getView() == null || getLifecycleActivity() == null) {
            return null;
        }

        return (ViewGroup) getView().getParent();
    }

    /**
     * The parent is checked again inside the runnable, because the view may be destroyed between
     * posting and running.
     */
    public void hideLoadingProgressBar() {
        if (getParentViewIfPossible() == null)
            return;
        getLifecycleActivity().runOnUiThread(() -> {
            ViewGroup parentViewGroup = getParentViewIfPossible();
            if (parentViewGroup != null) {
                View progressLayout = parentViewGroup.findViewById(R.id.progressDialogLayout);
                if (progressLayout != null) {
                    progressLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private OnClickWrapper createOnClickWrapper(CallbackType callbackType) {
        // The callback type name becomes the toast's token, and tapping retry routes to
        // onRetryButtonTapped.
        return new OnClickWrapper(callbackType.name(), (view, token) -> onRetryButtonTapped());
    }

    @Override
    public void showNetworkErrorRetryView(String message, CallbackType callbackType) {
        hideLoadingProgressBar();
        UtilsGUI.createCustomRetryToast(getLifecycleActivity(), message, createOnClickWrapper(callbackType));
    }

    @Override
    public void showNetworkErrorView(String message) {
        hideLoadingProgressBar();
        UtilsGUI.createCustomDefaultToast(getLifecycleActivity(), message);
    }

    /**
     * Method called when the retry button of the network error toast is tapped. You need to override in order
     * to start the service call or the loading operation again.
     */
    protected void onRetryButtonTapped() {

    }

    public void setGoogleAnalyticsCategoryPrefix(String categoryPrefix) {
        mGoogleAnalyticsCategoryPrefix = categoryPrefix;
    }

    @Override
    public void dismissAllLoadingDialogs() {
        hideLoadingProgressBar();
        Utils.hideLoadingDialog();
    }

    /**
     * By default failures show a retry toast; subclasses return false to get a plain error toast.
     */
    @Override
    public boolean shouldDisplayNetworkErrorRetryView() {
        return true;
    }

    /**
     * Each construction registers the new instance as the tracked handler, so whichever handler
     * was created last is the one paused and resumed.
     */
    protected abstract class BaseResponseHandler<T extends BaseRestResponse> extends ResponseCallback<T> {

        public BaseResponseHandler(CallbackType callbackType) {
            super(callbackType);
            mBaseResponseHandler = this;
        }

        public abstract boolean handleSuccess(T response);

        @Override
        public void onSuccess(T response) {
            // Results that arrive after the fragment is detached are only logged, because
            // getString and getActivity need an attached fragment.
            if (!isAdded()) {
                Timber.e("onSuccess: Ignoring " + callbackType.name() + " Callback (Fragment not added).");
                return;
            }
            // handleSuccess returns true when the subclass manages the loading UI itself; false
            // lets this method hide it.
            if (handleSuccess(response))
                return;
            dismissAllLoadingDialogs();
        }

        @Override
        public void onError(T response, CustomErrorType customErrorType) {
            if (!isAdded()) {
                Timber.e("onError: Ignoring " + callbackType.name() + " Callback (Fragment not added).");
                return;
            }
            dismissAllLoadingDialogs();
            // Only these two error types get extra handling; any other type only dismisses the
            // loading UI. ErrorInvalidUser resets the whole application.
            switch (customErrorType) {
                case ErrorMessage:
                    Utils.showOkAlertDialog(getLifecycleActivity(), getString(R.string.error), response.getMessage(), null);
                    break;
                case ErrorInvalidUser:
                    Utils.resetApplication(getLifecycleActivity());
                    break;
            }
        }

        @Override
        public void onFailure(String message) {
            if (!isAdded()) {
                Timber.e("onFailure: Ignoring " + callbackType.name() + " Callback (Fragment not added).");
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
