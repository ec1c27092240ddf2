/*
 * Shows a story splash screen whose content comes from the launching Intent: drawable ids for a
 * background and two characters, HTML for a title and body, a map name and the action of the next
 * activity. onCreate reads those extras, computes scale factors against a 1280 by 720 reference
 * screen and builds a RelativeLayout. The initializers read those factors and add to that layout,
 * so both must exist before they run. A touch is ignored until noTouchTimer shows more than 1500
 * ms, then the activity finishes and starts the next one with the map name.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SplashScreenActivity extends Activity {
	public Display gameScreen;
	public float screenWidth;
	public float screenHeight;
	public int sWidth;
	public int sHeight;
	public float XscaleFactor;
	public float YscaleFactor;
	public float dpiScale;
	String intentString;
	String mapNameString;
	int splashBitmap;
	int char1Bitmap;
	int char2Bitmap;
	Spanned splashText;
	Spanned splashTitleText;
	AutoResizeTextView splashTextView;
	TextView splashTitleTextView;
	TextView touchMessageView;
	ImageView splashImageView;
	LimitedWidthImageView characterLeft, characterRight;
	/**
	 * Its mark is reset at the end of onCreate and after each accepted touch, which gates the
	 * touches.
	 */
	Timer noTouchTimer = new Timer();
	/**
	 * Pixel cap for each character image, used unscaled for max widths and offsets but multiplied
	 * by XscaleFactor for the layout size.
	 */
	private static int imageWidth = 441;
	RelativeLayout layout;

	// Start the next activity once the splash has been shown long enough.
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Resetting the mark before launching stops the rest of the same gesture, such as move and
		// up events, from starting a second activity.
		if(noTouchTimer.getElapsed() > 1500) {
			noTouchTimer.storeTime();
			finish();
			Intent intent = new Intent(intentString);
			// The map name arrives under "mapNameString" but is forwarded under "mapName".
			intent.putExtra("mapName", mapNameString);
			startActivity(intent);
		}
		return false;
	}

	private void initializeCharacterImages() {
		characterLeft = new LimitedWidthImageView(this);
		characterRight = new LimitedWidthImageView(this);

		// Both images share one centered params object. On a 1920 by 1080 screen their size is 661
		// by 1200 px.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (imageWidth * XscaleFactor), (int) (800 * YscaleFactor));
		params.addRule(RelativeLayout.CENTER_IN_PARENT);

		characterLeft.setLayoutParams(params);
		characterRight.setLayoutParams(params);


		characterLeft.setImageBitmap(BitmapFactory.decodeResource(getResources(), char1Bitmap));
		characterRight.setImageBitmap(BitmapFactory.decodeResource(getResources(), char2Bitmap));
		characterLeft.setAdjustViewBounds(true);
		characterLeft.setScaleType(ImageView.ScaleType.FIT_START);
		characterLeft.setMaxWidth(imageWidth);

		characterRight.setAdjustViewBounds(true);
		characterRight.setScaleType(ImageView.ScaleType.FIT_START);
		characterRight.setMaxWidth(imageWidth);

		layout.addView(characterLeft);
		layout.addView(characterRight);

		// setX stores x minus the view's current left, which is 0 before layout, so these values
		// act as offsets from the centered position. At 1920 wide, space is 900, the left offset
		// is -450 - 110 = -560 and the right offset is 450 + 165 = 615, using integer division.
		int space = (int) (600 * XscaleFactor);
		characterLeft.setX(-space / 2 - imageWidth / 4);
		characterRight.setX(space / 2 + imageWidth * 3 / 8);
		characterLeft.setY(70);
		characterRight.setY(70);
	}

	private void initializeSplashImageView() {
		splashImageView = new ImageView(this);
		splashImageView.setX(0);
		splashImageView.setY(0);
		// The image is set as background, so with WRAP_CONTENT the view takes the drawable's size.
		splashImageView.setBackgroundResource(splashBitmap);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
			RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		splashImageView.setLayoutParams(params);

		// It is added first, so every view added later draws on top of it.
		layout.addView(splashImageView);
	}

	private void initializeSplashText() {
		splashTextView = new AutoResizeTextView(this);
		splashTextView.setBackgroundResource(R.drawable._black);
		splashTextView.setX(0);
		splashTextView.setY(0);
		splashTextView.setPadding(15, 20, 15, 20);
		// The panel scales with the screen: 600 by 540 at 1280x720 and 900 by 810 at 1920x1080.
		int wid = (int) (600 * XscaleFactor),
			hei = (int) (540 * YscaleFactor);

		splashTextView.setWidth(wid);
		splashTextView.setHeight(hei);

		splashTextView.setGravity(Gravity.CENTER);
		splashTextView.setTextSize(18);
		splashTextView.setText(splashText);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		splashTextView.setLayoutParams(params);

		layout.addView(splashTextView);


		touchMessageView = new TextView(this);
		touchMessageView.setX(0);
		// Set before layout, so this acts as a downward offset from the centered position: 280 px
		// on a 720 px tall screen.
		touchMessageView.setY(screenHeight / 2 - 80);
		// The width is never below 700 px: a 1280 px screen gives 768 and a 1000 px screen gives
		// 700.
		touchMessageView.setWidth((int) Math.max(screenWidth * 0.6, 700));
		touchMessageView.setHeight(50);

		touchMessageView.setGravity(Gravity.CENTER);
		touchMessageView.setTextSize(18);
		touchMessageView.setText("( Press anywhere to continue... )");

		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		params1.addRule(RelativeLayout.CENTER_IN_PARENT);
		touchMessageView.setLayoutParams(params1);

		layout.addView(touchMessageView);


	}

	private void initializeSplashTitleText() {
		splashTitleTextView = new TextView(this);
		splashTitleTextView.setX(0);
		splashTitleTextView.setY(20);
		// At 1280 px wide this gives 1152; narrower screens stay at 750.
		splashTitleTextView.setWidth((int) Math.max(screenWidth * 0.9, 750));
		splashTitleTextView.setHeight(100);

		splashTitleTextView.setGravity(Gravity.CENTER_HORIZONTAL);
		splashTitleTextView.setTextSize(18);
		splashTitleTextView.setText(splashTitleText);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		splashTitleTextView.setLayoutParams(params);

		layout.addView(splashTitleTextView);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		dpiScale = getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT;
		gameScreen = getWindowManager().getDefaultDisplay();

		// Display.getSize needs API 13; older devices use the older width and height getters.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			Point size = new Point();
			gameScreen.getSize(size);
			screenWidth = size.x;
			screenHeight = size.y;
		}
		else {
			screenWidth = gameScreen.getWidth();
			screenHeight = gameScreen.getHeight();
		}

		sWidth = 1280;
		sHeight = 720;

		// This must come before the initializers, which read the factors. A 1920 by 1080 screen
		// gives 1.5 on both axes.
		YscaleFactor = screenHeight / sHeight;
		XscaleFactor = screenWidth / sWidth;


		Intent intent = getIntent();
		mapNameString = intent.getStringExtra("mapNameString");
		// A missing drawable extra falls back to R.drawable._null.
		splashBitmap = intent.getIntExtra("splashBitmap", R.drawable._null);
		char1Bitmap = intent.getIntExtra("character1Bitmap", R.drawable._null);
		char2Bitmap = intent.getIntExtra("character2Bitmap", R.drawable._null);
		splashText = new SpannedString(Html.fromHtml(intent.getStringExtra("splashText")));
		splashTitleText = new SpannedString(Html.fromHtml(intent.getStringExtra("splashTitleText")));
		intentString = intent.getStringExtra("intentString");
		// The layout is created before the initializers because each adds views to it, and their
		// call order sets the drawing order.
		layout = new RelativeLayout(this);
		initializeSplashImageView();
		initializeSplashTitleText();
		initializeCharacterImages();
		initializeSplashText();
		setContentView(layout);
		// The 1500 ms gate is counted from the moment the layout is set.
		noTouchTimer.storeTime();

		super.onCreate(savedInstanceState);
	}

	public class LimitedWidthImageView extends ImageView {

		public LimitedWidthImageView(Context context) {
			super(context);
		}

		public LimitedWidthImageView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public LimitedWidthImageView(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
		}

		/**
		 * The parent's offered width is clamped to imageWidth while its mode is kept, so 661 px
		 * becomes 441. The height spec is passed on unchanged.
		 */
		@Override
		protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			if(width > imageWidth) {
				width = imageWidth;
			}
			super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec)), heightMeasureSpec);

		}
	}
}
