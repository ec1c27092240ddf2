package evrotra.apps.p7ghoul.evrotra;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A horizontal layout holding a single auto-resizing text view for the current objective. Its
 * width is capped at five eighths of the screen.
 */
public class CurrentObjectivePopup extends LinearLayout {
	
	private String msg = "";
	private int mMaxWidth;
	public float screenWidth;
	public float screenHeight;
	
	// TextView
	private AutoResizeTextView tex;
	
	// The objective popup construction layout.
	public CurrentObjectivePopup(Context context, int screenWidth, int screenHeight) {
		super(context);
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		// Integer math. For example, a 1280 wide screen gives (1280 * 5) / 8 = 800.
		mMaxWidth = (screenWidth * 5) / 8;
		setOrientation( LinearLayout.HORIZONTAL );
		
		// Set the TextView that displays the Objective instructions to the player.
		tex = new AutoResizeTextView(context);
		
		tex.setText(msg);
		tex.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		tex.setTextSize(28);
		tex.setTextColor(Color.GREEN);
		
		// Add the TextView to the Layout.
		addView(tex);
	}
	
	/** Hide the popup */
	public void hide() {
		// Only the text view is hidden. GONE means it takes no space, so the layout itself stays
		// attached.
		tex.setVisibility(View.GONE);
	}
	
	// Caps the measured width at the maximum popup width.
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	
	    // Only the width is clamped, and only when it exceeds the cap. The measured height is kept
	    // as is.
	    if (getMeasuredWidth() > mMaxWidth) {
	        setMeasuredDimension(mMaxWidth, getMeasuredHeight());
	    }
	}
	
	// Sets the color of the text in the textfield.
	public void setColor( int text_color ) {
		tex.setTextColor(text_color);
	}
	
	// Sets the text in the textfield.
	public void setText( String text_string ) {
		tex.setText(text_string);
	}
	
	/** Display the popup */
	public void show() {
		tex.setVisibility(View.VISIBLE);
	}
}
