/*
 * Runs a five-wave combat mission on a grid map: initializeGame builds the list of enemy spawn
 * squares, and each checkConditionsForEvents pass advances a chain of one-shot boolean stages.
 * Whenever no player targets remain and waves are left, the next wave is spawned through helpers
 * that each take the square furthest from the player out of a per-wave copy of that list, set up a
 * BasicEntity and add it to the map. Once no targets remain after the fifth wave, the player is
 * made invulnerable and victory follows a timed wait. Achievements and a ship unlock are then
 * stored in SharedPreferences, the next wave mission is unlocked and finish() is called.
 * resetMissionBooleans returns the stage fields to their start so the mission can be replayed.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * Wave mission level.
 *
 *  - 5 waves
 */
public class Wave20 extends GameCore {
	/**
	 * Hold the entities of the most recent wave; each wave overwrites them, and wave 5 stores its
	 * first entity in bossEntity1 instead of enemy1.
	 */
	private BasicEntity enemy1;
	private BasicEntity enemy2;
	private BasicEntity enemy3;
	
	/**
	 * Master list of enemy spawn squares built by initializeGame; each wave works on a shallow
	 * copy, so this list keeps all eleven points.
	 */
	private ArrayList<GridPoint> spawnPoints;
	/**
	 * Counts waves already spawned, from 0 up to totalWaves; the objective text shows it as
	 * currentWave/totalWaves.
	 */
	private int currentWave = 0;
	private int totalWaves = 5;
	
	/**
	 * One-shot stage flags for checkConditionsForEvents; each is flipped once per run and restored
	 * by resetMissionBooleans.
	 */
	private boolean introDialogue = true;
	private boolean lastDialogue = false;
	private boolean outroWaitTime = false;
	
	private boolean playerVictorious = false;
	private boolean gameOver = false;
	
	/**
	 * Started when the targets are cleared; victory is declared once its elapsed value passes 2 *
	 * 1000 = 2000.
	 */
	private Timer waitTimer = new Timer();
	
	/**
	 * Defines the pre-mission dialogue.
	 */
	private void dialogue_Intro(){		
		Dialogue d1 = new Dialogue(map, gameContext, "portrait_navigator", "I am picking up a dense field of varying masses ahead.");
		dialogueList.add(d1);
		Dialogue d2 = new Dialogue(map, gameContext, "portrait_william_praught", "The graveyard, if we are lucky.");
		dialogueList.add(d2);
		Dialogue d3 = new Dialogue(map, gameContext, "portrait_navigator", "It would seem the Vermeer have some light turrets blocking our way.");
		dialogueList.add(d3);
		Dialogue d4 = new Dialogue(map, gameContext, "portrait_william_praught", "Let\ufffds get rid of them, before that glory-hog Leo shows up.");
		dialogueList.add(d4);
	}
	
	/**
	 * Defines the post-mission dialogue.
	 */
	private void dialogue_Last(){		
		Dialogue d1 = new Dialogue(map, gameContext, "portrait_william_praught", "That\ufffdll teach them to mess with William Praught!");
		dialogueList.add(d1);
		Dialogue d2 = new Dialogue(map, gameContext, "portrait_navigator", "The way to the graveyard should be clear now sir.");
		dialogueList.add(d2);
	}
	
	/**
	 * Gets the furthest spawn point from the specified location and removes it from the list.
	 * @param locations the available spawn points
	 * @param location the reference location
	 * @return the furthest spawn point
	 */
	private GridPoint getFurthestSpawn(ArrayList<GridPoint> locations, GridPoint location){
		int xOrigin = location.getX();
		int yOrigin = location.getY();
		
		// get(0) seeds the search, so an empty list throws IndexOutOfBoundsException; callers must
		// leave at least one point in the list.
		GridPoint furthestSpawn = locations.get(0);
		int xFurthest = furthestSpawn.getX();
		int yFurthest = furthestSpawn.getY();
		// The squared differences are summed in int before the square root, so grid coordinates
		// give an exact starting distance.
		float maxDistance = (float) Math.sqrt((xFurthest-xOrigin)*(xFurthest-xOrigin)+(yFurthest-yOrigin)*(yFurthest-yOrigin));
		
		for (GridPoint gp : locations) {
			int distanceX = gp.getX();
			int distanceY = gp.getY();
			float tempDistance = (float) Math.sqrt((distanceX-xOrigin)*(distanceX-xOrigin)+(distanceY-yOrigin)*(distanceY-yOrigin));
			
			// The strict comparison keeps the earlier point on ties: from origin (0,0), (3,0) and
			// (0,3) are both 3 away, so (3,0), listed first, wins.
			if (tempDistance > maxDistance) {
				maxDistance = tempDistance;
				furthestSpawn = gp;
			}
		}
		
		// Removes that spawn point.
		locations.remove(furthestSpawn);
		
		// Because the point was removed from the caller's list, calls that share one list get
		// distinct squares; the three calls of a wave take three of the eleven points and leave
		// eight.
		return furthestSpawn;
	}
	
	/**
	 * Gets a random spawn point.
	 * @return a randomly chosen spawn point
	 */
	@SuppressWarnings("unused")
	private GridPoint getRandomSpawn(){
		GridPoint retVal = null;
		
		int spawnSelect = dice.rollTotal(1, spawnPoints.size());
		spawnSelect--;
		
		retVal = spawnPoints.get(spawnSelect);
		
		return retVal;
	}
	
	/* ENTITY SPAWNING METHODS... */
	private BasicEntity spawnBattleship(ArrayList<GridPoint> availSpawns){
		GridPoint spawnSquare = getFurthestSpawn(availSpawns, player.getGridPoint());
		BasicEntity enemy = new BasicEntity("sv_battleship", map, spawnSquare, new Point(), gameContext);
		enemy.toggleThrust(true);
		map.addEntityToGrid(enemy);
		
		return enemy;
	}
	
	/**
	 * Boss of wave 5: unlike the armed helpers it sets no weapon loadout, heading or thrust, only
	 * mid-range leashing to the player.
	 */
	private BasicEntity spawnBroadside(ArrayList<GridPoint> availSpawns){
		GridPoint spawnSquare = getFurthestSpawn(availSpawns, player.getGridPoint());
		BasicEntity enemy = new BasicEntity("rf_broadside", map, spawnSquare, new Point(), gameContext);
		enemy.setLeashingMidRange(player);
		map.addEntityToGrid(enemy);
		
		return enemy;
	}
	
	/**
	 * The armed helpers follow one pattern: take the furthest free square, load the given weapon
	 * and ammo count, turn toward the player's square, start thrust, leash at mid range, then
	 * register the entity on the map grid.
	 */
	private BasicEntity spawnDecree(String weapon, int ammo, ArrayList<GridPoint> availSpawns){
		GridPoint spawnSquare = getFurthestSpawn(availSpawns, player.getGridPoint());
		BasicEntity enemy = new BasicEntity("rf_decree", map, spawnSquare, new Point(), gameContext);
		enemy.setWeaponLoadout(weapon, ammo);
		// The heading is computed from the entity's own spawn square, so this call must follow
		// construction at spawnSquare.
		enemy.setTargetHeading(enemy.getHeadingToGridSquare(player.getGridPoint()));
		enemy.toggleThrust(true);
		enemy.setLeashingMidRange(player);
		map.addEntityToGrid(enemy);
		
		return enemy;
	}
	
	private BasicEntity spawnGuard(String weapon, int ammo, ArrayList<GridPoint> availSpawns){
		GridPoint spawnSquare = getFurthestSpawn(availSpawns, player.getGridPoint());
		BasicEntity enemy = new BasicEntity("vc_guard", map, spawnSquare, new Point(), gameContext);
		enemy.setWeaponLoadout(weapon, ammo);
		enemy.setTargetHeading(enemy.getHeadingToGridSquare(player.getGridPoint()));
		enemy.toggleThrust(true);
		enemy.setLeashingMidRange(player);
		map.addEntityToGrid(enemy);
		
		return enemy;
	}
	
	private BasicEntity spawnHammer(String weapon, int ammo, ArrayList<GridPoint> availSpawns){
		GridPoint spawnSquare = getFurthestSpawn(availSpawns, player.getGridPoint());
		BasicEntity enemy = new BasicEntity("rf_hammer", map, spawnSquare, new Point(), gameContext);
		enemy.setWeaponLoadout(weapon, ammo);
		enemy.setTargetHeading(enemy.getHeadingToGridSquare(player.getGridPoint()));
		enemy.toggleThrust(true);
		enemy.setLeashingMidRange(player);
		map.addEntityToGrid(enemy);
		
		return enemy;
	}
	
	private BasicEntity spawnHarrasser(String weapon, int ammo, ArrayList<GridPoint> availSpawns){
		GridPoint spawnSquare = getFurthestSpawn(availSpawns, player.getGridPoint());
		BasicEntity enemy = new BasicEntity("vc_harrasser", map, spawnSquare, new Point(), gameContext);
		enemy.setWeaponLoadout(weapon, ammo);
		enemy.setTargetHeading(enemy.getHeadingToGridSquare(player.getGridPoint()));
		enemy.toggleThrust(true);
		enemy.setLeashingMidRange(player);
		map.addEntityToGrid(enemy);
		
		return enemy;
	}
	
	@SuppressWarnings("unused")
	private BasicEntity spawnMinelayer(ArrayList<GridPoint> availSpawns){
		GridPoint spawnSquare = getFurthestSpawn(availSpawns, player.getGridPoint());
		BasicEntity enemy = new BasicEntity("rf_minelayer", map, spawnSquare, new Point(), gameContext);
		enemy.toggleThrust(true);
		map.addEntityToGrid(enemy);
		
		return enemy;
	}
	
	private BasicEntity spawnPhantom(String weapon, int ammo, ArrayList<GridPoint> availSpawns){
		GridPoint spawnSquare = getFurthestSpawn(availSpawns, player.getGridPoint());
		BasicEntity enemy = new BasicEntity("rf_phantom", map, spawnSquare, new Point(), gameContext);
		enemy.setWeaponLoadout(weapon, ammo);
		enemy.setTargetHeading(enemy.getHeadingToGridSquare(player.getGridPoint()));
		enemy.toggleThrust(true);
		enemy.setLeashingMidRange(player);
		map.addEntityToGrid(enemy);
		
		return enemy;
	}
	
	private BasicEntity spawnSVCruiser(String weapon, int ammo, ArrayList<GridPoint> availSpawns){
		GridPoint spawnSquare = getFurthestSpawn(availSpawns, player.getGridPoint());
		BasicEntity enemy = new BasicEntity("sv_cruiser", map, spawnSquare, new Point(), gameContext);
		enemy.setWeaponLoadout(weapon, ammo);
		enemy.setTargetHeading(enemy.getHeadingToGridSquare(player.getGridPoint()));
		enemy.toggleThrust(true);
		enemy.setLeashingMidRange(player);
		map.addEntityToGrid(enemy);
		
		return enemy;
	}
	
	private BasicEntity spawnScavenger(String weapon, int ammo, ArrayList<GridPoint> availSpawns){
		GridPoint spawnSquare = getFurthestSpawn(availSpawns, player.getGridPoint());
		BasicEntity enemy = new BasicEntity("sv_scavenger", map, spawnSquare, new Point(), gameContext);
		enemy.setWeaponLoadout(weapon, ammo);
		enemy.setTargetHeading(enemy.getHeadingToGridSquare(player.getGridPoint()));
		enemy.toggleThrust(true);
		enemy.setLeashingMidRange(player);
		map.addEntityToGrid(enemy);
		
		return enemy;
	}

	private BasicEntity spawnSeeker(String weapon, int ammo, ArrayList<GridPoint> availSpawns){
		GridPoint spawnSquare = getFurthestSpawn(availSpawns, player.getGridPoint());
		BasicEntity enemy = new BasicEntity("sv_seeker", map, spawnSquare, new Point(), gameContext);
		enemy.setWeaponLoadout(weapon, ammo);
		enemy.setTargetHeading(enemy.getHeadingToGridSquare(player.getGridPoint()));
		enemy.toggleThrust(true);
		enemy.setLeashingMidRange(player);
		map.addEntityToGrid(enemy);
		
		return enemy;
	}
	
	private BasicEntity spawnStinger(String weapon, int ammo, ArrayList<GridPoint> availSpawns){
		GridPoint spawnSquare = getFurthestSpawn(availSpawns, player.getGridPoint());
		BasicEntity enemy = new BasicEntity("sv_stinger", map, spawnSquare, new Point(), gameContext);
		enemy.setWeaponLoadout(weapon, ammo);
		enemy.setTargetHeading(enemy.getHeadingToGridSquare(player.getGridPoint()));
		enemy.toggleThrust(true);
		enemy.setLeashingMidRange(player);
		map.addEntityToGrid(enemy);
		
		return enemy;
	}
	
	private BasicEntity spawnVCCruiser(String weapon, int ammo, ArrayList<GridPoint> availSpawns){
		GridPoint spawnSquare = getFurthestSpawn(availSpawns, player.getGridPoint());
		BasicEntity enemy = new BasicEntity("vc_cruiser", map, spawnSquare, new Point(), gameContext);
		enemy.setWeaponLoadout(weapon, ammo);
		enemy.setTargetHeading(enemy.getHeadingToGridSquare(player.getGridPoint()));
		enemy.toggleThrust(true);
		enemy.setLeashingMidRange(player);
		map.addEntityToGrid(enemy);
		
		return enemy;
	}
	
	@Override
	public void checkConditionsForEvents(Canvas canvas) {
		// Show the objective on the first pass.
		if (introDialogue){
			introDialogue = false;
			show_objective = true;
		}
		
		// Spawn the next wave once all targets are gone.
		currentObjective = "Defeat Waves ("+currentWave+"/"+totalWaves+")";
		// At most one wave is spawned per pass, and on the very first pass this spawns wave 1.
		if (currentWave < totalWaves && map.playerTargetsRemaining() == 0){
			currentWave++;
			
			// A fresh shallow clone per wave lets getFurthestSpawn remove chosen squares without
			// shrinking spawnPoints for later waves.
			@SuppressWarnings("unchecked")
			ArrayList<GridPoint> tempList = (ArrayList<GridPoint>) spawnPoints.clone();
			
			// Each wave places three entities from the same copy, so they land on three different
			// squares, picked furthest-first from the player's current square.
			if (currentWave == 1) {
				enemy1 = spawnSVCruiser("cannon", 2, tempList);
				enemy2 = spawnStinger("cannon", 1, tempList);
				enemy3 = spawnStinger("cannon", 1, tempList);
			} else if (currentWave == 2){
				enemy1 = spawnPhantom("cannon", 1, tempList);
				enemy2 = spawnHammer("buckshot", 2, tempList);
				enemy3 = spawnHammer("buckshot", 2, tempList);
			} else if (currentWave == 3){
				enemy1 = spawnVCCruiser("cannon", 2, tempList);
				enemy2 = spawnGuard("buckshot", 2, tempList);
				enemy3 = spawnGuard("buckshot", 2, tempList);
			} else if (currentWave == 4){
				enemy1 = spawnScavenger("bomb", 1, tempList);
				enemy2 = spawnScavenger("bomb", 1, tempList);
				enemy3 = spawnSeeker("cannon", 2, tempList);
			} else if (currentWave == 5){
				// The boss wave routes its first entity to bossEntity1 and turns on the boss
				// health display.
				bossEntity1 = spawnBroadside(tempList);
				show_boss1_health = true;
				enemy2 = spawnDecree("cannon", 2, tempList);
				enemy3 = spawnDecree("cannon", 2, tempList);
			}
		}
		
		// After wave clear, make player invulnerable.
		if (map.playerTargetsRemaining() == 0 && !lastDialogue){
			// This check runs after the spawn step of the same pass; the flag makes the
			// invulnerability and timer start happen once.
			lastDialogue = true;
			player.setInvulnerable();
			waitTimer.storeTime();
		}
		
		// After wave clear and short wait time, victory is assured...
		if (lastDialogue && !playerVictorious && waitTimer.getElapsed() > 2 * 1000){
			// Runs once; hiding the objective here ends its display for the rest of the mission.
			playerVictorious = true;
			show_objective = false;
		}
		
		// This stage waits until dialogueList is empty, so any queued dialogue must drain before
		// stats are recorded.
		if (playerVictorious && !outroWaitTime && dialogueList.isEmpty()){
			outroWaitTime = true;
		}
		
		// After victory, track completion stats.
		if (outroWaitTime && !gameOver){
			gameOver = true;
			// Stamps the current game tick count; the final step measures its 1.5 * 1000 = 1500
			// delay from here in game ticks, not on waitTimer's clock.
			eventWaitTimer.storeTime(map.getGameTicks());
			
			checkWaveModeAchievements("wave_20");
			checkAchievements();
			
			// Unlock the Selfish Sister achievement the first time.
			SharedPreferences achievements = getSharedPreferences("achievements", 0);
			// Mode 0 is Context.MODE_PRIVATE; with the default false, the achievement is written
			// and announced only on the first clear.
			if (!achievements.getBoolean("achiev_109_selfish_sister", false)){
				SharedPreferences.Editor edit = achievements.edit();
				edit.putBoolean("achiev_109_selfish_sister", true);
				// commit writes synchronously, so the flag is stored before the announcement
				// dialogue is queued.
				edit.commit();
				
				Dialogue d1 = new Dialogue(map, gameContext, "achiev_109_selfish_sister", "UNLOCKED SELFISH SISTER");
				// Queuing it here does not hold back the final step, which checks only gameOver
				// and the tick delay.
				dialogueList.add(d1);
			}
		}
		
		// After short delay, unlock next mission, show the splash and finish.
		if (gameOver && eventWaitTimer.getElapsed(map.getGameTicks()) > 1.5 * 1000){
			unlockWaveMission("wave_21");
			setNextWave("wave_21");
			
			boolean achieved = false;
			SharedPreferences shipPrefs = getSharedPreferences("ships", 0);
	    	// The ship flag is read before unlockShip runs, so achieved is true only when
	    	// selfish_sister was not yet set in the ships preferences.
	    	if (shipPrefs.getBoolean("selfish_sister", false) == false){
	    		achieved = true;
	    	}
			unlockShip("selfish_sister");
			
			// A newly unlocked ship gets its own splash text; otherwise the splash is shown with
			// an empty message.
			if (achieved){
				victorySplash("NEW SHIP UNLOCKED! \n\nSELFISH SISTER");
			} else {
				victorySplash("");
			}
			
			finish();
		}
		
		// The superclass pass runs last, after this mission's stage checks, on every call.
		super.checkConditionsForEvents(canvas);
	}

	/**
	 * Initializes the game.
	 */
	@Override
	public void initializeGame() {
		super.initializeGame();
	
		// Initializes spawn points other than player's...
		spawnPoints = new ArrayList<GridPoint>();
		// Eleven enemy squares in four clusters offset by mapBuffer, near (0,0), (13,0), (0,13)
		// and (13,13) of a 0 to 13 span.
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
		
		// Hidden until the first checkConditionsForEvents pass, which sets show_objective back to
		// true.
		show_objective = false;
	}
	
	/**
	 * Handles touch events.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Input is handed to the superclass, and false is returned whatever it reported.
		super.onTouchEvent(event);
		
		return false;
	}
	
	/**
	 * Resets mission variables so that the mission can be played multiple
	 * times.
	 */
	@Override
	public void resetMissionBooleans() {
		// Restores each stage field to its declared start, so the next pass begins at wave 0 and
		// shows the objective again.
		currentWave = 0;
		totalWaves = 5;
		
		introDialogue = true;
		lastDialogue = false;
		outroWaitTime = false;
		
		playerVictorious = false;
		gameOver = false;
	}
}
