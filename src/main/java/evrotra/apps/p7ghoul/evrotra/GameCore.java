package evrotra.apps.p7ghoul.evrotra;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;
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
	 * The flag is static and starts true, so it applies to every GameCore instance until it is
	 * changed.
	 */
	public static boolean unlockCheatEnabled = true;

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

}
