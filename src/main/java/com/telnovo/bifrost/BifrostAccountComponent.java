/*
 * Base for a platform account component. Subclasses call its success and fail methods, and each
 * one passes the result by name, with a JSON payload or null, to the game listener held by
 * Bifrost. Bifrost's constructor must set bf and bfcc first; before that, every concrete method
 * here throws a NullPointerException.
 */
package com.telnovo.bifrost;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BifrostAccountComponent {

	public Bifrost bf;
	public BifrostConfigCenter bfcc;

	public String getConfig(String key) {
		return bfcc.getConfig(key);
	}

	public void initSuccess(JSONObject data) {
		bf.listener.onResult("initSuccess", data);
	}

	public void initFail() {
		bf.listener.onResult("initFail", null);
	}

	public void loginSuccess(String userId, String userName, String userToken) {
		JSONObject data = new JSONObject();
		try {
			// put with a null value removes that key instead of storing it, so a null argument
			// leaves its key out of the data.
			data.put("user_id", userId).put("user_name", userName).put("user_token", userToken);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		bf.listener.onResult("loginSuccess", data);
	}

	public void loginFail() {
		bf.listener.onResult("loginFail", null);
	}

	public void chargeSuccess(String transactionId) {
		JSONObject data = new JSONObject();
		try {
			data.put("transaction_id", transactionId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		bf.listener.onResult("chargeSuccess", data);
	}

	public void chargeFail() {
		bf.listener.onResult("chargeFail", null);
	}

	public void logoutSuccess() {
		bf.listener.onResult("logoutSuccess", null);
	}

	public void quitGame() {
		bf.gameAct.finish();
	}

	public abstract void updateUserInfo();

	public abstract boolean isExit();
}
