package evrotra.apps.p7ghoul.evrotra;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArrayList;
import junit.framework.Assert;

/**
 * A single class for every kind of game object: ships, turrets, shots, mines, explosions, UI
 * items, map borders and background pieces. The constructor sets shared defaults, then picks one
 * setVariables_ method from the entityType string.
 */
public class BasicEntity {
    private int height;
    private int width;
    private GridMap map;
    private int updateCounter;
    private float XscaleFactor;
    private float YscaleFactor;
    public int sWidth;
    public int sHeight;
    private Context gameContext;
    private String entityType;
    private int lifespan;
    private GridPoint mapGridLocation;
    private Point xyGridLocation;
    private Heading heading;
    private Heading tempHeading;
    private Heading tempVelocityHeading;
    private Heading velocityHeading;
    private Heading targetHeading;
    private float thrustAcceleration;
    private int firingRange;
    private GridPoint lastGrid;
    private GridPoint leashLocation;
    private int leashDistance;
    private int strongLeashDistance;
    private boolean leashed;
    private BasicEntity leashEntity;    //the entity this one was spawned by or an object that serves some other purpose.
    private int screenWidth;
    private int screenHeight;
    private boolean hasSmallTrail;
    public String faction;
    /**
     * Created empty by the constructor, so callers can add turrets without a null check.
     */
    ArrayList<BasicEntity> TurretList;
    private boolean isShip;             //unlike isTurret
    private boolean isTurret;           //unlike isShip
    private boolean isDead;
    private boolean canBeShot;          //whether projectiles will affect it
    private boolean hasDeathDecayTimer;
    private boolean stuck;       //if in AI, this entity is stuck in a corner or other geometry
    String spawnerType;
    //AI Target is entity to be shot! leashLocation is location to be moved to.
    private BasicEntity targetEntity;
    /**
     * Created empty by the constructor, so mines can be added without a null check.
     */
    public LinkedList<BasicEntity> deployedMines;

    private DiceRoller dice;
    private int AIMode;
    private int AIChangeCooldown;
    private int AIRepeatCooldown;
    private TickTimer stuckTimer;
    private TickTimer AILastChangedTimer;
    private TickTimer AIModeLastChangedTimer;
    private TickTimer AIRepeatTimer;
    private TickTimer deathDecayTimer;
    private TickTimer ionTimer;             // used by ion projectiles
    public boolean canBeShotBy_pr;
    public boolean canBeShotBy_vc;
    public boolean canBeShotBy_rf;
    public boolean canBeShotBy_sv;
    private boolean hasHitBox;
    private boolean hasHitBox2;
    private boolean hasHitBox3;
    private Point hitBox1Offset;
    private Point hitBox2Offset;
    private Point hitBox3Offset;
    private int hitBoxLength;           //cannot rotate
    private int hitBoxHeight;
    private int hitBoxLength2;          //cannot rotate
    private int hitBoxHeight2;
    private int hitBoxLength3;          //cannot rotate
    private int hitBoxHeight3;
    private int currentHealth;
    private int maxHealth;
    private int maxShields;
    private int currentShields;
    private int shieldRechargePeriod;
    private TickTimer shieldRechargeTimer;
    private int collisionRadius;                    //for round objects like impactful/explosions/blasts
    private boolean hasHeading;              //whether it can point some direction
    private boolean emitsTrail;              //whether it is a projectile and needs to leave a trail
    private boolean emitsTrail2;
    private boolean isAnimated;
    private int alpha;
    private boolean thrustActive;
    private boolean frameOn;
    private TrailList trail;
    private TrailList trail2;
    private Heading extraThrustDirection;
    private float extraThrustAcceleration;
    private int extraThrustTime;
    private Rect frame;
    BasicEntity spawner;

    private TickTimer dropMineTimer;
    private int dropMineShotsPerVolley;
    private int dropMineCooldown;
    private int dropMineCooldown_small;
    private int dropMineCooldown_big;
    private int dropMineTimesFired;

    private TickTimer foreCannonTimer;
    private int foreCannonShotsPerVolley;
    private int foreCannonCooldown;
    private int foreCannonCooldown_small;
    private int foreCannonCooldown_big;
    private int foreCannonTimesFired;

    private TickTimer left_broadsideCannonTimer;
    private int left_broadsideCannonShotsPerVolley;
    private int left_broadsideCannonCooldown;
    private int left_broadsideCannonCooldown_small;
    private int left_broadsideCannonCooldown_big;
    private int left_broadsideCannonTimesFired;

    private TickTimer right_broadsideCannonTimer;
    private int right_broadsideCannonShotsPerVolley;
    private int right_broadsideCannonCooldown;
    private int right_broadsideCannonCooldown_small;
    private int right_broadsideCannonCooldown_big;
    private int right_broadsideCannonTimesFired;

    private TickTimer rearCannonTimer;
    private int rearCannonShotsPerVolley;
    private int rearCannonCooldown;
    private int rearCannonCooldown_small;
    private int rearCannonCooldown_big;
    private int rearCannonTimesFired;

    private boolean isEnemy;                //Whether it is specifically hostile to the player
    private boolean isAlly;                 //Whether it is specifically friendly to the player

	private float velocity;
	private float maxSpeed;

	private boolean isPlayer = false;
	private boolean isPlayerShot = false;

	private String currentWeapon = "cannon";

    // Game object that lives on a 2D grid;
    // each instance holds its own state, which can be updated by another instance

    private int staggerVolleyCounter=0;
	private boolean AIactive = true;
	private boolean strongLeash = false;
    // Is this entity stopped by terrain?
    private boolean isBlockedByTerrain = true;
    // Blocks Movement determines whether the entity acts as a terrain tile or not.
    private boolean blocksMovement;
    private boolean isTouchable;
    // Damage dealt when this entity hits something.
    private int impactDamage = 0;
    // Should this entity explode when it touches an obstacle?
    private boolean explodesOnImpact;
    // If this entity has a lifespan, it only lasts that many ticks.
    private boolean hasLifespan;
    // Whether this entity is drawn.
    public boolean isVisible = true;
    public Point trail1Offset;
    // How quickly the entity turns towards its target heading.
    private float turnSpeed;
    // How quickly the entity reaches max speed.
    private float acceleration;
    private int trailColor;
    /**
     * Default trail width; the missile setups narrow it to 3.
     */
    private int trailWidth = 10;
    // If the mob shakes the screen on death, how long does the shake last?
    private int death_screenShakeDuration = 0;
    // If the mob shakes the screen on death, how magnitude of the shake?
    private int death_screenShakeMagnitude = 0;
    // The x and y of the center of the entity.
    private int xCenter;
    private int yCenter;
    // The entity's sprite or spritesheet.
    private Bitmap spritesheet;
    // draw layer to put this entity on. Layers range from 0(draw first, on bottom of visual stack) to 3.
    private int layer;

    /**
     * Per-faction trail colors; the missile setups pick one by faction.
     */
    private static int trailColor_pr = -14951241;
    private static int trailColor_rf = -7215043;
    private static int trailColor_vc = -109036;
    private static int trailColor_sv = -1179055;
	public Point trail2Offset;

	private int deathDecayTime;
	/**
	 * Every ship's deathDecayTime comes from this one shared value.
	 */
	private static int SHIP_DEATH_DECAY_TIME = 600;

	// SHIP SPAWNER VARIABLES
	String shipToSpawn = "";
	/**
	 * Starts true, and setVariables_ShipSpawner sets it to true again.
	 */
	boolean spawnSignalRecieved = true;

	// PLAYER SHIP VARIABLES
	String playerShipType = "";
    private Bitmap spritesheet_disabled;
	private Point prevPos = new Point();
	private int posCounter = 0;

	// BASIC====================================
	private boolean ionized = false;
	private boolean canMove = true;
	private float xremainder = 0;   // keeps track of remnant x & y point position
	private float yremainder = 0;   // used for more precise movement on short timeframe
	
	private boolean extraThrustActive = false;
	int timesTouched = 0;
	int spawnTime = 1000;
	private boolean shotByPlayer = false;
	private boolean broadcastingLocation = true;
	private boolean invulnerable = false;

	/**
	 * Incremented on every update, like updateCounter.
	 */
	private int lifetimeTicks = 0;

    // Last angle the sprite was rotated to
    private float previousAngle = 0;

    /**
     * map must be non-null: the first timer below dereferences it. entityType must be non-null
     * because every dispatch test calls equals on it. The Point and GridPoint passed in are kept,
     * not copied, so later changes to them by the caller move this entity.
     */
    public BasicEntity(String entityType, GridMap map, GridPoint mapGridLocation, Point xyGridLocation, Context gameContext) {
        this.map = map;
        this.XscaleFactor = this.screenWidth / 1280.0f;
        this.YscaleFactor = this.screenHeight / 720.0f;
        // Reference size 1280x720, the same divisors used for the two scale factors above.
        this.sWidth = 1280;
        this.sHeight = 720;
        this.thrustAcceleration = 0.2f;
        this.firingRange = 800;
        // No leash by default: location (0,0), both distances 0 and leashed false.
        leashLocation = new GridPoint(0, 0);
        leashDistance = 0;
        strongLeashDistance = 0;
        leashed = false;
        leashEntity = null;
        hasSmallTrail = false;
        faction = "";
        TurretList = new ArrayList<BasicEntity>();
        isShip = false;
        isTurret = false;
        isDead = false;
        // By default an entity is not shootable. A type's setter has to turn on canBeShot and
        // whichever canBeShotBy_ flags it needs.
        canBeShot = false;
        hasDeathDecayTimer = false;
        stuck = false;
        spawnerType = "";
        targetEntity = null;
        deployedMines = new LinkedList<BasicEntity>();

        this.dice = new DiceRoller();
        this.AIMode = 0;
        this.AIChangeCooldown = 0;
        this.AIRepeatCooldown = 0;
        // Every timer is seeded from the map's current tick count with the same second argument,
        // 25, so all of them start in step with the map clock.
        this.stuckTimer = new TickTimer(map.getGameTicks(), 25);
        this.AILastChangedTimer = new TickTimer(map.getGameTicks(), 25);
        this.AIModeLastChangedTimer = new TickTimer(map.getGameTicks(), 25);
        this.AIRepeatTimer = new TickTimer(map.getGameTicks(), 25);
        this.deathDecayTimer = new TickTimer(map.getGameTicks(), 25);
        this.ionTimer = new TickTimer(map.getGameTicks(), 25);
        // One flag per source tag used in the shot type names (pr, vc, rf, sv). There is no flag
        // for player shots.
        this.canBeShotBy_pr = false;
        this.canBeShotBy_vc = false;
        this.canBeShotBy_rf = false;
        this.canBeShotBy_sv = false;
        this.hasHitBox = false;
        this.hasHitBox2 = false;
        this.hasHitBox3 = false;
        // Offsets start as empty Points and sizes as 0. They matter only once a setter turns on
        // the matching hasHitBox flag.
        this.hitBox1Offset = new Point();
        this.hitBox2Offset = new Point();
        this.hitBox3Offset = new Point();
        this.hitBoxLength = 0;
        this.hitBoxHeight = 0;
        this.hitBoxLength2 = 0;
        this.hitBoxHeight2 = 0;
        this.hitBoxLength3 = 0;
        this.hitBoxHeight3 = 0;
        // Default of 1, so an entity whose setter never sets maxHealth still starts with 1 health.
        // currentHealth is copied from maxHealth only after all setters have run, so setters set
        // maxHealth alone.
        this.maxHealth = 1;

        // No shields by default. shieldRechargePeriod still gets a value, so a setter that only
        // raises maxShields has a recharge period to use.
        this.maxShields = 0;
        this.currentShields = 0;
        this.shieldRechargePeriod = 5000;
        this.shieldRechargeTimer = new TickTimer(map.getGameTicks(), 25);
        this.collisionRadius = 0;
        this.hasHeading = false;
        this.emitsTrail = false;
        this.emitsTrail2 = false;
        this.isAnimated = false;
        // 255 is the top of the 0–255 alpha range, so entities start fully opaque.
        this.alpha = 255;
        this.thrustActive = false;
        this.frameOn = false;

        this.dropMineTimer = new TickTimer(map.getGameTicks(), 25);
        this.dropMineShotsPerVolley = 1;
        // All five weapon groups start on their small cooldown of 300, with 6000 as the big one. A
        // setter has to change these for a type to differ.
        this.dropMineCooldown = 300;
        this.dropMineCooldown_small = 300;
        this.dropMineCooldown_big = 6000;
        this.dropMineTimesFired = 0;

        this.foreCannonTimer = new TickTimer(map.getGameTicks(), 25);
        this.foreCannonShotsPerVolley = 1;
        this.foreCannonCooldown = 300;
        this.foreCannonCooldown_small = 300;
        this.foreCannonCooldown_big = 6000;
        this.foreCannonTimesFired = 0;

        this.left_broadsideCannonTimer = new TickTimer(map.getGameTicks(), 25);
        this.left_broadsideCannonShotsPerVolley = 1;
        this.left_broadsideCannonCooldown = 300;
        this.left_broadsideCannonCooldown_small = 300;
        this.left_broadsideCannonCooldown_big = 6000;
        this.left_broadsideCannonTimesFired = 0;

        this.right_broadsideCannonTimer = new TickTimer(map.getGameTicks(), 25);
        this.right_broadsideCannonShotsPerVolley = 1;
        this.right_broadsideCannonCooldown = 300;
        this.right_broadsideCannonCooldown_small = 300;
        this.right_broadsideCannonCooldown_big = 6000;
        this.right_broadsideCannonTimesFired = 0;

        this.rearCannonTimer = new TickTimer(map.getGameTicks(), 25);
        this.rearCannonShotsPerVolley = 1;
        this.rearCannonCooldown = 300;
        this.rearCannonCooldown_small = 300;
        this.rearCannonCooldown_big = 6000;
        this.rearCannonTimesFired = 0;

        this.isEnemy = false;
        this.isAlly = false;

        // Screen size, context, type and both locations are stored before the type dispatch below,
        // so every setVariables_ method can read them. If these moved after the dispatch, setters
        // would see zero screen sizes and null locations.
        this.screenHeight = map.getScreenHeight();
        this.screenWidth = map.getScreenWidth();
        this.gameContext = gameContext;
        this.entityType = entityType;
        this.updateCounter = 0;
        this.lifespan = 0;
        this.mapGridLocation = mapGridLocation;
        this.xyGridLocation = xyGridLocation;

        // type-specific setup, chosen by the entity type name
        if (this.entityType.equals("playership"))
        {
            // Each branch is a separate if with an exact, case-sensitive equals, so every test
            // runs for every entity. At most one equals can match; a type that matches none keeps
            // all the defaults set above. Setters run after those defaults, so they override them,
            // but whatever the post-setup block resets wins over any setter. A null entityType
            // throws here.
            setVariables_PlayerShip(map.getPlayerShipType());
        }
        if (this.entityType.equals("camera"))
        {
            setVariables_Camera();
        }
        if (this.entityType.equals("cannon_shot_player"))
        {
            setVariables_CannonShot("player");      //refers to shot source
        }
        if (this.entityType.equals("cannon_shot_pr"))
        {
            setVariables_CannonShot("pr");      //refers to shot source
        }
        if (this.entityType.equals("cannon_shot_vc"))
        {
            setVariables_CannonShot("vc");      //refers to shot source
        }
        if (this.entityType.equals("cannon_shot_rf"))
        {
            setVariables_CannonShot("rf");      //refers to shot source
        }
        if (this.entityType.equals("cannon_shot_sv"))
        {
            setVariables_CannonShot("sv");      //refers to shot source
        }
        if (this.entityType.equals("cannon_shot_blank_player"))
        {
            setVariables_CannonShotBlank("player");      //refers to shot source
        }
        if (this.entityType.equals("cannon_shot_blank_pr"))
        {
            setVariables_CannonShotBlank("pr");      //refers to shot source
        }
        if (this.entityType.equals("cannon_shot_blank_vc"))
        {
            setVariables_CannonShotBlank("vc");      //refers to shot source
        }
        if (this.entityType.equals("cannon_shot_blank_rf"))
        {
            setVariables_CannonShotBlank("rf");      //refers to shot source
        }
        if (this.entityType.equals("cannon_shot_blank_sv"))
        {
            setVariables_CannonShotBlank("sv");      //refers to shot source
        }

        if (this.entityType.equals("sniper_shot_player"))
        {
            setVariables_SniperShot("player");      //refers to shot source
        }
        if (this.entityType.equals("sniper_shot_pr"))
        {
            setVariables_SniperShot("pr");      //refers to shot source
        }
        if (this.entityType.equals("sniper_shot_vc"))
        {
            setVariables_SniperShot("vc");      //refers to shot source
        }
        if (this.entityType.equals("sniper_shot_rf"))
        {
            setVariables_SniperShot("rf");      //refers to shot source
        }
        if (this.entityType.equals("sniper_shot_sv"))
        {
            setVariables_SniperShot("sv");      //refers to shot source
        }

        if (this.entityType.equals("buckshot_player"))
        {
            setVariables_Buckshot("player");      //refers to shot source
        }
        if (this.entityType.equals("buckshot_pr"))
        {
            setVariables_Buckshot("pr");      //refers to shot source
        }
        if (this.entityType.equals("buckshot_vc"))
        {
            setVariables_Buckshot("vc");      //refers to shot source
        }
        if (this.entityType.equals("buckshot_rf"))
        {
            setVariables_Buckshot("rf");      //refers to shot source
        }
        if (this.entityType.equals("buckshot_sv"))
        {
            setVariables_Buckshot("sv");      //refers to shot source
        }
        
        if (this.entityType.equals("bomb_player"))
        {
            setVariables_Bomb("player");      //refers to shot source
        }
        if (this.entityType.equals("bomb_pr"))
        {
            setVariables_Bomb("pr");      //refers to shot source
        }
        if (this.entityType.equals("bomb_vc"))
        {
            setVariables_Bomb("vc");      //refers to shot source
        }
        if (this.entityType.equals("bomb_rf"))
        {
            setVariables_Bomb("rf");      //refers to shot source
        }
        if (this.entityType.equals("bomb_sv"))
        {
            setVariables_Bomb("sv");      //refers to shot source
        }

        if (this.entityType.equals("mine_player"))
        {
            // Mines are set up only for the player, rf and pr sources. A name like mine_vc matches
            // no branch and keeps the defaults.
            setVariables_Mine("player");      //refers to source
        }
        if (this.entityType.equals("mine_rf"))
        {
            setVariables_Mine("rf");      //refers to source
        }
        if (this.entityType.equals("mine_pr"))
        {
            setVariables_Mine("pr");      //refers to source
        }

        if (this.entityType.equals("ion_missile_player"))
        {
            setVariables_IonMissile("player");      //refers to source
        }
        if (this.entityType.equals("ion_missile_pr"))
        {
            setVariables_IonMissile("pr");      //refers to source
        }

        if (this.entityType.equals("ion_missile_vc"))
        {
            setVariables_IonMissile("vc");      //refers to source
        }

        if (this.entityType.equals("ion_missile_rf"))
        {
            setVariables_IonMissile("rf");      //refers to source
        }

        if (this.entityType.equals("ion_missile_sv"))
        {
            setVariables_IonMissile("sv");      //refers to source
        }

        if (this.entityType.equals("homing_missile_player"))
        {
            setVariables_HomingMissile("player");      //refers to source
        }
        if (this.entityType.equals("homing_missile_pr"))
        {
            setVariables_HomingMissile("pr");      //refers to source
        }
        if (this.entityType.equals("homing_missile_vc"))
        {
            setVariables_HomingMissile("vc");      //refers to source
        }
        if (this.entityType.equals("homing_missile_rf"))
        {
            setVariables_HomingMissile("rf");      //refers to source
        }
        if (this.entityType.equals("homing_missile_sv"))
        {
            setVariables_HomingMissile("sv");      //refers to source
        }

        if (this.entityType.equals("cluster_missile_player"))
        {
            setVariables_ClusterMissile("player");      //refers to source
        }
        if (this.entityType.equals("cluster_missile_pr"))
        {
            setVariables_ClusterMissile("pr");      //refers to source
        }
        if (this.entityType.equals("cluster_missile_vc"))
        {
            setVariables_ClusterMissile("vc");      //refers to source
        }
        if (this.entityType.equals("cluster_missile_rf"))
        {
            setVariables_ClusterMissile("rf");      //refers to source
        }
        if (this.entityType.equals("cluster_missile_sv"))
        {
            setVariables_ClusterMissile("sv");      //refers to source
        }

        if (this.entityType.equals("ship_spawner_vc_harrasser"))
        {
            // The argument is the type name without the "ship_spawner_" prefix. For example,
            // "ship_spawner_rf_decree" gives "rf_decree", which is also a ship type handled
            // further down.
            setVariables_ShipSpawner("vc_harrasser");
        }

        if (this.entityType.equals("ship_spawner_vc_guard"))
        {
            setVariables_ShipSpawner("vc_guard");
        }

        if (this.entityType.equals("ship_spawner_vc_prospector"))
        {
            setVariables_ShipSpawner("vc_prospector");
        }

        if (this.entityType.equals("ship_spawner_rf_broadside"))
        {
            setVariables_ShipSpawner("rf_broadside");
        }

        if (this.entityType.equals("ship_spawner_rf_crimsongiant"))
        {
            setVariables_ShipSpawner("rf_crimsongiant");
        }

        if (this.entityType.equals("ship_spawner_rf_decree"))
        {
            setVariables_ShipSpawner("rf_decree");
        }

        if (this.entityType.equals("ship_spawner_rf_minelayer"))
        {
            setVariables_ShipSpawner("rf_minelayer");
        }

        if (this.entityType.equals("electric_arc_random"))
        {
            setVariables_ElectricArc();
        }

        if (this.entityType.equals("explosion_spawner"))
        {
            setVariables_ExplosionSpawner();
        }

        if (this.entityType.equals("cannon_shot_explosion_1"))
        {
            setVariables_CannonShotExplosion(1);
        }

        if (this.entityType.equals("cannon_shot_explosion_2"))
        {
            setVariables_CannonShotExplosion(2);
        }

        if (this.entityType.equals("medium_explosion_1"))
        {
            setVariables_MediumExplosion(1);
        }

        if (this.entityType.equals("muzzle_flash"))
        {
            setVariables_MuzzleFlash();
        }

        // flares

        if (this.entityType.equals("pr_flare"))
        {
            setVariables_Flare("pr");
        }

        if (this.entityType.equals("vc_flare"))
        {
            setVariables_Flare("vc");
        }

        if (this.entityType.equals("rf_flare"))
        {
            setVariables_Flare("rf");
        }

        if (this.entityType.equals("sv_flare"))
        {
            setVariables_Flare("sv");
        }

        // **** ships...

        if (this.entityType.equals("leo_carina"))
        {
            setVariables_pr_LeoCarina();
        }

        if (this.entityType.equals("princess"))
        {
            setVariables_pr_Princess();
        }

        if (this.entityType.equals("pr_procyon"))
        {
            setVariables_pr_Procyon();
        }

        if (this.entityType.equals("pr_ross"))
        {
            setVariables_pr_Ross();
        }

        if (this.entityType.equals("pr_shoemaker"))
        {
            setVariables_pr_Shoemaker();
        }

        if (this.entityType.equals("pr_nova"))
        {
            setVariables_pr_Nova();
        }

        if (this.entityType.equals("pr_transport"))
        {
            setVariables_pr_Transport();
        }

        if (this.entityType.equals("vc_harrasser_level_1"))
        {
            // vc_harrasser_level_1 and vc_harrasser get identical setup, because this setter takes
            // no level. For vc_guard, by contrast, the level_1 name passes 1 and the plain name
            // passes 0.
            setVariables_vc_Harrasser();
        }

        if (this.entityType.equals("vc_harrasser"))
        {
            setVariables_vc_Harrasser();
        }
        
        if (this.entityType.equals("vc_guard_level_1"))
        {
            setVariables_vc_Guard(1);
        }
        
        if (this.entityType.equals("vc_guard"))
        {
            setVariables_vc_Guard(0);
        }
        
        if (this.entityType.equals("vc_cruiser"))
        {
            setVariables_vc_Cruiser();
        }
        
        if (this.entityType.equals("vc_prospector"))
        {
            setVariables_vc_Prospector();
        }

        if (this.entityType.equals("rf_commandship"))
        {
            setVariables_rf_CommandShip();
        }

        if (this.entityType.equals("rf_broadside"))
        {
            setVariables_rf_Broadside();
        }

        if (this.entityType.equals("rf_crimsongiant"))
        {
            setVariables_rf_CrimsonGiant();
        }

        if (this.entityType.equals("rf_decree"))
        {
            setVariables_rf_Decree();
        }

        if (this.entityType.equals("rf_hammer"))
        {
            setVariables_rf_Hammer();
        }

        if (this.entityType.equals("rf_phantom"))
        {
            setVariables_rf_Phantom();
        }

        if (this.entityType.equals("rf_minelayer"))
        {
            setVariables_rf_Minelayer();
        }

        if (this.entityType.equals("sv_battleship"))
        {
            setVariables_sv_Battleship();
        }

        if (this.entityType.equals("sv_seeker"))
        {
            setVariables_sv_Seeker();
        }

        if (this.entityType.equals("sv_cruiser"))
        {
            setVariables_sv_Cruiser();
        }

        if (this.entityType.equals("sv_scavenger"))
        {
            setVariables_sv_Scavenger();
        }

        if (this.entityType.equals("sv_stinger"))
        {
            setVariables_sv_Stinger();
        }

        if (this.entityType.equals("sv_denship"))
        {
            setVariables_sv_Denship();
        }

        // **** command ships

        if (this.entityType.equals("sv_commandship_u"))
        {
            setVariables_sv_CommandShip("u");
        }

        if (this.entityType.equals("sv_commandship_d"))
        {
            setVariables_sv_CommandShip("d");
        }

        if (this.entityType.equals("sv_commandship_r"))
        {
            setVariables_sv_CommandShip("r");
        }

        if (this.entityType.equals("sv_commandship_l"))
        {
            setVariables_sv_CommandShip("l");
        }

        // **** turrets

        if (this.entityType.equals("pr_turret_u"))
        {
            setVariables_pr_Turret("u");
        }

        if (this.entityType.equals("pr_turret_d"))
        {
            setVariables_pr_Turret("d");
        }

        if (this.entityType.equals("pr_turret_l"))
        {
            setVariables_pr_Turret("l");
        }

        if (this.entityType.equals("pr_turret_r"))
        {
            setVariables_pr_Turret("r");
        }

        if (this.entityType.equals("pr_turret_barrel"))
        {
            setVariables_pr_Turret_Barrel();
        }

        if (this.entityType.equals("rf_turret_cannon_u"))
        {
            setVariables_rf_Turret("cannon", "u");
        }

        if (this.entityType.equals("rf_turret_cannon_d"))
        {
            setVariables_rf_Turret("cannon", "d");
        }

        if (this.entityType.equals("rf_turret_cannon_l"))
        {
            setVariables_rf_Turret("cannon", "l");
        }

        if (this.entityType.equals("rf_turret_cannon_r"))
        {
            setVariables_rf_Turret("cannon", "r");
        }

        if (this.entityType.equals("rf_turret_buckshot_u"))
        {
            setVariables_rf_Turret("buckshot", "u");
        }

        if (this.entityType.equals("rf_turret_buckshot_d"))
        {
            setVariables_rf_Turret("buckshot", "d");
        }

        if (this.entityType.equals("rf_turret_buckshot_l"))
        {
            setVariables_rf_Turret("buckshot", "l");
        }

        if (this.entityType.equals("rf_turret_buckshot_r"))
        {
            setVariables_rf_Turret("buckshot", "r");
        }

        if (this.entityType.equals("rf_turret_sniper_u"))
        {
            setVariables_rf_Turret("sniper", "u");
        }

        if (this.entityType.equals("rf_turret_sniper_d"))
        {
            setVariables_rf_Turret("sniper", "d");
        }

        if (this.entityType.equals("rf_turret_sniper_l"))
        {
            setVariables_rf_Turret("sniper", "l");
        }

        if (this.entityType.equals("rf_turret_sniper_r"))
        {
            setVariables_rf_Turret("sniper", "r");
        }

        if (this.entityType.equals("vc_turret_cannon_u"))
        {
            setVariables_vc_Turret("cannon", "u");
        }

        if (this.entityType.equals("vc_turret_cannon_d"))
        {
            setVariables_vc_Turret("cannon", "d");
        }

        if (this.entityType.equals("vc_turret_cannon_l"))
        {
            setVariables_vc_Turret("cannon", "l");
        }

        if (this.entityType.equals("vc_turret_cannon_r"))
        {
            setVariables_vc_Turret("cannon", "r");
        }

        if (this.entityType.equals("vc_turret_buckshot_u"))
        {
            setVariables_vc_Turret("buckshot", "u");
        }

        if (this.entityType.equals("vc_turret_buckshot_d"))
        {
            setVariables_vc_Turret("buckshot", "d");
        }

        if (this.entityType.equals("vc_turret_buckshot_l"))
        {
            setVariables_vc_Turret("buckshot", "l");
        }

        if (this.entityType.equals("vc_turret_buckshot_r"))
        {
            setVariables_vc_Turret("buckshot", "r");
        }

        if (this.entityType.equals("vc_turret_wall_cannon_u"))
        {
            // The wall_ variants call the same setter with the same arguments as the plain
            // vc_turret_ types, so after construction only entityType tells them apart.
            setVariables_vc_Turret("cannon", "u");
        }

        if (this.entityType.equals("vc_turret_wall_cannon_d"))
        {
            setVariables_vc_Turret("cannon", "d");
        }

        if (this.entityType.equals("vc_turret_wall_cannon_l"))
        {
            setVariables_vc_Turret("cannon", "l");
        }

        if (this.entityType.equals("vc_turret_wall_cannon_r"))
        {
            setVariables_vc_Turret("cannon", "r");
        }

        if (this.entityType.equals("vc_turret_wall_buckshot_u"))
        {
            setVariables_vc_Turret("buckshot", "u");
        }

        if (this.entityType.equals("vc_turret_wall_buckshot_d"))
        {
            setVariables_vc_Turret("buckshot", "d");
        }

        if (this.entityType.equals("vc_turret_wall_buckshot_l"))
        {
            setVariables_vc_Turret("buckshot", "l");
        }

        if (this.entityType.equals("vc_turret_wall_buckshot_r"))
        {
            setVariables_vc_Turret("buckshot", "r");
        }

        if (this.entityType.equals("vc_turret_barrel_cannon"))
        {
            setVariables_vc_Turret_Barrel("cannon");
        }

        if (this.entityType.equals("vc_turret_barrel_buckshot"))
        {
            setVariables_vc_Turret_Barrel("buckshot");
        }

        if (this.entityType.equals("vc_turret_fixed_u"))
        {
            setVariables_vc_Turret_Fixed("u");
        }

        if (this.entityType.equals("vc_turret_fixed_d"))
        {
            setVariables_vc_Turret_Fixed("d");
        }

        if (this.entityType.equals("vc_turret_fixed_l"))
        {
            setVariables_vc_Turret_Fixed("l");
        }

        if (this.entityType.equals("vc_turret_fixed_r"))
        {
            setVariables_vc_Turret_Fixed("r");
        }

        if (this.entityType.equals("rf_turret_barrel_cannon"))
        {
            setVariables_rf_Turret_Barrel("cannon");
        }

        if (this.entityType.equals("rf_turret_barrel_buckshot"))
        {
            setVariables_rf_Turret_Barrel("buckshot");
        }

        if (this.entityType.equals("rf_turret_barrel_snipe"))
        {
            setVariables_rf_Turret_Barrel("snipe");
        }

        if (this.entityType.equals("rf_turret_single_barrel_cannon"))
        {
            setVariables_rf_Turret_Single_Barrel("cannon");
        }

        if (this.entityType.equals("rf_turret_single_barrel_buckshot"))
        {
            setVariables_rf_Turret_Single_Barrel("buckshot");
        }

        if (this.entityType.equals("rf_turret_single_barrel_sniper"))
        {
            setVariables_rf_Turret_Single_Barrel("sniper");
        }

        if (this.entityType.equals("sv_turret_barrel_cannon"))
        {
            setVariables_sv_Turret_Barrel("cannon");
        }

        if (this.entityType.equals("cl_turret_single_cannon"))
        {
            setVariables_cl_Single_Turret_Barrel("cannon");
        }

        if (this.entityType.equals("cl_turret_double_cannon"))
        {
            setVariables_cl_Double_Turret_Barrel("cannon");
        }

        // *** UI items

        if (this.entityType.equals("ui_thrustButton"))
        {
            // The thrust button's setup depends on the player ship's engine, read from the map at
            // creation time.
            setVariables_ui_thrustButton(map.getPlayerShipEngine());
        }

        if (this.entityType.equals("ui_mapButton"))
        {
            setVariables_ui_mapButton();
        }

        if (this.entityType.equals("ui_indicator"))
        {
            setVariables_ui_indicator();
        }

        if (this.entityType.equals("ui_click"))
        {
            setVariables_ui_click();
        }

        if (this.entityType.equals("ui_wireframe_bg"))
        {
            setVariables_ui_wireframe_bg(map.getPlayerShipType());
        }

        if (this.entityType.equals("ui_wireframe"))
        {
            setVariables_ui_wireframe(map.getPlayerShipType());
        }

        if (this.entityType.equals("ui_hardpointButton_1"))
        {
            // The six hardpoint buttons differ only in which slot's hardpoint and rating they read
            // from the map.
            setVariables_ui_hardpointButton_1(map.getPlayerShipType(), map.getPlayerShipHardpoint1(), map.getPlayerShipHardpoint1Rating());
        }

        if (this.entityType.equals("ui_hardpointButton_2"))
        {
            setVariables_ui_hardpointButton_2(map.getPlayerShipType(), map.getPlayerShipHardpoint2(), map.getPlayerShipHardpoint2Rating());
        }

        if (this.entityType.equals("ui_hardpointButton_3"))
        {
            setVariables_ui_hardpointButton_3(map.getPlayerShipType(), map.getPlayerShipHardpoint3(), map.getPlayerShipHardpoint3Rating());
        }

        if (this.entityType.equals("ui_hardpointButton_4"))
        {
            setVariables_ui_hardpointButton_4(map.getPlayerShipType(), map.getPlayerShipHardpoint4(), map.getPlayerShipHardpoint4Rating());
        }

        if (this.entityType.equals("ui_hardpointButton_5"))
        {
            setVariables_ui_hardpointButton_5(map.getPlayerShipType(), map.getPlayerShipHardpoint5(), map.getPlayerShipHardpoint5Rating());
        }

        if (this.entityType.equals("ui_hardpointButton_6"))
        {
            setVariables_ui_hardpointButton_6(map.getPlayerShipType(), map.getPlayerShipHardpoint6(), map.getPlayerShipHardpoint6Rating());
        }

        if (this.entityType.equals("map_border_ulc"))
        {
            // Indices run row by row over a 3x3 grid of positions: ulc 0, u 1, urc 2, l 3, r 5,
            // blc 6, b 7, brc 8. The centre index 4 has no border type.
            setVariables_map_border(0);
        }

        if (this.entityType.equals("map_border_u"))
        {
            setVariables_map_border(1);
        }

        if (this.entityType.equals("map_border_urc"))
        {
            setVariables_map_border(2);
        }

        if (this.entityType.equals("map_border_l"))
        {
            setVariables_map_border(3);
        }

        if (this.entityType.equals("map_border_r"))
        {
            setVariables_map_border(5);
        }

        if (this.entityType.equals("map_border_blc"))
        {
            setVariables_map_border(6);
        }

        if (this.entityType.equals("map_border_b"))
        {
            setVariables_map_border(7);
        }

        if (this.entityType.equals("map_border_brc"))
        {
            setVariables_map_border(8);
        }

        // **** BACKGROUND ENTITIES

        if (this.entityType.equals("bg_backdrop"))
        {
            setVariables_bg_backdrop(map.getTileSet());
        }

        if (this.entityType.contains("doodad_"))
        {
            // Matches any type that contains "doodad_" anywhere in the name, not only as a prefix,
            // and passes the whole name on. This is the only substring test; a name that also
            // matched an equals branch would get both setups, this one last.
            setVariables_Doodad(this.entityType);
        }

        if (this.entityType.equals("bg_vc_fuel_station"))
        {
            setVariables_bg_vc_fuel_station();
        }

        if (this.entityType.equals("bg_blocks_player"))
        {
            setVariables_bg_blocks_player();
        }

        if (this.entityType.equals("bg_sevone_left_1"))
        {
            // The left and right pieces use the same 1–5 numbering taken from the type name.
            setVariables_sevone_left(1);
        }

        if (this.entityType.equals("bg_sevone_left_2"))
        {
            setVariables_sevone_left(2);
        }

        if (this.entityType.equals("bg_sevone_left_3"))
        {
            setVariables_sevone_left(3);
        }

        if (this.entityType.equals("bg_sevone_left_4"))
        {
            setVariables_sevone_left(4);
        }

        if (this.entityType.equals("bg_sevone_left_5"))
        {
            setVariables_sevone_left(5);
        }

        if (this.entityType.equals("bg_sevone_right_1"))
        {
            setVariables_sevone_right(1);
        }
        
        if (this.entityType.equals("bg_sevone_right_2"))
        {
            setVariables_sevone_right(2);
        }
        
        if (this.entityType.equals("bg_sevone_right_3"))
        {
            setVariables_sevone_right(3);
        }
        
        if (this.entityType.equals("bg_sevone_right_4"))
        {
            setVariables_sevone_right(4);
        }
        
        if (this.entityType.equals("bg_sevone_right_5"))
        {
            setVariables_sevone_right(5);
        }

        // *** OBJECT AIs ***

        if (this.entityType.equals("rf_nova_pulse_1"))
        {
            setVariables_rf_nova_pulse(1);
        }

        if (this.entityType.equals("rf_nova_pulse_2"))
        {
            setVariables_rf_nova_pulse(2);
        }

        if (this.entityType.equals("rf_nova_pulse_3"))
        {
            setVariables_rf_nova_pulse(3);
        }

        if (this.entityType.equals("rf_nova_pulse_4"))
        {
            setVariables_rf_nova_pulse(4);
        }

        if (this.entityType.equals("rf_nova_pulse_5"))
        {
            setVariables_rf_nova_pulse(5);
        }

        if (this.entityType.equals("rf_nova_pulse_6"))
        {
            setVariables_rf_nova_pulse(6);
        }

        if (this.entityType.equals("bg_cloudeater_1"))
        {
            setVariables_bg_cloudeater(1);
        }

        if (this.entityType.equals("bg_cloudeater_2"))
        {
            setVariables_bg_cloudeater(2);
        }

        if (this.entityType.equals("bg_cloudeater_3"))
        {
            setVariables_bg_cloudeater(3);
        }

        if (this.entityType.equals("bg_cloudeater_4"))
        {
            setVariables_bg_cloudeater(4);
        }

        if (this.entityType.equals("bg_cloudeater_5"))
        {
            setVariables_bg_cloudeater(5);
        }

        if (this.entityType.equals("cloud_eater_1"))
        {
            setVariables_cloud_eater(1);
        }

        if (this.entityType.equals("cloud_eater_2"))
        {
            setVariables_cloud_eater(2);
        }

        if (this.entityType.equals("cloud_eater_3"))
        {
            setVariables_cloud_eater(3);
        }

        if (this.entityType.equals("cloud_eater_4"))
        {
            setVariables_cloud_eater(4);
        }

        if (this.entityType.equals("cloud_eater_5"))
        {
            setVariables_cloud_eater(5);
        }

        if (this.entityType.equals("bg_ms_small_silo_1"))
        {
            setVariables_bg_ms_small_silo_1();
        }

        if (this.entityType.equals("bg_ms_small_silo_2"))
        {
            setVariables_bg_ms_small_silo_2();
        }

        if (this.entityType.equals("bg_ms_small_silo_3"))
        {
            setVariables_bg_ms_small_silo_3();
        }

        if (this.entityType.equals("bg_ms_small_silo_4"))
        {
            setVariables_bg_ms_small_silo_4();
        }

        if (this.entityType.equals("bg_ms_small_silo_5"))
        {
            setVariables_bg_ms_small_silo_5();
        }

        if (this.entityType.equals("bg_ms_small_silo_6"))
        {
            setVariables_bg_ms_small_silo_6();
        }

        if (this.entityType.equals("bg_ms_large_silo_1"))
        {
            setVariables_bg_ms_large_silo(1);
        }

        if (this.entityType.equals("bg_ms_large_silo_2"))
        {
            setVariables_bg_ms_large_silo(2);
        }

        if (this.entityType.equals("bg_ms_large_silo_3"))
        {
            setVariables_bg_ms_large_silo(3);
        }

        if (this.entityType.equals("bg_ms_large_silo_4"))
        {
            setVariables_bg_ms_large_silo(4);
        }

        if (this.entityType.equals("bg_ms_processing_plant"))
        {
            setVariables_bg_ms_processing_plant();
        }

        if (this.entityType.equals("bg_vc_processing_plant"))
        {
            setVariables_bg_vc_Processing_Plant();
        }

        if (this.entityType.equals("bg_vc_processing_plant_piece_1"))
        {
            setVariables_bg_vc_Processing_Plant_Piece(1);
        }

        if (this.entityType.equals("bg_vc_processing_plant_piece_2"))
        {
            setVariables_bg_vc_Processing_Plant_Piece(2);
        }

        if (this.entityType.equals("bg_sn_ast_1"))
        {
            setVariables_bg_sn_ast_1();
        }

        if (this.entityType.equals("bg_sn_ast_2"))
        {
            setVariables_bg_sn_ast_2();
        }

        if (this.entityType.equals("bg_sn_ast_3"))
        {
            setVariables_bg_sn_ast_3();
        }

        if (this.entityType.equals("bg_sn_ast_4"))
        {
            setVariables_bg_sn_ast_4();
        }

        if (this.entityType.equals("bg_sn_ast_5"))
        {
            setVariables_bg_sn_ast_5();
        }

        if (this.entityType.equals("bg_sn_ast_6"))
        {
            setVariables_bg_sn_ast_6();
        }

        if (this.entityType.equals("bg_sn_ast_7"))
        {
            setVariables_bg_sn_ast_7();
        }

        if (this.entityType.equals("bg_sn_ast_8"))
        {
            setVariables_bg_sn_ast_8();
        }

        if (this.entityType.equals("bg_sn_ast_9"))
        {
            setVariables_bg_sn_ast_9();
        }

        if (this.entityType.equals("bg_sn_home_1"))
        {
            setVariables_bg_sn_home_1();
        }

        if (this.entityType.equals("bg_sn_home_2"))
        {
            setVariables_bg_sn_home_2();
        }

        if (this.entityType.equals("bg_sn_home_3"))
        {
            setVariables_bg_sn_home_3();
        }

        if (this.entityType.equals("bg_sn_home_4"))
        {
            setVariables_bg_sn_home_4();
        }

        if (this.entityType.equals("bg_sn_tower"))
        {
            setVariables_bg_sn_tower();
        }

        if (this.entityType.equals("bg_ar_templetown"))
        {
            setVariables_bg_ar_templetown();
        }

        if (this.entityType.equals("bg_ar_tower_fortress"))
        {
            setVariables_bg_ar_tower_fortress();
        }

        if (this.entityType.equals("bg_ar_spherical_village"))
        {
            setVariables_bg_ar_spherical_village();
        }

        if (this.entityType.equals("bg_ar_moldfarm"))
        {
            setVariables_bg_ar_moldfarm();
        }

        if (this.entityType.equals("bg_ar_ldock"))
        {
            setVariables_bg_ar_ldock();
        }

        if (this.entityType.equals("bg_ar_asteroidcity"))
        {
            setVariables_bg_ar_asteroidcity();
        }

        if (this.entityType.equals("bg_ar_grey_ast_1"))
        {
            setVariables_bg_ar_grey_ast(1);
        }

        if (this.entityType.equals("bg_ar_grey_ast_2"))
        {
            setVariables_bg_ar_grey_ast(2);
        }

        if (this.entityType.equals("bg_ar_grey_ast_3"))
        {
            setVariables_bg_ar_grey_ast(3);
        }

        if (this.entityType.equals("bg_ar_grey_ast_4"))
        {
            setVariables_bg_ar_grey_ast(4);
        }

        if (this.entityType.equals("bg_ar_grey_ast_5"))
        {
            setVariables_bg_ar_grey_ast(5);
        }

        if (this.entityType.equals("bg_ar_grey_ast_6"))
        {
            setVariables_bg_ar_grey_ast(6);
        }

        if (this.entityType.equals("bg_ar_grey_ast_7"))
        {
            setVariables_bg_ar_grey_ast(7);
        }

        if (this.entityType.equals("bg_ar_grey_ast_8"))
        {
            setVariables_bg_ar_grey_ast(8);
        }

        if (this.entityType.equals("bg_gy_garbage_1"))
        {
            setVariables_bg_gy_garbage(1);
        }

        if (this.entityType.equals("bg_gy_garbage_2"))
        {
            setVariables_bg_gy_garbage(2);
        }

        if (this.entityType.equals("bg_gy_garbage_3"))
        {
            setVariables_bg_gy_garbage(3);
        }

        if (this.entityType.equals("bg_gy_garbage_4"))
        {
            setVariables_bg_gy_garbage(4);
        }

        if (this.entityType.equals("bg_gy_garbage_5"))
        {
            setVariables_bg_gy_garbage(5);
        }

        if (this.entityType.equals("bg_gy_garbage_6"))
        {
            setVariables_bg_gy_garbage(6);
        }

        if (this.entityType.equals("bg_gy_garbage_7"))
        {
            setVariables_bg_gy_garbage(7);
        }

        if (this.entityType.equals("bg_gy_knifeship_1"))
        {
            setVariables_bg_gy_knifeship(1);
        }

        if (this.entityType.equals("bg_gy_knifeship_2"))
        {
            setVariables_bg_gy_knifeship(2);
        }

        if (this.entityType.equals("bg_gy_brockship_1"))
        {
            setVariables_bg_gy_brockship(1);
        }

        if (this.entityType.equals("bg_gy_brockship_2"))
        {
            setVariables_bg_gy_brockship(2);
        }

        if (this.entityType.equals("bg_gy_brockship_3"))
        {
            setVariables_bg_gy_brockship(3);
        }

        if (this.entityType.equals("bg_gy_sungod"))
        {
            setVariables_bg_gy_sungod();
        }

        if (this.entityType.equals("bg_gy_brock_sungod"))
        {
            setVariables_bg_gy_brock_sungod();
        }

        if (this.entityType.equals("bg_pg_circlecity"))
        {
            setVariables_bg_pg_circlecity();
        }

        if (this.entityType.equals("bg_pg_tiltedcirclecity"))
        {
            setVariables_bg_pg_tiltedcirclecity();
        }

        if (this.entityType.equals("bg_pg_sidewayscirclecity"))
        {
            setVariables_bg_pg_sidewayscirclecity();
        }

        if (this.entityType.equals("bg_pg_docks_1"))
        {
            setVariables_bg_pg_docks(1);
        }

        if (this.entityType.equals("bg_pg_docks_2"))
        {
            setVariables_bg_pg_docks(2);
        }

        if (this.entityType.equals("bg_pg_docks_3"))
        {
            setVariables_bg_pg_docks(3);
        }

        if (this.entityType.equals("bg_pg_forts_1"))
        {
            setVariables_bg_pg_forts(1);
        }

        if (this.entityType.equals("bg_pg_forts_2"))
        {
            setVariables_bg_pg_forts(2);
        }

        if (this.entityType.equals("bg_pg_forts_3"))
        {
            setVariables_bg_pg_forts(3);
        }

        if (this.entityType.equals("bg_pg_forts_4"))
        {
            setVariables_bg_pg_forts(4);
        }

        if (this.entityType.equals("bg_pg_wall_city"))
        {
            setVariables_bg_pg_wall_city();
        }

        if (this.entityType.equals("bg_pg_wall_city_tilted"))
        {
            setVariables_bg_pg_wall_city_tilted();
        }

        if (this.entityType.equals("bg_pg_wall_garden"))
        {
            setVariables_bg_pg_wall_garden();
        }

        if (this.entityType.equals("bg_pg_wall_garden_tilted"))
        {
            setVariables_bg_pg_wall_garden_tilted();
        }

        if (this.entityType.equals("bg_pg_wall_gov"))
        {
            setVariables_bg_pg_wall_gov();
        }

        if (this.entityType.equals("bg_pg_wall_gov_tilted"))
        {
            setVariables_bg_pg_wall_gov_tilted();
        }

        if (this.entityType.equals("bg_pg_wall_small"))
        {
            setVariables_bg_pg_wall_small();
        }

        if (this.entityType.equals("bg_pg_wall_small_tilted"))
        {
            setVariables_bg_pg_wall_small_tilted();
        }

        if (this.entityType.equals("bg_pg_wall_temple"))
        {
            setVariables_bg_pg_wall_temple();
        }

        if (this.entityType.equals("bg_pg_wall_temple_tilted"))
        {
            setVariables_bg_pg_wall_temple_tilted();
        }

        // post-instantiation initializations
        this.currentHealth = this.maxHealth;
        // Taken after type setup, so the starting grid cell reflects any position change a setter
        // made.
        this.lastGrid = new GridPoint(this.getGridX(), this.getGridY());
        // trail, trail2 and the heading objects below are still null while the setters run, unless
        // a setter creates them. A setter that used one first would get a NullPointerException,
        // and any it created would be replaced here.
        this.trail = new TrailList();
        this.trail2 = new TrailList();
        // No extra thrust at the start: zero acceleration for zero time.
        this.extraThrustDirection = new Heading();
        this.extraThrustAcceleration = 0.0f;
        this.extraThrustTime = 0;
        // heading is the only field here that keeps a value a setter already gave it, so a
        // setVariables_ method may set an initial direction; tempHeading, velocityHeading and
        // targetHeading are always replaced.
        if (this.heading == null) { this.heading = new Heading(); }
        this.tempHeading = new Heading();
        this.tempVelocityHeading = new Heading();
        this.velocityHeading = new Heading();
        this.targetHeading = new Heading();
        // Built from width and height as the type setter left them. A type that matched no setter
        // gets a 0x0 rect at the origin.
        this.frame = new Rect(0, 0, width, height);
        // Cleared last, so a spawner assigned inside a setter does not survive construction.
        this.spawner = null;
    }

	/**
	 * Pushes targetHeading away from a blocked neighbouring grid square, one axis at a time, using
	 * only the signs of its components. A blocked square on the X side negates X and one on the Y
	 * side negates Y. Each hit turns thrust on and stamps AILastChangedTimer with the current
	 * tick. A component of exactly zero matches neither sign test, so that axis is never checked.
	 */
	private void actionChangeHeadingToAvoidCollision() {
		if (targetHeading.getX() > 0.0F) {
			if (targetHeading.getY() > 0.0F) {
				if (map.checkSquareForBlock(new GridPoint(this.mapGridLocation.getX() + 1, this.mapGridLocation.getY())) == true) {
					this.thrustActive = true;
					this.AILastChangedTimer.storeTime(map.getGameTicks());
					targetHeading.setHeading(-targetHeading.getX(), targetHeading.getY());
				}
				if (map.checkSquareForBlock(new GridPoint(this.mapGridLocation.getX(), this.mapGridLocation.getY() + 1)) == true) {
					this.thrustActive = true;
					this.AILastChangedTimer.storeTime(map.getGameTicks());
					targetHeading.setHeading(targetHeading.getX(), -targetHeading.getY());
				}
			}
			// This test reads Y after the block above may already have negated it. A Y just turned
			// back from the +1 square is then checked again against the -1 square, and the X+1
			// square is tested a second time in the same call.
			if (targetHeading.getY() < 0.0F) {
				if (map.checkSquareForBlock(new GridPoint(this.mapGridLocation.getX() + 1, this.mapGridLocation.getY())) == true) {
					this.thrustActive = true;
					this.AILastChangedTimer.storeTime(map.getGameTicks());
					targetHeading.setHeading(-targetHeading.getX(), targetHeading.getY());
				}
				if (map.checkSquareForBlock(new GridPoint(this.mapGridLocation.getX(), this.mapGridLocation.getY() - 1)) == true) {
					this.thrustActive = true;
					this.AILastChangedTimer.storeTime(map.getGameTicks());
					targetHeading.setHeading(targetHeading.getX(), -targetHeading.getY());
				}
			}
		}
		// A heading whose X was just negated above also enters this block and is checked against
		// the -X square. With walls on both sides it can be flipped twice and end where it began.
		if (targetHeading.getX() < 0.0F) {
			if (targetHeading.getY() > 0.0F) {
				if (map.checkSquareForBlock(new GridPoint(this.mapGridLocation.getX() - 1, this.mapGridLocation.getY())) == true) {
					this.thrustActive = true;
					this.AILastChangedTimer.storeTime(map.getGameTicks());
					targetHeading.setHeading(-targetHeading.getX(), targetHeading.getY());
				}
				if (map.checkSquareForBlock(new GridPoint(this.mapGridLocation.getX(), this.mapGridLocation.getY() + 1)) == true) {
					this.thrustActive = true;
					this.AILastChangedTimer.storeTime(map.getGameTicks());
					targetHeading.setHeading(targetHeading.getX(), -targetHeading.getY());
				}
			}
			if (targetHeading.getY() < 0.0F) {
				if (map.checkSquareForBlock(new GridPoint(this.mapGridLocation.getX() - 1, this.mapGridLocation.getY())) == true) {
					this.thrustActive = true;
					this.AILastChangedTimer.storeTime(map.getGameTicks());
					targetHeading.setHeading(-targetHeading.getX(), targetHeading.getY());
				}
				if (map.checkSquareForBlock(new GridPoint(this.mapGridLocation.getX(), this.mapGridLocation.getY() - 1)) == true) {
					this.thrustActive = true;
					this.AILastChangedTimer.storeTime(map.getGameTicks());
					targetHeading.setHeading(targetHeading.getX(), -targetHeading.getY());
				}
			}
		}
	}

	/**
	 * Sets velocityHeading roughly at right angles to the line towards the target, so the entity
	 * circles it. circleDirection 0 and 1 choose the side, and any other value leaves the heading
	 * aimed straight at the target. If updateTarget leaves no target, nothing changes.
	 */
	private void actionCircleTarget(int circleDirection) {
		this.updateTarget();
		if (targetEntity != null) {
			// This method only ever switches thrust off, once speed reaches half of maxSpeed. It
			// never sets thrust back on.
			if (this.velocity >= this.maxSpeed / 2.0F) {
				this.thrustActive = false;
			}

			// x and y are read swapped here and swapped back when tempHead is built, so the net
			// vector is target minus self. For positions (10,20) and (40,60): xDist = 60 - 20 =
			// 40, yDist = 40 - 10 = 30, giving Heading(30, 40).
			float xLocation = getRelativePosition().y;
			float yLocation = getRelativePosition().x;

			float targetXLocation = targetEntity.getRelativePosition().y;
			float targetYLocation = targetEntity.getRelativePosition().x;

			float xDist = targetXLocation - xLocation;
			float yDist = targetYLocation - yLocation;

			Heading tempHead = new Heading(yDist, xDist);
			if (circleDirection == 0) {
				tempHead.addAngle(80.0F);
				if (tempHead.angleBtwHeadings(tempHead) > 0.0F) {
					tempHead.addAngle(5.0F);
				}
			} else if (circleDirection == 1) {
				tempHead.addAngle(-80.0F);
				if (tempHead.angleBtwHeadings(tempHead) < 0.0F) {
					tempHead.addAngle(-5.0F);
				}
			}
			this.velocityHeading = tempHead;
		}
		return;
	}

	/**
	 * Applies the damage carried by a projectile that touched this entity, then kills the
	 * projectile. The parameter hides the targetEntity field. Damage to a player / to anything
	 * else is: ion 2/4, homing 2/6, cluster 2/3, cannon 2/2, blank 0/0, bomb 4/15, sniper 3/5,
	 * buckshot 1/1, mine 8/8. The suffix passed on is the projectile's side, and the shooter flag
	 * comes from the projectile. A type matching none of these strings does nothing.
	 */
	private void actionCollision(BasicEntity targetEntity) {
		// Only ion missiles also call ShotByIon.
		if (targetEntity.getEntityType().equals("ion_missile_pr")) {
			if (isPlayer == true) {
				actionHasBeenShot("pr", 2, targetEntity.isPlayerShot);
			} else
				actionHasBeenShot("pr", 4, targetEntity.isPlayerShot);
			this.ShotByIon();
			map.playShotExplosionSound();
			targetEntity.actionDeath();
		}

		if (targetEntity.getEntityType().equals("ion_missile_vc")) {
			if (isPlayer == true) {
				actionHasBeenShot("vc", 2, targetEntity.isPlayerShot);
			} else
				actionHasBeenShot("vc", 4, targetEntity.isPlayerShot);
			map.playShotExplosionSound();
			this.ShotByIon();
			targetEntity.actionDeath();
		}

		if (targetEntity.getEntityType().equals("ion_missile_rf")) {
			if (isPlayer == true) {
				actionHasBeenShot("rf", 2, targetEntity.isPlayerShot);
			} else
				actionHasBeenShot("rf", 4, targetEntity.isPlayerShot);
			map.playShotExplosionSound();
			this.ShotByIon();
			targetEntity.actionDeath();
		}

		if (targetEntity.getEntityType().equals("ion_missile_sv")) {
			if (isPlayer == true) {
				actionHasBeenShot("sv", 2, targetEntity.isPlayerShot);
			} else
				actionHasBeenShot("sv", 4, targetEntity.isPlayerShot);
			map.playShotExplosionSound();
			this.ShotByIon();
			targetEntity.actionDeath();
		}

		if (targetEntity.getEntityType().equals("homing_missile_pr")) {
			if (isPlayer == true) {
				actionHasBeenShot("pr", 2, targetEntity.isPlayerShot);
			} else
				actionHasBeenShot("pr", 6, targetEntity.isPlayerShot);
			map.playShotExplosionSound();
			targetEntity.actionDeath();
		}
		if (targetEntity.getEntityType().equals("homing_missile_vc")) {
			if (isPlayer == true) {
				actionHasBeenShot("vc", 2, targetEntity.isPlayerShot);
			} else
				actionHasBeenShot("vc", 6, targetEntity.isPlayerShot);
			map.playShotExplosionSound();
			targetEntity.actionDeath();
		}
		if (targetEntity.getEntityType().equals("homing_missile_rf")) {
			if (isPlayer == true) {
				actionHasBeenShot("rf", 2, targetEntity.isPlayerShot);
			} else
				actionHasBeenShot("rf", 6, targetEntity.isPlayerShot);
			map.playShotExplosionSound();
			targetEntity.actionDeath();
		}
		if (targetEntity.getEntityType().equals("homing_missile_sv")) {
			if (isPlayer == true) {
				actionHasBeenShot("sv", 2, targetEntity.isPlayerShot);
			} else
				actionHasBeenShot("sv", 6, targetEntity.isPlayerShot);
			map.playShotExplosionSound();
			targetEntity.actionDeath();
		}

		if (targetEntity.getEntityType().equals("cluster_missile_pr")) {
			if (isPlayer == true) {
				actionHasBeenShot("pr", 2, targetEntity.isPlayerShot);
			} else
				actionHasBeenShot("pr", 3, targetEntity.isPlayerShot);
			map.playShotExplosionSound();
			targetEntity.actionDeath();
		}
		if (targetEntity.getEntityType().equals("cluster_missile_vc")) {
			if (isPlayer == true) {
				actionHasBeenShot("vc", 2, targetEntity.isPlayerShot);
			} else
				actionHasBeenShot("vc", 3, targetEntity.isPlayerShot);
			map.playShotExplosionSound();
			targetEntity.actionDeath();
		}
		if (targetEntity.getEntityType().equals("cluster_missile_rf")) {
			if (isPlayer == true) {
				actionHasBeenShot("rf", 2, targetEntity.isPlayerShot);
			} else
				actionHasBeenShot("rf", 3, targetEntity.isPlayerShot);
			map.playShotExplosionSound();

			targetEntity.actionDeath();
		}
		if (targetEntity.getEntityType().equals("cluster_missile_sv")) {
			if (isPlayer == true) {
				actionHasBeenShot("sv", 2, targetEntity.isPlayerShot);
			} else
				actionHasBeenShot("sv", 3, targetEntity.isPlayerShot);
			map.playShotExplosionSound();

			targetEntity.actionDeath();
		}


		// Cannon shots deal the same damage whether or not this entity is the player.
		if (targetEntity.getEntityType().equals("cannon_shot_pr")) {

			actionHasBeenShot("pr", 2, targetEntity.isPlayerShot);
			map.playShotExplosionSound();

			targetEntity.actionDeath();
		}
		if (targetEntity.getEntityType().equals("cannon_shot_vc")) {

			actionHasBeenShot("vc", 2, targetEntity.isPlayerShot);
			map.playShotExplosionSound();

			targetEntity.actionDeath();
		}
		if (targetEntity.getEntityType().equals("cannon_shot_rf")) {

			actionHasBeenShot("rf", 2, targetEntity.isPlayerShot);
			map.playShotExplosionSound();

			targetEntity.actionDeath();
		}
		if (targetEntity.getEntityType().equals("cannon_shot_sv")) {

			actionHasBeenShot("sv", 2, targetEntity.isPlayerShot);
			map.playShotExplosionSound();

			targetEntity.actionDeath();
		}
		// Blank shots still go through actionHasBeenShot with zero damage, and still play the hit
		// sound and die.
		if (targetEntity.getEntityType().equals("cannon_shot_blank_pr")) {

			actionHasBeenShot("pr", 0, targetEntity.isPlayerShot);
			map.playShotExplosionSound();

			targetEntity.actionDeath();
		}
		if (targetEntity.getEntityType().equals("cannon_shot_blank_vc")) {

			actionHasBeenShot("vc", 0, targetEntity.isPlayerShot);
			map.playShotExplosionSound();

			targetEntity.actionDeath();
		}
		if (targetEntity.getEntityType().equals("cannon_shot_blank_rf")) {

			actionHasBeenShot("rf", 0, targetEntity.isPlayerShot);
			map.playShotExplosionSound();

			targetEntity.actionDeath();
		}
		if (targetEntity.getEntityType().equals("cannon_shot_blank_sv")) {

			actionHasBeenShot("sv", 0, targetEntity.isPlayerShot);
			map.playShotExplosionSound();

			targetEntity.actionDeath();
		}
		// Bombs play the explosion sound instead of the shot sound.
		if (targetEntity.getEntityType().equals("bomb_pr")) {
			map.playExplosionSound();
			if (isPlayer == true)
				actionHasBeenShot("pr", 4, targetEntity.isPlayerShot);
			else
				actionHasBeenShot("pr", 15, targetEntity.isPlayerShot);
			targetEntity.actionDeath();
		}
		if (targetEntity.getEntityType().equals("bomb_vc")) {
			map.playExplosionSound();
			if (isPlayer == true)
				actionHasBeenShot("vc", 4, targetEntity.isPlayerShot);
			else
				actionHasBeenShot("vc", 15, targetEntity.isPlayerShot);
			targetEntity.actionDeath();
		}
		if (targetEntity.getEntityType().equals("bomb_rf")) {
			map.playExplosionSound();
			if (isPlayer == true)
				actionHasBeenShot("rf", 4, targetEntity.isPlayerShot);
			else
				actionHasBeenShot("rf", 15, targetEntity.isPlayerShot);
			targetEntity.actionDeath();
		}
		if (targetEntity.getEntityType().equals("bomb_sv")) {
			map.playExplosionSound();
			if (isPlayer == true)
				actionHasBeenShot("sv", 4, targetEntity.isPlayerShot);
			else
				actionHasBeenShot("sv", 15, targetEntity.isPlayerShot);
			targetEntity.actionDeath();
		}

		if (targetEntity.getEntityType().equals("sniper_shot_pr")) {
			if (isPlayer == true) {
				actionHasBeenShot("pr", 3, targetEntity.isPlayerShot);
			} else
				actionHasBeenShot("pr", 5, targetEntity.isPlayerShot);
			map.playShotExplosionSound();

			targetEntity.actionDeath();
		}
		if (targetEntity.getEntityType().equals("sniper_shot_vc")) {
			if (isPlayer == true) {
				actionHasBeenShot("vc", 3, targetEntity.isPlayerShot);
			} else
				actionHasBeenShot("vc", 5, targetEntity.isPlayerShot);
			map.playShotExplosionSound();
			targetEntity.actionDeath();
		}
		if (targetEntity.getEntityType().equals("sniper_shot_rf")) {
			if (isPlayer == true) {
				actionHasBeenShot("rf", 3, targetEntity.isPlayerShot);
			} else
				actionHasBeenShot("rf", 5, targetEntity.isPlayerShot);
			map.playShotExplosionSound();
			targetEntity.actionDeath();
		}
		if (targetEntity.getEntityType().equals("sniper_shot_sv")) {
			if (isPlayer == true) {
				actionHasBeenShot("sv", 3, targetEntity.isPlayerShot);
			} else
				actionHasBeenShot("sv", 5, targetEntity.isPlayerShot);
			map.playShotExplosionSound();
			targetEntity.actionDeath();
		}

		// Buckshot hits play no sound.
		if (targetEntity.getEntityType().equals("buckshot_pr")) {
			actionHasBeenShot("pr", 1, targetEntity.isPlayerShot);
			targetEntity.actionDeath();
		}

		if (targetEntity.getEntityType().equals("buckshot_vc")) {
			actionHasBeenShot("vc", 1, targetEntity.isPlayerShot);
			targetEntity.actionDeath();
		}

		if (targetEntity.getEntityType().equals("buckshot_rf")) {
			actionHasBeenShot("rf", 1, targetEntity.isPlayerShot);
			targetEntity.actionDeath();
		}

		if (targetEntity.getEntityType().equals("buckshot_sv")) {
			actionHasBeenShot("sv", 1, targetEntity.isPlayerShot);
			targetEntity.actionDeath();
		}

		// Only rf and pr mines are recognised.
		if (targetEntity.getEntityType().equals("mine_rf")) {
			actionHasBeenShot("rf", 8, targetEntity.isPlayerShot);
			map.playExplosionSound();
			targetEntity.actionDeath();
		}

		if (targetEntity.getEntityType().equals("mine_pr")) {
			actionHasBeenShot("pr", 8, targetEntity.isPlayerShot);
			map.playExplosionSound();
			targetEntity.actionDeath();
		}

	}

	/**
	 * Only the "cannon" weapon name produces a blank shot; every other name fires nothing.
	 */
	private void actionFireBlankWeapon(Point portPos, double angle, String allegience) {
		if (this.currentWeapon.equals("cannon")) {
			actionFireCannonBlank(portPos, angle, allegience);
		} else {
			if (this.currentWeapon.equals("buckshot")) {

			} else {
				if (this.currentWeapon.equals("sniper")) {

				} else {
					if (this.currentWeapon.equals("bomb")) {

					}
				}
			}
		}
	}

	// entity fire functions

	private void actionFireBomb(Point portPos, double angle, String allegience) {
		float head_x = this.getHeading().getX();
		float head_y = this.getHeading().getY();

		// rotate the port offset by the entity's heading and move it to the entity's position
		Point portXYPos = getXYpoint();
		// Taking the heading as (cos, sin), this rotates the port offset. A port at (10, 0) with
		// heading (0, 1) becomes (0, 10) before the entity's own position is added. The int casts
		// truncate toward zero.
		float new_x = (float) (portPos.x * head_x - portPos.y * head_y);
		float new_y = (float) (portPos.y * head_x + portPos.x * head_y);
		// portPos is overwritten in place, so the caller's Point holds the world position
		// afterwards.
		portPos.set((int) new_x + portXYPos.x, (int) new_y + portXYPos.y);

		BasicEntity newBomb = new BasicEntity("bomb_" + allegience, this.map, this.getMapGridLocation(), portPos, this.gameContext);
		// Turns the entity's heading by angle, in radians since it goes through Math.cos and
		// Math.sin. An angle of 0 fires straight ahead.
		float rotHeadX = (float) (head_x * Math.cos(angle) - head_y * Math.sin(angle));
		float rotHeadY = (float) (head_x * Math.sin(angle) + head_y * Math.cos(angle));
		newBomb.setHeading(new Heading(rotHeadX, rotHeadY));

		// set initial bomb's velocity
		float armVelX = this.getVelocityHeading().getX();
		float armVelY = this.getVelocityHeading().getY();
		float armSpeed = this.getVelocity();

		float bombSpeed = newBomb.getVelocity();
		float rotVelX = rotHeadX;
		float rotVelY = rotHeadY;
		// The bomb's velocity is its own speed along the launch heading plus the shooter's
		// velocity vector. Bomb speed 5 along (1, 0) from a shooter moving 3 along (0, 1) gives
		// vector (5, 3) and speed sqrt(34), about 5.83.
		newBomb.setVelocity((float) Math.sqrt(
				(rotVelX * bombSpeed + armVelX * armSpeed) * (rotVelX * bombSpeed + armVelX * armSpeed) +
						(rotVelY * bombSpeed + armVelY * armSpeed) * (rotVelY * bombSpeed + armVelY * armSpeed)));
		newBomb.setVelocityHeading(new Heading(rotVelX * bombSpeed + armVelX * armSpeed, rotVelY * bombSpeed + armVelY * armSpeed));


		newBomb.updateFrame();
		this.map.addEntityToGrid(newBomb);
		actionMuzzleFlash(portPos, new Heading(rotHeadX, rotHeadY), angle);
	}

	private void actionFireBuckshot(Point portPos, double angle, String allegience) {

		// Rolled once per volley, so the same random offset shifts all three pellets.
		DiceRoller launchAngleSpread = new DiceRoller(1, 2);
		float head_x = this.getHeading().getX();
		float head_y = this.getHeading().getY();

		Point portXYPos = getXYpoint();
		float new_x = (float) (portPos.x * head_x - portPos.y * head_y);
		float new_y = (float) (portPos.y * head_x + portPos.x * head_y);
		portPos.set((int) new_x + portXYPos.x, (int) new_y + portXYPos.y);

		for (int count = 0; count < 3; count++) {
			// In degrees before conversion, the pellets go at roll - 10, roll - 3 and roll + 4
			// relative to angle, 7 apart.
			double rotation = angle + Math.toRadians(count * 7 - 10 + launchAngleSpread.rollTotal());
			BasicEntity newEnt = new BasicEntity("buckshot_" + allegience, this.map, this.getMapGridLocation(), portPos, this.gameContext);
			float rotHeadX = (float) (head_x * Math.cos(rotation) - head_y * Math.sin(rotation));
			float rotHeadY = (float) (head_x * Math.sin(rotation) + head_y * Math.cos(rotation));
			newEnt.setHeading(new Heading(rotHeadX, rotHeadY));

			// set initial missile's velocity
			float armSpeed = this.getVelocity();

			float missSpeed = newEnt.getVelocity();
			float rotVelX = rotHeadX;
			float rotVelY = rotHeadY;

			// The shooter's speed is multiplied by zero, so pellets don't inherit the shooter's
			// motion. Their speed is the pellet's own base speed times the heading's length.
			newEnt.setVelocity((float) Math.sqrt(
					(rotVelX * missSpeed + 0.0F * armSpeed) * (rotVelX * missSpeed + 0.0F * armSpeed) +
							(rotVelY * missSpeed + 0.0F * armSpeed) * (rotVelY * missSpeed + 0.0F * armSpeed)));
			newEnt.setVelocityHeading(new Heading(rotVelX * missSpeed + 0.0F * armSpeed, rotVelY * missSpeed + 0.0F * armSpeed));

			this.map.addEntityToGrid(newEnt);
			// One flash per volley, drawn along the middle pellet.
			if (count == 1) {
				actionMuzzleFlash(portPos, new Heading(rotHeadX, rotHeadY), angle);
			}
		}
	}

	private void actionFireCannon(Point portPos, double angle, String allegience) {
		float head_x = this.getHeading().getX();
		float head_y = this.getHeading().getY();

		Point portXYPos = getXYpoint();
		float new_x = (float) (portPos.x * head_x - portPos.y * head_y);
		float new_y = (float) (portPos.y * head_x + portPos.x * head_y);
		portPos.set((int) new_x + portXYPos.x, (int) new_y + portXYPos.y);
		// Unlike the other fire methods, the cannon shot goes in this entity's cell moved by
		// getGridOffset of the port point, with getXYOffset as its position. The others use this
		// entity's own cell with the raw point.
		Point portGridPos = this.getGridOffset(portPos);
		Point portXYPos2 = this.getXYOffset(portPos);

		BasicEntity newShot = new BasicEntity("cannon_shot_" + allegience, this.map, new GridPoint(this.getGridX() + portGridPos.x, this.getGridY() + portGridPos.y), portXYPos2, this.gameContext);
		float rotHeadX = (float) (head_x * Math.cos(angle) - head_y * Math.sin(angle));
		float rotHeadY = (float) (head_x * Math.sin(angle) + head_y * Math.cos(angle));
		newShot.setHeading(new Heading(rotHeadX, rotHeadY));

		// set initial missile's velocity
		float armVelX = this.getVelocityHeading().getX();
		float armVelY = this.getVelocityHeading().getY();
		float armSpeed = this.getVelocity();

		float missSpeed = newShot.getVelocity();
		float rotVelX = rotHeadX;
		float rotVelY = rotHeadY;
		newShot.setVelocity((float) Math.sqrt(
				(rotVelX * missSpeed + armVelX * armSpeed) * (rotVelX * missSpeed + armVelX * armSpeed) +
						(rotVelY * missSpeed + armVelY * armSpeed) * (rotVelY * missSpeed + armVelY * armSpeed)));
		newShot.setVelocityHeading(new Heading(rotVelX * missSpeed + armVelX * armSpeed, rotVelY * missSpeed + armVelY * armSpeed));
		newShot.updateFrame();
		this.map.addEntityToGrid(newShot);
		actionMuzzleFlash(portPos, new Heading(rotHeadX, rotHeadY), angle);
	}

	private void actionFireCannonBlank(Point portPos, double angle, String allegience) {
		float head_x = this.getHeading().getX();
		float head_y = this.getHeading().getY();

		Point portXYPos = getXYpoint();
		float new_x = (float) (portPos.x * head_x - portPos.y * head_y);
		float new_y = (float) (portPos.y * head_x + portPos.x * head_y);
		portPos.set((int) new_x + portXYPos.x, (int) new_y + portXYPos.y);

		BasicEntity newShot = new BasicEntity("cannon_shot_blank_" + allegience, this.map, this.getMapGridLocation(), portPos, this.gameContext);
		float rotHeadX = (float) (head_x * Math.cos(angle) - head_y * Math.sin(angle));
		float rotHeadY = (float) (head_x * Math.sin(angle) + head_y * Math.cos(angle));
		newShot.setHeading(new Heading(rotHeadX, rotHeadY));

		// set initial missile's velocity
		float armVelX = this.getVelocityHeading().getX();
		float armVelY = this.getVelocityHeading().getY();
		float armSpeed = this.getVelocity();

		float missSpeed = newShot.getVelocity();
		float rotVelX = rotHeadX;
		float rotVelY = rotHeadY;
		newShot.setVelocity((float) Math.sqrt(
				(rotVelX * missSpeed + armVelX * armSpeed) * (rotVelX * missSpeed + armVelX * armSpeed) +
						(rotVelY * missSpeed + armVelY * armSpeed) * (rotVelY * missSpeed + armVelY * armSpeed)));
		newShot.setVelocityHeading(new Heading(rotVelX * missSpeed + armVelX * armSpeed, rotVelY * missSpeed + armVelY * armSpeed));
		newShot.updateFrame();
		this.map.addEntityToGrid(newShot);
		actionMuzzleFlash(portPos, new Heading(rotHeadX, rotHeadY), angle);
	}

	private void actionFireClusterMissile(Point portPos, double angle, String allegience) {
		float head_x = this.getHeading().getX();
		float head_y = this.getHeading().getY();

		Point portXYPos = getXYpoint();
		float new_x = (float) (portPos.x * head_x - portPos.y * head_y);
		float new_y = (float) (portPos.y * head_x + portPos.x * head_y);
		portPos.set((int) new_x + portXYPos.x, (int) new_y + portXYPos.y);

		float rotHeadX = (float) (head_x * Math.cos(angle) - head_y * Math.sin(angle));
		float rotHeadY = (float) (head_x * Math.sin(angle) + head_y * Math.cos(angle));
		// All three missiles share the launch heading; only their velocity headings differ.
		for (int i = 0; i < 3; i++) {
			BasicEntity newMissile = new BasicEntity("cluster_missile_" + allegience, this.map, this.getMapGridLocation(), portPos, this.gameContext);
			newMissile.setHeading(new Heading(rotHeadX, rotHeadY));

			// set initial missile's velocity
			float armVelX = this.getVelocityHeading().getX();
			float armVelY = this.getVelocityHeading().getY();
			float armSpeed = this.getVelocity();

			float missSpeed = newMissile.getVelocity();
			// Cluster missiles always start at speed 1, ignoring both their base speed and the
			// shooter's motion.
			newMissile.setVelocity(1.0F);

			// spread the three missiles across -PI/8, 0 and +PI/8 around the launch angle
			double rotation = angle - Math.PI / 8 + i * Math.PI / 8;
			float spreadVelX = (float) (head_x * Math.cos(rotation) - head_y * Math.sin(rotation));
			float spreadVelY = (float) (head_x * Math.sin(rotation) + head_y * Math.cos(rotation));

			newMissile.setVelocityHeading(new Heading(spreadVelX, spreadVelY));

			newMissile.updateFrame();

			// Only cluster missiles copy the shooter's alliances; the other fire methods don't.
			if (this.getAlliedWithSV() == true)
				newMissile.setAlliedWithSV();
			if (this.getAlliedWithVC() == true)
				newMissile.setAlliedWithVC();
			if (this.getAlliedWithRF() == true)
				newMissile.setAlliedWithRF();
			if (this.getAlliedWithPR() == true)
				newMissile.setAlliedWithPR();
			this.map.addEntityToGrid(newMissile);

		}
		// One flash for the whole salvo, along the unspread launch heading.
		actionMuzzleFlash(portPos, new Heading(rotHeadX, rotHeadY), angle);
	}

    //   function to fire forward cannon type weapons
    //   after a full volley the cooldown switches from the small to the big value
    private void actionFireForeCannon(){
        // If no branch matches, nothing fires and no timer or counter changes.
        String projectileType = "";
        // Branches are tried in order and only the first match fires; the contains checks match
        // anywhere in the type, so a type holding two of these substrings fires as the earlier
        // branch.
        if (entityType.contains("vc_harrasser")) {
            if (foreCannonTimer.getElapsed(map.getGameTicks()) > foreCannonCooldown){
                projectileType = "vc";
                // Resetting to the small cooldown on every shot means the big cooldown covers only
                // the one gap after a volley ends. With 3 shots per volley, small 5 and big 30,
                // shots come more than 5 ticks apart, then the fourth waits more than 30, and the
                // fifth is back to more than 5.
                foreCannonCooldown = foreCannonCooldown_small;
                // Stamped on every shot, so the gap is measured from the last shot, not from when
                // the cooldown changed.
                foreCannonTimer.storeTime(map.getGameTicks());
                
                Point gunNozzleCoord1 = new Point(9,0);
                actionFireWeapon(gunNozzleCoord1, 0, projectileType);

                foreCannonTimesFired++;
                // The >= check also ends the volley after every shot when the volley size is 0 or
                // less.
                if (foreCannonTimesFired >= foreCannonShotsPerVolley) {
                    foreCannonTimesFired = 0;
                    foreCannonCooldown = foreCannonCooldown_big;
                }
            }
         }
        else if (entityType.contains("pr_shoemaker")) {
            if (foreCannonTimer.getElapsed(map.getGameTicks()) > foreCannonCooldown){
                projectileType = "pr";
                foreCannonCooldown = foreCannonCooldown_small;
                foreCannonTimer.storeTime(map.getGameTicks());

                Point gunNozzleCoord1 = new Point(40,0);
                actionFireWeapon(gunNozzleCoord1, 0, projectileType);

                foreCannonTimesFired++;
                if (foreCannonTimesFired >= foreCannonShotsPerVolley) {
                    foreCannonTimesFired = 0;
                    foreCannonCooldown = foreCannonCooldown_big;
                }
            }
         }
        // following for faction base turret types
        else if (entityType.contains("vc_turret_fixed_")) {
            if (foreCannonTimer.getElapsed(map.getGameTicks()) > foreCannonCooldown){
                projectileType = "vc";
                foreCannonCooldown = foreCannonCooldown_small;
                foreCannonTimer.storeTime(map.getGameTicks());

                // alternate between the two cannons with every volley (staggered volleys)
                int parity = staggerVolleyCounter % (foreCannonShotsPerVolley*2);
                // foreCannonShotsPerVolley must be nonzero, or the modulo above throws
                // ArithmeticException. With 3 per volley the counter modulo 6 gives 0,1,2 for the
                // -18 nozzle and 3,4,5 for the +18 nozzle, so whole volleys alternate sides.
                if (parity < foreCannonShotsPerVolley){
                    Point gunNozzleCoord1 = new Point(80,-18);
                    actionFireWeapon(gunNozzleCoord1, 0, projectileType);
                }
                else {
                     Point gunNozzleCoord2 = new Point(80,18);
                     actionFireWeapon(gunNozzleCoord2, 0, projectileType);
                }
                // This counter never resets, unlike foreCannonTimesFired; the side switch lines up
                // with the volley end only while both start at zero and advance together.
                staggerVolleyCounter++;

                foreCannonTimesFired++;
                if (foreCannonTimesFired >= foreCannonShotsPerVolley) {
                    foreCannonTimesFired = 0;
                    foreCannonCooldown = foreCannonCooldown_big;
                }


            }
        }
        else if (entityType.equals("pr_nova") || entityType.equals("princess") ){ 
            double rotation = Math.PI/4; 
            // All six nozzles fire in one salvo, and the volley counter below goes up once for the
            // six. The angles are ±π/4 toward the front sides, ±π/2 to the sides and ±3π/4 toward
            // the rear.
            if (foreCannonTimer.getElapsed(map.getGameTicks()) > foreCannonCooldown){
                projectileType = "pr";
                foreCannonCooldown = foreCannonCooldown_small;
                foreCannonTimer.storeTime(map.getGameTicks());
                Point gunNozzleCoord1 = new Point(5,-10);
                actionFireWeapon(gunNozzleCoord1, -rotation, projectileType);

                Point gunNozzleCoord2 = new Point(5,10);
                actionFireWeapon(gunNozzleCoord2, rotation, projectileType);

                Point gunNozzleCoord3 = new Point(-18,20);
                actionFireWeapon(gunNozzleCoord3, Math.PI/2, projectileType);

                Point gunNozzleCoord4 = new Point(-36,10);
                actionFireWeapon(gunNozzleCoord4, 3*Math.PI/4, projectileType);

                Point gunNozzleCoord5 = new Point(-36,-10);
                actionFireWeapon(gunNozzleCoord5, -3*Math.PI/4, projectileType);

                Point gunNozzleCoord6 = new Point(-18,-20);
                actionFireWeapon(gunNozzleCoord6, -Math.PI/2, projectileType);

                foreCannonTimesFired++;
                if (foreCannonTimesFired == foreCannonShotsPerVolley) {
                    foreCannonTimesFired = 0;
                    foreCannonCooldown = foreCannonCooldown_big;
                }

            }
        }
        else if (entityType.equals("rf_decree")) { 
            if (foreCannonTimer.getElapsed(map.getGameTicks()) > foreCannonCooldown){
                projectileType = "rf";
                foreCannonCooldown = foreCannonCooldown_small;
                foreCannonTimer.storeTime(map.getGameTicks());
                Point gunNozzleCoord1 = new Point(20,0);
                actionFireWeapon(gunNozzleCoord1, 0, projectileType);

                foreCannonTimesFired++;
                if (foreCannonTimesFired == foreCannonShotsPerVolley) {
                    foreCannonTimesFired = 0;
                    foreCannonCooldown = foreCannonCooldown_big;
                }

            }
        }
        else if (entityType.equals("sv_seeker")) { 
            if (foreCannonTimer.getElapsed(map.getGameTicks()) > foreCannonCooldown){
                projectileType = "sv";
                foreCannonCooldown = foreCannonCooldown_small;
                foreCannonTimer.storeTime(map.getGameTicks());
                Point gunNozzleCoord1 = new Point(10,0);
                actionFireWeapon(gunNozzleCoord1, 0, projectileType);

                foreCannonTimesFired++;
                if (foreCannonTimesFired == foreCannonShotsPerVolley) {
                    foreCannonTimesFired = 0;
                    foreCannonCooldown = foreCannonCooldown_big;
                }

            }
        }
        else if (entityType.equals("vc_guard") ) { 
            if (foreCannonTimer.getElapsed(map.getGameTicks()) > foreCannonCooldown){
                projectileType = "vc";
                foreCannonCooldown = foreCannonCooldown_small;
                foreCannonTimer.storeTime(map.getGameTicks());
                // Two nozzles 24 units to either side both fire at rotation 0, giving parallel
                // shots.
                Point gunNozzleCoord1 = new Point(0, 24);
                actionFireWeapon(gunNozzleCoord1, 0, projectileType);
                Point gunNozzleCoord2 = new Point(0, -24);
                actionFireWeapon(gunNozzleCoord2, 0, projectileType);

                foreCannonTimesFired++;
                if (foreCannonTimesFired == foreCannonShotsPerVolley) {
                    foreCannonTimesFired = 0;
                    foreCannonCooldown = foreCannonCooldown_big;
                }

            }
        }
        else if (entityType.equals("rf_phantom") ) { 
            if (foreCannonTimer.getElapsed(map.getGameTicks()) > foreCannonCooldown){
                projectileType = "rf";
                foreCannonCooldown = foreCannonCooldown_small;
                foreCannonTimer.storeTime(map.getGameTicks());
                Point gunNozzleCoord1 = new Point(45, -30);
                actionFireWeapon(gunNozzleCoord1, 0, projectileType);
                Point gunNozzleCoord2 = new Point(45,30);
                actionFireWeapon(gunNozzleCoord2, 0, projectileType);

                Point gunNozzleCoord3 = new Point(45, -15);
                actionFireWeapon(gunNozzleCoord3, 0, projectileType);
                Point gunNozzleCoord4 = new Point(45,15);
                actionFireWeapon(gunNozzleCoord4, 0, projectileType);

                foreCannonTimesFired++;
                if (foreCannonTimesFired == foreCannonShotsPerVolley) {
                    foreCannonTimesFired = 0;
                    foreCannonCooldown = foreCannonCooldown_big;
                }

            }
        }
        else if (entityType.equals("sv_scavenger") ) { 
            if (foreCannonTimer.getElapsed(map.getGameTicks()) > foreCannonCooldown){
                projectileType = "sv";
                foreCannonCooldown = foreCannonCooldown_small;
                foreCannonTimer.storeTime(map.getGameTicks());
                Point gunNozzleCoord1 = new Point(-10, -19);
                actionFireWeapon(gunNozzleCoord1, 0, projectileType);

                Point gunNozzleCoord2 = new Point(-10,19);
                actionFireWeapon(gunNozzleCoord2, 0, projectileType);

                foreCannonTimesFired++;
                if (foreCannonTimesFired == foreCannonShotsPerVolley) {
                    foreCannonTimesFired = 0;
                    foreCannonCooldown = foreCannonCooldown_big;
                }

            }
        }
        else if (entityType.equals("sv_cruiser") ) { 
            if (foreCannonTimer.getElapsed(map.getGameTicks()) > foreCannonCooldown){
                projectileType = "sv";
                foreCannonCooldown = foreCannonCooldown_small;
                foreCannonTimer.storeTime(map.getGameTicks());
                Point gunNozzleCoord1 = new Point(-30, -71);
                actionFireWeapon(gunNozzleCoord1, 0, projectileType);
                Point gunNozzleCoord2 = new Point(-30,71);
                actionFireWeapon(gunNozzleCoord2, 0, projectileType);

                Point gunNozzleCoord3 = new Point(-30, -63);
                actionFireWeapon(gunNozzleCoord3, 0, projectileType);
                Point gunNozzleCoord4 = new Point(-30,63);
                actionFireWeapon(gunNozzleCoord4, 0, projectileType);

                foreCannonTimesFired++;
                if (foreCannonTimesFired == foreCannonShotsPerVolley) {
                    foreCannonTimesFired = 0;
                    foreCannonCooldown = foreCannonCooldown_big;
                }

            }
        }
        else if (entityType.contains("vc_turret_barrel_cannon") ) { 
            if (foreCannonTimer.getElapsed(map.getGameTicks()) > foreCannonCooldown){
                projectileType = "vc";
                foreCannonCooldown = foreCannonCooldown_small;
                foreCannonTimer.storeTime(map.getGameTicks());
                Point gunNozzleCoord1 = new Point(35,0);
                actionFireWeapon(gunNozzleCoord1, 0, projectileType);

                foreCannonTimesFired++;
                if (foreCannonTimesFired == foreCannonShotsPerVolley) {
                    foreCannonTimesFired = 0;
                    foreCannonCooldown = foreCannonCooldown_big;
                }

            }
        }
        else if (entityType.contains("sv_turret_barrel_cannon") ) { 
            if (foreCannonTimer.getElapsed(map.getGameTicks()) > foreCannonCooldown){
                projectileType = "sv";
                foreCannonCooldown = foreCannonCooldown_small;
                foreCannonTimer.storeTime(map.getGameTicks());
                Point gunNozzleCoord1 = new Point(16,0);
                actionFireWeapon(gunNozzleCoord1, 0, projectileType);

                foreCannonTimesFired++;
                if (foreCannonTimesFired == foreCannonShotsPerVolley) {
                    foreCannonTimesFired = 0;
                    foreCannonCooldown = foreCannonCooldown_big;
                }

            }
        }
        else if (entityType.contains("cl_turret_single") ) { 
            if (foreCannonTimer.getElapsed(map.getGameTicks()) > foreCannonCooldown){
                projectileType = "sv";
                foreCannonCooldown = foreCannonCooldown_small;
                foreCannonTimer.storeTime(map.getGameTicks());
                Point gunNozzleCoord1 = new Point(15,-5);
                actionFireWeapon(gunNozzleCoord1, 0, projectileType);

                foreCannonTimesFired++;
                if (foreCannonTimesFired == foreCannonShotsPerVolley) {
                    foreCannonTimesFired = 0;
                    foreCannonCooldown = foreCannonCooldown_big;
                }
            }
        }
        else if (entityType.contains("cl_turret_double") ) { 
            if (foreCannonTimer.getElapsed(map.getGameTicks()) > foreCannonCooldown){
                projectileType = "sv";
                foreCannonCooldown = foreCannonCooldown_small;
                foreCannonTimer.storeTime(map.getGameTicks());
                Point gunNozzleCoord1 = new Point(15,-5);
                actionFireWeapon(gunNozzleCoord1, 0, projectileType);

                Point gunNozzleCoord2 = new Point(15,5);
                actionFireWeapon(gunNozzleCoord2, 0, projectileType);


                foreCannonTimesFired++;
                if (foreCannonTimesFired == foreCannonShotsPerVolley) {
                    foreCannonTimesFired = 0;
                    foreCannonCooldown = foreCannonCooldown_big;
                }

            }
        }
        else if (entityType.contains("vc_turret_barrel_buckshot") ) { 
            if (foreCannonTimer.getElapsed(map.getGameTicks()) > foreCannonCooldown){
                projectileType = "vc";
                foreCannonCooldown = foreCannonCooldown_small;
                foreCannonTimer.storeTime(map.getGameTicks());
                Point gunNozzleCoord1 = new Point(10,0);
                actionFireWeapon(gunNozzleCoord1, 0, projectileType);

                foreCannonTimesFired++;
                if (foreCannonTimesFired == foreCannonShotsPerVolley) {
                    foreCannonTimesFired = 0;
                    foreCannonCooldown = foreCannonCooldown_big;
                }

            }
        }
        else if (entityType.contains("rf_turret_barrel_") ) { 
            // Matches any type containing "rf_turret_barrel_"; "rf_turret_single_barrel" does not
            // contain it, so it falls through to the later branch.
            if (foreCannonTimer.getElapsed(map.getGameTicks()) > foreCannonCooldown){
                projectileType = "rf";
                foreCannonCooldown = foreCannonCooldown_small;
                foreCannonTimer.storeTime(map.getGameTicks());
                Point gunNozzleCoord1 = new Point(15,5);
                actionFireWeapon(gunNozzleCoord1, 0, projectileType);

                Point gunNozzleCoord2 = new Point(15,-5);
                actionFireWeapon(gunNozzleCoord2, 0, projectileType);

                foreCannonTimesFired++;
                if (foreCannonTimesFired == foreCannonShotsPerVolley) {
                    foreCannonTimesFired = 0;
                    foreCannonCooldown = foreCannonCooldown_big;
                }

            }
        }
        else if (entityType.equals("pr_turret_barrel") ) { 
            if (foreCannonTimer.getElapsed(map.getGameTicks()) > foreCannonCooldown){
                projectileType = "pr";
                foreCannonCooldown = foreCannonCooldown_small;
                foreCannonTimer.storeTime(map.getGameTicks());
                Point gunNozzleCoord1 = new Point(45,8);
                actionFireWeapon(gunNozzleCoord1, 0, projectileType);

                Point gunNozzleCoord2 = new Point(45,-8);
                actionFireWeapon(gunNozzleCoord2, 0, projectileType);

                foreCannonTimesFired++;
                if (foreCannonTimesFired == foreCannonShotsPerVolley) {
                    foreCannonTimesFired = 0;
                    foreCannonCooldown = foreCannonCooldown_big;
                }

            }
        }
        else if (entityType.contains("rf_turret_single_barrel") ) { 
            if (foreCannonTimer.getElapsed(map.getGameTicks()) > foreCannonCooldown){
                projectileType = "rf";
                foreCannonCooldown = foreCannonCooldown_small;
                foreCannonTimer.storeTime(map.getGameTicks());
                Point gunNozzleCoord1 = new Point(15,0);
                actionFireWeapon(gunNozzleCoord1, 0, projectileType);

                foreCannonTimesFired++;
                if (foreCannonTimesFired == foreCannonShotsPerVolley) {
                    foreCannonTimesFired = 0;
                    foreCannonCooldown = foreCannonCooldown_big;
                }

            }
        }
    }

    // method to fire weapon forward left
    private void actionFireForeLeftCannon(){
        String projectileType = "";
        // Negative rotation is the left side here, the mirror of the +π/4 in
        // actionFireForeRightCannon.
        double rotation = -Math.PI/4;
        if (entityType.equals("rf_hammer") ) { 
            // The side cannons share the fore timer, cooldown and volley count. If left and right
            // are both called in the same tick, the first shot stamps the timer, so the second
            // usually waits for the next cooldown.
            if (foreCannonTimer.getElapsed(map.getGameTicks()) > foreCannonCooldown){
                projectileType = "rf";
                foreCannonCooldown = foreCannonCooldown_small;
                foreCannonTimer.storeTime(map.getGameTicks());

                Point gunNozzleCoord1 = new Point(38, -15);
                actionFireWeapon(gunNozzleCoord1, rotation, projectileType);

                foreCannonTimesFired++;
                if (foreCannonTimesFired == foreCannonShotsPerVolley) {
                    foreCannonTimesFired = 0;
                    foreCannonCooldown = foreCannonCooldown_big;
                }

            }
        }
        else if (entityType.equals("sv_stinger") ) { 
            if (foreCannonTimer.getElapsed(map.getGameTicks()) > foreCannonCooldown){
                // The projectile type is taken from faction rather than fixed, so it follows
                // whatever faction holds at the moment of firing.
                projectileType = faction;
                foreCannonCooldown = foreCannonCooldown_small;
                foreCannonTimer.storeTime(map.getGameTicks());

                Point gunNozzleCoord1 = new Point(-4, 0);
                actionFireWeapon(gunNozzleCoord1, rotation, projectileType);

                foreCannonTimesFired++;
                if (foreCannonTimesFired == foreCannonShotsPerVolley) {
                    foreCannonTimesFired = 0;
                    foreCannonCooldown = foreCannonCooldown_big;
                }

            }
        }
        else if (entityType.equals("vc_cruiser") ) { 
            if (foreCannonTimer.getElapsed(map.getGameTicks()) > foreCannonCooldown){
                projectileType = faction;
                foreCannonCooldown = foreCannonCooldown_small;
                foreCannonTimer.storeTime(map.getGameTicks());

                Point gunNozzleCoord1 = new Point(10, -10);
                // 3*rotation here gives -3π/4, aiming back-left rather than forward-left.
                actionFireWeapon(gunNozzleCoord1, 3*rotation, projectileType);

                foreCannonTimesFired++;
                if (foreCannonTimesFired == foreCannonShotsPerVolley) {
                    foreCannonTimesFired = 0;
                    foreCannonCooldown = foreCannonCooldown_big;
                }

            }
        }
    }

    // method to fire weapon forward right
    private void actionFireForeRightCannon(){
        String projectileType = "";
        double rotation = Math.PI/4;
        if (entityType.equals("rf_hammer") ) { 
            if (foreCannonTimer.getElapsed(map.getGameTicks()) > foreCannonCooldown){
                projectileType = "rf";
                foreCannonCooldown = foreCannonCooldown_small;
                foreCannonTimer.storeTime(map.getGameTicks());

                Point gunNozzleCoord1 = new Point(38, 15);
                actionFireWeapon(gunNozzleCoord1, rotation, projectileType);

                foreCannonTimesFired++;
                if (foreCannonTimesFired == foreCannonShotsPerVolley) {
                    foreCannonTimesFired = 0;
                    foreCannonCooldown = foreCannonCooldown_big;
                }

            }
        }
        else if (entityType.equals("sv_stinger") ) { 
            if (foreCannonTimer.getElapsed(map.getGameTicks()) > foreCannonCooldown){
                projectileType = faction;
                foreCannonCooldown = foreCannonCooldown_small;
                foreCannonTimer.storeTime(map.getGameTicks());

                Point gunNozzleCoord1 = new Point(-4, 0);
                actionFireWeapon(gunNozzleCoord1, rotation, projectileType);

                foreCannonTimesFired++;
                if (foreCannonTimesFired == foreCannonShotsPerVolley) {
                    foreCannonTimesFired = 0;
                    foreCannonCooldown = foreCannonCooldown_big;
                }

            }
        }
        else if (entityType.equals("vc_cruiser") ) { 
            if (foreCannonTimer.getElapsed(map.getGameTicks()) > foreCannonCooldown){
                projectileType = faction;
                foreCannonCooldown = foreCannonCooldown_small;
                foreCannonTimer.storeTime(map.getGameTicks());

                Point gunNozzleCoord1 = new Point(10, 10);
                // 3*rotation here gives 3π/4, the mirror of the left side's -3π/4.
                actionFireWeapon(gunNozzleCoord1, 3*rotation, projectileType);

                foreCannonTimesFired++;
                if (foreCannonTimesFired == foreCannonShotsPerVolley) {
                    foreCannonTimesFired = 0;
                    foreCannonCooldown = foreCannonCooldown_big;
                }

            }
        }
    }

   // method to launch homing missiles from a gun location relative to the entity
   private void actionFireHomingMissile(Point gunLocation, double rotation, String projectileType){
        // rotate the gun offset by the entity heading and move it to the entity position
        float head_x = getHeading().getX();
        float head_y = getHeading().getY();
        Point origin = getXYpoint();

        // The Point passed in is overwritten with world coordinates, and those are also used for
        // the new entity and the muzzle flash. With heading X=1, Y=0 the offset is unchanged; with
        // X=0, Y=1 an offset of (9,0) becomes (0,9). With X=Y=0.707 it becomes (6.36,6.36), and
        // the int casts truncate that to (6,6) before the origin is added.
        gunLocation.set( (int) (head_x*gunLocation.x - head_y*gunLocation.y) + origin.x, 
                (int) (head_y*gunLocation.x + head_x*gunLocation.y) + origin.y);

        // The entity type is the prefix plus the projectile type, e.g. "homing_missile_vc". It
        // must be built after the offset above is converted to world coordinates.
        BasicEntity missile = new BasicEntity("homing_missile_"+ projectileType, 
                this.map, this.getMapGridLocation(), gunLocation, this.gameContext);

        // Turns the entity heading by rotation. A heading of (1,0) and rotation π/2 give (0,1);
        // rotation -π/4 gives (0.707,-0.707).
        float newX = (float) (head_x*Math.cos(rotation) - head_y*Math.sin(rotation));
        float newY = (float) (head_x*Math.sin(rotation) + head_y*Math.cos(rotation));

        missile.setHeading(new Heading(newX, newY));
        // we have to add together the projectile velocity with the entity velocity 
        float presentHeadingX = getVelocityHeading().getX();
        float presentHeadingY = getVelocityHeading().getY();
        float presentV = getVelocity();
        // Read before setVelocity below overwrites it, so this is the speed the missile entity had
        // after construction.
        float missileV = missile.getVelocity();
        // get euclidean 2d sum using missile heading and present heading
        float totalMissileV = (float) Math.sqrt( (newX*missileV+presentHeadingX*presentV)*(newX*missileV+presentHeadingX*presentV) + 
                (newY*missileV+presentHeadingY*presentV)*(newY*missileV+presentHeadingY*presentV) );
        // Speed is the magnitude of the missile vector plus the shooter's velocity vector. A
        // missile heading of (1,0) at speed 10, with the shooter moving (0,1) at speed 5, gives
        // (10,5), so the speed is about 11.18.
        missile.setVelocity(totalMissileV);
        // The direction is built from the same summed components as the speed, so the missile
        // inherits the shooter's drift.
        missile.setVelocityHeading(new Heading(newX*missileV+presentHeadingX*presentV, newY*missileV+presentHeadingY*presentV));

        missile.updateFrame();
        // Every alliance flag of the shooter is copied independently, so a shooter with several
        // alliances passes all of them on.
        if (getAlliedWithSV()) missile.setAlliedWithSV();
        if (getAlliedWithVC()) missile.setAlliedWithVC();
        if (getAlliedWithRF()) missile.setAlliedWithRF();
        if (getAlliedWithPR()) missile.setAlliedWithPR();

        // The missile is fully configured before it is handed to the grid.
        this.map.addEntityToGrid(missile);
         
        // gunLocation is already in world coordinates here, because of the set call above.
        actionMuzzleFlash(gunLocation, new Heading(newX, newY),rotation);
    }

    // method to launch ion missiles from a gun location relative to the entity
    private void actionFireIonMissile(Point gunLocation, double rotation, String projectileType){
        // rotate the gun offset by the entity heading and move it to the entity position
        float head_x = getHeading().getX();
        float head_y = getHeading().getY();
        Point origin = getXYpoint();

        gunLocation.set( (int) (head_x*gunLocation.x - head_y*gunLocation.y) + origin.x, 
                (int) (head_y*gunLocation.x + head_x*gunLocation.y) + origin.y);

        // Same world-coordinate conversion as for homing missiles; the Point passed in is
        // overwritten here too.
        BasicEntity missile = new BasicEntity("ion_missile_"+ projectileType, 
                this.map, this.getMapGridLocation(), gunLocation, this.gameContext);

        float newX = (float) (head_x*Math.cos(rotation) - head_y*Math.sin(rotation));
        float newY = (float) (head_x*Math.sin(rotation) + head_y*Math.cos(rotation));

        missile.setHeading(new Heading(newX, newY));
        float presentHeadingX = getVelocityHeading().getX();
        float presentHeadingY = getVelocityHeading().getY();
        float presentV = getVelocity();
        float missileV = missile.getVelocity();
        // get euclidean 2d sum using missile heading and present heading
        float totalMissileV = (float) Math.sqrt( (newX*missileV+presentHeadingX*presentV)*(newX*missileV+presentHeadingX*presentV) + 
                (newY*missileV+presentHeadingY*presentV)*(newY*missileV+presentHeadingY*presentV) );
        // The speed includes the shooter's velocity, but the direction set next ignores it. With
        // the numbers above, the missile travels along (1,0) at about 11.18.
        missile.setVelocity(totalMissileV);
        // for ion missiles the velocity heading is the missile heading alone
        missile.setVelocityHeading(new Heading(newX, newY));

        // Alliance flags are copied one by one, exactly as for homing missiles.
        if (getAlliedWithSV()) missile.setAlliedWithSV();
        if (getAlliedWithVC()) missile.setAlliedWithVC();
        if (getAlliedWithRF()) missile.setAlliedWithRF();
        if (getAlliedWithPR()) missile.setAlliedWithPR();

        // The ion missile is added to the grid only after its heading, velocity and alliances are
        // set.
        this.map.addEntityToGrid(missile);
        actionMuzzleFlash(gunLocation, new Heading(newX, newY),rotation);
    }

	/**
	 * Fires only when more than the current cooldown has passed, so exactly cooldown ticks is not
	 * enough. Types not listed here fire nothing. Offsets are in the ship's own frame: x along the
	 * heading, negative y for the left side.
	 */
	private void actionFireLeftBroadsideCannon() {
		if (entityType.equals("rf_broadside")) {
			
			if (left_broadsideCannonTimer.getElapsed(map.getGameTicks()) > left_broadsideCannonCooldown) {

				// Set to the short gap first so that the volley-end check below can override it
				// with the long pause on the last shot.
				left_broadsideCannonCooldown = left_broadsideCannonCooldown_small;
				left_broadsideCannonTimer.storeTime(map.getGameTicks());
				actionFireWeapon(new Point(70, -20), -Math.PI / 2, "rf");
				actionFireWeapon(new Point(30, -20), -Math.PI / 2, "rf");
				actionFireWeapon(new Point(0, -20), -Math.PI / 2, "rf");
				actionFireWeapon(new Point(-40, -20), -Math.PI / 2, "rf");
				actionFireWeapon(new Point(-80, -20), -Math.PI / 2, "rf");

				// If ShotsPerVolley is zero or negative this equality never holds, so the counter
				// keeps growing and the long pause never comes.
				left_broadsideCannonTimesFired += 1;

				// once spinup is finished, start spindown until firing next round
				if (left_broadsideCannonTimesFired == left_broadsideCannonShotsPerVolley) {

					left_broadsideCannonTimesFired = 0;
					left_broadsideCannonCooldown = left_broadsideCannonCooldown_big;

				}

			}

		} else if (entityType.equals("rf_crimsongiant")) {
			
			if (left_broadsideCannonTimer.getElapsed(map.getGameTicks()) > left_broadsideCannonCooldown) {

				left_broadsideCannonCooldown = left_broadsideCannonCooldown_small;
				left_broadsideCannonTimer.storeTime(map.getGameTicks());
				actionFireWeapon(new Point(-100, -45), -Math.PI / 2, "rf");
				actionFireWeapon(new Point(-80, -45), -Math.PI / 2, "rf");
				actionFireWeapon(new Point(-60, -45), -Math.PI / 2, "rf");

				left_broadsideCannonTimesFired += 1;

				// once spinup is finished, start spindown until firing next round
				if (left_broadsideCannonTimesFired == left_broadsideCannonShotsPerVolley) {

					left_broadsideCannonTimesFired = 0;
					left_broadsideCannonCooldown = left_broadsideCannonCooldown_big;

				}

			}

		} else if (entityType.equals("leo_carina")) {
			
			if (left_broadsideCannonTimer.getElapsed(map.getGameTicks()) > left_broadsideCannonCooldown) {

				left_broadsideCannonCooldown = left_broadsideCannonCooldown_small;
				left_broadsideCannonTimer.storeTime(map.getGameTicks());
				// The outer two barrels only show a blank; only the middle one fires a real shot.
				actionFireBlankWeapon(new Point(-51, -20), -Math.PI / 2, "pr");
				actionFireWeapon(new Point(-34, -20), -Math.PI / 2, "pr");
				actionFireBlankWeapon(new Point(-17, -20), -Math.PI / 2, "pr");

				left_broadsideCannonTimesFired += 1;

				// once spinup is finished, start spindown until firing next round
				if (left_broadsideCannonTimesFired == left_broadsideCannonShotsPerVolley) {

					left_broadsideCannonTimesFired = 0;
					left_broadsideCannonCooldown = left_broadsideCannonCooldown_big;

				}

			}

		} else if (entityType.equals("rf_hammer")) {
			
			if (left_broadsideCannonTimer.getElapsed(map.getGameTicks()) > left_broadsideCannonCooldown) {

				left_broadsideCannonCooldown = left_broadsideCannonCooldown_small;
				left_broadsideCannonTimer.storeTime(map.getGameTicks());
				actionFireWeapon(new Point(25, -25), -Math.PI / 2, "rf");

				left_broadsideCannonTimesFired += 1;

				// once spinup is finished, start spindown until firing next round
				if (left_broadsideCannonTimesFired == left_broadsideCannonShotsPerVolley) {

					left_broadsideCannonTimesFired = 0;
					left_broadsideCannonCooldown = left_broadsideCannonCooldown_big;

				}

			}

		} else if (entityType.equals("vc_cruiser")) {
			
			if (left_broadsideCannonTimer.getElapsed(map.getGameTicks()) > left_broadsideCannonCooldown) {

				left_broadsideCannonCooldown = left_broadsideCannonCooldown_small;
				left_broadsideCannonTimer.storeTime(map.getGameTicks());
				// Uses this entity's own faction as the shot prefix, where the other types fix it.
				actionFireWeapon(new Point(35, -52), -Math.PI / 2, faction);

				left_broadsideCannonTimesFired += 1;

				// once spinup is finished, start spindown until firing next round
				if (left_broadsideCannonTimesFired == left_broadsideCannonShotsPerVolley) {

					left_broadsideCannonTimesFired = 0;
					left_broadsideCannonCooldown = left_broadsideCannonCooldown_big;

				}

			}

		} else if (entityType.equals("pr_procyon")) {
			
			if (left_broadsideCannonTimer.getElapsed(map.getGameTicks()) > left_broadsideCannonCooldown) {

				left_broadsideCannonCooldown = left_broadsideCannonCooldown_small;
				left_broadsideCannonTimer.storeTime(map.getGameTicks());
				actionFireWeapon(new Point(-10, 0), -Math.PI / 2, "pr");

				left_broadsideCannonTimesFired += 1;

				// once spinup is finished, start spindown until firing next round
				if (left_broadsideCannonTimesFired == left_broadsideCannonShotsPerVolley) {

					left_broadsideCannonTimesFired = 0;
					left_broadsideCannonCooldown = left_broadsideCannonCooldown_big;

				}

			}

		} else if (entityType.equals("pr_ross")) {
			
			if (left_broadsideCannonTimer.getElapsed(map.getGameTicks()) > left_broadsideCannonCooldown) {

				left_broadsideCannonCooldown = left_broadsideCannonCooldown_small;
				left_broadsideCannonTimer.storeTime(map.getGameTicks());
				actionFireWeapon(new Point(-20, -10), -Math.PI / 2, "pr");

				left_broadsideCannonTimesFired += 1;

				// once spinup is finished, start spindown until firing next round
				if (left_broadsideCannonTimesFired == left_broadsideCannonShotsPerVolley) {

					left_broadsideCannonTimesFired = 0;
					left_broadsideCannonCooldown = left_broadsideCannonCooldown_big;

				}

			}

		} else if (entityType.equals("pr_shoemaker")) {
			
			if (left_broadsideCannonTimer.getElapsed(map.getGameTicks()) > left_broadsideCannonCooldown) {

				left_broadsideCannonCooldown = left_broadsideCannonCooldown_small;
				left_broadsideCannonTimer.storeTime(map.getGameTicks());
				actionFireWeapon(new Point(22, -10), -Math.PI / 2, "pr");

				left_broadsideCannonTimesFired += 1;

				// once spinup is finished, start spindown until firing next round
				if (left_broadsideCannonTimesFired == left_broadsideCannonShotsPerVolley) {

					left_broadsideCannonTimesFired = 0;
					left_broadsideCannonCooldown = left_broadsideCannonCooldown_big;

				}

			}

		} else if (entityType.equals("sv_battleship")) {
			
			if (left_broadsideCannonTimer.getElapsed(map.getGameTicks()) > left_broadsideCannonCooldown) {

				left_broadsideCannonCooldown = left_broadsideCannonCooldown_small;
				left_broadsideCannonTimer.storeTime(map.getGameTicks());
				actionFireWeapon(new Point(0, -20), -Math.PI / 2, "sv");
				actionFireWeapon(new Point(5, -20), -Math.PI / 2, "sv");
				actionFireWeapon(new Point(40, -20), -Math.PI / 2, "sv");
				actionFireWeapon(new Point(45, -20), -Math.PI / 2, "sv");


				left_broadsideCannonTimesFired += 1;

				// once spinup is finished, start spindown until firing next round
				if (left_broadsideCannonTimesFired == left_broadsideCannonShotsPerVolley) {

					left_broadsideCannonTimesFired = 0;
					left_broadsideCannonCooldown = left_broadsideCannonCooldown_big;

				}

			}

		}

	}

	/**
	 * Same volley cycle as the broadsides, firing straight back (angle PI).
	 */
	private void actionFireRearCannon() {
		if (entityType.equals("vc_prospector")) {

			if (rearCannonTimer.getElapsed(map.getGameTicks()) > rearCannonCooldown) {

				rearCannonCooldown = rearCannonCooldown_small;
				rearCannonTimer.storeTime(map.getGameTicks());
				actionFireWeapon(new Point(-85, 0), Math.PI, "vc");

				rearCannonTimesFired += 1;

				// once spinup is finished, start spindown until firing next round
				if (rearCannonTimesFired == rearCannonShotsPerVolley) {

					rearCannonTimesFired = 0;
					rearCannonCooldown = rearCannonCooldown_big;

				}

			}

		} else if (entityType.equals("pr_ross")) {

			if (rearCannonTimer.getElapsed(map.getGameTicks()) > rearCannonCooldown) {

				rearCannonCooldown = rearCannonCooldown_small;
				rearCannonTimer.storeTime(map.getGameTicks());
				actionFireWeapon(new Point(-40, 0), Math.PI, "pr");

				rearCannonTimesFired += 1;

				// once spinup is finished, start spindown until firing next round
				if (rearCannonTimesFired == rearCannonShotsPerVolley) {

					rearCannonTimesFired = 0;
					rearCannonCooldown = rearCannonCooldown_big;

				}

			}

		}

	}

	private void actionFireRightBroadsideCannon() {
		if (entityType.equals("rf_crimsongiant")) {

			if (right_broadsideCannonTimer.getElapsed(map.getGameTicks()) > right_broadsideCannonCooldown) {

				right_broadsideCannonCooldown = right_broadsideCannonCooldown_small;
				right_broadsideCannonTimer.storeTime(map.getGameTicks());
				actionFireWeapon(new Point(-100, 45), Math.PI / 2, "rf");
				actionFireWeapon(new Point(-80, 45), Math.PI / 2, "rf");
				actionFireWeapon(new Point(-60, 45), Math.PI / 2, "rf");

				right_broadsideCannonTimesFired += 1;

				// once spinup is finished, start spindown until firing next round
				if (right_broadsideCannonTimesFired == right_broadsideCannonShotsPerVolley) {

					right_broadsideCannonTimesFired = 0;
					right_broadsideCannonCooldown = right_broadsideCannonCooldown_big;

				}

			}

		} else if (entityType.equals("leo_carina")) {

			if (right_broadsideCannonTimer.getElapsed(map.getGameTicks()) > right_broadsideCannonCooldown) {

				right_broadsideCannonCooldown = right_broadsideCannonCooldown_small;
				right_broadsideCannonTimer.storeTime(map.getGameTicks());
				actionFireBlankWeapon(new Point(-51, 20), Math.PI / 2, "pr");
				actionFireWeapon(new Point(-34, 20), Math.PI / 2, "pr");
				actionFireBlankWeapon(new Point(-17, 20), Math.PI / 2, "pr");

				right_broadsideCannonTimesFired += 1;

				// once spinup is finished, start spindown until firing next round
				if (right_broadsideCannonTimesFired == right_broadsideCannonShotsPerVolley) {

					right_broadsideCannonTimesFired = 0;
					right_broadsideCannonCooldown = right_broadsideCannonCooldown_big;

				}

			}

		} else if (entityType.equals("rf_hammer")) {

			if (right_broadsideCannonTimer.getElapsed(map.getGameTicks()) > right_broadsideCannonCooldown) {

				right_broadsideCannonCooldown = right_broadsideCannonCooldown_small;
				right_broadsideCannonTimer.storeTime(map.getGameTicks());
				actionFireWeapon(new Point(25, 25), Math.PI / 2, "rf");

				right_broadsideCannonTimesFired += 1;

				// once spinup is finished, start spindown until firing next round
				if (right_broadsideCannonTimesFired == right_broadsideCannonShotsPerVolley) {

					right_broadsideCannonTimesFired = 0;
					right_broadsideCannonCooldown = right_broadsideCannonCooldown_big;

				}

			}

		} else if (entityType.equals("vc_cruiser")) {

			if (right_broadsideCannonTimer.getElapsed(map.getGameTicks()) > right_broadsideCannonCooldown) {

				right_broadsideCannonCooldown = right_broadsideCannonCooldown_small;
				right_broadsideCannonTimer.storeTime(map.getGameTicks());
				actionFireWeapon(new Point(35, 52), Math.PI / 2, faction);

				right_broadsideCannonTimesFired += 1;

				// once spinup is finished, start spindown until firing next round
				if (right_broadsideCannonTimesFired == right_broadsideCannonShotsPerVolley) {

					right_broadsideCannonTimesFired = 0;
					right_broadsideCannonCooldown = right_broadsideCannonCooldown_big;

				}

			}

		} else if (entityType.equals("pr_procyon")) {

			if (right_broadsideCannonTimer.getElapsed(map.getGameTicks()) > right_broadsideCannonCooldown) {

				right_broadsideCannonCooldown = right_broadsideCannonCooldown_small;
				right_broadsideCannonTimer.storeTime(map.getGameTicks());
				actionFireWeapon(new Point(10, 0), Math.PI / 2, "pr");

				right_broadsideCannonTimesFired += 1;

				// once spinup is finished, start spindown until firing next round
				if (right_broadsideCannonTimesFired == right_broadsideCannonShotsPerVolley) {

					right_broadsideCannonTimesFired = 0;
					right_broadsideCannonCooldown = right_broadsideCannonCooldown_big;

				}

			}

		} else if (entityType.equals("pr_ross")) {

			if (right_broadsideCannonTimer.getElapsed(map.getGameTicks()) > right_broadsideCannonCooldown) {

				right_broadsideCannonCooldown = right_broadsideCannonCooldown_small;
				right_broadsideCannonTimer.storeTime(map.getGameTicks());
				actionFireWeapon(new Point(-20, 10), Math.PI / 2, "pr");

				right_broadsideCannonTimesFired += 1;

				// once spinup is finished, start spindown until firing next round
				if (right_broadsideCannonTimesFired == right_broadsideCannonShotsPerVolley) {

					right_broadsideCannonTimesFired = 0;
					right_broadsideCannonCooldown = right_broadsideCannonCooldown_big;

				}

			}

		} else if (entityType.equals("pr_shoemaker")) {

			if (right_broadsideCannonTimer.getElapsed(map.getGameTicks()) > right_broadsideCannonCooldown) {

				right_broadsideCannonCooldown = right_broadsideCannonCooldown_small;
				right_broadsideCannonTimer.storeTime(map.getGameTicks());
				actionFireWeapon(new Point(22, 10), Math.PI / 2, "pr");

				right_broadsideCannonTimesFired += 1;

				// once spinup is finished, start spindown until firing next round
				if (right_broadsideCannonTimesFired == right_broadsideCannonShotsPerVolley) {

					right_broadsideCannonTimesFired = 0;
					right_broadsideCannonCooldown = right_broadsideCannonCooldown_big;

				}

			}

		} else if (entityType.equals("sv_battleship")) {

			if (right_broadsideCannonTimer.getElapsed(map.getGameTicks()) > right_broadsideCannonCooldown) {

				right_broadsideCannonCooldown = right_broadsideCannonCooldown_small;
				right_broadsideCannonTimer.storeTime(map.getGameTicks());
				actionFireWeapon(new Point(0, 20), Math.PI / 2, "sv");
				actionFireWeapon(new Point(5, 20), Math.PI / 2, "sv");
				actionFireWeapon(new Point(40, 20), Math.PI / 2, "sv");
				actionFireWeapon(new Point(45, 20), Math.PI / 2, "sv");

				right_broadsideCannonTimesFired += 1;

				// once spinup is finished, start spindown until firing next round
				if (right_broadsideCannonTimesFired == right_broadsideCannonShotsPerVolley) {

					right_broadsideCannonTimesFired = 0;
					right_broadsideCannonCooldown = right_broadsideCannonCooldown_big;

				}

			}

		}

	}

	/**
	 * Mutates startingPoint in place: on return it holds world coordinates, and the same object is
	 * then moved again by actionMuzzleFlash.
	 */
	private void actionFireSniper(Point startingPoint, double fireAngle,
			String factionPrefix) {
		// this method adjusts the starting point to correspond to the ship's
		// angle
		float headingX = this.getHeading().getX(), headingY = this.getHeading()
				.getY();
		Point firingPoint = this.getXYpoint();
		// Rotates the ship-frame offset by the heading, read as (cos, sin) of the ship angle, then
		// adds the ship's position. With heading (0, 1) and offset (70, -20) this gives (20, 70)
		// before the position is added. The int casts truncate toward zero.
		startingPoint.set((int) (startingPoint.x * headingX - startingPoint.y
				* headingY)
				+ firingPoint.x, (int) (startingPoint.y * headingX + startingPoint.x
				* headingY)
				+ firingPoint.y);
		// The shot's type name is built from the prefix, so the prefix must match an existing
		// sniper_shot_ type.
		BasicEntity laser = new BasicEntity("sniper_shot_" + factionPrefix,
				this.map, this.getMapGridLocation(), startingPoint, gameContext);
		// Rotates the ship heading by fireAngle: with heading (1, 0), -PI/2 gives (0, -1) for the
		// left side, +PI/2 gives (0, 1) for the right, and PI points backward.
		float xPositionChange = (float) (headingX * Math.cos(fireAngle) - headingY
				* Math.sin(fireAngle));
		float yPositionChange = (float) (headingX * Math.sin(fireAngle) + headingY
				* Math.cos(fireAngle));
		laser.setHeading(new Heading(xPositionChange, yPositionChange));
		// add this ship's motion to the shot's velocity
		float initialVX = this.getVelocityHeading().getX(), initialVY = this
				.getVelocityHeading().getY();
		float initialV = this.getVelocity();
		// Must be read before setVelocity below. It is the shot's own speed from its type, which
		// is then combined with the ship's motion.
		float laserInitialV = laser.getVelocity();
		// The new speed is the length of ship velocity plus shot heading times shot speed. Ship
		// (1, 0) at 2 and shot (0, -1) at 10 give (2, -10), about 10.2.
		laser.setVelocity((float) Math.sqrt((initialVX * initialV + xPositionChange
				* laserInitialV)
				* (initialVX * initialV + xPositionChange * laserInitialV)
				+ (initialVY * initialV + yPositionChange * laserInitialV)
				* (initialVY * initialV + yPositionChange * laserInitialV)));
		// The velocity heading stores the raw summed vector, not a unit one, so its length equals
		// the speed set above.
		laser.setVelocityHeading(new Heading(initialVX * initialV
				+ xPositionChange * laserInitialV, initialVY * initialV
				+ yPositionChange * laserInitialV));
		// Frame is updated before the shot is added to the grid, so it is placed with its new
		// heading.
		laser.updateFrame();
		map.addEntityToGrid(laser);
		actionMuzzleFlash(startingPoint, new Heading(xPositionChange,
				yPositionChange), fireAngle);
	}

	/**
	 * Routes to the weapon named by currentWeapon. Any other name fires nothing, but callers still
	 * spend the cooldown and count the shot.
	 */
	private void actionFireWeapon(Point startingPoint, double fireAngle,
			String factionPrefix) {
		if (currentWeapon.equals("cannon")) {
			actionFireCannon(startingPoint, fireAngle, factionPrefix);
		} else if (currentWeapon.equals("buckshot")) {
			actionFireBuckshot(startingPoint, fireAngle, factionPrefix);
		} else if (currentWeapon.equals("sniper")) {
			actionFireSniper(startingPoint, fireAngle, factionPrefix);
		} else if (currentWeapon.equals("bomb")) {
			actionFireBomb(startingPoint, fireAngle, factionPrefix);
		} else if (currentWeapon.equals("cannon_blank")) {
			actionFireCannonBlank(startingPoint, fireAngle, factionPrefix);
		} else if (currentWeapon.equals("ion_missile")) {
			actionFireIonMissile(startingPoint, fireAngle, factionPrefix);
		} else if (currentWeapon.equals("homing_missile")) {
			actionFireHomingMissile(startingPoint, fireAngle, factionPrefix);
		} else if (currentWeapon.equals("cluster_missile")) {
			actionFireClusterMissile(startingPoint, fireAngle, factionPrefix);
		}

	}

	/**
	 * Walks the straight line to the target one grid column at a time, from this entity's column
	 * up to but not including the target's, and fails on the first blocked square. Returns false
	 * when there is no target or the target is dead.
	 */
	private boolean actionHasClearLineOfSight() {
		// this method determines if the AI controlled entity has a clear line
		// of sight to its target
		// and returns true if it does, false otherwise
		if (targetEntity != null && this != null && !targetEntity.getIsDead()) {

			// calculate the difference in x and y components of entity and
			// target
			Heading headingToTarget = getHeadingToTarget();
			float entityHeading;
			if (headingToTarget.getX() != 0.0f) {
				// Slope in rows per column: heading (2, 1) gives 0.5, so starting at x=3, y=4 the
				// check at column 5 uses row 4 + 2*0.5 = 5.
				entityHeading = headingToTarget.getY() / headingToTarget.getX();
			} else {
				// A zero x component would make the slope divide by zero, so it is replaced by a
				// flat line.
				entityHeading = 0.0f;
			}
			float entityOffset_y = this.getGridY();
			float entityOffset_x = this.getGridX();
			float originalEntityOffset_x = entityOffset_x;
			if (this.getGridX() <= targetEntity.getGridX()) {
				for (int i = (int) originalEntityOffset_x; i < (int) targetEntity
						.getGridX(); i++) {
					if (map.checkSquareForBlock(new GridPoint(i,
							(int) (entityOffset_y + (i - originalEntityOffset_x)
									* entityHeading)))) {
						return false;
					}
				}
			} else {
				for (int i = (int) originalEntityOffset_x; i > (int) targetEntity
						.getGridX(); i--) {
					if (map.checkSquareForBlock(new GridPoint(i,
							(int) (entityOffset_y + (i - originalEntityOffset_x)
									* entityHeading)))) {
						return false;
					}
				}
			}
		} else {
			return false;
		}
		return true;

	}

	/**
	 * Same column walk as actionHasClearLineOfSight, but it refreshes the target first and does
	 * not check whether the target is dead.
	 */
	private boolean actionHasClearLineOfSightTurrets() {
		// this method determines if the AI controlled turrets have a clear line
		// of sight to their target
		// and returns true if it does, false otherwise
		updateTarget();
		if (targetEntity != null) {
			// calculate the difference in x and y components of entity and
			// target
			Heading headingToTarget = getHeadingToTarget();
			float entityHeading;
			if (headingToTarget.getX() != 0.0f) {
				entityHeading = headingToTarget.getY() / headingToTarget.getX();
			} else {
				entityHeading = 0.0f;
			}
			float entityOffset_y = this.getGridY();
			float entityOffset_x = this.getGridX();
			float originalEntityOffset_x = entityOffset_x;
			// loop through all grid squares in x direction, get the y coordinate
			// that corresponds to x on the line to the target,
			// then check the grid point for a wall
			if (this.getGridX() <= targetEntity.getGridX()) {
				for (int i = (int) originalEntityOffset_x; i < (int) targetEntity
						.getGridX(); i++) {
					float entityOffset_y_toCheckX = (float) (entityOffset_y + (i - originalEntityOffset_x)
							* entityHeading);
					// Sampled points outside the map are skipped rather than checked, so the map
					// lookup only ever gets in-range squares. Column 0 and row 0 are also skipped,
					// because the tests are strict.
					if (i > 0 && entityOffset_y_toCheckX > 0
							&& i < map.getMapSize().getX()
							&& entityOffset_y_toCheckX < map.getMapSize().getY()) {
						boolean checkBool = map.checkSquareForBlock(new GridPoint(i,
								(int) entityOffset_y_toCheckX));
						// an entity shouldn't check against itself for a
						// clear line of sight
						if (i == this.getGridX()
								&& entityOffset_y_toCheckX == this.getGridY()) {
							checkBool = false;
						}
						if (checkBool) {
							return false;
						}
					}
				}
			} else {
				for (int i = (int) originalEntityOffset_x; i > (int) targetEntity
						.getGridX(); i--) {
					float entityOffset_y_toCheckX = (float) (entityOffset_y + (i - originalEntityOffset_x)
							* entityHeading);
					if (i > 0 && entityOffset_y_toCheckX > 0
							&& i < map.getMapSize().getX()
							&& entityOffset_y_toCheckX < map.getMapSize().getY()) {
						boolean checkBool = map.checkSquareForBlock(new GridPoint(i,
								(int) entityOffset_y_toCheckX));
						// an entity shouldn't check against itself for a
						// clear line of sight
						if (i == this.getGridX()
								&& entityOffset_y_toCheckX == this.getGridY()) {
							checkBool = false;
						}
						if (checkBool) {
							return false;
						}
					}
				}
			}
		} else {
			return false;
		}

		return true;

	}

	/**
	 * Only ever turns thrust on and steers away from the target. It never turns thrust off or
	 * restores the heading once the distance is large enough again.
	 */
	private void actionKeepDistanceFromTarget() {
		// entity retreats from target so that it is a couple of bounding boxes
		// away
		updateTarget();
		if (targetEntity != null) {
			float dy = this.getRelativePosition().y;
			float dx = this.getRelativePosition().x;
			float dtargetY = targetEntity.getRelativePosition().y;
			float dtargetX = targetEntity.getRelativePosition().x;
			// Only the target's width is divided by 4: widths 100 and 80 give a threshold of 100 +
			// 20 = 120.
			if (getDistanceToTarget() < this.getWidth() + targetEntity.getWidth() / 4) {
				// The vector from the target to this entity, so the new heading points directly
				// away from the target.
				Heading backOffFromTarget = new Heading(dx - dtargetX, dy - dtargetY);
				thrustActive = true;
				this.setTargetHeading(backOffFromTarget);
			}
		}

	}

	/**
	 * Mutates startingPoint, moving it 30 units along the shot heading so the flash appears in
	 * front of the barrel. This assumes the heading is unit length; a longer heading moves it
	 * further.
	 */
	private void actionMuzzleFlash(Point startingPoint, Heading shotHeading,
			double shotAngle) {
		float headingX = shotHeading.getX(), headingY = shotHeading.getY();
		startingPoint.set(startingPoint.x + (int) (30 * headingX), startingPoint.y
				+ (int) (30 * headingY));
		BasicEntity laser = new BasicEntity("muzzle_flash", this.map, this.getMapGridLocation(),
				startingPoint, gameContext);
		laser.setHeading(new Heading(headingX, headingY));

		// add this ship's motion to the flash's velocity
		float initialVX = this.getVelocityHeading().getX(), initialVY = this
				.getVelocityHeading().getY();
		float initialV = this.getVelocity();
		float laserInitialV = laser.getVelocity();
		// Same velocity sum as in actionFireSniper, so the flash moves with the ship instead of
		// being left behind.
		laser.setVelocity((float) Math.sqrt((initialVX * initialV + headingX
				* laserInitialV)
				* (initialVX * initialV + headingX * laserInitialV)
				+ (initialVY * initialV + headingY * laserInitialV)
				* (initialVY * initialV + headingY * laserInitialV)));
		laser.setVelocityHeading(new Heading(initialVX * initialV + headingX
				* laserInitialV, initialVY * initialV + headingY * laserInitialV));
		laser.updateFrame();
		map.addEntityToGrid(laser);
	}

	// sidestep 90 degrees to whichever side has room
	private void actionScoot() {
		if (getHasClearLineOfMotion(2, velocityHeading.addAngleReturnHeading(90.0f))) {
			velocityHeading.addAngle(90.0f);
			// targetHeading gets its own Heading object rather than the same one as
			// velocityHeading.
			targetHeading = new Heading(velocityHeading);
		} else if (getHasClearLineOfMotion(2, velocityHeading.addAngleReturnHeading(-90.0f))) {
			velocityHeading.addAngle(-90.0f);
			targetHeading = new Heading(velocityHeading);
		}
	}

	// direction 0 turns the heading to the target by +80 degrees, 1 by -80 degrees
	private void actionTransitionToCircleTarget(int direction) {
		updateTarget();
		if (targetEntity != null) {
			float myY = getRelativePosition().y;
			float myX = getRelativePosition().x;
			float targetY = targetEntity.getRelativePosition().y;
			float targetX = targetEntity.getRelativePosition().x;
			Heading circleHeading = new Heading(targetX - myX, targetY - myY);
			if (direction == 0) {
				circleHeading.addAngle(80.0f);
				if (circleHeading.angleBtwHeadings(circleHeading) > 0.0f) {
					circleHeading.addAngle(5.0f);
				}
			} else if (direction == 1) {
				circleHeading.addAngle(-80.0f);
				if (circleHeading.angleBtwHeadings(circleHeading) < 0.0f) {
					circleHeading.addAngle(-5.0f);
				}
			}
			targetHeading = circleHeading;
		}
	}

	private void explosion_spawner_AI() {
		// Only rolls 1 to 9 spawn anything, three each of three explosion types. Higher rolls
		// spawn nothing on this call.
		int dieRoll = dice.rollTotal(1, 25);
		// A roll of 1..60 minus 30 gives an offset of -29..30 around this entity.
		int xrand = dice.rollTotal(1, 60) - 30;
		int yrand = dice.rollTotal(1, 60) - 30;
		BasicEntity explosion_spawn;
		switch (dieRoll) {
		case 1:
			// explosion
			explosion_spawn = new BasicEntity("cannon_shot_explosion_1", map, mapGridLocation, new Point( (xyGridLocation.x + xrand), (xyGridLocation.y + yrand) ), gameContext);
			map.addEntityToGrid(explosion_spawn);
			break;
		case 2:
			// explosion
			explosion_spawn = new BasicEntity("cannon_shot_explosion_1", map, mapGridLocation, new Point( (xyGridLocation.x + xrand), (xyGridLocation.y + yrand) ), gameContext);
			map.addEntityToGrid(explosion_spawn);
			break;
		case 3:
			// explosion
			explosion_spawn = new BasicEntity("cannon_shot_explosion_1", map, mapGridLocation, new Point( (xyGridLocation.x + xrand), (xyGridLocation.y + yrand) ), gameContext);
			map.addEntityToGrid(explosion_spawn);
			break;
		case 4:
			// explosion
			explosion_spawn = new BasicEntity("cannon_shot_explosion_2", map, mapGridLocation, new Point( (xyGridLocation.x + xrand), (xyGridLocation.y + yrand) ), gameContext);
			map.addEntityToGrid(explosion_spawn);
			break;
		case 5:
			// explosion
			explosion_spawn = new BasicEntity("cannon_shot_explosion_2", map, mapGridLocation, new Point( (xyGridLocation.x + xrand), (xyGridLocation.y + yrand) ), gameContext);
			map.addEntityToGrid(explosion_spawn);
			break;
		case 6:
			// explosion
			explosion_spawn = new BasicEntity("cannon_shot_explosion_2", map, mapGridLocation, new Point( (xyGridLocation.x + xrand), (xyGridLocation.y + yrand) ), gameContext);
			map.addEntityToGrid(explosion_spawn);
			break;
		case 7:
			// explosion
			explosion_spawn = new BasicEntity("medium_explosion_1", map, mapGridLocation, new Point( (xyGridLocation.x + xrand), (xyGridLocation.y + yrand) ), gameContext);
			map.addEntityToGrid(explosion_spawn);
			break;
		case 8:
			// explosion
			explosion_spawn = new BasicEntity("medium_explosion_1", map, mapGridLocation, new Point( (xyGridLocation.x + xrand), (xyGridLocation.y + yrand) ), gameContext);
			map.addEntityToGrid(explosion_spawn);
			break;
		case 9:
			// explosion
			explosion_spawn = new BasicEntity("medium_explosion_1", map, mapGridLocation, new Point( (xyGridLocation.x + xrand), (xyGridLocation.y + yrand) ), gameContext);
			map.addEntityToGrid(explosion_spawn);
			break;
		}
	}
	
	/**
	 * Fires at most one broadside per call, then runs the AI mode state machine and leash
	 * steering.
	 */
	private void broadside_weapons_AI () {
		// shoot broadside
		boolean alreadyShot = false;
		if (AIactive == true) {
			LinkedList <BasicEntity> targetList = map.getTargetList(faction);
			for (BasicEntity entity : targetList) {
				// Only targets within firingRange are considered. A target between -95 and -80
				// degrees from the heading draws the left battery, one between 80 and 95 the
				// right.
				if (alreadyShot == false && !(getDistanceToEntity(entity) > firingRange)) {
					if (heading.angleBtwHeadings(getHeadingToLocation(entity.getRelativePosition())) > -95 && heading.angleBtwHeadings(getHeadingToLocation(entity.getRelativePosition())) < -80) {
						actionFireLeftBroadsideCannon();
						alreadyShot = true;
					}
					if (heading.angleBtwHeadings(getHeadingToLocation(entity.getRelativePosition())) > 80 && heading.angleBtwHeadings(getHeadingToLocation(entity.getRelativePosition())) < 95) {
						actionFireRightBroadsideCannon();
						alreadyShot = true;
					}					
				}
			}
			// set mode back to wander when the target is gone or dead
			if (AIMode != 0 && (targetEntity == null || targetEntity.getIsDead() == true)) {
				AIMode = 1;
				targetEntity = null;
			}
			
			// A blocked path returns early, skipping mode changes, leash checks and repeat actions
			// for this call.
			if (stuck == true) {
				if (getHasClearLineOfMotion(2) == false) {
					Heading newHeading = findClearHeading(3);
					setTargetHeading(newHeading);
					return;
				}
			} else {
				if (getHasClearLineOfMotion(2) == false) {
					// Restarting the repeat timer stops mode actions from overriding the avoidance
					// heading right away.
					AIRepeatTimer.storeTime(map.getGameTicks());
					Heading newHeading = findClearHeading(3);
					setTargetHeading(newHeading);
					return;
				} else {
					// The mode switch runs only once AIChangeCooldown ticks have passed. Cases
					// that check again do so against the cooldown they just set, for example 3000
					// in mode 2.
					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
						switch (AIMode) {
						case 0: // start wandering
							AIModeLastChangedTimer.storeTime(map.getGameTicks());
							AIChangeCooldown = 0;
							AIMode = 1;
							break;
						case 1: // loiter/wander
							AIChangeCooldown = 2000;
							// Within 800 of the target, wandering becomes pursuit, and a second
							// roll picks variant 2 or 6.
							if (getDistanceToTarget() < 800) {
								AIModeLastChangedTimer.storeTime(map.getGameTicks());
								thrustActive = true;
								switch (dice.rollTotal(1, 1)) {
								case 1: // pursue
									if (dice.rollTotal(1, 2) == 1) {
										AIMode = 2;
									} else {
										AIMode = 6;
									}
									break;
								case 2: // close
									AIMode = 15;
									break;
								}
							}
							break;
						// The pursue modes go to their circle modes (2 to 4, 6 to 8) after 3000
						// ticks. Circling and wiggling return to wandering after 10000.
						case 2: // pursue hard turn 1
							AIChangeCooldown = 3000;			
							if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
								AIModeLastChangedTimer.storeTime(map.getGameTicks());
								AIMode = 4;
								AIChangeCooldown = 3000;
							}
							break;
						case 4:
							AIChangeCooldown = 10000;
							if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
								AIModeLastChangedTimer.storeTime(map.getGameTicks());
								AIMode = 1;
								AIChangeCooldown = 3000;
							}
							break;								
						case 6: // pursue hard turn 2
							AIChangeCooldown = 3000;			
							if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
								AIModeLastChangedTimer.storeTime(map.getGameTicks());
								AIMode = 8;
								AIChangeCooldown = 3000;
							}
							break;
						case 8 :
							AIChangeCooldown = 10000;
							if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
								AIModeLastChangedTimer.storeTime(map.getGameTicks());
								AIMode = 1;
								AIChangeCooldown = 3000;
							}							
							break;
						case 10:
							AIChangeCooldown = 500;
							updateTarget();
							if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 10000) {
								AIModeLastChangedTimer.storeTime(map.getGameTicks());
								AIMode = 1;
								AIChangeCooldown = 3000;
							}
							break;
						case 15: 
							AIChangeCooldown = 500;
							updateTarget();
							// Approaching switches to pursuit within 300 of the target, or gives
							// up after 10000 ticks.
							if (getDistanceToTarget() < 300) {
								AIModeLastChangedTimer.storeTime(map.getGameTicks());
								AIMode = 2;
								AIChangeCooldown = 3000;
							}
							if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 10000) {
								AIModeLastChangedTimer.storeTime(map.getGameTicks());
								AIMode = 1;
								AIChangeCooldown = 3000;
							}
							break;
						case 25:
							AIChangeCooldown = 100;
							if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
								AIModeLastChangedTimer.storeTime(map.getGameTicks());
								AIChangeCooldown = 3000;
							}
							break;
						}
					}
				}
			}

			// check to see if we breached our leash distance
			if (stuck == false && strongLeash == true && leashed == true && getDistanceToGridPoint(leashLocation) > strongLeashDistance) {
				toggleThrust(true);
				setTargetHeading(new Heading(getHeadingToGridSquare(leashLocation))); 
				} 
			else if (AIRepeatTimer.getElapsed(map.getGameTicks()) > AIRepeatCooldown) {
				AIRepeatTimer.storeTime(map.getGameTicks());
				switch (AIMode) {
				case 0: // do nothing
					AIRepeatCooldown = 0;
					break;
				case 1: // roam/loiter
					if (stuck == false && leashed == true && getDistanceToGridPoint(leashLocation) > leashDistance) {
						toggleThrust(true);
						setTargetHeading(new Heading(getHeadingToGridSquare(leashLocation))); 
						} else {
						AIRepeatCooldown = 100;
						// While wandering, a new random heading is chosen at most every 10000
						// ticks. Being blocked one square ahead switches to wiggle mode 10.
						if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 10000) {
							AILastChangedTimer.storeTime(map.getGameTicks());
							thrustActive = true;
							setTargetHeading(newRandomHeading()); 
						}
						if (getHasClearLineOfMotion(1) == false) {
							AIMode = 10;
							}
						}
					break;
				case 2: // pursue a
					AIRepeatCooldown = 100;
					if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500) {
						AILastChangedTimer.storeTime(map.getGameTicks());
						thrustActive = true;
						setTargetHeading(getHeadingToTarget());
						// Within 350 of the target, the heading toward it is swung off by 80
						// degrees so the ship starts to circle.
						if (getDistanceToTarget() < 350) {
							setTargetHeading(getHeadingToTarget());
							actionTransitionToCircleTarget(0);
							}						
						}
					if (getHasClearLineOfMotion(1) == false) {
						}
					break;
				case 4: // circle
					AIRepeatCooldown = 100;
					if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100) {
						AILastChangedTimer.storeTime(map.getGameTicks());
						thrustActive = true;
						setTargetHeading(getHeadingToTarget());
						// Integer division: a firingRange of 301 gives 150.
						if (getDistanceToTarget() < (firingRange / 2)) {
							Heading tempHeading = getHeadingToTarget();
							// The path is set 100 degrees off the line to the target. Setting the
							// velocity heading too makes the turn happen at once instead of being
							// steered into.
							tempHeading.addAngle(100);
							setTargetHeading(tempHeading);
							setVelocityHeading(tempHeading);
							actionFireLeftBroadsideCannon();
							Heading shootingHeading = heading.addAngleReturnHeading(90);
								if (shootingHeading.angleBtwHeadings(targetHeading) < -85 && shootingHeading.angleBtwHeadings(targetHeading) > -95) {
									actionFireLeftBroadsideCannon();
									}
							}
						
							int x1a = (int) (getRelativePosition().x + (100 * heading.getX()));
							int x1b = (int) (getRelativePosition().x - (100 * heading.getX()));
							int y1a = (int) (getRelativePosition().y + (100 * heading.getY()));
							int y1b = (int) (getRelativePosition().y - (100 * heading.getY()));								
							boolean targetLeft = isLeft(new Point(x1a, y1a), new Point(x1b, y1b), getRelativePosition());
							if (!targetLeft) {
							}								
						
						}
					break;														
				case 6: // pursue b
					AIRepeatCooldown = 100;
					if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500) {
						AILastChangedTimer.storeTime(map.getGameTicks());
						thrustActive = true;
						setTargetHeading(getHeadingToTarget());
						if (getDistanceToTarget() < 350) {
							setTargetHeading(getHeadingToTarget());
							actionTransitionToCircleTarget(1);
							}						
						}
					if (getHasClearLineOfMotion(1) == false) {
						}
					break;
				case 8: // circle b
					AIRepeatCooldown = 100;
					if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100) {
						AILastChangedTimer.storeTime(map.getGameTicks());
						thrustActive = true;
						setTargetHeading(getHeadingToTarget());
						if (getDistanceToTarget() < (firingRange / 2)) {
							Heading tempHeading = getHeadingToTarget();
							tempHeading.addAngle(-100);
							setTargetHeading(tempHeading);
							setVelocityHeading(tempHeading);
							actionFireRightBroadsideCannon();
							Heading shootingHeading = heading.addAngleReturnHeading(-90);
								if (shootingHeading.angleBtwHeadings(targetHeading) < 95 && shootingHeading.angleBtwHeadings(targetHeading) > 85) {
									actionFireRightBroadsideCannon();
									}

							}
						
							int x1a = (int) (getRelativePosition().x + (100 * heading.getX()));
							int x1b = (int) (getRelativePosition().x - (100 * heading.getX()));
							int y1a = (int) (getRelativePosition().y + (100 * heading.getY()));
							int y1b = (int) (getRelativePosition().y - (100 * heading.getY()));								
						
							boolean targetLeft = isLeft(new Point(x1a, y1a), new Point(x1b, y1b), getRelativePosition());
							if (targetLeft) {
							}
						}
					break;
				case 10: // wiggle
					// Wiggle checks again only every 2000 ticks, and goes back to wandering once
					// two squares ahead are clear.
					AIRepeatCooldown = 2000;
					if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100) {
						AILastChangedTimer.storeTime(map.getGameTicks());
						thrustActive = true;
						if (getHasClearLineOfMotion(2) == false) {
							Heading newHeading = findClearHeading(2);
							setTargetHeading(newHeading);
						} else {
							AIMode = 1;
						}
					}
					break;
				case 15: // approach
					AIRepeatCooldown = 100;
					if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500) {
						AILastChangedTimer.storeTime(map.getGameTicks());
						thrustActive = true;
						// Approach only steers toward the target while it is in sight, and goes
						// straight to circling within 350.
						if (actionHasClearLineOfSight() == true) {
							setTargetHeading(getHeadingToTarget());
						}
						if (getDistanceToTarget() < 350) {
							AIMode = 4; // circle									
						}
					}
					if (getHasClearLineOfMotion(1) == false) {
						}
					break;														
				case 25: // wait
					AIRepeatCooldown = 100;
					if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100) {
						AILastChangedTimer.storeTime(map.getGameTicks());
						thrustActive = true;
						// Keeps steering toward a clear heading every 100 ticks until three
						// squares ahead are clear, then wanders.
						targetHeading = new Heading(findClearHeading(3));
						if (getHasClearLineOfMotion(3) == true) {
							AIMode = 1;
						}
					}
					break;
				}
			}
		}
	}
	
	/**
	 * Returns the current velocity heading when the next range squares are clear. Otherwise it
	 * picks at random among the four axis headings not blocked within range squares.
	 */
	private Heading findClearHeading (int range) {
		Heading outHeading;
		if (getHasClearLineOfMotion(range) == true) {
			outHeading = new Heading(velocityHeading);
		} else {
			LinkedList<Heading> clearHeadings = new LinkedList<Heading>();
			Heading midHeading = new Heading();
			// Up is (0, -1) and is tested against gridY - j, so grid y grows downward, matching
			// these unit headings.
			Heading leftHeading = new Heading(-1.0f, 0.0f);
			Heading rightHeading = new Heading(1.0f, 0.0f);
			Heading upHeading = new Heading(0.0f, -1.0f);
			Heading downHeading = new Heading(0.0f, 1.0f);
			
			clearHeadings.add(leftHeading);
			clearHeadings.add(rightHeading);
			clearHeadings.add(upHeading);
			clearHeadings.add(downHeading);
			boolean lastCheck = false;
			
			// Left and right test the squares offset by i, and up and down those offset by j, each
			// from 1 to range. Removing a heading that is already gone leaves the list unchanged.
			for (int i = 1; i <= range; i++) {
					for (int j = 1; j <= range; j++) {
						lastCheck = map.checkSquareForBlock(new GridPoint(getGridX() - i, getGridY()));
						if (lastCheck == true) {
							clearHeadings.remove(leftHeading);
						}
						lastCheck = map.checkSquareForBlock(new GridPoint(getGridX() + i, getGridY()));
						if (lastCheck == true) {
							clearHeadings.remove(rightHeading);
						}
						lastCheck = map.checkSquareForBlock(new GridPoint(getGridX(), getGridY() + j));
						if (lastCheck == true) {
							clearHeadings.remove(downHeading);
						}
						lastCheck = map.checkSquareForBlock(new GridPoint(getGridX(), getGridY() - j));
						if (lastCheck == true) {
							clearHeadings.remove(upHeading);
						}
						// Ships also treat ship-blocking squares as blocked. Ships that are not
						// the player also avoid AI-blocking squares.
						if (isShip == true) {
							lastCheck = map.checkSquareForBlocksShips(new GridPoint(getGridX() - i, getGridY()));
							if (lastCheck == true) {
								clearHeadings.remove(leftHeading);
							}
							lastCheck = map.checkSquareForBlocksShips(new GridPoint(getGridX() + i, getGridY()));
							if (lastCheck == true) {
								clearHeadings.remove(rightHeading);
							}
							lastCheck = map.checkSquareForBlocksShips(new GridPoint(getGridX(), getGridY() + j));
							if (lastCheck == true) {
								clearHeadings.remove(downHeading);
							}
							lastCheck = map.checkSquareForBlocksShips(new GridPoint(getGridX(), getGridY() - j));
							if (lastCheck == true) {
								clearHeadings.remove(upHeading);
							}	
							
							if (isPlayer == false) {
								lastCheck = map.checkSquareForBlocksAI(new GridPoint(getGridX() - i, getGridY()));
								if (lastCheck == true) {
									clearHeadings.remove(leftHeading);
								}
								lastCheck = map.checkSquareForBlocksAI(new GridPoint(getGridX() + i, getGridY()));
								if (lastCheck == true) {
									clearHeadings.remove(rightHeading);
								}
								lastCheck = map.checkSquareForBlocksAI(new GridPoint(getGridX(), getGridY() + j));
								if (lastCheck == true) {
									clearHeadings.remove(downHeading);
								}
								lastCheck = map.checkSquareForBlocksAI(new GridPoint(getGridX(), getGridY() - j));
								if (lastCheck == true) {
									clearHeadings.remove(upHeading);
								}								
								
							}
							
						}
					}
				}
			// When all four directions are blocked, a random heading is used instead.
			if (clearHeadings.size() == 0) {
				return newRandomHeading();
			} else {
				int rangeSize = clearHeadings.size();
				// The roll is taken as 1-based and shifted to index 0..size-1.
				int headingIndex = dice.rollTotal(1, rangeSize) - 1;
				outHeading = clearHeadings.get(headingIndex);
			}
		}
		
		return (outHeading);
	}
	
//----AI stuff----	
//AI action modes
	
	private void fore_weapons_AI()
    {
    	// With AI off, this method changes nothing, so the entity keeps its current heading and
    	// thrust.
    	if (AIactive)
    	{
	    	//if we have no target or it's dead; drop it
	    	if ((AIMode != 0)&&((targetEntity == null)||(targetEntity.getIsDead())))
	    	{
	    		AIMode = 1;
	    		targetEntity = null;
	    	}
	    	
	    	//--behavior when stuck--
	    	if (stuck)
	    	{
	    		// While stuck, mode switching is skipped. Every 3000 ticks a clear heading is
	    		// picked and the method returns, skipping the leash and mode actions for that
	    		// call.
	    		if (AIRepeatTimer.getElapsed(map.getGameTicks()) > 3000)
	    		{
	        		AIRepeatTimer.storeTime(map.getGameTicks());
	    			setTargetHeading(findClearHeading(3));
	    			return;
	    		}
	    	}
	    	else
	    	{
	    	//--action mode state switching--
	        	
	        	//only check for mode change at occasional intervals
	    		//(also, don't check at all if currently stuck)
	    		if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown)
	        	{
	        		// Mode switching runs before the action switch below, so a newly chosen mode
	        		// can act in the same call.
	        		switch (AIMode)
	        		{
	        			//0: idle
	        			case 0:
	        				AIModeLastChangedTimer.storeTime(map.getGameTicks());
	        				// A zero cooldown lets the next mode check run on the next call.
	        				AIChangeCooldown = 0;
	        				AIMode = 1;
	        				break;
	        			//1: initial wander
	        			case 1:
	        				AIChangeCooldown = 4000;
	        				// Wander ends only when the target is within 500. The 4000 cooldown is
	        				// stored first so it governs the next check either way.
	        				if (getDistanceToTarget() < 500)
	        				{
	        					AIModeLastChangedTimer.storeTime(map.getGameTicks());
	        					thrustActive = true;
	        					// Rolls 1 to 4 map to attack run, drop back, stand-off (or wander
	        					// again), and run away.
	        					switch (dice.rollTotal(1,4))
		        				{
		        				//attack run
		        				case 1:
		        					AIMode = 2;
		        					break;
		        				//drop back
		        				case 2:
		        					AIMode = 3;
		        					break;
		        				//stand back and shoot
		        				case 3:
		        					// Stand-off needs more than 50 of room, because mode 6 hands
		        					// over to stationary attack below 50.
		        					if (getDistanceToTarget() > 50)
		        					{
		        						AIMode = 6;
		        					}
		        					else
		        					{
		        						AIMode = 1;
		        					}
		        					break;
		        				//run away
		        				case 4:
		        					AIMode = 15;
		        					break;
		        				}
	        				}
	        				break;
	        			//2: attack run
	        			case 2:
	        				AIChangeCooldown = 3000;
	        				// The outer check used the previous mode's cooldown, so this mode's
	        				// cooldown is stored first and the elapsed time is checked again
	        				// against it.
	        				if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown)
	        				{
	        					AIModeLastChangedTimer.storeTime(map.getGameTicks());
	        					AIMode = 4;
	        					AIChangeCooldown = 3000;
	        				}
	        				break;
	        			//3: drop back
	        			case 3:
	        				AIChangeCooldown = 3000;
	        				if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown)
	        				{
	        					AIModeLastChangedTimer.storeTime(map.getGameTicks());
	        					AIMode = 5;
	        					AIChangeCooldown = 3000;
	        				}
	        				break;
	        			//4: circle around target clockwise
	        			case 4:
	        				AIChangeCooldown = 12000;
	        				if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown)
	        				{
	        					AIModeLastChangedTimer.storeTime(map.getGameTicks());
	        					AIMode = 1;
	        					AIChangeCooldown = 3000;
	        				}
	        				break;
	        			//5: counter-clockwise
	        			case 5:
	        				AIChangeCooldown = 12000;
	        				if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown)
	        				{
	        					AIModeLastChangedTimer.storeTime(map.getGameTicks());
	        					AIMode = 1;
	        					AIChangeCooldown = 3000;
	        				}
	        				break;
	        			//6: go towards target and stop with clear sights
	        			case 6:
	        				AIChangeCooldown = 500;
	        				updateTarget();
	        				if (getDistanceToTarget() < 50)
	        				{
	        					AIModeLastChangedTimer.storeTime(map.getGameTicks());
	        					AIMode = 7;
	        					AIChangeCooldown = 3000;
	        				}
	        				// If the branch above fired, it just reset the timer, so this 10000
	        				// timeout cannot also fire in the same call.
	        				if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 10000)
	        				{
	        					AIModeLastChangedTimer.storeTime(map.getGameTicks());
	        					AIMode = 1;
	        					AIChangeCooldown = 3000;
	        				}
	        				break;
	        			//7: stationary attack
	        			case 7:
	        				
	        				AIChangeCooldown = 6000;
	        				if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown)
		        			{
		        				AIModeLastChangedTimer.storeTime(map.getGameTicks());
		        				// Equal chance of returning to wander or going on to moving
		        				// attack. Moving attack returns to mode 6, so modes 6, 7 and 8 can
		        				// loop.
		        				if (dice.rollTotal(1,2) == 1)
		        					{AIMode = 1;}
		        				else
		        					{AIMode = 8;}
		        				AIChangeCooldown = 3000;
		        			}
	        				break;
	        			//8: moving attack
	        			case 8:		        				
	        				AIChangeCooldown = 1000;
		        			if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown)
		        			{
		        				AIModeLastChangedTimer.storeTime(map.getGameTicks());
		        				AIMode = 6;
		        				AIChangeCooldown = 3000;
		        			}
		        			break;
		        		//15: restart run away loop
	        			case 15:
	        				AIChangeCooldown = 500;
	        				updateTarget();
	        				if (getDistanceToTarget() < 100)
	        				{
	        					AIModeLastChangedTimer.storeTime(map.getGameTicks());
	        					AIMode = 16;
	        					AIChangeCooldown = 3000;
	        				}
	        				if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 10000)
	        				{
	        					AIModeLastChangedTimer.storeTime(map.getGameTicks());
	        					AIMode = 1;
	        					AIChangeCooldown = 3000;
	        				}
	        				break;
	        			//16: keep running away loop
	        			case 16:
	        				AIChangeCooldown = 6000;
	        				if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown)
		        			{
		        				AIModeLastChangedTimer.storeTime(map.getGameTicks());
		        				// Equal chance of returning to wander or restarting the run-away
		        				// loop.
		        				if (dice.rollTotal(1,2) == 1)
		        					{AIMode = 1;}
		        				else
		        					{AIMode = 15;}
		        				AIChangeCooldown = 3000;
		        			}
	        				break;
	        			//25: reset scoot timer 
	        			case 25:
	        				AIChangeCooldown = 100;
	        				if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown)
		        			{
	        					AIModeLastChangedTimer.storeTime(map.getGameTicks());
	        					AIChangeCooldown = 3000;
	        				}
	        				break;
	        			
	        		}
	    		}
	    	}
	    	
	    	//--leash section--
	    	//if outside of strong leash distance, head back home instead of running the mode actions
	    	if ((!stuck)&&(strongLeash)&&(leashed)&&(getDistanceToGridPoint(leashLocation) > strongLeashDistance))
	        {
	        	// Past the strong leash, the mode actions are skipped entirely, and AIRepeatTimer
	        	// is not reset while this holds.
	        	toggleThrust(true);
	    		setTargetHeading(new Heading(getHeadingToGridSquare(leashLocation)));
	        }
	        else
	        {
	    		//--action mode actions--
	    		
	    		//only run here if time since last continues long enough
	        	if (AIRepeatTimer.getElapsed(map.getGameTicks()) > AIRepeatCooldown)
	        	{
	        		//reset timer for this
	        		AIRepeatTimer.storeTime(map.getGameTicks());
	        		
	        		//stuff for doing stuff based on mode
	        		switch (AIMode)
		        	{
		        			//0: idle - do nothing
		        			case 0:
		        				AIRepeatCooldown = 0;
		        				break;
		        			//1: initial wander
		        			case 1:
		        				//if outside of leash distance, head back home
		        				if ((!stuck)&&(leashed)&&(getDistanceToGridPoint(leashLocation) > leashDistance))
		        				{
		        					toggleThrust(true);
		        					setTargetHeading(new Heading(getHeadingToGridSquare(leashLocation)));
		        				}
		        				else//otherwise wander randomly
		        				{
		        					// The 100-tick repeat is set only while wandering. Heading
		        					// home keeps whatever repeat cooldown was set before.
		        					AIRepeatCooldown = 100;
		        					//if moving too slowly, turn a little
		        					if (velocity < 0.5)
		        					{
		        						// Between 0.4 and 0.5 the entity only turns by 1. Below
		        						// 0.4 it also switches to scoot mode further down.
		        						setTargetHeading(targetHeading.addAngleReturnHeading(1));
		        					}
		        					//pick a new random direction every so often
		        					if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 4000)
		        					{
		        						AILastChangedTimer.storeTime(map.getGameTicks());
		        						thrustActive = true;
		        						setTargetHeading(newRandomHeading());
		        	    				
		        					}
		        				
		        					//too slow: switch to scoot mode
		        					if (velocity < 0.4)
		        					{
		    		    				AILastChangedTimer.storeTime(map.getGameTicks());
		    		    				AIMode = 25;
		    		    			}
		        				}
		        				
		        				break;
		        			//2: attack run
		        			case 2:
		        				AIRepeatCooldown = 100;
		        				if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500)
		    					{
		    						AILastChangedTimer.storeTime(map.getGameTicks());
		        					thrustActive = true;
		        					setTargetHeading(getHeadingToTarget());
		        					//close enough to target: start circling clockwise
		        					if (getDistanceToTarget() < 250)
		        					{
		        						setTargetHeading(getHeadingToTarget());
		        						actionTransitionToCircleTarget(0);
		        					}
		        					actionKeepDistanceFromTarget();
		    					}
		        				
		    					//too slow: switch to scoot mode
		    					if (velocity < 0.4)
		    					{
		    		    				AILastChangedTimer.storeTime(map.getGameTicks());
		    		    				AIMode = 25;
		    		    			}
		        				break;
		        			//3: drop back
		        			case 3:
		        				AIRepeatCooldown = 100;
		        				if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500)
		    					{
		    						AILastChangedTimer.storeTime(map.getGameTicks());
		        					thrustActive = true;
		        					setTargetHeading(getHeadingToTarget());
		        					//close enough to target: start circling counter-clockwise
		        					if (getDistanceToTarget() < 250)
		        					{
		        						setTargetHeading(getHeadingToTarget());
		        						actionTransitionToCircleTarget(1);
		        					}
		        					actionKeepDistanceFromTarget();
		    					}
		        				//too slow: switch to scoot mode
		        				if (velocity < 0.4)
		    					{
		    		    				AILastChangedTimer.storeTime(map.getGameTicks());
		    		    				AIMode = 25;
		    		    			}
		        				break;
		        			//4: circle around target clockwise
		        			case 4:
		        				AIRepeatCooldown = 100;
		        				if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500)
		    					{
		    						AILastChangedTimer.storeTime(map.getGameTicks());
		        					thrustActive = true;
		        					setTargetHeading(getHeadingToTarget());
		        					//circle target with heading offset from the direct line
		        					if (getDistanceToTarget() < firingRange)
		        					{
		        						Heading offsetHeading = getHeadingToTarget();
		        						// The -20 here and the +20 in mode 5 give the two circling
		        						// directions.
		        						offsetHeading.addAngle((float) -20);
		        						setTargetHeading(offsetHeading);
		        						actionCircleTarget(0);
		        						//don't shoot unless not turning much
		        						if ((heading.angleBtwHeadings(targetHeading) < 30)&&(heading.angleBtwHeadings(targetHeading) > -30))
		        						{
		        							actionFireForeCannon();
		        						}
		        						
		        					}
		        					actionKeepDistanceFromTarget();
		    					}
		        				
		        				//if path ahead is blocked, switch to circling counter-clockwise
		        				if (!getHasClearLineOfMotion(1))//1 is size of box in front to clear
		        				{
		        					AIMode = 5;
		        				}
		        				break;
		        			//5: counter-clockwise
		        			case 5:
		        				AIRepeatCooldown = 100;
		        				if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500)
		    					{
		    						AILastChangedTimer.storeTime(map.getGameTicks());
		        					thrustActive = true;
		        					setTargetHeading(getHeadingToTarget());
		        					//circle target with heading offset from the direct line
		        					if (getDistanceToTarget() < (firingRange/4))
		        					{
		        						Heading offsetHeading = getHeadingToTarget();
		        						offsetHeading.addAngle((float) 20);
		        						setTargetHeading(offsetHeading);
		        						actionCircleTarget(1);
		        						//don't shoot unless not turning much
		        						if ((heading.angleBtwHeadings(targetHeading) < 30)&&(heading.angleBtwHeadings(targetHeading) > -30))
		        						{
		        							actionFireForeCannon();
		        						}		        						
		        					}
		        					actionKeepDistanceFromTarget();
		    					}
		        				//too slow: switch to scoot mode
		        				if (velocity < 0.4)
		    					{
		    		    				AILastChangedTimer.storeTime(map.getGameTicks());
		    		    				AIMode = 25;
		    		    			}
		        				break;
		        			//6: go towards target and stop with clear sights
		        			case 6:
		        				AIRepeatCooldown = 100;
		        				if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500)
		    					{
		    						AILastChangedTimer.storeTime(map.getGameTicks());
		        					thrustActive = true;
		        					
		        					//check if have clear sight to target
		        					if (actionHasClearLineOfSight())
		        					{
			        					setTargetHeading(getHeadingToTarget());
			        					// Snaps the direction of motion onto the target line as
			        					// well, not just the facing.
			        					velocityHeading.setHeading(getHeadingToTarget());
			        					
			        					if (getDistanceToTarget() < (firingRange/4))
			        					{
			        						setTargetHeading(getHeadingToTarget());
			        						if ((heading.angleBtwHeadings(targetHeading) < 30)&&(heading.angleBtwHeadings(targetHeading) > -30))
		        							{
		        								actionFireForeCannon();
		        							}
			        					}
		        					}
		        					else//if not have clear sight, change modes
		        					{
		        						// Without line of sight, a roll of 1 or 2 becomes mode 2
		        						// (attack run) or mode 3 (drop back).
		        						AIMode = dice.rollTotal(1,2)+1;
		        					}
		        					
		    					}
		        				//too slow: switch to scoot mode
		        				if (velocity < 0.4)
		    					{
		    		    				AILastChangedTimer.storeTime(map.getGameTicks());
		    		    				AIMode = 25;
		    		    			}
		        				break;
		        			//7: stationary attack
		        			case 7:
		        				AIRepeatCooldown = 100;
		        				if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500)
		    					{
		    						AILastChangedTimer.storeTime(map.getGameTicks());
		        					thrustActive = true;
		    					}
			        			//too slow: switch to scoot mode
						    	if (velocity < 0.4)
							    {
							    	AILastChangedTimer.storeTime(map.getGameTicks());
							    	AIMode = 25;
						    	}
		        				break;
		        			//8: moving attack
		        			case 8:
		        				AIRepeatCooldown = 100;
		        				if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500)
		    					{
		    						AILastChangedTimer.storeTime(map.getGameTicks());
		        					thrustActive = true;
									setTargetHeading(getHeadingToTarget());
		    						
		    						//move while maintaining a good distance
		    						actionKeepDistanceFromTarget();
		    						
		    					}
		        				//too slow: switch to scoot mode
		        				if (velocity < 0.4)
		    					{
		    		    				AILastChangedTimer.storeTime(map.getGameTicks());
		    		    				AIMode = 25;
		    		    			}
		        				break;
		        			//15: run away loop
		        			case 15:		        				
		        				AIRepeatCooldown = 100;
		        				if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500)
		    					{
		    						AILastChangedTimer.storeTime(map.getGameTicks());
		        					thrustActive = true;
		        					
		        					//check if have clear sight to target
		        					if (actionHasClearLineOfSight())
		        					{
		        						setTargetHeading(getHeadingToTarget());
			        					if (getDistanceToTarget() < (firingRange/2))
			        					{
			        						// Stricter than the other modes: fires only within 10
			        						// degrees either side, and only inside half the firing
			        						// range, e.g. 200 when firingRange is 400.
			        						if ((heading.angleBtwHeadings(targetHeading) < 10)&&(heading.angleBtwHeadings(targetHeading) > -10))
		        							{
		        								actionFireForeCannon();
		        							}
			        					}
		        					}
		        					else
		        					{
		        						// Same fallback as mode 6: without line of sight, switch
		        						// to attack run or drop back.
		        						AIMode = dice.rollTotal(1,2)+1;						
		        					}			        					
		    					}
		        				//too slow: switch to scoot mode
		        				if (velocity < 0.4)
		    					{
		    		    				AILastChangedTimer.storeTime(map.getGameTicks());
		    		    				AIMode = 25;
		    		    			}
		        				break; 
		        			//16: keep running away loop
		        			case 16:		        				
		        				AIRepeatCooldown = 100;
		        				if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 1000)
		    					{
		    						AILastChangedTimer.storeTime(map.getGameTicks());
		        					thrustActive = true;
		        					
		        					// Flees by steering directly away from the target.
		        					setTargetHeading(getHeadingToTarget().getOppositeHeading());
		    					}
		        				//too slow: switch to scoot mode
		        				if (velocity < 0.4)
		    					{
		    		    				AILastChangedTimer.storeTime(map.getGameTicks());
		    		    				AIMode = 25;
		    		    			}
		        				break;
		        				//25: reset scoot timer for... scooting 
		        			case 25:
		        				AIRepeatCooldown = 100;
		        				// Forces full speed so the scoot move and the timer below work
		        				// from maxSpeed.
		        				velocity = maxSpeed;
			        			actionScoot();
			        			
			        			// The threshold is 25*velocity/gridSize, and velocity was just
			        			// forced to maxSpeed, so it depends only on maxSpeed and grid
			        			// size. For example, maxSpeed 4 with grid size 80 gives 25*4/80 =
			        			// 1.25, so scoot lasts barely past one tick before returning to
			        			// wander.
			        			if (AILastChangedTimer.getElapsed(map.getGameTicks()) > (25*velocity/map.getGridSize()))
			    				{
		    						AILastChangedTimer.storeTime(map.getGameTicks());
		    						thrustActive = true;
		    						
		    						AIMode = 1;
			    				}			        				
			        			break;
			        			
		        	}
	        	}
	        }
    	}	
    }
	
//--AI functions (called by AI action modes)--
	private float getDistanceToTarget()
	{
		// The target may be replaced here before the distance is taken.
		updateTarget();
		return getDistanceToEntity(targetEntity);
	}
	
	//grid square holding the given pixel point (squares are 80 pixels wide)
	private Point getGridOffset(Point pixelPoint)
	{
		// Integer division truncates toward zero, so pixel 159 is square 1 and pixel -1 is square
		// 0.
		return new Point(pixelPoint.x/80, pixelPoint.y/80);
	}
	
	private boolean getHasClearLineOfMotion(int losDistance)
	{
		int range = losDistance;
		
		// These are the eight compass unit vectors; the diagonals use 0.707, about 1/sqrt(2). The
		// 22.5-degree test below picks the 45-degree sector around each one.
		Heading headingSlice1 = new Heading(-1,0);
		Heading headingSlice2 = new Heading(1,0);
		Heading headingSlice3 = new Heading(0,-1);
		Heading headingSlice4 = new Heading(0,1);
		Heading headingSlice5 = new Heading(0.707f,-0.707f);
		Heading headingSlice6 = new Heading(0.707f,0.707f);
		Heading headingSlice7 = new Heading(-0.707f,0.707f);
		Heading headingSlice8 = new Heading(-0.707f,-0.707f);
		
		//direction we're moving in
		Heading motionHeading = new Heading(velocityHeading);
		
		//blocked squares; ships also check squares that only block ships
		Boolean blocked;
		
		// Offsets run from 0 to losDistance-1, so offset 0, the entity's own square, is always
		// checked. Straight headings use only i or ii, so each square is visited losDistance
		// times. Diagonals cover a losDistance by losDistance block; with 3 that is 9 squares.
		for (int i = 0; i<range;i++)
		{
			for (int ii = 0; ii<range;ii++)
			{
				//bear to the west
				if (motionHeading.angleBtwHeadingsAbsolute(headingSlice1) < 22.5)
				{
					// Blocks that apply to everything are checked first. Ship-only blocks are
					// checked only for ships, and only when the square is not already blocked.
					blocked = map.checkSquareForBlock(new GridPoint( getGridX()-i, getGridY()));
					if (!blocked && isShip){blocked = map.checkSquareForBlocksShips(new GridPoint( getGridX()-i, getGridY()));}
					if (blocked){return false;}
				}
				//bear to the east
				else if (motionHeading.angleBtwHeadingsAbsolute(headingSlice2) < 22.5)
				{
					blocked = map.checkSquareForBlock(new GridPoint( getGridX()+i, getGridY()));
					if (!blocked && isShip){blocked = map.checkSquareForBlocksShips(new GridPoint( getGridX()+i, getGridY()));}
					if (blocked){return false;}
				}
				//bear to the north
				else if (motionHeading.angleBtwHeadingsAbsolute(headingSlice3) < 22.5)
				{
					blocked = map.checkSquareForBlock(new GridPoint( getGridX(), getGridY()-ii));
					if (!blocked && isShip){blocked = map.checkSquareForBlocksShips(new GridPoint( getGridX(), getGridY()-ii));}
					if (blocked){return false;}
				}
				//bear to the south
				else if (motionHeading.angleBtwHeadingsAbsolute(headingSlice4) < 22.5)
				{
					blocked = map.checkSquareForBlock(new GridPoint( getGridX(), getGridY()+ii));
					if (!blocked && isShip){blocked = map.checkSquareForBlocksShips(new GridPoint( getGridX(), getGridY()+ii));}
					if (blocked){return false;}
				}
				//southeast
				else if (motionHeading.angleBtwHeadingsAbsolute(headingSlice6) < 22.5)
				{
					blocked = map.checkSquareForBlock(new GridPoint( getGridX()+i, getGridY()+ii));
					if (!blocked && isShip){blocked = map.checkSquareForBlocksShips(new GridPoint( getGridX()+i, getGridY()+ii));}
					if (blocked){return false;}
				}
				//southwest
				else if (motionHeading.angleBtwHeadingsAbsolute(headingSlice7) < 22.5)
				{
					blocked = map.checkSquareForBlock(new GridPoint( getGridX()-i, getGridY()+ii));
					if (!blocked && isShip){blocked = map.checkSquareForBlocksShips(new GridPoint( getGridX()-i, getGridY()+ii));}
					if (blocked){return false;}
				}
				//northeast
				else if (motionHeading.angleBtwHeadingsAbsolute(headingSlice5) < 22.5)
				{
					blocked = map.checkSquareForBlock(new GridPoint( getGridX()+i, getGridY()-ii));
					if (!blocked && isShip){blocked = map.checkSquareForBlocksShips(new GridPoint( getGridX()+i, getGridY()-ii));}
					if (blocked){return false;}
				}
				//northwest
				else if (motionHeading.angleBtwHeadingsAbsolute(headingSlice8) < 22.5)
				{
					blocked = map.checkSquareForBlock(new GridPoint( getGridX()-i, getGridY()-ii));
					if (!blocked && isShip){blocked = map.checkSquareForBlocksShips(new GridPoint( getGridX()-i, getGridY()-ii));}
					if (blocked){return false;}
				}
				
			}
		}
		
		return true;
	}

	private boolean getHasClearLineOfMotion(int range, Heading headingCheck)
	{
		Heading westHeading = new Heading(-1f, 0f);
		Heading eastHeading = new Heading(1f, 0f);
		Heading northHeading = new Heading(0f, -1f);
		Heading southHeading = new Heading(0f, 1f);
		Heading northEastHeading = new Heading(0.707f, -0.707f);
		Heading southEastHeading = new Heading(0.707f, 0.707f);
		Heading southWestHeading = new Heading(-0.707f, 0.707f);
		Heading northWestHeading = new Heading(-0.707f, -0.707f);
		
		//holds whether the square being checked is blocked
		Boolean hasClearLineOfMotion = true;
		
		//checking every square within range in the direction of the supplied heading to see if there are any obstructions
		for(int x = 0; x < range; x++)
		{
			for(int y = 0; y < range; y++)
			{				
				// Each compass heading owns a ±22.5 degree sector. A heading lying exactly on a
				// sector boundary matches no branch and is reported clear.
				if (headingCheck.angleBtwHeadingsAbsolute(westHeading) < 22.5)
				{
					hasClearLineOfMotion = map.checkSquareForBlock(new GridPoint(getGridX()-x,getGridY())); //return true for any square blocked as the loops run, thereby short-circuiting them, if there is a block
					// Ship-only blocks are checked only when the square is not already blocked for
					// everything.
					if (hasClearLineOfMotion != true && isShip == true)
					{
						hasClearLineOfMotion = map.checkSquareForBlocksShips(new GridPoint(getGridX()-x,getGridY()));
					}
					if(hasClearLineOfMotion == true) { return false; }
				}
					
				else if (headingCheck.angleBtwHeadingsAbsolute(eastHeading) < 22.5)
				{
					hasClearLineOfMotion = map.checkSquareForBlock(new GridPoint(getGridX()+x,getGridY()));
					if (hasClearLineOfMotion != true && isShip == true)
					{
						hasClearLineOfMotion = map.checkSquareForBlocksShips(new GridPoint(getGridX()+x,getGridY()));
					}
					if(hasClearLineOfMotion == true) { return false; }
				}
					
				else if (headingCheck.angleBtwHeadingsAbsolute(northHeading) < 22.5)
				{
					hasClearLineOfMotion = map.checkSquareForBlock(new GridPoint(getGridX(),getGridY()-y));
					if (hasClearLineOfMotion != true && isShip == true)
					{
						hasClearLineOfMotion = map.checkSquareForBlocksShips(new GridPoint(getGridX(),getGridY()-y));
					}
					if(hasClearLineOfMotion == true) { return false; }
				}
					
				else if (headingCheck.angleBtwHeadingsAbsolute(southHeading) < 22.5)
				{
					hasClearLineOfMotion = map.checkSquareForBlock(new GridPoint(getGridX(),getGridY()+y));
					if (hasClearLineOfMotion != true && isShip == true)
					{
						hasClearLineOfMotion = map.checkSquareForBlocksShips(new GridPoint(getGridX(),getGridY()+y));
					}
					if(hasClearLineOfMotion == true) { return false; }
				}
					
				else if (headingCheck.angleBtwHeadingsAbsolute(southEastHeading) < 22.5)
				{
					// Diagonal headings test the whole range-by-range quadrant, not only the
					// diagonal line.
					hasClearLineOfMotion = map.checkSquareForBlock(new GridPoint(getGridX()+x,getGridY()+y));
					if (hasClearLineOfMotion != true && isShip == true)
					{
						hasClearLineOfMotion = map.checkSquareForBlocksShips(new GridPoint(getGridX()+x,getGridY()+y));
					}
					if(hasClearLineOfMotion == true) { return false; }
				}
					
				else if (headingCheck.angleBtwHeadingsAbsolute(southWestHeading) < 22.5)
				{
					hasClearLineOfMotion = map.checkSquareForBlock(new GridPoint(getGridX()-x,getGridY()+y));
					if (hasClearLineOfMotion != true && isShip == true)
					{
						hasClearLineOfMotion = map.checkSquareForBlocksShips(new GridPoint(getGridX()-x,getGridY()+y));
					}
					if(hasClearLineOfMotion == true) { return false; }
				}
					
				else if (headingCheck.angleBtwHeadingsAbsolute(northEastHeading) < 22.5)
				{
					hasClearLineOfMotion = map.checkSquareForBlock(new GridPoint(getGridX()+x,getGridY()-y));
					if (hasClearLineOfMotion != true && isShip == true)
					{
						hasClearLineOfMotion = map.checkSquareForBlocksShips(new GridPoint(getGridX()+x,getGridY()-y));
					}
					if(hasClearLineOfMotion == true) { return false; }
				}
					
				else if (headingCheck.angleBtwHeadingsAbsolute(northWestHeading) < 22.5)
				{
					hasClearLineOfMotion = map.checkSquareForBlock(new GridPoint(getGridX()-x,getGridY()-y));
					if (hasClearLineOfMotion != true && isShip == true)
					{
						hasClearLineOfMotion = map.checkSquareForBlocksShips(new GridPoint(getGridX()-x,getGridY()-y));
					}
					if(hasClearLineOfMotion == true) { return false; }
				}
			}
		}
		return true;
	}

	private Heading getHeadingToTarget() 
	{
		Heading targetHeading;
		updateTarget();
		if (targetEntity == null)
		{
			// No target after updateTarget gives a default Heading.
			targetHeading = new Heading();
		}
		else
		{
			// The heading points from this entity to the target, target minus own position. For
			// example, self (100,100) and target (130,60) give (30,-40).
			float tempSignedY = (getRelativePosition().y - targetEntity.getRelativePosition().y);
			float tempSignedX = (getRelativePosition().x - targetEntity.getRelativePosition().x);
			targetHeading = new Heading(-tempSignedX,-tempSignedY);
		}
		return targetHeading;
	}

	private Point getXYOffset(Point PointToCheck)
	{
		// Position within an 80-unit grid square, e.g. (170,85) gives (10,5). Java's % keeps the
		// sign, so -10 gives -10.
		return new Point (PointToCheck.x%80,PointToCheck.y%80);
	}

	private boolean isCollision (BasicEntity EntityToCheck, int checkingHitBoxLength, int checkingHitBoxHeight, Point checkingHitBoxOffset, Point checkingRelativePosition) 
	{
		if (this.getIsDead() == true) 
		{
			return false;
		} 
		else 
		{

			Point EntityToCheckPosition = EntityToCheck.getRelativePosition();
			int offsetX = checkingHitBoxOffset.x;
			int offsetY = checkingHitBoxOffset.y;
			int relX = checkingRelativePosition.x;
			int relY = checkingRelativePosition.y;

			Heading heading = EntityToCheck.getHeading();
			float hdX = heading.getX();
			float hdY = heading.getY();

			//corners of the hitbox, rotated by the entity's heading
			Point p1 = new Point ((int) (checkingHitBoxLength*hdX + checkingHitBoxHeight*hdY + relX - offsetX*hdX + offsetY*hdY),(int) (checkingHitBoxLength*hdY - checkingHitBoxHeight*hdX + relY - offsetX*hdY - offsetY*hdX));
			Point p2 = new Point ((int) (-checkingHitBoxLength*hdX + checkingHitBoxHeight*hdY + relX - offsetX*hdX + offsetY*hdY),(int) (-checkingHitBoxLength*hdY - checkingHitBoxHeight*hdX + relY - offsetX*hdY - offsetY*hdX));
			Point p3 = new Point ((int) (checkingHitBoxLength*hdX - checkingHitBoxHeight*hdY + relX - offsetX*hdX + offsetY*hdY),(int) (checkingHitBoxLength*hdY + checkingHitBoxHeight*hdX + relY - offsetX*hdY - offsetY*hdX));
			Point p4 = new Point ((int) (-checkingHitBoxLength*hdX - checkingHitBoxHeight*hdY + relX - offsetX*hdX + offsetY*hdY),(int) (-checkingHitBoxLength*hdY + checkingHitBoxHeight*hdX + relY - offsetX*hdY - offsetY*hdX));

			// Inside only if the point is not left of p1→p2 and p2→p4 but is left of p3→p4 and
			// p1→p3. isLeft is strict, so a point exactly on p3→p4 or p1→p3 counts as outside,
			// while one exactly on p1→p2 or p2→p4 counts as inside.
			if (isLeft(p1,p2,EntityToCheckPosition) == true || isLeft(p3, p4,EntityToCheckPosition) == false || isLeft(p1, p3, EntityToCheckPosition) == false || isLeft(p2, p4, EntityToCheckPosition) == true) 
			{
				return false;
			} 
			else 
			{
				return true;
			}
		}
	}

	private boolean isLeft (Point a, Point b, Point c)
	{
		// Cross product of a→b and a→c; zero (collinear) is not left. For example, a (0,0), b
		// (10,0), c (0,5) gives q = 50, true.
		int q = (b.x - a.x) * (c.y - a.y) - (b.y - a.y) * (c.x - a.x);
		return q > 0;
	}

	private void mine_pr_AI() {
		thrustActive = true;

		// Scans columns and rows from -3 to +2 around the mine's grid square (the upper bound is
		// exclusive), 36 squares in all.
		for (int x = mapGridLocation.getX() - 3; x < mapGridLocation.getX() + 3; x++) {
			for (int y = mapGridLocation.getY() - 3; y < mapGridLocation.getY() + 3; y++) {
				CopyOnWriteArrayList<BasicEntity> gridEntityList = map.getGridArray(x, y).getEntityList();

				for (BasicEntity EntityToCheck : gridEntityList) {
					if (EntityToCheck.canBeShotBy_pr == true) {
						Point thisPoint = this.getRelativePosition();
						Point targetPoint = EntityToCheck.getRelativePosition();

						if (EntityToCheck.hasHitBox == false) {
							// With no hitbox, a circle test on squared distances, which avoids a
							// square root.
							if ((float) ((thisPoint.x - targetPoint.x)
									* (thisPoint.x - targetPoint.x) + (thisPoint.y - targetPoint.y)
									* (thisPoint.y - targetPoint.y)) < this.collisionRadius
									* this.collisionRadius
									+ EntityToCheck.getCollisionRadius()
									* EntityToCheck.getCollisionRadius()) {
								EntityToCheck.actionCollision(this);
							}
						} 
						else 
						{ // EntityToCheck HAS hitBox - defaults to hitbox 1
							// hasHitBox3 alone selects all three boxes, whatever hasHitBox2 says.
							// || stops at the first hit, so actionCollision runs at most once per
							// entity per scan, though several entities can be hit in one call.
							if (EntityToCheck.hasHitBox3 == true) 
							{
								if (isCollision(EntityToCheck, EntityToCheck.hitBoxLength, EntityToCheck.hitBoxHeight, EntityToCheck.hitBox1Offset, this.getRelativePosition()) || isCollision(EntityToCheck, EntityToCheck.hitBoxLength2, EntityToCheck.hitBoxHeight2, EntityToCheck.hitBox2Offset, this.getRelativePosition()) || isCollision(EntityToCheck, EntityToCheck.hitBoxLength3, EntityToCheck.hitBoxHeight3, EntityToCheck.hitBox3Offset, this.getRelativePosition())) 
								{
									EntityToCheck.actionCollision(this);
								}
							} 
							else 
							{ // EntityToCheck does NOT have hitBox3
								if (EntityToCheck.hasHitBox2 == true) 
								{
									if (isCollision(EntityToCheck, EntityToCheck.hitBoxLength, EntityToCheck.hitBoxHeight, EntityToCheck.hitBox1Offset, this.getRelativePosition()) || isCollision(EntityToCheck, EntityToCheck.hitBoxLength2, EntityToCheck.hitBoxHeight2, EntityToCheck.hitBox2Offset, this.getRelativePosition())) 
									{
										EntityToCheck.actionCollision(this);
									}
								} 
								else  // EntityToCheck does NOT have hitBox2 or hitbox3 - Defaults to hitbox 1
								{
									if (isCollision(EntityToCheck, EntityToCheck.hitBoxLength, EntityToCheck.hitBoxHeight, EntityToCheck.hitBox1Offset, this.getRelativePosition())) 
									{
										EntityToCheck.actionCollision(this);
									}
								}
							}

						}
					}
				}
			}
		}
	}

	private void mine_rf_AI() {
		thrustActive = true;

		// Same scan as mine_pr_AI, filtered on canBeShotBy_rf instead.
		for (int x = mapGridLocation.getX() - 3; x < mapGridLocation.getX() + 3; x++) {
			for (int y = mapGridLocation.getY() - 3; y < mapGridLocation.getY() + 3; y++) {
				CopyOnWriteArrayList<BasicEntity> gridEntityList = map.getGridArray(x, y).getEntityList();

				for (BasicEntity EntityToCheck : gridEntityList) {
					if (EntityToCheck.canBeShotBy_rf == true) {
						Point thisPoint = this.getRelativePosition();
						Point targetPoint = EntityToCheck.getRelativePosition();

						if (EntityToCheck.hasHitBox == false) {
							if ((float) ((thisPoint.x - targetPoint.x)
									* (thisPoint.x - targetPoint.x) + (thisPoint.y - targetPoint.y)
									* (thisPoint.y - targetPoint.y)) < this.collisionRadius
									* this.collisionRadius
									+ EntityToCheck.getCollisionRadius()
									* EntityToCheck.getCollisionRadius()) {
								EntityToCheck.actionCollision(this);
							}
						} else { // EntityToCheck HAS hitBox - defaults to hitbox 1

							if (EntityToCheck.hasHitBox3 == true) { // EntityToCheck
																	// has
																	// hitBox3
								if (isCollision(EntityToCheck,
										EntityToCheck.hitBoxLength,
										EntityToCheck.hitBoxHeight,
										EntityToCheck.hitBox1Offset,
										this.getRelativePosition())
										|| isCollision(EntityToCheck,
												EntityToCheck.hitBoxLength2,
												EntityToCheck.hitBoxHeight2,
												EntityToCheck.hitBox2Offset,
												this.getRelativePosition())
										|| isCollision(EntityToCheck,
												EntityToCheck.hitBoxLength3,
												EntityToCheck.hitBoxHeight3,
												EntityToCheck.hitBox3Offset,
												this.getRelativePosition())) {
									EntityToCheck.actionCollision(this);
								}
							} else { // EntityToCheck does NOT have hitBox3
								if (EntityToCheck.hasHitBox2 == true) { // EntityToCheck
																		// has
																		// hitBox2
									if (isCollision(EntityToCheck,
											EntityToCheck.hitBoxLength,
											EntityToCheck.hitBoxHeight,
											EntityToCheck.hitBox1Offset,
											this.getRelativePosition())
											|| isCollision(EntityToCheck,
													EntityToCheck.hitBoxLength2,
													EntityToCheck.hitBoxHeight2,
													EntityToCheck.hitBox2Offset,
													this.getRelativePosition())) {
										EntityToCheck.actionCollision(this);
									}
								} // EntityToCheck does NOT have hitBox2 or
									// hitbox3
								else { // Defaults to hitbox 1
									if (isCollision(EntityToCheck,
											EntityToCheck.hitBoxLength,
											EntityToCheck.hitBoxHeight,
											EntityToCheck.hitBox1Offset,
											this.getRelativePosition())) {
										EntityToCheck.actionCollision(this);
									}
								}
							}

						}
					}
				}
			}
		}
	}
	
	private Heading newRandomHeading() 
	{
		// The roll is scaled by 10, so random headings land on multiples of 10.
		int newAngle = new DiceRoller(1,36).rollTotal();
		newAngle *= 10;
		Heading newHeading = new Heading();
		newHeading.addAngle(newAngle);
		return newHeading;
	}
	
	private Heading newRandomHeading(int clearLineRange) 
	{
		int newAngle = new DiceRoller(1,36).rollTotal();
		newAngle *= 10;
		Heading newHeading = new Heading();
		newHeading.addAngle(newAngle);
		
		// Shifted once by clearLineRange, used as an angle. For example, range 30 and a difference
		// of 10 give 40.
		if (heading.angleBtwHeadings(newHeading) < clearLineRange)
		{
			newHeading.addAngle(clearLineRange);
		}
		return newHeading;
	}
	
	private void pr_nova_AI()
	{
		if (AIactive == true)
		{
			//reverting to default AI if the target has died
			if (AIMode != 0 && (targetEntity == null || targetEntity.getIsDead() == true))
			{
				AIMode = 1;
				targetEntity = null;
			}
			
			//Overriding any AI to default AI if the novabot is stuck
			if (stuck == true)
			{
				AIMode = 1;
			}
			//else check for AI mode timeout to revert to default AI
			else if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown)
			{
				//this part is run once the AI change cooldown has elapsed
				switch(AIMode)
				{
				case 0:
				{
					AIModeLastChangedTimer.storeTime(map.getGameTicks());
					// A cooldown of 0 lets mode 1 be evaluated as soon as any tick has elapsed.
					AIChangeCooldown = 0;
					AIMode = 1;
				}
				break;
				
				case 1:
				{
					AIChangeCooldown = 8000;
					if (getDistanceToTarget() < 800f)
					{
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						
						//thrust
						thrustActive = true;
						
						// Always takes case 3: within 800 but beyond 100 goes to mode 10,
						// otherwise stays in mode 1.
						switch (3)
						{
						case 3:
						{
							if (getDistanceToTarget() > 100f)
							{
								AIMode = 10;
							}
							else
							{
								AIMode = 1;
							}
						}
						break;
						}
					}
					else
					{
						// Beyond 800, a roll of 3 switches to mode 12 without restamping the
						// timer, so mode 12's 4000-tick limit counts from the last stamp.
						switch(dice.rollTotal(1,4))
						{
						case 3:
							AIMode = 12;
						break;
						default: break;
						}
					}
				}
				break;
				
				case 6:
				{
					//mode times out back to default AI
					AIChangeCooldown = 500;
					updateTarget();
					
					// Rechecked every 500 ticks once the cooldown passes; returns to mode 1 after
					// 10000 ticks in the mode.
					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 10000)
					{
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIMode = 1;
						AIChangeCooldown = 3000;
					}
				}
				break;
						
				case 10:
				{
					//mode times out back to default AI
					AIChangeCooldown = 500;
					updateTarget();
					
					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 10000)
					{
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIMode = 1;
						AIChangeCooldown = 3000;
					}
				}
				break;
				
				case 11:
				{
					//timer is reset without leaving the mode
					AIChangeCooldown = 500;
					updateTarget();
					
					// Mode 11 has no exit here; it only restamps its timer.
					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 3500)
					{
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIChangeCooldown = 3000;
					}
				}
				break;
				
				case 12:
				{
					//mode times out back to default AI
					AIChangeCooldown = 500;
					updateTarget();
					
					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 4000)
					{
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIMode = 1;
						AIChangeCooldown = 3000;
					}
				}
				break;
				}
			}
			
			
			//checking to see if the warbot needs to return to its leash point
			if (stuck == false && strongLeash == true && leashed == true && getDistanceToGridPoint(leashLocation) > strongLeashDistance)
			{
				toggleThrust(true);
				setTargetHeading(new Heading(getHeadingToGridSquare(leashLocation)));
			}
			//repeated per-mode behaviour, run once the repeat cooldown has elapsed
			else if(AIRepeatTimer.getElapsed(map.getGameTicks()) > AIRepeatCooldown)
			{
				AIRepeatTimer.storeTime(map.getGameTicks());
				switch(AIMode)
				{
				case 0:
				{
					AIRepeatCooldown = 0;
				}
				break;
				
				case 1:
				{
					//moving back towards the leash point if too far from it; otherwise default behaviour
					if (stuck == false && leashed == true && getDistanceToGridPoint(leashLocation) > leashDistance)
					{
						toggleThrust(true);
						setTargetHeading(new Heading(getHeadingToGridSquare(leashLocation)));
					}
					else
					{
						//picks a new random heading at most every 4000 ticks
						AIRepeatCooldown = 500;
						// AILastChangedTimer is shared with modes 6 and 10, so the 4000 ticks can
						// count from a stamp made there.
						if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 4000) 
						{
							AILastChangedTimer.storeTime(map.getGameTicks());
							thrustActive = true;
							setTargetHeading(newRandomHeading());
						}
						actionChangeHeadingToAvoidCollision();

						actionKeepDistanceFromTarget();
					}
				}
				break;
				case 6:
				{
					AIRepeatCooldown = 100;
					if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100)
					{
						AILastChangedTimer.storeTime(map.getGameTicks());
						
						if (getDistanceToTarget() < 300)
						{
							// Full speed within 300 of the target, half speed beyond.
							velocity = maxSpeed;
						}
						else
						{
							velocity = (maxSpeed/2);
						}
						
						if (getHasClearLineOfMotion(4) == true)
						{
							if (actionHasClearLineOfSight())
							{
								setTargetHeading(getHeadingToTarget().getOppositeHeading());
							}
						}
						else 
						{
							setVelocityHeading(findClearHeading(4));
						}
					}
					
					// Fires on every repeat pass within 550, outside the 100-tick inner check.
					if (getDistanceToEntity(targetEntity) < 550)
					{
						actionFireForeCannon();
					}
				}
				break;
				
				case 10:
				{
					AIRepeatCooldown = 100;
					if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100)
					{
						AILastChangedTimer.storeTime(map.getGameTicks());
							
							thrustActive = true; 
							
							// Near-stationary: turn to the opposite heading and jump to full
							// speed. targetHeading is set directly rather than through
							// setTargetHeading.
							if (velocity <= 0.1)
							{
								targetHeading = heading.getOppositeHeading();
								velocity = maxSpeed;
							}
							
							
							if (getHasClearLineOfMotion(4) == false)
							{
								setTargetHeading(findClearHeading(4));
							}
							else
							{
								// Fires only when getHasClearLineOfMotion(4) is true.
								if (getDistanceToEntity(targetEntity) < firingRange)
								{
									actionFireForeCannon();
								}
							}
					}
				}
				break;
				}
			}
		}
	}
	
	private void pr_ross_AI() 
	{
		// fires the rear cannon once at the first target in range behind it, then runs the broadside weapons
		
		if (AIactive == true)
		{
			LinkedList<BasicEntity> targetList = map.getTargetList("pr");
			boolean targetFound = false;
			for(BasicEntity checkTarget : targetList)
			{
				// targetFound limits this to one rear shot per call. !(distance > firingRange)
				// includes targets at exactly firingRange. The exclusive ±10 window on the
				// opposite heading selects targets behind.
				if (targetFound == false 
						&& !(getDistanceToEntity(checkTarget) > firingRange) 
						&& this.heading.angleBtwHeadings(getHeadingToLocation(checkTarget.getRelativePosition()).getOppositeHeading()) > -10
						&& this.heading.angleBtwHeadings(getHeadingToLocation(checkTarget.getRelativePosition()).getOppositeHeading()) < 10)
				{
					actionFireRearCannon();
					targetFound = true;
				}
			}
			
			// Broadside runs on every active call, whether or not the rear cannon fired.
			broadside_weapons_AI();
		}
	}

    /**
     * Combat AI: fires broadsides at targets in range, then runs the mode and movement state
     * machines below.
     */
    private void pr_shoemaker_AI() {

        // firing AI segment
        if (AIactive) {
            // checks for targets in range, can fire guns
            LinkedList<BasicEntity> targetList = map.getTargetList("pr");

            // Limits firing to one broadside per call across all targets; later targets in the
            // list are skipped once one side has fired.
            boolean hasAlreadyfired = false;
            for (BasicEntity entity : targetList) {

                // Negated comparison: a distance exactly equal to firingRange still counts as in
                // range.
                if (!hasAlreadyfired && !(getDistanceToEntity(entity) > firingRange)) {
                    // Both bounds are exclusive, so a bearing of exactly 65 or 115 fires neither
                    // side. The right and left arcs do not overlap, so at most one side can fire
                    // for a given target.
                    if (heading.angleBtwHeadings(getHeadingToLocation(entity.getRelativePosition())) > 65 && (heading.angleBtwHeadings(getHeadingToLocation(entity.getRelativePosition())) < 115))
                    {
                        actionFireRightBroadsideCannon();
                        hasAlreadyfired = true;
                    }

                    if (heading.angleBtwHeadings(getHeadingToLocation(entity.getRelativePosition())) < -65 && (heading.angleBtwHeadings(getHeadingToLocation(entity.getRelativePosition())) > -115))
                    {
                        actionFireLeftBroadsideCannon();
                        hasAlreadyfired = true;
                    }
                }
            }
        }

        // target definition segment
        if (AIactive) {

            // Runs before mode selection so a dead or missing target always drops to wander before
            // any mode's own rules use it.
            if (AIMode != 0) { // return to wander if the target is gone

                if (targetEntity == null || targetEntity.getIsDead()) {
                    AIMode = 1;
                    targetEntity = null;
                }
            }

            // mode select segment
            if (stuck) {
                // Being stuck forces wander on every call, skipping the cooldown gate. No timer is
                // stored here.
                AIMode = 1;
            } else if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
                /*
                 * possible modes
                 *
                 * 0} idle
                 *
                 * 1} wander
                 *
                 * 2} scout
                 *
                 * 3} scout
                 *
                 * 4} approach, circle left, fire guns
                 *
                 * 5} approach, circle right, fire guns
                 *
                 * 6} approach for ram attack
                 *
                 * 7} hit and run
                 *
                 * 8} scoot
                 *
                 * 15} shoot directly at
                 *
                 * 16} hit and run
                 *
                 * 25} scoot away
                 */

                switch (AIMode) {
                    case 0: {
                        AIModeLastChangedTimer.storeTime(map.getGameTicks());
                        // A zero cooldown lets the next call run mode 1's check at once.
                        AIChangeCooldown = 0; // only updates if organic change triggers
                        AIMode = 1;
                        break;
                    }

                    case 1: {
                        // The 4000 only gates later calls. The timer is stored only when the
                        // target is within 900 (300 * 3), so a far target is rechecked on every
                        // call once 4000 ticks have passed.
                        AIChangeCooldown = 4000;
                        if (getDistanceToTarget() < 300 * 3)
                            {
                                AIModeLastChangedTimer.storeTime(map.getGameTicks());
                                thrustActive = true;
                                switch (dice.rollTotal(1, 4)) {
                                    case 1: { // scout, then circle left
                                        AIMode = 2;
                                        break;
                                    }
                                    case 2: { // scout, then circle right
                                        AIMode = 3;
                                        break;
                                    }
                                    case 3: { // approach for ram attack

                                        // Rolling 3 while 50 or less from the target keeps wander,
                                        // but the timer is still restarted above.
                                        if (getDistanceToTarget() > 50) {
                                            AIMode = 6;
                                        } else {
                                            AIMode = 1;
                                        }

                                        break;
                                    }
                                    case 4: { // shoot directly at
                                        AIMode = 15;
                                        break;
                                    }
                                }
                            }
                        break;
                    }
                    case 2: {
                        // The outer gate used the previous mode's cooldown; this inner test uses
                        // this mode's 3000. Scouting therefore lasts at least 3000 ticks after the
                        // last stored change before circling starts.
                        AIChangeCooldown = 3000;
                        if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
                            AIModeLastChangedTimer.storeTime(map.getGameTicks());
                            AIMode = 4;
                            AIChangeCooldown = 3000;
                        }
                        break;
                    }
                    case 3: {
                        AIChangeCooldown = 3000;
                        if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
                            AIModeLastChangedTimer.storeTime(map.getGameTicks());
                            AIMode = 5;
                            AIChangeCooldown = 3000;
                        }
                        break;
                    }
                    case 4: {
                        // Circling lasts 12000 ticks from the last stored change, then returns to
                        // wander with a 3000 cooldown.
                        AIChangeCooldown = 12000;
                        if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
                            AIModeLastChangedTimer.storeTime(map.getGameTicks());
                            AIMode = 1;
                            AIChangeCooldown = 3000;
                        }
                        break;
                    }
                    case 5: {
                        AIChangeCooldown = 12000;
                        if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
                            AIModeLastChangedTimer.storeTime(map.getGameTicks());
                            AIMode = 1;
                            AIChangeCooldown = 3000;
                        }
                        break;
                    }
                    case 6: { // approach for ram attack
                        // A 500 cooldown makes the ram-distance test run at most every 500 ticks.
                        AIChangeCooldown = 500;
                        updateTarget();
                        if (getDistanceToTarget() < 50) {
                            AIModeLastChangedTimer.storeTime(map.getGameTicks());
                            AIMode = 7;
                            AIChangeCooldown = 3000;
                        }
                        // if not purposeful anymore, just give up
                        if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 10000) {
                            AIModeLastChangedTimer.storeTime(map.getGameTicks());
                            AIMode = 1;
                            AIChangeCooldown = 3000;
                        }
                        break;
                    }
                    case 7: {
                        AIChangeCooldown = 6000;
                        if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
                            AIModeLastChangedTimer.storeTime(map.getGameTicks());
                            // Modes 6, 7 and 8 form a ram loop: after 6000 ticks of hit and run
                            // there is an even chance of wander or scoot, and scoot returns to ram
                            // after 1000.
                            if (dice.rollTotal(1, 2) == 1) {
                                AIMode = 1;
                            } else {
                                AIMode = 8;
                            }
                            AIChangeCooldown = 3000;
                        }
                        break;
                    }
                    case 8: {
                        AIChangeCooldown = 1000;
                        if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
                            AIModeLastChangedTimer.storeTime(map.getGameTicks());
                            AIMode = 6;
                            AIChangeCooldown = 3000;
                        }
                        break;
                    }
                    // Modes 15 and 16 mirror 6 and 7, switching to the run phase at 100 instead of
                    // 50.
                    case 15: { // shoot directly at
                        AIChangeCooldown = 500;
                        updateTarget();
                        if (getDistanceToTarget() < 100) {
                            AIModeLastChangedTimer.storeTime(map.getGameTicks());
                            AIMode = 16;
                            AIChangeCooldown = 3000;
                        }
                        // if not purposeful anymore, just give up
                        if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 10000) {
                            AIModeLastChangedTimer.storeTime(map.getGameTicks());
                            AIMode = 1;
                            AIChangeCooldown = 3000;
                        }
                        break;
                    }
                    case 16: { // hit and run
                        AIChangeCooldown = 6000;
                        if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
                            AIModeLastChangedTimer.storeTime(map.getGameTicks());
                            if (dice.rollTotal(1, 2) == 1) {
                                AIMode = 1;
                            } else {
                                AIMode = 15;
                            }
                            AIChangeCooldown = 3000;
                        }
                        break;
                    }
                    case 25: { // scoot!
                        // Mode 25 is left only from the movement segment; here only the timer and
                        // cooldown are refreshed.
                        AIChangeCooldown = 100;
                        if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
                            AIModeLastChangedTimer.storeTime(map.getGameTicks());
                            AIChangeCooldown = 3000;

                        }
                        break;
                    }

                }
            }

            // movement AI segment

            // base leash AI segment for both AIs
            if (!stuck && strongLeash && leashed && getDistanceToGridPoint(leashLocation) > strongLeashDistance) {
                toggleThrust(true);
                setTargetHeading(new Heading(getHeadingToGridSquare(leashLocation)));
            } else if (AIRepeatTimer.getElapsed(map.getGameTicks()) > AIRepeatCooldown) {
                AIRepeatTimer.storeTime(map.getGameTicks());
                // Mode changes made in this switch never store AIModeLastChangedTimer. The new
                // mode's cooldown counts from the last change stored by the mode select segment.
                switch (AIMode)
                {
                    case 0: { // idle
                        // A zero repeat cooldown makes idle run on every call.
                        AIRepeatCooldown = 0;
                        break;
                    }
                    case 1: { // wander
                        // non-combat leash check
                        if (!stuck && leashed && getDistanceToGridPoint(leashLocation) > leashDistance) {
                            toggleThrust(true);
                            setTargetHeading(new Heading(getHeadingToGridSquare(leashLocation)));
                        } else {

                            // 1 degree of drift while slow
                            if (velocity < 0.5) {
                                // Turns targetHeading by one degree on each repeat while slow.
                                setTargetHeading(targetHeading.addAngleReturnHeading(1));
                            }

                            AIRepeatCooldown = 100;
                            if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 4000) {
                                AILastChangedTimer.storeTime(map.getGameTicks());
                                thrustActive = true;
                                // up to 90 degrees of offset, every 4000 ticks
                                setTargetHeading(newRandomHeading(90));

                            }

                            // Tests the velocity field as it stands. The timer is stored so mode
                            // 25's exit time counts from this switch.
                            if (velocity < 0.4) {
                                AILastChangedTimer.storeTime(map.getGameTicks());
                                AIMode = 25;
                            }
                        }
                        break;
                    }

                    case 2: { // scout

                        AIRepeatCooldown = 100;

                        // recalculates heading at most every 500 game ticks
                        if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500) {
                            AILastChangedTimer.storeTime(map.getGameTicks());
                            thrustActive = true;
                            setTargetHeading(getHeadingToTarget());

                            // Within 250 the circle transition takes over from the plain heading
                            // set above.
                            if (getDistanceToTarget() < 250) {
                                setTargetHeading(getHeadingToTarget());
                                actionTransitionToCircleTarget(0);
                            }

                            actionKeepDistanceFromTarget();
                        }

                        if (velocity < 0.4) {
                            AILastChangedTimer.storeTime(map.getGameTicks());
                            AIMode = 25;
                        }

                        break;
                    }
                    case 3: { // scout

                        AIRepeatCooldown = 100;

                        // recalculates heading at most every 500 game ticks
                        if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500) {
                            AILastChangedTimer.storeTime(map.getGameTicks());
                            thrustActive = true;
                            setTargetHeading(getHeadingToTarget());
                            if (getDistanceToTarget() < 250) {
                                setTargetHeading(getHeadingToTarget());
                                actionTransitionToCircleTarget(1);
                            }
                            actionKeepDistanceFromTarget();
                        }

                        if (velocity < 0.4) {
                            AILastChangedTimer.storeTime(map.getGameTicks());
                            AIMode = 25;
                        }

                        break;
                    }
                    case 4: { // approach, circle left, fire guns

                        AIRepeatCooldown = 100;

                        // recalculates heading at most every 500 game ticks
                        if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500) {
                            AILastChangedTimer.storeTime(map.getGameTicks());

                            thrustActive = true;

                            setTargetHeading(getHeadingToTarget());

                            // Integer division: a firingRange of 200 gives 50. The -20 offset and
                            // circle direction 0 make this the left circle. The fore cannon fires
                            // only when the current heading is strictly within 30 degrees of
                            // targetHeading.
                            if (getDistanceToTarget() < (firingRange / 4)) {
                                Heading headingToTarget = getHeadingToTarget();
                                headingToTarget.addAngle(-20);
                                setTargetHeading(headingToTarget);
                                actionCircleTarget(0);

                                if (heading.angleBtwHeadings(targetHeading) < 30
                                        && heading.angleBtwHeadings(targetHeading) > -30) {
                                    actionFireForeCannon();
                                }
                            }
                            actionKeepDistanceFromTarget();
                        }

                        // Checked on every repeat, not only every 500 ticks. This mode leaves for
                        // the right circle when motion is blocked, while mode 5 leaves for scoot
                        // on low speed.
                        if (!getHasClearLineOfMotion(1)) {
                            AIMode = 5;
                        }

                        break;
                    }
                    case 5: { // approach, circle right, fire guns

                        AIRepeatCooldown = 100;
                        // recalculates heading at most every 500 game ticks
                        if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500) {
                            AILastChangedTimer.storeTime(map.getGameTicks());

                            thrustActive = true;
                            setTargetHeading(getHeadingToTarget());

                            if (getDistanceToTarget() < (firingRange / 4)) {
                                Heading headingToTarget = getHeadingToTarget();
                                headingToTarget.addAngle(20);
                                setTargetHeading(headingToTarget);
                                actionCircleTarget(1);

                                if ((heading.angleBtwHeadings(targetHeading) < 30 && heading.angleBtwHeadings(targetHeading) > -30)) {
                                    actionFireForeCannon();
                                }
                            }
                            actionKeepDistanceFromTarget();
                        }

                        if (velocity < 0.4) {
                            AILastChangedTimer.storeTime(map.getGameTicks());
                            AIMode = 25;
                        }

                        break;
                    }
                    case 6: { // approach for ram attack

                        AIRepeatCooldown = 100;

                        // recalculates heading at most every 500 game ticks
                        if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500) {

                            AILastChangedTimer.storeTime(map.getGameTicks());

                            thrustActive = true;

                            // Without line of sight the ram drops to a scout mode.
                            // AIModeLastChangedTimer is not stored, so that mode's 3000 check
                            // counts from the last stored mode change.
                            if (actionHasClearLineOfSight()) {
                                setTargetHeading(getHeadingToTarget());
                                // Aims the velocity heading as well, so motion, not just facing,
                                // points at the target.
                                velocityHeading.setHeading(getHeadingToTarget());
                                if (getDistanceToTarget() < (firingRange / 4)) {
                                    setTargetHeading(getHeadingToTarget());
                                    if ((heading.angleBtwHeadings(targetHeading) < 30 && heading.angleBtwHeadings(targetHeading) > -30)) {
                                        actionFireForeCannon();
                                    }
                                }
                            } else {
                                AIMode = dice.rollTotal(1, 2) + 1;
                                // = 2 - 3
                            }
                        }

                        if (velocity < 0.4) {
                            AILastChangedTimer.storeTime(map.getGameTicks());
                            AIMode = 25;
                        }

                        break;
                    }
                    case 7: { // hit and run

                        AIRepeatCooldown = 100;

                        // Only keeps thrust on. The heading stays as the ram left it, so the
                        // entity carries on past the target.
                        if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500) {

                            AILastChangedTimer.storeTime(map.getGameTicks());

                            thrustActive = true;

                        }

                        if (velocity < 0.4) {
                            AILastChangedTimer.storeTime(map.getGameTicks());
                            AIMode = 25;
                        }

                        break;
                    }
                    case 8: { // scoot

                        AIRepeatCooldown = 100;

                        // recalculates heading at most every 500 game ticks
                        if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500) {

                            AILastChangedTimer.storeTime(map.getGameTicks());

                            thrustActive = true;

                            setTargetHeading(getHeadingToTarget());
                            actionKeepDistanceFromTarget();

                        }

                        if (velocity < 0.4) {
                            AILastChangedTimer.storeTime(map.getGameTicks());
                            AIMode = 25;
                        }

                        break;
                    }
                    case 15: { // shoot directly at

                        AIRepeatCooldown = 100;

                        // recalculates heading at most every 500 game ticks
                        if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500) {

                            AILastChangedTimer.storeTime(map.getGameTicks());

                            thrustActive = true;

                            if (actionHasClearLineOfSight()) {
                                setTargetHeading(getHeadingToTarget());

                                // Half range and a strict 10-degree cone, tighter than the 30
                                // degrees used while circling.
                                if (getDistanceToTarget() < (firingRange / 2)) {
                                    if (heading.angleBtwHeadings(targetHeading) < 10 && heading.angleBtwHeadings(targetHeading) > -10) {
                                        actionFireForeCannon();
                                    }
                                }
                            } else {
                                AIMode = dice.rollTotal(1, 2) + 1;
                                // = 2 - 3
                            }
                        }

                        if (velocity < 0.4) {
                            AILastChangedTimer.storeTime(map.getGameTicks());
                            AIMode = 25;
                        }


                        break;
                    }
                    case 16: { // hit and run

                        AIRepeatCooldown = 100;

                        // turns away from the target at most every 1000 game ticks
                        if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 1000) {

                            AILastChangedTimer.storeTime(map.getGameTicks());

                            thrustActive = true;

                            // Faces directly away from the target, refreshed at most every 1000
                            // ticks.
                            setTargetHeading(getHeadingToTarget().getOppositeHeading());
                        }

                        if (velocity < 0.4) {
                            AILastChangedTimer.storeTime(map.getGameTicks());
                            AIMode = 25;
                        }

                        break;
                    }
                    case 25: { // scoot away

                        AIRepeatCooldown = 100;

                        // Forces full speed before scooting.
                        velocity = maxSpeed;
                        actionScoot();

                        // Float math: with maxSpeed 4 and grid size 50 this is 4 * 25 / 50 = 2
                        // ticks. That is shorter than the 100-tick repeat cooldown, so the mode
                        // ends on its first run after one scoot.
                        if (AILastChangedTimer.getElapsed(map.getGameTicks()) > (maxSpeed * 25 / map.getGridSize())) {
                            AILastChangedTimer.storeTime(map.getGameTicks());
                            thrustActive = true;
                            AIMode = 1;
                        }

                        break;
                    }

                }
            }
        }
    }

    /**
     * Transport AI: no firing segment. It moves away from or keeps clear of its target and
     * otherwise wanders near its leash.
     */
    private void pr_transport_AI() {

        if (AIactive) {

            if (AIMode != 0) { // return to wander if the target is gone

                if (targetEntity == null || targetEntity.getIsDead()) {
                    AIMode = 1;
                    targetEntity = null;
                }
            }

            // mode select segment
            if (stuck) {
                AIMode = 1;
            } else if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
                /*
                 * possible modes
                 *
                 * 0} idle
                 *
                 * 1} wander
                 *
                 * 10} away
                 *
                 * 11} grave
                 *
                 * 12} home
                 *
                 */

                switch (AIMode) {
                    case 0: {
                        AIModeLastChangedTimer.storeTime(map.getGameTicks());
                        AIChangeCooldown = 0; // only updates if organic change triggers
                        AIMode = 1;
                        break;
                    }

                    case 1: {
                        AIChangeCooldown = 8000;

                        // A target under 800 and over 100 starts the away mode. Within 100 it
                        // stays in wander with the timer restarted. At 800 or more, a roll of 3
                        // sends it home.
                        if (getDistanceToTarget() < 800) {
                            AIModeLastChangedTimer.storeTime(map.getGameTicks());
                            thrustActive = true;

                            // away
                            if (getDistanceToTarget() > 100) {
                                AIMode = 10;
                            } else {
                                AIMode = 1;
                            }
                        } else if (dice.rollTotal(1, 4) == 3) { // home
                            // The timer is not stored here, so mode 12's 4000-tick limit counts
                            // from the last stored change.
                            AIMode = 12;
                        }

                        break;
                    }
                    case 6: {
                        AIChangeCooldown = 500;
                        updateTarget();

                        // if not purposeful anymore, just give up
                        if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 10000) {
                            AIModeLastChangedTimer.storeTime(map.getGameTicks());
                            AIMode = 1;
                            AIChangeCooldown = 3000;
                        }
                        break;
                    }
                    case 10: {
                        AIChangeCooldown = 500;
                        updateTarget();

                        // if not purposeful anymore, just give up
                        if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 10000) {
                            AIModeLastChangedTimer.storeTime(map.getGameTicks());
                            AIMode = 1;
                            AIChangeCooldown = 3000;
                        }
                        break;
                    }
                    case 11: {
                        AIChangeCooldown = 500;
                        updateTarget();

                        // Mode 11 has no exit in this segment; only the timer and cooldown are
                        // refreshed.
                        if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 3500) {
                            AIModeLastChangedTimer.storeTime(map.getGameTicks());
                            AIChangeCooldown = 3000;
                        }
                        break;
                    }
                    case 12: {
                        AIChangeCooldown = 500;
                        updateTarget();

                        // if not purposeful anymore, just give up
                        if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 4000) {
                            AIModeLastChangedTimer.storeTime(map.getGameTicks());
                            AIMode = 1;
                            AIChangeCooldown = 3000;
                        }
                        break;
                    }

                }
            }

            // movement AI segment

            // base leash AI segment for both AIs
            if (!stuck && strongLeash && leashed && getDistanceToGridPoint(leashLocation) > strongLeashDistance) {
                toggleThrust(true);
                setTargetHeading(new Heading(getHeadingToGridSquare(leashLocation)));
            } else if (AIRepeatTimer.getElapsed(map.getGameTicks()) > AIRepeatCooldown) {
                AIRepeatTimer.storeTime(map.getGameTicks());
                switch (AIMode)
                {
                    case 0: { // idle
                        AIRepeatCooldown = 0;
                        break;
                    }
                    case 1: { // wander
                        // non-combat leash check
                        if (!stuck && leashed && getDistanceToGridPoint(leashLocation) > leashDistance) {
                            toggleThrust(true);
                            setTargetHeading(new Heading(getHeadingToGridSquare(leashLocation)));
                        } else {
                            // Repeats every 500 ticks. Collision avoidance and distance keeping
                            // run on every repeat, while the random heading changes only every
                            // 4000.
                            AIRepeatCooldown = 500;
                            if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 4000) {
                                AILastChangedTimer.storeTime(map.getGameTicks());
                                thrustActive = true;
                                // new random heading every 4000 ticks
                                setTargetHeading(newRandomHeading());
                            }
                            actionChangeHeadingToAvoidCollision();
                            actionKeepDistanceFromTarget();

                        }
                        break;
                    }

                    case 6: { // keep away from target
                        // Unlike the other moving modes, this case never sets thrustActive itself.
                        AIRepeatCooldown = 100;

                        // recalculates heading at most every 100 game ticks
                        if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100) {

                            AILastChangedTimer.storeTime(map.getGameTicks());

                            // Full speed under 300 from the target, half speed otherwise.
                            if (getDistanceToTarget() < 300) {
                                velocity = maxSpeed;
                            } else {
                                velocity = maxSpeed / 2;
                            }

                            // With a clear line of motion it flees only while the target is in
                            // sight. When blocked it redirects the velocity heading, not
                            // targetHeading.
                            if (getHasClearLineOfMotion(4)) {
                                if (actionHasClearLineOfSight()) {
                                    setTargetHeading(getHeadingToTarget().getOppositeHeading());
                                }
                            } else {
                                setVelocityHeading(findClearHeading(4));
                            }
                        }

                        if (getDistanceToEntity(targetEntity) < 550) {

                        }
                        break;
                    }
                    case 10: { // away
                        AIRepeatCooldown = 100;

                        // recalculates heading at most every 100 game ticks
                        if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100) {
                            AILastChangedTimer.storeTime(map.getGameTicks());
                            thrustActive = true;

                            // When nearly stopped it turns to the opposite of its current heading
                            // and restores full speed.
                            if (velocity <= .1) {
                                targetHeading = heading.getOppositeHeading();
                                velocity = maxSpeed;
                            }

                            // A blocked line of motion takes priority over any target-based
                            // steering in this mode.
                            if (!getHasClearLineOfMotion(4)) {
                                setTargetHeading(findClearHeading(4));
                            } else if (getDistanceToEntity(targetEntity) < 550) {

                            }
                        }

                        break;
                    }

                }
            }
        }
    }
    
    private void projectile_AI(){
        // A projectile checks every entity on its faction's target list and does not stop at the
        // first hit, so one call can trigger actionCollision on several targets. The hit entity
        // handles the collision and receives this projectile as the argument.
        for (BasicEntity e : map.getTargetList(faction)){
            if (e != null){
                Point pos = getRelativePosition();
                Point tpos = e.getRelativePosition();
                // Box entities skip the radius test entirely. hasHitBox3 means all three boxes are
                // tested, hasHitBox2 means the first two, and otherwise only the first.
                if (e.hasHitBox){
                    if (e.hasHitBox3){
                        if (isCollision(e,e.hitBoxLength,e.hitBoxHeight,e.hitBox1Offset,getRelativePosition())||
                            isCollision(e,e.hitBoxLength2,e.hitBoxHeight2, e.hitBox2Offset,getRelativePosition())||
                             isCollision(e,e.hitBoxLength3,e.hitBoxHeight3, e.hitBox3Offset,getRelativePosition())){
                            e.actionCollision(this);
                        }
                    }
                    else if (e.hasHitBox2){
                        if (isCollision(e,e.hitBoxLength,e.hitBoxHeight,e.hitBox1Offset,getRelativePosition())||
                            isCollision(e,e.hitBoxLength2,e.hitBoxHeight2, e.hitBox2Offset,getRelativePosition())){
                            e.actionCollision(this);
                        }
                    }
                    else{
                        if (isCollision(e,e.hitBoxLength,e.hitBoxHeight,e.hitBox1Offset,getRelativePosition())){
                            e.actionCollision(this);
                        }
                    }
                }
                else if ((float) ((pos.x-tpos.x)*(pos.x-tpos.x)+(pos.y-tpos.y)*(pos.y-tpos.y)) < (collisionRadius*collisionRadius + e.getCollisionRadius()*e.getCollisionRadius())){
                    e.actionCollision(this);
                }
            }
        }
    }
    
    private void projectile_cluster_missile_AI(){
        // No thrust and no collision checks until updateCounter passes 50, so the missile cannot
        // hit anything before then.
        if (AIactive && updateCounter > 50){
            thrustActive = true;
            for (BasicEntity e : map.getTargetList(faction)){
                if (e != null){
                    Point pos = getRelativePosition();
                    Point tpos = e.getRelativePosition();
                    if (e.hasHitBox){
                        if (e.hasHitBox3){
                            if (isCollision(e,e.hitBoxLength,e.hitBoxHeight,e.hitBox1Offset,getRelativePosition())||
                                isCollision(e,e.hitBoxLength2,e.hitBoxHeight2, e.hitBox2Offset,getRelativePosition())||
                                 isCollision(e,e.hitBoxLength3,e.hitBoxHeight3, e.hitBox3Offset,getRelativePosition())){
                                e.actionCollision(this);
                            }
                        }
                        else if (e.hasHitBox2){
                            if (isCollision(e,e.hitBoxLength,e.hitBoxHeight,e.hitBox1Offset,getRelativePosition())||
                                isCollision(e,e.hitBoxLength2,e.hitBoxHeight2, e.hitBox2Offset,getRelativePosition())){
                                e.actionCollision(this);
                            }
                        }
                        else{
                            if (isCollision(e,e.hitBoxLength,e.hitBoxHeight,e.hitBox1Offset,getRelativePosition())){
                                e.actionCollision(this);
                            }
                        }
                    }
                    else if ((float) ((pos.x-tpos.x)*(pos.x-tpos.x)+(pos.y-tpos.y)*(pos.y-tpos.y)) < (collisionRadius*collisionRadius + e.getCollisionRadius()*e.getCollisionRadius())){
                        e.actionCollision(this);
                    }
                }
            }
        }
    }
    
    private void projectile_homing_AI(){
        if (AIactive){
            // The target is re-picked on every call. With no target the missile only loses thrust;
            // collision checks still run.
            targetEntity = map.getNearestTarget(this);
            if (targetEntity != null){
                thrustActive = true;
                this.setTargetHeading(this.getHeadingToTarget());
            }
            for (BasicEntity e : map.getTargetList(faction)){
                if (e != null){
                    Point pos = getRelativePosition();
                    Point tpos = e.getRelativePosition();
                    if (e.hasHitBox){
                        if (e.hasHitBox3){
                            if (isCollision(e,e.hitBoxLength,e.hitBoxHeight,e.hitBox1Offset,getRelativePosition())||
                                isCollision(e,e.hitBoxLength2,e.hitBoxHeight2, e.hitBox2Offset,getRelativePosition())||
                                 isCollision(e,e.hitBoxLength3,e.hitBoxHeight3, e.hitBox3Offset,getRelativePosition())){
                                e.actionCollision(this);
                            }
                        }
                        else if (e.hasHitBox2){
                            if (isCollision(e,e.hitBoxLength,e.hitBoxHeight,e.hitBox1Offset,getRelativePosition())||
                                isCollision(e,e.hitBoxLength2,e.hitBoxHeight2, e.hitBox2Offset,getRelativePosition())){
                                e.actionCollision(this);
                            }
                        }
                        else{
                            if (isCollision(e,e.hitBoxLength,e.hitBoxHeight,e.hitBox1Offset,getRelativePosition())){
                                e.actionCollision(this);
                            }
                        }
                    }
                    else if ((float) ((pos.x-tpos.x)*(pos.x-tpos.x)+(pos.y-tpos.y)*(pos.y-tpos.y)) < (collisionRadius*collisionRadius + e.getCollisionRadius()*e.getCollisionRadius())){
                        e.actionCollision(this);
                    }
                }
            }
        }
    }
    
    private void rf_broadside_AI(){
        if (AIactive) {
            LinkedList<BasicEntity> targetList = map.getTargetList("rf");
            boolean hasFired = false;
            for (BasicEntity e : targetList){
                // At or inside firingRange. hasFired limits this to one shot per call, however
                // many targets qualify.
                if (hasFired == false && !(this.getDistanceToEntity(e) > firingRange)){
                    // Fire the left broadside only when the target bears in the open 50-degree arc
                    // from -115 to -65, centred on -90.
                    if (this.heading.angleBtwHeadings(getHeadingToLocation(e.getRelativePosition())) < -65
                        && this.heading.angleBtwHeadings(getHeadingToLocation(e.getRelativePosition())) > -115){
                        actionFireLeftBroadsideCannon();
                        hasFired = true;
                    }
                }
            }
            // Target acquisition.
            if (!(AIMode == 0) && (targetEntity == null || targetEntity.getIsDead())){
                AIMode = 1;
                targetEntity = null;
            }
            // Mode changes happen only after AIChangeCooldown has elapsed since the last change,
            // and never while stuck. Each case sets the cooldown for the next gate.
            if (!stuck && AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown){
                switch (AIMode) {
                    case 0: //inactive
                        AIModeLastChangedTimer.storeTime(map.getGameTicks());
                        // A zero cooldown lets mode 1 begin on the very next call.
                        AIChangeCooldown = 0;
                        AIMode = 1;
                        break;
                    case 1: //searchingForEnemy
                        AIChangeCooldown = 4000;
                        if (getDistanceToTarget() < 800){
                            AIModeLastChangedTimer.storeTime(map.getGameTicks());
                            thrustActive = true;
                            switch(dice.rollTotal(1,1)){
                                case 1:
                                    AIMode = 2;
                                    break;
                                case 2:
                                    AIMode = 15;
                                    break;
                                default: 
                                    break;
                            }
                        }
                        break;
                    case 2: //chasingEnemey
                        AIChangeCooldown = 3000;
                        if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown){
                            AIModeLastChangedTimer.storeTime(map.getGameTicks());
                            AIMode = 4;
                            AIChangeCooldown = 3000;
                        }
                        break;
                    // This mode is not left here: the timer and cooldown are reset but AIMode
                    // stays 4. It ends only when the target acquisition check drops back to mode
                    // 1.
                    case 4: //broadsideTarget - preparing to fire
                        AIChangeCooldown = 12000;
                        // The outer gate used the cooldown left by the previous mode, so the
                        // elapsed time is checked again against the value just set.
                        if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown){
                            AIModeLastChangedTimer.storeTime(map.getGameTicks());
                            AIChangeCooldown = 3000;
                        }
                        break;
                    case 15: //transition to chase target
                        AIChangeCooldown = 500;
                        updateTarget();
                        // Reaching the target resets the timer first, so the 10000 fallback below
                        // cannot also fire in the same call.
                        if (getDistanceToTarget() < 300.0f){
                            AIModeLastChangedTimer.storeTime(map.getGameTicks());
                            AIMode = 2;
                            AIChangeCooldown = 3000;
                        }
                        if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 10000){
                            AIModeLastChangedTimer.storeTime(map.getGameTicks());
                            AIMode = 1;
                            AIChangeCooldown = 3000;
                        }
                        break;
                    case 25: //find clear heading
                        AIChangeCooldown = 100;
                        if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown){
                            AIModeLastChangedTimer.storeTime(map.getGameTicks());
                            AIChangeCooldown = 3000;
                        }
                        break;
                    default:
                        break;
                }
            }
            //If the leash needs to be enforced, force the entity to return first
            if (!stuck && strongLeash && leashed && getDistanceToGridPoint(leashLocation)
                    > strongLeashDistance){
                toggleThrust(true);
                setTargetHeading(new Heading(getHeadingToGridSquare(leashLocation)));
            }
            else if (AIRepeatTimer.getElapsed(map.getGameTicks()) > AIRepeatCooldown){
                AIRepeatTimer.storeTime(map.getGameTicks());
                switch (AIMode) {
                    case 0: //inactive
                        AIRepeatCooldown = 0;
                        break;
                    case 1: //searchingForEnemy
                        // The weak leash applies only while searching. When it pulls back,
                        // AIRepeatCooldown keeps its previous value.
                        if (!stuck && leashed && getDistanceToGridPoint(leashLocation) 
                                 > leashDistance){
                            toggleThrust(true);
                            setTargetHeading(new Heading(getHeadingToGridSquare(leashLocation)));
                        }
                        else {
                            AIRepeatCooldown = 100;

                            // Every 10 seconds, pick a new random heading
                            if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 10000){
                                AILastChangedTimer.storeTime(map.getGameTicks());
                                thrustActive = true;
                                setTargetHeading(newRandomHeading());
                            }
                            // A blocked path four steps ahead switches to the clear-heading mode
                            // 25, which returns to mode 1 once three steps are clear.
                            if (!getHasClearLineOfMotion(4)) {
                                AIMode = 25;
                            }
                        }
                        break;
                    case 2: //chasing enemy
                        AIRepeatCooldown = 100;
                        if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500){
                            AILastChangedTimer.storeTime(map.getGameTicks());
                            thrustActive = true;
                            setTargetHeading(this.getHeadingToTarget());
                            if (getDistanceToTarget() < 550.0f){
                                setTargetHeading(getHeadingToTarget());
                                actionTransitionToCircleTarget(0);
                            }
                            actionKeepDistanceFromTarget();
                        }
                        if (!getHasClearLineOfMotion(1)) {
                        }
                        break;
                    case 4: //broadsideTarget - preparing to fire
                        AIRepeatCooldown = 100;
                        if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500){
                            AILastChangedTimer.storeTime(map.getGameTicks());
                            thrustActive = true;
                            setTargetHeading(getHeadingToTarget());
                            // Inside firing range, steer 90 degrees off the target bearing and
                            // circle. Fire when the heading is within 30 degrees either side of
                            // that steering heading.
                            if (getDistanceToTarget() < firingRange){
                                Heading oppH = getHeadingToTarget();
                                oppH.addAngle(90);
                                setTargetHeading(oppH);
                                actionCircleTarget(0);
                                Heading checkFiringHeading = this.heading.addAngleReturnHeading(0);
                                if (checkFiringHeading.angleBtwHeadings(targetHeading) < 30 &&
                                        checkFiringHeading.angleBtwHeadings(targetHeading) > -30){
                                    actionFireLeftBroadsideCannon();
                                }
                            }
                        }
                        break;
                    case 15: //transition to chase target
                        AIRepeatCooldown = 100;
                        if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500){
                            AILastChangedTimer.storeTime(map.getGameTicks());
                            thrustActive = true;
                            // The entity only turns toward the target while line of sight is
                            // clear. Within 350 it goes straight to broadside mode 4 without
                            // passing through mode 2.
                            if (actionHasClearLineOfSight()){
                                setTargetHeading(getHeadingToTarget());
                            }
                            if (getDistanceToTarget() < 350.0f){
                                AIMode = 4;
                            }
                        }
                        if (!getHasClearLineOfMotion(1)) {
                        }
                        break;
                    case 25:
                        AIRepeatCooldown = 100;
                        if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100){
                            AILastChangedTimer.storeTime(map.getGameTicks());
                            thrustActive = true;
                            // The heading is assigned directly rather than through
                            // setTargetHeading.
                            targetHeading = new Heading(findClearHeading(3));
                            if (getHasClearLineOfMotion(3)){
                                AIMode = 1;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
    
    private void rf_crimsongiant_AI(){
        if (AIactive) {
            // Target acquisition.
            if (!(AIMode == 0) && (targetEntity == null || targetEntity.getIsDead() || 
                    getDistanceToTarget() > 800)){
                AIMode = 1;
                targetEntity = null;
            }
            if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown){
                switch (AIMode) {
                    case 0: //inactive
                        AIModeLastChangedTimer.storeTime(map.getGameTicks());
                        AIChangeCooldown = 0;
                        AIMode = 1;
                        break;
                    case 1: //searchingForEnemey
                        AIChangeCooldown = 4000;
                        if (getDistanceToTarget() < 800){
                            AIModeLastChangedTimer.storeTime(map.getGameTicks());
                            thrustActive = true;
                            AIMode = 2;
                        }
                        break;
                    case 2: //chasingEnemey
                        AIChangeCooldown = 3000;
                        if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown){
                            AIModeLastChangedTimer.storeTime(map.getGameTicks());
                            AIMode = 4;
                            AIChangeCooldown = 3000;
                        }
                        break;
                    case 4: //broadsideTarget - preparing to fire
                        AIChangeCooldown = 12000;
                        if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown){
                            AIModeLastChangedTimer.storeTime(map.getGameTicks());
                            AIChangeCooldown = 3000;
                        }
                        break;
                    case 10: //find clear heading
                        AIChangeCooldown = 500;
                        updateTarget();
                        // Finding a clear heading is given up after 10000, and the entity goes
                        // back to searching.
                        if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 10000){
                            AIModeLastChangedTimer.storeTime(map.getGameTicks());
                            AIMode = 1;
                            AIChangeCooldown = 3000;
                        }
                        break;
                    case 25:
                        AIChangeCooldown = 100;
                        if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown){
                            AIModeLastChangedTimer.storeTime(map.getGameTicks());
                            AIChangeCooldown = 3000;
                        }
                        break;
                    default:
                        break;
                }
            }
            if (strongLeash && leashed && getDistanceToGridPoint(leashLocation)
                    > strongLeashDistance){
                toggleThrust(true);
                setTargetHeading(new Heading(getHeadingToGridSquare(leashLocation)));
            }
            else if (AIRepeatTimer.getElapsed(map.getGameTicks()) > AIRepeatCooldown){
                AIRepeatTimer.storeTime(map.getGameTicks());
                switch (AIMode) {
                    case 0: //inactive
                        AIRepeatCooldown = 0;
                        break;
                    case 1: //searchingForEnemy
                        if (leashed && getDistanceToGridPoint(leashLocation) 
                                 > leashDistance){
                            toggleThrust(true);
                            setTargetHeading(new Heading(getHeadingToGridSquare(leashLocation)));
                        }
                        else {
                            AIRepeatCooldown = 100;
                            // Every 10 seconds, pick a new random heading
                            if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 10000){
                                AILastChangedTimer.storeTime(map.getGameTicks());
                                thrustActive = true;
                                setTargetHeading(newRandomHeading());
                            }
                            if (!getHasClearLineOfMotion(3)) {
                                AIMode = 10;
                            }
                        }
                        break;
                    case 2: //chasing enemey - preparing to fire
                        AIRepeatCooldown = 100;
                        if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500){
                            AILastChangedTimer.storeTime(map.getGameTicks());
                            thrustActive = true;
                            setTargetHeading(this.getHeadingToTarget());
                            // Acquisition drops targets beyond 800, so a chase that still has its
                            // target moves to mode 4 on the first throttled pass.
                            if (getDistanceToTarget() < 800.0f){
                                AIMode = 4;
                            }
                        }
                        if (!getHasClearLineOfMotion(1)) {
                        }
                        break;
                    case 4: //broadsideTarget - preparing to fire
                        AIRepeatCooldown = 100;
                        if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100){
                            AILastChangedTimer.storeTime(map.getGameTicks());
                            thrustActive = true;
                            // Two points 100 units ahead and behind along the current heading form
                            // the line for isLeft. At (500,500) with getX 1 and getY 0 they are
                            // (600,500) and (400,500).
                            int oppX = (int)(getRelativePosition().x + heading.getX()*100);
                            int lastX = (int)(getRelativePosition().x - heading.getX()*100);
                            int oppY = (int)(getRelativePosition().y + heading.getY()*100);
                            int lastY = (int)(getRelativePosition().y - heading.getY()*100);
                            Point opp = new Point(oppX,oppY);
                            Point last = new Point(lastX,lastY);
                            // Steer 100 degrees off the target bearing toward the side the target
                            // is on, and fire that side's broadside once the heading is within 0
                            // to 30 degrees of it. The else branch is also taken when there is no
                            // live target.
                            if (targetEntity != null && !targetEntity.getIsDead() && 
                                    this.isLeft(opp, last, targetEntity.getRelativePosition())){
                                setTargetHeading(getHeadingToTarget().addAngleReturnHeading(100.0f));
                                if (heading.angleBtwHeadings(targetHeading) < 30 &&
                                        heading.angleBtwHeadings(targetHeading) > 0){
                                    actionFireLeftBroadsideCannon();
                                }
                                
                            }
                            else{
                                setTargetHeading(getHeadingToTarget().addAngleReturnHeading(-100.0f));
                                if (heading.angleBtwHeadings(targetHeading) < 30 &&
                                        heading.angleBtwHeadings(targetHeading) > 0){
                                    actionFireRightBroadsideCannon();
                                }
                            }
                        }
                        break;
                    case 10: //find clear heading
                        // The 2000 repeat cooldown makes this mode re-steer only every 2000, so
                        // the 100 check inside always passes.
                        AIRepeatCooldown = 2000;
                        if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100){
                            AILastChangedTimer.storeTime(map.getGameTicks());
                            thrustActive = true;
                            if (!getHasClearLineOfMotion(3)) {
                                setTargetHeading(this.findClearHeading(3));
                            }
                            else{
                                AIMode = 1;
                            }
                        }
                        break;
                    case 25:
                        AIRepeatCooldown = 100;
                        if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100){
                            AILastChangedTimer.storeTime(map.getGameTicks());
                            thrustActive = true;
                            targetHeading = new Heading(findClearHeading(3));
                            if (getHasClearLineOfMotion(3)){
                                AIMode = 1;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
    
    private void rf_hammer_AI(){
        if (AIactive) {
            LinkedList<BasicEntity> targetList = map.getTargetList("rf");
            boolean hasFired = false;
            for (BasicEntity e : targetList){
                if (hasFired == false && !(this.getDistanceToEntity(e) > firingRange)){
                    // The two fore arcs, -50 to -40 and 40 to 50, are disjoint, so one target
                    // fires at most one fore cannon. Once anything fires, later targets are
                    // skipped.
                    if (this.heading.angleBtwHeadings(getHeadingToLocation(e.getRelativePosition())) > -50
                        && this.heading.angleBtwHeadings(getHeadingToLocation(e.getRelativePosition())) < -40){
                        actionFireForeLeftCannon();
                        hasFired = true;
                    }
                    if (this.heading.angleBtwHeadings(getHeadingToLocation(e.getRelativePosition())) > 40
                        && this.heading.angleBtwHeadings(getHeadingToLocation(e.getRelativePosition())) < 50){
                        actionFireForeRightCannon();
                        hasFired = true;
                    }
                
                }
            }
            // Broadside weapons are handled after the fore cannons on every active call, whether
            // or not a fore cannon fired.
            broadside_weapons_AI();
        }
    }

    private void setTurretVars() {
        this.width = this.spritesheet.getWidth();
        this.height = this.spritesheet.getHeight();
        this.xCenter = this.width / 2;
        this.yCenter = this.height / 2;
        // The grid location becomes the sprite's own center: a 64x48 sprite gives (32, 24). The
        // spritesheet and xyGridLocation must be set before this runs.
        this.xyGridLocation.x = this.xCenter;
        this.xyGridLocation.y = this.yCenter;
    }

    private void rf_minelayer_AI() {
        if (this.AIactive) {
            // ---Mode Selection: Switch statement that deals with changing the Roller's mode and actions.
            if (this.AIModeLastChangedTimer.getElapsed(this.map.getGameTicks()) > this.AIChangeCooldown) {
                switch (this.AIMode) {

                    case 0:
                        // Default mode: switch straight to random movement.
                        this.AIModeLastChangedTimer.storeTime(this.map.getGameTicks());
                        // With a cooldown of 0, mode 1's selection logic runs on the very next
                        // pass that sees any elapsed time.
                        this.AIChangeCooldown = 0;
                        this.AIMode = 1;
                        break;
                    case 1:
                        // Random movement mode.
                        this.AIChangeCooldown = 8000;
                        // Within 800 of the target the mode timer restarts. Between 100 and 800
                        // the entity switches to chase (10); at 100 or closer it stays in random
                        // movement.
                        if (this.getDistanceToTarget() < 800) {
                            // Move to mode 10 (chase) if the target is close but not too close.
                            this.AIModeLastChangedTimer.storeTime(this.map.getGameTicks());
                            this.thrustActive = true;
                            // The switch value is the constant 3, so only case 3 runs.
                            switch (3) {
                                case 3:
                                    if (this.getDistanceToTarget() > 100) {
                                        this.AIMode = 10;
                                    } else {
                                        this.AIMode = 1;
                                    }
                                    break;

                            }
                        } else {
                            // Pick a random action.
                            switch (this.dice.rollTotal(1, 4)) {
                                case 3:
                                    this.AIMode = 12;
                                    break;

                            }
                        }
                        break;
                    case 6:
                        // Harassment mode
                        this.AIChangeCooldown = 500;
                        this.updateTarget();
                        // After a while, stop flying along this path.
                        if (this.AIModeLastChangedTimer.getElapsed(this.map.getGameTicks()) > 10000) {
                            this.AIModeLastChangedTimer.storeTime(this.map.getGameTicks());
                            this.AIMode = 1;
                            // Back in random movement, the first mode check comes after 3000; mode
                            // 1 then raises its own cooldown to 8000.
                            this.AIChangeCooldown = 3000;
                        }
                        break;
                    case 10:
                        // Chase mode
                        this.AIChangeCooldown = 500;
                        this.updateTarget();
                        // After a while, stop flying along this path.
                        if (this.AIModeLastChangedTimer.getElapsed(this.map.getGameTicks()) > 10000) {
                            this.AIModeLastChangedTimer.storeTime(this.map.getGameTicks());
                            this.AIMode = 1;
                            this.AIChangeCooldown = 3000;
                        }
                        break;
                    case 11:
                        this.AIChangeCooldown = 500;
                        this.updateTarget();
                        // Mode 11 restarts its timer every 3500 without changing mode; it only
                        // leaves mode 11 through its action below.
                        if (this.AIModeLastChangedTimer.getElapsed(this.map.getGameTicks()) > 3500) {
                            this.AIModeLastChangedTimer.storeTime(this.map.getGameTicks());
                            this.AIChangeCooldown = 3000;
                        }
                        break;
                    case 12:
                        // the Roller flees from the target while dropping mines
                        this.AIChangeCooldown = 500;
                        this.updateTarget();
                        // After a while, stop flying along this path.
                        if (this.AIModeLastChangedTimer.getElapsed(this.map.getGameTicks()) > 4000) {
                            this.AIModeLastChangedTimer.storeTime(this.map.getGameTicks());
                            this.AIMode = 1;
                            this.AIChangeCooldown = 3000;
                        }
                        break;
                }

            }

            // ----Action Selection: Switch statement that acts on the modes above.
            // Check whether sufficient time has passed before the bot can take its next action.
            if (this.AIRepeatTimer.getElapsed(this.map.getGameTicks()) > this.AIRepeatCooldown) {
                this.AIRepeatTimer.storeTime(this.map.getGameTicks());
                switch (this.AIMode) {
                    case 0:
                        this.AIRepeatCooldown = 0;
                        break;
                    case 1:
                        // Random movement mode.
                        this.AIRepeatCooldown = 500;
                        // Pick a new target heading every 4 seconds.
                        if (this.AILastChangedTimer.getElapsed(this.map.getGameTicks()) > 4000) {
                            this.AILastChangedTimer.storeTime(this.map.getGameTicks());
                            this.thrustActive = true;
                            this.setTargetHeading(this.newRandomHeading());
                        }
                        // If about to collide with something,
                        // change heading to avoid the collision.
                        this.actionChangeHeadingToAvoidCollision();
                        this.actionKeepDistanceFromTarget();
                        break;
                    case 6:
                        // Harassment mode
                        this.AIRepeatCooldown = 100;
                        if (this.AILastChangedTimer.getElapsed(this.map.getGameTicks()) > 100) {
                            this.AILastChangedTimer.storeTime(this.map.getGameTicks());
                            // Within 300 of the target it flees at full speed, otherwise at half
                            // speed: a maxSpeed of 8 gives 8 or 4.
                            if (this.getDistanceToTarget() < 300) {
                                this.velocity = this.maxSpeed;
                            } else {
                                this.velocity = this.maxSpeed / 2;
                            }
                            if (this.getHasClearLineOfMotion(4)) {
                                // Target heading is opposite of target.
                                // If Roller can still see the target, keep fleeing.
                                if (this.actionHasClearLineOfSight()) {
                                    this.setTargetHeading(this.getHeadingToTarget().getOppositeHeading());
                                }
                            } else {
                                this.setVelocityHeading(this.findClearHeading(4));
                            }
                        }
                        // The mine drop runs on every action pass of this mode, outside the
                        // 100-tick timer check.
                        this.actionDropMine();
                        break;
                    case 10:
                        // Chase mode
                        this.AIRepeatCooldown = 100;
                        if (this.AILastChangedTimer.getElapsed(this.map.getGameTicks()) > 100) {
                            this.AILastChangedTimer.storeTime(this.map.getGameTicks());
                            this.thrustActive = true;
                            // If stopped, turn around and move at full speed.
                            if (this.velocity <= .1) {
                                this.targetHeading = this.heading.getOppositeHeading();
                                this.velocity = this.maxSpeed;
                            }
                            // Mines drop only while motion ahead is clear; when blocked, the
                            // entity turns to a clear heading instead.
                            if (this.getHasClearLineOfMotion(4)) {
                                this.actionDropMine();
                            } else {
                                this.setTargetHeading(this.findClearHeading(4));
                            }
                        }
                        break;
                    case 11:
                        this.AIRepeatCooldown = 100;
                        if (this.AILastChangedTimer.getElapsed(this.map.getGameTicks()) > 100) {
                            this.AILastChangedTimer.storeTime(this.map.getGameTicks());
                            this.thrustActive = true;
                            this.setTargetHeading(this.getHeadingToTarget().getOppositeHeading());
                            if (this.actionHasClearLineOfSight()) {
                                // if the Roller has a clear line of sight on the target,
                                // and its heading is within 45 degrees of the target heading,
                                // switch to mode 12.
                                if (this.heading.angleBtwHeadings(this.targetHeading) < 45 && this.heading.angleBtwHeadings(this.targetHeading) > -45) {
                                    // These mode changes do not restart AIModeLastChangedTimer, so
                                    // the new mode's timed checks measure from when it was last
                                    // stored.
                                    this.AIMode = 12;
                                }
                            } else {
                                // if the Roller cannot see the target and
                                // it is very far away,
                                // switch to chase mode
                                if (this.getDistanceToTarget() > 800) {
                                    this.AIMode = 10;
                                }
                            }
                        }
                        break;
                    case 12:
                        // the Roller flees from the target and drops mines.
                        this.AIRepeatCooldown = 100;
                        if (this.AILastChangedTimer.getElapsed(this.map.getGameTicks()) > 100) {
                            this.AILastChangedTimer.storeTime(this.map.getGameTicks());
                            this.thrustActive = true;
                            this.setTargetHeading(this.getHeadingToTarget().getOppositeHeading());
                            // Mode 12 drops at most one mine per 100 on AILastChangedTimer, unlike
                            // mode 6, which drops on every action pass.
                            this.actionDropMine();

                        }
                        break;
                }
            }
        }
    }

    // fire
    private void setForeWeaponCooldownTemp(int cooldown) {
        this.foreCannonCooldown = cooldown;
        // The cooldown counts from the current game tick, since the timer is restarted along with
        // it.
        this.foreCannonTimer.storeTime(this.map.getGameTicks());
    }

    // set spawner
    private void setSpawner(BasicEntity spawner) {
        this.spawner = spawner;
    }

    //////////////// PROJECTILES ////////////////

    private void setVariables_Bomb(String faction) {
        // A slow bomb that shakes the screen when it explodes.
        this.death_screenShakeDuration = 350;
        this.death_screenShakeMagnitude = 2;
        // Only "player" is renamed to "pr", marked as a player shot and given its own entityType.
        // Any other faction string is kept as given and entityType is left unchanged.
        if (faction.equals("player")) {
            this.faction = "pr";
            this.entityType = "bomb_pr";
            this.isPlayerShot = true;
        } else {
            this.faction = faction;
        }
        this.impactDamage = 15;
        // The sound plays during setup, so each call to this setup plays it once.
        this.map.playCannonSound();
        this.isTouchable = false;
        this.hasLifespan = true;
        this.isAnimated = true;
        this.explodesOnImpact = true;
        this.lifespan = 400;
        this.collisionRadius = 15;
        // Draw on layer 1.
        this.spritesheet = this.loadBitmap("bomb_frame_0");
        this.layer = 1;
        this.blocksMovement = false;
        this.emitsTrail = false;
        // Size and center come from the sprite.
        this.width = this.spritesheet.getWidth();
        this.height = this.spritesheet.getHeight();
        this.xCenter = this.width / 2;
        this.yCenter = this.height / 2;
        this.turnSpeed = 0;
        // Velocity starts at maxSpeed with zero acceleration, so the bomb moves at a constant 4.
        this.velocity = 4;
        this.maxSpeed = 4;
        this.acceleration = 0;
    }

    private void setVariables_Buckshot(String faction) {
        // Short-lived bullet that deals one damage.
        // Checks faction to see what subclass of shot to display.
        if (faction.equals("player")) {
            this.faction = "pr";
            this.entityType = "buckshot_pr";
            this.isPlayerShot = true;
        } else {
            this.faction = faction;
        }
        // The shot is non-touchable and explodes on contact.
        this.impactDamage = 1;
        this.map.playBuckshotSound();
        this.isTouchable = false;
        // Unlike the cannon shots, buckshot has no heading.
        this.hasHeading = false;
        this.hasLifespan = true;
        this.explodesOnImpact = true;
        this.lifespan = 27;
        this.collisionRadius = 15;
        // Draw on layer 1.
        this.spritesheet = this.loadBitmap("buckshot");
        this.layer = 1;
        this.blocksMovement = false;
        this.emitsTrail = false;
        // Size and center come from the sprite.
        this.width = this.spritesheet.getWidth();
        this.height = this.spritesheet.getHeight();
        this.xCenter = this.width / 2;
        this.yCenter = this.height / 2;
        this.turnSpeed = 0;
        this.velocity = 10;
        this.maxSpeed = 10;
        this.acceleration = 0;
    }

    private void setVariables_CannonShot(String faction) {
        // Basic cannon shot type that deals two damage.
        // Checks faction to see what subclass of shot to display.
        if (faction.equals("player")) {
            this.faction = "pr";
            this.entityType = "cannon_shot_pr";
            this.isPlayerShot = true;
        } else {
            this.faction = faction;
        }
        // The shot is non-touchable and explodes on contact.
        this.impactDamage = 2;
        this.map.playCannonSound();
        this.isTouchable = false;
        this.hasHeading = true;
        this.hasLifespan = true;
        this.explodesOnImpact = true;
        this.lifespan = 125;
        this.collisionRadius = 15;
        // Draw on layer 1.
        this.spritesheet = this.loadBitmap("cannon_shot_frame_0");
        this.alpha = 0xDD;
        this.layer = 1;
        this.blocksMovement = false;
        this.emitsTrail = false;
        // Size and center come from the sprite.
        this.width = this.spritesheet.getWidth();
        this.height = this.spritesheet.getHeight();
        this.xCenter = this.width / 2;
        this.yCenter = this.height / 2;
        this.turnSpeed = 0;
        this.velocity = 10;
        this.maxSpeed = 10;
        this.acceleration = 0;
    }

    private void setVariables_CannonShotBlank(String faction) {
        // Cannon shot that deals no damage.
        // Checks faction to see what subclass of shot to display.
        if (faction.equals("player")) {
            this.faction = "pr";
            this.entityType = "cannon_shot_blank_pr";
            this.isPlayerShot = true;
        } else {
            this.faction = faction;
        }
        // The shot is non-touchable and explodes on contact.
        this.impactDamage = 0;
        this.map.playCannonSound();
        this.isTouchable = false;
        this.hasHeading = true;
        this.hasLifespan = true;
        this.explodesOnImpact = true;
        this.lifespan = 125;
        this.collisionRadius = 15;
        // Draw on layer 1.
        this.spritesheet = this.loadBitmap("cannon_shot_frame_0");
        this.layer = 1;
        this.blocksMovement = false;
        this.emitsTrail = false;
        // Size and center come from the sprite.
        this.width = this.spritesheet.getWidth();
        this.height = this.spritesheet.getHeight();
        this.xCenter = this.width / 2;
        this.yCenter = this.height / 2;
        this.turnSpeed = 0;
        this.velocity = 10;
        this.maxSpeed = 10;
        this.acceleration = 0;
    }

    private void setVariables_ElectricArc() {
        // Short-lived, immobile electric arc graphic.
        this.isVisible = true;
        this.isTouchable = false;
        this.isAnimated = false;
        this.hasLifespan = true;
        this.lifespan = 12;
        this.explodesOnImpact = false;
        int variant = 0;
        // Pick a spritesheetname and rotate it.
        if (this.dice.rollTotal(1, 100) >= 90) {
            variant = 5;
        }
        // The bound passed plus the offset is 17 for either variant, so variant 5 only raises the
        // lowest sprite number that can be picked.
        String spritesheetName = "electric_arc_" + (this.dice.rollTotal(1, 17 - variant) + variant);
        Bitmap tempSpritesheet = this.loadBitmap(spritesheetName);
        Matrix tempMatrix = new Matrix();
        // The rotation is always a multiple of 10 degrees: a roll of 1 gives 0 and a roll of 36
        // gives 350.
        tempMatrix.postRotate(10 * (this.dice.rollTotal(1, 36) - 1));
        // Bitmap.createBitmap with a rotation matrix returns a bitmap sized to the rotated bounds.
        // That is why width, height and center below are read from the new spritesheet and not
        // from tempSpritesheet.
        spritesheet = Bitmap.createBitmap(tempSpritesheet, 0, 0, tempSpritesheet.getWidth(), tempSpritesheet.getHeight(), tempMatrix, true);
        // Draw on layer 3.
        this.layer = 3;
        this.blocksMovement = false;
        this.emitsTrail = false;
        // Size and center come from the sprite.
        this.width = spritesheet.getWidth();
        this.height = spritesheet.getHeight();
        this.xCenter = this.width / 2;
        this.yCenter = this.height / 2;
        this.turnSpeed = 0;
        this.velocity = 0;
        this.maxSpeed = 0;
        this.acceleration = 0;
    }

    private void setVariables_CannonShotExplosion(int explosionSize) {
        // Explosion for a cannonshot impact.
        this.isBlockedByTerrain = false;
        this.isTouchable = false;
        this.isAnimated = true;
        this.hasLifespan = true;
        this.explodesOnImpact = false;
        this.lifespan = 20;
        switch (explosionSize) {
            case 1:
                this.spritesheet = this.loadBitmap("cannon_explosion_sheet_1");
                break;
            case 2:
                this.spritesheet = this.loadBitmap("cannon_explosion_sheet_2");
                break;
            // Any size other than 2 uses the size-1 sheet.
            default:
                this.spritesheet = this.loadBitmap("cannon_explosion_sheet_1");
                break;
        }
        this.layer = 3;
        this.blocksMovement = false;
        this.emitsTrail = false;
        // One frame is a third of the sheet in each direction.
        this.width = this.spritesheet.getWidth() / 3;
        this.height = this.spritesheet.getHeight() / 3;
        // The center is half a frame: a 300x300 sheet gives 100x100 frames centered at (50, 50).
        this.xCenter = this.width / 2;
        this.yCenter = this.height / 2;
        this.turnSpeed = 0;
        this.velocity = 0;
        this.maxSpeed = 0;
        this.acceleration = 0;
    }

    private void setVariables_HomingMissile(String faction) {
        // Create a missile that follows their target.
        // Checks faction to see what subclass of shot to display.
        // Also sets trailcolor
        if (faction.equals("player")) {
            this.faction = "pr";
            this.entityType = "homing_missile_pr";
            this.isPlayerShot = true;
        } else {
            this.faction = faction;
        }
        // Each of the four factions can be shot by the other three. The flags are only set true
        // here, never cleared, and a faction outside the four gets no flags.
        if (this.faction.equals("pr")) {
            this.canBeShotBy_vc = true;
            this.canBeShotBy_rf = true;
            this.canBeShotBy_sv = true;
        }
        if (this.faction.equals("sv")) {
            this.canBeShotBy_vc = true;
            this.canBeShotBy_rf = true;
            this.canBeShotBy_pr = true;
        }
        if (this.faction.equals("vc")) {
            this.canBeShotBy_pr = true;
            this.canBeShotBy_rf = true;
            this.canBeShotBy_sv = true;
        }
        if (this.faction.equals("rf")) {
            this.canBeShotBy_vc = true;
            this.canBeShotBy_pr = true;
            this.canBeShotBy_sv = true;
        }
        this.impactDamage = 6;
        this.isTouchable = false;
        this.hasHeading = true;
        this.hasLifespan = true;
        this.explodesOnImpact = true;
        this.lifespan = 300;
        this.collisionRadius = 4;
        // Draw on layer 1.
        this.spritesheet = this.loadBitmap("homing_missile_frame_0");
        this.alpha = 0xDD;
        this.layer = 1;
        this.blocksMovement = false;
        this.trailWidth = 3;
        this.emitsTrail = true;
        this.hasSmallTrail = true;
        this.trail1Offset = new Point(3, 0);
        // pr is the fallback trail color for a faction outside the four; the checks below
        // overwrite it for known ones.
        this.trailColor = trailColor_pr;
        if (this.faction.equals("pr")) {
            this.trailColor = trailColor_pr;
        }
        if (this.faction.equals("rf")) {
            this.trailColor = trailColor_rf;
        }
        if (this.faction.equals("sv")) {
            this.trailColor = trailColor_sv;
        }
        if (this.faction.equals("vc")) {
            this.trailColor = trailColor_vc;
        }
        // Size and center come from the sprite.
        this.width = this.spritesheet.getWidth();
        this.height = this.spritesheet.getHeight();
        this.xCenter = this.width / 2;
        this.yCenter = this.height / 2;
        this.turnSpeed = 45;
        // It starts at top speed, so acceleration only matters once something lowers velocity.
        this.velocity = 5.5f;
        this.maxSpeed = 5.5f;
        this.acceleration = .1f;
        this.maxHealth = 1;
        // The missile runs no AI.
        this.AIactive = false;
        this.map.playHomingMissileSound();
    }

    private void setVariables_ClusterMissile(String faction) {
        // Create a cluster missile.
        // Checks faction to see what subclass of shot to display.
        // Also sets trailcolor
        if (faction.equals("player")) {
            this.faction = "pr";
            this.entityType = "cluster_missile_pr";
            this.isPlayerShot = true;
        } else {
            this.faction = faction;
        }
        // Same shootable-by rule as the homing missile: every faction but its own.
        if (this.faction.equals("pr")) {
            this.canBeShotBy_vc = true;
            this.canBeShotBy_rf = true;
            this.canBeShotBy_sv = true;
        }
        if (this.faction.equals("sv")) {
            this.canBeShotBy_vc = true;
            this.canBeShotBy_rf = true;
            this.canBeShotBy_pr = true;
        }
        if (this.faction.equals("vc")) {
            this.canBeShotBy_pr = true;
            this.canBeShotBy_rf = true;
            this.canBeShotBy_sv = true;
        }
        if (this.faction.equals("rf")) {
            this.canBeShotBy_vc = true;
            this.canBeShotBy_pr = true;
            this.canBeShotBy_sv = true;
        }
        this.impactDamage = 3;
        this.isTouchable = false;
        this.hasHeading = true;
        this.hasLifespan = true;
        this.explodesOnImpact = true;
        this.lifespan = 250;
        this.collisionRadius = 4;
        // Draw on layer 1.
        this.spritesheet = this.loadBitmap("cluster_missile_frame_0");
        this.alpha = 0xDD;
        this.layer = 1;
        this.blocksMovement = false;
        this.trailWidth = 3;
        this.emitsTrail = true;
        this.hasSmallTrail = true;
        this.trail1Offset = new Point(3, 0);
        this.trailColor = trailColor_pr;
        if (this.faction.equals("pr")) {
            this.trailColor = trailColor_pr;
        }
        if (this.faction.equals("rf")) {
            this.trailColor = trailColor_rf;
        }
        if (this.faction.equals("sv")) {
            this.trailColor = trailColor_sv;
        }
        if (this.faction.equals("vc")) {
            this.trailColor = trailColor_vc;
        }
        // Size and center come from the sprite.
        this.width = this.spritesheet.getWidth();
        this.height = this.spritesheet.getHeight();
        this.xCenter = this.width / 2;
        this.yCenter = this.height / 2;
        // It starts at rest and cannot turn. At 0.1 per increment it needs 100 increments to reach
        // maxSpeed 10. AIactive is left unchanged here, unlike the homing missile.
        this.turnSpeed = 0;
        this.velocity = 0;
        this.maxSpeed = 10;
        this.acceleration = .1f;
        this.maxHealth = 1;
        this.map.playClusterMissileSound();
    }

    private void setVariables_Flare(String faction) {
        // Create an immobile flare graphic.
        // The exact spritesheet path depends on the faction, so get the correct one.
        this.faction = faction;
        // The flare is hidden and non-touchable.
        this.isVisible = false;
        this.isTouchable = false;
        this.isAnimated = false;
        // With no lifespan, the flare is never expired by lifespan.
        this.hasLifespan = false;
        this.explodesOnImpact = false;
        // The name is built from the raw faction with no "player" to "pr" mapping: "vc" loads
        // "vc_flare".
        this.spritesheet = this.loadBitmap(this.faction + "_flare");
        // Draw on layer 1.
        this.layer = 1;
        this.blocksMovement = false;
        this.emitsTrail = false;
        // Size and center come from the sprite.
        this.width = spritesheet.getWidth();
        this.height = spritesheet.getHeight();
        this.xCenter = this.width / 2;
        this.yCenter = this.height / 2;
        this.turnSpeed = 0;
        this.velocity = 0;
        this.maxSpeed = 0;
        this.acceleration = 0;
    }

    //////////////// PROPS ////////////////

    private void setVariables_Doodad(String spriteName) {
        // An immobile, non-touchable decoration drawn on the bottom layer.
        this.isTouchable = false;
        this.hasLifespan = false;
        this.explodesOnImpact = false;
        this.spritesheet = this.loadBitmap(spriteName);
        this.layer = 0;
        this.blocksMovement = false;
        this.emitsTrail = false;
        this.width = this.spritesheet.getWidth();
        this.height = this.spritesheet.getHeight();
        this.xCenter = this.width / 2;
        this.yCenter = this.height / 2;
        this.turnSpeed = 0;
        this.velocity = 0;
        this.maxSpeed = 0;
        this.acceleration = 0;
        // The grid location is set to the sprite's center, as in setTurretVars.
        this.xyGridLocation.x = this.xCenter;
        this.xyGridLocation.y = this.yCenter;
    }

    private void setVariables_ExplosionSpawner() {
        // An invisible, short-lived entity with a 1x1 size.
        this.isTouchable = false;
        this.isAnimated = false;
        this.hasLifespan = true;
        this.explodesOnImpact = false;
        this.lifespan = 40;
        this.spritesheet = this.loadBitmap("no_spritesheet");
        this.layer = 2;
        this.blocksMovement = false;
        this.emitsTrail = false;
        // The size is fixed at 1x1 and not read from the sprite.
        this.width = 1;
        this.height = 1;
        // The center is set to 0 directly; width / 2 would also give 0 for a width of 1 by integer
        // division.
        this.xCenter = 0;
        this.yCenter = 0;
        this.turnSpeed = 0;
        this.velocity = 0;
        this.maxSpeed = 0;
        this.acceleration = 0;
    }

    // Camera
    private void setVariables_Camera() {
        // The camera has a blank sprite and is not blocked by terrain.
        this.spritesheet = this.loadBitmap("_null");
        this.layer = 2;
        this.isBlockedByTerrain = false;
        this.width = spritesheet.getWidth();
        this.height = spritesheet.getHeight();
        this.xCenter = this.width / 2;
        this.yCenter = this.height / 2;
        // The camera starts still and has no acceleration set; it turns at 70 with a top speed of
        // 25.
        this.turnSpeed = 70;
        this.velocity = 0;
        this.maxSpeed = 25;
        this.acceleration = 0;
    }

    /**
     * Rotates a Bitmap by the given angle in degrees, swapping width and height for 90 and 270.
     *
     * @return rotated Bitmap
     */
    private Bitmap rotateBitmap(Bitmap bitmap, int rotation) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int newW = w;
        int newH = h;
        // Only 90 and 270 swap the canvas size. Any other angle keeps the original size, so a
        // 45-degree turn clips the corners. For example, 100x40 at 90 gives a 40x100 canvas whose
        // center is (20, 50).
        if (rotation == 90 || rotation == 270) {
            newW = h;
            newH = w;
        }
        Bitmap rotatedBitmap = Bitmap.createBitmap(newW, newH, bitmap.getConfig());
        Canvas canvas = new Canvas(rotatedBitmap);

        Rect rect = new Rect(0, 0, newW, newH);
        Matrix matrix = new Matrix();

        float px = rect.exactCenterX();
        float py = rect.exactCenterY();

        // The bitmap is moved so its own center sits at the origin, rotated there, then moved to
        // the center of the new canvas. Rotating before the first move would turn it around its
        // top-left corner and push it off the canvas. The half sizes use integer division, so a
        // 5-pixel-wide bitmap shifts by 2, not 2.5.
        matrix.postTranslate(-bitmap.getWidth() / 2, -bitmap.getHeight() / 2);
        matrix.postRotate(rotation);
        matrix.postTranslate(px, py);

        canvas.drawBitmap(bitmap, matrix, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
        matrix.reset();
        return rotatedBitmap;
    }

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
			thrustAcceleration = .2f;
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
			thrustAcceleration = .2f;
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
			thrustAcceleration = .2f;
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
			thrustAcceleration = .2f;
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
			thrustAcceleration = .2f;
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
			thrustAcceleration = .25f;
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
			thrustAcceleration = .15f;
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
			thrustAcceleration = .2f;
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
			thrustAcceleration = .2f;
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
			thrustAcceleration = .2f;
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
			thrustAcceleration = .2f;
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
			thrustAcceleration = .2f;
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
			thrustAcceleration = .2f;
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
			thrustAcceleration = .2f;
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
			thrustAcceleration = .1f;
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
			thrustAcceleration = .2f;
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
			thrustAcceleration = .2f;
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
			thrustAcceleration = .18f;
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
			thrustAcceleration = .2f;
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

    /**
     * Unlike the other setups, the footprint here is a fixed 10 by 9 shape rather than one derived
     * from the sprite size.
     */
    private void setVariables_bg_ar_asteroidcity() {
        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;

        spritesheet = loadBitmap("bg_ar_asteroidcity");
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;

        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width / 2;
        yCenter = height / 2;

        turnSpeed = 0f;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        xyGridLocation.x = xCenter;
        xyGridLocation.y = yCenter;

        // set blocks movement
        int gridCols = width / map.getGridSize();
        int gridRows = height / map.getGridSize();

        // Row by row the blocked columns are: row 0 only column 2, row 1 columns 2 to 8, row 2
        // columns 0 to 8, rows 3 to 5 all ten, row 6 columns 1 to 8, row 7 columns 2 to 7, row 8
        // columns 3 to 6.
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 9; j++) {
                // Squares past the map's far X or Y edge are skipped, so the shape is clipped
                // there instead of indexing outside the map.
                if (mapGridLocation.getX() + i < map.getMapSize().getX() && mapGridLocation.getY() + j < map.getMapSize().getY()) {
                    if (j == 0 && i == 2)
                        map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
                    if (j == 1 && i >= 2 && i <= 8)
                        map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
                    if (j == 2 && i >= 0 && i <= 8)
                        map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
                    if ((j == 3 || j == 4 || j == 5) && i >= 0 && i <= 9)
                        map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
                    if (j == 6 && i >= 1 && i <= 8)
                        map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
                    if (j == 7 && i >= 2 && i <= 7)
                        map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
                    if (j == 8 && i >= 3 && i <= 6)
                        map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
                }
            }
        }
    }
    /**
     * Types 1 to 8 pick their own sprite. Any other value falls back to sprite 1 and still blocks
     * that sprite's whole footprint.
     */
    private void setVariables_bg_ar_grey_ast(int specificType) {
        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;
        if (specificType == 1) {
            spritesheet = loadBitmap("bg_ar_grey_ast_1");
        } else if (specificType == 2) {
            spritesheet = loadBitmap("bg_ar_grey_ast_2");
        } else if (specificType == 3) {
            spritesheet = loadBitmap("bg_ar_grey_ast_3");
        } else if (specificType == 4) {
            spritesheet = loadBitmap("bg_ar_grey_ast_4");
        } else if (specificType == 5) {
            spritesheet = loadBitmap("bg_ar_grey_ast_5");
        } else if (specificType == 6) {
            spritesheet = loadBitmap("bg_ar_grey_ast_6");
        } else if (specificType == 7) {
            spritesheet = loadBitmap("bg_ar_grey_ast_7");
        } else if (specificType == 8) {
            spritesheet = loadBitmap("bg_ar_grey_ast_8");
        } else {
            spritesheet = loadBitmap("bg_ar_grey_ast_1");
        }
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;

        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width / 2;
        yCenter = height / 2;

        turnSpeed = 0f;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        xyGridLocation.x = xCenter;
        xyGridLocation.y = yCenter;

        // set blocks movement
        int gridCols = width / map.getGridSize();
        int gridRows = height / map.getGridSize();

        // Integer division drops any partial square. For example, a 250 px wide sprite on a 64 px
        // grid blocks 3 columns, not 4. A sprite smaller than one grid square blocks nothing.
        for (int i = 0; i < gridCols; i++) {
            for (int j = 0; j < gridRows; j++) {
                // There is no bounds check, so this relies on the whole footprint lying inside the
                // map.
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
            }
        }
    }
    /**
     * This blocks the top half at full width and, in the bottom half, only the right-hand columns.
     */
    private void setVariables_bg_ar_ldock() {
        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;

        spritesheet = loadBitmap("bg_ar_ldock");
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;

        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width / 2;
        yCenter = height / 2;

        turnSpeed = 0f;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        xyGridLocation.x = xCenter;
        xyGridLocation.y = yCenter;

        // set blocks movement
        int gridCols = width / map.getGridSize();
        int gridRows = height / map.getGridSize();

        for (int i = 0; i < gridCols; i++) {
            // With an odd row count the middle row counts as bottom half. For example, 5 rows give
            // rows 0 and 1 here and rows 2 to 4 in the next loop.
            for (int j = 0; j < gridRows / 2; j++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
            }
        }

        // With an odd column count the middle column is blocked in the bottom half. For example, 5
        // columns block columns 2 to 4.
        for (int i = gridCols / 2; i < gridCols; i++) {
            for (int j = gridRows / 2; j < gridRows; j++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
            }
        }
    }
    /**
     * This mirrors the dock setup: the top half is fully blocked, and in the bottom half only the
     * left-hand columns are.
     */
    private void setVariables_bg_ar_moldfarm() {
        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;

        spritesheet = loadBitmap("bg_ar_moldfarm");
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;

        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width / 2;
        yCenter = height / 2;

        turnSpeed = 0f;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        xyGridLocation.x = xCenter;
        xyGridLocation.y = yCenter;

        // set blocks movement
        int gridCols = width / map.getGridSize();
        int gridRows = height / map.getGridSize();

        for (int i = 0; i < gridCols; i++) {
            for (int j = 0; j < gridRows / 2; j++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
            }
        }

        // With an odd column count the middle column stays open in the bottom half. For example, 5
        // columns block only columns 0 and 1.
        for (int i = 0; i < gridCols / 2; i++) {
            for (int j = gridRows / 2; j < gridRows; j++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);

            }
        }
    }
    private void setVariables_bg_ar_spherical_village() {
        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;

        spritesheet = loadBitmap("bg_ar_spherical_village");
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;

        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width / 2;
        yCenter = height / 2;

        turnSpeed = 0f;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        xyGridLocation.x = xCenter;
        xyGridLocation.y = yCenter;

        // set blocks movement
        int gridCols = width / map.getGridSize();
        int gridRows = height / map.getGridSize();

        for (int i = 0; i < gridCols; i++) {
            for (int j = 0; j < gridRows; j++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
            }
        }
    }
    private void setVariables_bg_ar_templetown() {
        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;

        spritesheet = loadBitmap("bg_ar_templetown");
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;

        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width / 2;
        yCenter = height / 2;

        turnSpeed = 0f;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        xyGridLocation.x = xCenter;
        xyGridLocation.y = yCenter;

        // set blocks movement
        int gridCols = width / map.getGridSize();
        int gridRows = height / map.getGridSize();

        for (int i = 0; i < gridCols; i++) {
            for (int j = 0; j < gridRows; j++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
            }
        }
    }
    private void setVariables_bg_ar_tower_fortress() {
        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;

        spritesheet = loadBitmap("bg_ar_tower_fortress");
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;

        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width / 2;
        yCenter = height / 2;

        turnSpeed = 0f;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        xyGridLocation.x = xCenter;
        xyGridLocation.y = yCenter;

        // set blocks movement
        int gridCols = width / map.getGridSize();
        int gridRows = height / map.getGridSize();

        for (int i = 0; i < gridCols; i++) {
            for (int j = 0; j < gridRows; j++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
            }
        }
    }
    /**
     * This differs from the other setups: it anchors at the screen centre instead of the sprite's
     * half size, and it marks no grid squares, so a backdrop never blocks movement.
     */
    private void setVariables_bg_backdrop(String backdropName) {
        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;

        // The resource name is built from the argument. For example, "nebula" loads
        // "bg_backdrop_nebula_large".
        spritesheet = loadBitmap("bg_backdrop_" + backdropName + "_large");
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;

        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width / 2;
        yCenter = height / 2;

        turnSpeed = 0f;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        xyGridLocation = new Point(sWidth / 2, sHeight / 2);
    }
    /**
     * This marks exactly one square, the origin, and sets the player-specific flag instead of the
     * general blocking flag.
     */
    private void setVariables_bg_blocks_player() {
        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;

        spritesheet = loadBitmap("_null");
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;

        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width / 2;
        yCenter = height / 2;

        turnSpeed = 0f;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        xyGridLocation.x = xCenter;
        xyGridLocation.y = yCenter;

        map.getGridSquare(mapGridLocation.getX() + 0, mapGridLocation.getY() + 0).setBlocksMovementPlayer(true);
    }
    /**
     * The sprite name has no underscore before the number. For example, type 3 loads
     * "bg_cloudeater3". There is no fallback, and a type outside 1 to 5 marks no squares.
     */
    private void setVariables_bg_cloudeater(int specificType) {
        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;

        spritesheet = loadBitmap("bg_cloudeater" + specificType);
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;

        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width / 2;
        yCenter = height / 2;

        turnSpeed = 0f;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        xyGridLocation.x = xCenter;
        xyGridLocation.y = yCenter;

        // set blocks movement
        if (specificType == 1) {
            for (int i = 0; i <= 4; i++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + 2).setBlocksMovement(true);
            }
            for (int i = 0; i <= 4; i++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + 3).setBlocksMovement(true);
            }
        }
        // Types 2 and 3 block the same rows 1 to 4. They differ only in row 1, where type 2 blocks
        // columns 3 and 4 and type 3 blocks columns 0 to 4.
        if (specificType == 2) {
            for (int i = 3; i <= 4; i++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + 1).setBlocksMovement(true);
            }
            for (int i = 0; i <= 4; i++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + 2).setBlocksMovement(true);
            }
            for (int i = 0; i <= 4; i++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + 3).setBlocksMovement(true);
            }
            for (int i = 0; i <= 4; i++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + 4).setBlocksMovement(true);
            }
        }
        if (specificType == 3) {
            for (int i = 0; i <= 4; i++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + 1).setBlocksMovement(true);
            }
            for (int i = 0; i <= 4; i++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + 2).setBlocksMovement(true);
            }
            for (int i = 0; i <= 4; i++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + 3).setBlocksMovement(true);
            }
            for (int i = 0; i <= 4; i++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + 4).setBlocksMovement(true);
            }
        }
        if (specificType == 4) {
            for (int i = 0; i <= 2; i++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + 1).setBlocksMovement(true);
            }
            for (int i = 0; i <= 4; i++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + 2).setBlocksMovement(true);
            }
            for (int i = 0; i <= 4; i++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + 3).setBlocksMovement(true);
            }
            for (int i = 0; i <= 3; i++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + 4).setBlocksMovement(true);
            }
        }
        if (specificType == 5) {
            for (int i = 0; i <= 3; i++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + 2).setBlocksMovement(true);
            }
            for (int i = 0; i <= 3; i++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + 3).setBlocksMovement(true);
            }
        }
    }
    /**
     * Only a plus-shaped set of squares blocks; all four corners of the footprint stay passable.
     */
    private void setVariables_bg_gy_brock_sungod() {
        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;

        spritesheet = loadBitmap("bg_gy_brock_sungod");
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;

        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width / 2;
        yCenter = height / 2;

        turnSpeed = 0f;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        xyGridLocation.x = xCenter;
        xyGridLocation.y = yCenter;

        // block a cross: row 2 and column 2
        int gridCols = width / map.getGridSize();
        int gridRows = height / map.getGridSize();

        // Row 2 is used even when the sprite is fewer than three squares tall, so a short sprite
        // still marks squares below its own footprint.
        for (int i = 0; i < gridCols; i++) {
            map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + 2).setBlocksMovement(true);
        }
        // Square (2, 2) is marked by both loops. Setting the flag twice is harmless because it is
        // only ever set true.
        for (int j = 0; j < gridRows; j++) {
            map.getGridSquare(mapGridLocation.getX() + 2, mapGridLocation.getY() + j).setBlocksMovement(true);
        }
    }
    private void setVariables_bg_gy_brockship(int specificType) {
        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;

        // Types 1 to 3 pick their own sprite. Any other value loads sprite 1.
        if (specificType == 1) {
            spritesheet = loadBitmap("bg_gy_brockship_1");
        } else if (specificType == 2) {
            spritesheet = loadBitmap("bg_gy_brockship_2");
        } else if (specificType == 3) {
            spritesheet = loadBitmap("bg_gy_brockship_3");
        }else{
            spritesheet = loadBitmap("bg_gy_brockship_1");
        }
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;

        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width / 2;
        yCenter = height / 2;

        turnSpeed = 0f;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        xyGridLocation.x = xCenter;
        xyGridLocation.y = yCenter;

        // set blocks movement
        int gridCols = width / map.getGridSize();
        int gridRows = height / map.getGridSize();

        // Only type 2 leaves row 0 open. Fallback types also take the full-block branch, since
        // they are not 2.
        if (specificType != 2) {
            for (int i = 0; i < gridCols; i++) {
                for (int j = 0; j < gridRows; j++) {
                    map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
                }
            }
        } else {
            for (int i = 0; i < gridCols; i++) {
                for (int j = 1; j < gridRows; j++) {
                    map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
                }
            }
        }
    }
    /**
     * Types 1 to 7 pick their own sprite. Any other value falls back to sprite 1 and blocks its
     * full footprint.
     */
    private void setVariables_bg_gy_garbage(int specificType) {
        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;

        if (specificType == 1) {
            spritesheet = loadBitmap("bg_gy_garbage_1");
        } else if (specificType == 2) {
            spritesheet = loadBitmap("bg_gy_garbage_2");
        } else if (specificType == 3) {
            spritesheet = loadBitmap("bg_gy_garbage_3");
        } else if (specificType == 4) {
            spritesheet = loadBitmap("bg_gy_garbage_4");
        } else if (specificType == 5) {
            spritesheet = loadBitmap("bg_gy_garbage_5");
        } else if (specificType == 6) {
            spritesheet = loadBitmap("bg_gy_garbage_6");
        } else if (specificType == 7) {
            spritesheet = loadBitmap("bg_gy_garbage_7");
        } else {
            spritesheet = loadBitmap("bg_gy_garbage_1");
        }
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;

        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width / 2;
        yCenter = height / 2;

        turnSpeed = 0f;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        xyGridLocation.x = xCenter;
        xyGridLocation.y = yCenter;

        // set blocks movement
        int gridCols = width / map.getGridSize();
        int gridRows = height / map.getGridSize();

        for (int i = 0; i < gridCols; i++) {
            for (int j = 0; j < gridRows; j++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
            }
        }
    }
    private void setVariables_bg_gy_knifeship(int specificType) {
        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;

        // Any type other than 1 or 2 loads sprite 1, but it blocks nothing, because the blocking
        // below tests for exactly 1 or 2.
        if (specificType == 1) {
            spritesheet = loadBitmap("bg_gy_knifeship_1");
        } else if (specificType == 2) {
            spritesheet = loadBitmap("bg_gy_knifeship_2");
        } else {
            spritesheet = loadBitmap("bg_gy_knifeship_1");
        }
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;

        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width / 2;
        yCenter = height / 2;

        turnSpeed = 0f;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        xyGridLocation.x = xCenter;
        xyGridLocation.y = yCenter;

        // set blocks movement
        int gridCols = width / map.getGridSize();
        int gridRows = height / map.getGridSize();

        // Only rows 0 and 1 are ever marked; further rows are looped over but ignored. A sprite
        // under two squares tall leaves row 1 open.
        if (specificType == 1) {
            for (int j = 0; j < gridRows; j++) {
                for (int i = 0; i < gridCols; i++) {
                    // For type 1, column 4 is blocked in both rows: row 0 takes columns 4 and up,
                    // row 1 takes columns 0 to 4.
                    if (j == 0 && i > 3) {
                        map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
                    }
                    if (j == 1 && i < 5) {
                        map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
                    }
                }
            }
        } else {
            if (specificType == 2) {
                for (int j = 0; j < gridRows; j++) {
                    for (int i = 0; i < gridCols; i++) {
                        // For type 2, the rows overlap at column 2: row 0 takes columns 2 and up,
                        // row 1 takes columns 0 to 2.
                        if (j == 0 && i > 1) {
                            map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
                        }
                        if (j == 1 && i < 3) {
                            map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
                        }
                    }
                }
            }
        }
    }

	/*
	 * Background variable defaults
	 */
		private void setVariables_bg_gy_sungod()
		{
			/* basic defaults for all background tiles */
			isTouchable = false;
			hasLifespan = false;
			explodesOnImpact = false;
			// The sprite must load before width and height are read from it, and those in turn
			// feed the center and the footprint size.
			spritesheet = loadBitmap("bg_gy_sungod");
			layer = 0;
			blocksMovement = false;
			emitsTrail = false;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = (width / 2);
			yCenter = (height / 2);
			// Zero speed, acceleration and turn rate keep background tiles stationary.
			turnSpeed = 0;
			velocity = 0;
			maxSpeed = 0;
			acceleration = 0;
			// The Point is written in place, not replaced, so it must already exist. The anchor
			// starts at the sprite center, so a 64x48 sprite gives 32,24.
			xyGridLocation.x = xCenter;
			xyGridLocation.y = yCenter;
			/*
			 * Every map square covered by the sprite blocks movement.
			 */
			int mapWidth = width / map.getGridSize();
			// Integer division drops partial squares, so a sprite edge that does not fill a whole
			// square never blocks. For example, a 100-pixel-wide sprite on a 32-pixel grid gives 3
			// columns and leaves the last 4 pixels open. A sprite narrower than one square blocks
			// nothing, and a grid size of zero throws ArithmeticException.
			int mapHeight = height / map.getGridSize();
			for (int x = 0; x < mapWidth; x++)
			{
				for (int y = 0; y < mapHeight; y++)
				{
					// Squares are only ever set to block, never cleared, so overlapping tiles keep
					// each other's blocking.
					map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
				}
			}
		}
		/**
		 * siloNum is appended to the bitmap name unchecked, so it must name an existing large silo
		 * sprite; there is no default as with forts and docks. The plus shape is fixed at 3x3
		 * whatever the sprite size, and with no map-size check all nine squares must lie inside
		 * the map.
		 */
		private void setVariables_bg_ms_large_silo(int siloNum)
		{
			/* basic defaults for all background tiles */
			isTouchable = false;
			hasLifespan = false;
			explodesOnImpact = false;
			spritesheet = loadBitmap("bg_ms_large_silo_" + siloNum);
			layer = 0;
			blocksMovement = false;
			emitsTrail = false;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = (width / 2);
			yCenter = (height / 2);
			turnSpeed = 0;
			velocity = 0;
			maxSpeed = 0;
			acceleration = 0;
			xyGridLocation.x = xCenter;
			xyGridLocation.y = yCenter;
			/*
			 * Large silo - blocks a plus shape inside a 3x3 area.
			 *
			 *         |---|---|---|
			 * 0:      |   | 1 |   |
			 * 1:      | 1 | 1 | 1 |
			 * 2:      |   | 1 |   |
			 *         |---|---|---|
			 *          0   1   2    <--
			 */
			map.getGridSquare(mapGridLocation.getX() + 1, mapGridLocation.getY() + 0).setBlocksMovement(true);

			map.getGridSquare(mapGridLocation.getX() + 0, mapGridLocation.getY() + 1).setBlocksMovement(true);
			map.getGridSquare(mapGridLocation.getX() + 1, mapGridLocation.getY() + 1).setBlocksMovement(true);
			map.getGridSquare(mapGridLocation.getX() + 2, mapGridLocation.getY() + 1).setBlocksMovement(true);

			map.getGridSquare(mapGridLocation.getX() + 1, mapGridLocation.getY() + 2).setBlocksMovement(true);
		}
		/**
		 * The footprint reaches column 7 and row 4 whatever the sprite size, and column 0 and row
		 * 0 never block. No map-size check is made, so that 8x5 area must fit inside the map.
		 */
		private void setVariables_bg_ms_processing_plant()
		{
			/* basic defaults for all background tiles */
			isTouchable = false;
			hasLifespan = false;
			explodesOnImpact = false;
			spritesheet = loadBitmap("bg_ms_processing_plant");
			layer = 0;
			blocksMovement = false;
			emitsTrail = false;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = (width / 2);
			yCenter = (height / 2);
			turnSpeed = 0;
			velocity = 0;
			maxSpeed = 0;
			acceleration = 0;
			// Unlike the plain center anchor, this tile shifts its anchor 20 pixels right and 40
			// down. The other offset tiles do the same with their own fixed numbers.
			xyGridLocation.x = (xCenter + 20);
			xyGridLocation.y = (yCenter + 40);
			/*
			 * Processing Plant - blocks columns 2 to 7 of rows 1 to 4,
			 * plus column 1 of rows 3 and 4.
			 */
			for (int x = 2; x <= 7; x++)
			{
				for (int y = 1; y <= 4; y++)
					map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
			}
			map.getGridSquare(mapGridLocation.getX() + 1, mapGridLocation.getY() + 3).setBlocksMovement(true);
			map.getGridSquare(mapGridLocation.getX() + 1, mapGridLocation.getY() + 4).setBlocksMovement(true);
		}
		/**
		 * Every small silo blocks exactly the one square at mapGridLocation, independent of its
		 * sprite size. The versions differ only in sprite and anchor offset.
		 */
		private void setVariables_bg_ms_small_silo_1()
		{
			/* basic defaults for all background tiles */
			isTouchable = false;
			hasLifespan = false;
			explodesOnImpact = false;
			spritesheet = loadBitmap("bg_ms_small_silo_1");
			layer = 0;
			blocksMovement = false;
			emitsTrail = false;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = (width / 2);
			yCenter = (height / 2);
			turnSpeed = 0;
			velocity = 0;
			maxSpeed = 0;
			acceleration = 0;
			xyGridLocation.x = (xCenter - 20);
			xyGridLocation.y = (yCenter - 10);
			/*
			 * Small silo, version 1 - blocks a single square.
			 */
			map.getGridSquare(mapGridLocation.getX() + 0, mapGridLocation.getY() + 0).setBlocksMovement(true);
		}
		private void setVariables_bg_ms_small_silo_2()
		{
			/* basic defaults for all background tiles */
			isTouchable = false;
			hasLifespan = false;
			explodesOnImpact = false;
			spritesheet = loadBitmap("bg_ms_small_silo_2");
			layer = 0;
			blocksMovement = false;
			emitsTrail = false;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = (width / 2);
			yCenter = (height / 2);
			turnSpeed = 0;
			velocity = 0;
			maxSpeed = 0;
			acceleration = 0;
			xyGridLocation.x = (xCenter - 10);
			xyGridLocation.y = yCenter;
			/*
			 * Small silo, version 2 - blocks a single square.
			 */
			map.getGridSquare(mapGridLocation.getX() + 0, mapGridLocation.getY() + 0).setBlocksMovement(true);
		}
		private void setVariables_bg_ms_small_silo_3()
		{
			/* basic defaults for all background tiles */
			isTouchable = false;
			hasLifespan = false;
			explodesOnImpact = false;
			spritesheet = loadBitmap("bg_ms_small_silo_3");
			layer = 0;
			blocksMovement = false;
			emitsTrail = false;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = (width / 2);
			yCenter = (height / 2);
			turnSpeed = 0;
			velocity = 0;
			maxSpeed = 0;
			acceleration = 0;
			xyGridLocation.x = (xCenter - 20);
			xyGridLocation.y = (yCenter - 20);
			/*
			 * Small silo, version 3 - blocks a single square.
			 */
			map.getGridSquare(mapGridLocation.getX() + 0, mapGridLocation.getY() + 0).setBlocksMovement(true);
		}
		private void setVariables_bg_ms_small_silo_4()
		{
			/* basic defaults for all background tiles */
			isTouchable = false;
			hasLifespan = false;
			explodesOnImpact = false;
			spritesheet = loadBitmap("bg_ms_small_silo_4");
			layer = 0;
			blocksMovement = false;
			emitsTrail = false;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = (width / 2);
			yCenter = (height / 2);
			turnSpeed = 0;
			velocity = 0;
			maxSpeed = 0;
			acceleration = 0;
			xyGridLocation.x = (xCenter - 20);
			xyGridLocation.y = (yCenter - 20);
			/*
			 * Small silo, version 4 - blocks a single square.
			 */
			map.getGridSquare(mapGridLocation.getX() + 0, mapGridLocation.getY() + 0).setBlocksMovement(true);
		}
		private void setVariables_bg_ms_small_silo_5()
		{
			/* basic defaults for all background tiles */
			isTouchable = false;
			hasLifespan = false;
			explodesOnImpact = false;
			spritesheet = loadBitmap("bg_ms_small_silo_5");
			layer = 0;
			blocksMovement = false;
			emitsTrail = false;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = (width / 2);
			yCenter = (height / 2);
			turnSpeed = 0;
			velocity = 0;
			maxSpeed = 0;
			acceleration = 0;
			xyGridLocation.x = xCenter;
			xyGridLocation.y = (yCenter + 10);
			/*
			 * Small silo, version 5 - blocks a single square.
			 */
			map.getGridSquare(mapGridLocation.getX() + 0, mapGridLocation.getY() + 0).setBlocksMovement(true);
		}
		private void setVariables_bg_ms_small_silo_6()
		{
			/* basic defaults for all background tiles */
			isTouchable = false;
			hasLifespan = false;
			explodesOnImpact = false;
			spritesheet = loadBitmap("bg_ms_small_silo_6");
			layer = 0;
			blocksMovement = false;
			emitsTrail = false;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = (width / 2);
			yCenter = (height / 2);
			turnSpeed = 0;
			velocity = 0;
			maxSpeed = 0;
			acceleration = 0;
			xyGridLocation.x = xCenter;
			xyGridLocation.y = (yCenter + 10);
			/*
			 * Small silo, version 6 - blocks a single square.
			 */
			map.getGridSquare(mapGridLocation.getX() + 0, mapGridLocation.getY() + 0).setBlocksMovement(true);
		}
		private void setVariables_bg_pg_forts(int number)
		{
			/* basic defaults for all background tiles */
			isTouchable = false;
			hasLifespan = false;
			explodesOnImpact = false;
			// Any number other than 1 to 4 falls back to fort 1's sprite, but it matches none of
			// the blocking branches below, so such a fort blocks no square at all.
			if (number == 1)
				spritesheet = loadBitmap("bg_pg_forts_1");
			else if (number == 2)
				spritesheet = loadBitmap("bg_pg_forts_2");
			else if (number == 3)
				spritesheet = loadBitmap("bg_pg_forts_3");
			else if (number == 4)
				spritesheet = loadBitmap("bg_pg_forts_4");
			else
				spritesheet = loadBitmap("bg_pg_forts_1");
			layer = 0;
			blocksMovement = false;
			emitsTrail = false;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = (width / 2);
			yCenter = (height / 2);
			turnSpeed = 0;
			velocity = 0;
			maxSpeed = 0;
			acceleration = 0;
			xyGridLocation.x = xCenter;
			xyGridLocation.y = yCenter;
			int mapWidth = (width / map.getGridSize());
			int mapHeight = (height / map.getGridSize());
			if (number == 1)
			{
				/*
				 * Fort 1 - every covered square blocks.
				 */
				for (int x = 0; x < mapWidth; x++)
				{
					for (int y = 0; y < mapHeight; y++)
						map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
				}
			}
			else if (number == 2)
			{
				/*
				 * Fort 2 - every covered square blocks.
				 */
				for (int x = 0; x < mapWidth; x++)
				{
					for (int y = 0; y < mapHeight; y++)
						map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
				}
			}
			else if (number == 3)
			{
				/*
				 * Fort 3 - every covered square blocks.
				 */
				for (int x = 0; x < mapWidth; x++)
				{
					for (int y = 0; y < mapHeight; y++)
						map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
				}
			}
			else if (number == 4)
			{
				/*
				 * Fort 4 - only the second row blocks.
				 */
				for (int x = 0; x < mapWidth; x++)
				{
					for (int y = 0; y < mapHeight; y++)
					{
						// Only row 1 is blocked, so a sprite less than two squares tall leaves
						// this fort with no blocking square.
						if (y == 1)
							map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
					}
				}
			}
		}
		private void setVariables_bg_pg_circlecity()
		{
			/* basic defaults for all background tiles */
			isTouchable = false;
			hasLifespan = false;
			explodesOnImpact = false;
			spritesheet = loadBitmap("bg_pg_circlecity");
			layer = 0;
			blocksMovement = false;
			emitsTrail = false;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = (width / 2);
			yCenter = (height / 2);
			turnSpeed = 0;
			velocity = 0;
			maxSpeed = 0;
			acceleration = 0;
			xyGridLocation.x = xCenter;
			xyGridLocation.y = yCenter;
			/*
			 * City
			 * 
			 *         |---|---|---|---|---|---|
			 *         |   |   | 1 | 1 |   |   |
			 *         |---|---|---|---|---|---|
			 *         |   | 1 | 1 | 1 | 1 |   |
			 *         |---|---|---|---|---|---|
			 *         | 1 | 1 | 1 | 1 | 1 | 1 |
			 *         |---|---|---|---|---|---|
			 *         | 1 | 1 | 1 | 1 | 1 | 1 |
			 *         |---|---|---|---|---|---|
			 *         |   | 1 | 1 | 1 | 1 |   |
			 *         |---|---|---|---|---|---|
			 *         |   |   | 1 | 1 |   |   |
			 *         |---|---|---|---|---|---|
			 *          0   1   2   3   4   5   <--
			 */
			for (int x = 0; x < 6; x++)
			{
				// The pattern is a fixed 6x6 block whatever the sprite size. Squares past the far
				// map edges are skipped, so a city placed near an edge is clipped. Only those
				// upper bounds are tested, so mapGridLocation must not be negative.
				for (int y = 0; y < 6; y++)
				{
			        /*
			         * NOTE: Prevent ArrayOutOfBoundsException
			         */
					if (((mapGridLocation.getX() + x) < map.getMapSize().getX()) && ((mapGridLocation.getY() + y) < map.getMapSize().getY()))
					{
						if (y == 0)
						{
							if ((x == 2) || (x == 3))
								map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						}
						if (y == 1)
						{
							if ((x >= 1) && (x <= 4))
								map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						}
						if (y == 2)
							map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						if (y == 3)
							map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						if (y == 4)
						{
							if ((x >= 1) && (x <= 4))
								map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						}
						if (y == 5)
						{
							if ((x == 2) || (x == 3))
								map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						}
					}
				}
			}
		}
		private void setVariables_bg_pg_sidewayscirclecity()
		{
			/* basic defaults for all background tiles */
			isTouchable = false;
			hasLifespan = false;
			explodesOnImpact = false;
			spritesheet = loadBitmap("bg_pg_sidewayscirclecity");
			layer = 0;
			blocksMovement = false;
			emitsTrail = false;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = (width / 2);
			yCenter = (height / 2);
			turnSpeed = 0;
			velocity = 0;
			maxSpeed = 0;
			acceleration = 0;
			xyGridLocation.x = xCenter;
			xyGridLocation.y = yCenter;
			/*
			 * Sideways City
			 * 
			 *         |---|---|---|
			 *         |   |   | 1 |
			 *         |---|---|---|
			 *         |   | 1 | 1 |
			 *         |---|---|---|
			 *         | 1 | 1 | 1 |
			 *         |---|---|---|
			 *         | 1 | 1 | 1 |
			 *         |---|---|---|
			 *         |   | 1 | 1 |
			 *         |---|---|---|
			 *         |   | 1 |   |
			 *         |---|---|---|
			 *          0   1   2   <--
			 */
			int mapWidth = (width / map.getGridSize());
			int mapHeight = (height / map.getGridSize());
			// Here the loop runs over the sprite's covered squares, while the pattern only names
			// columns 0 to 2 and rows 0 to 5. Extra covered squares stay open, and a smaller
			// sprite cuts the pattern short.
			for (int x = 0; x < mapWidth; x++)
			{
				for (int y = 0; y < mapHeight; y++)
				{
			        // Same far-edge check as the circle city, so squares off the map are skipped
			        // rather than marked.
			        if (((mapGridLocation.getX() + x) < map.getMapSize().getX()) && ((mapGridLocation.getY() + y) < map.getMapSize().getY()))
			        {
						if (y == 0)
						{
							if (x == 2)
								map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						}
						if (y == 1)
						{
							if ((x == 1) || (x == 2))
								map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						}
						if ((y == 2) || (y == 3))
						{
							if ((x >= 0) && (x <= 2))
								map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						}
						if (y == 4)
						{
							if ((x == 1) || (x == 2))
								map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						}
						if (y == 5)
						{
							if (x == 1)
								map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						}
			        }
				}
			}
		}
		private void setVariables_bg_pg_tiltedcirclecity()
		{
			/* basic defaults for all background tiles */
			isTouchable = false;
			hasLifespan = false;
			explodesOnImpact = false;
			spritesheet = loadBitmap("bg_pg_tiltedcirclecity");
			layer = 0;
			blocksMovement = false;
			emitsTrail = false;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = (width / 2);
			yCenter = (height / 2);
			turnSpeed = 0;
			velocity = 0;
			maxSpeed = 0;
			acceleration = 0;
			xyGridLocation.x = xCenter;
			xyGridLocation.y = yCenter;
			/*
			 * City
			 * 
			 *         |---|---|---|---|---|---|
			 *         |   |   | 1 | 1 |   |   |
			 *         |---|---|---|---|---|---|
			 *         | 1 | 1 | 1 | 1 | 1 | 1 |
			 *         |---|---|---|---|---|---|
			 *         | 1 | 1 | 1 | 1 | 1 | 1 |
			 *         |---|---|---|---|---|---|
			 *         | 1 | 1 | 1 | 1 | 1 | 1 |
			 *         |---|---|---|---|---|---|
			 *         |   |   | 1 | 1 |   |   |
			 *         |---|---|---|---|---|---|
			 *          0   1   2   3   4   5   <--
			 */
			for (int x = 0; x < 6; x++)
			{
				// Five rows, not six: rows 1 to 3 are full, and rows 0 and 4 block only the middle
				// two columns.
				for (int y = 0; y < 5; y++)
				{
			        /*
			         * NOTE: Prevent ArrayOutOfBoundsException
			         */
					if (((mapGridLocation.getX() + x) < map.getMapSize().getX()) && ((mapGridLocation.getY() + y) < map.getMapSize().getY()))
					{
						if (y == 0)
						{
							if ((x == 2) || (x == 3))
								map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						}
						if (y == 1)
							map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						if (y == 2)
							map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						if (y == 3)
							map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						if (y == 4)
						{
							if ((x == 2) || (x == 3))
								map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						}
					}
				}
			}
		}
		private void setVariables_bg_pg_wall_city()
		{
			/* basic defaults for all background tiles */
			isTouchable = false;
			hasLifespan = false;
			explodesOnImpact = false;
			spritesheet = loadBitmap("bg_pg_wall_city");
			layer = 0;
			blocksMovement = false;
			emitsTrail = false;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = (width / 2);
			yCenter = (height / 2);
			turnSpeed = 0;
			velocity = 0;
			maxSpeed = 0;
			acceleration = 0;
			xyGridLocation.x = xCenter;
			xyGridLocation.y = yCenter;
			/*
			 * Wall Ruins City - the first two rows block only columns 1 and 2,
			 * every later row blocks completely.
			 */
			int mapWidth = (width / map.getGridSize());
			int mapHeight = (height / map.getGridSize());
			for (int x = 0; x < mapWidth; x++)
			{
				for (int y = 0; y < mapHeight; y++)
				{
			        if (((mapGridLocation.getX() + x) < map.getMapSize().getX()) && ((mapGridLocation.getY() + y) < map.getMapSize().getY()))
			        {
						// Only the top two rows are partial, so every row below them blocks fully
						// and the blocked area grows with the sprite's height.
						if (y <= 1)
						{
							if ((x == 1) || (x == 2))
								map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						}
						else if (y >= 2)
							map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
			        }
				}
			}
		}
		private void setVariables_bg_pg_docks(int number)
		{
			/* basic defaults for all background tiles */
			isTouchable = false;
			hasLifespan = false;
			explodesOnImpact = false;
			// As with the forts, numbers other than 1 to 3 show docks 1's sprite yet block
			// nothing, because no branch below handles them.
			if (number == 1)
				spritesheet = loadBitmap("bg_pg_docks_1");
			else if (number == 2)
				spritesheet = loadBitmap("bg_pg_docks_2");
			else if (number == 3)
				spritesheet = loadBitmap("bg_pg_docks_3");
			else
				spritesheet = loadBitmap("bg_pg_docks_1");
			layer = 0;
			blocksMovement = false;
			emitsTrail = false;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = (width / 2);
			yCenter = (height / 2);
			turnSpeed = 0;
			velocity = 0;
			maxSpeed = 0;
			acceleration = 0;
			xyGridLocation.x = xCenter;
			xyGridLocation.y = yCenter;
			int mapWidth = (width / map.getGridSize());
			int mapHeight = (height / map.getGridSize());
			if (number == 1)
			{
				/*
				 * Docks 1 - row 0 blocks columns 2 to 3, row 1 columns 0 to 3,
				 * row 2 columns 0 to 1.
				 */
				for (int x = 0; x < mapWidth; x++)
				{
					// Rows past 2 and columns past 3 never block, and the full pattern needs the
					// sprite to cover at least 4 columns and 3 rows. Unlike the city tiles, this
					// has no map-size check, so the footprint must lie inside the map.
					for (int y = 0; y < mapHeight; y++)
					{
						if (y == 0)
						{
							if ((x >= 2) && (x <= 3))
								map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						}
						if (y == 1)
						{
							if ((x >= 0) && (x <= 3))
								map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						}
						if (y == 2)
						{
							if ((x >= 0) && (x <= 1))
								map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						}
					}
				}
			}
			else if (number == 2)
			{
				/*
				 * Docks 2 - row 0 blocks columns 1 to 3, row 1 columns 1 to 2,
				 * row 2 columns 0 to 1.
				 */
				for (int x = 0; x < mapWidth; x++)
				{
					for (int y = 0; y < mapHeight; y++)
					{
						if (y == 0)
						{
							if ((x >= 1) && (x <= 3))
								map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						}
						if (y == 1)
						{
							if ((x >= 1) && (x <= 2))
								map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						}
						if (y == 2)
						{
							if ((x >= 0) && (x <= 1))
								map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						}
					}
				}
			}
			else if (number == 3)
			{
				/*
				 * Docks 3
				 * 
				 *         |---|---|
				 *         | 1 | 1 |
				 *         |---|---| 
				 *         |   | 1 |
				 *         |---|---|
				 *         | 1 | 1 |
				 *         |---|---|
				 *         | 1 | 1 |
				 *         |---|---|
				 *          0   1    <--
				 */
				for (int x = 0; x < mapWidth; x++)
				{
					for (int y = 0; y < mapHeight; y++)
					{
						if (y == 0)
							map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						if ((y == 1) && (x == 1))
							map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						if (y == 2)
							map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						if (y == 3)
							map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
					}
				}
			}
		}
		
	/**
	 * Blocking footprint by row of the sprite's grid cells. Row 0 blocks columns 2 and up, row 1
	 * columns 1 to 2, and rows 2 and 3 columns 0 to 2, while any lower rows stay open. Squares are
	 * only ever set to blocking here, never cleared, so overlapping entities add to each other's
	 * marks.
	 */
	private void setVariables_bg_pg_wall_city_tilted() {
		this.isTouchable = false;
		this.hasLifespan = false;
		this.explodesOnImpact = false;
		this.spritesheet = loadBitmap("bg_pg_wall_city_tilted");
		this.layer = 0;
		this.blocksMovement = false;
		this.emitsTrail = false;
		// The size is read after the bitmap is loaded, and the grid loop below depends on it.
		this.width = this.spritesheet.getWidth();
		this.height = this.spritesheet.getHeight();
		// Integer division drops the odd pixel, so a 97 px wide sprite gets xCenter 48.
		this.xCenter = this.width / 2;
		this.yCenter = this.height / 2;
		this.turnSpeed = 0;
		this.velocity = 0;
		this.maxSpeed = 0;
		this.acceleration = 0;
		
		this.xyGridLocation.x = xCenter;
		this.xyGridLocation.y = yCenter;
		
		// Let's determine which squares this wall actually occupies
		int x = this.width / map.getGridSize();
		// Both counts truncate, so a partial last column or row is never marked. A 200 px wide
		// sprite on a 64 px grid covers columns 0 to 2 only. A grid size of 0 would throw
		// ArithmeticException here.
		int y = this.height / map.getGridSize();
		for (int i = 0; i < x; ++i) {
			for (int j = 0; j < y; ++j) {
				// Squares past the map's right or bottom edge are skipped, so a wall placed near
				// those edges is cut off there.
				if ((this.mapGridLocation.getX() + i < map.getMapSize().getX()) &&
					(this.mapGridLocation.getY() + j < map.getMapSize().getY())) {
					
					if (j == 0) {
						if (i >= 2) {
							map.getGridSquare(this.mapGridLocation.getX() + i, this.mapGridLocation.getY() + j).setBlocksMovement(true);
						}
					} else if (j == 1) {
						if ((i == 1) || (i == 2)) {
							map.getGridSquare(this.mapGridLocation.getX() + i, this.mapGridLocation.getY() + j).setBlocksMovement(true);
						}
					} else if ((j == 2) || (j == 3)) {
						if (i <= 2) {
							map.getGridSquare(this.mapGridLocation.getX() + i, this.mapGridLocation.getY() + j).setBlocksMovement(true);	
						}
					}
					
				}
			}
		}
	}
	
	/**
	 * Every row except the top one blocks, across the full width.
	 */
	private void setVariables_bg_pg_wall_garden() {
		this.isTouchable = false;
		this.hasLifespan = false;
		this.explodesOnImpact = false;
		this.spritesheet = loadBitmap("bg_pg_wall_garden");
		this.layer = 0;
		this.blocksMovement = false;
		this.emitsTrail = false;
		this.width = this.spritesheet.getWidth();
		this.height = this.spritesheet.getHeight();
		this.xCenter = this.width / 2;
		this.yCenter = this.height / 2;
		this.turnSpeed = 0;
		this.velocity = 0;
		this.maxSpeed = 0;
		this.acceleration = 0;
		
		this.xyGridLocation.x = xCenter;
		this.xyGridLocation.y = yCenter;
		
		// Let's determine which squares this wall actually occupies
		int x = this.width / map.getGridSize();
		int y = this.height / map.getGridSize();
		for (int i = 0; i < x; ++i) {
			for (int j = 0; j < y; ++j) {
				if ((this.mapGridLocation.getX() + i < map.getMapSize().getX()) &&
					(this.mapGridLocation.getY() + j < map.getMapSize().getY())) {
					if (j >= 1) {
						map.getGridSquare(this.mapGridLocation.getX() + i, this.mapGridLocation.getY() + j).setBlocksMovement(true);
					}
				}
			}
		}
	}
	
	/**
	 * Rows 1 to 3 block fully, and row 0 blocks from column 1 on. Row 4 blocks only columns 0 and
	 * 1, and rows below that stay open.
	 */
	private void setVariables_bg_pg_wall_garden_tilted() {
		this.isTouchable = false;
		this.hasLifespan = false;
		this.explodesOnImpact = false;
		this.spritesheet = loadBitmap("bg_pg_wall_garden_tilted");
		this.layer = 0;
		this.blocksMovement = false;
		this.emitsTrail = false;
		this.width = this.spritesheet.getWidth();
		this.height = this.spritesheet.getHeight();
		this.xCenter = this.width / 2;
		this.yCenter = this.height / 2;
		this.turnSpeed = 0;
		this.velocity = 0;
		this.maxSpeed = 0;
		this.acceleration = 0;
		
		this.xyGridLocation.x = xCenter;
		this.xyGridLocation.y = yCenter;
		
		// Let's determine which squares this wall actually occupies
		int x = this.width / map.getGridSize();
		int y = this.height / map.getGridSize();
		for (int i = 0; i < x; ++i) {
			for (int j = 0; j < y; ++j) {
				if ((this.mapGridLocation.getX() + i < map.getMapSize().getX()) &&
					(this.mapGridLocation.getY() + j < map.getMapSize().getY())) {
					
					if ((j >= 1) && (j <= 3)) {
						map.getGridSquare(this.mapGridLocation.getX() + i, this.mapGridLocation.getY() + j).setBlocksMovement(true);
					}
					
					if (j == 0) {
						if (i >= 1) {
							map.getGridSquare(this.mapGridLocation.getX() + i, this.mapGridLocation.getY() + j).setBlocksMovement(true);
						}
					}
					
					if (j == 4) {
						if (i <= 1) {
							map.getGridSquare(this.mapGridLocation.getX() + i, this.mapGridLocation.getY() + j).setBlocksMovement(true);
						}
					}
					
				}
			}
		}
	}
	
	/**
	 * Row 0 blocks only column 1, and row 1 blocks columns 0 to 2. Every row from 2 down blocks
	 * across the full width.
	 */
	private void setVariables_bg_pg_wall_gov() {
		this.isTouchable = false;
		this.hasLifespan = false;
		this.explodesOnImpact = false;
		this.spritesheet = loadBitmap("bg_pg_wall_gov");
		this.layer = 0;
		this.blocksMovement = false;
		this.emitsTrail = false;
		this.width = this.spritesheet.getWidth();
		this.height = this.spritesheet.getHeight();
		this.xCenter = this.width / 2;
		this.yCenter = this.height / 2;
		this.turnSpeed = 0;
		this.velocity = 0;
		this.maxSpeed = 0;
		this.acceleration = 0;
		
		this.xyGridLocation.x = xCenter;
		this.xyGridLocation.y = yCenter;
		
		// Let's determine which squares this wall actually occupies
		int x = this.width / map.getGridSize();
		int y = this.height / map.getGridSize();
		for (int i = 0; i < x; ++i) {
			for (int j = 0; j < y; ++j) {
				if ((this.mapGridLocation.getX() + i < map.getMapSize().getX()) &&
					(this.mapGridLocation.getY() + j < map.getMapSize().getY())) {
					
					if (j == 0) {
						if (i == 1) {
							map.getGridSquare(this.mapGridLocation.getX() + i, this.mapGridLocation.getY() + j).setBlocksMovement(true);
						}
					} else if (j == 1) {
						if (i <= 2) {
							map.getGridSquare(this.mapGridLocation.getX() + i, this.mapGridLocation.getY() + j).setBlocksMovement(true);
						}
					} else if (j >= 2) {
						map.getGridSquare(this.mapGridLocation.getX() + i, this.mapGridLocation.getY() + j).setBlocksMovement(true);
					}
					
				}
			}
		}
	}
	
	/**
	 * Row 0 blocks only column 1, and rows 1 and 2 block fully. Every later row blocks only
	 * columns 0 and 1.
	 */
	private void setVariables_bg_pg_wall_gov_tilted() {
		this.isTouchable = false;
		this.hasLifespan = false;
		this.explodesOnImpact = false;
		this.spritesheet = loadBitmap("bg_pg_wall_gov_tilted");
		this.layer = 0;
		this.blocksMovement = false;
		this.emitsTrail = false;
		this.width = this.spritesheet.getWidth();
		this.height = this.spritesheet.getHeight();
		this.xCenter = this.width / 2;
		this.yCenter = this.height / 2;
		this.turnSpeed = 0;
		this.velocity = 0;
		this.maxSpeed = 0;
		this.acceleration = 0;
		this.xyGridLocation.x = xCenter;
		this.xyGridLocation.y = yCenter;
		
		// Let's determine which squares this wall actually occupies
		int x = this.width / map.getGridSize();
		int y = this.height / map.getGridSize();
		for (int i = 0; i < x; ++i) {
			for (int j = 0; j < y; ++j) {
				if ((this.mapGridLocation.getX() + i < map.getMapSize().getX()) &&
					(this.mapGridLocation.getY() + j < map.getMapSize().getY())) {
					
					if (j == 0) {
						if (i == 1) {
							map.getGridSquare(this.mapGridLocation.getX() + i, this.mapGridLocation.getY() + j).setBlocksMovement(true);
						}
					} else if ((j == 1) || (j == 2)) {
						map.getGridSquare(this.mapGridLocation.getX() + i, this.mapGridLocation.getY() + j).setBlocksMovement(true);
					} else {
						if (i <= 1) {
							map.getGridSquare(this.mapGridLocation.getX() + i, this.mapGridLocation.getY() + j).setBlocksMovement(true);
						}
					}
					
				}
			}
		}
	}
	
	/**
	 * Every row except the top one blocks, across the full width.
	 */
	private void setVariables_bg_pg_wall_small() {
		this.isTouchable = false;
		this.hasLifespan = false;
		this.explodesOnImpact = false;
		this.spritesheet = loadBitmap("bg_pg_wall_small");
		this.layer = 0;
		this.blocksMovement = false;
		this.emitsTrail = false;
		this.width = this.spritesheet.getWidth();
		this.height = this.spritesheet.getHeight();
		this.xCenter = this.width / 2;
		this.yCenter = this.height / 2;
		this.turnSpeed = 0;
		this.velocity = 0;
		this.maxSpeed = 0;
		this.acceleration = 0;
		this.xyGridLocation.x = xCenter;
		this.xyGridLocation.y = yCenter;
		
		// Let's determine which squares this wall actually occupies
		int x = this.width / map.getGridSize();
		int y = this.height / map.getGridSize();
		for (int i = 0; i < x; ++i) {
			for (int j = 0; j < y; ++j) {
				if ((this.mapGridLocation.getX() + i < map.getMapSize().getX()) &&
					(this.mapGridLocation.getY() + j < map.getMapSize().getY())) {
					
					if (j >= 1) {
						map.getGridSquare(this.mapGridLocation.getX() + i, this.mapGridLocation.getY() + j).setBlocksMovement(true);
					}
					
				}
			}
		}
	}
	
	/**
	 * The whole truncated grid rectangle blocks.
	 */
	private void setVariables_bg_pg_wall_small_tilted() {
		this.isTouchable = false;
		this.hasLifespan = false;
		this.explodesOnImpact = false;
		this.spritesheet = loadBitmap("bg_pg_wall_small_tilted");
		this.layer = 0;
		this.blocksMovement = false;
		this.emitsTrail = false;
		this.width = this.spritesheet.getWidth();
		this.height = this.spritesheet.getHeight();
		this.xCenter = this.width / 2;
		this.yCenter = this.height / 2;
		this.turnSpeed = 0;
		this.velocity = 0;
		this.maxSpeed = 0;
		this.acceleration = 0;
		
		this.xyGridLocation.x = xCenter;
		this.xyGridLocation.y = yCenter;
		
		// Let's determine which squares this wall actually occupies
		int x = this.width / map.getGridSize();
		int y = this.height / map.getGridSize();
		for (int i = 0; i < x; ++i) {
			for (int j = 0; j < y; ++j) {
				if ((this.mapGridLocation.getX() + i < map.getMapSize().getX()) &&
					(this.mapGridLocation.getY() + j < map.getMapSize().getY())) {
					
					map.getGridSquare(this.mapGridLocation.getX() + i, this.mapGridLocation.getY() + j).setBlocksMovement(true);
					
				}
			}
		}
	}
	
	/**
	 * Every row except the top one blocks, across the full width.
	 */
	private void setVariables_bg_pg_wall_temple() {
		this.isTouchable = false;
		this.hasLifespan = false;
		this.explodesOnImpact = false;
		this.spritesheet = loadBitmap("bg_pg_wall_temple");
		this.layer = 0;
		this.blocksMovement = false;
		this.emitsTrail = false;
		this.width = this.spritesheet.getWidth();
		this.height = this.spritesheet.getHeight();
		this.xCenter = this.width / 2;
		this.yCenter = this.height / 2;
		this.turnSpeed = 0;
		this.velocity = 0;
		this.maxSpeed = 0;
		this.acceleration = 0;
		
		this.xyGridLocation.x = xCenter;
		this.xyGridLocation.y = yCenter;
		
		// Let's determine which squares this wall actually occupies
		int x = this.width / map.getGridSize();
		int y = this.height / map.getGridSize();
		for (int i = 0; i < x; ++i) {
			for (int j = 0; j < y; ++j) {
				if ((this.mapGridLocation.getX() + i < map.getMapSize().getX()) &&
					(this.mapGridLocation.getY() + j < map.getMapSize().getY())) {
					if (j >= 1) {
						map.getGridSquare(this.mapGridLocation.getX() + i, this.mapGridLocation.getY() + j).setBlocksMovement(true);
					}
				}
			}
		}
	}
	
	/**
	 * Rows 0 and 1 block columns 0 to 2, and rows 2 and below block fully.
	 */
	private void setVariables_bg_pg_wall_temple_tilted() {
		this.isTouchable = false;
		this.hasLifespan = false;
		this.explodesOnImpact = false;
		this.spritesheet = loadBitmap("bg_pg_wall_temple_tilted");
		this.layer = 0;
		this.blocksMovement = false;
		this.emitsTrail = false;
		this.width = this.spritesheet.getWidth();
        this.height = this.spritesheet.getHeight();
        this.xCenter = this.width / 2;
        this.yCenter = this.height / 2;
        this.turnSpeed = 0;
        this.velocity = 0;
        this.maxSpeed = 0;
        this.acceleration = 0;
        
        this.xyGridLocation.x = xCenter;
        this.xyGridLocation.y = yCenter;
        
        // Let's determine which squares this wall actually occupies
        int x = this.width / map.getGridSize();
        int y = this.height / map.getGridSize();
        for (int i = 0; i < x; ++i) {
			for (int j = 0; j < y; ++j) {
				if ((this.mapGridLocation.getX() + i < map.getMapSize().getX()) &&
					(this.mapGridLocation.getY() + j < map.getMapSize().getY())) {
					if (j <= 1) {
						if (i <= 2) {
							map.getGridSquare(this.mapGridLocation.getX() + i, this.mapGridLocation.getY() + j).setBlocksMovement(true);
						}
					} else {
						 map.getGridSquare(this.mapGridLocation.getX() + i, this.mapGridLocation.getY() + j).setBlocksMovement(true);
					}
				}
			}
        }
	}
	
	/**
	 * Unlike the walls, asteroids mark a fixed shape with no bounds check and without using the
	 * bitmap size. mapGridLocation must leave at least 2 columns and 2 rows inside the map for
	 * this shape.
	 */
	private void setVariables_bg_sn_ast_1() {
		this.isTouchable = false;
		this.hasLifespan = false;
		this.explodesOnImpact = false;
		this.spritesheet = loadBitmap("bg_sn_ast_1");
		this.layer = 0;
		this.blocksMovement = false;
		this.emitsTrail = false;
		this.width = this.spritesheet.getWidth();
		this.height = this.spritesheet.getHeight();
		this.xCenter = this.width / 2;
		this.yCenter = this.height / 2;
		this.turnSpeed = 0;
		this.velocity = 0;
		this.maxSpeed = 0;
		this.acceleration = 0;
		
		this.xyGridLocation.x = xCenter;
		this.xyGridLocation.y = yCenter;
		
		// Mark the squares this asteroid occupies (column, row offsets from its top-left square)
		map.getGridSquare(this.mapGridLocation.getX() + 1, this.mapGridLocation.getY() + 0).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 0, this.mapGridLocation.getY() + 1).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 1, this.mapGridLocation.getY() + 1).setBlocksMovement(true);
	}
	
	/**
	 * This shape reaches 4 columns and 4 rows from mapGridLocation, so that much map space must
	 * follow it.
	 */
	private void setVariables_bg_sn_ast_2() {
		this.isTouchable = false;
		this.hasLifespan = false;
		this.explodesOnImpact = false;
		this.spritesheet = loadBitmap("bg_sn_ast_2");
		this.layer = 0;
		this.blocksMovement = false;
		this.emitsTrail = false;
		this.width = this.spritesheet.getWidth();
		this.height = this.spritesheet.getHeight();
		this.xCenter = this.width / 2;
		this.yCenter = this.height / 2;
		this.turnSpeed = 0;
		this.velocity = 0;
		this.maxSpeed = 0;
		this.acceleration = 0;
		
		this.xyGridLocation.x = xCenter;
		this.xyGridLocation.y = yCenter;
		
		// Mark the squares this asteroid occupies (column, row offsets from its top-left square)
		map.getGridSquare(this.mapGridLocation.getX() + 1, this.mapGridLocation.getY() + 0).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 2, this.mapGridLocation.getY() + 0).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 3, this.mapGridLocation.getY() + 0).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 0, this.mapGridLocation.getY() + 1).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 1, this.mapGridLocation.getY() + 1).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 2, this.mapGridLocation.getY() + 1).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 2, this.mapGridLocation.getY() + 2).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 3, this.mapGridLocation.getY() + 2).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 2, this.mapGridLocation.getY() + 3).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 3, this.mapGridLocation.getY() + 3).setBlocksMovement(true);
	}
	
	/**
	 * This shape reaches 4 columns and 4 rows from mapGridLocation, so that much map space must
	 * follow it.
	 */
	private void setVariables_bg_sn_ast_3() {
		this.isTouchable = false;
		this.hasLifespan = false;
		this.explodesOnImpact = false;
		this.spritesheet = loadBitmap("bg_sn_ast_3");
		this.layer = 0;
		this.blocksMovement = false;
		this.emitsTrail = false;
		this.width = this.spritesheet.getWidth();
		this.height = this.spritesheet.getHeight();
		this.xCenter = this.width / 2;
		this.yCenter = this.height / 2;
		this.turnSpeed = 0;
		this.velocity = 0;
		this.maxSpeed = 0;
		this.acceleration = 0;
		
		this.xyGridLocation.x = xCenter;
		this.xyGridLocation.y = yCenter;
		
		// Mark the squares this asteroid occupies (column, row offsets from its top-left square)
		map.getGridSquare(this.mapGridLocation.getX() + 1, this.mapGridLocation.getY() + 0).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 2, this.mapGridLocation.getY() + 0).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 0, this.mapGridLocation.getY() + 1).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 1, this.mapGridLocation.getY() + 1).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 2, this.mapGridLocation.getY() + 1).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 3, this.mapGridLocation.getY() + 1).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 0, this.mapGridLocation.getY() + 2).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 1, this.mapGridLocation.getY() + 2).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 2, this.mapGridLocation.getY() + 2).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 1, this.mapGridLocation.getY() + 3).setBlocksMovement(true);
		
	}
	
	/**
	 * This shape reaches 4 columns and 3 rows from mapGridLocation, so that much map space must
	 * follow it.
	 */
	private void setVariables_bg_sn_ast_4() {
		this.isTouchable = false;
		this.hasLifespan = false;
		this.explodesOnImpact = false;
		this.spritesheet = loadBitmap("bg_sn_ast_4");
		this.layer = 0;
		this.blocksMovement = false;
		this.emitsTrail = false;
		this.width = this.spritesheet.getWidth();
		this.height = this.spritesheet.getHeight();
		this.xCenter = this.width / 2;
		this.yCenter = this.height / 2;
		this.turnSpeed = 0;
		this.velocity = 0;
		this.maxSpeed = 0;
		this.acceleration = 0;
		
		this.xyGridLocation.x = xCenter;
		this.xyGridLocation.y = yCenter;
		
		// Mark the squares this asteroid occupies (column, row offsets from its top-left square)
		map.getGridSquare(this.mapGridLocation.getX() + 0, this.mapGridLocation.getY() + 0).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 1, this.mapGridLocation.getY() + 0).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 2, this.mapGridLocation.getY() + 0).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 0, this.mapGridLocation.getY() + 1).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 1, this.mapGridLocation.getY() + 1).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 2, this.mapGridLocation.getY() + 1).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 3, this.mapGridLocation.getY() + 1).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 2, this.mapGridLocation.getY() + 2).setBlocksMovement(true);
	}
	
	/**
	 * This shape reaches 3 columns and 4 rows from mapGridLocation, so that much map space must
	 * follow it.
	 */
	private void setVariables_bg_sn_ast_5() {
		this.isTouchable = false;
		this.hasLifespan = false;
		this.explodesOnImpact = false;
		this.spritesheet = loadBitmap("bg_sn_ast_5");
		this.layer = 0;
		this.blocksMovement = false;
		this.emitsTrail = false;
		this.width = this.spritesheet.getWidth();
		this.height = this.spritesheet.getHeight();
		this.xCenter = this.width / 2;
		this.yCenter = this.height / 2;
		this.turnSpeed = 0;
		this.velocity = 0;
		this.maxSpeed = 0;
		this.acceleration = 0;
		
		this.xyGridLocation.x = xCenter;
		this.xyGridLocation.y = yCenter;
		
		// Mark the squares this asteroid occupies (column, row offsets from its top-left square)
		map.getGridSquare(this.mapGridLocation.getX() + 1, this.mapGridLocation.getY() + 0).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 2, this.mapGridLocation.getY() + 0).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 1, this.mapGridLocation.getY() + 1).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 2, this.mapGridLocation.getY() + 1).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 0, this.mapGridLocation.getY() + 2).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 1, this.mapGridLocation.getY() + 2).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 2, this.mapGridLocation.getY() + 2).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 0, this.mapGridLocation.getY() + 3).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 1, this.mapGridLocation.getY() + 3).setBlocksMovement(true);
	}

    /**
     * Static single-cell asteroid. Every background setVariables_ method needs map,
     * mapGridLocation and xyGridLocation assigned before the call, since all three are
     * dereferenced here.
     */
    private void setVariables_bg_sn_ast_6()
    {

        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;

        //Graphical information
        spritesheet = loadBitmap("bg_sn_ast_6");
        layer = 0;
        // The entity flag stays false because blocking is recorded on individual grid squares
        // below, so the footprint can follow the sprite's shape.
        blocksMovement = false;
        emitsTrail = false;
        //Size information
        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        // Integer division rounds down: a 129 px wide sprite gives xCenter 64.
        xCenter = width/2;
        yCenter = height/2;

        //Speed information
        turnSpeed = 0f;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        //Map information
        xyGridLocation.x = xCenter;
        xyGridLocation.y = yCenter;
        // Offsets count grid squares right and down from mapGridLocation; this sprite blocks only
        // its own square.
        map.getGridSquare(mapGridLocation.getX()+0,mapGridLocation.getY()+0).setBlocksMovement(true);
    }
    private void setVariables_bg_sn_ast_7()
    {

        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;

        //Graphical information
        spritesheet = loadBitmap("bg_sn_ast_7");
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;
        //Size information
        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width/2;
        yCenter = height/2;

        //Speed information
        turnSpeed = 0f;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        //Map information
        xyGridLocation.x = xCenter;
        xyGridLocation.y = yCenter;
        // Four columns by three rows with gaps: squares (2,0), (2,2) and (3,2) are left open so
        // movement can pass through them.
        map.getGridSquare(mapGridLocation.getX()+0,mapGridLocation.getY()+0).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+1,mapGridLocation.getY()+0).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+3,mapGridLocation.getY()+0).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+0,mapGridLocation.getY()+1).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+1,mapGridLocation.getY()+1).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+2,mapGridLocation.getY()+1).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+3,mapGridLocation.getY()+1).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+0,mapGridLocation.getY()+2).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+1,mapGridLocation.getY()+2).setBlocksMovement(true);
    }

    private void setVariables_bg_sn_ast_8()
    {

        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;

        //Graphical information
        spritesheet = loadBitmap("bg_sn_ast_8");
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;
        //Size information
        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width/2;
        yCenter = height/2;

        //Speed information
        turnSpeed = 0f;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        //Map information
        xyGridLocation.x = xCenter;
        xyGridLocation.y = yCenter;
        // A 3x3 block missing (0,0) and (1,0), giving seven blocked squares.
        map.getGridSquare(mapGridLocation.getX()+2,mapGridLocation.getY()+0).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+0,mapGridLocation.getY()+1).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+1,mapGridLocation.getY()+1).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+2,mapGridLocation.getY()+1).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+0,mapGridLocation.getY()+2).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+1,mapGridLocation.getY()+2).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+2,mapGridLocation.getY()+2).setBlocksMovement(true);
    }

    private void setVariables_bg_sn_ast_9()
    {

        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;

        //Graphical information
        spritesheet = loadBitmap("bg_sn_ast_9");
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;
        //Size information
        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width/2;
        yCenter = height/2;

        //Speed information
        turnSpeed = 0f;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        //Map information
        xyGridLocation.x = xCenter;
        xyGridLocation.y = yCenter;
        // One column four squares tall.
        map.getGridSquare(mapGridLocation.getX()+0,mapGridLocation.getY()+0).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+0,mapGridLocation.getY()+1).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+0,mapGridLocation.getY()+2).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+0,mapGridLocation.getY()+3).setBlocksMovement(true);
    }

    private void setVariables_bg_sn_home_1()
    {

        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;

        //Graphical information
        spritesheet = loadBitmap("bg_sn_home_1");
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;
        //Size information
        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width/2;
        yCenter = height/2;

        //Speed information
        turnSpeed = 0f;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        //Map information
        xyGridLocation.x = xCenter;
        xyGridLocation.y = yCenter;
        // A full 2x2 block of four squares.
        map.getGridSquare(mapGridLocation.getX()+0,mapGridLocation.getY()+0).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+1,mapGridLocation.getY()+0).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+0,mapGridLocation.getY()+1).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+1,mapGridLocation.getY()+1).setBlocksMovement(true);
    }
    private void setVariables_bg_sn_home_2()
    {

        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;

        //Graphical information
        spritesheet = loadBitmap("bg_sn_home_2");
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;
        //Size information
        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width/2;
        yCenter = height/2;

        //Speed information
        turnSpeed = 0f;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        //Map information
        xyGridLocation.x = xCenter;
        xyGridLocation.y = yCenter;
        // A full 4x4 block, sixteen squares.
        map.getGridSquare(mapGridLocation.getX()+0,mapGridLocation.getY()+0).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+1,mapGridLocation.getY()+0).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+2,mapGridLocation.getY()+0).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+3,mapGridLocation.getY()+0).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+0,mapGridLocation.getY()+1).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+1,mapGridLocation.getY()+1).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+2,mapGridLocation.getY()+1).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+3,mapGridLocation.getY()+1).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+0,mapGridLocation.getY()+2).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+1,mapGridLocation.getY()+2).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+2,mapGridLocation.getY()+2).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+3,mapGridLocation.getY()+2).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+0,mapGridLocation.getY()+3).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+1,mapGridLocation.getY()+3).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+2,mapGridLocation.getY()+3).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+3,mapGridLocation.getY()+3).setBlocksMovement(true);
    }

    private void setVariables_bg_sn_home_3()
    {

        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;

        //Graphical information
        spritesheet = loadBitmap("bg_sn_home_3");
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;
        //Size information
        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width/2;
        yCenter = height/2;

        //Speed information
        turnSpeed = 0f;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        //Map information
        xyGridLocation.x = xCenter;
        xyGridLocation.y = yCenter;

        // Two columns by four rows with (0,0) left open, seven squares.
        map.getGridSquare(mapGridLocation.getX()+1,mapGridLocation.getY()+0).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+0,mapGridLocation.getY()+1).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+1,mapGridLocation.getY()+1).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+0,mapGridLocation.getY()+2).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+1,mapGridLocation.getY()+2).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+0,mapGridLocation.getY()+3).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+1,mapGridLocation.getY()+3).setBlocksMovement(true);
    }

    private void setVariables_bg_sn_home_4()
    {

        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;

        //Graphical information
        spritesheet = loadBitmap("bg_sn_home_4");
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;
        //Size information
        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width/2;
        yCenter = height/2;

        //Speed information
        turnSpeed = 0f;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        //Map information
        xyGridLocation.x = xCenter;
        xyGridLocation.y = yCenter;

        // The top two rows are four wide and the third row is two wide, ten squares in all.
        map.getGridSquare(mapGridLocation.getX()+0,mapGridLocation.getY()+0).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+1,mapGridLocation.getY()+0).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+2,mapGridLocation.getY()+0).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+3,mapGridLocation.getY()+0).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+0,mapGridLocation.getY()+1).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+1,mapGridLocation.getY()+1).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+2,mapGridLocation.getY()+1).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+3,mapGridLocation.getY()+1).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+0,mapGridLocation.getY()+2).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+1,mapGridLocation.getY()+2).setBlocksMovement(true);
    }

    private void setVariables_bg_sn_tower()
    {

        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;

        //Graphical information
        spritesheet = loadBitmap("bg_sn_tower");
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;
        //Size information
        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width/2;
        yCenter = height/2;

        //Speed information
        turnSpeed = 0f;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        //Map information
        xyGridLocation.x = xCenter;
        xyGridLocation.y = yCenter;

        // Four squares: (1,0), (0,1), (1,1) and (0,2).
        map.getGridSquare(mapGridLocation.getX()+1,mapGridLocation.getY()+0).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+0,mapGridLocation.getY()+1).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+1,mapGridLocation.getY()+1).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+0,mapGridLocation.getY()+2).setBlocksMovement(true);
    }

    private void setVariables_bg_vc_Processing_Plant()
    {

        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;

        //Graphical information
        spritesheet = loadBitmap("bg_vc_processing_plant");
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;
        //Size information
        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width/2;
        yCenter = height/2;

        //Speed information
        turnSpeed = 0f;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        //Map information
        xyGridLocation.x = xCenter;
        xyGridLocation.y = yCenter;

        // A full 4x3 block, twelve squares.
        map.getGridSquare(mapGridLocation.getX()+0,mapGridLocation.getY()+0).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+1,mapGridLocation.getY()+0).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+2,mapGridLocation.getY()+0).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+3,mapGridLocation.getY()+0).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+0,mapGridLocation.getY()+1).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+1,mapGridLocation.getY()+1).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+2,mapGridLocation.getY()+1).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+3,mapGridLocation.getY()+1).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+0,mapGridLocation.getY()+2).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+1,mapGridLocation.getY()+2).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+2,mapGridLocation.getY()+2).setBlocksMovement(true);
        map.getGridSquare(mapGridLocation.getX()+3,mapGridLocation.getY()+2).setBlocksMovement(true);
    }

    /**
     * Single-cell plant fragment; i only chooses which of two sprites is used.
     */
    private void setVariables_bg_vc_Processing_Plant_Piece(int i)
    {

        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;

        //Graphical information
        switch(i)
        {
            case 1:
                spritesheet = loadBitmap("bg_vc_processing_plant_piece_1");
                break;
            // Any value other than 1, including 0 or a negative number, gets the second piece.
            default:
                spritesheet = loadBitmap("bg_vc_processing_plant_piece_2");
                break;
        }
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;
        //Size information
        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width/2;
        yCenter = height/2;

        //Speed information
        turnSpeed = 0f;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        //Map information
        xyGridLocation.x = xCenter;
        xyGridLocation.y = yCenter;

        map.getGridSquare(mapGridLocation.getX()+0,mapGridLocation.getY()+0).setBlocksMovement(true);
    }

    /**
     * Unlike the other background objects, the fuel station can be destroyed: it is an enemy, can
     * be shot by all three groups, and keeps its sprite for the standard decay time after death.
     */
    private void setVariables_bg_vc_fuel_station()
    {

        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;
        isEnemy = true;
        canBeShot = true;
        hasDeathDecayTimer = true;
        deathDecayTime = SHIP_DEATH_DECAY_TIME;
        canBeShotBy_pr = true;
        canBeShotBy_rf = true;
        canBeShotBy_sv = true;

        //Graphical information
        spritesheet = loadBitmap("bg_vc_fuel_station");
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;
        //Size information
        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width/2;
        yCenter = height/2;

        //Speed information
        turnSpeed = 0f;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;
        //Health information
        maxHealth = 35;
        //Hitbox information
        hasHitBox = true;
        // The hitbox is half the sprite in each direction: a 120x80 sprite gives 60x40.
        hitBoxLength = width/2;
        hitBoxHeight = height/2;
        //Map information
        xyGridLocation.x = xCenter-20;
        xyGridLocation.y = yCenter-20;

        // Both bounds are inclusive, so the footprint is 3x3, nine squares.
        for(int i = 0;i<=2;++i)
        {
            for(int j = 0;j<=2;++j)
            {
                map.getGridSquare(mapGridLocation.getX()+i,mapGridLocation.getY()+j).setBlocksMovement(true);
                // Of the methods here, only the fuel station also marks its squares as holding a
                // big ship.
                map.getGridSquare(mapGridLocation.getX()+i,mapGridLocation.getY()+j).setContainsBigShip(true);
            }
        }
    }

    /**
     * Enemy double turret barrel on the "sv" faction. It requires map to be set, and it neither
     * reads mapGridLocation nor marks any grid squares.
     */
    private void setVariables_cl_Double_Turret_Barrel(String currentWeapon)
    {
        faction = "sv";
        isTurret = false;
        // The target is taken once, at setup time, from whatever the map returns as the player.
        targetEntity = map.getPlayerEntity();
        hasDeathDecayTimer = true;
        deathDecayTime = SHIP_DEATH_DECAY_TIME;
        isEnemy = true;

        isTouchable = false;
        hasHeading = true;
        hasLifespan = false;
        explodesOnImpact = false;
        // A zero radius, together with blocksMovement false, gives the barrel no collision
        // footprint of its own.
        collisionRadius = 0;

        //Graphical information
        spritesheet = loadBitmap("cl_turret_double_frame_0");
        // Runs after the base sprite is loaded, with 2 as the barrel count; the single barrel
        // passes 1.
        setWeaponLoadout(currentWeapon,2);
        // Assigned after setWeaponLoadout, so this value is what remains even if that call sets
        // the flag.
        canBeShotBy_pr = false;
        layer = 3;
        blocksMovement = false;
        emitsTrail = false;
        //Size information
        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width/2;
        yCenter = height/2;

        //Speed information
        turnSpeed = 50;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        //Health information
        maxHealth = 1;

        //Miscellaneous information
        foreCannonCooldown_big = 12000;
    }

    private void setVariables_cl_Single_Turret_Barrel(String currentWeapon)
    {
        faction = "sv";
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

        //Graphical information
        spritesheet = loadBitmap("cl_turret_single_frame_0");
        // Same setup as the double barrel except for the barrel count, the sprite and the
        // cooldown.
        setWeaponLoadout(currentWeapon,1);
        canBeShotBy_pr = false;
        layer = 3;
        blocksMovement = false;
        emitsTrail = false;
        //Size information
        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width/2;
        yCenter = height/2;

        //Speed information
        turnSpeed = 50;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        //Health information
        maxHealth = 1;

        //Miscellaneous information
        foreCannonCooldown_big = 6000;
    }





    //// ## IMAGE STATES ##

    // Image states for the cloud eater
    private void setVariables_cloud_eater (int version) 
    {

        // Initalisation Variables
        isTouchable                = false;
        // Preconditions: map, gameContext, TurretList and xyGridLocation must already be set,
        // since this method writes into xyGridLocation, and versions 1 to 5 also read
        // mapGridLocation. TurretList must be empty on entry: each version registers its turrets
        // through TurretList.get(0), get(1) and so on, so earlier entries would make it register
        // the wrong entities. A version outside 1 to 5 gets only the shared settings below, with
        // no hitbox, turrets or blocked squares.
        hasLifespan                = false;
        explodesOnImpact           = false;

        // TEAM VARIABLES
        faction = "sv";
        canBeShot   = true;
        hasDeathDecayTimer         = true;
        deathDecayTime             = SHIP_DEATH_DECAY_TIME;
        isEnemy                    = false;
        isTurret        = true;
        canBeShotBy_pr = true;
        canBeShotBy_vc = true;
        canBeShotBy_rf = true;

        // Image State
        spritesheet = loadBitmap("cloud_eater_"+version);

        // Layer 0, while map borders and ships use layer 2.
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;


        // Physics
        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width/2;
        yCenter = height/2;

        // All zero: the cloud eater starts with no movement or turning.
        turnSpeed = 000.0f;
        velocity = 000.0f;
        maxSpeed = 000.0f;
        acceleration = 000.0f;

        // Written from xCenter before version 1 shifts xCenter by one pixel, so this point always
        // uses width/2. Example: width 500 and height 400 give x 250 and y 190.
        xyGridLocation.x = xCenter;
        xyGridLocation.y = yCenter-10;

        // Shared by all versions; the branches below do not change it.
        maxHealth   = 800;





        // The +1 moves only the turret positions computed below; xyGridLocation already holds the
        // unshifted center.
        if (version == 1){
            xCenter = (width/2)+1;
            hasHitBox = true;
            hitBoxLength = 245;
            hitBoxHeight = 85;


            // Turret position in pixels: this entity's xy point minus its center, plus an offset
            // measured on the sprite. Example: width 500 gives xCenter 251 here, so x =
            // getXYpoint().x - 251 + 195. The point is then split into a grid-square offset, added
            // to this entity's grid location, and a pixel offset passed to the turret.
            Point tempTurretPoint = new Point(this.getXYpoint().x - xCenter + 195,this.getXYpoint().y - yCenter + 187);
            //temp turret grid offset is in grid squares and the xy offset is in pixels for xy spawning!
            Point tempTurretGridOffset = getGridOffset(tempTurretPoint);
            Point tempTurretOffset = getXYOffset(tempTurretPoint);
            // Each turret is registered with the map right after it is added, and the index in
            // get() must equal its position in TurretList, as the trailing comment numbers it.
            TurretList.add( new BasicEntity("cl_turret_single_cannon",map,new GridPoint(this.getGridX()+tempTurretGridOffset.x,this.getGridY()+ tempTurretGridOffset.y),tempTurretOffset,gameContext));// 0
            map.addEntityToGrid(TurretList.get(0));

            tempTurretPoint = new Point(this.getXYpoint().x - xCenter + 195,this.getXYpoint().y - yCenter + 267);
            tempTurretGridOffset = getGridOffset(tempTurretPoint);
            tempTurretOffset = getXYOffset(tempTurretPoint);
            TurretList.add( new BasicEntity("cl_turret_single_cannon",map,new GridPoint(this.getGridX()+tempTurretGridOffset.x,this.getGridY()+ tempTurretGridOffset.y),tempTurretOffset,gameContext));// 1
            map.addEntityToGrid(TurretList.get(1));

            // Turrets 2 and 3 take getXYpoint().y as it is, unlike turrets 0 and 1, which subtract
            // yCenter and add a sprite offset.
            tempTurretPoint = new Point(this.getXYpoint().x - xCenter + 165, this.getXYpoint().y+0);
            tempTurretGridOffset = getGridOffset(tempTurretPoint);
            tempTurretOffset = getXYOffset(tempTurretPoint);
            TurretList.add( new BasicEntity("cl_turret_single_cannon",map,new GridPoint(this.getGridX()+tempTurretGridOffset.x,this.getGridY()+ tempTurretGridOffset.y),tempTurretOffset,gameContext));// 2
            map.addEntityToGrid(TurretList.get(2));

            tempTurretPoint = new Point(this.getXYpoint().x - xCenter + 230, this.getXYpoint().y+0);
            tempTurretGridOffset = getGridOffset(tempTurretPoint);
            tempTurretOffset = getXYOffset(tempTurretPoint);
            TurretList.add( new BasicEntity("cl_turret_single_cannon",map,new GridPoint(this.getGridX()+tempTurretGridOffset.x,this.getGridY()+ tempTurretGridOffset.y),tempTurretOffset,gameContext));// 3
            map.addEntityToGrid(TurretList.get(3));

            int tempWidth = 0;
            int tempHeight = 2;

            // Marks one row, mapGridLocation y + 2, columns 0 to 5 inclusive (six squares), as
            // blocking ships and holding a big ship.
            for (tempWidth = 0; tempWidth <= 5; tempWidth++) {
                map.getGridSquare(this.mapGridLocation.getX() + tempWidth, this.mapGridLocation.getY() + tempHeight).setBlocksMovementShips(true);
                map.getGridSquare(this.mapGridLocation.getX() + tempWidth, this.mapGridLocation.getY() + tempHeight).setContainsBigShip(true);
            }


        }





        // Same turret rule as version 1 but without the +1 center shift. Blocked area is rows 1 to
        // 3, columns 0 to 5, 18 squares.
        if (version == 2){
            hasHitBox = true;
            hitBoxLength = 245;
            hitBoxHeight = 155;


            Point tempTurretPoint = new Point(this.getXYpoint().x - xCenter + 100,this.getXYpoint().y - yCenter + 171);
            //temp turret grid offset is in grid squares and the xy offset is in pixels for xy spawning!
            Point tempTurretGridOffset = getGridOffset(tempTurretPoint);
            Point tempTurretOffset = getXYOffset(tempTurretPoint);
            TurretList.add( new BasicEntity("cl_turret_single_cannon",map,new GridPoint(this.getGridX()+tempTurretGridOffset.x,this.getGridY()+ tempTurretGridOffset.y),tempTurretOffset,gameContext));// 0
            map.addEntityToGrid(TurretList.get(0));

            tempTurretPoint = new Point(this.getXYpoint().x - xCenter + 100,this.getXYpoint().y - yCenter + 283);
            tempTurretGridOffset = getGridOffset(tempTurretPoint);
            tempTurretOffset = getXYOffset(tempTurretPoint);
            TurretList.add( new BasicEntity("cl_turret_single_cannon",map,new GridPoint(this.getGridX()+tempTurretGridOffset.x,this.getGridY()+ tempTurretGridOffset.y),tempTurretOffset,gameContext));// 1
            map.addEntityToGrid(TurretList.get(1));

            tempTurretPoint = new Point(this.getXYpoint().x - xCenter + 260,this.getXYpoint().y - yCenter + 171);
            tempTurretGridOffset = getGridOffset(tempTurretPoint);
            tempTurretOffset = getXYOffset(tempTurretPoint);
            TurretList.add( new BasicEntity("cl_turret_single_cannon",map,new GridPoint(this.getGridX()+tempTurretGridOffset.x,this.getGridY()+ tempTurretGridOffset.y),tempTurretOffset,gameContext));// 2
            map.addEntityToGrid(TurretList.get(2));

            tempTurretPoint = new Point(this.getXYpoint().x - xCenter + 260,this.getXYpoint().y - yCenter + 283);
            tempTurretGridOffset = getGridOffset(tempTurretPoint);
            tempTurretOffset = getXYOffset(tempTurretPoint);
            TurretList.add( new BasicEntity("cl_turret_single_cannon",map,new GridPoint(this.getGridX()+tempTurretGridOffset.x,this.getGridY()+ tempTurretGridOffset.y),tempTurretOffset,gameContext));// 3
            map.addEntityToGrid(TurretList.get(3));


            int tempWidth = 0;
            int tempHeight = 1;

            for (tempWidth = 0; tempWidth <= 5; tempWidth++) {
                map.getGridSquare(this.mapGridLocation.getX() + tempWidth, this.mapGridLocation.getY() + tempHeight).setBlocksMovementShips(true);
                map.getGridSquare(this.mapGridLocation.getX() + tempWidth, this.mapGridLocation.getY() + tempHeight).setContainsBigShip(true);

            }

            tempHeight = 2;

            for (tempWidth = 0; tempWidth <= 5; tempWidth++) {
                map.getGridSquare(this.mapGridLocation.getX() + tempWidth, this.mapGridLocation.getY() + tempHeight).setBlocksMovementShips(true);
                map.getGridSquare(this.mapGridLocation.getX() + tempWidth, this.mapGridLocation.getY() + tempHeight).setContainsBigShip(true);

            }
            tempHeight = 3;

            for (tempWidth = 0; tempWidth <= 5; tempWidth++) {
                map.getGridSquare(this.mapGridLocation.getX() + tempWidth, this.mapGridLocation.getY() + tempHeight).setBlocksMovementShips(true);
                map.getGridSquare(this.mapGridLocation.getX() + tempWidth, this.mapGridLocation.getY() + tempHeight).setContainsBigShip(true);

            }


        }


        // Ten turrets: indices 0 to 5 are single cannons, 6 to 9 double cannons. Blocked area:
        // rows 1 to 3 span columns 0 to 5, rows 0 and 4 only columns 4 and 5, 22 squares in all.
        if (version == 3){
            hasHitBox = true;
            hitBoxLength = 245;
            hitBoxHeight = 155;


            Point tempTurretPoint = new Point(this.getXYpoint().x - xCenter + 104,this.getXYpoint().y - yCenter + 154);
            //temp turret grid offset is in grid squares and the xy offset is in pixels for xy spawning!
            Point tempTurretGridOffset = getGridOffset(tempTurretPoint);
            Point tempTurretOffset = getXYOffset(tempTurretPoint);
            TurretList.add( new BasicEntity("cl_turret_single_cannon",map,new GridPoint(this.getGridX()+tempTurretGridOffset.x,this.getGridY()+ tempTurretGridOffset.y),tempTurretOffset,gameContext));// 0
            map.addEntityToGrid(TurretList.get(0));

            tempTurretPoint = new Point(this.getXYpoint().x - xCenter + 104,this.getXYpoint().y - yCenter + 300);
            tempTurretGridOffset = getGridOffset(tempTurretPoint);
            tempTurretOffset = getXYOffset(tempTurretPoint);
            TurretList.add( new BasicEntity("cl_turret_single_cannon",map,new GridPoint(this.getGridX()+tempTurretGridOffset.x,this.getGridY()+ tempTurretGridOffset.y),tempTurretOffset,gameContext));// 1
            map.addEntityToGrid(TurretList.get(1));

            tempTurretPoint = new Point(this.getXYpoint().x - xCenter + 160,this.getXYpoint().y - yCenter + 144);
            tempTurretGridOffset = getGridOffset(tempTurretPoint);
            tempTurretOffset = getXYOffset(tempTurretPoint);
            TurretList.add( new BasicEntity("cl_turret_single_cannon",map,new GridPoint(this.getGridX()+tempTurretGridOffset.x,this.getGridY()+ tempTurretGridOffset.y),tempTurretOffset,gameContext));// 2
            map.addEntityToGrid(TurretList.get(2));

            tempTurretPoint = new Point(this.getXYpoint().x - xCenter + 160,this.getXYpoint().y - yCenter + 310);
            tempTurretGridOffset = getGridOffset(tempTurretPoint);
            tempTurretOffset = getXYOffset(tempTurretPoint);
            TurretList.add( new BasicEntity("cl_turret_single_cannon",map,new GridPoint(this.getGridX()+tempTurretGridOffset.x,this.getGridY()+ tempTurretGridOffset.y),tempTurretOffset,gameContext));// 3
            map.addEntityToGrid(TurretList.get(3));

            tempTurretPoint = new Point(this.getXYpoint().x - xCenter + 214,this.getXYpoint().y - yCenter + 144);
            tempTurretGridOffset = getGridOffset(tempTurretPoint);
            tempTurretOffset = getXYOffset(tempTurretPoint);
            TurretList.add( new BasicEntity("cl_turret_single_cannon",map,new GridPoint(this.getGridX()+tempTurretGridOffset.x,this.getGridY()+ tempTurretGridOffset.y),tempTurretOffset,gameContext));// 4
            map.addEntityToGrid(TurretList.get(4));

            tempTurretPoint = new Point(this.getXYpoint().x - xCenter + 214,this.getXYpoint().y - yCenter + 310);
            tempTurretGridOffset = getGridOffset(tempTurretPoint);
            tempTurretOffset = getXYOffset(tempTurretPoint);
            TurretList.add( new BasicEntity("cl_turret_single_cannon",map,new GridPoint(this.getGridX()+tempTurretGridOffset.x,this.getGridY()+ tempTurretGridOffset.y),tempTurretOffset,gameContext));// 5
            map.addEntityToGrid(TurretList.get(5));

            tempTurretPoint = new Point(this.getXYpoint().x - xCenter + 368,this.getXYpoint().y - yCenter + 106);
            tempTurretGridOffset = getGridOffset(tempTurretPoint);
            tempTurretOffset = getXYOffset(tempTurretPoint);
            TurretList.add( new BasicEntity("cl_turret_double_cannon",map,new GridPoint(this.getGridX()+tempTurretGridOffset.x,this.getGridY()+ tempTurretGridOffset.y),tempTurretOffset,gameContext));// 6
            map.addEntityToGrid(TurretList.get(6));

            tempTurretPoint = new Point(this.getXYpoint().x - xCenter + 368,this.getXYpoint().y - yCenter + 345);
            tempTurretGridOffset = getGridOffset(tempTurretPoint);
            tempTurretOffset = getXYOffset(tempTurretPoint);
            TurretList.add( new BasicEntity("cl_turret_double_cannon",map,new GridPoint(this.getGridX()+tempTurretGridOffset.x,this.getGridY()+ tempTurretGridOffset.y),tempTurretOffset,gameContext));// 7
            map.addEntityToGrid(TurretList.get(7));

            tempTurretPoint = new Point(this.getXYpoint().x - xCenter + 458,this.getXYpoint().y - yCenter + 106);
            tempTurretGridOffset = getGridOffset(tempTurretPoint);
            tempTurretOffset = getXYOffset(tempTurretPoint);
            TurretList.add( new BasicEntity("cl_turret_double_cannon",map,new GridPoint(this.getGridX()+tempTurretGridOffset.x,this.getGridY()+ tempTurretGridOffset.y),tempTurretOffset,gameContext));// 8
            map.addEntityToGrid(TurretList.get(8));

            tempTurretPoint = new Point(this.getXYpoint().x - xCenter + 458,this.getXYpoint().y - yCenter + 345);
            tempTurretGridOffset = getGridOffset(tempTurretPoint);
            tempTurretOffset = getXYOffset(tempTurretPoint);
            TurretList.add( new BasicEntity("cl_turret_double_cannon",map,new GridPoint(this.getGridX()+tempTurretGridOffset.x,this.getGridY()+ tempTurretGridOffset.y),tempTurretOffset,gameContext));// 9
            map.addEntityToGrid(TurretList.get(9));

            int tempWidth = 0;
            int tempHeight = 0;

            for (tempWidth = 4; tempWidth <= 5; tempWidth++) {
                map.getGridSquare(this.mapGridLocation.getX() + tempWidth, this.mapGridLocation.getY() + tempHeight).setBlocksMovementShips(true);
                map.getGridSquare(this.mapGridLocation.getX() + tempWidth, this.mapGridLocation.getY() + tempHeight).setContainsBigShip(true);
            }

            tempHeight = 1;

            for (tempWidth = 0; tempWidth <= 5; tempWidth++) {
                map.getGridSquare(this.mapGridLocation.getX() + tempWidth, this.mapGridLocation.getY() + tempHeight).setBlocksMovementShips(true);
                map.getGridSquare(this.mapGridLocation.getX() + tempWidth, this.mapGridLocation.getY() + tempHeight).setContainsBigShip(true);

            }

            tempHeight = 2;

            for (tempWidth = 0; tempWidth <= 5; tempWidth++) {
                map.getGridSquare(this.mapGridLocation.getX() + tempWidth, this.mapGridLocation.getY() + tempHeight).setBlocksMovementShips(true);
                map.getGridSquare(this.mapGridLocation.getX() + tempWidth, this.mapGridLocation.getY() + tempHeight).setContainsBigShip(true);

            }
            tempHeight = 3;

            for (tempWidth = 0; tempWidth <= 5; tempWidth++) {
                map.getGridSquare(this.mapGridLocation.getX() + tempWidth, this.mapGridLocation.getY() + tempHeight).setBlocksMovementShips(true);
                map.getGridSquare(this.mapGridLocation.getX() + tempWidth, this.mapGridLocation.getY() + tempHeight).setContainsBigShip(true);

            }

            tempHeight = 4;

            for (tempWidth = 4; tempWidth <= 5; tempWidth++) {
                map.getGridSquare(this.mapGridLocation.getX() + tempWidth, this.mapGridLocation.getY() + tempHeight).setBlocksMovementShips(true);
                map.getGridSquare(this.mapGridLocation.getX() + tempWidth, this.mapGridLocation.getY() + tempHeight).setContainsBigShip(true);
            }

        }




        // Four double cannons. Blocked area: rows 1 to 3 span columns 0 to 5, rows 0 and 4 only
        // columns 0 to 2, 24 squares in all.
        if (version == 4){
            hasHitBox = true;
            hitBoxLength = 245;
            hitBoxHeight = 155;


            Point tempTurretPoint = new Point(this.getXYpoint().x - xCenter + 76,this.getXYpoint().y - yCenter + 108);
            //temp turret grid offset is in grid squares and the xy offset is in pixels for xy spawning!
            Point tempTurretGridOffset = getGridOffset(tempTurretPoint);
            Point tempTurretOffset = getXYOffset(tempTurretPoint);
            TurretList.add( new BasicEntity("cl_turret_double_cannon",map,new GridPoint(this.getGridX()+tempTurretGridOffset.x,this.getGridY()+ tempTurretGridOffset.y),tempTurretOffset,gameContext));// 0
            map.addEntityToGrid(TurretList.get(0));

            tempTurretPoint = new Point(this.getXYpoint().x - xCenter + 76,this.getXYpoint().y - yCenter + 348);
            tempTurretGridOffset = getGridOffset(tempTurretPoint);
            tempTurretOffset = getXYOffset(tempTurretPoint);
            TurretList.add( new BasicEntity("cl_turret_double_cannon",map,new GridPoint(this.getGridX()+tempTurretGridOffset.x,this.getGridY()+ tempTurretGridOffset.y),tempTurretOffset,gameContext));// 1
            map.addEntityToGrid(TurretList.get(1));

            tempTurretPoint = new Point(this.getXYpoint().x - xCenter + 172,this.getXYpoint().y - yCenter + 126);
            tempTurretGridOffset = getGridOffset(tempTurretPoint);
            tempTurretOffset = getXYOffset(tempTurretPoint);
            TurretList.add( new BasicEntity("cl_turret_double_cannon",map,new GridPoint(this.getGridX()+tempTurretGridOffset.x,this.getGridY()+ tempTurretGridOffset.y),tempTurretOffset,gameContext));// 2
            map.addEntityToGrid(TurretList.get(2));

            tempTurretPoint = new Point(this.getXYpoint().x - xCenter + 172,this.getXYpoint().y - yCenter + 330);
            tempTurretGridOffset = getGridOffset(tempTurretPoint);
            tempTurretOffset = getXYOffset(tempTurretPoint);
            TurretList.add( new BasicEntity("cl_turret_double_cannon",map,new GridPoint(this.getGridX()+tempTurretGridOffset.x,this.getGridY()+ tempTurretGridOffset.y),tempTurretOffset,gameContext));// 3
            map.addEntityToGrid(TurretList.get(3));


            int tempWidth = 0;
            int tempHeight = 0;

            for (tempWidth = 0; tempWidth <= 2; tempWidth++) {
                map.getGridSquare(this.mapGridLocation.getX() + tempWidth, this.mapGridLocation.getY() + tempHeight).setBlocksMovementShips(true);
                map.getGridSquare(this.mapGridLocation.getX() + tempWidth, this.mapGridLocation.getY() + tempHeight).setContainsBigShip(true);

            }

             tempHeight = 1;

            for (tempWidth = 0; tempWidth <= 5; tempWidth++) {
                map.getGridSquare(this.mapGridLocation.getX() + tempWidth, this.mapGridLocation.getY() + tempHeight).setBlocksMovementShips(true);
                map.getGridSquare(this.mapGridLocation.getX() + tempWidth, this.mapGridLocation.getY() + tempHeight).setContainsBigShip(true);

            }

            tempHeight = 2;

            for (tempWidth = 0; tempWidth <= 5; tempWidth++) {
                map.getGridSquare(this.mapGridLocation.getX() + tempWidth, this.mapGridLocation.getY() + tempHeight).setBlocksMovementShips(true);
                map.getGridSquare(this.mapGridLocation.getX() + tempWidth, this.mapGridLocation.getY() + tempHeight).setContainsBigShip(true);

            }
            tempHeight = 3;

            for (tempWidth = 0; tempWidth <= 5; tempWidth++) {
                map.getGridSquare(this.mapGridLocation.getX() + tempWidth, this.mapGridLocation.getY() + tempHeight).setBlocksMovementShips(true);
                map.getGridSquare(this.mapGridLocation.getX() + tempWidth, this.mapGridLocation.getY() + tempHeight).setContainsBigShip(true);

            }

            tempHeight = 4;

            for (tempWidth = 0; tempWidth <= 2; tempWidth++) {
                map.getGridSquare(this.mapGridLocation.getX() + tempWidth, this.mapGridLocation.getY() + tempHeight).setBlocksMovementShips(true);
                map.getGridSquare(this.mapGridLocation.getX() + tempWidth, this.mapGridLocation.getY() + tempHeight).setContainsBigShip(true);
            }

        }

        // Spawns no turrets and marks row 2, columns 0 to 3. Only this version sets hitBox1Offset;
        // the others leave it unchanged, null on a fresh instance.
        if (version == 5){
            hasHitBox = true;
            hitBoxLength = 165;
            hitBoxHeight = 75;

            hitBox1Offset = new Point(-80,0);



            int tempWidth = 0;
            int tempHeight = 2;

            for (tempWidth = 0; tempWidth <= 3; tempWidth++) {
                map.getGridSquare(this.mapGridLocation.getX() + tempWidth, this.mapGridLocation.getY() + tempHeight).setBlocksMovementShips(true);
                map.getGridSquare(this.mapGridLocation.getX() + tempWidth, this.mapGridLocation.getY() + tempHeight).setContainsBigShip(true);
            }

        }





    }
    /**
     * Versions run 0 to 8 with 4 skipped. The switch has no default, and width and height below
     * read spritesheet directly, so callers must pass one of the listed cases. Unlike the cloud
     * eater, this method creates xyGridLocation itself, and it sets no faction, health or hitbox.
     */
    private void setVariables_map_border (int version) {

        // Initalisation Variables
        isTouchable                = false;
        hasLifespan                = false;
        explodesOnImpact           = false;

        // Image State
        switch(version) {
            case 0:
                spritesheet = loadBitmap("map_border_ulc");

                break;
            case 1:
                spritesheet = loadBitmap("map_border_u");

                break;
            case 2:
                spritesheet = loadBitmap("map_border_urc");

                break;
            case 3:
                spritesheet = loadBitmap("map_border_l");

                break;
            case 5:
                spritesheet = loadBitmap("map_border_r");

                break;
            case 6:
                spritesheet = loadBitmap("map_border_blc");

                break;
            case 7:
                spritesheet = loadBitmap("map_border_b");

                break;
            case 8:
                spritesheet = loadBitmap("map_border_brc");

                break;
        }

        layer = 2;
        blocksMovement = false;
        emitsTrail = false;


        // Physics
        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width/2;
        yCenter = height/2;

        turnSpeed = 000.0f;
        velocity = 000.0f;
        maxSpeed = 000.0f;
        acceleration = 000.0f;
        xyGridLocation = new Point(0,0);



    }


    // Image states for the pr_LeoCarina
    private void setVariables_pr_LeoCarina () {

        // Death screen shake variables
        death_screenShakeDuration = 350;
        death_screenShakeMagnitude = 2;

        // TEAM VARIABLES
        faction = "pr";
        // Sets up one pr ship. Needs map to be set before the call.
        canBeShot   = true;
        isShip      = true;
        // Runs before the sprite, size and hitboxes below are assigned, so the lookup sees this
        // entity without them.
        targetEntity = map.getNearestTarget(this);
        hasDeathDecayTimer         = true;
        deathDecayTime             = SHIP_DEATH_DECAY_TIME;
        isAlly  = true;



        // Initalisation Variables
        isTouchable                = true;
        hasHeading                 = true;
        hasLifespan                = false;
        explodesOnImpact           = false;
        collisionRadius            = 0;

        // Two hitboxes: a long thin body and a second one offset to the rear
        hasHitBox = true;
        hasHitBox2 = true;
        hitBoxLength = 72;
        hitBoxHeight = 6;
        hitBoxLength2 = 18;
        hitBoxHeight2 = 35;
        hitBox2Offset = new Point(-35,0);


        // Image State
        spritesheet = loadBitmap("leo_carina_frame_0");


        //COLLISION VARIABLES
        canBeShotBy_sv = true;
        canBeShotBy_vc = true;
        canBeShotBy_rf = true;


        layer = 2;
        blocksMovement = false;
        emitsTrail = true;
        // The trail starts further back than the second hitbox, at -55 against -35.
        trail1Offset = new Point(-55,0);
        trailColor = trailColor_pr;

        // Physics
        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width/2;
        yCenter = height/2;

        // Leading zeros are harmless here: these are float literals, which Java reads as decimal,
        // so 035.0f is 35.0. Dropping the ".0" would make 035 an octal int, 29.
        turnSpeed = 035.0f;
        velocity = 000.0f;
        maxSpeed = 002.35f;
        acceleration = 001.05f;

        // Weapons

        foreCannonCooldown          = 100;
        foreCannonCooldown_small    = 100;
        foreCannonCooldown_big      = 100;
        foreCannonShotsPerVolley    = 6;

        maxHealth  = 35;



    }

//ship objects
    private void setVariables_pr_Nova(){
        // Each setVariables method fills the same fields for one entity type. A field that a
        // method does not assign keeps its previous or default value.
        death_screenShakeDuration = 350;
        death_screenShakeMagnitude = 2;

        faction = "pr";
        canBeShot = true;
        isShip = true;
        // This call runs before hit boxes, speed, health and the sprite are assigned below, so
        // getNearestTarget sees this entity only partly set up.
        targetEntity = map.getNearestTarget(this);
        hasDeathDecayTimer = true;
        deathDecayTime = SHIP_DEATH_DECAY_TIME;
        isAlly = true;
        isTouchable = true;
        hasHeading = true;
        hasLifespan = false;
        explodesOnImpact = false;
        collisionRadius = 0;
        hasHitBox = true;
            hasHitBox2 = true;
            hitBoxLength = 30;
            hitBoxHeight = 30;
            hitBoxLength2 = 85;
            hitBoxHeight2 = 10;
            hitBox1Offset = new Point(-20,0);
        emitsTrail = true;
            trail1Offset = new Point(-60,0);
            trailColor = trailColor_pr;
        turnSpeed = 75;
        velocity = 0;
        maxSpeed = 3;
        acceleration = 0.3f;
        maxHealth = 19;

    //graphics
        spritesheet = loadBitmap("pr_nova_frame_0");
        canBeShotBy_sv = true;
        canBeShotBy_vc = true;
        canBeShotBy_rf = true;
        layer = 2;
        blocksMovement = false;
        // These values are read from the bitmap, so they must come after loadBitmap. xCenter and
        // yCenter use integer division, so an odd width of 61 gives a centre of 30.
        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width/2;
        yCenter = height/2;

    //turret
        foreCannonCooldown = 300;
        foreCannonCooldown_small = 300;
        foreCannonCooldown_big = 6000;
        foreCannonShotsPerVolley = 1;
    }

    private void setVariables_pr_Princess(){
        death_screenShakeDuration = 350;
        death_screenShakeMagnitude = 2;

        faction = "pr";
        canBeShot = true;
        isShip = true;
        targetEntity = map.getNearestTarget(this);
        hasDeathDecayTimer = true;
        deathDecayTime = SHIP_DEATH_DECAY_TIME;
        isAlly = true;
        isTouchable = true;
        hasHeading = true;
        hasLifespan = false;
        explodesOnImpact = false;
        collisionRadius = 0;
        hasHitBox = true;
        hasHitBox2 = true;
        hitBoxLength = 30;
        hitBoxHeight = 30;
        hitBoxLength2 = 85;
        hitBoxHeight2 = 10;
        hitBox1Offset = new Point(-20,0);
        emitsTrail = true;
        trail1Offset = new Point(-60,0);
        trailColor = trailColor_pr;
        turnSpeed = 75;
        velocity = 0;
        maxSpeed = 2.4f;
        acceleration = 0.3f;
        maxHealth = 35;

        //graphics
        spritesheet = loadBitmap("princess_frame_0");
        canBeShotBy_sv = true;
        canBeShotBy_vc = true;
        canBeShotBy_rf = true;
        layer = 2;
        blocksMovement = false;
        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width/2;
        yCenter = height/2;

        //turret
        foreCannonCooldown = 300;
        foreCannonCooldown_small = 300;
        foreCannonCooldown_big = 6000;
        foreCannonShotsPerVolley = 1;
    }

    private void setVariables_pr_Procyon(){
        death_screenShakeDuration = 350;
        death_screenShakeMagnitude = 2;

        faction = "pr";
        canBeShot = true;
        isShip = true;
        targetEntity = map.getNearestTarget(this);
        hasDeathDecayTimer = true;
        deathDecayTime = SHIP_DEATH_DECAY_TIME;
        isAlly = true;
        isTouchable = true;
        hasHeading = true;
        hasLifespan = false;
        explodesOnImpact = false;
        collisionRadius = 0;
        hasHitBox = true;
        hitBoxLength = 40;
        hitBoxHeight = 10;
        emitsTrail = true;
        trail1Offset = new Point(-22,0);
        trailColor = trailColor_pr;
        turnSpeed = 90;
        velocity = 0;
        maxSpeed = 4;
        acceleration = 0.25f;
        maxHealth = 9;

        //graphics
        spritesheet = loadBitmap("pr_procyon_frame_0");
        canBeShotBy_sv = true;
        canBeShotBy_vc = true;
        canBeShotBy_rf = true;
        layer = 2;
        blocksMovement = false;
        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width/2;
        yCenter = height/2;

        //turret
        foreCannonCooldown = 300;
        foreCannonCooldown_small = 300;
        foreCannonCooldown_big = 6000;
        foreCannonShotsPerVolley = 2;
    }

    private void setVariables_pr_Ross(){
        death_screenShakeDuration = 350;
        death_screenShakeMagnitude = 2;

        faction = "pr";
        canBeShot = true;
        isShip = true;
        targetEntity = map.getNearestTarget(this);
        hasDeathDecayTimer = true;
        deathDecayTime = SHIP_DEATH_DECAY_TIME;
        isAlly = true;
        isTouchable = true;
        hasHeading = true;
        hasLifespan = false;
        explodesOnImpact = false;
        collisionRadius = 0;
        hasHitBox = true;
        hitBoxLength = 60;
        hitBoxHeight = 30;
        emitsTrail = true;
            trail1Offset = new Point(-37,10);
            trailColor = trailColor_pr;
            // The second trail mirrors the first across the centre line at y±10. It reuses
            // trailColor because there is no separate colour for trail 2.
            emitsTrail2 = true;
                trail2Offset = new Point(-37,-10);
        turnSpeed = 85;
        velocity = 0;
        maxSpeed = 3.7f;
        acceleration = 0.25f;
        maxHealth = 11;

        //graphics
        spritesheet = loadBitmap("pr_ross_frame_0");
        canBeShotBy_sv = true;
        canBeShotBy_vc = true;
        canBeShotBy_rf = true;
        layer = 2;
        blocksMovement = false;
        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width/2;
        yCenter = height/2;

        //turret
        foreCannonCooldown = 300;
        foreCannonCooldown_small = 300;
        foreCannonCooldown_big = 6000;
        foreCannonShotsPerVolley = 2;
    }

    private void setVariables_pr_Shoemaker(){
        death_screenShakeDuration = 350;
        death_screenShakeMagnitude = 2;

        faction = "pr";
        canBeShot = true;
        isShip = true;
        targetEntity = map.getNearestTarget(this);
        hasDeathDecayTimer = true;
        deathDecayTime = SHIP_DEATH_DECAY_TIME;
        isAlly = true;
        isTouchable = true;
        hasHeading = true;
        hasLifespan = false;
        explodesOnImpact = false;
        collisionRadius = 0;
        hasHitBox = true;
        hitBoxLength = 60;
        hitBoxHeight = 30;
        emitsTrail = true;
        trail1Offset = new Point(-40,0);
        trailColor = trailColor_pr;
        turnSpeed = 40;
        velocity = 0;
        maxSpeed = 2.1f;
        acceleration = 0.25f;
        maxHealth = 21;

        //graphics
        spritesheet = loadBitmap("pr_shoemaker_frame_0");
        canBeShotBy_sv = true;
        canBeShotBy_vc = true;
        canBeShotBy_rf = true;
        layer = 2;
        blocksMovement = false;
        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width/2;
        yCenter = height/2;

        //turret
        foreCannonCooldown = 300;
        foreCannonCooldown_small = 300;
        foreCannonCooldown_big = 6000;
        foreCannonShotsPerVolley = 2;
    }

    private void setVariables_pr_Transport(){
        death_screenShakeDuration = 350;
        death_screenShakeMagnitude = 2;

        faction = "pr";
        canBeShot = true;
        isShip = true;
        targetEntity = map.getNearestTarget(this);
        hasDeathDecayTimer = true;
        deathDecayTime = SHIP_DEATH_DECAY_TIME;
        isAlly = true;
        isTouchable = true;
        hasHeading = true;
        hasLifespan = false;
        explodesOnImpact = false;
        collisionRadius = 0;
        hasHitBox = true;
        hitBoxLength = 60;
        hitBoxHeight = 26;
        hitBox1Offset = new Point(0,0);
        emitsTrail = true;
        trail1Offset = new Point(-45,0);
        trailColor = trailColor_pr;
        turnSpeed = 35;
        velocity = 0;
        maxSpeed = 1.5f;
        acceleration = 0.3f;
        maxHealth = 20;

        //graphics
        spritesheet = loadBitmap("pr_transport_frame_0");
        canBeShotBy_sv = true;
        canBeShotBy_vc = true;
        canBeShotBy_rf = true;
        layer = 2;
        blocksMovement = false;
        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width/2;
        yCenter = height/2;

        //turret
        foreCannonCooldown = 300;
        foreCannonCooldown_small = 300;
        foreCannonCooldown_big = 6000;
        // A volley size of zero, where the other pr ships use 1 or 2.
        foreCannonShotsPerVolley = 0;
    }

//turret objects
    private void setVariables_pr_Turret(String direction){
        death_screenShakeDuration = 350;
        death_screenShakeMagnitude = 2;

        faction = "pr";
        canBeShot = true;

        // Places the turret at the centre of its grid square. For example, grid size 40 gives
        // (20,20).
        xyGridLocation = new Point(map.getGridSize()/2,map.getGridSize()/2);

        isTurret = true;
        hasDeathDecayTimer = true;
        deathDecayTime = SHIP_DEATH_DECAY_TIME;
        isAlly = true;
        isTouchable = false;
        hasHeading = false;
        hasLifespan = false;
        explodesOnImpact = false;
        collisionRadius = 40;
        maxHealth = 9;

        Point barrelPoint =  new Point();

        spritesheet = loadBitmap("pr_turret_base_frame_0");
        // setTurretVars runs once with the default frame before the direction is checked, so the
        // square can be marked as blocking ships even when no direction matches.
        setTurretVars();
        map.getGridSquare(mapGridLocation.getX(),mapGridLocation.getY()).setBlocksMovementShips(true);

        // Only "u", "d", "l" and "r" are handled. Any other value keeps frame 0 and leaves
        // barrelPoint at (0,0). A null direction throws on equals.
        if (direction.equals("u")){
            spritesheet = loadBitmap("pr_turret_base_frame_54");
            setTurretVars();
            // Each direction places the barrel 10 pixels from the base's XY point along one axis,
            // and each direction uses its own base frame: 54, 18, 36 or 0.
            barrelPoint = new Point(getXYpoint().x + 0,getXYpoint().y + 10);
        }
        if (direction.equals("d")){
            spritesheet = loadBitmap("pr_turret_base_frame_18");
            setTurretVars();
            barrelPoint = new Point(getXYpoint().x + 0,getXYpoint().y - 10);
        }
        if (direction.equals("l")){
            spritesheet = loadBitmap("pr_turret_base_frame_36");
            setTurretVars();
            barrelPoint = new Point(getXYpoint().x + 10,getXYpoint().y);
        }
        if (direction.equals("r")){
            spritesheet = loadBitmap("pr_turret_base_frame_0");
            setTurretVars();
            barrelPoint = new Point(getXYpoint().x - 10,getXYpoint().y);
        }

        // The barrel is built from the base's current grid square and barrelPoint, so it has to
        // come after the direction branch. get(0) assumes this barrel is the first entry in
        // TurretList.
        TurretList.add(new BasicEntity("pr_turret_barrel",map,getMapGridLocation(),barrelPoint,gameContext));
        map.addEntityToGrid(TurretList.get(0));
        // The cannon loadout is applied to every entry in TurretList, not only to the barrel added
        // just above.
        for (BasicEntity thing : TurretList){
            thing.setWeaponLoadout("cannon",1);
        }

        //graphics
        canBeShotBy_rf = true;
        canBeShotBy_vc = true;
        canBeShotBy_sv = true;
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;
        turnSpeed = 0;
        velocity = 0;
        maxSpeed = 0;
        acceleration = 0;
        // Runs last, after the sprite and every movement field have their final values.
        updateFrame();
    }

    /**
     * The barrel gets its heading and turn speed from here but no faction shot flags. Its position
     * comes from the turret that creates it.
     */
    private void setVariables_pr_Turret_Barrel(){

        faction = "pr";
        isTurret = false;
        hasDeathDecayTimer = true;
        deathDecayTime = SHIP_DEATH_DECAY_TIME;
        isTouchable = false;
        hasHeading = true;
        hasLifespan = false;
        explodesOnImpact = false;
        collisionRadius = 0;

        //graphics
        spritesheet = loadBitmap("pr_turret_barrel_frame_0");
        layer = 3;
        blocksMovement = false;
        emitsTrail = false;
        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width/2;
        yCenter = height/2;

        turnSpeed = 45;
        velocity = 0;
        maxSpeed = 0;
        acceleration = 0;
        maxHealth = 1;

        foreCannonShotsPerVolley = 1;
        // Only the big cooldown is assigned here. 8000 is longer than the 6000 the pr ships use.
        foreCannonCooldown_big = 8000;
    }

//enemy objects
    private void setVariables_rf_Broadside(){
        // Death shake values grow with entity size: 2 for small pr ships, 4 here and 9 for the
        // command ship.
        death_screenShakeDuration = 550;
        death_screenShakeMagnitude = 4;

        faction = "rf";
        canBeShot = true;

        isShip = true;
        // rf ships aim at the player entity, while pr ships pick the nearest target from the map.
        targetEntity = map.getPlayerEntity();
        hasDeathDecayTimer = true;
        deathDecayTime = SHIP_DEATH_DECAY_TIME;
        isEnemy = true;
        hasHeading = true;
        hasLifespan = false;
        explodesOnImpact = false;
        collisionRadius = 30;
        hasHitBox = true;
        hitBoxLength = 155;
        hitBoxHeight = 27;

        spritesheet = loadBitmap("rf_broadside_frame_0");
        canBeShotBy_pr = true;
        canBeShotBy_vc = true;
        canBeShotBy_sv = true;
        layer = 2;
        blocksMovement = false;
        emitsTrail = true;
        trail1Offset = new Point(-145,0);
        trailColor = trailColor_rf;
        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width/2;
        yCenter = height/2;

        turnSpeed = 20;
        velocity = 0;
        maxSpeed = 1.15f;
        acceleration = 0.3f;

        left_broadsideCannonShotsPerVolley = 2;
        maxHealth = 135;
    }

    private void setVariables_rf_CommandShip(){

        death_screenShakeDuration = 900;
        death_screenShakeMagnitude = 9;

        faction = "rf";
        canBeShot = true;
        // The command ship is set up as a turret rather than a ship. It has no heading and
        // maxSpeed 0, so it does not move.
        isTurret = true;
        targetEntity = map.getPlayerEntity();
        hasDeathDecayTimer = true;
        deathDecayTime = SHIP_DEATH_DECAY_TIME;
        isTouchable = false;
        hasHeading = false;
        hasLifespan = false;
        explodesOnImpact = false;
        collisionRadius = 30;

        spritesheet = loadBitmap("rf_commandship");
        canBeShotBy_pr = true;
        canBeShotBy_vc = true;
        canBeShotBy_sv = true;
        // Layers used in this file: 0 for the turret base, 1 for the command ship, 2 for ships and
        // 3 for turret barrels.
        layer = 1;
        blocksMovement = false;
        emitsTrail = true;
        trail1Offset = new Point(-160,0);
        trailColor = trailColor_rf;
        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width/2;
        yCenter = height/2;

        turnSpeed = 20;
        velocity = 0;
        maxSpeed = 0;
        acceleration = 0;

        left_broadsideCannonShotsPerVolley = 0;
        maxHealth = 180;

        // Mutates the existing xyGridLocation rather than replacing it, so that field must already
        // be non-null here. The offsets below are measured from this point. For example, a sprite
        // 830 pixels wide gives xCenter 415, so x becomes 435.
        int x = xCenter + 20;
        int y = yCenter;

        xyGridLocation.x = x;
        xyGridLocation.y = y;

        // Three hit boxes are laid along the x axis at offsets -305, 0 and 250, each with its own
        // length and height.
        hasHitBox = true;
        hitBoxLength = 95;
        hitBoxHeight = 360;
        hitBox1Offset = new Point(-305, 0);

        hasHitBox2 = true;
        hitBoxLength2 = 415;
        hitBoxHeight2 = 167;
        hitBox2Offset = new Point(0, 0);

        hasHitBox3 = true;
        hitBoxLength3 = 120;
        hitBoxHeight3 = 405;
        hitBox3Offset = new Point(250, 0);

        Point loc_ds;
        Point loc_us;
        Point loc_uf;
        Point loc_df;

        // The four barrel mounts mirror each other across the ship's horizontal centre line: two
        // at x-300 with y±152, and two at x-275 with y±212.
        loc_ds = new Point(getXYpoint().x - 300,getXYpoint().y + 152);
        // The grid part of each offset is added to this ship's grid square, and the XY part
        // becomes the barrel's position inside its own square. Both come from the same raw point.
        Point recalibrated_loc_ds = getGridOffset(loc_ds);
        Point recalibrated_loc_ds2 = getXYOffset(loc_ds);

        loc_us = new Point(getXYpoint().x - 300,getXYpoint().y - 152);
        Point recalibrated_loc_us = getGridOffset(loc_us);
        Point recalibrated_loc_us2 = getXYOffset(loc_us);

        loc_uf = new Point(getXYpoint().x - 275,getXYpoint().y - 212);
        Point recalibrated_loc_uf = getGridOffset(loc_uf);
        Point recalibrated_loc_uf2 = getXYOffset(loc_uf);

        loc_df = new Point(getXYpoint().x - 275,getXYpoint().y + 212);
        Point recalibrated_loc_df = getGridOffset(loc_df);
        Point recalibrated_loc_df2 = getXYOffset(loc_df);

        // TurretList.get(0) to get(3) match the order of the add calls, so this relies on
        // TurretList being empty when this method starts.
        TurretList.add(new BasicEntity("rf_turret_barrel_cannon",map,new GridPoint(getGridX() + recalibrated_loc_ds.x, getGridY() + recalibrated_loc_ds.y),recalibrated_loc_ds2,gameContext));
            map.addEntityToGrid(TurretList.get(0));
        TurretList.add(new BasicEntity("rf_turret_barrel_cannon",map,new GridPoint(getGridX() + recalibrated_loc_us.x, getGridY() + recalibrated_loc_us.y),recalibrated_loc_us2,gameContext));
            map.addEntityToGrid(TurretList.get(1));
        TurretList.add(new BasicEntity("rf_turret_barrel_cannon",map,new GridPoint(getGridX() + recalibrated_loc_uf.x, getGridY() + recalibrated_loc_uf.y),recalibrated_loc_uf2,gameContext));
            map.addEntityToGrid(TurretList.get(2));
        TurretList.add(new BasicEntity("rf_turret_barrel_cannon",map,new GridPoint(getGridX() + recalibrated_loc_df.x, getGridY() + recalibrated_loc_df.y),recalibrated_loc_df2,gameContext));
            map.addEntityToGrid(TurretList.get(3));

        // Integer division counts only whole grid squares, so a partial square at the edge is not
        // marked. For example, width 830 with grid size 40 gives 20 columns.
        int spritesheetWidthOnGrid = width/map.getGridSize();
        int spritesheetHeightOnGrid = height/map.getGridSize();

        // mark the squares covered by the ship's hull as blocking
        for (int i = 0; i < spritesheetWidthOnGrid; i++){
            for (int j = 0; j < spritesheetHeightOnGrid; j++){
                map.getGridSquare(mapGridLocation.getX()+i,mapGridLocation.getY()+j).setBlocksMovementAI(true);
                // The ship-blocking flags are only set for squares whose indices are below the map
                // size on both axes.
                if (mapGridLocation.getX()+i<map.getMapSize().getX() && mapGridLocation.getY()+j<map.getMapSize().getY()) {
                    // Hull shape in grid squares from the ship's origin: column 0 rows 2-7, column
                    // 1 rows 1-8, columns 2-6 rows 3-6, and columns 7 and 8 on every row. Only
                    // these squares block ships and hold the big-ship flag, while every covered
                    // square blocks the AI.
                    if (i == 0) {
                        if (j >= 2 && j <= 7) {
                            map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovementShips(true);
                            map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setContainsBigShip(true);
                        }
                    }
                    if (i == 1) {
                        if (j >= 1 && j <= 8) {
                            map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovementShips(true);
                            map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setContainsBigShip(true);
                        }
                    }
                    if (i>=2 && i<=6){
                        if (j>=3 && j<=6) {
                            map.getGridSquare(mapGridLocation.getX()+i,mapGridLocation.getY()+j).setBlocksMovementShips(true);
                            map.getGridSquare(mapGridLocation.getX()+i,mapGridLocation.getY()+j).setContainsBigShip(true);
                        }
                    }
                    if (i==7 || i==8) {
                        map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovementShips(true);
                        map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setContainsBigShip(true);
                    }
                }
            }
        }

    }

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

    private void setVariables_sv_Denship() { 	//"Denship" is an sv ship
        // The Denship shakes the screen longer and harder on death (800, 7) than the smaller sv
        // ships (350, 2).
        this.death_screenShakeDuration = 800;
        this.death_screenShakeMagnitude = 7;
        this.faction = "sv";
        this.canBeShot = true;
        this.isShip = true;
        this.hasHeading = true;

        // The Denship takes its target from map.getNearestTarget, while the other sv ships and the
        // turret barrel target the player entity.
        this.targetEntity = map.getNearestTarget(this);
        this.hasDeathDecayTimer = true;
        this.deathDecayTime = SHIP_DEATH_DECAY_TIME;
        this.isEnemy = true;
        this.isTouchable = true;
        this.hasHeading = false;
        this.hasLifespan = false;
        this.explodesOnImpact = false;
        this.collisionRadius = 0;

        this.hasHitBox = true;
        this.hitBoxLength = 50;
        this.hitBoxHeight = 105;
        // hitBox1 sits 30 px along x from the ship's centre, and hitBox2 is centred on it. With
        // collisionRadius 0, the two boxes carry the Denship's shape.
        this.hitBox1Offset = new Point(30, 0);

        this.hasHitBox2 = true;
        this.hitBoxLength2 = 175;
        this.hitBoxHeight2 = 20;
        this.hitBox2Offset = new Point(0, 0);

        this.emitsTrail = true;
        // The two trail offsets mirror each other across the ship's x axis. The Scavenger, Seeker
        // and Stinger follow the same pattern.
        this.trail1Offset = new Point(-10, 44);
        this.emitsTrail2 = true;
        this.trail2Offset = new Point(-10, -44);
        this.trailColor = trailColor_sv;

        this.turnSpeed = 0;
        this.velocity = 0;
        // The casts are needed because 0.75 is a double literal and the field is a float.
        this.maxSpeed = (float) 0.75;
        this.acceleration = (float) 0.3;

        this.maxHealth = 95;

        this.spritesheet = loadBitmap("sv_denship");
        this.canBeShotBy_pr = true;
        this.canBeShotBy_vc = true;
        this.canBeShotBy_rf = true;
        this.layer = 2;
        this.blocksMovement = false;

        // Width and height are measured from the loaded sprite, so the loadBitmap call has to stay
        // above these lines. xCenter and yCenter must come after width and height.
        this.width = this.spritesheet.getWidth();
        this.height = this.spritesheet.getHeight();
        this.xCenter = width/2;
        this.yCenter = height/2;
    }

    private void setVariables_sv_Scavenger() { 	//"Scavenger" is an sv ship
        this.death_screenShakeDuration = 350;
        this.death_screenShakeMagnitude = 2;
        this.faction = "sv";
        this.canBeShot = true;
        this.isShip = true;
        // Scavenger, Seeker and Stinger all target the player entity when set up.
        this.targetEntity = map.getPlayerEntity();
        this.hasDeathDecayTimer = true;
        this.deathDecayTime = SHIP_DEATH_DECAY_TIME;
        this.isEnemy = true;
        this.isTouchable = true;
        this.hasHeading = true;
        this.hasLifespan = false;
        this.explodesOnImpact = false;
        this.collisionRadius = 30;

        this.hasHitBox = true;
        this.hasHitBox2 = true;
        this.hitBoxLength = 70;
        this.hitBoxHeight = 8;
        this.hitBoxLength2 = 20;
        this.hitBoxHeight2 = 50;
        this.hitBox2Offset = new Point(-20, 0);

        this.spritesheet = loadBitmap("sv_scavenger_frame_0");
        this.canBeShotBy_pr = true;
        this.canBeShotBy_vc = true;
        this.canBeShotBy_rf = true;
        this.layer = 2;
        this.blocksMovement = false;

        this.emitsTrail = true;
        this.emitsTrail2 = true;
        this.trail1Offset = new Point(-28, -19);
        this.trail2Offset = new Point(-28, 19);
        this.trailColor = trailColor_sv;

        this.width = this.spritesheet.getWidth();
        this.height = this.spritesheet.getHeight();
        this.xCenter = width/2;
        this.yCenter = height/2;

        // The Scavenger and Seeker turn at 35 and the Stinger at 90, while the Denship's turnSpeed
        // is 0.
        this.turnSpeed = 35;
        this.velocity = 0;
        this.maxSpeed = (float) 2.35;
        this.acceleration = (float) 1.05;

        // The cooldown starts equal to the _small value (300), and the 2000 _big value is kept
        // alongside it. With foreCannonShotsPerVolley 3, the Scavenger fires three shots per
        // volley.
        this.foreCannonCooldown = 300;
        this.foreCannonCooldown_small = 300;
        this.foreCannonCooldown_big = 2000;
        this.foreCannonShotsPerVolley = 3;

        this.maxHealth = 15;
    }

    private void setVariables_sv_Seeker() { 	//"Seeker" is an sv ship
        this.death_screenShakeDuration = 350;
        this.death_screenShakeMagnitude = 2;
        this.faction = "sv";
        this.canBeShot = true;
        this.isShip = true;
        this.targetEntity = map.getPlayerEntity();
        this.hasDeathDecayTimer = true;
        this.deathDecayTime = SHIP_DEATH_DECAY_TIME;
        this.isEnemy = true;
        this.isTouchable = true;
        this.hasHeading = true;
        this.hasLifespan = false;
        this.explodesOnImpact = false;
        this.collisionRadius = 28;

        this.hasHitBox = true;
        this.hitBoxLength = 20;
        this.hitBoxHeight = 50;

        this.spritesheet = loadBitmap("sv_seeker_frame_0");
        this.canBeShotBy_pr = true;
        this.canBeShotBy_vc = true;
        this.canBeShotBy_rf = true;
        this.layer = 2;
        this.blocksMovement = false;

        this.emitsTrail = true;
        this.emitsTrail2 = true;
        this.trail1Offset = new Point(-15, 30);
        this.trail2Offset = new Point(-15, -30);
        this.trailColor = trailColor_sv;

        this.width = this.spritesheet.getWidth();
        this.height = this.spritesheet.getHeight();
        this.xCenter = width/2;
        this.yCenter = height/2;

        this.turnSpeed = 35;
        this.velocity = 0;
        this.maxSpeed = (float) 4.0;
        this.acceleration = (float) 0.45;

        this.foreCannonShotsPerVolley = 1;

        this.maxHealth = 14;
    }

    private void setVariables_sv_Stinger() { 	//"Stinger" is an sv ship
        this.death_screenShakeDuration = 350;
        this.death_screenShakeMagnitude = 2;
        this.faction = "sv";
        this.canBeShot = true;
        this.isShip = true;
        this.targetEntity = map.getPlayerEntity();
        this.hasDeathDecayTimer = true;
        this.deathDecayTime = SHIP_DEATH_DECAY_TIME;
        this.isEnemy = true;
        this.isTouchable = true;
        this.hasHeading = true;
        this.hasLifespan = false;
        this.explodesOnImpact = false;
        this.collisionRadius = 0;

        this.hasHitBox = true;
        this.hitBoxLength = 30;
        this.hitBoxHeight = 16;
        this.hitBox1Offset = new Point(0, 0);

        this.spritesheet = loadBitmap("sv_stinger_frame_0");
        this.canBeShotBy_pr = true;
        this.canBeShotBy_vc = true;
        this.canBeShotBy_rf = true;
        this.layer = 2;
        this.blocksMovement = false;

        this.emitsTrail = true;
        this.emitsTrail2 = true;
        this.trail1Offset = new Point(-24, -7);
        this.trail2Offset = new Point(-24, 7);
        this.trailColor = trailColor_sv;

        this.width = this.spritesheet.getWidth();
        this.height = this.spritesheet.getHeight();
        this.xCenter = width/2;
        this.yCenter = height/2;

        this.turnSpeed = 90;
        this.velocity = 0;
        this.maxSpeed = (float) 4.2;
        this.acceleration = (float) 0.25;

        this.maxHealth = 9;

        this.foreCannonCooldown = 300;
        this.foreCannonCooldown_small = 300;
        this.foreCannonCooldown_big = 2000;
        this.foreCannonShotsPerVolley = 1;
    }

    private void setVariables_sv_Turret_Barrel(String currentWeapon) { 	//"Turret_Barrel" is the barrel of an sv turret
        this.faction = "sv";
        this.isTurret = false;
        this.targetEntity = map.getPlayerEntity();
        this.hasDeathDecayTimer = true;
        this.deathDecayTime = SHIP_DEATH_DECAY_TIME;
        this.isEnemy = true;
        this.isTouchable = false;
        this.hasHeading = true;
        this.hasLifespan = false;
        this.explodesOnImpact = false;
        this.collisionRadius = 0;

        // The sprite is loaded before setWeaponLoadout runs and before width and height are read
        // below.
        this.spritesheet = loadBitmap("sv_turret_barrel_frame_0");
        setWeaponLoadout(currentWeapon, 2);
        this.canBeShotBy_pr = false;
        this.layer = 3;
        this.blocksMovement = false;

        this.emitsTrail = false;

        this.width = this.spritesheet.getWidth();
        this.height = this.spritesheet.getHeight();
        this.xCenter = width/2;
        this.yCenter = height/2;

        // The barrel has turnSpeed 50, but maxSpeed and acceleration are 0, so only its heading
        // can change.
        this.turnSpeed = 50;
        this.velocity = 0;
        this.maxSpeed = 0;
        this.acceleration = 0;

        // One health point and a two-shot volley.
        this.maxHealth = 1;
        this.foreCannonShotsPerVolley = 2;
    }

    private void setVariables_ui_click() { 	//"ui_click" is the user-interface element that appears to show where
        //the player has clicked.
        this.alpha = 255;

        this.isTouchable = false;

        this.explodesOnImpact = false;
        this.isAnimated = true;
        this.hasLifespan = true;
        // The click marker has a lifespan of 25, while the hardpoint buttons have hasLifespan
        // false.
        this.lifespan = 25;

        this.spritesheet = loadBitmap("ui_click");
        this.layer = 5;
        this.blocksMovement = false;

        this.emitsTrail = false;

        // The ui_click sheet is cut into three columns and two rows, so one frame is a third of
        // its width and half its height. A 300x200 sheet gives a 100x100 frame centred at (50,
        // 50).
        this.width = this.spritesheet.getWidth()/3;
        this.height = this.spritesheet.getHeight()/2;
        this.xCenter = width/2;
        this.yCenter = height/2;

        this.turnSpeed = 0;
        this.velocity = 0;
        this.maxSpeed = 0;
        this.acceleration = 0;
    }

    /**
     * Sets up the button for hardpoint 1 of the given player ship type. shipType must not be null,
     * since equals is called on it. Each branch picks a position and a mount direction (left,
     * fore, ul). The sprite name is that direction plus selectedWeapon, and the "_grey" variant
     * goes to spritesheet_disabled.
     */
    private void setVariables_ui_hardpointButton_1(String shipType, String selectedWeapon, int playerEntityHeight) { 	//"ui_hardpointButton_1" is the ui element that
        //allows the player to specify which weapon they want to be fired by hardpoint #1 (if any)
        this.isTouchable = true;
        this.hasLifespan = false;
        this.explodesOnImpact = false;

        //Position and sprite depend on the player's ship type
        if (shipType.equals("pr_frigate")) {
            this.xyGridLocation = new Point(47, (sHeight/2)-49);
            // Sprite names are built by concatenation. A selectedWeapon with no matching asset
            // depends on what loadBitmap does with an unknown name.
            this.spritesheet = loadBitmap("ui_ship_hardpoint_left_" + selectedWeapon);
            this.spritesheet_disabled = loadBitmap("ui_ship_hardpoint_left_" + selectedWeapon + "_grey");
        } else if (shipType.equals("vc_harrasser")) {
            this.xyGridLocation = new Point(99, (sHeight/2)-130);
            this.spritesheet = loadBitmap("ui_ship_hardpoint_fore_" + selectedWeapon);
            this.spritesheet_disabled = loadBitmap("ui_ship_hardpoint_fore_" + selectedWeapon + "_grey");
        } else if (shipType.equals("vc_guard")) {
            this.xyGridLocation = new Point(49, (sHeight/2)-88);
            this.spritesheet = loadBitmap("ui_ship_hardpoint_fore_" + selectedWeapon);
            this.spritesheet_disabled = loadBitmap("ui_ship_hardpoint_fore_" + selectedWeapon + "_grey");
        } else if (shipType.equals("vc_cruiser")) {
            this.xyGridLocation = new Point(49, (sHeight/2)-136);
            this.spritesheet = loadBitmap("ui_ship_hardpoint_left_" + selectedWeapon);
            this.spritesheet_disabled = loadBitmap("ui_ship_hardpoint_left_" + selectedWeapon + "_grey");
        } else if (shipType.equals("pr_procyon")) {
            this.xyGridLocation = new Point(50, (sHeight/2)+35);
            this.spritesheet = loadBitmap("ui_ship_hardpoint_left_" + selectedWeapon);
            this.spritesheet_disabled = loadBitmap("ui_ship_hardpoint_left_" + selectedWeapon + "_grey");
        } else if (shipType.equals("pr_ross")) {
            this.xyGridLocation = new Point(50, (sHeight/2)-22);
            this.spritesheet = loadBitmap("ui_ship_hardpoint_left_" + selectedWeapon);
            this.spritesheet_disabled = loadBitmap("ui_ship_hardpoint_left_" + selectedWeapon + "_grey");
        } else if (shipType.equals("pr_shoemaker")) {
            this.xyGridLocation = new Point(50, (sHeight/2)-65);
            this.spritesheet = loadBitmap("ui_ship_hardpoint_left_" + selectedWeapon);
            this.spritesheet_disabled = loadBitmap("ui_ship_hardpoint_left_" + selectedWeapon + "_grey");
        } else if (shipType.equals("pr_nova")) {
            this.xyGridLocation = new Point(49, (sHeight/2)-122);
            this.spritesheet = loadBitmap("ui_ship_hardpoint_ul_" + selectedWeapon);
            this.spritesheet_disabled = loadBitmap("ui_ship_hardpoint_ul_" + selectedWeapon + "_grey");
        } else if (shipType.equals("pr_yidilzi")) {
            this.xyGridLocation = new Point(49, (sHeight/2)-123);
            this.spritesheet = loadBitmap("ui_ship_hardpoint_left_" + selectedWeapon);
            this.spritesheet_disabled = loadBitmap("ui_ship_hardpoint_left_" + selectedWeapon + "_grey");
        } else if (shipType.equals("sv_seeker")) {
            this.xyGridLocation = new Point(99, (sHeight/2)-136);
            this.spritesheet = loadBitmap("ui_ship_hardpoint_fore_" + selectedWeapon);
            this.spritesheet_disabled = loadBitmap("ui_ship_hardpoint_fore_" + selectedWeapon + "_grey");
        } else if (shipType.equals("sv_stinger")) {
            this.xyGridLocation = new Point(49, (sHeight/2)-121);
            this.spritesheet = loadBitmap("ui_ship_hardpoint_ul_" + selectedWeapon);
            this.spritesheet_disabled = loadBitmap("ui_ship_hardpoint_ul_" + selectedWeapon + "_grey");
        } else if (shipType.equals("sv_scavenger")) {
            this.xyGridLocation = new Point(50, (sHeight/2)-21);
            this.spritesheet = loadBitmap("ui_ship_hardpoint_fore_" + selectedWeapon);
            this.spritesheet_disabled = loadBitmap("ui_ship_hardpoint_fore_" + selectedWeapon + "_grey");
        } else if (shipType.equals("sv_cruiser")) {
            this.xyGridLocation = new Point(48, (sHeight/2)-96);
            this.spritesheet = loadBitmap("ui_ship_hardpoint_fore_" + selectedWeapon);
            this.spritesheet_disabled = loadBitmap("ui_ship_hardpoint_fore_" + selectedWeapon + "_grey");
        } else if (shipType.equals("confidence")) {
            this.xyGridLocation = new Point(49, (sHeight/2)-120);
            this.spritesheet = loadBitmap("ui_ship_hardpoint_left_" + selectedWeapon);
            this.spritesheet_disabled = loadBitmap("ui_ship_hardpoint_left_" + selectedWeapon + "_grey");
        } else if (shipType.equals("selfish_sister")) {
            this.xyGridLocation = new Point(49, (sHeight/2)-120);
            this.spritesheet = loadBitmap("ui_ship_hardpoint_ul_" + selectedWeapon);
            this.spritesheet_disabled = loadBitmap("ui_ship_hardpoint_ul_" + selectedWeapon + "_grey");
        } else if (shipType.equals("rf_decree")) {
            this.xyGridLocation = new Point(100, (sHeight/2)-137);
            this.spritesheet = loadBitmap("ui_ship_hardpoint_fore_" + selectedWeapon);
            this.spritesheet_disabled = loadBitmap("ui_ship_hardpoint_fore_" + selectedWeapon + "_grey");
        } else if (shipType.equals("rf_hammer")) {
            this.xyGridLocation = new Point(49, (sHeight/2)-168);
            this.spritesheet = loadBitmap("ui_ship_hardpoint_ul_" + selectedWeapon);
            this.spritesheet_disabled = loadBitmap("ui_ship_hardpoint_ul_" + selectedWeapon + "_grey");
        } else if (shipType.equals("rf_phantom")) {
            this.xyGridLocation = new Point(49, (sHeight/2)-122);
            this.spritesheet = loadBitmap("ui_ship_hardpoint_fore_" + selectedWeapon);
            this.spritesheet_disabled = loadBitmap("ui_ship_hardpoint_fore_" + selectedWeapon + "_grey");
        } else {
            // Every path assigns spritesheet, so getWidth below has a bitmap even for an unmatched
            // type. Such a type is placed at (0, 0).
            this.xyGridLocation = new Point(0, 0); //unknown ship type
            this.spritesheet = loadBitmap("_null");
            this.spritesheet_disabled = loadBitmap("_null");
        }

        // UI elements use layer 5, higher than the ships' 2 and the turret barrel's 3.
        this.layer = 5;
        this.blocksMovement = false;

        this.emitsTrail = false;

        this.width = this.spritesheet.getWidth();
        this.height = this.spritesheet.getHeight();
        this.xCenter = width/2;
        this.yCenter = height/2;

        this.turnSpeed = 0;
        this.velocity = 0;
        this.maxSpeed = 0;
        this.acceleration = 0;
    }

    /**
     * Counterpart for hardpoint 2, using right, fore and ur mounts. For most ship types the x
     * value sits about 100 px right of button 1's. vc_harrasser, rf_decree and sv_seeker have no
     * branch here and fall to the default at (0, 0).
     */
    private void setVariables_ui_hardpointButton_2(String shipType, String selectedWeapon, int playerEntityHeight) { 	//"ui_hardpointButton_2" is the ui element that
        //allows the player to specify which weapon they want to be fired by hardpoint #2 (if any)
        this.isTouchable = true;
        this.hasLifespan = false;
        this.explodesOnImpact = false;

        //Position and sprite depend on the player's ship type
        if (shipType.equals("pr_frigate")) {
            this.xyGridLocation = new Point(153, (sHeight/2)-49);
            this.spritesheet = loadBitmap("ui_ship_hardpoint_right_" + selectedWeapon);
            this.spritesheet_disabled = loadBitmap("ui_ship_hardpoint_right_" + selectedWeapon + "_grey");
        } else if (shipType.equals("vc_guard")) {
            this.xyGridLocation = new Point(153, (sHeight/2)-88);
            this.spritesheet = loadBitmap("ui_ship_hardpoint_fore_" + selectedWeapon);
            this.spritesheet_disabled = loadBitmap("ui_ship_hardpoint_fore_" + selectedWeapon + "_grey");
        } else if (shipType.equals("confidence")) {
            this.xyGridLocation = new Point(152, (sHeight/2)-120);
            this.spritesheet = loadBitmap("ui_ship_hardpoint_right_" + selectedWeapon);
            this.spritesheet_disabled = loadBitmap("ui_ship_hardpoint_right_" + selectedWeapon + "_grey");
        } else if (shipType.equals("selfish_sister")) {
            this.xyGridLocation = new Point(152, (sHeight/2)-120);
            this.spritesheet = loadBitmap("ui_ship_hardpoint_ur_" + selectedWeapon);
            this.spritesheet_disabled = loadBitmap("ui_ship_hardpoint_ur_" + selectedWeapon + "_grey");
        } else if (shipType.equals("vc_cruiser")) {
            this.xyGridLocation = new Point(151, (sHeight/2)-136);
            this.spritesheet = loadBitmap("ui_ship_hardpoint_right_" + selectedWeapon);
            this.spritesheet_disabled = loadBitmap("ui_ship_hardpoint_right_" + selectedWeapon + "_grey");
        } else if (shipType.equals("pr_procyon")) {
            this.xyGridLocation = new Point(150, (sHeight/2)+35);
            this.spritesheet = loadBitmap("ui_ship_hardpoint_right_" + selectedWeapon);
            this.spritesheet_disabled = loadBitmap("ui_ship_hardpoint_right_" + selectedWeapon + "_grey");
        } else if (shipType.equals("pr_ross")) {
            this.xyGridLocation = new Point(150, (sHeight/2)-22);
            this.spritesheet = loadBitmap("ui_ship_hardpoint_right_" + selectedWeapon);
            this.spritesheet_disabled = loadBitmap("ui_ship_hardpoint_right_" + selectedWeapon + "_grey");
        } else if (shipType.equals("pr_shoemaker")) {
            // For pr_shoemaker the second button is a fore mount at x 100 and sHeight/2-168, not
            // beside button 1 (x 50, sHeight/2-65).
            this.xyGridLocation = new Point(100, (sHeight/2)-168);
            this.spritesheet = loadBitmap("ui_ship_hardpoint_fore_" + selectedWeapon);
            this.spritesheet_disabled = loadBitmap("ui_ship_hardpoint_fore_" + selectedWeapon + "_grey");
        } else if (shipType.equals("pr_nova")) {
            this.xyGridLocation = new Point(151, (sHeight/2)-122);
            this.spritesheet = loadBitmap("ui_ship_hardpoint_ur_" + selectedWeapon);
            this.spritesheet_disabled = loadBitmap("ui_ship_hardpoint_ur_" + selectedWeapon + "_grey");
        } else if (shipType.equals("pr_yidilzi")) {
            this.xyGridLocation = new Point(151, (sHeight/2)-123);
            this.spritesheet = loadBitmap("ui_ship_hardpoint_right_" + selectedWeapon);
            this.spritesheet_disabled = loadBitmap("ui_ship_hardpoint_right_" + selectedWeapon + "_grey");
        } else if (shipType.equals("sv_stinger")) {
            this.xyGridLocation = new Point(150, (sHeight/2)-121);
            this.spritesheet = loadBitmap("ui_ship_hardpoint_ur_" + selectedWeapon);
            this.spritesheet_disabled = loadBitmap("ui_ship_hardpoint_ur_" + selectedWeapon + "_grey");
        } else if (shipType.equals("sv_scavenger")) {
            this.xyGridLocation = new Point(150, (sHeight/2)-21);
            this.spritesheet = loadBitmap("ui_ship_hardpoint_fore_" + selectedWeapon);
            this.spritesheet_disabled = loadBitmap("ui_ship_hardpoint_fore_" + selectedWeapon + "_grey");
        } else if (shipType.equals("sv_cruiser")) {
            this.xyGridLocation = new Point(151, (sHeight/2)-96);
            this.spritesheet = loadBitmap("ui_ship_hardpoint_fore_" + selectedWeapon);
            this.spritesheet_disabled = loadBitmap("ui_ship_hardpoint_fore_" + selectedWeapon + "_grey");
        } else if (shipType.equals("rf_hammer")) {
            this.xyGridLocation = new Point(151, (sHeight/2)-168);
            this.spritesheet = loadBitmap("ui_ship_hardpoint_ur_" + selectedWeapon);
            this.spritesheet_disabled = loadBitmap("ui_ship_hardpoint_ur_" + selectedWeapon + "_grey");
        } else if (shipType.equals("rf_phantom")) {
            this.xyGridLocation = new Point(151, (sHeight/2)-123);
            this.spritesheet = loadBitmap("ui_ship_hardpoint_fore_" + selectedWeapon);
            this.spritesheet_disabled = loadBitmap("ui_ship_hardpoint_fore_" + selectedWeapon + "_grey");
        } else {
            // As in button 1, spritesheet is assigned on this path too, so the width and height
            // lines below always have a bitmap.
            this.xyGridLocation = new Point(0, 0); //unknown ship type
            this.spritesheet = loadBitmap("_null");
            this.spritesheet_disabled = loadBitmap("_null");
        }

        this.layer = 5;
        this.blocksMovement = false;

        this.emitsTrail = false;

        this.width = this.spritesheet.getWidth();
        this.height = this.spritesheet.getHeight();
        this.xCenter = width/2;
        this.yCenter = height/2;

        this.turnSpeed = 0;
        this.velocity = 0;
        this.maxSpeed = 0;
        this.acceleration = 0;
    }
    
    /**
     * Third hardpoint button of the player ship. x is measured from the screen's left edge and y
     * from its vertical centre, so sHeight must be set before this runs. Ship types with no third
     * hardpoint get the "_null" bitmap at (0, 0).
     */
    private void setVariables_ui_hardpointButton_3(String playerShipType, 
            String weaponType, final int hardpointNumber) {
        // ----------------------------------
        // ----- UI ELEMENT VARIABLES -------
        // ----------------------------------       
        isTouchable = true;
        hasLifespan = false;
        explodesOnImpact = false;
          //ANIMATION VARIABLES
        if (playerShipType.equals("pr_frigate")) {
            xyGridLocation = new Point(152, sHeight/2 + 75);
            // The "_grey" file is the disabled image, so both files must exist for every weapon
            // type fitted here.
            spritesheet = loadBitmap("ui_ship_hardpoint_right_" + weaponType); 
            spritesheet_disabled = loadBitmap("ui_ship_hardpoint_right_" + weaponType + "_grey");
        }
        else if (playerShipType.equals("pr_ross")) {
            xyGridLocation = new Point(101, sHeight/2 + 84);
            spritesheet = loadBitmap("ui_ship_hardpoint_rear_" + weaponType);  
            spritesheet_disabled = loadBitmap("ui_ship_hardpoint_rear_" + weaponType + "_grey");
        }
        else if (playerShipType.equals("pr_shoemaker")) {
            xyGridLocation = new Point(150, sHeight/2 - 65);
            spritesheet = loadBitmap("ui_ship_hardpoint_right_" + weaponType);  
            spritesheet_disabled = loadBitmap("ui_ship_hardpoint_right_" + weaponType + "_grey");
        }
        else if (playerShipType.equals("pr_nova")) {
            xyGridLocation = new Point(151, sHeight/2 - 20);
            spritesheet = loadBitmap("ui_ship_hardpoint_right_" + weaponType);  
            spritesheet_disabled = loadBitmap("ui_ship_hardpoint_right_" + weaponType + "_grey");
        }
        
        else if (playerShipType.equals("pr_yidilzi")) {
            xyGridLocation = new Point(151, sHeight/2 - 21);
            spritesheet = loadBitmap("ui_ship_hardpoint_right_" + weaponType);  
            spritesheet_disabled = loadBitmap("ui_ship_hardpoint_right_" + weaponType + "_grey");
        }
        
        //Confidence
        else if (playerShipType.equals("confidence")) {
            xyGridLocation = new Point(152, sHeight/2 + 70);
            spritesheet = loadBitmap("ui_ship_hardpoint_dr_" + weaponType);
            spritesheet_disabled = loadBitmap("ui_ship_hardpoint_dr_" + weaponType + "_grey");

        }

        // VC Cruiser
        else if (playerShipType.equals("vc_cruiser")) {
            //Hardpoint (Rear Right)
            xyGridLocation = new Point(151, sHeight/2 - 39);
            spritesheet = loadBitmap("ui_ship_hardpoint_dr_" + weaponType);
            spritesheet_disabled = loadBitmap("ui_ship_hardpoint_dr_" + weaponType + "_grey");

        }
        
        //SV Cruiser (Fore Right)
        else if (playerShipType.equals("sv_cruiser")) {
            xyGridLocation = new Point(151, sHeight/2 + 7); // x, y
            spritesheet = loadBitmap("ui_ship_hardpoint_fore_" + weaponType);
            spritesheet_disabled = loadBitmap("ui_ship_hardpoint_fore_" + weaponType + "_grey");
        }
        else if (playerShipType.equals("rf_hammer")) {
            xyGridLocation = new Point(151, sHeight/2 - 71); // x, y
            spritesheet = loadBitmap("ui_ship_hardpoint_right_" + weaponType);
            spritesheet_disabled = loadBitmap("ui_ship_hardpoint_right_" + weaponType + "_grey");
        }
        else if (playerShipType.equals("rf_phantom")) {
            xyGridLocation = new Point(151, sHeight/2 - 20); // x, y
            spritesheet = loadBitmap("ui_ship_hardpoint_fore_" + weaponType);
            spritesheet_disabled = loadBitmap("ui_ship_hardpoint_fore_" + weaponType + "_grey");
        }
        else {
            // spritesheet is still assigned here, so the size lookup below always has a bitmap to
            // read.
            xyGridLocation = new Point(0, 0);
            spritesheet = loadBitmap("_null");         
            spritesheet_disabled = loadBitmap("_null");         
        }        
        
        // All buttons share layer 5, while the indicator and hangar wireframes use 4 and ships use
        // 2.
        layer = 5;
        blocksMovement = false;
        emitsTrail = false;
        
        // Size comes from the bitmap just loaded, so these lines must stay after the if/else
        // chain.
        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        // Integer division rounds down, so a 41 px wide image gives xCenter 20.
        xCenter = width/2;
        yCenter = height/2;

        // Zeroed so a UI element never moves, even on an object that held a ship's values before.
        turnSpeed = 0;
        velocity = 0;
        maxSpeed = 0;
        acceleration = 0;
    }
    
    /**
     * Fourth hardpoint button, laid out the same way as the third. Paired buttons share a y offset
     * and mirror in x. For example, vc_cruiser uses (151, sHeight/2 - 39) for the third and (49,
     * sHeight/2 - 39) for the fourth.
     */
    private void setVariables_ui_hardpointButton_4(String playerShipType, 
            String weaponType, final int hardpointNumber) {
        // ----------------------------------
        // ----- UI ELEMENT VARIABLES -------
        // ----------------------------------   
        isTouchable = true;
        hasLifespan = false;
        explodesOnImpact = false;
          //ANIMATION VARIABLES
        
        
        if (playerShipType.equals("pr_frigate")) {
            // Left Turrets            
            xyGridLocation = new Point(47, sHeight/2 + 75); // x, y
            spritesheet = loadBitmap("ui_ship_hardpoint_left_" + weaponType);
            spritesheet_disabled = loadBitmap("ui_ship_hardpoint_left_" + weaponType + "_grey");
        }
        else if (playerShipType.equals("pr_nova")) {
            xyGridLocation = new Point(151, sHeight/2 + 83);
            spritesheet = loadBitmap("ui_ship_hardpoint_dr_" + weaponType);  
            spritesheet_disabled = loadBitmap("ui_ship_hardpoint_dr_" + weaponType + "_grey");
        }
        
        else if (playerShipType.equals("pr_yidilzi")) {
            xyGridLocation = new Point(151, sHeight/2 + 81);
            spritesheet = loadBitmap("ui_ship_hardpoint_right_" + weaponType);  
            spritesheet_disabled = loadBitmap("ui_ship_hardpoint_right_" + weaponType + "_grey");
        }
        
        //Confidence
        else if (playerShipType.equals("confidence")) {
            xyGridLocation = new Point(49, sHeight/2 + 70);
            spritesheet = loadBitmap("ui_ship_hardpoint_dl_" + weaponType);
            spritesheet_disabled = loadBitmap("ui_ship_hardpoint_dl_" + weaponType + "_grey");

        }

        // VC Cruiser
        else if (playerShipType.equals("vc_cruiser")) {
            //Hardpoint (Rear Left)
            xyGridLocation = new Point(49, sHeight/2 - 39);
            spritesheet = loadBitmap("ui_ship_hardpoint_dl_" + weaponType);
            spritesheet_disabled = loadBitmap("ui_ship_hardpoint_dl_" + weaponType + "_grey");

        }
        
        //SV Cruiser (Fore Left)
        else if (playerShipType.equals("sv_cruiser")) {
            xyGridLocation = new Point(48, sHeight/2 + 7); // x, y
            spritesheet = loadBitmap("ui_ship_hardpoint_fore_" + weaponType);
            spritesheet_disabled = loadBitmap("ui_ship_hardpoint_fore_" + weaponType + "_grey");
        }
        else if (playerShipType.equals("rf_hammer")) {
            xyGridLocation = new Point(49, sHeight/2 - 71);
            spritesheet = loadBitmap("ui_ship_hardpoint_left_" + weaponType);
            spritesheet_disabled = loadBitmap("ui_ship_hardpoint_left_" + weaponType + "_grey");
        }
        else if (playerShipType.equals("rf_phantom")) {
            xyGridLocation = new Point(49, sHeight/2 - 20); // x, y
            spritesheet = loadBitmap("ui_ship_hardpoint_fore_" + weaponType);
            spritesheet_disabled = loadBitmap("ui_ship_hardpoint_fore_" + weaponType + "_grey");
        }
        else {
            xyGridLocation = new Point(0, 0);
            spritesheet = loadBitmap("_null");         
            spritesheet_disabled = loadBitmap("_null");         
        }        
        
        layer = 5;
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
    }
    
    /**
     * Only pr_nova and pr_yidilzi have a fifth hardpoint. Its y matches their fourth button, with
     * x 50 instead of 151, so the two buttons sit as a pair.
     */
    private void setVariables_ui_hardpointButton_5(String playerShipType, 
            String weaponType, final int hardpointNumber) {
        // ----------------------------------
        // ----- UI ELEMENT VARIABLES -------
        // ----------------------------------   
        isTouchable = true;
        hasLifespan = false;
        explodesOnImpact = false;
          //ANIMATION VARIABLES
 
        if (playerShipType.equals("pr_nova")) {
            xyGridLocation = new Point(50, sHeight/2 + 83);
            spritesheet = loadBitmap("ui_ship_hardpoint_dl_" + weaponType);
            spritesheet_disabled = loadBitmap("ui_ship_hardpoint_dl_" + weaponType + "_grey");
        }
        
        else if (playerShipType.equals("pr_yidilzi")) {
            xyGridLocation = new Point(50, sHeight/2 + 81);
            spritesheet = loadBitmap("ui_ship_hardpoint_left_" + weaponType);
            spritesheet_disabled = loadBitmap("ui_ship_hardpoint_left_" + weaponType + "_grey");
        }
        
        else {
            xyGridLocation = new Point(0, 0);
            spritesheet = loadBitmap("_null");         
            spritesheet_disabled = loadBitmap("_null");         
        }
       
        layer = 5;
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
    }
    
    /**
     * Only pr_nova and pr_yidilzi have a sixth hardpoint. It mirrors their third button, keeping
     * the same y and moving x from 151 to 49.
     */
    private void setVariables_ui_hardpointButton_6(String playerShipType, 
            String weaponType, final int hardpointNumber) {
        // ----------------------------------
        // ----- UI ELEMENT VARIABLES -------
        // ----------------------------------   
        isTouchable = true;
        hasLifespan = false;
        explodesOnImpact = false;
          //ANIMATION VARIABLES
 
        if (playerShipType.equals("pr_nova")) {
            xyGridLocation = new Point(49, sHeight/2 - 20); // x,y
            spritesheet = loadBitmap("ui_ship_hardpoint_left_" + weaponType);
            spritesheet_disabled = loadBitmap("ui_ship_hardpoint_left_" + weaponType + "_grey");
        }
        
        else if (playerShipType.equals("pr_yidilzi")) {
            xyGridLocation = new Point(49, sHeight/2 - 21);
            spritesheet = loadBitmap("ui_ship_hardpoint_left_" + weaponType);  
            spritesheet_disabled = loadBitmap("ui_ship_hardpoint_left_" + weaponType + "_grey");
        }
        
        else {
            xyGridLocation = new Point(0, 0);
            spritesheet = loadBitmap("_null");         
            spritesheet_disabled = loadBitmap("_null");         
        }
       
        layer = 5;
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
    }
    
        
    /**
     * Indicator overlay that starts at alpha 0. It is not touchable and sits one layer below the
     * buttons.
     */
    private void setVariables_ui_indicator() {
        alpha = 0;
        // ----------------------------------
        // ----- UI ELEMENT VARIABLES -------
        // ----------------------------------        
        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;
        // lifespan is zeroed even though hasLifespan is false, so no value carries over from an
        // earlier setup.
        lifespan = 0;
          //ANIMATION VARIABLES
        spritesheet = loadBitmap("indicator");      
        layer = 4;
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
    }
    
    private void setVariables_ui_mapButton() {
        // ----------------------------------
        // ----- UI ELEMENT VARIABLES -------
        // ----------------------------------   
        isTouchable = true;
        hasLifespan = false;
        explodesOnImpact = false;
          //ANIMATION VARIABLES
        spritesheet = loadBitmap("ui_map_button");   
        layer = 5;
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
        // This must run last because it needs xCenter and yCenter. With a 64 px square button and
        // sWidth 1280 it gives (1238, 42), putting the right edge 10 px in from the screen's right
        // and the top edge 10 px down.
        xyGridLocation = new Point(sWidth - xCenter - 10, yCenter + 10);
    }

    /**
     * Thrust button with its normal and greyed image for levels 1 to 3.
     */
    private void setVariables_ui_thrustButton(final int thrustLvl) {
        // ----------------------------------
        // ----- UI ELEMENT VARIABLES -------
        // ----------------------------------
        isTouchable = true;
        hasLifespan = false;
        explodesOnImpact = false;
        // ANIMATION VARIABLES
        if (thrustLvl==1) {
            spritesheet = loadBitmap("ui_thrust_button_1");
            spritesheet_disabled = loadBitmap("ui_thrust_button_1_grey");
            
        }
        else if (thrustLvl==2) {
            spritesheet = loadBitmap("ui_thrust_button_2");
            spritesheet_disabled = loadBitmap("ui_thrust_button_2_grey");
        }
        else if (thrustLvl==3) {
            spritesheet = loadBitmap("ui_thrust_button_3");
            spritesheet_disabled = loadBitmap("ui_thrust_button_3_grey");
        }
        else {
            spritesheet = loadBitmap("ui_thrust_button_2");
            spritesheet_disabled = loadBitmap("ui_thrust_button_2_grey");
        }
        layer = 5;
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
        
        // map must be set before this call. Its ship type only moves the button vertically, and x
        // stays at 99 or 100.
        String playerShipType = map.getPlayerShipType();
        
        if (playerShipType.equals("pr_frigate")) {
            xyGridLocation = new Point(100, sHeight / 2 + 178); // x, y
        } else if (playerShipType.equals("vc_harrasser")) {
            xyGridLocation = new Point(99, sHeight / 2 + 165); // x, y
        } else if (playerShipType.equals("pr_procyon")) {
            xyGridLocation = new Point(99, sHeight / 2 + 179); // x, y
        } else if (playerShipType.equals("pr_ross")) {
            xyGridLocation = new Point(99, sHeight / 2 + 179); // x, y
        } else if (playerShipType.equals("pr_shoemaker")) {
            xyGridLocation = new Point(99, sHeight / 2 + 179); // x, y
        } else if (playerShipType.equals("pr_nova")) {
            xyGridLocation = new Point(100, sHeight / 2 + 179); // x, y
        } else if (playerShipType.equals("pr_yidilzi")) {
            xyGridLocation = new Point(100, sHeight / 2 + 179); // x, y
        } else if (playerShipType.equals("vc_guard")) {
            xyGridLocation = new Point(100, sHeight / 2 + 163); // x, y
        } else if (playerShipType.equals("vc_cruiser")) {
            xyGridLocation = new Point(100, sHeight / 2 + 178); // x, y
        } else if (playerShipType.equals("confidence")) {
            xyGridLocation = new Point(100, sHeight / 2 + 178); // x, y   
        } else if (playerShipType.equals("selfish_sister")) {
            xyGridLocation = new Point(100, sHeight / 2 + 178); // x, y
        } else if (playerShipType.equals("sv_seeker")) {
            xyGridLocation = new Point(100, sHeight / 2 + 161); // x, y
        } else if (playerShipType.equals("sv_stinger")) {
            xyGridLocation = new Point(100, sHeight / 2 + 178); // x, y
        } else if (playerShipType.equals("sv_scavenger")) {
            xyGridLocation = new Point(100, sHeight / 2 + 178); // x, y
        } else if (playerShipType.equals("sv_cruiser")) {
            xyGridLocation = new Point(100, sHeight / 2 + 138); // x, y
            
        } else if (playerShipType.equals("rf_decree")) {
            xyGridLocation = new Point(100, sHeight / 2 + 161); // x, y
        } else if (playerShipType.equals("rf_hammer")) {
            xyGridLocation = new Point(100, sHeight / 2 + 178); // x, y
        } else if (playerShipType.equals("rf_phantom")) {
            xyGridLocation = new Point(100, sHeight / 2 + 178); // x, y
        } else {
            xyGridLocation = new Point(100, sHeight / 2 + 178); // x, y
        }
    }
    
    /**
     * Hangar wireframe of the named ship; the bitmap name is built from heroName.
     */
    private void setVariables_ui_wireframe(String heroName) {
        // ----------------------------------
        // ------ ENTITY VARIABLES ------
        // ----------------------------------
        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;
        
        //ANIMATION VARIABLES
        spritesheet = loadBitmap("ui_hangar_ship_wireframe_" + heroName); // Player Wireframe   
        
        layer = 4;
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

        // Setting x to xCenter places the image against the left edge, centred vertically.
        xyGridLocation = new Point(xCenter, sHeight/2);
    }

    private void setVariables_ui_wireframe_bg(String shipClass) {

        // ----------------------------------
        // ----- UI ELEMENT VARIABLES -------
        // ----------------------------------
        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;
        // ANIMATION VARIABLES
        spritesheet = loadBitmap("ui_hangar_ship_wireframe_bg");

        layer = 4;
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

        // This uses the same placement as the ship wireframe, so the two overlap exactly when
        // their bitmaps are the same size.
        xyGridLocation = new Point(xCenter, sHeight / 2);
    }
    

    // --------------------------------------------------
    // --- Begin VC Section ---- 
    // --------------------------------------------------

    private void setVariables_vc_Cruiser() {
        //PARAMS
        death_screenShakeDuration = 350;
        death_screenShakeMagnitude = 2;
    
        faction = "vc";
        canBeShot = true;
        isShip = true;
        // The player entity is taken from map once, at setup, so map must already be set and hold
        // the player.
        targetEntity = map.getPlayerEntity(); 
        hasDeathDecayTimer = true;
        deathDecayTime = SHIP_DEATH_DECAY_TIME;
        isEnemy = true;
        isTouchable = true;
        hasHeading = true;
        hasLifespan = false;
        explodesOnImpact = false;
        // Radius is 0 because bullets register on the two boxes below. hitBox1Offset moves only
        // the first box, 40 px along x.
        collisionRadius = 0; // bullets register on a hitbox
        hasHitBox = true;
        hasHitBox2 = true;
        hitBoxLength = 25; 
        hitBoxHeight = 60;
        hitBoxLength2 = 70;
        hitBoxHeight2 = 8;
        hitBox1Offset = new Point(40, 0); //X offset. 
          //ANIMATION VARIABLES
        spritesheet = loadBitmap("vc_cruiser_frame_0");  
        // All three factions can hit this ship.
        canBeShotBy_pr = true;
        canBeShotBy_rf = true; 
        canBeShotBy_sv = true;
        layer = 2;
        blocksMovement = false;
        // The two trails mirror each other across the ship's axis, at y -38 and +38.
        emitsTrail = true;
        emitsTrail2 = true;
        trail1Offset = new Point(13, -38);
        trail2Offset = new Point(13, 38);
        trailColor = trailColor_vc;
        
        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width/2;
        yCenter = height/2;

        turnSpeed = 60;
        velocity = 0;
        maxSpeed = 2.40f;
        acceleration = 0.25f;
        maxHealth = 30;
    }

    
    /**
     * guardType picks gun count and health. A value other than 0 or 1 leaves
     * foreCannonShotsPerVolley and maxHealth as they were.
     */
    private void setVariables_vc_Guard(final int guardType) {
        //guardType 0 fires two shots per volley, 1 fires one.
        
        //PARAMS
        death_screenShakeDuration = 350;
        death_screenShakeMagnitude = 2;        
       
        entityType = "vc_guard";
        faction = "vc";
        canBeShot = true;
        isShip = true;
        targetEntity = map.getPlayerEntity(); 
        hasDeathDecayTimer = true;
        deathDecayTime = SHIP_DEATH_DECAY_TIME;
        isEnemy = true;
        hasHeading = true;
        hasLifespan = false;
        explodesOnImpact = false;
        collisionRadius = 45;
          //ANIMATION VARIABLES
        spritesheet = loadBitmap("vc_guard_frame_0");  
        canBeShotBy_pr = true;
        canBeShotBy_rf = true; 
        canBeShotBy_sv = true;
        layer = 2;
        blocksMovement = false;
        emitsTrail = true;
        emitsTrail2 = true;
        trail1Offset = new Point(-17, -25);
        trail2Offset = new Point(-17, 25);
        trailColor = trailColor_vc;
        
        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width/2;
        yCenter = height/2;

        turnSpeed = 60;
        velocity = 0;
        maxSpeed = 1.55f;
        acceleration = 0.30f;

        // Type 0 has two shots and 18 health, and type 1 has one shot and 12 health.
        if (guardType==0) {
            foreCannonShotsPerVolley = 2;
            maxHealth = 18;
        }
        else if (guardType==1) {
            foreCannonShotsPerVolley = 1;
            maxHealth = 12;
        }
       
    }
    
  
    /**
     * This method reads entityType, so the caller must set it first. A null entityType throws at
     * the contains check below.
     */
    private void setVariables_vc_Harrasser() {
        //PARAMS
        death_screenShakeDuration = 350;
        death_screenShakeMagnitude = 2;
 
        faction = "vc";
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
        collisionRadius = 28;
         //ANIMATION VARIABLES
        spritesheet = loadBitmap("vc_harrasser_frame_0");  
        canBeShotBy_pr = true;
        canBeShotBy_rf = true; 
        canBeShotBy_sv = true;
        layer = 2;
        blocksMovement = false;
        // This ship has a single trail at offset (0, 0). emitsTrail2 is not assigned here, so it
        // keeps whatever value it already held.
        emitsTrail = true;
        trail1Offset = new Point(0, 0);
        trailColor = trailColor_vc;
         
        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width/2;
        yCenter = height/2;

        turnSpeed = 70;
        velocity = 0; 
        maxSpeed = 3.25f;
        acceleration = 0.30f;
        // Any entityType containing "level_1" gets the weaker version with one shot and 4 health.
        // Every other harrasser gets two shots and 8 health.
        if (entityType.contains("level_1")) {
            foreCannonShotsPerVolley = 1;
            maxHealth = 4; 
        }
        else {
            foreCannonShotsPerVolley = 2;
            maxHealth = 8;
        }

    }
    
    // --------------------------------------------------
    // --- End VC Section ---- 
    // --------------------------------------------------
	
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

	/**
	 * Runs one cruiser AI pass. It fires the fore cannon at the first candidate in range and near
	 * the nose, drops a missing or dead target, advances the mode state machine, then steers for
	 * the current mode. It does nothing while AIactive is false.
	 */
	private void sv_cruiser_AI() {
		if (AIactive) {

			// "Fuck shit up" section

			// look for cannon targets
			LinkedList<BasicEntity> entityList = map.getTargetList("pr");
			// Once one candidate has been fired at, the rest are skipped, so there is at most one
			// shot per pass.
			boolean hasTarget = false;
			for (BasicEntity candidate : entityList) {
				if (hasTarget == false) {
					if (getDistanceToEntity(candidate) > firingRange) {

					} else {
						// The bounds are strict, so a candidate exactly 10 degrees off the nose is
						// not fired at.
						if (heading.angleBtwHeadings(getHeadingToLocation(candidate.getRelativePosition())) > -10 && heading.angleBtwHeadings(getHeadingToLocation(candidate.getRelativePosition())) < 10) {
							// within Cannon target box
							actionFireForeCannon();
							hasTarget = true;
						} else {

						}
					}
				}
			}

			// basic targeting

			if (AIMode == 0) {

			} else {

				// Every mode except 0 falls back to wandering once the target is gone or dead.
				// Mode 0 leaves its target alone until its own transition.
				if (targetEntity == null || targetEntity.getIsDead()) {
					AIMode = 1;
					targetEntity = null;
				}

			}

			// main AI section

			// see if we need to change modes
			if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
				boolean AIModeChanged = false;
				int newAIMode = AIMode;
				switch (AIMode) {
				case 0:
					AIModeLastChangedTimer.storeTime(map.getGameTicks());
					AIChangeCooldown = 0;
					AIModeChanged = true;
					newAIMode = 1;
					break;
				case 1:
					// The cooldown is stored even when no change happens. It only matters for the
					// next check after the timer is next restored.
					AIChangeCooldown = 4000;
					if (getDistanceToTarget() < 500) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIModeChanged = true;
						thrustActive = true;
						// Roll 1-4: 1 and 2 start a swoop (modes 2 and 3). 3 chases (mode 6)
						// unless already within 50. 4 starts the point-and-shoot run (mode 15).
						switch (dice.rollTotal(1, 4)) {
						case 1:
							newAIMode = 2;
							break;
						case 2:
							newAIMode = 3;
							break;
						case 3:
							if (getDistanceToTarget() > 50) {
								newAIMode = 6;
								break;
							} else {
								newAIMode = 1;
								break;
							}
						case 4:
							newAIMode = 15;
							break;
						}
					}
					break;
				case 2:
					// steer perpendicular to target
					AIChangeCooldown = 3000;
					// The outer check used the cooldown left by the previous mode, which is 4000
					// when coming from mode 1. So this test passes at once, and mode 2 lasts about
					// 4000 ticks, not 3000.
					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIModeChanged = true;
						newAIMode = 4;
						AIChangeCooldown = 3000;
					}
					break;
				case 3:
					// steer perpendicular to target
					AIChangeCooldown = 3000;
					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIModeChanged = true;
						newAIMode = 5;
						AIChangeCooldown = 3000;
					}
					break;
				case 4:
					// circle target
					AIChangeCooldown = 12000;
					// This mode is entered with a 3000 cooldown, so the first check lands after
					// 3000 ticks. It sets 12000 and fails, so the circle lasts about 12000 ticks.
					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIModeChanged = true;
						newAIMode = 1;
						AIChangeCooldown = 3000;
					}
					break;
				case 5:
					// circle target
					AIChangeCooldown = 12000;
					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIModeChanged = true;
						newAIMode = 1;
						AIChangeCooldown = 3000;
					}
					break;
				case 6:
					AIChangeCooldown = 500;

					updateTarget();

					if (getDistanceToTarget() < 50) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIModeChanged = true;
						newAIMode = 7;
						AIChangeCooldown = 3000;
					}

					// This runs after the distance test, so the timeout overrides a pending switch
					// to mode 7 and sends the cruiser back to wandering.
					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 10000) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIModeChanged = true;
						newAIMode = 1;
						AIChangeCooldown = 3000;
					}
					break;

				case 7:
					// wait, then pick the next mode
					AIChangeCooldown = 6000;

					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						// Even odds of going back to wandering or guarding in mode 8. Mode 8
						// resumes the chase in mode 6 after 1000 ticks.
						if (dice.rollTotal(1, 2) == 1) {
							AIModeChanged = true;
							newAIMode = 1;
						} else {
							newAIMode = 8;
							AIModeChanged = true;
						}
						AIChangeCooldown = 3000;
					}

					break;
				case 8:
					AIChangeCooldown = 1000;

					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIModeChanged = true;
						newAIMode = 6;
						AIChangeCooldown = 3000;
					}
					break;

				case 15:
					AIChangeCooldown = 500;

					updateTarget();

					if (getDistanceToTarget() < 100) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIModeChanged = true;
						newAIMode = 16;
						AIChangeCooldown = 3000;
					}

					// Same order as mode 6: the 10000-tick timeout wins over reaching 100.
					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 10000) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIModeChanged = true;
						newAIMode = 1;
						AIChangeCooldown = 3000;
					}
					break;
				case 16:
					AIChangeCooldown = 6000;

					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						if (dice.rollTotal(1, 2) == 1) {
							AIModeChanged = true;
							newAIMode = 1;
						} else {
							newAIMode = 15;
							AIModeChanged = true;
						}
						AIChangeCooldown = 3000;
					}

					break;

				// Mode 25 is never left from here. The scoot case in the movement section sends it
				// back to mode 1.
				case 25:
					AIChangeCooldown = 100;

					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIChangeCooldown = 3000;
					}

					break;

				}
				// Mode changes made in the movement section (to 25, 2, 3, 5 or 1) do not pass
				// through here and do not restore AIModeLastChangedTimer.
				if (AIModeChanged) {
					AIMode = newAIMode;
				}
			}

			// mode is changed

			// does not tick while returning to leash location
			if (stuck == false && strongLeash && leashed && getDistanceToGridPoint(leashLocation) > strongLeashDistance) {
				toggleThrust(true);
				setTargetHeading(new Heading(getHeadingToGridSquare(leashLocation)));
			} else {

				// simple repeating movements
				if (AIRepeatTimer.getElapsed(map.getGameTicks()) > AIRepeatCooldown) {
					AIRepeatTimer.storeTime(map.getGameTicks());
					switch (AIMode) {
					case 0:
						AIRepeatCooldown = 0;
						break;
					case 1:
						// wander within leash range
						// lost move to scoot mode
						if (stuck == false && leashed == true && getDistanceToGridPoint(leashLocation) > leashDistance) {
							toggleThrust(true);
							setTargetHeading(new Heading(getHeadingToGridSquare(leashLocation)));
						} else {

							// wandering straight
							if (velocity < 0.5) {
								// if going really slow try to scoot out
								setTargetHeading(targetHeading.addAngleReturnHeading(1.0f));
							}
							AIRepeatCooldown = 100;

							// AILastChangedTimer is shared by the random wander turn and the scoot
							// timing, so entering mode 25 also postpones the next random heading.
							if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 4000) {
								AILastChangedTimer.storeTime(map.getGameTicks());
								thrustActive = true;
								setTargetHeading(newRandomHeading());
							}

							if (velocity < 0.4) {
								AILastChangedTimer.storeTime(map.getGameTicks());
								AIMode = 25;
							}
						}
						break;

					case 2:
					case 3:
					case 4:
					case 5:
						AIRepeatCooldown = 100;
						// both modes move in a straight line
						if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500) {
							AILastChangedTimer.storeTime(map.getGameTicks());
							thrustActive = true;
							setTargetHeading(getHeadingToTarget());

							// steer to be perpendicular
							switch (AIMode) {
							case 2:
							case 3:
								// I'm in swoop range, start steering to be
								// perpendicular
								if (getDistanceToTarget() < 250) {
									setTargetHeading(getHeadingToTarget());
									// AIMode - 2 maps mode 2 to 0 and mode 3 to 1. Modes 2 and 3
									// become 4 and 5 only through the state machine.
									actionTransitionToCircleTarget(AIMode - 2);
								}
								break;
							case 4:
							case 5:
								// I'm in circle range, start firing
								if (getDistanceToTarget() < firingRange / 4) {
									Heading temp = getHeadingToTarget();
									// Mode 4 offsets the heading by -20 degrees and mode 5 by +20.
									// actionCircleTarget gets 0 or 1 to match.
									temp.addAngle(AIMode == 4 ? -20 : 20);
									setTargetHeading(temp);
									actionCircleTarget(AIMode - 4);
									// targetHeading now holds the offset heading, so the fire
									// window is measured against it, not against the straight line
									// to the target.
									if (heading.angleBtwHeadings(targetHeading) < 30 && heading.angleBtwHeadings(targetHeading) > -30) {
										actionFireForeCannon();
									}
								}
								break;
							}

							actionKeepDistanceFromTarget();

						}
						// In mode 4 a blocked path flips to mode 5, and the low-speed check is
						// skipped. Nothing here switches from 5 back to 4.
						if (AIMode == 4) {
							// switch circling direction when the path ahead is blocked
							if (!getHasClearLineOfMotion(1)) {
								AIMode = 5;
							}
						} else if (velocity < 0.4) {
							AILastChangedTimer.storeTime(map.getGameTicks());
							AIMode = 25;
						}
						break;
					case 6:
					// shoot at player
					{
						AIRepeatCooldown = 100;
						if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500) {
							AILastChangedTimer.storeTime(map.getGameTicks());
							thrustActive = true;

							if (!actionHasClearLineOfSight()) {
								// Rolling 1-2 and adding one gives mode 2 or 3, without restoring
								// AIModeLastChangedTimer.
								int i = dice.rollTotal(1, 2);
								// no line of sight: try swooping to either side
								AIMode = i + 1;
							} else {
								setTargetHeading(getHeadingToTarget());
								velocityHeading.setHeading(getHeadingToTarget());
								// if in range fire
								if (getDistanceToTarget() < firingRange / 4) {
									setTargetHeading(getHeadingToTarget());

									if (heading.angleBtwHeadings(targetHeading) < 30 && heading.angleBtwHeadings(targetHeading) > -30) {
										actionFireForeCannon();
									}
								}
							}
						}
						if (velocity < 0.4) {
							AILastChangedTimer.storeTime(map.getGameTicks());
							AIMode = 25;
						}
						break;
					}
					case 7:
					{
						AIRepeatCooldown = 100;
						if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500) {
							AILastChangedTimer.storeTime(map.getGameTicks());
							thrustActive = true;
						}
						if (velocity < 0.4) {
							AILastChangedTimer.storeTime(map.getGameTicks());
							AIMode = 25;
						}
						break;
					}
					case 8:
					// guard at lock on range
					{
						AIRepeatCooldown = 100;
						if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500) {
							AILastChangedTimer.storeTime(map.getGameTicks());
							thrustActive = true;
							setTargetHeading(getHeadingToTarget());
							actionKeepDistanceFromTarget();
						}
						if (velocity < 0.4) {
							AILastChangedTimer.storeTime(map.getGameTicks());
							AIMode = 25;
						}
						break;
					}

					case 15:
					// point forward shoot if center of mass hits the player
					{
						AIRepeatCooldown = 100;
						if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500) {
							AILastChangedTimer.storeTime(map.getGameTicks());
							thrustActive = true;

							if (!actionHasClearLineOfSight()) {
								int i = dice.rollTotal(1, 2);
								// no line of sight: try swooping to either side
								AIMode = i + 1;
							} else {
								setTargetHeading(getHeadingToTarget());
								// if in range fire
								if (getDistanceToTarget() < firingRange / 2 && heading.angleBtwHeadings(targetHeading) < 10 && heading.angleBtwHeadings(targetHeading) > -10) {
									actionFireForeCannon();
								}
							}
						}
						if (velocity < 0.4) {
							AILastChangedTimer.storeTime(map.getGameTicks());
							AIMode = 25;
						}
						break;
					}
					case 16:
					// wait a while and do it again
					{
						AIRepeatCooldown = 100;
						if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 1000) {
							AILastChangedTimer.storeTime(map.getGameTicks());
							thrustActive = true;
							// turn away from the target
							setTargetHeading(getHeadingToTarget().getOppositeHeading());
						}

						if (velocity < 0.4) {
							AILastChangedTimer.storeTime(map.getGameTicks());
							AIMode = 25;
						}
						break;
					}

					case 25:
					// scoot to speed up then kick back to regular mode
					{
						AIRepeatCooldown = 100;
						// Speed is forced to maxSpeed on every scoot pass.
						velocity = maxSpeed;
						actionScoot();

						// The threshold is 25 * velocity / grid size. If velocity still equals
						// maxSpeed, say 4 on a grid size of 32, the threshold is 3.125 ticks.
						if (AILastChangedTimer.getElapsed(map.getGameTicks()) > (25 * velocity / map.getGridSize())) {
							AILastChangedTimer.storeTime(map.getGameTicks());
							thrustActive = true;
							AIMode = 1;
						}
						break;
					}
					}
				}
			}

		}
	}

	/**
	 * Runs one stinger AI pass: side cannons at 40-50 degrees either side of the nose, then the
	 * mode state machine, then movement. Targets come from the list for this entity's faction, not
	 * the cruiser's fixed list.
	 */
	private void sv_stinger_AI() {
		if (AIactive) {

			// "Fuck shit up" section

			// look for cannon targets
			LinkedList<BasicEntity> entityList = map.getTargetList(faction);
			boolean hasTarget = false;
			for (BasicEntity candidate : entityList) {
				if (hasTarget == false) {
					if (getDistanceToEntity(candidate) > firingRange) {

					} else {
						// The two windows do not overlap, so a candidate triggers at most one
						// side. The bounds are strict, so exactly 40 or 50 degrees does not fire.
						if (heading.angleBtwHeadings(getHeadingToLocation(candidate.getRelativePosition())) > -50 && heading.angleBtwHeadings(getHeadingToLocation(candidate.getRelativePosition())) < -40) {
							// within Cannon target left front
							actionFireForeLeftCannon();
							hasTarget = true;
						}
						if (heading.angleBtwHeadings(getHeadingToLocation(candidate.getRelativePosition())) > 40 && heading.angleBtwHeadings(getHeadingToLocation(candidate.getRelativePosition())) < 50) {
							// within Cannon target right front
							actionFireForeRightCannon();
							hasTarget = true;
						}
					}
				}
			}

			// basic targeting

			if (AIMode == 0) {

			} else {

				if (targetEntity == null || targetEntity.getIsDead()) {
					AIMode = 1;
					targetEntity = null;
				}

			}

			// main AI section

			// stuck entities fall back to wandering
			if (stuck) {
				AIMode = 1;
			}
			// see if we need to change modes
			else if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
				boolean AIModeChanged = false;
				int newAIMode = AIMode;
				switch (AIMode) {
				case 0:
					AIModeLastChangedTimer.storeTime(map.getGameTicks());
					AIChangeCooldown = 0;
					AIModeChanged = true;
					newAIMode = 1;
					break;
				case 1:
					AIChangeCooldown = 8000;
					if (getDistanceToTarget() < 800) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIModeChanged = true;
						thrustActive = true;
						// A switch on a constant always takes case 3. Beyond 100 the stinger goes
						// to mode 10; otherwise it stays in 1 and the timer is restored.
						switch (3) {
						case 3:
							if (getDistanceToTarget() > 100) {
								newAIMode = 10;
								break;
							} else {
								newAIMode = 1;
								break;
							}
						default:
							break;
						}
					} else {
						// The timer is not restored on this branch. Once 8000 ticks have passed,
						// the 1-in-4 roll for mode 12 repeats on every pass.
						switch (dice.rollTotal(1, 4)) {
						case 3:
							AIModeChanged = true;
							newAIMode = 12;
							break;
						default:
							break;
						}
					}
					break;
				case 6:
					// simple tracking chase
					AIChangeCooldown = 500;

					updateTarget();

					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 10000) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIModeChanged = true;
						newAIMode = 1;
						AIChangeCooldown = 3000;
					}
					break;

				case 10:
					// far from target, steering correctly
					AIChangeCooldown = 500;

					updateTarget();

					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 10000) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIModeChanged = true;
						newAIMode = 1;
						AIChangeCooldown = 3000;
					}
					break;
				// Mode 11 has no exit here. It only restores the timer every 3500 ticks.
				case 11:
					AIChangeCooldown = 500;

					updateTarget();

					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 3500) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIChangeCooldown = 3000;
					}
					break;
				case 12:
					// wait a few seconds then go back to wandering
					AIChangeCooldown = 500;

					updateTarget();

					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 4000) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIModeChanged = true;
						newAIMode = 1;
						AIChangeCooldown = 3000;
					}
					break;
				}
				if (AIModeChanged) {
					AIMode = newAIMode;
				}
			}
			// mode is changed

			// does not tick while returning to leash location
			if (stuck == false && strongLeash && leashed && getDistanceToGridPoint(leashLocation) > strongLeashDistance) {
				toggleThrust(true);
				setTargetHeading(new Heading(getHeadingToGridSquare(leashLocation)));
			} else if (getDistanceToTarget() > 500) {
				// far from target: head straight for it
				toggleThrust(true);
				setTargetHeading(new Heading(getHeadingToTarget()));
			}

			else {
				// simple repeating movements
				if (AIRepeatTimer.getElapsed(map.getGameTicks()) > AIRepeatCooldown) {
					AIRepeatTimer.storeTime(map.getGameTicks());
					// Modes 11 and 12 have no case here, so no repeating movement is issued in
					// them.
					switch (AIMode) {
					case 0:
						AIRepeatCooldown = 0;
						break;
					case 1:
						// wander within leash range
						if (stuck == false && leashed == true && getDistanceToGridPoint(leashLocation) > leashDistance) {
							toggleThrust(true);
							setTargetHeading(new Heading(getHeadingToGridSquare(leashLocation)));
						} else {
							// wandering straight
							AIRepeatCooldown = 500;
							if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 4000) {
								AILastChangedTimer.storeTime(map.getGameTicks());
								thrustActive = true;
								setTargetHeading(newRandomHeading());
							}
							actionChangeHeadingToAvoidCollision();
							actionKeepDistanceFromTarget();
						}
						break;
					case 6:
						// simple tracking chase
						AIRepeatCooldown = 100;
						if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100) {
							AILastChangedTimer.storeTime(map.getGameTicks());

							if (getDistanceToTarget() < 300) {
								velocity = maxSpeed;
							} else {
								velocity = maxSpeed / 2;
							}

							// With a clear path and line of sight, the heading is set opposite to
							// the target. With a blocked path, only the velocity heading changes.
							if (getHasClearLineOfMotion(4)) {
								if (actionHasClearLineOfSight()) {
									setTargetHeading(getHeadingToTarget().getOppositeHeading());
								}
							} else {
								setVelocityHeading(findClearHeading(4));
							}

						}

						break;
					case 10:
						// far from target, steering correctly
						AIRepeatCooldown = 100;
						if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100) {
							AILastChangedTimer.storeTime(map.getGameTicks());
							thrustActive = true;

							if (velocity <= 0.1) {
								// When nearly stopped, this is assigned directly, not through
								// setTargetHeading, and speed is set to maxSpeed.
								targetHeading = heading.getOppositeHeading();
								velocity = maxSpeed;
							}

							if (!getHasClearLineOfMotion(4)) {
								setTargetHeading(findClearHeading(4));
							}

						}

						break;
					}
				}
			}

		}
	}
	
	/**
	 * Keeps separate Heading objects for the headings at the moment of the hit and stamps ionTimer
	 * with the current tick; heading, velocityHeading, ionTimer and map must already be set.
	 */
	public void ShotByIon() {
		ionized = true;
		tempVelocityHeading = new Heading(velocityHeading);
		tempHeading = new Heading(heading);
		ionTimer.storeTime(map.getGameTicks());
	}
	
	/**
	 * Barrel turrets retarget on every call, recheck aim every 100 ticks, and fire only within 10
	 * degrees of the target heading and inside firingRange.
	 */
	private void turret_barrel_AI() {
		updateTarget();
		if (AIMode != 0) {   // 0 is AI off 
			if ((targetEntity == null) || (targetEntity.getIsDead())) {
				AIMode = 1;    // back to random-ish
				targetEntity = null;    // this clears the AI target
			}
		}
		
		if (AIactive && targetEntity != null) {
			// --- CHANGE SUBROUTINE ---
			if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
			
				switch(AIMode) {
				case 0:	
					AIModeLastChangedTimer.storeTime(map.getGameTicks());
					AIChangeCooldown = 0;
					AIMode = 1;
					break;
				case 1:
					AIChangeCooldown = 4000;  // this is important to not spam changes!
					if (getDistanceToTarget() < 900.0f) {
						// Within 900 this only restamps the change timer; mode 1 is never left
						// here.
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
					}
					break;
				}
			}
			
			// --- REPEAT SUBROUTINE ---
			if (AIRepeatTimer.getElapsed(map.getGameTicks()) > AIRepeatCooldown) {
				AIRepeatTimer.storeTime(map.getGameTicks());
		
				switch(AIMode) {
				case 0:
					AIRepeatCooldown = 0;
					break;
				
				case 1:
					AIRepeatCooldown = 100;
					
					if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100) {
						setTargetHeading (getHeadingToTarget());
						AILastChangedTimer.storeTime(map.getGameTicks());
						if ((heading.angleBtwHeadings(targetHeading) < 30) && (heading.angleBtwHeadings(targetHeading) > -30)) {
							if ((heading.angleBtwHeadings(targetHeading) < 10) && (heading.angleBtwHeadings(targetHeading) > -10)) {
								if (getDistanceToTarget() < firingRange) {
									actionFireForeCannon();
								}
							}
						}
					}
				break;
				}
			}
		} else {
			// no target: keep slowly rotating
			setTargetHeading(heading.getOppositeHeading().addAngleReturnHeading(5.0f));
		}
	}
	
	private void updateAI() {
		// A cannon shot in a blocked square dies, but the rest of this method still runs for it
		// this tick.
		if (entityType.contains("cannon_shot")) {
			int gridx = getGridX();
			int gridy = getGridY();
			if (map.checkSquareForBlock(new GridPoint(gridx, gridy))) {
				actionDeath();
			}
		}
		
		// stuck check
		if (AIactive && (getGridX() == lastGrid.getX()) && (getGridY() == lastGrid.getY())) {
			if (stuckTimer.getElapsed(map.getGameTicks()) > 2000) {
				stuck = true;
			}
		} else {
			lastGrid = new GridPoint(getGridX(), getGridY());
			stuckTimer.storeTime(map.getGameTicks());
			stuck = false;
		}
		
		// BASIC / MISC
		if (entityType.equals("explosion_spawner")) { explosion_spawner_AI(); }
		
		// PROJECTILES
		if (entityType.contains("ion_missile")) { projectile_AI(); }
		if (entityType.contains("homing_missile_")) { projectile_homing_AI(); }
		if (entityType.contains("cluster_missile_")) { projectile_cluster_missile_AI(); }
		if (entityType.equals("mine_rf" )) { projectile_AI(); }
		if (entityType.equals("mine_pr" )) { projectile_AI(); }
		if (entityType.equals("cannon_shot_pr" )) { projectile_AI(); }
		if (entityType.equals("cannon_shot_vc" )) { projectile_AI(); }
		if (entityType.equals("cannon_shot_rf" )) { projectile_AI(); }
		if (entityType.equals("cannon_shot_sv" )) { projectile_AI(); }
		if (entityType.equals("cannon_shot_blank_pr" )) { projectile_AI(); }
		if (entityType.equals("cannon_shot_blank_vc" )) { projectile_AI(); }
		if (entityType.equals("cannon_shot_blank_rf" )) { projectile_AI(); }
		if (entityType.equals("cannon_shot_blank_sv" )) { projectile_AI(); }
		if (entityType.equals("bomb_pr")) { projectile_AI(); }
		if (entityType.equals("bomb_vc")) { projectile_AI(); }
		if (entityType.equals("bomb_rf")) { projectile_AI(); }
		if (entityType.equals("bomb_sv")) { projectile_AI(); }
		if (entityType.equals("sniper_shot_pr")) { projectile_AI(); }
		if (entityType.equals("sniper_shot_vc")) { projectile_AI(); }
		if (entityType.equals("sniper_shot_rf")) { projectile_AI(); }
		if (entityType.equals("sniper_shot_sv")) { projectile_AI(); }
		if (entityType.equals("buckshot_pr")) { projectile_AI(); }
		if (entityType.equals("buckshot_vc")) { projectile_AI(); }
		if (entityType.equals("buckshot_rf")) { projectile_AI(); }
		if (entityType.equals("buckshot_sv")) { projectile_AI(); }
		
		// VESSELS
		if (entityType.contains("vc_harrasser")) { fore_weapons_AI();}
		if (entityType.equals("vc_guard")) { fore_weapons_AI();}
		if (entityType.equals("vc_cruiser")) { vc_cruiser_AI();}
		if (entityType.equals("vc_prospector")) { vc_prospector_AI();}
		if (entityType.equals("rf_minelayer")) { rf_minelayer_AI();}
		if (entityType.equals("rf_phantom")) { fore_weapons_AI();}
		if (entityType.equals("rf_hammer")) { rf_hammer_AI();}
		if (entityType.equals("rf_decree")) { fore_weapons_AI();}
		if (entityType.equals("rf_broadside")) { rf_broadside_AI(); }
		if (entityType.equals("rf_crimsongiant")) { rf_crimsongiant_AI(); }
		if (entityType.equals("leo_carina")) { broadside_weapons_AI();  }
		if (entityType.equals("princess")) { pr_nova_AI(); }
		if (entityType.equals("pr_procyon")) { broadside_weapons_AI(); }
		if (entityType.equals("pr_ross")) { pr_ross_AI(); }
		if (entityType.equals("pr_nova")) { pr_nova_AI(); }
		if (entityType.equals("pr_shoemaker")) { pr_shoemaker_AI(); }
		if (entityType.equals("pr_transport")) { pr_transport_AI(); }
		if (entityType.equals("sv_battleship")) { sv_battleship_AI(); }
		if (entityType.equals("sv_cruiser")) { sv_cruiser_AI(); }
		if (entityType.equals("sv_scavenger")) { fore_weapons_AI(); }
		if (entityType.equals("sv_stinger")) { sv_stinger_AI(); }
		if (entityType.equals("sv_seeker")) { fore_weapons_AI(); }
		
		// OTHER
		if (entityType.equals("ship_spawner")) { shipSpawner_AI(); }		
		
		// TURRETS __________________________
		if (entityType.contains("vc_turret_fixed_")) { vc_turret_fixed_AI(); }  
		if (entityType.equals("vc_turret_barrel_cannon")) { turret_barrel_AI(); }
		if (entityType.equals("vc_turret_barrel_buckshot")) { turret_barrel_AI(); }
		if (entityType.equals("pr_turret_barrel")) { turret_barrel_AI(); }
		if (entityType.contains("cl_turret_")) { turret_barrel_AI(); }
		if ((entityType.contains("rf_turret_")) && (entityType.contains("barrel"))) { turret_barrel_AI(); }
		if ((entityType.contains("sv_turret_")) && (entityType.contains("barrel"))) { turret_barrel_AI(); }
	}

	private void updateAlpha() {
		if (entityType.equals("ui_indicator")) {
			if (alpha > 0) { 
				// Fades by 20 per call and floors at 0, so 255 reaches 0 after 13 calls.
				alpha = alpha - 20;
				if (alpha < 0) { alpha = 0; }
			}
		}
	}

	private void updateHeading() {
		if (hasHeading) {  // only actually change heading if an entity has such option
			float targetHeadingSpread = heading.angleBtwHeadings(targetHeading);
			float rotation = 0f;
			
			// Rotation is capped at turnSpeed/25 per tick and at the remaining spread, so the
			// heading lands on the target instead of overshooting. With turnSpeed 50 the step is
			// 2; a spread of 1.5 turns by 1.5 only.
			if (targetHeadingSpread > 0) {  // rotate toward the target heading, at most turnSpeed/25 per tick
			  rotation = turnSpeed/25; 
			  rotation = Math.min(rotation,targetHeadingSpread);
			} 
			
			if (targetHeadingSpread < 0) {   
			  rotation = (-1f * turnSpeed)/25; 
			  rotation = Math.max(rotation,targetHeadingSpread);
			} 
			heading.addAngle(rotation);
		}
	}

	private void updatePosition() {
		Point movePoint = new Point();
		
		// Sub-pixel movement is carried in xremainder and yremainder so slow speeds still add up.
		// With velocity 0.4 along x, 0.4 rounds to 0 (keep 0.4), then 0.8 rounds to 1 (keep -0.2),
		// then 0.2 to 0, 0.6 to 1, 0.0 to 0, so 2 pixels move every 5 ticks.
		float tempXpoint = ((velocity * velocityHeading.getX()) + xremainder);
		int xToMove = Math.round(tempXpoint);
		xremainder = tempXpoint - xToMove;
		float tempYpoint = ((velocity * velocityHeading.getY()) + yremainder);
		int yToMove = Math.round(tempYpoint);
		yremainder = tempYpoint - yToMove;
		
		movePoint.x = xToMove;
		movePoint.y = yToMove;
		moveXYLocation(movePoint);
	}
	
	private void updateTarget() {
		if (targetEntity == null) {
			targetEntity = map.getNearestTarget(this);
		} else if (targetEntity.getIsDead() == true) {
			targetEntity = map.getNearestTarget(this);
		} else if (((targetEntity.getGridX() - getGridX())  * (targetEntity.getGridX() - getGridX()))
			+ ((targetEntity.getGridY() - getGridY()) * (targetEntity.getGridY() - getGridY())) > 4) {
				targetEntity = map.getNearestTarget(this);
		}
	}

	private void updateTrail() {
		if (emitsTrail) {
		 	// The offset is rotated by the heading's X/Y components, then shifted to the entity
		 	// position. Offset (-20, 0) with heading (0, 1) becomes (0, -20). The int casts
		 	// truncate toward zero.
		 	Point pixelPoint = new Point((int) ((trail1Offset.x * heading.getX()) - (trail1Offset.y * heading.getY()))
		 			,(int) ((trail1Offset.x * heading.getY()) + (trail1Offset.y * heading.getX())));
		 	Point xyPoint = getXYpoint();
		 	pixelPoint.set(pixelPoint.x + xyPoint.x, pixelPoint.y + xyPoint.y);
			trail.add(new TrailPoint(map, mapGridLocation, pixelPoint, 900, trailColor, trailWidth));
			}
		if (emitsTrail2) {
		 	Point pixelPoint = new Point((int) ((trail2Offset.x * heading.getX()) - (trail2Offset.y * heading.getY())),
		 			(int) ((trail2Offset.x * heading.getY()) + (trail2Offset.y * heading.getX())));
		 	Point xyPoint = getXYpoint();
		 	pixelPoint.set(pixelPoint.x + xyPoint.x, pixelPoint.y + xyPoint.y);
			trail2.add(new TrailPoint(map, mapGridLocation, pixelPoint, 900, trailColor, trailWidth));
		}
	}

	
	
	private void updateVelocity() {
		if (canMove) {
			if (thrustActive) {
				// Thrust adds thrustAcceleration along the facing heading to the current velocity
				// vector. With velocity 3 along (1,0), heading (0,1) and acceleration 4, the new
				// vector is (3,4) of length 5; with maxSpeed 4 the speed is clamped to 4 while the
				// direction stays (3,4).
				float tempNewX = ((velocity * velocityHeading.getX()) + (heading.getX() * thrustAcceleration));
				float tempNewY = ((velocity * velocityHeading.getY()) + (heading.getY() * thrustAcceleration));
				velocityHeading = new Heading(tempNewX,tempNewY);
				// Speed is only recomputed while at or under maxSpeed, and the clamp below means
				// it never ends the tick above maxSpeed.
				if (velocity <= maxSpeed) {
					velocity = (float) Math.sqrt((tempNewX * tempNewX) + (tempNewY * tempNewY));
				}
				if (velocity > maxSpeed) {
					velocity = maxSpeed;
				}
			}
			if (extraThrustActive) {
				// Extra thrust is switched off once the game tick passes extraThrustTime, but it
				// still applies on that last tick.
				if ((extraThrustTime - map.getGameTicks()) < 0) {
					extraThrustActive = false;
				}
				float tempNewX = (velocity * velocityHeading.getX()) + (extraThrustAcceleration * extraThrustDirection.getX());
				float tempNewY = (velocity * velocityHeading.getY()) + (extraThrustAcceleration * extraThrustDirection.getY());
				velocityHeading = new Heading(tempNewX,tempNewY);
				if (velocity <= maxSpeed) {
					velocity = (float) Math.sqrt((tempNewX * tempNewX) + (tempNewY * tempNewY));
				}
				if (velocity > maxSpeed) {
					velocity = maxSpeed;
				}
			}
		}
	}

	

	
	
	/**
	 * Each target in firingRange is checked for a bearing of 130 to 140 degrees on either side;
	 * the first one found fires that side's fore cannon and ends the search, and
	 * broadside_weapons_AI runs either way.
	 */
	private void vc_cruiser_AI() {
	if (AIactive) {
		LinkedList<BasicEntity> tempList = map.getTargetList(faction);
		boolean looking = true;
		for (Iterator<BasicEntity> targetListIterator = tempList.iterator(); targetListIterator.hasNext();) {
			BasicEntity tempTarget = targetListIterator.next();
			if (looking) {
				float distance = this.getDistanceToEntity(tempTarget);
				
				if (distance > firingRange) {
					// out of range, skip
				} else {
					if ((heading.angleBtwHeadings(this.getHeadingToLocation(tempTarget.getRelativePosition())) > - 140)
							&& (heading.angleBtwHeadings(this.getHeadingToLocation(tempTarget.getRelativePosition())) < - 130))       { actionFireForeLeftCannon(); looking = false; }
					if ((heading.angleBtwHeadings(this.getHeadingToLocation(tempTarget.getRelativePosition())) > 130)         
							&& (heading.angleBtwHeadings(this.getHeadingToLocation(tempTarget.getRelativePosition())) < 140))       { actionFireForeRightCannon(); looking = false; }
				}
			}
		}
		broadside_weapons_AI();
	}
}
	
	/**
	 * Mode 1 wanders; a target within 600 but beyond 50 sends it to mode 10 (crawl away), then 11
	 * (turn rear to target) once the path ahead is clear, then 12 (fire rear cannon) once aimed
	 * within 45 degrees with line of sight.
	 */
	private void vc_prospector_AI() {
		if (AIactive) {
				
			if ((AIMode != 0) && ((targetEntity == null) || (targetEntity.getIsDead()))) {
					AIMode = 1;    // back to random-ish
					targetEntity = null;    // this clears the AI target
			}
			
			// --- CHANGE SUBROUTINE ---
			if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
			
				switch(AIMode) {
				case 0:	
					AIModeLastChangedTimer.storeTime(map.getGameTicks());
					AIChangeCooldown = 0;
					AIMode = 1;
					break;
				case 1:
					AIChangeCooldown = 4000;  // this is important to not spam changes!
					if (getDistanceToTarget() < 600.0f) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						thrustActive = true;
						
						// crawl away unless the target is very close
						switch (3) { 
						case 3: 
							if (getDistanceToTarget() > 50.0f) { AIMode = 10 ; } else { AIMode = 1 ; } 
							break;
						}
					}
					break;
				case 6:  // backing up and shooting
					AIChangeCooldown = 500;
					updateTarget();
					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 10000) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIMode = 1;
						AIChangeCooldown = 3000;
					}
					break;
				
				case 10: // crawling away - finds a place
					AIChangeCooldown = 500;
					updateTarget();
					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 10000) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIMode = 1;
						AIChangeCooldown = 3000;
					}
					break;
					
				case 11:
					AIChangeCooldown = 500;
					updateTarget();
					
					// after 3.5s, return to wander mode
					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 3500) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIMode = 1;
						AIChangeCooldown = 3000;
					}
					break;
					
				case 12:
					AIChangeCooldown = 500;
					updateTarget();
					
					// after 4s, return to wander mode
					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 4000) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIMode = 1;
						AIChangeCooldown = 3000;
					}
					break;
				}
			}
			
			// leash check
			if (strongLeash && leashed) {
				if (getDistanceToGridPoint(leashLocation) > strongLeashDistance) {
					toggleThrust(true);
					setTargetHeading(new Heading(getHeadingToGridSquare(leashLocation)));
				} else {
				
					// --- REPEAT SUBROUTINE ---
					if (AIRepeatTimer.getElapsed(map.getGameTicks()) > AIRepeatCooldown) {
						AIRepeatTimer.storeTime(map.getGameTicks());
					
						switch(AIMode) {
						case 0:
							AIRepeatCooldown = 0;
							break;
						
						case 1:
							if (leashed) {
								if (getDistanceToGridPoint(leashLocation) > leashDistance) {
									toggleThrust(true);
									setTargetHeading(new Heading(getHeadingToGridSquare(leashLocation)));
									// This break leaves the switch, skipping the cooldown update
									// and the random wander, so AIRepeatCooldown keeps its
									// previous value.
									break;
								}
							}
							AIRepeatCooldown = 500;
							if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 4000) {
								AILastChangedTimer.storeTime(map.getGameTicks());
								thrustActive = true;
								setTargetHeading(newRandomHeading());
							}
						break;
						
						case 6: // backs up while firing
							AIRepeatCooldown = 100;
							if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100) {
								AILastChangedTimer.storeTime(map.getGameTicks());
								// check for close-by
								// back up
								if (getDistanceToTarget() < 300.0f) { velocity = maxSpeed; } else { velocity = 0; ; }
								
								if (getHasClearLineOfMotion(4)) {
									
									
									if (actionHasClearLineOfSight()) { setTargetHeading(getHeadingToTarget().getOppositeHeading()); }
								} else { setVelocityHeading(findClearHeading(4)); }
							}
							if (getDistanceToTarget() < firingRange) {
								if (heading.angleBtwHeadings(targetHeading) < 45) {
									if (heading.angleBtwHeadings(targetHeading) > -45) {
										actionFireRearCannon();
									}
								}
							}
						break;
						
						case 10:  // crawling away
							AIRepeatCooldown = 100;
							if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100) {
								AILastChangedTimer.storeTime(map.getGameTicks());
								
								thrustActive = true;
								if (!getHasClearLineOfMotion(4)) {
									setTargetHeading(findClearHeading(8));
								} else {
									AIMode = 11;
								}
							}
						break;
						case 11:  // turning the rear toward the target
							AIRepeatCooldown = 100;
							if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100) {
								AILastChangedTimer.storeTime(map.getGameTicks());
								
								thrustActive = false;
								setTargetHeading(getHeadingToTarget().getOppositeHeading());
								if (actionHasClearLineOfSight()) { // ONLY FIRE IF HAVE LINE OF SIGHT
									if (heading.angleBtwHeadings(targetHeading) < 45) {
										if (heading.angleBtwHeadings(targetHeading) > -45) {
											AIMode = 12;
										}
									}
								} else {
									// Without line of sight it only goes back to crawling when the
									// target is more than 800 away; closer, it keeps turning.
									if (getDistanceToTarget() > 800) {
										AIMode = 10;
									}
								}
							}
						break;
						case 12: // firing the rear cannon
							AIRepeatCooldown = 100;
							if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100) {
								AILastChangedTimer.storeTime(map.getGameTicks());
								
								thrustActive = false;
								setTargetHeading(getHeadingToTarget().getOppositeHeading());
								if (getDistanceToTarget() < firingRange) {
									actionFireRearCannon();
								}
							}
						break;
						
						}
					}
				}
			} else {
				// --- REPEAT SUBROUTINE ---
				if (AIRepeatTimer.getElapsed(map.getGameTicks()) > AIRepeatCooldown) {
					AIRepeatTimer.storeTime(map.getGameTicks());
				
					switch(AIMode) {
					case 0:
						AIRepeatCooldown = 0;
						break;
					
					case 1:
						if (leashed) {
							if (getDistanceToGridPoint(leashLocation) > leashDistance) {
								toggleThrust(true);
								setTargetHeading(new Heading(getHeadingToGridSquare(leashLocation)));
								break;
							}
						}
						AIRepeatCooldown = 500;
						if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 4000) {
							AILastChangedTimer.storeTime(map.getGameTicks());
							thrustActive = true;
							setTargetHeading(newRandomHeading());
						}
					break;
					
					case 6: // backs up while firing
						AIRepeatCooldown = 100;
						if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100) {
							AILastChangedTimer.storeTime(map.getGameTicks());
							// check for close-by
							// back up
							if (getDistanceToTarget() < 300.0f) { velocity = maxSpeed; } else { velocity = 0; ; }
							
							if (getHasClearLineOfMotion(4)) {
								
								
								if (actionHasClearLineOfSight()) { setTargetHeading(getHeadingToTarget().getOppositeHeading()); }
							} else { setVelocityHeading(findClearHeading(4)); }
						}
						if (getDistanceToTarget() < firingRange) {
							if (heading.angleBtwHeadings(targetHeading) < 45) {
								if (heading.angleBtwHeadings(targetHeading) > -45) {
									actionFireRearCannon();
								}
							}
						}
					break;
					
					case 10:  // crawling away
						AIRepeatCooldown = 100;
						if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100) {
							AILastChangedTimer.storeTime(map.getGameTicks());
							
							thrustActive = true;
							if (!getHasClearLineOfMotion(4)) {
								setTargetHeading(findClearHeading(8));
							} else {
								AIMode = 11;
							}
						}
					break;
					case 11:  // turning the rear toward the target
						AIRepeatCooldown = 100;
						if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100) {
							AILastChangedTimer.storeTime(map.getGameTicks());
							
							thrustActive = false;
							setTargetHeading(getHeadingToTarget().getOppositeHeading());
							if (actionHasClearLineOfSight()) { // ONLY FIRE IF HAVE LINE OF SIGHT
								if (heading.angleBtwHeadings(targetHeading) < 45) {
									if (heading.angleBtwHeadings(targetHeading) > -45) {
										AIMode = 12;
									}
								}
							} else {
								if (getDistanceToTarget() > 800) {
									AIMode = 10;
								}
							}
						}
					break;
					case 12: // firing the rear cannon
						AIRepeatCooldown = 100;
						if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100) {
							AILastChangedTimer.storeTime(map.getGameTicks());
							
							thrustActive = false;
							setTargetHeading(getHeadingToTarget().getOppositeHeading());
							if (getDistanceToTarget() < firingRange) {
								actionFireRearCannon();
							}
						}
					break;
					
					}
				}
			}
		}
	}

	private void vc_turret_fixed_AI() {
		if (AIactive) {
			// --- CHANGE SUBROUTINE ---
			if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
			
				switch(AIMode) {
				case 0:	
					AIModeLastChangedTimer.storeTime(map.getGameTicks());
					AIChangeCooldown = 0;
					AIMode = 1;
					break;
				case 1:
					AIChangeCooldown = 4000;  // this is important to not spam changes!
					if (getDistanceToTarget() < 1000.0f) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
					}
					break;
				}
			}
			
			// --- REPEAT SUBROUTINE ---
			if (AIRepeatTimer.getElapsed(map.getGameTicks()) > AIRepeatCooldown) {
				AIRepeatTimer.storeTime(map.getGameTicks());
		
				switch(AIMode) {
				case 0:
					AIRepeatCooldown = 0;
					break;
				
				case 1:
					AIRepeatCooldown = 100;
					// AILastChangedTimer is not restamped in this method, so only the 100-tick
					// repeat cooldown paces the shots; there is no range or heading check.
					if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100) {
						actionFireForeCannon();
					}
					
				break;
				
				}
			}
		}
	}

    /**
     * Runs death side effects in a fixed order: screen shake, spawner signal, explosions by type,
     * freeing the grid squares the entity occupied, saving first-kill flags, then actionKill or
     * the player-death path. map, entityType and mapGridLocation must be set, and dice must be set
     * for the random explosion branches. Grid offsets are not bounds-checked outside the
     * rf_commandship branch, so every footprint must lie inside the map.
     */
    public void actionDeath()
    {
        // check to see if we need to shake the screen on death
        if(death_screenShakeDuration > 0)
        {
            // A duration of 0, the default, means no shake whatever the magnitude.
            map.startScreenShake(death_screenShakeDuration, death_screenShakeMagnitude);
        }

        // check to see if sprite has a spawner
        if(spawner!=null)
        {
            // a sequential spawner spawns the next entity when this one dies
            if(spawner.getSpawnerType().equals("sequential"))
            {
                // Stamps the spawner's own AILastChangedTimer with the current game tick at the
                // moment it is signalled.
                spawner.sendSpawnSignal();
                spawner.AILastChangedTimer.storeTime(map.getGameTicks());
                // Clearing the spawner means a second call cannot signal the same spawner twice.
                // It also means a mine whose spawner is sequential never reaches mineDestroyed in
                // the mine branch below.
                spawner = null;
            }
        }

        // explosions for projectiles
        if(entityType.contains("cannon_shot_") && !entityType.contains("_explosion"))
        {
            // Only a total of 1 or 2 spawns an explosion; any other total falls to default and
            // spawns nothing.
            switch(dice.rollTotal(1,2))
            {
                case 1:
                    // explosion 1
                    BasicEntity explosion_1 = new BasicEntity("cannon_shot_explosion_1", map, mapGridLocation, xyGridLocation, gameContext);
                    map.addEntityToGrid(explosion_1);
                    break;
                case 2:
                    // explosion 2
                    BasicEntity explosion_2 = new BasicEntity("cannon_shot_explosion_2", map, mapGridLocation, xyGridLocation, gameContext);
                    map.addEntityToGrid(explosion_2);
                    break;
                default:
                    break;
            }
        }
        else if(entityType.contains("buckshot_"))
        {
            switch(dice.rollTotal(1,2))
            {
                case 1:
                    // explosion 1
                    BasicEntity explosion_1 = new BasicEntity("cannon_shot_explosion_1", map, mapGridLocation, xyGridLocation, gameContext);
                    map.addEntityToGrid(explosion_1);
                    break;
                case 2:
                    // explosion 2
                    BasicEntity explosion_2 = new BasicEntity("cannon_shot_explosion_2", map, mapGridLocation, xyGridLocation, gameContext);
                    map.addEntityToGrid(explosion_2);
                    break;
                default:
                    break;
            }
        }
        else if(entityType.contains("sniper_shot_"))
        {
            // medium explosion
            BasicEntity explosion_1 = new BasicEntity("medium_explosion_1", map, mapGridLocation, xyGridLocation, gameContext);
            map.addEntityToGrid(explosion_1);
        }
        else if(entityType.contains("bomb_"))
        {
            // medium explosion
            BasicEntity explosion_1 = new BasicEntity("medium_explosion_1", map, mapGridLocation, xyGridLocation, gameContext);
            map.addEntityToGrid(explosion_1);
        }
        else if(entityType.contains("ion_missile"))
        {
            // cannon shot explosion
            BasicEntity explosion_1 = new BasicEntity("cannon_shot_explosion_2", map, mapGridLocation, xyGridLocation, gameContext);
            map.addEntityToGrid(explosion_1);
        }
        else if(entityType.contains("homing_missile"))
        {
            // medium explosion
            BasicEntity explosion_1 = new BasicEntity("medium_explosion_1", map, mapGridLocation, xyGridLocation, gameContext);
            map.addEntityToGrid(explosion_1);
        }
        else if(entityType.contains("cluster_missile"))
        {
            // medium explosion
            BasicEntity explosion_1 = new BasicEntity("medium_explosion_1", map, mapGridLocation, xyGridLocation, gameContext);
            map.addEntityToGrid(explosion_1);
        }
        else if(entityType.equals("mine_rf") || entityType.equals("mine_pr"))
        {
            // Reached only when the spawner was not cleared by the sequential step above.
            if(spawner!=null)
                spawner.mineDestroyed(this);

            // medium explosion
            BasicEntity explosion_1 = new BasicEntity("medium_explosion_1", map, mapGridLocation, xyGridLocation, gameContext);
            map.addEntityToGrid(explosion_1);

            // cannon shot explosion
            BasicEntity explosion_2 = new BasicEntity("cannon_shot_explosion_1", map, mapGridLocation, xyGridLocation, gameContext);
            map.addEntityToGrid(explosion_2);
        }

        // Ships
        else if(isShip)
        {
            spawnExplosionsBasedOnSize();
        }
        // Turrets
        // clear associated structure's blockages
        else if(isTurret)
        {
            // path blockages for walls
            if(entityType.contains("_wall_"))
            {
                m:for(int m=0; m<=3; m++)
                {
                    map.getGridSquare(mapGridLocation.getX()+m, mapGridLocation.getY()+1).setBlocksMovementShips(false);
                }
                n:for(int n=0; n<=3; n++)
                {
                    map.getGridSquare(mapGridLocation.getX()+n, mapGridLocation.getY()).setBlocksMovementShips(false);
                }
                o:for(int o=0; o<=3; o++)
                {
                    map.getGridSquare(mapGridLocation.getX(), mapGridLocation.getY()+o).setBlocksMovementShips(false);
                }
                p:for(int p=0; p<=3; p++)
                {
                    map.getGridSquare(mapGridLocation.getX()+1, mapGridLocation.getY()+p).setBlocksMovementShips(false);
                }
            }

            // Each entity in TurretList runs its own full actionDeath, so its explosions, grid
            // clearing and actionKill all happen before this turret's. TurretList must be non-null
            // for any entity with isTurret set; an empty list just skips this step.
            for(BasicEntity turret : TurretList)
            {
                turret.actionDeath();
            }
            if(entityType.equals("vc_turret_cannon") || entityType.equals("vc_turret_buckshot"))
            {
                // These mounts free only the single origin square, as do the pr_ and rf_ turret
                // mounts below.
                map.getGridSquare(mapGridLocation.getX(), mapGridLocation.getY()).setBlocksMovementShips(false);
            }
            if(entityType.contains("pr_turret_"))
            {
                GridSquare turretMount = map.getGridSquare(mapGridLocation.getX(), mapGridLocation.getY());
                turretMount.setBlocksMovementShips(false);
            }
            if(entityType.contains("rf_turret_"))
            {
                GridSquare turretMount = map.getGridSquare(mapGridLocation.getX(), mapGridLocation.getY());
                turretMount.setBlocksMovementShips(false);
            }

            spawnExplosionsBasedOnSize();
        }

        // This runs for any type containing "turret", whether or not isTurret is set. It sits
        // outside the else-if chain above, so it also runs for turret types that took the isTurret
        // branch.
        if(entityType.contains("turret"))
        {
            spawnExplosionsBasedOnSize();
        }

        // remove geomorphs

        if(entityType.contains("cloud_eater_"))
        {
            // The suffix tests are separate ifs on substrings, so a type matching more than one
            // suffix clears every matching shape. All offsets are non-negative from
            // mapGridLocation.
            if(entityType.contains("_1"))
            {
                // Shape 1 is row y+2 across columns x to x+5, six squares.
                b:for(int b=0; b<=5; b++)
                {
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+2).setBlocksMovementShips(false);
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+2).setContainsBigShip(false);
                }
            }

            if(entityType.contains("_2"))
            {
                // Shape 2 is rows y+1 to y+3 across six columns, 18 squares.
                c:for(int c=0; c<=5; c++)
                {
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+1).setBlocksMovementShips(false);
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+1).setContainsBigShip(false);
                }

                a:for(int a=0; a<=5; a++)
                {
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+2).setBlocksMovementShips(false);
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+2).setContainsBigShip(false);
                }

                d:for(int d=0; d<=5; d++)
                {
                    map.getGridSquare(mapGridLocation.getX()+d, mapGridLocation.getY()+3).setBlocksMovementShips(false);
                    map.getGridSquare(mapGridLocation.getX()+d, mapGridLocation.getY()+3).setContainsBigShip(false);
                }
            }

            if(entityType.contains("_3"))
            {
                // Shape 3 is the same six-wide middle block plus two-square stubs at columns x+4
                // and x+5 on rows y and y+4, 22 squares in all.
                a:for(int a=4; a<=5; a++)
                {
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+0).setBlocksMovementShips(false);
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+0).setContainsBigShip(false);
                }
                b:for(int b=0; b<=5; b++)
                {
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+1).setBlocksMovementShips(false);
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+1).setContainsBigShip(false);
                }
                c:for(int c=0; c<=5; c++)
                {
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+2).setBlocksMovementShips(false);
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+2).setContainsBigShip(false);
                }
                e:for(int e=0; e<=5; e++)
                {
                    map.getGridSquare(mapGridLocation.getX()+e, mapGridLocation.getY()+3).setBlocksMovementShips(false);
                    map.getGridSquare(mapGridLocation.getX()+e, mapGridLocation.getY()+3).setContainsBigShip(false);
                }
                a:for(int d=4; d<=5; d++)
                {
                    map.getGridSquare(mapGridLocation.getX()+d, mapGridLocation.getY()+4).setBlocksMovementShips(false);
                    map.getGridSquare(mapGridLocation.getX()+d, mapGridLocation.getY()+4).setContainsBigShip(false);
                }
            }

            if(entityType.contains("_4"))
            {
                // Shape 4 is the same middle block plus three-square stubs at columns x to x+2 on
                // rows y and y+4, 24 squares in all.
                a:for(int a=0; a<=2; a++)
                {
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+0).setBlocksMovementShips(false);
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+0).setContainsBigShip(false);
                }
                b:for(int b=0; b<=5; b++)
                {
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+1).setBlocksMovementShips(false);
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+1).setContainsBigShip(false);
                }
                c:for(int c=0; c<=5; c++)
                {
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+2).setBlocksMovementShips(false);
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+2).setContainsBigShip(false);
                }
                d:for(int d=0; d<=5; d++)
                {
                    map.getGridSquare(mapGridLocation.getX()+d, mapGridLocation.getY()+3).setBlocksMovementShips(false);
                    map.getGridSquare(mapGridLocation.getX()+d, mapGridLocation.getY()+3).setContainsBigShip(false);
                }
                e:for(int e=0; e<=2; e++)
                {
                    map.getGridSquare(mapGridLocation.getX()+e, mapGridLocation.getY()+4).setBlocksMovementShips(false);
                    map.getGridSquare(mapGridLocation.getX()+e, mapGridLocation.getY()+4).setContainsBigShip(false);
                }
            }

            if(entityType.contains("_5"))
            {
                // Shape 5 is four squares on row y+2.
                a:for(int a=0; a<=3; a++)
                {
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+2).setBlocksMovementShips(false);
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+2).setContainsBigShip(false);
                }
            }
        }

        // The fuel station clears general blocking rather than only ship blocking, over a 3 by 3
        // block from x to x+2 and y to y+2.
        if(entityType.equals("bg_vc_fuel_station"))
        {
            la:for(int p=0; p<=2; p++)
            {
                lb:for(int o=0; o<=2; o++)
                {
                    map.getGridSquare(mapGridLocation.getX()+p, mapGridLocation.getY()+o).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+p, mapGridLocation.getY()+o).setContainsBigShip(false);
                }
            }
            spawnExplosionsBasedOnSize();
        }

        if(entityType.equals("sv_commandship"))
        {

        }

        // clear the command ship's blockages
        if(entityType.equals("rf_commandship"))
        {
            // Integer division keeps the footprint to whole squares. A width of 288 with a grid
            // size of 32 gives 9 columns, and so does a width of 300. getGridSize must not return
            // 0.
            int localWidth = width / map.getGridSize();
            int localHeight = height / map.getGridSize();
            ll:for(int n=0; n<localWidth; n++)
            {
                lll:for(int o=0; o<localHeight; o++)
                {
                    // AI blocking is cleared on every footprint square, including squares that
                    // fail the bounds test below.
                    map.getGridSquare(mapGridLocation.getX()+n, mapGridLocation.getY()+o).setBlocksMovementAI(false);

                    // Ship blocking and the big-ship flag are cleared only where both coordinates
                    // are below map size minus buffer plus one. For example, a map width of 100
                    // with a buffer of 5 allows x up to 95.
                    if((mapGridLocation.getX() + n < (map.getMapSize().getX() - map.getMapBuffer() + 1)) && (mapGridLocation.getY() + o < (map.getMapSize().getY() - map.getMapBuffer() + 1)))
                    {
                        // Together the four tests clear the hull shape: column 0 rows 2-7, column
                        // 1 rows 1-8, columns 2-6 rows 3-6, and columns 7-8 in full. Columns 7 and
                        // 8 are only visited when localWidth is at least 9, and no row at or past
                        // localHeight is visited.
                        if(n==0 && (o>=2 && o<=7))
                        {
                            map.getGridSquare(mapGridLocation.getX()+n, mapGridLocation.getY()+o).setBlocksMovementShips(false);
                            map.getGridSquare(mapGridLocation.getX()+n, mapGridLocation.getY()+o).setContainsBigShip(false);
                        }
                        if(n==1 && (o>=1 && o<=8))
                        {
                            map.getGridSquare(mapGridLocation.getX()+n, mapGridLocation.getY()+o).setBlocksMovementShips(false);
                            map.getGridSquare(mapGridLocation.getX()+n, mapGridLocation.getY()+o).setContainsBigShip(false);
                        }
                        if((n>=2 && n<=6) && (o>=3 && o<=6))
                        {
                            map.getGridSquare(mapGridLocation.getX()+n, mapGridLocation.getY()+o).setBlocksMovementShips(false);
                            map.getGridSquare(mapGridLocation.getX()+n, mapGridLocation.getY()+o).setContainsBigShip(false);
                        }
                        if(n==7 || n==8)
                        {
                            map.getGridSquare(mapGridLocation.getX()+n, mapGridLocation.getY()+o).setBlocksMovementShips(false);
                            map.getGridSquare(mapGridLocation.getX()+n, mapGridLocation.getY()+o).setContainsBigShip(false);
                        }
                    }
                }
            }
        }

        // remove appropriate geo morphs
        if(entityType.contains("rf_nova_pulse_"))
        {
            if(entityType.contains("_4"))
            {
                // Rows y and y+3 lose only ship blocking. Rows y+1 and y+2 lose general blocking
                // and the big-ship flag. Column x+2 is handled separately below, for the two
                // middle rows only.
                a:for(int a=0; a<=1; a++)
                {
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+0).setBlocksMovementShips(false);
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+1).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+1).setContainsBigShip(false);
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+2).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+2).setContainsBigShip(false);
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+3).setBlocksMovementShips(false);
                }
                map.getGridSquare(mapGridLocation.getX()+2, mapGridLocation.getY()+1).setBlocksMovement(false);
                map.getGridSquare(mapGridLocation.getX()+2, mapGridLocation.getY()+1).setContainsBigShip(false);
                map.getGridSquare(mapGridLocation.getX()+2, mapGridLocation.getY()+2).setBlocksMovement(false);
                map.getGridSquare(mapGridLocation.getX()+2, mapGridLocation.getY()+2).setContainsBigShip(false);
            }
            else if(entityType.contains("_5"))
            {
                // Clears rows y+1 and y+2 across three columns, six squares.
                a:for(int a=0; a<=2; a++)
                {
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+1).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+1).setContainsBigShip(false);
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+2).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+2).setContainsBigShip(false);
                }
            }
            else if(entityType.contains("_6"))
            {
                // Clears only column x on rows y+1 and y+2.
                map.getGridSquare(mapGridLocation.getX()+0, mapGridLocation.getY()+1).setBlocksMovement(false);
                map.getGridSquare(mapGridLocation.getX()+0, mapGridLocation.getY()+1).setContainsBigShip(false);
                map.getGridSquare(mapGridLocation.getX()+0, mapGridLocation.getY()+2).setBlocksMovement(false);
                map.getGridSquare(mapGridLocation.getX()+0, mapGridLocation.getY()+2).setContainsBigShip(false);
            }
            else
            {
                // Clears three columns by four rows, with the same split as _4: the outer rows
                // lose only ship blocking.
                a:for(int a=0; a<=2; a++)
                {
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+0).setBlocksMovementShips(false);
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+1).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+1).setContainsBigShip(false);
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+2).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+2).setContainsBigShip(false);
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+3).setBlocksMovementShips(false);
                }
            }
        }

        // remove geo morphs
        if(entityType.contains("bg_sevone_left"))
        {
            // The suffix tests are independent substring ifs. Shape 1 clears columns x+1 to x+3 on
            // rows y+1 and y+2. Shape 2 does the same plus ship blocking on row y. Shape 3 narrows
            // to columns x+2 and x+3, and shape 4 to column x+2 alone.
            if(entityType.contains("_1"))
            {
                a:for(int a=0; a<=3; a++)
                {

                }
                b:for(int b=1; b<=3; b++)
                {
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+1).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+1).setContainsBigShip(false);
                }
                c:for(int c=1; c<=3; c++)
                {
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+2).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+2).setContainsBigShip(false);
                }
            }
            if(entityType.contains("_2"))
            {
                a:for(int a=1; a<=3; a++)
                {
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+0).setBlocksMovementShips(false);
                }
                b:for(int b=1; b<=3; b++)
                {
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+1).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+1).setContainsBigShip(false);
                }
                c:for(int c=1; c<=3; c++)
                {
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+2).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+2).setContainsBigShip(false);
                }
            }
            if(entityType.contains("_3"))
            {
                a:for(int a=2; a<=3; a++)
                {
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+0).setBlocksMovementShips(false);
                }
                b:for(int b=2; b<=3; b++)
                {
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+1).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+1).setContainsBigShip(false);
                }
                c:for(int c=2; c<=3; c++)
                {
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+2).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+2).setContainsBigShip(false);
                }
            }
            if(entityType.contains("_4"))
            {
                a:for(int a=2; a<=2; a++)
                {
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+0).setBlocksMovementShips(false);
                }
                b:for(int b=2; b<=2; b++)
                {
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+1).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+1).setContainsBigShip(false);
                }
                c:for(int c=2; c<=2; c++)
                {
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+2).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+2).setContainsBigShip(false);
                }
            }
            if(entityType.contains("_5"))
            {
                a:for(int a=2; a<=2; a++)
                {

                }
                b:for(int b=2; b<=2; b++)
                {

                }
                c:for(int c=2; c<=2; c++)
                {

                }
            }
        }

        if(entityType.contains("bg_sevone_right"))
        {
            // The suffix tests are independent substring ifs. Shape 1 clears columns x to x+2 on
            // rows y+1 and y+2. Shapes 2 and 3 do the same plus ship blocking on row y. Shape 4
            // narrows to columns x+1 and x+2.
            if(entityType.contains("_1"))
            {
                a:for(int a=0; a<=2; a++)
                {

                }
                b:for(int b=0; b<=2; b++)
                {
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+1).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+1).setContainsBigShip(false);
                }
                c:for(int c=0; c<=2; c++)
                {
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+2).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+2).setContainsBigShip(false);
                }
            }
            if(entityType.contains("_2"))
            {
                a:for(int a=0; a<=2; a++)
                {
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+0).setBlocksMovementShips(false);
                }
                b:for(int b=0; b<=2; b++)
                {
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+1).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+1).setContainsBigShip(false);
                }
                c:for(int c=0; c<=2; c++)
                {
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+2).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+2).setContainsBigShip(false);
                }
            }
            if(entityType.contains("_3"))
            {
                a:for(int a=0; a<=2; a++)
                {
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+0).setBlocksMovementShips(false);
                }
                b:for(int b=0; b<=2; b++)
                {
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+1).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+1).setContainsBigShip(false);
                }
                c:for(int c=0; c<=2; c++)
                {
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+2).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+2).setContainsBigShip(false);
                }
            }
            if(entityType.contains("_4"))
            {
                a:for(int a=1; a<=2; a++)
                {
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+0).setBlocksMovementShips(false);
                }
                b:for(int b=1; b<=2; b++)
                {
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+1).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+1).setContainsBigShip(false);
                }
                c:for(int c=1; c<=2; c++)
                {
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+2).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+2).setContainsBigShip(false);
                }
            }
            if(entityType.contains("_5"))
            {
                a:for(int a=2; a<=2; a++)
                {

                }
                b:for(int b=2; b<=2; b++)
                {

                }
                c:for(int c=2; c<=2; c++)
                {

                }
            }
        }

        if (entityType.equals("vc_harrasser")) {
            // Mode 0 is Context.MODE_PRIVATE, and the application context makes this the same
            // app-wide preference file each time. The flag is written only when it is not already
            // true, so repeat kills skip the write. commit() writes synchronously on the calling
            // thread, and its result is ignored. The flag persists across app restarts.
            SharedPreferences vermeer_killed = this.gameContext.getApplicationContext().getSharedPreferences("vermeer_killed", 0);
            if (vermeer_killed.getBoolean("vc_harrasser_killed", false) == false) {
                SharedPreferences.Editor editor = vermeer_killed.edit();
                editor.putBoolean("vc_harrasser_killed", true);
                editor.commit();
            }
        }

        if (entityType.equals("vc_guard")) {
            SharedPreferences vermeer_killed = this.gameContext.getApplicationContext().getSharedPreferences("vermeer_killed", 0);
            if (vermeer_killed.getBoolean("vc_guard_killed", false) == false) {
                SharedPreferences.Editor editor = vermeer_killed.edit();
                editor.putBoolean("vc_guard_killed", true);
                editor.commit();
            }
        }

        if (entityType.equals("vc_prospector")) {
            SharedPreferences vermeer_killed = this.gameContext.getApplicationContext().getSharedPreferences("vermeer_killed", 0);
            if (vermeer_killed.getBoolean("vc_prospector_killed", false) == false) {
                SharedPreferences.Editor editor = vermeer_killed.edit();
                editor.putBoolean("vc_prospector_killed", true);
                editor.commit();
            }
        }

        if (entityType.equals("vc_cruiser")) {
            SharedPreferences vermeer_killed = this.gameContext.getApplicationContext().getSharedPreferences("vermeer_killed", 0);
            if (vermeer_killed.getBoolean("vc_cruiser_killed", false) == false) {
                SharedPreferences.Editor editor = vermeer_killed.edit();
                editor.putBoolean("vc_cruiser_killed", true);
                editor.commit();
            }
        }

        if (entityType.equals("rf_decree")) {
            // Same first-kill pattern as above, stored in the "royals_killed" preference file.
            SharedPreferences royals_killed = this.gameContext.getApplicationContext().getSharedPreferences("royals_killed", 0);
            if (royals_killed.getBoolean("rf_decree_killed", false) == false) {
                SharedPreferences.Editor editor = royals_killed.edit();
                editor.putBoolean("rf_decree_killed", true);
                editor.commit();
            }
        }

        if (entityType.equals("rf_hammer")) {
            SharedPreferences royals_killed = this.gameContext.getApplicationContext().getSharedPreferences("royals_killed", 0);
            if (royals_killed.getBoolean("rf_hammer_killed", false) == false) {
                SharedPreferences.Editor editor = royals_killed.edit();
                editor.putBoolean("rf_hammer_killed", true);
                editor.commit();
            }
        }

        if (entityType.equals("rf_phantom")) {
            SharedPreferences royals_killed = this.gameContext.getApplicationContext().getSharedPreferences("royals_killed", 0);
            if (royals_killed.getBoolean("rf_phantom_killed", false) == false) {
                SharedPreferences.Editor editor = royals_killed.edit();
                editor.putBoolean("rf_phantom_killed", true);
                editor.commit();
            }
        }

        if (entityType.equals("rf_minelayer")) {
            SharedPreferences royals_killed = this.gameContext.getApplicationContext().getSharedPreferences("royals_killed", 0);
            if (royals_killed.getBoolean("rf_minelayer_killed", false) == false) {
                SharedPreferences.Editor editor = royals_killed.edit();
                editor.putBoolean("rf_minelayer_killed", true);
                editor.commit();
            }
        }

        if (entityType.equals("sv_seeker")) {
            // Same first-kill pattern as above, stored in the "savages_killed" preference file.
            SharedPreferences savages_killed = this.gameContext.getApplicationContext().getSharedPreferences("savages_killed", 0);
            if (savages_killed.getBoolean("sv_seeker_killed", false) == false) {
                SharedPreferences.Editor editor = savages_killed.edit();
                editor.putBoolean("sv_seeker_killed", true);
                editor.commit();
            }
        }

        if (entityType.equals("sv_scavenger")) {
            SharedPreferences savages_killed = this.gameContext.getApplicationContext().getSharedPreferences("savages_killed", 0);
            if (savages_killed.getBoolean("sv_scavenger_killed", false) == false) {
                SharedPreferences.Editor editor = savages_killed.edit();
                editor.putBoolean("sv_scavenger_killed", true);
                editor.commit();
            }
        }

        if (entityType.equals("sv_stinger")) {
            SharedPreferences savages_killed = this.gameContext.getApplicationContext().getSharedPreferences("savages_killed", 0);
            if (savages_killed.getBoolean("sv_stinger_killed", false) == false) {
                SharedPreferences.Editor editor = savages_killed.edit();
                editor.putBoolean("sv_stinger_killed", true);
                editor.commit();
            }
        }

        if (entityType.equals("sv_cruiser")) {
            SharedPreferences savages_killed = this.gameContext.getApplicationContext().getSharedPreferences("savages_killed", 0);
            if (savages_killed.getBoolean("sv_cruiser_killed", false) == false) {
                SharedPreferences.Editor editor = savages_killed.edit();
                editor.putBoolean("sv_cruiser_killed", true);
                editor.commit();
            }
        }

        // The player ship does not go through actionKill. It is reported dead to the map, hidden
        // and flagged dead instead. Every other entity reaches actionKill only after all effects
        // above have run.
        if(entityType.equals("playership"))
        {
            map.setPlayerIsAlive(false);
            isVisible = false;
            isDead = true;
        }
        else
        {
            actionKill();
        }
    }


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
						map.startScreenShake(GameCore.SCREEN_SHAKE_TAKING_DAMAGE, GameCore.SCREEN_SHAKE_MAG_TAKING_DAMAGE);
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
		return maxHealth - currentHealth;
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

    /**
     * The method picks the sprite for this tick. Heading-based sprites are rotated first, and then
     * any animation frame is chosen from updateCounter.
     */
    public void updateFrame() {
        // UI STUFF
        if (entityType.equals("ui_mapButton") && !isAnimated) {
            spritesheet = loadBitmap("ui_map_button");
        }

        // Now for the frame updating
        if (hasHeading) {
            // First, getting information about the entire entity
            Heading angle = new Heading(heading);
            String specEntityType = entityType;

            if (entityType.equals("playership")) {
                // Checking what the player ship type is
                specEntityType = map.getPlayerShipType();
            }
            else if (entityType.contains("cannon_shot_")) {
                angle = new Heading(velocityHeading);

                specEntityType = "cannon_shot";
            }
            else if (entityType.contains("ion_missile_")) {
                angle = new Heading(velocityHeading);

                specEntityType = "ion_torpedo";
            }
            else if (entityType.contains("homing_missile_")) {
                // Homing missiles face the velocity, not any explicit facing
                angle = new Heading(velocityHeading);

                specEntityType = "homing_missile";
            }
            else if (entityType.contains("cluster_missile_")) {
                // Cluster missiles face the velocity, not any explicit facing
                angle = new Heading(velocityHeading);

                specEntityType = "cluster_missile";
            }
            else if (entityType.contains("sniper_shot_")) {
                // Sniper shots face the velocity, not any explicit facing
                angle = new Heading(velocityHeading);

                specEntityType = "sniper_shot";
            }
            else if (entityType.contains("vc_harrasser_")) {
                specEntityType = "vc_harrasser";
            }
            else if (entityType.contains("vc_turret_fixed_")) {
                specEntityType = "vc_turret_fixed";
            }
            else if (entityType.contains("rf_turret_barrel_")) {
                specEntityType = "rf_turret_barrel";
            }
            else if (entityType.contains("rf_turret_single_barrel_")) {
                specEntityType = "rf_turret_single_barrel";
            }
            else if (entityType.contains("sv_turret_barrel_")) {
                specEntityType = "sv_turret_barrel";
            }
            else if (entityType.contains("cl_turret_single_")) {
                specEntityType = "cl_turret_single";
            }
            else if (entityType.contains("cl_turret_double_")) {
                specEntityType = "cl_turret_double";
            }
            // (And muzzle flash gets special carveouts)
            else if (entityType.contains("muzzle_flash")) {
                // Muzzle flash frames count down as the flash ages: frame 2 up to tick 1, frame 1
                // at tick 2, then frame 0.
                if (lifetimeTicks <= 1) {
                    specEntityType = "muzzle_flash_2";
                }
                else if (lifetimeTicks <= 2) {
                    specEntityType = "muzzle_flash_1";
                }
                else {
                    specEntityType = "muzzle_flash_0";
                }
            }
            // Den ships skip the rest of the frame update
            else if (entityType.equals("sv_denship")) {
                // This also skips the animation section below, even when the den ship is animated.
                return;
            }

            // ENTITY ANGLING BEGINS HERE
            float currFacing = angle.getAngle();
            // The sheet is only reloaded and rotated when the facing moves by more than 1, not on
            // every tick.
            if (Math.abs(currFacing - previousAngle) > 1) {
                previousAngle = currFacing;

                // Rotation always starts from a freshly loaded frame 0, so repeated rotations
                // never stack on an already rotated sheet.
                Bitmap tempSpritesheet = loadBitmap(specEntityType + "_frame_0");
                spritesheet = rotateBitmap(tempSpritesheet, (int) currFacing);
            }

            // This uses the width and height left from the previous call, since they are only
            // refreshed from the new sheet below.
            frame = new Rect(0, 0, width, height);

            // Lastly, BitMap info transferral over
            width = spritesheet.getWidth();
            height = spritesheet.getHeight();
            xCenter = (width / 2);
            yCenter = (height / 2);
        }

        // The first part of the function could be described as initialization
        // This second part is for animations that will change like every tick
        if (isAnimated) {
            if (hasLifespan) {
                // The lifespan is measured in units of 25 ticks, not in spritesheet frames
                // So, we have to get the ratio of the spritesheet width to one frame
                float ratio = spritesheet.getWidth() / width;
                // This is a measure of how many spritesheet intervals are in one section
                float scaledRatio = ratio * ratio;
                // The sheet is taken as a ratio x ratio grid, and each frame shows for limiter*25
                // ticks. For example, a 400px sheet with 100px frames and a lifespan of 800 gives
                // ratio 4, scaledRatio 16 and limiter 2, so each of the 16 frames lasts 50 ticks
                // and the whole grid lasts 800 ticks.
                float limiter = lifespan / ( 25 * scaledRatio );

                float progress = updateCounter / 25f;
                // The row advances once per full row of columns, which is every ratio*limiter
                // intervals of 25 ticks.
                int row = (int) (progress / (ratio * limiter));
                // Wrapping the indices around to stay inside the spritesheet
                int column = (int) (progress / (limiter)) % (int) ratio;
                column = column % (int) ratio;
                row = row % (int) ratio;
                frame = new Rect(width * column, height * row, width * (column + 1), height * (row + 1));
            }

            // Simpler two-frame and three-frame animations are all handled here

            if (entityType.equals("mine_rf") || entityType.equals("mine_pr")) {
                // The frame toggles every 15 ticks, so a full on/off cycle is 30 ticks, and
                // frameOn true means frame 0 is showing.
                if (updateCounter % 15 == 0) {
                    if (frameOn) {
                        frameOn = false;
                        spritesheet = loadBitmap(faction + "_mine_frame_1");
                    }
                    else {
                        frameOn = true;
                        spritesheet = loadBitmap(faction + "_mine_frame_0");
                    }
                }
            }

            // UI STUFF
            if (entityType.equals("ui_mapButton")) {
                if (updateCounter % 15 == 0) {
                    if (frameOn) {
                        frameOn = false;
                        spritesheet = loadBitmap("ui_map_button_frame_1");
                    }
                    else {
                        frameOn = true;
                        spritesheet = loadBitmap("ui_map_button_frame_0");
                    }
                }
            }

            // BOMBS
            if (entityType.contains("bomb_")) {
                if (updateCounter % 15 == 0) {
                    if (frameOn) {
                        frameOn = false;
                        spritesheet = loadBitmap("bomb_frame_1");
                    }
                    else {
                        frameOn = true;
                        spritesheet = loadBitmap("bomb_frame_0");
                    }
                }
            }

            // PULSES
            // Tier 1
            if (entityType.contains("rf_nova_pulse_1")) {
                // The pulse runs on a 9-tick cycle with 3 ticks per frame. On other ticks the
                // current sheet is kept.
                if (updateCounter % 9 == 0) {
                    spritesheet = loadBitmap("rf_nova_pulse_1_1");
                }
                else if (updateCounter % 9 == 3) {
                    spritesheet = loadBitmap("rf_nova_pulse_1_2");
                }
                else if (updateCounter % 9 == 6) {
                    spritesheet = loadBitmap("rf_nova_pulse_1_3");
                }
            }

            // Tier 2
            if (entityType.contains("rf_nova_pulse_2")) {
                if (updateCounter % 9 == 0) {
                    spritesheet = loadBitmap("rf_nova_pulse_2_1");
                }
                else if (updateCounter % 9 == 3) {
                    spritesheet = loadBitmap("rf_nova_pulse_2_2");
                }
                else if (updateCounter % 9 == 6) {
                    spritesheet = loadBitmap("rf_nova_pulse_2_3");
                }
            }

            // Tier 3
            if (entityType.contains("rf_nova_pulse_3")) {
                if (updateCounter % 9 == 0) {
                    spritesheet = loadBitmap("rf_nova_pulse_3_1");
                }
                else if (updateCounter % 9 == 3) {
                    spritesheet = loadBitmap("rf_nova_pulse_3_2");
                }
                else if (updateCounter % 9 == 6) {
                    spritesheet = loadBitmap("rf_nova_pulse_3_3");
                }
            }
        }
    }

}
