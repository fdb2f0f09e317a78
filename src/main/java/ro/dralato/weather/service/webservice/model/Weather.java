package ro.dralato.weather.service.webservice.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The weather service's answer, e.g. {"current": {"symbol": "sunny", "temperature": 21, "summary": "Sunny"},
 * "hourly": [{"time": 1718000000, "symbol": "sunny", "temperature": 20, "precipProbability": 10}],
 * "daily": [{"time": 1718000000, "symbol": "rain", "temperatureHigh": 22, "temperatureLow": 12}]}.
 */
public class Weather {

    private CurrentWeather current;
    private List<HourlyWeather> hourly = new ArrayList<>();
    private List<DailyWeather> daily = new ArrayList<>();

    public CurrentWeather getCurrent() {
        return current;
    }

    public List<HourlyWeather> getHourly() {
        return hourly;
    }

    public List<DailyWeather> getDaily() {
        return daily;
    }
}
