/*
 * Shows a message beside a continue button in a horizontal bar whose measured width is capped at
 * mMaxWidth pixels. Pressing the button sets the bar to GONE, so it takes no layout space until a
 * caller shows it again. setText replaces the message after construction.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PopupView extends LinearLayout {
	private TextView textView;
    private ImageButton imageButton;
    /**
     * This cap limits the bar's measured width, and the cap minus 250 gives the text width.
     */
    private int mMaxWidth = 700;
    private String msg = "temp";
    public float screenWidth;
    public float screenHeight;

    public PopupView(Context context, int screenWidth, int screenHeight) {
        super(context);
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.setOrientation(LinearLayout.HORIZONTAL);
        createLayoutElements(this, context);
    } 

    private void createLayoutElements(LinearLayout layout, Context c) {
        layout.setBackgroundResource(R.drawable.popup_bg);


        textView = new TextView(c);
        textView.setBackgroundResource(R.drawable.popup_text_bg);
        textView.setPadding(40, 40, 40, 40);

        textView.setGravity(Gravity.CENTER);
        // The size is in raw pixels, so it does not scale with screen density.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
        // With the default cap the text is 450 px wide, which leaves room for the button.
        textView.setWidth(mMaxWidth - 250);
        textView.setText(msg);

        layout.addView(textView);

        imageButton = new ImageButton(c);
        imageButton.setBackgroundResource(R.drawable.popup_continue);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupView.this.setInvisible();
            }
        });

        layout.setGravity(Gravity.CENTER);
        layout.addView(imageButton);
    }

    private void setInvisible() {
        this.setVisibility(View.GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are measured normally first, then only the bar's own width is clamped: a
        // measured 900 becomes 700 and the height is unchanged.
        if(getMeasuredWidth() > mMaxWidth) {
            setMeasuredDimension(mMaxWidth, getMeasuredHeight());
        }
    }

	/**
	 * textView is created in the constructor, so any constructed instance can take new text.
	 */
	public void setText(String msg) {
		this.msg = msg;
        textView.setText(this.msg);
    }
}
