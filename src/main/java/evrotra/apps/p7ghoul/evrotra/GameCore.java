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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public class GameCore extends Activity implements View.OnTouchListener, Runnable {
	/**
	 * Cooldown rates run from 500 for the side thruster to 10000 for bombs. The stronger weapons
	 * here have the longer rates, e.g. sniper 3800 for 5 damage against cannon 1100 for 2.
	 */
	protected static final int BOMB_COOLDOWN_RATE = 10000;
	protected static final int BOMB_DAMAGE = 15;
	/**
	 * Each *_DAMAGE_AI value is lower than the matching *_DAMAGE, e.g. 15 against 4 for bombs.
	 * Buckshot, cannon and mine have only one value.
	 */
	protected static final int BOMB_DAMAGE_AI = 4;
	protected static final int BUCKSHOT_COOLDOWN_RATE = 1800;
	protected static final int BUCK_SHOT_DAMAGE = 1;
	protected static final int CANNON_COOLDOWN_RATE = 1100;
	protected static final int CANNON_SHOT_DAMAGE = 2;
	protected static final int CLUSTER_MISSILE_COOLDOWN_RATE = 3500;
	protected static final int CLUSTER_MISSILE_DAMAGE = 3;
	protected static final int CLUSTER_MISSILE_DAMAGE_AI = 2;
	protected static final int HOMING_MISSILE_COOLDOWN_RATE = 4000;
	protected static final int HOMING_MISSILE_DAMAGE = 6;
	protected static final int HOMING_MISSILE_DAMAGE_AI = 2;
	protected static final int ION_MISSILE_COOLDOWN_RATE = 4000;
	protected static final int ION_MISSILE_DAMAGE = 4;
	protected static final int ION_MISSILE_DAMAGE_AI = 2;
	protected static final int MINE_COOLDOWN_RATE = 3500;
	protected static final int MINE_DAMAGE = 8;
	protected static final float PLAYER_SHIP_THRUST_ACCELERATION = 1.0F;
	/**
	 * Thrust lasts PLAYER_SHIP_THRUST_TIME, tracked through thrustShutdownTimer, with
	 * PLAYER_SHIP_THRUST_ACCELERATION applied while it runs.
	 */
	protected static final int PLAYER_SHIP_THRUST_TIME = 300;
	/**
	 * Each SCREEN_SHAKE_* value pairs with the SCREEN_SHAKE_MAG_* value for the same event. Bigger
	 * events get both a larger value and a larger magnitude, e.g. 900 with 9 for a boss death
	 * against 350 with 2 for a small ship death.
	 */
	protected static final int SCREEN_SHAKE_FIRING_WEAPONS = 250;
	protected static final int SCREEN_SHAKE_MAG_FIRING_WEAPONS = 1;
	protected static final int SCREEN_SHAKE_MAG_SHIP_DEATH_BOSS = 9;
	protected static final int SCREEN_SHAKE_MAG_SHIP_DEATH_LARGE = 7;
	protected static final int SCREEN_SHAKE_MAG_SHIP_DEATH_MED = 4;
	protected static final int SCREEN_SHAKE_MAG_SHIP_DEATH_SMALL = 2;
	protected static final int SCREEN_SHAKE_MAG_TAKING_DAMAGE = 3;
	protected static final int SCREEN_SHAKE_SHIP_DEATH_BOSS = 900;
	protected static final int SCREEN_SHAKE_SHIP_DEATH_LARGE = 800;
	protected static final int SCREEN_SHAKE_SHIP_DEATH_MED = 550;
	protected static final int SCREEN_SHAKE_SHIP_DEATH_SMALL = 350;
	protected static final int SCREEN_SHAKE_TAKING_DAMAGE = 350;
	protected static final int SIDE_THRUSTER_COOLDOWN_RATE = 500;
	protected static final int SNIPER_COOLDOWN_RATE = 3800;
	protected static final int SNIPER_SHOT_DAMAGE = 5;
	protected static final int SNIPER_SHOT_DAMAGE_AI = 3;
	public GridPoint firstGridToDraw;
	public GridMap map;
	float dpiScale;
	public BasicEntity backdrop;
	private BasicEntity camera;

	public LinkedList<Dialogue> dialogueList;
	public int gameCounter;
	public DialoguePopup gameDialogue;
	public RelativeLayout gameLayout;

	Display gameScreen;
	public TickTimer eventWaitTimer;
	/**
	 * Grid dimensions in squares, 35 by 35.
	 */
	public GridPoint MAP_SIZE = new GridPoint(35, 35);
	public boolean hardpoint1_firing;
	public boolean hardpoint1_readyToFire;
	public int hardpoint1_times_fired;
	public boolean hardpoint2_firing;
	public boolean hardpoint2_readyToFire;
	public int hardpoint2_times_fired;
	public boolean hardpoint3_firing;
	public boolean hardpoint3_readyToFire;
	public int hardpoint3_times_fired;
	public boolean hardpoint4_firing;
	public boolean hardpoint4_readyToFire;
	public int hardpoint4_times_fired;
	public boolean hardpoint5_firing;
	public boolean hardpoint5_readyToFire;
	public int hardpoint5_times_fired;
	public boolean hardpoint6_firing;
	public boolean hardpoint6_readyToFire;
	public int hardpoint6_times_fired;
	public BasicEntity hardpointButton1;
	public BasicEntity hardpointButton2;
	public BasicEntity hardpointButton3;
	public BasicEntity hardpointButton4;
	public BasicEntity hardpointButton5;
	public BasicEntity hardpointButton6;
	Context gameContext;
	boolean initializing;

	public int prevPlayerXLoc;
	public int prevPlayerYLoc;
	GameSurface v;

	Thread gameThread = null;

	boolean gameIsRunning;

	boolean gamePlayPaused;

	public BasicEntity mapButton;
	public boolean mapIsOpen;

	public LinkedList<BasicEntity> spawnerList;
	int screenWidth;
	int screenHeight;
	SurfaceHolder holder;

	boolean drawingColor = false;
	int color = 0;

	private int screenShakeMagnitude;
	private int screenShakeDuration;
	private boolean screenShaking;
	private TickTimer screenShakeTimer;
	public boolean newDrawListsNeeded;

	public float XscaleFactor;
	public float YscaleFactor;
	int mapBuffer;
	Bitmap rf_flare;
	Bitmap sv_flare;
	Bitmap vc_flare;
	Bitmap pr_flare;
	Bitmap rf_flare_small;
	Bitmap sv_flare_small;
	Bitmap vc_flare_small;
	Bitmap pr_flare_small;

	public Bitmap healthBar;
	public Bitmap healthBar_v;
	public Bitmap healthBar_v_small;
	public Bitmap mapBorder;
	
	// Controls showing the hit boxes on entities
	static public boolean showHitBoxes = false;

	/**
	 * Reference resolution. With GRID_SIZE 80 it gives the 16 by 9 square area that
	 * checkForTouchedEntity scans around.
	 */
	public static final int sWidth = 1280;
	public static final int sHeight = 720;

	public float maxDialogueTextSize = 24;

	/**
	 * The flag is static and starts false, so it applies to every GameCore instance until it is
	 * changed.
	 */
	public static boolean unlockCheatEnabled = false;

	private String[] death_tips = {
			"If a mission is difficult, try modifying or changing your ship in the Hangar.",
			"If you get stuck on a mission, try experimenting with a new ship or new weapons.",
			"More powerful weapons fire more slowly, and may not always be the best choice.",
			"Avoid engaging when your shields are down, hull damage is permament!",
			"Use terrain to block enemy fire.",
			"Bombs can be effective against slow moving or large targets.",
			"Each minelayer you equip can deploy up to three concurrent mines.",
			"Smaller ships may be weaker, but they are much more maneuverable.",
			"Shields recharge if you haven't taken damage recently.",
			"Your hull points are displayed as a green bar along the top of the screen.",
			"Your shields are displayed as a blue bar along the top of the screen.",
			"You can always pause your game by opening the map.",
			"Unlock unique ships and weapons by completing missions.",
			"Some weapons are more powerful in different situations.",
			"If you stop moving, you will be easy to hit!",
			"Try to keep moving, it will make you harder to hit.",
			"Unlock Endless Mode by completing Wave 20 with any ship!",
			"Completing missions and waves unlocks new weapons for your ships."
	};

	public final int GRID_SIZE = 80;

	public DiceRoller dice = new DiceRoller(1, 10);
	private boolean cinematicModeEnabled = false;
	private boolean changedHardpointSprites = false;
	
	public boolean playerLoses = false;
	
	public boolean atDeathScreen = false;
	
	private Timer testTimer = new Timer();
	private int timeCounter = 0;
	private float totTime = 0.0F;
	private String currentSong = "";
	
	private boolean soundsAlreadyLoaded = false;
	private boolean sound_bg_started = false;
	private int sound_cannon_id = 0;
	private boolean sound_cannon_loaded = false;
	private int sound_buckshot_id = 0;
	private boolean sound_buckshot_loaded = false;
	private int sound_explosion1_id = 0;
	private boolean sound_explosion1_loaded = false;
	private int sound_explosion2_id = 0;
	private boolean sound_explosion2_loaded = false;
	private int sound_explosion3_id = 0;
	private boolean sound_explosion3_loaded = false;
	private int sound_explosion4_id = 0;
	private boolean sound_explosion4_loaded = false;
	private int sound_sniper_id = 0;
	private boolean sound_sniper_loaded = false;
	private int sound_homing_missile_id = 0;
	private boolean sound_homing_missile_loaded = false;
	private int sound_cluster_missile_id = 0;
	private boolean sound_cluster_missile_loaded = false;
	private int sound_shot_explosion_id = 0;
	private boolean sound_shot_explosion_loaded = false;
	
	private boolean audioOn;
	
	private AudioManager audioManager;
	private SoundPool soundPool;
	private float volume;
	private float maxVolume;
	private float actVolume;

	public LinkedList<drawEntity> drawList0;
	public LinkedList<drawEntity> drawList1;
	public LinkedList<drawEntity> drawList2;
	public LinkedList<drawEntity> drawList3;
	public LinkedList<drawEntity> drawList4;
	public LinkedList<drawEntity> drawList5;
	public LinkedList<drawEntity> drawList6;
	public BasicEntity player;
	public BasicEntity indicator;
	public BasicEntity wireframe;
	public BasicEntity wireframe_bg;
	public BasicEntity thrustButton;

	public TickTimer hardpoint1_cooldown;
	public TickTimer hardpoint2_cooldown;
	public TickTimer hardpoint3_cooldown;
	public TickTimer hardpoint4_cooldown;
	public TickTimer hardpoint5_cooldown;
	public TickTimer hardpoint6_cooldown;
	public Timer playerCanTurnTimer;
	public TickTimer thrustShutdownTimer;
	public BasicEntity bossEntity1;
	public BasicEntity bossEntity2;
	public String mapTileSet;
	public boolean playerHasDied = false;
	public boolean lastTouchChangedHeading = false;
	public boolean lastTouchFiredWeapons = false;
	
	public boolean mapButtonPressed;
	public Timer mapTimer;
	public Point firstPointOffset;
	public int totalPlayerDeaths;
	
	public Timer gameTimer;
	public boolean playerVictorious;
	public ArrayList<String> playerHardpoints;
	public ArrayList<Integer> playerHardpointsRatings;
	public ArrayList<Integer> playerHardpointsCooldowns;
	public int playerNumHardpoints;
	public String playershipType;
	public int playershipEngine;
	public int player_start_x;
	public int player_start_y;
	private int maxPlayerMines = 0;
	public boolean dialogueShowing = false;
	public boolean show_player_health = true;
	public boolean show_objective = false;
	public boolean playerCanTurn = true;
	public String currentObjective = "";
	public boolean show_boss1_health = false;
	public boolean show_boss2_health = false;
	int ui_click_cooldown = 0;
	public boolean ui_click_off_cooldown;
	public TickTimer ui_click_tick_timer;
	ViewFlipper vf;
	
	private RelativeLayout deathScreen;
	private ImageView deathScreen_bg;
	private CurrentObjectivePopup objectivePopup;
	private CurrentObjectivePopup creditsPopup;
	public String creditsText = "";
	
	public String lastCredits = "";
	public String currentCredits = "";
	
	private MediaPlayer bg_mediaplayer;

	private BasicEntity checkForTouchedEntity(float touchX, float touchY) {
		// entities on layers 4 to 6 in grid square (0, 0) are checked first
		Iterator<BasicEntity> iterator = map.getGridSquare(0, 0).getEntityArrayList().iterator();
		while (iterator.hasNext()) {
			BasicEntity entity = iterator.next();
			// A match on layer 4, 5 or 6 returns as soon as it is reached, so when two of these
			// overlap, the one earlier in the square's list wins, not the one on the higher layer.
			// getIsTouchable is not checked for these layers. An entity on layer 4 or above that
			// is stored in any square other than (0, 0) is never returned, because the later scan
			// only accepts layers 3 to 0.
			if (entity != null && ((entity.getLayer() == 6 && entity.getIsTouched(touchX, touchY))
					|| (entity.getLayer() == 5 && entity.getIsTouched(touchX, touchY))
					|| (entity.getLayer() == 4 && entity.getIsTouched(touchX, touchY)))) {
				return entity;
			}
		}
		// then touchable entities on layers 3 down to 0 in the visible grid squares
		for (int x = firstGridToDraw.getX(); x < firstGridToDraw.getX() + 16 + 2; x++) {
			for (int y = firstGridToDraw.getY(); y < firstGridToDraw.getY() + 9 + 2; y++) {
				Iterator<BasicEntity> squareIterator = map.getGridSquare(x, y).getEntityArrayList().iterator();
				while (squareIterator.hasNext()) {
					// The catch also covers getIsTouchable and getIsTouched. If either throws a
					// NullPointerException, that entity is passed over and the scan goes on with
					// the next entry.
					try {
						BasicEntity entity = squareIterator.next();
						if (entity.getIsTouchable()) {
							// Each entity has a single layer, so this loop only checks that it is
							// on a layer from 3 to 0 and was hit; it does not rank layers. The
							// first hit in scan order wins, column by column and then row by row
							// within each column, whatever its layer.
							for (int layer = 3; layer >= 0; layer--) {
								if (entity.getLayer() == layer && entity.getIsTouched(touchX, touchY)) {
									return entity;
								}
							}
						}
					} catch (NullPointerException e) {
						// null entries are skipped
					}
				}
			}
		}
		// Null means no entity was hit; callers must handle it.
		return null;
	}

	/**
	 * Fires a hardpoint only when the ship is "confidence", the button is hardpoint 1 to 4, and
	 * that hardpoint is ready. On success it sets the hardpoint to firing, clears readiness,
	 * stores gameCounter in its cooldown timer and shows the cooldown sprite. A second touch
	 * before readiness is restored therefore returns false. Any other button name, including
	 * hardpoints 5 and 6, returns false.
	 */
	private boolean check_Confidence_HardpointsForFiring(String buttonName) {
		// playershipType must not be null or equals throws. buttonName is only read once the ship
		// type has matched.
		if (playershipType.equals("confidence")) {
			if (buttonName.equals("ui_hardpointButton_1")) {
				if (hardpoint1_readyToFire) {
					hardpoint1_firing = true;
					hardpoint1_readyToFire = false;
					// Readiness is not restored in this class's shown code, so
					// hardpoint1_readyToFire stays false until other code sets it back, measured
					// from the time stored here.
					hardpoint1_cooldown.storeTime(gameCounter);
					hardpointButton1.setSpritesheet("ui_cannon_cooldown");
					return true;
				}
				return false;
			}
			if (buttonName.equals("ui_hardpointButton_2")) {
				if (hardpoint2_readyToFire) {
					hardpoint2_firing = true;
					hardpoint2_readyToFire = false;
					hardpoint2_cooldown.storeTime(gameCounter);
					hardpointButton2.setSpritesheet("ui_cannon_cooldown");
					return true;
				}
				return false;
			}
			if (buttonName.equals("ui_hardpointButton_3")) {
				if (hardpoint3_readyToFire) {
					hardpoint3_firing = true;
					hardpoint3_readyToFire = false;
					hardpoint3_cooldown.storeTime(gameCounter);
					hardpointButton3.setSpritesheet("ui_cannon_cooldown");
					return true;
				}
				return false;
			}
			if (buttonName.equals("ui_hardpointButton_4")) {
				if (hardpoint4_readyToFire) {
					hardpoint4_firing = true;
					hardpoint4_readyToFire = false;
					hardpoint4_cooldown.storeTime(gameCounter);
					hardpointButton4.setSpritesheet("ui_cannon_cooldown");
					return true;
				}
				return false;
			}
		}
		return false;
	}

	/**
	 * Same rule as the "confidence" handler, for "pr_frigate": hardpoints 1 to 4 only.
	 */
	private boolean check_PR_Frigate_HardpointsForFiring(String buttonName) {
		if (playershipType.equals("pr_frigate")) {
			if (buttonName.equals("ui_hardpointButton_1")) {
				if (hardpoint1_readyToFire) {
					hardpoint1_firing = true;
					hardpoint1_readyToFire = false;
					hardpoint1_cooldown.storeTime(gameCounter);
					hardpointButton1.setSpritesheet("ui_cannon_cooldown");
					return true;
				}
				return false;
			}
			if (buttonName.equals("ui_hardpointButton_2")) {
				if (hardpoint2_readyToFire) {
					hardpoint2_firing = true;
					hardpoint2_readyToFire = false;
					hardpoint2_cooldown.storeTime(gameCounter);
					hardpointButton2.setSpritesheet("ui_cannon_cooldown");
					return true;
				}
				return false;
			}
			if (buttonName.equals("ui_hardpointButton_3")) {
				if (hardpoint3_readyToFire) {
					hardpoint3_firing = true;
					hardpoint3_readyToFire = false;
					hardpoint3_cooldown.storeTime(gameCounter);
					hardpointButton3.setSpritesheet("ui_cannon_cooldown");
					return true;
				}
				return false;
			}
			if (buttonName.equals("ui_hardpointButton_4")) {
				if (hardpoint4_readyToFire) {
					hardpoint4_firing = true;
					hardpoint4_readyToFire = false;
					hardpoint4_cooldown.storeTime(gameCounter);
					hardpointButton4.setSpritesheet("ui_cannon_cooldown");
					return true;
				}
				return false;
			}
		}
		return false;
	}

	/**
	 * Same rule for "pr_nova". This is the only handler that accepts hardpoints 5 and 6, so only
	 * this ship type can fire hardpointButton5 and hardpointButton6.
	 */
	private boolean check_PR_Nova_HardpointsForFiring(String buttonName) {
		if (playershipType.equals("pr_nova")) {
			if (buttonName.equals("ui_hardpointButton_1")) {
				if (hardpoint1_readyToFire) {
					hardpoint1_firing = true;
					hardpoint1_readyToFire = false;
					hardpoint1_cooldown.storeTime(gameCounter);
					hardpointButton1.setSpritesheet("ui_cannon_cooldown");
					return true;
				}
				return false;
			}
			if (buttonName.equals("ui_hardpointButton_2")) {
				if (hardpoint2_readyToFire) {
					hardpoint2_firing = true;
					hardpoint2_readyToFire = false;
					hardpoint2_cooldown.storeTime(gameCounter);
					hardpointButton2.setSpritesheet("ui_cannon_cooldown");
					return true;
				}
				return false;
			}
			if (buttonName.equals("ui_hardpointButton_3")) {
				if (hardpoint3_readyToFire) {
					hardpoint3_firing = true;
					hardpoint3_readyToFire = false;
					hardpoint3_cooldown.storeTime(gameCounter);
					hardpointButton3.setSpritesheet("ui_cannon_cooldown");
					return true;
				}
				return false;
			}
			if (buttonName.equals("ui_hardpointButton_4")) {
				if (hardpoint4_readyToFire) {
					hardpoint4_firing = true;
					hardpoint4_readyToFire = false;
					hardpoint4_cooldown.storeTime(gameCounter);
					hardpointButton4.setSpritesheet("ui_cannon_cooldown");
					return true;
				}
				return false;
			}
			if (buttonName.equals("ui_hardpointButton_5")) {
				if (hardpoint5_readyToFire) {
					hardpoint5_firing = true;
					hardpoint5_readyToFire = false;
					hardpoint5_cooldown.storeTime(gameCounter);
					hardpointButton5.setSpritesheet("ui_cannon_cooldown");
					return true;
				}
				return false;
			}
			if (buttonName.equals("ui_hardpointButton_6")) {
				if (hardpoint6_readyToFire) {
					hardpoint6_firing = true;
					hardpoint6_readyToFire = false;
					hardpoint6_cooldown.storeTime(gameCounter);
					hardpointButton6.setSpritesheet("ui_cannon_cooldown");
					return true;
				}
				return false;
			}
		}
		return false;
	}

	/**
	 * Same rule for "pr_procyon": only hardpoints 1 and 2 can fire. Buttons 3 to 6 return false.
	 */
	private boolean check_PR_Procyon_HardpointsForFiring(String buttonName) {
		if (playershipType.equals("pr_procyon")) {
			if (buttonName.equals("ui_hardpointButton_1")) {
				if (hardpoint1_readyToFire) {
					hardpoint1_firing = true;
					hardpoint1_readyToFire = false;
					hardpoint1_cooldown.storeTime(gameCounter);
					hardpointButton1.setSpritesheet("ui_cannon_cooldown");
					return true;
				}
				return false;
			}
			if (buttonName.equals("ui_hardpointButton_2")) {
				if (hardpoint2_readyToFire) {
					hardpoint2_firing = true;
					hardpoint2_readyToFire = false;
					hardpoint2_cooldown.storeTime(gameCounter);
					hardpointButton2.setSpritesheet("ui_cannon_cooldown");
					return true;
				}
				return false;
			}
		}
		return false;
	}

	/**
	 * Same rule for "pr_ross": hardpoints 1 to 3 only.
	 */
	private boolean check_PR_Ross_HardpointsForFiring(String buttonName) {
		if (playershipType.equals("pr_ross")) {
			if (buttonName.equals("ui_hardpointButton_1")) {
				if (hardpoint1_readyToFire) {
					hardpoint1_firing = true;
					hardpoint1_readyToFire = false;
					hardpoint1_cooldown.storeTime(gameCounter);
					hardpointButton1.setSpritesheet("ui_cannon_cooldown");
					return true;
				}
				return false;
			}
			if (buttonName.equals("ui_hardpointButton_2")) {
				if (hardpoint2_readyToFire) {
					hardpoint2_firing = true;
					hardpoint2_readyToFire = false;
					hardpoint2_cooldown.storeTime(gameCounter);
					hardpointButton2.setSpritesheet("ui_cannon_cooldown");
					return true;
				}
				return false;
			}
			if (buttonName.equals("ui_hardpointButton_3")) {
				if (hardpoint3_readyToFire) {
					hardpoint3_firing = true;
					hardpoint3_readyToFire = false;
					hardpoint3_cooldown.storeTime(gameCounter);
					hardpointButton3.setSpritesheet("ui_cannon_cooldown");
					return true;
				}
				return false;
			}
		}
		return false;
	}

	/**
	 * Same rule for "pr_shoemaker": hardpoints 1 to 3 only.
	 */
	private boolean check_PR_Shoemaker_HardpointsForFiring(String buttonName) {
		if (playershipType.equals("pr_shoemaker")) {
			if (buttonName.equals("ui_hardpointButton_1")) {
				if (hardpoint1_readyToFire) {
					hardpoint1_firing = true;
					hardpoint1_readyToFire = false;
					hardpoint1_cooldown.storeTime(gameCounter);
					hardpointButton1.setSpritesheet("ui_cannon_cooldown");
					return true;
				}
				return false;
			}
			if (buttonName.equals("ui_hardpointButton_2")) {
				if (hardpoint2_readyToFire) {
					hardpoint2_firing = true;
					hardpoint2_readyToFire = false;
					hardpoint2_cooldown.storeTime(gameCounter);
					hardpointButton2.setSpritesheet("ui_cannon_cooldown");
					return true;
				}
				return false;
			}
			if (buttonName.equals("ui_hardpointButton_3")) {
				if (hardpoint3_readyToFire) {
					hardpoint3_firing = true;
					hardpoint3_readyToFire = false;
					hardpoint3_cooldown.storeTime(gameCounter);
					hardpointButton3.setSpritesheet("ui_cannon_cooldown");
					return true;
				}
				return false;
			}
		}
		return false;
	}
	
	//Check if ship is cleared to fire hard points
	private boolean check_PR_Yidilzi_HardpointsForFiring(String buttonName)
	{
		// Each ship type checks only its own buttons. This one checks hardpoints 1 to 6. A button
		// above the ship's count, a hardpoint not ready, or another ship type gives false and
		// changes nothing.
		if(playershipType.equals("pr_yidilzi"))
		{
			// On a ready press, the hardpoint is marked firing and not ready, the current
			// gameCounter goes into its cooldown, and its button shows the cooldown sprite.
			// Further presses give false until readyToFire is true again.
			if(buttonName.equals("ui_hardpointButton_1") && hardpoint1_readyToFire == true)
			{
				hardpoint1_firing = true;
				hardpoint1_readyToFire = false;
				hardpoint1_cooldown.storeTime(gameCounter);
				hardpointButton1.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_2") && hardpoint2_readyToFire == true)
			{
				hardpoint2_firing = true;
				hardpoint2_readyToFire = false;
				hardpoint2_cooldown.storeTime(gameCounter);
				hardpointButton2.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_3") && hardpoint3_readyToFire == true)
			{
				hardpoint3_firing = true;
				hardpoint3_readyToFire = false;
				hardpoint3_cooldown.storeTime(gameCounter);
				hardpointButton3.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_4") && hardpoint4_readyToFire == true)
			{
				hardpoint4_firing = true;
				hardpoint4_readyToFire = false;
				hardpoint4_cooldown.storeTime(gameCounter);
				hardpointButton4.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_5") && hardpoint5_readyToFire == true)
			{
				hardpoint5_firing = true;
				hardpoint5_readyToFire = false;
				hardpoint5_cooldown.storeTime(gameCounter);
				hardpointButton5.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_6") && hardpoint6_readyToFire == true)
			{
				hardpoint6_firing = true;
				hardpoint6_readyToFire = false;
				hardpoint6_cooldown.storeTime(gameCounter);
				hardpointButton6.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			return false;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Only hardpoint 1 exists for this ship. Every other button name gives false.
	 */
	private boolean check_RF_Decree_HardpointsForFiring(String buttonName)
	{
		if(playershipType.equals("rf_decree"))
		{
			if(buttonName.equals("ui_hardpointButton_1") && hardpoint1_readyToFire == true)
			{
				hardpoint1_firing = true;
				hardpoint1_readyToFire = false;
				hardpoint1_cooldown.storeTime(gameCounter);
				hardpointButton1.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			return false;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Checks hardpoints 1 to 4. Buttons 5 and 6 always give false for this ship.
	 */
	private boolean check_RF_Hammer_HardpointsForFiring(String buttonName)
	{
		if(playershipType.equals("rf_hammer"))
		{
			if(buttonName.equals("ui_hardpointButton_1") && hardpoint1_readyToFire == true)
			{
				hardpoint1_firing = true;
				hardpoint1_readyToFire = false;
				hardpoint1_cooldown.storeTime(gameCounter);
				hardpointButton1.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_2") && hardpoint2_readyToFire == true)
			{
				hardpoint2_firing = true;
				hardpoint2_readyToFire = false;
				hardpoint2_cooldown.storeTime(gameCounter);
				hardpointButton2.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_3") && hardpoint3_readyToFire == true)
			{
				hardpoint3_firing = true;
				hardpoint3_readyToFire = false;
				hardpoint3_cooldown.storeTime(gameCounter);
				hardpointButton3.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_4") && hardpoint4_readyToFire == true)
			{
				hardpoint4_firing = true;
				hardpoint4_readyToFire = false;
				hardpoint4_cooldown.storeTime(gameCounter);
				hardpointButton4.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			return false;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Checks hardpoints 1 to 4, in the same pattern as the other four-hardpoint ships.
	 */
	private boolean check_RF_Phantom_HardpointsForFiring(String buttonName)
	{
		if(playershipType.equals("rf_phantom"))
		{
			if(buttonName.equals("ui_hardpointButton_1") && hardpoint1_readyToFire == true)
			{
				hardpoint1_firing = true;
				hardpoint1_readyToFire = false;
				hardpoint1_cooldown.storeTime(gameCounter);
				hardpointButton1.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_2") && hardpoint2_readyToFire == true)
			{
				hardpoint2_firing = true;
				hardpoint2_readyToFire = false;
				hardpoint2_cooldown.storeTime(gameCounter);
				hardpointButton2.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_3") && hardpoint3_readyToFire == true)
			{
				hardpoint3_firing = true;
				hardpoint3_readyToFire = false;
				hardpoint3_cooldown.storeTime(gameCounter);
				hardpointButton3.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_4") && hardpoint4_readyToFire == true)
			{
				hardpoint4_firing = true;
				hardpoint4_readyToFire = false;
				hardpoint4_cooldown.storeTime(gameCounter);
				hardpointButton4.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			return false;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Checks hardpoints 1 to 4.
	 */
	private boolean check_SV_Cruiser_HardpointsForFiring(String buttonName)
	{
		if(playershipType.equals("sv_cruiser"))
		{
			if(buttonName.equals("ui_hardpointButton_1") && hardpoint1_readyToFire == true)
			{
				hardpoint1_firing = true;
				hardpoint1_readyToFire = false;
				hardpoint1_cooldown.storeTime(gameCounter);
				hardpointButton1.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_2") && hardpoint2_readyToFire == true)
			{
				hardpoint2_firing = true;
				hardpoint2_readyToFire = false;
				hardpoint2_cooldown.storeTime(gameCounter);
				hardpointButton2.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_3") && hardpoint3_readyToFire == true)
			{
				hardpoint3_firing = true;
				hardpoint3_readyToFire = false;
				hardpoint3_cooldown.storeTime(gameCounter);
				hardpointButton3.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_4") && hardpoint4_readyToFire == true)
			{
				hardpoint4_firing = true;
				hardpoint4_readyToFire = false;
				hardpoint4_cooldown.storeTime(gameCounter);
				hardpointButton4.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			return false;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Checks hardpoints 1 and 2 only.
	 */
	private boolean check_SV_Scavenger_HardpointsForFiring(String buttonName)
	{
		if(playershipType.equals("sv_scavenger"))
		{
			if(buttonName.equals("ui_hardpointButton_1") && hardpoint1_readyToFire == true)
			{
				hardpoint1_firing = true;
				hardpoint1_readyToFire = false;
				hardpoint1_cooldown.storeTime(gameCounter);
				hardpointButton1.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_2") && hardpoint2_readyToFire == true)
			{
				hardpoint2_firing = true;
				hardpoint2_readyToFire = false;
				hardpoint2_cooldown.storeTime(gameCounter);
				hardpointButton2.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			return false;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Only hardpoint 1 exists for this ship.
	 */
	private boolean check_SV_Seeker_HardpointsForFiring(String buttonName)
	{
		if(playershipType.equals("sv_seeker"))
		{
			if(buttonName.equals("ui_hardpointButton_1") && hardpoint1_readyToFire == true)
			{
				hardpoint1_firing = true;
				hardpoint1_readyToFire = false;
				hardpoint1_cooldown.storeTime(gameCounter);
				hardpointButton1.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			return false;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Checks hardpoints 1 and 2 only.
	 */
	private boolean check_SV_Stinger_HardpointsForFiring(String buttonName)
	{
		if(playershipType.equals("sv_stinger"))
		{
			if(buttonName.equals("ui_hardpointButton_1") && hardpoint1_readyToFire == true)
			{
				hardpoint1_firing = true;
				hardpoint1_readyToFire = false;
				hardpoint1_cooldown.storeTime(gameCounter);
				hardpointButton1.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_2") && hardpoint2_readyToFire == true)
			{
				hardpoint2_firing = true;
				hardpoint2_readyToFire = false;
				hardpoint2_cooldown.storeTime(gameCounter);
				hardpointButton2.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			return false;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Checks hardpoints 1 and 2 only.
	 */
	private boolean check_Selfish_Sister_HardpointsForFiring(String buttonName)
	{
		if(playershipType.equals("selfish_sister"))
		{
			if(buttonName.equals("ui_hardpointButton_1") && hardpoint1_readyToFire == true)
			{
				hardpoint1_firing = true;
				hardpoint1_readyToFire = false;
				hardpoint1_cooldown.storeTime(gameCounter);
				hardpointButton1.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_2") && hardpoint2_readyToFire == true)
			{
				hardpoint2_firing = true;
				hardpoint2_readyToFire = false;
				hardpoint2_cooldown.storeTime(gameCounter);
				hardpointButton2.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			return false;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Checks hardpoints 1 to 4.
	 */
	private boolean check_VC_Cruiser_HardpointsForFiring(String buttonName)
	{
		if(playershipType.equals("vc_cruiser"))
		{
			if(buttonName.equals("ui_hardpointButton_1") && hardpoint1_readyToFire == true)
			{
				hardpoint1_firing = true;
				hardpoint1_readyToFire = false;
				hardpoint1_cooldown.storeTime(gameCounter);
				hardpointButton1.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_2") && hardpoint2_readyToFire == true)
			{
				hardpoint2_firing = true;
				hardpoint2_readyToFire = false;
				hardpoint2_cooldown.storeTime(gameCounter);
				hardpointButton2.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_3") && hardpoint3_readyToFire == true)
			{
				hardpoint3_firing = true;
				hardpoint3_readyToFire = false;
				hardpoint3_cooldown.storeTime(gameCounter);
				hardpointButton3.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_4") && hardpoint4_readyToFire == true)
			{
				hardpoint4_firing = true;
				hardpoint4_readyToFire = false;
				hardpoint4_cooldown.storeTime(gameCounter);
				hardpointButton4.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			return false;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Checks hardpoints 1 and 2 only.
	 */
	private boolean check_VC_Guard_HardpointsForFiring(String buttonName)
	{
		if(playershipType.equals("vc_guard"))
		{
			if(buttonName.equals("ui_hardpointButton_1") && hardpoint1_readyToFire == true)
			{
				hardpoint1_firing = true;
				hardpoint1_readyToFire = false;
				hardpoint1_cooldown.storeTime(gameCounter);
				hardpointButton1.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_2") && hardpoint2_readyToFire == true)
			{
				hardpoint2_firing = true;
				hardpoint2_readyToFire = false;
				hardpoint2_cooldown.storeTime(gameCounter);
				hardpointButton2.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			return false;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Only hardpoint 1 exists for this ship.
	 */
	private boolean check_VC_Harrasser_HardpointsForFiring(String buttonName)
	{
		if(playershipType.equals("vc_harrasser"))
		{
			if(buttonName.equals("ui_hardpointButton_1") && hardpoint1_readyToFire == true)
			{
				hardpoint1_firing = true;
				hardpoint1_readyToFire = false;
				hardpoint1_cooldown.storeTime(gameCounter);
				hardpointButton1.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			return false;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Clears the flag, duration and magnitude together, so a later shake starts from zero and not
	 * from leftover values.
	 */
	private void endScreenShake()
	{
		screenShaking = false;
		screenShakeDuration = 0;
		screenShakeMagnitude = 0;
	}
	
	/**
	 * The preferences file and the key share one name. A missing key gives 0 deaths, so a fresh
	 * install starts the count at zero.
	 */
	private void getSavedStatistics()
	{
		//Open saved prefs
		SharedPreferences prefs = this.getSharedPreferences("playerDeaths", Context.MODE_PRIVATE);
		
		//Retrieve saved values from prefs
		totalPlayerDeaths = prefs.getInt("playerDeaths", 0);
	}
	
	private void loadSounds()
	{
		
		// Guards against a second call making a second MediaPlayer and SoundPool and rolling a new
		// track over the one already chosen.
		if(soundsAlreadyLoaded == false)
		{
			//Picks a soundtrack from the list of available ones and positions the background media player
			int roll = dice.rollTotal(1, 14);
			// Cases 1 to 14 each pick one track, so the upper bound passed to rollTotal must stay
			// equal to the number of cases here.
			switch(roll)
			{
			case 1:
				currentSong = "dst_aurora";
				//Create a new MediaPlayer to play this sound
				bg_mediaplayer = MediaPlayer.create(this, R.raw.dst_aurora);
				break;
			case 2:
				currentSong = "dst_blazeon";
				bg_mediaplayer = MediaPlayer.create(this, R.raw.dst_blazeon);
				break;
			case 3:
				currentSong = "dst_brokentrust";
				bg_mediaplayer = MediaPlayer.create(this, R.raw.dst_brokentrust);
				break;
			case 4:
				currentSong = "dst_bythefield";
				bg_mediaplayer = MediaPlayer.create(this, R.raw.dst_bythefield);
				break;
			case 5:
				currentSong = "dst_causeway";
				bg_mediaplayer = MediaPlayer.create(this, R.raw.dst_causeway);
				break;
			case 6:
				currentSong = "dst_daselectron";
				bg_mediaplayer = MediaPlayer.create(this, R.raw.dst_daselectron);
				break;
			case 7:
				currentSong = "dst_clubnight";
				bg_mediaplayer = MediaPlayer.create(this, R.raw.dst_clubnight);
				break;
			case 8:
				currentSong = "dst_angrymod";
				bg_mediaplayer = MediaPlayer.create(this, R.raw.dst_angrymod);
				break;
			case 9:
				currentSong = "dst_deceptive";
				bg_mediaplayer = MediaPlayer.create(this, R.raw.dst_deceptive);
				break;
			case 10:
				currentSong = "dst_dredge";
				bg_mediaplayer = MediaPlayer.create(this, R.raw.dst_dredge);
				break;
			case 11:
				currentSong = "dst_drumnbasic";
				bg_mediaplayer = MediaPlayer.create(this, R.raw.dst_drumnbasic);
				break;
			case 12:
				currentSong = "dst_electrode";
				bg_mediaplayer = MediaPlayer.create(this, R.raw.dst_electrode);
				break;
			case 13:
				currentSong = "dst_electrorock";
				bg_mediaplayer = MediaPlayer.create(this, R.raw.dst_electrorock);
				break;
			case 14:
				currentSong = "dst_flyingcobra";
				bg_mediaplayer = MediaPlayer.create(this, R.raw.dst_flyingcobra);
				break;
			}
			// Music starts at a fixed 40% of the stream level. The mute below runs after this, so
			// an audio-off setting still ends at zero.
			bg_mediaplayer.setVolume(0.4f, 0.4f);
			
			//Get audio settings (may be modified by device buttons)
			audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			actVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// Fraction of the device music volume, from 0 to 1. For example, 10 of a maximum 15
			// gives 0.667.
			volume = actVolume / maxVolume;
			// Makes the hardware volume keys change the music stream while this activity is in
			// front, the same stream the SoundPool plays on.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			
			//Sound pool
			soundPool = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);
			// The listener must be in place before the first load call so that no completion event
			// is missed.
			soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener()
			{
				@Override
				public void onLoadComplete(SoundPool soundPool, int sampleId, int status)
				{
					// A status of 0 means the sample decoded. Any other status leaves its loaded
					// flag false, so that sound stays marked as not ready.
					if(status == 0)
					{
						// The literal sample ids 1 to 10 must match the ids handed back by the
						// load calls below, in the same order. Adding, removing or reordering a
						// load without changing these cases sets the wrong loaded flag or none.
						switch (sampleId)
					    {  
					        case 1:
								sound_cannon_loaded = true;
								break;
					        
					        case 2:
					        	sound_buckshot_loaded = true;
					        	break;
					        
					        case 3:
					        	sound_explosion1_loaded = true;
					        	break;
					        
					        case 4:
					        	sound_explosion2_loaded = true;
					        	break;
							
					        case 5:
					        	sound_explosion3_loaded = true;
					        	break;
					        	
					        case 6:
					        	sound_explosion4_loaded = true;
					        	break;
					        	
					        case 7:
					        	sound_sniper_loaded = true;
					        	break;
					        
					        case 8:
					        	sound_homing_missile_loaded = true;
					        	break;
					        
					        case 9:
					        	sound_cluster_missile_loaded = true;
					        	break;
					        
					        case 10:
					        	sound_shot_explosion_loaded = true;
					        	break;
					    }
					}
				}
			});
			
			// Each id is stored next to its own loaded flag. Loading finishes later on the
			// listener, so a sound counts as playable only once its flag is true, not as soon as
			// its id comes back.
			sound_cannon_id = soundPool.load(this, R.raw.cannon, 1);
			sound_buckshot_id = soundPool.load(this, R.raw.buckshot, 1);
			sound_explosion1_id = soundPool.load(this, R.raw.explosion1, 1);
			sound_explosion2_id = soundPool.load(this, R.raw.explosion2, 1);
			sound_explosion3_id = soundPool.load(this, R.raw.explosion3, 1);
			sound_explosion4_id = soundPool.load(this, R.raw.explosion4, 1);
			sound_sniper_id = soundPool.load(this, R.raw.sniper, 1);
			sound_homing_missile_id = soundPool.load(this, R.raw.homing_missile_launch, 1);
			sound_cluster_missile_id = soundPool.load(this, R.raw.cluster_missile_launch, 1);
			sound_shot_explosion_id = soundPool.load(this, R.raw.shot_explosion, 1);
			
			// The flag is set before the mute check, so a later call never rebuilds the players
			// even when audio is off.
			soundsAlreadyLoaded = true;
			
			//If audio is set to off in the options, instantly mute the music
			if(audioOn == false)
			{
				// Muting only sets the volume to zero, so turning audio back on needs a new
				// setVolume and not a fresh load.
				bg_mediaplayer.setVolume(0.0f, 0.0f);
			}
		}
	}
	
	//Adds all missions to the saved game
	private void unlockAllMissions()
	{
		//Act 1
		unlockMission("act1_mission1");
		// Mission names follow actN_missionM. Each act lists its own count: 7, 12, 6 and 7, then
		// the credits mission.
		unlockMission("act1_mission2");
		unlockMission("act1_mission3");
		unlockMission("act1_mission4");
		unlockMission("act1_mission5");
		unlockMission("act1_mission6");
		unlockMission("act1_mission7");
		//Act 2
		unlockMission("act2_mission1");
		unlockMission("act2_mission2");
		unlockMission("act2_mission3");
		unlockMission("act2_mission4");
		unlockMission("act2_mission5");
		unlockMission("act2_mission6");
		unlockMission("act2_mission7");
		unlockMission("act2_mission8");
		unlockMission("act2_mission9");
		unlockMission("act2_mission10");
		unlockMission("act2_mission11");
		unlockMission("act2_mission12");
		//Act 3
		unlockMission("act3_mission1");
		unlockMission("act3_mission2");
		unlockMission("act3_mission3");
		unlockMission("act3_mission4");
		unlockMission("act3_mission5");
		unlockMission("act3_mission6");
		//Act 4
		unlockMission("act4_mission1");
		unlockMission("act4_mission2");
		unlockMission("act4_mission3");
		unlockMission("act4_mission4");
		unlockMission("act4_mission5");
		unlockMission("act4_mission6");
		unlockMission("act4_mission7");
		//Credits
		unlockMission("credits_mission");
	}
	
	//Adds all ships to the saved game
	private void unlockAllShips()
	{
		// Ship names use the same strings that playershipType is compared against in the hardpoint
		// checks.
		unlockShip("pr_procyon");
		unlockShip("pr_shoemaker");
		unlockShip("pr_ross");
		unlockShip("pr_nova");
		unlockShip("pr_yidilzi");
		
		unlockShip("vc_harrasser");
		unlockShip("vc_guard");
		unlockShip("vc_cruiser");
		
		unlockShip("sv_scavenger");
		unlockShip("sv_seeker");
		unlockShip("sv_stinger");
		unlockShip("sv_cruiser");
		
		unlockShip("rf_decree");
		unlockShip("rf_hammer");
		unlockShip("rf_phantom");
		
		unlockShip("selfish_sister");
		unlockShip("confidence");
	}
	

	/*******************************************************
	 *  Unlock the weapon and thruster hardpoints.
	 *******************************************************/
    private void unlockAllWeapons() {
    	unlockHardpoint("cannon_2");
    	unlockHardpoint("cannon_3");
    	unlockHardpoint("buckshot_1");
    	unlockHardpoint("buckshot_2");
    	unlockHardpoint("buckshot_3");   
    	unlockHardpoint("sniper"); 
    	unlockHardpoint("bomb"); 
    	unlockHardpoint("mine");
    	unlockHardpoint("side_thruster");
		
	}
	
    /**
     * Only the alpha channel changes and the RGB channels are kept. Example: alpha 200 with scale
     * 0.5 gives round(100.0) = 100. Scales within 0..1 keep the result within 0..255.
     */
    public int adjustAlpha(int hexColor, float alphaScale) {
    	int alpha = Math.round(Color.alpha(hexColor) * alphaScale);
    	int red = Color.red(hexColor);
    	int green = Color.green(hexColor);
    	int blue = Color.blue(hexColor);
    	return Color.argb(alpha, red, green, blue);
    }

	/*******************************************************
	 *  Check for achievements triggers 
	 *******************************************************/
    public void checkAchievements() {
    	int playerHealth = player.getCurrentHealth();
		
    	// Health must match exactly at the moment of the check. Higher or lower values unlock
    	// neither survival achievement.
    	if (playerHealth == 1) {
			SharedPreferences prefs = getSharedPreferences("achievements", 0);
			if (!prefs.getBoolean("achiev_17_survive_1", false)) {
				// The flag is written with a synchronous commit before the dialogue is queued. The
				// flag check above then stops later calls from queuing the same dialogue again.
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("achiev_17_survive_1", true);
				editor.commit();
				Dialogue dialogue = new Dialogue(map, gameContext, "achiev_17_survive_1", "SURVIVE WITH 1 HULL REMAINING");
				dialogueList.add(dialogue);
			}
    	}
     	if (playerHealth == 2) {
			SharedPreferences prefs = getSharedPreferences("achievements", 0);
			if (!prefs.getBoolean("achiev_18_survive_2", false)) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("achiev_18_survive_2", true);
				editor.commit();
				Dialogue dialogue = new Dialogue(map, gameContext, "achiev_18_survive_2", "SURVIVE WITH 2 HULL REMAINING");
				dialogueList.add(dialogue);
			}
    	}
     	
     	
    	SharedPreferences settings = getSharedPreferences("totalPlayerKills", 0);
    	int playerKillCount = settings.getInt("totalPlayerKills", 0);         		
    	// Kill thresholds are independent, not exclusive. A first check at, e.g., 1000 stored
    	// kills unlocks the 10, 100 and 1000 achievements together and queues three dialogues.
    	if (playerKillCount >= 10) {
			SharedPreferences prefs = getSharedPreferences("achievements", 0);
			if (!prefs.getBoolean("achiev_6_kills_10", false)) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("achiev_6_kills_10", true);
				editor.commit();
				Dialogue dialogue = new Dialogue(map, gameContext, "achiev_6_kills_10", "GET 10 KILLS");
				dialogueList.add(dialogue);
			}
    	}
     	if (playerKillCount >= 100) {
			SharedPreferences prefs = getSharedPreferences("achievements", 0);
			if (!prefs.getBoolean("achiev_7_kills_100", false)) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("achiev_7_kills_100", true);
				editor.commit();
				Dialogue dialogue = new Dialogue(map, gameContext, "achiev_7_kills_100", "GET 100 KILLS");
				dialogueList.add(dialogue);
			}
    	}
     	if (playerKillCount >= 1000) {
			SharedPreferences prefs = getSharedPreferences("achievements", 0);
			if (!prefs.getBoolean("achiev_8_kills_1000", false)) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("achiev_8_kills_1000", true);
				editor.commit();
				Dialogue dialogue = new Dialogue(map, gameContext, "achiev_8_kills_1000", "GET 1000 KILLS");
				dialogueList.add(dialogue);
			}
    	}
     	// This test is strictly greater: 9000 kills does not unlock it, but 9001 does.
     	if (playerKillCount > 9000) {
			SharedPreferences prefs = getSharedPreferences("achievements", 0);
			if (!prefs.getBoolean("achiev_9_kills_9000", false)) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("achiev_9_kills_9000", true);
				editor.commit();
				Dialogue dialogue = new Dialogue(map, gameContext, "achiev_9_kills_9000", "GET OVER 9000 KILLS");
				dialogueList.add(dialogue);
			}
    	}
     	
    	SharedPreferences kills = getSharedPreferences("vermeer_killed", 0);
    	boolean vc_harrasser_killed = kills.getBoolean("vc_harrasser_killed", false);    	
    	boolean vc_guard_killed = kills.getBoolean("vc_guard_killed", false);  
    	boolean vc_prospector_killed = kills.getBoolean("vc_prospector_killed", false);  
    	boolean vc_cruiser_killed = kills.getBoolean("vc_cruiser_killed", false);
    	// All four kill flags must be set. Missing flags read as false, so this stays locked until
    	// each ship type has been recorded as killed.
    	if (vc_harrasser_killed && vc_guard_killed && vc_prospector_killed && vc_cruiser_killed) {
			SharedPreferences prefs = getSharedPreferences("achievements", 0);
			if (!prefs.getBoolean("achiev_14_kill_vermeer", false)) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("achiev_14_kill_vermeer", true);
				editor.commit();
				Dialogue dialogue = new Dialogue(map, gameContext, "achiev_14_kill_vermeer", "KILLED VERMEER HARASSER, GUARDIAN, SURVEYOR, AND CRUISER");
				dialogueList.add(dialogue);
			}    		
    	}

    	SharedPreferences kills_royals = getSharedPreferences("royals_killed", 0);
    	boolean rf_decree_killed = kills_royals.getBoolean("rf_decree_killed", false);    	
    	boolean rf_hammer_killed = kills_royals.getBoolean("rf_hammer_killed", false);  
    	boolean rf_phantom_killed = kills_royals.getBoolean("rf_phantom_killed", false);  
    	boolean rf_minelayer_killed = kills_royals.getBoolean("rf_minelayer_killed", false);
    	if (rf_decree_killed && rf_hammer_killed && rf_phantom_killed && rf_minelayer_killed) {
			SharedPreferences prefs = getSharedPreferences("achievements", 0);
			if (!prefs.getBoolean("achiev_15_kill_royals", false)) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("achiev_15_kill_royals", true);
				editor.commit();
				Dialogue dialogue = new Dialogue(map, gameContext, "achiev_15_kill_royals", "KILLED ROYAL DECREE, MAJESTIC HAMMER, PHANTOM, AND MINELAYER");
				dialogueList.add(dialogue);
			}    		
    	}
    	
    	SharedPreferences kills_savages = getSharedPreferences("savages_killed", 0);
    	boolean sv_seeker_killed = kills_savages.getBoolean("sv_seeker_killed", false);    	
    	boolean sv_scavenger_killed = kills_savages.getBoolean("sv_scavenger_killed", false);  
    	boolean sv_stinger_killed = kills_savages.getBoolean("sv_stinger_killed", false);  
    	boolean sv_cruiser_killed = kills_savages.getBoolean("sv_cruiser_killed", false);
    	if (sv_seeker_killed && sv_scavenger_killed && sv_stinger_killed && sv_cruiser_killed) {
			SharedPreferences prefs = getSharedPreferences("achievements", 0);
			if (!prefs.getBoolean("achiev_16_kill_savages", false)) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("achiev_16_kill_savages", true);
				editor.commit();
				Dialogue dialogue = new Dialogue(map, gameContext, "achiev_16_kill_savages", "KILLED SAVAGE SEEKER, SCAVENGER, STINGER, AND CRUISER");
				dialogueList.add(dialogue);
			}    		
    	}
	}
	
    public void checkConditionsForEvents(Canvas canvas) {}

	/*******************************************************
	 *  Check whether the player has died or lost. If so,
	 *  gameplay ends here and the death screen follows
	 *  after a short delay.
	 *******************************************************/    
    public void checkDeathConditions() {
     	// Death handling spans several calls. The first call after death or loss latches
     	// playerHasDied and records the tick. A later call shows the death screen once enough
     	// ticks have passed. A loss without the player being dead pauses play but adds no death
     	// and no death achievements.
     	if (playerLoses == true || player.getIsDead()) {  
    		// playerHasDied latches, so the death count and the death achievements run only once
    		// per death, even though this method is called repeatedly.
    		if (playerHasDied == false) {
    			gamePlayPaused = true;
        		if (player.getIsDead()) {
        			// The in-memory count is written to "playerDeaths" right after the increment,
        			// so after a death the stored total matches it.
        			totalPlayerDeaths++;
            		SharedPreferences killPrefs = getSharedPreferences("playerDeaths", 0);
            		SharedPreferences.Editor editor = killPrefs.edit();
            		editor.putInt("playerDeaths", totalPlayerDeaths);
            		editor.commit();          
            		
					SharedPreferences prefs = getSharedPreferences("achievements", 0);
					if (!prefs.getBoolean("achiev_0_die_once", false)) {
						prefs = getSharedPreferences("achievements", 0);
						boolean achievement_die_once = prefs.getBoolean("achiev_0_die_once", false);
						if (!achievement_die_once) {
							SharedPreferences.Editor editor2 = prefs.edit();
							editor2.putBoolean("achiev_0_die_once", true);
							editor2.commit(); 
		    				Dialogue dialogue = new Dialogue(map, gameContext, "achiev_0_die_once", "DIED FOR THE FIRST TIME");
		    				dialogueList.add(dialogue);
						}
					}
					
        			// This is true on every death from the tenth on. The achievement flag keeps it
        			// from being awarded twice.
        			if (totalPlayerDeaths >= 10) {
						prefs = getSharedPreferences("achievements", 0);
						if (!prefs.getBoolean("achiev_1_die_10", false)) {
							prefs = getSharedPreferences("achievements", 0);
							boolean achievement_die_once = prefs.getBoolean("achiev_1_die_10", false);
							if (!achievement_die_once) {
								SharedPreferences.Editor editor2 = prefs.edit();
								editor2.putBoolean("achiev_1_die_10", true);
								editor2.commit(); 
			    				Dialogue dialogue = new Dialogue(map, gameContext, "achiev_1_die_10", "DIED 10 TIMES");
			    				dialogueList.add(dialogue);
							}
						}	    				
        			}
        			
        		}
        		playerHasDied = true;
        		// This is the tick of death that the elapsed check below measures from.
        		eventWaitTimer.storeTime(map.getGameTicks());
    		}
    		
    	}

     	// More than 1500 ticks must elapse, so exactly 1500 does not qualify. atDeathScreen
     	// latches, so the music swap and showDeathScreen run only once.
     	if (playerHasDied == true && eventWaitTimer.getElapsed(map.getGameTicks()) > 1500 && atDeathScreen == false) {
     		atDeathScreen = true;
			// The running track is stopped before the field is pointed at a new player for the
			// death music.
			bg_mediaplayer.stop();
			bg_mediaplayer = MediaPlayer.create(GameCore.this, R.raw.dst_dredge);
            bg_mediaplayer.start(); 
            // Muting is applied after start, so with audio off the death track still plays, just
            // at zero volume.
            if (audioOn == false) bg_mediaplayer.setVolume(0.0f, 0.0f);
      		showDeathScreen();
     	}      	    	
	}
	
	/*******************************************************
	 *  Check for achievements for finishing waves
	 * 
	 * @param event the wave that was finished, e.g. "wave_5"
	 *******************************************************/
    public void checkGeneralWaveAchievs(String event) {
    	// Only the exact strings "wave_1", "wave_5", "wave_10", "wave_15" and "wave_20" unlock
    	// anything, and other waves are ignored. event must be non-null, since equals is called on
    	// it.
    	if (event.equals("wave_1")) {
			SharedPreferences prefs = getSharedPreferences("achievements", 0);
			if (!prefs.getBoolean("achiev_19_wave_1_finish", false)) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("achiev_19_wave_1_finish", true);
				editor.commit();
				Dialogue dialogue = new Dialogue(map, gameContext, "achiev_19_wave_1_finish", "FINISH WAVE 1");
				dialogueList.add(dialogue);
			}
    	}
     	if (event.equals("wave_5")) {
			SharedPreferences prefs = getSharedPreferences("achievements", 0);
			if (!prefs.getBoolean("achiev_20_wave_5_finish", false)) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("achiev_20_wave_5_finish", true);
				editor.commit();
				Dialogue dialogue = new Dialogue(map, gameContext, "achiev_20_wave_5_finish", "FINISH WAVE 5");
				dialogueList.add(dialogue);
			}
    	}
     	if (event.equals("wave_10")) {
			SharedPreferences prefs = getSharedPreferences("achievements", 0);
			if (!prefs.getBoolean("achiev_21_wave_10_finish", false)) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("achiev_21_wave_10_finish", true);
				editor.commit();
				Dialogue dialogue = new Dialogue(map, gameContext, "achiev_21_wave_10_finish", "FINISH WAVE 10");
				dialogueList.add(dialogue);
			}
    	}
     	if (event.equals("wave_15")) {
			SharedPreferences prefs = getSharedPreferences("achievements", 0);
			if (!prefs.getBoolean("achiev_22_wave_15_finish", false)) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("achiev_22_wave_15_finish", true);
				editor.commit();
				Dialogue dialogue = new Dialogue(map, gameContext, "achiev_22_wave_15_finish", "FINISH WAVE 15");
				dialogueList.add(dialogue);
			}
    	}
     	if (event.equals("wave_20")) {
			SharedPreferences prefs = getSharedPreferences("achievements", 0);
			if (!prefs.getBoolean("achiev_23_wave_20_finish", false)) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("achiev_23_wave_20_finish", true);
				editor.commit();
				Dialogue dialogue = new Dialogue(map, gameContext, "achiev_23_wave_20_finish", "FINISH WAVE 20");
				dialogueList.add(dialogue);
			}
			
			// Finishing wave 20 also unlocks endless mode. It has its own flag, so it is awarded
			// even if the wave 20 achievement was already held.
			prefs = getSharedPreferences("achievements", 0);
			if (!prefs.getBoolean("achiev_127_endless_mode", false)) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("achiev_127_endless_mode", true);
				editor.commit();
				Dialogue dialogue = new Dialogue(map, gameContext, "achiev_127_endless_mode", "UNLOCKED ENDLESS MODE");
				dialogueList.add(dialogue);
			}
    	}
	}
    
   
    
    public boolean checkLocationForObjective() {
    	boolean eventTriggered = false;
    	// Only the square at the player's current grid coordinates is checked.
    	if (map.getGridSquare(player.getGridX(), player.getGridY()).containsObjective()) {
    		eventTriggered = true;
    	}
    	return eventTriggered;
    }

	/*******************************************************
	 *  Parses achievements related to finishing waves,
	 *  in general and per player ship.
	 * 
	 * @param event the wave that was finished, e.g. "wave_5"
	 *******************************************************/
    public void checkWaveModeAchievements(String event) {
    	// Every ship checker runs for every event. Each one filters on playershipType, so only the
    	// current ship's achievements can unlock, and playershipType must be non-null.
    	checkGeneralWaveAchievs(event);
		checkWaveModeAchievs_Frigate(event);
	
    	checkWaveModeAchievs_Procyon(event);
	
    	checkWaveModeAchievs_Ross(event);
	
    	checkWaveModeAchievs_Shoemaker(event);
    	
    	checkWaveModeAchievs_Nova(event);

    	checkWaveModeAchievs_Yidilzi(event);

		// Vermeer harrasser
		checkWaveModeAchievs_Harrasser(event);

		// Vermeer Guard
		checkWaveModeAchievs_Guard(event);

    	// Achievements 64-68: Finish waves with the VC Cruiser    		
    	checkWaveModeAchievs_Cruiser(event);

		// Royal Decree
		checkWaveModeAchievs_Decree(event);

		// Majestic Hammer
		checkWaveModeAchievs_Hammer(event);

		// Phantom
		checkWaveModeAchievs_Phantom(event);

		// Savage Stinger
		checkWaveModeAchievs_Stinger(event);

		// Savage Seeker
		checkWaveModeAchievs_Seeker(event);

		// Savage Scavenger
		checkWaveModeAchievs_Scavenger(event);

		// Confidence
		checkWaveModeAchievs_Confidence(event);

		checkWaveModeAchievs_Sister(event);
    	
    }
    
    public void checkWaveModeAchievs_Confidence(String event) {
		// Ship id "confidence": achievements 99 to 103 match waves 1, 5, 10, 15 and 20.
		if (event.equals("wave_1") && playershipType.equals("confidence")) {
			SharedPreferences prefs = getSharedPreferences("achievements", 0);
			if (!prefs.getBoolean("achiev_99_wave_1_confidence", false)) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("achiev_99_wave_1_confidence", true);
				editor.commit();
				Dialogue dialogue = new Dialogue(map, gameContext, "achiev_99_wave_1_confidence", "FINISH WAVE 1 WITH THE CONFIDENCE CLASS");
				dialogueList.add(dialogue);
			}
    	}
     	if (event.equals("wave_5") && playershipType.equals("confidence")) {
			SharedPreferences prefs = getSharedPreferences("achievements", 0);
			if (!prefs.getBoolean("achiev_100_wave_5_confidence", false)) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("achiev_100_wave_5_confidence", true);
				editor.commit();
				Dialogue dialogue = new Dialogue(map, gameContext, "achiev_100_wave_5_confidence", "FINISH WAVE 5 WITH THE CONFIDENCE CLASS");
				dialogueList.add(dialogue);
			}
    	}
     	if (event.equals("wave_10") && playershipType.equals("confidence")) {
			SharedPreferences prefs = getSharedPreferences("achievements", 0);
			if (!prefs.getBoolean("achiev_101_wave_10_confidence", false)) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("achiev_101_wave_10_confidence", true);
				editor.commit();
				Dialogue dialogue = new Dialogue(map, gameContext, "achiev_101_wave_10_confidence", "FINISH WAVE 10 WITH THE CONFIDENCE CLASS");
				dialogueList.add(dialogue);
			}
    	}
     	if (event.equals("wave_15") && playershipType.equals("confidence")) {
			SharedPreferences prefs = getSharedPreferences("achievements", 0);
			if (!prefs.getBoolean("achiev_102_wave_15_confidence", false)) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("achiev_102_wave_15_confidence", true);
				editor.commit();
				Dialogue dialogue = new Dialogue(map, gameContext, "achiev_102_wave_15_confidence", "FINISH WAVE 15 WITH THE CONFIDENCE CLASS");
				dialogueList.add(dialogue);
			}
    	}
     	if (event.equals("wave_20") && playershipType.equals("confidence")) {
			SharedPreferences prefs = getSharedPreferences("achievements", 0);
			if (!prefs.getBoolean("achiev_103_wave_20_confidence", false)) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("achiev_103_wave_20_confidence", true);
				editor.commit();
				Dialogue dialogue = new Dialogue(map, gameContext, "achiev_103_wave_20_confidence", "FINISH WAVE 20 WITH THE CONFIDENCE CLASS");
				dialogueList.add(dialogue);
			}
    	}
	}

	public void checkWaveModeAchievs_Cruiser(String event) {
		// Ship id "vc_cruiser": achievements 64 to 68 match waves 1, 5, 10, 15 and 20.
		if (event.equals("wave_1") && playershipType.equals("vc_cruiser")) {
			SharedPreferences prefs = getSharedPreferences("achievements", 0);
			if (!prefs.getBoolean("achiev_64_wave_1_cruiser", false)) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("achiev_64_wave_1_cruiser", true);
				editor.commit();
				Dialogue dialogue = new Dialogue(map, gameContext, "achiev_64_wave_1_cruiser", "FINISH WAVE 1 WITH THE VERMEER CRUISER");
				dialogueList.add(dialogue);
			}
    	}
     	if (event.equals("wave_5") && playershipType.equals("vc_cruiser")) {
			SharedPreferences prefs = getSharedPreferences("achievements", 0);
			if (!prefs.getBoolean("achiev_65_wave_5_cruiser", false)) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("achiev_65_wave_5_cruiser", true);
				editor.commit();
				Dialogue dialogue = new Dialogue(map, gameContext, "achiev_65_wave_5_cruiser", "FINISH WAVE 5 WITH THE VERMEER CRUISER");
				dialogueList.add(dialogue);
			}
    	}
     	if (event.equals("wave_10") && playershipType.equals("vc_cruiser")) {
			SharedPreferences prefs = getSharedPreferences("achievements", 0);
			if (!prefs.getBoolean("achiev_66_wave_10_cruiser", false)) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("achiev_66_wave_10_cruiser", true);
				editor.commit();
				Dialogue dialogue = new Dialogue(map, gameContext, "achiev_66_wave_10_cruiser", "FINISH WAVE 10 WITH THE VERMEER CRUISER");
				dialogueList.add(dialogue);
			}
    	}
     	if (event.equals("wave_15") && playershipType.equals("vc_cruiser")) {
			SharedPreferences prefs = getSharedPreferences("achievements", 0);
			if (!prefs.getBoolean("achiev_67_wave_15_cruiser", false)) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("achiev_67_wave_15_cruiser", true);
				editor.commit();
				Dialogue dialogue = new Dialogue(map, gameContext, "achiev_67_wave_15_cruiser", "FINISH WAVE 15 WITH THE VERMEER CRUISER");
				dialogueList.add(dialogue);
			}
    	}
     	if (event.equals("wave_20") && playershipType.equals("vc_cruiser")) {
			SharedPreferences prefs = getSharedPreferences("achievements", 0);
			if (!prefs.getBoolean("achiev_68_wave_20_cruiser", false)) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("achiev_68_wave_20_cruiser", true);
				editor.commit();
				Dialogue dialogue = new Dialogue(map, gameContext, "achiev_68_wave_20_cruiser", "FINISH WAVE 20 WITH THE VERMEER CRUISER");
				dialogueList.add(dialogue);
			}
    	}
	}

    /**
     * Frigate wave checks for "pr_frigate". Only the exact strings "wave_1", "wave_5", "wave_10",
     * "wave_15" and "wave_20" do anything, and the match is case-sensitive, so "Wave_5" or
     * "wave_3" falls through every block. Since i can equal at most one of them, a call unlocks at
     * most one frigate achievement, plus the any-class wave 20 one below. A null i throws
     * NullPointerException at the first check.
     */
    public void checkWaveModeAchievs_Frigate(String i){

        // 24. Finish wave 1 using the Lacaille class frigate
        if(i.equals("wave_1")&&(playershipType.equals("pr_frigate"))){
            // Mode 0 is Context.MODE_PRIVATE. Every check in this class shares the "achievements"
            // file, so each key must be unique across all ship classes. Renaming a key leaves the
            // old flag behind, and the achievement unlocks again for players who already had it.
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            // A missing key reads as false, so on a fresh install every achievement starts locked.
            boolean achievCheck = achievements.getBoolean("achiev_24_wave_1_frigate",false);
            // The stored flag makes this fire once. A second call with the same wave and ship
            // reads true and queues nothing.
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_24_wave_1_frigate",true);
                // commit() writes synchronously, so the flag is saved before the dialogue is
                // queued. If the game stops before the dialogue shows, the achievement is still
                // kept.
                editor.commit();

                // The dialogue gets the same string as the preference key; every block in this
                // class pairs them this way.
                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_24_wave_1_frigate",
                                "FINISH WAVE 1 WITH THE LACAILLE CLASS FRIGATE");
                // Queued, not shown here; the achievement is already stored by this point.
                dialogueList.add(achievDialogue);

            }
        }

        // 25. Finish wave 5 using the Lacaille class frigate
        if(i.equals("wave_5")&&(playershipType.equals("pr_frigate"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_25_wave_5_frigate",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_25_wave_5_frigate",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_25_wave_5_frigate",
                                "FINISH WAVE 5 WITH THE LACAILLE CLASS FRIGATE");
                dialogueList.add(achievDialogue);

            }
        }

        // 26. Finish wave 10 using the Lacaille class frigate
        if(i.equals("wave_10")&&(playershipType.equals("pr_frigate"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_26_wave_10_frigate",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_26_wave_10_frigate",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_26_wave_10_frigate",
                                "FINISH WAVE 10 WITH THE LACAILLE CLASS FRIGATE");
                dialogueList.add(achievDialogue);

            }
        }

        // 27. Finish wave 15 using the Lacaille class frigate
        if(i.equals("wave_15")&&(playershipType.equals("pr_frigate"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_27_wave_15_frigate",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_27_wave_15_frigate",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_27_wave_15_frigate",
                                "FINISH WAVE 15 WITH THE LACAILLE CLASS FRIGATE");
                dialogueList.add(achievDialogue);

            }
        }

        // 28. Finish wave 20 using the Lacaille class frigate
        if(i.equals("wave_20")){
            // The ship type is tested in its own nested if, not joined with &&, so the any-class
            // block after it still runs for every ship when i is "wave_20".
            if(playershipType.equals("pr_frigate")){
                SharedPreferences achievements = getSharedPreferences("achievements", 0);
                boolean achievCheck = achievements.getBoolean("achiev_28_wave_20_frigate",false);
                if(!achievCheck){
                    // unlock
                    SharedPreferences.Editor editor = achievements.edit();
                    editor.putBoolean("achiev_28_wave_20_frigate",true);
                    editor.commit();

                    Dialogue achievDialogue = new Dialogue
                            (map,gameContext,"achiev_28_wave_20_frigate",
                                    "FINISH WAVE 20 WITH THE LACAILLE CLASS FRIGATE");
                    dialogueList.add(achievDialogue);

                }
            }

            // Finish wave 20 with any class
            {
                // No ship-type test here. This unlocks whenever this method receives "wave_20",
                // whatever playershipType holds, and only through this method; the other ship
                // methods have no such block. For a frigate both dialogues are queued, the frigate
                // one first.
                SharedPreferences achievements = getSharedPreferences("achievements", 0);
                boolean achievCheck = achievements.getBoolean("achiev_109_selfish_sister",false);
                if(!achievCheck){
                    // unlock
                    SharedPreferences.Editor editor = achievements.edit();
                    editor.putBoolean("achiev_109_selfish_sister",true);
                    // Written like the others, so it also unlocks only once, no matter how many
                    // ship classes later reach wave 20 through this method.
                    editor.commit();

                    Dialogue achievDialogue = new Dialogue
                            (map,gameContext,"achiev_109_selfish_sister",
                                    "FINISH WAVE 20: UNLOCKED THE SELFISH SISTER");
                    dialogueList.add(achievDialogue);

                }
            }

        }
    }

    /**
     * Same pattern for "rf_hammer": five milestone strings, each unlocked once per preference
     * store. There is no any-class block, so "wave_20" here unlocks only the hammer achievement.
     */
    public void checkWaveModeAchievs_Hammer(String i){

        // 74. Finish wave 1 using the Majestic Hammer
        if(i.equals("wave_1")&&(playershipType.equals("rf_hammer"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_74_wave_1_hammer",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_74_wave_1_hammer",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_74_wave_1_hammer",
                                "FINISH WAVE 1 WITH THE MAJESTIC HAMMER");
                dialogueList.add(achievDialogue);

            }
        }

        // 75. Finish wave 5 using the Majestic Hammer
        if(i.equals("wave_5")&&(playershipType.equals("rf_hammer"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_75_wave_5_hammer",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_75_wave_5_hammer",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_75_wave_5_hammer",
                                "FINISH WAVE 5 WITH THE MAJESTIC HAMMER");
                dialogueList.add(achievDialogue);

            }
        }

        // 76. Finish wave 10 using the Majestic Hammer
        if(i.equals("wave_10")&&(playershipType.equals("rf_hammer"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_76_wave_10_hammer",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_76_wave_10_hammer",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_76_wave_10_hammer",
                                "FINISH WAVE 10 WITH THE MAJESTIC HAMMER");
                dialogueList.add(achievDialogue);

            }
        }

        // 77. Finish wave 15 using the Majestic Hammer
        if(i.equals("wave_15")&&(playershipType.equals("rf_hammer"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_77_wave_15_hammer",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_77_wave_15_hammer",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_77_wave_15_hammer",
                                "FINISH WAVE 15 WITH THE MAJESTIC HAMMER");
                dialogueList.add(achievDialogue);

            }
        }

        // 78. Finish wave 20 using the Majestic Hammer
        if(i.equals("wave_20")&&(playershipType.equals("rf_hammer"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_78_wave_20_hammer",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_78_wave_20_hammer",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_78_wave_20_hammer",
                                "FINISH WAVE 20 WITH THE MAJESTIC HAMMER");
                dialogueList.add(achievDialogue);

            }
        }
    }

    /**
     * Checks for "vc_guard", keys 59 to 63. Every block tests the type, so a call with any other
     * ship type changes nothing.
     */
    public void checkWaveModeAchievs_Guard(String i){

        // 59. Finish wave 1 using the Guardian class frigate
        if(i.equals("wave_1")&&(playershipType.equals("vc_guard"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_59_wave_1_guard",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_59_wave_1_guard",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_59_wave_1_guard",
                                "FINISH WAVE 1 WITH THE GUARDIAN CLASS FRIGATE");
                dialogueList.add(achievDialogue);

            }
        }

        // 60. Finish wave 5 using the Guardian class frigate
        if(i.equals("wave_5")&&(playershipType.equals("vc_guard"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_60_wave_5_guard",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_60_wave_5_guard",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_60_wave_5_guard",
                                "FINISH WAVE 5 WITH THE GUARDIAN CLASS FRIGATE");
                dialogueList.add(achievDialogue);

            }
        }

        // 61. Finish wave 10 using the Guardian class frigate
        if(i.equals("wave_10")&&(playershipType.equals("vc_guard"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_61_wave_10_guard",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_61_wave_10_guard",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_61_wave_10_guard",
                                "FINISH WAVE 10 WITH THE GUARDIAN CLASS FRIGATE");
                dialogueList.add(achievDialogue);

            }
        }

        // 62. Finish wave 15 using the Guardian class frigate
        if(i.equals("wave_15")&&(playershipType.equals("vc_guard"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_62_wave_15_guard",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_62_wave_15_guard",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_62_wave_15_guard",
                                "FINISH WAVE 15 WITH THE GUARDIAN CLASS FRIGATE");
                dialogueList.add(achievDialogue);

            }
        }

        // 63. Finish wave 20 using the Guardian class frigate
        if(i.equals("wave_20")&&(playershipType.equals("vc_guard"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_63_wave_20_guard",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_63_wave_20_guard",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_63_wave_20_guard",
                                "FINISH WAVE 20 WITH THE GUARDIAN CLASS FRIGATE");
                dialogueList.add(achievDialogue);

            }
        }
    }

    /**
     * The type string and keys are spelled "harrasser" with a double r, while the messages say
     * HARASSER. Type values and stored keys are matched exactly, so this spelling must stay as it
     * is or saved flags stop being found.
     */
    public void checkWaveModeAchievs_Harrasser(String i){

        // 54. Finish wave 1 using the Harasser class picket
        if(i.equals("wave_1")&&(playershipType.equals("vc_harrasser"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_54_wave_1_harrasser",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_54_wave_1_harrasser",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_54_wave_1_harrasser",
                                "FINISH WAVE 1 WITH THE HARASSER CLASS PICKET");
                dialogueList.add(achievDialogue);

            }
        }

        // 55. Finish wave 5 using the Harasser class picket
        if(i.equals("wave_5")&&(playershipType.equals("vc_harrasser"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_55_wave_5_harrasser",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_55_wave_5_harrasser",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_55_wave_5_harrasser",
                                "FINISH WAVE 5 WITH THE HARASSER CLASS PICKET");
                dialogueList.add(achievDialogue);

            }
        }

        // 56. Finish wave 10 using the Harasser class picket
        if(i.equals("wave_10")&&(playershipType.equals("vc_harrasser"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_56_wave_10_harrasser",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_56_wave_10_harrasser",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_56_wave_10_harrasser",
                                "FINISH WAVE 10 WITH THE HARASSER CLASS PICKET");
                dialogueList.add(achievDialogue);

            }
        }

        // 57. Finish wave 15 using the Harasser class picket
        if(i.equals("wave_15")&&(playershipType.equals("vc_harrasser"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_57_wave_15_harrasser",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_57_wave_15_harrasser",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_57_wave_15_harrasser",
                                "FINISH WAVE 15 WITH THE HARASSER CLASS PICKET");
                dialogueList.add(achievDialogue);

            }
        }

        // 58. Finish wave 20 using the Harasser class picket
        if(i.equals("wave_20")&&(playershipType.equals("vc_harrasser"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_58_wave_20_harrasser",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_58_wave_20_harrasser",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_58_wave_20_harrasser",
                                "FINISH WAVE 20 WITH THE HARASSER CLASS PICKET");
                dialogueList.add(achievDialogue);

            }
        }
    }

    /**
     * Checks for "pr_nova", keys 44 to 48. As in the other ship methods, each milestone string
     * matches at most one block.
     */
    public void checkWaveModeAchievs_Nova(String i){

        // 44. Finish wave 1 using the Nova class frigate
        if(i.equals("wave_1")&&(playershipType.equals("pr_nova"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_44_wave_1_nova",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_44_wave_1_nova",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_44_wave_1_nova",
                                "FINISH WAVE 1 WITH THE NOVA CLASS FRIGATE");
                dialogueList.add(achievDialogue);

            }
        }

        // 45. Finish wave 5 using the Nova class frigate
        if(i.equals("wave_5")&&(playershipType.equals("pr_nova"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_45_wave_5_nova",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_45_wave_5_nova",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_45_wave_5_nova",
                                "FINISH WAVE 5 WITH THE NOVA CLASS FRIGATE");
                dialogueList.add(achievDialogue);

            }
        }

        // 46. Finish wave 10 using the Nova class frigate
        if(i.equals("wave_10")&&(playershipType.equals("pr_nova"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_46_wave_10_nova",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_46_wave_10_nova",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_46_wave_10_nova",
                                "FINISH WAVE 10 WITH THE NOVA CLASS FRIGATE");
                dialogueList.add(achievDialogue);

            }
        }

        // 47. Finish wave 15 using the Nova class frigate
        if(i.equals("wave_15")&&(playershipType.equals("pr_nova"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_47_wave_15_nova",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_47_wave_15_nova",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_47_wave_15_nova",
                                "FINISH WAVE 15 WITH THE NOVA CLASS FRIGATE");
                dialogueList.add(achievDialogue);
            }
        }

        // 48. Finish wave 20 using the Nova class frigate
        if(i.equals("wave_20")&&(playershipType.equals("pr_nova"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_48_wave_20_nova",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_48_wave_20_nova",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_48_wave_20_nova",
                                "FINISH WAVE 20 WITH THE NOVA CLASS FRIGATE");
                dialogueList.add(achievDialogue);

            }
        }
    }

    /**
     * Checks for "rf_decree", keys 69 to 73. Wave numbers between milestones, such as "wave_7",
     * pass through every block unchanged.
     */
    public void checkWaveModeAchievs_Decree(String i){

        // 69. Finish wave 1 using the Decree class picket
        if(i.equals("wave_1")&&(playershipType.equals("rf_decree"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_69_wave_1_decree",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_69_wave_1_decree",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_69_wave_1_decree",
                                "FINISH WAVE 1 WITH THE DECREE CLASS PICKET");
                dialogueList.add(achievDialogue);
            }
        }

        // 70. Finish wave 5 using the Decree class picket
        if(i.equals("wave_5")&&(playershipType.equals("rf_decree"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_70_wave_5_decree",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_70_wave_5_decree",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_70_wave_5_decree",
                                "FINISH WAVE 5 WITH THE DECREE CLASS PICKET");
                dialogueList.add(achievDialogue);
            }
        }

        // 71. Finish wave 10 using the Decree class picket
        if(i.equals("wave_10")&&(playershipType.equals("rf_decree"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_71_wave_10_decree",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_71_wave_10_decree",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_71_wave_10_decree",
                                "FINISH WAVE 10 WITH THE DECREE CLASS PICKET");
                dialogueList.add(achievDialogue);
            }
        }

        // 72. Finish wave 15 using the Decree class picket
        if(i.equals("wave_15")&&(playershipType.equals("rf_decree"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_72_wave_15_decree",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_72_wave_15_decree",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_72_wave_15_decree",
                                "FINISH WAVE 15 WITH THE DECREE CLASS PICKET");
                dialogueList.add(achievDialogue);
            }
        }

        // 73. Finish wave 20 using the Decree class picket
        if(i.equals("wave_20")&&(playershipType.equals("rf_decree"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_73_wave_20_decree",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_73_wave_20_decree",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_73_wave_20_decree",
                                "FINISH WAVE 20 WITH THE DECREE CLASS PICKET");
                dialogueList.add(achievDialogue);
            }
        }
    }
	
	
	
	/**
	 * Awards the Phantom achievements for waves 1, 5, 10, 15 and 20. The wave name must match
	 * exactly, as in "wave_5", and any other value does nothing. A null wave throws at the first
	 * equals. Each award fires only while its stored flag is false or absent, so a player gets it
	 * once per stored preferences. The ship check sits inside, so a caller can run every ship's
	 * method for each finished wave and only the one matching playershipType acts.
	 */
	public void checkWaveModeAchievs_Phantom(final String wave)
	{
		// phantom cruiser
		if (wave.equals("wave_1"))
		{
			if (playershipType.equals("rf_phantom"))
			{
				// Mode 0 is Context.MODE_PRIVATE. Anything that reads these flags shares the file
				// name "achievements" and each key string. Renaming either makes earned
				// achievements read as false, and they would be granted again.
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				// A key that was never written reads as false, so a first completion and a fresh
				// install take the same path.
				if (sp_achievements.getBoolean("achiev_79_wave_1_phantom", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_79_wave_1_phantom", true);
					// commit writes synchronously on the calling thread before the dialogue is
					// queued. A repeat call for the same wave therefore already reads true and
					// adds no second dialogue.
					sp_achievEditor.commit();
					
					// The same key string is handed to the Dialogue. Keep the two identical when
					// adding or changing a milestone.
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_79_wave_1_phantom", 
							"FINISH WAVE 1 WITH THE PHANTOM CLASS CRUISER");
					dialogueList.add(achievDialog);
				}
			}
		}
		// The milestones are separate ifs rather than else-if. The wave can equal only one name,
		// so at most one award happens per call.
		if (wave.equals("wave_5"))
		{
			if (playershipType.equals("rf_phantom"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_80_wave_5_phantom", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_80_wave_5_phantom", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_80_wave_5_phantom", 
							"FINISH WAVE 5 WITH THE PHANTOM CLASS CRUISER");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_10"))
		{
			if (playershipType.equals("rf_phantom"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_81_wave_10_phantom", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_81_wave_10_phantom", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_81_wave_10_phantom", 
							"FINISH WAVE 10 WITH THE PHANTOM CLASS CRUISER");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_15"))
		{
			if (playershipType.equals("rf_phantom"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_82_wave_15_phantom", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_82_wave_15_phantom", true);
					sp_achievEditor.commit();

					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_82_wave_15_phantom", 
							"FINISH WAVE 15 WITH THE PHANTOM CLASS CRUISER");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_20"))
		{
			if (playershipType.equals("rf_phantom"))
			{
				// Reading and writing happen without a lock. Two threads calling this for the same
				// wave at once could both read false and each queue a dialogue.
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_83_wave_20_phantom", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_83_wave_20_phantom", true);
					sp_achievEditor.commit();
					
					// The text shown is fixed in English capitals. Changing it does not affect the
					// stored flag, which depends only on the key.
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_83_wave_20_phantom", 
							"FINISH WAVE 20 WITH THE PHANTOM CLASS CRUISER");
					dialogueList.add(achievDialog);
				}
			}
		}
	}
	
	
	/**
	 * Same pattern for "pr_procyon", using keys 29 to 33. Key numbers follow each ship, not the
	 * order of these methods: Procyon 29-33, Ross 34-38, Shoemaker 39-43, Phantom 79-83, Seeker
	 * 89-93, Scavenger 94-98. A new key must not reuse any of these.
	 */
	public void checkWaveModeAchievs_Procyon(final String wave)
	{
		// procyon picket
		if (wave.equals("wave_1"))
		{
			if (playershipType.equals("pr_procyon"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_29_wave_1_procyon", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_29_wave_1_procyon", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_29_wave_1_procyon", 
							"FINISH WAVE 1 WITH THE PROCYON CLASS PICKET");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_5"))
		{
			if (playershipType.equals("pr_procyon"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_30_wave_5_procyon", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_30_wave_5_procyon", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_30_wave_5_procyon", 
							"FINISH WAVE 5 WITH THE PROCYON CLASS PICKET");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_10"))
		{
			if (playershipType.equals("pr_procyon"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_31_wave_10_procyon", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_31_wave_10_procyon", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_31_wave_10_procyon", 
							"FINISH WAVE 10 WITH THE PROCYON CLASS PICKET");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_15"))
		{
			if (playershipType.equals("pr_procyon"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_32_wave_15_procyon", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_32_wave_15_procyon", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_32_wave_15_procyon", 
							"FINISH WAVE 15 WITH THE PROCYON CLASS PICKET");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_20"))
		{
			if (playershipType.equals("pr_procyon"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_33_wave_20_procyon", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_33_wave_20_procyon", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_33_wave_20_procyon", 
							"FINISH WAVE 20 WITH THE PROCYON CLASS PICKET");
					dialogueList.add(achievDialog);
				}
			}
		}
	}
	
	
	/**
	 * Same pattern for "pr_ross", using keys 34 to 38. Ross and Procyon share the picket wording
	 * but have separate keys, so each ship is tracked on its own.
	 */
	public void checkWaveModeAchievs_Ross(final String wave)
	{
		// ross
		if (wave.equals("wave_1"))
		{
			if (playershipType.equals("pr_ross"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_34_wave_1_ross", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_34_wave_1_ross", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_34_wave_1_ross", 
							"FINISH WAVE 1 WITH THE ROSS CLASS PICKET");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_5"))
		{
			if (playershipType.equals("pr_ross"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_35_wave_5_ross", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_35_wave_5_ross", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_35_wave_5_ross", 
							"FINISH WAVE 5 WITH THE ROSS CLASS PICKET");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_10"))
		{
			if (playershipType.equals("pr_ross"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_36_wave_10_ross", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_36_wave_10_ross", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_36_wave_10_ross", 
							"FINISH WAVE 10 WITH THE ROSS CLASS PICKET");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_15"))
		{
			if (playershipType.equals("pr_ross"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_37_wave_15_ross", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_37_wave_15_ross", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_37_wave_15_ross", 
							"FINISH WAVE 15 WITH THE ROSS CLASS PICKET");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_20"))
		{
			if (playershipType.equals("pr_ross"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_38_wave_20_ross", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_38_wave_20_ross", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_38_wave_20_ross", 
							"FINISH WAVE 20 WITH THE ROSS CLASS PICKET");
					dialogueList.add(achievDialog);
				}
			}
		}
	}
	
	
	/**
	 * Same pattern for "pr_shoemaker", using keys 39 to 43.
	 */
	public void checkWaveModeAchievs_Shoemaker(final String wave)
	{
		if (wave.equals("wave_1"))
		{
			if (playershipType.equals("pr_shoemaker"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_39_wave_1_shoemaker", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_39_wave_1_shoemaker", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_39_wave_1_shoemaker", 
							"FINISH WAVE 1 WITH THE SHOEMAKER CLASS FRIGATE");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_5"))
		{
			if (playershipType.equals("pr_shoemaker"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_40_wave_5_shoemaker", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_40_wave_5_shoemaker", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_40_wave_5_shoemaker", 
							"FINISH WAVE 5 WITH THE SHOEMAKER CLASS FRIGATE");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_10"))
		{
			if (playershipType.equals("pr_shoemaker"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_41_wave_10_shoemaker", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_41_wave_10_shoemaker", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_41_wave_10_shoemaker", 
							"FINISH WAVE 10 WITH THE SHOEMAKER CLASS FRIGATE");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_15"))
		{
			if (playershipType.equals("pr_shoemaker"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_42_wave_15_shoemaker", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_42_wave_15_shoemaker", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_42_wave_15_shoemaker", 
							"FINISH WAVE 15 WITH THE SHOEMAKER CLASS FRIGATE");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_20"))
		{
			if (playershipType.equals("pr_shoemaker"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_43_wave_20_shoemaker", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_43_wave_20_shoemaker", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_43_wave_20_shoemaker", 
							"FINISH WAVE 20 WITH THE SHOEMAKER CLASS FRIGATE");
					dialogueList.add(achievDialog);
				}
			}
		}
	}
	
	
	//savage scavenger
	public void checkWaveModeAchievs_Scavenger(final String wave)
	{
		// Same pattern for "sv_scavenger", using keys 94 to 98.
		if (wave.equals("wave_1"))
		{
			if (playershipType.equals("sv_scavenger"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_94_wave_1_scavenger", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_94_wave_1_scavenger", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_94_wave_1_scavenger", 
							"FINISH WAVE 1 WITH THE SAVAGE SCAVENGER");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_5"))
		{
			if (playershipType.equals("sv_scavenger"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_95_wave_5_scavenger", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_95_wave_5_scavenger", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_95_wave_5_scavenger", 
							"FINISH WAVE 5 WITH THE SAVAGE SCAVENGER");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_10"))
		{
			if (playershipType.equals("sv_scavenger"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_96_wave_10_scavenger", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_96_wave_10_scavenger", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_96_wave_10_scavenger", 
							"FINISH WAVE 10 WITH THE SAVAGE SCAVENGER");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_15"))
		{
			if (playershipType.equals("sv_scavenger"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_97_wave_15_scavenger", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_97_wave_15_scavenger", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_97_wave_15_scavenger", 
							"FINISH WAVE 15 WITH THE SAVAGE SCAVENGER");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_20"))
		{
			if (playershipType.equals("sv_scavenger"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_98_wave_20_scavenger", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_98_wave_20_scavenger", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_98_wave_20_scavenger", 
							"FINISH WAVE 20 WITH THE SAVAGE SCAVENGER");
					dialogueList.add(achievDialog);
				}
			}
		}
	}
	
	
	//seeker class
	public void checkWaveModeAchievs_Seeker(final String wave)
	{
		// Same pattern for "sv_seeker", using keys 89 to 93. Its keys sit just below the Scavenger
		// block, so a new Seeker milestone cannot take the next number without colliding.
		if (wave.equals("wave_1"))
		{
			if (playershipType.equals("sv_seeker"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_89_wave_1_seeker", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_89_wave_1_seeker", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_89_wave_1_seeker", 
							"FINISH WAVE 1 WITH THE SEEKER CLASS RAIDER");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_5"))
		{
			if (playershipType.equals("sv_seeker"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_90_wave_5_seeker", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_90_wave_5_seeker", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_90_wave_5_seeker", 
							"FINISH WAVE 5 WITH THE SEEKER CLASS RAIDER");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_10"))
		{
			if (playershipType.equals("sv_seeker"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_91_wave_10_seeker", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_91_wave_10_seeker", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_91_wave_10_seeker", 
							"FINISH WAVE 10 WITH THE SEEKER CLASS RAIDER");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_15"))
		{
			if (playershipType.equals("sv_seeker"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_92_wave_15_seeker", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_92_wave_15_seeker", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_92_wave_15_seeker", 
							"FINISH WAVE 15 WITH THE SEEKER CLASS RAIDER");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_20"))
		{
			if (playershipType.equals("sv_seeker"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_93_wave_20_seeker", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_93_wave_20_seeker", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_93_wave_20_seeker", 
							"FINISH WAVE 20 WITH THE SEEKER CLASS RAIDER");
					dialogueList.add(achievDialog);
				}
			}
		}
	}
	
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
		atDeathScreen=false;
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
    //screenWidth & Height will be sent to GridMap
    public void loadMap() {
        //Load Level!

        //Load map
        Intent i = getIntent();
        // loadMap reads the map named by the "mapName" extra of the Intent that started this
        // Activity. It builds the padded GridMap and then turns each cell code into entities.
        String mName = i.getStringExtra("mapName");
        // Built first so ml is always assigned. If the named load below throws IOException, the
        // trace is printed and this instance supplies the sizes, tileset and cells for the rest of
        // the method.
        MapLoader ml = new MapLoader();
        try {
            ml = new MapLoader(mName, this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        //Determine size of map and create a grid
        MAP_SIZE = new GridPoint((ml.getWidth() - 1), ml.getHeight() - 1);
        // The same padding is used on all four sides. The placement below adds it to both x and y,
        // so changing it here moves every entity along with the grid.
        mapBuffer = 42;
        // Adds the padding twice per axis, once for each side. With mapBuffer 42, (49, 29) becomes
        // (49 + 84, 29 + 84) = (133, 113). MAP_SIZE therefore holds the largest index of the file
        // plus both paddings, not the padded cell count.
        MAP_SIZE = new GridPoint(MAP_SIZE.getX() + 2 * mapBuffer, MAP_SIZE.getY() + 2 * mapBuffer);
        // Must run after MAP_SIZE has its final value and before the loop, because every
        // BasicEntity below is given this map. this is passed twice, and 80 and the screen size
        // are passed as they are.
        map = new GridMap(this, ml.getTileset(), MAP_SIZE, mapBuffer, 80, screenWidth, screenHeight, this);
        //Now, splurt entities onto it
        for (int y = 0; y < ml.getHeight(); y++) {
            // The cell array is indexed [x][y], column first, so it must hold getWidth columns of
            // getHeight entries each.
            for (int x = 0; x < ml.getWidth(); x++) {
                // Each cell must be non-null, since equals is called on it. Codes are matched
                // exactly and case-sensitively, and the first matching branch wins. A cell that
                // matches no branch, such as an empty or unknown code, places nothing and raises
                // no error. A code added lower in the chain that repeats an earlier one would
                // never be reached.
                String check = ml.getMap()[x][y];

                //-----If it is the player starting position
                if (check.equals("ppp")) {
                    // Only the start cell is recorded here; no entity is placed for "ppp".
                    player_start_x = x;
                    player_start_y = y;
                }
                //-----If it is a leostar
                else if (check.equals("lll")) {
                    // Every entity goes at its file cell shifted by the buffer. With mapBuffer 42,
                    // file cell (3, 5) becomes grid cell (45, 47). Point(0, 0) is used for every
                    // entity except the mines.
                    BasicEntity temp = new BasicEntity("leo_carina", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }
                //-----Procyon
                else if (check.equals("prp")) {
                    BasicEntity temp = new BasicEntity("pr_procyon", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }

                //---Ross
                else if (check.equals("prr")) {
                    BasicEntity temp = new BasicEntity("pr_ross", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }

                //---Shoemaker
                else if (check.equals("prs")) {
                    BasicEntity temp = new BasicEntity("pr_shoemaker", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }

                //---Nova
                else if (check.equals("prn")) {
                    BasicEntity temp = new BasicEntity("pr_nova", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }

                //---transport
                else if (check.equals("prt")) {
                    BasicEntity temp = new BasicEntity("pr_transport", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }

                //------VC HARRASSER SHIP
                else if (check.equals("vch")) {
                    BasicEntity temp = new BasicEntity("vc_harrasser", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }

                //-----VC PROSPECTOR SHIP
                else if (check.equals("vcp")) {
                    BasicEntity temp = new BasicEntity("vc_prospector", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }

                //-----VC SHIP - GUARD
                else if (check.equals("vcg")) {
                    BasicEntity temp = new BasicEntity("vc_guard", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }

                //-----VC SHIP - CRUISER
                else if (check.equals("vcc")) {
                    BasicEntity temp = new BasicEntity("vc_cruiser", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }

                //------RF SHIP - BROADSIDE
                else if (check.equals("rfb")) {
                    BasicEntity temp = new BasicEntity("rf_broadside", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }

                //-----RF SHIP - CRIMSONGIANT
                else if (check.equals("rfc")) {
                    BasicEntity temp = new BasicEntity("rf_crimsongiant", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }
                //-----RF SHIP - COMMANDSHIP
                else if (check.equals("rfC")) {
                    // Upper-case C. This is a separate code from "rfc" above, which makes the
                    // crimsongiant; only the case of the last letter tells the two apart.
                    BasicEntity temp = new BasicEntity("rf_commandship", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }

                //-----RF SHIP - DECREE
                else if (check.equals("rfd")) {
                    BasicEntity temp = new BasicEntity("rf_decree", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }
                //-----RF SHIP - HAMMER
                else if (check.equals("rfh")) {
                    BasicEntity temp = new BasicEntity("rf_hammer", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }
                //------RF SHIP PHANTOM
                else if (check.equals("rfp")) {
                    BasicEntity temp = new BasicEntity("rf_phantom", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }
                //-----RF SHIP MINELAYER
                else if (check.equals("rfm")) {
                    BasicEntity temp = new BasicEntity("rf_minelayer", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }
                //-----SV BATTLESHIP
                else if (check.equals("svb")) {
                    BasicEntity temp = new BasicEntity("sv_battleship", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }
                //-----SV CRUISER
                else if (check.equals("svc")) {
                    BasicEntity temp = new BasicEntity("sv_cruiser", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }

                //-----SV SCAVENGER
                else if (check.equals("svS")) {
                    // "svS" with a capital S is the scavenger; "svs" with a lower-case s, further
                    // down, is the seeker.
                    BasicEntity temp = new BasicEntity("sv_scavenger", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }

                //-----SV STINGER
                else if (check.equals("svt")) {
                    BasicEntity temp = new BasicEntity("sv_stinger", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }

                //-----SV SEEKER
                else if (check.equals("svs")) {
                    // Lower-case "svs". Do not confuse it with "svS" above; changing the case
                    // moves a cell to the other ship.
                    BasicEntity temp = new BasicEntity("sv_seeker", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }

                //-----BG MINE 1 / RF faction
                else if (check.equals("rf1m")) {
                    // The mine codes all place "mine_rf" in the same grid cell and differ only in
                    // the Point each mine gets. "rf1m" makes one mine, "rf2m" two, "rf3m" three
                    // and "rf4m" four. This one is at (40, 40).
                    BasicEntity temp = new BasicEntity("mine_rf", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(40, 40), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }
//-----BG MINE 2 / RF faction
                else if (check.equals("rf2m")) {
                    // Two mines share this cell, at Points (20, 20) and (60, 60).
                    BasicEntity temp = new BasicEntity("mine_rf", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(20, 20), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                    BasicEntity temp2 = new BasicEntity("mine_rf", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(60, 60), gameContext);
                    map.addEntityToGrid(temp2); //Add whatever it is to its position on the grid
                }
//-----BG MINE 3 / RF faction
                else if (check.equals("rf3m")) {
                    // Three mines share this cell, at Points (20, 10), (20, 70) and (70, 40).
                    BasicEntity temp = new BasicEntity("mine_rf", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(20, 10), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid

                    BasicEntity temp2 = new BasicEntity("mine_rf", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(20, 70), gameContext);
                    map.addEntityToGrid(temp2); //Add whatever it is to its position on the grid

                    BasicEntity temp3 = new BasicEntity("mine_rf", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(70, 40), gameContext);
                    map.addEntityToGrid(temp3); //Add whatever it is to its position on the grid

                }

//-----BG MINE 4 / RF faction
                else if (check.equals("rf4m")) {
                    // Four mines share this cell, at Points (10, 10), (10, 70), (70, 10) and (70,
                    // 70).
                    BasicEntity temp = new BasicEntity("mine_rf", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(10, 10), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                     // temp is reused here. The previous mine was already added to the grid, so
                     // reassigning temp does not remove it.
                     temp = new BasicEntity("mine_rf", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(10, 70), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                     temp = new BasicEntity("mine_rf", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(70, 10), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                    temp = new BasicEntity("mine_rf", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(70, 70), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid

                }


//-----Ship Spawner - VC HARRASSER - TIMER
                else if (check.equals("svh1")) {
                    // Spawner codes end in 1 or 2. A 1 sets the spawner type to "timer" and a 2
                    // sets it to "sequential"; the ship kind is the same for both. Spawners are
                    // the only entities that go into spawnerList as well as onto the grid.
                    BasicEntity temp = new BasicEntity("ship_spawner_vc_harrasser", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    // The type is set before the entity is listed or placed, so it is already in
                    // place when either the list or the grid holds it.
                    temp.setSpawnerType("timer");
                    spawnerList.add(temp);
                    map.addEntityToGrid(temp);
                }

//-----Ship Spawner - VC Prospector - TIMER
                else if (check.equals("svp1")) {
                    // "svp1" and "svp2" are spawners, while plain "svp" further down is the VC
                    // processing plant background entity. Exact matching keeps the three codes
                    // apart.
                    BasicEntity temp = new BasicEntity("ship_spawner_vc_prospector", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    temp.setSpawnerType("timer");
                    spawnerList.add(temp);
                    map.addEntityToGrid(temp);
                }

//-----Ship Spawner - VC Guard - TIMER
                else if (check.equals("svg1")) {
                    BasicEntity temp = new BasicEntity("ship_spawner_vc_guard", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    temp.setSpawnerType("timer");
                    spawnerList.add(temp);
                    map.addEntityToGrid(temp);
                }

                //-----Ship Spawner - RF Decree - TIMER
                else if (check.equals("srd1")) {
                    BasicEntity temp = new BasicEntity("ship_spawner_rf_decree", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    temp.setSpawnerType("timer");
                    spawnerList.add(temp);
                    map.addEntityToGrid(temp);
                }

//-----Ship Spawner - RF Broadside - TIMER
                else if (check.equals("srb1")) {
                    BasicEntity temp = new BasicEntity("ship_spawner_rf_broadside", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    temp.setSpawnerType("timer");
                    spawnerList.add(temp);
                    map.addEntityToGrid(temp);
                }

//-----Ship Spawner - RF CrimsonGiant - TIMER
                else if (check.equals("src1")) {
                    BasicEntity temp = new BasicEntity("ship_spawner_rf_crimsongiant", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    temp.setSpawnerType("timer");
                    spawnerList.add(temp);
                    map.addEntityToGrid(temp);
                }

//-----Ship Spawner - RF Minelayer - TIMER
                else if (check.equals("srm1")) {
                    BasicEntity temp = new BasicEntity("ship_spawner_rf_minelayer", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    temp.setSpawnerType("timer");
                    spawnerList.add(temp);
                    map.addEntityToGrid(temp);
                }

//-----Ship Spawner - VC HARRASSER - SEQUENTIAL
                else if (check.equals("svh2")) {
                    // These are the same ship kinds as the timer group above, in the same order,
                    // but with "sequential" as the type.
                    BasicEntity temp = new BasicEntity("ship_spawner_vc_harrasser", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    temp.setSpawnerType("sequential");
                    spawnerList.add(temp);
                    map.addEntityToGrid(temp);
                }

//-----Ship Spawner - VC Prospector - SEQUENTIAL
                else if (check.equals("svp2")) {
                    BasicEntity temp = new BasicEntity("ship_spawner_vc_prospector", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    temp.setSpawnerType("sequential");
                    spawnerList.add(temp);
                    map.addEntityToGrid(temp);
                }

//-----Ship Spawner - VC Guard - SEQUENTIAL
                else if (check.equals("svg2")) {
                    BasicEntity temp = new BasicEntity("ship_spawner_vc_guard", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    temp.setSpawnerType("sequential");
                    spawnerList.add(temp);
                    map.addEntityToGrid(temp);
                }

                //-----Ship Spawner - RF Decree - SEQUENTIAL
                else if (check.equals("srd2")) {
                    BasicEntity temp = new BasicEntity("ship_spawner_rf_decree", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    temp.setSpawnerType("sequential");
                    spawnerList.add(temp);
                    map.addEntityToGrid(temp);
                }

//-----Ship Spawner - RF Broadside - SEQUENTIAL
                else if (check.equals("srb2")) {
                    BasicEntity temp = new BasicEntity("ship_spawner_rf_broadside", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    temp.setSpawnerType("sequential");
                    spawnerList.add(temp);
                    map.addEntityToGrid(temp);
                }

//-----Ship Spawner - RF CrimsonGiant - SEQUENTIAL
                else if (check.equals("src2")) {
                    BasicEntity temp = new BasicEntity("ship_spawner_rf_crimsongiant", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    temp.setSpawnerType("sequential");
                    spawnerList.add(temp);
                    map.addEntityToGrid(temp);
                }

//-----Ship Spawner - RF Minelayer - SEQUENTIAL
                else if (check.equals("srm2")) {
                    BasicEntity temp = new BasicEntity("ship_spawner_rf_minelayer", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    temp.setSpawnerType("sequential");
                    spawnerList.add(temp);
                    map.addEntityToGrid(temp);
                }

                //------Procyon Turret U
                else if (check.equals("prtu")) {
                    // Turrets come in four facings. The last letter of the code (u, d, l or r)
                    // picks the entity name with the matching _u, _d, _l or _r ending. "prtu" and
                    // the other turret codes do not collide with "prt" (transport), because equals
                    // compares whole strings.
                    BasicEntity temp = new BasicEntity("pr_turret_u", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }


//------Procyon Turret D
                else if (check.equals("prtd")) {
                    BasicEntity temp = new BasicEntity("pr_turret_d", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }


//------Procyon Turret L
                else if (check.equals("prtl")) {
                    BasicEntity temp = new BasicEntity("pr_turret_l", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

//------Procyon Turret R
                else if (check.equals("prtr")) {
                    BasicEntity temp = new BasicEntity("pr_turret_r", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

//------Cannon Turret U RF
                else if (check.equals("rtcu")) {
                    BasicEntity temp = new BasicEntity("rf_turret_cannon_u", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Cannon Turret D
                else if (check.equals("rtcd")) {
                    BasicEntity temp = new BasicEntity("rf_turret_cannon_d", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Cannon Turret L
                else if (check.equals("rtcl")) {
                    BasicEntity temp = new BasicEntity("rf_turret_cannon_l", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Cannon Turret R
                else if (check.equals("rtcr")) {
                    BasicEntity temp = new BasicEntity("rf_turret_cannon_r", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }
//------Buckshot Turret U RF
                else if (check.equals("rtbu")) {
                    BasicEntity temp = new BasicEntity("rf_turret_buckshot_u", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Buckshot Turret D
                else if (check.equals("rtbd")) {
                    BasicEntity temp = new BasicEntity("rf_turret_buckshot_d", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Buckshot Turret L
                else if (check.equals("rtbl")) {
                    BasicEntity temp = new BasicEntity("rf_turret_buckshot_l", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Buckshot Turret R
                else if (check.equals("rtbr")) {
                    BasicEntity temp = new BasicEntity("rf_turret_buckshot_r", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }
//------Cannon Turret U VC
                else if (check.equals("vtcu")) {
                    BasicEntity temp = new BasicEntity("vc_turret_cannon_u", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Cannon Turret D
                else if (check.equals("vtcd")) {
                    BasicEntity temp = new BasicEntity("vc_turret_cannon_d", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Cannon Turret L
                else if (check.equals("vtcl")) {
                    BasicEntity temp = new BasicEntity("vc_turret_cannon_l", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Cannon Turret R
                else if (check.equals("vtcr")) {
                    BasicEntity temp = new BasicEntity("vc_turret_cannon_r", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }
//------Buckshot Turret U
                else if (check.equals("vtbu")) {
                    BasicEntity temp = new BasicEntity("vc_turret_buckshot_u", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Buckshot Turret D
                else if (check.equals("vtbd")) {
                    BasicEntity temp = new BasicEntity("vc_turret_buckshot_d", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Buckshot Turret L
                else if (check.equals("vtbl")) {
                    BasicEntity temp = new BasicEntity("vc_turret_buckshot_l", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Buckshot Turret R
                else if (check.equals("vtbr")) {
                    BasicEntity temp = new BasicEntity("vc_turret_buckshot_r", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

  //------Wall Cannon Turret U VC
                else if (check.equals("vwcu")) {
                    BasicEntity temp = new BasicEntity("vc_turret_wall_cannon_u", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Wall Cannon Turret D
                else if (check.equals("vwcd")) {
                    BasicEntity temp = new BasicEntity("vc_turret_wall_cannon_d", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Wall Cannon Turret L
                else if (check.equals("vwcl")) {
                    BasicEntity temp = new BasicEntity("vc_turret_wall_cannon_l", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Wall Cannon Turret R
                else if (check.equals("vwcr")) {
                    BasicEntity temp = new BasicEntity("vc_turret_wall_cannon_r", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }
//------Wall Buckshot Turret U
                else if (check.equals("vwbu")) {
                    BasicEntity temp = new BasicEntity("vc_turret_wall_buckshot_u", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Wall Buckshot Turret D
                else if (check.equals("vwbd")) {
                    BasicEntity temp = new BasicEntity("vc_turret_wall_buckshot_d", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Wall Buckshot Turret L
                else if (check.equals("vwbl")) {
                    BasicEntity temp = new BasicEntity("vc_turret_wall_buckshot_l", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Wall Buckshot Turret R
                else if (check.equals("vwbr")) {
                    BasicEntity temp = new BasicEntity("vc_turret_wall_buckshot_r", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Fixed Turret U
                else if (check.equals("vtfu")) {
                    // The fixed turret branches are listed u, d, r, l rather than u, d, l, r. This
                    // order has no effect, since each code matches exactly one branch.
                    BasicEntity temp = new BasicEntity("vc_turret_fixed_u", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Fixed Turret D
                else if (check.equals("vtfd")) {
                    BasicEntity temp = new BasicEntity("vc_turret_fixed_d", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Fixed Turret R
                else if (check.equals("vtfr")) {
                    BasicEntity temp = new BasicEntity("vc_turret_fixed_r", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Fixed Turret L
                else if (check.equals("vtfl")) {
                    BasicEntity temp = new BasicEntity("vc_turret_fixed_l", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Doodad - CALLIGULAN
                else if (check.equals("cal")) {
                    BasicEntity temp = new BasicEntity("doodad_calligulan", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //---------Doodad - PRAUGHT WRECKED
                else if (check.equals("wp1")) {
                    // "wp1" to "wp11" map their number straight onto the name suffix. "wp1" does
                    // not catch "wp10" or "wp11", because the whole string must match.
                    BasicEntity temp = new BasicEntity("doodad_wrecked_praught_1", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }
//---------Doodad - PRAUGHT WRECKED
                else if (check.equals("wp2")) {
                    BasicEntity temp = new BasicEntity("doodad_wrecked_praught_2", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }
//---------Doodad - PRAUGHT WRECKED
                else if (check.equals("wp3")) {
                    BasicEntity temp = new BasicEntity("doodad_wrecked_praught_3", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //---------Doodad - PRAUGHT WRECKED
                else if (check.equals("wp4")) {
                    BasicEntity temp = new BasicEntity("doodad_wrecked_praught_4", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //---------Doodad - PRAUGHT WRECKED
                else if (check.equals("wp5")) {
                    BasicEntity temp = new BasicEntity("doodad_wrecked_praught_5", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //---------Doodad - PRAUGHT WRECKED
                else if (check.equals("wp6")) {
                    BasicEntity temp = new BasicEntity("doodad_wrecked_praught_6", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //---------Doodad - PRAUGHT WRECKED
                else if (check.equals("wp7")) {
                    BasicEntity temp = new BasicEntity("doodad_wrecked_praught_7", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //---------Doodad - PRAUGHT WRECKED
                else if (check.equals("wp8")) {
                    BasicEntity temp = new BasicEntity("doodad_wrecked_praught_8", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //---------Doodad - PRAUGHT WRECKED
                else if (check.equals("wp9")) {
                    BasicEntity temp = new BasicEntity("doodad_wrecked_praught_9", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //---------Doodad - PRAUGHT WRECKED
                else if (check.equals("wp10")) {
                    BasicEntity temp = new BasicEntity("doodad_wrecked_praught_10", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //---------Doodad - PRAUGHT WRECKED
                else if (check.equals("wp11")) {
                    BasicEntity temp = new BasicEntity("doodad_wrecked_praught_11", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //--------Block for the player
                else if (check.equals("pxx")) {
                    BasicEntity temp = new BasicEntity("bg_blocks_player", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------Cloud Eater p1
                else if (check.equals("CE1")) {
                    // Upper-case "CE1" to "CE5" make cloud_eater_1 to _5. Lower-case "ce1" to
                    // "ce5", further down, make bg_cloudeater_1 to _5. Case alone separates the
                    // two groups.
                    BasicEntity temp = new BasicEntity("cloud_eater_1", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

//-------Cloud Eater p2
                else if (check.equals("CE2")) {
                    BasicEntity temp = new BasicEntity("cloud_eater_2", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

//-------Cloud Eater p3
                else if (check.equals("CE3")) {
                    BasicEntity temp = new BasicEntity("cloud_eater_3", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

//-------Cloud Eater p4
                else if (check.equals("CE4")) {
                    BasicEntity temp = new BasicEntity("cloud_eater_4", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

//-------Cloud Eater p5
                else if (check.equals("CE5")) {
                    BasicEntity temp = new BasicEntity("cloud_eater_5", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //--------------np1 np=nova pulse
                else if (check.equals("np1")) {
                    // np1 to np6 each place one separate rf_nova_pulse entity in their own cell.
                    BasicEntity temp = new BasicEntity("rf_nova_pulse_1", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }


                //--------------np2 np=nova pulse
                else if (check.equals("np2")) {
                    BasicEntity temp = new BasicEntity("rf_nova_pulse_2", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }
                //--------------np3 np=nova pulse
                else if (check.equals("np3")) {
                    BasicEntity temp = new BasicEntity("rf_nova_pulse_3", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }
                //--------------np4 np=nova pulse
                else if (check.equals("np4")) {
                    BasicEntity temp = new BasicEntity("rf_nova_pulse_4", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }
                //--------------np5 np=nova pulse
                else if (check.equals("np5")) {
                    BasicEntity temp = new BasicEntity("rf_nova_pulse_5", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }
                //--------------np6  np=nova pulse
                else if (check.equals("np6")) {
                    BasicEntity temp = new BasicEntity("rf_nova_pulse_6", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }
                //--------------vc fuel station
                else if (check.equals("vfs")) {
                    BasicEntity temp = new BasicEntity("bg_vc_fuel_station", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }
                //--------------Cloudeater Ship 1
                else if (check.equals("ce1")) {
                    // Lower-case code; see the upper-case "CE1" to "CE5" group above for the other
                    // entity family.
                    BasicEntity temp = new BasicEntity("bg_cloudeater_1", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //--------------Cloudeater Ship 2
                else if (check.equals("ce2")) {
                    BasicEntity temp = new BasicEntity("bg_cloudeater_2", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //--------------Cloudeater Ship 3
                else if (check.equals("ce3")) {
                    BasicEntity temp = new BasicEntity("bg_cloudeater_3", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //--------------Cloudeater Ship 4
                else if (check.equals("ce4")) {
                    BasicEntity temp = new BasicEntity("bg_cloudeater_4", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //--------------Cloudeater Ship 5
                else if (check.equals("ce5")) {
                    BasicEntity temp = new BasicEntity("bg_cloudeater_5", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //--------------MS Processing Plant
                else if (check.equals("spp")) {
                    BasicEntity temp = new BasicEntity("bg_ms_processing_plant", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------MS Large Silo 1
                else if (check.equals("ls1")) {
                    BasicEntity temp = new BasicEntity("bg_ms_large_silo_1", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------MS Large Silo 2
                else if (check.equals("ls2")) {
                    BasicEntity temp = new BasicEntity("bg_ms_large_silo_2", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------MS Large Silo 3
                else if (check.equals("ls3")) {
                    BasicEntity temp = new BasicEntity("bg_ms_large_silo_3", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------MS Large Silo 4
                else if (check.equals("ls4")) {
                    BasicEntity temp = new BasicEntity("bg_ms_large_silo_4", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------MS Small Silo 1
                else if (check.equals("ss1")) {
                    BasicEntity temp = new BasicEntity("bg_ms_small_silo_1", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------MS Small Silo 2
                else if (check.equals("ss2")) {
                    BasicEntity temp = new BasicEntity("bg_ms_small_silo_2", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------MS Small Silo 3
                else if (check.equals("ss3")) {
                    BasicEntity temp = new BasicEntity("bg_ms_small_silo_3", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------MS Small Silo 4
                else if (check.equals("ss4")) {
                    BasicEntity temp = new BasicEntity("bg_ms_small_silo_4", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------MS Small Silo 5
                else if (check.equals("ss5")) {
                    BasicEntity temp = new BasicEntity("bg_ms_small_silo_5", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------MS Small Silo 6
                else if (check.equals("ss6")) {
                    BasicEntity temp = new BasicEntity("bg_ms_small_silo_6", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------AR Grey Asteroid 1
                else if (check.equals("aa1")) {
                    BasicEntity temp = new BasicEntity("bg_ar_grey_ast_1", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------AR Grey Asteroid 2
                else if (check.equals("aa2")) {
                    BasicEntity temp = new BasicEntity("bg_ar_grey_ast_2", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------AR Grey Asteroid 3
                else if (check.equals("aa3")) {
                    BasicEntity temp = new BasicEntity("bg_ar_grey_ast_3", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------AR Grey Asteroid 4
                else if (check.equals("aa4")) {
                    BasicEntity temp = new BasicEntity("bg_ar_grey_ast_4", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------AR Grey Asteroid 5
                else if (check.equals("aa5")) {
                    BasicEntity temp = new BasicEntity("bg_ar_grey_ast_5", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------AR Grey Asteroid 6
                else if (check.equals("aa6")) {
                    BasicEntity temp = new BasicEntity("bg_ar_grey_ast_6", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------AR Grey Asteroid 7
                else if (check.equals("aa7")) {
                    BasicEntity temp = new BasicEntity("bg_ar_grey_ast_7", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------AR Grey Asteroid 8
                else if (check.equals("aa8")) {
                    BasicEntity temp = new BasicEntity("bg_ar_grey_ast_8", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //---------------AR ASTEROID CITY
                else if (check.equals("agc")) {
                    BasicEntity temp = new BasicEntity("bg_ar_asteroidcity", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //---------------AR Asteroid Spherical Village
                else if (check.equals("asv")) {
                    BasicEntity temp = new BasicEntity("bg_ar_spherical_village", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //---------------AR Asteroid Templetown
                else if (check.equals("att")) {
                    BasicEntity temp = new BasicEntity("bg_ar_templetown", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //---------------AR Asteroid Tower/Fortress
                else if (check.equals("atf")) {
                    BasicEntity temp = new BasicEntity("bg_ar_tower_fortress", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //---------------AR Asteroid MoldFarm
                else if (check.equals("amf")) {
                    BasicEntity temp = new BasicEntity("bg_ar_moldfarm", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }


                //---------------AR Asteroid ldock
                else if (check.equals("asd")) {
                    BasicEntity temp = new BasicEntity("bg_ar_ldock", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------GY garbage
                else if (check.equals("gg1")) {
                    BasicEntity temp = new BasicEntity("bg_gy_garbage_1", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------GY garbage 2
                else if (check.equals("gg2")) {
                    BasicEntity temp = new BasicEntity("bg_gy_garbage_2", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------GY garbage 3
                else if (check.equals("gg3")) {
                    BasicEntity temp = new BasicEntity("bg_gy_garbage_3", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------GY garbage 4
                else if (check.equals("gg4")) {
                    BasicEntity temp = new BasicEntity("bg_gy_garbage_4", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------GY garbage 5
                else if (check.equals("gg5")) {
                    BasicEntity temp = new BasicEntity("bg_gy_garbage_5", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------GY garbage 6
                else if (check.equals("gg6")) {
                    BasicEntity temp = new BasicEntity("bg_gy_garbage_6", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------GY garbage 7
                else if (check.equals("gg7")) {
                    BasicEntity temp = new BasicEntity("bg_gy_garbage_7", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------GY Knifeship 1
                else if (check.equals("gk1")) {
                    BasicEntity temp = new BasicEntity("bg_gy_knifeship_1", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------GY Knifeship 2
                else if (check.equals("gk2")) {
                    BasicEntity temp = new BasicEntity("bg_gy_knifeship_2", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------GY Brockship 1
                else if (check.equals("gb1")) {
                    BasicEntity temp = new BasicEntity("bg_gy_brockship_1", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------GY Brockship 2
                else if (check.equals("gb2")) {
                    BasicEntity temp = new BasicEntity("bg_gy_brockship_2", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------GY Brockship 3
                else if (check.equals("gb3")) {
                    BasicEntity temp = new BasicEntity("bg_gy_brockship_3", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------GY Sungod
                else if (check.equals("gsg")) {
                    BasicEntity temp = new BasicEntity("bg_gy_sungod", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------GY Brock Sungod
                else if (check.equals("gbs")) {
                    BasicEntity temp = new BasicEntity("bg_gy_brock_sungod", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }
                //--------------PG circlecity
                else if (check.equals("pcc")) {
                    BasicEntity temp = new BasicEntity("bg_pg_circlecity", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------PG Tiltedcircle City
                else if (check.equals("ptc")) {
                    BasicEntity temp = new BasicEntity("bg_pg_tiltedcirclecity", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------PG Sideways Circle City
                else if (check.equals("psc")) {
                    BasicEntity temp = new BasicEntity("bg_pg_sidewayscirclecity", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------PG Docks 1
                else if (check.equals("pd1")) {
                    BasicEntity temp = new BasicEntity("bg_pg_docks_1", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------PG Docks 2
                else if (check.equals("pd2")) {
                    BasicEntity temp = new BasicEntity("bg_pg_docks_2", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------PG Docks 3
                else if (check.equals("pd3")) {
                    BasicEntity temp = new BasicEntity("bg_pg_docks_3", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------PG Forts 1
                else if (check.equals("pf1")) {
                    BasicEntity temp = new BasicEntity("bg_pg_forts_1", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------PG Forts 2
                else if (check.equals("pf2")) {
                    BasicEntity temp = new BasicEntity("bg_pg_forts_2", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------PG Forts 3
                else if (check.equals("pf3")) {
                    BasicEntity temp = new BasicEntity("bg_pg_forts_3", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------PG Forts 4
                else if (check.equals("pf4")) {
                    BasicEntity temp = new BasicEntity("bg_pg_forts_4", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------PG Wall city
                else if (check.equals("pwc")) {
                    // In the pw codes a lower-case last letter gives the upright piece and an
                    // upper-case one gives the tilted piece: pwc/pwC, pwg/pwG, pwv/pwV, pws/pwS
                    // and pwt/pwT.
                    BasicEntity temp = new BasicEntity("bg_pg_wall_city", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

//-----------------PG Tilted Wall city
                else if (check.equals("pwC")) {
                    BasicEntity temp = new BasicEntity("bg_pg_wall_city_tilted", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------PG Wall Garden
                else if (check.equals("pwg")) {
                    BasicEntity temp = new BasicEntity("bg_pg_wall_garden", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------PG Wall Garden Tilted
                else if (check.equals("pwG")) {
                    BasicEntity temp = new BasicEntity("bg_pg_wall_garden_tilted", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------------PG WALL GOV
                else if (check.equals("pwv")) {
                    BasicEntity temp = new BasicEntity("bg_pg_wall_gov", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

//-----------------------PG WALL GOV TILTED
                else if (check.equals("pwV")) {
                    BasicEntity temp = new BasicEntity("bg_pg_wall_gov_tilted", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------------PG WALL SMALL
                else if (check.equals("pws")) {
                    BasicEntity temp = new BasicEntity("bg_pg_wall_small", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

//-----------------------PG WALL SMALL TILTED
                else if (check.equals("pwS")) {
                    BasicEntity temp = new BasicEntity("bg_pg_wall_small_tilted", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------------PG WALL TEMPLE
                else if (check.equals("pwt")) {
                    BasicEntity temp = new BasicEntity("bg_pg_wall_temple", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

//-----------------------PG WALL TEMPLE TILTED
                else if (check.equals("pwT")) {
                    BasicEntity temp = new BasicEntity("bg_pg_wall_temple_tilted", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //----------------VC PROCESSING PLANT
                else if (check.equals("svp")) {
                    // "svp" alone makes this background entity. The spawner codes "svp1" and
                    // "svp2" above share its first three letters but never match here.
                    BasicEntity temp = new BasicEntity("bg_vc_processing_plant", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //----------------------VC PROCESSING PLANT PIECE 1
                else if (check.equals("sd1")) {
                    BasicEntity temp = new BasicEntity("bg_vc_processing_plant_piece_1", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //----------------------VC PROCESSING PLANT PIECE 2
                else if (check.equals("sd2")) {
                    BasicEntity temp = new BasicEntity("bg_vc_processing_plant_piece_2", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------SN ASTEROID 1
                else if (check.equals("sa1")) {
                    BasicEntity temp = new BasicEntity("bg_sn_ast_1", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------SN ASTEROID 2
                else if (check.equals("sa2")) {
                    BasicEntity temp = new BasicEntity("bg_sn_ast_2", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------SN ASTEROID 3
                else if (check.equals("sa3")) {
                    BasicEntity temp = new BasicEntity("bg_sn_ast_3", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }
                //-------------SN ASTEROID 4
                else if (check.equals("sa4")) {
                    BasicEntity temp = new BasicEntity("bg_sn_ast_4", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------SN ASTEROID 5
                else if (check.equals("sa5")) {
                    BasicEntity temp = new BasicEntity("bg_sn_ast_5", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------SN ASTEROID 6
                else if (check.equals("sa6")) {
                    BasicEntity temp = new BasicEntity("bg_sn_ast_6", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------SN ASTEROID 7
                else if (check.equals("sa7")) {
                    BasicEntity temp = new BasicEntity("bg_sn_ast_7", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------SN ASTEROID 8
                else if (check.equals("sa8")) {
                    BasicEntity temp = new BasicEntity("bg_sn_ast_8", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------SN ASTEROID 9
                else if (check.equals("sa9")) {
                    BasicEntity temp = new BasicEntity("bg_sn_ast_9", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------SN HOME 1
                else if (check.equals("sh1")) {
                    BasicEntity temp = new BasicEntity("bg_sn_home_1", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------SN HOME 2
                else if (check.equals("sh2")) {
                    BasicEntity temp = new BasicEntity("bg_sn_home_2", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------SN HOME 3
                else if (check.equals("sh3")) {
                    BasicEntity temp = new BasicEntity("bg_sn_home_3", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------SN HOME 4
                else if (check.equals("sh4")) {
                    BasicEntity temp = new BasicEntity("bg_sn_home_4", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //---------------TOWER
                else if (check.equals("st1")) {
                    BasicEntity temp = new BasicEntity("bg_sn_tower", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------RF Mine
                else if (check.equals("rmi")) {
                    // Places a single mine at Point(0, 0), unlike "rf1m", which puts its single
                    // mine at (40, 40).
                    BasicEntity temp = new BasicEntity("mine_rf", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //****************************************************END CHECK**************************************************************
            }
        }
    }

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
				playerHardpointsCooldowns.add(CANNON_COOLDOWN_RATE*hardpointRating + 550*(hardpointRating - 1));
			
			else if(newHardpointType.contains("buckshot"))
				playerHardpointsCooldowns.add(BUCKSHOT_COOLDOWN_RATE*hardpointRating + 90*(hardpointRating - 1));
			
			else if(newHardpointType.contains("sniper"))
				playerHardpointsCooldowns.add(SNIPER_COOLDOWN_RATE);
			
			else if(newHardpointType.contains("ion_missile"))
				playerHardpointsCooldowns.add(ION_MISSILE_COOLDOWN_RATE);

			else if(newHardpointType.contains("homing_missile"))
				playerHardpointsCooldowns.add(HOMING_MISSILE_COOLDOWN_RATE);
			
			else if(newHardpointType.contains("cluster_missile"))
				playerHardpointsCooldowns.add(CLUSTER_MISSILE_COOLDOWN_RATE);
			
			else if(newHardpointType.contains("bomb"))
				playerHardpointsCooldowns.add(BOMB_COOLDOWN_RATE);
			
			else if(newHardpointType.contains("side_thruster"))
				playerHardpointsCooldowns.add(SIDE_THRUSTER_COOLDOWN_RATE);
			
			else if(newHardpointType.contains("mine"))
			{
				// Each mine hardpoint adds 3 to the mine cap, so the cap grows with the number of
				// mine slots.
				playerHardpointsCooldowns.add(MINE_COOLDOWN_RATE);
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
		
		dpiScale = gameContext.getApplicationContext().getResources().getDisplayMetrics().densityDpi/DisplayMetrics.DENSITY_DEFAULT;
		gameScreen = getWindowManager().getDefaultDisplay();
		
		// Display.getSize only exists from API 13; older devices use the older width and height
		// getters. That is why onCreate carries SuppressLint("NewApi").
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
		{
			Point screenSize = new Point();
			gameScreen.getSize(screenSize);

			screenWidth = screenSize.x;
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
				// playerHasDied and atDeathScreen are cleared by initializeGame on the game thread
				// with the new player, so the old dead player is not counted or shown again.
				map.clearBitmapCache();
				resetMissionBooleans();
				
				initializing = true;
				playerLoses = false;

				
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
				if(player.getThrustActive() && thrustShutdownTimer.getElapsed(map.getGameTicks()) > PLAYER_SHIP_THRUST_TIME) {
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
								startScreenShake(SCREEN_SHAKE_FIRING_WEAPONS, SCREEN_SHAKE_MAG_FIRING_WEAPONS);
								return false;
							}

							touchedWeapon = check_PR_Procyon_HardpointsForFiring(entityType);
							if(touchedWeapon) {
								lastTouchFiredWeapons = true;
								startScreenShake(SCREEN_SHAKE_FIRING_WEAPONS, SCREEN_SHAKE_MAG_FIRING_WEAPONS);
								return false;
							}

							touchedWeapon = check_PR_Ross_HardpointsForFiring(entityType);
							if(touchedWeapon) {
								lastTouchFiredWeapons = true;
								startScreenShake(SCREEN_SHAKE_FIRING_WEAPONS, SCREEN_SHAKE_MAG_FIRING_WEAPONS);
								return false;
							}

							touchedWeapon = check_PR_Shoemaker_HardpointsForFiring(entityType);
							if(touchedWeapon) {
								lastTouchFiredWeapons = true;
								startScreenShake(SCREEN_SHAKE_FIRING_WEAPONS, SCREEN_SHAKE_MAG_FIRING_WEAPONS);
								return false;
							}

							touchedWeapon = check_PR_Nova_HardpointsForFiring(entityType);
							if(touchedWeapon) {
								lastTouchFiredWeapons = true;
								startScreenShake(SCREEN_SHAKE_FIRING_WEAPONS, SCREEN_SHAKE_MAG_FIRING_WEAPONS);
								return false;
							}
							touchedWeapon = check_PR_Yidilzi_HardpointsForFiring(entityType);
							if(touchedWeapon) {
								lastTouchFiredWeapons = true;
								startScreenShake(SCREEN_SHAKE_FIRING_WEAPONS, SCREEN_SHAKE_MAG_FIRING_WEAPONS);
								return false;
							}

							touchedWeapon = check_VC_Harrasser_HardpointsForFiring(entityType);
							if(touchedWeapon) {
								lastTouchFiredWeapons = true;
								startScreenShake(SCREEN_SHAKE_FIRING_WEAPONS, SCREEN_SHAKE_MAG_FIRING_WEAPONS);
								return false;
							}
							touchedWeapon = check_VC_Guard_HardpointsForFiring(entityType);
							if(touchedWeapon) {
								lastTouchFiredWeapons = true;
								startScreenShake(SCREEN_SHAKE_FIRING_WEAPONS, SCREEN_SHAKE_MAG_FIRING_WEAPONS);
								return false;
							}
							touchedWeapon = check_VC_Cruiser_HardpointsForFiring(entityType);
							if(touchedWeapon) {
								lastTouchFiredWeapons = true;
								startScreenShake(SCREEN_SHAKE_FIRING_WEAPONS, SCREEN_SHAKE_MAG_FIRING_WEAPONS);
								return false;
							}
							touchedWeapon = check_SV_Seeker_HardpointsForFiring(entityType);
							if(touchedWeapon) {
								lastTouchFiredWeapons = true;
								startScreenShake(SCREEN_SHAKE_FIRING_WEAPONS, SCREEN_SHAKE_MAG_FIRING_WEAPONS);
								return false;
							}
							touchedWeapon = check_SV_Stinger_HardpointsForFiring(entityType);
							if(touchedWeapon) {
								lastTouchFiredWeapons = true;
								startScreenShake(SCREEN_SHAKE_FIRING_WEAPONS, SCREEN_SHAKE_MAG_FIRING_WEAPONS);
								return false;
							}
							touchedWeapon = check_SV_Scavenger_HardpointsForFiring(entityType);
							if(touchedWeapon) {
								lastTouchFiredWeapons = true;
								startScreenShake(SCREEN_SHAKE_FIRING_WEAPONS, SCREEN_SHAKE_MAG_FIRING_WEAPONS);
								return false;
							}
							touchedWeapon = check_SV_Cruiser_HardpointsForFiring(entityType);
							if(touchedWeapon) {
								lastTouchFiredWeapons = true;
								startScreenShake(SCREEN_SHAKE_FIRING_WEAPONS, SCREEN_SHAKE_MAG_FIRING_WEAPONS);
								return false;
							}
							touchedWeapon = check_RF_Decree_HardpointsForFiring(entityType);
							if(touchedWeapon) {
								lastTouchFiredWeapons = true;
								startScreenShake(SCREEN_SHAKE_FIRING_WEAPONS, SCREEN_SHAKE_MAG_FIRING_WEAPONS);
								return false;
							}
							touchedWeapon = check_RF_Hammer_HardpointsForFiring(entityType);
							if(touchedWeapon) {
								lastTouchFiredWeapons = true;
								startScreenShake(SCREEN_SHAKE_FIRING_WEAPONS, SCREEN_SHAKE_MAG_FIRING_WEAPONS);
								return false;
							}
							touchedWeapon = check_RF_Phantom_HardpointsForFiring(entityType);
							if(touchedWeapon) {
								lastTouchFiredWeapons = true;
								startScreenShake(SCREEN_SHAKE_FIRING_WEAPONS, SCREEN_SHAKE_MAG_FIRING_WEAPONS);
								return false;
							}
							touchedWeapon = check_Confidence_HardpointsForFiring(entityType);
							if(touchedWeapon) {
								lastTouchFiredWeapons = true;
								startScreenShake(SCREEN_SHAKE_FIRING_WEAPONS, SCREEN_SHAKE_MAG_FIRING_WEAPONS);
								return false;
							}
							touchedWeapon = check_Selfish_Sister_HardpointsForFiring(entityType);
							if(touchedWeapon) {
								lastTouchFiredWeapons = true;
								startScreenShake(SCREEN_SHAKE_FIRING_WEAPONS, SCREEN_SHAKE_MAG_FIRING_WEAPONS);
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
			volume = .75f - stereoFactor.rollTotal()/100f;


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
			volume = 1f - stereoFactor.rollTotal()/100f;


			soundPool.play(sound_cannon_id, 1.1f, 1.1f, 1, 0, volume);
		} else
			Log.d("SOUND:", "sound_cannon not loaded");


	}

	public void playClusterMissileSound() {

		if(sound_cluster_missile_loaded && audioOn) {
			float volume;

			DiceRoller stereoFactor = new DiceRoller(1, 50);
			volume = 1f - stereoFactor.rollTotal()/100f;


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
			volume = .75f - explosiontypePRNG.rollTotal()/100f;
			pitch = explosiontypePRNG.rollTotal()/100f;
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
			volume = 1f - stereoFactor.rollTotal()/100f;


			soundPool.play(sound_homing_missile_id, 1.1f, 1.1f, 1, 0, volume);
		} else
			Log.d("SOUND:", "sound_homing_missile not loaded");


	}
	
    /**
     * Plays at a random lower pitch so repeated explosions vary. For example, a roll of 20 gives a
     * rate of 1 - 20/100 = 0.8. A roll between 1 and 50 gives a rate between 0.99 and 0.5, and
     * SoundPool accepts rates from 0.5 to 2.0.
     */
    public void playShotExplosionSound() {
		if (sound_shot_explosion_loaded && audioOn == true) {								    
		    DiceRoller diceRoller = new DiceRoller(1, 50);
		    int roll = diceRoller.rollTotal();
		    float pitch = 1f - ((float)roll/100);
		    soundPool.play(sound_shot_explosion_id, 1.1f, 1.1f, 1, 0, pitch);
			} else {
			Log.d("SOUND:","sound_shot_explosion not loaded");
			}
	}
    
    public void playSniperSound() {
		if (sound_sniper_loaded && audioOn == true) {								    
		    DiceRoller diceRoller = new DiceRoller(1, 50);
		    int roll = diceRoller.rollTotal();
		    float pitch = 1f - ((float)roll/100);
		    soundPool.play(sound_sniper_id, 1.1f, 1.1f, 1, 0, pitch);
		} else { Log.d("SOUND:","sound_sniper not loaded"); }
	}
	
	public void resetMissionBooleans() {
	}

	public boolean playerEnteredTriggerArea() {
		
		// -----------------------------------------------------------------------
		// playerEnteredTriggerArea
		// Queries whether the player's current grid square contains a trigger area
		// -----------------------------------------------------------------------
		
		int playerGridLocationX = this.player.getGridX();
		int playerGridLocationY = this.player.getGridY();
		return map.getGridSquare(playerGridLocationX,playerGridLocationY).containsTriggerArea();
		
	}
	
public void specialCheckConditions() {

	// Hook for runtime checks; does nothing here.
	
}
	
	/**
	 * While unlockCheatEnabled is set, every open or close of the map calls all three unlock
	 * methods first. mapTimer is stamped on every toggle, open or close.
	 */
	public void toggleMap() {
			
			if (unlockCheatEnabled == true) {
				unlockAllMissions();
				unlockAllShips();
				unlockAllWeapons();
			}

			if (mapIsOpen == false) {
				mapIsOpen = true;
			}
			else if (mapIsOpen == true) {
			mapIsOpen = false;
			}
			
		mapTimer.storeTime();
	}	

	public void run() {

		
	}
	
	public void setCameraEntity(BasicEntity basicentityThatIsCamera) {
		camera = basicentityThatIsCamera;
	}
	
	public void setDrawColor(int colour) {
		color = colour;
	}
	
	public void setNextMission(String missionId) {
		
    	// Written to its own preferences file under the same key. commit writes synchronously, so
    	// the value is on disk before the method returns.
    	SharedPreferences preferences = getSharedPreferences("lastSelectedMission", Activity.MODE_PRIVATE);
    	SharedPreferences.Editor ed = preferences.edit();
    	ed.putString("lastSelectedMission", missionId);
    	ed.commit();
		
	}
	
	public void setNextWave(String wave) {

    	// The wave is stored per ship: the preferences file is named after playershipType, which
    	// must be set before this is called.
    	SharedPreferences preferences = getSharedPreferences(playershipType, Activity.MODE_PRIVATE);
    	SharedPreferences.Editor ed = preferences.edit();
    	ed.putString("lastSelectedWave", wave);
    	ed.commit();
		
	}
	
	public void showDeathScreen() {

		// The ViewFlipper is a view and may only be changed on the UI thread. playerHasDied stays
		// set until retry starts a new life, so the same death is not counted again.
		this.runOnUiThread(new Runnable() {
			   public void run() {
					vf.showPrevious();
					
			   }
			}); 
	}
	
    public void startScreenShake(int duration, int magnitude) {

    	// A shake that is already running is only replaced by a longer or stronger one. Both
    	// values are then overwritten, so a longer but weaker shake lowers the magnitude. The
    	// start is stamped in map game ticks, not gameCounter.
    	if (screenShaking == false 
    			|| duration > screenShakeDuration 
    			|| magnitude > screenShakeMagnitude) {
    		screenShakeTimer.storeTime(map.getGameTicks());
    		screenShaking = true;
    		screenShakeDuration = duration;
    		screenShakeMagnitude = magnitude;
    	}
    		
    }
	
	public void unlockHardpoint(String weaponName) {
		
		SharedPreferences hardpointPrefs = getSharedPreferences("hardpoints", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = hardpointPrefs.edit();
		ed.putBoolean(weaponName, true);
		ed.commit();			
	}
	
	public void unlockMission(String missionId) {
		
		SharedPreferences unlockedMissions = getSharedPreferences("missions", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = unlockedMissions.edit();
		ed.putBoolean(missionId, true);
		ed.commit();		
			
	}
	
	public void unlockShip(String shipName) {
		
		SharedPreferences shipUnlockPrefs = getSharedPreferences("ships", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = shipUnlockPrefs.edit();
		ed.putBoolean(shipName, true);
		ed.commit();	
		
	}
	
	public void unlockWaveMission(String waveId) {

		// The wave is marked unlocked twice: in the ship's own file, and in the shared "missions"
		// file that unlockMission also writes to.
		SharedPreferences theseUnlockedWaves = getSharedPreferences(this.playershipType, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = theseUnlockedWaves.edit();
		ed.putBoolean(waveId, true);
		ed.commit();
		
		SharedPreferences thisUnlockedWaveWithRightProperty = getSharedPreferences("missions", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed2 = thisUnlockedWaveWithRightProperty.edit();
		ed2.putBoolean(waveId, true);
		ed2.commit();
		
	}
	
	public void victoryLastSplash(String theSplashText) {

		// Building an Intent object from the activity's action name
		Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.VICTORYLASTACTIVITY");

		// Adding some data
		intent.putExtra("splashTitleText", "<b><u>VICTORY!</u></b>");
		intent.putExtra("splashText", theSplashText);
		
		// Starting the new activity
		startActivity(intent);
	}
	
	public void victorySplash(String theSplashText) {

		// Building an Intent object from the activity's action name
		Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.VICTORYACTIVITY");

		// Adding some data
		intent.putExtra("splashTitleText", "<b><u>VICTORY!</u></b>");
		intent.putExtra("splashText", theSplashText);
		
		// Starting the new activity
		startActivity(intent);
		
	}
	
	public class GameSurface extends SurfaceView implements Runnable {
		/**
		 * Runs against the outer activity: it keeps the screen on for its window and stores this
		 * surface's holder in the activity's holder field.
		 */
		public GameSurface(Context c) {
			super(c);
			GameCore.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			holder = getHolder();
		}

		/**
		 * Each of these methods acts only when playershipType matches its ship. It expects
		 * playerHardpoints and playerHardpointsCooldowns to hold at least as many entries as the
		 * hardpoints it checks; fewer throws IndexOutOfBoundsException. The button sprite is a
		 * slot prefix plus the weapon name at the same index.
		 */
		private void Reset_HardpointCooldowns_Confidence() {
			
			if (playershipType.equals("confidence")) {
				
				if (hardpoint1_readyToFire == false  && !cinematicModeEnabled) {
					// Strictly greater: with a cooldown of 30, the hardpoint becomes ready at 31
					// elapsed ticks, not 30.
					if (hardpoint1_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(0)) {
						hardpoint1_readyToFire = true;
						hardpointButton1.setSpritesheet("ui_ship_hardpoint_left_" + playerHardpoints.get(0));							
					}
				} else if (cinematicModeEnabled && changedHardpointSprites == false) {
					changedHardpointSprites = true;
					hardpoint1_readyToFire = true;
					hardpointButton1.setSpritesheet("ui_ship_hardpoint_left_" + playerHardpoints.get(0));	
				}
				
				if (hardpoint2_readyToFire == false && !cinematicModeEnabled) {
					if(hardpoint2_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(1)) {
						hardpoint2_readyToFire = true;
						hardpointButton2.setSpritesheet("ui_ship_hardpoint_right_" + playerHardpoints.get(1));
					}				
				} else if (cinematicModeEnabled && changedHardpointSprites == false) {
					changedHardpointSprites = true;
					hardpoint2_readyToFire = true;
					hardpointButton2.setSpritesheet("ui_ship_hardpoint_right_" + playerHardpoints.get(1));
				}
				
				if (hardpoint3_readyToFire == false && !cinematicModeEnabled) {
					if(hardpoint3_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(2)) {
						hardpoint3_readyToFire = true;
						// This ship's third and fourth slots use the dr and dl prefixes, unlike
						// pr_frigate, which uses right and left.
						hardpointButton3.setSpritesheet("ui_ship_hardpoint_dr_" + playerHardpoints.get(2));
					}				
				} else if (cinematicModeEnabled && changedHardpointSprites == false) {
					changedHardpointSprites = true;
					hardpoint3_readyToFire = true;
					hardpointButton3.setSpritesheet("ui_ship_hardpoint_dr_" + playerHardpoints.get(2));
				}
				
				if (hardpoint4_readyToFire == false && !cinematicModeEnabled) {
					if(hardpoint4_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(3)) {
						hardpoint4_readyToFire = true;
						hardpointButton4.setSpritesheet("ui_ship_hardpoint_dl_" + playerHardpoints.get(3));
					}				
				} else if (cinematicModeEnabled && changedHardpointSprites == false) {
					changedHardpointSprites = true;
					hardpoint4_readyToFire = true;
					hardpointButton4.setSpritesheet("ui_ship_hardpoint_dl_" + playerHardpoints.get(3));
				}
				
			}						
		}
		
		/**
		 * Same pattern as the confidence ship, with four hardpoints. Only the sprite prefixes
		 * differ.
		 */
		private void Reset_HardpointCooldowns_PR_Frigate() {

			if (playershipType.equals("pr_frigate")) {
				
				if (hardpoint1_readyToFire == false  && !cinematicModeEnabled) {
					if (hardpoint1_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(0)) {
						hardpoint1_readyToFire = true;
						hardpointButton1.setSpritesheet("ui_ship_hardpoint_left_" + playerHardpoints.get(0));							
					}
				} else if (cinematicModeEnabled && changedHardpointSprites == false) {
					changedHardpointSprites = true;
					hardpoint1_readyToFire = true;
					hardpointButton1.setSpritesheet("ui_ship_hardpoint_left_" + playerHardpoints.get(0));	
				}
				
				if (hardpoint2_readyToFire == false && !cinematicModeEnabled) {
					if(hardpoint2_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(1)) {
						hardpoint2_readyToFire = true;
						hardpointButton2.setSpritesheet("ui_ship_hardpoint_right_" + playerHardpoints.get(1));
					}				
				} else if (cinematicModeEnabled && changedHardpointSprites == false) {
					changedHardpointSprites = true;
					hardpoint2_readyToFire = true;
					hardpointButton2.setSpritesheet("ui_ship_hardpoint_right_" + playerHardpoints.get(1));
				}
				
				if (hardpoint3_readyToFire == false && !cinematicModeEnabled) {
					if(hardpoint3_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(2)) {
						hardpoint3_readyToFire = true;
						hardpointButton3.setSpritesheet("ui_ship_hardpoint_right_" + playerHardpoints.get(2));
					}				
				} else if (cinematicModeEnabled && changedHardpointSprites == false) {
					changedHardpointSprites = true;
					hardpoint3_readyToFire = true;
					hardpointButton3.setSpritesheet("ui_ship_hardpoint_right_" + playerHardpoints.get(2));
				}
				
				if (hardpoint4_readyToFire == false && !cinematicModeEnabled) {
					if(hardpoint4_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(3)) {
						hardpoint4_readyToFire = true;
						hardpointButton4.setSpritesheet("ui_ship_hardpoint_left_" + playerHardpoints.get(3));
					}				
				} else if (cinematicModeEnabled && changedHardpointSprites == false) {
					changedHardpointSprites = true;
					hardpoint4_readyToFire = true;
					hardpointButton4.setSpritesheet("ui_ship_hardpoint_left_" + playerHardpoints.get(3));
				}
				
			}						
		}

		/**
		 * Checks all six hardpoints, so both lists need six entries.
		 */
		private void Reset_HardpointCooldowns_PR_Nova() {
		
			if (playershipType.equals("pr_nova")) {
				
				if (hardpoint1_readyToFire == false  && !cinematicModeEnabled) {
					if (hardpoint1_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(0)) {
						hardpoint1_readyToFire = true;
						hardpointButton1.setSpritesheet("ui_ship_hardpoint_ul_" + playerHardpoints.get(0));							
					}
				} else if (cinematicModeEnabled && changedHardpointSprites == false) {
					changedHardpointSprites = true;
					hardpoint1_readyToFire = true;
					hardpointButton1.setSpritesheet("ui_ship_hardpoint_ul_" + playerHardpoints.get(0));	
				}
				
				if (hardpoint2_readyToFire == false && !cinematicModeEnabled) {
					if(hardpoint2_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(1)) {
						hardpoint2_readyToFire = true;
						hardpointButton2.setSpritesheet("ui_ship_hardpoint_ur_" + playerHardpoints.get(1));
					}				
				} else if (cinematicModeEnabled && changedHardpointSprites == false) {
					changedHardpointSprites = true;
					hardpoint2_readyToFire = true;
					hardpointButton2.setSpritesheet("ui_ship_hardpoint_ur_" + playerHardpoints.get(1));
				}

				if (hardpoint3_readyToFire == false && !cinematicModeEnabled) {
					if(hardpoint3_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(2)) {
						hardpoint3_readyToFire = true;
						hardpointButton3.setSpritesheet("ui_ship_hardpoint_right_" + playerHardpoints.get(2));
					}				
				} else if (cinematicModeEnabled && changedHardpointSprites == false) {
					changedHardpointSprites = true;
					hardpoint3_readyToFire = true;
					hardpointButton3.setSpritesheet("ui_ship_hardpoint_right_" + playerHardpoints.get(2));
				}

				if (hardpoint4_readyToFire == false && !cinematicModeEnabled) {
					if(hardpoint4_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(3)) {
						hardpoint4_readyToFire = true;
						hardpointButton4.setSpritesheet("ui_ship_hardpoint_dr_" + playerHardpoints.get(3));
					}				
				} else if (cinematicModeEnabled && changedHardpointSprites == false) {
					changedHardpointSprites = true;
					hardpoint4_readyToFire = true;
					hardpointButton4.setSpritesheet("ui_ship_hardpoint_dr_" + playerHardpoints.get(3));
				}

				if (hardpoint5_readyToFire == false && !cinematicModeEnabled) {
					if(hardpoint5_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(4)) {
						hardpoint5_readyToFire = true;
						hardpointButton5.setSpritesheet("ui_ship_hardpoint_dl_" + playerHardpoints.get(4));
					}				
				} else if (cinematicModeEnabled && changedHardpointSprites == false) {
					changedHardpointSprites = true;
					hardpoint5_readyToFire = true;
					hardpointButton5.setSpritesheet("ui_ship_hardpoint_dl_" + playerHardpoints.get(4));
				}

				if (hardpoint6_readyToFire == false && !cinematicModeEnabled) {
					if(hardpoint6_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(5)) {
						hardpoint6_readyToFire = true;
						hardpointButton6.setSpritesheet("ui_ship_hardpoint_left_" + playerHardpoints.get(5));
					}				
				} else if (cinematicModeEnabled && changedHardpointSprites == false) {
					changedHardpointSprites = true;
					hardpoint6_readyToFire = true;
					hardpointButton6.setSpritesheet("ui_ship_hardpoint_left_" + playerHardpoints.get(5));
				}

			}								
		}

		/**
		 * Checks only two hardpoints. Ready flags for slots 3 to 6 are not touched here.
		 */
		private void Reset_HardpointCooldowns_PR_Procyon() {
		
			if (playershipType.equals("pr_procyon")) {
				
				if (hardpoint1_readyToFire == false  && !cinematicModeEnabled) {
					if (hardpoint1_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(0)) {
						hardpoint1_readyToFire = true;
						hardpointButton1.setSpritesheet("ui_ship_hardpoint_left_" + playerHardpoints.get(0));							
					}
				} else if (cinematicModeEnabled && changedHardpointSprites == false) {
					changedHardpointSprites = true;
					hardpoint1_readyToFire = true;
					hardpointButton1.setSpritesheet("ui_ship_hardpoint_left_" + playerHardpoints.get(0));	
				}
				
				if (hardpoint2_readyToFire == false && !cinematicModeEnabled) {
					if(hardpoint2_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(1)) {
						hardpoint2_readyToFire = true;
						hardpointButton2.setSpritesheet("ui_ship_hardpoint_right_" + playerHardpoints.get(1));
					}				
				} else if (cinematicModeEnabled && changedHardpointSprites == false) {
					changedHardpointSprites = true;
					hardpoint2_readyToFire = true;
					hardpointButton2.setSpritesheet("ui_ship_hardpoint_right_" + playerHardpoints.get(1));
				}
				
			}								
		}


        /**
         * Acts only when playershipType is "pr_ross"; a null playershipType throws
         * NullPointerException. Uses slots 1 to 3 (left, right, rear), so both hardpoint lists
         * need at least 3 entries.
         */
        private void Reset_HardpointCooldowns_PR_Ross()
        {
            // For any other ship type the method returns without changing state.
            if (playershipType.equals("pr_ross")) {

                // Check left hardpoint
                if (hardpoint1_readyToFire || cinematicModeEnabled) {

                    // Reached when the slot is ready or cinematic mode is on. With cinematic mode
                    // off, a ready slot does nothing here, so its sprite is set only once, on the
                    // not-ready to ready transition below.
                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint1_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton1.setSpritesheet("ui_ship_hardpoint_left_" + playerHardpoints.get(0));
                    }
                } else {
		    // Holds the value returned by getElapsed, not gameCounter itself.
		    long temp_gameCounter = hardpoint1_cooldown.getElapsed(gameCounter);
		    // Slot 1 reads index 0 of both lists; the index is always one less than the slot
		    // number.
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(0);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        // The test is strict: with a cooldown of 30, an elapsed value of 30 leaves
                        // the slot waiting and 31 makes it ready. The button then gets the enabled
                        // sprite, for example entry "x" gives "ui_ship_hardpoint_left_x".
                        hardpoint1_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton1.setSpritesheet("ui_ship_hardpoint_left_" + playerHardpoints.get(0));
                    }
                }

                // Second hardpoint

                // Check right hardpoint
                if (hardpoint2_readyToFire || cinematicModeEnabled) {

                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint2_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton2.setSpritesheet("ui_ship_hardpoint_right_" + playerHardpoints.get(1));
                    }
                } else {
		    // Slot 2 reads index 1 of both lists.
		    long temp_gameCounter = hardpoint2_cooldown.getElapsed(gameCounter);
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(1);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        // For pr_ross, slot 2 uses the "right" sprite position.
                        hardpoint2_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton2.setSpritesheet("ui_ship_hardpoint_right_" + playerHardpoints.get(1));
                    }
                }

                // Third hardpoint

                // Check rear hardpoint
                if (hardpoint3_readyToFire || cinematicModeEnabled) {

                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint3_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton3.setSpritesheet("ui_ship_hardpoint_rear_" + playerHardpoints.get(2));
                    }
                } else {
		    // Slot 3 reads index 2 of both lists.
		    long temp_gameCounter = hardpoint3_cooldown.getElapsed(gameCounter);
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(2);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        // For pr_ross, slot 3 uses the "rear" sprite position.
                        hardpoint3_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton3.setSpritesheet("ui_ship_hardpoint_rear_" + playerHardpoints.get(2));
                    }
                }
            }
        }


        /**
         * Acts only when playershipType is "pr_shoemaker". Uses slots 1 to 3 (left, fore, right),
         * so both lists need at least 3 entries.
         */
        private void Reset_HardpointCooldowns_PR_Shoemaker()
        {
            // For any other ship type the method returns without changing state.
            if (playershipType.equals("pr_shoemaker")) {

                // Check left hardpoint
                if (hardpoint1_readyToFire || cinematicModeEnabled) {

                    // A ready slot with cinematic mode off falls through here without re-setting
                    // its sprite.
                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint1_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton1.setSpritesheet("ui_ship_hardpoint_left_" + playerHardpoints.get(0));
                    }
                } else {
		    // Slot 1 reads index 0 of both lists.
		    long temp_gameCounter = hardpoint1_cooldown.getElapsed(gameCounter);
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(0);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        // Ready only once elapsed is strictly greater than the cooldown.
                        hardpoint1_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton1.setSpritesheet("ui_ship_hardpoint_left_" + playerHardpoints.get(0));
                    }
                }

                // Second hardpoint

                // Check fore hardpoint
                if (hardpoint2_readyToFire || cinematicModeEnabled) {

                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint2_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton2.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(1));
                    }
                } else {
		    // Slot 2 reads index 1 of both lists.
		    long temp_gameCounter = hardpoint2_cooldown.getElapsed(gameCounter);
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(1);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        // For pr_shoemaker, slot 2 uses the "fore" position, not "right" as in
                        // pr_ross.
                        hardpoint2_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton2.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(1));
                    }
                }

                // Third hardpoint

                // Check right hardpoint
                if (hardpoint3_readyToFire || cinematicModeEnabled) {

                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint3_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton3.setSpritesheet("ui_ship_hardpoint_right_" + playerHardpoints.get(2));
                    }
                } else {
		    // Slot 3 reads index 2 of both lists.
		    long temp_gameCounter = hardpoint3_cooldown.getElapsed(gameCounter);
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(2);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        // For pr_shoemaker, slot 3 uses the "right" position.
                        hardpoint3_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton3.setSpritesheet("ui_ship_hardpoint_right_" + playerHardpoints.get(2));
                    }
                }
            }
        }


        /**
         * Acts only when playershipType is "pr_yidilzi". Uses all six slots: left, right, right,
         * right, left, left. Both lists need at least 6 entries, and all six buttons and timers
         * must exist.
         */
        private void Reset_HardpointCooldowns_PR_Yidilzi()
        {
            // For any other ship type the method returns without changing state.
            if (playershipType.equals("pr_yidilzi")) {

                // Check left hardpoint
                if (hardpoint1_readyToFire || cinematicModeEnabled) {

                    // A ready slot with cinematic mode off falls through here without re-setting
                    // its sprite.
                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint1_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton1.setSpritesheet("ui_ship_hardpoint_left_" + playerHardpoints.get(0));
                    }
                } else {
		    // Slot 1 reads index 0 of both lists.
		    long temp_gameCounter = hardpoint1_cooldown.getElapsed(gameCounter);
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(0);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        hardpoint1_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton1.setSpritesheet("ui_ship_hardpoint_left_" + playerHardpoints.get(0));
                    }
                }

                // Second hardpoint

                // Check right hardpoint
                if (hardpoint2_readyToFire || cinematicModeEnabled) {

                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint2_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton2.setSpritesheet("ui_ship_hardpoint_right_" + playerHardpoints.get(1));
                    }
                } else {
		    // Slot 2 reads index 1 of both lists.
		    long temp_gameCounter = hardpoint2_cooldown.getElapsed(gameCounter);
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(1);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        hardpoint2_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton2.setSpritesheet("ui_ship_hardpoint_right_" + playerHardpoints.get(1));
                    }
                }

                // Third hardpoint

                // Check right hardpoint
                if (hardpoint3_readyToFire || cinematicModeEnabled) {

                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint3_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton3.setSpritesheet("ui_ship_hardpoint_right_" + playerHardpoints.get(2));
                    }
                } else {
		    // Slot 3 reads index 2 of both lists.
		    long temp_gameCounter = hardpoint3_cooldown.getElapsed(gameCounter);
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(2);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        // Slots 2, 3 and 4 share the "right" prefix, so their sprites differ only
                        // by their playerHardpoints entries.
                        hardpoint3_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton3.setSpritesheet("ui_ship_hardpoint_right_" + playerHardpoints.get(2));
                    }
                }

                // Fourth hardpoint

                // Check right hardpoint
                if (hardpoint4_readyToFire || cinematicModeEnabled) {

                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint4_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton4.setSpritesheet("ui_ship_hardpoint_right_" + playerHardpoints.get(3));
                    }
                } else {
		    // Slot 4 reads index 3 of both lists.
		    long temp_gameCounter = hardpoint4_cooldown.getElapsed(gameCounter);
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(3);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        hardpoint4_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton4.setSpritesheet("ui_ship_hardpoint_right_" + playerHardpoints.get(3));
                    }
                }

                // Fifth hardpoint

                // Check left hardpoint
                if (hardpoint5_readyToFire || cinematicModeEnabled) {

                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint5_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton5.setSpritesheet("ui_ship_hardpoint_left_" + playerHardpoints.get(4));
                    }
                } else {
		    // Slots 5 and 6 are read only by this method, so hardpoint5_cooldown and
		    // hardpoint6_cooldown matter only for pr_yidilzi.
		    long temp_gameCounter = hardpoint5_cooldown.getElapsed(gameCounter);
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(4);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        // Ready only once elapsed is strictly greater than the cooldown at index
                        // 4.
                        hardpoint5_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton5.setSpritesheet("ui_ship_hardpoint_left_" + playerHardpoints.get(4));
                    }
                }

                // Sixth hardpoint

                // Check left hardpoint
                if (hardpoint6_readyToFire || cinematicModeEnabled) {

                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint6_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton6.setSpritesheet("ui_ship_hardpoint_left_" + playerHardpoints.get(5));
                    }
                } else {
		    // Slot 6 reads index 5, the highest index any reset method uses.
		    long temp_gameCounter = hardpoint6_cooldown.getElapsed(gameCounter);
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(5);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        // Slots 5 and 6 share the "left" prefix with slot 1.
                        hardpoint6_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton6.setSpritesheet("ui_ship_hardpoint_left_" + playerHardpoints.get(5));
                    }
                }
            }
        }

        /**
         * Acts only when playershipType is "rf_decree". Uses slot 1 (fore) alone, so each list
         * needs just one entry, and buttons and timers 2 to 6 are never touched.
         */
        private void Reset_HardpointCooldowns_RF_Decree()
        {
            // For any other ship type the method returns without changing state.
            if (playershipType.equals("rf_decree")) {

                // Check fore hardpoint
                if (hardpoint1_readyToFire || cinematicModeEnabled) {

                    // A ready slot with cinematic mode off falls through here without re-setting
                    // its sprite.
                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint1_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton1.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(0));
                    }
                } else {
		    // Slot 1 reads index 0 of both lists.
		    long temp_gameCounter = hardpoint1_cooldown.getElapsed(gameCounter);
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(0);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        // Ready only once elapsed is strictly greater than the cooldown.
                        hardpoint1_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton1.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(0));
                    }
                }
            }
        }


        /**
         * Acts only when playershipType is "rf_hammer". Uses slots 1 to 4 (ul, ur, right, left,
         * per the naming convention above), so both lists need at least 4 entries.
         */
        private void Reset_HardpointCooldowns_RF_Hammer()
        {
            // For any other ship type the method returns without changing state.
            if (playershipType.equals("rf_hammer")) {

                // Check upper left hardpoint
                if (hardpoint1_readyToFire || cinematicModeEnabled) {

                    // A ready slot with cinematic mode off falls through here without re-setting
                    // its sprite.
                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint1_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton1.setSpritesheet("ui_ship_hardpoint_ul_" + playerHardpoints.get(0));
                    }
                } else {
		    // Slot 1 reads index 0 of both lists.
		    long temp_gameCounter = hardpoint1_cooldown.getElapsed(gameCounter);
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(0);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        // The "ul" prefix is used only by this ship's first slot.
                        hardpoint1_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton1.setSpritesheet("ui_ship_hardpoint_ul_" + playerHardpoints.get(0));
                    }
                }

                // Second hardpoint

                // Check upper right hardpoint
                if (hardpoint2_readyToFire || cinematicModeEnabled) {

                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint2_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton2.setSpritesheet("ui_ship_hardpoint_ur_" + playerHardpoints.get(1));
                    }
                } else {
		    // Slot 2 reads index 1 of both lists.
		    long temp_gameCounter = hardpoint2_cooldown.getElapsed(gameCounter);
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(1);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        // The "ur" prefix is used only by this ship's second slot.
                        hardpoint2_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton2.setSpritesheet("ui_ship_hardpoint_ur_" + playerHardpoints.get(1));
                    }
                }

                // Third hardpoint

                // Check right hardpoint
                if (hardpoint3_readyToFire || cinematicModeEnabled) {

                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint3_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton3.setSpritesheet("ui_ship_hardpoint_right_" + playerHardpoints.get(2));
                    }
                } else {
		    // Slot 3 reads index 2 of both lists.
		    long temp_gameCounter = hardpoint3_cooldown.getElapsed(gameCounter);
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(2);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        hardpoint3_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton3.setSpritesheet("ui_ship_hardpoint_right_" + playerHardpoints.get(2));
                    }
                }

                // Fourth hardpoint

                // Check left hardpoint
                if (hardpoint4_readyToFire || cinematicModeEnabled) {

                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint4_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton4.setSpritesheet("ui_ship_hardpoint_left_" + playerHardpoints.get(3));
                    }
                } else {
		    // Slot 4 reads index 3 of both lists.
		    long temp_gameCounter = hardpoint4_cooldown.getElapsed(gameCounter);
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(3);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        // For rf_hammer, slot 4 uses "left", so left and right sit in slots 4 and
                        // 3, the reverse of pr_ross.
                        hardpoint4_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton4.setSpritesheet("ui_ship_hardpoint_left_" + playerHardpoints.get(3));
                    }
                }
            }
        }


        /**
         * Acts only when playershipType is "rf_phantom". Uses slots 1 to 4, all with the "fore"
         * prefix, so both lists need at least 4 entries. The sprites differ only by their
         * playerHardpoints entries.
         */
        private void Reset_HardpointCooldowns_RF_Phantom()
        {
            // For any other ship type the method returns without changing state.
            if (playershipType.equals("rf_phantom")) {

                // Check fore hardpoint
                if (hardpoint1_readyToFire || cinematicModeEnabled) {

                    // A ready slot with cinematic mode off falls through here without re-setting
                    // its sprite.
                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint1_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton1.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(0));
                    }
                } else {
		    // Slot 1 reads index 0 of both lists.
		    long temp_gameCounter = hardpoint1_cooldown.getElapsed(gameCounter);
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(0);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        // Ready only once elapsed is strictly greater than the cooldown.
                        hardpoint1_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton1.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(0));
                    }
                }

                // Second hardpoint

                // Check fore hardpoint
                if (hardpoint2_readyToFire || cinematicModeEnabled) {

                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint2_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton2.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(1));
                    }
                } else {
		    // Slot 2 reads index 1 of both lists.
		    long temp_gameCounter = hardpoint2_cooldown.getElapsed(gameCounter);
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(1);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        hardpoint2_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton2.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(1));
                    }
                }

                // Third hardpoint

                // Check fore hardpoint
                if (hardpoint3_readyToFire || cinematicModeEnabled) {

                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint3_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton3.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(2));
                    }
                } else {
		    // Slot 3 reads index 2 of both lists.
		    long temp_gameCounter = hardpoint3_cooldown.getElapsed(gameCounter);
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(2);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        hardpoint3_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton3.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(2));
                    }
                }

                // Fourth hardpoint

                // Check fore hardpoint
                if (hardpoint4_readyToFire || cinematicModeEnabled) {

                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint4_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton4.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(3));
                    }
                } else {
		    // Slot 4 reads index 3 of both lists.
		    long temp_gameCounter = hardpoint4_cooldown.getElapsed(gameCounter);
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(3);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        // Ready only once elapsed is strictly greater than the cooldown at index
                        // 3.
                        hardpoint4_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton4.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(3));
                    }
                }
            }
        }



        // *************************************************************************************** //
        //  H A R D P O I N T   O N - B U S Y - I C O N
        // *************************************************************************************** //
        // Determines if activating a hard point causes what icon to show based on ready-to-fire,
        // cool down, or not equipped status. Different ships can have different number of hard points
        // so the calls here are isolated based on ship class. Larger ships have up to 4 hard points
        // whereas smaller ships have less.
        private void Reset_HardpointCooldowns_SV_Cruiser() {

            // Each Reset_HardpointCooldowns method tests its own type string and otherwise does
            // nothing, so all of them can be called every tick and only the one matching
            // playershipType acts. A null playershipType throws NullPointerException here.
            if (playershipType.equals("sv_cruiser")) {

                if (hardpoint1_readyToFire == false && cinematicModeEnabled == false) {
                    // The comparison is strict, so a cooldown of 30 ticks needs getElapsed to
                    // report 31 before the slot is ready again. The Integer from the list is
                    // unboxed here, so a null entry throws NullPointerException.
                    if (hardpoint1_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(0)) {
                        hardpoint1_readyToFire = true;
                        // The ready sprite name is the port prefix plus the weapon name in the
                        // same slot.
                        hardpointButton1.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(0));
                    }
                } else if (cinematicModeEnabled == true && changedHardpointSprites == false) {
                    // changedHardpointSprites is one flag shared by all slots and nothing in these
                    // methods clears it, so once it is true this branch is skipped for every slot
                    // on every later tick.
                    changedHardpointSprites = true;
                    hardpoint1_readyToFire = true;
                    hardpointButton1.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(0));
                }

                if (hardpoint2_readyToFire == false && cinematicModeEnabled == false) {
                    if (hardpoint2_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(1)) {
                        hardpoint2_readyToFire = true;
                        hardpointButton2.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(1));
                    }
                } else if (cinematicModeEnabled == true && changedHardpointSprites == false) {
                    changedHardpointSprites = true;
                    hardpoint2_readyToFire = true;
                    hardpointButton2.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(1));
                }

                if (hardpoint3_readyToFire == false && cinematicModeEnabled == false) {
                    if (hardpoint3_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(2)) {
                        hardpoint3_readyToFire = true;
                        hardpointButton3.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(2));
                    }
                } else if (cinematicModeEnabled == true && changedHardpointSprites == false) {
                    changedHardpointSprites = true;
                    hardpoint3_readyToFire = true;
                    hardpointButton3.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(2));
                }

                // Slot 4 reads index 3, so sv_cruiser needs four entries in both lists.
                if (hardpoint4_readyToFire == false && cinematicModeEnabled == false) {
                    if (hardpoint4_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(3)) {
                        hardpoint4_readyToFire = true;
                        hardpointButton4.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(3));
                    }
                } else if (cinematicModeEnabled == true && changedHardpointSprites == false) {
                    changedHardpointSprites = true;
                    hardpoint4_readyToFire = true;
                    hardpointButton4.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(3));
                }
            }
        }

        // Since the scavenger only has 2 hard points, the correct UI will show up here
        private void Reset_HardpointCooldowns_SV_Scavenger() {

            // Only indices 0 and 1 are read, so two entries per list are enough for this ship.
            if (playershipType.equals("sv_scavenger")) {

                if (hardpoint1_readyToFire == false && cinematicModeEnabled == false) {
                    if (hardpoint1_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(0)) {
                        hardpoint1_readyToFire = true;
                        hardpointButton1.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(0));
                    }
                } else if (cinematicModeEnabled == true && changedHardpointSprites == false) {
                    changedHardpointSprites = true;
                    hardpoint1_readyToFire = true;
                    hardpointButton1.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(0));
                }

                if (hardpoint2_readyToFire == false && cinematicModeEnabled == false) {
                    if (hardpoint2_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(1)) {
                        hardpoint2_readyToFire = true;
                        hardpointButton2.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(1));
                    }
                } else if (cinematicModeEnabled == true && changedHardpointSprites == false) {
                    changedHardpointSprites = true;
                    hardpoint2_readyToFire = true;
                    hardpointButton2.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(1));
                }
            }
        }

        // The seeker only has one hard point
        private void Reset_HardpointCooldowns_SV_Seeker() {

            // Only index 0 is read, so one entry per list is enough for this ship.
            if (playershipType.equals("sv_seeker")) {

                if (hardpoint1_readyToFire == false && cinematicModeEnabled == false) {
                    if (hardpoint1_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(0)) {
                        hardpoint1_readyToFire = true;
                        hardpointButton1.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(0));
                    }
                } else if (cinematicModeEnabled == true && changedHardpointSprites == false) {
                    changedHardpointSprites = true;
                    hardpoint1_readyToFire = true;
                    hardpointButton1.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(0));
                }
            }
        }

        // The hard points are registered from the upper left and upper right ports on the ship.
        private void Reset_HardpointCooldowns_SV_Stinger() {

            if (playershipType.equals("sv_stinger")) {

                if (hardpoint1_readyToFire == false && cinematicModeEnabled == false) {
                    if (hardpoint1_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(0)) {
                        hardpoint1_readyToFire = true;
                        // This ship uses the ul and ur prefixes for slots 1 and 2 instead of fore,
                        // so its sprite names differ from the fore ships even with the same
                        // weapons.
                        hardpointButton1.setSpritesheet("ui_ship_hardpoint_ul_" + playerHardpoints.get(0));
                    }
                } else if (cinematicModeEnabled == true && changedHardpointSprites == false) {
                    changedHardpointSprites = true;
                    hardpoint1_readyToFire = true;
                    hardpointButton1.setSpritesheet("ui_ship_hardpoint_ul_" + playerHardpoints.get(0));
                }

                if (hardpoint2_readyToFire == false && cinematicModeEnabled == false) {
                    if (hardpoint2_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(1)) {
                        hardpoint2_readyToFire = true;
                        hardpointButton2.setSpritesheet("ui_ship_hardpoint_ur_" + playerHardpoints.get(1));
                    }
                } else if (cinematicModeEnabled == true && changedHardpointSprites == false) {
                    changedHardpointSprites = true;
                    hardpoint2_readyToFire = true;
                    hardpointButton2.setSpritesheet("ui_ship_hardpoint_ur_" + playerHardpoints.get(1));
                }

            }
        }

        // Ship with hard points on the upper left and upper right ports
        private void Reset_HardpointCooldowns_Selfish_Sister() {

            // Same ul and ur prefixes as sv_stinger; only indices 0 and 1 are read.
            if (playershipType.equals("selfish_sister")) {

                if (hardpoint1_readyToFire == false && cinematicModeEnabled == false) {
                    if (hardpoint1_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(0)) {
                        hardpoint1_readyToFire = true;
                        hardpointButton1.setSpritesheet("ui_ship_hardpoint_ul_" + playerHardpoints.get(0));
                    }
                } else if (cinematicModeEnabled == true && changedHardpointSprites == false) {
                    changedHardpointSprites = true;
                    hardpoint1_readyToFire = true;
                    hardpointButton1.setSpritesheet("ui_ship_hardpoint_ul_" + playerHardpoints.get(0));
                }

                if (hardpoint2_readyToFire == false && cinematicModeEnabled == false) {
                    if (hardpoint2_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(1)) {
                        hardpoint2_readyToFire = true;
                        hardpointButton2.setSpritesheet("ui_ship_hardpoint_ur_" + playerHardpoints.get(1));
                    }
                } else if (cinematicModeEnabled == true && changedHardpointSprites == false) {
                    changedHardpointSprites = true;
                    hardpoint2_readyToFire = true;
                    hardpointButton2.setSpritesheet("ui_ship_hardpoint_ur_" + playerHardpoints.get(1));
                }
            }
        }

        // Guard ship with two fore hard points.
        private void Reset_HardpointCooldowns_VC_Guard() {

            // Both slots use the fore prefix; only indices 0 and 1 are read.
            if (playershipType.equals("vc_guard")) {

                if (hardpoint1_readyToFire == false && cinematicModeEnabled == false) {
                    if (hardpoint1_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(0)) {
                        hardpoint1_readyToFire = true;
                        hardpointButton1.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(0));
                    }
                } else if (cinematicModeEnabled == true && changedHardpointSprites == false) {
                    changedHardpointSprites = true;
                    hardpoint1_readyToFire = true;
                    hardpointButton1.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(0));
                }

                if (hardpoint2_readyToFire == false && cinematicModeEnabled == false) {
                    if (hardpoint2_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(1)) {
                        hardpoint2_readyToFire = true;
                        hardpointButton2.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(1));
                    }
                } else if (cinematicModeEnabled == true && changedHardpointSprites == false) {
                    changedHardpointSprites = true;
                    hardpoint2_readyToFire = true;
                    hardpointButton2.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(1));
                }
            }
        }

        // Harrasser ship. Only one hard point.
        private void Reset_HardpointCooldowns_VC_Harrasser() {

            // Only index 0 is read, so one entry per list is enough for this ship.
            if (playershipType.equals("vc_harrasser")) {

                if (hardpoint1_readyToFire == false && cinematicModeEnabled == false) {
                    if (hardpoint1_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(0)) {
                        hardpoint1_readyToFire = true;
                        hardpointButton1.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(0));
                    }
                } else if (cinematicModeEnabled == true && changedHardpointSprites == false) {
                    changedHardpointSprites = true;
                    hardpoint1_readyToFire = true;
                    hardpointButton1.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(0));
                }
            }
        }

        // Cruiser. The hard points are placed on the left, right, lower right and lower left
        // sides of the ship.
        private void Reset_HardpointCooldowns_VC_Cruiser() {

            // Four slots, reading indices 0 to 3, so both lists need four entries.
            if (playershipType.equals("vc_cruiser")) {

                if (hardpoint1_readyToFire == false && cinematicModeEnabled == false) {
                    if (hardpoint1_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(0)) {
                        hardpoint1_readyToFire = true;
                        // Slots 1 to 4 map to the left, right, dr and dl prefixes in that order.
                        hardpointButton1.setSpritesheet("ui_ship_hardpoint_left_" + playerHardpoints.get(0));
                    }
                } else if (cinematicModeEnabled == true && changedHardpointSprites == false) {
                    changedHardpointSprites = true;
                    hardpoint1_readyToFire = true;
                    hardpointButton1.setSpritesheet("ui_ship_hardpoint_left_" + playerHardpoints.get(0));
                }

                if (hardpoint2_readyToFire == false && cinematicModeEnabled == false) {
                    if (hardpoint2_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(1)) {
                        hardpoint2_readyToFire = true;
                        hardpointButton2.setSpritesheet("ui_ship_hardpoint_right_" + playerHardpoints.get(1));
                    }
                } else if (cinematicModeEnabled == true && changedHardpointSprites == false) {
                    changedHardpointSprites = true;
                    hardpoint2_readyToFire = true;
                    hardpointButton2.setSpritesheet("ui_ship_hardpoint_right_" + playerHardpoints.get(1));
                }

                if (hardpoint3_readyToFire == false && cinematicModeEnabled == false) {
                    if (hardpoint3_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(2)) {
                        hardpoint3_readyToFire = true;
                        hardpointButton3.setSpritesheet("ui_ship_hardpoint_dr_" + playerHardpoints.get(2));
                    }
                } else if (cinematicModeEnabled == true && changedHardpointSprites == false) {
                    changedHardpointSprites = true;
                    hardpoint3_readyToFire = true;
                    hardpointButton3.setSpritesheet("ui_ship_hardpoint_dr_" + playerHardpoints.get(2));
                }

                if (hardpoint4_readyToFire == false && cinematicModeEnabled == false) {
                    if (hardpoint4_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(3)) {
                        hardpoint4_readyToFire = true;
                        hardpointButton4.setSpritesheet("ui_ship_hardpoint_dl_" + playerHardpoints.get(3));
                    }
                } else if (cinematicModeEnabled == true && changedHardpointSprites == false) {
                    changedHardpointSprites = true;
                    hardpoint4_readyToFire = true;
                    hardpointButton4.setSpritesheet("ui_ship_hardpoint_dl_" + playerHardpoints.get(3));
                }
            }
        }


        // *************************************************************************************** //
        //  T H R U S T E R   S T U F F
        // *************************************************************************************** //

        // Thrusters are calculated using angles to more easily mimic the yaw axis of the ship
        private void activateThruster(double angle, float power, int steps) {

            // Get the current heading x and y values and rotate them by the given angle.
            float x = player.getHeading().getX();
            float y = player.getHeading().getY();

            // Standard 2D rotation of the heading by angle, in radians as Math.cos and Math.sin
            // expect. Both lines must use the original x and y, which is why the result goes into
            // new variables instead of overwriting x first. For heading (1, 0) and angle PI/2 the
            // result is about (0, 1); for angle PI it is about (-1, 0). The length of the heading
            // is unchanged.
            float x2 = (float) (x * Math.cos(angle) - y * Math.sin(angle));
            float y2 = (float) (x * Math.sin(angle) + y * Math.cos(angle));

            Heading h = new Heading(x2, y2);
            // The player's heading is only read here; the rotated heading goes to the thruster
            // with power and steps passed through unchanged.
            player.activateThruster(h, power, steps);
        }


        /**
         * Appends to the existing lists and never clears them, so it must run only after
         * drawEntities has emptied them. Otherwise every entry would be painted twice.
         */
        private void createDrawList() {

            //Backdrop
            drawList0.add(new drawEntity(backdrop,
                    0,
                    0,
                    backdrop.getWidth(),
                    backdrop.getHeight()
            ));

            // i and j are offset so that (i-10) equals x - firstGridToDraw.getX() - 1. With 80 px
            // squares, column first+1 lands at screen x 0 and column first+5 at 320, before the
            // pixel offset.
            int i = -17;

            // Covers columns first-26 to first+42, 69 in all. That is ten more on each side than
            // the border band, so entities anchored in off-screen squares are still listed.
            for (int x = (firstGridToDraw.getX()-16)-10; x < (firstGridToDraw.getX()+32+1)+10; x++) {
                int j = -10;
                // Covers rows first-19 to first+28, 48 in all.
                for (int y = (firstGridToDraw.getY()-9)-10; y < (firstGridToDraw.getY()+18+1)+10; y++) {
                    GridSquare g = map.getGridSquare(x, y);

                    //Draw things
                    for (BasicEntity b : g.getEntityArrayList()) {
                        // The entity's box spans its x ± getXCenter() and y ± getYCenter() inside
                        // its square, shifted by the square's screen offset.
                        int startOffset = (i-10) * 80;
                        int l = startOffset + b.getX() - b.getXCenter() - firstPointOffset.x;
                        int r = startOffset + b.getX() + b.getXCenter() - firstPointOffset.x;
                        int t = ((j-10)*80) + b.getY() - b.getYCenter() - firstPointOffset.y;
                        int bo = ((j-10)*80) + b.getY() + b.getYCenter() - firstPointOffset.y;

                        // Layer-0 entities follow the backdrop in drawList0, so they are painted
                        // over it.
                        if (b.getLayer() == 0)
                            drawList0.add(new drawEntity(b, l, t, r, bo));

                        // Trails are added to drawList1 before the entity's own layer-1 sprite, so
                        // the sprite is painted over its trails.
                        if (b.getEmitsTrail()) {
                            drawList1.add(new drawEntity(b, b.getTrail1List(), 1));
                        }

                        if (b.getEmitsTrail2()) {
                            drawList1.add(new drawEntity(b, b.getTrail2List(), 2));
                        }

                        if (b.getLayer() == 1)
                            drawList1.add(new drawEntity(b, l, t, r, bo));
                        if (b.getLayer() == 2)
                            drawList2.add(new drawEntity(b, l, t, r, bo));
                        if (b.getLayer() == 3)
                            drawList3.add(new drawEntity(b, l, t, r, bo));

                    }

                    // These are the bounds of the whole 80 px square, used only to place a border
                    // piece.
                    int startOffset = (i-10) * 80;
                    int l = startOffset - firstPointOffset.x;
                    int r = startOffset + 80 - firstPointOffset.x;
                    int t = ((j-10)*80) - firstPointOffset.y;
                    int b = ((j-10)*80) + 80 - firstPointOffset.y;

                    // Borders are drawn only in columns first-17 to first+17 and rows first-10 to
                    // first+11, both inclusive.
                    if (y >= (firstGridToDraw.getY()-1)-9 && y <= (firstGridToDraw.getY()+2)+9 &&
                            x >= (firstGridToDraw.getX()-1)-16 && x <= (firstGridToDraw.getX()+1)+16) {

                        int mapBorderType = g.getMapBorder();

                        // Border type 4 adds no border entity
                        if (mapBorderType != 4) {

                            // Border pieces are created fresh on every call and never added to the
                            // grid. Only the draw list holds them.
                            BasicEntity borderEntity = null;

                            switch(mapBorderType) {
                                case 0:
                                    //ULC
                                    borderEntity = new BasicEntity("map_border_ulc", map,
                                            new GridPoint (x, y), new Point(), gameContext);
                                    break;
                                case 1:
                                    //U
                                    borderEntity = new BasicEntity("map_border_u", map,
                                            new GridPoint (x, y), new Point(), gameContext);
                                    break;
                                case 2:
                                    //URC
                                    borderEntity = new BasicEntity("map_border_urc", map,
                                            new GridPoint (x, y), new Point(), gameContext);
                                    break;
                                case 3:
                                    //L
                                    borderEntity = new BasicEntity("map_border_l", map,
                                            new GridPoint (x, y), new Point(), gameContext);
                                    break;
                                case 5:
                                    //R
                                    borderEntity = new BasicEntity("map_border_r", map,
                                            new GridPoint (x, y), new Point(), gameContext);
                                    break;
                                case 6:
                                    //BLC
                                    borderEntity = new BasicEntity("map_border_blc", map,
                                            new GridPoint (x, y), new Point(), gameContext);
                                    break;
                                case 7:
                                    //B
                                    borderEntity = new BasicEntity("map_border_b", map,
                                            new GridPoint (x, y), new Point(), gameContext);
                                    break;
                                case 8:
                                    //BRC
                                    borderEntity = new BasicEntity("map_border_brc", map,
                                            new GridPoint (x, y), new Point(), gameContext);
                                    break;
                                default:
                                    break;
                            }

                            drawList1.add(new drawEntity(borderEntity, l, t, r, b));
                        }
                    }
                    j++;
                }
                i++;
            }

            //UI position 0
            for (BasicEntity b : map.getGridSquare(0, 0).getEntityArrayList()) {
                if (b.getLayer() == 4) {

                    int l = b.getX() - b.getXCenter();
                    int r = b.getX() + b.getXCenter();
                    int t = b.getY() - b.getYCenter();
                    int bo = b.getY() + b.getYCenter();

                    drawList4.add(new drawEntity(b, l, t, r, bo));
                }

                if (b.getLayer() == 5) {

                    int l = b.getX() - b.getXCenter();
                    int r = b.getX() + b.getXCenter();
                    int t = b.getY() - b.getYCenter();
                    int bo = b.getY() + b.getYCenter();

                    drawList5.add(new drawEntity(b, l, t, r, bo));
                }

                if (b.getLayer() == 6) {
                    int l = b.getX() - b.getXCenter();
                    int r = b.getX() + b.getXCenter();
                    int t = b.getY() - b.getYCenter();
                    int bo = b.getY() + b.getYCenter();

                    drawList6.add(new drawEntity(b, l, t, r, bo));
                }
            }
        }

        private void createUI() {

            //Backdrop
            backdrop = new BasicEntity("bg_backdrop", map, new GridPoint(0, 0), new Point(0, 0), gameContext);
            // The backdrop sits in square (0,1), not the UI square. It is listed directly at full
            // size by createDrawList.
            map.getGridSquare(0, 1).addEntity(backdrop);

            // The start square is shifted by mapBuffer on both axes.
            player = new BasicEntity("playership", map,
                    new GridPoint(
                            (player_start_x)+mapBuffer,
                            (player_start_y)+mapBuffer
                    ), new Point(1, 1), gameContext);

            map.addEntityToGrid(player);

            mapButton = new BasicEntity("ui_mapButton", map, new GridPoint(0, 0), new Point(0, 0), gameContext);
            map.getGridSquare(0, 0).addEntity(mapButton);

            wireframe_bg = new BasicEntity("ui_wireframe_bg", map, new GridPoint(0, 0), new Point(0, 0), gameContext);
            map.getGridSquare(0, 0).addEntity(wireframe_bg);

            wireframe = new BasicEntity("ui_wireframe", map, new GridPoint(0, 0), new Point(0, 0), gameContext);
            map.getGridSquare(0, 0).addEntity(wireframe);

            thrustButton = new BasicEntity("ui_thrustButton", map, new GridPoint(0, 0), new Point(0, 0), gameContext);
            map.getGridSquare(0, 0).addEntity(thrustButton);

            indicator = new BasicEntity("ui_indicator", map, new GridPoint(0, 0), new Point(-100, -100), gameContext);

            // Placed with addEntityToGrid like the player, not in the UI square.
            map.addEntityToGrid(indicator);

            hardpointButton1 = new BasicEntity("ui_hardpointButton_1", map, new GridPoint(0, 0), new Point(0, 0), gameContext);
            map.getGridSquare(0, 0).addEntity(hardpointButton1);

            hardpointButton2 = new BasicEntity("ui_hardpointButton_2", map, new GridPoint(0, 0), new Point(0, 0), gameContext);
            map.getGridSquare(0, 0).addEntity(hardpointButton2);

            hardpointButton3 = new BasicEntity("ui_hardpointButton_3", map, new GridPoint(0, 0), new Point(0, 0), gameContext);
            map.getGridSquare(0, 0).addEntity(hardpointButton3);

            hardpointButton4 = new BasicEntity("ui_hardpointButton_4", map, new GridPoint(0, 0), new Point(0, 0), gameContext);
            map.getGridSquare(0, 0).addEntity(hardpointButton4);

            hardpointButton5 = new BasicEntity("ui_hardpointButton_5", map, new GridPoint(0, 0), new Point(0, 0), gameContext);
            map.getGridSquare(0, 0).addEntity(hardpointButton5);

            hardpointButton6 = new BasicEntity("ui_hardpointButton_6", map, new GridPoint(0, 0), new Point(0, 0), gameContext);
            map.getGridSquare(0, 0).addEntity(hardpointButton6);

        }

        private void drawEntities(Canvas canvas) {

            // With a null canvas nothing is painted or cleared, and newDrawListsNeeded is left
            // unchanged.
            if (canvas != null) {

                drawFromList(drawList0.iterator(), canvas);
                drawList0.clear();

                drawFromList(drawList1.iterator(), canvas);
                drawList1.clear();

                drawFromList(drawList2.iterator(), canvas);
                drawList2.clear();

                drawFromList(drawList3.iterator(), canvas);
                drawList3.clear();

                // The colour fill covers layers 0 to 3 but stays beneath UI layers 4 to 6 and the
                // text splashes.
                if (drawingColor) {
                    canvas.drawColor(color);
                }

                drawFromList(drawList4.iterator(), canvas);
                drawList4.clear();

                drawFromList(drawList5.iterator(), canvas);
                drawList5.clear();

                // Health is hidden in cinematic mode. The other splashes always run.
                if (!cinematicModeEnabled) {
                    healthSplash(canvas, player.getCurrentHealth());
                }
                testSplash(canvas, "");

                updateDialogue(canvas);
                objectiveSplash(canvas, currentObjective);
                creditsSplash(canvas, creditsText);

                // Layer 6 is painted last, above every splash.
                drawFromList(drawList6.iterator(), canvas);
                drawList6.clear();

                newDrawListsNeeded = true;
            }

        }

		
		/**
		 * Draws each entry by its draw type: 0 is the sprite (plus optional hitboxes), 1 is trail1
		 * and 2 is trail2, each with its thruster flare.
		 */
		private void drawFromList(Iterator<drawEntity> objectsIt, Canvas c)
		{	
			// With a null canvas nothing is drawn and the iterator is left untouched.
			if (c != null)
			{
				// This consumes the iterator. Entries that are invisible or have a draw type other
				// than 0, 1 or 2 are skipped.
				while (objectsIt.hasNext())
				{
					drawEntity de = objectsIt.next();
					
					//draw enum 0 is images for objects
					if (de.getEntity().isVisible && de.getDrawType() == 0)
					{
						BasicEntity x = de.getEntity();
						// Fully opaque sprites draw with no Paint, and any other alpha uses a
						// Paint carrying it. Both branches build the same destination rect.
						if (x.getAlpha() == 255)
						{
							
							if (c == null)
							{
								Log.d("NULL POINTER","Canvas is null");
							}
							
							//scaled screen coords; ui indicators and click objects stay unscaled
							int fx1 = (int) (de.x1 * XscaleFactor);
							int fx2 = (int) (de.x2 * XscaleFactor);
							int fy1 = (int) (de.y1 * YscaleFactor);
							int fy2 = (int) (de.y2 * YscaleFactor);
								
							// UI indicators and click objects keep their raw coordinates, so their
							// drawEntity coordinates are already in screen pixels.
							if (de.getEntity().getEntityType().contains("ui_indicator")
								|| de.getEntity().getEntityType().contains("ui_click"))
							{
								fx1 = de.x1;
								fx2 = de.x2;
								fy1 = de.y1;
								fy2 = de.y2;
							}
							c.drawBitmap(x.getSpritesheet(), x.getFrameToDraw(),
									new Rect(fx1, fy1, fx2, fy2), null);
						}
						else
						{
							Paint alpha = new Paint();
							alpha.setAlpha(x.getAlpha());
							
							//scaled screen coords; ui indicators and click objects stay unscaled
							int fx1 = (int) (de.x1 * XscaleFactor);
							int fx2 = (int) (de.x2 * XscaleFactor);
							int fy1 = (int) (de.y1 * YscaleFactor);
							int fy2 = (int) (de.y2 * YscaleFactor);
								
							if (de.getEntity().getEntityType().contains("ui_indicator")
								|| de.getEntity().getEntityType().contains("ui_click"))
							{
								fx1 = de.x1;
								fx2 = de.x2;
								fy1 = de.y1;
								fy2 = de.y2;
							}
							c.drawBitmap(x.getSpritesheet(), x.getFrameToDraw(),
									new Rect(fx1, fy1, fx2, fy2), alpha);
						}
						
						// This is a debug overlay in translucent red, drawn only for draw type 0
						// entries.
						if (showHitBoxes)
						{
							//draw hitboxes
							//1st hitbox
							if (x.getHasHitBox1())
							{
								Point p = x.getHitBox1Offset();
								int w = x.getHitBox1Length();
								int h = x.getHitBox1Height();
								
								Paint rectProps = new Paint();
								rectProps.setARGB(60, 255, 0, 0);
								// Hitbox boxes use unscaled coordinates, and length/height are
								// half-extents. For example, x1 100, centre 16, offset x 4, length
								// 10 spans 110 to 130.
								int midX = de.x1 + x.getXCenter();
								int midY = de.y1 + x.getYCenter();
								
								c.drawRect(p.x + midX - w, p.y + midY - h, p.x + midX + w, p.y + midY + h, rectProps);
							}
							//2nd hitbox
							if (x.getHasHitBox2())
							{
								Point p = x.getHitBox2Offset();
								int w = x.getHitBox2Length();
								int h = x.getHitBox2Height();
								
								Paint rectProps = new Paint();
								rectProps.setARGB(60, 255, 0, 0);
								int midX = de.x1 + x.getXCenter();
								int midY = de.y1 + x.getYCenter();
								c.drawRect(p.x + midX - w, p.y + midY - h, p.x + midX + w, p.y + midY + h, rectProps);
							}
							//3rd hitbox
							if (x.getHasHitBox3())
							{
								Point p = x.getHitBox3Offset();
								int w = x.getHitBox3Length();
								int h = x.getHitBox3Height();
								
								Paint rectProps = new Paint();
								rectProps.setARGB(60, 255, 0, 0);
								int midX = de.x1 + x.getXCenter();
								int midY = de.y1 + x.getYCenter();
								c.drawRect(p.x + midX - w, p.y + midY - h, p.x + midX + w, p.y + midY + h, rectProps);
							}
						}
					}
					//draw enum 1 is trail1 for objects with trails on basic object class
					else if (de.getEntity().isVisible && de.getDrawType() == 1)
					{
						BasicEntity x = de.getEntity();
						Iterator<TrailPoint> it = x.getTrail1List().iterator();
						
						TrailPoint previous = null;
						if (it.hasNext())
						{
							previous = it.next();
						}
						
						// Each pass draws one segment from the previous point to the next, so a
						// trail with zero or one points draws nothing.
						while(it.hasNext())
						{	
							TrailPoint t1 = previous;
							t1.updateColor();
							
							// Trail points go from grid cell plus local position to screen: cells
							// are 80 units wide, drawing starts one cell before firstGridToDraw,
							// and the result is scaled. For example, gridX 5, first grid X 3,
							// point x 30, offset x 10 gives (5-3-1)*80+30-10 = 100, and at
							// XscaleFactor 1.5 that is 150.
							int x1 = (int) ( (((t1.getGridX()-firstGridToDraw.getX()-1)*80) + t1.getX()-firstPointOffset.x   ) * XscaleFactor);
							int y1 = (int) ( (((t1.getGridY()-firstGridToDraw.getY()-1)*80) + t1.getY()-firstPointOffset.y   ) * YscaleFactor);
							
							if (it.hasNext())
							{
								TrailPoint t2 = it.next();
								previous = t2;
								t2.updateColor();
								
								int x2 = (int) ( (((t2.getGridX()-firstGridToDraw.getX()-1)*80) + t2.getX()-firstPointOffset.x   ) * XscaleFactor);
								int y2 = (int) ( (((t2.getGridY()-firstGridToDraw.getY()-1)*80) + t2.getY()-firstPointOffset.y   ) * YscaleFactor);
								
								// Each segment takes its colour from its later point.
								c.drawLine(x1, y1, x2, y2, t2.getPaint());
							}
						}
						
						// Homing missiles draw their trail but never a flare.
						if (x.getThrustActive() && !x.getEntityType().contains("homing_missile"))
						{
							Point thrusterOffsetRotated = new Point();
							// Rotates the thruster offset by the heading used as (cos, sin). For
							// example, offset (10, 0) with heading (0, 1) becomes (0, 10).
							thrusterOffsetRotated.set(
									(int)( x.trail1Offset.x * x.getHeading().getX() - x.trail1Offset.y * x.getHeading().getY() ),
									(int)( x.trail1Offset.x * x.getHeading().getY() + x.trail1Offset.y * x.getHeading().getX() ));
							
							Point relativeToOutpost = x.getXYpoint();
							
							thrusterOffsetRotated.set(thrusterOffsetRotated.x + relativeToOutpost.x, thrusterOffsetRotated.y + relativeToOutpost.y);
							
							// Puts the flare 15 units behind the thruster along the heading, then
							// converts to screen with the same grid formula as the trail points.
							int x1 = (int) ((((x.getGridX()-firstGridToDraw.getX()-1)*80) - (firstPointOffset.x) +  thrusterOffsetRotated.x- 15*x.getHeading().getX()) * XscaleFactor);
							int y1 = (int) ((((x.getGridY()-firstGridToDraw.getY()-1)*80) - (firstPointOffset.y) +  thrusterOffsetRotated.y -15*x.getHeading().getY()) * YscaleFactor);
							
							// The pixel shift (20 small, 54 large) is applied after scaling, and
							// the bitmap is drawn at its own size. A faction other than these four
							// draws no flare.
							if (x.getHasSmallTrail())
							{
								if (x.getFaction().equals("pr"))
								{
									c.drawBitmap(pr_flare_small, x1-20, y1-20,new Paint());
								}
								if (x.getFaction().equals("vc"))
								{
									c.drawBitmap(vc_flare_small, x1-20, y1-20,new Paint());
								}
								if (x.getFaction().equals("rf"))
								{								
									c.drawBitmap(rf_flare_small,  x1-20, y1-20, new Paint());	
								}
								if (x.getFaction().equals("sv"))
								{								
									c.drawBitmap(sv_flare_small,  x1-20, y1-20, new Paint());	
								}
							}
							else
							{
								if (x.getFaction().equals("pr"))
								{
									c.drawBitmap(pr_flare, x1-54, y1-54, new Paint());
								}
								if (x.getFaction().equals("vc"))
								{
									c.drawBitmap(vc_flare, x1-54, y1-54,new Paint());
								}
								if (x.getFaction().equals("rf"))
								{								
									c.drawBitmap(rf_flare, x1-54, y1-54, new Paint());	
								}
								if (x.getFaction().equals("sv"))
								{								
									c.drawBitmap(sv_flare, x1-54, y1-54, new Paint());	
								}
							}
						}
					}
					//draw enum 2 is trail2 for objects with trails on basic object class
					else if (de.getEntity().isVisible && de.getDrawType() == 2)
					{
						BasicEntity x = de.getEntity();
						Iterator<TrailPoint> it = x.getTrail2List().iterator();
						TrailPoint previous = null;
						if (it.hasNext())
						{
							previous = it.next();
						}
						while(it.hasNext())
						{
							TrailPoint t1 = previous;
							t1.updateColor();
							
							int x1 = (int)(  (((t1.getGridX()-firstGridToDraw.getX()-1)*80)+ (t1.getX()-firstPointOffset.x)) * XscaleFactor);
							int y1 = (int)(  (((t1.getGridY()-firstGridToDraw.getY()-1)*80)+ (t1.getY()-firstPointOffset.y)) * YscaleFactor);
							
							if (it.hasNext())
							{
								TrailPoint t2 = it.next();
								previous = t2;
								t2.updateColor();
								
								int x2 = (int)(  (((t2.getGridX()-firstGridToDraw.getX()-1)*80)+ (t2.getX()-firstPointOffset.x)) * XscaleFactor);
								int y2 = (int)(  (((t2.getGridY()-firstGridToDraw.getY()-1)*80)+ (t2.getY()-firstPointOffset.y)) * YscaleFactor);
								c.drawLine(x1, y1, x2, y2, t2.getPaint());	
								
								
							}
						}
						
						if (x.getThrustActive() && !x.getEntityType().contains("homing_missile"))
						{
							Point thrusterOffsetRotated = new Point();
							thrusterOffsetRotated.set(
									(int)( x.trail2Offset.x * x.getHeading().getX() - x.trail2Offset.y * x.getHeading().getY() ),
									(int)( x.trail2Offset.x * x.getHeading().getY() + x.trail2Offset.y * x.getHeading().getX() ));
							
							
							Point relativeToOutpost = x.getXYpoint();
							
							thrusterOffsetRotated.set(thrusterOffsetRotated.x + relativeToOutpost.x, thrusterOffsetRotated.y + relativeToOutpost.y);
							
							int x1 = (int) ((((x.getGridX()-firstGridToDraw.getX()-1)*80) - (firstPointOffset.x) +  thrusterOffsetRotated.x- 15*x.getHeading().getX()) * XscaleFactor);
							int y1 = (int) ((((x.getGridY()-firstGridToDraw.getY()-1)*80) - (firstPointOffset.y) +  thrusterOffsetRotated.y -15*x.getHeading().getY()) * YscaleFactor);
							
							
							if (x.getHasSmallTrail())
							{
								if (x.getFaction().equals("pr"))
								{
									c.drawBitmap(pr_flare_small, x1-20, y1-20,new Paint());
								}
								if (x.getFaction().equals("vc"))
								{
									c.drawBitmap(vc_flare_small, x1-20, y1-20,new Paint());
								}
								if (x.getFaction().equals("rf"))
								{								
									c.drawBitmap(rf_flare_small,  x1-20, y1-20, new Paint());	
								}
								if (x.getFaction().equals("sv"))
								{								
									c.drawBitmap(sv_flare_small,  x1-20, y1-20, new Paint());	
								}
							}
							else
							{
								if (x.getFaction().equals("pr"))
								{
									c.drawBitmap(pr_flare, x1-54, y1-54, new Paint());
								}
								if (x.getFaction().equals("vc"))
								{
									c.drawBitmap(vc_flare, x1-54, y1-54,new Paint());
								}
								if (x.getFaction().equals("rf"))
								{								
									c.drawBitmap(rf_flare, x1-54, y1-54, new Paint());	
								}
								if (x.getFaction().equals("sv"))
								{								
									c.drawBitmap(sv_flare, x1-54, y1-54, new Paint());	
								}
							}
						}
					}
					
				}
			}
		}
   

		// Draws the overview map scaled to fit a 420 pixel area centred on the screen.
		private void drawMap(Canvas canvas) {
			int mapWidth = MAP_SIZE.getX();
			int mapHeight = MAP_SIZE.getY();
			// Side of one overview cell in pixels. The visible span is the map minus mapBuffer on
			// each edge plus 3 cells of margin. For example, a width of 30 with mapBuffer 5 gives
			// 420 / 23 = 18. A span of 0 divides by zero, and a span over 420 makes cells 0 pixels
			// wide.
			int cellWidth = 420 / (mapWidth - mapBuffer*2 + 3);
			int cellHeight = 420 / (mapHeight - mapBuffer*2 + 3);
			Paint playerPaint = new Paint();
			playerPaint.setColor(Color.GREEN);
			Paint backgroundPaint = new Paint();
			backgroundPaint.setColor(0x99000000);
			Paint blockPaint = new Paint();
			blockPaint.setColor(0xFFCCFFFF);
			Paint bigShipPaint = new Paint();
			bigShipPaint.setColor(0xFFC300C5);
			Paint enemyPaint = new Paint();
			enemyPaint.setColor(Color.RED);
			Paint allyPaint = new Paint();
			allyPaint.setColor(Color.BLUE);
			Paint objectivePaint = new Paint();
			objectivePaint.setColor(0xFFFFEC00);

			int cell;
			// Using the smaller size keeps cells square and the grid inside 420 pixels on both
			// axes.
			if (cellWidth <= cellHeight) {
				cell = cellWidth;
			} else {
				cell = cellHeight;
				// This runs only when height limits the cell size. It fills the border's footprint
				// at the same spot where the border bitmap is drawn at the end.
				canvas.drawRect(new Rect(screenWidth/2 - mapBorder.getWidth()/2,
						-mapBorder.getHeight() + (mapHeight - mapBuffer*2 + 3)*cell + 2,
						screenWidth/2 + mapBorder.getWidth()/2,
						(mapHeight - mapBuffer*2 + 3)*cell + 2), blockPaint);
			}
			// This centres the grid horizontally. Column mapBuffer-1 lands one cell to the left of
			// this value.
			int left = screenWidth/2 - (mapWidth - mapBuffer*2 + 2)*cell/2 + cell/2;
			canvas.drawRect(new Rect(left, cell, (mapWidth - mapBuffer*2 + 2)*cell + left,
					(mapHeight - mapBuffer*2 + 2)*cell + cell), backgroundPaint);

			// This covers columns mapBuffer-1 through mapWidth-mapBuffer+1, which is the same
			// count of cells used for the cell size (23 in the example above).
			for (int gx = mapBuffer - 1; gx < mapWidth - mapBuffer + 2; gx++) {
				for (int gy = mapBuffer - 1; gy < mapHeight - mapBuffer + 2; gy++) {
					Rect squareRect = new Rect((gx - mapBuffer)*cell + left, (gy - mapBuffer)*cell + cell,
							(gx + 1 - mapBuffer)*cell + left, (gy + 1 - mapBuffer)*cell + cell);
					if (map.checkSquareForBigShip(new GridPoint(gx, gy))) {
						canvas.drawRect(squareRect, bigShipPaint);
					}
					// The block fill is skipped on squares holding a big ship, enemy or ally, so
					// those markers are not hidden by it.
					if (map.checkSquareForBlock(new GridPoint(gx, gy))
							&& !map.getGridSquare(gx, gy).checkForContainsBigShip()
							&& !map.getGridSquare(gx, gy).containsEnemy()
							&& !map.getGridSquare(gx, gy).containsAlly()) {
						canvas.drawRect(squareRect, blockPaint);
					} else if (map.checkSquareForBlocksShips(new GridPoint(gx, gy))
							&& !map.getGridSquare(gx, gy).checkForContainsBigShip()
							&& !map.getGridSquare(gx, gy).containsEnemy()
							&& !map.getGridSquare(gx, gy).containsAlly()) {
						canvas.drawRect(squareRect, blockPaint);
					} else if (map.getGridSquare(gx, gy).containsObjective()) {
						canvas.drawRect(squareRect, objectivePaint);
					}

					int centerX = (gx - mapBuffer)*cell + left + cell/2;
					int centerY = (gy - mapBuffer)*cell + cell + cell/2;
					// Only one circle is drawn per square: the player takes precedence over an
					// enemy, and an enemy over an ally.
					if (player.getMapGridLocation().getX() == gx && player.getMapGridLocation().getY() == gy) {
						canvas.drawCircle(centerX, centerY, cell/2, playerPaint);
					} else if (map.getGridSquare(gx, gy).containsEnemy()) {
						canvas.drawCircle(centerX, centerY, cell/2, enemyPaint);
					} else if (map.getGridSquare(gx, gy).containsAlly()) {
						canvas.drawCircle(centerX, centerY, cell/2, allyPaint);
					}
				}
			}
			// The border is drawn last so that it sits over the grid. Its bottom edge matches the
			// bottom of the filled rectangle drawn earlier.
			canvas.drawBitmap(mapBorder, screenWidth/2 - mapBorder.getWidth()/2,
					-mapBorder.getHeight() + (mapHeight - mapBuffer*2 + 3)*cell + 2, new Paint());
		}

		private void drawMultilineText(String text, int x, int y, Paint paint, Canvas canvas) {
			int offset = 0;
			String[] lines = text.split("\n");
			Rect bounds = new Rect();
			// "Ig" spans both ascender and descender height. With a bounds height of 20, lines are
			// spaced 24 pixels apart.
			paint.getTextBounds("Ig", 0, 2, bounds);
			int lineHeight = (int) (bounds.height() * 1.2);
			for (String line : lines) {
				canvas.drawText(line, x, y + offset, paint);
				offset += lineHeight;
			}
		}

		private void dropMine() {
			// A new mine is allowed only while fewer than maxPlayerMines are deployed. With a cap
			// of 0, none can be dropped.
			if (player.deployedMines.size() < maxPlayerMines) {
				player.actionDropMine();
			}
		}

        private void fireBomb(Point p, double rotation) {
			float dx = player.getHeading().getX();
			float dy = player.getHeading().getY();

			Point playerLoc = player.getXYpoint();

			// rotate the launch offset into the player's frame
			p.set((int) (p.x*dx - p.y*dy) + playerLoc.x, (int) (p.y*dx + p.x*dy) + playerLoc.y);
			BasicEntity b = new BasicEntity("bomb_player", map, player.getMapGridLocation(), p, gameContext);
			// This rotates the player's heading by rotation radians. A rotation of 0 leaves it
			// unchanged.
			float hx = (float) (dx * Math.cos(rotation) - dy * Math.sin(rotation));
			float hy = (float) (dx * Math.sin(rotation) + dy * Math.cos(rotation));
			b.setHeading(new Heading(hx, hy));
			dx = player.getVelocityHeading().getX();
			dy = player.getVelocityHeading().getY();
			float vel = b.getVelocity();
			b.setVelocity(vel);
			// The player's motion is multiplied by 0, so the bomb does not inherit it. The vector
			// has length vel and is not a unit heading.
			b.setVelocityHeading(new Heading((0f*dx+vel*hx), (0f*dy+vel*hy)));
			
			map.addEntityToGrid(b);
			// A copy of p is passed, so the flash never shares the Point used by the projectile.
			playerMuzzleFlash(new Point(p), new Heading(hx, hy), rotation);
		}
		
		private void fireClusterMissile(Point p, double rotation) {
			float dx = player.getHeading().getX();
			float dy = player.getHeading().getY();

			Point playerLoc = player.getXYpoint();

			p.set((int) (p.x*dx - p.y*dy) + playerLoc.x, (int) (p.y*dx + p.x*dy) + playerLoc.y);
			float hx = (float) (dx * Math.cos(rotation) - dy * Math.sin(rotation));
			float hy = (float) (dx * Math.sin(rotation) + dy * Math.cos(rotation));
			for (int i=0; i<3; i++) {
				BasicEntity b = new BasicEntity("cluster_missile_player", map, player.getMapGridLocation(), p, gameContext);
				b.setHeading(new Heading(hx, hy));
				player.getVelocityHeading().getX();
				player.getVelocityHeading().getY();
				player.getVelocity();
				b.getVelocity();
				// Cluster speed is fixed at 1 whatever the player's speed.
				b.setVelocity(1f);

				// missiles fan out in steps of PI/8 around the firing direction
				double spread = rotation - Math.PI/8 + i*Math.PI/8;
				float vx = (float) (dx * Math.cos(spread) - dy * Math.sin(spread));
				float vy = (float) (dx * Math.sin(spread) + dy * Math.cos(spread));

				b.setVelocityHeading(new Heading(vx, vy));
				// Each missile's frame is updated before it is added to the grid.
				b.updateFrame();
				
				// Missiles take on the player's alliances. The homing and ion missiles get theirs
				// only after being added to the grid.
				if (player.getAlliedWithSV()) { b.setAlliedWithSV(); }
				if (player.getAlliedWithVC()) { b.setAlliedWithVC(); }
				if (player.getAlliedWithRF()) { b.setAlliedWithRF(); }
				if (player.getAlliedWithPR()) { b.setAlliedWithPR(); }
				
				map.addEntityToGrid(b);
				
			}
			playerMuzzleFlash(new Point(p), new Heading(hx, hy), rotation);
		}
		
		private void fireHomingMissile(Point p, double rotation) {
			float dx = player.getHeading().getX();
			float dy = player.getHeading().getY();

			Point playerLoc = player.getXYpoint();

			p.set((int) (p.x*dx - p.y*dy) + playerLoc.x, (int) (p.y*dx + p.x*dy) + playerLoc.y);
			BasicEntity b = new BasicEntity("homing_missile_player", map, player.getMapGridLocation(), p, gameContext);
			float hx = (float) (dx * Math.cos(rotation) - dy * Math.sin(rotation));
			float hy = (float) (dx * Math.sin(rotation) + dy * Math.cos(rotation));
			b.setHeading(new Heading(hx, hy));
			dx = player.getVelocityHeading().getX();
			dy = player.getVelocityHeading().getY();
			float pvel = player.getVelocity();
			float vel = b.getVelocity();
			// The speed is the length of the missile's own velocity plus the player's velocity.
			// The direction, however, stays (hx,hy), so the player's drift changes only how fast
			// the missile goes.
			b.setVelocity((float) Math.sqrt((hx*vel+dx*pvel)*(hx*vel+dx*pvel)+(hy*vel+dy*pvel)*(hy*vel+dy*pvel)));
			b.setVelocityHeading(new Heading(hx, hy));

			map.addEntityToGrid(b);
			
			if (player.getAlliedWithSV()) { b.setAlliedWithSV(); }
			if (player.getAlliedWithVC()) { b.setAlliedWithVC(); }
			if (player.getAlliedWithRF()) { b.setAlliedWithRF(); }
			if (player.getAlliedWithPR()) { b.setAlliedWithPR(); }

			playerMuzzleFlash(new Point(p), new Heading(hx, hy), rotation);
		}
		
		private void fireIonMissile(Point p, double rotation) {
			float dx = player.getHeading().getX();
			float dy = player.getHeading().getY();

			Point playerLoc = player.getXYpoint();

			p.set((int) (p.x*dx - p.y*dy) + playerLoc.x, (int) (p.y*dx + p.x*dy) + playerLoc.y);
			BasicEntity b = new BasicEntity("ion_missile_player", map, player.getMapGridLocation(), p, gameContext);
			float hx = (float) (dx * Math.cos(rotation) - dy * Math.sin(rotation));
			float hy = (float) (dx * Math.sin(rotation) + dy * Math.cos(rotation));
			b.setHeading(new Heading(hx, hy));
			dx = player.getVelocityHeading().getX();
			dy = player.getVelocityHeading().getY();
			float pvel = player.getVelocity();
			float vel = b.getVelocity();
			b.setVelocity((float) Math.sqrt((hx*vel+dx*pvel)*(hx*vel+dx*pvel)+(hy*vel+dy*pvel)*(hy*vel+dy*pvel)));
			b.setVelocityHeading(new Heading(hx, hy));

			map.addEntityToGrid(b);
			
			if (player.getAlliedWithSV()) { b.setAlliedWithSV(); }
			if (player.getAlliedWithVC()) { b.setAlliedWithVC(); }
			if (player.getAlliedWithRF()) { b.setAlliedWithRF(); }
			if (player.getAlliedWithPR()) { b.setAlliedWithPR(); }
			
			playerMuzzleFlash(new Point(p), new Heading(hx, hy), rotation);
		}
		
		private void fireBuckshot(Point p, double rotation) {
			DiceRoller dr = new DiceRoller(1,3);
			float dx = player.getHeading().getX();
			float dy = player.getHeading().getY();

			Point playerLoc = player.getXYpoint();

			p.set((int) (p.x*dx - p.y*dy) + playerLoc.x, (int) (p.y*dx + p.x*dy) + playerLoc.y);

			for (int i=0; i<3; i++) {
				// each pellet gets its own spread angle plus a small random jitter
				double spread = rotation + Math.toRadians(i*7-10+dr.rollTotal());
				BasicEntity b = new BasicEntity("buckshot_player", map, player.getMapGridLocation(), p, gameContext);
				float hx = (float) (dx * Math.cos(spread) - dy * Math.sin(spread));
				float hy = (float) (dx * Math.sin(spread) + dy * Math.cos(spread));
				b.setHeading(new Heading(hx, hy));
				float vdx = player.getVelocityHeading().getX();
				float vdy = player.getVelocityHeading().getY();
				float pvel = player.getVelocity();
				float vel = b.getVelocity();

				b.setVelocity((float) Math.sqrt((hx*vel+vdx*pvel)*(hx*vel+vdx*pvel)+(hy*vel+vdy*pvel)*(hy*vel+vdy*pvel)));
				// This is the unnormalised sum of the two velocities, so its length equals the
				// speed set just above.
				b.setVelocityHeading(new Heading((hx*vel+vdx*pvel),(hy*vel+vdy*pvel)));
				
				map.addEntityToGrid(b);
				
				// Only the middle pellet triggers the muzzle flash, so there is one flash per
				// shot.
				if (i==1) {
					playerMuzzleFlash(new Point(p), new Heading(hx, hy), rotation);
				}
			}
			
		}
		
		private void fireCannon(Point p, double rotation) {
			float dx = player.getHeading().getX();
			float dy = player.getHeading().getY();

			Point playerLoc = player.getXYpoint();

			p.set((int) (p.x*dx - p.y*dy) + playerLoc.x, (int) (p.y*dx + p.x*dy) + playerLoc.y);
			BasicEntity b = new BasicEntity("cannon_shot_player", map, player.getMapGridLocation(), p, gameContext);
			float hx = (float) (dx * Math.cos(rotation) - dy * Math.sin(rotation));
			float hy = (float) (dx * Math.sin(rotation) + dy * Math.cos(rotation));
			b.setHeading(new Heading(hx, hy));
			dx = player.getVelocityHeading().getX();
			dy = player.getVelocityHeading().getY();
			float pvel = player.getVelocity();
			float vel = b.getVelocity();
			// projectile velocity is its own speed plus the player's current velocity
			b.setVelocity((float) Math.sqrt((hx*vel+dx*pvel)*(hx*vel+dx*pvel)+(hy*vel+dy*pvel)*(hy*vel+dy*pvel)));
			b.setVelocityHeading(new Heading((hx*vel+dx*pvel),(hy*vel+dy*pvel)));
			
			map.addEntityToGrid(b);
			playerMuzzleFlash(new Point(p), new Heading(hx, hy), rotation);
		}

		private void updateEntities(int gameTick)
		{
			map.updateGameTicks();
			
			for (BasicEntity spawner : spawnerList)
			{
				if (spawner.getSpawnerType().equals("timer"))
				{
					// The spawn time must not be zero, or the modulo throws. The spawner fires on
					// every tick that is a multiple of it, including tick 0.
					if (gameTick % spawner.getSpawnTime() == 0) 
					{
						spawner.sendSpawnSignal();
					}
				}
			}
			
			// Hand the map the current player before updating, since the update is centred on the
			// player's grid cell.
			map.setPlayerEntity(player);
			map.updateEntities(player.getMapGridLocation());
		}
		
		private void updateDialogue(Canvas canvas)
		{
			// dialogueShowing makes sure the popup is filled only once per batch, and gameplay is
			// paused until it is cleared.
			if (!dialogueList.isEmpty() && !dialogueShowing)
			{
				gamePlayPaused = true;
				dialogueShowing = true;
				// The view calls are posted to the UI thread, because this method runs on the game
				// loop.
				runOnUiThread(new Runnable(){
					public void run() {
						gameDialogue.setVisibility(View.VISIBLE);
						gameDialogue.addDialogue(dialogueList);
						gameDialogue.setMaxTextSize(maxDialogueTextSize);
				}});
			}
		}
		
		private void updateUI()
		{
			if (!ui_click_off_cooldown)
			{
				// The click unlocks only once strictly more than ui_click_cooldown ticks have
				// passed.
				if (ui_click_tick_timer.getElapsed(map.getGameTicks()) > ui_click_cooldown) ui_click_off_cooldown = true;
			}
			
			// Every ship's reset runs each frame, whatever ship the player flies.
			Reset_HardpointCooldowns_PR_Frigate();
			Reset_HardpointCooldowns_PR_Procyon();
			Reset_HardpointCooldowns_PR_Ross();
			Reset_HardpointCooldowns_PR_Shoemaker();
			Reset_HardpointCooldowns_PR_Nova();
			Reset_HardpointCooldowns_PR_Yidilzi();
			
			Reset_HardpointCooldowns_VC_Harrasser();
			Reset_HardpointCooldowns_VC_Guard();
			Reset_HardpointCooldowns_VC_Cruiser();
			
			Reset_HardpointCooldowns_SV_Seeker();
			Reset_HardpointCooldowns_SV_Stinger();
			Reset_HardpointCooldowns_SV_Scavenger();
			Reset_HardpointCooldowns_SV_Cruiser();
			
			Reset_HardpointCooldowns_RF_Decree();
			Reset_HardpointCooldowns_RF_Hammer();
			Reset_HardpointCooldowns_RF_Phantom();
			
			Reset_HardpointCooldowns_Confidence();
			Reset_HardpointCooldowns_Selfish_Sister();

			
		}
		
		/**
		 * Each firing hardpoint fires once per call until its burst count is reached.
		 */
		private void firePlayerWeapons()
		{
			if (hardpoint1_firing)
			{
				hardpoint1_times_fired++;
				// Each gun offset is in the ship's frame and is rotated by the heading when fired.
				// The angle is turned relative to the heading. Ship types with no branch still
				// count the shot but fire nothing.
				if (playershipType.equals("pr_frigate")) firingPlayerWeapons(0, new Point( 6, -8), -Math.PI/2);
				else if (playershipType.equals("pr_procyon")) firingPlayerWeapons(0, new Point(-10,  0), -Math.PI/2);
				else if (playershipType.equals("pr_ross")) firingPlayerWeapons(0, new Point(-20,  -10), -Math.PI/2);
				else if (playershipType.equals("pr_shoemaker")) firingPlayerWeapons(0, new Point(22, -10), -Math.PI/2);
				else if (playershipType.equals("pr_nova")) firingPlayerWeapons(0, new Point(5,  -10), -Math.PI/4);
				else if (playershipType.equals("pr_yidilzi")) firingPlayerWeapons(0, new Point(-22, -22), -Math.PI/2);
				else if (playershipType.equals("vc_harrasser")) firingPlayerWeapons(0, new Point(9, 0), 0);
				else if (playershipType.equals("vc_guard")) firingPlayerWeapons(0, new Point(0, -24), 0);
				else if (playershipType.equals("vc_cruiser")) firingPlayerWeapons(0, new Point(35, -52), -Math.PI / 2);
				else if (playershipType.equals("confidence")) firingPlayerWeapons(0, new Point(12, -5), -Math.PI / 2);
				else if (playershipType.equals("selfish_sister")) firingPlayerWeapons(0, new Point(26, -13), -Math.PI / 4); 
				else if (playershipType.equals("sv_seeker")) firingPlayerWeapons(0, new Point(10, 0), 0);
				else if (playershipType.equals("sv_stinger")) firingPlayerWeapons(0, new Point(-4, 0), -Math.PI / 4);
				else if (playershipType.equals("sv_scavenger")) firingPlayerWeapons(0, new Point(-10, -19), 0);
				else if (playershipType.equals("sv_cruiser")) firingPlayerWeapons(0, new Point(-30, -70), 0);
				else if (playershipType.equals("rf_decree")) firingPlayerWeapons(0, new Point(20, 0), 0);
				else if (playershipType.equals("rf_hammer")) firingPlayerWeapons(0, new Point(38, -15), -Math.PI / 4);
				else if (playershipType.equals("rf_phantom")) firingPlayerWeapons(0, new Point(45, -30), 0);
			
				// A burst ends when the count reaches the rating for this hardpoint. The count is
				// raised before the check, so a rating below 1 never ends the burst.
				if (hardpoint1_times_fired == playerHardpointsRatings.get(0))
				{
					hardpoint1_times_fired = 0;
					hardpoint1_firing = false;
				}
			}
			if (hardpoint2_firing)
			{
				hardpoint2_times_fired++;
				// Most ships mirror hardpoint 1 here, with y and angle negated.
				if (playershipType.equals("pr_frigate")) firingPlayerWeapons(1, new Point(6, 8), Math.PI/2);
				else if (playershipType.equals("pr_ross")) firingPlayerWeapons(1, new Point(-20, 10), Math.PI/2);
				else if (playershipType.equals("pr_procyon")) firingPlayerWeapons(1,new Point(-10, 0), Math.PI/2);
				else if (playershipType.equals("pr_shoemaker")) firingPlayerWeapons(1, new Point(40, 0), 0);
				else if (playershipType.equals("pr_nova")) firingPlayerWeapons(1, new Point(5, 10), Math.PI/4);
				else if (playershipType.equals("pr_yidilzi")) firingPlayerWeapons(1, new Point(-22, 22), Math.PI/2);
				else if (playershipType.equals("vc_guard")) firingPlayerWeapons(1, new Point(0, 24), 0);
				else if (playershipType.equals("vc_cruiser")) firingPlayerWeapons(1, new Point(35, 52), Math.PI/2);
				else if (playershipType.equals("confidence")) firingPlayerWeapons(1, new Point(12, 5), Math.PI/2);
				else if (playershipType.equals("selfish_sister")) firingPlayerWeapons(1, new Point(26, 13), Math.PI / 4);
				else if (playershipType.equals("sv_stinger")) firingPlayerWeapons(1, new Point(-4, 0), Math.PI / 4);
				else if (playershipType.equals("sv_scavenger")) firingPlayerWeapons(1, new Point(-10, 19), 0);
				else if (playershipType.equals("sv_cruiser")) firingPlayerWeapons(1, new Point(-30, 70), 0);
				else if (playershipType.equals("rf_hammer")) firingPlayerWeapons(1, new Point(38, 15), Math.PI / 4);
				else if (playershipType.equals("rf_phantom")) firingPlayerWeapons(1, new Point(45, 30), 0);
				
				if (hardpoint2_times_fired == playerHardpointsRatings.get(1))
				{
					hardpoint2_times_fired = 0;
					hardpoint2_firing = false;
				}
			}
			if (hardpoint3_firing)
			{
				hardpoint3_times_fired++;
				if (playershipType.equals("pr_frigate")) firingPlayerWeapons(2, new Point(-26, 10), Math.PI/2);
				else if (playershipType.equals("pr_ross")) firingPlayerWeapons(2, new Point(-40, 0), Math.PI);
				else if (playershipType.equals("pr_shoemaker")) firingPlayerWeapons(2, new Point(22, 10), Math.PI/2);
				else if (playershipType.equals("pr_nova")) firingPlayerWeapons(2, new Point(-18, 20), Math.PI/2);
				else if (playershipType.equals("pr_yidilzi")) firingPlayerWeapons(2, new Point(-44, 22), Math.PI/2);
				else if (playershipType.equals("sv_cruiser")) firingPlayerWeapons(2, new Point(-30, 60), 0);
				else if (playershipType.equals("vc_cruiser")) firingPlayerWeapons(2, new Point(10, 10), 3 * Math.PI/4);
				else if (playershipType.equals("confidence")) firingPlayerWeapons(2, new Point(-25, 10), 3 * Math.PI/4);
				else if (playershipType.equals("rf_hammer")) firingPlayerWeapons(2, new Point(25, 25), Math.PI / 2);
				else if (playershipType.equals("rf_phantom")) firingPlayerWeapons(2, new Point(45, 15), 0);
				
				if (hardpoint3_times_fired == playerHardpointsRatings.get(2))
				{
					hardpoint3_times_fired = 0;
					hardpoint3_firing = false;
				}
			}
			if (hardpoint4_firing)
			{
				hardpoint4_times_fired++;
				if (playershipType.equals("pr_frigate")) firingPlayerWeapons(3, new Point(-26, -10), -Math.PI/2);
				else if (playershipType.equals("pr_nova")) firingPlayerWeapons(3, new Point(-36, 10), 3 * Math.PI/4);
				else if (playershipType.equals("pr_yidilzi")) firingPlayerWeapons(3, new Point(-66, 22), Math.PI/2);
				else if (playershipType.equals("sv_cruiser")) firingPlayerWeapons(3, new Point(-30, -60), 0);
				else if (playershipType.equals("vc_cruiser")) firingPlayerWeapons(3, new Point(10, -10), -3 * Math.PI/4);
				else if (playershipType.equals("confidence")) firingPlayerWeapons(3, new Point(-25, -10), -3 * Math.PI/4);
				else if (playershipType.equals("rf_hammer")) firingPlayerWeapons(3, new Point(25, -25), -Math.PI / 2);
				else if (playershipType.equals("rf_phantom")) firingPlayerWeapons(3, new Point(45, -15), 0);
				
				if (hardpoint4_times_fired == playerHardpointsRatings.get(3))
				{
					hardpoint4_times_fired = 0;
					hardpoint4_firing = false;
				}
			}
			if (hardpoint5_firing)
			{
				hardpoint5_times_fired++;
				if (playershipType.equals("pr_nova")) firingPlayerWeapons(4, new Point(-36, -10), -3 * Math.PI/4);
				else if (playershipType.equals("pr_yidilzi")) firingPlayerWeapons(4, new Point(-66, -22), -Math.PI/2);
				
				if (hardpoint5_times_fired == playerHardpointsRatings.get(4))
				{
					hardpoint5_times_fired = 0;
					hardpoint5_firing = false;
				}
			}
			if (hardpoint6_firing)
			{
				hardpoint6_times_fired++;
				if (playershipType.equals("pr_nova")) firingPlayerWeapons(5, new Point(-18, -20), -Math.PI/2);
				else if (playershipType.equals("pr_yidilzi")) firingPlayerWeapons(5, new Point(-44, -22), -Math.PI/2);
				
				if (hardpoint6_times_fired == playerHardpointsRatings.get(5))
				{
					hardpoint6_times_fired = 0;
					hardpoint6_firing = false;
				}
			}
				
		}
		
		/**
		 * hardpointNum is a zero-based index into playerHardpoints, and the same index is used for
		 * playerHardpointsRatings.
		 */
		private void firingPlayerWeapons(int hardpointNum, Point gunBank, double angleOffset)
		{
			// "cannon" and "buckshot" match any name that contains them, and cannon is tested
			// first. The other names must match exactly, and an unknown name fires nothing.
			if (playerHardpoints.get(hardpointNum).contains("cannon")) fireCannon(gunBank, angleOffset);
			else if (playerHardpoints.get(hardpointNum).contains("buckshot")) fireBuckshot(gunBank, angleOffset);
			else if (playerHardpoints.get(hardpointNum).equals("ion_missile")) fireIonMissile(gunBank, angleOffset);
			else if (playerHardpoints.get(hardpointNum).equals("homing_missile")) fireHomingMissile(gunBank, angleOffset);
			else if (playerHardpoints.get(hardpointNum).equals("cluster_missile")) fireClusterMissile(gunBank, angleOffset);
			else if (playerHardpoints.get(hardpointNum).equals("sniper")) fireSniper(gunBank, angleOffset);
			else if (playerHardpoints.get(hardpointNum).equals("bomb")) fireBomb(gunBank, angleOffset);
			else if (playerHardpoints.get(hardpointNum).equals("mine")) dropMine();
			else if (playerHardpoints.get(hardpointNum).equals("side_thruster")) activateThruster(angleOffset - Math.PI, 1.0f, 300);
		}
		
		private void fireSniper(Point gunBank, double angleOffset)
		{
			float offsetX, offsetY;
			
			offsetX = player.getHeading().getX();
			offsetY = player.getHeading().getY();
			Point gunPointRotation =  player.getXYpoint();
			
			// rotate the gun bank offset by the ship heading and move it to the ship position
			gunBank.set(gunPointRotation.x + (int)(gunBank.x * offsetX - gunBank.y * offsetY), gunPointRotation.y + (int)(gunBank.y * offsetX + gunBank.x * offsetY));
			BasicEntity add = new BasicEntity("sniper_shot_player", map, player.getMapGridLocation(), gunBank, gameContext);
			// Rotate the shot heading by angleOffset. rotatedX is held apart because offsetY must
			// still use the old offsetX; heading (1, 0) with angleOffset -PI/2 gives (0, -1).
			float rotatedX = (float)(offsetX * Math.cos(angleOffset) - offsetY * Math.sin(angleOffset));
			offsetY = (float)(offsetX * Math.sin(angleOffset) + offsetY * Math.cos(angleOffset));
			offsetX = rotatedX;
			
			add.setHeading(new Heading(offsetX, offsetY));
			
			float playerXvelocity = player.getVelocityHeading().getX();
			float playerYvelocity = player.getVelocityHeading().getY();
			float playerSpeed = player.getVelocity();		
			float bodySpeed = add.getVelocity();
			// The shot velocity is its own speed along its heading plus the player's velocity
			// vector, and the speed is the length of that sum. Body speed 10 on (1, 0) with player
			// speed 5 on (0, 1) gives (10, 5), about 11.18.
			add.setVelocity((float)Math.sqrt(((offsetX * bodySpeed + playerXvelocity * playerSpeed) * (offsetX * bodySpeed + playerXvelocity * playerSpeed)) + ((offsetY * bodySpeed + playerYvelocity * playerSpeed) * (offsetY * bodySpeed + playerYvelocity * playerSpeed))));
			add.setVelocityHeading(new Heading(offsetX * bodySpeed + playerXvelocity * playerSpeed, offsetY * bodySpeed + playerYvelocity * playerSpeed));
			map.addEntityToGrid(add);
			
			// Pass a copy, because playerMuzzleFlash offsets the point it gets and would otherwise
			// change gunBank.
			playerMuzzleFlash(new Point(gunBank), new Heading(offsetX, offsetY), angleOffset);
		}
		
		private void playerMuzzleFlash(Point gunBank, Heading weaponHeading, double angleOffset)
		{
			float offsetX = weaponHeading.getX();
			float offsetY = weaponHeading.getY();
			// Place the flash 30 units ahead of the gun along the weapon heading, so heading (0,
			// -1) moves it 30 up.
			gunBank.offset((int)(offsetX * 30), (int)(offsetY * 30));
			
			BasicEntity add = new BasicEntity("muzzle_flash", map, player.getMapGridLocation(), gunBank, gameContext);
			add.setHeading(new Heading(offsetX, offsetY));
			
			float playerXvelocity = player.getVelocityHeading().getX();
			float playerYvelocity = player.getVelocityHeading().getY();
			float playerSpeed = player.getVelocity();		
			float bodySpeed = add.getVelocity();
			add.setVelocity((float)Math.sqrt(((offsetX * bodySpeed + playerXvelocity * playerSpeed) * (offsetX * bodySpeed + playerXvelocity * playerSpeed)) + ((offsetY * bodySpeed + playerYvelocity * playerSpeed) * (offsetY * bodySpeed + playerYvelocity * playerSpeed))));
			add.setVelocityHeading(new Heading(offsetX * bodySpeed + playerXvelocity * playerSpeed, offsetY * bodySpeed + playerYvelocity * playerSpeed));
			add.updateFrame();
			map.addEntityToGrid(add);
		}
		
		public void creditsSplash(Canvas canvas, String text)
		{
			// An empty creditsText shows nothing.
			if (!creditsText.equals(""))
			{
				runOnUiThread(new Runnable() {
				public void run() {
					Paint creditsLevelPaint = new Paint();
					// The text colour depends on the map's tile set so it stays readable.
					if (map.getTileSet().equals("spider_nebula")) creditsLevelPaint.setColor(Color.BLACK);
					else if (map.getTileSet().equals("purple_gardens")) creditsLevelPaint.setColor(Color.CYAN);
					else creditsLevelPaint.setColor(Color.GREEN);
					creditsPopup.setColor(creditsLevelPaint.getColor());
					creditsPopup.setText(creditsText);
					// The popup is centred horizontally and placed near the top quarter.
					creditsPopup.setX(screenWidth / 2 - creditsPopup.getWidth() / 2);
					creditsPopup.setY(screenHeight / 4 - creditsPopup.getHeight() / 4); 
					creditsPopup.show();
				}});
			}
		}
		
		public void currentSongSplash(Canvas canvas)
		{
			Rect bounds = new Rect();
			String displayString;
			displayString = "Current Song: " + currentSong;
		
			Paint songTextPaint = new Paint();
			songTextPaint.getTextBounds(displayString, 0, displayString.length(), bounds);
			int h = bounds.height();
			int w = bounds.width();
		
			songTextPaint.setColor(Color.WHITE);
			songTextPaint.setTextSize(20);
			int textPadding = 20;
			
			// Screens 800 wide or narrower get smaller text and a wider left padding.
			if (screenWidth <= 800) {
				songTextPaint.setTextSize(16);
				textPadding = 235;
			}
		
			songTextPaint.setTextAlign(Paint.Align.CENTER);
		
			// With centre alignment, x is the middle of the text, not its left edge.
			canvas.drawText(displayString, w + textPadding, (int)(screenHeight + 10 - h), songTextPaint);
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
					

					//Keep processing frames as long as we own the surface, once initializeGame's
					//popups have been made on the UI thread.
					if(holder.getSurface().isValid() && gameDialogue != null)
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
