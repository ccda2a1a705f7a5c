/*
 * Base weather screen that each country variant extends. onCreate sets up crash reporting, the
 * layout, the shared asset manager, a bundled title font and a banner ad. onResume reschedules
 * local weather notifications through the alarm service and loads url into a JavaScript-enabled
 * web view. The web view client logs followed links, shows the up arrow only while web history
 * exists and blanks the page on load errors. Up and back step through web history before leaving.
 * Subclasses replace url after super.onCreate, which takes effect because loading waits for
 * onResume.
 */
package net.garmelio.meteoapp.mali;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import io.fabric.sdk.android.Fabric;

import java.util.Calendar;
import java.util.Date;

import net.garmelio.meteoapp.niger.NotificationPublisher;
import net.garmelio.meteoapp.niger.R;

public class MainActivity extends ActionBarActivity   {
        
	String TAG="MainActivity";	
	
	Spinner spinner;
		
	WebView theWebView ;
	
	boolean init = false;
	
	
    @SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Fabric.with(this, new Crashlytics());
	
		setContentView(R.layout.activity_main);
		// This must run before any DataModel.readCities call, which opens the country's city list
		// through this manager.
		DataModel.assetManager = getAssets();

		dialog = new ProgressDialog(this);
       

		// The font comes from the bundled assets; createFromAsset throws if the file is missing,
		// which ends onCreate.
		Typeface externalFont = Typeface.createFromAsset(getAssets(),
				"african.ttf");
		// Looks up the platform action bar title view by name. getIdentifier returns 0 when no
		// such id exists, and the null check below then skips restyling.
		int titleId = getResources().getIdentifier("action_bar_title", "id",
				"android");

		TextView titleView = findViewById(titleId);
		if (titleView != null) {
			titleView.setTypeface(externalFont);

		}

	
		
currentActivity = this;

		AdView mAdView = findViewById(R.id.adView);
		      // One banner ad request with default settings is made per activity creation.
		      AdRequest adRequest = new AdRequest.Builder().build();
		      
		   
		      
		      
		      mAdView.loadAd(adRequest);

		      



		
        
	}

	

	int id = 0;
	 
    /**
     * Builds a notification whose tap reopens this class. theid as the request code keeps its
     * pending intent apart from others, and when is shown in the text and used as the timestamp.
     */
    private Notification startNotification(int theid,long when)
    {
    	
    	
    	Intent intent = new Intent(this, MainActivity.class);
		intent.setAction("ACTION_MESSAGE");
		// CLEAR_TOP with SINGLE_TOP reuses an instance already at the top of the task instead of
		// stacking a new copy.
		intent.setFlags(
				Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP
				);
		
		PendingIntent pIntent = PendingIntent.getActivity(this, theid, intent,
				PendingIntent.FLAG_UPDATE_CURRENT
				);
		
		
		NotificationCompat.Builder  builder = new NotificationCompat.Builder(this);
		 
		builder.setTicker( getResources().getString(R.string.app_name));
		builder.setContentTitle(getResources().getString(R.string.app_name));
		builder.setContentText("Nouvelles météo" + when);
		builder.setSmallIcon(R.drawable.ic_launcher);
		builder.setAutoCancel(true);
		
		builder.setContentIntent(pIntent);
		builder.setDefaults(Notification.DEFAULT_ALL);
		builder.setWhen(when);
		
		
		 return builder.build();
   
		
    }
    
    private SharedPreferences prefs;
    
    private String prefName = "spinner_value";

	   
   /**
    * Clears the notifications currently shown, then walks the 7:00, 12:00 and 17:00 slots of today
    * and the next six days, skipping slots already past. Example at 13:00: today's 7:00 and 12:00
    * are skipped, then today 17:00 and tomorrow 7:00, 12:00 and 17:00 are scheduled.
    */
   public void scheduleNotifications()
   {
	   
	   
	   
       NotificationManager mNotificationManager =
               (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
	   mNotificationManager.cancelAll();

	   
	   
	   
	   int notificationCount=0;
      int[] hours = {7,12,17};

       
       // A single reference instant is used, so every delay is measured from the same moment.
       long todayMillis = new Date().getTime();
       
       
       
       
       try {
           for (int day=0; day<7; day++) {
               for (int hour : hours) {
            	  
            	  
            	  
                   // Each slot gets a fresh calendar in the default time zone: move forward day
                   // days from now, then pin the clock to the slot hour exactly.
                   Calendar calendar = Calendar.getInstance();
                   calendar.add(Calendar.DAY_OF_MONTH, day);
                   
                   calendar.set(Calendar.HOUR_OF_DAY, hour);
                   calendar.set(Calendar.MINUTE, 0);
                   calendar.set(Calendar.SECOND, 0);
                   calendar.set(Calendar.MILLISECOND, 0);
                   long dayMillis = calendar.getTimeInMillis();
                   long delay = dayMillis-todayMillis;
                   // Zero or negative means the slot is now or already past.
                   if (delay>0)
                   {
                	   
                	 
                	 // With at most four slots the delay stays under two days, so the int cast
                	 // keeps it whole. The slot's epoch time cast to int serves as the
                	 // notification id.
                	 scheduleNewNotification(getNotification("Nouvelles météo"),  (int)delay,(int) dayMillis);
                	  
                       // The pre-increment makes the return fire when the count reaches 4, so at
                       // most four alarms are set per call.
                       if (++notificationCount > 3) return; 
                   }

               }
           }

       }
       catch (Exception e)
       {
           // Any exception stops the loop, and alarms set before it remain.
           e.printStackTrace();

       }
   }
	
   /**
    * Arranges for NotificationPublisher to receive notification by broadcast when the alarm fires.
    * theId travels as the notification id and theId+1 as the broadcast request code.
    */
   private void scheduleNewNotification(Notification notification,int delay,int theId) 
   {
	   
	Intent intent = new Intent(this, MainActivity.class);
	intent.setAction("ACTION_MESSAGE");
	intent.setFlags(
			Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP
			);
	
	PendingIntent pIntent = PendingIntent.getActivity(this, delay, intent,
			PendingIntent.FLAG_UPDATE_CURRENT
			);

	
	NotificationCompat.Builder  builder = new NotificationCompat.Builder(this);
	 
	builder.setTicker( getResources().getString(R.string.app_name));
	builder.setContentTitle(getResources().getString(R.string.app_name));
	builder.setContentText("Nouvelles météo" + delay);
	builder.setSmallIcon(R.drawable.ic_launcher);
	builder.setAutoCancel(true);
	
	builder.setContentIntent(pIntent);
	builder.setDefaults(Notification.DEFAULT_ALL);
	
	
		   
     Intent notificationIntent = new Intent(this, NotificationPublisher.class);
     notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_ID, theId);
     notificationIntent.putExtra(NotificationPublisher.NOTIFICATION, notification);
     // With FLAG_UPDATE_CURRENT and a request code tied to the slot, rescheduling the same slot on
     // a later resume updates one pending intent. Setting an alarm for an equal pending intent
     // replaces the earlier alarm instead of adding another.
     PendingIntent pendingIntent = PendingIntent.getBroadcast(this, theId+1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
     // The elapsed-realtime clock counts from boot, so the alarm fires delay ms from now even if
     // the wall clock changes, and WAKEUP wakes the device for it.
     long futureInMillis = SystemClock.elapsedRealtime() + delay;
     AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
     alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pendingIntent);		
	
   }
	
	/**
	 * Notification.Builder.build needs API 16, hence the target annotation. The intent uses
	 * getClass(), so a tap opens the running country subclass rather than the base class.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	  private Notification getNotification(String content) {
		   

		   
		   Intent intent = new Intent(this,
					getClass());

			intent.setAction("ACTION_MESSAGE");
			intent.setFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP
					);

			// With request code 0 and no flags, every notification built here shares one pending
			// intent.
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
					     intent, 0);
		   
		   Notification.Builder builder = new Notification.Builder(this);
		   builder.setContentTitle(content);
		   builder.setContentText(content);
		   builder.setSmallIcon(R.drawable.ic_launcher);
		   
		   
			builder.setContentIntent(contentIntent);
			builder.setAutoCancel(true);
			
			return builder.build();
		   
		  
		  }
	

   private Activity currentActivity;
	private ProgressDialog dialog;

	/**
	 * Runs on first display and on every return to the screen, so notifications are rescheduled
	 * and the page is reloaded each time.
	 */
	@Override
	public void onResume() 

	{ 
		super.onResume();
		
		scheduleNotifications();
    
		

		theWebView = findViewById(R.id.theWebView);
		theWebView.setBackgroundColor(Color.TRANSPARENT);
		theWebView.getSettings().setJavaScriptEnabled(true);
		
		
		
		// url is read here, after a subclass's onCreate has already replaced it.
		theWebView.loadUrl(url);
		

		
	
		
		theWebView.setWebViewClient(new WebViewClient() {
			
@Override
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {

		    	
		    	 Answers.getInstance().logContentView(new ContentViewEvent()
		         .putContentName("URL")
		         .putCustomAttribute("url",url));
		    	
		    	
		        view.loadUrl(url);
		        return false;
		    }
		               
		    @Override
		    public void onPageStarted(WebView view, String url, Bitmap favicon) {

		        super.onPageStarted(view, url, favicon);
		        	
		        
		        }
		    

		    @Override
		    public void onPageFinished(WebView view, String url) {
		    	
		    	super.onPageFinished(view, url);
    	    		


		        // Shows the up arrow only while the web view has a page to go back to.
		        if (view.canGoBack()==true)
		        	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		        
		        else
		        	getSupportActionBar().setDisplayHomeAsUpEnabled(false);

		    }
		
		
			     @Override
			     public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			         // On a load error it shows a reload hint and replaces the failed page with a
			         // blank one.
			         Toast.makeText(MainActivity.this, "Essayez de recharger", Toast.LENGTH_LONG).show();
			         view.loadUrl("about:blank");
			     }
			      
		 }   
				
				
				);
		


		

		
		
	
		

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true makes the inflated menu appear.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		boolean  res = false;
		// Refresh reloads the current page. Home is the up arrow and is handled like the back key.
		// Other items fall through to the superclass.
		if (id == R.id.refresh) {
			theWebView.reload();
		
			
			res= true;
		}
	
		
		else if (id == android.R.id.home) {
			onBackPressed();
			res= true;
			
		}
		
		if (res==false)
		
			return super.onOptionsItemSelected(item);
		else
			return res;
		
		
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// attachToRoot is false because the fragment manager adds the returned view to the
			// container itself.
			return inflater.inflate(R.layout.fragment_main, container,
					false);
		}
	}




	/**
	 * Start page for the base country; subclasses assign their own in onCreate, before onResume
	 * loads it.
	 */
	public  String url =  "http://weatherportal.example/Mali#start";
	
	

    


	@Override
	public void onBackPressed() {
		
		// Hides the arrow first; after goBack, onPageFinished shows it again if history remains.
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
	   if(theWebView.canGoBack())
		   theWebView.goBack();
	   else
		   super.onBackPressed();
	}

  /**
   * Posts the notification right away, using delay as its id, so a later post with the same value
   * replaces it.
   */
  private void scheduleNotification(Notification notification, int delay) {

      NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

      notificationManager .notify(delay, notification);
  }

	@Override 
	protected void onDestroy() {
		super.onDestroy();
   
	}
	
	
}
