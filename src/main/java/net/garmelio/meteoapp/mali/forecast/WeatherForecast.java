package net.garmelio.meteoapp.mali.forecast;

import java.util.ArrayList;
import java.util.List;

// The forecast, one DayForecast a day.
public class WeatherForecast {

	/**
	 * Starts empty and is never null unless reassigned. Days keep the order in which they were
	 * added.
	 */
	public List<DayForecast> daysForecast = new ArrayList<DayForecast>();
}
