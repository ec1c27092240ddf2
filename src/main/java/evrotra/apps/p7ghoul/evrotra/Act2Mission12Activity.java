/*
 * Runs one scripted mission on top of GameCore: an invulnerable ally follows the player toward a
 * fuel station that serves as the boss, and the first damage to the station brings in a guard
 * patrol. Each call to checkConditionsForEvents walks a chain of one-way flags (intro, engaged,
 * lastDialogue, playerVictorious, outroWaitTime, gameOver), so each stage fires once and only
 * after the one before it. eventWaitTimer, read against map.getGameTicks(), paces the ending. Once
 * no enemies remain it waits before the closing dialogue, records an achievement once that
 * dialogue is consumed, then waits again before unlocking the next mission and the sniper
 * hardpoint and finishing. resetMissionBooleans puts every flag back to its starting value.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

public class Act2Mission12Activity extends GameCore
{
	/**
	 * Each flag only ever flips once per run; resetMissionBooleans restores these starting values.
	 */
	private boolean introDialogue = true, engaged = false, lastDialogue = false,
			outroWaitTime = false, gameOver = false;
	
	/**
	 * station is also assigned to bossEntity1 in initializeGame, and its health drives the engaged
	 * check.
	 */
	BasicEntity station, leo;
	
	private void dialogue_Engaged()
	{		
		Dialogue d = new Dialogue(map, gameContext, "portrait_navigator",
			"First Captain, incoming enemy ships. Looks like a Vermeer patrol.");
		dialogueList.add(d);
	}
	
	private void dialogue_Intro()
	{		
		Dialogue d = new Dialogue(map, gameContext, "portrait_leo_carina",
			"We're nearing the fueling station, looks lightly defended.");
		dialogueList.add(d);
		
		d = new Dialogue(map, gameContext, "portrait_william_praught",
			"Let's do this.");
		dialogueList.add(d);
	}
	
	private void dialogue_Last()
	{
		Dialogue d = new Dialogue(map, gameContext, "portrait_navigator",
			"Great! That will slow down any Vermeer offensives.");
		dialogueList.add(d);
		
		d = new Dialogue(map, gameContext, "portrait_leo_carina",
			"We might just have a chance of salvaging this situation.");
		dialogueList.add(d);
		
		d = new Dialogue(map, gameContext, "portrait_navigator",
			"Incoming message from Consigliere Tolstoy.");
		dialogueList.add(d);
		
		d = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy",
			"What the hell! Calligulan is gone!");
		dialogueList.add(d);
		
		d = new Dialogue(map, gameContext, "portrait_leo_carina",
			"What do you mean? Calligulan is a planet.");
		dialogueList.add(d);
		
		d = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy",
			"We received reports of invading ships, then nothing.");
		dialogueList.add(d);
		
		d = new Dialogue(map, gameContext, "portrait_leo_carina",
			"Lady Summer is on Calligulan! I'm going there, NOW!");
		dialogueList.add(d);
		
		d = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy",
			"No, Captain Carina, you are our expert with the savages.");
		dialogueList.add(d);
		
		d = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy",
			"We need you to scout the Spider Nebula and find out what the savages are up to.");
		dialogueList.add(d);
		
		d = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy",
			"First Captain Praught will check out Calligulan. Both of you be careful.");
		dialogueList.add(d);
		
		d = new Dialogue(map, gameContext, "portrait_leo_carina",
			"I won't abandon my Lady! William, let me go to Calligulan!");
		dialogueList.add(d);
		
		d = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy",
			"This is important Second Captain, we won't tolerate any insubordination. Now GO!");
		dialogueList.add(d);
		
		d = new Dialogue(map, gameContext, "portrait_william_praught",
			"Sorry Leo, I'll get Summer and keep her safe for you.");
		dialogueList.add(d);
		
		
	}
	
	@Override
	public void checkConditionsForEvents(Canvas c) 
	{			
		// True only on the first call, so the intro dialogue and boss health bar are set up
		// exactly once.
		if(introDialogue)
		{
			introDialogue = false;
			dialogue_Intro();
			show_boss1_health = true;
			show_objective = true;
			currentObjective = "DESTROY FUEL STATION";
		}
		if(!engaged)
		{
			// Any damage at all counts: with a max health of 100, a health of 99 already starts
			// the patrol.
			if(station.getCurrentHealth() < station.getMaxHealth())
			{
				engaged = true;
				dialogue_Engaged();
				spawnPatrol();
				currentObjective = "DEFEAT PATROL AND DESTROY FUEL STATION";
			}
		}
		if(!map.checkForEnemies())
		{
			if(!lastDialogue)
			{
				// The time is stored only the first time no enemies are found, so later frames
				// don't restart the wait.
				eventWaitTimer.storeTime(map.getGameTicks());
				lastDialogue = true;
			}
		}
		if(lastDialogue)
		{
			if(!playerVictorious)
			{
				// Waits more than 2500 on eventWaitTimer before declaring victory and queuing the
				// closing dialogue.
				if(eventWaitTimer.getElapsed(map.getGameTicks()) > 2500)
				{
					playerVictorious = true;
					player.setInvulnerable();
					show_objective = false;
					dialogue_Last();
				}
			}
		}
		if(playerVictorious)
		{
			// dialogueList empties only after the closing dialogue has been shown through, so the
			// outro starts after the last line.
			if(!outroWaitTime && dialogueList.isEmpty())
			{
				outroWaitTime = true;
				
				SharedPreferences prefs = getSharedPreferences("achievements",0);
	    		Boolean achieved = prefs.getBoolean("achiev_3_finish_act_2", false);
	    		// The achievement dialogue is queued only the first time, so replays skip it.
	    		if(!achieved)
	    		{
	    			SharedPreferences.Editor edit = prefs.edit();
	    			edit.putBoolean("achiev_3_finish_act_2", true);
	    			edit.commit();
	    			Dialogue d = new Dialogue(map, gameContext, "achiev_3_finish_act_2",
	    				"FINISHED ACT 2: UNEXPECTED COMPLICATIONS");
	    			dialogueList.add(d);
	    		}
			}
		}
		if(outroWaitTime)
		{
			if(!gameOver)
			{
				gameOver = true;
				// eventWaitTimer is reused: restarting it here times the final 1500 from the end
				// of the outro.
				eventWaitTimer.storeTime(map.getGameTicks());
				
				checkAchievements();
			}
		}
		if(gameOver)
		{
			if(eventWaitTimer.getElapsed(map.getGameTicks()) > 1500)
			{
				unlockMission("act3_mission1");
		    	setNextMission("act3_mission1");
		    	
		    	// showSplash is read before unlockHardpoint so the weapon message appears only
		    	// when the sniper was not owned yet.
		    	boolean showSplash = true;
	    		SharedPreferences prefs = getSharedPreferences("hardpoints",0);
	    		
	    		if(prefs.getBoolean("sniper", false))
	    		{
	    			showSplash = false;
	    		}
		    	
		    	unlockHardpoint("sniper");
		    	
		    	if(showSplash)
		    	{	
		    		victorySplash("NEW WEAPON UNLOCKED!\n\nSNIPE SHOT");
		    	}
		    	else
		    	{
		    		victorySplash("");
		    	}
			    finish();
			}
		}
		
		// The base event handling runs after this mission's own checks on every frame.
		super.checkConditionsForEvents(c);
	}
	
	private void loadAllies()
	{
		leo = new BasicEntity("leo_carina", map, new GridPoint(mapBuffer + 27, mapBuffer + 5) , 
				new Point(10, 60), gameContext);
		
		// The heading (-1, 0) faces the same way as the player's starting heading.
		leo.setAllHeadings(new Heading(-1, 0));
		leo.setVelocity(1.5f);
		leo.setLeashingShortRange(player);
		leo.toggleStrongLeash(true);
		leo.setStrongLeashDistance(500);
		leo.setInvulnerable();
		
		map.addEntityToGrid(leo);
	}
	
	@Override
	public void checkDeathConditions() 
	{		
		super.checkDeathConditions();
	}

	@Override
	public void initializeGame() 
	{
		super.initializeGame();
		
		player.setAllHeadings(new Heading(-1, 0));
		
		loadAllies();
		
		station = new BasicEntity("bg_vc_fuel_station", map, new GridPoint(mapBuffer + 6, mapBuffer + 6), 
				new Point(), gameContext);
		
		map.addEntityToGrid(station);
		
		// Making the station the boss entity is what show_boss1_health displays.
		bossEntity1 = station;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{	
		super.onTouchEvent(event);
		
		// Always reports the touch as unhandled, whatever the base class did with it.
		return false;
	}

	@Override
	public void resetMissionBooleans() 
	{
		introDialogue = true;
		engaged = false;
		lastDialogue = false;
		outroWaitTime = false;
		// playerVictorious is inherited but must be cleared here too, or the ending would run
		// immediately.
		playerVictorious = false;
		gameOver = false;
	}
	
	private void spawnGuard(GridPoint gp, String loadout)
	{
		BasicEntity guard = new BasicEntity("vc_guard", map, gp, new Point(), gameContext);
		
		guard.setWeaponLoadout("sniper", 1);
		// The heading is aimed at the player's position at spawn time only.
		guard.setAllHeadings(new Heading(guard.getHeadingToLocation(player.getRelativePosition())));
		guard.toggleThrust(true);
		guard.setLeashingShortRange(player);
		
		guard.setWeaponLoadout(loadout, 1);
		
		map.addEntityToGrid(guard);
	}
	
	private void spawnGuards()
	{
		// Guards appear on the side away from the player: with the player past column mapBuffer +
		// 14 they spawn at column 0, otherwise at column 29, in rows 0, 5, 9 and 13.
		if(player.getGridX() > mapBuffer + 14)
		{
			spawnGuard(new GridPoint(mapBuffer + 0, mapBuffer + 0), "cannon");
			spawnGuard(new GridPoint(mapBuffer + 0, mapBuffer + 5), "cannon");
			spawnGuard(new GridPoint(mapBuffer + 0, mapBuffer + 9), "sniper");
			spawnGuard(new GridPoint(mapBuffer + 0, mapBuffer + 13), "cannon");
		}
		else
		{
			spawnGuard(new GridPoint(mapBuffer + 29, mapBuffer + 0), "cannon");
			spawnGuard(new GridPoint(mapBuffer + 29, mapBuffer + 5), "cannon");
			spawnGuard(new GridPoint(mapBuffer + 29, mapBuffer + 9), "sniper");
			spawnGuard(new GridPoint(mapBuffer + 29, mapBuffer + 13), "cannon");
		}
	}
	
	private void spawnPatrol()
	{		
		spawnGuards();
	}
}
