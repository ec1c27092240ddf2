/*
 * Runs a hold-out fight against a battleship and its escorts as one-shot flags that each
 * checkConditionsForEvents call advances. initializeGame places the boss with its AI off. After
 * the intro dialogue and a 7000-tick wait, its AI is turned on but it is held in place, and the
 * objective appears. Whenever fewer than three targets remain, a pair of decrees leashed to the
 * boss arrives, for at most four rounds. Once no enemies remain the closing dialogue is queued.
 * After that dialogue empties and a further 1500-tick wait passes, a mission and a hardpoint are
 * unlocked and the activity finishes.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

public class Act2Mission3Activity extends GameCore {
	private BasicEntity boss;
	private BasicEntity camera;
	
	// Booleans
	private boolean introDialogue = true;
	private boolean bossEnabled = false;
	private int decreesDefeated = 0;
	private boolean lastDialogue = false;
	private boolean outroWaitTime = false;	
	private boolean gameOver = false;

	// Cvar: Sir, we've lured them away from the Second Captain, what are your orders?
	// You: We need to buy more time, we'll have to stand and fight here.
	// Cvar: Yes Sir.
	private void dialogue_Intro() {
		Dialogue d1 = new Dialogue(map, gameContext, "portrait_navigator",
				"Sir, we've lured them away from the Second Captain, what are your orders?");
		dialogueList.add(d1);
		Dialogue d2 = new Dialogue(map, gameContext,
				"portrait_william_praught",
				"We need to buy more time, we'll have to stand and fight here.");
		dialogueList.add(d2);
		Dialogue d3 = new Dialogue(map, gameContext, "portrait_navigator",
				"Yes sir.");
		dialogueList.add(d3);
	}
	
	/** Dialogue shown after all enemies are destroyed. */
	private void dialogue_Last() {
		Dialogue d1 = new Dialogue(map, gameContext, "portrait_navigator",
				"Sir, incoming message from Fleet Central Planning.");
		dialogueList.add(d1);
		Dialogue d2 = new Dialogue(map, gameContext,
				"portrait_william_praught", "Consigliere Tolstoy.");
		dialogueList.add(d2);
		Dialogue d3 = new Dialogue(map, gameContext,
				"portrait_consigliere_tolstoy",
				"First Captain Praught, the Royals and Vermeer have turned on us!");
		dialogueList.add(d3);
		Dialogue d4 = new Dialogue(map, gameContext,
				"portrait_consigliere_tolstoy",
				"Now we are at risk of losing this entire cluster. Why is this happening! We did everything right.");
		dialogueList.add(d4);
		Dialogue d5 = new Dialogue(map, gameContext,
				"portrait_consigliere_tolstoy",
				"We have no choice, we need to withdraw and regroup.");
		dialogueList.add(d5);
		Dialogue d6 = new Dialogue(map, gameContext,
				"portrait_william_praught",
				"We can't let them get the graveyard, and the Cloud Eater!");
		dialogueList.add(d6);
		Dialogue d7 = new Dialogue(map, gameContext,
				"portrait_consigliere_tolstoy",
				"Do you have some great plan!?");
		dialogueList.add(d7);
		Dialogue d8 = new Dialogue(map, gameContext,
				"portrait_william_praught",
				"...");
		dialogueList.add(d8);
		Dialogue d9 = new Dialogue(map, gameContext,
				"portrait_william_praught",
				"No, you're right. We should regroup at the Mold Silo.");
		dialogueList.add(d9);
		Dialogue d10 = new Dialogue(map, gameContext,
				"portrait_consigliere_tolstoy",
				"The Mold Silo is too lightly armed, The Sevone Fortress is just a few days farther.");
		dialogueList.add(d10);
		Dialogue d11 = new Dialogue(map, gameContext,
				"portrait_william_praught",
				"It's too far away. I will crush them at the Mold Silo, then I will retake the Graveyard.");
		dialogueList.add(d11);
		Dialogue d12 = new Dialogue(map, gameContext,
				"portrait_consigliere_tolstoy",
				"Okay William, I'll give the orders and make it happen. Tolstoy out.");
		dialogueList.add(d12);
		Dialogue d13 = new Dialogue(map, gameContext,
				"portrait_william_praught",
				"Navigator, set a course for the Mold Silo.");
		dialogueList.add(d13);
	}
	
	private void loadBoss() {
		boss = new BasicEntity("rf_crimsongiant", map, new GridPoint(mapBuffer + 2, mapBuffer + 5), new Point(0, 50), gameContext);
		boss.setAllHeadings(new Heading(1.0f, 0.0f));
		boss.toggleThrust(true);
		// The AI stays off until checkConditionsForEvents enables it after the intro wait, while
		// bossEntity1 shows its health bar from the start.
		boss.disableAI();
		bossEntity1 = boss;
		show_boss1_health = true;
		map.addEntityToGrid(boss);
	}
	
	/** This method spawns a Decree escorting the boss
	 * 
	 * @param gP: This is where the Decree will be
	 */
	private void spawnDecree(GridPoint gP) {
		// These decrees leash to the boss rather than the player, and no alliance setter is
		// called. Each heading is aimed once at the player's position at spawn time.
		BasicEntity tempEnemy = new BasicEntity("rf_decree", map, gP, new Point(), gameContext);
		tempEnemy.setWeaponLoadout("cannon", 1);
		tempEnemy.setAllHeadings(new Heading(tempEnemy.getHeadingToLocation(player.getRelativePosition())));
		tempEnemy.toggleThrust(true);
		tempEnemy.setLeashingMidRange(boss);
		map.addEntityToGrid(tempEnemy);
	}
	
	@Override
	public void checkConditionsForEvents(Canvas canvas) {
		// Runs on the first call. The stored time is the reference for the 7000-tick boss delay,
		// and also for the 1000-tick victory wait, since nothing restarts the timer before it.
		if (introDialogue) {
			introDialogue = false;
			dialogue_Intro();
			eventWaitTimer.storeTime(map.getGameTicks());
		}
		if (!bossEnabled) {
			if (eventWaitTimer.getElapsed(map.getGameTicks()) > 7000) {
				bossEnabled = true;
				boss.enableAI();
				// Velocity 0 and toggleCanMove(false) keep the boss in place once its AI runs.
				boss.setVelocity(0.0f);
				boss.toggleCanMove(false);
				show_objective = true;
				currentObjective = "DESTROY THE BATTLESHIP";
			}
		}
		// While fewer than 3 targets remain, spawn a pair of Decrees on the side away from the player, up to 4 times
		if ((map.playerTargetsRemaining() < 3) && (decreesDefeated < 4)) {
			// Counts rounds started, not decrees killed, so four rounds give at most eight
			// decrees. This check does not wait for bossEnabled, so rounds can begin during the
			// intro delay.
			decreesDefeated++;
			if (player.getGridX() > mapBuffer+8) {
				spawnDecree(new GridPoint(mapBuffer+0, mapBuffer+8));
				spawnDecree(new GridPoint(mapBuffer+0, mapBuffer+4));
			}
			else {
				spawnDecree(new GridPoint(mapBuffer+17, mapBuffer+8));
				spawnDecree(new GridPoint(mapBuffer+17, mapBuffer+4));
			}
		}
		// While the boss is dead but enemies remain, the objective text switches; once none
		// remain, it is hidden.
		if (boss.getIsDead() && map.checkForEnemies()) currentObjective = "DESTROY THE ESCORTS";
		if (boss.getIsDead() && !map.checkForEnemies()) show_objective = false;
		// Not gated on the boss; map.checkForEnemies alone decides.
		if (!map.checkForEnemies()) lastDialogue = true; // All enemies are dead
		if (lastDialogue && !playerVictorious) {
			if (eventWaitTimer.getElapsed(map.getGameTicks()) > 1000) {
				playerVictorious = true;
				player.setInvulnerable();
				show_objective = false;
				dialogue_Last();
			}
		}
		// The outro waits until dialogueList is empty.
		if (playerVictorious && !outroWaitTime && dialogueList.isEmpty())
			outroWaitTime = true;
		if (outroWaitTime && !gameOver) {
			gameOver = true;
			eventWaitTimer.storeTime(map.getGameTicks());
			// Unlike Act2Mission2Activity, no achievement preference is written here; only
			// checkAchievements runs.
			checkAchievements();
		}
		if (gameOver) {
			if (eventWaitTimer.getElapsed(map.getGameTicks()) > 1500) {
				// Only show the splash if the hardpoint was not unlocked before
				SharedPreferences pref = getSharedPreferences("hardpoints", 0);
				boolean showSplash = !pref.getBoolean("homing_missile", false);
				// Unlock the Mission
				unlockMission("act2_mission4");
				setNextMission("act2_mission4");
				// The preference above is read before this unlock, so a repeat victory gets an
				// empty splash.
				unlockHardpoint("homing_missile");
				if (showSplash) {
					victorySplash("NEW WEAPON UNLOCKED! \n\nHOMING TORPEDO");
				}
				else {
					victorySplash("");
				}
				finish();
			}
		}

		super.checkConditionsForEvents(canvas);
	}

	@Override
	public void checkDeathConditions() {
		super.checkDeathConditions();
	}
	
	@Override
	public void initializeGame() {
		super.initializeGame();
		
		// Game specific loading
		loadBoss();

		// Needs loadBoss to run first, because the heading is aimed at the boss's position.
		player.setAllHeadings(player.getHeadingToLocation(boss.getRelativePosition()));
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returns false regardless of the base handler's result.
		super.onTouchEvent(event);
		
		return false;
	}

	@Override
	public void resetMissionBooleans() {
		// Restores all mission flags and the inherited playerVictorious. The boss is not recreated
		// here.
		introDialogue = true;
		bossEnabled = false;
		decreesDefeated = 0;
		lastDialogue = false;
		outroWaitTime = false;
		playerVictorious = false;
		gameOver = false;	
	}
}
