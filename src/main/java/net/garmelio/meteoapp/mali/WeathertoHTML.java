/*
 * Builds a complete HTML page as one string from current weather and a multi-day forecast. Either
 * input may be null, and its section is then left out. Every fetched value passes through encode,
 * so characters such as < and & appear as text. Condition icons are remote images named by the
 * icon code, other icons are local PNG assets, and text uses the bundled font declared with
 * @font-face.
 */
package net.garmelio.meteoapp.mali;

import android.text.TextUtils;

import net.garmelio.meteoapp.mali.forecast.DayForecast;
import net.garmelio.meteoapp.mali.forecast.WeatherForecast;

public class WeathertoHTML {
	
	
	/**
	 * A dotted green rule with spacing, added after the current-weather block and after each
	 * forecast day.
	 */
	public static String line="<br><br><div style=\"width:100%; border-bottom: 2px dotted #00FF00; \"></div><br> ";


	public static String weathertoHTML(Weather weather,WeatherForecast forecast)
	{
		
		String res="";
		
		res += "<html><head>";
		res += "<style>" + 
"@font-face {" +
"\t\t   font-family: 'myface';"+
"\t\t\t   src: url('file:///android_asset/african.ttf'); "+
"}";


res +="\t\tbody {  font-family: 'myface', serif}"
+"</style>";

res += "</head><body>";
		
		// With weather null the page holds only the forecast days, or just an empty body when both
		// inputs are null.
		if (weather!=null)
		{
		
res += "<img src=\"http://openweathermap.org/img/w/" + encode(weather.currentCondition.getIcon()) + ".png\"><br>";

		
		
		res += getImg("temperature") + encode(weather.temperature.getTemp()) + "<sup>o</sup>C<br>";
		
		res+= getImg("eye")+encode(weather.currentCondition.getDescr()) + "<br>";
		
		res+=getImg("wind")+ encode(weather.wind.getSpeed()) + " mps, " +  encode(weather.wind.getDeg()) + "<sup>o</sup><br>";  
		
		res+=getImg("pressure") + encode(weather.currentCondition.getPressure()) + " hpa<br>";

		res+=getImg("humidity") + encode(weather.currentCondition.getHumidity()) + " &#37;<br>" ;
		
		res+= getImg("sun") + encode(weather.location.getSunRiseTime()) + " " + getImg("moon") + encode(weather.location.getSunSetTime());
		
		res+= line;
		
		}
		
		
		if (forecast!=null)
		{
				// One block per forecast entry, in list order, each ending with the separator.
				for(int i = 0 ; i < forecast.daysForecast.size() ; i++)
				{
					DayForecast dayForecast= forecast.daysForecast.get(i);
					
					 res+=encode(dayForecast.getStringDate()) + ":<br>"; 
					
				res+= "<img style=\"height:30px;vertical-align:bottom\" src=\"http://openweathermap.org/img/w/" + encode(dayForecast.weather.currentCondition.getIcon()) + ".png\">"; 
				
				
				res+= getImgSmall("temperature") + encode(dayForecast.forecastTemp.getTheTemp()) + "<sup>o</sup>";
				
				res+= getImgSmall("eye") + encode(dayForecast.weather.currentCondition.getDescr());
				
				
				res+= getImgSmall("humidity") + encode(dayForecast.weather.currentCondition.getHumidity()) + " &#37;";
				
				res += line;
				
				}
		}
		
		res += "</body></html>";
		
		
		
		return res;
		
	}
	
	private static String encode(Object value)
	{
		// String.valueOf turns null into the text "null", so a missing value shows that word
		// instead of throwing.
		return TextUtils.htmlEncode(String.valueOf(value));
	}
	
	public static String getImg(String name)
	{
		// A 20px inline icon followed by a colon label separator. The name is not escaped, and
		// every caller here passes a fixed literal.
		return "<img style=\"height:20px;vertical-align:bottom\" src=\"file:///android_asset/" + name +   	".png\"> : ";
	}
	
	public static String getImgSmall(String name)
	{
		// An 18px icon with a leading space and no colon, for the compact forecast lines.
		return " <img style=\"height:18px;vertical-align:bottom\" src=\"file:///android_asset/" + name+ 	".png\">";
	}
	
	
	
	
	
	 /**
	  * Returns a fixed drop-down with the options 1, 2 and 3.
	  */
	 public static String getSelect()
		{
		 
		 String res = "<select>";
			res += "<option>1</option>";
			res += "<option>2</option>";
			res += "<option>3</option>";

			
			res += "</select>";
		 
		 return res;
			
			
		}

	
}
