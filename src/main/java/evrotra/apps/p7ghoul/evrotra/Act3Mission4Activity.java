/*
 * Runs a timed survival mission in which a fortress built from ten map pieces loses one health
 * point per interval of game ticks while attacking ships keep respawning around the player. The
 * game core calls checkConditionsForEvents repeatedly, and each call moves a chain of one-shot
 * flags forward: intro, the dialogues at health 10 and 2, the fortress's destruction at zero, a
 * four-unit wait, a closing dialogue, invulnerability, and a final tick delay before the next
 * mission is unlocked. initializeGame must run before the first check because it creates
 * sevoneHealthTimer and places the fortress pieces that the check dereferences.
 * resetMissionBooleans rewinds the flags, the health and the respawn slots so the mission can run
 * again.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

public class Act3Mission4Activity extends GameCore {

	/** Survive the attack while the Sevone fortress loses health over time.
	 * Procyon and Savage ships respawn until the Sevone falls.
	 * 
	 * */

	private boolean introDialogue = true;
	private boolean savagesSpawned = false;
	private boolean dialogue1 = false;
	private boolean dialogue2 = false;
	private boolean secondWave = false;
	private boolean sevoneDead = false;
	private boolean lastDialogue = false;
	private boolean outroWaitTime = false;
	private boolean gameOver = false;

	/**
	 * Counts down from 100 to 0, one point per elapsed interval, and drives every dialogue,
	 * explosion and ending step; a full run therefore takes a hundred intervals.
	 */
	private int sevoneHealth = 100;
	
	/**
	 * Marks when the fortress died, and measures the four-unit pause before the closing dialogue.
	 */
	private Timer waitTimer = new Timer();

	/**
	 * The ten fortress pieces, sl1 to sl5 and sr1 to sr5, are set only by spawnFortress, so they
	 * are null until initializeGame has run.
	 */
	private BasicEntity sl1;
	private BasicEntity sl2;
	private BasicEntity sl3;
	private BasicEntity sl4;
	private BasicEntity sl5;
	private BasicEntity sr1;
	private BasicEntity sr2;
	private BasicEntity sr3;
	private BasicEntity sr4;
	private BasicEntity sr5;

	/**
	 * Created in initializeGame from the current game tick count; checkConditionsForEvents
	 * restamps it after each health decrement.
	 */
	private TickTimer sevoneHealthTimer;

	/**
	 * Grid offset of the fortress's top-left piece from mapBuffer; every piece position in
	 * spawnFortress is computed from these two values.
	 */
	private int sevPosX = 6;
	private int sevPosY = 6;

	/**
	 * Respawn slots: a null or dead entry is refilled on the next check, so a nulled slot is
	 * refilled on the first call after a reset.
	 */
	private BasicEntity pr1;
	private BasicEntity sav1;
	private BasicEntity sav2;
	private BasicEntity sav3;
	private BasicEntity sav4;
	private BasicEntity sav5;

	/**
	 *  DIALOGUES
	 */

	/** First Dialogue. */
	private void dialogue_TwentyPercent() {

		Dialogue dialogue;
		// Each line is appended to dialogueList in the order written; this block is queued once,
		// when health reaches exactly 10.
		dialogue = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "It's... It's over...");
		dialogueList.add(dialogue);

		dialogue = new Dialogue(map, gameContext, "portrait_william_praught", "Tolstoy, you have to get out of there! The fortress is falling apart!");
		dialogueList.add(dialogue);

		dialogue = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "I can't believe it...");
		dialogueList.add(dialogue);

		dialogue = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "Praught, my lad. Leave this cluster, make a life for yourself somewhere else.");
		dialogueList.add(dialogue);

		dialogue = new Dialogue(map, gameContext, "portrait_william_praught", "What are you saying? You have to evacuate the station. I'll cover the retreat.");
		dialogueList.add(dialogue);

		dialogue = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "If we evacuate we are all dead men.");
		dialogueList.add(dialogue);

		dialogue = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "No, we will fight to the end.");
		dialogueList.add(dialogue);

		dialogue = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "But you boy, you have a bright future.");
		dialogueList.add(dialogue);

		dialogue = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "Leave, NOW!");
		dialogueList.add(dialogue);

		dialogue = new Dialogue(map, gameContext, "portrait_william_praught", "Don't be stupid Tolstoy!");
		dialogueList.add(dialogue);

		dialogue = new Dialogue(map, gameContext, "portrait_navigator", "He closed communications First Captain.");
		dialogueList.add(dialogue);
	}

	/** Second Dialogue. */
	private void dialogue_FivePercent() {

		Dialogue dialogue;
		dialogue = new Dialogue(map, gameContext, "portrait_navigator", "The station is coming apart!");
		dialogueList.add(dialogue);

		dialogue = new Dialogue(map, gameContext, "portrait_navigator", "So many people! Why didn't they evacuate?");
		dialogueList.add(dialogue);

		dialogue = new Dialogue(map, gameContext, "portrait_william_praught", "Tolstoy! You have to do something!");
		dialogueList.add(dialogue);

		dialogue = new Dialogue(map, gameContext, "portrait_navigator", "It's too late First Captain, there isn't enough time.");
		dialogueList.add(dialogue);
	}
	/** Opening Dialogue. */
	private void dialogue_Intro() {

		Dialogue dialogue;
		dialogue = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "Here they come.");
		dialogueList.add(dialogue);

		dialogue = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "We can't lose the Sevone.");
		dialogueList.add(dialogue);

		dialogue = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "Without it's supplies, without it as a staging point, our forces in this sector will fall apart.");
		dialogueList.add(dialogue);
	}
	/** Last Dialogue. */
	private void dialogue_Last() {

		Dialogue dialogue;
		dialogue = new Dialogue(map, gameContext, "portrait_navigator", "Sir, we have to leave.");
		dialogueList.add(dialogue);

		dialogue = new Dialogue(map, gameContext, "portrait_william_praught", "Yes, we'll run now...");
		dialogueList.add(dialogue);

		dialogue = new Dialogue(map, gameContext, "portrait_william_praught", "Get us out of here Navigator.");
		dialogueList.add(dialogue);
	}

	/** Kill the Sevone portions. */
	private void killSevone() {
		// Called once, guarded by sevoneDead, so each of the ten pieces receives exactly one death
		// action.
		sl1.actionDeath();
		sl2.actionDeath();
		sl3.actionDeath();
		sl4.actionDeath();
		sl5.actionDeath();
		sr1.actionDeath();
		sr2.actionDeath();
		sr3.actionDeath();
		sr4.actionDeath();
		sr5.actionDeath();
	}

	private void respawnBoss1() {
		// Spawns the replacement battleship across the map from the player; for example, a player
		// at column mapBuffer + 5 gets it at (mapBuffer + 21, mapBuffer + 3) facing (-1,0), and a
		// player at column mapBuffer + 11 or beyond gets it at (mapBuffer + 3, mapBuffer + 21)
		// facing (1,0).
		if(player.getGridX() < mapBuffer + 11){
			bossEntity1 = spawnBattleship(new GridPoint(mapBuffer + 21, mapBuffer + 3));
			bossEntity1.setAllHeadings(new Heading(-1,0));
		}else{
			bossEntity1 = spawnBattleship(new GridPoint(mapBuffer + 3, mapBuffer + 21));
			bossEntity1.setAllHeadings(new Heading(1,0));
		}
	}

	private void spawnAllies() {
		// Builds three procyon ships on column mapBuffer + 19, each aimed at the player and
		// leashed to the player at short range with a strong leash.
		BasicEntity pr1 = new BasicEntity("pr_procyon", map, new GridPoint(mapBuffer + 19, mapBuffer + 3), new Point(), gameContext);
		pr1.setWeaponLoadout("buckshot", 2);
		pr1.setAllHeadings(new Heading(pr1.getHeadingToLocation(player.getRelativePosition())));
		pr1.toggleThrust(true);
		pr1.setLeashingShortRange(player);
		pr1.toggleStrongLeash(true);
		map.addEntityToGrid(pr1);

		BasicEntity pr2 = new BasicEntity("pr_procyon", map, new GridPoint(mapBuffer + 19, mapBuffer + 17), new Point(), gameContext);
		pr2.setWeaponLoadout("buckshot", 2);
		pr2.setAllHeadings(new Heading(pr2.getHeadingToLocation(player.getRelativePosition())));
		pr2.toggleThrust(true);
		pr2.setLeashingShortRange(player);
		pr2.toggleStrongLeash(true);
		map.addEntityToGrid(pr2);

		BasicEntity pr3 = new BasicEntity("pr_procyon", map, new GridPoint(mapBuffer + 19, mapBuffer + 17), new Point(), gameContext);
		pr3.setWeaponLoadout("sniper", 1);
		pr3.setAllHeadings(new Heading(pr3.getHeadingToLocation(player.getRelativePosition())));
		pr3.toggleThrust(true);
		pr3.setLeashingShortRange(player);
		pr3.toggleStrongLeash(true);
		map.addEntityToGrid(pr3);
	}

	private BasicEntity spawnBattleship(GridPoint spawnLocation) {
		// Every battleship starts facing (1,0) with thrust on; callers that need another direction
		// call setAllHeadings on the returned entity.
		BasicEntity sv_battleship = new BasicEntity("sv_battleship", map, spawnLocation, new Point(), gameContext);
		sv_battleship.setWeaponLoadout("cannon", 2);
		sv_battleship.setAllHeadings(new Heading(1,0));
		sv_battleship.toggleThrust(true);
		map.addEntityToGrid(sv_battleship);
		return sv_battleship;
	}

	private void spawnFortress() {
		// Lays out two columns seven cells apart, each with five pieces spaced three rows apart
		// (row offsets 0, 3, 6, 9 and 12).
		sl1 = new BasicEntity("bg_sevone_left_1", map, new GridPoint(mapBuffer + sevPosX + 0, mapBuffer + sevPosY + 0), new Point(), gameContext);
		map.addEntityToGrid(sl1);
		sl2 = new BasicEntity("bg_sevone_left_2", map, new GridPoint(mapBuffer + sevPosX + 0, mapBuffer + sevPosY + 3), new Point(), gameContext);
		map.addEntityToGrid(sl2);
		sl3 = new BasicEntity("bg_sevone_left_3", map, new GridPoint(mapBuffer + sevPosX + 0, mapBuffer + sevPosY + 6), new Point(), gameContext);
		map.addEntityToGrid(sl3);
		sl4 = new BasicEntity("bg_sevone_left_4", map, new GridPoint(mapBuffer + sevPosX + 0, mapBuffer + sevPosY + 9), new Point(), gameContext);
		map.addEntityToGrid(sl4);
		sl5 = new BasicEntity("bg_sevone_left_5", map, new GridPoint(mapBuffer + sevPosX + 0, mapBuffer + sevPosY + 12), new Point(), gameContext);
		map.addEntityToGrid(sl5);

		sr1 = new BasicEntity("bg_sevone_right_1", map, new GridPoint(mapBuffer + sevPosX + 7, mapBuffer + sevPosY + 0), new Point(), gameContext);
		map.addEntityToGrid(sr1);
		sr2 = new BasicEntity("bg_sevone_right_2", map, new GridPoint(mapBuffer + sevPosX + 7, mapBuffer + sevPosY + 3), new Point(), gameContext);
		map.addEntityToGrid(sr2);
		sr3 = new BasicEntity("bg_sevone_right_3", map, new GridPoint(mapBuffer + sevPosX + 7, mapBuffer + sevPosY + 6), new Point(), gameContext);
		map.addEntityToGrid(sr3);
		sr4 = new BasicEntity("bg_sevone_right_4", map, new GridPoint(mapBuffer + sevPosX + 7, mapBuffer + sevPosY + 9), new Point(), gameContext);
		map.addEntityToGrid(sr4);
		sr5 = new BasicEntity("bg_sevone_right_5", map, new GridPoint(mapBuffer + sevPosX + 7, mapBuffer + sevPosY + 12), new Point(), gameContext);
		map.addEntityToGrid(sr5);
	}

	private BasicEntity spawnPr() {
		// Subtracting one shifts the roll down, so a roll of 24 gives column mapBuffer + 23 and a
		// roll of 1 gives column mapBuffer.
		int randomPos = dice.rollTotal(1, 24) - 1;
		BasicEntity newPr;
		// Spawns on the edge row away from the player: a player on a row below mapBuffer + 11 gets
		// a ship at row mapBuffer + 23; any other player gets one at row mapBuffer + 0.
		if(player.getGridY() < mapBuffer + 11){
			newPr = spawnProcyon(new GridPoint(mapBuffer + randomPos, mapBuffer + 23), player);
		}else{
			newPr = spawnProcyon(new GridPoint(mapBuffer + randomPos, mapBuffer + 0), player);
		}
		return newPr;
	}
	private BasicEntity spawnProcyon(GridPoint spawnLocation, BasicEntity target) {
		// The ship is aimed at the player's position at the moment it spawns, and its thrust is
		// switched on before it enters the grid.
		BasicEntity pr_procyon = new BasicEntity("pr_procyon", map, spawnLocation, new Point(), gameContext);
		pr_procyon.setWeaponLoadout("snipe", 1);
		pr_procyon.setAllHeadings(new Heading(pr_procyon.getHeadingToLocation(player.getRelativePosition())));
		pr_procyon.toggleThrust(true);
		map.addEntityToGrid(pr_procyon);
		return pr_procyon;
	}

	private BasicEntity spawnSav() {
		// Uses the same column roll and edge-row rule as spawnPr, but places stingers.
		int randomPos = dice.rollTotal(1, 24) - 1;
		BasicEntity newStinger;
		if(player.getGridY() < mapBuffer + 11){
			newStinger = spawnStinger(new GridPoint(mapBuffer + randomPos, mapBuffer + 23), player);
		}else{
			newStinger = spawnStinger(new GridPoint(mapBuffer + randomPos, mapBuffer + 0), player);
		}
		return newStinger;
	}
	private void spawnSavages() {
		// The opening wave places two battleships at opposite corners, bossEntity1 facing (1,0)
		// and bossEntity2 facing (-1,0), and adds two stingers for each.
		bossEntity1 = spawnBattleship(new GridPoint(mapBuffer + 3, mapBuffer + 21));
		bossEntity1.setAllHeadings(new Heading(1,0));
		spawnStinger(new GridPoint(mapBuffer + 0, mapBuffer + 3), bossEntity1);
		spawnStinger(new GridPoint(mapBuffer + 2, mapBuffer + 2), bossEntity1);

		bossEntity2 = spawnBattleship(new GridPoint(mapBuffer + 21, mapBuffer + 3));
		bossEntity2.setAllHeadings(new Heading(-1,0));
		spawnStinger(new GridPoint(mapBuffer + 1, mapBuffer + 19), bossEntity2);
		spawnStinger(new GridPoint(mapBuffer + 0, mapBuffer + 15), bossEntity2);
	}

	private void spawnSevoneExplosions() {
		// side chooses the left or right column and slot chooses one of its first four pieces; the
		// fifth piece of each column never hosts an explosion here.
		int side = dice.rollTotal(1, 2);
		int slot = dice.rollTotal(1, 4);
		BasicEntity explosion = null;
		if(side == 1 && slot == 1){
			// The explosion lands at a random cell offset from the piece's grid position, up to
			// four columns right and three rows down.
			int originX = sl1.getGridX();
			int originY = sl1.getGridY();
			int randomX = (dice.rollTotal(1, 5) - 1) + originX;
			int randomY = (dice.rollTotal(1, 4) - 1) + originY;
			explosion = new BasicEntity("medium_explosion_1", map, new GridPoint(randomX, randomY), new Point(), gameContext);
		}
		if(side == 1 && slot == 2){
			int originX = sl2.getGridX();
			int originY = sl2.getGridY();
			int randomX = (dice.rollTotal(1, 5) - 1) + originX;
			int randomY = (dice.rollTotal(1, 4) - 1) + originY;
			explosion = new BasicEntity("medium_explosion_1", map, new GridPoint(randomX, randomY), new Point(), gameContext);
		}
		if(side == 1 && slot == 3){
			int originX = sl3.getGridX();
			int originY = sl3.getGridY();
			int randomX = (dice.rollTotal(1, 5) - 1) + originX;
			int randomY = (dice.rollTotal(1, 4) - 1) + originY;
			explosion = new BasicEntity("medium_explosion_1", map, new GridPoint(randomX, randomY), new Point(), gameContext);
		}
		if(side == 1 && slot == 4){
			int originX = sl4.getGridX();
			int originY = sl4.getGridY();
			// Unlike the other slots, this piece shifts the column by the roll plus one, so the
			// explosion falls two or three columns right of the piece.
			int randomX = (dice.rollTotal(1, 2) + 1) + originX;
			int randomY = (dice.rollTotal(1, 4) - 1) + originY;
			explosion = new BasicEntity("medium_explosion_1", map, new GridPoint(randomX, randomY), new Point(), gameContext);
		}
		if(side == 2 && slot == 1){
			int originX = sr1.getGridX();
			int originY = sr1.getGridY();
			int randomX = (dice.rollTotal(1, 5) - 1) + originX;
			int randomY = (dice.rollTotal(1, 4) - 1) + originY;
			explosion = new BasicEntity("medium_explosion_1", map, new GridPoint(randomX, randomY), new Point(), gameContext);
		}
		if(side == 2 && slot == 2){
			int originX = sr2.getGridX();
			int originY = sr2.getGridY();
			int randomX = (dice.rollTotal(1, 5) - 1) + originX;
			int randomY = (dice.rollTotal(1, 4) - 1) + originY;
			explosion = new BasicEntity("medium_explosion_1", map, new GridPoint(randomX, randomY), new Point(), gameContext);
		}
		if(side == 2 && slot == 3){
			int originX = sr3.getGridX();
			int originY = sr3.getGridY();
			int randomX = (dice.rollTotal(1, 5) - 1) + originX;
			int randomY = (dice.rollTotal(1, 4) - 1) + originY;
			explosion = new BasicEntity("medium_explosion_1", map, new GridPoint(randomX, randomY), new Point(), gameContext);
		}
		if(side == 2 && slot == 4){
			int originX = sr4.getGridX();
			int originY = sr4.getGridY();
			int randomX = (dice.rollTotal(1, 5) - 1) + originX;
			int randomY = (dice.rollTotal(1, 4) - 1) + originY;
			explosion = new BasicEntity("medium_explosion_1", map, new GridPoint(randomX, randomY), new Point(), gameContext);
		}
		// A single explosion entity is added per call; the branch conditions cover each side and
		// slot pair once.
		map.addEntityToGrid(explosion);
	}
	private BasicEntity spawnStinger(GridPoint spawnLocation, BasicEntity target) {
		// Stingers aim at the player's current position, whatever target is passed in.
		BasicEntity sv_stinger = new BasicEntity("sv_stinger", map, spawnLocation, new Point(), gameContext);
		sv_stinger.setWeaponLoadout("cannon", 1);
		sv_stinger.setAllHeadings(new Heading(sv_stinger.getHeadingToLocation(player.getRelativePosition())));
		sv_stinger.toggleThrust(true);
		map.addEntityToGrid(sv_stinger);
		return sv_stinger;
	}

	private void spawnTurrets() {
		// Two fixed turrets sit on column mapBuffer + 11, one at row mapBuffer + 3 and one at row
		// mapBuffer + 20.
		BasicEntity turretUp = new BasicEntity("pr_turret_u", map, new GridPoint(mapBuffer + 11, mapBuffer + 3), new Point(), gameContext);
		turretUp.setWeaponLoadout("sniper", 1);
		map.addEntityToGrid(turretUp);
		BasicEntity turretDown = new BasicEntity("pr_turret_d", map, new GridPoint(mapBuffer + 11, mapBuffer + 20), new Point(), gameContext);
		turretDown.setWeaponLoadout("sniper", 1);
		map.addEntityToGrid(turretDown);
	}

	/** Check the map conditions. */
	@Override
	public void checkConditionsForEvents(Canvas canvas) {

		// Health drops one point only after more than 1300 ticks have passed since the last stamp;
		// restamping afterwards means a long stall costs at most one point per call.
		if(sevoneHealth > 0 && sevoneHealthTimer.getElapsed(map.getGameTicks()) > 1300){
			sevoneHealth--;
			sevoneHealthTimer.storeTime(map.getGameTicks());
		}
		/** First Dialogue */
		if(sevoneHealth == 10 && !dialogue1){
			// The flag matters because health stays at 10 for a whole interval of calls, and
			// without it the dialogue would be queued on every frame.
			dialogue1 = true;
			dialogue_TwentyPercent();
		}
		/** Second Dialogue */
		if(sevoneHealth == 2 && !dialogue2){
			dialogue2 = true;
			dialogue_FivePercent();
		}
		
		/** Sevone explosions */
		if(sevoneHealth > 0 && sevoneHealth < 40){
			// The thresholds stack, so the explosion count per call rises as health falls; for
			// example, health 12 passes the under-40, under-25 and under-15 checks and gives three
			// explosions, while health 5 gives four.
			spawnSevoneExplosions();
		}
		if(sevoneHealth > 0 && sevoneHealth < 25){
			spawnSevoneExplosions();
		}
		if(sevoneHealth > 0 && sevoneHealth < 15){
			spawnSevoneExplosions();
		}
		if(sevoneHealth > 0 && sevoneHealth < 10){
			spawnSevoneExplosions();
		}

		/** Sevone Death */
		if(sevoneHealth == 0 && !sevoneDead){
			// Setting the flag first keeps killSevone from repeating, and the same flag later
			// starts the wait before the closing dialogue.
			sevoneDead = true;
			killSevone();
		}

		/** Opening Dialogue */
		if(introDialogue){
			// Runs only on the first call after a start or reset, and shows the survive objective.
			introDialogue = false;
			dialogue_Intro();
			show_objective = true;
			currentObjective = "SURVIVE";
			savagesSpawned = true;
		}


		/** Respawns. */
		if(pr1 == null || pr1.getIsDead()){
			// Keeps one procyon and five savage stingers alive throughout, including after the
			// fortress falls.
			pr1 = spawnPr();
		}

		if(sav1 == null || sav1.getIsDead()){
			sav1 = spawnSav();
		}
		if(sav2 == null || sav2.getIsDead()){
			sav2 = spawnSav();
		}
		if(sav3 == null || sav3.getIsDead()){
			sav3 = spawnSav();
		}
		if(sav4 == null || sav4.getIsDead()){
			sav4 = spawnSav();
		}
		if(sav5 == null || sav5.getIsDead()){
			sav5 = spawnSav();
		}

		// Only bossEntity1 is replaced after it dies, and the replacement spawns across the map
		// from the player.
		if(bossEntity1 == null || bossEntity1.getIsDead()){
			respawnBoss1();
		}

		/** Start the wait before the last dialogue */
		if(!lastDialogue && sevoneDead){
			// Stamps waitTimer once, when the fortress has just died, and hides the objective.
			lastDialogue = true;
			waitTimer.storeTime();
			show_objective = false;
		}
		/** Victory! */
		if(lastDialogue && !playerVictorious && waitTimer.getElapsed() > (1000 * 4)){
			// Fires once, after waitTimer reports more than 4000 since the fortress died, and
			// queues the closing dialogue.
			playerVictorious = true;
			show_objective = false;
			dialogue_Last();
		}
		/** Player Invulnerable */
		if(playerVictorious && !outroWaitTime && dialogueList.isEmpty()){
			// Waits until every queued dialogue line has been consumed, so the player cannot die
			// during the closing exchange.
			player.setInvulnerable();
			outroWaitTime = true;
		}
		/** Wait period finished. */
		if(outroWaitTime && !gameOver){
			// Stamps eventWaitTimer in game ticks and checks achievements a single time.
			gameOver = true;
			eventWaitTimer.storeTime(map.getGameTicks());
			checkAchievements();
		}

		/** End mission */
		if(gameOver && eventWaitTimer.getElapsed(map.getGameTicks()) > (500 * 3)){
			// More than 1500 ticks after the stamp, the next mission is unlocked and chosen before
			// the activity finishes.
			unlockMission("act3_mission5");
			setNextMission("act3_mission5");
			victorySplash(""); //Victory message to display
			finish();
		}

		// The base class runs its own checks after this mission's spawns and state changes for the
		// same frame.
		super.checkConditionsForEvents(canvas);
	}

	/** Initialize. */
	@Override
	public void initializeGame() {
		super.initializeGame();
		
		// The timer must exist before the first health check, so it is created right after the
		// base initialization.
		sevoneHealthTimer = new TickTimer(map.getGameTicks(), 25);

		//Set the player's starting heading.
		player.setAllHeadings(new Heading(1, -3));
		// The turrets and fortress are placed before the opening wave, so all three are on the
		// grid when the first check runs.
		spawnTurrets();
		spawnFortress();

		spawnSavages();
		// The objective stays hidden until the intro branch of the first check turns it on.
		show_objective = false;
	}

	/** Pass touch events on to the game core without consuming them. */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The base class handles the event, but this method reports it as not consumed by always
		// returning false.
		super.onTouchEvent(ev);
		return false;
	}
	/** Rewind booleans. */
	@Override
	public void resetMissionBooleans() {

		// Restores the flags to their start values so each one-shot branch can fire again on the
		// next run.
		introDialogue = true;
		savagesSpawned = false;
		dialogue1 = false;
		dialogue2 = false;
		secondWave = false;
		sevoneDead = false;
		lastDialogue = false;
		outroWaitTime = false;
		playerVictorious = false;
		gameOver = false;

		sevoneHealth = 100;
		// Nulling the slots makes the next check spawn fresh ships instead of reusing references
		// from the previous run.
		pr1 = null;
		sav1 = null;
		sav2 = null;
		sav3 = null;
		sav4 = null;
		sav5 = null;
	}
}
