/* Stand-in for the UC game SDK (a sign-in and billing service that cannot be had here): only the members this app calls. */
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.json.JSONObject;

import java.util.UUID;

public class UCGameSDK {

	private static final String TAG = "UCGameSDK";
	private static final UCGameSDK SDK = new UCGameSDK();

	private UCOrientation orientation = UCOrientation.PORTRAIT;
	private boolean initialised, floatButtonCreated, floatButtonShown;
	// No billing service here: every payment stays unpaid; only code among the tests sets this.
	private boolean paid;
	private String sid;
	private UCCallbackListener<String> logoutListener;

	public static UCGameSDK defaultSDK() {
		return SDK;
	}

	private static void check(UCCallbackListener<?> listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException();
		}
	}

	public void setOrientation(UCOrientation orientation) {
		this.orientation = orientation;
	}

	public void initSDK(Context ctx, UCLogLevel level, boolean debug, GameParamInfo info,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		// This stub accepts any positive cpId and gameId, whereas the real SDK checks them against
		// UC's servers.
		initialised = info.getCpId() > 0 && info.getGameId() > 0;
		Log.d(TAG, "initSDK " + info + " " + orientation);
		listener.callback(initialised ? 0 : -2, initialised ? "init ok" : "no such cpId or gameId");
	}

	public void login(Context ctx, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		if (!initialised) {
			listener.callback(-10, "not initialised");
			return;
		}
		// In this stub, login shows no screen and needs no account, and the sid is a fresh random
		// UUID; the real UC SDK gets the sid only after the player signs in through its own
		// sign-in screen.
		sid = UUID.randomUUID().toString();
		listener.callback(0, "login ok");
	}

	public String getSid() {
		return sid;
	}

	public void submitExtendData(String type, JSONObject data) {
		Log.d(TAG, "submitExtendData " + type + " " + data);
	}

	public void pay(Context ctx, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		Log.d(TAG, "pay " + info);
		if (!initialised) {
			listener.callback(-10, null);
		} else if (paid) {
			listener.callback(0, new OrderInfo());
		} else {
			listener.callback(-500, null);
		}
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		logoutListener = listener;
	}

	public void logout() throws UCCallbackListenerNullException {
		check(logoutListener);
		sid = null;
		logoutListener.callback(0, "logout ok");
	}

	public void enterUserCenter(Context ctx, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		listener.callback(0, sid == null ? "not logged in" : "user centre closed");
	}

	public void createFloatButton(Activity act, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		check(listener);
		if (act == null) {
			throw new UCFloatButtonCreateException();
		}
		floatButtonCreated = true;
		listener.callback(0, "float button created");
	}

	public void showFloatButton(Activity act, double x, double y, boolean visible) throws UCCallbackListenerNullException {
		floatButtonShown = floatButtonCreated && visible;
		Log.d(TAG, "float button shown=" + floatButtonShown + " at " + x + "," + y);
	}

	public void destoryFloatButton(Activity act) {
		floatButtonCreated = floatButtonShown = false;
		Log.d(TAG, "float button destroyed");
	}

	public void exitSDK(Activity act, UCCallbackListener<String> listener) {
		// The player confirms the exit dialog.
		listener.callback(-702, "exit");
	}
}
