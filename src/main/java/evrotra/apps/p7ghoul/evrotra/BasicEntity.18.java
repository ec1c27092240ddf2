package evrotra.apps.p7ghoul.evrotra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import java.util.ArrayList;

public class BasicEntity
{
	//constants for ships
	private static int SHIP_DEATH_DECAY_TIME=600;//despawn delay after a ship dies
	/**
	 * ARGB color literal with a full alpha byte, so the trail is opaque.
	 */
	private static int trailColor_rf = 0xff91e83d;//default trail color for rf ships
	
	//members or fields
	private GridMap map;
	public String faction;       //faction tag, e.g. rf
	private boolean blocksMovement;
	private int layer; //draw layer
	public boolean canBeShotBy_pr, canBeShotBy_vc, canBeShotBy_sv; //which shooters can hit this entity
	public Point trail1Offset, trail2Offset; //offset of engine trail
	ArrayList<BasicEntity> TurretList; //store turret barrels as sub entities of bases
	private boolean isShip, isEnemy, isTouchable;
	private boolean hasLifespan, hasDeathDecayTimer, explodesOnImpact;
	private boolean hasHeading;
	private BasicEntity targetEntity; //entity this one moves towards and fires on
	private int deathDecayTime; //time to despawn after death (ships)
	private int death_screenShakeDuration, death_screenShakeMagnitude;
	private int xCenter, yCenter, width, height; //x,y center coordinate in relation to spritesheet coordinates, width and height of sprite
	private GridPoint mapGridLocation;
	private Point xyGridLocation;
	private Bitmap spritesheet;
	private float velocity, maxSpeed, acceleration, turnSpeed;
	private boolean hasHitBox; //determines if objects needs hitbox set for collision
	private Point hitBox1Offset; //center offset of main hitbox
	private int hitBoxLength, hitBoxHeight; //main hitbox to use for collisions
	private int collisionRadius; //radius of the collision circle
	private boolean emitsTrail, emitsTrail2; //turns on/off emission of engine trail
	private int trailColor; //particle trail color specific to faction
	private String entityType;
	private boolean canBeShot, isTurret;
	private boolean isAnimated;
	private int maxHealth;
	private int foreCannonShotsPerVolley;
	private int left_broadsideCannonShotsPerVolley, right_broadsideCannonShotsPerVolley;
	private int dropMineShotsPerVolley;
	private int dropMineCooldown, dropMineCooldown_small, dropMineCooldown_big;
	private int dropMineTimesFired; //counting number of mines dropped this volley
	private Context gameContext;

	//per-type setup of stats, sprites and hitboxes for rf entities
	private void setVariables_rf_CrimsonGiant() {
		death_screenShakeDuration = 550;
		death_screenShakeMagnitude = 4;
		faction = "rf";
		canBeShot = true;
		isShip = true;
		// The target is fetched once here and not looked up again by this setup.
		targetEntity = map.getPlayerEntity(); //target the player
		hasDeathDecayTimer = true;
		deathDecayTime = SHIP_DEATH_DECAY_TIME;
		isEnemy = true;
		hasHeading = true;
		hasLifespan = false;
		explodesOnImpact = false;
		collisionRadius = 30;
		hasHitBox = true;
		// Gives a hitbox 165 long and 60 high.
		hitBoxLength = 120+45;
		hitBoxHeight = 60;
		spritesheet = loadBitmap("rf_crimsongiant_frame_0");
		canBeShotBy_pr = true;
		canBeShotBy_vc = true;
		canBeShotBy_sv = true;
		layer = 2;
		blocksMovement = false;
		emitsTrail = true;
		emitsTrail2 = true;
		trail1Offset = new Point(-140, -8);
		trail2Offset = new Point(-140, +8);
		trailColor = trailColor_rf;
		width = spritesheet.getWidth();
		height = spritesheet.getHeight();
		// Integer halves, so an odd width of 31 gives a center of 15.
		xCenter = width / 2;
		yCenter = height / 2;
		turnSpeed = 25;
		velocity = 0;
		maxSpeed = 1.0f;
		acceleration = 0.25f;
		// The Crimson Giant fires only from its broadsides; foreCannonShotsPerVolley is not set in
		// this setup.
		left_broadsideCannonShotsPerVolley = 1;
		right_broadsideCannonShotsPerVolley = 1;
		maxHealth = 100;
	}

	private void setVariables_rf_Decree() {
		death_screenShakeDuration = 350;
		death_screenShakeMagnitude = 2;
		faction = "rf";
		canBeShot = true;
		isShip = true;
		targetEntity = map.getPlayerEntity(); //target the player
		hasDeathDecayTimer = true;
		deathDecayTime = SHIP_DEATH_DECAY_TIME;
		isEnemy = true;
		isTouchable = true;
		hasHeading = true;
		hasLifespan = false;
		explodesOnImpact = false;
		collisionRadius = 28;
		spritesheet = loadBitmap("rf_decree_frame_0");
		canBeShotBy_pr = true;
		canBeShotBy_vc = true;
		canBeShotBy_sv = true;
		layer = 2;
		blocksMovement = false;
		emitsTrail = true;
		trail1Offset = new Point(-25, 0);
		trailColor = trailColor_rf;
		width = spritesheet.getWidth();
		height = spritesheet.getHeight();
		xCenter = width / 2;
		yCenter = height / 2;
		turnSpeed = 80;
		velocity = 0;
		maxSpeed = 4.25f;
		// Works out to an acceleration of 0.3.
		acceleration = 1*0.15f*2f;
		foreCannonShotsPerVolley = 1;
		maxHealth = 3;
	}

	private void setVariables_rf_Hammer() {
		death_screenShakeDuration = 350;
		death_screenShakeMagnitude = 2;
		faction = "rf";
		canBeShot = true;
		isShip = true;
		targetEntity = map.getPlayerEntity(); //target the player
		hasDeathDecayTimer = true;
		deathDecayTime = SHIP_DEATH_DECAY_TIME;
		isEnemy = true;
		hasHeading = true;
		hasLifespan = false;
		explodesOnImpact = false;
		// The Hammer has no collision circle and relies on its 45x30 hitbox, shifted 4 along x.
		collisionRadius = 0;
		hasHitBox = true;
		hitBox1Offset = new Point(4,0);
		hitBoxLength = 45;
		hitBoxHeight = 30;
		spritesheet = loadBitmap("rf_hammer_frame_0");
		canBeShotBy_pr = true;
		canBeShotBy_vc = true;
		canBeShotBy_sv = true;
		layer = 2;
		blocksMovement = false;
		emitsTrail = true;
		trail1Offset = new Point(-38, 0);
		trailColor = trailColor_rf;
		width = spritesheet.getWidth();
		height = spritesheet.getHeight();
		xCenter = width / 2;
		yCenter = height / 2;
		turnSpeed = 65;
		velocity = 0;
		maxSpeed = 2.9f;
		acceleration = 0.35f;
		maxHealth = 16;
		foreCannonShotsPerVolley = 1;
	}
	
	private void setVariables_rf_Minelayer() {
		death_screenShakeDuration = 350;
		death_screenShakeMagnitude = 2;
		faction = "rf";
		canBeShot = true;
		isShip = true;
		targetEntity = map.getPlayerEntity(); //target the player
		hasDeathDecayTimer = true;
		deathDecayTime = SHIP_DEATH_DECAY_TIME;
		isEnemy = true;
		hasHeading = true;
		hasLifespan = false;
		explodesOnImpact = false;
		collisionRadius = 80;
		hasHitBox = true;
		hitBoxLength = 70;
		hitBoxHeight = 60;
		spritesheet = loadBitmap("rf_minelayer_frame_0");
		canBeShotBy_pr = true;
		canBeShotBy_vc = true;
		canBeShotBy_sv = true;
		layer = 2;
		blocksMovement = false;
		emitsTrail = true;
		emitsTrail2 = true;
		trail1Offset = new Point(-35, -50);
		trail2Offset = new Point(-35, 50);
		trailColor = trailColor_rf;
		width = spritesheet.getWidth();
		height = spritesheet.getHeight();
		xCenter = width / 2;
		yCenter = height / 2;
		turnSpeed = 40;
		velocity = 0;
		maxSpeed = 1.8f;
		acceleration = 0.2f;
		dropMineShotsPerVolley = 2;
		// The cooldown starts at the small value, and dropMineTimesFired counts toward the 2 mines
		// per volley.
		dropMineCooldown = 2000;
		dropMineCooldown_small = 2000;
		// 9000, which is 4.5 times the small cooldown.
		dropMineCooldown_big = 3000*3;
		dropMineTimesFired = 0;
		maxHealth = 32;
	}

	private void setVariables_rf_Phantom() {
		death_screenShakeDuration = 350;
		death_screenShakeMagnitude = 2;
		faction = "rf";
		canBeShot = true;
		isShip = true;
		targetEntity = map.getPlayerEntity(); //target the player
		hasDeathDecayTimer = true;
		deathDecayTime = SHIP_DEATH_DECAY_TIME;
		isEnemy = true;
		hasHeading = true;
		hasLifespan = false;
		explodesOnImpact = false;
		collisionRadius = 45;
		hasHitBox = true;
		hitBoxLength = 45;
		hitBoxHeight = 80;
		spritesheet = loadBitmap("rf_phantom_frame_0");
		canBeShotBy_pr = true;
		canBeShotBy_vc = true;
		canBeShotBy_sv = true;
		layer = 2;
		blocksMovement = false;
		emitsTrail = true;
		emitsTrail2 = true;
		trail1Offset = new Point(-25, -25);
		trail2Offset = new Point(-25, 25);
		trailColor = trailColor_rf;
		width = spritesheet.getWidth();
		height = spritesheet.getHeight();
		xCenter = width / 2;
		yCenter = height / 2;
		turnSpeed = 40;
		velocity = 0;
		maxSpeed = 2.55f;
		acceleration = 0.5f;
		maxHealth = 32;
		foreCannonShotsPerVolley = 2;
	}
	
	
	//turret base facing the given direction; spawns its barrel of the given weapon type
	private void setVariables_rf_Turret(String weaponType, String direction) {
		death_screenShakeDuration = 350;
		death_screenShakeMagnitude = 2;
		faction = "rf";
		canBeShot = true;
		// Turrets sit at the center of their grid square, so a grid size of 64 gives (32,32).
		xyGridLocation = new Point(map.getGridSize()/2, map.getGridSize()/2);
		isTurret = true;
		targetEntity = map.getPlayerEntity(); //target the player
		hasDeathDecayTimer = true;
		deathDecayTime = SHIP_DEATH_DECAY_TIME;
		isEnemy = true;
		isTouchable = false;
		hasHeading = false;
		hasLifespan = false;
		explodesOnImpact = false;
		collisionRadius = 40;
		maxHealth = 12;
		Point spawnpoint = new Point();
		spritesheet = loadBitmap("rf_turret_base_frame_0");
		// mapGridLocation is read right after this call, so it must be set by this point.
		setTurretVars();
		//block ship movement on this tile
		map.getGridSquare(mapGridLocation.getX(), mapGridLocation.getY()).setBlocksMovementShips(true);
		// Exactly one of u, d, l or r is expected. Any other value keeps the default base sprite
		// and leaves spawnpoint at (0,0).
		if (direction.equals("u")){
			spritesheet = loadBitmap("rf_turret_base_frame_54");
			setTurretVars();
			// Each direction places the barrel 10 units from the base center along one axis. A
			// base at (40,40) facing u spawns it at (40,50).
			spawnpoint = new Point(this.getXYpoint().x+ 0, this.getXYpoint().y+ 10);
		}if (direction.equals("d")){
			spritesheet = loadBitmap("rf_turret_base_frame_18");
			setTurretVars();
			spawnpoint = new Point(this.getXYpoint().x+ 0, this.getXYpoint().y- 10);
		}if (direction.equals("l")){
			spritesheet = loadBitmap("rf_turret_base_frame_36");
			setTurretVars();
			spawnpoint = new Point(this.getXYpoint().x+ 10, this.getXYpoint().y);
		}if (direction.equals("r")){
			spritesheet = loadBitmap("rf_turret_base_frame_0");
			setTurretVars();
			spawnpoint = new Point(this.getXYpoint().x- 10, this.getXYpoint().y);
		}
		//set weapontype (cannon, buckshot, or sniper)
		if(weaponType.equals("cannon")) {
			this.entityType = "rf_turret_cannon";
			TurretList.add(new BasicEntity("rf_turret_single_barrel_cannon", map, getMapGridLocation(), spawnpoint, gameContext));
			map.addEntityToGrid(TurretList.get(0));
		}
		else if(weaponType.equals("buckshot")) {
			this.entityType = "rf_turret_buckshot";
			TurretList.add( new BasicEntity("rf_turret_single_barrel_buckshot", map, getMapGridLocation(), spawnpoint, gameContext));
			map.addEntityToGrid(TurretList.get(0));
		}
		else if(weaponType.equals("sniper")) {
			this.entityType = "rf_turret_sniper";
			TurretList.add(new BasicEntity("rf_turret_single_barrel_sniper", map, getMapGridLocation(), spawnpoint, gameContext));
			map.addEntityToGrid(TurretList.get(0));
		}
		// Applies the loadout again to every barrel in the list, with the same arguments the
		// barrel setups use.
		for(BasicEntity b : TurretList) {
			b.setWeaponLoadout(weaponType, 2);
		}
		canBeShotBy_pr = true;
		canBeShotBy_vc = true;
		canBeShotBy_sv = true;
		layer = 0;
		blocksMovement = false;
		emitsTrail = false;
		turnSpeed = 0;
		velocity = 0;
		maxSpeed = 0;
		acceleration = 0;
		// Runs last, after the sprite and all stats are final.
		updateFrame();
	}	

	//turret barrel that fires the given weapon type
	private void setVariables_rf_Turret_Barrel(String weaponType) {
		faction = "rf";
		isTurret = false;
		targetEntity = map.getPlayerEntity(); //target the player
		hasDeathDecayTimer = true;
		deathDecayTime = SHIP_DEATH_DECAY_TIME;
		isEnemy = true;
		isTouchable = false;
		hasHeading = true;
		hasLifespan = false;
		explodesOnImpact = false;
		collisionRadius = 0;
		spritesheet = loadBitmap("rf_turret_barrel_frame_0");
		setWeaponLoadout(weaponType, 2);
		// Barrels set only the pr flag; the vc and sv flags stay as they were.
		canBeShotBy_pr = false;
		layer = 3;
		blocksMovement = false;
		emitsTrail = false;
		width = spritesheet.getWidth();
		height = spritesheet.getHeight();
		xCenter = width / 2;
		yCenter = height / 2;
		turnSpeed = 50;
		velocity = 0;
		maxSpeed = 0;
		acceleration = 0;
		maxHealth = 1;
		foreCannonShotsPerVolley = 2;
	}

	//single turret barrel that fires the given weapon type
	private void setVariables_rf_Turret_Single_Barrel(String weaponType) {
		faction = "rf";
		isTurret = false;
		targetEntity = map.getPlayerEntity(); //target the player
		hasDeathDecayTimer = true;
		deathDecayTime = SHIP_DEATH_DECAY_TIME;
		isEnemy = true;
		isTouchable = false;
		hasHeading = true;
		hasLifespan = false;
		explodesOnImpact = false;
		collisionRadius = 0;
		spritesheet = loadBitmap("rf_turret_single_barrel_frame_0");
		setWeaponLoadout(weaponType, 2);
		canBeShotBy_pr = false;
		layer = 3;
		blocksMovement = false;
		emitsTrail = false;
		width = spritesheet.getWidth();
		height = spritesheet.getHeight();
		xCenter = width / 2;
		yCenter = height / 2;
		turnSpeed = 50;
		velocity = 0;
		maxSpeed = 0;
		acceleration = 0;
		maxHealth = 1;
		foreCannonShotsPerVolley = 2;
	}
	
	//nova pulse for the given animation index; marks the grid squares it covers as blocked
	private void setVariables_rf_nova_pulse(int aniIndex){
		isTouchable = false;
		hasLifespan = false;
		explodesOnImpact = false;
		faction = "rf";
		canBeShot = true;
		hasDeathDecayTimer = true;
		deathDecayTime = SHIP_DEATH_DECAY_TIME;
		isShip = true;
		canBeShotBy_pr = true;
		canBeShotBy_vc = true;
		canBeShotBy_sv = true;
		spritesheet = loadBitmap("rf_nova_pulse_"+aniIndex);
		layer = 0;
		blocksMovement = false;
		emitsTrail = false;
		width = spritesheet.getWidth();
		height = spritesheet.getHeight();
		xCenter = width / 2;
		yCenter = height / 2;
		turnSpeed = 0;
		velocity = 0;
		maxSpeed = 0;
		acceleration = 0;
		// xyGridLocation must already exist because it is changed in place, not replaced. The
		// pulse sits at its sprite center, raised by 10.
		xyGridLocation.x= xCenter;
		xyGridLocation.y= yCenter-10;
		hasHitBox = true;
		// Integer halves plus padding, so a 200x120 sprite gives a 110x66 hitbox.
		hitBoxLength = width / 2 + 10;
		hitBoxHeight = height / 2 + 6;
		hitBox1Offset = new Point(-5,-3); 
		maxHealth = 800;
		
		// For animation indices up to 3, negative ones included, the pulse covers a block 3
		// squares wide and 4 tall from mapGridLocation. The top and bottom rows only stop ships;
		// the middle two stop all movement and count as holding a big ship.
		if (aniIndex<=3) {
			for(int i=0;i<=2;i++) {
				map.getGridSquare(mapGridLocation.getX()+i, mapGridLocation.getY()+0).setBlocksMovementShips(true);
			}
			for(int i=0;i<=2;i++) {
				map.getGridSquare(mapGridLocation.getX()+i, mapGridLocation.getY()+1).setBlocksMovement(true);
				map.getGridSquare(mapGridLocation.getX()+i, mapGridLocation.getY()+1).setContainsBigShip(true);
			}
			for(int i=0;i<=2;i++) {
				map.getGridSquare(mapGridLocation.getX()+i, mapGridLocation.getY()+2).setBlocksMovement(true);
				map.getGridSquare(mapGridLocation.getX()+i, mapGridLocation.getY()+2).setContainsBigShip(true);
			}
			for(int i=0;i<=2;i++) {
				map.getGridSquare(mapGridLocation.getX()+i, mapGridLocation.getY()+3).setBlocksMovementShips(true);
			}
			// Only these early indices set the pulse as animated; indices 4 to 6 leave isAnimated
			// as it was.
			isAnimated = true;
		}if (aniIndex==4) {
			for(int i=0;i<=1;i++) {
				map.getGridSquare(mapGridLocation.getX()+i, mapGridLocation.getY()+0).setBlocksMovementShips(true);
				map.getGridSquare(mapGridLocation.getX()+i, mapGridLocation.getY()+1).setBlocksMovement(true);
				map.getGridSquare(mapGridLocation.getX()+i, mapGridLocation.getY()+1).setContainsBigShip(true);
				map.getGridSquare(mapGridLocation.getX()+i, mapGridLocation.getY()+2).setBlocksMovement(true);
				map.getGridSquare(mapGridLocation.getX()+i, mapGridLocation.getY()+2).setContainsBigShip(true);
				map.getGridSquare(mapGridLocation.getX()+i, mapGridLocation.getY()+3).setBlocksMovementShips(true);
			}
			map.getGridSquare(mapGridLocation.getX()+2, mapGridLocation.getY()+1).setBlocksMovement(true);
			map.getGridSquare(mapGridLocation.getX()+2, mapGridLocation.getY()+1).setContainsBigShip(true);
			map.getGridSquare(mapGridLocation.getX()+2, mapGridLocation.getY()+2).setBlocksMovement(true);
			map.getGridSquare(mapGridLocation.getX()+2, mapGridLocation.getY()+2).setContainsBigShip(true);
		}
		// Index 5 drops the ship-only top and bottom rows and keeps the 3-wide middle band.
		if (aniIndex==5) {
			for(int i=0;i<=2;i++) {
				map.getGridSquare(mapGridLocation.getX()+i, mapGridLocation.getY()+1).setBlocksMovement(true);
				map.getGridSquare(mapGridLocation.getX()+i, mapGridLocation.getY()+1).setContainsBigShip(true);
				map.getGridSquare(mapGridLocation.getX()+i, mapGridLocation.getY()+2).setBlocksMovement(true);
				map.getGridSquare(mapGridLocation.getX()+i, mapGridLocation.getY()+2).setContainsBigShip(true);
			}
		}
		// Index 6 keeps only column 0 of the middle band. Indices above 6 mark no squares, and no
		// square marked here is ever cleared here.
		if (aniIndex==6) {
			map.getGridSquare(mapGridLocation.getX()+0, mapGridLocation.getY()+1).setBlocksMovement(true);
			map.getGridSquare(mapGridLocation.getX()+0, mapGridLocation.getY()+1).setContainsBigShip(true);
			map.getGridSquare(mapGridLocation.getX()+0, mapGridLocation.getY()+2).setBlocksMovement(true);
			map.getGridSquare(mapGridLocation.getX()+0, mapGridLocation.getY()+2).setContainsBigShip(true);
		}
	}

}
