package evrotra.apps.p7ghoul.evrotra;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * Five-wave mission. The ship mix cycles on currentWave % 3, so waves 1 to 5 follow the patterns
 * 1, 2, 0, 1, 2. After that, a chain of flags each fires once in order: lastDialogue,
 * playerVictorious, outroWaitTime, gameOver, then finish.
 */
public class Wave5 extends GameCore {
	
	private int currentWave = 0;
	private int totalWaves = 5;
	
	private BasicEntity enemy1;
	private BasicEntity enemy2;
	private BasicEntity enemy3;
	
	private boolean introDialogue = true;
	private boolean lastDialogue = false;
	
	private boolean outroWaitTime = false;
	private boolean playerVictorious = false;
	private boolean gameOver = false;
	
	private Timer waitTimer = new Timer();
	
	/**
	 * The list of spawn gridpoints.  Although it never changes, it has to be copied
	 * when spawns are chosen
	 */
	private ArrayList<GridPoint> spawnPoints;
	
	private void dialogue_Intro() {
		
		Dialogue tempDialogue;
		
		tempDialogue = new Dialogue(map, gameContext, "portrait_navigator", "I am picking up a dense field of varying masses ahead.");
		dialogueList.add(tempDialogue);
		tempDialogue = new Dialogue(map, gameContext, "portrait_william_praught", "The graveyard, if we are lucky.");
		dialogueList.add(tempDialogue);
		tempDialogue = new Dialogue(map, gameContext, "portrait_navigator", "It would seem the Vermeer have some light turrets blocking our way.");
		dialogueList.add(tempDialogue);
		tempDialogue = new Dialogue(map, gameContext, "portrait_william_praught", "Let\ufffds get rid of them, before that glory-hog Leo shows up.");
		dialogueList.add(tempDialogue);
	}
	
	private void dialogue_Last() {
		
		Dialogue tempDialogue;
		
		tempDialogue = new Dialogue(map, gameContext, "portrait_william_praught", "That\ufffdll teach them to mess with William Praught!");
		dialogueList.add(tempDialogue);
		tempDialogue = new Dialogue(map, gameContext, "portrait_navigator", "The way to the graveyard should be clear now sir.");
		dialogueList.add(tempDialogue);
	}
	
	/**
	 * Returns the gridpoint that's furthest from another gridpoint and removes it from the list. 
	 * @param spawns - The gridpoints from which to pick.
	 * @param target - The target to be moved away from.
	 */
	private GridPoint getFurthestSpawn(ArrayList<GridPoint> spawns, GridPoint target) {
		//get the coordinates of the point to move away from
		int startX = target.getX();
		// spawns must hold at least one point, because its first entry is the starting candidate;
		// an empty list makes get(0) throw IndexOutOfBoundsException.
		int startY = target.getY();
		
		//create values for the point to be chosen
		GridPoint spawnPoint = spawns.get(0);
		int spawnX = spawnPoint.getX();
		int spawnY = spawnPoint.getY();
		
		//calculate the distance to the starting gridpoint
		float distance = (float)Math.sqrt(
				(spawnX-startX)*(spawnX-startX) +
				(spawnY-startY)*(spawnY-startY));
		
		//iterate through the points
		for (GridPoint point : spawns) {
			int pointX = point.getX();
			int pointY = point.getY();
			
			//calculate the distance to the start for the current point
			float pointDistance = (float)Math.sqrt(
					(pointX-startX)*(pointX-startX) +
					(pointY-startY)*(pointY-startY));
			
			//if the distance is greater than the furthest found so far
			if (pointDistance > distance) {
				// The strict comparison keeps the earlier point on ties, so the list order built
				// in initializeGame decides between spawns at the same distance.
				distance = pointDistance;
				spawnPoint = point;
			}
		}
		
		//remove the point we selected from the list of possible spawn points
		spawns.remove(spawnPoint);
		// Removing the pick makes the next call on the same list choose another point. With the
		// player at offset (0,0), the first call picks (13,13) at about 18.38, the second (12,13)
		// at about 17.69 and the third (10,13) at about 16.40.
		return spawnPoint;
	}
	
	/**
	 * Returns a single random gridpoint from the list of spawn points.
	 */
	private GridPoint getRandomSpawn() {
		int spawnID = dice.rollTotal(1, spawnPoints.size());
		// The roll is treated as 1-based, so it must land in 1..size for get to stay in range.
		spawnID -= 1;
		return spawnPoints.get(spawnID);
	}
	
	/**
	 * Spawn particular ships
	 */
	private BasicEntity spawnDecree(String wep, int lvl, ArrayList<GridPoint> spawns) {
		
		// Each ship spawns as far from the player as the remaining list allows and starts facing
		// the player. The five spawn methods differ only in the entity type string.
		GridPoint spawnPoint = getFurthestSpawn (spawns, player.getGridPoint());
		
		BasicEntity entity = new BasicEntity ("rf_decree", map, spawnPoint, new Point(), gameContext);
		entity.setWeaponLoadout(wep, lvl);
		entity.setTargetHeading(entity.getHeadingToGridSquare(player.getGridPoint()));
		entity.toggleThrust(true);
		entity.setLeashingMidRange(player);
		map.addEntityToGrid(entity);
		return entity;
	}
	
	private BasicEntity spawnGuard(String wep, int lvl, ArrayList<GridPoint> spawns) {
		
		GridPoint spawnPoint = getFurthestSpawn (spawns, player.getGridPoint());
		
		BasicEntity entity = new BasicEntity ("vc_guard", map, spawnPoint, new Point(), gameContext);
		entity.setWeaponLoadout(wep, lvl);
		entity.setTargetHeading(entity.getHeadingToGridSquare(player.getGridPoint()));
		entity.toggleThrust(true);
		entity.setLeashingMidRange(player);
		map.addEntityToGrid(entity);
		return entity;
	}
	
	private BasicEntity spawnHammer(String wep, int lvl, ArrayList<GridPoint> spawns) {
		
		GridPoint spawnPoint = getFurthestSpawn (spawns, player.getGridPoint());
		
		BasicEntity entity = new BasicEntity ("rf_hammer", map, spawnPoint, new Point(), gameContext);
		entity.setWeaponLoadout(wep, lvl);
		entity.setTargetHeading(entity.getHeadingToGridSquare(player.getGridPoint()));
		entity.toggleThrust(true);
		entity.setLeashingMidRange(player);
		map.addEntityToGrid(entity);
		return entity;
	}
	
	private BasicEntity spawnHarrasser(String wep, int lvl, ArrayList<GridPoint> spawns) {
		
		GridPoint spawnPoint = getFurthestSpawn (spawns, player.getGridPoint());
		
		BasicEntity entity = new BasicEntity ("vc_harrasser", map, spawnPoint, new Point(), gameContext);
		entity.setWeaponLoadout(wep, lvl);
		entity.setTargetHeading(entity.getHeadingToGridSquare(player.getGridPoint()));
		entity.toggleThrust(true);
		entity.setLeashingMidRange(player);
		map.addEntityToGrid(entity);
		return entity;
	}
	
	private BasicEntity spawnPhantom(String wep, int lvl, ArrayList<GridPoint> spawns) {
		
		GridPoint spawnPoint = getFurthestSpawn (spawns, player.getGridPoint());
		
		BasicEntity entity = new BasicEntity ("rf_phantom", map, spawnPoint, new Point(), gameContext);
		entity.setWeaponLoadout(wep, lvl);
		entity.setTargetHeading(entity.getHeadingToGridSquare(player.getGridPoint()));
		entity.toggleThrust(true);
		entity.setLeashingMidRange(player);
		map.addEntityToGrid(entity);
		return entity;
	}
	
	@Override
	public void checkConditionsForEvents(Canvas canvas) {
		
		//MAKE SURE YOU MAKE THE CALL TO THE ORIGINAL CHECK EVENT AT THE END OF THIS CHECK EVENT
		
		//show the objective on the first check
		if (introDialogue==true) {
			introDialogue = false;
			super.show_objective = true;
		}
		
		//update current objective text
		super.currentObjective = "Defeat Waves ("+currentWave+"/"+totalWaves+")";
		
		//spawn the next wave once all targets are gone
		if (currentWave < totalWaves && map.playerTargetsRemaining() == 0) {
			currentWave++;
			
			
			//make a duplicate array list so we dont mess up the original spawnpoints array
			ArrayList<GridPoint> tempSpawns = new ArrayList<GridPoint> (spawnPoints);
			
			//depending on the wave we are on, spawn some different ships and weapons and stuff
			if (currentWave%3 == 1) {
				enemy1 = spawnHammer ("cannon", 1, tempSpawns);
				enemy3 = spawnDecree ("cannon", 1, tempSpawns);
			}			
			else if (currentWave%3 == 2) {
				enemy1 = spawnPhantom ("cannon", 1, tempSpawns);
				enemy2 = spawnDecree ("cannon", 1, tempSpawns);
				enemy3 = spawnDecree ("cannon", 1, tempSpawns);
			}						
			else {
				enemy1 = spawnHammer ("buckshot", 1, tempSpawns);
				enemy2 = spawnDecree ("cannon", 1, tempSpawns);
				enemy3 = spawnDecree ("cannon", 1, tempSpawns);
			}
		}
		
		//all waves cleared: protect the player and start the wait timer
		if (map.playerTargetsRemaining() == 0 && lastDialogue == false) {
			lastDialogue = true;
			// The player is made invulnerable at the moment the closing delay starts, so nothing
			// can destroy the ship during it.
			player.setInvulnerable();
			waitTimer.storeTime();
		}
		
		// waitTimer is read without game ticks, unlike eventWaitTimer below, so the 2000 and 1500
		// thresholds are not measured the same way.
		if (lastDialogue == true && playerVictorious == false && waitTimer.getElapsed() > 2000) {
			playerVictorious = true;
			// This is the same inherited show_objective field set through super elsewhere.
			show_objective = false;
		}
		
		if (playerVictorious == true && outroWaitTime == false) {
			// The outro waits until every queued dialogue has been consumed; an already empty
			// queue moves on at once.
			if (dialogueList.isEmpty()) {
				outroWaitTime = true;
			}
		}
		
		if (outroWaitTime == true && gameOver == false) {
			// gameOver is set first so the tick timestamp is stored and achievements are checked
			// only once.
			gameOver = true;
			eventWaitTimer.storeTime(map.getGameTicks());
			super.checkWaveModeAchievements ("wave_5");
			super.checkAchievements();
		}
		
		if(gameOver == true && eventWaitTimer.getElapsed(map.getGameTicks()) > 1500) {
			
			// The next mission is unlocked and set as the next wave before finish() ends the
			// session.
			super.unlockWaveMission("wave_6");
			super.setNextWave("wave_6");
			super.victorySplash("");
			
			//call finish to end the game session
			super.finish();
		}
		
		//now check for conditions in the general section
		super.checkConditionsForEvents(canvas);
	}

	
	
	@Override
	public void initializeGame() {

		//first call the original core func
		super.initializeGame();
		
		//create the list of spawn points
		spawnPoints = new ArrayList<GridPoint> ();
		// Coordinates are offsets 0..13 from mapBuffer. Their order also sets tie-breaking in
		// getFurthestSpawn.
		spawnPoints.add(new GridPoint (mapBuffer + 0, mapBuffer + 0));
		spawnPoints.add(new GridPoint (mapBuffer + 3, mapBuffer + 0));
		spawnPoints.add(new GridPoint (mapBuffer + 0, mapBuffer + 3));
		spawnPoints.add(new GridPoint (mapBuffer + 13, mapBuffer + 1));
		spawnPoints.add(new GridPoint (mapBuffer + 11, mapBuffer + 0));
		spawnPoints.add(new GridPoint (mapBuffer + 13, mapBuffer + 3));
		spawnPoints.add(new GridPoint (mapBuffer + 0, mapBuffer + 12));
		spawnPoints.add(new GridPoint (mapBuffer + 2, mapBuffer + 13));
		spawnPoints.add(new GridPoint (mapBuffer + 13, mapBuffer + 13));
		spawnPoints.add(new GridPoint (mapBuffer + 12, mapBuffer + 13));
		spawnPoints.add(new GridPoint (mapBuffer + 10, mapBuffer + 13));
		
		//turn off obj
		super.show_objective = false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		//checks touch events generally
		super.onTouchEvent(event);
		
		// Always reports the event as unhandled, whatever the base handler did.
		return false;
	}
	
	@Override
	public void resetMissionBooleans() {
			
		// These must match the field initializers so a restarted mission replays from wave 0.
		// spawnPoints is not reset here because initializeGame rebuilds it.
		currentWave = 0;
		totalWaves = 5;
		
		introDialogue = true;
		lastDialogue = false;
		
		outroWaitTime = false;
		playerVictorious = false;
		gameOver = false;
	}
}
