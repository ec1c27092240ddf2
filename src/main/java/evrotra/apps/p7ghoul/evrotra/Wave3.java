package evrotra.apps.p7ghoul.evrotra;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * Wave mission level.
 *
 *  - 5 waves
 */
public class Wave3 extends GameCore {
	private BasicEntity enemy1;
	private BasicEntity enemy2;
	
	/**
	 * Eight points near three of the four corners; each wave uses at most two of them.
	 */
	private ArrayList<GridPoint> spawnPoints;
	private int currentWave = 0;
	private int totalWaves = 5;
	
	private boolean introDialogue = true;
	private boolean lastDialogue = false;
	private boolean outroWaitTime = false;
	
	private boolean playerVictorious = false;
	private boolean gameOver = false;
	
	/**
	 * Same role as in the other wave missions: it is compared against 2000 once the last wave is
	 * cleared.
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
		// Precondition: locations must not be empty. With two spawns per wave from eight points,
		// that always holds.
		int xOrigin = location.getX();
		int yOrigin = location.getY();
		
		GridPoint furthestSpawn = locations.get(0);
		int xFurthest = furthestSpawn.getX();
		int yFurthest = furthestSpawn.getY();
		// Ties keep the earlier point in list order because the comparison below is strict.
		float maxDistance = (float) Math.sqrt((xFurthest-xOrigin)*(xFurthest-xOrigin)+(yFurthest-yOrigin)*(yFurthest-yOrigin));
		
		for (GridPoint gp : locations) {
			int distanceX = gp.getX();
			int distanceY = gp.getY();
			float tempDistance = (float) Math.sqrt((distanceX-xOrigin)*(distanceX-xOrigin)+(distanceY-yOrigin)*(distanceY-yOrigin));
			
			if (tempDistance > maxDistance) {
				maxDistance = tempDistance;
				furthestSpawn = gp;
			}
		}
		
		// Removes that spawn point.
		locations.remove(furthestSpawn);
		
		return furthestSpawn;
	}
	
	/**
	 * Gets a random spawn point.
	 * @return a randomly chosen spawn point
	 */
	@SuppressWarnings("unused")
	private GridPoint getRandomSpawn(){
		GridPoint retVal = null;
		
		// The roll is assumed to be 1 to size and is shifted to a 0-based index; spawnPoints
		// itself is left unchanged.
		int spawnSelect = dice.rollTotal(1, spawnPoints.size());
		spawnSelect--;
		
		retVal = spawnPoints.get(spawnSelect);
		
		return retVal;
	}
	
	/* ENTITY SPAWNING METHODS... */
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
	
	@Override
	public void checkConditionsForEvents(Canvas canvas) {
		// Show the objective on the first pass.
		if (introDialogue){
			introDialogue = false;
			show_objective = true;
		}
		
		// Spawn the next wave once all targets are gone.
		currentObjective = "Defeat Waves ("+currentWave+"/"+totalWaves+")";
		// Waves spawn only when the field is empty, up to five in total.
		if (currentWave < totalWaves && map.playerTargetsRemaining() == 0){
			currentWave++;
			
			@SuppressWarnings("unchecked")
			ArrayList<GridPoint> tempList = (ArrayList<GridPoint>) spawnPoints.clone();
			
			// Odd waves (1, 3, 5) bring one guard and even waves (2, 4) bring two harassers. The
			// final wave is therefore a single guard.
			if (currentWave % 2 == 1) {
				enemy1 = spawnGuard("cannon", 1, tempList);
			} else {
				enemy1 = spawnHarrasser("buckshot", 1, tempList);
				enemy2 = spawnHarrasser("cannon", 1, tempList);
			}
		}
		
		// After wave clear, make player invulnerable.
		if (map.playerTargetsRemaining() == 0 && !lastDialogue){
			lastDialogue = true;
			player.setInvulnerable();
			waitTimer.storeTime();
		}
		
		// After wave clear and short wait time, victory is assured...
		if (lastDialogue && !playerVictorious && waitTimer.getElapsed() > 2 * 1000){
			playerVictorious = true;
			show_objective = false;
		}
		
		// Waits for dialogueList to empty before the completion steps start.
		if (playerVictorious && !outroWaitTime && dialogueList.isEmpty()){
			outroWaitTime = true;
		}
		
		// After victory, track completion stats.
		if (outroWaitTime && !gameOver){
			gameOver = true;
			eventWaitTimer.storeTime(map.getGameTicks());
			
			checkWaveModeAchievements("wave_3");
			checkAchievements();
		}
		
		// After short delay, unlock next mission, show the splash and finish.
		if (gameOver && eventWaitTimer.getElapsed(map.getGameTicks()) > 1.5 * 1000){
			unlockWaveMission("wave_4");
			setNextWave("wave_4");
			
			victorySplash("");
			
			finish();
		}
		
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
		spawnPoints.add(new GridPoint(mapBuffer + 0, mapBuffer + 0));
		spawnPoints.add(new GridPoint(mapBuffer + 3, mapBuffer + 0));
		spawnPoints.add(new GridPoint(mapBuffer + 0, mapBuffer + 3));
		
		spawnPoints.add(new GridPoint(mapBuffer + 13, mapBuffer + 1));
		spawnPoints.add(new GridPoint(mapBuffer + 11, mapBuffer + 0));
		spawnPoints.add(new GridPoint(mapBuffer + 13, mapBuffer + 3));
		
		spawnPoints.add(new GridPoint(mapBuffer + 0, mapBuffer + 12));
		spawnPoints.add(new GridPoint(mapBuffer + 2, mapBuffer + 13));
		
		show_objective = false;
	}
	
	/**
	 * Handles touch events.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		
		return false;
	}
	
	/**
	 * Resets mission variables so that the mission can be played multiple
	 * times.
	 */
	@Override
	public void resetMissionBooleans() {
		// Keep in step with the field initializers; a new mission flag must also be reset here or
		// a replay will skip its step.
		currentWave = 0;
		totalWaves = 5;
		
		introDialogue = true;
		lastDialogue = false;
		outroWaitTime = false;
		
		playerVictorious = false;
		gameOver = false;
	}
}
