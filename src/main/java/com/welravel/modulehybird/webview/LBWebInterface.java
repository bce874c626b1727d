/*
 * Exposes a JavaScript bridge bound to one BaseWebFragment; its single method, test, takes a
 * string and does nothing.
 */
package com.welravel.modulehybird.webview;

import android.webkit.JavascriptInterface;

/**
 * j2js 实现
 */

public final class LBWebInterface {

	private final BaseWebFragment ACTIVITY;

	private LBWebInterface(BaseWebFragment activity) {
		ACTIVITY = activity;
	}

	static LBWebInterface create(BaseWebFragment activity) {
		return new LBWebInterface(activity);
	}

	@JavascriptInterface
	public void test(String b) {

	}

}
