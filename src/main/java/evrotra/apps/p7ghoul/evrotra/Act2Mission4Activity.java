/*
 * Runs a blockade mission in which the player and four escorts advance while turrets are placed on
 * the grid, and the number of destroyed turrets is shown as the objective.
 * checkConditionsForEvents is polled on each update and drives the script through one-way boolean
 * flags, so each stage fires once and in order. The stages are the intro dialogue, a timed escort
 * departure, escort AI switch-on, a second turret group when the player crosses a column, and
 * victory once the map reports no enemies. Every timed stage shares eventWaitTimer and restarts
 * it, so each delay counts from the previous stage. resetMissionBooleans returns the flags to
 * their start values.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

public class Act2Mission4Activity extends GameCore {

	private BasicEntity camera;
	private BasicEntity escort1;
	private BasicEntity escort2;
	private BasicEntity escort3;
	private BasicEntity escort4;

	/**
	 * t4 to t7 are created in initializeGame, while t1 to t3 stay null until spawnTurrets2 runs,
	 * which is why each death check tests for null first.
	 */
	private BasicEntity t1;
	private BasicEntity t2;
	private BasicEntity t3;
	private BasicEntity t4;
	private BasicEntity t5;
	private BasicEntity t6;
	private BasicEntity t7;
	
	private boolean introDialogue = true;
    private boolean escortCourseAdjusted = false;
    private boolean escortsEngaged = false;
    private boolean secondTurretsSpawned = false;
    /**
     * Each flag marks that turret's death as already counted, so deadTurretNum rises once per
     * turret even though getIsDead stays true on later ticks; with seven turrets the count tops
     * out at 7.
     */
    private boolean t1Dead = false;
	private boolean t2Dead = false;
	private boolean t3Dead = false;
	private boolean t4Dead = false;
	private boolean t5Dead = false;
	private boolean t6Dead = false;
	private boolean t7Dead = false;
	private int deadTurretNum = 0;
    private boolean lastDialogue = false;
    private boolean outroWaitTime = false;    
	private boolean gameOver = false;
	
	/*
     * Dialogue
     */  
    //Normal Dialogue
    private void dialogue_Intro() {
    	Dialogue d1 = new Dialogue(map, gameContext, "portrait_navigator", 
    			"First Captain Praught, incoming message from Consigliere Tolstoy.");
		dialogueList.add(d1); 
		Dialogue d2 = new Dialogue(map, gameContext, "portrait_william_praught", "Greetings, Consigliere Tolstoy.");
		dialogueList.add(d2);
		Dialogue d3 = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", 
				"Praught! The Royals have set up a blockade across the main route to the Mold Silo.");
		dialogueList.add(d3);
		Dialogue d4 = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", 
				"They've been picking off our fleeing ships.");
		dialogueList.add(d4);
		Dialogue d5 = new Dialogue(map, gameContext, "portrait_william_praught", 
				"Damn! It seems they know what we are up to.");
		dialogueList.add(d5);
		Dialogue d6 = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", 
				"You'll have to destroy the blockade if we are going to reinforce the Mold Silo.");
		dialogueList.add(d6);
		Dialogue d7 = new Dialogue(map, gameContext, "portrait_william_praught", "Leave it to me.");
		dialogueList.add(d7);
		Dialogue d8 = new Dialogue(map, gameContext, "portrait_navigator", "Sir, the blockade is just ahead of us.");
		dialogueList.add(d8);
	}
    
	//Objective Complete Dialogue
    private void dialogue_Last() {
    	Dialogue d1 = new Dialogue(map, gameContext, "portrait_navigator", 
    			"That's the last of them, the way to the Mold Silo is clear!");
    	dialogueList.add(d1);
	}

	/*
	 * Methods For Spawns
	 */	
	private void loadRFTurrets() {
		//Turret to aid VC
		t4 = new BasicEntity("rf_turret_cannon_d", map, new GridPoint(mapBuffer + 9, mapBuffer + 0), 
				new Point(), gameContext);
		t4.setAlliedWithVC();
		map.addEntityToGrid(t4);
	}
  
	private void loadTurrets() {
		loadRFTurrets();
		loadVCTurrets();
	}
	
	private void loadVCTurrets() {
		//Middle Turret to aid the RF
		t6 = new BasicEntity("vc_turret_fixed_l", map, new GridPoint(mapBuffer + 16, mapBuffer + 7), 
				new Point(), gameContext);
		t6.setAlliedWithRF();
		map.addEntityToGrid(t6);
		
		//RightTurrets to aid the RF
		t7 = new BasicEntity("vc_turret_fixed_l", map, new GridPoint(mapBuffer + 24, mapBuffer + 1), 
				new Point(), gameContext);		
		t7.setAlliedWithRF();
		map.addEntityToGrid(t7);
		t5 = new BasicEntity("vc_turret_wall_cannon_l", map, new GridPoint(mapBuffer + 24, mapBuffer + 4),
				new Point(), gameContext);   
		t5.setAlliedWithRF();
		map.addEntityToGrid(t5);
	}
	
	/**
	 * Builds a decree with one cannon, aimed at the player's position at the moment of the call,
	 * with thrust on; the heading is computed only once, here.
	 */
	private void spawnDecree(GridPoint loc) {
		BasicEntity decree = new BasicEntity("rf_decree", map, loc, new Point(), gameContext);
		decree.setWeaponLoadout("cannon", 1);
		decree.setAllHeadings(new Heading(decree.getHeadingToLocation(player.getRelativePosition())));
		decree.toggleThrust(true);
		map.addEntityToGrid(decree);
	}
		
	/**
	 * Adds the second group at columns mapBuffer+33 to +37, once, when the player first passes
	 * column mapBuffer+16.
	 */
	private void spawnTurrets2() {
		//Rightmost Turret 
		t1 = new BasicEntity("rf_turret_cannon_d", map, new GridPoint(mapBuffer + 33, mapBuffer + 3), 
				new Point(), gameContext);
		t1.setAlliedWithVC();
		map.addEntityToGrid(t1);
		t2 = new BasicEntity("rf_turret_cannon_d", map, new GridPoint(mapBuffer + 37, mapBuffer + 3), 
				new Point(), gameContext);
		t2.setAlliedWithVC();
		map.addEntityToGrid(t2);
		
		//Middle Turret
		t3 = new BasicEntity("vc_turret_fixed_l", map, new GridPoint(mapBuffer + 35, mapBuffer + 7), 
				new Point(0, -20), gameContext);
		t3.setAlliedWithRF();
		map.addEntityToGrid(t3);
	}
	
	/*
	 * Mission-Specific Actions and Behaviors at Start of Update Loop
	 */
	@Override
	public void checkConditionsForEvents(Canvas canvas) {
		//Objective Screen Pop Behavior
		if (t1 != null && t1.getIsDead() && !t1Dead) {
			t1Dead = true;
			deadTurretNum++;
		}
		if (t2 != null && t2.getIsDead() && !t2Dead) {
			t2Dead = true;
			deadTurretNum++;
		}
		if (t3 != null && t3.getIsDead() && !t3Dead) {
			t3Dead = true;
			deadTurretNum++;
		}
		if (t4 != null && t4.getIsDead() && !t4Dead) {
			t4Dead = true;
			deadTurretNum++;
		}
		if (t5 != null && t5.getIsDead() && !t5Dead) {
			t5Dead = true;
			deadTurretNum++;
		}
		if (t6 != null && t6.getIsDead() && !t6Dead) {
			t6Dead = true;
			deadTurretNum++;
		}
		if (t7 != null && t7.getIsDead() && !t7Dead) {
			t7Dead = true;
			deadTurretNum++;
		}
		// The intro flag clears on the first tick, so the line appears from the second tick;
		// lastDialogue stops the refresh, freezing the shown count.
		if (!introDialogue && !lastDialogue) {
			show_objective = true;
			currentObjective = "DESTROY WEAPON EMPLACEMENTS (" + deadTurretNum + "/7)";
		}

		//Dialogue Behaviors
	    if (introDialogue) {
			// First tick only: queues the intro lines and starts the timer that the escort stage
			// measures from.
			introDialogue = false;
			dialogue_Intro();
			eventWaitTimer.storeTime(map.getGameTicks());
		}
		// After more than 6000 game-tick units, escort1 turns to heading (1, -2) while the others
		// keep (1, 0) from initializeGame, all four start thrusting, and the timer restarts.
		if (!escortCourseAdjusted && eventWaitTimer.getElapsed(map.getGameTicks()) > 6000) {
			escortCourseAdjusted = true;
			escort1.setTargetHeading(new Heading(1, -2));
			escort1.toggleThrust(true);
			escort2.toggleThrust(true);
			escort3.toggleThrust(true);
			escort4.toggleThrust(true);
			eventWaitTimer.storeTime(map.getGameTicks());
		}
		// The escortCourseAdjusted guard makes this 2000 wait count from the restart above, so AI
		// comes on about 8000 units after the intro.
		if (escortCourseAdjusted && !escortsEngaged && eventWaitTimer.getElapsed(map.getGameTicks()) > 2000) {
			escortsEngaged = true;
			escort1.enableAI();
			escort2.enableAI();
			escort3.enableAI();
			escort4.enableAI();
		}
		
		//Spawn Behaviors
		if (!secondTurretsSpawned && (player.getGridX() > (mapBuffer + 16))) {
			// Fires on the first tick the player's grid column exceeds mapBuffer+16; the flag
			// prevents duplicate spawns.
			secondTurretsSpawned = true;
			spawnTurrets2();
		}
		
	    //Victory Behaviors
		if (!map.checkForEnemies()) {
			// Victory depends only on checkForEnemies, not on deadTurretNum reaching 7.
			lastDialogue = true;
		}
		// The 1000 delay counts from the last timer restart, at the escort departure;
		// playerVictorious then blocks repeats.
		if (lastDialogue && !playerVictorious) {
			if (eventWaitTimer.getElapsed(map.getGameTicks()) > 1000) {
				playerVictorious = true;
				player.setInvulnerable();
				show_objective = false;
				dialogue_Last();
			}
		}
		// Waits until dialogueList is empty, so the closing line has been cleared before the
		// outro.
		if (playerVictorious && !outroWaitTime && dialogueList.isEmpty()) {
			outroWaitTime = true;
		}
		// Runs once: restarts the timer for the final 1500 delay, then records achievements. The
		// flag is written with commit before the unlock line is queued, and on replays it is
		// already true, so no line is added.
		if (outroWaitTime && !gameOver) {
			gameOver = true;
			eventWaitTimer.storeTime(map.getGameTicks());
			checkAchievements();
			
			//Shoemaker
    		SharedPreferences prefs = getSharedPreferences("achievements", MODE_PRIVATE);
    	    boolean achiev_116 = prefs.getBoolean("achiev_116_pr_shoemaker", false);
    	    if (!achiev_116) { 
    	    	SharedPreferences.Editor editor = prefs.edit();
    	  		editor.putBoolean("achiev_116_pr_shoemaker", true);
    	  		editor.commit();
    	  		Dialogue d2 = new Dialogue(map, gameContext, "achiev_116_pr_shoemaker", 
    	  				"UNLOCKED SHOEMAKER CLASS FRIGATE");
    	  		dialogueList.add(d2);
    	  	}
		}
		// The stored ship flag is read before unlockShip runs, so the splash names the ship only
		// when that flag was not yet set; finish then closes the activity.
		if (gameOver && (eventWaitTimer.getElapsed(map.getGameTicks()) > 1500)) {		
			unlockMission("act2_mission5");
			setNextMission("act2_mission5");
			boolean newShip = true;
			SharedPreferences prefs = getSharedPreferences("ships", MODE_PRIVATE);
		    boolean b = prefs.getBoolean("pr_shoemaker", false);
		    if (b)
		    	newShip = false;
			unlockShip("pr_shoemaker");
			if (newShip)
				victorySplash("NEW SHIP UNLOCKED!\n\n" + ("SHOEMAKER CLASS FRIGATE"));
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
	 * Base setup runs before the spawns, which read map, player and mapBuffer. Each escort starts
	 * with AI off, facing (1, 0) at velocity 2, leashed to the player at 400 with a strong leash
	 * of 700, until the timed stages start them.
	 */
	@Override
	public void initializeGame() {
		// Default Update Method
		super.initializeGame();
		
		//Spawns
		escort1 = new BasicEntity("pr_shoemaker", map, new GridPoint(mapBuffer + 1, mapBuffer + 6), 
				new Point(), gameContext);
		escort1.disableAI();
		escort1.setAllHeadings(new Heading(1, 0));
		escort1.setVelocity(2);
		escort1.setLeashEntity(player);
		escort1.setLeashDistance(400); 
		escort1.setStrongLeashDistance(700);
		escort1.toggleStrongLeash(true);
		escort1.toggleLeashed(true);
		map.addEntityToGrid(escort1);  
		escort2 = new BasicEntity("pr_shoemaker", map, new GridPoint(mapBuffer + 3, mapBuffer + 7),
				new Point(), gameContext);
		escort2.disableAI();
		escort2.setAllHeadings(new Heading(1, 0));
		escort2.setVelocity(2);
		escort2.setLeashEntity(player);
		escort2.setLeashDistance(400);
		escort2.setStrongLeashDistance(700);
		escort2.toggleStrongLeash(true);
		escort2.toggleLeashed(true);
		map.addEntityToGrid(escort2);    
		escort3 = new BasicEntity("pr_shoemaker", map, new GridPoint(mapBuffer + 1, mapBuffer + 8),
				new Point(), gameContext);
		escort3.disableAI();
		escort3.setAllHeadings(new Heading(1, 0));
		escort3.setVelocity(2);
		escort3.setLeashEntity(player);
		escort3.setLeashDistance(400);
		escort3.setStrongLeashDistance(700);
		escort3.toggleStrongLeash(true);
		escort3.toggleLeashed(true);
		map.addEntityToGrid(escort3);    
		escort4 = new BasicEntity("pr_shoemaker", map, new GridPoint(mapBuffer + 3, mapBuffer + 8), 
				new Point(), gameContext);
		escort4.disableAI();
		escort4.setAllHeadings(new Heading(1, 0));
		escort4.setVelocity(2);
		escort4.setLeashEntity(player);
		escort4.setLeashDistance(400);
		escort4.setStrongLeashDistance(700);
		escort4.toggleStrongLeash(true);
		escort4.toggleLeashed(true);
		map.addEntityToGrid(escort4);    
		loadTurrets();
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
	 * Clears every stage flag and the turret count so the script replays from the intro;
	 * playerVictorious is an inherited field reset here too.
	 */
	@Override
	public void resetMissionBooleans() {
		introDialogue = true;
		escortCourseAdjusted = false;
	    escortsEngaged = false;
	    secondTurretsSpawned = false;
	    t1Dead = false;
		t2Dead = false;
		t3Dead = false;
		t4Dead = false;
		t5Dead = false;
		t6Dead = false;
		t7Dead = false;
		deadTurretNum = 0;
	    lastDialogue = false;
	    outroWaitTime = false;    
		playerVictorious = false;
		gameOver = false;
	}
}
