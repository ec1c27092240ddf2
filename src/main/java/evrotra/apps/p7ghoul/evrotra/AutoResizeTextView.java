package evrotra.apps.p7ghoul.evrotra;

import android.content.Context;
import android.content.res.Resources;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView that finds, by bisection, the largest text size between the min and max that fits its
 * bounds, adding an ellipsis when even the minimum overflows.
 */
public class AutoResizeTextView extends TextView
{
	public GameCore gameCore = null;
	
	/**
	 * Interface definition for a callback to be invoked when the text size changes
	 */
	public interface OnTextResizeListener
	{
		public void onTextResize(TextView textView, float oldSize, float newSize);
	}
	
	// Minimum text size for this text view
	public final float MIN_TEXT_SIZE = dpToPx(8);
	// Maximum text size for this text view
	public final float MAX_TEXT_SIZE = dpToPx(24);
	// Flag for text and/or size changes to force a resize
	private boolean mNeedsResize = false;
	// Text size that is set from code. This acts as a starting point for resizing
	private float mTextSize;
	// Temporary upper bounds on the starting text size
	private float mMaxTextSize = MAX_TEXT_SIZE;
	// Lower bounds for text size
	private float mMinTextSize = MIN_TEXT_SIZE;
	// Text view line spacing multiplier
	private float mSpacingMult = 1.0f;
	// Text view additional line spacing
	private float mSpacingAdd = 0.0f;
	// Add ellipsis to text that overflows at the smallest text size
	private boolean mAddEllipsis = true;
	
	// Default constructor override
	public AutoResizeTextView(Context context)
	{
		this(context, null);
	}
	
	// Default constructor when inflating from XML file
	public AutoResizeTextView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}
	
	// Default constructor override
	public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		mTextSize = getTextSize();
	}
	
	private float currentMaxTextSize()
	{
		// With a GameCore attached, its limit replaces this view's own maximum as the bisection's
		// upper bound.
		if (gameCore != null)
		{
			return (gameCore.getMaxTextSize());
		}
		return (mMaxTextSize);
	}
	
	// Set the text size of the text paint object and use a static layout to render text off screen before measuring
	private int getTextHeight(CharSequence source, TextPaint paint, int width, float textSize)
	{
		TextPaint paintCopy = new TextPaint(paint);
		paintCopy.setTextSize(textSize);
		StaticLayout layout = new StaticLayout(source, paintCopy, width, Layout.Alignment.ALIGN_NORMAL, mSpacingMult, mSpacingAdd, true);
		return (layout.getHeight());
	}
	
	// Use display density to convert an integer setting from dp to px
	public int dpToPx(int settingInDp)
	{
		Resources resources = getContext().getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// Scales by horizontal dpi over 160: at an xdpi of 320, 8 dp becomes 16 px.
		return Math.round(settingInDp * (metrics.xdpi / 160));
	}
	
	// Return whether or not to add ellipsis to text
	public boolean getAddEllipsis()
	{
		return (mAddEllipsis);
	}
	
	// Return max text size
	public float getMaxTextSize()
	{
		return (mMaxTextSize);
	}
	
	// Return min text size
	public float getMinTextSize()
	{
		return (mMinTextSize);
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		// onSizeChanged only raises the flag; the resize itself happens here, once the new bounds
		// are known.
		if (changed || mNeedsResize)
		{
			int widthLimit = right - left - getCompoundPaddingLeft() - getCompoundPaddingRight();
			int heightLimit = bottom - top - getCompoundPaddingBottom() - getCompoundPaddingTop();
			resizeText(widthLimit, heightLimit);
		}
		super.onLayout(changed, left, top, right, bottom);
	}
	
	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight)
	{
		if (width != oldWidth || height != oldHeight)
		{
			mNeedsResize = true;
		}
	}
	
	@Override
	protected void onTextChanged(CharSequence text, int start, int before, int after)
	{
		// Each new text starts the search again from the size last set from code.
		mNeedsResize = true;
		resetTextSize();
	}
	
	// Resets the text size back to the last size set from code
	public void resetTextSize()
	{
		if (mTextSize > 0)
		{
			// The super call skips the override, so mTextSize stays as it is.
			super.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		}
	}
	
	// Resize the text size with default width and height
	public void resizeText()
	{
		int heightLimit = getHeight() - getPaddingBottom() - getPaddingTop();
		int widthLimit = getWidth() - getPaddingLeft() - getPaddingRight();
		resizeText(widthLimit, heightLimit);
	}
	
	// Resize the text size with specified width and height
	public void resizeText(int width, int height)
	{
		CharSequence text = getText();
		
		// Do not resize if the view does not have text or width and height
		if (text == null || text.length() == 0 || height <= 0 || width <= 0 || mTextSize == 0)
		{
			return;
		}
		
		// Get the text view's paint object
		TextPaint textPaint = getPaint();
		// Store the current text size
		float oldTextSize = textPaint.getTextSize();
		// Use the lesser of the view's max text size and the game's max text size
		float targetTextSize = mMaxTextSize;
		// lowBound holds the size known to fit and highBound the too-big one.
		// For a min of 16 and a max of 48, the first test is 32; if 32 overflows, 24 is tested
		// next.
		float lowBound = mMinTextSize;
		float highBound = Math.min(targetTextSize, currentMaxTextSize());
		float testTextSize = (lowBound + highBound) / 2;
		
		// Get the required text height
		int testHeight = getTextHeight(text, textPaint, width, testTextSize);
		
		// Until we either fit within our text view or we had reach max loop count
		for (int loopCount = 1; loopCount < BISECTION_LOOP_WATCH_DOG; loopCount++)
		{
			// Stops once the range is 1 px or less, or after 30 passes.
			if ((highBound - lowBound) <= 1)
			{
				break;
			}
			
			testTextSize = (lowBound + highBound) / 2;
			testHeight = getTextHeight(text, textPaint, width, testTextSize);
			
			if (testHeight > height)
			{
				// Too big, need to reduce the font size and try again
				highBound = testTextSize;
			}
			else
			{
				// Too small, need to increase the font size and try again
				lowBound = testTextSize;
			}
		}
		// Use the largest tested size that still fits
		testTextSize = lowBound;
		testHeight = getTextHeight(text, textPaint, width, testTextSize);
		
		// Sets the max dialogue text size
		if (gameCore != null)
		{
			gameCore.maxDialogueTextSize = testTextSize;
		}
		
		// The ellipsis applies only when the search never got above the minimum size and the text
		// still overflows.
		if (mAddEllipsis && testTextSize == mMinTextSize && testHeight > height)
		{
			// Create a static layout for measuring
			TextPaint tempTextPaint = new TextPaint(textPaint);
			tempTextPaint.setTextSize(testTextSize);
			StaticLayout staticLayout = new StaticLayout(text, tempTextPaint, width, Layout.Alignment.ALIGN_NORMAL, mSpacingMult, mSpacingAdd, false);
			
			// If the text is going to be cut off and there is a least one line of text
			if (staticLayout.getLineCount() > 0)
			{
				// Find a visible line
				int lastLine = staticLayout.getLineForVertical(height) - 1;
				if (lastLine < 0)
				{
					setText("");
				}
				else
				{
					int start = staticLayout.getLineStart(lastLine);
					int end = staticLayout.getLineEnd(lastLine);
					
					// Measure line widths
					float lineWidth = staticLayout.getLineWidth(lastLine);
					float ellipsisWidth = tempTextPaint.measureText(mEllipsis);
					
					// Subtract a character each iteration until the ellipsis can be added
					while (width < lineWidth + ellipsisWidth)
					{
						lineWidth = tempTextPaint.measureText(text.subSequence(start, --end + 1).toString());
					}
					// This re-enters onTextChanged, which raises mNeedsResize; clearing the flag
					// at the end stops that from forcing another pass.
					setText(text.subSequence(0, end) + mEllipsis);
				}
			}
		}
		
		// Set the text view to use calculated text size
		setTextSize(TypedValue.COMPLEX_UNIT_PX, testTextSize);
		// Set the text view's line spacing multiplier and add
		setLineSpacing(mSpacingAdd, mSpacingMult);
		// Notify the listener if registered
		if (mTextResizeListener != null)
		{
			mTextResizeListener.onTextResize(this, oldTextSize, testTextSize);
		}
		// Reset the flag
		mNeedsResize = false;
	}
	
	// Set whether or not to add ellipsis to text
	public void setAddEllipsis(boolean addEllipsis)
	{
		mAddEllipsis = addEllipsis;
	}
	
	public void setGameCore(GameCore gameCore)
	{
		this.gameCore = gameCore;
	}
	
	// Callback listener
	private OnTextResizeListener mTextResizeListener;
	private static final int BISECTION_LOOP_WATCH_DOG = 30;
	private static final String mEllipsis = "...";
	
	// Override the set line spacing to update the line spacing variables
	@Override
	public void setLineSpacing(float add, float mult)
	{
		// The cached spacing values feed getTextHeight, so measurements match what is drawn.
		super.setLineSpacing(add, mult);
		mSpacingMult = mult;
		mSpacingAdd = add;
	}
	
	// Set the upper text size limit and invalidate the view
	public void setMaxTextSize(float maxTextSize)
	{
		mMaxTextSize = maxTextSize;
		if (gameCore != null)
		{
			// Never lets the view's maximum exceed the game's maximum.
			mMaxTextSize = Math.min(gameCore.getMaxTextSize(), maxTextSize);
		}
		requestLayout();
		invalidate();
	}
	
	// Set the lower text size limit and invalidate the view
	public void setMinTextSize(float minTextSize)
	{
		mMinTextSize = minTextSize;
		requestLayout();
		invalidate();
	}
	
	// Register listener to receive resize notifications
	public void setOnResizeListener(OnTextResizeListener listener)
	{
		mTextResizeListener = listener;
	}
	
	// Override the set text size to update the text size when necessary
	@Override
	public void setTextSize(float size)
	{
		super.setTextSize(size);
		mTextSize = getTextSize();
	}
	
	// Override the set text size to update the text size when necessary
	@Override
	public void setTextSize(int unit, float size)
	{
		super.setTextSize(unit, size);
		mTextSize = getTextSize();
	}
}
