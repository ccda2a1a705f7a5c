/*
 * Sets up the base weather activity for one country. It writes the shared static country, code and
 * city, clears the demo flag and replaces the page address.
 */
package net.garmelio.meteoapp.burkinafaso;

import android.os.Bundle;

import net.garmelio.meteoapp.mali.DataModel;

public class MainActivity extends net.garmelio.meteoapp.mali.MainActivity {
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataModel.getAppModel().country = "burkinafaso";
        DataModel.getAppModel().country_code = "bf";
        DataModel.getAppModel().city = "ouagadougou";
        DataModel.getAppModel().isdemo=false;
        // This is assigned after super.onCreate and before onResume, which is where the base class
        // loads url.
        url="http://weatherportal.example/Burkina%20Faso#start";
    }

 
	
	
}
