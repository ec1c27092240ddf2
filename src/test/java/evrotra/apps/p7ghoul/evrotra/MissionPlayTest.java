/*
 * Plays story missions through the same paths a player uses and supplies the helpers the other
 * game tests share. startMission launches a mission from its action and map name and reads its
 * opening dialogue. readDialogue, find, shootDown, touch and killPlayer then drive the mission,
 * with GameHost advancing the clock between steps. The tests cover the tutorial through to
 * victory, steering, thrust, firing, the map overlay, the back dialog, and death and retry.
 */
package evrotra.apps.p7ghoul.evrotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Playing a story mission: started by its intent, driven by taps and the game's own handlers. */
@RunWith(RobolectricTestRunner.class)
public class MissionPlayTest extends ScreenTestBase {

	/** Starts a mission as the Missions screen does and taps NEXT through its opening dialogue. */
	static GameCore startMission(String action, String mapName) {
		// The action is the package name plus the upper-case screen name, the same form the
		// Missions screen launches.
		Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra." + action);
		intent.putExtra("mapName", mapName);
		GameCore game = GameHost.start(intent);
		readDialogue(game);
		return game;
	}

	/** Waits for a dialogue and taps its NEXT button until it closes. */
	static void readDialogue(GameCore game) {
		// Fails if no dialogue shows within 10 s, so call it only where the game is known to open
		// one.
		assertTrue(GameHost.runUntil(10000, () -> game.gameDialogue != null && game.gameDialogue.getVisibility() == View.VISIBLE));
		while (game.gameDialogue.getVisibility() == View.VISIBLE) {
			// Child 1 of the dialogue view is its NEXT button. Each tap at its centre advances one
			// page, with 100 ms between taps, until the dialogue hides.
			View next = ((ViewGroup) game.gameDialogue).getChildAt(1);
			int[] at = new int[2];
			next.getLocationOnScreen(at);
			GameHost.tap(game.getWindow().getDecorView(), at[0] + next.getWidth() / 2f, at[1] + next.getHeight() / 2f);
			GameHost.run(100);
		}
		// The extra 300 ms lets the game act on the closed dialogue before the caller's next step.
		GameHost.run(300);
	}

	/** The entities of that type on the map. */
	static java.util.List<BasicEntity> find(GameCore game, String type) {
		java.util.List<BasicEntity> found = new java.util.ArrayList<>();
		// Scans every grid square, so entities come back in column order and only live ones are
		// included.
		GridPoint size = game.map.getMapSize();
		for (int x = 0; x < size.getX(); x++) {
			for (int y = 0; y < size.getY(); y++) {
				for (BasicEntity e : game.map.getGridSquare(x, y).getEntityList()) {
					if (e.getEntityType().equals(type) && !e.getIsDead()) {
						found.add(e);
					}
				}
			}
		}
		return found;
	}

	/** Shoots down every entity of that type through the map's damage path, as the player's shots do. */
	static void shootDown(GameCore game, String type) {
		assertFalse(find(game, type).isEmpty());
		// find runs again for the loop. Each entity takes 1000 damage from the "pr" side with the
		// flag set, the same path a player's shot takes; the earlier find fails the test if none
		// are left.
		for (BasicEntity e : find(game, type)) {
			game.map.damageInGrid(e.getMapGridLocation().getX(), e.getMapGridLocation().getY(), 1000, "pr", true);
		}
	}

	/**
	 * Sends a single touch event with no matching release. An ACTION_DOWN on the thrust button
	 * keeps thrust on until an ACTION_UP is sent; GameHost.tap is used when a full tap is wanted.
	 */
	static void touch(GameCore game, int action, float x, float y) {
		long now = android.os.SystemClock.uptimeMillis();
		// The event is recycled after dispatch, as events from MotionEvent.obtain should be.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		game.getWindow().getDecorView().dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void tutorialPlaysToVictoryAndUnlocksTheFirstMission() {
		GameCore game = startMission("TUTORIALGAMEACTIVITY", "map_tutorial");
		// The asteroid gap is checked as column mb + 8, counted from the buffer band's edge.
		int mb = game.getMapBuffer();
		View screen = game.getWindow().getDecorView();
		assertEquals("TAP SCREEN TO TURN SHIP", game.currentObjective);
		// Each objective advances only after its step is done and the dialogue that follows is
		// read.
		GameHost.tap(screen, 1200, 400); // turn east
		readDialogue(game);
		assertEquals("TAP GREEN BUTTONS TO FIRE WEAPONS", game.currentObjective);
		GameHost.tap(screen, game.hardpointButton1.getX(), game.hardpointButton1.getY());
		readDialogue(game);
		assertEquals("DESTROY BOTH TURRETS", game.currentObjective);
		shootDown(game, "vc_turret_cannon"); // both turrets
		readDialogue(game);
		assertEquals("FLY BETWEEN THE ASTEROIDS", game.currentObjective);
		touch(game, MotionEvent.ACTION_DOWN, game.thrustButton.getX(), game.thrustButton.getY());
		// Thrust stays held until the ship reaches that column, then is released before the next
		// dialogue.
		assertTrue(GameHost.runUntil(10000, () -> game.player.getMapGridLocation().getX() == mb + 8));
		touch(game, MotionEvent.ACTION_UP, game.thrustButton.getX(), game.thrustButton.getY());
		readDialogue(game);
		assertEquals("DESTROY THE ENEMY SHIP", game.currentObjective);
		shootDown(game, "vc_guard");
		readDialogue(game); // congratulations and the frigate
		assertTrue(GameHost.runUntil(5000, game::isFinishing));

		assertTrue(game.getSharedPreferences("missions", 0).getBoolean("act1_mission1", false));
		assertEquals("act1_mission1", game.getSharedPreferences("lastSelectedMission", 0).getString("lastSelectedMission", ""));
		// Victory stores the next mission's unlock, the last selected mission and the frigate's
		// achievement, then starts the victory screen with its splash text.
		assertTrue(game.getSharedPreferences("achievements", 0).getBoolean("achiev_110_pr_frigate", false));
		Intent victory = org.robolectric.Shadows.shadowOf(game).getNextStartedActivity();
		assertEquals("evrotra.apps.p7ghoul.evrotra.VICTORYACTIVITY", victory.getAction());
		assertTrue(victory.getStringExtra("splashText").contains("LACAILLE"));
	}

	@Test
	public void touchSteersThrustsFiresAndOpensTheMap() {
		android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
		// The frigate is made current with cannon_2 in hardpoint1 before the start, so the map's
		// hardpoint 1 must read cannon_2.
		app.getSharedPreferences("currentShip", 0).edit().putString("currentShip", "pr_frigate").commit();
		app.getSharedPreferences("pr_frigate", 0).edit().putString("hardpoint1", "cannon_2").commit();
		GameCore game = startMission("ACT1MISSION1ACTIVITY", "map_act1_mission1");
		View screen = game.getWindow().getDecorView();
		assertEquals("cannon_2", game.map.getPlayerShipHardpoint1());

		// Screen y grows downward, so a tap below the ship sets a target heading with y near 1.
		// The actual heading then turns toward it over the next updates.
		GameHost.tap(screen, 640, 700); // below the ship
		assertTrue(game.player.getTargetHeading().getY() > 0.9f);
		assertTrue(GameHost.runUntil(3000, () -> game.player.getHeading().getY() > 0.9f));

		GridPoint start = game.player.getMapGridLocation();
		touch(game, MotionEvent.ACTION_DOWN, game.thrustButton.getX(), game.thrustButton.getY());
		assertTrue(game.player.getThrustActive());
		assertTrue(GameHost.runUntil(5000, () -> game.player.getMapGridLocation().getY() > start.getY()));
		touch(game, MotionEvent.ACTION_UP, game.thrustButton.getX(), game.thrustButton.getY());
		assertFalse(game.player.getThrustActive());

		GameHost.tap(screen, game.hardpointButton1.getX(), game.hardpointButton1.getY());
		// Tapping fires at once and clears readyToFire. Firing ends once both cannon_2 shots are
		// on the map.
		assertFalse(game.hardpoint1_readyToFire);
		// a cannon_2 fires two shots
		assertTrue(GameHost.runUntil(2000, () -> !game.hardpoint1_firing && find(game, "cannon_shot_pr").size() == 2));
		GameHost.tap(screen, game.hardpointButton1.getX(), game.hardpointButton1.getY());
		assertFalse(game.hardpoint1_firing); // still cooling down

		// While the map is open the tick count stays fixed; after it closes, ticks resume within a
		// second.
		GameHost.tap(screen, game.mapButton.getX(), game.mapButton.getY());
		assertTrue(game.mapIsOpen);
		int tick = game.map.getGameTicks();
		GameHost.run(1000);
		assertEquals(tick, game.map.getGameTicks()); // play waits while the map is open
		GameHost.tap(screen, game.mapButton.getX(), game.mapButton.getY());
		assertFalse(game.mapIsOpen);
		assertTrue(GameHost.runUntil(1000, () -> game.map.getGameTicks() > tick));
		// opening the map unlocks nothing
		assertFalse(game.getSharedPreferences("missions", 0).getBoolean("act1_mission2", false));
	}

	@Test
	public void backShowsTheExitDialog() {
		GameCore game = startMission("ACT1MISSION2ACTIVITY", "map_act1_mission2");
		// BUTTON_NEGATIVE dismisses the dialog and play resumes. BUTTON_POSITIVE finishes the
		// mission.
		game.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		GameHost.run(200);
		assertFalse(dialog.isShowing());
		assertFalse(game.isFinishing());
		int tick = game.map.getGameTicks();
		assertTrue(GameHost.runUntil(1000, () -> game.map.getGameTicks() > tick));

		game.onBackPressed();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(GameHost.runUntil(1000, game::isFinishing));
	}

	/**
	 * Reads the stored death total, which carries across lives.
	 */
	static int storedDeaths(GameCore game) {
		return game.getSharedPreferences("playerDeaths", 0).getInt("playerDeaths", 0);
	}

	/** The player is shot down through the map's damage path. */
	static void killPlayer(GameCore game) {
		GridPoint at = game.player.getMapGridLocation();
		// The player takes 1000 damage from the "vc" side with the flag off, the same path enemy
		// fire takes.
		game.map.damageInGrid(at.getX(), at.getY(), 1000, "vc", false);
	}

	@Test
	public void deathCountsOnceAndRetryStartsANewLife() {
		GameCore game = startMission("ACT1MISSION1ACTIVITY", "map_act1_mission1");
		View screen = game.getWindow().getDecorView();
		killPlayer(game);
		readDialogue(game); // the first death's achievement
		// Child 1 of the flipper is the screen with retry and exit. The two extra seconds show
		// that the death is stored once, not once per update.
		assertTrue(GameHost.runUntil(10000, () -> game.vf.getDisplayedChild() == 1));
		GameHost.run(2000);
		assertEquals(1, storedDeaths(game));

		GameHost.tap(screen, 1180, 670); // retry, bottom right
		// Retry brings the flipper back to child 0 and waits for initializing to clear. The player
		// is alive again and a fresh opening dialogue follows.
		assertTrue(GameHost.runUntil(5000, () -> game.vf.getDisplayedChild() == 0 && !game.initializing));
		assertFalse(game.player.getIsDead());
		readDialogue(game);
		killPlayer(game);
		assertTrue(GameHost.runUntil(10000, () -> game.vf.getDisplayedChild() == 1));
		// The count carries over, so the second death raises it to 2.
		assertEquals(2, storedDeaths(game));

		GameHost.tap(screen, 150, 670); // exit, bottom left
		assertTrue(game.isFinishing());
	}
}
