package evrotra.apps.p7ghoul.evrotra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ViewFlipper;
import java.util.ArrayList;

/**
 * Activity that holds the game state, hardpoint cooldowns, map toggling, screen shake, sounds and
 * saved unlock progress. Its run method does nothing, so the game loop does not run through it.
 */
public class GameCore extends Activity implements View.OnTouchListener, Runnable {

	//game
	public int gameCounter;
	int color;
	ViewFlipper vf;
	
	// Hardpoints
	public ArrayList<String> playerHardpoints;	
	/**
	 * Matched by index to playerHardpoints: entry 0 belongs to hardpoint 1, entry 5 to hardpoint
	 * 6. Values are compared with ticks elapsed since gameCounter was stored in each cooldown
	 * timer.
	 */
	public ArrayList<Integer> playerHardpointsCooldowns;
	public TickTimer hardpoint1_cooldown;
	public TickTimer hardpoint2_cooldown;
	public TickTimer hardpoint3_cooldown;
	public TickTimer hardpoint4_cooldown;
	public TickTimer hardpoint5_cooldown;
	public TickTimer hardpoint6_cooldown;
	/**
	 * True when the hardpoint's button shows its ready sprite. Only the reset methods below set it
	 * true.
	 */
	public boolean hardpoint1_readyToFire;
	public boolean hardpoint2_readyToFire;
	public boolean hardpoint3_readyToFire;
	public boolean hardpoint4_readyToFire;
	public boolean hardpoint5_readyToFire;
	public boolean hardpoint6_readyToFire;
	
	// BUTTONS
	public BasicEntity hardpointButton1;
	public BasicEntity hardpointButton2;
	public BasicEntity hardpointButton3;
	public BasicEntity hardpointButton4;
	public BasicEntity hardpointButton5;
	public BasicEntity hardpointButton6;
	
	// Events, missions and loot
	public boolean playerHasDied;
	
	// Player and player ship
	public BasicEntity player;
	private boolean changedHardpointSprites;
	private boolean cinematicModeEnabled;
	public String playershipType;
	public GridMap map;
	public boolean mapIsOpen;
	public Timer mapTimer;
	
	// Graphics buffer
	SurfaceHolder holder;
	private BasicEntity camera;
	
	// IO
	public static boolean unlockCheatEnabled = true;
    
    // I/O screen shaking
    private boolean screenShaking;
    private TickTimer screenShakeTimer;
    private int screenShakeDuration;
    private int screenShakeMagnitude;
    
	//sound
	private SoundPool soundPool;
	private boolean audioOn;
	private boolean sound_sniper_loaded;
	private int sound_sniper_id;
	private boolean sound_shot_explosion_loaded;
	private int sound_shot_explosion_id;
	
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

		// The ViewFlipper is a view and may only be changed on the UI thread. Clearing
		// playerHasDied happens in the same UI task as the flip.
		this.runOnUiThread(new Runnable() {
			   public void run() {
					playerHasDied = false;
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
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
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

	}
	
}
