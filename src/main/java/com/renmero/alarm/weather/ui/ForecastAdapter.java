/*
 * Binds a list of hourly forecast entries into RecyclerView rows, one row per entry. Each row is
 * inflated through the forecast item binding and filled by ViewHolder.bind. That sets the
 * temperature text in the chosen units, a weather icon picked from the entry's numeric code, and a
 * formatted time. The adapter reads the list but never changes it.
 */
package com.renmero.alarm.weather.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renmero.alarm.R;
import com.renmero.alarm.databinding.ForecastItemBindingBase;
import com.renmero.alarm.util.AppPreferences;
import com.renmero.alarm.util.MiscUtilsKt;
import com.renmero.alarm.util.TimeFormatKt;
import com.renmero.alarm.util.WeatherIconMapper;
import com.renmero.alarm.weather.data.HourlyForecastEntity;

import java.util.List;
import java.util.Locale;

import kotlin.math.MathKt;

public final class ForecastAdapter extends RecyclerView.Adapter<ForecastAdapter.ViewHolder> {

    /**
     * Held as passed in, not copied; row position i reads index i of this same list.
     */
    private final List<HourlyForecastEntity> forecasts;

    public ForecastAdapter(List<HourlyForecastEntity> forecastList) {
        forecasts = forecastList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row view itself.
        ForecastItemBindingBase viewBinding =
                ForecastItemBindingBase.inflate(inflater, parent, false);
        return new ViewHolder(viewBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.bind(forecasts.get(i));
    }

    @Override
    public int getItemCount() {
        return forecasts.size();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final ForecastItemBindingBase binding;

        public ViewHolder(ForecastItemBindingBase itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        public final void bind(@NonNull HourlyForecastEntity item) {
            Number avgTemp = item.getAvgTemp();
            if (avgTemp != null) {
                double temp = avgTemp.doubleValue();
                final String metric = "metric";
                final String imperial = "imperial";
                // Metric leaves the stored value unchanged and imperial passes it through
                // celsiusToFahrenheit. The case labels compile because metric and imperial are
                // final locals holding literals, which Java treats as constants.
                switch (AppPreferences.instance.getTempUnits()) {
                    case metric:
                        break;
                    case imperial:
                        temp = MiscUtilsKt.celsiusToFahrenheit(temp);
                        break;
                    default:
                        // No explicit unit preference: use the locale's unit system
                        String localeDefault = MiscUtilsKt.getUnitSystemForLocale(Locale.getDefault());
                        // A locale result other than the two known values leaves the value
                        // unconverted.
                        switch (localeDefault) {
                            case metric:
                                break;
                            case imperial:
                                temp = MiscUtilsKt.celsiusToFahrenheit(temp);
                                break;
                        }
                }
                // roundToInt rounds to the nearest whole number, so 21.4 gives 21 and 21.6 gives
                // 22.
                int formatTemp = MathKt.roundToInt(temp);
                binding.temperature.setText(binding.getRoot().getContext().getString(R.string.temp_degree_string, formatTemp));
            }

            Number weatherType = item.getWeatherType();
            if (weatherType != null) {
                int type = weatherType.intValue();
                // The code is passed as its decimal text, so a type of 800 is looked up as "800".
                binding.weatherIcon.setImageResource(WeatherIconMapper.INSTANCE.iconForCode(String.valueOf(type)));
            }

            Number timeInMillis = item.getTimeInMillis();
            if (timeInMillis != null) {
                long time = timeInMillis.longValue();
                // The stored time is multiplied by 1000 before formatting, so 1,700,000,000
                // becomes 1,700,000,000,000 milliseconds; a null field here, as above, leaves that
                // view untouched.
                binding.dateTime.setText(TimeFormatKt.formatTime(binding.getRoot().getContext(),1000 * time));
            }
        }
    }
}
