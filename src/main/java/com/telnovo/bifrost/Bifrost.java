package com.telnovo.bifrost;

import android.app.Activity;

import org.json.JSONObject;

public class Bifrost {

	/** The game side: receives each result by name, with its data. */
	public interface Listener {
		void onResult(String name, JSONObject data);
	}

	public Activity gameAct;
	public BifrostConfigCenter bfcc;
	public Listener listener;

	public Bifrost(Activity gameAct, Listener listener, BifrostAccountComponent account) {
		this.gameAct = gameAct;
		this.listener = listener;
		bfcc = new BifrostConfigCenter();
		account.bf = this;
		account.bfcc = bfcc;
	}
}
