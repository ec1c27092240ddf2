package evrotra.apps.p7ghoul.evrotra;

import android.graphics.Bitmap;
import android.graphics.Point;

/**
 * Entity whose kind is set by one of the setVariables_ methods below, each assigning the sprite,
 * size, speed, layer and map footprint for one object type.
 */
public class BasicEntity {
    private GridMap map;

    public String faction;
    private boolean isTurret;
    private int xCenter;
    private int yCenter;
    private int width;
    private int height;
    private boolean isTouchable;
    private GridPoint mapGridLocation;
    private Point xyGridLocation;
    private Bitmap spritesheet;
    private float turnSpeed;
    private float velocity;
    private float maxSpeed;
    private float acceleration;
    private boolean hasLifespan;
    private boolean explodesOnImpact;
    private boolean canBeShot;
    private boolean hasDeathDecayTimer;
    private BasicEntity targetEntity;
    public boolean canBeShotBy_pr;
    public boolean canBeShotBy_rf;
    public boolean canBeShotBy_sv;
    private boolean hasHitBox;
    private int hitBoxLength;
    private int hitBoxHeight;
    private int maxHealth;
    private int foreCannonCooldown_big;
    private boolean isEnemy;
    private int collisionRadius;
    private boolean hasHeading;
    private boolean emitsTrail;

    private int layer;
    private boolean blocksMovement;

    private static int SHIP_DEATH_DECAY_TIME = 600; //Default amount of time a ship sprite sticks around after death

    private int deathDecayTime;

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
}
