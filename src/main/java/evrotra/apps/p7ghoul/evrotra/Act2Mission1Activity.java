/*
 * Runs one scripted mission as a chain of boolean stage flags that checkConditionsForEvents
 * advances on each pass of the game loop. It begins with a timed intro cinematic: the player flies
 * in, levels out, and two dialogue scripts are queued onto dialogueList. Then the two escorts get
 * their AI, the first enemies appear, and guards, harrassers and decrees are respawned one at a
 * time up to fixed counts. A second wave follows, then closing dialogue, achievements, the next
 * mission and a hardpoint unlock, and finish. eventWaitTimer is re-stamped at several stages so
 * each delay counts from the previous milestone, and resetMissionBooleans restores every stage
 * flag for a replay.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

/**
 * Mission controller layered on GameCore, which supplies map, player, dialogueList, eventWaitTimer
 * and the objective and victory fields used here.
 */
public class Act2Mission1Activity extends GameCore {

   /**
    * Only read by the steering step at the top of checkConditionsForEvents, which does nothing
    * while it is null.
    */
   private BasicEntity camera;
   /**
    * Allied escort created by loadNova; its AI stays off until wave 1 starts.
    */
   private BasicEntity nova;
   private BasicEntity shoe;
   /**
    * Most recent decree from spawnDecree; the respawn check watches this reference, so each new
    * spawn replaces the one being tracked.
    */
   private BasicEntity spawnedDecree;
   private BasicEntity spawnedGuard;
   private BasicEntity spawnedHarrasser;
   private BasicEntity spawnedPhantom;


   /**
    * True only on the very first pass, so the intro setup in checkConditionsForEvents runs once
    * per play.
    */
   private boolean introCinematicStarted = true;
   private boolean introCinematicDialogue = false;
   private boolean adjustedCourse = false;
   private boolean introDialogue = false;
   private boolean wave1 = false;
   private boolean wave1spawned = false;
   private boolean wave1finished = false;
   /**
    * These counters are raised when an enemy is spawned, including the first spawn from null, so
    * they count spawns rather than kills.
    */
   private int guardsDefeated = 0;
   private int harrassersDefeated = 0;
   private int decreesDefeated = 0;
   private int phantomsDefeated = 0;
   private boolean wave2spawned = false;
   private boolean wave2finished = false;
   private boolean cameraReturningToPlayer = false;
   private boolean lastDialogue = false;
   private boolean outroWaitTime = false;
   private boolean gameOver = false;

   private void dialogue_Intro() {
      // Each Dialogue is appended in order, so lines play in the order added, after anything
      // already queued.
      Dialogue thisDialogue = new Dialogue(map, gameContext, "portrait_william_praught", "That ship, it's massive!");
      dialogueList.add(thisDialogue);
      thisDialogue = new Dialogue(map, gameContext, "portrait_navigator", "It's a Leviathan.");
      dialogueList.add(thisDialogue);
      thisDialogue = new Dialogue(map, gameContext, "portrait_navigator", "If Lady Praught-Rickens' translation of the Lost Stars is right...");
      dialogueList.add(thisDialogue);
      thisDialogue = new Dialogue(map, gameContext, "portrait_navigator", "That could be the Cloud Eater.");
      dialogueList.add(thisDialogue);
      thisDialogue = new Dialogue(map, gameContext, "portrait_william_praught", "Amazing! We could sell that thing for half a star system.");
      dialogueList.add(thisDialogue);
      thisDialogue = new Dialogue(map, gameContext, "portrait_navigator", "Incoming message from Consigliere Tolstoy.");
      dialogueList.add(thisDialogue);
      thisDialogue = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "Greetings First Captain. With the graveyard ours, we just have to keep an eye on things.");
      dialogueList.add(thisDialogue);
      thisDialogue = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "These hulks should give us an economic advantage over the King.");
      dialogueList.add(thisDialogue);
      thisDialogue = new Dialogue(map, gameContext, "portrait_william_praught", "I'm managing the patrol and defences personally.");
      dialogueList.add(thisDialogue);
      thisDialogue = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "Good, make sure nothing slips through, Tolstoy out.");
      dialogueList.add(thisDialogue);
   }

   private void dialogue_Last() {
      Dialogue thisDialogue = new Dialogue(map, gameContext, "portrait_navigator", "Sir, Second Captain Carina and the Princess are losing ships, they are being overrun.");
      dialogueList.add(thisDialogue);
      thisDialogue = new Dialogue(map, gameContext, "portrait_william_praught", "Carina, looks like you have more than you can handle over there.");
      dialogueList.add(thisDialogue);
      thisDialogue = new Dialogue(map, gameContext, "portrait_leo_carina", "Quiet down and come lend a hand.");
      dialogueList.add(thisDialogue);
   }

   private void dialogue_Princess() {
      Dialogue thisDialogue = new Dialogue(map, gameContext, "portrait_navigator", "Incoming transmission from Lady Praught-Rickens.");
      dialogueList.add(thisDialogue);
      thisDialogue = new Dialogue(map, gameContext, "portrait_william_praught", "Cousin! How are you?");
      dialogueList.add(thisDialogue);
      thisDialogue = new Dialogue(map, gameContext, "portrait_summer_rickens", "Did you see it? The Cloud Eater!");
      dialogueList.add(thisDialogue);
      thisDialogue = new Dialogue(map, gameContext, "portrait_summer_rickens", "That ship... half of the ships in this graveyard are legends.");
      dialogueList.add(thisDialogue);
      thisDialogue = new Dialogue(map, gameContext, "portrait_summer_rickens", "The Lost Stars has hundreds of stanzas on the Cloud Eater alone.");
      dialogueList.add(thisDialogue);
      thisDialogue = new Dialogue(map, gameContext, "portrait_william_praught", "How is the translation coming along?");
      dialogueList.add(thisDialogue);
      thisDialogue = new Dialogue(map, gameContext, "portrait_summer_rickens", "It's slow work, I'm half way done, and the first half isn't perfect.");
      dialogueList.add(thisDialogue);
      thisDialogue = new Dialogue(map, gameContext, "portrait_summer_rickens", "It's brilliant though; beautiful ancient poetry. I can't wait for you to read it, William.");
      dialogueList.add(thisDialogue);
      thisDialogue = new Dialogue(map, gameContext, "portrait_summer_rickens", "I'll make sure to finish it soon so you can enjoy it before this silly war starts.");
      dialogueList.add(thisDialogue);
      thisDialogue = new Dialogue(map, gameContext, "portrait_summer_rickens", "Anyway, I hear you've been giving my Leo a hard time. Tsk tsk Will.");
      dialogueList.add(thisDialogue);
      thisDialogue = new Dialogue(map, gameContext, "portrait_summer_rickens", "He bought a place for our families near the core of this cluster.");
      dialogueList.add(thisDialogue);
      thisDialogue = new Dialogue(map, gameContext, "portrait_summer_rickens", "He's a hero and we owe him a lot.");
      dialogueList.add(thisDialogue);
      thisDialogue = new Dialogue(map, gameContext, "portrait_william_praught", "He did his job. Any word from your father?");
      dialogueList.add(thisDialogue);
      thisDialogue = new Dialogue(map, gameContext, "portrait_summer_rickens", "Elder Praught says we need to hurry, things aren't going well.");
      dialogueList.add(thisDialogue);
      thisDialogue = new Dialogue(map, gameContext, "portrait_summer_rickens", "Father hasn't been able to rally as much support from associates in the lawless worlds as we'd hoped.");
      dialogueList.add(thisDialogue);
      thisDialogue = new Dialogue(map, gameContext, "portrait_summer_rickens", "The King is rallying support, shaking down his subjects, he's building up to something.");
      dialogueList.add(thisDialogue);
      thisDialogue = new Dialogue(map, gameContext, "portrait_summer_rickens", "And now with the Vermeer causing trouble...");
      dialogueList.add(thisDialogue);
      thisDialogue = new Dialogue(map, gameContext, "portrait_william_praught", "These are hard times.");
      dialogueList.add(thisDialogue);
      thisDialogue = new Dialogue(map, gameContext, "portrait_summer_rickens", "I wasn't meant to oversee a war. I was meant to share stories and read old books.");
      dialogueList.add(thisDialogue);
      thisDialogue = new Dialogue(map, gameContext, "portrait_william_praught", "You and your histories.");
      dialogueList.add(thisDialogue);
      thisDialogue = new Dialogue(map, gameContext, "portrait_summer_rickens", "You need to appreciate the past cousin. Anyhow, I've come with a few thousand experts from Calligulan.");
      dialogueList.add(thisDialogue);
      thisDialogue = new Dialogue(map, gameContext, "portrait_summer_rickens",
                                  "They should be able to refit many of these relics and get them ready for the war.");
      dialogueList.add(thisDialogue);
      thisDialogue = new Dialogue(map, gameContext, "portrait_summer_rickens", "We'll get things up to speed here in no time.");
      dialogueList.add(thisDialogue);
      thisDialogue = new Dialogue(map, gameContext, "portrait_summer_rickens", "Wait... what's that?");
      dialogueList.add(thisDialogue);
      thisDialogue = new Dialogue(map, gameContext, "portrait_navigator", "First Captain, I'm detecting a small fleet closing on us fast!");
      dialogueList.add(thisDialogue);
      thisDialogue = new Dialogue(map, gameContext, "portrait_summer_rickens", "William, help!");
      dialogueList.add(thisDialogue);
      thisDialogue = new Dialogue(map, gameContext, "portrait_leo_carina", "Praught! Enemy ships, I'm going to help Summer, you keep them off the Cloud Eater!");
      dialogueList.add(thisDialogue);
   }

   private void dialogue_wave1() {
      Dialogue thisDialogue = new Dialogue(map, gameContext, "portrait_navigator", "The Vermeer are working with the Royals!");
      dialogueList.add(thisDialogue);
      thisDialogue = new Dialogue(map, gameContext, "portrait_william_praught", "Then we are at war with both factions.");
      dialogueList.add(thisDialogue);
      thisDialogue = new Dialogue(map, gameContext, "portrait_liason_bin", "This is your doing Praught! Attacking the Royal Admiral... when Elder Praught hears about this-");
      dialogueList.add(thisDialogue);
      thisDialogue = new Dialogue(map, gameContext, "portrait_william_praught", "Enough Bin! We have a situation to deal with.");
      dialogueList.add(thisDialogue);
   }

   /**
    * Opening attackers placed at fixed cells near the map origin offset by mapBuffer, turned
    * toward the player and thrusting at once. The vc_ ship is marked allied with RF and the rf_
    * ship with VC, so the two enemy types do not fight each other. They are not kept in the
    * spawned fields, so the respawn checks never replace them.
    */
   private void firstWave() {
      //spawn a vc_guard here
      BasicEntity thisGuard = new BasicEntity("vc_guard", map, new GridPoint(mapBuffer + 12, mapBuffer + 0), new Point(), gameContext);
      thisGuard.setWeaponLoadout("cannon", 2);
      thisGuard.setAllHeadings(new Heading(thisGuard.getHeadingToLocation(player.getRelativePosition())));
      thisGuard.toggleThrust(true);
      thisGuard.setAlliedWithRF();
      thisGuard.setLeashingMidRange(player);
      map.addEntityToGrid(thisGuard);
      //also a rf_decree.
      BasicEntity thisDecree = new BasicEntity("rf_decree", map, new GridPoint(mapBuffer + 15, mapBuffer + 1), new Point(), gameContext);
      thisDecree.setWeaponLoadout("cannon", 1);
      thisDecree.setAllHeadings(new Heading(thisDecree.getHeadingToLocation(player.getRelativePosition())));
      thisDecree.toggleThrust(true);
      thisDecree.setAlliedWithVC();
      thisDecree.setLeashingMidRange(player);
      map.addEntityToGrid(thisDecree);
   }

   /**
    * The escort flies a fixed course of heading (1,0) at 2.8 with AI disabled, so it keeps
    * formation during the intro cinematic. A strong leash of 700 keeps it tied to the player once
    * its AI is turned on.
    */
   private void loadNova() {
      nova = new BasicEntity("pr_nova", map, new GridPoint(mapBuffer + 5, mapBuffer + 6), new Point(0, 50), gameContext);
      nova.setWeaponLoadout("cannon", 1);
      nova.setAllHeadings(new Heading(1.000f, 0.000f));
      nova.setVelocity(2.8f);
      nova.disableAI();
      nova.setLeashingMidRange(player);
      nova.toggleStrongLeash(true);
      nova.setStrongLeashDistance(700);
      map.addEntityToGrid(nova);
   }

   private void loadShoe() {
      shoe = new BasicEntity("pr_shoemaker", map, new GridPoint(mapBuffer + 6, mapBuffer + 7), new Point(30, 10), gameContext);
      shoe.setWeaponLoadout("cannon", 1);
      shoe.setAllHeadings(new Heading(1.000f, 0.000f));
      shoe.setVelocity(2.8f);
      shoe.disableAI();
      shoe.setLeashingMidRange(player);
      shoe.toggleStrongLeash(true);
      shoe.setStrongLeashDistance(700);
      map.addEntityToGrid(shoe);
   }

   /**
    * Wave two adds one phantom and one decree at once, through the same player-relative placement
    * as the respawns.
    */
   private void secondWave() {
      //spawn a rf_phantom and a rf_decree
      spawnPhantom();
      spawnDecree();
   }

   private void spawnDecree() {
      // Spawns come in on row mapBuffer+6, ten columns to whichever side of the player has room.
      // With the player at column mapBuffer+20 the ship appears at mapBuffer+10; at mapBuffer+14
      // or less it appears at mapBuffer+24.
      GridPoint startSpot;
      if (player.getGridX() > mapBuffer + 14) {
         startSpot = new GridPoint(player.getGridX() - 10, mapBuffer + 6);
      } else {
         startSpot = new GridPoint(player.getGridX() + 10, mapBuffer + 6);
      }
      // Reassigning the field drops the reference to the previous decree, so only the newest one
      // is checked for death.
      spawnedDecree = new BasicEntity("rf_decree", map, startSpot, new Point(), gameContext);
      spawnedDecree.setWeaponLoadout("cannon", 1);
      spawnedDecree.setAllHeadings(new Heading(spawnedDecree.getHeadingToLocation(player.getRelativePosition())));
      spawnedDecree.toggleThrust(true);
      spawnedDecree.setAlliedWithVC();
      spawnedDecree.setLeashingMidRange(player);
      map.addEntityToGrid(spawnedDecree);
   }

   private void spawnGuard() {
      GridPoint startSpot;
      if (player.getGridX() > mapBuffer + 14) {
         startSpot = new GridPoint(player.getGridX() - 10, mapBuffer + 6);
      } else {
         startSpot = new GridPoint(player.getGridX() + 10, mapBuffer + 6);
      }
      spawnedGuard = new BasicEntity("vc_guard", map, startSpot, new Point(), gameContext);
      spawnedGuard.setWeaponLoadout("cannon", 2);
      spawnedGuard.setAllHeadings(new Heading(spawnedGuard.getHeadingToLocation(player.getRelativePosition())));
      spawnedGuard.toggleThrust(true);
      spawnedGuard.setAlliedWithRF();
      spawnedGuard.setLeashingMidRange(player);
      map.addEntityToGrid(spawnedGuard);
   }

   private void spawnHarrasser() {
      GridPoint startSpot;
      if (player.getGridX() > mapBuffer + 14) {
         startSpot = new GridPoint(player.getGridX() - 10, mapBuffer + 6);
      } else {
         startSpot = new GridPoint(player.getGridX() + 10, mapBuffer + 6);
      }
      spawnedHarrasser = new BasicEntity("vc_harrasser", map, startSpot, new Point(), gameContext);
      // Unlike the other spawns, harrassers carry a buckshot loadout.
      spawnedHarrasser.setWeaponLoadout("buckshot", 1);
      spawnedHarrasser.setAllHeadings(new Heading(spawnedHarrasser.getHeadingToLocation(player.getRelativePosition())));
      spawnedHarrasser.toggleThrust(true);
      spawnedHarrasser.setAlliedWithRF();
      spawnedHarrasser.setLeashingMidRange(player);
      map.addEntityToGrid(spawnedHarrasser);
   }

   private void spawnPhantom() {
      GridPoint startSpot;
      if (player.getGridX() > mapBuffer + 14) {
         startSpot = new GridPoint(player.getGridX() - 10, mapBuffer + 6);
      } else {
         startSpot = new GridPoint(player.getGridX() + 10, mapBuffer + 6);
      }
      spawnedPhantom = new BasicEntity("rf_phantom", map, startSpot, new Point(), gameContext);
      spawnedPhantom.setWeaponLoadout("cannon", 1);
      spawnedPhantom.setAllHeadings(new Heading(spawnedPhantom.getHeadingToLocation(player.getRelativePosition())));
      spawnedPhantom.toggleThrust(true);
      spawnedPhantom.setAlliedWithVC();
      spawnedPhantom.setLeashingMidRange(player);
      map.addEntityToGrid(spawnedPhantom);
   }

   // Override of Core method, is inserted into the game loop to allow you to detect for mission wide events, and fire them off as needed.
   @Override
   public void checkConditionsForEvents(Canvas canvas) {
      // Re-aims the camera entity at the player on every pass while it is returning, so it follows
      // a moving player instead of a stale point.
      if(camera != null && cameraReturningToPlayer) {
         camera.setVelocityHeading(camera.getHeadingToLocation(player.getRelativePosition()));
      }
      // check to see if the game just started
      if (introCinematicStarted) {
         // The flag is cleared first so this setup is not repeated next pass. The timer stamp
         // starts the intro clock for the 2000 and 6000 tick checks.
         introCinematicStarted = false;
         introDialogue = true;
         enableCinematicMode();
         player.setVelocity(2.0f);
         eventWaitTimer.storeTime(map.getGameTicks());
      }
      //eventually bring player back to level.
      if (introDialogue && !adjustedCourse && eventWaitTimer.getElapsed(map.getGameTicks()) > 2000) {
         adjustedCourse = true;
         player.setVelocity(2.900f);
         player.setTargetHeading(new Heading(1.000f, 0.000f));
         player.setVelocityHeading(new Heading(1.000f, 0.000f));
      }
      // Re-stamping the timer here makes the next 4000 tick wait count from when the intro
      // dialogue is queued.
      if (introDialogue && eventWaitTimer.getElapsed(map.getGameTicks()) > 6000) {
         introDialogue = false;
         introCinematicDialogue = true;
         dialogue_Intro();
         eventWaitTimer.storeTime(map.getGameTicks());
      }
      if (introCinematicDialogue && eventWaitTimer.getElapsed(map.getGameTicks()) > 4000) {
         introCinematicDialogue = false;
         // The princess lines are queued behind any intro lines still unread, and cinematic mode
         // ends. wave1 then waits another 500 ticks from this stamp.
         dialogue_Princess();
         disableCinematicMode();
         wave1 = true;
         eventWaitTimer.storeTime(map.getGameTicks());
      }
      if (wave1 && !wave1finished && eventWaitTimer.getElapsed(map.getGameTicks()) > 500) {
         wave1 = false;
         wave1spawned = true;
         // The escorts gain AI only now, so they stay on their scripted course for the whole
         // cinematic.
         nova.enableAI();
         shoe.enableAI();
         firstWave();
         show_objective = true;
         currentObjective = "DEFEND THE CLOUD EATER";
      }
      // check for enemies that need to be respawned
      if (wave1spawned && (spawnedHarrasser == null || (spawnedHarrasser.getIsDead() && harrassersDefeated < 3))) {
            harrassersDefeated ++;
            spawnHarrasser();
      }
      // these need to come in after a harrasser is defeated.
      if (harrassersDefeated > 1 && wave1spawned && (spawnedDecree == null || (spawnedDecree.getIsDead() && decreesDefeated < 4))) {
         decreesDefeated ++;
         spawnDecree();
      }
      // Guards cycle the same way as harrassers, three in all, starting immediately with wave 1.
      if (wave1spawned && (spawnedGuard == null || (spawnedGuard.getIsDead() && guardsDefeated < 3))) {
         guardsDefeated++;
         spawnGuard();
      }
      // The respawn checks above run before this test on every pass, so wave 1 ends once every
      // enemy is gone.
      if (!wave1finished && wave1spawned && !map.checkForEnemies()) {
         wave1finished = true;
         dialogue_wave1();
      }
      // Runs on the same pass that wave 1 ends, so wave two follows with no delay.
      if (wave1finished && !wave2spawned) {
         wave2spawned = true;
         secondWave();
      }
      if (wave2spawned && !wave2finished && !map.checkForEnemies()) {
         wave2finished = true;
         lastDialogue = true;
      }
      // The timer was last stamped when wave 1 was scheduled, so this 1000 tick wait counts from
      // that point rather than from the end of wave two. playerVictorious prevents the closing
      // dialogue from being queued twice, and invulnerability protects the player during the
      // outro.
      if (lastDialogue && !playerVictorious && eventWaitTimer.getElapsed(map.getGameTicks()) > 1000) {
         playerVictorious = true;
         player.setInvulnerable();
         show_objective = false;
         dialogue_Last();
      }
      // Waits until the player has gone through every queued dialogue line before starting the
      // outro.
      if (playerVictorious && !outroWaitTime && dialogueList.isEmpty()) {
         outroWaitTime = true;
      }
      if (outroWaitTime && !gameOver) {
         gameOver = true;
         // Stamped once here so the 1500 tick delay below counts from the moment the outro began.
         eventWaitTimer.storeTime(map.getGameTicks());
         //unlock an achievement
         checkAchievements();
      }
      if (gameOver && eventWaitTimer.getElapsed(map.getGameTicks()) > 1500) {
         // unlock next mission
         unlockMission("act2_mission2");
         // set next level
         setNextMission("act2_mission2");
         // unlock hardpoints
         boolean unlock_splash = false;
         // The preference is read before unlockHardpoint. If it were read afterwards, the thruster
         // would always look already owned and the unlock splash would never show.
         SharedPreferences settings = getSharedPreferences("hardpoints", MODE_PRIVATE);
         if(!settings.getBoolean("side_thruster", false)) unlock_splash = true;
         unlockHardpoint("side_thruster");
         if (unlock_splash) {
            victorySplash("NEW HARDPOINT UNLOCKED!\n\nMANEUVERING THRUSTER");
         } else {
            victorySplash("");
         }
         finish();
      }
      // The base class's per-pass checks run after this mission's own event checks.
      super.checkConditionsForEvents(canvas);
   }

   @Override
   public void initializeGame() {
      // The escort loaders leash to player, so they need player to exist when they run.
      super.initializeGame();
      // Load all allied troops
      loadNova();
      loadShoe();
      // Setup the player location for this mission.
      player.setX(79);
      player.setY(79);
      player.setHeading(new Heading(0.5f, -0.5f));
      player.setTargetHeading(new Heading(0.5f, -0.5f));
      player.setVelocityHeading(new Heading(0.5f, -0.5f));
      show_objective = false;
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      // Touch handling is left entirely to the base class; this override always returns false
      // regardless of what it did.
      super.onTouchEvent(event);
      return false;
   }

   @Override
   public void resetMissionBooleans() {
      // Returns every stage flag and counter to its starting value so the event chain replays from
      // the intro. This also clears the inherited playerVictorious.
      introCinematicStarted = true;
      introCinematicDialogue = false;
      adjustedCourse = false;
      introDialogue = false;
      wave1 = false;
      wave1spawned = false;
      wave1finished = false;
      guardsDefeated = 0;
      harrassersDefeated = 0;
      decreesDefeated = 0;
      phantomsDefeated = 0;
      wave2spawned = false;
      wave2finished = false;
      cameraReturningToPlayer = false;
      lastDialogue = false;
      outroWaitTime = false;
      playerVictorious = false;
      gameOver = false;
      // Nulling the tracked references makes the respawn checks treat each enemy type as never
      // spawned, so the first wave starts fresh.
      spawnedHarrasser = null;
      spawnedDecree = null;
      spawnedGuard = null;
   }


}
