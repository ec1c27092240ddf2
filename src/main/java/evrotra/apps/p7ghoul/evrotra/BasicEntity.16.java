package evrotra.apps.p7ghoul.evrotra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import java.util.ArrayList;

/**
 * One game object. The private setVariables_ methods fill its fields for a given kind; fields a
 * method does not touch keep their Java defaults (false, 0, null) on a new instance.
 */
public class BasicEntity {

    /**
     * Shared by every kind that turns on hasDeathDecayTimer. It is copied into deathDecayTime at
     * setup, so changing it later does not affect entities already set up.
     */
    private static int SHIP_DEATH_DECAY_TIME = 600;
    /**
     * Copied into trailColor by setVariables_pr_LeoCarina.
     */
    private static int trailColor_pr = -14951241;





    private Context gameContext;

    private GridMap map;

    /**
     * Set to "sv" by the cloud eater and "pr" by setVariables_pr_LeoCarina; map borders leave it
     * null.
     */
    public String faction;

    // Initialisation variables
    private boolean isTouchable;
    private boolean hasLifespan;
    private boolean explodesOnImpact;


    // Gameplay variables
    private boolean isEnemy;
    private boolean isAlly;
    private boolean isTurret;
    private boolean isShip;
    private BasicEntity targetEntity;


    /**
     * One flag per faction; the suffixes match the faction strings set in setup, such as "pr" and
     * "sv". Setup never sets the flag for an entity's own faction, so it stays false there.
     */
    public boolean canBeShotBy_pr;
    public boolean canBeShotBy_vc;
    public boolean canBeShotBy_rf;
    public boolean canBeShotBy_sv;


    // Graphics variables
    private Bitmap spritesheet;
    private int layer;
    private int trailColor;
    public Point trail1Offset;

    // Transformation variables
    private boolean hasHeading;
    private int maxHealth;

    private int width;
    private int height;
    private int xCenter;
    private int yCenter;

    private int deathDecayTime;
    /**
     * Zero means no screen shake on death; only setVariables_pr_LeoCarina raises these.
     */
    private int death_screenShakeDuration = 0;
    private int death_screenShakeMagnitude = 0;
    private float turnSpeed;
    private float acceleration;
    private float velocity;
    private float maxSpeed;
    private int collisionRadius;

    // Collision Variables
    private boolean hasHitBox;
    private boolean hasHitBox2;
    private Point hitBox1Offset;
    private Point hitBox2Offset;
    private int hitBoxLength;
    private int hitBoxHeight;

    private int hitBoxLength2;
    private int hitBoxHeight2;


    // BOOLEANS
    private boolean blocksMovement;
    private boolean emitsTrail;
    private boolean hasDeathDecayTimer;
    private boolean canBeShot;


    // Ship Weapons/Weight Modifiers
    private int foreCannonCooldown;
    private int foreCannonShotsPerVolley;
    private int foreCannonCooldown_small;
    private int foreCannonCooldown_big;


    // Turrets spawned by this entity
    ArrayList<BasicEntity> TurretList;


    // Ship Positional Variables
    private Point xyGridLocation;
    /**
     * Origin of the grid squares that the cloud eater versions mark as blocking ships; their
     * column and row offsets are added to it.
     */
    private GridPoint mapGridLocation;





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



}
