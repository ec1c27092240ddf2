package evrotra.apps.p7ghoul.evrotra;

import android.graphics.Bitmap;
import android.graphics.Point;

/**
 * One entity kind is set up by one setVariables_ method. Any field that method does not write
 * keeps its declared value: the Java default, or the initializers here (isBlockedByTerrain true,
 * trailWidth 10, impactDamage 0).
 */
public class BasicEntity {
	private GridMap map;
	public String faction;
	public boolean canBeShotBy_pr;
	public boolean canBeShotBy_vc;
	public boolean canBeShotBy_rf;
	public boolean canBeShotBy_sv;
	private int maxHealth;
	private int maxShields;
	private int currentShields;

	private int xCenter;
	private int yCenter;
	private int width;
	private int height;
	private float velocity;
	private float turnSpeed;
	private float acceleration;
	private float maxSpeed;

	public Point trail1Offset;
	public Point trail2Offset;

	private boolean hasLifespan;
	private int lifespan;

	private boolean isPlayer = false;

	private boolean isAnimated;

	private int layer;
	private boolean canBeShot;
	private boolean emitsTrail;
	private boolean emitsTrail2;
	private float turnAcceleration;
	private boolean thrustActive;
	private boolean hasDeathDecayTimer;
	private boolean hasHeading;
	private boolean isShip;
	private boolean isTouchable;
	private boolean explodesOnImpact;
	private boolean blocksMovement;
	private int collisionRadius;
	private int alpha;
	private boolean isBlockedByTerrain = true;

	private int impactDamage = 0;

	private String entityType;

	private boolean hasHitBox;
	private int hitBoxLength;
	private int hitBoxHeight;
	private boolean hasHitBox2;
	private int hitBoxLength2;
	private int hitBoxHeight2;
	private Point hitBox1Offset;
	private Point hitBox2Offset;

	private int deathDecayTime;
	/**
	 * Every ship's deathDecayTime comes from this one shared value.
	 */
	private static int SHIP_DEATH_DECAY_TIME = 600;

	private int death_screenShakeDuration = 0;
	private int death_screenShakeMagnitude = 0;

	private int trailWidth = 10;
	private boolean hasSmallTrail;
	/**
	 * Packed color ints, one per faction. The player ship always takes the pr color, and the ion
	 * missile takes the color of its faction.
	 */
	private static int trailColor_vc = -109036;
	private static int trailColor_rf = -7215043;
	private static int trailColor_sv = -1179055;
	private static int trailColor_pr = -14951241;
	private int trailColor;

	private Bitmap spritesheet;

	// SHIP SPAWNER VARIABLES
	String shipToSpawn = "";
	/**
	 * Starts true, and setVariables_ShipSpawner sets it to true again.
	 */
	boolean spawnSignalRecieved = true;

	// PLAYER SHIP VARIABLES
	String playerShipType = "";
	private boolean isPlayerShot = false;

	private void setVariables_MuzzleFlash() {
		isBlockedByTerrain = false;
		isTouchable = false;
		hasLifespan = true;
		hasHeading = true;
		explodesOnImpact = false;
		// The flash does not move, turn or get blocked by terrain, and only lasts for this short
		// lifespan.
		lifespan = 5;

		spritesheet = loadBitmap("muzzle_flash_0_frame_0");

		layer = 3;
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
	}

	private void setVariables_PlayerShip(String playerShipType) {

		death_screenShakeDuration = 350;
		death_screenShakeMagnitude = 2;
		this.playerShipType = playerShipType;
		isPlayer = true;
		faction = "pr";
		canBeShot = true;
		isShip = true;
		isTouchable = true;
		hasHeading = true;
		hasLifespan = false;
		explodesOnImpact = false;
		hasDeathDecayTimer = true;
		deathDecayTime = SHIP_DEATH_DECAY_TIME;
		trailColor = trailColor_pr;

		if (playerShipType.equals("pr_frigate")) {
			// Ships use the rectangular hit boxes below, so the collision radius stays 0.
			collisionRadius = 0;
			hasHitBox = true;
			hitBoxLength = 60;
			hitBoxHeight = 18;

			emitsTrail = true;
			trail1Offset = new Point(-48, 0);

			turnSpeed = 75;
			turnAcceleration = .2f;
			velocity = 0;
			maxSpeed = 3.1f;
			acceleration = .25f;
			maxHealth = 15;
			maxShields = 2;
			// Read after maxShields is assigned, so every ship starts with full shields.
			currentShields = maxShields;
		} else if (playerShipType.equals("pr_procyon")) {
			collisionRadius = 0;
			hasHitBox = true;
			hitBoxLength = 40;
			hitBoxHeight = 10;

			emitsTrail = true;
			trail1Offset = new Point(-22, 0);

			turnSpeed = 90;
			turnAcceleration = .2f;
			velocity = 0;
			maxSpeed = 4;
			acceleration = .25f;
			maxHealth = 7;
			maxShields = 3;
			currentShields = maxShields;
		} else if (playerShipType.equals("pr_ross")) {
			collisionRadius = 0;
			hasHitBox = true;
			hitBoxLength = 60;
			hitBoxHeight = 30;

			emitsTrail = true;
			// Paired trails mirror each other across y = 0, for example (-37, 10) and (-37, -10).
			trail1Offset = new Point(-37, 10);
			emitsTrail2 = true;
			trail2Offset = new Point(-37, -10);

			turnSpeed = 85;
			turnAcceleration = .2f;
			velocity = 0;
			maxSpeed = 3.5f;
			acceleration = .25f;
			maxHealth = 11;
			maxShields = 2;
			currentShields = maxShields;
		} else if (playerShipType.equals("pr_shoemaker")) {
			collisionRadius = 0;
			hasHitBox = true;
			hitBoxLength = 60;
			hitBoxHeight = 30;

			emitsTrail = true;
			trail1Offset = new Point(-40, 0);

			turnSpeed = 80;
			turnAcceleration = .2f;
			velocity = 0;
			maxSpeed = 3.5f;
			acceleration = .25f;
			maxHealth = 13;
			maxShields = 2;
			currentShields = maxShields;
		} else if (playerShipType.equals("pr_nova")) {
			collisionRadius = 0;
			hasHitBox = true;
			hasHitBox2 = true;
			hitBoxLength = 30;
			hitBoxHeight = 30;
			hitBoxLength2 = 85;
			hitBoxHeight2 = 10;
			hitBox1Offset = new Point(-20, 0);

			emitsTrail = true;
			trail1Offset = new Point(-60, 0);

			turnSpeed = 75;
			turnAcceleration = .2f;
			velocity = 0;
			maxSpeed = 3;
			acceleration = .25f;
			maxHealth = 19;
			maxShields = 2;
			currentShields = maxShields;
		} else if (playerShipType.equals("pr_yidilzi")) {
			collisionRadius = 0;
			hasHitBox = true;
			hasHitBox2 = true;
			hitBoxLength = 110;
			hitBoxHeight = 10;
			hitBoxLength2 = 50;
			hitBoxHeight2 = 30;
			hitBox2Offset = new Point(-45, 0);

			emitsTrail = true;
			trail1Offset = new Point(-80, 0);

			turnSpeed = 55;
			turnAcceleration = .25f;
			velocity = 0;
			maxSpeed = 2.5f;
			acceleration = .15f;
			maxHealth = 21;
			maxShields = 2;
			currentShields = maxShields;
		} else if (playerShipType.equals("selfish_sister")) {
			collisionRadius = 0;
			hasHitBox = true;
			hitBoxLength = 40;
			hitBoxHeight = 20;

			emitsTrail = true;
			trail1Offset = new Point(-12, 3);
			emitsTrail2 = true;
			trail2Offset = new Point(-12, -3);

			turnSpeed = 65;
			turnAcceleration = .15f;
			velocity = 0;
			maxSpeed = 4.5f;
			acceleration = .25f;
			maxHealth = 7;
			maxShields = 5;
			currentShields = maxShields;
		} else if (playerShipType.equals("confidence")) {

			collisionRadius = 0;
			hasHitBox = true;
			hitBoxLength = 70;
			hitBoxHeight = 10;

			emitsTrail = true;
			trail1Offset = new Point(-50, -6);
			emitsTrail2 = true;
			trail2Offset = new Point(-50, 6);

			turnSpeed = 80;
			turnAcceleration = .2f;
			velocity = 0;
			maxSpeed = 3.4f;
			acceleration = .25f;
			maxHealth = 15;
			maxShields = 2;
			currentShields = maxShields;
		} else if (playerShipType.equals("vc_harrasser")) {
			collisionRadius = 0;
			hasHitBox = true;
			hitBoxLength = 12;
			hitBoxHeight = 35;

			emitsTrail = true;
			trail1Offset = new Point(-5, 0);

			turnSpeed = 110;
			turnAcceleration = .2f;
			velocity = 0;
			maxSpeed = 4.2f;
			acceleration = .55f;
			maxHealth = 5;
			maxShields = 3;
			currentShields = maxShields;
		} else if (playerShipType.equals("vc_guard")) {
			collisionRadius = 0;
			hasHitBox = true;
			hasHitBox2 = true;
			hitBoxLength = 15;
			hitBoxHeight = 35;
			hitBoxLength2 = 45;
			hitBoxHeight2 = 5;
			hitBox1Offset = new Point(-10, 0);

			emitsTrail = true;
			emitsTrail2 = true;
			trail1Offset = new Point(-17, -24);
			trail2Offset = new Point(-17, 24);

			turnSpeed = 75;
			turnAcceleration = .2f;
			velocity = 0;
			maxSpeed = 3;
			acceleration = .25f;
			maxHealth = 17;
			maxShields = 2;
			currentShields = maxShields;
		} else if (playerShipType.equals("vc_cruiser")) {
			collisionRadius = 0;
			hasHitBox = true;
			hasHitBox2 = true;
			hitBoxLength = 25;
			hitBoxHeight = 60;
			hitBoxLength2 = 70;
			hitBoxHeight2 = 8;
			hitBox1Offset = new Point(40, 0);

			emitsTrail = true;
			emitsTrail2 = true;
			trail1Offset = new Point(13, -38);
			trail2Offset = new Point(13, 38);

			turnSpeed = 60;
			turnAcceleration = .2f;
			velocity = 0;
			maxSpeed = 2.4f;
			acceleration = .25f;
			maxHealth = 25;
			maxShields = 3;
			currentShields = maxShields;
		} else if (playerShipType.equals("sv_seeker")) {
			collisionRadius = 0;
			hasHitBox = true;
			hitBoxLength = 15;
			hitBoxHeight = 40;

			emitsTrail = true;
			emitsTrail2 = true;
			trail1Offset = new Point(-25, -30);
			trail2Offset = new Point(-25, 30);

			turnSpeed = 90;
			turnAcceleration = .2f;
			velocity = 0;
			maxSpeed = 4;
			acceleration = .25f;
			maxHealth = 9;
			maxShields = 5;
			currentShields = maxShields;
		} else if (playerShipType.equals("sv_stinger")) {
			collisionRadius = 0;
			hasHitBox = true;
			hitBoxLength = 30;
			hitBoxHeight = 16;
			hitBox1Offset = new Point(0, 0);

			emitsTrail = true;
			emitsTrail2 = true;
			trail1Offset = new Point(-24, -7);
			trail2Offset = new Point(-24, 7);

			turnSpeed = 90;
			turnAcceleration = .2f;
			velocity = 0;
			maxSpeed = 4.2f;
			acceleration = .25f;
			maxHealth = 9;
			maxShields = 2;
			currentShields = maxShields;
		} else if (playerShipType.equals("sv_scavenger")) {
			collisionRadius = 0;
			hasHitBox = true;
			hasHitBox2 = true;
			hitBoxLength = 30;
			hitBoxHeight = 35;
			hitBoxLength2 = 50;
			hitBoxHeight2 = 5;
			hitBox1Offset = new Point(-10, 0);

			emitsTrail = true;
			emitsTrail2 = true;
			trail1Offset = new Point(-28, -19);
			trail2Offset = new Point(-28, 19);

			turnSpeed = 75;
			turnAcceleration = .2f;
			velocity = 0;
			maxSpeed = 2.8f;
			acceleration = .25f;
			maxHealth = 21;
			maxShields = 3;
			currentShields = maxShields;
		} else if (playerShipType.equals("sv_cruiser")) {
			collisionRadius = 0;
			hasHitBox = true;
			hasHitBox2 = true;
			hitBoxLength = 90;
			hitBoxHeight = 40;
			hitBoxLength2 = 20;
			hitBoxHeight2 = 120;
			hitBox1Offset = new Point(0, 0);
			hitBox2Offset = new Point(-55, 0);

			emitsTrail = true;
			emitsTrail2 = true;
			trail1Offset = new Point(-55, -60);
			trail2Offset = new Point(-55, 60);

			turnSpeed = 60;
			turnAcceleration = .1f;
			velocity = 0;
			maxSpeed = 1.8f;
			acceleration = .25f;
			maxHealth = 25;
			maxShields = 2;
			currentShields = maxShields;
		} else if (playerShipType.equals("rf_decree")) {
			collisionRadius = 0;
			hasHitBox = true;
			hitBox1Offset = new Point(-10, 0);
			hitBoxLength = 35;
			hitBoxHeight = 20;

			emitsTrail = true;
			trail1Offset = new Point(-25, 0);

			turnSpeed = 90;
			turnAcceleration = .2f;
			velocity = 0;
			maxSpeed = 4.2f;
			acceleration = .25f;
			maxHealth = 7;
			maxShields = 5;
			currentShields = maxShields;
		} else if (playerShipType.equals("rf_hammer")) {
			collisionRadius = 0;
			hasHitBox = true;
			hitBox1Offset = new Point(4, 0);
			hitBoxLength = 45;
			hitBoxHeight = 30;

			emitsTrail = true;
			trail1Offset = new Point(-38, 0);

			turnSpeed = 65;
			turnAcceleration = .2f;
			velocity = 0;
			maxSpeed = 2.9f;
			acceleration = .25f;
			maxHealth = 16;
			maxShields = 2;
			currentShields = maxShields;
		} else if (playerShipType.equals("rf_phantom")) {
			collisionRadius = 0;
			hasHitBox = true;
			hitBox1Offset = new Point(7, 0);
			hitBoxLength = 45;
			hitBoxHeight = 50;
			hasHitBox2 = true;
			hitBox2Offset = new Point(8, 0);
			hitBoxLength2 = 20;
			hitBoxHeight2 = 80;

			emitsTrail = true;
			trail1Offset = new Point(-25, 35);
			emitsTrail2 = true;
			trail2Offset = new Point(-25, -35);

			turnSpeed = 65;
			turnAcceleration = .18f;
			velocity = 0;
			maxSpeed = 2.2f;
			acceleration = .25f;
			maxHealth = 19;
			maxShields = 3;
			currentShields = maxShields;
		} else {
			collisionRadius = 0;
			hasHitBox = true;
			hitBoxLength = 70;
			hitBoxHeight = 70;

			turnSpeed = 85;
			turnAcceleration = .2f;
			velocity = 0;
			maxSpeed = 3.2f;
			acceleration = .25f;
			maxHealth = 11;
			maxShields = 3;
			currentShields = maxShields;
		}

		// canBeShotBy_pr is never set here, so the player ship can only be shot by the other three
		// factions.
		canBeShotBy_vc = true;
		canBeShotBy_rf = true;
		canBeShotBy_sv = true;
		layer = 2;
		blocksMovement = false;

		// This must come after playerShipType is stored, because the sprite name is built from it
		// ("pr_frigate" loads "pr_frigate_frame_0"). Size and center depend on the loaded sheet,
		// so they are read only after it.
		spritesheet = loadBitmap(this.playerShipType + "_frame_0");

		width = spritesheet.getWidth();
		height = spritesheet.getHeight();
		xCenter = width / 2;
		yCenter = height / 2;
	}

	private void setVariables_ShipSpawner(String shipToSpawn) {
		entityType = "ship_spawner";

		isTouchable = false;
		isAnimated = false;
		hasLifespan = false;
		explodesOnImpact = false;
		this.shipToSpawn = shipToSpawn;
		spawnSignalRecieved = true;

		// The spawner has no visible sprite. Its size is fixed at 1x1 with the center at 0,0,
		// instead of being read from the sheet.
		spritesheet = loadBitmap("no_spritesheet");

		layer = 2;
		blocksMovement = false;
		emitsTrail = false;

		width = 1;
		height = 1;
		xCenter = 0;
		yCenter = 0;
		turnSpeed = 0;
		velocity = 0;
		maxSpeed = 0;
		acceleration = 0;
	}

	private void setVariables_MediumExplosion(int explosionType) {
		isBlockedByTerrain = false;
		isTouchable = false;
		isAnimated = true;
		hasLifespan = true;
		explodesOnImpact = false;
		lifespan = 20;

		// Every explosionType, including unknown ones, loads the same sheet.
		switch (explosionType) {
		case 1:
			spritesheet = loadBitmap("medium_explosion_sheet_1");
			break;
		default:
			spritesheet = loadBitmap("medium_explosion_sheet_1");
		}

		layer = 3;
		blocksMovement = false;
		emitsTrail = false;

		// the sheet holds a 3x3 grid of frames
		width = spritesheet.getWidth()/3;
		height = spritesheet.getHeight()/3;
		xCenter = width / 2;
		yCenter = height / 2;
		turnSpeed = 0;
		velocity = 0;
		maxSpeed = 0;
		acceleration = 0;
	}

	private void setVariables_Mine(String faction) {
		death_screenShakeDuration = 350;
		death_screenShakeMagnitude = 2;
		if (faction.equals("player")) {
			this.faction = "pr";
			entityType = "mine_pr";
			isPlayerShot = true;
		} else
			this.faction = faction;

		isTouchable = false;
		isAnimated = true;
		hasLifespan = false;
		explodesOnImpact = false;

		// The name uses the mapped faction, so "player" loads "pr_mine_frame_0".
		spritesheet = loadBitmap(this.faction
				+ "_mine_frame_0");

		layer = 2;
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
	}

	/**
	 * "player" becomes faction "pr", sets entityType and marks the shot as the player's. Any other
	 * faction string is stored as given, and entityType is not changed.
	 */
	private void setVariables_SniperShot(String faction) {

		if (faction.equals("player")) {
			this.faction = "pr";
			entityType = "sniper_shot_pr";
			isPlayerShot = true;
		} else
			this.faction = faction;

		impactDamage = 5;
		// This reads map, so map must already be set before this setup runs.
		map.playSniperSound();
		isTouchable = false;
		hasHeading = true;
		hasLifespan = true;
		explodesOnImpact = true;
		lifespan = 80;
		collisionRadius = 15;

		spritesheet = loadBitmap("sniper_shot_frame_0");
		layer = 1;
		blocksMovement = false;
		emitsTrail = false;

		width = spritesheet.getWidth();
		height = spritesheet.getHeight();
		xCenter = width / 2;
		yCenter = height / 2;
		turnSpeed = 0;
		// The shot starts at full speed and has no acceleration. If both values are counted per
		// step, 25 per step over a lifespan of 80 is a range of 2000.
		velocity = 25;
		maxSpeed = 25;
		acceleration = 0;
	}

	/**
	 * The faction must be mapped before the blocks below, since each one reads this.faction. A
	 * missile can be shot down by every faction except its own; a faction string matching none of
	 * the four leaves all four flags false.
	 */
	private void setVariables_IonMissile(String faction) {

		if (faction.equals("player")) {
			this.faction = "pr";
			entityType = "ion_missile_pr";
			isPlayerShot = true;
		} else
			this.faction = faction;

		// a missile can be shot down by every faction but its own
		if (this.faction.equals("pr")) {
			canBeShotBy_vc = true;
			canBeShotBy_rf = true;
			canBeShotBy_sv = true;
		}
		if (this.faction.equals("sv")) {
			canBeShotBy_vc = true;
			canBeShotBy_rf = true;
			canBeShotBy_pr = true;
		}
		if (this.faction.equals("vc")) {
			canBeShotBy_pr = true;
			canBeShotBy_rf = true;
			canBeShotBy_sv = true;
		}
		if (this.faction.equals("rf")) {
			canBeShotBy_vc = true;
			canBeShotBy_pr = true;
			canBeShotBy_sv = true;
		}

		impactDamage = 4;
		isTouchable = false;
		hasHeading = true;
		hasLifespan = true;
		explodesOnImpact = true;
		thrustActive = true;
		lifespan = 300;
		collisionRadius = 4;

		spritesheet = loadBitmap("ion_torpedo_frame_0");
		alpha = 221;
		layer = 1;
		blocksMovement = false;

		// The missile's trail is narrower than the default width of 10.
		trailWidth = 3;
		emitsTrail = true;
		hasSmallTrail = true;
		trail1Offset = new Point(3, 0);
		// This default only holds for a faction that matches none of the tests below; otherwise
		// the last matching test picks the trail color.
		trailColor = trailColor_pr;
		if (this.faction.equals("pr"))
			trailColor = trailColor_pr;
		if (this.faction.equals("rf"))
			trailColor = trailColor_rf;
		if (this.faction.equals("sv"))
			trailColor = trailColor_sv;
		if (this.faction.equals("vc"))
			trailColor = trailColor_vc;

		width = spritesheet.getWidth();
		height = spritesheet.getHeight();
		xCenter = width / 2;
		yCenter = height / 2;
		turnSpeed = 0;
		// The missile starts slow and speeds up. Going from 1 to 6 at 0.1 per step takes 50 steps,
		// well inside the lifespan of 300.
		velocity = 1;
		maxSpeed = 6;
		acceleration = .1f;

		maxHealth = 1;

		map.playHomingMissileSound();
	}
}
