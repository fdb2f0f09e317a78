package ro.dralato.weather.service.webservice.model;

public class CurrentWeather {

    /**
     * Name of the drawable that shows this weather.
     */
    private String symbol;
    private int temperature;
    private String summary;

    public String getSymbol() {
        return symbol;
    }

    public int getTemperature() {
        return temperature;
    }

    public String getSummary() {
        return summary;
    }
}
