/*
 * Exercises wave mode end to end with GameHost. Menu tests reach the wave screen from the
 * launcher, seed wave unlocks in the ship's preferences, tap menu entities by type and check the
 * intents the screen starts. Game tests start a wave's GameCore from its intent and let game time
 * pass. They shoot enemies or the player through actionHasBeenShot and click dialogue buttons
 * until the activity finishes, then check the end intent and the preferences written. The last
 * test calls checkWaveModeAchievements directly on a stopped game to check each milestone's keys
 * and dialogue count.
 */
package evrotra.apps.p7ghoul.evrotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WaveModeTest extends ScreenTestBase {
	private static final String ACTION = "evrotra.apps.p7ghoul.evrotra.";

	/** A tap on the centre of the screen's entity of that type. */
	private void tap(BasicMenuActivity screen, String type) {
		BasicMenuActivity.MenuEntity e = entity(screen, type);
		tap(screen, e.getX(), e.getY());
	}

	/**
	 * From the launcher (which gives a new game its first-run values) to the wave mode screen,
	 * with the waves up to highestWave unlocked as the waves themselves unlock them.
	 */
	private BasicMenuActivity waveModeScreen(int highestWave) {
		BasicMenuActivity menu = GameHost.start(GameHost.launcherIntent());
		// Waits for the menu's entities to be loaded (nine or more), since the tap below looks its
		// button up among them.
		assertTrue(GameHost.runUntil(10000, () -> menu.entityList.size() >= 9));
		// Starts at 2, so wave 1 keeps its first-run value; highestWave 21 writes wave_2 to
		// wave_21, while highestWave 1 writes none.
		for (int n = 2; n <= highestWave; n++) {
			menu.getSharedPreferences("pr_frigate", 0).edit().putBoolean("wave_" + n, true).commit();
		}
		// Written even when false, so each call sets this key one way; it is true only for
		// highestWave 21.
		menu.getSharedPreferences("achievements", 0).edit().putBoolean("achiev_127_endless_mode", highestWave == 21).commit();
		tap(menu, "ui_activity_mainmenu_wavemode_button");
		// If the tap started nothing, startNext gives null and the instanceof check below fails.
		BasicMenuActivity screen = GameHost.startNext(menu);
		assertTrue(screen instanceof WaveModeActivity);
		assertTrue(GameHost.runUntil(10000, () -> screen.entityList.size() >= 9));
		return screen;
	}

	private static Intent wave(int n, String map) {
		// wave(5, "map_wave_5") gives the action ending in WAVE5 with that map as the mapName
		// extra; GameHost.start resolves the activity from the action.
		return new Intent(ACTION + "WAVE" + n).putExtra("mapName", map);
	}

	/** Dismisses a dialogue through its own "next" button. */
	private static void dismissDialogue(GameCore game) {
		// Does nothing when there is no dialogue or it is hidden, so it can run on every poll.
		if (game.gameDialogue != null && game.gameDialogue.getVisibility() == View.VISIBLE) {
			ViewGroup popup = game.gameDialogue;
			for (int i = 0; i < popup.getChildCount(); i++) {
				// Clicks every image button in the popup, not only the first.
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
		// The screen's layout holds the menu surface, then the label of the selected wave.
		ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Wave 20", ((TextView) layout.getChildAt(1)).getText().toString());
		tap(screen, "ui_activity_wavemode_launch_button");
		// getNextStartedActivity consumes the intent, so the second launch below reads the new one
		// and not WAVE20 again.
		Intent launched = shadowOf(screen).getNextStartedActivity();
		assertEquals(ACTION + "WAVE20", launched.getAction());
		assertEquals("map_wave_20", launched.getStringExtra("mapName"));

		// Scrolling back up returns to the top of the list, where medallion 1 is the endless wave.
		tap(screen, "ui_activity_wavemode_mission_scroll_up_button");
		tap(screen, "ui_activity_wavemode_wave_medallion_1");
		tap(screen, "ui_activity_wavemode_launch_button");
		launched = shadowOf(screen).getNextStartedActivity();
		assertEquals(ACTION + "WAVE21", launched.getAction());
		// The endless wave may run on any of its three maps, so any one of them is accepted.
		assertTrue(Arrays.asList("map_endless_1", "map_endless_2", "map_endless_3").contains(launched.getStringExtra("mapName")));
		// Launching also stores the chosen wave under lastSelectedWave in the ship's preference
		// file.
		assertEquals("wave_21", screen.getSharedPreferences("pr_frigate", 0).getString("lastSelectedWave", null));
	}

	/** Back from the Hangar with a ship that has fewer waves, the screen shows that ship's list. */
	@Test
	public void aShipWithFewerWavesShowsItsOwnListAfterTheHangar() {
		BasicMenuActivity screen = waveModeScreen(20);
		// Scrolls far past the list of the other ship, so medallion 1 can show wave 1 after the
		// switch only if the list is rebuilt for that ship.
		for (int i = 0; i < 20; i++) {
			tap(screen, "ui_activity_wavemode_mission_scroll_down_button");
		}
		tap(screen, "ui_activity_wavemode_hangar_button");
		assertEquals(ACTION + "HANGARACTIVITY", started(screen).getAction());
		// The ship changes between onPause and onResume, so onResume is where the screen must read
		// the current ship again.
		screen.onPause();
		screen.getSharedPreferences("currentShip", 0).edit().putString("currentShip", "vc_guard").commit();
		screen.onResume();
		assertTrue(shows(entity(screen, "ui_activity_wavemode_wave_medallion_1"), "ui_wavemode_medallion_wave_1"));
	}

	@Test
	public void waveOnePlayedToItsEndUnlocksWaveTwoAndItsAchievements() {
		BasicMenuActivity screen = waveModeScreen(1);
		tap(screen, "ui_activity_wavemode_launch_button");
		GameCore game = GameHost.startNext(screen);
		assertTrue(game instanceof Wave1);
		// Each spawned enemy is shot down through the game's damage path; dialogues are dismissed.
		boolean ended = GameHost.runUntil(120000, () -> {
			// game.map is null until the map loads, so the first "pr" target is looked up only
			// after that.
			BasicEntity enemy = game.map == null ? null : game.map.getTargetList("pr").peek();
			if (enemy != null) {
				// One shot per 100 ms poll, so each enemy is hit as soon as it is listed.
				enemy.actionHasBeenShot("pr", 1000, true);
			}
			dismissDialogue(game);
			return game.isFinishing();
		});
		noCrash();
		// On a timeout, the message shows the objective reached and whether the player died.
		assertTrue(game.currentObjective + ", player dead: " + game.player.getIsDead(), ended);
		Intent victory = shadowOf(game).getNextStartedActivity();
		assertEquals(ACTION + "VICTORYACTIVITY", victory.getAction());
		assertEquals("NEW SHIP UNLOCKED! \n\nHARASSER CLASS PICKET", victory.getStringExtra("splashText"));
		SharedPreferences ship = game.getSharedPreferences("pr_frigate", 0);
		assertTrue(ship.getBoolean("wave_2", false));
		// After a finish, the next wave becomes the selected one.
		assertEquals("wave_2", ship.getString("lastSelectedWave", null));
		assertTrue(game.getSharedPreferences("ships", 0).getBoolean("vc_harrasser", false));
		SharedPreferences achievements = game.getSharedPreferences("achievements", 0);
		// Three awards: the wave 1 finish, wave 1 flown on the frigate, and the newly unlocked
		// ship.
		for (String key : new String[] {"achiev_19_wave_1_finish", "achiev_24_wave_1_frigate", "achiev_111_vc_harrasser"}) {
			assertTrue(key, achievements.getBoolean(key, false));
		}
	}

	@Test
	public void theEndlessWaveEndsWhenThePlayerDiesAndKeepsTheWaveReached() {
		// Started straight from its intent, with no menu in between.
		GameCore game = GameHost.start(wave(21, "map_endless_2"));
		assertTrue(GameHost.runUntil(120000, () -> {
			// Shoots the player only once playerTargetsRemaining is above zero, so the death
			// happens inside wave 1 and not before the wave is set up.
			if (game.map != null && game.map.playerTargetsRemaining() > 0) {
				game.player.actionHasBeenShot("vc", 1000, false);
			}
			dismissDialogue(game);
			return game.isFinishing();
		}));
		Intent end = shadowOf(game).getNextStartedActivity();
		assertEquals(ACTION + "VICTORYACTIVITY", end.getAction());
		// Dying in the first wave still ends on the victory screen, with a record of wave 1 that
		// is also stored as achiev_max_waves_reached.
		assertEquals("NEW RECORD!\nYou reached wave 1!", end.getStringExtra("splashText"));
		assertEquals(1, game.getSharedPreferences("achievements", 0).getInt("achiev_max_waves_reached", 0));
		assertEquals("wave_21", game.getSharedPreferences("pr_frigate", 0).getString("lastSelectedWave", null));
		noCrash();
	}

	@Test
	public void everyWaveRunsOnItsMap() {
		// 23 runs: waves 1 to 20 each on its own map, then wave 21 on each of the three endless
		// maps.
		List<Intent> waves = new ArrayList<>();
		for (int n = 1; n <= 20; n++) {
			waves.add(wave(n, "map_wave_" + n));
		}
		for (int n = 1; n <= 3; n++) {
			waves.add(wave(21, "map_endless_" + n));
		}
		for (Intent intent : waves) {
			GameCore game = GameHost.start(intent);
			String name = intent.getAction() + " on " + intent.getStringExtra("mapName");
			// The game loop runs in real time on its own thread: a slow machine needs longer.
			assertTrue(name, GameHost.runUntil(30000, () -> game.map != null && game.map.playerTargetsRemaining() > 0));
			GameHost.run(1000);
			// A game thread that has died counts as a failure here, as a crash does in noCrash.
			assertTrue(name, game.gameThread.isAlive());
			noCrash();
			// Stops each game's threads before the next wave starts, so only one game loop runs at
			// a time.
			GameHost.stopAll();
		}
	}

	@Test
	public void waveAchievementsGoToTheShipFlownOnceAtTheirMilestones() {
		GameCore game = GameHost.start(wave(1, "map_wave_1"));
		// The game is needed only as an object with its dialogue state built; stopAll halts its
		// threads so the loop cannot change that state while the method is called directly.
		assertTrue(GameHost.runUntil(10000, () -> game.gameDialogue != null));
		GameHost.stopAll();
		SharedPreferences achievements = game.getSharedPreferences("achievements", 0);
		final String W1 = "achiev_19_wave_1_finish";
		// Each row holds the ship type, the finished wave, and then every achievement key expected
		// afterwards, in any order.
		String[][] cases = {
			{"pr_frigate", "wave_1", W1, "achiev_24_wave_1_frigate"}, {"pr_procyon", "wave_1", W1, "achiev_29_wave_1_procyon"},
			{"pr_ross", "wave_1", W1, "achiev_34_wave_1_ross"}, {"pr_shoemaker", "wave_1", W1, "achiev_39_wave_1_shoemaker"},
			{"pr_nova", "wave_1", W1, "achiev_44_wave_1_nova"}, {"pr_yidilzi", "wave_1", W1, "achiev_49_wave_1_yidilzi"},
			{"vc_harrasser", "wave_1", W1, "achiev_54_wave_1_harrasser"}, {"vc_guard", "wave_1", W1, "achiev_59_wave_1_guard"},
			{"vc_cruiser", "wave_1", W1, "achiev_64_wave_1_cruiser"}, {"rf_decree", "wave_1", W1, "achiev_69_wave_1_decree"},
			{"rf_hammer", "wave_1", W1, "achiev_74_wave_1_hammer"}, {"rf_phantom", "wave_1", W1, "achiev_79_wave_1_phantom"},
			{"sv_stinger", "wave_1", W1, "achiev_84_wave_1_stinger"}, {"sv_seeker", "wave_1", W1, "achiev_89_wave_1_seeker"},
			{"sv_scavenger", "wave_1", W1, "achiev_94_wave_1_scavenger"}, {"confidence", "wave_1", W1, "achiev_99_wave_1_confidence"},
			{"selfish_sister", "wave_1", W1, "achiev_104_wave_1_sister"},
			{"pr_frigate", "wave_5", "achiev_20_wave_5_finish", "achiev_25_wave_5_frigate"},
			{"pr_frigate", "wave_10", "achiev_21_wave_10_finish", "achiev_26_wave_10_frigate"},
			{"pr_frigate", "wave_15", "achiev_22_wave_15_finish", "achiev_27_wave_15_frigate"},
			{"pr_frigate", "wave_20", "achiev_23_wave_20_finish", "achiev_127_endless_mode", "achiev_28_wave_20_frigate", "achiev_109_selfish_sister"},
			// Any ship finishing wave 20 earns the selfish sister and endless mode.
			{"vc_guard", "wave_20", "achiev_23_wave_20_finish", "achiev_127_endless_mode", "achiev_63_wave_20_guard", "achiev_109_selfish_sister"},
			// No ship achievement for this ship, none at all for a wave between the milestones.
			{"sv_cruiser", "wave_5", "achiev_20_wave_5_finish"},
			{"pr_frigate", "wave_3"},
		};
		for (String[] c : cases) {
			// Clearing both for each row keeps the rows independent, and the stored keys must then
			// equal the expected ones exactly.
			achievements.edit().clear().commit();
			game.dialogueList.clear();
			game.playershipType = c[0];
			game.checkWaveModeAchievements(c[1]);
			List<String> expected = Arrays.asList(c).subList(2, c.length);
			String name = c[0] + " " + c[1];
			assertEquals(name, new HashSet<>(expected), achievements.getAll().keySet());
			// One dialogue per award: for example four for pr_frigate on wave_20 and none for
			// wave_3.
			assertEquals(name, expected.size(), game.dialogueList.size());
			// Awarded once: a second finish shows nothing new.
			game.checkWaveModeAchievements(c[1]);
			assertEquals(name, expected.size(), game.dialogueList.size());
		}
	}
}
