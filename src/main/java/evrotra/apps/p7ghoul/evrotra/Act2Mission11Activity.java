/*
 * Runs a scripted mission as a chain of one-shot stages checked in checkConditionsForEvents: an
 * intro, an ambush of four convoy ships gliding toward the player's formation, up to three waves
 * of two enemy ships, a cruiser tracked as the boss, and then closing dialogue, achievements, a
 * ship unlock and the move to act2_mission12. initializeGame places the player, four allied ships
 * and four convoy ships, all with AI off, so the two groups drift toward each other until the
 * engagement stage switches every AI on. Each stage is guarded by a boolean field that it sets,
 * and later stages test the flags of earlier ones, so the order of the if blocks matters.
 * resetMissionBooleans puts those flags and the wave counter back to their starting values.
 * eventWaitTimer is shared by the victory delay and the game-over delay.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

public class Act2Mission11Activity extends GameCore{
	
	// Happens at start of mission
	private boolean introDialogue=true;
	
	// Boolean to indicate player engaged Vermeer
	private boolean engaged=false;
	// Boolean to indicate savages have joined the fray
	private boolean savages=false;
	// Boolean to indicate cruiser has joined the fray
	private boolean cruiser=false;
	// Boolean to indicate all enemies are defeated
	private boolean lastDialogue=false;
	// Boolean to indicate the closing dialogue is done and the mission can end
	private boolean outroWaitTime=false;
	// Boolean to indicate game over
	private boolean gameOver=false;
	
	// Counts savage squadrons spawned
	private int savagesSpawned=0;
	
	// Objects
	private BasicEntity allyShip1;
	private BasicEntity allyShip2;
	private BasicEntity allyShip3;
	private BasicEntity allyShip4;
	
	private BasicEntity convoyShip1;
	private BasicEntity convoyShip2;
	private BasicEntity convoyShip3;
	private BasicEntity convoyShip4;
	
	// Dialogue when the Savage cruiser arrives
	private void dialogue_Cruiser(){
		Dialogue vermeerEngaged = new Dialogue(map, gameContext, "portrait_navigator", "First Captain! The Savages have a Battlecruiser!");
		dialogueList.add(vermeerEngaged);
	}
	// Dialogue when the Vermeer Convoy is engaged
	private void dialogue_Engaged(){
		Dialogue vermeerEngaged = new Dialogue(map, gameContext, "portrait_navigator", "Incoming transmission from one of the Vermeer ships.");
		dialogueList.add(vermeerEngaged);
		
		Dialogue vermeerEngaged2 = new Dialogue(map, gameContext, "portrait_vermeer_captain", "Praught Captain! We are ready to surrender!");
		dialogueList.add(vermeerEngaged2);
		
		Dialogue vermeerEngaged3 = new Dialogue(map, gameContext, "portrait_william_praught", "Navigator, no need to reply to that.");
		dialogueList.add(vermeerEngaged3);
		
		Dialogue vermeerEngaged4 = new Dialogue(map, gameContext, "portrait_navigator", "First Captain I...");
		dialogueList.add(vermeerEngaged4);
		
		Dialogue vermeerEngaged5 = new Dialogue(map, gameContext, "portrait_vermeer_captain", "Nothing to say, Praught scum?");
		dialogueList.add(vermeerEngaged5);
		
		Dialogue vermeerEngaged6 = new Dialogue(map, gameContext, "portrait_vermeer_captain", "Well in a few minutes you'll be joining me in the vacuum, you sick dog.");
		dialogueList.add(vermeerEngaged6);
	}
	
	// Intro Dialogue method
	private void dialogue_Intro(){
		Dialogue introDialogue1 = new Dialogue(map, gameContext, "portrait_navigator", "Sir, I am detecting a Vermeer convoy heading our way.");
		dialogueList.add(introDialogue1);
		
		Dialogue introDialogue2 = new Dialogue(map, gameContext, "portrait_navigator", "They are between us and our rendezvous near the Sevone, however their escort appears to be light and broken.");
		dialogueList.add(introDialogue2);
		
		Dialogue introDialogue3 = new Dialogue(map, gameContext, "portrait_william_praught", "Seems to me like an opportunity to settle some scores.");
		dialogueList.add(introDialogue3);
		
		Dialogue introDialogue4 = new Dialogue(map, gameContext, "portrait_navigator", "It seems strange sir. Why are they damaged, why are they running?");
		dialogueList.add(introDialogue4);
		
		Dialogue introDialogue5 = new Dialogue(map, gameContext, "portrait_william_praught", "I don't see that it matters to us. All ships, prepare to fire!");
		dialogueList.add(introDialogue5);
	}
	
	// Dialogue after all enemies are defeated
	private void dialogue_Last(){
		
		Dialogue survey9 = new Dialogue(map, gameContext, "portrait_william_praught", "Get me Tolstoy!");
		dialogueList.add(survey9);
		
		Dialogue survey10 = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "First Captain, what is it? I'm trying to organize what is left of our forces at the Sevone.");
		dialogueList.add(survey10);
		
		Dialogue survey11 = new Dialogue(map, gameContext, "portrait_william_praught", "We ambushed a Vermeer convoy, they were on the run from Savage ships.");
		dialogueList.add(survey11);
		
		Dialogue survey12 = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "Strange, the savages aren't organized enough to really bother the Vermeer.");
		dialogueList.add(survey12);
		
		Dialogue survey13 = new Dialogue(map, gameContext, "portrait_william_praught", "These ones were. They seem to have put together a coordinated fleet.");
		dialogueList.add(survey13);
		
		Dialogue survey14 = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "Regardless, I need you and Second Captain Carina to take out a Vermeer Fueling Station.");
		dialogueList.add(survey14);
		
		Dialogue survey15 = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "It will serve as a distraction. We need the time to regroup at the Sevone.");
		dialogueList.add(survey15);
		
		Dialogue survey16 = new Dialogue(map, gameContext, "portrait_william_praught", "While me and Carina hit the fueling station, have our Calligulan fleet head for the Sevone.");
		dialogueList.add(survey16);
		
		Dialogue survey17 = new Dialogue(map, gameContext, "portrait_consigliere_tolstoy", "I already sent the orders, but they haven't responded yet.");
		dialogueList.add(survey17);
	}
	
	// Dialogue when the Savages arrive
	private void dialogue_Savages(){
		Dialogue vermeerEngaged = new Dialogue(map, gameContext, "portrait_navigator", "I'm detecting more ships heading this way.");
		dialogueList.add(vermeerEngaged);
		
		Dialogue vermeerEngaged2 = new Dialogue(map, gameContext, "portrait_william_praught", "They must have been following the Vermeer; Royals come too late to save their lapdogs?");
		dialogueList.add(vermeerEngaged2);
		
		Dialogue vermeerEngaged3 = new Dialogue(map, gameContext, "portrait_navigator", "No sir, those are definitely Savage hulls.");
		dialogueList.add(vermeerEngaged3);
	}
	
	// Load ally ships
	private void loadAllies(){
		// Allies start with AI off, facing heading (0,-1) at speed 1.5, at rows mapBuffer+21 to
		// +23, while the convoy sits at rows +3 to +7 facing (0,1), so the two groups close on
		// each other before any AI runs.
		allyShip1 = new BasicEntity("pr_shoemaker", map, new GridPoint( mapBuffer + 4, mapBuffer + 23 ), new Point( 10, 10 ), gameContext );
		allyShip1.disableAI();
		allyShip1.setAllHeadings( new Heading( 0, -1 ) );
		allyShip1.setVelocity(1.5f);
		
		// All four allies get the same short-range leash to the player, with the strong leash on
		// at distance 600.
		allyShip1.setLeashingShortRange( player );
		allyShip1.toggleStrongLeash( true );
		allyShip1.setStrongLeashDistance( 600 );
		
		map.addEntityToGrid( allyShip1 );
		
		
		allyShip2 = new BasicEntity("pr_ross", map, new GridPoint( mapBuffer + 8, mapBuffer + 23 ), new Point( 10, 10 ), gameContext );
		allyShip2.disableAI();
		allyShip2.setAllHeadings( new Heading( 0, -1 ) );
		allyShip2.setVelocity(1.5f);
		
		allyShip2.setLeashingShortRange( player );
		allyShip2.toggleStrongLeash( true );
		allyShip2.setStrongLeashDistance( 600 );
		
		map.addEntityToGrid( allyShip2 );
		
		
		allyShip3 = new BasicEntity("pr_procyon", map, new GridPoint( mapBuffer + 9, mapBuffer + 21 ), new Point( 0, 35 ), gameContext );
		allyShip3.disableAI();
		allyShip3.setAllHeadings( new Heading( 0, -1 ) );
		allyShip3.setVelocity(1.5f);
		
		allyShip3.setLeashingShortRange( player );
		allyShip3.toggleStrongLeash( true );
		allyShip3.setStrongLeashDistance( 600 );
		
		map.addEntityToGrid( allyShip3 );
		
		
		
		allyShip4 = new BasicEntity("pr_procyon", map, new GridPoint( mapBuffer + 3, mapBuffer + 21 ), new Point( 40, 20 ), gameContext );
		allyShip4.disableAI();
		allyShip4.setAllHeadings( new Heading( 0, -1 ) );
		allyShip4.setVelocity(1.5f);
		
		allyShip4.setLeashingShortRange( player );
		allyShip4.toggleStrongLeash( true );
		allyShip4.setStrongLeashDistance( 600 );
		
		map.addEntityToGrid( allyShip4 );
		
	}
	
	// Load convoy ships
	private void loadConvoy(){
		// Every convoy ship starts with AI off, broadcasts its location and is leashed mid-range
		// to the player; convoyShip1 is the one whose row decides when the engagement starts.
		convoyShip1 = new BasicEntity("vc_prospector", map, new GridPoint( mapBuffer + 7, mapBuffer + 3 ), new Point( 5, 2 ), gameContext );
		convoyShip1.disableAI();
		convoyShip1.setBroadcastingLocation( true );
		convoyShip1.setVelocity(1.5f);
		convoyShip1.setAllHeadings( new Heading( 0, 1 ) );
		convoyShip1.setLeashingMidRange( player );
		
		map.addEntityToGrid( convoyShip1 );
		
		
		convoyShip2 = new BasicEntity("vc_prospector", map, new GridPoint( mapBuffer + 8, mapBuffer + 6 ), new Point( 30, 40 ), gameContext );
		convoyShip2.disableAI();
		convoyShip2.setBroadcastingLocation( true );
		convoyShip2.setVelocity(1.5f);
		convoyShip2.setAllHeadings( new Heading( 0, 1 ) );
		convoyShip2.setLeashingMidRange( player );
		
		map.addEntityToGrid( convoyShip2 );
		
		
		convoyShip3 = new BasicEntity("vc_guard", map, new GridPoint( mapBuffer + 4, mapBuffer + 7 ), new Point( 10, 10 ), gameContext );
		convoyShip3.disableAI();
		convoyShip3.setBroadcastingLocation( true );
		convoyShip3.setVelocity(1.5f);
		convoyShip3.setAllHeadings( new Heading( 0, 1 ) );
		convoyShip3.setLeashingMidRange( player );
		
		map.addEntityToGrid( convoyShip3 );
		
		
		
		convoyShip4 = new BasicEntity("vc_guard", map, new GridPoint( mapBuffer + 11, mapBuffer + 5 ), new Point( 10, 10 ), gameContext );
		convoyShip4.disableAI();
		convoyShip4.setBroadcastingLocation( true );
		convoyShip4.setVelocity(1.5f);
		convoyShip4.setAllHeadings( new Heading( 0, 1 ) );
		convoyShip4.setLeashingMidRange( player );
		
		map.addEntityToGrid( convoyShip4 );
		
	}
	
	// Savage cruiser
	private void spawnCruiser(){
		// Randomize the location the cruiser spawns
		int cruiserSpawnOffset = dice.rollTotal( 1, 10 )-5;
		// Enemies enter on the half away from the player: when the player is past row mapBuffer+14
		// the cruiser comes in at row mapBuffer+2, otherwise at row mapBuffer+22. The column is
		// mapBuffer+7 plus the roll minus 5, so a roll of 3 gives column mapBuffer+5.
		if( player.getGridY() > mapBuffer + 14){
			spawnCruiser( new GridPoint( mapBuffer+7+cruiserSpawnOffset, mapBuffer+2 ) );
		}else{
			spawnCruiser( new GridPoint( mapBuffer+7+cruiserSpawnOffset, mapBuffer+22 ) );
		}
		
	}
	/**
	 * The cruiser faces the player when created, has thrust on and leashes mid-range to the
	 * player; storing it in bossEntity1 and setting show_boss1_health is what links it to the boss
	 * health display.
	 */
	private void spawnCruiser(GridPoint newLocation){
		// A cruiser, tracked as the boss
		BasicEntity shipSeeker = new BasicEntity("sv_cruiser", map, newLocation, new Point(), gameContext );
		// Weapon loadout
		shipSeeker.setWeaponLoadout("cannon", 1);
		shipSeeker.setAllHeadings(new Heading(shipSeeker.getHeadingToLocation(player.getRelativePosition())));
		
		// Thrust on
		shipSeeker.toggleThrust(true);
		shipSeeker.setLeashingMidRange(player);
		
		bossEntity1 = shipSeeker;
		show_boss1_health = true;
		
		map.addEntityToGrid( shipSeeker );
	}
	
	// Savage Seeker and Scavenger
	private void spawnSavages(){
		// Incremented before the ships are placed; checkConditionsForEvents stops new waves once
		// this reaches 3 and starts the cruiser once it passes 2.
		savagesSpawned++;
		// Randomize the location the savages spawn
		int savagesSpawnOffset = dice.rollTotal( 1, 10 )-5;
		// Uses the same side rule as the cruiser, with the scavenger two columns to the right and
		// one row further out. For example, with offset 0 and the player past row mapBuffer+14,
		// the seeker goes to (mapBuffer+7, mapBuffer+2) and the scavenger to (mapBuffer+9,
		// mapBuffer+1).
		if( player.getGridY() > mapBuffer + 14){
			spawnSeeker( new GridPoint( mapBuffer+7+savagesSpawnOffset, mapBuffer+2 ) );
			spawnScavenger( new GridPoint( mapBuffer+7+savagesSpawnOffset+2, mapBuffer+1 ) );
		}else{
			spawnSeeker( new GridPoint( mapBuffer+7+savagesSpawnOffset, mapBuffer+22 ) );
			spawnScavenger( new GridPoint( mapBuffer+7+savagesSpawnOffset+2, mapBuffer+23 ) );
		}
		
	}
	
	
	
	// A Scavenger
	private void spawnScavenger(GridPoint newLocation){
		// Unlike the cruiser, this ship is kept in no field, so it is reached only through the
		// map.
		BasicEntity shipSeeker = new BasicEntity("sv_scavenger", map, newLocation, new Point(), gameContext );
		// Weapon loadout
		shipSeeker.setWeaponLoadout("cannon", 1);
		shipSeeker.setAllHeadings(new Heading(shipSeeker.getHeadingToLocation(player.getRelativePosition())));
		
		// Thrust on
		shipSeeker.toggleThrust(true);
		shipSeeker.setLeashingMidRange(player);
		
		map.addEntityToGrid( shipSeeker );
	}
	
	// A Seeker
	private void spawnSeeker(GridPoint newLocation){
		// Same setup as spawnScavenger apart from the ship type.
		BasicEntity shipSeeker = new BasicEntity("sv_seeker", map, newLocation, new Point(), gameContext );
		// Weapon loadout
		shipSeeker.setWeaponLoadout("cannon", 1);
		shipSeeker.setAllHeadings(new Heading(shipSeeker.getHeadingToLocation(player.getRelativePosition())));
		
		// Thrust on
		shipSeeker.toggleThrust(true);
		shipSeeker.setLeashingMidRange(player);
		
		
		map.addEntityToGrid( shipSeeker );
	}

	// Counts the convoy ships still alive
	private int vcRemaining(){
		// Reads all four convoy fields, so loadConvoy must have run first; the result ranges from
		// 0 to 4.
		int total=0;
		
		if(!convoyShip1.getIsDead()){
			total++;
		}
		if(!convoyShip2.getIsDead()){
			total++;
		}
		if(!convoyShip3.getIsDead()){
			total++;
		}
		if(!convoyShip4.getIsDead()){
			total++;
		}
		
		return total;
	}
	
	// Check for Specific Conditions for Events in a mission
	@Override 
	public void checkConditionsForEvents(Canvas c) {
		
		// Intro Dialogue
		if( introDialogue ){
			// The flag is cleared before queuing, so the intro is queued once. The tick stored
			// here is what the victory delay is measured against.
			introDialogue=false;
			dialogue_Intro();
			
			eventWaitTimer.storeTime( map.getGameTicks() );
		}
		
		// Engagement fires when the lead convoy ship passes row mapBuffer+8 after starting at row
		// mapBuffer+3, or when that ship is destroyed before getting there, for example when the
		// player fires early.
		if( !engaged 
				&& 
				(convoyShip1.getIsDead() || convoyShip1.getGridY() > mapBuffer+8)	){
			engaged=true;
			
			// Turning AI on for all eight ships ends the scripted glide of both groups.
			allyShip1.enableAI();
			allyShip2.enableAI();
			allyShip3.enableAI();
			allyShip4.enableAI();
			
			convoyShip1.enableAI();
			convoyShip2.enableAI();
			convoyShip3.enableAI();
			convoyShip4.enableAI();
			
			show_objective = true;
			currentObjective = "DESTROY THE CONVOY";
			
			dialogue_Engaged();
		}
		
		// Only the four convoy ships count here. The objective text changes while show_objective
		// stays on.
		if( !savages && vcRemaining() == 0 ){
			savages = true;
			
			dialogue_Savages();
			currentObjective = "DEFEAT THE SAVAGES";
		}
		
		// Each pass in which fewer than 3 player targets remain adds one wave, up to 3 waves. For
		// example, the third wave sets savagesSpawned to 3, so the cruiser block below fires in
		// that same pass.
		if( savages && 
				map.playerTargetsRemaining() < 3
				&&
				savagesSpawned < 3 
				){
			spawnSavages();
		}
		
		if( !cruiser && savagesSpawned > 2 ){
			cruiser = true;
			
			dialogue_Cruiser();
			spawnCruiser();
		}
		
		// Victory: Player targets depleted
		if( !map.checkForEnemies() ){
			lastDialogue=true;
		}
		
		// Last Dialogue
		if( lastDialogue && !playerVictorious ){
			// eventWaitTimer was last stored at the intro, so this compares the ticks since then
			// with 2500. Setting playerVictorious stops the closing lines and invulnerability from
			// being applied again.
			if( eventWaitTimer.getElapsed( map.getGameTicks() ) > 2500 ){
				playerVictorious = true;
				player.setInvulnerable();
				show_objective = false;
				
				dialogue_Last();
			}
		}
		
		// Waits until dialogueList has emptied after the closing lines were queued.
		if( playerVictorious && !outroWaitTime && dialogueList.isEmpty() ){
			outroWaitTime = true;
		}

		// Restarting eventWaitTimer here sets the starting point for the 1500-tick delay before
		// finish.
		if( outroWaitTime && !gameOver ){
			gameOver=true;
			
			eventWaitTimer.storeTime(map.getGameTicks());
			
			
			
			//Achievement: Every Vermeer Ship
			SharedPreferences shared = getSharedPreferences( "achievements", 0 );
			// Each achievement is written only once: the stored flag is checked first, commit
			// writes it synchronously, and the notice is queued only when the flag is newly set.
			// Mode 0 is Context.MODE_PRIVATE.
			if( !shared.getBoolean( "achiev_11_unlock_every_vermeer", false ) ){
				SharedPreferences.Editor editor = shared.edit();
				
				editor.putBoolean( "achiev_11_unlock_every_vermeer", true );
				editor.commit();
				
				Dialogue achievements2 = new Dialogue(map, gameContext, "achiev_11_unlock_every_vermeer", "UNLOCK EVERY VERMEER SHIP");
				dialogueList.add(achievements2);
			}
			
			// Runs between the two achievement writes, so it sees the first one but not the
			// second.
			checkAchievements();
			
			//Achievement: Vermeer Cruiser
			SharedPreferences shared2 = getSharedPreferences( "achievements", 0 );
			if( !shared2.getBoolean( "achiev_119_vc_cruiser", false ) ){
				SharedPreferences.Editor editor = shared2.edit();
				
				editor.putBoolean( "achiev_119_vc_cruiser", true );
				editor.commit();

				Dialogue achievements13 = new Dialogue(map, gameContext, "achiev_119_vc_cruiser", "UNLOCKED VERMEER CRUISER");
				dialogueList.add(achievements13);
			}
			
		}
		
		// Game Over
		if( gameOver ){
			// Checked on every pass after gameOver until more than 1500 ticks have gone by since
			// the outro began, and only then does the mission unlock the next one and finish.
			if( eventWaitTimer.getElapsed( map.getGameTicks() ) > 1500 ){
				
				unlockMission("act2_mission12");
				setNextMission("act2_mission12");
				
				
				boolean newUnlocked = true;
				
				// Check if ship already unlocked
				SharedPreferences shipsUnlocked = getSharedPreferences( "ships", 0 );
				// The flag is read before unlockShip runs, so the splash names the new ship only
				// the first time it is unlocked.
				if( shipsUnlocked.getBoolean( "vc_cruiser", false) ){
					newUnlocked = false;
				}
				
				// Ship unlock goes here
				
				unlockShip( "vc_cruiser" );

				
				
				if( newUnlocked ){
					victorySplash("NEW SHIP UNLOCKED!\n\nVERMEER CRUISER");
				}else{
					victorySplash("");
				}
				
				// Finish
				finish();
			}
		}
		
		
		// The base class's own checks run after the mission stages on every call.
		super.checkConditionsForEvents(c);
	}
	
	// Check for Specific Player Death Follow-Up events
	@Override 
	public void checkDeathConditions() {
		super.checkDeathConditions();
	}
	
	// Set the initial state of the mission
	@Override 
	public void initializeGame() {
		// The allies and convoy are built after super.initializeGame() and use player as their
		// leash target. checkConditionsForEvents reads all eight ship fields, so they must be
		// loaded before it runs.
		super.initializeGame();

		player.setAllHeadings( new Heading( 0, -1 ) );
		player.setVelocity(1.5f);
		
		
		loadAllies();
		loadConvoy();
	}
	
	// Multi-input controls, if you want to use them
	@Override
	public boolean onTouchEvent(MotionEvent event){
		super.onTouchEvent(event);
		
		// Returns false whatever the base handler returned.
		return false;
	}
	
	// Reset any booleans used in the Activity
	@Override
	public void resetMissionBooleans(){
		// Happens at start of mission
		introDialogue=true;
		// Boolean to indicate player engaged Vermeer
		engaged=false;
		// Boolean to indicate savages have joined the fray
		savages=false;
		// Boolean to indicate cruiser has arrived
		cruiser=false;
		// Boolean to indicate all enemies are defeated
		lastDialogue=false;
		// Boolean to indicate the closing dialogue is done
		outroWaitTime=false;
		// Player victory
		playerVictorious=false;
		// Boolean to indicate game over
		gameOver=false;
		
		// Counts savage squadrons spawned
		savagesSpawned=0;
	}
}
