/*
 * Runs one mission as a set of staged events that are checked on every call to
 * checkConditionsForEvents. initializeGame places a friendly command ship, a leashed escort and
 * two Savage command ships that move until they pass a set column. Each check refills three
 * small-ally slots and, while a boss lives, three stinger slots, and counts each boss kill once.
 * Once no player targets remain, the boolean flags step in order through a pause, closing
 * dialogue, an outro wait and mission completion. resetMissionBooleans returns every flag, counter
 * and slot to its starting value so the sequence can run again.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

public class Act4Mission6Activity extends GameCore
{
	/**
	 * Slots for the three small allies; a null or dead slot is refilled on the next event check.
	 */
	private BasicEntity pr1;
	private BasicEntity pr2;
	private BasicEntity pr3;
	/**
	 * Slots for the three stingers that are refilled while at least one boss is alive.
	 */
	private BasicEntity sv1;
	private BasicEntity sv2;
	private BasicEntity sv3;
	
	/**
	 * Stage flags, set one after another by checkConditionsForEvents; each one gates a step so
	 * that it runs only once.
	 */
	private boolean introDialogue = true;
	private boolean boss1Dead = false;
	private boolean boss2Dead = false;
	private boolean lastDialogue = false;
	private boolean outroWaitTime = false;
	private boolean gameOver = false;
	
	/**
	 * Counts bosses killed, for the objective text; boss1Dead and boss2Dead keep a boss from being
	 * counted twice.
	 */
	private int bossesKilled = 0;
	
	private Timer waitTimer = new Timer();
	
	private void dialogue_Intro()
	{
		Dialogue line_Navigator = new Dialogue(map, gameContext, "portrait_navigator", "There are two Savage Command Ships with escorts!");
		dialogueList.add(line_Navigator);
		
		Dialogue line_William = new Dialogue(map, gameContext, "portrait_william_praught_2", "We'll try to keep them off the Royal Command Ship.");
		dialogueList.add(line_William);
	}
	
	private void dialogue_Last()
	{
		Dialogue line_Navigator = new Dialogue(map, gameContext, "portrait_navigator", "The Savage Lord Adhara is opening communications with us!");
		dialogueList.add(line_Navigator);
		
		Dialogue line_Adhara_1 = new Dialogue(map, gameContext, "portrait_adhara", "Captain, you are strong.");
		dialogueList.add(line_Adhara_1);
		
		Dialogue line_Adhara_2 = new Dialogue(map, gameContext, "portrait_adhara", "Those Command Ships were captained by some of my best chieftains.");
		dialogueList.add(line_Adhara_2);
		
		Dialogue line_Adhara_3 = new Dialogue(map, gameContext, "portrait_adhara", "You won't survive against our Leviathan however.");
		dialogueList.add(line_Adhara_3);
	}
	
	private void spawnAllies()
	{
		
	}
	
	/**
	 * Picks the spawn point by the player's column: a player column below mapBuffer+7 spawns at
	 * (mapBuffer+16, mapBuffer+23), otherwise at (mapBuffer+0, mapBuffer+24).
	 */
	private BasicEntity spawnBShip()
	{
		if (player.getGridX() < mapBuffer + 7)
		{
			return (spawnBShip(new GridPoint(mapBuffer + 16, mapBuffer + 23), player));
		}
		else
		{
			return (spawnBShip(new GridPoint(mapBuffer + 0, mapBuffer + 24), player));
		}
	}
	
	private BasicEntity spawnBShip(GridPoint spawnPoint, BasicEntity leash)
	{
		BasicEntity bShip = new BasicEntity("sv_battleship", map, spawnPoint, new Point(), gameContext);
		bShip.setWeaponLoadout("cannon", 2);
		bShip.setAllHeadings(new Heading(0f, -1f));
		bShip.setLeashingMidRange(player);
		map.addEntityToGrid(bShip);
		return (bShip);
	}
	
	private BasicEntity spawnCommandShip(GridPoint spawnPoint)
	{
		// Marks the ship and each turret in its TurretList as allies.
		BasicEntity commandShip2 = new BasicEntity("rf_commandship", map, spawnPoint, new Point(), gameContext);
		commandShip2.setWeaponLoadout("cannon", 1);
		commandShip2.setAlliedWithPR();
		commandShip2.setIsAlly();
		for (BasicEntity t : commandShip2.TurretList)
		{
			t.setIsAlly();
		}
		map.addEntityToGrid(commandShip2);
		return (commandShip2);
	}
	
	/**
	 * Held near leashPoint by a short, strong leash; initializeGame spawns it at (mapBuffer+10,
	 * mapBuffer+1) leashed to (mapBuffer+9, mapBuffer+3).
	 */
	private BasicEntity spawnCrimsonGiant(GridPoint spawnPoint, GridPoint leashPoint)
	{
		BasicEntity crimsonGiant = new BasicEntity("rf_crimsongiant", map, spawnPoint, new Point(), gameContext);
		crimsonGiant.setWeaponLoadout("cannon", 2);
		crimsonGiant.setAlliedWithPR();
		crimsonGiant.setIsAlly();
		crimsonGiant.setLeashingShortRange(leashPoint);
		crimsonGiant.toggleStrongLeash(true);
		map.addEntityToGrid(crimsonGiant);
		return (crimsonGiant);
	}
	
	private BasicEntity spawnCruiser()
	{
		if (player.getGridX() < mapBuffer + 7)
		{
			return (spawnCruiser(new GridPoint(mapBuffer + 16, mapBuffer + 23), player));
		}
		else
		{
			return (spawnCruiser(new GridPoint(mapBuffer + 0, mapBuffer + 24), player));
		}
	}
	
	private BasicEntity spawnCruiser(GridPoint spawnPoint, BasicEntity leash)
	{
		BasicEntity cruiser = new BasicEntity("sv_cruiser", map, spawnPoint, new Point(), gameContext);
		cruiser.setWeaponLoadout("cannon", 2);
		cruiser.setLeashingMidRange(player);
		cruiser.setAllHeadings(new Heading(0f, -1f));
		map.addEntityToGrid(cruiser);
		return (cruiser);
	}
	
	private BasicEntity spawnDecree(GridPoint spawnPoint, BasicEntity leash)
	{
		BasicEntity decree = new BasicEntity("rf_decree", map, spawnPoint, new Point(), gameContext);
		decree.setWeaponLoadout("sniper", 1);
		Heading heading = new Heading();
		heading.setRandomHeading();
		decree.setHeading(heading);
		decree.toggleThrust(true);
		decree.setLeashingMidRange(player);
		decree.setAlliedWithPR();
		decree.setIsAlly();
		map.addEntityToGrid(decree);
		return (decree);
	}
	
	private BasicEntity spawnDenship(GridPoint spawnPoint, BasicEntity leash)
	{
		BasicEntity denShip = new BasicEntity("sv_denship", map, spawnPoint, new Point(), gameContext);
		denShip.setAllHeadings(new Heading(0f, -1f));
		denShip.toggleThrust(true);
		map.addEntityToGrid(denShip);
		return (denShip);
	}
	
	/**
	 * Places four escorts at offsets from the leash's grid point; for a leash at (10, 20) the
	 * stingers go to (8, 19) and (12, 19), the seeker to (10, 17) and the scavenger to (5, 19).
	 */
	private void spawnEscort(BasicEntity leash)
	{
		spawnStinger(new GridPoint(leash.getGridPoint().getX() - 2, leash.getGridPoint().getY() - 1), leash, true);
		spawnStinger(new GridPoint(leash.getGridPoint().getX() + 2, leash.getGridPoint().getY() - 1), leash, true);
		spawnSeeker(new GridPoint(leash.getGridPoint().getX() + 0, leash.getGridPoint().getY() - 3), leash, true);
		spawnScavenger2(new GridPoint(leash.getGridPoint().getX() - 5, leash.getGridPoint().getY() - 1), leash, true);
	}
	
	private BasicEntity spawnProcyon(GridPoint spawnPoint, BasicEntity leash)
	{
		BasicEntity procyon = new BasicEntity("pr_procyon", map, spawnPoint, new Point(), gameContext);
		procyon.setWeaponLoadout("buckshot", 2);
		Heading heading = new Heading();
		heading.setRandomHeading();
		procyon.setHeading(heading);
		procyon.toggleThrust(true);
		procyon.setLeashingMidRange(player);
		procyon.setAlliedWithRF();
		map.addEntityToGrid(procyon);
		return (procyon);
	}
	
	/**
	 * A roll of 1 gives a decree and any other result a procyon; both appear at column
	 * mapBuffer+10, on row mapBuffer+17 when the player's row is below mapBuffer+9 and on row
	 * mapBuffer+0 otherwise.
	 */
	private BasicEntity spawnRandomSmallAlly()
	{
		int randInt = dice.rollTotal(1, 2);
		
		if (randInt == 1)
		{
			if (player.getGridY() < mapBuffer + 9)
			{
				return (spawnDecree(new GridPoint(mapBuffer + 10, mapBuffer + 17), player));
			}
			else
			{
				return (spawnDecree(new GridPoint(mapBuffer + 10, mapBuffer + 0), player));
			}
		}
		else
		{
			if (player.getGridY() < mapBuffer + 9)
			{
				return (spawnProcyon(new GridPoint(mapBuffer + 10, mapBuffer + 17), player));
			}
			else
			{
				return (spawnProcyon(new GridPoint(mapBuffer + 10, mapBuffer + 0), player));
			}
		}
	}
	
	private BasicEntity spawnSavageCommandShip(GridPoint spawnPoint, String enemyFaction)
	{
		// The entity type is built by appending the faction suffix, so the "l" that initializeGame
		// passes gives "sv_commandship_l".
		BasicEntity savageCommandShip = new BasicEntity("sv_commandship_" + enemyFaction, map, spawnPoint, new Point(), gameContext);
		savageCommandShip.setWeaponLoadout("cannon", 1);
		map.addEntityToGrid(savageCommandShip);
		return (savageCommandShip);
	}
	
	private BasicEntity spawnScavenger(GridPoint spawnPoint, BasicEntity leash, boolean strongLeash)
	{
		BasicEntity scavenger2 = new BasicEntity("sv_scavenger", map, spawnPoint, new Point(), gameContext);
		scavenger2.setWeaponLoadout("cannon", 2);
		scavenger2.setLeashingShortRange(leash);
		if (strongLeash)
		{
			scavenger2.toggleStrongLeash(true);
		}
		map.addEntityToGrid(scavenger2);
		return (scavenger2);
	}
	
	/**
	 * Same as spawnScavenger but with a sniper loadout in place of cannons.
	 */
	private BasicEntity spawnScavenger2(GridPoint spawnPoint, BasicEntity leash, boolean strongLeash)
	{
		BasicEntity scavenger2 = new BasicEntity("sv_scavenger", map, spawnPoint, new Point(), gameContext);
		scavenger2.setWeaponLoadout("sniper", 1);
		scavenger2.setLeashingShortRange(leash);
		if (strongLeash)
		{
			scavenger2.toggleStrongLeash(true);
		}
		map.addEntityToGrid(scavenger2);
		return (scavenger2);
	}
	
	private BasicEntity spawnSeeker(GridPoint spawnPoint, BasicEntity leash, boolean strongLeash)
	{
		BasicEntity seeker1 = new BasicEntity("sv_seeker", map, spawnPoint, new Point(), gameContext);
		seeker1.setWeaponLoadout("cannon", 1);
		seeker1.setLeashingShortRange(leash);
		if (strongLeash)
		{
			seeker1.toggleStrongLeash(true);
		}
		map.addEntityToGrid(seeker1);
		return (seeker1);
	}
	
	/**
	 * Same as spawnSeeker but with a buckshot loadout.
	 */
	private BasicEntity spawnSeeker2(GridPoint spawnPoint, BasicEntity leash, boolean strongLeash)
	{
		BasicEntity seeker2 = new BasicEntity("sv_seeker", map, spawnPoint, new Point(), gameContext);
		seeker2.setWeaponLoadout("buckshot", 2);
		seeker2.setLeashingShortRange(leash);
		if (strongLeash)
		{
			seeker2.toggleStrongLeash(true);
		}
		map.addEntityToGrid(seeker2);
		return (seeker2);
	}
	
	private BasicEntity spawnStinger()
	{
		// The column is the roll total minus one, so a total of 3 spawns the stinger at column
		// mapBuffer+2.
		int randInt = dice.rollTotal(1, 5) -1;
		
		// Spawns on the edge row opposite the player: a player row below mapBuffer+9 gives row
		// mapBuffer+17, any other gives row mapBuffer+0.
		if (player.getGridY() < mapBuffer + 9)
		{
			return (spawnStinger(new GridPoint(mapBuffer + randInt, mapBuffer + 17), player, false));
		}
		else
		{
			return (spawnStinger(new GridPoint(mapBuffer + randInt, mapBuffer + 0), player, false));
		}
	}
	
	private BasicEntity spawnStinger(GridPoint spawnPoint, BasicEntity leash, boolean strongLeash)
	{
		BasicEntity stinger = new BasicEntity("sv_stinger", map, spawnPoint, new Point(), gameContext);
		stinger.setWeaponLoadout("cannon", 1);
		stinger.setLeashingShortRange(leash);
		if (strongLeash)
		{
			stinger.toggleStrongLeash(true);
		}
		map.addEntityToGrid(stinger);
		return (stinger);
	}
	
	private void spawnWave()
	{
		if (player.getGridX() < mapBuffer + 9)
		{
			// Both units are leashed to bossEntity1; only the stinger gets the strong leash.
			spawnStinger(new GridPoint(mapBuffer + 17, mapBuffer + 27), bossEntity1, true);
			spawnScavenger(new GridPoint(mapBuffer + 17, mapBuffer + 22), bossEntity1, false);
		}
		else
		{
			spawnStinger(new GridPoint(mapBuffer + 0, mapBuffer + 27), bossEntity1, true);
			spawnScavenger(new GridPoint(mapBuffer + 0, mapBuffer + 22), bossEntity1, false);
		}
	}
	
	@Override
	public void checkConditionsForEvents(Canvas canvas)
	{
		// The intro runs once because its flag is cleared before the dialogue is queued.
		if (introDialogue)
		{
			introDialogue = false;
			dialogue_Intro();
			show_objective = true;
			currentObjective = "DESTROY SAVAGE COMMAND SHIPS (0/2)";
		}
		
		// Slots are null after resetMissionBooleans, so the first check fills all three.
		if (pr1 == null || pr1.getIsDead())
		{
			pr1 = spawnRandomSmallAlly();
		}
		
		if (pr2 == null || pr2.getIsDead())
		{
			pr2 = spawnRandomSmallAlly();
		}
		
		if (pr3 == null || pr3.getIsDead())
		{
			pr3 = spawnRandomSmallAlly();
		}
		
		// Stingers stop refilling once both bosses are dead, which lets the remaining target count
		// reach zero.
		if (!bossEntity1.getIsDead() || !bossEntity2.getIsDead())
		{
			if (sv1 == null || sv1.getIsDead())
			{
				sv1 = spawnStinger();
			}
			
			if (sv2 == null || sv2.getIsDead())
			{
				sv2 = spawnStinger();
			}
			
			if (sv3 == null || sv3.getIsDead())
			{
				sv3 = spawnStinger();
			}
		}
		
		// Stop Entities
		if (bossEntity1 != null)
		{
			// The bosses are given thrust in initializeGame and stop for good once they pass their
			// column: bossEntity1 starts at column mapBuffer+2 and stops past mapBuffer+9, and
			// bossEntity2 starts at mapBuffer+0 and stops past mapBuffer+6.
			if (bossEntity1.getGridX() > mapBuffer + 9)
			{
				bossEntity1.toggleThrust(false);
				bossEntity1.setVelocity(0f);
			}
		}
		
		if (bossEntity2 != null)
		{
			if (bossEntity2.getGridX() > mapBuffer + 6)
			{
				bossEntity2.toggleThrust(false);
				bossEntity2.setVelocity(0f);
			}	
		}

		// If both bosses die between two checks, this block shows 1/2, the next shows 2/2, and the
		// text is then replaced by the final objective below.
		if (bossEntity1.getIsDead() && !boss1Dead)
		{
			boss1Dead = true;
			bossesKilled += 1;
			currentObjective = "DESTROY SAVAGE COMMAND SHIPS (" + bossesKilled + "/2)";
		}
		
		if (bossEntity2.getIsDead() && !boss2Dead)
		{
			boss2Dead = true;
			bossesKilled += 1;
			currentObjective = "DESTROY SAVAGE COMMAND SHIPS (" + bossesKilled + "/2)";
		}
		
		if (boss1Dead && boss2Dead)
		{
			currentObjective = "DESTROY REMAINING SAVAGES";
		}
		
		// Starts the pause before the closing dialogue; waitTimer is stored without game ticks,
		// unlike eventWaitTimer further down.
		if (!lastDialogue && map.playerTargetsRemaining() == 0)
		{
			lastDialogue = true;
			waitTimer.storeTime();
			show_objective = false;
		}
		
		// After the 4000 wait on waitTimer, marks the victory and queues the closing lines; the
		// player's flag keeps this from running twice.
		if (lastDialogue && !playerVictorious && waitTimer.getElapsed() > 4000)
		{
			playerVictorious = true;
			show_objective = false;
			dialogue_Last();
		}
		
		// Waits until the queued closing dialogue has been emptied before the outro starts.
		if (playerVictorious && !outroWaitTime && dialogueList.isEmpty())
		{
			player.setInvulnerable();
			outroWaitTime = true;
		}
		
		// Stores the current game tick once, so the 1500-tick delay below is measured from the
		// start of the outro.
		if (outroWaitTime && !gameOver)
		{
			gameOver = true;
			eventWaitTimer.storeTime(map.getGameTicks());
			checkAchievements();
		}
		
		// Unlocks and selects the next mission before the victory splash and finish.
		if (gameOver && eventWaitTimer.getElapsed(map.getGameTicks()) > 1500)
		{
			unlockMission("act4_mission7");
			setNextMission("act4_mission7");
			victorySplash("");
			finish();
		}
		super.checkConditionsForEvents(canvas);
	}

	@Override
	public void initializeGame()
	{
		// The base setup runs first, and only then are player, map and mapBuffer used.
		super.initializeGame();
		player.setAlliedWithRF();
		player.setAllHeadings(new Heading(-1f, 0f));
		spawnCommandShip(new GridPoint(mapBuffer + 12, mapBuffer + 7));
		spawnCrimsonGiant(new GridPoint(mapBuffer + 10, mapBuffer + 1), new GridPoint(mapBuffer + 9, mapBuffer + 3));
		show_objective = false;
		
		// Each boss is spawned only if its field is still null, so a boss that is already set is
		// kept.
		if (bossEntity1 == null)
		{
			bossEntity1 = spawnSavageCommandShip(new GridPoint(mapBuffer + 2, mapBuffer + 2), "l");
			show_boss1_health = true;
			bossEntity1.toggleThrust(true);
		}
		
		if (bossEntity2 == null)
		{
			bossEntity2 = spawnSavageCommandShip(new GridPoint(mapBuffer + 0, mapBuffer + 9), "l");
			show_boss2_health = true;
			bossEntity2.toggleThrust(true);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent touchEvent)
	{
		// The event goes to the base handler, and false is returned whatever it does.
		super.onTouchEvent(touchEvent);
		return (false);
	}
	
	@Override
	public void resetMissionBooleans()
	{
		introDialogue = true;
		boss1Dead = false;
		boss2Dead = false;
		lastDialogue = false;
		outroWaitTime = false;
		playerVictorious = false;
		gameOver = false;
		bossesKilled = 0;
		pr1 = null;
		pr2 = null;
		pr3 = null;
		sv1 = null;
		sv2 = null;
		sv3 = null;
	}
}
