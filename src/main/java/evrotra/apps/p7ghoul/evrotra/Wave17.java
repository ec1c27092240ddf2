/*
 * Runs a five-wave combat mission on top of GameCore. initializeGame builds a fixed list of eleven
 * spawn squares, and checkConditionsForEvents spawns the next wave of three ships whenever the map
 * reports no player targets left. Every ship is placed through getFurthestSpawn on a per-wave copy
 * of that list, so the three ships of a wave start on different squares far from the player. After
 * the fifth wave is cleared, a chain of flags (lastDialogue, playerVictorious, outroWaitTime,
 * gameOver) advances over later frames with two timed pauses, then the mission unlocks and moves
 * to wave_18. resetMissionBooleans restores the flags and the wave counter to their starting
 * values.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

import java.util.ArrayList;

public class Wave17 extends GameCore {

	/**
	 * Number of waves spawned so far. It is raised before each spawn, so it also names the wave
	 * currently on the map.
	 */
	private int currentWave = 0;
	private int totalWaves = 5;
	private boolean introDialogue = true;
	private boolean lastDialogue = false;
	private boolean outroWaitTime = false;
	private boolean playerVictorious = false;
	private boolean gameOver = false;
	
	/**
	 * Stamped when the last wave is cleared, and its elapsed value gates the victory step. Unlike
	 * eventWaitTimer, it is read without the map's game tick count.
	 */
	private Timer waitTimer = new Timer();
	
	private BasicEntity enemy1;
	private BasicEntity enemy2;
	private BasicEntity enemy3;

	/**
	 * Master list filled by initializeGame. Waves draw from copies of it, so it keeps all eleven
	 * entries for the whole mission.
	 */
	private ArrayList<GridPoint> spawnPoints;
	
	/**
	 * Queues four portrait lines onto dialogueList in speaking order.
	 */
	private void dialogue_Intro()
	{
		Dialogue d;
		d = new Dialogue(map, gameContext, "portrait_navigator", 
				"I am picking up a dense field of varying masses ahead.");
		dialogueList.add(d);
		d = new Dialogue(map, gameContext, "portrait_william_praught", 
				"The graveyard, if we are lucky.");
		dialogueList.add(d);
		d = new Dialogue(map, gameContext, "portrait_navigator", 
				"It would seem the Vermeer have some light turrets blocking our way.");
		dialogueList.add(d);
		d = new Dialogue(map, gameContext, "portrait_william_praught", 
				"Let\ufffds get rid of them, before that glory-hog Leo shows up.");
		dialogueList.add(d);
	}
	
	/**
	 * Queues two closing portrait lines onto dialogueList in speaking order.
	 */
	private void dialogue_Last()
	{
		Dialogue d;
		d = new Dialogue(map, gameContext, "portrait_william_praught", 
				"That\ufffdll teach them to mess with William Praught!");
		dialogueList.add(d);
		d = new Dialogue(map, gameContext, "portrait_navigator", 
				"The way to the graveyard should be clear now sir.");
		dialogueList.add(d);
	}

	// Helper Methods ================================================================================================================
	// Removes and returns the spawn point furthest from target
	private GridPoint getFurthestSpawn(ArrayList<GridPoint> gps, GridPoint target){
		int i=0;
		int j=0;
		// Seeds the search with the first entry, so an empty list throws from get(0). With eleven
		// points and three ships per wave, a wave's copy never runs dry.
		GridPoint g = gps.get(0);
		float furthest = (float)Math.sqrt((g.getX()-target.getX())*(g.getX()-target.getX())+(g.getY()-target.getY())*(g.getY()-target.getY()));
		for(GridPoint point : gps){
			 i = point.getX();
			 j = point.getY();
			 float dist = (float)Math.sqrt((i-target.getX())*(i-target.getX())+(j-target.getY())*(j-target.getY()));
			 // The strict comparison keeps the earlier entry on ties. Example: for a player at
			 // (mapBuffer+1, mapBuffer+1), the square (mapBuffer+13, mapBuffer+13) gives
			 // sqrt(144+144) ≈ 16.97, beating (mapBuffer+12, mapBuffer+13) at about 16.28, so it
			 // is picked.
			 if(dist>furthest){
				 g = point;
				 furthest = dist;
			 }
		}
		
		// Removing the chosen square from the caller's list makes the next call return the
		// next-furthest square, so ships of one wave never share a start.
		gps.remove(g);
		return g;
	}
	
	private GridPoint getRandomSpawn(){
		// Subtracting one shifts the roll into the list's zero-based index range, 0 to size-1.
		int rand = dice.rollTotal(1, spawnPoints.size()) - 1; // dice rolls between 1 and # of spawnpoints
		return  spawnPoints.get(rand);		
	}
	
	// Enemy Spawner Entities ===========================================================================================================
	private BasicEntity spawnBattleship(ArrayList<GridPoint> gps){
		// Unlike the armed spawners, the battleship and minelayer get no weapon loadout, heading
		// or leash; they only get thrust.
		GridPoint start = getFurthestSpawn(gps, player.getGridPoint());
		BasicEntity ship = new BasicEntity("sv_battleship", map, start, new Point(), gameContext);
		ship.toggleThrust(true);
		map.addEntityToGrid(ship);
		return ship;		
	}

	/**
	 * Shared recipe for armed ships: start on the furthest free square, load the given weapon and
	 * ammo, face the player's square, thrust, and leash at mid range to the player. The ship is
	 * added to the grid only after it is fully configured. The spawners below repeat this with a
	 * different ship type.
	 */
	private BasicEntity spawnDecree(String weapon, int ammo, ArrayList<GridPoint> gps){
		GridPoint start = getFurthestSpawn(gps, player.getGridPoint());
		BasicEntity ship = new BasicEntity("rf_decree", map, start, new Point(), gameContext);
		ship.setWeaponLoadout(weapon, ammo);
		ship.setTargetHeading(ship.getHeadingToGridSquare(player.getGridPoint()));
		ship.toggleThrust(true);
		ship.setLeashingMidRange(player);
		
		map.addEntityToGrid(ship);
		return ship;		
	}
	private BasicEntity spawnGuard(String weapon, int ammo, ArrayList<GridPoint> gps){
		GridPoint start = getFurthestSpawn(gps, player.getGridPoint());
		BasicEntity ship = new BasicEntity("vc_guard", map, start, new Point(), gameContext);
		ship.setWeaponLoadout(weapon, ammo);
		ship.setTargetHeading(ship.getHeadingToGridSquare(player.getGridPoint()));
		ship.toggleThrust(true);
		ship.setLeashingMidRange(player);
		
		map.addEntityToGrid(ship);
		return ship;		
	}
	private BasicEntity spawnHammer(String weapon, int ammo, ArrayList<GridPoint> gps){
		GridPoint start = getFurthestSpawn(gps, player.getGridPoint());
		BasicEntity ship = new BasicEntity("rf_hammer", map, start, new Point(), gameContext);
		ship.setWeaponLoadout(weapon, ammo);
		ship.setTargetHeading(ship.getHeadingToGridSquare(player.getGridPoint()));
		ship.toggleThrust(true);
		ship.setLeashingMidRange(player);
		
		map.addEntityToGrid(ship);
		return ship;		
	}
	private BasicEntity spawnHarrasser(String weapon, int ammo, ArrayList<GridPoint> gps){
		GridPoint start = getFurthestSpawn(gps, player.getGridPoint());
		BasicEntity ship = new BasicEntity("vc_harrasser", map, start, new Point(), gameContext);
		ship.setWeaponLoadout(weapon, ammo);
		ship.setTargetHeading(ship.getHeadingToGridSquare(player.getGridPoint()));
		ship.toggleThrust(true);
		ship.setLeashingMidRange(player);
		
		map.addEntityToGrid(ship);
		return ship;		
	}
	private BasicEntity spawnMinelayer(ArrayList<GridPoint> gps){
		GridPoint start = getFurthestSpawn(gps, player.getGridPoint());
		BasicEntity ship = new BasicEntity("rf_minelayer", map, start, new Point(), gameContext);
		ship.toggleThrust(true);
		map.addEntityToGrid(ship);
		return ship;		
	}
	private BasicEntity spawnPhantom(String weapon, int ammo, ArrayList<GridPoint> gps){
		GridPoint start = getFurthestSpawn(gps, player.getGridPoint());
		BasicEntity ship = new BasicEntity("rf_phantom", map, start, new Point(), gameContext);
		ship.setWeaponLoadout(weapon, ammo);
		ship.setTargetHeading(ship.getHeadingToGridSquare(player.getGridPoint()));
		ship.toggleThrust(true);
		ship.setLeashingMidRange(player);
		
		map.addEntityToGrid(ship);
		return ship;		
	}
	private BasicEntity spawnSVCruiser(String weapon, int ammo, ArrayList<GridPoint> gps){
		GridPoint start = getFurthestSpawn(gps, player.getGridPoint());
		BasicEntity ship = new BasicEntity("sv_cruiser", map, start, new Point(), gameContext);
		ship.setWeaponLoadout(weapon, ammo);
		ship.setTargetHeading(ship.getHeadingToGridSquare(player.getGridPoint()));
		ship.toggleThrust(true);
		ship.setLeashingMidRange(player);
		
		map.addEntityToGrid(ship);
		return ship;		
	}
	private BasicEntity spawnScavenger(String weapon, int ammo, ArrayList<GridPoint> gps){
		GridPoint start = getFurthestSpawn(gps, player.getGridPoint());
		BasicEntity ship = new BasicEntity("sv_scavenger", map, start, new Point(), gameContext);
		ship.setWeaponLoadout(weapon, ammo);
		ship.setTargetHeading(ship.getHeadingToGridSquare(player.getGridPoint()));
		ship.toggleThrust(true);
		ship.setLeashingMidRange(player);
		
		map.addEntityToGrid(ship);
		return ship;		
	}
	private BasicEntity spawnSeeker(String weapon, int ammo, ArrayList<GridPoint> gps){
		GridPoint start = getFurthestSpawn(gps, player.getGridPoint());
		BasicEntity ship = new BasicEntity("sv_seeker", map, start, new Point(), gameContext);
		ship.setWeaponLoadout(weapon, ammo);
		ship.setTargetHeading(ship.getHeadingToGridSquare(player.getGridPoint()));
		ship.toggleThrust(true);
		ship.setLeashingMidRange(player);
		
		map.addEntityToGrid(ship);
		return ship;		
	}
	private BasicEntity spawnStinger(String weapon, int ammo, ArrayList<GridPoint> gps){
		GridPoint start = getFurthestSpawn(gps, player.getGridPoint());
		BasicEntity ship = new BasicEntity("sv_stinger", map, start, new Point(), gameContext);
		ship.setWeaponLoadout(weapon, ammo);
		ship.setTargetHeading(ship.getHeadingToGridSquare(player.getGridPoint()));
		ship.toggleThrust(true);
		ship.setLeashingMidRange(player);
		
		map.addEntityToGrid(ship);
		return ship;		
	}
	private BasicEntity spawnVCCruiser(String weapon, int ammo, ArrayList<GridPoint> gps){
		GridPoint start = getFurthestSpawn(gps, player.getGridPoint());
		BasicEntity ship = new BasicEntity("vc_cruiser", map, start, new Point(), gameContext);
		ship.setWeaponLoadout(weapon, ammo);
		ship.setTargetHeading(ship.getHeadingToGridSquare(player.getGridPoint()));
		ship.toggleThrust(true);
		ship.setLeashingMidRange(player);
		
		map.addEntityToGrid(ship);
		return ship;		
	}

	// Whatever happens during a game
	@Override
	public void checkConditionsForEvents(Canvas canvas) {
		// Runs once, on the first frame, and only reveals the objective that initializeGame hid.
		if(introDialogue)
		{
			introDialogue = false;
			show_objective = true;
		}

		// Rebuilt every frame. For example, during the second wave it reads Defeat Waves (2/5),
		// because currentWave counts waves spawned, not waves cleared.
		currentObjective = "Defeat Waves ("+currentWave+"/"+totalWaves+")";
		// A wave spawns only when the field is empty, and the counter bound stops spawning after
		// the fifth wave.
		if(currentWave < totalWaves && map.playerTargetsRemaining() == 0)
		{
			currentWave++;
			// A copy is used so getFurthestSpawn can remove this wave's three squares without
			// shrinking spawnPoints for later waves.
			ArrayList<GridPoint> gps = new ArrayList<GridPoint>(spawnPoints);
			if (currentWave == 1) {
				enemy1 = spawnHammer("buckshot", 2, gps);
				enemy2 = spawnHammer("buckshot", 2, gps);
				enemy3 = spawnDecree("cannon", 2, gps);
			} else if (currentWave == 2) {
				enemy1 = spawnDecree("cannon", 2, gps);
				enemy2 = spawnDecree("cannon", 2, gps);
				enemy3 = spawnDecree("cannon", 2, gps);
			} else if (currentWave == 3) {
				enemy1 = spawnPhantom("cannon", 1, gps);
				enemy2 = spawnHammer("buckshot", 2, gps);	
				enemy3 = spawnHammer("buckshot", 2, gps);
			} else if (currentWave == 4) {
				enemy1 = spawnDecree("cannon", 2, gps);
				enemy2 = spawnDecree("cannon", 2, gps);
				enemy3 = spawnDecree("cannon", 2, gps);
			} else if (currentWave == 5) {
				enemy1 = spawnDecree("cannon", 2, gps);
				enemy2 = spawnDecree("cannon", 2, gps);
				enemy3 = spawnDecree("cannon", 2, gps);
			}
		}
		
		// Once the fifth wave is cleared, no new ships are added, so an empty field leads here.
		// lastDialogue makes this fire once; it makes the player invulnerable and starts the
		// victory wait.
		if (map.playerTargetsRemaining() == 0 && !lastDialogue)
		{
			lastDialogue = true;
			player.setInvulnerable();
			waitTimer.storeTime();
		}
		// Wait for a bit before declaring victory
		if(lastDialogue && !playerVictorious && waitTimer.getElapsed() > 2000)
		{
			// Hides the objective text once the wait has passed.
			playerVictorious = true;
			show_objective = false;
		}
		
		// Holds the outro until dialogueList has drained, so any queued lines finish first.
		if(playerVictorious && !outroWaitTime && dialogueList.isEmpty())
		{
			outroWaitTime = true;
		}
		
		// Fires once: it stamps eventWaitTimer against the map's game ticks and runs this wave's
		// achievement checks before the final delay.
		if(outroWaitTime && !gameOver){
			gameOver = true;
			eventWaitTimer.storeTime(map.getGameTicks());
			checkWaveModeAchievements("wave_17");
			checkAchievements();
		}
		// After more than 1500 on the tick-based timer, it unlocks wave_18, selects it as the next
		// wave, shows the victory splash and then calls finish().
		if(gameOver && eventWaitTimer.getElapsed(map.getGameTicks()) > 1500){
			unlockWaveMission("wave_18");
			setNextWave("wave_18");
			victorySplash("");
			finish();
		}
		
		// The base class update runs after this mission's own checks on every call.
		super.checkConditionsForEvents(canvas);
	}

	// At the very start of the game
	@Override
	public void initializeGame() {
		// The base setup runs first. The spawn squares are offset by mapBuffer and cluster near
		// the four corners of a span whose offsets run from 0 to 13.
		super.initializeGame();
		
		// set up spawnPoints
		spawnPoints = new ArrayList<GridPoint>();
		
		spawnPoints.add(new GridPoint(mapBuffer + 0, mapBuffer + 0));
		spawnPoints.add(new GridPoint(mapBuffer + 3, mapBuffer + 0));
		spawnPoints.add(new GridPoint(mapBuffer + 0, mapBuffer + 3));
		spawnPoints.add(new GridPoint(mapBuffer + 13, mapBuffer + 1));
		spawnPoints.add(new GridPoint(mapBuffer + 11, mapBuffer + 0));
		spawnPoints.add(new GridPoint(mapBuffer + 13, mapBuffer + 3));
		spawnPoints.add(new GridPoint(mapBuffer + 0, mapBuffer +12));
		spawnPoints.add(new GridPoint(mapBuffer + 2, mapBuffer +13));
		spawnPoints.add(new GridPoint(mapBuffer + 13, mapBuffer +13));
		spawnPoints.add(new GridPoint(mapBuffer + 12, mapBuffer +13));
		spawnPoints.add(new GridPoint(mapBuffer + 10, mapBuffer +13));
				
		// Stays hidden until the first checkConditionsForEvents call sets it.
		show_objective = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are handled only by the base class, and false is returned regardless of what it
		// did.
		super.onTouchEvent(event);
		
		return false;
	}

	@Override
	public void resetMissionBooleans() {
		// Restores the field initializers' values. spawnPoints and the timers are left untouched;
		// spawnPoints is rebuilt by initializeGame.
		currentWave = 0;
		totalWaves = 5;
		introDialogue = true;
		lastDialogue = false;
		outroWaitTime = false;
		playerVictorious = false;
		gameOver = false;
	}

	
}
