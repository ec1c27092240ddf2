/*
 * Base class for the screen tests. It prepares GameHost's media and turns exceptions thrown on any
 * thread into test failures. It also gives tests helpers to open screens, tap them in design
 * coordinates, and inspect their menu entities, views and text. Every tap and open ends with
 * noCrash, so a crash on a draw thread fails at the step that caused it. tearDown stops all
 * GameHost screens and restores the previous handler before a last check.
 */
package evrotra.apps.p7ghoul.evrotra;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;

/** Starts screens as the game joins them, taps them as a player does, and fails on any crash. */
public abstract class ScreenTestBase {
	/**
	 * Volatile because the handler writes it from whichever thread crashed while the test thread
	 * reads it.
	 */
	private volatile Throwable crash;
	private Thread.UncaughtExceptionHandler previous;

	@Before
	public void setUpHost() {
		GameHost.prepareMedia();
		// The earlier handler is kept so that tearDown can put it back.
		previous = Thread.getDefaultUncaughtExceptionHandler();
		// On a device an exception on a draw thread ends the game: here it fails the test.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash = e);
	}

	@After
	public void tearDownHost() {
		// Screens are stopped before the handler is restored, so crashes that happen while they
		// stop are still caught.
		GameHost.stopAll();
		Thread.setDefaultUncaughtExceptionHandler(previous);
		noCrash();
	}

	void noCrash() {
		// Reads and clears the value in one step, so each crash is reported only once.
		Throwable seen = crash;
		crash = null;
		if (seen != null) {
			throw new AssertionError("a screen crashed", seen);
		}
	}

	/** Starts the screen for the intent and, for a menu, waits until its thread has built it. */
	<T extends Activity> T open(Intent intent) {
		T screen = GameHost.start(intent);
		if (screen instanceof BasicMenuActivity) {
			BasicMenuActivity menu = (BasicMenuActivity) screen;
			// Stops waiting early on a crash, so noCrash reports the real exception instead of the
			// generic "menu not built" failure.
			GameHost.runUntil(10000, () -> !menu.initializing || crash != null);
			GameHost.run(200);
			noCrash();
			assertTrue("menu not built", !menu.initializing);
		}
		return screen;
	}

	/** The intent the screen started last; fails if it started nothing. */
	Intent started(Activity from) {
		// getNextStartedActivity removes the intent it returns, so each call sees the next started
		// screen.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing was started", intent);
		return intent;
	}

	/** Opens what the screen started last. */
	<T extends Activity> T next(Activity from) {
		return open(started(from));
	}

	/** A tap at design coordinates (the screen is 1280x720), delivered to the window. */
	void tap(Activity screen, int x, int y) {
		GameHost.tap(screen.getWindow().getDecorView(), x, y);
		GameHost.run(100);
		noCrash();
	}

	/**
	 * Taps once a second until the condition holds, for at most 10 s: screens that ignore taps
	 * for their first moments (they time them with the wall clock) then react.
	 */
	void tapUntil(Activity screen, int x, int y, java.util.function.BooleanSupplier condition) {
		// The deadline is wall-clock time. After each tap, runUntil waits up to 1 s of game time
		// for the condition.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			tap(screen, x, y);
			GameHost.runUntil(1000, condition);
		}
		assertTrue("the screen did not react to taps", condition.getAsBoolean());
	}

	/** A tap at the centre of a view of the screen. */
	void tap(Activity screen, View view) {
		int[] at = new int[2];
		// The window location plus half the view's size gives its centre, which is passed on as a
		// design-coordinate tap.
		view.getLocationInWindow(at);
		tap(screen, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
	}

	/** The first view of that class on the screen. */
	static <V extends View> V viewOf(Activity screen, Class<V> type) {
		V found = GameHost.find(screen.getWindow().getDecorView(), type);
		assertNotNull("no " + type.getSimpleName(), found);
		return found;
	}

	/** The menu entity of that type. */
	static BasicMenuActivity.MenuEntity entity(Activity menu, String type) {
		for (BasicMenuActivity.MenuEntity e : ((BasicMenuActivity) menu).entityList) {
			if (e.getEntityType().equals(type)) {
				return e;
			}
		}
		throw new AssertionError("no entity " + type);
	}

	/** Whether the entity draws the named image. */
	static boolean shows(BasicMenuActivity.MenuEntity e, String image) {
		// Compares bitmaps by identity, so it holds only if loadBitmap returns the same bitmap
		// object the entity draws for that name.
		return e.getSpritesheet() == e.loadBitmap(image);
	}

	/** All text the screen's visible views show. */
	static String text(Activity screen) {
		StringBuilder all = new StringBuilder();
		collect(screen.getWindow().getDecorView(), all);
		return all.toString();
	}

	private static void collect(View view, StringBuilder all) {
		// A hidden view hides its whole subtree, so its children's text is left out too.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			all.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), all);
			}
		}
	}
}
