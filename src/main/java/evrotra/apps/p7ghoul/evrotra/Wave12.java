/*
 * Runs a five-wave mission. Each time the map reports no player targets, checkConditionsForEvents
 * spawns the next wave of three enemies. They go to the spawn points furthest from the player,
 * taken from a fresh copy of the list built in initializeGame. Once no targets remain after the
 * spawn step, a chain of flags runs the ending: an invulnerable pause, hiding the objective,
 * waiting for dialogue to drain, recording achievements, and after a tick-based delay unlocking
 * and setting wave_13 before finishing. resetMissionBooleans puts the wave counter and flags back
 * to their starting values.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

import java.util.ArrayList;

public class Wave12 extends GameCore {

	/*

	Mission Parameters

	*/
	
	// Instance members
	private BasicEntity enemy1;
	private BasicEntity enemy2;
	private BasicEntity enemy3;
	/**
	 * Candidate spawn squares built in initializeGame. Each wave works on a copy, so
	 * getFurthestSpawn never shrinks this list itself.
	 */
	private ArrayList<GridPoint> spawnPoints;
	
	/**
	 * Number of waves spawned so far, 0 before the first. It feeds the objective text, e.g.
	 * "Defeat Waves (2/5)" while the second wave is up.
	 */
	private int currentWave = 0;
	private int totalWaves = 5;
	
	private boolean introDialogue = true;
	/**
	 * Start of the end sequence. lastDialogue, playerVictorious, outroWaitTime and gameOver are
	 * set in that order, each at most once until resetMissionBooleans clears them.
	 */
	private boolean lastDialogue = false;
	private boolean outroWaitTime = false;
	private boolean playerVictorious = false;
	private boolean gameOver = false;
	/**
	 * Stamped when the end sequence starts; its elapsed value must pass 2000 before
	 * playerVictorious is set.
	 */
	private Timer waitTimer = new Timer();
	
	
	/*

	Mission Setup
	
	*/
	
	// Dialogue List
	private void dialogue_Intro()
	{
		// Queues four intro lines on dialogueList in display order, alternating between two
		// portraits.
		Dialogue cutScene_Intro1 = new Dialogue(map, gameContext, "portrait_navigator", "I am picking up a dense field of varying masses ahead.");
		dialogueList.add(cutScene_Intro1);
		
		Dialogue cutScene_Intro2 = new Dialogue(map, gameContext, "portrait_william_praught", "The graveyard, if we are lucky.");
		dialogueList.add(cutScene_Intro2);
		
		Dialogue cutScene_Intro3 = new Dialogue(map, gameContext, "portrait_navigator", "It would seem the Vermeer have some light turrets blocking our way.");
		dialogueList.add(cutScene_Intro3);
		
		Dialogue cutScene_Intro4 = new Dialogue(map, gameContext, "portrait_william_praught", "Let\ufffds get rid of them, before that glory-hog Leo shows up.");
		dialogueList.add(cutScene_Intro4);
	}
	
	// Dialogue Last
	private void dialogue_Last()
	{
		// Queues two closing lines on dialogueList in display order.
		Dialogue cutScene_Last1 = new Dialogue(map, gameContext, "portrait_william_praught", "That\ufffdll teach them to mess with William Praught!");
		dialogueList.add(cutScene_Last1);
		
		Dialogue cutScene_Last2 = new Dialogue(map, gameContext, "portrait_navigator", "The way to the graveyard should be clear now sir.");
		dialogueList.add(cutScene_Last2);
	}
	
	
	/*

	Gameplay
	
	*/

	// Picks the spawn furthest from the player and removes it from the list
	private GridPoint getFurthestSpawn(ArrayList<GridPoint> spawns, GridPoint playerLoc)
	{
		// Worked example with the player at mapBuffer+13, mapBuffer+13. The first call picks
		// (0,0), at distance sqrt(338). The second finds (3,0) and (0,3) tied at sqrt(269) and
		// takes (3,0), the earlier one. The third then gets (0,3).
		int x = playerLoc.getX();
		int y = playerLoc.getY();
		int px, py;
		// Seeds the best candidate with the first entry, so an empty list throws here. The loop
		// compares this entry against itself harmlessly.
		GridPoint spawnPoint = spawns.get(0);
		px = spawnPoint.getX();
		py = spawnPoint.getY();
		float currentDist = (float) Math.sqrt(((px-x)*(px-x)) + ((py-y)*(py-y)));
		float newDist = 0;
		for (GridPoint newPoint : spawns)
		{
			px = newPoint.getX();
			py = newPoint.getY();
			newDist = (float) Math.sqrt(((px-x)*(px-x)) + ((py-y)*(py-y)));
			// Strict comparison means ties keep the candidate that appears first in list order.
			if (newDist > currentDist)
			{
				spawnPoint = newPoint;
				currentDist = newDist;
			}
		}
		// Removing the pick means later calls on the same list return different squares, so the
		// three enemies of a wave never share a spawn.
		spawns.remove(spawnPoint);
		return spawnPoint;
	}
	
	private GridPoint getRandomSpawn()
	{
		// Subtracting one turns a roll in 1..size into a zero-based index 0..size-1.
		int roll = dice.rollTotal(1, spawnPoints.size()) - 1;
		return spawnPoints.get(roll);
	}
	
	private BasicEntity spawnDecree(String weaponType, int shotsPerVolley, ArrayList<GridPoint> currentSpawns)
	{
		// Shared pattern for the armed spawners. Take the furthest free spawn from the current
		// list, build the entity there, and give it the weapon and volley size. Point it toward
		// the player's square, switch thrust on, leash it to the player at mid range, then
		// register it on the map grid so it counts toward the map's targets.
		GridPoint spawn = getFurthestSpawn(currentSpawns, player.getGridPoint());
		BasicEntity Enemy1 = new BasicEntity("rf_decree", map, spawn, new Point(), gameContext);
		Enemy1.setWeaponLoadout(weaponType, shotsPerVolley);
		Enemy1.setTargetHeading(Enemy1.getHeadingToGridSquare(player.getGridPoint()));
		Enemy1.toggleThrust(true);
		Enemy1.setLeashingMidRange(player);
		map.addEntityToGrid(Enemy1);
		
		return Enemy1;
	}
	
	private BasicEntity spawnGuard(String weaponType, int shotsPerVolley, ArrayList<GridPoint> currentSpawns)
	{
		// Same pattern as spawnDecree with the vc_guard type; used in every wave.
		GridPoint spawn = getFurthestSpawn(currentSpawns, player.getGridPoint());
		BasicEntity Enemy1 = new BasicEntity("vc_guard", map, spawn, new Point(), gameContext);
		Enemy1.setWeaponLoadout(weaponType, shotsPerVolley);
		Enemy1.setTargetHeading(Enemy1.getHeadingToGridSquare(player.getGridPoint()));
		Enemy1.toggleThrust(true);
		Enemy1.setLeashingMidRange(player);
		map.addEntityToGrid(Enemy1);
		
		return Enemy1;
	}
	
	private BasicEntity spawnHammer(String weaponType, int shotsPerVolley, ArrayList<GridPoint> currentSpawns)
	{
		GridPoint spawn = getFurthestSpawn(currentSpawns, player.getGridPoint());
		BasicEntity Enemy1 = new BasicEntity("rf_hammer", map, spawn, new Point(), gameContext);
		Enemy1.setWeaponLoadout(weaponType, shotsPerVolley);
		Enemy1.setTargetHeading(Enemy1.getHeadingToGridSquare(player.getGridPoint()));
		Enemy1.toggleThrust(true);
		Enemy1.setLeashingMidRange(player);
		map.addEntityToGrid(Enemy1);
		
		return Enemy1;
	}
	
	private BasicEntity spawnHarrasser(String weaponType, int shotsPerVolley, ArrayList<GridPoint> currentSpawns)
	{
		GridPoint spawn = getFurthestSpawn(currentSpawns, player.getGridPoint());
		// Same pattern as spawnDecree with the vc_harrasser type; used in waves 2 to 5.
		BasicEntity Enemy1 = new BasicEntity("vc_harrasser", map, spawn, new Point(), gameContext);
		Enemy1.setWeaponLoadout(weaponType, shotsPerVolley);
		Enemy1.setTargetHeading(Enemy1.getHeadingToGridSquare(player.getGridPoint()));
		Enemy1.toggleThrust(true);
		Enemy1.setLeashingMidRange(player);
		map.addEntityToGrid(Enemy1);
		
		return Enemy1;
	}
	
	private BasicEntity spawnMinelayer(ArrayList<GridPoint> currentSpawns)
	{
		GridPoint spawn = getFurthestSpawn(currentSpawns, player.getGridPoint());
		// Unlike the other spawners, no weapon, heading or leash is set; the entity only gets
		// thrust before joining the grid.
		BasicEntity Enemy1 = new BasicEntity("rf_minelayer", map, spawn, new Point(), gameContext);
		Enemy1.toggleThrust(true);
		map.addEntityToGrid(Enemy1);
		
		return Enemy1;
	}
	
	private BasicEntity spawnPhantom(String weaponType, int shotsPerVolley, ArrayList<GridPoint> currentSpawns)
	{
		GridPoint spawn = getFurthestSpawn(currentSpawns, player.getGridPoint());
		BasicEntity Enemy1 = new BasicEntity("rf_phantom", map, spawn, new Point(), gameContext);
		Enemy1.setWeaponLoadout(weaponType, shotsPerVolley);
		Enemy1.setTargetHeading(Enemy1.getHeadingToGridSquare(player.getGridPoint()));
		Enemy1.toggleThrust(true);
		Enemy1.setLeashingMidRange(player);
		map.addEntityToGrid(Enemy1);
		
		return Enemy1;
	}
	
	private BasicEntity spawnProspector(String weaponType, int shotsPerVolley, ArrayList<GridPoint> currentSpawns)
	{
		GridPoint spawn = getFurthestSpawn(currentSpawns, player.getGridPoint());
		BasicEntity Enemy1 = new BasicEntity("vc_prospector", map, spawn, new Point(), gameContext);
		Enemy1.setWeaponLoadout(weaponType, shotsPerVolley);
		Enemy1.setTargetHeading(Enemy1.getHeadingToGridSquare(player.getGridPoint()));
		Enemy1.toggleThrust(true);
		Enemy1.setLeashingMidRange(player);
		map.addEntityToGrid(Enemy1);
		
		return Enemy1;
	}
	
	private BasicEntity spawnSVCruiser(String weaponType, int shotsPerVolley, ArrayList<GridPoint> currentSpawns)
	{
		GridPoint spawn = getFurthestSpawn(currentSpawns, player.getGridPoint());
		BasicEntity Enemy1 = new BasicEntity("sv_cruiser", map, spawn, new Point(), gameContext);
		Enemy1.setWeaponLoadout(weaponType, shotsPerVolley);
		Enemy1.setTargetHeading(Enemy1.getHeadingToGridSquare(player.getGridPoint()));
		Enemy1.toggleThrust(true);
		Enemy1.setLeashingMidRange(player);
		map.addEntityToGrid(Enemy1);
		
		return Enemy1;
	}
	
	private BasicEntity spawnScavenger(String weaponType, int shotsPerVolley, ArrayList<GridPoint> currentSpawns)
	{
		GridPoint spawn = getFurthestSpawn(currentSpawns, player.getGridPoint());
		BasicEntity Enemy1 = new BasicEntity("sv_scavenger", map, spawn, new Point(), gameContext);
		Enemy1.setWeaponLoadout(weaponType, shotsPerVolley);
		Enemy1.setTargetHeading(Enemy1.getHeadingToGridSquare(player.getGridPoint()));
		Enemy1.toggleThrust(true);
		Enemy1.setLeashingMidRange(player);
		map.addEntityToGrid(Enemy1);
		
		return Enemy1;
	}
	
	private BasicEntity spawnSeeker(String weaponType, int shotsPerVolley, ArrayList<GridPoint> currentSpawns)
	{
		GridPoint spawn = getFurthestSpawn(currentSpawns, player.getGridPoint());
		BasicEntity Enemy1 = new BasicEntity("sv_seeker", map, spawn, new Point(), gameContext);
		Enemy1.setWeaponLoadout(weaponType, shotsPerVolley);
		Enemy1.setTargetHeading(Enemy1.getHeadingToGridSquare(player.getGridPoint()));
		Enemy1.toggleThrust(true);
		Enemy1.setLeashingMidRange(player);
		map.addEntityToGrid(Enemy1);
		
		return Enemy1;
	}
	
	private BasicEntity spawnStinger(String weaponType, int shotsPerVolley, ArrayList<GridPoint> currentSpawns)
	{
		GridPoint spawn = getFurthestSpawn(currentSpawns, player.getGridPoint());
		BasicEntity Enemy1 = new BasicEntity("sv_stinger", map, spawn, new Point(), gameContext);
		Enemy1.setWeaponLoadout(weaponType, shotsPerVolley);
		Enemy1.setTargetHeading(Enemy1.getHeadingToGridSquare(player.getGridPoint()));
		Enemy1.toggleThrust(true);
		Enemy1.setLeashingMidRange(player);
		map.addEntityToGrid(Enemy1);
		
		return Enemy1;
	}
	
	private BasicEntity spawnVCCruiser(String weaponType, int shotsPerVolley, ArrayList<GridPoint> currentSpawns)
	{
		GridPoint spawn = getFurthestSpawn(currentSpawns, player.getGridPoint());
		BasicEntity Enemy1 = new BasicEntity("vc_cruiser", map, spawn, new Point(), gameContext);
		Enemy1.setWeaponLoadout(weaponType, shotsPerVolley);
		Enemy1.setTargetHeading(Enemy1.getHeadingToGridSquare(player.getGridPoint()));
		Enemy1.toggleThrust(true);
		Enemy1.setLeashingMidRange(player);
		map.addEntityToGrid(Enemy1);
		
		return Enemy1;
	}
	
	@Override
	public void checkConditionsForEvents(Canvas thisCanvas) 
	{
		// Check spawn conditions
		if (introDialogue == true)
		{
			// Runs on the first call only, turning on the objective that initializeGame hid.
			introDialogue = false;
			show_objective = true;
		}
		
		// Set before the wave counter moves, so on the call that spawns a new wave the text still
		// shows the previous count.
		currentObjective = "Defeat Waves (" + currentWave + "/" + totalWaves + ")";
		
		// A new wave starts only when the grid holds no player targets and waves remain. With
		// totalWaves at 5, the counter stops at 5 and no sixth wave spawns.
		if (currentWave < totalWaves && map.playerTargetsRemaining() == 0)
		{
			currentWave ++;
			// Fresh copy per wave, so all spawn points are candidates again and the three removals
			// do not touch spawnPoints.
			ArrayList<GridPoint> currentSpawns = new ArrayList<GridPoint>(spawnPoints);
			
			if (currentWave == 1)
			{
				// Wave 1 is one prospector with a four-shot cannon and two guards with two-shot
				// buckshot.
				enemy1 = spawnProspector("cannon", 4, currentSpawns);
				enemy2 = spawnGuard("buckshot", 2, currentSpawns);
				enemy3 = spawnGuard("buckshot", 2, currentSpawns);
			}
			else if (currentWave == 2)
			{
				enemy1 = spawnProspector("cannon", 4, currentSpawns);
				enemy2 = spawnHarrasser("cannon", 1, currentSpawns);
				enemy3 = spawnHarrasser("cannon", 1, currentSpawns);
			}
			else if (currentWave == 3)
			{
				// Waves 3, 4 and 5 use the same line-up.
				enemy1 = spawnHarrasser("cannon", 2, currentSpawns);
				enemy2 = spawnGuard("cannon", 2, currentSpawns);
				enemy3 = spawnGuard("buckshot", 2, currentSpawns);
			}
			else if (currentWave == 4)
			{
				enemy1 = spawnHarrasser("cannon", 2, currentSpawns);
				enemy2 = spawnGuard("cannon", 2, currentSpawns);
				enemy3 = spawnGuard("buckshot", 2, currentSpawns);
			}
			else if (currentWave == 5)
			{
				enemy1 = spawnHarrasser("cannon", 2, currentSpawns);
				enemy2 = spawnGuard("cannon", 2, currentSpawns);
				enemy3 = spawnGuard("buckshot", 2, currentSpawns);
			}
		}
		
		// Checked after the spawn block, so any wave spawned in this same call is already on the
		// grid when the target count is read. With all five waves spawned, this fires once the
		// last wave is cleared.
		if (map.playerTargetsRemaining() == 0 && lastDialogue == false)
		{
			lastDialogue = true;
			// Makes the player invulnerable for the rest of the ending, so a stray hit after the
			// win cannot undo it.
			player.setInvulnerable();
			waitTimer.storeTime();
		}
		
		// Gives a pause of over 2000 by waitTimer's clock before the win is declared and the
		// objective hidden.
		if (lastDialogue == true && playerVictorious == false && waitTimer.getElapsed() > 2000)
		{
			playerVictorious = true;
			show_objective = false;
		}
		
		// Check victory conditions
		if (playerVictorious == true && outroWaitTime == false && dialogueList.isEmpty())
		{
			// Waits until dialogueList is empty, so queued lines finish before the outro starts.
			outroWaitTime = true;
		}
		
		if (outroWaitTime == true && gameOver == false)
		{
			gameOver = true;
			// Measured in map game ticks, unlike waitTimer. Achievements are checked once here
			// because gameOver blocks re-entry.
			eventWaitTimer.storeTime(map.getGameTicks());
			checkWaveModeAchievements("wave_12");
			checkAchievements();
		}
		
		// After more than 1500 ticks, unlocks wave_13, sets it as the next wave, shows the victory
		// splash and finishes.
		if (gameOver == true && eventWaitTimer.getElapsed(map.getGameTicks()) > 1500)
		{
			unlockWaveMission("wave_13");
			setNextWave("wave_13");
			victorySplash("");
			finish();
		}
		
		// Base event handling runs after this mission's checks on every call.
		super.checkConditionsForEvents(thisCanvas);
	}

	@Override
	public void initializeGame() {
		// Base setup runs first; the spawn list is then rebuilt from scratch on every
		// initialization.
		super.initializeGame();
		
		// Init Lists
		spawnPoints = new ArrayList<GridPoint>();
		
		// Setup spawns
		spawnPoints.add(new GridPoint(mapBuffer + 0, mapBuffer + 0));
		// Points are offset by mapBuffer. The eleven squares sit in groups near the top-left,
		// top-right and bottom edge, enough for the three distinct picks each wave needs.
		spawnPoints.add(new GridPoint(mapBuffer + 3, mapBuffer + 0));
		spawnPoints.add(new GridPoint(mapBuffer + 0, mapBuffer + 3));
		
		spawnPoints.add(new GridPoint(mapBuffer + 13, mapBuffer + 1));
		spawnPoints.add(new GridPoint(mapBuffer + 11, mapBuffer + 0));
		spawnPoints.add(new GridPoint(mapBuffer + 13, mapBuffer + 3));
		
		spawnPoints.add(new GridPoint(mapBuffer + 0, mapBuffer + 12));
		spawnPoints.add(new GridPoint(mapBuffer + 2, mapBuffer + 13));
		spawnPoints.add(new GridPoint(mapBuffer + 13, mapBuffer + 13));
		spawnPoints.add(new GridPoint(mapBuffer + 12, mapBuffer + 13));
		spawnPoints.add(new GridPoint(mapBuffer + 10, mapBuffer + 13));
		
		// Hidden until the first checkConditionsForEvents call shows it.
		show_objective = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		// Base handling runs, but this method returns false whatever the base call decided.
		return false;
	}


	@Override
	public void resetMissionBooleans() {
		// Conditon checking
		currentWave = 0;
		// Restores the field initial values; the timers, spawn list and enemy fields are left as
		// they are.
		totalWaves = 5;
		
		introDialogue = true;
		lastDialogue = false;
		outroWaitTime = false;
		playerVictorious = false;
		gameOver = false;
	}

}
