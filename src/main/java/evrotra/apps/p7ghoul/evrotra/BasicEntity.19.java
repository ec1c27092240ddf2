package evrotra.apps.p7ghoul.evrotra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import java.util.ArrayList;

/**
 * One class covers every entity kind. Each setVariables_* method fills in the fields for one kind,
 * and fields a method does not touch keep their earlier values.
 */
public class BasicEntity {
	/**
	 * All ships in this file share this death-decay time.
	 */
	private static int SHIP_DEATH_DECAY_TIME = 600;
	/**
	 * This is the shared trail colour for "sv" ships. The command ship sets its own colour
	 * instead.
	 */
	private static int trailColor_sv = 0xFFEE0251;

	// ** BASIC INFO **
	public String faction;
	private Context gameContext;
	private boolean isEnemy;
	private boolean isTouchable;
	private boolean blocksMovement;
	private boolean hasLifespan;
	private boolean explodesOnImpact;
	private boolean emitsTrail;
	private boolean emitsTrail2;
	private boolean canBeShot;
	private boolean isShip;
	public boolean canBeShotBy_pr;
	public boolean canBeShotBy_vc;
	public boolean canBeShotBy_rf;
	public boolean canBeShotBy_sv;
	private boolean isTurret;

	// ** GRID LOCATION, MOVEMENT, AND COLLISION **
	private boolean hasDeathDecayTimer;
	private int deathDecayTime;
	private GridMap map;
	private GridPoint mapGridLocation;
	private Point xyGridLocation;
	private int collisionRadius;
	private boolean hasHitBox;
	private int hitBoxLength;
	private int hitBoxHeight;
	private boolean hasHitBox2;
	private int hitBoxLength2;
	private int hitBoxHeight2;
	private boolean hasHitBox3;
	private int hitBoxLength3;
	private int hitBoxHeight3;
	private Point hitBox1Offset;
	private Point hitBox2Offset;
	private Point hitBox3Offset;
	
	// ** ATTRIBUTES **
	private int maxHealth;

	// ** CANNON DATA **
	private int foreCannonShotsPerVolley;
	private int foreCannonCooldown;
	private int foreCannonCooldown_small;
	private int foreCannonCooldown_big;
	private int left_broadsideCannonShotsPerVolley;
	private int right_broadsideCannonShotsPerVolley;
	/**
	 * The command ship fills this with its six turrets, in the same order as turretLoc01 to
	 * turretLoc06.
	 */
	ArrayList<BasicEntity> TurretList;
	private BasicEntity targetEntity;

	// ** GRAPHICS **
	private Bitmap spritesheet;
	private int width;
	private int height;
	private int xCenter;
	private int yCenter;
	private int death_screenShakeDuration = 0;
	private int death_screenShakeMagnitude = 0;
	
	// ** MOVEMENT **
	private boolean hasHeading;
	private float turnSpeed;
	private float maxSpeed;
	private float velocity;
	private float acceleration;

	// ** DRAWING LOGIC **
	private int layer;
	private int trailColor;
	public Point trail1Offset;
	public Point trail2Offset;
	private Heading heading;

	/**
	 * This builds one fixed background segment. number selects both the sprite
	 * "bg_sevone_left_<number>" and which grid squares around mapGridLocation are claimed. map and
	 * mapGridLocation must already be set, since both are dereferenced below.
	 */
	private void setVariables_sevone_left(int number) {
		isTouchable = false;
		hasLifespan = false;
		explodesOnImpact = false;
		faction = "pr";
		canBeShot = true;
		hasDeathDecayTimer = true;
		deathDecayTime = SHIP_DEATH_DECAY_TIME;
		isShip = true;
		canBeShotBy_rf = true;
		canBeShotBy_vc = true;
		canBeShotBy_sv = true;
		spritesheet = loadBitmap("bg_sevone_left_"+number);
		layer = 0;
		blocksMovement = false;
		emitsTrail = false;
		// Size comes from the loaded bitmap, so the spritesheet must load before this line. The
		// centre uses integer division: a 101-pixel width gives xCenter 50.
		width = spritesheet.getWidth();
		height = spritesheet.getHeight();
		
		xCenter = width/2;
		yCenter = height/2;
		turnSpeed = 0;
		velocity = 0;
		maxSpeed = 0;
		acceleration = 0;
		collisionRadius = height/2;
		// This overwrites whatever xy position the entity held with the sprite centre.
		xyGridLocation.x = xCenter;
		xyGridLocation.y = yCenter;

		// Background segments are much tougher than the "sv" ships here, which have between 80 and
		// 270 health.
		maxHealth = 800;
		
		// Rows +1 and +2 get both blocksMovement and containsBigShip. Row +0 gets only
		// setBlocksMovementShips, and only for numbers 2 to 4. For example, number 3 claims
		// columns +2 and +3 in each of those rows.
		if(number == 1) {
			for(int b = 0; b <= 3; b++) {
			}
			for(int i = 1; i <= 3; i++) {
				map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY()+1).setBlocksMovement(true);
				map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY()+1).setContainsBigShip(true);
			}
			for(int j = 1; j <= 3; j++) {
				map.getGridSquare(mapGridLocation.getX() + j, mapGridLocation.getY()+2).setBlocksMovement(true);
				map.getGridSquare(mapGridLocation.getX() + j, mapGridLocation.getY()+2).setContainsBigShip(true);
			}
		}
		if(number == 2) {
			for(int c = 1; c <= 3; c++) {
				map.getGridSquare(mapGridLocation.getX() + c, mapGridLocation.getY()+0).setBlocksMovementShips(true);
			}
			for(int i = 1; i <= 3; i++) {
				map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY()+1).setBlocksMovement(true);
				map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY()+1).setContainsBigShip(true);
			}
			for(int j = 1; j <= 3; j++) {
				map.getGridSquare(mapGridLocation.getX() + j, mapGridLocation.getY()+2).setBlocksMovement(true);
				map.getGridSquare(mapGridLocation.getX() + j, mapGridLocation.getY()+2).setContainsBigShip(true);
			}
		}
		if(number == 3) {
			for(int c = 2; c <= 3; c++) {
				map.getGridSquare(mapGridLocation.getX() + c, mapGridLocation.getY()+0).setBlocksMovementShips(true);
			}
			for(int i = 2; i <= 3; i++) {
				map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY()+1).setBlocksMovement(true);
				map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY()+1).setContainsBigShip(true);
			}
			for(int j = 2; j <= 3; j++) {
				map.getGridSquare(mapGridLocation.getX() + j, mapGridLocation.getY()+2).setBlocksMovement(true);
				map.getGridSquare(mapGridLocation.getX() + j, mapGridLocation.getY()+2).setContainsBigShip(true);
			}
		}
		if(number == 4) {
			for(int c = 2; c <= 2; c++) {
				map.getGridSquare(mapGridLocation.getX() + c, mapGridLocation.getY()+0).setBlocksMovementShips(true);
			}
			for(int i = 2; i <= 2; i++) {
				map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY()+1).setBlocksMovement(true);
				map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY()+1).setContainsBigShip(true);
			}
			for(int j = 2; j <= 2; j++) {
				map.getGridSquare(mapGridLocation.getX() + j, mapGridLocation.getY()+2).setBlocksMovement(true);
				map.getGridSquare(mapGridLocation.getX() + j, mapGridLocation.getY()+2).setContainsBigShip(true);
			}
		}
		// Number 5 claims no grid squares. It shifts the centre down one pixel and sets
		// collisionRadius to 0.
		if(number == 5) {
			// This is an example of the one-pixel shift: a 64-pixel-high sprite gets yCenter 33
			// instead of 32.
			yCenter = yCenter + 1;
			collisionRadius = 0;
			for(int d = 2; d <= 2; d++) {
			}
			for(int i = 2; i <= 2; i++) {
			}
			for(int j = 2; j <= 2; j++) {
			}
		}
		
	}
	private void setVariables_sevone_right(int number) {
		isTouchable = false;
		hasLifespan = false;
		explodesOnImpact = false;
		faction = "pr";
		canBeShot = true;
		hasDeathDecayTimer = true;
		deathDecayTime = SHIP_DEATH_DECAY_TIME;
		isShip = true;
		canBeShotBy_rf = true;
		canBeShotBy_vc = true;
		canBeShotBy_sv = true;
		spritesheet = loadBitmap("bg_sevone_right_"+number);
		layer = 0;
		blocksMovement = false;
		emitsTrail = false;
		width = spritesheet.getWidth();
		height = spritesheet.getHeight();
		
		xCenter = width/2;
		yCenter = height/2;
		turnSpeed = 0;
		velocity = 0;
		maxSpeed = 0;
		acceleration = 0;
		collisionRadius = height/2;
		xyGridLocation.x = xCenter;
		xyGridLocation.y = yCenter;

		maxHealth = 800;
		
		// This mirrors the left segment, but columns start at +0. Numbers 1 to 3 span +0 to +2 and
		// number 4 spans +1 to +2. Number 1, as on the left, leaves row +0 open.
		if(number == 1) {
			for(int k = 0; k <= 2; k++) {
			}
			for(int i = 0; i <= 2; i++) {
				map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY()+1).setBlocksMovement(true);
				map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY()+1).setContainsBigShip(true);
			}
			for(int j = 0; j <= 2; j++) {
				map.getGridSquare(mapGridLocation.getX() + j, mapGridLocation.getY()+2).setBlocksMovement(true);
				map.getGridSquare(mapGridLocation.getX() + j, mapGridLocation.getY()+2).setContainsBigShip(true);
			}
		}
		if(number == 2) {
			for(int k = 0; k <= 2; k++) {
				map.getGridSquare(mapGridLocation.getX() + k, mapGridLocation.getY()+0).setBlocksMovementShips(true);
			}
			for(int i = 0; i <= 2; i++) {
				map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY()+1).setBlocksMovement(true);
				map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY()+1).setContainsBigShip(true);
			}
			for(int j = 0; j <= 2; j++) {
				map.getGridSquare(mapGridLocation.getX() + j, mapGridLocation.getY()+2).setBlocksMovement(true);
				map.getGridSquare(mapGridLocation.getX() + j, mapGridLocation.getY()+2).setContainsBigShip(true);
			}
		}
		if(number == 3) {
			for(int k = 0; k <= 2; k++) {
				map.getGridSquare(mapGridLocation.getX() + k, mapGridLocation.getY()+0).setBlocksMovementShips(true);
			}
			for(int i = 0; i <= 2; i++) {
				map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY()+1).setBlocksMovement(true);
				map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY()+1).setContainsBigShip(true);
			}
			for(int j = 0; j <= 2; j++) {
				map.getGridSquare(mapGridLocation.getX() + j, mapGridLocation.getY()+2).setBlocksMovement(true);
				map.getGridSquare(mapGridLocation.getX() + j, mapGridLocation.getY()+2).setContainsBigShip(true);
			}
		}
		if(number == 4) {
			for(int k = 1; k <= 2; k++) {
				map.getGridSquare(mapGridLocation.getX() + k, mapGridLocation.getY()+0).setBlocksMovementShips(true);
			}
			for(int i = 1; i <= 2; i++) {
				map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY()+1).setBlocksMovement(true);
				map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY()+1).setContainsBigShip(true);
			}
			for(int j = 1; j <= 2; j++) {
				map.getGridSquare(mapGridLocation.getX() + j, mapGridLocation.getY()+2).setBlocksMovement(true);
				map.getGridSquare(mapGridLocation.getX() + j, mapGridLocation.getY()+2).setContainsBigShip(true);
			}
		}
		if(number == 5) {
			yCenter = yCenter + 1;
			collisionRadius = 0;
			for(int d = 2; d <= 2; d++) {
			}
			for(int i = 2; i <= 2; i++) {
			}
			for(int j = 2; j <= 2; j++) {
			}
		}
		
	}
	/**
	 * This sets canBeShotBy_pr, _vc and _rf but not canBeShotBy_sv, so this method does not make
	 * the ship hittable by its own faction.
	 */
	private void setVariables_sv_Battleship() {
		death_screenShakeDuration = 550;
		death_screenShakeMagnitude = 4;
		faction = "sv";
		canBeShot = true;
		isShip = true;
		// The target is read from the map once, at setup. The map must already hold the player
		// entity for this ship to aim at it.
		targetEntity = map.getPlayerEntity();
		hasDeathDecayTimer = true;
		deathDecayTime = SHIP_DEATH_DECAY_TIME;
		isEnemy = true;
		isTouchable = true;
		hasHeading = true;
		hasLifespan = false;
		explodesOnImpact = false;
		collisionRadius = 30;
		hasHitBox = true;
		hasHitBox2 = true;
		hitBoxLength = 110;
		hitBoxHeight = 70;
		hitBoxLength2 = 40;
		hitBoxHeight2 = 160;
		// The second box is narrow and tall (40x160) and set 50 behind the origin, so it sits
		// across the main 110x70 box.
		hitBox2Offset = new Point(-50, 0);
		spritesheet = loadBitmap("sv_battleship_frame_0");
		canBeShotBy_pr = true;
		canBeShotBy_vc = true;
		canBeShotBy_rf = true;
		layer = 2;
		blocksMovement = false;
		emitsTrail = true;
		emitsTrail2 = true;
		// The two trails are mirror images across the ship's axis: both sit 90 behind the origin,
		// at 25 either side.
		trail1Offset = new Point(-90, -25);
		trail2Offset = new Point(-90, 25);
		trailColor = trailColor_sv;
		width = spritesheet.getWidth();
		height = spritesheet.getHeight();
		
		xCenter = width/2;
		yCenter = height/2;
		turnSpeed = 10;
		velocity = 0;
		maxSpeed = 1.15f;
		acceleration = 0.25f;
		left_broadsideCannonShotsPerVolley = 2;
		right_broadsideCannonShotsPerVolley = 2;
		maxHealth = 100;

	}
	/**
	 * The command ship is set up as a stationary turret carrier (isTurret, no heading flag,
	 * turnSpeed 0). Its six gun turrets are separate entities created and added to the map here.
	 */
	private void setVariables_sv_CommandShip(String direction) {
		death_screenShakeDuration = 800;
		death_screenShakeMagnitude = 7;
		faction = "sv";
		canBeShot = true;
		isTurret = true;
		targetEntity = map.getPlayerEntity();
		hasDeathDecayTimer = true;
		deathDecayTime = SHIP_DEATH_DECAY_TIME;
		isTouchable = false;
		hasHeading = false;
		hasLifespan = false;
		explodesOnImpact = false;
		collisionRadius = 30;
		spritesheet = loadBitmap("sv_commandship_"+direction);
		canBeShotBy_pr = true;
		canBeShotBy_vc = true;
		canBeShotBy_rf = true;
		layer = 1;
		blocksMovement = false;
		width = spritesheet.getWidth();
		height = spritesheet.getHeight();
		
		xCenter = width/2;
		yCenter = height/2;
		turnSpeed = 0;
		velocity = 0;
		maxSpeed = 0.5f;
		acceleration = 0.20f;
		left_broadsideCannonShotsPerVolley = 0;
		maxHealth = 270;
		emitsTrail = true;
		trail1Offset = new Point(-70, -15);
		emitsTrail2 = true;
		trail2Offset = new Point(-70, 15);
		trailColor = 0xFF2B3EFF;
		// Three hit boxes lie along the ship's x axis at offsets +20, 0 and -80. The two narrow,
		// tall boxes cross the long 100x40 box.
		hasHitBox = true;
		hitBoxLength = 100;
		hitBoxHeight = 40;
		hitBox1Offset = new Point(20, 0);
		hasHitBox2 = true;
		hitBoxLength2 = 40;
		hitBoxHeight2 = 200;
		hitBox2Offset = new Point(0, 0);
		hasHitBox3 = true;
		hitBoxLength3 = 40;
		hitBoxHeight3 = 120;
		hitBox3Offset = new Point(-80, 0);
		
		xyGridLocation.x = xCenter;
		xyGridLocation.y = yCenter;
		Point turretLoc01 = new Point();
		Point turretLoc02 = new Point();
		Point turretLoc03 = new Point();
		Point turretLoc04 = new Point();
		Point turretLoc05 = new Point();
		Point turretLoc06 = new Point();
		// Direction must be exactly "l", "r", "u" or "d". Any other value assigns no heading here
		// and leaves all six turret points at (0,0).
		if(direction.equals("l")) {
			// The same six offsets are rotated to suit the direction: two pairs at 63 and 40 along
			// one side of the axis, each at ±72 across it, and two on the axis at 45 and 63 on the
			// far side.
			heading = new Heading(1, 0);
			turretLoc01 = new Point(getXYpoint().x - 63, getXYpoint().y - 72);
			turretLoc02 = new Point(getXYpoint().x - 63, getXYpoint().y + 72);
			turretLoc03 = new Point(getXYpoint().x - 40, getXYpoint().y - 72);
			turretLoc04 = new Point(getXYpoint().x - 40, getXYpoint().y + 72);
			turretLoc05 = new Point(getXYpoint().x + 45, getXYpoint().y + 0);
			turretLoc06 = new Point(getXYpoint().x + 63, getXYpoint().y + 0);
		} else if(direction.equals("r")) {
			heading = new Heading(-1, 0);

			turretLoc01 = new Point(getXYpoint().x + 63, getXYpoint().y - 72);
			turretLoc02 = new Point(getXYpoint().x + 63, getXYpoint().y + 72);
			turretLoc03 = new Point(getXYpoint().x + 40, getXYpoint().y - 72);
			turretLoc04 = new Point(getXYpoint().x + 40, getXYpoint().y + 72);
			turretLoc05 = new Point(getXYpoint().x - 45, getXYpoint().y + 0);
			turretLoc06 = new Point(getXYpoint().x - 63, getXYpoint().y + 0);
		} else if(direction.equals("u")) {
			heading = new Heading(0, -1);

			turretLoc01 = new Point(getXYpoint().x - 72, getXYpoint().y + 63);
			turretLoc02 = new Point(getXYpoint().x + 72, getXYpoint().y + 63);
			turretLoc03 = new Point(getXYpoint().x + 72, getXYpoint().y + 40);
			turretLoc04 = new Point(getXYpoint().x - 72, getXYpoint().y + 40);
			turretLoc05 = new Point(getXYpoint().x + 0, getXYpoint().y - 45);
			turretLoc06 = new Point(getXYpoint().x + 0, getXYpoint().y - 63);
		} else if(direction.equals("d")) {
			heading = new Heading(0, 1);

			turretLoc01 = new Point(getXYpoint().x - 72, getXYpoint().y - 63);
			turretLoc02 = new Point(getXYpoint().x + 72, getXYpoint().y - 63);
			turretLoc03 = new Point(getXYpoint().x + 72, getXYpoint().y - 40);
			turretLoc04 = new Point(getXYpoint().x - 72, getXYpoint().y - 40);
			turretLoc05 = new Point(getXYpoint().x + 0, getXYpoint().y + 45);
			turretLoc06 = new Point(getXYpoint().x + 0, getXYpoint().y + 63);
		}
		// Each turret point is turned into two values. The grid offset is added to this entity's
		// getGridX()/getGridY() to place the turret's GridPoint, and the xy offset is passed to
		// the turret's constructor.
		Point turretLoc01_mapGridLoc = getGridOffset(turretLoc01);
		Point turretLoc01_xy_offset = getXYOffset(turretLoc01);
		Point turretLoc02_mapGridLoc = getGridOffset(turretLoc02);
		Point turretLoc02_xy_offset = getXYOffset(turretLoc02);
		Point turretLoc03_mapGridLoc = getGridOffset(turretLoc03);
		Point turretLoc03_xy_offset = getXYOffset(turretLoc03);
		Point turretLoc04_mapGridLoc = getGridOffset(turretLoc04);
		Point turretLoc04_xy_offset = getXYOffset(turretLoc04);
		Point turretLoc05_mapGridLoc = getGridOffset(turretLoc05);
		Point turretLoc05_xy_offset = getXYOffset(turretLoc05);
		Point turretLoc06_mapGridLoc = getGridOffset(turretLoc06);
		Point turretLoc06_xy_offset = getXYOffset(turretLoc06);
		// TurretList.get(0) through get(5) name these six turrets only if TurretList was empty on
		// entry. A second call, or any earlier entry, would register older entries on the map
		// instead of the new turrets.
		TurretList.add(new BasicEntity("sv_turret_barrel_cannon", map, new GridPoint(getGridX() + turretLoc01_mapGridLoc.x, getGridY() + turretLoc01_mapGridLoc.y), turretLoc01_xy_offset, gameContext));
		map.addEntityToGrid(TurretList.get(0));
		TurretList.add(new BasicEntity("sv_turret_barrel_cannon", map, new GridPoint(getGridX() + turretLoc02_mapGridLoc.x, getGridY() + turretLoc02_mapGridLoc.y), turretLoc02_xy_offset, gameContext));
		map.addEntityToGrid(TurretList.get(1));
		TurretList.add(new BasicEntity("sv_turret_barrel_cannon", map, new GridPoint(getGridX() + turretLoc03_mapGridLoc.x, getGridY() + turretLoc03_mapGridLoc.y), turretLoc03_xy_offset, gameContext));
		map.addEntityToGrid(TurretList.get(2));
		TurretList.add(new BasicEntity("sv_turret_barrel_cannon", map, new GridPoint(getGridX() + turretLoc04_mapGridLoc.x, getGridY() + turretLoc04_mapGridLoc.y), turretLoc04_xy_offset, gameContext));
		map.addEntityToGrid(TurretList.get(3));
		TurretList.add(new BasicEntity("sv_turret_barrel_cannon", map, new GridPoint(getGridX() + turretLoc05_mapGridLoc.x, getGridY() + turretLoc05_mapGridLoc.y), turretLoc05_xy_offset, gameContext));
		map.addEntityToGrid(TurretList.get(4));
		TurretList.add(new BasicEntity("sv_turret_barrel_cannon", map, new GridPoint(getGridX() + turretLoc06_mapGridLoc.x, getGridY() + turretLoc06_mapGridLoc.y), turretLoc06_xy_offset, gameContext));
		map.addEntityToGrid(TurretList.get(5));

		int occupiesTotalBoxesX = width / map.getGridSize();
		int occupiesTotalBoxesY = height / map.getGridSize();
	}
	private void setVariables_sv_Cruiser() {
		death_screenShakeDuration = 550;
		death_screenShakeMagnitude = 4;
		faction = "sv";
		canBeShot = true;
		isShip = true;
		targetEntity = map.getPlayerEntity();
		hasDeathDecayTimer = true;
		deathDecayTime = SHIP_DEATH_DECAY_TIME;
		isEnemy = true;
		isTouchable = true;
		hasHeading = true;
		hasLifespan = false;
		explodesOnImpact = false;
		collisionRadius = 30;
		hasHitBox = true;
		hasHitBox2 = true;
		hitBoxLength = 90;
		hitBoxHeight = 15;
		hitBoxLength2 = 30;
		hitBoxHeight2 = 120;
		hitBox2Offset = new Point(-40, 0);
		spritesheet = loadBitmap("sv_cruiser_frame_0");
		canBeShotBy_pr = true;
		canBeShotBy_vc = true;
		canBeShotBy_rf = true;
		layer = 2;
		blocksMovement = false;
		emitsTrail = true;
		emitsTrail2 = true;
		trail1Offset = new Point(-55, -60);
		trail2Offset = new Point(-55, 60);
		trailColor = trailColor_sv;
		width = spritesheet.getWidth();
		height = spritesheet.getHeight();
		
		xCenter = width/2;
		yCenter = height/2;
		turnSpeed = 25;
		velocity = 0;
		maxSpeed = 1.35f;
		acceleration = 0.35f;
		// The active cooldown starts at the small value of 300. The big value of 5000 is kept
		// alongside so the two can be swapped.
		foreCannonCooldown = 300;
		foreCannonCooldown_small = 300;
		foreCannonCooldown_big = 5000;
		foreCannonShotsPerVolley = 1;
		maxHealth = 80;

	}
}
