package evrotra.apps.p7ghoul.evrotra;
import java.util.LinkedList;

/**
 * Holds movement, leash and AI state for one entity. Each AI method runs in order: pick a mode
 * once its cooldown has passed, then steer. Steering is overridden by the strong leash whenever
 * the entity is beyond strongLeashDistance.
 */
public class BasicEntity {
    private float maxSpeed;
    private float velocity;

    private boolean AIactive = true;
    private boolean strongLeash = false;

    private GridMap map;
    private int firingRange;
    private GridPoint leashLocation;

    private int leashDistance;
    private int strongLeashDistance;
    private boolean leashed;
    private boolean stuck;

    private BasicEntity targetEntity;
    private DiceRoller dice;

    /**
     * Selects the branch in both switch blocks of each AI method. A value with no case in a block
     * leaves that block doing nothing.
     */
    private int AIMode;
    private int AIChangeCooldown;
    private int AIRepeatCooldown;

    /**
     * AILastChangedTimer paces steering changes inside a mode, AIModeLastChangedTimer paces mode
     * changes, and AIRepeatTimer paces the whole movement switch.
     */
    private TickTimer AILastChangedTimer;
    private TickTimer AIModeLastChangedTimer;
    private TickTimer AIRepeatTimer;

    private boolean thrustActive;

    private Heading heading;
    private Heading velocityHeading;
    private Heading targetHeading;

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

}
