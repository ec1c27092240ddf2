/*
 * Runs an endless survival mission on top of GameCore. Each time the map reports no player targets
 * left, the wave counter rises and three enemy ships from one randomly chosen faction are spawned.
 * The ship roster comes from bands selected by a die roll plus the wave number. Every ship takes
 * the spawn point furthest from the player out of a per-wave copy of eight fixed points, so the
 * three ships of a wave never share a point. The event check and the death check both end in the
 * same outro: after a tick delay they compare the wave reached with the stored best, save a new
 * best to the achievements preferences, show a splash and finish. initializeGame has to run before
 * the event checks, because it builds the spawn list and loads the best wave they compare against.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * State carried between event checks lives in the fields below. lastMaxWave is read from
 * preferences once at start and is only compared against when the run ends, never updated in
 * memory.
 */
public class Wave21 extends GameCore {
	// reference coordinates for placing entities
	private ArrayList<GridPoint> spawnPoints;
	
	// ENTITIES
	private BasicEntity enemy1,enemy2,enemy3;
	
	// HIGHEST WAVE
	private int lastMaxWave = 0;

	// COUNTER VARIABLES
	private int currentWave = 0;
	private int totalWaves = 5;
	
	// MISSION FLAGS
	private boolean introDialogue = true;
	/**
	 * The mission flags form a one-way chain: lastDialogue, then playerVictorious, then
	 * outroWaitTime, then gameOver. Each is set once per run and cleared only by
	 * resetMissionBooleans.
	 */
	private boolean lastDialogue = false;
	/**
	 * Becomes true once playerVictorious holds and dialogueList has drained. The next check then
	 * turns it into gameOver.
	 */
	private boolean outroWaitTime = false;
	/**
	 * Becomes true after waitTimer passes 2000 following lastDialogue, and at that point the
	 * objective display is hidden.
	 */
	private boolean playerVictorious = false;
	/**
	 * Guards the one-time achievement checks and starts the 1500-tick eventWaitTimer delay before
	 * the mission is left.
	 */
	private boolean gameOver = false;
	
	// TIMERS
	private Timer waitTimer = new Timer();
	
	///////////////////////////////////////////
	
	private void dialogue_Intro() {
		// Each Dialogue pairs a portrait key with one line of text. Appending to dialogueList in
		// sequence fixes the order in which the lines queue, here alternating between the two
		// portraits.
		Dialogue next = new Dialogue(map, gameContext, "portrait_navigator", "I am picking up a dense " +
				"field of varying masses ahead.");
		dialogueList.add(next);
		next = new Dialogue(map, gameContext, "portrait_william_praught", "The graveyard, if we are" +
				" lucky.");
		dialogueList.add(next);
		next = new Dialogue(map, gameContext, "portrait_navigator", "It would seem the Vermeer have " +
				"some light turrets blocking our way.");
		dialogueList.add(next);
		next = new Dialogue(map, gameContext, "portrait_william_praught", "Let\ufffds get rid of them, before " +
				"that glory-hog Leo shows up.");
		dialogueList.add(next);
	}
	
	private void dialogue_Last() {
		// Same pattern as the intro: two entries queued in order behind anything already in
		// dialogueList.
		Dialogue next = new Dialogue(map, gameContext, "portrait_william_praught", "That\ufffdll teach them to " +
				"mess with William Praught!");
		dialogueList.add(next);
		next = new Dialogue(map, gameContext, "portrait_navigator", "The way to the graveyard should be " +
				"clear now sir.");
		dialogueList.add(next);
	}
	
	///////////////////////////////////////////
	
	private GridPoint getFurthestSpawn(ArrayList<GridPoint> spawns, GridPoint c) {
		// CAST THE ORIGIN POINT INTO ABSOLUTE COORDINATES
		int origX = c.getX(); int origY = c.getY();
		// GET THE FIRST SPAWN POINT
		GridPoint point = spawns.get(0);
		// CAST INTO ABSOLUTE COORDINATES
		int cX = point.getX(); int cY = point.getY();
		// GET THE DISTANCE BETWEEN THE ORIGIN AND THIS CANDIDATE
		float pointDist = (float)(Math.sqrt((cX-origX)*(cX-origX) + (cY-origY)*(cY-origY)));
		// THEN LOOP THROUGH THE REST
		for (GridPoint currPoint : spawns) {
			// CAST INTO ABSOLUTE COORDINATES
			cX = currPoint.getX(); cY = currPoint.getY();
			// GET THE DISTANCE BETWEEN THIS POINT AND THE ORIGIN
			float currDist = (float)(Math.sqrt((cX-origX)*(cX-origX) + (cY-origY)*(cY-origY)));
			// IF NEW DISTANCE IS GREATER THAN THE FORMER
			if (currDist > pointDist) {
				// IF SO, MAKE THIS PART OF THE FINAL SOLUTION CANDIDATE
				point = currPoint;
				// Only a strictly greater distance replaces the candidate, so on a tie the earlier
				// point in the list wins, and the loop's revisit of element 0 can never replace
				// it. Example with offsets from mapBuffer and the player at (5,5): (0,0) gives
				// about 7.07, (17,0) gives sqrt(144+25)=13, and (17,15) gives sqrt(144+100), about
				// 15.62. So (17,15) is chosen and then removed from spawns. An empty list makes
				// get(0) throw, so callers need at least as many points as ships they spawn.
				pointDist = currDist;
			}
		}
		// REMOVE THIS POSITION FROM THE LIST
		spawns.remove(point);
		// AFTER CHECKING EVERYTHING
		return point;
	}
	
	/**
	 * Subtracting one turns the die total into a zero-based index into spawnPoints. Unlike
	 * getFurthestSpawn, this leaves the list untouched and reads the shared field, not a per-wave
	 * copy.
	 */
	private GridPoint getRandomSpawn() {
		int roll = dice.rollTotal(1, spawnPoints.size()) - 1;
		return spawnPoints.get(roll);
	}
	
	private BasicEntity spawnBattleship(ArrayList<GridPoint> spawns) {
		// Consumes one entry of spawns, because getFurthestSpawn removes the chosen point.
		// Repeated spawner calls on the same list therefore land on different points.
		GridPoint spawn = getFurthestSpawn(spawns, player.getGridPoint());
		BasicEntity enemy = new BasicEntity("sv_battleship", map, spawn, new Point(), gameContext);
		// Unlike the armed spawners, no weapon loadout, heading or leash is set here; the ship
		// only gets thrust.
		enemy.toggleThrust(true);
		map.addEntityToGrid(enemy);
		return enemy;
	}
	
	/**
	 * Sets a leash to the player but no thrust, heading or loadout.
	 */
	private BasicEntity spawnBroadside(ArrayList<GridPoint> spawns) {
		GridPoint spawn = getFurthestSpawn(spawns, player.getGridPoint());
		BasicEntity spawnedEnemy = new BasicEntity("rf_broadside", map, spawn, new Point(), gameContext);
		spawnedEnemy.setLeashingMidRange(player);
		map.addEntityToGrid(spawnedEnemy);
		return spawnedEnemy;
	}
	
	/**
	 * Template shared by the armed spawners below: take the furthest free point, apply the weapon
	 * type and level, aim at the player, thrust, leash, then add to the grid.
	 */
	private BasicEntity spawnDecree(String wt, int wl, ArrayList<GridPoint> spawns) {
		GridPoint spawn = getFurthestSpawn(spawns, player.getGridPoint());
		BasicEntity spawnedEnemy = new BasicEntity("rf_decree", map, spawn, new Point(), gameContext);
		spawnedEnemy.setWeaponLoadout(wt,wl);
		// The heading is computed once here from the player's square at the moment of spawning.
		spawnedEnemy.setTargetHeading(spawnedEnemy.getHeadingToGridSquare(player.getGridPoint()));
		spawnedEnemy.toggleThrust(true);
		spawnedEnemy.setLeashingMidRange(player);
		map.addEntityToGrid(spawnedEnemy);
		return spawnedEnemy;
	}
	
	/**
	 * Same sequence as spawnDecree, using the vc_guard type.
	 */
	private BasicEntity spawnGuard(String wt, int wl, ArrayList<GridPoint> spawns) {
		GridPoint spawn = getFurthestSpawn(spawns, player.getGridPoint());
		BasicEntity spawnedEnemy = new BasicEntity("vc_guard", map, spawn, new Point(), gameContext);
		spawnedEnemy.setWeaponLoadout(wt,wl);
		spawnedEnemy.setTargetHeading(spawnedEnemy.getHeadingToGridSquare(player.getGridPoint()));
		spawnedEnemy.toggleThrust(true);
		spawnedEnemy.setLeashingMidRange(player);
		map.addEntityToGrid(spawnedEnemy);
		return spawnedEnemy;
	}
	
	/**
	 * Same sequence as spawnDecree, using the rf_hammer type.
	 */
	private BasicEntity spawnHammer(String wt, int wl, ArrayList<GridPoint> spawns) {
		GridPoint spawn = getFurthestSpawn(spawns, player.getGridPoint());
		BasicEntity spawnedEnemy = new BasicEntity("rf_hammer", map, spawn, new Point(), gameContext);
		spawnedEnemy.setWeaponLoadout(wt,wl);
		spawnedEnemy.setTargetHeading(spawnedEnemy.getHeadingToGridSquare(player.getGridPoint()));
		spawnedEnemy.toggleThrust(true);
		spawnedEnemy.setLeashingMidRange(player);
		map.addEntityToGrid(spawnedEnemy);
		return spawnedEnemy;
	}
	
	/**
	 * Same sequence as spawnDecree, using the vc_harrasser type.
	 */
	private BasicEntity spawnHarrasser(String wt, int wl, ArrayList<GridPoint> spawns) {
		GridPoint spawn = getFurthestSpawn(spawns, player.getGridPoint());
		BasicEntity spawnedEnemy = new BasicEntity("vc_harrasser", map, spawn, new Point(), gameContext);
		spawnedEnemy.setWeaponLoadout(wt,wl);
		spawnedEnemy.setTargetHeading(spawnedEnemy.getHeadingToGridSquare(player.getGridPoint()));
		spawnedEnemy.toggleThrust(true);
		spawnedEnemy.setLeashingMidRange(player);
		map.addEntityToGrid(spawnedEnemy);
		return spawnedEnemy;
	}
	
	/**
	 * Like spawnBattleship: thrust only, with no loadout, heading or leash.
	 */
	private BasicEntity spawnMinelayer(ArrayList<GridPoint> spawns) {
		GridPoint spawn = getFurthestSpawn(spawns, player.getGridPoint());
		BasicEntity enemy = new BasicEntity("rf_minelayer", map, spawn, new Point(), gameContext);
		enemy.toggleThrust(true);
		map.addEntityToGrid(enemy);
		return enemy;
	}
	
	/**
	 * Each faction has one slot, so the roll picks among three. The chosen faction's roster
	 * routine then receives the whole per-wave list of spawn points.
	 */
	private void spawnNewRandomWave(ArrayList<GridPoint> spawns) {
		// List of Possible Factions
		ArrayList<String> factionsList = new ArrayList<String>();
		factionsList.add("vc");
		factionsList.add("rf");
		factionsList.add("sv");
		
		// Roll for the appropriate Faction
		int roll = dice.rollTotal(1, factionsList.size()) - 1;
		// The minus one above makes the roll a zero-based index into the three faction codes.
		String factionID = factionsList.get(roll);
		
		// Run the appropriate spawn script
		if (factionID.equals("vc")) {
			spawnRandomVCWave(spawns);
		} else if (factionID.equals("rf")) {
			spawnRandomRFWave(spawns);
		} else if (factionID.equals("sv")) {
			spawnRandomSVWave(spawns);
		}
	}
	
	/**
	 * Same sequence as spawnDecree, using the rf_phantom type.
	 */
	private BasicEntity spawnPhantom(String wt, int wl, ArrayList<GridPoint> spawns) {
		GridPoint spawn = getFurthestSpawn(spawns, player.getGridPoint());
		BasicEntity spawnedEnemy = new BasicEntity("rf_phantom", map, spawn, new Point(), gameContext);
		spawnedEnemy.setWeaponLoadout(wt, wl);
		spawnedEnemy.setTargetHeading(spawnedEnemy.getHeadingToGridSquare(player.getGridPoint()));
		spawnedEnemy.toggleThrust(true);
		spawnedEnemy.setLeashingMidRange(player);
		map.addEntityToGrid(spawnedEnemy);
		return spawnedEnemy;
	}
	
	/**
	 * The die total plus currentWave picks one of four rosters at cut-offs 10, 20 and 30, so later
	 * waves reach richer rosters. For example, a die result of 4 at wave 7 gives 11, which falls
	 * in roster two. From wave 30 on, any non-negative die result lands in roster four.
	 */
	private void spawnRandomRFWave(ArrayList<GridPoint> spawns) {
		// Pick from roster of enemy ships
		int roll = dice.rollTotal(1, 10) + currentWave;
		// ROSTER ONE
		if (roll < 10) {
			// Generate random ship name
			ArrayList<String> shipsList = new ArrayList<String>();
			// Repeated names act as weights. rf_decree fills two of three slots, so it comes up
			// twice as often as rf_hammer when each slot is equally likely.
			shipsList.add("rf_decree");
			shipsList.add("rf_decree");
			shipsList.add("rf_hammer");
			// Generate random weapon type
			ArrayList<String> weaponsList = new ArrayList<String>();
			// cannon and buckshot each fill two of five slots, leaving ion_missile one.
			weaponsList.add("cannon");
			weaponsList.add("buckshot");
			weaponsList.add("cannon");
			weaponsList.add("buckshot");
			weaponsList.add("ion_missile");
			// Generate random weapon level
			ArrayList<Integer> levelsList = new ArrayList<Integer>();
			// Roster one only ever arms ships at level 1.
			levelsList.add(1);
			
			// Three ships per wave, each removing one point from spawns, so a fresh copy of eight
			// points never runs out within a wave.
			for (int i = 0; i < 3; i++) {
				spawnRandomShip(spawns, shipsList, weaponsList, levelsList);
			}
		}
		// ROSTER TWO
		else if (roll < 20) {
			// Generate random ship name
			ArrayList<String> shipsList = new ArrayList<String>();
			shipsList.add("rf_decree");
			shipsList.add("rf_decree");
			shipsList.add("rf_hammer");
			shipsList.add("rf_decree");
			shipsList.add("rf_hammer");
			// rf_minelayer enters at roster two. Through spawnRandomShip it also receives a weapon
			// loadout, unlike spawnMinelayer.
			shipsList.add("rf_minelayer");
			// Generate random weapon type
			ArrayList<String> weaponsList = new ArrayList<String>();
			weaponsList.add("cannon");
			weaponsList.add("buckshot");
			weaponsList.add("cannon");
			weaponsList.add("buckshot");
			weaponsList.add("homing_missile");
			weaponsList.add("cluster_missile");
			weaponsList.add("ion_missile");
			// Generate random weapon level
			ArrayList<Integer> levelsList = new ArrayList<Integer>();
			// Levels 1 and 2 are equally weighted from roster two onward, until roster four.
			levelsList.add(1);
			levelsList.add(2);
			
			for (int i = 0; i < 3; i++) {
				spawnRandomShip(spawns, shipsList, weaponsList, levelsList);
			}
		}
		// ROSTER THREE
		else if (roll < 30) {
			// Generate random ship name
			ArrayList<String> shipsList = new ArrayList<String>();
			shipsList.add("rf_decree");
			shipsList.add("rf_decree");
			shipsList.add("rf_hammer");
			shipsList.add("rf_decree");
			shipsList.add("rf_hammer");
			shipsList.add("rf_minelayer");
			shipsList.add("rf_decree");
			shipsList.add("rf_hammer");
			shipsList.add("rf_minelayer");
			// rf_phantom first appears in roster three, as one of ten slots.
			shipsList.add("rf_phantom");
			// Generate random weapon type
			ArrayList<String> weaponsList = new ArrayList<String>();
			weaponsList.add("cannon");
			weaponsList.add("buckshot");
			weaponsList.add("cannon");
			weaponsList.add("buckshot");
			// sniper joins the weapon pool from roster three.
			weaponsList.add("sniper");
			weaponsList.add("homing_missile");
			weaponsList.add("cluster_missile");
			weaponsList.add("ion_missile");
			// Generate random weapon level
			ArrayList<Integer> levelsList = new ArrayList<Integer>();
			levelsList.add(1);
			levelsList.add(2);
			
			for (int i = 0; i < 3; i++) {
				spawnRandomShip(spawns, shipsList, weaponsList, levelsList);
			}
		}
		// ROSTER FOUR
		else {
			// Generate random ship name
			ArrayList<String> shipsList = new ArrayList<String>();
			// Roster four reuses roster three's ship list unchanged; only the weapons and levels
			// differ.
			shipsList.add("rf_decree");
			shipsList.add("rf_decree");
			shipsList.add("rf_hammer");
			shipsList.add("rf_decree");
			shipsList.add("rf_hammer");
			shipsList.add("rf_minelayer");
			shipsList.add("rf_decree");
			shipsList.add("rf_hammer");
			shipsList.add("rf_minelayer");
			shipsList.add("rf_phantom");
			// Generate random weapon type
			ArrayList<String> weaponsList = new ArrayList<String>();
			weaponsList.add("cannon");
			weaponsList.add("buckshot");
			weaponsList.add("cannon");
			weaponsList.add("buckshot");
			weaponsList.add("sniper");
			// bomb appears only in roster four.
			weaponsList.add("bomb");
			weaponsList.add("homing_missile");
			weaponsList.add("cluster_missile");
			weaponsList.add("ion_missile");
			// Generate random weapon level
			ArrayList<Integer> levelsList = new ArrayList<Integer>();
			// Level 1 is listed twice, giving it two of four slots against one each for levels 2
			// and 3.
			levelsList.add(1);
			levelsList.add(1);
			levelsList.add(2);
			levelsList.add(3);
			
			for (int i = 0; i < 3; i++) {
				spawnRandomShip(spawns, shipsList, weaponsList, levelsList);
			}
		}
	}
	
	/**
	 * Same four-band roll and three-ship loop as the RF routine, with sv ship types.
	 */
	private void spawnRandomSVWave(ArrayList<GridPoint> spawns) {
		// Pick from roster of enemy ships
		int roll = dice.rollTotal(1, 10) + currentWave;
		// ROSTER ONE
		if (roll < 10) {
			// Generate random ship name
			ArrayList<String> shipsList = new ArrayList<String>();
			// sv_seeker fills two of three slots in roster one.
			shipsList.add("sv_seeker");
			shipsList.add("sv_seeker");
			shipsList.add("sv_scavenger");
			// Generate random weapon type
			ArrayList<String> weaponsList = new ArrayList<String>();
			// Roster one ships are armed only with cannon or buckshot.
			weaponsList.add("cannon");
			weaponsList.add("buckshot");
			// Generate random weapon level
			ArrayList<Integer> levelsList = new ArrayList<Integer>();
			levelsList.add(1);
			
			for (int i = 0; i < 3; i++) {
				spawnRandomShip(spawns, shipsList, weaponsList, levelsList);
			}
		}
		// ROSTER TWO
		else if (roll < 20) {
			// Generate random ship name
			ArrayList<String> shipsList = new ArrayList<String>();
			shipsList.add("sv_seeker");
			shipsList.add("sv_scavenger");
			shipsList.add("sv_seeker");
			shipsList.add("sv_scavenger");
			// sv_stinger enters at roster two, alongside the first missile weapons.
			shipsList.add("sv_stinger");
			// Generate random weapon type
			ArrayList<String> weaponsList = new ArrayList<String>();
			weaponsList.add("cannon");
			weaponsList.add("buckshot");
			weaponsList.add("homing_missile");
			weaponsList.add("cluster_missile");
			weaponsList.add("ion_missile");
			// Generate random weapon level
			ArrayList<Integer> levelsList = new ArrayList<Integer>();
			levelsList.add(1);
			levelsList.add(2);
			
			for (int i = 0; i < 3; i++) {
				spawnRandomShip(spawns, shipsList, weaponsList, levelsList);
			}
		}
		// ROSTER THREE
		else if (roll < 30) {
			// Generate random ship name
			ArrayList<String> shipsList = new ArrayList<String>();
			shipsList.add("sv_seeker");
			shipsList.add("sv_scavenger");
			shipsList.add("sv_seeker");
			shipsList.add("sv_scavenger");
			shipsList.add("sv_stinger");
			shipsList.add("sv_seeker");
			shipsList.add("sv_scavenger");
			shipsList.add("sv_stinger");
			// sv_cruiser appears from roster three, as one of nine slots.
			shipsList.add("sv_cruiser");
			// Generate random weapon type
			ArrayList<String> weaponsList = new ArrayList<String>();
			weaponsList.add("cannon");
			weaponsList.add("buckshot");
			weaponsList.add("cannon");
			weaponsList.add("buckshot");
			weaponsList.add("sniper");
			weaponsList.add("homing_missile");
			weaponsList.add("cluster_missile");
			weaponsList.add("ion_missile");
			// Generate random weapon level
			ArrayList<Integer> levelsList = new ArrayList<Integer>();
			levelsList.add(1);
			levelsList.add(2);
			
			for (int i = 0; i < 3; i++) {
				spawnRandomShip(spawns, shipsList, weaponsList, levelsList);
			}
		}
		// ROSTER FOUR
		else {
			// Generate random ship name
			ArrayList<String> shipsList = new ArrayList<String>();
			// Roster four's ship list matches roster three's; the difference is bomb and the level
			// weights.
			shipsList.add("sv_seeker");
			shipsList.add("sv_scavenger");
			shipsList.add("sv_seeker");
			shipsList.add("sv_scavenger");
			shipsList.add("sv_stinger");
			shipsList.add("sv_seeker");
			shipsList.add("sv_scavenger");
			shipsList.add("sv_stinger");
			shipsList.add("sv_cruiser");
			// Generate random weapon type
			ArrayList<String> weaponsList = new ArrayList<String>();
			weaponsList.add("cannon");
			weaponsList.add("buckshot");
			weaponsList.add("cannon");
			weaponsList.add("buckshot");
			weaponsList.add("sniper");
			weaponsList.add("bomb");
			weaponsList.add("homing_missile");
			weaponsList.add("cluster_missile");
			weaponsList.add("ion_missile");
			// Generate random weapon level
			ArrayList<Integer> levelsList = new ArrayList<Integer>();
			levelsList.add(1);
			levelsList.add(1);
			levelsList.add(2);
			levelsList.add(3);
			
			for (int i = 0; i < 3; i++) {
				spawnRandomShip(spawns, shipsList, weaponsList, levelsList);
			}
		}
	}
	
	/**
	 * The spawn point is taken before any roll, so every call removes one point whatever ship is
	 * picked. The three rolls are independent, so any listed ship can get any listed weapon and
	 * level.
	 */
	private void spawnRandomShip(ArrayList<GridPoint> spawns, ArrayList<String> shipsList,
			ArrayList<String> weaponsList, ArrayList<Integer> levelsList) {
		// Get the location for this spawn
		GridPoint spawn = getFurthestSpawn(spawns, player.getGridPoint());
		
		int roll;
		// Randomly determine the ship name
		roll = dice.rollTotal(1, shipsList.size()) - 1;
		// Each roll minus one becomes a zero-based index: a total of 3 on a three-entry list reads
		// index 2.
		String shipName = shipsList.get(roll);
		// Randomly determine the weapon loadout
		roll = dice.rollTotal(1, weaponsList.size()) - 1;
		String weaponName = weaponsList.get(roll);
		// Randomly determine the level of this weapon
		roll = dice.rollTotal(1, levelsList.size()) - 1;
		int weaponLevel = levelsList.get(roll);
		// Spawn the entity
		BasicEntity spawnedEnemy = new BasicEntity(shipName, map, spawn, new Point(), gameContext);
		// Set the weapon loadout for this enemy
		spawnedEnemy.setWeaponLoadout(weaponName, weaponLevel);
		
		// As in the fixed spawners, the ship is aimed once at the player's current square, then
		// given thrust and a mid-range leash.
		spawnedEnemy.setTargetHeading(spawnedEnemy.getHeadingToGridSquare(player.getGridPoint()));
		spawnedEnemy.toggleThrust(true);
		spawnedEnemy.setLeashingMidRange(player);
		map.addEntityToGrid(spawnedEnemy);
	}
	
	/**
	 * Same banding as the RF and SV routines, with vc ship types.
	 */
	private void spawnRandomVCWave(ArrayList<GridPoint> spawns) {
		// Pick from roster of enemy ships
		int roll = dice.rollTotal(1, 10) + currentWave;
		// ROSTER ONE
		if (roll < 10) {
			// Generate random ship name
			ArrayList<String> shipsList = new ArrayList<String>();
			shipsList.add("vc_harrasser");
			shipsList.add("vc_harrasser");
			shipsList.add("vc_guard");
			// Generate random weapon type
			ArrayList<String> weaponsList = new ArrayList<String>();
			weaponsList.add("cannon");
			weaponsList.add("buckshot");
			weaponsList.add("cannon");
			weaponsList.add("buckshot");
			weaponsList.add("ion_missile");
			// Generate random weapon level
			ArrayList<Integer> levelsList = new ArrayList<Integer>();
			levelsList.add(1);
			
			for (int i = 0; i < 3; i++) {
				spawnRandomShip(spawns, shipsList, weaponsList, levelsList);
			}
		}
		// ROSTER TWO
		else if (roll < 20) {
			// Generate random ship name
			ArrayList<String> shipsList = new ArrayList<String>();
			shipsList.add("vc_harrasser");
			shipsList.add("vc_guard");
			shipsList.add("vc_harrasser");
			shipsList.add("vc_guard");
			// vc_cruiser enters at roster two.
			shipsList.add("vc_cruiser");
			// Generate random weapon type
			ArrayList<String> weaponsList = new ArrayList<String>();
			weaponsList.add("cannon");
			weaponsList.add("buckshot");
			weaponsList.add("cannon");
			weaponsList.add("buckshot");
			weaponsList.add("cluster_missile");
			weaponsList.add("ion_missile");
			// Generate random weapon level
			ArrayList<Integer> levelsList = new ArrayList<Integer>();
			levelsList.add(1);
			levelsList.add(2);
			
			for (int i = 0; i < 3; i++) {
				spawnRandomShip(spawns, shipsList, weaponsList, levelsList);
			}
		}
		// ROSTER THREE
		else if (roll < 30) {
			// Generate random ship name
			ArrayList<String> shipsList = new ArrayList<String>();
			shipsList.add("vc_harrasser");
			shipsList.add("vc_guard");
			shipsList.add("vc_harrasser");
			shipsList.add("vc_guard");
			shipsList.add("vc_cruiser");
			shipsList.add("vc_harrasser");
			shipsList.add("vc_guard");
			shipsList.add("vc_cruiser");
			// vc_prospector appears only from roster three on.
			shipsList.add("vc_prospector");
			// Generate random weapon type
			ArrayList<String> weaponsList = new ArrayList<String>();
			weaponsList.add("cannon");
			weaponsList.add("buckshot");
			weaponsList.add("cannon");
			weaponsList.add("buckshot");
			weaponsList.add("sniper");
			weaponsList.add("cluster_missile");
			weaponsList.add("ion_missile");
			// Generate random weapon level
			ArrayList<Integer> levelsList = new ArrayList<Integer>();
			levelsList.add(1);
			levelsList.add(2);
			
			for (int i = 0; i < 3; i++) {
				spawnRandomShip(spawns, shipsList, weaponsList, levelsList);
			}
		}
		// ROSTER FOUR
		else {
			// Generate random ship name
			ArrayList<String> shipsList = new ArrayList<String>();
			// Roster four keeps roster three's ship list.
			shipsList.add("vc_harrasser");
			shipsList.add("vc_guard");
			shipsList.add("vc_harrasser");
			shipsList.add("vc_guard");
			shipsList.add("vc_cruiser");
			shipsList.add("vc_harrasser");
			shipsList.add("vc_guard");
			shipsList.add("vc_cruiser");
			shipsList.add("vc_prospector");
			// Generate random weapon type
			ArrayList<String> weaponsList = new ArrayList<String>();
			weaponsList.add("cannon");
			weaponsList.add("buckshot");
			weaponsList.add("cannon");
			weaponsList.add("buckshot");
			weaponsList.add("sniper");
			weaponsList.add("bomb");
			// For this faction, homing_missile is only available in roster four.
			weaponsList.add("homing_missile");
			weaponsList.add("cluster_missile");
			weaponsList.add("ion_missile");
			// Generate random weapon level
			ArrayList<Integer> levelsList = new ArrayList<Integer>();
			levelsList.add(1);
			levelsList.add(1);
			levelsList.add(2);
			levelsList.add(3);
			
			for (int i = 0; i < 3; i++) {
				spawnRandomShip(spawns, shipsList, weaponsList, levelsList);
			}
		}
	}
	
	/**
	 * Same sequence as spawnDecree, using the sv_cruiser type.
	 */
	private BasicEntity spawnSVCruiser(String wt, int wl, ArrayList<GridPoint> spawns) {
		GridPoint spawn = getFurthestSpawn(spawns, player.getGridPoint());
		BasicEntity spawnedEnemy = new BasicEntity("sv_cruiser", map, spawn, new Point(), gameContext);
		spawnedEnemy.setWeaponLoadout(wt,wl);
		spawnedEnemy.setTargetHeading(spawnedEnemy.getHeadingToGridSquare(player.getGridPoint()));
		spawnedEnemy.toggleThrust(true);
		spawnedEnemy.setLeashingMidRange(player);
		map.addEntityToGrid(spawnedEnemy);
		return spawnedEnemy;
	}
	
	/**
	 * Same sequence as spawnDecree, using the sv_scavenger type.
	 */
	private BasicEntity spawnScavenger(String wt, int wl, ArrayList<GridPoint> spawns) {
		GridPoint spawn = getFurthestSpawn(spawns, player.getGridPoint());
		BasicEntity spawnedEnemy = new BasicEntity("sv_scavenger", map, spawn, new Point(), gameContext);
		spawnedEnemy.setWeaponLoadout(wt,wl);
		spawnedEnemy.setTargetHeading(spawnedEnemy.getHeadingToGridSquare(player.getGridPoint()));
		spawnedEnemy.toggleThrust(true);
		spawnedEnemy.setLeashingMidRange(player);
		map.addEntityToGrid(spawnedEnemy);
		return spawnedEnemy;
	}
	
	/**
	 * Same sequence as spawnDecree, using the sv_seeker type.
	 */
	private BasicEntity spawnSeeker(String wt, int wl, ArrayList<GridPoint> spawns) {
		GridPoint spawn = getFurthestSpawn(spawns, player.getGridPoint());
		BasicEntity spawnedEnemy = new BasicEntity("sv_seeker", map, spawn, new Point(), gameContext);
		spawnedEnemy.setWeaponLoadout(wt,wl);
		spawnedEnemy.setTargetHeading(spawnedEnemy.getHeadingToGridSquare(player.getGridPoint()));
		spawnedEnemy.toggleThrust(true);
		spawnedEnemy.setLeashingMidRange(player);
		map.addEntityToGrid(spawnedEnemy);
		return spawnedEnemy;
	}
	
	/**
	 * Same sequence as spawnDecree, using the sv_stinger type.
	 */
	private BasicEntity spawnStinger(String wt, int wl, ArrayList<GridPoint> spawns) {
		GridPoint spawn = getFurthestSpawn(spawns, player.getGridPoint());
		BasicEntity spawnedEnemy = new BasicEntity("sv_stinger", map, spawn, new Point(), gameContext);
		spawnedEnemy.setWeaponLoadout(wt,wl);
		spawnedEnemy.setTargetHeading(spawnedEnemy.getHeadingToGridSquare(player.getGridPoint()));
		spawnedEnemy.toggleThrust(true);
		spawnedEnemy.setLeashingMidRange(player);
		map.addEntityToGrid(spawnedEnemy);
		return spawnedEnemy;
	}
	
	/**
	 * Same sequence as spawnDecree, using the vc_cruiser type.
	 */
	private BasicEntity spawnVCCruiser(String wt, int wl, ArrayList<GridPoint> spawns) {
		GridPoint spawn = getFurthestSpawn(spawns, player.getGridPoint());
		BasicEntity spawnedEnemy = new BasicEntity("vc_cruiser", map, spawn, new Point(), gameContext);
		spawnedEnemy.setWeaponLoadout(wt,wl);
		spawnedEnemy.setTargetHeading(spawnedEnemy.getHeadingToGridSquare(player.getGridPoint()));
		spawnedEnemy.toggleThrust(true);
		spawnedEnemy.setLeashingMidRange(player);
		map.addEntityToGrid(spawnedEnemy);
		return spawnedEnemy;
	}
	
	/**
	 * Runs the mission's own checks first and GameCore's version last. super is reached even on
	 * the call that triggers finish.
	 */
	public void checkConditionsForEvents(Canvas c) {
		///////////////////////////////////////////////////
		// Set Up Initial Conditions
		if (introDialogue) {
			// Clearing the flag makes this setup run only on the first check after a reset.
			introDialogue = false;
			
			show_objective = true;
		}
		
		// Update Current Objective
		currentObjective = "Current Wave: " + currentWave;
		
		// An empty map starts the next wave. currentWave is raised before spawning so the roster
		// roll already uses the new number. The spawners get a copy of spawnPoints because
		// getFurthestSpawn removes entries. Passing the field itself would drop it from eight to
		// two after two waves, and the third wave's last spawn would hit an empty list.
		if (map.playerTargetsRemaining() == 0) {
			currentWave++;
			spawnNewRandomWave(new ArrayList<GridPoint>(spawnPoints));
		}
		
		// This re-reads the target count after the spawn above, so it only fires if that spawn
		// left the count at zero. It then makes the player invulnerable and stamps waitTimer to
		// start the outro.
		if (map.playerTargetsRemaining() == 0 && !lastDialogue) {
			lastDialogue = true;
			
			player.setInvulnerable();
			waitTimer.storeTime();
		}
		
		// Wait for remaining Dialogue to Player
		if (lastDialogue && !playerVictorious) {
			// waitTimer was stored without a tick argument, so this 2000 threshold is measured
			// against its own stored time, not map ticks.
			if (waitTimer.getElapsed() > 2000) {
				playerVictorious = true;
				
				show_objective = false;
			}
		}
		
		// Set Up Initial Conditions for Checking if Game should be Over
		if (playerVictorious && !outroWaitTime && dialogueList.isEmpty()) {
			// Waits for dialogueList to drain so queued lines are shown before the outro proceeds.
			outroWaitTime = true;
		}
		
		// gameOver guards this block, so the achievement checks run once and eventWaitTimer is
		// stamped with the game tick of that moment.
		if (outroWaitTime && !gameOver) {
			gameOver = true;
			eventWaitTimer.storeTime(map.getGameTicks());
			
			// TRACK ACHIEVEMENTS
			checkWaveModeAchievements("wave_21");
			checkAchievements();
		}
		
		// Transition out
		if (gameOver) {
			// Leaves only after more than 1500 game ticks past the stamp; until then each check
			// falls through to super.
			if (eventWaitTimer.getElapsed(map.getGameTicks()) > 1500) {
				setNextWave("wave_21");
				
				// Only a strictly greater wave is a record. With a stored best of 4, reaching 5
				// saves 5 and shows NEW RECORD, while reaching 4 shows the plain message.
				if (currentWave > lastMaxWave) {
					victorySplash("NEW RECORD!\nYou reached wave " + currentWave + "!");
					
					// Mode 0 is Context.MODE_PRIVATE, and commit writes the value synchronously
					// before returning.
					SharedPreferences settingsAchievements = getSharedPreferences("achievements", 0);
					SharedPreferences.Editor editor = settingsAchievements.edit();
					editor.putInt("achiev_max_waves_reached", currentWave);
					editor.commit();
				} else {
					victorySplash("You reached wave " + currentWave + "!");
				}
				
				this.finish();
			}
		}
		super.checkConditionsForEvents(c);
	}

	/**
	 * Handles a loss with the same record check and splash as a victory. This version does not
	 * call into GameCore.
	 */
	public void checkDeathConditions() {
		// Set Up Initial Conditions for Checking if Game should be Over
		if ((playerLoses || player.getIsDead()) && !playerHasDied) {
			// TRACK THE NUMBER OF TIMES THE PLAYER HAS DIED
			totalPlayerDeaths++;
			// The total is raised and saved under playerDeaths before the milestone checks, so the
			// comparisons with 1 and 10 use the new count.
			SharedPreferences settingsNumberOfDeaths = getSharedPreferences("playerDeaths", 0);
			SharedPreferences.Editor editor = settingsNumberOfDeaths.edit();
			editor.putInt("playerDeaths", totalPlayerDeaths);
			editor.commit();
			
			// CHECK DEATH COUNT ACHIEVEMENTS
			if (totalPlayerDeaths == 1) {
				// First Death
				SharedPreferences settingsAchievements = getSharedPreferences("achievements", 0);
				// Each milestone is granted and announced only while its stored flag is still
				// false, so it fires once across runs.
				Boolean achiev_condition = settingsAchievements.getBoolean("achiev_0_die_once", false);
				
				if (!achiev_condition) {
					SharedPreferences.Editor editorAchievements = settingsAchievements.edit();
					editorAchievements.putBoolean("achiev_0_die_once", true);
					editorAchievements.commit();
					
					// The achievement key is passed where other calls pass a portrait key.
					Dialogue next = new Dialogue(map, gameContext, "achiev_0_die_once", "DIED FOR THE FIRST TIME");
					dialogueList.add(next);
				}
			}
			
			// Same pattern for the tenth death, with its own flag and message.
			if (totalPlayerDeaths == 10) {
				// Tenth Death
				SharedPreferences settingsAchievements = getSharedPreferences("achievements", 0);
				Boolean achiev_condition = settingsAchievements.getBoolean("achiev_1_die_10", false);
				
				if (!achiev_condition) {
					SharedPreferences.Editor editorAchievements = settingsAchievements.edit();
					editorAchievements.putBoolean("achiev_1_die_10", true);
					editorAchievements.commit();
					
					Dialogue next = new Dialogue(map, gameContext, "achiev_1_die_10", "DIED 10 TIMES");
					dialogueList.add(next);
				}
			}
			
			// Setting playerHasDied makes the block above run once per death and stamps
			// eventWaitTimer for the exit delay.
			playerHasDied = true;
			eventWaitTimer.storeTime(map.getGameTicks());
		}
		
		// Transition out
		if (playerHasDied) {
			// While atDeathScreen is true the exit waits. Otherwise the mission leaves once 1500
			// ticks have passed since the stamp.
			if (eventWaitTimer.getElapsed(map.getGameTicks()) > 1500 && !atDeathScreen) {
				setNextWave("wave_21");
				
				// A run that ends in death can still set a new record, using the same strict
				// comparison with lastMaxWave.
				if (currentWave > lastMaxWave) {
					victorySplash("NEW RECORD!\nYou reached wave " + currentWave + "!");
					
					SharedPreferences settingsAchievements = getSharedPreferences("achievements", 0);
					SharedPreferences.Editor editor = settingsAchievements.edit();
					editor.putInt("achiev_max_waves_reached", currentWave);
					editor.commit();
				} else {
					victorySplash("You reached wave " + currentWave + "!");
				}
				
				this.finish();
			}
		}
	}

	/**
	 * GameCore's setup runs before this class reads preferences and builds its spawn points.
	 */
	public void initializeGame() {
		super.initializeGame();
		
		SharedPreferences settingsAchievement = getSharedPreferences("achievements", 0);
		// The stored best defaults to 0, so on first play any wave of 1 or more counts as a
		// record.
		lastMaxWave = settingsAchievement.getInt("achiev_max_waves_reached", 0);
		
		// Enemy spawn locations
		spawnPoints = new ArrayList<GridPoint>();
		// Eight fixed points, each offset by mapBuffer on both axes. The offsets span 0 to 17
		// across and 0 to 15 down, so getFurthestSpawn can choose points on the far side from the
		// player.
		spawnPoints.add(new GridPoint(mapBuffer + 0,mapBuffer + 0));
		spawnPoints.add(new GridPoint(mapBuffer + 3,mapBuffer + 0));
		spawnPoints.add(new GridPoint(mapBuffer + 17,mapBuffer + 0));
		spawnPoints.add(new GridPoint(mapBuffer + 15,mapBuffer + 0));
		spawnPoints.add(new GridPoint(mapBuffer + 0,mapBuffer + 15));
		spawnPoints.add(new GridPoint(mapBuffer + 2,mapBuffer + 15));
		spawnPoints.add(new GridPoint(mapBuffer + 17,mapBuffer + 15));
		spawnPoints.add(new GridPoint(mapBuffer + 17,mapBuffer + 13));
		
		// MISSION ACTIVATION
		show_objective = false;
	}
	
	/**
	 * Forwards the event to GameCore but always reports it as unhandled, whatever super returned.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		return false;
	}
	
	/**
	 * Restores the counters and mission flags to their field defaults. lastMaxWave, spawnPoints
	 * and both timers are left as they are.
	 */
	public void resetMissionBooleans() {
		// COUNTER VARIABLES
		currentWave = 0;
		totalWaves = 5;
				
		// MISSION FLAGS
		introDialogue = true;
		lastDialogue = false;
		outroWaitTime = false;
		playerVictorious = false;
		gameOver = false;
	}
}
