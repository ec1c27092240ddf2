/*
 * Checks the main menu's buttons on a new game. The four screen buttons are stacked at x 260; the
 * audio toggle and three link buttons sit in the right column at x 1195. Each tap goes through
 * ScreenTestBase, and the started intent is read back from Robolectric's shadow of the menu.
 */
package evrotra.apps.p7ghoul.evrotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest extends ScreenTestBase {

	/** A new game: each of the four buttons opens its screen (the first tap opens Missions). */
	@Test
	public void buttonsOpenTheirScreens() {
		Activity menu = open(GameHost.launcherIntent());
		// The screen buttons sit 80 design pixels apart, from y 172 to y 412. next opens what each
		// tap started, so the same menu can be tapped again.
		tap(menu, 260, 172);
		assertTrue(next(menu) instanceof MissionsActivity);
		tap(menu, 260, 252);
		assertTrue(next(menu) instanceof HangarActivity);
		tap(menu, 260, 332);
		assertTrue(next(menu) instanceof WaveModeActivity);
		tap(menu, 260, 412);
		assertTrue(next(menu) instanceof UnlocksMenuActivity);
	}

	@Test
	public void audioButtonFlipsTheSettingAndItsImage() {
		Activity menu = open(GameHost.launcherIntent());
		SharedPreferences audio = menu.getSharedPreferences("audio", 0);
		BasicMenuActivity.MenuEntity button = entity(menu, "ui_activity_mainmenu_audio_button");
		assertTrue(shows(button, "ui_activity_mainmenu_audio_button"));
		// Each tap flips audioOn and swaps the button's image. The default passed to getBoolean is
		// the opposite of the expected value, so a missing key fails the check.
		tap(menu, 1195, 45);
		assertFalse(audio.getBoolean("audioOn", true));
		assertTrue(shows(button, "ui_activity_mainmenu_audio_button_off"));
		tap(menu, 1195, 45);
		assertTrue(audio.getBoolean("audioOn", false));
		assertTrue(shows(button, "ui_activity_mainmenu_audio_button"));
	}

	@Test
	public void linkButtonsOpenTheirPages() {
		Activity menu = open(GameHost.launcherIntent());
		// The link buttons sit 90 pixels apart below the audio button. Each starts an ACTION_VIEW
		// intent instead of a game screen.
		tap(menu, 1195, 135);
		Intent twitter = started(menu);
		assertEquals(Intent.ACTION_VIEW, twitter.getAction());
		assertTrue(twitter.getDataString().startsWith("twitter://"));
		tap(menu, 1195, 225);
		Intent facebook = started(menu);
		assertEquals(Intent.ACTION_VIEW, facebook.getAction());
		assertEquals("https://www.facebook.com/examplegamepage", facebook.getDataString());
		tap(menu, 1195, 315);
		Intent blog = started(menu);
		assertEquals(Intent.ACTION_VIEW, blog.getAction());
		assertEquals("https://blog.example/", blog.getDataString());
	}
}
