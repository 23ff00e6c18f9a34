/*
 * Models one server command: its id, a parameter map, a callback and the bookkeeping around
 * sending it. buildEncryptedBody wraps the params in a head/body envelope and encrypts it through
 * AppHelper, parseResponse reverses that, and handleResponse or handleError turn the parsed result
 * into a postResult or postError call on the callback. Responses can also be kept as files under
 * AppHelper.getCachePath(), named by sign, so one command with one params map always uses the same
 * file for writeCache, readCache and deleteCache. debugMode is static and shared by every request.
 */
package com.syterix.mobile.trader.tv.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.syterix.mobile.trader.tv.sdk.engine.FileUtil;
import com.syterix.mobile.trader.tv.util.ErrorCodeCache;
import com.syterix.mobile.trader.tv.util.ToastUtils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Represents an API request with command, parameters, encryption, and callback.
 */
public class ApiRequest {
    private static boolean debugMode = false;
    private String cmdId = null;
    private Map<String, Object> params = null;
    private boolean encrypt = false;
    private AsyncCallback callback = null;
    /**
     * Set by both factories to the current time in milliseconds plus a random int of either sign;
     * buildEncryptedBody sends it as a string in the head.
     */
    private long tick = 0;
    private int retryCount = 0;
    private boolean queueable = true;

    public boolean isQueueable() { return queueable; }
    public void setQueueable(boolean queueable) { this.queueable = queueable; }
    public void setCmdId(String cmdId) { this.cmdId = cmdId; }
    public void setParams(Map<String, Object> params) { this.params = params; }
    public void setEncrypt(boolean encrypt) { this.encrypt = encrypt; }
    public void setCallback(AsyncCallback callback) { this.callback = callback; }
    public void setTick(long tick) { this.tick = tick; }
    public String getCmdId() { return cmdId; }
    public Map<String, Object> getParams() { return params; }
    public boolean isEncrypt() { return encrypt; }
    public AsyncCallback getCallback() { return callback; }
    public long getTick() { return tick; }
    public int getRetryCount() { return retryCount; }
    /**
     * Returns the count before incrementing, so the first call gives 0 and leaves retryCount at 1.
     */
    public int nextRetry() { return retryCount++; }
    public static boolean isDebugMode() { return debugMode; }
    public static void setDebugMode(boolean debugMode) { ApiRequest.debugMode = debugMode; }

    /**
     * Unlike the other factory, this one sets queueable from its argument; the other leaves it at
     * its default of true.
     */
    public static ApiRequest create(String cmd, Map<String, Object> parameters, boolean encrypt, boolean queueable, AsyncCallback callback) {
        ApiRequest request = new ApiRequest();
        request.setCmdId(cmd);
        request.setParams(parameters);
        request.setEncrypt(encrypt);
        request.setCallback(callback);
        request.setQueueable(queueable);
        request.setTick(System.currentTimeMillis() + new Random().nextInt());
        return request;
    }

    public static ApiRequest create(String cmd, Map<String, Object> parameters, boolean encrypted, AsyncCallback callback) {
        ApiRequest request = new ApiRequest();
        request.setCmdId(cmd);
        request.setParams(parameters);
        request.setEncrypt(encrypted);
        request.setCallback(callback);
        request.setTick(System.currentTimeMillis() + new Random().nextInt());
        return request;
    }

    /**
     * Returns the "data" entry of the cached response, or null when the key can't be built, the
     * file can't be read or parsing fails. The file goes through parseResponse, so it must hold
     * text in the encrypted form decryptText accepts; writeCache stores body as given.
     */
    public Object readCache() {
        Object result = null;
        String cacheKey = sign(cmdId, params);
        if (cacheKey != null) {
            String dataStr = FileUtil.readFile(AppHelper.getCachePath() + cacheKey);
            if (dataStr != null) {
                Map<String, Object> resp = parseResponse(dataStr);
                if (resp != null) {
                    result = resp.get("data");
                }
            }
        }
        return result;
    }

    /**
     * The hex comes from BigInteger, which drops leading zeros, so a result can be shorter than 32
     * characters. Any exception, including one from a null content, gives null. getBytes uses the
     * platform default charset.
     */
    public static String md5(String content) {
        String result = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(content.getBytes());
            result = new BigInteger(1, md.digest()).toString(16);
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * The cache key depends on cmdId and on the string gson.toJson produces for params. The same
     * command with different params gives a different file.
     */
    public static String sign(String cmdId, Map<String, Object> params) {
        Gson gson = new Gson();
        // Gson writes a map's entries in its iteration order, so two maps with equal entries but a
        // different iteration order give different keys; a null map becomes the text "null".
        String paramsJson = gson.toJson(params);
        return md5(cmdId + paramsJson);
    }

    public static boolean writeCache(String cmdId, Map<String, Object> params, String body) {
        String cacheKey = sign(cmdId, params);
        // A null key means md5 failed; report failure without touching the disk.
        if (cacheKey == null) return false;
        return FileUtil.writeText(AppHelper.getCachePath() + cacheKey, body);
    }

    public static boolean deleteCache(String cmdId, Map<String, Object> params) {
        String cacheKey = sign(cmdId, params);
        return FileUtil.deleteFile(AppHelper.getCachePath() + cacheKey);
    }

    public String buildEncryptedBody() {
        Map<String, Object> root = new HashMap<>();
        Map<String, Object> head = new HashMap<>();
        root.put("head", head);
        String appKey = AppHelper.getAppKey();
        String userId = AppHelper.ensureSetup();
        String accessCode = AppHelper.getSessionId();
        head.put("appKey", appKey);
        head.put("version", "1.0");
        // The head always says isEncrypt true, whatever the encrypt field holds.
        head.put("isEncrypt", true);
        head.put("userId", userId);
        head.put("cmd_id", cmdId);
        head.put("tick", tick + "");
        head.put("terminal_type", "ANDROID");
        head.put("access_code", accessCode);
        // The params map goes in unchanged as the body and is serialized with the head by
        // AppHelper.toJson before encryption.
        root.put("body", params);
        return AppHelper.encryptText(AppHelper.toJson(root));
    }

    public static Map<String, Object> parseResponse(String encryptedData) {
        String decrypted = AppHelper.decryptText(encryptedData);
        // Returns null rather than parsing when decryption yields nothing.
        if (decrypted == null) return null;
        return (Map) AppHelper.fromJson(decrypted, Map.class);
    }

    /**
     * Does nothing without a callback. A response without a "head" entry, including null, is
     * reported as code -2 "bad response"; otherwise head.success selects postResult or postError.
     */
    public void handleResponse(Map<String, Object> response) {
        if (callback != null) {
            if (response != null && response.containsKey("head")) {
                Map<String, Object> head = (Map<String, Object>) response.get("head");
                Map<String, Object> body;
                if (response.get("body") != null) {
                    body = (Map<String, Object>) response.get("body");
                } else {
                    // A missing body becomes an empty map so the success path can still attach
                    // _params.
                    body = new HashMap<>();
                }
                boolean success = (Boolean) head.get("success");
                if (success) {
                    // The request's own params ride along under "_params" so the callback can tell
                    // which query produced this body.
                    body.put("_params", params);
                    callback.postResult(body);
                } else {
                    // desc is expected as "code:message". For example, "1001:Bad input" gives code
                    // 1001 and message "Bad input". Without a colon the whole desc is the message,
                    // and the message keeps any later colon. A non-numeric prefix leaves the code at 0.
                    String desc = String.valueOf(head.get("desc"));
                    String[] parts = desc.split(":", 2);
                    int code = 0;
                    if (parts.length > 0) {
                        try {
                            code = Integer.valueOf(parts[0]);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    String message = parts.length > 1 ? parts[1] : desc;
                    callback.postError(code, message);
                }
            } else {
                callback.postError(-2, "bad response");
            }
        }
    }

    /**
     * Takes message before code, the reverse of postError. The callback hears the error first;
     * only code -2 also shows a toast, whose text is looked up in ErrorCodeCache by one of two
     * codes chosen by isNetworkAvailable. The -2 from handleResponse does not pass through here,
     * so it shows no toast.
     */
    public void handleError(String message, int code) {
        if (callback != null) {
            callback.postError(code, message);
        }
        if (code == -2) {
            if (isNetworkAvailable(AppHelper.getAppContext())) {
                ToastUtils.showAutoToast(AppHelper.getAppContext(), ErrorCodeCache.getInstance().getErrorText(400034));
            } else {
                ToastUtils.showAutoToast(AppHelper.getAppContext(), ErrorCodeCache.getInstance().getErrorText(400053));
            }
        }
    }

    /**
     * True as soon as any network reported by the ConnectivityManager is CONNECTED; false when
     * there is no manager, no network list, or none connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null && info.length > 0) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
