package evrotra.apps.p7ghoul.evrotra;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;
import java.util.ArrayList;
import java.util.LinkedList;

public class GameCore extends Activity implements View.OnTouchListener, Runnable {
	
	private boolean audioOn;

	
	/* - Game Screen Size Variables / Device DPI Scale */
	ViewFlipper vf;
	public RelativeLayout gameLayout;
	private RelativeLayout deathScreen;
	private ImageView deathScreen_bg;
	GameSurface v;
	int screenWidth, screenHeight;
	float dpiScale;
	public float XscaleFactor, YscaleFactor; //Used for scaling sprites & the map w/ device resolution
	
	
	/* - System Resources */
	Context gameContext;
	private SoundPool soundPool;
	Display gameScreen;
	public DiceRoller dice;

	public LinkedList<Dialogue> dialogueList;

	private MediaPlayer bg_mediaplayer;
	private String currentSong;
	boolean gamePlayPaused;
	
	private int sound_cannon_id;
	private boolean sound_cannon_loaded;
	private int sound_buckshot_id;
	private boolean sound_buckshot_loaded;
	private int sound_explosion1_id, sound_explosion2_id, sound_explosion3_id, sound_explosion4_id;
	private boolean sound_explosion1_loaded, sound_explosion2_loaded, sound_explosion3_loaded, sound_explosion4_loaded;
	
	private int sound_homing_missile_id;
	private boolean sound_homing_missile_loaded;
	private int sound_cluster_missile_id;
	private boolean sound_cluster_missile_loaded;
	public boolean playerLoses;
	public boolean atDeathScreen;
	public boolean playerHasDied;
	boolean initializing;
	private int maxPlayerMines;
	public boolean playerCanTurn;
	public boolean mapButtonPressed;
	
	public boolean lastTouchChangedHeading;
	public boolean lastTouchFiredWeapons;
	public boolean dialogueShowing;

	/* - Ship Variables */
	public BasicEntity player, indicator;
	public String playershipType;
	public int playershipEngine;
	public ArrayList<String> playerHardpoints;
	public ArrayList<Integer> playerHardpointsCooldowns;
	public ArrayList<Integer> playerHardpointsRatings;
	public int playerNumHardpoints;
	int ui_click_cooldown;
	public boolean ui_click_off_cooldown;
	public TickTimer ui_click_tick_timer, thrustShutdownTimer;
	
	/* - Galactic Grid */
	public GridMap map;
	public boolean mapIsOpen;
	public Timer mapTimer;

	public void loadPlayerShip() {
		
		
		// With no saved ship, "pr_frigate" is used, and its statistics are read from preferences
		// named after the ship type.
		playershipType = getSharedPreferences("currentShip", 0).getString("currentShip", "pr_frigate");
		SharedPreferences savedShipStatistics = getSharedPreferences(playershipType, 0);
		
		playerNumHardpoints = savedShipStatistics.getInt("numHardpoints", 4);
		
		//Load Player Hardpoints & Cooldowns
		for(int i=1; i <=6; i++) {
			// All six slots are read whatever numHardpoints says, and missing slots default to
			// "cannon_1". Values are appended, so index i-1 lines up with slot i only while the
			// lists start out empty.
			String hardpointName = "hardpoint" + i;
			playerHardpoints.add(savedShipStatistics.getString(hardpointName, "cannon_1"));
			String newHardpointType = playerHardpoints.get(i-1);
			
			// The rating is every digit in the name joined together, so "cannon_1" gives 1 and a
			// name with no digits keeps 1. A digit run too long for an int makes parseInt throw.
			String onlyDigits = newHardpointType.replaceAll("[\\D]", "");
			
			int hardpointRating = 1;
			
			if(!onlyDigits.equals(""))
			{
				hardpointRating = Integer.parseInt(onlyDigits);	
			}

			playerHardpointsRatings.add(hardpointRating);
			
			// Branch order matters because these are substring tests: the first match wins. Cannon
			// rating 2 gives 1100*2 + 550*1 = 2750, and buckshot rating 2 gives 1800*2 + 90*1 =
			// 3690.
			if(newHardpointType.contains("cannon"))
				playerHardpointsCooldowns.add(1100*hardpointRating + (int)(550*(hardpointRating - 1)));
			
			else if(newHardpointType.contains("buckshot"))
				playerHardpointsCooldowns.add(1800*hardpointRating + (int)(90*(hardpointRating - 1)));
			
			else if(newHardpointType.contains("sniper"))
				playerHardpointsCooldowns.add(3800);
			
			else if(newHardpointType.contains("ion_missile"))
				playerHardpointsCooldowns.add(4000);

			else if(newHardpointType.contains("homing_missile"))
				playerHardpointsCooldowns.add(4000);
			
			else if(newHardpointType.contains("cluster_missile"))
				playerHardpointsCooldowns.add(3500);
			
			else if(newHardpointType.contains("bomb"))
				playerHardpointsCooldowns.add(10000);
			
			else if(newHardpointType.contains("side_thruster"))
				playerHardpointsCooldowns.add(500);
			
			else if(newHardpointType.contains("mine"))
			{
				// Each mine hardpoint adds 3 to the mine cap, so the cap grows with the number of
				// mine slots.
				playerHardpointsCooldowns.add(3500);
				maxPlayerMines += 3;
			}
			else
				playerHardpointsCooldowns.add(1000);
		}
		//Load Player Engine
		playershipEngine = 2;
	}
	@Override
	public void onBackPressed()
	{
		showDialog(0);
		
	}
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		gameContext = this;
		
		getSavedStatistics();
		
		dpiScale = gameContext.getApplicationContext().getResources().getDisplayMetrics().densityDpi/160;
		gameScreen = getWindowManager().getDefaultDisplay();
		
		// Display.getSize only exists from API 13; older devices use the older width and height
		// getters. That is why onCreate carries SuppressLint("NewApi").
		if (Build.VERSION.SDK_INT >= 13)
		{
			Point screenSize = new Point();
			gameScreen.getSize(screenSize);

			screenWidth = (int) screenSize.x;
			screenHeight = screenSize.y;
		}
		else
		{
			screenWidth = gameScreen.getWidth();
			screenHeight = gameScreen.getHeight();
		}

		// Sprites and the map are laid out for 1280x720. A 1920x1080 screen gives 1.5 on both
		// axes.
		YscaleFactor = screenHeight / 720f;
		XscaleFactor = screenWidth / 1280f;
		
		
		/*
		 * Setting up the view flipper so that instead of going to a gameover activity, flip to gameover layout
		 */
		
		/*
		 * 	```````````````````````````````````````````````
		 *	```````````````````````````````````````````````
		 *					 GAME INITIALIZERS
		 *	```````````````````````````````````````````````
		 *	```````````````````````````````````````````````
		 */
		
		vf = new ViewFlipper(this);
		
		// Child order in the flipper is fixed: index 0 is the game layout and index 1 is the death
		// screen. showNext from the death screen wraps back to the game.
		v = new GameSurface(this);
		gameLayout = new RelativeLayout(this);
		gameLayout.addView(v);
		vf.addView(gameLayout);
		
		
		/*
		 * 	```````````````````````````````````````````````
		 *	```````````````````````````````````````````````
		 *					DEATH SCREEN INITIALIZERS
		 *	```````````````````````````````````````````````
		 *	```````````````````````````````````````````````
		 */
		deathScreen = new RelativeLayout(this);
		deathScreen_bg = new ImageView(this);
		deathScreen_bg.setScaleType(ImageView.ScaleType.CENTER_CROP);
		deathScreen_bg.setBackgroundResource(R.drawable.bg_backdrop_gameover);
		deathScreen.addView(deathScreen_bg);
		
		ImageView retryButton = new ImageView(this);
		retryButton.setAdjustViewBounds(true);
		retryButton.setBackgroundResource(R.drawable.ui_retry_btn);
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams((int)(200*XscaleFactor), (int)(100*YscaleFactor));
		retryButton.setLayoutParams(params1);
		retryButton.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View button, MotionEvent eventAction) {

				
				// Retry resets the mission state and sets initializing, which blocks touch input
				// until it is cleared, before it swaps the music and flips back to the game.
				map.clearBitmapCache();
				resetMissionBooleans();
				
				initializing = true;
				playerHasDied = false;
				playerLoses = false;
				atDeathScreen = false;

				
				bg_mediaplayer.stop();
				// Each value from 1 to 14 has its own track, and every case assigns both the song
				// name and a new player.
				int selectedSongNumber = dice.rollTotal(1, 14);

				switch(selectedSongNumber) {
					case 1:
						currentSong = "dst_aurora";
						bg_mediaplayer = MediaPlayer.create(gameContext, R.raw.dst_aurora);
						break;
					case 2:
						currentSong = "dst_blazeon";
						bg_mediaplayer = MediaPlayer.create(gameContext, R.raw.dst_blazeon);
						break;
					case 3:
						currentSong = "dst_brokentrust";
						bg_mediaplayer = MediaPlayer.create(gameContext, R.raw.dst_brokentrust);
						break;
					case 4:
						currentSong = "dst_bythefield";
						bg_mediaplayer = MediaPlayer.create(gameContext, R.raw.dst_bythefield);
						break;
					case 5:
						currentSong = "dst_causeway";
						bg_mediaplayer = MediaPlayer.create(gameContext, R.raw.dst_causeway);
						break;
					case 6:
						currentSong = "dst_daselectron";
						bg_mediaplayer = MediaPlayer.create(gameContext, R.raw.dst_daselectron);
						break;
					case 7:
						currentSong = "dst_clubnight";
						bg_mediaplayer = MediaPlayer.create(gameContext, R.raw.dst_clubnight);
						break;
					case 8:
						currentSong = "dst_angrymod";
						bg_mediaplayer = MediaPlayer.create(gameContext, R.raw.dst_angrymod);
						break;
					case 9:
						currentSong = "dst_deceptive";
						bg_mediaplayer = MediaPlayer.create(gameContext, R.raw.dst_deceptive);
						break;
					case 10:
						currentSong = "dst_dredge";
						bg_mediaplayer = MediaPlayer.create(gameContext, R.raw.dst_dredge);
						break;
					case 11:
						currentSong = "dst_drumnbasic";
						bg_mediaplayer = MediaPlayer.create(gameContext, R.raw.dst_drumnbasic);
						break;
					case 12:
						currentSong = "dst_electrode";
						bg_mediaplayer = MediaPlayer.create(gameContext, R.raw.dst_electrode);
						break;
					case 13:
						currentSong = "dst_electrorock";
						bg_mediaplayer = MediaPlayer.create(gameContext, R.raw.dst_electrorock);
						break;
					case 14:
						currentSong = "dst_flyingcobra";
						bg_mediaplayer = MediaPlayer.create(gameContext, R.raw.dst_flyingcobra);
						break;


				}


				bg_mediaplayer.setLooping(true);
				bg_mediaplayer.start();

				// With audio off, the track still starts but at zero volume.
				if(!audioOn) {
					bg_mediaplayer.setVolume(0f, 0f);
				}
				
				vf.showNext();

				return false;
			}
			
		});
		
		ImageView fightOnButton = new ImageView(this);
		fightOnButton.setAdjustViewBounds(true);
		fightOnButton.setBackgroundResource(R.drawable.ui_exit_btn);
		fightOnButton.setLayoutParams(params1);
		fightOnButton.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View button, MotionEvent eventAction) {

				finish();


				return false;
			}
		});
			
		AutoResizeTextView died = new AutoResizeTextView(this);
		String diedText = "Tip: ";
		// Subtracting 1 turns the roll into a zero-based index into death_tips.
		int tipChoice = dice.rollTotal(1, death_tips.length) - 1;
		died.setText(diedText + death_tips[tipChoice]);
		died.setGravity(1);
		died.setTextSize(30);
		
		deathScreen.addView(died);
		deathScreen.addView(fightOnButton);
		deathScreen.addView(retryButton);
		vf.addView(deathScreen);
		this.setContentView(vf);


		// Layout params exist only after the view has been added to its parent. The cast holds
		// because that parent is a RelativeLayout.
		RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams)died.getLayoutParams();


		param2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		died.setLayoutParams(param2);
		
		
		retryButton.setX(screenWidth - 200 - 50);
		retryButton.setY(screenHeight - 100 - 20);
		
		fightOnButton.setX(50);
		fightOnButton.setY(screenHeight - 100 - 20);		
		
		
		initializing = true;
		
	}
	@Override
	protected Dialog onCreateDialog(int id)
	{
		// The same exit dialog is built for every id, and the back button asks for id 0.
		return new AlertDialog.Builder(this)
				.setTitle("Exit?")
				.setMessage("Are you sure you want to abandon the current mission?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				})
				.setNeutralButton("Rate Game", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						Uri uri = Uri.parse("market://details?id=" + getPackageName());
						Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
						// When no app handles the market scheme, the same listing opens as a web
						// link.
						try {
						    startActivity(goToMarket);
						} catch (ActivityNotFoundException e) {
						    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
						}
					}
				})
				.create();
		
		
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The game surface gets each lifecycle callback after the activity's own.
		v.onDestroy();
	}
	@Override
	protected void onPause() {
		super.onPause();
		v.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		v.onResume();

	}
	public boolean onTouch(View v, MotionEvent event) {
		
		
		return false;
	}
	public boolean onTouchEvent(MotionEvent e) {
		
		// All touches are ignored while the game is initializing.
		if(initializing)
			return false;
		else {
			
			// Both flags describe only the current event, so they are cleared before the pointers
			// are scanned.
			lastTouchChangedHeading = false;
			lastTouchFiredWeapons = false;
			
			float x, y;
			int touches = e.getPointerCount();
			
			for(int i=0; i<touches; i++) {
				x = e.getX(i);
				y = e.getY(i);

				// A marker entity is built for every pointer, but it is added to the grid only
				// when the click cooldown allows it.
				BasicEntity uiTouch = new BasicEntity("ui_click", map, new GridPoint(0, 0), new Point((int)(x), (int)(y)), gameContext);
				if(!gamePlayPaused) {

					// A tap starts a 300 cooldown and a drag starts a 100 cooldown. While the
					// cooldown runs, no click marker is added to the grid.
					if(e.getActionMasked() == MotionEvent.ACTION_DOWN && ui_click_off_cooldown) {
						ui_click_tick_timer.storeTime(map.getGameTicks());
						ui_click_off_cooldown = false;
						ui_click_cooldown = 300;
						map.addEntityToGrid(uiTouch);
					}

					else if(e.getActionMasked() == MotionEvent.ACTION_MOVE && ui_click_off_cooldown) {
						ui_click_tick_timer.storeTime(map.getGameTicks());
						ui_click_off_cooldown = false;
						ui_click_cooldown = 100;
						map.addEntityToGrid(uiTouch);

					}
				}

				if(player.getThrustActive() && e.getActionMasked() == MotionEvent.ACTION_UP)
					player.toggleThrust(false);

				// Thrust stops on finger-up, and it also stops once more than 300 ticks have
				// passed since the thrust button last started it.
				if(player.getThrustActive() && thrustShutdownTimer.getElapsed(map.getGameTicks()) > 300) {
					player.toggleThrust(false);
				}

				// Check if we touched any entity
				BasicEntity entity = checkForTouchedEntity(x/XscaleFactor, y/YscaleFactor);





				// The entity lookup gets coordinates divided by the scale factors, so hit tests
				// run in 1280x720 reference space, not in screen pixels.
				if(entity != null) {
					String entityType = entity.getEntityType();
					
					if(map.getPlayerIsAlive()) {
						
						if(entityType.equals("ui_mapButton") && e.getActionMasked() == MotionEvent.ACTION_DOWN) {
							// The map button does nothing while any dialogue is queued.
							if(dialogueList.isEmpty()) {
								mapButtonPressed = true;
								uiTouch.setAlpha(0);
								toggleMap();
							
							}
						}
						if(!gamePlayPaused) {

							if(entityType.equals("ui_thrustButton") && !player.getIsIonized())
							{
								if(!player.getThrustActive() && e.getActionMasked() != MotionEvent.ACTION_UP) {
									player.toggleThrust(true);
									//Thrust shutdown timer activated
									thrustShutdownTimer.storeTime(map.getGameTicks());
								}
							}

							boolean touchedWeapon;
							// A confirmed weapon touch returns at once, so any later pointers in
							// this event are not processed.
							touchedWeapon = check_PR_Frigate_HardpointsForFiring(entityType);
							if(touchedWeapon) {
								lastTouchFiredWeapons = true;
								startScreenShake(250, 1);
								return false;
							}

							touchedWeapon = check_PR_Procyon_HardpointsForFiring(entityType);
							if(touchedWeapon) {
								lastTouchFiredWeapons = true;
								startScreenShake(250, 1);
								return false;
							}

							touchedWeapon = check_PR_Ross_HardpointsForFiring(entityType);
							if(touchedWeapon) {
								lastTouchFiredWeapons = true;
								startScreenShake(250, 1);
								return false;
							}

							touchedWeapon = check_PR_Shoemaker_HardpointsForFiring(entityType);
							if(touchedWeapon) {
								lastTouchFiredWeapons = true;
								startScreenShake(250, 1);
								return false;
							}

							touchedWeapon = check_PR_Nova_HardpointsForFiring(entityType);
							if(touchedWeapon) {
								lastTouchFiredWeapons = true;
								startScreenShake(250, 1);
								return false;
							}
							touchedWeapon = check_PR_Yidilzi_HardpointsForFiring(entityType);
							if(touchedWeapon) {
								lastTouchFiredWeapons = true;
								startScreenShake(250, 1);
								return false;
							}

							touchedWeapon = check_VC_Harrasser_HardpointsForFiring(entityType);
							if(touchedWeapon) {
								lastTouchFiredWeapons = true;
								startScreenShake(250, 1);
								return false;
							}
							touchedWeapon = check_VC_Guard_HardpointsForFiring(entityType);
							if(touchedWeapon) {
								lastTouchFiredWeapons = true;
								startScreenShake(250, 1);
								return false;
							}
							touchedWeapon = check_VC_Cruiser_HardpointsForFiring(entityType);
							if(touchedWeapon) {
								lastTouchFiredWeapons = true;
								startScreenShake(250, 1);
								return false;
							}
							touchedWeapon = check_SV_Seeker_HardpointsForFiring(entityType);
							if(touchedWeapon) {
								lastTouchFiredWeapons = true;
								startScreenShake(250, 1);
								return false;
							}
							touchedWeapon = check_SV_Stinger_HardpointsForFiring(entityType);
							if(touchedWeapon) {
								lastTouchFiredWeapons = true;
								startScreenShake(250, 1);
								return false;
							}
							touchedWeapon = check_SV_Scavenger_HardpointsForFiring(entityType);
							if(touchedWeapon) {
								lastTouchFiredWeapons = true;
								startScreenShake(250, 1);
								return false;
							}
							touchedWeapon = check_SV_Cruiser_HardpointsForFiring(entityType);
							if(touchedWeapon) {
								lastTouchFiredWeapons = true;
								startScreenShake(250, 1);
								return false;
							}
							touchedWeapon = check_RF_Decree_HardpointsForFiring(entityType);
							if(touchedWeapon) {
								lastTouchFiredWeapons = true;
								startScreenShake(250, 1);
								return false;
							}
							touchedWeapon = check_RF_Hammer_HardpointsForFiring(entityType);
							if(touchedWeapon) {
								lastTouchFiredWeapons = true;
								startScreenShake(250, 1);
								return false;
							}
							touchedWeapon = check_RF_Phantom_HardpointsForFiring(entityType);
							if(touchedWeapon) {
								lastTouchFiredWeapons = true;
								startScreenShake(250, 1);
								return false;
							}
							touchedWeapon = check_Confidence_HardpointsForFiring(entityType);
							if(touchedWeapon) {
								lastTouchFiredWeapons = true;
								startScreenShake(250, 1);
								return false;
							}
							touchedWeapon = check_Selfish_Sister_HardpointsForFiring(entityType);
							if(touchedWeapon) {
								lastTouchFiredWeapons = true;
								startScreenShake(250, 1);
								return false;
							}
						}
						

					}
						
				} // if(entity != null)
				else {
					// Touches left of x = 260 (in 1280x720 space) never steer. The heading is
					// measured from reference point (640, 400): a touch at (1280, 400) gives
					// heading (640, 0).
					if(x > (260*XscaleFactor) && !gamePlayPaused && playerCanTurn) {
						player.setTargetHeading(new Heading((x/XscaleFactor-640), (y/YscaleFactor-40)-360));
						uiTouch.setAlpha(0);
						Point dest;
						dest = new Point();
						dest.x = (int)(x);
						dest.y = (int)(y);

						indicator.setX(dest.x);
						indicator.setY(dest.y);
						indicator.setAlpha(255);
						if(!dialogueShowing)
							lastTouchChangedHeading = true;
					}
					else if(mapIsOpen && mapTimer.getElapsed() > 500) {
						// The map closes from an empty-space touch only after 500 has elapsed on
						// mapTimer, so a touch close behind the one that opened it leaves it open.
						toggleMap();
					}
					
					
				} // else
				
				
			} //for(int i=0, i<touches; i++)
			
		} //else
		// This handler always reports the event as unconsumed.
		return false;
	}

	public void playBuckshotSound() {

		if(sound_buckshot_loaded && audioOn) {
			float volume;

			DiceRoller stereoFactor = new DiceRoller(1, 25);
			volume = .75f - (float)(stereoFactor.rollTotal()/100f);


			// SoundPool.play takes (sound, left volume, right volume, priority, loop, rate), so
			// the value named volume here is the playback rate. With a roll of 25 it is 0.75 -
			// 0.25 = 0.5.
			soundPool.play(sound_buckshot_id, 1f, 1f, 1, 0, volume);
		} else
			Log.d("SOUND:", "sound_buckshot not loaded");


	}

	public void playCannonSound() {

		if(sound_cannon_loaded && audioOn) {
			float volume;

			DiceRoller stereoFactor = new DiceRoller(1, 50);
			// Playback rate for the cannon: a roll of 50 gives 1 - 0.5 = 0.5, and a roll of 1
			// gives 0.99.
			volume = 1f - (float)(stereoFactor.rollTotal()/100f);


			soundPool.play(sound_cannon_id, 1.1f, 1.1f, 1, 0, volume);
		} else
			Log.d("SOUND:", "sound_cannon not loaded");


	}

	public void playClusterMissileSound() {

		if(sound_cluster_missile_loaded && audioOn) {
			float volume;

			DiceRoller stereoFactor = new DiceRoller(1, 50);
			volume = 1f - (float)(stereoFactor.rollTotal()/100f);


			soundPool.play(sound_cluster_missile_id, 1.1f, 1.1f, 1, 0, volume);
		} else
			Log.d("SOUND:", "sound_cluster_missile not loaded");


	}

	public void playExplosionSound() {

		// Explosions play only when all four variants are loaded. The roll from 1 to 4 picks one
		// of them.
		if(sound_explosion1_loaded && sound_explosion2_loaded && sound_explosion3_loaded && sound_explosion4_loaded && audioOn) {
			DiceRoller explosiontypePRNG = new DiceRoller(1, 25);
			int explotionType = explosiontypePRNG.rollTotal(1, 4);

			float volume;
			float pitch;

			// Both values come from the same roller, so the rate (named volume) and the left/right
			// gain offset (named pitch) are drawn independently from one range.
			volume = .75f - (float)(explosiontypePRNG.rollTotal()/100f);
			pitch = (float)(explosiontypePRNG.rollTotal()/100f);
			switch(explotionType) {
				case 1:
					soundPool.play(sound_explosion1_id, 1.4f + pitch, 1.4f + pitch, 1, 0, volume);
					break;
				case 2:
					soundPool.play(sound_explosion2_id, 1.4f + pitch, 1.4f + pitch, 1, 0, volume);
					break;
				case 3:
					soundPool.play(sound_explosion3_id, 1.4f + pitch, 1.4f + pitch, 1, 0, volume);
					break;
				case 4:
					soundPool.play(sound_explosion4_id, 1.4f + pitch, 1.4f + pitch, 1, 0, volume);
					break;

			}
		} else
			Log.d("SOUND:", "sound_explosion_ not loaded");


	}

	public void playHomingMissileSound() {

		if(sound_homing_missile_loaded && audioOn) {
			float volume;

			DiceRoller stereoFactor = new DiceRoller(1, 50);
			volume = 1f - (float)(stereoFactor.rollTotal()/100f);


			soundPool.play(sound_homing_missile_id, 1.1f, 1.1f, 1, 0, volume);
		} else
			Log.d("SOUND:", "sound_homing_missile not loaded");


	}

	
}
