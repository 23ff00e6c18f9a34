/*
 * Sends API calls and uploads images. The static request helpers wrap an action name and its
 * parameter map in an ApiRequest and hand it to AppHelper.submitRequest, returning a cached value
 * only in the blocking mode. Every subclass instance registers itself with ContextHolder when it
 * is constructed, so destroy can clean it up later. uploadFile runs an UploadTask on a background
 * thread; the task posts a signed multipart form with the file, parses the JSON reply with the
 * shared Gson and reports progress, result or error to the callback.
 */
package com.syterix.mobile.trader.tv.sdk.engine;

import android.os.AsyncTask;
import android.util.Base64;

import com.google.gson.Gson;
import com.syterix.mobile.trader.tv.app.ApiRequest;
import com.syterix.mobile.trader.tv.app.AppHelper;
import com.syterix.mobile.trader.tv.app.AsyncCallback;
import com.syterix.mobile.trader.tv.util.ErrorCodeCache;
import com.syterix.mobile.trader.tv.util.FileUtils;
import com.syterix.mobile.trader.tv.util.Md5Helper;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequest {
    protected static Gson gson = new Gson();
	/**
	 * Milliseconds a sent or queued request may wait before MessageEngine's timer tasks fail it;
	 * 25000 gives 25 seconds.
	 */
	public static final int TIMEOUT_MS = 25000;
	
	/**
	 * ContextHolder keys registrations by class name, so only the first instance of each subclass
	 * is kept and later ones are ignored. Construction after ContextHolder.destroy fails, because
	 * getInstance then returns null.
	 */
	public BaseRequest(){
		ContextHolder.getInstance().register(this);
	}
	
	/**
	 * A null data map becomes an empty one, so ApiRequest always gets a map. With sync true the
	 * call returns request.readCache() right after submission; otherwise it returns null and the
	 * result reaches only the callback.
	 */
	public static Object request(String action, Map<String, Object> data, AsyncCallback callback, boolean sync) {
		Map<String, Object> _data = (data == null) ? new HashMap<String, Object>() : data;
		ApiRequest request = ApiRequest.create(action, _data, sync, callback);
		AppHelper.submitRequest(request);
		return (sync) ? request.readCache() : null;
	}
	
	/**
	 * The anim flag is passed to ApiRequest.create and also decides, as sync does in request,
	 * whether readCache() is returned. The queueable flag lets MessageEngine hold the request
	 * while offline instead of failing it at once.
	 */
	public static Object requestWithOptions(String action, Map<String, Object> data, AsyncCallback callback, boolean anim, boolean queueable) {
		Map<String, Object> _data = (data == null) ? new HashMap<String, Object>() : data;
		ApiRequest request = ApiRequest.create(action, _data, anim, queueable, callback);
		AppHelper.submitRequest(request);
		return (anim) ? request.readCache() : null;
	}
	
	public static Object requestAsync(String action, Map<String, Object> data, AsyncCallback callback) {
		return BaseRequest.request(action, data, callback, false);
	}
	
	public static Object requestAsyncWithFlag(String action, Map<String, Object> data, boolean queueable, AsyncCallback callback) {
		return BaseRequest.requestWithOptions(action, data, callback, false, queueable);
	}
	
	public static void registerListener(String event, AsyncCallback callback) {
		AppHelper.addEngineListener(event,callback);
	}
	
	/**
	 * ContextHolder.destroy calls this on every registered instance to release what the subclass
	 * holds.
	 */
	protected abstract void cleanup();
	
	public static void uploadFile(File file, AsyncCallback callback){
		UploadTask task=new UploadTask(callback);
		task.execute(new File[]{file});
	}
	/**
	 * Holds the callback given to uploadFile; a null callback is allowed, and then progress,
	 * result and error are all dropped.
	 */
	static class UploadTask extends AsyncTask<File, Integer, Map<String,Object>>{
		private AsyncCallback callback;
		
		public UploadTask(AsyncCallback callback){
			this.callback=callback;
		}
		
		/**
		 * Only file[0] is sent. Any exception, from opening the connection to parsing the reply,
		 * is printed and leaves the result null, which onPostExecute turns into an error.
		 */
		protected Map<String,Object> upload(File... file){
			Map<String,Object> result = null;
			HttpURLConnection urlConn = null;
        	StringBuilder remoteUrl = new StringBuilder();
        	remoteUrl.append("/").append(FileUtils.generateRandomName()).append(".jpg");
        	// Expiration in Unix seconds, 50000 seconds ahead: a clock at 1,000,000 s gives
        	// 1,050,000.
        	long expiration = System.currentTimeMillis() / 1000 + 50000;
        	// Locale.US keeps weekday and month names in English on any device, and the GMT zone
        	// makes the hours match the literal GMT suffix.
        	SimpleDateFormat format = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            String date = format.format(new Date());
            JSONObject params = new JSONObject();
        	try {
        		params.put("bucket", "example-bucket");
        		params.put("save-key", remoteUrl.toString());
                params.put("expiration", expiration);
                params.put("date", date);
			} catch (JSONException e) {
				e.printStackTrace();
			}
        	// The same Base64 text is sent as the policy form field and fed into the signature, so
        	// the two always agree.
        	String policy = Base64.encodeToString(params.toString().getBytes(), Base64.DEFAULT);
           	// The signature is the MD5 of the policy, an ampersand and the form secret.
           	String sign = Md5Helper.md5Encode(policy + "&YOUR_UPYUN_FORM_API_SECRET");
			try { 
                URL url = new URL("https://v0.api.upyun.com/example-bucket/");
                urlConn = (HttpURLConnection) url.openConnection();
                urlConn.setConnectTimeout(5000); 
                urlConn.setReadTimeout(30000); 
                urlConn.setDoOutput(true);
                urlConn.setDoInput(true);
                urlConn.setUseCaches(false);
                urlConn.setRequestMethod("POST");
                urlConn.setRequestProperty("Connection", "Keep-Alive");
                String boundary="1234567890";
                urlConn.setRequestProperty("Content-Type", "multipart/form-data; " +"boundary=" + boundary);  
                DataOutputStream dos = new DataOutputStream(urlConn.getOutputStream());
                StringBuilder sb=new StringBuilder();
                // Each form field starts with two dashes and the boundary. The policy and
                // signature parts are written in full before the file bytes are streamed.
                sb.append("--").append(boundary).append("\r\n");
                sb.append("Content-Disposition: form-data; name=\"policy\"\r\n");
                sb.append("Content-Type: text/plain; charset=UTF-8\r\n");
                sb.append("Content-Transfer-Encoding: 8bit\r\n\r\n");
                sb.append(policy).append("\r\n");
                sb.append("--").append(boundary).append("\r\n");
                sb.append("Content-Disposition: form-data; name=\"signature\"\r\n");
                sb.append("Content-Type: text/plain; charset=UTF-8\r\n");
                sb.append("Content-Transfer-Encoding: 8bit\r\n\r\n");
                sb.append(sign).append("\r\n");
                sb.append("--").append(boundary).append("\r\n");
                sb.append("Content-Disposition: form-data; name=\"file\"; ");
                sb.append("filename=\"").append(file[0].getName()).append("\"\r\n");
                sb.append("Content-Type: application/octet-stream\r\n");
                sb.append("Content-Transfer-Encoding: binary\r\n\r\n");
                dos.write(sb.toString().getBytes());
                dos.flush();
                FileInputStream fis = new FileInputStream(file[0]);
                byte[] data = new byte[1024];
    			int r1, count = 0;
    			int pre = 0;
                while ((r1 = fis.read(data)) > 0) {
                	dos.write(data, 0, r1);
                	dos.flush();
                	count += r1;
    				// The 100L makes the product a long; in int arithmetic count*100 would
    				// overflow past 21,474,836 bytes. For a 4096-byte file, the first 1024-byte
    				// read gives 25. A callback fires only when the whole percent rises, so there
    				// are at most 100 of them.
    				int progress = (int) (count * 100L / file[0].length());
    				if(progress > pre) {
    					// progress is reported directly from the worker thread
    					onProgressUpdate(Integer.valueOf(progress));
    					pre = progress;
    				}
                } 
                // The closing delimiter, the boundary followed by two dashes, ends the multipart
                // body; the server reply is read only after it.
                dos.write(("\r\n--" + boundary + "--\r\n").getBytes());
                dos.flush();
                InputStream ins = urlConn.getInputStream();
    			ByteArrayOutputStream baos = new ByteArrayOutputStream();
    			int r;
    			while ((r = ins.read(data)) > 0) {
    				baos.write(data, 0, r);
    			}
                byte[] src = baos.toByteArray();
                baos.flush();
    			// The whole reply body is parsed as one JSON object into a String-to-Object map.
    			result=gson.fromJson(new String(src), new MapTypeReference(this).getType());
    			ins.close();
    			baos.close();
	            dos.close();
	            fis.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
				if(urlConn != null) {
					urlConn.disconnect();
				}
			}
            return result;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			if(callback!=null){
				callback.postProgress(values[0].intValue(), "");
			}
		}

		@Override
		protected Map<String, Object> doInBackground(File... params) {
			return this.upload(params);
		}

		/**
		 * Runs on the main thread. A reply with a url key has that path prefixed with the public
		 * host and is posted as the result. A null result, or one without url, posts error -2 with
		 * text from ErrorCodeCache.
		 */
		@Override
		protected void onPostExecute(Map<String, Object> result) {
			if(callback != null && result != null && result.containsKey("url")) {
				result.put("url", "http://example-bucket.example" + result.get("url"));
				callback.postResult(result);
			} else if(callback != null) {
				callback.postError(-2, ErrorCodeCache.getInstance().getErrorText(400034));
			}
		}
	}
}
