/*
 * Game screen that hands a UC account component to Bifrost, with itself as listener, before
 * calling init, because Bifrost sets the component's bf and bfcc. Results are only logged, and
 * back closes the screen only when isExit returns false.
 */
package com.telnovo.titan.uc;

import android.app.Activity;
import android.os.Bundle;

import com.telnovo.bifrost.Bifrost;
import com.telnovo.bifrost.components.UcComponent;
import com.telnovo.bifrost.utils.BifrostLog;

import org.json.JSONObject;

public class GameActivity extends Activity implements Bifrost.Listener {

	public UcComponent uc;
	public Bifrost bf;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		uc = new UcComponent();
		bf = new Bifrost(this, this, uc);
		uc.init(null);
	}

	@Override
	public void onResult(String name, JSONObject data) {
		BifrostLog.d("game got " + name + " " + data);
	}

	@Override
	public void onBackPressed() {
		if (!uc.isExit()) {
			super.onBackPressed();
		}
	}
}
