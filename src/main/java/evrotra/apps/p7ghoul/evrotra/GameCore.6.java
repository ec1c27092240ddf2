package evrotra.apps.p7ghoul.evrotra;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import java.util.ArrayList;
import java.util.LinkedList;

// -----------------------------------------------------------------------------
// GAME ENGINE CLASS
// -----------------------------------------------------------------------------
public class GameCore extends Activity implements View.OnTouchListener, Runnable
{	
	// UI vars
	public float YscaleFactor;
	/**
	 * screenWidth and screenHeight size every popup created in initializeGame and place the
	 * dialogue popup.
	 */
	int screenWidth;
	int screenHeight;
	
	// GLOBAL GAME VARIABLES
	public Timer gameTimer;					// game loop timer
	/**
	 * gameCounter is reset to 0 in initializeGame before any TickTimer is built from it.
	 */
	public int gameCounter;					// game loop counter
	public Timer mapTimer;					// timer used during map open-close animation
	/**
	 * Like the other TickTimers, this is rebuilt from gameCounter with 25 as its second argument
	 * in initializeGame.
	 */
	public TickTimer ui_click_tick_timer;	// timer to disable ui clicks after click
	public TickTimer eventWaitTimer;		// timer used for sequenced events in gameplay
	private TickTimer screenShakeTimer;		// timer used for controlling screen shake duration
	private boolean screenShaking;			// true if screen is shaking
	private int screenShakeDuration;		// how long to shake screen for
	private int screenShakeMagnitude;		// how big of a shake
	public Timer playerCanTurnTimer;
	boolean gamePlayPaused;
	public boolean playerVictorious;		// true if player wins game
	public boolean playerLoses;
	public boolean playerHasDied;
	public boolean show_boss1_health;		// true if boss_1 health is shown
	public boolean show_boss2_health;		// true if boss_2 health is shown
	public BasicEntity bossEntity1;			// boss_1
	public BasicEntity bossEntity2;			// boss_2
	
	// MAP VARIABLES
	public GridMap map;						// map object
	public Bitmap healthBar;
	public Bitmap healthBar_v;
	public Bitmap healthBar_v_small;
	public Bitmap mapBorder;
	Bitmap pr_flare;
	Bitmap rf_flare;
	Bitmap sv_flare;
	Bitmap vc_flare;
	Bitmap pr_flare_small;
	Bitmap rf_flare_small;
	Bitmap sv_flare_small;
	Bitmap vc_flare_small;
	int mapBuffer;
	public boolean mapButtonPressed;
	public boolean mapIsOpen;
	
	// SPAWNER AND DRAW LISTS
	public LinkedList<BasicEntity> spawnerList;
	/**
	 * These are seven draw lists, recreated empty on each initializeGame.
	 */
	public LinkedList<drawEntity> drawList0;
	public LinkedList<drawEntity> drawList1;
	public LinkedList<drawEntity> drawList2;
	public LinkedList<drawEntity> drawList3;
	public LinkedList<drawEntity> drawList4;
	public LinkedList<drawEntity> drawList5;
	public LinkedList<drawEntity> drawList6;
	public boolean newDrawListsNeeded;
	
	// gameSurface 
	public RelativeLayout gameLayout;
	GameSurface v;
	public BasicEntity wireframe;
	public BasicEntity wireframe_bg;
	
	// AUDIO
	private boolean audioOn;
	
	// context
	Context gameContext;
	
	// Dialogue List
	public LinkedList<Dialogue> dialogueList;
	/**
	 * This is recreated on the UI thread in initializeGame, and the previous instance is removed
	 * from its parent first.
	 */
	public DialoguePopup gameDialogue;
	/**
	 * getMaxTextSize() returns this value.
	 */
	public float maxDialogueTextSize = 24.0f;
    
    // Objective Popup
	private CurrentObjectivePopup objectivePopup;
    /**
     * Built like objectivePopup, as a second CurrentObjectivePopup of the same size.
     */
    private CurrentObjectivePopup creditsPopup;
    
    // Cinematic Mode Control
    private boolean cinematicModeEnabled;
    /**
     * disableCinematicMode() resets this to false so the player's hardpoint sprites get set again.
     */
    private boolean changedHardpointSprites;
    
	// player ship variables
	public String playershipType;
	/**
	 * This is passed to the map in initializeGame together with the ship type and hardpoints.
	 */
	public int playershipEngine;
    /**
     * These three lists run in parallel, index 0 to 5 matching hardpoint slots 1 to 6. The map
     * reads names and ratings from them by those indices.
     */
    public ArrayList<String> playerHardpoints;
    public ArrayList<Integer> playerHardpointsRatings;
    public ArrayList<Integer> playerHardpointsCooldowns;
	public BasicEntity player;
	
	// hardpoint buttons, states and cooldowns
	public BasicEntity hardpointButton1;
	public BasicEntity hardpointButton2;
	public BasicEntity hardpointButton3;
	public BasicEntity hardpointButton4;
	public BasicEntity hardpointButton5;
	public BasicEntity hardpointButton6;
	public boolean hardpoint1_readyToFire;
	public boolean hardpoint2_readyToFire;
	public boolean hardpoint3_readyToFire;
	public boolean hardpoint4_readyToFire;
	public boolean hardpoint5_readyToFire;
	/**
	 * Unlike readyToFire, there are counters, firing flags and cooldowns for all six slots.
	 */
	public int hardpoint1_times_fired;
	public int hardpoint2_times_fired;
	public int hardpoint3_times_fired;
	public int hardpoint4_times_fired;
	public int hardpoint5_times_fired;
	public int hardpoint6_times_fired;
	public boolean hardpoint1_firing;
	public boolean hardpoint2_firing;
	public boolean hardpoint3_firing;
	public boolean hardpoint4_firing;
	public boolean hardpoint5_firing;
	public boolean hardpoint6_firing;
	public TickTimer hardpoint1_cooldown;
	public TickTimer hardpoint2_cooldown;
	public TickTimer hardpoint3_cooldown;
	public TickTimer hardpoint4_cooldown;
	public TickTimer hardpoint5_cooldown;
	public TickTimer hardpoint6_cooldown;
	
	// Thrust Button Control
	public TickTimer thrustShutdownTimer;
	public BasicEntity thrustButton;
	
	// UI Display booleans
	public boolean show_objective;
	
	// this method unlocks wave mode achievements for the selfish sister
	public void checkWaveModeAchievs_Sister(String current_objective)
	{
		// check objective and player ship type
		if(current_objective.equals("wave_1") && playershipType.equals("selfish_sister"))
		{
			// get shared preferences
			SharedPreferences achievs=getSharedPreferences("achievements",MODE_PRIVATE);
			
			// if achiev not achieved yet
			if(achievs.getBoolean("achiev_104_wave_1_sister",false)==false)
			{
				// make new shared prefs editable
				SharedPreferences.Editor editor=achievs.edit();
				
				// set boolean
				editor.putBoolean("achiev_104_wave_1_sister",true);
				
				// apply editor edits
				editor.commit();

				// create Dialogue object
				Dialogue temp=new Dialogue(map,gameContext,"achiev_104_wave_1_sister","FINISH WAVE 1 WITH THE SELFISH SISTER");
				
				// add to dialogue list
				dialogueList.add(temp);	
			}
		}
		
		// check objective and player ship type
		if(current_objective.equals("wave_5") && playershipType.equals("selfish_sister"))
		{
			// get shared preferences
			SharedPreferences achievs=getSharedPreferences("achievements",MODE_PRIVATE);
			
			// if achiev not achieved yet
			if(achievs.getBoolean("achiev_105_wave_5_sister",false)==false)
			{
				// make new shared prefs editable
				SharedPreferences.Editor editor=achievs.edit();
				
				// set boolean
				editor.putBoolean("achiev_105_wave_5_sister",true);
				
				// apply editor edits
				editor.commit();

				// create Dialogue object
				Dialogue temp=new Dialogue(map,gameContext,"achiev_105_wave_5_sister","FINISH WAVE 5 WITH THE SELFISH SISTER");
				
				// add to dialogue list
				dialogueList.add(temp);	
			}
		}
		
		// check objective and player ship type
		if(current_objective.equals("wave_10") && playershipType.equals("selfish_sister"))
		{
			// get shared preferences
			SharedPreferences achievs=getSharedPreferences("achievements",MODE_PRIVATE);
			
			// if achiev not achieved yet
			if(achievs.getBoolean("achiev_106_wave_10_sister",false)==false)
			{
				// make new shared prefs editable
				SharedPreferences.Editor editor=achievs.edit();
				
				// set boolean
				editor.putBoolean("achiev_106_wave_10_sister",true);
				
				// apply editor edits
				editor.commit();

				// create Dialogue object
				Dialogue temp=new Dialogue(map,gameContext,"achiev_106_wave_10_sister","FINISH WAVE 10 WITH THE SELFISH SISTER");
				
				// add to dialogue list
				dialogueList.add(temp);	
			}
		}
		
		// check objective and player ship type
		if(current_objective.equals("wave_15") && playershipType.equals("selfish_sister"))
		{
			// get shared preferences
			SharedPreferences achievs=getSharedPreferences("achievements",MODE_PRIVATE);
			
			// if achiev not achieved yet
			if(achievs.getBoolean("achiev_107_wave_15_sister",false)==false)
			{
				// make new shared prefs editable
				SharedPreferences.Editor editor=achievs.edit();
				
				// set boolean
				editor.putBoolean("achiev_107_wave_15_sister",true);
				
				// apply editor edits
				editor.commit();

				// create Dialogue object
				Dialogue temp=new Dialogue(map,gameContext,"achiev_107_wave_15_sister","FINISH WAVE 15 WITH THE SELFISH SISTER");
				
				// add to dialogue list
				dialogueList.add(temp);	
			}
		}
		
		// check objective and player ship type
		if(current_objective.equals("wave_20") && playershipType.equals("selfish_sister"))
		{
			// get shared preferences
			SharedPreferences achievs=getSharedPreferences("achievements",MODE_PRIVATE);
			
			// if achiev not achieved yet
			if(achievs.getBoolean("achiev_108_wave_20_sister",false)==false)
			{
				// make new shared prefs editable
				SharedPreferences.Editor editor=achievs.edit();
				
				// set boolean
				editor.putBoolean("achiev_108_wave_20_sister",true);
				
				// apply editor edits
				editor.commit();

				// create Dialogue object
				Dialogue temp=new Dialogue(map,gameContext,"achiev_108_wave_20_sister","FINISH WAVE 20 WITH THE SELFISH SISTER");
				
				// add to dialogue list
				dialogueList.add(temp);	
			}
		}
		
	}
	
	/**
	 * Same pattern as the selfish sister check, but only for sv_stinger. Each wave milestone is
	 * granted once, saved with commit() before its dialogue is queued, and any other objective
	 * does nothing.
	 */
	public void checkWaveModeAchievs_Stinger(String current_objective)
	{
		// check objective and player ship type
		if(current_objective.equals("wave_1") && playershipType.equals("sv_stinger"))
		{
			// get shared preferences
			SharedPreferences achievs=getSharedPreferences("achievements",MODE_PRIVATE);
			
			// if achiev not achieved yet
			if(achievs.getBoolean("achiev_84_wave_1_stinger",false)==false)
			{
				// make new shared prefs editable
				SharedPreferences.Editor editor=achievs.edit();
				
				// set boolean
				editor.putBoolean("achiev_84_wave_1_stinger",true);
				
				// apply editor edits
				editor.commit();

				// create Dialogue object
				Dialogue temp=new Dialogue(map,gameContext,"achiev_84_wave_1_stinger","FINISH WAVE 1 WITH THE SAVAGE STINGER");
				
				// add to dialogue list
				dialogueList.add(temp);	
			}
		}
		
		// check objective and player ship type
		if(current_objective.equals("wave_5") && playershipType.equals("sv_stinger"))
		{
			// get shared preferences
			SharedPreferences achievs=getSharedPreferences("achievements",MODE_PRIVATE);
			
			// if achiev not achieved yet
			if(achievs.getBoolean("achiev_85_wave_5_stinger",false)==false)
			{
				// make new shared prefs editable
				SharedPreferences.Editor editor=achievs.edit();
				
				// set boolean
				editor.putBoolean("achiev_85_wave_5_stinger",true);
				
				// apply editor edits
				editor.commit();

				// create Dialogue object
				Dialogue temp=new Dialogue(map,gameContext,"achiev_85_wave_5_stinger","FINISH WAVE 5 WITH THE SAVAGE STINGER");
				
				// add to dialogue list
				dialogueList.add(temp);	
			}
		}
		
		// check objective and player ship type
		if(current_objective.equals("wave_10") && playershipType.equals("sv_stinger"))
		{
			// get shared preferences
			SharedPreferences achievs=getSharedPreferences("achievements",MODE_PRIVATE);
			
			// if achiev not achieved yet
			if(achievs.getBoolean("achiev_86_wave_10_stinger",false)==false)
			{
				// make new shared prefs editable
				SharedPreferences.Editor editor=achievs.edit();
				
				// set boolean
				editor.putBoolean("achiev_86_wave_10_stinger",true);
				
				// apply editor edits
				editor.commit();

				// create Dialogue object
				Dialogue temp=new Dialogue(map,gameContext,"achiev_86_wave_10_stinger","FINISH WAVE 10 WITH THE SAVAGE STINGER");
				
				// add to dialogue list
				dialogueList.add(temp);	
			}
		}
		
		// check objective and player ship type
		if(current_objective.equals("wave_15") && playershipType.equals("sv_stinger"))
		{
			// get shared preferences
			SharedPreferences achievs=getSharedPreferences("achievements",MODE_PRIVATE);
			
			// if achiev not achieved yet
			if(achievs.getBoolean("achiev_87_wave_15_stinger",false)==false)
			{
				// make new shared prefs editable
				SharedPreferences.Editor editor=achievs.edit();
				
				// set boolean
				editor.putBoolean("achiev_87_wave_15_stinger",true);
				
				// apply editor edits
				editor.commit();

				// create Dialogue object
				Dialogue temp=new Dialogue(map,gameContext,"achiev_87_wave_15_stinger","FINISH WAVE 15 WITH THE SAVAGE STINGER");
				
				// add to dialogue list
				dialogueList.add(temp);	
			}
		}
		
		// check objective and player ship type
		if(current_objective.equals("wave_20") && playershipType.equals("sv_stinger"))
		{
			// get shared preferences
			SharedPreferences achievs=getSharedPreferences("achievements",MODE_PRIVATE);
			
			// if achiev not achieved yet
			if(achievs.getBoolean("achiev_88_wave_20_stinger",false)==false)
			{
				// make new shared prefs editable
				SharedPreferences.Editor editor=achievs.edit();
				
				// set boolean
				editor.putBoolean("achiev_88_wave_20_stinger",true);
				
				// apply editor edits
				editor.commit();

				// create Dialogue object
				Dialogue temp=new Dialogue(map,gameContext,"achiev_88_wave_20_stinger","FINISH WAVE 20 WITH THE SAVAGE STINGER");
				
				// add to dialogue list
				dialogueList.add(temp);	
			}
		}
	}
	
	/**
	 * Same pattern for pr_yidilzi. An achievement already stored as true in "achievements" is
	 * skipped, so repeat calls queue no duplicate dialogue.
	 */
	public void checkWaveModeAchievs_Yidilzi(String current_objective)
	{
		// check objective and player ship type
		if(current_objective.equals("wave_1") && playershipType.equals("pr_yidilzi"))
		{
			// get shared preferences
			SharedPreferences achievs=getSharedPreferences("achievements",MODE_PRIVATE);
			
			// if achiev not achieved yet
			if(achievs.getBoolean("achiev_49_wave_1_yidilzi",false)==false)
			{
				// make new shared prefs editable
				SharedPreferences.Editor editor=achievs.edit();
				
				// set boolean
				editor.putBoolean("achiev_49_wave_1_yidilzi",true);
				
				// apply editor edits
				editor.commit();

				// create Dialogue object
				Dialogue temp=new Dialogue(map,gameContext,"achiev_49_wave_1_yidilzi","FINISH WAVE 1 WITH THE YIDILZI CLASS FRIGATE");
				
				// add to dialogue list
				dialogueList.add(temp);	
			}
		}
		
		// check objective and player ship type
		if(current_objective.equals("wave_5") && playershipType.equals("pr_yidilzi"))
		{
			// get shared preferences
			SharedPreferences achievs=getSharedPreferences("achievements",MODE_PRIVATE);
			
			// if achiev not achieved yet
			if(achievs.getBoolean("achiev_50_wave_5_yidilzi",false)==false)
			{
				// make new shared prefs editable
				SharedPreferences.Editor editor=achievs.edit();
				
				// set boolean
				editor.putBoolean("achiev_50_wave_5_yidilzi",true);
				
				// apply editor edits
				editor.commit();

				// create Dialogue object
				Dialogue temp=new Dialogue(map,gameContext,"achiev_50_wave_5_yidilzi","FINISH WAVE 5 WITH THE YIDILZI CLASS FRIGATE");
				
				// add to dialogue list
				dialogueList.add(temp);	
			}
		}
		
		// check objective and player ship type
		if(current_objective.equals("wave_10") && playershipType.equals("pr_yidilzi"))
		{
			// get shared preferences
			SharedPreferences achievs=getSharedPreferences("achievements",MODE_PRIVATE);
			
			// if achiev not achieved yet
			if(achievs.getBoolean("achiev_51_wave_10_yidilzi",false)==false)
			{
				// make new shared prefs editable
				SharedPreferences.Editor editor=achievs.edit();
				
				// set boolean
				editor.putBoolean("achiev_51_wave_10_yidilzi",true);
				
				// apply editor edits
				editor.commit();

				// create Dialogue object
				Dialogue temp=new Dialogue(map,gameContext,"achiev_51_wave_10_yidilzi","FINISH WAVE 10 WITH THE YIDILZI CLASS FRIGATE");
				
				// add to dialogue list
				dialogueList.add(temp);	
			}
		}
		
		// check objective and player ship type
		if(current_objective.equals("wave_15") && playershipType.equals("pr_yidilzi"))
		{
			// get shared preferences
			SharedPreferences achievs=getSharedPreferences("achievements",MODE_PRIVATE);
			
			// if achiev not achieved yet
			if(achievs.getBoolean("achiev_52_wave_15_yidilzi",false)==false)
			{
				// make new shared prefs editable
				SharedPreferences.Editor editor=achievs.edit();
				
				// set boolean
				editor.putBoolean("achiev_52_wave_15_yidilzi",true);
				
				// apply editor edits
				editor.commit();

				// create Dialogue object
				Dialogue temp=new Dialogue(map,gameContext,"achiev_52_wave_15_yidilzi","FINISH WAVE 15 WITH THE YIDILZI CLASS FRIGATE");
				
				// add to dialogue list
				dialogueList.add(temp);	
			}
		}
		
		// check objective and player ship type
		if(current_objective.equals("wave_20") && playershipType.equals("pr_yidilzi"))
		{
			// get shared preferences
			SharedPreferences achievs=getSharedPreferences("achievements",MODE_PRIVATE);
			
			// if achiev not achieved yet
			if(achievs.getBoolean("achiev_53_wave_20_yidilzi",false)==false)
			{
				// make new shared prefs editable
				SharedPreferences.Editor editor=achievs.edit();
				
				// set boolean
				editor.putBoolean("achiev_53_wave_20_yidilzi",true);
				
				// apply editor edits
				editor.commit();

				// create Dialogue object
				Dialogue temp=new Dialogue(map,gameContext,"achiev_53_wave_20_yidilzi","FINISH WAVE 20 WITH THE YIDILZI CLASS FRIGATE");
				
				// add to dialogue list
				dialogueList.add(temp);	
			}
		}
	}
	
	// this method handles disabling cinematic mode / player controls
	public void disableCinematicMode()
	{
		// player cannot be invulnerable now
		player.setVulnerable();
		
		// cinematic mode is disabled now
		cinematicModeEnabled=false;
		
		// reset hardpoint sprites for player
		changedHardpointSprites=false;
		
		// enable hardpoint buttons
		enableHardpoints();
		// enableHardpoints() shows the thrust button but never enables it, even though
		// disableHardpoints() disables it. So thrust has to be enabled separately here.
		enableThrust();
	}
	
	// this method handles disabling hardpoints
	public void disableHardpoints()
	{
		// disable buttons
		thrustButton.disableButton();
		hardpointButton1.disableButton();
		hardpointButton2.disableButton();
		hardpointButton3.disableButton();
		hardpointButton4.disableButton();
		hardpointButton5.disableButton();
		hardpointButton6.disableButton();
		
		// hide buttons
		thrustButton.isVisible=false;
		hardpointButton1.isVisible=false;
		hardpointButton2.isVisible=false;
		hardpointButton3.isVisible=false;
		hardpointButton4.isVisible=false;
		hardpointButton5.isVisible=false;
		hardpointButton6.isVisible=false;
		
		// The wireframe and its background are hidden along with the buttons. enableHardpoints()
		// shows them again in the same way.
		wireframe_bg.isVisible=false;
		wireframe.isVisible=false;
	}
	
	// this method puts the player into cinematic mode
	public void enableCinematicMode()
	{
		// player cannot be vulnerable
		player.setInvulnerable();
		
		// prevent engine sounds, motion for ship
		player.toggleThrust(false);
		// Thrust is turned off before velocity is zeroed, so the ship does not keep moving while
		// controls are hidden.
		player.setVelocity(0);
		
		// set cinematicModeEnabled = true
		cinematicModeEnabled=true;
		
		// update UI
		this.v.updateUI();
		
		// disable hardpoint buttons
		disableHardpoints();
	}
	
	// this method handles enabling hardpoints
	public void enableHardpoints()
	{
		// enable buttons
		hardpointButton1.enableButton();
		hardpointButton2.enableButton();
		hardpointButton3.enableButton();
		hardpointButton4.enableButton();
		hardpointButton5.enableButton();
		hardpointButton6.enableButton();
		
		// show buttons
		thrustButton.isVisible=true;
		hardpointButton1.isVisible=true;
		hardpointButton2.isVisible=true;
		hardpointButton3.isVisible=true;
		hardpointButton4.isVisible=true;
		hardpointButton5.isVisible=true;
		hardpointButton6.isVisible=true;
		
		// The wireframe and its background are shown again, mirroring disableHardpoints().
		wireframe_bg.isVisible=true;
		wireframe.isVisible=true;
	}
	
	/**
	 * This is kept apart from enableHardpoints() so thrust can be re-enabled on its own. That
	 * method only makes thrustButton visible.
	 */
	public void enableThrust()
	{
		thrustButton.enableButton();
	}
	
	public int getMapBuffer()
	{
		return mapBuffer;
	}
	public float getMaxTextSize()
	{
		return maxDialogueTextSize;
	}
	
	/**
	 * This resets all per-game state, creates fresh lists and timers, and loads the ship and the
	 * map. It then hands ship data to the map, builds the UI and points the camera at the player.
	 * It can run more than once, since old popups are removed first.
	 */
	public void initializeGame()
	{
		// create popups and dialogue on the UI thread
		this.runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				// Remove the previous popup from its parent before replacing it, so calling
				// initializeGame again does not leave stale popups stacked in the layout.
				if(objectivePopup!=null)
					((ViewGroup)objectivePopup.getParent()).removeView(objectivePopup);
				
				objectivePopup=new CurrentObjectivePopup(gameContext,screenWidth,screenHeight);
				
				if(creditsPopup!=null)
					((ViewGroup)creditsPopup.getParent()).removeView(creditsPopup);
				
				creditsPopup=new CurrentObjectivePopup(gameContext,screenWidth,screenHeight);
								
				if(gameDialogue!=null)
					((ViewGroup)gameDialogue.getParent()).removeView(gameDialogue);
				
				gameDialogue=new DialoguePopup(gameContext,screenWidth,screenHeight);
				
				// Children are added in this order, so the dialogue popup is drawn above the
				// objective and credits popups.
				gameLayout.addView(objectivePopup);
				gameLayout.addView(creditsPopup);
				gameLayout.addView(gameDialogue);
				
				// The dialogue starts a quarter of the way across and 250 scaled px above the
				// bottom. For example, with screenHeight 1080 and YscaleFactor 1.5, Y = 1080 - 375
				// = 705.
				gameDialogue.setX(screenWidth/4);
				gameDialogue.setY(screenHeight-250*YscaleFactor);
			}
		});
		
		// audio setting
		audioOn=this.getSharedPreferences("audio",MODE_PRIVATE).getBoolean("audioOn",true);
		
		// sound
		loadSounds();
						
		// booleans
		show_objective=false;
		// The outcome and pause flags are cleared so a restarted game does not inherit the last
		// one's result.
		playerVictorious=false;
		playerLoses=false;
		playerHasDied=false;
		mapButtonPressed=false;
		gamePlayPaused=false;
		
		// counter
		gameCounter=0;
		
		// shaking stuff
		screenShaking=false;
		screenShakeDuration=0;
		screenShakeMagnitude=0;
		
		// UI stuff
		healthBar=BitmapFactory.decodeResource(getResources(),R.drawable.ui_healthbar);
		// Every bitmap is decoded again on each call, and the previous references are replaced.
		healthBar_v=BitmapFactory.decodeResource(getResources(),R.drawable.ui_healthbar_v);
		healthBar_v_small=BitmapFactory.decodeResource(getResources(),R.drawable.ui_healthbar_v_small);
		mapBorder=BitmapFactory.decodeResource(getResources(),R.drawable.map_border);
		pr_flare=BitmapFactory.decodeResource(getResources(),R.drawable.pr_flare);
		vc_flare=BitmapFactory.decodeResource(getResources(),R.drawable.vc_flare);
		rf_flare=BitmapFactory.decodeResource(getResources(),R.drawable.rf_flare);
		sv_flare=BitmapFactory.decodeResource(getResources(),R.drawable.sv_flare);
		
		pr_flare_small=BitmapFactory.decodeResource(getResources(),R.drawable.pr_flare_small);
		vc_flare_small=BitmapFactory.decodeResource(getResources(),R.drawable.vc_flare_small);
		rf_flare_small=BitmapFactory.decodeResource(getResources(),R.drawable.rf_flare_small);
		sv_flare_small=BitmapFactory.decodeResource(getResources(),R.drawable.sv_flare_small);
		
		// boss health
		show_boss1_health=false;
		show_boss2_health=false;
		// The boss references are cleared along with their health display flags.
		bossEntity1=null;
		bossEntity2=null;
		
		// dialogue list
		dialogueList=new LinkedList<Dialogue>();
		
		// spawner list
		spawnerList=new LinkedList<BasicEntity>();
		
		// draw lists
		drawList0=new LinkedList<drawEntity>();
		// Each call starts with seven new empty draw lists. newDrawListsNeeded is then set so they
		// get refilled.
		drawList1=new LinkedList<drawEntity>();
		drawList2=new LinkedList<drawEntity>();
		drawList3=new LinkedList<drawEntity>();
		drawList4=new LinkedList<drawEntity>();
		drawList5=new LinkedList<drawEntity>();
		drawList6=new LinkedList<drawEntity>();
		
		// This is set after the lists are recreated so the draw lists get filled again from the
		// new game.
		newDrawListsNeeded=true;
		
		// player's hardpoints
		playerHardpoints=new ArrayList<String>();
		playerHardpointsRatings=new ArrayList<Integer>();
		playerHardpointsCooldowns=new ArrayList<Integer>();
		// These stay null until they are assigned elsewhere. enableHardpoints() and
		// disableHardpoints() dereference all six, so those must not run before then.
		hardpointButton1=null;
		hardpointButton2=null;
		hardpointButton3=null;
		hardpointButton4=null;
		hardpointButton5=null;
		hardpointButton6=null;
		
		hardpoint1_readyToFire=true;
		hardpoint2_readyToFire=true;
		hardpoint3_readyToFire=true;
		hardpoint4_readyToFire=true;
		hardpoint5_readyToFire=true;
		hardpoint5_readyToFire=true;
		
		hardpoint1_times_fired=0;
		hardpoint2_times_fired=0;
		hardpoint3_times_fired=0;
		hardpoint4_times_fired=0;
		hardpoint5_times_fired=0;
		hardpoint6_times_fired=0;
		
		hardpoint1_firing=false;
		hardpoint2_firing=false;
		hardpoint3_firing=false;
		hardpoint4_firing=false;
		hardpoint5_firing=false;
		hardpoint6_firing=false;
		
		// These timers take gameCounter when they are built, so the counter must be reset to 0
		// above before they are created.
		hardpoint1_cooldown=new TickTimer(gameCounter,25);
		hardpoint2_cooldown=new TickTimer(gameCounter,25);
		hardpoint3_cooldown=new TickTimer(gameCounter,25);
		hardpoint4_cooldown=new TickTimer(gameCounter,25);
		hardpoint5_cooldown=new TickTimer(gameCounter,25);
		hardpoint6_cooldown=new TickTimer(gameCounter,25);
		// The UI click, event wait, thrust shutdown and screen shake timers are built the same way
		// as the hardpoint cooldowns, from the freshly reset counter.
		ui_click_tick_timer=new TickTimer(gameCounter,25);
		eventWaitTimer=new TickTimer(gameCounter,25);
		thrustShutdownTimer=new TickTimer(gameCounter,25);
		screenShakeTimer=new TickTimer(gameCounter,25);
		
		// player turning delay
		playerCanTurnTimer=new Timer();
		
		//create the timer objects for the various timers
		gameTimer=new Timer();
		mapTimer=new Timer();
		
		mapIsOpen=false;
		
		// load PlayerShip
		loadPlayerShip();
		
		// load the Map
		loadMap();
		// The map must be non-null here, so loadMap() has to come first. loadPlayerShip() comes
		// before it so player, playershipType and the hardpoint lists are filled when they are
		// handed to the map.
		map.setPlayerEntity(player);
		map.setPlayerShipType(playershipType);
		map.setPlayerShipEngine(playershipEngine);
		// Both playerHardpoints and playerHardpointsRatings must hold at least six entries, index
		// 0 to 5 for slots 1 to 6. With fewer, get() throws IndexOutOfBoundsException.
		map.setPlayerShipHardpoint1Rating(playerHardpointsRatings.get(0));
		map.setPlayerShipHardpoint1(playerHardpoints.get(0));
		map.setPlayerShipHardpoint2Rating(playerHardpointsRatings.get(1));
		map.setPlayerShipHardpoint2(playerHardpoints.get(1));
		map.setPlayerShipHardpoint3Rating(playerHardpointsRatings.get(2));
		map.setPlayerShipHardpoint3(playerHardpoints.get(2));
		map.setPlayerShipHardpoint4Rating(playerHardpointsRatings.get(3));
		map.setPlayerShipHardpoint4(playerHardpoints.get(3));
		map.setPlayerShipHardpoint5Rating(playerHardpointsRatings.get(4));
		map.setPlayerShipHardpoint5(playerHardpoints.get(4));
		map.setPlayerShipHardpoint6Rating(playerHardpointsRatings.get(5));
		map.setPlayerShipHardpoint6(playerHardpoints.get(5));

		// Creates the UI on the GameSurface
		v.createUI();
		
		// set camera
		setCameraEntity(player);
	}
}
//-----------------------------------------------------------------------------
//END GAME ENGINE CLASS
//-----------------------------------------------------------------------------
