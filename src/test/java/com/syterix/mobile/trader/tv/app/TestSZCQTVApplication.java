package com.syterix.mobile.trader.tv.app;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.security.Security;

/**
 * The host's part under Robolectric, which picks this class for the manifest's application: the
 * "BC" provider that Android has and the JVM lacks, then the app's own start.
 */
public class TestSZCQTVApplication extends SZCQTVApplication {

	@Override
	public void onCreate() {
		if (Security.getProvider("BC") == null) {
			Security.addProvider(new BouncyCastleProvider());
		}
		super.onCreate();
	}
}
