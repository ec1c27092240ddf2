/*
 * Runs one scripted space battle as a state machine that is polled through
 * checkConditionsForEvents, with boolean fields recording which stages have already fired. The
 * player first survives savage ships that respawn without end until royalsTimer passes its
 * threshold. A Royal broadside is then spawned with its AI off and steered at the player. Once it
 * comes within range, the Royals become allied combatants, the endless respawning stops and a
 * limited set of reinforcements appears. Clearing every player target starts a delayed outro
 * dialogue, then achievements, unlocks, a reward splash and finish. initializeGame must run before
 * the first poll because it creates royalsTimer.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

public class Act3Mission5Activity extends GameCore {
	
	/**
	 * The Royal broadside stays null until spawnRoyals runs, and distanceToRoyals relies on that.
	 * Until contact it has no AI and is steered by checkConditionsForEvents; its AI is enabled at
	 * contact.
	 */
	private BasicEntity royalsBPR1;
	/**
	 * Hammer escorts; both are created together in spawnRoyals2 at the moment of contact.
	 */
	private BasicEntity royalsBPR2;
	private BasicEntity royalsBPR3;
	/**
	 * Slots 1, 3 and 4 are refilled on every poll where they are empty or dead, until contact with
	 * the Royals. After contact each gets at most one more refill through its matching extra flag.
	 */
	private BasicEntity savage1;
	/**
	 * Spawned once right after contact, and possibly once more through extra2.
	 */
	private BasicEntity savage2;
	private BasicEntity savage3;
	private BasicEntity savage4;
	/**
	 * Slots 5 to 7 are each spawned once after contact, when fewer than three player targets
	 * remain.
	 */
	private BasicEntity savage5;
	private BasicEntity savage6;
	private BasicEntity savage7;
	
	/**
	 * Stage latches. introDialogue starts true and is cleared on the first poll; the others start
	 * false and each is set once, so each stage's work runs a single time.
	 */
	private boolean introDialogue =			true;
	private boolean dialogue1 =				false;
	private boolean dialogue2 =				false;
	private boolean lastDialogue =			false;
	private boolean outroWaitTime =			false;
	private boolean gameOver =				false;
	/**
	 * One-shot guards for the post-contact refill of savage slots 1 to 4, taken when fewer than
	 * four targets remain.
	 */
	private boolean extra1 =				false;
	private boolean extra2 =				false;
	private boolean extra3 =				false;
	private boolean extra4 =				false;
	/**
	 * Gets its start time when the last target falls; the outro dialogue waits until its elapsed
	 * value exceeds 4000.
	 */
	private Timer waitTimer =				new Timer();
	
	/**
	 * Measured against map game ticks from the moment of initializeGame; the Royals arrive once it
	 * reports more than 40000.
	 */
	private TickTimer royalsTimer;
	
	
	
	/**
	 * Queues the opening conversation on dialogueList in speaking order; it is called only on the
	 * first poll.
	 */
	private void dialogue_Intro() {
		Dialogue entry = new Dialogue(map, gameContext, "portrait_navigator", "Where are we going First Captain?");
		dialogueList.add(entry);
		
		entry = new Dialogue(map, gameContext, "portrait_william_praught", "...");
		dialogueList.add(entry);
		
		entry = new Dialogue(map, gameContext, "portrait_navigator", "Coreward? Like Tolstoy asked, we can run away...");
		dialogueList.add(entry);
		
		entry = new Dialogue(map, gameContext, "portrait_william_praught", "The Royals can still make life difficult if we run coreward.");
		dialogueList.add(entry);
		
		entry = new Dialogue(map, gameContext, "portrait_william_praught", "Calligulan is gone, The Sevone is gone.");
		dialogueList.add(entry);
		
		entry = new Dialogue(map, gameContext, "portrait_william_praught", "We recieved word that both Kingurt and Bartholo surrendered to the savages.");
		dialogueList.add(entry);
		
		entry = new Dialogue(map, gameContext, "portrait_william_praught", "Tolstoy is gone, my cousin...");
		dialogueList.add(entry);
		
		entry = new Dialogue(map, gameContext, "portrait_william_praught", "Lady Praught-Rickens is dead.");
		dialogueList.add(entry);
		
		entry = new Dialogue(map, gameContext, "portrait_navigator", "Sir, the crew are counting on you.");
		dialogueList.add(entry);
		
		entry = new Dialogue(map, gameContext, "portrait_navigator", "What are we going to do?");
		dialogueList.add(entry);
		
		entry = new Dialogue(map, gameContext, "portrait_william_praught", "There is nothing to do!");
		dialogueList.add(entry);
		
		entry = new Dialogue(map, gameContext, "portrait_william_praught", "I was going to crush the King, I was going to be great, damn it!");
		dialogueList.add(entry);
		
		entry = new Dialogue(map, gameContext, "portrait_navigator", "First Captain, incoming ships...");
		dialogueList.add(entry);
		
		entry = new Dialogue(map, gameContext, "portrait_navigator", "Savages. There are a lot of them.");
		dialogueList.add(entry);
		
		entry = new Dialogue(map, gameContext, "portrait_william_praught", "They must have followed us from the Sevone.");
		dialogueList.add(entry);
		
	}
	
	/**
	 * Queued after the delay that follows the last target's destruction; the outro then waits for
	 * dialogueList to drain.
	 */
	private void dialogue_Last() {
		Dialogue entry = new Dialogue(map, gameContext, "portrait_first_messenger", "Listen well, filthy merchant.");
		dialogueList.add(entry);
		
		entry = new Dialogue(map, gameContext, "portrait_first_messenger", "The Vermeer have stooped to your traitorous level. They have joined the savages.");
		dialogueList.add(entry);
		
		entry = new Dialogue(map, gameContext, "portrait_first_messenger", "Praught-Rickens cannot stand up to them.");
		dialogueList.add(entry);
		
		entry = new Dialogue(map, gameContext, "portrait_william_praught", "Neither can your navy!");
		dialogueList.add(entry);
		
		entry = new Dialogue(map, gameContext, "portrait_first_messenger", "Ignorant peasant! The Royal Fleet will never fail. We will always break our enemies.");
		dialogueList.add(entry);
		
		entry = new Dialogue(map, gameContext, "portrait_first_messenger", "The King calls on you to join him at the Purple Gardens.");
		dialogueList.add(entry);
		
		entry = new Dialogue(map, gameContext, "portrait_first_messenger", "It is a natural choke point in the space lanes.");
		dialogueList.add(entry);
		
		entry = new Dialogue(map, gameContext, "portrait_first_messenger", "We will make a stand there, we will protect our remaining worlds.");
		dialogueList.add(entry);
		
		entry = new Dialogue(map, gameContext, "portrait_william_praught", "I'll see what my uncle says. He is out of the cluster right now.");
		dialogueList.add(entry);
		
		entry = new Dialogue(map, gameContext, "portrait_first_messenger", "You are wrong, he has returned. We will send you the coordinates of his \'hidden\' fleet.");
		dialogueList.add(entry);
		
		entry = new Dialogue(map, gameContext, "portrait_william_praught", "I see.");
		dialogueList.add(entry);
		
	}
	
	/**
	 * Queued at the moment the broadside comes within contact range.
	 */
	private void dialogue_Royals() {
		Dialogue entry = new Dialogue(map, gameContext, "portrait_navigator", "The new ships are Royals! Incoming transmission.");
		dialogueList.add(entry);
		
		entry = new Dialogue(map, gameContext, "portrait_first_messenger", "I am the King's Messenger, voice of your lord the King.");
		dialogueList.add(entry);
		
		entry = new Dialogue(map, gameContext, "portrait_first_messenger", "Consider yourself honoured.");
		dialogueList.add(entry);
		
		entry = new Dialogue(map, gameContext, "portrait_first_messenger", "The King rarely speaks to the unclean castes, and never to traitors.");
		dialogueList.add(entry);
		
		entry = new Dialogue(map, gameContext, "portrait_william_praught", "What do you want? I think you can see we are very busy here.");
		dialogueList.add(entry);
		
		entry = new Dialogue(map, gameContext, "portrait_first_messenger", "His highness will make you a deal.");
		dialogueList.add(entry);
		
		entry = new Dialogue(map, gameContext, "portrait_first_messenger", "Deliver a message to your uncle, and we won't crush you along with these Savages.");
		dialogueList.add(entry);
		
		entry = new Dialogue(map, gameContext, "portrait_william_praught", "Deal!");
		dialogueList.add(entry);
		
	}
	
	/**
	 * Queued together with the broadside spawn when royalsTimer fires.
	 */
	private void dialogue_TooMany() {
		Dialogue entry = new Dialogue(map, gameContext, "portrait_william_praught", "There are just too many of them, we can't take them all.");
		dialogueList.add(entry);
		
		entry = new Dialogue(map, gameContext, "portrait_navigator", "First Captain, more ships incoming!");
		dialogueList.add(entry);
		
		entry = new Dialogue(map, gameContext, "portrait_william_praught", "We'll have to try and run.");
		dialogueList.add(entry);
		
		entry = new Dialogue(map, gameContext, "portrait_navigator", "We're trapped sir, there's no way out!");
		dialogueList.add(entry);
		
	}
	
	
	
	/**
	 * Returns 100000 while the broadside is absent, so the contact test (< 550) cannot pass before
	 * it exists.
	 */
	private int distanceToRoyals() {
		int distance = 100000;
		if (royalsBPR1 != null) distance = (int)(royalsBPR1.getDistanceToEntity(player));
		
		return distance;
	}
	/**
	 * Spawns on the side away from the player. For example, a player at column mapBuffer + 3
	 * (below mapBuffer + 8) gets the broadside at column mapBuffer + 17; otherwise it appears at
	 * column mapBuffer + 0, always on row mapBuffer + 5. Its AI is disabled so the scripted
	 * steering alone moves it.
	 */
	private void spawnRoyals() {
		if (player.getGridX() < mapBuffer + 8) {
			royalsBPR1 = new BasicEntity("rf_broadside", map,
								new GridPoint(mapBuffer + 17, mapBuffer + 5),
								new Point(), gameContext);
		} else {
			royalsBPR1 = new BasicEntity("rf_broadside", map,
								new GridPoint(mapBuffer + 0, mapBuffer + 5),
								new Point(), gameContext);
		}
		royalsBPR1.setLeashingMidRange(player);
		royalsBPR1.setAlliedWithPR();
		royalsBPR1.disableAI();
		royalsBPR1.setIsAlly();
		map.addEntityToGrid(royalsBPR1);
	}
	/**
	 * Uses the same side choice as spawnRoyals. The two hammers flank the broadside on rows 0 and
	 * 11 at column 16, or on rows 2 and 10 at column 0.
	 */
	private void spawnRoyals2() {
		if (player.getGridX() < mapBuffer + 8) {
			royalsBPR2 = new BasicEntity("rf_hammer", map,
					new GridPoint(mapBuffer + 16, mapBuffer + 0),
					new Point(10,10), gameContext);
			
			royalsBPR3 = new BasicEntity("rf_hammer", map,
										new GridPoint(mapBuffer + 16, mapBuffer + 11),
										new Point(10,10), gameContext);
		} else {
			royalsBPR2 = new BasicEntity("rf_hammer", map,
					new GridPoint(mapBuffer + 0, mapBuffer + 2),
					new Point(10,10), gameContext);
			
			royalsBPR3 = new BasicEntity("rf_hammer", map,
										new GridPoint(mapBuffer + 0, mapBuffer + 10),
										new Point(10,10), gameContext);
		}
		royalsBPR2.setIsAlly();
		royalsBPR2.setAlliedWithPR();
		map.addEntityToGrid(royalsBPR2);
		royalsBPR3.setIsAlly();
		royalsBPR3.setAlliedWithPR();
		map.addEntityToGrid(royalsBPR3);
	}
	
	
	/**
	 * The roll is decremented, so a roll of 1 lands on row mapBuffer + 0 and a roll of 12 lands on
	 * row mapBuffer + 11. The column is the far side from the player, as for the Royals.
	 */
	private BasicEntity spawnSav() {
		int coord = dice.rollTotal(1, 12);
		coord--;
		BasicEntity spawn = null;
		if (player.getGridX() < mapBuffer + 8) {
			spawn = spawnStinger(new GridPoint(mapBuffer + 17, mapBuffer + coord), player);
		} else {
			spawn = spawnStinger(new GridPoint(mapBuffer + 0, mapBuffer + coord), player);
		}
		return spawn;
	}
	/**
	 * Same placement as spawnSav, but spawns a scavenger.
	 */
	private BasicEntity spawnSav2() {
		int coord = dice.rollTotal(1, 12);
		coord--;
		BasicEntity spawn = null;
		if (player.getGridX() < mapBuffer + 8) {
			spawn = spawnScavenger(new GridPoint(mapBuffer + 17, mapBuffer + coord), player);
		} else {
			spawn = spawnScavenger(new GridPoint(mapBuffer + 0, mapBuffer + coord), player);
		}
		return spawn;
	}
	/**
	 * Same placement as spawnSav, but spawns a seeker.
	 */
	private BasicEntity spawnSav3() {
		int coord = dice.rollTotal(1, 12);
		coord--;
		BasicEntity spawn = null;
		if (player.getGridX() < mapBuffer + 8) {
			spawn = spawnSeeker(new GridPoint(mapBuffer + 17, mapBuffer + coord), player);
		} else {
			spawn = spawnSeeker(new GridPoint(mapBuffer + 0, mapBuffer + coord), player);
		}
		return spawn;
	}
	/**
	 * Builds a one-cannon scavenger that already faces the player with thrust on and is leashed to
	 * the player, then places it on the grid. The two other spawn methods below follow the same
	 * steps with a different ship type.
	 */
	private BasicEntity spawnScavenger(GridPoint location, BasicEntity target) {
		BasicEntity spawn = new BasicEntity("sv_scavenger", map,
											location,
											new Point(), gameContext);
		
		spawn.setWeaponLoadout("cannon", 1);
		
		// Init headings and thrust.
		spawn.setAllHeadings(new Heading(spawn.getHeadingToLocation(player.getRelativePosition())));
		spawn.toggleThrust(true);
		spawn.setLeashingMidRange(player);
		// for this mission, thrust is on.
		
		map.addEntityToGrid(spawn);
		
		return spawn;
	}
	private BasicEntity spawnSeeker(GridPoint location, BasicEntity target) {
		BasicEntity spawn = new BasicEntity("sv_seeker", map,
											location,
											new Point(), gameContext);
		
		spawn.setWeaponLoadout("cannon", 1);
		
		// Init headings and thrust.
		spawn.setAllHeadings(new Heading(spawn.getHeadingToLocation(player.getRelativePosition())));
		spawn.toggleThrust(true);
		spawn.setLeashingMidRange(player);
		// for this mission, thrust is on.
		
		map.addEntityToGrid(spawn);
		
		return spawn;
	}
	private BasicEntity spawnStinger(GridPoint location, BasicEntity target) {
		BasicEntity spawn = new BasicEntity("sv_stinger", map,
											location,
											new Point(), gameContext);
		
		spawn.setWeaponLoadout("cannon", 1);
		
		// Init headings and thrust.
		spawn.setAllHeadings(new Heading(spawn.getHeadingToLocation(player.getRelativePosition())));
		spawn.toggleThrust(true);
		spawn.setLeashingMidRange(player);
		// for this mission, thrust is on.
		
		map.addEntityToGrid(spawn);
		
		return spawn;
	}
	
	
	/**
	 * Evaluated on every poll. The stages are ordered so that a flag set in one block can enable
	 * the next block within the same poll.
	 */
	@Override
	public void checkConditionsForEvents(Canvas cv) {
		
		if (introDialogue) {
			introDialogue = false;
			dialogue_Intro();
			// The objective was hidden by initializeGame and becomes visible together with the
			// intro dialogue.
			show_objective = true;
			currentObjective = "SURVIVE";
		}
		
		// spawn the royal broadside
		if (!dialogue1 && royalsTimer.getElapsed(map.getGameTicks()) > 40000) {
			// dialogue1 latches this stage, and the contact test below also requires it, so
			// contact cannot be detected before the broadside is spawned.
			dialogue1 = true;
			dialogue_TooMany();
			spawnRoyals();
		}
		
		// broadside has reached the player: royals join the fight
		if (!dialogue2 && dialogue1 && distanceToRoyals() < 550) {
			dialogue2 = true;
			currentObjective = "DEFEAT THE SAVAGES";
			dialogue_Royals();
			
			// Hands the broadside from scripted steering to its own AI; the steering block below
			// stops because dialogue2 is now true.
			royalsBPR1.enableAI();
			spawnRoyals2();
		}
		
		// keep the broadside moving towards the player.
		if (!dialogue2 && royalsBPR1 != null) {
			// The heading is recomputed every poll toward the player's current grid square, and
			// the broadside is kept at full speed, so it chases a moving player.
			royalsBPR1.setAllHeadings(new Heading(royalsBPR1.getHeadingToGridSquare(player.getGridPoint())));
			royalsBPR1.setVelocity(royalsBPR1.getMaxSpeed());
		}
		
		
		// Savage army
		if (!dialogue2 && (savage1 == null || savage1.getIsDead())) {
			// Before contact a dead slot is refilled in the same poll, which keeps the pressure on
			// the player without end.
			savage1 = spawnSav();
		}
		if (dialogue2 && savage2 == null) {
			// This slot is not checked for death, so it spawns only once here after contact.
			savage2 = spawnSav();
		}
		
		if (!dialogue2 && (savage3 == null || savage3.getIsDead()))
			savage3 = spawnSav2();
		if (!dialogue2 && (savage4 == null || savage4.getIsDead()))
			savage4 = spawnSav3();
		
		// The threshold here is 3, below the extras' 4. For example, with 3 targets left only the
		// extra refills can fire; at 2 left, slots 5 to 7 also spawn, once each.
		if (dialogue2 && savage5 == null && map.playerTargetsRemaining() < 3)
			savage5 = spawnSav();
		
		if (dialogue2 && savage6 == null && map.playerTargetsRemaining() < 3)
			savage6 = spawnSav2();
		
		if (dialogue2 && savage7 == null && map.playerTargetsRemaining() < 3)
			savage7 = spawnSav3();
		
		// one extra wave of savages when few targets remain
		if (!extra1 && dialogue2
				&& (savage1 == null || savage1.getIsDead())
				&& map.playerTargetsRemaining() < 4) {
			// Latching extra1 limits this refill to a single time.
			extra1 = true;
			savage1 = spawnSav();
		}
		if (!extra2 && dialogue2
				&& (savage2 == null || savage2.getIsDead())
				&& map.playerTargetsRemaining() < 4) {
			extra2 = true;
			savage2 = spawnSav();
		}
		if (!extra3 && dialogue2
				&& (savage3 == null || savage3.getIsDead())
				&& map.playerTargetsRemaining() < 4) {
			extra3 = true;
			savage3 = spawnSav2();
		}
		if (!extra4 && dialogue2
				&& (savage4 == null || savage4.getIsDead())
				&& map.playerTargetsRemaining() < 4) {
			extra4 = true;
			savage4 = spawnSav3();
		}
		// all targets destroyed
		if (!lastDialogue && map.playerTargetsRemaining() == 0) {
			// lastDialogue latches, and storing the time starts the outro delay.
			lastDialogue = true;
			waitTimer.storeTime();
			show_objective = false;
		}
		
		// Outro conversations
		if (lastDialogue && !playerVictorious && waitTimer.getElapsed() > 4000) {
			// playerVictorious is inherited, and setting it keeps dialogue_Last from being queued
			// twice.
			playerVictorious = true;
			show_objective = false;
			dialogue_Last();
		}
		
		// wait for dialogue to all finish
		if (playerVictorious && !outroWaitTime && dialogueList.isEmpty()) {
			// Reached only once every queued outro line has been consumed from dialogueList.
			player.setInvulnerable();
			outroWaitTime = true;
		}
		
		// game over
		if (outroWaitTime && !gameOver) {
			gameOver = true;
			// The final delay of 1500 is counted in game ticks from this point.
			eventWaitTimer.storeTime(map.getGameTicks());
			
			// Runs once, guarded by gameOver.
			checkAchievements();
			
		}
		
		// prepare for the splash screen.
		if (gameOver && eventWaitTimer.getElapsed(map.getGameTicks()) > 1500) {
			
			unlockMission("act3_mission6");
			setNextMission("act3_mission6");
			
			boolean reward = false;
			
			boolean cannon3IsNew = true;
			// The flag is read before unlockHardpoint, so it reflects the state before this
			// mission's unlock. With the default of false, a missing key counts as not yet
			// unlocked and therefore earns the reward.
			SharedPreferences hardpoints = getSharedPreferences("hardpoints", 0);
			cannon3IsNew = hardpoints.getBoolean("cannon_3", false);
			// Inverts the flag: cannon3IsNew ends up true only if cannon_3 was not yet stored as
			// unlocked.
			if (cannon3IsNew) cannon3IsNew = false;
			else cannon3IsNew = true;
			unlockHardpoint("cannon_3");
			
			if (cannon3IsNew) reward = true;
			
			// With no new weapon, the splash gets an empty message.
			if (reward) victorySplash("NEW WEAPON UNLOCKED!\n\nCANNON III");
			else victorySplash("");
			
			// Mission complete, close the activity.
			finish();
			
		}
		
		// The base class runs its own checks after the mission stages on every poll.
		super.checkConditionsForEvents(cv);
	}
	
	
	@Override
	public void initializeGame() {
		
		// Called first, because map and player are used just below.
		super.initializeGame();
		
		// Starts the countdown to the Royals' arrival from the current game tick.
		royalsTimer = new TickTimer(map.getGameTicks(), 25);
		
		player.setAlliedWithRF();
		player.setAllHeadings(new Heading(1.0f, -3.0f));
		
		// hide objective until the intro dialogue
		show_objective = false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Input is delegated to the base class, and the event is always reported as unhandled.
		super.onTouchEvent(event);
		
		
		
		return false;
	}
	@Override
	public void resetMissionBooleans() {
		// Resets every stage flag, including the inherited playerVictorious, and nulls all ship
		// slots, so the next polls respawn everything and distanceToRoyals returns its sentinel
		// again.
		introDialogue =			true;
		dialogue1 =				false;
		dialogue2 =				false;
		lastDialogue =			false;
		outroWaitTime =			false;
		playerVictorious =		false;
		gameOver =				false;
		extra1 =				false;
		extra2 =				false;
		extra3 =				false;
		extra4 =				false;
		royalsBPR1 = null;
		royalsBPR2 = null;
		royalsBPR3 = null;
		savage1 = null;
		savage2 = null;
		savage3 = null;
		savage4 = null;
		savage5 = null;
		savage6 = null;
		savage7 = null;
	}
}
