/*
 * Adapts the shared main screen to one country by setting the shared model's country and the
 * forecast page address after base setup.
 */
package net.garmelio.meteoapp.niger;

import android.os.Bundle;

import net.garmelio.meteoapp.mali.DataModel;

public class MainActivity extends net.garmelio.meteoapp.mali.MainActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These assignments follow the base onCreate, so they replace any values it set for these
        // fields.
        DataModel.getAppModel().country="niger";
        url = "http://forecast-site.example/Niger#start";
    }

}
