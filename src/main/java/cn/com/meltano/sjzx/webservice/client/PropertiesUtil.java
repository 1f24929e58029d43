package cn.com.meltano.sjzx.webservice.client;

import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtil {

	private static Properties properties;

	/**
	 * Each construction reloads config.properties into the shared static field, so getvalue needs
	 * one construction first.
	 */
	public PropertiesUtil(){
		try{
			InputStream infile = getClass().getResourceAsStream("config.properties");
			properties = new Properties();
			properties.load(infile);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getvalue(String key) {
		return properties.getProperty(key);
	}

}
