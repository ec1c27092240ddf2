/*
 * Runs a five-wave survival mission: each time the map has no player targets left, it spawns the
 * next group of three enemies at the spawn points farthest from the player.
 * checkConditionsForEvents is called repeatedly and moves through a chain of boolean flags:
 * objective shown, waves spawned, player made invulnerable, a timed pause, a wait for queued
 * dialogue, then achievement and ship unlocks and the next mission. initializeGame builds the
 * spawn list, and resetMissionBooleans puts the flags back to their start values so the chain can
 * run again.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

import java.util.ArrayList;

/**Wave 10 mission.*/
public class Wave10 extends GameCore {
	
	/**The current wave this mission has.*/
	private int currentWave = 0;
	/**
	 * Upper bound for currentWave, used both to stop spawning and to build the objective text.
	 */
	private int totalWaves = 5;
	
	/**If the introductory dialogue has been presented to the player.*/
	private boolean introDialogue = true;
	
	/**If the last dialogue has been presented to the player.*/
	private boolean lastDialogue = false;
	
	/**If the outro wait after victory has begun.*/
	private boolean outroWaitTime = false;
	
	/**If the player seems to have been victorious.*/
	private boolean playerVictorious = false;
	
	/**If the player has successfully accomplished this mission's objectives.*/
	private boolean gameOver = false;
	
	/**The spawn points the enemies can start at.*/
	private ArrayList<GridPoint> spawnPoints;
	
	/**The currently spawned enemies.*/
	private BasicEntity enemy1, enemy2, enemy3;
	
	/**Timer used for delays in the outro sequence.*/
	private Timer waitTimer = new Timer();
	
	/**
	 * Appends four portrait-and-line entries to the shared dialogueList in the order they should
	 * be shown.
	 */
	private void dialogue_Intro() {
		Dialogue dialogue;
		dialogue = new Dialogue(map, gameContext, "portrait_navigator", "I am picking up a dense field of varying masses ahead.");
		dialogueList.add(dialogue);
		dialogue = new Dialogue(map, gameContext, "portrait_william_praught", "The graveyard, if we are lucky.");
		dialogueList.add(dialogue);
		dialogue = new Dialogue(map, gameContext, "portrait_navigator", "It would seem the Vermeer have some light turrets blocking our way.");
		dialogueList.add(dialogue);
		dialogue = new Dialogue(map, gameContext, "portrait_william_praught", "Let\ufffds get rid of them, before that glory-hog Leo shows up.");
		dialogueList.add(dialogue);
	}

	/**
	 * Appends the two closing lines to dialogueList, after anything already queued.
	 */
	private void dialogue_Last() {
		Dialogue dialogue;
		dialogue = new Dialogue(map, gameContext, "portrait_william_praught", "That\ufffdll teach them to mess with William Praught!");
		dialogueList.add(dialogue);
		dialogue = new Dialogue(map, gameContext, "portrait_navigator", "The way to the graveyard should be clear now sir.");
		dialogueList.add(dialogue);
	}

	/**
	 * Picks the point in list with the greatest straight-line distance to the player and removes
	 * it from list, so repeated calls on the same list return distinct points. The list must not
	 * be empty, or get(0) throws. For example, with the player at buffer offset (1,1), point
	 * (13,13) gives sqrt(12*12+12*12) ≈ 16.97 and (0,12) gives sqrt(1+121) ≈ 11.05, so (13,13)
	 * wins. mapBuffer cancels out in the differences.
	 */
	private GridPoint getFurthestSpawn( ArrayList<GridPoint> list, GridPoint playerGP ) {
		int playerX = playerGP.getX();
		int playerY = playerGP.getY();
		GridPoint high = list.get(0);
		int x0 = high.getX();
		int y0 = high.getY();
		// Seeds the running maximum with the first point, so the loop's first pass compares that
		// point with itself and changes nothing.
		float dist = (float) Math.sqrt((x0-playerX)*(x0-playerX)+(y0-playerY)*(y0-playerY));
		
		//compare the other possible points with them
		for ( GridPoint point : list){
			int x1 = point.getX();
			int y1 = point.getY();
			float newDist = (float) Math.sqrt((x1-playerX)*(x1-playerX)+(y1-playerY)*(y1-playerY));
			
			//if that point's distance is greater, set it to the new high point
			if (newDist > dist) {
				high = point;
				dist = newDist;
			}
		}
		
		//remove the spawning point so it can't be chosen again
		list.remove(high);
		
		//return that spawn point
		return high;
	}
	
	/**
	 * Unlike getFurthestSpawn, this leaves the chosen point in spawnPoints, so the same point can
	 * come up again.
	 */
	private GridPoint getRandomSpawn() {
		// Subtracts one from the roll so it can be used as a list index.
		int random = dice.rollTotal(1, spawnPoints.size()) - 1;
		return spawnPoints.get(random);
	}
	
	@Override
	public void checkConditionsForEvents(Canvas canvas) {
		// Runs once per mission start: it clears the flag and turns on the objective display.
		if (introDialogue) {
			introDialogue = false;
			show_objective = true;
		}
		// Rebuilt on every call, so the count shown always matches currentWave, including 0 before
		// the first spawn.
		currentObjective = "Defeat Waves (" + currentWave + "/" + totalWaves + ")";
		
		//spawn the next wave once the current one is cleared
		if (currentWave < totalWaves && map.playerTargetsRemaining() == 0){
			currentWave++;
			// Takes a fresh copy for each wave, so getFurthestSpawn removes points only from this
			// copy. All 11 points are available again next wave, while the three enemies of one
			// wave never share a point.
			ArrayList<GridPoint> spawnList = new ArrayList<GridPoint>(spawnPoints);
			// The enemy fields are overwritten each wave and only hold the most recent group.
			if (currentWave == 1) {
				enemy1 = spawnGuard("sniper", 1, spawnList);
				enemy2 = spawnGuard("sniper", 1, spawnList);
				enemy3 = spawnVCCruiser("cannon", 1, spawnList);
			} else if (currentWave == 2) {
				enemy1 = spawnSeeker("cannon", 1, spawnList);
				enemy2 = spawnSeeker("cannon", 1, spawnList);
				enemy3 = spawnScavenger("sniper", 1, spawnList);
			} else if (currentWave == 3) {
				enemy1 = spawnDecree("cannon", 1, spawnList);
				enemy2 = spawnDecree("cannon", 1, spawnList);
				enemy3 = spawnHammer("cannon", 1, spawnList);
			} else if (currentWave == 4) {
				enemy1 = spawnDecree("cannon", 1, spawnList);
				enemy2 = spawnDecree("cannon", 1, spawnList);
				enemy3 = spawnHammer("cannon", 1, spawnList);
			} else if (currentWave == 5) {
				enemy1 = spawnPhantom("cannon", 1, spawnList);
				enemy2 = spawnDecree("cannon", 1, spawnList);
				enemy3 = spawnDecree("cannon", 1, spawnList);
			}
		}
		
		//mark single lastDialogue trigger
		if (map.playerTargetsRemaining() == 0 && lastDialogue == false){
			lastDialogue = true;
			player.setInvulnerable();
			waitTimer.storeTime();
		}
		
		//pause before declaring victory
		if (lastDialogue && !playerVictorious && waitTimer.getElapsed() > 2000L) {
			playerVictorious = true;
			show_objective = false;
		}
		
		//wait for Dialogue to have finished
		if (playerVictorious && !outroWaitTime && dialogueList.isEmpty()) {
			outroWaitTime = true;
		}
		
		//start the wait before the victory sequence
		if (outroWaitTime && !gameOver) {
			gameOver = true;
			eventWaitTimer.storeTime(map.getGameTicks());
			checkWaveModeAchievements("wave_10");
			checkAchievements();
			// The unlock dialogue is only queued the first time, when the stored flag is still
			// false, and it is then shown during the 1500-tick delay.
			SharedPreferences store = getSharedPreferences("achievements", Context.MODE_PRIVATE);
			Boolean achievement_unlocked = Boolean.valueOf(store.getBoolean("achiev_126_confidence", false));
			if (achievement_unlocked == false) {
				SharedPreferences.Editor editor = store.edit();
				editor.putBoolean("achiev_126_confidence", true);
				editor.commit();
				Dialogue dialogue = new Dialogue(map, gameContext, "achiev_126_confidence", "UNLOCKED CONFIDENCE CLASS");
				dialogueList.add(dialogue);
			}
		}
		
		//victory Sequence
		if (gameOver && eventWaitTimer.getElapsed(map.getGameTicks()) > 1500L){
			unlockWaveMission("wave_11");
			setNextWave("wave_11");
			SharedPreferences ships = getSharedPreferences("ships", Context.MODE_PRIVATE);
			// The stored ship flag is read before unlockShip runs, so the splash announces a new
			// ship only if it was not already unlocked before this victory.
			boolean unlock = false;
			if (ships.getBoolean("confidence", false))
				unlock = false;
			else
				unlock = true;
			unlockShip("confidence");
			if (unlock)
				victorySplash("NEW SHIP UNLOCKED! \n\nCONFIDENCE CLASS");
			else
				victorySplash("");
			this.finish();
		}
		
		// The base class's event handling runs after this mission's checks on every call.
		super.checkConditionsForEvents(canvas);
	}

	@Override
	public void initializeGame() {
		// Base initialization comes first, so mapBuffer and the other inherited state are ready
		// before the spawn list is built.
		super.initializeGame();
		// Eleven fixed points near the corners of the play area, each offset by mapBuffer. Each
		// wave takes three of them, so the list must keep at least three points.
		spawnPoints = new ArrayList<GridPoint>();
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
		// Stays hidden until the first event check turns it on.
		show_objective = false;
	}

	@Override
	public boolean onTouchEvent( MotionEvent event ) {
		// The base class handles the event, but this method returns false whatever that handler
		// does.
		super.onTouchEvent(event);
		return false;
	}

	@Override
	public void resetMissionBooleans() {
		// Restores every mission flag and counter to its declared starting value. spawnPoints and
		// the enemy fields are left as they are, and spawnPoints is rebuilt by initializeGame.
		currentWave = 0;
		totalWaves = 5;
		introDialogue = true;
		lastDialogue = false;
		outroWaitTime = false;
		playerVictorious = false;
		gameOver = false;
	}
	
	/**
	 * Each spawn helper takes the farthest remaining point from list, which also removes it, and
	 * creates the entity type given by its string. It aims the enemy at the player's square at
	 * spawn time, turns thrust on, leashes it at mid range to the player and adds it to the map
	 * grid. The helpers differ only in that type string.
	 */
	private BasicEntity spawnGuard( String weaponType, int shotsPerVolley, ArrayList<GridPoint> list ) {
		GridPoint point = getFurthestSpawn(list, player.getGridPoint());
		BasicEntity enemy = new BasicEntity("vc_guard", map, point, new Point(), gameContext);
		enemy.setWeaponLoadout(weaponType, shotsPerVolley);
		enemy.setTargetHeading(enemy.getHeadingToGridSquare(player.getGridPoint()));//heading to the player
		enemy.toggleThrust(true);
		enemy.setLeashingMidRange(player);
		map.addEntityToGrid(enemy);
		return enemy;
	}

	/**
	 * Same steps as spawnGuard, with the rf_decree type.
	 */
	private BasicEntity spawnDecree( String weaponType, int shotsPerVolley, ArrayList<GridPoint> list ) {
		GridPoint point = getFurthestSpawn(list, player.getGridPoint());
		BasicEntity enemy = new BasicEntity("rf_decree", map, point, new Point(), gameContext);
		enemy.setWeaponLoadout(weaponType, shotsPerVolley);
		enemy.setTargetHeading(enemy.getHeadingToGridSquare(player.getGridPoint()));//heading to the player
		enemy.toggleThrust(true);
		enemy.setLeashingMidRange(player);
		map.addEntityToGrid(enemy);
		return enemy;
	}

	/**
	 * Same steps as spawnGuard, with the rf_hammer type.
	 */
	private BasicEntity spawnHammer( String weaponType, int shotsPerVolley, ArrayList<GridPoint> list ) {
		GridPoint point = getFurthestSpawn(list, player.getGridPoint());
		BasicEntity enemy = new BasicEntity("rf_hammer", map, point, new Point(), gameContext);
		enemy.setWeaponLoadout(weaponType, shotsPerVolley);
		enemy.setTargetHeading(enemy.getHeadingToGridSquare(player.getGridPoint()));//heading to the player
		enemy.toggleThrust(true);
		enemy.setLeashingMidRange(player);
		map.addEntityToGrid(enemy);
		return enemy;
	}
	
	/**
	 * Same steps as spawnGuard, with the vc_harrasser type.
	 */
	private BasicEntity spawnHarrasser( String weaponType, int shotsPerVolley, ArrayList<GridPoint> list ) {
		GridPoint point = getFurthestSpawn(list, player.getGridPoint());
		BasicEntity enemy = new BasicEntity("vc_harrasser", map, point, new Point(), gameContext);
		enemy.setWeaponLoadout(weaponType, shotsPerVolley);
		enemy.setTargetHeading(enemy.getHeadingToGridSquare(player.getGridPoint()));//heading to the player
		enemy.toggleThrust(true);
		enemy.setLeashingMidRange(player);
		map.addEntityToGrid(enemy);
		return enemy;
	}

	/**
	 * Same steps as spawnGuard, with the rf_phantom type; used as the lead enemy in the fifth
	 * wave.
	 */
	private BasicEntity spawnPhantom( String weaponType, int shotsPerVolley, ArrayList<GridPoint> list ) {
		GridPoint point = getFurthestSpawn(list, player.getGridPoint());
		BasicEntity enemy = new BasicEntity("rf_phantom", map, point, new Point(), gameContext);
		enemy.setWeaponLoadout(weaponType, shotsPerVolley);
		enemy.setTargetHeading(enemy.getHeadingToGridSquare(player.getGridPoint()));//heading to the player
		enemy.toggleThrust(true);
		enemy.setLeashingMidRange(player);
		map.addEntityToGrid(enemy);
		return enemy;
	}

	/**
	 * Same steps as spawnGuard, with the sv_cruiser type.
	 */
	private BasicEntity spawnSVCruiser( String weaponType, int shotsPerVolley, ArrayList<GridPoint> list ) {
		GridPoint point = getFurthestSpawn(list, player.getGridPoint());
		BasicEntity enemy = new BasicEntity("sv_cruiser", map, point, new Point(), gameContext);
		enemy.setWeaponLoadout(weaponType, shotsPerVolley);
		enemy.setTargetHeading(enemy.getHeadingToGridSquare(player.getGridPoint()));//heading to the player
		enemy.toggleThrust(true);
		enemy.setLeashingMidRange(player);
		map.addEntityToGrid(enemy);
		return enemy;
	}

	/**
	 * Same steps as spawnGuard, with the sv_scavenger type.
	 */
	private BasicEntity spawnScavenger( String weaponType, int shotsPerVolley, ArrayList<GridPoint> list ) {
		GridPoint point = getFurthestSpawn(list, player.getGridPoint());
		BasicEntity enemy = new BasicEntity("sv_scavenger", map, point, new Point(), gameContext);
		enemy.setWeaponLoadout(weaponType, shotsPerVolley);
		enemy.setTargetHeading(enemy.getHeadingToGridSquare(player.getGridPoint()));//heading to the player
		enemy.toggleThrust(true);
		enemy.setLeashingMidRange(player);
		map.addEntityToGrid(enemy);
		return enemy;
	}

	/**
	 * Same steps as spawnGuard, with the sv_seeker type.
	 */
	private BasicEntity spawnSeeker( String weaponType, int shotsPerVolley, ArrayList<GridPoint> list ) {
		GridPoint point = getFurthestSpawn(list, player.getGridPoint());
		BasicEntity enemy = new BasicEntity("sv_seeker", map, point, new Point(), gameContext);
		enemy.setWeaponLoadout(weaponType, shotsPerVolley);
		enemy.setTargetHeading(enemy.getHeadingToGridSquare(player.getGridPoint()));//heading to the player
		enemy.toggleThrust(true);
		enemy.setLeashingMidRange(player);
		map.addEntityToGrid(enemy);
		return enemy;
	}

	/**
	 * Same steps as spawnGuard, with the sv_stinger type.
	 */
	private BasicEntity spawnStinger( String weaponType, int shotsPerVolley, ArrayList<GridPoint> list ) {
		GridPoint point = getFurthestSpawn(list, player.getGridPoint());
		BasicEntity enemy = new BasicEntity("sv_stinger", map, point, new Point(), gameContext);
		enemy.setWeaponLoadout(weaponType, shotsPerVolley);
		enemy.setTargetHeading(enemy.getHeadingToGridSquare(player.getGridPoint()));//heading to the player
		enemy.toggleThrust(true);
		enemy.setLeashingMidRange(player);
		map.addEntityToGrid(enemy);
		return enemy;
	}

	/**
	 * Same steps as spawnGuard, with the vc_cruiser type; it takes the third point removed from
	 * the list in the first wave.
	 */
	private BasicEntity spawnVCCruiser( String weaponType, int shotsPerVolley, ArrayList<GridPoint> list ) {
		GridPoint point = getFurthestSpawn(list, player.getGridPoint());
		BasicEntity enemy = new BasicEntity("vc_cruiser", map, point, new Point(), gameContext);
		enemy.setWeaponLoadout(weaponType, shotsPerVolley);
		enemy.setTargetHeading(enemy.getHeadingToGridSquare(player.getGridPoint()));//heading to the player
		enemy.toggleThrust(true);
		enemy.setLeashingMidRange(player);
		map.addEntityToGrid(enemy);
		return enemy;
	}
	
}
