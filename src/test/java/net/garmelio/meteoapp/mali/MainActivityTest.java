/*
 * Drives the Mali screen through its WebView. The screen is fully set up before each test, and the
 * WebViewClient it installs is taken from the shadow. Tests then call the client's callbacks
 * directly and read what Robolectric recorded: loaded URLs, reloads, goBack counts, toasts and
 * logs. One test also opens the Niger and Côte d'Ivoire screens to compare their portals and city
 * lists, and a helper reads the action bar's up flag.
 */
package net.garmelio.meteoapp.mali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.graphics.Typeface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import net.garmelio.meteoapp.niger.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	MainActivity activity;
	WebView webView;
	ShadowWebView page;
	WebViewClient client;

	@Before
	public void openMali() {
		// setup() runs create, start, post-create, resume and visible, so the first page load and
		// the client are already in place.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		webView = activity.findViewById(R.id.theWebView);
		page = shadowOf(webView);
		client = page.getWebViewClient();
	}

	@Test
	public void countryScreensLoadTheirPortalAndCities() {
		// Only create and resume are run here; the Niger screen loads a portal on a different host
		// from Mali's.
		net.garmelio.meteoapp.niger.MainActivity niger = Robolectric.buildActivity(net.garmelio.meteoapp.niger.MainActivity.class)
				.create().resume().get();
		WebView nigerView = niger.findViewById(R.id.theWebView);
		assertEquals("http://forecast-site.example/Niger#start", shadowOf(nigerView).getLastLoadedUrl());
		// The action bar title view is found through the platform's own id name; a typeface other
		// than the default shows the screen set a font on it.
		TextView title = niger.findViewById(niger.getResources().getIdentifier("action_bar_title", "id", "android"));
		assertNotEquals(Typeface.DEFAULT, title.getTypeface());
		// After the Niger screen is created, readCities gives Niger's cities, while the Mali
		// WebView keeps the URL it loaded earlier.
		assertEquals("Niamey", DataModel.readCities().get(0));
		assertEquals("http://weatherportal.example/Mali#start", page.getLastLoadedUrl());

		net.garmelio.meteoapp.cotedivoire.MainActivity ivoryCoast = Robolectric.buildActivity(net.garmelio.meteoapp.cotedivoire.MainActivity.class)
				.create().resume().get();
		// The space in the country name becomes %20 in the loaded URL, while the apostrophe stays
		// as it is.
		assertEquals("http://weatherportal.example/Cote%20d'Ivoire#start",
				shadowOf((WebView) ivoryCoast.findViewById(R.id.theWebView)).getLastLoadedUrl());
		assertEquals("Abidjan", DataModel.readCities().get(0));
	}

	@Test
	public void refreshReloadsThePage() {
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		// The menu must first be filled by onCreateOptionsMenu; selecting refresh returns true and
		// causes exactly one reload.
		assertEquals("Actualiser", menu.findItem(R.id.refresh).getTitle());
		assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.refresh)));
		assertEquals(1, page.getReloadInvocations());
	}

	@Test
	public void linkIsLoggedAndLoadedInTheSameView() {
		String link = "http://weatherportal.example/Mali/Bamako";
		// Calling the client directly stands in for a tapped link: the URL loads in this same
		// WebView and is logged, through the Answers stub, as a content view with a url attribute.
		client.shouldOverrideUrlLoading(webView, link);
		assertEquals(link, page.getLastLoadedUrl());
		assertEquals("content view URL {url=" + link + "}", ShadowLog.getLogsForTag("Answers").get(0).msg);
	}

	@Test
	public void backLeavesTheFirstPageAndBackOrUpGoBackAPage() {
		// After the first page finishes there is no back entry, so the up arrow stays hidden and
		// back finishes the activity without calling goBack.
		client.onPageFinished(webView, page.getLastLoadedUrl());
		assertFalse(upShown());
		activity.onBackPressed();
		assertEquals(0, page.getGoBackInvocations());
		assertTrue(activity.isFinishing());

		// Two history entries give the WebView a page to go back to. After onPageFinished the up
		// arrow shows, and home goes back one page and hides the arrow again.
		page.pushEntryToHistory("http://weatherportal.example/Mali#start");
		page.pushEntryToHistory("http://weatherportal.example/Mali/Kayes");
		client.onPageFinished(webView, "http://weatherportal.example/Mali/Kayes");
		assertTrue(upShown());
		assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
		assertEquals(1, page.getGoBackInvocations());
		assertFalse(upShown());
	}

	@Test
	public void loadErrorShowsToastAndBlanksThePage() {
		// A host lookup failure on the loaded URL shows a long toast asking the user to reload and
		// replaces the page with about:blank.
		client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "host lookup", page.getLastLoadedUrl());
		assertEquals("Essayez de recharger", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		assertEquals("about:blank", page.getLastLoadedUrl());
	}

	/**
	 * True when the DISPLAY_HOME_AS_UP bit is set in the action bar's display options, that is,
	 * when the up arrow is shown.
	 */
	private boolean upShown() {
		return (activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
	}
}
