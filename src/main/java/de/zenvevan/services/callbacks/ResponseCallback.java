package de.zenvevan.services.callbacks;

/**
 * Receives the result of a web-service or database request. Delivery is skipped while
 * setShouldNotify(false) is in effect (a paused screen).
 */
public class ResponseCallback<T> {

    public enum CustomErrorType {
        ErrorMessage,
        ErrorInvalidUser,
        ErrorPinboardAccountRequired,
        ErrorPinboardBlockedUser,
        ErrorPinboardRegistrationRequired
    }

    protected CallbackType callbackType;
    private boolean shouldNotify = true;

    public ResponseCallback(CallbackType callbackType) {
        this.callbackType = callbackType;
    }

    public CallbackType getCallbackType() {
        return callbackType;
    }

    public boolean shouldNotify() {
        return shouldNotify;
    }

    public void setShouldNotify(boolean shouldNotify) {
        this.shouldNotify = shouldNotify;
    }

    public void onSuccess(T response) {
    }

    public void onError(T response, CustomErrorType customErrorType) {
    }

    public void onFailure(String messageError) {
    }
}
