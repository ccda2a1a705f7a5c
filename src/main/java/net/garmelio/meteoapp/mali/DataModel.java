/*
 * Holds app-wide state in static fields that every activity shares, plus a lazily created
 * singleton that carries the instance demo flag. readCities returns the lines of a bundled text
 * asset named after the country, so the asset manager must be set before it is called.
 */
package net.garmelio.meteoapp.mali;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class DataModel {

	
	/**
	 * Static, so writing it through getAppModel() changes it for the whole app.
	 */
	public static String country = "mali";
	
	public  static String country_code = "ml";
	
	public static String city = "Bamako";
	
	private static DataModel ref;

	
	public boolean isdemo=true;
	
	public DataModel() 
	{
		
	}
	
	
	
	 

	
	// singleton accessor
	public static synchronized DataModel getAppModel()
	{
		// The method is synchronized, so two threads cannot each create an instance.
		if (ref == null)
			ref = new DataModel();

		return ref;
	}

	
	public static Context context;
	
	public static AssetManager assetManager;
	
	
    // reads one city per line from the country's asset file
    public static ArrayList<String > readCities() {
    	
    	ArrayList<String> res = new ArrayList<String>(); 
    	BufferedReader br = null;
         
    	try {
         
    		// For "mali" this opens "mali.txt". On a missing asset or read error the list holds
    		// the lines read so far, possibly none.
    		br = new BufferedReader(new InputStreamReader(assetManager.open( country +".txt"), "UTF-8"));
             
    		String mLine = br.readLine();
    		while (mLine != null) {
    			res.add(mLine);
    			mLine = br.readLine();
    		}
         
    	} catch (IOException e) {
    	} finally {
    		if (br != null) {
    			try {
    				br.close();
    			} catch (IOException e) {}
         } 
      }
      
      return res;
    }	
	
	
	
	
	
	
	
}
