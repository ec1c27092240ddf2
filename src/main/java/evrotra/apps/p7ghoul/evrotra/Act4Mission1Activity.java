/*
 * Runs one scripted mission: initializeGame places the player and a fixed set of allied ships and
 * turrets, and checkConditionsForEvents advances the story each time it is called. That method
 * queues dialogue, keeps enemy ships spawning near the player while few targets remain, and
 * destroys Leo once enough waves have appeared. When no targets remain, it steps through the
 * victory flags (lastDialogue, then playerVictorious, then outroWaitTime, then gameOver) to open
 * the next mission. All progress lives in boolean flags and counters that resetMissionBooleans
 * puts back to their start values.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

public class Act4Mission1Activity extends GameCore {

	/**
	 * Each of these holds the most recently spawned enemy of its kind. A new one of that kind
	 * spawns only when this is null or dead, so at most one tracked enemy of each kind is alive at
	 * a time.
	 */
	private BasicEntity guard;
	private BasicEntity cruiser;
	private BasicEntity harrasser;
	private BasicEntity leo;
	private BasicEntity pr1, pr2, pr3, pr4;
	private BasicEntity vc4, vc5, vc6, vc7;
	private boolean introDialogue = true;
	private boolean leoDead = false;
	private boolean leoDeadDialogue = false;
	private boolean lastDialogue = false;
	private boolean outroWaitTime = false;
	private boolean gameOver = false;
	/**
	 * These counters go up when an enemy spawns, not when it dies. They cap the waves at 6
	 * harrassers, 7 tracked guards and 5 cruisers.
	 */
	private int harrassersKilled = 0;
	private int guardsKilled = 0;
	private int cruisersKilled = 0;

	/**
	 * This timer uses the no-argument storeTime and getElapsed, while eventWaitTimer below is
	 * given map.getGameTicks().
	 */
	private Timer waitTimer = new Timer();
	
	/**
	 * Appends the 13 opening lines to dialogueList in the order they are spoken.
	 */
	private void dialogue_Intro() {
		Dialogue aDialogue = new Dialogue(map, gameContext, "portrait_navigator", "The Kings strategists expect the bulk of the Savage forces to hit here.");
		dialogueList.add(aDialogue);
		aDialogue = new Dialogue(map, gameContext, "portrait_navigator", "There is a general broadcast from the King's messenger.");
		dialogueList.add(aDialogue);
		aDialogue = new Dialogue(map, gameContext, "portrait_william_praught_2", "Put it through.");
		dialogueList.add(aDialogue);
		aDialogue = new Dialogue(map, gameContext, "portrait_first_messenger", "I am the voice of your King. The savages are drawing near our gates.");
		dialogueList.add(aDialogue);
		aDialogue = new Dialogue(map, gameContext, "portrait_first_messenger", "Soon they will be among us.");
		dialogueList.add(aDialogue);
		aDialogue = new Dialogue(map, gameContext, "portrait_first_messenger", "We are all that stands between civilization and death.");
		dialogueList.add(aDialogue);
		aDialogue = new Dialogue(map, gameContext, "portrait_first_messenger", "They have taken many of our worlds...");
		dialogueList.add(aDialogue);		
		aDialogue = new Dialogue(map, gameContext, "portrait_first_messenger", "I don't need to tell you what they will do to your loved ones should we fail here as well.");
		dialogueList.add(aDialogue);		
		aDialogue = new Dialogue(map, gameContext, "portrait_first_messenger", "Fight hard, never surrender, and take no prisoners.");
		dialogueList.add(aDialogue);		
		aDialogue = new Dialogue(map, gameContext, "portrait_navigator", "Here they come. It's the Vermeer! And behind them, countless Savage ships.");
		dialogueList.add(aDialogue);	
		aDialogue = new Dialogue(map, gameContext, "portrait_william_praught_2", "Looks like the Savages plan to waste the Vermeer on the Royal walls.");
		dialogueList.add(aDialogue);	
		aDialogue = new Dialogue(map, gameContext, "portrait_leo_carina_2", "Good, they're going to pay for what they did to my Summer!");
		dialogueList.add(aDialogue);	
		aDialogue = new Dialogue(map, gameContext, "portrait_william_praught_2", "Right, let's make them bleed Leo!");
		dialogueList.add(aDialogue);	
	}

	/**
	 * Queues three lines reacting to Leo's death, which is forced in checkConditionsForEvents.
	 */
	private void dialogue_LeoDead() {
		Dialogue aDialogue = new Dialogue(map, gameContext, "portrait_navigator", "Captain! Leo Carina's ship has been destroyed.");
		dialogueList.add(aDialogue);
		aDialogue = new Dialogue(map, gameContext, "portrait_william_praught_2", "Leo... farewell First Captain.");
		dialogueList.add(aDialogue);
		aDialogue = new Dialogue(map, gameContext, "portrait_navigator", "I'm sure we'll be joining them shortly...");
		dialogueList.add(aDialogue);
	}
	
	/**
	 * Adds no lines, so the outro step only waits for any dialogue still queued to drain.
	 */
	private void dialogue_Last() {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		return false;
	}

	@Override
	public void initializeGame() {
		// The base setup runs first, because the lines after it use player and map.
		super.initializeGame();
		
		player.setAlliedWithRF();
		player.setAllHeadings(new Heading(1.0f, 1.0f));
		
		spawnAllies();
		
		// The objective stays hidden until the first event check shows it along with the intro
		// dialogue.
		show_objective = false;
	}

	@Override
	public void resetMissionBooleans() {
		// Clearing the three spawn references makes each respawn check see null, so a restarted
		// mission begins a fresh wave of every kind.
		introDialogue = true;
		leoDead = false;
		leoDeadDialogue = false;
		lastDialogue = false;
		outroWaitTime = false;
		playerVictorious = false;
		gameOver = false;
		harrassersKilled = 0;
		guardsKilled = 0;
		cruisersKilled = 0;
		harrasser = null;
		guard = null;
		cruiser = null;
	}
	
	/**
	 * Allied positions are grid cells offset by mapBuffer. Leo is made invulnerable, so only the
	 * scripted actionDeath ends that ship.
	 */
	private void spawnAllies() {
		leo = new BasicEntity("leo_carina",map,new GridPoint(4+mapBuffer, 14+mapBuffer), new Point(), gameContext);
		leo.setAllHeadings(new Heading(1.0f, 1.0f));
		leo.setAlliedWithRF();
		leo.setInvulnerable();
		leo.setLeashingShortRange(player);
		leo.toggleStrongLeash(true);
		map.addEntityToGrid(leo);
		
		pr1 = new BasicEntity("pr_shoemaker",map,new GridPoint(5+mapBuffer, 16+mapBuffer), new Point(), gameContext);
		pr1.setAllHeadings(new Heading(1.0f, 1.0f));
		pr1.setWeaponLoadout("sniper", 1);
		pr1.setAlliedWithRF();
		pr1.setLeashingShortRange(player);
		map.addEntityToGrid(pr1);
		
		pr2 = new BasicEntity("pr_procyon",map,new GridPoint(10+mapBuffer, 17+mapBuffer), new Point(), gameContext);
		pr2.setAllHeadings(new Heading(1.0f, 1.0f));
		pr2.setAlliedWithRF();
		pr2.setLeashingMidRange(player);
		map.addEntityToGrid(pr2);
		
		pr3 = new BasicEntity("pr_procyon",map,new GridPoint(9+mapBuffer, 14+mapBuffer), new Point(), gameContext);
		pr3.setAllHeadings(new Heading(1.0f, 1.0f));
		pr3.setAlliedWithRF();
		pr3.setLeashingMidRange(player);
		map.addEntityToGrid(pr3);
		
		BasicEntity rfturret_d1 = new BasicEntity("rf_turret_sniper_d",map,new GridPoint(3+mapBuffer, 16+mapBuffer), new Point(), gameContext);
		rfturret_d1.setAlliedWithPR();
		rfturret_d1.setIsAlly();
		map.addEntityToGrid(rfturret_d1);
		BasicEntity rfturret_d2 = new BasicEntity("rf_turret_sniper_d",map,new GridPoint(14+mapBuffer, 16+mapBuffer), new Point(), gameContext);
		rfturret_d2.setAlliedWithPR();
		rfturret_d2.setIsAlly();
		map.addEntityToGrid(rfturret_d2);
		
		BasicEntity rfturret_d3 = new BasicEntity("rf_turret_sniper_d",map,new GridPoint(3+mapBuffer, 23+mapBuffer), new Point(), gameContext);
		rfturret_d3.setAlliedWithPR();
		rfturret_d3.setIsAlly();
		map.addEntityToGrid(rfturret_d3);
		BasicEntity rfturret_d4 = new BasicEntity("rf_turret_sniper_d",map,new GridPoint(14+mapBuffer, 23+mapBuffer), new Point(), gameContext);
		rfturret_d4.setAlliedWithPR();
		rfturret_d4.setIsAlly();
		map.addEntityToGrid(rfturret_d4);
	}
	
	/**
	 * The spawn side depends on the player's column. For example, with mapBuffer 2 and the player
	 * at x 5, 5 < 10, so the cruiser appears at (18, 25); at x 12 it appears at (2, 26).
	 */
	private BasicEntity spawnCruiser() {
		if (player.getGridX() < mapBuffer + 8) {
			return spawnCruiser(new GridPoint(mapBuffer+16,mapBuffer+23), player);
		} else {
			return spawnCruiser(new GridPoint(mapBuffer+0,mapBuffer+24), player);
		}
	}
	
	/**
	 * Builds a one-cannon cruiser at gp, leashes it to player at mid range and adds it to the
	 * grid.
	 */
	private BasicEntity spawnCruiser(GridPoint gp, BasicEntity e) {
		BasicEntity cruiser = new BasicEntity("vc_cruiser", map, gp, new Point(), gameContext);
		cruiser.setWeaponLoadout("cannon", 1);
		cruiser.setLeashingMidRange(player);
		map.addEntityToGrid(cruiser);
		return cruiser;
	}
	
	private BasicEntity spawnGuard() {
		if (player.getGridX() < mapBuffer + 8) {
			return spawnGuard(new GridPoint(mapBuffer+17,mapBuffer+20), player);
		} else {
			return spawnGuard(new GridPoint(mapBuffer+0,mapBuffer+20), player);
		}
	}
	
	/**
	 * A guard with two cannons, leashed to player at mid range.
	 */
	private BasicEntity spawnGuard(GridPoint gp, BasicEntity e) {
		BasicEntity guard = new BasicEntity("vc_guard", map, gp, new Point(), gameContext);
		guard.setWeaponLoadout("cannon", 2);
		guard.setLeashingMidRange(player);
		map.addEntityToGrid(guard);
		return guard;
	}
	
	/**
	 * A sniper-armed guard placed two rows above the regular guard. Its caller does not store the
	 * result, so it never affects the guard respawn check.
	 */
	private BasicEntity spawnGuard2() {
		if (player.getGridX() < mapBuffer + 8) {
			return spawnGuard2(new GridPoint(mapBuffer+17,mapBuffer+18), player);
		} else {
			return spawnGuard2(new GridPoint(mapBuffer+0,mapBuffer+18), player);
		}
	}
	
	private BasicEntity spawnGuard2(GridPoint gp, BasicEntity e) {
		BasicEntity guard = new BasicEntity("vc_guard", map, gp, new Point(), gameContext);
		guard.setWeaponLoadout("sniper", 1);
		guard.setLeashingMidRange(player);
		map.addEntityToGrid(guard);
		return guard;
	}
	
	/**
	 * Harrassers use the same column test, but their left-side spawn row (27) differs from the
	 * right-side one (24).
	 */
	private BasicEntity spawnHarrasser() {
		if (player.getGridX() < mapBuffer + 8) {
			return spawnHarrasser(new GridPoint(mapBuffer+17,mapBuffer+24), player);
		} else {
			return spawnHarrasser(new GridPoint(mapBuffer+0,mapBuffer+27), player);
		}
	}
	
	private BasicEntity spawnHarrasser(GridPoint gp, BasicEntity e) {
		BasicEntity harrasser = new BasicEntity("vc_harrasser", map, gp, new Point(), gameContext);
		harrasser.setWeaponLoadout("buckshot", 2);
		harrasser.setLeashingMidRange(player);
		map.addEntityToGrid(harrasser);
		return harrasser;
	}

	@Override
	public void checkConditionsForEvents(Canvas cx) {
		// Runs once: the flag is cleared before the dialogue is queued, so later calls skip this
		// block.
		if (introDialogue) {
			introDialogue = false;
			dialogue_Intro();
			show_objective = true;
			currentObjective = "DESTROY THE VERMEER";
		}
		// keep reinforcements coming while few targets remain
		if (map.playerTargetsRemaining() < 4 && harrassersKilled < 6 && (harrasser == null || harrasser.getIsDead())) {
			harrasser = spawnHarrasser();
			harrassersKilled++;
		}
		if (map.playerTargetsRemaining() < 4 && guardsKilled < 7 && (guard == null || guard.getIsDead())) {
			guard = spawnGuard();
			guardsKilled++;
			// guardsKilled takes values 1 through 7, so the extra sniper guard spawns after the
			// 2nd, 4th and 6th guard, giving 10 guards in total.
			if (guardsKilled % 2 == 0) {
				spawnGuard2();
			}
		}
		if (map.playerTargetsRemaining() < 4 && cruisersKilled < 5 && (cruiser == null || cruiser.getIsDead())) {
			cruiser = spawnCruiser();
			cruisersKilled++;
		}
		
		// cruisersKilled stops at 5, so "> 4" means every cruiser has spawned, and at least 5
		// guards must have spawned too. The time is stored so the dialogue below can wait.
		if (!leoDead && cruisersKilled > 4 && guardsKilled > 4) {
			leoDead = true;
			leo.actionDeath();
			eventWaitTimer.storeTime(map.getGameTicks());
		}
		// The dialogue is queued once, after more than 1500 ticks have passed since Leo's death.
		if (leoDead && !leoDeadDialogue && eventWaitTimer.getElapsed(map.getGameTicks()) > 1500) {
			leoDeadDialogue = true;
			dialogue_LeoDead();
		}
		
		// all targets destroyed
		if (!lastDialogue && map.playerTargetsRemaining() == 0) {
			lastDialogue = true;
			waitTimer.storeTime();
			show_objective = false;
		}
		
		// wait a few seconds
		if (lastDialogue && !playerVictorious && waitTimer.getElapsed() > 4000) {
			playerVictorious = true;
			show_objective = false;
			dialogue_Last();
		}
		
		// last dialogue is over
		if (playerVictorious && !outroWaitTime && dialogueList.isEmpty()) {
			// The player is made invulnerable so nothing can destroy the ship during the closing
			// wait.
			player.setInvulnerable();
			outroWaitTime = true;
		}
		
		// store time
		if (outroWaitTime && !gameOver) {
			// gameOver is set before checkAchievements runs, so achievements are checked only
			// once.
			gameOver = true;
			eventWaitTimer.storeTime(map.getGameTicks());
			checkAchievements();
		}
		// then do this if has waited.
		if (gameOver && eventWaitTimer.getElapsed(map.getGameTicks()) > 1500) {
			// After more than 1500 ticks the next mission is unlocked and set, the victory splash
			// is shown and finish is called.
			unlockMission("act4_mission2");
			setNextMission("act4_mission2");
			victorySplash("");
			finish();
		}
		// The base class handles its own events after the mission logic has changed the flags and
		// the dialogue queue.
		super.checkConditionsForEvents(cx);
	}
}
