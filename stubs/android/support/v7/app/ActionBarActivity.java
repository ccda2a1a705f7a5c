// Stand-in for the support library's ActionBarActivity (not served in a form that compiles this code):
// an Activity whose support action bar is the framework's own.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;

public class ActionBarActivity extends Activity {

	public ActionBar getSupportActionBar() {
		return getActionBar();
	}
}
