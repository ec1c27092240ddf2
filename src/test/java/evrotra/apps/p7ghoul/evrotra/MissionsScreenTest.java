/*
 * Checks the Missions screen reached from the main menu: which mission medallions it lists, how
 * the scroll buttons move the three visible slots, what a selection shows, and which intent Launch
 * starts. Unlocks are seeded in the missions preferences before the screen opens, and taps use
 * 1280x720 design coordinates.
 */
package evrotra.apps.p7ghoul.evrotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MissionsScreenTest extends ScreenTestBase {
	// medallion rows, the launch and hangar buttons, the scroll buttons (1280x720 design)
	private static final int MEDALLION_X = 165, ROW_1 = 243, ROW_2 = 363, ROW_3 = 483;

	/**
	 * The main menu's Missions button sits at (260, 172).
	 */
	private Activity missionsFromMainMenu() {
		Activity menu = open(GameHost.launcherIntent());
		tap(menu, 260, 172);
		return next(menu);
	}

	/**
	 * Checks the three visible medallion slots from top to bottom. Each message names the expected
	 * mission, so a failure shows which slot differs.
	 */
	private static void showsMissions(Activity screen, String first, String second, String third) {
		assertTrue(first, shows(entity(screen, "ui_activity_missions_mission_medallion_1"), "ui_mission_medallion_" + first));
		assertTrue(second, shows(entity(screen, "ui_activity_missions_mission_medallion_2"), "ui_mission_medallion_" + second));
		assertTrue(third, shows(entity(screen, "ui_activity_missions_mission_medallion_3"), "ui_mission_medallion_" + third));
	}

	/** A new game lists only the tutorial; empty slots take no selection; Launch starts it. */
	@Test
	public void newGameListsTheTutorialAndLaunchesIt() {
		Activity missions = missionsFromMainMenu();
		showsMissions(missions, "tutorial", "empty_medallion", "empty_medallion");
		assertTrue(shows(entity(missions, "ui_activity_missions_ship_medallion"), "ui_hangar_ship_medallion_pr_frigate"));
		// Taps on the empty second and third slots must leave the tutorial's selection and text in
		// place.
		tap(missions, MEDALLION_X, ROW_2);
		tap(missions, MEDALLION_X, ROW_3);
		assertTrue(text(missions).contains("Tutorial"));
		// Launch sits at (1060, 600) and the Hangar button at (1060, 400).
		tap(missions, 1060, 600);
		Intent launch = started(missions);
		assertEquals("evrotra.apps.p7ghoul.evrotra.TUTORIALGAMEACTIVITY", launch.getAction());
		assertEquals("map_tutorial", launch.getStringExtra("mapName"));
		tap(missions, 1060, 400);
		assertTrue(next(missions) instanceof HangarActivity);
	}

	/**
	 * Unlocked missions newest first, tutorial last; scrolling stops at both ends; a selected
	 * mission shows its text; an act's first mission launches through its splash screen, which
	 * then starts the mission with its map, and a later mission starts directly.
	 */
	@Test
	public void listsScrollsSelectsAndLaunches() {
		// Four unlocked missions plus the tutorial make five entries, more than the three slots
		// show.
		for (String m : new String[] {"act1_mission1", "act1_mission2", "act1_mission3", "act2_mission1"}) {
			RuntimeEnvironment.getApplication().getSharedPreferences("missions", 0).edit().putBoolean(m, true).commit();
		}
		Activity missions = missionsFromMainMenu();
		showsMissions(missions, "act2_mission1", "act1_mission3", "act1_mission2");
		// Scrolling up at the top changes nothing. Five entries in three slots allow two steps
		// down, so the third scroll shows the list stops at its end with the tutorial.
		tap(missions, 160, 70);
		showsMissions(missions, "act2_mission1", "act1_mission3", "act1_mission2");
		for (int i = 0; i < 3; i++) {
			tap(missions, 160, 650);
		}
		showsMissions(missions, "act1_mission2", "act1_mission1", "tutorial");

		tap(missions, MEDALLION_X, ROW_1);
		assertTrue(text(missions).contains("Gateway"));
		// act1_mission2 is not the first mission of an act, so Launch starts it directly with its
		// map.
		tap(missions, 1060, 600);
		Intent direct = started(missions);
		assertEquals("evrotra.apps.p7ghoul.evrotra.ACT1MISSION2ACTIVITY", direct.getAction());
		assertEquals("map_act1_mission2", direct.getStringExtra("mapName"));

		tap(missions, MEDALLION_X, ROW_2);
		assertTrue(text(missions).contains("The Search"));
		tap(missions, 1060, 600);
		// act1_mission1 opens an act, so Launch starts the splash screen instead of the mission.
		Activity splash = next(missions);
		assertTrue(splash instanceof SplashScreenActivity);
		String shown = text(splash);
		assertTrue(shown, shown.contains("Act 1: Graveyard"));
		// Only the first 20 characters of the splash text are compared, enough to show the right
		// text was loaded.
		assertTrue(shown, shown.contains(splash.getString(R.string.act1_mission1_splash_text).substring(0, 20)));
		assertNotNull(((SplashScreenActivity) splash).characterLeft.getDrawable());
		assertNotNull(((SplashScreenActivity) splash).characterRight.getDrawable());
		// The splash screen ignores taps for its first moments, so taps repeat until it starts the
		// mission.
		tapUntil(splash, 640, 360, () -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent mission = started(splash);
		assertEquals("evrotra.apps.p7ghoul.evrotra.ACT1MISSION1ACTIVITY", mission.getAction());
		assertEquals("map_act1_mission1", mission.getStringExtra("mapName"));
		assertTrue(splash.isFinishing());
	}
}
