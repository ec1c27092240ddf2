/*
 * Runs all 35 story missions in one pass. Each mission is launched from its action and map name,
 * run for three seconds with any dialogue read through, and then checked to still be playing.
 * Failures are collected instead of thrown, so one broken mission does not hide the others.
 */
package evrotra.apps.p7ghoul.evrotra;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every story mission starts from its intent and map, as the Missions and splash screens start it, and plays. */
@RunWith(RobolectricTestRunner.class)
public class EveryMissionTest extends ScreenTestBase {

	@Test
	public void everyMissionRunsWithoutError() {
		List<String> missions = new ArrayList<>();
		missions.add("TUTORIALGAMEACTIVITY map_tutorial");
		// Missions per act: 7 + 12 + 6 + 7 = 32. With the tutorial, the bonus and the credits
		// mission, that makes 35 runs.
		int[] acts = {7, 12, 6, 7};
		for (int act = 1; act <= 4; act++) {
			for (int m = 1; m <= acts[act - 1]; m++) {
				missions.add("ACT" + act + "MISSION" + m + "ACTIVITY map_act" + act + "_mission" + m);
			}
		}
		missions.add("BONUS1 map_bonus_1");
		missions.add("CREDITSMISSIONACTIVITY map_credits");

		List<String> failures = new ArrayList<>();
		for (String mission : missions) {
			// Each entry holds the action suffix and the map name, separated by one space.
			String[] parts = mission.split(" ");
			Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra." + parts[0]);
			intent.putExtra("mapName", parts[1]);
			try {
				GameCore game = GameHost.start(intent);
				for (int t = 0; t < 3000; t += 200) {
					GameHost.run(200);
					if (game.gameDialogue != null && game.gameDialogue.getVisibility() == View.VISIBLE) {
						MissionPlayTest.readDialogue(game);
					}
				}
				GridPoint at = game.player.getMapGridLocation();
				// A mission counts as stopped if any of these hold: its game thread died, fewer
				// than 20 ticks passed, it is finishing, or the player is missing from the entity
				// list of the square it reports.
				if (!game.gameThread.isAlive() || game.map.getGameTicks() < 20 || game.isFinishing()
						|| !game.map.getGridSquare(at.getX(), at.getY()).getEntityList().contains(game.player)) {
					failures.add(mission + " stopped");
				}
				noCrash();
			} catch (Throwable e) {
				// Reports the cause when there is one, since an exception from a started screen
				// may arrive wrapped.
				failures.add(mission + ": " + (e.getCause() != null ? e.getCause() : e));
			}
			// Stopping everything between missions keeps one mission's threads from running into
			// the next.
			GameHost.stopAll();
		}
		// Comparing against "[]" puts every failed mission into the assertion message.
		assertEquals("[]", failures.toString());
	}
}
