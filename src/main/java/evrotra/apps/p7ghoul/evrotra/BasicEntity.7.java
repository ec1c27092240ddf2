package evrotra.apps.p7ghoul.evrotra;
import android.graphics.Point;
import java.util.LinkedList;

/**
 * Map entity with a grid position, heading, up to three rotated hitboxes and mode-based AI driven
 * by game-tick timers.
 */
public class BasicEntity
{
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
	private boolean isShip;
	private boolean stuck;
	private BasicEntity targetEntity;
	private DiceRoller dice;
	private int AIMode;
	private int AIChangeCooldown;
	private int AIRepeatCooldown;
	private TickTimer AILastChangedTimer;
	private TickTimer AIModeLastChangedTimer;
	private TickTimer AIRepeatTimer;
	public boolean canBeShotBy_pr;
	public boolean canBeShotBy_rf;
	private boolean hasHitBox;
	private boolean hasHitBox2;
	private boolean hasHitBox3;
	private Point hitBox1Offset;
	private Point hitBox2Offset;
	private Point hitBox3Offset;
	private int hitBoxLength;
	private int hitBoxHeight;
	private int hitBoxLength2;
	private int hitBoxHeight2;
	private int hitBoxLength3;
	private int hitBoxHeight3;
	private int collisionRadius;
	private boolean thrustActive;
	private GridPoint mapGridLocation;
	private Heading heading;
	private Heading targetHeading;

	private boolean getHasClearLineOfMotion(int range, Heading headingCheck)
	{
		Heading westHeading = new Heading(-1f, 0f);
		Heading eastHeading = new Heading(1f, 0f);
		Heading northHeading = new Heading(0f, -1f);
		Heading southHeading = new Heading(0f, 1f);
		Heading northEastHeading = new Heading(0.707f, -0.707f);
		Heading southEastHeading = new Heading(0.707f, 0.707f);
		Heading southWestHeading = new Heading(-0.707f, 0.707f);
		Heading northWestHeading = new Heading(-0.707f, -0.707f);
		
		//holds whether the square being checked is blocked
		Boolean hasClearLineOfMotion = true;
		
		//checking every square within range in the direction of the supplied heading to see if there are any obstructions
		for(int x = 0; x < range; x++)
		{
			for(int y = 0; y < range; y++)
			{				
				// Each compass heading owns a ±22.5 degree sector. A heading lying exactly on a
				// sector boundary matches no branch and is reported clear.
				if (headingCheck.angleBtwHeadingsAbsolute(westHeading) < 22.5)
				{
					hasClearLineOfMotion = map.checkSquareForBlock(new GridPoint(getGridX()-x,getGridY())); //return true for any square blocked as the loops run, thereby short-circuiting them, if there is a block
					// Ship-only blocks are checked only when the square is not already blocked for
					// everything.
					if (hasClearLineOfMotion != true && isShip == true)
					{
						hasClearLineOfMotion = map.checkSquareForBlocksShips(new GridPoint(getGridX()-x,getGridY()));
					}
					if(hasClearLineOfMotion == true) { return false; }
				}
					
				else if (headingCheck.angleBtwHeadingsAbsolute(eastHeading) < 22.5)
				{
					hasClearLineOfMotion = map.checkSquareForBlock(new GridPoint(getGridX()+x,getGridY()));
					if (hasClearLineOfMotion != true && isShip == true)
					{
						hasClearLineOfMotion = map.checkSquareForBlocksShips(new GridPoint(getGridX()+x,getGridY()));
					}
					if(hasClearLineOfMotion == true) { return false; }
				}
					
				else if (headingCheck.angleBtwHeadingsAbsolute(northHeading) < 22.5)
				{
					hasClearLineOfMotion = map.checkSquareForBlock(new GridPoint(getGridX(),getGridY()-y));
					if (hasClearLineOfMotion != true && isShip == true)
					{
						hasClearLineOfMotion = map.checkSquareForBlocksShips(new GridPoint(getGridX(),getGridY()-y));
					}
					if(hasClearLineOfMotion == true) { return false; }
				}
					
				else if (headingCheck.angleBtwHeadingsAbsolute(southHeading) < 22.5)
				{
					hasClearLineOfMotion = map.checkSquareForBlock(new GridPoint(getGridX(),getGridY()+y));
					if (hasClearLineOfMotion != true && isShip == true)
					{
						hasClearLineOfMotion = map.checkSquareForBlocksShips(new GridPoint(getGridX(),getGridY()+y));
					}
					if(hasClearLineOfMotion == true) { return false; }
				}
					
				else if (headingCheck.angleBtwHeadingsAbsolute(southEastHeading) < 22.5)
				{
					// Diagonal headings test the whole range-by-range quadrant, not only the
					// diagonal line.
					hasClearLineOfMotion = map.checkSquareForBlock(new GridPoint(getGridX()+x,getGridY()+y));
					if (hasClearLineOfMotion != true && isShip == true)
					{
						hasClearLineOfMotion = map.checkSquareForBlocksShips(new GridPoint(getGridX()+x,getGridY()+y));
					}
					if(hasClearLineOfMotion == true) { return false; }
				}
					
				else if (headingCheck.angleBtwHeadingsAbsolute(southWestHeading) < 22.5)
				{
					hasClearLineOfMotion = map.checkSquareForBlock(new GridPoint(getGridX()-x,getGridY()+y));
					if (hasClearLineOfMotion != true && isShip == true)
					{
						hasClearLineOfMotion = map.checkSquareForBlocksShips(new GridPoint(getGridX()-x,getGridY()+y));
					}
					if(hasClearLineOfMotion == true) { return false; }
				}
					
				else if (headingCheck.angleBtwHeadingsAbsolute(northEastHeading) < 22.5)
				{
					hasClearLineOfMotion = map.checkSquareForBlock(new GridPoint(getGridX()+x,getGridY()-y));
					if (hasClearLineOfMotion != true && isShip == true)
					{
						hasClearLineOfMotion = map.checkSquareForBlocksShips(new GridPoint(getGridX()+x,getGridY()-y));
					}
					if(hasClearLineOfMotion == true) { return false; }
				}
					
				else if (headingCheck.angleBtwHeadingsAbsolute(northWestHeading) < 22.5)
				{
					hasClearLineOfMotion = map.checkSquareForBlock(new GridPoint(getGridX()-x,getGridY()-y));
					if (hasClearLineOfMotion != true && isShip == true)
					{
						hasClearLineOfMotion = map.checkSquareForBlocksShips(new GridPoint(getGridX()-x,getGridY()-y));
					}
					if(hasClearLineOfMotion == true) { return false; }
				}
			}
		}
		return true;
	}

	private Heading getHeadingToTarget() 
	{
		Heading targetHeading;
		updateTarget();
		if (targetEntity == null)
		{
			// No target after updateTarget gives a default Heading.
			targetHeading = new Heading();
		}
		else
		{
			// The heading points from this entity to the target, target minus own position. For
			// example, self (100,100) and target (130,60) give (30,-40).
			float tempSignedY = (getRelativePosition().y - targetEntity.getRelativePosition().y);
			float tempSignedX = (getRelativePosition().x - targetEntity.getRelativePosition().x);
			targetHeading = new Heading(-tempSignedX,-tempSignedY);
		}
		return targetHeading;
	}

	private Point getXYOffset(Point PointToCheck)
	{
		// Position within an 80-unit grid square, e.g. (170,85) gives (10,5). Java's % keeps the
		// sign, so -10 gives -10.
		return new Point (PointToCheck.x%80,PointToCheck.y%80);
	}

	private boolean isCollision (BasicEntity EntityToCheck, int checkingHitBoxLength, int checkingHitBoxHeight, Point checkingHitBoxOffset, Point checkingRelativePosition) 
	{
		if (this.getIsDead() == true) 
		{
			return false;
		} 
		else 
		{

			Point EntityToCheckPosition = EntityToCheck.getRelativePosition();
			int offsetX = checkingHitBoxOffset.x;
			int offsetY = checkingHitBoxOffset.y;
			int relX = checkingRelativePosition.x;
			int relY = checkingRelativePosition.y;

			Heading heading = EntityToCheck.getHeading();
			float hdX = heading.getX();
			float hdY = heading.getY();

			//corners of the hitbox, rotated by the entity's heading
			Point p1 = new Point ((int) (checkingHitBoxLength*hdX + checkingHitBoxHeight*hdY + relX - offsetX*hdX + offsetY*hdY),(int) (checkingHitBoxLength*hdY - checkingHitBoxHeight*hdX + relY - offsetX*hdY - offsetY*hdX));
			Point p2 = new Point ((int) (-checkingHitBoxLength*hdX + checkingHitBoxHeight*hdY + relX - offsetX*hdX + offsetY*hdY),(int) (-checkingHitBoxLength*hdY - checkingHitBoxHeight*hdX + relY - offsetX*hdY - offsetY*hdX));
			Point p3 = new Point ((int) (checkingHitBoxLength*hdX - checkingHitBoxHeight*hdY + relX - offsetX*hdX + offsetY*hdY),(int) (checkingHitBoxLength*hdY + checkingHitBoxHeight*hdX + relY - offsetX*hdY - offsetY*hdX));
			Point p4 = new Point ((int) (-checkingHitBoxLength*hdX - checkingHitBoxHeight*hdY + relX - offsetX*hdX + offsetY*hdY),(int) (-checkingHitBoxLength*hdY + checkingHitBoxHeight*hdX + relY - offsetX*hdY - offsetY*hdX));

			// Inside only if the point is not left of p1→p2 and p2→p4 but is left of p3→p4 and
			// p1→p3. isLeft is strict, so a point exactly on p3→p4 or p1→p3 counts as outside,
			// while one exactly on p1→p2 or p2→p4 counts as inside.
			if (isLeft(p1,p2,EntityToCheckPosition) == true || isLeft(p3, p4,EntityToCheckPosition) == false || isLeft(p1, p3, EntityToCheckPosition) == false || isLeft(p2, p4, EntityToCheckPosition) == true) 
			{
				return false;
			} 
			else 
			{
				return true;
			}
		}
	}

	private boolean isLeft (Point a, Point b, Point c)
	{
		// Cross product of a→b and a→c; zero (collinear) is not left. For example, a (0,0), b
		// (10,0), c (0,5) gives q = 50, true.
		int q = (b.x - a.x) * (c.y - a.y) - (b.y - a.y) * (c.x - a.x);
		return q > 0;
	}

	private void mine_pr_AI() {
		thrustActive = true;

		// Scans columns and rows from -3 to +2 around the mine's grid square (the upper bound is
		// exclusive), 36 squares in all.
		for (int x = mapGridLocation.getX() - 3; x < mapGridLocation.getX() + 3; x++) {
			for (int y = mapGridLocation.getY() - 3; y < mapGridLocation.getY() + 3; y++) {
				LinkedList<BasicEntity> gridEntityList = map.getGridArray(x, y).getEntityList();

				for (BasicEntity EntityToCheck : gridEntityList) {
					if (EntityToCheck.canBeShotBy_pr == true) {
						Point thisPoint = this.getRelativePosition();
						Point targetPoint = EntityToCheck.getRelativePosition();

						if (EntityToCheck.hasHitBox == false) {
							// With no hitbox, a circle test on squared distances, which avoids a
							// square root.
							if ((float) ((thisPoint.x - targetPoint.x)
									* (thisPoint.x - targetPoint.x) + (thisPoint.y - targetPoint.y)
									* (thisPoint.y - targetPoint.y)) < this.collisionRadius
									* this.collisionRadius
									+ EntityToCheck.getCollisionRadius()
									* EntityToCheck.getCollisionRadius()) {
								EntityToCheck.actionCollision(this);
							}
						} 
						else 
						{ // EntityToCheck HAS hitBox - defaults to hitbox 1
							// hasHitBox3 alone selects all three boxes, whatever hasHitBox2 says.
							// || stops at the first hit, so actionCollision runs at most once per
							// entity per scan, though several entities can be hit in one call.
							if (EntityToCheck.hasHitBox3 == true) 
							{
								if (isCollision(EntityToCheck, EntityToCheck.hitBoxLength, EntityToCheck.hitBoxHeight, EntityToCheck.hitBox1Offset, this.getRelativePosition()) || isCollision(EntityToCheck, EntityToCheck.hitBoxLength2, EntityToCheck.hitBoxHeight2, EntityToCheck.hitBox2Offset, this.getRelativePosition()) || isCollision(EntityToCheck, EntityToCheck.hitBoxLength3, EntityToCheck.hitBoxHeight3, EntityToCheck.hitBox3Offset, this.getRelativePosition())) 
								{
									EntityToCheck.actionCollision(this);
								}
							} 
							else 
							{ // EntityToCheck does NOT have hitBox3
								if (EntityToCheck.hasHitBox2 == true) 
								{
									if (isCollision(EntityToCheck, EntityToCheck.hitBoxLength, EntityToCheck.hitBoxHeight, EntityToCheck.hitBox1Offset, this.getRelativePosition()) || isCollision(EntityToCheck, EntityToCheck.hitBoxLength2, EntityToCheck.hitBoxHeight2, EntityToCheck.hitBox2Offset, this.getRelativePosition())) 
									{
										EntityToCheck.actionCollision(this);
									}
								} 
								else  // EntityToCheck does NOT have hitBox2 or hitbox3 - Defaults to hitbox 1
								{
									if (isCollision(EntityToCheck, EntityToCheck.hitBoxLength, EntityToCheck.hitBoxHeight, EntityToCheck.hitBox1Offset, this.getRelativePosition())) 
									{
										EntityToCheck.actionCollision(this);
									}
								}
							}

						}
					}
				}
			}
		}
	}

	private void mine_rf_AI() {
		thrustActive = true;

		// Same scan as mine_pr_AI, filtered on canBeShotBy_rf instead.
		for (int x = mapGridLocation.getX() - 3; x < mapGridLocation.getX() + 3; x++) {
			for (int y = mapGridLocation.getY() - 3; y < mapGridLocation.getY() + 3; y++) {
				LinkedList<BasicEntity> gridEntityList = map.getGridArray(x, y).getEntityList();

				for (BasicEntity EntityToCheck : gridEntityList) {
					if (EntityToCheck.canBeShotBy_rf == true) {
						Point thisPoint = this.getRelativePosition();
						Point targetPoint = EntityToCheck.getRelativePosition();

						if (EntityToCheck.hasHitBox == false) {
							if ((float) ((thisPoint.x - targetPoint.x)
									* (thisPoint.x - targetPoint.x) + (thisPoint.y - targetPoint.y)
									* (thisPoint.y - targetPoint.y)) < this.collisionRadius
									* this.collisionRadius
									+ EntityToCheck.getCollisionRadius()
									* EntityToCheck.getCollisionRadius()) {
								EntityToCheck.actionCollision(this);
							}
						} else { // EntityToCheck HAS hitBox - defaults to hitbox 1

							if (EntityToCheck.hasHitBox3 == true) { // EntityToCheck
																	// has
																	// hitBox3
								if (isCollision(EntityToCheck,
										EntityToCheck.hitBoxLength,
										EntityToCheck.hitBoxHeight,
										EntityToCheck.hitBox1Offset,
										this.getRelativePosition())
										|| isCollision(EntityToCheck,
												EntityToCheck.hitBoxLength2,
												EntityToCheck.hitBoxHeight2,
												EntityToCheck.hitBox2Offset,
												this.getRelativePosition())
										|| isCollision(EntityToCheck,
												EntityToCheck.hitBoxLength3,
												EntityToCheck.hitBoxHeight3,
												EntityToCheck.hitBox3Offset,
												this.getRelativePosition())) {
									EntityToCheck.actionCollision(this);
								}
							} else { // EntityToCheck does NOT have hitBox3
								if (EntityToCheck.hasHitBox2 == true) { // EntityToCheck
																		// has
																		// hitBox2
									if (isCollision(EntityToCheck,
											EntityToCheck.hitBoxLength,
											EntityToCheck.hitBoxHeight,
											EntityToCheck.hitBox1Offset,
											this.getRelativePosition())
											|| isCollision(EntityToCheck,
													EntityToCheck.hitBoxLength2,
													EntityToCheck.hitBoxHeight2,
													EntityToCheck.hitBox2Offset,
													this.getRelativePosition())) {
										EntityToCheck.actionCollision(this);
									}
								} // EntityToCheck does NOT have hitBox2 or
									// hitbox3
								else { // Defaults to hitbox 1
									if (isCollision(EntityToCheck,
											EntityToCheck.hitBoxLength,
											EntityToCheck.hitBoxHeight,
											EntityToCheck.hitBox1Offset,
											this.getRelativePosition())) {
										EntityToCheck.actionCollision(this);
									}
								}
							}

						}
					}
				}
			}
		}
	}
	
	private Heading newRandomHeading() 
	{
		// The roll is scaled by 10, so random headings land on multiples of 10.
		int newAngle = new DiceRoller(1,36).rollTotal();
		newAngle *= 10;
		Heading newHeading = new Heading();
		newHeading.addAngle(newAngle);
		return newHeading;
	}
	
	private Heading newRandomHeading(int clearLineRange) 
	{
		int newAngle = new DiceRoller(1,36).rollTotal();
		newAngle *= 10;
		Heading newHeading = new Heading();
		newHeading.addAngle(newAngle);
		
		// Shifted once by clearLineRange, used as an angle. For example, range 30 and a difference
		// of 10 give 40.
		if (heading.angleBtwHeadings(newHeading) < clearLineRange)
		{
			newHeading.addAngle(clearLineRange);
		}
		return newHeading;
	}
	
	private void pr_nova_AI()
	{
		if (AIactive == true)
		{
			//reverting to default AI if the target has died
			if (AIMode != 0 && (targetEntity == null || targetEntity.getIsDead() == true))
			{
				AIMode = 1;
				targetEntity = null;
			}
			
			//Overriding any AI to default AI if the novabot is stuck
			if (stuck == true)
			{
				AIMode = 1;
			}
			//else check for AI mode timeout to revert to default AI
			else if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown)
			{
				//this part is run once the AI change cooldown has elapsed
				switch(AIMode)
				{
				case 0:
				{
					AIModeLastChangedTimer.storeTime(map.getGameTicks());
					// A cooldown of 0 lets mode 1 be evaluated as soon as any tick has elapsed.
					AIChangeCooldown = 0;
					AIMode = 1;
				}
				break;
				
				case 1:
				{
					AIChangeCooldown = 8000;
					if (getDistanceToTarget() < 800f)
					{
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						
						//thrust
						thrustActive = true;
						
						// Always takes case 3: within 800 but beyond 100 goes to mode 10,
						// otherwise stays in mode 1.
						switch (3)
						{
						case 3:
						{
							if (getDistanceToTarget() > 100f)
							{
								AIMode = 10;
							}
							else
							{
								AIMode = 1;
							}
						}
						break;
						}
					}
					else
					{
						// Beyond 800, a roll of 3 switches to mode 12 without restamping the
						// timer, so mode 12's 4000-tick limit counts from the last stamp.
						switch(dice.rollTotal(1,4))
						{
						case 3:
							AIMode = 12;
						break;
						default: break;
						}
					}
				}
				break;
				
				case 6:
				{
					//mode times out back to default AI
					AIChangeCooldown = 500;
					updateTarget();
					
					// Rechecked every 500 ticks once the cooldown passes; returns to mode 1 after
					// 10000 ticks in the mode.
					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 10000)
					{
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIMode = 1;
						AIChangeCooldown = 3000;
					}
				}
				break;
						
				case 10:
				{
					//mode times out back to default AI
					AIChangeCooldown = 500;
					updateTarget();
					
					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 10000)
					{
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIMode = 1;
						AIChangeCooldown = 3000;
					}
				}
				break;
				
				case 11:
				{
					//timer is reset without leaving the mode
					AIChangeCooldown = 500;
					updateTarget();
					
					// Mode 11 has no exit here; it only restamps its timer.
					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 3500)
					{
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIChangeCooldown = 3000;
					}
				}
				break;
				
				case 12:
				{
					//mode times out back to default AI
					AIChangeCooldown = 500;
					updateTarget();
					
					if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 4000)
					{
						AIModeLastChangedTimer.storeTime(map.getGameTicks());
						AIMode = 1;
						AIChangeCooldown = 3000;
					}
				}
				break;
				}
			}
			
			
			//checking to see if the warbot needs to return to its leash point
			if (stuck == false && strongLeash == true && leashed == true && getDistanceToGridPoint(leashLocation) > strongLeashDistance)
			{
				toggleThrust(true);
				setTargetHeading(new Heading(getHeadingToGridSquare(leashLocation)));
			}
			//repeated per-mode behaviour, run once the repeat cooldown has elapsed
			else if(AIRepeatTimer.getElapsed(map.getGameTicks()) > AIRepeatCooldown)
			{
				AIRepeatTimer.storeTime(map.getGameTicks());
				switch(AIMode)
				{
				case 0:
				{
					AIRepeatCooldown = 0;
				}
				break;
				
				case 1:
				{
					//moving back towards the leash point if too far from it; otherwise default behaviour
					if (stuck == false && leashed == true && getDistanceToGridPoint(leashLocation) > leashDistance)
					{
						toggleThrust(true);
						setTargetHeading(new Heading(getHeadingToGridSquare(leashLocation)));
					}
					else
					{
						//picks a new random heading at most every 4000 ticks
						AIRepeatCooldown = 500;
						// AILastChangedTimer is shared with modes 6 and 10, so the 4000 ticks can
						// count from a stamp made there.
						if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 4000) 
						{
							AILastChangedTimer.storeTime(map.getGameTicks());
							thrustActive = true;
							setTargetHeading(newRandomHeading());
						}
						actionChangeHeadingToAvoidCollision();

						actionKeepDistanceFromTarget();
					}
				}
				break;
				case 6:
				{
					AIRepeatCooldown = 100;
					if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100)
					{
						AILastChangedTimer.storeTime(map.getGameTicks());
						
						if (getDistanceToTarget() < 300)
						{
							// Full speed within 300 of the target, half speed beyond.
							velocity = maxSpeed;
						}
						else
						{
							velocity = (maxSpeed/2);
						}
						
						if (getHasClearLineOfMotion(4) == true)
						{
							if (actionHasClearLineOfSight())
							{
								setTargetHeading(getHeadingToTarget().getOppositeHeading());
							}
						}
						else 
						{
							setVelocityHeading(findClearHeading(4));
						}
					}
					
					// Fires on every repeat pass within 550, outside the 100-tick inner check.
					if (getDistanceToEntity(targetEntity) < 550)
					{
						actionFireForeCannon();
					}
				}
				break;
				
				case 10:
				{
					AIRepeatCooldown = 100;
					if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 100)
					{
						AILastChangedTimer.storeTime(map.getGameTicks());
							
							thrustActive = true; 
							
							// Near-stationary: turn to the opposite heading and jump to full
							// speed. targetHeading is set directly rather than through
							// setTargetHeading.
							if (velocity <= 0.1)
							{
								targetHeading = heading.getOppositeHeading();
								velocity = maxSpeed;
							}
							
							
							if (getHasClearLineOfMotion(4) == false)
							{
								setTargetHeading(findClearHeading(4));
							}
							else
							{
								// Fires only when getHasClearLineOfMotion(4) is true.
								if (getDistanceToEntity(targetEntity) < firingRange)
								{
									actionFireForeCannon();
								}
							}
					}
				}
				break;
				}
			}
		}
	}
	
	private void pr_ross_AI() 
	{
		// fires the rear cannon once at the first target in range behind it, then runs the broadside weapons
		
		if (AIactive == true)
		{
			LinkedList<BasicEntity> targetList = map.getTargetList("pr");
			boolean targetFound = false;
			for(BasicEntity checkTarget : targetList)
			{
				// targetFound limits this to one rear shot per call. !(distance > firingRange)
				// includes targets at exactly firingRange. The exclusive ±10 window on the
				// opposite heading selects targets behind.
				if (targetFound == false 
						&& !(getDistanceToEntity(checkTarget) > firingRange) 
						&& this.heading.angleBtwHeadings(getHeadingToLocation(checkTarget.getRelativePosition()).getOppositeHeading()) > -10
						&& this.heading.angleBtwHeadings(getHeadingToLocation(checkTarget.getRelativePosition()).getOppositeHeading()) < 10)
				{
					actionFireRearCannon();
					targetFound = true;
				}
			}
			
			// Broadside runs on every active call, whether or not the rear cannon fired.
			broadside_weapons_AI();
		}
	}
}
