/*
 * Holds one custom permission string for broadcasts, grouped under a nested Permission class.
 */
package com.syterix.mobile.trader.tv;

public final class IntentConstants {

    public static final class Permission {
        public static final String BROADCAST_PERMISSION = "com.syterix.mobile.trade.tv.permissions.FYB_BROADCAST";
    }

}
