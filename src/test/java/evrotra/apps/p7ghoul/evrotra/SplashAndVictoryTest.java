/*
 * Drives the two victory splash screens under Robolectric through the ScreenTestBase helpers. Each
 * test builds the intent the game would send, opens it, taps, and checks the text shown and what
 * the screen does next. The plain victory screen must finish itself once its popup is dismissed.
 * The last victory must instead start the epilogue screen, whose taps step through three texts
 * before it starts the credits mission on its own map.
 */
package evrotra.apps.p7ghoul.evrotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashAndVictoryTest extends ScreenTestBase {

	/** As GameCore.victorySplash / lastVictorySplash start them. */
	private Activity victory(String action) {
		// Only the action differs between the two tests; both send the same title and text extras,
		// so this suffix alone picks the screen.
		Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra." + action);
		intent.putExtra("splashTitleText", "<b><u>VICTORY!</u></b>");
		intent.putExtra("splashText", "Mission complete.");
		return open(intent);
	}

	/** The victory screen shows its text; once that is dismissed a tap closes the screen. */
	@Test
	public void victoryShowsItsTextAndClosesOnATap() {
		Activity screen = victory("VICTORYACTIVITY");
		assertTrue(text(screen).contains("Mission complete."));
		// The first tap goes to the popup's button, and the popup must be gone before taps on the
		// screen itself count.
		tap(screen, viewOf(screen, ImageButton.class));
		assertEquals(View.GONE, viewOf(screen, PopupView.class).getVisibility());
		// Taps at one point until the activity is finishing, so the test does not depend on how
		// many taps the screen needs.
		tapUntil(screen, 640, 650, screen::isFinishing);
	}

	/** The last victory opens the epilogue, whose taps show its texts and then start the credits. */
	@Test
	public void lastVictoryOpensTheEpilogueThenTheCredits() {
		Activity screen = victory("VICTORYLASTACTIVITY");
		tap(screen, viewOf(screen, ImageButton.class));
		// peekNextStartedActivity looks at the started intent without consuming it, so
		// next(screen) can still read it afterwards.
		tapUntil(screen, 640, 650, () -> shadowOf(screen).peekNextStartedActivity() != null);
		Activity epilogue = next(screen);
		assertTrue(epilogue instanceof SplashScreenLastActivity);
		assertTrue(text(epilogue).contains("Epilogue"));
		// The texts come from string resources, so they are read through the activity; the first
		// shows at once, and each later one needs taps before it appears.
		assertTrue(text(epilogue).contains(epilogue.getString(R.string.epilogue_splash_text_1)));
		tapUntil(epilogue, 640, 360, () -> text(epilogue).contains(epilogue.getString(R.string.epilogue_splash_text_2)));
		tapUntil(epilogue, 640, 360, () -> text(epilogue).contains(epilogue.getString(R.string.epilogue_splash_text_3)));
		tapUntil(epilogue, 640, 360, () -> shadowOf(epilogue).peekNextStartedActivity() != null);
		Intent credits = started(epilogue);
		assertEquals("evrotra.apps.p7ghoul.evrotra.CREDITSMISSIONACTIVITY", credits.getAction());
		assertEquals("map_credits", credits.getStringExtra("mapName"));
	}
}
