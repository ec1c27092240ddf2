package evrotra.apps.p7ghoul.evrotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WaveModeTest {
	private static final String ACTION = "evrotra.apps.p7ghoul.evrotra.";
	private final List<Throwable> uncaught = Collections.synchronizedList(new ArrayList<>());
	private Thread.UncaughtExceptionHandler previous;

	@Before
	public void setUp() {
		GameHost.prepareMedia();
		previous = Thread.getDefaultUncaughtExceptionHandler();
		// The game threads are not the test's thread: what they throw is gathered here.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
	}

	@After
	public void tearDown() {
		GameHost.stopAll();
		Thread.setDefaultUncaughtExceptionHandler(previous);
	}

	/** A tap on the centre of the screen's entity of that type. */
	private static void tap(BasicMenuActivity screen, String type) {
		for (BasicMenuActivity.MenuEntity e : screen.entityList) {
			if (e.getEntityType().equals(type)) {
				GameHost.tap(screen.getWindow().getDecorView(), e.getX(), e.getY());
				return;
			}
		}
		throw new AssertionError("no " + type);
	}

	/**
	 * From the launcher (which gives a new game its first-run values) to the wave mode screen,
	 * with the waves up to highestWave unlocked as the waves themselves unlock them.
	 */
	private static BasicMenuActivity waveModeScreen(int highestWave) {
		BasicMenuActivity menu = GameHost.start(GameHost.launcherIntent());
		assertTrue(GameHost.runUntil(10000, () -> menu.entityList.size() >= 9));
		for (int n = 2; n <= highestWave; n++) {
			menu.getSharedPreferences("pr_frigate", 0).edit().putBoolean("wave_" + n, true).commit();
		}
		menu.getSharedPreferences("achievements", 0).edit().putBoolean("achiev_127_endless_mode", highestWave == 21).commit();
		tap(menu, "ui_activity_mainmenu_wavemode_button");
		BasicMenuActivity screen = GameHost.startNext(menu);
		assertTrue(screen instanceof WaveModeActivity);
		assertTrue(GameHost.runUntil(10000, () -> screen.entityList.size() >= 9));
		return screen;
	}

	private static Intent wave(int n, String map) {
		return new Intent(ACTION + "WAVE" + n).putExtra("mapName", map);
	}

	/** Dismisses a dialogue through its own "next" button. */
	private static void dismissDialogue(GameCore game) {
		if (game.gameDialogue != null && game.gameDialogue.getVisibility() == View.VISIBLE) {
			ViewGroup popup = game.gameDialogue;
			for (int i = 0; i < popup.getChildCount(); i++) {
				if (popup.getChildAt(i) instanceof ImageButton) {
					popup.getChildAt(i).performClick();
				}
			}
		}
	}

	@Test
	public void waveModeScreenLaunchesTheSelectedWave() {
		BasicMenuActivity screen = waveModeScreen(21);
		// Newest first: the endless wave, then wave 20 ... wave 1. Scrolled down one, the first
		// medallion shows wave 20.
		tap(screen, "ui_activity_wavemode_mission_scroll_down_button");
		tap(screen, "ui_activity_wavemode_wave_medallion_1");
		tap(screen, "ui_activity_wavemode_launch_button");
		Intent launched = shadowOf(screen).getNextStartedActivity();
		assertEquals(ACTION + "WAVE20", launched.getAction());
		assertEquals("map_wave_20", launched.getStringExtra("mapName"));

		tap(screen, "ui_activity_wavemode_mission_scroll_up_button");
		tap(screen, "ui_activity_wavemode_wave_medallion_1");
		tap(screen, "ui_activity_wavemode_launch_button");
		launched = shadowOf(screen).getNextStartedActivity();
		assertEquals(ACTION + "WAVE21", launched.getAction());
		assertTrue(Arrays.asList("map_endless_1", "map_endless_2", "map_endless_3").contains(launched.getStringExtra("mapName")));
		assertEquals("wave_21", screen.getSharedPreferences("pr_frigate", 0).getString("lastSelectedWave", null));
	}
}
