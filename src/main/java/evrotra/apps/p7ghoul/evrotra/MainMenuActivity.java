/*
 * Sets up the launcher menu. On the first run it stores the starting ship and clears the first-run
 * flag, then creates the screen through BasicMenuActivity. initializeEntities names the images the
 * menu shows.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;

/**
 * The launcher screen: the backdrop, the four screen buttons, the audio toggle and the three
 * link buttons, all placed and routed by BasicMenuActivity.
 */
public class MainMenuActivity extends BasicMenuActivity {

	/**
	 * On the first run the new game gets the ship every other screen assumes, pr_frigate, and the
	 * first-run flag is cleared so that the menus take touches. Later runs change nothing.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A missing flag reads as true, so a fresh install takes this branch exactly once. commit
		// writes each change synchronously before the next step runs.
		SharedPreferences firstTime = getSharedPreferences("firstTimeRun", 0);
		if (firstTime.getBoolean("firstTimeBoolean", true)) {
			getSharedPreferences("ships", 0).edit().putBoolean("pr_frigate", true).commit();
			getSharedPreferences("currentShip", 0).edit().putString("currentShip", "pr_frigate").commit();
			firstTime.edit().putBoolean("firstTimeBoolean", false).commit();
		}
		// Runs only after the preferences are written, so whatever the base class builds already
		// finds pr_frigate stored as owned and current.
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initializeEntities() {
		// Every button type below is "ui_" plus this name plus a suffix; only the backdrop is
		// named differently.
		activityName = "activity_mainmenu";
		entityList.add(new MenuEntity("bg_backdrop", menuSurfaceView, new Point(0, 0), menuContext));
		entityList.add(new MenuEntity("ui_activity_mainmenu_missions_button", menuSurfaceView, new Point(0, 0), menuContext));
		entityList.add(new MenuEntity("ui_activity_mainmenu_hangar_button", menuSurfaceView, new Point(0, 0), menuContext));
		entityList.add(new MenuEntity("ui_activity_mainmenu_wavemode_button", menuSurfaceView, new Point(0, 0), menuContext));
		entityList.add(new MenuEntity("ui_activity_mainmenu_unlocks_button", menuSurfaceView, new Point(0, 0), menuContext));
		entityList.add(new MenuEntity("ui_activity_mainmenu_audio_button", menuSurfaceView, new Point(0, 0), menuContext));
		entityList.add(new MenuEntity("ui_activity_mainmenu_twitter_button", menuSurfaceView, new Point(0, 0), menuContext));
		entityList.add(new MenuEntity("ui_activity_mainmenu_facebook_button", menuSurfaceView, new Point(0, 0), menuContext));
		entityList.add(new MenuEntity("ui_activity_mainmenu_evrotra_button", menuSurfaceView, new Point(0, 0), menuContext));
	}
}
