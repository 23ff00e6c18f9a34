/*
 * Downloads the update APK over HTTP on whatever thread runs it and writes it under a fixed file
 * name in the external storage root. On a 200 response the body is streamed to disk and
 * InstallApkTask is posted to the UI thread to open the installer. On any other status only the
 * loading indicator is hidden. The target path is stored on the activity first, so InstallApkTask
 * and DownloadReceiver later read the same file.
 */
package com.syterix.mobile.trader.tv.activity;

import android.os.Environment;

import com.syterix.mobile.trader.tv.app.SZCQTVApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class ApkDownloadTask
    implements Runnable
{

    ApkDownloadTask(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void run()
    {
        try
        {
            String url = SZCQTVApplication.updateUrl;
            String storageDir = (new StringBuilder()).append(Environment.getExternalStorageDirectory()).toString();
            // Set before connecting, so apkPath holds this path even when the request later fails.
            activity.apkPath = (new StringBuilder(String.valueOf(storageDir))).append("/").append("ShuZiChanQuanTV.apk").toString();
            HttpURLConnection httpurlconnection = (HttpURLConnection)(new URL(url)).openConnection();
            httpurlconnection.setRequestMethod("GET");
            httpurlconnection.setConnectTimeout(5000);
            if (httpurlconnection.getResponseCode() == 200)
            {
                InputStream inputstream = httpurlconnection.getInputStream();
                File file = new File(activity.apkPath);
                if (file.exists())
                    file.delete();
                BufferedOutputStream bufferedoutputstream = new BufferedOutputStream(new FileOutputStream(file));
                byte buffer[] = new byte[1024];
                do
                {
                    // Copies in 1024-byte chunks. read returns -1 at end of stream, which ends the
                    // loop, and each write covers only the count bytes actually read.
                    int count = inputstream.read(buffer);
                    if (count == -1)
                        break;
                    bufferedoutputstream.write(buffer, 0, count);
                } while (true);
                bufferedoutputstream.close();
                inputstream.close();
                httpurlconnection.disconnect();
                // The install step also hides the loading indicator, so it is posted to the UI
                // thread rather than run on this download thread.
                activity.runOnUiThread(new InstallApkTask(this));
            } else
            {
                activity.runOnUiThread(activity::hideLoading);
            }
        }
        catch (MalformedURLException malformedurlexception)
        {
            // These errors are only logged. Neither UI-thread task is posted, so the loading
            // indicator stays shown.
            malformedurlexception.printStackTrace();
        }
        catch (IOException ioexception)
        {
            ioexception.printStackTrace();
        }
    }

    final MainActivity activity;
}
