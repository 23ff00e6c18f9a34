/*
 * Uses a plain ServerSocket on port 18093 to see the app connect. It checks the socket URL and app
 * key read from the manifest, and checks that AppHelper's encryption matches AesCipher with the
 * expected key and decrypts back. It also checks that stopping the engine and starting it again
 * opens a new connection.
 */
package com.syterix.mobile.trader.tv.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.syterix.mobile.trader.tv.sdk.engine.MessageEngine;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {
	private static ServerSocket quoteServer;

	@BeforeClass
	public static void listenAtSocketUrl() throws Exception {
		quoteServer = new ServerSocket(18093);
		// accept gives up after 15 seconds, so a connection that never comes fails the test
		// instead of hanging it.
		quoteServer.setSoTimeout(15000);
	}

	@AfterClass
	public static void close() throws Exception {
		quoteServer.close();
	}

	@Test
	public void startReadsManifestSettingsAndConnects() throws Exception {
		assertEquals("http://localhost:18093", AppHelper.getSocketUrl());
		assertEquals("10001", AppHelper.getAppKey());

		String plain = "{\"head\":{\"tick\":\"1\"}}";
		String sent = AppHelper.encryptText(plain);
		assertNotNull(sent);
		assertNotEquals(plain, sent);
		// the native library encrypts with the key that Init got from the manifest
		assertEquals(AesCipher.encrypt(plain, "QuoteStandInKey1"), sent);
		assertEquals(plain, AppHelper.decryptText(sent));

		// the app connects to the socket URL within the accept's timeout
		quoteServer.accept().close();
	}

	@Test
	public void stopEngineDisconnectsAndStartEngineConnectsAgain() throws Exception {
		AppHelper.stopEngine();
		// After stopEngine the connection state reads as an empty string.
		assertEquals("", MessageEngine.getConnectionState());
		AppHelper.startEngine();
		// Passes only if the restarted engine connects again; the accepted socket is closed
		// straight away.
		quoteServer.accept().close();
	}
}
