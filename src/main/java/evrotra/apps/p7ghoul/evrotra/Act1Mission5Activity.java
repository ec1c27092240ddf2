/*
 * Runs a mission script as a state machine that checkConditionsForEvents advances on each call,
 * using one-shot boolean flags checked in a fixed order. The first call queues the intro, places
 * the dormant command ship and marks a trigger column. Entering that column makes the ship
 * vulnerable, and the first damage wakes it as a boss. It then passes through health stages at 75,
 * 50 and 25 percent, each pausing the ship, spawning an escort and adding explosions. Once the
 * ship is dead and checkForEnemies() is false, the script plays closing dialogue, waits, unlocks
 * the next mission and a hardpoint, and finishes.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

public class Act1Mission5Activity extends GameCore{

	/**
	 * Each flag gates one step of checkConditionsForEvents so that step runs once; the stage flags
	 * also mark which health band the boss is in, and at most one of andersStage1 to andersStage4
	 * is true at a time.
	 */
	private boolean 
					introDialogue = true,
					talkedToAnders = false,
					startedShooting = false,
					//stage 1 is 100-75% health, stage 2 is 75-50%, stage 3 is 50-25%, stage 4 is below 25%
					andersStage1 = false,
					andersRecovered = false,
					andersStage2 = false,
					andersStage3 = false,
					andersRecovered2 = false,
					andersStage4 = false,
					andersRecovered3 = false,
					objectiveChanged = false,
					lastDialogue = false,
					outroWaitTime = false,
					gameOver = false;

	
	private Timer waitTimer = new Timer();
	
	private BasicEntity 
		admiralAnders;
	
	private void dialogue_Anders(){
		Dialogue firstDialogue = new Dialogue(map,gameContext,"portrait_navigator","First Captain, that is a Royal Command Ship, it looks like the Admirals Might!");
		dialogueList.add(firstDialogue);
		Dialogue secondDialogue = new Dialogue(map,gameContext,"portrait_navigator","It seems to be undergoing repairs, they must have been in a fight.");
		dialogueList.add(secondDialogue);
		Dialogue thirdDialogue = new Dialogue(map,gameContext,"portrait_william_praught","That's odd, why would Admiral Anders be way out here?");
		dialogueList.add(thirdDialogue);
		Dialogue fnextDialogue = new Dialogue(map,gameContext,"portrait_navigator","He's opening communications with us sir.");
		dialogueList.add(fnextDialogue);
		Dialogue sixthDialogue = new Dialogue(map,gameContext,"portrait_admiral_anders","Praught-Rickens vessel, withdraw immediately or we will open fire.");
		dialogueList.add(sixthDialogue);
		Dialogue sevnthDialogue = new Dialogue(map,gameContext,"portrait_william_praught","Close communications.");
		dialogueList.add(sevnthDialogue);
		
		Dialogue eightDialogue = new Dialogue(map,gameContext,"portrait_william_praught","Royals in this area can only mean trouble for us.");
		dialogueList.add(eightDialogue);
		Dialogue nineDialogue = new Dialogue(map,gameContext,"portrait_william_praught","We can't let them know we've found the graveyard, not yet...");
		dialogueList.add(nineDialogue);
		Dialogue tenDialogue = new Dialogue(map,gameContext,"portrait_william_praught","William Praught, slayer of the great Admiral. I like the sound of that.");
		dialogueList.add(tenDialogue);
		Dialogue elevenDialogue = new Dialogue(map,gameContext,"portrait_william_praught","Yes, this will give us an upper hand in the sector.");
		dialogueList.add(elevenDialogue);
		Dialogue twelveDialogue = new Dialogue(map,gameContext,"portrait_liason_bin","This is Foolishness!");
		dialogueList.add(twelveDialogue);
		Dialogue thirteenDialogue = new Dialogue(map,gameContext,"portrait_william_praught","Nonsense, the King will never know of this.");
		dialogueList.add(thirteenDialogue);
		Dialogue fourteenDialogue = new Dialogue(map,gameContext,"portrait_navigator","We are not yet at war with the King. Your uncle would be furious.");
		dialogueList.add(fourteenDialogue);
		Dialogue fifteenDialogue = new Dialogue(map,gameContext,"portrait_william_praught","I appreciate your concern, but he will be very happy. This is a wonderful opportunity. Open fire!");
		dialogueList.add(fifteenDialogue);
		
	}
	
	private void dialogue_AndersStage2(){
		Dialogue firstDialogue = new Dialogue(map,gameContext,"portrait_navigator","First Captain, Admiral Anders is calling in his escort.");
		dialogueList.add(firstDialogue);
		Dialogue secondDialogue = new Dialogue(map,gameContext,"portrait_william_praught","Then we will deal with them as well.");
		dialogueList.add(secondDialogue);
	}
	
	private void dialogue_Intro(){
		Dialogue firstDialogue = new Dialogue(map,gameContext,"portrait_navigator","I'm picking up a lot of activity, and a large mass ahead.");
		dialogueList.add(firstDialogue);
		Dialogue secondDialogue = new Dialogue(map,gameContext,"portrait_navigator","I think the Vermeer have at least a few processing facilities in the area.");
		dialogueList.add(secondDialogue);
		Dialogue thirdDialogue = new Dialogue(map,gameContext,"portrait_william_praught","Let's move in.");
		dialogueList.add(thirdDialogue);
	}
	
	
	private void dialogue_Last(){
		Dialogue firstDialogue = new Dialogue(map,gameContext,"portrait_navigator","It is done. This will certainly bring war with the King.");
		dialogueList.add(firstDialogue);
		Dialogue secondDialogue = new Dialogue(map,gameContext,"portrait_william_praught","It is a great day. Let's continue on to the processing facility.");
		dialogueList.add(secondDialogue);
		Dialogue thereDialogue = new Dialogue(map,gameContext,"portrait_liason_bin","A great day? I can't believe this! Your uncle will be informed!");
		dialogueList.add(thereDialogue);
	}
	
	private void loadAdmiralAnders(){
		// Maximum health 130 puts the stage thresholds at 97.5, 65 and 32.5. The ship starts
		// invulnerable and without AI, so it can neither be hurt nor fight before the player
		// reaches the trigger column.
		admiralAnders = new BasicEntity("rf_commandship",map,new GridPoint(mapBuffer+12,mapBuffer+2),new Point(),gameContext);	
		admiralAnders.setMaxHealth(130);
		admiralAnders.setWeaponLoadout("cannon", 1);
		admiralAnders.setFiringCooldownBig(12000);
		admiralAnders.disableAI();
		admiralAnders.setInvulnerable();
		map.addEntityToGrid(admiralAnders);
	}
	
	private void setTriggerAreas(){
		// Marks the 18 squares of column mapBuffer+8, rows 0 to 17, so a crossing anywhere along
		// the map's height counts.
		for(int yy=0;yy<=17;yy++){
			map.getGridSquare(mapBuffer+8, mapBuffer+yy).setTriggerArea(true);
		}
	}
	
	//spawns an explosion at a random spot over the command ship
	private void spawnExplosions(){
		// Each axis adds two rolls: one picks a point on the ship and one scatters the plume
		// around it. The offsets are added to the ship's current cell, so the plumes follow the
		// ship if it moves.
		int spawnY = dice.rollTotal(1,7);
		int spawnX = dice.rollTotal(1,3)-1;
		spawnX +=admiralAnders.getGridX();
		spawnY +=admiralAnders.getGridY();
		
		int explosionX = dice.rollTotal(1,5)-1;
		int explosionY = dice.rollTotal(1,4)-1;
		explosionX +=spawnX;
		explosionY +=spawnY;
		
		BasicEntity explosionPlumes = new BasicEntity("medium_explosion_1",map,new GridPoint(explosionX,explosionY),new Point(),gameContext);
		map.addEntityToGrid(explosionPlumes);
		
	}
	
	private void spawn_rf_Decree(int x, int y){
		BasicEntity rf_Decree = new BasicEntity("rf_decree",map,new GridPoint(mapBuffer+x,mapBuffer+y),new Point(),gameContext);	
		rf_Decree.setWeaponLoadout("cannon", 1);
		// The heading points at the player's position at spawn time; after that, the leash setting
		// keeps the escort at mid-range from the player.
		Heading targetHeading = rf_Decree.getHeadingToLocation(player.getRelativePosition());
		rf_Decree.setTargetHeading(targetHeading);
		rf_Decree.toggleThrust(true);
		rf_Decree.setLeashingMidRange(player);
		map.addEntityToGrid(rf_Decree);
	}
	
	//methods for changing the objective on the minimap to match triggers
	private void toggleObjectiveLocations(boolean toggle){
		// Covers rows 3 to 10 of the same column as the trigger squares, a shorter span than the 0
		// to 17 trigger range.
		for(int yy=3;yy<=10;yy++){
			map.getGridSquare(mapBuffer+8, mapBuffer+yy).setObjectiveLocation(toggle);
		}
	}
	
	@Override
	public void checkConditionsForEvents(Canvas c){
		
		// Runs only on the first call after a reset, because the flag is cleared at once.
		if(introDialogue){
			introDialogue = false;
			dialogue_Intro();
			loadAdmiralAnders();
			setTriggerAreas();
			currentObjective = "FIND THE PROCESSING FACILITY";
			show_objective = true;
		}
		
		if(!talkedToAnders && playerEnteredTriggerArea()){
			//start dialogue with the admiral here.
			talkedToAnders = true;
			dialogue_Anders();
			// The ship can be damaged from here on, but its AI stays off until the next block sees
			// the first hit.
			admiralAnders.setVulnerable();
			currentObjective = "DESTROY THE COMMAND SHIP";
		}
		
		// Health below maximum is the sign of the first hit; this block turns on the AI, starts
		// stage 1 and shows the boss health bar.
		if(talkedToAnders && !startedShooting && admiralAnders.getCurrentHealth()<admiralAnders.getMaxHealth()){
			startedShooting = true;
			admiralAnders.enableAI();
			andersStage1 = true;
			show_boss1_health = true;
			bossEntity1 = admiralAnders;
		}
		
		// Health below 97.5 of 130 ends stage 1. The ship's AI is switched off and the current
		// tick is stored, so the recovery check below can turn it back on after 9000 elapsed
		// units. For example, a player at row mapBuffer+12 gets an escort at mapBuffer+2, on the
		// far side of row 8.
		if(andersStage1 && admiralAnders.getCurrentHealth()<(0.75*admiralAnders.getMaxHealth())){
			andersStage1 = false;
			andersStage2 = true;
			admiralAnders.disableAI();
			eventWaitTimer.storeTime(map.getGameTicks());
			dialogue_AndersStage2();
			if(player.getGridY()>mapBuffer+8){
				spawn_rf_Decree(0,2);
			}else{spawn_rf_Decree(0,14);}
		}
		
		if(andersStage2 && !andersRecovered && eventWaitTimer.getElapsed(map.getGameTicks())>9000){
			andersRecovered = true;
			admiralAnders.enableAI();
		}
		
		// These checks run in order within one call, so a single large hit can pass through
		// several thresholds at once, spawning one escort per stage. It also means a stage's
		// recovery is skipped when the next threshold is crossed first, since each transition
		// switches the AI off and restarts the timer.
		if(andersStage2 && admiralAnders.getCurrentHealth()<(0.5*admiralAnders.getMaxHealth())){
			andersStage2 = false;
			andersStage3 = true;
			admiralAnders.disableAI();
			eventWaitTimer.storeTime(map.getGameTicks());
			if(player.getGridY()>mapBuffer+8){
				spawn_rf_Decree(0,2);
			}else{spawn_rf_Decree(0,14);}
		}
		
		if(andersStage3 && !andersRecovered2 && eventWaitTimer.getElapsed(map.getGameTicks())>9000){
			andersRecovered2 = true;
			admiralAnders.enableAI();
		}
		
		if(andersStage3 && admiralAnders.getCurrentHealth()<(0.25*admiralAnders.getMaxHealth())){
			andersStage3 = false;
			andersStage4 = true;
			admiralAnders.disableAI();
			eventWaitTimer.storeTime(map.getGameTicks());
			if(player.getGridY()>mapBuffer+8){
				spawn_rf_Decree(0,2);
			}else{spawn_rf_Decree(0,14);}
		}
		
		if(andersStage4 && !andersRecovered3 && eventWaitTimer.getElapsed(map.getGameTicks())>9000){
			andersRecovered3 = true;
			admiralAnders.enableAI();
		}
		
		// The ship is dead but checkForEnemies() still reports escorts, so the objective moves on
		// to them; this runs once.
		if(admiralAnders!=null&&admiralAnders.getIsDead()&&!objectiveChanged&&map.checkForEnemies()){
			objectiveChanged = true;
			//change the objective
			currentObjective = "DESTROY THE ADMIRALS ESCORT";
		}
		
		if(admiralAnders!=null&&!admiralAnders.getIsDead()){
		//add in the explosion effects
			if(map.getGameTicks()%25<10){
				if(andersStage2){
					spawnExplosions();
				}
				if(andersStage3){
					spawnExplosions();
				}
				if(andersStage4){
					spawnExplosions();
				}
			}
		}
		
		
		// Making the player invulnerable keeps the outro from being interrupted by a death, and
		// the stored tick starts a delay of 2000 units before the closing dialogue.
		if(admiralAnders!=null&&admiralAnders.getIsDead()&&!lastDialogue&&!map.checkForEnemies()){
			show_objective = false;
			lastDialogue = true;
			player.setInvulnerable();
			eventWaitTimer.storeTime(map.getGameTicks());
		}
		
		if(lastDialogue&&!playerVictorious&&eventWaitTimer.getElapsed(map.getGameTicks())>2000){
			playerVictorious = true;
			show_objective = false;
			dialogue_Last();
		}
		
		if(playerVictorious&&!outroWaitTime){
			// Waits until the queued closing lines have been removed from dialogueList before
			// starting the final delay.
			if(dialogueList.isEmpty()){
				outroWaitTime = true;
			}
		}
		
		if(outroWaitTime&&!gameOver){
			gameOver = true;
			// The timer is restarted here, so the finish below comes 2000 units after the dialogue
			// ends.
			eventWaitTimer.storeTime(map.getGameTicks());
			checkAchievements();
		}
		
		if(gameOver&&eventWaitTimer.getElapsed(map.getGameTicks())>2000){
			unlockMission("act1_mission6");
			setNextMission("act1_mission6");
			boolean newWeapon = true;
			// The preference is read before unlockHardpoint, so the splash announces the weapon
			// only when it was not already unlocked.
			SharedPreferences pref = getSharedPreferences("hardpoints", 0);
			if(pref.getBoolean("buckshot_2", false)){
				newWeapon = false;
			}
			unlockHardpoint("buckshot_2");
			if(newWeapon){
				victorySplash("NEW WEAPON UNLOCKED! \n\nBUCKSHOT II");
			}else{
				victorySplash("");
			}
			finish();
		}
		
		// The superclass check runs after the mission's own events within the same call.
		super.checkConditionsForEvents(c);
	}
	
	@Override
	public void initializeGame(){
		super.initializeGame();
		show_objective = false;
		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event){	
		super.onTouchEvent(event);
		// Returns false whatever the superclass handler returned.
		return false;
	}
	
	@Override
	public void resetMissionBooleans(){

		// Puts the flags back so the intro block runs again on the next call, which also creates
		// and places a new command ship; the inherited playerVictorious flag is cleared here as
		// well.
		introDialogue = true;
		talkedToAnders = false;
		startedShooting = false;
		andersStage1 = false;
		andersRecovered = false;
		andersStage2 = false;
		andersStage3 = false;
		andersRecovered2 = false;
		andersStage4 = false;
		andersRecovered3 = false;
		objectiveChanged = false;
		lastDialogue = false;
		outroWaitTime = false;
		playerVictorious = false;
		gameOver = false;

	}
}
