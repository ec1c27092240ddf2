/*
 * Runs a five-wave fight. Each call to checkConditionsForEvents moves along a fixed chain of
 * flags. It starts the next wave whenever the map reports no player targets left. After the last
 * wave it goes through victory, achievement checks and the hand-off to wave_17. Enemies are placed
 * by spawn helpers that each take the furthest remaining point from a per-wave copy of the list
 * built in initializeGame, so initializeGame must run before the first event check.
 * resetMissionBooleans puts the counters and flags back to their starting values.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

import java.util.ArrayList;

public class Wave16 extends GameCore
{
	
	/**
	 * Counts waves started so far, 0 before the first spawn, and feeds the objective text.
	 */
	private int currentWave = 0;
	private int totalWaves = 5;
	
	/**
	 * These flags only move one way inside checkConditionsForEvents (intro, then lastDialogue,
	 * playerVictorious, outroWaitTime, gameOver), so each stage fires once; only
	 * resetMissionBooleans sets them back.
	 */
	private boolean introDialogue = true;
	private boolean lastDialogue = false;
	
	private boolean outroWaitTime = false;
	private boolean playerVictorious = false;
	
	private boolean gameOver = false;
	
	/**
	 * Holds eleven points set in initializeGame; waves spawn from a copy, so this list never
	 * shrinks.
	 */
	private ArrayList<GridPoint> spawnPoints;
	
	/**
	 * Waves 2, 4 and 5 assign only enemy1 and enemy2, so enemy3 keeps the entity from the previous
	 * three-ship wave.
	 */
	private BasicEntity enemy1;
	private BasicEntity enemy2;
	private BasicEntity enemy3;
	
	
	/**
	 * Read only after lastDialogue is set, and storeTime is called in that same step, so it is
	 * never read before being started.
	 */
	private Timer waitTimer = new Timer();
	
	
	public Wave16()
	{
		
	}
	
	
	/**
	 * Queues four portrait lines on dialogueList in speaking order; the victory stage below waits
	 * until that list is empty.
	 */
	private void dialogue_Intro()
	{
		Dialogue dialogue1 = new Dialogue(map, gameContext, "portrait_navigator", "I am picking up a dense field of varying masses ahead.");
		dialogueList.add(dialogue1);
		
		Dialogue dialogue2 = new Dialogue(map, gameContext, "portrait_william_praught", "The graveyard, if we are lucky.");
		dialogueList.add(dialogue2);
		
		Dialogue dialogue3 = new Dialogue(map, gameContext, "portrait_navigator", "It would seem the Vermeer have some light turrets blocking our way.");
		dialogueList.add(dialogue3);
		
		Dialogue dialogue4 = new Dialogue(map, gameContext, "portrait_william_praught", "Let\ufffds get rid of them, before that glory-hog Leo shows up.");
		dialogueList.add(dialogue4);
	}
	
	
	private void dialogue_Last()
	{
		Dialogue dialogue1 = new Dialogue(map, gameContext, "portrait_william_praught", "That\ufffdll teach them to mess with William Praught!");
		dialogueList.add(dialogue1);
		
		Dialogue dialogue2 = new Dialogue(map, gameContext, "portrait_navigator", "The way to the graveyard should be clear now sir.");
		dialogueList.add(dialogue2);
	}
	
	
	// Removes and returns the spawn point furthest from the given location
	private GridPoint getFurthestSpawn(ArrayList<GridPoint> spawns, GridPoint playerLocation)
	{
		int x, y;
		float distance;
		
		x = playerLocation.getX();
		y = playerLocation.getY();
		
		// Seeds the best choice with the first point; the loop visits it again harmlessly, and
		// strict > keeps the earliest point on ties. An empty list throws here.
		GridPoint loGridPoint = spawns.get(0);
		int loX = loGridPoint.getX();
		int loY = loGridPoint.getY();
		// Example: player at mapBuffer+(1,1) gives about 1.41 to mapBuffer+(0,0) but about 16.97
		// to mapBuffer+(13,13), so the latter wins.
		float loDistance = (float) Math.sqrt((loX - x) * (loX - x) + (loY - y) * (loY - y));

		
		for(GridPoint g : spawns)
		{
			int gX = g.getX();
			int gY = g.getY();
			distance = (float) Math.sqrt((gX - x) * (gX - x) + (gY - y) * (gY - y));
			
			if(distance > loDistance)
			{
				loGridPoint = g;
				loDistance = distance;
			}
		}
		
		// Removing the chosen point means the next helper call in the same wave picks among the
		// rest.
		spawns.remove(loGridPoint);
		
		return loGridPoint;
	}	
	
	
	/**
	 * Reads the full spawnPoints list and removes nothing, so repeated picks can land on the same
	 * point; the minus one turns a roll counted from 1 into a list index.
	 */
	private GridPoint getRandomSpawn()
	{
		int spawnPoint = dice.rollTotal(1, spawnPoints.size()) - 1;
		return spawnPoints.get(spawnPoint);
	}	

	
	/**
	 * Unarmed spawn: places the ship at the furthest free point and sets thrust, with no loadout,
	 * heading or leash. The chosen point leaves the caller's list.
	 */
	private BasicEntity spawnBattleship(ArrayList<GridPoint> spawns)
	{
		BasicEntity spawn = new BasicEntity("sv_battleship", map, getFurthestSpawn(spawns, player.getGridPoint()), new Point(), gameContext);
		spawn.toggleThrust(true);
		map.addEntityToGrid(spawn);
		return spawn;
	}	
	
	
	/**
	 * Armed spawn pattern shared by the helpers below: weapons from key and level, heading toward
	 * the player's square, thrust on, leashed to the player, and added to the grid last once fully
	 * set up.
	 */
	private BasicEntity spawnDecree(String key, int level, ArrayList<GridPoint> spawns)
	{
		BasicEntity spawn = new BasicEntity("rf_decree", map, getFurthestSpawn(spawns, player.getGridPoint()), new Point(), gameContext);
		spawn.setWeaponLoadout(key, level);
		// The heading is measured from the spawn point given to the constructor, so it aims from
		// where the ship actually appears.
		spawn.setTargetHeading(spawn.getHeadingToGridSquare(player.getGridPoint()));
		spawn.toggleThrust(true);
		spawn.setLeashingMidRange(player);
		map.addEntityToGrid(spawn);
		return spawn;
	}	
	
	
	private BasicEntity spawnGuard(String key, int level, ArrayList<GridPoint> spawns)
	{
		BasicEntity spawn = new BasicEntity("vc_guard", map, getFurthestSpawn(spawns, player.getGridPoint()), new Point(), gameContext);
		spawn.setWeaponLoadout(key, level);
		spawn.setTargetHeading(spawn.getHeadingToGridSquare(player.getGridPoint()));
		spawn.toggleThrust(true);
		spawn.setLeashingMidRange(player);
		map.addEntityToGrid(spawn);
		return spawn;
	}	
	
	
	private BasicEntity spawnHammer(String key, int level, ArrayList<GridPoint> spawns)
	{
		BasicEntity spawn = new BasicEntity("rf_hammer", map, getFurthestSpawn(spawns, player.getGridPoint()), new Point(), gameContext);
		spawn.setWeaponLoadout(key, level);
		spawn.setTargetHeading(spawn.getHeadingToGridSquare(player.getGridPoint()));
		spawn.toggleThrust(true);
		spawn.setLeashingMidRange(player);
		map.addEntityToGrid(spawn);
		return spawn;
	}	
	
	
	private BasicEntity spawnHarrasser(String key, int level, ArrayList<GridPoint> spawns)
	{
		BasicEntity spawn = new BasicEntity("vc_harrasser", map, getFurthestSpawn(spawns, player.getGridPoint()), new Point(), gameContext);
		spawn.setWeaponLoadout(key, level);
		spawn.setTargetHeading(spawn.getHeadingToGridSquare(player.getGridPoint()));
		spawn.toggleThrust(true);
		spawn.setLeashingMidRange(player);
		map.addEntityToGrid(spawn);
		return spawn;
	}	
	
	
	/**
	 * Same unarmed setup as spawnBattleship, only with a different entity type.
	 */
	private BasicEntity spawnMinelayer(ArrayList<GridPoint> spawns)
	{
		BasicEntity spawn = new BasicEntity("rf_minelayer", map, getFurthestSpawn(spawns, player.getGridPoint()), new Point(), gameContext);
		spawn.toggleThrust(true);
		map.addEntityToGrid(spawn);
		return spawn;
	}	
	
	
	private BasicEntity spawnPhantom(String key, int level, ArrayList<GridPoint> spawns)
	{
		BasicEntity spawn = new BasicEntity("rf_phantom", map, getFurthestSpawn(spawns, player.getGridPoint()), new Point(), gameContext);
		spawn.setWeaponLoadout(key, level);
		spawn.setTargetHeading(spawn.getHeadingToGridSquare(player.getGridPoint()));
		spawn.toggleThrust(true);
		spawn.setLeashingMidRange(player);
		map.addEntityToGrid(spawn);
		return spawn;
	}	
	
	
	private BasicEntity spawnSVCruiser(String key, int level, ArrayList<GridPoint> spawns)
	{
		BasicEntity spawn = new BasicEntity("sv_cruiser", map, getFurthestSpawn(spawns, player.getGridPoint()), new Point(), gameContext);
		spawn.setWeaponLoadout(key, level);
		spawn.setTargetHeading(spawn.getHeadingToGridSquare(player.getGridPoint()));
		spawn.toggleThrust(true);
		spawn.setLeashingMidRange(player);
		map.addEntityToGrid(spawn);
		return spawn;
	}	
	
	
	private BasicEntity spawnScavenger(String key, int level, ArrayList<GridPoint> spawns)
	{
		BasicEntity spawn = new BasicEntity("sv_scavenger", map, getFurthestSpawn(spawns, player.getGridPoint()), new Point(), gameContext);
		spawn.setWeaponLoadout(key, level);
		spawn.setTargetHeading(spawn.getHeadingToGridSquare(player.getGridPoint()));
		spawn.toggleThrust(true);
		spawn.setLeashingMidRange(player);
		map.addEntityToGrid(spawn);
		return spawn;
	}	
	
	
	private BasicEntity spawnSeeker(String key, int level, ArrayList<GridPoint> spawns)
	{
		BasicEntity spawn = new BasicEntity("sv_seeker", map, getFurthestSpawn(spawns, player.getGridPoint()), new Point(), gameContext);
		spawn.setWeaponLoadout(key, level);
		spawn.setTargetHeading(spawn.getHeadingToGridSquare(player.getGridPoint()));
		spawn.toggleThrust(true);
		spawn.setLeashingMidRange(player);
		map.addEntityToGrid(spawn);
		return spawn;
	}	
	
	
	private BasicEntity spawnStinger(String key, int level, ArrayList<GridPoint> spawns)
	{
		BasicEntity spawn = new BasicEntity("sv_stinger", map, getFurthestSpawn(spawns, player.getGridPoint()), new Point(), gameContext);
		spawn.setWeaponLoadout(key, level);
		spawn.setTargetHeading(spawn.getHeadingToGridSquare(player.getGridPoint()));
		spawn.toggleThrust(true);
		spawn.setLeashingMidRange(player);
		map.addEntityToGrid(spawn);
		return spawn;
	}	
	
	
	private BasicEntity spawnVCCruiser(String key, int level, ArrayList<GridPoint> spawns)
	{
		BasicEntity spawn = new BasicEntity("vc_cruiser", map, getFurthestSpawn(spawns, player.getGridPoint()), new Point(), gameContext);
		spawn.setWeaponLoadout(key, level);
		spawn.setTargetHeading(spawn.getHeadingToGridSquare(player.getGridPoint()));
		spawn.toggleThrust(true);
		spawn.setLeashingMidRange(player);
		map.addEntityToGrid(spawn);
		return spawn;
	}	
	
	
	
	@Override
	public void checkConditionsForEvents(Canvas canvas)
	{
		// Runs only on the first call and reveals the objective that initializeGame hid.
		if(introDialogue)
		{
			introDialogue = false;
			
			show_objective = true;
		}
		
		// Built before the wave increment, so the first call shows (0/5) and later calls show the
		// wave in progress.
		currentObjective = "Defeat Waves" + " (" + (currentWave) + "/" + totalWaves + ")";
		
		// A new wave starts only when the field is clear, so waves never overlap; after wave 5
		// this block stops.
		if((currentWave < totalWaves) && (map.playerTargetsRemaining() == 0))
		{
			currentWave++;
			
			// A fresh copy per wave resets which points are free; at most three ships per wave
			// against eleven points keeps the copy from running empty.
			ArrayList<GridPoint> availableSpawns = new ArrayList<GridPoint>(spawnPoints);
			
			if(currentWave == 1)
			{
				enemy1 = spawnBattleship(availableSpawns);
				enemy2 = spawnStinger("cannon", 1, availableSpawns);
				enemy3 = spawnStinger("cannon", 1, availableSpawns);
			}
			else if(currentWave == 2)
			{
				enemy1 = spawnSeeker("cannon", 1, availableSpawns);
				enemy2 = spawnSeeker("cannon", 1, availableSpawns);
			}
			else if(currentWave == 3)
			{
				enemy1 = spawnBattleship(availableSpawns);
				enemy2 = spawnStinger("cannon", 1, availableSpawns);
				enemy3 = spawnScavenger("cannon", 1, availableSpawns);
			}
			else if(currentWave == 4)
			{
				enemy1 = spawnSeeker("cannon", 1, availableSpawns);
				enemy2 = spawnSeeker("cannon", 1, availableSpawns);
			}
			else if(currentWave == 5)
			{
				enemy1 = spawnStinger("cannon", 1, availableSpawns);
				enemy2 = spawnScavenger("cannon", 1, availableSpawns);
			}			
		}
		
		// Runs after the spawn step, so a wave just added to the grid is on the map when this
		// count is taken.
		if((map.playerTargetsRemaining() == 0) && (lastDialogue == false))
		{
			lastDialogue = true;
			
			player.setInvulnerable();
			waitTimer.storeTime();
		}
		
		// Gives a pause of more than 2000 units on waitTimer's clock before declaring victory and
		// hiding the objective.
		if((lastDialogue == true) && (playerVictorious == false) && (waitTimer.getElapsed() > 2000))
		{
			playerVictorious = true;
			show_objective = false;
		}
		
		// Holds the outro until any queued dialogue has been shown.
		if((playerVictorious == true) && (outroWaitTime == false) && (dialogueList.isEmpty() == true))
		{
			outroWaitTime = true;
		}
		
		
		// Starts the final delay on map game ticks and runs the achievement checks once.
		if((outroWaitTime == true) && (gameOver == false))
		{
			gameOver = true;
			eventWaitTimer.storeTime(map.getGameTicks());
			
			checkWaveModeAchievements("wave_16");
			checkAchievements();
		}
		
		// After more than 1500 game ticks, unlocks and queues wave_17, shows the victory splash
		// and ends the mission.
		if((gameOver == true) && (eventWaitTimer.getElapsed(map.getGameTicks()) > 1500))
		{
			unlockWaveMission("wave_17");
			setNextWave("wave_17");
			victorySplash("");
			finish();
		}
		
		// The base checks run after this mission's own logic on every call.
		super.checkConditionsForEvents(canvas);
	}
	
	
	@Override
	public void initializeGame()
	{
		super.initializeGame();
	
		// Offsets are added to mapBuffer and form corner clusters: three near the origin, three at
		// the far x edge, and five along the far y edge.
		spawnPoints = new ArrayList<GridPoint>();
		spawnPoints.add(new GridPoint(mapBuffer + 0, mapBuffer + 0));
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
		
		// Kept hidden until the first event check turns it on.
		show_objective = false;
		
	}	
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// The base handler still runs, but this override always reports the event as not consumed.
		super.onTouchEvent(event);
		return false;
	}
	
	
	@Override
	public void resetMissionBooleans()
	{
		// Restores the same values as the field initialisers. Enemy fields and timers stay as they
		// are because each is overwritten or restarted before it is next read.
		currentWave = 0;
		totalWaves = 5;
		
		introDialogue = true;
		lastDialogue = false;
		
		outroWaitTime = false;
		playerVictorious = false;
		
		gameOver = false;
		
		
	}	
}
