/*
 * The start command (README): starts the game under Robolectric, its host here, from the
 * activity that the manifest names as launcher, lets a few seconds of game time pass, saves a
 * screenshot to target/screenshot.png and prints which screen is showing.
 * Run: mvn -B test -Dtest=StartGame [-Dseconds=N]
 */
package evrotra.apps.p7ghoul.evrotra;

import android.app.Activity;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() throws IOException {
		GameHost.prepareMedia();
		Activity screen = GameHost.start(GameHost.launcherIntent());
		GameHost.run(Long.getLong("seconds", 3L) * 1000);
		GameHost.save(GameHost.screenshot(screen), "target/screenshot.png");
		String name = screen instanceof BasicMenuActivity ? " (" + ((BasicMenuActivity) screen).activityName + ")" : "";
		System.out.println("Showing: " + screen.getClass().getSimpleName() + name + ", screenshot in target/screenshot.png");
		GameHost.stopAll();
	}
}
