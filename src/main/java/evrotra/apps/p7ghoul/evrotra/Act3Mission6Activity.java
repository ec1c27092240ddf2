/*
 * Runs one mission: it queues an intro conversation, spawns a first enemy wave at start, and adds
 * two more waves once fewer than three targets remain. When no targets are left it waits, plays a
 * closing conversation, and records achievement flags in SharedPreferences. It then unlocks the
 * next mission and a ship and finishes the activity. The work is driven by
 * checkConditionsForEvents, where each stage is guarded by a boolean so it fires once, and each
 * later stage needs the flag set by the one before it. resetMissionBooleans puts those flags back
 * to their starting values.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

public class Act3Mission6Activity extends GameCore{
	@SuppressWarnings("unused")
	private BasicEntity vc1, vc2, vc3, vc4, vc5, vc6, vc7, pr1;
	
	/**
	 * Starts true so the first checkConditionsForEvents call queues the intro and sets the
	 * objective, then clears itself.
	 */
	private boolean introDialogue = true;
	private boolean wave2 = false;
	private boolean wave3 = false;
	/**
	 * Set when the target count reaches zero; it starts waitTimer and gates the closing
	 * conversation.
	 */
	private boolean lastDialogue = false;
	/**
	 * Set once the closing conversation has been read; it grants the act achievement and allows
	 * the gameOver step.
	 */
	private boolean outroWaitTime = false;
	private boolean gameOver = false;
	/**
	 * Measures the pause between the last kill and the closing conversation, compared against 4000
	 * in checkConditionsForEvents.
	 */
	private Timer waitTimer = new Timer();
	
	@Override
	public void resetMissionBooleans() {
		introDialogue = true;
		wave2 = false;
		wave3 = false;
		lastDialogue = false;
		outroWaitTime = false;
		playerVictorious = false;
		gameOver = false;
	}
	
	/**
	 * Appends the intro lines to dialogueList in speaking order; each entry pairs a portrait key
	 * with its text.
	 */
	private void	dialogue_Intro() {
		Dialogue d0= new Dialogue(map, gameContext, "portrait_navigator",
				"Royal Intelligence gave us the location of our hidden convoy, Elder Praught should be there.");
		dialogueList.add(d0);
		Dialogue d1 = new Dialogue(map, gameContext, "portrait_william_praught",
				"It's unnerving that they know so much about us.");
		dialogueList.add(d1);
		Dialogue d2 = new Dialogue(map, gameContext, "portrait_william_praught",
				"We are almost there?");
		dialogueList.add(d2);
		Dialogue d3 = new Dialogue(map, gameContext, "portrait_navigator",
				"Yes, First Captain.");
		dialogueList.add(d3);
		Dialogue d4 = new Dialogue(map, gameContext, "portrait_navigator",
				"However I'm picking up several Vermeer ships ahead.");
		dialogueList.add(d4);
		Dialogue d5 = new Dialogue(map, gameContext, "portrait_navigator",
				"They must be stalking the fleet.");
		dialogueList.add(d5);
		Dialogue d6 = new Dialogue(map, gameContext, "portrait_william_praught",
				"Send a transmission of the Royals offer ahead, in case we don't make it.");
		dialogueList.add(d6);
		Dialogue d7 = new Dialogue(map, gameContext, "portrait_navigator",
				"The message is sent!");
		dialogueList.add(d7);
	}
	
	/**
	 * Appends the closing conversation in speaking order. Its end is detected in
	 * checkConditionsForEvents when dialogueList becomes empty again.
	 */
	private void	dialogue_Last() {
		Dialogue d0= new Dialogue(map, gameContext, "portrait_navigator",
				"Incoming message from Elder Praught.");
		dialogueList.add(d0);
		Dialogue d1 = new Dialogue(map, gameContext, "portrait_elder_praught",
				"Nephew.");
		dialogueList.add(d1);
		Dialogue d2 = new Dialogue(map, gameContext, "portrait_william_praught",
				"Did you get the Royals offer?");
		dialogueList.add(d2);
		Dialogue d3 = new Dialogue(map, gameContext, "portrait_elder_praught",
				"Yes. It seems I return too late to salvage your situation.");
		dialogueList.add(d3);
		Dialogue d4 = new Dialogue(map, gameContext, "portrait_william_praught",
				"Uncle, I'm sorry about Summer.");
		dialogueList.add(d4);
		Dialogue d5 = new Dialogue(map, gameContext, "portrait_william_praught",
				"She meant so much to us all.");
		dialogueList.add(d5);
		Dialogue d6 = new Dialogue(map, gameContext, "portrait_elder_praught",
				"You should be sorry about my darling daughter!");
		dialogueList.add(d6);
		Dialogue d7 = new Dialogue(map, gameContext, "portrait_elder_praught",
				"You and Tolstoy proved quite ineffective at protecting her...");
		dialogueList.add(d7);
		Dialogue d8 = new Dialogue(map, gameContext, "portrait_elder_praught",
				"Or preventing this situation.");
		dialogueList.add(d8);
		Dialogue d9 = new Dialogue(map, gameContext, "portrait_william_praught",
				"But I...");
		dialogueList.add(d9);
		Dialogue d10 = new Dialogue(map, gameContext, "portrait_william_praught",
				"I wasn't there.");
		dialogueList.add(d10);
		Dialogue d11 = new Dialogue(map, gameContext, "portrait_elder_praught",
				"QUIET!");
		dialogueList.add(d11);
		Dialogue d12 = new Dialogue(map, gameContext, "portrait_elder_praught",
				"I left you and Tolstoy in control of the cluster, and now look what has happened.");
		dialogueList.add(d12);
		Dialogue d13 = new Dialogue(map, gameContext, "portrait_elder_praught",
				"This cluster represents most of our holdings and it's gone.");
		dialogueList.add(d13);
		Dialogue d14 = new Dialogue(map, gameContext, "portrait_william_praught",
				"We didn't-");
		dialogueList.add(d14);
		Dialogue d15 = new Dialogue(map, gameContext, "portrait_elder_praught",
				"Do not speak to me nephew.");
		dialogueList.add(d15);
		Dialogue d16 = new Dialogue(map, gameContext, "portrait_elder_praught",
				"Leo Carina is now First Captain.");
		dialogueList.add(d16);
		Dialogue d17 = new Dialogue(map, gameContext, "portrait_elder_praught",
				"As for the King's proposal, it has merit.");
		dialogueList.add(d17);
		Dialogue d18 = new Dialogue(map, gameContext, "portrait_elder_praught",
				"If the Savages are not stopped, we will lose what little we have remaining.");
		dialogueList.add(d18);
		Dialogue d19 = new Dialogue(map, gameContext, "portrait_elder_praught",
				"I am loath however, to send our few remaining agents to die defending the Kings walls.");
		dialogueList.add(d19);
		Dialogue d20 = new Dialogue(map, gameContext, "portrait_william_praught_2",
				"I'll go.");
		dialogueList.add(d20);
		Dialogue d21 = new Dialogue(map, gameContext, "portrait_elder_praught",
				"It is suicide, you realize that nephew?");
		dialogueList.add(d21);
		Dialogue d22 = new Dialogue(map, gameContext, "portrait_william_praught_2",
				"Then I'll die a useful death.");
		dialogueList.add(d22);
		Dialogue d23 = new Dialogue(map, gameContext, "portrait_elder_praught",
				"Very well. Perhaps you can redeem yourself. Then again, perhaps not.");
		dialogueList.add(d23);
		Dialogue d24 = new Dialogue(map, gameContext, "portrait_elder_praught",
				"First Captain Leo Carina has already volunteered to lead our fleet.");
		dialogueList.add(d24);
		Dialogue d25 = new Dialogue(map, gameContext, "portrait_elder_praught",
				"You will serve under him.");
		dialogueList.add(d25);
		Dialogue d26 = new Dialogue(map, gameContext, "portrait_leo_carina_2",
				"We are ready to leave, Captain William Praught.");
		dialogueList.add(d26);
		Dialogue d27 = new Dialogue(map, gameContext, "portrait_elder_praught",
				"Nephew, I hope you die with more use than you lived.");
		dialogueList.add(d27);
		Dialogue d28 = new Dialogue(map, gameContext, "portrait_elder_praught",
				"Leo Carina, our whole tradition is indebted to you. Die a hero's death.");
		dialogueList.add(d28);
		Dialogue d29 = new Dialogue(map, gameContext, "portrait_navigator",
				"First Cap- Captain Praught, Elder Praught has cut the line.");
		dialogueList.add(d29);
		Dialogue d30 = new Dialogue(map, gameContext, "portrait_leo_carina_2",
				"William I'm sorry, I-.");
		dialogueList.add(d30);
		Dialogue d31 = new Dialogue(map, gameContext, "portrait_william_praught_2",
				"You always wanted this, First Captain Carina.");
		dialogueList.add(d31);
		Dialogue d32 = new Dialogue(map, gameContext, "portrait_leo_carina_2",
				"Why would I want to be First Captain... now?");
		dialogueList.add(d32);
		Dialogue d33 = new Dialogue(map, gameContext, "portrait_leo_carina_2",
				"Come on Captain, we have some dying to do.");
		dialogueList.add(d33);

		
	}

	/**
	 * Builds a cruiser at the given grid cell, gives it one cannon loadout, leashes it to the
	 * player at mid range and registers it with the map so it is counted and drawn; the new ship
	 * is returned to the caller.
	 */
	private BasicEntity spawnCruiser(GridPoint position, BasicEntity directive) {
		BasicEntity newShip;
		newShip = new BasicEntity("vc_cruiser", map, position, new Point(), gameContext);
		newShip.setWeaponLoadout("cannon", 1);
		newShip.setLeashingMidRange(player);
		map.addEntityToGrid(newShip);
		return newShip;
	}
	
	/**
	 * Same as spawnCruiser but uses the guard hull with a cannon loadout of 2.
	 */
	private BasicEntity spawnGuard(GridPoint position, BasicEntity directive) {
		BasicEntity newShip;
		newShip = new BasicEntity("vc_guard", map, position, new Point(), gameContext);
		newShip.setWeaponLoadout("cannon", 2);
		newShip.setLeashingMidRange(player);
		map.addEntityToGrid(newShip);
		return newShip;
	}
	
	/**
	 * Guard hull like spawnGuard, but armed with a sniper loadout of 1 instead of cannons.
	 */
	private BasicEntity spawnGuard2(GridPoint position, BasicEntity directive) {
		BasicEntity newShip;
		newShip = new BasicEntity("vc_guard", map, position, new Point(), gameContext);
		newShip.setWeaponLoadout("sniper", 1);
		newShip.setLeashingMidRange(player);
		map.addEntityToGrid(newShip);
		return newShip;
	}
	
	/**
	 * Harrasser hull with a buckshot loadout of 2, otherwise built like the other spawners.
	 */
	private BasicEntity spawnHarrasser(GridPoint position, BasicEntity directive) {
		BasicEntity newShip;
		newShip = new BasicEntity("vc_harrasser", map, position, new Point(), gameContext);
		newShip.setWeaponLoadout("buckshot", 2);
		newShip.setLeashingMidRange(player);
		map.addEntityToGrid(newShip);
		return newShip;
	}
	
	/**
	 * Opening wave placed at fixed cells relative to mapBuffer: three ships near column 26 to 27
	 * and a cruiser at column 16, row 6.
	 */
	private void spawnWave1() {
		spawnHarrasser(new GridPoint(mapBuffer + 27, mapBuffer + 1), player);
		spawnHarrasser(new GridPoint(mapBuffer + 27, mapBuffer + 10), player);
		spawnGuard2(new GridPoint(mapBuffer + 26, mapBuffer + 1), player);
		spawnCruiser(new GridPoint(mapBuffer + 16, mapBuffer + 6), player);
	}
	
	/**
	 * Chooses the spawn side from the player's column. If the player is left of mapBuffer + 13,
	 * ships appear on the far side at columns 24 to 27; otherwise they appear at columns 1 to 3.
	 * For example, a player at mapBuffer + 5 gets a guard at mapBuffer + 24, row 6.
	 */
	private void spawnWave2() {	
		if (player.getGridX() < (mapBuffer + 13)) {
			spawnHarrasser(new GridPoint(mapBuffer + 27, mapBuffer + 1), player);
			spawnHarrasser(new GridPoint(mapBuffer + 27, mapBuffer + 10), player);
			spawnGuard(new GridPoint(mapBuffer + 24, mapBuffer + 6), player);
		} else {
			spawnHarrasser(new GridPoint(mapBuffer + 1, mapBuffer + 1), player);
			spawnHarrasser(new GridPoint(mapBuffer + 1, mapBuffer + 10), player);
			spawnGuard(new GridPoint(mapBuffer + 3, mapBuffer + 6), player);
		}
	}
	
	/**
	 * Uses the same column test as spawnWave2, adding a sniper guard and a cruiser to the two
	 * harrassers on whichever side is away from the player.
	 */
	private void spawnWave3() {	
		if (player.getGridX() < (mapBuffer + 13)) {
			spawnHarrasser(new GridPoint(mapBuffer + 27, mapBuffer + 1), player);
			spawnHarrasser(new GridPoint(mapBuffer + 27, mapBuffer + 5), player);
			spawnGuard2(new GridPoint(mapBuffer + 27, mapBuffer + 10), player);
			spawnCruiser(new GridPoint(mapBuffer + 24, mapBuffer + 6), player);
		} else {
			spawnGuard2(new GridPoint(mapBuffer + 1, mapBuffer + 1), player);
			spawnHarrasser(new GridPoint(mapBuffer + 1, mapBuffer + 10), player);
			spawnHarrasser(new GridPoint(mapBuffer + 3, mapBuffer + 8), player);
			spawnCruiser(new GridPoint(mapBuffer + 3, mapBuffer + 6), player);
		}
	}

	@SuppressWarnings("static-access")
	@Override
	public void checkConditionsForEvents(Canvas canvas) {
		// Queues the intro dialogue and shows the objective text once.
		if (introDialogue) {
			introDialogue = false;
			dialogue_Intro();
			this.show_objective = true;
			this.currentObjective = "DESTROY THE VERMEER";
		}
		
		// Each wave flag is set before spawning, so the wave is added only once, the first time
		// fewer than three targets remain.
		if (map.playerTargetsRemaining() < 3 && !wave2) {
			wave2 = true;
			spawnWave2();
		}
		
		if (map.playerTargetsRemaining() < 3 && !wave3) {
			wave3 = true;
			spawnWave3();
		}
		
		// Only starts the timer; the closing conversation waits until waitTimer reports more than
		// 4000 elapsed.
		if (!lastDialogue && map.playerTargetsRemaining() == 0) {
			lastDialogue = true;
			this.waitTimer.storeTime();
			this.show_objective = false;
		}
		
		// Marking the player victorious here ensures this block runs once and makes the next step
		// wait for the closing conversation to be read.
		if (lastDialogue && !super.playerVictorious && waitTimer.getElapsed() > 4000) {
			super.playerVictorious = true;
			this.show_objective = false;
			dialogue_Last();
		}
		
		// Runs after dialogueList is emptied by reading the closing conversation. The player is
		// made invulnerable so nothing can undo the victory during the outro.
		if (playerVictorious && !outroWaitTime && dialogueList.isEmpty()) {
			player.setInvulnerable();
			outroWaitTime = true;
			SharedPreferences achievements = getSharedPreferences("achievements", MODE_PRIVATE);
			Boolean finish_act_3 = achievements.getBoolean("achiev_4_finish_act_3", false);
			// The flag is written only when it was absent, so the achievement notice is queued
			// once per install. commit writes synchronously before the notice is added.
			if (!finish_act_3) {
				SharedPreferences.Editor editor = achievements.edit();
				editor.putBoolean("achiev_4_finish_act_3", true);
				editor.commit();
				// The achievement key is passed as the portrait argument, so the notice shows that
				// key's image.
				Dialogue council_appeaser = new Dialogue(map, gameContext, "achiev_4_finish_act_3",
						"FINISHED ACT 3: A TASTE OF THINGS TO COME");
				dialogueList.add(council_appeaser);
			}
		}
		
		// Starts eventWaitTimer on the map's tick count, so the final delay is measured in game
		// ticks and not wall time.
		if (outroWaitTime && !gameOver) {
			gameOver = true;
			eventWaitTimer.storeTime(map.getGameTicks());
			checkAchievements();
			SharedPreferences achievements = getSharedPreferences("achievements", MODE_PRIVATE);
			Boolean rail_gun = achievements.getBoolean("achiev_121_rf_hammer", false);
			// Queues the unlock notice only the first time this flag is set, in the same way as
			// the act achievement above.
			if (!rail_gun) {
				SharedPreferences.Editor editor = achievements.edit();
				editor.putBoolean("achiev_121_rf_hammer", true);
				editor.commit();
				Dialogue rail_gun_dialogue = new Dialogue(map, gameContext, "achiev_121_rf_hammer", "UNLOCKED MAJESTIC HAMMER");
				dialogueList.add(rail_gun_dialogue);
			}
		}
		
		// After more than 1500 ticks the next mission is unlocked and selected, and the activity
		// is finished.
		if (gameOver && eventWaitTimer.getElapsed(map.getGameTicks()) > 1500) {
			unlockMission("act4_mission1");
			this.setNextMission("act4_mission1");
			// Read before unlockShip so the splash text reflects whether the ship was already
			// owned. A first unlock shows the new-ship message; a replay shows an empty splash.
			boolean shipNotUnlocked = !getSharedPreferences("ships", MODE_PRIVATE).getBoolean("rf_hammer", false);
			unlockShip("rf_hammer");
			if (!shipNotUnlocked) {
				victorySplash("");
			} else {
				victorySplash("NEW SHIP UNLOCKED!\n\nMAJESTIC HAMMER");
			}
			this.finish();
		}
		
		// Mission checks run first, then the base class handles its own per-call events.
		super.checkConditionsForEvents(canvas);
	}

	@Override
	public void initializeGame() {
		// The base initialization runs first so player and map exist before the heading is set and
		// the first wave is placed.
		super.initializeGame();
		// A heading of (1.0, 0.0) points along the positive x axis, toward the wave-one ships near
		// column 27.
		player.setAllHeadings(new Heading(1.0f, 0.0f));
		spawnWave1();
		// Kept hidden here; the first checkConditionsForEvents call turns it on with the objective
		// text.
		this.show_objective = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touch handling is left to GameCore. Returning false tells Android the event was not
		// consumed at this level.
		super.onTouchEvent(event);
		return false;
	}

}
