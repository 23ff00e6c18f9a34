/*
 * Reads and writes whole files by path. A failed read or write triggers AppHelper.createDirs and
 * one retry, so a missing app directory is created on first use. A second failure yields null or
 * false.
 */
package com.syterix.mobile.trader.tv.sdk.engine;

import com.syterix.mobile.trader.tv.app.AppHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Scanner;

public class FileUtil {
	/**
	 * Creates only the last path segment; returns false if it already exists or a parent is
	 * missing.
	 */
	public static boolean makeDirectory(String dirPath) {
		return new File(dirPath).mkdir();
	}
	
	public static String readFile(String filePath) {
		String result = null;
        // The \A delimiter matches only at the start of input, so next() returns the whole file.
        // An empty file gives an empty string rather than null.
        try (Scanner s = new Scanner(new File(filePath), "UTF-8").useDelimiter("\\A")) {
            result = s.hasNext() ? s.next() : "";
        }catch (Exception ex) {
            AppHelper.createDirs();
            try (Scanner s = new Scanner(new File(filePath), "UTF-8").useDelimiter("\\A")) {
                result = s.hasNext() ? s.next() : "";
            } catch (Exception e) {
            	result=null;
            }
        }
        return  result;
    }
	
	public static boolean writeText(String filePath, String data) {
		boolean result;
		try {
			// FileOutputStream truncates an existing file, so the text replaces its contents.
			PrintStream out = new PrintStream(new FileOutputStream(filePath));
			out.print(data);
			out.close();
			result = true;
		} catch (Exception ex) {
			AppHelper.createDirs();
			try {
				PrintStream out = new PrintStream(new FileOutputStream(filePath));
				out.print(data);
				out.close();
				result = true;
			} catch (Exception e) {
				result = false;
			}
		}
		return result;
	}
	
	public static boolean writeBytes(String filePath, byte[] data) {
		boolean result;
		try {
			FileOutputStream out = new FileOutputStream(filePath);
			out.write(data);
			out.close();
			result = true;
		} catch (Exception ex) {
			AppHelper.createDirs();
			try {
				FileOutputStream out = new FileOutputStream(filePath);
				out.write(data);
				out.close();
				result = true;
			} catch (Exception e) {
				result = false;
			}
		}
		return result;
	}

	/**
	 * Returns false if the file doesn't exist or can't be deleted; a directory is deleted only
	 * when it is empty.
	 */
	public static boolean deleteFile(String filePath) {
		File file = new File(filePath);
		return file.delete();
	}
}
