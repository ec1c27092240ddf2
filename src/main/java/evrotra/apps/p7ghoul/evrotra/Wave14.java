/*
 * Runs a five-wave survival mission as a GameCore subclass. Each time the map reports no player
 * targets left, the next wave of ships is spawned at the spawn points furthest from the player:
 * three ships per wave, two in the last. initializeGame fills the nine candidate points.
 * checkConditionsForEvents must be called repeatedly; it advances the wave counter and then a
 * chain of one-shot flags through a timed pause, an empty dialogue queue, achievement checks and
 * finally unlocking and switching to the next wave mission. resetMissionBooleans returns the
 * counters and flags to their starting values.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

import java.util.ArrayList;

public class Wave14 extends GameCore {

	/**
	 * Number of waves started so far; 0 until the first spawn and compared against totalWaves
	 * before each new spawn.
	 */
	private int currentWave = 0;
	private int totalWaves = 5;
	/**
	 * One-shot latches walked in order by checkConditionsForEvents: introDialogue clears on the
	 * first call, then lastDialogue, playerVictorious, outroWaitTime and gameOver each flip to
	 * true once and stay there until resetMissionBooleans.
	 */
	private boolean introDialogue = true;
	private boolean lastDialogue = false;
	private boolean outroWaitTime = false;
	private boolean playerVictorious = false;
	private boolean gameOver = false;
	/**
	 * Nine candidate positions filled by initializeGame; each wave works on a copy because
	 * getFurthestSpawn removes what it returns.
	 */
	private ArrayList<GridPoint> spawnPoints;
	/**
	 * Marks when the last targets were cleared; read without game ticks, unlike eventWaitTimer.
	 */
	private Timer waitTimer = new Timer();
	/**
	 * Handles to the ships of the latest wave, overwritten each time a wave spawns.
	 */
	private BasicEntity enemy1;
	private BasicEntity enemy2;
	private BasicEntity enemy3;

	/**
	 * Appends four lines to dialogueList, alternating between two portrait keys in the order
	 * added.
	 */
	private void dialogue_Intro() {
		Dialogue dialogue_Intro1 = new Dialogue(this.map, this.gameContext, "portrait_navigator", "I am picking up a dense field of varying masses ahead.");
		this.dialogueList.add(dialogue_Intro1);

		Dialogue dialogue_Intro2 = new Dialogue(this.map, this.gameContext, "portrait_william_praught", "The graveyard, if we are lucky.");
		this.dialogueList.add(dialogue_Intro2);

		Dialogue dialogue_Intro3 = new Dialogue(this.map, this.gameContext, "portrait_navigator", "It would seem the Vermeer have some light turrets blocking our way.");
		this.dialogueList.add(dialogue_Intro3);

		Dialogue dialogue_Intro4 = new Dialogue(this.map, this.gameContext, "portrait_william_praught", "Let\ufffds get rid of them, before that glory-hog Leo shows up.");
		this.dialogueList.add(dialogue_Intro4);
	}

	/**
	 * Appends two closing lines to dialogueList after anything already queued.
	 */
	private void dialogue_Last() {
		Dialogue dialogue_Last1 = new Dialogue(this.map, this.gameContext, "portrait_william_praught", "That\ufffdll teach them to mess with William Praught!");
		this.dialogueList.add(dialogue_Last1);

		Dialogue dialogue_Last2 = new Dialogue(this.map, this.gameContext, "portrait_navigator", "The way to the graveyard should be clear now sir.");
		this.dialogueList.add(dialogue_Last2);
	}

	/**
	 * Returns the point in list with the greatest straight-line distance from start and removes it
	 * from list. Example with b as mapBuffer and start at (b+1, b+1): (b+13, b+3) gives
	 * sqrt(144+4) ≈ 12.17, beating (b+2, b+13) and (b+0, b+13) at sqrt(145) ≈ 12.04 and (b+13,
	 * b+1) at 12, so it is picked first. The next call on the same list returns (b+2, b+13), the
	 * earlier of the two tied points.
	 */
	private GridPoint getFurthestSpawn(ArrayList<GridPoint> list, GridPoint start) {
		int startX = start.getX();
		int startY = start.getY();

		// The first entry seeds the search, so an empty list throws IndexOutOfBoundsException
		// here.
		GridPoint currentSpawnPoint = list.get(0);
		int spawnX = currentSpawnPoint.getX();
		int spawnY = currentSpawnPoint.getY();

		float currentDistance = (float) Math.sqrt(((spawnX - startX) * (spawnX - startX)) + ((spawnY - startY) * (spawnY - startY)));

		for (GridPoint g : list) {
			spawnX = g.getX();
			spawnY = g.getY();

			float distance_Spawn_Start = (float) Math.sqrt(((spawnX - startX) * (spawnX - startX)) + ((spawnY - startY) * (spawnY - startY)));

			// Strict comparison keeps the earliest entry on a tie, so list order decides between
			// equally distant points.
			if (distance_Spawn_Start > currentDistance) {
				currentDistance = distance_Spawn_Start;
				currentSpawnPoint = g;
			}
		}
		// Removing the winner makes repeated calls on one list return distinct points; the
		// caller's list shrinks by one per call.
		list.remove(currentSpawnPoint);
		return currentSpawnPoint;
	}

	/**
	 * Picks from the full spawnPoints list without removing anything, so repeated calls can return
	 * the same point. Subtracting one turns the roll into a zero-based index, which is in range
	 * only if rollTotal(1, n) lies between 1 and n.
	 */
	private GridPoint getRandomSpawn() {
		int index = dice.rollTotal(1, this.spawnPoints.size()) - 1;
		return this.spawnPoints.get(index);
	}

	/**
	 * Spawns one armed ship: takes the furthest remaining point in list from the player's square
	 * and removes it from list. It then gives the ship the named weapon at the given level, points
	 * it at the player, turns on thrust, leashes it to the player at mid range and puts it on the
	 * map grid. list must hold at least one point.
	 */
	private BasicEntity spawnDecree(String weaponName, int weaponLevel, ArrayList<GridPoint> list) {
		GridPoint g = this.getFurthestSpawn(list, this.player.getGridPoint());
		BasicEntity e = new BasicEntity("rf_decree", this.map, g, new Point(), this.gameContext);
		e.setWeaponLoadout(weaponName, weaponLevel);
		// The heading targets the player's square at spawn time only; nothing here updates it
		// later.
		e.setTargetHeading(e.getHeadingToGridSquare(this.player.getGridPoint()));
		e.toggleThrust(true);
		e.setLeashingMidRange(this.player);
		this.map.addEntityToGrid(e);
		return e;
	}

	/**
	 * Same steps as spawnDecree, with the guard entity key.
	 */
	private BasicEntity spawnGuard(String weaponName, int weaponLevel, ArrayList<GridPoint> list) {
		GridPoint g = this.getFurthestSpawn(list, this.player.getGridPoint());
		BasicEntity e = new BasicEntity("vc_guard", this.map, g, new Point(), this.gameContext);
		e.setWeaponLoadout(weaponName, weaponLevel);
		e.setTargetHeading(e.getHeadingToGridSquare(this.player.getGridPoint()));
		e.toggleThrust(true);
		e.setLeashingMidRange(this.player);
		this.map.addEntityToGrid(e);
		return e;
	}

	/**
	 * Same steps as spawnDecree, with the hammer entity key.
	 */
	private BasicEntity spawnHammer(String weaponName, int weaponLevel, ArrayList<GridPoint> list) {
		GridPoint g = this.getFurthestSpawn(list, this.player.getGridPoint());
		BasicEntity e = new BasicEntity("rf_hammer", this.map, g, new Point(), this.gameContext);
		e.setWeaponLoadout(weaponName, weaponLevel);
		e.setTargetHeading(e.getHeadingToGridSquare(this.player.getGridPoint()));
		e.toggleThrust(true);
		e.setLeashingMidRange(this.player);
		this.map.addEntityToGrid(e);
		return e;
	}

	/**
	 * Same steps as spawnDecree, with the harrasser entity key.
	 */
	private BasicEntity spawnHarrasser(String weaponName, int weaponLevel, ArrayList<GridPoint> list) {
		GridPoint g = this.getFurthestSpawn(list, this.player.getGridPoint());
		BasicEntity e = new BasicEntity("vc_harrasser", this.map, g, new Point(), this.gameContext);
		e.setWeaponLoadout(weaponName, weaponLevel);
		e.setTargetHeading(e.getHeadingToGridSquare(this.player.getGridPoint()));
		e.toggleThrust(true);
		e.setLeashingMidRange(this.player);
		this.map.addEntityToGrid(e);
		return e;
	}

	/**
	 * Unlike the other spawners this one sets no weapon, heading or leash; it only takes the
	 * furthest point, enables thrust and adds the ship to the grid.
	 */
	private BasicEntity spawnMinelayer(ArrayList<GridPoint> list) {
		GridPoint g = this.getFurthestSpawn(list, this.player.getGridPoint());
		BasicEntity e = new BasicEntity("rf_minelayer", this.map, g, new Point(), this.gameContext);
		e.toggleThrust(true);
		this.map.addEntityToGrid(e);
		return e;
	}

	/**
	 * Same steps as spawnDecree, with the phantom entity key.
	 */
	private BasicEntity spawnPhantom(String weaponName, int weaponLevel, ArrayList<GridPoint> list) {
		GridPoint g = this.getFurthestSpawn(list, this.player.getGridPoint());
		BasicEntity e = new BasicEntity("rf_phantom", this.map, g, new Point(), this.gameContext);
		e.setWeaponLoadout(weaponName, weaponLevel);
		e.setTargetHeading(e.getHeadingToGridSquare(this.player.getGridPoint()));
		e.toggleThrust(true);
		e.setLeashingMidRange(this.player);
		this.map.addEntityToGrid(e);
		return e;
	}

	/**
	 * Same steps as spawnDecree, with the prospector entity key.
	 */
	private BasicEntity spawnProspector(String weaponName, int weaponLevel, ArrayList<GridPoint> list) {
		GridPoint g = this.getFurthestSpawn(list, this.player.getGridPoint());
		BasicEntity e = new BasicEntity("vc_prospector", this.map, g, new Point(), this.gameContext);
		e.setWeaponLoadout(weaponName, weaponLevel);
		e.setTargetHeading(e.getHeadingToGridSquare(this.player.getGridPoint()));
		e.toggleThrust(true);
		e.setLeashingMidRange(this.player);
		this.map.addEntityToGrid(e);
		return e;
	}

	/**
	 * Same steps as spawnDecree, with the sv cruiser entity key.
	 */
	private BasicEntity spawnSVCruiser(String weaponName, int weaponLevel, ArrayList<GridPoint> list) {
		GridPoint g = this.getFurthestSpawn(list, this.player.getGridPoint());
		BasicEntity e = new BasicEntity("sv_cruiser", this.map, g, new Point(), this.gameContext);
		e.setWeaponLoadout(weaponName, weaponLevel);
		e.setTargetHeading(e.getHeadingToGridSquare(this.player.getGridPoint()));
		e.toggleThrust(true);
		e.setLeashingMidRange(this.player);
		this.map.addEntityToGrid(e);
		return e;
	}

	/**
	 * Same steps as spawnDecree, with the scavenger entity key.
	 */
	private BasicEntity spawnScavenger(String weaponName, int weaponLevel, ArrayList<GridPoint> list) {
		GridPoint g = this.getFurthestSpawn(list, this.player.getGridPoint());
		BasicEntity e = new BasicEntity("sv_scavenger", this.map, g, new Point(), this.gameContext);
		e.setWeaponLoadout(weaponName, weaponLevel);
		e.setTargetHeading(e.getHeadingToGridSquare(this.player.getGridPoint()));
		e.toggleThrust(true);
		e.setLeashingMidRange(this.player);
		this.map.addEntityToGrid(e);
		return e;
	}

	/**
	 * Same steps as spawnDecree, with the seeker entity key.
	 */
	private BasicEntity spawnSeeker(String weaponName, int weaponLevel, ArrayList<GridPoint> list) {
		GridPoint g = this.getFurthestSpawn(list, this.player.getGridPoint());
		BasicEntity e = new BasicEntity("sv_seeker", this.map, g, new Point(), this.gameContext);
		e.setWeaponLoadout(weaponName, weaponLevel);
		e.setTargetHeading(e.getHeadingToGridSquare(this.player.getGridPoint()));
		e.toggleThrust(true);
		e.setLeashingMidRange(this.player);
		this.map.addEntityToGrid(e);
		return e;
	}

	/**
	 * Same steps as spawnDecree, with the stinger entity key.
	 */
	private BasicEntity spawnStinger(String weaponName, int weaponLevel, ArrayList<GridPoint> list) {
		GridPoint g = this.getFurthestSpawn(list, this.player.getGridPoint());
		BasicEntity e = new BasicEntity("sv_stinger", this.map, g, new Point(), this.gameContext);
		e.setWeaponLoadout(weaponName, weaponLevel);
		e.setTargetHeading(e.getHeadingToGridSquare(this.player.getGridPoint()));
		e.toggleThrust(true);
		e.setLeashingMidRange(this.player);
		this.map.addEntityToGrid(e);
		return e;
	}

	/**
	 * Same steps as spawnDecree, with the vc cruiser entity key.
	 */
	private BasicEntity spawnVCCruiser(String weaponName, int weaponLevel, ArrayList<GridPoint> list) {
		GridPoint g = this.getFurthestSpawn(list, this.player.getGridPoint());
		BasicEntity e = new BasicEntity("vc_cruiser", this.map, g, new Point(), this.gameContext);
		e.setWeaponLoadout(weaponName, weaponLevel);
		e.setTargetHeading(e.getHeadingToGridSquare(this.player.getGridPoint()));
		e.toggleThrust(true);
		e.setLeashingMidRange(this.player);
		this.map.addEntityToGrid(e);
		return e;
	}

	@Override
	public void checkConditionsForEvents(Canvas canvas) {
		// On the first call the intro latch only reveals the objective, which initializeGame hid.
		if (this.introDialogue) {
			this.introDialogue = false;
			this.show_objective = true;
		}

		// Check wave
		this.currentObjective = "Defeat Waves ("+this.currentWave+"/"+this.totalWaves+")";

		// The objective text is built before the counter can change, so the call that starts wave
		// 1 still shows (0/5) and the next call shows (1/5).
		if (this.currentWave < this.totalWaves) {
			// Check enemies
			if (this.map.playerTargetsRemaining() == 0) {
				this.currentWave++;
				// A fresh copy of all nine points each wave; at most three picks never exhaust it,
				// and each pick is the furthest point not yet used this wave.
				ArrayList<GridPoint> spawnList = new ArrayList<GridPoint>(this.spawnPoints);
				if (this.currentWave == 1) {
					this.enemy1 = this.spawnVCCruiser("sniper", 1, spawnList);
					this.enemy2 = this.spawnHarrasser("cannon", 2, spawnList);
					this.enemy3 = this.spawnHarrasser("cannon", 2, spawnList);
				} else if (this.currentWave == 2) {
					this.enemy1 = this.spawnHarrasser("cannon", 2, spawnList);
					this.enemy2 = this.spawnHarrasser("buckshot", 2, spawnList);
					this.enemy3 = this.spawnHarrasser("cannon", 2, spawnList);
				} else if (this.currentWave == 3) {
					this.enemy1 = this.spawnGuard("cannon", 2, spawnList);
					this.enemy2 = this.spawnGuard("buckshot", 2, spawnList);
					this.enemy3 = this.spawnGuard("cannon", 2, spawnList);
				} else if (this.currentWave == 4) {
					this.enemy1 = this.spawnVCCruiser("sniper", 1, spawnList);
					this.enemy2 = this.spawnHarrasser("cannon", 2, spawnList);
					this.enemy3 = this.spawnHarrasser("cannon", 2, spawnList);
				} else if (this.currentWave == 5) {
					this.enemy1 = this.spawnHarrasser("cannon", 2, spawnList);
					this.enemy2 = this.spawnHarrasser("buckshot", 2, spawnList);
				}
			}
		}

		// Evaluated after the spawn block in the same call, so the count already includes whatever
		// the newly added ships contribute. Once it reads zero, the player is made invulnerable
		// and waitTimer starts the pause.
		if (this.map.playerTargetsRemaining() == 0 && !this.lastDialogue) {
			this.lastDialogue = true;
			this.player.setInvulnerable();
			this.waitTimer.storeTime();
		}

		// After more than 2000 units on waitTimer, victory is latched and the objective banner is
		// hidden.
		if (this.lastDialogue && !this.playerVictorious && this.waitTimer.getElapsed() > 2000) {
			this.playerVictorious = true;
			this.show_objective = false;
		}

		// Waits until dialogueList is empty before moving to the outro.
		if (this.playerVictorious && !this.outroWaitTime && this.dialogueList.isEmpty()) {
			this.outroWaitTime = true;
		}

		// gameOver guards this block so achievements are checked once, and eventWaitTimer starts
		// from the current game tick.
		if (this.outroWaitTime && !this.gameOver) {
			this.gameOver = true;
			this.eventWaitTimer.storeTime(this.map.getGameTicks());

			// check achievements
			this.checkWaveModeAchievements("wave_14");
			this.checkAchievements();
		}

		// This last step has no latch of its own; it is gated only by more than 1500 game ticks
		// passing since gameOver was set.
		if (this.gameOver && this.eventWaitTimer.getElapsed(this.map.getGameTicks()) > 1500) {
			this.unlockWaveMission("wave_15");
			this.setNextWave("wave_15");
			this.victorySplash("");
			this.finish();
		}

		// The base class runs after this class has updated its flags and objective text.
		super.checkConditionsForEvents(canvas);
	}

	@Override
	public void initializeGame() {
		// Base setup runs first; the spawn points are each offset by mapBuffer and form three
		// groups of three near the (0,0), (13,0) and (0,13) corners.
		super.initializeGame();
		this.spawnPoints = new ArrayList<GridPoint>();
		this.spawnPoints.add(new GridPoint(this.mapBuffer + 0, this.mapBuffer + 0));
		this.spawnPoints.add(new GridPoint(this.mapBuffer + 3, this.mapBuffer + 0));
		this.spawnPoints.add(new GridPoint(this.mapBuffer + 0, this.mapBuffer + 3));
		this.spawnPoints.add(new GridPoint(this.mapBuffer + 13, this.mapBuffer + 1));
		this.spawnPoints.add(new GridPoint(this.mapBuffer + 11, this.mapBuffer + 0));
		this.spawnPoints.add(new GridPoint(this.mapBuffer + 13, this.mapBuffer + 3));
		this.spawnPoints.add(new GridPoint(this.mapBuffer + 0, this.mapBuffer + 11));
		this.spawnPoints.add(new GridPoint(this.mapBuffer + 2, this.mapBuffer + 13));
		this.spawnPoints.add(new GridPoint(this.mapBuffer + 0, this.mapBuffer + 13));

		// Kept hidden until the first checkConditionsForEvents call reveals it.
		this.show_objective = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Passes the event to the base handler but always reports it as not consumed.
		super.onTouchEvent(event);
		return false;
	}

	/**
	 * Resets only counters and flags; spawnPoints, the enemy handles and both timers keep their
	 * values.
	 */
	@Override
	public void resetMissionBooleans() {
		// Reset booleans and counters
		currentWave = 0;
		totalWaves = 5;
		introDialogue = true;
		lastDialogue = false;
		outroWaitTime = false;
		playerVictorious = false;
		gameOver = false;
	}
}
