package evrotra.apps.p7ghoul.evrotra;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Single class for ships, turrets, mines and UI buttons; behaviour branches on entityType strings,
 * and positions are kept as a map square plus a pixel offset inside that square.
 */
public class BasicEntity {
	//Objects
	private Context gameContext;
	private DiceRoller dice;
	private GridMap map;
	private Bitmap spritesheet;
	private Bitmap spritesheet_disabled;
	ArrayList<BasicEntity> TurretList;
	public LinkedList<BasicEntity> deployedMines;
	private TrailList trail;
	private TrailList trail2;
	private Rect frame;
	private Heading heading;
	private Heading velocityHeading;
	private Heading targetHeading;
	private Heading extraThrustDirection;
	private TickTimer deathDecayTimer;
	private TickTimer shieldRechargeTimer;
	private TickTimer dropMineTimer;
	private GridPoint mapGridLocation;
	private Point xyGridLocation;
	//Strings
	private String entityType;
	String spawnerType;
	public String faction;
	//Integers
	private int height;
	private int width;
	private int xCenter;
	private int yCenter;
	private int extraThrustTime;
	private int layer;
	int timesTouched = 0;
	private int alpha;
	int spawnTime = 1000;
	private int dropMineCooldown;
	private int dropMineCooldown_small;
	private int dropMineCooldown_big;
	private int dropMineShotsPerVolley;
	private int dropMineTimesFired;
	private int collisionRadius;
	private int hitBoxLength;
	private int hitBoxLength2;
	private int hitBoxLength3;
	private int hitBoxHeight;
	private int hitBoxHeight2;
	private int hitBoxHeight3;
	private int maxHealth;
	private int currentHealth;
	private int maxShields;
	private int currentShields;
	//Floats
	private float maxSpeed;
	private float velocity;
	private float extraThrustAcceleration;
	//Booleans
	public boolean canBeShotBy_pr;
	public boolean canBeShotBy_vc;
	public boolean canBeShotBy_rf;
	public boolean canBeShotBy_sv;
	private boolean ionized = false;
	private boolean isPlayer = false;
	private boolean shotByPlayer = false;
	private boolean isShip;
	private boolean isDead;
	private boolean isTurret;
	private boolean hasSmallTrail;
	private boolean extraThrustActive = false;
	private boolean isBlockedByTerrain = true;
	private boolean broadcastingLocation = true;
	private boolean AIactive = true;
	private boolean isTouchable;
	private boolean hasDeathDecayTimer;
	private boolean invulnerable = false;
	private boolean hasHitBox;
	private boolean hasHitBox2;
	private boolean hasHitBox3;
	private boolean thrustActive;
	private boolean isEnemy;
	private boolean isAlly;
	private boolean blocksMovement;
	private boolean emitsTrail;
	private boolean emitsTrail2;
	//Misc
	private Point hitBox1Offset;
	private Point hitBox2Offset;
	private Point hitBox3Offset;


	public void actionDropMine() {
		if(entityType.equals("rf_minelayer")) {
			// A minelayer keeps at most 10 deployed mines; mines only leave this cap when removed
			// from deployedMines.
			if(deployedMines.size() < 10) {
				// Cooldown alternates: dropMineCooldown_small after each mine,
				// dropMineCooldown_big after every dropMineShotsPerVolley mines; elapsed must
				// strictly exceed it.
				if(dropMineTimer.getElapsed(map.getGameTicks()) > dropMineCooldown) {
					dropMineCooldown = dropMineCooldown_small; //set "quick" timer time
					dropMineTimer.storeTime(map.getGameTicks());
					// A new Point, so the mine does not share the layer's position object.
					Point returnPoint = new Point(this.getXYpoint().x, this.getXYpoint().y);
					BasicEntity projectile = new BasicEntity("mine_rf", map, this.getMapGridLocation(), returnPoint, gameContext); //spawn mine
					deployedMines.add(projectile);
					projectile.setSpawner(this); //register minelayer as the mine's spawner
					map.addEntityToGrid(projectile); //confirm mine location to grid;
					dropMineTimesFired++; //add to times fired
					if(dropMineTimesFired == dropMineShotsPerVolley) {
						dropMineTimesFired = 0; //reset times fired
						dropMineCooldown = dropMineCooldown_big; //set "long reload" timer time
					}
				}
			}
		}
		
		// The player's drop has no cap and no cooldown here; any limit must be applied by the
		// caller.
		if(entityType.equals("playership")) {
			Point returnPoint = new Point(this.getXYpoint().x, this.getXYpoint().y);
			BasicEntity projectile = new BasicEntity("mine_player", map, this.getMapGridLocation(), returnPoint, gameContext); //spawn mine
			deployedMines.add(projectile);
			projectile.setSpawner(this); //register player as the mine's spawner
			map.addEntityToGrid(projectile); //confirm mine location to grid;
		}
}

	public void actionHasBeenShot(String damageType, int damage, boolean shotByPlayer) {
		if(!invulnerable) {
			//shield checks
			if(entityType.equals("playership") && !damageType.equals("pr")) {
			   // Hits landing within 15 ticks of the last stored shield hit are dropped entirely,
			   // health included, and the timer is not restarted, so the window counts from the
			   // first hit of a burst.
			   if(shieldRechargeTimer.getElapsed(map.getGameTicks()) < 15) return; //don't punish for rapid collisions
					shieldRechargeTimer.storeTime(map.getGameTicks()); //store current time
					if(currentShields >= damage) //deplete shield
						currentShields -= damage;
					else {
						// Overflow goes to health, e.g. shields 10 and damage 25 leave shields 0
						// and take 15 health.
						int healthToRemove = damage - currentShields;
						currentShields = 0;
						currentHealth -= healthToRemove;
						map.startScreenShake(350, 3);
					}
			}
			
			//damage health [based on entity type]
			else if(damageType.equals("pr") && canBeShotBy_pr) currentHealth -= damage;
			else if(damageType.equals("vc") && canBeShotBy_vc) currentHealth -= damage;
			else if(damageType.equals("rf") && canBeShotBy_rf) currentHealth -= damage; 
			else if(damageType.equals("sv") && canBeShotBy_sv) currentHealth -= damage;
			
			// Clamping here keeps getLostHealth within 0..maxHealth.
			if(currentHealth <= 0) currentHealth = 0; //limit health to minimum of 0.
			// Sticky: once any player hit lands, a later kill counts toward the saved player
			// total.
			if(shotByPlayer) this.shotByPlayer = true;
		}
	}

	public void actionKill() {
		deathDecayTimer.storeTime(map.getGameTicks()); //start death timer
		isDead = true; 						   	//mark as dead
		
		if(shotByPlayer) {
			SharedPreferences savedData = gameContext.getApplicationContext()
					 									.getSharedPreferences("totalPlayerKills",
							 									Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = savedData.edit();
			int killCount = savedData.getInt("totalPlayerKills", 0) + 1;

			// clear() empties the whole preference file before the write, so this file can hold no
			// key but the kill count.
			editor.clear();
			editor.putInt("totalPlayerKills", killCount);
			// commit() writes synchronously and runs on every player kill.
			editor.commit();
		}
		
		// Entities with a death decay timer stay on the grid as corpses; the others leave the grid
		// at once.
		if(!hasDeathDecayTimer) map.removeEntityFromGrid(mapGridLocation, this); //remove from grid [no corpse]
	}

	public void activateThruster(Heading movementHeading, float thrustPower, int thrustDuration) {
		extraThrustActive = true;
		extraThrustDirection = movementHeading;
		extraThrustAcceleration = thrustPower;
		// Duration is converted at 25 per tick, e.g. 500 becomes an end 20 ticks ahead; under 25
		// gives an end tick equal to now.
		extraThrustTime = map.getGameTicks() + (thrustDuration/25);
	}

	public boolean blocksMovement() {
		return blocksMovement;
	}

	/**
	 * newCenter is a pixel displacement from the current in-square position and is rewritten in
	 * place. At most one square per axis is crossed per call, so a displacement larger than
	 * gridSize lands beyond the adjacent square.
	 */
	public boolean checkForAICollisionWithTerrain(Point newCenter) {
		boolean didCollide = false;
		// Unlike the ship version, AI ships also refuse squares flagged by checkSquareForBlocksAI.
		// Because isPlayer is false here, the player-blocking test is always skipped.
		if(isShip && !isPlayer) {
			int gridSize = map.getGridSize();
			int xGridLoc = 0;
			int yGridLoc = 0;
			
			//old center points
			int xCoord = xyGridLocation.x;
			int yCoord = xyGridLocation.y;
			int xMapCoord = mapGridLocation.getX();
			int yMapCoord = mapGridLocation.getY();

			//if going right
			if(newCenter.x > 0) {
				// Example with gridSize 80: x 70 plus 15 is 85 > 80, so the entity moves one
				// square east, the displacement becomes -65 and the new x is 5. Exactly 80 stays
				// in the current square.
				if(newCenter.x + xCoord > gridSize) //if going off EAST edge of square
					if((!map.checkSquareForBlocksAI(new GridPoint(xMapCoord + 1, yMapCoord)) //if no AI blocking square
					&&  !map.checkSquareForBlocksShips(new GridPoint(xMapCoord + 1, yMapCoord))
					&&  !map.checkSquareForBlock(new GridPoint(xMapCoord + 1, yMapCoord))
					&& (!isPlayer || !map.checkSquareForBlocksPlayer(new GridPoint(xMapCoord + 1, yMapCoord)))) ) {//if no player blocking square
						xGridLoc = xGridLoc + 1; //set square to right
						newCenter.x = newCenter.x - gridSize; //set retroactive x location (on other side)
					}
					else { //block square if needed
						// A blocked crossing zeroes the displacement on that axis, halves speed
						// and mirrors the heading on that axis only; the other axis still moves.
						if(isBlockedByTerrain) {
							newCenter.x = 0;
							velocity = velocity/2;
							velocityHeading.setHeading(-velocityHeading.getX(), velocityHeading.getY()); //collide against wall, reverse direction
						}
					}

			//if going left
			} else if(newCenter.x < 0) {
				if(newCenter.x + xCoord < 0) //if going off WEST edge of square
					if(!map.checkSquareForBlocksAI(new GridPoint(xMapCoord - 1, yMapCoord))    //if no AI blocking square
							&& !map.checkSquareForBlocksShips(new GridPoint(xMapCoord - 1, yMapCoord)) //non-player ship check
							&& !map.checkSquareForBlock(new GridPoint(xMapCoord - 1, yMapCoord))
							&& (!isPlayer || !map.checkSquareForBlocksPlayer(new GridPoint(xMapCoord - 1, yMapCoord)))) {//if no player blocking square
						xGridLoc = xGridLoc - 1; //set square to left
						newCenter.x = newCenter.x + gridSize; //set retroactive x location (on other side)
					}
					else { //block square if needed
						if(isBlockedByTerrain) {
							newCenter.x = 0;
							velocity = velocity/2;
							velocityHeading.setHeading(-velocityHeading.getX(), velocityHeading.getY()); //collide against wall, reverse direction
						}
					}
			}

			//if going up
			if(newCenter.y < 0) {
				if(newCenter.y + yCoord < 0) //if going off NORTH edge of square
					if((!map.checkSquareForBlocksAI(new GridPoint(xMapCoord, yMapCoord - 1)) //if no AI blocking square
					&&  !map.checkSquareForBlocksShips(new GridPoint(xMapCoord, yMapCoord - 1))
					&& !map.checkSquareForBlock(new GridPoint(xMapCoord, yMapCoord - 1))
					&& (!isPlayer || !map.checkSquareForBlocksPlayer(new GridPoint(xMapCoord, yMapCoord - 1)))) ) {//if no player blocking square
						yGridLoc = yGridLoc - 1; //set square above
						newCenter.y = newCenter.y + gridSize; //set retroactive y location (on other side)
					}
					else { //block square if needed
						if(isBlockedByTerrain) {
							newCenter.y = 0;
							velocity = velocity/2;
							velocityHeading.setHeading(velocityHeading.getX(), -velocityHeading.getY()); //collide against wall, reverse direction
						}
					}

			//if going down
			} else if(newCenter.y > 0) {
				if(newCenter.y + yCoord > gridSize) //if going off SOUTH edge of square
					if(!map.checkSquareForBlocksAI(new GridPoint(xMapCoord, yMapCoord + 1))    //if no AI blocking square
					&& (!map.checkSquareForBlocksShips(new GridPoint(xMapCoord, yMapCoord + 1)))
					&& !map.checkSquareForBlock(new GridPoint(xMapCoord, yMapCoord + 1))
					&& (!isPlayer || !map.checkSquareForBlocksPlayer(new GridPoint(xMapCoord, yMapCoord + 1)))) {//if no player blocking square
						yGridLoc = yGridLoc + 1; //set square below
						newCenter.y = newCenter.y - gridSize; //set retroactive y location (on other side)
					}
					else { //block square if needed
						if(isBlockedByTerrain) {
							newCenter.y = 0;
							velocity = velocity/2;
							velocityHeading.setHeading(velocityHeading.getX(), -velocityHeading.getY()); //collide against wall, reverse direction
						}
					}
			}

			//move ships if they cross a boundary
			if(!(xGridLoc == 0 && yGridLoc == 0)) {
				GridPoint newGridPoint = new GridPoint(xMapCoord + xGridLoc, yMapCoord + yGridLoc); //ship location after center adjustment
				moveMapGridLocation(newGridPoint); //Setting map grid location. 
			}

			//regardless, set in pixel coords
			xyGridLocation = new Point(newCenter.x + xCoord, newCenter.y + yCoord);
			
			//turret check and set
			if(isTurret) {
				// Attached turrets get the same square shift and pixel displacement as the hull,
				// keeping their relative placement.
				for(BasicEntity currentTurret : TurretList) {
					int innerX = currentTurret.mapGridLocation.getX();
					int innerY = currentTurret.mapGridLocation.getY();
					int innerXCoord = currentTurret.xyGridLocation.x;
					int innerYCoord = currentTurret.xyGridLocation.y;
					GridPoint newTurretGridPoint = new GridPoint(innerX + xGridLoc, innerY + yGridLoc); //turret location after center adjustment
					currentTurret.moveMapGridLocation(newTurretGridPoint); //Setting map grid location.
					currentTurret.xyGridLocation = new Point(newCenter.x + innerXCoord, newCenter.y + innerYCoord);
				}
			}
			
			// Set whenever this is a ship, so the return value reports that the check ran, not
			// that a wall was hit.
			didCollide = true;
		}
		return didCollide;
	}

	/**
	 * Same stepping rules as the AI check, without the AI-blocking squares; player ships also
	 * honour player-blocking squares.
	 */
	public boolean checkForShipCollisionWithTerrain(Point newCenter) {
		boolean didCollide = false;
		if(isShip) {
			int gridSize = map.getGridSize();
			int xGridLoc = 0;
			int yGridLoc = 0;
			
			//old center points
			int xCoord = xyGridLocation.x;
			int yCoord = xyGridLocation.y;
			int xMapCoord = mapGridLocation.getX();
			int yMapCoord = mapGridLocation.getY();

			//if going right
			if(newCenter.x > 0) {
				if(newCenter.x + xCoord > gridSize) //if going off EAST edge of square
					if(!map.checkSquareForBlocksShips(new GridPoint(xMapCoord + 1, yMapCoord)) //if no ship blocking square
							&& !map.checkSquareForBlock(new GridPoint(xMapCoord + 1, yMapCoord))
							&& (!isPlayer || !map.checkSquareForBlocksPlayer(new GridPoint(xMapCoord + 1, yMapCoord)))) {//if no player blocking square
						xGridLoc = xGridLoc + 1; //set square to right
						newCenter.x = newCenter.x - gridSize; //set retroactive x location (on other side)
					}
					else { //block square if needed
						if(isBlockedByTerrain) {
							newCenter.x = 0;
							velocity = velocity/2;
							velocityHeading.setHeading(-velocityHeading.getX(), velocityHeading.getY()); //collide against wall, reverse direction
						}
					}

			//if going left
			} else if(newCenter.x < 0) {
				if(newCenter.x + xCoord < 0) //if going off WEST edge of square
					if(!map.checkSquareForBlocksShips(new GridPoint(xMapCoord - 1, yMapCoord)) //if no ship blocking square
							&& !map.checkSquareForBlock(new GridPoint(xMapCoord - 1, yMapCoord))
							&& (!isPlayer || !map.checkSquareForBlocksPlayer(new GridPoint(xMapCoord - 1, yMapCoord)))) {//if no player blocking square
						xGridLoc = xGridLoc - 1; //set square to left
						newCenter.x = newCenter.x + gridSize; //set retroactive x location (on other side)
					}
					else { //block square if needed
						if(isBlockedByTerrain) {
							newCenter.x = 0;
							velocity = velocity/2;
							velocityHeading.setHeading(-velocityHeading.getX(), velocityHeading.getY()); //collide against wall, reverse direction
						}
					}
			}

			//if going up
			if(newCenter.y < 0) {
				if(newCenter.y + yCoord < 0) //if going off NORTH edge of square
					if(!map.checkSquareForBlocksShips(new GridPoint(xMapCoord, yMapCoord - 1)) //if no ship blocking square
							&& !map.checkSquareForBlock(new GridPoint(xMapCoord, yMapCoord - 1))
							&& (!isPlayer || !map.checkSquareForBlocksPlayer(new GridPoint(xMapCoord, yMapCoord - 1)))) {//if no player blocking square
						yGridLoc = yGridLoc - 1; //set square above
						newCenter.y = newCenter.y + gridSize; //set retroactive y location (on other side)
					}
					else { //block square if needed
						if(isBlockedByTerrain) {
							newCenter.y = 0;
							velocity = velocity/2;
							velocityHeading.setHeading(velocityHeading.getX(), -velocityHeading.getY()); //collide against wall, reverse direction
						}
					}

			//if going down
			} else if(newCenter.y > 0) {
				if(newCenter.y + yCoord > gridSize) //if going off SOUTH edge of square
					if(!map.checkSquareForBlocksShips(new GridPoint(xMapCoord, yMapCoord + 1)) //if no ship blocking square
							&& !map.checkSquareForBlock(new GridPoint(xMapCoord, yMapCoord + 1))
							&& (!isPlayer || !map.checkSquareForBlocksPlayer(new GridPoint(xMapCoord, yMapCoord + 1)))) {//if no player blocking square
						yGridLoc = yGridLoc + 1; //set square below
						newCenter.y = newCenter.y - gridSize; //set retroactive y location (on other side)
					}
					else { //block square if needed
						if(isBlockedByTerrain) {
							newCenter.y = 0;
							velocity = velocity/2;
							velocityHeading.setHeading(velocityHeading.getX(), -velocityHeading.getY()); //collide against wall, reverse direction
						}
					}
			}

			//move ships if they cross a boundary
			if(!(xGridLoc == 0 && yGridLoc == 0)) {
				GridPoint newGridPoint = new GridPoint(xMapCoord + xGridLoc, yMapCoord + yGridLoc); //ship location after center adjustment
				moveMapGridLocation(newGridPoint); //Setting map grid location. 
			}

			//regardless, set in pixel coords
			xyGridLocation = new Point(newCenter.x + xCoord, newCenter.y + yCoord);
			
			//turret check and set
			if(isTurret) {
				for(BasicEntity currentTurret : TurretList) {
					int xMapCoord2 = currentTurret.mapGridLocation.getX();
					int yMapCoord2 = currentTurret.mapGridLocation.getY();
					int xCoord2 = currentTurret.xyGridLocation.x;
					int yCoord2 = currentTurret.xyGridLocation.y;
					GridPoint newTurretGridPoint = new GridPoint(xMapCoord2 + xGridLoc, yMapCoord2 + yGridLoc); //turret location after center adjustment
					currentTurret.moveMapGridLocation(newTurretGridPoint); //Setting map grid location.
					currentTurret.xyGridLocation = new Point(newCenter.x + xCoord2, newCenter.y + yCoord2);
				}
			}
			
			didCollide = true;
		}
		return didCollide;
	}

	/**
	 * Also stops location broadcasting, and recurses into attached turrets.
	 */
	public void disableAI() {
		setBroadcastingLocation(false);
		AIactive = false;
		if(this.isTurret) { //shut down turret AI as well
			for(BasicEntity currentTurret : TurretList) {
				currentTurret.disableAI();
			}
		}
	}

	/**
	 * Swaps the two bitmaps rather than picking one, so disable and enable calls must alternate;
	 * two disables in a row show the enabled art while untouchable.
	 */
	public void disableButton() {
		Bitmap tempDisable = spritesheet;
		spritesheet = spritesheet_disabled;
		spritesheet_disabled = tempDisable;
		isTouchable = false;
	}

	public void enableAI() {
		setBroadcastingLocation(true);
		AIactive = true;
		if(this.isTurret) { //reboot turret AI as well
			for(BasicEntity currentTurret : TurretList) {
				currentTurret.enableAI();
				// Each turret gets a fresh cooldown from the dice on every enable.
				currentTurret.setForeWeaponCooldownTemp(dice.rollTotal(1, 3500));
			}
		}
	}

	public void enableButton() {
		Bitmap tempEnable = spritesheet;
		spritesheet = spritesheet_disabled;
		spritesheet_disabled = tempEnable;
		isTouchable = true;
	}


    public boolean getAIactive() {
		return AIactive;
	}

	/**
	 * Allied means the entity cannot be hit by that damage type.
	 */
	public boolean getAlliedWithPR() {
		return !canBeShotBy_pr;
	}

	public boolean getAlliedWithRF() {
		return !canBeShotBy_rf;
	}

	public boolean getAlliedWithSV() {
		return !canBeShotBy_sv;
	}

	public boolean getAlliedWithVC() {
		return !canBeShotBy_vc;
	}

	public int getAlpha() {
		return alpha;
	}

	public boolean getBroadcastingLocation() {
		return broadcastingLocation;
	}

	public int getCollisionRadius() {
		return collisionRadius;
	}

	public int getCurrentHealth() {
		return currentHealth;
	}

	public int getCurrentShields() {
		return currentShields;
	}

	public float getDistanceToEntity(BasicEntity otherEntity) {
		float distanceToEntity = 0;
		// A null entity gives 0, the same as a zero distance, so callers cannot tell them apart.
		if(otherEntity == null) ;
		//returns 0 for a null entity
		else {
			float selfY = this.getRelativePosition().y;
			float selfX = this.getRelativePosition().x;
			float otherY = otherEntity.getRelativePosition().y;
			float otherX = otherEntity.getRelativePosition().x;
			// Distance in world pixels from getRelativePosition.
			float thisCoordinate = (selfX - otherX) * (selfX - otherX) + (selfY - otherY) * (selfY - otherY);
			distanceToEntity = (float)Math.sqrt(thisCoordinate);
		}
		return distanceToEntity;
	}

	public float getDistanceToGridPoint(GridPoint gridPointToCheck) {
		float distanceToEntity = 0;
		if(gridPointToCheck == null) ;
		//returns 0 for a null grid point
		else {
			float selfY = this.getGridY();
			float selfX = this.getGridX();
			float otherY = gridPointToCheck.getY();
			float otherX = gridPointToCheck.getX();
			float thisCoordinate = (selfX - otherX) * (selfX - otherX) + (selfY - otherY) * (selfY - otherY);
			// Scales squares by a fixed 80 pixels, e.g. 3 across and 4 down give 5 squares, or
			// 400; it does not read map.getGridSize().
			distanceToEntity = 80.0F * (float) Math.sqrt(thisCoordinate);
		}
		return distanceToEntity;
	}

	public boolean getEmitsTrail() {
		return emitsTrail;
	}

	public boolean getEmitsTrail2() {
		return emitsTrail2;
	}

	public String getEntityType() {
		return entityType;
	}

	public String getFaction() {
		return faction;
	}

	public Rect getFrameToDraw() {
		return frame;
	}

	public GridPoint getGridPoint() {
		// Returns a new object; getMapGridLocation hands out the live field.
		return new GridPoint(mapGridLocation);
	}

	public int getGridX() {
		return mapGridLocation.getX();
	}

	public int getGridY() {
		return mapGridLocation.getY();
	}

	public boolean getHasHitBox1() {
		return hasHitBox;
	}

	public boolean getHasHitBox2() {
		return hasHitBox2;
	}

	public boolean getHasHitBox3() {
		return hasHitBox3;
	}

	public boolean getHasSmallTrail() {
		return hasSmallTrail;
	}

	public Heading getHeading() {
		return heading;
	}

	public Heading getHeadingToGridSquare(GridPoint endPoint) {
		int endX = endPoint.getX();
		int endY = endPoint.getY();
		int startX = this.getGridPoint().getX();
		int startY = this.getGridPoint().getY();
		// Raw difference in squares, not pixels.
		return new Heading(endX - startX, endY - startY);
	}

	public Heading getHeadingToLocation(Point endPoint) {
		int endX = endPoint.x;
		int endY = endPoint.y;
		int startX = this.getRelativePosition().x;
		int startY = this.getRelativePosition().y;
		return new Heading(endX - startX, endY - startY);
	}

	public int getHeight() {
		return height;
	}

	public int getHitBox1Height() {
		return hitBoxHeight;
	}

	public int getHitBox1Length() {
		return hitBoxLength;
	}

	public Point getHitBox1Offset() {
		return hitBox1Offset;
	}

	public int getHitBox2Height() {
		return hitBoxHeight2;
	}

	public int getHitBox2Length() {
		return hitBoxLength2;
	}

	public Point getHitBox2Offset() {
		return hitBox2Offset;
	}

	public int getHitBox3Height() {
		return hitBoxHeight3;
	}

	public int getHitBox3Length() {
		return hitBoxLength3;
	}

	public Point getHitBox3Offset() {
		return hitBox3Offset;
	}


	public boolean getIsAlly() {
		return isAlly;
	}

	public boolean getIsDead() {
		return isDead;
	}

	public boolean getIsEnemy() {
		return isEnemy;
	}

	public boolean getIsIonized() {
		return ionized;
	}

	public boolean getIsTouchable() {
		return isTouchable;
	}

	/**
	 * Bounds are half-extents (xCenter, yCenter) around getX/getY, the in-square position. Every
	 * hit increments timesTouched.
	 */
	public boolean getIsTouched(float touchX, float touchY) {
		//check if valid
		if(!getIsTouchable()) return false;		

		//check various bounds . . .
		if(entityType.equals("ui_thrustButton")) {
			// The thrust button reaches 1.5 half-widths sideways, 2 half-heights plus 15 down and
			// 1 half-height plus 10 up.
			if(touchX < this.getX() + xCenter * 1.5 && touchX > this.getX() - xCenter * 1.5) {
				if(touchY < this.getY() + yCenter * 2 + 15 && touchY > this.getY() - yCenter * 1 - 10) { //larger thrust button size
					timesTouched++;
					return true;
				}
			}
		} else if(entityType.equals("ui_leftcannonButton_1") ||
				  entityType.equals("ui_leftcannonButton_2") ||
				  entityType.equals("ui_leftcannonButton_3")) {
			if(touchX < this.getX() + xCenter && touchX > this.getX() - xCenter) {
				if(touchY < this.getY() + yCenter * 1.25 + 5 && touchY > this.getY() - yCenter * 1.25) { //larger button height
					timesTouched++;
					return true;
				}
			}
		} else if(entityType.equals("ui_rightcannonButton_1") ||
				  entityType.equals("ui_rightcannonButton_2") ||
				  entityType.equals("ui_rightcannonButton_3")) {
			if(touchX < this.getX() + xCenter && touchX > this.getX() - xCenter) {
				if(touchY < this.getY() + yCenter * 1.25 + 5 && touchY > this.getY() - yCenter * 1.25) {
					timesTouched++;
					return true;
				}
			}
		} else if(entityType.equals("ui_mapButton")) {
			// The map button area is offset: two half-widths right but one left, two half-heights
			// up but 1.5 down.
			if(touchX < this.getX() + xCenter * 2 && touchX > this.getX() - xCenter) {
				if(touchY < this.getY() + yCenter * 1.5 && touchY > this.getY() - yCenter * 2) { //offset map button bounds
					timesTouched++;
					return true;
				}
			}
		}
		else { //others, standard collision size
			if(touchX < this.getX() + xCenter && touchX > this.getX() - xCenter) {
				if(touchY < this.getY() + yCenter && touchY > this.getY() - yCenter) {
					timesTouched++;
					return true;
				}
			}
		}



		//otherwise return false
		return false;
	}

	public int getLayer() {
		return layer;
	}

	public int getLostHealth() {
		int lostHealth = maxHealth - currentHealth;
		return lostHealth;
	}
	public GridPoint getMapGridLocation() {
		return mapGridLocation;
	}

	public int getMaxHealth() {
		return maxHealth;
	}

	public int getMaxShields() {
		return maxShields;
	}

	public float getMaxSpeed() {
		return maxSpeed;
	}

	public Point getRelativePosition() {
		Point returnPoint = new Point();
		// World pixels = square index times grid size plus in-square offset, e.g. gridSize 80,
		// square (2,1), offset (10,20) gives (170,100).
		returnPoint.x = mapGridLocation.getX() * map.getGridSize() + xyGridLocation.x;
		returnPoint.y = mapGridLocation.getY() * map.getGridSize() + xyGridLocation.y;
		return returnPoint;
	}

	public int getSpawnTime() {
		return spawnTime;
	}

	public String getSpawnerType() {
		return spawnerType;
	}

	public Bitmap getSpritesheet() {
		return spritesheet;
	}

	public Heading getTargetHeading() {
		return targetHeading;
	}

	public boolean getThrustActive() {
		return thrustActive;
	}

	public TrailList getTrail1List() {
		return trail;
	}

	public TrailList getTrail2List() {
		return trail2;
	}

	public float getVelocity() {
		return velocity;
	}

	public Heading getVelocityHeading() {
		return velocityHeading;
	}

	public int getWidth() {
		return width;
	}

	public int getX() {
		return xyGridLocation.x;
	}

	public int getXCenter() {
		return xCenter;
	}

	/**
	 * Returns the live Point, so changing it moves the entity.
	 */
	public Point getXYpoint() {
		return xyGridLocation;
	}

	public int getY() {
		return xyGridLocation.y;
	}

	public int getYCenter() {
		return yCenter;
	}
}
