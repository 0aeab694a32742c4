/*
 * Sends a JSON string by HTTP POST and reads the reply back as UTF-8 text; any I/O failure gives
 * an empty string instead.
 */
package com.telnovo.bifrost.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class NetUtil {

	/** POSTs the JSON body to url and returns the reply's text, or "" when the request fails. */
	public static String doRequest(String body, String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
			// getInputStream throws an IOException for an HTTP error status such as 404, so such a
			// reply also gives the empty-string result.
			try (InputStream in = conn.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (IOException e) {
			BifrostLog.e("request to " + url + " failed: " + e);
			return "";
		}
	}
}
