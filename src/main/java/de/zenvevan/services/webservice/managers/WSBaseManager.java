/*
 * Turns a path, params and a response class into a queued GsonVolleyRequest. Each verb method
 * hands its HTTP method and a multipart flag to send. send builds the full URL with createUrl,
 * moves GET and DELETE params into the query string and adds the request to the queue from
 * VolleyManager. The processor, status listener, priority and caching flag are instance state read
 * at send time, so a value set on a manager applies to every later request it sends.
 */
package de.zenvevan.services.webservice.managers;

import com.android.volley.Request;

import de.zenvevan.managers.PreferencesManager;
import de.zenvevan.services.callbacks.RestCallback;
import de.zenvevan.services.webservice.response.BaseRestResponse;
import de.zenvevan.services.webservice.volley.GsonVolleyRequest;
import de.zenvevan.services.webservice.volley.VolleyManager;
import de.zenvevan.services.webservice.volley.VolleyParams;
import de.zenvevan.utils.brandConfig.BrandsConfig;

/**
 * Base of the web-service managers: sends a request for a path below
 * BASE_URL/&lt;user language&gt;/ and hands the parsed answer to the processor, status listener and
 * callback set on this instance. GET and DELETE send their params in the query, POST and PUT as a
 * form body, PUT_UPLOAD as a multipart body.
 */
public abstract class WSBaseManager {

    /**
     * Passed to each new request; a subclass can change it before calling a verb method.
     */
    protected Request.Priority mPriority = Request.Priority.NORMAL;
    /**
     * When true, send marks the request as not cacheable, so Volley neither stores nor reads a
     * cache entry for it.
     */
    protected boolean mShouldDisableRequestCaching = false;

    private GsonVolleyRequest.RequestProcessor<?> requestProcessor;
    private GsonVolleyRequest.RequestStatusListener<?> requestStatusListener;

    public GsonVolleyRequest.RequestProcessor<?> getRequestProcessor() {
        return requestProcessor;
    }

    public void setRequestProcessor(GsonVolleyRequest.RequestProcessor<?> requestProcessor) {
        this.requestProcessor = requestProcessor;
    }

    public GsonVolleyRequest.RequestStatusListener<?> getRequestStatusListener() {
        return requestStatusListener;
    }

    public void setRequestStatusListener(GsonVolleyRequest.RequestStatusListener<?> requestStatusListener) {
        this.requestStatusListener = requestStatusListener;
    }

    protected String createUrl(String path) {
        // Example: path v3/venues with user language de gives <base URL>/de/v3/venues. The
        // language is read on each call, so a change applies to the next request.
        return BrandsConfig.INSTANCE.getBASE_URL() + "/" + PreferencesManager.Companion.instance().getUserLanguage() + "/" + path;
    }

    protected void GET(String path, VolleyParams params, Class<? extends BaseRestResponse> responseClass, RestCallback<?> restCallback) {
        send(Request.Method.GET, path, params, false, responseClass, restCallback);
    }

    protected void POST(String path, VolleyParams params, Class<? extends BaseRestResponse> responseClass, RestCallback<?> restCallback) {
        send(Request.Method.POST, path, params, false, responseClass, restCallback);
    }

    protected void PUT(String path, VolleyParams params, Class<? extends BaseRestResponse> responseClass, RestCallback<?> restCallback) {
        send(Request.Method.PUT, path, params, false, responseClass, restCallback);
    }

    protected void DELETE(String path, VolleyParams params, Class<? extends BaseRestResponse> responseClass, RestCallback<?> restCallback) {
        send(Request.Method.DELETE, path, params, false, responseClass, restCallback);
    }

    /**
     * Same HTTP method as PUT; only the multipart flag differs, so the params are sent as a
     * multipart body.
     */
    protected void PUT_UPLOAD(String path, VolleyParams params, Class<? extends BaseRestResponse> responseClass, RestCallback<?> restCallback) {
        send(Request.Method.PUT, path, params, true, responseClass, restCallback);
    }

    private <T extends BaseRestResponse> void send(int method, String path, VolleyParams params, boolean multipart,
                                                   Class<T> responseClass, RestCallback<?> restCallback) {
        String url = createUrl(path);
        boolean paramsInQuery = method == Request.Method.GET || method == Request.Method.DELETE;
        // For GET and DELETE the params go only into the URL, and the request below gets null
        // params, so no body is built from them.
        if (paramsInQuery && params != null) {
            String query = params.encodeUrl();
            if (!query.isEmpty()) {
                // Uses & when the path already has a query, e.g. x?a=1 plus b=2 gives x?a=1&b=2.
                // An empty encoding adds nothing, so no bare ? is left.
                url += (url.contains("?") ? "&" : "?") + query;
            }
        }
        GsonVolleyRequest<T> request = new GsonVolleyRequest<>(method, url, paramsInQuery ? null : params, multipart,
                responseClass, restCallback, requestProcessor, requestStatusListener, mPriority);
        request.setShouldCache(!mShouldDisableRequestCaching);
        VolleyManager.instance().getRequestQueue().add(request);
    }
}
