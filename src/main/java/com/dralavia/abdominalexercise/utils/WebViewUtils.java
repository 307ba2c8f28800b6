/*
 * Bridge whose watch method page JavaScript can call, forwarding the index to the listener and
 * ignoring the call when none is set.
 */
package com.dralavia.abdominalexercise.utils;

import android.webkit.JavascriptInterface;

/**
 * Html中获取原生控件的方法
 */

public class WebViewUtils {

	private WatchListener listener;

	public interface WatchListener {
		void watchVideo(int index);
	}

	public WebViewUtils(WatchListener listener) {
		this.listener = listener;
	}

	@JavascriptInterface
	public void watch(int index) {
		if (listener != null) {
			listener.watchVideo(index);
		}
	}

}
