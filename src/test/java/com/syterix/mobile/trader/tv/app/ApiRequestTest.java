/*
 * Calls ApiRequest's response handling and cache directly. A hand-made callback stores whatever
 * postResult or postError delivers into fields that the tests read. answer builds a response map
 * whose head holds success and desc, next to a body.
 */
package com.syterix.mobile.trader.tv.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
	private Map<String, Object> result;
	private int errorCode;
	private String errorMessage;

	/**
	 * A fresh callback and fresh fields exist for each test, so values left unset stay null or 0.
	 */
	private final AsyncCallback callback = new AsyncCallback() {
		@Override
		public void postResult(Map<String, Object> data) {
			result = data;
		}

		@Override
		public void postError(int code, String message) {
			errorCode = code;
			errorMessage = message;
		}
	};

	private static Map<String, Object> answer(boolean success, String desc, Map<String, Object> body) {
		Map<String, Object> head = new HashMap<>();
		head.put("success", success);
		head.put("desc", desc);
		Map<String, Object> response = new HashMap<>();
		response.put("head", head);
		response.put("body", body);
		return response;
	}

	@Test
	public void successHandsBodyWithParams() {
		Map<String, Object> params = AppHelper.buildMap("ciid", "600001");
		Map<String, Object> body = AppHelper.buildMap("result", "ok");
		// On success the callback gets the body, with the request's params map attached under
		// "_params" as the same instance.
		ApiRequest.create("queryRealTimeData", params, false, callback).handleResponse(answer(true, "", body));
		assertEquals("ok", result.get("result"));
		assertSame(params, result.get("_params"));
	}

	@Test
	public void failureSplitsCodeAndMessage() {
		// A failed head's desc "1001:Bad input" is split at the colon into code 1001 and message
		// "Bad input".
		ApiRequest.create("x", new HashMap<>(), false, callback).handleResponse(answer(false, "1001:Bad input", null));
		assertEquals(1001, errorCode);
		assertEquals("Bad input", errorMessage);
	}

	@Test
	public void cachedAnswerBelongsToItsOwnParams() {
		Map<String, Object> params = AppHelper.buildMap("name", "黄金一号");
		// Stores the encrypted JSON under the method and params; readCache decrypts it and returns
		// the data field, "one".
		ApiRequest.writeCache("queryAllData", params, AppHelper.encryptText("{\"data\":\"one\"}"));
		assertEquals("one", ApiRequest.create("queryAllData", params, false, callback).readCache());
		// the same length in characters, another last character: another cache file
		assertNull(ApiRequest.create("queryAllData", AppHelper.buildMap("name", "黄金二号"), false, callback).readCache());
	}

	@Test
	public void missingHeadIsBadResponse() {
		// A response map without a head is reported as error code -2.
		ApiRequest.create("x", new HashMap<>(), false, callback).handleResponse(new HashMap<>());
		assertEquals(-2, errorCode);
	}
}
