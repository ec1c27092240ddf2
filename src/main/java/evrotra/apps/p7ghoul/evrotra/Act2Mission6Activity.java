/*
 * Runs a timed boss mission in which the player must destroy six Nova Pulse segments within 90
 * seconds. Each call of checkConditionsForEvents advances a chain of one-way boolean flags: intro
 * and first wave, then a countdown objective with reinforcements, then either a timeout branch
 * (white fade, loss dialogue) or a destruction branch (delay, victory dialogue, stats, next
 * mission). The shared eventWaitTimer is restarted at each phase change, so only one phase's delay
 * is being timed at any moment. initializeGame builds the entities the event logic reads, and
 * resetMissionBooleans restores the flags for a replay.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

public class Act2Mission6Activity extends GameCore {

    /**
     * Total boss-bar health; the pulse counts as destroyed once the summed lost health of the six
     * segments reaches this value.
     */
    private int novaPulseHealth = 200;
    private boolean introDialogue = true;
    private boolean lostToTimeout = false;
    private int timeRemaining = 0;
    private boolean startedFiring = false;
    private boolean donePulseFiring = false;
    private boolean novaDestroyed = false;
    private boolean lastDialogue = false;
    private boolean outroWaitTime = false;
    private boolean gameOver = false;

    // GameEntities.
    private BasicEntity novaPulse;
    /**
     * Six segments laid in one row at grid row mapBuffer + 6, three columns apart from column
     * mapBuffer + 10 to mapBuffer + 25.
     */
    private BasicEntity nova_1, nova_2, nova_3, nova_4, nova_5, nova_6;

    // Timers.
    private TickTimer surviveTimer;

    // <----- DIALOGUE ----->
    private void dialogue_Intro() {
        Dialogue d = new Dialogue(map, gameContext, "portrait_navigator",
                "The Nova Pulse is just ahead sir.");
        dialogueList.add(d);
        d = new Dialogue(map, gameContext, "portrait_navigator",
                "Sensors indicate the Nova Pulse is preparing to fire, we only have a few minutes!");
        dialogueList.add(d);
        d = new Dialogue(map, gameContext, "portrait_william_praught",
                "Take us in.");
        dialogueList.add(d);
    }

    private void dialogue_Last() {
        Dialogue d = new Dialogue(map, gameContext, "portrait_navigator",
                "We did it!");
        dialogueList.add(d);
        d = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy",
                "Don't celebrate just yet. The Royals have resumed their assault on the Mold Silo.");
        dialogueList.add(d);
        d = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy",
                "First Captain, get back there and cover the retreat!");
        dialogueList.add(d);
        d = new Dialogue(map, gameContext, "portrait_william_praught",
                "Navigator, take us back to the silo.");
        dialogueList.add(d);
        d = new Dialogue(map, gameContext, "portrait_navigator",
                "Yes sir.");
        dialogueList.add(d);
    }

    private void dialogue_Nova_Pulse_Fired() {
        Dialogue d = new Dialogue(map, gameContext, "portrait_navigator",
                "The Nova Pulse... we were too late sir.");
        dialogueList.add(d);
        d = new Dialogue(map, gameContext, "portrait_william_praught",
                "All those people... What have I done?");
        dialogueList.add(d);
    }

    // <----- EVENT TRIGGERS ----->
    private void reinforce() {

        // Spawns on the side away from the player. A player right of column 19 gets reinforcements
        // at column 4, otherwise at column 30; below row 7 they come from row 14, otherwise from
        // row 1. For example, a player at (mapBuffer + 22, mapBuffer + 3) gets a Decree and a
        // Phantom at (mapBuffer + 4, mapBuffer + 1).
        if (player.getGridX() > mapBuffer + 19) {

            if (player.getGridY() > mapBuffer + 7) {
                spawnDecree(new GridPoint(mapBuffer + 4, mapBuffer + 14), player);
                spawnPhantom(new GridPoint(mapBuffer + 4, mapBuffer + 14), player);
            } else {
                spawnDecree(new GridPoint(mapBuffer + 4, mapBuffer + 1), player);
                spawnPhantom(new GridPoint(mapBuffer + 4, mapBuffer + 1), player);
            }
        } else {

            if (player.getGridY() > mapBuffer + 7) {
                spawnDecree(new GridPoint(mapBuffer + 30, mapBuffer + 14), player);
                spawnPhantom(new GridPoint(mapBuffer + 30, mapBuffer + 14), player);
            } else {
                spawnDecree(new GridPoint(mapBuffer + 30, mapBuffer + 1), player);
                spawnPhantom(new GridPoint(mapBuffer + 30, mapBuffer + 1), player);
            }
        }
    }

    // <----- HELPERS ----->
    private void spawnDecree(GridPoint gridPoint, BasicEntity entityToLeash) {
        // Each spawned unit carries one cannon and is leashed at mid range to the given entity,
        // which every caller passes as the player.
        BasicEntity entity = new BasicEntity("rf_decree", map, gridPoint, new Point(), gameContext);
        entity.setWeaponLoadout("cannon", 1);
        entity.setLeashingMidRange(entityToLeash);
        map.addEntityToGrid(entity);
    }

    private void spawnPhantom(GridPoint gridPoint, BasicEntity entityToLeash) {
        BasicEntity entity = new BasicEntity("rf_phantom", map, gridPoint, new Point(), gameContext);
        entity.setWeaponLoadout("cannon", 1);
        entity.setLeashingMidRange(entityToLeash);
        map.addEntityToGrid(entity);
    }

    /**
     * Opening wave of eight enemies, split between columns 29 and 19 with one Phantom near column
     * 10.
     */
    private void spawnWave1() {
        spawnDecree(new GridPoint(mapBuffer + 29, mapBuffer + 3), player);
        spawnDecree(new GridPoint(mapBuffer + 29, mapBuffer + 4), player);
        spawnDecree(new GridPoint(mapBuffer + 29, mapBuffer + 14), player);
        spawnPhantom(new GridPoint(mapBuffer + 10, mapBuffer + 2), player);

        spawnDecree(new GridPoint(mapBuffer + 19, mapBuffer + 3), player);
        spawnDecree(new GridPoint(mapBuffer + 19, mapBuffer + 4), player);
        spawnDecree(new GridPoint(mapBuffer + 19, mapBuffer + 14), player);
        spawnPhantom(new GridPoint(mapBuffer + 19, mapBuffer + 12), player);
    }

    @Override
    public void checkConditionsForEvents(Canvas c) {

        // <----- DIALOGUE EVENTS ----->
        if (introDialogue) {
            // Cleared first so the wave, intro lines and timer start happen on the first call
            // only.
            introDialogue = false;
            spawnWave1();
            dialogue_Intro();
            eventWaitTimer.storeTime(map.getGameTicks());
        }

        // Reinforcements when few targets remain.
        if (map.playerTargetsRemaining() < 11) {
            reinforce();
        }

        if (!lostToTimeout && !novaDestroyed) {
            // Milliseconds left in the 90-second window. For example, 25500 ms elapsed gives
            // 64500, shown as 64500 / 60000 = 1 minute and (64500 / 1000) % 60 = 4 seconds.
            timeRemaining = (int) (90000.0 - (int) surviveTimer.getElapsed(map.getGameTicks()));
            // Single-digit seconds take the ":0" branch so the 1-minute-4-second case reads 1:04
            // instead of 1:4.
            if (((timeRemaining / 1000) % 60 < 10)) {
                currentObjective =
                        "DESTROY THE NOVA-PULSE ("
                        + timeRemaining / 60000
                        + ":0"
                        + (timeRemaining / 1000) % 60
                        + ")";
            } else {
                currentObjective =
                        "DESTROY THE NOVA-PULSE ("
                        + timeRemaining / 60000
                        + ":"
                        + (timeRemaining / 1000) % 60
                        + ")";
            }
            show_objective = true;

        }

        // GAME OVER!
        if (timeRemaining <= 0 && !startedFiring) {
            lostToTimeout = true;
            startedFiring = true;
            eventWaitTimer.storeTime(map.getGameTicks()); // Start the timer to fade player out
        }

        if (lostToTimeout && !donePulseFiring) {

            // Measured from the timeout moment stored just above.
            float t = eventWaitTimer.getElapsed(map.getGameTicks());
            // Fade screen to white.
            float p = t / 1500.0f; // 1500 milliseconds for 100%.
            int alpha = adjustAlpha(-1, p);
            drawingColor = true;
            setDrawColor(alpha);

            // Delay for dramatic effect.
            if (t > 3000) {
                donePulseFiring = true;
                drawingColor = false;
                playerLoses = true;
                show_objective = false;
                dialogue_Nova_Pulse_Fired();
            }
        }

        // Lower nova health bar.
        int lostHealth = 0;
        if (!lostToTimeout) {
            // Only nova_1 is null-checked; the other five segments are created alongside it in
            // initializeGame. While nova_1 is missing, lostHealth stays 0 for this frame.
            if (!(nova_1 == null)) {
                // The boss bar is not hit directly: its value is rebuilt each call from the six
                // segments. For example, segments that have lost 30, 40, 50, 0, 0 and 0 give
                // lostHealth 120 and a bar of 80.
                lostHealth = nova_1.getLostHealth() + nova_2.getLostHealth()
                        + nova_3.getLostHealth() + nova_4.getLostHealth()
                        + nova_5.getLostHealth() + nova_6.getLostHealth();

                novaPulse.setCurrentHealth(novaPulseHealth - lostHealth);
            }
        }

        // Nova pulse destroyed!
        if (!lostToTimeout && !novaDestroyed) {
            // Only runs while the countdown is live, so a timeout and a destruction cannot both
            // win.
            if (lostHealth >= novaPulseHealth) {
                novaDestroyed = true;
                lastDialogue = true;
                show_objective = false;
                show_boss1_health = false;
                nova_1.actionDeath();
                nova_2.actionDeath();
                nova_3.actionDeath();
                nova_4.actionDeath();
                nova_5.actionDeath();
                nova_6.actionDeath();

                // Restarted so the victory dialogue waits 2000 ms after the segments die.
                eventWaitTimer.storeTime(map.getGameTicks());
            }
        }

        // Show player victorious! (After a short delay).
        if (lastDialogue && !playerVictorious) {
            if (eventWaitTimer.getElapsed(map.getGameTicks()) > 2000) {
                playerVictorious = true;
                // Keeps the player alive through the outro, after the win is already decided.
                player.setInvulnerable();
                dialogue_Last();
            }
        }

        // Triggers wait time after all dialogue closes, so the stats aren't pulled up over last dialogue.
        if (playerVictorious && !outroWaitTime) {
            // Waits until every queued dialogue has been dismissed before the stats step can
            // start.
            if (dialogueList.isEmpty()) {
                outroWaitTime = true;
            }
        }

        if (outroWaitTime && !gameOver) {
            // Set in the same step that stores the time, so the achievement check runs once and
            // the 1500 ms delay counts from here.
            gameOver = true;
            eventWaitTimer.storeTime(map.getGameTicks());
            checkAchievements();
        }

        if (gameOver) {
            if (eventWaitTimer.getElapsed(map.getGameTicks()) > 1500) {
                // Unlocks and queues the next mission before the splash and finish().
                unlockMission("act2_mission7");
                setNextMission("act2_mission7");
                victorySplash("");
                finish();
            }
        }

        // Called last so the base class sees the flags and draw colour set on this call.
        super.checkConditionsForEvents(c);
    }

    @Override
    public void checkDeathConditions() {
        super.checkDeathConditions();
    }

    @Override
    public void initializeGame() {
        super.initializeGame();
        // The countdown runs from mission initialization, not from the first event check.
        surviveTimer = new TickTimer(map.getGameTicks(), 25);

        novaPulse = new BasicEntity("rf_decree", map, new GridPoint(0, 0), new Point(), gameContext);
        novaPulse.setMaxHealth(novaPulseHealth);
        bossEntity1 = novaPulse;
        show_boss1_health = true;

        // Escorts strongly leashed close to the player.
        BasicEntity enemy1 = new BasicEntity("pr_nova", map, new GridPoint(mapBuffer + 5, mapBuffer + 3), new Point(), gameContext);
        enemy1.setLeashingShortRange(player);
        enemy1.setStrongLeashDistance(500);
        enemy1.toggleStrongLeash(true);

        map.addEntityToGrid(enemy1);
        BasicEntity enemy2 = new BasicEntity("pr_nova", map, new GridPoint(mapBuffer + 3, mapBuffer + 5), new Point(), gameContext);
        enemy2.setLeashingShortRange(player);
        enemy2.setStrongLeashDistance(500);
        enemy2.toggleStrongLeash(true);

        map.addEntityToGrid(enemy2);

        nova_1 = new BasicEntity("rf_nova_pulse_1", map, new GridPoint(mapBuffer + 10, mapBuffer + 6), new Point(), gameContext);
        map.addEntityToGrid(nova_1);

        nova_2 = new BasicEntity("rf_nova_pulse_2", map, new GridPoint(mapBuffer + 10 + 3, mapBuffer + 6), new Point(), gameContext);
        map.addEntityToGrid(nova_2);

        nova_3 = new BasicEntity("rf_nova_pulse_3", map, new GridPoint(mapBuffer + 10 + 6, mapBuffer + 6), new Point(), gameContext);
        map.addEntityToGrid(nova_3);

        nova_4 = new BasicEntity("rf_nova_pulse_4", map, new GridPoint(mapBuffer + 10 + 9, mapBuffer + 6), new Point(), gameContext);
        map.addEntityToGrid(nova_4);

        nova_5 = new BasicEntity("rf_nova_pulse_5", map, new GridPoint(mapBuffer + 10 + 12, mapBuffer + 6), new Point(), gameContext);
        map.addEntityToGrid(nova_5);

        nova_6 = new BasicEntity("rf_nova_pulse_6", map, new GridPoint(mapBuffer + 10 + 15, mapBuffer + 6), new Point(), gameContext);
        map.addEntityToGrid(nova_6);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false whatever the base handler did with the event.
        super.onTouchEvent(event);
        return false;
    }

    @Override
    public void resetMissionBooleans() {
        // Restores the mission flags, including the inherited playerVictorious, so the flag chain
        // in checkConditionsForEvents starts again from the intro.
        novaPulseHealth = 200;
        introDialogue = true;
        lostToTimeout = false;
        timeRemaining = 0;
        startedFiring = false;
        donePulseFiring = false;
        novaDestroyed = false;
        lastDialogue = false;
        outroWaitTime = false;
        playerVictorious = false;
        gameOver = false;
    }
}
