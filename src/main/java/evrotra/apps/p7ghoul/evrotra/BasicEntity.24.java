package evrotra.apps.p7ghoul.evrotra;

import android.graphics.Point;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * One class for every entity kind; behaviour is chosen by entityType in updateAI, and map is used
 * by nearly every method.
 */
public class BasicEntity {
	// BASIC====================================
	private boolean ionized = false;
	private boolean AIactive = true;
	private GridMap map;   // MUST BE SET AT CREATION or will throw an error
	private String entityType;
	public String faction;
	// movement related
	private float turnSpeed;  // how quickly heading changes
	private float turnAcceleration;
	private float velocity;   // how many X-Y-pixel-points to move per tick
	private float maxSpeed;
	private boolean canMove = true;
	private boolean thrustActive;
	private Heading targetHeading; // this is desired heading (pointed-facing angle)
	private Heading heading;       // pointed-facing angle
	private Heading tempHeading;
	private GridPoint lastGrid;
	private boolean stuck;
	private int firingRange;
	private float xremainder = 0;   // keeps track of remnant x & y point position
	private float yremainder = 0;   // used for more precise movement on short timeframe
	private Heading velocityHeading;  // direction the vessel is accelerating (moving)
	private Heading tempVelocityHeading;
	
	private GridPoint mapGridLocation;
	
	// leash
	private GridPoint leashLocation;
	private int leashDistance;
	private int strongLeashDistance;
	private boolean leashed;
	private boolean strongLeash = false;
	
	// AI Related
	private BasicEntity targetEntity;  // this is our current target
	/**
	 * 0 is moved to 1 at the next change check; the prospector also uses 6, 10, 11 and 12.
	 */
	private int AIMode;
	private int AIChangeCooldown;
	private int AIRepeatCooldown;
	private TickTimer AILastChangedTimer;
	private TickTimer AIModeLastChangedTimer;
	private TickTimer AIRepeatTimer;
	private TickTimer ionTimer;
	private TickTimer stuckTimer;
	
	// binary y/n =condition checking
	private boolean hasHeading;
	private boolean emitsTrail = false;
	private boolean emitsTrail2 = false;
	
	private int alpha;
	
	private boolean extraThrustActive = false;
	private Heading extraThrustDirection;
	private float extraThrustAcceleration;
	private int extraThrustTime;  // when the ability runs out
	
	private TrailList trail; 
	private TrailList trail2; 
	private int trailColor;
	private int trailWidth = 10;
	
	
	public Point trail1Offset;
	public Point trail2Offset;
	
	/**
	 * Keeps separate Heading objects for the headings at the moment of the hit and stamps ionTimer
	 * with the current tick; heading, velocityHeading, ionTimer and map must already be set.
	 */
	public void ShotByIon() {
		ionized = true;
		tempVelocityHeading = new Heading(velocityHeading);
		tempHeading = new Heading(heading);
		ionTimer.storeTime(map.getGameTicks());
	}
	
	/**
	 * Barrel turrets retarget on every call, recheck aim every 100 ticks, and fire only within 10
	 * degrees of the target heading and inside firingRange.
	 */
	private void turret_barrel_AI() {
		updateTarget();
		if (AIMode != 0) {   // 0 is AI off 
			if ((targetEntity == null) || (targetEntity.getIsDead())) {
				AIMode = 1;    // back to random-ish
				targetEntity = null;    // this clears the AI target
			}
		}
		
		if (AIactive && targetEntity != null) {
			// --- CHANGE SUBROUTINE ---
			if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
			
				switch(AIMode) {
				case 0:	
					AIModeLastChangedTimer.storeTime(map.getGameTicks());
					AIChangeCooldown = 0;
					AIMode = 1;
					break;
				case 1:
					AIChangeCooldown = 4000;  // this is important to not spam changes!
					if (getDistanceToTarget() < 900.0f) {
						// Within 900 this only restamps the change timer; mode 1 is never left
						// here.
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
					}
					break;
				}
			}
			
			// --- REPEAT SUBROUTINE ---
			if (AIRepeatTimer.getElapsed(map.getGameTicks()) > AIRepeatCooldown) {
				AIRepeatTimer.storeTime(map.getGameTicks());
		
				switch(AIMode) {
				case 0:
					AIRepeatCooldown = 0;
					break;
				
				case 1:
					AIRepeatCooldown = 100;
					
					if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100) {
						setTargetHeading (getHeadingToTarget());
						AILastChangedTimer.storeTime(map.getGameTicks());
						if ((heading.angleBtwHeadings(targetHeading) < 30) && (heading.angleBtwHeadings(targetHeading) > -30)) {
							if ((heading.angleBtwHeadings(targetHeading) < 10) && (heading.angleBtwHeadings(targetHeading) > -10)) {
								if (getDistanceToTarget() < firingRange) {
									actionFireForeCannon();
								}
							}
						}
					}
				break;
				}
			}
		} else {
			// no target: keep slowly rotating
			setTargetHeading(heading.getOppositeHeading().addAngleReturnHeading(5.0f));
		}
	}
	
	private void updateAI() {
		// A cannon shot in a blocked square dies, but the rest of this method still runs for it
		// this tick.
		if (entityType.contains("cannon_shot")) {
			int gridx = getGridX();
			int gridy = getGridY();
			if (map.checkSquareForBlock(new GridPoint(gridx, gridy))) {
				actionDeath();
			}
		}
		
		// stuck check
		if (AIactive && (getGridX() == lastGrid.getX()) && (getGridY() == lastGrid.getY())) {
			if (stuckTimer.getElapsed(map.getGameTicks()) > 2000) {
				stuck = true;
			}
		} else {
			lastGrid = new GridPoint(getGridX(), getGridY());
			stuckTimer.storeTime(map.getGameTicks());
			stuck = false;
		}
		
		// BASIC / MISC
		if (entityType.equals("explosion_spawner")) { explosion_spawner_AI(); }
		
		// PROJECTILES
		if (entityType.contains("ion_missile")) { projectile_AI(); }
		if (entityType.contains("homing_missile_")) { projectile_homing_AI(); }
		if (entityType.contains("cluster_missile_")) { projectile_cluster_missile_AI(); }
		if (entityType.equals("mine_rf" )) { projectile_AI(); }
		if (entityType.equals("mine_pr" )) { projectile_AI(); }
		if (entityType.equals("cannon_shot_pr" )) { projectile_AI(); }
		if (entityType.equals("cannon_shot_vc" )) { projectile_AI(); }
		if (entityType.equals("cannon_shot_rf" )) { projectile_AI(); }
		if (entityType.equals("cannon_shot_sv" )) { projectile_AI(); }
		if (entityType.equals("cannon_shot_blank_pr" )) { projectile_AI(); }
		if (entityType.equals("cannon_shot_blank_vc" )) { projectile_AI(); }
		if (entityType.equals("cannon_shot_blank_rf" )) { projectile_AI(); }
		if (entityType.equals("cannon_shot_blank_sv" )) { projectile_AI(); }
		if (entityType.equals("bomb_pr")) { projectile_AI(); }
		if (entityType.equals("bomb_vc")) { projectile_AI(); }
		if (entityType.equals("bomb_rf")) { projectile_AI(); }
		if (entityType.equals("bomb_sv")) { projectile_AI(); }
		if (entityType.equals("sniper_shot_pr")) { projectile_AI(); }
		if (entityType.equals("sniper_shot_vc")) { projectile_AI(); }
		if (entityType.equals("sniper_shot_rf")) { projectile_AI(); }
		if (entityType.equals("sniper_shot_sv")) { projectile_AI(); }
		if (entityType.equals("buckshot_pr")) { projectile_AI(); }
		if (entityType.equals("buckshot_vc")) { projectile_AI(); }
		if (entityType.equals("buckshot_rf")) { projectile_AI(); }
		if (entityType.equals("buckshot_sv")) { projectile_AI(); }
		
		// VESSELS
		if (entityType.contains("vc_harrasser")) { fore_weapons_AI();}
		if (entityType.equals("vc_guard")) { fore_weapons_AI();}
		if (entityType.equals("vc_cruiser")) { vc_cruiser_AI();}
		if (entityType.equals("vc_prospector")) { vc_prospector_AI();}
		if (entityType.equals("rf_minelayer")) { rf_minelayer_AI();}
		if (entityType.equals("rf_phantom")) { fore_weapons_AI();}
		if (entityType.equals("rf_hammer")) { rf_hammer_AI();}
		if (entityType.equals("rf_decree")) { fore_weapons_AI();}
		if (entityType.equals("rf_broadside")) { rf_broadside_AI(); }
		if (entityType.equals("rf_crimsongiant")) { rf_crimsongiant_AI(); }
		if (entityType.equals("leo_carina")) { broadside_weapons_AI();  }
		if (entityType.equals("princess")) { pr_nova_AI(); }
		if (entityType.equals("pr_procyon")) { broadside_weapons_AI(); }
		if (entityType.equals("pr_ross")) { pr_ross_AI(); }
		if (entityType.equals("pr_nova")) { pr_nova_AI(); }
		if (entityType.equals("pr_shoemaker")) { pr_shoemaker_AI(); }
		if (entityType.equals("pr_transport")) { pr_transport_AI(); }
		if (entityType.equals("sv_battleship")) { sv_battleship_AI(); }
		if (entityType.equals("sv_cruiser")) { sv_cruiser_AI(); }
		if (entityType.equals("sv_scavenger")) { fore_weapons_AI(); }
		if (entityType.equals("sv_stinger")) { sv_stinger_AI(); }
		if (entityType.equals("sv_seeker")) { fore_weapons_AI(); }
		
		// OTHER
		if (entityType.equals("ship_spawner")) { shipSpawner_AI(); }		
		
		// TURRETS __________________________
		if (entityType.contains("vc_turret_fixed_")) { vc_turret_fixed_AI(); }  
		if (entityType.equals("vc_turret_barrel_cannon")) { turret_barrel_AI(); }
		if (entityType.equals("vc_turret_barrel_buckshot")) { turret_barrel_AI(); }
		if (entityType.equals("pr_turret_barrel")) { turret_barrel_AI(); }
		if (entityType.contains("cl_turret_")) { turret_barrel_AI(); }
		if ((entityType.contains("rf_turret_")) && (entityType.contains("barrel"))) { turret_barrel_AI(); }
		if ((entityType.contains("sv_turret_")) && (entityType.contains("barrel"))) { turret_barrel_AI(); }
	}

	private void updateAlpha() {
		if (entityType.equals("ui_indicator")) {
			if (alpha > 0) { 
				// Fades by 20 per call and floors at 0, so 255 reaches 0 after 13 calls.
				alpha = alpha - 20;
				if (alpha < 0) { alpha = 0; }
			}
		}
	}

	private void updateHeading() {
		if (hasHeading) {  // only actually change heading if an entity has such option
			float targetHeadingSpread = heading.angleBtwHeadings(targetHeading);
			float rotation = 0f;
			
			// Rotation is capped at turnSpeed/25 per tick and at the remaining spread, so the
			// heading lands on the target instead of overshooting. With turnSpeed 50 the step is
			// 2; a spread of 1.5 turns by 1.5 only.
			if (targetHeadingSpread > 0) {  // rotate toward the target heading, at most turnSpeed/25 per tick
			  rotation = turnSpeed/25; 
			  rotation = Math.min(rotation,targetHeadingSpread);
			} 
			
			if (targetHeadingSpread < 0) {   
			  rotation = (-1f * turnSpeed)/25; 
			  rotation = Math.max(rotation,targetHeadingSpread);
			} 
			heading.addAngle(rotation);
		}
	}

	private void updatePosition() {
		Point movePoint = new Point();
		
		// Sub-pixel movement is carried in xremainder and yremainder so slow speeds still add up.
		// With velocity 0.4 along x, 0.4 rounds to 0 (keep 0.4), then 0.8 rounds to 1 (keep -0.2),
		// then 0.2 to 0, 0.6 to 1, 0.0 to 0, so 2 pixels move every 5 ticks.
		float tempXpoint = ((velocity * velocityHeading.getX()) + xremainder);
		int xToMove = Math.round(tempXpoint);
		xremainder = tempXpoint - xToMove;
		float tempYpoint = ((velocity * velocityHeading.getY()) + yremainder);
		int yToMove = Math.round(tempYpoint);
		yremainder = tempYpoint - yToMove;
		
		movePoint.x = xToMove;
		movePoint.y = yToMove;
		moveXYLocation(movePoint);
	}
	
	private void updateTarget() {
		if (targetEntity == null) {
			targetEntity = map.getNearestTarget(this);
		} else if (targetEntity.getIsDead() == true) {
			targetEntity = map.getNearestTarget(this);
		} else if (((targetEntity.getGridX() - getGridX())  * (targetEntity.getGridX() - getGridX()))
			+ ((targetEntity.getGridY() - getGridY()) * (targetEntity.getGridY() - getGridY())) > 4) {
				targetEntity = map.getNearestTarget(this);
		}
	}

	private void updateTrail() {
		if (emitsTrail) {
		 	// The offset is rotated by the heading's X/Y components, then shifted to the entity
		 	// position. Offset (-20, 0) with heading (0, 1) becomes (0, -20). The int casts
		 	// truncate toward zero.
		 	Point pixelPoint = new Point((int) ((trail1Offset.x * heading.getX()) - (trail1Offset.y * heading.getY()))
		 			,(int) ((trail1Offset.x * heading.getY()) + (trail1Offset.y * heading.getX())));
		 	Point xyPoint = getXYpoint();
		 	pixelPoint.set(pixelPoint.x + xyPoint.x, pixelPoint.y + xyPoint.y);
			trail.add(new TrailPoint(map, mapGridLocation, pixelPoint, 900, trailColor, trailWidth));
			}
		if (emitsTrail2) {
		 	Point pixelPoint = new Point((int) ((trail2Offset.x * heading.getX()) - (trail2Offset.y * heading.getY())),
		 			(int) ((trail2Offset.x * heading.getY()) + (trail2Offset.y * heading.getX())));
		 	Point xyPoint = getXYpoint();
		 	pixelPoint.set(pixelPoint.x + xyPoint.x, pixelPoint.y + xyPoint.y);
			trail2.add(new TrailPoint(map, mapGridLocation, pixelPoint, 900, trailColor, trailWidth));
		}
	}

	
	
	private void updateVelocity() {
		if (canMove) {
			if (thrustActive) {
				// Thrust adds turnAcceleration along the facing heading to the current velocity
				// vector. With velocity 3 along (1,0), heading (0,1) and acceleration 4, the new
				// vector is (3,4) of length 5; with maxSpeed 4 the speed is clamped to 4 while the
				// direction stays (3,4).
				float tempNewX = ((velocity * velocityHeading.getX()) + (heading.getX() * turnAcceleration));
				float tempNewY = ((velocity * velocityHeading.getY()) + (heading.getY() * turnAcceleration));
				velocityHeading = new Heading(tempNewX,tempNewY);
				// Speed is only recomputed while at or under maxSpeed, and the clamp below means
				// it never ends the tick above maxSpeed.
				if (velocity <= maxSpeed) {
					velocity = (float) Math.sqrt((tempNewX * tempNewX) + (tempNewY * tempNewY));
				}
				if (velocity > maxSpeed) {
					velocity = maxSpeed;
				}
			}
			if (extraThrustActive) {
				// Extra thrust is switched off once the game tick passes extraThrustTime, but it
				// still applies on that last tick.
				if ((extraThrustTime - map.getGameTicks()) < 0) {
					extraThrustActive = false;
				}
				float tempNewX = (velocity * velocityHeading.getX()) + (extraThrustAcceleration * extraThrustDirection.getX());
				float tempNewY = (velocity * velocityHeading.getY()) + (extraThrustAcceleration * extraThrustDirection.getY());
				velocityHeading = new Heading(tempNewX,tempNewY);
				if (velocity <= maxSpeed) {
					velocity = (float) Math.sqrt((tempNewX * tempNewX) + (tempNewY * tempNewY));
				}
				if (velocity > maxSpeed) {
					velocity = maxSpeed;
				}
			}
		}
	}

	

	
	
	/**
	 * Each target in firingRange is checked for a bearing of 130 to 140 degrees on either side;
	 * the first one found fires that side's fore cannon and ends the search, and
	 * broadside_weapons_AI runs either way.
	 */
	private void vc_cruiser_AI() {
	if (AIactive) {
		LinkedList<BasicEntity> tempList = map.getTargetList(faction);
		boolean looking = true;
		for (Iterator<BasicEntity> targetListIterator = tempList.iterator(); targetListIterator.hasNext();) {
			BasicEntity tempTarget = targetListIterator.next();
			if (looking) {
				float distance = this.getDistanceToEntity(tempTarget);
				
				if (distance > firingRange) {
					// out of range, skip
				} else {
					if ((heading.angleBtwHeadings(this.getHeadingToLocation(tempTarget.getRelativePosition())) > - 140)
							&& (heading.angleBtwHeadings(this.getHeadingToLocation(tempTarget.getRelativePosition())) < - 130))       { actionFireForeLeftCannon(); looking = false; }
					if ((heading.angleBtwHeadings(this.getHeadingToLocation(tempTarget.getRelativePosition())) > 130)         
							&& (heading.angleBtwHeadings(this.getHeadingToLocation(tempTarget.getRelativePosition())) < 140))       { actionFireForeRightCannon(); looking = false; }
				}
			}
		}
		broadside_weapons_AI();
	}
}
	
	/**
	 * Mode 1 wanders; a target within 600 but beyond 50 sends it to mode 10 (crawl away), then 11
	 * (turn rear to target) once the path ahead is clear, then 12 (fire rear cannon) once aimed
	 * within 45 degrees with line of sight.
	 */
	private void vc_prospector_AI() {
		if (AIactive) {
				
			if ((AIMode != 0) && ((targetEntity == null) || (targetEntity.getIsDead()))) {
					AIMode = 1;    // back to random-ish
					targetEntity = null;    // this clears the AI target
			}
			
			// --- CHANGE SUBROUTINE ---
			if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
			
				switch(AIMode) {
				case 0:	
					AIModeLastChangedTimer.storeTime(map.getGameTicks());
					AIChangeCooldown = 0;
					AIMode = 1;
					break;
				case 1:
					AIChangeCooldown = 4000;  // this is important to not spam changes!
					if (getDistanceToTarget() < 600.0f) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						thrustActive = true;
						
						// crawl away unless the target is very close
						switch (3) { 
						case 3: 
							if (getDistanceToTarget() > 50.0f) { AIMode = 10 ; } else { AIMode = 1 ; } 
							break;
						}
					}
					break;
				case 6:  // backing up and shooting
					AIChangeCooldown = 500;
					updateTarget();
					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 10000) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIMode = 1;
						AIChangeCooldown = 3000;
					}
					break;
				
				case 10: // crawling away - finds a place
					AIChangeCooldown = 500;
					updateTarget();
					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 10000) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIMode = 1;
						AIChangeCooldown = 3000;
					}
					break;
					
				case 11:
					AIChangeCooldown = 500;
					updateTarget();
					
					// after 3.5s, return to wander mode
					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 3500) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIMode = 1;
						AIChangeCooldown = 3000;
					}
					break;
					
				case 12:
					AIChangeCooldown = 500;
					updateTarget();
					
					// after 4s, return to wander mode
					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 4000) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIMode = 1;
						AIChangeCooldown = 3000;
					}
					break;
				}
			}
			
			// leash check
			if (strongLeash && leashed) {
				if (getDistanceToGridPoint(leashLocation) > strongLeashDistance) {
					toggleThrust(true);
					setTargetHeading(new Heading(getHeadingToGridSquare(leashLocation)));
				} else {
				
					// --- REPEAT SUBROUTINE ---
					if (AIRepeatTimer.getElapsed(map.getGameTicks()) > AIRepeatCooldown) {
						AIRepeatTimer.storeTime(map.getGameTicks());
					
						switch(AIMode) {
						case 0:
							AIRepeatCooldown = 0;
							break;
						
						case 1:
							if (leashed) {
								if (getDistanceToGridPoint(leashLocation) > leashDistance) {
									toggleThrust(true);
									setTargetHeading(new Heading(getHeadingToGridSquare(leashLocation)));
									// This break leaves the switch, skipping the cooldown update
									// and the random wander, so AIRepeatCooldown keeps its
									// previous value.
									break;
								}
							}
							AIRepeatCooldown = 500;
							if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 4000) {
								AILastChangedTimer.storeTime(map.getGameTicks());
								thrustActive = true;
								setTargetHeading(newRandomHeading());
							}
						break;
						
						case 6: // backs up while firing
							AIRepeatCooldown = 100;
							if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100) {
								AILastChangedTimer.storeTime(map.getGameTicks());
								// check for close-by
								// back up
								if (getDistanceToTarget() < 300.0f) { velocity = maxSpeed; } else { velocity = 0; ; }
								
								if (getHasClearLineOfMotion(4)) {
									
									
									if (actionHasClearLineOfSight()) { setTargetHeading(getHeadingToTarget().getOppositeHeading()); }
								} else { setVelocityHeading(findClearHeading(4)); }
							}
							if (getDistanceToTarget() < firingRange) {
								if (heading.angleBtwHeadings(targetHeading) < 45) {
									if (heading.angleBtwHeadings(targetHeading) > -45) {
										actionFireRearCannon();
									}
								}
							}
						break;
						
						case 10:  // crawling away
							AIRepeatCooldown = 100;
							if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100) {
								AILastChangedTimer.storeTime(map.getGameTicks());
								
								thrustActive = true;
								if (!getHasClearLineOfMotion(4)) {
									setTargetHeading(findClearHeading(8));
								} else {
									AIMode = 11;
								}
							}
						break;
						case 11:  // turning the rear toward the target
							AIRepeatCooldown = 100;
							if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100) {
								AILastChangedTimer.storeTime(map.getGameTicks());
								
								thrustActive = false;
								setTargetHeading(getHeadingToTarget().getOppositeHeading());
								if (actionHasClearLineOfSight()) { // ONLY FIRE IF HAVE LINE OF SIGHT
									if (heading.angleBtwHeadings(targetHeading) < 45) {
										if (heading.angleBtwHeadings(targetHeading) > -45) {
											AIMode = 12;
										}
									}
								} else {
									// Without line of sight it only goes back to crawling when the
									// target is more than 800 away; closer, it keeps turning.
									if (getDistanceToTarget() > 800) {
										AIMode = 10;
									}
								}
							}
						break;
						case 12: // firing the rear cannon
							AIRepeatCooldown = 100;
							if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100) {
								AILastChangedTimer.storeTime(map.getGameTicks());
								
								thrustActive = false;
								setTargetHeading(getHeadingToTarget().getOppositeHeading());
								if (getDistanceToTarget() < firingRange) {
									actionFireRearCannon();
								}
							}
						break;
						
						}
					}
				}
			} else {
				// --- REPEAT SUBROUTINE ---
				if (AIRepeatTimer.getElapsed(map.getGameTicks()) > AIRepeatCooldown) {
					AIRepeatTimer.storeTime(map.getGameTicks());
				
					switch(AIMode) {
					case 0:
						AIRepeatCooldown = 0;
						break;
					
					case 1:
						if (leashed) {
							if (getDistanceToGridPoint(leashLocation) > leashDistance) {
								toggleThrust(true);
								setTargetHeading(new Heading(getHeadingToGridSquare(leashLocation)));
								break;
							}
						}
						AIRepeatCooldown = 500;
						if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 4000) {
							AILastChangedTimer.storeTime(map.getGameTicks());
							thrustActive = true;
							setTargetHeading(newRandomHeading());
						}
					break;
					
					case 6: // backs up while firing
						AIRepeatCooldown = 100;
						if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100) {
							AILastChangedTimer.storeTime(map.getGameTicks());
							// check for close-by
							// back up
							if (getDistanceToTarget() < 300.0f) { velocity = maxSpeed; } else { velocity = 0; ; }
							
							if (getHasClearLineOfMotion(4)) {
								
								
								if (actionHasClearLineOfSight()) { setTargetHeading(getHeadingToTarget().getOppositeHeading()); }
							} else { setVelocityHeading(findClearHeading(4)); }
						}
						if (getDistanceToTarget() < firingRange) {
							if (heading.angleBtwHeadings(targetHeading) < 45) {
								if (heading.angleBtwHeadings(targetHeading) > -45) {
									actionFireRearCannon();
								}
							}
						}
					break;
					
					case 10:  // crawling away
						AIRepeatCooldown = 100;
						if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100) {
							AILastChangedTimer.storeTime(map.getGameTicks());
							
							thrustActive = true;
							if (!getHasClearLineOfMotion(4)) {
								setTargetHeading(findClearHeading(8));
							} else {
								AIMode = 11;
							}
						}
					break;
					case 11:  // turning the rear toward the target
						AIRepeatCooldown = 100;
						if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100) {
							AILastChangedTimer.storeTime(map.getGameTicks());
							
							thrustActive = false;
							setTargetHeading(getHeadingToTarget().getOppositeHeading());
							if (actionHasClearLineOfSight()) { // ONLY FIRE IF HAVE LINE OF SIGHT
								if (heading.angleBtwHeadings(targetHeading) < 45) {
									if (heading.angleBtwHeadings(targetHeading) > -45) {
										AIMode = 12;
									}
								}
							} else {
								if (getDistanceToTarget() > 800) {
									AIMode = 10;
								}
							}
						}
					break;
					case 12: // firing the rear cannon
						AIRepeatCooldown = 100;
						if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100) {
							AILastChangedTimer.storeTime(map.getGameTicks());
							
							thrustActive = false;
							setTargetHeading(getHeadingToTarget().getOppositeHeading());
							if (getDistanceToTarget() < firingRange) {
								actionFireRearCannon();
							}
						}
					break;
					
					}
				}
			}
		}
	}

	private void vc_turret_fixed_AI() {
		if (AIactive) {
			// --- CHANGE SUBROUTINE ---
			if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown) {
			
				switch(AIMode) {
				case 0:	
					AIModeLastChangedTimer.storeTime(map.getGameTicks());
					AIChangeCooldown = 0;
					AIMode = 1;
					break;
				case 1:
					AIChangeCooldown = 4000;  // this is important to not spam changes!
					if (getDistanceToTarget() < 1000.0f) {
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
					}
					break;
				}
			}
			
			// --- REPEAT SUBROUTINE ---
			if (AIRepeatTimer.getElapsed(map.getGameTicks()) > AIRepeatCooldown) {
				AIRepeatTimer.storeTime(map.getGameTicks());
		
				switch(AIMode) {
				case 0:
					AIRepeatCooldown = 0;
					break;
				
				case 1:
					AIRepeatCooldown = 100;
					// AILastChangedTimer is not restamped in this method, so only the 100-tick
					// repeat cooldown paces the shots; there is no range or heading check.
					if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100) {
						actionFireForeCannon();
					}
					
				break;
				
				}
			}
		}
	}

	
}
