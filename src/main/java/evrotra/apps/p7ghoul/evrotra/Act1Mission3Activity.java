/*
 * Scripts a mission as a chain of one-way flags that are tested in turn on each pass through
 * checkConditionsForEvents. Each stage waits on one condition: an empty dialogue queue, the
 * player's distance from Leo or grid column, the marked objective squares, both boss ships dead,
 * or ticks elapsed on eventWaitTimer. It then spawns or wakes entities, queues dialogue, and
 * switches its own flag off and the next one on. The stages run from the intro, through an escort
 * cinematic, a search with turrets and a harrasser, and a boss cinematic that swaps in a second
 * Leo, to the fight, the closing lines and the unlocks.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

public class Act1Mission3Activity extends GameCore{

	//EVENTS
	//TRIGGER EVENTS
	private boolean introDialogue = true;
	private boolean introCinematic = false;
	private boolean introCinematicStarted = false;
	private boolean searchingForGraveyard = false;
	private boolean harrasserAIActive = false;
	private boolean leoAIActiveBUTStationary = false;
	private boolean bossCinematicStarted = false;
	private boolean bossCinematicEnded = false;
	
	//COMPLETION EVENTS
	private int pros_dead = 0;
	private boolean leoEnabled2 = false;
	private boolean lastDialogue = false;
	private boolean outroWaitTime = false;
	private boolean gameOver = false;
	
	//NPCs
	private Timer waitTimer = new Timer();
	private BasicEntity leo;
	private BasicEntity leo2;
	private BasicEntity turret1;
	private BasicEntity turret2;
	private BasicEntity turret3;
	private BasicEntity harrasser;
	
	//BOSSES
	private BasicEntity prospector1;
	private BasicEntity prospector2;
	
	
	
	//DIALOGUES
	private void dialogue_BossStart(){
		Dialogue dialogue;

		dialogue = new Dialogue(map, gameContext, "portrait_navigator",
				"First Captain Praught, we can't take those on our own...");
		dialogueList.add(dialogue);
	
		dialogue = new Dialogue(map, gameContext, "portrait_leo_carina",
				"I guess you do need my help, mighty First Captain.");
		dialogueList.add(dialogue);
	}
	
	private void dialogue_Intro(){
		Dialogue dialogue;

		dialogue = new Dialogue(map, gameContext, "portrait_navigator",
				"Lady Praught-Rickens has nearly finished translating an ancient copy of The Lost Stars.");
		dialogueList.add(dialogue);
		
		dialogue = new Dialogue(map, gameContext, "portrait_navigator",
				"She claims a great battle took place near an ancient city in this sector.");
		dialogueList.add(dialogue);
		
		dialogue = new Dialogue(map, gameContext, "portrait_william_praught",
				"These ruins may have seen the Leviathans, maybe even the great king Samivid? Amazing!");
		dialogueList.add(dialogue);
	}
	
	private void dialogue_Last(){
		Dialogue dialogue;

		dialogue = new Dialogue(map, gameContext, "portrait_navigator",
				"Look at those ruins...");
		dialogueList.add(dialogue);

		dialogue = new Dialogue(map, gameContext, "portrait_leo_carina",
				"They look thousands of years old.");
		dialogueList.add(dialogue);
		
		dialogue = new Dialogue(map, gameContext, "portrait_leo_carina",
				"These are the ruins Lady Summer told us of...");
		dialogueList.add(dialogue);
		
		dialogue = new Dialogue(map, gameContext, "portrait_leo_carina",
				"The graveyard must be just beyond.");
		dialogueList.add(dialogue);
		
		dialogue = new Dialogue(map, gameContext, "portrait_william_praught",
				"Stand back Carina, I'll check this out.");
		dialogueList.add(dialogue);
		
		dialogue = new Dialogue(map, gameContext, "portrait_navigator",
				"Sir, are you sure about this?");
		dialogueList.add(dialogue);
		
		dialogue = new Dialogue(map, gameContext, "portrait_william_praught",
				"I will NOT let Carina take the lead here!");
		dialogueList.add(dialogue);
	}
	
	private void dialogue_Leo_Intro(){
		Dialogue dialogue;
		
		dialogue = new Dialogue(map, gameContext, "portrait_navigator",
				"Second Captain Leo Carina is opening communications with us.");
		dialogueList.add(dialogue);
		
		dialogue = new Dialogue(map, gameContext, "portrait_leo_carina",
				"Praught.");
		dialogueList.add(dialogue);
		
		dialogue = new Dialogue(map, gameContext, "portrait_william_praught",
				"That's First Captain Praught to you.");
		dialogueList.add(dialogue);
		
		dialogue = new Dialogue(map, gameContext, "portrait_leo_carina",
				"Haha, yes boy. The only thing bigger than you is your ego, First Captain.");
		dialogueList.add(dialogue);
		
		dialogue = new Dialogue(map, gameContext, "portrait_william_praught",
				"No one sings your songs at the way stations anymore, old man. They want a new hero.");
		dialogueList.add(dialogue);
		
		dialogue = new Dialogue(map, gameContext, "portrait_leo_carina",
				"You? Heh.");
		dialogueList.add(dialogue);
	
		dialogue = new Dialogue(map, gameContext, "portrait_william_praught",
				"Just stay out of my way, Second Captain.");
		dialogueList.add(dialogue);
	}
	
	//SUPPORT FUNCTIONS
	private void toggleObjectiveLocation(boolean togg){
		map.getGridSquare(mapBuffer + 22, mapBuffer + 6).setObjectiveLocation(togg);
		map.getGridSquare(mapBuffer + 23, mapBuffer + 6).setObjectiveLocation(togg);
		map.getGridSquare(mapBuffer + 22, mapBuffer + 7).setObjectiveLocation(togg);
		map.getGridSquare(mapBuffer + 23, mapBuffer + 7).setObjectiveLocation(togg);
	}
	
	

	@Override
	public void checkConditionsForEvents(Canvas canvas){	
		if(introDialogue){
			introDialogue = false;
			introCinematic = true;		
			dialogue_Intro();
			// Objective text stays blank during the intro; initializeGame has already hidden the
			// banner.
			currentObjective = "";
		}
		if(introCinematic){
			// The escort cinematic waits until every intro line has been taken off dialogueList.
			if(dialogueList.isEmpty()){
				introCinematic = false;
				introCinematicStarted = true;
				
				Heading hdg = new Heading(0.0f, 1.0f);

				leo = new BasicEntity("leo_carina", map,
						new GridPoint(mapBuffer + 6, mapBuffer + 0), new Point(), gameContext);
				leo.setWeaponLoadout("cannon", 3);
				leo.setHeading(new Heading(hdg));
				leo.setTargetHeading(new Heading(-1.1f, 2.0f));
				leo.toggleThrust(true);
				leo.disableAI();
				leo.setInvulnerable();
				map.addEntityToGrid(leo);
				
				// Turrets and the harrasser are placed now but with AI off, so nothing attacks
				// until the player catches up with Leo. The turrets also get a 16000 firing
				// cooldown.
				turret2 = new BasicEntity("vc_turret_cannon_l", map, 
						new GridPoint(mapBuffer + 20, mapBuffer + 6), new Point(), this.gameContext);
				turret2.setWeaponLoadout("cannon", 1);
				turret2.disableAI();
				turret2.setFiringCooldownBig(16000);
				map.addEntityToGrid(turret2);
				
				turret3 = new BasicEntity("vc_turret_buckshot_l", map, 
						new GridPoint(mapBuffer + 13, mapBuffer + 3), new Point(), this.gameContext);
				turret3.setWeaponLoadout("buckshot", 1);
				turret3.disableAI();
				turret3.setFiringCooldownBig(16000);
				map.addEntityToGrid(turret3);
				
				harrasser = new BasicEntity("vc_harrasser", map,
						new GridPoint(mapBuffer + 17, mapBuffer + 6), new Point(), gameContext);
				harrasser.setWeaponLoadout("buckshot", 1);
				harrasser.disableAI();
				map.addEntityToGrid(harrasser);
				
				enableCinematicMode();
			}
		}
		// Only reachable after the escort spawn, so leo is non-null here.
		if(introCinematicStarted && !searchingForGraveyard){
			Point playPos = player.getRelativePosition();
			Point leoPos = leo.getRelativePosition();
			// Straight-line distance between relative positions. For example, player at (130, 90)
			// and Leo at (30, 0) gives sqrt(100² + 90²) ≈ 134.5, which is under 150, so the search
			// stage starts.
			float dist = (float)Math.sqrt((playPos.x - leoPos.x)*(playPos.x - leoPos.x)+
					(playPos.y - leoPos.y)*(playPos.y - leoPos.y));
			if(dist < 150.0f){
				introCinematicStarted = false;
				searchingForGraveyard = true;
				// Leo halts and turns toward (4, -1) while his intro lines play, and the two
				// turrets wake at the same time.
				leo.setVelocity(0.0f);
				leo.toggleThrust(false);
				disableCinematicMode();
				
				leo.setTargetHeading(new Heading(4.0f, -1.0f));
				dialogue_Leo_Intro();
				
				turret2.enableAI();
				turret3.enableAI();
				
				show_objective = true;
				currentObjective = "LOCATE THE GRAVEYARD";
				
				this.toggleObjectiveLocation(true);
			}
		}
		if(!harrasserAIActive){
			// harrasser is only created when the escort cinematic starts, so the null check keeps
			// this stage from running during the intro. Crossing column 8 past mapBuffer wakes the
			// harrasser, leashes it to the player, and flags Leo for AI without movement.
			if((harrasser != null) && (player.getGridX() > (mapBuffer + 8))){
				harrasserAIActive = true;
				leoAIActiveBUTStationary = true;
				harrasser.enableAI();
				harrasser.setLeashingShortRange(player);
			}
		}
		
		// Tested on every call while the flag is set, so Leo's AI is switched on again whenever it
		// is found inactive, always with movement off.
		if(leoAIActiveBUTStationary && !leo.getAIactive()){
			leo.enableAI();
			leo.toggleCanMove(false);
		}
		
		// Needs the harrasser stage to have begun, so standing on the objective squares does
		// nothing before then.
		if(leoAIActiveBUTStationary && checkLocationForObjective()){
			this.toggleObjectiveLocation(false);
			
			// Both prospectors come in from column 34 heading left, strongly leashed to points at
			// columns 28 and 30. Their AI stays off until the cinematic ends.
			prospector1 = new BasicEntity("vc_prospector", map, 
					new GridPoint(mapBuffer + 34, mapBuffer + 4), new Point(), gameContext);
			prospector1.setWeaponLoadout("cannon", 2);
			prospector1.setHeading(new Heading(-1.0f, 0.0f));
			prospector1.setTargetHeading(new Heading(-1.1f, 0.1f));
			prospector1.toggleThrust(true);
			prospector1.setLeashingShortRange(new GridPoint(mapBuffer + 28, mapBuffer + 5));
			prospector1.toggleStrongLeash(true);
			prospector1.disableAI();
			map.addEntityToGrid(prospector1);
			prospector1.updateFrame();
			
			prospector2 = new BasicEntity("vc_prospector", map, 
					new GridPoint(mapBuffer + 34, mapBuffer + 7), new Point(), gameContext);
			prospector2.setWeaponLoadout("cannon", 2);
			prospector2.setHeading(new Heading(-1.0f, 0.0f));
			prospector2.setTargetHeading(new Heading(-1.1f, 0.1f));
			prospector2.toggleThrust(true);
			prospector2.setLeashingShortRange(new GridPoint(mapBuffer + 30, mapBuffer + 6));
			prospector2.toggleStrongLeash(true);
			prospector2.disableAI();
			map.addEntityToGrid(prospector2);
			prospector2.updateFrame();
			
			// Camera follows the first prospector during the cinematic and goes back to the player
			// after 3200 ticks.
			setCameraEntity(prospector1);
						
			// The escorting Leo is killed and a second Leo is placed at column 19 facing right,
			// invulnerable and without AI. All later stages use leo2.
			leo.actionKill();
			leo2 = new BasicEntity("leo_carina", map, 
					new GridPoint(mapBuffer + 19, mapBuffer + 6), new Point(0,40), gameContext);
			leo2.setWeaponLoadout("cannon", 3);
			leo2.setAllHeadings(new Heading(1.0f, 0.0f));
			leo2.disableAI();		
			leo2.setInvulnerable();
			map.addEntityToGrid(leo2);
			
			bossCinematicStarted = true;
			// Starts the 3200-tick cinematic wait. The same eventWaitTimer is restamped at each
			// later timed stage, so only one wait is measured at a time.
			eventWaitTimer.storeTime(map.getGameTicks());
			
			enableCinematicMode();
			
		}
		
		if((prospector1 != null) && (prospector2 != null)){
			// Recounted from zero on each call rather than accumulated, so each dead ship counts
			// once. For example, one dead gives "DESTROY THE SURVEY SHIPS (1/2)".
			pros_dead = 0;
			if(prospector1.getIsDead()){
				pros_dead += 1;
			}
			if(prospector2.getIsDead()){
				pros_dead += 1;
			}
			currentObjective = "DESTROY THE SURVEY SHIPS (" + pros_dead + "/2)";
		}
		
		if(bossCinematicStarted && (eventWaitTimer.getElapsed(map.getGameTicks()) > 3200L)){
			bossCinematicStarted = false;
			bossCinematicEnded = true;

			dialogue_BossStart();
			
			disableCinematicMode();				
			
			setCameraEntity(player);
			// leo2 follows the player within a strong leash distance of 500. Its AI waits another
			// 2000 ticks, counted from the restamp below.
			leo2.toggleCanMove(true);
			leo2.toggleThrust(true);
			leo2.setLeashingShortRange(player);
			leo2.setStrongLeashDistance(500);
			leo2.toggleStrongLeash(true);
			
			prospector1.enableAI();
			prospector2.enableAI();
			// Registering both prospectors as bosses turns on their health bars.
			bossEntity1 = prospector1;
			show_boss1_health = true;
			bossEntity2 = prospector2;
			show_boss2_health = true;
			
			eventWaitTimer.storeTime(map.getGameTicks());
		}
		if(!leoEnabled2 && bossCinematicEnded){
			if(eventWaitTimer.getElapsed(map.getGameTicks()) > 2000L){
				leo2.enableAI();
				leoEnabled2 = true;
			}
		}
		if(!lastDialogue){
			// Once both ships are dead the player becomes invulnerable, and the closing lines
			// start 2000 ticks later.
			if(pros_dead == 2){
				lastDialogue = true;
				player.setInvulnerable();
				eventWaitTimer.storeTime(map.getGameTicks());
			}
		}
		if(lastDialogue && !playerVictorious){
			if(eventWaitTimer.getElapsed(map.getGameTicks()) > 2000L){
				playerVictorious = true;
				show_objective = false;
				
				dialogue_Last();
			}
		}
		
		if(playerVictorious && !outroWaitTime){
			// The outro waits until the closing lines have all been consumed.
			if(dialogueList.isEmpty()){
				outroWaitTime = true;
			}
		}
		
		if(outroWaitTime && !gameOver){
			gameOver = true;
			// Stamped only once, because gameOver is set in the same step. The unlock step fires
			// 1500 ticks later.
			eventWaitTimer.storeTime(map.getGameTicks());
			//Check towards achievements
			checkAchievements();
		}
		
		if(gameOver){
			if(eventWaitTimer.getElapsed(map.getGameTicks()) > 1500L){
				//Unlock mission
				unlockMission("act1_mission4");
				setNextMission("act1_mission4");
				
				//Check to see if the weapon was already unlocked
				boolean unlock_cannon = false;
				// The hardpoint flag is read before unlockHardpoint, so Cannon II is announced
				// only on the first clear. On later clears the splash text is empty.
				SharedPreferences settings = this.getSharedPreferences("hardpoints", 0);
				unlock_cannon = settings.getBoolean("cannon_2", false);
				unlockHardpoint("cannon_2");
				//If it is new, show it in the victory splash
				if(!unlock_cannon){
					this.victorySplash("NEW WEAPON UNLOCKED! \n\nCANNON II");
				}else{
					this.victorySplash("");
				}
				
				this.finish();
			} 
		}
		
		
		
		super.checkConditionsForEvents(canvas);
	}
	
	/**
	 * Hides the objective banner after base setup; it stays hidden until the search stage shows
	 * it.
	 */
	public void initializeGame(){
		super.initializeGame();
		show_objective = false;
	}
	
	/**
	 * Passes the event to GameCore and reports it as not consumed.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		return false;
	}
	
	/**
	 * Restores each flag and the kill count to their declared starting values. This includes the
	 * inherited playerVictorious, which this mission sets when the closing lines are queued.
	 */
	public void resetMissionBooleans() {
		introDialogue = true;
		introCinematic = false;
		introCinematicStarted = false;
		searchingForGraveyard = false;
		harrasserAIActive = false;
		leoAIActiveBUTStationary = false;
		bossCinematicStarted = false;
		bossCinematicEnded = false;
		pros_dead = 0;
		leoEnabled2 = false;
		lastDialogue = false;
		outroWaitTime = false;
		playerVictorious = false;
		gameOver = false;
	}

}
