package evrotra.apps.p7ghoul.evrotra;

import android.content.Context;
import android.graphics.Point;

public class BasicEntity {
    // Game object that lives on a 2D grid;
    // each instance holds its own state, which can be updated by another instance

    private int staggerVolleyCounter=0;

    private GridMap map;

    /**
     * Holds the tick of the last shot; getElapsed against the map's current tick gives the ticks
     * since then, so every cooldown is counted in game ticks.
     */
    private TickTimer foreCannonTimer;
    private int foreCannonShotsPerVolley;
    /**
     * The cooldown in force for the next shot, swapped between the small and big values below; a
     * shot needs strictly more elapsed ticks than this.
     */
    private int foreCannonCooldown;
    private int foreCannonCooldown_small;
    private int foreCannonCooldown_big;
    /**
     * Counts salvos in the current volley, not projectiles; the fore, fore-left and fore-right
     * methods all share it.
     */
    private int foreCannonTimesFired;

    private Context gameContext;

    /**
     * The side cannons of sv_stinger and vc_cruiser use this value directly as their projectile
     * type.
     */
    public String faction; 


    private String entityType;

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
   private void actionFireHomingMissile(Point xyntGunLocation, double rotation, String projectileType){
        // rotate the gun offset by the entity heading and move it to the entity position
        float sin = getHeading().getX();
        float cos = getHeading().getY();
        Point origin = getXYpoint();

        // The Point passed in is overwritten with world coordinates, and those are also used for
        // the new entity and the muzzle flash. With heading X=1, Y=0 the offset is unchanged; with
        // X=0, Y=1 an offset of (9,0) becomes (0,9). With X=Y=0.707 it becomes (6.36,6.36), and
        // the int casts truncate that to (6,6) before the origin is added.
        xyntGunLocation.set( (int) (sin*xyntGunLocation.x - cos*xyntGunLocation.y) + origin.x, 
                (int) (cos*xyntGunLocation.x + sin*xyntGunLocation.y) + origin.y);

        // The entity type is the prefix plus the projectile type, e.g. "homing_missile_vc". It
        // must be built after the offset above is converted to world coordinates.
        BasicEntity actionPhotonTorpedo1 = new BasicEntity("homing_missile_"+ projectileType, 
                this.map, this.getMapGridLocation(), xyntGunLocation, this.gameContext);

        // Turns the entity heading by rotation. A heading of (1,0) and rotation π/2 give (0,1);
        // rotation -π/4 gives (0.707,-0.707).
        float newX = (float) (sin*Math.cos(rotation) - cos*Math.sin(rotation));
        float newY = (float) (sin*Math.sin(rotation) + cos*Math.cos(rotation));

        actionPhotonTorpedo1.setHeading(new Heading(newX, newY));
        // we have to add together the projectile velocity with the entity velocity 
        float presentOmegaX = getVelocityHeading().getX();
        float presentOmegaY = getVelocityHeading().getY();
        float presentV = getVelocity();
        // Read before setVelocity below overwrites it, so this is the speed the missile entity had
        // after construction.
        float missileV = (float) actionPhotonTorpedo1.getVelocity();
        // get euclidean 2d sum using missile heading and present heading
        float totalMissileV = (float) Math.sqrt( (newX*missileV+presentOmegaX*presentV)*(newX*missileV+presentOmegaX*presentV) + 
                (newY*missileV+presentOmegaY*presentV)*(newY*missileV+presentOmegaY*presentV) );
        // Speed is the magnitude of the missile vector plus the shooter's velocity vector. A
        // missile heading of (1,0) at speed 10, with the shooter moving (0,1) at speed 5, gives
        // (10,5), so the speed is about 11.18.
        actionPhotonTorpedo1.setVelocity(totalMissileV);
        // The direction is built from the same summed components as the speed, so the missile
        // inherits the shooter's drift.
        actionPhotonTorpedo1.setVelocityHeading(new Heading(newX*missileV+presentOmegaX*presentV, newY*missileV+presentOmegaY*presentV));

        actionPhotonTorpedo1.updateFrame();
        // Every alliance flag of the shooter is copied independently, so a shooter with several
        // alliances passes all of them on.
        if (getAlliedWithSV()) actionPhotonTorpedo1.setAlliedWithSV();
        if (getAlliedWithVC()) actionPhotonTorpedo1.setAlliedWithVC();
        if (getAlliedWithRF()) actionPhotonTorpedo1.setAlliedWithRF();
        if (getAlliedWithPR()) actionPhotonTorpedo1.setAlliedWithPR();

        // The missile is fully configured before it is handed to the grid.
        this.map.addEntityToGrid(actionPhotonTorpedo1);
         
        // xyntGunLocation is already in world coordinates here, because of the set call above.
        actionMuzzleFlash(xyntGunLocation, new Heading(newX, newY),rotation);
    }

    // method to launch ion missiles from a gun location relative to the entity
    private void actionFireIonMissile(Point xyntGunLocation, double rotation, String projectileType){
        // rotate the gun offset by the entity heading and move it to the entity position
        float sin = getHeading().getX();
        float cos = getHeading().getY();
        Point origin = getXYpoint();

        xyntGunLocation.set( (int) (sin*xyntGunLocation.x - cos*xyntGunLocation.y) + origin.x, 
                (int) (cos*xyntGunLocation.x + sin*xyntGunLocation.y) + origin.y);

        // Same world-coordinate conversion as for homing missiles; the Point passed in is
        // overwritten here too.
        BasicEntity actionPhotonTorpedo1 = new BasicEntity("ion_missile_"+ projectileType, 
                this.map, this.getMapGridLocation(), xyntGunLocation, this.gameContext);

        float newX = (float) (sin*Math.cos(rotation) - cos*Math.sin(rotation));
        float newY = (float) (sin*Math.sin(rotation) + cos*Math.cos(rotation));

        actionPhotonTorpedo1.setHeading(new Heading(newX, newY));
        float presentOmegaX = getVelocityHeading().getX();
        float presentOmegaY = getVelocityHeading().getY();
        float presentV = getVelocity();
        float missileV = (float) actionPhotonTorpedo1.getVelocity();
        // get euclidean 2d sum using missile heading and present heading
        float totalMissileV = (float) Math.sqrt( (newX*missileV+presentOmegaX*presentV)*(newX*missileV+presentOmegaX*presentV) + 
                (newY*missileV+presentOmegaY*presentV)*(newY*missileV+presentOmegaY*presentV) );
        // The speed includes the shooter's velocity, but the direction set next ignores it. With
        // the numbers above, the missile travels along (1,0) at about 11.18.
        actionPhotonTorpedo1.setVelocity(totalMissileV);
        // for ion missiles the velocity heading is the missile heading alone
        actionPhotonTorpedo1.setVelocityHeading(new Heading(newX, newY));

        // Alliance flags are copied one by one, exactly as for homing missiles.
        if (getAlliedWithSV()) actionPhotonTorpedo1.setAlliedWithSV();
        if (getAlliedWithVC()) actionPhotonTorpedo1.setAlliedWithVC();
        if (getAlliedWithRF()) actionPhotonTorpedo1.setAlliedWithRF();
        if (getAlliedWithPR()) actionPhotonTorpedo1.setAlliedWithPR();

        // The ion missile is added to the grid only after its heading, velocity and alliances are
        // set.
        this.map.addEntityToGrid(actionPhotonTorpedo1);
        actionMuzzleFlash(xyntGunLocation, new Heading(newX, newY),rotation);
    }

}
