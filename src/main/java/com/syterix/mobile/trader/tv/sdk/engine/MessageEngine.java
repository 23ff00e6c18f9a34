/*
 * Runs the socket.io link that carries API requests and server pushes. connect builds a socket
 * with TLS and a fixed one-second reconnection delay, and wires up listener objects that update
 * the shared static state. sendRequest emits a request and tracks it by tick in pendingRequests,
 * or parks it in queuedRequests while offline; either way a 25-second timer task is started.
 * Replies and pushes arrive through the socket listeners or as broadcasts in onReceive and go to
 * dispatchMessage. It hands a response to the request with the matching tick and a push to the
 * listener registered for its event name.
 */
package com.syterix.mobile.trader.tv.sdk.engine;

import io.socket.client.IO;
import io.socket.client.Socket;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.syterix.mobile.trader.tv.app.ApiRequest;
import com.syterix.mobile.trader.tv.app.AppHelper;
import com.syterix.mobile.trader.tv.app.AsyncCallback;
import com.syterix.mobile.trader.tv.util.ErrorCodeCache;

import java.net.URISyntaxException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

@SuppressLint("UseSparseArrays")
public class MessageEngine extends BroadcastReceiver {
	public static final int RECONNECTION_DELAY = 1000;
	/**
	 * Counts connect errors since the last successful connect; ConnectErrorListener shows a toast
	 * and resets it at five.
	 */
	static int errorCount = 0;
	/**
	 * Empty means idle, so ensureConnected may connect. The other values set here are connecting,
	 * connected, disconnecting and timeout.
	 */
	private static String connectionState = "";
	static Socket socket = null;
	/**
	 * Requests sent and awaiting a reply, keyed by tick. Whichever of the reply or
	 * RequestTimeoutTask removes the entry first handles it.
	 */
	static Map<Long, ApiRequest> pendingRequests = new ConcurrentHashMap<Long, ApiRequest>();
	/**
	 * Queueable requests held while not connected, keyed by tick, until the next connected state
	 * or their PendingTimeoutTask.
	 */
	static Map<Long, ApiRequest> queuedRequests = new ConcurrentHashMap<Long, ApiRequest>();
	private static Map<String, AsyncCallback> listeners = new ConcurrentHashMap<String, AsyncCallback>();
	/**
	 * Per-instance flag set by the listeners, while socket, state and maps are static and shared
	 * by all instances.
	 */
	boolean connected = false;

	/**
	 * Requires an active network and a connected socket, then returns the connected flag set by
	 * the listeners; if any check fails the result is false.
	 */
	public boolean isConnected() {
		return MessageEngine.isNetworkAvailable(AppHelper.getAppContext())
				&& socket != null && socket.connected() ? connected : false;
	}
	
	public void connect() {
		// Any existing socket is disconnected and dropped first, so only one socket is live.
		if (socket != null) {
			setConnectionState("disconnecting");
			socket.disconnect();
			setConnectionState("");
			socket = null;
		}
		setConnectionState("connecting");
		try {
			SSLContext mySSLContext = SSLContext.getInstance("SSL");
			TrustManager[] trustManagers = new TrustManager[] { new SystemTrustManager(this) };
			mySSLContext.init(null, trustManagers, new SecureRandom());
			IO.Options opts = new IO.Options();
			// forceNew makes a new manager instead of reusing a cached one. Equal minimum and
			// maximum delays give a fixed one-second retry interval.
			opts.forceNew = true;
			opts.reconnection = true;
			opts.reconnectionDelay = RECONNECTION_DELAY;
			opts.reconnectionDelayMax = RECONNECTION_DELAY;
			opts.sslContext = mySSLContext;
			socket = IO.socket(AppHelper.getSocketUrl(), opts);
			// Listeners are attached before socket.connect(), so the first connect or error event
			// is not missed.
			socket.on("connect", new ConnectListener(this))
					.on("disconnect", new DisconnectListener(this))
					.on("connect_timeout", new TimeoutListener(this))
					.on("connect_error", new ConnectErrorListener(this))
					.on("response", new ResponseListener(this))
					.on("trade", new TradeListener(this));
			socket.connect();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void disconnect() {
		if (socket != null) {
			socket.disconnect();
			socket = null;
			setConnectionState("");
		}
	}

	@SuppressWarnings("static-method")
	public int processEvent(String message, String data) {
		return 0;
	}

	public void dispatchMessage(String message, String data) {
		Map<String, Object> response;
		if(message.equals("response")){
			response = ApiRequest.parseResponse(data);
			long tick=0;
			// The tick is read from head.tick as a decimal string. A missing head or tick leaves
			// 0, and the response is dropped.
			if(response.get("head")!=null&&((Map<String,Object>)response.get("head")).get("tick")!=null){
				tick = Long.valueOf((String) ((Map<String, Object>) response.get("head")).get("tick"));
			}
			
			if (tick > 0) {
				// Removing the tick from both maps means a later timeout task finds nothing, so it
				// won't report an error for a request that already got its reply.
				ApiRequest request = pendingRequests.remove(tick);
				queuedRequests.remove(tick);
				if (request != null) {
					request.handleResponse(response);
				}
			}
		}else{
			// Any other message is a push, passed to the listener registered for that event name;
			// with none registered it is dropped.
			AsyncCallback listener=listeners.get(message);
			if(listener!=null){
				listener.forwardResult(ApiRequest.parseResponse(data));
			}
		}
	}
	
	public static String getMessageAction() {
		return "MessageFromService_" + AppHelper.getContext().getPackageName();
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Only broadcasts whose action is MessageFromService_ followed by the package name are
		// handled. The message and content extras become the event name and the payload.
		if (intent.getAction().equalsIgnoreCase(getMessageAction())) {
			Bundle extras = intent.getExtras();
			String message = extras.getString("message");
			String content = extras.getString("content");
			dispatchMessage(message, content);
		}
	}
	
	/**
	 * Queued requests are flushed only on a move into connected from another state, so setting
	 * connected twice flushes once. The new state is stored before the loop, so a resubmitted
	 * request that reaches sendRequest takes the connected path. Requests whose nextRetry() is 3
	 * or more fail with code -2, and the queue is cleared afterwards.
	 */
	public void setConnectionState(String state) {
		boolean shouldPush = false;
		if (!connectionState.equals("connected") && state.equals("connected")) {
			shouldPush = true;
		}
		connectionState = state;
		if (shouldPush) {
			for (ApiRequest request : MessageEngine.queuedRequests.values()) {
				if (request != null && request.nextRetry() < 3) {
					AppHelper.submitRequest(request);
				} else if (request != null) {
					request.handleError(ErrorCodeCache.getInstance().getErrorText(400034), -2);
				}
			}
			queuedRequests.clear();
		}
	}

	public static String getConnectionState() {
		return connectionState;
	}

	public Object sendRequest(final ApiRequest request) {
		try {
			if (socket != null && MessageEngine.getConnectionState().equals("connected")) {
				// Registered before emitting so that a fast reply finds its request. Each call
				// starts its own daemon Timer, which fails the request after 25 seconds unless a
				// reply removed it first.
				pendingRequests.put(request.getTick(), request);
				Timer timer = new Timer(true);
				timer.schedule(new RequestTimeoutTask(this, request), BaseRequest.TIMEOUT_MS);
				socket.emit("request", new Object[] { request.buildEncryptedBody() });
			} else if(request.isQueueable()){
				queuedRequests.put(request.getTick(), request);
				Timer timer = new Timer(true);
				timer.schedule(new PendingTimeoutTask(this, request), BaseRequest.TIMEOUT_MS);
			} else {
				// While not connected, a non-queueable request fails at once with code -2.
				request.handleError(ErrorCodeCache.getInstance().getErrorText(400034), -2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Always null; results arrive through the request's own handlers.
		return null;
	}

	public void addListener(String event, AsyncCallback callback) {
		listeners.put(event, callback);
	}

	public void removeListener(String event) {
		listeners.remove(event);
	}
	
	/**
	 * True if any network reported by ConnectivityManager is in the CONNECTED state. A missing
	 * service or an empty list gives false.
	 */
	public static boolean isNetworkAvailable(Context context) {
		   ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE); 
		   if (conManager != null) {
			   NetworkInfo[] infos = conManager.getAllNetworkInfo();   
		       if (infos != null&&infos.length>0) {   
			        for (int i = 0; i < infos.length; i++) {   
			            if (infos[i].getState() == NetworkInfo.State.CONNECTED) {   
			                return true;   
			            }   
			        }
		            
			   }		   
		   }
		   return false;   
	}
}
