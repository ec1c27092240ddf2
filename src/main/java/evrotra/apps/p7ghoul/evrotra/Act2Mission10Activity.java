/*
 * Runs one mission as a per-frame state machine on top of GameCore. An invulnerable ally and a
 * boss are placed at start, and then each call to checkConditionsForEvents spawns decree and
 * phantom enemies, refreshes a progress objective, and moves through boolean stages: intro,
 * victory dialogue, outro wait, game over. The stages are gated by eventWaitTimer readings in game
 * ticks and end by unlocking and queuing the next mission. resetMissionBooleans restores the stage
 * flags and spawn counters so the mission can run again.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

public class Act2Mission10Activity extends GameCore 
{
	/**
	 * Stage flags, checked in order inside checkConditionsForEvents; each one flips only once per
	 * run.
	 */
	private boolean introDialogue = true;
	private boolean lastDialogue = false;
	private boolean outroWaitTime = false;
	private boolean gameOver = false; 
	
	/**
	 * Running counts of spawned decrees and phantoms; they cap spawning and feed the objective
	 * percentage.
	 */
	private int decreesSpawned = 0;
	private int phantomsSpawned = 0; 

	/**
	 * Kept so the inherited boss health display can read it through bossEntity1.
	 */
	private BasicEntity boss;	
	private BasicEntity leo;
	/**
	 * Holds the most recent phantom; a null or dead value here lets the next one spawn.
	 */
	private BasicEntity phantom1;
	private BasicEntity phantom2;

	private void dialogue_Intro()
	{
		Dialogue temp = new Dialogue(map, gameContext, "portrait_leo_carina", "Ah, you finally made it! We could use the help."); dialogueList.add(temp);
	}

	private void dialogue_Last()
	{
		Dialogue temp = new Dialogue(map, gameContext, "portrait_leo_carina", "Okay, that's the last of them."); dialogueList.add(temp);
		temp = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "The remaining Royals are fleeing."); dialogueList.add(temp);
		temp = new Dialogue(map, gameContext, "portrait_william_praught", "Then we'll hunt them down!"); dialogueList.add(temp);
		temp = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "We don't have enough forces left to safely pursue them."); dialogueList.add(temp);
		temp = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "Our fleet is all but broken."); dialogueList.add(temp);
		temp = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "When the other Royal fleets return from the nebula, we won't have the strength to face them..."); dialogueList.add(temp);
		temp = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "It's over."); dialogueList.add(temp);
		temp = new Dialogue(map, gameContext, "portrait_leo_carina", "Some mess this is. The boss is going to have your heads!"); dialogueList.add(temp);
		temp = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "I orchestrated the battle, the responsibility falls on me."); dialogueList.add(temp);
		temp = new Dialogue(map, gameContext, "portrait_liason_bin", "Wasn't this entire plan your idea, First Captain?"); dialogueList.add(temp);
		temp = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "It is my responsibility. My failure."); dialogueList.add(temp);
		temp = new Dialogue(map, gameContext, "portrait_liason_bin", "I beg to differ, and Elder Praught will-"); dialogueList.add(temp);
		temp = new Dialogue(map, gameContext, "portrait_william_praught", "This isn't the time to point fingers! We have to organize a retreat, save what we can."); dialogueList.add(temp);
		temp = new Dialogue(map, gameContext, "portrait_william_praught", "We will regroup at the Sevone."); dialogueList.add(temp);		
	}

	private void spawnBoss()
	{
		// Starts at column 13, row 6, offset by mapBuffer, and stays leashed at short range to the
		// player.
		boss = new BasicEntity("rf_broadside", map, new GridPoint(mapBuffer+13, mapBuffer+6), new Point(10, 10), gameContext);
		boss.setLeashingShortRange(player);
		boss.setWeaponLoadout("cannon", 1);

		show_boss1_health = true;
		bossEntity1 = boss;
		map.addEntityToGrid(boss);
	}	

	/**
	 * Counts the decree, then places it on the map edge opposite the player. With the player at
	 * column mapBuffer+12 (greater than mapBuffer+9), it appears at column mapBuffer+0.
	 */
	private void spawnDecree()
	{
		decreesSpawned++;

		// The spawn row is mapBuffer+7 shifted by this roll minus 5.
		int rand = dice.rollTotal(1,10) - 5;
		if (player.getGridX() > mapBuffer+9)
		{
			spawnDecree(new GridPoint(mapBuffer + 0, mapBuffer+7+rand));
			return;
		}
		else
		{
			spawnDecree(new GridPoint(mapBuffer + 19, mapBuffer+7+rand));
			return;
		}
	}

	/**
	 * Builds a decree that already faces the player with thrust on, so it moves toward them as
	 * soon as it is added to the grid.
	 */
	private void spawnDecree(GridPoint arg_location)
	{
		BasicEntity decree = new BasicEntity("rf_decree", map, arg_location, new Point(), gameContext);
		decree.setWeaponLoadout("cannon", 1);
		decree.setAllHeadings(new Heading(decree.getHeadingToLocation(player.getRelativePosition())));
		decree.toggleThrust(true);
		decree.setLeashingMidRange(player);
		map.addEntityToGrid(decree);
	}

	private void spawnLeo()
	{
		leo = new BasicEntity("leo_carina", map, new GridPoint(mapBuffer+9,mapBuffer+11), new Point(10,10), gameContext);
		leo.setLeashingShortRange(player);
		leo.setInvulnerable();
		map.addEntityToGrid(leo);
	}

	/**
	 * Same edge choice as spawnDecree, but it counts toward phantomsSpawned.
	 */
	private void spawnPhantom1()
	{
		phantomsSpawned++;
		
		int rand = dice.rollTotal(1,10) - 5;
		if (player.getGridX() > mapBuffer+9)
		{
			spawnPhantom1(new GridPoint(mapBuffer + 0, mapBuffer+7+rand));
			return;
		}
		else
		{
			spawnPhantom1(new GridPoint(mapBuffer + 19, mapBuffer+7+rand));
			return;
		}
	}

	private void spawnPhantom1(GridPoint arg_location)
	{
		BasicEntity phantom = new BasicEntity("rf_phantom", map, arg_location, new Point(), gameContext);
		phantom.setWeaponLoadout("cannon", 1);
		phantom.setAllHeadings(new Heading(phantom.getHeadingToLocation(player.getRelativePosition())));
		phantom.toggleThrust(true);
		phantom.setLeashingMidRange(player);
		map.addEntityToGrid(phantom);
		// Replaces the tracked phantom, so only the newest one is watched for death.
		phantom1 = phantom;
	}

	private void spawnPhantom2()
	{	
		phantomsSpawned++;
		
		int rand = dice.rollTotal(1,10) - 5;
		if (player.getGridX() > mapBuffer+9)
		{
			spawnPhantom2(new GridPoint(mapBuffer + 0, mapBuffer+7+rand));
			return;
		}
		else
		{
			spawnPhantom2(new GridPoint(mapBuffer + 19, mapBuffer+7+rand));
			return;
		}
	}

	private void spawnPhantom2(GridPoint arg_location)
	{
		BasicEntity phantom = new BasicEntity("rf_phantom", map, arg_location, new Point(), gameContext);
		phantom.setWeaponLoadout("cannon", 1);
		phantom.setAllHeadings(new Heading(phantom.getHeadingToLocation(player.getRelativePosition())));
		phantom.toggleThrust(true);
		phantom.setLeashingMidRange(player);
		map.addEntityToGrid(phantom);
		phantom2 = phantom;
	}

	/**
	 * Called every frame. Every stage block below is guarded by flags, so repeated calls are
	 * harmless and the stages advance only forward.
	 */
	public void checkConditionsForEvents(Canvas canvas) 
	{
		if (introDialogue == true)
		{
			introDialogue = false;
			dialogue_Intro();
			// This is the only time the timer is stored before game over, so the 2500 threshold
			// below counts from the intro.
			eventWaitTimer.storeTime(map.getGameTicks());
		}

		if (introDialogue == false && lastDialogue == false) 
		{
			show_objective = true;
			// Example: 5 decrees, 2 phantoms and 3 targets remaining gives (5+2+1-3+2)/23 = 0.304,
			// which becomes 30% after the int cast.
			currentObjective = "DEFEAT THE ROYAL REINFORCEMENTS (" + (int)(100.0f*((decreesSpawned+phantomsSpawned+1-map.playerTargetsRemaining()+2)/23.0f)) + "%)";
		}		
		
		//Decrees
		if (map.playerTargetsRemaining() < 4 && decreesSpawned < 15)
		{
			// Spawns at most one decree per call, and only while fewer than 4 targets remain, up
			// to 15 decrees in total.
			spawnDecree();
		}
		
		//Phantoms
		if (phantom1 == null || phantom1.getIsDead() == true)
		{
			// Phantoms come one at a time. A new one appears only after the tracked one is gone,
			// up to 5 in total.
			if (phantomsSpawned < 5)
			{
				spawnPhantom1();
			}
		}
		
		if (phantom2 == null || phantom2.getIsDead() == true)
		{
			if (phantomsSpawned < 3)
			{
			}
		}
		
		
		// Once no enemies remain, the objective stops updating, because the block above requires
		// lastDialogue to be false.
		if (map.checkForEnemies() == false)
		{
			lastDialogue = true;
		}	

		// Setting playerVictorious here keeps the victory dialogue from being queued twice. Making
		// the player invulnerable stops damage from ending the mission during the outro.
		if (lastDialogue == true && playerVictorious == false && eventWaitTimer.getElapsed(map.getGameTicks()) > 2500) 
		{
			playerVictorious = true;
			player.setInvulnerable();
			show_objective = false;
			dialogue_Last();
		}

		if (playerVictorious == true && outroWaitTime == false) 
		{
			// The outro waits until the player has gone through every queued line of dialogue.
			if (dialogueList.isEmpty() == true) 
			{
				outroWaitTime = true;
			}
		}

		if (outroWaitTime == true && gameOver == false) 
		{
			gameOver = true;
			// The timer is restarted so the 1500 delay below counts from game over, not from the
			// intro.
			eventWaitTimer.storeTime(map.getGameTicks());
			checkAchievements();
		}

		// Unlocking, setting the next mission and the splash all happen before finish closes the
		// activity.
		if (gameOver == true && eventWaitTimer.getElapsed(map.getGameTicks()) > 1500) 
		{
			unlockMission("act2_mission11");
			setNextMission("act2_mission11");
			victorySplash("");
			finish();
		}
		
		
		// The base class runs its own checks after this mission's event logic.
		super.checkConditionsForEvents(canvas);
	}	

	public void checkDeathConditions() 
	{
		super.checkDeathConditions();
	}

	/**
	 * Base setup must run first, since both spawns use map, player and mapBuffer.
	 */
	public void initializeGame() 
	{
		super.initializeGame();
		spawnLeo();
		spawnBoss();
	}	

	public boolean onTouchEvent(MotionEvent event) 
	{
		super.onTouchEvent(event);
		// The event is passed to the base class, but false is always returned.
		return false;
	}	

	/**
	 * Also clears the inherited playerVictorious flag. Boss and leo are not cleared here;
	 * initializeGame creates them again.
	 */
	public void resetMissionBooleans() 
	{
		introDialogue = true;
		lastDialogue = false;
		outroWaitTime = false;
		playerVictorious = false;
		gameOver = false;
		
		decreesSpawned = 0;
		phantomsSpawned = 0;
		
		phantom1 = null;
		phantom2 = null;
	}
}
