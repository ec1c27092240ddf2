package evrotra.apps.p7ghoul.evrotra;

import android.content.Context;
import android.graphics.Point;
import java.util.LinkedList;

public class BasicEntity {

	private boolean isPlayer = false;
	private boolean AIactive = true;
	private boolean strongLeash = false;
	private GridMap map;
	private int firingRange;
	private GridPoint leashLocation;
	private int leashDistance;
	private int strongLeashDistance;
	private boolean leashed;
	public String faction;
	private boolean isShip;
	private boolean stuck;
	private BasicEntity targetEntity;
	private DiceRoller dice;
	private int AIMode; // what the AI is doing now
	private int AIChangeCooldown;
	private int AIRepeatCooldown;
	private TickTimer AILastChangedTimer;
	private TickTimer AIModeLastChangedTimer;
	private TickTimer AIRepeatTimer;
	private boolean thrustActive;
	private Context gameContext;
	private GridPoint mapGridLocation;
	private Point xyGridLocation;
	private Heading heading;
	private Heading velocityHeading;
	private Heading targetHeading;

	// sidestep 90 degrees to whichever side has room
	private void actionScoot() {
		if (getHasClearLineOfMotion(2, velocityHeading.addAngleReturnHeading(90.0f))) {
			velocityHeading.addAngle(90.0f);
			// targetHeading gets its own Heading object rather than the same one as
			// velocityHeading.
			targetHeading = new Heading(velocityHeading);
		} else if (getHasClearLineOfMotion(2, velocityHeading.addAngleReturnHeading(-90.0f))) {
			velocityHeading.addAngle(-90.0f);
			targetHeading = new Heading(velocityHeading);
		}
	}

	// direction 0 turns the heading to the target by +80 degrees, 1 by -80 degrees
	private void actionTransitionToCircleTarget(int direction) {
		updateTarget();
		if (targetEntity != null) {
			float myY = getRelativePosition().y;
			float myX = getRelativePosition().x;
			float targetY = targetEntity.getRelativePosition().y;
			float targetX = targetEntity.getRelativePosition().x;
			Heading circleHeading = new Heading(targetX - myX, targetY - myY);
			if (direction == 0) {
				circleHeading.addAngle(80.0f);
				if (circleHeading.angleBtwHeadings(circleHeading) > 0.0f) {
					circleHeading.addAngle(5.0f);
				}
			} else if (direction == 1) {
				circleHeading.addAngle(-80.0f);
				if (circleHeading.angleBtwHeadings(circleHeading) < 0.0f) {
					circleHeading.addAngle(-5.0f);
				}
			}
			targetHeading = circleHeading;
		}
	}

	private void explosion_spawner_AI() {
		// Only rolls 1 to 9 spawn anything, three each of three explosion types. Higher rolls
		// spawn nothing on this call.
		int dieRoll = dice.rollTotal(1, 25);
		// A roll of 1..60 minus 30 gives an offset of -29..30 around this entity.
		int xrand = dice.rollTotal(1, 60) - 30;
		int yrand = dice.rollTotal(1, 60) - 30;
		BasicEntity explosion_spawn;
		switch (dieRoll) {
		case 1:
			// explosion
			explosion_spawn = new BasicEntity("cannon_shot_explosion_1", map, mapGridLocation, new Point( (xyGridLocation.x + xrand), (xyGridLocation.y + yrand) ), gameContext);
			map.addEntityToGrid(explosion_spawn);
			break;
		case 2:
			// explosion
			explosion_spawn = new BasicEntity("cannon_shot_explosion_1", map, mapGridLocation, new Point( (xyGridLocation.x + xrand), (xyGridLocation.y + yrand) ), gameContext);
			map.addEntityToGrid(explosion_spawn);
			break;
		case 3:
			// explosion
			explosion_spawn = new BasicEntity("cannon_shot_explosion_1", map, mapGridLocation, new Point( (xyGridLocation.x + xrand), (xyGridLocation.y + yrand) ), gameContext);
			map.addEntityToGrid(explosion_spawn);
			break;
		case 4:
			// explosion
			explosion_spawn = new BasicEntity("cannon_shot_explosion_2", map, mapGridLocation, new Point( (xyGridLocation.x + xrand), (xyGridLocation.y + yrand) ), gameContext);
			map.addEntityToGrid(explosion_spawn);
			break;
		case 5:
			// explosion
			explosion_spawn = new BasicEntity("cannon_shot_explosion_2", map, mapGridLocation, new Point( (xyGridLocation.x + xrand), (xyGridLocation.y + yrand) ), gameContext);
			map.addEntityToGrid(explosion_spawn);
			break;
		case 6:
			// explosion
			explosion_spawn = new BasicEntity("cannon_shot_explosion_2", map, mapGridLocation, new Point( (xyGridLocation.x + xrand), (xyGridLocation.y + yrand) ), gameContext);
			map.addEntityToGrid(explosion_spawn);
			break;
		case 7:
			// explosion
			explosion_spawn = new BasicEntity("medium_explosion_1", map, mapGridLocation, new Point( (xyGridLocation.x + xrand), (xyGridLocation.y + yrand) ), gameContext);
			map.addEntityToGrid(explosion_spawn);
			break;
		case 8:
			// explosion
			explosion_spawn = new BasicEntity("medium_explosion_1", map, mapGridLocation, new Point( (xyGridLocation.x + xrand), (xyGridLocation.y + yrand) ), gameContext);
			map.addEntityToGrid(explosion_spawn);
			break;
		case 9:
			// explosion
			explosion_spawn = new BasicEntity("medium_explosion_1", map, mapGridLocation, new Point( (xyGridLocation.x + xrand), (xyGridLocation.y + yrand) ), gameContext);
			map.addEntityToGrid(explosion_spawn);
			break;
		}
	}
	
	/**
	 * Fires at most one broadside per call, then runs the AI mode state machine and leash
	 * steering.
	 */
	private void broadside_weapons_AI () {
		// shoot broadside
		boolean alreadyShot = false;
		if (AIactive == true) {
			LinkedList <BasicEntity> targetList = map.getTargetList(faction);
			for (BasicEntity entity : targetList) {
				// Only targets within firingRange are considered. A target between -95 and -80
				// degrees from the heading draws the left battery, one between 80 and 95 the
				// right.
				if (alreadyShot == false && !(getDistanceToEntity(entity) > firingRange)) {
					if (heading.angleBtwHeadings(getHeadingToLocation(entity.getRelativePosition())) > -95 && heading.angleBtwHeadings(getHeadingToLocation(entity.getRelativePosition())) < -80) {
						actionFireLeftBroadsideCannon();
						alreadyShot = true;
					}
					if (heading.angleBtwHeadings(getHeadingToLocation(entity.getRelativePosition())) > 80 && heading.angleBtwHeadings(getHeadingToLocation(entity.getRelativePosition())) < 95) {
						actionFireRightBroadsideCannon();
						alreadyShot = true;
					}					
				}
			}
			// set mode back to wander when the target is gone or dead
			if (AIMode != 0 && (targetEntity == null || targetEntity.getIsDead() == true)) {
				AIMode = 1;
				targetEntity = null;
			}
			
			// A blocked path returns early, skipping mode changes, leash checks and repeat actions
			// for this call.
			if (stuck == true) {
				if (getHasClearLineOfMotion(2) == false) {
					Heading newHeading = findClearHeading(3);
					setTargetHeading(newHeading);
					return;
				}
			} else {
				if (getHasClearLineOfMotion(2) == false) {
					// Restarting the repeat timer stops mode actions from overriding the avoidance
					// heading right away.
					AIRepeatTimer.storeTime(map.getGameTicks());
					Heading newHeading = findClearHeading(3);
					setTargetHeading(newHeading);
					return;
				} else {
					// The mode switch runs only once AIChangeCooldown ticks have passed. Cases
					// that check again do so against the cooldown they just set, for example 3000
					// in mode 2.
					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
						switch (AIMode) {
						case 0: // start wandering
							AIModeLastChangedTimer.storeTime(map.getGameTicks());
							AIChangeCooldown = 0;
							AIMode = 1;
							break;
						case 1: // loiter/wander
							AIChangeCooldown = 2000;
							// Within 800 of the target, wandering becomes pursuit, and a second
							// roll picks variant 2 or 6.
							if (getDistanceToTarget() < 800) {
								AIModeLastChangedTimer.storeTime(map.getGameTicks());
								thrustActive = true;
								switch (dice.rollTotal(1, 1)) {
								case 1: // pursue
									if (dice.rollTotal(1, 2) == 1) {
										AIMode = 2;
									} else {
										AIMode = 6;
									}
									break;
								case 2: // close
									AIMode = 15;
									break;
								}
							}
							break;
						// The pursue modes go to their circle modes (2 to 4, 6 to 8) after 3000
						// ticks. Circling and wiggling return to wandering after 10000.
						case 2: // pursue hard turn 1
							AIChangeCooldown = 3000;			
							if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
								AIModeLastChangedTimer.storeTime(map.getGameTicks());
								AIMode = 4;
								AIChangeCooldown = 3000;
							}
							break;
						case 4:
							AIChangeCooldown = 10000;
							if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
								AIModeLastChangedTimer.storeTime(map.getGameTicks());
								AIMode = 1;
								AIChangeCooldown = 3000;
							}
							break;								
						case 6: // pursue hard turn 2
							AIChangeCooldown = 3000;			
							if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
								AIModeLastChangedTimer.storeTime(map.getGameTicks());
								AIMode = 8;
								AIChangeCooldown = 3000;
							}
							break;
						case 8 :
							AIChangeCooldown = 10000;
							if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
								AIModeLastChangedTimer.storeTime(map.getGameTicks());
								AIMode = 1;
								AIChangeCooldown = 3000;
							}							
							break;
						case 10:
							AIChangeCooldown = 500;
							updateTarget();
							if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 10000) {
								AIModeLastChangedTimer.storeTime(map.getGameTicks());
								AIMode = 1;
								AIChangeCooldown = 3000;
							}
							break;
						case 15: 
							AIChangeCooldown = 500;
							updateTarget();
							// Approaching switches to pursuit within 300 of the target, or gives
							// up after 10000 ticks.
							if (getDistanceToTarget() < 300) {
								AIModeLastChangedTimer.storeTime(map.getGameTicks());
								AIMode = 2;
								AIChangeCooldown = 3000;
							}
							if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 10000) {
								AIModeLastChangedTimer.storeTime(map.getGameTicks());
								AIMode = 1;
								AIChangeCooldown = 3000;
							}
							break;
						case 25:
							AIChangeCooldown = 100;
							if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
								AIModeLastChangedTimer.storeTime(map.getGameTicks());
								AIChangeCooldown = 3000;
							}
							break;
						}
					}
				}
			}

			// check to see if we breached our leash distance
			if (stuck == false && strongLeash == true && leashed == true && getDistanceToGridPoint(leashLocation) > strongLeashDistance) {
				toggleThrust(true);
				setTargetHeading(new Heading(getHeadingToGridSquare(leashLocation))); 
				} 
			else if (AIRepeatTimer.getElapsed(map.getGameTicks()) > AIRepeatCooldown) {
				AIRepeatTimer.storeTime(map.getGameTicks());
				switch (AIMode) {
				case 0: // do nothing
					AIRepeatCooldown = 0;
					break;
				case 1: // roam/loiter
					if (stuck == false && leashed == true && getDistanceToGridPoint(leashLocation) > leashDistance) {
						toggleThrust(true);
						setTargetHeading(new Heading(getHeadingToGridSquare(leashLocation))); 
						} else {
						AIRepeatCooldown = 100;
						// While wandering, a new random heading is chosen at most every 10000
						// ticks. Being blocked one square ahead switches to wiggle mode 10.
						if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 10000) {
							AILastChangedTimer.storeTime(map.getGameTicks());
							thrustActive = true;
							setTargetHeading(newRandomHeading()); 
						}
						if (getHasClearLineOfMotion(1) == false) {
							AIMode = 10;
							}
						}
					break;
				case 2: // pursue a
					AIRepeatCooldown = 100;
					if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500) {
						AILastChangedTimer.storeTime(map.getGameTicks());
						thrustActive = true;
						setTargetHeading(getHeadingToTarget());
						// Within 350 of the target, the heading toward it is swung off by 80
						// degrees so the ship starts to circle.
						if (getDistanceToTarget() < 350) {
							setTargetHeading(getHeadingToTarget());
							actionTransitionToCircleTarget(0);
							}						
						}
					if (getHasClearLineOfMotion(1) == false) {
						}
					break;
				case 4: // circle
					AIRepeatCooldown = 100;
					if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100) {
						AILastChangedTimer.storeTime(map.getGameTicks());
						thrustActive = true;
						setTargetHeading(getHeadingToTarget());
						// Integer division: a firingRange of 301 gives 150.
						if (getDistanceToTarget() < (firingRange / 2)) {
							Heading tempHeading = getHeadingToTarget();
							// The path is set 100 degrees off the line to the target. Setting the
							// velocity heading too makes the turn happen at once instead of being
							// steered into.
							tempHeading.addAngle(100);
							setTargetHeading(tempHeading);
							setVelocityHeading(tempHeading);
							actionFireLeftBroadsideCannon();
							Heading shootingHeading = heading.addAngleReturnHeading(90);
								if (shootingHeading.angleBtwHeadings(targetHeading) < -85 && shootingHeading.angleBtwHeadings(targetHeading) > -95) {
									actionFireLeftBroadsideCannon();
									}
							}
						
							int x1a = (int) (getRelativePosition().x + (100 * heading.getX()));
							int x1b = (int) (getRelativePosition().x - (100 * heading.getX()));
							int y1a = (int) (getRelativePosition().y + (100 * heading.getY()));
							int y1b = (int) (getRelativePosition().y - (100 * heading.getY()));								
							boolean targetLeft = isLeft(new Point(x1a, y1a), new Point(x1b, y1b), getRelativePosition());
							if (!targetLeft) {
							}								
						
						}
					break;														
				case 6: // pursue b
					AIRepeatCooldown = 100;
					if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500) {
						AILastChangedTimer.storeTime(map.getGameTicks());
						thrustActive = true;
						setTargetHeading(getHeadingToTarget());
						if (getDistanceToTarget() < 350) {
							setTargetHeading(getHeadingToTarget());
							actionTransitionToCircleTarget(1);
							}						
						}
					if (getHasClearLineOfMotion(1) == false) {
						}
					break;
				case 8: // circle b
					AIRepeatCooldown = 100;
					if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100) {
						AILastChangedTimer.storeTime(map.getGameTicks());
						thrustActive = true;
						setTargetHeading(getHeadingToTarget());
						if (getDistanceToTarget() < (firingRange / 2)) {
							Heading tempHeading = getHeadingToTarget();
							tempHeading.addAngle(-100);
							setTargetHeading(tempHeading);
							setVelocityHeading(tempHeading);
							actionFireRightBroadsideCannon();
							Heading shootingHeading = heading.addAngleReturnHeading(-90);
								if (shootingHeading.angleBtwHeadings(targetHeading) < 95 && shootingHeading.angleBtwHeadings(targetHeading) > 85) {
									actionFireRightBroadsideCannon();
									}

							}
						
							int x1a = (int) (getRelativePosition().x + (100 * heading.getX()));
							int x1b = (int) (getRelativePosition().x - (100 * heading.getX()));
							int y1a = (int) (getRelativePosition().y + (100 * heading.getY()));
							int y1b = (int) (getRelativePosition().y - (100 * heading.getY()));								
						
							boolean targetLeft = isLeft(new Point(x1a, y1a), new Point(x1b, y1b), getRelativePosition());
							if (targetLeft) {
							}
						}
					break;
				case 10: // wiggle
					// Wiggle checks again only every 2000 ticks, and goes back to wandering once
					// two squares ahead are clear.
					AIRepeatCooldown = 2000;
					if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100) {
						AILastChangedTimer.storeTime(map.getGameTicks());
						thrustActive = true;
						if (getHasClearLineOfMotion(2) == false) {
							Heading newHeading = findClearHeading(2);
							setTargetHeading(newHeading);
						} else {
							AIMode = 1;
						}
					}
					break;
				case 15: // approach
					AIRepeatCooldown = 100;
					if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500) {
						AILastChangedTimer.storeTime(map.getGameTicks());
						thrustActive = true;
						// Approach only steers toward the target while it is in sight, and goes
						// straight to circling within 350.
						if (actionHasClearLineOfSight() == true) {
							setTargetHeading(getHeadingToTarget());
						}
						if (getDistanceToTarget() < 350) {
							AIMode = 4; // circle									
						}
					}
					if (getHasClearLineOfMotion(1) == false) {
						}
					break;														
				case 25: // wait
					AIRepeatCooldown = 100;
					if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100) {
						AILastChangedTimer.storeTime(map.getGameTicks());
						thrustActive = true;
						// Keeps steering toward a clear heading every 100 ticks until three
						// squares ahead are clear, then wanders.
						targetHeading = new Heading(findClearHeading(3));
						if (getHasClearLineOfMotion(3) == true) {
							AIMode = 1;
						}
					}
					break;
				}
			}
		}
	}
	
	/**
	 * Returns the current velocity heading when the next range squares are clear. Otherwise it
	 * picks at random among the four axis headings not blocked within range squares.
	 */
	private Heading findClearHeading (int range) {
		Heading outHeading;
		if (getHasClearLineOfMotion(range) == true) {
			outHeading = new Heading(velocityHeading);
		} else {
			LinkedList<Heading> clearHeadings = new LinkedList<Heading>();
			Heading midHeading = new Heading();
			// Up is (0, -1) and is tested against gridY - j, so grid y grows downward, matching
			// these unit headings.
			Heading leftHeading = new Heading(-1.0f, 0.0f);
			Heading rightHeading = new Heading(1.0f, 0.0f);
			Heading upHeading = new Heading(0.0f, -1.0f);
			Heading downHeading = new Heading(0.0f, 1.0f);
			
			clearHeadings.add(leftHeading);
			clearHeadings.add(rightHeading);
			clearHeadings.add(upHeading);
			clearHeadings.add(downHeading);
			Boolean lastCheck = false;
			
			// Left and right test the squares offset by i, and up and down those offset by j, each
			// from 1 to range. Removing a heading that is already gone leaves the list unchanged.
			for (int i = 1; i <= range; i++) {
					for (int j = 1; j <= range; j++) {
						lastCheck = Boolean.valueOf(map.checkSquareForBlock(new GridPoint(getGridX() - i, getGridY())));
						if (lastCheck == true) {
							clearHeadings.remove(leftHeading);
						}
						lastCheck = Boolean.valueOf(map.checkSquareForBlock(new GridPoint(getGridX() + i, getGridY())));
						if (lastCheck == true) {
							clearHeadings.remove(rightHeading);
						}
						lastCheck = Boolean.valueOf(map.checkSquareForBlock(new GridPoint(getGridX(), getGridY() + j)));
						if (lastCheck == true) {
							clearHeadings.remove(downHeading);
						}
						lastCheck = Boolean.valueOf(map.checkSquareForBlock(new GridPoint(getGridX(), getGridY() - j)));
						if (lastCheck == true) {
							clearHeadings.remove(upHeading);
						}
						// Ships also treat ship-blocking squares as blocked. Ships that are not
						// the player also avoid AI-blocking squares.
						if (isShip == true) {
							lastCheck = Boolean.valueOf(map.checkSquareForBlocksShips(new GridPoint(getGridX() - i, getGridY())));
							if (lastCheck == true) {
								clearHeadings.remove(leftHeading);
							}
							lastCheck = Boolean.valueOf(map.checkSquareForBlocksShips(new GridPoint(getGridX() + i, getGridY())));
							if (lastCheck == true) {
								clearHeadings.remove(rightHeading);
							}
							lastCheck = Boolean.valueOf(map.checkSquareForBlocksShips(new GridPoint(getGridX(), getGridY() + j)));
							if (lastCheck == true) {
								clearHeadings.remove(downHeading);
							}
							lastCheck = Boolean.valueOf(map.checkSquareForBlocksShips(new GridPoint(getGridX(), getGridY() - j)));
							if (lastCheck == true) {
								clearHeadings.remove(upHeading);
							}	
							
							if (isPlayer == false) {
								lastCheck = Boolean.valueOf(map.checkSquareForBlocksAI(new GridPoint(getGridX() - i, getGridY())));
								if (lastCheck == true) {
									clearHeadings.remove(leftHeading);
								}
								lastCheck = Boolean.valueOf(map.checkSquareForBlocksAI(new GridPoint(getGridX() + i, getGridY())));
								if (lastCheck == true) {
									clearHeadings.remove(rightHeading);
								}
								lastCheck = Boolean.valueOf(map.checkSquareForBlocksAI(new GridPoint(getGridX(), getGridY() + j)));
								if (lastCheck == true) {
									clearHeadings.remove(downHeading);
								}
								lastCheck = Boolean.valueOf(map.checkSquareForBlocksAI(new GridPoint(getGridX(), getGridY() - j)));
								if (lastCheck == true) {
									clearHeadings.remove(upHeading);
								}								
								
							}
							
						}
					}
				}
			// When all four directions are blocked, a random heading is used instead.
			if (clearHeadings.size() == 0) {
				return newRandomHeading();
			} else {
				int rangeSize = clearHeadings.size();
				// The roll is taken as 1-based and shifted to index 0..size-1.
				int headingIndex = dice.rollTotal(1, rangeSize) - 1;
				outHeading = clearHeadings.get(headingIndex);
			}
		}
		
		return (outHeading);
	}
}
