/*
 * Runnable that calls the activity's checkUpdate when run, so the check can be posted or
 * scheduled.
 */
package com.syterix.mobile.trader.tv.activity;

class CheckUpdateTask
    implements Runnable
{

    CheckUpdateTask(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void run()
    {
        activity.checkUpdate();
    }

    final MainActivity activity;
}
