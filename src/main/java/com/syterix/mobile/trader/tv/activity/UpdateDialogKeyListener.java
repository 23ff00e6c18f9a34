/*
 * Handles the back key in the update dialog. When exitOnBack is set, back shows a notice,
 * schedules ExitAppTask three seconds later and consumes the key. Otherwise back closes the dialog
 * and returns false, so the key is passed on.
 */
package com.syterix.mobile.trader.tv.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.syterix.mobile.trader.tv.util.ErrorCodeCache;
import com.syterix.mobile.trader.tv.util.ToastUtils;

class UpdateDialogKeyListener
    implements DialogInterface.OnKeyListener
{

    UpdateDialogKeyListener(MainActivity mainactivity, boolean flag)
    {
        activity = mainactivity;
        exitOnBack = flag;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        // Back key
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (exitOnBack)
            {
                ToastUtils.showAutoToast(activity, ErrorCodeCache.getInstance().getErrorText(400013));
                // onKey fires for both the down and up event of a press. exitPending keeps those
                // events, and repeated presses within the three seconds, from scheduling more exit
                // tasks.
                if (!activity.exitPending)
                {
                    activity.exitPending = true;
                    activity.mainHandler.postDelayed(new ExitAppTask(this), 3000L);
                }
                return true;
            }
            activity.dismissUpdateDialog();
        }
        return false;
    }

    final MainActivity activity;
    private final boolean exitOnBack;
}
