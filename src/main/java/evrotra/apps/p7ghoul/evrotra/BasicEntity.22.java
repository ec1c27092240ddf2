package evrotra.apps.p7ghoul.evrotra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import java.util.ArrayList;

/**
 * One class serves ships, turrets, barrels and spawners. The setVariables_ methods fill the fields
 * for each entity type.
 */
public class BasicEntity {
	
	private GridMap map;
	private Context gameContext;
	
	private String entityType;
	public String faction;
	
	//Collision detection stuff
	public boolean canBeShotBy_pr;
	public boolean canBeShotBy_rf;
	public boolean canBeShotBy_sv;
	private boolean canBeShot;
	private boolean blocksMovement;
	
	private boolean explodesOnImpact;
	
	private int layer; //Which graphical layer the entity is drawn at.
	
	private boolean hasHitBox; 	//True if entity has a rectangular hitbox. If false, uses a radius.
	private Point hitBox1Offset;	//Pixel offset of the hitbox.
	private int hitBoxLength;		//Length of the hitbox if used.
	private int hitBoxHeight;		//Height of the hitbox if used.
	
	private boolean hasHitBox2; 	//True if a second hitbox is used.
	private Point hitBox2Offset;	//Pixel offset of the hitbox.
	private int hitBoxLength2;		//Length of the hitbox if used.
	private int hitBoxHeight2;		//Height of the hitbox if used.
	
	private boolean hasHitBox3; 	//True if a third hitbox is used.
	private Point hitBox3Offset;	//Pixel offset of the hitbox.
	private int hitBoxLength3;		//Length of the hitbox if used.
	private int hitBoxHeight3;		//Height of the hitbox if used.
	
	private int collisionRadius;
	private GridPoint mapGridLocation;
	private Point xyGridLocation;

	private Heading heading;
	private boolean hasHeading;
	
	private float velocity;
	private float maxSpeed;
	private float acceleration;
	
	private float turnSpeed;
	
	private boolean isShip;
		public Point trail1Offset;
		public Point trail2Offset;
		private boolean emitsTrail; //True if entity emits a trail when moving.
		private boolean emitsTrail2; //True if entity also emits at an offset point.
			/**
			 * Android ARGB color int; alpha 0xFF makes it opaque.
			 */
			private static int trailColor_vc = 0xFFFE5614; //Color of vc engine trails.
		private int trailColor;
		private boolean thrustActive;
		
	private boolean isTurret;
	ArrayList<BasicEntity> TurretList;
	
	private boolean isEnemy;
	
	private boolean isTouchable;
	

	private int maxHealth;
	
	private boolean hasLifespan;
	
	//Graphical elements
	private Bitmap spritesheet;
	private int width;
	private int height;
	private int xCenter;
	private int yCenter;
	
	//Death decay & screenshake timings
	private int death_screenShakeDuration = 0;
	/**
	 * One decay time shared by ships, turrets and barrels.
	 */
	private static int SHIP_DEATH_DECAY_TIME = 600;
	private int deathDecayTime;
	
	private boolean hasDeathDecayTimer;
	private int death_screenShakeMagnitude = 0;
	

	//Spawnable ships from spawning vessels.
	String shipToSpawn = "";
	String spawnerType;
	boolean spawnSignalRecieved = true;
	
	//AI-related
	private boolean AIactive = true;
	private BasicEntity targetEntity;
	private DiceRoller dice;
	private TickTimer AILastChangedTimer;
	private TickTimer AIRepeatTimer;
	private Point prevPos = new Point();
	private int posCounter = 0;
	
	//Weapon-related
	private int firingRange;
	
	private int foreCannonShotsPerVolley, foreCannonCooldown_small, foreCannonCooldown_big;
	private int rearCannonShotsPerVolley;
	
	private void setVariables_vc_Prospector() {
		death_screenShakeDuration = 550;
		death_screenShakeMagnitude = 4;
		faction = "vc";
		canBeShot = true;
		isShip = true;
		// map must be assigned before this runs, since the player entity is read from it.
		targetEntity = map.getPlayerEntity();
		hasDeathDecayTimer = true;
		deathDecayTime = SHIP_DEATH_DECAY_TIME;
		isEnemy = true;
		hasHeading = true;
		hasLifespan = false;
		explodesOnImpact = false;
		collisionRadius = 80;
		spritesheet = loadBitmap("vc_prospector_frame_0");
		canBeShotBy_pr = true;
		canBeShotBy_rf = true;
		canBeShotBy_sv = true;
		layer = 2;
		blocksMovement = false;
		emitsTrail = true;
		emitsTrail2 = true;
		// Two mirrored trail points, 75 px toward negative x and 35 px to either side.
		trail1Offset = new Point(-75,-35);
		trail2Offset = new Point(-75,35);
		trailColor = trailColor_vc;

		// Must follow loadBitmap. Centers use integer division, so a 151 px wide sprite gets
		// xCenter 75.
		width = spritesheet.getWidth();
		height = spritesheet.getHeight();
		xCenter = width/2;
		yCenter = height/2;
		turnSpeed = 30f;
		velocity = 0f;
		maxSpeed = 1.2f;
		acceleration = 0.10f;
		rearCannonShotsPerVolley = 4;
		
		maxHealth = 26;
	}
	
	private void setVariables_vc_Turret(String weaponType, String facingDirection)
	{
		death_screenShakeDuration = 350;
		death_screenShakeMagnitude = 2;
		
		faction = "vc";
		canBeShot = true;
		// Puts the turret at the center of its grid square; with a grid size of 120 this is
		// (60,60).
		xyGridLocation = new Point(map.getGridSize()/2,map.getGridSize()/2);

		isTurret = true;

		targetEntity = map.getPlayerEntity();
		hasDeathDecayTimer = true;
		deathDecayTime = SHIP_DEATH_DECAY_TIME;
		isEnemy = true;
		isTouchable = false;
		hasHeading = false;
		hasLifespan = false;
		explodesOnImpact = false;
		collisionRadius = 40;
		
		if (entityType.contains("vc_turret_wall"))
		{
			maxHealth = 20;
			spritesheet = loadBitmap("vc_turret_wall_base_frame_0");
			setTurretVars();
			Point turretBarrel1Offset = new Point();		//Does not have to belong to class, only relevant to this entity.
			Point turretBarrel2Offset = new Point();
			
			// The four direction checks are independent ifs. An unmatched direction leaves
			// hasHitBox false, keeps the base sprite loaded above, and leaves both barrel offsets
			// at (0,0).
			if (facingDirection.equals("u"))
			{
				hasHitBox = true;
				hitBoxLength = 120;
				hitBoxHeight = 60;
				spritesheet = loadBitmap("vc_turret_wall_base_frame_54");
				setTurretVars();
				
				// Barrel positions are absolute: the turret's pixel position plus a per-direction
				// offset. getXYpoint must already give the final placement.
				turretBarrel1Offset = new Point(getXYpoint().x - 30, getXYpoint().y + 34);
				turretBarrel2Offset = new Point(getXYpoint().x + 80, getXYpoint().y + 34);
				
				// "u" blocks the row below the turret's square (y + 1), columns x through x + 3,
				// while "d" uses the turret's own row. The side walls do the same along a column.
				for (int i = 0; i<=3;i++)
				{
					map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + 1).setBlocksMovementShips(true);
				}
				//Block the whole wall for ships.
			}
			if (facingDirection.equals("d"))
			{
				hasHitBox = true;
				hitBoxLength = 120;
				hitBoxHeight = 60;
				spritesheet = loadBitmap("vc_turret_wall_base_frame_18");
				setTurretVars();
				
				turretBarrel1Offset = new Point(getXYpoint().x - 80, getXYpoint().y - 34);
				turretBarrel2Offset = new Point(getXYpoint().x + 30, getXYpoint().y - 34);
				
				for (int i = 0; i<=3;i++)
				{
					map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY()).setBlocksMovementShips(true);
				}
				//Block the whole wall for ships.
			}
			if (facingDirection.equals("l"))
			{
				hasHitBox = true;
				hitBoxLength = 60;
				hitBoxHeight = 120;
				spritesheet = loadBitmap("vc_turret_wall_base_frame_36");
				setTurretVars();
				
				turretBarrel1Offset = new Point(getXYpoint().x + 34, getXYpoint().y - 47);
				turretBarrel2Offset = new Point(getXYpoint().x + 34, getXYpoint().y + 30);
				
				for (int i = 0; i<=3;i++)
				{
					map.getGridSquare(mapGridLocation.getX() + 1, mapGridLocation.getY() + i).setBlocksMovementShips(true);
				}
				//Block the whole wall for ships.
			}
			if (facingDirection.equals("r"))
			{
				hasHitBox = true;
				hitBoxLength = 60;
				hitBoxHeight = 120;
				spritesheet = loadBitmap("vc_turret_wall_base_frame_0");
				setTurretVars();
				
				turretBarrel1Offset = new Point(getXYpoint().x - 34, getXYpoint().y + 80);
				turretBarrel2Offset = new Point(getXYpoint().x - 34, getXYpoint().y - 30);
				
				for (int i = 0; i<=3;i++)
				{
					map.getGridSquare(mapGridLocation.getX(), mapGridLocation.getY() + i).setBlocksMovementShips(true);
				}
			}
			
			// get(0) and get(1) assume TurretList was empty on entry. Any weaponType other than
			// cannon or buckshot adds no barrels, and the loop below then does nothing.
			if (weaponType.equals("cannon"))
			{
				TurretList.add(new BasicEntity("vc_turret_barrel_cannon",map,getMapGridLocation(),turretBarrel1Offset,gameContext));
				map.addEntityToGrid(TurretList.get(0));
				TurretList.add(new BasicEntity("vc_turret_barrel_cannon",map,getMapGridLocation(),turretBarrel2Offset,gameContext));
				map.addEntityToGrid(TurretList.get(1));
			}
			else if (weaponType.equals("buckshot"))
			{
				TurretList.add(new BasicEntity("vc_turret_barrel_buckshot",map,getMapGridLocation(),turretBarrel1Offset,gameContext));
				map.addEntityToGrid(TurretList.get(0));
				TurretList.add(new BasicEntity("vc_turret_barrel_buckshot",map,getMapGridLocation(),turretBarrel2Offset,gameContext));
				map.addEntityToGrid(TurretList.get(1));
			}
			
		}
		
		else //Must be a turret base
		{
			maxHealth = 12;
			Point turretBarrel1Offset = new Point();
			spritesheet = loadBitmap("vc_turret_base_frame_0");
			setTurretVars();
			
			// A plain turret base blocks ships only on its own grid square.
			map.getGridSquare(mapGridLocation.getX(), mapGridLocation.getY()).setBlocksMovementShips(true);
			
			if (facingDirection.equals("u"))
			{
				turretBarrel1Offset = new Point(getXYpoint().x + 0, getXYpoint().y + 10);
				spritesheet = loadBitmap("vc_turret_base_frame_54");
			}
			if (facingDirection.equals("d"))
			{
				turretBarrel1Offset = new Point(getXYpoint().x + 0, getXYpoint().y - 10);
				spritesheet =  loadBitmap("vc_turret_base_frame_18");
			}
			if (facingDirection.equals("l"))
			{
				turretBarrel1Offset = new Point(getXYpoint().x + 10, getXYpoint().y);
				spritesheet = loadBitmap("vc_turret_base_frame_36");
				
			}
			if (facingDirection.equals("r"))
			{
				turretBarrel1Offset = new Point(getXYpoint().x - 10, getXYpoint().y);
				spritesheet =  loadBitmap("vc_turret_base_frame_0");
				
			}
			
			if (weaponType.equals("cannon"))
			{
				// entityType is overwritten here, so later checks on it see vc_turret_cannon or
				// vc_turret_buckshot, not the name given at construction.
				entityType = "vc_turret_cannon";
				TurretList.add(new BasicEntity("vc_turret_barrel_cannon",map,getMapGridLocation(),turretBarrel1Offset,gameContext));
				map.addEntityToGrid(TurretList.get(0));
			}
			else if (weaponType.equals("buckshot"))
			{
				entityType = "vc_turret_buckshot";
				TurretList.add(new BasicEntity("vc_turret_barrel_buckshot",map,getMapGridLocation(),turretBarrel1Offset,gameContext));
				map.addEntityToGrid(TurretList.get(0));
			}
			
		}
		
		for (BasicEntity ent : TurretList)
		{
			ent.setWeaponLoadout(weaponType, 2);
		}
		
		//Override default turret settings for base
		
		canBeShotBy_pr = true;
		canBeShotBy_rf = true;
		canBeShotBy_sv = true;
		// These are set after the branches so they hold for walls and bases alike. Layer 0 draws
		// the base below its barrels, which use layer 3.
		layer = 0;
		blocksMovement = false;
		emitsTrail = false;
		turnSpeed = 0f;
		velocity = 0f;
		maxSpeed = 0f;
		acceleration = 0f;
		
		// Called last so the frame reflects the spritesheet chosen for the facing direction.
		updateFrame();
		
	}
	
	private void setVariables_vc_Turret_Barrel(String weaponType)
	{
		faction = "vc";
		isTurret = false;
		targetEntity = map.getPlayerEntity();
		hasDeathDecayTimer = true;
		deathDecayTime = SHIP_DEATH_DECAY_TIME;
		isEnemy = true;
		isTouchable = false;
		hasHeading = true;
		hasLifespan = false;
		explodesOnImpact = false;
		collisionRadius = 0;
		// The cannon sprite is the fallback for any other weaponType.
		spritesheet = loadBitmap("vc_turret_barrel_cannon_frame_0");
		if (weaponType.equals("cannon"))
		{
			spritesheet = loadBitmap("vc_turret_barrel_cannon_frame_0");
		}
		else if (weaponType.equals("buckshot"))
		{
			spritesheet = loadBitmap("vc_turret_barrel_buckshot_frame_0");
		}
		// Only pr is set here; this method leaves the barrel's rf and sv flags untouched.
		canBeShotBy_pr = false;
		layer = 3;
		blocksMovement = false;
		emitsTrail = false;
		width = spritesheet.getWidth();
		height = spritesheet.getHeight();
		xCenter = width/2;
		yCenter = height/2;
		turnSpeed = 45f;
		velocity = 0f;
		maxSpeed = 0f;
		acceleration = 0f;
		maxHealth = 1;
		foreCannonShotsPerVolley = 2;
	}
	
	private void setVariables_vc_Turret_Fixed(String facingDirection)
	{
		death_screenShakeDuration = 350;
		death_screenShakeMagnitude = 2;
		
		faction = "vc";
		canBeShot = true;
		xyGridLocation = new Point(map.getGridSize()/2,map.getGridSize()/2);

		isTurret = true;

		targetEntity = map.getPlayerEntity();
		hasDeathDecayTimer = true;
		deathDecayTime = SHIP_DEATH_DECAY_TIME;
		isEnemy = true;
		isTouchable = false;
		hasHeading = false;
		hasLifespan = false;
		explodesOnImpact = false;
		collisionRadius = 0;
		maxHealth = 20;
		
		hasHitBox = true;
		hitBoxLength = 40;
		hitBoxHeight = 40;
		// The first box is 40x40, shifted 40 px toward negative x. The second is 80x20 and sits on
		// the center.
		hitBox1Offset = new Point(-40,0);
		hasHitBox2 = true;
		hitBoxLength2 = 80;
		hitBoxHeight2 = 20;
		hitBox2Offset = new Point(0,0);
		
		//Fixed turrets keep the heading of the direction they face.
		if (facingDirection.equals("u"))
		{
			spritesheet = loadBitmap("vc_turret_fixed_frame_54");
			// "u" maps to negative y, so y grows downward on screen.
			heading = new Heading(0f,-1f);
		}
		if (facingDirection.equals("d"))
		{
			spritesheet = loadBitmap("vc_turret_fixed_frame_18");
			heading = new Heading(0f,1f);
		}
		if (facingDirection.equals("l"))
		{
			spritesheet = loadBitmap("vc_turret_fixed_frame_36");
			heading = new Heading(-1f,0f);
		}
		if (facingDirection.equals("r"))
		{
			spritesheet = loadBitmap("vc_turret_fixed_frame_0");
			heading = new Heading(1f,0f);
		}
		
		foreCannonShotsPerVolley = 2;
		foreCannonCooldown_small = 150;
		foreCannonCooldown_big = 1400;
		
		canBeShotBy_pr = true;
		canBeShotBy_rf = true;
		canBeShotBy_sv = true;
		layer = 2;
		blocksMovement = false;
		emitsTrail = false;
		width = spritesheet.getWidth();
		height = spritesheet.getHeight();
		xCenter = width/2;
		yCenter = height/2;
		turnSpeed = 0f;
		velocity = 0f;
		maxSpeed = 0f;
		acceleration = 0f;
		
		updateFrame();
	}
	
	private void shipSpawner_AI()
	{
		if (spawnSignalRecieved)
		{
			if (spawnerType.equals("sequential")) //Must remake this logic as a countdown.
			{
				// Sequential spawners do nothing until more than 5000 ticks have passed since
				// AILastChangedTimer was stored.
				if (AILastChangedTimer.getElapsed(map.getGameTicks()) <= 5000)
				{
				}
				else
				{
					// Clearing the flag limits each signal to one ship. The flag starts true, so
					// the first eligible call spawns. spawnerType must be non-null while the flag
					// is set.
					spawnSignalRecieved = false;
					
					// The new ship starts at the spawner's own grid square and pixel position.
					BasicEntity spawnedShip = new BasicEntity(shipToSpawn,map,mapGridLocation,xyGridLocation,gameContext);
					spawnedShip.setSpawner(this);
					map.addEntityToGrid(spawnedShip);
				}
			}
			else
			{
				spawnSignalRecieved = false;
				
				BasicEntity spawnedShip = new BasicEntity(shipToSpawn,map,mapGridLocation,xyGridLocation,gameContext);
				spawnedShip.setSpawner(this);
				map.addEntityToGrid(spawnedShip);
			}
		}
		
	}

	private void spawnElectricArcBasedOnSize()
	{
		//Spawn on area of entity's actual hitboxes.
		new DiceRoller(1,2);
		
		if (hasHitBox)
		{
			int uletter = hitBoxLength/30;
			int unumber = hitBoxHeight/30;
			// Reading .x requires hitBox1Offset to be set whenever hasHitBox is true.
			int offsetX = hitBox1Offset.x;
			int offsetY = hitBox1Offset.y;
			
			// For a 120 px box, uletter is 4 and (120*45/30)/2 is 90, so a cell index s gives x =
			// s*45 - 90 plus the box offset.
			int randomS = dice.rollTotal(1, uletter + 1) - 1;
			int randomT = dice.rollTotal(1, unumber + 1) - 1;
			
			//Pick a random cell of a 45-pixel grid laid over the hitbox, centered at 0,0.
			Point randomPoint = new Point(randomS*45-(hitBoxLength*45 / 30)/2 + offsetX,randomT*45-(hitBoxHeight*45 / 30)/2 + offsetY);
			spawnElectricArcWithVelocity(randomPoint);
		}
		else //Circular collision radius.
		{
			Point randomPoint = new Point(dice.rollTotal(1, collisionRadius/2) - collisionRadius,dice.rollTotal(1, collisionRadius/2) - collisionRadius);
			spawnElectricArcWithVelocity(randomPoint);
		}
		
		
		//Repeat if there is a second hitbox.
		if (hasHitBox2)
		{
			int uletter = hitBoxLength2/30;
			int unumber = hitBoxHeight2/30;
			int offsetX = hitBox2Offset.x;
			int offsetY = hitBox2Offset.y;
			
			int randomS = dice.rollTotal(1, uletter + 1) - 1;
			int randomT = dice.rollTotal(1, unumber + 1) - 1;
			
			Point randomPoint = new Point(randomS*45-(hitBoxLength2*45 / 30)/2  + offsetX,randomT*45-(hitBoxHeight2*45 / 30)/2 + offsetY);
			spawnElectricArcWithVelocity(randomPoint);
		}
		
		//Repeat if there is a third hitbox.
		if (hasHitBox3)
		{
			int uletter = hitBoxLength3/30;
			int unumber = hitBoxHeight3/30;
			int offsetX = hitBox3Offset.x;
			int offsetY = hitBox3Offset.y;
			
			int randomS = dice.rollTotal(1, uletter + 1) - 1;
			int randomT = dice.rollTotal(1, unumber + 1) - 1;
			
			Point randomPoint = new Point(randomS*45-(hitBoxLength3*45 / 30)/2  + offsetX,randomT*45-(hitBoxHeight3*45 / 30)/2 + offsetY);
			spawnElectricArcWithVelocity(randomPoint);
		}
	}
	
	private void spawnElectricArcWithVelocity(Point coordinateArg)
	{
		// The heading's x and y act as the cosine and sine of the rotation, so the offset keeps
		// its length only for a unit heading. With heading (0,1), an offset of (10,0) lands at
		// (0,10) from the entity.
		float cheadingX = getHeading().getX();
		float cheadingY = getHeading().getY();
		Point entityPosition = getXYpoint();
		
		//Rotate the offset by the entity's heading, then move it to the entity's position.
		Point objectCoordinates = new Point((int) (coordinateArg.x * cheadingX - coordinateArg.y * cheadingY) + entityPosition.x,
				(int) (coordinateArg.y * cheadingX + coordinateArg.x * cheadingY) + entityPosition.y);
		
		BasicEntity newEntity = new BasicEntity("electric_arc_random",map,mapGridLocation,objectCoordinates,gameContext);
		// The arc gets its own Heading built from the entity's velocity heading, plus the same
		// speed, so it drifts with the entity as it moved at spawn time.
		newEntity.setVelocityHeading(new Heading(getVelocityHeading()));
		newEntity.setVelocity(getVelocity());
		map.addEntityToGrid(newEntity);
	}

	private void spawnExplosionsBasedOnSize()
	{
		// One explosion always spawns at the center before the random grid, and the explosion
		// sound plays twice.
		spawnExplosionsWithVelocity(new Point());
		
		map.playExplosionSound();
		map.playExplosionSound();
		
		//Spawn on area of entity's actual hitboxes.
		DiceRoller randomX = new DiceRoller(1,2); //Decides for each grid cell whether an explosion spawns.
		
		if (hasHitBox)
		{
			int uletter = hitBoxLength/30;
			int unumber = hitBoxHeight/30;
			int offsetX = hitBox1Offset.x;
			int offsetY = hitBox1Offset.y;
			
			// Both loops include uletter + 1, so the grid has two more columns than length/30. For
			// a 120 px wide box, uletter is 4, j runs 0..5, and x runs from -90 to +135 before the
			// offset is added.
			for (int j=0;j<=uletter + 1;j++)
			{
				for (int i=0;i<=unumber + 1;i++)
				{
					if (randomX.rollTotal() == 1)
					{
					//Cells of a 45-pixel grid laid over the hitbox, centered at 0,0.
					Point randomPoint = new Point(j*45-(hitBoxLength*45 / 30)/2 + offsetX,i*45-(hitBoxHeight*45 / 30)/2 + offsetY);
					spawnExplosionsWithVelocity(randomPoint);
					}
				}
			}
		}
		else //Circular collision radius.
		{
			int uletter = collisionRadius/30;
			int unumber = collisionRadius/30;
			int offsetX = 0;
			int offsetY = 0;
			
			for (int j=0;j<=uletter + 1;j++)
			{
				// The row bound grows with the radius, not with a box height: i runs while i*i is
				// at most 2*(radius/30)^2. With collisionRadius 80, radius/30 is 2, so i runs
				// 0..2, j runs 0..3, and the grid starts 60 px left of and above the center.
				for (int i=0;i*i<=uletter*uletter + unumber*unumber;i++)
				{
					if (randomX.rollTotal() == 1)
					{
					Point randomPoint = new Point(j*45-(collisionRadius*45 / 30)/2 + offsetX,i*45-(collisionRadius*45 / 30)/2 + offsetY);
					spawnExplosionsWithVelocity(randomPoint);
					}
				}
			}
		}
		
		if (hasHitBox2)
		{
			int uletter = hitBoxLength2/30;
			int unumber = hitBoxHeight2/30;
			int offsetX = hitBox2Offset.x;
			int offsetY = hitBox2Offset.y;
			
			for (int j=0;j<=uletter + 1;j++)
			{
				for (int i=0;i<=unumber + 1;i++)
				{
					if (randomX.rollTotal() == 1)
					{
					Point randomPoint = new Point(j*45-(hitBoxLength2*45 / 30)/2 + offsetX,i*45-(hitBoxHeight2*45 / 30)/2 + offsetY);
					spawnExplosionsWithVelocity(randomPoint);
					}
				}
			}
		}
		
		if (hasHitBox3)
		{
			int uletter = hitBoxLength3/30;
			int unumber = hitBoxHeight3/30;
			int offsetX = hitBox3Offset.x;
			int offsetY = hitBox3Offset.y;
			
			for (int j=0;j<=uletter + 1;j++)
			{
				for (int i=0;i<=unumber + 1;i++)
				{
					if (randomX.rollTotal() == 1)
					{
					Point randomPoint = new Point(j*45-(hitBoxLength3*45 / 30)/2 + offsetX,i*45-(hitBoxHeight3*45 / 30)/2 + offsetY);
					spawnExplosionsWithVelocity(randomPoint);
					}
				}
			}
		}
	}
	
	private void spawnExplosionsWithVelocity(Point coordinateArg)
	{
		// Same rotation as spawnElectricArcWithVelocity. Explosion spawners are placed in the
		// entity's current grid square even when the rotated point lies beyond it.
		float cheadingX = getHeading().getX();
		float cheadingY = getHeading().getY();
		Point entityPosition = getXYpoint();
		
		//Rotate the offset by the entity's heading, then move it to the entity's position.
		Point randomParticle = new Point((int) (coordinateArg.x * cheadingX - coordinateArg.y * cheadingY) + entityPosition.x,
				(int) (coordinateArg.y * cheadingX + coordinateArg.x * cheadingY) + entityPosition.y);
		
		BasicEntity newEntity = new BasicEntity("explosion_spawner",map,mapGridLocation,randomParticle,gameContext);
		newEntity.setVelocityHeading(new Heading(getVelocityHeading()));
		newEntity.setVelocity(getVelocity());
		map.addEntityToGrid(newEntity);
	}

	private void sv_battleship_AI()  //Fires broadsides when the target is abeam and steers away from obstacles.
	{
		if (AIactive)
		{
			updateTarget();
			
			Heading headingToTarget = getHeadingToTarget();
			Heading cheadingPerpendicular = new Heading(heading).addAngleReturnHeading(90f);
			
			// A firingRange of 0 blocks broadsides for any non-negative distance.
			if (getDistanceToTarget() < firingRange)
			{
				// Fires the right broadside when the target lies within 25 degrees of the heading
				// turned by 90.
				if (headingToTarget.angleBtwHeadingsAbsolute(cheadingPerpendicular) < 25f)
				{
					actionFireRightBroadsideCannon();
				}
				if (headingToTarget.angleBtwHeadingsAbsolute(getTargetHeading()
					.addAngleReturnHeading(0f)
					.addAngleReturnHeading(-90f)) < 25f)
				{
					actionFireLeftBroadsideCannon();
				}
			}
			
			//Always thrusts forward.
			thrustActive = true;
			//Check if frozen in place: after 100 unchanged samples, push velocity to max speed.
			if (prevPos.x == getX() && prevPos.y == getY())
			{
				posCounter++;
			}
			else
			{
				posCounter = 0;
			}
			// The counter resets on any movement, so only 100 consecutive still calls trigger
			// this. velocity is then forced to maxSpeed on every call until the position changes.
			if (posCounter >= 100) //Will try to end collision with whatever it hit. Not perfect.
			{
				velocity = maxSpeed;
			}
			// Sampled after the comparison. prevPos starts at (0,0).
			prevPos = new Point(getX(),getY());
			
			
			if (!getHasClearLineOfMotion(4))
			{
				// Re-aiming happens at most once per 6000 game ticks. The timer is stored before a
				// new heading is picked.
				if (AIRepeatTimer.getElapsed(map.getGameTicks()) > 6000)
				{
					AIRepeatTimer.storeTime(map.getGameTicks());
					setTargetHeading(findClearHeading(6));
				}
			}
		}
	}

}
