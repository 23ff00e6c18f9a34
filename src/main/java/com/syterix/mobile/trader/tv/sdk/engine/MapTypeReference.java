/*
 * Subclasses Gson's TypeToken so that getType() yields Map<String, Object>, the type UploadTask
 * parses its JSON reply into.
 */
package com.syterix.mobile.trader.tv.sdk.engine;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class MapTypeReference extends TypeToken<Map<String,Object>>{
	final BaseRequest.UploadTask task;
	MapTypeReference(BaseRequest.UploadTask t) {
		this.task=t;
	}
}
