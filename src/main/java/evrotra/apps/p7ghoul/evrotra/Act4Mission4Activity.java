/*
 * Runs a defence mission in which four Denships, each with escorts, are sent one at a time up the
 * map toward a wall row, while the player and friendly ships try to destroy them. The per-frame
 * event check drives everything through flags that fire in order: intro, Denship waves, a loss if
 * one reaches the wall, then a delayed victory dialogue, achievements and a timed hand-off to the
 * next mission. Two friendly small ships are kept alive by respawning, and initializeGame places
 * fixed allies before the first check runs. resetMissionBooleans sets the mission flags and the
 * kill counter back to their starting values.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

public class Act4Mission4Activity extends GameCore {
	
	// booleans
	private boolean introDialogue = true;
	/**
	 * Set once a Denship reaches the wall row; it freezes that Denship and leads to the loss
	 * dialogue.
	 */
	private boolean denshipsWin = false;
	/**
	 * Set when all four Denships are dead and no targets remain; it starts the wall-clock wait
	 * before the victory dialogue.
	 */
	private boolean lastDialogue = false;
	/**
	 * Set once the victory dialogue has been read through; gameOver then follows on the same
	 * check.
	 */
	private boolean outroWaitTime = false;
	private boolean gameOver = false;
	
	//integers
	private int denshipsKilled = 0;
	
	// miscellaneous
	private Timer waitTimer = new Timer();
	/**
	 * Handles to the two respawning friendly ships; a null or dead handle triggers a replacement
	 * on the next check.
	 */
	private BasicEntity pr1, pr2;
	
	//  DIALOGUES
	
	private void dialogue_DenshipsWin()
	{
		Dialogue dialogue = new Dialogue(this.map, gameContext, "portrait_navigator", "One of the Denships made it through!");
		dialogueList.add(dialogue);
		Dialogue d2 = new Dialogue(this.map, gameContext, "portrait_william_praught_2", "Then we failed...");
		dialogueList.add(d2);
	}
	
	private void dialogue_Intro()
	{
		Dialogue dialogue = new Dialogue(this.map, gameContext, "portrait_navigator", "The Savages are using the Denships to breach the walls.");
		dialogueList.add(dialogue);
		Dialogue d2 = new Dialogue(this.map, gameContext, "portrait_navigator", "If any of them get through, the walls will fall!");
		dialogueList.add(d2);
		Dialogue d3 = new Dialogue(this.map, gameContext, "portrait_william_praught_2", "Then we won't let any of them past us.");
		dialogueList.add(d3);
	}
	
	private void dialogue_Last()
	{
		Dialogue dialogue = new Dialogue(this.map, gameContext, "portrait_navigator", "That's the last of the Denships sir!");
		dialogueList.add(dialogue);
		Dialogue d = new Dialogue(this.map, gameContext, "portrait_william_praught_2", "The Savages just keep coming...");
		dialogueList.add(d);
		d = new Dialogue(this.map, gameContext, "portrait_navigator", "They killed my whole family on Calligulan sir, let's make them pay.");
		dialogueList.add(d);
		d = new Dialogue(this.map, gameContext, "portrait_william_praught_2", "Right, for everyone that died on Calligulan, we'll get ten of them.");
		dialogueList.add(d);
		d = new Dialogue(this.map, gameContext, "portrait_william_praught_2", "Check with the Royal Command Ship. Where are we needed?");
		dialogueList.add(d);
		d = new Dialogue(this.map, gameContext, "portrait_navigator", "The Royals have located several Savage Command Ships sir.");
		dialogueList.add(d);
		d = new Dialogue(this.map, gameContext, "portrait_navigator", "The Savages are coordinating their attacks from those ships.");
		dialogueList.add(d);
		d = new Dialogue(this.map, gameContext, "portrait_william_praught_2", "Take us to the nearest one Navigator.");
		dialogueList.add(d);
	}
	
	private void spawnAllies()
	{
		// The broadside cannot move and keeps its heading, so it acts as a fixed gun; the sniper
		// turret is placed without extra settings.
		BasicEntity broadside = new BasicEntity("rf_broadside", map, new GridPoint(4+mapBuffer,11+mapBuffer), new Point(), gameContext);
		broadside.setAlliedWithPR();
		broadside.setIsAlly();
		broadside.toggleCanMove(false);
		broadside.setAllHeadings(new Heading(-1, 3));
		map.addEntityToGrid(broadside);
		
		BasicEntity sniper = new BasicEntity("rf_turret_sniper_d", map, new GridPoint(9+mapBuffer, 14+mapBuffer), new Point(), gameContext);
		sniper.setAlliedWithPR();
		sniper.setIsAlly();
		map.addEntityToGrid(sniper);
	}
	
	private BasicEntity spawnBShip()
	{
		// The battleship spawns on the side away from the player's column: with the player at x
		// below 7 (after the mapBuffer offset) it appears at x 16, otherwise at x 0.
		BasicEntity battleship;
		// spawn left side or right side
		if (player.getGridX() < 7+mapBuffer) {
			battleship = spawnBShip(new GridPoint(16+mapBuffer,23+mapBuffer), player);
		}
		else {
			battleship = spawnBShip(new GridPoint(0+mapBuffer,24+mapBuffer), player);
		}
		return battleship;
	}
	
	private BasicEntity spawnBShip(GridPoint p, BasicEntity leader)
	{
		BasicEntity battleship = new BasicEntity("sv_battleship", map, p, new Point(), gameContext);
		battleship.setWeaponLoadout("cannon",2);
		battleship.setAllHeadings(new Heading(0,-1));
		// Leashing always uses the player, whatever leader is passed in.
		battleship.setLeashingMidRange(player);
		map.addEntityToGrid(battleship);
		return battleship;
	}
	
	/**
	 * Chooses the spawn side the same way as spawnBShip, away from the player's column.
	 */
	private BasicEntity spawnCruiser()
	{
		BasicEntity cruiser;
		// spawn left side or right side
		if (player.getGridX() < 7+mapBuffer) {
			cruiser = spawnCruiser(new GridPoint(16+mapBuffer,23+mapBuffer), player);
		}
		else {
			cruiser = spawnCruiser(new GridPoint(0+mapBuffer,24+mapBuffer), player);
		}
		return cruiser;
	}
	
	private BasicEntity spawnCruiser(GridPoint p, BasicEntity leader)
	{
		BasicEntity cruiser = new BasicEntity("sv_cruiser", map, p, new Point(), gameContext);
		cruiser.setWeaponLoadout("cannon",2);
		cruiser.setLeashingMidRange(player);
		cruiser.setAllHeadings(new Heading(0,-1));
		map.addEntityToGrid(cruiser);
		return cruiser;
	}
	
	private BasicEntity spawnDecree(GridPoint p, BasicEntity leader)
	{
		BasicEntity decree = new BasicEntity("rf_decree", map, p, new Point(), gameContext);
		decree.setWeaponLoadout("sniper",1);
		Heading h = new Heading();
		h.setRandomHeading();
		decree.setHeading(h);
		decree.toggleThrust(true);
		decree.setLeashingMidRange(player);
		decree.setAlliedWithPR();
		decree.setIsAlly();
		map.addEntityToGrid(decree);
		return decree;
	}
	
	private BasicEntity spawnDenship(GridPoint p, BasicEntity leader)
	{
		// Faces toward decreasing y with thrust on, so it flies up the map from its spawn row
		// toward the wall row tested in checkConditionsForEvents.
		BasicEntity denship = new BasicEntity("sv_denship", map, p, new Point(), gameContext);
		denship.setAllHeadings(new Heading(0,-1));
		denship.toggleThrust(true);
		map.addEntityToGrid(denship);
		return denship;
	}
	
	// add all escorts for a given leader
	private void spawnEscort(BasicEntity leader)
	{		
		// Escorts are placed from the leader's grid point. For a Denship at (6,38) plus mapBuffer,
		// the stinger goes to (4,37), the seeker to (6,35) and the sniper scavenger to (1,37), all
		// on a strong short leash to that Denship.
		spawnStinger(new GridPoint(leader.getGridPoint().getX()-2, leader.getGridPoint().getY()-1), leader, true);
		spawnSeeker(new GridPoint(leader.getGridPoint().getX()+0, leader.getGridPoint().getY()-3), leader, true);
		spawnScavenger2(new GridPoint(leader.getGridPoint().getX()-5, leader.getGridPoint().getY()-1), leader, true);
	}
	
	private BasicEntity spawnProcyon(GridPoint p, BasicEntity leader)
	{
		BasicEntity procyon = new BasicEntity("pr_procyon", map, p, new Point(), gameContext);
		procyon.setWeaponLoadout("buckshot",2);
		Heading h = new Heading();
		h.setRandomHeading();
		procyon.setHeading(h);
		procyon.toggleThrust(true);
		procyon.setLeashingMidRange(player);
		procyon.setAlliedWithRF();
		map.addEntityToGrid(procyon);
		return procyon;
	}
	
	// random small allied ship
	private BasicEntity spawnRandomSmallAlly()
	{
		BasicEntity ship;
		// A roll of 1 gives a Decree, any other roll a Procyon. Either way the ship spawns in the
		// half away from the player: at row 16 if the player's y is below 12, otherwise at row 7,
		// with both offset by mapBuffer.
		int roll = dice.rollTotal(1, 2);
		if (roll==1) {
			if (player.getGridY()<mapBuffer+12) {
				ship = spawnDecree(new GridPoint(0+mapBuffer,16+mapBuffer), player);
			}
			else {
				ship = spawnDecree(new GridPoint(13+mapBuffer,7+mapBuffer), player);
			}
		}
		else {
			if (player.getGridY()<mapBuffer+12) {
				ship = spawnProcyon(new GridPoint(0+mapBuffer,16+mapBuffer), player);
			}
			else {
				ship = spawnProcyon(new GridPoint(13+mapBuffer,7+mapBuffer), player);
			}
		}
		return ship;
	}
	
	// SV helper functions
	private BasicEntity spawnScavenger(GridPoint p, BasicEntity leader, boolean strongLeash)
	{
		BasicEntity scavenger = new BasicEntity("sv_scavenger", map, p, new Point(), gameContext);
		scavenger.setWeaponLoadout("cannon",2);
		scavenger.setLeashingShortRange(leader);
		if (strongLeash) {
			scavenger.toggleStrongLeash(true);
		}
		map.addEntityToGrid(scavenger);
		return scavenger;
	}
	
	private BasicEntity spawnScavenger2(GridPoint p, BasicEntity leader, boolean strongLeash)
	{
		BasicEntity scav2 = new BasicEntity("sv_scavenger", map, p, new Point(), gameContext);
		scav2.setWeaponLoadout("sniper",1);
		scav2.setLeashingShortRange(leader);
		if (strongLeash) {
			scav2.toggleStrongLeash(true);
		}
		map.addEntityToGrid(scav2);
		return scav2;
	}
	
	private BasicEntity spawnSeeker(GridPoint p, BasicEntity leader, boolean strongLeash)
	{
		BasicEntity seeker = new BasicEntity("sv_seeker", map, p, new Point(), gameContext);
		seeker.setWeaponLoadout("cannon",1);
		seeker.setLeashingShortRange(leader);
		if (strongLeash) {
			seeker.toggleStrongLeash(true);
		}
		map.addEntityToGrid(seeker);
		return seeker;
	}
	
	private BasicEntity spawnSeeker2(GridPoint p, BasicEntity leader, boolean strongLeash)
	{
		BasicEntity seeker2 = new BasicEntity("sv_seeker", map, p, new Point(), gameContext);
		seeker2.setWeaponLoadout("buckshot",2);
		seeker2.setLeashingShortRange(leader);
		if (strongLeash) {
			seeker2.toggleStrongLeash(true);
		}
		map.addEntityToGrid(seeker2);
		return seeker2;
	}
	
	private BasicEntity spawnStinger(GridPoint p, BasicEntity leader, boolean strongLeash)
	{
		BasicEntity stinger = new BasicEntity("sv_stinger", map, p, new Point(), gameContext);
		stinger.setWeaponLoadout("cannon",1);
		stinger.setLeashingShortRange(leader);
		if (strongLeash) {
			stinger.toggleStrongLeash(true);
		}
		map.addEntityToGrid(stinger);
		return stinger;
	}
	
	// EVENTS
	public void checkConditionsForEvents(Canvas canvas)
	{
		// intro
		if (introDialogue)
		{
			// Cleared first so the intro dialogue is queued only once, even though this method
			// runs on every check.
			introDialogue = false;
			dialogue_Intro();
			show_objective = true;
			currentObjective = "STOP THE DENSHIPS FROM REACHING THE WALL ("+denshipsKilled+"/4)";	
		}
		
		// respawn allied ships
		if (pr1==null || pr1.getIsDead()) {
			pr1 = spawnRandomSmallAlly();
		}
		if (pr2==null || pr2.getIsDead()) {
			pr2 = spawnRandomSmallAlly();
		}
		
		// spawn all denships
		if (denshipsKilled<4 && (bossEntity1==null || bossEntity1.getIsDead()))
		{
			if (show_boss1_health) {
				denshipsKilled++;
			}
			
			currentObjective = "STOP THE DENSHIPS FROM REACHING THE WALL ("+denshipsKilled+"/4)";
			
			if (denshipsKilled!=4) {
				bossEntity1 = spawnDenship(new GridPoint(6+mapBuffer,38+mapBuffer), player);
				bossEntity1.toggleThrust(true);
				show_boss1_health = true;
				spawnEscort(bossEntity1);
				if (denshipsKilled==3) {
					spawnCruiser(new GridPoint(10+mapBuffer,38+mapBuffer), player);
				}
			
			}
		}
		
		if (denshipsKilled==4) {
			currentObjective = "DEFEAT REMAINING SAVAGES";
		}
		
		// denship win condition
		if (!denshipsWin && bossEntity1!=null && bossEntity1.getGridY()==mapBuffer+6) {
			bossEntity1.setInvulnerable();
			denshipsWin = true;
			show_boss1_health = false;
			show_objective = false;
			eventWaitTimer.storeTime(map.getGameTicks());
		}
		
		// playerLoses doubles as the guard, so the loss dialogue is queued only once.
		if (denshipsWin && !playerLoses) {
			dialogue_DenshipsWin();
			playerLoses = true;
		}
		
		// all denships destroyed and no targets left
		if (!lastDialogue && map.playerTargetsRemaining()==0 && denshipsKilled==4) {
			lastDialogue = true;
			// Timed with the untimed overload, unlike eventWaitTimer, which is given the map's
			// game ticks. The victory dialogue waits until more than 4000 has elapsed on it.
			waitTimer.storeTime();
			show_objective = false;
		}
		
		// after a short wait, play the last dialogue
		if (lastDialogue && !playerVictorious && waitTimer.getElapsed() > 4000) {
			playerVictorious = true;
			show_objective = false;
			dialogue_Last();
		}
		
		// last dialogue finished
		if (playerVictorious && !outroWaitTime && dialogueList.isEmpty()) {
			player.setInvulnerable();
			outroWaitTime = true;
		}
		
		// grant achievements and start the countdown to the next level
		if (outroWaitTime && !gameOver) {
			// The gameOver guard makes this block run once. Its stored tick time starts the
			// 1500-tick countdown below, and each achievement is written and announced only if its
			// preference was not already true.
			gameOver = true;
			eventWaitTimer.storeTime(map.getGameTicks());	
			SharedPreferences mySharedPrefs = getSharedPreferences("achievements", 0);
			boolean hasAchievement = mySharedPrefs.getBoolean("achiev_12_unlock_every_royal", false);
			if (!hasAchievement) {
				SharedPreferences.Editor editor = mySharedPrefs.edit();
				editor.putBoolean("achiev_12_unlock_every_royal", true);
				editor.commit();
				Dialogue d = new Dialogue(this.map, gameContext, "achiev_12_unlock_every_royal", "UNLOCK EVERY ROYAL SHIP");
				dialogueList.add(d);
			}
			checkAchievements();
			SharedPreferences mySharedPrefs2 = getSharedPreferences("achievements", 0);
			boolean hasAchievement2 = mySharedPrefs2.getBoolean("achiev_123_rf_phantom", false);
			if (!hasAchievement2) {
				SharedPreferences.Editor editor = mySharedPrefs2.edit();
				editor.putBoolean("achiev_123_rf_phantom", true);
				editor.commit();
				Dialogue d = new Dialogue(this.map, gameContext, "achiev_123_rf_phantom", "UNLOCKED PHANTOM CLASS CRUISER");
				dialogueList.add(d);
			}
		}
		
		// Fires after the achievement dialogues are queued and 1500 game ticks have passed, then
		// unlocks and selects the next mission and finishes this activity.
		if (gameOver && eventWaitTimer.getElapsed(map.getGameTicks()) > 1500) {
			unlockMission("act4_mission5");
			setNextMission("act4_mission5");			
			boolean newShip = false;
			SharedPreferences mySharedPrefs = getSharedPreferences("ships", 0);
			// The preference is read before unlockShip, so newShip is true only when rf_phantom
			// had not been set to true before this point. Only then does the splash announce the
			// ship; otherwise it gets an empty message.
			newShip = mySharedPrefs.getBoolean("rf_phantom", false);
			newShip = (newShip) ? false : true;
			unlockShip("rf_phantom");
			if (newShip) {
				victorySplash("NEW SHIP UNLOCKED!\n\nPHANTOM CLASS CRUISER");
			}
			else {
				victorySplash("");
			}
			finish();
		}
		
		super.checkConditionsForEvents(canvas);
	}

	public void initializeGame()
	{
		// The base setup runs first because the lines below use the player and map it provides.
		super.initializeGame();
		player.setAlliedWithRF();
		// The player starts facing increasing y, and the objective stays hidden until the first
		// event check shows it with the intro.
		player.setAllHeadings(new Heading(0,1));
		spawnAllies();
		show_objective = false;
	}

	public boolean onTouchEvent(MotionEvent event)
	{
		// Touches are passed to the base class, but this override always reports them as not
		// consumed.
		super.onTouchEvent(event);
		return false;
	}

	public void resetMissionBooleans()
	{
		// Sets the mission flags and the kill counter to their start values. pr1, pr2 and
		// bossEntity1 keep whatever they held.
		introDialogue = true;
		denshipsWin = false;
		lastDialogue = false;
		outroWaitTime = false;
		playerVictorious = false;
		gameOver = false;
		
		denshipsKilled = 0;
	}
}
