/*
 * Runs a shorter mission through the same flag chain. The first call queues the intro, marks
 * trigger squares and spawns every enemy with its AI left as created; the mission then waits until
 * map.checkForEnemies reports none left. Victory makes the player invulnerable and queues the
 * closing lines. Once dialogueList empties, achievements are checked and a ship achievement is
 * recorded once. After a further 2000 ticks the next mission and the ship are unlocked and the
 * activity finishes.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

public class Act1Mission4Activity extends GameCore{
	//EVENTS
	//TRIGGER EVENTS
	private boolean introDialogue = true;
	private boolean prospectorSpawned = false;
	
	//COMPLETION EVENTS
	private boolean lastDialogue = false;
	private boolean outroWaitTime = false;
	private boolean gameOver = false;
	
	//NPCs
	private Timer waitTimer = new Timer();
	private BasicEntity fixedTurret1;
	private BasicEntity turret2;
	private BasicEntity turret3;
	private BasicEntity harrasser;
	private BasicEntity guard2;
	
	//BOSSES
	private BasicEntity prospector;

	
	
	//DIALOGUES
	private void dialogue_Intro(){
		Dialogue dialogue;

		dialogue = new Dialogue(map, gameContext, "portrait_william_praught",
				"This is amazing, look at those beasts!");
		dialogueList.add(dialogue);
	
		dialogue = new Dialogue(map, gameContext, "portrait_navigator",
				"They may be derelict, but they still look dangerous.");
		dialogueList.add(dialogue);
		
		dialogue = new Dialogue(map, gameContext, "portrait_liason_bin",
				"It looks like Lady Praught-Rickens was right...");
		dialogueList.add(dialogue);
		
		dialogue = new Dialogue(map, gameContext, "portrait_liason_bin",
				"The graveyard is here.");
		dialogueList.add(dialogue);
		
		dialogue = new Dialogue(map, gameContext, "portrait_liason_bin",
				"Your cousin's love of ancient tomes has finally paid off.");
		dialogueList.add(dialogue);
		
		dialogue = new Dialogue(map, gameContext, "portrait_navigator",
				"Sir, it looks like the Vermeer are already working the graveyard.");
		dialogueList.add(dialogue);
		
		dialogue = new Dialogue(map, gameContext, "portrait_william_praught",
				"Then we take it from them.");
		dialogueList.add(dialogue);
	}
	
	private void dialogue_Last(){
		Dialogue dialogue;

		dialogue = new Dialogue(map, gameContext, "portrait_navigator",
				"Great work sir, that's the last of them. We'll be able to set up operations here soon enough.");
		dialogueList.add(dialogue);
	
		dialogue = new Dialogue(map, gameContext, "portrait_william_praught",
				"Get me Tolstoy.");
		dialogueList.add(dialogue);
		
		dialogue = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy",
				"Yes First Captain?");
		dialogueList.add(dialogue);
		
		dialogue = new Dialogue(map, gameContext, "portrait_william_praught",
				"I've secured the graveyard.");
		dialogueList.add(dialogue);
	
		dialogue = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy",
				"Excellent, The Vermeer haven't officially declared hostilities...");
		dialogueList.add(dialogue);
	
		dialogue = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy",
				"But I think we can expect further aggression.");
		dialogueList.add(dialogue);
		
		dialogue = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy",
				"Our engineers and salvage crew will be vulnerable while we work the graveyard.");
		dialogueList.add(dialogue);
		
		dialogue = new Dialogue(map, gameContext, "portrait_william_praught",
				"We should launch a preemptive strike.");
		dialogueList.add(dialogue);
		
		dialogue = new Dialogue(map, gameContext, "portrait_navigator",
				"I have analyzed the vectors of several fleeing Vermeer ships.");
		dialogueList.add(dialogue);
		
		dialogue = new Dialogue(map, gameContext, "portrait_navigator",
				"They seem to converge 8.5 parsecs from here.");
		dialogueList.add(dialogue);
		
		dialogue = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy",
				"Good work Navigator. Praught, you will investigate. Destroy whatever you find there.");
		dialogueList.add(dialogue);
	}
	
	
	//SUPPORT FUNCTIONS
	private void setTriggerAreas(){
		map.getGridSquare(mapBuffer + 13, mapBuffer + 2).setTriggerArea(true);
		map.getGridSquare(mapBuffer + 18, mapBuffer + 6).setTriggerArea(true);
		map.getGridSquare(mapBuffer + 18, mapBuffer + 7).setTriggerArea(true);
		map.getGridSquare(mapBuffer + 24, mapBuffer + 8).setTriggerArea(true);
	}

	@Override
	public void checkConditionsForEvents(Canvas canvas){
		if(introDialogue){
			introDialogue = false;	
			dialogue_Intro();
			
			this.setTriggerAreas();
			
			// Every enemy is placed on the first call, while the intro lines are still queued, and
			// none has its AI disabled here.
			fixedTurret1 = new BasicEntity("vc_turret_fixed_d", map,
					new GridPoint(mapBuffer + 6, mapBuffer + 1), new Point(), gameContext);
			map.addEntityToGrid(fixedTurret1);
			
			harrasser = new BasicEntity("vc_harrasser", map, 
					new GridPoint(mapBuffer + 11, mapBuffer + 3), new Point(), gameContext);
			harrasser.setWeaponLoadout("cannon", 1);
			map.addEntityToGrid(harrasser);
			
			turret2 = new BasicEntity("vc_turret_buckshot_l", map, 
					new GridPoint(mapBuffer + 22, mapBuffer + 11), new Point(), this.gameContext);
			turret2.setWeaponLoadout("buckshot", 2);
			map.addEntityToGrid(turret2);
			
			turret3 = new BasicEntity("vc_turret_cannon_d", map, 
					new GridPoint(mapBuffer + 21, mapBuffer + 3), new Point(), this.gameContext);
			turret3.setWeaponLoadout("cannon", 1);
			map.addEntityToGrid(turret3);
			
			guard2 = new BasicEntity("vc_guard", map, 
					new GridPoint(mapBuffer + 20, mapBuffer + 6), new Point(), this.gameContext);
			guard2.setWeaponLoadout("cannon", 2);
			map.addEntityToGrid(guard2);
			
			currentObjective = "CLEAR THE GRAVEYARD OF VERMEER";
			show_objective = true;
			// lastDialogue is switched on at once, so the enemy check below runs from this same
			// call onward.
			lastDialogue = true;
		}
		
		if(lastDialogue && !playerVictorious){
			// Victory fires on the first call in which the map reports no enemies. For example,
			// while guard2 alone survives, nothing happens.
			if(!map.checkForEnemies()){
				playerVictorious = true;
				player.setInvulnerable();
				show_objective = false;
				dialogue_Last();
			}
		}
		
		if(playerVictorious && !outroWaitTime){
			if(dialogueList.isEmpty()){
				outroWaitTime = true;
			}
		}
		
		if(outroWaitTime && !gameOver){
			gameOver = true;
			eventWaitTimer.storeTime(map.getGameTicks());
			//Check towards achievements
			checkAchievements();
			
			// The achievement flag is written and committed only when absent. Its notice is queued
			// as a dialogue that uses the achievement key as its portrait, after the closing lines
			// have already been consumed.
			SharedPreferences settings = this.getSharedPreferences("achievements", 0);
			boolean achiev = settings.getBoolean("achiev_125_pr_procyon", false);
			if(!achiev){
				SharedPreferences.Editor editor = settings.edit();
				editor.putBoolean("achiev_125_pr_procyon",true);
				editor.commit();
				
				Dialogue dialogue = new Dialogue(map, gameContext, "achiev_125_pr_procyon",
						"UNLOCKED PROCYON CLASS PICKET");
				dialogueList.add(dialogue);
			}
		}
		
		if(gameOver){
			// Waits 2000 ticks from the stamp taken when gameOver was set.
			if(eventWaitTimer.getElapsed(map.getGameTicks()) > 2000L){
				//Unlock mission
				unlockMission("act1_mission5");
				setNextMission("act1_mission5");
				
				//Check to see if the Ship was already unlocked
				boolean unlock_ship = true;
				// The ship flag is read before unlockShip, so the splash announces the Procyon
				// only the first time it is unlocked.
				SharedPreferences settings = this.getSharedPreferences("ships", 0);
				unlock_ship = settings.getBoolean("pr_procyon", false);
				unlockShip("pr_procyon");
				//If it is new, show it in the victory splash
				if(!unlock_ship){
					this.victorySplash("NEW SHIP UNLOCKED! \n\nPROCYON CLASS PICKET");
				}else{
					this.victorySplash("");
				}
				
				this.finish();
			} 
		}
		
		super.checkConditionsForEvents(canvas);
	}
	
	/**
	 * Hides the objective banner after base setup until the first event call shows it.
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
	 * Restores each flag to its declared start, including the inherited playerVictorious that the
	 * victory step sets.
	 */
	public void resetMissionBooleans() {
		introDialogue = true;
		prospectorSpawned = false;
		lastDialogue = false;
		outroWaitTime = false;
		playerVictorious = false;
		gameOver = false;
	}

}
