/*
 * Tests three helper areas under Robolectric. DataModel.readCities is run for the country that a
 * created screen selects. WeathertoHTML renders Weather and forecast objects filled by hand. Utils
 * checks the network and fetches JSON from a local HTTP server. The tests share DataModel's static
 * country, so a test that assigns it changes what later reads return.
 */
package net.garmelio.meteoapp.mali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import net.garmelio.meteoapp.mali.forecast.DayForecast;
import net.garmelio.meteoapp.mali.forecast.WeatherForecast;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	@Test
	public void readCitiesReadsTheCountrysFile() {
		// The test relies on creating the Cameroon screen to set the country DataModel reads, and
		// create() alone is enough; readCities then gives ten cities, Yaoundé first.
		Robolectric.buildActivity(net.garmelio.meteoapp.cameroun.MainActivity.class).create();
		ArrayList<String> cities = DataModel.readCities();
		assertEquals(10, cities.size());
		assertEquals("Yaoundé", cities.get(0));

		// For tchad, readCities must give an empty list rather than throw.
		DataModel.country = "tchad";
		assertTrue(DataModel.readCities().isEmpty());
	}

	@Test
	public void weathertoHTMLRendersWeatherAndForecast() {
		Weather weather = new Weather();
		weather.currentCondition.setIcon("10d");
		weather.currentCondition.setDescr("pluie <forte> & vent");
		weather.temperature.setTemp(31.5f);
		weather.location.setSunRiseTime("06:12");
		WeatherForecast forecast = new WeatherForecast();
		DayForecast day = new DayForecast();
		// The value is a whole number of days plus twelve hours after the epoch, so formatting in
		// the default time zone gives the same calendar day wherever that zone is within twelve
		// hours of UTC.
		day.timestamp = 1797249600000L;
		day.forecastTemp.setTheTemp(29f);
		forecast.daysForecast.add(day);

		// Only icon, description, temperature and sunrise are set, the rest keep their defaults,
		// and each assertion checks one fragment of the page.
		String html = WeathertoHTML.weathertoHTML(weather, forecast);
		assertTrue(html.contains("src=\"http://openweathermap.org/img/w/10d.png\""));
		assertTrue(html.contains("file:///android_asset/temperature.png\"> : 31.5<sup>o</sup>C"));
		assertTrue(html.contains("pluie &lt;forte&gt; &amp; vent<br>"));
		assertTrue(html.contains("file:///android_asset/sun.png\"> : 06:12"));
		assertTrue(html.contains("lundi 14 décembre:<br>"));
		// The forecast temperature 29f shows as 29.0, the way Java writes a float.
		assertTrue(html.contains("file:///android_asset/temperature.png\">29.0<sup>o</sup>"));

		// A null Weather or a null forecast leaves its part out of the page instead of failing.
		assertFalse(WeathertoHTML.weathertoHTML(null, forecast).contains("sun.png"));
		assertFalse(WeathertoHTML.weathertoHTML(weather, null).contains("décembre"));
	}

	@Test
	public void utilsFetchJsonAndTellTheNetwork() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Robolectric's default active network counts as available, while a DISCONNECTED network
		// and then no active network both count as unavailable.
		assertTrue(Utils.isNetworkAvailable(app));
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, false));
		assertFalse(Utils.isNetworkAvailable(app));
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(Utils.isNetworkAvailable(app));

		// Port 0 lets the system pick a free port, which getAddress reads back to build the base
		// URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		String[][] pages = { { "/object", "{\"city\":\"Bamako\"}" }, { "/array", "[7,12,17]" }, { "/bad", "pas du json" } };
		for (String[] page : pages) {
			// Each path answers status 200 with its fixed body and sends the length before the
			// bytes; every handler captures its own page.
			server.createContext(page[0], exchange -> {
				byte[] body = page[1].getBytes(StandardCharsets.ISO_8859_1);
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			});
		}
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		try {
			assertEquals("Bamako", Utils.getJSONObject(base + "object").getString("city"));
			assertEquals(3, Utils.getJSONArray(base + "array").length());
			// Text that is not JSON must raise JSONException from getJSONObject.
			try {
				Utils.getJSONObject(base + "bad");
				fail();
			} catch (JSONException expected) {
			}
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}
}
