/*
 * Runs a timed defence mission: the player must last 210 seconds while enemy ships arrive from a
 * column on the right in scheduled waves, and an evacuating transport keeps being replaced.
 * initializeGame places the fixed ships and starts the timers. checkConditionsForEvents is then
 * called again and again and walks a chain of one-shot flags: intro dialogue, timed waves, the
 * delayed boss activation, the timeout victory, closing dialogue, achievement writes and the move
 * to the next mission. The flags, the wave counter and the shared eventWaitTimer carry state
 * between calls, and resetMissionBooleans clears the flags so the chain can run again.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

public class Act2Mission7Activity extends GameCore
{
	/**
	 * Stays true until the first event check, which queues the intro dialogue and starts
	 * eventWaitTimer.
	 */
	private boolean introDialogue = true;

	/**
	 * Becomes true once the countdown reaches zero; after that timeRemaining is no longer
	 * recomputed, so it stays at or below zero and every wave threshold is already met.
	 */
	private boolean wonToTimeout = false;
	/**
	 * Milliseconds left on the survival countdown: 210000 minus the elapsed time of surviveTimer.
	 */
	private int timeRemaining = 0;

	//code needs to be able to check for player destroying Tolstoy's ships, and failing mission
	private BasicEntity fleeingShip;
	/**
	 * Spawn point for each new transport, set in initializeGame, so spawnFleeingShip must not run
	 * before that.
	 */
	private GridPoint fleeingShipGP;

	/**
	 * Its elapsed time drives the countdown, and through the countdown every wave threshold.
	 */
	private TickTimer surviveTimer;
	/**
	 * Restarted each time the extra single decree spawns, which gives one every 13000 ms on top of
	 * the waves.
	 */
	private TickTimer decreeSpawnTimer;

	/**
	 * One flag per wave step, each set in the block that spawns that wave, so each wave spawns
	 * once per run.
	 */
	private boolean wave1 = false;
	private boolean wave15 = false;
	private boolean wave2 = false;
	private boolean wave25 = false;
	private boolean wave3 = false;
	private boolean wave35 = false;
	private boolean wave4 = false;
	private boolean wave45 = false;
	private boolean wave5 = false;
	private boolean wave55 = false;

	/**
	 * Assigned only by spawnCrimsonGiant, which wave 3 calls; the activation block reads it only
	 * after wave3 is true.
	 */
	private BasicEntity giant;
	private boolean giantEnabled = false;

	/**
	 * Read by every enemy spawn method, so those must run after initializeGame sets it to 500.
	 */
	private int leashDistance;
	private GridPoint leashPoint1;

	private boolean lastDialogue = false;

	/**
	 * Set once the closing dialogue has drained from dialogueList; it triggers the one-time
	 * achievement block.
	 */
	private boolean outroWaitTime = false;
	private boolean gameOver = false;
	/**
	 * Counts the wave blocks that have fired; only the wave 2 block reads it.
	 */
	private int waveNum = 0;
	private BasicEntity camera;

	private void dialogue_Intro()
	{
		Dialogue temp;
		temp = new Dialogue(map, gameContext, "portrait_navigator", "Sir, incoming transmission from the Royals.");
		dialogueList.add(temp);
		temp = new Dialogue(map, gameContext, "portrait_first_messenger", "Captain Praught, that was an expensive toy. I can assure you that the King will be, unhappy, when he hears-");
		dialogueList.add(temp);
		temp = new Dialogue(map, gameContext, "portrait_william_praught", "Get to the point!");
		dialogueList.add(temp);
		temp = new Dialogue(map, gameContext, "portrait_first_messenger", "Allow me to inform you, we aren't taking any prisoners here.");
		dialogueList.add(temp);
		temp = new Dialogue(map, gameContext, "portrait_navigator", "Sir, the Royals cut communications.");
		dialogueList.add(temp);
		temp = new Dialogue(map, gameContext, "portrait_william_praught", "Get me Tolstoy.");
		dialogueList.add(temp);
		temp = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "First Captain? The Mold Silo is still being evacuated.");
		dialogueList.add(temp);
		temp = new Dialogue(map, gameContext, "portrait_william_praught", "We'll hold off the Royal ships, how long do you need?");
		dialogueList.add(temp);
		temp = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "We'll have all essential personnel off the station soon, buy them a few more minutes!");
		dialogueList.add(temp);
	}

	private void dialogue_Last()
	{
		Dialogue temp;
		temp = new Dialogue(map, gameContext, "portrait_navigator", "Sir, Consigliere Tolstoy has signalled that the last of our people are off station.");
		dialogueList.add(temp);
		temp = new Dialogue(map, gameContext, "portrait_william_praught", "Now it's our turn. Get us out of here Navigator.");
		dialogueList.add(temp);
	}

	/**
	 * Keeps the new giant in the giant field and leashes it to toLeash; it starts heading left
	 * with thrust on, and wave 3 turns its AI off right after this returns.
	 */
	private void spawnCrimsonGiant(GridPoint toSpawnAt, BasicEntity toLeash)
	{
		giant = new BasicEntity("rf_crimsongiant", map, toSpawnAt, new Point(), gameContext);
		giant.setLeashDistance(leashDistance);
		giant.setLeashEntity(toLeash);
		giant.toggleLeashed(true);
		giant.setAllHeadings(new Heading(-1.0f, 0.0f));
		giant.toggleThrust(true);

		map.addEntityToGrid(giant);
	}

	private void spawnDecree(GridPoint toSpawnAt, BasicEntity toLeash)
	{
		BasicEntity decree = new BasicEntity("rf_decree", map, toSpawnAt, new Point(), gameContext);
		decree.setWeaponLoadout("cannon", 1);
		decree.setLeashDistance(leashDistance);
		decree.setLeashEntity(toLeash);
		decree.toggleLeashed(true);
		map.addEntityToGrid(decree);
	}

	/**
	 * Two decrees at column 39 past the buffer, on rows 3 and 11; every numbered wave and each
	 * half-step wave reuses this.
	 */
	private void spawnDecreeWave()
	{
		spawnDecree(new GridPoint(mapBuffer+39, mapBuffer+3), player);
		spawnDecree(new GridPoint(mapBuffer+39, mapBuffer+11), player);
	}

	private void spawnFleeingShip()
	{
		//spawn the evacuating transport, leashed to the left edge of the map
		fleeingShip = new BasicEntity("pr_transport", map, fleeingShipGP, new Point(0,10), gameContext);
		fleeingShip.setAllHeadings(new Heading(-1.0f, 0.3f));
		fleeingShip.setLeashLocation(new GridPoint(mapBuffer, mapBuffer+7));
		fleeingShip.toggleLeashed(true);
		// A strong leash with distance 0 to the left-edge point; checkConditionsForEvents replaces
		// the ship once getGridX() equals mapBuffer.
		fleeingShip.setStrongLeashDistance(0);
		fleeingShip.toggleStrongLeash(true);

		map.addEntityToGrid(fleeingShip);
	}

	private void spawnPhantom(GridPoint toSpawnAt, BasicEntity toLeash)
	{
		BasicEntity phantom = new BasicEntity("rf_phantom", map, toSpawnAt, new Point(), gameContext);
		phantom.setLeashDistance(leashDistance);
		phantom.setLeashEntity(toLeash);
		phantom.toggleLeashed(true);
		phantom.setWeaponLoadout("cannon", 1);

		map.addEntityToGrid(phantom);
	}

	/**
	 * Waves 1 and 2 spawn the same ships; only the order of the phantoms at rows 12 and 5 differs.
	 */
	private void spawnWave1()
	{
		spawnDecreeWave();
		spawnPhantom(new GridPoint(mapBuffer+39, mapBuffer+12), player);
		spawnPhantom(new GridPoint(mapBuffer+39, mapBuffer+5), player);
	}

	private void spawnWave2()
	{
		spawnDecreeWave();
		spawnPhantom(new GridPoint(mapBuffer+39, mapBuffer+5), player);
		spawnPhantom(new GridPoint(mapBuffer+39, mapBuffer+12), player);
	}

	private void spawnWave3()
	{
		spawnDecreeWave();
		spawnCrimsonGiant(new GridPoint(mapBuffer+39, mapBuffer+5), player);
	}

	private void spawnWave4()
	{
		spawnDecreeWave();
		spawnPhantom(new GridPoint(mapBuffer+39, mapBuffer+12), player);
	}

	private void spawnWave5()
	{
		spawnDecreeWave();
		spawnPhantom(new GridPoint(mapBuffer+39, mapBuffer+2), player);
		spawnPhantom(new GridPoint(mapBuffer+39, mapBuffer+12), player);
	}

	@Override
	public void checkConditionsForEvents(Canvas c)
	{
		//refresh the ship if it is missing, gets killed or reaches the left edge
		if (fleeingShip == null || fleeingShip.getGridX() == mapBuffer || fleeingShip.getIsDead())
		{
			// A ship that reached the edge is still alive, so it is killed and hidden before the
			// new one spawns; a null ship, as after a reset, just gets a fresh spawn.
			if (fleeingShip != null)
			{
				fleeingShip.actionKill();
				fleeingShip.isVisible = false;
			}
			spawnFleeingShip();
		}

		if (!wonToTimeout)
		{
			// Example: after 25300 ms have elapsed, timeRemaining is 184700, which gives
			// 184700/60000 = 3 minutes and (184700/1000)%60 = 4 seconds, shown as 3:04 through the
			// zero-padded branch.
			timeRemaining = 210000 - (int)surviveTimer.getElapsed(map.getGameTicks());
			if ((timeRemaining/1000)%60 < 10)
			{
				currentObjective = "DEFEND THE EVACUATING SHIPS (" + timeRemaining/60000 + ":0" +(timeRemaining/1000)%60 +")";
			}
			else
			{
				currentObjective = "DEFEND THE EVACUATING SHIPS (" + timeRemaining/60000 + ":" +(timeRemaining/1000)%60 +")";
			}
			show_objective = true;
		}
		// Runs once; restarting eventWaitTimer here is the start of the 1000 ms delay before the
		// closing dialogue.
		if (timeRemaining <= 0 && !wonToTimeout)
		{
			wonToTimeout = true;
			show_objective = false;

			//start the wait before the closing dialogue
			eventWaitTimer.storeTime(map.getGameTicks());
		}

		if (introDialogue)
		{
			introDialogue = false;
			dialogue_Intro();

			// eventWaitTimer is shared by the intro, the boss delay, the victory delay and the
			// final exit delay; each storeTime restarts it for the step that follows.
			eventWaitTimer.storeTime(map.getGameTicks());
		}

		// Has no flag guard, so it keeps firing every 13000 ms, including after the countdown
		// ends.
		if (decreeSpawnTimer.getElapsed(map.getGameTicks()) > 13000)
		{
			spawnDecree(new GridPoint(mapBuffer+39, mapBuffer+7), player);
			decreeSpawnTimer.storeTime(map.getGameTicks());
		}

		// timeRemaining starts at the full 210000, so this fires on the first check where any time
		// has elapsed.
		if (!wave1 && timeRemaining < 210000)
		{
			waveNum++;
			wave1 = true;
			spawnWave1();
		}

		// Thresholds are in remaining ms, so this fires 24 s in; the later blocks follow at 30,
		// 48, 60, 78, 90, 138, 150 and 186 s elapsed.
		if (!wave15 && timeRemaining < 186000)
		{
			waveNum++;
			wave15 = true;
			spawnDecreeWave();
		}

		// Needs waveNum to be exactly 2, so it depends on how many earlier wave blocks have
		// already run and counted themselves; reordering or adding wave blocks changes whether
		// this one fires.
		if (!wave2 && waveNum == 2 && timeRemaining < 180000)
		{
			waveNum++;
			wave2 = true;
			spawnWave2();
		}

		if (!wave25 && timeRemaining < 162000)
		{
			waveNum++;
			wave25 = true;
			spawnDecreeWave();
		}

		if (!wave3 && timeRemaining < 150000)
		{
			waveNum++;
			wave3 = true;
			spawnWave3();
			// spawnWave3 has just assigned giant; its AI stays off until the block below sees
			// 15000 ms on eventWaitTimer, about 75 s into the mission.
			giant.disableAI();
			eventWaitTimer.storeTime(map.getGameTicks());  //AI stays off for a while after spawning
		}

		if (!wave35 && timeRemaining < 132000)
		{
			waveNum++;
			wave35 = true;
			spawnDecreeWave();
		}

		if (!giantEnabled && wave3 && (eventWaitTimer.getElapsed(map.getGameTicks()) > 15000)) //15000ms after spawned
		{
			giantEnabled = true;
			giant.enableAI();

			// Hands the giant to the base class as the first boss and turns on its health display.
			bossEntity1 = giant;
			show_boss1_health = true;
		}

		if (!wave4 && timeRemaining < 120000)
		{
			waveNum++;
			wave4 = true;
			spawnWave4();
		}

		if (!wave45 && timeRemaining < 72000)
		{
			waveNum++;
			wave45 = true;
			spawnDecreeWave();
		}

		if (!wave5 && timeRemaining < 60000)
		{
			waveNum++;
			wave5 = true;
			spawnWave5();
		}

		if (!wave55 && timeRemaining < 24000)
		{
			waveNum++;
			wave55 = true;
			spawnDecreeWave();
		}

		if (wonToTimeout && !lastDialogue)
		{
			lastDialogue = true;
		}

		// Waits more than 1000 ms after the timeout restarted eventWaitTimer, then makes the
		// player invulnerable before the closing lines are queued.
		if (lastDialogue && !playerVictorious && eventWaitTimer.getElapsed(map.getGameTicks()) > 1000)
		{
			//mission complete
			playerVictorious = true;
			player.setInvulnerable();

			dialogue_Last();
		}
		// The outro step starts only once dialogueList is empty, meaning every closing line has
		// been consumed.
		if (playerVictorious && !outroWaitTime && dialogueList.isEmpty())
		{
			outroWaitTime = true;
		}

		if (outroWaitTime && !gameOver)
		{
			gameOver = true;
			// This restart measures the 1500 ms delay that the exit block below waits for.
			eventWaitTimer.storeTime(map.getGameTicks());

			//achievement unlocked; every Praught-Rickens ship
			SharedPreferences achieved = getSharedPreferences("achievements", 0);
			// The flag is written with commit(), a synchronous write, and the announcement is
			// queued only the first time the flag is missing, so replays add no dialogue.
			if (achieved.getBoolean("achiev_10_unlock_every_praught", false) == false)
			{
				//we have not established that we earned this yet
				SharedPreferences.Editor achEditor = achieved.edit();
				achEditor.putBoolean("achiev_10_unlock_every_praught", true);
				achEditor.commit();
				Dialogue temp3;
				temp3 = new Dialogue(map, gameContext, "achiev_10_unlock_every_praught", "UNLOCK EVERY PRAUGHT-RICKENS SHIP");
				dialogueList.add(temp3);
			}

			checkAchievements();

			//achievement unlocked; Yidilzi
			SharedPreferences achieved2 = getSharedPreferences("achievements", 0);
			if (achieved2.getBoolean("achiev_117_pr_yidilzi", false) == false)
			{
				//we don't have this
				SharedPreferences.Editor achEditor = achieved2.edit();
				achEditor.putBoolean("achiev_117_pr_yidilzi", true);
				achEditor.commit();
				Dialogue temp5;
				temp5 = new Dialogue(map, gameContext, "achiev_117_pr_yidilzi", "UNLOCKED YIDILZI CLASS FRIGATE");
				dialogueList.add(temp5);
			}


		}
		if (gameOver && eventWaitTimer.getElapsed(map.getGameTicks()) > 1500)
		{
			//move on to next mission
			unlockMission("act2_mission8");
			setNextMission("act2_mission8");

			SharedPreferences preferences = getSharedPreferences("ships", 0);
			// Ownership is read before unlockShip so the splash text can tell a first unlock apart
			// from a replay.
			boolean yidilzi = true; //ship already owned
			if (preferences.getBoolean("pr_yidilzi", false) == false)
			{
				//player does not have the ship already
				yidilzi = false;
			}

			unlockShip("pr_yidilzi");

			if (yidilzi == false)
			{
				victorySplash("NEW SHIP UNLOCKED!\n\nYIDILZI CLASS FRIGATE");
			}
			else
			{
				victorySplash("");
			}
			finish();
		}
		// The base class runs its own event checks after this mission's checks on each call.
		super.checkConditionsForEvents(c);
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

		fleeingShipGP = new GridPoint(mapBuffer+9, mapBuffer+7);

		// Both timers start from the current tick count, so the countdown and the decree interval
		// begin at initialization.
		surviveTimer = new TickTimer(map.getGameTicks(), 25);
		decreeSpawnTimer = new TickTimer(map.getGameTicks(), 25);

		leashPoint1 = new GridPoint(mapBuffer+15, mapBuffer+6);
		leashDistance = 500;

		//spawn in the mission
		BasicEntity ms = new BasicEntity("bg_ms_processing_plant", map, new GridPoint(mapBuffer+8, mapBuffer+3), new Point(), gameContext);
		map.addEntityToGrid(ms);

		// The nova and the three shoemaker escorts share leashPoint1, with a leash distance of 600
		// and a strong leash distance of 900.
		BasicEntity nova = new BasicEntity("pr_nova", map, new GridPoint(mapBuffer+20, mapBuffer+7), new Point(), gameContext);
		nova.setLeashingShortRange(leashPoint1);
		nova.setLeashDistance(600);
		nova.toggleStrongLeash(true);
		nova.setStrongLeashDistance(900);

		map.addEntityToGrid(nova);

		BasicEntity escort1 = new BasicEntity("pr_shoemaker", map, new GridPoint(mapBuffer+22, mapBuffer+5), new Point(), gameContext);
		escort1.setLeashingShortRange(leashPoint1);
		escort1.setLeashDistance(600);
		escort1.toggleStrongLeash(true);
		escort1.setStrongLeashDistance(900);
		map.addEntityToGrid(escort1);

		BasicEntity escort2 = new BasicEntity("pr_shoemaker", map, new GridPoint(mapBuffer+6, mapBuffer+10), new Point(), gameContext);
		escort2.setLeashingShortRange(leashPoint1);
		escort2.setLeashDistance(600);
		escort2.toggleStrongLeash(true);
		escort2.setStrongLeashDistance(900);
		map.addEntityToGrid(escort2);

		BasicEntity escort3 = new BasicEntity("pr_shoemaker", map, new GridPoint(mapBuffer+25, mapBuffer+7), new Point(), gameContext);
		escort3.setLeashingShortRange(leashPoint1);
		escort3.setLeashDistance(600);
		escort3.toggleStrongLeash(true);
		escort3.setStrongLeashDistance(900);
		map.addEntityToGrid(escort3);

		// fleeingShipGP was set above, which lets the first transport spawn here.
		spawnFleeingShip();
	}

	@Override
	public boolean onTouchEvent(MotionEvent e)
	{
		// The base handler always runs, but false is returned whatever it reports.
		super.onTouchEvent(e);
		return false;
	}

	@Override
	public void resetMissionBooleans()
	{
		// Resets only flags, counters and the transport reference; nulling fleeingShip makes the
		// next event check spawn a new transport.
		introDialogue = true;

		wonToTimeout = false;
		timeRemaining = 0;

		wave1 = false;
		wave15 = false;
		wave2 = false;
		wave25 = false;
		wave3 = false;
		wave35 = false;
		wave4 = false;
		wave45 = false;
		wave5 = false;
		wave55 = false;

		giantEnabled = false;

		waveNum = 0;

		lastDialogue = false;

		outroWaitTime = false;
		playerVictorious = false;
		gameOver = false;
		fleeingShip = null;
	}
}
