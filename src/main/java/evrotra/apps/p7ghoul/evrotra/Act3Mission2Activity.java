/*
 * A scripted mission runs on GameCore, driven by checkConditionsForEvents, which is called once
 * per frame and moves through a chain of one-way boolean flags. The first call queues the intro
 * dialogue and spawns three savage ships. Once fewer than three player targets remain, it queues
 * the captain's offer and a second wave on the far side from the player. Clearing all enemies
 * starts waitTimer, then queues the closing dialogue and sets victory; when that dialogue drains,
 * it stores the scavenger achievement, unlocks the next mission and the ship, and finishes the
 * activity.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

public class Act3Mission2Activity extends GameCore {
	
	//---MISSION BOOLEANS---
	private boolean introDialogue= true;
	/**
	 * Gates the offer and end-of-mission checks so they only run after the first wave has been
	 * placed on the grid.
	 */
	private boolean savagesSpawned= false;
	/**
	 * Latched once so the offer and second wave fire a single time; the end condition also
	 * requires it, so the mission can't finish before the second wave exists.
	 */
	private boolean offerMade= false;
	private boolean lastDialogue= false;
	/**
	 * Set once victory is declared and dialogueList has emptied; it arms the one-time achievement
	 * and unlock block.
	 */
	private boolean outroWaitTime = false;
	/**
	 * Makes the achievement block run once and marks that eventWaitTimer holds the outro start
	 * tick.
	 */
	private boolean gameOver = false;
		
	/**
	 * Measures the pause between the last enemy dying and the closing dialogue being queued.
	 */
	private Timer waitTimer = new Timer();
	
	
	//---DIALOGUE---	
	private void dialogue_Intro(){
		// Appends twelve entries to dialogueList in this sequence, each pairing a portrait key
		// with a line of text.
		Dialogue firstDialogue = new Dialogue(map, gameContext, "portrait_navigator", "We are close enough to observe the planet.");
		dialogueList.add(firstDialogue);
		
		Dialogue secondDialogue = new Dialogue(map, gameContext, "portrait_william_praught", "What can you see?");
		dialogueList.add(secondDialogue);
		
		Dialogue thirdDialogue = new Dialogue(map, gameContext, "portrait_navigator", "Cape dust...");
		dialogueList.add(thirdDialogue);

		Dialogue fourthDialogue = new Dialogue(map, gameContext, "portrait_navigator", "Nothing, it's a blackened mess. Scooner Ravine, same.");
		dialogueList.add(fourthDialogue);
		
		Dialogue fifthDialogue = new Dialogue(map, gameContext, "portrait_navigator", "Fort Loan, looks destroyed. Nothing sir, there's nothing left. I grew up in Schooner Ravine.");
		dialogueList.add(fifthDialogue);
		
		Dialogue sixthDialogue = new Dialogue(map, gameContext, "portrait_navigator", "Damn them!");
		dialogueList.add(sixthDialogue);
		
		Dialogue seventhDialogue = new Dialogue(map, gameContext, "portrait_william_praught", "What about Calligulan Metropolitan?");
		dialogueList.add(seventhDialogue);
		
		Dialogue eighthDialogue = new Dialogue(map, gameContext, "portrait_navigator", "It's just a crater, there is nothing left!");
		dialogueList.add(eighthDialogue);
		
		Dialogue ninthDialogue = new Dialogue(map, gameContext, "portrait_william_praught", "My cousin... those millions of people...");
		dialogueList.add(ninthDialogue);
		
		Dialogue tenthDialogue = new Dialogue(map, gameContext, "portrait_navigator", "I'm sorry William, I-");
		dialogueList.add(tenthDialogue);
		
		Dialogue eleventhDialogue = new Dialogue(map, gameContext, "portrait_navigator", "Sir! There are incoming ships, Savages!");
		dialogueList.add(eleventhDialogue);
		
		Dialogue twelfthDialogue = new Dialogue(map, gameContext, "portrait_william_praught", "We have to get out of here. Tolstoy and Elder Praught must be told what happened here.");
		dialogueList.add(twelfthDialogue);
	}
		
	
	//--DIALOGUE---
	private void dialogue_Last(){
		// Queued only after playerVictorious is set; the outro step waits until these two entries
		// and any earlier ones have left dialogueList.
		Dialogue firstDialogue = new Dialogue(map, gameContext, "portrait_navigator", "We have to get back, and warn Tolstoy!");
		dialogueList.add(firstDialogue);
		
		Dialogue secondDialogue = new Dialogue(map, gameContext, "portrait_william_praught", "Take us to the Sevone Fortress, we can join up there and fill him in.");
		dialogueList.add(secondDialogue);
		
	}
	
	
	/**
	 * Appends fourteen entries, from Zero to Thirteen, alongside the second wave.
	 */
	private void dialogue_Offer(){
		//---DIALOGUE---
		Dialogue gameStart_Dialogue_Zero = new Dialogue(map, gameContext, "portrait_navigator", "Incoming transmission, it's from the savages!");
		dialogueList.add(gameStart_Dialogue_Zero);
		
		Dialogue gameStart_Dialogue_One = new Dialogue(map, gameContext, "portrait_savage_captain", "The emptiness brings fortune. I've been tracking you, and you fight well.");
		dialogueList.add(gameStart_Dialogue_One);
		
		Dialogue gameStart_Dialogue_Two = new Dialogue(map, gameContext, "portrait_william_praught", "What do you want!");
		dialogueList.add(gameStart_Dialogue_Two);
		
		Dialogue gameStart_Dialogue_Three = new Dialogue(map, gameContext, "portrait_savage_captain", "You impress me, and I have an offer.");
		dialogueList.add(gameStart_Dialogue_Three);
		
		Dialogue gameStart_Dialogue_Four = new Dialogue(map, gameContext, "portrait_savage_captain", "You may die now, or you may fight for us.");
		dialogueList.add(gameStart_Dialogue_Four);
		
		Dialogue gameStart_Dialogue_Five = new Dialogue(map, gameContext, "portrait_savage_captain", "I believe you'll find our rule more fruitful than the cold bite of death.");
		dialogueList.add(gameStart_Dialogue_Five);
		
		Dialogue gameStart_Dialogue_Six = new Dialogue(map, gameContext, "portrait_william_praught", "Did you assault this planet?");
		dialogueList.add(gameStart_Dialogue_Six);
		
		Dialogue gameStart_Dialogue_Seven = new Dialogue(map, gameContext, "portrait_savage_captain", "We all did.");
		dialogueList.add(gameStart_Dialogue_Seven);
		
		Dialogue gameStart_Dialogue_Eight = new Dialogue(map, gameContext, "portrait_william_praught", "Then you helped kill my cousin.");
		dialogueList.add(gameStart_Dialogue_Eight);
		
		Dialogue gameStart_Dialogue_Nine = new Dialogue(map, gameContext, "portrait_savage_captain", "That is probably true.");
		dialogueList.add(gameStart_Dialogue_Nine);
		
		Dialogue gameStart_Dialogue_Ten = new Dialogue(map, gameContext, "portrait_william_praught", "Well, I am going to kill you.");
		dialogueList.add(gameStart_Dialogue_Ten);
		
		Dialogue gameStart_Dialogue_Eleven = new Dialogue(map, gameContext, "portrait_william_praught", "I am going to kill your crew.");
		dialogueList.add(gameStart_Dialogue_Eleven);
		
		Dialogue gameStart_Dialogue_Twelve = new Dialogue(map, gameContext, "portrait_william_praught", "And I am going to kill your friends.");
		dialogueList.add(gameStart_Dialogue_Twelve);
		
		Dialogue gameStart_Dialogue_Thirteen = new Dialogue(map, gameContext, "portrait_savage_captain", "Ha ha, I doubt that Captain, but you can try.");
		dialogueList.add(gameStart_Dialogue_Thirteen);
	}
	
	
	//---SPAWN CONTROL---
	
	private void spawnSavages(){
		// The first wave sits at three corners, offset by mapBuffer: seeker at (0,0), stinger at
		// (15,0), scavenger at (0,15).
		spawnSeeker(new GridPoint(mapBuffer + 0, mapBuffer + 0));
		spawnStinger(new GridPoint(mapBuffer + 15, mapBuffer + 0));
		spawnScavenger(new GridPoint(mapBuffer + 0, mapBuffer + 15));
	}
	
	/**
	 * Spawns the second wave in the column away from the player, with rows 0, 8 and 15. For
	 * example, a player at gridX mapBuffer+3 is below mapBuffer+8, so the ships appear at column
	 * mapBuffer+15. A player at mapBuffer+8 or beyond gets them at column mapBuffer+0.
	 */
	private void spawnSavages2(){

		if(player.getGridX() < mapBuffer+8){
			spawnSeeker(new GridPoint(mapBuffer + 15, mapBuffer + 0));
			spawnStinger(new GridPoint(mapBuffer + 15, mapBuffer + 8));
			spawnScavenger(new GridPoint(mapBuffer + 15, mapBuffer + 15));
		}else{	
			spawnSeeker(new GridPoint(mapBuffer + 0, mapBuffer + 0));
			spawnStinger(new GridPoint(mapBuffer + 0, mapBuffer + 8));
			spawnScavenger(new GridPoint(mapBuffer + 0, mapBuffer + 15));
		}
	}
	
	
	/**
	 * Creates a scavenger with one cannon, turns it toward the player's position at spawn time,
	 * and turns thrust on. It is leashed at mid range to the player before being added to the
	 * grid. The seeker and stinger helpers below differ only in their type key.
	 */
	private void spawnScavenger(GridPoint _markerPoint){
		BasicEntity helper = new BasicEntity("sv_scavenger", map, _markerPoint, new Point(), gameContext);
		helper.setWeaponLoadout("cannon", 1);
		helper.setAllHeadings(new Heading(helper.getHeadingToLocation(player.getRelativePosition())));
		helper.toggleThrust(true);
		
		helper.setLeashingMidRange(player);
		map.addEntityToGrid(helper);
		
	}
	
	/**
	 * Same setup as spawnScavenger, using the seeker type key.
	 */
	private void spawnSeeker(GridPoint _markerPoint){
		BasicEntity helper = new BasicEntity("sv_seeker", map, _markerPoint, new Point(), gameContext);
		helper.setWeaponLoadout("cannon", 1);
		helper.setAllHeadings(new Heading(helper.getHeadingToLocation(player.getRelativePosition())));
		helper.toggleThrust(true);
		
		helper.setLeashingMidRange(player);
		map.addEntityToGrid(helper);
		
	}
	
	/**
	 * Same setup as spawnScavenger, using the stinger type key.
	 */
	private void spawnStinger(GridPoint _markerPoint){
		BasicEntity helper = new BasicEntity("sv_stinger", map, _markerPoint, new Point(), gameContext);
		helper.setWeaponLoadout("cannon", 1);
		helper.setAllHeadings(new Heading(helper.getHeadingToLocation(player.getRelativePosition())));
		helper.toggleThrust(true);
		
		helper.setLeashingMidRange(player);
		map.addEntityToGrid(helper);
		
	}
				
	/**
	 * Each block below is guarded by flags so it acts only once per run. The blocks are ordered so
	 * that a flag set in one block can trigger the next block in the same frame, for example
	 * outroWaitTime followed by gameOver.
	 */
	@Override
	//--- DELEGATE BOOLEAN CONDITION ACTIONS TO HELPER FUNCTIONS
	public void checkConditionsForEvents(Canvas canvas){
		// Runs on the first frame only; the objective text and first wave are set up together.
		if(introDialogue){
			introDialogue = false;
			dialogue_Intro();
			
			show_objective= true;
			currentObjective= "DEFEAT THE SAVAGE PATROL";
			spawnSavages();
			savagesSpawned= true;
		}
		
		if(savagesSpawned){
			//spawn an offer after a couple are killed
			if(map.playerTargetsRemaining() < 3 && !offerMade){
				offerMade= true;
				dialogue_Offer();
				spawnSavages2();
			}
		}
		
		
		//end mission condition
		if(!lastDialogue && savagesSpawned){
			// Requires offerMade, so an empty map before the offer can't end the mission.
			if(offerMade && !map.checkForEnemies()){
				lastDialogue = true;
				// Starts the pause that the next block compares against 2000.
				waitTimer.storeTime();
				show_objective= false;
			}
		}
		
		//wait a bit, then finish level
		if(lastDialogue){
			// Checking the inherited playerVictorious flag keeps dialogue_Last from being queued
			// again on later frames.
			if(!playerVictorious){
				if(waitTimer.getElapsed() > 2000L){
					playerVictorious= true;
					show_objective= false;
					dialogue_Last();
				}
			}
		}
		
		if(playerVictorious){
			// Waits until every queued dialogue entry, including the closing lines, has been
			// consumed before making the player invulnerable.
			if(!outroWaitTime && dialogueList.isEmpty()){
				player.setInvulnerable();
				outroWaitTime= true;
			}
		}
		
		if(outroWaitTime && !gameOver){
			gameOver= true;
			eventWaitTimer.storeTime(map.getGameTicks());
			
			//---ACHIEVEMENT CODE---
			checkAchievements();
			
			//STORE ACHIEVEMENTS
			SharedPreferences achievements= getSharedPreferences("achievements", MODE_PRIVATE);
			
			// The achievement key is read with a default of false. Only on the first clear is it
			// written true, with a synchronous commit, and an unlock notice is queued that uses
			// the same key as its portrait.
			Boolean indicator_ship1= achievements.getBoolean("achiev_120_sv_scavenger", false);
			if(!indicator_ship1){
				SharedPreferences.Editor new_achieve= achievements.edit();
				new_achieve.putBoolean("achiev_120_sv_scavenger", true);
				new_achieve.commit();
				
				Dialogue new_achievement= new Dialogue(map, gameContext, "achiev_120_sv_scavenger", "UNLOCKED SCAVENGER");
				dialogueList.add(new_achievement);
			}
		}
		
		// 1000L + 500L gives a threshold of 1500 on the tick-based eventWaitTimer, measured from
		// when gameOver was set.
		if(gameOver && eventWaitTimer.getElapsed(map.getGameTicks()) > 1000L + 500L){ //WAIT a bit.
			String _unlock = "act3_mission3";
			unlockMission(_unlock);
			setNextMission(_unlock);
			
			//---CHECK FOR NEW SHIP UNLOCKS---
			Boolean newShip= false;
			//---UNLOCKS---
			//ENABLE SHIPS
			SharedPreferences ships= getSharedPreferences("ships", MODE_PRIVATE);
			// Read before unlockShip runs, so newShip reflects the state from before this
			// mission's unlock and picks the splash text.
			Boolean ship_one= ships.getBoolean("sv_scavenger", false);
			if(!ship_one){
				newShip= true;
			}
			unlockShip("sv_scavenger");
			
			if(newShip){
				victorySplash("NEW SHIP UNLOCKED!\n\nSCAVENGER");
			}else{
				victorySplash("");
			}
			
			//RETURN TO HANGAR
			finish();
		}
		
		// The base class runs after this frame's mission flags have been updated.
		super.checkConditionsForEvents(canvas);
	}
		
	@Override
	//--Initialize Map, Player, Enemy Starting Grid Points Etc.
	public void initializeGame(){
		super.initializeGame();

		// Sets the player's starting heading along the diagonal (-1, -1).
		player.setAllHeadings(new Heading(-1.0f, -1.0f));
		show_objective = false;
	}	
	
	/**
	 * Passes the event to GameCore but always returns false, whatever the base call returned.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		super.onTouchEvent(e);
		
		return false;
	}
	
	/**
	 * Restores every mission flag, including the inherited playerVictorious, so the sequence
	 * restarts from the intro. waitTimer is left alone because storeTime resets it before each
	 * use.
	 */
	@Override 
	public void resetMissionBooleans(){
		introDialogue= true;
		offerMade= false;
		savagesSpawned= false;
		lastDialogue = false;
		outroWaitTime = false;
		playerVictorious = false;
		gameOver = false;
		
		
	}
}
