/*
 * Process-wide singleton that fetches weather JSON with Volley, parses it with Gson and reports to
 * a WeatherUpdateListener. It keeps the last good result for getWeather.
 * initWeatherManagerWithApplicationContext must run before loadWeatherDataWithUrl, since it
 * supplies the context for messages and language and creates the request queue. Every request
 * carries one tag, so resetWeatherData can cancel pending answers along with the stored weather.
 */
package ro.dralato.weather.managers;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.HashMap;
import java.util.Map;

import ro.dralato.weather.R;
import ro.dralato.weather.managers.interfaces.WeatherUpdateListener;
import ro.dralato.weather.service.webservice.model.Weather;
import ro.dralato.weather.utils.WeatherUtilsKt;

/**
 * Loads the weather from the URL the app gives and keeps the last result for the details screen.
 */
public class WeatherManager {

    /**
     * The class object as tag lets cancelAll drop only this manager's requests from the queue.
     */
    private static final Object REQUEST_TAG = WeatherManager.class;

    private static WeatherManager instance;
    /**
     * Static, so the offset can be set before the instance exists and is shared by all callers.
     */
    private static long timeZoneOffset;

    private final Gson gson = new Gson();
    private Context context;
    private RequestQueue requestQueue;
    private Weather weather;

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized WeatherManager instance() {
        if (instance == null) {
            instance = new WeatherManager();
        }
        return instance;
    }

    /**
     * Milliseconds the hotel's time zone is ahead of UTC, for showing the forecast in hotel time.
     */
    public static void setTimeZoneOffset(long offset) {
        timeZoneOffset = offset;
    }

    public static long getTimeZoneOffset() {
        return timeZoneOffset;
    }

    /**
     * The weather is asked for in the language of this context, and its messages come from it.
     */
    public void initWeatherManagerWithApplicationContext(Context context) {
        this.context = context;
        // The queue is created once. Later calls only swap the context. It is built on the
        // application context, so it does not hold on to a screen.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
    }

    public Weather getWeather() {
        return weather;
    }

    /**
     * Drops the stored weather and any answer still on its way.
     */
    public void resetWeatherData() {
        weather = null;
        if (requestQueue != null) {
            requestQueue.cancelAll(REQUEST_TAG);
        }
    }

    public void loadWeatherDataWithUrl(String url, final WeatherUpdateListener listener) {
        if (url == null) {
            listener.onWeatherUpdatedError(context.getString(R.string.weather_not_available));
            return;
        }
        // The language is read once, when the request is built, and captured for the
        // Accept-Language header.
        final String language = WeatherUtilsKt.currentLanguageOfApplicationContext(context).getLanguage();
        StringRequest request = new StringRequest(Request.Method.GET, url, response -> {
            Weather loadedWeather;
            try {
                // A body that is not valid JSON for Weather throws JsonParseException. It is
                // handled like an empty result.
                loadedWeather = gson.fromJson(response, Weather.class);
            } catch (JsonParseException e) {
                loadedWeather = null;
            }
            // An answer without current conditions counts as unavailable, like an unparsable one.
            // The listener gets the same message in every failure case.
            if (loadedWeather == null || loadedWeather.getCurrent() == null) {
                listener.onWeatherUpdatedError(context.getString(R.string.weather_not_available));
                return;
            }
            // Weather is stored only on success, so a failed load keeps the previous result.
            weather = loadedWeather;
            listener.onWeatherUpdatedSuccess(loadedWeather);
        }, error -> listener.onWeatherUpdatedError(context.getString(R.string.weather_not_available))) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept-Language", language);
                return headers;
            }
        };
        request.setTag(REQUEST_TAG);
        requestQueue.add(request);
    }
}
