/*
 * Hides the loading indicator, then opens the downloaded APK at the activity's stored path through
 * an ACTION_VIEW intent started on the activity's application context.
 */
package com.syterix.mobile.trader.tv.activity;

import android.content.Intent;
import android.net.Uri;

class InstallApkTask
    implements Runnable
{

    InstallApkTask(ApkDownloadTask task)
    {
        downloader = task;
    }

    @Override
    public void run()
    {
        downloader.activity.hideLoading();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(Uri.parse((new StringBuilder("file://")).append(downloader.activity.apkPath).toString()), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        downloader.activity.appContext.startActivity(intent);
    }

    final ApkDownloadTask downloader;
}
