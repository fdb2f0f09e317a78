package de.zenvevan.services.webservice.volley;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.utils.ApplicationProvider;

/**
 * Holds the app's request queue and its disk cache. Every web-service answer is cached under the
 * name of its CallbackType, so the last answer of a kind can be read back, tested for or dropped
 * by that type; a request whose entry was dropped gets a full answer instead of "not modified".
 */
public class VolleyManager {

    private static VolleyManager instance;

    private final RequestQueue requestQueue;

    private VolleyManager(Context context) {
        DiskBasedCache cache = new DiskBasedCache(new File(context.getCacheDir(), "volley"));
        // Read the stored entries now, so they can be asked for before the queue's own start-up.
        cache.initialize();
        requestQueue = new RequestQueue(cache, new BasicNetwork(new HurlStack()));
        requestQueue.start();
    }

    public static synchronized VolleyManager instance() {
        if (instance == null) {
            instance = new VolleyManager(ApplicationProvider.context());
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * The last answer cached for the type, parsed again; null when there is none.
     */
    public <T> T getCache(CallbackType callbackType, Class<T> clazz) {
        Cache.Entry entry = requestQueue.getCache().get(callbackType.name());
        if (entry == null || entry.data == null || entry.data.length == 0) {
            return null;
        }
        return GsonVolleyRequest.parse(entry.data, entry.responseHeaders, clazz);
    }

    public boolean hasCacheForCallbackType(CallbackType callbackType) {
        return requestQueue.getCache().get(callbackType.name()) != null;
    }

    public void clearRequestCacheForKey(CallbackType callbackType) {
        requestQueue.getCache().remove(callbackType.name());
    }

    public void clearCache() {
        requestQueue.getCache().clear();
    }

    public void cancelPendingRequests() {
        requestQueue.cancelAll(request -> true);
    }

    public void cancelPendingRequests(CallbackType callbackType) {
        requestQueue.cancelAll(callbackType);
    }
}
