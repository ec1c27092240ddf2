/*
 * Plays a scripted, non-interactive credits sequence on top of the GameCore engine, running
 * through four scenes in order while credit text changes with a per-call counter. Each call to
 * checkConditionsForEvents advances one step. It walks a chain of one-shot boolean flags and the
 * currentScene number, so each stage starts only after the one before it has latched. Scene
 * changes clear the shared ship and terrain slots, swap the tile set and backdrop through
 * setScene, then spawn that scene's entities. When the final parade and waits are over, the bonus
 * mission is unlocked and set as next, and the activity finishes.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

public class CreditsMissionActivity extends GameCore {
	
	
	private BasicEntity camera;
	
	/**
	 * Goes up by one on every checkConditionsForEvents call; it picks the credit text and sets the
	 * five-call rhythm of the explosion effects.
	 */
	private int counter = 0;
	/**
	 * Scene index from 1 to 4; it only goes up, and each step happens inside a scene-transition
	 * block.
	 */
	private int currentScene = 1;
	/**
	 * One-shot latch so the scene-1 escort ship is created on the first call only.
	 */
	private boolean Scene1Start = true;
	private boolean Scene1ShotsFired = false;
	private boolean princessDead = false;
	
	private boolean Scene3ShotsFired = false;
	private boolean cruiserDead = false;
	
	private boolean leoFlyby = false;
	
	private boolean playerStarted = false;
	private boolean ship1Started = false;
	private boolean ship2Started = false;
	private boolean ship3Started = false;
	private boolean ship4Started = false;
	
	private boolean paradeOver = false;
	private boolean lastDialogue = false;
	private boolean outroWaitTime = false;
	private boolean playerVictorious = false;
	private boolean gameOver = false;
	
	/**
	 * Separate from eventWaitTimer: it is stored and read with no game-tick argument. It times
	 * only the final delay before the activity finishes.
	 */
	private Timer waitTimer = new Timer();
	
	
	
	//BasicEntity variables to hold terrain and ships
	private BasicEntity terrain1 = null;
	/**
	 * Terrain and ship slots are reused by every scene; clearTerrain and clearShips kill and null
	 * them before the next scene fills them again.
	 */
	private BasicEntity terrain2 = null;
	private BasicEntity terrain3 = null;
	private BasicEntity terrain4 = null;
	
	private BasicEntity ship1 = null;
	private BasicEntity ship2 = null;
	private BasicEntity ship3 = null;
	private BasicEntity ship4 = null;
	
	
	
	/**
	 * The null checks let this run whatever subset of the four slots the current scene filled.
	 * Nulling each slot keeps a later scene from touching a killed entity.
	 */
	private void clearShips(){
		if (ship1 != null){
			ship1.isVisible = false;
			ship1.actionKill();
			ship1 = null;
		}
		if (ship2 != null){
			ship2.isVisible = false;
			ship2.actionKill();
			ship2 = null;
		}
		if (ship3 != null){
			ship3.isVisible = false;
			ship3.actionKill();
			ship3 = null;
		}
		if (ship4 != null){
			ship4.isVisible = false;
			ship4.actionKill();
			ship4 = null;
		}
	}
	
	/**
	 * Kills whichever terrain slots are filled, then turns off movement blocking on a 15-by-12
	 * block of squares. That block spans x from mapBuffer+2 to mapBuffer+16 and y from mapBuffer+2
	 * to mapBuffer+13, so no square there stays blocking when the next scene spawns.
	 */
	private void clearTerrain(){
		if (terrain1 != null){
			terrain1.actionKill();
			terrain1 = null;
		}
		if (terrain2 != null){
			terrain2.actionKill();
			terrain2 = null;
		}
		if (terrain3 != null){
			terrain3.actionKill();
			terrain3 = null;
		}
		if (terrain4 != null){
			terrain4.actionKill();
			terrain4 = null;
		}
		for (int x = 0 ; x < 15 ; x++){
			for (int y = 0 ; y < 12 ; y++){
				map.getGridSquare(mapBuffer + x + 2, mapBuffer + y + 2).setBlocksMovement(false);
			}
		}
	}

	/**
	 * Queues five dialogue lines in order onto dialogueList, each tied to a portrait resource
	 * name.
	 */
	private void dialogue_Intro(){
		Dialogue currentDialogue;
		
		currentDialogue = new Dialogue(map, gameContext, "portrait_navigator", "Incoming transmission from the Savages.");
		dialogueList.add(currentDialogue);
		
		currentDialogue = new Dialogue(map, gameContext, "portrait_adhara", "You are starting to make me angry, little captain.");
		dialogueList.add(currentDialogue);
		
		currentDialogue = new Dialogue(map, gameContext, "portrait_adhara", "You waste my resources, and for what?");
		dialogueList.add(currentDialogue);
		
		currentDialogue = new Dialogue(map, gameContext, "portrait_adhara", "You cannot match my might.");
		dialogueList.add(currentDialogue);
		
		currentDialogue = new Dialogue(map, gameContext, "portrait_adhara", "This will be the end of your little fleet. You will soon be dead.");
		dialogueList.add(currentDialogue);
		
	}
	
	
	
	
	/**
	 * Assumes backdrop already holds an entity. The old one is killed before the tile set changes,
	 * and a fresh backdrop is then built and attached to grid square (0, 1).
	 */
	private void setScene(String sceneName){
		backdrop.actionKill();
		map.setMapTileSet(sceneName);
		backdrop = new BasicEntity("bg_backdrop", map, new GridPoint(0, 0), new Point(0, 0), gameContext);
		map.getGridSquare(0, 1).addEntity(backdrop);
	}
	
	
	
	
	
	/**
	 * Fires six thrusting shots with heading (0, -1), so they travel toward smaller y. Their start
	 * squares and pixel offsets differ so the volley looks spread out instead of stacked.
	 */
	private void spawnPraughtBullets(){
		BasicEntity shot1 = new BasicEntity("cannon_shot_pr", map, new GridPoint(mapBuffer + 7, mapBuffer + 13), new Point(5, 5), gameContext);
		shot1.setAllHeadings(new Heading(0.0f, -1.0f));
		shot1.toggleThrust(true);
		map.addEntityToGrid(shot1);
		BasicEntity shot2 = new BasicEntity("cannon_shot_pr", map, new GridPoint(mapBuffer + 8, mapBuffer + 13), new Point(20, 25), gameContext);
		shot2.setAllHeadings(new Heading(0.0f, -1.0f));
		shot2.toggleThrust(true);
		map.addEntityToGrid(shot2);
		BasicEntity shot3 = new BasicEntity("cannon_shot_pr", map, new GridPoint(mapBuffer + 7, mapBuffer + 13), new Point(15, 40), gameContext);
		shot3.setAllHeadings(new Heading(0.0f, -1.0f));
		shot3.toggleThrust(true);
		map.addEntityToGrid(shot3);
		BasicEntity shot4 = new BasicEntity("cannon_shot_pr", map, new GridPoint(mapBuffer + 8, mapBuffer + 14), new Point(15, 5), gameContext);
		shot4.setAllHeadings(new Heading(0.0f, -1.0f));
		shot4.toggleThrust(true);
		map.addEntityToGrid(shot4);
		BasicEntity shot5 = new BasicEntity("cannon_shot_pr", map, new GridPoint(mapBuffer + 6, mapBuffer + 12), new Point(25, 25), gameContext);
		shot5.setAllHeadings(new Heading(0.0f, -1.0f));
		shot5.toggleThrust(true);
		map.addEntityToGrid(shot5);
		BasicEntity shot6 = new BasicEntity("cannon_shot_pr", map, new GridPoint(mapBuffer + 6, mapBuffer + 13), new Point(5, 65), gameContext);
		shot6.setAllHeadings(new Heading(0.0f, -1.0f));
		shot6.toggleThrust(true);
		map.addEntityToGrid(shot6);
	}
	
	
	
	
	
	private void spawnScene1Terrain(){
		terrain1 = new BasicEntity("doodad_calligulan", map, new GridPoint(mapBuffer + 4, mapBuffer + 4), new Point(), gameContext);
		map.addEntityToGrid(terrain1);
		terrain2 = new BasicEntity("doodad_wrecked_praught_7", map, new GridPoint(mapBuffer + 7, mapBuffer + 8), new Point(), gameContext);
		map.addEntityToGrid(terrain2);
		terrain3 = new BasicEntity("doodad_wrecked_praught_10", map, new GridPoint(mapBuffer + 12, mapBuffer + 5), new Point(), gameContext);
		map.addEntityToGrid(terrain3);
	}
	
	
	/**
	 * Leash targets are built from the camera's grid point, so camera must already exist from
	 * initializeGame. Each ship is pulled back toward its point once it strays past its
	 * strong-leash distance of 250 or 300.
	 */
	private void spawnScene2Ships(){
		
		ship2 = new BasicEntity("vc_cruiser", map, new GridPoint(mapBuffer + 13, mapBuffer + 7), new Point(), gameContext);
		ship2.setAlliedWithPR();
		ship2.setAllHeadings(new Heading(-15.0f, -1.0f));
		ship2.setVelocity(2.6f);
		ship2.setLeashingShortRange(new GridPoint(camera.getGridPoint().getX() - 1, camera.getGridPoint().getY() + 0));
		ship2.toggleStrongLeash(true);
		ship2.setStrongLeashDistance(250);
		map.addEntityToGrid(ship2);
		
		ship3 = new BasicEntity("sv_stinger", map, new GridPoint(mapBuffer + 1, mapBuffer + 5), new Point(), gameContext);
		ship3.setAlliedWithPR();
		ship3.setAllHeadings(new Heading(15.0f, 1.0f));
		ship3.setVelocity(2.6f);
		ship3.setLeashingShortRange(new GridPoint(camera.getGridPoint().getX() - 1, camera.getGridPoint().getY() - 2));
		ship3.toggleStrongLeash(true);
		ship3.setStrongLeashDistance(300);
		map.addEntityToGrid(ship3);
		ship4 = new BasicEntity("sv_stinger", map, new GridPoint(mapBuffer + 0, mapBuffer + 8), new Point(), gameContext);
		ship4.setAlliedWithPR();
		ship4.setAllHeadings(new Heading(15.0f, -1.0f));
		ship4.setVelocity(2.6f);
		ship4.setLeashingShortRange(new GridPoint(camera.getGridPoint().getX() - 1, camera.getGridPoint().getY() - 2));
		ship4.toggleStrongLeash(true);
		ship4.setStrongLeashDistance(300);
		map.addEntityToGrid(ship4);
		
	}
	private void spawnScene2Terrain(){
		terrain1 = new BasicEntity("bg_gy_knifeship_1", map, new GridPoint(mapBuffer + 6, mapBuffer + 10), new Point(), gameContext);
		map.addEntityToGrid(terrain1);
	}
	
	
	/**
	 * Ships 1 to 3 start with AI off and no velocity set here; the fly-by step in scene 3 later
	 * sets velocity 3.2. Ship4 already has thrust on and heading (-3, 2), so it drifts toward
	 * smaller x at once, and the scene-3 fire logic keys off that.
	 */
	private void spawnScene3Ships(){
		
		ship1 = new BasicEntity("pr_shoemaker", map, new GridPoint(mapBuffer + 9, mapBuffer + 13), new Point(), gameContext);
		ship1.setAllHeadings(new Heading(1.0f, -15.0f));
		ship1.disableAI();
		map.addEntityToGrid(ship1);
		ship2 = new BasicEntity("leo_carina", map, new GridPoint(mapBuffer + 7, mapBuffer + 13), new Point(), gameContext);
		ship2.disableAI();
		ship2.setAllHeadings(new Heading(1.0f, -15.0f));
		map.addEntityToGrid(ship2);
		ship3 = new BasicEntity("pr_shoemaker", map, new GridPoint(mapBuffer + 5, mapBuffer + 13), new Point(), gameContext);
		ship3.setAllHeadings(new Heading(1.0f, -15.0f));
		ship3.disableAI();
		map.addEntityToGrid(ship3);
		ship4 = new BasicEntity("sv_cruiser", map, new GridPoint(mapBuffer + 14, mapBuffer + 3), new Point(), gameContext);
		ship4.disableAI();
		ship4.toggleThrust(true);
		ship4.setAllHeadings(new Heading(-3.0f, 2.0f));
		map.addEntityToGrid(ship4);
		
	}
	private void spawnScene3Terrain(){
		terrain1 = new BasicEntity("bg_sn_ast_1", map, new GridPoint(mapBuffer + 3, mapBuffer + 3), new Point(), gameContext);
		map.addEntityToGrid(terrain1);
		terrain2 = new BasicEntity("bg_sn_ast_8", map, new GridPoint(mapBuffer + 13, mapBuffer + 7), new Point(), gameContext);
		map.addEntityToGrid(terrain2);
	}
	
	
	
	
	
	private void spawnScene4Ships(){
		
		// The player is moved to the same start square as the four escorts and faces +x, so all
		// five line up for the parade.
		player.setMapGridLocation(new GridPoint(mapBuffer + 0, mapBuffer + 8));
		player.setAllHeadings(new Heading(1.0f, 0.0f));
		
		
		// All four escorts share one grid square and differ only by pixel offset; they get no
		// velocity here and are started one at a time by the scene-4 parade loop.
		ship1 = new BasicEntity("pr_procyon", map, new GridPoint(mapBuffer + 0, mapBuffer + 8), new Point(0, -30), gameContext);
		ship1.setAllHeadings(new Heading(1.0f, 0.0f));
		ship1.disableAI();
		map.addEntityToGrid(ship1);
		ship2 = new BasicEntity("pr_ross", map, new GridPoint(mapBuffer + 0, mapBuffer + 8), new Point(0, 70), gameContext);
		ship2.disableAI();
		ship2.setAllHeadings(new Heading(1.0f, 0.0f));
		map.addEntityToGrid(ship2);
		ship3 = new BasicEntity("pr_nova", map, new GridPoint(mapBuffer + 0, mapBuffer + 8), new Point(0, -50), gameContext);
		ship3.setAllHeadings(new Heading(1.0f, 0.0f));
		ship3.disableAI();
		map.addEntityToGrid(ship3);
		ship4 = new BasicEntity("pr_procyon", map, new GridPoint(mapBuffer + 0, mapBuffer + 8), new Point(0, 15), gameContext);
		ship4.setAllHeadings(new Heading(1.0f, 0.0f));
		ship4.disableAI();
		map.addEntityToGrid(ship4);
		
	}
	private void spawnScene4Terrain(){
		terrain1 = new BasicEntity("bg_pg_wall_gov", map, new GridPoint(mapBuffer + 0, mapBuffer + 0), new Point(), gameContext);
		map.addEntityToGrid(terrain1);
		terrain2 = new BasicEntity("bg_pg_wall_garden", map, new GridPoint(mapBuffer + 5, mapBuffer + 1), new Point(), gameContext);
		map.addEntityToGrid(terrain2);
		terrain3 = new BasicEntity("bg_pg_wall_temple", map, new GridPoint(mapBuffer + 10, mapBuffer + 1), new Point(), gameContext);
		map.addEntityToGrid(terrain3);
		terrain4 = new BasicEntity("bg_pg_wall_small", map, new GridPoint(mapBuffer + 14, mapBuffer + 3), new Point(), gameContext);
		map.addEntityToGrid(terrain4);
	}
	
	
	
	
	
	private void spawnVermeerBullets(){
		BasicEntity shot1 = new BasicEntity("cannon_shot_vc", map, new GridPoint(mapBuffer + 9, mapBuffer + 13), new Point(5, 5), gameContext);
		shot1.setAllHeadings(new Heading(0.0f, -1.0f));
		shot1.toggleThrust(true);
		map.addEntityToGrid(shot1);
		BasicEntity shot2 = new BasicEntity("cannon_shot_vc", map, new GridPoint(mapBuffer + 9, mapBuffer + 13), new Point(25, 25), gameContext);
		shot2.setAllHeadings(new Heading(0.0f, -1.0f));
		shot2.toggleThrust(true);
		map.addEntityToGrid(shot2);
		BasicEntity shot3 = new BasicEntity("cannon_shot_vc", map, new GridPoint(mapBuffer + 9, mapBuffer + 13), new Point(15, 45), gameContext);
		shot3.setAllHeadings(new Heading(0.0f, -1.0f));
		shot3.toggleThrust(true);
		map.addEntityToGrid(shot3);
		BasicEntity shot4 = new BasicEntity("cannon_shot_vc", map, new GridPoint(mapBuffer + 8, mapBuffer + 14), new Point(5, 5), gameContext);
		shot4.setAllHeadings(new Heading(0.0f, -1.0f));
		shot4.toggleThrust(true);
		map.addEntityToGrid(shot4);
		BasicEntity shot5 = new BasicEntity("cannon_shot_vc", map, new GridPoint(mapBuffer + 8, mapBuffer + 12), new Point(25, 25), gameContext);
		shot5.setAllHeadings(new Heading(0.0f, -1.0f));
		shot5.toggleThrust(true);
		map.addEntityToGrid(shot5);
		BasicEntity shot6 = new BasicEntity("cannon_shot_vc", map, new GridPoint(mapBuffer + 8, mapBuffer + 13), new Point(15, 45), gameContext);
		shot6.setAllHeadings(new Heading(0.0f, -1.0f));
		shot6.toggleThrust(true);
		map.addEntityToGrid(shot6);
	}
	
	
	/**
	 * Replaces the killed escort with three AI-less ships that move toward smaller y. The scene-1
	 * exit test watches ship2's row to decide when scene 2 begins.
	 */
	private void spawnVermeerScene1(){
		ship2 = new BasicEntity("vc_cruiser", map, new GridPoint(mapBuffer + 9, mapBuffer + 13), new Point(5, 50), gameContext);
		ship2.setAllHeadings(new Heading(1.0f, -15.0f));
		ship2.setVelocity(2.6f);
		ship2.disableAI();
		map.addEntityToGrid(ship2);
		ship3 = new BasicEntity("vc_guard", map, new GridPoint(mapBuffer + 11, mapBuffer + 13), new Point(5, 30), gameContext);
		ship3.setAllHeadings(new Heading(1.0f, -15.0f));
		ship3.setVelocity(2.6f);
		ship3.disableAI();
		map.addEntityToGrid(ship3);
		ship4 = new BasicEntity("vc_harrasser", map, new GridPoint(mapBuffer + 7, mapBuffer + 13), new Point(5, 20), gameContext);
		ship4.setAllHeadings(new Heading(1.0f, -15.0f));
		ship4.setVelocity(2.6f);
		ship4.disableAI();
		map.addEntityToGrid(ship4);
	}
	
	
	@Override
	public void checkConditionsForEvents(Canvas canvas) {
		
		
		counter++;
		// Credit text only changes after 15 calls. Each window has its own text, and the gaps
		// between windows fall into the else branch and blank it. For example, counter 130 lies
		// between 120 and 165, so the text is empty until 166.
		if (counter > 15){
			if (counter < 120){
				creditsText = "Game Design" + "\n\n"
						+ "Alex Morgan"		+ "\n"
						+ "Jordan Morgan";
			} else if (counter > 165 && counter < 240){
				creditsText = "Programming" + "\n\n"
						+ "Alex Morgan"		+ "\n\n\n\n"
						+ "Story, Art and Character Design" + "\n\n" 
						+ "Jordan Morgan";
			} else if (counter > 270 && counter < 325){
				creditsText = "Soundtrack" + "\n\n"
						+ "RXT" + "\n"
						+ "www.soundtrack.example";
			} else if (counter > 375 && counter < 500){
				creditsText = "Special Thanks To" + "\n\n"
						+ "Alice, Bob, Carol, Dave, Erin," + "\n"
						+ "Frank, and Grace" + "\n\n"
						+ "Thank you to all of our friends "
						+ "and family who put up with us and "
						+ "helped improve the game." + "\n\n"
						+ "Thank you to the creators of Blender" + "\n"
						+ "blender.org";
			} else if (counter > 540 && counter < 900){
				creditsText = "Most of all, thank you for playing "
						+ "our game. We hope you enjoyed playing "
						+ "it as much as we enjoyed making it."; 
			} else {
				creditsText = "";
			}
		}
		
		
		
		
		
		
		//Scene1 Ship Entrance
		if (currentScene == 1 && Scene1Start){
			// Cleared before the spawn so later calls skip this block. Ship1 is created here in
			// the same call before the next block reads ship1.getGridPoint().
			Scene1Start = false;
		
			ship1 = new BasicEntity("princess", map, new GridPoint(mapBuffer + 0, mapBuffer + 13), new Point(), gameContext);
			ship1.disableAI();
			ship1.setAllHeadings(new Heading(3.0f, -2.0f));
			ship1.setVelocity(2.1f);
			map.addEntityToGrid(ship1);
			
		}
		
		//Scene1 Ship Parade and Fire
		if (currentScene == 1 && !Scene1ShotsFired){
			// Counter values ending in 0 and 5 alternate two explosion types on the escort. Each
			// offset is a roll times 10 plus 30; a roll of 2, for example, gives 50.
			if (counter % 10 == 0){
				int dx = dice.rollTotal(1, 4) * 10 + 30;
				int dy = dice.rollTotal(1, 4) * 10 + 30;
				BasicEntity shot = new BasicEntity("cannon_shot_explosion_1", map, ship1.getGridPoint(), new Point(dx, dy), gameContext);
				map.addEntityToGrid(shot);
			}
			if (counter % 10 == 5){
				int dx = dice.rollTotal(1, 4) * 10 + 30;
				int dy = dice.rollTotal(1, 4) * 10 + 30;
				BasicEntity shot = new BasicEntity("cannon_shot_explosion_2", map, ship1.getGridPoint(), new Point(dx, dy), gameContext);
				map.addEntityToGrid(shot);
			}
			// The null check guards against ship1 being empty. Passing column mapBuffer+7 latches
			// the volley so it fires only once.
			if (ship1 != null && ship1.getGridX() > mapBuffer + 7){
				Scene1ShotsFired = true;
				spawnVermeerBullets();
			}
		}
		
		
		//Scene1 Princess Kill
		if (currentScene == 1 && Scene1ShotsFired && !princessDead){
			// Death waits one column past the volley trigger, so the escort is destroyed after the
			// shots are already in flight.
			if (ship1.getGridX() > mapBuffer + 8){
				ship1.actionDeath();
				princessDead = true;
				spawnVermeerScene1();
			}
		}
		
		
		//Scene1 go to Scene2
		if (currentScene == 1 && princessDead){
			// Ship2 is the cruiser from spawnVermeerScene1; when it moves above row mapBuffer+1
			// the scene swaps, and eventWaitTimer restarts to time scene 2.
			if (ship2.getGridY() < mapBuffer + 1){
				currentScene = 2;
				clearShips();
				clearTerrain();
				setScene("grave_yard");
				spawnScene2Terrain();
				spawnScene2Ships();
				eventWaitTimer.storeTime(map.getGameTicks());
			}
		}
		
		
		//Scene2 Long-Term Fly By
		if (currentScene == 2){
			// Scene 2 has no scripted events. It simply lasts until more than 24000 game ticks
			// have passed since the timer restart.
			if (eventWaitTimer.getElapsed(map.getGameTicks()) > 24000){
				currentScene = 3;
				clearShips();
				clearTerrain();
				setScene("spider_nebula");
				// The camera moves up one row for scene 3, keeping its column.
				camera.setMapGridLocation(new GridPoint(camera.getGridPoint().getX(), camera.getGridPoint().getY() - 1));
				spawnScene3Terrain();
				spawnScene3Ships();
			}
		}
		
		
		
		//Scene3 Line Up and Fire
		if (currentScene == 3 && !Scene3ShotsFired){
			if (counter % 10 == 0){
				int dx = dice.rollTotal(1, 4) * 10 + 30;
				int dy = dice.rollTotal(1, 4) * 10 + 30;
				// Same explosion rhythm as scene 1, now placed on ship4, the drifting cruiser
				// spawned by spawnScene3Ships.
				BasicEntity shot = new BasicEntity("cannon_shot_explosion_1", map, ship4.getGridPoint(), new Point(dx, dy), gameContext);
				map.addEntityToGrid(shot);
			}
			if (counter % 10 == 5){
				int dx = dice.rollTotal(1, 4) * 10 + 30;
				int dy = dice.rollTotal(1, 4) * 10 + 30;
				BasicEntity shot = new BasicEntity("cannon_shot_explosion_2", map, ship4.getGridPoint(), new Point(dx, dy), gameContext);
				map.addEntityToGrid(shot);
			}
			// When the cruiser crosses below column mapBuffer+7 the return volley fires once, and
			// eventWaitTimer restarts to delay the kill.
			if (ship4 != null && ship4.getGridX() < mapBuffer + 7){
				Scene3ShotsFired = true;
				spawnPraughtBullets();
				eventWaitTimer.storeTime(map.getGameTicks());
			}
		}
		
		
		//Scene3 Cruiser Kill
		if (currentScene == 3 && Scene3ShotsFired && !cruiserDead){
			// The cruiser dies only once more than 1000 ticks have passed and it is still left of
			// column mapBuffer+7. If either check fails, the test runs again on the next call.
			if (eventWaitTimer.getElapsed(map.getGameTicks()) > 1000){
				if (ship4.getGridX() < mapBuffer + 7){
					ship4.actionDeath();
					cruiserDead = true;
				}
			}
		}
		
		//Scene3 Ships Fly By
		if (currentScene == 3 && cruiserDead && !leoFlyby){
			// Latches before setting velocity, so the three line ships are launched exactly once.
			leoFlyby = true;
			ship1.setVelocity(3.2f);
			ship2.setVelocity(3.2f);
			ship3.setVelocity(3.2f);
		}
		
		//Scene 3 go to Scene4
		if (currentScene == 3 && leoFlyby){
			// Ship2 is the line ship at the middle start column; its crossing above row
			// mapBuffer+1 triggers scene 4, and the timer restart becomes the zero point for the
			// parade.
			if (ship2.getGridY() < mapBuffer + 1){
				currentScene = 4;
				clearShips();
				clearTerrain();
				setScene("purple_gardens");
				spawnScene4Terrain();
				spawnScene4Ships();
				eventWaitTimer.storeTime(map.getGameTicks());
			}
		}
		
		
		
		
		
		//Scene4 Parade Loop
		if (currentScene == 4){
			// Launch times are staggered from the scene-4 timer restart: ship1 after 500 ticks,
			// the player after 5000, then ships 2, 3 and 4 after 10000, 15000 and 19000. Each flag
			// makes its launch happen once.
			if (!ship1Started && eventWaitTimer.getElapsed(map.getGameTicks()) > 500){
				ship1Started = true;
				ship1.setVelocity(1.0f);
			}
			if (!playerStarted && eventWaitTimer.getElapsed(map.getGameTicks()) > 5000){
				playerStarted = true;
				player.setVelocity(1.0f);
			}
			if (!ship2Started && eventWaitTimer.getElapsed(map.getGameTicks()) > 10000){
				ship2Started = true;
				ship2.setVelocity(1.0f);
			}
			if (!ship3Started && eventWaitTimer.getElapsed(map.getGameTicks()) > 15000){
				ship3Started = true;
				ship3.setVelocity(1.0f);
			}
			if (!ship4Started && eventWaitTimer.getElapsed(map.getGameTicks()) > 19000){
				ship4Started = true;
				ship4.setVelocity(1.0f);
			}
			
			// A negative x heading means the ship has turned back from its +x start. It is then
			// stopped and hidden, which ends its pass across the screen.
			if (ship1.getVelocityHeading().getX() < 0){
				ship1.setVelocity(0.0f);
				ship1.isVisible = false;
			}
			if (ship2.getVelocityHeading().getX() < 0){
				ship2.setVelocity(0.0f);
				ship2.isVisible = false;
			}
			if (ship3.getVelocityHeading().getX() < 0){
				ship3.setVelocity(0.0f);
				ship3.isVisible = false;
			}
			// Ship4 launches last, so its turn marks the end of the parade. The paradeOver latch
			// keeps the timer from restarting on later calls.
			if (!paradeOver){
				if (ship4.getVelocityHeading().getX() < 0){
					ship4.setVelocity(0.0f);
					ship4.isVisible = false;
					paradeOver = true;
					eventWaitTimer.storeTime(map.getGameTicks());
				}
			}
			
			if (player.getVelocityHeading().getX() < 0){
				player.setVelocity(0.0f);
				player.isVisible = false;
			}
			
		}
		
		
		//Scene4 Player Victorious
		if (paradeOver && !playerVictorious){
			// Waits more than 2000 ticks after the parade ends, then latches and restarts
			// eventWaitTimer.
			if (eventWaitTimer.getElapsed(map.getGameTicks()) > 2000){
				playerVictorious = true;
				eventWaitTimer.storeTime(map.getGameTicks());
			}
		}
		if (playerVictorious && !outroWaitTime){
			// The outro does not start until all queued dialogue has been used up.
			if (dialogueList.isEmpty()){
				player.setInvulnerable();
				outroWaitTime = true;
			}
		}
		
		
		// Stores the no-argument timer once; gameOver stays true, so the check below keeps running
		// on every later call.
		if (outroWaitTime && !gameOver){
			gameOver = true;
			waitTimer.storeTime();
		}
		if (gameOver){
			// After more than 1500 time units on waitTimer, the bonus mission is unlocked and
			// chosen as next before the activity is finished.
			if (waitTimer.getElapsed() > 1500){
				unlockMission("bonus_mission_1");
				setNextMission("bonus_mission_1");
				finish();
			}
		}
		
		// Base event handling runs after the scripted logic on every call, including the one where
		// finish() was called.
		super.checkConditionsForEvents(canvas);
	}

	@Override
	public void initializeGame() {
		// Called first so player, map and the other inherited state exist before the allegiance
		// and camera setup below.
		super.initializeGame();
		
		player.setAlliedWithRF();
		player.setAlliedWithVC();
		player.setAlliedWithSV();
		
		// Camera is an entity placed on the grid at mapBuffer+9, mapBuffer+8. Scene-2 leash points
		// and the scene-3 camera shift are all computed from its grid point.
		camera = new BasicEntity("camera", map, new GridPoint(mapBuffer + 9, mapBuffer + 8), new Point(), gameContext);
		map.addEntityToGrid(camera);
		setCameraEntity(camera);
		
		
		
		setScene("deep_space");
		spawnScene1Terrain();
		
		// Cinematic mode is turned on after the first scene's backdrop and terrain are in place.
		enableCinematicMode();
		
	}

	@Override
	public void loadPlayerShip() {
		playershipType = "pr_frigate";
		playerNumHardpoints = 4;
		// Each pass appends a hardpoint and then reads it back at index slot - 1, so the lists
		// stay in step only if playerHardpoints starts empty. The rating is the digits left in the
		// part name: "cannon_2" gives 2, so the cooldown is 2 × 1100 = 2200. A name with no digits
		// falls back to 1.
		for (int slot = 1 ; slot <= 6 ; slot++){
			playerHardpoints.add("cannon_2");
			String part = playerHardpoints.get(slot - 1);
			String rating = part.replaceAll("[\\D]","");
			int value = 1;
			if (!(rating.equals(""))){
				value = Integer.parseInt(rating);
			}
			playerHardpointsRatings.add(value);
			if (part.contains("cannon")){
				playerHardpointsCooldowns.add(value * 1100);
			} else if (part.contains("side_thruster")){
				playerHardpointsCooldowns.add(500);
			} else {
				playerHardpointsCooldowns.add(1000);
			}
		}
		playershipEngine = 2;
	}

	@Override
	public void resetMissionBooleans() {
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches go to the superclass, but false is returned whatever it does, so the event is
		// reported as not handled.
		super.onTouchEvent(event);
		return false;
	}
	
}
