/*
 * Shows a full-screen victory screen made of a background image, a banner, an optional text panel
 * and a touch prompt, and loops background music. The message comes from the intent extra
 * splashText. Sizes are scaled from a 1280x720 reference to the real screen. A touch closes the
 * activity only after more than 1500 has elapsed and only while the text panel is hidden, so the
 * timer, the panel visibility and the music player are shared between onCreate and the handlers.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

public class VictoryActivity extends Activity{

	 RelativeLayout layout;
	 public float dpiScale;
	 public Display gameScreen;
	 public float screenWidth, screenHeight;
	 public int sHeight, sWidth;
	 /**
	  * Real screen size divided by the 1280x720 reference; set in onCreate before any view is
	  * built.
	  */
	 public float XscaleFactor;
	 public float YscaleFactor;
	ImageView splashImageView;
	PopupView splashTextView;
	ImageView bannerImageView;
	TextView touchMessageView;
	//text to display
	String splashText;
	Spanned splashTitleText;
	int splashBitmap;
	//sound
	private MediaPlayer bg_mediaplayer;
	private AudioManager audioManager;
	private float actVolume, maxVolume, volume;
	private boolean sound_bg_started = false;
	/**
	 * Started once the views exist and restarted on an accepted touch; it sets the minimum wait
	 * before a touch counts.
	 */
	Timer noTouchTimer = new Timer();
	private void initializeSplashImageView(){
		splashImageView = new ImageView(this);
		splashImageView.setX(0);
		splashImageView.setY(0);
		splashImageView.setBackgroundResource(splashBitmap);
		splashImageView.setAdjustViewBounds(true);
		// CENTER_CROP with MATCH_PARENT fills the whole screen and crops the image instead of
		// letting it stretch.
		splashImageView.setScaleType(ScaleType.CENTER_CROP);
		LayoutParams slparams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		slparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		splashImageView.setLayoutParams(slparams);
		layout.addView(splashImageView);
	}
	
	private void initializeSplashText(){
		bannerImageView = new ImageView(this);
		bannerImageView.setX(0);
		bannerImageView.setY(40);
		bannerImageView.setBackgroundResource(R.drawable.victory_banner);
		// The banner is 227x115 at the reference size. On a 1920x1080 screen both factors are 1.5,
		// which gives about 340x172.
		LayoutParams spttlparams = new RelativeLayout.LayoutParams((int)(227*XscaleFactor),(int)(115*YscaleFactor));
		spttlparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		bannerImageView.setLayoutParams(spttlparams);
		layout.addView(bannerImageView);
		splashTextView = new PopupView(this, (int)screenWidth, (int)screenHeight);
		
		splashTextView.setText(splashText);
		LayoutParams sptparams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		sptparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		sptparams.addRule(RelativeLayout.CENTER_VERTICAL);
		splashTextView.setLayoutParams(sptparams);
		layout.addView(splashTextView);
		// An empty message hides the panel, and that hidden state is what allows onTouchEvent to
		// close the screen.
		if (splashText.equals("")){
			splashTextView.setVisibility(View.GONE);
		}
		touchMessageView = new TextView(this);
		touchMessageView.setX(layout.getWidth()/2);
		touchMessageView.setY(layout.getHeight()-50);
		// The prompt is at least 700 wide. On a 1280-wide screen 0.6*1280 = 768 wins.
		touchMessageView.setWidth((int)Math.max(0.6*screenWidth, 700));
		touchMessageView.setHeight(50);
		touchMessageView.setGravity(Gravity.CENTER);
		touchMessageView.setTextSize(20);
		touchMessageView.setTextColor(0xffffffff);
		touchMessageView.setText("( Press anywhere to continue... )");
		LayoutParams tmparams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tmparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		tmparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		touchMessageView.setLayoutParams(tmparams);
		// Added last, so RelativeLayout draws it above the splash and the banner.
		layout.addView(touchMessageView);
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DisplayMetrics metrics = this.getResources().getDisplayMetrics();
		dpiScale = metrics.densityDpi/DisplayMetrics.DENSITY_DEFAULT;
		gameScreen = getWindowManager().getDefaultDisplay();
		 // getSize is used from Honeycomb MR2 onward; older platforms fall back to the deprecated
		 // getWidth and getHeight.
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			 Point size = new Point();
			 gameScreen.getSize(size);
			 screenWidth = size.x;
			 screenHeight = size.y;
		 }

		 else {
		     @SuppressWarnings("deprecation")
			int width = gameScreen.getWidth();
		     @SuppressWarnings("deprecation")
			int height = gameScreen.getHeight();
		     screenWidth = width;
		     screenHeight = height;
		 }
		//All drawings use this screen resolution as a guide

		sWidth = 1280 ;
		sHeight = 720;
		// The scale factors must be ready before initializeSplashText, which uses them to size the
		// banner.
		YscaleFactor = (screenHeight)/sHeight;
		XscaleFactor = (screenWidth)/sWidth;
		Intent i = getIntent();
		splashBitmap = R.drawable.victory_splash;

		splashText = i.getStringExtra("splashText");
		
		splashTitleText = new SpannedString(Html.fromHtml(i.getStringExtra("splashTitleText")));

		layout = new RelativeLayout(this);
		
		
		setContentView(layout);

		// The background is added first so the banner, text and prompt stack on top of it.
		initializeSplashImageView();
		initializeSplashText();
		// Touches within 1500 of this point are ignored, which stops a tap that ended the mission
		// from closing this screen at once.
		noTouchTimer.storeTime();
		bg_mediaplayer = MediaPlayer.create(this,R.raw.dst_aurora);
		bg_mediaplayer.setVolume(0.4f, 0.4f);
		SharedPreferences audioOptions = getSharedPreferences("audio", MODE_PRIVATE);
		Boolean audioOn = audioOptions.getBoolean("audioOn", true);
		// When audio is turned off, the track still starts and loops, but at zero volume.
		if (audioOn == false){
			bg_mediaplayer.setVolume(0.0f, 0.0f); 
		}
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		actVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		volume = actVolume / maxVolume;
		// Marks the player as started so onResume restarts it after a pause.
		sound_bg_started = true;
		bg_mediaplayer.setLooping(true);
		bg_mediaplayer.start();
		// Lets the hardware volume keys adjust the music stream while this screen is shown.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		super.onCreate(savedInstanceState);
	}
	@Override
	protected void onPause(){
		bg_mediaplayer.pause();
		super.onPause();
	}
	@Override
	protected void onResume(){
		if (sound_bg_started==true){
			bg_mediaplayer.start();
		}
		super.onResume();

	}
	@Override
	protected void onDestroy(){
		// Releases the player's native resources; it must not be used after this.
		bg_mediaplayer.release();
		super.onDestroy();
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Closing needs both conditions. Restarting the timer and pausing the music happen before
		// finish, so the track stops at once.
		if(noTouchTimer.getElapsed() > 1500 && splashTextView.getVisibility() == View.GONE){
			noTouchTimer.storeTime();
			bg_mediaplayer.pause();
			finish();
		}
		return false;
	}

}
