/*
 * Delayed step of the back-to-exit sequence. It marks an exit as pending on the activity, reached
 * through the key listener, and then exits the application.
 */
package com.syterix.mobile.trader.tv.activity;

import com.syterix.mobile.trader.tv.app.SZCQTVApplication;

class ExitAppTask
    implements Runnable
{

    ExitAppTask(UpdateDialogKeyListener listener)
    {
        keyListener = listener;
    }

    @Override
    public void run()
    {
        keyListener.activity.exitPending = true;
        SZCQTVApplication.exitApp();
    }

    final UpdateDialogKeyListener keyListener;
}
