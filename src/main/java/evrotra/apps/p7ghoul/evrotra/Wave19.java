/*
 * Runs a five-wave survival mission. Each time checkConditionsForEvents finds no player targets
 * left, it advances the wave counter and spawns that wave's enemies at the spawn points furthest
 * from the player. Those points come from a fresh copy of the list built in initializeGame. Each
 * spawn helper follows one pattern: getFurthestSpawn removes the chosen point from the copy so
 * later spawns in the same wave land elsewhere, then the entity is configured and added to the map
 * grid. After the fifth wave is cleared, a chain of one-way boolean flags steps through a timed
 * pause, a dialogue drain, achievement checks and a final tick delay, then unlocks the next wave
 * and finishes.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Iterator;

public class Wave19 extends GameCore{
    
    private BasicEntity enemy1, enemy2, enemy3;
    
    /**
     * Grid positions offset by mapBuffer, filled in initializeGame; each wave spawns from a copy,
     * so removals during spawning never shrink this list.
     */
    private ArrayList<GridPoint> spawnPoints;
    
    /**
     * Number of waves spawned so far; it is also the count shown in the objective text, and it
     * stops growing at totalWaves.
     */
    private int currentWave = 0;
    private int totalWaves = 5;
    
    /**
     * introDialogue is cleared on the first call to checkConditionsForEvents; the flags after it
     * mark the ending stages in the order lastDialogue, playerVictorious, outroWaitTime, gameOver,
     * each set once and cleared only by resetMissionBooleans.
     */
    private boolean introDialogue = true;
    private boolean lastDialogue = false;
    private boolean outroWaitTime = false;
    private boolean playerVictorious = false;
    private boolean gameOver = false;
    
    /**
     * Started when the last wave is cleared; its no-argument getElapsed must pass 2000 before
     * victory is recorded, unlike eventWaitTimer, which is measured in game ticks.
     */
    private Timer waitTimer = new Timer();
    
    @Override
    public void resetMissionBooleans(){
        currentWave = 0;
        totalWaves = 5;
        introDialogue = true;
        lastDialogue = false;
        outroWaitTime = false;
        playerVictorious = false;
        gameOver = false;
    }
    
    /**
     * Queues four portrait lines onto dialogueList in speaking order; the ending stage does not
     * continue until that list is empty.
     */
    private void dialogue_Intro(){
        
        Dialogue newDialogue1 = new Dialogue(map, gameContext, "portrait_navigator", "I am picking up a dense field of varying masses ahead.");
        dialogueList.add(newDialogue1);
        
        Dialogue newDialogue2 = new Dialogue(map, gameContext, "portrait_william_praught", "The graveyard, if we are lucky.");
        dialogueList.add(newDialogue2);
        
        Dialogue newDialogue3 = new Dialogue(map, gameContext, "portrait_navigator", "It would seem the Vermeer have some light turrets blocking our way.");
        dialogueList.add(newDialogue3);
        
        Dialogue newDialogue4 = new Dialogue(map, gameContext, "portrait_william_praught", "Let\ufffds get rid of them, before that glory-hog Leo shows up.");
        dialogueList.add(newDialogue4);
        
    }
    
    private void dialogue_Last(){
        
        Dialogue newDialogue1 = new Dialogue(map, gameContext, "portrait_william_praught", "That\ufffdll teach them to mess with William Praught!");
        dialogueList.add(newDialogue1);
        
        Dialogue newDialogue2 = new Dialogue(map, gameContext, "portrait_navigator", "The way to the graveyard should be clear now sir.");
        dialogueList.add(newDialogue2);
        
    }
    
    // Removes and returns the spawn point furthest from the given point
    private GridPoint getFurthestSpawn(ArrayList<GridPoint> list, GridPoint playerGridPoint){
        // The first element seeds the maximum, so an empty list throws IndexOutOfBoundsException;
        // the loop then revisits it, and because only a strictly greater distance replaces the
        // pick, ties go to the earliest point in list order.
        int playerX = playerGridPoint.getX();
        int playerY = playerGridPoint.getY();
        GridPoint a = list.get(0);
        int ax = a.getX();
        int ay = a.getY();
        // The distances use grid differences, so mapBuffer cancels out. With the player at
        // (2+b,2+b), (13+b,13+b) is furthest at sqrt(121+121)≈15.56; the next two calls return
        // (12+b,13+b) at ≈14.87 and (10+b,13+b) at ≈13.60.
        float maxDistance = (float)Math.sqrt((ax-playerX)*(ax-playerX) + (ay-playerY)*(ay-playerY));
        Iterator<GridPoint> it = list.iterator();
        while (it.hasNext()){
            GridPoint gp = it.next();
            int gpx = gp.getX();
            int gpy = gp.getY();
            float distance = (float)Math.sqrt((gpx-playerX)*(gpx-playerX) + (gpy-playerY)*(gpy-playerY));
            if (distance > maxDistance){
                maxDistance = distance;
                a = gp;
            }
        }
        // Removing the first element equal to the winner from the caller's list makes the next
        // call in the same wave take the next-furthest point, so enemies in one wave do not share
        // a spawn square.
        list.remove(a);
        return a;
    }
    
    private GridPoint getRandomSpawn(){
        // Subtracting one maps a roll of 1 to index 0; the index is valid only while rollTotal
        // returns a value from 1 to spawnPoints.size(). Points are read here without being
        // removed, so repeats are possible.
        int randomValue = dice.rollTotal(1, spawnPoints.size()) - 1;
        return spawnPoints.get(randomValue);
    }
    
    @SuppressWarnings("unused")
    private BasicEntity spawnBattleship(ArrayList<GridPoint> list){
        // The battleship and minelayer helpers skip the loadout, the heading and the leash: they
        // only start thrusting from the furthest point.
        GridPoint spawn = getFurthestSpawn(list,player.getGridPoint());
        BasicEntity battleship_enemy = new BasicEntity("sv_battleship",map,spawn,new Point(), gameContext);
        battleship_enemy.toggleThrust(true);
        map.addEntityToGrid(battleship_enemy);
        return battleship_enemy;
    }
    
    @SuppressWarnings("unused")
    private BasicEntity spawnDecree(String weapon, int weaponLevel, ArrayList<GridPoint> list){
        // Every armed helper runs in this order: take the furthest point, build the entity by type
        // key, set its loadout, aim it at the player's grid square as of this spawn, start thrust,
        // leash it at mid range to the player, and only then add it to the grid.
        GridPoint spawn = getFurthestSpawn(list,player.getGridPoint());
        BasicEntity decree_enemy = new BasicEntity("rf_decree",map,spawn,new Point(), gameContext);
        decree_enemy.setWeaponLoadout(weapon, weaponLevel);
        decree_enemy.setTargetHeading(decree_enemy.getHeadingToGridSquare(player.getGridPoint()));
        decree_enemy.toggleThrust(true);
        decree_enemy.setLeashingMidRange(player);
        map.addEntityToGrid(decree_enemy);
        return decree_enemy;
    }
    
    @SuppressWarnings("unused")
    private BasicEntity spawnGuard(String weapon, int weaponLevel, ArrayList<GridPoint> list){
        GridPoint spawn = getFurthestSpawn(list,player.getGridPoint());
        BasicEntity guard_enemy = new BasicEntity("vc_guard",map,spawn,new Point(), gameContext);
        guard_enemy.setWeaponLoadout(weapon, weaponLevel);
        guard_enemy.setTargetHeading(guard_enemy.getHeadingToGridSquare(player.getGridPoint()));
        guard_enemy.toggleThrust(true);
        guard_enemy.setLeashingMidRange(player);
        map.addEntityToGrid(guard_enemy);
        return guard_enemy;
    }
    
    @SuppressWarnings("unused")
    private BasicEntity spawnHammer(String weapon, int weaponLevel, ArrayList<GridPoint> list){
        GridPoint spawn = getFurthestSpawn(list,player.getGridPoint());
        BasicEntity hammer_enemy = new BasicEntity("rf_hammer",map,spawn,new Point(), gameContext);
        hammer_enemy.setWeaponLoadout(weapon, weaponLevel);
        hammer_enemy.setTargetHeading(hammer_enemy.getHeadingToGridSquare(player.getGridPoint()));
        hammer_enemy.toggleThrust(true);
        hammer_enemy.setLeashingMidRange(player);
        map.addEntityToGrid(hammer_enemy);
        return hammer_enemy;
    }
    
    @SuppressWarnings("unused")
    private BasicEntity spawnHarrasser(String weapon, int weaponLevel, ArrayList<GridPoint> list){
        GridPoint spawn = getFurthestSpawn(list,player.getGridPoint());
        BasicEntity harrasser_enemy = new BasicEntity("vc_harrasser",map,spawn,new Point(), gameContext);
        harrasser_enemy.setWeaponLoadout(weapon, weaponLevel);
        harrasser_enemy.setTargetHeading(harrasser_enemy.getHeadingToGridSquare(player.getGridPoint()));
        harrasser_enemy.toggleThrust(true);
        harrasser_enemy.setLeashingMidRange(player);
        map.addEntityToGrid(harrasser_enemy);
        return harrasser_enemy;
    }
    
    @SuppressWarnings("unused")
    private BasicEntity spawnMinelayer(ArrayList<GridPoint> list){
        GridPoint spawn = getFurthestSpawn(list,player.getGridPoint());
        BasicEntity minelayer_enemy = new BasicEntity("rf_minelayer",map,spawn,new Point(), gameContext);
        minelayer_enemy.toggleThrust(true);
        map.addEntityToGrid(minelayer_enemy);
        return minelayer_enemy;
    }
    
    @SuppressWarnings("unused")
    private BasicEntity spawnPhantom(String weapon, int weaponLevel, ArrayList<GridPoint> list){
        GridPoint spawn = getFurthestSpawn(list,player.getGridPoint());
        BasicEntity phantom_enemy = new BasicEntity("rf_phantom",map,spawn,new Point(), gameContext);
        phantom_enemy.setWeaponLoadout(weapon, weaponLevel);
        phantom_enemy.setTargetHeading(phantom_enemy.getHeadingToGridSquare(player.getGridPoint()));
        phantom_enemy.toggleThrust(true);
        phantom_enemy.setLeashingMidRange(player);
        map.addEntityToGrid(phantom_enemy);
        return phantom_enemy;
    }
    
    @SuppressWarnings("unused")
    private BasicEntity spawnSVCruiser(String weapon, int weaponLevel, ArrayList<GridPoint> list){
        GridPoint spawn = getFurthestSpawn(list,player.getGridPoint());
        BasicEntity cruiser_enemy = new BasicEntity("sv_cruiser",map,spawn,new Point(), gameContext);
        cruiser_enemy.setWeaponLoadout(weapon, weaponLevel);
        cruiser_enemy.setTargetHeading(cruiser_enemy.getHeadingToGridSquare(player.getGridPoint()));
        cruiser_enemy.toggleThrust(true);
        cruiser_enemy.setLeashingMidRange(player);
        map.addEntityToGrid(cruiser_enemy);
        return cruiser_enemy;
    }
    
    @SuppressWarnings("unused")
    private BasicEntity spawnScavenger(String weapon, int weaponLevel, ArrayList<GridPoint> list){
        GridPoint spawn = getFurthestSpawn(list,player.getGridPoint());
        BasicEntity scavenger_enemy = new BasicEntity("sv_scavenger",map,spawn,new Point(), gameContext);
        scavenger_enemy.setWeaponLoadout(weapon, weaponLevel);
        scavenger_enemy.setTargetHeading(scavenger_enemy.getHeadingToGridSquare(player.getGridPoint()));
        scavenger_enemy.toggleThrust(true);
        scavenger_enemy.setLeashingMidRange(player);
        map.addEntityToGrid(scavenger_enemy);
        return scavenger_enemy;
    }
    
    @SuppressWarnings("unused")
    private BasicEntity spawnSeeker(String weapon, int weaponLevel, ArrayList<GridPoint> list){
        GridPoint spawn = getFurthestSpawn(list,player.getGridPoint());
        BasicEntity seeker_enemy = new BasicEntity("sv_seeker",map,spawn,new Point(), gameContext);
        seeker_enemy.setWeaponLoadout(weapon, weaponLevel);
        seeker_enemy.setTargetHeading(seeker_enemy.getHeadingToGridSquare(player.getGridPoint()));
        seeker_enemy.toggleThrust(true);
        seeker_enemy.setLeashingMidRange(player);
        map.addEntityToGrid(seeker_enemy);
        return seeker_enemy;
    }
    
    @SuppressWarnings("unused")
    private BasicEntity spawnStinger(String weapon, int weaponLevel, ArrayList<GridPoint> list){
        GridPoint spawn = getFurthestSpawn(list,player.getGridPoint());
        BasicEntity stinger_enemy = new BasicEntity("sv_stinger",map,spawn,new Point(), gameContext);
        stinger_enemy.setWeaponLoadout(weapon, weaponLevel);
        stinger_enemy.setTargetHeading(stinger_enemy.getHeadingToGridSquare(player.getGridPoint()));
        stinger_enemy.toggleThrust(true);
        stinger_enemy.setLeashingMidRange(player);
        map.addEntityToGrid(stinger_enemy);
        return stinger_enemy;
    }
    
    @SuppressWarnings("unused")
    private BasicEntity spawnVCCruiser(String weapon, int weaponLevel, ArrayList<GridPoint> list){
        GridPoint spawn = getFurthestSpawn(list,player.getGridPoint());
        BasicEntity cruiser_enemy = new BasicEntity("vc_cruiser",map,spawn,new Point(), gameContext);
        cruiser_enemy.setWeaponLoadout(weapon, weaponLevel);
        cruiser_enemy.setTargetHeading(cruiser_enemy.getHeadingToGridSquare(player.getGridPoint()));
        cruiser_enemy.toggleThrust(true);
        cruiser_enemy.setLeashingMidRange(player);
        map.addEntityToGrid(cruiser_enemy);
        return cruiser_enemy;
    }
    
    @Override
    public void checkConditionsForEvents(Canvas canvas){
        
        // Runs on the first call only, revealing the objective that initializeGame left hidden.
        if (introDialogue){
            introDialogue = false;
            show_objective = true;
        }
        
        // The text is built before the wave check, so it lags by one call: the call that spawns
        // wave 1 still shows "Defeat Waves (0/5)", and the next call shows 1/5.
        currentObjective = "Defeat Waves (" + currentWave + "/" + totalWaves + ")";
        
        // A new wave starts only once the grid reports zero player targets, so waves never
        // overlap; the copy gives each wave the full spawn list to remove from.
        if ((currentWave < totalWaves) && (map.playerTargetsRemaining() == 0)){
            currentWave++;
            ArrayList newList = new ArrayList<>(spawnPoints);
            // Waves 1 and 3 spawn a phantom and two decrees, wave 2 a phantom and two hammers,
            // wave 4 two phantoms, and wave 5 three decrees; no wave takes more than three of the
            // eleven points.
            if (currentWave == 1){
                enemy1 = spawnPhantom("buckshot", 1, newList);
                enemy2 = spawnDecree("cannon", 2, newList);
                enemy3 = spawnDecree("cannon", 2, newList);
            }
            else if (currentWave == 2){
                enemy1 = spawnPhantom("buckshot", 1, newList);
                enemy2 = spawnHammer("cannon", 1, newList);
                enemy3 = spawnHammer("cannon", 1, newList);
            }
            else if (currentWave == 3){
                enemy1 = spawnPhantom("buckshot", 1, newList);
                enemy2 = spawnDecree("cannon", 2, newList);
                enemy3 = spawnDecree("cannon", 2, newList);
            }
            else if (currentWave == 4){
                enemy1 = spawnPhantom("buckshot", 1, newList);
                enemy2 = spawnPhantom("buckshot", 1, newList);
            }
            else if (currentWave == 5){
                enemy1 = spawnDecree("cannon", 2, newList);
                enemy2 = spawnDecree("cannon", 2, newList);
                enemy3 = spawnDecree("cannon", 2, newList);
            }
        }
        
        // This check follows the spawn block in the same call and relies on freshly added entities
        // counting toward playerTargetsRemaining. Once all five waves are out and the targets are
        // gone, it makes the player invulnerable and starts waitTimer, once.
        if ((map.playerTargetsRemaining() == 0) && (!lastDialogue)){
            lastDialogue = true;
            player.setInvulnerable();
            waitTimer.storeTime();
        }
        
        if ((lastDialogue) && (!playerVictorious)){
            if (waitTimer.getElapsed() > 2000){
                playerVictorious = true;
                show_objective = false;
            }
        }
        // Waits for dialogueList to drain, so any queued lines finish before the ending continues.
        if ((playerVictorious) && (!outroWaitTime)){
            if (dialogueList.isEmpty()){
                outroWaitTime = true;
            }
        }
        // Several stages can pass in one call: if the list is already empty when playerVictorious
        // is set, outroWaitTime and gameOver follow immediately. Achievements are checked once,
        // and eventWaitTimer starts from the current game tick.
        if ((outroWaitTime) && (!gameOver)){
            gameOver = true;
            eventWaitTimer.storeTime(map.getGameTicks());
            checkWaveModeAchievements("wave_19");
            checkAchievements();
        }
        // After more than 1500 game ticks, this unlocks and selects wave_20, shows a splash with
        // empty text and calls finish().
        if ((gameOver) && (eventWaitTimer.getElapsed(map.getGameTicks()) > 1500)){
            unlockWaveMission("wave_20");
            setNextWave("wave_20");
            victorySplash("");
            finish();
        }
        
        // The base class's checks run after the mission logic on every call.
        super.checkConditionsForEvents(canvas);
    }
    
    @Override
    public void initializeGame() {
        
        super.initializeGame();
        
        // Eleven points clustered near the four corners, each shifted by mapBuffer; this is more
        // than the three taken per wave, so getFurthestSpawn always gets a non-empty copy.
        spawnPoints = new ArrayList<>();
        spawnPoints.add(new GridPoint(0 + mapBuffer, 0 + mapBuffer));
        spawnPoints.add(new GridPoint(3 + mapBuffer, 0 + mapBuffer));
        spawnPoints.add(new GridPoint(0 + mapBuffer, 3 + mapBuffer));
        spawnPoints.add(new GridPoint(13 + mapBuffer, 1 + mapBuffer));
        spawnPoints.add(new GridPoint(11 + mapBuffer, 0 + mapBuffer));
        spawnPoints.add(new GridPoint(13 + mapBuffer, 3 + mapBuffer));
        spawnPoints.add(new GridPoint(0 + mapBuffer, 12 + mapBuffer));
        spawnPoints.add(new GridPoint(2 + mapBuffer, 13 + mapBuffer));
        spawnPoints.add(new GridPoint(13 + mapBuffer, 13 + mapBuffer));
        spawnPoints.add(new GridPoint(12 + mapBuffer, 13 + mapBuffer));
        spawnPoints.add(new GridPoint(10 + mapBuffer, 13 + mapBuffer));
        
        // Hidden after the base setup; checkConditionsForEvents reveals it on its first call.
        show_objective = false;
        
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event){
        // Passes the event to the base class but always returns false, which tells Android the
        // event was not consumed.
        super.onTouchEvent(event);
        return false;
    }
    
}
