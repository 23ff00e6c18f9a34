/*
 * Tests BaseRequest.uploadFile, first against an UploadServer that stores the bytes in a temporary
 * directory, then with no service running, where it must report an error. It reuses
 * ExchangeApiTest's Answer and await to wait for the callbacks.
 */
package com.syterix.mobile.trader.tv.sdk.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syterix.mobile.trader.tv.sdk.api.ExchangeApiTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;

import uploadserver.UploadServer;

@RunWith(RobolectricTestRunner.class)
public class BaseRequestTest {

	/** The upload host reaches the stand-in through the test JVM's hosts file and trust store (surefire's argLine). */
	@Test
	public void uploadFileStoresTheBytesAndHandsBackTheirUrl() throws Exception {
		Path store = Files.createTempDirectory("upload");
		// Port 443 is needed because the upload host is reached by name through the hosts-file
		// mapping. Each upload is written under the store directory.
		UploadServer server = UploadServer.start(443, UploadServer.DEFAULT_SECRET, store.toString());
		try {
			byte[] bytes = new byte[30000];
			// A fixed seed of 7 gives the same 30000 bytes on every run.
			new Random(7).nextBytes(bytes);
			File file = File.createTempFile("photo", ".jpg");
			Files.write(file.toPath(), bytes);
			ExchangeApiTest.Answer upload = new ExchangeApiTest.Answer();
			BaseRequest.uploadFile(file, upload);
			ExchangeApiTest.await(() -> upload.result != null);
			String url = (String) upload.result.get("url");
			// The URL is the bucket host followed by 32 lowercase hex characters and .jpg.
			assertTrue(url, url.matches("http://example-bucket\\.example/[0-9a-f]{32}\\.jpg"));
			// saveKey keeps the leading "/" (for example "/<32 hex>.jpg"), so the file lies at
			// store/example-bucket/<32 hex>.jpg.
			String saveKey = url.substring("http://example-bucket.example".length());
			assertArrayEquals(bytes, Files.readAllBytes(store.resolve("example-bucket" + saveKey)));
			// The last progress reported for a finished upload is 100.
			assertEquals(100, upload.progress);
		} finally {
			server.stop();
		}
	}

	@Test
	public void uploadWithNoServiceReportsAnError() throws Exception {
		File file = File.createTempFile("photo", ".jpg");
		ExchangeApiTest.Answer upload = new ExchangeApiTest.Answer();
		BaseRequest.uploadFile(file, upload);
		ExchangeApiTest.await(() -> upload.code != null);
		// No upload server runs during this test (the first test stops its own in its finally
		// block), and the failure must arrive as code -2.
		assertEquals(-2, (int) upload.code);
	}
}
