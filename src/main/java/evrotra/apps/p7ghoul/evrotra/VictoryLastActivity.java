package evrotra.apps.p7ghoul.evrotra;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

/**
 * Same splash, but dismissing it opens the epilogue splash instead of only closing.
 */
public class VictoryLastActivity extends VictoryActivity {
	private void startEpilogueActivity(){
		Intent wave1MissionIntent = new Intent("evrotra.apps.p7ghoul.evrotra.SPLASHSCREENLASTACTIVITY");
		wave1MissionIntent.putExtra("mapNameString", "map_credits");
		wave1MissionIntent.putExtra("intentString", "evrotra.apps.p7ghoul.evrotra.CREDITSMISSIONACTIVITY");
		// Screens wider than 800 px get the full-size epilogue image.
		if (screenWidth > 800){
		wave1MissionIntent.putExtra("splashBitmap", R.drawable.epilogue_splash);
		}
		else{
			wave1MissionIntent.putExtra("splashBitmap", R.drawable.epilogue_splash_small);
		}
		wave1MissionIntent.putExtra("splashTitleText", "<b><u>Epilogue</u></b>");
		wave1MissionIntent.putExtra("splashText", getString(R.string.epilogue_splash_text_1));
		startActivity(wave1MissionIntent);

	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(noTouchTimer.getElapsed() > 1500 && splashTextView.getVisibility() == View.GONE){
			noTouchTimer.storeTime();
			// The epilogue is started before this screen finishes.
			startEpilogueActivity();
			finish();
		}
		return false;
	}

}
