/*
 * Runs a scripted training mission as a chain of one-shot stages. The stages are turning, firing,
 * destroying two turrets, thrusting between two asteroids, beating one enemy ship, and finally
 * unlocking the first story mission. checkConditionsForEvents is polled and moves through the
 * stages using boolean flags, and most flags are cleared or guarded so their block runs only once.
 * onTouchEvent lets the base class handle each touch, then raises the flags for the turn and fire
 * lessons. A single tutorialWaitTimer is restarted at each milestone, so every delay counts from
 * the latest stage change.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

public class TutorialLevel extends GameCore {
	/**
	 * Set only when the frigate achievement is newly unlocked at the end; it chooses between the
	 * unlock splash text and an empty splash.
	 */
	Boolean frigate = false;
	private boolean dialogueNextFlashBool = true;
	private boolean playerLearnedToPressNext = false;
	private boolean tutorialIntroDialogue = true;
	private boolean playerOrderedShipToTurn = false;
	private boolean playerLearnedToTurn = false;
	private boolean playerOrderedShipToFire = false;
	private boolean playerLearnedToFire = false;
	private boolean playerShootingTargets = false;
	private boolean playerLearningToFly = false;
	private boolean playerLearnedToFly = false;
	private boolean playerHasThrust = false;
	private boolean playerFighting = false;
	private boolean tutorialEnding = false;
	private boolean gameOver =false;
	/**
	 * Shared by every stage: storeTime marks a milestone and getElapsed measures the pause before
	 * the next stage fires.
	 */
	private Timer tutorialWaitTimer = new Timer();
	private BasicEntity enemy1;
	private BasicEntity target1;
	private BasicEntity target2;
	@Override
	public void checkConditionsForEvents(Canvas c2d) {
		// First pass only: queues the intro dialogue lines in display order and sets the first
		// objective text.
		if (tutorialIntroDialogue){
			tutorialIntroDialogue = false;
			Dialogue newTutorialIntroDialogue = new Dialogue (map, gameContext, "portrait_tutorial","Welcome to Lost Stars! Press 'NEXT' to continue.");
			dialogueList.add(newTutorialIntroDialogue);
			Dialogue newTutorialIntroDialogue2 = new Dialogue (map, gameContext, "portrait_tutorial","Good! When this dialogue window is open gameplay will be paused.");
			dialogueList.add(newTutorialIntroDialogue2);
			Dialogue newTutorialIntroDialogue3 = new Dialogue (map, gameContext, "portrait_tutorial","That is your ship in the center of the screen.");
			dialogueList.add(newTutorialIntroDialogue3);
			Dialogue newTutorialIntroDialogue4 = new Dialogue (map, gameContext, "portrait_tutorial","Tapping anywhere will order your ship to turn.");
			dialogueList.add(newTutorialIntroDialogue4);
			Dialogue newTutorialIntroDialogue5 = new Dialogue (map, gameContext, "portrait_tutorial","Go ahead and give that a try now.");
			dialogueList.add(newTutorialIntroDialogue5);
			currentObjective = "TAP SCREEN TO TURN SHIP";
		}
	// The objective banner appears only after the intro queue is drained, nothing is paused or
	// showing, and more than 2000 has elapsed.
	if (!tutorialIntroDialogue&&dialogueList.isEmpty()&&!gamePlayPaused&&!dialogueShowing&&tutorialWaitTimer.getElapsed()>2000){
		show_objective = true;
	}
	// playerOrderedShipToTurn comes from the first heading-changing touch; clearing it here makes
	// weapon unlocking happen once, 5000 after that touch.
	if (playerOrderedShipToTurn&&tutorialWaitTimer.getElapsed()>5000){
		enableHardpoints();
		playerOrderedShipToTurn = false;
		Dialogue tutorialDialogue = new Dialogue (map, gameContext, "portrait_tutorial", "Now that you can turn your ship, try firing your weapons.");
		dialogueList.add(tutorialDialogue);
		show_objective = true;
		currentObjective = "TAP GREEN BUTTONS TO FIRE WEAPONS";
	}
	// Fires 5000 after the first weapon touch and spawns two stationary turrets with AI off and
	// max health 5, so they are quick to destroy.
	if (playerOrderedShipToFire&&tutorialWaitTimer.getElapsed()>5000){
		playerOrderedShipToFire = false;
		target1 = new BasicEntity("vc_turret_cannon_d", map, new GridPoint(mapBuffer+1,mapBuffer+1), new Point(0,0), gameContext);
		target1.setMaxHealth(5); target1.disableAI(); map.addEntityToGrid(target1);
		target2 = new BasicEntity("vc_turret_cannon_l", map, new GridPoint(mapBuffer+7,mapBuffer+4), new Point(0,0), gameContext);
		target2.setMaxHealth(5); target2.disableAI(); map.addEntityToGrid(target2);
		playerShootingTargets = true;
		Dialogue tutorialDialogue2 = new Dialogue (map, gameContext, "portrait_tutorial", "Great! Now let's see if you can destroy these defense turrets.");
		dialogueList.add(tutorialDialogue2);
		show_objective = true;
		currentObjective = "DESTROY BOTH TURRETS";
	}
	// Every later stage is nested inside this null check, so flying, fighting and the ending run
	// only after the turrets exist.
	if (target1!=null&&target2!=null){
	// Clearing playerShootingTargets makes this run on the single pass where both turrets are
	// first seen dead, restarting the timer for the 4000 wait below.
	if (target1.getIsDead()&&target2.getIsDead()&&playerShootingTargets){
		playerShootingTargets = false;
		tutorialWaitTimer.storeTime();
	}
	// playerHasThrust guards this one-shot block. Asteroids at columns mapBuffer+8, rows +2 and
	// +5, leave a gap at rows +3 and +4, and those two squares are marked as the objective.
	if (target1.getIsDead()&&target2.getIsDead()&&!playerShootingTargets&&!playerHasThrust&&tutorialWaitTimer.getElapsed()>4000){
		playerOrderedShipToFire = false;
		playerLearningToFly = true;
		playerHasThrust = true;
		enableThrust();
		map.addEntityToGrid(new BasicEntity("bg_ar_grey_ast_1", map, new GridPoint(mapBuffer+8,mapBuffer+2), new Point(0,0), gameContext));
		map.addEntityToGrid(new BasicEntity("bg_ar_grey_ast_4", map, new GridPoint(mapBuffer+8,mapBuffer+5), new Point(0,0), gameContext));
		map.getGridSquare(mapBuffer+8,mapBuffer+3).setObjectiveLocation(true);
		map.getGridSquare(mapBuffer+8,mapBuffer+4).setObjectiveLocation(true);
		Dialogue tutorialDialogue = new Dialogue (map, gameContext, "portrait_tutorial", "Looks like you're ready to learn how to fly.");
		dialogueList.add(tutorialDialogue);
		Dialogue tutorialDialogue2 = new Dialogue (map, gameContext, "portrait_tutorial", "Hold down the thruster button to accelerate.");
		dialogueList.add(tutorialDialogue2);
		Dialogue tutorialDialogue3 = new Dialogue (map, gameContext, "portrait_tutorial", "Try to fly between the pair of asteroids.");
		dialogueList.add(tutorialDialogue3);
		show_objective = true;
		currentObjective = "FLY BETWEEN THE ASTEROIDS";
	}
	// Either gap square counts. With mapBuffer 2, the player must stand on grid (10,5) or (10,6).
	if (playerLearningToFly&&!playerLearnedToFly){
		GridPoint playerGridPos = player.getMapGridLocation();
		if (playerGridPos.getX()==mapBuffer+8&&playerGridPos.getY()==mapBuffer+4){
			playerLearnedToFly = true;
			tutorialWaitTimer.storeTime();
		}
		if (playerGridPos.getX()==mapBuffer+8&&playerGridPos.getY()==mapBuffer+3){
			playerLearnedToFly = true;
			tutorialWaitTimer.storeTime();
		}
	}
	// Runs 1000 after the gap is reached. It removes the gap markers, places two more asteroids,
	// spawns the enemy guard and queues its dialogue.
	if (playerLearnedToFly&&!playerFighting&&tutorialWaitTimer.getElapsed()>1000){
		playerFighting = true;
		map.getGridSquare(mapBuffer+8,mapBuffer+3).setObjectiveLocation(false);
		map.getGridSquare(mapBuffer+8,mapBuffer+4).setObjectiveLocation(false);
		map.addEntityToGrid(new BasicEntity("bg_ar_grey_ast_3", map, new GridPoint(mapBuffer+3,mapBuffer+2), new Point(0,0), gameContext));
		map.addEntityToGrid(new BasicEntity("bg_ar_grey_ast_2", map, new GridPoint(mapBuffer+3,mapBuffer+5), new Point(0,0), gameContext));
		enemy1 = new BasicEntity("vc_guard", map, new GridPoint(mapBuffer+5,mapBuffer+2), new Point(0,0), gameContext);
		map.addEntityToGrid(enemy1);
		Dialogue tutorialDialogue = new Dialogue (map, gameContext, "portrait_tutorial", "Time to use what you've learnt, destroy the enemy ship!");
		dialogueList.add(tutorialDialogue);
		show_objective = true;
		currentObjective = "DESTROY THE ENEMY SHIP";
	}
	if (enemy1 != null){
		// Checking playerVictorious makes the timer restart only on the first pass after the enemy
		// dies.
		if (enemy1.getIsDead()&&!playerVictorious){
			playerVictorious = true;
			tutorialWaitTimer.storeTime();
			
		}
		
	}
	// Runs 3500 after the win. It queues the closing line, and the frigate achievement is read
	// from the achievements preferences and written only if it was still false.
	if (playerVictorious&&!tutorialEnding&&tutorialWaitTimer.getElapsed()>3500){
		Dialogue tutorialDialogue = new Dialogue (map, gameContext, "portrait_tutorial", "Congratulations! You are now ready to play Lost Stars.");
		dialogueList.add(tutorialDialogue);
		tutorialEnding = true;
		tutorialWaitTimer.storeTime();
		show_objective = false;
		SharedPreferences achievementData = getSharedPreferences("achievements", 0);
		Boolean achiev_completed = achievementData.getBoolean("achiev_110_pr_frigate", false);
		if (achiev_completed==false){
			frigate = true;
			SharedPreferences.Editor editor = achievementData.edit();
			editor.putBoolean("achiev_110_pr_frigate", true);
			editor.commit();
			Dialogue newDialogue = new Dialogue (map, gameContext, "achiev_110_pr_frigate", "UNLOCKED LACAILLE CLASS FRIGATE");
			dialogueList.add(newDialogue);
		}
	}
	// Runs on the same pass that sets tutorialEnding, so the 800 wait below counts from the
	// closing dialogue.
	if (tutorialEnding&&!gameOver){
		gameOver = true;
		tutorialWaitTimer.storeTime();
	}
	// Unlocks and selects the first story mission, shows the victory splash with or without the
	// frigate message, then closes the level.
	if (gameOver&&tutorialWaitTimer.getElapsed()>800){
		unlockMission("act1_mission1");
		setNextMission("act1_mission1");
		if (frigate){
			victorySplash("NEW SHIP UNLOCKED! \n\nLACAILLE CLASS FRIGATE");
		}
		else {
			victorySplash("");
		}
		finish();
		
	}
	}
	
	}

	@Override
	public void initializeGame() {
		// After base setup, weapons stay off until the turn lesson, player health is hidden and
		// the player cannot be damaged.
		super.initializeGame();
		disableHardpoints();
		show_player_health = false;
		player.setInvulnerable();
		show_objective = false;
		
	}
	
	@Override
	public void loadPlayerShip(){
		// Fixes the loadout to a frigate with engine level 2 and ignores any saved ship choice.
		playershipType = "pr_frigate";
		playerNumHardpoints = 4;
		// Each pass adds one cannon_2 entry plus its rating and cooldown, and the loop runs six
		// times.
		for (int i = 1; i <= 6; i++){
			playerHardpoints.add("cannon_2");
			String weaponNation = playerHardpoints.get(i-1);
			// The rating is the digits in the weapon name, or 1 when there are none. For cannon_2
			// the digits are "2", so the rating is 2 and the cooldown is 1100*2 = 2200.
			String digits = weaponNation.replaceAll("[\\D]", "");
			int digits_int = 1;
			if (!digits.equals("")){
			digits_int = Integer.parseInt(digits);
			}
			playerHardpointsRatings.add(digits_int);
			if (weaponNation.contains("cannon")){
			playerHardpointsCooldowns.add((1100*digits_int));
			}
			else if (weaponNation.contains("side_thruster")){
				playerHardpointsCooldowns.add(500);
			}
			else{
				playerHardpointsCooldowns.add(1000);
			}
		}
		playershipEngine = 2;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event){
		// The base class handles the touch first; it sets lastTouchChangedHeading and
		// lastTouchFiredWeapons, which are read below.
		super.onTouchEvent(event);
		// Each lesson is recorded once and not while a dialogue is showing. It also restarts the
		// shared timer for the 5000 delay.
		if (!playerLearnedToTurn&&lastTouchChangedHeading&&!dialogueShowing){
			playerLearnedToTurn = true;
			playerOrderedShipToTurn = true;
			tutorialWaitTimer.storeTime();
		}
		if (!playerLearnedToFire&&lastTouchFiredWeapons&&!dialogueShowing){
			playerLearnedToFire = true;
			playerOrderedShipToFire = true;
			tutorialWaitTimer.storeTime();
		}
		return false;
	}
	@Override
	public void specialCheckConditions(){
		
	}
}
