/*
 * Runs a five-wave mission against harrasser enemies. Whenever checkConditionsForEvents sees no
 * player targets left, it advances the wave and spawns one harrasser on odd waves and two on even
 * waves, at the spawn points furthest from the player. After the last wave is cleared, one-way
 * flags step through a timed pause, a dialogue drain and achievement checks. After a tick delay it
 * unlocks wave_3 and the cluster_missile hardpoint. A preferences read made before that unlock
 * decides whether the victory splash announces the new weapon.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Iterator;

public class Wave2 extends GameCore{
    
    private BasicEntity enemy1, enemy2;
    
    /**
     * Ten points offset by mapBuffer; each wave removes at most two of them from a copy, so this
     * stored list stays whole.
     */
    private ArrayList<GridPoint> spawnPoints;
    
    private int currentWave = 0;
    private int totalWaves = 5;
    
    private boolean introDialogue = true;
    private boolean lastDialogue = false;
    private boolean outroWaitTime = false;
    private boolean playerVictorious = false;
    private boolean gameOver = false;
    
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
        // The first element seeds the maximum, so an empty list throws, and only a strictly
        // greater distance wins, so ties keep the earliest point. With the player at (2+b,2+b),
        // (13+b,13+b) wins at ≈15.56 and is removed, so a second call returns (12+b,13+b) at
        // ≈14.87.
        int playerX = playerGridPoint.getX();
        int playerY = playerGridPoint.getY();
        GridPoint a = list.get(0);
        int ax = a.getX();
        int ay = a.getY();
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
        // Removing the winner lets the second spawn of an even wave take the next-furthest point
        // instead of the same square.
        list.remove(a);
        return a;
    }
    
    private GridPoint getRandomSpawn(){
        // Subtracting one maps a roll of 1 to index 0; the index stays valid only while rollTotal
        // returns a value from 1 to spawnPoints.size().
        int randomValue = dice.rollTotal(1, spawnPoints.size()) - 1;
        return spawnPoints.get(randomValue);
    }
    
    private BasicEntity spawnHarrasser(String weapon, int weaponLevel, ArrayList<GridPoint> list){
        // The helper takes the furthest point, sets the loadout, aims at the player's grid square
        // as of this spawn, starts thrust and leashes at mid range, then adds the entity to the
        // grid last.
        GridPoint spawn = getFurthestSpawn(list,player.getGridPoint());
        BasicEntity harrasser_enemy = new BasicEntity("vc_harrasser",map,spawn,new Point(), gameContext);
        harrasser_enemy.setWeaponLoadout(weapon, weaponLevel);
        harrasser_enemy.setTargetHeading(harrasser_enemy.getHeadingToGridSquare(player.getGridPoint()));
        harrasser_enemy.toggleThrust(true);
        harrasser_enemy.setLeashingMidRange(player);
        map.addEntityToGrid(harrasser_enemy);
        return harrasser_enemy;
    }
    
    @Override
    public void checkConditionsForEvents(Canvas canvas){
        
        if (introDialogue){
            introDialogue = false;
            show_objective = true;
        }
        
        // The text is built before the wave check, so the call that spawns a wave still shows the
        // previous count.
        currentObjective = "Defeat Waves (" + currentWave + "/" + totalWaves + ")";
        
        if ((currentWave < totalWaves) && (map.playerTargetsRemaining() == 0)){
            currentWave++;
            ArrayList newList = new ArrayList<>(spawnPoints);
            // Odd waves (1, 3, 5) spawn one cannon harrasser; even waves (2, 4) spawn a buckshot
            // and a cannon harrasser.
            if (currentWave % 2 == 1){
                enemy1 = spawnHarrasser("cannon", 1, newList);
            }
            else{
                enemy1 = spawnHarrasser("buckshot", 1, newList);
                enemy2 = spawnHarrasser("cannon", 1, newList);
            }
        }
        
        // This check relies on freshly spawned harrassers counting as targets; after wave 5 is
        // cleared, it makes the player invulnerable and starts waitTimer, once.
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
        if ((playerVictorious) && (!outroWaitTime)){
            if (dialogueList.isEmpty()){
                outroWaitTime = true;
            }
        }
        if ((outroWaitTime) && (!gameOver)){
            gameOver = true;
            eventWaitTimer.storeTime(map.getGameTicks());
            checkWaveModeAchievements("wave_2");
            checkAchievements();
        }
        if ((gameOver) && (eventWaitTimer.getElapsed(map.getGameTicks()) > 1500)){
            // The flag is read before unlockHardpoint runs. showMessage is true only when the
            // stored cluster_missile flag is false or missing, so the weapon announcement appears
            // only while that flag is not already true.
            SharedPreferences bootyBonus = getSharedPreferences("hardpoints", 0);
            boolean showMessage = bootyBonus.getBoolean("cluster_missile", false);
            showMessage = !showMessage;
            unlockWaveMission("wave_3");
            setNextWave("wave_3");
            unlockHardpoint("cluster_missile");
            if (showMessage){
                victorySplash("NEW WEAPON UNLOCKED! \n\nCLUSTER MISSILE");
            }
            else{
                victorySplash("");
            }
            finish();
        }
        
        // The base class's checks run after the mission logic on every call.
        super.checkConditionsForEvents(canvas);
    }
    
    @Override
    public void initializeGame() {
        
        super.initializeGame();
        
        spawnPoints = new ArrayList<>();
        spawnPoints.add(new GridPoint(0 + mapBuffer, 0 + mapBuffer));
        spawnPoints.add(new GridPoint(3 + mapBuffer, 0 + mapBuffer));
        spawnPoints.add(new GridPoint(0 + mapBuffer, 3 + mapBuffer));
        spawnPoints.add(new GridPoint(13 + mapBuffer, 1 + mapBuffer));
        spawnPoints.add(new GridPoint(11 + mapBuffer, 0 + mapBuffer));
        spawnPoints.add(new GridPoint(13 + mapBuffer, 3 + mapBuffer));
        spawnPoints.add(new GridPoint(0 + mapBuffer, 10 + mapBuffer));
        spawnPoints.add(new GridPoint(13 + mapBuffer, 13 + mapBuffer));
        spawnPoints.add(new GridPoint(12 + mapBuffer, 13 + mapBuffer));
        spawnPoints.add(new GridPoint(10 + mapBuffer, 13 + mapBuffer));
        
        // Hidden after the base setup until the first checkConditionsForEvents call reveals it.
        show_objective = false;
        
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event){
        // Forwards the event to the base class, then always returns false, so Android treats it as
        // not consumed.
        super.onTouchEvent(event);
        return false;
    }
    
}
