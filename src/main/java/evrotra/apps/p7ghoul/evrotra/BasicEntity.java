package evrotra.apps.p7ghoul.evrotra;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.LinkedList;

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
    private float turnAcceleration;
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
        this.turnAcceleration = 0.2f;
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

}
