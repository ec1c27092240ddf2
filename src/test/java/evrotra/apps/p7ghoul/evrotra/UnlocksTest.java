/*
 * Checks the achievements grid reached from the launcher menu. It seeds two preference files
 * before the menu opens, then taps the menu at a fixed point to open the unlocks screen. Each grid
 * cell's bitmap is compared against the colour or grey drawable of its achievement, and one cell
 * is tapped to open its popup.
 */
package evrotra.apps.p7ghoul.evrotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnlocksTest extends ScreenTestBase {

	/**
	 * Compares pixels, not drawable ids: the resource is decoded again and compared with sameAs,
	 * and the casts fail if the cell is not an ImageView holding a BitmapDrawable.
	 */
	private static boolean showsImage(View cell, int drawable) {
		Bitmap shown = ((BitmapDrawable) ((ImageView) cell).getDrawable()).getBitmap();
		return shown.sameAs(BitmapFactory.decodeResource(cell.getResources(), drawable));
	}

	/** The grid shows saved achievements in colour, the others grey; a cell shows its popup. */
	@Test
	public void gridShowsTheSavedAchievements() {
		RuntimeEnvironment.getApplication().getSharedPreferences("achievements", 0).edit()
				.putBoolean("achiev_1_die_10", true).commit();
		// Twelve deaths is more than the ten the achievement needs, yet the popup text expected
		// below reads 10/10, so the count shown stops at the goal.
		RuntimeEnvironment.getApplication().getSharedPreferences("playerDeaths", 0).edit()
				.putInt("playerDeaths", 12).commit();
		Activity menu = open(GameHost.launcherIntent());
		// A fixed point on the menu surface where the test expects the unlocks button; next then
		// takes the activity that this tap started.
		tap(menu, 260, 412);
		Activity unlocks = next(menu);
		// Gives the grid game time to build its cells, since getChildAt below needs them to exist.
		GameHost.run(200);
		// One of 128, because only one key in the achievements file was set above.
		assertTrue(text(unlocks).contains("Achievements Unlocked: 1/128"));
		GridView grid = viewOf(unlocks, GridView.class);
		assertEquals(128, grid.getAdapter().getCount());
		assertTrue(showsImage(grid.getChildAt(0), R.drawable.achiev_0_die_once_grey));
		assertTrue(showsImage(grid.getChildAt(1), R.drawable.achiev_1_die_10));
		assertFalse(showsImage(grid.getChildAt(1), R.drawable.achiev_1_die_10_grey));

		tap(unlocks, grid.getChildAt(1));
		PopupView popup = viewOf(unlocks, PopupView.class);
		// The popup shows only after some game time, so the test polls for up to two seconds.
		assertTrue(GameHost.runUntil(2000, () -> popup.getVisibility() == View.VISIBLE));
		assertTrue(text(unlocks).contains("Died 10/10 times."));
	}
}
