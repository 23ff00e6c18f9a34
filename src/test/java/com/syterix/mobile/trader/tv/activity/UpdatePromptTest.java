/*
 * Tests MainActivity's update prompt. The prompt is fed by system properties named "online." plus
 * each entry of PARAMS, which are set before the activity is built. The tests serve a package, or
 * refuse one, from a JDK HttpServer bound to a free local port. They then click the update button
 * and idle the main looper until the app reacts. tearDown clears every property and stops the
 * server, so one test's settings never reach the next.
 */
package com.syterix.mobile.trader.tv.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.syterix.mobile.trader.tv.R;
import com.syterix.mobile.trader.tv.util.ErrorCodeCache;
import com.syterix.mobile.trader.tv.util.ToastUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {
	/**
	 * The same five names are set by start and cleared by tearDown.
	 */
	private static final String[] PARAMS = {"new_version_code", "new_version_name", "update_content", "update_mode", "url"};
	private HttpServer http;

	@After
	public void tearDown() {
		for (String name : PARAMS) {
			System.clearProperty("online." + name);
		}
		if (http != null) {
			http.stop(0);
		}
	}

	private static MainActivity start(String versionCode, String mode, String url) {
		// These must be set before setup(), because each test looks for the prompt straight after
		// start returns, so the prompt comes from these values during startup.
		System.setProperty("online.new_version_code", versionCode);
		System.setProperty("online.new_version_name", "1.1");
		System.setProperty("online.update_content", "Faster charts");
		System.setProperty("online.update_mode", mode);
		System.setProperty("online.url", url);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Picks the showing dialog that holds tv_version_name, skipping other dialogs such as loading
	 * ones, and returns null if there is none.
	 */
	private static Dialog updateDialog() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && dialog.findViewById(R.id.tv_version_name) != null) {
				return dialog;
			}
		}
		return null;
	}

	@Test
	public void newerVersionPromptsAndUpdateInstallsTheDownload() throws Exception {
		byte[] apk = "served package bytes".getBytes();
		// Port 0 binds a free port, which is read back through getAddress().getPort() to build the
		// URL.
		http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		http.createContext("/app.apk", exchange -> {
			exchange.sendResponseHeaders(200, apk.length);
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(apk);
			}
		});
		http.start();
		// Version code "2" with an empty mode gives the prompt that keeps its delay button.
		MainActivity activity = start("2", "", "http://localhost:" + http.getAddress().getPort() + "/app.apk");

		Dialog dialog = updateDialog();
		assertNotNull(dialog);
		assertEquals("1.1", ((TextView) dialog.findViewById(R.id.tv_version_name)).getText().toString());
		assertEquals("Faster charts", ((TextView) dialog.findViewById(R.id.tv_update_content)).getText().toString());
		View update = dialog.findViewById(R.id.btn_update), delay = dialog.findViewById(R.id.btn_delay);
		assertEquals(View.VISIBLE, delay.getVisibility());
		// Idling runs the pending layout pass, so the button bounds checked next are real.
		shadowOf(Looper.getMainLooper()).idle();
		// the prompt keeps its width: both buttons whole inside it, side by side
		assertTrue(update.getLeft() >= 0 && delay.getRight() <= ((View) delay.getParent()).getWidth());

		update.performClick();
		Intent install = null;
		// Polls for up to 200 × 50 ms, about 10 seconds, idling the looper each time so the
		// download's completion work posted to the main thread can run.
		for (int i = 0; i < 200 && install == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			install = shadowOf(activity).getNextStartedActivity();
		}
		assertNotNull(install);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The install intent's data is a file path, and the file must hold exactly the served
		// bytes.
		assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}

	@Test
	public void updateWithNoPackageAtTheUrlInstallsNothing() throws Exception {
		CountDownLatch asked = new CountDownLatch(1);
		http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		http.createContext("/app.apk", exchange -> {
			// Length -1 sends a 404 with no body; the latch counts down after the exchange closes,
			// so the await below returns once the answer was sent.
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			asked.countDown();
		});
		http.start();
		MainActivity activity = start("2", "", "http://localhost:" + http.getAddress().getPort() + "/app.apk");
		updateDialog().findViewById(R.id.btn_update).performClick();
		assertTrue(asked.await(10, TimeUnit.SECONDS));
		// The pause and idle let the app handle the failed download before the checks that nothing
		// was started and the dialog closed.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void forcedUpdateHidesDelayAndBackPostsExit() {
		// Mode "all" gives the forced prompt; the URL is never fetched because the test does not
		// click update.
		MainActivity activity = start("2", "all", "http://localhost:1/none.apk");
		Dialog dialog = updateDialog();
		assertEquals(View.GONE, dialog.findViewById(R.id.btn_delay).getVisibility());
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		// Back on the forced prompt leaves it open, marks an exit as pending and shows the toast
		// text that ErrorCodeCache holds for that code.
		assertTrue(activity.exitPending);
		assertTrue(dialog.isShowing());
		TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_auto_content);
		assertEquals(ErrorCodeCache.getInstance().getErrorText(400013), toast.getText().toString());
	}

	@Test
	public void autoToastShowsWhenNoTaskIsReported() {
		// Replaces the task list that TestSZCQTVApplication reports with an empty one, for this
		// test only.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setTasks(List.of());
		ToastUtils.showAutoToast(RuntimeEnvironment.getApplication(), "plain text");
		shadowOf(Looper.getMainLooper()).idle();
		TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_auto_content);
		assertEquals("plain text", toast.getText().toString());
	}

	@Test
	public void versionNotAboveOursShowsNoPrompt() {
		// A version code of "1" must produce no prompt at all.
		start("1", "", "");
		assertNull(updateDialog());
	}
}
