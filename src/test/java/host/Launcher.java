package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syterix.mobile.trader.tv.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import quoteserver.QuoteServer;

/**
 * The host's part of a start under Robolectric, as a TV's launcher and system would do it: the
 * application from the manifest (Robolectric creates it), the stand-in quote server beside it, the
 * launcher activity or the one that -Dactivity names (with -Dextra.NAME=VALUE string extras, as
 * "am start" gives them), the main looper running while answers and pushes arrive, the remote keys
 * of -Dkeys delivered to the window in front, started activities followed, and at the end the
 * visible texts of the screen in front printed and a PNG of it written to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class Launcher {
	private static QuoteServer server;
	private final Deque<Activity> screens = new ArrayDeque<>();

	@BeforeClass
	public static void startQuoteServer() {
		server = QuoteServer.start(18093, "QuoteStandInKey1", System.getProperty("data", "stubs/market.json"));
	}

	@AfterClass
	public static void stopQuoteServer() {
		server.stop();
	}

	@Test
	public void run() throws Exception {
		Intent intent = new Intent();
		Class<?> first = Class.forName(System.getProperty("activity", MainActivity.class.getName()));
		for (String name : System.getProperties().stringPropertyNames()) {
			if (name.startsWith("extra.")) {
				intent.putExtra(name.substring("extra.".length()), System.getProperty(name));
			}
		}
		open(first, intent);
		runFor(Long.getLong("wait", 4000));
		String keys = System.getProperty("keys", "");
		for (String key : keys.split(",")) {
			if (!key.trim().isEmpty()) {
				press(KeyEvent.keyCodeFromString("KEYCODE_" + key.trim()));
				runFor(Long.getLong("pause", 1500));
			}
		}
		View front = frontWindow();
		StringBuilder texts = new StringBuilder();
		collectTexts(front, texts);
		System.out.println("== " + screens.peek().getClass().getSimpleName() + (front == screens.peek().getWindow().getDecorView() ? "" : " (dialog)"));
		System.out.print(texts);
		System.out.println("== focus: " + front.findFocus());
		writePng(front, new File("target/screen.png"));
	}

	@SuppressWarnings("unchecked")
	private void open(Class<?> activityClass, Intent intent) {
		Activity activity = Robolectric.buildActivity((Class<Activity>) activityClass, intent).setup().get();
		// a TV has no touch screen: its windows are out of touch mode, so views take focus from the remote
		activity.getWindow().getDecorView().requestFocusFromTouch();
		screens.push(activity);
	}

	/** Lets the main looper run for that long, opening each activity that the one in front starts. */
	private void runFor(long millis) throws Exception {
		long end = SystemClock.uptimeMillis() + millis;
		long wallEnd = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < wallEnd) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent started = shadowOf(screens.peek()).getNextStartedActivity();
			if (started != null && started.getComponent() != null) {
				open(Class.forName(started.getComponent().getClassName()), started);
			}
			while (screens.size() > 1 && screens.peek().isFinishing()) {
				screens.pop();
			}
			Thread.sleep(50);
		}
		if (SystemClock.uptimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(end - SystemClock.uptimeMillis()));
		}
	}

	private View frontWindow() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			return dialog.getWindow().getDecorView();
		}
		return screens.peek().getWindow().getDecorView();
	}

	private void press(int keyCode) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, keyCode);
		if (dialog != null && dialog.isShowing()) {
			dialog.dispatchKeyEvent(down);
			dialog.dispatchKeyEvent(up);
		} else {
			screens.peek().dispatchKeyEvent(down);
			screens.peek().dispatchKeyEvent(up);
		}
	}

	private static void collectTexts(View view, StringBuilder out) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectTexts(group.getChildAt(i), out);
			}
		}
	}

	private static void writePng(View view, File file) throws Exception {
		View screen = view.getRootView();
		int width = Math.max(screen.getWidth(), 1);
		int height = Math.max(screen.getHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== screen: " + file.getPath());
	}
}
