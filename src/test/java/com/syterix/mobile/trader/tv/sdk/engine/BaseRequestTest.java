package com.syterix.mobile.trader.tv.sdk.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syterix.mobile.trader.tv.app.AsyncCallback;
import com.syterix.mobile.trader.tv.sdk.api.ExchangeApiTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Random;

import uploadserver.UploadServer;

@RunWith(RobolectricTestRunner.class)
public class BaseRequestTest {

	static class Upload extends AsyncCallback {
		volatile Map<String, Object> result;
		volatile int progress;

		@Override
		public void postResult(Map<String, Object> data) {
			result = data;
		}

		@Override
		public void postProgress(int progress, String msg) {
			this.progress = progress;
		}
	}

	/** The upload host reaches the stand-in through the test JVM's hosts file and trust store (surefire's argLine). */
	@Test
	public void uploadFileStoresTheBytesAndHandsBackTheirUrl() throws Exception {
		Path store = Files.createTempDirectory("upload");
		UploadServer server = UploadServer.start(443, UploadServer.DEFAULT_SECRET, store.toString());
		try {
			byte[] bytes = new byte[30000];
			new Random(7).nextBytes(bytes);
			File file = File.createTempFile("photo", ".jpg");
			Files.write(file.toPath(), bytes);
			Upload upload = new Upload();
			BaseRequest.uploadFile(file, upload);
			ExchangeApiTest.await(() -> upload.result != null);
			String url = (String) upload.result.get("url");
			assertTrue(url, url.matches("http://example-bucket\\.example/[0-9a-f]{32}\\.jpg"));
			String saveKey = url.substring("http://example-bucket.example".length());
			assertArrayEquals(bytes, Files.readAllBytes(store.resolve("example-bucket" + saveKey)));
			assertEquals(100, upload.progress);
		} finally {
			server.stop();
		}
	}
}
