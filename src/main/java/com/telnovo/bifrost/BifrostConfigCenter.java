/*
 * Loads key-value settings once from the bifrost.properties classpath resource; account components
 * and tests read them and may overwrite them at run time, in memory only.
 */
package com.telnovo.bifrost;

import com.telnovo.bifrost.utils.BifrostLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class BifrostConfigCenter {

	private final Properties config = new Properties();

	public BifrostConfigCenter() {
		try (InputStream in = getClass().getResourceAsStream("/bifrost.properties")) {
			config.load(in);
		} catch (IOException e) {
			BifrostLog.e("bifrost.properties not read: " + e);
		}
	}

	public String getConfig(String key) {
		return config.getProperty(key);
	}

	public void setConfig(String key, String value) {
		config.setProperty(key, value);
	}
}
