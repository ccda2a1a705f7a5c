/*
 * Reuses the base weather activity, then sets the shared country name that DataModel uses to pick
 * its city asset file, and sets the page to load.
 */
package net.garmelio.meteoapp.cotedivoire;

import android.os.Bundle;

import net.garmelio.meteoapp.mali.DataModel;

public class MainActivity extends net.garmelio.meteoapp.mali.MainActivity {
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataModel.getAppModel().country = "cotedivoire";
        url="http://weatherportal.example/Cote%20d'Ivoire#start";
    }
    
}
