/*
 * Activity shell that shows a single StockFragment filling the content area, passing the launching
 * intent's extras through as its arguments.
 */
package com.syterix.mobile.trader.tv.base;

import android.app.Activity;
import android.os.Bundle;

import com.syterix.mobile.trader.tv.fragment.market.StockFragment;

/**
 * 通用Activity的壳
 */
public class ContainerActivity extends Activity {
	/**
	 * Shows a StockFragment for the stock the intent carries as JSON under "nihao".
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs only on first creation; after recreation the FragmentManager restores the
		// existing fragment, and adding again would stack a second copy.
		if (savedInstanceState == null) {
			StockFragment fragment = new StockFragment();
			fragment.setArguments(getIntent().getExtras());
			getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		}
	}
}
