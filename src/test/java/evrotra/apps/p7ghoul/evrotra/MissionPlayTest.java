package evrotra.apps.p7ghoul.evrotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Playing a story mission: started by its intent, driven by taps and the game's own handlers. */
@RunWith(RobolectricTestRunner.class)
public class MissionPlayTest {

	@Before
	public void setUp() {
		GameHost.prepareMedia();
	}

	@After
	public void tearDown() {
		GameHost.stopAll();
	}

	/** Starts a mission as the Missions screen does and taps NEXT through its opening dialogue. */
	static GameCore startMission(String action, String mapName) {
		Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra." + action);
		intent.putExtra("mapName", mapName);
		GameCore game = GameHost.start(intent);
		readDialogue(game);
		return game;
	}

	/** Waits for a dialogue and taps its NEXT button until it closes. */
	static void readDialogue(GameCore game) {
		assertTrue(GameHost.runUntil(5000, () -> game.gameDialogue != null && game.gameDialogue.getVisibility() == View.VISIBLE));
		while (game.gameDialogue.getVisibility() == View.VISIBLE) {
			View next = ((ViewGroup) game.gameDialogue).getChildAt(1);
			int[] at = new int[2];
			next.getLocationOnScreen(at);
			GameHost.tap(game.getWindow().getDecorView(), at[0] + next.getWidth() / 2f, at[1] + next.getHeight() / 2f);
			GameHost.run(100);
		}
		GameHost.run(300);
	}

	static int storedDeaths(GameCore game) {
		return game.getSharedPreferences("playerDeaths", 0).getInt("playerDeaths", 0);
	}

	/** The player is shot down through the map's damage path. */
	static void killPlayer(GameCore game) {
		GridPoint at = game.player.getMapGridLocation();
		game.map.damageInGrid(at.getX(), at.getY(), 1000, "vc", false);
	}

	@Test
	public void deathCountsOnceAndRetryStartsANewLife() {
		GameCore game = startMission("ACT1MISSION1ACTIVITY", "map_act1_mission1");
		View screen = game.getWindow().getDecorView();
		killPlayer(game);
		readDialogue(game); // the first death's achievement
		assertTrue(GameHost.runUntil(10000, () -> game.vf.getDisplayedChild() == 1));
		GameHost.run(2000);
		assertEquals(1, storedDeaths(game));

		GameHost.tap(screen, 1180, 670); // retry, bottom right
		assertTrue(GameHost.runUntil(5000, () -> game.vf.getDisplayedChild() == 0 && !game.initializing));
		assertFalse(game.player.getIsDead());
		readDialogue(game);
		killPlayer(game);
		assertTrue(GameHost.runUntil(10000, () -> game.vf.getDisplayedChild() == 1));
		assertEquals(2, storedDeaths(game));

		GameHost.tap(screen, 150, 670); // exit, bottom left
		assertTrue(game.isFinishing());
	}
}
