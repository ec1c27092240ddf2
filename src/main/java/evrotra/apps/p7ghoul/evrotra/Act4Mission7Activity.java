/*
 * Runs a scripted boss mission on top of GameCore. initializeGame builds a five-section boss, a
 * placeholder entity that holds the boss health, allied defenders and a camera entity. On each
 * call, checkConditionsForEvents steps a chain of boolean flags through an intro camera pan,
 * dialogue, health-threshold events and a timed victory sequence, then hands off to the
 * superclass. The five sections share one health pool: their lost health is summed and pushed into
 * the placeholder that feeds the boss health bar. The inherited eventWaitTimer is restarted at
 * several stages, so each wait is measured from the latest restart.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

import java.util.Iterator;

public class Act4Mission7Activity extends GameCore
{
    // Tuning variables
    private int cloudEaterX = 8;
    /**
     * Grid offsets of the first boss section from the mapBuffer origin; the other sections,
     * spawnExplosions and the starting camera position are all placed relative to these values.
     */
    private int cloudEaterY = 13;
    /**
     * One health pool shared by all five boss sections, not per section. The thresholds at 65%,
     * 40% and 10% of it (260, 160 and 40 for the value 400) trigger the turret and explosion
     * events.
     */
    private int cloudEaterHealth = 400;
    
    private BasicEntity ally;
    
    // Boss reference spawns
    private BasicEntity cloudEater;
    /**
     * The five map entities that make up the boss, laid out six grid squares apart along x. Their
     * summed lost health decides when the whole boss dies.
     */
    private BasicEntity cloudEater_1;
    private BasicEntity cloudEater_2;
    private BasicEntity cloudEater_3;
    private BasicEntity cloudEater_4;
    private BasicEntity cloudEater_5;
    
    /**
     * Invisible entity that the view follows during the intro pan; it is moved by heading and
     * velocity like any other entity.
     */
    private BasicEntity camera;
    
    // Booleans to time dialogue, objectives, reinforcements, etc
    private boolean introCinematic = true;
    /**
     * Each flag is set by one stage and read by a later one, so the stages run in order across
     * successive calls rather than all at once.
     */
    private boolean cinematicPan = false;
    private boolean returningCameraToPlayer = false;
    private boolean cameraReturned = false;
    private boolean introDialogue = false;
    private boolean cameraReturnedDialogue = false;
    private boolean killTurrets1 = false;
    private boolean killTurrets2 = false;
    private boolean killTurrets3 = false;
    private boolean turretsDialogue = false;
    private boolean cloudEaterDestroyed = false;
    private boolean lastDialogue = false;
    private boolean outroWaitTime = false;
    private boolean gameOver = false;
    
    private Timer waitTimer = new Timer();
        
    // ---------------------------------------------------------------
    // EVENT LOGIC
    // ---------------------------------------------------------------
    
    @Override
    public void checkConditionsForEvents(Canvas c)
    {
        // -----------------------------------------------------------
        // INTRO CINEMATIC AND DIALOGUE
        // -----------------------------------------------------------
        if(introCinematic)
        {
            // Cleared at once so that cinematic mode and the Leviathan dialogue are set up on the
            // first call only.
            introCinematic = false;
            enableCinematicMode();
            dialogue_Leviathan();
            cinematicPan = true;
        }
        if(cinematicPan)
        {
            // Heading (1, 0) moves the camera straight along +x at velocity 4 until it passes grid
            // column 30 past the buffer, which sweeps across the boss sections placed from column
            // 8 onward.
            camera.setAllHeadings(new Heading(1.0f, 0.0f));
            camera.setVelocity(4.0f);
            if(camera.getGridX() > 30+mapBuffer)
            {
                // Ending the pan starts both the fast return to the player and the intro dialogue
                // in the same call.
                cinematicPan = false;
                returningCameraToPlayer = true;
                introDialogue = true;
            }
        }
        if(returningCameraToPlayer)
        {
            // The heading is recomputed on every call, so the camera keeps homing in on the
            // player's current grid square even while the player moves. The flag is never cleared,
            // so this steering goes on after the view has switched to the player.
            camera.setAllHeadings(camera.getHeadingToGridSquare(player.getGridPoint()));
            camera.setVelocity(25.0f);
        }
        if(returningCameraToPlayer && !cameraReturned)
        {
            // The view switches back only once the camera entity is within 100 distance units of
            // the player. At velocity 25 this can take several calls.
            if(camera.getDistanceToEntity(player) < 100)
            {
                cameraReturned = true;
                setCameraEntity(player);
                disableCinematicMode();
                cameraReturnedDialogue = true;
            }
        }
        // This dialogue is appended after the Leviathan lines queued at the start, so it follows
        // them in the dialogue list.
        if(introDialogue)
        {
            introDialogue = false;
            dialogue_Intro();
        }
        if(cameraReturnedDialogue)
        {
            cameraReturnedDialogue = false;
            dialogue_CameraReturned();
            // The objective banner appears only once the view is back on the player, not during
            // the pan.
            show_objective = true;
            currentObjective = "DESTROY THE CLOUD EATER";
        }
        
        // -----------------------------------------------------------
        // BOSS HEALTH AND EVENT TRACKING
        // -----------------------------------------------------------
        
        int current_health = 0;
        int lost_health = 0;
        // Health is summed only while the first section is alive. Once the sections are killed,
        // lost_health stays 0, and cloudEaterDestroyed keeps the death block below from running
        // again.
        if(cloudEater_1 != null && !cloudEater_1.getIsDead())
        {
            // Example: sections that lost 100, 50, 0, 30 and 20 give 200 lost, so the bar shows
            // 400 - 200 = 200. The getters of sections two to five are called without null checks,
            // so all five must be spawned whenever the first one is.
            lost_health = cloudEater_1.getLostHealth() + cloudEater_2.getLostHealth() + cloudEater_3.getLostHealth() + cloudEater_4.getLostHealth() + cloudEater_5.getLostHealth(); 
            current_health = cloudEaterHealth - lost_health;
            // The placeholder's health is what the boss bar and the threshold checks below read.
            // Overkill can push it below zero.
            cloudEater.setCurrentHealth(current_health);
        }
        // Boss entity has taken enough damage and is destroyed
        if(!cloudEaterDestroyed && lost_health >= cloudEaterHealth)
        {
            cloudEaterDestroyed = true;
            
            // Set the last dialogue flag to true
            lastDialogue = true;
            
            // Remove the game objective floaty
            show_objective = false;
            
            // Remove health window for boss
            show_boss1_health = false;
            
            // Actually kill the boss entity
            cloudEater.actionDeath();
            cloudEater_1.actionDeath();
            cloudEater_2.actionDeath();
            cloudEater_3.actionDeath();
            cloudEater_4.actionDeath();
            cloudEater_5.actionDeath();
            
            // Starts the 4000-unit delay before the victory dialogue; this replaces any earlier
            // turret timing.
            eventWaitTimer.storeTime(map.getGameTicks());
        }
        
        // -----------------------------------------------------------
        // HEALTH TRIGGERED EVENTS
        // -----------------------------------------------------------
        
        if(cloudEater != null && !cloudEater.getIsDead() && map.getGameTicks() % 25 < 15)
        {
            // Each health threshold adds explosions and destroys turrets once
            if(cloudEater.getCurrentHealth() < 0.65 * cloudEaterHealth)
            {
                spawnExplosions();
                if(!killTurrets1)
                {
                    // Each killTurrets flag fires at most once. Crossing two thresholds in one hit
                    // still removes two rounds of turrets over the same call.
                    killTurrets1 = true;
                    killTurrets();
                    // Only the first threshold restarts the timer, so the turret dialogue comes
                    // 2000 elapsed units after the boss first drops below 65%.
                    eventWaitTimer.storeTime(map.getGameTicks());
                }
            }
            if(cloudEater.getCurrentHealth() < 0.4 * cloudEaterHealth)
            {
                spawnExplosions();
                if(!killTurrets2)
                {
                    killTurrets2 = true;
                    killTurrets();
                }
            }
            if(cloudEater.getCurrentHealth() < 0.1 * cloudEaterHealth)
            {
                spawnExplosions();
                if(!killTurrets3)
                {
                    killTurrets3 = true;
                    killTurrets();
                }
            }
        }
        // turretsDialogue makes this run once. It depends on eventWaitTimer, which the boss death
        // also restarts.
        if(killTurrets1 && !turretsDialogue
                && eventWaitTimer.getElapsed(map.getGameTicks()) > 2000)
        {
            turretsDialogue = true;
            dialogue_Turrets();
        }
        
        // -----------------------------------------------------------
        // VICTORY CONDITIONS AND CREDITS SEQUENCE
        // -----------------------------------------------------------
        
        // Player has won the game
        if(lastDialogue && !playerVictorious
                && eventWaitTimer.getElapsed(map.getGameTicks()) > 4000)
        {
            playerVictorious = true;
            show_objective = false;
            
            // Queue the final dialogue
            dialogue_Last();
            
            // Store the wait timer start time
            eventWaitTimer.storeTime(map.getGameTicks());
        }
        
        // Victory dialogue has completed
        if(playerVictorious && !outroWaitTime
                && dialogueList.isEmpty())
        {
            // Prevent player from dying at the last second
            player.setInvulnerable();
            // This flag lets the next block run within this same call, because that block comes
            // later in the method.
            outroWaitTime = true;
            
            // Unlock achievement - ACT 4 FINISH / THE LAST STAND
            SharedPreferences preferences_ach = getSharedPreferences("achievements", 0);
            if(!preferences_ach.getBoolean("achiev_5_finish_act_4", false))
            {
                // Set the shared preferences
                SharedPreferences.Editor saved_achiev = preferences_ach.edit();
                saved_achiev.putBoolean("achiev_5_finish_act_4", true);
                // commit writes to disk synchronously, so the flag is saved before the mission
                // finishes a few updates later.
                saved_achiev.commit();
                
                // Display achievement unlocked message
                Dialogue ach_unlocked = new Dialogue(map, gameContext, "achiev_5_finish_act_4", "FINISHED ACT 4: THE LAST STAND");
                dialogueList.add(ach_unlocked);
            }
        }
        
        // Unlock the remaining achievements and start the final wait
        if(outroWaitTime && !gameOver)
        {
            // Setting gameOver first makes this block run exactly once. The timer restart begins
            // the 1500-unit wait before the splash screen.
            gameOver = true;
            eventWaitTimer.storeTime(map.getGameTicks());
            
            // Unlock achievement - EVERY SAVAGE
            SharedPreferences preferences_ach = getSharedPreferences("achievements", 0);
            if(!preferences_ach.getBoolean("achiev_13_unlock_every_savage", false))
            {
                // Set the shared preferences
                SharedPreferences.Editor saved_achiev = preferences_ach.edit();
                saved_achiev.putBoolean("achiev_13_unlock_every_savage", true);
                saved_achiev.commit();
                
                // Display achievement unlocked message
                Dialogue ach_unlocked = new Dialogue(map, gameContext, "achiev_13_unlock_every_savage", "UNLOCK EVERY SAVAGE SHIP");
                dialogueList.add(ach_unlocked);
            }
            
            // Check other achievements
            checkAchievements();
            
            // Unlock achievement - UNLOCK SAVAGE CRUISER
            SharedPreferences preferences_ach_2 = getSharedPreferences("achievements", 0);
            if(!preferences_ach_2.getBoolean("achiev_124_sv_cruiser", false))
            {
                // Set the shared preferences
                SharedPreferences.Editor saved_achiev = preferences_ach_2.edit();
                saved_achiev.putBoolean("achiev_124_sv_cruiser", true);
                saved_achiev.commit();
                
                // Display achievement unlocked message
                Dialogue ach_unlocked = new Dialogue(map, gameContext, "achiev_124_sv_cruiser", "UNLOCKED SAVAGE CRUISER");
                dialogueList.add(ach_unlocked);
            }
        }
        
        // Victory splash
        if(gameOver && eventWaitTimer.getElapsed(map.getGameTicks()) > 1500)
        {
            // Unlock the next mission
            unlockMission("credits_mission");
            // The credits mission is both unlocked and set as the mission that follows, so
            // finishing this one leads straight into it.
            setNextMission("credits_mission");
            
            // Check if this is an unlock of a new ship
            boolean already_unlocked = false;
            
            SharedPreferences preferences_ships = getSharedPreferences("ships", 0);
            // Read before unlockShip is called, so the value reflects the state from before this
            // mission's unlock. The new-ship text then appears only on the first clear.
            if(preferences_ships.getBoolean("sv_cruiser", false))
            {
                already_unlocked = true;
            }
            
            unlockShip("sv_cruiser");
            
            // Check to show the unlock splash screen for new ships
            if(already_unlocked)
            {
                victoryLastSplash("");
            }
            else
            {
                victoryLastSplash("NEW SHIP UNLOCKED!\n\nSAVAGE CRUISER");
            }
            
            finish();
        }
        
        // Mission events are handled first and the shared per-update logic in GameCore runs after
        // them.
        super.checkConditionsForEvents(c);
    }
    
    // ---------------------------------------------------------------
    // SPAWN RELATED METHODS
    // ---------------------------------------------------------------
    
    private BasicEntity spawnBShip()
    {
        // Spawns on the side of the map away from the player. The spawn point at column 16 is used
        // when the player is within 7 columns of the left edge, and column 0 is used otherwise.
        if(player.getGridX() < mapBuffer + 7)
        {
            return spawnBShip(new GridPoint(16+mapBuffer, 23+mapBuffer), player);
        }
        else
        {
            return spawnBShip(new GridPoint(0+mapBuffer, 24+mapBuffer), player);
        }
    }
    
    private BasicEntity spawnBShip(GridPoint g, BasicEntity leashEntity)
    {
        BasicEntity l = new BasicEntity("sv_battleship", map, g, new Point(), gameContext);
        l.setWeaponLoadout("cannon", 2);
        l.setAllHeadings(new Heading(0.0f, -1.0f));
        // The leash target is always the player, whatever entity is passed in as leashEntity.
        l.setLeashingMidRange(player);
        map.addEntityToGrid(l);
        return l;
    }
    
    private BasicEntity spawnCommandShip(GridPoint g)
    {
        BasicEntity l = new BasicEntity("rf_commandship", map, g, new Point(), gameContext);
        l.setWeaponLoadout("cannon", 1);
        // Its turrets are separate entities in TurretList and are marked as allies one by one
        // below, so they don't keep the default side of the hull they are mounted on.
        l.setAlliedWithPR();
        l.setIsAlly();
        
        Iterator<BasicEntity> current_entity = l.TurretList.iterator();
        while(current_entity.hasNext())
        {
            BasicEntity current = current_entity.next();
            current.setIsAlly();
        }
        
        map.addEntityToGrid(l);
        
        return l;
    }
    
    private BasicEntity spawnCrimsonGiant(GridPoint g, GridPoint domain)
    {
        BasicEntity l = new BasicEntity("rf_crimsongiant", map, g, new Point(), gameContext);
        l.setWeaponLoadout("cannon", 2);
        l.setAlliedWithPR();
        l.setIsAlly();
        // A strong, short-range leash to a fixed grid point keeps this ship guarding the given
        // area instead of chasing targets.
        l.setLeashingShortRange(domain);
        l.toggleStrongLeash(true);
        map.addEntityToGrid(l);
        return l;
    }
    
    private BasicEntity spawnCruiser()
    {
        // Same side-selection rule as spawnBShip: the far spawn point is chosen based on the
        // player's column.
        if(player.getGridX() < 7+mapBuffer)
        {
            return spawnCruiser(new GridPoint(16+mapBuffer, 23+mapBuffer), player);
        }
        else
        {
            return spawnCruiser(new GridPoint(0+mapBuffer, 24+mapBuffer), player);
        }
    }
    
    private BasicEntity spawnCruiser(GridPoint g, BasicEntity leashEntity)
    {
        BasicEntity l = new BasicEntity("sv_cruiser", map, g, new Point(), gameContext);
        l.setWeaponLoadout("cannon", 2);
        l.setLeashingMidRange(player);
        l.setAllHeadings(new Heading(0.0f, -1.0f));
        map.addEntityToGrid(l);
        return l;
    }
    
    private BasicEntity spawnDecree(GridPoint g, BasicEntity leashEntity)
    {
        BasicEntity l = new BasicEntity("rf_decree", map, g, new Point(), gameContext);
        l.setWeaponLoadout("sniper", 1);
        
        // A random starting heading plus thrust sends the ship drifting in an arbitrary direction
        // until its leash to the player takes over.
        Heading randomHeading = new Heading();
        randomHeading.setRandomHeading();
        
        l.setHeading(randomHeading);
        l.toggleThrust(true);
        
        l.setLeashingMidRange(player);
        l.toggleStrongLeash(true);
        l.setAlliedWithPR();
        l.setIsAlly();
        
        map.addEntityToGrid(l);
        return l;
    }
    
    private BasicEntity spawnDenship(GridPoint g, BasicEntity leashEntity)
    {
        BasicEntity l = new BasicEntity("sv_denship", map, g, new Point(), gameContext);
        l.setAllHeadings(new Heading(0.0f, -1.0f));
        
        // Thrust is on with a heading of (0, -1), so the ship moves toward lower grid y from its
        // spawn point. No weapon loadout or leash is set here.
        l.toggleThrust(true);
        
        map.addEntityToGrid(l);
        return l;
    }
    
    // Spawn an escort around the given entity
    private void spawnEscort(BasicEntity mainEntity)
    {
        // Places the escort in a fixed pattern around the main entity. Example: with the main
        // entity at (20, 30), stingers go to (18, 29) and (22, 29), the seeker to (20, 27) and the
        // sniper scavenger to (15, 29). All are strong-leashed to the main entity.
        spawnStinger(new GridPoint(mainEntity.getGridPoint().getX() - 2, mainEntity.getGridPoint().getY() - 1), mainEntity, true);
        spawnStinger(new GridPoint(mainEntity.getGridPoint().getX() + 2, mainEntity.getGridPoint().getY() - 1), mainEntity, true);
        spawnSeeker(new GridPoint(mainEntity.getGridPoint().getX() + 0, mainEntity.getGridPoint().getY() - 3), mainEntity, true);
        spawnScavenger2(new GridPoint(mainEntity.getGridPoint().getX() - 5, mainEntity.getGridPoint().getY() - 1), mainEntity, true);
    }
    
    private void spawnExplosions()
    {
        // Picks a grid square along the boss's row: x spans the 25 columns after cloudEaterX,
        // matching the length of the five sections, and y spans the 3 rows after cloudEaterY.
        int x = mapBuffer + cloudEaterX + dice.rollTotal(1, 25);
        int y = mapBuffer + cloudEaterY + dice.rollTotal(1, 3);
        BasicEntity l = null;
        
        // A roll from 1 to 8 becomes a pixel offset from 0 to 70 in steps of 10 inside the chosen
        // square. For example, a roll of 3 gives 20.
        int xOffset = (dice.rollTotal(1,8)-1)*10;
        int yOffset = (dice.rollTotal(1,8)-1)*10;
        // Picks one of three explosion sprites at random, so repeated bursts don't look identical.
        int randomSprite = dice.rollTotal(1, 3);
        switch(randomSprite)
        {
            case 1:
                l = new BasicEntity("medium_explosion_1", map, new GridPoint(x, y), new Point(xOffset, yOffset), gameContext);
                break;
            case 2:
                l = new BasicEntity("cannon_shot_explosion_1", map, new GridPoint(x, y), new Point(xOffset, yOffset), gameContext);
                break;
            case 3:
                l = new BasicEntity("cannon_shot_explosion_2", map, new GridPoint(x, y), new Point(xOffset, yOffset), gameContext);
                break;
        }
                
        map.addEntityToGrid(l);
    }
    
    private BasicEntity spawnProcyon(GridPoint g, BasicEntity leashEntity)
    {
        BasicEntity l = new BasicEntity("pr_procyon", map, g, new Point(), gameContext);
        l.setWeaponLoadout("buckshot", 2);
        
        Heading randomHeading = new Heading();
        randomHeading.setRandomHeading();
        
        l.setHeading(randomHeading);
        l.toggleThrust(true);
        
        l.setLeashingMidRange(player);
        l.setAlliedWithRF();
        
        map.addEntityToGrid(l);
        return l;
    }
    
    private BasicEntity spawnRandomSmallAlly()
    {
        // Spawns at the far horizontal edge from the player: column 43 if the player is left of
        // column 22, and column 0 otherwise.
        if(player.getGridX() < 22+mapBuffer)
        {
            return spawnDecree(new GridPoint(43+mapBuffer, 11+mapBuffer), player);
        }
        else
        {
            return spawnDecree(new GridPoint(0+mapBuffer, 11+mapBuffer), player);
        }
    }
    
    private BasicEntity spawnSavageCommandShip(GridPoint g, String shipTypeSuffix)
    {
        // The entity type name is built from the suffix, so the caller must pass a suffix that
        // forms an existing type.
        BasicEntity l = new BasicEntity("sv_commandship_" + shipTypeSuffix, map, g, new Point(), gameContext);
        l.setWeaponLoadout("cannon", 1);
        map.addEntityToGrid(l);
        return l;
    }
    
    private BasicEntity spawnScavenger(GridPoint g, BasicEntity leashEntity, boolean isStrongLeash)
    {
        BasicEntity l = new BasicEntity("sv_scavenger", map, g, new Point(), gameContext);
        l.setWeaponLoadout("cannon", 2);
        l.setLeashingShortRange(leashEntity);
        if(isStrongLeash) { l.toggleStrongLeash(true); }
        map.addEntityToGrid(l);
        return l;
    }
    
    private BasicEntity spawnScavenger2(GridPoint g, BasicEntity leashEntity, boolean isStrongLeash)
    {
        BasicEntity l = new BasicEntity("sv_scavenger", map, g, new Point(), gameContext);
        l.setWeaponLoadout("sniper", 1);
        l.setLeashingShortRange(leashEntity);
        if(isStrongLeash) { l.toggleStrongLeash(true); }
        map.addEntityToGrid(l);
        return l;
    }
    
    private BasicEntity spawnSeeker(GridPoint g, BasicEntity leashEntity, boolean isStrongLeash)
    {
        BasicEntity l = new BasicEntity("sv_seeker", map, g, new Point(), gameContext);
        l.setWeaponLoadout("cannon", 1);
        l.setLeashingShortRange(leashEntity);
        if(isStrongLeash) { l.toggleStrongLeash(true); }
        map.addEntityToGrid(l);
        return l;
    }
    
    private BasicEntity spawnSeeker2(GridPoint g, BasicEntity leashEntity, boolean isStrongLeash)
    {
        BasicEntity l = new BasicEntity("sv_seeker", map, g, new Point(), gameContext);
        l.setWeaponLoadout("buckshot", 2);
        l.setLeashingShortRange(leashEntity);
        if(isStrongLeash) { l.toggleStrongLeash(true); }
        map.addEntityToGrid(l);
        return l;
    }
    
    private BasicEntity spawnStinger()
    {
        // Roll minus 1 gives a column from 0 to 4 near the left edge. The row is 17 when the
        // player is above row 9 and 0 otherwise, so the stinger appears away from the player.
        int xr = dice.rollTotal(1, 5)-1;
        if(player.getGridY() < 9+mapBuffer)
        {
            return spawnStinger(new GridPoint(xr+mapBuffer, 17+mapBuffer), player, false);
        }
        else
        {
            return spawnStinger(new GridPoint(xr+mapBuffer, 0+mapBuffer), player, false);
        }
    }
    
    private BasicEntity spawnStinger(GridPoint g, BasicEntity leashEntity, boolean isStrongLeash)
    {
        BasicEntity l = new BasicEntity("sv_stinger", map, g, new Point(), gameContext);
        l.setWeaponLoadout("cannon", 1);
        l.setLeashingShortRange(leashEntity);
        if(isStrongLeash) { l.toggleStrongLeash(true); }
        map.addEntityToGrid(l);
        return l;
    }
    
    private void spawnWave()
    {
        // The spawn side is chosen away from the player's column. Both ships are leashed to
        // bossEntity1, which this mission sets to the health placeholder at grid (0, 0).
        if(player.getGridX() < 9+mapBuffer)
        {
            spawnStinger(new GridPoint(17+mapBuffer, 27+mapBuffer), bossEntity1, true);
            spawnScavenger(new GridPoint(17+mapBuffer, 22+mapBuffer), bossEntity1, false);
        }
        else
        {
            spawnStinger(new GridPoint(0+mapBuffer, 27+mapBuffer), bossEntity1, true);
            spawnScavenger(new GridPoint(0+mapBuffer, 22+mapBuffer), bossEntity1, false);
        }
    }
    
    // ---------------------------------------------------------------
    // DIALOGUE METHODS
    // ---------------------------------------------------------------

    private void dialogue_CameraReturned()
    {
        // Queued when the camera reaches the player. The objective banner is shown in the same
        // call.
        Dialogue d1 = new Dialogue(map, gameContext, "portrait_william_praught_2", "It is time to make them pay.");
        dialogueList.add(d1);
        
        Dialogue d2 = new Dialogue(map, gameContext, "portrait_william_praught_2", "For Calligulan, for Summer, and for Leo!");
        dialogueList.add(d2);
        
        Dialogue d3 = new Dialogue(map, gameContext, "portrait_navigator", "Yes Sir!");
        dialogueList.add(d3);
    }
    
    private void dialogue_Intro()
    {
        Dialogue d1 = new Dialogue(map, gameContext, "portrait_navigator", "Incoming transmission from the Savages.");
        dialogueList.add(d1);
        
        Dialogue d2 = new Dialogue(map, gameContext, "portrait_adhara", "You are starting to make me angry, little captain.");
        dialogueList.add(d2);
        
        Dialogue d3 = new Dialogue(map, gameContext, "portrait_adhara", "You waste my resources, and for what?");
        dialogueList.add(d3);
        
        Dialogue d4 = new Dialogue(map, gameContext, "portrait_adhara", "You cannot match my might.");
        dialogueList.add(d4);
        
        Dialogue d5 = new Dialogue(map, gameContext, "portrait_adhara", "This will be the end of your little fleet. You will soon be dead.");
        dialogueList.add(d5);
    }
    
    private void dialogue_Last()
    {
        // Queued only after the 4000-unit wait following the boss's death. When this list empties,
        // the achievement and outro stages begin.
        Dialogue d1 = new Dialogue(map, gameContext, "portrait_navigator", "I can't believe it!");
        dialogueList.add(d1);
        
        Dialogue d2 = new Dialogue(map, gameContext, "portrait_navigator", "The Savages are pulling away...");
        dialogueList.add(d2);
        
        Dialogue d3 = new Dialogue(map, gameContext, "portrait_navigator", "The Purple Gardens are still standing!");
        dialogueList.add(d3);
        
        Dialogue d4 = new Dialogue(map, gameContext, "portrait_william_praught_2", "They are?");
        dialogueList.add(d4);
        
        Dialogue d5 = new Dialogue(map, gameContext, "portrait_navigator", "Sir, we did it!");
        dialogueList.add(d5);
        
        Dialogue d6 = new Dialogue(map, gameContext, "portrait_william_praught_2", "Have our captains report in, who's left?");
        dialogueList.add(d6);
        
        Dialogue d7 = new Dialogue(map, gameContext, "portrait_navigator", "I'm checking.");
        dialogueList.add(d7);
        
        Dialogue d8 = new Dialogue(map, gameContext, "portrait_navigator", "Captain...");
        dialogueList.add(d8);
        
        Dialogue d9 = new Dialogue(map, gameContext, "portrait_navigator", "It's just us.");
        dialogueList.add(d9);
    }
    
    private void dialogue_Leviathan()
    {
        // Queued on the very first call, so these lines play during the camera pan over the boss.
        Dialogue d1 = new Dialogue(map, gameContext, "portrait_navigator", "Captain, there is a massive ship heading for us...");
        dialogueList.add(d1);
        
        Dialogue d2 = new Dialogue(map, gameContext, "portrait_navigator", "Sir, it's a Leviathan!");
        dialogueList.add(d2);
        
        Dialogue d3 = new Dialogue(map, gameContext, "portrait_william_praught_2", "How do they have a Leviathan?! The Cloud Eater from the graveyard?");
        dialogueList.add(d3);
        
        Dialogue d4 = new Dialogue(map, gameContext, "portrait_william_praught_2", "That ship will be unstoppable...");
        dialogueList.add(d4);
    }
    
    private void dialogue_Turrets()
    {
        // Queued once, 2000 elapsed units after the first turret loss at the 65% threshold.
        Dialogue d1 = new Dialogue(map, gameContext, "portrait_navigator", "Captain, the Cloud Eater has taken some damage.");
        dialogueList.add(d1);
        
        Dialogue d2 = new Dialogue(map, gameContext, "portrait_navigator", "Some of its weapon systems have been destroyed.");
        dialogueList.add(d2);
        
        Dialogue d3 = new Dialogue(map, gameContext, "portrait_navigator", "If we continue the assault, we might be able to disable more of its firepower.");
        dialogueList.add(d3);
        
        Dialogue d4 = new Dialogue(map, gameContext, "portrait_william_praught_2", "We can't take many hits from those bigger cannons.");
        dialogueList.add(d4);
        
        Dialogue d5 = new Dialogue(map, gameContext, "portrait_william_praught_2", "Try to keep some distance from them.");
        dialogueList.add(d5);
    }
    
    // ---------------------------------------------------------------
    // OTHER METHODS
    // ---------------------------------------------------------------
    
    private void killTurrets()
    {
        // Destroy one random turret on each section; the first section only rolls
        int loss1 = cloudEater_1.TurretList.size();
        // Picks a random turret index on the first section.
        if(loss1 > 0)
        {
            // Pick a random turret index
            int actualLoss1 = dice.rollTotal(1, loss1) - 1;
        }
        
        // dice.rollTotal(1, n) - 1 is used as a list index, so it must fall from 0 to n - 1.
        // Example: with 4 turrets, a roll of 4 picks index 3.
        int loss2 = cloudEater_2.TurretList.size();
        if(loss2 > 0)
        {
            // Pick a random turret index
            int actualLoss2 = dice.rollTotal(1, loss2) - 1;
            // The turret is killed and also taken out of TurretList, so later calls choose only
            // from the turrets still mounted. A section with an empty list is skipped.
            cloudEater_2.TurretList.get(actualLoss2).actionDeath();
            cloudEater_2.TurretList.remove(actualLoss2);
        }
        
        int loss3 = cloudEater_3.TurretList.size();
        if(loss3 > 0)
        {
            // Pick a random turret index
            int actualLoss3 = dice.rollTotal(1, loss3) - 1;
            cloudEater_3.TurretList.get(actualLoss3).actionDeath();
            cloudEater_3.TurretList.remove(actualLoss3);
        }
        
        int loss4 = cloudEater_4.TurretList.size();
        if(loss4 > 0)
        {
            // Pick a random turret index
            int actualLoss4 = dice.rollTotal(1, loss4) - 1;
            cloudEater_4.TurretList.get(actualLoss4).actionDeath();
            cloudEater_4.TurretList.remove(actualLoss4);
        }
    }
    
    @Override
    public void initializeGame()
    {
        // The superclass must run first, because player, map and mapBuffer are used right after
        // it.
        super.initializeGame();
        player.setAlliedWithRF();
        player.setAllHeadings(new Heading(1.0f, 1.0f));
        
        // Placeholder entity that only tracks the combined boss health
        cloudEater = new BasicEntity("rf_decree", map, new GridPoint(0,0), new Point(), gameContext);
        cloudEater.setMaxHealth(cloudEaterHealth);
        bossEntity1 = cloudEater;
        show_boss1_health = true;
        
        // The sections sit on one row at x offsets 0, 6, 12, 18 and 24 from the boss origin.
        // spawnExplosions aims at the same span.
        cloudEater_1 = new BasicEntity("cloud_eater_1", map, new GridPoint(0+mapBuffer + cloudEaterX, 0+mapBuffer + cloudEaterY), new Point(), gameContext);
        map.addEntityToGrid(cloudEater_1);
        
        cloudEater_2 = new BasicEntity("cloud_eater_2", map, new GridPoint(6+mapBuffer + cloudEaterX, 0+mapBuffer + cloudEaterY), new Point(), gameContext);
        map.addEntityToGrid(cloudEater_2);
        
        cloudEater_3 = new BasicEntity("cloud_eater_3", map, new GridPoint(12+mapBuffer + cloudEaterX, 0+mapBuffer + cloudEaterY), new Point(), gameContext);
        map.addEntityToGrid(cloudEater_3);
        
        cloudEater_4 = new BasicEntity("cloud_eater_4", map, new GridPoint(18+mapBuffer + cloudEaterX, 0+mapBuffer + cloudEaterY), new Point(), gameContext);
        map.addEntityToGrid(cloudEater_4);
        
        cloudEater_5 = new BasicEntity("cloud_eater_5", map, new GridPoint(24+mapBuffer + cloudEaterX, 0+mapBuffer + cloudEaterY), new Point(), gameContext);
        map.addEntityToGrid(cloudEater_5);
        
        // A range of 10000 lets every section fire across the whole map, not just at nearby
        // targets.
        cloudEater_1.setFiringRange(10000);
        cloudEater_2.setFiringRange(10000);
        cloudEater_3.setFiringRange(10000);
        cloudEater_4.setFiringRange(10000);
        cloudEater_5.setFiringRange(10000);
        
        // Allies are added before the camera, so they are already on the grid when the intro pan
        // begins.
        spawnAllies();
        
        // The camera starts one square up and to the left of the first section, so the pan begins
        // at the boss's leading end.
        camera = new BasicEntity("camera", map, new GridPoint(0+mapBuffer+cloudEaterX-1, 0+mapBuffer+cloudEaterY-1), new Point(), gameContext);
        map.addEntityToGrid(camera);
        setCameraEntity(camera);
    }
    
    private void spawnAllies()
    {
        // Defense force at the base
        BasicEntity l = new BasicEntity("rf_crimsongiant", map, new GridPoint(25+mapBuffer, 21+mapBuffer), new Point(), gameContext);
        // A strong leash with distance 100, anchored to its spawn square, keeps this defender at
        // the base instead of chasing the boss.
        l.setMaxHealth(250);
        l.setAlliedWithPR();
        l.setIsAlly();
        l.setFiringRange(800);
        l.setLeashingShortRange(new GridPoint(25+mapBuffer, 21+mapBuffer));
        l.toggleStrongLeash(true);
        l.setStrongLeashDistance(100);
        map.addEntityToGrid(l);
        
        // Turrets on the base
        BasicEntity turret1 = new BasicEntity("rf_turret_cannon_d", map, new GridPoint(6+mapBuffer, 10+mapBuffer), new Point(), gameContext);
        // The seven base turrets differ only in position and health: 20 for the first three, 40
        // for the next three and 60 for the last. They all have the map-wide firing range.
        turret1.setMaxHealth(20);
        turret1.setAlliedWithPR();
        turret1.setIsAlly();
        turret1.setFiringRange(10000);
        map.addEntityToGrid(turret1);
        
        BasicEntity turret2 = new BasicEntity("rf_turret_cannon_d", map, new GridPoint(7+mapBuffer, 12+mapBuffer), new Point(), gameContext);
        turret2.setMaxHealth(20);
        turret2.setAlliedWithPR();
        turret2.setIsAlly();
        turret2.setFiringRange(10000);
        map.addEntityToGrid(turret2);
        
        BasicEntity turret3 = new BasicEntity("rf_turret_cannon_d", map, new GridPoint(12+mapBuffer, 10+mapBuffer), new Point(), gameContext);
        turret3.setMaxHealth(20);
        turret3.setAlliedWithPR();
        turret3.setIsAlly();
        turret3.setFiringRange(10000);
        map.addEntityToGrid(turret3);
        
        BasicEntity turret4 = new BasicEntity("rf_turret_cannon_d", map, new GridPoint(16+mapBuffer, 11+mapBuffer), new Point(), gameContext);
        turret4.setMaxHealth(40);
        turret4.setAlliedWithPR();
        turret4.setIsAlly();
        turret4.setFiringRange(10000);
        map.addEntityToGrid(turret4);
        
        BasicEntity turret5 = new BasicEntity("rf_turret_cannon_d", map, new GridPoint(21+mapBuffer, 11+mapBuffer), new Point(), gameContext);
        turret5.setMaxHealth(40);
        turret5.setAlliedWithPR();
        turret5.setIsAlly();
        turret5.setFiringRange(10000);
        map.addEntityToGrid(turret5);
        
        BasicEntity turret6 = new BasicEntity("rf_turret_cannon_d", map, new GridPoint(26+mapBuffer, 9+mapBuffer), new Point(), gameContext);
        turret6.setMaxHealth(40);
        turret6.setAlliedWithPR();
        turret6.setIsAlly();
        turret6.setFiringRange(10000);
        map.addEntityToGrid(turret6);
        
        BasicEntity turret7 = new BasicEntity("rf_turret_cannon_d", map, new GridPoint(28+mapBuffer, 10+mapBuffer), new Point(), gameContext);
        turret7.setMaxHealth(60);
        turret7.setAlliedWithPR();
        turret7.setIsAlly();
        turret7.setFiringRange(10000);
        map.addEntityToGrid(turret7);
        
        // Residents
        BasicEntity l3 = new BasicEntity("rf_decree", map, new GridPoint(27+mapBuffer, 7+mapBuffer), new Point(), gameContext);
        l3.setAlliedWithPR();
        l3.setIsAlly();
        map.addEntityToGrid(l3);
        
        BasicEntity l4 = new BasicEntity("rf_decree", map, new GridPoint(17+mapBuffer, 7+mapBuffer), new Point(), gameContext);
        l4.setAlliedWithPR();
        l4.setIsAlly();
        map.addEntityToGrid(l4);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // The superclass handles the input. This override then always reports the event as not
        // consumed, whatever the superclass returned.
        super.onTouchEvent(event);
        
        return false;
    }
    
    @Override
    public void resetMissionBooleans()
    {
        // Restores the tuning values as well as the flags, so a replay uses the same boss position
        // and health pool. The field initializers must be kept in step with these values.
        cloudEaterX = 8;
        cloudEaterY = 13;
        cloudEaterHealth = 400;
        introCinematic = true;
        cinematicPan = false;
        returningCameraToPlayer = false;
        cameraReturned = false;
        introDialogue = false;
        cameraReturnedDialogue = false;
        killTurrets1 = false;
        killTurrets2 = false;
        killTurrets3 = false;
        turretsDialogue = false;
        cloudEaterDestroyed = false;
        lastDialogue = false;
        outroWaitTime = false;
        // playerVictorious is inherited but reset here along with the mission's own flags, because
        // the victory stage depends on it being false.
        playerVictorious = false;
        gameOver = false;
    }
}
