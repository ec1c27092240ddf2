/*
 * Runs a wall-defence mission on top of GameCore. initializeGame places allied ships and turrets
 * and turns the player to face the same way. Each call of checkConditionsForEvents then queues the
 * intro and sends capped waves of three Savage enemy types while the map reports fewer than four
 * player targets, keeping one tracked enemy of each type alive at a time. When no targets remain
 * it waits on waitTimer, queues the closing lines, and once those leave dialogueList it makes the
 * player invulnerable and saves an achievement. After 1500 game ticks it unlocks the next mission
 * and ship, shows a victory splash and finishes. The mission flags only ever move forward, and
 * resetMissionBooleans puts them back to the start.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

public class Act4Mission2Activity extends GameCore {

	private boolean 			introDialogue 	= true;					//Indicates intro cutscene needed
	private boolean				lastDialogue	= false;				//Indicates last cutscene needed
	private boolean				outroWaitTime	= false;				//Boolean for flavor outro
	private boolean 			gameOver		= false;				//Boolean used to know when to exit
	
	/**
	 * Each of these three counters rises when an enemy of that type is spawned, not when it dies,
	 * and each caps its wave: 6 stingers, 7 tracked scavengers and 8 seekers.
	 */
	private int					stingersKilled	= 0;					//Counters for stingers sent
	private int					scavengersKilled= 0;					//Counters for scavengers sent
	private int					seekersKilled	= 0;					//Counters for seekers sent
	
	/**
	 * Stores the moment the map first reports zero player targets; the closing dialogue waits
	 * until more than 4000 has elapsed on it.
	 */
	private Timer				waitTimer		= new Timer();
	
	private BasicEntity pr1;
	private BasicEntity pr2;
	private BasicEntity pr3;
	private BasicEntity pr4;
	/**
	 * These hold the latest enemy of each type; a replacement spawns only when the field is null
	 * or the enemy is dead, so at most one tracked enemy of each type is alive at once.
	 */
	private BasicEntity stinger;
	private BasicEntity scavenger;
	private BasicEntity seeker;
	private BasicEntity vc4;
	private BasicEntity vc5;
	private BasicEntity vc6;
	private BasicEntity vc7;
	
	
	/*DIALOGUE==================================================================================================================================*/

	private void dialogue_Intro()
	{
		// Each line is appended to the inherited dialogueList in the order it is read; the third
		// argument names the speaker's portrait.
		Dialogue diag1 = new Dialogue(map,gameContext,"portrait_navigator","That's the last we'll be seeing of the Vermeer...");
		dialogueList.add(diag1);
		
		Dialogue diag2 = new Dialogue(map,gameContext,"portrait_navigator","The Savages are sending a broadcast.");
		dialogueList.add(diag2);
		
		Dialogue diag3 = new Dialogue(map,gameContext,"portrait_adhara","I am the Adhara, The first Lord of the Savages.");
		dialogueList.add(diag3);
		
		Dialogue diag4 = new Dialogue(map,gameContext,"portrait_adhara","I am  first to tame our thousand tribes, and I will tame you.");
		dialogueList.add(diag4);
		
		Dialogue diag5 = new Dialogue(map,gameContext,"portrait_adhara","Surrender, open your gates and bow to me. I will be your just Lord.");
		dialogueList.add(diag5);
		
		Dialogue diag6 = new Dialogue(map,gameContext,"portrait_adhara","Fight me, and I will kill you, all of you. No one will be spared.");
		dialogueList.add(diag6);
		
		Dialogue diag7 = new Dialogue(map,gameContext,"portrait_first_messenger","Your dreams of empire end here Savage.");
		dialogueList.add(diag7);
		
		Dialogue diag8 = new Dialogue(map,gameContext,"portrait_first_messenger","You are no Queen, you're the daughter of animals.");
		dialogueList.add(diag8);
		
		Dialogue diag9 = new Dialogue(map,gameContext,"portrait_first_messenger","Our Lord has holy blood, you have filth in your veins!");
		dialogueList.add(diag9);
		
		Dialogue diag10 = new Dialogue(map,gameContext,"portrait_adhara","So, he throws away his life and those of his subjects.");
		dialogueList.add(diag10);
		
		Dialogue diag11 = new Dialogue(map,gameContext,"portrait_adhara","Whisper good bye to your king, child.");
		dialogueList.add(diag11);
		
		Dialogue diag12 = new Dialogue(map,gameContext,"portrait_navigator","Sir, the Savages are coming. Looks like some of their lighter ships.");
		dialogueList.add(diag12);
		
		Dialogue diag13 = new Dialogue(map,gameContext,"portrait_william_praught_2","They must be probing the wall for weakness.");
		dialogueList.add(diag13);
	}
	
	private void dialogue_Last()
	{
		// These closing lines are queued only after victory, and the outro waits until
		// dialogueList is empty again.
		Dialogue diag1 = new Dialogue(map,gameContext,"portrait_navigator","We did it!");
		dialogueList.add(diag1);
		
		Dialogue diag2 = new Dialogue(map,gameContext,"portrait_william_praught_2","They'll be sending more firepower next time.");
		dialogueList.add(diag2);
		
		Dialogue diag3 = new Dialogue(map,gameContext,"portrait_william_praught_2","Let's move to reinforce the weaker sections of the wall.");
		dialogueList.add(diag3);
	}
	
	/*TRIGGERS==================================================================================================================================*/
	
	private void spawnAllies()
	{
				// All grid positions are offsets from mapBuffer; here the Nova stands at column
				// 13, row 11 and is leashed to the player at short range.
				pr1 = new BasicEntity("pr_nova",map,new GridPoint(mapBuffer+13,mapBuffer+11),new Point(),gameContext);
				pr1.setAllHeadings(new Heading(0,1));
				pr1.setWeaponLoadout("cannon",2);
				pr1.setAlliedWithRF();
				pr1.setLeashingShortRange(player);
				pr1.toggleStrongLeash(true);
				map.addEntityToGrid(pr1);

				pr2 = new BasicEntity("pr_procyon",map,new GridPoint(mapBuffer+14,mapBuffer+13),new Point(),gameContext);
				pr2.setAllHeadings(new Heading(0,1));
				pr2.setAlliedWithRF();
				pr2.setLeashingMidRange(player);
				pr1.toggleStrongLeash(true);
				map.addEntityToGrid(pr2);

				// Five defences sit in a row on row offset 7 at columns 4, 9, 16, 22 and 25. They
				// are allied and marked as allies, but are not kept in fields.
				BasicEntity t1 = new BasicEntity("rf_turret_cannon_d",map,new GridPoint(mapBuffer+4,mapBuffer+7),new Point(),gameContext);
				t1.setAlliedWithPR();
				t1.setIsAlly();
				map.addEntityToGrid(t1);
				
				BasicEntity t2 = new BasicEntity("rf_turret_cannon_d",map,new GridPoint(mapBuffer+9,mapBuffer+7),new Point(),gameContext);
				t2.setAlliedWithPR();
				t2.setIsAlly();
				map.addEntityToGrid(t2);
				
				BasicEntity t3 = new BasicEntity("rf_turret_sniper_d",map,new GridPoint(mapBuffer+16,mapBuffer+7),new Point(),gameContext);
				t3.setAlliedWithPR();
				t3.setIsAlly();
				map.addEntityToGrid(t3);
				
				BasicEntity t4 = new BasicEntity("rf_turret_cannon_d",map,new GridPoint(mapBuffer+22,mapBuffer+7),new Point(),gameContext);
				t4.setAlliedWithPR();
				t4.setIsAlly();
				map.addEntityToGrid(t4);
				
				BasicEntity t5 = new BasicEntity("rf_decree",map,new GridPoint(mapBuffer+25,mapBuffer+7),new Point(),gameContext);
				t5.setAlliedWithPR();
				t5.setIsAlly();
				map.addEntityToGrid(t5);
	}
	
	//Spawn Vermeer Battleships
		private BasicEntity spawnBShip()
		{
			// Picks a spawn corner from the player's column offset. For example, offset 10 is
			// under 13, so the ship appears at (16,23); offset 13 or more gives (0,24).
			if(player.getGridX()<mapBuffer+13)
			{
				 return spawnBShip(new GridPoint(mapBuffer+16,mapBuffer+23),player);
			}
			else
			{
				return spawnBShip(new GridPoint(mapBuffer+0,mapBuffer+24),player);
			}
		}
		private BasicEntity spawnBShip(GridPoint g,BasicEntity p)
		{
			BasicEntity e = new BasicEntity("vc_battleship",map,g,new Point(),gameContext);
			e.setWeaponLoadout("cannon",1);
			e.setLeashingMidRange(player);
			map.addEntityToGrid(e);
			return e;
		}
		
		//Spawn Vermeer Cruisers
		private BasicEntity spawnCruiser()
		{
			// Uses the same corner rule as the battleship spawner.
			if(player.getGridX()<mapBuffer+13)
			{
				 return spawnCruiser(new GridPoint(mapBuffer+16,mapBuffer+23),player);
			}
			else
			{
				return spawnCruiser(new GridPoint(mapBuffer+0,mapBuffer+24),player);
			}
		}
		private BasicEntity spawnCruiser(GridPoint g,BasicEntity p)
		{
			BasicEntity e = new BasicEntity("vc_cruiser",map,g,new Point(),gameContext);
			e.setWeaponLoadout("cannon",1);
			e.setLeashingMidRange(player);
			map.addEntityToGrid(e);
			return e;
		}
		
		//Spawn Savage Scavengers
		private BasicEntity spawnScavenger()
		{
			// A player in the middle band, column offsets 8 to 20, gets enemies at the far side
			// edge on row 14: offset 10 gives column 27, offset 15 gives column 0. A player
			// outside the band, such as offset 22 or 5, gets them at (15,17).
			if(player.getGridX()<=(mapBuffer+20)&&player.getGridX()>=(mapBuffer+8))
			{
			//If player is in the middle, spawn enemies on the opposite edge of map
			if(player.getGridX()<mapBuffer+13)
			{
				 return spawnScavenger(new GridPoint(mapBuffer+27,mapBuffer+14),player);
			}
			else
			{
				return spawnScavenger(new GridPoint(mapBuffer+0,mapBuffer+14),player);
			}
			}
			else
			{
				return spawnScavenger(new GridPoint(mapBuffer+15,mapBuffer+17),player);
			}
		}
		private BasicEntity spawnScavenger(GridPoint g,BasicEntity p)
		{
			BasicEntity e = new BasicEntity("sv_scavenger",map,g,new Point(),gameContext);
			e.setWeaponLoadout("cannon",2);
			e.setLeashingMidRange(player);
			map.addEntityToGrid(e);
			return e;
		}
		
		private BasicEntity spawnScavenger2()
		{
			// Uses the same band rule as spawnScavenger, but the edge spawns are on row 16.
			if(player.getGridX()<=(mapBuffer+20)&&player.getGridX()>=(mapBuffer+8))
			{
			//If player is in the middle, spawn enemies on the opposite edge of map
			if(player.getGridX()<mapBuffer+13)
			{
				 return spawnScavenger2(new GridPoint(mapBuffer+27,mapBuffer+16),player);
			}
			else
			{
				return spawnScavenger2(new GridPoint(mapBuffer+0,mapBuffer+16),player);
			}
			}
			else
			{
				return spawnScavenger2(new GridPoint(mapBuffer+15,mapBuffer+17),player);
			}
		}
		private BasicEntity spawnScavenger2(GridPoint g,BasicEntity p)
		{
			BasicEntity e = new BasicEntity("sv_scavenger",map,g,new Point(),gameContext);
			// Arms the scavenger with one sniper, where spawnScavenger gives two cannons.
			e.setWeaponLoadout("sniper",1);
			e.setLeashingMidRange(player);
			map.addEntityToGrid(e);
			return e;
		}
		
		//Spawn Savage Seekers
		private BasicEntity spawnSeeker()
		{
			// Uses the same band rule; the edge spawns are on row 17, the same row as the fallback
			// point (15,17).
			if(player.getGridX()<=(mapBuffer+20)&&player.getGridX()>=(mapBuffer+8))
			{
			//If player is in the middle, spawn enemies on the opposite edge of map
			if(player.getGridX()<mapBuffer+13)
			{
				 return spawnSeeker(new GridPoint(mapBuffer+27,mapBuffer+17),player);
			}
			else
			{
				return spawnSeeker(new GridPoint(mapBuffer+0,mapBuffer+17),player);
			}
			}
			else
			{
				return spawnSeeker(new GridPoint(mapBuffer+15,mapBuffer+17),player);
			}
		}
		private BasicEntity spawnSeeker(GridPoint g,BasicEntity p)
		{
			BasicEntity e = new BasicEntity("sv_seeker",map,g,new Point(),gameContext);
			e.setWeaponLoadout("cannon",1);
			e.setLeashingMidRange(player);
			map.addEntityToGrid(e);
			return e;
		}
		
		private BasicEntity spawnSeeker2()
		{
			if(player.getGridX()<=(mapBuffer+20)&&player.getGridX()>=(mapBuffer+8))
			{
			//If player is in the middle, spawn enemies on the opposite edge of map
			if(player.getGridX()<mapBuffer+13)
			{
				 return spawnSeeker2(new GridPoint(mapBuffer+27,mapBuffer+17),player);
			}
			else
			{
				return spawnSeeker2(new GridPoint(mapBuffer+0,mapBuffer+17),player);
			}
			}
			else
			{
				// The fallback column here is 13, where spawnSeeker uses 15.
				return spawnSeeker2(new GridPoint(mapBuffer+13,mapBuffer+17),player);
			}
		}
		private BasicEntity spawnSeeker2(GridPoint g,BasicEntity p)
		{
			BasicEntity e = new BasicEntity("sv_seeker",map,g,new Point(),gameContext);
			// This seeker variant carries buckshot rather than a cannon.
			e.setWeaponLoadout("buckshot",1);
			e.setLeashingMidRange(player);
			map.addEntityToGrid(e);
			return e;
		}
		
		//Spawn Savage Stingers	
		private BasicEntity spawnStinger()
		{
			if(player.getGridX()<=(mapBuffer+20)&&player.getGridX()>=(mapBuffer+8))
			{
			//If player is in the middle, spawn enemies on the opposite edge of map
			if(player.getGridX()<mapBuffer+13)
			{
				 return spawnStinger(new GridPoint(mapBuffer+27,mapBuffer+15),player);
			}
			else
			{
				return spawnStinger(new GridPoint(mapBuffer+0,mapBuffer+15),player);
			}
			}
			else
			{
				// The fallback point for stingers is column 14, so the out-of-band spawns of each
				// type land on different cells.
				return spawnStinger(new GridPoint(mapBuffer+14,mapBuffer+17),player);
			}
		}
		private BasicEntity spawnStinger(GridPoint g,BasicEntity p)
		{
			BasicEntity e = new BasicEntity("sv_stinger",map,g,new Point(),gameContext);
			e.setWeaponLoadout("cannon",1);
			e.setLeashingMidRange(player);
			map.addEntityToGrid(e);
			return e;
		}
	
	
	
	/* CHECKS ==========================================================================================================================================*/
	
	@Override
	public void checkConditionsForEvents(Canvas canvas)
	{
		//Intro Dialogue
		if(introDialogue)
		{
			// Cleared at once so the intro is queued only on the first call.
			introDialogue = false;
			dialogue_Intro();
			show_objective = true;
			currentObjective = "DEFEND THE WALL";
		}
		
		//Defense of the Wall Routine
		if(map.playerTargetsRemaining()<4&&stingersKilled<6&&(stinger==null||stinger.getIsDead()))
		{
			// The wave begins only when fewer than four player targets remain. Each new stinger
			// replaces the dead tracked one, six in all.
			stinger = spawnStinger();
			stingersKilled++;
		}
		if(map.playerTargetsRemaining()<4&&scavengersKilled<7&&(scavenger==null||scavenger.getIsDead()))
		{
			// The counter goes up before the parity test, so the 2nd, 4th and 6th spawns each add
			// a sniper scavenger. That makes 7 tracked plus 3 untracked, 10 in all.
			scavenger = spawnScavenger();
			scavengersKilled++;
			
			if(scavengersKilled%2==0)
			{
				spawnScavenger2();
			}
		}
		if(map.playerTargetsRemaining()<4&&seekersKilled<8&&(seeker==null||seeker.getIsDead()))
		{
			// The counter starts at 0, which is even, so the first seeker is the buckshot variant.
			// The two kinds then alternate, 4 of each over the 8 spawns.
			if(seekersKilled%2==1)
			{
				seeker = spawnSeeker();
				seekersKilled++;
			}
			else
			{
				seeker = spawnSeeker2();
				seekersKilled++;
			}
		}
		
		//Mission Victory Check
		if(!lastDialogue&&map.playerTargetsRemaining()==0)
		{
			// Setting lastDialogue makes this branch run once, so the stored time marks the first
			// moment the targets ran out.
			lastDialogue = true;
			waitTimer.storeTime();
			show_objective = false;	
		}
		if(lastDialogue&&playerVictorious ==false&&waitTimer.getElapsed()>4000)
		{
			// playerVictorious is inherited. Setting it here stops this branch from firing again
			// and opens the outro check below.
			playerVictorious = true;
			show_objective = false;	
			dialogue_Last();
		}
		
		//Outro wait time
		if(playerVictorious&&!outroWaitTime&&dialogueList.isEmpty())
		{
			// Runs once the closing lines are gone from dialogueList, so the player cannot die
			// during the wrap-up.
			player.setInvulnerable();
			outroWaitTime = true;
		}
		
		//Next level/mission unlocking, Achievements check, and victory splash
		if(outroWaitTime&&!gameOver)
		{
			// gameOver is set first so this block runs once. eventWaitTimer counts game ticks from
			// the map, while waitTimer is read with no argument.
			gameOver = true;
			eventWaitTimer.storeTime(map.getGameTicks());
			checkAchievements();
			
			//Achievement Unlocked - Savage Stinger
			SharedPreferences preferences = this.getSharedPreferences("achievements",0);
			// The achievement flag is written and the message queued only the first time; later
			// wins skip both. commit writes the change before it returns.
			if(preferences.getBoolean("achiev_122_sv_stinger",false)==false)
			{
				//Save achievement completion
				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("achiev_122_sv_stinger",true);
				editor.commit();
				
				//Print a message on screen
				Dialogue achiev = new Dialogue(map,gameContext,"achiev_122_sv_stinger","UNLOCKED SAVAGE STINGER");
				dialogueList.add(achiev);
			}
		}
		// Waits 1500 game ticks after gameOver before unlocking and leaving, which gives time for
		// the achievement message to show.
		if(gameOver&&eventWaitTimer.getElapsed(map.getGameTicks())>1500)
		{
			//Unlock the mission
			unlockMission("act4_mission3");
			setNextMission("act4_mission3");
			
			//Unlock the ship
			//Note: Only display new ship splash if this is unlocked for the first time
			SharedPreferences onlyCheckLockState = getSharedPreferences("ships",0);
			// The lock state is read before unlockShip, because reading it afterwards would show
			// the ship as already unlocked and the splash could never tell a first unlock apart.
			boolean firstTimeUnlocked = onlyCheckLockState.getBoolean("sv_stinger",false)==false;
			unlockShip("sv_stinger");
			
			//Say if a new ship was unlocked
			if(firstTimeUnlocked)
				victorySplash("NEW SHIP UNLOCKED!\n\nSAVAGE STINGER");
			else
				victorySplash("");
			
			
			finish();
		}
		
		// The base class runs its own event handling after the mission checks on every call.
		super.checkConditionsForEvents(canvas);
	}
	
	/*OTHER=====================================================================================================================================*/

	@Override
	public void resetMissionBooleans()
	{
		// Putting introDialogue back to true replays the intro on the next check. The inherited
		// playerVictorious is cleared too, so the victory chain can start again.
		introDialogue = true;
		lastDialogue = false;
		outroWaitTime = false;
		playerVictorious = false;
		
		gameOver = false;
		stingersKilled = 0;
		scavengersKilled = 0;
		seekersKilled = 0;
	}
	
		//Input event
		@Override
		public boolean onTouchEvent(MotionEvent event)
		{
			//Handle regular touches
			super.onTouchEvent(event);
			
			// The base class handles the touch, but its result is dropped and false is always
			// returned.
			return false;
		}

		@Override
		public void initializeGame()
		{
			// The base setup runs first; the lines below then use player and map.
			super.initializeGame();
			
			player.setAlliedWithRF();
			player.setAllHeadings(new Heading(0,1));
			spawnAllies();
			
			// Stays false until the first check queues the intro and shows the defence objective.
			show_objective = false;
		}
}
