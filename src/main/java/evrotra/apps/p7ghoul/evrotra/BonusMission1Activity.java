/*
 * Scripts a search-and-fight mission on top of GameCore through one-shot flags that
 * checkConditionsForEvents advances in order before delegating to the base class. The first call
 * queues the intro and, in that same call, shows the objective and marks a row of trigger squares
 * and a small objective block. Entering the trigger clears both, queues the wreck dialogue and
 * spawns five ships. When the map reports no enemies left, waitTimer paces the closing dialogue
 * and a final delay, after which the next bonus mission is unlocked and the activity finishes.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

public class BonusMission1Activity extends GameCore {

	// Special mission booleans.
	private boolean introDialogue = true;
	private boolean investigatingAsteroids = false;
	/**
	 * Must be true before the enemy check can end the fight, so the outro cannot begin before
	 * spawnSavages has run.
	 */
	private boolean savagesSpawned = false;
	private boolean lastDialogue = false;
	private boolean outroWaitTime = false;
	private boolean playerVictorious = false;
	private boolean gameOver = false;
	
	// Timer
	private Timer waitTimer = new Timer();

	/**
     * Sample dialogue for mission intro.
     */
    private void dialogue_Intro() {
    	Dialogue curDialogue;
		
		curDialogue = new Dialogue(map, gameContext, "portrait_navigator", "We are getting close to the Calligulan system, I'm not picking up anything.");
		dialogueList.add(curDialogue);
		
		curDialogue = new Dialogue(map, gameContext, "portrait_william_praught", "Any sign of ships? Transmissions? Signals?");
		dialogueList.add(curDialogue);
		
		curDialogue = new Dialogue(map, gameContext, "portrait_navigator", "Nothing yet First Captain.");
		dialogueList.add(curDialogue);
    }
    
    /**
     * Sample dialogue for After cutscene. 
     */
    private void dialogue_Last() {
    	Dialogue curDialogue;
		
		curDialogue = new Dialogue(map, gameContext, "portrait_william_praught", "We have to check out Calligulan, see what's left.");
		dialogueList.add(curDialogue);
		
		curDialogue = new Dialogue(map, gameContext, "portrait_william_praught", "Find my cousin... I promised Leo I would protect her...");
		dialogueList.add(curDialogue);
		
		curDialogue = new Dialogue(map, gameContext, "portrait_navigator", "First Captain, I keep getting faint signatures.");
		dialogueList.add(curDialogue);
		
		curDialogue = new Dialogue(map, gameContext, "portrait_navigator", "I think there might be more Savages still out there.");
		dialogueList.add(curDialogue);
		
		curDialogue = new Dialogue(map, gameContext, "portrait_william_praught", "We'll proceed with caution.");
		dialogueList.add(curDialogue);
    }
    
    /**
     * Dialogue when the player reaches the wrecks.
     */
    private void dialogue_Wrecks() {
    	// Queues 22 lines at once when the trigger is entered; the closing lines lead straight
    	// into the ships spawned right after this call.
    	Dialogue curDialogue;
		
		curDialogue = new Dialogue(map, gameContext, "portrait_navigator", "Those wrecks, those are from our Calligulan fleet...");
		dialogueList.add(curDialogue);
		
		curDialogue = new Dialogue(map, gameContext, "portrait_navigator", "I'm getting a message, looks like someone might be alive on there.");
		dialogueList.add(curDialogue);
		
		curDialogue = new Dialogue(map, gameContext, "portrait_sam_miko", "Hello? Someone's there?");
		dialogueList.add(curDialogue);
		
		curDialogue = new Dialogue(map, gameContext, "portrait_sam_miko", "There's no hope, just leave me here.");
		dialogueList.add(curDialogue);
		
		curDialogue = new Dialogue(map, gameContext, "portrait_navigator", "Sir, he looks badly wounded, I don't know how he's still breathing.");
		dialogueList.add(curDialogue);
		
		curDialogue = new Dialogue(map, gameContext, "portrait_william_praught", "What happened here? Who attacked you?");
		dialogueList.add(curDialogue);
		
		curDialogue = new Dialogue(map, gameContext, "portrait_william_praught", "How many are still alive on your ship?");
		dialogueList.add(curDialogue);
		
		curDialogue = new Dialogue(map, gameContext, "portrait_sam_miko", "No one else. Everyone is dead. They're everywhere, so much blood...");
		dialogueList.add(curDialogue);
		
		curDialogue = new Dialogue(map, gameContext, "portrait_william_praught", "Hold it together, tell me what happened. We'll get you off of there soon.");
		dialogueList.add(curDialogue);
		
		curDialogue = new Dialogue(map, gameContext, "portrait_sam_miko", "We had to protect Lady Praught-Rickens, we almost got her out...");
		dialogueList.add(curDialogue);
		
		curDialogue = new Dialogue(map, gameContext, "portrait_sam_miko", "Right, I'm Sam Miko. Navigator aboard the Praught-Rickens Battleship Alamak-");
		dialogueList.add(curDialogue);

		curDialogue = new Dialogue(map, gameContext, "portrait_william_praught", "What about Lady Praught-Rickens, where is she?");
		dialogueList.add(curDialogue);
		
		curDialogue = new Dialogue(map, gameContext, "portrait_sam_miko", "I recognize you, you're William Praught.");
		dialogueList.add(curDialogue);
		
		curDialogue = new Dialogue(map, gameContext, "portrait_sam_miko", "I'm... I'm sorry we couldn't get her out.");
		dialogueList.add(curDialogue);
		
		curDialogue = new Dialogue(map, gameContext, "portrait_sam_miko", "The Vermeer killed her. She's gone.");
		dialogueList.add(curDialogue);
		
		curDialogue = new Dialogue(map, gameContext, "portrait_william_praught", "Damn! It was your job... your duty...");
		dialogueList.add(curDialogue);
		
		curDialogue = new Dialogue(map, gameContext, "portrait_navigator", "The Vermeer did this?");
		dialogueList.add(curDialogue);
		
		curDialogue = new Dialogue(map, gameContext, "portrait_sam_miko", "It was the Savages! But the Vermeer destroyed the Lady's ship as it fled.");
		dialogueList.add(curDialogue);
		
		curDialogue = new Dialogue(map, gameContext, "portrait_sam_miko", "There were so many of them, the Savages gave us a choice: surrender or die.");
		dialogueList.add(curDialogue);
		
		curDialogue = new Dialogue(map, gameContext, "portrait_sam_miko", "The Calligulan management chose to fight. The fools.");
		dialogueList.add(curDialogue);

		curDialogue = new Dialogue(map, gameContext, "portrait_navigator", "Captain! Incoming ships!");
		dialogueList.add(curDialogue);
		
		curDialogue = new Dialogue(map, gameContext, "portrait_sam_miko", "They must be back to finish the job...");
		dialogueList.add(curDialogue);
    }
    
    /**
     * Places three seekers and two scavengers at fixed positions offset by mapBuffer.
     */
    private void spawnSavages() {
    	spawnSeeker(new GridPoint(mapBuffer + 4, mapBuffer + 29));
    	spawnSeeker(new GridPoint(mapBuffer + 0, mapBuffer + 23));
    	spawnSeeker(new GridPoint(mapBuffer + 13, mapBuffer + 18));
    	spawnScavenger(new GridPoint(mapBuffer + 0, mapBuffer + 25));
    	spawnScavenger(new GridPoint(mapBuffer + 13, mapBuffer + 29));
	}
	
    // Spawn functions
    private void spawnScavenger(GridPoint start) {
		// The two spawn helpers differ only in the type name. new Point() gives a zero offset, and
		// the heading is aimed at where the player is at spawn time.
		BasicEntity scavenger = new BasicEntity("sv_scavenger", map, start, new Point(), gameContext);
		scavenger.setWeaponLoadout("cannon", 1);
		scavenger.setAllHeadings(new Heading(scavenger.getHeadingToLocation(player.getRelativePosition())));
		scavenger.toggleThrust(true);
		scavenger.setLeashingMidRange(player);
		// The ship is added to the grid last, after its loadout, heading, thrust and leash are
		// set.
		map.addEntityToGrid(scavenger);
	}
	private void spawnSeeker(GridPoint start) {
		BasicEntity seeker = new BasicEntity("sv_seeker", map, start, new Point(), gameContext);
		seeker.setWeaponLoadout("cannon", 1);
		seeker.setAllHeadings(new Heading(seeker.getHeadingToLocation(player.getRelativePosition())));
		seeker.toggleThrust(true);
		seeker.setLeashingMidRange(player);
		map.addEntityToGrid(seeker);
	}
	
	/**
     * Sample special location toggling.
     * @param T_F - boolean whether we want it highlighted or not.
     */
    private void toggleObjectiveLocation(boolean T_F) {
    	// Marks a 4 by 3 block of twelve squares: first coordinate 5 to 8, second coordinate 6 to
    	// 8.
    	for ( int X = 0; X < 4; X++ ) {
			for ( int Y = 0; Y < 3; Y++ ) {
				map.getGridSquare(mapBuffer + 5 + X, mapBuffer + 6 + Y).setObjectiveLocation(T_F);
			}
		}
    }
    
    private void toggleTriggerLocation(boolean T_F) {
    	// The bound is inclusive, so the trigger row covers fourteen squares, first coordinate 0
    	// to 13, at second coordinate 11.
    	for ( int X = 0; X <= 13; X++ ) {
			map.getGridSquare(mapBuffer + X, mapBuffer + 11).setTriggerArea(T_F);
		}
    }
	
	@Override
	public void checkConditionsForEvents(Canvas canvas) {
		// Runs on the first call only; the next block then runs in the same call because
		// introDialogue is already false.
		if ( introDialogue == true ) {
			introDialogue = false;
			dialogue_Intro();
			currentObjective = "SEARCH THE AREA";
		}
		
		if ( investigatingAsteroids == false && introDialogue == false) {
			investigatingAsteroids = true;
			show_objective = true;
			toggleTriggerLocation(true);
			toggleObjectiveLocation(true);
		}
		
		// savagesSpawned is set after spawnSavages, so the enemy check just below runs in this
		// same call with the five ships already on the map.
		if ( playerEnteredTriggerArea() ) {
			toggleTriggerLocation(false);
			toggleObjectiveLocation(false);
			dialogue_Wrecks();
			currentObjective = "DESTROY THE SAVAGE PATROL";
			
			spawnSavages();
			savagesSpawned = true;
		}
		
		// Setting lastDialogue here also stops later calls from restarting waitTimer once the map
		// is empty.
		if ( lastDialogue == false && savagesSpawned == true && !map.checkForEnemies() ) {
			lastDialogue = true;
			waitTimer.storeTime();
			show_objective = false;
		}
		
		if ( lastDialogue == true && playerVictorious == false && waitTimer.getElapsed() > 2000 ) {
			playerVictorious = true;
			show_objective = false;
			dialogue_Last();
		}
		
		// In the call that queues dialogue_Last the list holds five entries, so this stage waits
		// for a later call. The player becomes invulnerable only after the closing lines are gone.
		if ( playerVictorious == true && outroWaitTime == false && dialogueList.isEmpty() ) {
			player.setInvulnerable();
			outroWaitTime = true;
		}

		// Runs in the same call as the stage above; restarting waitTimer makes the 1500 threshold
		// count from the end of the dialogue.
		if ( outroWaitTime == true && gameOver == false ) {
			gameOver = true;
			waitTimer.storeTime();
		}
		
		if ( gameOver == true && waitTimer.getElapsed() > 1500) {
			unlockMission("bonus_mission_2");
			victorySplash("");
			finish();
		}
		
		super.checkConditionsForEvents(canvas);
	} 

	@Override
	public void initializeGame() {
		// The heading below is applied after the base setup, so it takes effect over any heading
		// set there.
		super.initializeGame();
		
		// Initialize remaining misc variables.
		// Set the player facing to the North.
		player.setAllHeadings(new Heading(0.0f, -1.0f));
		show_objective = false;
	}
	

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		
		// The event is passed to GameCore, but this override returns false whatever the base
		// handler returns.
		return false;
	}
	
	@Override
	public void resetMissionBooleans() {
		// The values match the field initializers, so the next event check starts again from the
		// intro.
		introDialogue = true;
		investigatingAsteroids = false;
		savagesSpawned = false;
		lastDialogue = false;
		outroWaitTime = false;
		playerVictorious = false;
		gameOver = false;
	}
}
