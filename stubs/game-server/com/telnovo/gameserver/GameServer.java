/* Stand-in for the game's login server (not to be had here): checks a UC sid on loopback and answers the user it derives from it. */
package com.telnovo.gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class GameServer {

	private final HttpServer server;
	private final String gameName;

	/** Serves gameName on a free loopback port. */
	public GameServer(String gameName) throws IOException {
		this.gameName = gameName;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/login", this::check);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/login";
	}

	public void stop() {
		server.stop(0);
	}

	private void check(HttpExchange exchange) throws IOException {
		String reply;
		try {
			JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			String sid = request.getJSONObject("data").optString("sid");
			if (gameName.equals(request.optString("gameName")) && !sid.isEmpty()) {
				String id = Integer.toHexString(sid.hashCode());
				JSONObject user = new JSONObject().put("user_id", "u" + id)
						.put("user_name", "player-" + id).put("user_token", "token-" + sid);
				reply = new JSONObject().put("status", "OK").put("data", user).toString();
			} else {
				reply = "{\"status\":\"DENIED\"}";
			}
		} catch (JSONException e) {
			reply = "{\"status\":\"BAD_REQUEST\"}";
		}
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
