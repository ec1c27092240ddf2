/*
 * A battlecruiser-escort mission runs on GameCore. initializeGame adds three allied ships leashed
 * to the player, and checkConditionsForEvents spawns two savage battleships, each with two
 * stingers leashed to it. Each frame, the bosses' death is latched into flags that drive a 0/2,
 * 1/2, 2/2 objective counter. The first boss kill triggers a one-time pair of stingers on the side
 * away from the player. When no enemies remain, the same wait, closing dialogue, invulnerability
 * and timed unlock sequence as the previous mission runs, ending on act3_mission4.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

public class Act3Mission3Activity extends GameCore {
	
	//---MISSION BOOLEANS---
	private boolean introDialogue= true;
	private boolean savagesSpawned= false;
	/**
	 * Latched true the first frame bossEntity1 reports dead and never cleared until reset.
	 */
	private boolean boss1Dead= false;
	/**
	 * Latched true the first frame bossEntity2 reports dead.
	 */
	private boolean boss2Dead= false;
	/**
	 * Ensures the reinforcement pair spawns only on the first boss kill.
	 */
	private boolean secondWave = false;
	
	private boolean lastDialogue= false;
	private boolean outroWaitTime = false;
	private boolean gameOver = false;
		
	/**
	 * Times the pause between the map clearing and the closing dialogue.
	 */
	private Timer waitTimer = new Timer();
	
	
	//---DIALOGUE---	
	private void dialogue_Intro(){

		//---DIALOGUE---
		Dialogue gameStart_Dialogue_Zero = new Dialogue(map, gameContext, "portrait_navigator", "First Captain, we are nearing the Sevone Fortress.");
		// Appends sixteen entries, from Zero to Fifteen, in this sequence.
		dialogueList.add(gameStart_Dialogue_Zero);
		
		Dialogue gameStart_Dialogue_One = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "Praught! Are you there?");
		dialogueList.add(gameStart_Dialogue_One);
		
		Dialogue gameStart_Dialogue_Two = new Dialogue(map, gameContext, "portrait_william_praught", "Yeah, listen Tolstoy, I have bad news.");
		dialogueList.add(gameStart_Dialogue_Two);
		
		Dialogue gameStart_Dialogue_Three = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "It'll have to wait. I'm losing contact with ships all over the Sevone, no one's reporting in!");
		dialogueList.add(gameStart_Dialogue_Three);
		
		Dialogue gameStart_Dialogue_Four = new Dialogue(map, gameContext, "portrait_william_praught", "Savages?");
		dialogueList.add(gameStart_Dialogue_Four);
		
		Dialogue gameStart_Dialogue_Five = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "What? You know?");
		dialogueList.add(gameStart_Dialogue_Five);
		
		Dialogue gameStart_Dialogue_Six = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "While you were gone Leo came back with a horde of them on his back.");
		dialogueList.add(gameStart_Dialogue_Six);
		
		Dialogue gameStart_Dialogue_Seven = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "Vermeer and Savage ships have been hitting us and the Royal forces all over the cluster.");
		dialogueList.add(gameStart_Dialogue_Seven);
		
		Dialogue gameStart_Dialogue_Eight = new Dialogue(map, gameContext, "portrait_william_praught", "Vermeer and Savages!?");
		dialogueList.add(gameStart_Dialogue_Eight);
		
		Dialogue gameStart_Dialogue_Nine = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "They aren't fighting each other anymore, looks like they're working together.");
		dialogueList.add(gameStart_Dialogue_Nine);
		
		Dialogue gameStart_Dialogue_Ten = new Dialogue(map, gameContext, "portrait_william_praught", "You mean the Vermeer have betrayed the Royals now?");
		dialogueList.add(gameStart_Dialogue_Ten);
		
		Dialogue gameStart_Dialogue_Eleven = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "We think so, they are on their way to the Sevone Fortress as we speak!");
		dialogueList.add(gameStart_Dialogue_Eleven);
		
		Dialogue gameStart_Dialogue_Twelve = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "The Savages have a fleet of Battlecruisers.");
		dialogueList.add(gameStart_Dialogue_Twelve);
		
		Dialogue gameStart_Dialogue_Thirteen = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "Several are passing through your sector, now.");
		dialogueList.add(gameStart_Dialogue_Thirteen);
		
		Dialogue gameStart_Dialogue_Fourteen = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "I need you to take them out.");
		dialogueList.add(gameStart_Dialogue_Fourteen);
		
		Dialogue gameStart_Dialogue_Fifteen = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "If they get within range of the Fortress, we won't stand a chance.");
		dialogueList.add(gameStart_Dialogue_Fifteen);
	}
		
	
	//--DIALOGUE---
	private void dialogue_Last(){
		// Eleven entries queued once victory is set; the outro waits until dialogueList is empty.
		Dialogue firstDialogue = new Dialogue(map, gameContext, "portrait_william_praught", "Consigliere Tolstoy, we have dealt with the Battlecruisers.");
		dialogueList.add(firstDialogue);
		
		Dialogue secondDialogue = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "Leo and most of our forces are out of position, I need you to help protect the Sevone Fortress.");
		dialogueList.add(secondDialogue);
		
		Dialogue thirdDialogue = new Dialogue(map, gameContext, "portrait_william_praught", "Understood. I'll be there soon.");
		dialogueList.add(thirdDialogue);
		
		Dialogue fourthDialogue = new Dialogue(map, gameContext, "portrait_william_praught", "Navigator, get me the Second Captain.");
		dialogueList.add(fourthDialogue);
		
		Dialogue fifthDialogue = new Dialogue(map, gameContext, "portrait_leo_carina", "First Captain. What news of my fiance? Did you bring Summer with you?");
		dialogueList.add(fifthDialogue);
		
		Dialogue sixthDialogue = new Dialogue(map, gameContext, "portrait_william_praught", "Leo...");
		dialogueList.add(sixthDialogue);
		
		Dialogue seventhDialogue = new Dialogue(map, gameContext, "portrait_william_praught", "I'm sorry.");
		dialogueList.add(seventhDialogue);
		
		Dialogue eighthDialogue = new Dialogue(map, gameContext, "portrait_leo_carina", "I see.");
		dialogueList.add(eighthDialogue);
		
		Dialogue ninthDialogue = new Dialogue(map, gameContext, "portrait_navigator", "The Second Captain has cut communications sir.");
		dialogueList.add(ninthDialogue);
		
		Dialogue tenthDialogue = new Dialogue(map, gameContext, "portrait_william_praught", "I told her to go, I thought she would be safe there! I'm sorry Leo.");
		dialogueList.add(tenthDialogue);
		
		Dialogue eleventhDialogue = new Dialogue(map, gameContext, "portrait_navigator", "He can't hear you Captain.");
		dialogueList.add(eleventhDialogue);
	}
	
	
	//---SPAWN CONTROL---
	private void spawnAllies(){
		// Three allied procyons start in column mapBuffer+19: two carry two buckshot each and one
		// carries a sniper. The second and third share the point (19,17). Each faces the player
		// and is strongly leashed at short range to the player.
		BasicEntity helper = new BasicEntity("pr_procyon", map, new GridPoint(mapBuffer + 19, mapBuffer + 3), new Point(), gameContext);
		helper.setWeaponLoadout("buckshot", 2);
		helper.setAllHeadings(new Heading(helper.getHeadingToLocation(player.getRelativePosition())));
		helper.toggleThrust(true);
		
		helper.setLeashingShortRange(player);
		helper.toggleStrongLeash(true);
		map.addEntityToGrid(helper);
		
		BasicEntity helper_two = new BasicEntity("pr_procyon", map, new GridPoint(mapBuffer + 19, mapBuffer + 17), new Point(), gameContext);
		helper_two.setWeaponLoadout("buckshot", 2);
		helper_two.setAllHeadings(new Heading(helper_two.getHeadingToLocation(player.getRelativePosition())));
		helper_two.toggleThrust(true);
		
		helper_two.setLeashingShortRange(player);
		helper_two.toggleStrongLeash(true);
		map.addEntityToGrid(helper_two);
		
		BasicEntity helper_three = new BasicEntity("pr_procyon", map, new GridPoint(mapBuffer + 19, mapBuffer + 17), new Point(), gameContext);
		helper_three.setWeaponLoadout("sniper", 1);
		helper_three.setAllHeadings(new Heading(helper_three.getHeadingToLocation(player.getRelativePosition())));
		helper_three.toggleThrust(true);
		
		helper_three.setLeashingShortRange(player);
		helper_three.toggleStrongLeash(true);
		map.addEntityToGrid(helper_three);
	}
	
	
	/**
	 * Returns the entity so the caller can keep it as a boss reference. It faces +x and, unlike
	 * the escorts, has no leash set.
	 */
	private BasicEntity spawnBattleship(GridPoint _markerPoint){
		BasicEntity battleship = new BasicEntity("sv_battleship", map, _markerPoint, new Point(), gameContext);
		battleship.setWeaponLoadout("cannon", 2);
		battleship.setAllHeadings(new Heading(1.0f, 0.0f)); //point right
		battleship.toggleThrust(true);
		map.addEntityToGrid(battleship);
		
		return battleship;
	}
	
	
	private void spawnSavages(){
		// bossEntity1 and bossEntity2 are inherited fields that checkConditionsForEvents polls
		// each frame. Each battleship gets two stingers leashed to it rather than to the player.
		bossEntity1 = spawnBattleship(new GridPoint(mapBuffer, mapBuffer + 3));
		spawnStinger(new GridPoint(mapBuffer, mapBuffer + 3), bossEntity1);
		spawnStinger(new GridPoint(mapBuffer + 2, mapBuffer + 2), bossEntity1);
		
		bossEntity2 = spawnBattleship(new GridPoint(mapBuffer, mapBuffer + 16));
		spawnStinger(new GridPoint(mapBuffer + 1, mapBuffer + 19), bossEntity2);
		spawnStinger(new GridPoint(mapBuffer, mapBuffer + 15), bossEntity2);
		
		// Turns on both boss health displays in the base class.
		show_boss1_health = true;
		show_boss2_health = true;
	}
	
	
	private void spawnSavages2(){

		// Places two stingers in the column away from the player. For example, gridX mapBuffer+5
		// is below mapBuffer+11, so they appear at column mapBuffer+19, rows 8 and 15. Otherwise
		// they appear at column mapBuffer+0.
		if(player.getGridX() < mapBuffer+11){
			spawnStinger(new GridPoint(mapBuffer + 19, mapBuffer + 8), player);
			spawnStinger(new GridPoint(mapBuffer + 19, mapBuffer + 15), player);
		}else{	
			spawnStinger(new GridPoint(mapBuffer + 0, mapBuffer + 8), player);
			spawnStinger(new GridPoint(mapBuffer + 0, mapBuffer + 15), player);
		}
	}
	
	
	/**
	 * Every stinger turns toward the player at spawn, but its strong short-range leash binds it to
	 * _target, which is a battleship or the player.
	 */
	private void spawnStinger(GridPoint _markerPoint, BasicEntity _target){
		BasicEntity helper = new BasicEntity("sv_stinger", map, _markerPoint, new Point(), gameContext);
		helper.setWeaponLoadout("cannon", 1);
		helper.setAllHeadings(new Heading(helper.getHeadingToLocation(player.getRelativePosition())));
		helper.toggleThrust(true);
		
		helper.setLeashingShortRange(_target);
		helper.toggleStrongLeash(true);
		map.addEntityToGrid(helper);
		
	}
				
	
	/**
	 * The sequence is: intro and spawn, boss polling, objective text, second wave, end check,
	 * timed outro and unlock. The flags carry progress between frames.
	 */
	@Override
	//--- DELEGATE BOOLEAN CONDITION ACTIONS TO HELPER FUNCTIONS
	public void checkConditionsForEvents(Canvas canvas){
		if(introDialogue){
			introDialogue = false;
			dialogue_Intro();
			
			show_objective= true;
			currentObjective= "DEFEAT THE SAVAGE PATROL";
			spawnSavages();
			savagesSpawned= true;
		}
		
		if(savagesSpawned){
			//set flags for destroyed battlecruisers
			if(bossEntity1.getIsDead()){
				boss1Dead= true;
			}
			if(bossEntity2.getIsDead()){
				boss2Dead= true;
			}
		}
		
		// Recomputed every frame from the two flags; for example, one boss dead gives "(1/2)".
		if(!boss1Dead && !boss2Dead){
			currentObjective= "DESTROY SAVAGE BATTLECRUISERS (0/2)";
		}else if(!boss1Dead && boss2Dead || boss1Dead && !boss2Dead){
			currentObjective= "DESTROY SAVAGE BATTLECRUISERS (1/2)";
		}else{
			currentObjective= "DESTROY SAVAGE BATTLECRUISERS (2/2)";
		}
		
		// Fires on the frame the first boss dies; with both dead in the same frame, no second wave
		// spawns.
		if(!boss1Dead && boss2Dead || boss1Dead && !boss2Dead){
			if(!secondWave){
				secondWave= true;
				spawnSavages2();
			}
		}
		
		// Overrides the "(2/2)" text set just above once both bosses are gone.
		if(boss1Dead && boss2Dead){
			currentObjective= "DESTROY THE ESCORTS";
		}
		
		//end mission condition
		if(!lastDialogue){
			// Unlike the previous mission, there is no extra gate: the end starts as soon as
			// checkForEnemies reports none, escorts and reinforcements included.
			if(!map.checkForEnemies()){
				lastDialogue = true;
				waitTimer.storeTime();
				show_objective= false;
			}
		}
		
		//wait a bit, then finish level
		if(lastDialogue){
			if(!playerVictorious){
				if(waitTimer.getElapsed() > 2000L){
					playerVictorious= true;
					show_objective= false;
					dialogue_Last();
				}
			}
		}
		
		if(playerVictorious){
			if(!outroWaitTime && dialogueList.isEmpty()){
				player.setInvulnerable();
				outroWaitTime= true;
			}
		}
		
		// Only checkAchievements runs here; this mission stores no preferences of its own.
		if(outroWaitTime && !gameOver){
			gameOver= true;
			eventWaitTimer.storeTime(map.getGameTicks());
			
			checkAchievements();
		}
		
		// After more than 1500 ticks, it unlocks and selects act3_mission4, shows an empty splash,
		// and finishes.
		if(gameOver && eventWaitTimer.getElapsed(map.getGameTicks()) > 1000L + 500L){ //WAIT a bit.
			String _unlock = "act3_mission4";
			unlockMission(_unlock);
			setNextMission(_unlock);

			victorySplash("");
						
			//RETURN TO HANGAR
			finish();
		}
		
		// The base class runs last, after this frame's flags are settled.
		super.checkConditionsForEvents(canvas);
	}
		
	
	@Override
	//--Initialize Map, Player, Enemy Starting Grid Points Etc.
	public void initializeGame(){
		super.initializeGame();

		// Sets the player's starting heading to (1, -1).
		player.setAllHeadings(new Heading(1.0f, -1.0f));
		
		// The allies read the player's position, so they are created after super.initializeGame
		// and the heading set.
		spawnAllies();
		show_objective = false;
	}	
	
	
	/**
	 * Forwards the event to GameCore and always returns false.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		super.onTouchEvent(e);
		
		return false;
	}
	
	/**
	 * Clears every mission flag, including the inherited playerVictorious, so a replay starts from
	 * the intro. The boss fields are reassigned when the intro block spawns again.
	 */
	@Override 
	public void resetMissionBooleans(){
		introDialogue= true;
		savagesSpawned= false;
		boss1Dead= false;
		boss2Dead= false;
		secondWave = false;
				
		lastDialogue= false;
		outroWaitTime = false;
		playerVictorious = false;
		gameOver = false;
		
		
	}
}
