/*
 * Connects a game's init, login, payment, role-data, user-center, logout and exit calls to the UC
 * game SDK. Each method posts its SDK work onto the game activity's UI thread and reports results
 * through inherited callbacks such as initSuccess, loginSuccess, chargeSuccess and logoutSuccess.
 * init must run first, because it stores serverId and gameName, which login and chargeDetail read
 * later. After an SDK login, login either uses the SDK session id directly or, on a worker thread,
 * exchanges it with a server at the configured getUrl for user details, then creates and shows the
 * floating button.
 */
package com.telnovo.bifrost.components;

import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.telnovo.bifrost.BifrostAccountComponent;
import com.telnovo.bifrost.utils.BifrostLog;
import com.telnovo.bifrost.utils.NetUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UcComponent extends BifrostAccountComponent {

	/**
	 * Set by init; parsed with Integer.parseInt both for init and for each payment, so the config
	 * value must be a decimal integer string.
	 */
	private String serverId;
	/**
	 * login calls equals on this value, so init must have set it before login runs.
	 */
	private String gameName;

	public void init(JSONObject data){
		final String cpId = getConfig("cpId");
		
		serverId = getConfig("serverId");
		// Config values are read on the calling thread, and the SDK is set up later on the UI
		// thread.
		gameName = getConfig("enGameName");
		final String gameId = getConfig("gameId");
		final String orientation = getConfig("ORIENTATION");
		bf.gameAct.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameParamInfo gpi = new GameParamInfo();

				gpi.setCpId(Integer.parseInt(cpId));
				gpi.setGameId(Integer.parseInt(gameId));
				gpi.setServerId(Integer.parseInt(serverId));
				try {
					// Orientation is set before initSDK. Only the exact string "landscape" changes
					// it; any other value, including null, leaves the SDK default.
					if("landscape".equals(orientation)){
						UCGameSDK.defaultSDK().setOrientation(
								UCOrientation.LANDSCAPE);

					}
					UCGameSDK.defaultSDK().initSDK(
							bf.gameAct,
							UCLogLevel.DEBUG,
							false,
							gpi,
							new UCCallbackListener<String>() {
								@Override
								public void callback(int statusCode, String msg) {
									// Only status 0 reports initSuccess; any other status reports initFail.
									if (statusCode == 0) {
										initSuccess(null);
									} else {
										initFail();
									}
								}
							});
				} catch (UCCallbackListenerNullException e) {
					// On this exception neither initSuccess nor initFail is called, so the caller
					// gets no result.
					e.printStackTrace();
				}
			}
		});

	}

	public void login(JSONObject data) {
		bf.gameAct.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					UCGameSDK.defaultSDK().login(bf.gameAct,
							new UCCallbackListener<String>() {

								@Override
								public void callback(int statusCode, String msg) {
									if (statusCode == 0) {
										// For this one game name the server exchange is skipped.
										// The SDK session id is passed as the token, with empty
										// user id and user name.
										if(gameName.equals("luanshiqu")){
											createFloatButton();
											showFloatButton();
											loginSuccess("", "", UCGameSDK.defaultSDK().getSid());
											return;
										}
										// The blocking NetUtil request runs on a new thread
										// because Android rejects network calls on the main
										// thread.
										new Thread(new Runnable() {
											@Override
											public void run() {
												try {
													JSONObject o = new JSONObject();
													o.put("sid", UCGameSDK
															.defaultSDK()
															.getSid());
													// The request body is {"gameName":...,
													// "sdkType":"uc", "data":{"sid":...}}. putOpt leaves
													// out a key whose value is null.
													JSONObject jsonObject = new JSONObject();
													jsonObject.putOpt(
															"gameName", gameName);
													jsonObject.putOpt("sdkType",
															"uc");
													jsonObject.putOpt("data", o);
													String getUrl = getConfig("getUrl");
													String result = NetUtil
															.doRequest(
																	jsonObject
																			.toString(),
																	getUrl);
													BifrostLog.d("result" + result);
													JSONObject rs = new JSONObject(
															result);
													// Only a status of "OK" logs the user in; any
													// other status, a malformed reply or a missing
													// field calls loginFail.
													if ("OK".equals(rs
															.getString("status"))) {
														// data is read as a string and parsed again, so the
														// server may send it either as a nested object or as
														// a JSON-encoded string.
														JSONObject jo = new JSONObject(
																rs.optString("data"));
														createFloatButton();
														showFloatButton();
														loginSuccess(
																jo.getString("user_id"),
																jo.getString("user_name"),
																jo.getString("user_token"));

													} else {
														BifrostLog.d("callback fail else");
														loginFail();
													}
												} catch (JSONException e) {
													e.printStackTrace();
													loginFail();
												}
											}
										}).start();
									} else {
										// A non-zero status, such as a cancelled login,
										// calls loginFail.
										BifrostLog.d("login fail and go else");
										loginFail();
									}
								}
							});
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void updateUserInfo() {
		final JSONObject jsonExData = new JSONObject();
		try {
			// Removes ASCII letters from the section id. For example, "s12" becomes "12", and the
			// zone name becomes "12区 " plus sec_name, while zoneId keeps the raw "s12".
			String sectionNumber= bfcc.getConfig("sec").replaceAll("[A-Za-z]", "");
			final String sectionName=sectionNumber+"区 "+bfcc.getConfig("sec_name");
			Log.i("UCGameSDK section name:", sectionName);
			jsonExData.put("roleId", bfcc.getConfig("id"));//角色id
			jsonExData.put("roleName", bfcc.getConfig("name"));//角色昵称
			jsonExData.put("roleLevel", bfcc.getConfig("level"));//游戏角色等级
			jsonExData.put("zoneId", bfcc.getConfig("sec"));//区服id
			jsonExData.put("zoneName", sectionName);//区服名称
		} catch (JSONException e) {
			e.printStackTrace();
		}
		bf.gameAct.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The JSON is built on the calling thread, and only the submit runs on the UI
				// thread.
				UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);
				BifrostLog.d("UCGameSDK:"
						+ jsonExData.toString() + "提交游戏扩展数据功能调用成功");
			}
		});
	}

	public void chargeDetail(final JSONObject json) {
		bf.gameAct.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				PaymentInfo paymentInfo = new PaymentInfo();
				// 角色ID
				paymentInfo.setRoleId(json.optString("uid"));
				// 自定义信息
				final String transaction_id = json
						.optString("transaction_id");
				// The same transaction_id serves as custom info and as the CP order number, and it
				// is passed to chargeSuccess.
				paymentInfo.setCustomInfo(transaction_id);
				paymentInfo.setServerId(Integer.parseInt(serverId));
				paymentInfo.setGrade(bfcc.getConfig("level"));
				// Integer division by 100: a cash of 1999 gives 19 and a cash of 50 gives 0. A
				// missing cash field gives 0.
				int price = json.optInt("cash") / 100;
				paymentInfo.setAmount(price);
				// CP的订单号
				paymentInfo.setTransactionNumCP(transaction_id);
				try {
					UCGameSDK.defaultSDK().pay(bf.gameAct, paymentInfo,
							new UCCallbackListener<OrderInfo>() {

								@Override
								public void callback(int code, OrderInfo info) {
									// Only code -10 reports chargeFail and only code 0 reports
									// chargeSuccess; any other code reports nothing.
									if (code == -10) {
										Log.i("uc sdk 没有初始化", "需要重新初始化sdk");
										chargeFail();
									}
									if (code == 0) {
										chargeSuccess(transaction_id);
									}
								}
							});
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void logout(JSONObject json) {
		bf.gameAct.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Log.i("uc sdk logout", "=======");
					// The listener is registered before logout() so the SDK's notification is
					// caught. logoutSuccess is called for any status code.
					UCGameSDK.defaultSDK().setLogoutNotifyListener(
							new UCCallbackListener<String>() {
								@Override
								public void callback(int statusCode, String msg) {
									logoutSuccess();
								}
							});
					UCGameSDK.defaultSDK().logout();
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void userCenter(JSONObject json) {
		// If gameAct is null, the call does nothing.
		if (bf.gameAct != null) {

			bf.gameAct.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						UCGameSDK.defaultSDK().enterUserCenter(bf.gameAct,
								new UCCallbackListener<String>() {
									@Override
									public void callback(int statusCode,
											String msg) {
										Log.i("uc sdk ", "open userCenter:"
												+ msg);
									}
								});
					} catch (UCCallbackListenerNullException e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	private void createFloatButton() {

		bf.gameAct.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					UCGameSDK.defaultSDK().createFloatButton(bf.gameAct,
							new UCCallbackListener<String>() {

								@Override
								public void callback(int statusCode, String msg) {
									// The result is only logged, so a failed creation does not
									// stop login from reporting success.
									Log.i("uc floatButton callback", "statusCode:"
											+ statusCode + "msg:" + msg);
								}
							});
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				} catch (UCFloatButtonCreateException e) {
					e.printStackTrace();
				}
			}
		});

	}

	@Override
	public boolean isExit() {
		// Returns true at once, before the user answers the SDK exit dialog; the answer arrives
		// later in the callback below.
		bf.gameAct.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UCGameSDK.defaultSDK().exitSDK(bf.gameAct,
						new UCCallbackListener<String>() {
							@Override
							public void callback(int statusCode, String msg) {
								BifrostLog.d("UCGameSDK:"+statusCode+"mes:"+msg);
								int exitCodeCancel = -703;
								int exitCodeContinue = -702;
								// -703 (cancel) leaves the game running. -702 (continue) removes
								// the float button and quits. Other codes do nothing.
								if( exitCodeCancel == statusCode){
									//此框在界面消失后请勿做任何操作
								}
								else if( exitCodeContinue == statusCode ){
									BifrostLog.e("UCGameSDK退出SDK");
									ucSdkDestroyFloatButton();
									quitGame();
								}
							}
						});
			}
		});
		return true;
	}

	private void ucSdkDestroyFloatButton(){
		bf.gameAct.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Posted to the UI thread again even when called from the exit callback, so it
				// runs after the current callback returns, while quitGame has already been called.
				UCGameSDK.defaultSDK().destoryFloatButton(bf.gameAct);
			}
		});
	}

	private void showFloatButton() {
		bf.gameAct.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					double x = 100;
					double y = 50;
					// The button is shown at the fixed position (100, 50) right after
					// createFloatButton, whose own posted task runs first on the same UI thread
					// queue.
					UCGameSDK.defaultSDK().showFloatButton(bf.gameAct, x, y,true);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}

}
