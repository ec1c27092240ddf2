package evrotra.apps.p7ghoul.evrotra;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

public class Act2Mission9Activity extends GameCore {

	//BOOLEANS FOR MISSION EVENTS
	private boolean introDialogue = true;
	private boolean startSpawningShips = false;
	private boolean cinematicStart = false;
	private boolean cinematicFinish = false;
	private boolean halfHealth = false;
	private boolean lastDialogue = false;
	private boolean outroWaitTime = false;
	private boolean gameOver = false;
	
	private BasicEntity boss;
	
	
	//DIALOGUE METHODS
	private void dialogue_HalfHealth(){
		Dialogue dialogue1 = new Dialogue(map,gameContext,"portrait_navigator","Sir, we are taking heavy losses against the Command Ship.");
		dialogueList.add(dialogue1);
		Dialogue dialogue2 = new Dialogue(map,gameContext,"portrait_william_praught", "Keep up the attack, we'll take it down!");
		dialogueList.add(dialogue2);
	}
	
	private void dialogue_Intro(){
		Dialogue dialogue1 = new Dialogue(map,gameContext,"portrait_consigliere_tolstoy","Good afternoon First Captain. The Royal battle fleet is out of position.");
		dialogueList.add(dialogue1);
		Dialogue dialogue2 = new Dialogue(map,gameContext,"portrait_consigliere_tolstoy","Their Vermeer lapdogs are elsewhere.");
		dialogueList.add(dialogue2);
		Dialogue dialogue3 = new Dialogue(map,gameContext,"portrait_william_praught","Have we gathered enough forces for the attack?");
		dialogueList.add(dialogue3);
		Dialogue dialogue4 = new Dialogue(map,gameContext,"portrait_consigliere_tolstoy","Barely, I've pulled most of our forces from Calligulan, and ships from all over the Sevone for this.");
		dialogueList.add(dialogue4);
		Dialogue dialogue5 = new Dialogue(map,gameContext,"portrait_william_praught","I will take a small task force and hit their Command Ship.");
		dialogueList.add(dialogue5);
		Dialogue dialogue6 = new Dialogue(map,gameContext,"portrait_william_praught","The confusion will give the rest of our forces an edge.");
		dialogueList.add(dialogue6);
		Dialogue dialogue7 = new Dialogue(map,gameContext,"portrait_leo_carina","Good luck First Captain, try not to foul up like you did at the Mold Silo.");
		dialogueList.add(dialogue7);
		Dialogue dialogue8 = new Dialogue(map,gameContext,"portrait_william_praught","Second Captain, you're here?");
		dialogueList.add(dialogue8);
		Dialogue dialogue9 = new Dialogue(map,gameContext,"portrait_leo_carina","Left my Lady on Calligulan, it's safer there. I'm taking command of a flanking maneuver.");
		dialogueList.add(dialogue9);
		Dialogue dialogue10 = new Dialogue(map,gameContext,"portrait_william_praught","Do me a favor and get yourself blown up.");
		dialogueList.add(dialogue10);
		Dialogue dialogue11 = new Dialogue(map,gameContext,"portrait_leo_carina","Heh, just might oblige you today. Your plan is rash enough.");
		dialogueList.add(dialogue11);
		Dialogue dialogue12 = new Dialogue(map,gameContext,"portrait_navigator","Sir, the Command Ship is just ahead.");
		dialogueList.add(dialogue12);
		Dialogue dialogue13 = new Dialogue(map,gameContext,"portrait_william_praught","Take us in Navigator.");
		dialogueList.add(dialogue13);
	}
	
	private void dialogue_Last(){
		Dialogue dialogue1 = new Dialogue(map,gameContext,"portrait_leo_carina","I could use some help over here First Captain, our flank attack has been caught by their reserve!");
		dialogueList.add(dialogue1);
		Dialogue dialogue2 = new Dialogue(map,gameContext,"portrait_william_praught","We're done here.");
		dialogueList.add(dialogue2);
		Dialogue dialogue3 = new Dialogue(map,gameContext,"portrait_william_praught","Navigator.");
		dialogueList.add(dialogue3);
		Dialogue dialogue4 = new Dialogue(map,gameContext,"portrait_navigator","Yes sir?");
		dialogueList.add(dialogue4);
		Dialogue dialogue5 = new Dialogue(map,gameContext,"portrait_william_praught","Let's go lend the Second Captain a hand.");
		dialogueList.add(dialogue5);
	}

	private void dialogue_Messenger(){
		Dialogue dialogue1 = new Dialogue(map,gameContext,"portrait_navigator","Incoming message from the Royal Command Ship.");
		dialogueList.add(dialogue1);
		Dialogue dialogue2 = new Dialogue(map,gameContext,"portrait_second_messenger","I am the voice of your Lord the King.");
		dialogueList.add(dialogue2);
		Dialogue dialogue3 = new Dialogue(map,gameContext,"portrait_second_messenger","Stand down and live to see trial; Fight, and we shall show no mercy.");
		dialogueList.add(dialogue3);
		Dialogue dialogue4 = new Dialogue(map,gameContext,"portrait_william_praught","Stand down?");
		dialogueList.add(dialogue4);
		Dialogue dialogue5 = new Dialogue(map,gameContext,"portrait_william_praught", "Ha! I'm coming for you, messenger.");
		dialogueList.add(dialogue5);
	}
	

	private void spawnDecree(){
		int randomRow = dice.rollTotal(1,4)-2;
		if(player.getGridX()>mapBuffer+14){
			int i = dice.rollTotal(1,2);
			if(i==1){
				spawnDecree(new GridPoint(player.getGridX()-14,mapBuffer+3+randomRow));
			}else{
				spawnDecree(new GridPoint(player.getGridX()-18,mapBuffer+18+randomRow));
			}
		}else{
			int i = dice.rollTotal(1,2);
			if(i==1){
				spawnDecree(new GridPoint(mapBuffer+25,mapBuffer+3+randomRow));
			}else{
				spawnDecree(new GridPoint(mapBuffer+25,mapBuffer+18+(randomRow/2)));
			}
		}
	}
	
	private void spawnDecree(GridPoint location){
		BasicEntity enemy = new BasicEntity("rf_decree",map,location,new Point(),gameContext);
		enemy.setWeaponLoadout("cannon", 1);
		enemy.setAllHeadings(new Heading(enemy.getHeadingToLocation(player.getRelativePosition())));
		enemy.toggleThrust(true);
		enemy.setLeashingMidRange(player);
		map.addEntityToGrid(enemy);
	}
	
	private void spawnPhantom(GridPoint location){
		BasicEntity enemy = new BasicEntity("rf_phantom",map,location,new Point(),gameContext);
		enemy.setWeaponLoadout("cannon", 1);
		enemy.setAllHeadings(new Heading(enemy.getHeadingToLocation(player.getRelativePosition())));
		enemy.toggleThrust(true);
		enemy.setLeashingMidRange(player);
		map.addEntityToGrid(enemy);
	}
	
	///MISSION EVENTS CHECKED ON EACH CYCLE
	public void checkConditionsForEvents(Canvas canvas){

		if(introDialogue){
			introDialogue = false;
			
			dialogue_Intro();
			
			eventWaitTimer.storeTime(map.getGameTicks());
		}
		
		if(!introDialogue && !cinematicStart){
			cinematicStart = true;
			enableCinematicMode();
			player.setAllHeadings(new Heading());
			player.setVelocity(1.5f);
			eventWaitTimer.storeTime(map.getGameTicks());
		}
		
		if(cinematicStart && !cinematicFinish && eventWaitTimer.getElapsed(map.getGameTicks())>3000L){
			cinematicFinish = true;
			disableCinematicMode();
			dialogue_Messenger();
			boss.enableAI();
			show_objective = true;
			currentObjective = "DESTROY THE COMMAND SHIP";
			bossEntity1 = boss;
			show_boss1_health = true;
			startSpawningShips = true;
			
		}
		if(!halfHealth && boss.getCurrentHealth() < boss.getMaxHealth()/2){
			halfHealth = true;
			dialogue_HalfHealth();
		}
		
		if(!boss.getIsDead() && startSpawningShips && map.playerTargetsRemaining()<8 && eventWaitTimer.getElapsed(map.getGameTicks())>2000L){
			eventWaitTimer.storeTime(map.getGameTicks());
			spawnDecree();
		}
		
		if(cinematicFinish && !lastDialogue && boss.getIsDead()){
			eventWaitTimer.storeTime(map.getGameTicks());
			lastDialogue = true;
		}
		
		if(lastDialogue && !playerVictorious && eventWaitTimer.getElapsed(map.getGameTicks())>3000L){
			playerVictorious = true;
			player.setInvulnerable();
			show_objective = false;
			dialogue_Last();
		}
		

		// NECESSARY EVENTS FOR END OF ALL MISSIONS
		
		
		//DO NOT EDIT
		if(playerVictorious && !outroWaitTime && dialogueList.isEmpty()){
			outroWaitTime = true;
		}
		
		//CAN EDIT TO ADD BONUSES OR CHOOSE TO DIFFERENT MISSIONS
		if(outroWaitTime && !gameOver){
			gameOver = true;
			eventWaitTimer.storeTime(map.getGameTicks());
			
			//CHECK IF ANY ACHIEVEMENTS EARNED
			checkAchievements();
				
			SharedPreferences settings = this.getSharedPreferences("achievements", 0);
	    	
	    	Boolean achiev = (settings.getBoolean("achiev_118_rf_decree", false));
	    	if(!achiev){
	    		SharedPreferences.Editor editor = settings.edit();
				editor.putBoolean("achiev_118_rf_decree", true);
				editor.commit();
				
				Dialogue achievUnlock = new Dialogue(map,gameContext,"achiev_118_rf_decree","UNLOCKED DECREE CLASS PICKET");
				dialogueList.add(achievUnlock);
	    		
	    	}
			
		}
		
		//DO NOT EDIT
		if(gameOver && eventWaitTimer.getElapsed(map.getGameTicks())>1500L){
			unlockMission("act2_mission10");
			setNextMission("act2_mission10");
			
			SharedPreferences ships = this.getSharedPreferences("ships", 0);
	    	
	    	Boolean newUnlock = !(ships.getBoolean("rf_decree", false));
	    	
	    	unlockShip("rf_decree");
	    	
	    	
	    	if(newUnlock){
	    		victorySplash("NEW SHIP UNLOCKED!\n\nDECREE CLASS PICKET");
	    	}else{
		    	victorySplash("");
	    	}
	    	
			finish();
		}

		super.checkConditionsForEvents(canvas);
	}
	
	public void checkDeathConditions(){
		super.checkDeathConditions();
	}
	
	public void initializeGame(){
		super.initializeGame();
		
		boss = new BasicEntity("rf_commandship",map,new GridPoint(mapBuffer+15,mapBuffer+6),new Point(),gameContext);
		boss.disableAI();
		boss.setFiringRange(5000);
		boss.setMaxHealth(300);
		boss.setFiringCooldown(1500);
		boss.setWeaponLoadout("cannon", 1);
		map.addEntityToGrid(boss);
		
		BasicEntity ally1 = new BasicEntity("pr_shoemaker",map,new GridPoint(mapBuffer+2,mapBuffer+10),new Point(),gameContext);
		map.addEntityToGrid(ally1);
		ally1.setLeashingMidRange(new GridPoint(mapBuffer+20,mapBuffer+4));
		ally1.setLeashDistance(600);
		ally1.toggleStrongLeash(true);
		ally1.setStrongLeashDistance(900);
		ally1.toggleThrust(true);
		
		BasicEntity ally2 = new BasicEntity("pr_shoemaker",map,new GridPoint(mapBuffer+2,mapBuffer+14),new Point(),gameContext);
		map.addEntityToGrid(ally2);
		ally2.setLeashingMidRange(new GridPoint(mapBuffer+20,mapBuffer+19));
		ally2.setLeashDistance(600);
		ally2.toggleStrongLeash(true);
		ally2.setStrongLeashDistance(900);
		ally2.toggleThrust(true);
		
		BasicEntity ally3 = new BasicEntity("pr_nova",map,new GridPoint(mapBuffer+4,mapBuffer+12),new Point(),gameContext);
		map.addEntityToGrid(ally3);
		ally3.setLeashingMidRange(new GridPoint(mapBuffer+12,mapBuffer+12));
		ally3.setLeashDistance(600);
		ally3.toggleStrongLeash(true);
		ally3.setStrongLeashDistance(900);
		ally3.toggleThrust(true);
		
		
	}
	
	public boolean onTouchEvent(MotionEvent event){
		super.onTouchEvent(event);
		return false;
	}

	//ALWAYS HAVE TO RESET GLOBAL BOOLEANS
	public void resetMissionBooleans(){
		introDialogue = true;
		
		startSpawningShips = false;
		cinematicStart = false;
		cinematicFinish = false;
		halfHealth = false;
		lastDialogue = false;
		outroWaitTime = false;
		playerVictorious = false;
		gameOver = false;
		
	}
	
}
