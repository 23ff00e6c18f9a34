package com.syterix.mobile.trader.tv.base;

import android.app.Activity;

/**
 * 通用Activity的壳
 */
public class ContainerActivity extends Activity {
}
