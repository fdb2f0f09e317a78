package ro.dralato.weather.service.webservice.model;

/**
 * One hour of the forecast; time in seconds since the epoch (UTC).
 */
public class HourlyWeather {

    private long time;
    private String symbol;
    private int temperature;
    private int precipProbability;

    public long getTime() {
        return time;
    }

    public String getSymbol() {
        return symbol;
    }

    public int getTemperature() {
        return temperature;
    }

    public int getPrecipProbability() {
        return precipProbability;
    }
}
