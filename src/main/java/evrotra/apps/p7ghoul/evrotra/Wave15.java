/*
 * Runs one wave-defence mission: enemies spawn in five successive waves, each wave starting once
 * the map reports no player targets left. Every call to checkConditionsForEvents walks an ordered
 * chain of boolean flags (intro, waves, last dialogue, victory, outro wait, game over, splash),
 * and each flag is only set after the one before it. Spawn helpers share one per-wave copy of the
 * spawn point list, and each helper consumes the point furthest from the player, so enemies in a
 * wave never share an entrance. initializeGame builds the spawn points and resetMissionBooleans
 * rewinds the flags for a replay.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

import java.util.ArrayList;

public class Wave15 extends GameCore
{
	// ---------------------
	// Private Data
	// ---------------------
	
	/** Entrances where enemies can spawn */
	private ArrayList<GridPoint> spawnPoints;
	
	/**
	 * Counts waves already spawned, not waves cleared; it is incremented at the moment a wave is
	 * created, so the objective text shows the wave in progress.
	 */
	private int							currentWave = 0;
	private int 						totalWaves = 5;
	/**
	 * The flags below are set strictly in the order declared, from intro through game over, each
	 * gated on the previous one in checkConditionsForEvents.
	 */
	private boolean						introDialogue = true;
	private boolean						lastDialogue = false;
	private boolean						outroWaitTime = false;
	private boolean						playerVictorious = false;
	private boolean						gameOver = false;
	/**
	 * Measures the pause after the final wave; unlike eventWaitTimer it is stored and read without
	 * game ticks.
	 */
	private Timer						waitTimer = new Timer();
	
	/** Enemies in the current wave */
	private BasicEntity enemy1;
	private BasicEntity enemy2;
	private BasicEntity enemy3;
	
	// ---------------------
	// Private Mission Helper Functions
	// ---------------------
	private void dialogue_Intro()
	{
		Dialogue dialogue0 = new Dialogue(map, gameContext, "portrait_navigator", "I am picking up a dense field of varying masses ahead.");
		dialogueList.add(dialogue0);
		Dialogue dialogue1 = new Dialogue(map, gameContext, "portrait_william_praught", "The graveyard, if we are lucky.");
		dialogueList.add(dialogue1);
		Dialogue dialogue2 = new Dialogue(map, gameContext, "portrait_navigator", "It would seem the Vermeer have some light turrets blocking our way.");
		dialogueList.add(dialogue2);
		Dialogue dialogue3 = new Dialogue(map, gameContext, "portrait_william_praught", "Let\ufffds get rid of them, before that glory-hog Leo shows up.");
		dialogueList.add(dialogue3);
	}
	
	private void dialogue_Last()
	{
		Dialogue dialogue0 = new Dialogue(map, gameContext, "portrait_william_praught", "That\ufffdll teach them to mess with William Praught!");
		dialogueList.add(dialogue0);
		Dialogue dialogue1 = new Dialogue(map, gameContext, "portrait_navigator", "The way to the graveyard should be clear now sir.");
		dialogueList.add(dialogue1);
	}
	
	// ---------------------
	// Private Helper Functions
	// ---------------------
	
	private GridPoint getFurthestSpawn(ArrayList<GridPoint> pointList, GridPoint playerPosition)
	{
		// Distances are Euclidean in grid squares: with the player at (2,2), a point at (0,0)
		// scores about 2.83 and one at (13,13) about 15.56, so (13,13) wins.
		int playerGridX = playerPosition.getX();
		int playerGridY = playerPosition.getY();
		
		// Get distance to first grid point as a starting reference
		GridPoint furthestSpawn = pointList.get(0);
		int tempX = furthestSpawn.getX();
		int tempY = furthestSpawn.getY();
		int xDiff = tempX - playerGridX;
		int yDiff = tempY - playerGridY;
		float furthestDistance = (float)Math.sqrt((xDiff * xDiff) + (yDiff * yDiff));
		
		// Loop through and test to find the furthest grid from the player's position
		for (GridPoint gridPoint: pointList)
		{
			int gridpointX = gridPoint.getX();
			int gridpointY = gridPoint.getY();
			int localXDiff = gridpointX - playerGridX;
			int localYDiff = gridpointY - playerGridY;
			float distance = (float)Math.sqrt((localXDiff * localXDiff) + (localYDiff * localYDiff));
			// Strict comparison means that among equally distant points the earliest in list order
			// is kept.
			if (distance > furthestDistance)
			{
				furthestSpawn = gridPoint;
				furthestDistance = distance;
			}
		}
		
		// Delete the chosen point from the original list so it can't be chosen again
		pointList.remove(furthestSpawn);
		
		return furthestSpawn;
	}
	
	private GridPoint getRandomSpawn()
	{
		// The roll is treated as 1-based and shifted down by one to index the list, so a roll
		// equal to the list size selects the last point.
		int spawnNumber = dice.rollTotal(1,spawnPoints.size());
		return spawnPoints.get(spawnNumber-1);
	}
	
	// ---------------------
	// Private Wave Helper Functions
	// ---------------------
	
	private BasicEntity spawnDecree(String primarySystem, int primaryGrade, ArrayList<GridPoint> pointList)
	{
		// Consumes one point from pointList; the heading is aimed at the player's square at spawn
		// time, and leashing ties the enemy to mid range around the player. The other
		// weapon-carrying spawn helpers follow the same steps with a different entity type string.
		GridPoint spawnLocation = getFurthestSpawn(pointList,player.getGridPoint());
		BasicEntity enemy = new BasicEntity("rf_decree",map,spawnLocation,new Point(),gameContext);
		enemy.setWeaponLoadout(primarySystem, primaryGrade);
		enemy.setTargetHeading(enemy.getHeadingToGridSquare(player.getGridPoint()));
		enemy.toggleThrust(true);
		enemy.setLeashingMidRange(player);
		map.addEntityToGrid(enemy);
		return enemy;
	}
	
	private BasicEntity spawnGuard(String primarySystem, int primaryGrade, ArrayList<GridPoint> pointList)
	{
		GridPoint spawnLocation = getFurthestSpawn(pointList,player.getGridPoint());
		BasicEntity enemy = new BasicEntity("vc_guard",map,spawnLocation,new Point(),gameContext);
		enemy.setWeaponLoadout(primarySystem, primaryGrade);
		enemy.setTargetHeading(enemy.getHeadingToGridSquare(player.getGridPoint()));
		enemy.toggleThrust(true);
		enemy.setLeashingMidRange(player);
		map.addEntityToGrid(enemy);
		return enemy;
	}
	
	private BasicEntity spawnHammer(String primarySystem, int primaryGrade, ArrayList<GridPoint> pointList)
	{
		GridPoint spawnLocation = getFurthestSpawn(pointList,player.getGridPoint());
		BasicEntity enemy = new BasicEntity("rf_hammer",map,spawnLocation,new Point(),gameContext);
		enemy.setWeaponLoadout(primarySystem, primaryGrade);
		enemy.setTargetHeading(enemy.getHeadingToGridSquare(player.getGridPoint()));
		enemy.toggleThrust(true);
		enemy.setLeashingMidRange(player);
		map.addEntityToGrid(enemy);
		return enemy;
	}
	
	private BasicEntity spawnHarrasser(String primarySystem, int primaryGrade, ArrayList<GridPoint> pointList)
	{
		GridPoint spawnLocation = getFurthestSpawn(pointList,player.getGridPoint());
		BasicEntity enemy = new BasicEntity("vc_harrasser",map,spawnLocation,new Point(),gameContext);
		enemy.setWeaponLoadout(primarySystem, primaryGrade);
		enemy.setTargetHeading(enemy.getHeadingToGridSquare(player.getGridPoint()));
		enemy.toggleThrust(true);
		enemy.setLeashingMidRange(player);
		map.addEntityToGrid(enemy);
		return enemy;
	}
	
	/**
	 * Unlike the other helpers, the minelayer gets no weapon loadout, no heading toward the player
	 * and no leash, only thrust.
	 */
	private BasicEntity spawnMinelayer(ArrayList<GridPoint> pointList)
	{	
		GridPoint spawnLocation = getFurthestSpawn(pointList,player.getGridPoint());
		BasicEntity enemy = new BasicEntity("rf_minelayer",map,spawnLocation,new Point(),gameContext);
		enemy.toggleThrust(true);
		map.addEntityToGrid(enemy);
		return enemy;
	}
	
	private BasicEntity spawnPhantom(String primarySystem, int primaryGrade, ArrayList<GridPoint> pointList)
	{
		GridPoint spawnLocation = getFurthestSpawn(pointList,player.getGridPoint());
		BasicEntity enemy = new BasicEntity("rf_phantom",map,spawnLocation,new Point(),gameContext);
		enemy.setWeaponLoadout(primarySystem, primaryGrade);
		enemy.setTargetHeading(enemy.getHeadingToGridSquare(player.getGridPoint()));
		enemy.toggleThrust(true);
		enemy.setLeashingMidRange(player);
		map.addEntityToGrid(enemy);
		return enemy;
	}
	
	private BasicEntity spawnSVCruiser(String primarySystem, int primaryGrade, ArrayList<GridPoint> pointList)
	{
		GridPoint spawnLocation = getFurthestSpawn(pointList,player.getGridPoint());
		BasicEntity enemy = new BasicEntity("sv_cruiser",map,spawnLocation,new Point(),gameContext);
		enemy.setWeaponLoadout(primarySystem, primaryGrade);
		enemy.setTargetHeading(enemy.getHeadingToGridSquare(player.getGridPoint()));
		enemy.toggleThrust(true);
		enemy.setLeashingMidRange(player);
		map.addEntityToGrid(enemy);
		return enemy;
	}
	
	private BasicEntity spawnScavenger(String primarySystem, int primaryGrade, ArrayList<GridPoint> pointList)
	{
		GridPoint spawnLocation = getFurthestSpawn(pointList,player.getGridPoint());
		BasicEntity enemy = new BasicEntity("sv_scavenger",map,spawnLocation,new Point(),gameContext);
		enemy.setWeaponLoadout(primarySystem, primaryGrade);
		enemy.setTargetHeading(enemy.getHeadingToGridSquare(player.getGridPoint()));
		enemy.toggleThrust(true);
		enemy.setLeashingMidRange(player);
		map.addEntityToGrid(enemy);
		return enemy;
	}
	
	private BasicEntity spawnSeeker(String primarySystem, int primaryGrade, ArrayList<GridPoint> pointList)
	{
		GridPoint spawnLocation = getFurthestSpawn(pointList,player.getGridPoint());
		BasicEntity enemy = new BasicEntity("sv_seeker",map,spawnLocation,new Point(),gameContext);
		enemy.setWeaponLoadout(primarySystem, primaryGrade);
		enemy.setTargetHeading(enemy.getHeadingToGridSquare(player.getGridPoint()));
		enemy.toggleThrust(true);
		enemy.setLeashingMidRange(player);
		map.addEntityToGrid(enemy);
		return enemy;
	}
	
	private BasicEntity spawnStinger(String primarySystem, int primaryGrade, ArrayList<GridPoint> pointList)
	{
		GridPoint spawnLocation = getFurthestSpawn(pointList,player.getGridPoint());
		BasicEntity enemy = new BasicEntity("sv_stinger",map,spawnLocation,new Point(),gameContext);
		enemy.setWeaponLoadout(primarySystem, primaryGrade);
		enemy.setTargetHeading(enemy.getHeadingToGridSquare(player.getGridPoint()));
		enemy.toggleThrust(true);
		enemy.setLeashingMidRange(player);
		map.addEntityToGrid(enemy);
		return enemy;
	}
	
	private BasicEntity spawnVCCruiser(String primarySystem, int primaryGrade, ArrayList<GridPoint> pointList)
	{
		GridPoint spawnLocation = getFurthestSpawn(pointList,player.getGridPoint());
		BasicEntity enemy = new BasicEntity("vc_cruiser",map,spawnLocation,new Point(),gameContext);
		enemy.setWeaponLoadout(primarySystem, primaryGrade);
		enemy.setTargetHeading(enemy.getHeadingToGridSquare(player.getGridPoint()));
		enemy.toggleThrust(true);
		enemy.setLeashingMidRange(player);
		map.addEntityToGrid(enemy);
		return enemy;
	}
	
	// ---------------------
	// Event Functions 
	// ---------------------
	
	@Override
	public void checkConditionsForEvents(Canvas canvas)
	{
		// Intro Dialogue
		if (introDialogue == true)
		{
			// Runs once: the objective panel is turned on at the first event check, since
			// initializeGame leaves it off.
			show_objective = true;
			introDialogue = false;
		}
		
		// Update Primary Objective
		currentObjective = "Defeat Waves ("+currentWave+"/"+totalWaves+")";
		
		// Spawn Waves
		if (currentWave < totalWaves && map.playerTargetsRemaining() == 0)
		{
			currentWave++;
			
			// Copy spawn points into temporary array, so they can be spawned
			// without overlapping or duplication
			ArrayList<GridPoint> tempPoints = new ArrayList<GridPoint>(spawnPoints);
			
			// Waves 2 and 4 spawn only two enemies, so enemy3 keeps its reference from the
			// previous wave there. No wave takes more than three of the eleven points, so
			// tempPoints never runs empty.
			if (currentWave == 1)
			{
				enemy1 = spawnMinelayer(tempPoints);
				enemy2 = spawnHammer("buckshot",1,tempPoints);
				enemy3 = spawnDecree("cannon",1,tempPoints);
			}
			else if (currentWave == 2)
			{
				enemy1 = spawnMinelayer(tempPoints);
				enemy2 = spawnHammer("buckshot",1,tempPoints);
			}
			else if (currentWave == 3)
			{
				enemy1 = spawnMinelayer(tempPoints);
				enemy2 = spawnHammer("buckshot",1,tempPoints);
				enemy3 = spawnDecree("cannon",1,tempPoints);
			}
			else if (currentWave == 4)
			{
				enemy1 = spawnDecree("cannon",1,tempPoints);
				enemy2 = spawnDecree("cannon",1,tempPoints);
			}
			else if (currentWave == 5)
			{
				enemy1 = spawnMinelayer(tempPoints);
				enemy2 = spawnHammer("buckshot",1,tempPoints);
				enemy3 = spawnDecree("cannon",1,tempPoints);
			}
		}
		// Last Dialogue
		if (map.playerTargetsRemaining() == 0 && lastDialogue == false)
		{
			lastDialogue = true;
			// Making the player invulnerable before the pause keeps the win from being lost while
			// the timer runs out.
			player.setInvulnerable();
			waitTimer.storeTime();
		}
		// Player Victorious
		if (lastDialogue == true && playerVictorious == false && waitTimer.getElapsed() > 2000)
		{
			playerVictorious = true;
			show_objective = false;
		}
		// Outro Wait Time
		if (playerVictorious == true && outroWaitTime == false && dialogueList.isEmpty())
		{
			outroWaitTime = true;
		}		
		// Game Over
		if (outroWaitTime == true && gameOver == false)
		{
			// Achievement checks run here exactly once, guarded by gameOver, and eventWaitTimer
			// starts counting in game ticks.
			gameOver = true;
			eventWaitTimer.storeTime(map.getGameTicks());
			checkWaveModeAchievements("wave_15");
			checkAchievements();
		}
		// Victory Splash
		if (gameOver == true && eventWaitTimer.getElapsed(map.getGameTicks()) > 1500)
		{
			unlockWaveMission("wave_16");
			setNextWave("wave_16");
			victorySplash("");
			finish();
		}
		
		// The base class runs its own event handling after this mission's checks on every call.
		super.checkConditionsForEvents(canvas);
	}
	
	@Override
	public void initializeGame()
	{
		// The base initialisation runs first, then the spawn list is rebuilt from scratch so a
		// restart does not append duplicates.
		super.initializeGame();
		
		spawnPoints = new ArrayList<GridPoint>();
		// Eleven entrances in four clusters, given as offsets from mapBuffer on both axes,
		// spanning 0 to 13 squares.
		spawnPoints.add(new GridPoint(mapBuffer+0,mapBuffer+0));
		spawnPoints.add(new GridPoint(mapBuffer+3,mapBuffer+0));
		spawnPoints.add(new GridPoint(mapBuffer+0,mapBuffer+3));
		
		spawnPoints.add(new GridPoint(mapBuffer+13,mapBuffer+1));
		spawnPoints.add(new GridPoint(mapBuffer+11,mapBuffer+0));
		spawnPoints.add(new GridPoint(mapBuffer+13,mapBuffer+3));
		
		spawnPoints.add(new GridPoint(mapBuffer+0,mapBuffer+12));
		spawnPoints.add(new GridPoint(mapBuffer+2,mapBuffer+13));
		
		spawnPoints.add(new GridPoint(mapBuffer+13,mapBuffer+13));
		spawnPoints.add(new GridPoint(mapBuffer+12,mapBuffer+13));
		spawnPoints.add(new GridPoint(mapBuffer+10,mapBuffer+13));
		
		// Kept off until the first event check turns it on.
		show_objective = false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent e)
	{
		// The base handler still sees every touch, but its result is discarded and false is
		// returned regardless.
		super.onTouchEvent(e);
		return false;
	}
	
	@Override
	public void resetMissionBooleans()
	{
		// Only the wave counter and progress flags are rewound; spawnPoints, the enemy references
		// and both timers keep their values, and the intro flag being true again restarts the
		// chain on the next event check.
		currentWave = 0;
		totalWaves = 5;
		introDialogue = true;
		lastDialogue = false;
		outroWaitTime = false;
		playerVictorious = false;
		gameOver = false;
	}

}
