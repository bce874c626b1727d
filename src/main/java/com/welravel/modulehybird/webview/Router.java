/*
 * Decides where a url goes. An empty url returns false, a "tel:" url opens the dialer, and every
 * other url opens WebViewActivity with the url and optional extras. The class also loads pages
 * into a BaseWebFragment's WebView and steps back through that WebView's history. It is a lazily
 * created singleton with no fields, so calls share no state.
 */
package com.welravel.modulehybird.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.welravel.component.constants.RouteKeys;
import com.welravel.component.sensorsdata.SensorsDataEvent;

/**
 * 路由器
 */
public class Router {

	private Router() {

	}

	/**
	 * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialization
	 * makes that creation thread-safe.
	 */
	private static class Holder {
		private static final Router INSTANCE = new Router();
	}

	public static Router getInstance() {
		return Holder.INSTANCE;
	}

	/**
	 *
	 * @param context
	 * @param url
	 *            href内容
	 * @return
	 */
	public final boolean handleWebUrl(Context context, String url) {
		return handleWebUrl(context, null, url);
	}

	public final boolean handleWebUrl(Context context, String fromPage, String url) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		// protocol is checked before any intent is built, so "tel:" urls never open a web page. A
		// true result means the url is already handled.
		if (protocol(context, url)) {
			return true;
		}
		Intent intent = new Intent(context, WebViewActivity.class);
		// Only a non-Activity caller needs a new task to start the activity.
		if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra(RouteKeys.URL.name(), url);
		intent.putExtra(RouteKeys.FROMPAGE.name(), fromPage);
		context.startActivity(intent);
		return true;
	}

	/*折扣界面观看视频跳转*/
	public final boolean handleWebUrlSee(Context context, String url) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		if (protocol(context, url)) {
			return true;
		}
		Intent intent = new Intent(context, WebViewActivity.class);
		if (!(context instanceof Activity)) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra(RouteKeys.URL.name(), url);
		// Marks the page as opened for video viewing. The extra's key and value are both
		// "seepaly".
		intent.putExtra("seepaly", "seepaly");
		context.startActivity(intent);
		return true;
	}

	public final boolean handleWebUrl(Context context, String fromPage, String url, String other) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		if (protocol(context, url)) {
			return true;
		}
		Intent intent = new Intent(context, WebViewActivity.class);
		if (!(context instanceof Activity)) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra(RouteKeys.URL.name(), url);
		intent.putExtra(RouteKeys.FROMPAGE.name(), fromPage);
		intent.putExtra(RouteKeys.OTHERPARAM.name(), other);
		context.startActivity(intent);
		return true;
	}

	/**
	 * The context must be an Activity, because startActivityForResult is reached through a cast
	 * that throws ClassCastException for any other Context.
	 */
	public final boolean handleWebUrlForResult(Context context, String url, int requestCode) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		if (protocol(context, url)) {
			return true;
		}
		Intent intent = new Intent(context, WebViewActivity.class);
		if (!(context instanceof Activity)) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra(RouteKeys.URL.name(), url);
		((Activity) context).startActivityForResult(intent, requestCode);
		return true;
	}

	private boolean protocol(Context context, String url) {
		// Only a url that starts with "tel:" is routed to the dialer.
		if (url.startsWith("tel:")) {
			callPhone(context, url);
			return true;
		}
		return false;
	}

	private void loadWebPage(WebView webView, String url) {
		if (webView == null) {
			throw new NullPointerException("WebView is null!");
		}
		webView.loadUrl(url);
	}

	private void loadLocalPage(WebView webView, String fileName) {
		loadWebPage(webView, "file:///android_asset/" + fileName);
	}

	private void loadPage(WebView webView, String url) {
		if (URLUtil.isNetworkUrl(url) || URLUtil.isAssetUrl(url)) {
			SensorsDataEvent.showUpWebview(webView);
			loadWebPage(webView, url);
		} else {
			loadLocalPage(webView, url);
		}
	}

	public final void loadPage(BaseWebFragment fragment, String url) {
		if (fragment.getWebView() != null) {
			loadPage(fragment.getWebView(), url);
		}
	}

	public final boolean goBack(BaseWebFragment activity) {
		// Returns true only when the WebView had history and went back one page. False tells the
		// caller to handle back itself.
		if (canGoBack(activity) && activity.getWebView() != null) {
			activity.getWebView().goBack();
			return true;
		}
		return false;
	}

	private boolean canGoBack(BaseWebFragment activity) {
		if (activity == null || activity.getWebView() == null) {
			return false;
		}
		return activity.getWebView().canGoBack();
	}

	/**
	 * 跳转至拨打电话界面
	 * @param context
	 * @param url
	 */
	private void callPhone(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_DIAL);
		if (!(context instanceof Activity)) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.setData(Uri.parse(url));
		// Starts the dialer with no launch options bundle.
		ContextCompat.startActivity(context, intent, null);
	}
}
