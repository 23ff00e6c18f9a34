/*
 * Reacts to system download broadcasts for the activity, and both paths hide the loading indicator
 * first. On completion it asks the activity's DownloadManager for the file of the recorded
 * downloadId and opens it in the package installer. When the download notification is clicked, it
 * opens the file at apkPath instead.
 */
package com.syterix.mobile.trader.tv.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

class DownloadReceiver extends BroadcastReceiver
{

    DownloadReceiver(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent.getAction().equals("android.intent.action.DOWNLOAD_COMPLETE"))
        {
            activity.hideLoading();
            Uri uri = activity.downloadManager.getUriForDownloadedFile(activity.downloadId);
            // A null Uri, returned for an unsuccessful or unknown download, skips the installer
            // launch.
            if (uri != null)
            {
                Intent intent1 = new Intent("android.intent.action.VIEW");
                intent1.setDataAndType(uri, "application/vnd.android.package-archive");
                // NEW_TASK is needed because the intent starts from the application context rather
                // than an activity. The read grant lets the installer open the content Uri.
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.appContext.startActivity(intent1);
            }
        } else
        if (intent.getAction().equals("android.intent.action.DOWNLOAD_NOTIFICATION_CLICKED"))
        {
            activity.hideLoading();
            Intent intent2 = new Intent("android.intent.action.VIEW");
            intent2.setDataAndType(Uri.parse((new StringBuilder("file://")).append(activity.apkPath).toString()), "application/vnd.android.package-archive");
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.appContext.startActivity(intent2);
        }
    }

    final MainActivity activity;
}
