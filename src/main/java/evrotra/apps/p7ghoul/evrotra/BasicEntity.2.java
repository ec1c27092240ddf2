package evrotra.apps.p7ghoul.evrotra;

import android.content.Context;
import android.graphics.Point;

public class BasicEntity {
	private GridMap map;
	private Context gameContext;

	private float velocity;
	private float maxSpeed;

	private boolean isPlayer = false;
	private boolean isPlayerShot = false;

	private String currentWeapon = "cannon";

	private GridPoint mapGridLocation;

	private BasicEntity targetEntity;

	private boolean thrustActive;

	private Heading heading;
	private Heading velocityHeading;
	private Heading targetHeading;

	private TickTimer AILastChangedTimer;

	/**
	 * Pushes targetHeading away from a blocked neighbouring grid square, one axis at a time, using
	 * only the signs of its components. A blocked square on the X side negates X and one on the Y
	 * side negates Y. Each hit turns thrust on and stamps AILastChangedTimer with the current
	 * tick. A component of exactly zero matches neither sign test, so that axis is never checked.
	 */
	private void actionChangeHeadingToAvoidCollision() {
		if (targetHeading.getX() > 0.0F) {
			if (targetHeading.getY() > 0.0F) {
				if (map.checkSquareForBlock(new GridPoint(this.mapGridLocation.getX() + 1, this.mapGridLocation.getY())) == true) {
					this.thrustActive = true;
					this.AILastChangedTimer.storeTime(map.getGameTicks());
					targetHeading.setHeading(-targetHeading.getX(), targetHeading.getY());
				}
				if (map.checkSquareForBlock(new GridPoint(this.mapGridLocation.getX(), this.mapGridLocation.getY() + 1)) == true) {
					this.thrustActive = true;
					this.AILastChangedTimer.storeTime(map.getGameTicks());
					targetHeading.setHeading(targetHeading.getX(), -targetHeading.getY());
				}
			}
			// This test reads Y after the block above may already have negated it. A Y just turned
			// back from the +1 square is then checked again against the -1 square, and the X+1
			// square is tested a second time in the same call.
			if (targetHeading.getY() < 0.0F) {
				if (map.checkSquareForBlock(new GridPoint(this.mapGridLocation.getX() + 1, this.mapGridLocation.getY())) == true) {
					this.thrustActive = true;
					this.AILastChangedTimer.storeTime(map.getGameTicks());
					targetHeading.setHeading(-targetHeading.getX(), targetHeading.getY());
				}
				if (map.checkSquareForBlock(new GridPoint(this.mapGridLocation.getX(), this.mapGridLocation.getY() - 1)) == true) {
					this.thrustActive = true;
					this.AILastChangedTimer.storeTime(map.getGameTicks());
					targetHeading.setHeading(targetHeading.getX(), -targetHeading.getY());
				}
			}
		}
		// A heading whose X was just negated above also enters this block and is checked against
		// the -X square. With walls on both sides it can be flipped twice and end where it began.
		if (targetHeading.getX() < 0.0F) {
			if (targetHeading.getY() > 0.0F) {
				if (map.checkSquareForBlock(new GridPoint(this.mapGridLocation.getX() - 1, this.mapGridLocation.getY())) == true) {
					this.thrustActive = true;
					this.AILastChangedTimer.storeTime(map.getGameTicks());
					targetHeading.setHeading(-targetHeading.getX(), targetHeading.getY());
				}
				if (map.checkSquareForBlock(new GridPoint(this.mapGridLocation.getX(), this.mapGridLocation.getY() + 1)) == true) {
					this.thrustActive = true;
					this.AILastChangedTimer.storeTime(map.getGameTicks());
					targetHeading.setHeading(targetHeading.getX(), -targetHeading.getY());
				}
			}
			if (targetHeading.getY() < 0.0F) {
				if (map.checkSquareForBlock(new GridPoint(this.mapGridLocation.getX() - 1, this.mapGridLocation.getY())) == true) {
					this.thrustActive = true;
					this.AILastChangedTimer.storeTime(map.getGameTicks());
					targetHeading.setHeading(-targetHeading.getX(), targetHeading.getY());
				}
				if (map.checkSquareForBlock(new GridPoint(this.mapGridLocation.getX(), this.mapGridLocation.getY() - 1)) == true) {
					this.thrustActive = true;
					this.AILastChangedTimer.storeTime(map.getGameTicks());
					targetHeading.setHeading(targetHeading.getX(), -targetHeading.getY());
				}
			}
		}
	}

	/**
	 * Sets velocityHeading roughly at right angles to the line towards the target, so the entity
	 * circles it. circleDirection 0 and 1 choose the side, and any other value leaves the heading
	 * aimed straight at the target. If updateTarget leaves no target, nothing changes.
	 */
	private void actionCircleTarget(int circleDirection) {
		this.updateTarget();
		if (targetEntity != null) {
			// This method only ever switches thrust off, once speed reaches half of maxSpeed. It
			// never sets thrust back on.
			if (this.velocity >= this.maxSpeed / 2.0F) {
				this.thrustActive = false;
			}

			// x and y are read swapped here and swapped back when tempHead is built, so the net
			// vector is target minus self. For positions (10,20) and (40,60): xDist = 60 - 20 =
			// 40, yDist = 40 - 10 = 30, giving Heading(30, 40).
			float xLocation = getRelativePosition().y;
			float yLocation = getRelativePosition().x;

			float targetXLocation = targetEntity.getRelativePosition().y;
			float targetYLocation = targetEntity.getRelativePosition().x;

			float xDist = targetXLocation - xLocation;
			float yDist = targetYLocation - yLocation;

			Heading tempHead = new Heading(yDist, xDist);
			if (circleDirection == 0) {
				tempHead.addAngle(80.0F);
				if (tempHead.angleBtwHeadings(tempHead) > 0.0F) {
					tempHead.addAngle(5.0F);
				}
			} else if (circleDirection == 1) {
				tempHead.addAngle(-80.0F);
				if (tempHead.angleBtwHeadings(tempHead) < 0.0F) {
					tempHead.addAngle(-5.0F);
				}
			}
			this.velocityHeading = tempHead;
		}
		return;
	}

	/**
	 * Applies the damage carried by a projectile that touched this entity, then kills the
	 * projectile. The parameter hides the targetEntity field. Damage to a player / to anything
	 * else is: ion 2/4, homing 2/6, cluster 2/3, cannon 2/2, blank 0/0, bomb 4/15, sniper 3/5,
	 * buckshot 1/1, mine 8/8. The suffix passed on is the projectile's side, and the shooter flag
	 * comes from the projectile. A type matching none of these strings does nothing.
	 */
	private void actionCollision(BasicEntity targetEntity) {
		// Only ion missiles also call ShotByIon.
		if (targetEntity.getEntityType().equals("ion_missile_pr")) {
			if (isPlayer == true) {
				actionHasBeenShot("pr", 2, targetEntity.isPlayerShot);
			} else
				actionHasBeenShot("pr", 4, targetEntity.isPlayerShot);
			this.ShotByIon();
			map.playShotExplosionSound();
			targetEntity.actionDeath();
		}

		if (targetEntity.getEntityType().equals("ion_missile_vc")) {
			if (isPlayer == true) {
				actionHasBeenShot("vc", 2, targetEntity.isPlayerShot);
			} else
				actionHasBeenShot("vc", 4, targetEntity.isPlayerShot);
			map.playShotExplosionSound();
			this.ShotByIon();
			targetEntity.actionDeath();
		}

		if (targetEntity.getEntityType().equals("ion_missile_rf")) {
			if (isPlayer == true) {
				actionHasBeenShot("rf", 2, targetEntity.isPlayerShot);
			} else
				actionHasBeenShot("rf", 4, targetEntity.isPlayerShot);
			map.playShotExplosionSound();
			this.ShotByIon();
			targetEntity.actionDeath();
		}

		if (targetEntity.getEntityType().equals("ion_missile_sv")) {
			if (isPlayer == true) {
				actionHasBeenShot("sv", 2, targetEntity.isPlayerShot);
			} else
				actionHasBeenShot("sv", 4, targetEntity.isPlayerShot);
			map.playShotExplosionSound();
			this.ShotByIon();
			targetEntity.actionDeath();
		}

		if (targetEntity.getEntityType().equals("homing_missile_pr")) {
			if (isPlayer == true) {
				actionHasBeenShot("pr", 2, targetEntity.isPlayerShot);
			} else
				actionHasBeenShot("pr", 6, targetEntity.isPlayerShot);
			map.playShotExplosionSound();
			targetEntity.actionDeath();
		}
		if (targetEntity.getEntityType().equals("homing_missile_vc")) {
			if (isPlayer == true) {
				actionHasBeenShot("vc", 2, targetEntity.isPlayerShot);
			} else
				actionHasBeenShot("vc", 6, targetEntity.isPlayerShot);
			map.playShotExplosionSound();
			targetEntity.actionDeath();
		}
		if (targetEntity.getEntityType().equals("homing_missile_rf")) {
			if (isPlayer == true) {
				actionHasBeenShot("rf", 2, targetEntity.isPlayerShot);
			} else
				actionHasBeenShot("rf", 6, targetEntity.isPlayerShot);
			map.playShotExplosionSound();
			targetEntity.actionDeath();
		}
		if (targetEntity.getEntityType().equals("homing_missile_sv")) {
			if (isPlayer == true) {
				actionHasBeenShot("sv", 2, targetEntity.isPlayerShot);
			} else
				actionHasBeenShot("sv", 6, targetEntity.isPlayerShot);
			map.playShotExplosionSound();
			targetEntity.actionDeath();
		}

		if (targetEntity.getEntityType().equals("cluster_missile_pr")) {
			if (isPlayer == true) {
				actionHasBeenShot("pr", 2, targetEntity.isPlayerShot);
			} else
				actionHasBeenShot("pr", 3, targetEntity.isPlayerShot);
			map.playShotExplosionSound();
			targetEntity.actionDeath();
		}
		if (targetEntity.getEntityType().equals("cluster_missile_vc")) {
			if (isPlayer == true) {
				actionHasBeenShot("vc", 2, targetEntity.isPlayerShot);
			} else
				actionHasBeenShot("vc", 3, targetEntity.isPlayerShot);
			map.playShotExplosionSound();
			targetEntity.actionDeath();
		}
		if (targetEntity.getEntityType().equals("cluster_missile_rf")) {
			if (isPlayer == true) {
				actionHasBeenShot("rf", 2, targetEntity.isPlayerShot);
			} else
				actionHasBeenShot("rf", 3, targetEntity.isPlayerShot);
			map.playShotExplosionSound();

			targetEntity.actionDeath();
		}
		if (targetEntity.getEntityType().equals("cluster_missile_sv")) {
			if (isPlayer == true) {
				actionHasBeenShot("sv", 2, targetEntity.isPlayerShot);
			} else
				actionHasBeenShot("sv", 3, targetEntity.isPlayerShot);
			map.playShotExplosionSound();

			targetEntity.actionDeath();
		}


		// Cannon shots deal the same damage whether or not this entity is the player.
		if (targetEntity.getEntityType().equals("cannon_shot_pr")) {

			actionHasBeenShot("pr", 2, targetEntity.isPlayerShot);
			map.playShotExplosionSound();

			targetEntity.actionDeath();
		}
		if (targetEntity.getEntityType().equals("cannon_shot_vc")) {

			actionHasBeenShot("vc", 2, targetEntity.isPlayerShot);
			map.playShotExplosionSound();

			targetEntity.actionDeath();
		}
		if (targetEntity.getEntityType().equals("cannon_shot_rf")) {

			actionHasBeenShot("rf", 2, targetEntity.isPlayerShot);
			map.playShotExplosionSound();

			targetEntity.actionDeath();
		}
		if (targetEntity.getEntityType().equals("cannon_shot_sv")) {

			actionHasBeenShot("sv", 2, targetEntity.isPlayerShot);
			map.playShotExplosionSound();

			targetEntity.actionDeath();
		}
		// Blank shots still go through actionHasBeenShot with zero damage, and still play the hit
		// sound and die.
		if (targetEntity.getEntityType().equals("cannon_shot_blank_pr")) {

			actionHasBeenShot("pr", 0, targetEntity.isPlayerShot);
			map.playShotExplosionSound();

			targetEntity.actionDeath();
		}
		if (targetEntity.getEntityType().equals("cannon_shot_blank_vc")) {

			actionHasBeenShot("vc", 0, targetEntity.isPlayerShot);
			map.playShotExplosionSound();

			targetEntity.actionDeath();
		}
		if (targetEntity.getEntityType().equals("cannon_shot_blank_rf")) {

			actionHasBeenShot("rf", 0, targetEntity.isPlayerShot);
			map.playShotExplosionSound();

			targetEntity.actionDeath();
		}
		if (targetEntity.getEntityType().equals("cannon_shot_blank_sv")) {

			actionHasBeenShot("sv", 0, targetEntity.isPlayerShot);
			map.playShotExplosionSound();

			targetEntity.actionDeath();
		}
		// Bombs play the explosion sound instead of the shot sound.
		if (targetEntity.getEntityType().equals("bomb_pr")) {
			map.playExplosionSound();
			if (isPlayer == true)
				actionHasBeenShot("pr", 4, targetEntity.isPlayerShot);
			else
				actionHasBeenShot("pr", 15, targetEntity.isPlayerShot);
			targetEntity.actionDeath();
		}
		if (targetEntity.getEntityType().equals("bomb_vc")) {
			map.playExplosionSound();
			if (isPlayer == true)
				actionHasBeenShot("vc", 4, targetEntity.isPlayerShot);
			else
				actionHasBeenShot("vc", 15, targetEntity.isPlayerShot);
			targetEntity.actionDeath();
		}
		if (targetEntity.getEntityType().equals("bomb_rf")) {
			map.playExplosionSound();
			if (isPlayer == true)
				actionHasBeenShot("rf", 4, targetEntity.isPlayerShot);
			else
				actionHasBeenShot("rf", 15, targetEntity.isPlayerShot);
			targetEntity.actionDeath();
		}
		if (targetEntity.getEntityType().equals("bomb_sv")) {
			map.playExplosionSound();
			if (isPlayer == true)
				actionHasBeenShot("sv", 4, targetEntity.isPlayerShot);
			else
				actionHasBeenShot("sv", 15, targetEntity.isPlayerShot);
			targetEntity.actionDeath();
		}

		if (targetEntity.getEntityType().equals("sniper_shot_pr")) {
			if (isPlayer == true) {
				actionHasBeenShot("pr", 3, targetEntity.isPlayerShot);
			} else
				actionHasBeenShot("pr", 5, targetEntity.isPlayerShot);
			map.playShotExplosionSound();

			targetEntity.actionDeath();
		}
		if (targetEntity.getEntityType().equals("sniper_shot_vc")) {
			if (isPlayer == true) {
				actionHasBeenShot("vc", 3, targetEntity.isPlayerShot);
			} else
				actionHasBeenShot("vc", 5, targetEntity.isPlayerShot);
			map.playShotExplosionSound();
			targetEntity.actionDeath();
		}
		if (targetEntity.getEntityType().equals("sniper_shot_rf")) {
			if (isPlayer == true) {
				actionHasBeenShot("rf", 3, targetEntity.isPlayerShot);
			} else
				actionHasBeenShot("rf", 5, targetEntity.isPlayerShot);
			map.playShotExplosionSound();
			targetEntity.actionDeath();
		}
		if (targetEntity.getEntityType().equals("sniper_shot_sv")) {
			if (isPlayer == true) {
				actionHasBeenShot("sv", 3, targetEntity.isPlayerShot);
			} else
				actionHasBeenShot("sv", 5, targetEntity.isPlayerShot);
			map.playShotExplosionSound();
			targetEntity.actionDeath();
		}

		// Buckshot hits play no sound.
		if (targetEntity.getEntityType().equals("buckshot_pr")) {
			actionHasBeenShot("pr", 1, targetEntity.isPlayerShot);
			targetEntity.actionDeath();
		}

		if (targetEntity.getEntityType().equals("buckshot_vc")) {
			actionHasBeenShot("vc", 1, targetEntity.isPlayerShot);
			targetEntity.actionDeath();
		}

		if (targetEntity.getEntityType().equals("buckshot_rf")) {
			actionHasBeenShot("rf", 1, targetEntity.isPlayerShot);
			targetEntity.actionDeath();
		}

		if (targetEntity.getEntityType().equals("buckshot_sv")) {
			actionHasBeenShot("sv", 1, targetEntity.isPlayerShot);
			targetEntity.actionDeath();
		}

		// Only rf and pr mines are recognised.
		if (targetEntity.getEntityType().equals("mine_rf")) {
			actionHasBeenShot("rf", 8, targetEntity.isPlayerShot);
			map.playExplosionSound();
			targetEntity.actionDeath();
		}

		if (targetEntity.getEntityType().equals("mine_pr")) {
			actionHasBeenShot("pr", 8, targetEntity.isPlayerShot);
			map.playExplosionSound();
			targetEntity.actionDeath();
		}

	}

	/**
	 * Only the "cannon" weapon name produces a blank shot; every other name fires nothing.
	 */
	private void actionFireBlankWeapon(Point portPos, double angle, String allegience) {
		if (this.currentWeapon.equals("cannon")) {
			actionFireCannonBlank(portPos, angle, allegience);
		} else {
			if (this.currentWeapon.equals("buckshot")) {

			} else {
				if (this.currentWeapon.equals("sniper")) {

				} else {
					if (this.currentWeapon.equals("bomb")) {

					}
				}
			}
		}
	}

	// entity fire functions

	private void actionFireBomb(Point portPos, double angle, String allegience) {
		float head_x = this.getHeading().getX();
		float head_y = this.getHeading().getY();

		// rotate the port offset by the entity's heading and move it to the entity's position
		Point portXYPos = getXYpoint();
		// Taking the heading as (cos, sin), this rotates the port offset. A port at (10, 0) with
		// heading (0, 1) becomes (0, 10) before the entity's own position is added. The int casts
		// truncate toward zero.
		float new_x = (float) (portPos.x * head_x - portPos.y * head_y);
		float new_y = (float) (portPos.y * head_x + portPos.x * head_y);
		// portPos is overwritten in place, so the caller's Point holds the world position
		// afterwards.
		portPos.set((int) new_x + portXYPos.x, (int) new_y + portXYPos.y);

		BasicEntity newBomb = new BasicEntity("bomb_" + allegience, this.map, this.getMapGridLocation(), portPos, this.gameContext);
		// Turns the entity's heading by angle, in radians since it goes through Math.cos and
		// Math.sin. An angle of 0 fires straight ahead.
		float rotHeadX = (float) (head_x * Math.cos(angle) - head_y * Math.sin(angle));
		float rotHeadY = (float) (head_x * Math.sin(angle) + head_y * Math.cos(angle));
		newBomb.setHeading(new Heading(rotHeadX, rotHeadY));

		// set initial bomb's velocity
		float armVelX = this.getVelocityHeading().getX();
		float armVelY = this.getVelocityHeading().getY();
		float armSpeed = this.getVelocity();

		float bombSpeed = newBomb.getVelocity();
		float rotVelX = rotHeadX;
		float rotVelY = rotHeadY;
		// The bomb's velocity is its own speed along the launch heading plus the shooter's
		// velocity vector. Bomb speed 5 along (1, 0) from a shooter moving 3 along (0, 1) gives
		// vector (5, 3) and speed sqrt(34), about 5.83.
		newBomb.setVelocity((float) Math.sqrt(
				(rotVelX * bombSpeed + armVelX * armSpeed) * (rotVelX * bombSpeed + armVelX * armSpeed) +
						(rotVelY * bombSpeed + armVelY * armSpeed) * (rotVelY * bombSpeed + armVelY * armSpeed)));
		newBomb.setVelocityHeading(new Heading(rotVelX * bombSpeed + armVelX * armSpeed, rotVelY * bombSpeed + armVelY * armSpeed));


		newBomb.updateFrame();
		this.map.addEntityToGrid(newBomb);
		actionMuzzleFlash(portPos, new Heading(rotHeadX, rotHeadY), angle);
	}

	private void actionFireBuckshot(Point portPos, double angle, String allegience) {

		// Rolled once per volley, so the same random offset shifts all three pellets.
		DiceRoller launchAngleSpread = new DiceRoller(1, 2);
		float head_x = this.getHeading().getX();
		float head_y = this.getHeading().getY();

		Point portXYPos = getXYpoint();
		float new_x = (float) (portPos.x * head_x - portPos.y * head_y);
		float new_y = (float) (portPos.y * head_x + portPos.x * head_y);
		portPos.set((int) new_x + portXYPos.x, (int) new_y + portXYPos.y);

		for (int count = 0; count < 3; count++) {
			// In degrees before conversion, the pellets go at roll - 10, roll - 3 and roll + 4
			// relative to angle, 7 apart.
			double rotation = angle + Math.toRadians(count * 7 - 10 + launchAngleSpread.rollTotal());
			BasicEntity newEnt = new BasicEntity("buckshot_" + allegience, this.map, this.getMapGridLocation(), portPos, this.gameContext);
			float rotHeadX = (float) (head_x * Math.cos(rotation) - head_y * Math.sin(rotation));
			float rotHeadY = (float) (head_x * Math.sin(rotation) + head_y * Math.cos(rotation));
			newEnt.setHeading(new Heading(rotHeadX, rotHeadY));

			// set initial missile's velocity
			float armSpeed = this.getVelocity();

			float missSpeed = newEnt.getVelocity();
			float rotVelX = rotHeadX;
			float rotVelY = rotHeadY;

			// The shooter's speed is multiplied by zero, so pellets don't inherit the shooter's
			// motion. Their speed is the pellet's own base speed times the heading's length.
			newEnt.setVelocity((float) Math.sqrt(
					(rotVelX * missSpeed + 0.0F * armSpeed) * (rotVelX * missSpeed + 0.0F * armSpeed) +
							(rotVelY * missSpeed + 0.0F * armSpeed) * (rotVelY * missSpeed + 0.0F * armSpeed)));
			newEnt.setVelocityHeading(new Heading(rotVelX * missSpeed + 0.0F * armSpeed, rotVelY * missSpeed + 0.0F * armSpeed));

			this.map.addEntityToGrid(newEnt);
			// One flash per volley, drawn along the middle pellet.
			if (count == 1) {
				actionMuzzleFlash(portPos, new Heading(rotHeadX, rotHeadY), angle);
			}
		}
	}

	private void actionFireCannon(Point portPos, double angle, String allegience) {
		float head_x = this.getHeading().getX();
		float head_y = this.getHeading().getY();

		Point portXYPos = getXYpoint();
		float new_x = (float) (portPos.x * head_x - portPos.y * head_y);
		float new_y = (float) (portPos.y * head_x + portPos.x * head_y);
		portPos.set((int) new_x + portXYPos.x, (int) new_y + portXYPos.y);
		// Unlike the other fire methods, the cannon shot goes in this entity's cell moved by
		// getGridOffset of the port point, with getXYOffset as its position. The others use this
		// entity's own cell with the raw point.
		Point portGridPos = this.getGridOffset(portPos);
		Point portXYPos2 = this.getXYOffset(portPos);

		BasicEntity newShot = new BasicEntity("cannon_shot_" + allegience, this.map, new GridPoint(this.getGridX() + portGridPos.x, this.getGridY() + portGridPos.y), portXYPos2, this.gameContext);
		float rotHeadX = (float) (head_x * Math.cos(angle) - head_y * Math.sin(angle));
		float rotHeadY = (float) (head_x * Math.sin(angle) + head_y * Math.cos(angle));
		newShot.setHeading(new Heading(rotHeadX, rotHeadY));

		// set initial missile's velocity
		float armVelX = this.getVelocityHeading().getX();
		float armVelY = this.getVelocityHeading().getY();
		float armSpeed = this.getVelocity();

		float missSpeed = newShot.getVelocity();
		float rotVelX = rotHeadX;
		float rotVelY = rotHeadY;
		newShot.setVelocity((float) Math.sqrt(
				(rotVelX * missSpeed + armVelX * armSpeed) * (rotVelX * missSpeed + armVelX * armSpeed) +
						(rotVelY * missSpeed + armVelY * armSpeed) * (rotVelY * missSpeed + armVelY * armSpeed)));
		newShot.setVelocityHeading(new Heading(rotVelX * missSpeed + armVelX * armSpeed, rotVelY * missSpeed + armVelY * armSpeed));
		newShot.updateFrame();
		this.map.addEntityToGrid(newShot);
		actionMuzzleFlash(portPos, new Heading(rotHeadX, rotHeadY), angle);
	}

	private void actionFireCannonBlank(Point portPos, double angle, String allegience) {
		float head_x = this.getHeading().getX();
		float head_y = this.getHeading().getY();

		Point portXYPos = getXYpoint();
		float new_x = (float) (portPos.x * head_x - portPos.y * head_y);
		float new_y = (float) (portPos.y * head_x + portPos.x * head_y);
		portPos.set((int) new_x + portXYPos.x, (int) new_y + portXYPos.y);

		BasicEntity newShot = new BasicEntity("cannon_shot_blank_" + allegience, this.map, this.getMapGridLocation(), portPos, this.gameContext);
		float rotHeadX = (float) (head_x * Math.cos(angle) - head_y * Math.sin(angle));
		float rotHeadY = (float) (head_x * Math.sin(angle) + head_y * Math.cos(angle));
		newShot.setHeading(new Heading(rotHeadX, rotHeadY));

		// set initial missile's velocity
		float armVelX = this.getVelocityHeading().getX();
		float armVelY = this.getVelocityHeading().getY();
		float armSpeed = this.getVelocity();

		float missSpeed = newShot.getVelocity();
		float rotVelX = rotHeadX;
		float rotVelY = rotHeadY;
		newShot.setVelocity((float) Math.sqrt(
				(rotVelX * missSpeed + armVelX * armSpeed) * (rotVelX * missSpeed + armVelX * armSpeed) +
						(rotVelY * missSpeed + armVelY * armSpeed) * (rotVelY * missSpeed + armVelY * armSpeed)));
		newShot.setVelocityHeading(new Heading(rotVelX * missSpeed + armVelX * armSpeed, rotVelY * missSpeed + armVelY * armSpeed));
		newShot.updateFrame();
		this.map.addEntityToGrid(newShot);
		actionMuzzleFlash(portPos, new Heading(rotHeadX, rotHeadY), angle);
	}

	private void actionFireClusterMissile(Point portPos, double angle, String allegience) {
		float head_x = this.getHeading().getX();
		float head_y = this.getHeading().getY();

		Point portXYPos = getXYpoint();
		float new_x = (float) (portPos.x * head_x - portPos.y * head_y);
		float new_y = (float) (portPos.y * head_x + portPos.x * head_y);
		portPos.set((int) new_x + portXYPos.x, (int) new_y + portXYPos.y);

		float rotHeadX = (float) (head_x * Math.cos(angle) - head_y * Math.sin(angle));
		float rotHeadY = (float) (head_x * Math.sin(angle) + head_y * Math.cos(angle));
		// All three missiles share the launch heading; only their velocity headings differ.
		for (int i = 0; i < 3; i++) {
			BasicEntity newMissile = new BasicEntity("cluster_missile_" + allegience, this.map, this.getMapGridLocation(), portPos, this.gameContext);
			newMissile.setHeading(new Heading(rotHeadX, rotHeadY));

			// set initial missile's velocity
			float armVelX = this.getVelocityHeading().getX();
			float armVelY = this.getVelocityHeading().getY();
			float armSpeed = this.getVelocity();

			float missSpeed = newMissile.getVelocity();
			// Cluster missiles always start at speed 1, ignoring both their base speed and the
			// shooter's motion.
			newMissile.setVelocity(1.0F);

			// spread the three missiles across -PI/8, 0 and +PI/8 around the launch angle
			double rotation = angle - Math.PI / 8 + i * Math.PI / 8;
			float spreadVelX = (float) (head_x * Math.cos(rotation) - head_y * Math.sin(rotation));
			float spreadVelY = (float) (head_x * Math.sin(rotation) + head_y * Math.cos(rotation));

			newMissile.setVelocityHeading(new Heading(spreadVelX, spreadVelY));

			newMissile.updateFrame();

			// Only cluster missiles copy the shooter's alliances; the other fire methods don't.
			if (this.getAlliedWithSV() == true)
				newMissile.setAlliedWithSV();
			if (this.getAlliedWithVC() == true)
				newMissile.setAlliedWithVC();
			if (this.getAlliedWithRF() == true)
				newMissile.setAlliedWithRF();
			if (this.getAlliedWithPR() == true)
				newMissile.setAlliedWithPR();
			this.map.addEntityToGrid(newMissile);

		}
		// One flash for the whole salvo, along the unspread launch heading.
		actionMuzzleFlash(portPos, new Heading(rotHeadX, rotHeadY), angle);
	}
}
