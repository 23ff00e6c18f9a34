/*
 * Supplies the trust manager for the engine's SSLContext, passing every check to the platform's
 * X509 trust manager found at construction.
 */
package com.syterix.mobile.trader.tv.sdk.engine;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// Validates certificates against the platform's default trust store.
class SystemTrustManager implements X509TrustManager {
	final MessageEngine engine;
	private final X509TrustManager platformManager;

	SystemTrustManager(MessageEngine engine) {
		this.engine = engine;
		this.platformManager = findPlatformManager();
	}

	/**
	 * Initializing the factory with a null KeyStore selects the system default certificates. The
	 * first X509TrustManager found is used; null is returned if none exists or the factory fails.
	 */
	private static X509TrustManager findPlatformManager() {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		// Without a platform manager every chain is rejected rather than accepted.
		if (platformManager == null) {
			throw new CertificateException("No trust manager available");
		}
		platformManager.checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		if (platformManager == null) {
			throw new CertificateException("No trust manager available");
		}
		platformManager.checkServerTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		// Gives an empty array when there is no platform manager, so callers never receive null.
		return platformManager == null ? new X509Certificate[0] : platformManager.getAcceptedIssuers();
	}
}
