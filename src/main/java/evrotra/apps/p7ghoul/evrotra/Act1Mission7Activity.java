/*
 * Scripts a mission as a state machine that checkConditionsForEvents advances once per frame. A
 * chain of boolean flags moves the mission through intro dialogue, a camera fly-out that returns
 * to the player, two reinforcement waves, closing dialogue, achievement and ship unlocks saved to
 * SharedPreferences, and the jump to the next mission. Each stage sets its own flag so it fires
 * once. Most stages also wait on the previous stage's flag, on dialogueList emptying, or on
 * eventWaitTimer passing a tick count. The load methods build entities and add them to the map
 * grid, and resetMissionBooleans restores the starting flags.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

public class Act1Mission7Activity extends GameCore {
	
	private BasicEntity camera;
	/**
	 * Companion created in initializeGame; it holds still until the cinematic ends and gets its AI
	 * only after a further delay.
	 */
	private BasicEntity leo;
	// various flags for events
	private boolean Flag_IntroDialogue = true;
	/**
	 * Each of these goes from false to true at most once per run; resetMissionBooleans puts them
	 * back.
	 */
	private boolean Flag_Cinematic1Ready = false, Flag_Cinematic1Started = false, Flag_Camera1DestinationReached = false, Flag_CameraReturning = false,
			Flag_Cinematic1Over = false, Flag_LeoEngaged = false, Flag_Wave2 = false, Flag_CameraReturningToPlayer = false, Flag_LastDialogue = false,
			Flag_OutroWaitTime = false, Flag_GameOver = false;
	
	/**
	 * Appends in speaking order; no later stage waits on this batch, so combat runs while these
	 * lines play.
	 */
	private void dialogue_Engage() {
		Dialogue dia = new Dialogue(map, gameContext, "portrait_william_praught", "The Vermeer are distracted by the Savages...");
		dialogueList.add(dia);
		dia = new Dialogue(map, gameContext, "portrait_navigator", "The Savages are outnumbered, the Vermeer clearly have the upper hand.");
		dialogueList.add(dia);
		dia = new Dialogue(map, gameContext, "portrait_william_praught", "We can take advantage of the situation, Carina-");
		dialogueList.add(dia);
		dia = new Dialogue(map, gameContext, "portrait_leo_carina", "First Captain?");
		dialogueList.add(dia);
		dia = new Dialogue(map, gameContext, "portrait_william_praught", "Wipe them out.");
		dialogueList.add(dia);
	}
	
	/**
	 * Intro lines; the cinematic stage polls dialogueList.isEmpty() to know they have all been
	 * shown.
	 */
	private void dialogue_Intro() {
		Dialogue dia = new Dialogue(map, gameContext, "portrait_navigator", "Sir, there is a sizeable Vermeer relief force ahead.");
		dialogueList.add(dia);
		dia = new Dialogue(map, gameContext, "portrait_navigator", "Judging from their current vectors, they must be moving to reinforce the graveyard.");
		dialogueList.add(dia);
		dia = new Dialogue(map, gameContext, "portrait_leo_carina", "We'd be better off avoiding them and regrouping with our forces at the graveyard.");
		dialogueList.add(dia);
		dia = new Dialogue(map, gameContext, "portrait_william_praught", "Remember your place Second Captain, I'll decide whether we engage or-");
		dialogueList.add(dia);
		dia = new Dialogue(map, gameContext, "portrait_navigator", "First Captain, sensors indicate the Vermeer forces are under fire.");
		dialogueList.add(dia);
	}
	
	private void dialogue_Last() {
		Dialogue dia = new Dialogue(map, gameContext, "portrait_navigator", "That's the last of them.");
		dialogueList.add(dia);
		dia = new Dialogue(map, gameContext, "portrait_william_praught", "Right, that should limit their strength in the region.");
		dialogueList.add(dia);
		dia = new Dialogue(map, gameContext, "portrait_leo_carina", "I don't like this, the Savages have never been so bold before.");
		dialogueList.add(dia);
		dia = new Dialogue(map, gameContext, "portrait_william_praught", "If they're causing problems for the Vermeer, then I'm not concerned.");
		dialogueList.add(dia);
		dia = new Dialogue(map, gameContext, "portrait_william_praught", "Let's move out.");
		dialogueList.add(dia);
	}
	
	/**
	 * Starts at the player's grid and pixel position, moving at speed 6 toward smaller grid X,
	 * until the arrival check stops it at grid X <= mapBuffer + 6.
	 */
	private void loadCamera1() {
		camera = new BasicEntity("camera", map, player.getGridPoint(), player.getXYpoint(), gameContext);
		camera.setHeading(new Heading(-1.0f, 0.0f));
		camera.setVelocityHeading(new Heading(camera.getHeading()));
		camera.setVelocity(6.0f);
		map.addEntityToGrid(camera);
	}
	
	/**
	 * Placed one cell up and one left of the player; for example, a player at grid (20, 10) puts
	 * Leo at (19, 9).
	 */
	private void loadLeo() {
		int x = player.getGridX() - 1, y = player.getGridY() - 1;
		leo = new BasicEntity("leo_carina", map, new GridPoint(x, y), new Point(), gameContext);
		// AI stays off until the Flag_LeoEngaged stage, and thrust until the cinematic ends, so
		// Leo sits in place while the camera is away.
		leo.disableAI();
		leo.setInvulnerable();
		leo.setWeaponLoadout("cannon", 3);
		leo.setHeading(new Heading(-1.0f, 0.0f));
		leo.setVelocityHeading(new Heading(-1.0f, 0.0f));
		leo.setTargetHeading(new Heading(-1.0f, 0.0f));
		leo.setLeashingMidRange(player);
		map.addEntityToGrid(leo);
	}
	
	/**
	 * Spawned together with the first Vermeer group when the cinematic starts, so both sides are
	 * on the map before the camera arrives.
	 */
	private void loadSV() {
		// SEEKERS
		BasicEntity seeker = new BasicEntity("sv_seeker", map, new GridPoint(mapBuffer + 4, mapBuffer + 4), new Point(), gameContext);
		seeker.setWeaponLoadout("cannon", 2);
		seeker.setAllHeadings(new Heading(-1.0f, 1.0f));
		seeker.toggleThrust(true);
		seeker.setLeashingMidRange(player);
		map.addEntityToGrid(seeker);
		seeker = new BasicEntity("sv_seeker", map, new GridPoint(mapBuffer + 4, mapBuffer + 9), new Point(), gameContext);
		seeker.setWeaponLoadout("cannon", 2);
		seeker.setAllHeadings(new Heading(-1.0f, -1.0f));
		seeker.toggleThrust(true);
		seeker.setLeashingMidRange(player);
		map.addEntityToGrid(seeker);
		seeker = new BasicEntity("sv_seeker", map, new GridPoint(mapBuffer + 14, mapBuffer + 5), new Point(), gameContext);
		seeker.setWeaponLoadout("cannon", 2);
		seeker.setAllHeadings(new Heading(-1.0f, 0.0f));
		seeker.toggleThrust(true);
		seeker.setLeashingMidRange(player);
		map.addEntityToGrid(seeker);
	}
	
	/**
	 * First Vermeer group; each unit is leashed to the player, like every entity loaded here.
	 */
	private void loadVC1() {
		// VERMEER COMPANY
		BasicEntity vcentity = new BasicEntity("vc_guard", map, new GridPoint(mapBuffer + 6, mapBuffer + 4), new Point(), gameContext);
		vcentity.setWeaponLoadout("cannon", 2);
		vcentity.setAllHeadings(new Heading(-1.0f, 1.0f));
		vcentity.toggleThrust(true);
		vcentity.setLeashingMidRange(player);
		map.addEntityToGrid(vcentity);
		vcentity = new BasicEntity("vc_harrasser", map, new GridPoint(mapBuffer + 7, mapBuffer + 2), new Point(), gameContext);
		vcentity.setWeaponLoadout("buckshot", 1);
		vcentity.setAllHeadings(new Heading(0.0f, 1.0f));
		vcentity.toggleThrust(true);
		vcentity.setLeashingMidRange(player);
		map.addEntityToGrid(vcentity);
		vcentity = new BasicEntity("vc_guard", map, new GridPoint(mapBuffer + 9, mapBuffer + 8), new Point(), gameContext);
		vcentity.setWeaponLoadout("cannon", 2);
		vcentity.setAllHeadings(new Heading(-1.0f, -1.0f));
		vcentity.toggleThrust(true);
		vcentity.setLeashingMidRange(player);
		map.addEntityToGrid(vcentity);
	}
	
	/**
	 * Second Vermeer group, loaded the moment the cinematic ends.
	 */
	private void loadVC2() {
		// VERMEER COMPANY
		BasicEntity vcentity = new BasicEntity("vc_guard", map, new GridPoint(mapBuffer + 12, mapBuffer + 2), new Point(), gameContext);
		vcentity.setWeaponLoadout("cannon", 2);
		vcentity.setAllHeadings(new Heading(1.0f, 1.0f));
		vcentity.toggleThrust(true);
		vcentity.setLeashingMidRange(player);
		map.addEntityToGrid(vcentity);
		vcentity = new BasicEntity("vc_harrasser", map, new GridPoint(mapBuffer + 11, mapBuffer + 8), new Point(), gameContext);
		vcentity.setWeaponLoadout("cannon", 1);
		vcentity.setAllHeadings(new Heading(0.0f, 1.0f));
		vcentity.toggleThrust(true);
		vcentity.setLeashingMidRange(player);
		map.addEntityToGrid(vcentity);
		vcentity = new BasicEntity("vc_harrasser", map, new GridPoint(mapBuffer + 5, mapBuffer + 5), new Point(), gameContext);
		vcentity.setWeaponLoadout("cannon", 2);
		vcentity.setAllHeadings(new Heading(0.0f, -1.0f));
		vcentity.toggleThrust(true);
		vcentity.setLeashingMidRange(player);
		map.addEntityToGrid(vcentity);
	}
	
	private void loadVC3() {
		// VERMEER COMPANY, spawned on the side away from the player
		BasicEntity vcentity;
		// Side chosen by the player's grid X; with mapBuffer 5 and the player at X 10 (below 17),
		// units appear at X 27, 28 and 26 heading +X, otherwise at X 7, 8 and 6 heading -X.
		if (player.getGridX() < mapBuffer + 12) {
			vcentity = new BasicEntity("vc_guard", map, new GridPoint(mapBuffer + 22, mapBuffer + 8), new Point(), gameContext);
			vcentity.setWeaponLoadout("cannon", 2);
			vcentity.setAllHeadings(new Heading(1.0f, 0.0f));
			vcentity.toggleThrust(true);
			vcentity.setLeashingMidRange(player);
			map.addEntityToGrid(vcentity);
			vcentity = new BasicEntity("vc_harrasser", map, new GridPoint(mapBuffer + 23, mapBuffer + 4), new Point(), gameContext);
			vcentity.setWeaponLoadout("cannon", 2);
			vcentity.setAllHeadings(new Heading(1.0f, 0.0f));
			vcentity.toggleThrust(true);
			vcentity.setLeashingMidRange(player);
			map.addEntityToGrid(vcentity);
			vcentity = new BasicEntity("vc_harrasser", map, new GridPoint(mapBuffer + 21, mapBuffer + 3), new Point(), gameContext);
			vcentity.setWeaponLoadout("buckshot", 2);
			vcentity.setAllHeadings(new Heading(1.0f, 0.0f));
			vcentity.toggleThrust(true);
			vcentity.setLeashingMidRange(player);
			map.addEntityToGrid(vcentity);
		} else {
			vcentity = new BasicEntity("vc_guard", map, new GridPoint(mapBuffer + 2, mapBuffer + 8), new Point(), gameContext);
			vcentity.setWeaponLoadout("cannon", 2);
			vcentity.setAllHeadings(new Heading(-1.0f, 0.0f));
			vcentity.toggleThrust(true);
			vcentity.setLeashingMidRange(player);
			map.addEntityToGrid(vcentity);
			vcentity = new BasicEntity("vc_harrasser", map, new GridPoint(mapBuffer + 3, mapBuffer + 2), new Point(), gameContext);
			vcentity.setWeaponLoadout("cannon", 2);
			vcentity.setAllHeadings(new Heading(-1.0f, 0.0f));
			vcentity.toggleThrust(true);
			vcentity.setLeashingMidRange(player);
			map.addEntityToGrid(vcentity);
			vcentity = new BasicEntity("vc_harrasser", map, new GridPoint(mapBuffer + 1, mapBuffer + 3), new Point(), gameContext);
			vcentity.setWeaponLoadout("buckshot", 2);
			vcentity.setAllHeadings(new Heading(-1.0f, 0.0f));
			vcentity.toggleThrust(true);
			vcentity.setLeashingMidRange(player);
			map.addEntityToGrid(vcentity);
		}
	}
	
	@Override
	public void checkConditionsForEvents(Canvas canvas) {
		
		// Re-aims the camera's motion at the player on every tick while that flag is set.
		if (camera != null && Flag_CameraReturningToPlayer) {
			camera.setVelocityHeading(camera.getHeadingToLocation(player.getRelativePosition()));
		}

		// True only on the first tick after a reset, so the intro is queued once.
		if (Flag_IntroDialogue) {
			Flag_IntroDialogue = false;
			Flag_Cinematic1Ready = true;
			dialogue_Intro();
		}
		
		// Runs once the intro dialogue has drained; loadCamera1 must come before setCameraEntity
		// so a real entity is handed over.
		if (Flag_Cinematic1Ready && !Flag_Cinematic1Started && dialogueList.isEmpty()) {
			Flag_Cinematic1Started = true;
			loadCamera1();
			enableCinematicMode();
			setCameraEntity(camera);
			loadVC1();
			loadSV();
		}
		
		// camera location check
		if (Flag_Cinematic1Started && !Flag_Camera1DestinationReached && camera.getGridX() <= mapBuffer + 6) {
			// The camera is non-null here because Flag_Cinematic1Started is set only in the same
			// block that calls loadCamera1.
			Flag_Camera1DestinationReached = true;
			// Timestamp for the 2000-tick pause at the destination.
			eventWaitTimer.storeTime(map.getGameTicks());
			camera.setVelocity(0.0f);
		}
		// Fires after the pause, in game ticks rather than wall time.
		if (Flag_Camera1DestinationReached && !Flag_CameraReturning && eventWaitTimer.getElapsed(map.getGameTicks()) > 2000) {
			Flag_CameraReturning = true;
			// All three calls read the velocity heading before the last one changes it, so all
			// three get the reversed direction; flipping the velocity heading first would hand the
			// original direction back to the other two.
			camera.setHeading(camera.getVelocityHeading().getOppositeHeading());
			camera.setTargetHeading(camera.getVelocityHeading().getOppositeHeading());
			camera.setVelocityHeading(camera.getVelocityHeading().getOppositeHeading());
			// The camera then speeds up by 0.2 per step up to 7, heading back along its path.
			camera.setAcceleration(0.2f);
			camera.setMaxSpeed(7.0f);
			camera.toggleThrust(true);
		}
		
		// CAMERA PLAYER LOCATION CHECK
		if (Flag_Camera1DestinationReached && !Flag_Cinematic1Over && camera.getDistanceToEntity(player) < 80.0f) {
			// Fires when the camera is within 80 units of the player, and only after it has
			// reached its destination.
			Flag_Cinematic1Over = true;
			dialogue_Engage();
			// View control goes back to the player before the camera entity is killed.
			setCameraEntity(player);
			disableCinematicMode();
			camera.actionKill();
			leo.toggleThrust(true);
			// Restarts the shared timer for the 6000-tick delay before Leo's AI is switched on.
			eventWaitTimer.storeTime(map.getGameTicks());
			loadVC2();
			// set the objective
			show_objective = true;
			currentObjective = "DESTROY THE VERMEER";
		}
		
		// Leo joins the fight by AI only after this delay, while thrust was already turned on at
		// the end of the cinematic.
		if (Flag_Cinematic1Over && !Flag_LeoEngaged && eventWaitTimer.getElapsed(map.getGameTicks()) > 6000) {
			Flag_LeoEngaged = true;
			leo.enableAI();
		}
		// Third wave, once, as soon as fewer than 4 player targets remain, for example when 3 are
		// left.
		if (Flag_Cinematic1Over && !Flag_Wave2 && map.playerTargetsRemaining() < 4) {
			Flag_Wave2 = true;
			loadVC3();
		}
		// Every enemy is gone; hides the objective and restarts the timer for a 2000-tick pause.
		if (Flag_Cinematic1Over && !Flag_LastDialogue && !map.checkForEnemies()) {
			Flag_LastDialogue = true;
			show_objective = false;
			eventWaitTimer.storeTime(map.getGameTicks());
		}
		if (Flag_LastDialogue && !playerVictorious && eventWaitTimer.getElapsed(map.getGameTicks()) > 2000) {
			// The player is made invulnerable so nothing left over can undo the win during the
			// outro.
			playerVictorious = true;
			player.setInvulnerable();
			dialogue_Last();
		}
		// Waits for the closing dialogue to be dismissed.
		if (playerVictorious && !Flag_OutroWaitTime && dialogueList.isEmpty()) {
			Flag_OutroWaitTime = true;
		}
		if (Flag_OutroWaitTime && !Flag_GameOver) {
			// This block runs once; it restarts the timer for the final 1500-tick delay before the
			// mission hands off.
			Flag_GameOver = true;
			eventWaitTimer.storeTime(map.getGameTicks());
			checkAchievements();
			// Each achievement is written with commit() and announced through a Dialogue only when
			// it was not already stored, so replays show no repeat popups.
			SharedPreferences prefs = this.getSharedPreferences("achievements", 0);
			boolean unlocked = prefs.getBoolean("achiev_2_finish_act_1", false);
			if (!unlocked) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("achiev_2_finish_act_1", true);
				editor.commit();
				Dialogue dia = new Dialogue(map, gameContext, "achiev_2_finish_act_1", "FINISHED ACT 1: GRAVEYARD");
				dialogueList.add(dia);
			}
			prefs = this.getSharedPreferences("achievements", 0);
			unlocked = prefs.getBoolean("achiev_114_sv_seeker", false);
			if (!unlocked) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("achiev_114_sv_seeker", true);
				editor.commit();
				Dialogue dia = new Dialogue(map, gameContext, "achiev_114_sv_seeker", "UNLOCKED SEEKER CLASS RAIDER");
				dialogueList.add(dia);
			}
		}
		
		// Hands off after 1500 ticks; this does not wait for the achievement dialogues to empty.
		if (Flag_GameOver && eventWaitTimer.getElapsed(map.getGameTicks()) > 1500) {
			unlockMission("act2_mission1");
			setNextMission("act2_mission1");
			SharedPreferences prefs = this.getSharedPreferences("ships", 0);
			// Read before unlockShip so the splash can tell a first unlock from a repeat one.
			boolean unlocked = prefs.getBoolean("sv_seeker", false);
			boolean unlocked_new = true;
			if (unlocked) {
				unlocked_new = false;
			}
			unlockShip("sv_seeker");
			if (unlocked_new) {
				victorySplash("NEW SHIP UNLOCKED!\n\nSEEKER CLASS RAIDER");
			} else {
				victorySplash("");
			}
			// Closes this activity after the next mission has been set.
			this.finish();
		}
		
		// The base class handling runs after the mission events on every tick.
		super.checkConditionsForEvents(canvas);
	}
	
	@Override
	public void initializeGame() {
		// Base setup runs first, before player is used below.
		super.initializeGame();
		// Faces the player along -X, the same as Leo and the camera.
		player.setHeading(new Heading(-1.0f, 0.0f));
		player.setTargetHeading(new Heading(-1.0f, 0.0f));
		loadLeo();
		show_objective = false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Passes the event to the base class and always reports it as unhandled.
		super.onTouchEvent(event);
		return false;
	}
	
	@Override
	public void resetMissionBooleans() {
		Flag_IntroDialogue = true;
		Flag_Cinematic1Ready = false;
		Flag_Cinematic1Started = false;
		Flag_Camera1DestinationReached = false;
		Flag_CameraReturning = false;
		Flag_Cinematic1Over = false;
		Flag_LeoEngaged = false;
		Flag_Wave2 = false;
		Flag_CameraReturningToPlayer = false;
		Flag_LastDialogue = false;
		Flag_OutroWaitTime = false;
		playerVictorious = false;
		Flag_GameOver = false;
	}
	
}
