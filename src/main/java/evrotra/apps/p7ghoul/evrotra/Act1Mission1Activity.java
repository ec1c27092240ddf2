/*
 * Runs a scripted mission as a chain of one-shot stages inside checkConditionsForEvents, which is
 * called repeatedly and passes control to the base class at the end of each call. The stages are:
 * intro dialogue, then a short wait before a gold objective area is marked. An invulnerable ship
 * then approaches, turns hostile when the player comes close, and is followed by a frigate and
 * then two more ships. Final dialogue and mission completion come last. Each stage sets its own
 * boolean so it runs once, and the next stage tests that boolean, so the stage blocks must keep
 * their order. waitTimer is shared by every timed stage and is restarted with storeTime before
 * each wait of more than 2000.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

public class Act1Mission1Activity extends GameCore {
	
	/**
	 * Null until the cinematic stage creates it; the later checks that dereference it only run
	 * once holoCinematicStarted or fightingHolo has been set in or after that same block.
	 */
	private BasicEntity captainHolo;
	private BasicEntity vermeerFrigate;
	private BasicEntity enemy1;
	private BasicEntity enemy2;

	/**
	 * Stage flags in the order the mission sets them; only introDialogue starts true.
	 */
	private boolean introDialogue = true;
	private boolean investigatingAsteroids = false;
	private boolean holoCinematic = false;
	private boolean holoCinematicStarted = false;
	private boolean fightingHolo = false;
	private boolean moreShipsDialogue = false;
	private boolean fightingMoreShips = false;
	private boolean foundGraveyardDialogue = false;
	private boolean fightingLastShips = false;
	private boolean lastDialogue = false;
	private boolean outroWaitTime = false;
	private boolean gameOver = false;
	
	/**
	 * Restarted by storeTime before the frigate, reinforcement and final-dialogue waits; the first
	 * wait, before the asteroid objective, has no storeTime before it and measures from the
	 * timer's construction state.
	 */
	private Timer waitTimer = new Timer();
	
	/**
	 * Keeps the objective panel hidden until the asteroid-investigation stage turns it on.
	 */
	public void initializeGame(){
		super.initializeGame();
		show_objective = false;
	}
	
	/**
	 * Appends the confrontation lines to dialogueList in the order they are added; it is queued at
	 * the moment the fight with the ship starts.
	 */
	private void dialogue_Captain_Holo(){
		Dialogue portrait1 = new Dialogue(map, gameContext, "portrait_navigator", "First Captain, I am detecting a Vermeer ship, they are preparing to fire on us!");
		dialogueList.add(portrait1);
		Dialogue portrait2 = new Dialogue(map, gameContext, "portrait_william_praught", "What? The Vermeer are our partners. Open communications!");
		dialogueList.add(portrait2);
		Dialogue portrait3 = new Dialogue(map, gameContext, "portrait_vermeer_captain_holo", "Heh, the Praught brat. I'll be happy to tear you apart.");
		dialogueList.add(portrait3);
		Dialogue portrait4 = new Dialogue(map, gameContext, "portrait_william_praught", "This is unacceptable, we have an agreement!");
		dialogueList.add(portrait4);
		Dialogue portrait5 = new Dialogue(map, gameContext, "portrait_vermeer_captain_holo", "The graveyard belongs to the Vermeer, and the pleasure of killing you belongs to me.");
		dialogueList.add(portrait5);
	}
	
	private void dialogue_Found_Graveyard(){
		Dialogue portrait0 = new Dialogue(map, gameContext, "portrait_william_praught", "Hah! I did it!");
		dialogueList.add(portrait0);
		Dialogue portrait1 = new Dialogue(map, gameContext, "portrait_liason_bin", "Well, it would seem we are near the graveyard, however-");
		dialogueList.add(portrait1);
		Dialogue portrait2 = new Dialogue(map, gameContext, "portrait_navigator", "There are two more Vermeer ships approaching.");
		dialogueList.add(portrait2);
		Dialogue portrait3 = new Dialogue(map, gameContext, "portrait_william_praught", "This is a good start to my legend. Move to engage!");
		dialogueList.add(portrait3);
		Dialogue portrait4 = new Dialogue(map, gameContext, "portrait_navigator", "Sir, shouldn't we retreat and get help?");
		dialogueList.add(portrait4);
		Dialogue portrait5 = new Dialogue(map, gameContext, "portrait_william_praught", "Nonsense, I'll take the graveyard myself.");
		dialogueList.add(portrait5);
	}
	
	private void dialogue_Intro(){
		Dialogue portrait1 = new Dialogue(map, gameContext, "portrait_navigator", "Sir, arriving at our destination now. Our ships looking for the graveyard have gone missing here.");
		dialogueList.add(portrait1);
		Dialogue portrait2 = new Dialogue(map, gameContext, "portrait_william_praught", "Don't worry, I'm on the job now. We'll find that graveyard in no time.");
		dialogueList.add(portrait2);
		Dialogue portrait3 = new Dialogue(map, gameContext, "portrait_liason_bin", "Reporting on deck. Be advised that I will report every detail of your operation to Elder Praught.");
		dialogueList.add(portrait3);
		Dialogue portrait4 = new Dialogue(map, gameContext, "portrait_liason_bin", "This is a sensitive time and he is most concerned with your mission.");
		dialogueList.add(portrait4);
		Dialogue portrait5 = new Dialogue(map, gameContext, "portrait_william_praught", "Spare me Bin, I'll do my job, and you do yours.");
		dialogueList.add(portrait5);
		Dialogue portrait6 = new Dialogue(map, gameContext, "portrait_navigator", "First Captain, I have detected an unidentified mass near here. I've updated the charts.");
		dialogueList.add(portrait6);
	}
	
	private void dialogue_Last(){
		Dialogue portrait1 = new Dialogue(map, gameContext, "portrait_navigator", "The sensors are clear.");
		dialogueList.add(portrait1);
		Dialogue portrait2 = new Dialogue(map, gameContext, "portrait_william_praught", "Navigator, get me Consigliere Tolstoy in Fleet Central Planning.");
		dialogueList.add(portrait2);
		Dialogue portrait3 = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "Tolstoy here. How can I help?");
		dialogueList.add(portrait3);
		Dialogue portrait4 = new Dialogue(map, gameContext, "portrait_william_praught", "Tolstoy, I checked out the fringe drifts near the Spider Nebula."
														+ " I was attacked by Vermeer ships.");
		dialogueList.add(portrait4);
		Dialogue portrait5 = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "What! We have dozens of contracts with them! Are you okay?");
		dialogueList.add(portrait5);
		Dialogue portrait6 = new Dialogue(map, gameContext, "portrait_william_praught", "Yes, I defeated them singlehandedly.");
		dialogueList.add(portrait6);
		Dialogue portrait7 = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "Really? You are alone there? The Vermeer are dangerous.");
		dialogueList.add(portrait7);
		Dialogue portrait8 = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "I'm sending Second Captain Leo Carina to help you out.");
		dialogueList.add(portrait8);
		Dialogue portrait9 = new Dialogue(map, gameContext, "portrait_william_praught", "I don't need any help from that bitter has-been.");
		dialogueList.add(portrait9);
		Dialogue portrait10 = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "Don't be rash, your uncle left us in charge and I highly advise against unnecessary risks.");
		dialogueList.add(portrait10);
		Dialogue portrait11 = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "Besides, Carina is marrying your cousin. He'll be family soon.");
		dialogueList.add(portrait11);
		Dialogue portrait12 = new Dialogue(map, gameContext, "portrait_william_praught", "Don't remind me.");
		dialogueList.add(portrait12);
	}
	
	private void dialogue_More_Ships(){
		Dialogue portrait1 = new Dialogue(map, gameContext, "portrait_navigator", "Another enemy ship incoming, it's a Vermeer Frigate!");
		dialogueList.add(portrait1);
		Dialogue portrait2 = new Dialogue(map, gameContext, "portrait_william_praught", "A Frigate this far out? Damn!");
		dialogueList.add(portrait2);
	}
	
	/**
	 * Sets or clears the objective mark on a 3x3 block of squares: columns 13 to 15 and rows 2 to
	 * 4, each offset by mapBuffer; calling with false removes exactly the squares that true
	 * marked.
	 */
	private void toggleObjectiveLocation(boolean toggle){
		map.getGridSquare(13+mapBuffer, 3+mapBuffer).setObjectiveLocation(toggle);
		map.getGridSquare(14+mapBuffer, 3+mapBuffer).setObjectiveLocation(toggle);
		map.getGridSquare(15+mapBuffer, 3+mapBuffer).setObjectiveLocation(toggle);
		
		map.getGridSquare(13+mapBuffer, 4+mapBuffer).setObjectiveLocation(toggle);
		map.getGridSquare(14+mapBuffer, 4+mapBuffer).setObjectiveLocation(toggle);
		map.getGridSquare(15+mapBuffer, 4+mapBuffer).setObjectiveLocation(toggle);
		
		map.getGridSquare(13+mapBuffer, 2+mapBuffer).setObjectiveLocation(toggle);
		map.getGridSquare(14+mapBuffer, 2+mapBuffer).setObjectiveLocation(toggle);
		map.getGridSquare(15+mapBuffer, 2+mapBuffer).setObjectiveLocation(toggle);
	}
	
	/**
	 * Delegates all touch handling to the base class and always reports the event as not consumed.
	 */
	public boolean onTouchEvent(MotionEvent event){
		super.onTouchEvent(event);
		return false;
	}
	
	/**
	 * Each if-block below is one stage guarded by its own flags; several stages can fire in the
	 * same call when their conditions are already met.
	 */
	public void checkConditionsForEvents(Canvas canvas){
		
		// Clearing the flag first makes this block run on the first call only; it queues the intro
		// and makes the map button animate until the player presses it.
		if(introDialogue){
			introDialogue = false;
			dialogue_Intro();
			currentObjective = "AREAS OF INTEREST APPEAR AS GOLD ON THE MAP";
			mapButton.setIsAnimated(true);
		}
		
		//turn off map button animation
		if(mapButtonPressed){
			mapButton.setIsAnimated(false);
		}
		
		//once dialogue is done and the wait time is up, set objective to investigate asteroids
		if(!investigatingAsteroids && !introDialogue && !gamePlayPaused && !dialogueShowing && waitTimer.getElapsed() > 2000){
			investigatingAsteroids = true;
			show_objective = true;
			toggleObjectiveLocation(true);
		}
		
		//Player Reached objective location for investigating asteroids, start cinematic sequence
		if(!fightingHolo && checkLocationForObjective() && investigatingAsteroids){
			toggleObjectiveLocation(false);
			holoCinematic = true;
		}
		
		//start cinematic sequence with holo
		if(holoCinematic){
			holoCinematic = false;
			holoCinematicStarted = true;
			
			this.enableCinematicMode();
			Heading referenceHeading = new Heading(-1,0);
			captainHolo = new BasicEntity("vc_harrasser", map, new GridPoint(23+mapBuffer, 3+mapBuffer), new Point(), gameContext);
			captainHolo.setInvulnerable();
			captainHolo.setWeaponLoadout("cannon", 1);
			captainHolo.setMaxHealth(5);
			captainHolo.setHeading(new Heading(referenceHeading));
			captainHolo.setTargetHeading( new Heading(-10, 1) );
			captainHolo.toggleThrust(true);
			captainHolo.disableAI();
			map.addEntityToGrid(captainHolo);
		}
		
		if(holoCinematicStarted && !fightingHolo){
			Point playerPoint = player.getRelativePosition();
			Point holoPoint = captainHolo.getRelativePosition();
			// Euclidean distance between relative positions; for example, dx 180 and dy 200 give
			// about 269 and start the fight, while dx 180 and dy 240 give exactly 300 and do not.
			float distance = (float)Math.sqrt( (playerPoint.x-holoPoint.x) * (playerPoint.x-holoPoint.x) + (playerPoint.y-holoPoint.y) * (playerPoint.y-holoPoint.y));
		
			//if player is near enough to trigger fight with holo
			if(distance < 300){
				// Arms the ship: AI on, vulnerable, and leashed at short range to the player. The
				// cinematic mode entered in the spawn block is left here.
				holoCinematicStarted = false;
				captainHolo.enableAI();
				captainHolo.setVulnerable();
				captainHolo.setLeashingShortRange(player);
		
				fightingHolo = true;
				
				this.disableCinematicMode();
				dialogue_Captain_Holo();
				currentObjective = "DEFEAT THE VERMEER SHIP";
			}
		}
		
		
		//handle capt holo death, start wait timer for more ships to arrive
		if(fightingHolo && !moreShipsDialogue && captainHolo.getIsDead()){
			moreShipsDialogue = true;
			waitTimer.storeTime();
		}
		
		//once wait timer for more ships is up, spawn more ships
		if(moreShipsDialogue && !fightingMoreShips && waitTimer.getElapsed() > 2000){
			fightingMoreShips = true;
			dialogue_More_Ships();
			
			GridPoint spawnPosition = new GridPoint(0,0);
			Heading referenceHeading = new Heading();
			Heading movementHeading = new Heading();
			
			//spawn on the far side of the player, facing toward them
			if(player.getGridX() < mapBuffer+10){
				int maxX = mapBuffer + 22;
				
				int spawnX = Math.min(maxX, player.getGridX()+10);
				spawnPosition = new GridPoint(spawnX, mapBuffer+3);
				referenceHeading = new Heading(-1, 0);
				movementHeading = new Heading (-1, 0);
			}else{
				
				int minX = 0 + mapBuffer + 3;
				int spawnX = Math.max(minX, player.getGridX()-10);
				
				spawnPosition = new GridPoint(spawnX, mapBuffer+3);
				referenceHeading = new Heading(1, 0);
				movementHeading = new Heading (1, 0);
			}
			
			vermeerFrigate = new BasicEntity("vc_guard", map, spawnPosition, new Point(), gameContext);
			vermeerFrigate.setHeading(referenceHeading);
			// The target heading is the spawn facing adjusted by addAngleReturnHeading(1), while
			// the velocity heading stays on the straight approach axis.
			vermeerFrigate.setTargetHeading(referenceHeading.addAngleReturnHeading(1));
			vermeerFrigate.setVelocityHeading(movementHeading);
			vermeerFrigate.setVelocity(1.5f);
			vermeerFrigate.setWeaponLoadout("cannon", 1);
			vermeerFrigate.setMaxHealth(12);
			vermeerFrigate.setLeashingShortRange(player);

			map.addEntityToGrid(vermeerFrigate);
			
			currentObjective = "DEFEAT THE FRIGATE";
		}
		
		//once frigate is dead, start wait timer for dialogue (and sending reinforcements)
		if(fightingMoreShips && vermeerFrigate.getIsDead() && !foundGraveyardDialogue){
			foundGraveyardDialogue = true;
			waitTimer.storeTime();
		}
		
		//once wait timer is up, spawn reinforcements, start fightingLastShips
		if(foundGraveyardDialogue && waitTimer.getElapsed() > 2000 && !fightingLastShips){
			fightingLastShips = true;
			
			GridPoint spawnPosition = new GridPoint(0,0);
			Heading referenceHeading = new Heading();
			Heading movementHeading = new Heading();
			
			//spawn on the far side of the player, facing toward them
			if(player.getGridX() < mapBuffer+10){
				int maxX = mapBuffer + 22;
				int spawnX = Math.min(maxX, player.getGridX()+10);
				spawnPosition = new GridPoint(spawnX, mapBuffer+3);
				referenceHeading = new Heading(-1, 0);
				movementHeading = new Heading (-1, 0);
			}else{
				int minX = 1 + mapBuffer;
				int spawnX = Math.max(minX, player.getGridX()-10);
				spawnPosition = new GridPoint(spawnX, mapBuffer+3);
				referenceHeading = new Heading(1, 0);
				movementHeading = new Heading (1, 0);
			}
			
			enemy1 = new BasicEntity("vc_harrasser", map, spawnPosition, new Point(), gameContext);
			enemy1.setHeading(referenceHeading);
			enemy1.setTargetHeading(referenceHeading.addAngleReturnHeading(1));
			enemy1.setVelocityHeading(movementHeading);
			enemy1.setVelocity(1.5f);
			enemy1.setWeaponLoadout("cannon", 1);
			enemy1.setMaxHealth(4);
			enemy1.setLeashingShortRange(player);
			map.addEntityToGrid(enemy1);
			
			// The second ship uses the first one's column and sits 3 rows further along y, with
			// the same headings and speed.
			GridPoint newPosition = new GridPoint(spawnPosition.getX(), spawnPosition.getY()+3);
			enemy2= new BasicEntity("vc_harrasser", map, newPosition, new Point(), gameContext);
			enemy2.setHeading(referenceHeading);
			enemy2.setTargetHeading(referenceHeading.addAngleReturnHeading(1));
			enemy2.setVelocityHeading(movementHeading);
			enemy2.setVelocity(1.5f);
			enemy2.setWeaponLoadout("cannon", 1);
			enemy2.setMaxHealth(4);
			enemy2.setLeashingShortRange(player);
			map.addEntityToGrid(enemy2);
			
			dialogue_Found_Graveyard();
			
			currentObjective = "DEFEAT THE REMAINING VERMEER FORCES";
		}
		
		//once both ships are dead, hide the objective and start wait timer for last dialogue
		if(fightingLastShips && enemy1.getIsDead() && enemy2.getIsDead() && !lastDialogue){
			lastDialogue = true;
			waitTimer.storeTime();
			show_objective = false;
		}
		
		//once wait time is up, show last dialogue
		if(lastDialogue && !playerVictorious && waitTimer.getElapsed() > 2000){
			playerVictorious = true;
			show_objective = false;
			dialogue_Last();
		}
		
		//wait until last dialogue is finished
		if(playerVictorious && !outroWaitTime && dialogueList.isEmpty()){
			player.setInvulnerable();
			outroWaitTime = true;
		}
		
		//end the mission, start the outro wait timer
		if(outroWaitTime && !gameOver){
			gameOver = true;
			eventWaitTimer.storeTime(map.getGameTicks());
			this.checkAchievements();
		}
		
		//check if alloted wait time is up, then complete level
		if(gameOver && eventWaitTimer.getElapsed(map.getGameTicks()) > 1500){
			// The stored hardpoint flag is read before unlockHardpoint runs, so the new-weapon
			// splash appears only when buckshot_1 was not already stored as true.
			SharedPreferences hardpointInfo = getSharedPreferences("hardpoints", 0);
			boolean buck1 = hardpointInfo.getBoolean("buckshot_1", false);
			
			boolean changedHardpoint = buck1 == false ? true : false;
			
			unlockMission("act1_mission2");
			setNextMission("act1_mission2");
			unlockHardpoint("buckshot_1");
			
			if(changedHardpoint){
				this.victorySplash("NEW WEAPON UNLOCKED! \n\nBUCKSHOT I");
			}else{
				this.victorySplash("");
			}
			
			// After finish, the base-class event check at the end of this method still runs for
			// the current call.
			this.finish();
		}
		
		super.checkConditionsForEvents(canvas);
	}

	/**
	 * Restores every stage flag, including the inherited playerVictorious, so the mission replays
	 * from the intro. Entity fields and waitTimer are left as they are; each stage reassigns its
	 * entity before setting the flag that later reads it.
	 */
	public void resetMissionBooleans(){
		introDialogue = true;
		investigatingAsteroids = false;
		holoCinematic = false;
		holoCinematicStarted = false;
		fightingHolo = false;
		moreShipsDialogue = false;
		fightingMoreShips = false;
		foundGraveyardDialogue = false;
		fightingLastShips = false;
		lastDialogue = false;
		outroWaitTime = false;
		playerVictorious = false;
		gameOver = false;
	}
}
