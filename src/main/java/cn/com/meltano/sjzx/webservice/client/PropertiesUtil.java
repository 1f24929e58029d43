/*
 * Loads config.properties from this class's package into a static table each time one is
 * constructed; getvalue reads that table, so a constructor call must come first.
 */
package cn.com.meltano.sjzx.webservice.client;

import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtil {

	private static Properties properties;

	public PropertiesUtil(){
		Properties loaded = new Properties();
		try{
			InputStream infile = getClass().getResourceAsStream("config.properties");
			loaded.load(infile);
			infile.close();
		}catch (Exception e) {
			e.printStackTrace();
		}
		// A missing or unreadable file still installs an empty table, so getvalue then returns
		// null instead of throwing.
		properties = loaded;
	}

	public static String getvalue(String key) {
		return properties.getProperty(key);
	}

}
