package evrotra.apps.p7ghoul.evrotra;
import android.graphics.Point;

public class BasicEntity 
{
	//top speed of entity
	private float maxSpeed;
	//current speed
	private float velocity;
	
	//whether AI is active - if off, object shouldn't move
	private boolean AIactive = true;
	
	//AI leashing
	private boolean strongLeash = false;
	//handles
	private GridMap map;
	
	//range at which the entity tries to fire
	private int firingRange;
	
	//home point ships should try to remain near
	private GridPoint leashLocation;
	//how far from home point ships should try to remain
	private int leashDistance;
	//distance at which strong leash activates
	private int strongLeashDistance;
	
	//true if should stay near home
	private boolean leashed;
	
	//are we a ship entity?
	private boolean isShip;
	
	//true if we're stuck running into a wall
	private boolean stuck;	
	
	//entity the AI is currently targeting
	private BasicEntity targetEntity;
	
	//random generator
	private DiceRoller dice;
	
	private int AIMode;
	private int AIChangeCooldown;
	private int AIRepeatCooldown;
	private TickTimer AILastChangedTimer;
	private TickTimer AIModeLastChangedTimer;
	private TickTimer AIRepeatTimer;
	
	//whether thrust should be on/off
	private boolean thrustActive;
	
	//direction entity is pointing
	private Heading heading;
	//direction entity is moving
	private Heading velocityHeading;
	//heading we want to get to
	private Heading targetHeading;
	
//----AI stuff----	
//AI action modes
	
	private void fore_weapons_AI()
    {
    	// With AI off, this method changes nothing, so the entity keeps its current heading and
    	// thrust.
    	if (AIactive)
    	{
	    	//if we have no target or it's dead; drop it
	    	if ((AIMode != 0)&&((targetEntity == null)||(targetEntity.getIsDead())))
	    	{
	    		AIMode = 1;
	    		targetEntity = null;
	    	}
	    	
	    	//--behavior when stuck--
	    	if (stuck)
	    	{
	    		// While stuck, mode switching is skipped. Every 3000 ticks a clear heading is
	    		// picked and the method returns, skipping the leash and mode actions for that
	    		// call.
	    		if (AIRepeatTimer.getElapsed(map.getGameTicks()) > 3000)
	    		{
	        		AIRepeatTimer.storeTime(map.getGameTicks());
	    			setTargetHeading(findClearHeading(3));
	    			return;
	    		}
	    	}
	    	else
	    	{
	    	//--action mode state switching--
	        	
	        	//only check for mode change at occasional intervals
	    		//(also, don't check at all if currently stuck)
	    		if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown)
	        	{
	        		// Mode switching runs before the action switch below, so a newly chosen mode
	        		// can act in the same call.
	        		switch (AIMode)
	        		{
	        			//0: idle
	        			case 0:
	        				AIModeLastChangedTimer.storeTime(map.getGameTicks());
	        				// A zero cooldown lets the next mode check run on the next call.
	        				AIChangeCooldown = 0;
	        				AIMode = 1;
	        				break;
	        			//1: initial wander
	        			case 1:
	        				AIChangeCooldown = 4000;
	        				// Wander ends only when the target is within 500. The 4000 cooldown is
	        				// stored first so it governs the next check either way.
	        				if (getDistanceToTarget() < 500)
	        				{
	        					AIModeLastChangedTimer.storeTime(map.getGameTicks());
	        					thrustActive = true;
	        					// Rolls 1 to 4 map to attack run, drop back, stand-off (or wander
	        					// again), and run away.
	        					switch (dice.rollTotal(1,4))
		        				{
		        				//attack run
		        				case 1:
		        					AIMode = 2;
		        					break;
		        				//drop back
		        				case 2:
		        					AIMode = 3;
		        					break;
		        				//stand back and shoot
		        				case 3:
		        					// Stand-off needs more than 50 of room, because mode 6 hands
		        					// over to stationary attack below 50.
		        					if (getDistanceToTarget() > 50)
		        					{
		        						AIMode = 6;
		        					}
		        					else
		        					{
		        						AIMode = 1;
		        					}
		        					break;
		        				//run away
		        				case 4:
		        					AIMode = 15;
		        					break;
		        				}
	        				}
	        				break;
	        			//2: attack run
	        			case 2:
	        				AIChangeCooldown = 3000;
	        				// The outer check used the previous mode's cooldown, so this mode's
	        				// cooldown is stored first and the elapsed time is checked again
	        				// against it.
	        				if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown)
	        				{
	        					AIModeLastChangedTimer.storeTime(map.getGameTicks());
	        					AIMode = 4;
	        					AIChangeCooldown = 3000;
	        				}
	        				break;
	        			//3: drop back
	        			case 3:
	        				AIChangeCooldown = 3000;
	        				if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown)
	        				{
	        					AIModeLastChangedTimer.storeTime(map.getGameTicks());
	        					AIMode = 5;
	        					AIChangeCooldown = 3000;
	        				}
	        				break;
	        			//4: circle around target clockwise
	        			case 4:
	        				AIChangeCooldown = 12000;
	        				if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown)
	        				{
	        					AIModeLastChangedTimer.storeTime(map.getGameTicks());
	        					AIMode = 1;
	        					AIChangeCooldown = 3000;
	        				}
	        				break;
	        			//5: counter-clockwise
	        			case 5:
	        				AIChangeCooldown = 12000;
	        				if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown)
	        				{
	        					AIModeLastChangedTimer.storeTime(map.getGameTicks());
	        					AIMode = 1;
	        					AIChangeCooldown = 3000;
	        				}
	        				break;
	        			//6: go towards target and stop with clear sights
	        			case 6:
	        				AIChangeCooldown = 500;
	        				updateTarget();
	        				if (getDistanceToTarget() < 50)
	        				{
	        					AIModeLastChangedTimer.storeTime(map.getGameTicks());
	        					AIMode = 7;
	        					AIChangeCooldown = 3000;
	        				}
	        				// If the branch above fired, it just reset the timer, so this 10000
	        				// timeout cannot also fire in the same call.
	        				if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 10000)
	        				{
	        					AIModeLastChangedTimer.storeTime(map.getGameTicks());
	        					AIMode = 1;
	        					AIChangeCooldown = 3000;
	        				}
	        				break;
	        			//7: stationary attack
	        			case 7:
	        				
	        				AIChangeCooldown = 6000;
	        				if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown)
		        			{
		        				AIModeLastChangedTimer.storeTime(map.getGameTicks());
		        				// Equal chance of returning to wander or going on to moving
		        				// attack. Moving attack returns to mode 6, so modes 6, 7 and 8 can
		        				// loop.
		        				if (dice.rollTotal(1,2) == 1)
		        					{AIMode = 1;}
		        				else
		        					{AIMode = 8;}
		        				AIChangeCooldown = 3000;
		        			}
	        				break;
	        			//8: moving attack
	        			case 8:		        				
	        				AIChangeCooldown = 1000;
		        			if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown)
		        			{
		        				AIModeLastChangedTimer.storeTime(map.getGameTicks());
		        				AIMode = 6;
		        				AIChangeCooldown = 3000;
		        			}
		        			break;
		        		//15: restart run away loop
	        			case 15:
	        				AIChangeCooldown = 500;
	        				updateTarget();
	        				if (getDistanceToTarget() < 100)
	        				{
	        					AIModeLastChangedTimer.storeTime(map.getGameTicks());
	        					AIMode = 16;
	        					AIChangeCooldown = 3000;
	        				}
	        				if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > 10000)
	        				{
	        					AIModeLastChangedTimer.storeTime(map.getGameTicks());
	        					AIMode = 1;
	        					AIChangeCooldown = 3000;
	        				}
	        				break;
	        			//16: keep running away loop
	        			case 16:
	        				AIChangeCooldown = 6000;
	        				if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown)
		        			{
		        				AIModeLastChangedTimer.storeTime(map.getGameTicks());
		        				// Equal chance of returning to wander or restarting the run-away
		        				// loop.
		        				if (dice.rollTotal(1,2) == 1)
		        					{AIMode = 1;}
		        				else
		        					{AIMode = 15;}
		        				AIChangeCooldown = 3000;
		        			}
	        				break;
	        			//25: reset scoot timer 
	        			case 25:
	        				AIChangeCooldown = 100;
	        				if (AIModeLastChangedTimer.getElapsed(map.getGameTicks()) > AIChangeCooldown)
		        			{
	        					AIModeLastChangedTimer.storeTime(map.getGameTicks());
	        					AIChangeCooldown = 3000;
	        				}
	        				break;
	        			
	        		}
	    		}
	    	}
	    	
	    	//--leash section--
	    	//if outside of strong leash distance, head back home instead of running the mode actions
	    	if ((!stuck)&&(strongLeash)&&(leashed)&&(getDistanceToGridPoint(leashLocation) > strongLeashDistance))
	        {
	        	// Past the strong leash, the mode actions are skipped entirely, and AIRepeatTimer
	        	// is not reset while this holds.
	        	toggleThrust(true);
	    		setTargetHeading(new Heading(getHeadingToGridSquare(leashLocation)));
	        }
	        else
	        {
	    		//--action mode actions--
	    		
	    		//only run here if time since last continues long enough
	        	if (AIRepeatTimer.getElapsed(map.getGameTicks()) > AIRepeatCooldown)
	        	{
	        		//reset timer for this
	        		AIRepeatTimer.storeTime(map.getGameTicks());
	        		
	        		//stuff for doing stuff based on mode
	        		switch (AIMode)
		        	{
		        			//0: idle - do nothing
		        			case 0:
		        				AIRepeatCooldown = 0;
		        				break;
		        			//1: initial wander
		        			case 1:
		        				//if outside of leash distance, head back home
		        				if ((!stuck)&&(leashed)&&(getDistanceToGridPoint(leashLocation) > leashDistance))
		        				{
		        					toggleThrust(true);
		        					setTargetHeading(new Heading(getHeadingToGridSquare(leashLocation)));
		        				}
		        				else//otherwise wander randomly
		        				{
		        					// The 100-tick repeat is set only while wandering. Heading
		        					// home keeps whatever repeat cooldown was set before.
		        					AIRepeatCooldown = 100;
		        					//if moving too slowly, turn a little
		        					if (velocity < 0.5)
		        					{
		        						// Between 0.4 and 0.5 the entity only turns by 1. Below
		        						// 0.4 it also switches to scoot mode further down.
		        						setTargetHeading(targetHeading.addAngleReturnHeading(1));
		        					}
		        					//pick a new random direction every so often
		        					if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 4000)
		        					{
		        						AILastChangedTimer.storeTime(map.getGameTicks());
		        						thrustActive = true;
		        						setTargetHeading(newRandomHeading());
		        	    				
		        					}
		        				
		        					//too slow: switch to scoot mode
		        					if (velocity < 0.4)
		        					{
		    		    				AILastChangedTimer.storeTime(map.getGameTicks());
		    		    				AIMode = 25;
		    		    			}
		        				}
		        				
		        				break;
		        			//2: attack run
		        			case 2:
		        				AIRepeatCooldown = 100;
		        				if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500)
		    					{
		    						AILastChangedTimer.storeTime(map.getGameTicks());
		        					thrustActive = true;
		        					setTargetHeading(getHeadingToTarget());
		        					//close enough to target: start circling clockwise
		        					if (getDistanceToTarget() < 250)
		        					{
		        						setTargetHeading(getHeadingToTarget());
		        						actionTransitionToCircleTarget(0);
		        					}
		        					actionKeepDistanceFromTarget();
		    					}
		        				
		    					//too slow: switch to scoot mode
		    					if (velocity < 0.4)
		    					{
		    		    				AILastChangedTimer.storeTime(map.getGameTicks());
		    		    				AIMode = 25;
		    		    			}
		        				break;
		        			//3: drop back
		        			case 3:
		        				AIRepeatCooldown = 100;
		        				if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500)
		    					{
		    						AILastChangedTimer.storeTime(map.getGameTicks());
		        					thrustActive = true;
		        					setTargetHeading(getHeadingToTarget());
		        					//close enough to target: start circling counter-clockwise
		        					if (getDistanceToTarget() < 250)
		        					{
		        						setTargetHeading(getHeadingToTarget());
		        						actionTransitionToCircleTarget(1);
		        					}
		        					actionKeepDistanceFromTarget();
		    					}
		        				//too slow: switch to scoot mode
		        				if (velocity < 0.4)
		    					{
		    		    				AILastChangedTimer.storeTime(map.getGameTicks());
		    		    				AIMode = 25;
		    		    			}
		        				break;
		        			//4: circle around target clockwise
		        			case 4:
		        				AIRepeatCooldown = 100;
		        				if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500)
		    					{
		    						AILastChangedTimer.storeTime(map.getGameTicks());
		        					thrustActive = true;
		        					setTargetHeading(getHeadingToTarget());
		        					//circle target with heading offset from the direct line
		        					if (getDistanceToTarget() < firingRange)
		        					{
		        						Heading offsetHeading = getHeadingToTarget();
		        						// The -20 here and the +20 in mode 5 give the two circling
		        						// directions.
		        						offsetHeading.addAngle((float) -20);
		        						setTargetHeading(offsetHeading);
		        						actionCircleTarget(0);
		        						//don't shoot unless not turning much
		        						if ((heading.angleBtwHeadings(targetHeading) < 30)&&(heading.angleBtwHeadings(targetHeading) > -30))
		        						{
		        							actionFireForeCannon();
		        						}
		        						
		        					}
		        					actionKeepDistanceFromTarget();
		    					}
		        				
		        				//if path ahead is blocked, switch to circling counter-clockwise
		        				if (!getHasClearLineOfMotion(1))//1 is size of box in front to clear
		        				{
		        					AIMode = 5;
		        				}
		        				break;
		        			//5: counter-clockwise
		        			case 5:
		        				AIRepeatCooldown = 100;
		        				if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500)
		    					{
		    						AILastChangedTimer.storeTime(map.getGameTicks());
		        					thrustActive = true;
		        					setTargetHeading(getHeadingToTarget());
		        					//circle target with heading offset from the direct line
		        					if (getDistanceToTarget() < (firingRange/4))
		        					{
		        						Heading offsetHeading = getHeadingToTarget();
		        						offsetHeading.addAngle((float) 20);
		        						setTargetHeading(offsetHeading);
		        						actionCircleTarget(1);
		        						//don't shoot unless not turning much
		        						if ((heading.angleBtwHeadings(targetHeading) < 30)&&(heading.angleBtwHeadings(targetHeading) > -30))
		        						{
		        							actionFireForeCannon();
		        						}		        						
		        					}
		        					actionKeepDistanceFromTarget();
		    					}
		        				//too slow: switch to scoot mode
		        				if (velocity < 0.4)
		    					{
		    		    				AILastChangedTimer.storeTime(map.getGameTicks());
		    		    				AIMode = 25;
		    		    			}
		        				break;
		        			//6: go towards target and stop with clear sights
		        			case 6:
		        				AIRepeatCooldown = 100;
		        				if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500)
		    					{
		    						AILastChangedTimer.storeTime(map.getGameTicks());
		        					thrustActive = true;
		        					
		        					//check if have clear sight to target
		        					if (actionHasClearLineOfSight())
		        					{
			        					setTargetHeading(getHeadingToTarget());
			        					// Snaps the direction of motion onto the target line as
			        					// well, not just the facing.
			        					velocityHeading.setHeading(getHeadingToTarget());
			        					
			        					if (getDistanceToTarget() < (firingRange/4))
			        					{
			        						setTargetHeading(getHeadingToTarget());
			        						if ((heading.angleBtwHeadings(targetHeading) < 30)&&(heading.angleBtwHeadings(targetHeading) > -30))
		        							{
		        								actionFireForeCannon();
		        							}
			        					}
		        					}
		        					else//if not have clear sight, change modes
		        					{
		        						// Without line of sight, a roll of 1 or 2 becomes mode 2
		        						// (attack run) or mode 3 (drop back).
		        						AIMode = dice.rollTotal(1,2)+1;
		        					}
		        					
		    					}
		        				//too slow: switch to scoot mode
		        				if (velocity < 0.4)
		    					{
		    		    				AILastChangedTimer.storeTime(map.getGameTicks());
		    		    				AIMode = 25;
		    		    			}
		        				break;
		        			//7: stationary attack
		        			case 7:
		        				AIRepeatCooldown = 100;
		        				if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500)
		    					{
		    						AILastChangedTimer.storeTime(map.getGameTicks());
		        					thrustActive = true;
		    					}
			        			//too slow: switch to scoot mode
						    	if (velocity < 0.4)
							    {
							    	AILastChangedTimer.storeTime(map.getGameTicks());
							    	AIMode = 25;
						    	}
		        				break;
		        			//8: moving attack
		        			case 8:
		        				AIRepeatCooldown = 100;
		        				if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500)
		    					{
		    						AILastChangedTimer.storeTime(map.getGameTicks());
		        					thrustActive = true;
									setTargetHeading(getHeadingToTarget());
		    						
		    						//move while maintaining a good distance
		    						actionKeepDistanceFromTarget();
		    						
		    					}
		        				//too slow: switch to scoot mode
		        				if (velocity < 0.4)
		    					{
		    		    				AILastChangedTimer.storeTime(map.getGameTicks());
		    		    				AIMode = 25;
		    		    			}
		        				break;
		        			//15: run away loop
		        			case 15:		        				
		        				AIRepeatCooldown = 100;
		        				if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 500)
		    					{
		    						AILastChangedTimer.storeTime(map.getGameTicks());
		        					thrustActive = true;
		        					
		        					//check if have clear sight to target
		        					if (actionHasClearLineOfSight())
		        					{
		        						setTargetHeading(getHeadingToTarget());
			        					if (getDistanceToTarget() < (firingRange/2))
			        					{
			        						// Stricter than the other modes: fires only within 10
			        						// degrees either side, and only inside half the firing
			        						// range, e.g. 200 when firingRange is 400.
			        						if ((heading.angleBtwHeadings(targetHeading) < 10)&&(heading.angleBtwHeadings(targetHeading) > -10))
		        							{
		        								actionFireForeCannon();
		        							}
			        					}
		        					}
		        					else
		        					{
		        						// Same fallback as mode 6: without line of sight, switch
		        						// to attack run or drop back.
		        						AIMode = dice.rollTotal(1,2)+1;						
		        					}			        					
		    					}
		        				//too slow: switch to scoot mode
		        				if (velocity < 0.4)
		    					{
		    		    				AILastChangedTimer.storeTime(map.getGameTicks());
		    		    				AIMode = 25;
		    		    			}
		        				break; 
		        			//16: keep running away loop
		        			case 16:		        				
		        				AIRepeatCooldown = 100;
		        				if (AILastChangedTimer.getElapsed(map.getGameTicks()) > 1000)
		    					{
		    						AILastChangedTimer.storeTime(map.getGameTicks());
		        					thrustActive = true;
		        					
		        					// Flees by steering directly away from the target.
		        					setTargetHeading(getHeadingToTarget().getOppositeHeading());
		    					}
		        				//too slow: switch to scoot mode
		        				if (velocity < 0.4)
		    					{
		    		    				AILastChangedTimer.storeTime(map.getGameTicks());
		    		    				AIMode = 25;
		    		    			}
		        				break;
		        				//25: reset scoot timer for... scooting 
		        			case 25:
		        				AIRepeatCooldown = 100;
		        				// Forces full speed so the scoot move and the timer below work
		        				// from maxSpeed.
		        				velocity = maxSpeed;
			        			actionScoot();
			        			
			        			// The threshold is 25*velocity/gridSize, and velocity was just
			        			// forced to maxSpeed, so it depends only on maxSpeed and grid
			        			// size. For example, maxSpeed 4 with grid size 80 gives 25*4/80 =
			        			// 1.25, so scoot lasts barely past one tick before returning to
			        			// wander.
			        			if (AILastChangedTimer.getElapsed(map.getGameTicks()) > (25*velocity/map.getGridSize()))
			    				{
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
	
//--AI functions (called by AI action modes)--
	private float getDistanceToTarget()
	{
		// The target may be replaced here before the distance is taken.
		updateTarget();
		return getDistanceToEntity(targetEntity);
	}
	
	//grid square holding the given pixel point (squares are 80 pixels wide)
	private Point getGridOffset(Point pixelPoint)
	{
		// Integer division truncates toward zero, so pixel 159 is square 1 and pixel -1 is square
		// 0.
		return new Point(pixelPoint.x/80, pixelPoint.y/80);
	}
	
	private boolean getHasClearLineOfMotion(int losDistance)
	{
		int range = losDistance;
		
		// These are the eight compass unit vectors; the diagonals use 0.707, about 1/sqrt(2). The
		// 22.5-degree test below picks the 45-degree sector around each one.
		Heading headingSlice1 = new Heading(-1,0);
		Heading headingSlice2 = new Heading(1,0);
		Heading headingSlice3 = new Heading(0,-1);
		Heading headingSlice4 = new Heading(0,1);
		Heading headingSlice5 = new Heading(0.707f,-0.707f);
		Heading headingSlice6 = new Heading(0.707f,0.707f);
		Heading headingSlice7 = new Heading(-0.707f,0.707f);
		Heading headingSlice8 = new Heading(-0.707f,-0.707f);
		
		//direction we're moving in
		Heading motionHeading = new Heading(velocityHeading);
		
		//blocked squares; ships also check squares that only block ships
		Boolean blocked;
		
		// Offsets run from 0 to losDistance-1, so offset 0, the entity's own square, is always
		// checked. Straight headings use only i or ii, so each square is visited losDistance
		// times. Diagonals cover a losDistance by losDistance block; with 3 that is 9 squares.
		for (int i = 0; i<range;i++)
		{
			for (int ii = 0; ii<range;ii++)
			{
				//bear to the west
				if (motionHeading.angleBtwHeadingsAbsolute(headingSlice1) < 22.5)
				{
					// Blocks that apply to everything are checked first. Ship-only blocks are
					// checked only for ships, and only when the square is not already blocked.
					blocked = map.checkSquareForBlock(new GridPoint( getGridX()-i, getGridY()));
					if (!blocked && isShip){blocked = map.checkSquareForBlocksShips(new GridPoint( getGridX()-i, getGridY()));}
					if (blocked){return false;}
				}
				//bear to the east
				else if (motionHeading.angleBtwHeadingsAbsolute(headingSlice2) < 22.5)
				{
					blocked = map.checkSquareForBlock(new GridPoint( getGridX()+i, getGridY()));
					if (!blocked && isShip){blocked = map.checkSquareForBlocksShips(new GridPoint( getGridX()+i, getGridY()));}
					if (blocked){return false;}
				}
				//bear to the north
				else if (motionHeading.angleBtwHeadingsAbsolute(headingSlice3) < 22.5)
				{
					blocked = map.checkSquareForBlock(new GridPoint( getGridX(), getGridY()-ii));
					if (!blocked && isShip){blocked = map.checkSquareForBlocksShips(new GridPoint( getGridX(), getGridY()-ii));}
					if (blocked){return false;}
				}
				//bear to the south
				else if (motionHeading.angleBtwHeadingsAbsolute(headingSlice4) < 22.5)
				{
					blocked = map.checkSquareForBlock(new GridPoint( getGridX(), getGridY()+ii));
					if (!blocked && isShip){blocked = map.checkSquareForBlocksShips(new GridPoint( getGridX(), getGridY()+ii));}
					if (blocked){return false;}
				}
				//southeast
				else if (motionHeading.angleBtwHeadingsAbsolute(headingSlice6) < 22.5)
				{
					blocked = map.checkSquareForBlock(new GridPoint( getGridX()+i, getGridY()+ii));
					if (!blocked && isShip){blocked = map.checkSquareForBlocksShips(new GridPoint( getGridX()+i, getGridY()+ii));}
					if (blocked){return false;}
				}
				//southwest
				else if (motionHeading.angleBtwHeadingsAbsolute(headingSlice7) < 22.5)
				{
					blocked = map.checkSquareForBlock(new GridPoint( getGridX()-i, getGridY()+ii));
					if (!blocked && isShip){blocked = map.checkSquareForBlocksShips(new GridPoint( getGridX()-i, getGridY()+ii));}
					if (blocked){return false;}
				}
				//northeast
				else if (motionHeading.angleBtwHeadingsAbsolute(headingSlice5) < 22.5)
				{
					blocked = map.checkSquareForBlock(new GridPoint( getGridX()+i, getGridY()-ii));
					if (!blocked && isShip){blocked = map.checkSquareForBlocksShips(new GridPoint( getGridX()+i, getGridY()-ii));}
					if (blocked){return false;}
				}
				//northwest
				else if (motionHeading.angleBtwHeadingsAbsolute(headingSlice8) < 22.5)
				{
					blocked = map.checkSquareForBlock(new GridPoint( getGridX()-i, getGridY()-ii));
					if (!blocked && isShip){blocked = map.checkSquareForBlocksShips(new GridPoint( getGridX()-i, getGridY()-ii));}
					if (blocked){return false;}
				}
				
			}
		}
		
		return true;
	}
}
