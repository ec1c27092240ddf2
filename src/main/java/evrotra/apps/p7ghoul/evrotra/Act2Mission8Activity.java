/*
 * Runs an escort mission: eight transports are placed at start, and hostile ships arrive in waves
 * while the player must keep at least three transports alive. initializeGame places the convoy,
 * and checkConditionsForEvents then runs each frame as a state machine. That method queues the
 * intro, spawns enemies from the far side of the player, and walks the victory sequence from
 * closing dialogue to a timed outro. checkDeathConditions sets lossDialogue when two or fewer
 * transports remain. resetMissionBooleans returns the flags, counters and phantom slots to their
 * starting values for a replay.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

public class Act2Mission8Activity extends GameCore{

	/**
	 * The eight convoy ships are kept in separate fields so countTransports can check each one;
	 * all are set by spawnConvoy.
	 */
	private BasicEntity transport1;
	private BasicEntity transport2;
	private BasicEntity transport3;
	private BasicEntity transport4;
	private BasicEntity transport5;
	private BasicEntity transport6;
	private BasicEntity transport7;
	private BasicEntity transport8;
	
	/**
	 * Slots for up to two live phantoms at a time; null means the slot has not been filled yet,
	 * which counts the same as a dead phantom.
	 */
	private BasicEntity phantom1;
	private BasicEntity phantom2;
	
	/**
	 * Stages of the mission flow, each moved forward once inside checkConditionsForEvents.
	 */
	private boolean introDialogue = true;
	private boolean lossDialogue = false;
	private boolean lastDialogue = false;
	private boolean outroWaitTime = false;
	private boolean gameOver = false;
	
	/**
	 * Caps on reinforcements: decreesSpawned is checked against 15 and phantomsSpawned against 5.
	 * The two phantom slots share the phantom counter.
	 */
	private int decreesSpawned = 0;
	private int phantomsSpawned = 0;
	
	/**
	 * Counts transports not yet dead, from 0 to 8. It reads all eight fields, so spawnConvoy must
	 * have run first; initializeGame calls it right after super.initializeGame().
	 */
	private int countTransports() {
		int count = 0;
		if (!transport1.getIsDead()) count++;
		if (!transport2.getIsDead()) count++;
		if (!transport3.getIsDead()) count++;
		if (!transport4.getIsDead()) count++;
		if (!transport5.getIsDead()) count++;
		if (!transport6.getIsDead()) count++;
		if (!transport7.getIsDead()) count++;
		if (!transport8.getIsDead()) count++;
		return count;
	}
	
	/**
	 * Queues eleven lines in dialogueList in play order; the introDialogue flag ensures this runs
	 * once per attempt.
	 */
	private void dialogue_Intro() {
		Dialogue introLine1 = new Dialogue (map,
				gameContext,
				"portrait_consigliere_tolstoy",
				"First Captain, Leo Carina is escorting Lady Praught-Rickens to our secondary battle fleet near Calligulan.");
		dialogueList.add(introLine1);
		Dialogue introLine2 = new Dialogue (map,
				gameContext,
				"portrait_consigliere_tolstoy",
				"Most of our fighting ships have gone ahead with her, or joined our main fleet at the Sevone Fortress.");
		dialogueList.add(introLine2);
		Dialogue introLine3 = new Dialogue (map,
				gameContext,
				"portrait_consigliere_tolstoy",
				"That leaves you to protect this convoy until it reaches the rendezvous.");
		dialogueList.add(introLine3);
		Dialogue introLine4 = new Dialogue (map,
				gameContext,
				"portrait_william_praught",
				"If I can take out a Nova Pulse on my own, babysitting our refugees will be a piece of cake!");
		dialogueList.add(introLine4);
		Dialogue introLine5 = new Dialogue (map,
				gameContext,
				"portrait_consigliere_tolstoy",
				"First Captain, with all due respect, we lost hundreds of lives escaping the silo.");
		dialogueList.add(introLine5);
		Dialogue introLine6 = new Dialogue (map,
				gameContext,
				"portrait_consigliere_tolstoy",
				"Those people would still be alive if we'd run for the Sevone Fortress, they'd be safe.");
		dialogueList.add(introLine6);
		Dialogue introLine7 = new Dialogue (map,
				gameContext,
				"portrait_consigliere_tolstoy",
				"There's good news though, the Vermeer turned tail a few hours ago, enemy forces have been cut in half.");
		dialogueList.add(introLine7);
		Dialogue introLine8 = new Dialogue (map,
				gameContext,
				"portrait_navigator",
				"Captain! The pursuing Royal forces are almost upon us!");
		dialogueList.add(introLine8);
		Dialogue introLine9 = new Dialogue (map,
				gameContext,
				"portrait_william_praught",
				"How long?");
		dialogueList.add(introLine9);
		Dialogue introLine10 = new Dialogue (map,
				gameContext,
				"portrait_navigator",
				"Any second now, they're closing fast.");
		dialogueList.add(introLine10);
		Dialogue introLine11 = new Dialogue (map,
				gameContext,
				"portrait_william_praught",
				"It never ends! Here we go.");
		dialogueList.add(introLine11);
	}
	
	/**
	 * Queues thirteen closing lines. The outro waits until dialogueList is empty before starting
	 * its final timer.
	 */
	private void dialogue_Last() {
		Dialogue lastLine1 = new Dialogue (map,
				gameContext,
				"portrait_consigliere_tolstoy",
				"You did well, First Captain, I know you saved as many as you could.");
		dialogueList.add(lastLine1);
		Dialogue lastLine2 = new Dialogue (map,
				gameContext,
				"portrait_consigliere_tolstoy",
				"We have some news regarding the Vermeer.");
		dialogueList.add(lastLine2);
		Dialogue lastLine3 = new Dialogue (map,
				gameContext,
				"portrait_consigliere_tolstoy",
				"Rumor has it that a planet with key Vermeer holdings was completely razed.");
		dialogueList.add(lastLine3);
		Dialogue lastLine4 = new Dialogue (map,
				gameContext,
				"portrait_consigliere_tolstoy",
				"Vertol, one of the backwaters near the Spider Nebula. Word is the population was massacred.");
		dialogueList.add(lastLine4);
		Dialogue lastLine5 = new Dialogue (map,
				gameContext,
				"portrait_consigliere_tolstoy",
				"Likely the Vermeer have retreated to deal with the situation.");
		dialogueList.add(lastLine5);
		Dialogue lastLine6 = new Dialogue (map,
				gameContext,
				"portrait_navigator",
				"Vertol was razed? Who would do that?");
		dialogueList.add(lastLine6);
		Dialogue lastLine7 = new Dialogue (map,
				gameContext,
				"portrait_consigliere_tolstoy",
				"We don't know.");
		dialogueList.add(lastLine7);
		Dialogue lastLine8 = new Dialogue (map,
				gameContext,
				"portrait_william_praught",
				"This is our chance to strike back at the Royals, while they are as confused as we are.");
		dialogueList.add(lastLine8);
		Dialogue lastLine9 = new Dialogue (map,
				gameContext,
				"portrait_consigliere_tolstoy",
				"I'll see what I can muster up, but attacking them head on is suicide.");
		dialogueList.add(lastLine9);
		Dialogue lastLine10 = new Dialogue (map,
				gameContext,
				"portrait_william_praught",
				"I will deal with them!");
		dialogueList.add(lastLine10);
		Dialogue lastLine11 = new Dialogue (map,
				gameContext,
				"portrait_liason_bin",
				"Like you did at the Mold Silo? If we move to counterattack we will leave the Sevone and Calligulan bare!");
		dialogueList.add(lastLine11);
		Dialogue lastLine12 = new Dialogue (map,
				gameContext,
				"portrait_consigliere_tolstoy",
				"Liason Bin has a point, if we lose Calligulan or the Sevone it's over.");
		dialogueList.add(lastLine12);
		Dialogue lastLine13 = new Dialogue (map,
				gameContext,
				"portrait_william_praught",
				"We go on the attack! When the poets are singing my name, remember how you opposed me.");
		dialogueList.add(lastLine13);
	}

	/**
	 * Queues a single loss line; playerLoses keeps it from being queued twice.
	 */
	private void dialogue_Loss() {
		Dialogue lossLine = new Dialogue (map,
				gameContext,
				"portrait_william_praught",
				"I couldn't save them...");
		dialogueList.add(lossLine);
	}
	
	/**
	 * Each transport is placed at a grid cell offset from mapBuffer, has its AI disabled and is
	 * set to layer 0 before being added to the map grid.
	 */
	private void spawnConvoy() {
		transport1 = new BasicEntity ("pr_transport", map, new GridPoint(mapBuffer+7, mapBuffer+7), new Point(10, 10), gameContext);
		transport1.disableAI();
		transport1.setLayer(0);
		map.addEntityToGrid(transport1);
		transport2 = new BasicEntity ("pr_transport", map, new GridPoint(mapBuffer+8, mapBuffer+5), new Point(13, 24), gameContext);
		transport2.disableAI();
		transport2.setLayer(0);
		map.addEntityToGrid(transport2);
		transport3 = new BasicEntity ("pr_transport", map, new GridPoint(mapBuffer+9, mapBuffer+9), new Point(8, 30), gameContext);
		transport3.disableAI();
		transport3.setLayer(0);
		map.addEntityToGrid(transport3);
		transport4 = new BasicEntity ("pr_transport", map, new GridPoint(mapBuffer+4, mapBuffer+11), new Point(21, 5), gameContext);
		transport4.disableAI();
		transport4.setLayer(0);
		map.addEntityToGrid(transport4);
		transport5 = new BasicEntity ("pr_transport", map, new GridPoint(mapBuffer+2, mapBuffer+10), new Point(15, 15), gameContext);
		transport5.disableAI();
		transport5.setLayer(0);
		map.addEntityToGrid(transport5);
		transport6 = new BasicEntity ("pr_transport", map, new GridPoint(mapBuffer+3, mapBuffer+6), new Point(10, 3), gameContext);
		transport6.disableAI();
		transport6.setLayer(0);
		map.addEntityToGrid(transport6);
		transport7 = new BasicEntity ("pr_transport", map, new GridPoint(mapBuffer+14, mapBuffer+8), new Point(19, 13), gameContext);
		transport7.disableAI();
		transport7.setLayer(0);
		map.addEntityToGrid(transport7);
		transport8 = new BasicEntity ("pr_transport", map, new GridPoint(mapBuffer+15, mapBuffer+6), new Point(2, 1), gameContext);
		transport8.disableAI();
		transport8.setLayer(0);
		map.addEntityToGrid(transport8);
	}
	
	/**
	 * Picks the map side away from the player: column mapBuffer+17 when the player is at or left
	 * of column mapBuffer+8, and column mapBuffer otherwise. For example, a player at mapBuffer+12
	 * gets decrees from column mapBuffer. The row is mapBuffer+4 shifted by the roll minus 4.
	 */
	private void spawnDecree() {
		decreesSpawned++;
		int mod = dice.rollTotal(1, 6) - 4;
		if (player.getGridX() > mapBuffer+8)
			spawnDecree (new GridPoint(0+mapBuffer, 4+mapBuffer+mod));
		else
			spawnDecree (new GridPoint(17+mapBuffer, 4+mapBuffer+mod));
	}
	
	/**
	 * The new decree faces the player's current position, thrusts forward and is leashed to the
	 * player before being added to the grid.
	 */
	private void spawnDecree (GridPoint target) {
		BasicEntity e = new BasicEntity ("rf_decree", map, target, new Point(), gameContext);
		e.setWeaponLoadout("cannon", 1);
		e.setAllHeadings(new Heading (e.getHeadingToLocation(player.getRelativePosition())));
		e.toggleThrust(true);
		e.setLeashingMidRange(player);
		map.addEntityToGrid(e);
	}
	
	/**
	 * Same side and row choice as spawnDecree, but it also counts against the shared phantom cap.
	 */
	private void spawnPhantom1() {
		phantomsSpawned++;
		int mod = dice.rollTotal(1, 6) - 4;
		if (player.getGridX() > mapBuffer+8)
			spawnPhantom1 (new GridPoint(0+mapBuffer, 4+mapBuffer+mod));
		else
			spawnPhantom1 (new GridPoint(17+mapBuffer, 4+mapBuffer+mod));
	}
	
	private void spawnPhantom1 (GridPoint target) {
		BasicEntity e = new BasicEntity ("rf_phantom", map, target, new Point(), gameContext);
		e.setWeaponLoadout("cannon", 1);
		e.setAllHeadings(new Heading (e.getHeadingToLocation(player.getRelativePosition())));
		e.toggleThrust(true);
		e.setLeashingMidRange(player);
		map.addEntityToGrid(e);
		// Stored so checkConditionsForEvents can tell when this slot's phantom has died and needs
		// replacing.
		phantom1 = e;
	}
	
	private void spawnPhantom2() {
		phantomsSpawned++;
		int mod = dice.rollTotal(1, 6) - 4;
		if (player.getGridX() > mapBuffer+8)
			spawnPhantom2 (new GridPoint(0+mapBuffer, 4+mapBuffer+mod));
		else
			spawnPhantom2 (new GridPoint(17+mapBuffer, 4+mapBuffer+mod));
	}
	
	private void spawnPhantom2 (GridPoint target) {
		BasicEntity e = new BasicEntity ("rf_phantom", map, target, new Point(), gameContext);
		e.setWeaponLoadout("cannon", 1);
		e.setAllHeadings(new Heading (e.getHeadingToLocation(player.getRelativePosition())));
		e.toggleThrust(true);
		e.setLeashingMidRange(player);
		map.addEntityToGrid(e);
		// Fills the second slot, which is replaced independently of phantom1.
		phantom2 = e;
	}
	
	@Override
	public void checkConditionsForEvents(Canvas canvas) {
		// Counted every call so the objective text shows the live number.
		int shipsRemaining = countTransports();
		
		if (introDialogue) {
			introDialogue = false;
			dialogue_Intro();
			// Starts the timer that the victory branch reads, so at least 1000 ticks must pass
			// after the intro before a win can trigger.
			eventWaitTimer.storeTime(map.getGameTicks());
		}
		
		if (!introDialogue && !lastDialogue) {
			show_objective = true;
			// At the start this reads "3 TRANSPORTS MUST SURVIVE (8 REMAINING)"; it stops updating
			// once lastDialogue is set.
			currentObjective = "3 TRANSPORTS MUST SURVIVE ("+shipsRemaining+" REMAINING)";
		}
		
		// Adds at most one decree per call while fewer than 4 player targets remain, up to 15
		// decrees in total.
		if (map.playerTargetsRemaining() < 4 && decreesSpawned < 15) spawnDecree();
		// On the first call both slots are null, so two phantoms spawn together and
		// phantomsSpawned reaches 2. After that a slot refills only when its phantom dies, and at
		// most 5 phantoms appear in total.
		if ((phantom1 == null || phantom1.getIsDead()) && phantomsSpawned < 5) spawnPhantom1();
		if ((phantom2 == null || phantom2.getIsDead()) && phantomsSpawned < 5) spawnPhantom2();
		
		//kill them all and win
		if (!map.checkForEnemies() && !lossDialogue)
			lastDialogue = true;
		
		// The kill-all check above sets lastDialogue only while lossDialogue is false. The loss
		// line is queued once, and playerLoses then guards it.
		if (lossDialogue && !playerLoses) {
			dialogue_Loss();
			playerLoses = true;
		}
		
		// A win needs all enemies gone, no loss flagged and more than 1000 ticks since the intro
		// timestamp. The playerVictorious flag keeps this branch from running twice.
		if (lastDialogue && !playerVictorious && eventWaitTimer.getElapsed(map.getGameTicks()) > 1000) {
			playerVictorious = true;
			// Makes the player invulnerable so nothing can interrupt the closing dialogue and
			// outro.
			player.setInvulnerable();
			show_objective = false;
			dialogue_Last();
		}
		
		//wait for dialogue to finish
		if (playerVictorious && !outroWaitTime && dialogueList.isEmpty())
			outroWaitTime = true;
		
		//detect game end time, store game ticks
		if (outroWaitTime && !gameOver) {
			// Restarts eventWaitTimer, so the 1500-tick outro is counted from the moment the
			// closing dialogue finished.
			gameOver = true;
			eventWaitTimer.storeTime(map.getGameTicks());
			checkAchievements();
		}
		
		//outro wait time is over
		if (gameOver && eventWaitTimer.getElapsed(map.getGameTicks()) > 1500) {
			// Unlocks and selects the next mission before showing the victory splash and closing
			// this activity.
			unlockMission ("act2_mission9");
			setNextMission("act2_mission9");
			victorySplash("");
			finish();
		}
		
		// The base class checks run after this mission's own logic on every call.
		super.checkConditionsForEvents(canvas);
	}
	
	@Override
	public void checkDeathConditions() {
		// Two or fewer survivors breaks the "3 must survive" objective. The flag is only set here,
		// and the loss dialogue is queued on a later checkConditionsForEvents call.
		if (countTransports() <= 2)
			lossDialogue = true;
		super.checkDeathConditions();
	}
	
	@Override
	public void initializeGame() {
		super.initializeGame();
		spawnConvoy();
	}
	
	@Override
	public boolean onTouchEvent (MotionEvent event) {
		super.onTouchEvent(event);
		// The event is passed to the base class, but this method always reports it as not
		// consumed.
		return false;
	}
	
	@Override
	public void resetMissionBooleans() {
		introDialogue = true;
		lossDialogue = false;
		lastDialogue = false;
		outroWaitTime = false;
		playerVictorious = false;
		gameOver = false;
		decreesSpawned = 0;
		phantomsSpawned = 0;
		// Clearing the slots makes both phantoms spawn again on the first event check of the next
		// attempt.
		phantom1 = null;
		phantom2 = null;
	}

}
