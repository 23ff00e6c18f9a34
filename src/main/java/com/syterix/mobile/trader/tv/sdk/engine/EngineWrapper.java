/*
 * Owns one MessageEngine and exposes connect, disconnect and status calls to the app, plus a
 * checkin request sent through BaseRequest.
 */
package com.syterix.mobile.trader.tv.sdk.engine;

import android.util.Log;

import com.syterix.mobile.trader.tv.app.AppHelper;

@SuppressWarnings("static-method")
public class EngineWrapper {
	private MessageEngine engine;

	public EngineWrapper() {
		this.engine = new MessageEngine();
	}

	/**
	 * Connects only when the state is empty, leaving the connecting, connected, timeout and
	 * disconnecting states alone; reconnect, by contrast, always tears down and connects.
	 */
	public void ensureConnected() {
		if (MessageEngine.getConnectionState().equals("")) {
			this.engine.connect();
		}
	}

	public void disconnect() {
		this.engine.disconnect();
	}

	public void reconnect() {
		this.engine.connect();
	}

	public boolean isConnected() {
		return this.engine.isConnected();
	}
	
	public void checkin() {
		BaseRequest.requestAsync("checkin", null, null);
	}

	public MessageEngine getEngine() {
		return this.engine;
	}

	/**
	 * Logs at info level only while AppHelper reports the app running.
	 */
	public static void log(String tag, String msg) {
		if (AppHelper.isRunning()) {
			Log.i(tag, msg);
		}
	}
}
