/*
 * Runs a scripted turret-clearing mission through one-shot stages in checkConditionsForEvents,
 * which ends each call by passing control to the base class. The first call queues the intro and
 * places three turrets. Each later pass recounts destroyed turrets into the objective text, and
 * the first kill summons two reinforcement ships. After all turrets and both ships are dead, the
 * player is made invulnerable and the final dialogue is queued. Once that dialogue has drained, an
 * achievement may be granted, and after a tick delay the next mission and a ship are unlocked.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

public class Act1Mission2Activity extends GameCore {
	
	private BasicEntity turret1;
	private BasicEntity turret2;
	private BasicEntity turret3;
	
	private BasicEntity enemy1;
	private BasicEntity enemy2;

	/**
	 * Stage flags set in sequence; each gates one block so it runs once.
	 */
	private boolean introDialogue = true;
	private boolean turretsDead = false;
	private boolean reinforcementsSummoned = false;
	private boolean summonsRecieved = false;
	private boolean allEnemiesDead = false;
	private boolean lastDialogue = false;
	private boolean outroWaitTime = false;
	private boolean gameOver = false;
	
	int turretsKilled = 0;
	
	private Timer waitTimer = new Timer();
	
	public void initializeGame(){
		super.initializeGame();
		show_objective = false;
	}
	
	/**
	 * Queued on the first event check, together with the turret spawn.
	 */
	private void dialogue_Intro(){
		Dialogue portrait1 = new Dialogue(map, gameContext, "portrait_navigator", "I am picking up a dense field of varying masses ahead.");
		dialogueList.add(portrait1);
		Dialogue portrait2 = new Dialogue(map, gameContext, "portrait_william_praught", "The graveyard, if we are lucky.");
		dialogueList.add(portrait2);
		Dialogue portrait3 = new Dialogue(map, gameContext, "portrait_navigator", "It would seem the Vermeer have some light turrets blocking our way.");
		dialogueList.add(portrait3);
		Dialogue portrait4 = new Dialogue(map, gameContext, "portrait_william_praught", "Let's get rid of them, before that glory-hog Leo shows up.");
		dialogueList.add(portrait4);
	}
	
	private void dialogue_Last(){
		Dialogue portrait1 = new Dialogue(map, gameContext, "portrait_william_praught", "That'll teach them to mess with William Praught!");
		dialogueList.add(portrait1);
		Dialogue portrait2 = new Dialogue(map, gameContext, "portrait_navigator", "The way to the graveyard should be clear now sir.");
		dialogueList.add(portrait2);
	}
	
	private void dialogue_Reinforcements(){
		Dialogue portrait1 = new Dialogue(map, gameContext, "portrait_navigator", "First Captain, the turrets are broadcasting for help.");
		dialogueList.add(portrait1);
		Dialogue portrait2 = new Dialogue(map, gameContext, "portrait_navigator", "Incoming Vermeer reinforcements!");
		dialogueList.add(portrait2);
	}
	
	public boolean onTouchEvent(MotionEvent event){
		super.onTouchEvent(event);
		return false;
	}
	
	public void checkConditionsForEvents(Canvas canvas){
	
		// Places the three turrets at fixed grid squares offset by mapBuffer and blanks the
		// objective text until the counting block fills it.
		if(introDialogue){
			introDialogue = false;
			dialogue_Intro();
			
			//spawn turrets
			turret1 = new BasicEntity("vc_turret_cannon_l", map, new GridPoint(10+mapBuffer, 6+mapBuffer), new Point(), gameContext);
			turret1.setWeaponLoadout("cannon", 1);
			turret1.setFiringCooldownBig(16000);
			map.addEntityToGrid(turret1);
			
			turret2 = new BasicEntity("vc_turret_cannon_d", map, new GridPoint(15+mapBuffer, 2+mapBuffer), new Point(), gameContext);
			turret2.setWeaponLoadout("cannon", 1);
			turret2.setFiringCooldownBig(16000);
			map.addEntityToGrid(turret2);
			
			turret3 = new BasicEntity("vc_turret_cannon_u", map, new GridPoint(12+mapBuffer, 12+mapBuffer), new Point(), gameContext);
			turret3.setWeaponLoadout("cannon", 1);
			turret3.setFiringCooldownBig(16000);
			map.addEntityToGrid(turret3);
			
			currentObjective = "";
		}
		
		//get turrets killed number
		if( turret1 != null || turret2 != null || turret3 != null && !turretsDead && dialogueList.isEmpty()){
			// The count is rebuilt from zero on each pass; for example, turrets 1 and 3 dead gives
			// "Destroy Turrets (2/3)".
			int turretsDestroyed = 0;
			if(turret1 != null && turret1.getIsDead()){
				turretsDestroyed++;
			}
			if(turret2 != null && turret2.getIsDead()){ 
				turretsDestroyed++;
			}
			if(turret3 != null && turret3.getIsDead()){
				turretsDestroyed++;
			}
			show_objective = true;
			currentObjective = "Destroy Turrets (" + turretsDestroyed + "/3)";
			
			if(turretsDestroyed == 3){
				turretsDead = true;
			}
			
			// The first turret kill triggers the reinforcements, without waiting for all three.
			if(turretsDestroyed >= 1 && !reinforcementsSummoned){
				reinforcementsSummoned = true;
			}
		}
		
		// Spawns two ships with thrust on and leashed at mid range to the player: one at column 0,
		// row 14 with a cannon, and one at column 23, row 0 with buckshot.
		if(reinforcementsSummoned && !summonsRecieved){
			summonsRecieved = true;
			dialogue_Reinforcements();
			
			enemy1 = new BasicEntity("vc_harrasser", map, new GridPoint(0+mapBuffer, 14+mapBuffer), new Point(), gameContext);
			enemy1.setWeaponLoadout("cannon", 1);
			enemy1.setMaxHealth(5);
			enemy1.setTargetHeading( new Heading(2, -1) );
			enemy1.toggleThrust(true);
			enemy1.setLeashingMidRange(player);
			enemy1.setFiringCooldownBig(12000);
			map.addEntityToGrid(enemy1);
			
			enemy2 = new BasicEntity("vc_harrasser", map, new GridPoint(23+mapBuffer, 0+mapBuffer), new Point(), gameContext);
			enemy2.setWeaponLoadout("buckshot", 1);
			enemy2.setMaxHealth(5);
			enemy2.setHeading(new Heading(-1,0));
			enemy2.setTargetHeading( new Heading(-2, 1) );
			enemy2.toggleThrust(true);
			enemy2.setLeashingMidRange(player);
			enemy2.setFiringCooldownBig(12000);
			map.addEntityToGrid(enemy2);
		}
		
		//get enemies killed number
		if(turretsDead && enemy1 != null && enemy2 != null){
			int enemiesKilled = 0;
			if(enemy1 != null && enemy1.getIsDead()){
				enemiesKilled++;
			}
			if(enemy2 != null && enemy2.getIsDead()){
				enemiesKilled++;
			}
			show_objective = true;
			currentObjective = "Destroy Reinforcements (" + enemiesKilled + "/2)";
			
			if(enemiesKilled == 2){
				allEnemiesDead = true;
			}
		}
		
		//once all enemies are dead, start wait timer for last dialogue
		if(allEnemiesDead && !lastDialogue){
			// Invulnerability is set here, before the closing dialogue, so the player cannot die
			// while the 2000 wait runs.
			lastDialogue = true;
			player.setInvulnerable();
			waitTimer.storeTime();
		}
		
		if(lastDialogue && !playerVictorious){
			if(waitTimer.getElapsed() > 2000){
				playerVictorious = true;
				show_objective = false;
				dialogue_Last();
			}
		}
		
		//wait until last dialogue is finished
		if(playerVictorious && !outroWaitTime && dialogueList.isEmpty()){
			outroWaitTime = true;
		}
		
		//end the mission, start the outro wait timer and grant the achievement
		if(outroWaitTime && !gameOver){
			gameOver = true;
			eventWaitTimer.storeTime(map.getGameTicks());
			this.checkAchievements();
			
			SharedPreferences achievInfo = getSharedPreferences("achievements", 0);
			Boolean vcGuard = achievInfo.getBoolean("achiev_112_vc_guard", false);
			
			if(!vcGuard){
				SharedPreferences.Editor editor = achievInfo.edit();
				editor.putBoolean("achiev_112_vc_guard", true);
				editor.commit();
				
				Dialogue portrait7 = new Dialogue(map, gameContext, "achiev_112_vc_guard", "UNLOCKED GUARDIAN CLASS FRIGATE");
				dialogueList.add(portrait7);
			}
		}
		
		//check if alloted wait time is up, then complete level
		if(gameOver && eventWaitTimer.getElapsed(map.getGameTicks()) > 1500){
			unlockMission("act1_mission3");
			setNextMission("act1_mission3");
			
			SharedPreferences shipInfo = getSharedPreferences("ships", 0);
			boolean vcGuard = shipInfo.getBoolean("vc_guard", false);
			boolean changedShip = vcGuard == false ? true : false;
			
			unlockShip("vc_guard");
			
			if(changedShip){
				this.victorySplash("NEW SHIP UNLOCKED! \n\nGUARDIAN CLASS FRIGATE");
			}else{
				this.victorySplash("");
			}
			this.finish();
		}
		
		super.checkConditionsForEvents(canvas);
	}

	/**
	 * Restores all stage flags, including the inherited playerVictorious, for a replay from the
	 * intro; the entity fields and both timers keep their values.
	 */
	public void resetMissionBooleans(){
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
