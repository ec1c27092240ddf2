/*
 * Checks core game rules inside a live act-one mission. The rules are: blocking at the map's
 * buffer edge, damage order and side filtering in damageInGrid, shot collision, hardpoint loading
 * and cooldown, and how destroying turrets leads to reinforcements, unlocks and the victory
 * screen. Each test starts through MissionPlayTest.startMission and then advances time with
 * GameHost.run or runUntil.
 */
package evrotra.apps.p7ghoul.evrotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the missions rest on, checked in a running mission. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest extends ScreenTestBase {

	@Test
	public void theShipStopsAtTheEdgeOfTheMapsOpenArea() {
		GameCore game = MissionPlayTest.startMission("ACT1MISSION1ACTIVITY", "map_act1_mission1");
		int top = game.getMapBuffer(); // the open area starts after the buffer band
		// Row top - 1 lies in the blocked buffer band and row top is open, so a ship flying north
		// must end on row top.
		assertTrue(game.map.checkSquareForBlock(new GridPoint(game.player.getGridX(), top - 1)));
		assertFalse(game.map.checkSquareForBlock(new GridPoint(game.player.getGridX(), top)));
		// A tap at the top centre of the 1280x720 screen turns the ship north. The thrust button
		// is then pressed and never released.
		GameHost.tap(game.getWindow().getDecorView(), 640, 10); // north
		MissionPlayTest.touch(game, MotionEvent.ACTION_DOWN, game.thrustButton.getX(), game.thrustButton.getY());
		assertTrue(GameHost.runUntil(8000, () -> game.player.getMapGridLocation().getY() == top));
		// Two more seconds of thrust show that the ship stays on row top rather than only passing
		// it.
		GameHost.run(2000);
		assertEquals(top, game.player.getMapGridLocation().getY());
	}

	@Test
	public void damageHitsShieldsFirstAndSparesTheShootersOwnSide() {
		GameCore game = MissionPlayTest.startMission("ACT1MISSION1ACTIVITY", "map_act1_mission1");
		BasicEntity player = game.player;
		GridPoint at = player.getMapGridLocation();
		int health = player.getCurrentHealth();
		int shields = player.getCurrentShields();
		// Damage from the player's own side, "pr", leaves both health and shields untouched.
		game.map.damageInGrid(at.getX(), at.getY(), 5, "pr", true);
		assertEquals(health, player.getCurrentHealth());
		assertEquals(shields, player.getCurrentShields());
		// One point from "vc" comes off the shields alone.
		game.map.damageInGrid(at.getX(), at.getY(), 1, "vc", false);
		assertEquals(health, player.getCurrentHealth());
		assertEquals(shields - 1, player.getCurrentShields());
		GameHost.run(200);
		// Shields now hold shields - 1, so shields + 2 damage empties them and the remaining 3
		// points come off health.
		game.map.damageInGrid(at.getX(), at.getY(), shields + 2, "vc", false);
		assertEquals(0, player.getCurrentShields());
		assertEquals(health - 3, player.getCurrentHealth());
	}

	@Test
	public void aShotThatMeetsAnEnemyDamagesItAndExplodes() {
		GameCore game = MissionPlayTest.startMission("ACT1MISSION2ACTIVITY", "map_act1_mission2");
		BasicEntity turret = MissionPlayTest.find(game, "vc_turret_cannon").get(0);
		int health = turret.getCurrentHealth();
		// Places a player-side shot on the turret's own cell and point, so the next updates find
		// the two together.
		BasicEntity shot = new BasicEntity("cannon_shot_pr", game.map, turret.getMapGridLocation(), new Point(turret.getXYpoint()), game);
		game.map.addEntityToGrid(shot);
		assertTrue(GameHost.runUntil(2000, () -> turret.getCurrentHealth() < health));
		assertTrue(shot.getIsDead());
		// Either explosion type appearing on the map is enough.
		assertFalse(MissionPlayTest.find(game, "cannon_shot_explosion_1").isEmpty() && MissionPlayTest.find(game, "cannon_shot_explosion_2").isEmpty());
	}

	@Test
	public void hardpointsComeFromTheHangarAndCoolDownBeforeFiringAgain() {
		// All six frigate hardpoints are fitted before the mission starts, so loading must read
		// them from the pr_frigate preferences.
		android.content.SharedPreferences ship = org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("pr_frigate", 0);
		String[] weapons = {"cannon_3", "buckshot_2", "sniper", "homing_missile", "mine", "side_thruster"};
		for (int i = 0; i < 6; i++) {
			ship.edit().putString("hardpoint" + (i + 1), weapons[i]).commit();
		}
		GameCore game = MissionPlayTest.startMission("ACT1MISSION1ACTIVITY", "map_act1_mission1");
		// Cooldowns and ratings follow hardpoint order. The third hardpoint, sniper, has cooldown
		// 3800 and rating 1.
		assertEquals("[4400, 3690, 3800, 4000, 3500, 500]", game.playerHardpointsCooldowns.toString());
		assertEquals("[3, 2, 1, 1, 1, 1]", game.playerHardpointsRatings.toString());

		int fired = game.gameCounter;
		GameHost.tap(game.getWindow().getDecorView(), game.hardpointButton3.getX(), game.hardpointButton3.getY());
		assertFalse(game.hardpoint3_readyToFire);
		assertTrue(GameHost.runUntil(15000, () -> game.hardpoint3_readyToFire));
		// More than 3800 / 25 = 152 gameCounter steps must pass before the third hardpoint is
		// ready again.
		assertTrue(game.gameCounter - fired > 3800 / 25);
	}

	@Test
	public void turretsShotDownTogetherStillCallTheReinforcements() {
		GameCore game = MissionPlayTest.startMission("ACT1MISSION2ACTIVITY", "map_act1_mission2");
		// Both turrets fall in the same pass, with no time between them.
		MissionPlayTest.shootDown(game, "vc_turret_cannon");
		MissionPlayTest.readDialogue(game);
		assertTrue(GameHost.runUntil(3000, () -> MissionPlayTest.find(game, "vc_harrasser").size() == 2));
	}

	@Test
	public void winningUnlocksTheNextMissionAndTheShipWhereTheScreensReadThem() {
		GameCore game = MissionPlayTest.startMission("ACT1MISSION2ACTIVITY", "map_act1_mission2");
		// the first turret down calls reinforcements; the turrets fall one at a time
		for (BasicEntity turret : MissionPlayTest.find(game, "vc_turret_cannon")) {
			GridPoint at = turret.getMapGridLocation();
			game.map.damageInGrid(at.getX(), at.getY(), 1000, "pr", true);
			// A second between turrets lets the first turret's reinforcement call and its dialogue
			// appear before the next turret goes.
			GameHost.run(1000);
			if (game.gameDialogue.getVisibility() == android.view.View.VISIBLE) {
				MissionPlayTest.readDialogue(game);
			}
		}
		assertTrue(GameHost.runUntil(3000, () -> MissionPlayTest.find(game, "vc_harrasser").size() == 2));
		MissionPlayTest.shootDown(game, "vc_harrasser");
		MissionPlayTest.readDialogue(game);
		MissionPlayTest.readDialogue(game); // the ship's achievement
		// Winning finishes the mission screen, and the preferences checked below are written by
		// then.
		assertTrue(GameHost.runUntil(5000, game::isFinishing));
		assertTrue(game.getSharedPreferences("missions", 0).getBoolean("act1_mission3", false));
		assertEquals("act1_mission3", game.getSharedPreferences("lastSelectedMission", 0).getString("lastSelectedMission", ""));
		assertTrue(game.getSharedPreferences("ships", 0).getBoolean("vc_guard", false));
		// The victory screen is started with a splash text that names the ship just unlocked.
		android.content.Intent victory = org.robolectric.Shadows.shadowOf(game).getNextStartedActivity();
		assertEquals("evrotra.apps.p7ghoul.evrotra.VICTORYACTIVITY", victory.getAction());
		assertTrue(victory.getStringExtra("splashText").contains("NEW SHIP"));
	}
}
