/*
 * Robolectric tests run a real GameActivity against the stub UC SDK and a loopback game server,
 * and check outcomes only through log text: UCGameSDK for what the SDK stub was given, Bifrost for
 * each result the activity received. Config values are overwritten at run time to steer each path.
 */
package com.telnovo.titan.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.uc.gamesdk.UCGameSDK;

import com.telnovo.gameserver.GameServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	/**
	 * setup runs onCreate, so every test starts after init, with the config read from
	 * bifrost.properties.
	 */
	private final GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();

	private static String log(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
	}

	/** Waits at most 10 s for the login thread to report text, then runs what it posted. */
	private static void await(String text) throws InterruptedException {
		// Polls every 10 ms and fails with the log so far once 10 s pass without the text.
		for (long end = System.currentTimeMillis() + 10000; !log("Bifrost").contains(text); Thread.sleep(10)) {
			assertTrue("no " + text + " in " + log("Bifrost"), System.currentTimeMillis() < end);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Sets the SDK stand-in's state; only tests do this. */
	private static void sdk(String field, boolean value) throws Exception {
		// The fields are private, and defaultSDK is the one shared instance, so a change lasts
		// until it is reset.
		java.lang.reflect.Field f = UCGameSDK.class.getDeclaredField(field);
		f.setAccessible(true);
		f.setBoolean(UCGameSDK.defaultSDK(), value);
	}

	@Test
	public void startInitialisesSdkInLandscapeAndReportsInitSuccess() {
		assertTrue(log("UCGameSDK").contains("initSDK cpId=10001 gameId=20002 serverId=3003 LANDSCAPE"));
		assertTrue(log("Bifrost").contains("game got initSuccess"));

		// cpId 0 fails the stub's cpId > 0 check, which must reach the game as initFail. Login
		// then also fails, because the stub refuses login when it is not initialised.
		game.bf.bfcc.setConfig("cpId", "0");
		game.uc.init(null);
		assertTrue(log("Bifrost").contains("game got initFail"));
		game.uc.login(null);
		assertTrue(log("Bifrost").contains("game got loginFail"));
	}

	@Test
	public void backKeyQuitsWhenSdkExits() {
		game.onBackPressed();
		assertTrue(log("UCGameSDK").contains("float button destroyed"));
		assertTrue(game.isFinishing());
	}

	@Test
	public void loginIsCheckedWithGameServer() throws Exception {
		GameServer server = new GameServer("titan");
		try {
			game.bf.bfcc.setConfig("getUrl", server.url());
			game.uc.login(null);
			await("loginSuccess");
			// Rebuilds the user the server derives from the sid: a sid whose hashCode is 255 gives
			// id ff, user_id uff and user_name player-ff.
			String id = Integer.toHexString(UCGameSDK.defaultSDK().getSid().hashCode());
			assertTrue(log("Bifrost").contains("game got loginSuccess {\"user_id\":\"u" + id
					+ "\",\"user_name\":\"player-" + id + "\",\"user_token\":\"token-" + UCGameSDK.defaultSDK().getSid() + "\"}"));
			assertTrue(log("UCGameSDK").contains("float button shown=true"));

			game.bf.bfcc.setConfig("enGameName", "another");
			game.uc.init(null);
			game.uc.login(null);
			await("loginFail");

			// Without clearing, await would find the earlier loginFail and return at once.
			ShadowLog.clear();
			// The server has a handler only under /login, so a request to / gets a 404 and must
			// end in loginFail.
			game.bf.bfcc.setConfig("getUrl", server.url().replace("/login", "/"));
			game.uc.login(null);
			await("loginFail");
		} finally {
			server.stop();
		}
	}

	@Test
	public void luanshiquSkipsServerAndPassesSid() {
		game.bf.bfcc.setConfig("enGameName", "luanshiqu");
		game.uc.init(null);
		game.uc.login(null);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(log("Bifrost").contains("game got loginSuccess {\"user_id\":\"\",\"user_name\":\"\",\"user_token\":\""
				+ UCGameSDK.defaultSDK().getSid() + "\"}"));
	}

	@Test
	public void roleInfoReachesSdkWithZoneName() {
		String[][] role = {{"id", "r7"}, {"name", "Hero"}, {"level", "30"}, {"sec", "s12"}, {"sec_name", "Dragon"}};
		for (String[] kv : role) {
			game.bf.bfcc.setConfig(kv[0], kv[1]);
		}
		game.uc.updateUserInfo();
		assertTrue(log("UCGameSDK").contains("submitExtendData loginGameRole {\"roleId\":\"r7\",\"roleName\":\"Hero\","
				+ "\"roleLevel\":\"30\",\"zoneId\":\"s12\",\"zoneName\":\"12区 Dragon\"}"));
	}

	@Test
	public void payReportsOnlyPaidAndUninitialised() throws Exception {
		game.bf.bfcc.setConfig("level", "30");
		JSONObject order = new JSONObject().put("uid", "r7").put("transaction_id", "T1").put("cash", 650);
		game.uc.chargeDetail(order);
		// cash 650 must arrive as amount 6, with the transaction id as both the order number and
		// the custom info.
		assertTrue(log("UCGameSDK").contains("pay roleId=r7 serverId=3003 grade=30 amount=6 order=T1 custom=T1"));
		// The stub answers -500 while unpaid, and that must give the game no charge result.
		assertFalse(log("Bifrost").contains("charge"));
		try {
			sdk("paid", true);
			game.uc.chargeDetail(order);
			assertTrue(log("Bifrost").contains("game got chargeSuccess {\"transaction_id\":\"T1\"}"));
			sdk("initialised", false);
			game.uc.chargeDetail(order);
			assertTrue(log("Bifrost").contains("game got chargeFail"));
		} finally {
			sdk("paid", false);
			sdk("initialised", true);
		}
	}

	@Test
	public void logoutAndUserCentreAnswer() {
		game.uc.logout(null);
		assertTrue(log("Bifrost").contains("game got logoutSuccess"));
		game.uc.userCenter(null);
		assertEquals("open userCenter:not logged in", log("uc sdk "));
	}
}
