/*
 * Stand-in for the device that hosts the game: Robolectric plays that part here. It starts the
 * game's screens by their intents as Android would, lets game time pass in small clock steps
 * while the game's own draw threads run, and takes screenshots of what a screen shows.
 */
package evrotra.apps.p7ghoul.evrotra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

public final class GameHost {
	/** Every screen started so far, so that their draw threads can be stopped. */
	private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

	private GameHost() {
	}

	/** Media of about ten minutes, so that MediaPlayer.create gives a player for each sound. */
	public static void prepareMedia() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600000, 0));
	}

	/** The activity that the manifest names as launcher. */
	public static Intent launcherIntent() {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
	}

	/** Starts the activity that the intent resolves to, as Android does, and shows it. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T start(Intent intent) {
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		if (info == null) {
			throw new IllegalStateException("no activity for " + intent);
		}
		try {
			Class<T> cls = (Class<T>) Class.forName(info.activityInfo.name);
			// setup() runs create, start and resume at once on this thread, unlike Android, where
			// startActivity brings the activity up asynchronously.
			ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
			started.add(controller);
			return controller.get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts what the activity started last, or returns null if it started nothing. */
	public static <T extends Activity> T startNext(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		return next == null ? null : start(next);
	}

	/**
	 * Lets ms of game time pass: the clock moves 20 ms a step, the main looper runs what is due
	 * for at most 100 ms, and the draw threads get a short real pause.
	 */
	public static void run(long ms) {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		for (long t = 0; t < ms; t += 20) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(20));
			long end = System.nanoTime() + 100_000_000L;
			while (!looper.isIdle() && System.nanoTime() < end) {
				looper.runOneTask();
			}
			try {
				Thread.sleep(15);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	/** Runs game time until the condition holds, for at most ms; returns whether it held. */
	public static boolean runUntil(long ms, java.util.function.BooleanSupplier condition) {
		for (long t = 0; t < ms; t += 100) {
			if (condition.getAsBoolean()) {
				return true;
			}
			run(100);
		}
		return condition.getAsBoolean();
	}

	/** A tap (down, then up) at x, y of the design's 1280x720 screen. */
	public static void tap(View view, float x, float y) {
		long now = android.os.SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
		// The events go straight to the view's dispatchTouchEvent, unlike a device, where they
		// first pass through the window's input pipeline.
		view.dispatchTouchEvent(down);
		MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
		view.dispatchTouchEvent(up);
		down.recycle();
		up.recycle();
	}

	/** The first view of that class under the view (or the view itself), or null. */
	public static <V extends View> V find(View view, Class<V> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				V found = find(group.getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** What the screen shows: the surface's last frame with the activity's views drawn on it. */
	public static Bitmap screenshot(Activity activity) {
		View content = activity.findViewById(android.R.id.content);
		Bitmap shot = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(shot);
		SurfaceView surface = find(content, SurfaceView.class);
		if (surface != null) {
			Bitmap frame = ((ShadowDrawingSurfaceView) Shadow.extract(surface)).getFrame();
			if (frame != null) {
				int[] at = new int[2];
				surface.getLocationInWindow(at);
				canvas.drawBitmap(frame, at[0], at[1], null);
			}
		}
		content.draw(canvas);
		return shot;
	}

	public static void save(Bitmap bitmap, String path) throws IOException {
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Pauses every screen started, which stops and joins their draw threads. */
	public static void stopAll() {
		for (ActivityController<? extends Activity> controller : started) {
			try {
				controller.pause().stop().destroy();
			} catch (RuntimeException e) {
				// a screen that already finished
			}
		}
		started.clear();
	}
}
