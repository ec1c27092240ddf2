package evrotra.apps.p7ghoul.evrotra;

import android.graphics.Point;
import java.util.LinkedList;

public class BasicEntity {
	private GridMap map;

	private boolean thrustActive, leashed, AIactive = true, stuck;
    /**
     * Up to three boxes, each with its own length, height and offset. The second and third count
     * only when their flags are set.
     */
    private boolean hasHitBox, hasHitBox2, hasHitBox3, strongLeash = false;
    public String faction;
    /**
     * AIMode values used: 0 inactive, 1 searching, 2 chasing, 4 broadside, 10 and 25 finding a
     * clear heading, 15 closing on the target.
     */
    private int AIMode, AIChangeCooldown, AIRepeatCooldown, collisionRadius;
    private int hitBoxLength, hitBoxHeight, hitBoxLength2, hitBoxHeight2, hitBoxLength3, hitBoxHeight3;
    private int updateCounter, leashDistance, strongLeashDistance, firingRange;
    
    /**
     * The mode timer gates mode changes against AIChangeCooldown. The repeat timer gates per-mode
     * actions against AIRepeatCooldown. AILastChangedTimer throttles steering inside a mode.
     */
    private TickTimer AILastChangedTimer, AIRepeatTimer, AIModeLastChangedTimer;
    private DiceRoller dice;
    private Point hitBox1Offset, hitBox2Offset, hitBox3Offset;
    private BasicEntity targetEntity;
    
    private GridPoint leashLocation;
    private Heading heading, targetHeading;
    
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
}
