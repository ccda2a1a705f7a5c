package net.garmelio.meteoapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;

import java.io.FileOutputStream;

import net.garmelio.meteoapp.niger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

// Starts a country screen under Robolectric, the app's host here, as a launcher would:
// mvn -q test -Dtest=Start [-Dcountry=mali], Niger's own screen when no country is named;
// it prints the title and the URL that the WebView loads, and saves the window to target/screenshot.png.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		// The country property picks the package, so -Dcountry=mali gives
		// net.garmelio.meteoapp.mali.MainActivity.
		String screen = "net.garmelio.meteoapp." + System.getProperty("country", "niger") + ".MainActivity";
		// Only activities of this app's package that are listed for the launcher match, so a
		// screen without a launcher entry is never started.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0)) {
			if (entry.activityInfo.name.equals(screen)) {
				// The component makes the intent name the screen explicitly, as a launcher's
				// intent does.
				launch.setComponent(new ComponentName(entry.activityInfo.packageName, screen));
				Activity activity = Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class), launch)
						.setup().get();
				WebView page = activity.findViewById(R.id.theWebView);
				System.out.println("title: " + activity.getTitle());
				System.out.println("url: " + shadowOf(page).getLastLoadedUrl());
				View window = activity.getWindow().getDecorView();
				// Uses the window size after setup. A width or height of 0 makes createBitmap
				// throw.
				Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
				window.draw(new Canvas(shot));
				// The target folder must already exist, or opening the file throws.
				try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
					shot.compress(Bitmap.CompressFormat.PNG, 100, out);
				}
				System.out.println("screenshot: target/screenshot.png");
				// Stops at the first match. The message below is printed only when no entry
				// matched.
				return;
			}
		}
		System.out.println("no launcher entry for " + screen);
	}
}
