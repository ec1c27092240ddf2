/*
 * Runs a scripted escape mission on top of GameCore. On each call, checkConditionsForEvents
 * advances a chain of one-shot boolean flags, each stage enabled by the one before, then hands off
 * to the base class. The intro queues dialogue and highlights a goal block. Reaching that block
 * makes the player invulnerable and starts waitTimer, and after a delay the closing dialogue is
 * queued. Once the dialogue queue drains, an achievement check and a tick-based delay lead to
 * unlocking the next mission and a ship before the activity finishes. resetMissionBooleans returns
 * the flags to their starting values.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.graphics.Canvas;
import android.view.MotionEvent;

public class Bonus1 extends GameCore {
	
	// Special mission booleans.
	private boolean introDialogue = true;
	private boolean turretsDead = false;
	private boolean reinforcementsSummoned = false;
	private boolean summonsRecieved = false;
	private boolean allEnemiesDead = false;
	private boolean lastDialogue = false;
	private boolean outroWaitTime = false;
	private boolean playerVictorious = false;
	private boolean gameOver = false;
	
	// Fleet variables.
	private BasicEntity enemy1, enemy2;
	private BasicEntity turret1, turret2, turret3;
	
	int turretsKilled = 0;
	
	// Timer
	private Timer waitTimer = new Timer();

	/**
     * Sample dialogue for mission intro.
     */
    private void dialogue_Intro() {
    	Dialogue curDialogue;
		
		curDialogue = new Dialogue(map, gameContext, "portrait_navigator", "Captain, the Royals are setting up a minefield all across the lanes into the Purple Gardens.");
		dialogueList.add(curDialogue);
		
		curDialogue = new Dialogue(map, gameContext, "portrait_william_praught_2", "There's nothing left in the Purple Gardens for any of us.");
		dialogueList.add(curDialogue);
		
		curDialogue = new Dialogue(map, gameContext, "portrait_william_praught_2", "We'll make a place for ourselves out in the wastes.");
		dialogueList.add(curDialogue);
		
		curDialogue = new Dialogue(map, gameContext, "portrait_navigator", "The Royals won't allow anyone to leave, they're too afraid of the Savage Lord returning.");
		dialogueList.add(curDialogue);
		
		curDialogue = new Dialogue(map, gameContext, "portrait_william_praught_2", "They can try to stop us then.");
		dialogueList.add(curDialogue);
    }
    
    /**
     * Sample dialogue for After cutscene. 
     */
    private void dialogue_Last() {
    	Dialogue curDialogue;
		
		curDialogue = new Dialogue(map, gameContext, "portrait_william_praught_2", "Looks like we've made it through.");
		dialogueList.add(curDialogue);
		
		curDialogue = new Dialogue(map, gameContext, "portrait_navigator", "Sir...");
		dialogueList.add(curDialogue);
		
		curDialogue = new Dialogue(map, gameContext, "portrait_navigator", "You know we won't find another Calligulan out there?");
		dialogueList.add(curDialogue);
		
		curDialogue = new Dialogue(map, gameContext, "portrait_william_praught_2", "Yeah. I know.");
		dialogueList.add(curDialogue);
    }
    
    /**
     * Sample special location toggling.
     * @param T_F - boolean whether we want it highlighted or not.
     */
    private void toggleObjectiveLocation(boolean T_F) {
    	// Marks or clears a 4 by 4 block of sixteen squares: first coordinate 16 to 19, second
    	// coordinate 46 to 49, each offset by mapBuffer.
    	map.getGridSquare(mapBuffer + 19, mapBuffer + 49).setObjectiveLocation(T_F);
		map.getGridSquare(mapBuffer + 18, mapBuffer + 49).setObjectiveLocation(T_F);
		map.getGridSquare(mapBuffer + 17, mapBuffer + 49).setObjectiveLocation(T_F);
		map.getGridSquare(mapBuffer + 16, mapBuffer + 49).setObjectiveLocation(T_F);
		
		map.getGridSquare(mapBuffer + 19, mapBuffer + 48).setObjectiveLocation(T_F);
		map.getGridSquare(mapBuffer + 18, mapBuffer + 48).setObjectiveLocation(T_F);
		map.getGridSquare(mapBuffer + 17, mapBuffer + 48).setObjectiveLocation(T_F);
		map.getGridSquare(mapBuffer + 16, mapBuffer + 48).setObjectiveLocation(T_F);
		
		map.getGridSquare(mapBuffer + 19, mapBuffer + 47).setObjectiveLocation(T_F);
		map.getGridSquare(mapBuffer + 18, mapBuffer + 47).setObjectiveLocation(T_F);
		map.getGridSquare(mapBuffer + 17, mapBuffer + 47).setObjectiveLocation(T_F);
		map.getGridSquare(mapBuffer + 16, mapBuffer + 47).setObjectiveLocation(T_F);
		
		map.getGridSquare(mapBuffer + 19, mapBuffer + 46).setObjectiveLocation(T_F);
		map.getGridSquare(mapBuffer + 18, mapBuffer + 46).setObjectiveLocation(T_F);
		map.getGridSquare(mapBuffer + 17, mapBuffer + 46).setObjectiveLocation(T_F);
		map.getGridSquare(mapBuffer + 16, mapBuffer + 46).setObjectiveLocation(T_F);
    }
	
	@Override
	public void checkConditionsForEvents(Canvas canvas) {
		if ( introDialogue == true ) {
			introDialogue = false;
			dialogue_Intro();
			toggleObjectiveLocation(true);
			currentObjective = "NAVIGATE OUT OF THE PURPLE GARDENS";
			show_objective = true;
		}
		
		// Standard post-mission waiting sequence.
		if ( checkLocationForObjective() && lastDialogue == false ) {
			show_objective = false;
			lastDialogue = true;
			// Setting lastDialogue here also stops later calls from restarting waitTimer while the
			// player stays on the goal block.
			player.setInvulnerable();
			waitTimer.storeTime();
		}
		
		if ( lastDialogue == true && playerVictorious == false && waitTimer.getElapsed() > 2000 ) {
			playerVictorious = true;
			dialogue_Last();
		}
		
		// In the call that queues dialogue_Last the list holds four entries, so this stage can
		// only fire on a later call.
		if ( playerVictorious == true && outroWaitTime == false && dialogueList.isEmpty() ) {
			outroWaitTime = true;
		}
		
		// The ifs run in order within one call, so this fires in the same call that set
		// outroWaitTime; that flag adds no delay of its own.
		if ( outroWaitTime == true && gameOver == false ) {
			gameOver = true;
			// The current game tick count is passed both when storing and when reading, so the
			// 1500 threshold below is counted in map game ticks rather than on waitTimer's clock.
			eventWaitTimer.storeTime(map.getGameTicks());
			checkAchievements();
		}
		
		if ( gameOver == true && eventWaitTimer.getElapsed(map.getGameTicks()) > 1500 ) {
			unlockMission("act1_mission3");
			setNextMission("act1_mission3");
			
			// Only announce the ship if it was not unlocked before.
			boolean newShip = !getSharedPreferences("ships", 0).getBoolean("vc_guard", false);
			unlockShip("vc_guard");
			if ( newShip ) {
				victorySplash("NEW SHIP UNLOCKED! \n\nGUARDIAN CLASS FRIGATE");
			} else {
				victorySplash("");
			}
			finish();
		}
		
		super.checkConditionsForEvents(canvas);
	} 

	@Override
	public void initializeGame() {
		// show_objective is cleared after the base setup, and stays hidden until the intro stage
		// of the first event check turns it on.
		super.initializeGame();
		
		// Initialize remaining misc variables.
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
		// The values match the field initializers, so the next event check replays the chain from
		// the intro.
		introDialogue = true;
		turretsDead = false;
		reinforcementsSummoned = false;
		summonsRecieved = false;
		allEnemiesDead = false;
		lastDialogue = false;
		outroWaitTime = false;
		playerVictorious = false;
		gameOver = false;
	}
}
