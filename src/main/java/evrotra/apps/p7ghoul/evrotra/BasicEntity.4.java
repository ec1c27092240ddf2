package evrotra.apps.p7ghoul.evrotra;

import android.content.Context;
import android.graphics.Point;

/**
 * Ship, shot or effect on the grid; entityType picks which firing layout and behaviour applies,
 * and the same class is used for spawned shots and muzzle flashes.
 */
public class BasicEntity {
	private String currentWeapon = "cannon";
	private GridMap map;

	private Context gameContext;
	public String faction;

	private BasicEntity targetEntity;

	/**
	 * Each mount runs a volley cycle: ShotsPerVolley shots spaced Cooldown_small ticks apart, then
	 * one Cooldown_big pause. TimesFired counts shots in the current volley and is reset when it
	 * reaches ShotsPerVolley.
	 */
	private TickTimer left_broadsideCannonTimer;
	private int left_broadsideCannonShotsPerVolley;
	private int left_broadsideCannonCooldown;
	private int left_broadsideCannonCooldown_small;
	private int left_broadsideCannonCooldown_big;
	private int left_broadsideCannonTimesFired;
	private TickTimer right_broadsideCannonTimer;
	private int right_broadsideCannonShotsPerVolley;
	private int right_broadsideCannonCooldown;
	private int right_broadsideCannonCooldown_small;
	private int right_broadsideCannonCooldown_big;
	private int right_broadsideCannonTimesFired;
	private TickTimer rearCannonTimer;
	private int rearCannonShotsPerVolley;
	private int rearCannonCooldown;
	private int rearCannonCooldown_small;
	private int rearCannonCooldown_big;
	private int rearCannonTimesFired;

	private String entityType;
	private boolean thrustActive;
	private Heading heading;

	/**
	 * Fires only when more than the current cooldown has passed, so exactly cooldown ticks is not
	 * enough. Types not listed here fire nothing. Offsets are in the ship's own frame: x along the
	 * heading, negative y for the left side.
	 */
	private void actionFireLeftBroadsideCannon() {
		if (entityType.equals("rf_broadside")) {
			
			if (left_broadsideCannonTimer.getElapsed(map.getGameTicks()) > left_broadsideCannonCooldown) {

				// Set to the short gap first so that the volley-end check below can override it
				// with the long pause on the last shot.
				left_broadsideCannonCooldown = left_broadsideCannonCooldown_small;
				left_broadsideCannonTimer.storeTime(map.getGameTicks());
				actionFireWeapon(new Point(70, -20), -Math.PI / 2, "rf");
				actionFireWeapon(new Point(30, -20), -Math.PI / 2, "rf");
				actionFireWeapon(new Point(0, -20), -Math.PI / 2, "rf");
				actionFireWeapon(new Point(-40, -20), -Math.PI / 2, "rf");
				actionFireWeapon(new Point(-80, -20), -Math.PI / 2, "rf");

				// If ShotsPerVolley is zero or negative this equality never holds, so the counter
				// keeps growing and the long pause never comes.
				left_broadsideCannonTimesFired += 1;

				// once spinup is finished, start spindown until firing next round
				if (left_broadsideCannonTimesFired == left_broadsideCannonShotsPerVolley) {

					left_broadsideCannonTimesFired = 0;
					left_broadsideCannonCooldown = left_broadsideCannonCooldown_big;

				}

			}

		} else if (entityType.equals("rf_crimsongiant")) {
			
			if (left_broadsideCannonTimer.getElapsed(map.getGameTicks()) > left_broadsideCannonCooldown) {

				left_broadsideCannonCooldown = left_broadsideCannonCooldown_small;
				left_broadsideCannonTimer.storeTime(map.getGameTicks());
				actionFireWeapon(new Point(-100, -45), -Math.PI / 2, "rf");
				actionFireWeapon(new Point(-80, -45), -Math.PI / 2, "rf");
				actionFireWeapon(new Point(-60, -45), -Math.PI / 2, "rf");

				left_broadsideCannonTimesFired += 1;

				// once spinup is finished, start spindown until firing next round
				if (left_broadsideCannonTimesFired == left_broadsideCannonShotsPerVolley) {

					left_broadsideCannonTimesFired = 0;
					left_broadsideCannonCooldown = left_broadsideCannonCooldown_big;

				}

			}

		} else if (entityType.equals("leo_carina")) {
			
			if (left_broadsideCannonTimer.getElapsed(map.getGameTicks()) > left_broadsideCannonCooldown) {

				left_broadsideCannonCooldown = left_broadsideCannonCooldown_small;
				left_broadsideCannonTimer.storeTime(map.getGameTicks());
				// The outer two barrels only show a blank; only the middle one fires a real shot.
				actionFireBlankWeapon(new Point(-51, -20), -Math.PI / 2, "pr");
				actionFireWeapon(new Point(-34, -20), -Math.PI / 2, "pr");
				actionFireBlankWeapon(new Point(-17, -20), -Math.PI / 2, "pr");

				left_broadsideCannonTimesFired += 1;

				// once spinup is finished, start spindown until firing next round
				if (left_broadsideCannonTimesFired == left_broadsideCannonShotsPerVolley) {

					left_broadsideCannonTimesFired = 0;
					left_broadsideCannonCooldown = left_broadsideCannonCooldown_big;

				}

			}

		} else if (entityType.equals("rf_hammer")) {
			
			if (left_broadsideCannonTimer.getElapsed(map.getGameTicks()) > left_broadsideCannonCooldown) {

				left_broadsideCannonCooldown = left_broadsideCannonCooldown_small;
				left_broadsideCannonTimer.storeTime(map.getGameTicks());
				actionFireWeapon(new Point(25, -25), -Math.PI / 2, "rf");

				left_broadsideCannonTimesFired += 1;

				// once spinup is finished, start spindown until firing next round
				if (left_broadsideCannonTimesFired == left_broadsideCannonShotsPerVolley) {

					left_broadsideCannonTimesFired = 0;
					left_broadsideCannonCooldown = left_broadsideCannonCooldown_big;

				}

			}

		} else if (entityType.equals("vc_cruiser")) {
			
			if (left_broadsideCannonTimer.getElapsed(map.getGameTicks()) > left_broadsideCannonCooldown) {

				left_broadsideCannonCooldown = left_broadsideCannonCooldown_small;
				left_broadsideCannonTimer.storeTime(map.getGameTicks());
				// Uses this entity's own faction as the shot prefix, where the other types fix it.
				actionFireWeapon(new Point(35, -52), -Math.PI / 2, faction);

				left_broadsideCannonTimesFired += 1;

				// once spinup is finished, start spindown until firing next round
				if (left_broadsideCannonTimesFired == left_broadsideCannonShotsPerVolley) {

					left_broadsideCannonTimesFired = 0;
					left_broadsideCannonCooldown = left_broadsideCannonCooldown_big;

				}

			}

		} else if (entityType.equals("pr_procyon")) {
			
			if (left_broadsideCannonTimer.getElapsed(map.getGameTicks()) > left_broadsideCannonCooldown) {

				left_broadsideCannonCooldown = left_broadsideCannonCooldown_small;
				left_broadsideCannonTimer.storeTime(map.getGameTicks());
				actionFireWeapon(new Point(-10, 0), -Math.PI / 2, "pr");

				left_broadsideCannonTimesFired += 1;

				// once spinup is finished, start spindown until firing next round
				if (left_broadsideCannonTimesFired == left_broadsideCannonShotsPerVolley) {

					left_broadsideCannonTimesFired = 0;
					left_broadsideCannonCooldown = left_broadsideCannonCooldown_big;

				}

			}

		} else if (entityType.equals("pr_ross")) {
			
			if (left_broadsideCannonTimer.getElapsed(map.getGameTicks()) > left_broadsideCannonCooldown) {

				left_broadsideCannonCooldown = left_broadsideCannonCooldown_small;
				left_broadsideCannonTimer.storeTime(map.getGameTicks());
				actionFireWeapon(new Point(-20, -10), -Math.PI / 2, "pr");

				left_broadsideCannonTimesFired += 1;

				// once spinup is finished, start spindown until firing next round
				if (left_broadsideCannonTimesFired == left_broadsideCannonShotsPerVolley) {

					left_broadsideCannonTimesFired = 0;
					left_broadsideCannonCooldown = left_broadsideCannonCooldown_big;

				}

			}

		} else if (entityType.equals("pr_shoemaker")) {
			
			if (left_broadsideCannonTimer.getElapsed(map.getGameTicks()) > left_broadsideCannonCooldown) {

				left_broadsideCannonCooldown = left_broadsideCannonCooldown_small;
				left_broadsideCannonTimer.storeTime(map.getGameTicks());
				actionFireWeapon(new Point(22, -10), -Math.PI / 2, "pr");

				left_broadsideCannonTimesFired += 1;

				// once spinup is finished, start spindown until firing next round
				if (left_broadsideCannonTimesFired == left_broadsideCannonShotsPerVolley) {

					left_broadsideCannonTimesFired = 0;
					left_broadsideCannonCooldown = left_broadsideCannonCooldown_big;

				}

			}

		} else if (entityType.equals("sv_battleship")) {
			
			if (left_broadsideCannonTimer.getElapsed(map.getGameTicks()) > left_broadsideCannonCooldown) {

				left_broadsideCannonCooldown = left_broadsideCannonCooldown_small;
				left_broadsideCannonTimer.storeTime(map.getGameTicks());
				actionFireWeapon(new Point(0, -20), -Math.PI / 2, "sv");
				actionFireWeapon(new Point(5, -20), -Math.PI / 2, "sv");
				actionFireWeapon(new Point(40, -20), -Math.PI / 2, "sv");
				actionFireWeapon(new Point(45, -20), -Math.PI / 2, "sv");


				left_broadsideCannonTimesFired += 1;

				// once spinup is finished, start spindown until firing next round
				if (left_broadsideCannonTimesFired == left_broadsideCannonShotsPerVolley) {

					left_broadsideCannonTimesFired = 0;
					left_broadsideCannonCooldown = left_broadsideCannonCooldown_big;

				}

			}

		}

	}

	/**
	 * Same volley cycle as the broadsides, firing straight back (angle PI).
	 */
	private void actionFireRearCannon() {
		if (entityType.equals("vc_prospector")) {

			if (rearCannonTimer.getElapsed(map.getGameTicks()) > rearCannonCooldown) {

				rearCannonCooldown = rearCannonCooldown_small;
				rearCannonTimer.storeTime(map.getGameTicks());
				actionFireWeapon(new Point(-85, 0), Math.PI, "vc");

				rearCannonTimesFired += 1;

				// once spinup is finished, start spindown until firing next round
				if (rearCannonTimesFired == rearCannonShotsPerVolley) {

					rearCannonTimesFired = 0;
					rearCannonCooldown = rearCannonCooldown_big;

				}

			}

		} else if (entityType.equals("pr_ross")) {

			if (rearCannonTimer.getElapsed(map.getGameTicks()) > rearCannonCooldown) {

				rearCannonCooldown = rearCannonCooldown_small;
				rearCannonTimer.storeTime(map.getGameTicks());
				actionFireWeapon(new Point(-40, 0), Math.PI, "pr");

				rearCannonTimesFired += 1;

				// once spinup is finished, start spindown until firing next round
				if (rearCannonTimesFired == rearCannonShotsPerVolley) {

					rearCannonTimesFired = 0;
					rearCannonCooldown = rearCannonCooldown_big;

				}

			}

		}

	}

	private void actionFireRightBroadsideCannon() {
		if (entityType.equals("rf_crimsongiant")) {

			if (right_broadsideCannonTimer.getElapsed(map.getGameTicks()) > right_broadsideCannonCooldown) {

				right_broadsideCannonCooldown = right_broadsideCannonCooldown_small;
				right_broadsideCannonTimer.storeTime(map.getGameTicks());
				actionFireWeapon(new Point(-100, 45), Math.PI / 2, "rf");
				actionFireWeapon(new Point(-80, 45), Math.PI / 2, "rf");
				actionFireWeapon(new Point(-60, 45), Math.PI / 2, "rf");

				right_broadsideCannonTimesFired += 1;

				// once spinup is finished, start spindown until firing next round
				if (right_broadsideCannonTimesFired == right_broadsideCannonShotsPerVolley) {

					right_broadsideCannonTimesFired = 0;
					right_broadsideCannonCooldown = right_broadsideCannonCooldown_big;

				}

			}

		} else if (entityType.equals("leo_carina")) {

			if (right_broadsideCannonTimer.getElapsed(map.getGameTicks()) > right_broadsideCannonCooldown) {

				right_broadsideCannonCooldown = right_broadsideCannonCooldown_small;
				right_broadsideCannonTimer.storeTime(map.getGameTicks());
				actionFireBlankWeapon(new Point(-51, 20), Math.PI / 2, "pr");
				actionFireWeapon(new Point(-34, 20), Math.PI / 2, "pr");
				actionFireBlankWeapon(new Point(-17, 20), Math.PI / 2, "pr");

				right_broadsideCannonTimesFired += 1;

				// once spinup is finished, start spindown until firing next round
				if (right_broadsideCannonTimesFired == right_broadsideCannonShotsPerVolley) {

					right_broadsideCannonTimesFired = 0;
					right_broadsideCannonCooldown = right_broadsideCannonCooldown_big;

				}

			}

		} else if (entityType.equals("rf_hammer")) {

			if (right_broadsideCannonTimer.getElapsed(map.getGameTicks()) > right_broadsideCannonCooldown) {

				right_broadsideCannonCooldown = right_broadsideCannonCooldown_small;
				right_broadsideCannonTimer.storeTime(map.getGameTicks());
				actionFireWeapon(new Point(25, 25), Math.PI / 2, "rf");

				right_broadsideCannonTimesFired += 1;

				// once spinup is finished, start spindown until firing next round
				if (right_broadsideCannonTimesFired == right_broadsideCannonShotsPerVolley) {

					right_broadsideCannonTimesFired = 0;
					right_broadsideCannonCooldown = right_broadsideCannonCooldown_big;

				}

			}

		} else if (entityType.equals("vc_cruiser")) {

			if (right_broadsideCannonTimer.getElapsed(map.getGameTicks()) > right_broadsideCannonCooldown) {

				right_broadsideCannonCooldown = right_broadsideCannonCooldown_small;
				right_broadsideCannonTimer.storeTime(map.getGameTicks());
				actionFireWeapon(new Point(35, 52), Math.PI / 2, faction);

				right_broadsideCannonTimesFired += 1;

				// once spinup is finished, start spindown until firing next round
				if (right_broadsideCannonTimesFired == right_broadsideCannonShotsPerVolley) {

					right_broadsideCannonTimesFired = 0;
					right_broadsideCannonCooldown = right_broadsideCannonCooldown_big;

				}

			}

		} else if (entityType.equals("pr_procyon")) {

			if (right_broadsideCannonTimer.getElapsed(map.getGameTicks()) > right_broadsideCannonCooldown) {

				right_broadsideCannonCooldown = right_broadsideCannonCooldown_small;
				right_broadsideCannonTimer.storeTime(map.getGameTicks());
				actionFireWeapon(new Point(10, 0), Math.PI / 2, "pr");

				right_broadsideCannonTimesFired += 1;

				// once spinup is finished, start spindown until firing next round
				if (right_broadsideCannonTimesFired == right_broadsideCannonShotsPerVolley) {

					right_broadsideCannonTimesFired = 0;
					right_broadsideCannonCooldown = right_broadsideCannonCooldown_big;

				}

			}

		} else if (entityType.equals("pr_ross")) {

			if (right_broadsideCannonTimer.getElapsed(map.getGameTicks()) > right_broadsideCannonCooldown) {

				right_broadsideCannonCooldown = right_broadsideCannonCooldown_small;
				right_broadsideCannonTimer.storeTime(map.getGameTicks());
				actionFireWeapon(new Point(-20, 10), Math.PI / 2, "pr");

				right_broadsideCannonTimesFired += 1;

				// once spinup is finished, start spindown until firing next round
				if (right_broadsideCannonTimesFired == right_broadsideCannonShotsPerVolley) {

					right_broadsideCannonTimesFired = 0;
					right_broadsideCannonCooldown = right_broadsideCannonCooldown_big;

				}

			}

		} else if (entityType.equals("pr_shoemaker")) {

			if (right_broadsideCannonTimer.getElapsed(map.getGameTicks()) > right_broadsideCannonCooldown) {

				right_broadsideCannonCooldown = right_broadsideCannonCooldown_small;
				right_broadsideCannonTimer.storeTime(map.getGameTicks());
				actionFireWeapon(new Point(22, 10), Math.PI / 2, "pr");

				right_broadsideCannonTimesFired += 1;

				// once spinup is finished, start spindown until firing next round
				if (right_broadsideCannonTimesFired == right_broadsideCannonShotsPerVolley) {

					right_broadsideCannonTimesFired = 0;
					right_broadsideCannonCooldown = right_broadsideCannonCooldown_big;

				}

			}

		} else if (entityType.equals("sv_battleship")) {

			if (right_broadsideCannonTimer.getElapsed(map.getGameTicks()) > right_broadsideCannonCooldown) {

				right_broadsideCannonCooldown = right_broadsideCannonCooldown_small;
				right_broadsideCannonTimer.storeTime(map.getGameTicks());
				actionFireWeapon(new Point(0, 20), Math.PI / 2, "sv");
				actionFireWeapon(new Point(5, 20), Math.PI / 2, "sv");
				actionFireWeapon(new Point(40, 20), Math.PI / 2, "sv");
				actionFireWeapon(new Point(45, 20), Math.PI / 2, "sv");

				right_broadsideCannonTimesFired += 1;

				// once spinup is finished, start spindown until firing next round
				if (right_broadsideCannonTimesFired == right_broadsideCannonShotsPerVolley) {

					right_broadsideCannonTimesFired = 0;
					right_broadsideCannonCooldown = right_broadsideCannonCooldown_big;

				}

			}

		}

	}

	/**
	 * Mutates startingPoint in place: on return it holds world coordinates, and the same object is
	 * then moved again by actionMuzzleFlash.
	 */
	private void actionFireSniper(Point startingPoint, double fireAngle,
			String factionPrefix) {
		// this method adjusts the starting point to correspond to the ship's
		// angle
		float headingX = this.getHeading().getX(), headingY = this.getHeading()
				.getY();
		Point firingPoint = this.getXYpoint();
		// Rotates the ship-frame offset by the heading, read as (cos, sin) of the ship angle, then
		// adds the ship's position. With heading (0, 1) and offset (70, -20) this gives (20, 70)
		// before the position is added. The int casts truncate toward zero.
		startingPoint.set((int) (startingPoint.x * headingX - startingPoint.y
				* headingY)
				+ firingPoint.x, (int) (startingPoint.y * headingX + startingPoint.x
				* headingY)
				+ firingPoint.y);
		// The shot's type name is built from the prefix, so the prefix must match an existing
		// sniper_shot_ type.
		BasicEntity laser = new BasicEntity("sniper_shot_" + factionPrefix,
				this.map, this.getMapGridLocation(), startingPoint, gameContext);
		// Rotates the ship heading by fireAngle: with heading (1, 0), -PI/2 gives (0, -1) for the
		// left side, +PI/2 gives (0, 1) for the right, and PI points backward.
		float xPositionChange = (float) (headingX * Math.cos(fireAngle) - headingY
				* Math.sin(fireAngle));
		float yPositionChange = (float) (headingX * Math.sin(fireAngle) + headingY
				* Math.cos(fireAngle));
		laser.setHeading(new Heading(xPositionChange, yPositionChange));
		// add this ship's motion to the shot's velocity
		float initialVX = this.getVelocityHeading().getX(), initialVY = this
				.getVelocityHeading().getY();
		float initialV = this.getVelocity();
		// Must be read before setVelocity below. It is the shot's own speed from its type, which
		// is then combined with the ship's motion.
		float laserInitialV = laser.getVelocity();
		// The new speed is the length of ship velocity plus shot heading times shot speed. Ship
		// (1, 0) at 2 and shot (0, -1) at 10 give (2, -10), about 10.2.
		laser.setVelocity((float) Math.sqrt((initialVX * initialV + xPositionChange
				* laserInitialV)
				* (initialVX * initialV + xPositionChange * laserInitialV)
				+ (initialVY * initialV + yPositionChange * laserInitialV)
				* (initialVY * initialV + yPositionChange * laserInitialV)));
		// The velocity heading stores the raw summed vector, not a unit one, so its length equals
		// the speed set above.
		laser.setVelocityHeading(new Heading(initialVX * initialV
				+ xPositionChange * laserInitialV, initialVY * initialV
				+ yPositionChange * laserInitialV));
		// Frame is updated before the shot is added to the grid, so it is placed with its new
		// heading.
		laser.updateFrame();
		map.addEntityToGrid(laser);
		actionMuzzleFlash(startingPoint, new Heading(xPositionChange,
				yPositionChange), fireAngle);
	}

	/**
	 * Routes to the weapon named by currentWeapon. Any other name fires nothing, but callers still
	 * spend the cooldown and count the shot.
	 */
	private void actionFireWeapon(Point startingPoint, double fireAngle,
			String factionPrefix) {
		if (currentWeapon.equals("cannon")) {
			actionFireCannon(startingPoint, fireAngle, factionPrefix);
		} else if (currentWeapon.equals("buckshot")) {
			actionFireBuckshot(startingPoint, fireAngle, factionPrefix);
		} else if (currentWeapon.equals("sniper")) {
			actionFireSniper(startingPoint, fireAngle, factionPrefix);
		} else if (currentWeapon.equals("bomb")) {
			actionFireBomb(startingPoint, fireAngle, factionPrefix);
		} else if (currentWeapon.equals("cannon_blank")) {
			actionFireCannonBlank(startingPoint, fireAngle, factionPrefix);
		} else if (currentWeapon.equals("ion_missile")) {
			actionFireIonMissile(startingPoint, fireAngle, factionPrefix);
		} else if (currentWeapon.equals("homing_missile")) {
			actionFireHomingMissile(startingPoint, fireAngle, factionPrefix);
		} else if (currentWeapon.equals("cluster_missile")) {
			actionFireClusterMissile(startingPoint, fireAngle, factionPrefix);
		}

	}

	/**
	 * Walks the straight line to the target one grid column at a time, from this entity's column
	 * up to but not including the target's, and fails on the first blocked square. Returns false
	 * when there is no target or the target is dead.
	 */
	private boolean actionHasClearLineOfSight() {
		// this method determines if the AI controlled entity has a clear line
		// of sight to its target
		// and returns true if it does, false otherwise
		if (targetEntity != null && this != null && !targetEntity.getIsDead()) {

			// calculate the difference in x and y components of entity and
			// target
			Heading headingToTarget = getHeadingToTarget();
			float entityHeading;
			if (headingToTarget.getX() != 0.0f) {
				// Slope in rows per column: heading (2, 1) gives 0.5, so starting at x=3, y=4 the
				// check at column 5 uses row 4 + 2*0.5 = 5.
				entityHeading = headingToTarget.getY() / headingToTarget.getX();
			} else {
				// A zero x component would make the slope divide by zero, so it is replaced by a
				// flat line.
				entityHeading = 0.0f;
			}
			float entityOffset_y = this.getGridY();
			float entityOffset_x = this.getGridX();
			float originalEntityOffset_x = entityOffset_x;
			if (this.getGridX() <= targetEntity.getGridX()) {
				for (int i = (int) originalEntityOffset_x; i < (int) targetEntity
						.getGridX(); i++) {
					if (map.checkSquareForBlock(new GridPoint(i,
							(int) (entityOffset_y + (i - originalEntityOffset_x)
									* entityHeading)))) {
						return false;
					}
				}
			} else {
				for (int i = (int) originalEntityOffset_x; i > (int) targetEntity
						.getGridX(); i--) {
					if (map.checkSquareForBlock(new GridPoint(i,
							(int) (entityOffset_y + (i - originalEntityOffset_x)
									* entityHeading)))) {
						return false;
					}
				}
			}
		} else {
			return false;
		}
		return true;

	}

	/**
	 * Same column walk as actionHasClearLineOfSight, but it refreshes the target first and does
	 * not check whether the target is dead.
	 */
	private boolean actionHasClearLineOfSightTurrets() {
		// this method determines if the AI controlled turrets have a clear line
		// of sight to their target
		// and returns true if it does, false otherwise
		updateTarget();
		if (targetEntity != null) {
			// calculate the difference in x and y components of entity and
			// target
			Heading headingToTarget = getHeadingToTarget();
			float entityHeading;
			if (headingToTarget.getX() != 0.0f) {
				entityHeading = headingToTarget.getY() / headingToTarget.getX();
			} else {
				entityHeading = 0.0f;
			}
			float entityOffset_y = this.getGridY();
			float entityOffset_x = this.getGridX();
			float originalEntityOffset_x = entityOffset_x;
			// loop through all grid squares in x direction, get the y coordinate
			// that corresponds to x on the line to the target,
			// then check the grid point for a wall
			if (this.getGridX() <= targetEntity.getGridX()) {
				for (int i = (int) originalEntityOffset_x; i < (int) targetEntity
						.getGridX(); i++) {
					float entityOffset_y_toCheckX = (float) (entityOffset_y + (i - originalEntityOffset_x)
							* entityHeading);
					// Sampled points outside the map are skipped rather than checked, so the map
					// lookup only ever gets in-range squares. Column 0 and row 0 are also skipped,
					// because the tests are strict.
					if (i > 0 && entityOffset_y_toCheckX > 0
							&& i < map.getMapSize().getX()
							&& entityOffset_y_toCheckX < map.getMapSize().getY()) {
						boolean checkBool = map.checkSquareForBlock(new GridPoint(i,
								(int) entityOffset_y_toCheckX));
						// an entity shouldn't check against itself for a
						// clear line of sight
						if (i == this.getGridX()
								&& entityOffset_y_toCheckX == this.getGridY()) {
							checkBool = false;
						}
						if (checkBool) {
							return false;
						}
					}
				}
			} else {
				for (int i = (int) originalEntityOffset_x; i > (int) targetEntity
						.getGridX(); i--) {
					float entityOffset_y_toCheckX = (float) (entityOffset_y + (i - originalEntityOffset_x)
							* entityHeading);
					if (i > 0 && entityOffset_y_toCheckX > 0
							&& i < map.getMapSize().getX()
							&& entityOffset_y_toCheckX < map.getMapSize().getY()) {
						boolean checkBool = map.checkSquareForBlock(new GridPoint(i,
								(int) entityOffset_y_toCheckX));
						// an entity shouldn't check against itself for a
						// clear line of sight
						if (i == this.getGridX()
								&& entityOffset_y_toCheckX == this.getGridY()) {
							checkBool = false;
						}
						if (checkBool) {
							return false;
						}
					}
				}
			}
		} else {
			return false;
		}

		return true;

	}

	/**
	 * Only ever turns thrust on and steers away from the target. It never turns thrust off or
	 * restores the heading once the distance is large enough again.
	 */
	private void actionKeepDistanceFromTarget() {
		// entity retreats from target so that it is a couple of bounding boxes
		// away
		updateTarget();
		if (targetEntity != null) {
			float dy = this.getRelativePosition().y;
			float dx = this.getRelativePosition().x;
			float dtargetY = targetEntity.getRelativePosition().y;
			float dtargetX = targetEntity.getRelativePosition().x;
			// Only the target's width is divided by 4: widths 100 and 80 give a threshold of 100 +
			// 20 = 120.
			if (getDistanceToTarget() < this.getWidth() + targetEntity.getWidth() / 4) {
				// The vector from the target to this entity, so the new heading points directly
				// away from the target.
				Heading backOffFromTarget = new Heading(dx - dtargetX, dy - dtargetY);
				thrustActive = true;
				this.setTargetHeading(backOffFromTarget);
			}
		}

	}

	/**
	 * Mutates startingPoint, moving it 30 units along the shot heading so the flash appears in
	 * front of the barrel. This assumes the heading is unit length; a longer heading moves it
	 * further.
	 */
	private void actionMuzzleFlash(Point startingPoint, Heading shotHeading,
			double shotAngle) {
		float headingX = shotHeading.getX(), headingY = shotHeading.getY();
		startingPoint.set(startingPoint.x + (int) (30 * headingX), startingPoint.y
				+ (int) (30 * headingY));
		BasicEntity laser = new BasicEntity("muzzle_flash", this.map, this.getMapGridLocation(),
				startingPoint, gameContext);
		laser.setHeading(new Heading(headingX, headingY));

		// add this ship's motion to the flash's velocity
		float initialVX = this.getVelocityHeading().getX(), initialVY = this
				.getVelocityHeading().getY();
		float initialV = this.getVelocity();
		float laserInitialV = laser.getVelocity();
		// Same velocity sum as in actionFireSniper, so the flash moves with the ship instead of
		// being left behind.
		laser.setVelocity((float) Math.sqrt((initialVX * initialV + headingX
				* laserInitialV)
				* (initialVX * initialV + headingX * laserInitialV)
				+ (initialVY * initialV + headingY * laserInitialV)
				* (initialVY * initialV + headingY * laserInitialV)));
		laser.setVelocityHeading(new Heading(initialVX * initialV + headingX
				* laserInitialV, initialVY * initialV + headingY * laserInitialV));
		laser.updateFrame();
		map.addEntityToGrid(laser);
	}

}
