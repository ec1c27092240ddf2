package evrotra.apps.p7ghoul.evrotra;

import android.graphics.Bitmap;
import android.graphics.Point;

/**
 * One class serves both UI elements and ships, and each setVariables_ method fills in the fields
 * for one kind. Fields a method does not assign keep their earlier values, so call order and reuse
 * of an object matter.
 */
public class BasicEntity {
    // REFS
    private GridMap map;
    
    // ANIMATION VARIABLES
    private Bitmap spritesheet;
    private Bitmap spritesheet_disabled;
    private int width;
    private int height;
    private int xCenter;
    private int yCenter;
    
    // PHYSICS VARIABLES
    private Point xyGridLocation;
    public int sWidth;
    public int sHeight; 
    private float turnSpeed; 
    private float velocity; 
    private float maxSpeed;
    private float acceleration; 
        
    // AUXILIARY VARIABLES
    private String entityType;
    private int layer;
    private boolean blocksMovement;
    private boolean emitsTrail;
    private boolean emitsTrail2;
    public Point trail1Offset;
    public Point trail2Offset;
    private int trailColor;
    /**
     * All vc ships share this single trail colour.
     */
    private static int trailColor_vc = -109036;
    private int alpha; 
    private boolean isTouchable; 
    private boolean hasLifespan; 
    private boolean explodesOnImpact;
    private int lifespan;
    private int death_screenShakeDuration = 0; 
    private int death_screenShakeMagnitude = 0;

    // SHIP VARIABLES
    private boolean isShip;
    public String faction;
    private boolean canBeShot;
    private boolean hasDeathDecayTimer; 
    private int deathDecayTime;
    private static int SHIP_DEATH_DECAY_TIME = 600; // enemies fade after this time.
    private BasicEntity targetEntity;
    public boolean canBeShotBy_pr;
    public boolean canBeShotBy_rf;
    public boolean canBeShotBy_sv;
    private boolean hasHitBox;  // Does the entity have a box-shaped hitbox?
    private boolean hasHitBox2;
    private Point hitBox1Offset; 
    private int hitBoxLength; //Length and height of hitBox.
    private int hitBoxHeight;
    private int hitBoxLength2;
    private int hitBoxHeight2;
    private int collisionRadius; // Radius of collision circle.
    private int maxHealth;
    private boolean hasHeading;
    private int foreCannonShotsPerVolley;
    private boolean isEnemy;
    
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
}
