package evrotra.apps.p7ghoul.evrotra;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

public class GameCore extends Activity implements View.OnTouchListener, Runnable {

	private MediaPlayer bg_mediaplayer;
	
	SurfaceHolder holder;
	Thread gameThread;
	
	//booleans for game status:
	boolean gameIsRunning;
	boolean initializing;
	boolean gamePlayPaused;
	private boolean sound_bg_started;
	public boolean playerHasDied;
	public boolean playerVictorious;
	public boolean atDeathScreen;
	public boolean dialogueShowing;
	public boolean show_player_health;
	public boolean show_objective;
	public boolean mapIsOpen;
	public boolean playerCanTurn;
	public boolean show_boss1_health;
	public boolean show_boss2_health;
	
	//game logic info
	public int gameCounter;
	public GridMap map;
	public BasicEntity player;
	public Timer gameTimer;
	public Timer playerCanTurnTimer;
	public BasicEntity bossEntity1;
	public BasicEntity bossEntity2;
	public String currentObjective;
	public DiceRoller dice;
	
	//screenshake info
	private boolean screenShaking;
	private TickTimer screenShakeTimer;
	private int screenShakeDuration;
	private int screenShakeMagnitude;
	
	private SoundPool soundPool;
	
	public GridPoint firstGridToDraw;
	
	public Point firstPointOffset;

	private BasicEntity camera;
	public boolean newDrawListsNeeded;
	
	//scaling
	public float XscaleFactor;
	public float YscaleFactor;
	int screenWidth;
	int screenHeight;
	
	public DialoguePopup gameDialogue;
	
	private CurrentObjectivePopup objectivePopup;

	//The custom surface on which our game will be drawn. 
	public class GameSurface extends SurfaceView implements Runnable 
	{
		public GameSurface(Context context)
		{
			super(context);
		}

		/**
		 * Draws the player's shield and health bars at the top centre, and a vertical bar for each
		 * live boss at the right edge.
		 */
		public void healthSplash(Canvas canvas, int health)
		{
			Paint bluePaint = new Paint();
			// Colours are ARGB; the 0x88 alpha makes the backdrop partly transparent.
			bluePaint.setColor(0x88009999);
			
			Paint whitePaint = new Paint();
			whitePaint.setColor(0x88FFFFFF);
			
			if (show_player_health==true)
			{
				int barTopY = (int)(50*YscaleFactor);
				int barLength = screenWidth/2;
				// The float cast keeps the ratio fractional; at screenWidth 1280 the bar is 640,
				// and health 50 of 100 gives 320, drawn centred from x 480 to 800.
				int greenBarLength = (int) (barLength * ((float)health/player.getMaxHealth()));
				int blueBarLength = (int) (barLength * ((float)player.getCurrentShields()/player.getMaxShields()));
				int barYSpacing = (int)(10*YscaleFactor);
				int barHeight = (int)(6*YscaleFactor);
				
				Paint greenPaint = new Paint();
				greenPaint.setColor(Color.GREEN);
				
				Paint redPaint = new Paint();
				redPaint.setColor(Color.RED);
				
				Paint darkgreyPaint = new Paint();
				darkgreyPaint.setColor(Color.GRAY);
				
				Paint darkbluePaint = new Paint();
				darkbluePaint.setColor(Color.BLUE);
				
				//background
				canvas.drawRect(screenWidth*1/4-4,					barTopY - 3*barYSpacing - barHeight -4,		screenWidth*3/4+4,				barTopY - 1*barYSpacing +4,	 whitePaint);
				canvas.drawRect(screenWidth*1/4-2,					barTopY - 3*barYSpacing - barHeight -2,		screenWidth*3/4+2,				barTopY - 1*barYSpacing +2,	 bluePaint);
				
				Rect healthBar = new Rect(screenWidth*1/4-2,				barTopY - 2*barYSpacing - 2, screenWidth*3/4+2, 			barTopY - barYSpacing  + 2 );
				Rect healthBarBackground = new Rect(screenWidth*1/4,		barTopY - 2*barYSpacing, 	screenWidth*3/4, 			barTopY - barYSpacing );

				Rect shieldBar = new Rect(screenWidth*1/4-2,				barTopY - 3*barYSpacing - barHeight - 2, 			screenWidth*3/4+2 ,				barTopY - 2*barYSpacing - barHeight +2 );
				Rect shieldBarBackground = new Rect(screenWidth*1/4,		barTopY - 3*barYSpacing - barHeight,			screenWidth*3/4,				barTopY - 2*barYSpacing - barHeight );
				
				// Both fills are centred on the screen, so they shrink from both ends toward the
				// middle.
				Rect healthBarGreen = new Rect (screenWidth/2 - greenBarLength/2,barTopY - 2*barYSpacing, 			screenWidth/2 + greenBarLength/2, 	barTopY - barYSpacing );
				Rect shieldBarBlue = new Rect (screenWidth/2 - blueBarLength/2, barTopY - 3*barYSpacing - barHeight,				screenWidth/2 + blueBarLength/2,	barTopY - 2*barYSpacing - barHeight );

				// Order matters: white border, then background, then fill, each covering the one
				// before.
				canvas.drawRoundRect(new RectF(healthBar), 16, 6, whitePaint);
				canvas.drawRoundRect(new RectF(healthBarBackground), 16, 6, redPaint);
				
				canvas.drawRoundRect(new RectF(shieldBar), 16, 6, whitePaint);
				canvas.drawRoundRect(new RectF(shieldBarBackground), 16, 6, darkgreyPaint);
				
				canvas.drawRoundRect(new RectF(healthBarGreen), 16, 6, greenPaint);
				canvas.drawRoundRect(new RectF(shieldBarBlue), 16, 6, darkbluePaint);
				

				Rect textBackdrop = new Rect((int)((screenWidth/2 + 30 - barLength/2 - 1)*XscaleFactor), barTopY -22 , (int)((screenWidth/2 + 30 + barLength/2 +1)*XscaleFactor), (barTopY - 22 + (int)(50*YscaleFactor)));
			}
			
			if (show_boss1_health == true && bossEntity1!=null && bossEntity1.getIsDead()==false)
			{
				int barheight = (int) (10*XscaleFactor);
				// The boss bar is vertical, 75% of screen height and centred on it; at
				// screenHeight 720 it is 540 tall, from y 90 to 630.
				int barlength = (int) (0.75*screenHeight);
				int greenlength = (int) (barlength * ((float)bossEntity1.getCurrentHealth()/bossEntity1.getMaxHealth()));
				int barwidth = (int) (6*XscaleFactor);
				
				Paint greenPaint = new Paint();
				greenPaint.setColor(Color.GREEN);
				
				Paint redPaint = new Paint();
				redPaint.setColor(Color.RED);
				
				Rect healthBarBackground = new Rect(screenWidth-barheight-barwidth,	screenHeight/2 - barlength/2 , 			screenWidth-barwidth, 	screenHeight/2 + barlength/2);
				Rect healthBarGreen 	 = new Rect(screenWidth-barheight-barwidth, screenHeight/2 - greenlength/2 , 			screenWidth-barwidth, 	screenHeight/2 + greenlength/2);
				
				canvas.drawRect(screenWidth-barheight-barwidth-4, screenHeight/2 - barlength/2 -4, screenWidth-barwidth + 4, screenHeight/2 + barlength/2 +4, whitePaint);				
				canvas.drawRect(screenWidth-barheight-barwidth-2, screenHeight/2 - barlength/2- 2, screenWidth-barwidth +2, screenHeight/2 + barlength/2 + 2, bluePaint);	

				canvas.drawRoundRect(new RectF(healthBarBackground), 6, 16, redPaint);
				canvas.drawRoundRect(new RectF(healthBarGreen), 6, 16, greenPaint);
			}
			
			if (show_boss2_health == true && bossEntity2!=null && bossEntity2.getIsDead()==false)
			{
				int barheight = (int) (10*XscaleFactor);
				int barlength = (int) (0.75*screenHeight);
				int greenlength = (int) (barlength * ((float)bossEntity2.getCurrentHealth()/bossEntity2.getMaxHealth()));
				int barwidth = (int) (6*XscaleFactor);
				
				Paint greenPaint = new Paint();
				greenPaint.setColor(Color.GREEN);
				
				Paint redPaint = new Paint();
				redPaint.setColor(Color.RED);
				
				// The second boss bar sits left of the first, leaving a gap of barheight +
				// barwidth between them.
				Rect healthBarBackground = new Rect(screenWidth-barheight*3-barwidth*2,	screenHeight/2 - barlength/2 , 			screenWidth-barheight*2-barwidth*2, 	screenHeight/2 + barlength/2);
				Rect healthBarGreen 	 = new Rect(screenWidth-barheight*3-barwidth*2, screenHeight/2 - greenlength/2 , 			screenWidth-barheight*2-barwidth*2, 	screenHeight/2 + greenlength/2);
				
				canvas.drawRect(screenWidth-barheight*3-barwidth*2-4, screenHeight/2 - barlength/2 -4, screenWidth-barheight*2-barwidth*2 + 4, screenHeight/2 + barlength/2 +4, whitePaint);				
				canvas.drawRect(screenWidth-barheight*3-barwidth*2-2, screenHeight/2 - barlength/2- 2, screenWidth-barheight*2-barwidth*2 +2, screenHeight/2 + barlength/2 + 2, bluePaint);

				canvas.drawRoundRect(new RectF(healthBarBackground), 6, 16, redPaint);
				canvas.drawRoundRect(new RectF(healthBarGreen), 6, 16, greenPaint);
			}
		}
		
		public void objectiveSplash(Canvas canvas, String objective)
		{
			// The objective is hidden whenever it is switched off or the map is open.
			if (show_objective == false || mapIsOpen == true)
			{
				// The popup is a view and this runs on the game thread, so changes are posted to
				// the UI thread.
				runOnUiThread(new Runnable() {
					public void run() {
						objectivePopup.hide();
					}
				});
			}
			
			if (show_objective == true && dialogueShowing == false && playerVictorious == false && mapIsOpen == false)
			{
				runOnUiThread(new Runnable() {
					public void run() {
						Paint textPaint = new Paint();
						
						// The text colour depends on the map's tile set; the Paint only carries
						// that colour.
						if (map.getTileSet().equals("spider_nebula"))
						{
							textPaint.setColor(0xFF000000);
						}
						else if (map.getTileSet().equals("purple_gardens"))
						{
							textPaint.setColor(0xFF00FFFF);
						}
						else
						{
							textPaint.setColor(0xFF00FF00);
						}
						
						objectivePopup.setColor(textPaint.getColor());
						objectivePopup.setText(currentObjective);
						objectivePopup.setX(screenWidth/2 - objectivePopup.getWidth()/2);
						objectivePopup.setY((int)(60*YscaleFactor));
						objectivePopup.show();

					}
				});
			}
			
		}

		public void testSplash(Canvas canvas, String test) 
		{
				Paint textPaint = new Paint();
				textPaint.setColor(Color.GREEN);
				textPaint.setTextSize(24);
				textPaint.setTextAlign(Paint.Align.LEFT);
				
				// The position and text size are fixed, not scaled to the screen.
				canvas.drawText(test, 400, 100, textPaint);
		}
		
		public void onDestroy()
		{	
			soundPool.release();
			if(bg_mediaplayer != null) {
				if(bg_mediaplayer.isPlaying()) {
					bg_mediaplayer.stop();
					bg_mediaplayer.release();
				}
			}
		}
		
		public void onPause()
		{
			// Clearing the flag first lets run() leave its loop, so the join below can return;
			// joining before clearing would block forever.
			gameIsRunning = false;
			
			if(soundPool != null)
				soundPool.autoPause();
			
			if(bg_mediaplayer != null) 
			{				
				if(bg_mediaplayer.isPlaying())
					bg_mediaplayer.pause();
			}
			
			try {
				gameThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			gameThread = null;
		}
		
		public void onResume()
		{
			gameIsRunning = true;
			
			// A finished Thread cannot be started again, so every resume makes a new one that runs
			// this surface's run().
			gameThread = new Thread(this);
			gameThread.start();
			
			if(soundPool != null)
				soundPool.autoResume();
			
			if(bg_mediaplayer != null)
				bg_mediaplayer.start();
		}

		@Override
		public void run() {
			while(gameIsRunning)
			{
				// Initialisation happens once, on the game thread, on the first pass of the loop.
				if (initializing)
				{
					initializeGame();
					initializing = false;
				}
				
				// Music starts only once per object; looping is set before start.
				if (sound_bg_started==false)
				{
					sound_bg_started = true;
					bg_mediaplayer.setLooping(true);
					if (!bg_mediaplayer.isPlaying())
					{
						bg_mediaplayer.start();
					}
				}
				
				//Create drawing lists (queues) for next drawing
				if (newDrawListsNeeded==true)
				{
					// The flag is cleared before the rebuild, so a request raised during it
					// triggers another rebuild.
					newDrawListsNeeded = false;
					if (playerHasDied==false)
					{
						if (screenShaking==true && screenShakeTimer.getElapsed(map.getGameTicks()) < screenShakeDuration)
						{
							int xShake = dice.rollTotal(1, screenShakeMagnitude+1) - 1;
							int yShake = dice.rollTotal(1, screenShakeMagnitude+1) - 1;
							
							// The first tile drawn is 9 columns left and 6 rows above the camera;
							// a camera at (20,10) starts drawing at (11,4).
							firstGridToDraw = new GridPoint(camera.getMapGridLocation().getX() - 8 - 1, camera.getMapGridLocation().getY() - 4 - 2);
							firstPointOffset = new Point (camera.getXYpoint().x + xShake, camera.getXYpoint().y + yShake);
						}
						else
						{
							firstGridToDraw = new GridPoint(camera.getMapGridLocation().getX() - 8 - 1, camera.getMapGridLocation().getY() - 4 - 2);
							firstPointOffset = new Point (camera.getXYpoint().x, camera.getXYpoint().y);

						}
					}

					// The shake ends only once elapsed exceeds the duration; at exactly the
					// duration no offset is applied and the shake ends on a later rebuild.
					if (screenShaking==true && screenShakeTimer.getElapsed(map.getGameTicks()) > screenShakeDuration)
					{
						endScreenShake();
					}
					
					createDrawList();
				}
				
				//One tick, according to our timer. This value can be adjusted to create faster/slower animations. 
				if(gameTimer.getElapsed() > 40)
				{	
					//Reset the timer.
					gameTimer.storeTime();
					
					//game loop counter
					if (gamePlayPaused==false)
					{
						gameCounter++;
					}
					

					//Keep processing frames as long as we own the surface.
					if(holder.getSurface().isValid())
					{
						firstGridToDraw = new GridPoint(camera.getMapGridLocation().getX() - 8 - 1, camera.getMapGridLocation().getY() - 4 - 2);
						firstPointOffset = new Point (camera.getXYpoint());
						
						// Weapons fire on every fifth counted tick.
						if (gameCounter%5 == 0)
						{
							firePlayerWeapons();
						}
						
						// Turning is re-enabled once more than 250 has passed on its timer.
						if (playerCanTurn==false && playerCanTurnTimer.getElapsed()>250)
						{
							playerCanTurn = true;
						}
						
						specialCheckConditions();
						
						//Get the canvas for this frame. 
						Canvas canvas = holder.lockCanvas();
						
						//this is what draws everything
						drawEntities(canvas);
						
						// While the map is open play stays paused; the pause is lifted only when
						// the dialogue is gone and the death screen is not showing.
						if (mapIsOpen==true)
						{
							drawMap(canvas);
							gamePlayPaused = true;
						}
						else if (gameDialogue.getVisibility()==View.GONE  && atDeathScreen==false)
						{
							// Events are checked on ticks where the counter mod 5 is 2, so they
							// never share a tick with weapon fire.
							if (gameCounter%5==2)
							{
								checkConditionsForEvents(canvas);
							}
							dialogueShowing = false;
							
							gamePlayPaused = false;

						}
						
						if (holder != null)
						{
							if(canvas != null)
							{
								// The frame is posted before entities are updated, so each frame
								// shows the state from before this tick's update.
								holder.unlockCanvasAndPost(canvas);
							}
							
							//while gameplay is paused (map or dialogue showing), no entities are moved.
							if (gamePlayPaused==false && atDeathScreen == false)
							{
								// Entities move only while play is unpaused and the death screen
								// is not shown.
								updateEntities(gameCounter);  //entities move or disappear (time expired)
							}
							
							if (gamePlayPaused==false)
							{
								updateUI();
							}
							
							//Check to see if the player has died
							checkDeathConditions();
						}
					}
				}		
			}
			
		}
		
	}

}
