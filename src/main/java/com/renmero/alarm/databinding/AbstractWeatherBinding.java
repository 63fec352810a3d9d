/*
 * Abstract data-binding base that exposes the weather layout's views as seventeen public final
 * fields, assigned once by the constructor. The constructor takes twenty-three views positionally,
 * with some label views placed after their value views. WeatherBinding supplies each view from the
 * slot of its mapped array that matches the view's resource id.
 */
package com.renmero.alarm.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class AbstractWeatherBinding extends ViewDataBinding {
    public final MaterialButton accessLocationButton;
    public final MaterialTextView accessLocationMessage;
    public final MaterialTextView accessLocationTitle;
    public final MaterialTextView averageTemperature;
    public final MaterialTextView cloudiness;
    /**
     * This is the only RecyclerView among the fields. WeatherBinding fills it from slot 20.
     */
    public final RecyclerView dailyForecastView;
    public final MaterialTextView feelsLike;
    public final MaterialTextView humidity;
    public final MaterialTextView locationName;
    public final AppCompatImageView mainWeatherIcon;
    public final MaterialTextView sunrise;
    public final MaterialTextView sunset;
    public final MaterialTextView temperatureMax;
    public final MaterialTextView temperatureMin;
    public final MaterialTextView weatherDescription;
    /**
     * weatherDetails is an inner ConstraintLayout, not the root. WeatherBinding takes it from slot
     * 7, R.id.weather_details, and keeps the slot-0 root in its own field.
     */
    public final ConstraintLayout weatherDetails;
    public final MaterialTextView wind;

    /**
     * Nineteen of these parameters are MaterialTextView, so the compiler cannot catch a swap
     * between them. For example, passing bindings[11] where sunrise is expected compiles but makes
     * the sunrise field point at the sunset view.
     */
    protected AbstractWeatherBinding(Object component, View view, int i,
            MaterialButton accessLocationButton, MaterialTextView accessLocationMessage,
            MaterialTextView accessLocationTitle, MaterialTextView averageTemperature,
            MaterialTextView cloudiness, MaterialTextView cloudinessLabel, RecyclerView dailyForecastView,
            MaterialTextView feelsLike, MaterialTextView feelsLikeLabel, MaterialTextView humidity,
            MaterialTextView humidityLabel, MaterialTextView locationName,
            AppCompatImageView mainWeatherIcon, MaterialTextView sunrise,
            MaterialTextView sunriseLabel, MaterialTextView sunset,
            MaterialTextView sunsetLabel, MaterialTextView temperatureMax,
            MaterialTextView temperatureMin, MaterialTextView weatherDescription,
            ConstraintLayout weatherDetails, MaterialTextView wind, MaterialTextView windLabel) {
        // The superclass call must come first. The stores below run only after ViewDataBinding is
        // set up with the component, the root and the int, which WeatherBinding passes as 0.
        super(component, view, i);
        this.accessLocationButton = accessLocationButton;
        this.accessLocationMessage = accessLocationMessage;
        this.accessLocationTitle = accessLocationTitle;
        this.averageTemperature = averageTemperature;
        this.cloudiness = cloudiness;
        this.dailyForecastView = dailyForecastView;
        this.feelsLike = feelsLike;
        this.humidity = humidity;
        this.locationName = locationName;
        this.mainWeatherIcon = mainWeatherIcon;
        this.sunrise = sunrise;
        this.sunset = sunset;
        this.temperatureMax = temperatureMax;
        this.temperatureMin = temperatureMin;
        this.weatherDescription = weatherDescription;
        this.weatherDetails = weatherDetails;
        this.wind = wind;
    }
}
