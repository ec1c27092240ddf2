/*
 * Shows one dialogue line at a time in a horizontal strip: a box holding a portrait and
 * auto-resizing text, plus a next button. A caller hands over a queue of Dialogue entries through
 * addDialogue. setDialogue then shows the head without removing it, and each button press advances
 * through the queue until it is empty, when the view is hidden. Sizes are scaled from a 1280x720
 * reference to the actual screen, and the measured width is capped so the strip never grows past
 * the scaled maximum.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.LinkedList;

public class DialoguePopup extends LinearLayout {
	private String msg = "temp";
	/**
	 * True while the shown entry is still at the head of the list (shown by peek), so the next
	 * press must pop it before advancing.
	 */
	private boolean firstDialogue = false;
	private AutoResizeTextView dialogue;
	private ImageView portrait;
	private ImageButton nextButton;
	private LinkedList<Dialogue> dialogueList;
	private int mMaxWidth;
	
	public float screenWidth;
	public float screenHeight;
	public int  sWidth = 1280;
	public int  sHeight = 720;
	public float YscaleFactor;
	public float XscaleFactor;
	
	private LinearLayout boxLayout;
	
	public DialoguePopup(Context context, int screenWidth, int screenHeight) {
		super(context);
        
		setInvisible();
		
		this.dialogueList = new LinkedList<Dialogue>();
		
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		
		// The screen fields are floats, so this is float division: a 1920x1080 screen gives 1.5
		// for each factor rather than a truncated 1.
		this.YscaleFactor = this.screenHeight/this.sHeight;
		this.XscaleFactor = this.screenWidth/this.sWidth;
		
		// Width cap for the whole strip, e.g. 900*1.5 = 1350 pixels on a 1920-wide screen.
		// onMeasure enforces it, and the box takes 80% of it.
		mMaxWidth = (int)(900*this.XscaleFactor);
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.setMargins(5, 5, 5, 50);
		
		this.setLayoutParams(params);
		this.setOrientation(LinearLayout.HORIZONTAL);
		
		this.boxLayout = new LinearLayout(context);
		this.boxLayout.setOrientation(LinearLayout.HORIZONTAL);
		this.boxLayout.setGravity(Gravity.CENTER_VERTICAL);
		this.boxLayout.setPadding(15, 10, 0, 10);
		
		RelativeLayout.LayoutParams boxParams = new RelativeLayout.LayoutParams(
				(int)(0.8*mMaxWidth),
				LayoutParams.WRAP_CONTENT);
		
		this.boxLayout.setLayoutParams(boxParams);
		
		// Add the elements into the layout now
		createBoxLayoutElements(this.boxLayout, context);
		
		this.addView(boxLayout);
		
		this.nextButton = new ImageButton(context);
		this.nextButton.setBackgroundResource(R.drawable.ui_dialogue_next_button);
		
		LayoutParams buttonParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// Only on screens wider than the reference are both button dimensions scaled from 67x124.
		// Otherwise the width stays at 67 and the height wraps the drawable.
		this.nextButton.setLayoutParams((this.XscaleFactor > 1) ? 
				new LayoutParams((int)(67*this.XscaleFactor),(int)(124*this.YscaleFactor)) : 
					new LayoutParams(67, LayoutParams.WRAP_CONTENT));
		this.nextButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view){
				// Pop the entry that setDialogue only peeked, so the following updateDialogue
				// shows the one after it instead of repeating it.
				if(firstDialogue)
					dialogueList.pop();
				firstDialogue = false;
				updateDialogue();
			}
		});
		
		this.setGravity(Gravity.CENTER);
		this.addView(nextButton);
	}
	
	private void createBoxLayoutElements(LinearLayout layout, Context context){
		layout.setBackgroundResource(R.drawable.dialogue_blue_bg);

		this.portrait = new ImageView(context);
		this.portrait.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.portrait_adhara));
		this.portrait.setScaleType(ImageView.ScaleType.FIT_XY);
		LayoutParams portraitParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		portraitParams.setMargins(0, 0, 10, 0);
		this.portrait.setLayoutParams(portraitParams);
		
		this.dialogue = new AutoResizeTextView(context);
		this.dialogue.setBackgroundResource(R.drawable.dialogue_text_bg);
		this.dialogue.setPadding(10, 0, 10, 5);
		this.dialogue.setGravity(Gravity.LEFT);
        this.dialogue.setTextSize(20);
		LayoutParams dialogueParams = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT,
				1.0f);
		dialogueParams.setMargins(0,5,10,5);
		this.dialogue.setLayoutParams(dialogueParams);
		this.dialogue.setText(msg);
		
		layout.addView(this.portrait);
		layout.addView(dialogue);
	}
	
	private void setInvisible(){
		this.setVisibility(View.GONE);
	}
	
	/**
	 * The given list is kept, not copied, so advancing pops entries from the caller's own list.
	 */
	public void addDialogue(LinkedList<Dialogue> dialogue){
		this.dialogueList = dialogue;
		setDialogue();
	}
	
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Measure normally first, then clamp only the width; the height keeps whatever the
        // children needed.
        if (this.getMeasuredWidth() > mMaxWidth) {
            setMeasuredDimension(mMaxWidth, this.getMeasuredHeight());
        }
    }
	
	public void setDialogue(){
		// Set even for an empty list; the view is hidden then, so the flag only matters once an
		// entry is shown.
		this.firstDialogue = true;
		if(this.dialogueList.isEmpty()){
			setInvisible();
		}else{			
			Dialogue d = this.dialogueList.peek();
			String name = d.getCharacterName();
			Bitmap portrait = d.getPortrait();
			String dialogue = d.getDialogue();
			this.portrait.setImageBitmap(portrait);
			// Html.fromHtml turns this into styled text: the character name in bold on the first
			// line and the spoken text on the second, each in its own colour.
			String source = "<font color=0x86A765><b>"+name+"</b></font><br>"
					+ "<font color=0xFFFFCC>"+dialogue+"</font>";
			this.dialogue.setText(Html.fromHtml(source), TextView.BufferType.SPANNABLE);
		}
	}
	
	public void setMaxTextSize(float maxSize){
        this.dialogue.setMaxTextSize(maxSize);
    }
	
	public void setText(String msg){
		this.msg = msg;
		this.dialogue.setText(this.msg);
	}
	
	/**
	 * Unlike setDialogue, this consumes the entry it shows, so each call moves one step along the
	 * list. With a single entry, the click handler's pop empties the list and this call hides the
	 * popup.
	 */
	public void updateDialogue(){
		if(this.dialogueList.isEmpty()){
			setInvisible();
		}else{			
			Dialogue d = this.dialogueList.pop();
			String name = d.getCharacterName();
			Bitmap portrait = d.getPortrait();
			String dialogue = d.getDialogue();
			this.portrait.setImageBitmap(portrait);
			String source = "<font color=0x86A765><b>"+name+"</b></font><br>"
					+ "<font color=0xFFFFCC>"+dialogue+"</font>";
			this.dialogue.setText(Html.fromHtml(source), TextView.BufferType.SPANNABLE);
		}
	}
}
