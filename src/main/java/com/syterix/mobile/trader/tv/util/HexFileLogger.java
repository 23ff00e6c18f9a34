/*
 * Converts between byte arrays and lowercase hex strings, and writes timestamped lines to a log
 * file in an APPLOG directory. The stream returned by openLogFile, null on failure, is passed to
 * writeLogLine, which skips null; neither method closes it.
 */
package com.syterix.mobile.trader.tv.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

public class HexFileLogger {

    /**
     * hex转byte数组
     */
    public static byte[] hexToBytes(String str) {
        int len = str.length();
        // Odd-length input returns null. A bad pair such as "zz" prints a stack trace and leaves
        // that byte 0. "0aff" gives {10, -1}, since 255 cast to byte is -1.
        if (len % 2 == 1) {
            return null;
        } else {
            byte[] bytes = new byte[len / 2];
            for (int i = 0; i != len / 2; i++) {
                String subStr = str.substring(i * 2, i * 2 + 2);
                try {
                    bytes[i] = (byte) Integer.parseInt(subStr, 16);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            return bytes;
        }

    }

    /**
     * byte数组转成16进制String
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer hexString = new StringBuffer();
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];

            // Each byte yields exactly two characters: -1 becomes 255 and then "ff", while 10 is
            // padded to "0a".
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                hexString.append("0");
            }
            hexString.append(Integer.toHexString(digital));
        }
        return hexString.toString();
    }

    public static FileOutputStream openLogFile(String fileName) {
        FileOutputStream outputStream = null;
        try {
            File logPath = null;
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                logPath = Environment.getExternalStorageDirectory();
            }
            logPath = new File(logPath + File.separator + "APPLOG");
            if (!logPath.exists()) {
                logPath.mkdir();
            }
            logPath = new File(logPath + File.separator + fileName);
            // The file is opened without append, so an existing file of that name is truncated;
            // any exception is swallowed and null is returned.
            outputStream = new FileOutputStream(logPath);

        } catch (Exception e) {
        }
        return outputStream;
    }

    public static void writeLogLine(FileOutputStream outputStream, String line) {
        if (outputStream != null) {
            try {
                // Each line gets a Date.toString() prefix, is encoded with the platform default
                // charset and is flushed at once; write errors are ignored.
                line = new Date() + ":" + line + "\n";
                outputStream.write(line.getBytes());
                outputStream.flush();
            } catch (Exception e) {
            }
        }
    }
}
