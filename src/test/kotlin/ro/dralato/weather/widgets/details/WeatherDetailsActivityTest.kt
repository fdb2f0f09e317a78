/*
 * Checks the weather widget and its details screen against one served forecast. SmallWeatherView
 * fetches the checked hotel's weather URL and shows the current summary and temperature. Its
 * details button starts WeatherDetailsActivity, which lists the hourly entries and adds one row
 * per day.
 */
package ro.dralato.weather.widgets.details

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.zenvevan.TestServer
import de.zenvevan.data.hotel.Hotel
import de.zenvevan.managers.HotelManager
import de.zenvevan.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.dralato.weather.R
import ro.dralato.weather.managers.WeatherManager
import ro.dralato.weather.widgets.SmallWeatherView

@RunWith(RobolectricTestRunner::class)
class WeatherDetailsActivityTest {

    @get:Rule
    val server = TestServer()

    @Test
    fun widgetShowsTheServedWeatherAndTheDetailsListTheForecast() {
        // WeatherManager is one shared instance, so weather cached by an earlier test would
        // otherwise answer the widget.
        WeatherManager.instance().resetWeatherData()
        // The answered path holds brandSlug and then slug, which the test expects getWeatherUrl to
        // build.
        HotelManager.checkedHotel = Hotel(id = 2, title = "Seehotel Zürich", slug = "seehotel-zuerich", brandSlug = "example")
        server.answer("GET", "en/v3/feed/example/seehotel-zuerich/weather", """{
            "current": {"symbol": "sunny", "temperature": 21, "summary": "Sunny"},
            "hourly": [{"time": 1718002800, "symbol": "sunny", "temperature": 21, "precipProbability": 0},
                       {"time": 1718006400, "symbol": "cloudy", "temperature": 20, "precipProbability": 10},
                       {"time": 1718010000, "symbol": "rain", "temperature": 18, "precipProbability": 60}],
            "daily": [{"time": 1717977600, "symbol": "sunny", "temperatureHigh": 24, "temperatureLow": 12},
                      {"time": 1718064000, "symbol": "rain", "temperatureHigh": 17, "temperatureLow": 9}]}""")

        // The directory and activities screens show this widget with the checked hotel's weather.
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val weatherView = SmallWeatherView(screen)
        screen.setContentView(weatherView)
        // getWeatherUrl is not null here because a hotel is checked; the fetch runs
        // asynchronously, hence the wait below.
        weatherView.refreshData(HotelManager.getWeatherUrl()!!)
        waitUntil { weatherView.findViewById<TextView>(R.id.weather_summary_text_view).text == "Sunny" }
        // A temperature of 21 is shown with a degree sign and no unit letter.
        assertEquals("21°", weatherView.findViewById<TextView>(R.id.weather_temp_text_view).text)

        weatherView.findViewById<android.view.View>(R.id.weather_details_button).performClick()
        // Robolectric does not launch the started activity, so its intent is taken here and the
        // details screen is built from it by hand.
        val detailsIntent = shadowOf(screen).nextStartedActivity
        val details = Robolectric.buildActivity(WeatherDetailsActivity::class.java, detailsIntent).setup().get()
        assertEquals("21°", details.findViewById<TextView>(R.id.current_temp_text_view).text)
        // Three hourly entries give three list items, and two daily entries give two rows in a
        // plain LinearLayout.
        assertEquals(3, details.findViewById<RecyclerView>(R.id.hourly_weather_recycler_view).adapter?.itemCount)
        val days = details.findViewById<LinearLayout>(R.id.weather_details_list_layout)
        assertEquals(2, days.childCount)
        // The first day's high of 24 and the second day's low of 9 show that the rows follow the
        // daily order.
        assertEquals("24°", days.getChildAt(0).findViewById<TextView>(R.id.weather_details_list_item_highestTemperatureTxt).text)
        assertEquals("9°", days.getChildAt(1).findViewById<TextView>(R.id.weather_details_list_item_lowestTemperatureTxt).text)
    }
}
