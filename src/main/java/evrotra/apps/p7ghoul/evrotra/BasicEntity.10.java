package evrotra.apps.p7ghoul.evrotra;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

public class BasicEntity {

    // The faction that this entity belongs to: pr, rf, sv or vc.
    public String faction;
    // The type of this entity
    private String entityType;
    // How wide this entity's collision area is. Collision Detection Area is always a circle for simplicity's sake.
    private int collisionRadius;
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
    private int lifespan;
    // The map this entity lives on.
    private GridMap map;
    // Whether this entity is drawn.
    public boolean isVisible = true;
    // The entity's xy location on the xy gridLocation.
    private Point xyGridLocation;
    public Point trail1Offset;
    // A vector indicating the current HEADING of the entity.
    private Heading heading;
    // How quickly the entity turns towards its target heading.
    private float turnSpeed;
    // The heading that the entity is currently turning towards.
    private Heading targetHeading;
    // The velocity of the entity.
    private float velocity;
    // The top speed of the entity.
    private float maxSpeed;
    // How quickly the entity reaches max speed.
    private float acceleration;
    // whether the entity emits a trail based on thrust
    private boolean emitsTrail;
    private int trailColor;
    private boolean hasSmallTrail;
    /**
     * Default trail width; the missile setups narrow it to 3.
     */
    private int trailWidth = 10;
    // The entity's health/number of hits it can take before being destroyed.
    private int maxHealth;
    // Whether or not this entity should be drawn with thrust emitting from its
    // bottom.
    private boolean thrustActive;
    // If the mob shakes the screen on death, how long does the shake last?
    private int death_screenShakeDuration = 0;
    // If the mob shakes the screen on death, how magnitude of the shake?
    private int death_screenShakeMagnitude = 0;
    // The X and Y dimensions of the sprite.
    private int width;
    private int height;
    // The x and y of the center of the entity.
    private int xCenter;
    private int yCenter;
    // If set false, the AI does not run.
    private boolean AIactive = true;
    // The entity's sprite or spritesheet.
    private Bitmap spritesheet;
    // draw layer to put this entity on. Layers range from 0(draw first, on bottom of visual stack) to 3.
    private int layer;
    private boolean isAnimated;
    private boolean isPlayerShot = false;
    public boolean canBeShotBy_pr;
    public boolean canBeShotBy_vc;
    public boolean canBeShotBy_rf;
    public boolean canBeShotBy_sv;
    private boolean hasHeading;
    /**
     * The cannon shot and missile setups set this to 0xDD; the other setups leave it as it is.
     */
    private int alpha;
    private TickTimer foreCannonTimer;
    private int foreCannonCooldown;
    BasicEntity spawner;
    private DiceRoller dice;
    // AI mode determines the command it will carry out.
    private int AIMode;
    // How long to wait before the AI mode may change
    private int AIChangeCooldown;
    // How often the AI repeats the action of its current mode
    private int AIRepeatCooldown;
    /**
     * Paces the timed sub-actions within a mode; all modes share it.
     */
    private TickTimer AILastChangedTimer;
    private TickTimer AIRepeatTimer;
    /**
     * Restarted on most mode changes; gates how soon the mode may change again.
     */
    private TickTimer AIModeLastChangedTimer;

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

    /**
     * Per-faction trail colors; the missile setups pick one by faction.
     */
    private static int trailColor_pr = -14951241;
    private static int trailColor_rf = -7215043;
    private static int trailColor_vc = -109036;
    private static int trailColor_sv = -1179055;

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
}
