/*
 * Shows the hourly forecast as a horizontal RecyclerView inside a FrameLayout, fed by a private
 * adapter. Callers pass the whole list to updateHourlyWeather, which replaces the adapter's list
 * and redraws every row. Each row shows the hour as HH:mm in hotel time, the symbol drawable, the
 * temperature in degrees and the rain chance in percent.
 */
package ro.dralato.weather.widgets.details.hourlyWeatherWidgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ro.dralato.weather.databinding.WeatherDetailsHourlyListBinding
import ro.dralato.weather.databinding.WeatherDetailsHourlyListItemBinding
import ro.dralato.weather.service.webservice.model.HourlyWeather
import ro.dralato.weather.widgets.details.formatHotelTime
import ro.dralato.weather.widgets.details.weatherSymbolDrawable

/**
 * The hourly forecast as a horizontal list: hour, symbol, temperature and chance of rain.
 */
class HourlyWeatherRecyclerView : FrameLayout {

    /**
     * Property initializers and init run in declaration order after the super constructor, so
     * binding exists before init wires the list. Passing this as parent with attach true makes the
     * inflated list a child of this frame.
     */
    private val binding = WeatherDetailsHourlyListBinding.inflate(LayoutInflater.from(context), this, true)
    private val hourlyAdapter = HourlyWeatherAdapter()

    /**
     * All three constructors share the property initializers and the init block below.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        binding.hourlyWeatherRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.hourlyWeatherRecyclerView.adapter = hourlyAdapter
    }

    /**
     * The adapter keeps the given list reference, not a copy. notifyDataSetChanged rebinds all
     * rows, since no difference between old and new lists is computed.
     */
    fun updateHourlyWeather(hourlyWeather: List<HourlyWeather>) {
        hourlyAdapter.hours = hourlyWeather
        hourlyAdapter.notifyDataSetChanged()
    }

    private class HourlyWeatherAdapter : RecyclerView.Adapter<HourlyWeatherViewHolder>() {
        /**
         * The list is empty until the first update, so getItemCount returns 0 and no rows are
         * shown.
         */
        var hours: List<HourlyWeather> = emptyList()

        /**
         * attachToParent is false because RecyclerView adds each item view itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HourlyWeatherViewHolder =
            HourlyWeatherViewHolder(WeatherDetailsHourlyListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: HourlyWeatherViewHolder, position: Int) {
            val hour = hours[position]
            val itemBinding = holder.itemBinding
            itemBinding.weatherHourlyListItemHourTextView.text = formatHotelTime(hour.time, "HH:mm")
            // The item view's own context supplies the resources for the symbol lookup; a null or
            // empty symbol gives 0.
            itemBinding.weatherHourlyListItemImageView.setImageResource(itemBinding.root.context.weatherSymbolDrawable(hour.symbol))
            itemBinding.weatherHourlyListItemDegreesTextView.text = String.format("%d°", hour.temperature)
            // %% prints a literal percent sign, so 10 becomes "10%".
            itemBinding.weatherHourlyListItemPrecipTextView.text = String.format("%d%%", hour.precipProbability)
        }

        override fun getItemCount(): Int = hours.size
    }

    /**
     * The holder keeps the item binding, so onBindViewHolder reaches the row's views without
     * findViewById.
     */
    private class HourlyWeatherViewHolder(val itemBinding: WeatherDetailsHourlyListItemBinding) : RecyclerView.ViewHolder(itemBinding.root)
}
