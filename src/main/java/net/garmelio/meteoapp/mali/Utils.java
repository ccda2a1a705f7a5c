/*
 * Network helpers: a connectivity check and two fetchers that read a URL with 5-second connect and
 * read timeouts, join the body lines with newlines and parse the text as a JSON object or a JSON
 * array. Network and parse failures reach the caller as exceptions, so callers must catch them.
 * Both fetchers block the calling thread until the body is read or a timeout expires.
 */
package net.garmelio.meteoapp.mali;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

public class Utils {

	/**
	 * The value is in milliseconds and is used for both the connect timeout and each read.
	 */
	static final int CONNECTION_TIMEOUT = 5000;
	
	 public static boolean isNetworkAvailable(Context context) {
	        ConnectivityManager cm = (ConnectivityManager) context
	                .getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
	        // if no network is available networkInfo will be null
	        // otherwise check if we are connected
	        if (activeNetwork != null && activeNetwork.isConnected()) {
	            return true;
	        }
	        return false;
	    } 


	public static JSONObject getJSONObject(String url) throws Exception {
		
		 URL website = new URL(url);
	     URLConnection connection = website.openConnection();
	     connection.setConnectTimeout(CONNECTION_TIMEOUT);
	     connection.setReadTimeout(CONNECTION_TIMEOUT);
	     
	
	     
	     // The body is decoded as ISO-8859-1 whatever charset the server declares. The buffer of 8
	     // characters only sets the read chunk size.
	     BufferedReader bReader = new BufferedReader(
	                new InputStreamReader(connection.getInputStream(),"iso-8859-1"), 8);

	        StringBuilder sBuilder = new StringBuilder();

	        String line = null;
	        // finally closes the reader even when a read fails; the exception still propagates to
	        // the caller.
	        try {
	        while ((line = bReader.readLine()) != null) {
	            sBuilder.append(line + "\n");
	        }
	        } finally {
	        bReader.close();
	        }
	        
	        // Logs the whole response body at info level under an empty tag.
	        Log.i("", sBuilder.toString());
	        
	      
	        // JSONObject throws JSONException unless the body is a single JSON object, for example
	        // a top-level array.
	        return new JSONObject(sBuilder.toString());
		
		
		
	}
	
	
	public static JSONArray getJSONArray(String url) throws Exception {
		
		 URL website = new URL(url);
	     URLConnection connection = website.openConnection();
	     connection.setConnectTimeout(CONNECTION_TIMEOUT);
	     connection.setReadTimeout(CONNECTION_TIMEOUT);
	     
	     BufferedReader bReader = new BufferedReader(
	                new InputStreamReader(connection.getInputStream(),"iso-8859-1"), 8);
	        
	        
	        
	        
	        
	        
	        StringBuilder sBuilder = new StringBuilder();

	        String line = null;
	        try {
	        while ((line = bReader.readLine()) != null) {
	            sBuilder.append(line + "\n");
	        }
	        } finally {
	        bReader.close();
	        }
	        
	      
	        // The body must be a top-level JSON array, otherwise JSONException is thrown.
	        return new JSONArray(sBuilder.toString());
		
		
		
	}
	


}
