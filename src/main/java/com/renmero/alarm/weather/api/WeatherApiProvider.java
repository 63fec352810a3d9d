package com.renmero.alarm.weather.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/*
 * Lazily creates and caches the shared API client.
 */
public final class WeatherApiProvider {

    private volatile static WeatherApi instance = null;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns the cached client without locking once it is set; otherwise builds and stores
         * one while holding the companion's lock.
         */
        public static final WeatherApi getOrCreate() {
            WeatherApi weatherApi = WeatherApiProvider.instance;
            if (weatherApi != null) {
                return weatherApi;
            }
            synchronized (WeatherApiProvider.Companion) {
                Retrofit.Builder builder = new Retrofit.Builder();
                // Retrofit requires the base URL to end in '/', and endpoint paths resolve
                // relative to it.
                // The system property weather.baseUrl, when set, replaces the default server.
                builder.baseUrl(System.getProperty("weather.baseUrl", "https://api.openweathermap.org/data/2.5/"));
                builder.addConverterFactory(GsonConverterFactory.create());
                WeatherApi instance = builder.build().create(WeatherApi.class);
                WeatherApiProvider.instance = instance;
                return instance;
            }
        }

    }

    public static final WeatherApi getInstance() {
        return WeatherApiProvider.instance;
    }

    /**
     * Replaces the cached client; passing null makes the next getOrCreate build a new one.
     */
    public static final void setInstance(WeatherApi weatherApi) {
        WeatherApiProvider.instance = weatherApi;
    }
}
