package evrotra.apps.p7ghoul.evrotra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.LinkedList;

import junit.framework.Assert;

public class BasicEntity {
	/**
	 * Incremented on every update, like updateCounter.
	 */
	private int lifetimeTicks = 0;

	// These booleans affect the behavior of the entity
	private boolean isDead,
					isEnemy,
					isAlly,
					ionized = false,		// flag if the entity has been affected by Ion Cannons
					invulnerable = false,
					broadcastingLocation = true,
					AIactive = true,
					isPlayerShot = false,	// flag if an entity is owned by the player or by another entity
					strongLeash = false;
	boolean spawnSignalRecieved = true;
	
	// Parameters for leash BasicEntity and points
	private BasicEntity leashEntity;
	private boolean leashed;
	private GridPoint leashLocation;
	private int leashDistance;
	private int strongLeashDistance;
	
	private Context gameContext;
	
	private DiceRoller dice;			// standard dice roller object
	private TickTimer ionTimer; 		// tracks time since shot with Ion Cannon

	private String entityType;
	
	//basic movement properties of the entity
	private float 	velocity,
				  	acceleration,
				  	maxSpeed,
				  	turnSpeed;
	private boolean emitsTrail,
					thrustActive,
					canMove = true;
	
	private int updateCounter;
	
	// sprite dimensions and drawing layer
	private int width,
				height,
				xCenter,
				yCenter,
				layer;

	// alpha value of the object
	private int alpha;			
	
	// properties for dealing with multi-frame sprites
	private boolean	isAnimated;	
	
	// health of the entity
	private int currentHealth,
				maxHealth;
	
	// properties for damage calculation
	public boolean canBeShotBy_vc;
	public boolean canBeShotBy_sv;
	public boolean canBeShotBy_rf;
	public boolean canBeShotBy_pr;
	
	// properties for terrain impacts and lifespan
	private boolean isBlockedByTerrain = true,
					explodesOnImpact;
	private int impactDamage = 0;
	private boolean hasLifespan;
	private int lifespan;
	public LinkedList<BasicEntity> deployedMines;
	
	private int deathDecayTime;
	private TickTimer deathDecayTimer;
	
	// properties for shields
	private int maxShields,
				currentShields,
				shieldRechargePeriod;
	private TickTimer shieldRechargeTimer;
	
	// firing properties for main cannons
	private String currentWeapon = "cannon";
	
	// properties for turret barrels and cannons
	ArrayList<BasicEntity> TurretList;
	private int foreCannonShotsPerVolley;
	private int foreCannonCooldown;
	private int foreCannonCooldown_big;
	private int left_broadsideCannonShotsPerVolley;
	private int left_broadsideCannonCooldown;
	private int left_broadsideCannonCooldown_big;
	private int right_broadsideCannonShotsPerVolley;
	private int right_broadsideCannonCooldown;
	private int right_broadsideCannonCooldown_big;
	private int rearCannonShotsPerVolley;
	private int rearCannonCooldown;
	private int rearCannonCooldown_big;
	private int firingRange;
	private boolean isTurret;
	String spawnerType;
	
	// These objects are for the images associated with this entity
	private Bitmap spritesheet;
	private Rect frame;
	
	// These fine points describe where this BasicEntity is on the map
	private Point xyGridLocation; 		// location within the current grid square, in pixels
	private GridPoint mapGridLocation;	// Location of this entity on the GridMap object
	
	// These Heading properties describe where an entity is facing vs where it's going
	private Heading velocityHeading,
					targetHeading,
					heading,
					tempVelocityHeading, // used for ionized entities
					tempHeading;
			
	private GridMap map;				// uses this GridMap to verify entity location
	
	/**
	 * Method will load the bitmap image of the specified resourceName. Requires the Game Context; checks the cache based on the
	 * resource's name first.
	 * 
	 * @param resourceName The identifier given to a bitmap image in the game's resources
	 * @return The loaded Bitmap
	 */
	public Bitmap loadBitmap(String resourceName) {
		Bitmap returnedBitmap;
		// String.valueOf turns a null name into the text "null", so the cache lookup never gets a
		// null key. The assertions below run only on a cache miss.
		String cacheKey = String.valueOf(resourceName);
		returnedBitmap = map.getBitmapFromMemCache(cacheKey);
		
		if(returnedBitmap == null) {
			Assert.assertNotNull(gameContext);
			Assert.assertNotNull(resourceName);
			// getIdentifier returns 0 when no drawable has this name.
			int resource = gameContext.getResources().getIdentifier(resourceName, "drawable", gameContext.getPackageName());
			returnedBitmap = BitmapFactory.decodeResource(gameContext.getResources(), resource, null);
			map.addBitmapToMemoryCache(cacheKey, returnedBitmap);
		}
		
		return returnedBitmap;
	}

	public void mineDestroyed(BasicEntity mine) {
		// Removes the first mine that equals the given one; an unknown mine leaves the list
		// unchanged.
		this.deployedMines.remove(mine);
	}
	
	public void moveMapGridLocation(GridPoint newGridLocation) {
		// The entity is added to the new square before it is removed from the old one.
		map.addEntityToGrid(newGridLocation, this);
		map.removeEntityFromGrid(mapGridLocation, this);
		mapGridLocation = newGridLocation;
	}
	
	/**
	 * Attempts to move the entity some change in x and y. If the move crosses into a neighbouring grid square,
	 * the map grid location of the entity changes as well; blocked squares stop, bounce or destroy the entity.
	 * 
	 * @param xyChange the change of location, in pixels, relative to the current location
	 */
	public void moveXYLocation(Point xyChange) {			
		//check for collision with terrain
		if(checkForAICollisionWithTerrain(xyChange) || checkForShipCollisionWithTerrain(xyChange)) {
			return;
		}
		
		int gridX = 0,
			gridY = 0,
			xPixels = xyGridLocation.x,
			yPixels = xyGridLocation.y,
			mapX = map.getGridSize(),
			mapGridX = mapGridLocation.getX(),
			mapGridY = mapGridLocation.getY();
		
		// Each axis is handled on its own: a step off the square's edge moves to the neighbouring
		// square and wraps the pixel change by one grid size. With a grid size of 100, x = 90 and
		// a change of +20, the entity enters the next square and the change becomes -80, so x ends
		// at 10. The check is strict, so x may sit exactly at the grid size.
		if (xyChange.x > 0) {
			if (xPixels + xyChange.x > mapX) {
				// When isBlockedByTerrain is false this test fails and the final else moves into
				// the next square whether or not it is blocked.
				if (!map.checkSquareForBlock(new GridPoint(mapGridX + 1, mapGridY)) && isBlockedByTerrain) { // if can go to next grid
					gridX++;
					xyChange.x -= mapX;
				} else if (isBlockedByTerrain) { // if cannot go to next grid, block movement on current grid
					if (explodesOnImpact) {
						// The type suffix picks the faction tag passed to damageInGrid. The damage
						// lands on the blocked square, not on the current one. If no suffix
						// matches, nothing returns and the move continues.
						if (entityType.endsWith("_vc")) {	
							actionDeath();
							map.damageInGrid(mapGridX + 1, mapGridY, impactDamage, "vc", this.isPlayerShot);
							return;
						}	
						if (entityType.endsWith("_pr")) {
							actionDeath();
							map.damageInGrid(mapGridX + 1, mapGridY, impactDamage, "pr", this.isPlayerShot);
							return;
						}
						
						if (entityType.endsWith("_sv")) {
							actionDeath();
							map.damageInGrid(mapGridX + 1, mapGridY, impactDamage, "sv", this.isPlayerShot);
							return;
						}
						
						if (entityType.endsWith("_rf")) {		
							actionDeath();
							map.damageInGrid(mapGridX + 1, mapGridY, impactDamage, "rf", this.isPlayerShot);
							return;
						}	
					} else {
						// Bouncing cancels only this axis: the move stops, speed halves and the x
						// part of the velocity heading is mirrored.
						xyChange.x = 0;
						velocity = 0.5f * velocity;
						velocityHeading.setHeading( -velocityHeading.getX(), velocityHeading.getY());
					}
				} else {
					gridX++;
					xyChange.x -= mapX;			
				}
			}
		} else if (xyChange.x < 0) {
			if (xPixels + xyChange.x < 0) {
				if (!map.checkSquareForBlock(new GridPoint(mapGridX - 1, mapGridY))&& isBlockedByTerrain) { // if can go to next grid
					gridX--;
					xyChange.x += mapX;
				} else if (isBlockedByTerrain) { // if cannot go to next grid, block movement on current grid
					if (explodesOnImpact) {
						if (entityType.endsWith("_vc")) {	
							actionDeath();
							map.damageInGrid(mapGridX - 1, mapGridY, impactDamage, "vc", this.isPlayerShot);
							return;
						}	
						if (entityType.endsWith("_pr")) {	
							actionDeath();
							map.damageInGrid(mapGridX - 1, mapGridY, impactDamage, "pr", this.isPlayerShot);
							return;
						}
						
						if (entityType.endsWith("_sv")) {		
							actionDeath();
							map.damageInGrid(mapGridX - 1, mapGridY, impactDamage, "sv", this.isPlayerShot);
							return;
						}
						
						if (entityType.endsWith("_rf")) {		
							actionDeath();
							map.damageInGrid(mapGridX - 1, mapGridY, impactDamage, "rf", this.isPlayerShot);
							return;
						}	
					} else {
						xyChange.x = 0;
						velocity = 0.5f * velocity;
						velocityHeading.setHeading( -velocityHeading.getX(), velocityHeading.getY());
					}
				} else {
					gridX--;
					xyChange.x += mapX;			
				}
			}
		}
		
		if (xyChange.y < 0) {
			if (yPixels + xyChange.y < 0) {
				if (!map.checkSquareForBlock(new GridPoint(mapGridX, mapGridY - 1)) && isBlockedByTerrain){ // if can go to next grid
					gridY--;
					xyChange.y += mapX;
				} else if (isBlockedByTerrain) { // if cannot go to next grid, block movement on current grid.
					if (explodesOnImpact) {
						if (entityType.endsWith("_vc")) {	
							actionDeath();
							map.damageInGrid(mapGridX, mapGridY - 1, impactDamage, "vc", this.isPlayerShot);
							return;
						}	
						if (entityType.endsWith("_pr")) {	
							actionDeath();
							map.damageInGrid(mapGridX, mapGridY - 1, impactDamage, "pr", this.isPlayerShot);
							return;
						}
						
						if (entityType.endsWith("_sv")) {		
							actionDeath();
							map.damageInGrid(mapGridX, mapGridY - 1, impactDamage, "sv", this.isPlayerShot);
							return;
						}
						
						if (entityType.endsWith("_rf")) {		
							actionDeath();
							map.damageInGrid(mapGridX, mapGridY - 1, impactDamage, "rf", this.isPlayerShot);
							return;
						}	
					} else {
						xyChange.y = 0;
						velocity = 0.5f * velocity;
						velocityHeading.setHeading(velocityHeading.getX(), -velocityHeading.getY());
					}
				} else {
					gridY--;
					xyChange.y += mapX;	
				}
			}
		} else if (xyChange.y > 0) {
			if ((yPixels + xyChange.y) > mapX) {
				if (!map.checkSquareForBlock(new GridPoint(mapGridX, mapGridY + 1)) && isBlockedByTerrain){ // if can go to next grid
					gridY++;
					xyChange.y -= mapX;
				} else if (isBlockedByTerrain) { // if cannot go to next grid, block movement on current grid
					if (explodesOnImpact) {
						if (entityType.endsWith("_vc")) {	
							actionDeath();
							map.damageInGrid(mapGridX, mapGridY + 1, impactDamage, "vc", this.isPlayerShot);
							return;
						}	
						if (entityType.endsWith("_pr")) {	
							actionDeath();
							map.damageInGrid(mapGridX, mapGridY + 1, impactDamage, "pr", this.isPlayerShot);
							return;
						}
						
						if (entityType.endsWith("_sv")) {		
							actionDeath();
							map.damageInGrid(mapGridX, mapGridY + 1, impactDamage, "sv", this.isPlayerShot);
							return;
						}
						
						if (entityType.endsWith("_rf")) {		
							actionDeath();
							map.damageInGrid(mapGridX, mapGridY + 1, impactDamage, "rf", this.isPlayerShot);
							return;
						}	
					} else {
						xyChange.y = 0;
						velocity = 0.5f * velocity;
						velocityHeading.setHeading(velocityHeading.getX(), -velocityHeading.getY());
					}
				} else {
					gridY++;
					xyChange.y -= mapX;			
				}
			}
		}
		
		if (gridX != 0 || gridY != 0) {
			// Moves entity
			moveMapGridLocation(new GridPoint(mapGridX + gridX, mapGridY + gridY));
		}
			
		this.xyGridLocation = new Point(xPixels + xyChange.x, yPixels + xyChange.y);
		// Barrels follow the host by the same square shift and the already wrapped pixel change.
		// They are re-registered even when the square did not change.
		if (isTurret) {
			for (BasicEntity turret : TurretList) {
				int turretMapGridX = turret.mapGridLocation.getX();
				int turretMapGridY = turret.mapGridLocation.getY();
				
				int turretXPixels = turret.xyGridLocation.x;
				int turretYPixels = turret.xyGridLocation.y;
			
				turret.moveMapGridLocation(new GridPoint(turretMapGridX + gridX, turretMapGridY + gridY));
				turret.xyGridLocation = new Point(turretXPixels + xyChange.x, turretYPixels + xyChange.y);
			}
		}
	}

	public void sendSpawnSignal() {
		// Only a ship spawner records the signal; other types ignore it.
		if(this.entityType.equals("ship_spawner")){
			this.spawnSignalRecieved = true;
		}
	}

	public void setAcceleration(float accel) {
		acceleration = accel;
	}
	
	
	/**
	 * Sets all of the headings at once. Call this method to set initial values.
	 */
	public void setAllHeadings(Heading newHeading) {
		// Each heading gets its own copy, so turning one later does not move the others.
		setHeading(new Heading(newHeading));	
		setVelocityHeading(new Heading(newHeading));
		setTargetHeading(new Heading(newHeading));
	}
	
	/**
	 * Clears the flag and removes the entity from that faction's target list; barrels are updated
	 * the same way.
	 */
	public void setAlliedWithPR() {
		canBeShotBy_pr = false;
		this.map.getTargetList("pr").remove(this);
		
		if (isTurret) {
			for (BasicEntity turret : this.TurretList) {
				turret.setAlliedWithPR();
			}
		}
	}

	public void setAlliedWithRF() {
		canBeShotBy_rf = false;
		this.map.getTargetList("rf").remove(this);
		
		if (isTurret) {
			for (BasicEntity turret : this.TurretList) {
				turret.setAlliedWithRF();
			}
		}
	}

	public void setAlliedWithSV() {
		canBeShotBy_sv= false;
		this.map.getTargetList("sv").remove(this);
		
		if (isTurret) {
			for (BasicEntity turret : this.TurretList) {
				turret.setAlliedWithSV();
			}
		}
	}

	public void setAlliedWithVC() {
		canBeShotBy_vc = false;
		this.map.getTargetList("vc").remove(this);
		
		if (isTurret) {
			for (BasicEntity turret : this.TurretList) {
				turret.setAlliedWithVC();
			}
		}
	}
	
	/**
	 * sets the alpha value (opacity) of the entity
	 * @param val the new alpha value, 255 is opaque 0 is transparent
	 */
	public void setAlpha(int val) {
		alpha = val;
	}
	
	public void setBroadcastingLocation(boolean broadcastingLocation) {
		this.broadcastingLocation = broadcastingLocation;
	}
	
	public void setCurrentHealth(int health) {
		currentHealth = health;
	}

	public void setEmitsTrail(boolean emitsTrail) {
		this.emitsTrail = emitsTrail;
	}
	
	/**
	 * Adds to the target list without checking whether the entity is already on it.
	 */
	public void setEnemyWithPR() {
		this.map.getTargetList("pr").add(this); 
		canBeShotBy_pr = true;
		
		if (isTurret) {
			for (BasicEntity turret : this.TurretList) {
				turret.setEnemyWithPR();
			}
		}
	}
	
	public void setEnemyWithRF() {
		canBeShotBy_rf = true;
		this.map.getTargetList("rf").add(this); 
		
		if (isTurret) {
			for (BasicEntity turret : this.TurretList) {
				turret.setEnemyWithRF();
			}
		}
	}
	
	public void setEnemyWithSV() {
		canBeShotBy_sv = true;
		this.map.getTargetList("sv").add(this); 
		
		if (isTurret) {
			for (BasicEntity turret : this.TurretList) {
				turret.setEnemyWithSV();
			}
		}
	}
	
	public void setEnemyWithVC() {
		canBeShotBy_vc = true;
		this.map.getTargetList("vc").add(this); 
		
		if (isTurret) {
			for (BasicEntity turret : this.TurretList) {
				turret.setEnemyWithVC();
			}
		}
	}
	
	/**
	 * Sets the cooldown between firing for all weapons aboard this entity.
	 * @param cooldownTicks
	 */
	public void setFiringCooldown(int cooldownTicks) {
		foreCannonCooldown = cooldownTicks;
		left_broadsideCannonCooldown = cooldownTicks;
		right_broadsideCannonCooldown = cooldownTicks;
		rearCannonCooldown = cooldownTicks;
	}
	
	public void setFiringCooldownBig(int cooldownTicks) {
		foreCannonCooldown_big = cooldownTicks;
		left_broadsideCannonCooldown_big = cooldownTicks;
		right_broadsideCannonCooldown_big = cooldownTicks;
		rearCannonCooldown_big = cooldownTicks;
	}

	/**
	 * Sets the firing range of this entity and of all of its turret barrels.
	 * 
	 * @param range the firing range
	 */
	public void setFiringRange(int range) {
		// Negative ranges become positive. Barrels get the raw value and take its absolute value
		// themselves.
		this.firingRange = Math.abs(range);
		
		if (isTurret) {
			for (BasicEntity turret : this.TurretList) {
				turret.setFiringRange(range);
			}
		}
	}

	/**
	 * Sets the heading of the entity and refreshes its frame
	 * @param newHeading
	 */
	public void setHeading(Heading newHeading) {
 		heading.setHeading(newHeading);
 		updateFrame();
	}
	
	public void setInvulnerable() {
		this.invulnerable = true;
	}

	public void setIsAlly() {
		this.isAlly = true;
		this.isEnemy = false;
		
		if (isTurret) {
			for (BasicEntity turret : this.TurretList) {
				turret.setIsAlly();
			}
		}
	}

	public void setIsAnimated(boolean isAnimated) {
		this.isAnimated = isAnimated;
	}

	public void setIsEnemy() {
		this.isAlly = false;
		this.isEnemy = true;
	}	
	
	public void setLayer(int layer) {
		this.layer = layer;
	}
	
	public void setLeashDistance(int distance) {
		this.leashDistance = distance;
	}
	
	public void setLeashEntity(BasicEntity leashEntity) {
		this.leashEntity = leashEntity;
	}

	public void setLeashLocation(GridPoint newLocation) {
		this.leashLocation = newLocation;
	}

	/**
	 * Mid range leash: normal distance 800, strong distance 1000.
	 */
	public void setLeashingMidRange(BasicEntity leashBasicEntity) {
		this.leashEntity = leashBasicEntity;
		this.leashed = true;
		this.leashDistance = 800;
		this.strongLeashDistance = 1000;
	}
	
	public void setLeashingMidRange(GridPoint newLocation) {
		this.leashLocation = newLocation;
		this.leashed = true;
		this.leashDistance = 800;
		this.strongLeashDistance = 1000;
	}

	/**
	 * Short range leash: normal distance 400, strong distance 600.
	 */
	public void setLeashingShortRange(BasicEntity leashBasicEntity) {
		this.leashEntity = leashBasicEntity;
		this.leashed = true;
		this.leashDistance = 400;
		this.strongLeashDistance = 600;
	}
	
	public void setLeashingShortRange(GridPoint newLocation) {
		this.leashLocation = newLocation;
		this.leashed = true;
		this.leashDistance = 400;
		this.strongLeashDistance = 600;
	}

	public void setMapGridLocation(GridPoint loc) {
		// Unlike moveMapGridLocation, this removes from the old square first, then adds to the new
		// one.
		map.removeEntityFromGrid(mapGridLocation, this);
		this.mapGridLocation = loc;
		map.addEntityToGrid(mapGridLocation, this);
	}
	
	public void setMaxHealth(int health) {
		this.maxHealth = health;
		// Raising or lowering max health also refills current health to the new maximum.
		this.currentHealth = maxHealth;
	}

	/**
	 * Simply sets the maximum speed the entity can reach
	 * @param maxSpeed
	 */
	public void setMaxSpeed(float maxSpeed) {
		// A negative value is stored as its absolute value.
		this.maxSpeed = Math.abs(maxSpeed);
	}
	
	public void setSpawnerType(String type){
		this.spawnerType = type;
	}
	
	/**
	 * Sets the spritesheet of this entity and derives its size, center and frame from it.
	 * @param spritesheetName image resource name
	 */
	public void setSpritesheet(String spritesheetName) {
		this.spritesheet = loadBitmap(spritesheetName);
		this.width = spritesheet.getWidth();
		this.height = spritesheet.getHeight();		
		// Integer division: a sprite 65 pixels wide gets an x center of 32.
		this.xCenter = width / 2;
		this.yCenter = height / 2;
		// The frame covers the whole image.
		this.frame = new Rect(0, 0, width, height);
	}
	
	public void setStrongLeashDistance(int strongLeashDistance) {
		this.strongLeashDistance = strongLeashDistance;
	}
	
	/**
	 * @param newTargetHeading
	 */
	public void setTargetHeading(Heading newTargetHeading) {
		// Stores the given object itself; later changes to it change this entity's target heading.
		targetHeading = newTargetHeading;
	}
	
	/**
	 * Replaces the barrels of a wall turret with two new ones using the given weapons
	 * and the given number of shots per volley.
	 */
	public void setTurretWeapons(String foreWeapon, String leftWeapon, int shotsPerVolley) {
		if (this.isTurret) {
			// Old barrels are killed before the list is cleared, so none are left behind on the
			// map.
			for (BasicEntity turret : TurretList) {
				turret.actionKill();
			}
			TurretList.clear();
			
			if (entityType.contains("_wall")) {
				Point pointOne = new Point();
				Point pointTwo = new Point();
				// The orientation suffix sets where the two barrels go, 110 pixels apart along the
				// wall. The tests run in this order, so the first matching suffix wins.
				if (entityType.contains("_u")) {
					pointOne = new Point(getXYpoint().x - 30, getXYpoint().y + 34);
					pointTwo = new Point(getXYpoint().x + 80, getXYpoint().y + 34);
				} else if (entityType.contains("_d")) {
					pointOne = new Point(getXYpoint().x - 80, getXYpoint().y - 34);
					pointTwo = new Point(getXYpoint().x + 30, getXYpoint().y - 34);
				} else if (entityType.contains("_l")) {
					pointOne = new Point(getXYpoint().x + 34, getXYpoint().y - 80);
					pointTwo = new Point(getXYpoint().x + 34, getXYpoint().y + 30);
				} else if (entityType.contains("_r")) {
					pointOne = new Point(getXYpoint().x - 34, getXYpoint().y + 80);
					pointTwo = new Point(getXYpoint().x - 34, getXYpoint().y - 30);
				}
				
				if (foreWeapon.equals("cannon"))
					this.TurretList.add(new BasicEntity("vc_turret_barrel_cannon", this.map, this.getMapGridLocation(), pointOne, this.gameContext));
				if (foreWeapon.equals("buckshot"))
					this.TurretList.add(new BasicEntity("vc_turret_barrel_buckshot", this.map, this.getMapGridLocation(), pointOne, this.gameContext));
				if (leftWeapon.equals("cannon"))
					this.TurretList.add(new BasicEntity("vc_turret_barrel_cannon", this.map, this.getMapGridLocation(), pointTwo, this.gameContext));
				if (leftWeapon.equals("buckshot"))
					this.TurretList.add(new BasicEntity("vc_turret_barrel_buckshot", this.map, this.getMapGridLocation(), pointTwo, this.gameContext));
				// Index 0 gets the fore weapon and index 1 the left weapon. This holds only if
				// each weapon name added exactly one barrel above.
				map.addEntityToGrid(TurretList.get(0));
				TurretList.get(0).setWeaponLoadout(foreWeapon, shotsPerVolley);
				map.addEntityToGrid(TurretList.get(1));
				TurretList.get(1).setWeaponLoadout(leftWeapon, shotsPerVolley);
			}
		}
	}
	
	/**
	 * Simply sets the velocity of the entity
	 * 
	 * @param newVelocity the new velocity
	 */
	public void setVelocity(float newVelocity) {
		velocity = newVelocity;
	}
	
	/**
	 * Sets the velocity heading vector of the entity. If the entity's heading and velocity heading do not match, then the entity will drift
	 * in the direction of the velocity heading vector.
	 * 
	 * @param newVelocityHeading the new velocity heading vector
	 */
	public void setVelocityHeading(Heading newVelocityHeading) {
		// Stores the given object itself, not a copy.
		velocityHeading = newVelocityHeading;					
	}
	
	public void setVulnerable() {
		this.invulnerable = false;
	}
	
	public void setWeaponLoadout(String weaponType, int shotsPerVolley) {
		// One shot count applies to all four firing directions.
		foreCannonShotsPerVolley = shotsPerVolley;
		rearCannonShotsPerVolley = shotsPerVolley;
		left_broadsideCannonShotsPerVolley = shotsPerVolley;
		right_broadsideCannonShotsPerVolley = shotsPerVolley;
		currentWeapon = weaponType;
		
		if (this.isTurret) {
			for (BasicEntity turret : TurretList) {
				turret.setWeaponLoadout(weaponType, shotsPerVolley);
				// Inside the loop, the host's fore cooldown is re-rolled once per barrel; only the
				// last roll is kept.
				foreCannonCooldown = dice.rollTotal(1, 8000);
			}
		}
	}

	/**
	 * sets the x location of the entity within its grid square.
	 * 
	 * @param newX
	 */
	public void setX(int newX) {
		// Changes the shared Point in place rather than replacing it.
		this.xyGridLocation.x = newX;
	}
	
	/**
	 * sets the y location of the entity within its grid square.
	 * 
	 * @param newY
	 */
	public void setY(int newY) {
		this.xyGridLocation.y = newY;
	}
	
	public void toggleCanMove(boolean canMove) {
		this.canMove = canMove;
	}
	
	public void toggleLeashed(boolean leash) {
		this.leashed = leash;
	}
	
	public void toggleStrongLeash(boolean strongLeash) {
		this.strongLeash = strongLeash;
	}
	
	public void toggleThrust(boolean thrust) {
		this.thrustActive = thrust;
	}

	/**
	 * Updates the entity's state by updating its velocity, location, alpha, etc.
	 */
	public void updateEntity() {
		this.updateCounter++;
		this.lifetimeTicks++;
		
		// Keeps the leash point on the leash entity's current position each update.
		if (leashEntity != null) {
			this.setLeashLocation(leashEntity.getGridPoint());
		}
		
		// Draws trail
		if (this.entityType.contains("missile_")) {
			// Missiles draw their trail more often
			if (updateCounter % 2 == 0)
				updateTrail();
		} else if (updateCounter % 5 == 0) {
			updateTrail();
		}
		
		// Checks if alive
		if (updateCounter >= lifespan && hasLifespan) {
			actionDeath();
		}
		
		if (currentHealth <= 0 && !isDead) {
			actionDeath();
		}

		// Homing missiles get their AI switched on after 25 updates and a turn speed of 800 from
		// update 50.
		if (entityType.contains("homing_missile")) {
			if (updateCounter >= 25) { 
				if (!AIactive) {
					AIactive = true;
				}				
				if (updateCounter >= 50) {
					turnSpeed = 800;
				}
			}
		}
		
		// once dead for longer than the decay time, removes the entity from the grid
		if(this.isDead && this.deathDecayTimer.getElapsed(map.getGameTicks()) > this.deathDecayTime) {
			map.removeEntityFromGrid(this.mapGridLocation, this);
		}
		
		// Adds one shield point per recharge period; the timer restarts after each point, so a
		// full recharge takes about maxShields times the period.
		if(currentShields < maxShields && shieldRechargeTimer.getElapsed(map.getGameTicks()) > shieldRechargePeriod){
			currentShields++;
			shieldRechargeTimer.storeTime(map.getGameTicks());
		}

		updateAlpha();
		updateVelocity();
		updatePosition();
		// Ionized entities skip the heading update; their headings are restored below.
		if (!ionized)
		updateHeading();

		updateFrame();
		
		if (!getIsDead()) {
			updateAI();
		}

		// Runs after movement, heading and AI, so an ionized entity is put back to its saved
		// headings with thrust off each update. It stays frozen until 4000 game ticks have passed
		// on ionTimer.
		if (ionized) {
			if(ionTimer.getElapsed(map.getGameTicks()) > 4000) {
				ionized = false;
			} else {
				// Halts motion
				this.heading = new Heading(this.tempHeading);
				this.velocityHeading = new Heading(this.tempVelocityHeading);
				thrustActive = false;
				
				// Electric arcs spawn on every tenth update, at the fourth phase of the cycle.
				if (updateCounter % 10 == 4) {
					spawnElectricArcBasedOnSize();
				}
			}
		}
	}
}
