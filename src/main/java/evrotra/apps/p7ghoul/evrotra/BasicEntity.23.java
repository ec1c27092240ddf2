package evrotra.apps.p7ghoul.evrotra;

import java.util.LinkedList;

// This file is an excerpt of the BasicEntity class. It holds the AI routines for the cruiser and
// stinger behaviours, which pick targets, fire cannons, steer and switch between AI modes.
// Members of the class used here but declared elsewhere in the class:
//   private void actionChangeHeadingToAvoidCollision()
//   private void actionCircleTarget(int i)
//   private void actionFireForeCannon()
//   private void actionFireForeLeftCannon()
//   private void actionFireForeRightCannon()
//   private boolean actionHasClearLineOfSight()
//   private void actionKeepDistanceFromTarget()
//   private void actionScoot()
//   private void actionTransitionToCircleTarget(int i)
//   private Heading findClearHeading(int i)
//   private float getDistanceToTarget()
//   private boolean getHasClearLineOfMotion(int i)
//   private Heading getHeadingToTarget()
//   private Heading newRandomHeading()
//   private void updateTarget()
//   public float getDistanceToEntity(BasicEntity entity)
//   public float getDistanceToGridPoint(GridPoint point)
//   public Heading getHeadingToGridSquare(GridPoint point)
//   public Heading getHeadingToLocation(Point point)
//   public boolean getIsDead()
//   public Point getRelativePosition()
//   public void setTargetHeading(Heading targetHeading)
//   public void setVelocityHeading(Heading velocityHeading)
//   public void toggleThrust(boolean thrustActive)
public class BasicEntity {
	private float maxSpeed;

	private GridMap map;

	private float velocity;

	private GridPoint leashLocation;
	private int leashDistance;
	private int strongLeashDistance;

	private boolean leashed;

	private boolean stuck;

	private boolean thrustActive;

	private Heading heading;
	private Heading velocityHeading;
	private Heading targetHeading;

	// AI stuff beneath

	private BasicEntity targetEntity;

	private boolean AIactive = true;
	private boolean strongLeash = false;

	private DiceRoller dice;

	private int AIMode;
	private int AIChangeCooldown;
	private int AIRepeatCooldown;

	private TickTimer AILastChangedTimer;
	private TickTimer AIModeLastChangedTimer;
	private TickTimer AIRepeatTimer;

	private int firingRange;

	public String faction;

	/**
	 * Runs one cruiser AI pass. It fires the fore cannon at the first candidate in range and near
	 * the nose, drops a missing or dead target, advances the mode state machine, then steers for
	 * the current mode. It does nothing while AIactive is false.
	 */
	private void sv_cruiser_AI() {
		if (AIactive) {

			// "Fuck shit up" section

			// look for cannon targets
			LinkedList<BasicEntity> entityList = map.getTargetList("pr");
			// Once one candidate has been fired at, the rest are skipped, so there is at most one
			// shot per pass.
			boolean hasTarget = false;
			for (BasicEntity candidate : entityList) {
				if (hasTarget == false) {
					if (getDistanceToEntity(candidate) > firingRange) {

					} else {
						// The bounds are strict, so a candidate exactly 10 degrees off the nose is
						// not fired at.
						if (heading.angleBtwHeadings(getHeadingToLocation(candidate.getRelativePosition())) > -10 && heading.angleBtwHeadings(getHeadingToLocation(candidate.getRelativePosition())) < 10) {
							// within Cannon target box
							actionFireForeCannon();
							hasTarget = true;
						} else {

						}
					}
				}
			}

			// basic targeting

			if (AIMode == 0) {

			} else {

				// Every mode except 0 falls back to wandering once the target is gone or dead.
				// Mode 0 leaves its target alone until its own transition.
				if (targetEntity == null || targetEntity.getIsDead()) {
					AIMode = 1;
					targetEntity = null;
				}

			}

			// main AI section

			// see if we need to change modes
			if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
				boolean AIModeChanged = false;
				int newAIMode = AIMode;
				switch (AIMode) {
				case 0:
					AIModeLastChangedTimer.storeTime(map.getGameTicks());
					AIChangeCooldown = 0;
					AIModeChanged = true;
					newAIMode = 1;
					break;
				case 1:
					// The cooldown is stored even when no change happens. It only matters for the
					// next check after the timer is next restored.
					AIChangeCooldown = 4000;
					if (getDistanceToTarget() < 500) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIModeChanged = true;
						thrustActive = true;
						// Roll 1-4: 1 and 2 start a swoop (modes 2 and 3). 3 chases (mode 6)
						// unless already within 50. 4 starts the point-and-shoot run (mode 15).
						switch (dice.rollTotal(1, 4)) {
						case 1:
							newAIMode = 2;
							break;
						case 2:
							newAIMode = 3;
							break;
						case 3:
							if (getDistanceToTarget() > 50) {
								newAIMode = 6;
								break;
							} else {
								newAIMode = 1;
								break;
							}
						case 4:
							newAIMode = 15;
							break;
						}
					}
					break;
				case 2:
					// steer perpendicular to target
					AIChangeCooldown = 3000;
					// The outer check used the cooldown left by the previous mode, which is 4000
					// when coming from mode 1. So this test passes at once, and mode 2 lasts about
					// 4000 ticks, not 3000.
					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIModeChanged = true;
						newAIMode = 4;
						AIChangeCooldown = 3000;
					}
					break;
				case 3:
					// steer perpendicular to target
					AIChangeCooldown = 3000;
					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIModeChanged = true;
						newAIMode = 5;
						AIChangeCooldown = 3000;
					}
					break;
				case 4:
					// circle target
					AIChangeCooldown = 12000;
					// This mode is entered with a 3000 cooldown, so the first check lands after
					// 3000 ticks. It sets 12000 and fails, so the circle lasts about 12000 ticks.
					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIModeChanged = true;
						newAIMode = 1;
						AIChangeCooldown = 3000;
					}
					break;
				case 5:
					// circle target
					AIChangeCooldown = 12000;
					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIModeChanged = true;
						newAIMode = 1;
						AIChangeCooldown = 3000;
					}
					break;
				case 6:
					AIChangeCooldown = 500;

					updateTarget();

					if (getDistanceToTarget() < 50) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIModeChanged = true;
						newAIMode = 7;
						AIChangeCooldown = 3000;
					}

					// This runs after the distance test, so the timeout overrides a pending switch
					// to mode 7 and sends the cruiser back to wandering.
					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 10000) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIModeChanged = true;
						newAIMode = 1;
						AIChangeCooldown = 3000;
					}
					break;

				case 7:
					// wait, then pick the next mode
					AIChangeCooldown = 6000;

					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						// Even odds of going back to wandering or guarding in mode 8. Mode 8
						// resumes the chase in mode 6 after 1000 ticks.
						if (dice.rollTotal(1, 2) == 1) {
							AIModeChanged = true;
							newAIMode = 1;
						} else {
							newAIMode = 8;
							AIModeChanged = true;
						}
						AIChangeCooldown = 3000;
					}

					break;
				case 8:
					AIChangeCooldown = 1000;

					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIModeChanged = true;
						newAIMode = 6;
						AIChangeCooldown = 3000;
					}
					break;

				case 15:
					AIChangeCooldown = 500;

					updateTarget();

					if (getDistanceToTarget() < 100) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIModeChanged = true;
						newAIMode = 16;
						AIChangeCooldown = 3000;
					}

					// Same order as mode 6: the 10000-tick timeout wins over reaching 100.
					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 10000) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIModeChanged = true;
						newAIMode = 1;
						AIChangeCooldown = 3000;
					}
					break;
				case 16:
					AIChangeCooldown = 6000;

					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						if (dice.rollTotal(1, 2) == 1) {
							AIModeChanged = true;
							newAIMode = 1;
						} else {
							newAIMode = 15;
							AIModeChanged = true;
						}
						AIChangeCooldown = 3000;
					}

					break;

				// Mode 25 is never left from here. The scoot case in the movement section sends it
				// back to mode 1.
				case 25:
					AIChangeCooldown = 100;

					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIChangeCooldown = 3000;
					}

					break;

				}
				// Mode changes made in the movement section (to 25, 2, 3, 5 or 1) do not pass
				// through here and do not restore AIModeLastChangedTimer.
				if (AIModeChanged) {
					AIMode = newAIMode;
				}
			}

			// mode is changed

			// does not tick while returning to leash location
			if (stuck == false && strongLeash && leashed && getDistanceToGridPoint(leashLocation) > strongLeashDistance) {
				toggleThrust(true);
				setTargetHeading(new Heading(getHeadingToGridSquare(leashLocation)));
			} else {

				// simple repeating movements
				if (AIRepeatTimer.getElapsed(map.getGameTicks()) > AIRepeatCooldown) {
					AIRepeatTimer.storeTime(map.getGameTicks());
					switch (AIMode) {
					case 0:
						AIRepeatCooldown = 0;
						break;
					case 1:
						// wander within leash range
						// lost move to scoot mode
						if (stuck == false && leashed == true && getDistanceToGridPoint(leashLocation) > leashDistance) {
							toggleThrust(true);
							setTargetHeading(new Heading(getHeadingToGridSquare(leashLocation)));
						} else {

							// wandering straight
							if (velocity < 0.5) {
								// if going really slow try to scoot out
								setTargetHeading(targetHeading.addAngleReturnHeading(1.0f));
							}
							AIRepeatCooldown = 100;

							// AILastChangedTimer is shared by the random wander turn and the scoot
							// timing, so entering mode 25 also postpones the next random heading.
							if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 4000) {
								AILastChangedTimer.storeTime(map.getGameTicks());
								thrustActive = true;
								setTargetHeading(newRandomHeading());
							}

							if (velocity < 0.4) {
								AILastChangedTimer.storeTime(map.getGameTicks());
								AIMode = 25;
							}
						}
						break;

					case 2:
					case 3:
					case 4:
					case 5:
						AIRepeatCooldown = 100;
						// both modes move in a straight line
						if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500) {
							AILastChangedTimer.storeTime(map.getGameTicks());
							thrustActive = true;
							setTargetHeading(getHeadingToTarget());

							// steer to be perpendicular
							switch (AIMode) {
							case 2:
							case 3:
								// I'm in swoop range, start steering to be
								// perpendicular
								if (getDistanceToTarget() < 250) {
									setTargetHeading(getHeadingToTarget());
									// AIMode - 2 maps mode 2 to 0 and mode 3 to 1. Modes 2 and 3
									// become 4 and 5 only through the state machine.
									actionTransitionToCircleTarget(AIMode - 2);
								}
								break;
							case 4:
							case 5:
								// I'm in circle range, start firing
								if (getDistanceToTarget() < firingRange / 4) {
									Heading temp = getHeadingToTarget();
									// Mode 4 offsets the heading by -20 degrees and mode 5 by +20.
									// actionCircleTarget gets 0 or 1 to match.
									temp.addAngle(AIMode == 4 ? -20 : 20);
									setTargetHeading(temp);
									actionCircleTarget(AIMode - 4);
									// targetHeading now holds the offset heading, so the fire
									// window is measured against it, not against the straight line
									// to the target.
									if (heading.angleBtwHeadings(targetHeading) < 30 && heading.angleBtwHeadings(targetHeading) > -30) {
										actionFireForeCannon();
									}
								}
								break;
							}

							actionKeepDistanceFromTarget();

						}
						// In mode 4 a blocked path flips to mode 5, and the low-speed check is
						// skipped. Nothing here switches from 5 back to 4.
						if (AIMode == 4) {
							// switch circling direction when the path ahead is blocked
							if (!getHasClearLineOfMotion(1)) {
								AIMode = 5;
							}
						} else if (velocity < 0.4) {
							AILastChangedTimer.storeTime(map.getGameTicks());
							AIMode = 25;
						}
						break;
					case 6:
					// shoot at player
					{
						AIRepeatCooldown = 100;
						if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500) {
							AILastChangedTimer.storeTime(map.getGameTicks());
							thrustActive = true;

							if (!actionHasClearLineOfSight()) {
								// Rolling 1-2 and adding one gives mode 2 or 3, without restoring
								// AIModeLastChangedTimer.
								int i = dice.rollTotal(1, 2);
								// no line of sight: try swooping to either side
								AIMode = i + 1;
							} else {
								setTargetHeading(getHeadingToTarget());
								velocityHeading.setHeading(getHeadingToTarget());
								// if in range fire
								if (getDistanceToTarget() < firingRange / 4) {
									setTargetHeading(getHeadingToTarget());

									if (heading.angleBtwHeadings(targetHeading) < 30 && heading.angleBtwHeadings(targetHeading) > -30) {
										actionFireForeCannon();
									}
								}
							}
						}
						if (velocity < 0.4) {
							AILastChangedTimer.storeTime(map.getGameTicks());
							AIMode = 25;
						}
						break;
					}
					case 7:
					{
						AIRepeatCooldown = 100;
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
					case 8:
					// guard at lock on range
					{
						AIRepeatCooldown = 100;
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

					case 15:
					// point forward shoot if center of mass hits the player
					{
						AIRepeatCooldown = 100;
						if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500) {
							AILastChangedTimer.storeTime(map.getGameTicks());
							thrustActive = true;

							if (!actionHasClearLineOfSight()) {
								int i = dice.rollTotal(1, 2);
								// no line of sight: try swooping to either side
								AIMode = i + 1;
							} else {
								setTargetHeading(getHeadingToTarget());
								// if in range fire
								if (getDistanceToTarget() < firingRange / 2 && heading.angleBtwHeadings(targetHeading) < 10 && heading.angleBtwHeadings(targetHeading) > -10) {
									actionFireForeCannon();
								}
							}
						}
						if (velocity < 0.4) {
							AILastChangedTimer.storeTime(map.getGameTicks());
							AIMode = 25;
						}
						break;
					}
					case 16:
					// wait a while and do it again
					{
						AIRepeatCooldown = 100;
						if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 1000) {
							AILastChangedTimer.storeTime(map.getGameTicks());
							thrustActive = true;
							// turn away from the target
							setTargetHeading(getHeadingToTarget().getOppositeHeading());
						}

						if (velocity < 0.4) {
							AILastChangedTimer.storeTime(map.getGameTicks());
							AIMode = 25;
						}
						break;
					}

					case 25:
					// scoot to speed up then kick back to regular mode
					{
						AIRepeatCooldown = 100;
						// Speed is forced to maxSpeed on every scoot pass.
						velocity = maxSpeed;
						actionScoot();

						// The threshold is 25 * velocity / grid size. If velocity still equals
						// maxSpeed, say 4 on a grid size of 32, the threshold is 3.125 ticks.
						if (AILastChangedTimer.getElapsed(map.getGameTicks()) > (25 * velocity / map.getGridSize())) {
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
	}

	/**
	 * Runs one stinger AI pass: side cannons at 40-50 degrees either side of the nose, then the
	 * mode state machine, then movement. Targets come from the list for this entity's faction, not
	 * the cruiser's fixed list.
	 */
	private void sv_stinger_AI() {
		if (AIactive) {

			// "Fuck shit up" section

			// look for cannon targets
			LinkedList<BasicEntity> entityList = map.getTargetList(faction);
			boolean hasTarget = false;
			for (BasicEntity candidate : entityList) {
				if (hasTarget == false) {
					if (getDistanceToEntity(candidate) > firingRange) {

					} else {
						// The two windows do not overlap, so a candidate triggers at most one
						// side. The bounds are strict, so exactly 40 or 50 degrees does not fire.
						if (heading.angleBtwHeadings(getHeadingToLocation(candidate.getRelativePosition())) > -50 && heading.angleBtwHeadings(getHeadingToLocation(candidate.getRelativePosition())) < -40) {
							// within Cannon target left front
							actionFireForeLeftCannon();
							hasTarget = true;
						}
						if (heading.angleBtwHeadings(getHeadingToLocation(candidate.getRelativePosition())) > 40 && heading.angleBtwHeadings(getHeadingToLocation(candidate.getRelativePosition())) < 50) {
							// within Cannon target right front
							actionFireForeRightCannon();
							hasTarget = true;
						}
					}
				}
			}

			// basic targeting

			if (AIMode == 0) {

			} else {

				if (targetEntity == null || targetEntity.getIsDead()) {
					AIMode = 1;
					targetEntity = null;
				}

			}

			// main AI section

			// stuck entities fall back to wandering
			if (stuck) {
				AIMode = 1;
			}
			// see if we need to change modes
			else if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
				boolean AIModeChanged = false;
				int newAIMode = AIMode;
				switch (AIMode) {
				case 0:
					AIModeLastChangedTimer.storeTime(map.getGameTicks());
					AIChangeCooldown = 0;
					AIModeChanged = true;
					newAIMode = 1;
					break;
				case 1:
					AIChangeCooldown = 8000;
					if (getDistanceToTarget() < 800) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIModeChanged = true;
						thrustActive = true;
						// A switch on a constant always takes case 3. Beyond 100 the stinger goes
						// to mode 10; otherwise it stays in 1 and the timer is restored.
						switch (3) {
						case 3:
							if (getDistanceToTarget() > 100) {
								newAIMode = 10;
								break;
							} else {
								newAIMode = 1;
								break;
							}
						default:
							break;
						}
					} else {
						// The timer is not restored on this branch. Once 8000 ticks have passed,
						// the 1-in-4 roll for mode 12 repeats on every pass.
						switch (dice.rollTotal(1, 4)) {
						case 3:
							AIModeChanged = true;
							newAIMode = 12;
							break;
						default:
							break;
						}
					}
					break;
				case 6:
					// simple tracking chase
					AIChangeCooldown = 500;

					updateTarget();

					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 10000) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIModeChanged = true;
						newAIMode = 1;
						AIChangeCooldown = 3000;
					}
					break;

				case 10:
					// far from target, steering correctly
					AIChangeCooldown = 500;

					updateTarget();

					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 10000) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIModeChanged = true;
						newAIMode = 1;
						AIChangeCooldown = 3000;
					}
					break;
				// Mode 11 has no exit here. It only restores the timer every 3500 ticks.
				case 11:
					AIChangeCooldown = 500;

					updateTarget();

					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 3500) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIChangeCooldown = 3000;
					}
					break;
				case 12:
					// wait a few seconds then go back to wandering
					AIChangeCooldown = 500;

					updateTarget();

					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 4000) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIModeChanged = true;
						newAIMode = 1;
						AIChangeCooldown = 3000;
					}
					break;
				}
				if (AIModeChanged) {
					AIMode = newAIMode;
				}
			}
			// mode is changed

			// does not tick while returning to leash location
			if (stuck == false && strongLeash && leashed && getDistanceToGridPoint(leashLocation) > strongLeashDistance) {
				toggleThrust(true);
				setTargetHeading(new Heading(getHeadingToGridSquare(leashLocation)));
			} else if (getDistanceToTarget() > 500) {
				// far from target: head straight for it
				toggleThrust(true);
				setTargetHeading(new Heading(getHeadingToTarget()));
			}

			else {
				// simple repeating movements
				if (AIRepeatTimer.getElapsed(map.getGameTicks()) > AIRepeatCooldown) {
					AIRepeatTimer.storeTime(map.getGameTicks());
					// Modes 11 and 12 have no case here, so no repeating movement is issued in
					// them.
					switch (AIMode) {
					case 0:
						AIRepeatCooldown = 0;
						break;
					case 1:
						// wander within leash range
						if (stuck == false && leashed == true && getDistanceToGridPoint(leashLocation) > leashDistance) {
							toggleThrust(true);
							setTargetHeading(new Heading(getHeadingToGridSquare(leashLocation)));
						} else {
							// wandering straight
							AIRepeatCooldown = 500;
							if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 4000) {
								AILastChangedTimer.storeTime(map.getGameTicks());
								thrustActive = true;
								setTargetHeading(newRandomHeading());
							}
							actionChangeHeadingToAvoidCollision();
							actionKeepDistanceFromTarget();
						}
						break;
					case 6:
						// simple tracking chase
						AIRepeatCooldown = 100;
						if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100) {
							AILastChangedTimer.storeTime(map.getGameTicks());

							if (getDistanceToTarget() < 300) {
								velocity = maxSpeed;
							} else {
								velocity = maxSpeed / 2;
							}

							// With a clear path and line of sight, the heading is set opposite to
							// the target. With a blocked path, only the velocity heading changes.
							if (getHasClearLineOfMotion(4)) {
								if (actionHasClearLineOfSight()) {
									setTargetHeading(getHeadingToTarget().getOppositeHeading());
								}
							} else {
								setVelocityHeading(findClearHeading(4));
							}

						}

						break;
					case 10:
						// far from target, steering correctly
						AIRepeatCooldown = 100;
						if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100) {
							AILastChangedTimer.storeTime(map.getGameTicks());
							thrustActive = true;

							if (velocity <= 0.1) {
								// When nearly stopped, this is assigned directly, not through
								// setTargetHeading, and speed is set to maxSpeed.
								targetHeading = heading.getOppositeHeading();
								velocity = maxSpeed;
							}

							if (!getHasClearLineOfMotion(4)) {
								setTargetHeading(findClearHeading(4));
							}

						}

						break;
					}
				}
			}

		}
	}

}
