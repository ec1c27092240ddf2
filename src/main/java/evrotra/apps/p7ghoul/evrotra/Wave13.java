/*
 * Runs one wave-survival mission in which the next of five waves spawns each time the map reports
 * no player targets left. Each wave has three enemies, and each one lands on the remaining spawn
 * point furthest from the player. checkConditionsForEvents drives a chain of once-only flags: show
 * the objective, spawn the waves, make the player invulnerable, wait, let the dialogue queue
 * drain, record achievements, then wait again before unlocking the next wave mission and
 * finishing. initializeGame builds the six spawn candidates, and resetMissionBooleans returns the
 * counters and flags to their starting values so the chain can run again.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

import java.util.ArrayList;

public class Wave13 extends GameCore
{
    /**
     * Waves spawned so far; 0 until the first check finds the map empty, and it stops rising once
     * it equals totalWaves because the spawn block is skipped from then on.
     */
    private int currentWave = 0;
    private int totalWaves = 5;
    
    /**
     * Gates the one-time display of the objective on the first event check; cleared there and set
     * back to true by resetMissionBooleans.
     */
    private boolean introDialogue = true;
    
    /**
     * Set the first time the target count reads zero after the spawn block, at the same moment
     * waitTimer is started.
     */
    private boolean lastDialogue = false;
    /**
     * Set after playerVictorious once dialogueList is empty, which releases the game-over step.
     */
    private boolean outroWaitTime = false;
    /**
     * Set once waitTimer shows more than 2000 elapsed after lastDialogue; the same step hides the
     * objective.
     */
    private boolean playerVictorious = false;
    /**
     * Set once, when achievements are checked; from then on each call compares eventWaitTimer
     * against 1500 to close the mission.
     */
    private boolean gameOver = false;
    
    /**
     * The six fixed spawn candidates built in initializeGame; each wave draws from a copy, so this
     * list keeps all six between waves.
     */
    private ArrayList<GridPoint> spawnPoints;
    
    private BasicEntity enemy1;
    private BasicEntity enemy2;
    private BasicEntity enemy3;
    
    /**
     * Started with no arguments when targets reach zero, unlike the inherited eventWaitTimer,
     * which is stored and read with map game ticks.
     */
    private Timer waitTimer = new Timer();

    private void dialogue_Intro()
    {
        Dialogue introYes = new Dialogue(map, gameContext, "portrait_navigator", "I am picking up a dense field of varying masses ahead.");
        dialogueList.add(introYes);
        
        Dialogue q1aYes = new Dialogue(map, gameContext, "portrait_william_praught", "The graveyard, if we are lucky.");
        dialogueList.add(q1aYes);
        
        Dialogue q1bYes = new Dialogue(map, gameContext, "portrait_navigator", "It would seem the Vermeer have some light turrets blocking our way.");
        dialogueList.add(q1bYes);
        
        Dialogue q1bNo = new Dialogue(map, gameContext, "portrait_william_praught", "Let\ufffds get rid of them, before that glory-hog Leo shows up.");
        dialogueList.add(q1bNo);
    }
    
    private void dialogue_Last()
    {
        Dialogue lastYes = new Dialogue(map, gameContext, "portrait_william_praught", "That\ufffdll teach them to mess with William Praught!");
        dialogueList.add(lastYes);
        
        Dialogue lastNo = new Dialogue(map, gameContext, "portrait_navigator", "The way to the graveyard should be clear now sir.");
        dialogueList.add(lastNo);
    }
    
    /**
     * Scans for the point with the greatest Euclidean distance from offset_in, then removes it
     * from the list so repeated calls on the same list give distinct points. The list must not be
     * empty, since index 0 seeds the search. The comparison is strict, so ties keep the earlier
     * point: with the player at offset (1,1) from mapBuffer, the first call picks (13,3) at about
     * 12.17, and the next picks (2,13) over (0,13), both about 12.04.
     */
    private GridPoint getFurthestSpawn(ArrayList<GridPoint> allPoints_in, GridPoint offset_in)
    {
        int offX = offset_in.getX();
        int offY = offset_in.getY();
        
        GridPoint furthestPoint = allPoints_in.get(0);
        int furthestX = furthestPoint.getX();
        int furthestY = furthestPoint.getY();
        // The seed's distance is computed before the loop, which revisits index 0; that pass
        // changes nothing because an equal distance fails the strict test.
        float furthestPointDist = (float) Math.sqrt(((furthestX-offX)*(furthestX-offX))+((furthestY-offY)*(furthestY-offY)));
        
        for(GridPoint point : allPoints_in)
        {
            int newX = point.getX();
            int newY = point.getY();
            float newDist = (float) Math.sqrt(((newX-offX)*(newX-offX))+((newY-offY)*(newY-offY)));
            
            if(newDist > furthestPointDist)
            {
                furthestPoint = point; // set furthest point as new point
                furthestPointDist = newDist;
            }
        }
        
        // Removes the first element equal to the chosen point; checkConditionsForEvents passes a
        // per-wave copy here, so spawnPoints itself is not shrunk.
        allPoints_in.remove(furthestPoint); // remove chosen point as possibility
        
        return furthestPoint; // return chosen point
    }
    
    private GridPoint getRandomSpawn()
    {
        int randomSpawn = dice.rollTotal(1, spawnPoints.size());
        randomSpawn--; // lists start at index of 0
        
        return spawnPoints.get(randomSpawn);
    }
    
    /**
     * Spawns one enemy on the furthest remaining point in points_in, consuming that point, and
     * passes both loadout arguments straight to setWeaponLoadout. The heading is aimed at the
     * player's grid square as it stands at spawn time, and thrust is switched on before the entity
     * is added to the map grid. spawnHammer, spawnHarrasser, spawnScavenger and spawnSeeker repeat
     * these same steps with their own type strings.
     */
    private BasicEntity spawnDecree(String loadout1_in, int loadout2_in, ArrayList<GridPoint> points_in)
    {
        // The player's position is read at each spawn, so within one wave every pick is measured
        // from the same square unless the player moves between calls.
        GridPoint offset = player.getGridPoint();
        GridPoint spawnPoint = getFurthestSpawn(points_in, offset);
        BasicEntity baddie = new BasicEntity("rf_decree", map, spawnPoint, new Point(), gameContext);
        baddie.setWeaponLoadout(loadout1_in, loadout2_in);
        baddie.setTargetHeading(baddie.getHeadingToGridSquare(player.getGridPoint()));
        baddie.toggleThrust(true);
        baddie.setLeashingMidRange(player);
        map.addEntityToGrid(baddie);
        
        return baddie;
    }
    
    private BasicEntity spawnGuard(String loadout1_in, int loadout2_in, ArrayList<GridPoint> points_in)
    {
        GridPoint offset = player.getGridPoint();
        GridPoint spawnPoint = getFurthestSpawn(points_in, offset);
        BasicEntity baddie = new BasicEntity("vc_guard", map, spawnPoint, new Point(), gameContext);
        baddie.setWeaponLoadout(loadout1_in, loadout2_in);
        baddie.setTargetHeading(baddie.getHeadingToGridSquare(player.getGridPoint()));
        baddie.toggleThrust(true);
        baddie.setLeashingMidRange(player);
        map.addEntityToGrid(baddie);
        
        return baddie;
    }
    
    private BasicEntity spawnHammer(String loadout1_in, int loadout2_in, ArrayList<GridPoint> points_in)
    {
        GridPoint offset = player.getGridPoint();
        GridPoint spawnPoint = getFurthestSpawn(points_in, offset);
        BasicEntity baddie = new BasicEntity("rf_hammer", map, spawnPoint, new Point(), gameContext);
        baddie.setWeaponLoadout(loadout1_in, loadout2_in);
        baddie.setTargetHeading(baddie.getHeadingToGridSquare(player.getGridPoint()));
        baddie.toggleThrust(true);
        baddie.setLeashingMidRange(player);
        map.addEntityToGrid(baddie);
        
        return baddie;
    }
    
    private BasicEntity spawnHarrasser(String loadout1_in, int loadout2_in, ArrayList<GridPoint> points_in)
    {
        GridPoint offset = player.getGridPoint();
        GridPoint spawnPoint = getFurthestSpawn(points_in, offset);
        BasicEntity baddie = new BasicEntity("vc_harrasser", map, spawnPoint, new Point(), gameContext);
        baddie.setWeaponLoadout(loadout1_in, loadout2_in);
        baddie.setTargetHeading(baddie.getHeadingToGridSquare(player.getGridPoint()));
        baddie.toggleThrust(true);
        baddie.setLeashingMidRange(player);
        map.addEntityToGrid(baddie);
        
        return baddie;
    }
    
    private BasicEntity spawnMinelayer(ArrayList<GridPoint> points_in)
    {
        GridPoint offset = player.getGridPoint();
        GridPoint spawnPoint = getFurthestSpawn(points_in, offset);
        BasicEntity baddie = new BasicEntity("rf_minelayer", map, spawnPoint, new Point(), gameContext);
        baddie.toggleThrust(true);
        map.addEntityToGrid(baddie);
        
        return baddie;
    }
    
    private BasicEntity spawnPhantom(String loadout1_in, int loadout2_in, ArrayList<GridPoint> points_in)
    {
        GridPoint offset = player.getGridPoint();
        GridPoint spawnPoint = getFurthestSpawn(points_in, offset);
        BasicEntity baddie = new BasicEntity("rf_phantom", map, spawnPoint, new Point(), gameContext);
        baddie.setWeaponLoadout(loadout1_in, loadout2_in);
        baddie.setTargetHeading(baddie.getHeadingToGridSquare(player.getGridPoint()));
        baddie.toggleThrust(true);
        baddie.setLeashingMidRange(player);
        map.addEntityToGrid(baddie);
        
        return baddie;
    }
    
    private BasicEntity spawnProspector(String loadout1_in, int loadout2_in, ArrayList<GridPoint> points_in)
    {
        GridPoint offset = player.getGridPoint();
        GridPoint spawnPoint = getFurthestSpawn(points_in, offset);
        BasicEntity baddie = new BasicEntity("vc_prospector", map, spawnPoint, new Point(), gameContext);
        baddie.setWeaponLoadout(loadout1_in, loadout2_in);
        baddie.setTargetHeading(baddie.getHeadingToGridSquare(player.getGridPoint()));
        baddie.toggleThrust(true);
        baddie.setLeashingMidRange(player);
        map.addEntityToGrid(baddie);
        
        return baddie;
    }
    
    private BasicEntity spawnSVCruiser(String loadout1_in, int loadout2_in, ArrayList<GridPoint> points_in)
    {
        GridPoint offset = player.getGridPoint();
        GridPoint spawnPoint = getFurthestSpawn(points_in, offset);
        BasicEntity baddie = new BasicEntity("sv_cruiser", map, spawnPoint, new Point(), gameContext);
        baddie.setWeaponLoadout(loadout1_in, loadout2_in);
        baddie.setTargetHeading(baddie.getHeadingToGridSquare(player.getGridPoint()));
        baddie.toggleThrust(true);
        baddie.setLeashingMidRange(player);
        map.addEntityToGrid(baddie);
        
        return baddie;
    }
    
    private BasicEntity spawnScavenger(String loadout1_in, int loadout2_in, ArrayList<GridPoint> points_in)
    {
        GridPoint offset = player.getGridPoint();
        GridPoint spawnPoint = getFurthestSpawn(points_in, offset);
        BasicEntity baddie = new BasicEntity("sv_scavenger", map, spawnPoint, new Point(), gameContext);
        baddie.setWeaponLoadout(loadout1_in, loadout2_in);
        baddie.setTargetHeading(baddie.getHeadingToGridSquare(player.getGridPoint()));
        baddie.toggleThrust(true);
        baddie.setLeashingMidRange(player);
        map.addEntityToGrid(baddie);
        
        return baddie;
    }
    
    private BasicEntity spawnSeeker(String loadout1_in, int loadout2_in, ArrayList<GridPoint> points_in)
    {
        GridPoint offset = player.getGridPoint();
        GridPoint spawnPoint = getFurthestSpawn(points_in, offset);
        BasicEntity baddie = new BasicEntity("sv_seeker", map, spawnPoint, new Point(), gameContext);
        baddie.setWeaponLoadout(loadout1_in, loadout2_in);
        baddie.setTargetHeading(baddie.getHeadingToGridSquare(player.getGridPoint()));
        baddie.toggleThrust(true);
        baddie.setLeashingMidRange(player);
        map.addEntityToGrid(baddie);
        
        return baddie;
    }
    
    private BasicEntity spawnStinger(String loadout1_in, int loadout2_in, ArrayList<GridPoint> points_in)
    {
        GridPoint offset = player.getGridPoint();
        GridPoint spawnPoint = getFurthestSpawn(points_in, offset);
        BasicEntity baddie = new BasicEntity("sv_stinger", map, spawnPoint, new Point(), gameContext);
        baddie.setWeaponLoadout(loadout1_in, loadout2_in);
        baddie.setTargetHeading(baddie.getHeadingToGridSquare(player.getGridPoint()));
        baddie.toggleThrust(true);
        baddie.setLeashingMidRange(player);
        map.addEntityToGrid(baddie);
        
        return baddie;
    }
    
    private BasicEntity spawnVCCruiser(String loadout1_in, int loadout2_in, ArrayList<GridPoint> points_in)
    {
        GridPoint offset = player.getGridPoint();
        GridPoint spawnPoint = getFurthestSpawn(points_in, offset);
        BasicEntity baddie = new BasicEntity("vc_cruiser", map, spawnPoint, new Point(), gameContext);
        baddie.setWeaponLoadout(loadout1_in, loadout2_in);
        baddie.setTargetHeading(baddie.getHeadingToGridSquare(player.getGridPoint()));
        baddie.toggleThrust(true);
        baddie.setLeashingMidRange(player);
        map.addEntityToGrid(baddie);
        
        return baddie;
    }
    
    /**
     * The steps run top to bottom within one call, and each later step is guarded by the flag the
     * step before it sets, so each step fires once. A transition can finish within one call or
     * spread over several. The superclass check runs last, after this mission's state is updated.
     */
    @Override
    public void checkConditionsForEvents(Canvas baseCanvas)
    {
        // show objective on first update
        if(introDialogue)
        {
            introDialogue = false;
            show_objective = true;
        }
        
        // set current objective
        currentObjective = "Defeat Waves" + " (" + currentWave + "/" + totalWaves + ")";
        
        // spawn next wave
        if(currentWave < totalWaves)
        {
            // A wave is released only when nothing targetable is left. The objective text was
            // built before this increment, so in the call that spawns wave 2 it still reads (1/5),
            // and it shows (2/5) from the next call.
            if(map.playerTargetsRemaining() == 0)
            {
                currentWave++;
                
                // A fresh copy for each wave: getFurthestSpawn removes three points from it, so
                // using spawnPoints directly would leave none after two waves and make get(0)
                // fail.
                ArrayList<GridPoint> availablePoints = new ArrayList<GridPoint>(spawnPoints);
                
                // The three calls of each wave share availablePoints, so their enemies land on
                // three different points, the furthest one first.
                if(currentWave == 1)
                {
                    enemy1 = spawnScavenger("bomb", 1, availablePoints);
                    enemy2 = spawnScavenger("bomb", 1, availablePoints);
                    enemy3 = spawnScavenger("bomb", 1, availablePoints);
                }
                else if(currentWave == 2)
                {
                    enemy1 = spawnHarrasser("cannon", 2, availablePoints);
                    enemy2 = spawnHarrasser("buckshot", 2, availablePoints);
                    enemy3 = spawnHarrasser("cannon", 2, availablePoints);
                }
                else if(currentWave == 3)
                {
                    enemy1 = spawnHammer("bomb", 1, availablePoints);
                    enemy2 = spawnDecree("cannon", 2, availablePoints);
                    enemy3 = spawnDecree("cannon", 2, availablePoints);
                }
                else if(currentWave == 4)
                {
                    enemy1 = spawnScavenger("bomb", 1, availablePoints);
                    enemy2 = spawnSeeker("cannon", 1, availablePoints);
                    enemy3 = spawnSeeker("cannon", 1, availablePoints);
                }
                else if(currentWave == 5)
                {
                    enemy1 = spawnScavenger("bomb", 1, availablePoints);
                    enemy2 = spawnScavenger("bomb", 1, availablePoints);
                    enemy3 = spawnSeeker("cannon", 1, availablePoints);
                }
            }
        }
        
        // all targets destroyed
        if(map.playerTargetsRemaining() == 0 && !lastDialogue)
        {
            // Runs the first time the count reads zero after the spawn block: the player is made
            // invulnerable and waitTimer starts the 2000 delay checked below.
            lastDialogue = true;
            player.setInvulnerable();
            waitTimer.storeTime();
        }
        
        // last dialogue sequence
        if(lastDialogue && !playerVictorious && waitTimer.getElapsed() > 2000)
        {
            // The 2000 threshold is in whatever units Timer.getElapsed returns.
            playerVictorious = true;
            show_objective = false;
        }
        
        // wait timer sequence
        if(playerVictorious && !outroWaitTime && dialogueList.isEmpty())
        {
            // The checks run top to bottom, so if dialogueList is already empty, playerVictorious,
            // outroWaitTime and gameOver can all be set in the same call.
            outroWaitTime = true;
        }
        
        // complete game data
        if(outroWaitTime && !gameOver)
        {
            gameOver = true;
            // Unlike waitTimer, this delay is measured in map game ticks; it is stored here and
            // compared against 1500 below.
            eventWaitTimer.storeTime(map.getGameTicks());
            
            // Achievement checks run once, because gameOver is set just above and guards this
            // block.
            checkWaveModeAchievements("wave_13");
            checkAchievements();
        }
        
        // close game
        if(gameOver && eventWaitTimer.getElapsed(map.getGameTicks()) > 1500)
        {
            // Once more than 1500 ticks have passed since gameOver, wave_14 is unlocked and set as
            // the next wave before the victory splash is shown and finish() is called.
            unlockWaveMission("wave_14");
            setNextWave("wave_14");
            
            victorySplash("");
                
            finish();
        }
        
        // call super
        super.checkConditionsForEvents(baseCanvas);
    }
    
    @Override
    public void initializeGame()
    {
        super.initializeGame();
        
        // The list is rebuilt from scratch on each call, so earlier candidates never carry over.
        spawnPoints = new ArrayList<GridPoint>();
        // Each point is an offset from mapBuffer, three near the northeast and three near the
        // southwest. With the player at (13,1), the furthest-first picks are (0,13) at about 17.7,
        // (0,11) at about 16.4 and (2,13) at about 16.3, all on the far side.
        spawnPoints.add(new GridPoint((mapBuffer + 13), (mapBuffer + 1))); // northeast corner
        spawnPoints.add(new GridPoint((mapBuffer + 11), (mapBuffer + 0))); // north random point
        spawnPoints.add(new GridPoint((mapBuffer + 13), (mapBuffer + 3))); // northeast corner
        spawnPoints.add(new GridPoint((mapBuffer + 0), (mapBuffer + 11))); // west random point
        spawnPoints.add(new GridPoint((mapBuffer + 2), (mapBuffer + 13))); // southwest corner
        spawnPoints.add(new GridPoint((mapBuffer + 0), (mapBuffer + 13))); // southwest corner
        
        // Hidden at start; the first checkConditionsForEvents call turns it on through
        // introDialogue.
        show_objective = false;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Touch handling is left to the superclass; its result is ignored and false is always
        // returned.
        super.onTouchEvent(event);
        
        return false;
    }
    
    @Override
    public void resetMissionBooleans()
    {
        // Restores each counter and flag to its declaration value, so the next
        // checkConditionsForEvents call starts again from the objective step with wave 0;
        // spawnPoints, the enemy fields and waitTimer are left as they are.
        currentWave = 0;
        totalWaves = 5;
        
        introDialogue = true;
        
        lastDialogue = false;
        outroWaitTime = false;
        playerVictorious = false;
        gameOver = false;
    }
}
