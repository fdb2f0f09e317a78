/*
 * Wraps the current-weather info view with a summary line, a details button and a progress
 * indicator. refreshData shows the progress view and asks the weather manager to load data, with
 * this view as listener. Success fills the embedded info view and the summary, and error shows the
 * message in place of the weather. Both outcomes go through enableWeatherNotAvailableUIComponents,
 * which hides the progress view and reveals the weather container. Tapping the button, or the
 * whole view once data is shown, opens the details activity.
 */
package ro.dralato.weather.widgets

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import ro.dralato.weather.databinding.WeatherViewSmallBinding
import ro.dralato.weather.managers.WeatherManager
import ro.dralato.weather.managers.interfaces.WeatherUpdateListener
import ro.dralato.weather.service.webservice.model.Weather
import ro.dralato.weather.widgets.details.WeatherDetailsActivity

class SmallWeatherView : RelativeLayout, WeatherUpdateListener {
    lateinit var binding : WeatherViewSmallBinding
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    fun init() {
        binding = WeatherViewSmallBinding.inflate(LayoutInflater.from(context), this, true)

        binding.weatherView.visibility = GONE

        binding.weatherDetailsButton.setOnClickListener {
            showDetailsScreen()
        }


        this.setOnClickListener {
            showDetailsScreen()
        }

        // setOnClickListener makes the view clickable, so this must come after it to keep taps
        // inactive until weather is shown.
        this.isClickable = false
    }

    fun refreshData(url: String) {
        binding.progressView.visibility = VISIBLE
        WeatherManager.instance().loadWeatherDataWithUrl(url, this)
    }

    private fun showDetailsScreen() {
        val intent = Intent(context, WeatherDetailsActivity::class.java)
        context.startActivity(intent)
    }

    private fun updateUI(weather: Weather) {
        val weatherCurrent = weather.current
        // When current is null nothing changes, so the progress view stays visible.
        weatherCurrent?.let {

            binding.infoCurrentWeatherView.updateUI(weather)

            binding.weatherSummaryTextView.text = weatherCurrent.summary

            enableWeatherNotAvailableUIComponents(false)
        }
    }

    private fun displayNotAvailableWeatherMessage(message: String?) {
        binding.weatherSummaryTextView.text = message
        enableWeatherNotAvailableUIComponents(true)
    }

    /**
     * Passing true, as on error, hides the info view and button and disables taps on the whole
     * view; false shows them and enables taps. Either way loading ends and the container appears.
     */
    private fun enableWeatherNotAvailableUIComponents(isWeatherNotAvailable: Boolean) {
        val viewVisibility = if (isWeatherNotAvailable) GONE else VISIBLE

        binding.infoCurrentWeatherView.visibility = viewVisibility
        binding.weatherDetailsButton.visibility = viewVisibility
        this.isClickable = !isWeatherNotAvailable

        binding.progressView.visibility = GONE
        binding.weatherView.visibility = VISIBLE
    }

    override fun onWeatherUpdatedSuccess(weather: Weather) {
        updateUI(weather)
    }

    override fun onWeatherUpdatedError(message: String) {
        displayNotAvailableWeatherMessage(message)
    }

}
