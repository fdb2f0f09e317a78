package ro.dralato.weather.service.webservice.model;

/**
 * The weather service's answer, e.g. {"current": {"symbol": "sunny", "temperature": 21, "summary": "Sunny"}}.
 */
public class Weather {

    private CurrentWeather current;

    public CurrentWeather getCurrent() {
        return current;
    }
}
