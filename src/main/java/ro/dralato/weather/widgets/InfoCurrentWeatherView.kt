/*
 * Shows the current temperature and a weather icon, starting hidden and becoming visible once
 * weather data arrives. A caller triggers refresh, which hands the URL and this view as listener
 * to the weather manager; the success callback fills the layout through updateUI, and the error
 * callback hides the view again. Another widget can also fill it directly by calling updateUI.
 */
package ro.dralato.weather.widgets

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ro.dralato.weather.R
import ro.dralato.weather.managers.WeatherManager
import ro.dralato.weather.managers.interfaces.WeatherUpdateListener
import ro.dralato.weather.service.webservice.model.Weather
import ro.dralato.weather.widgets.details.WeatherDetailsActivity

class InfoCurrentWeatherView : LinearLayout, WeatherUpdateListener {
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

    /**
     * Called from every constructor; inflates the layout into this view and hides it until data is
     * shown.
     */
    fun init() {
        LayoutInflater.from(context)
            .inflate(R.layout.weather_view_current_info, this, true)
        this.visibility = GONE
    }

    fun updateUI(weather: Weather) {
        this.visibility = VISIBLE

        val currentWeatherModel = weather.current

        val weatherDescription: String = currentWeatherModel.symbol
        val imageViewWeatherIcon = findViewById<ImageView>(R.id.weather_image_view)
        // The symbol is used as a drawable name, so a symbol "cloudy" loads R.drawable.cloudy;
        // getIdentifier returns 0 when no such drawable exists.
        imageViewWeatherIcon.setImageResource(
            resources.getIdentifier(
                weatherDescription, "drawable", context.packageName
            )
        )

        // A temperature of 21 becomes "21°"; %d needs an integer value and formats with the
        // default locale.
        val weatherTemperatureValue =
            String.format("%d°", currentWeatherModel.temperature)
        val temperatureTextView = findViewById<TextView>(R.id.weather_temp_text_view)
        temperatureTextView.text = weatherTemperatureValue
    }

    fun setClickListenerForDetailsScreen() {
        this.setOnClickListener {
            val detailsIntent = Intent(context, WeatherDetailsActivity::class.java)
            context.startActivity(detailsIntent)
        }
    }

    fun refresh(urlString: String?) {
        WeatherManager.instance().loadWeatherDataWithUrl(urlString, this)
    }

    override fun onWeatherUpdatedSuccess(weather: Weather?) {
        if (weather == null) {
            return
        }
        updateUI(weather)
    }

    override fun onWeatherUpdatedError(message: String?) {
        visibility = GONE
    }

}
