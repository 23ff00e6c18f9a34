/*
 * Stand-in for Umeng's update SDK, which can't be had here: every call does nothing.
 */
package com.umeng.update;

public class UmengUpdateAgent {

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }
}
