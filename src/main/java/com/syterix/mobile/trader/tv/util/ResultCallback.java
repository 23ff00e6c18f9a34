package com.syterix.mobile.trader.tv.util;

/**
 * A result callback that an adapter may hold.
 */
public interface ResultCallback {
}
