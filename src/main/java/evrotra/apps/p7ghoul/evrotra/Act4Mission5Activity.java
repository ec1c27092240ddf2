/*
 * Scripts one mission on top of GameCore. initializeGame places four allied turrets, turns the
 * player, and spawns a moving Savage command ship with its escort while the camera follows that
 * ship. checkConditionsForEvents then works through a chain of one-shot boolean flags, in order:
 * intro dialogue, camera return, up to four reinforcement waves, a victory delay, the last
 * dialogue, then the unlock of the next mission. Two allied ship slots are refilled whenever they
 * are empty or dead, and resetMissionBooleans puts every flag back to its start state.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

public class Act4Mission5Activity extends GameCore
{
	/**
	 * The two allied slots; checkConditionsForEvents refills either one on any call where it is
	 * null or its entity is dead.
	 */
	private BasicEntity pr1;
	private BasicEntity pr2;

	/**
	 * Each flag guards one step in checkConditionsForEvents so that step fires once;
	 * resetMissionBooleans must restore all of them for a replay.
	 */
	private boolean introDialogue = true;
	private boolean cameraReturned = false;
	private boolean wave1 = false;
	private boolean wave2 = false;
	private boolean wave3 = false;
	private boolean wave4 = false;
	private boolean lastDialogue = false;
	private boolean outroWaitTime = false;
	private boolean gameOver = false;

	/**
	 * Times the 4000 gap after the last target falls. It uses the no-argument
	 * storeTime/getElapsed, unlike eventWaitTimer, which is read against map game ticks.
	 */
	private Timer waitTimer = new Timer();

	/**
	 * Appends the intro lines to dialogueList in the order they are added.
	 */
	private void dialogue_Intro()
	{
		Dialogue dialogue = null;

		dialogue = new Dialogue(map, gameContext, "portrait_navigator", "Those things are huge! I didn't know the savages had anything that big...");
		this.dialogueList.add(dialogue);

		dialogue = new Dialogue(map, gameContext, "portrait_william_praught_2", "We've dealt with bigger ships than that.");
		this.dialogueList.add(dialogue);

		dialogue = new Dialogue(map, gameContext, "portrait_navigator", "Captain, the Command Ship has a very heavy escort.");
		this.dialogueList.add(dialogue);

		dialogue = new Dialogue(map, gameContext, "portrait_navigator", "It'll be difficult to get through.");
		this.dialogueList.add(dialogue);
	}

	private void dialogue_Last()
	{
		Dialogue dialogue = null;

		dialogue = new Dialogue(map, gameContext, "portrait_navigator", "One Savage Command Ship down sir!");
		this.dialogueList.add(dialogue);

		dialogue = new Dialogue(map, gameContext, "portrait_william_praught_2", "Check with the Royal Command Ship, where are-");
		this.dialogueList.add(dialogue);

		dialogue = new Dialogue(map, gameContext, "portrait_navigator", "The Royal Command Ship is broadcasting for help!");
		this.dialogueList.add(dialogue);

		dialogue = new Dialogue(map, gameContext, "portrait_navigator", "The Savages sent a strike group to take it out, they can't hold out for long.");
		this.dialogueList.add(dialogue);

		dialogue = new Dialogue(map, gameContext, "portrait_william_praught_2", "Right, signal that we're on our way.");
		this.dialogueList.add(dialogue);
	}

	private void spawnAllies()
	{
		// Turrets sit in mirrored pairs around column mapBuffer+9: snipers at columns +5 and +13
		// on row +6, cannons at +7 and +11 on row +8.
		BasicEntity allyTurret = new BasicEntity("rf_turret_sniper_l", this.map, new GridPoint(this.mapBuffer + 5, this.mapBuffer + 6), new Point(), gameContext);
		allyTurret.setAlliedWithPR();
		allyTurret.setIsAlly();
		map.addEntityToGrid(allyTurret);

		allyTurret = new BasicEntity("rf_turret_cannon_d", this.map, new GridPoint(this.mapBuffer + 7, this.mapBuffer + 8), new Point(), gameContext);
		allyTurret.setAlliedWithPR();
		allyTurret.setIsAlly();
		map.addEntityToGrid(allyTurret);

		allyTurret = new BasicEntity("rf_turret_sniper_r", this.map, new GridPoint(this.mapBuffer + 13, this.mapBuffer + 6), new Point(), gameContext);
		allyTurret.setAlliedWithPR();
		allyTurret.setIsAlly();
		map.addEntityToGrid(allyTurret);

		allyTurret = new BasicEntity("rf_turret_cannon_d", this.map, new GridPoint(this.mapBuffer + 11, this.mapBuffer + 8), new Point(), gameContext);
		allyTurret.setAlliedWithPR();
		allyTurret.setIsAlly();
		map.addEntityToGrid(allyTurret);
	}

	private BasicEntity spawnBShip()
	{
		// Spawns on the side away from the player. A player at column mapBuffer+3 gets the ship at
		// (mapBuffer+16, mapBuffer+23); one at mapBuffer+10 gets it at (mapBuffer+0,
		// mapBuffer+24).
		if(this.player.getGridX() < mapBuffer + 7)
		{
			return spawnBShip(new GridPoint(this.mapBuffer + 16, this.mapBuffer + 23), this.player);
		}
		else
		{
			return spawnBShip(new GridPoint(this.mapBuffer + 0, this.mapBuffer + 24), this.player);
		}
	}

	private BasicEntity spawnBShip(GridPoint gridPoint, BasicEntity leash)
	{
		BasicEntity ship = new BasicEntity("sv_battleship", this.map, gridPoint, new Point(), gameContext);
		ship.setWeaponLoadout("cannon", 2);
		// A heading of (0, -1) points toward lower grid rows.
		ship.setAllHeadings(new Heading(0.0f, -1.0f));
		ship.setLeashingMidRange(this.player);
		map.addEntityToGrid(ship);
		return ship;
	}

	private BasicEntity spawnCruiser()
	{
		if(this.player.getGridX() < mapBuffer + 7)
		{
			return spawnCruiser(new GridPoint(this.mapBuffer + 16, this.mapBuffer + 23), this.player);
		}
		else
		{
			return spawnCruiser(new GridPoint(this.mapBuffer + 0, this.mapBuffer + 24), this.player);
		}
	}

	private BasicEntity spawnCruiser(GridPoint gridPoint, BasicEntity leash)
	{
		BasicEntity ship = new BasicEntity("sv_cruiser", this.map, gridPoint, new Point(), gameContext);
		ship.setWeaponLoadout("cannon", 2);
		ship.setLeashingMidRange(this.player);
		ship.setAllHeadings(new Heading(0.0f, -1.0f));
		map.addEntityToGrid(ship);
		return ship;
	}

	private BasicEntity spawnDecree(GridPoint gridPoint, BasicEntity leash)
	{
		// Decrees fly off on a random heading with thrust on and stay within mid range of the
		// player.
		BasicEntity ship = new BasicEntity("rf_decree", this.map, gridPoint, new Point(), gameContext);
		ship.setWeaponLoadout("sniper", 1);
		Heading randomHeading = new Heading();
		randomHeading.setRandomHeading();
		ship.setHeading(randomHeading);
		ship.toggleThrust(true);
		ship.setLeashingMidRange(this.player);
		ship.setAlliedWithPR();
		ship.setIsAlly();
		map.addEntityToGrid(ship);
		return ship;
	}

	private BasicEntity spawnDenship(GridPoint gridPoint, BasicEntity leash)
	{
		BasicEntity ship = new BasicEntity("sv_denship", this.map, gridPoint, new Point(), gameContext);
		ship.setAllHeadings(new Heading(0.0f, -1.0f));
		ship.toggleThrust(true);
		map.addEntityToGrid(ship);
		return ship;
	}

	private void spawnEscort(BasicEntity leash)
	{
		// Offsets are relative to the leash entity's grid point. With the boss at (mapBuffer+6,
		// mapBuffer+26), stingers land at (+4, +25) and (+8, +25), the seeker at (+6, +23) and the
		// scavenger at (+1, +25), all on a strong leash.
		spawnStinger(new GridPoint(leash.getGridPoint().getX() - 2, leash.getGridPoint().getY() - 1), leash, true);
		spawnStinger(new GridPoint(leash.getGridPoint().getX() + 2, leash.getGridPoint().getY() - 1), leash, true);
		spawnSeeker(new GridPoint(leash.getGridPoint().getX() + 0, leash.getGridPoint().getY() - 3), leash, true);
		spawnScavenger2(new GridPoint(leash.getGridPoint().getX() - 5, leash.getGridPoint().getY() - 1), leash, true);
	}

	private BasicEntity spawnProcyon(GridPoint gridPoint, BasicEntity leash)
	{
		// Procyons are allied with RF, the side initializeGame assigns to the player.
		BasicEntity ship = new BasicEntity("pr_procyon", this.map, gridPoint, new Point(), gameContext);
		ship.setWeaponLoadout("buckshot", 2);
		Heading randomHeading = new Heading();
		randomHeading.setRandomHeading();
		ship.setHeading(randomHeading);
		ship.toggleThrust(true);
		ship.setLeashingMidRange(this.player);
		ship.setAlliedWithRF();
		map.addEntityToGrid(ship);
		return ship;
	}

	private BasicEntity spawnRandomSmallAlly()
	{
		// A roll of 1 picks a Decree and any other result a Procyon. Either way the ship enters on
		// row mapBuffer+7, on the side away from the player, split at column mapBuffer+9.
		if(dice.rollTotal(1, 2) == 1)
		{
			if(this.player.getGridX() < mapBuffer + 9)
			{
				return spawnDecree(new GridPoint(this.mapBuffer + 17, this.mapBuffer + 7), this.player);
			}
			else
			{
				return spawnDecree(new GridPoint(this.mapBuffer + 0, this.mapBuffer + 7), this.player);
			}
		}
		else
		{
			if(this.player.getGridX() < mapBuffer + 9)
			{
				return spawnProcyon(new GridPoint(this.mapBuffer + 17, this.mapBuffer + 7), this.player);
			}
			else
			{
				return spawnProcyon(new GridPoint(this.mapBuffer + 0, this.mapBuffer + 7), this.player);
			}
		}
	}

	private BasicEntity spawnSavageCommandShip(GridPoint gridPoint, String team)
	{
		// The team string completes the entity type name, so "u" gives "sv_commandship_u".
		BasicEntity ship = new BasicEntity("sv_commandship_" + team, this.map, gridPoint, new Point(), gameContext);
		ship.setWeaponLoadout("cannon", 1);
		map.addEntityToGrid(ship);
		return ship;
	}

	private BasicEntity spawnScavenger(GridPoint gridPoint, BasicEntity leash, boolean strongLeash)
	{
		BasicEntity ship = new BasicEntity("sv_scavenger", this.map, gridPoint, new Point(), gameContext);
		ship.setWeaponLoadout("cannon", 2);
		ship.setLeashingShortRange(leash);
		if(strongLeash)
		{
			ship.toggleStrongLeash(true);
		}
		map.addEntityToGrid(ship);
		return ship;
	}

	private BasicEntity spawnScavenger2(GridPoint gridPoint, BasicEntity leash, boolean strongLeash)
	{
		// Matches spawnScavenger except for the single sniper loadout.
		BasicEntity ship = new BasicEntity("sv_scavenger", this.map, gridPoint, new Point(), gameContext);
		ship.setWeaponLoadout("sniper", 1);
		ship.setLeashingShortRange(leash);
		if(strongLeash)
		{
			ship.toggleStrongLeash(true);
		}
		map.addEntityToGrid(ship);
		return ship;
	}

	private BasicEntity spawnSeeker(GridPoint gridPoint, BasicEntity leash, boolean strongLeash)
	{
		BasicEntity ship = new BasicEntity("sv_seeker", this.map, gridPoint, new Point(), gameContext);
		ship.setWeaponLoadout("cannon", 1);
		ship.setLeashingShortRange(leash);
		if(strongLeash)
		{
			ship.toggleStrongLeash(true);
		}
		map.addEntityToGrid(ship);
		return ship;
	}

	private BasicEntity spawnSeeker2(GridPoint gridPoint, BasicEntity leash, boolean strongLeash)
	{
		BasicEntity ship = new BasicEntity("sv_seeker", this.map, gridPoint, new Point(), gameContext);
		ship.setWeaponLoadout("buckshot", 2);
		ship.setLeashingShortRange(leash);
		if(strongLeash)
		{
			ship.toggleStrongLeash(true);
		}
		map.addEntityToGrid(ship);
		return ship;
	}


	private BasicEntity spawnStinger(GridPoint gridPoint, BasicEntity leash, boolean strongLeash)
	{
		BasicEntity ship = new BasicEntity("sv_stinger", this.map, gridPoint, new Point(), gameContext);
		ship.setWeaponLoadout("cannon", 1);
		ship.setLeashingShortRange(leash);
		if(strongLeash)
		{
			ship.toggleStrongLeash(true);
		}
		map.addEntityToGrid(ship);
		return ship;
	}

	private void spawnWave()
	{
		// Each wave is a strong-leashed stinger and a loosely leashed scavenger, both leashed to
		// bossEntity1. They enter at the far edge on the side opposite the player, on rows +27 and
		// +22.
		if(this.player.getGridX() < mapBuffer + 9)
		{
			spawnStinger(new GridPoint(this.mapBuffer + 17, this.mapBuffer + 27), bossEntity1, true);
			spawnScavenger(new GridPoint(this.mapBuffer + 17, this.mapBuffer + 22), bossEntity1, false);
		}
		else
		{
			spawnStinger(new GridPoint(this.mapBuffer + 0, this.mapBuffer + 27), bossEntity1, true);
			spawnScavenger(new GridPoint(this.mapBuffer + 0, this.mapBuffer + 22), bossEntity1, false);
		}
	}

	@Override
	public void checkConditionsForEvents(Canvas canvas)
	{
		// Measured from the stamp taken in initializeGame. After 1500 ticks the intro lines are
		// queued and the objective is shown.
		if(this.introDialogue && this.eventWaitTimer.getElapsed(this.map.getGameTicks()) > 1500L)
		{
			this.introDialogue = false;
			dialogue_Intro();
			this.show_objective = true;
			this.currentObjective = "DESTROY SAVAGE COMMAND SHIP";
		}

		// This runs on every call, so a dead ally is replaced at once by a fresh random one.
		if(this.pr1 == null || this.pr1.getIsDead())
		{
			this.pr1 = spawnRandomSmallAlly();
		}

		if(this.pr2 == null || this.pr2.getIsDead())
		{
			this.pr2 = spawnRandomSmallAlly();
		}

		// At 2500 ticks, one second after the intro dialogue, cinematic mode ends and the camera
		// goes back to the player.
		if(!this.cameraReturned && this.eventWaitTimer.getElapsed(this.map.getGameTicks()) > 2500L)
		{
			this.cameraReturned = true;
			disableCinematicMode();
			setCameraEntity(this.player);
		}

		// The boss starts at row mapBuffer+26. Once its row drops below +11 it loses thrust and
		// stops, so the wave thresholds below are passed as it moves.
		if(this.bossEntity1 != null && this.bossEntity1.getGridY() < this.mapBuffer + 11)
		{
			this.bossEntity1.toggleThrust(false);
			this.bossEntity1.setVelocity(0.0f);
		}

		// Each wave needs the boss past a row and fewer targets left than its limit. The limits
		// rise 5, 6, 7, 8 as the rows fall 25, 19, 14, 12. With the boss at row +18 and 5 targets
		// left, wave1 is skipped (5 is not below 5) but wave2 spawns.
		if(!this.wave1 && this.bossEntity1 != null && this.bossEntity1.getGridY() < this.mapBuffer + 25)
		{
			if(this.map.playerTargetsRemaining() < 5)
			{
				this.wave1 = true;
				spawnWave();
			}
		}

		if(!this.wave2 && this.bossEntity1 != null && this.bossEntity1.getGridY() < this.mapBuffer + 19)
		{
			if(this.map.playerTargetsRemaining() < 6)
			{
				this.wave2 = true;
				spawnWave();
			}
		}

		if(!this.wave3 && this.bossEntity1 != null && this.bossEntity1.getGridY() < this.mapBuffer + 14)
		{
			if(this.map.playerTargetsRemaining() < 7)
			{
				this.wave3 = true;
				spawnWave();
			}
		}

		if(!this.wave4 && this.bossEntity1 != null && this.bossEntity1.getGridY() < this.mapBuffer + 12)
		{
			if(this.map.playerTargetsRemaining() < 8)
			{
				this.wave4 = true;
				spawnWave();
			}
		}

		// This is re-checked on every call, so the objective text stays on the remaining-savages
		// message after the boss dies.
		if(this.bossEntity1.getIsDead())
		{
			this.currentObjective = "DEFEAT REMAINING SAVAGES";
		}

		// When the map reports no targets left, the 4000 countdown starts and the objective is
		// hidden. The flag stops the timer being re-stamped.
		if(!this.lastDialogue && this.map.playerTargetsRemaining() == 0)
		{
			this.lastDialogue = true;
			this.waitTimer.storeTime();
			this.show_objective = false;
		}

		// After the countdown, victory is recorded and the closing lines are queued. The
		// playerVictorious check keeps them from being queued twice.
		if(this.lastDialogue && !this.playerVictorious && this.waitTimer.getElapsed() > 4000L)
		{
			this.playerVictorious = true;
			this.show_objective = false;
			dialogue_Last();
		}

		// Waits until dialogueList has emptied after the closing lines, then makes the player
		// invulnerable for the outro.
		if(this.playerVictorious && !this.outroWaitTime && this.dialogueList.isEmpty())
		{
			this.player.setInvulnerable();
			this.outroWaitTime = true;
		}

		// Re-stamps eventWaitTimer for the final 1500 tick delay and runs checkAchievements once,
		// guarded by gameOver.
		if(this.outroWaitTime && !this.gameOver)
		{
			this.gameOver = true;
			this.eventWaitTimer.storeTime(this.map.getGameTicks());
			checkAchievements();
		}

		// Unlocks and selects act4_mission6 before showing the splash and finishing the activity.
		if(this.gameOver && this.eventWaitTimer.getElapsed(this.map.getGameTicks()) > 1500L)
		{
			unlockMission("act4_mission6");
			setNextMission("act4_mission6");
			victorySplash("");
			this.finish();
		}

		// The base class event checks run after this mission's own checks on every call.
		super.checkConditionsForEvents(canvas);
	}

	@Override
	public void initializeGame()
	{
		// The base setup runs first because player and map are used straight after it.
		super.initializeGame();

		this.player.setAlliedWithRF();
		
		this.player.setAllHeadings(new Heading(0.0f, 1.0f));

		spawnAllies();

		// Kept hidden until the intro dialogue turns it on.
		show_objective = false;

		//Intro
		if(this.bossEntity1 == null)
		{
			this.bossEntity1 = spawnSavageCommandShip(new GridPoint(this.mapBuffer + 6, mapBuffer + 26), "u");
			this.show_boss1_health = true;
			this.bossEntity1.toggleThrust(true);
			spawnEscort(this.bossEntity1);
			enableCinematicMode();
			setCameraEntity(this.bossEntity1);
			// Stamps the start time that the 1500 and 2500 tick checks in checkConditionsForEvents
			// measure from.
			this.eventWaitTimer.storeTime(this.map.getGameTicks());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// The base handler sees every touch, but this override returns false whatever it returns.
		super.onTouchEvent(event);

		return false;
	}

	@Override
	public void resetMissionBooleans()
	{
		this.introDialogue = true;
		this.cameraReturned = false;
		this.wave1 = false;
		this.wave2 = false;
		this.wave3 = false;
		this.wave4 = false;
		this.lastDialogue = false;
		this.outroWaitTime = false;
		// playerVictorious is not declared here, yet it must be cleared too, or the victory branch
		// would fire at once on a replay.
		this.playerVictorious = false;
		this.gameOver = false;
		this.pr1 = null;
		this.pr2 = null;
	}
}
