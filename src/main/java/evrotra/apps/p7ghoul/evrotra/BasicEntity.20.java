package evrotra.apps.p7ghoul.evrotra;

import android.graphics.Bitmap;
import android.graphics.Point;

/**
 * Holds the settings of one game entity. Each setVariables_ method fills the fields for one entity
 * kind. Fields a method does not assign keep their earlier values, which are the Java defaults
 * (false, 0, null) if no other setter ran.
 */
public class BasicEntity {
    //"SHIP_DEATH_DECAY_TIME" determines how long ships remain in-game after death... happens to be the same for all ships.
    private static int SHIP_DEATH_DECAY_TIME = 600;

    //"trailColor_sv" is the ARGB color (0xFFEE0251) used for the trails of sv ships.
    private static int trailColor_sv = -1179055;

    /**
     * The hardpoint button setters read this to place the buttons at y = sHeight/2 plus a per-ship
     * offset, using integer division. For example, sHeight 1081 gives 540, so pr_frigate's button
     * 1 lands at y 491. It must hold its value before those setters run.
     */
    public int sHeight;
    public String faction;
    public boolean canBeShotBy_pr;	//Can this entity be harmed by pr weapons?
    public boolean canBeShotBy_vc;	//Can this entity be harmed by vc weapons?
    public boolean canBeShotBy_rf;	//Can this entity be harmed by rf weapons?

    public Point trail1Offset;		//offset of the (first) ship trail from the ship's center
    public Point trail2Offset;		//offset of the second ship trail from the ship's center

    private boolean isShip;
    private boolean isTurret;

    /**
     * The ship and turret barrel setters call map.getNearestTarget or map.getPlayerEntity, so map
     * has to be set before any of them runs, or they throw NullPointerException.
     */
    private GridMap map;
    private Bitmap spritesheet;
    private Bitmap spritesheet_disabled;
    private boolean hasDeathDecayTimer;
    private boolean canBeShot;
    /**
     * Copied from SHIP_DEATH_DECAY_TIME when a ship or the turret barrel is set up, so changing
     * the shared value later only affects entities set up after that.
     */
    private int deathDecayTime;
    private boolean isEnemy;
    private boolean isTouchable;
    private boolean hasHeading;
    private boolean hasLifespan;
    private boolean explodesOnImpact;
    private int layer;
    private int foreCannonShotsPerVolley;
    private int foreCannonCooldown;
    private int foreCannonCooldown_small;
    private int foreCannonCooldown_big;
    private boolean blocksMovement;
    private boolean emitsTrail;
    private boolean emitsTrail2;
    private float turnSpeed;
    private float velocity;
    private float maxSpeed;
    private float acceleration;
    private int alpha;
    private int width;
    private int height;
    /**
     * Half the frame size, with integer division: a 75-pixel-wide sprite gives xCenter 37.
     */
    private int xCenter;
    private int yCenter;
    private int collisionRadius;
    private int maxHealth;
    private int trailColor;
    private BasicEntity targetEntity;
    private int death_screenShakeDuration = 0;
    private int death_screenShakeMagnitude = 0;
    private boolean hasHitBox;
    private int hitBoxLength;
    private int hitBoxHeight;
    private Point hitBox1Offset;	//offset of the x, y center of hitBox1 (if any) from the ship's x,y center
    private boolean hasHitBox2;
    private int hitBoxLength2;
    private int hitBoxHeight2;
    private Point hitBox2Offset;
    private boolean isAnimated;
    private int lifespan;
    private Point xyGridLocation;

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
}
