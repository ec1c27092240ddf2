/*
 * Runs a defence mission in which five enemy waves spawn at column mapBuffer+29 and are leashed to
 * two points near column mapBuffer+10, with the wave number shown as the objective.
 * checkConditionsForEvents, polled on each update, moves waveNum from 0 to 5. Waves 2 and 3 wait
 * until checkForEnemies reports the map clear, while waves 4 and 5 wait until
 * playerTargetsRemaining is exactly 1. Wave 3 adds a boss that starts inert and is later switched
 * on as a stationary boss with a health display. After wave 5 is cleared, closing dialogue plays
 * and the next mission and a hardpoint are unlocked.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

public class Act2Mission5Activity extends GameCore {

	/**
	 * Set by spawnCrimsonGiant in wave 3 and used by that wave's block and the timed boss stage;
	 * it is null before wave 3.
	 */
	private BasicEntity giant;
	private BasicEntity camera;
	
	private boolean introDialogue = true;
	private boolean wave1 = false;
	private boolean wave2 = false;
	private boolean wave3 = false;
	private boolean wave4 = false;
	private boolean wave5 = false;
	private boolean giantEnabled = false;
    /**
     * Counts waves spawned, from 0 to 5; each wave block checks its own flag and an exact waveNum,
     * so waves fire strictly one after another.
     */
    private int waveNum = 0;	
    private boolean lastDialogue = false;
    private boolean outroWaitTime = false;    
	private boolean gameOver = false;  
	/**
	 * Filled in initializeGame before any wave spawns; every spawn method copies these into its
	 * entity's leash settings.
	 */
	private int leashDistance;
    private GridPoint leashPoint1;
    private GridPoint leashPoint2;
	
	/*
     * Dialogue
     */  
    //Normal Dialogue
    private void dialogue_Intro() {
    	Dialogue d1 = new Dialogue(map, gameContext, "portrait_navigator", "Sir, incoming message from Fleet Central Planning.");
		dialogueList.add(d1); 
		Dialogue d2 = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", 
				"First Captain, it's looking bad. The Royal Fleet is attacking the silo.");
		dialogueList.add(d2);
		Dialogue d3 = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", 
				"Most of our forces haven't arrived yet.");
		dialogueList.add(d3);
		Dialogue d4 = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", 
				"I am ordering an evacuation now, but I've detected a Nova Pulse closing on the Mold Silo.");
		dialogueList.add(d4);
		Dialogue d5 = new Dialogue(map, gameContext, "portrait_william_praught", 
				"A Nova Pulse! Damn!");
		dialogueList.add(d5);
		Dialogue d6 = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", 
				"When it closes to within range, the Mold Silo won't stand a chance.");
		dialogueList.add(d6);
		Dialogue d7 = new Dialogue(map, gameContext, "portrait_liason_bin", 
				"Damn you Praught! Your decision to fight here will kill us all!");
		dialogueList.add(d7);
		Dialogue d8 = new Dialogue(map, gameContext, "portrait_william_praught", 
				"I'm this close to throwing you off my ship Bin!");
		dialogueList.add(d8);
		Dialogue d9 = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", 
				"There will be time for blame later! The Royal Fleet is advancing.");
		dialogueList.add(d9);
		Dialogue d10 = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", 
				"You need to hold them off, the Mold Silo is defenseless!");
		dialogueList.add(d10);
	}
    
	//Objective Complete Dialogue
    private void dialogue_Last() {
    	Dialogue d1 = new Dialogue(map, gameContext, "portrait_navigator", "Sir, the rest of the Royal Fleet is holding back, but the Nova Pulse is nearly in range!");
    	dialogueList.add(d1);
    	Dialogue d2 = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", 
    			"If we don't do something fast it'll destroy the Mold Silo and butcher them like gill worms.");
    	dialogueList.add(d2);
		Dialogue d3 = new Dialogue(map, gameContext, "portrait_william_praught", 
				"There's still time! We'll stop the Nova Pulse before it can open fire.");
		dialogueList.add(d3);
		Dialogue d4 = new Dialogue(map, gameContext, "portrait_william_praught", "Navigator, intercept the Nova Pulse.");
		dialogueList.add(d4);
	}
	
	/*
	 * Methods For Spawns
	 */	
	private void spawnCrimsonGiant(GridPoint loc, GridPoint pt) {
		// Stored in giant so later stages can switch its AI; it spawns facing (-1, 0) with thrust
		// on and is leashed like the other wave units.
		giant = new BasicEntity("rf_crimsongiant", map, loc,
				new Point(), gameContext);
		giant.setLeashDistance(leashDistance);
		giant.setLeashLocation(pt);
		giant.toggleLeashed(true);
		giant.setAllHeadings(new Heading(-1, 0));
		giant.toggleThrust(true);
		map.addEntityToGrid(giant);
	}
	
	/**
	 * One cannon, leashed within leashDistance of pt; no heading or thrust is set, unlike the
	 * boss.
	 */
	private void spawnDecree(GridPoint loc, GridPoint pt) {
		BasicEntity decree = new BasicEntity("rf_decree", map, loc,
				new Point(), gameContext);
		decree.setWeaponLoadout("cannon", 1);
		decree.setLeashDistance(leashDistance);
		decree.setLeashLocation(pt);
		decree.toggleLeashed(true);
		map.addEntityToGrid(decree);
	}
	
	private void spawnPhantom(GridPoint loc, GridPoint pt) {
		BasicEntity g = new BasicEntity("rf_phantom", map, loc,
				new Point(), gameContext);
		g.setLeashDistance(leashDistance);
		g.setLeashLocation(pt);
		g.toggleLeashed(true);
		map.addEntityToGrid(g);
	}
	
	/**
	 * Waves 1 and 2 share one layout: three decrees at rows 3, 6 and 11 alternating leash points
	 * 1, 2, 1, plus a phantom at row 5 on leashPoint2.
	 */
	private void spawnWave1() {
		spawnDecree(new GridPoint(mapBuffer + 29, mapBuffer + 3), leashPoint1);
		spawnDecree(new GridPoint(mapBuffer + 29, mapBuffer + 6), leashPoint2);
		spawnDecree(new GridPoint(mapBuffer + 29, mapBuffer + 11), leashPoint1);
		spawnPhantom(new GridPoint(mapBuffer + 29, mapBuffer + 5), leashPoint2);
	}
	
	private void spawnWave2() {
		spawnDecree(new GridPoint(mapBuffer + 29, mapBuffer + 3), leashPoint1);
		spawnDecree(new GridPoint(mapBuffer + 29, mapBuffer + 6), leashPoint2);
		spawnDecree(new GridPoint(mapBuffer + 29, mapBuffer + 11), leashPoint1);
		spawnPhantom(new GridPoint(mapBuffer + 29, mapBuffer + 5), leashPoint2);
	}
	
	/**
	 * Same layout as wave 1, with the boss in the phantom's place.
	 */
	private void spawnWave3() {
		spawnDecree(new GridPoint(mapBuffer + 29, mapBuffer + 3), leashPoint1);
		spawnDecree(new GridPoint(mapBuffer + 29, mapBuffer + 6), leashPoint2);
		spawnDecree(new GridPoint(mapBuffer + 29, mapBuffer + 11), leashPoint1);
		spawnCrimsonGiant(new GridPoint(mapBuffer + 29, mapBuffer + 5), leashPoint2);
	}
	
	/**
	 * Waves 4 and 5 send only the three decrees.
	 */
	private void spawnWave4() {
		spawnDecree(new GridPoint(mapBuffer + 29, mapBuffer + 3), leashPoint1);
		spawnDecree(new GridPoint(mapBuffer + 29, mapBuffer + 6), leashPoint2);
		spawnDecree(new GridPoint(mapBuffer + 29, mapBuffer + 11), leashPoint1);
	}
	
	private void spawnWave5() {
		spawnDecree(new GridPoint(mapBuffer + 29, mapBuffer + 3), leashPoint1);
		spawnDecree(new GridPoint(mapBuffer + 29, mapBuffer + 6), leashPoint2);
		spawnDecree(new GridPoint(mapBuffer + 29, mapBuffer + 11), leashPoint1);
	}
	
	/*
	 * Mission-Specific Actions and Behaviors at Start of Update Loop
	 */
	@Override
	public void checkConditionsForEvents(Canvas canvas) {
		//Objective Screen Pop Behavior
		if (!introDialogue && !lastDialogue) {
			// Shown from the second tick until victory begins; during wave 3, for example, it
			// reads DEFEND THE SILO (WAVE 3/5).
			show_objective = true;
			currentObjective = "DEFEND THE SILO (WAVE " + waveNum + "/5)";
		}
		
		//Dialogue Behaviors
	    if (introDialogue) {
			introDialogue = false;
			dialogue_Intro();
			eventWaitTimer.storeTime(map.getGameTicks());
		}
		
	    /*
	     * Phased Spawn Behavior
	     */ 
	    if (!wave1 && waveNum == 0) {
	    	// Wave 1 spawns on the very first tick, the same tick the intro is queued.
	    	waveNum++;
	    	wave1 = true;
			spawnWave1();
		}
		if (!wave2 && waveNum == 1) {
			if (!map.checkForEnemies()) {
		    	waveNum++;
		    	wave2 = true;
				spawnWave2();
			}
		}
		// The boss's AI is disabled right after spawning, and the timer restart begins the 15000
		// countdown; this restart is also what the later victory delay measures from.
		if (!wave3 && waveNum == 2) {
			if (!map.checkForEnemies()) {
				waveNum++;
		    	wave3 = true;
				spawnWave3();
				giant.disableAI();
				eventWaitTimer.storeTime(map.getGameTicks());
			}
		}	
		// After more than 15000 units the boss regains AI but with velocity 0 and movement off, so
		// it fights in place; bossEntity1 and show_boss1_health are inherited fields set for the
		// boss health display.
		if (!giantEnabled && wave3) {
			if (eventWaitTimer.getElapsed(map.getGameTicks()) > 15000) {
				giantEnabled = true;
				giant.enableAI();
				giant.setVelocity(0);
				giant.toggleCanMove(false);
				bossEntity1 = giant;
				show_boss1_health = true;
			}
		}
		// Unlike waves 2 and 3, this wave and wave 5 advance when exactly one player target
		// remains rather than when the map is clear.
		if (!wave4 && waveNum == 3) {
			if (map.playerTargetsRemaining() == 1) {
				waveNum++;
		    	wave4 = true;
				spawnWave4();
			}
		}
		if (!wave5 && waveNum == 4) {	
			if (map.playerTargetsRemaining() == 1) {
				waveNum++;
		    	wave5 = true;
				spawnWave5();
			}
		}
		// Victory starts only after all five waves have spawned and checkForEnemies reports none
		// left.
		if (waveNum == 5) {
			if (!map.checkForEnemies()) {
				lastDialogue = true;
			}
		}
		
	    //Victory Behaviors
		if (lastDialogue && !playerVictorious) {
			// The 1000 delay counts from the last timer restart, which was at wave 3.
			if (eventWaitTimer.getElapsed(map.getGameTicks()) > 1000) {
				playerVictorious = true;
				player.setInvulnerable();
				show_objective = false;
				dialogue_Last();
			}
		}
		if (playerVictorious && !outroWaitTime && dialogueList.isEmpty()) {
			outroWaitTime = true;
		}
		// Runs once: restarts the timer for the final 1500 delay and records achievements.
		if (outroWaitTime && !gameOver) { 
			gameOver = true;
			eventWaitTimer.storeTime(map.getGameTicks());
			checkAchievements();
		}
		// The bomb flag is read before unlockHardpoint, so the splash announces the weapon only if
		// it was not already stored; finish closes the activity.
		if (gameOver && (eventWaitTimer.getElapsed(map.getGameTicks()) > 1500)) {		
			unlockMission("act2_mission6");
			setNextMission("act2_mission6");
			boolean newHardpoint = true;
			SharedPreferences prefs = getSharedPreferences("hardpoints", MODE_PRIVATE);
		    boolean b = prefs.getBoolean("bomb", false);
		    if (b)
		    	newHardpoint = false;
			unlockHardpoint("bomb");
			if (newHardpoint)
				victorySplash("NEW WEAPON UNLOCKED!\n\nBOMB");
			else
				victorySplash("");
			finish();
		}
	    super.checkConditionsForEvents(canvas);
	}

	@Override
	public void checkDeathConditions() {		
		/*
		 * Default Update Methods
		 */
		super.checkDeathConditions();
	}
	
	/**
	 * Leash points and distance are set before any wave because every spawn reads them. The plant,
	 * two turrets, the nova and the shoemaker are placed first; the last two are leashed to the
	 * player through setLeashingShortRange with a strong leash of 600.
	 */
	@Override
	public void initializeGame() {
		// Default Update Method
		super.initializeGame();
		
		//Leash
		leashPoint1 = new GridPoint(mapBuffer + 10, mapBuffer + 3);
		leashPoint2 = new GridPoint(mapBuffer + 10, mapBuffer + 9);
		leashDistance = 500;
		
		//Spawns
		//Processing Plant
		BasicEntity per = new BasicEntity("bg_ms_processing_plant", map, new GridPoint(mapBuffer - 2, mapBuffer + 3), 
				new Point(), gameContext);
		map.addEntityToGrid(per);
		//Turrets
		BasicEntity trr1 = new BasicEntity("pr_turret_r", map, new GridPoint(mapBuffer + 7, mapBuffer + 2), new Point(), 
				gameContext);
		map.addEntityToGrid(trr1);
		BasicEntity trr2 = new BasicEntity("pr_turret_r", map, new GridPoint(mapBuffer + 7, mapBuffer + 8), new Point(), 
				gameContext);
		map.addEntityToGrid(trr2);
		BasicEntity n = new BasicEntity("pr_nova", map, new GridPoint(mapBuffer + 10, mapBuffer + 7), 
				new Point(), gameContext);
		n.setLeashingShortRange(player);
		n.setStrongLeashDistance(600);
		n.toggleStrongLeash(true);
		map.addEntityToGrid(n);
		//Shoemaker
		BasicEntity s = new BasicEntity("pr_shoemaker", map, new GridPoint(mapBuffer + 12, mapBuffer + 5), 
				new Point(), gameContext);
		s.setLeashingShortRange(player);
		s.setStrongLeashDistance(600);
		s.toggleStrongLeash(true);
		map.addEntityToGrid(s);
	}
	
	/*
	 * Screen Actions and Behaviors
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		//Default Method
		super.onTouchEvent(ev);
	    // Touch input goes to the base class, and false is returned regardless.
	    return false;
	}
	
	/**
	 * Resets the wave flags, waveNum and stage flags so the mission replays from the intro and
	 * wave 1; playerVictorious is inherited.
	 */
	@Override
	public void resetMissionBooleans() {
		introDialogue = true;
		wave1 = false;
		wave2 = false;
		wave3 = false;
		wave4 = false;
		wave5 = false;
		giantEnabled = false;
		waveNum = 0;
		lastDialogue = false;
		outroWaitTime = false;    
		playerVictorious = false;
		gameOver = false;
	}
}
