/*
 * Holds one weather reading as strings, with no parsing or units added.
 */
package com.xb.boss.bean;

/**
 * Weather of the region shown on the home screen.
 */
public class Weather {
    String temperature;
    String weather;
    /**
     * Wind direction and power are text, as received.
     */
    String wind_direction;
    String wind_power;

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getWind_direction() {
        return wind_direction;
    }

    public void setWind_direction(String wind_direction) {
        this.wind_direction = wind_direction;
    }

    public String getWind_power() {
        return wind_power;
    }

    public void setWind_power(String wind_power) {
        this.wind_power = wind_power;
    }
}
