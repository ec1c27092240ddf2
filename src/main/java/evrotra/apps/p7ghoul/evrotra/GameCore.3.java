package evrotra.apps.p7ghoul.evrotra;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;
import java.util.LinkedList;

/*
 * The GameCore activity. Among other things it handles achievement unlocks
 * (kills, deaths, waves and ship-specific wave clears), the death-screen transition,
 * and weapon unlocking.
 */
public class GameCore extends Activity 
							implements View.OnTouchListener, Runnable {
	public GridMap map;
	private boolean audioOn;
	boolean gamePlayPaused = false;
	public LinkedList<Dialogue> dialogueList;
	/**
	 * This is incremented only on an actual death and mirrored to the "playerDeaths" preference.
	 */
	public int totalPlayerDeaths;
	/**
	 * Holds the game tick of death; checkDeathConditions compares against it to delay the death
	 * screen.
	 */
	public TickTimer eventWaitTimer;
	public boolean playerLoses;
	/**
	 * Latched true on the first death or loss. Together with atDeathScreen it keeps the death
	 * sequence from repeating.
	 */
	public boolean playerHasDied;
	/**
	 * Set once the death screen and its music have been started.
	 */
	public boolean atDeathScreen;
	Context gameContext;
	public String playershipType;
	private MediaPlayer bg_mediaplayer;
	public BasicEntity player;
	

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

}
