package evrotra.apps.p7ghoul.evrotra;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

public class Act3Mission1Activity extends GameCore {

	///MISSION BOOLEANS
	private boolean introDialogue = true;
	
	private boolean investigatingAsteroids = false;
	private boolean savagesSpawned = false;
	private boolean lastDialogue = false;
	private boolean outroWaitTime = false;
	private boolean gameOver = false;
	
	///TIMER
	private Timer waitTimer = new Timer();
	
	///DIALOGUE
	private void dialogue_Intro(){
		Dialogue dialogue1 = new Dialogue(map,gameContext,"portrait_navigator","We are getting close to the Calligulan system, I'm not picking up anything.");
		dialogueList.add(dialogue1);
		Dialogue dialogue2 = new Dialogue(map,gameContext,"portrait_william_praught","Any sign of ships? Transmissions? Signals?");
		dialogueList.add(dialogue2);
		Dialogue dialogue3 = new Dialogue(map,gameContext,"portrait_navigator","Nothing yet First Captain.");
		dialogueList.add(dialogue3);
	}
	
	private void dialogue_Last(){
		Dialogue dialogue1 = new Dialogue(map,gameContext,"portrait_william_praught","We have to check out Calligulan, see what's left.");
		dialogueList.add(dialogue1);
		Dialogue dialogue2 = new Dialogue(map,gameContext,"portrait_william_praught","Find my cousin... I promised Leo I would protect her...");
		dialogueList.add(dialogue2);
		Dialogue dialogue3 = new Dialogue(map,gameContext,"portrait_navigator","First Captain, I keep getting faint signatures.");
		dialogueList.add(dialogue3);
		Dialogue dialogue4 = new Dialogue(map,gameContext,"portrait_navigator","I think there might be more Savages still out there.");
		dialogueList.add(dialogue4);
		Dialogue dialogue5 = new Dialogue(map,gameContext,"portrait_william_praught","We'll proceed with caution.");
		dialogueList.add(dialogue5);
	}

	private void dialogue_Wrecks(){
		Dialogue dialogue1 = new Dialogue(map,gameContext,"portrait_navigator","Those wrecks, those are from our Calligulan fleet...");
		dialogueList.add(dialogue1);
		Dialogue dialogue2 = new Dialogue(map,gameContext,"portrait_navigator","I'm getting a message, looks like someone might be alive on there.");
		dialogueList.add(dialogue2);
		Dialogue dialogue3 = new Dialogue(map,gameContext,"portrait_sam_miko","Hello? Someone's there?");
		dialogueList.add(dialogue3);
		Dialogue dialogue4 = new Dialogue(map,gameContext,"portrait_sam_miko","There's no hope, just leave me here.");
		dialogueList.add(dialogue4);
		Dialogue dialogue5 = new Dialogue(map,gameContext,"portrait_navigator","Sir, he looks badly wounded, I don't know how he's still breathing.");
		dialogueList.add(dialogue5);
		Dialogue dialogue6 = new Dialogue(map,gameContext,"portrait_william_praught","What happened here? Who attacked you?");
		dialogueList.add(dialogue6);
		Dialogue dialogue7 = new Dialogue(map,gameContext,"portrait_william_praught","How many are still alive on your ship?");
		dialogueList.add(dialogue7);
		Dialogue dialogue8 = new Dialogue(map,gameContext,"portrait_sam_miko","No one else. Everyone is dead. They're everywhere, so much blood...");
		dialogueList.add(dialogue8);
		Dialogue dialogue9 = new Dialogue(map,gameContext,"portrait_william_praught","Hold it together, tell me what happened. We'll get you off of there soon.");
		dialogueList.add(dialogue9);
		Dialogue dialogue10 = new Dialogue(map,gameContext,"portrait_sam_miko","We had to protect Lady Praught-Rickens, we almost got her out...");
		dialogueList.add(dialogue10);
		Dialogue dialogue11 = new Dialogue(map,gameContext,"portrait_sam_miko","Right, I'm Sam Miko. Navigator aboard the Praught-Rickens Battleship Alamak-");
		dialogueList.add(dialogue11);
		Dialogue dialogue12 = new Dialogue(map,gameContext,"portrait_william_praught","What about Lady Praught-Rickens, where is she?");
		dialogueList.add(dialogue12);
		Dialogue dialogue13 = new Dialogue(map,gameContext,"portrait_sam_miko","I recognize you, you're William Praught.");
		dialogueList.add(dialogue13);
		Dialogue dialogue14 = new Dialogue(map,gameContext,"portrait_sam_miko","I'm... I'm sorry we couldn't get her out.");
		dialogueList.add(dialogue14);
		Dialogue dialogue15 = new Dialogue(map,gameContext,"portrait_sam_miko","The Vermeer killed her. She's gone.");
		dialogueList.add(dialogue15);
		Dialogue dialogue16 = new Dialogue(map,gameContext,"portrait_william_praught","Damn! It was your job... your duty...");
		dialogueList.add(dialogue16);
		Dialogue dialogue17 = new Dialogue(map,gameContext,"portrait_navigator","The Vermeer did this?");
		dialogueList.add(dialogue17);
		Dialogue dialogue18 = new Dialogue(map,gameContext,"portrait_sam_miko","It was the Savages! But the Vermeer destroyed the Lady's ship as it fled.");
		dialogueList.add(dialogue18);
		Dialogue dialogue19 = new Dialogue(map,gameContext,"portrait_sam_miko","There were so many of them, the Savages gave us a choice: surrender or die.");
		dialogueList.add(dialogue19);
		Dialogue dialogue20 = new Dialogue(map,gameContext,"portrait_sam_miko","The Calligulan management chose to fight. The fools.");
		dialogueList.add(dialogue20);
		Dialogue dialogue21 = new Dialogue(map,gameContext,"portrait_navigator","Captain! Incoming ships!");
		dialogueList.add(dialogue21);
		Dialogue dialogue22 = new Dialogue(map,gameContext,"portrait_sam_miko","They must be back to finish the job...");
		dialogueList.add(dialogue22);
	}
	
	///METHODS
	private void spawnSavages(){
		
		spawnSeeker(new GridPoint(mapBuffer+4,mapBuffer+29));
		spawnSeeker(new GridPoint(mapBuffer+0,mapBuffer+23));
		spawnSeeker(new GridPoint(mapBuffer+13,mapBuffer+18));
		spawnScavenger(new GridPoint(mapBuffer+0,mapBuffer+25));
		spawnScavenger(new GridPoint(mapBuffer+13,mapBuffer+29));
	}
	
	private void spawnScavenger(GridPoint location){
		BasicEntity enemy = new BasicEntity("sv_scavenger",map,location,new Point(),gameContext);
		enemy.setWeaponLoadout("cannon", 1);
		enemy.setAllHeadings(new Heading(enemy.getHeadingToLocation(player.getRelativePosition())));
		enemy.toggleThrust(true);
		enemy.setLeashingMidRange(player);
		map.addEntityToGrid(enemy);
	}
	
	private void spawnSeeker(GridPoint location){
		BasicEntity enemy = new BasicEntity("sv_seeker",map,location,new Point(),gameContext);
		enemy.setWeaponLoadout("cannon", 1);
		enemy.setAllHeadings(new Heading(enemy.getHeadingToLocation(player.getRelativePosition())));
		enemy.toggleThrust(true);
		enemy.setLeashingMidRange(player);
		map.addEntityToGrid(enemy);
	}
	
	private void toggleObjectiveLocation(boolean toggle){
		for(int i=0;i<4;i++){
			for(int j=0;j<3;j++){
				map.getGridSquare(mapBuffer+5+i,mapBuffer+6+j).setObjectiveLocation(toggle);
			}
		}

	}
	
	private void toggleTriggerLocation(boolean toggle){
		for(int i=0;i<=13;i++){
				map.getGridSquare(mapBuffer+i,mapBuffer+11).setTriggerArea(toggle);
		}
	}
	
	///MISSION EVENTS CHECKED ON EACH CYCLE
		public void checkConditionsForEvents(Canvas canvas){

			if(introDialogue){
				introDialogue = false;
				
				dialogue_Intro();
				
				currentObjective = "SEARCH THE AREA";
			}
			
			if(!investigatingAsteroids && !introDialogue){
				investigatingAsteroids = true;
				show_objective = true;
				toggleTriggerLocation(true);
				toggleObjectiveLocation(true);
			}
			
			if(playerEnteredTriggerArea()){
				toggleTriggerLocation(false);
				toggleObjectiveLocation(false);
				dialogue_Wrecks();
				currentObjective = "DESTROY THE SAVAGE PATROL";
				spawnSavages();
				savagesSpawned = true;
			}

			if(!lastDialogue && savagesSpawned && !map.checkForEnemies()){
				lastDialogue = true;
				waitTimer.storeTime();
				show_objective = false;
			}
			
			if(lastDialogue && !playerVictorious && waitTimer.getElapsed()>2000L){
				playerVictorious = true;
				show_objective = false;
				dialogue_Last();
			}
			

			
			
			// NECESSARY EVENTS FOR END OF ALL MISSIONS
			
			
			//DO NOT EDIT
			if(playerVictorious && !outroWaitTime && dialogueList.isEmpty()){
				player.setInvulnerable();
				outroWaitTime = true;
			}
			
			//CAN EDIT TO ADD BONUSES OR CHOOSE TO DIFFERENT MISSIONS
			if(outroWaitTime && !gameOver){
				gameOver = true;
				eventWaitTimer.storeTime(map.getGameTicks());
				
				//CHECK IF ANY ACHIEVEMENTS EARNED
				checkAchievements();
					
				
			}
			
			//DO NOT EDIT
			if(gameOver && eventWaitTimer.getElapsed(map.getGameTicks())>1500L){
				unlockMission("act3_mission2");
				setNextMission("act3_mission2");
				
				SharedPreferences hardpoints = this.getSharedPreferences("hardpoints", 0);
		    	Boolean newUnlock = !(hardpoints.getBoolean("buckshot_3", false));
		    	
		    	unlockHardpoint("buckshot_3");
		    	
		    	
		    	if(newUnlock){
		    		victorySplash("NEW WEAPON UNLOCKED!\n\nBUCKSHOT III");
		    	}else{
			    	victorySplash("");
		    	}
				finish();
			}

			super.checkConditionsForEvents(canvas);
		}
	public void initializeGame(){
		super.initializeGame();
		
		player.setAllHeadings(new Heading(0.0f,-1.0f));
		show_objective = false;
		
	}
	
	public boolean onTouchEvent(MotionEvent event){
		super.onTouchEvent(event);
		return false;
	}

	//ALWAYS HAVE TO RESET GLOBAL BOOLEANS
	public void resetMissionBooleans(){
		introDialogue = true;
		
		investigatingAsteroids = false;
		savagesSpawned = false;
		lastDialogue = false;
		outroWaitTime = false;
		playerVictorious = false;
		gameOver = false;
	}
	
}
