/*
 * Runs a five-wave battle mission on top of GameCore. On a pass of checkConditionsForEvents where
 * the map reports no player targets left, it spawns the next wave of three armed ships, each at
 * whichever preset spawn point is furthest from the player. Once a pass ends with no targets left,
 * a one-way chain of flags makes the player invulnerable, waits, clears the objective display,
 * waits for dialogueList to empty, runs the achievement checks once, and after a tick delay
 * unlocks and queues the next wave mission. initializeGame builds the spawn list, and
 * resetMissionBooleans rewinds the wave counter and the flag chain.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

import java.util.ArrayList;

public class Wave18 extends GameCore{
	
	/**
	 * References to the three ships of the most recent wave; each new wave overwrites all three.
	 */
	private BasicEntity enemy1, enemy2, enemy3;
	
	/**
	 * currentWave counts waves already spawned and climbs from 0 to totalWaves, one per cleared
	 * pass.
	 */
	private int currentWave = 0, totalWaves = 5;
	
	private boolean introDialogue = true, lastDialogue = false;
	
	/**
	 * These flags, with lastDialogue, turn on in a fixed order (lastDialogue, playerVictorious,
	 * outroWaitTime, gameOver), and each stage tests the one before it, so the ending runs once
	 * and in sequence.
	 */
	private boolean outroWaitTime = false, playerVictorious = false, gameOver = false;
	
	/**
	 * Stamped when the last targets are cleared and read to delay the victory state.
	 */
	private Timer waitTimer = new Timer();
	
	/**
	 * Candidate spawn cells, filled in initializeGame; wave spawning draws from copies of this
	 * list, so it keeps every entry.
	 */
	private ArrayList<GridPoint> spawnPoints;
	
	/**
	 * Appends four exchanges to dialogueList in the order they should be shown.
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
	 * Appends the two closing exchanges to dialogueList in display order.
	 */
	private void dialogue_Last(){
		Dialogue d1 = new Dialogue(map, gameContext, "portrait_william_praught", "That\ufffdll teach them to mess with William Praught!");
		dialogueList.add(d1);
		Dialogue d2 = new Dialogue(map, gameContext, "portrait_navigator", "The way to the graveyard should be clear now sir.");
		dialogueList.add(d2);
	}
	
	// Removes and returns the spawn point furthest from the given location
	private GridPoint getFurthestSpawn(ArrayList<GridPoint> spawn_points, GridPoint player_location){
		// Calling this with an empty list throws from get(0). Ties keep the earlier point because
		// the test is strictly greater. Example: player at (2,2) with candidates (0,0) at about
		// 2.83 and (13,13) at about 15.56 returns (13,13), and the next call on the same list then
		// gets the next furthest point.
		int player_x = player_location.getX();
		int player_y = player_location.getY();
		GridPoint furthest = spawn_points.get(0);
		float furthest_range = (float) Math.sqrt(((furthest.getX()-player_x)*(furthest.getX()-player_x)) + ((furthest.getY()-player_y)*(furthest.getY()-player_y)));
		for(GridPoint spawn : spawn_points){
			int spawn_x = spawn.getX();
			int spawn_y = spawn.getY();
			float distance = (float) Math.sqrt(((spawn_x-player_x)*(spawn_x-player_x)) + ((spawn_y-player_y)*(spawn_y-player_y)));
			if(distance > furthest_range){
				furthest_range = distance;
				furthest = spawn;
			}
		}
		// Removing the chosen point keeps ships of one wave from sharing a cell, since each spawn
		// helper draws from the same list.
		spawn_points.remove(furthest);
		return furthest;
	}
	
	/**
	 * Subtracts one from the roll to turn it into a list index; it reads the shared spawnPoints
	 * list directly and removes nothing from it.
	 */
	private GridPoint getRandomSpawn(){
		int coord = dice.rollTotal(1, spawnPoints.size());
		return spawnPoints.get(coord-1);
	}
	
	/**
	 * Unlike the armed helpers, this one gives no weapon loadout, no heading toward the player and
	 * no leash, only thrust.
	 */
	private BasicEntity spawnBattleship(ArrayList<GridPoint> spawn_points){
		GridPoint loc = getFurthestSpawn(spawn_points, player.getGridPoint());
		BasicEntity sv = new BasicEntity("sv_battleship", map, loc, new Point(), gameContext);
		sv.toggleThrust(true);
		map.addEntityToGrid(sv);
		return sv;
	}
	
	/**
	 * All armed spawn helpers share this order: take the furthest free cell, set the loadout, face
	 * the player's current cell, start thrusting, leash to the player at mid range, and only then
	 * add the ship to the grid.
	 */
	private BasicEntity spawnDecree(String weapon_id, int weapon_count, ArrayList<GridPoint> spawn_points){
		GridPoint loc = getFurthestSpawn(spawn_points, player.getGridPoint());
		BasicEntity rf = new BasicEntity("rf_decree", map, loc, new Point(), gameContext);
		rf.setWeaponLoadout(weapon_id, weapon_count);
		rf.setTargetHeading(rf.getHeadingToGridSquare(player.getGridPoint()));
		rf.toggleThrust(true);
		rf.setLeashingMidRange(player);
		map.addEntityToGrid(rf);
		return rf;
	}
	
	private BasicEntity spawnGuard(String weapon_id, int weapon_count, ArrayList<GridPoint> spawn_points){
		GridPoint loc = getFurthestSpawn(spawn_points, player.getGridPoint());
		BasicEntity vc = new BasicEntity("vc_guard", map, loc, new Point(), gameContext);
		vc.setWeaponLoadout(weapon_id, weapon_count);
		vc.setTargetHeading(vc.getHeadingToGridSquare(player.getGridPoint()));
		vc.toggleThrust(true);
		vc.setLeashingMidRange(player);
		map.addEntityToGrid(vc);
		return vc;
	}
	
	private BasicEntity spawnHammer(String weapon_id, int weapon_count, ArrayList<GridPoint> spawn_points){
		GridPoint loc = getFurthestSpawn(spawn_points, player.getGridPoint());
		BasicEntity rf = new BasicEntity("rf_hammer", map, loc, new Point(), gameContext);
		rf.setWeaponLoadout(weapon_id, weapon_count);
		rf.setTargetHeading(rf.getHeadingToGridSquare(player.getGridPoint()));
		rf.toggleThrust(true);
		rf.setLeashingMidRange(player);
		map.addEntityToGrid(rf);
		return rf;
	}

	private BasicEntity spawnHarrasser(String weapon_id, int weapon_count, ArrayList<GridPoint> spawn_points){
		GridPoint loc = getFurthestSpawn(spawn_points, player.getGridPoint());
		BasicEntity vc = new BasicEntity("vc_harrasser", map, loc, new Point(), gameContext);
		vc.setWeaponLoadout(weapon_id, weapon_count);
		vc.setTargetHeading(vc.getHeadingToGridSquare(player.getGridPoint()));
		vc.toggleThrust(true);
		vc.setLeashingMidRange(player);
		map.addEntityToGrid(vc);
		return vc;
	}
	
	/**
	 * Like the battleship helper, it sets no loadout, heading or leash.
	 */
	private BasicEntity spawnMinelayer(ArrayList<GridPoint> spawn_points){
		GridPoint loc = getFurthestSpawn(spawn_points, player.getGridPoint());
		BasicEntity rf = new BasicEntity("rf_minelayer", map, loc, new Point(), gameContext);
		rf.toggleThrust(true);
		map.addEntityToGrid(rf);
		return rf;
	}
	
	private BasicEntity spawnPhantom(String weapon_id, int weapon_count, ArrayList<GridPoint> spawn_points){
		GridPoint loc = getFurthestSpawn(spawn_points, player.getGridPoint());
		BasicEntity rf = new BasicEntity("rf_phantom", map, loc, new Point(), gameContext);
		rf.setWeaponLoadout(weapon_id, weapon_count);
		rf.setTargetHeading(rf.getHeadingToGridSquare(player.getGridPoint()));
		rf.toggleThrust(true);
		rf.setLeashingMidRange(player);
		map.addEntityToGrid(rf);
		return rf;
	}
	
	private BasicEntity spawnSVCruiser(String weapon_id, int weapon_count, ArrayList<GridPoint> spawn_points){
		GridPoint loc = getFurthestSpawn(spawn_points, player.getGridPoint());
		BasicEntity sv = new BasicEntity("sv_cruiser", map, loc, new Point(), gameContext);
		sv.setWeaponLoadout(weapon_id, weapon_count);
		sv.setTargetHeading(sv.getHeadingToGridSquare(player.getGridPoint()));
		sv.toggleThrust(true);
		sv.setLeashingMidRange(player);
		map.addEntityToGrid(sv);
		return sv;
	}
	
	private BasicEntity spawnScavenger(String weapon_id, int weapon_count, ArrayList<GridPoint> spawn_points){
		GridPoint loc = getFurthestSpawn(spawn_points, player.getGridPoint());
		BasicEntity sv = new BasicEntity("sv_scavenger", map, loc, new Point(), gameContext);
		sv.setWeaponLoadout(weapon_id, weapon_count);
		sv.setTargetHeading(sv.getHeadingToGridSquare(player.getGridPoint()));
		sv.toggleThrust(true);
		sv.setLeashingMidRange(player);
		map.addEntityToGrid(sv);
		return sv;
	}
	
	private BasicEntity spawnSeeker(String weapon_id, int weapon_count, ArrayList<GridPoint> spawn_points){
		GridPoint loc = getFurthestSpawn(spawn_points, player.getGridPoint());
		BasicEntity sv = new BasicEntity("sv_seeker", map, loc, new Point(), gameContext);
		sv.setWeaponLoadout(weapon_id, weapon_count);
		sv.setTargetHeading(sv.getHeadingToGridSquare(player.getGridPoint()));
		sv.toggleThrust(true);
		sv.setLeashingMidRange(player);
		map.addEntityToGrid(sv);
		return sv;
	}
	
	private BasicEntity spawnStinger(String weapon_id, int weapon_count, ArrayList<GridPoint> spawn_points){
		GridPoint loc = getFurthestSpawn(spawn_points, player.getGridPoint());
		BasicEntity sv = new BasicEntity("sv_stinger", map, loc, new Point(), gameContext);
		sv.setWeaponLoadout(weapon_id, weapon_count);
		sv.setTargetHeading(sv.getHeadingToGridSquare(player.getGridPoint()));
		sv.toggleThrust(true);
		sv.setLeashingMidRange(player);
		map.addEntityToGrid(sv);
		return sv;
	}
	
	private BasicEntity spawnVCCruiser(String weapon_id, int weapon_count, ArrayList<GridPoint> spawn_points){
		GridPoint loc = getFurthestSpawn(spawn_points, player.getGridPoint());
		BasicEntity sv = new BasicEntity("vc_cruiser", map, loc, new Point(), gameContext);
		sv.setWeaponLoadout(weapon_id, weapon_count);
		sv.setTargetHeading(sv.getHeadingToGridSquare(player.getGridPoint()));
		sv.toggleThrust(true);
		sv.setLeashingMidRange(player);
		map.addEntityToGrid(sv);
		return sv;
	}
	
	@Override
	public void checkConditionsForEvents(Canvas canvas){
		
		// Runs on the first pass only, so the objective panel appears one pass after
		// initializeGame hides it.
		if(introDialogue){
			introDialogue = false;
			show_objective = true;
		}
		
		//Current objective listing
		currentObjective = "Defeat Waves (" + currentWave + "/" + totalWaves + ")";
		
		// A wave spawns only on a pass with zero targets, and once currentWave reaches totalWaves
		// no more are made.
		if(currentWave < totalWaves && map.playerTargetsRemaining() == 0){
			currentWave++;
			// A fresh copy per wave lets getFurthestSpawn remove the three cells it uses without
			// using up the eleven shared points.
			ArrayList<GridPoint> new_spawn_points = new ArrayList<GridPoint>(spawnPoints);
			
			if(currentWave == 1){
				// Each wave picks three ships with weapon ids and counts; enemy1 takes the
				// furthest cell, enemy2 the next and enemy3 the third.
				enemy1 = spawnVCCruiser("buckshot", 3, new_spawn_points);
				enemy2 = spawnGuard("cannon", 2, new_spawn_points);
				enemy3 = spawnGuard("cannon", 2, new_spawn_points);
			}
			else if(currentWave == 2){
				enemy1 = spawnVCCruiser("cannon", 3, new_spawn_points);
				enemy2 = spawnGuard("buckshot", 2, new_spawn_points);
				enemy3 = spawnGuard("buckshot", 2, new_spawn_points);
			}
			else if(currentWave == 3){
				enemy1 = spawnHarrasser("cannon", 1, new_spawn_points);
				enemy2 = spawnHarrasser("cannon", 1, new_spawn_points);
				enemy3 = spawnHarrasser("cannon", 1, new_spawn_points);
			}
			else if(currentWave == 4){
				enemy1 = spawnHarrasser("cannon", 1, new_spawn_points);
				enemy2 = spawnGuard("buckshot", 2, new_spawn_points);
				enemy3 = spawnGuard("cannon", 2, new_spawn_points);
			}
			else if(currentWave == 5){
				enemy1 = spawnVCCruiser("bomb", 1, new_spawn_points);
				enemy2 = spawnGuard("buckshot", 2, new_spawn_points);
				enemy3 = spawnGuard("buckshot", 2, new_spawn_points);
			}
		}
		
		// This test runs after any spawn in the same pass, so it fires on a pass that ends with no
		// targets still on the map; the player is made invulnerable and the timer starts.
		if(map.playerTargetsRemaining() == 0 && lastDialogue == false){
			lastDialogue = true;
			player.setInvulnerable();
			waitTimer.storeTime();
		}
		
		//What happens once the player has defeated the last objective
		if(lastDialogue && playerVictorious == false && waitTimer.getElapsed() > 2000){
			playerVictorious = true;
			show_objective = false;
		}
		
		//Jump to outro once the player is a victor
		if(playerVictorious == true && outroWaitTime == false){
			// The outro stage waits here until every queued dialogue has been consumed.
			if(dialogueList.isEmpty() == true){
				outroWaitTime = true;
			}
		}
		
		//Game over stuff
		if(outroWaitTime == true && gameOver == false){
			// gameOver is set before the achievement checks so they run on only one pass.
			gameOver = true;
			// This delay is measured in game ticks by eventWaitTimer, not by waitTimer.
			eventWaitTimer.storeTime(map.getGameTicks());
			checkWaveModeAchievements("wave_18");
			checkAchievements();
		}
		if(gameOver == true){
			// After 1500 ticks the next wave is unlocked and set before the victory splash and
			// finish; the branch is re-entered on every pass until then.
			if(eventWaitTimer.getElapsed(map.getGameTicks()) > 1500){
				unlockWaveMission("wave_19");
				setNextWave("wave_19");
				victorySplash("");
				finish();
			}
		}
		
		// The base class handling runs after the mission logic on every pass.
		super.checkConditionsForEvents(canvas);
	}
	
	@Override
	public void initializeGame(){
		// The base setup runs first, so mapBuffer and the map are ready when the spawn cells are
		// offset.
		super.initializeGame();
		spawnPoints = new ArrayList<GridPoint>();
		// Each cell is a map coordinate shifted by mapBuffer; with a buffer of 2, (13,13) becomes
		// (15,15). Eleven cells leave enough for the three removals made per wave.
		spawnPoints.add(new GridPoint(0 + mapBuffer, 0 + mapBuffer));
		spawnPoints.add(new GridPoint(3 + mapBuffer, 0 + mapBuffer));
		spawnPoints.add(new GridPoint(0 + mapBuffer, 3 + mapBuffer));
		spawnPoints.add(new GridPoint(13 + mapBuffer, 1 + mapBuffer));
		spawnPoints.add(new GridPoint(11 + mapBuffer, 0 + mapBuffer));
		spawnPoints.add(new GridPoint(13 + mapBuffer, 3 + mapBuffer));
		spawnPoints.add(new GridPoint(0 + mapBuffer, 12 + mapBuffer));
		spawnPoints.add(new GridPoint(2 + mapBuffer, 13 + mapBuffer));
		spawnPoints.add(new GridPoint(13 + mapBuffer, 13 + mapBuffer));
		spawnPoints.add(new GridPoint(12 + mapBuffer, 13 + mapBuffer));
		spawnPoints.add(new GridPoint(10 + mapBuffer, 13 + mapBuffer));
		// Hidden here and shown again by the first pass of checkConditionsForEvents.
		show_objective = false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
		// Touches are handled by the base class, but false is returned whatever it does.
		super.onTouchEvent(event);
		return false;
	}

	@Override
	public void resetMissionBooleans() {
		// Restores the wave counter and the whole flag chain so a replay starts again from wave 0;
		// the spawn list, enemy references and timers are left as they are.
		currentWave = 0;
		totalWaves = 5;
		introDialogue = true;
		lastDialogue = false;
		outroWaitTime = false;
		playerVictorious = false;
		gameOver = false;
	}
}
