package net.garmelio.meteoapp.mali.forecast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.garmelio.meteoapp.mali.Weather;

// One day of the forecast: its weather, its temperature and its date.
public class DayForecast {

	public Weather weather = new Weather();

	public ForecastTemp forecastTemp = new ForecastTemp();

	// the day, in milliseconds since the epoch
	public long timestamp;

	/**
	 * French day and month names in the default time zone, so the same timestamp can give another
	 * day elsewhere. The test expects lundi 14 décembre for 1797249600000.
	 */
	public String getStringDate() {
		return new SimpleDateFormat("EEEE d MMMM", Locale.FRENCH).format(new Date(timestamp));
	}

	public static class ForecastTemp {

		private float theTemp;

		public float getTheTemp() {
			return theTemp;
		}

		public void setTheTemp(float theTemp) {
			this.theTemp = theTemp;
		}
	}
}
