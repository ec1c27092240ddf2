/*
 * Runs a five-wave combat mission. Each time the map reports no player targets,
 * checkConditionsForEvents spawns the next wave at the squares furthest from the player, using a
 * fresh copy of the spawn list built by initializeGame. Once targets are at zero after that wave
 * step, a chain of one-shot flags drives the ending. The player is made invulnerable, then
 * waitTimer runs, then the dialogue queue must empty. After that, achievements are recorded,
 * eventWaitTimer runs, and wave_7 is unlocked before the mission finishes. resetMissionBooleans
 * returns the counter and flags to their starting values.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

import java.util.ArrayList;

public class Wave6 extends GameCore {

	//Wave counters
    private int currentWave=0;
    /**
     * Upper bound for currentWave: no wave spawns once currentWave equals this, and the objective
     * text shows it as the denominator.
     */
    private int totalWaves=5;
    
    /**
     * Filled by initializeGame; the wave step copies it before spawning, so the removals made
     * while picking squares leave this list whole.
     */
    private ArrayList<GridPoint> spawnPoints;
    
	//Define Entities
	private BasicEntity enemy1;				//All entities used in the mission should have a corresponding "BasicEntity" object defined here.
	/**
	 * Each wave reassigns these to what it just spawned; a wave with fewer than three spawns
	 * leaves the other fields holding entities from earlier waves.
	 */
	private BasicEntity enemy2;		
	private BasicEntity enemy3;	
	
	//Event Booleans
	private boolean introDialogue=true;		
	/**
	 * lastDialogue, playerVictorious, outroWaitTime and gameOver are set true in that order, each
	 * only after its predecessor, and checkConditionsForEvents never clears them; only
	 * resetMissionBooleans sets them false again.
	 */
	private boolean lastDialogue=false;		
	private boolean outroWaitTime=false;	
	private boolean playerVictorious=false;	
	private boolean gameOver=false;		
	
	//Timers
	private Timer waitTimer=new Timer();		//This timer will measure the duration of time we should wait between in-game events.


	//Dialogue Lists
	private void dialogue_Intro () {
		// Appends four lines in order to the shared dialogueList, the same queue the ending waits
		// on to be empty.
		Dialogue tempDialogue=new Dialogue(map,gameContext,"portrait_navigator","I am picking up a dense field of varying masses ahead.");
		dialogueList.add(tempDialogue);
		
		tempDialogue=new Dialogue(map,gameContext,"portrait_william_praught","The graveyard, if we are lucky.");
		dialogueList.add(tempDialogue);
		
		tempDialogue=new Dialogue(map,gameContext,"portrait_navigator","It would seem the Vermeer have some light turrets blocking our way.");
		dialogueList.add(tempDialogue);
		
		tempDialogue=new Dialogue(map,gameContext,"portrait_william_praught","Let\ufffds get rid of them, before that glory-hog Leo shows up.");
		dialogueList.add(tempDialogue);
	}
	
	private void dialogue_Last () {
		// Appends two closing lines after whatever dialogueList already holds.
		Dialogue tempDialogue=new Dialogue(map,gameContext,"portrait_william_praught","That\ufffdll teach them to mess with William Praught!");
		dialogueList.add(tempDialogue);
		
		tempDialogue=new Dialogue(map,gameContext,"portrait_navigator","The way to the graveyard should be clear now sir.");
		dialogueList.add(tempDialogue);
	}
	
	
	//Get furthest spawn square
	private GridPoint getFurthestSpawn(ArrayList<GridPoint> spawnPoints,GridPoint entityLocation) {

		// Returns the square with the greatest straight-line distance from entityLocation and
		// removes it from the given list, which must not be empty or get(0) fails. Example with
		// the player on mapBuffer+(0,0): (13,13) gives sqrt(338) ≈ 18.4, beating (12,13) at
		// sqrt(313) ≈ 17.7, so the first call returns (13,13) and the second (12,13).
		int pX=entityLocation.getX();
		int pY=entityLocation.getY();
		
		//First, get the first spawn in the list
		GridPoint spawn=spawnPoints.get(0);
		int sX=spawn.getX();
		int sY=spawn.getY();
		// Seeding with the first entry means a candidate replaces it only on a strictly greater
		// distance, so ties go to the earliest square in list order.
		float furthest=(float) Math.sqrt( (pX-sX)*(pX-sX) + (pY-sY)*(pY-sY) );
		
	    for (GridPoint candidate : spawnPoints) {
	    	int cX=candidate.getX();
	    	int cY=candidate.getY();
	    	float distance=(float) Math.sqrt( (pX-cX)*(pX-cX) + (pY-cY)*(pY-cY) );
	    	if (distance>furthest) {		//If the point is further away than the current furthest spawn
	    		furthest=distance;			//It is set as the furthest spawn
	    		spawn=candidate;
	    	}
	    }
	    // Each call shrinks the caller's list by one, so squares picked earlier in the same wave
	    // are not offered again.
	    spawnPoints.remove(spawn);			//Remove the returned spawn point from the list of spawn points, to avoid entities spawning in the same spot.
	    return spawn;
		
	}
	
	private GridPoint getRandomSpawn () {
		
		// The roll minus one is used as a zero-based index, so it is valid only when the roll lies
		// between 1 and the list size; this reads the field directly and removes nothing.
		int selectedSpawn=dice.rollTotal(1, spawnPoints.size())-1;
		return(spawnPoints.get(selectedSpawn));
		
	}
	
    //Entity spawning
	
    private BasicEntity spawnDecree(String weaponType,int barrelCount,ArrayList<GridPoint> spawnPoints) {
  
	    // Takes the furthest square still left in the caller's list.
	    GridPoint spawn=getFurthestSpawn(spawnPoints,player.getGridPoint());
		BasicEntity newEntity=new BasicEntity("rf_decree",map,spawn,new Point(),gameContext);
	    // The entity is armed, turned toward the player's square, given thrust and leashed at mid
	    // range to the player before it goes onto the map grid.
	    newEntity.setWeaponLoadout(weaponType,barrelCount);
	    newEntity.setTargetHeading(newEntity.getHeadingToGridSquare(player.getGridPoint()));
	    newEntity.toggleThrust(true);
	    newEntity.setLeashingMidRange(player);
	    map.addEntityToGrid(newEntity);
	    
	    return(newEntity);
	    
    }
    
    /**
     * Same setup as spawnDecree with the vc_guard type; the spawn helpers below differ only in
     * that type string.
     */
    private BasicEntity spawnGuard(String weaponType,int barrelCount,ArrayList<GridPoint> spawnPoints) {
    	  
		GridPoint spawn=getFurthestSpawn(spawnPoints,player.getGridPoint());
    	BasicEntity newEntity=new BasicEntity("vc_guard",map,spawn,new Point(),gameContext);
	    newEntity.setWeaponLoadout(weaponType,barrelCount);
	    newEntity.setTargetHeading(newEntity.getHeadingToGridSquare(player.getGridPoint()));
	    newEntity.toggleThrust(true);
	    newEntity.setLeashingMidRange(player);
	    map.addEntityToGrid(newEntity);
	    
	    return(newEntity);
	    
    }
    
    private BasicEntity spawnHammer(String weaponType,int barrelCount,ArrayList<GridPoint> spawnPoints) {
  
	    GridPoint spawn=getFurthestSpawn(spawnPoints,player.getGridPoint());
		BasicEntity newEntity=new BasicEntity("rf_hammer",map,spawn,new Point(),gameContext);
	    newEntity.setWeaponLoadout(weaponType,barrelCount);
	    newEntity.setTargetHeading(newEntity.getHeadingToGridSquare(player.getGridPoint()));
	    newEntity.toggleThrust(true);
	    newEntity.setLeashingMidRange(player);
	    map.addEntityToGrid(newEntity);
	    
	    return(newEntity);
	    
    }
    
    private BasicEntity spawnHarrasser(String weaponType,int barrelCount,ArrayList<GridPoint> spawnPoints) {
    	  
		GridPoint spawn=getFurthestSpawn(spawnPoints,player.getGridPoint());
    	BasicEntity newEntity=new BasicEntity("vc_harrasser",map,spawn,new Point(),gameContext);
	    newEntity.setWeaponLoadout(weaponType,barrelCount);
	    newEntity.setTargetHeading(newEntity.getHeadingToGridSquare(player.getGridPoint()));
	    newEntity.toggleThrust(true);
	    newEntity.setLeashingMidRange(player);
	    map.addEntityToGrid(newEntity);
	    
	    return(newEntity);
	    
    }
    
    private BasicEntity spawnPhantom(String weaponType,int barrelCount,ArrayList<GridPoint> spawnPoints) {
    	  
		GridPoint spawn=getFurthestSpawn(spawnPoints,player.getGridPoint());
    	BasicEntity newEntity=new BasicEntity("rf_phantom",map,spawn,new Point(),gameContext);
	    newEntity.setWeaponLoadout(weaponType,barrelCount);
	    newEntity.setTargetHeading(newEntity.getHeadingToGridSquare(player.getGridPoint()));
	    newEntity.toggleThrust(true);
	    newEntity.setLeashingMidRange(player);
	    map.addEntityToGrid(newEntity);
	    
	    return(newEntity);
	    
    }

	
	/**
	 * The blocks below run top to bottom within one call, so a flag set by one block is already
	 * visible to the blocks after it in that call.
	 */
	@Override
	public void checkConditionsForEvents(Canvas canvas) {
	
    // First call only: shows the objective that initializeGame left hidden.
    if (introDialogue) {
		introDialogue=false;
		show_objective=true;
	}
	
  	// Built before the wave step, so it shows the count on entry; on the call that spawns wave 1
  	// it reads 0/5, then 1/5 on the next call.
  	currentObjective="Defeat Waves ("+currentWave+"/"+totalWaves+")";
    // A wave spawns only when no targets remain and fewer than totalWaves have spawned; once
    // currentWave reaches 5 this block stops running.
    if ((currentWave<totalWaves) && map.playerTargetsRemaining()==0) { 
    	
    	currentWave++;
    	
    	// A fresh copy for each wave: picks are removed from it, and the next wave starts again
    	// from all eleven squares.
    	ArrayList<GridPoint> usablePositions=new ArrayList<GridPoint>(spawnPoints);
 
    	// Each spawn takes the next furthest free square, so a wave of up to three entities never
    	// needs more than the eleven squares available.
    	if (currentWave==1) {
    		enemy1=spawnGuard("buckshot",1,usablePositions);
    		enemy3=spawnHarrasser("buckshot",2,usablePositions);
    	} else if (currentWave==2) {	
	    	enemy1=spawnGuard("cannon",2,usablePositions);
	    	enemy2=spawnGuard("cannon",2,usablePositions);
	    } else if (currentWave==3) {
	    	enemy1=spawnGuard("cannon",2,usablePositions);
	    	enemy2=spawnHarrasser("cannon",2,usablePositions);
	    	enemy3=spawnHarrasser("buckshot",2,usablePositions);
	    } else if (currentWave==4) {
	    	enemy1=spawnGuard("cannon",2,usablePositions);
	    	enemy2=spawnHarrasser("cannon",2,usablePositions);
	    } else if (currentWave==5) {
	    	enemy1=spawnGuard("buckshot",2,usablePositions);
	    	enemy2=spawnHarrasser("cannon",2,usablePositions);
	    	enemy3=spawnHarrasser("cannon",2,usablePositions);
	    }
	    
    }
    
    // With no targets left after the wave step, the ending starts once: the player becomes
    // invulnerable and waitTimer is stamped.
    if (map.playerTargetsRemaining()==0 && lastDialogue==false) {
    	lastDialogue=true;
    	player.setInvulnerable();
    	waitTimer.storeTime();
    }
    
    if (lastDialogue && playerVictorious==false) {
    	// When waitTimer's elapsed value passes 2000, the mission counts as won and the objective
    	// is hidden.
    	if (waitTimer.getElapsed()>2000) {
    		playerVictorious=true;
    		show_objective=false;
    	}
    }
    
    //Wait for all dialogue to finish before finishing the mission
    if (playerVictorious && outroWaitTime==false) {														
    	if (dialogueList.isEmpty()) { 
    		outroWaitTime=true;
    	}
    }
    
    //If the game is over and we have not determined this yet
    if (outroWaitTime && (gameOver==false)) {									
    	// Runs once: stamps eventWaitTimer with the map's game tick count, then records the wave_6
    	// achievements and then the general ones.
    	gameOver=true;
    	eventWaitTimer.storeTime(map.getGameTicks());
    	checkWaveModeAchievements("wave_6");
		checkAchievements();
    }
    
    // Requires more than 1500 on eventWaitTimer, measured against game ticks; after that wave_7 is
    // unlocked and set as next, the victory splash shows and the mission finishes.
    if (gameOver && (eventWaitTimer.getElapsed(map.getGameTicks())>1500)) {
    	unlockWaveMission("wave_7");
    	setNextWave("wave_7");
    	victorySplash("");	
		finish();
    }
    
    // The base class check runs after the mission logic on every call.
    super.checkConditionsForEvents(canvas);
    
}
	
	/**
	 * Initialize the game.
	 */
	@Override
	public void initializeGame() {
		super.initializeGame();
		
		// Eleven squares offset by mapBuffer across a 0–13 span: three near each of the corners
		// (0,0), (13,0) and (13,13), and two near (0,13).
		spawnPoints=new ArrayList<GridPoint>();
		spawnPoints.add(new GridPoint(mapBuffer+0,mapBuffer+0));
		spawnPoints.add(new GridPoint(mapBuffer+3,mapBuffer+0));
		spawnPoints.add(new GridPoint(mapBuffer+0,mapBuffer+3));
		spawnPoints.add(new GridPoint(mapBuffer+13,mapBuffer+1));
		spawnPoints.add(new GridPoint(mapBuffer+11,mapBuffer+0));
		spawnPoints.add(new GridPoint(mapBuffer+13,mapBuffer+3));
		spawnPoints.add(new GridPoint(mapBuffer+0,mapBuffer+12));
		spawnPoints.add(new GridPoint(mapBuffer+2,mapBuffer+13));
		spawnPoints.add(new GridPoint(mapBuffer+13,mapBuffer+13));
		spawnPoints.add(new GridPoint(mapBuffer+12,mapBuffer+13));
		spawnPoints.add(new GridPoint(mapBuffer+10,mapBuffer+13));
		
        show_objective=false; //Shown once the first event check runs
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The event goes to GameCore, and false is returned whatever the base call did.
		super.onTouchEvent(event);
		return false;
	}
	
	/**
	 * Sets the wave counter, wave total and every event flag back to their initial values so a
	 * replay starts at wave 0; the spawn list and enemy fields are left as they are.
	 */
	@Override
	public void resetMissionBooleans() {
	   //Reset Mission Booleans

		currentWave=0;
		totalWaves=5;
		
	    introDialogue=true;
	    lastDialogue=false;
	    outroWaitTime=false;	
	    playerVictorious=false;	
	    gameOver=false;	
	}
}
