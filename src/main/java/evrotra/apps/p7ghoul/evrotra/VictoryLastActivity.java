/*
 * Works like the victory screen, but an accepted touch opens the epilogue splash, with the credits
 * map and credits activity as extras, instead of just closing.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

public class VictoryLastActivity extends VictoryActivity {
	private void startEpilogueActivity(){
		Intent epilogueIntent = new Intent("evrotra.apps.p7ghoul.evrotra.SPLASHSCREENLASTACTIVITY");
		epilogueIntent.putExtra("mapNameString", "map_credits");
		epilogueIntent.putExtra("intentString", "evrotra.apps.p7ghoul.evrotra.CREDITSMISSIONACTIVITY");
		// Screens wider than 800 get the full-size epilogue image, and narrower ones get the small
		// version.
		if (screenWidth > 800){
		epilogueIntent.putExtra("splashBitmap", R.drawable.epilogue_splash);
		}
		else{
			epilogueIntent.putExtra("splashBitmap", R.drawable.epilogue_splash_small);
		}
		epilogueIntent.putExtra("splashTitleText", "<b><u>Epilogue</u></b>");
		epilogueIntent.putExtra("splashText", getString(R.string.epilogue_splash_text_1));
		startActivity(epilogueIntent);

	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Uses the same 1500 wait and hidden-panel gate as the parent, then starts the epilogue
		// before finishing.
		if(noTouchTimer.getElapsed() > 1500 && splashTextView.getVisibility() == View.GONE){
			noTouchTimer.storeTime();
			startEpilogueActivity();
			finish();
		}
		return false;
	}

}
