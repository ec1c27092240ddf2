/*
 * Runs a five-wave battle: each call to checkConditionsForEvents spawns the next wave once the map
 * reports no player targets left, and each enemy is placed at the spawn point furthest from the
 * player. Spawn points are built in initializeGame and copied for each wave, and getFurthestSpawn
 * removes points from that copy, so enemies of one wave never share a point. After the fifth wave
 * is cleared, one-shot flags make the player invulnerable, wait on two timers, check achievements,
 * unlock "wave_9" and finish. resetMissionBooleans puts the counters and flags back to their
 * starting values so the sequence can run again.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

import java.util.ArrayList;

public class Wave8 extends GameCore {

	/**
	 * Counts the waves spawned so far; it appears in the objective text, and spawning stops once
	 * it reaches totalWaves.
	 */
	private int currentWave = 0;
	/**
	 * Set to 5 here and in resetMissionBooleans, matching the five wave branches in
	 * checkConditionsForEvents.
	 */
	private int totalWaves = 5;

	/**
	 * True only until the first call to checkConditionsForEvents, which uses it to switch the
	 * objective display on once.
	 */
	private boolean introDialogue = true;
	/**
	 * The ending flags are set in this order, each at most once per run: lastDialogue when no
	 * targets remain, playerVictorious after the first delay, outroWaitTime once dialogueList is
	 * empty, then gameOver.
	 */
	private boolean lastDialogue = false;
	private boolean outroWaitTime = false;
	private boolean playerVictorious = false;
	private boolean gameOver = false;
	
	/**
	 * Hold the entities of the latest wave; each wave overwrites them, and enemy3 keeps its older
	 * value on waves that spawn only two.
	 */
	private BasicEntity enemy1;
	private BasicEntity enemy2;
	private BasicEntity enemy3;
	/**
	 * Built in initializeGame and never shrunk, because each wave spawns from a copy.
	 */
	private ArrayList<GridPoint> spawnPoints;
	
	/**
	 * Started when the last targets are gone; playerVictorious is set once it reads more than
	 * 2000.
	 */
	private Timer waitTimer = new Timer();
	
	/**
	 * Queues four speech lines, each with a portrait key, onto the inherited dialogueList in
	 * speaking order.
	 */
	private void dialogue_Intro() {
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
	 * Queues the two closing lines onto dialogueList; the outro step waits until that list is
	 * empty.
	 */
	private void dialogue_Last() {
		Dialogue d1 = new Dialogue(map, gameContext, "portrait_william_praught", "That\ufffdll teach them to mess with William Praught!");
		dialogueList.add(d1);
		Dialogue d3 = new Dialogue(map, gameContext, "portrait_navigator", "The way to the graveyard should be clear now sir.");
		dialogueList.add(d3);
	}
	
	// Removes and returns the spawn point furthest from the player
	private GridPoint getFurthestSpawn(ArrayList<GridPoint> theList, GridPoint playerPosition) {
		// Picks the largest straight-line distance; the mapBuffer offsets cancel in the
		// subtraction. Example with the player at offset (6,6): (0,0) gives sqrt(72) ≈ 8.49 and
		// (13,13) gives sqrt(98) ≈ 9.90, so (13,13) wins. The test is strictly greater, so on a
		// tie the earlier point is kept.
		int playerX = playerPosition.getX();
		int playerY = playerPosition.getY();
		// An empty list throws IndexOutOfBoundsException here, so a caller may take no more points
		// than its list holds; a wave here takes at most three of eleven.
		GridPoint furthest = theList.get(0);
		int furthestX = furthest.getX();
		int furthestY = furthest.getY();
		float distance = (float) Math.sqrt( ((furthestX - playerX) * (furthestX - playerX)) + ((furthestY - playerY) * (furthestY - playerY)) );
		// Element 0 is visited again but can never replace itself, because its distance is not
		// strictly greater.
		for (GridPoint g : theList) {
			int x = g.getX();
			int y = g.getY();
			float newDist = (float) Math.sqrt( ((x - playerX) * (x - playerX)) + ((y - playerY) * (y - playerY)) );
			if (newDist > distance) {
				furthest = g;
				distance = newDist;
			}
		}
		// Removing the point from the caller's list makes the next spawn in the same wave take the
		// next-furthest point.
		theList.remove(furthest);
		return furthest;
	}
	
	private GridPoint getRandomSpawn() {
		// Subtracts one so the roll can serve as a zero-based index into spawnPoints.
		int e = dice.rollTotal(1, spawnPoints.size()) - 1;
		return spawnPoints.get(e);
		
	}
	
	/**
	 * Builds one enemy. It takes the furthest free point from the list, sets the weapon, turns the
	 * enemy toward the player's grid square with thrust on, leashes it to the player at mid range
	 * and adds it to the map grid. Every spawn method below repeats these steps with a different
	 * entity key.
	 */
	private BasicEntity spawnDecree(String weaponType, int weaponLevel, ArrayList<GridPoint> spawnLocationList) {
		// The chosen point becomes the entity's starting square and is removed from
		// spawnLocationList.
		GridPoint enemySpawnPoint = getFurthestSpawn(spawnLocationList, player.getGridPoint());
		BasicEntity decree = new BasicEntity("rf_decree", map, enemySpawnPoint, new Point(), gameContext);
		decree.setWeaponLoadout(weaponType, weaponLevel);
		Heading decreeNewHeading = decree.getHeadingToGridSquare(player.getGridPoint());
		decree.setTargetHeading(decreeNewHeading);
		decree.toggleThrust(true);
		decree.setLeashingMidRange(player);
		map.addEntityToGrid(decree);
		return decree;
	}

	private BasicEntity spawnGuard(String weaponType, int weaponLevel, ArrayList<GridPoint> spawnLocationList) {
		GridPoint enemySpawnPoint = getFurthestSpawn(spawnLocationList, player.getGridPoint());
		BasicEntity guard = new BasicEntity("vc_guard", map, enemySpawnPoint, new Point(), gameContext);
		guard.setWeaponLoadout(weaponType, weaponLevel);
		Heading guardNewHeading = guard.getHeadingToGridSquare(player.getGridPoint());
		guard.setTargetHeading(guardNewHeading);
		guard.toggleThrust(true);
		guard.setLeashingMidRange(player);
		map.addEntityToGrid(guard);
		return guard;
	}

	private BasicEntity spawnHammer(String weaponType, int weaponLevel, ArrayList<GridPoint> spawnLocationList) {
		GridPoint enemySpawnPoint = getFurthestSpawn(spawnLocationList, player.getGridPoint());
		BasicEntity hammer = new BasicEntity("rf_hammer", map, enemySpawnPoint, new Point(), gameContext);
		hammer.setWeaponLoadout(weaponType, weaponLevel);
		Heading hammerNewHeading = hammer.getHeadingToGridSquare(player.getGridPoint());
		hammer.setTargetHeading(hammerNewHeading);
		hammer.toggleThrust(true);
		hammer.setLeashingMidRange(player);
		map.addEntityToGrid(hammer);
		return hammer;
	}
	
	private BasicEntity spawnHarrasser(String weaponType, int weaponLevel, ArrayList<GridPoint> spawnLocationList) {
		GridPoint enemySpawnPoint = getFurthestSpawn(spawnLocationList, player.getGridPoint());
		BasicEntity harrasser = new BasicEntity("vc_harrasser", map, enemySpawnPoint, new Point(), gameContext);
		harrasser.setWeaponLoadout(weaponType, weaponLevel);
		Heading harrasserNewHeading = harrasser.getHeadingToGridSquare(player.getGridPoint());
		harrasser.setTargetHeading(harrasserNewHeading);
		harrasser.toggleThrust(true);
		harrasser.setLeashingMidRange(player);
		map.addEntityToGrid(harrasser);
		return harrasser;
	}

	private BasicEntity spawnPhantom(String weaponType, int weaponLevel, ArrayList<GridPoint> spawnLocationList) {
		GridPoint enemySpawnPoint = getFurthestSpawn(spawnLocationList, player.getGridPoint());
		BasicEntity phantom = new BasicEntity("rf_phantom", map, enemySpawnPoint, new Point(), gameContext);
		phantom.setWeaponLoadout(weaponType, weaponLevel);
		Heading phantomNewHeading = phantom.getHeadingToGridSquare(player.getGridPoint());
		phantom.setTargetHeading(phantomNewHeading);
		phantom.toggleThrust(true);
		phantom.setLeashingMidRange(player);
		map.addEntityToGrid(phantom);
		return phantom;
	}
	
	/**
	 * Waves 1 and 4 call this with the sniper at level 1, after two stingers have already taken
	 * the two furthest points.
	 */
	private BasicEntity spawnScavenger(String weaponType, int weaponLevel, ArrayList<GridPoint> spawnLocationList) {
		GridPoint enemySpawnPoint = getFurthestSpawn(spawnLocationList, player.getGridPoint());
		BasicEntity scavenger = new BasicEntity("sv_scavenger", map, enemySpawnPoint, new Point(), gameContext);
		scavenger.setWeaponLoadout(weaponType, weaponLevel);
		Heading scavengerNewHeading = scavenger.getHeadingToGridSquare(player.getGridPoint());
		scavenger.setTargetHeading(scavengerNewHeading);
		scavenger.toggleThrust(true);
		scavenger.setLeashingMidRange(player);
		map.addEntityToGrid(scavenger);
		return scavenger;
	}
	
	/**
	 * Waves 2, 3 and 5 each call this twice with the cannon at level 1.
	 */
	private BasicEntity spawnSeeker(String weaponType, int weaponLevel, ArrayList<GridPoint> spawnLocationList) {
		GridPoint enemySpawnPoint = getFurthestSpawn(spawnLocationList, player.getGridPoint());
		BasicEntity seeker = new BasicEntity("sv_seeker", map, enemySpawnPoint, new Point(), gameContext);
		seeker.setWeaponLoadout(weaponType, weaponLevel);
		Heading seekerNewHeading = seeker.getHeadingToGridSquare(player.getGridPoint());
		seeker.setTargetHeading(seekerNewHeading);
		seeker.toggleThrust(true);
		seeker.setLeashingMidRange(player);
		map.addEntityToGrid(seeker);
		return seeker;
	}
	
	/**
	 * Waves 1 and 4 each call this twice, before the scavenger.
	 */
	private BasicEntity spawnStinger(String weaponType, int weaponLevel, ArrayList<GridPoint> spawnLocationList) {
		GridPoint enemySpawnPoint = getFurthestSpawn(spawnLocationList, player.getGridPoint());
		BasicEntity stinger = new BasicEntity("sv_stinger", map, enemySpawnPoint, new Point(), gameContext);
		stinger.setWeaponLoadout(weaponType, weaponLevel);
		Heading stingerNewHeading = stinger.getHeadingToGridSquare(player.getGridPoint());
		stinger.setTargetHeading(stingerNewHeading);
		stinger.toggleThrust(true);
		stinger.setLeashingMidRange(player);
		map.addEntityToGrid(stinger);
		return stinger;
	}
	
	private BasicEntity spawnVCCruiser(String weaponType, int weaponLevel, ArrayList<GridPoint> spawnLocationList) {
		GridPoint enemySpawnPoint = getFurthestSpawn(spawnLocationList, player.getGridPoint());
		BasicEntity vcCruiser = new BasicEntity("vc_cruiser", map, enemySpawnPoint, new Point(), gameContext);
		vcCruiser.setWeaponLoadout(weaponType, weaponLevel);
		Heading vcCruiserNewHeading = vcCruiser.getHeadingToGridSquare(player.getGridPoint());
		vcCruiser.setTargetHeading(vcCruiserNewHeading);
		vcCruiser.toggleThrust(true);
		vcCruiser.setLeashingMidRange(player);
		map.addEntityToGrid(vcCruiser);
		return vcCruiser;
	}
	
	/**
	 * On each call, runs the mission's stages and then hands over to the base class. The checks
	 * are ordered so that one call can pass through several stages, such as setting outroWaitTime
	 * and gameOver together.
	 */
	@Override
	public void checkConditionsForEvents(Canvas canvas) {
		if (introDialogue) {
			introDialogue = false;
			show_objective = true;
		}
		
		// Built before the increment, so the call that starts a wave still shows the old count:
		// the first call shows (0/5) and spawns wave 1, and the next call shows (1/5).
		currentObjective = "Defeat Waves (" + currentWave + "/" + totalWaves + ")";
		if (currentWave < totalWaves) {
			if (map.playerTargetsRemaining() == 0) {
				currentWave++;
				// A fresh copy per wave means getFurthestSpawn's removals only keep enemies of
				// this wave apart, and the full set is back for the next wave.
				ArrayList<GridPoint> spawnCopy = new ArrayList<GridPoint>(spawnPoints);
				if (currentWave == 1) {
					enemy1 = spawnStinger("cannon", 1, spawnCopy);
					enemy2 = spawnStinger("cannon", 1, spawnCopy);
					enemy3 = spawnScavenger("sniper", 1, spawnCopy);
				}
				else if (currentWave == 2) {
					enemy1 = spawnSeeker("cannon", 1, spawnCopy);
					enemy2 = spawnSeeker("cannon", 1, spawnCopy);
				}
				else if (currentWave == 3) {
					enemy1 = spawnSeeker("cannon", 1, spawnCopy);
					enemy2 = spawnSeeker("cannon", 1, spawnCopy);
				}
				else if (currentWave == 4) {
					enemy1 = spawnStinger("cannon", 1, spawnCopy);
					enemy2 = spawnStinger("cannon", 1, spawnCopy);
					enemy3 = spawnScavenger("sniper", 1, spawnCopy);
				}
				else if (currentWave == 5) {
					enemy1 = spawnSeeker("cannon", 1, spawnCopy);
					enemy2 = spawnSeeker("cannon", 1, spawnCopy);
				}
			}
		}
		
		// With currentWave equal to totalWaves no wave spawns any more, so a zero count leads into
		// the ending: the player is made invulnerable and waitTimer starts.
		if (map.playerTargetsRemaining() == 0 && !lastDialogue) {
			lastDialogue = true;
			player.setInvulnerable();
			waitTimer.storeTime();
		}
		
		if (lastDialogue && !playerVictorious) {
			if (waitTimer.getElapsed() > 2000) {
				playerVictorious = true;
				show_objective = false;
			}
		}
		
		// Waits until every queued dialogue line has left dialogueList.
		if (playerVictorious && !outroWaitTime && dialogueList.isEmpty()) {
			outroWaitTime = true;
		}
		
		// eventWaitTimer is stamped with the map's game ticks, unlike waitTimer. Because gameOver
		// blocks re-entry, achievements are checked only once.
		if (outroWaitTime && !gameOver) {
			gameOver = true;
			eventWaitTimer.storeTime(map.getGameTicks());
			checkWaveModeAchievements("wave_8");
			checkAchievements();
		}
		
		// After more than 1500 ticks, unlocks "wave_9", selects it as the next wave, shows the
		// victory splash with empty text and finishes.
		if (gameOver && eventWaitTimer.getElapsed(map.getGameTicks()) > 1500) {
			unlockWaveMission("wave_9");
			setNextWave("wave_9");
			victorySplash("");
			finish();
		}
		
		// The base checks run on every call, after the mission logic.
		super.checkConditionsForEvents(canvas);
	}

	/**
	 * Calls super first; the coordinates below add the inherited mapBuffer to each grid position.
	 */
	@Override
	public void initializeGame() {
		super.initializeGame();
		
		// Eleven points in four corner clusters relative to mapBuffer: three near (0,0), three
		// near (13,0), two near (0,13) and three near (13,13).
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
		
		// Stays hidden until the first checkConditionsForEvents call turns it on.
		show_objective = false;
	}

	/**
	 * Passes the event to the base class, discards its result and always returns false.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		return false;
	}

	/**
	 * Restores the counters and flags. The timers need no reset, because each is read only after
	 * the flag that stamps it has been set.
	 */
	@Override
	public void resetMissionBooleans() {
		currentWave = 0;
		totalWaves = 5;
		introDialogue = true;
		lastDialogue = false;
		outroWaitTime = false;
		playerVictorious = false;
		gameOver = false;
	}
}
