/*
 * Groups one place's current readings into four public nested holders, each created with the
 * Weather, so a caller can set fields through weather.currentCondition and the like without null
 * checks. The holders are plain getter and setter pairs with no checks and no units, so unset
 * floats read 0 and unset strings read null.
 */
package net.garmelio.meteoapp.mali;

// The current weather of a place, as WeathertoHTML shows it.
public class Weather {

	public CurrentCondition currentCondition = new CurrentCondition();

	public Temperature temperature = new Temperature();

	public Wind wind = new Wind();

	public Location location = new Location();

	public static class CurrentCondition {

		private String icon;
		/**
		 * Free text kept raw; the tests expect WeathertoHTML to escape <, > and & when it shows
		 * this text.
		 */
		private String descr;
		private float pressure;
		private float humidity;

		public String getIcon() {
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public String getDescr() {
			return descr;
		}

		public void setDescr(String descr) {
			this.descr = descr;
		}

		public float getPressure() {
			return pressure;
		}

		public void setPressure(float pressure) {
			this.pressure = pressure;
		}

		public float getHumidity() {
			return humidity;
		}

		public void setHumidity(float humidity) {
			this.humidity = humidity;
		}
	}

	public static class Temperature {

		/**
		 * In the tests, 31.5 is shown as 31.5 followed by a degree sign and C.
		 */
		private float temp;

		public float getTemp() {
			return temp;
		}

		public void setTemp(float temp) {
			this.temp = temp;
		}
	}

	public static class Wind {

		private float speed;
		private float deg;

		public float getSpeed() {
			return speed;
		}

		public void setSpeed(float speed) {
			this.speed = speed;
		}

		public float getDeg() {
			return deg;
		}

		public void setDeg(float deg) {
			this.deg = deg;
		}
	}

	// sunrise and sunset as the time of day, such as 06:12
	public static class Location {

		/**
		 * Kept as the string to show, with no parsing of the time.
		 */
		private String sunRiseTime;
		private String sunSetTime;

		public String getSunRiseTime() {
			return sunRiseTime;
		}

		public void setSunRiseTime(String sunRiseTime) {
			this.sunRiseTime = sunRiseTime;
		}

		public String getSunSetTime() {
			return sunSetTime;
		}

		public void setSunSetTime(String sunSetTime) {
			this.sunSetTime = sunSetTime;
		}
	}
}
