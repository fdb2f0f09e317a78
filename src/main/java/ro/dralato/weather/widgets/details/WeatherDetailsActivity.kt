/*
 * Shows the forecast held by the WeatherManager singleton. onCreate inflates the layout, sets up
 * the toolbar with an up arrow and reads the last loaded Weather; if there is none, the screen
 * closes at once. updateUI adds a current-weather block to the day container and hands the hourly
 * list to HourlyWeatherRecyclerView. It then adds one row per day with weekday, symbol, high and
 * low. Times go through formatHotelTime and symbols through weatherSymbolDrawable, so all three
 * parts share one time shift and one drawable lookup.
 */
package ro.dralato.weather.widgets.details

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import ro.dralato.weather.R
import ro.dralato.weather.databinding.WeatherActivityDetailsBinding
import ro.dralato.weather.databinding.WeatherDetailsCurrentForecastBinding
import ro.dralato.weather.databinding.WeatherDetailsListItemForecastBinding
import ro.dralato.weather.managers.WeatherManager
import ro.dralato.weather.service.webservice.model.Weather

/**
 * The forecast last loaded by WeatherManager: the current weather, the next hours and the next days.
 */
class WeatherDetailsActivity : AppCompatActivity() {

    private lateinit var binding: WeatherActivityDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WeatherActivityDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.weatherDetailsToolbarActionbarTitle.title = getString(R.string.weather_details_title)
        setSupportActionBar(binding.weatherDetailsToolbarActionbarTitle)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The forecast is read only from the manager's memory, and no request is made here; when
        // nothing has been loaded yet the screen closes without showing anything.
        val weather = WeatherManager.instance().weather
        if (weather == null) {
            finish()
            return
        }
        updateUI(weather)
    }

    /**
     * The up arrow finishes this activity and reports the event as handled by returning true.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    private fun updateUI(weather: Weather) {
        val current = weather.current
        // Inflating with attachToParent true adds the block to weatherDayContainerLayout directly,
        // so the returned binding is only used to fill its views.
        val currentBinding = WeatherDetailsCurrentForecastBinding.inflate(LayoutInflater.from(this), binding.weatherDayContainerLayout, true)
        currentBinding.currentTempImageView.setImageResource(weatherSymbolDrawable(current.symbol))
        // The temperatures are ints, so %d prints e.g. 21 as "21°".
        currentBinding.currentTempTextView.text = String.format("%d°", current.temperature)
        currentBinding.currentSummaryTextView.text = current.summary

        // orEmpty turns a null list from parsing into an empty one, so the hourly list shows no
        // items instead of throwing.
        binding.hourlyWeatherList.updateHourlyWeather(weather.hourly.orEmpty())

        // Each day becomes one row appended to weatherDetailsListLayout, in the order the service
        // sent them.
        for (day in weather.daily.orEmpty()) {
            val dayBinding = WeatherDetailsListItemForecastBinding.inflate(LayoutInflater.from(this), binding.weatherDetailsListLayout, true)
            // The pattern EEEE gives the full weekday name in the default locale, e.g. Monday, for
            // the day's start shifted by the hotel offset.
            dayBinding.weatherDetailsListItemTitleTxt.text = formatHotelTime(day.time, "EEEE")
            dayBinding.weatherDetailsListItemWeatherImg.setImageResource(weatherSymbolDrawable(day.symbol))
            dayBinding.weatherDetailsListItemHighestTemperatureTxt.text = String.format("%d°", day.temperatureHigh)
            dayBinding.weatherDetailsListItemLowestTemperatureTxt.text = String.format("%d°", day.temperatureLow)
        }
    }
}
