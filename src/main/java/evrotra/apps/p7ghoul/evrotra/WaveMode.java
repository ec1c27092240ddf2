/*
 * Waits until the map reports no enemies, then records the win and checks achievements once; after
 * more than 2000 on its timer, it shows the victory splash and finishes.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.graphics.Canvas;

public class WaveMode extends GameCore {

	private boolean playerWins = false;
	
	private Timer playerEventTimer = new Timer();
	
	@Override
	public void checkConditionsForEvents(Canvas canvas) {
		if (!map.checkForEnemies() && !playerWins) {
			playerWins = true;
			playerEventTimer.storeTime();
			checkAchievements();
		}
		
		if (playerWins && playerEventTimer.getElapsed() > 2000) {
			victorySplash("");
			finish();
		}
		
		super.checkConditionsForEvents(canvas);
	}
	
	@Override
	public void loadPlayerShip() {
		super.loadPlayerShip();
	}
}
