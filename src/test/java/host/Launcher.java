/*
 * Starts the app under Robolectric the way a TV would, then prints what ends up on screen.
 * startQuoteServer brings up the QuoteServer before run opens the first activity. runFor then
 * keeps the main looper going and follows the app. Each pass opens the activities it starts,
 * prints its toasts, gives newly laid-out SurfaceViews their surfaces and drops finished
 * activities. press sends each remote key to front(), the showing dialog or the activity on top of
 * screens. At the end, collectTexts and writePng read that window. screens, toastsPrinted and
 * surfaces are the state these calls share across passes.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.platform.app.InstrumentationRegistry;

import com.syterix.mobile.trader.tv.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import quoteserver.QuoteServer;

/**
 * The host's part of a start under Robolectric, as a TV's launcher and system would do it: the
 * application from the manifest (Robolectric creates it), the stand-in quote server beside it (fed
 * the commands of -Dfeed, separated by ";"), the
 * launcher activity or the one that -Dactivity names (with -Dextra.NAME=VALUE string extras, as
 * "am start" gives them), the main looper running while answers and pushes arrive, the remote keys
 * of -Dkeys delivered to the window in front out of touch mode, started activities followed (other
 * started intents and the toasts printed), and at the end the visible texts of the window in front
 * printed and a PNG of it written to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class Launcher {
	private static QuoteServer server;
	/**
	 * Activities in the order they were opened, with the front one at the head. The bottom one is
	 * never popped, so peek never returns null.
	 */
	private final Deque<Activity> screens = new ArrayDeque<>();
	/**
	 * The number of entries of getShownToasts already printed, so each toast is printed once.
	 */
	private int toastsPrinted;
	/**
	 * Each SurfaceView instance gets its surface callbacks once, whatever passes follow.
	 */
	private final Set<View> surfaces = Collections.newSetFromMap(new IdentityHashMap<>());

	@BeforeClass
	public static void startQuoteServer() {
		// The port and key match ExchangeApiTest's, and -Ddata can point to another data file.
		server = QuoteServer.start(18093, "QuoteStandInKey1", System.getProperty("data", "stubs/market.json"));
		// An empty -Dfeed splits to one empty string, which isBlank skips; "a;;b" sends a and then
		// b, each reply printed.
		for (String command : System.getProperty("feed", "").split(";")) {
			if (!command.isBlank()) {
				System.out.println("== feed: " + server.command(command));
			}
		}
	}

	@AfterClass
	public static void stopQuoteServer() {
		server.stop();
	}

	@Test
	public void run() throws Exception {
		Intent intent = new Intent();
		// -Dactivity takes a fully qualified class name; a name that isn't found makes
		// Class.forName throw, which fails the run.
		Class<?> first = Class.forName(System.getProperty("activity", MainActivity.class.getName()));
		for (String name : System.getProperties().stringPropertyNames()) {
			if (name.startsWith("extra.")) {
				// For example, -Dextra.code=830001 puts the string extra "code" with the value
				// "830001".
				intent.putExtra(name.substring("extra.".length()), System.getProperty(name));
			}
		}
		// a TV has no touch screen: its windows are out of touch mode, so views take focus from the remote
		InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
		open(first, intent);
		runFor(Long.getLong("wait", 4000));
		String keys = System.getProperty("keys", "");
		// Keys are given without the KEYCODE_ prefix and separated by commas, for example
		// "DPAD_DOWN, ENTER"; each is trimmed, and the looper runs for -Dpause ms (1500 by
		// default) after it.
		for (String key : keys.split(",")) {
			if (!key.trim().isEmpty()) {
				press(KeyEvent.keyCodeFromString("KEYCODE_" + key.trim()));
				runFor(Long.getLong("pause", 1500));
			}
		}
		// screen is always the activity's window, while front may be a dialog's. The two are
		// compared by identity to tag the output " (dialog)".
		View screen = screens.peek().getWindow().getDecorView();
		View front = front().getDecorView();
		StringBuilder texts = new StringBuilder();
		collectTexts(front, texts, "\n");
		System.out.println("== " + screens.peek().getClass().getSimpleName() + (front == screen ? "" : " (dialog)"));
		System.out.print(texts);
		writePng(screen, front, new File("target/screen.png"));
	}

	@SuppressWarnings("unchecked")
	private void open(Class<?> activityClass, Intent intent) {
		// setup() takes the activity through create, start, resume and visible, so it is on screen
		// before the first pass.
		Activity activity = Robolectric.buildActivity((Class<Activity>) activityClass, intent).setup().get();
		screens.push(activity);
	}

	/** Lets the main looper run for that long, opening each activity that the one in front starts. */
	private void runFor(long millis) throws Exception {
		// Two clocks are tracked: the loop waits in real time so that network answers can arrive,
		// while Robolectric's SystemClock moves only when the looper is advanced. The idleFor at
		// the end moves it up to end, running posts delayed within the period.
		long end = SystemClock.uptimeMillis() + millis;
		long wallEnd = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < wallEnd) {
			shadowOf(Looper.getMainLooper()).idle();
			// Attached on every pass, because a SurfaceView may only be laid out after later
			// looper work.
			attachSurfaces(screens.peek().getWindow().getDecorView());
			// getNextStartedActivity consumes the intent, so each start is handled once. Only
			// starts made by the front activity are seen.
			Intent started = shadowOf(screens.peek()).getNextStartedActivity();
			// An intent with a component names an activity class of the app, which is opened and
			// becomes the front.
			if (started != null && started.getComponent() != null) {
				open(Class.forName(started.getComponent().getClassName()), started);
			} else if (started != null) {
				// no activity of the app handles it (the package installer's view of a file)
				System.out.println("== started: " + started.getAction() + " " + started.getType() + " " + started.getData());
			}
			List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
			for (; toastsPrinted < toasts.size(); toastsPrinted++) {
				// the app's toasts are custom views: all their texts, on one line
				StringBuilder text = new StringBuilder();
				collectTexts(toasts.get(toastsPrinted).getView(), text, " ");
				System.out.println("== toast: " + text.toString().trim());
			}
			// Finished activities are dropped so that the one below is in front again; the size
			// check keeps the first activity.
			while (screens.size() > 1 && screens.peek().isFinishing()) {
				screens.pop();
			}
			Thread.sleep(50);
		}
		if (SystemClock.uptimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(end - SystemClock.uptimeMillis()));
		}
	}

	/** The topmost dialog that is showing (the last shown of those still showing), else the activity in front. */
	private Window front() {
		// The shown dialogs in the order they were shown, dismissed ones included, hence the
		// isShowing test from the newest down.
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing()) {
				return shown.get(i).getWindow();
			}
		}
		return screens.peek().getWindow();
	}

	/** The key to the window in front; an arrow that it doesn't handle moves focus as the system's view root does. */
	private void press(int keyCode) {
		Window window = front();
		// the window's callback is its dialog or activity
		Window.Callback front = window.getCallback();
		// dispatchKeyEvent returns false when nothing handled the key. Only then do the four
		// arrows move focus here; any other key has direction 0 and nothing more happens.
		if (!front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode))) {
			int direction = keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT
					: keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT
					: keyCode == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP
					: keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN : 0;
			View focused = window.getDecorView().findFocus();
			View next = direction == 0 || focused == null ? null : focused.focusSearch(direction);
			if (next != null) {
				next.requestFocus(direction);
			}
		}
		// The key-up is always sent, even after focus has moved, so that handlers acting on the
		// release still run.
		front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	/** The visible texts under a view, each followed by the separator. */
	private static void collectTexts(View view, StringBuilder out, String separator) {
		// An invisible or gone view hides its whole subtree, so no texts are taken from below it.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are skipped, so the output holds no lone separators.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append(separator);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectTexts(group.getChildAt(i), out, separator);
			}
		}
	}

	/** Gives each laid-out SurfaceView its surface, as the system does when the window shows. */
	private void attachSurfaces(View view) {
		// A width above 0 means the view has been laid out. surfaces.add returns false for a view
		// already handled, so its callbacks are not run again.
		if (view instanceof SurfaceView && view.getWidth() > 0 && surfaces.add(view)) {
			SurfaceHolder holder = ((SurfaceView) view).getHolder();
			for (SurfaceHolder.Callback callback : shadowOf((SurfaceView) view).getFakeSurfaceHolder().getCallbacks()) {
				callback.surfaceCreated(holder);
				// Each callback receives the view's laid-out size in RGBA_8888.
				callback.surfaceChanged(holder, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				attachSurfaces(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	/** The screen with the window in front over it, and each surface's chart where it shows. */
	private static void writePng(View screen, View front, File file) throws Exception {
		// At least 1×1, because createBitmap throws on a zero width or height, as for a screen not
		// yet laid out.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		screen.draw(canvas);
		drawSurfaces(screen, canvas);
		if (front != screen) {
			// The dialog's window is drawn centred over the screen; for example, a 600-pixel-wide
			// window on a 1280-pixel screen starts at x = 340.
			canvas.translate((screen.getWidth() - front.getWidth()) / 2f, (screen.getHeight() - front.getHeight()) / 2f);
			front.draw(canvas);
		}
		try (OutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, and Android ignores the quality argument for it.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== screen: " + file.getPath());
	}

	private static void drawSurfaces(View view, Canvas canvas) throws Exception {
		if (view instanceof SurfaceView && view.isShown() && view.getWidth() > 0) {
			// what the chart's drawing thread posts to its surface, rendered off-screen by the chart itself
			Bitmap chart = (Bitmap) view.getClass().getMethod("getBitmap").invoke(view);
			int[] at = new int[2];
			view.getLocationInWindow(at);
			// The location is taken in window coordinates, which match the bitmap, since this is
			// only called on the activity's window.
			canvas.drawBitmap(chart, at[0], at[1], null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				drawSurfaces(((ViewGroup) view).getChildAt(i), canvas);
			}
		}
	}
}
