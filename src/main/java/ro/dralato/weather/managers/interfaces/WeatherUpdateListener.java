/*
 * Callback for a weather update: the loaded Weather, or an error message.
 */
package ro.dralato.weather.managers.interfaces;

import ro.dralato.weather.service.webservice.model.Weather;

public interface WeatherUpdateListener {

    void onWeatherUpdatedSuccess(Weather weather);

    void onWeatherUpdatedError(String message);
}
