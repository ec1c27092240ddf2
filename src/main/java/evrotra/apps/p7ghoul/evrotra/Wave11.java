package evrotra.apps.p7ghoul.evrotra;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

import java.util.ArrayList;

public class Wave11 extends GameCore {
    /** Enemies */
    private BasicEntity enemy1;
    private BasicEntity enemy2;
    private BasicEntity enemy3;
    /** Points where enemy NPCs can spawn */
    private ArrayList<GridPoint> spawnPoints;

    // Mission specific behaviour
    /** The number of waves to survive to complete the mission */
    private int currentWave = 0;
    /**
     * Only waves 1 to 5 have spawn branches below. A larger value would count waves that spawn
     * nothing.
     */
    private int totalWaves = 5;
    /** Toggle for story bits */
    private boolean introDialogue = true;
    private boolean lastDialogue = false;
    /** Outro conditions */
    private boolean outroWaitTime = false;
    private boolean playerVictorious = false;
    private boolean gameOver = false;
    private Timer waitTimer = new Timer();


    /**
     * Sets the dialogue text for the starting shot of the scene.
     */
    private void dialogue_Intro() {
        // Lines are appended to dialogueList in the order they should be shown.
        Dialogue d = new Dialogue(map, gameContext, "portrait_navigator", "I am picking up a dense field of varying masses ahead.");
        dialogueList.add(d);
        d = new Dialogue(map, gameContext, "portrait_william_praught", "The graveyard, if we are lucky.");
        dialogueList.add(d);
        d = new Dialogue(map, gameContext, "portrait_navigator", "It would seem the Vermeer have some light turrets blocking our way.");
        dialogueList.add(d);
        d = new Dialogue(map, gameContext, "portrait_william_praught", "Let\ufffds get rid of them, before that glory-hog Leo shows up.");
        dialogueList.add(d);
    }
    /**
     * Sets the dialogue text for the last shot of the scene.
     */
    private void dialogue_Last() {
        Dialogue d = new Dialogue(map, gameContext, "portrait_william_praught", "That\ufffdll teach them to mess with William Praught!");
        dialogueList.add(d);
        d = new Dialogue(map, gameContext, "portrait_navigator", "The way to the graveyard should be clear now sir.");
        dialogueList.add(d);
    }

    /**
     * Checks the distance of all spawn point candidates from the player. Returns the furthest point available. Removes
     * this point from the list and returns it.
     *
     * @param candidates <code>[ArrayList<GridPoint>]</code> The spawn point candidates
     * @param playerPos <code>[GridPoint]</code> The players position
     * @return <code>GridPoint</code>
     */
    private GridPoint getFurthestSpawn(ArrayList<GridPoint> candidates, GridPoint playerPos) {
        int ax = playerPos.getX();
        int ay = playerPos.getY();
        // Needs at least one candidate: an empty list throws here. Each wave's three spawns remove
        // three points, so the copy must start with three or more.
        GridPoint GP = candidates.get(0);
        int bx = GP.getX();
        int by = GP.getY();
        // Squared distances stay in int before the root. Example: player at (2,2) and candidate
        // (13,13) gives 11*11 + 11*11 = 242, about 15.56.
        float largest_distance = (float) Math.sqrt((bx - ax) * (bx - ax) + (by - ay) * (by - ay));

        for (GridPoint pos: candidates) {
            bx = pos.getX();
            by = pos.getY();
            float distance = (float) Math.sqrt((bx - ax) * (bx - ax) + (by - ay) * (by - ay));

            // The comparison is strict, so on a tie the earliest candidate in list order wins, and
            // index 0 is checked again harmlessly.
            if (distance > largest_distance) {
                // Furthest distance so far. Store this spawn point
                GP = pos;
                largest_distance = distance;
            }
        }
        // Remove this point from the list of spawn candidates
        candidates.remove(GP);
        // Return the furthest point
        return GP;
    }
    /**
     * Picks a random index for spawnPoints, returns that element.
     *
     * @return <code>[GridPoint]</code> A random spawn point
     */
    private GridPoint getRandomSpawn() {
        // Subtracting one maps the roll onto a zero-based index. It stays in range only while the
        // roll lies between 1 and spawnPoints.size().
        int index = dice.rollTotal(1, spawnPoints.size()) - 1;
        return spawnPoints.get(index);
    }

    /**
     * Spawns a enemy decree at the furthest spawn point from the player.
     */
    private BasicEntity spawnDecree(String weaponOne, int weaponOneAmmo, ArrayList<GridPoint> spawn_candidates) {
        // Spawn point
        GridPoint initial_position = getFurthestSpawn(spawn_candidates, player.getGridPoint());
        // Velocity
        Point velocity = new Point();
        // Velocity starts at zero. The entity only moves once thrust is on, and its heading is
        // aimed at where the player stands at spawn time.
        BasicEntity decree = new BasicEntity("rf_decree", map, initial_position, velocity, gameContext);
        // Weapons
        decree.setWeaponLoadout(weaponOne, weaponOneAmmo);
        // Pathing
        decree.setTargetHeading(decree.getHeadingToGridSquare(player.getGridPoint()));
        decree.toggleThrust(true);
        // Every spawner except spawnMinelayer sets a weapon, a heading and mid-range leashing to
        // the player.
        decree.setLeashingMidRange(player);
        map.addEntityToGrid(decree);

        return decree;
    }
    /**
     * Spawns a enemy guard at the furthest spawn point from the player.
     */
    private BasicEntity spawnGuard(String weaponOne, int weaponOneAmmo, ArrayList<GridPoint> spawn_candidates) {
        // Position
        GridPoint initial_position = getFurthestSpawn(spawn_candidates, player.getGridPoint());
        // Velocity
        Point velocity = new Point();
        BasicEntity guard = new BasicEntity("vc_guard", map, initial_position, velocity, gameContext);
        // Weapons
        guard.setWeaponLoadout(weaponOne, weaponOneAmmo);
        // Pathing
        guard.setTargetHeading(guard.getHeadingToGridSquare(player.getGridPoint()));
        guard.toggleThrust(true);
        guard.setLeashingMidRange(player);
        map.addEntityToGrid(guard);

        return guard;
    }
    /**
     * Spawns a enemy Hammer at the furthest spawn point from the player.
     */
    private BasicEntity spawnHammer(String weaponOne, int weaponOneAmmo, ArrayList<GridPoint> spawn_candidates) {
        // Position
        GridPoint initial_position = getFurthestSpawn(spawn_candidates, player.getGridPoint());
        // Velocity
        Point velocity = new Point();
        BasicEntity hammer = new BasicEntity("rf_hammer", map, initial_position, velocity, gameContext);
        // Weapons
        hammer.setWeaponLoadout(weaponOne, weaponOneAmmo);
        // Pathing
        hammer.setTargetHeading(hammer.getHeadingToGridSquare(player.getGridPoint()));
        hammer.toggleThrust(true);
        hammer.setLeashingMidRange(player);
        map.addEntityToGrid(hammer);

        return hammer;
    }
    /**
     * Spawns a enemy harasser at the furthest spawn point from the player.
     */
    private BasicEntity spawnHarrasser(String weaponOne, int weaponOneAmmo, ArrayList<GridPoint> spawn_candidates) {
        // Position
        GridPoint initial_position = getFurthestSpawn(spawn_candidates, player.getGridPoint());
        // Velocity
        Point velocity = new Point();
        BasicEntity harasser = new BasicEntity("vc_harrasser", map, initial_position, velocity, gameContext);
        // Weapons
        harasser.setWeaponLoadout(weaponOne, weaponOneAmmo);
        // Pathing
        harasser.setTargetHeading(harasser.getHeadingToGridSquare(player.getGridPoint()));
        harasser.toggleThrust(true);
        harasser.setLeashingMidRange(player);
        map.addEntityToGrid(harasser);

        return harasser;
    }
    /**
     * Spawns a Minelayer
     */
    private BasicEntity spawnMinelayer(ArrayList<GridPoint> spawn_candidates) {
        // Position
        GridPoint initial_position = getFurthestSpawn(spawn_candidates, player.getGridPoint());
        // Velocity
        Point velocity = new Point();
        BasicEntity minelayer = new BasicEntity("rf_minelayer", map, initial_position, velocity, gameContext);
        // The minelayer gets no weapon loadout, no heading and no leashing, only thrust.
        minelayer.toggleThrust(true);
        map.addEntityToGrid(minelayer);

        return minelayer;
    }
    /**
     * Spawns a Phantom corvette at the furthest spawn point from the player.
     */
    private BasicEntity spawnPhantom(String weaponOne, int weaponOneAmmo, ArrayList<GridPoint> spawn_candidates) {
        // Position
        GridPoint initial_position = getFurthestSpawn(spawn_candidates, player.getGridPoint());
        // Velocity
        Point velocity = new Point();
        BasicEntity phantom = new BasicEntity("rf_phantom", map, initial_position, velocity, gameContext);
        // Weapons
        phantom.setWeaponLoadout(weaponOne, weaponOneAmmo);
        // Pathing
        phantom.setTargetHeading(phantom.getHeadingToGridSquare(player.getGridPoint()));
        phantom.toggleThrust(true);
        phantom.setLeashingMidRange(player);
        map.addEntityToGrid(phantom);

        return phantom;
    }
    /**
     * Spawns a enemy SV Cruiser at the furthest spawn point from the player.
     */
    private BasicEntity spawnSVCruiser(String weaponOne, int weaponOneAmmo, ArrayList<GridPoint> spawn_candidates) {
        // Position
        GridPoint initial_position = getFurthestSpawn(spawn_candidates, player.getGridPoint());
        // Velocity
        Point velocity = new Point();
        BasicEntity svcruiser = new BasicEntity("sv_cruiser", map, initial_position, velocity, gameContext);
        // Weapons
        svcruiser.setWeaponLoadout(weaponOne, weaponOneAmmo);
        // Pathing
        svcruiser.setTargetHeading(svcruiser.getHeadingToGridSquare(player.getGridPoint()));
        svcruiser.toggleThrust(true);
        svcruiser.setLeashingMidRange(player);
        map.addEntityToGrid(svcruiser);

        return svcruiser;
    }
    /**
     * Spawns a enemy SV Scavenger at the furthest spawn point from the player.
     */
    private BasicEntity spawnScavenger(String weaponOne, int weaponOneAmmo, ArrayList<GridPoint> spawn_candidates) {
        // Position
        GridPoint initial_position = getFurthestSpawn(spawn_candidates, player.getGridPoint());
        // Velocity
        Point velocity = new Point();
        BasicEntity scavenger = new BasicEntity("sv_scavenger", map, initial_position, velocity, gameContext);
        // Weapons
        scavenger.setWeaponLoadout(weaponOne, weaponOneAmmo);
        // Pathing
        scavenger.setTargetHeading(scavenger.getHeadingToGridSquare(player.getGridPoint()));
        scavenger.toggleThrust(true);
        scavenger.setLeashingMidRange(player);
        map.addEntityToGrid(scavenger);

        return scavenger;
    }
    /**
     * Spawns a enemy SV Seeker at the furthest spawn point from the player.
     */
    private BasicEntity spawnSeeker(String weaponOne, int weaponOneAmmo, ArrayList<GridPoint> spawn_candidates) {
        // Position
        GridPoint initial_position = getFurthestSpawn(spawn_candidates, player.getGridPoint());
        // Velocity
        Point velocity = new Point();
        BasicEntity seeker = new BasicEntity("sv_seeker", map, initial_position, velocity, gameContext);
        // Weapons
        seeker.setWeaponLoadout(weaponOne, weaponOneAmmo);
        // Pathing
        seeker.setTargetHeading(seeker.getHeadingToGridSquare(player.getGridPoint()));
        seeker.toggleThrust(true);
        seeker.setLeashingMidRange(player);
        map.addEntityToGrid(seeker);

        return seeker;
    }
    /**
     * Spawns a enemy SV Stinger at the furthest spawn point from the player.
     */
    private BasicEntity spawnStinger(String weaponOne, int weaponOneAmmo, ArrayList<GridPoint> spawn_candidates) {
        // Position
        GridPoint initial_position = getFurthestSpawn(spawn_candidates, player.getGridPoint());
        // Velocity
        Point velocity = new Point();
        BasicEntity stinger = new BasicEntity("sv_stinger", map, initial_position, velocity, gameContext);
        // Weapons
        stinger.setWeaponLoadout(weaponOne, weaponOneAmmo);
        // Pathing
        stinger.setTargetHeading(stinger.getHeadingToGridSquare(player.getGridPoint()));
        stinger.toggleThrust(true);
        stinger.setLeashingMidRange(player);
        map.addEntityToGrid(stinger);

        return stinger;
    }
    /**
     * Spawns a enemy VC Cruiser at the furthest spawn point from the player.
     */
    private BasicEntity spawnVCCruiser(String weaponOne, int weaponOneAmmo, ArrayList<GridPoint> spawn_candidates) {
        // Position
        GridPoint initial_position = getFurthestSpawn(spawn_candidates, player.getGridPoint());
        // Velocity
        Point velocity = new Point();
        BasicEntity vcruiser = new BasicEntity("vc_cruiser", map, initial_position, velocity, gameContext);
        // Weapons
        vcruiser.setWeaponLoadout(weaponOne, weaponOneAmmo);
        // Pathing
        vcruiser.setTargetHeading(vcruiser.getHeadingToGridSquare(player.getGridPoint()));
        vcruiser.toggleThrust(true);
        vcruiser.setLeashingMidRange(player);
        map.addEntityToGrid(vcruiser);

        return vcruiser;
    }

    // Overrides
    @Override
    public void checkConditionsForEvents(Canvas gridCanvas) {
        // Conditions for intro //
        if (introDialogue) {
            introDialogue = false;
            show_objective = true;
        }

        // Set this waves objective
        currentObjective = "Defeat Waves (" + currentWave + "/" + totalWaves + ")";

        // Conditions for spawns //
        if (currentWave < totalWaves) {
            // Have all the targets for this wave been defeated ?
            if (map.playerTargetsRemaining() == 0) {
                // Increment the wave counter
                currentWave++;
                // Get a list of spawn point candidates
                ArrayList<GridPoint> spawns = new ArrayList<GridPoint>(spawnPoints);

                // === Wave 1: A minelayer, followed by two Decrees ===
                if (currentWave == 1) {
                    // Each spawn call removes its point from the per-wave copy. The three enemies
                    // of a wave therefore never share a point, and spawnPoints keeps all eleven
                    // for later waves. Call order matters: the first call takes the point furthest
                    // from the player.
                    enemy1 = spawnMinelayer(spawns);
                    enemy2 = spawnDecree("cannon", 1, spawns);
                    enemy3 = spawnDecree("cannon", 1, spawns);
                }
                // === Wave 2: A minelayer, followed by two Decrees ===
                else if (currentWave == 2) {
                    enemy1 = spawnMinelayer(spawns);
                    enemy2 = spawnDecree("cannon", 1, spawns);
                    enemy3 = spawnDecree("cannon", 1, spawns);
                }
                // === Wave 3: Minelayer, a Decree and a Hammer ===
                else if (currentWave == 3) {
                    enemy1 = spawnMinelayer(spawns);
                    enemy2 = spawnDecree("cannon", 1, spawns);
                    enemy3 = spawnHammer("buckshot", 1, spawns);
                }
                // === Wave 4: Two Decrees and a Hammer ===
                else if (currentWave == 4) {
                    enemy1 = spawnDecree("cannon", 1, spawns);
                    enemy2 = spawnDecree("cannon", 1, spawns);
                    enemy3 = spawnHammer("cannon", 1, spawns);
                }
                // === Wave 5: Two Decrees and a Hammer ===
                else if (currentWave == 5) {
                    enemy1 = spawnDecree("cannon", 1, spawns);
                    enemy2 = spawnDecree("cannon", 1, spawns);
                    enemy3 = spawnHammer("cannon", 1, spawns);
                }
            }
        }

        // Conditions for last dialogue spawns //
        if (map.playerTargetsRemaining() == 0 && !lastDialogue) {
            lastDialogue = true;
            // Invulnerability, timer storing
            player.setInvulnerable();
            // Starts the delay before victory. This timer takes no tick argument, unlike
            // eventWaitTimer below, so its units may differ.
            waitTimer.storeTime();
        }

        // Victory condition //
        if (lastDialogue && !playerVictorious) {
            // The wait time has passed
            if (waitTimer.getElapsed() > 2000) {
                // The flags only ever go from false to true, in this order: lastDialogue,
                // playerVictorious, outroWaitTime, gameOver. Each block is guarded by its own
                // flag, so each step runs once.
                playerVictorious = true;
                show_objective = false;
            }
        }

        // Conditions for mission completion //
        if (playerVictorious && !outroWaitTime) {
            // The outro waits until every queued dialogue line has been consumed.
            if (dialogueList.isEmpty()) {
                outroWaitTime = true;
            }
        }
        // Start the outro wait
        if (outroWaitTime && !gameOver) {
            // Set before the achievement checks so they run only once per mission.
            gameOver = true;
            eventWaitTimer.storeTime(map.getGameTicks());
            checkWaveModeAchievements("wave_11");
            checkAchievements();
        }
        // Time passed
        if (gameOver) {
            // Measured in map game ticks from the tick stored when gameOver was set.
            if (eventWaitTimer.getElapsed(map.getGameTicks()) > 1500) {
                // Update missions unlocked
                unlockWaveMission("wave_12");
                setNextWave("wave_12");
                victorySplash("");
                finish();
            }
        }

        // === CALL SUPER METHOD, MUST BE LAST LINE OF THIS METHOD ===
        super.checkConditionsForEvents(gridCanvas);
    }

    @Override
    public void initializeGame() {
        // Runs before the spawn list is built because mapBuffer is read from the base class state
        // below.
        super.initializeGame();
        /** SPAWN POINTS */
        spawnPoints = new ArrayList<GridPoint>();
        // Offsets 0 to 13 are added to mapBuffer on both axes, placing points near the corners and
        // edges of the playable area. The list is rebuilt on every initialize, so it always starts
        // with these eleven points.
        spawnPoints.add(new GridPoint(mapBuffer + 0, mapBuffer + 0));
        spawnPoints.add(new GridPoint(mapBuffer + 3, mapBuffer + 0));
        spawnPoints.add(new GridPoint(mapBuffer + 0, mapBuffer + 3));
        spawnPoints.add(new GridPoint(mapBuffer + 13, mapBuffer + 1));
        spawnPoints.add(new GridPoint(mapBuffer + 11, mapBuffer + 0));
        spawnPoints.add(new GridPoint(mapBuffer + 13, mapBuffer + 3));
        spawnPoints.add(new GridPoint(mapBuffer + 0, mapBuffer + 12));
        spawnPoints.add(new GridPoint(mapBuffer + 2, mapBuffer + 13));
        spawnPoints.add(new GridPoint(mapBuffer + 13, mapBuffer + 13));
        spawnPoints.add(new GridPoint(mapBuffer + 12, mapBuffer + 13));
        spawnPoints.add(new GridPoint(mapBuffer + 10, mapBuffer + 13));

        // Kept hidden until the first checkConditionsForEvents call turns it on.
        show_objective = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Always reports the event as unhandled, whatever super returned.
        return false;
    }

    @Override
    public void resetMissionBooleans() {
        /** Mission specific victory / defeat conditions */
        currentWave = 0;
        // These values must match the field initializers so a restarted mission starts from wave
        // 0. Any new mission flag needs resetting here too. The enemy fields, spawnPoints and
        // waitTimer are not reset here.
        totalWaves = 5;
        introDialogue = true;
        lastDialogue = false;
        outroWaitTime = false;
        playerVictorious = false;
        gameOver = false;
    }
}
