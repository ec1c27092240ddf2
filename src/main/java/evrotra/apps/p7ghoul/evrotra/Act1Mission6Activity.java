/*
 * Scripts one mission as a chain of one-shot events run from checkConditionsForEvents. On each
 * call that method tests a set of boolean flags in a fixed order, then hands off to the base
 * class. Each block sets its own flag so that it fires once, and most blocks require the flag of
 * an earlier block. The mission therefore moves from the intro, through two camera cinematics, a
 * timed survival phase with scheduled enemy spawns and a clean-up phase, to an outro that saves
 * unlocks and calls finish(). Small private helpers set up entities, queue dialogue and mark grid
 * trigger squares for those blocks.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

/**
 * The flag fields below and resetMissionBooleans hold the same starting values; keep the two in
 * step so that a reset replays the mission the same way.
 */
public class Act1Mission6Activity extends GameCore {
	
	// Entities in Mission
	private BasicEntity leo;
	private BasicEntity savageShip;
	/**
	 * The entity the view follows during both cinematics. Each loadCamera call replaces it, and it
	 * is killed once the second cinematic hands the view back to the player.
	 */
	private BasicEntity camera;
	private BasicEntity wall;
	/**
	 * Created when the second cinematic ends. Its elapsed value is subtracted from 120000 to give
	 * timeRemaining.
	 */
	private TickTimer surviveTimer;
	
	// Boolean triggers. These are set to true or false from events throughout
	// the mission.
	
	private boolean introDialogue 				= true;
	private boolean enteredFirstTriggerArea 	= false;
	private boolean cinematic1Ready				= false;
	private boolean cinematic1Started			= false;
	private boolean cinematic1Ending			= false;
	private boolean cinematic1Over				= false;
	private boolean cameraReturnedToPlayer		= false;
	private boolean cinematic2Ready				= false;
	private boolean cinematic2Started			= false;
	private boolean cinematic2Pause				= false;
	private boolean cinematic2Ending			= false;
	private boolean cinematic2Over				= false;
	private boolean surviveTime1				= false;
	private boolean finishedSurviveTime1		= false;
	/**
	 * Survival countdown in the survive timer's elapsed units. The objective text divides it by
	 * 1000 and 60000, treating it as milliseconds.
	 */
	private int timeRemaining					= 0;
	private boolean initialWaveSpawned			= false;
	private boolean tertiaryWaveSpawned			= false;
	private boolean secondWaveSpawned			= false;
	private boolean thirdWaveSpawned			= false;
	private boolean fourthWaveSpawned			= false;
	private boolean fifthWaveSpawned			= false;
	private boolean moppingUp					= false;
	private boolean cameraReturningToPlayer		= false;
	private boolean lastDialogue				= false;
	private boolean outroWaitTime				= false;
	private boolean gameOver					= false;

	
	/**
	 * Destination of the second cinematic's camera. Like every grid coordinate in this class, it
	 * is offset by mapBuffer.
	 */
	private GridPoint stationSquare = new GridPoint(mapBuffer + 19, mapBuffer + 6);
	
	private Timer waitTimer = new Timer();
	
	
	//************************************************************************************************************************
	//****************** DIALOGUE ********************************************************************************************
	//************************************************************************************************************************
	
	private void dialogue_Call_Leo() {
		// Each dialogue method appends its lines to dialogueList in speaking order. Several event
		// blocks wait for dialogueList to empty, so queuing lines here also holds back the next
		// mission step until they are read.
		Dialogue d = new Dialogue(map, gameContext, "portrait_navigator", "I've never heard of this many Savages working together.");
		dialogueList.add(d);
		d = new Dialogue(map, gameContext, "portrait_william_praught", "They must really hate the Vermeer.");
		dialogueList.add(d);
		d = new Dialogue(map, gameContext, "portrait_william_praught", "Damn, there are just too many of them, get Leo down here!");
		dialogueList.add(d);
		d = new Dialogue(map, gameContext, "portrait_leo_carina", "Finally realized you need help? Heh, my fiance would hate to lose her cousin.");
		dialogueList.add(d);
	}
	
	private void dialogue_Cinematic2() {
		Dialogue d = new Dialogue(map, gameContext, "portrait_navigator", "The Vermeer were butchered! I'm not picking up any signals- it's a ghost town.");
		dialogueList.add(d);
		d = new Dialogue(map, gameContext, "portrait_william_praught", "The King knows we are partners, perhaps he had them removed to weaken our support.");
		dialogueList.add(d);
		d = new Dialogue(map, gameContext, "portrait_william_praught", "That might explain the Royal Admiral we found.");
		dialogueList.add(d);
		d = new Dialogue(map, gameContext, "portrait_navigator", "First Captain Praught! Incoming ships, lots of them!");
		dialogueList.add(d);
		d = new Dialogue(map, gameContext, "portrait_william_praught", "Vermeer? Royals?");
		dialogueList.add(d);
		d = new Dialogue(map, gameContext, "portrait_navigator", "I believe they're Savages sir.");
		dialogueList.add(d);
	}
	
	private void dialogue_Encountered_Savage() {
		Dialogue d = new Dialogue(map, gameContext, "portrait_william_praught", "That's not a Vermeer ship...");
		dialogueList.add(d);
		d = new Dialogue(map, gameContext, "portrait_navigator","It's probably one of the Savages, their tribes riddle this ghastly place.");		
		dialogueList.add(d);
		d = new Dialogue(map, gameContext, "portrait_william_praught", "Strange they would come so close to a Vermeer facility.");
		dialogueList.add(d);
	}
	
	private void dialogue_Intro() {
		Dialogue d = new Dialogue(map, gameContext, "portrait_navigator", "First Captain, the Vermeer processing facility should be just ahead.");
		dialogueList.add(d);
		d = new Dialogue(map, gameContext, "portrait_william_praught", "I'll take out the base. Command Leo Carina to stay back, I don't need him stealing my thunder.");
		dialogueList.add(d);
		d = new Dialogue(map, gameContext, "portrait_navigator", "Yes sir. I hope this doesn't take too long. This nebula gives me the creeps.");		
		dialogueList.add(d);
	}
	
	private void dialogue_Last() {
		Dialogue d = new Dialogue(map, gameContext, "portrait_navigator", "I guess we owe you one, Second Captain.");		
		dialogueList.add(d);
		d = new Dialogue(map, gameContext, "portrait_leo_carina", "It's my pleasure, but try not to let that boy get you killed.");
		dialogueList.add(d);
		d = new Dialogue(map, gameContext, "portrait_william_praught", "Leo, I could-");
		dialogueList.add(d);
		d = new Dialogue(map, gameContext, "portrait_leo_carina", "You could what?");
		dialogueList.add(d);
		d = new Dialogue(map, gameContext, "portrait_william_praught", "Have you shot for insubordination?");
		dialogueList.add(d);
		d = new Dialogue(map, gameContext, "portrait_leo_carina", "Yes First Captain, your gratitude is noted.");
		dialogueList.add(d);
		d = new Dialogue(map, gameContext, "portrait_william_praught", "Navigator, take us back to the graveyard.");				
		dialogueList.add(d);
	}
	
	private void dialogue_MoppingUp() {
		Dialogue d = new Dialogue(map, gameContext, "portrait_navigator", "Sir, the Savages are running." );
		dialogueList.add(d);
		d = new Dialogue(map, gameContext, "portrait_leo_carina", "Give a show of force, they run for the hills. That's the way it's always been.");
		dialogueList.add(d);
		d = new Dialogue(map, gameContext, "portrait_william_praught", "Let's finish off the stragglers.");
		dialogueList.add(d);
	}
	
	//************************************************************************************************************************
	//****************** DIALOGUE END ****************************************************************************************
	//************************************************************************************************************************
	
	
	private void loadCamera1() {
		// Starts at the savage ship's grid and pixel position, so loadSavageShip must already have
		// run.
		camera = new BasicEntity("camera", map, savageShip.getGridPoint(), savageShip.getXYpoint(),
				gameContext);
		// This sets only the starting aim. While cameraReturningToPlayer is set, the top of
		// checkConditionsForEvents re-aims the velocity heading on every pass, so the camera
		// follows a player who is moving.
		camera.setHeading(camera.getHeadingToLocation(player.getRelativePosition()));
		camera.setVelocityHeading(new Heading(camera.getHeading()));
		camera.setVelocity(6);
		// The camera moves as a grid entity. It counts as arrived once it is within 100 of the
		// player.
		map.addEntityToGrid(camera);	
	}
	
	private void loadCamera2() {
		// Starts on the player and travels at speed 6 toward stationSquare.
		camera = new BasicEntity("camera", map, player.getGridPoint(), player.getXYpoint(), gameContext);
		Heading h = new Heading(camera.getHeadingToGridSquare(stationSquare));
		// The camera heading is the heading toward stationSquare.
		h.setHeading(h.getX(), h.getY());
		camera.setHeading(h);
		camera.setVelocityHeading(new Heading(camera.getHeading()));
		camera.setVelocity(6);
		map.addEntityToGrid(camera);
	}
	
	private void loadLeo() {
		int x,y;
		// Places Leo on the side opposite the player's half, split at row mapBuffer+8. A player on
		// row 8 or below that split gets Leo at (16,0); any other row gives (17,15).
		if (player.getGridY() >= mapBuffer + 8) {
			x = mapBuffer + 16;
			y = mapBuffer + 0;
		} else {
			x = mapBuffer + 17;
			y = mapBuffer + 15;
		}
		leo = new BasicEntity("leo_carina", map, new GridPoint(x, y), new Point(), gameContext);
		// Invulnerable, and leashed to the player with a strong leash at distance 600, so Leo
		// stays with the player for the rest of the mission.
		leo.setInvulnerable();
		leo.setLeashingShortRange(player);
		leo.toggleStrongLeash(true);
		leo.setStrongLeashDistance(600);
		map.addEntityToGrid(leo);
	}
	
	private void loadSavageShip() {
		// The ship the first cinematic's camera follows, spawned at (2,14). It aims at the
		// player's position only at spawn, then thrusts on that heading.
		savageShip = new BasicEntity("sv_seeker", map, new GridPoint(mapBuffer + 2, mapBuffer + 14),
				new Point(), gameContext);
		savageShip.setWeaponLoadout("cannon", 2);
		savageShip.setHeading(savageShip.getHeadingToLocation(player.getRelativePosition()));
		savageShip.toggleThrust(true);
		map.addEntityToGrid(savageShip);
	}
	
	private void loadWallTurret() {
		// Turret beside trigger area 2. Its AI stays off until the first cinematic's dialogue has
		// been read.
		wall = new BasicEntity("vc_turret_wall_cannon_l", map, new GridPoint(mapBuffer + 11, mapBuffer + 10), 
				new Point(), gameContext);
		wall.setTurretWeapons("cannon", "buckshot", 1);
		wall.disableAI();
		map.addEntityToGrid(wall);
	}
	
	/**
	 * x and y are offsets added to mapBuffer, so (16,0) becomes (mapBuffer+16, mapBuffer+0).
	 * Unlike savageShip, each seeker gets a target heading and a mid-range leash to the player.
	 */
	private void spawn_sv_Seeker(int x, int y) {
		BasicEntity entity = new BasicEntity("sv_seeker", map, new GridPoint(mapBuffer + x, mapBuffer + y),
				new Point(), gameContext);
		entity.setWeaponLoadout("cannon", 2);
		entity.setTargetHeading(entity.getHeadingToLocation(player.getRelativePosition()));
		entity.toggleThrust(true);
		entity.setLeashingMidRange(player);
		map.addEntityToGrid(entity);
	}
	
	//************************************************************************************************************************
	//****************** TRIGGERS ********************************************************************************************
	//************************************************************************************************************************
	
	private void toggleObjectiveLocation(boolean value) {
		// With true, marks the 3-by-3 block of columns 13–15 and rows 2–4 as objective squares;
		// with false, clears it.
		map.getGridSquare(mapBuffer + 13, mapBuffer + 3).setObjectiveLocation(value);
		map.getGridSquare(mapBuffer + 14, mapBuffer + 3).setObjectiveLocation(value);
		map.getGridSquare(mapBuffer + 15, mapBuffer + 3).setObjectiveLocation(value);
		map.getGridSquare(mapBuffer + 13, mapBuffer + 4).setObjectiveLocation(value);
		map.getGridSquare(mapBuffer + 14, mapBuffer + 4).setObjectiveLocation(value);
		map.getGridSquare(mapBuffer + 15, mapBuffer + 4).setObjectiveLocation(value);
		map.getGridSquare(mapBuffer + 13, mapBuffer + 2).setObjectiveLocation(value);
		map.getGridSquare(mapBuffer + 14, mapBuffer + 2).setObjectiveLocation(value);
		map.getGridSquare(mapBuffer + 15, mapBuffer + 2).setObjectiveLocation(value);
	}
	
	private void toggleTriggerArea1(boolean value) {
		// The intro block marks these two row-7 squares, and they are cleared as soon as the
		// player enters a trigger area.
		map.getGridSquare(mapBuffer + 4, mapBuffer + 7).setTriggerArea(value);
		map.getGridSquare(mapBuffer + 5, mapBuffer + 7).setTriggerArea(value);
	}
	
	private void toggleTriggerArea2(boolean value) {
		// Column 12, rows 10 to 12, beside the turret square (11,10). These stay marked, so only
		// the cinematic2Ready flag keeps the second cinematic from starting again.
		map.getGridSquare(mapBuffer + 12, mapBuffer + 10).setTriggerArea(value);
		map.getGridSquare(mapBuffer + 12, mapBuffer + 11).setTriggerArea(value);
		map.getGridSquare(mapBuffer + 12, mapBuffer + 12).setTriggerArea(value);
	}
	
	//************************************************************************************************************************
	//****************** TRIGGERS END ****************************************************************************************
	//************************************************************************************************************************
	
	@Override
	public void checkConditionsForEvents(Canvas canvas) {
		
		// Camera heading change 
		if (camera != null && cameraReturningToPlayer) {
			// Runs before the event blocks so that a returning camera is re-aimed at the player's
			// current position on every pass.
			camera.setVelocityHeading(camera.getHeadingToLocation(player.getRelativePosition()));
		}
		
		// Runs on the first pass only. It queues the intro lines, places the idle turret, shows
		// the objective and marks trigger area 1.
		if (introDialogue) {
			introDialogue = false;
			dialogue_Intro();
			loadWallTurret();
			currentObjective = "FIND THE VERMEER BASE";
			show_objective = true;
			toggleTriggerArea1(true);
		}
		
		// Area 2 is marked here, but the second cinematic also requires cinematic1Over. A player
		// who reaches area 2 early therefore waits until the first cinematic has finished.
		if (!enteredFirstTriggerArea && playerEnteredTriggerArea()) {
			enteredFirstTriggerArea = true;
			toggleTriggerArea1(false);
			toggleTriggerArea2(true);
			cinematic1Ready = true;
		}
		
		if (cinematic1Ready && !cinematic1Started) {
			cinematic1Started = true;
			// The view jumps to the savage ship, and storeTime starts the 2500-unit wait before
			// its dialogue is queued.
			enableCinematicMode();
			loadSavageShip();
			setCameraEntity(savageShip);
			eventWaitTimer.storeTime(map.getGameTicks());
		}
		
		// The wait gives the savage ship time to fly on screen before the encounter lines appear.
		if (cinematic1Started && !cinematic1Ending && 
				eventWaitTimer.getElapsed(map.getGameTicks()) > 2500) {
			cinematic1Ending = true;
			dialogue_Encountered_Savage();
		}
		
		// Triggers only after every encounter line has been read. It then starts a camera at the
		// savage ship that flies back to the player, and wakes the turret.
		if (cinematic1Ending && !cinematic1Over && dialogueList.isEmpty()) {
			cinematic1Over = true;
			loadCamera1();
			setCameraEntity(camera);
			cameraReturningToPlayer = true;
			wall.enableAI();
		}
		
		// The camera is non-null here because cinematic1Over is set only after loadCamera1. Within
		// 100 of the player, the view returns to the player and cinematic mode ends.
		if (cinematic1Over && !cameraReturnedToPlayer && camera.getDistanceToEntity(player) < 100) {
			cameraReturningToPlayer = false;
			cameraReturnedToPlayer = true;
			disableCinematicMode();
			setCameraEntity(player);
		}
		
		// Requires cinematic1Over, and area 1 has been cleared by this point, so this fires on
		// entry into area 2.
		if (!cinematic2Ready && cinematic1Over && playerEnteredTriggerArea()) {
			cinematic2Ready = true;
			enableCinematicMode();
			// Resets the player's steering and slows it to velocity 1 before the camera leaves.
			player.setTargetHeading(new Heading());
			player.setVelocityHeading(new Heading());
			player.setVelocity(1);
			loadCamera2();
			setCameraEntity(camera);
		}
		
		// A separate step that only sets the started flag, which the next block requires.
		if (cinematic2Ready && !cinematic2Started) {
			cinematic2Started = true;
		}
			
		// When the camera is more than 600 from the player, this pass stops it, adds a background
		// entity on the turret's square and starts a 2000-unit pause.
		if (cinematic2Started && !cinematic2Pause && camera.getDistanceToEntity(player) > 600) {
			cinematic2Pause = true;
			camera.setVelocity(0);
			map.addEntityToGrid(new BasicEntity("bg_sn_ast_9", map, new GridPoint(mapBuffer + 11, mapBuffer + 10), 
					new Point(), gameContext));
			eventWaitTimer.storeTime(map.getGameTicks());
			// Destroy the Savage Ship if it is still alive at or left of the station column.
			if (!savageShip.getIsDead() && savageShip.getGridX() <= mapBuffer + 11)
				savageShip.actionKill();
		}
		
		// After the pause the camera resumes speed 6, and the per-pass re-aim at the top steers it
		// back to the player.
		if (cinematic2Pause && !cinematic2Ending &&
				eventWaitTimer.getElapsed(map.getGameTicks()) > 2000) {
			cinematic2Ending = true;
			camera.setVelocity(6);
			cameraReturningToPlayer = true;
		}
		
		// Triggers when the camera is back within 100 of the player. It starts the survival
		// countdown, returns the view to the player, removes the camera and queues the second
		// cinematic's lines.
		if (cinematic2Ending && !cinematic2Over && player.getDistanceToEntity(camera) < 100) {
			cinematic2Over = true;
			surviveTime1 = true;
			surviveTimer = new TickTimer(map.getGameTicks(), 25);
			setCameraEntity(player);
			camera.actionKill();
			dialogue_Cinematic2();
			disableCinematicMode();
		}
		
		if (surviveTime1 && !finishedSurviveTime1) {
			// Example: with 55000 elapsed, timeRemaining is 65000. That gives 65000/60000 = 1
			// minute and (65000/1000)%60 = 5 seconds, which is under 10, so the seconds are
			// zero-padded to "SURVIVE FOR 1:05". A remaining time of 70000 shows "1:10" with no
			// padding.
			timeRemaining = 120000 - (int)surviveTimer.getElapsed(map.getGameTicks());		
			if ((timeRemaining / 1000) % 60 < 10)
				currentObjective = "SURVIVE FOR " + timeRemaining / 60000 + ":0" + (timeRemaining / 1000) % 60;
			else
				currentObjective = "SURVIVE FOR " + timeRemaining / 60000 + ":" + (timeRemaining / 1000) % 60;
		}
		
		// No flag guards this block. On every pass during survival, until mopping up begins, it
		// spawns a seeker on the far edge row whenever fewer than 2 player targets remain.
		if (surviveTime1 && !moppingUp && map.playerTargetsRemaining() < 2) {
			if (player.getGridY() >= mapBuffer + 8) {
				spawn_sv_Seeker(16, 0);
			} else {
				spawn_sv_Seeker(16, 15);
			}
		}
		
		if (surviveTime1 && !finishedSurviveTime1) {
			
			// The finish threshold is 100 rather than 0. The mop-up block further down picks up
			// the flag on this same pass.
			if (!finishedSurviveTime1 && timeRemaining <= 100)
				finishedSurviveTime1 = true;
			
			// Always true on the first survival pass, because timeRemaining never exceeds 120000.
			// One seeker therefore appears at (16,5) immediately.
			if (timeRemaining <= 120000 && !initialWaveSpawned) {
				initialWaveSpawned = true;
				spawn_sv_Seeker(16, 5);
			}
			
			if (timeRemaining <= 102000 && !tertiaryWaveSpawned) {
				tertiaryWaveSpawned = true;
				if (player.getGridY() >= mapBuffer + 8) {
					
				} else {
					
				}
			}
			
			// At 90000 remaining, 30 seconds into the countdown, a seeker spawns on the edge row
			// opposite the player.
			if (timeRemaining <= 90000 && !secondWaveSpawned) {
				secondWaveSpawned = true;
				if (player.getGridY() >= mapBuffer + 8) {
					spawn_sv_Seeker(16, 0);
				} else {
					spawn_sv_Seeker(16, 15);
				}
			}
			
			// At the halfway mark, 60000 remaining, this spawns a seeker in column 18, queues the
			// call for Leo and places Leo.
			if (timeRemaining <= 60000 && !thirdWaveSpawned) {
				thirdWaveSpawned = true;
				// SPAWN LEO AND A SAVAGE
				if (player.getGridY() >= mapBuffer + 8) {
					spawn_sv_Seeker(18, 0);
				} else {
					spawn_sv_Seeker(18, 15);
				}
				
				dialogue_Call_Leo();
				loadLeo();
			}
			
			// At 45000 remaining, another seeker spawns on the opposite edge row.
			if (timeRemaining <= 45000 && !fourthWaveSpawned) {
				fourthWaveSpawned = true;
				if (player.getGridY() >= mapBuffer + 8) {
					spawn_sv_Seeker(16, 0);
				} else {
					spawn_sv_Seeker(16, 15);
				}
			}
			
			if (timeRemaining <= 30000 && !fifthWaveSpawned) {
				fifthWaveSpawned = true;
				if (player.getGridY() >= mapBuffer + 8) {
					
				} else {
					
				}
				
			}
			
			
			
			
		}
		
		// MOPPING UP CONDITION
		if (finishedSurviveTime1 && !moppingUp) {
			// Setting moppingUp stops the reinforcement block. finishedSurviveTime1 already stops
			// the timed waves, so only this one extra seeker is added.
			moppingUp = true;
			dialogue_MoppingUp();
			currentObjective = "FINISH OFF STRAGGLERS";
			if (player.getGridY() >= mapBuffer + 8) {
				spawn_sv_Seeker(16, 0);
			} else {
				spawn_sv_Seeker(16, 15);
			}
		}
		
		// LAST DIALOGUE CONDITION
		if (moppingUp && !lastDialogue && !map.checkForEnemies()) {
			// Fires once the map reports no enemies. It hides the objective and starts a 2000-unit
			// wait before the closing lines.
			lastDialogue = true;
			show_objective = false;
			eventWaitTimer.storeTime(map.getGameTicks());
		}
		
		// PLAYER IS VICTORIOUS CONDITION
		if (lastDialogue && !playerVictorious && 
				eventWaitTimer.getElapsed(map.getGameTicks()) > 2000) {
			// playerVictorious is an inherited field, which is why resetMissionBooleans also
			// clears it. The player is made invulnerable before the closing dialogue.
			playerVictorious = true;
			player.setInvulnerable();
			dialogue_Last();
		}
			
		// OUTRO WAIT TIME CONDITION
		if (playerVictorious && !outroWaitTime && dialogueList.isEmpty()) {
			// Waits until every closing line has been read.
			outroWaitTime = true;	
		}
		
		// GAME OVER PART 1 CONDITION
		if (outroWaitTime && !gameOver) {
			// This storeTime starts the 1500-unit delay before part 2. Any unlock notice queued
			// below is shown during that delay.
			gameOver = true;
			eventWaitTimer.storeTime(map.getGameTicks());
			
			
			// MISSION SPECIFIC ACHIEVEMENT COMES SECOND
			
			checkAchievements();
			
			
			// UNLOCK SPECIAL CLASS / ABILITY CLAUSE
			SharedPreferences abilities = getSharedPreferences("achievements", Context.MODE_PRIVATE);
			// The key defaults to false when absent. On the first clear it is written as true and
			// an unlock notice is queued; later clears do neither. commit() writes synchronously.
			Boolean achiev_113_pr_ross = abilities.getBoolean("achiev_113_pr_ross", false);
			
			if (!achiev_113_pr_ross) {
				SharedPreferences.Editor editor = abilities.edit();
				editor.putBoolean("achiev_113_pr_ross", true);
				editor.commit();
				
				Dialogue ach = new Dialogue(map, gameContext, "achiev_113_pr_ross", 
						"UNLOCKED ROSS CLASS PICKET");
				dialogueList.add(ach);
			}
		}
	
		// GAME OVER PART 2 CONDITION
		if (gameOver && eventWaitTimer.getElapsed(map.getGameTicks()) > 1500) {
		
			unlockMission("act1_mission7");
			setNextMission("act1_mission7");
			
			// ONE TIME ONLY UNLOCKS, NO LOOPING
			boolean isMineLocked = !getSharedPreferences("hardpoints", Context.MODE_PRIVATE).getBoolean("mine", false);
			
			unlockHardpoint("mine");
			unlockShip("pr_ross");
			
			if (isMineLocked) {
				victorySplash("NEW SHIP UNLOCKED!\nROSS CLASS FRIGATE" +
						"\n\nNEW WEAPON UNLOCKED!\nMINELAYER");
			} else
				victorySplash("");
			
			finish();
		}
		
		// The base class's event handling runs after this mission's blocks on every pass.
		super.checkConditionsForEvents(canvas);
	}
	
	@Override
	public void initializeGame() {
		// Calls the base setup first, then hides the objective until the intro block shows it.
		super.initializeGame();
		show_objective = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are passed to the base handler, and this method returns false whatever that
		// handler does.
		super.onTouchEvent(event);
		return false;
	}

	@Override
	public void resetMissionBooleans() {
		// Sets every flag back to its field initializer, plus the inherited playerVictorious, so
		// the event chain restarts from the intro block. Entity fields are not touched here.
		introDialogue 				= true;
		enteredFirstTriggerArea 	= false;
		cinematic1Ready				= false;
		cinematic1Started			= false;
		cinematic1Ending			= false;
		cinematic1Over				= false;
		cameraReturnedToPlayer		= false;
		cinematic2Ready				= false;
		cinematic2Started			= false;
		cinematic2Pause				= false;
		cinematic2Ending			= false;
		cinematic2Over				= false;
		surviveTime1				= false;
		finishedSurviveTime1		= false;
		timeRemaining				= 0;
		initialWaveSpawned			= false;
		tertiaryWaveSpawned			= false;
		secondWaveSpawned			= false;
		thirdWaveSpawned			= false;
		fourthWaveSpawned			= false;
		fifthWaveSpawned			= false;
		moppingUp					= false;
		cameraReturningToPlayer		= false;
		lastDialogue				= false;
		outroWaitTime				= false;
		playerVictorious 			= false;
		gameOver					= false;	
	}

}
