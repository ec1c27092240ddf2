/*
 * Drives the Hangar screen the way a player reaches it, through the main menu, and checks what it
 * shows for a new game and what it saves. The second test then builds a mission screen without
 * running it and loads the player ship. This shows the mission reads the same ship and hardpoint
 * preferences the Hangar writes. Taps use 1280x720 design coordinates.
 */
package evrotra.apps.p7ghoul.evrotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HangarTest extends ScreenTestBase {
	// ship medallion column and rows, the first equipment medallions (1280x720 design)
	private static final int SHIP_X = 130, ROW_1 = 243, ROW_2 = 363, ROW_3 = 483;
	private static final int EQUIPMENT_X = 813, EQUIPMENT_1 = 306, EQUIPMENT_2 = 420;

	/**
	 * The main menu's Hangar button sits at (260, 252), as MainMenuTest also checks.
	 */
	private Activity hangarFromMainMenu() {
		Activity menu = open(GameHost.launcherIntent());
		tap(menu, 260, 252);
		return next(menu);
	}

	/**
	 * An entity counts as shown only at full opacity, alpha 255; hidden entities still stay in
	 * entityList.
	 */
	private static boolean visible(BasicMenuActivity.MenuEntity e) {
		return e.getAlpha() == 255;
	}

	/** A new game: the Hangar opens on the frigate, fitted as a mission fits it (cannon_1). */
	@Test
	public void newGameOpensOnTheFrigate() {
		Activity hangar = hangarFromMainMenu();
		assertTrue(shows(entity(hangar, "ui_hangar_ship_medallion_1"), "ui_hangar_ship_medallion_pr_frigate"));
		assertTrue(visible(entity(hangar, "ui_hangar_ship_selected_icon_1")));
		assertTrue(shows(entity(hangar, "ui_hangar_ship_wireframe"), "ui_hangar_ship_wireframe_pr_frigate"));
		int fitted = 0;
		for (BasicMenuActivity.MenuEntity e : ((BasicMenuActivity) hangar).entityList) {
			// Of all the hardpoint overlays, only the visible ones are fitted. A new frigate has
			// four of them, each ending in cannon_1.
			if (e.getEntityType().startsWith("ui_ship_hardpoint_") && visible(e)) {
				assertTrue(e.getEntityType(), e.getEntityType().endsWith("_cannon_1"));
				fitted++;
			}
		}
		assertEquals(4, fitted);
		// its first hardpoint offers the one unlocked weapon, highlighted as fitted
		tap(hangar, 457, 307);
		assertTrue(visible(entity(hangar, "ui_hangar_equipment_medallion_1")));
		assertTrue(shows(entity(hangar, "ui_hangar_equipment_medallion_1"), "ui_ship_equipment_medallion_cannon_1"));
		assertTrue(visible(entity(hangar, "ui_hangar_equipment_selected_icon_1")));
	}

	/**
	 * Pick a ship (an empty medallion slot picks nothing), show and hide its info, fit a hardpoint
	 * from the unlocked weapons, save: a mission then loads that ship and loadout.
	 */
	@Test
	public void pickShipFitHardpointSaveAndAMissionLoadsIt() {
		// Unlocking pr_procyon and cannon_2 first gives the Hangar a second ship and a second
		// weapon to offer.
		SharedPreferences.Editor unlocks = RuntimeEnvironment.getApplication().getSharedPreferences("ships", 0).edit();
		unlocks.putBoolean("pr_procyon", true).commit();
		RuntimeEnvironment.getApplication().getSharedPreferences("hardpoints", 0).edit().putBoolean("cannon_2", true).commit();
		Activity hangar = hangarFromMainMenu();
		SharedPreferences current = hangar.getSharedPreferences("currentShip", 0);

		// With only two ships unlocked, row 3 is empty, so tapping it leaves the current ship as
		// pr_frigate.
		tap(hangar, SHIP_X, ROW_3);
		assertEquals("pr_frigate", current.getString("currentShip", ""));
		tap(hangar, SHIP_X, ROW_2);
		assertEquals("pr_procyon", current.getString("currentShip", ""));
		assertTrue(shows(entity(hangar, "ui_hangar_ship_wireframe"), "ui_hangar_ship_wireframe_pr_procyon"));
		assertTrue(visible(entity(hangar, "ui_hangar_ship_selected_icon_2")));

		// The info button opens a popup with the ship's description. The popup's ImageButton, the
		// first one found on the screen, closes it.
		tap(hangar, 1080, 410);
		PopupView popup = viewOf(hangar, PopupView.class);
		assertEquals(View.VISIBLE, popup.getVisibility());
		assertTrue(text(hangar).contains("PROCYON CLASS PICKET"));
		tap(hangar, viewOf(hangar, android.widget.ImageButton.class));
		assertEquals(View.GONE, popup.getVisibility());

		// procyon's left hardpoint, then the second weapon offered (cannon_2)
		tap(hangar, 460, 389);
		assertTrue(shows(entity(hangar, "ui_hangar_equipment_medallion_2"), "ui_ship_equipment_medallion_cannon_2"));
		tap(hangar, EQUIPMENT_X, EQUIPMENT_2);
		// Picking the weapon saves it at once, as hardpoint1 under the ship's own preferences,
		// before Save is tapped.
		assertEquals("cannon_2", hangar.getSharedPreferences("pr_procyon", 0).getString("hardpoint1", ""));
		assertTrue(visible(entity(hangar, "ui_hangar_equipment_selected_icon_2")));
		// The save button closes the Hangar.
		tap(hangar, 1070, 650);
		assertTrue(hangar.isFinishing());

		// The mission activity is built but never created, so the hardpoint lists that
		// loadPlayerShip fills are set by hand first.
		GameCore mission = Robolectric.buildActivity(Act1Mission2Activity.class).get();
		mission.playerHardpoints = new java.util.ArrayList<>();
		mission.playerHardpointsRatings = new java.util.ArrayList<>();
		mission.playerHardpointsCooldowns = new java.util.ArrayList<>();
		mission.loadPlayerShip();
		assertEquals("pr_procyon", mission.playershipType);
		// Hardpoint 1 is the fitted cannon_2 and hardpoint 2 keeps cannon_1. cannon_2 loads with
		// rating 2.
		assertEquals(Arrays.asList("cannon_2", "cannon_1"), mission.playerHardpoints.subList(0, 2));
		assertEquals(2, (int) mission.playerHardpointsRatings.get(0));
	}
}
