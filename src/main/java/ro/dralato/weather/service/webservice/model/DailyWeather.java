package ro.dralato.weather.service.webservice.model;

/**
 * One day of the forecast; time in seconds since the epoch (UTC) at the start of the day.
 */
public class DailyWeather {

    private long time;
    private String symbol;
    private int temperatureHigh;
    private int temperatureLow;

    public long getTime() {
        return time;
    }

    public String getSymbol() {
        return symbol;
    }

    public int getTemperatureHigh() {
        return temperatureHigh;
    }

    public int getTemperatureLow() {
        return temperatureLow;
    }
}
