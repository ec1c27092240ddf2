/*
 * Shows the same splash screen, but steps the body through two epilogue strings on accepted
 * touches before starting the next activity.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.content.Intent;
import android.view.MotionEvent;

public class SplashScreenLastActivity extends SplashScreenActivity {
	/**
	 * 1 is the text from the Intent, 2 and 3 are the epilogue strings, and 4 leaves. Each step
	 * needs 1500 ms since the one before.
	 */
	int message = 1;

	// Step through the epilogue texts, then start the next activity.
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(noTouchTimer.getElapsed() > 1500) {
			message++;
			noTouchTimer.storeTime();
			if(message == 2) {
				splashTextView.setText(R.string.epilogue_splash_text_2);
			}
			if(message == 3) {
				splashTextView.setText(R.string.epilogue_splash_text_3);
			}
			if(message == 4) {
				finish();
				Intent intent = new Intent(intentString);
				intent.putExtra("mapName", mapNameString);
				startActivity(intent);
			}
		}
		return false;
	}
}
