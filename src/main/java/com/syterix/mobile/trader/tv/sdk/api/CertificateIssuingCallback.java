/*
 * Passes the caller's callback to AsyncCallback, adding nothing; queryCertificateIssuing uses it.
 */
package com.syterix.mobile.trader.tv.sdk.api;

import com.syterix.mobile.trader.tv.app.AsyncCallback;

class CertificateIssuingCallback extends AsyncCallback {
    CertificateIssuingCallback(AsyncCallback callback) {
        super(callback);
    }
}
