/*
 * Runs a wave mission of five rounds. Each time the map has no player targets left, one harasser
 * is spawned at the spawn point farthest from the player, armed with a cannon on odd waves and
 * buckshot on even waves. After the last wave is cleared, the player becomes invulnerable. Once
 * the delays have passed and the dialogue queue is empty, the code records achievements, unlocks
 * the next wave and the harasser ship, shows the victory splash and finishes. resetMissionBooleans
 * puts the counters and flags back for a replay.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

import java.util.ArrayList;

public class Wave1 extends GameCore {
	private ArrayList<GridPoint> spawnPoints;
	private int currentWave = 0;
	private int totalWaves = 5;
	private boolean introDialogue = true;
	private boolean lastDialogue = false;
	private boolean outroWaitTime = false;
	private boolean playerVictorious = false;
	private boolean gameOver = false;
	private Timer waitTimer = new Timer();
	private BasicEntity enemy1;
	private BasicEntity enemy2;
	private void dialogue_Intro(){

		Dialogue introLine = new Dialogue (map, gameContext, "portrait_navigator","I am picking up a dense field of varying masses ahead.");
		dialogueList.add(introLine);
		Dialogue introLine1 = new Dialogue (map, gameContext, "portrait_william_praught","The graveyard, if we are lucky.");
		dialogueList.add(introLine1);
		Dialogue introLine2 = new Dialogue (map, gameContext, "portrait_navigator","It would seem the Vermeer have some light turrets blocking our way.");
		dialogueList.add(introLine2);
		Dialogue introLine3 = new Dialogue (map, gameContext, "portrait_william_praught","Let\ufffds get rid of them, before that glory-hog Leo shows up.");
		dialogueList.add(introLine3);
	}
	private void dialogue_Last(){
		Dialogue lastLine1 = new Dialogue (map, gameContext, "portrait_william_praught", "That\ufffdll teach them to mess with William Praught!");
		dialogueList.add(lastLine1);
		Dialogue lastLine2 = new Dialogue (map, gameContext, "portrait_navigator", "The way to the graveyard should be clear now sir.");
		dialogueList.add(lastLine2);
	}
	/**
	 * Returns the farthest point by straight-line grid distance and removes it from the working
	 * list. The first point is the starting best, and only a strictly greater distance replaces
	 * it, so ties keep the earlier point. The list must not be empty.
	 */
	private GridPoint getFurthestSpawn(ArrayList<GridPoint> workingSpawnPoints, GridPoint gridPoint){
		GridPoint furthestGridPoint;
		int playerX = gridPoint.getX();
		int playerY = gridPoint.getY();
		furthestGridPoint = workingSpawnPoints.get(0);
		int teleLocX = furthestGridPoint.getX();
		int teleLocY = furthestGridPoint.getY();
		// Example with mapBuffer 0 and the player at (2,2): (12,1) is about 10.05 away, (0,13)
		// about 11.18 and (13,13) about 15.56, so (13,13) is chosen.
		float distance = (float) Math.sqrt (((teleLocX-playerX)*(teleLocX-playerX))+((teleLocY-playerY)*(teleLocY-playerY)));
		for (GridPoint point : workingSpawnPoints){
			teleLocX = point.getX();
			teleLocY = point.getY();
			float distance2 = (float) Math.sqrt (((teleLocX-playerX)*(teleLocX-playerX))+((teleLocY-playerY)*(teleLocY-playerY)));
			if (distance2 > distance){
				furthestGridPoint = point;
				distance = distance2;
			}
		}		
		workingSpawnPoints.remove(furthestGridPoint);
		return furthestGridPoint;
		
	}
	private GridPoint getRandomSpawn(){
		GridPoint spawnGridPoint;
		int randomSpawnInt = dice.rollTotal(1,spawnPoints.size()) - 1;
		spawnGridPoint = spawnPoints.get(randomSpawnInt);
		return spawnGridPoint;
	}
	
	private BasicEntity spawnHarrasser(String weaponType, int weaponLevel, ArrayList<GridPoint> arrayList){
		GridPoint spawn;
		// Spawns at the farthest point and turns the harasser toward the player with thrust on.
		// The harasser is held at mid range from the player.
		spawn = getFurthestSpawn(arrayList, player.getGridPoint());
		BasicEntity newHarrasser = new BasicEntity ("vc_harrasser", map, spawn, new Point(0,0), gameContext);
		newHarrasser.setWeaponLoadout(weaponType, weaponLevel);
		newHarrasser.setTargetHeading(newHarrasser.getHeadingToGridSquare(player.getGridPoint()));
		newHarrasser.toggleThrust(true);
		newHarrasser.setLeashingMidRange(player);
		map.addEntityToGrid(newHarrasser);
		return newHarrasser;
	}
	@Override
	public void checkConditionsForEvents(Canvas c2d){
		if (introDialogue==true){
			introDialogue = false;
			show_objective = true;
		}

		// Rebuilt every pass, so the banner tracks the wave count, for example "Defeat Waves
		// (3/5)".
		currentObjective = "Defeat Waves ("+currentWave+"/"+totalWaves+")";
		// currentWave starts at 0, so this spawns exactly five waves, and each wave starts only
		// when the previous one has been cleared.
		if (currentWave<totalWaves && map.playerTargetsRemaining()==0){
			currentWave++;
			// A fresh copy per wave, so getFurthestSpawn removes points from the copy and
			// spawnPoints keeps all three.
			ArrayList<GridPoint> tempSpawnPoints =  new ArrayList<GridPoint>(spawnPoints);
			if (currentWave%2==1){//we check if game is on an odd wave
			enemy1 = spawnHarrasser("cannon", 1, tempSpawnPoints);
			}
			else{
				enemy1 = spawnHarrasser("buckshot", 1, tempSpawnPoints);
			}
    	}
		// Once all five waves are cleared, the player is made invulnerable and the timer starts.
		// With waves left, a new spawn appears on the same pass.
		if (map.playerTargetsRemaining()==0&&lastDialogue==false){
			lastDialogue = true;
			player.setInvulnerable();
			waitTimer.storeTime();
		}
		// Declares victory 2000 after the last kill and hides the objective.
		if (lastDialogue==true&&playerVictorious==false&&waitTimer.getElapsed()>2000){
			playerVictorious = true;
			show_objective = false;
		}
		// Holds the outro until every queued dialogue has been dismissed.
		if (playerVictorious==true&&outroWaitTime==false){
			if (dialogueList.isEmpty()){
				outroWaitTime = true;
			}
		}
		// One-shot block: it starts the game-tick wait and records wave and general achievements,
		// and it queues the harasser unlock notice only if that achievement was still false.
		if (outroWaitTime==true&&gameOver==false){
			gameOver = true;
			eventWaitTimer.storeTime(map.getGameTicks());
			checkWaveModeAchievements("wave_1");
			checkAchievements();
			SharedPreferences achievementData = getSharedPreferences("achievements", 0);
			Boolean achiev_completed = achievementData.getBoolean("achiev_111_vc_harrasser", false);
			if (achiev_completed==false){
				SharedPreferences.Editor editor = achievementData.edit();
				editor.putBoolean("achiev_111_vc_harrasser", true);
				editor.commit();
				Dialogue newDialogue = new Dialogue (map, gameContext, "achiev_111_vc_harrasser", "UNLOCKED HARASSER CLASS PICKET");
				dialogueList.add(newDialogue);
			}
		}
		// Waits more than 1500 game ticks, so paused time is not counted, before unlocking the
		// second wave.
		if (gameOver==true&&eventWaitTimer.getElapsed(map.getGameTicks())>1500){
			unlockWaveMission("wave_2");
			setNextWave("wave_2");

			boolean popup = false;
			SharedPreferences shipData = getSharedPreferences("ships", 0);
			if (shipData.getBoolean("vc_harrasser", false)== false){//ship not currently unlocked, so show a popup upon mission victory
				popup = true;
			}
			// The ship flag has already been read above, so popup reflects whether the ship was
			// locked before this win.
			unlockShip("vc_harrasser");
			if (popup==true){
				victorySplash("NEW SHIP UNLOCKED! \n\nHARASSER CLASS PICKET");
			}
			else {
				victorySplash("");
			}
			finish();

		}
    	// The base class checks run after the wave logic on every pass.
    	super.checkConditionsForEvents(c2d);
    }
	@Override
	public void initializeGame(){//for level-specific initialization processes and events
		super.initializeGame();
		
		// Three spawn points placed relative to mapBuffer. The per-wave copy of this list is what
		// getFurthestSpawn uses.
		this.spawnPoints =  new ArrayList<GridPoint>();
		this.spawnPoints.add(new GridPoint(mapBuffer+12,mapBuffer+1));
		this.spawnPoints.add(new GridPoint(mapBuffer+0,mapBuffer+13));
		this.spawnPoints.add(new GridPoint(mapBuffer+13,mapBuffer+13));
		show_objective = false;
		
	}
	@Override
	public boolean onTouchEvent(MotionEvent event){
		super.onTouchEvent(event);
		return false;
	}
	@Override
	public void resetMissionBooleans(){
		// Restores the same starting values as the field declarations, so a replay begins again at
		// wave 0 with the intro step pending.
		currentWave = 0;
		 totalWaves = 5;
		 introDialogue = true;
		 lastDialogue = false;
		 outroWaitTime = false;
		 playerVictorious = false;
		 gameOver =false;
	}
}
