package evrotra.apps.p7ghoul.evrotra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import java.util.ArrayList;

public class BasicEntity {

    private GridMap map;
    private GridPoint mapGridLocation;
    private Bitmap spritesheet;
    private Point xyGridLocation;
    ArrayList<BasicEntity> TurretList;
    private Context gameContext;

    //animation & graphics
    private int layer;
    private int width;
    private int height;
    private int xCenter;
    private int yCenter;
    private int death_screenShakeMagnitude = 0;
    private int death_screenShakeDuration = 0;

    //hitbox
    private boolean hasHitBox;
        private Point hitBox1Offset;
        private int hitBoxLength;
        private int hitBoxHeight;

    private boolean hasHitBox2;
        private Point hitBox2Offset;
        private int hitBoxLength2;
        private int hitBoxHeight2;

    private boolean hasHitBox3;
        private Point hitBox3Offset;
        private int hitBoxLength3;
        private int hitBoxHeight3;

    private int collisionRadius;

    //trail
    private boolean emitsTrail;
        private int trailColor;
        public Point trail1Offset;

    private boolean emitsTrail2;
        public Point trail2Offset;

    /**
     * These are colour ints. Opaque colours come out negative because the alpha byte sits in the
     * sign bit.
     */
    private static int trailColor_pr = -14951241;
    private static int trailColor_rf = -7215043;

    private boolean isTouchable;

    //faction
    public String faction;
    private boolean isEnemy;
    private boolean isAlly;

    //turret vars
    private boolean blocksMovement;
    private boolean isTurret;
    private boolean canBeShot;
    public boolean canBeShotBy_pr;
        public boolean canBeShotBy_vc;
    public boolean canBeShotBy_rf;
        public boolean canBeShotBy_sv;
    private int maxHealth;

    private int foreCannonCooldown_small;
    private int foreCannonCooldown_big;
    private int foreCannonCooldown;
    private int foreCannonShotsPerVolley;
    private int left_broadsideCannonShotsPerVolley;

    //ship vars
    private BasicEntity targetEntity;
    private boolean isShip;
    private boolean hasHeading;
    private float turnSpeed;
    private float velocity;
    private float maxSpeed;
    private float acceleration;

    //death decay timer
    private boolean hasDeathDecayTimer;
    private int deathDecayTime;
    /**
     * One shared, non-final value that every entity type copies into deathDecayTime, so changing
     * it affects all types at once.
     */
    private static int SHIP_DEATH_DECAY_TIME = 600;

    //lifespan timer
    private boolean hasLifespan;
    private boolean explodesOnImpact;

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
}
