/*
 * Bridges Volley and Gson for the web-service managers. The constructor sets the callback type as
 * tag and a single 20-second attempt. getBody and getBodyContentType turn the params into a form
 * or multipart body. parseNetworkResponse runs on Volley's worker thread, where it parses the
 * answer, flags not-modified answers and runs the processor. deliverResponse and deliverError then
 * run on the delivery thread and choose which callback hears of the result. The notModified flag
 * carries the not-modified decision from the parse step to the delivery step.
 */
package de.zenvevan.services.webservice.volley;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.joda.time.DateTime;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import de.zenvevan.data.InterestsGroup;
import de.zenvevan.data.activity.BaseActivityContent;
import de.zenvevan.data.booking.BookableContent;
import de.zenvevan.data.directory.BaseDirectoryContent;
import de.zenvevan.data.offer.BaseOfferContent;
import de.zenvevan.data.tags.Tags;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.callbacks.ResponseCallback;
import de.zenvevan.services.callbacks.RestCallback;
import de.zenvevan.services.webservice.WSConstants;
import de.zenvevan.services.webservice.response.BaseRestResponse;
import de.zenvevan.services.webservice.response.adapters.ActivityTypeAdapter;
import de.zenvevan.services.webservice.response.adapters.DirectoryTypeAdapter;
import de.zenvevan.services.webservice.response.adapters.InterestGroupTypeAdapter;
import de.zenvevan.services.webservice.response.adapters.OfferContentTypeAdapter;
import de.zenvevan.services.webservice.response.adapters.TagsTypeAdapter;

/**
 * A request whose JSON answer is parsed with Gson into a BaseRestResponse subclass.
 * On the network thread the parsed answer goes through the RequestProcessor (unless its status is
 * an error), then the RestCallback hears about it on the main thread: onSuccess, or onError by
 * status. A 304 answer, or a body with status "not_modified", goes to the RequestStatusListener
 * instead. Transport or HTTP errors without a JSON status reach onFailure.
 * The Volley cache entry of a request is kept under its CallbackType's name.
 * A booking's bookable content is wrapped like list elements: {"activity"|"offer"|"page": {...}}.
 */
public class GsonVolleyRequest<T extends BaseRestResponse> extends Request<T> {

    /**
     * Runs before deliverResponse, so data it stores is in place when onSuccess is called; it runs
     * off the main thread.
     */
    public interface RequestProcessor<T> {
        void processData(T response);
    }

    /**
     * Called instead of any RestCallback method when the answer is not modified; no parsed body is
     * passed to it.
     */
    public interface RequestStatusListener<T> {
        void notModifiedStatus();
    }

    /**
     * Timeout of each attempt; the retry policy built from it allows zero retries, so a slow
     * server fails after one timeout.
     */
    private static final int TIMEOUT_MS = 20000;
    /**
     * Built lazily by gson() under the class lock and then reused by every request and by parse.
     */
    private static Gson gson;

    private final Class<T> responseClass;
    private final VolleyParams params;
    private final boolean multipart;
    /**
     * A fresh random boundary for each request, used both in the Content-Type header and between
     * the multipart parts, so the two always match.
     */
    private final String boundary = "volley-" + UUID.randomUUID();
    private final RestCallback<?> restCallback;
    private final RequestProcessor<?> requestProcessor;
    private final RequestStatusListener<?> requestStatusListener;
    private final Priority priority;
    /**
     * Written in parseNetworkResponse on a worker thread and read in deliverResponse on the
     * delivery thread; volatile makes the write visible there.
     */
    private volatile boolean notModified;

    public GsonVolleyRequest(int method, String url, VolleyParams params, boolean multipart, Class<T> responseClass,
                             RestCallback<?> restCallback, RequestProcessor<?> requestProcessor,
                             RequestStatusListener<?> requestStatusListener, Priority priority) {
        // No Volley error listener is given; deliverError is overridden instead, so errors reach
        // the RestCallback.
        super(method, url, null);
        this.responseClass = responseClass;
        this.params = params;
        this.multipart = multipart;
        this.restCallback = restCallback;
        this.requestProcessor = requestProcessor;
        this.requestStatusListener = requestStatusListener;
        this.priority = priority;
        // The tag is the callback type, or null without a callback, so requests of one type can be
        // cancelled together through the queue's cancelAll(tag).
        setTag(getCallbackType());
        setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * synchronized, so two threads calling at once cannot build two instances; later calls return
     * the stored one.
     */
    public static synchronized Gson gson() {
        if (gson == null) {
            // The null-skipping factory acts only on collection types, so it does not clash with
            // the per-type adapters below. A DateTime is read from a JSON number as milliseconds
            // since the epoch in the default zone, e.g. 1000 is one second after it, or from a
            // string through Joda's DateTime.parse.
            gson = new GsonBuilder()
                    .registerTypeAdapterFactory(new SkipNullElementsFactory())
                    .registerTypeAdapter(DateTime.class, (JsonDeserializer<DateTime>) (json, type, context) ->
                            json.getAsJsonPrimitive().isNumber() ? new DateTime(json.getAsLong()) : DateTime.parse(json.getAsString()))
                    .registerTypeAdapter(BaseActivityContent.class, new ActivityTypeAdapter())
                    .registerTypeAdapter(BaseDirectoryContent.class, new DirectoryTypeAdapter())
                    .registerTypeAdapter(BaseOfferContent.class, new OfferContentTypeAdapter())
                    .registerTypeAdapter(InterestsGroup.class, new InterestGroupTypeAdapter())
                    .registerTypeAdapter(Tags.class, new TagsTypeAdapter())
                    .registerTypeAdapter(BookableContent.class, (JsonDeserializer<BookableContent>) (json, type, context) -> {
                        // The bookable content is chosen by its wrapper key: activity first, then
                        // offer, and anything else, page included, goes to the directory adapter.
                        // The whole wrapper is passed on, so the chosen adapter sees the key too.
                        JsonObject wrapper = json.getAsJsonObject();
                        if (wrapper.has("activity")) return context.deserialize(json, BaseActivityContent.class);
                        if (wrapper.has("offer")) return context.deserialize(json, BaseOfferContent.class);
                        return context.deserialize(json, BaseDirectoryContent.class);
                    })
                    .create();
        }
        return gson;
    }

    public static <R> R parse(byte[] data, Map<String, String> headers, Class<R> clazz) {
        // The charset comes from the Content-Type header and is UTF-8 when the header names none
        // or there are no headers, e.g. "text/json; charset=ISO-8859-1" decodes as ISO-8859-1.
        String charset = headers != null ? HttpHeaderParser.parseCharset(headers, "UTF-8") : "UTF-8";
        // An empty body parses to null, which parseNetworkResponse turns into a ParseError.
        return gson().fromJson(new String(data, Charset.forName(charset)), clazz);
    }

    private CallbackType getCallbackType() {
        // Null when no callback is given; the request then has a null tag and falls back to
        // Volley's own cache key.
        return restCallback != null ? restCallback.getCallbackType() : null;
    }

    @Override
    public String getCacheKey() {
        CallbackType callbackType = getCallbackType();
        // Two requests with the same callback type but different URLs or params read and write the
        // same cache entry. Without a callback type, Volley's default key built from the URL is
        // used.
        return callbackType != null ? callbackType.name() : super.getCacheKey();
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Only the User-Agent header is set here; the body's Content-Type comes separately from
        // getBodyContentType.
        headers.put(WSConstants.HEADER_USER_AGENT_KEY, WSConstants.HEADER_USER_AGENT_VALUE);
        return headers;
    }

    @Override
    public String getBodyContentType() {
        // A multipart body names its boundary in the header so the parts can be split; otherwise
        // Volley's default form content type is used.
        return multipart ? "multipart/form-data; boundary=" + boundary : super.getBodyContentType();
    }

    @Override
    public byte[] getBody() {
        if (params == null) {
            // A multipart request without params still sends the multipart encoding of an empty
            // VolleyParams; a form request without params sends no body.
            return multipart ? new VolleyParams().encodeMultipart(boundary) : null;
        }
        // Form params use the same encodeUrl text as a query string, sent as UTF-8 bytes.
        return multipart ? params.encodeMultipart(boundary) : params.encodeUrl().getBytes(Charset.forName("UTF-8"));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        // Cache headers are read first so that a successful answer can be stored; for a 304,
        // Volley has already filled data from the cached entry.
        Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
        if (response.notModified) {
            notModified = true;
            // With a cached body, the entry is handed back so Volley refreshes its cache; without
            // one, null is passed and nothing is written. Either way the result is null, and
            // deliverResponse only tells the status listener.
            boolean hasCachedBody = response.data != null && response.data.length > 0;
            return Response.success(null, hasCachedBody ? cacheEntry : null);
        }
        T parsed;
        try {
            parsed = parse(response.data, response.headers, responseClass);
        } catch (JsonParseException | IllegalStateException e) {
            return Response.error(new ParseError(e));
        }
        // A null parse result, as from an empty body, is reported as a ParseError carrying the raw
        // response.
        if (parsed == null) {
            return Response.error(new ParseError(response));
        }
        // A body with the not_modified status is handled like a 304 but with no cache entry, so
        // the cached copy stays as it was.
        if (WSConstants.API_NOT_MODIFIED.equals(parsed.getStatus())) {
            notModified = true;
            return Response.success(null, null);
        }
        // Example: status "error" maps to ErrorMessage, so the processor is skipped, yet the
        // result is still a Volley success, and deliverResponse sends it to onError.
        if (requestProcessor != null && errorTypeFor(parsed.getStatus()) == null) {
            ((RequestProcessor<T>) requestProcessor).processData(parsed);
        }
        // The whole parsed answer, error statuses included, is cached under the request's cache
        // key when the headers allow it and caching is on.
        return Response.success(parsed, cacheEntry);
    }

    @Override
    protected void deliverResponse(T response) {
        // Set during parsing for both kinds of not-modified answer; the response is null then, so
        // only the listener is told and the RestCallback is never called.
        if (notModified) {
            if (requestStatusListener != null) {
                requestStatusListener.notModifiedStatus();
            }
            return;
        }
        deliverByStatus(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        // Without a callback, errors are dropped before any parsing.
        if (restCallback == null) {
            return;
        }
        NetworkResponse networkResponse = error.networkResponse;
        // An HTTP error with a JSON body is parsed first, e.g. a 401 whose status equals
        // API_INVALID_USER reaches onError with ErrorInvalidUser instead of onFailure.
        if (networkResponse != null && networkResponse.data != null && networkResponse.data.length > 0) {
            try {
                T parsed = parse(networkResponse.data, networkResponse.headers, responseClass);
                // A body that parses but has no error status, e.g. "success" on a 500, is not sent
                // to onSuccess; it falls through to onFailure.
                if (parsed != null && errorTypeFor(parsed.getStatus()) != null) {
                    deliverByStatus(parsed);
                    return;
                }
            } catch (RuntimeException ignored) {
                // not a JSON answer of this request: reported as a failure below
            }
        }
        restCallback.onFailure(failureMessage(error));
    }

    @SuppressWarnings("unchecked")
    private void deliverByStatus(T response) {
        if (restCallback == null) {
            return;
        }
        RestCallback<T> callback = (RestCallback<T>) restCallback;
        // Any status not matched in errorTypeFor counts as success, null and unknown values
        // included.
        ResponseCallback.CustomErrorType errorType = errorTypeFor(response.getStatus());
        if (errorType != null) {
            callback.onError(response, errorType);
        } else {
            callback.onSuccess(response);
        }
    }

    /**
     * Exact, case-sensitive matches only; a null or unlisted status gives null, which callers
     * treat as success.
     */
    static ResponseCallback.CustomErrorType errorTypeFor(String status) {
        if (WSConstants.API_ERROR.equals(status)) return ResponseCallback.CustomErrorType.ErrorMessage;
        if (WSConstants.API_INVALID_USER.equals(status)) return ResponseCallback.CustomErrorType.ErrorInvalidUser;
        if (WSConstants.API_STATUS_ACCOUNT_REQUIRED.equals(status)) return ResponseCallback.CustomErrorType.ErrorPinboardAccountRequired;
        if (WSConstants.API_STATUS_BLOCKED_USER.equals(status)) return ResponseCallback.CustomErrorType.ErrorPinboardBlockedUser;
        if (WSConstants.API_STATUS_REGISTRATION_REQUIRED.equals(status)) return ResponseCallback.CustomErrorType.ErrorPinboardRegistrationRequired;
        return null;
    }

    private static String failureMessage(VolleyError error) {
        // Prefers the HTTP code, e.g. "HTTP 503", then the error's message, then its class name
        // such as TimeoutError, so the text is never null.
        if (error.networkResponse != null) {
            return "HTTP " + error.networkResponse.statusCode;
        }
        if (error.getMessage() != null) {
            return error.getMessage();
        }
        return error.getClass().getSimpleName();
    }

    /**
     * The type adapters return null for content hidden on the app; such elements are dropped from
     * the lists they were read into.
     */
    private static final class SkipNullElementsFactory implements TypeAdapterFactory {
        @Override
        public <E> TypeAdapter<E> create(Gson gson, TypeToken<E> type) {
            // Returning null here tells Gson to ask the next factory, so only collection types get
            // the wrapper.
            if (!Collection.class.isAssignableFrom(type.getRawType())) {
                return null;
            }
            // getDelegateAdapter skips this factory, so Gson's normal collection adapter does the
            // reading and the wrapper never calls itself.
            TypeAdapter<E> delegate = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<E>() {
                @Override
                public void write(JsonWriter out, E value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public E read(JsonReader in) throws IOException {
                    E value = delegate.read(in);
                    if (value != null) {
                        ((Collection<?>) value).removeAll(Collections.singleton(null));
                    }
                    return value;
                }
            };
        }
    }
}
