/*
 * Runs an escort mission as a chain of one-shot flags that each checkConditionsForEvents call
 * advances. First comes an intro cinematic in which a temporary camera entity flies to the
 * princess and back. Then comes a fight in which the princess and Leo must survive while rounds of
 * reinforcements arrive on the side away from the player. initializeGame must run first, because
 * it creates the first wave, the princess and Leo, and the event checks read them on every call.
 * The princess and Leo stay invulnerable until the fight starts. If either dies, peopleDied makes
 * checkDeathConditions report a loss. Victory queues closing dialogue and unlocks an achievement,
 * the next mission and a ship, then finishes the activity.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

public class Act2Mission2Activity extends GameCore {
	private BasicEntity leo;
	private BasicEntity princess;
	private BasicEntity camera;
	/**
	 * Each spawn method overwrites its own field, so these hold only the most recently spawned
	 * enemy of each kind.
	 */
	private BasicEntity spawnedGuard;
	private BasicEntity spawnedDecree;
	private BasicEntity spawnedHarrasser;

	// Booleans
	private boolean introCinematicStarted = true;
	private boolean cameraSeekingPrincess = false;
	private boolean introDialogue = false;
	private boolean cameraSeekingPlayer = false;
	private boolean wave1 = false;
	private boolean wave1spawned = false;
	private boolean wave1finished = false;
	/**
	 * Counts the reinforcement rounds started, not enemies killed, and caps them at three.
	 */
	private int guardsDefeated = 0;
	private int harrassersDefeated = 0;
	private int decreesDefeated = 0;
	private boolean cameraReturningToPlayer = false;
	private boolean peopleDied = false;
	private boolean lastDialogue = false;
	private boolean outroWaitTime = false;
	private boolean gameOver = false;

	/**
	 * Queued when the camera turns back from the princess toward the player.
	 */
	private void dialogue_Intro() {
		Dialogue d1 = new Dialogue(map, gameContext, "portrait_william_praught",
				"I'm almost there!");
		dialogueList.add(d1);
		Dialogue d2 = new Dialogue(map, gameContext, "portrait_summer_rickens",
				"Hurry William! My ship is coming apart!");
		dialogueList.add(d2);
	}
	
	/** Dialogue shown after all enemies are destroyed. */
	private void dialogue_Last() {
		Dialogue d1 = new Dialogue(map, gameContext, "portrait_navigator",
				"Sir, I'm picking up a Royal Battleship approaching us!");
		dialogueList.add(d1);
		Dialogue d2 = new Dialogue(map, gameContext, "portrait_william_praught",
				"We'll run.");
		dialogueList.add(d2);
		Dialogue d3 = new Dialogue(map, gameContext, "portrait_navigator",
				"Lady Praught-Rickens' ship has taken heavy damage.");
		dialogueList.add(d3);
		Dialogue d4 = new Dialogue(map, gameContext, "portrait_navigator",
				"They can't keep up with us.");
		dialogueList.add(d4);
		Dialogue  d5 = new Dialogue(map, gameContext, "portrait_william_praught",
				"DAMN! Leo, take Summer and get out of here.");
		dialogueList.add(d5);
		Dialogue d6 = new Dialogue(map, gameContext, "portrait_leo_carina",
				"Don't have to ask me twice!");
		dialogueList.add(d6);
		Dialogue d7 = new Dialogue(map, gameContext, "portrait_william_praught",
				"We'll stay and keep that Battleship off of you.");
		dialogueList.add(d7);
		Dialogue d8 = new Dialogue(map, gameContext, "portrait_summer_rickens",
				"William Praught don't! Those things are too big!");
		dialogueList.add(d8);
		Dialogue d9 = new Dialogue(map, gameContext, "portrait_william_praught",
				"Leo, escort her ship to Calligulan. It'll be safe there.");
		dialogueList.add(d9);
		Dialogue d10 = new Dialogue(map, gameContext, "portrait_leo_carina",
				"All right.");
		dialogueList.add(d10);
	}
	
	/**
	 * If Leo and the princess are both dead on the same call, only this sequence is queued,
	 * because Leo is checked first.
	 */
	private void dialogue_Leo_Died() {
		Dialogue d1 = new Dialogue(map, gameContext, "portrait_summer_rickens",
				"Leo!");		
		dialogueList.add(d1);
		Dialogue d2 = new Dialogue(map, gameContext, "portrait_william_praught",
				"I'm sorry, cousin...");
		dialogueList.add(d2);
	}
	
	private void dialogue_Princess_Died() {
		Dialogue d1 = new Dialogue(map, gameContext, "portrait_leo_carina",
				"Summer!");
		dialogueList.add(d1);
		Dialogue d2 = new Dialogue(map, gameContext, "portrait_william_praught",
				"Cousin... I'm sorry I couldn't protect you...");
		dialogueList.add(d2);
	}
	
	private void dialogue_start() {
		Dialogue d1 = new Dialogue(map, gameContext, "portrait_navigator",
				"The Lady and Leo are just ahead!");
		dialogueList.add(d1);
	}

	/**
	 * Spawns two VC guards and two RF decrees that head for the player.
	 */
	private void firstWave() {
		// Called from initializeGame, so these four enemies are already thrusting during the intro
		// cinematic. Each heading is computed once from the player's position at spawn time. Spawn
		// cells are (2,0), (4,10), (7,0) and (2,10), offset by mapBuffer. The guards get cannon
		// loadout 1 here, against 2 in spawnGuard.
		BasicEntity tempEnemy;
		tempEnemy = new BasicEntity("vc_guard", map, new GridPoint(mapBuffer
				+ 2, mapBuffer + 0), new Point(), gameContext);
		tempEnemy.setWeaponLoadout("cannon", 1);
		tempEnemy.setAllHeadings(new Heading(tempEnemy
				.getHeadingToLocation(player.getRelativePosition())));
		tempEnemy.toggleThrust(true);
		tempEnemy.setAlliedWithRF();
		tempEnemy.setLeashingMidRange(player);
		map.addEntityToGrid(tempEnemy);
		tempEnemy = new BasicEntity("vc_guard", map, new GridPoint(
				mapBuffer + 4, mapBuffer + 10), new Point(), gameContext);
		tempEnemy.setWeaponLoadout("cannon", 1);
		tempEnemy.setAllHeadings(new Heading(tempEnemy
				.getHeadingToLocation(player.getRelativePosition())));
		tempEnemy.toggleThrust(true);
		tempEnemy.setAlliedWithRF();
		tempEnemy.setLeashingMidRange(player);
		map.addEntityToGrid(tempEnemy);
		tempEnemy = new BasicEntity("rf_decree", map,
				new GridPoint(mapBuffer + 7, mapBuffer + 0), new Point(),
				gameContext);
		tempEnemy.setWeaponLoadout("cannon", 1);
		tempEnemy.setAllHeadings(new Heading(tempEnemy
				.getHeadingToLocation(player.getRelativePosition())));
		tempEnemy.toggleThrust(true);
		tempEnemy.setAlliedWithVC();
		tempEnemy.setLeashingMidRange(player);
		map.addEntityToGrid(tempEnemy);
		tempEnemy = new BasicEntity("rf_decree", map, new GridPoint(
				mapBuffer + 2, mapBuffer + 10), new Point(), gameContext);
		tempEnemy.setWeaponLoadout("cannon", 1);
		tempEnemy.setAllHeadings(new Heading(tempEnemy
				.getHeadingToLocation(player.getRelativePosition())));
		tempEnemy.toggleThrust(true);
		tempEnemy.setAlliedWithVC();
		tempEnemy.setLeashingMidRange(player);
		map.addEntityToGrid(tempEnemy);
	}
	
	private void loadCamera() {
		// The camera starts on the player's grid cell and pixel point and is aimed at the
		// princess, so princess must already exist. It flies out at speed 5, and the return flight
		// later raises this to 7.
		GridPoint tempGP = player.getGridPoint();
		Point tempP = player.getXYpoint();

		camera = new BasicEntity("camera", map, tempGP, tempP, gameContext);
		camera.setAllHeadings(camera.getHeadingToLocation(princess
				.getRelativePosition()));
		camera.setVelocity(5.0f);
		map.addEntityToGrid(camera);
	}

	private void loadLeo() {
		leo = new BasicEntity("leo_carina", map, new GridPoint(mapBuffer + 4,
				mapBuffer + 7), new Point(0, 50), gameContext);
		// Leo leashes to the princess rather than the player, so loadLeo must run after
		// loadPrincess; otherwise princess would still be null here.
		leo.setAllHeadings(new Heading(1.0f, 1.0f));
		leo.setVelocity(3.0f);
		leo.setInvulnerable();
		leo.setLeashingMidRange(princess);
		leo.toggleStrongLeash(true);
		leo.setStrongLeashDistance(350);
		map.addEntityToGrid(leo);
	}

	private void loadPrincess() {
		princess = new BasicEntity("princess", map, new GridPoint(mapBuffer
				+ 1, mapBuffer + 5), new Point(0, 50), gameContext);
		princess.setAllHeadings(new Heading(1.0f, -0.5f));
		princess.setVelocity(3.0f);
		// Starts at 75% of max health, and the int cast truncates: a max of 150 gives 112.5,
		// stored as 112.
		princess.setCurrentHealth((int)(0.75 * princess.getMaxHealth()));
		// Stays invulnerable until the wave1 step in checkConditionsForEvents calls setVulnerable,
		// which covers the whole cinematic.
		princess.setInvulnerable();
		princess.setLeashingMidRange(player);
		princess.toggleStrongLeash(true);
		princess.setStrongLeashDistance(350);
		map.addEntityToGrid(princess);
	}

	private void spawnDecree(GridPoint GP) {
		spawnedDecree = new BasicEntity("rf_decree", map, GP, new Point(),
				gameContext);
		spawnedDecree.setWeaponLoadout("cannon", 1);
		spawnedDecree.setAllHeadings(new Heading(spawnedDecree.getHeadingToLocation(player.getRelativePosition())));
		spawnedDecree.toggleThrust(true);
		spawnedDecree.setAlliedWithVC();
		spawnedDecree.setLeashingMidRange(player);
		map.addEntityToGrid(spawnedDecree);
	}

	private void spawnGuard(GridPoint GP) {
		spawnedGuard = new BasicEntity("vc_guard", map, GP, new Point(),
				gameContext);
		spawnedGuard.setWeaponLoadout("cannon", 2);
		spawnedGuard.setAllHeadings(new Heading(
				spawnedGuard.getHeadingToLocation(player.getRelativePosition())));
		spawnedGuard.toggleThrust(true);
		spawnedGuard.setAlliedWithRF();
		spawnedGuard.setLeashingMidRange(player);
		map.addEntityToGrid(spawnedGuard);
	}

	private void spawnHarrasser(GridPoint GP) {
		spawnedHarrasser = new BasicEntity("vc_harrasser", map, GP,
				new Point(), gameContext);
		spawnedHarrasser.setWeaponLoadout("buckshot", 1);
		spawnedHarrasser.setAllHeadings(new Heading(spawnedHarrasser.getHeadingToLocation(player.getRelativePosition())));
		spawnedHarrasser.toggleThrust(true);
		spawnedHarrasser.setAlliedWithRF();
		spawnedHarrasser.setLeashingMidRange(player);
		map.addEntityToGrid(spawnedHarrasser);
	}

	@Override
	public void checkConditionsForEvents(Canvas canvas) {
		// Handled only once. The peopleDied flag also blocks the victory flag, and through
		// checkDeathConditions it turns the mission into a loss. The shared timer is restarted
		// here as well.
		if (princess.getIsDead() || leo.getIsDead()) {
			if (!peopleDied) {
				if (leo.getIsDead()) {
					dialogue_Leo_Died();
				}
				else if (princess.getIsDead()) {
					dialogue_Princess_Died();
				}
				peopleDied = true;
				eventWaitTimer.storeTime(map.getGameTicks());
			}
		}
		if (camera != null) {
			if (cameraReturningToPlayer) {
				camera.setVelocityHeading(camera
						.getHeadingToLocation(player.getRelativePosition()));
			}
		}
		// Runs on the first call only. It queues the navigator line, enters cinematic mode,
		// creates the camera and follows it, and slows the player to 1.5 so the player trails the
		// camera.
		if (introCinematicStarted) { // Once per mission
			introCinematicStarted = false;
			cameraSeekingPrincess = true;
			dialogue_start();
			enableCinematicMode();
			loadCamera();
			setCameraEntity(camera);
			player.setVelocity(1.5f);
			eventWaitTimer.storeTime(map.getGameTicks());
		}
		if (cameraSeekingPrincess) {
			// While the camera flies out, the player is steered at the princess as well, so both
			// approach her.
			player.setAllHeadings(player.getHeadingToLocation(princess
					.getRelativePosition()));
			camera.setAllHeadings(camera.getHeadingToLocation(princess
					.getRelativePosition()));
		}
		// Within 200 units the camera stops and the timer restarts. The introDialogue step then
		// holds it for more than 1500 elapsed ticks before the return flight.
		if (cameraSeekingPrincess && camera.getDistanceToEntity(princess) < 200) {
			cameraSeekingPrincess = false;
			camera.setVelocity(0.0f);
			introDialogue = true;
			eventWaitTimer.storeTime(map.getGameTicks());
		}
		if (introDialogue) {
			if (eventWaitTimer.getElapsed(map.getGameTicks()) > 1500) {
				introDialogue = false;
				camera.setVelocity(7.0f);
				cameraSeekingPlayer = true;
				dialogue_Intro();
			}
		}
		if (cameraSeekingPlayer) {
			camera.setAllHeadings(camera.getHeadingToLocation(player
					.getRelativePosition()));
		}
		// The handoff uses a tighter 100-unit radius. Control returns to the player entity and
		// cinematic mode ends, which arms wave1.
		if (cameraSeekingPlayer && camera.getDistanceToEntity(player) < 100) {
			cameraSeekingPlayer = false;
			wave1 = true;
			setCameraEntity(player);
			disableCinematicMode();
		}
		// The wave1 flag is cleared at once, so this block runs once. The princess and Leo become
		// vulnerable and are shown as the two boss health bars.
		if (wave1 && !wave1finished) {
			wave1 = false;
			wave1spawned = true;
			show_objective = true;
			currentObjective = "LEO AND SUMMER MUST SURVIVE";
			bossEntity1 = princess;
			bossEntity2 = leo;
			show_boss1_health = true;
			show_boss2_health = true;
			princess.setVulnerable();
			leo.setVulnerable();
		}
		// Each call on which fewer than 3 targets remain starts one round, up to three. If the
		// player is right of column mapBuffer+8 the round spawns at column mapBuffer+0, otherwise
		// at mapBuffer+17. Decrees come only on odd rounds, so the three rounds give 3 guards, 2
		// decrees and 3 harrassers.
		if (wave1spawned && (map.playerTargetsRemaining() < 3) && (guardsDefeated < 3)) {
			guardsDefeated++;
			if (player.getGridX() > (mapBuffer + 8)) {
				spawnGuard(new GridPoint(mapBuffer + 0, mapBuffer + 5));
				if (guardsDefeated % 2 == 1)
					spawnDecree(new GridPoint(mapBuffer + 0, mapBuffer + 8));
				spawnHarrasser(new GridPoint(mapBuffer + 0, mapBuffer + 2));
			} else {
				spawnGuard(new GridPoint(mapBuffer + 17, mapBuffer + 5));
				if (guardsDefeated % 2 == 1)
					spawnDecree(new GridPoint(mapBuffer + 17, mapBuffer + 8));
				spawnHarrasser(new GridPoint(mapBuffer + 17, mapBuffer + 2));
			}
		}
		// The peopleDied check means a death still ends in a loss even if the last enemy falls.
		if (wave1spawned && !map.checkForEnemies() && !peopleDied) { // All enemies are dead
			lastDialogue = true;
		}
		if (lastDialogue && !playerVictorious) {
			// The 1000-tick wait is measured from the last storeTime on eventWaitTimer, not from
			// when lastDialogue was set, so after a long fight it is usually already met.
			if (eventWaitTimer.getElapsed(map.getGameTicks()) > 1000) {
				playerVictorious = true;
				// Protects the three ships for the rest of the mission, since peopleDied would
				// otherwise still turn a late death into a loss.
				player.setInvulnerable();
				leo.setInvulnerable();
				princess.setInvulnerable();
				show_objective = false;
				dialogue_Last();
			}
		}
		// The outro starts only once dialogueList is empty, after the closing lines have been
		// consumed.
		if (playerVictorious && !outroWaitTime && dialogueList.isEmpty())
			outroWaitTime = true;
		// Runs once. It restarts the timer for the 1500-tick exit wait and unlocks the achievement
		// only while its preference key is still false, queuing a notice in that case. The exit
		// wait does not check dialogueList, so the notice may still be queued when finish runs.
		if (outroWaitTime && !gameOver) {
			gameOver = true;
			eventWaitTimer.storeTime(map.getGameTicks());
			checkAchievements();
			// Unlock Achievements
			SharedPreferences achievPref = getSharedPreferences("achievements", 0);
			Boolean unlocked;
			unlocked = achievPref.getBoolean("achiev_115_pr_nova", false);
			if (unlocked == false) {
				SharedPreferences.Editor editor = achievPref.edit();
				editor.putBoolean("achiev_115_pr_nova", true);
				editor.commit();
				Dialogue achievUnlocked = new Dialogue(map, gameContext, "achiev_115_pr_nova", "UNLOCKED NOVA CLASS FRIGATE");
				dialogueList.add(achievUnlocked);
			}
		}
		if (gameOver) {
			if (eventWaitTimer.getElapsed(map.getGameTicks()) > 1500) {
				// Unlock Missions
				unlockMission("act2_mission3");
				setNextMission("act2_mission3");
				// Unlock Equipment
				boolean showSplash;
				SharedPreferences pref = getSharedPreferences("ships", 0);
				// Read before unlockShip so that showSplash reflects whether the ship was unlocked
				// before this victory; a repeat win gets an empty splash.
				showSplash = !pref.getBoolean("pr_nova", false);
				unlockShip("pr_nova");
				// Show Splash
				if (showSplash)
					victorySplash("NEW SHIP UNLOCKED!\n\nNOVA CLASS FRIGATE");
				else
					victorySplash("");
				finish();
				
			}
		}
		super.checkConditionsForEvents(canvas);
	}

	@Override
	public void checkDeathConditions() {
		// A death of Leo or the princess becomes a player loss before the base class checks run.
		if (peopleDied) playerLoses = true;
		super.checkDeathConditions();
	}
	
	@Override
	public void initializeGame() {
		// The base setup runs first, because the steps below read player and map.
		super.initializeGame();
		
		// Game specific loading
		firstWave();
		loadPrincess();
		loadLeo();

		player.setAllHeadings(player.getHeadingToLocation(princess
				.getRelativePosition()));
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touch handling is delegated to the base class, and this override returns false whatever
		// the base returns.
		super.onTouchEvent(event);

		return false;
	}

	@Override
	public void resetMissionBooleans() {
		// Restores every mission flag to its field initializer, plus the inherited
		// playerVictorious. Entities are not touched here.
		introCinematicStarted = true;
		cameraSeekingPrincess = false;
		introDialogue = false;
		cameraSeekingPlayer = false;
		wave1 = false;
		wave1spawned = false;
		wave1finished = false;
		guardsDefeated = 0;
		harrassersDefeated = 0;
		decreesDefeated = 0;
		cameraReturningToPlayer = false;
		peopleDied = false;
		lastDialogue = false;
		outroWaitTime = false;
		playerVictorious = false;
		gameOver = false;
	}
}
