/*
 * Scripts a defend-the-wall mission on top of GameCore by overriding its event check,
 * initialisation, touch and reset hooks. Each call to checkConditionsForEvents walks a chain of
 * one-shot boolean flags: intro dialogue, then wave 1 (a cruiser boss with escort), then wave 2 (a
 * battleship boss with a double escort) once the first boss dies. When no player targets remain it
 * moves through a timed victory dialogue and unlocks the next mission. The spawn helpers all build
 * a BasicEntity, configure its weapons, heading, leash and allegiance, and add it to the shared
 * map grid. resetMissionBooleans restores the flags and clears the two escort slots so the script
 * can run again from the start.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

public class Act4Mission3Activity extends GameCore

{
	
	//General Mission variables
	private boolean introDialogue = true;
	/**
	 * Times the pause between the last enemy falling and the closing dialogue; started once when
	 * lastDialogue flips.
	 */
	private Timer waitTimer = new Timer();
	/**
	 * Each of these flags gates a step of the script so it runs on exactly one call, then stays
	 * set until resetMissionBooleans.
	 */
	private boolean lastDialogue = false;
	private boolean wave1 = false;
	private boolean wave2 = false;
	private boolean gameOver = false;
	private boolean outroWaitTime = false;
	
	//MISSION PERSONNEL
	
	//ALLIES
	private BasicEntity pr1, pr2, pr3, pr4;
	//ENEMIES
	private BasicEntity wave1Boss;
	private BasicEntity wave2Boss2;
	private BasicEntity wave3Boss;
	private BasicEntity wave4Boss1, wave4Boss2;
	
	
	//DIALOGUE METHOD
	private void dialogue_Intro()
	{
		// Appends to the shared dialogueList; the outro waits for that list to empty before making
		// the player invulnerable.
		Dialogue dialogue1 = new Dialogue(map, gameContext, "portrait_navigator", "It looks like they are sending some of their heavier ships sir.");
		dialogueList.add(dialogue1);
		Dialogue dialogue2 = new Dialogue(map, gameContext, "portrait_navigator", "I don't know how we're going to stop them...");
		dialogueList.add(dialogue2);
	}
	
	private void dialogue_Last()
	{
		Dialogue dialogue1 = new Dialogue(map, gameContext, "portrait_navigator", "I can't believe we held them off!");
		dialogueList.add(dialogue1);
		Dialogue dialogue2 = new Dialogue(map, gameContext, "portrait_william_praught_2", "Check the Royal communication, where are we needed?");
		dialogueList.add(dialogue2);
		Dialogue dialogue3 = new Dialogue(map, gameContext, "portrait_navigator", "There are Denships assaulting the walls nearby...");
		dialogueList.add(dialogue3);
		Dialogue dialogue4 = new Dialogue(map, gameContext, "portrait_william_praught_2", "Take us there Navigator!");
		dialogueList.add(dialogue4);
	}
	
	//ALLY SPAWN METHODS
	private void spawnAllies()
	{
		// pr1 and pr2 are leashed to the player; the turrets below are static allies with no leash
		// set.
		pr1 = new BasicEntity("pr_nova", map, new GridPoint(mapBuffer + 13, mapBuffer+11), new Point(), gameContext);
		pr1.setAllHeadings(new Heading(0,1));
		pr1.setWeaponLoadout("cannon", 2);
		pr1.setAlliedWithRF();
		pr1.setLeashingShortRange(player);
		pr1.toggleStrongLeash(true);
		map.addEntityToGrid(pr1);
		
		pr2 = new BasicEntity("pr_procyon", map, new GridPoint(mapBuffer +14, mapBuffer+13), new Point(), gameContext);
		pr2.setAllHeadings(new Heading(0,1));
		pr2.setAlliedWithRF();
		pr2.setLeashingMidRange(player);
		pr1.toggleStrongLeash(true);
		map.addEntityToGrid(pr2);
		
		BasicEntity gturret = new BasicEntity("rf_turret_cannon_d", map, new GridPoint(mapBuffer +4, mapBuffer+7), new Point(), gameContext);
		gturret.setAlliedWithPR();
		gturret.setIsAlly();
		map.addEntityToGrid(gturret);
		
		gturret = new BasicEntity("rf_turret_sniper_d", map, new GridPoint(mapBuffer +9, mapBuffer+7), new Point(), gameContext);
		gturret.setAlliedWithPR();
		gturret.setIsAlly();
		map.addEntityToGrid(gturret);
		
		gturret = new BasicEntity("rf_turret_sniper_d", map, new GridPoint(mapBuffer +16, mapBuffer+7), new Point(), gameContext);
		gturret.setAlliedWithPR();
		gturret.setIsAlly();
		map.addEntityToGrid(gturret);
		
		gturret = new BasicEntity("rf_turret_cannon_d", map, new GridPoint(mapBuffer +22, mapBuffer+7), new Point(), gameContext);
		gturret.setAlliedWithPR();
		gturret.setIsAlly();
		map.addEntityToGrid(gturret);
		
		gturret = new BasicEntity("rf_decree", map, new GridPoint(mapBuffer +25, mapBuffer+7), new Point(), gameContext);
		gturret.setAlliedWithPR();
		gturret.setIsAlly();
		map.addEntityToGrid(gturret);
	}
	
	
	// WAVE SPAWN METHODS
	
	private BasicEntity spawnBShip()
	{
		// Picks a spawn point from the player's column: for example, a player at mapBuffer+3 gets
		// the ship at (mapBuffer+16, mapBuffer+23), while any player at mapBuffer+7 or beyond gets
		// it at (mapBuffer+0, mapBuffer+24).
		if(player.getGridX() < mapBuffer + 7)
			return spawnBShip(new GridPoint(mapBuffer + 16, mapBuffer+23), player);
		else
			return spawnBShip(new GridPoint(mapBuffer + 0, mapBuffer+24), player);
	}
	
	private BasicEntity spawnBShip(GridPoint location, BasicEntity leashEntity)
	{
		// Faces heading (0,-1), the same direction the boss-steering code in
		// checkConditionsForEvents pushes ships toward.
		BasicEntity enemy = new BasicEntity("sv_battleship", map, location, new Point(), gameContext);
		enemy.setWeaponLoadout("cannon", 2);
		enemy.setAllHeadings(new Heading(0, -1));
		enemy.setLeashingMidRange(player);
		map.addEntityToGrid(enemy);
		return enemy;
	}
	
	private BasicEntity spawnCruiser()
	{
		if(player.getGridX() < mapBuffer + 7)
			return spawnCruiser(new GridPoint(mapBuffer + 16, mapBuffer+23), player);
		else
			return spawnCruiser(new GridPoint(mapBuffer + 0, mapBuffer+24), player);
	}
	
	private BasicEntity spawnCruiser(GridPoint location, BasicEntity leashEntity)
	{
		BasicEntity enemy = new BasicEntity("sv_cruiser", map, location, new Point(), gameContext);
		enemy.setWeaponLoadout("cannon", 2);
		enemy.setLeashingMidRange(player);
		enemy.setAllHeadings(new Heading(0, -1));
		map.addEntityToGrid(enemy);
		return enemy;
	}
	
	private BasicEntity spawnDecree(GridPoint location, BasicEntity leashEntity)
	{
		// Starts on a random heading with thrust on, so it drifts from its spawn cell while
		// leashed to the player.
		BasicEntity ally = new BasicEntity("rf_decree", map, location, new Point(), gameContext);
		ally.setWeaponLoadout("sniper", 1);
		Heading startHeading = new Heading();
		startHeading.setRandomHeading();
		ally.setHeading(startHeading);
		ally.toggleThrust(true);
		ally.setLeashingMidRange(player);
		ally.setAlliedWithPR();
		ally.setIsAlly();
		map.addEntityToGrid(ally);
		return ally;
	}

	private void spawnEscort(BasicEntity ship)
	{
		// Places four escorts at fixed offsets from the ship's cell (stinger at -2,-1; seeker at
		// 0,-3; scavenger at +3,-1; sniper scavenger at -5,-1), each strongly leashed at short
		// range to that ship rather than to the player.
		spawnStinger(new GridPoint(ship.getGridPoint().getX() -2, ship.getGridPoint().getY() -1), ship, true);
		spawnSeeker(new GridPoint(ship.getGridPoint().getX() + 0, ship.getGridPoint().getY() -3), ship, true);
		spawnScavenger(new GridPoint(ship.getGridPoint().getX() +3, ship.getGridPoint().getY() - 1), ship, true);
		spawnScavenger2(new GridPoint(ship.getGridPoint().getX() -5, ship.getGridPoint().getY() -1), ship, true);
	}
	
	private BasicEntity spawnProcyon(GridPoint location, BasicEntity leashEntity)
	{
		BasicEntity ally = new BasicEntity("pr_procyon", map, location, new Point(), gameContext);
		ally.setWeaponLoadout("buckshot", 2);
		Heading startHeading = new Heading();
		startHeading.setRandomHeading();
		ally.setHeading(startHeading);
		ally.toggleThrust(true);
		ally.setLeashingMidRange(player);
		ally.setAlliedWithRF();
		map.addEntityToGrid(ally);
		return ally;
	}
	
	private BasicEntity spawnRandomSmallAlly()
	{
		// When the roll comes out 1 a decree is spawned; otherwise a procyon. Either way the
		// player's row decides the spawn point: below mapBuffer+12 it is (mapBuffer+0,
		// mapBuffer+16), otherwise (mapBuffer+13, mapBuffer+7).
		if(dice.rollTotal(1, 2) == 1)
		{
			if(player.getGridY() < mapBuffer + 12)
				return spawnDecree(new GridPoint(mapBuffer + 0, mapBuffer+16), player);
			else
				return spawnDecree(new GridPoint(mapBuffer + 13, mapBuffer+7), player);
		}
		else
		{
			if(player.getGridY() < mapBuffer + 12)
				return spawnProcyon(new GridPoint(mapBuffer + 0, mapBuffer+16), player);
			else
				return spawnProcyon(new GridPoint(mapBuffer + 13, mapBuffer+7), player);
		}
	}
	
	private BasicEntity spawnScavenger(GridPoint location, BasicEntity leashEntity, boolean strongLeash)
	{
		BasicEntity enemy = new BasicEntity("sv_scavenger", map, location, new Point(), gameContext);
		enemy.setWeaponLoadout("cannon", 2);
		enemy.setLeashingShortRange(leashEntity);
		if(strongLeash)
			enemy.toggleStrongLeash(true);
		map.addEntityToGrid(enemy);
		return enemy;
	}
	
	private BasicEntity spawnScavenger2(GridPoint location, BasicEntity leashEntity, boolean strongLeash)
	{
		BasicEntity enemy = new BasicEntity("sv_scavenger", map, location, new Point(), gameContext);
		enemy.setWeaponLoadout("sniper", 1);
		enemy.setLeashingShortRange(leashEntity);
		if(strongLeash)
			enemy.toggleStrongLeash(true);
		map.addEntityToGrid(enemy);
		return enemy;
	}
	
	private BasicEntity spawnSeeker(GridPoint location, BasicEntity leashEntity, boolean strongLeash)
	{
		BasicEntity enemy = new BasicEntity("sv_seeker", map, location, new Point(), gameContext);
		enemy.setWeaponLoadout("cannon", 1);
		enemy.setLeashingShortRange(leashEntity);
		if(strongLeash)
			enemy.toggleStrongLeash(true);
		map.addEntityToGrid(enemy);
		return enemy;
	}
	
	private BasicEntity spawnSeeker2(GridPoint location, BasicEntity leashEntity, boolean strongLeash)
	{
		BasicEntity enemy = new BasicEntity("sv_seeker", map, location, new Point(), gameContext);
		enemy.setWeaponLoadout("buckshot", 2);
		enemy.setLeashingShortRange(leashEntity);
		if(strongLeash)
			enemy.toggleStrongLeash(true);
		map.addEntityToGrid(enemy);
		return enemy;
	}
	
	private BasicEntity spawnStinger(GridPoint location, BasicEntity leashEntity, boolean strongLeash)
	{
		BasicEntity enemy = new BasicEntity("sv_stinger", map, location, new Point(), gameContext);
		enemy.setWeaponLoadout("cannon", 1);
		enemy.setLeashingShortRange(leashEntity);
		if(strongLeash)
			enemy.toggleStrongLeash(true);
		map.addEntityToGrid(enemy);
		return enemy;
	}	
	
	// MAIN GAME LOOP
	@Override
	public void checkConditionsForEvents(Canvas canvas)
	{
		//GAME SCRIPT
		if(introDialogue == true)
		{
			introDialogue = false;
			dialogue_Intro();
			show_objective = true;
			currentObjective = "DEFEND THE WALL";
		}
		
		// Refills an escort slot whenever it is empty or dead, so the player always has two small
		// allies; after a reset both slots are null and fill on the first call.
		if(pr1 == null || pr1.getIsDead())
		{
			pr1 = spawnRandomSmallAlly();
		}
		
		if(pr2 == null || pr2.getIsDead())
		{
			pr2 = spawnRandomSmallAlly();
		}
		
		

		// WAVE 1
		if(wave1 == false)
		{
			// Runs once: wave1Boss becomes bossEntity1, the base class's tracked boss whose health
			// bar is shown.
			wave1 = true;
			wave1Boss = spawnCruiser(new GridPoint(mapBuffer + 6, mapBuffer+28), player);
			bossEntity1 = wave1Boss;
			show_boss1_health = true;
			spawnEscort(wave1Boss);
			wave1Boss.toggleThrust(true);
		}
		
		//WAVE 2
		if(wave2 == false)
		{
			// bossEntity1 is guaranteed non-null here because the wave 1 block above runs first in
			// the same call.
			if(bossEntity1.getIsDead())
			{
				wave2 = true;
				wave2Boss2 = spawnBShip(new GridPoint(mapBuffer + 10, mapBuffer+28), player);
				bossEntity2 = wave2Boss2;
				show_boss2_health = true;
				spawnEscort(wave2Boss2);
				// Called twice, so wave 2 gets eight escorts, with a second set placed on the same
				// four cells as the first.
				spawnEscort(wave2Boss2);
			}
		}
		
		if(bossEntity1 != null)
		{
			// A boss spawned at row mapBuffer+28 sits 8 rows above the mapBuffer+20 line; while
			// above it, its AI is switched off and it is driven along (0,-1) until it crosses,
			// then AI is switched back on every call after.
			if(bossEntity1.getGridY() > mapBuffer + 20)
			{
				bossEntity1.disableAI();
				bossEntity1.setTargetHeading(new Heading(0, -1));
				bossEntity1.toggleThrust(true);
			}
			else
				bossEntity1.enableAI();
		}
		
		if(bossEntity2 != null)
		{
			// Same entry steering as for the first boss, applied to the wave 2 battleship.
			if(bossEntity2.getGridY() > mapBuffer + 20)
			{
				bossEntity2.disableAI();
				bossEntity2.setTargetHeading(new Heading(0, -1));
				bossEntity2.toggleThrust(true);
			}
			else
				bossEntity2.enableAI();
		}
		
		//LAST DIALOGUE
		if(lastDialogue == false && map.playerTargetsRemaining() == 0)
		{
			lastDialogue = true;
			waitTimer.storeTime();
			show_objective = false;
		}
		
		if(lastDialogue == true && playerVictorious == false)
		{
			// The elapsed value must pass 4000 before victory is declared and the closing dialogue
			// queued; until then the check repeats each call.
			if(waitTimer.getElapsed() > 4000)
			{
				playerVictorious = true;
				show_objective = false;
				dialogue_Last();
			}
		}
		
		// Waits for the closing dialogue to be fully consumed before entering the outro.
		if(playerVictorious == true && outroWaitTime == false && dialogueList.isEmpty())
		{
			
			player.setInvulnerable();
			outroWaitTime = true;
			
		}
		
		if(outroWaitTime == true && gameOver == false)
		{
			gameOver = true;
			// This delay is measured in map game ticks, unlike waitTimer, and checkAchievements
			// runs only on the call that sets gameOver.
			eventWaitTimer.storeTime(map.getGameTicks());
			checkAchievements();
		}
		
		if(gameOver == true && eventWaitTimer.getElapsed(map.getGameTicks()) > 1500)
		{
			// Fires after more than 1500 ticks: the next mission is unlocked and set, the victory
			// splash shown and the activity finished.
			unlockMission("act4_mission4");
			setNextMission("act4_mission4");
			victorySplash("");
			finish();
		}
		

		
		// The base event processing runs after the mission script, so it sees this call's spawns
		// and flag changes.
		super.checkConditionsForEvents(canvas);
	}
	
	//GENERAL MISSION METHODS
	@Override
	public void initializeGame()
	{
		// Base setup runs first so player exists before its allegiance and heading are set.
		super.initializeGame();
		player.setAlliedWithRF();
		player.setAllHeadings(new Heading(0,1));
		show_objective = false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent me)
	{
		super.onTouchEvent(me);
		
		// Always reports the event as unhandled after forwarding it to the base class.
		return false;
	}
	
	@Override
	public void resetMissionBooleans()
	{
		// bossEntity1 and bossEntity2 are not cleared here; only the flags and the two escort
		// slots return to their starting values.
		introDialogue = true;
		wave1 = false;
		wave2 = false;
		lastDialogue = false;
		outroWaitTime = false;
		playerVictorious = false;
		gameOver = false;
		pr1 = null;
		pr2 = null;
	}
}
